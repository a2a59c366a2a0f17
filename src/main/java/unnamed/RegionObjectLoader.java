/*
 * Builds ground items and appends them to per-tile deques of a WorldView2, decodes a single sprite
 * from an archive file, and finds which run of a TypedArray of lengths holds a given position.
 * addRegionObject creates a tile's deque the first time an item lands there, then calls
 * CharRange.updateItemPile so the tile is refreshed after the append.
 */
package unnamed;

public class RegionObjectLoader {
	/** The fonts archive: their metrics, beside the sprite archive that holds their glyphs. */
	static GroupLoader fontArchive;

	/**
	 * Decodes file fileId of group groupId as a single sprite, or null while the file is missing.
	 */
	static FlagSprite loadSprite(Archive archive, int groupId, int fileId, byte dummy) {
		byte[] data = Archive.getFile(archive, groupId, fileId, 0);
		if (data == null) {
			return null;
		}
		SpriteSet.loadSprites(data, -1303024533);
		return FrameLoader.createState(67664861);
	}

	static final int CONST_139 = 139;
	public static final int TYPE_0 = 0;
	public static final int TYPE_2 = TYPE_0 + 2;
	static Renderer mapEntries;

	/**
	 * level, x and y index groundItems directly, so out-of-range coordinates throw
	 * ArrayIndexOutOfBoundsException, which the catch wraps.
	 */
	static void addRegionObject(WorldView2 entry, int level, int x, int y, int itemId, int quantity, int flags, int visibleOffset, int despawnOffset, int ownership, boolean isPrivate, int guard) {
		try {
			GroundItem groundItem = new GroundItem();
			groundItem.itemId = (1030880459 * itemId);
			int scaledQuantity = (553776633 * quantity);
			// notifyQuantityChanged runs before quantity is assigned, so at that moment the field
			// still holds its earlier value.
			groundItem.notifyQuantityChanged(scaledQuantity * 264158281);
			groundItem.quantity = (scaledQuantity);
			groundItem.setFlagsD(flags, -1244774156);
			// Both times are offsets counted from the current client.cycle.
			groundItem.visibleUntil = ((visibleOffset + (client.cycle * -697530639)) * -1336289125);
			groundItem.despawnTime = ((despawnOffset + client.cycle * -697530639) * 587172963);
			groundItem.ownership = (1245175595 * ownership);
			groundItem.isPrivateFlag = (isPrivate);
			// A tile's deque is created only when its first item arrives; a guard at or below
			// -794304841 returns at that point without adding the item.
			if (null == entry.groundItems[level][x][y]) {
				if (guard <= -794304841) {
					return;
				}
				entry.groundItems[level][x][y] = new LinkedDeque();
			}
			// Items go to the tail, so older items on a tile stay ahead of newer ones.
			entry.groundItems[level][x][y].linkLast(groundItem);
			CharRange.updateItemPile(entry, level, x, y, -1458470836);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e,
					"jy.dd(" + ')');
		}
	}

	RegionObjectLoader() throws Throwable {
		throw new Error();
	}

	/**
	 * Treats the ints as consecutive run lengths and returns the index of the run that holds
	 * value. For {3, 4, 2} and value 5: 5 is not below 3, so it becomes 2, and 2 is below 4, so
	 * the result is 1. A negative value, an empty array, or a value past the total gives -1.
	 */
	public static int findIndex(TypedArray array, int value, int guard) {
		try {
			// The access check runs before the value test, so a bad array fails even when value is
			// negative.
			LayerType.checkAccess(array, CacheWriter.INT, false, -75546160);
			if (value >= 0) {
				if (guard <= -1676458747) {
					throw new IllegalStateException();
				}
				int[] ints = array.getInts(-1363126553);
				int count = array.getSize(190898450);
				for (int j = 0; j < count; j++) {
					if (value < ints[j]) {
						if (guard <= -1676458747) {
							throw new IllegalStateException();
						}
						return (j);
					}
					value -= ints[j];
				}
			}
			return -1;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e,
					"jy.am(" + ')');
		}
	}

}
