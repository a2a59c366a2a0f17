/*
 * Holds one int stored as the constructor argument times a constant; the three getters each return
 * it times another constant, with int overflow wrapping.
 */
package unnamed;

public class ScaledValue
{
	int value;

	public static final double SCALE = 3.834951969714103247650703720889e-04d;

	static final int WIDTH = 10 + 1;

	public int getValue()
	{
		return this.value * 496662811;
	}

	public int readValue(int n)
	{
		try
		{
			return this.value * 496662811;
		}
		catch (RuntimeException runtimeException)
		{
			throw FriendsManager.wrapException(runtimeException, "zn.ag(" + ')');
		}
	}

	public int getAmount()
	{
		return this.value * 496662811;
	}

	ScaledValue(int n, boolean bl)
	{
		this.value = 1154890003 * n;
	}
}
