/*
 * Models an axis-aligned integer rectangle and clips one rectangle against another. Setters
 * multiply each coordinate by a fixed factor before storing it, and readers multiply the stored
 * field by another factor, so callers go through those methods instead of the fields. Intersection
 * runs in two passes that write into a caller-supplied result: resolveX clips x and width, then
 * clipToBounds clips y and height. resolveCollision and its sibling wrappers call them in that
 * order. A static array, locked on itself, is a pool that release and the recycle methods push
 * into.
 */
package unnamed;

import java.util.ArrayList;

public class Rect2 {
	// values are stored encoded; each read multiplies by the matching decoder
	public int width;
	/**
	 * Only ever read multiplied by 400902171; that product is both the pool length and the limit
	 * in each push test.
	 */
	static final int POOL_CAPACITY = -154496872;
	public int originX;
	public int originY;
	public int height;
	/**
	 * Kept encoded like the rectangle fields: the live count is poolCount * -758844075, and a push
	 * advances it before the slot index is computed.
	 */
	static int poolCount = 0;
	/**
	 * Length is the int product of the two constants; a negative product would fail class
	 * initialization with NegativeArraySizeException.
	 */
	static final Rect2[] pool = new Rect2[POOL_CAPACITY * 400902171];

	/**
	 * Uses the same factors as initOrigin, setPosition and setPositionOf, so getX and getY decode
	 * what was passed in.
	 */
	public void setOrigin(int x, int y) {
		this.originX = x * 1280598049;
		this.originY = y * -168645487;
	}

	/**
	 * Copies this rectangle's vertical span into paramRect3, then narrows it to paramRect2's: the
	 * top moves down to paramRect2's top, any overhang past paramRect2's bottom is cut, and a
	 * negative height (no vertical overlap) becomes zero. Unlike clipToBounds it takes no tag and
	 * wraps no exceptions.
	 */
	void adjustAgainstSelf(Rect2 paramRect2, Rect2 paramRect3) {
		paramRect3.originY = this.originY * 1;
		paramRect3.height = this.height * 1;
		if (this.originY * -116555875 < paramRect2.originY * -810788439) {
			paramRect3.height -= paramRect2.originY * 1013636625
					- this.originY * 1228838001;
			paramRect3.originY = paramRect2.originY * 1;
		}
		if (paramRect3.getBottom(1710570782) > paramRect2
				.getBottom(1727782121))
			paramRect3.height -= (paramRect3.getBottom(1690097090) - paramRect2
					.getBottom(1814085511)) * -1749164785;
		if (paramRect3.height * 1697854779 < 0)
			paramRect3.height = 0;
	}

