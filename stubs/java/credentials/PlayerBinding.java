package credentials;

/**
 * Stand-in for Firebase Auth's PhoneAuthCredential, under the name the app calls: the
 * verification id and the code the user typed.
 */
public final class PlayerBinding {
    public final String verificationId;
    public final String smsCode;

    public PlayerBinding(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }
}
