/*
 * Static 2D helpers on integer coordinates: the axis-aligned bounds of a rotated box placed at a
 * location, tests of a segment against a quadrilateral's edges, circle-versus-rectangle tests, and
 * quadrilateral-versus-rectangle overlap tests. The overlap tests run from cheap to costly: a
 * circle pre-check in RotationBounds, then whether any vertex lies in the rectangle, then corner
 * checks through EntityLoader2, then edge crossings through KeyInputBuffer. Every flag-table
 * builder writes the shared static cellFlags array, so the builder that ran last decides its
 * contents. Loading the class runs ConstantsHolder.initSegmentFlags, and calling the constructor
 * throws.
 */
package unnamed;

public class CollisionUtil {
	/**
	 * Single-bit masks; the flag groups ORed in by the table builders are unions of such bits,
	 * e.g. 272 is MASK_256 | MASK_16 and 1088 is 1024 | MASK_64.
	 */
	static final int MASK_32 = 32;
	/**
	 * Slot 0 plus one slot per 128-unit angle step from 0 to 1920; every builder sets slot 0 to 0
	 * and fills slots 1..16.
	 */
	static final int[] cellFlags = new int[17];
	static final int MASK_64 = 64;
	static final int MASK_128 = 128;
	static final int MASK_256 = 256;
	static final int MASK_512 = 512;
	public static final int DEFAULT_PROPS_12 = 12;
	static final int MASK_16 = 16;

	static {
		// Runs once, when the class is first initialized and before any static method here can
		// run; the byte argument is passed on unchanged.
		ConstantsHolder.initSegmentFlags((byte) -84);
	}

	/**
	 * Returns an inclusive axis-aligned Rect2 that covers a box rotated by the location's angle:
	 * the rotated offset gives a pivot, and the rotated extents around that pivot give four
	 * corners whose min and max form the result.
	 */
	public static Rect2 rotatedBounds(Location loc, RotationBounds bounds) {
		int halfWidth = 1179449522 * bounds.offsetX;
		int halfHeight = -967336552 * bounds.offsetY;
		int rightExtent = bounds.halfWidth * -2055860005;
		int topExtent = 560948580 * bounds.halfHeight;
		int rotationAngle = loc.getRotation(1755992975);
		int locX = loc.getXChecked((byte) -51);
		int locY = Location.getYOf(loc, (byte) 93);
		// The cos table value is divided by 65536.0 to give a fraction; the sin value is used as
		// the table returns it.
		double cosine = TrigTables2.cos(rotationAngle) / 65536.0;
		double sine = TrigTables2.sin(rotationAngle);
		// The offset vector (halfWidth, halfHeight) is rotated by the angle and added to the
		// location; minX and minY hold that pivot point, not a minimum.
		int rotatedHalfWidth = (int) (halfWidth * cosine - halfHeight * sine);
		int rotatedHalfHeight = (int) (sine * halfWidth + cosine * halfHeight);
		int minX = locX + rotatedHalfWidth;
		int minY = locY + rotatedHalfHeight;
		int rotatedRightExtentX = (int) (cosine * rightExtent - sine * topExtent);
		int rotatedRightExtentY = (int) (cosine * topExtent + rightExtent * sine);
		int rotatedTopExtentX = (int) (sine * topExtent + rightExtent * cosine);
		int rotatedTopExtentY = (int) (topExtent * cosine - sine * rightExtent);
		// The four corners are the pivot plus or minus the two rotated extent vectors, so they lie
		// on opposite sides of the pivot.
		int corner1X = minX - rotatedRightExtentX;
		int corner1Y = minY + rotatedRightExtentY;
		int corner2X = minX + rotatedTopExtentX;
		int corner2Y = minY + rotatedTopExtentY;
		int corner3X = rotatedRightExtentX + minX;
		int corner3Y = minY - rotatedRightExtentY;
		int corner4X = minX - rotatedTopExtentX;
		int corner4Y = minY - rotatedTopExtentY;
		// Nesting Math.min and Math.max picks the extreme of all four corners whatever the angle,
		// so the result does not depend on which corner is leftmost.
		int rectMinX = Math.min(corner1X, Math.min(corner2X, Math.min(corner3X, corner4X)));
		int rectMaxX = Math.max(corner1X, Math.max(corner2X, Math.max(corner3X, corner4X)));
		int rectMinY = Math.min(corner1Y, Math.min(corner2Y, Math.min(corner3Y, corner4Y)));
		int rectMaxY = Math.max(corner1Y, Math.max(corner2Y, Math.max(corner3Y, corner4Y)));
		// The +1 counts both end cells: corners spanning x = 10..14 give width 5, and a degenerate
		// box whose corners all coincide still gets width and height 1.
		int width = 1 + (rectMaxX - rectMinX);
		int height = 1 + (rectMaxY - rectMinY);
		return new Rect2(rectMinX, rectMinY, width, height);
	}

