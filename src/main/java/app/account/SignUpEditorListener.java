/*
 * Calls submitSignUp when the keyboard's done action fires; other editor actions pass through.
 */
package app.account;

import android.view.KeyEvent;
import android.widget.TextView;

import com.obsavan.mbivilia.auth.SignUp;

public final class SignUpEditorListener implements TextView.OnEditorActionListener {
    public final SignUp activity;

    public SignUpEditorListener(SignUp signUp) {
        this.activity = signUp;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        SignUp signUp = this.activity;
        // 6 is EditorInfo.IME_ACTION_DONE
        if (i != 6) {
            return false;
        }
        signUp.submitSignUp();
        // False is returned after submitting too, leaving the done action to the system's default
        // handling.
        return false;
    }
}
