package app.sync;

/**
 * Stand-in for a Firebase Realtime Database DatabaseReference under a second name (the reference
 * a snapshot was read from): child = child. k6.f is it.
 */
public interface DataStore {
    DataStore child(String path);
}