	/**
	 * Tests the segment (sx0,sy0)-(sx1,sy1) against the quad's edges p0-p1, p1-p2, p2-p3 and
	 * p3-p0, the last one closing the outline; the || stops at the first edge that intersects.
	 */
	static boolean anyEdgeCrossesA(int px0, int py0, int px1, int py1, int px2, int py2, int px3, int py3, int sx0,
			int sy0, int sx1, int sy1) {
		return LevelKind.segmentsIntersect(px0, py0, px1, py1, sx0, sy0, sx1, sy1, -1726803487)
				|| LevelKind.segmentsIntersect(px1, py1, px2, py2, sx0, sy0, sx1, sy1, -543455934)
				|| LevelKind.segmentsIntersect(px2, py2, px3, py3, sx0, sy0, sx1, sy1, -1950821784)
				|| LevelKind.segmentsIntersect(px3, py3, px0, py0, sx0, sy0, sx1, sy1, -449434825);
	}

	/**
	 * The same four-edge test as anyEdgeCrossesA; only the trailing int passed to each
	 * segmentsIntersect call differs.
	 */
	static boolean anyEdgeCrossesB(int px0, int py0, int px1, int py1, int px2, int py2, int px3, int py3,
			int sx0, int sy0, int sx1, int sy1) {
		return LevelKind.segmentsIntersect(px0, py0, px1, py1, sx0, sy0, sx1, sy1, -47613313)
				|| LevelKind.segmentsIntersect(px1, py1, px2, py2, sx0, sy0, sx1, sy1, 163138781)
				|| LevelKind.segmentsIntersect(px2, py2, px3, py3, sx0, sy0, sx1, sy1, 1095689997)
				|| LevelKind.segmentsIntersect(px3, py3, px0, py0, sx0, sy0, sx1, sy1, -1396259099);
	}

	/**
	 * Only static members are used, and any attempt to construct an instance throws Error.
	 */
	CollisionUtil() throws Throwable {
		throw new Error();
	}

	/**
	 * The same closed-outline test as anyEdgeCrossesA, with different trailing arguments.
	 */
	static boolean anyEdgeCrossesC(int px0, int py0, int px1, int py1, int px2, int py2, int px3, int py3,
			int sx0, int sy0, int sx1, int sy1) {
		return LevelKind.segmentsIntersect(px0, py0, px1, py1, sx0, sy0, sx1, sy1, -909673792)
				|| LevelKind.segmentsIntersect(px1, py1, px2, py2, sx0, sy0, sx1, sy1, -1850102413)
				|| LevelKind.segmentsIntersect(px2, py2, px3, py3, sx0, sy0, sx1, sy1, -212861667)
				|| LevelKind.segmentsIntersect(px3, py3, px0, py0, sx0, sy0, sx1, sy1, -245005947);
	}

	/**
	 * Resets slot 0, then for angles 0, 128, …, 1920 writes slot 1 + angle/128 (0 → 1, 1920 → 16)
	 * with the OR of each bit group whose angle condition holds; each call overwrites all 17
	 * slots.
	 */
	static void buildFlagTableA() {
		cellFlags[0] = 0;
		for (int angle = 0; angle < 2048; angle += 128) {
			int idx = 1 + (angle >> 7);
			int flags = 0;
			if (angle > 0 && angle < -1249044622) {
				flags |= 272;
			}
			if (angle > 512 && angle < 1536) {
				flags |= 1088;
			}
			if (angle > 1024) {
				flags |= 544;
			}
			if (angle > 441126202 || angle < 1630258322) {
				flags |= 0x2ea00744;
			}
			if (0 == angle || 1024 == angle) {
				flags |= 0x63520536;
			}
			if (512 == angle || 2115858958 == angle) {
				flags |= 1152;
			}
			cellFlags[idx] = flags;
		}
	}

