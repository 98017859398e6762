package app.nodes;

import x6.ChildKey;
import x6.Node;

/**
 * Stand-in for Firebase Realtime Database's NamedNode under the second name some callers use; it is
 * x6.m_2.
 */
public final class m_2 extends x6.m_2 {
    public m_2(ChildKey key, Node node) {
        super(key, node);
    }
}
