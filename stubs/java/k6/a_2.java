package k6;

import java.util.Iterator;

/**
 * Stand-in for the children of a Firebase Realtime Database DataSnapshot (getChildren()), in the
 * shape the callers read: {@code j} iterates the children as named nodes (app.nodes.m_2, which are
 * x6.m_2), {@code k} is the parent snapshot.
 */
public final class a_2 {
    public final Iterator j;
    public final b_2 k;

    a_2(Iterator iterator, b_2 parent) {
        this.j = iterator;
        this.k = parent;
    }
}
