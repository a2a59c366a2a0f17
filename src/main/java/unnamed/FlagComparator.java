/*
 * Orders chat player entries by name when both are on the client's current world, and otherwise
 * hands the pair to the inherited compareItemsChecked. The ascending flag set at construction
 * decides whether the first entry's name is compared to the second's or the other way round.
 * compare, compareAscending, compareDescending and the static compareWith all reach
 * compareByNameChecked with the guard value 3202, while compareByName repeats the same ordering
 * without guard or exception wrapping. The file also holds static helpers that fill per-vertex
 * tile arrays and turn an object into a byte array.
 */
package unnamed;

public class FlagComparator extends ComparatorChain
{
	static final int DEFAULT_RANK = 66;
	
	final boolean ascending;
	public static String label;
	
	static final int MAX_RANK = 1076101519;
	
	public static final int MIN_RANK = 84;
	
	static final int PRIORITY = 8;
	public static short[][] tileFlags;
	/**
	 * The name ordering applies only when both entries' world values, scaled by their constants,
	 * match the client's current world; if either differs, the result comes from
	 * compareItemsChecked. Once the first entry is found on the current world, a guard other than
	 * 3202 throws IllegalStateException. Any RuntimeException is rethrown through
	 * FriendsManager.wrapException with a fixed tag.
	 */
	int compareByNameChecked(ChatPlayerEntry first, ChatPlayerEntry second, short guard)
	{
		try
		{
			if (first.world * -558682177 == client.currentWorld * 184087319)
			{
				if (guard != 3202)
				{
					throw new IllegalStateException();
				}
				
				if (second.world * -558682177 == 184087319 * client.currentWorld)
				{
					int result;
					if (this.ascending)
					{
						if (guard != 3202)
						{
							throw new IllegalStateException();
						}
						
						result = first.getNameObject(-1060460404).compareNames(second.getNameObject(606534142), (byte) 4);
						return result;
					}
					else
					{
						// Swapping the operands reverses the name order for a comparator built
						// with ascending false.
						result = second.getNameObject(-375208213).compareNames(first.getNameObject(2116489243), (byte) 4);
						return result;
					}
				}
			}
			
			// Reached when either entry is on another world, so mixed-world pairs never use the
			// name ordering.
			return this.compareItemsChecked(first, second, -1456917131);
		}
		catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, "ev.ag(" + ')');
		}
	}
	
	/**
	 * The direction comes only from the ascending field; this method and compareDescending give
	 * the same result for the same pair.
	 */
	public int compareAscending(Object first, Object second)
	{
		return this.compareByNameChecked((ChatPlayerEntry) first, (ChatPlayerEntry) second, (short) 3202);
	}
	
	@Override
	public int compare(Object first, Object second)
	{
		try
		{
			return this.compareByNameChecked((ChatPlayerEntry) first, (ChatPlayerEntry) second, (short) 3202);
		}
		catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, "ev.compare(" + ')');
		}
	}
	
	public int compareDescending(Object first, Object second)
	{
		return this.compareByNameChecked((ChatPlayerEntry) first, (ChatPlayerEntry) second, (short) 3202);
	}
	
	public FlagComparator(boolean ascending)
	{
		this.ascending = ascending;
	}
	
	int compareByName(ChatPlayerEntry first, ChatPlayerEntry second)
	{
		boolean bothOnWorld = first.world * -558682177 == client.currentWorld * 184087319 && second.world * -558682177 == 184087319 * client.currentWorld;
		if (!bothOnWorld)
		{
			return this.compareItemsChecked(first, second, -704357405);
		}
		else
		{
			int result;
			if (this.ascending)
			{
				result = first.getNameObject(1171886570).compareNames(second.getNameObject(1422594499), (byte) 4);
			}
			else
			{
				result = second.getNameObject(1345019032).compareNames(first.getNameObject(-1631736169), (byte) 4);
			}
			
			return result;
		}
	}
	
	public static int compareWith(FlagComparator chain, Object first, Object second)
	{
		int result;
		if (chain == null)
		{
			result = chain.compareDescending(first, first);
		}
		else
		{
			result = chain.compareByNameChecked((ChatPlayerEntry) first, (ChatPlayerEntry) second, (short) 3202);
		}
		
		return result;
	}
	
	/**
	 * Looks up the vertex index list for shape var0 and, for each vertex, writes the x and y from
	 * TileShapeX and TileShapeY for tile var3, var4 into var5 and var7. It also writes into var6
	 * the value of var1[var2] at the tile shifted by that vertex's x and y offsets. Each output
	 * array must hold at least as many slots as the vertex list.
	 */
	public static void fillTileData(int var0, int[][][] var1, int var2, int var3, int var4, int[] var5, int[] var6, int[] var7, int var8)
	{
		try
		{
			int[] var15 = TileShapes.vertexIndices[var0];
			
			for (int var16 = 0; var16 < var15.length; ++var16)
			{
				var5[var16] = TileShapeX.compute(var15[var16], var3, (byte) 46);
				var6[var16] = var1[var2][var3 + TileShapes.vertexOffsetX[var15[var16]]][var4 + TileShapes.vertexOffsetY[var15[var16]]];
				var7[var16] = TileShapeY.compute(var15[var16], var4, 1986970358);
			}
			
		}
		catch (RuntimeException var17)
		{
			throw FriendsManager.wrapException(var17, "ev.ag(" + ')');
		}
	}
	
	public static Entity4 getTileData(TextEditor var0)
	{
		return var0.secondaryBuffer;
	}
	
	/**
	 * A null input returns null, and a byte[] is returned as it is, or as a copy from
	 * ByteData.copyArray when var1 is true. A ByteData yields its toBytes result, and any other
	 * type throws IllegalArgumentException. var2 must be -41679015 on every accepted path or an
	 * IllegalStateException is thrown; every exception leaves wrapped by
	 * FriendsManager.wrapException.
	 */
	public static byte[] decodeBytes(Object var0, boolean var1, int var2)
	{
		try
		{
			if (var0 == null)
			{
				if (var2 != -41679015)
				{
					throw new IllegalStateException();
				}
				
				Object var5 = null;
				return (byte[]) var5;
			}
			else if (var0 instanceof byte[])
			{
				if (var2 != -41679015)
				{
					throw new IllegalStateException();
				}
				
				byte[] var6 = (byte[]) var0;
				if (var1)
				{
					if (var2 != -41679015)
					{
						throw new IllegalStateException();
					}
					
					var6 = ByteData.copyArray(var6);
				}
				
				return var6;
			}
			else if (var0 instanceof ByteData)
			{
				if (var2 != -41679015)
				{
					throw new IllegalStateException();
				}
				
				ByteData var7 = (ByteData) var0;
				byte[] var4 = var7.toBytes(-387655618);
				return var4;
			}
			else
			{
				throw new IllegalArgumentException();
			}
		}
		catch (RuntimeException var8)
		{
			throw FriendsManager.wrapException(var8, "ev.af(" + ')');
		}
	}
}
