package com.google.firebase.auth;

import android.util.Log;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import credentials.InvalidPhoneNumberException;
import credentials.PlayerBinding;

/**
 * Stand-in for Firebase Auth's PhoneAuthProvider. verifyPhoneNumber makes a six-digit code for a
 * number in international form (+ and 7 to 15 digits), "sends" it (logged under the tag
 * PhoneAuth, and kept for {@link #sentCode}), and reports onCodeSent through the options'
 * executor; a number in any other form gets onVerificationFailed with
 * InvalidPhoneNumberException. No code is read automatically, so onVerificationCompleted is
 * never called.
 */
public class PhoneAuthProvider {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** verification id → {phone number, code}. */
    private static final Map<String, String[]> PENDING = new HashMap<>();
    private static final Map<String, String> SENT = new HashMap<>();

    /**
     * The options' timeout, activity and resend token are never read, and no SMS is sent; the code
     * goes only to the log and to sentCode.
     */
    public static void verifyPhoneNumber(a_2 options) {
        final b_2.b_3 callbacks = options.callbacks;
        final String phone = options.phoneNumber;
        if (phone == null || !phone.matches("\\+[1-9][0-9]{6,14}")) {
            options.executor.execute(() -> callbacks.onVerificationFailed(
                    new InvalidPhoneNumberException("The phone number is not in international form: " + phone)));
            return;
        }
        final String code = String.format("%06d", RANDOM.nextInt(1000000));
        final String verificationId = UUID.randomUUID().toString();
        synchronized (PENDING) {
            PENDING.put(verificationId, new String[]{phone, code});
            SENT.put(phone, code);
        }
        Log.i("PhoneAuth", "SMS to " + phone + ": your verification code is " + code);
        options.executor.execute(() -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public static PlayerBinding getCredential(String verificationId, String code) {
        return new PlayerBinding(verificationId, code);
    }

    /** The last code sent to phone (what the user reads in the SMS), or null. */
    public static String sentCode(String phone) {
        synchronized (PENDING) {
            return SENT.get(phone);
        }
    }

    /** The phone number a credential proves, or null when its code or id is wrong. */
    static String phoneFor(PlayerBinding credential) {
        synchronized (PENDING) {
            String[] pending = credential == null ? null : PENDING.get(credential.verificationId);
            if (pending == null || !pending[1].equals(credential.smsCode)) {
                return null;
            }
            PENDING.remove(credential.verificationId);
            return pending[0];
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks extends b_2.b_3 {
    }

    public static class ForceResendingToken extends b_2.a_2 {
    }
}
