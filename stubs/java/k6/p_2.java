package k6;

/**
 * Stand-in for Firebase Realtime Database's ValueEventListener, under its shrunk name:
 * {@code a(snapshot)} = onDataChange, {@code c(error)} = onCancelled.
 */
public interface p_2 {
    void a(b_2 snapshot);

    void c(c_2 error);
}