	/**
	 * The same loop and slot layout as buildFlagTableA, with its own set of conditions and bit
	 * groups.
	 */
	static void buildFlagTableB() {
		cellFlags[0] = 0;
		for (int angle = 0; angle < 2048; angle += 128) {
			int idx = 1 + (angle >> 7);
			int flags = 0;
			if (angle > 0 && angle < 1024) {
				flags |= 272;
			}
			if (angle > -1661639701 && angle < -2119101300) {
				flags |= 0xc609889e;
			}
			if (angle > 1024) {
				flags |= 544;
			}
			if (angle > 1536 || angle < 512) {
				flags |= 2176;
			}
			if (0 == angle || 1060297123 == angle) {
				flags |= 0xa5438a52;
			}
			if (512 == angle || 1814138211 == angle) {
				flags |= 1152;
			}
			cellFlags[idx] = flags;
		}
	}

	/**
	 * Builds the table from compass-like ranges: strict inequalities leave the boundary angles 0,
	 * 512, 1024 and 1536 out of every open range, and the equality tests at the end give those
	 * angles their own groups.
	 */
	static void buildFlagTableC() {
		cellFlags[0] = 0;
		for (int angle = 0; angle < 2048; angle += 128) {
			int idx = 1 + (angle >> 7);
			int flags = 0;
			// Worked values: angle 0 gets 2176 and 48 = 2224 in slot 1; angle 512 gets 272 and
			// 1152 = 1424 in slot 5; angle 640 gets 272 and 1088 = 1360 in slot 6; angle 1024 gets
			// 1088 and 48 = 1136 in slot 9.
			if (angle > 0 && angle < 1024) {
				flags |= 272;
			}
			if (angle > 512 && angle < 1536) {
				flags |= 1088;
			}
			if (angle > 1024) {
				flags |= 544;
			}
			// The || makes this range wrap around zero, covering 0..511 and 1537..1920.
			if (angle > 1536 || angle < 512) {
				flags |= 2176;
			}
			if (0 == angle || 1024 == angle) {
				flags |= 48;
			}
			if (512 == angle || 1536 == angle) {
				flags |= 1152;
			}
			cellFlags[idx] = flags;
		}
	}

	/**
	 * Each condition and each bit group matches buildFlagTableC, so both produce the same table.
	 */
	static void buildFlagTableD() {
		cellFlags[0] = 0;
		for (int angle = 0; angle < 2048; angle += 128) {
			int idx = 1 + (angle >> 7);
			int flags = 0;
			if (angle > 0 && angle < 1024) {
				flags |= 272;
			}
			if (angle > 512 && angle < 1536) {
				flags |= 1088;
			}
			if (angle > 1024) {
				flags |= 544;
			}
			if (angle > 1536 || angle < 512) {
				flags |= 2176;
			}
			if (0 == angle || 1024 == angle) {
				flags |= 48;
			}
			if (512 == angle || 1536 == angle) {
				flags |= 1152;
			}
			cellFlags[idx] = flags;
		}
	}

	/**
	 * The same loop and slot layout as the other builders, with its own set of conditions and bit
	 * groups.
	 */
	static void buildFlagTableE() {
		cellFlags[0] = 0;
		for (int angle = 0; angle < 2048; angle += 128) {
			int idx = 1 + (angle >> 7);
			int flags = 0;
			if (angle > 0 && angle < 943386089) {
				flags |= 0x8bcd357d;
			}
			if (angle > 1943885473 && angle < -1249205387) {
				flags |= 0x4c82f29b;
			}
			if (angle > -1907474508) {
				flags |= 544;
			}
			if (angle > 1637024913 || angle < 512) {
				flags |= 2176;
			}
			if (0 == angle || 1024 == angle) {
				flags |= 48;
			}
			if (512 == angle || 1775161738 == angle) {
				flags |= 1152;
			}
			cellFlags[idx] = flags;
		}
	}

