package app.api;

/**
 * Stand-in for Firebase Realtime Database's DataSnapshot under a second name (getValue); it reads
 * the k6.b_2 it wraps.
 */
public final class ApiResponse {
    private final k6.b_2 snapshot;

    public ApiResponse(k6.b_2 snapshot) {
        this.snapshot = snapshot;
    }

    public Object getValue() {
        return snapshot.b();
    }
}
