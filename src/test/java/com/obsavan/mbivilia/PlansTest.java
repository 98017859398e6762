/*
 * Checks reading plans and devotionals with Robolectric. Each test stores devotionals for up to 40
 * days ending today, and some also run the app's first start to load the shipped data. Lists are
 * laid out by hand at 1080x1920 and scrolled to their end to make the next page load, with
 * sleep-and-idle rounds letting it arrive. Plan rows are checked by opening their sheet and
 * following Read into ChapterActivity. The daily bread screen is checked for today, for a spinner
 * pick, for a day passed in the intent, and for a missing day fetched on refresh.
 */
package com.obsavan.mbivilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.activity.n_2;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obsavan.mbivilia.core.ActivityDevotionals;
import com.obsavan.mbivilia.core.ChapterActivity;
import com.obsavan.mbivilia.core.DailyBread;
import com.obsavan.mbivilia.user_models.ObDevotional;
import com.obsavan.mbivilia.user_models.ObDevotionalEntityInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import app.bible.verses.VerseRepository;
import app.ui.PlansFragment;

/**
 * Plans and devotionals as a user reads them: a plan's day opens its reading in the chapter
 * screen; today's devotional shows, another day is picked, and the list pages through all days.
 */
@RunWith(RobolectricTestRunner.class)
public class PlansTest {
    /**
     * Day of the year, 1 to 366, read once when the class loads; the expected titles, positions
     * and counts are all derived from it.
     */
    static final int TODAY = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

    @Before
    public void data() {
        assertNotNull(n_2.j);
        // Devotionals for the last 40 days up to today
        List<ObDevotional> devotionals = new ArrayList<>();
        // Starts at TODAY-39 but never below 1. On day 10 only days 1 to 10 are stored, and on day
        // 100 days 61 to 100.
        for (int day = Math.max(1, TODAY - 39); day <= TODAY; day++) {
            ObDevotional devotional = new ObDevotional();
            devotional.setDevotionalDay(day);
            devotional.setDevTitle("Bread of day " + day);
            devotional.setDevotionalBody("<p>Give us this day</p>");
            devotionals.add(devotional);
        }
        n_2.j.boxFor(ObDevotional.class).put(devotionals);
    }

