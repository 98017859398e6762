/*
 * Opens the book and chapter passed as extras and loads its verses on a background thread, showing
 * a progress bar meanwhile. Every button sends its tap to one of four listener classes with an int
 * kind, each given this activity. A rewarded ad is loaded at creation; once navigationFlag is 1,
 * every loadChapter shows it, until the ad's callbacks reach onAdFinished and reset the flag. Long
 * presses on verses are turned into the restricted-action toast.
 */
package com.obsavan.mbivilia.others;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.RewardedInterstitialAd;
import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.models.ObBook;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import app.bible.verses.VerseRef;
import app.bible.verses.VerseRepository;
import app.support.BaseActivity;
import app.support.DispatchTask;
import app.ui.actions.FreeChapterAdListener;
import app.ui.actions.FreeChapterClickListener;
import app.ui.actions.FreeChapterLoadListener;
import app.ui.actions.FreeChapterNavListener;
import app.ui.actions.FreeChapterReloadListener;
import app.zennolix.ChapterClickListener;

/**
 * Signed-out reader: one KAM chapter at a time with previous / next. Every other reading action
 * is refused with a prompt to sign up.
 */
public class FreeChapter extends BaseActivity implements ChapterClickListener {
    public static int status = 0;
    public static final int UNUSED_CONSTANT = 0;

    /**
     * Missing extras leave book 1, chapter 1.
     */
    public int bookNumber = 1;
    public int chapterNumber = 1;
    public ObBook currentBook;
    /** 1 once the reader has moved to another chapter. */
    public int navigationFlag = 0;
    public ArrayList<VerseRef> verses = new ArrayList<>();
    /** Shown on a chapter move while navigationFlag is set; its end clears the flag. */
    public RewardedInterstitialAd rewardedAd;

    public Toolbar toolbar;
    public RecyclerView list;
    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_chapter);
        toolbar = findViewById(R.id.tlb_free_chapter);
        list = findViewById(R.id.list);
        progressBar = findViewById(R.id.progressBar);

        bookNumber = getIntent().getIntExtra("bookId", 1);
        chapterNumber = getIntent().getIntExtra("CHAPTER_NUM", 1);
        // Fetched once, for the book given at creation.
        currentBook = VerseRepository.getBook(bookNumber);

        toolbar.setNavigationOnClickListener(new FreeChapterClickListener(this, 0));
        findViewById(R.id.btm_highlight).setOnClickListener(new FreeChapterClickListener(this, 1));
        findViewById(R.id.btm_bookmark).setOnClickListener(new FreeChapterClickListener(this, 2));
        findViewById(R.id.btm_favorite).setOnClickListener(new FreeChapterClickListener(this, 3));
        findViewById(R.id.btn_sign_up).setOnClickListener(new FreeChapterClickListener(this, 4));
        findViewById(R.id.btm_back).setOnClickListener(new FreeChapterNavListener(this, 0));
        findViewById(R.id.btm_forward).setOnClickListener(new FreeChapterNavListener(this, 1));
        findViewById(R.id.btm_history).setOnClickListener(new FreeChapterNavListener(this, 2));
        findViewById(R.id.btm_notes).setOnClickListener(new FreeChapterNavListener(this, 3));
        findViewById(R.id.btm_share).setOnClickListener(new FreeChapterLoadListener(this, 0));
        findViewById(R.id.btm_copy).setOnClickListener(new FreeChapterLoadListener(this, 1));
        findViewById(R.id.btm_add_to_note).setOnClickListener(new FreeChapterLoadListener(this, 2));
        findViewById(R.id.change_font).setOnClickListener(new FreeChapterReloadListener(this, 0));
        findViewById(R.id.ln_version).setOnClickListener(new FreeChapterReloadListener(this, 1));
        findViewById(R.id.fab_play_audio).setOnClickListener(new FreeChapterReloadListener(this, 2));

        rewardedAd = new RewardedInterstitialAd(this, "YOUR_PLACEMENT_ID");
        // The ad is loaded once here; FreeChapterAdListener receives its callbacks.
        rewardedAd.loadAd(rewardedAd.buildLoadAdConfig().withAdListener(new FreeChapterAdListener(this)).build());
        // Called last because it uses progressBar and rewardedAd, which must already be set.
        loadChapter();
    }

    @Override
    protected void onDestroy() {
        // Releases the ad before the screen goes away.
        rewardedAd.destroy();
        super.onDestroy();
    }

    /** Loads bookNumber:chapterNumber off the UI thread; d1_2(15) shows it. */
    public final void loadChapter() {
        // The bar is shown before the background load starts.
        progressBar.setVisibility(View.VISIBLE);
        // The first load shows no ad because the flag starts at 0; after a move it is 1, and each
        // load shows the ad until onAdFinished clears it.
        if (navigationFlag == 1) {
            rewardedAd.show(rewardedAd.buildShowAdConfig().withAppOrientation(-1).build());
        }
        // DispatchTask kind 16 runs on a new single thread and gets a main-looper handler, so its
        // result can reach the UI thread.
        Executors.newSingleThreadExecutor().execute(
                new DispatchTask(this, 16, new Handler(Looper.getMainLooper())));
    }

    public final void onRestrictedAction() {
        // A short toast with home_free_restricted.
        Toast.makeText(this, R.string.home_free_restricted, Toast.LENGTH_SHORT).show();
    }

    /** The ad callbacks end here (click, completion and close). */
    public static void onAdFinished(FreeChapter chapter) {
        // Static and handed the activity, so ad callbacks can reset it; with the flag at 0, the
        // next loadChapter shows no ad.
        chapter.navigationFlag = 0;
    }

    /**
     * Plain taps on verses do nothing here.
     */
    @Override
    public void onItemClick(String tag, int code, int pos) {
    }

    /** Selecting verses leads to the restricted actions. */
    @Override
    public boolean onItemLongClick(int code, int pos) {
        // Returning true consumes the long press, so nothing else acts on it.
        onRestrictedAction();
        return true;
    }
}
