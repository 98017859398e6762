package k6;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a Firebase Realtime Database DatabaseReference, under its shrunk name:
 * {@code b(path)} = child(path) (also spelled child, as app.sync.ApiResponse.ref's callers do),
 * {@code e(value)} = setValue(value) (null removes the node).
 * Values are stored as Firebase stores them: objects by their field names (t6.a_2).
 */
public class f extends l_2 {

    f(List<String> path) {
        super(path);
    }

    public f b(String child) {
        List<String> p = new ArrayList<>(path);
        p.addAll(h_2.split(child));
        return new f(p);
    }

    /**
     * The write is done before this returns, and a failure is thrown, where Firebase's setValue
     * returns a Task.
     */
    public void e(Object value) {
        try {
            h_2.write(path, t6.a_2.toPlain(value));
        } catch (IOException e) {
            throw new IllegalStateException("Database write failed at " + this, e);
        }
    }

    public f child(String path) {
        return b(path);
    }

    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }
}