	/**
	 * Clamps the model origin into the rectangle to find the nearest point, then returns true when
	 * the squared distance to that point is no greater than the value from getTypeChecked; an
	 * origin inside the rectangle gives distance 0 and always passes if that value is
	 * non-negative.
	 */
	static boolean circleIntersectsRectA(Model3 model, int left, int top, int right, int bottom) {
		int radius = model.getTypeChecked((byte) -87);
		int originX = model.getOriginX(963752458);
		int originY = Model3.getOriginY(model, (byte) -38);
		// closest point of the rectangle to the origin
		int closestX = Math.max(left, Math.min(originX, right));
		int closestY = Math.max(top, Math.min(originY, bottom));
		// Example: origin (10,5) and rectangle x 0..4, y 0..8 clamp to (4,5), so dx = 6, dy = 0
		// and the sum is 36.
		int dx = originX - closestX;
		int dy = originY - closestY;
		return dy * dy + dx * dx <= radius;
	}

	/**
	 * The same rotated-bounds computation as rotatedBounds, differing only in the constants
	 * applied to offsetX, offsetY and halfHeight before rotating.
	 */
	public static Rect2 rotatedBoundsOffset(Location loc, RotationBounds bounds) {
		int halfWidth = bounds.offsetX * -1516381381;
		int halfHeight = bounds.offsetY * 592492405;
		int rightExtent = bounds.halfWidth * -2055860005;
		int topExtent = bounds.halfHeight * 1955591225;
		int rotationAngle = loc.getRotation(1755992975);
		int locX = loc.getXChecked((byte) -7);
		int locY = Location.getYOf(loc, (byte) 85);
		// Scaling and corner steps match rotatedBounds; the result is again inclusive, with width
		// = maxX - minX + 1.
		double cosine = TrigTables2.cos(rotationAngle) / 65536.0;
		double sine = TrigTables2.sin(rotationAngle);
		int rotatedHalfWidth = (int) (halfWidth * cosine - halfHeight * sine);
		int rotatedHalfHeight = (int) (sine * halfWidth + cosine * halfHeight);
		int minX = locX + rotatedHalfWidth;
		int minY = locY + rotatedHalfHeight;
		int rotatedRightExtentX = (int) (cosine * rightExtent - sine * topExtent);
		int rotatedRightExtentY = (int) (cosine * topExtent + rightExtent * sine);
		int rotatedTopExtentX = (int) (sine * topExtent + rightExtent * cosine);
		int rotatedTopExtentY = (int) (topExtent * cosine - sine * rightExtent);
		int corner1X = minX - rotatedRightExtentX;
		int corner1Y = minY + rotatedRightExtentY;
		int corner2X = minX + rotatedTopExtentX;
		int corner2Y = minY + rotatedTopExtentY;
		int corner3X = rotatedRightExtentX + minX;
		int corner3Y = minY - rotatedRightExtentY;
		int corner4X = minX - rotatedTopExtentX;
		int corner4Y = minY - rotatedTopExtentY;
		int rectMinX = Math.min(corner1X, Math.min(corner2X, Math.min(corner3X, corner4X)));
		int rectMaxX = Math.max(corner1X, Math.max(corner2X, Math.max(corner3X, corner4X)));
		int rectMinY = Math.min(corner1Y, Math.min(corner2Y, Math.min(corner3Y, corner4Y)));
		int rectMaxY = Math.max(corner1Y, Math.max(corner2Y, Math.max(corner3Y, corner4Y)));
		int width = 1 + (rectMaxX - rectMinX);
		int height = 1 + (rectMaxY - rectMinY);
		return new Rect2(rectMinX, rectMinY, width, height);
	}

	/**
	 * The same clamp-and-compare test as circleIntersectsRectA.
	 */
	static boolean circleIntersectsRectB(Model3 model, int left, int top, int right, int bottom) {
		int radius = model.getTypeChecked((byte) -32);
		int originX = model.getOriginX(1109415996);
		int originY = Model3.getOriginY(model, (byte) -128);
		// closest point of the rectangle to the origin
		int closestX = Math.max(left, Math.min(originX, right));
		int closestY = Math.max(top, Math.min(originY, bottom));
		int dx = originX - closestX;
		int dy = originY - closestY;
		// Both sides are compared without taking a square root, so the value from getTypeChecked
		// is compared directly to dx*dx + dy*dy.
		return dy * dy + dx * dx <= radius;
	}

