/*
 * Click handler for two share options of the chapter sheet. Code 0 needs a network: it shows a
 * loading dialog, loads a rewarded interstitial ad reported to a ChapterAdListener, and closes the
 * sheet. Any other code opens ShareImageActivity with the activity's verse HTML and closes the
 * sheet.
 */
package app.listeners3;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.facebook.ads.RewardedInterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obsavan.mbivilia.core.ChapterActivity;
import com.obsavan.mbivilia.core.ShareImageActivity;

import app.bible.util.AppUtils;

public final class ShareDialogListener implements View.OnClickListener {
    public final int action;
    public final ChapterActivity activity;
    public final BottomSheetDialog dialog;

    public ShareDialogListener(ChapterActivity chapterActivity, BottomSheetDialog bottomSheetDialog, int i) {
        this.action = i;
        this.activity = chapterActivity;
        this.dialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ChapterActivity activity = this.activity;
                if (AppUtils.isNetworkAvailable(activity)) {
                    activity.showLoadingDialog();
                    RewardedInterstitialAd rewardedInterstitialAd = new RewardedInterstitialAd(activity, "YOUR_PLACEMENT_ID");
                    // Stored on the activity so the ad object stays referenced after this method
                    // returns.
                    activity.rewardedAd = rewardedInterstitialAd;
                    ChapterAdListener adListener = new ChapterAdListener(activity);

                    rewardedInterstitialAd.loadAd(rewardedInterstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
                    this.dialog.dismiss();
                    return;
                }
                // Without a network only a toast appears, and the sheet stays open.
                Toast.makeText(activity, "Turn on internet", Toast.LENGTH_SHORT).show();
                return;
            default:
                ChapterActivity activity2 = this.activity;
                Intent intent = new Intent(activity2, ShareImageActivity.class);
                // The HTML is built at click time, so it reflects the selection as it is then.
                intent.putExtra("Verses", activity2.buildVerseHtml());
                activity2.startActivity(intent);
                this.dialog.dismiss();
                return;
        }
    }
}
