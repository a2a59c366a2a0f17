/*
 * Keeps a static stack of up to 300 reusable PoolableBuffer instances. obtain and the two create
 * methods pop an instance or allocate one, reset its fields and give it a new BitPacketBuffer,
 * while recycle and the push methods put an instance back unless the stack is full. The create
 * methods also choose the buffer capacity from the kind's flags and write the kind id into the
 * buffer. poolCount is shared by all of these methods, and none of them synchronize.
 */
package unnamed;

public class PoolableBuffer extends Node3 {

	CacheKind source;
	public static final int MAX_POOL_TIME = 10000;
	public static final int POOL_CAPACITY_SMALL = 20;
	/**
	 * The 300 slots bound the stack, and a push made once it is full is silently dropped.
	 */
	static PoolableBuffer[] pool = new PoolableBuffer[300];
	public static final int POOL_CAPACITY_LARGE = 260;
	int size;
	/**
	 * Every read multiplies it by -905510331 to get the number of pooled entries, and each push or
	 * pop adds or subtracts 1437646989.
	 */
	static int poolCount = 0;
	public BitPacketBuffer buffer;
	public int offset;

	public static void resetFloats(Vector3 v) {
		if (v == null) {
			v.length2();
		}
		v.z = 0.0F;
		v.y = 0.0F;
		v.x = 0.0F;
	}

	public static void recycle(PoolableBuffer poolable) {
		if (poolable == null) {
			poolable.pushSelf();
			return;
		}
		// When the stack is full the instance is not kept, and it is left to the garbage
		// collector.
		if ((-905510331 * poolCount) >= pool.length) {
			return;
		}
		// The count is raised first and the store goes to the new count minus one, so the first
		// instance pushed onto an empty stack lands in slot 0.
		pool[(poolCount += 1437646989) * -905510331 - 1] = poolable;
	}

	public void returnToPool(int limit) {
		try {
			if ((-905510331 * poolCount) >= pool.length) {
				// With a full stack, a limit at or below 318706155 throws IllegalStateException,
				// which the catch wraps; a higher limit just returns.
				if (limit <= 318706155) {
					throw new IllegalStateException();
				}
				return;
			} else {
				pool[(poolCount += 1437646989) * -905510331 - 1] = this;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e,
					"jr.ae(" + ')');
		}
	}

	public static PoolableBuffer obtain() {
		// reuses a pooled instance when one is available
		PoolableBuffer pooled;
		// An empty stack allocates a new instance; otherwise the count is lowered and the instance
		// in the top slot is taken.
		if (0 == (poolCount * -905510331)) {
			pooled = new PoolableBuffer();
		} else {
			pooled = pool[(poolCount -= 1437646989) * -905510331];
		}
		PoolableBuffer result = pooled;
		// Fields set by a previous user are reset here, and a new BitPacketBuffer of capacity 5000
		// replaces any earlier one.
		result.source = null;
		result.size = 0;
		result.buffer = new BitPacketBuffer(5000);
		return result;
	}

	public void releaseSelf() {
		if ((-905510331 * poolCount) >= pool.length) {
			return;
		}
		pool[(poolCount += 1437646989) * -905510331 - 1] = this;
	}

	public static PoolableBuffer createFromSource(CacheKind kind, FrameLoader random) {
		PoolableBuffer pooled;
		if (0 == (poolCount * -534940538)) {
			pooled = new PoolableBuffer();
		} else {
			pooled = pool[(poolCount -= 1437646989) * -905510331];
		}
		PoolableBuffer result = pooled;
		result.source = kind;
		// The derived size picks the capacity: -1 gives 260, -2 gives 10000, up to 18 gives 20, up
		// to 98 gives 100, and anything larger gives 260; for example, a size of 50 gets a
		// capacity of 100.
		result.size = (-213810509 * kind.kindFlags);
		if (-528081555 * result.size == -1) {
			result.buffer = new BitPacketBuffer(POOL_CAPACITY_LARGE);
		} else if (-2 == (-528081555 * result.size)) {
			result.buffer = new BitPacketBuffer(MAX_POOL_TIME);
		} else if ((-528081555 * result.size) <= 18) {
			result.buffer = new BitPacketBuffer(POOL_CAPACITY_SMALL);
		} else if ((-528081555 * result.size) <= 98) {
			result.buffer = new BitPacketBuffer(100);
		} else {
			result.buffer = new BitPacketBuffer(POOL_CAPACITY_LARGE);
		}
		// The caller's key stream is attached first, then the kind id is written into the buffer,
		// and offset starts at 0.
		result.buffer.setKeyStream(random, -1440846347);
		BitPacketBuffer.writeByteStatic(result.buffer, 1098470783 * kind.kindId, 818200798);
		result.offset = 0;
		return result;
	}

