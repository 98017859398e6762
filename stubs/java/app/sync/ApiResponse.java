package app.sync;

/**
 * Stand-in for Firebase Realtime Database's DataSnapshot under a second name (getValue,
 * getValueAs = getValue(Class), getChildren, ref = the reference read); it reads the k6.b_2 it
 * wraps.
 */
public final class ApiResponse {
    public final DataStore ref;
    private final k6.b_2 snapshot;

    public ApiResponse(k6.b_2 snapshot) {
        this.snapshot = snapshot;
        this.ref = snapshot.b;
    }

    public Object getValue() {
        return snapshot.b();
    }

    public <T> T getValueAs(Class<T> cls) {
        return snapshot.c(cls);
    }

    public SyncBatch getChildren() {
        return new SyncBatch(snapshot.a(), this);
    }
}
