/*
 * Static helpers that read single bits or small bit fields out of a packed int, each by an
 * arithmetic right shift followed by a mask; no method reads or writes the class's two static
 * fields.
 */
package unnamed;

public class BitFlags
{
	static int scratch;
	public static Archive sharedFlagSource;

	BitFlags() throws Throwable
	{
		// Throwing here means the class is never instantiated; every member is static.
		throw new Error();
	}

	public static boolean isBit0Set(int value)
	{
		return 0 != (value & 0x1);
	}

	public static int getBits1To10(int value)
	{
		// Keeps the ten bits starting at bit 1; for example 0x7 shifts to 3 and masks to 3.
		return (value >> 1) & 0x3FF;
	}

	public static int getBits11To30(int value)
	{
		return (value >> 11) & 0x57E32E2B;
	}

	public static boolean isBit21Set(int value)
	{
		return 0 != (value >> 21 & 0x1);
	}

	public static int getBits11To16(int value)
	{
		// Keeps the six bits starting at bit 11; 0x1800 (bits 11 and 12 set) yields 3.
		return (value >> 11) & 0x3F;
	}

	public static boolean isBit20Set(int value)
	{
		return 0 != (value >> 20 & 0x1);
	}

	public static boolean isBit20SetAlt(int value)
	{
		return 0 != (value >> 20 & 0x1);
	}

	public static boolean isBit22Set(int value)
	{
		return 0 != (value >> 22 & 0x1);
	}

	public static boolean isBit22SetAlt(int value)
	{
		return 0 != (value >> 22 & 0x1);
	}

	public static boolean isBit22SetSecond(int value)
	{
		return 0 != (value >> 22 & 0x1);
	}

	public static boolean isBit22SetThird(int value)
	{
		return 0 != (value >> 22 & 0x1);
	}

	public static boolean isBit23Set(int value)
	{
		return 0 != (value >> 23 & 0x1);
	}

	public static int getBitsMasked1(int value)
	{
		return (value >> 1) & 0xB01E3254;
	}

	public static boolean isBit23SetAlt(int value)
	{
		return 0 != (value >> 23 & 0x1);
	}

	public static boolean isBit21SetAlt(int value)
	{
		return 0 != (value >> 21 & 0x1);
	}
}
