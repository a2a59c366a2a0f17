/*
 * Holds one int and reports it through every Indexed getter as the same product of value, and also
 * hosts static helpers. The main helper, acquireBuffer, hands out byte arrays under
 * BufferPool3.LOCK. It tries four fixed size classes kept in BufferPool3, then the bucket stacks
 * in MayaThreadFactory.tables, whose fill counts live in TileWalker.sharedBuffer. Only when all of
 * those fail does it allocate a new array. updateLocation edits the quantity of one ground item on
 * a tile and then refreshes that tile's pile.
 */
package unnamed;

public class BufferPool2 implements Indexed {

	int value = 0;
	public static final BufferPool2 SMALL;
	static final int DEFAULT_SIZE = 9;
	/**
	 * ZERO and SMALL are shared instances built from 0 and 1, so their getters return the products
	 * of those stored values.
	 */
	public static final BufferPool2 ZERO = new BufferPool2(0);

	static {
		SMALL = new BufferPool2(1);
	}

	@Override
	public int getX() {
		return value * 1530056389;
	}

	/**
	 * Reads the phase's step count through its multiplier; a result of 1 or less, including zero
	 * or negative, counts as a single step.
	 */
	public static boolean isSingleStep(ActionPhase phase) {
		return phase.stepCount * 588807121 <= 1;
	}

