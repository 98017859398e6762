package api;

/**
 * Stand-in for Firebase Realtime Database's ValueEventListener under a second name
 * (onSuccess = onDataChange, onError = onCancelled); it is k6.p_2.
 */
public interface ApiCallback extends k6.p_2 {
    void onSuccess(ApiResponse response);

    void onError(ApiError error);

    @Override
    default void a(k6.b_2 snapshot) {
        onSuccess(new ApiResponse(snapshot));
    }

    @Override
    default void c(k6.c_2 error) {
        onError(new ApiError(error));
    }
}
