/*
 * Click handler for the activation screen, where the mode given at construction picks the action.
 * Mode 0 acts as a back press, and every other mode starts the token activation screen from the
 * same activity.
 */
package app.payment.ui;

import android.content.Intent;
import android.view.View;

import com.obsavan.mbivilia.payments.ActivateApp;
import com.obsavan.mbivilia.payments.TokenActivation;

public final class ActivateAppClickListener implements View.OnClickListener {
  /**
   * Fixed at construction; only the value 0 is treated differently.
   */
  public final int mode;
  public final ActivateApp activity;

  @Override
  public final void onClick(View view) {
    // mode 0 goes back, any other mode opens the token activation screen
    switch (this.mode) {
      case 0: {
        this.activity.onBackPressed();
        return;
      }
      default: {
        this.activity.startActivity(new Intent(this.activity, TokenActivation.class));
        return;
      }
    }
  }

  public ActivateAppClickListener(ActivateApp activateApp, int mode) {
    this.mode = mode;
    this.activity = activateApp;
  }
}
