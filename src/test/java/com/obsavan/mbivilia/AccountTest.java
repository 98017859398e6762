/*
 * Drives the account screens under Robolectric: it builds SignUp, ActivityCreateUser and
 * ProfileActivity, fills their bound fields, clicks their buttons and drains the main looper after
 * each click, so posted callbacks run before anything is checked. The SMS code is read back with
 * PhoneAuthProvider.sentCode for the same international number the screen sends, so a right or a
 * deliberately wrong code can be typed. Checks cover the next started activity, the number saved
 * in the "themesdata" preferences, and the values of n_2.U() and n_2.I() across sign-up, sign-out
 * and signing in again.
 */
package com.obsavan.mbivilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.activity.n_2;

import com.google.firebase.auth.PhoneAuthProvider;
import com.obsavan.mbivilia.auth.ActivityCreateUser;
import com.obsavan.mbivilia.auth.ProfileActivity;
import com.obsavan.mbivilia.auth.SignUp;
import com.obsavan.mbivilia.core.SynchronizeData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sign-up and sign-in with a phone number and the SMS code, the profile, sign-out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Runs every task queued on the paused main looper; a click that posts work has to be followed
     * by this before its results can be asserted.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String started(android.app.Activity activity) {
        // getNextStartedActivity takes the intent off the queue, so each call sees the next start;
        // null means nothing was started, which the wrong-code test relies on.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Registers on the phone-number screen: number, then the code; returns the screen. */
    static ActivityCreateUser signInWithCode(String local, boolean rightCode) {
        // setup() takes the activity through create, start and resume, so its binding and
        // listeners exist before the fields are filled.
        ActivityCreateUser screen = Robolectric.buildActivity(ActivityCreateUser.class).setup().get();
        ((AutoCompleteTextView) screen.binding.selectLayer).setText("254");
        ((AutoCompleteTextView) screen.binding.selectedIcon).setText(local);
        screen.binding.frameNumbers.performClick();
        idle();
        // The expected sent number is "+254" plus the local number without its first digit:
        // "0712000222" becomes "+254712000222", the number the profile shows later. For a wrong
        // code the next line types "000000", or "111111" when the sent code is itself "000000", so
        // it can never match.
        String code = PhoneAuthProvider.sentCode("+254" + local.substring(1));
        ((AutoCompleteTextView) screen.binding.kmkLayout).setText(rightCode ? code : "000000".equals(code) ? "111111" : "000000");
        // Submits the typed code; idle lets the sign-in result reach the screen before the caller
        // checks it.
        screen.binding.favoriteIcon.performClick();
        idle();
        return screen;
    }

    @Test
    public void signUpWithPhoneNumberAndCodeOpensBackup() {
        SignUp signUp = Robolectric.buildActivity(SignUp.class).setup().get();
        idle();
        // The start button has to reveal the form panel before the phone field is used.
        signUp.binding.startButton.performClick();
        assertEquals(View.VISIBLE, signUp.binding.formPanel.getVisibility());
        assertTrue(signUp.tags.contains("Pastor"));
        // An empty number is refused with the screen's own message.
        signUp.binding.submitButton.performClick();
        // The error text is read from the phone field itself, not from a toast.
        assertEquals("Invalid Phone Number", signUp.binding.phoneInput.getError().toString());

        // SignUp takes the whole international number in one field, unlike ActivityCreateUser,
        // which takes the country code and the local number separately.
        signUp.binding.phoneInput.setText("+254711000111");
        signUp.binding.submitButton.performClick();
        idle();
        // The same submit button has two steps: with a valid number it sends a code and shows the
        // code field; pressed again it checks the code.
        assertEquals(View.VISIBLE, signUp.binding.codeInput.getVisibility());
        signUp.binding.codeInput.setText(PhoneAuthProvider.sentCode("+254711000111"));
        signUp.binding.submitButton.performClick();
        idle();

        assertTrue(n_2.U());
        // A successful sign-up goes on to SynchronizeData, which is the backup screen the test
        // name refers to.
        assertEquals(SynchronizeData.class.getName(), started(signUp));
        assertEquals("+254711000111", RuntimeEnvironment.getApplication()
                .getSharedPreferences("themesdata", 0).getString("phone_number", ""));
    }

    @Test
    public void profileShowsAccountSignOutAndBackInKeepsTheKey() {
        ActivityCreateUser screen = signInWithCode("0712000222", true);
        assertEquals(SynchronizeData.class.getName(), started(screen));
        // The value is kept so it can be compared after signing out and back in with the same
        // number.
        String key = n_2.I();
        assertNotEquals("", key);

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        idle();
        // The profile shows the number in its international form, derived from the local
        // "0712000222".
        assertEquals("+254712000222", profile.binding.phoneText.getText().toString());
        // No subscription is set up in this test, so the status stays "FREE".
        assertEquals("FREE", profile.binding.statusText.getText().toString());
        profile.binding.signOutButton.performClick();
        idle();
        assertFalse(n_2.U());
        assertTrue(profile.isFinishing());
        // Signing out finishes the profile and sets "LoadMain" in the "State" preferences.
        assertTrue(profile.getSharedPreferences("State", 0).getBoolean("LoadMain", false));

        signInWithCode("0712000222", true);
        // Signing in again with the same number must give back the value taken before sign-out.
        assertEquals(key, n_2.I());
    }

    @Test
    public void wrongCodeOrEmptyNumberGivesTheScreensMessage() {
        ActivityCreateUser empty = Robolectric.buildActivity(ActivityCreateUser.class).setup().get();
        ((AutoCompleteTextView) empty.binding.selectLayer).setText("254");
        empty.binding.frameNumbers.performClick();
        // With no local number the error is set at once on that field; nothing is posted, so no
        // idle is needed.
        assertEquals("Invalid Phone", ((AutoCompleteTextView) empty.binding.selectedIcon).getError().toString());

        ActivityCreateUser screen = signInWithCode("0712000333", false);
        assertEquals("Wrong Code!", ((AutoCompleteTextView) screen.binding.kmkLayout).getError().toString());
        assertEquals(1, screen.state);
        assertFalse(n_2.U());

        // A code read by the phone itself opens nothing until the sign-in with it succeeds
        screen.callbacks.onVerificationCompleted(PhoneAuthProvider.getCredential("unknown", "000000"));
        idle();
        assertFalse(screen.isFinishing());
        assertEquals(null, started(screen));
    }
}
