/*
 * Orders chat player entries by sceneY when both are on the client's current world, and otherwise
 * hands the pair to the inherited compareItemsChecked. The ascending field fixed at construction
 * picks the direction. compare, compareValues, compareEntries and compareDescending go through
 * compareSpansByValue with the guard -1030753976. compareByValue, compareByLevel and the static
 * compareWith repeat the same ordering without guard or exception wrapping. The remaining static
 * members read or write single fields and check a cast.
 */
package unnamed;

public class ValueComparator extends ComparatorChain
{
	static final int DEFAULT_RANK = 33;
	
	public static final int SORT_MODE = 3;
	final boolean ascending;
	
	public int compareValues(Object var1, Object var2)
	{
		return this.compareSpansByValue((ChatPlayerEntry) var1, (ChatPlayerEntry) var2, -1030753976);
	}
	
	/**
	 * var1 is stored in slotData.extraValue after being multiplied by a constant.
	 */
	public static void setCounter(Actor4 var0, int var1)
	{
		var0.slotData.extraValue = 2073032039 * var1;
	}
	
	/**
	 * The result is the plain difference of the two scaled sceneY values; for example, 5 and 3
	 * give 2 when ascending and -2 otherwise. Because it is an int subtraction, it wraps when the
	 * values lie more than the int range apart. On the current-world path, a guard other than
	 * -1030753976 throws IllegalStateException, and every RuntimeException is wrapped with a fixed
	 * tag.
	 */
	int compareSpansByValue(ChatPlayerEntry var1, ChatPlayerEntry var2, int var3)
	{
		try
		{
			boolean var4 = var1.world * -558682177 == 184087319 * client.currentWorld && var2.world * -558682177 == 184087319 * client.currentWorld;
			if (!var4)
			{
				// Reached when either entry is on another world, so those pairs never use the
				// sceneY order.
				return this.compareItemsChecked(var1, var2, -1037148607);
			}
			else
			{
				if (var3 != -1030753976)
				{
					throw new IllegalStateException();
				}
				
				int var5;
				if (this.ascending)
				{
					if (var3 != -1030753976)
					{
						throw new IllegalStateException();
					}
					
					var5 = -1739770281 * var1.sceneY - var2.sceneY * -1739770281;
					return var5;
				}
				else
				{
					var5 = -1739770281 * var2.sceneY - var1.sceneY * -1739770281;
					return var5;
				}
			}
		}
		catch (RuntimeException var6)
		{
			throw FriendsManager.wrapException(var6, "ey.ag(" + ')');
		}
	}
	
	@Override
	public int compare(Object var1, Object var2)
	{
		try
		{
			return this.compareSpansByValue((ChatPlayerEntry) var1, (ChatPlayerEntry) var2, -1030753976);
		}
		catch (RuntimeException var4)
		{
			throw FriendsManager.wrapException(var4, "ey.compare(" + ')');
		}
	}
	
	public int compareEntries(Object var1, Object var2)
	{
		return this.compareSpansByValue((ChatPlayerEntry) var1, (ChatPlayerEntry) var2, -1030753976);
	}
	
	public static int getRank(Geometry2 var0)
	{
		return 796722008 * var0.height;
	}
	
	public static int getCenterY(RotationBounds var0, int var1)
	{
		// Masking with 15 keeps the index in 0 to 15, so 17 reads slot 1. The array needs 16
		// entries for every input to be in range.
		return var0.centerY[var1 & 15];
	}
	
	public static int compareWith(ValueComparator var0, ChatPlayerEntry var1, ChatPlayerEntry var2)
	{
		if (var0 == null)
		{
			var0.compareByLevel(var1, var1);
		}
		
		boolean var3 = var1.world * -558682177 == 184087319 * client.currentWorld && var2.world * -558682177 == 184087319 * client.currentWorld;
		if (!var3)
		{
			return var0.compareItemsChecked(var1, var2, -1202772992);
		}
		else
		{
			int var4;
			if (var0.ascending)
			{
				var4 = -1739770281 * var1.sceneY - var2.sceneY * -1739770281;
			}
			else
			{
				var4 = -1739770281 * var2.sceneY - var1.sceneY * -1739770281;
			}
			
			return var4;
		}
	}
	
	public ValueComparator(boolean var1)
	{
		this.ascending = var1;
	}
	
	public int compareDescending(Object var1, Object var2)
	{
		return this.compareSpansByValue((ChatPlayerEntry) var1, (ChatPlayerEntry) var2, -1030753976);
	}
	
	int compareByValue(ChatPlayerEntry var1, ChatPlayerEntry var2)
	{
		boolean var3 = var1.world * -558682177 == 184087319 * client.currentWorld && var2.world * -558682177 == 184087319 * client.currentWorld;
		if (!var3)
		{
			return this.compareItemsChecked(var1, var2, -1344187141);
		}
		else
		{
			int var4;
			if (this.ascending)
			{
				var4 = -1739770281 * var1.sceneY - var2.sceneY * -1739770281;
			}
			else
			{
				var4 = -1739770281 * var2.sceneY - var1.sceneY * -1739770281;
			}
			
			return var4;
		}
	}
	
	int compareByLevel(ChatPlayerEntry var1, ChatPlayerEntry var2)
	{
		boolean var3 = var1.world * -558682177 == 184087319 * client.currentWorld && var2.world * -558682177 == 184087319 * client.currentWorld;
		if (!var3)
		{
			return this.compareItemsChecked(var1, var2, -735986217);
		}
		else
		{
			int var4;
			if (this.ascending)
			{
				var4 = -1739770281 * var1.sceneY - var2.sceneY * -1739770281;
			}
			else
			{
				var4 = -1739770281 * var2.sceneY - var1.sceneY * -1739770281;
			}
			
			return var4;
		}
	}
	
	/**
	 * A non-TypedArray fails the cast with ClassCastException. A null value throws
	 * RuntimeException, or IllegalStateException when var2 is at least 1908683047, and each is
	 * rethrown through FriendsManager.wrapException.
	 */
	static TypedArray castSpan(int var0, Object var1, int var2)
	{
		try
		{
			TypedArray var3 = (TypedArray) var1;
			if (null == var3)
			{
				if (var2 >= 1908683047)
				{
					throw new IllegalStateException();
				}
				
				throw new RuntimeException();
			}
			else
			{
				return var3;
			}
		}
		catch (RuntimeException var4)
		{
			throw FriendsManager.wrapException(var4, "ey.aa(" + ')');
		}
	}
}