	/**
	 * Decides whether the model's four-vertex outline overlaps the rectangle by trying, in order,
	 * a circle rejection, a vertex-inside test, corner checks and edge crossings; it returns at
	 * the first test that settles the answer.
	 */
	public static boolean polygonOverlapsRectA(Model3 model, int left, int top, int right, int bottom) {
		// The cheap circle test comes first, so models that are clearly far away never have their
		// vertices read.
		if (!RotationBounds.rectIntersectsCircle(model, left, top, right, bottom, (byte) 1)) {
			return false;
		}
		// Vertices 0 to 3 are read in outline order; the edge tests below rely on that order to
		// walk the outline.
		int x0 = model.getVertexX(0, (byte) 34);
		int y0 = Model3.getVertexYOf(model, 0, -2088693824);
		int x1 = model.getVertexX(1, (byte) 37);
		int y1 = Model3.getVertexYOf(model, 1, -1095312552);
		int x2 = model.getVertexX(2, (byte) 28);
		int y2 = Model3.getVertexYOf(model, 2, -1814217047);
		int x3 = model.getVertexX(3, (byte) 62);
		int y3 = Model3.getVertexYOf(model, 3, -2064285559);
		int adjustedLeft = left;
		int adjustedTop = top;
		int adjustedRight = right;
		int adjustedBottom = bottom;
		// Shrinking by one on each side means a vertex on the rectangle's border does not count as
		// inside: with left 0 and right 10 the range becomes 1..9, so x0 = 0 fails. A rectangle
		// narrower than 3 cells leaves an empty range that no vertex can satisfy.
		adjustedLeft++;
		adjustedTop++;
		adjustedRight--;
		adjustedBottom--;
		// Each nested condition holds only while vertex k is outside; as soon as one vertex is
		// inside, the matching else path returns true.
		if (x0 < adjustedLeft || x0 > adjustedRight || y0 < adjustedTop || y0 > adjustedBottom) {
			if (x1 < adjustedLeft || x1 > adjustedRight || y1 < adjustedTop || y1 > adjustedBottom) {
				if (x2 < adjustedLeft || x2 > adjustedRight || y2 < adjustedTop || y2 > adjustedBottom) {
					if (x3 < adjustedLeft || x3 > adjustedRight || y3 < adjustedTop || y3 > adjustedBottom) {
						// With all four vertices outside, each shrunk corner is passed to
						// EntityLoader2.isWithinSegment together with vertices 0, 1 and 2; any hit
						// means overlap.
						if (EntityLoader2.isWithinSegment(adjustedLeft, adjustedTop, x0, y0, x1, y1, x2, y2, -1337827451)
								|| EntityLoader2.isWithinSegment(adjustedLeft, adjustedBottom, x0, y0, x1, y1, x2,
										y2, -1007604372)
								|| EntityLoader2.isWithinSegment(adjustedRight, adjustedTop, x0, y0, x1, y1, x2, y2,
										-1075181489)
								|| EntityLoader2.isWithinSegment(adjustedRight, adjustedBottom, x0, y0, x1, y1, x2, y2,
										-1441006077)) {
							return true;
						}
						// Last resort: each shrunk rectangle edge (top, right, bottom, then left
						// back to the top-left corner) is tested against the quad's edges.
						return KeyInputBuffer.segmentCrossesQuad(x0, y0, x1, y1, x2, y2, x3, y3, adjustedLeft, adjustedTop,
								adjustedRight, adjustedTop, (byte) 46)
								|| KeyInputBuffer.segmentCrossesQuad(x0, y0, x1, y1, x2, y2, x3, y3, adjustedRight,
										adjustedTop,
										adjustedRight, adjustedBottom, (byte) -124)
								|| KeyInputBuffer.segmentCrossesQuad(x0, y0, x1, y1, x2, y2, x3, y3, adjustedRight,
										adjustedBottom,
										adjustedLeft, adjustedBottom, (byte) -62)
								|| KeyInputBuffer.segmentCrossesQuad(x0, y0, x1, y1, x2, y2, x3, y3, adjustedLeft,
										adjustedBottom,
										adjustedLeft, adjustedTop, (byte) -74);
					}
					return true;
				}
				return true;
			}
			return true;
		}
		// Reached when vertex 0 lies inside the shrunk rectangle.
		return true;
	}

