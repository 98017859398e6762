package firebase;

/** Stand-in for Firebase's FirebaseException, under the name the app calls. */
public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
