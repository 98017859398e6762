package app.tasks;

/**
 * Stand-in for a Firebase Realtime Database DatabaseReference under a second name:
 * addListener = addListenerForSingleValueEvent. k6.f is it.
 */
public interface ResultTask extends app.sync.DataStore {
    void addListener(k6.p_2 listener);
}
