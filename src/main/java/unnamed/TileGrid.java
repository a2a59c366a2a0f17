/*
 * Describes one 64-tile square at an origin and one at a base over a span of levels, read from a
 * buffer. It translates coordinates between the two squares. The three read methods fill plane,
 * width and the four square fields in one order and then call onReadComplete; every other method
 * only reads these fields. Point tests compare a coordinate shifted right by 6 with a stored
 * square, and offset methods move a coordinate between squares while keeping its position inside
 * the square.
 */
package unnamed;

public class TileGrid implements CollisionChecker {
	int width;
	int originX;
	int baseX;
	int originY;
	int plane;
	int baseY;
	static final int ENCODING_VERSION = 7;

	@Override
	public void readBoundsLegacy(ByteBuffer3 buffer) {
		// Order is ubyte plane, ubyte width, then ushorts originX, originY, baseY, baseX;
		// readBoundsFrom and readBoundsSimple must match it.
		plane = buffer.readUByte((byte) -27) * -1543638725;
		width = buffer.readUByte((byte) -47) * -1238275837;
		originX = buffer.readUShort(2111818129) * -1067356279;
		originY = buffer.readUShort(1236966534) * 1828252779;
		baseY = buffer.readUShort(305752874) * 1058511777;
		baseX = buffer.readUShort(-719978342) * -1938750411;
		onReadComplete((byte) 97);
	}

