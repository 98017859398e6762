/*
 * Click handler for ActivityCreateUser, chosen by the id given at construction. Id 0 sets the
 * activity to state 1 and redraws it. Any other id reads the typed code, checks it, and passes
 * q_2.d0 of the stored verificationId and that code to signInWithCredential.
 */
package app.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.obsavan.mbivilia.auth.ActivityCreateUser;

import h6.q_2;

public final class CodeVerifyClickListener implements View.OnClickListener {
    public final int action;
    public final ActivityCreateUser activity;

    public CodeVerifyClickListener(ActivityCreateUser activityCreateUser, int id) {
        this.action = id;
        this.activity = activityCreateUser;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ActivityCreateUser activityCreateUser = this.activity;
        switch (action) {
            case 0:
                activityCreateUser.state = 1;
                activityCreateUser.updateView();
                return;
            default:
                activityCreateUser.storedMessage = ((AutoCompleteTextView) activityCreateUser.binding.kmkLayout).getText().toString();
                // Empty input and input of up to two characters put an error on the field and stop
                // there; for example "12" gets "Wrong Code!" while "123" goes on.
                if (TextUtils.isEmpty(activityCreateUser.storedMessage)) {
                    ((AutoCompleteTextView) activityCreateUser.binding.kmkLayout).setError("Cannot be empty.");
                } else if (activityCreateUser.storedMessage.length() <= 2) {
                    ((AutoCompleteTextView) activityCreateUser.binding.kmkLayout).setError("Wrong Code!");
                } else {
                    String verificationId = activityCreateUser.verificationId;
                    String code = activityCreateUser.storedMessage;
                    // With no verificationId stored, the click does nothing and shows no error.
                    if (!(verificationId == null || code == null)) {
                        activityCreateUser.signInWithCredential(q_2.d0(verificationId, code));
                    }
                }
        }
    }
}
