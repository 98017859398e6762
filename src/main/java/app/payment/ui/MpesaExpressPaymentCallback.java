package app.payment.ui;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;

import app.network.BaseApiCallback;

import com.obsavan.mbivilia.payments.MpesaExpress;

import org.json.JSONObject;

import q9.a0_2;
import q9.b_2;

public final class MpesaExpressPaymentCallback extends BaseApiCallback<String> {
  public final MpesaExpress activity;

  public MpesaExpressPaymentCallback(MpesaExpress mpesaExpress, Context context) {
    super(context);
    this.activity = mpesaExpress;
  }

  @Override
  public final void onFailure(b_2<String> call, Throwable t) {
    this.activity.showMessage("Unable to connect to the server. Please check your connection/Internet settings and try connecting again.", true);
  }

  @Override
  public final void onCustomFailed(b_2<String> call, a0_2<String> response) {
    ((FrameLayout) this.activity.binding.f).setVisibility(8);
    this.activity.showMessage("Something went Wrong, Please click try again to repeat the process. if problem persists, try again with alternative method.", true);
  }

  @Override
  public final void onCustomSuccess(b_2<String> call, a0_2<String> response) {
    super.onCustomSuccess(call, response);
    ((FrameLayout) this.activity.binding.f).setVisibility(8);
    try {
      if (response.b != null) {
        JSONObject data = new JSONObject(response.b).getJSONObject("data");
        String message;
        if (data.getInt("code") == 1001) {
          this.activity.requestEnabled = false;
          ((Button) this.activity.binding.e).setVisibility(8);
          message = "Request Accepted. Enter Mpesa Pin";
        } else {
          message = data.getString("message");
        }
        this.activity.showMessage(message, false);
      } else {
        this.activity.showMessage("An error Occurred", true);
      }
    } catch (Exception e1) {
      this.activity.showMessage("An error has Occurred. Try again.", true);
    }
  }
}
