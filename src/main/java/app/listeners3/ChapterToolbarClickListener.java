/*
 * One click handler serves the chapter toolbar buttons, and the mode fixed at construction chooses
 * the action: previous chapter, marking favorites with a color or the DEL marker, opening history,
 * or copying the chapter text for premium users. Moving back edits the activity's bookId,
 * chapterNum, book and verseNum, then calls loadChapter once for both branches.
 */
package app.listeners3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obsavan.mbivilia.core.ChapterActivity;
import com.obsavan.mbivilia.core.HistoryActivity;

import app.bible.util.AppUtils;
import app.bible.verses.VerseRepository;

public final class ChapterToolbarClickListener implements View.OnClickListener {
    public final int mode;
    public final ChapterActivity activity;

    public ChapterToolbarClickListener(ChapterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChapterActivity act = activity;
        Context ctx = act;
        switch (mode) {
            case 0 -> {
                // Book 1, chapter 1 is the start, so nothing moves and only a toast is shown.
                if (act.bookId == 1 && act.chapterNum == 1) {
                    Toast.makeText(ctx, "Beginning", Toast.LENGTH_SHORT).show();
                } else {
                    // History is saved before the move, while verses still hold the chapter read.
                    act.saveHistory();
                    if (act.chapterNum > 1) {
                        act.chapterNum--;
                        act.verseNum = 1;
                    } else {
                        act.bookId--;
                        act.verseNum = 1;
                        // The previous book must be loaded before its chapter count is read; e.g.
                        // from bookId 2, chapter 1, the move lands on bookId 1 at its last
                        // chapter.
                        act.book = VerseRepository.getBook(act.bookId);
                        act.chapterNum = act.book.getChapters();
                    }
                    act.loadChapter();
                }
            }
            case 1 -> {
                int i = ChapterActivity.DEFAULT_INDEX;
                String color = "#0050cb";
                act.updateFavorites(color);
            }
            case 2 -> {
                int i = ChapterActivity.DEFAULT_INDEX;
                // DEL is passed in place of a hex color to the same updateFavorites call that the
                // color buttons use.
                String color = "DEL";
                act.updateFavorites(color);
            }
            case 3 -> {
                int i = ChapterActivity.DEFAULT_INDEX;
                ctx.getClass();
                Intent intent = new Intent(ctx, HistoryActivity.class);
                // CLEAR_TOP brings a history screen already in the task to the top rather than
                // stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ctx.startActivity(intent);
            }
            default -> {
                int i = ChapterActivity.DEFAULT_INDEX;
                ctx.getClass();
                if (AppUtils.isPremium(ctx)) {
                    ClipboardManager clipboard = (ClipboardManager)
                            ctx.getSystemService(Context.CLIPBOARD_SERVICE);
                    String content = act.buildPlainText();
                    String msg;
                    // Only text under 3000 characters is copied; e.g. 2999 characters are copied,
                    // while 3000 get the too-large message and leave the clipboard as it was.
                    if (content.length() < 3000) {
                        ClipData clip = ClipData.newPlainText("Verses", act.buildPlainText());
                        clipboard.setPrimaryClip(clip);
                        msg = "Copied Successfully:";
                        ctx = act.getBaseContext();
                    } else
                        msg = "Content too large for Clipboard";

                    Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
                } else {
                    act.showAccountSheet();
                }
            }
        }

    }

}
