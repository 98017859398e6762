/*
 * Runs the audio player flow against AudioServer on the loopback address. The @Before method seeds
 * books, verses and audio rows, sets the trial expiry in preferences, publishes the server's URL
 * in the settings and syncs it into the app. openPlayer registers PlayerService's binder with the
 * shadow application, so the activity's bindService receives it, then builds MusicPlayerActivity
 * and waits for its adapter and player. Downloads, queue building and the player run on their own
 * threads, so the tests wait with waitFor, which keeps moving the main looper's clock while real
 * time passes. download() drives DownloadAll to its end through its button; the tests then cover
 * opening from a chapter, downloading, playback controls, deleting, a failed download and the
 * expired trial.
 */
package com.obsavan.mbivilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.activity.n_2;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.RewardedInterstitialAd;
import com.google.android.exoplayer2.Player;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obsavan.mbivilia.audio2.DownloadAll;
import com.obsavan.mbivilia.audio2.MusicPlayerActivity;
import com.obsavan.mbivilia.audio2.PlayerService;
import com.obsavan.mbivilia.core.ChapterActivity;
import com.obsavan.mbivilia.models.ObAudioModel;
import com.obsavan.mbivilia.models.ObBook;
import com.obsavan.mbivilia.vs_models.ObKam;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.account.SubscriptionSync;
import app.adapters.AudioVerseAdapter;
import app.audio.AudioDownloader;
import app.bible.util.AppUtils;
import app.bible.verses.VerseRepository;
import stubs.AudioServer;

