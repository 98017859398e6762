package x6;

/**
 * Stand-in for Firebase Realtime Database's NamedNode (a child: {@code a} its key, {@code b} its
 * node), under the shrunk name the callers use. The children handed out are app.nodes.m_2, the
 * same thing under its other name.
 */
public class m_2 {
    public final ChildKey a;
    public final Node b;

    public m_2(ChildKey key, Node node) {
        this.a = key;
        this.b = node;
    }
}
