package firebase;

/** Stand-in for Firebase's FirebaseTooManyRequestsException, under the name the app calls. */
public class QuotaExceededException extends FirebaseException {
    public QuotaExceededException(String message) {
        super(message);
    }
}
