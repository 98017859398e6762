package app.sync;

/** Stand-in for Firebase Realtime Database's DatabaseError under a second name; it holds the k6.c_2. */
public final class ApiError {
    public final k6.c_2 error;

    public ApiError(k6.c_2 error) {
        this.error = error;
    }
}
