/*
 * Handles the reply to an M-Pesa Express payment request for the MpesaExpress screen. Connection
 * failures and unsuccessful responses show an error message. A successful response hides the view
 * in binding.f, parses the JSON body and reads its data object. A data code of 1001 disables
 * further requests and hides the button in binding.e, while any other code shows the server's own
 * message.
 */
package app.payment.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import app.network.BaseApiCallback;

import com.obsavan.mbivilia.payments.MpesaExpress;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public final class MpesaExpressPaymentCallback extends BaseApiCallback<String> {
  public final MpesaExpress activity;

  public MpesaExpressPaymentCallback(MpesaExpress mpesaExpress, Context context) {
    super(context);
    this.activity = mpesaExpress;
  }

  @Override
  public final void onFailure(Call<String> call, Throwable t) {
    this.activity.showMessage("Unable to connect to the server. Please check your connection/Internet settings and try connecting again.", true);
  }

  @Override
  public final void onCustomFailed(Call<String> call, Response<String> response) {
    ((FrameLayout) this.activity.binding.f).setVisibility(View.GONE);
    this.activity.showMessage("Something went Wrong, Please click try again to repeat the process. if problem persists, try again with alternative method.", true);
  }

  @Override
  public final void onCustomSuccess(Call<String> call, Response<String> response) {
    // Runs the base class's success handling before any of this class's own work.
    super.onCustomSuccess(call, response);
    ((FrameLayout) this.activity.binding.f).setVisibility(View.GONE);
    try {
      if (response.body() != null) {
        // Throws if the body is not JSON or has no data object, and the catch below turns that
        // into a generic error message.
        JSONObject data = new JSONObject(response.body()).getJSONObject("data");
        String message;
        // getInt throws if code is missing or not a number, so the request counts as accepted only
        // when code is present and equals 1001.
        if (data.getInt("code") == 1001) {
          this.activity.requestEnabled = false;
          ((Button) this.activity.binding.e).setVisibility(View.GONE);
          message = "Request Accepted. Enter Mpesa Pin";
        } else {
          message = data.getString("message");
        }
        // Both branches pass false here, while every error path in this class passes true.
        this.activity.showMessage(message, false);
      } else {
        this.activity.showMessage("An error Occurred", true);
      }
    } catch (Exception e1) {
      this.activity.showMessage("An error has Occurred. Try again.", true);
    }
  }
}
