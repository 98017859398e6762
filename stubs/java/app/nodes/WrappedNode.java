package app.nodes;

/**
 * Stand-in for Firebase Realtime Database's IndexedNode under a second name: of(node) =
 * IndexedNode.from(node), {@code inner} = the node (x6.i_2 is the same under its shrunk name).
 */
public final class WrappedNode {
    public final x6.Node inner;

    private WrappedNode(x6.Node node) {
        this.inner = node;
    }

    public static WrappedNode of(x6.Node node) {
        return new WrappedNode(node);
    }
}
