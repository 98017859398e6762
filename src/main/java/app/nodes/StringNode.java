/*
 * Immutable leaf that holds one String value plus the priority node kept by LeafNode. Ordering
 * compares only the values, while equality and hashing use both value and priority. Hash input
 * text is built per hash version by putting the priority hash in front of a "string:" tag and the
 * value.
 */
package app.nodes;

import app.support.Checks;

/**
 * Used for storing String values in the data tree.
 */
public final class StringNode extends LeafNode {
  public final String value;

  public StringNode(String value, Node priority) {
    super(priority);
    this.value = value;
  }

  /**
   * The argument is cast without a check, so comparing against a leaf of another class throws
   * ClassCastException. A null value also throws here.
   */
  @Override
  public int compareTo(LeafNode other) {
    StringNode otherStringNode = (StringNode)other;
    return this.value.compareTo(otherStringNode.value);
  }

  @Override
  public int getNodeType() {
    return 4;
  }

  @Override
  public Object getValue() {
    return value;
  }

  @Override
  public String writeHashInput(Node.HashVersion version) {
    // Version ordinal 0 writes the value as it is, and ordinal 1 passes it through Checks.encode
    // first. Any other version throws. Example: if priorityHash gives "p" and the value is "a",
    // ordinal 0 yields "pstring:a".
    switch(version.ordinal()) {
      case 0:
        return this.priorityHash(version) + "string:" + this.value;
      case 1:
        return this.priorityHash(version) + "string:" + Checks.encode(this.value);
      default:
        throw new IllegalArgumentException("Invalid hash version for string node: " + version);
    }
  }

  @Override
  public int hashCode() {
    // The value and priority hash codes are simply added, which matches equals because it compares
    // both fields.
    int hashCode = this.value.hashCode();
    int priorityHashCode = this.priority.hashCode();
    return priorityHashCode + hashCode;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof StringNode)) {
      return false;
    } else {
      StringNode otherStringNode = (StringNode)o;
      return this.value.equals(otherStringNode.value) && this.priority.equals(otherStringNode.priority);
    }
  }

  /**
   * Builds a new node instead of changing this one; the argument becomes the new node's priority.
   */
  @Override
  public Node withParent(Node parent) {
    return new StringNode(this.value, parent);
  }
}
