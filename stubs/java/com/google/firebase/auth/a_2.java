package com.google.firebase.auth;

import android.app.Activity;

import java.util.concurrent.Executor;

/**
 * Stand-in for Firebase Auth's PhoneAuthOptions under its shrunk name (the seven values its
 * builder collects); PhoneAuthOptions is it.
 */
public class a_2 {
    public final FirebaseAuth auth;
    public final Long timeoutSeconds;
    public final b_2.b_3 callbacks;
    public final Executor executor;
    public final String phoneNumber;
    public final Activity activity;
    public final b_2.a_2 resendToken;

    /**
     * No value is checked here; Firebase's builder rejects missing callbacks or a missing phone
     * number.
     */
    public a_2(FirebaseAuth auth, Long timeoutSeconds, b_2.b_3 callbacks, Executor executor,
               String phoneNumber, Activity activity, b_2.a_2 resendToken) {
        this.auth = auth;
        this.timeoutSeconds = timeoutSeconds;
        this.callbacks = callbacks;
        this.executor = executor;
        this.phoneNumber = phoneNumber;
        this.activity = activity;
        this.resendToken = resendToken;
    }
}
