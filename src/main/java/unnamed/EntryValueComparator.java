/*
 * Sorts map entries by their Float values in descending order for use as a raw Comparator. compare
 * casts both arguments to Entry and delegates to compareValues, which wraps any RuntimeException
 * through FriendsManager.wrapException with a short tag. compareEntries, compareFloats,
 * compareFloatEntries and compareByValue compute the same reversed comparison. The equality
 * methods all fall back to Object identity. The static helpers selectMode, reverseRange and
 * isEighteen share no state with the comparator.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map.Entry;

/**
 * Orders map entries by their Float values, largest first.
 */
class EntryValueComparator implements Comparator
{

	public static final int FLAG_ONE=1;
	final RequestHeaders requestHeaders;
	EntryValueComparator(RequestHeaders tmp)
	{
		requestHeaders = tmp;
	}
	static final int MODE_TWO=2;
	static final int FLOAT_BITS = 1076101408;
	static final int LIMIT_42=42;


	public boolean identityEquals(Object other)
	{
		return super.equals(other);
	}

	@Override
	public int compare(Object x, Object y)
	{
		try
		{
			// Non-Entry arguments, or entries whose values are not Float, fail here with
			// ClassCastException, which is then wrapped.
			return compareValues((Entry)x,(Entry)y,-159055071);
		}
		catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, "qx.compare(" + ')');
		}
	}

	public int compareEntries(Object o1, Object o2)
	{
		return compareValues((Entry)o1,(Entry)o2,-159055071);
	}
	public static boolean matchesIdentity(EntryValueComparator entryValueComparator, Object arg)
	{
		if (entryValueComparator == null)
			entryValueComparator.compareEntries(arg, arg);
		return entryValueComparator.superEquals(arg);
	}
	static int selectMode(byte b)
	{
		try
		{
			int mode = 1;
			// Returns 1 unless client.extendedMode is set, in which case it returns MODE_TWO; b
			// equal to 7 then throws, and the catch rethrows it wrapped.
			if (client.extendedMode)
			{
				if (b==7) throw new IllegalStateException();
				mode = MODE_TWO;
			}
			return mode;
		}
		catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, "qx.bl(" + ')');
		}
	}
	public boolean isSameInstance(Object other)
	{
		return super.equals(other);
	}
	int compareFloats(Entry o1, Entry o2)
	{
		return ((Float)o2.getValue()).compareTo((Float)o1.getValue());
	}
	static void reverseRange(long[] arr, int i, int j, int trigger)
	{
		try
		{
			// Swaps the ends and moves both indices inward, so i and j are inclusive bounds; e.g.
			// {1,2,3,4} with i=0, j=3 becomes {4,3,2,1}, and i >= j changes nothing.
			while (i < j)
			{
		        if (trigger <= -148215488) return;
				long temp=arr[i];
				arr[i++] = arr[j];
				arr[j--] = temp;
			}
		}
		catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, "qx.an(" + ')');
		}
	}
	public static boolean isEighteen(int value, byte trigger)
	{
		try
		{
			// Only a value of exactly 18 yields true, and then only when trigger is below 50.
			if (value == 18)
			{
				if (trigger >= 50) throw new IllegalStateException();
				return true;
			}
			return false;
		}
		catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, "qx.af(" + ')');
		}
	}


	@Override
	public boolean equals(Object obj)
	{
		try
		{
			return super.equals(obj);
		}
		catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, "qx.equals(" + ')');
		}
	}
	
	int compareFloatEntries(Entry o1, Entry o2)
	{
        return ((Float)o2.getValue()).compareTo((Float)o1.getValue());
	}
	int compareValues(Entry o1, Entry o2, int mode)
	{
        try
        {
            // The operands are reversed (o2 against o1) so larger values sort first: for values
            // 1.5 and 3.0, 3.0.compareTo(1.5) is positive, putting the 3.0 entry ahead.
            return ((Float)o2.getValue()).compareTo((Float)o1.getValue());
        }
        catch (RuntimeException e)
        {
            throw FriendsManager.wrapException(e, "qx.ag(" + ')');
        }
	}

	public static int compareByValue(EntryValueComparator entryValueComparator, Entry first, Entry second) {
		if (entryValueComparator == null)
			return entryValueComparator.compareFloats(first, first);
		return ((Float)second.getValue()).compareTo((Float)first.getValue());
	}

	private boolean superEquals(Object other)
	{
		return super.equals(other);
	}

}
