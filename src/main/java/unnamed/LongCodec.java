/*
 * Reads and writes boxed Long values for the ValueSink interface. Every read variant returns
 * buffer.readLong, and every write variant casts the object to Long and stores it with
 * putLongSafe, so all variants use one wire format. The extra int or byte arguments only travel
 * along to those calls. The class also carries appendPair, a static helper that appends a
 * coordinate pair to a ShadowRenderer.
 */
package unnamed;

final class LongCodec implements ValueSink {

	static int rayHalfX;

	@Override
	public Object readValue(ByteBuffer3 buffer) {
		return buffer.readLong(-1379518764);
	}

	void writeLong(Long value, ByteBuffer3 buffer) {
		buffer.putLongSafe(value);
	}

	@Override
	public Object readObjectWithFlags(ByteBuffer3 buffer, int i) {
		try {
			return buffer.readLong(-1234702925);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(
					runtimeexception, "ya.af(" + ')');
		}
	}

	/**
	 * A non-Long obj fails the cast with ClassCastException, which is wrapped like any other
	 * RuntimeException.
	 */
	@Override
	public void writeObjectWithFlags(Object obj, ByteBuffer3 buffer,
			int i) {
		try {
			writeLongGuarded(this,
					(Long) obj, buffer, (byte) 13);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(
					runtimeexception, "ya.ae(" + ')');
		}
	}

	/**
	 * Stores size into xs and noVoltage into ys at the next slot and advances the count. The slot
	 * index is count multiplied by -1569054499, and each append adds 132495221 to the stored
	 * field. When the index reaches xs.length, the pair is dropped silently. ys must be at least
	 * as long as xs.
	 */
	public static void appendPair(ShadowRenderer shadowRenderer, int size,
			int noVoltage) {
		if (null == shadowRenderer)
			shadowRenderer.addPointFast(size, size);
		if (-1569054499 * shadowRenderer.count >= shadowRenderer.xs.length)
			return;
		shadowRenderer.xs[-1569054499 * shadowRenderer.count] = size;
		shadowRenderer.ys[-1569054499 * shadowRenderer.count] = noVoltage;
		shadowRenderer.count += 132495221;
	}

	void writeLongBoxed(Long value, ByteBuffer3 buffer) {
		buffer.putLongSafe(value);
	}

	@Override
	public Object readObject(ByteBuffer3 buffer) {
		return buffer.readLong(-1288531421);
	}

	@Override
	public Object readCompressed(ByteBuffer3 buffer) {
		return buffer.readLong(-1532029123);
	}

	@Override
	public Object readRaw(ByteBuffer3 buffer) {
		return buffer.readLong(-1533995641);
	}

	/**
	 * For a non-null codec, writes value with buffer.putLongSafe and wraps any RuntimeException.
	 * The byte argument does not affect what is written.
	 */
	public static void writeLongGuarded(LongCodec codec,
			Long value, ByteBuffer3 buffer, byte i) {
		if (null == codec)
			codec.writeLongRaw(value, buffer, i);
		try {
			buffer.putLongSafe(value);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(
					runtimeexception, "ya.ag(" + ')');
		}
	}

	@Override
	public void writeObject(Object obj, ByteBuffer3 buffer) {
		writeLongGuarded(this, (Long) obj,
				buffer, (byte) 36);
	}

	@Override
	public void writeValue(Object obj, ByteBuffer3 buffer) {
		writeLongGuarded(this, (Long) obj,
				buffer, (byte) 41);
	}

	@Override
	public void writeRaw(Object obj, ByteBuffer3 buffer) {
		writeLongGuarded(this, (Long) obj,
				buffer, (byte) -2);
	}

	/**
	 * Writes the same format as writeLongGuarded; i is ignored.
	 */
	void writeLongRaw(Long value, ByteBuffer3 buffer, byte i) {
		try {
			buffer.putLongSafe(value);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(
					runtimeexception, "ya.ag(" + ')');
		}
	}
}
