/*
 * Extends LinkedNode with a second long key and a separate prev/next3 link pair that unlink
 * splices out only when prev is set, plus a static helper that stores a value in an LruCache.
 */
package unnamed;

public class LinkedNode2 extends LinkedNode {
   public long key2;
   public LinkedNode2 next3;
   public LinkedNode2 prev;

   public static void setField(LruCache cache, Object key, long value) {
      if(cache != null) {
         cache.putWithSize(key, value, 1);
      } else {
         cache.put(key, value);
      }
   }

   public void unlink() {
      if(this.prev != null) {
         this.prev.next3 = this.next3;
         ((LinkedNode2)this.next3).prev = this.prev;
         this.next3 = null;
         this.prev = null;
      }
   }
}
