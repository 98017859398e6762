package com.google.firebase.auth;

import android.app.Activity;

import java.util.concurrent.Executor;

/** Stand-in for Firebase Auth's PhoneAuthOptions; the values are kept by a_2. */
public class PhoneAuthOptions extends a_2 {
    public PhoneAuthOptions(FirebaseAuth auth, Long timeoutSeconds, b_2.b_3 callbacks, Executor executor,
                            String phoneNumber, Activity activity, b_2.a_2 resendToken) {
        super(auth, timeoutSeconds, callbacks, executor, phoneNumber, activity, resendToken);
    }
}
