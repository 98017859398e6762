package app.sync;

/**
 * Stand-in for a Firebase Realtime Database DatabaseReference under a second name: save =
 * setValue, child = child. k6.f is it.
 */
public interface DataStore {
    void save(Object value);

    DataStore child(String path);
}
