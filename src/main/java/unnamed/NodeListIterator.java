/*
 * Iterates a LinkedDeque whose head is a sentinel of a circular list, starting at the head's
 * successor and stopping on the return to the head. current always points at the node the next
 * call to next will return, so remove acts on the node just before it, which is the one last
 * returned.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

class NodeListIterator implements Iterator {
  public Node3 current;
  public final LinkedDeque list;
  @Override
  public void remove() {
    // Before any call to next, the predecessor of current is the head, so remove throws instead of
    // unlinking the sentinel.
    Node3 node = this.current.getPrevious();
    if (node == this.list.head) {
      throw new IllegalStateException();
    } else {
      node.remove();
    }
  }
  public static Matrix4 getFirstNode(Skeleton skeleton) {
    return skeleton.currentFrame;
  }
  @Override
  public Node3 next() {
    if (this.current == this.list.head) {
      throw new NoSuchElementException();
    } else {
      Node3 next = this.current;
      // Advances before returning, so current already points at the following node when the caller
      // gets this one.
      this.current = this.current.getNext();
      return next;
    }
  }
  @Override
  public boolean hasNext() {
    return this.current != this.list.head;
  }
  public NodeListIterator(LinkedDeque list) {
    this.list = list;
    this.current = this.list.head.getNext();
  }
}
