package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import credentials.InvalidPhoneNumberException;
import credentials.PlayerBinding;
import tasks.Task;

/**
 * Stand-in for Firebase Auth's FirebaseAuth, under the names the app calls: {@code f} = the
 * current user (null when nobody is signed in), {@code e(credential)} = signInWithCredential,
 * {@code f()} = signOut(). A phone number always gets the same user key. The signed-in user is
 * kept in the app's preferences file "firebase_auth", so it survives a restart as with Firebase.
 */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public FirebaseUser f;

    public static FirebaseAuth getInstance() {
        INSTANCE.f = stored();
        return INSTANCE;
    }

    /** Signs in when the credential's code is the one sent for its verification id. */
    public Task e(PlayerBinding credential) {
        String phone = PhoneAuthProvider.phoneFor(credential);
        if (phone == null) {
            return Task.failed(new InvalidPhoneNumberException("The verification code is not valid."));
        }
        FirebaseUser user = new FirebaseUser(keyFor(phone), phone);
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString("uid", user.getUid()).putString("phone", phone).apply();
        }
        f = user;
        return Task.done();
    }

    public void f() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().clear().apply();
        }
        f = null;
    }

    /**
     * Firebase gives a new user an id made by its server; here the id is the first 28 hex digits
     * of a name-based UUID of the phone number.
     */
    private static String keyFor(String phone) {
        return UUID.nameUUIDFromBytes(phone.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").substring(0, 28);
    }

    private static FirebaseUser stored() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return INSTANCE.f;
        }
        String uid = prefs.getString("uid", null);
        return uid == null ? null : new FirebaseUser(uid, prefs.getString("phone", null));
    }

    private static SharedPreferences prefs() {
        Context app = o4.g_2.app();
        return app == null ? null : app.getSharedPreferences("firebase_auth", Context.MODE_PRIVATE);
    }
}
