/*
 * Calls sendCode when the keyboard's done action fires on the attached field; other editor actions
 * are ignored.
 */
package app.account;

import android.view.KeyEvent;
import android.widget.TextView;

import com.obsavan.mbivilia.auth.ActivityCreateUser;

public final class CreateUserEditorListener implements TextView.OnEditorActionListener {
    public final ActivityCreateUser activity;

    public CreateUserEditorListener(ActivityCreateUser activityCreateUser) {
        this.activity = activityCreateUser;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        ActivityCreateUser activityCreateUser = this.activity;
        // 6 is EditorInfo.IME_ACTION_DONE
        if (i != 6) {
            return false;
        }
        activityCreateUser.sendCode();
        // Returning false after handling leaves the event unconsumed, so the system still runs its
        // default done behavior.
        return false;
    }
}
