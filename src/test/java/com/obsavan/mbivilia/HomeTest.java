/*
 * Exercises Welcome, the app's start screen, and the screens it leads to. Most tests call
 * setUpUser first, which writes the preference flags for finished setup, a status and an update
 * deadline, and signs in by phone. They then build Welcome and idle the looper so its tabs,
 * fragments, sheets and dialogs exist. Books come from VerseRepository, seeded by books() when it
 * is empty, and are reached through the list in page f0. Started screens are checked through the
 * next started intent, which each read consumes. One test swaps n_2.j and restores it in a finally
 * block.
 */
package com.obsavan.mbivilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.activity.n_2;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.ads.RewardedInterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.b_2;
import com.obsavan.mbivilia.core.About;
import com.obsavan.mbivilia.core.ChapterActivity;
import com.obsavan.mbivilia.core.CustomMessage;
import com.obsavan.mbivilia.core.TheSettings;
import com.obsavan.mbivilia.core.Welcome;
import com.obsavan.mbivilia.models.ObBook;
import com.obsavan.mbivilia.others.AppSetup;
import com.obsavan.mbivilia.others.FreeBooks;
import com.obsavan.mbivilia.others.FreeChapter;
import com.obsavan.mbivilia.others.IssuesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.bible.verses.VerseRepository;
import credentials.PlayerBinding;
import firebase.FirebaseException;

