/*
 * Shows a short Signed Out toast once the sign-out task reports completion.
 */
package app.support2;

import android.widget.Toast;

import com.obsavan.mbivilia.auth.ProfileActivity;

import tasks.CompleteListener;
import tasks.Task;

/**
 * Told when the Google sign-out that follows the app's sign-out is done. The profile screen has
 * already closed; Welcome reopens on its own (State LoadMain) and asks to sign in again.
 */
public final class SignOutListener implements CompleteListener {
    public final ProfileActivity activity;

    public SignOutListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task task) {
        // The application context is used rather than the activity itself. The task's success is
        // never read, so the toast shows even if the sign-out failed.
        Toast.makeText(activity.getApplicationContext(), "Signed Out", Toast.LENGTH_SHORT).show();
    }
}
