package credentials;

import firebase.FirebaseException;

/** Stand-in for Firebase Auth's FirebaseAuthInvalidCredentialsException, under the name the app calls. */
public class InvalidPhoneNumberException extends FirebaseException {
    public InvalidPhoneNumberException(String message) {
        super(message);
    }
}
