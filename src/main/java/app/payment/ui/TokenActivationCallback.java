/*
 * Handles the server's reply when an activation code is checked. If the reply holds an
 * ObActivationV3, the code is reported as already used. If not, the screen activates with the code
 * and reports success. The progress display is always turned off afterwards, even when conversion
 * throws.
 */
package app.payment.ui;

import com.obsavan.mbivilia.payments.TokenActivation;
import com.obsavan.mbivilia.user_models.ObActivationV3;

import k6.p_2;

public final class TokenActivationCallback implements p_2 {
  public final TokenActivation activity;
  public final String code;

  public TokenActivationCallback(TokenActivation tokenActivation, String str) {
    this.activity = tokenActivation;
    this.code = str;
  }

  @Override
  public final void c(k6.c_2 apiError) {
  }

  @Override
  public final void a(k6.b_2 apiResponse) {
    TokenActivation tokenActivation = this.activity;
    try {
      String str;
      ObActivationV3 obActivationV3 = (ObActivationV3) apiResponse.c(ObActivationV3.class);
      if (obActivationV3 != null) {
        str = "Activation KEY CODES already used";
      } else {
        str = this.code;
        tokenActivation.activate(1, str);
        str = "App Activated";
      }
      tokenActivation.showMessage(str);
    } catch (Exception e1) {
    } finally {
      tokenActivation.showProgress(false);
    }
  }
}
