package app.sync;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.nodes.ChildNode;

/**
 * Stand-in for the children of a Firebase Realtime Database DataSnapshot under a second name:
 * {@code children} iterates them as app.nodes.ChildNode, {@code parent} is the snapshot. The
 * children are those of the k6.a_2 it is made from.
 */
public final class SyncBatch {
    public final Iterator children;
    public final ApiResponse parent;

    SyncBatch(k6.a_2 batch, ApiResponse parent) {
        List<ChildNode> nodes = new ArrayList<>();
        while (batch.j.hasNext()) {
            nodes.add(new ChildNode((x6.m_2) batch.j.next()));
        }
        this.children = nodes.iterator();
        this.parent = parent;
    }
}
