/*
 * Drives ChapterActivity through Robolectric the way a reader would, after each test's setup has
 * rerun the first-start import so the sample versions are present. The static helpers open, loaded
 * and trialOver are also used by FirstStartTest. open builds the activity from three intent extras
 * and then calls loaded, which polls the progress bar while idling the main looper, because the
 * verse load finishes off the main thread. Each test then presses binding buttons and checks the
 * selection adapter, the clipboard, the intents started, or rows saved in the store.
 */
package com.obsavan.mbivilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.n_2;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.RewardedInterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obsavan.mbivilia.core.ActOnVerse;
import com.obsavan.mbivilia.core.ChapterActivity;
import com.obsavan.mbivilia.core.FontSettings;
import com.obsavan.mbivilia.core.ShareImageActivity;
import com.obsavan.mbivilia.core.ShareSimpleImageActivity;
import com.obsavan.mbivilia.models.ObHistoryItem;
import com.obsavan.mbivilia.user_models.ObHighlight;
import com.obsavan.mbivilia.user_models.ObNewFavorite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import app.bible.util.AppUtils;
import app.bible.verses.VerseRef;
import app.bible.verses.VerseRepository;

/**
 * Reading a chapter as a user does, on the sample Bible that the app's own first start installs
 * (KAM and SWA), during the trial that first start grants and past it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterTest {

    @Before
    public void data() {
        // Every test starts from a freshly imported Bible with setup marked complete.
        // runFirstStart empties the Bible boxes first, so rows left by earlier tests in the same
        // JVM do not inflate the counts checked here.
        FirstStartTest.runFirstStart().continueButton.performClick();
    }

    /** Moves the end of the app's trial (AD_BILL) into the past. */
    static void trialOver() {
        // AD_BILL is stored as a string of epoch milliseconds, and now minus one second makes the
        // end already passed. commit writes synchronously, so the next activity built already sees
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("themesdata", Context.MODE_PRIVATE)
                .edit().putString("AD_BILL", "" + (System.currentTimeMillis() - 1000L)).commit();
    }

    /**
     * Builds and sets up ChapterActivity from the book number, chapter number and version code put
     * in the intent, then blocks until the verses are shown. For example, open(3, 3, "KAM") gives
     * the chapter whose adapter is expected to hold 17 rows.
     */
    static ChapterActivity open(int book, int chapter, String version) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterActivity.class);
        intent.putExtra("bookId", book);
        intent.putExtra("CHAPTER_NUM", chapter);
        intent.putExtra("BIBLE_VERSION", version);
        ChapterActivity activity = Robolectric.buildActivity(ChapterActivity.class, intent).setup().get();
        loaded(activity);
        return activity;
    }

    /** Lets the background load finish and its result reach the screen. */
    static void loaded(ChapterActivity activity) {
        // Polls at most 500 times with a 10 ms sleep, about five seconds. Each pass idles the main
        // looper so results posted from the background thread are applied, and the loop ends early
        // once the bar is no longer visible.
        for (int i = 0; i < 500 && activity.viewBinding.progressBar.getVisibility() == View.VISIBLE; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test outright if the bar is still showing after the limit. The last idle runs
        // anything posted after the bar was hidden, before the caller reads rows.
        assertEquals(View.GONE, activity.viewBinding.progressBar.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String firstRowText(ChapterActivity activity) {
        // Reads the verse_text view of the first child the RecyclerView has laid out, so it needs
        // a loaded, laid-out list; getChildAt(0) gives null before that.
        return ((TextView) activity.viewBinding.list.getChildAt(0).findViewById(R.id.verse_text)).getText().toString();
    }

    @Test
    public void readsLeviticusAndJohnInTwoVersions() {
        ChapterActivity leviticus = open(3, 3, "KAM");
        List<VerseRef> kam = VerseRepository.listVersesInChapter("KAM", 3, 3);
        assertEquals(17, leviticus.selection.getItemCount());
        // Stored KAM text only matches the row after AppUtils.decodeText with the version code and
        // a trim, which is the form the row displays.
        assertEquals(AppUtils.decodeText(kam.get(0).getVerseText(), "KAM").trim(), firstRowText(leviticus));

        // The version sheet lists the installed codes; during the trial the chapter reloads in the one tapped.
        leviticus.viewBinding.versionLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tags = leviticus.versionDialog.findViewById(R.id.rcl_items);
        assertEquals(3, tags.getAdapter().getItemCount());
        // Index 1 is the chip expected to switch to SWA. The tap reloads the chapter, so loaded
        // must run before the spinner text and rows are read.
        tags.getChildAt(1).findViewById(R.id.chip).performClick();
        loaded(leviticus);
        assertEquals("SWA", leviticus.viewBinding.defSpinner.getText().toString());
        assertEquals(17, leviticus.selection.getItemCount());
        // This first-row text belongs to the SWA sample, which proves the rows now come from the
        // other version while the count stays 17.
        assertEquals("Mstari 3:3:1.", firstRowText(leviticus));

        // Calls the menu handler directly with a RoboMenuItem carrying keep_light instead of
        // inflating the menu. The result is read as FLAG_KEEP_SCREEN_ON in the window attributes.
        leviticus.onOptionsItemSelected(new RoboMenuItem(R.id.keep_light));
        assertTrue((leviticus.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        ChapterActivity john = open(43, 3, "SWA");
        // The expected row count comes from the repository rather than a fixed number, so it holds
        // for whatever the SWA sample holds for John 3.
        assertEquals(VerseRepository.listVersesInChapter("SWA", 43, 3).size(), john.selection.getItemCount());
        assertEquals("Chapter 3 [SWA]", john.viewBinding.toolbar.getSubtitle().toString());
    }

    @Test
    public void crossesBookBoundariesAndStopsAtTheBeginning() {
        ChapterActivity chapter = open(2, 1, "KAM");
        chapter.viewBinding.backButton.performClick();
        loaded(chapter);
        // Back from Exodus 1 lands on Genesis 50, so the back button crosses into the previous
        // book's last chapter instead of stopping.
        assertEquals(1, chapter.bookId);
        assertEquals(50, chapter.chapterNum);
        // The visit saved on the way holds the chapter that was read, under its own label.
        List<ObHistoryItem> visits = n_2.j.boxFor(ObHistoryItem.class).getAll();
        // The newest visit is taken as the last element of getAll. Its label and verse id both
        // point to Exodus, so the visit records the chapter that was left, not the one arrived at.
        ObHistoryItem visit = visits.get(visits.size() - 1);
        assertTrue(visit.getBookName(), visit.getBookName().startsWith("Exodus 1: "));
        assertEquals(2, VerseRepository.getVerseById(visit.getVerseId(), "KAM").getBookId());

        // Forward from Genesis 50 crosses the boundary again, back to Exodus 1.
        chapter.viewBinding.forwardButton.performClick();
        loaded(chapter);
        assertEquals(2, chapter.bookId);
        assertEquals(1, chapter.chapterNum);

        ChapterActivity first = open(1, 1, "KAM");
        // At Genesis 1 the back button only shows a toast and leaves the chapter as it is, so no
        // loaded call is needed.
        first.viewBinding.backButton.performClick();
        assertEquals("Beginning", ShadowToast.getTextOfLatestToast());
        assertEquals(1, first.chapterNum);
    }

    @Test
    public void selectedVersesAreCopiedFavouredHighlightedAndBookmarkedDuringTheTrial() {
        ChapterActivity chapter = open(1, 1, "KAM");
        // Long-pressing the first row, called directly with zeros, selects it and shows the
        // selection menu that the copy, share and favourite buttons below act on.
        chapter.onItemLongClick(0, 0);
        assertEquals(View.VISIBLE, chapter.viewBinding.selectMenu.getVisibility());

        chapter.viewBinding.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) chapter.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copied text opens with a header of book, chapter and version in brackets.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("Genesis 1 [KAM]"));

        chapter.viewBinding.shareButton.performClick();
        // Choosing the image option starts ShareSimpleImageActivity. Its Verses extra holds the
        // selection as HTML with a bold reference header.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_as_image).performClick();
        Intent image = shadowOf(chapter).getNextStartedActivity();
        assertEquals(ShareSimpleImageActivity.class.getName(), image.getComponent().getClassName());
        assertTrue(image.getStringExtra("Verses").startsWith("<b>Genesis 1:1[KAM]</b>"));
        chapter.viewBinding.shareButton.performClick();
        // A second share, through export_bookmarks, opens another dialog that contains a my_list
        // view.
        ShadowDialog.getLatestDialog().findViewById(R.id.export_bookmarks).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.my_list));

        chapter.viewBinding.favoriteButton.performClick();
        // fav3Button saves the favourite with colour #007717. The adapter's favorites map, keyed
        // by verse id, is updated at once without a reload.
        chapter.viewBinding.fav3Button.performClick();
        int verseId = chapter.selection.getVerse(0).getVerseId();
        ObNewFavorite favorite = AppUtils.findFavoriteByVerse(verseId);
        assertTrue(favorite.isFavorite());
        assertEquals("#007717", favorite.getColor());
        assertTrue(chapter.selection.favorites.containsKey(verseId));
        chapter.onItemLongClick(0, 0);
        // The verse is long-pressed again before the delete. Afterwards the favourite row can
        // still be found with its flag off, since findFavoriteByVerse returns it rather than null.
        chapter.viewBinding.fevDelButton.performClick();
        assertFalse(AppUtils.findFavoriteByVerse(verseId).isFavorite());
        assertFalse(chapter.selection.favorites.containsKey(verseId));

        chapter.onItemLongClick(0, 0);
        chapter.viewBinding.highlightButton.performClick();
        // Highlight is not applied in place. It starts ActOnVerse for a result, with the verse id
        // in VERSE_NUM and VS_ACTION 0, while the bookmark below uses the same activity with
        // VS_ACTION 1.
        Intent highlight = shadowOf(chapter).getNextStartedActivityForResult().intent;
        assertEquals(ActOnVerse.class.getName(), highlight.getComponent().getClassName());
        assertEquals(verseId, highlight.getIntExtra("VERSE_NUM", 0));
        assertEquals(0, highlight.getIntExtra("VS_ACTION", -1));

        chapter.viewBinding.bookmarkButton.performClick();
        Intent bookmark = shadowOf(chapter).getNextStartedActivityForResult().intent;
        assertEquals(1, bookmark.getIntExtra("VS_ACTION", -1));
    }

    @Test
    public void pastTheTrialAnUnpaidUserGetsTheAccountSheet() {
        // trialOver runs before open, so the activity starts with the trial already ended.
        trialOver();
        ChapterActivity chapter = open(1, 1, "KAM");
        ClipboardManager clipboard = (ClipboardManager) chapter.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is seeded so that finding the same text afterwards proves the copy was
        // refused while the account sheet with crd_pay was shown instead.
        clipboard.setText("before");
        chapter.onItemLongClick(0, 0);
        chapter.viewBinding.copyButton.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
        assertNotNull(sheet.findViewById(R.id.crd_pay));
        assertEquals("before", clipboard.getText().toString());

        sheet.dismiss();
        // Share is gated in the same way and shows the sheet again after the first was dismissed.
        chapter.viewBinding.shareButton.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotNull(again.findViewById(R.id.crd_pay));

        // A rewarded ad watched from the sheet gives a few minutes of access.
        RewardedInterstitialAd.fillNextAds(1);
        // An ad is queued before the tap. The idle lets the reward run on the main looper, after
        // which isPremium holds and the same copy now reaches the clipboard.
        again.findViewById(R.id.crd_ad).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppUtils.isPremium(chapter));
        chapter.viewBinding.copyButton.performClick();
        assertTrue(clipboard.getText().toString().startsWith("Genesis 1 [KAM]"));
    }

    @Test
    public void highlightAndBookmarkAreSavedAndShownInTheChapter() {
        ChapterActivity chapter = open(1, 1, "KAM");
        chapter.onItemLongClick(0, 0);
        chapter.viewBinding.highlightButton.performClick();
        // The request is kept because its intent starts ActOnVerse below and is handed back
        // through receiveResult, as the system would do.
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(chapter).getNextStartedActivityForResult();

        ActOnVerse act = Robolectric.buildActivity(ActOnVerse.class, request.intent).setup().get();
        assertEquals("Genesis 1:1 [KAM]", act.binding.toolbar.getTitle().toString());
        act.findViewById(R.id.act_back2).performClick();
        act.findViewById(R.id.act_save).performClick();
        // After act_back2 then act_save, ActOnVerse finishes with code 246 and stores the verse
        // text with an inline background-color #FCB5E4.
        assertEquals(246, shadowOf(act).getResultCode());
        int verseId = request.intent.getIntExtra("VERSE_NUM", 0);
        // Highlights are keyed by verse id followed by the version code, and the chapter's
        // highlights map uses the same key.
        ObHighlight saved = AppUtils.findHighlightByHid(verseId + "KAM");
        assertTrue(saved.getVerseText(), saved.getVerseText().contains("background-color:#FCB5E4"));

        shadowOf(chapter).receiveResult(request.intent, 246, shadowOf(act).getResultIntent());
        // Receiving the result makes the chapter reload, so loaded waits before the map is
        // checked.
        loaded(chapter);
        assertTrue(chapter.highlights.containsKey(verseId + "KAM"));

        chapter.onItemLongClick(0, 0);
        chapter.viewBinding.bookmarkButton.performClick();
        request = shadowOf(chapter).getNextStartedActivityForResult();
        ActOnVerse mark = Robolectric.buildActivity(ActOnVerse.class, request.intent).setup().get();
        mark.binding.commentInput.setText("Creation");
        mark.findViewById(R.id.act_save).performClick();
        assertEquals(247, shadowOf(mark).getResultCode());
        shadowOf(chapter).receiveResult(request.intent, 247, shadowOf(mark).getResultIntent());
        loaded(chapter);
        // The bookmark path finishes with 247. After the reload, bookmarkMap, keyed by verse id
        // alone, holds the typed comment.
        assertEquals("Creation", chapter.bookmarkMap.get(verseId).getComment());
    }

    @Test
    public void fontChangeIsSavedAndReturned() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FontSettings.class).putExtra("AREA", 0);
        FontSettings fonts = Robolectric.buildActivity(FontSettings.class, intent).setup().get();
        fonts.findViewById(R.id.font_3).performClick();
        // Slider value 8 is stored as size 22 in State, so the value is converted before saving.
        // font_3 is stored as index 3, and the result intent's AREA becomes the string FONT.
        fonts.binding.sizeSlider.setValue(8);
        fonts.findViewById(R.id.font_save).performClick();
        assertEquals(248, shadowOf(fonts).getResultCode());
        assertEquals("FONT", shadowOf(fonts).getResultIntent().getStringExtra("AREA"));
        android.content.SharedPreferences state = fonts.getSharedPreferences("State", Context.MODE_PRIVATE);
        assertEquals(3, state.getInt(fonts.getString(R.string.prefs_verse_font), 0));
        assertEquals(22f, state.getFloat(fonts.getString(R.string.prefs_verse_font_size), 0f), 0.01);
    }

    @Test
    public void bothShareImagesAreSaved() {
        ChapterActivity chapter = open(43, 3, "KAM");
        chapter.onItemLongClick(0, 0);
        // buildVerseHtml reads the current selection, so the long-press has to come first. Write
        // permission is granted before either save.
        String html = chapter.buildVerseHtml();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File pictures = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        Intent simple = new Intent(chapter, ShareSimpleImageActivity.class).putExtra("Verses", html);
        ShareSimpleImageActivity card = Robolectric.buildActivity(ShareSimpleImageActivity.class, simple).setup().get();
        card.findViewById(R.id.simple_font5).performClick();
        // assertSame requires the very Typeface object the activity set on verseText, not merely
        // an equal one.
        assertSame(ResourcesCompat.getFont(card, R.font.font5), card.binding.verseText.getTypeface());
        card.findViewById(R.id.simple_bold).performClick();
        assertTrue(card.isBold);
        card.findViewById(R.id.simple_save).performClick();

        Intent advanced = new Intent(chapter, ShareImageActivity.class).putExtra("Verses", html);
        ShareImageActivity image = Robolectric.buildActivity(ShareImageActivity.class, advanced).setup().get();
        image.findViewById(R.id.image_style3).performClick();
        assertEquals(3, image.styleIndex);
        image.findViewById(R.id.image_save).performClick();
        // Both activities save into the app's external Pictures directory. Two files means each
        // save wrote exactly one image, which holds only if the directory starts empty.
        assertEquals(2, pictures.listFiles().length);
        assertFalse(html.isEmpty());
    }
}
