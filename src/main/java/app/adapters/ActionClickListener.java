/*
 * Routes a single click to one of five actions chosen by the integer code given at construction,
 * casting target and data to the types that code expects. Code 0 opens the chapter screen at the
 * verse of a history entry. Codes 1 and 3 start loading a rewarded interstitial ad when a network
 * is available. Code 2 opens the payment details screen, and any other code opens the version
 * manager. For codes 1 to 3 and the default case, data is a bottom sheet that is dismissed once
 * the action has started, unless codes 1 or 3 find no network.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.facebook.ads.RewardedInterstitialAd;
import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.audio2.MusicPlayerActivity;
import com.obsavan.mbivilia.core.ActivityNote;
import com.obsavan.mbivilia.core.ChapterActivity;
import com.obsavan.mbivilia.core.NotesActivity;
import com.obsavan.mbivilia.core.VersionManager;
import com.obsavan.mbivilia.core.Welcome;
import com.obsavan.mbivilia.models.ObHistoryItem;
import com.obsavan.mbivilia.payments.PayDetail;

import dialogs.ConfirmDialogBuilder;
import app.listeners3.NotesAdListener;
import app.listeners.RewardedAdListener;
import app.bible.util.AppUtils;
import app.bible.verses.VerseRef;
import app.bible.verses.VerseRepository;

/**
 * Callers must pair each action code with the matching target and data types; a mismatch is not
 * caught at construction and fails with ClassCastException when the view is clicked.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object data;

    public ActionClickListener(Object target, int action, Object data) {
        this.action = action;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                final HistoryAdapter h = (HistoryAdapter) target;
                final ObHistoryItem historyItem = (ObHistoryItem) data;
                int verseId = historyItem.getVerseId();

                // The verse is resolved in the currently selected version, read from the "State"
                // preferences, and "KAM" is used when no version has been saved yet.
                SharedPreferences sharedPreferences = h.context.getSharedPreferences("State", Context.MODE_PRIVATE);
                String dbCode = sharedPreferences.getString(h.context.getResources().getString(R.string.prefs_cur_version), "KAM");

                VerseRef verseByGlid = VerseRepository.getVerseById(verseId, dbCode);
                Intent intent = new Intent(h.context, ChapterActivity.class);
                // CLEAR_TOP brings an existing ChapterActivity in the task back to the top and
                // closes the activities above it, instead of stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The history entry holds only a verse id, so book, chapter and verse numbers are
                // taken from the looked-up verse and passed as extras for ChapterActivity to
                // locate it.
                intent.putExtra("bookId", verseByGlid.getBookId());
                intent.putExtra("CHAPTER_NUM", verseByGlid.getChapterNumber());
                intent.putExtra("VERSE_NUM", verseByGlid.getVerseNumber());
                h.context.startActivity(intent);
                break;
            }
            case 1: {
                MusicPlayerActivity m = (MusicPlayerActivity) target;
                com.google.android.material.bottomsheet.BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) data;
                if (AppUtils.isNetworkAvailable(m)) {

                    // Progress dialog shown while the ad loads
                    ConfirmDialogBuilder builder = new ConfirmDialogBuilder(m);
                    builder.setView(View.inflate(m, R.layout.custom_progress, null));
                    // The progress dialog is stored on the activity rather than shown here.
                    m.progressDialog = builder.create();

                    // Each click creates a new ad object that replaces any earlier one held by the
                    // activity, and the listener built from the activity is attached to this load.
                    m.interstitialAd = new RewardedInterstitialAd(m, "YOUR_PLACEMENT_ID");
                    // Listener for the rewarded interstitial ad
                    RewardedAdListener interstitialAdListener = new RewardedAdListener(m);

                    // Load a new rewarded interstitial ad
                    m.interstitialAd.loadAd(m.interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                    // The sheet closes only after the load request has started; without a network
                    // it stays open behind the toast, so the user can retry.
                    dialog.dismiss();

                } else {
                    Toast.makeText(m, "Turn on internet", Toast.LENGTH_SHORT).show();
                }

                break;
            }
            case 2: {
                ActivityNote a = (ActivityNote) target;
                com.google.android.material.bottomsheet.BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) data;
                // CLEAR_TOP brings an existing PayDetail in the task back to the top instead of
                // starting a second one.
                Intent intent = new Intent(a, PayDetail.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                a.startActivity(intent);
                dialog.dismiss();
                break;
            }
            case 3: {
                NotesActivity n = (NotesActivity) target;
                com.google.android.material.bottomsheet.BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) data;
                if (AppUtils.isNetworkAvailable(n)) {

                    // The activity's own preparation runs before a new ad object replaces any
                    // earlier one stored on it.
                    n.prepareForAd();

                    n.interstitialAd = new RewardedInterstitialAd(n, "YOUR_PLACEMENT_ID");
                    // Listener for the rewarded interstitial ad
                    NotesAdListener interstitialAdListener = new NotesAdListener(n);

                    // Load a new rewarded interstitial ad
                    n.interstitialAd.loadAd(n.interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                    dialog.dismiss();
                } else {
                    Toast.makeText(n, "Turn on internet", Toast.LENGTH_SHORT).show();
                }

                break;
            }

            default: {
                // Every code other than 0 to 3 lands here, so target must be a Welcome and data a
                // bottom sheet dialog.
                Welcome w = (Welcome) target;
                com.google.android.material.bottomsheet.BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) data;
                Intent intent;
                intent = new Intent(w, VersionManager.class);
                w.startActivity(intent);
                dialog.dismiss();
                break;
            }
        }
    }
}
