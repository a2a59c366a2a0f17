/*
 * Orders SortableEntry objects for use as a Comparator, by comparing each entry's spare field
 * after multiplying it by one fixed constant. compare and compareUnsafe both route through the
 * static compareNodes and pass a check byte that decides whether a "first is greater" result is
 * returned or rejected. Runtime failures in most methods are rethrown through
 * FriendsManager.wrapException with a short label. The class also carries unrelated static
 * helpers: a reference test on SequenceState2, a constant rank, and a bounds-checked copy between
 * TypedArray objects. Its several equals variants all fall back to Object identity.
 */
package unnamed;

import java.util.Comparator;

class PositionComparator implements Comparator {

  public int compareUnsafe(Object first, Object second) {
    // Passes check 50, which is above the threshold of 37, so a greater first entry yields 1
    // rather than an exception. Unlike compare, failures here are not wrapped.
    return this.compareNodes(this,(SortableEntry) first, (SortableEntry) second, (byte) 50);
  }

  public boolean equalsBase(Object other) {
    return super.equals(other);
  }

  /**
   * Both arguments must be SortableEntry objects, or the cast fails and that exception is wrapped
   * with the "qs.compare(" label.
   */
  public int compare(Object first, Object second) {
    try {
      return compareNodes(this,(SortableEntry) first, (SortableEntry) second, (byte) 126);
    } catch (RuntimeException exception) {
      throw FriendsManager.wrapException(exception,("qs.compare(" + ')'));
    }
  }

  public boolean equals(Object other) {
    try {
      return super.equals(other);
    } catch (RuntimeException exception) {
      throw FriendsManager.wrapException(exception,("qs.equals(" + ')'));
    }
  }

  /**
   * Is true only when the state's pending field holds this exact widget instance, compared by
   * reference.
   */
  public static boolean refersTo(SequenceState2 state, Widget2 widget) {
    return state.pending == widget;
  }

  /**
   * Ignores all four arguments and returns 2.
   */
  static int fixedRank(int x, ClientScript frame, boolean flag, int y) {
    try {
      return 2;
    } catch (RuntimeException exception) {
      throw FriendsManager.wrapException(exception,("qs.ck(" + ')'));
    }
  }

  public boolean equalsDefault(Object other) {
    return super.equals(other);
  }

  /**
   * Multiplies both spare values by the same constant, then compares the products to give 1, -1 or
   * 0.
   */
  int compareKeys(SortableEntry first, SortableEntry second) {
    if (-4697705180453001071L * first.spare > (second.spare * -4697705180453001071L)) {
      return 1;
    } else if ((first.spare * -4697705180453001071L) < (-4697705180453001071L * second.spare)) {
      return -1;
    } else {
      return 0;
    }
  }

  /**
   * Gives the same result as compareKeys for any pair of entries.
   */
  int compareSequence(SortableEntry first, SortableEntry second) {
    if (-4697705180453001071L * first.spare > (second.spare * -4697705180453001071L)) {
      return 1;
    } else if ((first.spare * -4697705180453001071L) < (-4697705180453001071L * second.spare)) {
      return -1;
    } else {
      return 0;
    }
  }

  /**
   * A check of 37 or less turns the "first greater" case into an IllegalStateException. With
   * products of 5 and 3, a check of 126 returns 1, while a check of 20 throws, and the exception
   * is then wrapped as "qs.ag(".
   */
  public static int compareNodes(PositionComparator comparator, SortableEntry first, SortableEntry second, byte check) {
    if (comparator == null) {
    return comparator.compareNodesChecked(first, first, check);
    }
    try {
      if (-4697705180453001071L * first.spare > (second.spare * -4697705180453001071L)) {
        if (check <= 37) {
          throw new IllegalStateException();
        }
        return 1;
      } else if ((first.spare * -4697705180453001071L) < (-4697705180453001071L * second.spare)) {
        return -1;
      } else {
        return 0;
      }
    } catch (RuntimeException exception) {
      throw FriendsManager.wrapException(exception,("qs.ag(" + ')'));
    }
  }

  public static boolean equalsDelegate(PositionComparator comparator, Object other) {
    if (comparator == null) {
    comparator.equalsBase(other);
    }
   return comparator.baseEquals(other);
  }

  /**
   * Runs LayerType.checkAccess on both arrays, checking the destination against the source's type,
   * then copies the elements. The value of b must be 46 on every path that does work.
   */
  public static void copyRange(TypedArray source, TypedArray dest, int srcIdx, int dstIdx, int length, byte b) {
    try {
      LayerType.checkAccess(source, null, false, 696348398);
      LayerType.checkAccess(dest, source.type, true, 635729735);
      int srcLen = source.getSize(9099384);
	  int dstLen = dest.getSize(-1687950718);
      // A length of -1 means copy through the end of the source, so a source size of 10 and a
      // srcIdx of 3 give a length of 7.
      if (-1 == length) {
        if(b != 46) throw new IllegalStateException();
        length = source.getSize(-1943321491) - srcIdx;
      }
      if (0 != length) {
		if(b != 46) throw new IllegalStateException();
        // Copying an array onto itself at the same index changes nothing, so the method returns
        // early.
        if (source == dest && dstIdx == srcIdx) {
          if(b != 46) throw new IllegalStateException();
          return;
        }
		// If either range falls outside its array, a RuntimeException is raised, and the catch
		// below wraps it like any other failure.
		if(srcIdx < 0 || length + srcIdx > srcLen) throw new RuntimeException();
		if(b != 46) throw new IllegalStateException();
		if(dstIdx < 0 || length + dstIdx > dstLen) throw new RuntimeException();
        ArrayCopy.copyElements(source, srcIdx, dest, dstIdx, length, (byte) -15);
      }

    } catch (RuntimeException exception) {
      throw FriendsManager.wrapException(exception,("qs.ak(" + ')'));
    }
  }
/**
 * Holds the cache handed in at construction; the field is final, so it stays fixed for this
 * comparator's lifetime.
 */
final TimedLruCache outer;

PositionComparator(TimedLruCache owner) {
	this.outer = owner;
}

int compareNodesChecked(SortableEntry first, SortableEntry second, byte check) {
    try {
      if (-4697705180453001071L * first.spare > (second.order * -4697705180453001071L)) {
        if(check <= 37) throw new IllegalStateException();
        return 1;
      } else if ((first.spare * -4697705180453001071L) < (-4697705180453001071L * second.spare)) {
        return -1;
      } else {
        return 0;
      }
    } catch (RuntimeException exception) {
      throw FriendsManager.wrapException(exception,("qs.ag(" + ')'));
    }
  }
/**
 * Uses Object identity equality, the same result as equalsBase and equalsDefault.
 */
private boolean baseEquals(Object other) {
    return super.equals(other);
  }
}
