/*
 * Allocates a fixed array of bucket sentinels, each a one-node circular ring, so that inserting
 * and unlinking need no null checks.
 */
package unnamed;

/**
 * A hash table of LinkedNode2 rings, one a bucket, each headed by a sentinel that links to itself
 * when the bucket is empty. mask holds the number of buckets, which NodeRingIterator walks.
 */
final class NodeHashTable {
   final int mask;
   final LinkedNode2[] buckets;

   NodeHashTable(int size) {
      // mask is the bucket count itself, not the count minus one.
      this.mask = size;
      this.buckets = new LinkedNode2[size];
      for (int i = 0; i < size; ++i) {
         // Pointing both links at the sentinel marks the bucket empty, so a walk that starts at
         // sentinel.next3 ends at once.
         LinkedNode2 sentinel = this.buckets[i] = new LinkedNode2();
         sentinel.next3 = sentinel;
         sentinel.prev = sentinel;
      }
   }
}
