/*
 * One click handler class serves several chapter-screen buttons, and the constructor's action code
 * chooses the behaviour. Code 0 opens the single-verse action screen, 1 and 2 mark the selection
 * as favourites in two fixed colours, 3 shows a version picker sheet, and any other code opens the
 * add-to-note sheet. Code 0 and the default branch are premium-only and fall back to the account
 * sheet for other users. Each instance holds only its activity and code, so one activity can be
 * wired to many buttons.
 */
package app.listeners3;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.n_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.ActOnVerse;
import com.obsavan.mbivilia.core.ChapterActivity;

import java.util.ArrayList;

import app.adapters.TagAdapter;
import app.bible.util.AppUtils;
import app.bible.verses.VerseRef;

public final class ChapterActionListener implements View.OnClickListener {
    public final int action;
    public final ChapterActivity activity;

    /**
     * The int picks the branch in onClick; every value other than 0 to 3 takes the default branch.
     */
    public ChapterActionListener(ChapterActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Integer num;
        switch (this.action) {
            case 0:
                ChapterActivity chapterActivity = this.activity;
                // Non-premium users are sent to the account sheet before the selection is even
                // read.
                if (!AppUtils.isPremium(chapterActivity)) {
                    chapterActivity.showAccountSheet();
                    return;
                }
                ArrayList arrayList = chapterActivity.selection.getSelectedPositions();
                // Zero or several selected verses are rejected with a toast; e.g. selecting verses
                // 3 and 4 stops here.
                if (arrayList.size() != 1) {
                    Toast.makeText(chapterActivity, "Only One Verse at a time", Toast.LENGTH_SHORT).show();
                    return;
                }
                num = (Integer) arrayList.get(0);
                // The one selected position indexes both selection.verses, for the version, and
                // the activity's verses list, for the verse id, so the two lists must stay
                // aligned.
                String bibleVersion = chapterActivity.selection.verses.get(num.intValue()).getVersion();
                int verseNum = ((VerseRef) chapterActivity.verses.get(num.intValue())).getVerseId();
                Intent intent = new Intent(chapterActivity, ActOnVerse.class);
                intent.putExtra("VERSE_NUM", verseNum);
                intent.putExtra("VS_ACTION", 0);
                intent.putExtra("BIBLE_VERSION", bibleVersion);
                intent.putExtra("POS", num.intValue());
                // Unlike the share variant, this launch also passes POS, the selected list
                // position, and uses VS_ACTION 0.
                chapterActivity.fontLauncher.launch(intent);
                return;
            case 1:
                ChapterActivity chapterActivity2 = this.activity;
                chapterActivity2.updateFavorites("#7d0023");
                return;
            case 2:
                ChapterActivity chapterActivity3 = this.activity;
                chapterActivity3.updateFavorites("#e00b59");
                return;
            case 3:
                ChapterActivity chapterActivity4 = this.activity;
                // Kept in the activity's versionDialog field, replacing any earlier sheet.
                chapterActivity4.versionDialog = new BottomSheetDialog(chapterActivity4);
                View inflate = chapterActivity4.getLayoutInflater().inflate(R.layout.dialog_recycler, null, false);
                RecyclerView recyclerView = (RecyclerView) n_2.B(inflate, R.id.rcl_items);
                // If the inflated layout lacks rcl_items, the lookup yields null and the exception
                // names the missing resource.
                if (recyclerView == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.rcl_items)));
                }
                chapterActivity4.versionDialog.setContentView((LinearLayout) inflate);
                // Wrapping rows with centred items let the tags flow onto new lines instead of
                // forming one long row.
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(chapterActivity4);
                flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
                flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                flexboxLayoutManager.setAlignItems(AlignItems.CENTER);
                flexboxLayoutManager.setJustifyContent(JustifyContent.CENTER);
                recyclerView.setLayoutManager(flexboxLayoutManager);
                recyclerView.setAdapter(new TagAdapter(chapterActivity4));
                chapterActivity4.versionDialog.show();
                return;
            default:
                ChapterActivity chapterActivity5 = this.activity;
                if (AppUtils.isPremium(chapterActivity5)) {
                    chapterActivity5.showAddToNoteSheet(0);
                    return;
                } else {
                    chapterActivity5.showAccountSheet();
                    return;
                }
        }
    }
}
