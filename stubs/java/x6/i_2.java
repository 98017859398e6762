package x6;

/**
 * Stand-in for Firebase Realtime Database's IndexedNode, under its shrunk name:
 * {@code n(node)} = IndexedNode.from(node), {@code j} = the node.
 */
public final class i_2 {
    public final Node j;

    private i_2(Node node) {
        this.j = node;
    }

    public static i_2 n(Node node) {
        return new i_2(node);
    }
}
