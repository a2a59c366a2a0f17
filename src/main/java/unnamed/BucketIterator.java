/*
 * Walks every node of a bucketed hash table in which each bucket is a sentinel node heading a
 * circular list, and a bucket is empty when its sentinel links back to itself. bucketIndex sits
 * one past the bucket being walked, and current holds the next node to hand out. When current
 * reaches the sentinel of bucket bucketIndex - 1, that bucket is finished. hasNext only scans
 * ahead, while next moves both fields, so the two must stay in step.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

class BucketIterator implements Iterator {
  public final NodeHashTable2 buckets;
  public int bucketIndex;
  public Node3 current;
  @Override
  public Node3 next() {
    // Still inside the bucket at bucketIndex - 1, because current has not yet come back round to
    // that bucket's sentinel.
    if (this.bucketIndex > 0 && this.buckets.buckets[this.bucketIndex - 1] != this.current) {
      Node3 next = this.current;
      this.current = next.getNext();
      return next;
    }
    // advance to the next non-empty bucket
    while (this.bucketIndex < this.buckets.capacity) {
      Node3 bucket = this.buckets.buckets[this.bucketIndex++];
      Node3 head = bucket.getNext();
      if (bucket != head) {
        // Points current past the returned head, so the next call continues in this same bucket.
        this.current = head.getNext();
        return head;
      }
    }

    throw new NoSuchElementException();
  }
  public static int getCurveSpan(FloatCurve curve) {
    if (curve == null) {
      curve.lastXRaw();
    }
    // Width of the curve as last x minus first x.
    return FloatCurve.getLastX(curve, 834113806) - FloatCurve.getFirstX(curve, 322592866);
  }
  @Override
  public boolean hasNext() {
    if (this.bucketIndex <= 0 || this.buckets.buckets[this.bucketIndex - 1] == this.current) {
      for(int i = this.bucketIndex; i < this.buckets.capacity; ++i) {
        Node3 bucket = this.buckets.buckets[i];
        if (bucket != bucket.getNext()) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }
  public static Model2 getChildOrSelf(ModelDecoder modelDecoder, boolean flag) {
    // Mode 0 takes the decoder's own playable output, and any other mode converts its synth
    // through VorbisDecoder.
    return modelDecoder.mode == 0 ? modelDecoder.toPlayableRaw(flag) : VorbisDecoder.toSampleBufferCheckedStatic(modelDecoder.synth, 329547727);
  }
  public BucketIterator(NodeHashTable2 buckets) {
    this.buckets = buckets;
  }
}
