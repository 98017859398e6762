package k6;

import java.util.List;

/**
 * Stand-in for a Firebase Realtime Database Query, under its shrunk name: {@code a(listener)} =
 * addListenerForSingleValueEvent. The value is read from the tree when the call is made and handed
 * to the listener on the main looper; a tree that cannot be read gives onCancelled (c).
 */
public class l_2 {
    final List<String> path;

    l_2(List<String> path) {
        this.path = path;
    }

    public void a(final p_2 listener) {
        try {
            final b_2 snapshot = new b_2(new f(path), h_2.read(path));
            o4.g_2.a.execute(() -> listener.a(snapshot));
        } catch (final Exception e) {
            o4.g_2.a.execute(() -> listener.c(new c_2()));
        }
    }

    /** The single read as the user-node helpers' callers spell it. */
    public void listen(p_2 listener) {
        a(listener);
    }
}
