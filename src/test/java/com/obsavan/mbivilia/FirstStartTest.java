/*
 * Tests AppSetup's import and the reset path, and provides runFirstStart and waitFor, which
 * ChapterTest calls before every test. runFirstStart empties the Bible boxes, starts AppSetup with
 * HAS_DATA false, and waits for the continue button to become visible, the sign that the import on
 * other threads is done. Clicking continue marks setup complete and starts SignUp. The reset test
 * follows each started intent from About through Welcome to AppSetup.
 */
package com.obsavan.mbivilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.activity.n_2;
import androidx.appcompat.app.AlertDialog;

import app.bible.util.AppUtils;
import app.bible.verses.VerseRef;
import app.bible.verses.VerseRepository;

import com.obsavan.mbivilia.auth.SignUp;
import com.obsavan.mbivilia.core.About;
import com.obsavan.mbivilia.core.ChapterActivity;
import com.obsavan.mbivilia.core.TheSettings;
import com.obsavan.mbivilia.core.Welcome;
import com.obsavan.mbivilia.models.ObAudioModel;
import com.obsavan.mbivilia.models.ObBook;
import com.obsavan.mbivilia.models.ObVerse;
import com.obsavan.mbivilia.models.ObVersion;
import com.obsavan.mbivilia.models.ObWords;
import com.obsavan.mbivilia.others.AppSetup;
import com.obsavan.mbivilia.vs_models.ObKam;
import com.obsavan.mbivilia.vs_models.ObKjv;
import com.obsavan.mbivilia.vs_models.ObNiv;
import com.obsavan.mbivilia.vs_models.ObRsv;
import com.obsavan.mbivilia.vs_models.ObSwa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * First start: AppSetup imports the Bible shipped in the raw resources and its continue button
 * marks the setup complete.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

    @Test
    public void firstStartImportsSampleBibleAndMarksSetupComplete() {
        AppSetup setup = runFirstStart();
        setup.continueButton.performClick();

        // The continue click stores true under the prefs_setup_complete key in the State
        // preferences.
        assertTrue(setup.getSharedPreferences("State", 0)
                .getBoolean(setup.getString(R.string.prefs_setup_complete), false));
        assertEquals(SignUp.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
        List<VerseRef> genesis1 = VerseRepository.listVersesInChapter("KAM", 1, 1);
        assertEquals(31, genesis1.size());
        // 31 verses in Genesis 1 and 31102 KAM verses in all show a full import. Verse text and
        // subtitles are stored encoded and compare only after decodeText.
        assertEquals(31102, VerseRepository.listAllVerses("KAM").size());
        assertEquals("Mwambĩlĩlyo Ngai nĩwoombie ĩtu na nthĩ.", AppUtils.decodeText(genesis1.get(0).getVerseText(), "KAM"));
        assertEquals("Kĩvuthĩ kya Mwambĩlĩlyo", AppUtils.decodeText(genesis1.get(0).getSubTitle(), "KAM"));
        // Only KAM and SWA are active, in that order.
        assertEquals(List.of("KAM", "SWA"), VerseRepository.listActiveVersionCodes());
        assertEquals(66, VerseRepository.listBooks().size());
        assertEquals("Yoana", VerseRepository.getBook(43).getKambaName());
        assertEquals("Genesis 1:1", VerseRepository.findAudioTrack(1).getTitle());
        // The first cross-reference row is checked by its refs string.
        assertEquals("Jn 1:1-3; Heb 11:3", n_2.j.boxFor(com.obsavan.mbivilia.models.ObRef.class).getAll().get(0).getRefs());
    }

    @Test
    public void resetClearsTheSettingsAndSetupRunsAgainWithoutDoubling() {
        runFirstStart().continueButton.performClick();
        SharedPreferences state = RuntimeEnvironment.getApplication().getSharedPreferences("State", 0);
        // A key value is stored, and choosing English in TheSettings stores book language 1, so
        // the reset can be seen to clear one and keep the other.
        state.edit().putString(RuntimeEnvironment.getApplication().getString(R.string.prefs_key), "KEY1").commit();
        Robolectric.buildActivity(TheSettings.class).setup().get().findViewById(R.id.rb_lang_english).performClick();
        assertEquals(1, state.getInt(RuntimeEnvironment.getApplication().getString(R.string.prefs_book_lang), 0));

        // The trial is ended first, so the isPremium check afterwards shows that the rerun of
        // setup does not grant a new one.
        ChapterTest.trialOver();
        About about = Robolectric.buildActivity(About.class).setup().get();
        about.findViewById(R.id.btn_reset).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Welcome welcome = Robolectric.buildActivity(Welcome.class, shadowOf(about).getNextStartedActivity()).setup().get();
        // Each screen is built from the intent the previous one started, as in the app. This
        // AppSetup runs without the boxes being emptied first.
        AppSetup setup = Robolectric.buildActivity(AppSetup.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        waitFor(() -> setup.continueButton.getVisibility() == View.VISIBLE);
        setup.continueButton.performClick();

        // The book language is gone after the reset, while the stored key survives.
        assertFalse(state.contains(RuntimeEnvironment.getApplication().getString(R.string.prefs_book_lang)));
        assertEquals("KEY1", state.getString(RuntimeEnvironment.getApplication().getString(R.string.prefs_key), null));
        assertFalse("the rerun gives no new trial", AppUtils.isPremium(setup));
        ChapterActivity john = ChapterTest.open(43, 3, "KAM");
        assertEquals(36, john.selection.getItemCount());
        // John 3 still has 36 KAM rows and there are 4 cross-reference rows, so the rerun did not
        // add a second copy.
        assertEquals(4, n_2.j.boxFor(com.obsavan.mbivilia.models.ObRef.class).count());
    }

    /** Empties the Bible boxes (the store is shared by the tests of this JVM) and runs AppSetup to its end. */
    static AppSetup runFirstStart() {
        for (Class<?> box : new Class<?>[]{ObVersion.class, ObBook.class, ObVerse.class, ObKam.class, ObSwa.class,
                ObKjv.class, ObNiv.class, ObRsv.class, ObAudioModel.class, ObWords.class,
                com.obsavan.mbivilia.models.ObRef.class}) {
            // Every box the import fills is emptied, so the import starts from nothing even after
            // earlier tests in the JVM filled them.
            n_2.j.boxFor(box).removeAll();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppSetup.class).putExtra("HAS_DATA", false);
        AppSetup setup = Robolectric.buildActivity(AppSetup.class, intent).setup().get();
        // The continue button becoming visible is the signal that the import has finished.
        waitFor(() -> setup.continueButton.getVisibility() == View.VISIBLE);
        return setup;
    }

    /** Runs the main thread's posted work until the condition holds (the jobs run on their own threads). */
    static void waitFor(BooleanSupplier condition) {
        // Allows 20 seconds. Each round idles the main looper, then sleeps 20 ms so the import
        // threads can post their work. A timeout or an interrupt fails with AssertionError instead
        // of hanging.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
