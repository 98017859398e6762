package app.ui;

import android.content.Intent;
import android.view.View;

import com.obsavan.mbivilia.core.ChapterActivity;
import com.obsavan.mbivilia.vs_models.ObPlan;

import app.bible.verses.VerseRef;
import app.bible.verses.VerseRepository;

/**
 * Opens the chapter at a plan's starting verse, then closes the plan dialog.
 */
public final class ChapterOpenListener implements View.OnClickListener {
    public final PlansFragment plansFragment;
    public final int planId;

    public ChapterOpenListener(PlansFragment plansFragment, int day) {
        this.plansFragment = plansFragment;
        // Receives the getDay() value from PlansFragment and uses it as the id for
        // VerseRepository.getPlan.
        this.planId = day;
    }

    @Override
    public void onClick(View view) {
        // Fetch the plan using the plan ID
        ObPlan plan = VerseRepository.getPlan(planId);

        // Look up the plan's starting verse
        VerseRef verseRef = VerseRepository.getVerseById(plan.getStart(), "KAM");

        // Intent to open the ChapterActivity
        Intent intent = new Intent(plansFragment.requireContext(), ChapterActivity.class);

        // Open the chapter at the starting verse
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Book, chapter and verse together let ChapterActivity open at the exact start verse.
        intent.putExtra("bookId", verseRef.getBookId());
        intent.putExtra("CHAPTER_NUM", verseRef.getChapterNumber());
        intent.putExtra("VERSE_NUM", verseRef.getVerseNumber());
        plansFragment.startActivity(intent);

        // planDialog is the dialog that set this listener, because PlansFragment replaces it on
        // every plan click.
        plansFragment.planDialog.dismiss();
    }
}
