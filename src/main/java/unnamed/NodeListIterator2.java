/*
 * Walks a NodeDeque backwards. It starts at the node before the head and follows getPrevious until
 * it returns to the head sentinel, casting each node to PendingLoginEntry.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

class NodeListIterator2 implements Iterator<PendingLoginEntry> {   
   public void remove() {
      // next has already moved current one step back, so current's next node is the one last
      // returned. That node is the one unlinked. Before any call to next, that node is the head,
      // and an IllegalStateException is thrown.
      ListNode nextNode = this.current.getNext();
      if(nextNode == this.owner.head) {
         throw new IllegalStateException();
      } else {
         nextNode.unlinkNow();
      }
   }

   public boolean hasNext() {
      return this.current != this.owner.head;
   }
   
   public PendingLoginEntry next() {
      if(this.current == this.owner.head) {
         throw new NoSuchElementException();
      } else {
    	  // A node in the deque that is not a PendingLoginEntry throws ClassCastException here.
    	  PendingLoginEntry  entry = (PendingLoginEntry) this.current;
         this.current = this.current.getPrevious();
         return entry;
      }
   }
   
   public NodeListIterator2(NodeDeque nodeDeque) {
      this.owner = nodeDeque;
      this.current = this.owner.head.getPrevious();;
   }
   
   public static boolean isFlagSet(Component2 archiveRef) {
	      return archiveRef.flagged;
	   }
   public final NodeDeque owner;
   public ListNode current;
}
