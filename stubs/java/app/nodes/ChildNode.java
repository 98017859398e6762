package app.nodes;

/**
 * Stand-in for Firebase Realtime Database's NamedNode under a second name: {@code key.name} is
 * the child's key, {@code node} its node (those of the x6.m_2 it is made from).
 */
public final class ChildNode {
    public final Key key;
    public final x6.Node node;

    public ChildNode(x6.m_2 named) {
        this.key = new Key(named.a.j);
        this.node = named.b;
    }

    public static final class Key {
        public final String name;

        Key(String name) {
            this.name = name;
        }
    }
}
