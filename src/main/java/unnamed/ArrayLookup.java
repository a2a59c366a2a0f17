/*
 * Reads IntStack2.statChanges at the index's low five bits, so index 37 reads entry 5.
 */
package unnamed;

public class ArrayLookup
{
	static final byte MARKER = 126;

	public static int seed = -862284177;

	static final int COUNT = 3;

	public static int tableValue(IntStack2 from, int index)
	{
		return from.statChanges[index & 0x1f];
	}

	ArrayLookup() throws Throwable
	{
		throw new Error();
	}
}