	static boolean anyEdgeCrossesD(int px0, int py0, int px1, int py1, int px2, int py2, int px3, int py3,
			int sx0, int sy0, int sx1, int sy1) {
		return LevelKind.segmentsIntersect(px0, py0, px1, py1, sx0, sy0, sx1, sy1, 1074588686)
				|| LevelKind.segmentsIntersect(px1, py1, px2, py2, sx0, sy0, sx1, sy1, 1013212527)
				|| LevelKind.segmentsIntersect(px2, py2, px3, py3, sx0, sy0, sx1, sy1, -1667212220)
				|| LevelKind.segmentsIntersect(px3, py3, px0, py0, sx0, sy0, sx1, sy1, -214087194);
	}

	/**
	 * The same staged overlap test as polygonOverlapsRectA; only the trailing arguments to the
	 * helper calls differ.
	 */
	public static boolean polygonOverlapsRectB(Model3 model, int left, int top, int right, int bottom) {
		if (!RotationBounds.rectIntersectsCircle(model, left, top, right, bottom, (byte) 1)) {
			return false;
		}
		int x0 = model.getVertexX(0, (byte) 105);
		int y0 = Model3.getVertexYOf(model, 0, -2133510662);
		int x1 = model.getVertexX(1, (byte) 72);
		int y1 = Model3.getVertexYOf(model, 1, -1116415402);
		int x2 = model.getVertexX(2, (byte) 42);
		int y2 = Model3.getVertexYOf(model, 2, -1350825460);
		int x3 = model.getVertexX(3, (byte) 12);
		int y3 = Model3.getVertexYOf(model, 3, -1638052609);
		int adjustedLeft = left;
		int adjustedTop = top;
		int adjustedRight = right;
		int adjustedBottom = bottom;
		// The same one-cell inset as polygonOverlapsRectA, so border vertices are treated as
		// outside.
		adjustedLeft++;
		adjustedTop++;
		adjustedRight--;
		adjustedBottom--;
		if (x0 < adjustedLeft || x0 > adjustedRight || y0 < adjustedTop || y0 > adjustedBottom) {
			if (x1 < adjustedLeft || x1 > adjustedRight || y1 < adjustedTop || y1 > adjustedBottom) {
				if (x2 < adjustedLeft || x2 > adjustedRight || y2 < adjustedTop || y2 > adjustedBottom) {
					if (x3 < adjustedLeft || x3 > adjustedRight || y3 < adjustedTop || y3 > adjustedBottom) {
						if (EntityLoader2.isWithinSegment(adjustedLeft, adjustedTop, x0, y0, x1, y1, x2, y2, -1666653215)
								|| EntityLoader2.isWithinSegment(adjustedLeft, adjustedBottom, x0, y0, x1, y1, x2,
										y2, -1439125475)
								|| EntityLoader2.isWithinSegment(adjustedRight, adjustedTop, x0, y0, x1, y1, x2, y2,
										-247865499)
								|| EntityLoader2.isWithinSegment(adjustedRight, adjustedBottom, x0, y0, x1, y1, x2,
										y2, -662387801)) {
							return true;
						}
						// All four shrunk edges are tried in the same order as in
						// polygonOverlapsRectA, and the first crossing ends the test.
						return KeyInputBuffer.segmentCrossesQuad(x0, y0, x1, y1, x2, y2, x3, y3, adjustedLeft,
								adjustedTop,
								adjustedRight, adjustedTop, (byte) -13)
								|| KeyInputBuffer.segmentCrossesQuad(x0, y0, x1, y1, x2, y2, x3, y3, adjustedRight,
										adjustedTop,
										adjustedRight, adjustedBottom, (byte) -7)
								|| KeyInputBuffer.segmentCrossesQuad(x0, y0, x1, y1, x2, y2, x3, y3, adjustedRight,
										adjustedBottom,
										adjustedLeft, adjustedBottom, (byte) -16)
								|| KeyInputBuffer.segmentCrossesQuad(x0, y0, x1, y1, x2, y2, x3, y3, adjustedLeft,
										adjustedBottom,
										adjustedLeft, adjustedTop, (byte) -15);
					}
					return true;
				}
				return true;
			}
			return true;
		}
		return true;
	}

