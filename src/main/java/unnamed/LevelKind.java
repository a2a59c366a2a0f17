/*
 * Defines three fixed LevelKind instances, NONE, LOW and HIGH, that implement Indexed, along with
 * static geometry and flag helpers. Every Indexed accessor returns the same value computed from
 * yIndex, so height, width, x, y and getValue agree for one instance. segmentsIntersect tests two
 * line segments with slopes and intercepts held in 15-bit fixed point.
 */
package unnamed;

public class LevelKind implements Indexed {

	public static final LevelKind HIGH;
	final int xIndex;
	public static final LevelKind LOW;
	public static final int SEVENTY_THREE = 73;

	public static final LevelKind NONE;
	static final int THIRTY_THREE = 33;

	static Archive waterTable;
	final int yIndex;

	static {
		NONE = new LevelKind(0, 0);
		LOW = new LevelKind(1, 1);
		HIGH = new LevelKind(2, 2);
	}

	@Override
	public int getHeight() {
		return 308402859 * this.yIndex;
	}

	@Override
	public int getValue(int dummy) {
		try {
			return 308402859 * this.yIndex;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kj.af(" + ')');
		}
	}

	public static void dispose(TileGrid grid) {
		if (grid == null) {
			grid.reset();
		}
	}

	/**
	 * Both slopes come from ModelLoader2.computeSlope. Equal slopes (parallel or collinear lines)
	 * count as no intersection. Otherwise it finds the crossing point of the two lines. It returns
	 * true only when that point lies inside both segments' x and y ranges, bounds included.
	 */
	public static boolean segmentsIntersect(int x1, int y1, int x2, int y2,
									 int x3, int y3, int x4, int y4, int dummy) {
		try {
			long slope1 = ModelLoader2.computeSlope(x1, y1, x2, y2, (byte) 8);
			long slope2 = ModelLoader2.computeSlope(x3, y3, x4, y4, (byte) 46);
			if (slope1 == slope2) {
				if (dummy >= 1209854462) {
					throw new IllegalStateException();
				}

				return false;
			} else {
				// The y values are shifted left by 15 (times 32768) so the intercepts share the
				// scale of the slope products they are combined with.
				long intercept1 = ((long) y1 << 15) - x1 * slope1;
				long intercept2 = ((long) y3 << 15) - slope2 * x3;
				// Solving slope1·x + intercept1 = slope2·x + intercept2 gives x = -(intercept1 -
				// intercept2) / (slope1 - slope2). The long division truncates toward zero.
				int crossX = -((int) ((intercept1 - intercept2) / (slope1 - slope2)));
				if (Math.min(x1, x2) <= crossX && Math.max(x1, x2) >= crossX) {
					if (dummy >= 1209854462) {
						throw new IllegalStateException();
					}

					if (Math.min(x3, x4) <= crossX) {
						if (dummy >= 1209854462) {
							throw new IllegalStateException();
						}

						if (Math.max(x3, x4) >= crossX) {
							if (dummy >= 1209854462) {
								throw new IllegalStateException();
							}

							long crossY;
							// y is evaluated on the line with the smaller absolute slope, then
							// shifted right by 15 to undo the intercept scaling.
							if (Math.abs(slope1) < Math.abs(slope2)) {
								if (dummy >= 1209854462) {
									throw new IllegalStateException();
								}

								crossY = intercept1 + crossX * slope1 >> 15;
							} else {
								crossY = slope2 * crossX + intercept2 >> 15;
							}

							if (Math.min(y1, y2) <= crossY) {
								if (dummy >= 1209854462) {
									throw new IllegalStateException();
								}

								if (Math.max(y1, y2) >= crossY) {
									if (dummy >= 1209854462) {
										throw new IllegalStateException();
									}

									if (Math.min(y3, y4) <= crossY) {
										if (dummy >= 1209854462) {
											throw new IllegalStateException();
										}

										if (Math.max(y3, y4) >= crossY) {
											if (dummy >= 1209854462) {
												throw new IllegalStateException();
											}

											return true;
										}
									}
								}
							}

							return false;
						}
					}
				}

				return false;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kj.as(" + ')');
		}
	}

	public static boolean isFlagSet(WorldEntry entry) {
		if (entry == null) {
			entry.hasListedType();
		}
		// True when the typesMask value shares any bit with BitFlag.FLAG_2's value.
		return (BitFlag.FLAG_2.getValue(1019034803) & entry.typesMask * -518633369) != 0;
	}

	static float getRatio(int dummy) {
		try {
			return 0.0003834952F;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kj.as(" + ')');
		}
	}

	/**
	 * A new array is built on every call, in the order NONE, LOW, HIGH, so callers can change it
	 * without touching the constants.
	 */
	public static LevelKind[] values() {
		return new LevelKind[]{NONE, LOW, HIGH};
	}

	@Override
	public int getWidth() {
		return 308402859 * this.yIndex;
	}

	@Override
	public int getX() {
		return 308402859 * this.yIndex;
	}

	@Override
	public int getY() {
		return 308402859 * this.yIndex;
	}

	/**
	 * Stores both arguments multiplied by fixed constants; only yIndex feeds the accessors.
	 */
	LevelKind(int x, int y) {
		this.xIndex = 821267845 * x;
		this.yIndex = 764366851 * y;
	}
}