    static void settle() {
        // About 300 ms of 10 ms sleeps, with the main looper drained after each one so posted
        // results reach the views.
        for (int i = 0; i < 30; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** Scrolls to the end of the list, as the user does to see more. */
    static void scrollToEnd(RecyclerView list) {
        // Lays out first so item views exist, then scrolls to the last item and lays out again so
        // it is bound and reaching the end can ask for more. It settles while the next page loads
        // and lays out a final time so the new rows are bound.
        layout(list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(list);
        settle();
        layout(list);
    }

    @Test
    public void planDaysOfTheShippedBibleShowTheirRangesAndOpenTheirReading() {
        FirstStartTest.runFirstStart();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlansFragment tab = new PlansFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        settle();
        RecyclerView list = (RecyclerView) tab.binding.l;
        // The first page has 30 days, and each scroll to the end must add exactly 30. Paging
        // continues until at least 200 are loaded: 30, 60, and so on up to 210.
        assertEquals(30, list.getAdapter().getItemCount());
        while (list.getAdapter().getItemCount() < 200) {
            int before = list.getAdapter().getItemCount();
            scrollToEnd(list);
            assertEquals(before + 30, list.getAdapter().getItemCount());
        }

        // Day 2 sits at position 1 and reads from Genesis 4:6, so Read opens book 1, chapter 4,
        // verse 6. Day 200 opens book 20 at 18:14.
        assertReading(host, list, 2, "Genesis 4:6 - Genesis 7:11", 1, 4, 6);
        assertReading(host, list, 200, "Proverbs 18:14 - Proverbs 21:16", 20, 18, 14);
    }

    /** The day's row: its range in the sheet, and Read opens the chapter at the day's first verse. */
    private static void assertReading(FragmentActivity host, RecyclerView list, int day, String range, int book, int chapter, int verse) {
        layout(list);
        // Positions are zero-based, so day N is at N-1. Scrolling there and laying out binds its
        // row before it is read.
        list.scrollToPosition(day - 1);
        layout(list);
        View row = list.findViewHolderForAdapterPosition(day - 1).itemView;
        assertEquals("Day " + day, ((TextView) row.findViewById(R.id.plan_day)).getText().toString());
        row.performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertEquals("Read From " + range, ((TextView) sheet.findViewById(R.id.plan_details)).getText().toString());
        sheet.findViewById(R.id.read_plan).performClick();
        Intent reading = shadowOf(host).getNextStartedActivity();
        assertEquals(ChapterActivity.class.getName(), reading.getComponent().getClassName());
        assertEquals(book, reading.getIntExtra("bookId", 0));
        assertEquals(chapter, reading.getIntExtra("CHAPTER_NUM", 0));
        assertEquals(verse, reading.getIntExtra("VERSE_NUM", 0));
    }

    @Test
    public void aShippedDayShowsItsVerseReferenceAndText() {
        FirstStartTest.runFirstStart();
        DailyBread bread = Robolectric.buildActivity(DailyBread.class).setup().get();
        // The verse of the day is split on '>' into book id, chapter and verse. The displayed
        // reference swaps the id for the book's English name.
        String[] code = bread.devotional.getVerseOfTheDay().split(">");
        assertEquals(TODAY, bread.devotional.getDevotionalDay());
        assertEquals(VerseRepository.getBook(Integer.parseInt(code[0])).getEnglishName() + " " + code[1] + ":" + code[2],
                bread.binding.verse.getText().toString());
        // The intro starts from the first verse only: for a range such as 4-5, the text before the
        // dash is used.
        assertTrue(bread.binding.intro.getText().toString().startsWith("Ngai na andũ " + code[0] + ":" + code[1] + ":" + code[2].split("-")[0] + "."));

        // Day 2 is a range: every verse of it
        Intent second = new Intent(RuntimeEnvironment.getApplication(), DailyBread.class).putExtra("BREAD_DAY", 2);
        bread = Robolectric.buildActivity(DailyBread.class, second).setup().get();
        assertEquals("2 Corinthians 10:4-5", bread.binding.verse.getText().toString());
        // For a range the intro has one sentence per verse, so verses 4 and 5 of book 47, chapter
        // 10 give two sentences.
        assertEquals("Ngai na andũ 47:10:4. Ngai na andũ 47:10:5.", bread.binding.intro.getText().toString());
    }

    @Test
    public void readsTodaysDevotionalAndPagesTheList() {
        DailyBread bread = Robolectric.buildActivity(DailyBread.class).setup().get();
        settle();
        assertEquals("Bread of day " + TODAY, bread.binding.title.getText().toString());
        // Spinner positions count from day 1 at zero, so TODAY-2 is yesterday; on day 100,
        // position 98 shows day 99.
        bread.binding.spinner.setSelection(TODAY - 2);
        settle();
        assertEquals("Bread of day " + (TODAY - 1), bread.binding.title.getText().toString());

        ActivityDevotionals all = Robolectric.buildActivity(ActivityDevotionals.class).setup().get();
        // The first page holds 30 devotionals, or all of them when fewer than 30 days exist this
        // year.
        assertEquals(Math.min(30, TODAY), all.devotionals.size());
        scrollToEnd(all.list);
        // The second page follows the first: every day once, newest first
        assertEquals(Math.min(40, TODAY), all.devotionals.size());
        HashSet<Integer> days = new HashSet<>();
        for (ObDevotional devotional : all.devotionals) {
            days.add(devotional.getDevotionalDay());
        }
        // A set the same size as the list shows that no day appears twice across the two pages.
        assertEquals(all.devotionals.size(), days.size());
        assertEquals(TODAY, all.devotionals.get(0).getDevotionalDay());

        // A day not stored yet comes from the server with refresh
        Intent first = new Intent(RuntimeEnvironment.getApplication(), DailyBread.class).putExtra("BREAD_DAY", 1);
        // Day 1 is removed so the screen finds it missing and has to ask the server.
        n_2.j.boxFor(ObDevotional.class).remove(n_2.j.boxFor(ObDevotional.class).query()
                .equal(ObDevotionalEntityInfo.devotionalDay, 1).build().find());
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is reported so the refresh goes ahead.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        DailyBread dayOne = Robolectric.buildActivity(DailyBread.class, first).setup().get();
        assertEquals(dayOne.getString(R.string.bread_missing), dayOne.binding.title.getText().toString());
        dayOne.binding.refreshButton.performClick();
        settle();
        // After the refresh, the server's devotional, titled The Word, is shown and the progress
        // bar is hidden.
        assertEquals("The Word", dayOne.binding.title.getText().toString());
        assertEquals(View.GONE, dayOne.binding.progressBar.getVisibility());
    }
}
