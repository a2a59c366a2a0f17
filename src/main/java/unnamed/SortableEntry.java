/*
 * Pairs a key with a value and an order number. Equality and hashing go through the key alone,
 * while ordering compares the order numbers after scaling, so entries can sort by order yet match
 * by key in hashed lookups. The equality methods throw IllegalArgumentException for any argument
 * that is not a SortableEntry. equals and compareTo pass their exceptions through
 * FriendsManager.wrapException.
 */
package unnamed;

public final class SortableEntry implements Comparable {

    // stored encoded; compared after multiplying by -3121225375846925945L
    long order;
    /**
     * Must be non-null for equals, hashCode and the key-matching methods, which call its equals
     * and hashCode directly.
     */
    Object key;
    long spare;
    Object value;

    /**
     * Same result as compareTo without the exception wrapping; an argument of another type fails
     * the cast.
     */
    public int compareOrderObj(Object obj) {
        return this.compareOrder((SortableEntry) obj, (byte) 0);
    }

    public boolean sameKey(Object obj) {
        if (obj instanceof SortableEntry) {
            return this.key.equals(((SortableEntry) obj).key);
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public boolean equals(Object obj) {
        try {
            if (obj instanceof SortableEntry) {
                return this.key.equals(((SortableEntry) obj).key);
            } else {
                throw new IllegalArgumentException();
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "qh.equals(" + ')');
        }
    }

    @Override
    public int hashCode() {
        try {
            return this.key.hashCode();
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "qh.hashCode(" + ')');
        }
    }

    /**
     * Returns -1, 0 or 1 from the scaled orders; the long products wrap on overflow, and the
     * comparison uses the wrapped values. For scaled orders 3 and 7 it returns -1. When the orders
     * differ, the guard must be 0 or IllegalStateException is thrown.
     */
    int compareOrder(SortableEntry other, byte guard) {
        try {
            if (-3121225375846925945L * this.order < other.order * -3121225375846925945L) {
                if (guard != 0) {
                    throw new IllegalStateException();
                }
                return -1;
            } else if (this.order * -3121225375846925945L > other.order * -3121225375846925945L) {
                if (guard != 0) {
                    throw new IllegalStateException();
                }
                return 1;
            } else {
                return 0;
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "qh.ag(" + ')');
        }
    }

    public int hashKey() {
        return this.key.hashCode();
    }

    public boolean keyEquals(Object obj) {
        if (obj instanceof SortableEntry) {
            return this.key.equals(((SortableEntry) obj).key);
        } else {
            throw new IllegalArgumentException();
        }
    }

    public boolean keyMatches(Object obj) {
        if (obj instanceof SortableEntry) {
            return this.key.equals(((SortableEntry) obj).key);
        } else {
            throw new IllegalArgumentException();
        }
    }

    public int keyHash() {
        return this.key.hashCode();
    }

    @Override
    public int compareTo(Object obj) {
        try {
            return this.compareOrder((SortableEntry) obj, (byte) 0);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "qh.compareTo(" + ')');
        }
    }

    /**
     * order is left at zero, so newly built entries compare equal until it is set.
     */
    SortableEntry(Object value, Object key) {
        this.value = value;
        this.key = key;
    }

    int compareOrderInstance(SortableEntry other) {
        if (-3121225375846925945L * this.order < other.order * -3121225375846925945L) {
            return -1;
        } else if (this.order * -3121225375846925945L > other.order * -3121225375846925945L) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Static form of the same comparison with no guard or wrapping; compareOrderInstance and
     * compareOrderCopy repeat it.
     */
    public static int compareOrders(SortableEntry first, SortableEntry second) {
        if (-3121225375846925945L * first.order < second.order * -3121225375846925945L) {
            return -1;
        } else if (first.order * -3121225375846925945L > second.order * -3121225375846925945L) {
            return 1;
        } else {
            return 0;
        }
    }

    int compareOrderCopy(SortableEntry other) {
        if (-3121225375846925945L * this.order < other.order * -3121225375846925945L) {
            return -1;
        } else if (this.order * -3121225375846925945L > other.order * -3121225375846925945L) {
            return 1;
        } else {
            return 0;
        }
    }
}
