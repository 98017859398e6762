package h6;

import com.google.firebase.auth.PhoneAuthProvider;

import credentials.PlayerBinding;

/** Stand-in for Firebase Auth's PhoneAuthProvider.getCredential under its shrunk name d0. */
public final class q_2 {
    public static PlayerBinding d0(String verificationId, String code) {
        return PhoneAuthProvider.getCredential(verificationId, code);
    }
}
