/*
 * Describes two rectangular windows and converts coordinates between them. One window covers a
 * range of planes and is built from plane, planeCount, sizeY, originY, depth and originZ; the
 * other is built from widthTiles, originX, heightTiles and offsetZ. Three buffer readers fill all
 * ten fields in one fixed order. Every test and conversion multiplies the stored fields back by
 * constants. The locate methods test the second window and return the point in terms of the first,
 * the offset methods go the other way, and either returns null when the test fails.
 */
package unnamed;

public class CollisionMap implements CollisionChecker {


	public static final int MAX_PLANES = 99;

	// Field values are kept multiplied by fixed constants; every use multiplies them back.
	int plane;
	/**
	 * isInsideRegion and containsPoint read plane, planeCount, sizeY, originY, depth and originZ;
	 * isWithinBounds and containsTile read widthTiles, originX, heightTiles and offsetZ.
	 */
	int depth;
	int planeCount;
	int offsetZ;
	int originZ;
	int widthTiles;
	int originX;
	int heightTiles;
	int sizeY;
	int originY;


	@Override
	public PackedCoord locateTile(int x, int y) {
		// Passing -826479725 matters because it is the only check value that isWithinBounds
		// accepts without throwing.
		if (!isWithinBounds(x, y, -826479725))
			return null;
		// x and y go in unscaled and only stored-field terms are added, so neighbouring inputs map
		// to neighbouring outputs.
		int localX = originY * -676814504 - originX * -874575720 + (x + (sizeY * -1293442496 - widthTiles * -586392768));
		int localY = originZ * 1702714104 - -443386616 * offsetZ + (-1833607488 * depth - heightTiles * 1805692992 + y);
		// The packed plane comes from the stored plane field alone; the caller cannot choose it.
		return new PackedCoord(248029281 * plane, localX, localY);
	}


	@Override
	public void clampRegion(Bounds bounds, int check) {
		// Each edge is compared and replaced on its own. When check is -1492153242 or more, the
		// minX, maxX and minY clamps throw instead of assigning, but the maxY clamp always
		// assigns.
		try {
			if (-1476667251 * bounds.minX > widthTiles * -1418448531) {
				if (check >= -1492153242)
					throw new IllegalStateException();
				bounds.minX = widthTiles * 215266401;
			}
			if (bounds.maxX * 1582470199 < -1418448531 * widthTiles) {
				if (check >= -1492153242)
					throw new IllegalStateException();
				bounds.maxX = widthTiles * -66495109;
			}
			if (-1201750569 * bounds.minY > heightTiles * -978419007) {
				if (check >= -1492153242)
					throw new IllegalStateException();
				bounds.minY = heightTiles * -1915469529;
			}
			if (-1734297525 * bounds.maxY < heightTiles * -978419007) {
				bounds.maxY = heightTiles * -417947229;
			}
		} catch (RuntimeException e) {
			// Any RuntimeException, including the deliberate IllegalStateException, is rethrown
			// through FriendsManager.wrapException with a short tag.
			throw FriendsManager.wrapException(e, "gb.ag(" + ')');
		}
	}


