/*
 * A doubly linked list node whose five unlink variants each splice it out by joining its
 * neighbours and nulling both links; drainNode clears an IntrusiveList.
 */
package unnamed;

public class ListNode {
   public ListNode previous;
   public ListNode next;

   public ListNode getPrevious() {
      return this.previous;
   }

   public void unlink() {
      // A null next marks the node as detached, so a repeated unlink does nothing. A linked node
      // needs previous set too, because it is dereferenced here.
      if(null != this.next) {
         this.next.previous = this.previous;
         this.previous.next = this.next;
         this.previous = null;
         this.next = null;
      }

   }

   public void removeSelf() {
      if(null != this.next) {
         this.next.previous = this.previous;
         this.previous.next = this.next;
         this.previous = null;
         this.next = null;
      }

   }

   public void unlinkNow() {
      this.removeSelf();
   }

   public static void drainNode(IntrusiveList list) { 
      if(list == null) {
         list.dispose();
      }

      list.clearNodes();
   }

   public static void unlinkStatic(ListNode node) {
      if(null != node.next) {
         node.next.previous = node.previous;
         node.previous.next = node.next;
         node.previous = null;
         node.next = null;
      }

   }

   public static void unlinkAlt(ListNode node) { 
      if(null != node.next) {
         node.next.previous = node.previous;
         node.previous.next = node.next;
         node.previous = null;
         node.next = null;
      }

   }

   public ListNode getNext() {
      return this.next;
   }
}
