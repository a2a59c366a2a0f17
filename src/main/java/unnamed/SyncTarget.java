/*
 * Each target makes its own final lock object, so two targets never share a lock.
 */
package unnamed;

/**
 * Something that IntStack2.applySynchronized applies two values to while holding its lock, so that
 * callers locking the same target run one at a time. The code fixes no more than the lock and apply.
 */
public abstract class SyncTarget {

	final Object lock = new Object();

	abstract void apply(int first, int second, int unused);
}
