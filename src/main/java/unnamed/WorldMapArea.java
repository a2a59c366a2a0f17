/*
 * Holds one world-map area decoded from a ByteBuffer3: an id, name, key, packed position,
 * revision, state, enabled flag, layer value and a list of CollisionChecker elements, each built
 * from a leading type byte. After each read pass, the area's Bounds object is handed to every
 * element through clampRegion. The point queries then test that bounds region first and ask each
 * element in list order, returning the first match. A read method has to run before any query,
 * because the elements list and position start out null. Numeric fields are stored multiplied by a
 * constant and each accessor applies its own multiplier, and many accessors are aliases of one
 * another. Static helpers for integer parsing, string ordering, cache clearing and cached
 * definition loading sit alongside.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

import net.runelite.api.WorldMapData;

public class WorldMapArea implements WorldMapData
{
	static int sharedCounter;
	static GroupLoader configArchive;
	static GroupLoader geographyArchive;
	String name;
	/**
	 * Starts at the value read would store for an id of -1, since 764956133 times -1 is
	 * -764956133.
	 */
	int id = -764956133;
	int layer;
	int state;
	String key;
	/**
	 * Likewise holds what read would store for a revision of -1.
	 */
	int revision = 116431435;
	/**
	 * Created once in the constructor and never reassigned in this class, so the region ranges
	 * that contains tests come from this object after applyBoundsToElements has passed it to every
	 * element.
	 */
	Bounds bounds;
	boolean enabled;
	/**
	 * Null until a read method runs, so every search and clamp method throws a
	 * NullPointerException on an unread area. Elements are kept in buffer order, and searches
	 * return the first match.
	 */
	LinkedList elements;
	static final int DEFAULT_VALUE = 1013;
	public static Archive fileStore;
	static int registryCounter;
	static GroupLoader sharedState;
	/**
	 * Null until read, so the position getters and copy methods throw before then.
	 */
	PackedCoord position;

	/**
	 * Stored fields are multiplied by a constant when written, and each getter multiplies by its
	 * own constant. Any new code that reads or writes a field must use the same constants as the
	 * existing accessors.
	 */
	public int getPositionZ() {
		return -1664990521 * this.position.plane;
	}

	/**
	 * Decodes in a fixed order: the id from the argument, the name and key strings, a packed
	 * position int, the revision int and the state int. It then reads one discarded byte, the
	 * enabled byte (only 1 means true), the layer byte, an element count byte and that many
	 * elements. A guard of 0 throws when the enabled byte is 1 or when the count is above zero.
	 */
	public void read(ByteBuffer3 buffer, int id, byte guard) {
		try {
			this.id = 764956133 * id;
			this.name = ByteBuffer3.readString3(buffer, (byte) 6);
			this.key = ByteBuffer3.readString3(buffer, (byte) 6);
			this.position = new PackedCoord(buffer.readInt(-1994602752));
			this.revision = buffer.readInt(-1900856224) * -116431435;
			this.state = buffer.readInt(66217269) * -959060505;
			// The skipped byte still has to be consumed so that the enabled flag is read from the
			// right offset.
			buffer.readUByte((byte) -63);
			boolean enabled;
			if (buffer.readUByte((byte) 1) == 1) {
				if (guard == 0) {
					throw new IllegalStateException();
				}
				enabled = true;
			} else {
				enabled = false;
			}
			this.enabled = enabled;
			this.layer = buffer.readUByte((byte) -128) * 2101588401;
			int count = buffer.readUByte((byte) -117);
			// Replaced on every read, so reading again discards the earlier elements.
			this.elements = new LinkedList();

			for (int index = 0; index < count; ++index) {
				if (guard == 0) {
					throw new IllegalStateException();
				}
				this.elements.add(refreshAllElements(this, buffer, -304664647));
			}

			// Runs only after all elements exist, so each one is handed the area's bounds.
			applyBoundsToElements(this, -755625389);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gy.ag(" + ')');
		}
	}

	/**
	 * The first element whose isInsideRegion accepts plane, x and y makes the result true, and an
	 * empty list gives false. The guard must be positive whenever elements exist, or the first
	 * pass of the loop throws.
	 */
	public boolean isInside(int plane, int x, int y, byte guard) {
		try {
			Iterator iterator = this.elements.iterator();

			while (iterator.hasNext()) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}
				if (((CollisionChecker) iterator.next()).isInsideRegion(plane, x, y, (byte) -128)) {
					if (guard <= 0) {
						throw new IllegalStateException();
					}
					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gy.ae(" + ')');
		}
	}

	/**
	 * Two-stage test: x and y are divided by 64 into region coordinates that must fall inside
	 * bounds, both ends inclusive, and only then is each element asked through isWithinBounds. For
	 * example, x 3210 and y 3400 give region 50 and 53. Java division truncates toward zero, so
	 * every x from -63 to 63 maps to region 0. The guard must exceed 31194255, or the method
	 * throws once the minX test passes.
	 */
	public boolean contains(int x, int y, int guard) {
		try {
			int regionX = x / 64;
			int regionY = y / 64;
			if (regionX >= this.bounds.minX * -1476667251) {
				if (guard <= 31194255) {
					throw new IllegalStateException();
				}
				if (regionX <= this.bounds.maxX * 1582470199) {
					if (regionY >= this.bounds.minY * -1201750569) {
						if (guard <= 31194255) {
							throw new IllegalStateException();
						}
						if (regionY <= -1734297525 * this.bounds.maxY) {
							Iterator iterator = this.elements.iterator();

							while (iterator.hasNext()) {
								if (guard <= 31194255) {
									throw new IllegalStateException();
								}
								if (((CollisionChecker) iterator.next()).isWithinBounds(x, y, -826479725)) {
									if (guard <= 31194255) {
										throw new IllegalStateException();
									}
									return true;
								}
							}

							return false;
						}
						if (guard <= 31194255) {
							throw new IllegalStateException();
						}
					}
					return false;
				}
				if (guard <= 31194255) {
					throw new IllegalStateException();
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gy.aa(" + ')');
		}
	}

	/**
	 * Returns the getOffsetChecked result of the first element whose isInsideRegion accepts the
	 * point, or null when none does. The guard must be -1021994140, or a match throws instead of
	 * returning.
	 */
	public int[] toLocalPosition(int plane, int x, int y, int guard) {
		try {
			for (CollisionChecker element : (LinkedList<CollisionChecker>) this.elements) {
				if (element.isInsideRegion(plane, x, y, (byte) -13)) {
					if (guard != -1021994140) {
						throw new IllegalStateException();
					}
					return element.getOffsetChecked(plane, x, y, -2038176253);
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gy.as(" + ')');
		}
	}

	/**
	 * The first element whose isWithinBounds accepts x and y produces the result through
	 * locateTileChecked, and null is returned when none matches. The guard must be -2119547702
	 * whenever the list is not empty.
	 */
	public PackedCoord toWorldPosition(int x, int y, int guard) {
		try {
			Iterator iterator = this.elements.iterator();

			while (iterator.hasNext()) {
				if (guard != -2119547702) {
					throw new IllegalStateException();
				}
				CollisionChecker element = (CollisionChecker) iterator.next();
				if (element.isWithinBounds(x, y, -826479725)) {
					if (guard != -2119547702) {
						throw new IllegalStateException();
					}
					return element.locateTileChecked(x, y, 1941553469);
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gy.ax(" + ')');
		}
	}

	/**
	 * Returns the enabled flag decoded from the buffer, the same field that isEnabled and
	 * isEnabled2 return.
	 */
	public boolean isLoaded(int guard) {
		try {
			return this.enabled;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gy.aq(" + ')');
		}
	}

	public String getName(int guard) {
		try {
			return this.name;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gy.ao(" + ')');
		}
	}

	/**
	 * Same search as toLocalPosition, with no guard and no exception wrapping.
	 */
	public int[] getTileDataInternal(int plane, int x, int y) {
		for (CollisionChecker element : (LinkedList<CollisionChecker>) this.elements) {
			if (element.isInsideRegion(plane, x, y, (byte) -40)) {
				return element.getOffsetChecked(plane, x, y, -1952200366);
			}
		}
		return null;
	}

	public int getLayer(int guard) {
		try {
			return -317458607 * this.layer;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gy.ac(" + ')');
		}
	}

	public int getBoundX0(byte guard) {
		try {
			return this.bounds.minX * -1476667251;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gy.az(" + ')');
		}
	}

	/**
	 * Returns the same value as getLayer, without the guard parameter.
	 */
	public int getLayer2() {
		return -317458607 * this.layer;
	}

	/**
	 * Returns the same value as getRevisionAlt and getRevisionValue.
	 */
	int getRevision() {
		return 142090397 * this.revision;
	}

	public boolean isEnabled2() {
		return this.enabled;
	}

	public int getY(int guard) {
		try {
			return 1271368847 * this.position.y;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gy.ay(" + ')');
		}
	}

	public int getBoundY1(int guard) {
		try {
			return this.bounds.maxY * -1734297525;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gy.ad(" + ')');
		}
	}

	/**
	 * Reads the same layout as read, but without guard checks, so the two formats have to change
	 * together; read3 and readAlt match it as well.
	 */
	public void read2(ByteBuffer3 buffer, int id) {
		this.id = 764956133 * id;
		this.name = ByteBuffer3.readString3(buffer, (byte) 6);
		this.key = ByteBuffer3.readString3(buffer, (byte) 6);
		this.position = new PackedCoord(buffer.readInt(-1197710313));
		this.revision = buffer.readInt(-936381400) * -116431435;
		this.state = buffer.readInt(-856397680) * -959060505;
		buffer.readUByte((byte) -118);
		this.enabled = buffer.readUByte((byte) -11) == 1;
		this.layer = buffer.readUByte((byte) -30) * 2101588401;
		int count = buffer.readUByte((byte) -67);
		this.elements = new LinkedList();

		for (int index = 0; index < count; ++index) {
			this.elements.add(refreshAllElements(this, buffer, 223785255));
		}

		applyBoundsToElements(this, -755625389);
	}

	public int getMaxY() {
		return this.bounds.maxY * -1734297525;
	}

	public void read3(ByteBuffer3 buffer, int id) {
		this.id = 764956133 * id;
		this.name = ByteBuffer3.readString3(buffer, (byte) 6);
		this.key = ByteBuffer3.readString3(buffer, (byte) 6);
		this.position = new PackedCoord(buffer.readInt(-421844364));
		this.revision = buffer.readInt(-1311467727) * -116431435;
		this.state = buffer.readInt(-1895989887) * -959060505;
		buffer.readUByte((byte) -48);
		this.enabled = buffer.readUByte((byte) -35) == 1;
		this.layer = buffer.readUByte((byte) -61) * 2101588401;
		int count = buffer.readUByte((byte) -65);
		this.elements = new LinkedList();

		for (int index = 0; index < count; ++index) {
			this.elements.add(refreshAllElements(this, buffer, -398616478));
		}

		applyBoundsToElements(this, -755625389);
	}

	/**
	 * clamp, clampElements, clampAll, clampBounds and applyBounds each pass this.bounds to every
	 * element's clampRegion and differ only in the extra argument.
	 */
	void clamp() {
		for (CollisionChecker element : (LinkedList<CollisionChecker>) this.elements) {
			element.clampRegion(this.bounds, -1558595359);
		}
	}

	/**
	 * Runs the same region-then-element test as contains, without guard checks or exception
	 * wrapping; containsPoint and contains5 are identical.
	 */
	public boolean contains3(int x, int y) {
		int regionX = x / 64;
		int regionY = y / 64;
		if (regionX >= this.bounds.minX * -1476667251 && regionX <= this.bounds.maxX * 1582470199) {
			if (regionY >= this.bounds.minY * -1201750569 && regionY <= -1734297525 * this.bounds.maxY) {
				for (CollisionChecker element : (LinkedList<CollisionChecker>) this.elements) {
					if (element.isWithinBounds(x, y, -826479725)) {
						return true;
					}
				}
				return false;
			}
			return false;
		}
		return false;
	}

	public boolean containsPoint(int x, int y) {
		int regionX = x / 64;
		int regionY = y / 64;
		if (regionX >= this.bounds.minX * -1476667251 && regionX <= this.bounds.maxX * 1582470199) {
			if (regionY >= this.bounds.minY * -1201750569 && regionY <= -1734297525 * this.bounds.maxY) {
				for (CollisionChecker element : (LinkedList<CollisionChecker>) this.elements) {
					if (element.isWithinBounds(x, y, -826479725)) {
						return true;
					}
				}
				return false;
			}
			return false;
		}
		return false;
	}

	public boolean contains5(int x, int y) {
		int regionX = x / 64;
		int regionY = y / 64;
		if (regionX >= this.bounds.minX * -1476667251 && regionX <= this.bounds.maxX * 1582470199) {
			if (regionY >= this.bounds.minY * -1201750569 && regionY <= -1734297525 * this.bounds.maxY) {
				for (CollisionChecker element : (LinkedList<CollisionChecker>) this.elements) {
					if (element.isWithinBounds(x, y, -826479725)) {
						return true;
					}
				}
				return false;
			}
			return false;
		}
		return false;
	}

	/**
	 * Runs the same first-match search as getTileDataInternal, and findTileData is identical.
	 */
	public int[] lookupTileData(int plane, int x, int y) {
		for (CollisionChecker element : (LinkedList<CollisionChecker>) this.elements) {
			if (element.isInsideRegion(plane, x, y, (byte) -122)) {
				return element.getOffsetChecked(plane, x, y, -2086361097);
			}
		}
		return null;
	}

	/**
	 * The layer default equals what read stores for a layer byte of -1. Bounds is created here,
	 * while elements and position stay null until a read method runs.
	 */
	public WorldMapArea() {
		this.state = 419430400;
		this.layer = -2101588401;
		this.position = null;
		this.bounds = new Bounds();
		this.enabled = false;
	}

	public int[] findTileData(int plane, int x, int y) {
		for (CollisionChecker element : (LinkedList<CollisionChecker>) this.elements) {
			if (element.isInsideRegion(plane, x, y, (byte) -112)) {
				return element.getOffsetChecked(plane, x, y, -2043319754);
			}
		}
		return null;
	}

	/**
	 * Static form of getY that reads the position of the given area.
	 */
	public static int getPositionY(WorldMapArea area) {
		return 1271368847 * area.position.y;
	}

	void clampElements() {
		for (CollisionChecker element : (LinkedList<CollisionChecker>) this.elements) {
			element.clampRegion(this.bounds, -1936226769);
		}
	}

	public String getAreaName() {
		return this.name;
	}

	void clampAll() {
		for (CollisionChecker element : (LinkedList<CollisionChecker>) this.elements) {
			element.clampRegion(this.bounds, -1709984524);
		}
	}

	int getRevisionAlt(int guard) {
		try {
			return 142090397 * this.revision;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gy.ak(" + ')');
		}
	}

	/**
	 * Builds a new PackedCoord from position on every call.
	 */
	public PackedCoord copyPosition(int guard) {
		try {
			return new PackedCoord(this.position);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gy.at(" + ')');
		}
	}

	/**
	 * Returns the same value as getId, getAreaId and getIdNumber.
	 */
	public int getIdAlt() {
		return 729425901 * this.id;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	/**
	 * Behaves like copyPosition, as do createPositionCopy and duplicatePosition.
	 */
	public PackedCoord getPositionCopy() {
		return new PackedCoord(this.position);
	}

	public int getAreaId() {
		return 729425901 * this.id;
	}

	/**
	 * Passes 1581284985, which is above the 31194255 threshold in contains, so the guard checks
	 * there never throw from this path.
	 */
	@Override
	public boolean surfaceContainsPosition(int x, int y) {
		return this.contains(x, y, 1581284985);
	}

	public String getNameString() {
		return this.name;
	}

	public int getX(byte guard) {
		try {
			return this.position.x * 315313321;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gy.au(" + ')');
		}
	}

	/**
	 * Reads one type byte and resolves it through SceneBuilder.findBySlot against a four-entry
	 * Orientation array. The CollisionChecker subclass is chosen from the resolved constant's
	 * index field, not from the byte or the array position, and any index outside 0 to 3 throws.
	 * The new element then reads the rest of its data from the same buffer through readBoundsFrom.
	 */
	CollisionChecker readCollisionMapOfType(ByteBuffer3 buffer) {
		int type = buffer.readUByte((byte) -28);
		Orientation orientation = (Orientation) SceneBuilder.findBySlot(new Orientation[]{Orientation.WEST, Orientation.SOUTH, Orientation.NONE, Orientation.EAST}, type, -951561273);
		Object unused = null;
		CollisionChecker element;
		switch (-1602578027 * orientation.index) {
		case 0:
			element = new RegionCollisionMap();
			break;
		case 1:
			element = new CollisionMap();
			break;
		case 2:
			element = new ChildRenderer();
			break;
		case 3:
			element = new TileGrid();
			break;
		default:
			throw new IllegalStateException("");
		}

		element.readBoundsFrom(buffer, -417090038);
		return element;
	}

	/**
	 * getLayerCount, getLayerBase, getLayerDepth, getLayerOrder and getLayerLevel all return the
	 * same value as getLayer.
	 */
	public int getLayerCount() {
		return -317458607 * this.layer;
	}

	int getRevisionValue() {
		return 142090397 * this.revision;
	}

	public int getIdNumber() {
		return 729425901 * this.id;
	}

	public int getLayerBase() {
		return -317458607 * this.layer;
	}

	public int getLayerDepth() {
		return -317458607 * this.layer;
	}

	public int getLayerOrder() {
		return -317458607 * this.layer;
	}

	/**
	 * Returns the maximum region x that contains tests against, the same value as getMaxX and the
	 * static getBoundMaxX.
	 */
	public int getBoundX1() {
		return this.bounds.maxX * 1582470199;
	}

	public int getLayerLevel() {
		return -317458607 * this.layer;
	}

	/**
	 * Returns the same minimum region x as getBoundX0 and getLowerBoundX.
	 */
	public int getBoundXAlt() {
		return this.bounds.minX * -1476667251;
	}

	public int getYCoordinate() {
		return 1271368847 * this.position.y;
	}

	public int getMaxX() {
		return this.bounds.maxX * 1582470199;
	}

	public static String getKey(WorldMapArea area, int guard) {
		if (area == null) {
			return area.getNameAlt(guard);
		}
		try {
			// Returns the key string, which read decodes directly after the name.
			return area.key;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gy.av(" + ')');
		}
	}

	public String getKeyString() {
		return this.key;
	}

	/**
	 * Returns the same minimum region y as getBoundMinY and the static getMinY.
	 */
	public int getBoundY0() {
		return -1201750569 * this.bounds.minY;
	}

	/**
	 * getBoundYMax, getMaxYValue, getMaxYScaled, getUpperY and getBoundY1 all return the same
	 * value as getMaxY.
	 */
	public int getBoundYMax() {
		return this.bounds.maxY * -1734297525;
	}

	public int getMaxYValue() {
		return this.bounds.maxY * -1734297525;
	}

	public int getMaxYScaled() {
		return this.bounds.maxY * -1734297525;
	}

	public int getUpperY() {
		return this.bounds.maxY * -1734297525;
	}

	/**
	 * Returns the same x as getX and getPositionX, so an unread area throws here.
	 */
	public int getXCoordinate() {
		return this.position.x * 315313321;
	}

	public int getPositionX() {
		return this.position.x * 315313321;
	}

	public int getPlane(short guard) {
		try {
			return -1664990521 * this.position.plane;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gy.ai(" + ')');
		}
	}

	/**
	 * Returns the same plane as getPlane, getPositionZ and getPlaneScaled.
	 */
	public int getPlaneValue() {
		return -1664990521 * this.position.plane;
	}

	public int getId(int guard) {
		try {
			return 729425901 * this.id;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gy.al(" + ')');
		}
	}

	public int getYValue() {
		return 1271368847 * this.position.y;
	}

	public static void setHolderValue(ValueHolder holder, int value) {
		if (holder == null) {
			holder.setValue(value);
		}
		holder.value = -2051882431 * value;
	}

	public static int getBoundMaxX(WorldMapArea area, byte guard) {
		if (area == null) {
			area.getPlaneScaled(guard);
		}
		try {
			return area.bounds.maxX * 1582470199;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gy.am(" + ')');
		}
	}

	public void readAlt(ByteBuffer3 buffer, int id) {
		this.id = 764956133 * id;
		this.name = ByteBuffer3.readString3(buffer, (byte) 6);
		this.key = ByteBuffer3.readString3(buffer, (byte) 6);
		this.position = new PackedCoord(buffer.readInt(-2091115777));
		this.revision = buffer.readInt(-1881580019) * -116431435;
		this.state = buffer.readInt(-2058272322) * -959060505;
		buffer.readUByte((byte) -61);
		this.enabled = buffer.readUByte((byte) -35) == 1;
		this.layer = buffer.readUByte((byte) -49) * 2101588401;
		int count = buffer.readUByte((byte) -105);
		this.elements = new LinkedList();

		for (int index = 0; index < count; ++index) {
			this.elements.add(refreshAllElements(this, buffer, -1927785009));
		}

		applyBoundsToElements(this, -755625389);
	}

	public int getYAlt() {
		return 1271368847 * this.position.y;
	}

	// True if the text is a signed decimal integer that fits in an int
	public static boolean isNumeric(CharSequence text, byte guard) {
		// For any non-empty text the guard must be below 1, or the first pass of the loop throws.
		try {
			int negative = 0;
			boolean hasDigits = false;
			int value = 0;
			int length = text.length();
			for (int index = 0; index < length; index++) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}
				int ch = text.charAt(index);
				// A leading minus or plus is consumed only at index 0. A sign on its own leaves
				// hasDigits false, so "-" and "" both return false.
				if (index == 0) {
					if (45 == ch) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}
						negative = 1;
						continue;
					}
					if (43 == ch) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}
						continue;
					}
				}
				digit: {
					// Letters map to 10 through 35 (A to Z and a to z), which the check after this
					// block rejects. Characters from 91 to 96 and anything above 122 return false
					// straight away.
					if (ch < 48 || ch > 57) {
						if (ch >= 65) {
							if (guard >= 1) {
								throw new IllegalStateException();
							}
							if (ch <= 90) {
								if (guard >= 1) {
									throw new IllegalStateException();
								}
								ch -= 55;
								break digit;
							}
						}
						if (ch < 97) {
							return false;
						}
						if (guard >= 1) {
							throw new IllegalStateException();
						}
						if (ch > 122) {
							return false;
						}
						ch -= 87;
					} else {
						if (guard >= 1) {
							throw new IllegalStateException();
						}
						ch -= 48;
					}
				}
				if (ch >= 10) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}
					return false;
				}
				// Negative numbers are built up as negatives so the lowest int still fits. For
				// "-2147483648" the last step gives next -2147483648, which divided by 10 equals
				// value -214748364.
				if (negative != 0) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}
					ch = -ch;
				}
				// For "2147483648", value 214748364 makes next wrap to -2147483648. Dividing that
				// by 10 no longer gives value back, so the test below rejects it.
				int next = 10 * value + ch;
				// overflow check
				if (value != next / 10) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}
					return false;
				}
				value = next;
				hasDigits = true;
			}
			return hasDigits;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gy.af(" + ')');
		}
	}

	/**
	 * Every read method calls this to decode one element; the result is the same as
	 * readCollisionMapOfType and readTypedElement.
	 */
	public static CollisionChecker refreshAllElements(WorldMapArea area, ByteBuffer3 buffer, int guard) {
		if (area == null) {
			area.decodeElement(buffer, guard);
		}
		try {
			int type = buffer.readUByte((byte) -106);
			Orientation orientation = (Orientation) SceneBuilder.findBySlot(new Orientation[]{Orientation.WEST, Orientation.SOUTH, Orientation.NONE, Orientation.EAST}, type, -951561273);
			Object unused = null;
			CollisionChecker element;
			switch (-1602578027 * orientation.index) {
			case 0:
				element = new RegionCollisionMap();
				break;
			case 1:
				element = new CollisionMap();
				break;
			case 2:
				element = new ChildRenderer();
				break;
			case 3:
				element = new TileGrid();
				break;
			default:
				throw new IllegalStateException("");
			}
			element.readBoundsFrom(buffer, -853301674);
			return element;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gy.af(" + ')');
		}
	}

	public PackedCoord createPositionCopy() {
		return new PackedCoord(this.position);
	}

	void clampBounds() {
		for (CollisionChecker element : (LinkedList<CollisionChecker>) this.elements) {
			element.clampRegion(this.bounds, -1583838816);
		}
	}

	// Case-insensitive comparison that expands and normalizes characters before ranking them
	public static int compareStrings(CharSequence first, CharSequence second, MathUtil2 mode, int guard) {
		// The guard must be below -728968135, or the first comparison step throws.
		try {
			int length = first.length();
			int otherLength = second.length();
			int index = 0;
			int otherIndex = 0;
			char pending = '\0';
			char otherPending = '\0';
			// Each side keeps a pending char that is used before the next input char is taken.
			// This lets foldLatinChar turn one input char into two compared chars.
			while (true) {
				// Subtracting a nonzero pending char lowers the left side below length, so a side
				// that still has a pending char never counts as exhausted.
				if (index - pending >= length) {
					if (guard >= -728968135) {
						throw new IllegalStateException();
					}
					if (otherIndex - otherPending >= otherLength) {
						if (guard >= -728968135) {
							throw new IllegalStateException();
						}
						// Both expanded sequences matched ignoring case. Ties are then broken in
						// order: raw chars ignoring case, read from the end when mode is french;
						// then length difference; then exact chars by rank. Zero means the two
						// inputs are identical.
						int min = Math.min(length, otherLength);
						for (int position = 0; position < min; position++) {
							if (guard >= -728968135) {
								throw new IllegalStateException();
							}
							int firstPosition;
							int secondPosition;
							if (mode == MathUtil2.french) {
								if (guard >= -728968135) {
									throw new IllegalStateException();
								}
								firstPosition = length - 1 - position;
								secondPosition = otherLength - 1 - position;
							} else {
								secondPosition = position;
								firstPosition = position;
							}
							char ch = first.charAt(firstPosition);
							char otherCh = second.charAt(secondPosition);
							if (otherCh != ch && Character.toUpperCase(ch) != Character.toUpperCase(otherCh)) {
								if (guard >= -728968135) {
									throw new IllegalStateException();
								}
								char lower = Character.toLowerCase(ch);
								char otherLower = Character.toLowerCase(otherCh);
								if (otherLower != lower) {
									if (guard >= -728968135) {
										throw new IllegalStateException();
									}
									// The result is the difference between the ranks that
									// charIndex gives the two lowercase chars under mode, so its
									// sign gives the order.
									return SocketStream.charIndex(lower, mode, (byte) -49) - SocketStream.charIndex(otherLower, mode, (byte) -95);
								}
							}
						}
						int lengthDifference = length - otherLength;
						if (0 != lengthDifference) {
							if (guard >= -728968135) {
								throw new IllegalStateException();
							}
							return lengthDifference;
						}
						for (int position = 0; position < min; position++) {
							if (guard >= -728968135) {
								throw new IllegalStateException();
							}
							char ch = first.charAt(position);
							char otherCh = second.charAt(position);
							if (otherCh != ch) {
								if (guard >= -728968135) {
									throw new IllegalStateException();
								}
								return SocketStream.charIndex(ch, mode, (byte) -29) - SocketStream.charIndex(otherCh, mode, (byte) -116);
							}
						}
						return 0;
					}
				}
				// Reached when only one side is exhausted: the shorter expanded sequence sorts
				// first, giving -1, and the longer one gives 1.
				if (index - pending >= length) {
					if (guard >= -728968135) {
						throw new IllegalStateException();
					}
					return -1;
				}
				if (otherIndex - otherPending >= otherLength) {
					if (guard >= -728968135) {
						throw new IllegalStateException();
					}
					return 1;
				}
				char current;
				if ('\0' != pending) {
					current = pending;
					int skipped = 0;
				} else {
					current = first.charAt(index++);
				}
				char otherCurrent;
				if ('\0' != otherPending) {
					if (guard >= -728968135) {
						throw new IllegalStateException();
					}
					otherCurrent = otherPending;
					int skipped = 0;
				} else {
					otherCurrent = second.charAt(otherIndex++);
				}
				// The next pending char comes from the char just taken, even when that char was
				// itself pending, so folds can chain. foldAccent gives the char that is actually
				// compared.
				pending = LazySlot.foldLatinChar(current, -653348831);
				otherPending = LazySlot.foldLatinChar(otherCurrent, 1836238895);
				char normalized = WrappedCanvas.foldAccent(current, mode, 765335015);
				char otherNormalized = WrappedCanvas.foldAccent(otherCurrent, mode, 1544381101);
				// Chars that match after folding, or differ only in case, let the loop go on;
				// otherwise their charIndex ranks decide the result.
				if (otherNormalized != normalized) {
					if (guard >= -728968135) {
						throw new IllegalStateException();
					}
					if (Character.toUpperCase(normalized) != Character.toUpperCase(otherNormalized)) {
						if (guard >= -728968135) {
							throw new IllegalStateException();
						}
						char lower = Character.toLowerCase(normalized);
						char otherLower = Character.toLowerCase(otherNormalized);
						if (otherLower != lower) {
							if (guard >= -728968135) {
								throw new IllegalStateException();
							}
							return SocketStream.charIndex(lower, mode, (byte) -78) - SocketStream.charIndex(otherLower, mode, (byte) -86);
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gy.ag(" + ')');
		}
	}

	/**
	 * Sets four static cache references to null; code that reads them afterwards sees null.
	 */
	static void clearCaches(int guard) {
		try {
			PrimaryCache.first = null;
			PrimaryCache.second = null;
			SecondaryCache.instance = null;
			TertiaryCache.instance = null;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gy.ag(" + ')');
		}
	}

	/**
	 * Returns the cached entry for id when present; a guard of 0 throws on such a hit. On a miss,
	 * the file is loaded from group 19 of client.configArchive, decoded, cached under id and
	 * returned.
	 */
	public static CachedDefinition getDefinition(int id, byte guard) {
		try {
			CachedDefinition cached = (CachedDefinition) CachedDefinition.cache.get(id);
			if (cached != null) {
				if (guard == 0) {
					throw new IllegalStateException();
				}
				return cached;
			}
			byte[] data = Archive.getFile(client.configArchive, 19, id, 1871050801);
			CachedDefinition definition = new CachedDefinition(new ByteBuffer3(data));
			CacheWriter.insertNode(CachedDefinition.cache, definition, id);
			return definition;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gy.ag(" + ')');
		}
	}

	public PackedCoord duplicatePosition() {
		return new PackedCoord(this.position);
	}

	/**
	 * Decodes one element like refreshAllElements, but reads the type byte through readUByteAlt
	 * and resolves it against a different Orientation array.
	 */
	CollisionChecker decodeElement(ByteBuffer3 buffer, int guard) {
		try {
			int type = buffer.readUByteAlt((byte) -106);
			Orientation orientation = (Orientation) SceneBuilder.findBySlot(new Orientation[]{Orientation.SOUTH, Orientation.SOUTH, Orientation.NONE, Orientation.EAST}, type, -951561273);
			Object unused = null;
			CollisionChecker element;
			switch (-1602578027 * orientation.index) {
			case 0:
				element = new RegionCollisionMap();
				break;
			case 1:
				element = new CollisionMap();
				break;
			case 2:
				element = new ChildRenderer();
				break;
			case 3:
				element = new TileGrid();
				break;
			default:
				throw new IllegalStateException("");
			}
			element.readBoundsFrom(buffer, -853301674);
			return element;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gy.af(" + ')');
		}
	}

	void applyBounds(int guard) {
		try {
			for (CollisionChecker element : (LinkedList<CollisionChecker>) this.elements) {
				element.clampRegion(this.bounds, -1733175148);
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gy.ap(" + ')');
		}
	}

	/**
	 * The area's layer byte, which WorldMapLoader reads as the number of planes that the area's map has.
	 */
	public static int getFlags(WorldMapArea area, byte guard) {
		return -317458607 * area.layer;
	}

	/**
	 * Returns state multiplied by 2056347095; the null branch does not guard against a missing
	 * area.
	 */
	public static int getStateValue(WorldMapArea area, byte guard) {
		if (area == null) {
			area.getLayerScaled(guard);
		}
		try {
			return area.state * 2056347095;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gy.ab(" + ')');
		}
	}

	public static int getMinY(WorldMapArea area, int guard) {
		if (area == null) {
			area.getBoundMinY(guard);
		}
		try {
			return -1201750569 * area.bounds.minY;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gy.ar(" + ')');
		}
	}

	public String getNameAlt(int guard) {
		try {
			return this.name;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gy.av(" + ')');
		}
	}

	/**
	 * Static form of applyBounds that every read method calls last, after all elements are added.
	 */
	public static void applyBoundsToElements(WorldMapArea area, int guard) {
		if (area == null) {
			area.applyBounds(guard);
			return;
		}
		try {
			for (CollisionChecker element : (LinkedList<CollisionChecker>) area.elements) {
				element.clampRegion(area.bounds, -1733175148);
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gy.ap(" + ')');
		}
	}

	/**
	 * True when any element's isInsideRegion accepts the point; this is the same test as isInside,
	 * without the guard.
	 */
	public static boolean containsTile(WorldMapArea area, int plane, int x, int y) {
		for (CollisionChecker element : (LinkedList<CollisionChecker>) area.elements) {
			if (element.isInsideRegion(plane, x, y, (byte) -112)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Static form of readCollisionMapOfType that takes the area as an argument and performs the
	 * same type-byte switch.
	 */
	public static CollisionChecker readTypedElement(WorldMapArea area, ByteBuffer3 buffer) {
		if (area == null) {
			area.getPositionCopy();
		}
		int type = buffer.readUByte((byte) -121);
		Orientation orientation = (Orientation) SceneBuilder.findBySlot(new Orientation[]{Orientation.WEST, Orientation.SOUTH, Orientation.NONE, Orientation.EAST}, type, -951561273);
		Object unused = null;
		CollisionChecker element;
		switch (-1602578027 * orientation.index) {
		case 0:
			element = new RegionCollisionMap();
			break;
		case 1:
			element = new CollisionMap();
			break;
		case 2:
			element = new ChildRenderer();
			break;
		case 3:
			element = new TileGrid();
			break;
		default:
			throw new IllegalStateException("");
		}
		element.readBoundsFrom(buffer, 141480471);
		return element;
	}

	int getLayerScaled(byte guard) {
		try {
			return this.layer * 2056347095;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gy.ab(" + ')');
		}
	}

	public int getPlaneScaled(byte guard) {
		try {
			return this.position.plane * -1664990521;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gy.au(" + ')');
		}
	}

	/**
	 * Returns the minimum region y that contains compares against; getMinY delegates to the same
	 * field.
	 */
	public int getBoundMinY(int guard) {
		try {
			return -1201750569 * this.bounds.minY;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gy.ar(" + ')');
		}
	}

	/**
	 * Returns the minimum region x used by the contains family, the same value as getBoundX0.
	 */
	public int getLowerBoundX() {
		return this.bounds.minX * -1476667251;
	}
}
