/*
 * Holds one entry of the world list behind the RuneLite World interface, plus the static list
 * itself and the code that fills, orders and walks it. loadWorldList and refreshWorldList poll a
 * download shared through Downloader.pendingDownload. They parse the returned bytes into the
 * static worlds array and order it by the current sortColumns and sortReverseFlags through
 * RenderState.sortEntries. The partition sorts and the compare methods order entries by id, player
 * count, location, activity or a type bit, while the cursor methods hand out worlds one at a time
 * from worldCursor. Every numeric field is stored multiplied by one fixed constant and read
 * multiplied by another, so any new code must read and write through those same products.
 */
package unnamed;

import java.net.URL;
import java.util.EnumSet;
import java.util.Map;

import net.runelite.api.World;
import net.runelite.api.WorldType;
import net.runelite.api.events.WorldListLoad;

/**
 * Implements RuneLite's World so the client's world list can be read and edited through the API;
 * each setter stores its value in the same scaled form that the parser writes.
 */
public class WorldEntry implements World {
	/**
	 * Player count, stored scaled; a read value of -1 is treated specially by the sorts and
	 * compare methods, which raise it to 2001 in ascending order.
	 */
	int playerCount;
	int numericId;
	/**
	 * Position in the list as parsed, stored scaled; it is set from the loop index and serves as
	 * sort column 2.
	 */
	int order;
	static final int ORDER_COLUMN = 2;
	/**
	 * Number of entries in worlds, stored scaled; every user reads it as worldCount * 718755051,
	 * and the cursor methods compare against that product.
	 */
	static int worldCount = 0;
	/**
	 * Scaled position of the next world to hand out; resetWorldCursor, firstWorld and rewindWorlds
	 * set it back to 0.
	 */
	static int worldCursor = 0;
	/**
	 * Direction for the entry at the same index of sortColumns: 1 sorts that column ascending and
	 * 0 descending. All four start at 1.
	 */
	static int[] sortReverseFlags = {1, 1, 1, 1};
	/**
	 * Column priority, primary first: 1 is player count, 2 is list order, 3 is the seventh-column
	 * type bit, and any other code compares the numeric id. setPrimarySort and changeSortColumn
	 * move a column to the front.
	 */
	static int[] sortColumns = {0, 1, 2, 3};
	static final int FLAG_COLUMN = 3;
	int typesMask;
	static final int MARKER_VALUE = 253;
	static final int PLAYER_COUNT_COLUMN = 1;
	String activity;
	int west;
	String address;
	/**
	 * The parsed list. It is null until a download is parsed, which is why the sortWorldList
	 * family checks it. Each successful parse replaces the whole array.
	 */
	static WorldEntry[] worlds;
	static final int ASCENDING = 1;
	static final int ENABLED = 1;
	String description;
	static Archive worldListCache;

	// Returns true once the world list download has completed and been parsed
	static boolean loadWorldList() {
		try {
			// No download is in flight, so start one and report "not ready"; the caller is
			// expected to poll again.
			if(Downloader.pendingDownload == null) {
				Downloader.pendingDownload = MeComparator.playerCache.request(new URL(ModelLoader.worldListUrl), -1213996896);
				return false;
			}
			// The data is not read until isOutdated reports true on the pending download; until
			// then each poll returns false.
			if(!Downloader.pendingDownload.isOutdated(-685308297)) {
				return false;
			}
			byte[] data = Downloader.pendingDownload.getData(2133002617);
			ByteBuffer3 buffer = new ByteBuffer3(data);
			// A leading int of the payload is read and discarded before the world count.
			buffer.readInt(-303181858);
			// The unsigned 16-bit world count is stored scaled; its product with 718755051 sizes
			// the array and bounds the loop below.
			worldCount = buffer.readUnsignedShort(222395447) * 1246671811;
			worlds = new WorldEntry[worldCount * 718755051];
			for(int index = 0; index < worldCount * 718755051; index++) {
				// Each record is read in this exact order: unsigned short id, int type bits,
				// address string, activity string, unsigned byte location, signed short player
				// count. Reordering any read shifts every later record.
				WorldEntry world = worlds[index] = new WorldEntry();
				world.numericId = buffer.readUnsignedShort(-1496249485) * 702905091;
				world.typesMask = buffer.readInt(-996132695) * -1880337577;
				world.address = ByteBuffer3.readString(buffer, (byte)6);
				world.activity = ByteBuffer3.readString(buffer, (byte)6);
				world.west = buffer.readUnsignedByte((byte)-4) * 1943357229;
				world.playerCount = buffer.readShort(-38137386) * 1823125251;
				// order keeps the arrival index, so sorting by column 2 restores the list's own
				// order.
				world.order = index * -1748006293;
			}
			// The whole array is ordered by the current column priority before the method reports
			// success.
			RenderState.sortEntries(worlds, 0, worlds.length - 1, sortColumns, sortReverseFlags, (short)27202);
			// Clearing the shared slot lets the next call start a fresh download.
			Downloader.pendingDownload = null;
			return true;
		} catch(Exception e) {
			e.printStackTrace();
			Downloader.pendingDownload = null;
			return false;
		}
	}

