/*
 * Holds static integer geometry tests, float near-zero checks and small pool and conversion
 * helpers; the constructor always throws, so it is never instantiated. The projection tests
 * compare the dot product of a segment's direction with the offset to a point against the
 * segment's squared length. The slope and intersection code works in fixed point with SHIFT_BITS
 * fractional bits, using integer division that truncates toward zero.
 */
package unnamed;

public class GeometryUtil {


	// variables


	static final float EPSILON = 0.0009765625F;

	static final int SHIFT_BITS = 15;


	// construction


	/** Not available for use. */
	GeometryUtil() throws Throwable {
		throw new Error();
	}


	// methods


	static boolean isProjectionWithin(int px, int py, int ax, int ay, int bx, int by) {

		int dirX = bx - ax;
		int dirY = by - ay;

		// Example: A=(0,0), B=(4,0), P=(2,3) gives 8, within 0..16, so true; P=(5,1) gives 20 and
		// fails. With A equal to B both bounds are 0, so any point passes. Products are int, so
		// coordinates must be small enough not to overflow.
		int dirDotAp = dirX * (px - ax) + (py - ay) * dirY;

		return 0 <= dirDotAp && dirDotAp <= dirX * dirX + dirY * dirY;
	}



	static boolean isZeroFloat(float value) {
		return value < EPSILON && value > -EPSILON;
	}


	static boolean isNearZero(float value) {
		return value < EPSILON && value > -EPSILON;
	}


	static boolean isNegligible(float value) {
		return value < EPSILON && value > -EPSILON;
	}


	public static ConfigHelper getShapeData(Widget2 widget) {
		// widget must be non-null; only a missing session yields null.
		return null != widget.session ? widget.session.cache : null;
	}


	public static boolean isInsideRangeA(int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3) {

		// P must project inside both edges that meet at (x2,y2); isInsideRangeB, C and D repeat
		// this test exactly. Example with (0,0), (4,0), (4,4) and P=(2,2): each edge gives 8 of
		// 16, so true.
		if (!isProjectionOnSegment(x0, y0, x1, y1, x2, y2)) return false;

		int dirX = x3 - x2;
		int dirY = y3 - y2;

		int dirDotAp = dirX * (x0 - x2) + dirY * (y0 - y2);

		return 0 <= dirDotAp && dirDotAp <= dirX * dirX + dirY * dirY;
	}


	public static boolean isInsideRangeB(int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3) {

		if (!isProjectionOnSegment(x0, y0, x1, y1, x2, y2)) return false;

		int dirX = x3 - x2;
		int dirY = y3 - y2;

		int dirDotAp = dirX * (x0 - x2) + dirY * (y0 - y2);

		return 0 <= dirDotAp && dirDotAp <= dirX * dirX + dirY * dirY;
	}


	public static boolean isInsideRangeC(int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3) {

		if (!isProjectionOnSegment(x0, y0, x1, y1, x2, y2)) return false;

		int dirX = x3 - x2;
		int dirY = y3 - y2;

		int dirDotAp = dirX * (x0 - x2) + dirY * (y0 - y2);

		return 0 <= dirDotAp && dirDotAp <= dirX * dirX + dirY * dirY;
	}


	static boolean isProjectionOnSegment(int px, int py, int ax, int ay, int bx, int by) {

		int dirX = bx - ax;
		int dirY = by - ay;

		int dirDotAp = dirX * (px - ax) + (py - ay) * dirY;

		return 0 <= dirDotAp && dirDotAp <= dirX * dirX + dirY * dirY;
	}


	public static boolean isInsideRangeD(int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3) {

		if (!isProjectionOnSegment(x0, y0, x1, y1, x2, y2)) return false;

		int dirX = x3 - x2;
		int dirY = y3 - y2;

		int dirDotAp = dirX * (x0 - x2) + dirY * (y0 - y2);

		return 0 <= dirDotAp && dirDotAp <= dirX * dirX + dirY * dirY;
	}


