/*
 * Handles clicks from several screens with one listener class; the action code given at
 * construction decides how target and payload are cast and what happens. Code 0 expects a
 * DevotionalAdapter and an ObDevotional and opens that day's reading. Codes 1 to 3, and any other
 * value, expect an activity plus the BottomSheetDialog the click came from, and dismiss that
 * dialog after acting. Instances hold no mutable state, so one object can serve repeated clicks.
 */
package app.adapters;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.activity.n_2;

import app.listeners3.PaymentRefreshCallback;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obsavan.mbivilia.audio2.MusicPlayerActivity;
import com.obsavan.mbivilia.core.ActivityNote;
import com.obsavan.mbivilia.core.DailyBread;
import com.obsavan.mbivilia.core.NotesActivity;
import com.obsavan.mbivilia.core.Welcome;
import com.obsavan.mbivilia.payments.PayDetail;
import com.obsavan.mbivilia.payments.TokenActivation;
import com.obsavan.mbivilia.user_models.ObDevotional;

public final class ActionClickListener2 implements View.OnClickListener {
    public final Object payload;
    public final Object target;

    public final int action;

    /**
     * The action code must match the runtime types of target and payload, because onClick casts
     * both without checks; a mismatch fails with ClassCastException at click time, not here.
     */
    public ActionClickListener2(final Object target, final int action, final Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override public void onClick(final View v) {
        int action = this.action;
        Object payload = this.payload;
        Object ref = this.target;
        switch (action) {
            case 0:
                DevotionalAdapter devotionalAdapter = (DevotionalAdapter)ref;
                ObDevotional selected = (ObDevotional)payload;
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing DailyBread instance forward instead
                // of stacking another one; the selected devotional's day goes along as the
                // BREAD_DAY extra.
                Intent intent = new Intent(devotionalAdapter.context, DailyBread.class);
                intent.putExtra("BREAD_DAY", selected.getDevotionalDay());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                devotionalAdapter.context.startActivity(intent);
                break;
            case 1:
                final MusicPlayerActivity musicPlayerActivity = (MusicPlayerActivity)ref;
                BottomSheetDialog dialog = (BottomSheetDialog)payload;

                final Intent subscribe = new Intent(musicPlayerActivity, TokenActivation.class);
                subscribe.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                musicPlayerActivity.startActivity(subscribe);
                dialog.dismiss();
                break;

            case 2:
                ActivityNote activityNote = (ActivityNote)ref;
                BottomSheetDialog dialog2 = (BottomSheetDialog)payload;

                // The refresh request is registered only when this id is non-empty, yet the toast
                // is shown in both cases.
                String pid = n_2.I();
                Toast.makeText(activityNote, "Refreshing Silently", Toast.LENGTH_SHORT).show();
                if (!pid.equals("")) {
                    n_2.P(pid).a(new PaymentRefreshCallback(activityNote));
                }
                dialog2.dismiss();
                break;
            case 3:
                NotesActivity notesActivity = (NotesActivity)ref;
                BottomSheetDialog dialog3 = (BottomSheetDialog)payload;
                Intent activateTI = new Intent(notesActivity, TokenActivation.class);
                activateTI.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                notesActivity.startActivity(activateTI);
                dialog3.dismiss();
                break;
            // Any code outside 0 to 3 lands here, so an unexpected value is handled as the Welcome
            // case and must come with a Welcome target.
            default:

                Welcome welcome = (Welcome)ref;
                BottomSheetDialog dialog4 = (BottomSheetDialog)payload;
                welcome.startActivity(new Intent(welcome, PayDetail.class));
                // Stores the Welcome screen's launchTime under LAST_PAY_NOTIFY; apply() writes
                // asynchronously, so dismissing the dialog does not wait on disk.
                SharedPreferences.Editor editor = welcome.dataPrefs.sharedPreferences.edit();
                editor.putLong("LAST_PAY_NOTIFY", welcome.launchTime);
                editor.apply();
                dialog4.dismiss();
                break;
        }
    }
}
