package k6;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Firebase Realtime Database entry point (FirebaseDatabase), under the shrunk
 * name the app calls: {@code a()} = getInstance(), {@code b(path)} = getReference(path).
 *
 * The whole tree lives in one JSON file on this machine. Its path is the setting {@link #file}
 * (a test may set it), else {@code server-db.json} in the app's files dir. A missing file is
 * first filled from the seed {@code stubs/seed/server.json} under the working directory.
 * Every read and write goes to the file; listeners are called on the main looper.
 */
public final class h_2 {
    /** Path of the tree file; null picks the app's files dir. */
    public static volatile String file;

    private static final Object LOCK = new Object();
    private static final h_2 INSTANCE = new h_2();

    public static h_2 a() {
        return INSTANCE;
    }

    public f b(String path) {
        return new f(split(path));
    }

    /** The tree file in use. */
    public static File treeFile() {
        String path = file;
        if (path != null) {
            return new File(path);
        }
        android.content.Context app = o4.g_2.app();
        File dir = app == null ? null : app.getFilesDir();
        if (dir == null) {
            dir = new File(System.getProperty("java.io.tmpdir"));
        }
        return new File(dir, "server-db.json");
    }

    static List<String> split(String path) {
        List<String> out = new ArrayList<>();
        for (String part : path.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            for (char c : ".#$[]".toCharArray()) {
                if (part.indexOf(c) >= 0) {
                    throw new IllegalArgumentException("Invalid database path: " + path);
                }
            }
            out.add(part);
        }
        return out;
    }

    /** Reads the value at path: a Map, List, String, Long, Double or Boolean, or null. */
    static Object read(List<String> path) throws IOException {
        synchronized (LOCK) {
            Object node = load();
            for (String key : path) {
                node = child(node, key);
            }
            return node;
        }
    }

    /** Writes value (already plain) at path; null or empty removes it. */
    @SuppressWarnings("unchecked")
    static void write(List<String> path, Object value) throws IOException {
        // Unlike Firebase, nothing is queued or sent to a server: the whole file is reloaded,
        // changed and rewritten before write returns.
        synchronized (LOCK) {
            Map<String, Object> root = (Map<String, Object>) load();
            if (path.isEmpty()) {
                // Only a map is kept at the root; any other value leaves an empty tree, whereas
                // Firebase can hold a plain value at the root.
                root = value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
            } else {
                put(root, path, 0, value);
            }
            save(root);
        }
    }

    static Object child(Object node, String key) {
        if (node instanceof Map) {
            return ((Map<?, ?>) node).get(key);
        }
        if (node instanceof List) {
            try {
                int i = Integer.parseInt(key);
                List<?> list = (List<?>) node;
                return i >= 0 && i < list.size() ? list.get(i) : null;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static void put(Map<String, Object> node, List<String> path, int index, Object value) {
        String key = path.get(index);
        if (index == path.size() - 1) {
            if (isEmpty(value)) {
                node.remove(key);
            } else {
                node.put(key, value);
            }
            return;
        }
        Object next = node.get(key);
        Map<String, Object> map;
        if (next instanceof Map) {
            map = (Map<String, Object>) next;
        } else {
            // A leaf or a list on the way is replaced by an object (a list keeps its items by index).
            map = new LinkedHashMap<>();
            if (next instanceof List) {
                List<?> list = (List<?>) next;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) != null) {
                        map.put(String.valueOf(i), list.get(i));
                    }
                }
            }
            if (isEmpty(value)) {
                return;
            }
            node.put(key, map);
        }
        put(map, path, index + 1, value);
        if (map.isEmpty()) {
            node.remove(key);
        }
    }

    private static boolean isEmpty(Object value) {
        return value == null || (value instanceof Map && ((Map<?, ?>) value).isEmpty())
                || (value instanceof List && ((List<?>) value).isEmpty());
    }

    private static Object load() throws IOException {
        File f = treeFile();
        String text;
        if (f.exists()) {
            text = readAll(f);
        } else {
            File seed = new File("stubs/seed/server.json");
            text = seed.exists() ? readAll(seed) : "{}";
        }
        try {
            return toPlain(new JSONObject(text.trim().isEmpty() ? "{}" : text));
        } catch (JSONException e) {
            throw new IOException("Unreadable tree file " + f, e);
        }
    }

    private static void save(Map<String, Object> root) throws IOException {
        File f = treeFile();
        File dir = f.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        File tmp = new File(f.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(((JSONObject) toJson(root)).toString(1).getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        if (!tmp.renameTo(f)) {
            throw new IOException("Cannot write " + f);
        }
    }

    private static String readAll(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    /** JSON (org.json) to plain values; whole numbers become Long, others Double. */
    static Object toPlain(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject o = (JSONObject) json;
            Map<String, Object> map = new LinkedHashMap<>();
            Iterator<String> keys = o.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                Object v = toPlain(o.get(k));
                if (v != null) {
                    map.put(k, v);
                }
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray a = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) {
                list.add(toPlain(a.get(i)));
            }
            return list;
        }
        if (json == JSONObject.NULL) {
            return null;
        }
        if (json instanceof Number) {
            Number n = (Number) json;
            double d = n.doubleValue();
            if (d == Math.rint(d) && Math.abs(d) < 9.0E15) {
                return n.longValue();
            }
            return d;
        }
        return json;
    }

    static Object toJson(Object plain) throws JSONException {
        if (plain instanceof Map) {
            JSONObject o = new JSONObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) plain).entrySet()) {
                o.put(String.valueOf(e.getKey()), toJson(e.getValue()));
            }
            return o;
        }
        if (plain instanceof List) {
            JSONArray a = new JSONArray();
            for (Object v : (List<?>) plain) {
                a.put(v == null ? JSONObject.NULL : toJson(v));
            }
            return a;
        }
        return plain;
    }
}
