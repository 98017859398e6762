/*
 * One click handler serves several chapter-screen buttons, and the mode fixed at construction
 * picks the action: back, the favorites menu, a favorite color, the next chapter, font settings or
 * the music player. The next-chapter step edits the activity's bookId, chapterNum, book and
 * verseNum in place, and only then calls loadChapter.
 */
package app.listeners3;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obsavan.mbivilia.audio2.MusicPlayerActivity;
import com.obsavan.mbivilia.core.ChapterActivity;
import com.obsavan.mbivilia.core.FontSettings;

import app.bible.util.AppUtils;
import app.bible.verses.VerseRepository;

public final class ChapterNavigationListener implements View.OnClickListener {
    public final int mode;
    public final ChapterActivity activity;

    public ChapterNavigationListener(ChapterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChapterActivity act = activity;
        switch (mode) {
            case 0 -> {
                int i = ChapterActivity.DEFAULT_INDEX;
                act.onBackPressed();
            }
            case 1 -> act.viewBinding.favMenu.setVisibility(View.VISIBLE);
            case 2 -> {
                int i = ChapterActivity.DEFAULT_INDEX;
                String color = "#007717";
                // Marks favorites with this fixed hex color; the toolbar listener passes other
                // values to the same updateFavorites method.
                act.updateFavorites(color);
            }
            case 3 -> {
                // Book 66, chapter 22 is treated as the end, so the button stops there and shows a
                // toast.
                if (act.bookId == 66 && act.chapterNum == 22) {
                    Toast.makeText(act, "This is the Last Book", Toast.LENGTH_SHORT).show();
                } else {
                    // A leftover verse selection is reloaded and the selection menu refreshed
                    // before the chapter changes.
                    if (act.selection.getSelectedCount() > 0) { act.selection.reloadSelection(); act.updateSelectionMenu(); }
                    act.verseNum = 1;
                    // At a book's last chapter, moves to chapter 1 of the next book. Both branches
                    // save history before the move, while verses still hold the chapter read.
                    if (act.chapterNum == act.book.getChapters()) {
                        act.saveHistory();
                        act.chapterNum = 1;
                        act.bookId++;
                        // The book is refetched for the new bookId so that later chapter counts
                        // refer to it; e.g. at chapter 50 of a 50-chapter book, the move gives
                        // bookId+1, chapter 1.
                        act.book = VerseRepository.getBook(act.bookId);
                        act.loadChapter();
                        act.verseNum = 1;
                    } else {
                        act.saveHistory();
                        act.chapterNum++;
                        act.loadChapter();
                    }
                }
            }
            case 4 -> {
                int i = ChapterActivity.DEFAULT_INDEX;
                act.getClass();
                // Premium users get font settings with AREA 0 in the intent; other users get the
                // account sheet.
                if (AppUtils.isPremium(act)) {
                    Intent intent = new Intent(act, FontSettings.class);
                    intent.putExtra("AREA", 0);
                    act.fontLauncher.launch(intent);
                } else
                    act.showAccountSheet();
            }
            default -> {
                int i = ChapterActivity.DEFAULT_INDEX;
                act.getClass();
                Intent intent = new Intent(act, MusicPlayerActivity.class);
                intent.putExtra("bookId", act.bookId);
                // Any mode above 4 lands here; CLEAR_TOP brings a player already in the task to
                // the top instead of stacking another.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("CHAPTER_NUM", act.chapterNum);
                act.startActivity(intent);
            }
        }

    }

}