	/**
	 * Returns client.counterValue multiplied by a fixed long constant, computed in 64-bit
	 * arithmetic; the int parameter does not affect the result.
	 */
	static long scaledSeed(int dummy) {
		try {
			return -8344464268899331669L * client.counterValue;
		} catch (RuntimeException exception) {
			// A RuntimeException is rethrown in the form FriendsManager.wrapException produces,
			// tagged with a short label for this method.
			throw FriendsManager.wrapException(exception, new StringBuilder().append("vm.ah(").append(')').toString());
		}
	}

	/**
	 * The same staged overlap test as polygonOverlapsRectA, with its own trailing arguments to the
	 * helper calls.
	 */
	public static boolean polygonOverlapsRectC(Model3 model, int left, int top, int right, int bottom) {
		if (!RotationBounds.rectIntersectsCircle(model, left, top, right, bottom, (byte) 1)) {
			return false;
		}
		int x0 = model.getVertexX(0, (byte) 119);
		int y0 = Model3.getVertexYOf(model, 0, -1709605679);
		int x1 = model.getVertexX(1, (byte) 88);
		int y1 = Model3.getVertexYOf(model, 1, -2035364547);
		int x2 = model.getVertexX(2, (byte) 102);
		int y2 = Model3.getVertexYOf(model, 2, -1062206927);
		int x3 = model.getVertexX(3, (byte) 95);
		int y3 = Model3.getVertexYOf(model, 3, -1577255456);
		int adjustedLeft = left;
		int adjustedTop = top;
		int adjustedRight = right;
		int adjustedBottom = bottom;
		// The same inset as the other variants; a vertex exactly on left, top, right or bottom
		// counts as outside.
		adjustedLeft++;
		adjustedTop++;
		adjustedRight--;
		adjustedBottom--;
		if (x0 < adjustedLeft || x0 > adjustedRight || y0 < adjustedTop || y0 > adjustedBottom) {
			if (x1 < adjustedLeft || x1 > adjustedRight || y1 < adjustedTop || y1 > adjustedBottom) {
				if (x2 < adjustedLeft || x2 > adjustedRight || y2 < adjustedTop || y2 > adjustedBottom) {
					if (x3 < adjustedLeft || x3 > adjustedRight || y3 < adjustedTop || y3 > adjustedBottom) {
						if (EntityLoader2.isWithinSegment(adjustedLeft, adjustedTop, x0, y0, x1, y1, x2, y2, -1031735999)
								|| EntityLoader2.isWithinSegment(adjustedLeft, adjustedBottom, x0, y0, x1, y1, x2,
										y2, -506396948)
								|| EntityLoader2.isWithinSegment(adjustedRight, adjustedTop, x0, y0, x1, y1, x2, y2,
										-465581006)
								|| EntityLoader2.isWithinSegment(adjustedRight, adjustedBottom, x0, y0, x1, y1, x2,
										y2, -1863083277)) {
							return true;
						}
						// Reached only when no vertex is inside and no corner check matched; the
						// four edge tests decide the result.
						return KeyInputBuffer.segmentCrossesQuad(x0, y0, x1, y1, x2, y2, x3, y3, adjustedLeft,
								adjustedTop,
								adjustedRight, adjustedTop, (byte) 100)
								|| KeyInputBuffer.segmentCrossesQuad(x0, y0, x1, y1, x2, y2, x3, y3, adjustedRight,
										adjustedTop,
										adjustedRight, adjustedBottom, (byte) 14)
								|| KeyInputBuffer.segmentCrossesQuad(x0, y0, x1, y1, x2, y2, x3, y3, adjustedRight,
										adjustedBottom,
										adjustedLeft, adjustedBottom, (byte) -36)
								|| KeyInputBuffer.segmentCrossesQuad(x0, y0, x1, y1, x2, y2, x3, y3, adjustedLeft,
										adjustedBottom,
										adjustedLeft, adjustedTop, (byte) 10);
					}
					return true;
				}
				return true;
			}
			return true;
		}
		return true;
	}

