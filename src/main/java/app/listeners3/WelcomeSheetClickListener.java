/*
 * Handles the two buttons of a bottom sheet on the welcome screen. Option 0 opens ProfileActivity
 * and any other option opens PayDetail, and each closes the sheet after starting the activity.
 */
package app.listeners3;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obsavan.mbivilia.auth.ProfileActivity;
import com.obsavan.mbivilia.core.Welcome;
import com.obsavan.mbivilia.payments.PayDetail;

public final class WelcomeSheetClickListener implements View.OnClickListener {
  public final Welcome welcome;
  public final BottomSheetDialog sheet;
  public final int option;

  public WelcomeSheetClickListener(Welcome activity, BottomSheetDialog sheet, int option) {
    this.option = option;
    this.welcome = activity;
    this.sheet = sheet;
  }

  @Override
  public void onClick(final View v) {
    switch(option) {
      case 0:
        welcome.startActivity(new Intent(welcome, ProfileActivity.class));
        sheet.dismiss();
        return;
      default:
        Intent intent = new Intent(welcome, PayDetail.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if PayDetail is already in the task, the activities above
        // it are finished rather than left under the new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        welcome.startActivity(intent);
        sheet.dismiss();
    }
  }
}
