package k6;

/**
 * Stand-in for Firebase Realtime Database's DatabaseError (shrunk name k6.c_2), also reachable as
 * sync.ApiError.
 */
public class c_2 implements sync.ApiError {
    /** The tree could not be read. */
    public static final int UNAVAILABLE = -10;

    private final int code;
    private final String message;

    public c_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
