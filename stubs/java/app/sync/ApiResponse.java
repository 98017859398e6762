package app.sync;

/**
 * Stand-in for Firebase Realtime Database's DataSnapshot under a second name (getValue,
 * getChildren, ref = the reference read, a k6.f); it reads the k6.b_2 it wraps.
 */
public final class ApiResponse {
    public final k6.f ref;
    private final k6.b_2 snapshot;

    public ApiResponse(k6.b_2 snapshot) {
        this.snapshot = snapshot;
        this.ref = snapshot.b;
    }

    public Object getValue() {
        return snapshot.b();
    }

    public SyncBatch getChildren() {
        return new SyncBatch(snapshot.a(), this);
    }
}
