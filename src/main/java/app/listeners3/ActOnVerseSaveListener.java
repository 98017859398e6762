/*
 * Saves the outcome of the verse action screen and handles its mode and colour buttons. For action
 * 0 in mode 0, the styled verse text is turned into HTML, the verse's highlight is created or
 * updated, and result code 246 is returned. In any other mode, the trimmed comment is stored on
 * the bookmark and 247 is returned. Both paths put the verse id, version and list position in the
 * result before finishing the activity.
 */
package app.listeners3;

import android.content.Intent;
import android.text.SpannableString;
import android.view.View;

import app.text.TextHighlighter;

import com.obsavan.mbivilia.core.ActOnVerse;
import com.obsavan.mbivilia.user_models.ObBookmark;
import com.obsavan.mbivilia.user_models.ObHighlight;

/** @noinspection ClassCanBeRecord*/
public final class ActOnVerseSaveListener implements View.OnClickListener
	{
		public final int        action;
		public final ActOnVerse verse;
		
		public ActOnVerseSaveListener(ActOnVerse verse, int action)
		{
			this.action = action;
			this.verse  = verse;
		}
		
		@Override
		public void onClick(View v)
		{
			switch (action)
			{
				case 0 ->
				{
					if (verse.mode == 0)
					{
						String verse_text = TextHighlighter.toHtml(verse, (SpannableString) verse.binding.verseText.getText()).trim();
						
						// Trailing line breaks are cut four characters at a time, so
						// "text<br><br>" ends as "text"; trim ran only once before this loop.
						while (verse_text.endsWith("<br>"))
						{
							verse_text = verse_text.substring(0, verse_text.length() - 4);
						}
						final long    highlightId = verse.highlight.Id;
						final boolean validText   = ActOnVerse.isValidText(verse_text);
						// An Id of 0L marks a highlight not yet stored, and such a highlight is
						// saved only when isValidText accepts the text, so invalid text creates no
						// record.
						if (highlightId == 0L)
						{
							if (validText)
							{
								verse.highlight.setVerseId(verse.verse.getVerseId());
								verse.highlight.setVersion(verse.verse.getVersion());
								verse.highlight.setHid(verse.verse.getVerseId() + verse.verse.getVersion());
								verse.highlight.setSynced(false);
								// Modification times are stored as the decimal string of
								// System.currentTimeMillis.
								verse.highlight.setDateHighModified(System.currentTimeMillis() + "");
								verse.highlight.setVerseText(verse_text);
								androidx.activity.n_2.j.boxFor(ObHighlight.class).put(verse.highlight);
							}
						} else
						{
							// An existing highlight is always saved again, and invalid text blanks
							// its verse text instead of removing the record; either way it is
							// marked unsynced.
							if (validText)
							{
								verse.highlight.setVerseText(verse_text);
								verse.highlight.setSynced(false);
							} else
							{
								verse.highlight.setSynced(false);
								verse.highlight.setVerseText("");
							}
							verse.highlight.setDateHighModified(System.currentTimeMillis() + "");
							androidx.activity.n_2.j.boxFor(ObHighlight.class).put(verse.highlight);
						}
						Intent backResult = new Intent();
						backResult.putExtra("VERSE_NUM", verse.verse.getVerseId());
						backResult.putExtra("BIBLE_VERSION", verse.verse.getVersion());
						backResult.putExtra("POS", verse.position);
						// Code 246 here and 247 in the bookmark branch tell the caller which kind
						// of save happened, and the extras give the verse and its list position.
						verse.setResult(246, backResult);
						verse.finish();
					} else
					{
						// The comment is saved even when it is empty, with the same unsynced flag
						// and millisecond-string timestamp that the highlight path uses.
						String comment = verse.binding.commentInput.getText().toString().trim();
						
						verse.bookmark.setComment(comment);
						verse.bookmark.setSynced(false);
						verse.bookmark.setBkDateModified(String.valueOf(System.currentTimeMillis()));
						
						androidx.activity.n_2.j.boxFor(ObBookmark.class).put(verse.bookmark);
						Intent backResult = new Intent();
						backResult.putExtra("VERSE_NUM", verse.verse.getVerseId());
						backResult.putExtra("BIBLE_VERSION", verse.verse.getVersion());
						backResult.putExtra("POS", verse.position);
						verse.setResult(247, backResult);
						verse.finish();
					}
				}
				// These actions mirror ActOnVerseClickListener but select mode 1 and use different
				// colours for slots 0 and 1.
				case 1 -> verse.selectMode(1);
				case 2 -> verse.applyColor(0, "#32CD32");
				default -> verse.applyColor(1, "#FCB5E4");
			}
		}
	}