/** The audio Bible: the player opened from a chapter, downloads from the audio host, playback, delete. */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {
    /**
     * All preferences, files and bound services in these tests go through this one Application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new server is started for each test in data() and stopped in stop().
     */
    private AudioServer server;
    /**
     * The controllers are kept in fields so a test can destroy the service or the screen and check
     * what they released.
     */
    private ServiceController<PlayerService> service;
    private ActivityController<MusicPlayerActivity> screen;

    /** Genesis 1 (three verses, each with an audio row) and John 3 (no audio); the app's own trial. */
    @Before
    public void data() throws Exception {
        // book() only stores a book when the lookup gives an empty English name, so running the
        // setup before each test does not add it twice.
        book(1, "Genesis");
        book(43, "John");
        // Verses and audio rows are added only when the chapter has none, for the same reason.
        if (VerseRepository.listVersesInChapter("KAM", 1, 1).isEmpty()) {
            // Verse ids 1 to 3, each with an audio row whose media id equals the verse id and
            // whose title is "Genesis 1:<id>".
            for (int id = 1; id <= 3; id++) {
                verse(1, 1, id);
                ObAudioModel audio = new ObAudioModel();
                audio.setMediaId(id);
                audio.setBk(1);
                audio.setChap(1);
                audio.setTitle("Genesis 1:" + id);
                n_2.j.boxFor(ObAudioModel.class).put(audio);
            }
        }
        if (VerseRepository.listVersesInChapter("KAM", 43, 3).isEmpty()) {
            // One verse only and no audio row, so John 3 has nothing to play; its verse number is
            // 26122 % 1000 = 122.
            verse(43, 3, 26122);
        }
        // With the trial on, a tapped verse goes to the download screen instead of the account
        // sheet.
        trial(true);
        // The audio host, published in the server's settings and copied to the app as the app does
        server = AudioServer.start(0);
        server.publish();
        SubscriptionSync.syncPaymentConfig(app);
        // Running the callbacks posted by the sync here means the app already holds the server's
        // URL when a test starts a download.
        idle();
    }

    @After
    public void stop() {
        // Stops the server and frees its port, so the next test's server starts fresh and its
        // served() list starts empty.
        server.stop();
    }

    private static void book(int id, String name) {
        // An empty English name is taken to mean the book is not stored yet.
        if (VerseRepository.getBook(id).getEnglishName().equals("")) {
            ObBook book = new ObBook();
            book.setBookId(id);
            book.setEnglishName(name);
            book.setKambaName(name);
            book.setChapters(50);
            n_2.j.boxFor(ObBook.class).put(book);
        }
    }

    private static void verse(int book, int chapter, int id) {
        ObKam verse = new ObKam();
        verse.setVerseId(id);
        verse.setBookId(book);
        verse.setChapterNumber(chapter);
        // The verse number is the last three digits of the id: 3 gives 3, 26122 gives 122.
        verse.setVerseNumber(id % 1000);
        // The text is stored encoded with AppUtils.encodeText, as the app stores verse text.
        verse.setVerseText(AppUtils.encodeText("Ĩulu " + id));
        verse.setVersion("KAM");
        n_2.j.boxFor(ObKam.class).put(verse);
    }

    private void trial(boolean on) {
        // On, the expiry is now plus 2 × 24 × 3600 × 1000 = 172,800,000 ms, two days ahead; off,
        // it is one second in the past.
        long bill = System.currentTimeMillis() + (on ? 2 * 24 * 3600 * 1000L : -1000L);
        // Stored as a string; commit() writes it at once, so screens built right after see the new
        // value.
        app.getSharedPreferences("themesdata", Context.MODE_PRIVATE).edit().putString("AD_BILL", "" + bill).commit();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main thread's posted work until the condition holds (the jobs run on their own threads),
     * moving the clock on as real time passes: the player's thread waits on it.
     */
    private static void waitFor(BooleanSupplier condition) {
        // A 20-second deadline, after which the test fails with "timed out" rather than hanging.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // idleFor moves the paused looper's clock on by 20 ms and runs what falls due; the
            // sleep gives the background threads real time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
    }

    /** The player on Genesis 1, bound to its service, with the chapter's list loaded. */
    private MusicPlayerActivity openPlayer(Intent intent) {
        // The system's part: the bound service hands its binder to the screen
        service = Robolectric.buildService(PlayerService.class, intent).create();
        // Without this mapping the activity's bindService would not get PlayerService's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class), service.get().onBind(intent));
        screen = Robolectric.buildActivity(MusicPlayerActivity.class, intent).setup();
        MusicPlayerActivity player = screen.get();
        // The adapter and the player are set after asynchronous work, so the activity is not
        // usable straight after setup().
        waitFor(() -> player.adapter != null && player.player != null);
        return player;
    }

    /** Taps a verse's row in the player's list. */
    private static void tap(MusicPlayerActivity player, int position) {
        RecyclerView list = player.binding.list;
        // A RecyclerView creates no view holders until it is measured and laid out; here it is
        // given a 1080×1920 area so the tapped row has a holder and
        // findViewHolderForAdapterPosition does not return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ((AudioVerseAdapter.AudioVerseViewHolder) list.findViewHolderForAdapterPosition(position)).binding.card.performClick();
    }

    private Intent genesis1() {
        // The same two extras the chapter screen puts on the intent it starts.
        return new Intent(app, MusicPlayerActivity.class).putExtra("bookId", 1).putExtra("CHAPTER_NUM", 1);
    }

    /** DownloadAll as the player opens it, run to its end by its download button. */
    private DownloadAll download(Intent intent) {
        DownloadAll screen = Robolectric.buildActivity(DownloadAll.class, intent).setup().get();
        Button button = (Button) screen.binding.bodyText;
        button.performClick();
        // While the download runs the button reads "Cancel"; inProgress going false marks the end,
        // whether it succeeded or failed.
        assertEquals("Cancel", button.getText().toString());
        waitFor(() -> !screen.inProgress);
        return screen;
    }

    @Test
    public void chapterWithAudioOpensThePlayer() {
        Intent intent = new Intent(app, ChapterActivity.class).putExtra("bookId", 1).putExtra("CHAPTER_NUM", 1).putExtra("BIBLE_VERSION", "KAM");
        ChapterActivity chapter = Robolectric.buildActivity(ChapterActivity.class, intent).setup().get();
        // Genesis 1 has audio rows, so the chapter shows the play button.
        assertEquals(View.VISIBLE, chapter.viewBinding.playAudioFab.getVisibility());
        chapter.viewBinding.playAudioFab.performClick();

        // The intent the chapter started is reused to open the player, so the player gets exactly
        // the extras the chapter sent.
        MusicPlayerActivity player = openPlayer(shadowOf(chapter).getNextStartedActivity());
        assertEquals("Genesis 1 Audio", player.getTitle().toString());
        // One row per verse of the chapter, three with the seeded data.
        assertEquals(VerseRepository.listVersesInChapter("KAM", 1, 1).size(), player.binding.list.getAdapter().getItemCount());
        // Nothing is downloaded yet
        assertTrue(player.chapterIds.isEmpty());

        // Leaving the player lets go of the service, the headphones receiver and the progress ticks
        screen.destroy();
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().noneMatch(r -> r.getBroadcastReceiver() == player.becomingNoisyReceiver));
        assertTrue(player.progressExecutor.isShutdown());
    }

    @Test
    public void chapterWithoutAudioHasNoAudioButton() {
        Intent intent = new Intent(app, ChapterActivity.class).putExtra("bookId", 43).putExtra("CHAPTER_NUM", 3).putExtra("BIBLE_VERSION", "KAM");
        // The list of books with audio names 1 and 2 only, so book 43 gets no audio button.
        app.getSharedPreferences("AppValues", 0).edit().putString("AVAILABLE_AUDIO_BOOKS", "1,2").commit();
        ChapterActivity chapter = Robolectric.buildActivity(ChapterActivity.class, intent).setup().get();
        assertEquals(View.GONE, chapter.viewBinding.playAudioFab.getVisibility());
    }

    @Test
    public void tapOnVerseDownloadsTheChapterWithProgress() {
        MusicPlayerActivity player = openPlayer(genesis1());
        // With nothing downloaded, tapping a verse opens DownloadAll for a result with
        // DOWNLOAD_MODE 1.
        tap(player, 0);
        Intent toDownload = shadowOf(player).getNextStartedActivityForResult().intent;
        assertEquals(1, toDownload.getIntExtra("DOWNLOAD_MODE", -1));

        DownloadAll screen = download(toDownload);
        // Two files per audio row, one for each half of the verse: with the three seeded rows that
        // is 6 files, the title reads "6/6" and the server records 6 paths.
        int files = 2 * VerseRepository.getChapterAudio(1, 1).size();
        assertEquals(files + "/" + files, screen.binding.titleText.getText().toString());
        assertEquals(100, ((ProgressBar) screen.binding.footerText).getProgress());
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals(files, server.served().size());
        assertTrue(AudioDownloader.isDownloaded(app, 1));

        // Back in the player the list is loaded again: every verse of the chapter is now playable
        shadowOf(player).receiveResult(toDownload, 246, new Intent());
        // The player reloads after the result and lists one playable id per verse: 6 / 2 = 3.
        waitFor(() -> player.chapterIds.size() == files / 2);
    }

    @Test
    public void downloadedVersesPlayPauseSkipAndSeek() {
        // Downloading before the player opens means chapterIds is already filled when it starts.
        download(new Intent(app, DownloadAll.class).putExtra("bookId", 1).putExtra("CHAPTER_NUM", 1).putExtra("DOWNLOAD_MODE", 1));
        MusicPlayerActivity player = openPlayer(genesis1());
        int verses = player.chapterIds.size();
        // Row 1 is the second verse, id 2, so the queue must start at media id "a2".
        tap(player, 1);
        // playQueue is only set on the main thread after the queue has been built on its own
        // thread.
        waitFor(() -> player.playQueue.size() == verses);

        // The queue holds the chapter's joined files and starts at the tapped verse
        Player exo = player.player;
        assertEquals(verses, exo.getMediaItemCount());
        assertEquals("a2", exo.getCurrentMediaItem().mediaId);
        assertTrue(exo.getPlayWhenReady());
        assertTrue(exo.getPlaybackState() != Player.STATE_IDLE);
        assertEquals(PlayerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Running onStartCommand by hand lets the service post its foreground notification, whose
        // title is checked next.
        service.startCommand(0, 1);
        assertEquals("Mbivilia Audio", shadowOf(service.get()).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));
        File joined = new File(app.getFilesDir(), "a2.axb");
        // The joined file is the two halves back to back: the clip for id 2 and the clip for 2 +
        // 31102 = 31104, the second half's id.
        assertEquals(AudioDownloader.part(app, 2).length() + AudioDownloader.part(app, 2 + 31102).length(), joined.length());

        // It plays under Robolectric as far as the clock lets it, with the progress ticks on the bar
        waitFor(() -> exo.isPlaying() && player.binding.seekBar.getMax() > 0);
        // The title is the audio row's title of the playing verse.
        assertEquals("Genesis 1:2", player.binding.title.getText().toString());
        player.binding.seekBar.setProgress(player.binding.seekBar.getMax() / 2);
        // setProgress does not end a touch, so the listener's onStopTrackingTouch is called by
        // hand; the player must then sit at the bar's value, which makes the bar's unit
        // milliseconds.
        shadowOf(player.binding.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(player.binding.seekBar);
        assertEquals(player.binding.seekBar.getMax() / 2, exo.getCurrentPosition());
        player.binding.nextButton.performClick();
        // Next moves from the tapped index 1 to 2; previous brings it back to 1.
        assertEquals(2, exo.getCurrentMediaItemIndex());
        player.binding.previousButton.performClick();
        assertEquals(1, exo.getCurrentMediaItemIndex());
        // The player has to be playing again before the pause, so the click is checked against a
        // playing player.
        waitFor(exo::isPlaying);
        player.binding.playPauseButton.performClick();
        assertFalse(exo.getPlayWhenReady());
        player.binding.stopButton.performClick();
        // The toast text starts with a space.
        assertEquals(" Player Stopped", ShadowToast.getTextOfLatestToast());
        assertEquals(Player.STATE_IDLE, exo.getPlaybackState());
        // Joining a chapter again writes it afresh
        player.copyChapterFiles("a2");
        // The length equals the two halves again, not twice that, so the earlier file is
        // overwritten, not appended to.
        assertEquals(AudioDownloader.part(app, 2).length() + AudioDownloader.part(app, 2 + 31102).length(), joined.length());
        // The stopped service lets go of its player when it ends
        service.destroy();
        assertNull(service.get().player);
    }

    @Test
    public void deleteChapterAudio() {
        download(new Intent(app, DownloadAll.class).putExtra("bookId", 1).putExtra("CHAPTER_NUM", 1).putExtra("DOWNLOAD_MODE", 1));
        MusicPlayerActivity player = openPlayer(genesis1());
        // The delete item is sent straight to the menu handler; the test waits until the screen
        // finishes before checking the toast and both downloaded flags.
        player.onOptionsItemSelected(new RoboMenuItem(R.id.delete_chapter));
        waitFor(player::isFinishing);
        assertEquals("Chapter Audio Deleted", ShadowToast.getTextOfLatestToast());
        assertFalse(AudioDownloader.isDownloaded(app, 1));
        assertFalse(VerseRepository.findAudioTrack(1).getDownloaded());
    }

    @Test
    public void failedDownloadSaysSoAndOffersItAgain() {
        // With the server stopped every request fails, so the download has to end in its error
        // path.
        server.stop();
        DownloadAll screen = download(new Intent(app, DownloadAll.class).putExtra("bookId", 1).putExtra("CHAPTER_NUM", 1).putExtra("DOWNLOAD_MODE", 1));
        assertEquals("An Error Occurred While downloading", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // The button goes back to "Download", so the user can try again from the same screen.
        assertEquals("Download", ((Button) screen.binding.bodyText).getText().toString());
        assertFalse(AudioDownloader.isDownloaded(app, 1));
    }

    @Test
    public void pastTheTrialAVerseShowsTheAccountSheetWhoseAdGivesTime() {
        trial(false);
        MusicPlayerActivity player = openPlayer(genesis1());
        tap(player, 0);
        // With the trial over, the tap shows the account sheet and starts no download screen.
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertNull(shadowOf(player).getNextStartedActivityForResult());

        // The rewarded ad of the sheet: the ad stand-in delivers one when the test asks it to
        RewardedInterstitialAd.fillNextAds(1);
        sheet.findViewById(R.id.crd_ad).performClick();
        idle();
        // The reward counts as premium time for the player.
        assertTrue(AppUtils.isPremium(player));
        // The ad count is set back to 0 for the tests that follow.
        RewardedInterstitialAd.fillNextAds(0);
    }
}
