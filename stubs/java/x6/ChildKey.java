package x6;

/** Stand-in for Firebase Realtime Database's ChildKey: {@code j} is the key text. */
public final class ChildKey {
    public final String j;

    public ChildKey(String key) {
        this.j = key;
    }
}
