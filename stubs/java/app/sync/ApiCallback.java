package app.sync;

/**
 * Stand-in for Firebase Realtime Database's ValueEventListener under a second name the sync
 * callbacks use (onResult = onDataChange, onError = onCancelled); it is k6.p_2, whose a/c hand
 * the snapshot and the error on in this vocabulary.
 */
public interface ApiCallback extends k6.p_2 {
    void onResult(ApiResponse response);

    void onError(ApiError error);

    @Override
    default void a(k6.b_2 snapshot) {
        onResult(new ApiResponse(snapshot));
    }

    @Override
    default void c(k6.c_2 error) {
        onError(new ApiError(error));
    }
}