	@Override
	public int getValue(int i) {
		try {
			return value * 1530056389;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "lk.af(" + ')'); //$NON-NLS-1$
		}
	}

	/**
	 * Divides the layout's total height by its metrics' vertical space; a verticalSpace of 0
	 * throws ArithmeticException, which is not wrapped here.
	 */
	public static int getPerTileSize(Entity4 layout) {
		if (layout == null) layout.getText();
		return Entity4.totalHeightOf(layout, 700715199) / layout.metrics.verticalSpace;
	}

	/**
	 * The returned array may be longer than size when allowLarger is set, so callers must not rely
	 * on its length. Example: size 4000 with allowLarger skips the 100 class, because 4000 is not
	 * below 100, and pops a 5000-byte array if one is stored.
	 */
	public static byte[] acquireBuffer(int size, boolean allowLarger, int check) {
		try {
			synchronized (BufferPool3.LOCK) {
				if (size != 100 && check <= -1886499085) throw new IllegalStateException();
				// A class is used on an exact size match, or when the request is smaller and
				// allowLarger permits a bigger array.
				if (size == 100 || size < 100 && allowLarger) {
					if (BufferPool3.smallCount * 1915344009 > 0) {
						if (check <= -1886499085) throw new IllegalStateException();
						// Pops the stack by adjusting the count first and then reading that slot,
						// then nulls the slot so the pool no longer holds the array it gives out.
						byte[] bytes = BufferPool3.smallBuffers[(BufferPool3.smallCount -= -1343102535) * 1915344009];
						BufferPool3.smallBuffers[1915344009 * BufferPool3.smallCount] = null;
						byte[] result = bytes;
						return result;
					}
				}
				if (size != 5000 && check <= -1886499085) throw new IllegalStateException();
				if (size == 5000 || size < 5000 && allowLarger) {
					if (BufferPool3.mediumCount * 730296059 > 0) {
						if (check <= -1886499085) throw new IllegalStateException();
						byte[] bytes = BufferPool3.mediumBuffers[(BufferPool3.mediumCount -= 1361669171) * 730296059];
						BufferPool3.mediumBuffers[730296059 * BufferPool3.mediumCount] = null;
						byte[] result = bytes;
						return result;
					}
				}
				if (size < 10000 && check <= -1886499085) throw new IllegalStateException();
				if (10000 == size || size < 10000 && allowLarger) {
					if (BufferPool3.largeCount * -1195865783 > 0) {
						if (check <= -1886499085) throw new IllegalStateException();
						byte[] bytes = BufferPool3.largeBuffers[(BufferPool3.largeCount -= -920209159) * -1195865783];
						BufferPool3.largeBuffers[-1195865783 * BufferPool3.largeCount] = null;
						byte[] result = bytes;
						return result;
					}
				}
				if (size < 30000 && check <= -1886499085) throw new IllegalStateException();
				if (size == 30000 || size < 30000 && allowLarger) {
					if (970402425 * BufferPool3.extraLargeCount > 0) {
						if (check <= -1886499085) throw new IllegalStateException();
						byte[] bytes = BufferPool3.extraLargeBuffers[(BufferPool3.extraLargeCount -= 746790857) * 970402425];
						BufferPool3.extraLargeBuffers[970402425 * BufferPool3.extraLargeCount] = null;
						byte[] result = bytes;
						return result;
					}
				}
				// Bucket stacks are only searched once the tables exist; bucketSizes are walked in
				// index order, and the first bucket that fits and is non-empty wins.
				if (MayaThreadFactory.tables != null) {
					if (check <= -1886499085) throw new IllegalStateException();
					for (int bucket = 0; bucket < BufferPool3.bucketSizes.length; bucket++) {
						if (check <= -1886499085) throw new IllegalStateException();
						if (BufferPool3.bucketSizes[bucket] != size) {
							if (check <= -1886499085) throw new IllegalStateException();
							if (size >= BufferPool3.bucketSizes[bucket]) continue;
							if (check <= -1886499085) throw new IllegalStateException();
							if (!allowLarger) continue;
							if (check <= -1886499085) throw new IllegalStateException();
						}
						if (TileWalker.sharedBuffer[bucket] > 0) {
							if (check <= -1886499085) throw new IllegalStateException();
							byte[] bytes = MayaThreadFactory.tables[bucket][--TileWalker.sharedBuffer[bucket]];
							MayaThreadFactory.tables[bucket][TileWalker.sharedBuffer[bucket]] = null;
							byte[] result = bytes;
							return result;
						}
					}
				}
				// Past this point no stored array fits. If allowLarger is set and the first
				// fitting bucket still has room under its capacity, a new array of that bucket's
				// size is made. It is not entered into the pool here.
				if (allowLarger && BufferPool3.bucketSizes != null) {
					for (int bucket = 0; bucket < BufferPool3.bucketSizes.length; bucket++) {
						if (check <= -1886499085) throw new IllegalStateException();
						if (size <= BufferPool3.bucketSizes[bucket]) {
							if (check <= -1886499085) throw new IllegalStateException();
							if (TileWalker.sharedBuffer[bucket] < MayaThreadFactory.tables[bucket].length) {
								if (check <= -1886499085) throw new IllegalStateException();
								byte[] bytes = new byte[BufferPool3.bucketSizes[bucket]];
								byte[] result = bytes;
								return result;
							}
						}
					}
				}
			}
			// Falls back to an array of exactly size once every pooled path has failed; this
			// allocation runs outside the lock.
			byte[] bytes = new byte[size];
			return bytes;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "lk.af(" + ')'); //$NON-NLS-1$
		}
	}

	@Override
	public int getWidth() {
		return value * 1530056389;
	}

	@Override
	public int getHeight() {
		return value * 1530056389;
	}

	/**
	 * Stores the argument multiplied by a constant; the getters read value back only through their
	 * own multiplier.
	 */
	BufferPool2(int i) {
		value = i * 192249869;
	}

	/**
	 * Walks the deque on the tile at plane, x, y for the first item whose id matches and whose
	 * quantity equals oldQuantity.
	 */
	static void updateLocation(WorldView2 entry, int plane, int x, int y, int itemId, int oldQuantity, int newQuantity, byte check) {
		try {
			LinkedDeque deque = entry.groundItems[plane][x][y];
			if (null != deque) {
				if (check != 80) throw new IllegalStateException();
				for (GroundItem item = (GroundItem)deque.nextCursor(); null != item; item = (GroundItem)deque.advanceCursor()) {
					if (check != 80) throw new IllegalStateException();
					if (1438877923 * item.itemId == itemId) {
						if (check != 80) return;
						if (item.quantity * 264158281 == oldQuantity) {
							if (check != 80) return;
							// The new quantity is converted to the stored form once; the listener
							// is told the decoded amount before the field is overwritten.
							int stored = 553776633 * newQuantity;
							item.notifyQuantityChanged(stored * 264158281);
							item.quantity = stored;
							break;
						}
					}
				}
				// Runs whenever the tile has a deque, even if no item matched.
				Window.updateCurrentItemPile(plane, x, y, 2145626184);
			}
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "lk.dg(" + ')'); //$NON-NLS-1$
		}
	}

	@Override
	public int getY() {
		return value * 1530056389;
	}
}
