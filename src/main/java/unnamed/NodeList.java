/*
 * Keeps LinkedNode objects in a circular doubly linked list built around a sentinel head, whose
 * next2 is the first element and whose previous2 is the last. The constructor links the sentinel
 * to itself, so the list is empty exactly when head.next2 is head, and the accessors then return
 * null instead of the sentinel. Each insert unlinks the node from any list it is in and then
 * splices it either just after the sentinel (front) or just before it (back). Many methods repeat
 * one of these two splices under another name, or as a static taking a NodeList argument.
 */
package unnamed;

public final class NodeList {
   /**
    * Sentinel node: it carries no element, is never removed and is never returned by the
    * accessors.
    */
   LinkedNode head = new LinkedNode();

   /**
    * Hands region decoding at the given coordinates to Request.
    */
   public static void decodeRegion(Request region, BitPacketBuffer buffer, int regionX, int regionY) {
      if(region == null) {
         region.isComplete();
      }

      // Forwards the buffer and coordinates to Request.decodeRegion, together with the fixed
      // arguments 4 and a constant.
      Request.decodeRegion(region, buffer, 4, regionX, regionY, 452983267);
   }

   /**
    * Back insertion: the node goes between the current last element (head.previous2) and the
    * sentinel; on an empty list both of these are the sentinel, so the node becomes first and last
    * at once.
    */
   public void addLast(LinkedNode node) {
      // A non-null link means the node still sits in some list; unlinking it first keeps that list
      // intact before its links are overwritten.
      if(node.previous2 != null) {
         LinkedNode.unlink(node);
      }

      node.previous2 = this.head.previous2;
      node.next2 = this.head;
      // These two writes reach the neighbours through the node's new links, so they must come
      // after the two assignments above.
      node.previous2.next2 = node;
      node.next2.previous2 = node;
   }

   /**
    * Links the node right after head, at the front.
    */
   public static void pushFront(NodeList obj, LinkedNode node) {
      if(obj == null) {
         obj.linkToHead(node);
      } else {
         if(node.previous2 != null) {
            LinkedNode.unlink(node);
         }

         // Front insertion: the node goes between the sentinel and the old first element.
         node.previous2 = obj.head;
         node.next2 = obj.head.next2;
         node.previous2.next2 = node;
         node.next2.previous2 = node;
      }
   }

   public void appendNode(LinkedNode node) {
      if(node.previous2 != null) {
         LinkedNode.unlink(node);
      }

      node.previous2 = this.head.previous2;
      node.next2 = this.head;
      node.previous2.next2 = node;
      node.next2.previous2 = node;
   }

   public static LinkedNode getFirst(NodeList obj) {
      if(obj == null) {
         return obj.firstNode();
      } else {
         LinkedNode node = obj.head.next2;
         // Getting the sentinel back means the list is empty, which is reported as null.
         return node == obj.head?null:node;
      }
   }

   public void pushTail(LinkedNode node) {
      if(node.previous2 != null) {
         LinkedNode.unlink(node);
      }

      node.previous2 = this.head.previous2;
      node.next2 = this.head;
      node.previous2.next2 = node;
      node.next2.previous2 = node;
   }

   public static void linkFront(NodeList obj, LinkedNode node) {
      if(obj == null) {
         obj.linkBeforeHead(node);
      } else {
         if(node.previous2 != null) {
            LinkedNode.unlink(node);
         }

         node.previous2 = obj.head;
         node.next2 = obj.head.next2;
         node.previous2.next2 = node;
         node.next2.previous2 = node;
      }
   }

   public void addFirst(LinkedNode node) {
      if(node.previous2 != null) {
         LinkedNode.unlink(node);
      }

      node.previous2 = this.head;
      node.next2 = this.head.next2;
      node.previous2.next2 = node;
      node.next2.previous2 = node;
   }

   /**
    * Self-linking the sentinel lets every splice update its neighbours without null checks, even
    * on an empty list.
    */
   public NodeList() {
      this.head.next2 = this.head;
      this.head.previous2 = this.head;
   }

   public void pushHead(LinkedNode node) {
      if(node.previous2 != null) {
         LinkedNode.unlink(node);
      }

      node.previous2 = this.head;
      node.next2 = this.head.next2;
      node.previous2.next2 = node;
      node.next2.previous2 = node;
   }

   public LinkedNode first() {
      LinkedNode node = this.head.next2;
      return node == this.head?null:node;
   }

   public static LinkedNode peekFirst(NodeList obj) {
      LinkedNode node = obj.head.next2;
      return node == obj.head?null:node;
   }

   public static void linkBack(NodeList obj, LinkedNode node) {
      if(obj == null) {
         obj.linkAfterHead(node);
      }

      if(node.previous2 != null) {
         LinkedNode.unlink(node);
      }

      node.previous2 = obj.head.previous2;
      node.next2 = obj.head;
      node.previous2.next2 = node;
      node.next2.previous2 = node;
   }

   public LinkedNode peekHead() {
      LinkedNode node = this.head.next2;
      return node == this.head?null:node;
   }

   public LinkedNode headNode() {
      LinkedNode node = this.head.next2;
      return node == this.head?null:node;
   }

   public static void insertFirst(NodeList obj, LinkedNode node) {
      if(obj == null) {
         obj.linkAfterHead(node);
      } else {
         if(node.previous2 != null) {
            LinkedNode.unlink(node);
         }

         node.previous2 = obj.head;
         node.next2 = obj.head.next2;
         node.previous2.next2 = node;
         node.next2.previous2 = node;
      }
   }

   public void linkAfterHead(LinkedNode node) {
      if(node.previous2 != null) {
         LinkedNode.unlink(node);
      }

      node.previous2 = this.head;
      node.next2 = this.head.next2;
      node.previous2.next2 = node;
      node.next2.previous2 = node;
   }

   public void linkBeforeHead(LinkedNode node) {
      // Here the node counts as linked when next2 is set rather than previous2; each splice in
      // this class sets both together.
      if(node.next2 != null) {
         LinkedNode.unlink(node);
      }

      node.previous2 = this.head;
      node.next2 = this.head.next2;
      node.previous2.next2 = node;
      node.next2.previous2 = node;
   }

   public LinkedNode firstNode() {
      LinkedNode node = this.head.next2;
      return node == this.head?null:node;
   }

   public void linkToHead(LinkedNode node) {
      if(node.next2 != null) {
         LinkedNode.unlink(node);
      }

      node.previous2 = this.head;
      node.next2 = this.head.next2;
      node.previous2.next2 = node;
      node.next2.previous2 = node;
   }
}
