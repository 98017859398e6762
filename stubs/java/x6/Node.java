package x6;

/** Stand-in for Firebase Realtime Database's Node: holds a plain value (Map, List, String, Long, Double, Boolean). */
public final class Node {
    private final Object value;

    public Node(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
