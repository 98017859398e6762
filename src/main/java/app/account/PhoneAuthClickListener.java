/*
 * Click handler for ActivityCreateUser, chosen by the id given at construction. Id 0 goes back.
 * Any other id needs a stored full phone number: without one, the screen returns to state 0. With
 * a number and a resendToken, it builds a Firebase request from the number, a 60-second timeout,
 * the activity's callbacks, the activity and the resendToken, and starts it through
 * com.google.firebase.auth.b_2.a. With a number but no resendToken, nothing happens.
 */
package app.account;

import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.obsavan.mbivilia.auth.ActivityCreateUser;

import java.util.concurrent.TimeUnit;

import o4.p_2;

import app.connection.o;

public final class PhoneAuthClickListener implements View.OnClickListener {
    public final int action;
    public final ActivityCreateUser activity;

    public PhoneAuthClickListener(ActivityCreateUser activityCreateUser, int id) {
        this.action = id;
        this.activity = activityCreateUser;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        ActivityCreateUser activityCreateUser = this.activity;
        switch (i) {
            case 0:
                activityCreateUser.onBackPressed();
                return;
            default:
                if (activityCreateUser.fullPhoneNumber == null || activityCreateUser.fullPhoneNumber.length() == 0) {
                    activityCreateUser.state = 0;
                    activityCreateUser.updateView();
                } else if (activityCreateUser.resendToken != null) {
                    String fullPhoneNumber = activityCreateUser.fullPhoneNumber;
                    activityCreateUser.showProgress();
                    // The progress dialog is made cancelable, so it can be dismissed while the
                    // request runs.
                    activityCreateUser.progressDialog.setCancelable(true);
                    FirebaseAuth auth = activityCreateUser.auth;
                    o.e(auth);
                    Long timeout = 60L;
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    // Converting seconds to seconds leaves the value unchanged, so the timeout
                    // stays 60.
                    Long timeoutSeconds = Long.valueOf(timeUnit.convert(timeout.longValue(), timeUnit));
                    com.google.firebase.auth.b_2.b_3 callbacks = activityCreateUser.callbacks;
                    com.google.firebase.auth.b_2.a_2 resendToken = activityCreateUser.resendToken;
                    o.f(timeoutSeconds, "You must specify an auto-retrieval timeout; please call #setTimeout()");
                    o.f(callbacks, "You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()");
                    p_2 executor = o4.g_2.a;
                    // With the fixed 60, this check passes; it only throws if the timeout above
                    // moves outside 0 to 120.
                    if (timeoutSeconds.longValue() < 0 || timeoutSeconds.longValue() > 120) {
                        throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
                    }
                    o.d("The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()", fullPhoneNumber);
                    com.google.firebase.auth.b_2.a(new com.google.firebase.auth.a_2(auth, timeoutSeconds, callbacks, executor, fullPhoneNumber, activityCreateUser, resendToken));
                }
        }
    }
}
