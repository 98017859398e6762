package api;

/**
 * Stand-in for Firebase Realtime Database's DataSnapshot under a second name: parse(Class) =
 * getValue(Class) of the k6.b_2 it wraps.
 */
public final class ApiResponse {
    private final k6.b_2 snapshot;

    public ApiResponse(k6.b_2 snapshot) {
        this.snapshot = snapshot;
    }

    public <T> T parse(Class<T> cls) {
        return snapshot.c(cls);
    }
}
