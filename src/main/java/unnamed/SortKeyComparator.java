/*
 * Orders EntryRecord objects by their details.totalQuantity multiplied by a fixed int constant,
 * with several entry points that all compute the same comparison. The Comparator entry point and
 * compareWithFlag pass any RuntimeException to FriendsManager.wrapException with a label; the
 * equality-style methods fall back to Object reference identity.
 */
package unnamed;

import java.util.Comparator;

final class SortKeyComparator implements Comparator {
  static final int DEFAULT_PRIORITY = 23;

  public boolean identityMatch(Object other) {
    return super.equals(other);
  }

  @Override
  public int compare(Object first, Object second) {
    try {
      return this.compareWithFlag((EntryRecord)first, (EntryRecord)second, (byte)125);
    } catch (RuntimeException e) {
      throw FriendsManager.wrapException(e, "ma.compare(" + ')');
    }
  }

  /**
   * The result depends only on first and second, not on the comparator argument, and skips the
   * flag check and exception wrapping.
   */
  public static int compareKeys(SortKeyComparator comparator, EntryRecord first, EntryRecord second) {
    if(comparator == null) {
      comparator.compareKeyOrder(first, first);
    }

    // The product wraps in 32-bit int, so order follows the products: quantity 1 gives -1194010479
    // and 2 wraps to 1906946338, so 1 sorts before 2.
    return first.details.totalQuantity * -1194010479 < second.details.totalQuantity * -1194010479?-1:(second.details.totalQuantity * -1194010479 == first.details.totalQuantity * -1194010479?0:1);
  }

  @Override
  public boolean equals(Object other) {
    try {
      return super.equals(other);
    } catch (RuntimeException e) {
      throw FriendsManager.wrapException(e, "ma.equals(" + ')');
    }
  }

  int compareKeyValues(EntryRecord first, EntryRecord second) {
    return first.details.totalQuantity * -1194010479 < second.details.totalQuantity * -1194010479?-1:(second.details.totalQuantity * -1194010479 == first.details.totalQuantity * -1194010479?0:1);
  }

  // The stored key is scaled by a multiplier; the products are compared directly.
  int compareWithFlag(EntryRecord first, EntryRecord second, byte flag) {
    try {
      if(first.details.totalQuantity * -1194010479 < second.details.totalQuantity * -1194010479) {
        // A flag of zero or less throws only on the less-than and equal results; every caller here
        // passes a positive flag.
        if(flag <= 0) {
          throw new IllegalStateException();
        } else {
          return -1;
        }
      } else if(second.details.totalQuantity * -1194010479 == first.details.totalQuantity * -1194010479) {
        if(flag <= 0) {
          throw new IllegalStateException();
        } else {
          return 0;
        }
      } else {
        return 1;
      }
    } catch (RuntimeException e) {
      // The IllegalStateException from a non-positive flag is also caught and wrapped here.
      throw FriendsManager.wrapException(e, "ma.ag(" + ')');
    }
  }

  /**
   * Object.equals compares references, so this is true only for the same instance.
   */
  public boolean sameReference(Object other) {
    return super.equals(other);
  }

  public int compareLenient(Object first, Object second) {
    return this.compareWithFlag((EntryRecord)first, (EntryRecord)second, (byte)6);
  }

  public boolean isSameObject(Object other) {
    return super.equals(other);
  }

  public int compareStrict(Object first, Object second) {
    return this.compareWithFlag((EntryRecord)first, (EntryRecord)second, (byte)35);
  }

  int compareKeyOrder(EntryRecord first, EntryRecord second) {
    return first.details.totalQuantity * -1194010479 < second.details.totalQuantity * -1194010479?-1:(second.details.totalQuantity * -1194010479 == first.details.totalQuantity * -1194010479?0:1);
  }

  public int compareOrdered(Object first, Object second) {
    return this.compareWithFlag((EntryRecord)first, (EntryRecord)second, (byte)29);
  }
}
