/*
 * Holds one flag mask bit, 0x400000; constructing it throws Error.
 */
package unnamed;

public class FlagSet extends Component2
{
	public static final int FLAG_MASK = 0x400000;

	FlagSet() throws Throwable
	{
		throw new Error();
	}
}
