package sync;

/**
 * Stand-in for Firebase Realtime Database's ValueEventListener under its second name; it is k6.p_2
 * (onSuccess = a, onError = c).
 */
public interface ApiCallback extends k6.p_2 {
    void onSuccess(ApiResponse response);

    void onError(ApiError error);

    @Override
    default void a(k6.b_2 snapshot) {
        onSuccess(snapshot);
    }

    @Override
    default void c(k6.c_2 error) {
        onError(error);
    }
}
