/*
 * Click handler for the key card on the chapter screen's account sheet. It starts TokenActivation
 * from the chapter activity and then dismisses the sheet, so the sheet is gone when the user comes
 * back to the chapter.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obsavan.mbivilia.core.ChapterActivity;
import com.obsavan.mbivilia.payments.TokenActivation;

/**
 * Key card of the chapter screen's account sheet: opens the activation screen and closes the
 * sheet.
 */
public final class AccountKeyListener implements View.OnClickListener {
    public final ChapterActivity activity;
    public final BottomSheetDialog sheet;
    public final int action;

    public AccountKeyListener(ChapterActivity activity, BottomSheetDialog sheet, int action) {
        this.activity = activity;
        this.sheet = sheet;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TokenActivation.class);
        // With CLEAR_TOP, if a TokenActivation is already in the task, the activities above it are
        // closed and that activity receives the intent, instead of a second one being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        sheet.dismiss();
    }
}
