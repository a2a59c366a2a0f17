/*
 * Declares an abstract byte holder with get/set, read/write and init hooks, plus static helpers
 * that turn a byte array or ByteData into a byte array and wrap raw bytes back into a
 * DirectByteStore.
 */
package unnamed;

public abstract class ByteData
{
	public static String name;

	/**
	 * Returns a fresh array of the same length, so later writes to one array leave the other
	 * unchanged.
	 */
	static byte[] copyArray(byte[] array)
	{
		int length = array.length;
		byte[] result = new byte[length];
		System.arraycopy(array, 0, result, 0, length);
		return result;
	}

	abstract void setBytes(byte[] data);

	abstract byte[] getBytes();

	abstract byte[] toBytes(int flag);

	abstract byte[] getBytesView();

	abstract byte[] getData();

	abstract void setData(byte[] array);

	abstract void init(byte[] array, int offset);

	abstract void write(byte[] array);

	abstract void read(byte[] array);

	public static byte[] toByteArray(Object value, boolean clone)
	{
		if (value == null)
			return null;
		if (value instanceof byte[])
		{
			byte[] bytes = (byte[]) value;
			if (clone)
				return cloneArray(bytes);
			else
				return bytes;
		}
		// A ByteData supplies its own bytes through toBytes; any other type is rejected.
		if (value instanceof ByteData)
			return ((ByteData) value).toBytes(-384331934);
		throw new IllegalArgumentException();
	}

	static byte[] cloneArray(byte[] array)
	{
		int length = array.length;
		byte[] result = new byte[length];
		System.arraycopy(array, 0, result, 0, length);
		return result;
	}

	/**
	 * Works like toByteArray; only the flag passed to toBytes differs.
	 */
	public static byte[] toByteArrayCopy(Object value, boolean clone)
	{
		if (value == null)
			return null;
		if (value instanceof byte[])
		{
			byte[] bytes = (byte[]) value;
			if (clone)
				return cloneArray(bytes);
			else
				return bytes;
		}
		if (value instanceof ByteData)
			return ((ByteData) value).toBytes(-2055822473);
		throw new IllegalArgumentException();
	}

	public static Object wrap(byte[] bytes, boolean intern)
	{
		if (bytes == null)
			return null;
		// Array lengths are never negative, so this test holds for every non-null array and the
		// bytes go into a new DirectByteStore.
		if (bytes.length > -1666582920)
		{
			ByteData blob = new DirectByteStore();
			blob.init(bytes, -1814484700);
			return blob;
		}
		if (intern)
			return cloneArray(bytes);
		else
			return bytes;
	}

	ByteData()
	{
	}
}