	/**
	 * The same clamp-and-compare test as circleIntersectsRectA; an origin at a corner's diagonal,
	 * e.g. (−3,−4) against a rectangle starting at (0,0), gives 9 + 16 = 25.
	 */
	static boolean circleIntersectsRectC(Model3 model, int left, int top, int right, int bottom) {
		int radius = model.getTypeChecked((byte) -12);
		int originX = model.getOriginX(1051698489);
		int originY = Model3.getOriginY(model, (byte) -20);
		// closest point of the rectangle to the origin
		int closestX = Math.max(left, Math.min(originX, right));
		int closestY = Math.max(top, Math.min(originY, bottom));
		int dx = originX - closestX;
		int dy = originY - closestY;
		return dy * dy + dx * dx <= radius;
	}

	/**
	 * The same staged overlap test as polygonOverlapsRectA; the false result comes only from the
	 * circle rejection or from all four edge tests failing.
	 */
	public static boolean polygonOverlapsRectD(Model3 model, int left, int top, int right, int bottom) {
		if (!RotationBounds.rectIntersectsCircle(model, left, top, right, bottom, (byte) 1)) {
			return false;
		}
		int x0 = model.getVertexX(0, (byte) 28);
		int y0 = Model3.getVertexYOf(model, 0, -1120305962);
		int x1 = model.getVertexX(1, (byte) 71);
		int y1 = Model3.getVertexYOf(model, 1, -1943251532);
		int x2 = model.getVertexX(2, (byte) 22);
		int y2 = Model3.getVertexYOf(model, 2, -1593885708);
		int x3 = model.getVertexX(3, (byte) 101);
		int y3 = Model3.getVertexYOf(model, 3, -1666007755);
		int adjustedLeft = left;
		int adjustedTop = top;
		int adjustedRight = right;
		int adjustedBottom = bottom;
		// The inset makes the vertex test strict, so a quad that only touches the border has to be
		// caught by the later tests.
		adjustedLeft++;
		adjustedTop++;
		adjustedRight--;
		adjustedBottom--;
		if (x0 < adjustedLeft || x0 > adjustedRight || y0 < adjustedTop || y0 > adjustedBottom) {
			if (x1 < adjustedLeft || x1 > adjustedRight || y1 < adjustedTop || y1 > adjustedBottom) {
				if (x2 < adjustedLeft || x2 > adjustedRight || y2 < adjustedTop || y2 > adjustedBottom) {
					if (x3 < adjustedLeft || x3 > adjustedRight || y3 < adjustedTop || y3 > adjustedBottom) {
						// Corners are tried in the order top-left, bottom-left, top-right,
						// bottom-right, stopping at the first one that matches.
						if (EntityLoader2.isWithinSegment(adjustedLeft, adjustedTop, x0, y0, x1, y1, x2, y2, -1621527026)
								|| EntityLoader2.isWithinSegment(adjustedLeft, adjustedBottom, x0, y0, x1, y1, x2,
										y2, -1551906290)
								|| EntityLoader2.isWithinSegment(adjustedRight, adjustedTop, x0, y0, x1, y1, x2, y2,
										-298868068)
								|| EntityLoader2.isWithinSegment(adjustedRight, adjustedBottom, x0, y0, x1, y1, x2, y2,
										-107355974)) {
							return true;
						}
						// The edge walk closes the rectangle by returning from (left, bottom) to
						// (left, top).
						return KeyInputBuffer.segmentCrossesQuad(x0, y0, x1, y1, x2, y2, x3, y3, adjustedLeft,
								adjustedTop,
								adjustedRight, adjustedTop, (byte) -6)
								|| KeyInputBuffer.segmentCrossesQuad(x0, y0, x1, y1, x2, y2, x3, y3, adjustedRight,
										adjustedTop,
										adjustedRight, adjustedBottom, (byte) -1)
								|| KeyInputBuffer.segmentCrossesQuad(x0, y0, x1, y1, x2, y2, x3, y3, adjustedRight,
										adjustedBottom,
										adjustedLeft, adjustedBottom, (byte) 49)
								|| KeyInputBuffer.segmentCrossesQuad(x0, y0, x1, y1, x2, y2, x3, y3, adjustedLeft,
										adjustedBottom,
										adjustedLeft, adjustedTop, (byte) -9);
					}
					return true;
				}
				return true;
			}
			return true;
		}
		// Reached when vertex 0 lies inside the shrunk rectangle, the first and cheapest way the
		// test can succeed.
		return true;
	}
}
