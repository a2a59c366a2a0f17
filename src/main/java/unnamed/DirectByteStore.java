/*
 * Keeps a byte array outside the Java heap. init copies it into memory allocated through
 * sun.misc.Unsafe when that is available, or into a direct ByteBuffer otherwise, and toBytes
 * copies it back along the same path. release frees the Unsafe block. The other overrides always
 * work on the ByteBuffer, whichever path init took.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import sun.misc.Unsafe;

public class DirectByteStore extends ByteData {
	/**
	 * Null when reflection cannot reach Unsafe; init, toBytes and release choose their path by
	 * testing this for null.
	 */
	public static final Unsafe unsafe;
	static {
		unsafe = createUnsafe();
		if (unsafe == null) client.logger.info("unable to find Unsafe, using direct buffer");
	}
	
	public long address;
	public int length;
	ByteBuffer buffer;
	
	public void release() {
		if (unsafe != null) {
			unsafe.freeMemory(address);
			// Zeroing address lets a later init pass its assertion that no block is held, and
			// length 0 makes toBytes return an empty array.
			address = 0;
			length = 0;
		}
	}

	DirectByteStore() {
		super();
	}
	
	@Override
	void init(byte[] bytes, int flag) {
		if (unsafe != null) {
			assert address == 0L;
			long pointer = unsafe.allocateMemory(bytes.length);
			// Copies from the array's data, which begins at ARRAY_BYTE_BASE_OFFSET, into the raw
			// block; the null base object makes the destination an absolute address.
			unsafe.copyMemory(bytes, Unsafe.ARRAY_BYTE_BASE_OFFSET, null, pointer, bytes.length);
			address = pointer;
			length = bytes.length;
		} else {
			buffer = ByteBuffer.allocateDirect(bytes.length);
			buffer.position(0);
			buffer.put(bytes);
		}
	}
	
	@Override
	byte[] toBytes(int flag) {
		byte[] bytes;
		if (unsafe != null) {
			bytes = new byte[length];
			unsafe.copyMemory(null, address, bytes, Unsafe.ARRAY_BYTE_BASE_OFFSET, this.length);
		} else {
			bytes = new byte[buffer.capacity()];
			// get starts at the current position, so the buffer is rewound to 0 to copy its whole
			// capacity, which is the length given to init.
			buffer.position(0);
			buffer.get(bytes);
		}
		return bytes;
	}

	@Override
	void setData(byte[] bytes) {
		buffer = ByteBuffer.allocateDirect(bytes.length);
		((Buffer) buffer).position(0);
		buffer.put(bytes);
	}

	@Override
	byte[] getData() {
		byte[] bytes = new byte[buffer.capacity()];
		((Buffer) buffer).position(0);
		buffer.get(bytes);
		return bytes;
	}

	@Override
	void setBytes(byte[] bytes) {
		buffer = ByteBuffer.allocateDirect(bytes.length);
		((Buffer) buffer).position(0);
		buffer.put(bytes);
	}
	
	public static Unsafe createUnsafe() {
		try {
			Field field = Unsafe.class.getDeclaredField("theUnsafe");
			// Rejects the field unless it holds an Unsafe and is both static and final; any
			// reflection failure also yields null, which selects the ByteBuffer path.
			if (!field.getType().equals(Unsafe.class)) return null;
			int modifiers = field.getModifiers();
			if (!Modifier.isStatic(modifiers) || !Modifier.isFinal(modifiers)) return null;
			field.setAccessible(true);
			return (Unsafe) field.get(null);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	byte[] getBytes() {
		byte[] bytes = new byte[buffer.capacity()];
		((Buffer) buffer).position(0);
		buffer.get(bytes);
		return bytes;
	}

	@Override
	byte[] getBytesView() {
		byte[] bytes = new byte[buffer.capacity()];
		((Buffer) buffer).position(0);
		buffer.get(bytes);
		return bytes;
	}

	@Override
	void write(byte[] bytes) {
		buffer = ByteBuffer.allocateDirect(bytes.length);
		((Buffer) buffer).position(0);
		buffer.put(bytes);
	}

	@Override
	void read(byte[] bytes) {
		buffer = ByteBuffer.allocateDirect(bytes.length);
		((Buffer) buffer).position(0);
		buffer.put(bytes);
	}
}