/** The home screen from the app's start: routing, the tabs, Books, More, settings, free reading. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Runs what the main thread has queued, including layout frames. */
    private static void idle() {
        // Idling for 100 ms of looper time also runs posts delayed up to that point, which a plain
        // idle would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A user past setup (the State flags AppSetup writes), signed in, with status. */
    private static void setUpUser(String status) {
        // The State flags mark setup as complete along with HASV22 and HasV23, spelled with
        // exactly this case. The status in themesdata decides routing, for example FREE reaches
        // the tabs and blocked goes to the message screen.
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("State", 0).edit()
                .putBoolean(app.getString(R.string.prefs_setup_complete), true)
                .putBoolean("HASV22", true).putBoolean("HasV23", true).commit();
        app.getSharedPreferences("themesdata", 0).edit()
                .putString(app.getString(R.string.prefs_status), status).commit();
        // The update deadline is stored as a string of milliseconds: now plus 30 × 86,400,000 ms,
        // thirty days ahead, so the blocking update sheet stays away.
        // aPastUpdateDemandShowsTheBlockingUpdateSheet overwrites this with a time one second in
        // the past.
        app.getSharedPreferences("AppValues", 0).edit()
                .putString(app.getString(R.string.prefs_demand_update), "" + (System.currentTimeMillis() + 30L * 86400000L))
                .commit();
        signIn();
    }

    /** Signs in by phone through the auth stand-in: the code it "sends" is the one typed back. */
    private static void signIn() {
        // The options handed to b_2.a run their callbacks through Runnable::run on this thread, so
        // onCodeSent has filled verificationId[0] before the next statement reads it. A
        // one-element array is used because the anonymous class cannot assign a captured local.
        final String phone = "+254700000001";
        final String[] verificationId = new String[1];
        b_2.a(new PhoneAuthOptions(FirebaseAuth.getInstance(), 60L, new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override public void onCodeSent(String id, PhoneAuthProvider.ForceResendingToken token) { verificationId[0] = id; }
            @Override public void onVerificationCompleted(PlayerBinding credential) { }
            @Override public void onVerificationFailed(FirebaseException e) { }
        }, Runnable::run, phone, null, null));
        // The credential pairs the id from onCodeSent with PhoneAuthProvider.sentCode(phone) and
        // goes to FirebaseAuth's e method. If onCodeSent had not run, the id would still be null
        // here.
        FirebaseAuth.getInstance().e(PhoneAuthProvider.getCredential(verificationId[0], PhoneAuthProvider.sentCode(phone)));
    }

    private static Welcome startWelcome() {
        // Calling idle after setup lets Welcome finish routing and post its tabs and sheets before
        // the test inspects them.
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        idle();
        return welcome;
    }

    private static String nextScreen(android.app.Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Returns the class name of the next started screen, or null when none is queued. Each
        // call consumes one intent, so repeated calls walk the started screens in order.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void newInstallStartsWithTheStoreOpenAndGoesToSetup() {
        // Without setUpUser the state is that of a new install. Welcome must route to AppSetup
        // with HAS_DATA false and finish itself.
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        assertNotNull(n_2.j);
        assertEquals("Kamba Bible 23", welcome.getSupportActionBar().getTitle().toString());
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(AppSetup.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("HAS_DATA", true));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void aMissingStoreSendsTheUserToIssuesOnly() {
        io.objectbox.BoxStore store = n_2.j;
        // n_2.j is null only inside the try and is put back in finally, so later tests see their
        // usual value. Welcome must start IssuesActivity and nothing after it.
        n_2.j = null;
        try {
            Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
            assertEquals(IssuesActivity.class.getName(), nextScreen(welcome));
            assertNull(shadowOf(welcome).getNextStartedActivity());
        } finally {
            n_2.j = store;
        }
    }

    @Test
    public void signedInUserReachesTheFourTabs() {
        // With status FREE, Welcome stays open instead of routing elsewhere.
        setUpUser("FREE");
        Welcome welcome = startWelcome();
        assertFalse(welcome.isFinishing());
        TabLayout tabs = welcome.findViewById(R.id.tabs);
        ViewPager2 pager = welcome.findViewById(R.id.container);
        assertEquals(4, tabs.getTabCount());
        // The pager opens on page 1, the second of the four tabs.
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(tabs.getTabAt(3).getIcon());
        // The pager keeps all four pages: each fragment is created and has its view.
        for (int i = 0; i < 4; i++) {
            // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, which is the
            // position by default, so f0 to f3 find the four pages. A null view means the page was
            // never created.
            Fragment page = welcome.getSupportFragmentManager().findFragmentByTag("f" + i);
            assertNotNull("page " + i, page);
            assertNotNull("view of page " + i, page.getView());
        }
    }

    /** Puts a few books when the store has none (a new store in this JVM). */
    private static List<ObBook> books() {
        // Seeds five books with id, chapter count, English name and Kamba name, but only when none
        // exist. The list is then read again, so callers get what the repository returns in either
        // case.
        if (VerseRepository.listBooks().isEmpty()) {
            String[][] rows = {{"1", "50", "Genesis", "Mwanzo"}, {"2", "40", "Exodus", "Kuma"}, {"3", "27", "Leviticus", "Alawii"},
                    {"4", "36", "Numbers", "Ndalo"}, {"5", "34", "Deuteronomy", "Kulwa"}};
            List<ObBook> books = new ArrayList<>();
            for (String[] r : rows) {
                ObBook b = new ObBook();
                b.setBookId(Integer.parseInt(r[0]));
                b.setChapters(Integer.parseInt(r[1]));
                b.setEnglishName(r[2]);
                b.setKambaName(r[3]);
                books.add(b);
            }
            n_2.j.boxFor(ObBook.class).put(books);
        }
        return VerseRepository.listBooks();
    }

    private static RecyclerView bookList(Welcome welcome) {
        Fragment books = welcome.getSupportFragmentManager().findFragmentByTag("f0");
        return books.getView().findViewById(R.id.book_list);
    }

    @Test
    public void tappingABookAndAChapterOpensTheChapter() {
        // pos is the first book with 2 to 30 chapters, the range that expands inline and has a
        // chapter 2. With the seeded rows that is Leviticus (27 chapters) at index 2. The loop
        // assumes such a book exists.
        List<ObBook> books = books();
        int pos = 0;
        while (books.get(pos).getChapters() < 2 || books.get(pos).getChapters() > 30) pos++;
        setUpUser("FREE");
        Welcome welcome = startWelcome();
        RecyclerView list = bookList(welcome);
        // Scrolling and then idling binds the row's view holder, which is null while the row is
        // off screen.
        list.scrollToPosition(pos);
        idle();
        // Clicking book_bg expands the book in place. Position 1 of its chaprecycler is chapter 2,
        // which is sent as CHAPTER_NUM 2.
        list.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.book_bg).performClick();
        idle();
        RecyclerView chapters = list.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.chaprecycler);
        chapters.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(welcome).getNextStartedActivity();
        assertEquals(ChapterActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(books.get(pos).getBookId(), open.getIntExtra("bookId", 0));
        assertEquals(2, open.getIntExtra("CHAPTER_NUM", 0));

        // A book of more than 30 chapters shows its chapters in a sheet.
        int big = 0;
        while (books.get(big).getChapters() <= 30) big++;
        // big is the first book with more than 30 chapters, Genesis at index 0 with the seeded
        // rows. Clicking it opens a dialog sheet instead, where position 2 is chapter 3.
        list.scrollToPosition(big);
        idle();
        list.findViewHolderForAdapterPosition(big).itemView.findViewById(R.id.book_bg).performClick();
        idle();
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.my_list);
        sheet.findViewHolderForAdapterPosition(2).itemView.performClick();
        open = shadowOf(welcome).getNextStartedActivity();
        assertEquals(books.get(big).getBookId(), open.getIntExtra("bookId", 0));
        assertEquals(3, open.getIntExtra("CHAPTER_NUM", 0));
    }

    @Test
    public void eachMoreRowOpensItsScreen() {
        setUpUser("FREE");
        Welcome welcome = startWelcome();
        // Screens Welcome started while opening are cleared, so each nextScreen below sees only
        // the click on row i.
        shadowOf(welcome).clearNextStartedActivities();
        RecyclerView rows = welcome.getSupportFragmentManager().findFragmentByTag("f3").getView().findViewById(R.id.book_list);
        String[] screens = {"core.DailyBread", "others.FreeBooks", "payments.PayDetail", "auth.ProfileActivity",
                "core.NotesActivity", "core.VersionManager", "core.HighlightsActivity", "core.BookmarksActivity",
                "core.FavoritesActivity", "core.HistoryActivity", "core.About", "core.TheSettings", "others.ContactUs"};
        // Rows are clicked in list order, so screens[i] must follow the order of the rows on the
        // More page. Each row is scrolled into view first, because a row off screen has no view
        // holder to click.
        for (int i = 0; i < screens.length; i++) {
            rows.scrollToPosition(i);
            idle();
            rows.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertEquals("row " + i, "com.obsavan.mbivilia." + screens[i], nextScreen(welcome));
        }
    }

    @Test
    public void blockedUserSeesTheMessageScreen() {
        // The lower-case status blocked sends Welcome to CustomMessage and finishes it. The
        // message screen built from that intent shows the blocked title and hides its watch-ad
        // button.
        setUpUser("blocked");
        Welcome welcome = startWelcome();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(CustomMessage.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        CustomMessage message = Robolectric.buildActivity(CustomMessage.class, next).setup().get();
        assertEquals(message.getString(R.string.home_blocked_title),
                ((TextView) message.findViewById(R.id.msg_title)).getText().toString());
        assertEquals(View.GONE, message.findViewById(R.id.btn_watch_ad).getVisibility());
    }

    @Test
    public void startRefreshesTheUsersStatusFromTheServer() throws Exception {
        setUpUser("FREE");
        // A Subscription with status BLOCKED is written through the k6.h_2 chain under USERS with
        // n_2.I() as the child key, before Welcome starts. The test expects Welcome's start to
        // copy that status into themesdata.
        com.obsavan.mbivilia.user_models.Subscription blocked = new com.obsavan.mbivilia.user_models.Subscription();
        blocked.setStatus("BLOCKED");
        k6.h_2.a().b("USERS").b(n_2.I()).e(blocked);
        startWelcome();
        Application app = RuntimeEnvironment.getApplication();
        String key = app.getString(R.string.prefs_status);
        // Polls up to 100 times, each round a 20 ms sleep plus a 100 ms idle, because the value
        // arrives from another thread. The loop stops once the stored status reads BLOCKED.
        for (int i = 0; i < 100 && !"BLOCKED".equals(app.getSharedPreferences("themesdata", 0).getString(key, "")); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("BLOCKED", app.getSharedPreferences("themesdata", 0).getString(key, ""));
    }

    @Test
    public void aServerNotificationShowsAndItsButtonOpensPrices() {
        setUpUser("FREE");
        // The offer runs from one minute ago to one day ahead, with type 2 and target 1. Setting
        // LAST_PAY_NOTIFY to now keeps the pay reminder from showing, so the latest dialog should
        // be this notification.
        com.obsavan.mbivilia.user_models.ObNotification offer = new com.obsavan.mbivilia.user_models.ObNotification();
        offer.setNtfTitle("Offer");
        offer.setNtfBody("<b>Half price</b>");
        offer.setNtfAction("See prices");
        offer.setNtfType(2);
        offer.setTarget(1);
        offer.setStartDate(System.currentTimeMillis() - 60000L);
        offer.setLastShowDate(System.currentTimeMillis() + 86400000L);
        n_2.j.boxFor(com.obsavan.mbivilia.user_models.ObNotification.class).put(offer);
        RuntimeEnvironment.getApplication().getSharedPreferences("State", 0).edit()
                .putLong("LAST_PAY_NOTIFY", System.currentTimeMillis()).commit();
        Welcome welcome = startWelcome();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Offer", ((TextView) sheet.findViewById(R.id.ntf_title)).getText().toString());
        sheet.findViewById(R.id.ntf_action).performClick();
        assertEquals(com.obsavan.mbivilia.payments.PayDetail.class.getName(), nextScreen(welcome));
        // The action button opens PayDetail and marks the stored notification as read; the record
        // is fetched again by its Id to check this.
        assertTrue(n_2.j.boxFor(com.obsavan.mbivilia.user_models.ObNotification.class).get(offer.Id).isRead());
    }

    @Test
    public void anUnpaidUserIsRemindedToPayOnceIn21Days() {
        // No LAST_PAY_NOTIFY is written, so a FREE user gets the pay sheet on start. Tapping it
        // opens PayDetail and stores Welcome's launchTime as the last reminder, which the 21-day
        // interval in the test name is measured from.
        setUpUser("FREE");
        Welcome welcome = startWelcome();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(welcome.getString(R.string.pay_notification),
                ((TextView) sheet.findViewById(R.id.ntf_title)).getText().toString());
        sheet.findViewById(R.id.ntf_action).performClick();
        assertEquals(com.obsavan.mbivilia.payments.PayDetail.class.getName(), nextScreen(welcome));
        assertEquals(welcome.launchTime, welcome.getSharedPreferences("State", 0).getLong("LAST_PAY_NOTIFY", 0));
    }

    @Test
    public void nightModeOfTheSystemIsRecordedAndTheScreenRestarts() {
        setUpUser("FREE");
        Welcome welcome = startWelcome();
        // A copy of the current configuration with uiMode set to night is delivered directly.
        // Welcome stores the night flag and restarts itself, so it is finishing and its next
        // started screen is Welcome.
        android.content.res.Configuration night = new android.content.res.Configuration(welcome.getResources().getConfiguration());
        night.uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES;
        welcome.onConfigurationChanged(night);
        assertTrue(welcome.getSharedPreferences("State", 0).getBoolean(welcome.getString(R.string.prefs_night_mode), false));
        assertTrue(welcome.isFinishing());
        assertEquals(Welcome.class.getName(), nextScreen(welcome));
    }

    @Test
    public void backTwiceExits() {
        setUpUser("FREE");
        Welcome welcome = startWelcome();
        // The first back press only shows the toast; the second press finishes the screen.
        welcome.onBackPressed();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(welcome.isFinishing());
        welcome.onBackPressed();
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void settingsChangeTheBookNames() {
        // First start runs so the real book names exist. The default is the Kamba name, and
        // choosing English in settings changes the first book's name on the next Welcome.
        FirstStartTest.runFirstStart();
        setUpUser("FREE");
        assertEquals("Mwambĩlĩlyo", firstBookName(startWelcome()));
        TheSettings settings = Robolectric.buildActivity(TheSettings.class).setup().get();
        settings.findViewById(R.id.rb_lang_english).performClick();
        assertEquals("Genesis", firstBookName(startWelcome()));
    }

    private static String firstBookName(Welcome welcome) {
        RecyclerView list = bookList(welcome);
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.book_name)).getText().toString();
    }

    @Test
    public void darkChosenInSettingsIsTheThemeAfterARestart() {
        setUpUser("FREE");
        // Dark is chosen in settings. The default night mode is then reset and the application's
        // onCreate runs again, so dark on the new Welcome can only come from the stored choice.
        Robolectric.buildActivity(TheSettings.class).setup().get().findViewById(R.id.rb_theme_dark).performClick();
        // A restart: a new process has the default theme until the app's start applies the stored one
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        RuntimeEnvironment.getApplication().onCreate();
        Welcome welcome = startWelcome();
        // uiMode is masked with UI_MODE_NIGHT_MASK because the same field also carries the UI type
        // bits.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, welcome.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void freeReadingOpensAChapterAndRefusesTheRestrictedButtons() {
        // The same search as in tappingABookAndAChapterOpensTheChapter picks a book with 2 to 30
        // chapters, this time in the free book list, which needs no setUpUser.
        List<ObBook> books = books();
        int pos = 0;
        while (books.get(pos).getChapters() < 2 || books.get(pos).getChapters() > 30) pos++;
        FreeBooks free = Robolectric.buildActivity(FreeBooks.class).setup().get();
        idle();
        RecyclerView list = free.findViewById(R.id.book_list);
        list.scrollToPosition(pos);
        idle();
        list.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.book_bg).performClick();
        idle();
        RecyclerView chapters = list.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.chaprecycler);
        // Position 0 is chapter 1. FreeChapter is then built from the captured intent and polled
        // up to 50 times at 20 ms until its list has an adapter.
        chapters.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(free).getNextStartedActivity();
        assertEquals(FreeChapter.class.getName(), open.getComponent().getClassName());
        assertEquals(books.get(pos).getBookId(), open.getIntExtra("bookId", 0));

        FreeChapter chapter = Robolectric.buildActivity(FreeChapter.class, open).setup().get();
        for (int i = 0; i < 50 && chapter.list.getAdapter() == null; i++) {
            SystemClock.sleep(20);
            idle();
        }
        assertNotNull(chapter.list.getAdapter());
        // The title is the trimmed Kamba name, a space, then the chapter number 1.
        assertEquals(books.get(pos).getKambaName().trim() + " 1", chapter.toolbar.getTitle().toString());
        // Each restricted control must show only the home_free_restricted toast. The null next
        // start after the loop proves none of them started a screen, and only the sign-up button
        // then opens SignUp.
        for (int id : new int[]{R.id.btm_highlight, R.id.btm_bookmark, R.id.btm_share, R.id.btm_copy, R.id.fab_play_audio}) {
            chapter.findViewById(id).performClick();
            assertEquals(chapter.getString(R.string.home_free_restricted), ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(chapter).getNextStartedActivity());
        chapter.findViewById(R.id.btn_sign_up).performClick();
        assertEquals("com.obsavan.mbivilia.auth.SignUp", nextScreen(chapter));
    }

    @Test
    public void theFreeReadersAdShowsOnAChapterMoveAndReadingGoesOnWithoutOne() {
        FirstStartTest.runFirstStart();
        // Exactly one rewarded ad is queued, so only the first forward move finds one.
        RewardedInterstitialAd.fillNextAds(1);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FreeChapter.class).putExtra("bookId", 1).putExtra("CHAPTER_NUM", 1);
        FreeChapter chapter = Robolectric.buildActivity(FreeChapter.class, open).setup().get();
        idle();
        chapter.findViewById(R.id.btm_forward).performClick();
        idle();
        // The ad played to its end, which clears the flag the move set
        assertEquals(0, chapter.navigationFlag);
        // The title ending in " 2" shows the chapter advanced after the ad.
        FirstStartTest.waitFor(() -> chapter.toolbar.getTitle().toString().endsWith(" 2"));
        // That ad is used up: the next move has none and reading goes on
        chapter.findViewById(R.id.btm_forward).performClick();
        // With no ad left, navigationFlag stays 1 after the move, and the title still reaches
        // chapter 3.
        assertEquals(1, chapter.navigationFlag);
        FirstStartTest.waitFor(() -> chapter.toolbar.getTitle().toString().endsWith(" 3"));
    }

    @Test
    public void fabSheetItemsOpenTheirScreens() {
        setUpUser("FREE");
        Welcome welcome = startWelcome();
        shadowOf(welcome).clearNextStartedActivities();
        // The fab is clicked before each item, so the latest dialog is a freshly shown sheet and
        // items[i] maps to screens[i] by index.
        int[] items = {R.id.fab_sheet_account, R.id.fab_sheet_item_note, R.id.fab_sheet_upgrade, R.id.fab_sheet_versions};
        String[] screens = {"auth.ProfileActivity", "core.NewSmartNote", "payments.PayDetail", "core.VersionManager"};
        for (int i = 0; i < items.length; i++) {
            welcome.findViewById(R.id.fabMenu).performClick();
            ShadowDialog.getLatestDialog().findViewById(items[i]).performClick();
            assertEquals("com.obsavan.mbivilia." + screens[i], nextScreen(welcome));
        }
        welcome.findViewById(R.id.fabMenu).performClick();
        // With no reading history, the last-chapter item only shows the No History Yet toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.fab_sheet_last_chap).performClick();
        assertEquals("No History Yet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toolbarMenuOpensSettingsAndAbout() {
        setUpUser("FREE");
        Welcome welcome = startWelcome();
        shadowOf(welcome).clearNextStartedActivities();
        // The share menu item opens About rather than a share chooser.
        shadowOf(welcome).clickMenuItem(R.id.p_settings);
        assertEquals(TheSettings.class.getName(), nextScreen(welcome));
        shadowOf(welcome).clickMenuItem(R.id.share);
        assertEquals(About.class.getName(), nextScreen(welcome));
        // No app on this device takes the share, so About only says so
        About about = Robolectric.buildActivity(About.class).setup().get();
        // checkActivities(true) makes starting an intent that no activity resolves fail, so the
        // WhatsApp share reaches its not-installed toast. The check is switched off again so the
        // follow button's ACTION_VIEW is recorded instead of failing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        about.findViewById(R.id.btn_share_whatsapp).performClick();
        assertEquals("Official WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        shadowOf(welcome).clickMenuItem(R.id.social_Media);
        ShadowDialog.getLatestDialog().findViewById(R.id.follow).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(welcome).getNextStartedActivity().getAction());
    }

    @Test
    public void aPastUpdateDemandShowsTheBlockingUpdateSheet() {
        setUpUser("FREE");
        Application app = RuntimeEnvironment.getApplication();
        // The update deadline is set one second in the past, so Welcome shows the update sheet,
        // which cannot be cancelled.
        app.getSharedPreferences("AppValues", 0).edit()
                .putString(app.getString(R.string.prefs_demand_update), "" + (System.currentTimeMillis() - 1000L)).commit();
        Welcome welcome = startWelcome();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.app_has_exp), ((TextView) sheet.findViewById(R.id.update_title)).getText().toString());
        assertFalse(shadowOf(sheet).isCancelable());
        sheet.findViewById(R.id.btn_play).performClick();
        assertTrue(shadowOf(welcome).getNextStartedActivity().getData().toString().startsWith("market://details?id="));
    }
}