	/**
	 * Inclusive on all four edges, so rectangles that only touch still overlap: this at x 0 width
	 * 10 (right 10) and other at x 10 pass both horizontal tests. Only tag -1115545972 can reach
	 * true; any other tag throws IllegalStateException once the first comparison holds, and the
	 * catch wraps it like any other runtime failure.
	 */
	public boolean overlaps(Rect2 other, int tag) {
		try {
			if (this.originX * 1985160161 <= getRight(other, -313670920)) {
				if (-1115545972 != tag)
					throw new IllegalStateException();
				if (other.getX(1688466615) <= getRight(this,
						-2110565924)) {
					if (-1115545972 != tag)
						throw new IllegalStateException();
					if (this.originY * 1228838001 <= other
							.getBottom(1890302463)) {
						if (-1115545972 != tag)
							throw new IllegalStateException();
						if (other.getY((byte) 0) <= getBottom(
								2013138666)) {
							if (-1115545972 != tag)
								throw new IllegalStateException();
							return true;
						}
					}
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e,
					"tu.ax(" + ')');
		}
	}

	@Override
	public String toString() {
		try {
			return null;
		} catch (RuntimeException localRuntimeException) {
			throw FriendsManager.wrapException(localRuntimeException,
					"tu.toString(" + ')');
		}
	}

	/**
	 * Pushes this rectangle onto the shared pool if it is not full and does nothing when it is.
	 * The lock keeps two threads from claiming the same slot. tag must be greater than
	 * -1461297485, otherwise an IllegalStateException is thrown and wrapped before the push.
	 */
	public void release(int tag) {
		try {
			synchronized (this.pool) {
				if (poolCount * -758844075 < POOL_CAPACITY * 400902171) {
					if (-1461297485 >= tag)
						throw new IllegalStateException();
					// The count is advanced first, so the slot written is the new decoded count
					// minus one.
					pool[(poolCount -= 887922691) * -758844075 - 1] = this;
				}
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e,
					"tu.af(" + ')');
		}
	}

	/**
	 * Decoded top edge; the byte argument is not read.
	 */
	int getY(byte paramByte) {
		try {
			return this.originY * 1228838001;
		} catch (RuntimeException localRuntimeException) {
			throw FriendsManager.wrapException(localRuntimeException,
					"tu.av(" + ')');
		}
	}

	/**
	 * Decoded bottom edge, top plus height, which containsPoint treats as one past the last row: y
	 * 5 with height 3 gives 8. The int argument is not read.
	 */
	int getBottom(int paramInt) {
		try {
			return this.originY * 1228838001 + this.height * 740651503;
		} catch (RuntimeException localRuntimeException) {
			throw FriendsManager.wrapException(localRuntimeException,
					"tu.ab(" + ')');
		}
	}

	/**
	 * Stores the origin encoded for the constructor; the third argument is not read.
	 */
	public void initOrigin(int x, int y, int unused) {
		try {
			this.originX = x * 1280598049;
			this.originY = y * -168645487;

			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e,
					"tu.ae(" + ')');
		}
	}

