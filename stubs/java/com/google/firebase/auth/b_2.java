package com.google.firebase.auth;

import credentials.PlayerBinding;
import firebase.FirebaseException;

/**
 * Stand-in for Firebase Auth's PhoneAuthProvider under its shrunk name: {@code a(options)} =
 * verifyPhoneNumber, {@code b_3} = OnVerificationStateChangedCallbacks, {@code a_2} =
 * ForceResendingToken. PhoneAuthProvider does the work; its nested types extend these.
 */
public class b_2 {
    public static void a(com.google.firebase.auth.a_2 options) {
        PhoneAuthProvider.verifyPhoneNumber(options);
    }

    public abstract static class b_3 {
        public abstract void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token);

        public abstract void onVerificationCompleted(PlayerBinding credential);

        public abstract void onVerificationFailed(FirebaseException e);
    }

    public static class a_2 {
    }
}
