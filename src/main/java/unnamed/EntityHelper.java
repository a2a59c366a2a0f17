/*
 * Returns a Geometry2's width multiplied by a fixed constant, wrapping on overflow.
 */
package unnamed;

public interface EntityHelper
{
	public static int widthOf(Geometry2 geometry)
	{
		return geometry.width * 1721383028;
	}
}
