package k6;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for Firebase Realtime Database's DataSnapshot, under its shrunk name: {@code b} = the
 * reference it was read from, {@code a()} = getChildren(), {@code b()} = getValue(),
 * {@code c(Class)} = getValue(Class). Also reachable as sync.ApiResponse.
 * Children come in key order: whole-number keys first by value, then the others by text.
 */
public class b_2 implements sync.ApiResponse {
    public final f b;
    private final Object value;

    b_2(f ref, Object value) {
        this.b = ref;
        this.value = value;
    }

    public a_2 a() {
        List<app.nodes.m_2> children = new ArrayList<>();
        if (value instanceof Map) {
            Map<String, Object> sorted = new TreeMap<>(b_2::compareKeys);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                sorted.put(String.valueOf(e.getKey()), e.getValue());
            }
            for (Map.Entry<String, Object> e : sorted.entrySet()) {
                children.add(new app.nodes.m_2(new x6.ChildKey(e.getKey()), new x6.Node(e.getValue())));
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    children.add(new app.nodes.m_2(new x6.ChildKey(String.valueOf(i)), new x6.Node(list.get(i))));
                }
            }
        }
        return new a_2(children.iterator(), this);
    }

    public Object b() {
        return value;
    }

    public <T> T c(Class<T> cls) {
        return t6.a_2.b(cls, value);
    }

    @Override
    public <T> T getValue(Class<T> cls) {
        return c(cls);
    }

    /**
     * Any key Long.parseLong accepts sorts as a number here, while Firebase treats only keys
     * within the 32-bit int range that way.
     */
    private static int compareKeys(String x, String y) {
        Long nx = number(x), ny = number(y);
        if (nx != null && ny != null) {
            int c = nx.compareTo(ny);
            return c != 0 ? c : x.compareTo(y);
        }
        if (nx != null) {
            return -1;
        }
        if (ny != null) {
            return 1;
        }
        return x.compareTo(y);
    }

    private static Long number(String key) {
        try {
            return Long.parseLong(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
