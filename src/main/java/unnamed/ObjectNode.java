/*
 * Cache node holding its value in a plain field; LruCache ages it, since isDirect is false.
 */
package unnamed;

public class ObjectNode extends CacheNode {
	Object value;

	public static int readInt24(ByteBuffer3 buf) {
		if (buf == null) {
			return buf.readUByteAlt();
		} else {
			buf.position += 460207075;
			// Reads the three bytes before the advanced position: the first fills bits 8 to 15,
			// the second bits 16 to 23 and the last bits 0 to 7.
			int i = ((buf.data[(buf.position * 769523041) - 3] & 255) << 8)
					+ ((buf.data[(buf.position * 769523041) - 2] & 255) << 16)
					+ (buf.data[(buf.position * 769523041) - 1] & 255);

			// sign-extend the 24-bit value
			if (i > 8388607) {
				// 0xFFFFFF reads as 16777215 and becomes -1.
				i -= 16777216;
			}

			return i;
		}
	}

	@Override
	boolean isDirect() {
		return false;
	}

	@Override
	Object getData() {
		return this.value;
	}

	ObjectNode(Object value, int size) {
		super(size);
		this.value = value;
	}

	@Override
	Object getRaw() {
		return this.value;
	}

	@Override
	Object getValue() {
		return this.value;
	}

	public static boolean isFlagSet(Interval interval) {
		if (null == interval) {
			return interval.isEnabled();
		}

		return interval.enabled;
	}

	@Override
	boolean isLinked() {
		return false;
	}
}