	@Override
	public int[] getOffsetChecked(int level, int x, int y, int mode) {
		try {
			if (!isInsideRegion(level, x, y, (byte) -62)) {
				if (mode >= -1939343129)
					throw new IllegalStateException();
				return null;
			}
			int[] coords = new int[2];
			coords[0] = 1682053184 * baseY - 216903232 * originX + x;
			coords[1] = -1286895808 * baseX - -979889984 * originY + y;
			return coords;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "hg.aa(" + ')');
		}
	}

	/**
	 * Reverse of getOffset on the region's lowest level: 3850 with base square 60 and origin 50
	 * gives 3210; locateTileChecked and locateTileSafe do the same.
	 */
	@Override
	public PackedCoord locateTile(int x, int y) {
		if (!isWithinBounds(x, y, -826479725))
			return null;
		int tileX = x + (originX * 216903232 - 1682053184 * baseY);
		int tileY = originY * -979889984 - -1286895808 * baseX + y;
		return new PackedCoord(plane * 1834729459, tileX, tileY);
	}

	/**
	 * x's square is compared with the one kept in baseY and y's with the one in baseX; a match
	 * with check other than -826479725 throws.
	 */
	@Override
	public boolean isWithinBounds(int x, int y, int check) {
		try {
			boolean inside;
			if (x >> 6 == 361826401 * baseY && y >> 6 == baseX * 47001117) {
				if (check != -826479725)
					throw new IllegalStateException();
				inside = true;
			} else
				inside = false;
			return inside;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "hg.ae(" + ')');
		}
	}

	@Override
	public void clampRegionEarly(Bounds bounds) {
		// Each side moves only when the bound lies past the compared square, min sides when
		// greater and max sides when smaller.
		if (-1326097144 * bounds.minX > -1886982031 * baseY)
			bounds.minX = baseY * -2010247435;
		if (bounds.maxX * 1582470199 < 361826401 * baseY)
			bounds.maxX = 185936935 * baseY;
		if (1936719388 * bounds.minY > 47001117 * baseX)
			bounds.minY = baseX * -460065481;
		if (234775877 * bounds.maxY < 1915432980 * baseX)
			bounds.maxY = -652217015 * baseX;
	}

	@Override
	public PackedCoord locateTileChecked(int x, int y, int s) {
		try {
			if (!isWithinBounds(x, y, -826479725)) {
				if (s <= 1051134043)
					throw new IllegalStateException();
				return null;
			}
			int tileX = x + (originX * 216903232 - 1682053184 * baseY);
			int tileY = originY * -979889984 - -1286895808 * baseX + y;
			return new PackedCoord(plane * 1834729459, tileX, tileY);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "hg.as(" + ')');
		}
	}

	@Override
	public void readBoundsFrom(ByteBuffer3 buffer, int u) {
		try {
			plane = buffer.readUByte((byte) -32) * -1543638725;
			width = buffer.readUByte((byte) -69) * -1238275837;
			originX = buffer.readUShort(472672165) * -1067356279;
			originY = buffer.readUShort(-375939624) * 1828252779;
			baseY = buffer.readUShort(1467496182) * 1058511777;
			baseX = buffer.readUShort(-631032515) * -1938750411;
			onReadComplete((byte) 94);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "hg.ax(" + ')');
		}
	}

	/**
	 * Empty hook called last by each read method; a subclass in the package can override it to
	 * react to fresh bounds.
	 */
	void onReadComplete(byte a) {
		try {
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "hg.ap(" + ')');
		}
	}

	@Override
	public void clampRegionMid(Bounds bounds) {
		if (-1476667251 * bounds.minX > 361826401 * baseY)
			bounds.minX = baseY * 1583131685;
		if (bounds.maxX * 1582470199 < 361826401 * baseY)
			bounds.maxX = 185936935 * baseY;
		if (-1201750569 * bounds.minY > 47001117 * baseX)
			bounds.minY = baseX * -1559253717;
		if (-1734297525 * bounds.maxY < 47001117 * baseX)
			bounds.maxY = -648084937 * baseX;
	}

	@Override
	public void clampRegion(Bounds bounds, int s) {
		try {
			if (-1476667251 * bounds.minX > 361826401 * baseY) {
				if (s >= -1492153242)
					throw new IllegalStateException();
				bounds.minX = baseY * 1583131685;
			}
			if (bounds.maxX * 1582470199 < 361826401 * baseY)
				bounds.maxX = 185936935 * baseY;
			if (-1201750569 * bounds.minY > 47001117 * baseX) {
				if (s >= -1492153242)
					return;
				bounds.minY = baseX * -1559253717;
			}
			if (-1734297525 * bounds.maxY < 47001117 * baseX) {
				if (s >= -1492153242)
					throw new IllegalStateException();
				bounds.maxY = -648084937 * baseX;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "hg.ag(" + ')');
		}
	}

	TileGrid() {
	}

	@Override
	public boolean containsPoint(int level, int x, int y) {
		// Levels from plane up to, but not including, plane plus width count; an empty span admits
		// no level.
		if (level >= plane * 1834729459 && level < plane * 1834729459 + width * -810595925) {
			return x >> 6 == -1674332487 * originX && originY * -1290379197 == y >> 6;
		}
		return false;
	}

	@Override
	public boolean isInsideRegion(int level, int x, int y, byte s) {
		try {
			// Same test as containsPoint, except that s of 1 or more makes a matching x square
			// throw.
			if (level >= plane * 1834729459 && level < plane * 1834729459 + width * -810595925) {
				if (x >> 6 == -1674332487 * originX) {
					if (s >= 1)
						throw new IllegalStateException();
					if (originY * -1290379197 == y >> 6) {
						if (s >= 1)
							throw new IllegalStateException();
						return true;
					}
				}
				return false;
			} else
				return false;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "hg.af(" + ')');
		}
	}

	@Override
	public int[] getOffset(int level, int x, int y) {
		if (!isInsideRegion(level, x, y, (byte) -46))
			return null;
		int[] coords = new int[2];
		coords[0] = 1682053184 * baseY - 216903232 * originX + x;
		coords[1] = -1286895808 * baseX - -979889984 * originY + y;
		return coords;
	}

	/**
	 * getOffset and getOffsetSafe compute exactly what getOffsetChecked does, without the mode
	 * guard.
	 */
	@Override
	public int[] getOffsetSafe(int level, int x, int y) {
		if (!isInsideRegion(level, x, y, (byte) -34))
			return null;
		int[] coords = new int[2];
		coords[0] = 1682053184 * baseY - 216903232 * originX + x;
		coords[1] = -1286895808 * baseX - -979889984 * originY + y;
		return coords;
	}

	@Override
	public boolean containsTile(int x, int y) {
		// Same test as isWithinBounds, without the check argument.
		return x >> 6 == 361826401 * baseY && y >> 6 == baseX * 47001117;
	}

	@Override
	public PackedCoord locateTileSafe(int x, int y) {
		if (!isWithinBounds(x, y, -826479725))
			return null;
		int tileX = x + (originX * 216903232 - 1682053184 * baseY);
		int tileY = originY * -979889984 - -1286895808 * baseX + y;
		return new PackedCoord(plane * 1834729459, tileX, tileY);
	}

	@Override
	public void clampRegionLate(Bounds bounds) {
		if (-1476667251 * bounds.minX > 361826401 * baseY)
			bounds.minX = baseY * 1583131685;
		if (bounds.maxX * 1582470199 < 361826401 * baseY)
			bounds.maxX = 185936935 * baseY;
		if (-1201750569 * bounds.minY > 47001117 * baseX)
			bounds.minY = baseX * -1559253717;
		if (-1734297525 * bounds.maxY < 47001117 * baseX)
			bounds.maxY = -648084937 * baseX;
	}

	@Override
	public void readBoundsSimple(ByteBuffer3 buffer) {
		plane = buffer.readUByte((byte) -39) * -1543638725;
		width = buffer.readUByte((byte) -43) * -1238275837;
		originX = buffer.readUShort(2103347854) * -1067356279;
		originY = buffer.readUShort(2088092669) * 1828252779;
		baseY = buffer.readUShort(1660859884) * 1058511777;
		baseX = buffer.readUShort(-2000217186) * -1938750411;
		onReadComplete((byte) 102);
	}

	void reset() {
	}
}
