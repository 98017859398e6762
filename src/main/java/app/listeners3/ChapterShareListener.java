/*
 * Click handler shared by chapter-screen buttons, where the constructor's action code picks the
 * work. Code 0 opens the single-verse action screen in mode 1, 1 marks the selection as favourite
 * in one colour, 2 opens the notes list, and any other code builds and shows the share sheet. Code
 * 0 and the default branch require premium; otherwise the account sheet appears. The share branch
 * builds two texts from the current selection, a plain one from the activity and a formatted one
 * here. It then wires each share option in the sheet to its own listener, with the text or dialog
 * that option needs.
 */
package app.listeners3;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.n_2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.ActOnVerse;
import com.obsavan.mbivilia.core.ChapterActivity;
import com.obsavan.mbivilia.core.NotesActivity;

import java.util.ArrayList;

import app.bible.util.AppUtils;
import app.bible.verses.VerseRef;

public final class ChapterShareListener implements View.OnClickListener {
    public final int action;
    public final ChapterActivity activity;

    public ChapterShareListener(ChapterActivity chapterActivity, int i) {
        this.action = i;
        this.activity = chapterActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ChapterActivity chapterActivity = this.activity;
                // Premium is checked first, so non-premium users never reach the selection check.
                if (!AppUtils.isPremium(chapterActivity)) {
                    chapterActivity.showAccountSheet();
                    return;
                }
                ArrayList arrayList = chapterActivity.selection.getSelectedPositions();
                // Exactly one selected verse is required; none or several only show a toast.
                if (arrayList.size() != 1) {
                    Toast.makeText(chapterActivity, "Only One Verse at a time", Toast.LENGTH_SHORT).show();
                    return;
                }
                Integer num = (Integer) arrayList.get(0);
                String bibleVersion = chapterActivity.selection.verses.get(num.intValue()).getVersion();
                // The same position is used for the selection list and the activity's verse list,
                // so they must match item for item.
                int verseNum = ((VerseRef) chapterActivity.verses.get(num.intValue())).getVerseId();
                Intent intent = new Intent(chapterActivity, ActOnVerse.class);
                intent.putExtra("VERSE_NUM", verseNum);
                // VS_ACTION 1 distinguishes this launch from the one that sends 0; no POS extra is
                // sent here.
                intent.putExtra("VS_ACTION", 1);
                intent.putExtra("BIBLE_VERSION", bibleVersion);
                chapterActivity.fontLauncher.launch(intent);
                return;
            case 1:
                ChapterActivity chapterActivity2 = this.activity;
                chapterActivity2.updateFavorites("#b36000");
                return;
            case 2:
                ChapterActivity chapterActivity3 = this.activity;
                Intent intent2 = new Intent(chapterActivity3, NotesActivity.class);
                chapterActivity3.startActivity(intent2);
                return;
            default:
                ChapterActivity chapterActivity4 = this.activity;
                if (AppUtils.isPremium(chapterActivity4)) {
                    // The activity's plain text feeds the generic share option and the empty check
                    // below, while the HTML built next feeds only the WhatsApp option.
                    String textTranslation = chapterActivity4.buildPlainText();
                    StringBuilder stringBuilder = new StringBuilder();
                    ArrayList<Integer> arrayList3 = chapterActivity4.selection.getSelectedPositions();
                    // distinct versions among the selected verses
                    ArrayList arrayList4 = new ArrayList();
                    ArrayList<VerseRef> arrayList5 = new ArrayList<>();
                    // Keeps the selection order for output and records each verse's version once,
                    // so size below counts distinct versions.
                    for (Integer num3 : arrayList3) {
                        Integer num4 = num3;
                        VerseRef verseRef = chapterActivity4.selection.getVerse(num4);
                        arrayList5.add(verseRef);
                        if (!arrayList4.contains(verseRef.getVersion())) {
                            arrayList4.add(verseRef.getVersion());
                        }
                    }
                    int size = arrayList4.size();
                    stringBuilder.append("*");
                    // With mixed versions, the header carries no version and each verse line names
                    // its own; e.g. Genesis, chapter 3, with verses from versions A and B gives
                    // "*Genesis 3*" followed by lines like "*[vs: 16] - [A]* text".
                    if (size > 1) {
                        stringBuilder.append(chapterActivity4.book.getEnglishName());
                        stringBuilder.append(" ");
                        stringBuilder.append(chapterActivity4.chapterNum);
                        stringBuilder.append("*<br/>");
                        for (VerseRef verseRef2 : arrayList5) {
                            stringBuilder.append("<br/>*[vs: ");
                            stringBuilder.append(verseRef2.getVerseNumber());
                            stringBuilder.append("] - [");
                            stringBuilder.append(verseRef2.getVersion());
                            stringBuilder.append("]* ");
                            stringBuilder.append(AppUtils.decodeText(verseRef2.getVerseText(), verseRef2.getVersion()));
                            stringBuilder.append("<br/>");
                        }
                    } else {
                        // With a single version, it appears once in the header, taken from the
                        // activity's bibleVersion rather than from the verses, e.g. "*Genesis 3
                        // [A]*" followed by "*[vs:16]* text" lines.
                        stringBuilder.append(chapterActivity4.book.getEnglishName());
                        stringBuilder.append(" ");
                        stringBuilder.append(chapterActivity4.chapterNum);
                        stringBuilder.append(" [");
                        stringBuilder.append(chapterActivity4.bibleVersion);
                        stringBuilder.append("]*<br/>");
                        for (VerseRef verseRef3 : arrayList5) {
                            stringBuilder.append("<br/>*[vs:");
                            stringBuilder.append(verseRef3.getVerseNumber());
                            stringBuilder.append("]* ");
                            stringBuilder.append(AppUtils.decodeText(verseRef3.getVerseText(), verseRef3.getVersion()));
                            stringBuilder.append("<br/>");
                        }
                    }
                    // Html.fromHtml turns the <br/> tags into line breaks, while the asterisks
                    // stay in the text as literal characters.
                    String shareText = Html.fromHtml(stringBuilder.toString().trim()).toString();
                    // The check looks at the plain text, not the HTML, so an empty selection is
                    // reported only after the HTML has been built.
                    if (TextUtils.isEmpty(textTranslation)) {
                        Toast.makeText(chapterActivity4, "Please select at least one verse to share.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    BottomSheetDialog dialog = new BottomSheetDialog(chapterActivity4);
                    View dialogView = chapterActivity4.getLayoutInflater().inflate(R.layout.share_dialog, null, false);
                    // missingId always holds the id currently being looked up, so the exception at
                    // the end names the first view that is missing.
                    int missingId = R.id.export_bookmarks;
                    LinearLayout exportBookmarks = (LinearLayout) n_2.B(dialogView, R.id.export_bookmarks);
                    if (exportBookmarks != null) {
                        missingId = R.id.share_as_advanced_image;
                        LinearLayout shareAsAdvancedImage = (LinearLayout) n_2.B(dialogView, R.id.share_as_advanced_image);
                        if (shareAsAdvancedImage != null) {
                            missingId = R.id.share_as_image;
                            LinearLayout shareAsImage = (LinearLayout) n_2.B(dialogView, R.id.share_as_image);
                            if (shareAsImage != null) {
                                missingId = R.id.share_everywhere;
                                LinearLayout shareEverywhere = (LinearLayout) n_2.B(dialogView, R.id.share_everywhere);
                                if (shareEverywhere != null) {
                                    missingId = R.id.share_whats_app;
                                    LinearLayout shareWhatsApp = (LinearLayout) n_2.B(dialogView, R.id.share_whats_app);
                                    if (shareWhatsApp != null) {
                                        dialog.setContentView((LinearLayout) dialogView);
                                        // Selections of more than six verses hide the image
                                        // option; e.g. seven selected verses leave only the other
                                        // options.
                                        if (chapterActivity4.selection.getSelectedCount() > 6) {
                                            shareAsImage.setVisibility(View.GONE);
                                        }
                                        // The generic option receives the plain text and the
                                        // WhatsApp option receives the HTML-derived text; each
                                        // also gets the sheet dialog.
                                        shareEverywhere.setOnClickListener(new ShareClickListener(chapterActivity4, textTranslation, dialog, 0));
                                        shareWhatsApp.setOnClickListener(new WhatsAppShareClickListener(chapterActivity4, shareText, dialog));
                                        shareAsImage.setOnClickListener(new ChapterMenuClickListener(chapterActivity4, dialog, 1));
                                        // Code 1 reaches ShareDialogListener's default branch,
                                        // which opens ShareImageActivity with the activity's verse
                                        // HTML and dismisses this sheet.
                                        shareAsAdvancedImage.setOnClickListener(new ShareDialogListener(chapterActivity4, dialog, 1));
                                        exportBookmarks.setOnClickListener(new ShareSheetListener(chapterActivity4, dialog, 1));
                                        dialog.show();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when one of the five lookups returned null; missingId names
                    // that view.
                    throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(missingId)));
                } else {
                    chapterActivity4.showAccountSheet();
                    return;
                }
        }
    }
}