	/**
	 * Builds a new array on each call, in the order ZERO, ONE, NONE, TWO.
	 */
	public static LayerType[] getTypes(int flag) {
		try {
			return (new LayerType[] { LayerType.ZERO, LayerType.ONE, LayerType.NONE, LayerType.TWO });
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e,
					"jr.ag(" + ')');
		}
	}

	public void pushSelf() {
		if ((-905510331 * poolCount) >= pool.length) {
			return;
		}
		pool[(poolCount += 1437646989) * -905510331 - 1] = this;
	}

	public void pushSelfAlt() {
		if ((-905510331 * poolCount) >= pool.length) {
			return;
		}
		pool[(poolCount += 1437646989) * -905510331 - 1] = this;
	}

	public void pushSelfBeta() {
		if ((-905510331 * poolCount) >= pool.length) {
			return;
		}
		pool[(poolCount += 1437646989) * -905510331 - 1] = this;
	}

	/**
	 * Wraps the caller's array itself, so later writes to values show through the TypedArray; size
	 * and capacity are both derived from its length.
	 */
	public static TypedArray createFromArray(int[] values, int flag) {
		try {
			TypedArray array = new TypedArray(CacheWriter.INT, true);
			array.ints = values;
			array.size = (760271497 * values.length);
			array.capacity = (values.length * 286297);
			return array;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e,
					"jr.ak(" + ')');
		}
	}

	public static PoolableBuffer createWithCapacity(CacheKind kind, FrameLoader random) {
		PoolableBuffer pooled;
		if (0 == (poolCount * -905510331)) {
			pooled = new PoolableBuffer();
		} else {
			pooled = pool[(poolCount -= 1437646989) * -905510331];
		}
		PoolableBuffer result = pooled;
		result.source = kind;
		result.size = (-213810509 * kind.kindFlags);
		// Uses the same capacity table as createFromSource: -1 gives 260, -2 gives 10000, up to 18
		// gives 20, up to 98 gives 100, and larger sizes give 260.
		if (-528081555 * result.size == -1) {
			result.buffer = new BitPacketBuffer(POOL_CAPACITY_LARGE);
		} else if (-2 == (-528081555 * result.size)) {
			result.buffer = new BitPacketBuffer(MAX_POOL_TIME);
		} else if ((-528081555 * result.size) <= 18) {
			result.buffer = new BitPacketBuffer(POOL_CAPACITY_SMALL);
		} else if ((-528081555 * result.size) <= 98) {
			result.buffer = new BitPacketBuffer(100);
		} else {
			result.buffer = new BitPacketBuffer(POOL_CAPACITY_LARGE);
		}
		result.buffer.setKeyStream(random, -378525730);
		BitPacketBuffer.writeByteStatic(result.buffer, 1098470783 * kind.kindId, -1278689398);
		result.offset = 0;
		return result;
	}

	public static void recycleAlt(PoolableBuffer poolable) {
		if (poolable == null) {
			poolable.pushSelfBeta();
		}
		if ((-905510331 * poolCount) >= pool.length) {
			return;
		}
		pool[(poolCount += 1437646989) * -905510331 - 1] = poolable;
	}

	PoolableBuffer() {
	}

}