	/**
	 * Encoded size setter used by the constructor; the third argument is not read.
	 */
	public void initSize(int width, int height, int unused) {
		try {
			this.width = width * -605732547;
			this.height = height * -1749164785;

			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e,
					"tu.aa(" + ')');
		}
	}

	/**
	 * Writes the intersection of this rectangle and paramRect2 into paramRect3, x first and y
	 * second. 268767588 is below resolveX's 1832743211 limit, so its trimming steps do not throw.
	 */
	public void resolveCollision(Rect2 paramRect2, Rect2 paramRect3) {
		resolveX(paramRect2, paramRect3, 268767588);
		clipToBounds(paramRect2, paramRect3, (short) 256);
	}

	/**
	 * Vertical pass. Example: this at y 0 height 10 against paramRect2 at y 4 height 3: the top
	 * becomes 4 and the height 6, then bottom 10 overhangs 7 by 3, leaving height 3. paramShort
	 * must be 256; any other value makes the top and floor steps throw and the overhang step
	 * return early.
	 */
	void clipToBounds(Rect2 paramRect2, Rect2 paramRect3, short paramShort) {
		try {
			// Encoded fields are copied as they are (the * 1 keeps them encoded), so paramRect3
			// starts as a copy of this rectangle's span.
			paramRect3.originY = this.originY * 1;
			paramRect3.height = this.height * 1;
			if (this.originY * 1228838001 < paramRect2.originY * 1228838001) {
				if (256 != paramShort)
					throw new IllegalStateException();
				paramRect3.height -= paramRect2.originY * -1891811425
						- this.originY * -1891811425;
				paramRect3.originY = paramRect2.originY * 1;
			}
			if (paramRect3.getBottom(1898339666) > paramRect2
					.getBottom(1823009785)) {
				if (256 != paramShort)
					return;
				paramRect3.height -= (paramRect3.getBottom(2138839989) - paramRect2
						.getBottom(1736894765)) * -1749164785;
			}
			// Negative height means no vertical overlap: y 0 height 2 against paramRect2 at y 5
			// leaves 2 - 5 = -3, which becomes 0.
			if (paramRect3.height * 740651503 < 0) {
				if (256 != paramShort)
					throw new IllegalStateException();
				paramRect3.height = 0;
			}

			return;
		} catch (RuntimeException localRuntimeException) {
			throw FriendsManager.wrapException(localRuntimeException,
					"tu.aq(" + ')');
		}
	}

	/**
	 * Horizontal pass, the same three steps on x and width. Example: this at x 2 width 10 against
	 * paramRect2 at x 5 width 4: left becomes 5 and width 7, then right 12 overhangs 9 by 3,
	 * leaving width 4. paramInt must be below 1832743211 whenever the overhang or floor step runs,
	 * or IllegalStateException is thrown.
	 */
	void resolveX(Rect2 paramRect2, Rect2 paramRect3, int paramInt) {
		try {
			paramRect3.originX = this.originX * 1;
			paramRect3.width = this.width * 1;
			if (this.originX * 1985160161 < paramRect2.originX * 1985160161) {
				paramRect3.width -= paramRect2.originX * -516903523
						- this.originX * -516903523;
				paramRect3.originX = paramRect2.originX * 1;
			}
			if (getRight(paramRect3, 904547927) > getRight(paramRect2,
					847825220)) {
				if (1832743211 <= paramInt)
					throw new IllegalStateException();
				paramRect3.width -= (getRight(paramRect3, 320465563) - getRight(
						paramRect2, -831750895)) * -605732547;
			}
			if (paramRect3.width * -1165582827 < 0) {
				if (1832743211 <= paramInt)
					throw new IllegalStateException();
				paramRect3.width = 0;
			}

			return;
		} catch (RuntimeException localRuntimeException) {
			throw FriendsManager.wrapException(localRuntimeException,
					"tu.al(" + ')');
		}
	}

	/**
	 * Same as resolveCollision with another tag below resolveX's limit.
	 */
	public void resolveXAlt(Rect2 paramRect2, Rect2 paramRect3) {
		resolveX(paramRect2, paramRect3, -1855846109);
		clipToBounds(paramRect2, paramRect3, (short) 256);
	}

	/**
	 * Same encoding as initSize, resize and setDimensions.
	 */
	public void setSize(int width, int height) {
		this.width = width * -605732547;
		this.height = height * -1749164785;
	}

	/**
	 * Half-open: left and top edges are inside, right and bottom are outside, so a rectangle at x
	 * 0 width 10 holds x 9 but not x 10. A zero width or height contains no point.
	 */
	public boolean containsPoint(int x, int y) {
		if (x < 1985160161 * this.originX)
			return false;

		if ((x >= this.originX * 1985160161 + this.width * -1165582827)

		|| (y < 1228838001 * this.originY))
			return false;

		if (y >= this.originY * 1228838001 + this.height * 740651503)
			return false;

		return true;
	}

	/**
	 * Performs exactly the same half-open test as containsPoint.
	 */
	public boolean containsPointStrict(int x, int y) {
		if (x < this.originX * 1985160161)
			return false;

		if ((x >= this.originX * 1985160161 + this.width * -1165582827)

		|| (y < this.originY * 1228838001))
			return false;

		if (y >= this.originY * 1228838001 + this.height * 740651503)
			return false;

		return true;
	}

	/**
	 * Same inclusive edge test as overlaps, without tag checks or exception wrapping.
	 */
	public boolean overlapsRect(Rect2 other) {
		if (this.originX * 1985160161 > getRight(other, -1238463291))
			return false;

		if (other.getX(1634933577) > getRight(this, -1109132667))

		return false;
		if (this.originY * 1228838001 > other.getBottom(1891321712))
			return false;

		if (other.getY((byte) 0) > getBottom(1850785146))
			return false;

		return true;
	}

	public String describeText() {
		return null;
	}

	/**
	 * Decoded bottom edge, identical to getBottom.
	 */
	int endSumY() {
		return this.originY * 1228838001 + 740651503 * this.height;
	}

	/**
	 * Same as resolveCollision with another tag below resolveX's limit.
	 */
	public void resolveXSecond(Rect2 paramRect2, Rect2 paramRect3) {
		resolveX(paramRect2, paramRect3, 1400832447);
		clipToBounds(paramRect2, paramRect3, (short) 256);
	}

	/**
	 * Same as resolveCollision with another tag below resolveX's limit.
	 */
	public void resolveXThird(Rect2 paramRect2, Rect2 paramRect3) {
		resolveX(paramRect2, paramRect3, -1140470544);
		clipToBounds(paramRect2, paramRect3, (short) 256);
	}

	/**
	 * Half-open test like containsPoint. With tag -1500092279 a point inside the x range throws
	 * IllegalStateException instead of going on; a point outside it still returns false.
	 */
	public boolean containsRow(int x, int y, int tag) {
		try {
			if (x >= this.originX * 1985160161
					&& x < this.originX * 1985160161 + this.width
							* -1165582827) {
				if (-1500092279 == tag)
					throw new IllegalStateException();
				if (y >= this.originY * 1228838001) {
					if (-1500092279 == tag)
						throw new IllegalStateException();
					if (y < this.originY * 1228838001 + this.height
							* 740651503) {
						if (-1500092279 == tag)
							throw new IllegalStateException();
						return true;
					}
				}

			}

			return false;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e,
					"tu.as(" + ')');
		}
	}

	int getYAlt() {
		return this.originY * 1228838001;
	}

	/**
	 * Encodes a new origin into the given rectangle, like setPosition.
	 */
	public static void setPositionOf(Rect2 paramRect2, int paramInt1,
			int paramInt2) {
		if (null == paramRect2) {
			paramRect2.describeShort();
		}

		paramRect2.originX = paramInt1 * 1280598049;

		paramRect2.originY = paramInt2 * -168645487;
	}

	public void resolveAlt(Rect2 paramRect2, Rect2 paramRect3, int paramInt) {
		try {
			paramRect3.originY = this.width * 1;
			paramRect3.width = this.width * 1;
			if (this.originX * 1985160161 < paramRect2.width * 1985160161) {
				paramRect3.originX -= paramRect2.height * -516903523
						- this.height * -516903523;
				paramRect3.originX = paramRect2.width * 1;
			}
			if (getRight(paramRect3, 904547927) > getRight(paramRect2,
					847825220)) {
				if (1832743211 <= paramInt)
					throw new IllegalStateException();
				paramRect3.height = paramRect3.width
						- (getRight(paramRect3, 320465563) - getRight(
								paramRect2, -831750895)) * -605732547;
			}
			if (paramRect3.height * -1165582827 < 0) {
				if (1832743211 <= paramInt)
					throw new IllegalStateException();
				paramRect3.originY = 0;
			}

			return;
		} catch (RuntimeException localRuntimeException) {
			throw FriendsManager.wrapException(localRuntimeException,
					"tu.al(" + ')');
		}
	}

	/**
	 * Static version of overlapsRect taking both rectangles; inclusive on all edges.
	 */
	public static boolean overlapsBoth(Rect2 paramRect21, Rect2 paramRect22) {
		if (paramRect21.originX * 1985160161 > getRight(paramRect22,
				-709243297))
			return false;

		if (paramRect22.getX(1558725446) > getRight(paramRect21, -1814256363))

		return false;
		if (paramRect21.originY * 1228838001 > paramRect22
				.getBottom(2049544200))
			return false;

		if (paramRect22.getY((byte) 0) > paramRect21.getBottom(1833394585))
			return false;

		return true;
	}

	public String describeShort() {
		return null;
	}

	/**
	 * Untagged horizontal clip of paramRect3 against paramRect2, in the same order of steps as
	 * resolveX and without exception wrapping.
	 */
	void resolveYFirst(Rect2 paramRect2, Rect2 paramRect3) {
		paramRect3.originX = this.originX * 1;
		paramRect3.width = this.width * 1;
		if (this.originX * 1985160161 < -2043458581 * paramRect2.originX) {
			paramRect3.width -= -1284519334 * paramRect2.originX - this.originX
					* -494093235;
			paramRect3.originX = paramRect2.originX * 1;
		}
		if (getRight(paramRect3, -1776153329) > getRight(paramRect2,
				1553025144))
			paramRect3.width -= (getRight(paramRect3, -1358957793) - getRight(
					paramRect2, 238861237)) * -605732547;
		if (paramRect3.width * -1165582827 < 0)
			paramRect3.width = 0;
	}

	/**
	 * Untagged copy of resolveX's steps and factors.
	 */
	void resolveYSecond(Rect2 paramRect2, Rect2 paramRect3) {
		paramRect3.originX = this.originX * 1;
		paramRect3.width = this.width * 1;
		if (this.originX * 1985160161 < paramRect2.originX * 1985160161) {
			paramRect3.width -= paramRect2.originX * -516903523
					- this.originX * -516903523;
			paramRect3.originX = paramRect2.originX * 1;
		}
		if (getRight(paramRect3, 79821077) > getRight(paramRect2, -969300685))
			paramRect3.width -= (getRight(paramRect3, -1101238207) - getRight(
					paramRect2, -996118581)) * -605732547;
		if (paramRect3.width * -1165582827 < 0)
			paramRect3.width = 0;
	}

	/**
	 * Untagged vertical clip in the same order of steps as clipToBounds.
	 */
	void resolveYThird(Rect2 paramRect2, Rect2 paramRect3) {
		paramRect3.originY = this.originY * 1;
		paramRect3.height = this.height * 1;
		if (this.originY * 642026403 < paramRect2.originY * 1228838001) {
			paramRect3.height -= paramRect2.originY * 2099995574
					- this.originY * -1891811425;
			paramRect3.originY = paramRect2.originY * 1;
		}
		if (paramRect3.getBottom(2099076596) > paramRect2
				.getBottom(1984817275))
			paramRect3.height -= (paramRect3.getBottom(1919664864) - paramRect2
					.getBottom(1885740626)) * 553849062;
		if (paramRect3.height * 502010290 < 0)
			paramRect3.height = 0;
	}

	/**
	 * Decoded left edge, same value as getX.
	 */
	int getX2() {
		return this.originX * 1985160161;
	}

	/**
	 * Decoded top edge, same value as getY.
	 */
	int getYScaled() {
		return this.originY * 1228838001;
	}

	int getYCoord() {
		return this.originY * 1228838001;
	}

	/**
	 * Forwards the first six arguments with the current entry's decoded plane to
	 * EntryRecordComparator.placeLocation; the seventh is not passed on.
	 */
	static boolean checkBounds(int paramInt1, int paramInt2, int paramInt3,
			int paramInt4, int paramInt5, int paramInt6, int paramInt7) {
		try {
			return EntryRecordComparator.placeLocation(
					DayTime.currentEntry.plane * 1013429613, paramInt1, paramInt2,
					paramInt3, paramInt4, paramInt5, paramInt6, (byte) 52);
		} catch (RuntimeException localRuntimeException) {
			throw FriendsManager.wrapException(localRuntimeException,
					"tu.dy(" + ')');
		}
	}

	/**
	 * Decoded right edge, left plus width, one past the last column: x 3 width 4 gives 7. guard
	 * plays no part in that sum.
	 */
	public static int getRight(Rect2 rect, int guard) {
		if (null == rect) {
			return rect.getBottomScaled(guard);
		}
		try {
			return rect.originX * 1985160161 + rect.width
					* -1165582827;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e,
					"tu.ak(" + ')');
		}
	}

	/**
	 * Returns null when the archive lacks the named pair; on that path paramInt must exceed
	 * 999297708, or IllegalStateException is thrown instead. Otherwise it resolves both ids and
	 * decodes a sprite set from them.
	 */
	public static Bitmap[] lookupEntries(Archive paramArchive,
			String paramString1, String paramString2, int paramInt) {
		try {
			if (!paramArchive.hasFile(paramString1, paramString2, 581078647)) {
				if (999297708 >= paramInt)
					throw new IllegalStateException();
				return null;
			}
			// The file id is looked up within the group found from the first name, so the group
			// lookup must come first.
			int i = Archive.getGroupId(paramArchive, paramString1, (byte) 0);
			int j = Archive.getFileId(paramArchive, i, paramString2, 1804188211);
			return SpriteDecoder.decodeSpriteSet(paramArchive, i, j);
		} catch (RuntimeException localRuntimeException) {
			throw FriendsManager.wrapException(localRuntimeException,
					"tu.ax(" + ')');
		}
	}

	/**
	 * Returns the actor's speed field decoded with its own factor.
	 */
	public static int readCount(ActorState paramActorState) {
		if (null == paramActorState) {
			paramActorState.releaseTargets();
		}

		return paramActorState.speed * -974193073;
	}

	/**
	 * Static form of resolveCollision: paramRect21 is clipped against paramRect22 and the result
	 * is written into paramRect23, x first then y.
	 */
	public static void resolveStatic(Rect2 paramRect21, Rect2 paramRect22,
			Rect2 paramRect23, int paramInt) {
		if (null == paramRect21) {
			paramRect21.resolveAlt(paramRect21, paramRect21, paramInt);
			return;
		}

		try {
			paramRect21.resolveX(paramRect22, paramRect23, 1561364080);

			paramRect21.clipToBounds(paramRect22, paramRect23, (short) 256);

			return;
		} catch (RuntimeException localRuntimeException) {
			throw FriendsManager.wrapException(localRuntimeException,
					"tu.ap(" + ')');
		}
	}

	/**
	 * Same pooled push as release, without the tag check or exception wrapping.
	 */
	public void recycle() {
		synchronized (pool) {
			if (poolCount * -758844075 < POOL_CAPACITY * 400902171)
				pool[(poolCount -= 887922691) * -758844075 - 1] = this;
		}
	}

	public void setPosition(int x, int y) {
		this.originX = x * 1280598049;
		this.originY = y * -168645487;
	}

	/**
	 * Stores the three archives and the list into static fields of other classes and returns true
	 * unless a runtime failure is wrapped and thrown.
	 */
	public static boolean bindSources(Archive paramArchive1,
			Archive paramArchive2, Archive paramArchive3,
			ArrayList paramArrayList, int paramInt) {
		try {
			SelectionRegistry.context = paramArchive1;
			GtComparator.sharedCache = paramArchive2;
			ScriptCommandHandler.sharedPool = paramArchive3;
			SelectionRegistry.selectedPair = paramArrayList;
			return true;
		} catch (RuntimeException localRuntimeException) {
			throw FriendsManager.wrapException(localRuntimeException,
					"tu.ag(" + ')');
		}
	}

	/**
	 * Goes through initOrigin and initSize so every field starts out encoded.
	 */
	public Rect2(int x, int y, int width, int height) {
		initOrigin(x, y, -2097254426);

		initSize(width, height, -2084739797);
	}

	/**
	 * Decoded left edge; the int argument is not read.
	 */
	int getX(int paramInt) {
		try {
			return this.originX * 1985160161;
		} catch (RuntimeException localRuntimeException) {
			throw FriendsManager.wrapException(localRuntimeException,
					"tu.ao(" + ')');
		}
	}

	/**
	 * Pushes the given rectangle under the same lock and full-pool test as recycle.
	 */
	public static void recycleStatic(Rect2 paramRect2) {
		if (null == paramRect2) {
			paramRect2.getBottomSum();
		}
		synchronized (pool) {
			if (poolCount * -758844075 < POOL_CAPACITY * 400902171)
				pool[(poolCount -= 887922691) * -758844075 - 1] = paramRect2;
		}
	}

	int getBottomScaled(int paramInt) {
		try {
			return this.height * -1165582827 + this.originY * 1985160161;
		} catch (RuntimeException localRuntimeException) {
			throw FriendsManager.wrapException(localRuntimeException,
					"tu.ak(" + ')');
		}
	}

	int getXFast() {
		return this.originX * 1985160161;
	}

	/**
	 * Rectangle of the given size at origin 0, 0.
	 */
	public Rect2(int width, int height) {
		this(0, 0, width, height);
	}

	public void resize(int width, int height) {
		this.width = width * -605732547;
		this.height = height * -1749164785;
	}

	/**
	 * Decoded bottom edge, same as getBottom.
	 */
	int getBottomAlt() {
		return this.originY * 1228838001 + this.height * 740651503;
	}

	public void setDimensions(int width, int height) {
		this.width = width * -605732547;
		this.height = height * -1749164785;
	}

	int getBottomEdge() {
		return this.originY * 1228838001 + this.height * 740651503;
	}

	int getBottomSum() {
		return this.originY * 1228838001 + this.height * 740651503;
	}
}