	@Override
	public boolean isInsideRegion(int level, int x, int z, byte check) {
		try {
			// The valid levels run from the plane term up to, but not including, plane plus
			// planeCount, so a planeCount term of zero rejects every level.
			if (level < 248029281 * plane)
				return false;
			// Any check of 1 or more throws once a test has passed; the callers here pass negative
			// bytes.
			if (check >= 1)
				throw new IllegalStateException();
			if (level >= plane * 248029281 + planeCount * 1675512937)
				return false;
			// The x window starts at originY's term times 8 plus sizeY's term times 64 and spans
			// eight values, so a start of 200 accepts x from 200 through 207.
			if (x < (originY * -621472725 << 3) + (-422863223 * sizeY << 6))
				return false;
			if (check >= 1)
				throw new IllegalStateException();
			if (x > (originY * -621472725 << 3) + (-422863223 * sizeY << 6) + 7)
				return false;
			if (check >= 1)
				throw new IllegalStateException();
			// z uses the same eight-wide window built from originZ and depth.
			if (z < (originZ * 1823451999 << 3) + (-1370827397 * depth << 6))
				return false;
			if (check >= 1)
				throw new IllegalStateException();
			if (z > (originZ * 1823451999 << 3) + (-1370827397 * depth << 6) + 7)
				return false;
			if (check >= 1)
				throw new IllegalStateException();
			return true;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gb.af(" + ')');
		}
	}


	@Override
	public boolean isWithinBounds(int x, int y, int check) {
		try {
			// The x window starts at widthTiles's term times 64 plus originX's term times 8 and
			// spans eight values; y uses heightTiles and offsetZ in the same way.
			if (x < (widthTiles * -1418448531 << 6) + (-1183063789 * originX << 3))
				return false;
			if (check != -826479725)
				throw new IllegalStateException();
			if (x > (-1418448531 * widthTiles << 6) + (-1183063789 * originX << 3) + 7)
				return false;
			if (check != -826479725)
				throw new IllegalStateException();
			if (y < (-978419007 * heightTiles << 6) + (offsetZ * -55423327 << 3))
				return false;
			if (check != -826479725)
				throw new IllegalStateException();
			if (y > (-978419007 * heightTiles << 6) + (-55423327 * offsetZ << 3) + 7)
				return false;
			if (check != -826479725)
				throw new IllegalStateException();
			return true;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gb.ae(" + ')');
		}
	}


	/**
	 * The fields stay zero until one of the read methods fills them.
	 */
	CollisionMap() {
	}


	@Override
	public PackedCoord locateTileChecked(int x, int y, int check) {
		try {
			// Does the same mapping as locateTile, but an input outside the window throws unless
			// check is above 1051134043, in which case it returns null.
			if (!isWithinBounds(x, y, -826479725)) {
				if (check <= 1051134043)
					throw new IllegalStateException();
				return null;
			}
			int localX = originY * -676814504 - originX * -874575720 + (x + (sizeY * -1293442496 - widthTiles * -586392768));
			int localY = originZ * 1702714104 - -443386616 * offsetZ + (-1833607488 * depth - heightTiles * 1805692992 + y);
			return new PackedCoord(248029281 * plane, localX, localY);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gb.as(" + ')');
		}
	}


	@Override
	public void readBoundsFrom(ByteBuffer3 packetbuffer, int check) {
		try {
			// Reads plane and planeCount as bytes, then alternates short and byte reads: sizeY,
			// originY, depth, originZ, widthTiles, originX, heightTiles, offsetZ. readBoundsSimple
			// and readBoundsLegacy use the same layout.
			plane = 1731330977 * packetbuffer.readUByte((byte) -12);
			planeCount = packetbuffer.readUByte((byte) -24) * -892599335;
			sizeY = 783497145 * packetbuffer.readUShort(-502165218);
			originY = 233245315 * packetbuffer.readUByte((byte) -96);
			depth = packetbuffer.readUShort(-866408708) * -1077821005;
			originZ = packetbuffer.readUByte((byte) -58) * -1628082017;
			widthTiles = packetbuffer.readUShort(1058213168) * 922386533;
			originX = packetbuffer.readUByte((byte) -5) * 2125402395;
			heightTiles = packetbuffer.readUShort(-2032600956) * 508366145;
			offsetZ = packetbuffer.readUByte((byte) -67) * 1608324449;
			notifyChange(this, 1120202577);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gb.ax(" + ')');
		}
	}


	@Override
	public boolean containsTile(int x, int y) {
		// Does the same window test as isWithinBounds, without the check argument or exception
		// wrapping.
		return (x >= (originX * -1183063789 << 3) + (-1418448531 * widthTiles << 6)
				&& x <= 7 + (-1183063789 * originX << 3) + (widthTiles * -1418448531 << 6)
						&& y >= (offsetZ * -55423327 << 3) + (heightTiles * -978419007 << 6)
								&& y <= 7 + (heightTiles * -978419007 << 6)
										+ (offsetZ * -55423327 << 3));
	}


	@Override
	public void clampRegionEarly(Bounds bounds) {
		// Applies the four clamps of clampRegion, but never throws.
		if ((bounds.minX * -1476667251) > (-1418448531 * widthTiles))
			bounds.minX = widthTiles * 215266401;
		if ((bounds.maxX * 1582470199) < (-1418448531 * widthTiles))
			bounds.maxX = widthTiles * -66495109;
		if ((bounds.minY * -1201750569) > (heightTiles * -978419007))
			bounds.minY = heightTiles * -1915469529;
		if ((bounds.maxY * -1734297525) < (heightTiles * -978419007))
			bounds.maxY = heightTiles * -417947229;
	}


	@Override
	public void clampRegionMid(Bounds bounds) {
		// Has the same shape as clampRegionEarly, but the minX and minY tests and the replacement
		// values use their own multipliers.
		if ((bounds.minX * -1476667251) > (1968675244 * widthTiles))
			bounds.minX = 1026889379 * widthTiles;
		if ((bounds.maxX * 1582470199) < (widthTiles * -1418448531))
			bounds.maxX = widthTiles * -66495109;
		if ((bounds.minY * 909126663) > (-1179919369 * heightTiles))
			bounds.minY = heightTiles * 1071740912;
		if ((bounds.maxY * -307149963) < (heightTiles * -978419007))
			bounds.maxY = heightTiles * -417947229;
	}


	@Override
	public void clampRegionLate(Bounds bounds) {
		// Has the same edge-by-edge shape again, with further multipliers on minX, minY and maxY.
		if ((bounds.minX * -1012159285) > (-1418448531 * widthTiles))
			bounds.minX = -1431788884 * widthTiles;
		if ((bounds.maxX * 1582470199) < (widthTiles * -1418448531))
			bounds.maxX = widthTiles * -626473094;
		if ((bounds.minY * 456600525) > (-1683001657 * heightTiles))
			bounds.minY = heightTiles * -1915469529;
		if ((bounds.maxY * -1734297525) < (heightTiles * 1521641645))
			bounds.maxY = heightTiles * 1676908534;
	}


	@Override
	public boolean containsPoint(int plane, int x, int z) {
		// The plane parameter shadows the field, which is why the stored value is read as
		// this.plane.
		if (plane < 248029281 * this.plane
				|| plane >= 1675512937 * planeCount + this.plane * 248029281)
			return false;
		if (x < (originY * -621472725 << 3) + (-422863223 * sizeY << 6)
				|| x > 7 + (-621472725 * originY << 3) + (sizeY * -422863223 << 6))
			return false;
		if (z < (originZ * 1823451999 << 3) + (depth * -1370827397 << 6)
				|| z > 7 + (originZ * 1823451999 << 3) + (depth * -1370827397 << 6))
			return false;
		return true;
	}


	@Override
	public int[] getOffsetChecked(int plane, int x, int z, int flag) {
		try {
			// Maps the other way from locateTile: it tests the plane, sizeY and depth window, and
			// on success adds terms from both windows to x and z.
			if (!isInsideRegion(plane, x, z, (byte) -117)) {
				// A failed test throws when flag is -1939343129 or more, and otherwise returns
				// null.
				if (flag >= -1939343129)
					throw new IllegalStateException();
				return null;
			}
			// result[0] holds the mapped x and result[1] the mapped z; each call builds a new
			// array.
			int[] result = new int[2];
			result[0] = -874575720 * originX - originY * -676814504 + (x + (-586392768 * widthTiles - sizeY * -1293442496));
			result[1] = 1805692992 * heightTiles - depth * -1833607488 + z + (offsetZ * -443386616 - 1702714104 * originZ);
			return result;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gb.aa(" + ')');
		}
	}


	@Override
	public int[] getOffset(int plane, int x, int z) {

		// Any negative check byte passes isInsideRegion's guard, so this method and getOffsetSafe
		// never throw from it.
		if (!isInsideRegion(plane, x, z, (byte) -37)) {
			return null;
		}
		int[] result = new int[2];
		result[0] = -874575720 * originX - originY * -676814504 + (x + (-586392768 * widthTiles - sizeY * -1293442496));
		result[1] = 1805692992 * heightTiles - depth * -1833607488 + z + (offsetZ * -443386616 - 1702714104 * originZ);
		return result;

	}


	@Override
	public int[] getOffsetSafe(int plane, int x, int z) {

		if (!isInsideRegion(plane, x, z, (byte) -120)) {
			return null;
		}
		int[] result = new int[2];
		result[0] = -874575720 * originX - originY * -676814504 + (x + (-586392768 * widthTiles - sizeY * -1293442496));
		result[1] = 1805692992 * heightTiles - depth * -1833607488 + z + (offsetZ * -443386616 - 1702714104 * originZ);
		return result;

	}


	@Override
	public void readBoundsSimple(ByteBuffer3 buf) {
		plane = 1731330977 * buf.readUByte((byte) -77);
		planeCount = buf.readUByte((byte) -104) * -892599335;
		sizeY = 783497145 * buf.readUShort(850050809);
		originY = 233245315 * buf.readUByte((byte) -34);
		depth = buf.readUShort(706303413) * -1077821005;
		originZ = buf.readUByte((byte) -115) * -1628082017;
		widthTiles = buf.readUShort(-332943105) * 922386533;
		originX = buf.readUByte((byte) -88) * 2125402395;
		heightTiles = buf.readUShort(1257199919) * 508366145;
		offsetZ = buf.readUByte((byte) 4) * 1608324449;
		notifyChange(this, 1802611579);
	}


	@Override
	public PackedCoord locateTileSafe(int x, int z) {
		// Gives the same result as locateTile for any input.
		if (!isWithinBounds(x, z, -826479725)) {
			return null;
		}
		int planeLocalX = originY * -676814504 - originX * -874575720
				+ (x + (sizeY * -1293442496 - widthTiles * -586392768));
		int planeLocalZ = originZ * 1702714104 - -443386616 * offsetZ
				+ (-1833607488 * depth - heightTiles * 1805692992 + z);
		return new PackedCoord(248029281 * plane, planeLocalX, planeLocalZ);
	}


	/**
	 * The check argument is not used. This resets the shared ArgType instance.
	 */
	public static void resetCache(byte check) {
		try {
			ArgType.cache.reset();
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gb.af(" + ')');
		}
	}


	@Override
	public void readBoundsLegacy(ByteBuffer3 buf) {
		// Uses the same ten-field layout and order as readBoundsFrom.
		plane = 1731330977 * buf.readUByte((byte) -126);
		planeCount = buf.readUByte((byte) -50) * -892599335;
		sizeY = 783497145 * buf.readUShort(170102000);
		originY = 233245315 * buf.readUByte((byte) -110);
		depth = buf.readUShort(-1075817026) * -1077821005;
		originZ = buf.readUByte((byte) -27) * -1628082017;
		widthTiles = buf.readUShort(-845723412) * 922386533;
		originX = buf.readUByte((byte) -34) * 2125402395;
		heightTiles = buf.readUShort(-1587246036) * 508366145;
		offsetZ = buf.readUByte((byte) -107) * 1608324449;
		notifyChange(this, 1596827796);
	}


	void onInit() {
	}


	void onReset() {
	}


	public static void notifyChange(CollisionMap map, int check) {
		// A non-null map reaches only the empty try block, so for it the call has no effect.
		if (null == map) {
			map.onChange(check);
		} else {
			try {
			} catch (RuntimeException e) {
				throw FriendsManager.wrapException(e, "gb.ap(" + ')');
			}
		}
	}


	void onChange(int check) {
		try {
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gb.ap(" + ')');
		}
	}

}
