package app.nodes;

import app.paths.NodePath;
import app.ranges.RangeSpec;
import app.support.Checks;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/** Utility class that helps to merge the snap node into a source node, but only inside the given range */
public final class RangeMerge {

  public final NodePath optExclusiveStart;
  public final NodePath optInclusiveEnd;
  public final Node snap;

  /**
   * A null start or end in the spec stays null here, and merge treats it as an open side of the
   * range.
   */
  public RangeMerge(RangeSpec rangeSpec) {
    this.optExclusiveStart =
            (rangeSpec.optExclusiveStart != null ? new NodePath(rangeSpec.optExclusiveStart) : null);
    this.optInclusiveEnd =
            (rangeSpec.optInclusiveEnd != null ? new NodePath(rangeSpec.optInclusiveEnd) : null);
    this.snap = NodeFactory.fromValue(rangeSpec.snap);
  }

  /**
   * Returns the updated node for this range
   *
   * @param relativePath The current path relative to the root node
   * @param node The source node
   * @param rangeSnap The snap of this range
   * @return The updated node
   */
  public Node merge(NodePath relativePath, Node node, Node rangeSnap) {
    // With no start, every path counts as after the start (1); with no end, every path counts as
    // before the end (-1).
    int cmpAbsoluteStart =
            (optExclusiveStart == null ? 1 : relativePath.compareTo(optExclusiveStart));
    int cmpAbsoluteEnd =
            (optInclusiveEnd == null ? -1 : relativePath.compareTo(optInclusiveEnd));
    boolean startInNode = (optExclusiveStart != null && relativePath.startsWith(optExclusiveStart));
    boolean endInNode = (optInclusiveEnd != null && relativePath.startsWith(optInclusiveEnd));
    // The path lies strictly between start and end and is not a boundary path, so the whole
    // subtree is taken from the range snap.
    if (cmpAbsoluteStart > 0
            && cmpAbsoluteEnd < 0
            && !endInNode) { // absolutePath within start and end;
      // from this point there will be no old or new data in this subtree so exit earlier
      return rangeSnap;
    } else if (cmpAbsoluteStart > 0
            && endInNode
            && rangeSnap.isEmpty()) { // absolutePath in end range but snap is empty;
      // from this point there will be no old or new data in this subtree so exit earlier
      return rangeSnap;
    } else if (cmpAbsoluteStart > 0
            && cmpAbsoluteEnd
            == 0) { // absolutePath == end
      // Reaching the end path itself implies it is a boundary and that the earlier empty-snap
      // branch did not apply.
      Checks.check(endInNode);
      Checks.check(!rangeSnap.isEmpty());
      if (node.isEmpty())
        return EmptyNodeHolder.EMPTY;
      else {
        return node;
      }
    } else if (startInNode || endInNode) {
      // we are in a boundary; do a map
      HashSet keys = new HashSet();

      // Collects child keys from both sides; the set removes keys present in both, so each child
      // is merged once.
      for (NodeEntry it : node) {
        keys.add(it.segment);
      }

      for (NodeEntry it : rangeSnap) {
        keys.add(it.segment);
      }

      // The extra slot leaves room for the priority key without growing the list.
      ArrayList sortedKeys = new ArrayList(keys.size() + 1);
      sortedKeys.addAll(keys);
      // The priority key is merged only when at least one side has children.
      if (!(rangeSnap.getChildren().isEmpty() && node.getChildren().isEmpty())) {
        sortedKeys.add(PathSegment.PRIORITY_KEY);
      }

      Node result = node;

      for (Iterator iterator = sortedKeys.iterator(); iterator.hasNext(); ) {
        PathSegment next = (PathSegment) iterator.next();
        Node oldChild = node.getChild(next);
        Node newChild =
                this.merge(relativePath.child(next), node.getChild(next), rangeSnap.getChild(next));
        // Compared by identity: an unchanged child returns the same instance, so an untouched
        // subtree returns the original node.
        if (newChild != oldChild) {
          result = result.updateChild(next, newChild);
        }
      }

      return result;
    } else {
      // Reached only for paths outside the range that are not boundaries.
      Checks.check(cmpAbsoluteEnd > 0 || cmpAbsoluteStart <= 0 || endInNode);
      // Not a boundary and outside the range: keep the source node
      return node;
    }
  }

  @Override
  public String toString() {
    return "RangeMerge{optExclusiveStart=" + this.optExclusiveStart + ", optInclusiveEnd=" + this.optInclusiveEnd + ", snap=" + this.snap + '}';
  }
}
