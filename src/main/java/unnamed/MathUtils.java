/*
 * Static arithmetic helpers: float forms that add or subtract two products, fixed-point forms that
 * shift a product sum or difference right by 16, a fixed calendar date, and a ten-bit field
 * extractor. The constructor throws Error, so the class is only used through its static members.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public class MathUtils
{
	static final int SCALE_BITS = 26;
	
	static final int SHIFT = 2;
	static int[] sinTable;
	
	public static final int ROUND = 4;
	
	static final float rotateScaleX(float var0, float var1, float var2, float var3)
	{
		return var2 * var0 + var1 * var3;
	}
	
	static final float rotateScaleY(float var0, float var1, float var2, float var3)
	{
		return var2 * var0 + var1 * var3;
	}
	
	MathUtils() throws Throwable
	{
		throw new Error();
	}
	
	/**
	 * The sign is kept by Java's arithmetic shift, so results round toward negative infinity. For
	 * example, var2 65536, var1 3 and var3 0 give 196608 >> 16 = 3, while a raw difference of -1
	 * gives -1. Products past the int range wrap before the shift.
	 */
	static final int rotateFixedX(int var0, int var1, int var2, int var3)
	{
		return (var2 * var1 - var0 * var3) >> 16;
	}
	
	static final int rotateFixedY(int var0, int var1, int var2, int var3)
	{
		return (var2 * var1 - var0 * var3) >> 16;
	}
	
	static final float crossFloatA(float var0, float var1, float var2, float var3)
	{
		return var0 * var3 + var1 * var2;
	}
	
	static final float crossFloatB(float var0, float var1, float var2, float var3)
	{
		return var0 * var3 + var1 * var2;
	}
	
	static final int rotateFixedZ(int var0, int var1, int var2, int var3)
	{
		return (var2 * var1 - var0 * var3) >> 16;
	}
	
	static final float rotateScaleZ(float var0, float var1, float var2, float var3)
	{
		return var2 * var0 + var1 * var3;
	}
	
	/**
	 * Calendar fields 2, 5 and 1 are MONTH, DAY_OF_MONTH and YEAR, so the date is January 1, 1900,
	 * in the default time zone. The time of day is kept from the moment of the call.
	 */
	static Date getBaseDate(int var0)
	{
		try
		{
			Calendar var5 = Calendar.getInstance();
			var5.set(2, 0);
			var5.set(5, 1);
			var5.set(1, 1900);
			Date var6 = var5.getTime();
			return var6;
		}
		catch (RuntimeException var7)
		{
			throw FriendsManager.wrapException(var7, "fa.ak(" + ')');
		}
	}
	
	public static Object unwrapValue(ScriptResultCallable var0)
	{
		Object var1;
		if (var0 == null)
		{
			var1 = var0.getResultB();
		}
		else
		{
			var1 = Stack.newRandom((byte) (-71));
		}
		
		return var1;
	}
	
	/**
	 * The product order and the minus sign here differ from crossFloatA and crossFloatB, which add
	 * both products.
	 */
	static final float crossFloatC(float var0, float var1, float var2, float var3)
	{
		return var1 * var2 - var3 * var0;
	}
	
	static final float crossFloatD(float var0, float var1, float var2, float var3)
	{
		return var1 * var2 - var3 * var0;
	}
	
	/**
	 * With var2 65536, var0 2 and var3 0, this gives 131072 >> 16 = 2.
	 */
	static final int dotFixed(int var0, int var1, int var2, int var3)
	{
		return (var2 * var0 + var3 * var1) >> 16;
	}
	
	public static int getAngleBits(int var0, int var1)
	{
		try
		{
			// Keeps bits 14 to 23 of var0, so the result lies in 0 to 1023; for example, 0x4000
			// gives 1 and 0xFFC000 gives 1023.
			return (var0 >> 14) & 0x3FF;
		}
		catch (RuntimeException var3)
		{
			throw FriendsManager.wrapException(var3, "fa.af(" + ')');
		}
	}
}