	/**
	 * True when the SEVENTH_COLUMN bit is set. When it is set, check must be above 1, otherwise an
	 * IllegalStateException is raised and passed through FriendsManager.wrapException. The column
	 * sorts use this bit as column 3, and compareWorlds uses it as column 7.
	 */
	boolean isSeventhColumnType(byte check) {
		try {
			boolean result;
			if((WorldTypeFlag.SEVENTH_COLUMN.getMask(-863907095) & typesMask * -518633369) != 0) {
				if(check <= 1) {
					throw new IllegalStateException();
				}
				result = true;
			} else {
				result = false;
			}
			return result;
		} catch(RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cn.aq(").append(')').toString());
		}
	}

	/**
	 * Advances the shared scaled cursor by its fixed step and returns the entry just behind the
	 * new position. Once the cursor's product reaches the scaled count, it returns null and leaves
	 * the cursor alone.
	 */
	static WorldEntry getNextWorld() {
		if(worldCursor * 1957641069 < worldCount * 718755051) {
			return worlds[(worldCursor += 1824327269) * 1957641069 - 1];
		}
		return null;
	}

	/**
	 * True when the FIFTH_COLUMN bit is set; with the bit set, check must be exactly 0 or
	 * IllegalStateException is raised, and the compare methods always pass 0.
	 */
	boolean isFifthColumnType(byte check) {
		try {
			boolean result;
			if((WorldTypeFlag.FIFTH_COLUMN.getMask(1739683662) & typesMask * -518633369) != 0) {
				if(check != 0) {
					throw new IllegalStateException();
				}
				result = true;
			} else {
				result = false;
			}
			return result;
		} catch(RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cn.av(").append(')').toString());
		}
	}

	@Override
	public String getAddress() {
		return address;
	}

	/**
	 * Restarts the walk at the front of the list and returns its first entry, or null when the
	 * count is 0.
	 */
	static WorldEntry resetWorldCursor() {
		worldCursor = 0;
		return WorldEntry.getNextWorld();
	}

	/**
	 * Uses the same stepping and shared cursor as getNextWorld, so mixing the two continues a
	 * single walk.
	 */
	static WorldEntry nextWorldStep() {
		if(worldCursor * 1957641069 < worldCount * 718755051) {
			return worlds[(worldCursor += 1824327269) * 1957641069 - 1];
		}
		return null;
	}

	/**
	 * True when the REGIONAL bit is set; with the bit set, check must equal 211847852 or
	 * IllegalStateException is raised and wrapped.
	 */
	boolean isRegionalType(int check) {
		try {
			boolean result;
			if((WorldTypeFlag.REGIONAL.getMask(-107774617) & typesMask * -518633369) != 0) {
				if(check != 211847852) {
					throw new IllegalStateException();
				}
				result = true;
			} else {
				result = false;
			}
			return result;
		} catch(RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cn.az(").append(')').toString());
		}
	}

	/**
	 * Tests the GUARDED bit. Unlike the other is...Type checks, it ignores its argument and never
	 * throws on it.
	 */
	boolean isGuardedType(int check) {
		try {
			return (WorldTypeFlag.GUARDED.getMask(50157949) & -518633369 * typesMask) != 0;
		} catch(RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cn.am(").append(')').toString());
		}
	}

	/**
	 * Stores the position scaled with the same constant the parser uses, so getIndex and sort
	 * column 2 see it the same way.
	 */
	@Override
	public void setIndex(int index) {
		order = index * -1748006293;
	}

	/**
	 * True when the THRESHOLD bit is set; with the bit set, check must be above 28 or
	 * IllegalStateException is raised and wrapped.
	 */
	boolean isThresholdType(byte check) {
		try {
			boolean result;
			if((WorldTypeFlag.THRESHOLD.getMask(-750384224) & -518633369 * typesMask) != 0) {
				if(check <= 28) {
					throw new IllegalStateException();
				}
				result = true;
			} else {
				result = false;
			}
			return result;
		} catch(RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cn.ad(").append(')').toString());
		}
	}

	// Quicksort over up to four sort columns, each with its own direction flag
	static void sortWorlds(WorldEntry[] entries, int low, int high, int[] columns, int[] reverse) {
		// Ranges of zero or one entry need no work; an empty array arrives as low 0 and high -1.
		if(low < high) {
			int left = low - 1;
			int right = 1 + high;
			// The middle entry becomes the pivot and is parked at low, so the two scans start from
			// opposite ends of the range.
			int middle = (high + low) / 2;
			WorldEntry pivot = entries[middle];
			entries[middle] = entries[low];
			entries[low] = pivot;
			// Hoare partition: right walks down past entries that belong after the pivot, left
			// walks up past entries that belong before it, and each out-of-place pair is swapped
			// until the pointers cross.
			while(left < right) {
				int moveRight = 1;
				do {
					right--;
					// Compares the columns in priority order. A tie moves on to the next column,
					// and a tie on all four stops the scan, so an entry equal to the pivot always
					// halts the pointer.
					int column = 0;
					while(column < 4) {
						int value;
						int pivotValue;
						if(2 == columns[column]) {
							value = 237621827 * entries[right].order;
							pivotValue = 237621827 * pivot.order;
						} else if(1 == columns[column]) {
							value = entries[right].playerCount * 1049277355;
							pivotValue = pivot.playerCount * 1049277355;
							// In ascending order (flag 1), a count of -1 is raised to 2001 so
							// those worlds land after real counts. In descending order -1 is
							// already the smallest value and lands last as well.
							if(value == -1 && reverse[column] == 1) {
								value = 2001;
							}
							if(-1 == pivotValue && reverse[column] == 1) {
								pivotValue = 2001;
							}
						} else if(3 == columns[column]) {
							// The bit is compared as 0 or 1; every check argument passed here is
							// above 1, so the bit test cannot throw.
							value = entries[right].isSeventhColumnType((byte)5) ? 1 : 0;
							pivotValue = pivot.isSeventhColumnType((byte)122) ? 1 : 0;
						} else {
							value = entries[right].numericId * -1624029269;
							pivotValue = -1624029269 * pivot.numericId;
						}
						if(value == pivotValue) {
							if(3 == column) {
								moveRight = 0;
							}
							column++;
							continue;
						}
						// With flag 1 the scan stops at an entry not greater than the pivot, and
						// with flag 0 at one not smaller. Example, ascending player counts with
						// pivot 50: an entry of 80 is passed over, while 30 stops the scan. Any
						// other flag value stops at the first differing column.
						if((reverse[column] != 1 || value <= pivotValue) && (reverse[column] != 0 || value >= pivotValue)) {
							moveRight = 0;
						}
						break;
					}
				} while(moveRight != 0);
				int moveLeft = 1;
				do {
					left++;
					int column = 0;
					while(column < 4) {
						int pivotValue;
						int value;
						if(columns[column] == 2) {
							value = 237621827 * entries[left].order;
							pivotValue = 237621827 * pivot.order;
						} else if(columns[column] == 1) {
							value = 1049277355 * entries[left].playerCount;
							pivotValue = 1049277355 * pivot.playerCount;
							if(-1 == value && reverse[column] == 1) {
								value = 2001;
							}
							if(pivotValue == -1 && reverse[column] == 1) {
								pivotValue = 2001;
							}
						} else if(3 == columns[column]) {
							value = entries[left].isSeventhColumnType((byte)84) ? 1 : 0;
							pivotValue = pivot.isSeventhColumnType((byte)30) ? 1 : 0;
						} else {
							value = -1624029269 * entries[left].numericId;
							pivotValue = pivot.numericId * -1624029269;
						}
						if(pivotValue == value) {
							if(3 == column) {
								moveLeft = 0;
							}
							column++;
							continue;
						}
						// Mirror of the right scan: with flag 1 it stops at an entry not smaller
						// than the pivot, and with flag 0 at one not larger.
						if((reverse[column] != 1 || value >= pivotValue) && (0 != reverse[column] || value <= pivotValue)) {
							moveLeft = 0;
						}
						break;
					}
				} while(moveLeft != 0);
				// Pairs are swapped only while the pointers have not crossed; once they cross,
				// right is the last index of the lower part.
				if(left < right) {
					WorldEntry swap = entries[left];
					entries[left] = entries[right];
					entries[right] = swap;
				}
			}
			// Both parts go to RenderState.sortEntries with the same columns and flags. Because
			// the pivot sat at low, right ends below high, so each part is smaller than the range.
			RenderState.sortEntries(entries, low, right, columns, reverse, (short)3162);
			RenderState.sortEntries(entries, 1 + right, high, columns, reverse, (short)18739);
		}
	}

	@Override
	public int getLocation() {
		// Location is stored in the west field, scaled; compareWorlds reads the same product as
		// column 2.
		return west * 1063362725;
	}

	@Override
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Follows the same polling protocol as loadWorldList and shares Downloader.pendingDownload with
	 * it. A download started by either method is finished by whichever one polls next.
	 */
	static boolean refreshWorldList() {
		try {
			if(Downloader.pendingDownload == null) {
				Downloader.pendingDownload = MeComparator.playerCache.request(new URL(ModelLoader.worldListUrl), 2074827699);
				return false;
			}
			if(!Downloader.pendingDownload.isOutdated(1579624909)) {
				return false;
			}
			byte[] data = Downloader.pendingDownload.getData(2032819724);
			ByteBuffer3 buffer = new ByteBuffer3(data);
			// The record layout here must stay in step with loadWorldList, because both fill the
			// same static worlds and count.
			buffer.readInt(-1560162493);
			worldCount = buffer.readUnsignedShort(-56468510) * 1246671811;
			worlds = new WorldEntry[worldCount * 718755051];
			for(int index = 0; index < worldCount * 718755051; index++) {
				WorldEntry world = worlds[index] = new WorldEntry();
				world.numericId = buffer.readUnsignedShort(168226241) * 702905091;
				world.typesMask = buffer.readInt(-155007980) * -1880337577;
				world.address = ByteBuffer3.readString(buffer, (byte)6);
				world.activity = ByteBuffer3.readString(buffer, (byte)6);
				world.west = buffer.readUnsignedByte((byte)-28) * 1943357229;
				world.playerCount = buffer.readShort(1628092586) * 1823125251;
				world.order = index * -1748006293;
			}
			// As in loadWorldList, the array is ordered by the current column priority before
			// success is reported.
			RenderState.sortEntries(worlds, 0, worlds.length - 1, sortColumns, sortReverseFlags, (short)2428);
			Downloader.pendingDownload = null;
			return true;
		} catch(Exception e) {
			// On failure the shared download is dropped, so whichever of the two load methods
			// polls next starts over.
			e.printStackTrace();
			Downloader.pendingDownload = null;
			return false;
		}
	}

	/**
	 * Fields start at zero or null until the parser or the World setters fill them. activity must
	 * be set before compareWorlds uses column 3, since that column calls equals on it.
	 */
	WorldEntry() {
	}

	/**
	 * True when the FOURTH_COLUMN bit is set; with the bit set, check must be below 2083081744 or
	 * IllegalStateException is raised and wrapped.
	 */
	boolean isFourthColumnType(int check) {
		try {
			boolean result;
			if((WorldTypeFlag.FOURTH_COLUMN.getMask(979836215) & typesMask * -518633369) != 0) {
				if(check >= 2083081744) {
					throw new IllegalStateException();
				}
				result = true;
			} else {
				result = false;
			}
			return result;
		} catch(RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cn.ab(").append(')').toString());
		}
	}

	// Moves the given column to the front of the sort order and re-sorts
	static void setPrimarySort(int column, int reverseFlag) {
		// Fresh arrays are built rather than editing the current ones, and both are swapped in
		// together.
		int[] columns = new int[4];
		int[] reverse = new int[4];
		columns[0] = column;
		reverse[0] = reverseFlag;
		int next = 1;
		// Copies the old priority list, minus the chosen column, behind it. Example: {0,1,2,3}
		// with column 2 becomes {2,0,1,3}, with 2's flag replaced by reverseFlag and the others
		// keeping theirs. The column must already be in sortColumns, or the copy writes past the
		// fourth slot.
		for(int index = 0; index < 4; index++) {
			if(column != sortColumns[index]) {
				columns[next] = sortColumns[index];
				reverse[next] = sortReverseFlags[index];
				next++;
			}
		}
		sortColumns = columns;
		sortReverseFlags = reverse;
		// Re-sorts at once, which requires a loaded list, since worlds.length is read without a
		// null check.
		RenderState.sortEntries(worlds, 0, worlds.length - 1, sortColumns, sortReverseFlags, (short)9355);
	}

	/**
	 * True when the SIXTH_COLUMN bit is set; with the bit set, check must be below 3 or
	 * IllegalStateException is raised and wrapped.
	 */
	boolean isSixthColumnType(byte check) {
		try {
			boolean result;
			if((WorldTypeFlag.SIXTH_COLUMN.getMask(1057201717) & typesMask * -518633369) != 0) {
				if(check >= 3) {
					throw new IllegalStateException();
				}
				result = true;
			} else {
				result = false;
			}
			return result;
		} catch(RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cn.ak(").append(')').toString());
		}
	}

	/**
	 * Same partition and column comparison as sortWorlds, differing only in the constant
	 * arguments; a change to one ordering rule must be made in both.
	 */
	static void sortWorldsByColumns(WorldEntry[] entries, int low, int high, int[] columns, int[] reverse) {
		if(low < high) {
			int left = low - 1;
			int right = 1 + high;
			int middle = (high + low) / 2;
			WorldEntry pivot = entries[middle];
			entries[middle] = entries[low];
			entries[low] = pivot;
			while(left < right) {
				int moveRight = 1;
				do {
					right--;
					int column = 0;
					while(column < 4) {
						int value;
						int pivotValue;
						if(2 == columns[column]) {
							value = 237621827 * entries[right].order;
							pivotValue = 237621827 * pivot.order;
						} else if(1 == columns[column]) {
							value = entries[right].playerCount * 1049277355;
							pivotValue = pivot.playerCount * 1049277355;
							// As in sortWorlds, a count of -1 is raised to 2001 only when the
							// column's flag is ascending.
							if(value == -1 && reverse[column] == 1) {
								value = 2001;
							}
							if(-1 == pivotValue && reverse[column] == 1) {
								pivotValue = 2001;
							}
						} else if(3 == columns[column]) {
							value = entries[right].isSeventhColumnType((byte)111) ? 1 : 0;
							pivotValue = pivot.isSeventhColumnType((byte)8) ? 1 : 0;
						} else {
							value = entries[right].numericId * -1624029269;
							pivotValue = -1624029269 * pivot.numericId;
						}
						if(value == pivotValue) {
							if(3 == column) {
								moveRight = 0;
							}
							column++;
							continue;
						}
						if((reverse[column] != 1 || value <= pivotValue) && (reverse[column] != 0 || value >= pivotValue)) {
							moveRight = 0;
						}
						break;
					}
				} while(moveRight != 0);
				int moveLeft = 1;
				do {
					left++;
					int column = 0;
					while(column < 4) {
						int pivotValue;
						int value;
						if(columns[column] == 2) {
							value = 237621827 * entries[left].order;
							pivotValue = 237621827 * pivot.order;
						} else if(columns[column] == 1) {
							value = 1049277355 * entries[left].playerCount;
							pivotValue = 1049277355 * pivot.playerCount;
							if(-1 == value && reverse[column] == 1) {
								value = 2001;
							}
							if(pivotValue == -1 && reverse[column] == 1) {
								pivotValue = 2001;
							}
						} else if(3 == columns[column]) {
							value = entries[left].isSeventhColumnType((byte)55) ? 1 : 0;
							pivotValue = pivot.isSeventhColumnType((byte)102) ? 1 : 0;
						} else {
							value = -1624029269 * entries[left].numericId;
							pivotValue = pivot.numericId * -1624029269;
						}
						if(pivotValue == value) {
							if(3 == column) {
								moveLeft = 0;
							}
							column++;
							continue;
						}
						if((reverse[column] != 1 || value >= pivotValue) && (0 != reverse[column] || value <= pivotValue)) {
							moveLeft = 0;
						}
						break;
					}
				} while(moveLeft != 0);
				// Pairs are swapped only before the pointers cross, after which right splits the
				// range for the two calls below.
				if(left < right) {
					WorldEntry swap = entries[left];
					entries[left] = entries[right];
					entries[right] = swap;
				}
			}
			RenderState.sortEntries(entries, low, right, columns, reverse, (short)6272);
			RenderState.sortEntries(entries, 1 + right, high, columns, reverse, (short)11316);
		}
	}

	/**
	 * Static form of hasGuardedType for a given world; a null world ends in NullPointerException.
	 */
	public static boolean checkGuardedWorld(WorldEntry world) {
		if(world == null) {
			world.hasGuardedType();
		}
		return (WorldTypeFlag.GUARDED.getMask(-831652541) & world.typesMask * -518633369) != 0;
	}

	/**
	 * Sorts the whole list through EntryRecord.sortRange by a primary column and an optional
	 * secondary one, and does nothing before a list is loaded.
	 */
	static void sortWorldList(int column, boolean descending, int secondaryColumn, boolean secondaryDescending) {
		if(null != worlds) {
			EntryRecord.sortRange(0, worlds.length - 1, column, descending, secondaryColumn, secondaryDescending, (byte)62);
		}
	}

	/**
	 * Same behaviour as sortWorldList, with a different constant argument to sortRange.
	 */
	static void sortWorldListBy(int column, boolean descending, int secondaryColumn, boolean secondaryDescending) {
		if(null != worlds) {
			EntryRecord.sortRange(0, worlds.length - 1, column, descending, secondaryColumn, secondaryDescending, (byte)47);
		}
	}

	/**
	 * Same behaviour as sortWorldList, with a different constant argument to sortRange.
	 */
	static void orderWorldList(int column, boolean descending, int secondaryColumn, boolean secondaryDescending) {
		if(null != worlds) {
			EntryRecord.sortRange(0, worlds.length - 1, column, descending, secondaryColumn, secondaryDescending, (byte)51);
		}
	}

	/**
	 * True when the SHARED bit is set; with the bit set, check must be negative or
	 * IllegalStateException is raised and wrapped.
	 */
	boolean isSharedType(byte check) {
		try {
			boolean result;
			if((WorldTypeFlag.SHARED.getMask(1355027454) & typesMask * -518633369) != 0) {
				if(check >= 0) {
					throw new IllegalStateException();
				}
				result = true;
			} else {
				result = false;
			}
			return result;
		} catch(RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cn.ao(").append(')').toString());
		}
	}

	/**
	 * Lomuto partition over the static worlds array. The middle entry is moved to high as the
	 * pivot, every entry that compares at or below it is swapped down to storeIndex, and both
	 * sides then go to EntryRecord.sortRange.
	 */
	static void quickSortWorlds(int low, int high, int column, boolean descending, int secondaryColumn, boolean secondaryDescending) {
		if(low < high) {
			int middle = (low + high) / 2;
			int storeIndex = low;
			WorldEntry pivot = worlds[middle];
			worlds[middle] = worlds[high];
			worlds[high] = pivot;
			for(int index = low; index < high; index++) {
				WorldEntry current = worlds[index];
				// compareRecords gives the raw order for the column, and descending negates it
				// here. Example: a raw 5 for a world against the pivot becomes -5, so in
				// descending order the larger world goes to the low side.
				int result = PixelBuffers.compareRecords(current, pivot, column, descending, 1126496654);
				int comparison;
				if(result != 0) {
					if(descending) {
						comparison = -result;
					} else {
						comparison = result;
					}
				} else if(secondaryColumn == -1) {
					comparison = 0;
				} else {
					int secondaryResult = PixelBuffers.compareRecords(current, pivot, secondaryColumn, secondaryDescending, -216233059);
					if(secondaryDescending) {
						comparison = -secondaryResult;
					} else {
						comparison = secondaryResult;
					}
				}
				if(comparison <= 0) {
					WorldEntry swap = worlds[index];
					worlds[index] = worlds[storeIndex];
					worlds[storeIndex++] = swap;
				}
			}
			// The pivot moves into its final slot at storeIndex and is left out of both ranges
			// that follow.
			worlds[high] = worlds[storeIndex];
			worlds[storeIndex] = pivot;
			EntryRecord.sortRange(low, storeIndex - 1, column, descending, secondaryColumn, secondaryDescending, (byte)37);
			EntryRecord.sortRange(storeIndex + 1, high, column, descending, secondaryColumn, secondaryDescending, (byte)68);
		}
	}

	@Override
	public void setId(int id) {
		// Stored scaled; getId and the id comparisons read it back through the paired constant.
		numericId = id * 702905091;
	}

	/**
	 * Static test of the SHARED bit for a given world; a null world ends in NullPointerException.
	 */
	public static boolean checkSharedWorld(WorldEntry world) {
		if(world == null) {
			world.getId();
		}
		return (WorldTypeFlag.SHARED.getMask(139765122) & world.typesMask * -518633369) != 0;
	}

	/**
	 * Same partition as quickSortWorlds over the static worlds array, differing only in constant
	 * arguments.
	 */
	static void partitionWorlds(int low, int high, int column, boolean descending, int secondaryColumn, boolean secondaryDescending) {
		if(low < high) {
			int middle = (low + high) / 2;
			int storeIndex = low;
			WorldEntry pivot = worlds[middle];
			worlds[middle] = worlds[high];
			worlds[high] = pivot;
			for(int index = low; index < high; index++) {
				WorldEntry current = worlds[index];
				int result = PixelBuffers.compareRecords(current, pivot, column, descending, -525266104);
				int comparison;
				// As in quickSortWorlds, a nonzero primary result is negated for descending order
				// before it decides the side.
				if(result != 0) {
					if(descending) {
						comparison = -result;
					} else {
						comparison = result;
					}
				} else if(secondaryColumn == -1) {
					comparison = 0;
				} else {
					int secondaryResult = PixelBuffers.compareRecords(current, pivot, secondaryColumn, secondaryDescending, 159373832);
					if(secondaryDescending) {
						comparison = -secondaryResult;
					} else {
						comparison = secondaryResult;
					}
				}
				if(comparison <= 0) {
					WorldEntry swap = worlds[index];
					worlds[index] = worlds[storeIndex];
					worlds[storeIndex++] = swap;
				}
			}
			// The pivot takes its final slot at storeIndex, and only the ranges on either side are
			// sorted further.
			worlds[high] = worlds[storeIndex];
			worlds[storeIndex] = pivot;
			EntryRecord.sortRange(low, storeIndex - 1, column, descending, secondaryColumn, secondaryDescending, (byte)45);
			EntryRecord.sortRange(storeIndex + 1, high, column, descending, secondaryColumn, secondaryDescending, (byte)122);
		}
	}

	@Override
	public int getId() {
		return numericId * -1624029269;
	}

	/**
	 * Raw comparison of two worlds on one column code: 1 player count, 2 location, 3 activity, 4
	 * to 7 type bits, and anything else the id. descending does not flip the sign; it only decides
	 * where empty values go.
	 */
	static int compareWorlds(WorldEntry first, WorldEntry second, int column, boolean descending) {
		if(column == 1) {
			int firstCount = 1049277355 * first.playerCount;
			int secondCount = 1049277355 * second.playerCount;
			if(!descending) {
				// In ascending order, -1 counts become 2001 so they come after real counts. In
				// descending order they stay -1, which sorts last once the result is negated.
				if(firstCount == -1) {
					firstCount = 2001;
				}
				if(-1 == secondCount) {
					secondCount = 2001;
				}
			}
			return firstCount - secondCount;
		}
		if(column == 2) {
			return first.west * 1063362725 - second.west * 1063362725;
		}
		if(3 == column) {
			// An activity of "-" sorts last either way. It returns 1 in ascending order, and -1 in
			// descending order, so that a negating caller also places it after the rest.
			if(first.activity.equals("-")) {
				if(second.activity.equals("-")) {
					return 0;
				}
				return descending ? -1 : 1;
			}
			if(second.activity.equals("-")) {
				return descending ? 1 : -1;
			}
			// Plain String.compareTo, so the order is case-sensitive by character code; a null
			// activity throws here.
			return first.activity.compareTo(second.activity);
		}
		if(column == 4) {
			// A world with the bit sorts after one without: 1 when only the first has it, -1 when
			// only the second has it, and 0 otherwise.
			return first.isFourthColumnType(-1958756467) ? second.isFourthColumnType(1580131508) ? 0 : 1 : second.isFourthColumnType(-259075849) ? -1 : 0;
		}
		if(5 == column) {
			return first.isFifthColumnType((byte)0) ? second.isFifthColumnType((byte)0) ? 0 : 1 : second.isFifthColumnType((byte)0) ? -1 : 0;
		}
		if(column == 6) {
			return first.isSixthColumnType((byte)-105) ? second.isSixthColumnType((byte)-82) ? 0 : 1 : second.isSixthColumnType((byte)-55) ? -1 : 0;
		}
		if(column == 7) {
			return first.isSeventhColumnType((byte)84) ? second.isSeventhColumnType((byte)109) ? 0 : 1 : second.isSeventhColumnType((byte)33) ? -1 : 0;
		}
		// For ids read from the list (unsigned 16-bit) the difference cannot overflow; ids given
		// through setId carry no such bound.
		return -1624029269 * first.numericId - -1624029269 * second.numericId;
	}

	/**
	 * Same rules as compareWorlds, differing only in the check arguments; both must change
	 * together.
	 */
	static int compareWorldsVariant(WorldEntry first, WorldEntry second, int column, boolean descending) {
		if(column == 1) {
			int firstCount = 1049277355 * first.playerCount;
			int secondCount = 1049277355 * second.playerCount;
			if(!descending) {
				if(firstCount == -1) {
					firstCount = 2001;
				}
				if(-1 == secondCount) {
					secondCount = 2001;
				}
			}
			return firstCount - secondCount;
		}
		if(column == 2) {
			return first.west * 1063362725 - second.west * 1063362725;
		}
		if(3 == column) {
			if(first.activity.equals("-")) {
				if(second.activity.equals("-")) {
					return 0;
				}
				return descending ? -1 : 1;
			}
			if(second.activity.equals("-")) {
				return descending ? 1 : -1;
			}
			return first.activity.compareTo(second.activity);
		}
		if(column == 4) {
			return first.isFourthColumnType(485666226) ? second.isFourthColumnType(1439172973) ? 0 : 1 : second.isFourthColumnType(-501429454) ? -1 : 0;
		}
		if(5 == column) {
			return first.isFifthColumnType((byte)0) ? second.isFifthColumnType((byte)0) ? 0 : 1 : second.isFifthColumnType((byte)0) ? -1 : 0;
		}
		if(column == 6) {
			return first.isSixthColumnType((byte)-15) ? second.isSixthColumnType((byte)-11) ? 0 : 1 : second.isSixthColumnType((byte)-109) ? -1 : 0;
		}
		if(column == 7) {
			return first.isSeventhColumnType((byte)67) ? second.isSeventhColumnType((byte)77) ? 0 : 1 : second.isSeventhColumnType((byte)107) ? -1 : 0;
		}
		return -1624029269 * first.numericId - -1624029269 * second.numericId;
	}

	/**
	 * Same rules as compareWorlds, differing only in the check arguments; both must change
	 * together.
	 */
	static int compareWorldsScrambled(WorldEntry first, WorldEntry second, int column, boolean descending) {
		if(column == 1) {
			int firstCount = 1049277355 * first.playerCount;
			int secondCount = 1049277355 * second.playerCount;
			if(!descending) {
				if(firstCount == -1) {
					firstCount = 2001;
				}
				if(-1 == secondCount) {
					secondCount = 2001;
				}
			}
			return firstCount - secondCount;
		}
		if(column == 2) {
			return first.west * 1063362725 - second.west * 1063362725;
		}
		if(3 == column) {
			if(first.activity.equals("-")) {
				if(second.activity.equals("-")) {
					return 0;
				}
				return descending ? -1 : 1;
			}
			if(second.activity.equals("-")) {
				return descending ? 1 : -1;
			}
			return first.activity.compareTo(second.activity);
		}
		if(column == 4) {
			return first.isFourthColumnType(-877907803) ? second.isFourthColumnType(86392562) ? 0 : 1 : second.isFourthColumnType(-100665644) ? -1 : 0;
		}
		if(5 == column) {
			return first.isFifthColumnType((byte)0) ? second.isFifthColumnType((byte)0) ? 0 : 1 : second.isFifthColumnType((byte)0) ? -1 : 0;
		}
		if(column == 6) {
			return first.isSixthColumnType((byte)-108) ? second.isSixthColumnType((byte)-114) ? 0 : 1 : second.isSixthColumnType((byte)-121) ? -1 : 0;
		}
		if(column == 7) {
			return first.isSeventhColumnType((byte)90) ? second.isSeventhColumnType((byte)74) ? 0 : 1 : second.isSeventhColumnType((byte)12) ? -1 : 0;
		}
		return -1624029269 * first.numericId - -1624029269 * second.numericId;
	}

	static WorldEntry previousWorld() {
		if(worldCursor * 1957641069 < worldCount * 718755051) {
			return worlds[(worldCursor -= 1824327269) * 1957641069 - 1];
		}
		return null;
	}

	/**
	 * Same reset as resetWorldCursor: the shared cursor goes back to the front and the first
	 * world, or null, is returned.
	 */
	static WorldEntry firstWorld() {
		worldCursor = 0;
		return WorldEntry.getNextWorld();
	}

	/**
	 * Same reset as resetWorldCursor over the same shared cursor.
	 */
	static WorldEntry rewindWorlds() {
		worldCursor = 0;
		return WorldEntry.getNextWorld();
	}

	/**
	 * Tests the LISTED bit in the stored type bits.
	 */
	boolean hasListedType() {
		return (WorldTypeFlag.LISTED.getMask(-860313311) & typesMask * -518633369) != 0;
	}

	/**
	 * Whether this is a beta world: its types carry the bit that the world list tests against the
	 * current world's flags before switching.
	 */
	boolean canLogin(byte check) {
		return (BitFlag.FLAG_65536.getValue(1215137919) & typesMask * -518633369) != 0;
	}

	/**
	 * Static test of the LISTED bit for a given world; a null world ends in NullPointerException.
	 */
	public static boolean isListedWorld(WorldEntry world) {
		if(world == null) {
			world.getTypes();
		}
		return (WorldTypeFlag.LISTED.getMask(284479205) & world.typesMask * -518633369) != 0;
	}

	/**
	 * Same as setPrimarySort: the column must already be in sortColumns, and worlds must be loaded
	 * before the re-sort at the end.
	 */
	static void changeSortColumn(int column, int reverseFlag) {
		int[] columns = new int[4];
		int[] reverse = new int[4];
		columns[0] = column;
		reverse[0] = reverseFlag;
		int next = 1;
		for(int index = 0; index < 4; index++) {
			if(column != sortColumns[index]) {
				columns[next] = sortColumns[index];
				reverse[next] = sortReverseFlags[index];
				next++;
			}
		}
		sortColumns = columns;
		sortReverseFlags = reverse;
		RenderState.sortEntries(worlds, 0, worlds.length - 1, sortColumns, sortReverseFlags, (short)22604);
	}

	/**
	 * Tests the THRESHOLD bit with no argument check, unlike isThresholdType.
	 */
	boolean hasThresholdType() {
		return (WorldTypeFlag.THRESHOLD.getMask(-118730966) & -518633369 * typesMask) != 0;
	}

	/**
	 * True when value is absent from the stream's hiddenCategories.
	 */
	public static boolean lacksEntry(CacheMaintenance stream, int value) {
		return !stream.hiddenCategories.contains(value);
	}

	/**
	 * Same stepping over the shared cursor as getNextWorld.
	 */
	static WorldEntry nextWorld() {
		if(worldCursor * 1957641069 < worldCount * 718755051) {
			return worlds[(worldCursor += 1824327269) * 1957641069 - 1];
		}
		return null;
	}

	/**
	 * Same stepping over the shared cursor as getNextWorld.
	 */
	static WorldEntry advanceWorld() {
		if(worldCursor * 1957641069 < worldCount * 718755051) {
			return worlds[(worldCursor += 1824327269) * 1957641069 - 1];
		}
		return null;
	}

	/**
	 * Tests the FIFTH_COLUMN bit with no argument check, unlike isFifthColumnType.
	 */
	boolean hasFifthColumnType() {
		return (WorldTypeFlag.FIFTH_COLUMN.getMask(905976989) & typesMask * -518633369) != 0;
	}

	boolean hasListedTypeVariant() {
		return (WorldTypeFlag.LISTED.getMask(-491576345) & typesMask * -518633369) != 0;
	}

	@Override
	public void setPlayerCount(int playerCount) {
		// Stored scaled; a count of -1 given here is what the sorts and compare methods treat as a
		// missing count.
		this.playerCount = playerCount * 1823125251;
	}

	/**
	 * Static test of the LISTED bit; a runtime error during the test passes through
	 * FriendsManager.wrapException.
	 */
	public static boolean checkListedType(WorldEntry world, int check) {
		if(world == null) {
			world.isRegionalLocation(check);
		}
		try {
			return (WorldTypeFlag.LISTED.getMask(-279096632) & world.typesMask * -518633369) != 0;
		} catch(RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cn.ar(").append(')').toString());
		}
	}

	/**
	 * Tests the SHARED bit; matchesSharedType and includesSharedType below perform the same test.
	 */
	boolean hasSharedType() {
		return (WorldTypeFlag.SHARED.getMask(-368689145) & typesMask * -518633369) != 0;
	}

	boolean matchesSharedType() {
		return (WorldTypeFlag.SHARED.getMask(-36913786) & typesMask * -518633369) != 0;
	}

	boolean includesSharedType() {
		return (WorldTypeFlag.SHARED.getMask(641491335) & typesMask * -518633369) != 0;
	}

	@Override
	public int getPlayerCount() {
		return playerCount * 1049277355;
	}

	/**
	 * Stores the raw bit mask scaled; getTypesMask and every bit test read it back through the
	 * paired constant.
	 */
	public void setTypesMask(int mask) {
		typesMask = mask * -1880337577;
	}

	static void arrangeWorldList(int column, boolean descending, int secondaryColumn, boolean secondaryDescending) {
		if(null != worlds) {
			// Same behaviour as sortWorldList, with a different constant argument to sortRange.
			EntryRecord.sortRange(0, worlds.length - 1, column, descending, secondaryColumn, secondaryDescending, (byte)123);
		}
	}

	/**
	 * Delegates to comparator.compareValues with both objects cast to Map.Entry; an argument of
	 * another type throws ClassCastException.
	 */
	public static int compareEntries(EntryValueComparator comparator, Object first, Object second) {
		if(comparator == null) {
			comparator.compare(first, first);
		}
		return comparator.compareValues((Map.Entry)first, (Map.Entry)second, -159055071);
	}

	boolean hasFifthColumnTypeVariant() {
		return (WorldTypeFlag.FIFTH_COLUMN.getMask(956011777) & typesMask * -518633369) != 0;
	}

	@Override
	public void setActivity(String activity) {
		// compareWorlds treats the activity "-" as empty and puts it last.
		this.activity = activity;
	}

	/**
	 * Tests the REGIONAL bit with no argument check, unlike isRegionalType.
	 */
	boolean hasRegionalType() {
		return (WorldTypeFlag.REGIONAL.getMask(-431238014) & typesMask * -518633369) != 0;
	}

	boolean hasSixthColumnType() {
		return (WorldTypeFlag.SIXTH_COLUMN.getMask(481566586) & typesMask * -518633369) != 0;
	}

	boolean hasFourthColumnType() {
		return (WorldTypeFlag.FOURTH_COLUMN.getMask(1566201461) & typesMask * -518633369) != 0;
	}

	/**
	 * Tests the KEYED bit; matchesKeyedType and includesKeyedType perform the same test.
	 */
	boolean hasKeyedType() {
		return (WorldTypeFlag.KEYED.getMask(2101966291) & -518633369 * typesMask) != 0;
	}

	public int getTypesMask() {
		return typesMask * -518633369;
	}

	@Override
	public String getActivity() {
		return activity;
	}

	@Override
	public void setTypes(EnumSet types) {
		// Turns the WorldType set into bits with WorldType.toMask, so the bit tests here see the
		// same types; getTypes reverses this through WorldType.fromMask.
		setTypesMask(WorldType.toMask(types));
	}

	boolean matchesKeyedType() {
		return (WorldTypeFlag.KEYED.getMask(944246712) & -518633369 * typesMask) != 0;
	}

	@Override
	public void setLocation(int location) {
		west = location * 1943357229;
	}

	boolean includesKeyedType() {
		return (WorldTypeFlag.KEYED.getMask(1030033132) & -518633369 * typesMask) != 0;
	}

	boolean matchesRegionalType() {
		return (WorldTypeFlag.REGIONAL.getMask(149465513) & typesMask * -518633369) != 0;
	}

	/**
	 * Same stepping over the shared cursor as getNextWorld.
	 */
	static WorldEntry fetchNextWorld() {
		if(worldCursor * 1957641069 < worldCount * 718755051) {
			return worlds[(worldCursor += 1824327269) * 1957641069 - 1];
		}
		return null;
	}

	/**
	 * Tests the GUARDED bit in the stored type bits.
	 */
	boolean hasGuardedType() {
		return (WorldTypeFlag.GUARDED.getMask(2147066022) & -518633369 * typesMask) != 0;
	}

	boolean matchesListedType() {
		return (WorldTypeFlag.LISTED.getMask(395595583) & typesMask * -518633369) != 0;
	}

	/**
	 * True when the KEYED bit is set; with the bit set, check must not equal -1042213027 or
	 * IllegalStateException is raised and wrapped.
	 */
	boolean isKeyedType(int check) {
		try {
			boolean result;
			if((WorldTypeFlag.KEYED.getMask(149797716) & -518633369 * typesMask) != 0) {
				if(check == -1042213027) {
					throw new IllegalStateException();
				}
				result = true;
			} else {
				result = false;
			}
			return result;
		} catch(RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cn.ac(").append(')').toString());
		}
	}

	@Override
	public int getIndex() {
		// Reads the position through the product that pairs with the constant used by setIndex and
		// the parser.
		return order * 237621827;
	}

	boolean matchesSixthColumnType() {
		return (WorldTypeFlag.SIXTH_COLUMN.getMask(241491031) & typesMask * -518633369) != 0;
	}

	@Override
	public EnumSet getTypes() {
		// Rebuilds the WorldType set from the unscaled mask.
		return WorldType.fromMask(getTypesMask());
	}

	// Posts the world list event once the last world of the list has been set up
	public void post(int check) {
		WorldEntry[] worldList = ClientHost.clientInstance.getWorldList();
		// The last entry is matched by reference, so posting every world in list order yields
		// exactly one event; a null or empty list posts nothing.
		if(worldList != null && worldList.length > 0 && worldList[worldList.length - 1] == this) {
			WorldListLoad load = new WorldListLoad(worldList);
			ClientHost.clientInstance.getCallbacks().post(load);
		}
	}

	// True for printable characters of the CP1252 range, including its extra table
	public static boolean isCp1252Char(char character, byte check) {
		try {
			// Printable ASCII, from ' ' up to but not including 0x7F; with check at 1 or more,
			// each branch raises IllegalStateException instead.
			if(character >= ' ') {
				if(check >= 1) {
					throw new IllegalStateException();
				}
				if(character < '\u007f') {
					return true;
				}
			}
			// 0x80 through 0x9F are accepted directly.
			if(character > '\u007f') {
				if(check >= 1) {
					throw new IllegalStateException();
				}
				if(character < '\u00a0') {
					return true;
				}
				if(check >= 1) {
					throw new IllegalStateException();
				}
			}
			// 0xA1 through 0xFF are accepted, while 0xA0 and 0x7F fall through to the table lookup
			// below.
			if(character > '\u00a0') {
				if(check >= 1) {
					throw new IllegalStateException();
				}
				if(character <= '\u00ff') {
					if(check >= 1) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			// Any remaining non-NUL character is accepted only if Cp1252Codec.CP1252_HIGH_TABLE
			// lists it; NUL is always rejected.
			if('\0' != character) {
				if(check >= 1) {
					throw new IllegalStateException();
				}
				char[] table = Cp1252Codec.CP1252_HIGH_TABLE;
				for(int index = 0; index < table.length; index++) {
					if(table[index] == character) {
						if(check >= 1) {
							throw new IllegalStateException();
						}
						return true;
					}
				}
			}
			return false;
		} catch(RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cn.ae(").append(')').toString());
		}
	}

	/**
	 * Parses an int in radix 2 to 36. The check argument must exceed 2048 whenever the loop runs.
	 * Every failure, NumberFormatException included, passes through FriendsManager.wrapException.
	 * Example: "1F" in radix 16 gives 1, then 1*16+15 = 31.
	 */
	static int parseRadix(CharSequence sequence, int radix, boolean allowPlus, short check) {
		try {
			if(radix >= 2 && radix <= 36) {
				int negative = 0;
				int parsed = 0;
				int result = 0;
				int length = sequence.length();
				for(int index = 0; index < length; index++) {
					if(check <= 2048) {
						throw new IllegalStateException();
					}
					int digit = sequence.charAt(index);
					// A sign is accepted only at index 0: '-' always, and '+' only when allowPlus
					// is set. Otherwise '+' fails as a digit, and a lone sign leaves parsed at 0.
					if(0 == index) {
						if(check <= 2048) {
							throw new IllegalStateException();
						}
						if(digit == 45) {
							if(check <= 2048) {
								throw new IllegalStateException();
							}
							negative = 1;
							continue;
						}
						if(digit == 43) {
							if(check <= 2048) {
								throw new IllegalStateException();
							}
							if(allowPlus) {
								if(check <= 2048) {
									throw new IllegalStateException();
								}
								continue;
							}
						}
					}
					digitParsed: {
						// '0'-'9' map to 0-9, and 'A'-'Z' and 'a'-'z' both map to 10-35; any other
						// character throws NumberFormatException.
						if(digit >= 48) {
							if(check <= 2048) {
								throw new IllegalStateException();
							}
							if(digit <= 57) {
								if(check <= 2048) {
									throw new IllegalStateException();
								}
								digit -= 48;
								break digitParsed;
							}
						}
						if(digit >= 65) {
							if(check <= 2048) {
								throw new IllegalStateException();
							}
							if(digit <= 90) {
								digit -= 55;
								break digitParsed;
							}
						}
						if(digit >= 97) {
							if(check <= 2048) {
								throw new IllegalStateException();
							}
							if(digit <= 122) {
								if(check <= 2048) {
									throw new IllegalStateException();
								}
								digit -= 87;
								break digitParsed;
							}
						}
						throw new NumberFormatException();
					}
					if(digit >= radix) {
						if(check <= 2048) {
							throw new IllegalStateException();
						}
						throw new NumberFormatException();
					}
					// Negative input accumulates as negative digits, so Integer.MIN_VALUE parses
					// without passing through an overflowing positive value.
					if(negative != 0) {
						if(check <= 2048) {
							throw new IllegalStateException();
						}
						digit = -digit;
					}
					int next = digit + radix * result;
					// Overflow shows up as a quotient that no longer equals the previous result.
					// Example: radix 10 with result 214748364 and digit 8 wraps to -2147483648,
					// whose quotient -214748364 differs, so parsing fails.
					if(next / radix != result) {
						if(check <= 2048) {
							throw new IllegalStateException();
						}
						throw new NumberFormatException();
					}
					result = next;
					parsed = 1;
				}
				// An empty sequence, or one holding only a sign, parses no digit and is rejected.
				if(parsed == 0) {
					if(check <= 2048) {
						throw new IllegalStateException();
					}
					throw new NumberFormatException();
				}
				return result;
			}
			// A radix outside 2 to 36 fails with the radix as the message.
			throw new IllegalArgumentException(new StringBuilder().append("").append(radix).toString());
		} catch(RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cn.ap(").append(')').toString());
		}
	}

	// Maps 0 and 1 to 0, anything else to -1
	public static int normalizeMode(int mode, byte check) {
		try {
			if(0 != mode) {
				// For any nonzero mode, check must exceed 2, otherwise IllegalStateException is
				// raised and wrapped.
				if(check <= 2) {
					throw new IllegalStateException();
				}
				if(1 != mode) {
					return -1;
				}
				if(check <= 2) {
					throw new IllegalStateException();
				}
			}
			return 0;
		} catch(RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cn.ag(").append(')').toString());
		}
	}

	/**
	 * Tests the REGIONAL bit and ignores its argument; its error tag is the same one
	 * checkListedType uses.
	 */
	boolean isRegionalLocation(int check) {
		try {
			return (WorldTypeFlag.REGIONAL.getMask(-279096632) & typesMask * -518633369) != 0;
		} catch(RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cn.ar(").append(')').toString());
		}
	}

	/**
	 * The int default of a value of the given type, for a column or argument that holds no value:
	 * 0 for an int, and -1 (no id) for any other type. A long default is this value widened.
	 */
	static int toFlagValue(int type, byte dummy) {
		// ArgType.forId resolves the type code, and the result is compared by reference against
		// CacheWriter.INT.
		return CacheWriter.INT == ArgType.forId(type, 0) ? 0 : -1;
	}
}