	static long computeSlope(int x1, int y1, int x2, int y2) {

		long num1 = 1073741824L;
		long num2 = -1073741824L;

		// A vertical segment gets the clamp value with the sign of its y direction; a zero-length
		// one gets the positive value.
		if (x2 == x1) return y1 > y2 ? -1073741824L : 1073741824L;

		// Example: (0,0) to (2,1) gives (1<<15)/2 = 16384, one half in fixed point; steeper
		// results are clamped to plus or minus 2^30.
		return Math.min(num1, Math.max(num2, ((long) (y2 - y1) << SHIFT_BITS) / (x2 - x1)));
	}


	public static boolean segmentsIntersect(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {

		// The slopes come from ModelLoader2.computeSlope, not the local method; the arithmetic
		// below treats them as having SHIFT_BITS fractional bits.
		long slope1 = ModelLoader2.computeSlope(x1, y1, x2, y2, (byte) 39);
		long slope2 = ModelLoader2.computeSlope(x3, y3, x4, y4, (byte) 51);

		// Equal slopes, parallel or collinear, count as no intersection, which also keeps the
		// division below from dividing by zero.
		if (slope1 == slope2) return false;

		// Intercepts are each line's y at x = 0, in the same fixed point.
		long intercept1 = ((long) y1 << SHIFT_BITS) - x1 * slope1;
		long intercept2 = ((long) y3 << SHIFT_BITS) - x3 * slope2;

		// Solving s1*x + b1 = s2*x + b2 gives x = (b2 - b1) / (s1 - s2); the negation yields that
		// same value, truncated to an integer x.
		int intersectX = -(int) ((intercept1 - intercept2) / (slope1 - slope2));

		int _x1 = Math.min(x1, x2);
		int _x2 = Math.max(x1, x2);

		int _x3 = Math.min(x3, x4);
		int _x4 = Math.max(x3, x4);

		if (_x1 > intersectX || _x2 < intersectX || _x3 > intersectX || _x4 < intersectX) return false;

		long intersectY;

		// Y is taken from the shallower line, whose y moves least per unit of x, so the truncated
		// x shifts it least.
		if (Math.abs(slope1) < Math.abs(slope2)) {
			intersectY = (intersectX * slope1 + intercept1) >> SHIFT_BITS;
		} else {
			intersectY = (intersectX * slope2 + intercept2) >> SHIFT_BITS;
		}

		int _y1 = Math.min(y1, y2);
		int _y2 = Math.max(y1, y2);

		int _y3 = Math.min(y3, y4);
		int _y4 = Math.max(y3, y4);

		// Both segments' ranges must contain the point, inclusive at the ends.
		return _y1 <= intersectY && _y2 >= intersectY && _y3 <= intersectY && _y4 >= intersectY;
	}


	public static Vector3 obtainPoint(float x, float y, float z, int check) {

		try {
			synchronized (Vector3.pool) {
				// Same pool scheme as ConditionEvaluator.obtainInstance: an empty pool builds a
				// new Vector3 unless check equals -1872100711; otherwise the stored count is
				// stepped back and the entry at that index is reset to x, y, z.
				if (0 == Vector3.poolCount * -1033452805) {
					if (check == -1872100711) {
						throw new IllegalStateException();
					}

					return new Vector3(x, y, z);
				} else {
					Vector3.set(Vector3.pool[(Vector3.poolCount -= -1465059277) * -1033452805], x, y, z, 1972868563);
					return Vector3.pool[Vector3.poolCount * -1033452805];
				}
			}
		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "tk.af(" + ')');
		}
	}


	public static int scaleToInt(double value) {

		try {
			// The cast truncates toward zero; NaN becomes 0 and out-of-range results clamp to the
			// int limits.
			return (int) (AngleTable.RECIP_SCALE * value);

		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "tk.ap(" + ')');
		}
	}

}
