/*
 * Runs one of several click actions chosen by the integer type given at construction: marking a
 * reading plan complete, starting a payment refresh, opening the payment or token screens, opening
 * a Bible version, or offering payment methods for a price. The target is the screen or adapter
 * the action works on, and data is the item or dialog it acts on. Each branch casts both to the
 * types it expects, so the type, target and data passed to the constructor must match.
 * VersionAdapter builds this listener with type 0 for each row.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.obsavan.mbivilia.audio2.MusicPlayerActivity;
import com.obsavan.mbivilia.core.ActivityBibleVersion;
import com.obsavan.mbivilia.core.ActivityNote;
import com.obsavan.mbivilia.core.ChapterActivity;
import com.obsavan.mbivilia.core.NotesActivity;
import com.obsavan.mbivilia.models.ObVersion;
import com.obsavan.mbivilia.payments.PayDetail;
import com.obsavan.mbivilia.payments.TokenActivation;
import com.obsavan.mbivilia.user_models.ObPrice;
import com.obsavan.mbivilia.vs_models.ObPlan;
import app.ui.PlansFragment;
import app.listeners.PaymentRefreshListener;
import app.payment.ui.PaymentMethodDialogListener;
import app.payment.ui.PriceAdapter;

public final class ActionClickListener4
implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Values 0 to 5 have their own cases, and any other value falls
     * to the price dialog branch.
     */
    public final int type;
    /**
     * Target and data are cast only when a click arrives, so a wrong pairing throws
     * ClassCastException at click time rather than at construction.
     */
    public final Object target;
    public final Object data;

    public ActionClickListener4(Object object, int n, Object object2) {
        this.type = n;
        this.target = object;
        this.data = object2;
    }

    @Override
    public final void onClick(View view) {
        // The type selects which screen's action is run on the target
        switch (this.type) {
            // Marks the plan complete, saves it, then reloads the plan list from the first page
            // and closes the plan dialog.
            case 5: {
                PlansFragment plansFragment = (PlansFragment)this.target;
                ObPlan obPlan = (ObPlan)this.data;
                obPlan.setComplete(true);
                // The plan is saved through its ObjectBox box before the reload, so the reloaded
                // list already sees the plan as complete.
                androidx.activity.n_2.j.boxFor(ObPlan.class).put(obPlan);
                // The offset is reset to 0 together with the loadPlans(0) call, so paging starts
                // again from the top instead of appending to the old pages.
                plansFragment.pageOffset = 0;
                plansFragment.loadPlans(0);
                plansFragment.planDialog.dismiss();
                break;
            }
            // Starts the notes screen's refresh, shows a toast, and closes the bottom sheet
            // whether or not a refresh request is sent.
            case 4: {
                NotesActivity notesActivity = (NotesActivity)this.target;
                com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog)this.data;
                String usrToken = androidx.activity.n_2.I();
                notesActivity.beginRefresh();
                Toast.makeText(notesActivity, "Refreshing- Please Wait!", Toast.LENGTH_SHORT).show();
                // A request with a PaymentRefreshListener is made only when the string from
                // n_2.I() is non-empty. With an empty string only the toast and the dismiss
                // happen.
                if (!usrToken.equals("")) {
                    androidx.activity.n_2.P(usrToken).a(new app.listeners3.PaymentRefreshListener(notesActivity));
                }
                bottomSheetDialog.dismiss();
                break;
            }
            // Opens PayDetail from the chapter screen and closes the sheet. With CLEAR_TOP, any
            // activities above an existing PayDetail in the task are finished, so the app does not
            // stack a second copy.
            case 3: {
                ChapterActivity chapterActivity = (ChapterActivity)this.target;
                com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog)this.data;
                Intent intent = new Intent(chapterActivity, PayDetail.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                chapterActivity.startActivity(intent);
                bottomSheetDialog.dismiss();
                break;
            }
            // Same steps as the chapter case, but it opens TokenActivation from the note screen.
            case 2: {
                ActivityNote activityNote = (ActivityNote)this.target;
                com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog)this.data;
                Intent intent = new Intent(activityNote, TokenActivation.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activityNote.startActivity(intent);
                bottomSheetDialog.dismiss();
                break;
            }
            // Same as the notes refresh, but it does not call beginRefresh, so the player screen
            // shows only the toast.
            case 1: {
                MusicPlayerActivity musicPlayerActivity = (MusicPlayerActivity)this.target;
                com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog)this.data;
                String usrToken = androidx.activity.n_2.I();
                Toast.makeText(musicPlayerActivity, "Refreshing- Please Wait!", Toast.LENGTH_SHORT).show();
                if (!usrToken.equals("")) {
                    androidx.activity.n_2.P(usrToken).a(new PaymentRefreshListener(musicPlayerActivity));
                }
                bottomSheetDialog.dismiss();
                break;
            }
            // Opens ActivityBibleVersion for the clicked version, passing its version code as
            // VSCODE and 0 as A_MODE.
            case 0: {
                VersionAdapter versionAdapter = (VersionAdapter)this.target;
                ObVersion obVersion = (ObVersion)this.data;
                Intent intent = new Intent(versionAdapter.context, ActivityBibleVersion.class);
                intent.putExtra("VSCODE", obVersion.getVersionCode());
                intent.putExtra("A_MODE", 0);
                versionAdapter.context.startActivity(intent);
                break;
            }
            // Reads the price's amount and subscription days, then shows a list dialog with four
            // payment methods.
            default: {
                PriceAdapter priceAdapter = (PriceAdapter)this.target;
                ObPrice obPrice = (ObPrice)this.data;
                int amount = obPrice.getAmount();
                int offSet = obPrice.getSubDays();
                String[] singleChoiceItems = new String[]{"1. MPESA Express", "2. Mpesa TILL NUMBER", "3. Pay Using Bonga Points", "4. Pay Online (Different Prices)"};
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(priceAdapter.context);
                alertDialog.setTitle("Choose Payment Method");
                // The choice the user makes is handled by PaymentMethodDialogListener, which
                // receives the same item array along with the amount and the days.
                PaymentMethodDialogListener methodListener = new PaymentMethodDialogListener(priceAdapter, singleChoiceItems, amount, offSet);
                alertDialog.setItems(singleChoiceItems, methodListener);
                alertDialog.show();
            }
        }
    }
}
