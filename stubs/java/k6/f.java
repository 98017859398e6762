package k6;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a Firebase Realtime Database DatabaseReference, under its shrunk name:
 * {@code b(path)} = child(path), {@code e(value)} = setValue(value) (null removes the node).
 * Values are stored as Firebase stores them: objects by their field names (t6.a_2). Also reachable
 * as app.sync.DataStore (child = b).
 */
public class f extends l_2 implements app.sync.DataStore {

    f(List<String> path) {
        super(path);
    }

    public f b(String child) {
        List<String> p = new ArrayList<>(path);
        p.addAll(h_2.split(child));
        return new f(p);
    }

    public void e(Object value) {
        try {
            h_2.write(path, t6.a_2.toPlain(value));
        } catch (IOException e) {
            throw new IllegalStateException("Database write failed at " + this, e);
        }
    }

    @Override
    public f child(String path) {
        return b(path);
    }

    public void removeValue() {
        e(null);
    }

    /** Sets each given child (paths allowed); the other children stay. */
    public void updateChildren(Map<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            b(entry.getKey()).e(entry.getValue());
        }
    }

    /** The last path segment; null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }
}
