/*
 * Click handler for ProfileActivity, chosen by the id given at construction. Id 0 goes back. Any
 * other id calls auth.f(), sets LoadMain to true in the "State" preferences, starts a call on the
 * sign-in client with a SignOutListener, and closes the screen.
 */
package app.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.obsavan.mbivilia.auth.ProfileActivity;

import app.support2.SignOutListener;

public final class ProfileClickListener implements View.OnClickListener {
    public final int action;
    public final ProfileActivity activity;

    public ProfileClickListener(ProfileActivity profileActivity, int id) {
        this.action = id;
        this.activity = profileActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ProfileActivity profileActivity = this.activity;
        switch (action) {
            case 0:
                profileActivity.onBackPressed();
                return;
            default:
                profileActivity.auth.f();
                SharedPreferences.Editor edit = profileActivity.getSharedPreferences("State", Context.MODE_PRIVATE).edit();
                edit.putBoolean("LoadMain", true);
                edit.apply();
                profileActivity.signInClient.d().j(profileActivity, new SignOutListener(profileActivity));
                // finish runs right after that call starts, without waiting for the listener,
                // which still holds this activity.
                profileActivity.finish();
                return;
        }
    }
}
