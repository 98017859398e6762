/*
 * Handles a button on a bottom sheet by kind: target is the screen that showed the sheet, and
 * sheet is the sheet to close. Cases that open another screen start it and then dismiss the sheet.
 * The ad case dismisses the sheet only once an ad load has begun. Kinds without a case do nothing.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.facebook.ads.RewardedInterstitialAd;
import com.google.android.gms.internal.firebase_auth_api.z2_2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obsavan.mbivilia.core.ActivityNote;
import com.obsavan.mbivilia.core.NewSmartNote;
import com.obsavan.mbivilia.core.Welcome;
import com.obsavan.mbivilia.payments.PayDetail;

import app.bible.util.AppUtils;
import app.listeners3.NoteRewardAdListener;
import dialogs.ConfirmDialogBuilder;

/**
 * A button of one of the app's bottom sheets, chosen by kind; target is the screen that showed the
 * sheet: 0 the audio player's "pay" card, 1 the note screen's "watch an ad" card, 3 Welcome's "new note" item. Each other kind gets its own case.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Object target;
    public final BottomSheetDialog sheet;
    public final int kind;

    public DialogClickListener(Object target, BottomSheetDialog sheet, int kind) {
        this.target = target;
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // The player's pay card: the prices screen
                Context context = (Context) target;
                Intent intent = new Intent(context, PayDetail.class);
                // CLEAR_TOP brings back a PayDetail already in the back stack and finishes the
                // screens above it, instead of stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                sheet.dismiss();
                break;
            }
            case 1: {
                ActivityNote activity = (ActivityNote) target;
                // Without a connection no ad is asked for and the sheet stays open
                if (AppUtils.isNetworkAvailable(activity)) {
                    ConfirmDialogBuilder builder = new ConfirmDialogBuilder(activity);
                    // The dialog's view comes from z2_2.a over the activity's inflater, and the
                    // built dialog is kept in the activity's dialog field.
                    builder.setView(z2_2.a(activity.getLayoutInflater()).j);
                    activity.dialog = builder.a();
                    // The ad is stored on the activity so it outlives this click. Its load starts
                    // with a NoteRewardAdListener bound to the same activity.
                    activity.rewardedAd = new RewardedInterstitialAd(activity, "YOUR_PLACEMENT_ID");
                    activity.rewardedAd.loadAd(activity.rewardedAd.buildLoadAdConfig().withAdListener(new NoteRewardAdListener(activity)).build());
                    sheet.dismiss();
                } else {
                    // The sheet stays open, so the user can tap again after connecting.
                    Toast.makeText(activity, "Turn on internet", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 3: {
                // Welcome's FAB sheet "new note": opens an empty note, as the Notes tab's last slot does.
                Welcome welcome = (Welcome) target;
                Intent intent = new Intent(welcome, NewSmartNote.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                welcome.startActivity(intent);
                sheet.dismiss();
                break;
            }
        }
    }
}
