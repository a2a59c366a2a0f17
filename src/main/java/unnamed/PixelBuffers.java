/*
 * Keeps a growable array of CacheEntry slots and fills and updates it from ByteBuffer3 streams.
 * The full-record readers loop while the buffer position is below a limit. Each reads a one-byte
 * slot index, grows the array with Arrays.copyOf when the index is past its end, and decodes that
 * slot; the definition from Script2.loadById decides how many values fill the entry's names and
 * types arrays and how each is encoded. Other readers patch single values into entries that
 * already exist, using a packed int that selects the owner id, the value index and the target
 * array. Replacing or removing an entry runs a notification script with the old id and key -1, and
 * a new entry announces its id, slot and key.
 */
package unnamed;

import java.util.Arrays;

public class PixelBuffers {

	static byte[][] scratch;
	
	public static final int DEFAULT_CAPACITY = 28;
	/**
	 * Slot-indexed entries, where a null element means an empty slot. The array starts empty and
	 * grows only when a stream names a slot past its end, so every read must check bounds.
	 */
	CacheEntry[] entries = new CacheEntry[0];

	/**
	 * Drops every entry by installing a fresh empty array; unlike the removal path in readEntry,
	 * no notification is sent for the dropped entries.
	 */
	public static void clearEntriesStatic(PixelBuffers target, byte level) {
		if(target == null) {
			target.clearEntries(level);
			return;
		}
		try {
			target.entries = new CacheEntry[0];
		} catch (RuntimeException e) {
			// Runtime failures are rethrown through FriendsManager.wrapException with a label
			// naming this method.
			throw FriendsManager.wrapException(e, "wy.ag(" + ')');
		}

	}

	/**
	 * Applies single-value updates until the buffer position reaches limit. Each record is a slot
	 * byte, a packed int and a value whose encoding comes from TypeTable.lookup on the packed int:
	 * width 1 reads a long, 2 a string and 3 an int, while any other width reads nothing and
	 * leaves value null.
	 */
	public void readValues(ByteBuffer3 buf, int limit) {
		while(buf.position * 769523041 < limit) {
			int slot = buf.readUByte((byte) -64);
			int packed = buf.readInt(-598050669);
			Object value = null;
			switch(TypeTable.lookup(packed, (byte) -14).width * 123309273) {
				case 1:
					value = buf.readLong(-1911238934);
					break;
				case 2:
					value = ByteBuffer3.readString3(buf, (byte) 6);
					break;
				case 3:
					value = buf.readInt(-165235358);
			}

			// The value is stored only when the slot is in range, occupied, and holds the id that
			// SceneBuilder.extractAngle takes from the packed int. Otherwise the value has already
			// been consumed and is dropped, so the next record still starts at the right position.
			if (slot < entries.length && (null != entries[slot] && entries[slot].slotCount * 1272508299 == SceneBuilder.extractAngle(packed, 1532343641))) {
				// DrainTask.toUnsignedShort of the packed int gives the element index within the
				// chosen array; it is not bounds-checked here, so it must fit that entry's arrays.
				int argIndex = DrainTask.toUnsignedShort(packed, -301320408);
				// The scope kind picks the target array: 0 writes types, 1 writes names, and any
				// other kind discards the value.
				switch(CacheFiles.getScope(packed, 709771987).kind * -10880985) {
					case 0:
						entries[slot].types[argIndex] = value;
						break;
					case 1:
						entries[slot].names[argIndex] = value;
				}
			}
		}

	}
	
	/**
	 * Decodes full slot records until limit, growing the array so that readEntry can index the
	 * slot. A guard of -3558687 throws at the first record; any other guard value reads normally.
	 */
	public void readEntries(ByteBuffer3 buf, int limit, int guard) {
		try {
			while (769523041 * buf.position < limit) {
				if(guard == -3558687) {
					throw new IllegalStateException();
				}
				
				int slot = buf.readUByte( (byte ) -101);
				if (slot >= entries.length) {
					if(guard == -3558687) {
						return;
					}
					
					// Growing to exactly slot + 1 keeps existing entries in place and fills the
					// new tail with nulls; for example, length 3 and slot 7 gives length 8, with
					// slots 3 to 7 null.
					entries = (CacheEntry[]) Arrays.copyOf(entries, slot + 1);
				}
				
				// Level 44 is above 3, so none of readEntry's level checks throw, and it sends its
				// change notifications.
				readEntry(this, slot, buf, (byte) 44);
			}
			
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "wy.af(" + ')');
		}
	}
	
	/**
	 * Returns the entry at index, or null when index is negative or past the end; a non-negative
	 * index with a tag other than 348 throws instead.
	 */
	public CacheEntry getEntry(int index, short tag) {
		try {
			if (index >= 0) {
				if(tag != 348) {
					throw new IllegalStateException();
				}
				
				if (index < entries.length) {
					return entries[index];
				}
			}
			
			return null;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "wy.as(" + ')');
		}
	}

	/**
	 * Linear scan that returns the first non-null entry whose timestamp matches key, or null. When
	 * several entries carry the same key, the lowest slot wins.
	 */
	public static CacheEntry findEntry(PixelBuffers target, long key) {
		if(target == null) {
			return target.searchByKey(key);
		} else {
			try {
				CacheEntry[] items = target.entries;

				for (int index = 0; index < items.length; ++index) {
					CacheEntry entry = items[index];
					if (null != entry && entry.timestamp * 8496515309956260731L == key) {
						return entry;
					}
				}

				return null;
			} catch (RuntimeException e) {
				throw FriendsManager.wrapException(e, "wy.ax(" + ')');
			}
		}
	}

	/**
	 * Decodes one slot record into target.entries[index]. index must already lie inside the array,
	 * which each stream reader here ensures before calling. The record starts with an id from
	 * readSmartOffset, where -1 means the slot is now empty; otherwise a long key follows, then
	 * the values that the id's Script2 definition calls for.
	 */
	public static void readEntry(PixelBuffers target, int index, ByteBuffer3 buf, byte level) {
		if(target == null) {
			target.readEntryAt(index, buf, level);
		} else {
			try {
				int id = buf.readSmartOffset((byte) 0);
				// An id of -1 empties the slot, first notifying with the old id and key -1 so that
				// listeners see the removal; an already empty slot produces no notification.
				if (-1 == id) {
					if (level <= 3) throw new IllegalStateException();
					
					if (target.entries[index] != null) {
						target.notifyEntry(target.entries[index].slotCount * 1272508299, index, -1L);
						target.entries[index] = null;
					}

					return;
				}

				long key = buf.readLong(-1122798404);
				// Records whether a new CacheEntry was created, which decides the final add
				// notification.
				int changed = 0;
				// The labeled block is left early only when the slot already holds the same id and
				// key. The existing entry is then kept and its values are overwritten in place,
				// with no notification.
				unchanged: {
					if (target.entries[index] != null) {
						if (level <= 3) {
							throw new IllegalStateException();
						}

						if (target.entries[index].slotCount * 1272508299 == id) {
							if (level <= 3) {
								throw new IllegalStateException();
							}

							if (8496515309956260731L * target.entries[index].timestamp == key) break unchanged;

							if (level <= 3) {
								throw new IllegalStateException();
							}
						}
					}

					// Any other occupant is announced as removed before its replacement, so a
					// change of id or key produces a removal followed by an add.
					if (target.entries[index] != null) {
						target.notifyEntry(1272508299 * target.entries[index].slotCount, index, -1L);
						target.entries[index] = null;
					}

					// Example: slot 2 holds id 5 with key 10 and the record brings id 5 with key
					// 11; the old entry is reported with key -1, a new entry is built, and changed
					// becomes 1.
					target.entries[index] = new CacheEntry(index, id, key);
					changed = 1;
				}

				// The definition's primaryKeys fill names and its secondaryKeys fill types, index
				// for index, so the stream must carry exactly those values in this order.
				Script2 def = Script2.loadById(id);

				int j;
				for (j = 0; j < def.primaryKeys.length; ++j) {
					if (level <= 3) {
						throw new IllegalStateException();
					}

					// The ArgType width picks the encoding: 1 reads a long, 2 a string and 3 a
					// zigzag smart int; any other width reads nothing and leaves that element as
					// it was.
					switch(ArgType.forId(def.primaryKeys[j], 1163789514).width * 123309273) {
						case 1:
							target.entries[index].names[j] = buf.readLong(-1221470936);
							break;
						case 2:
							target.entries[index].names[j] = ByteBuffer3.readString3(buf, (byte) 6);
							break;
						case 3:
							target.entries[index].names[j] = buf.readSmartZigZag( -1042109225);
					}
				}

				for (j = 0; j < def.secondaryKeys.length; ++j) {
					if (level <= 3) {
						throw new IllegalStateException();
					}

					switch(ArgType.forId(def.secondaryKeys[j], 1600750085).width * 123309273) {
						case 1:
							target.entries[index].types[j] = buf.readLong(-1594727416);
							break;
						case 2:
							target.entries[index].types[j] = ByteBuffer3.readString3(buf, (byte) 6);
							break;
						case 3:
							target.entries[index].types[j] = buf.readSmartZigZag( -1042109225);
					}
				}

				// Only a newly created entry triggers the add notification with id, slot and key;
				// at level 3 or below the method returns without it.
				if (changed != 0) {
					if (level <= 3) {
						return;
					}

					target.notifyEntry(id, index, key);
				}

			} catch (RuntimeException e) {
				throw FriendsManager.wrapException(e, "wy.aa(" + ')');
			}
		}
	}

	/**
	 * Runs a script built by PageLoader.createHolder with the boxed arguments type, index and key;
	 * callers pass key -1 to signal a removal.
	 */
	void notifyEntry(int type, int index, long key) {
		try {
			IntBits.runScript(PageLoader.createHolder(85, -451623951).withArguments(new Object[]{Integer.valueOf(type), Integer.valueOf(index), Long.valueOf(key)}, (byte) -22).buildWithFlag((byte) 34), (short) 1024);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "wy.ap(" + ')');
		}
	}

	/**
	 * Empties the array without sending removal notifications.
	 */
	public void clear() {
		entries = new CacheEntry[0];
	}

	/**
	 * Bounds-checked read: any out-of-range index, negatives included, gives null instead of
	 * throwing.
	 */
	public static CacheEntry getEntryStatic(PixelBuffers target, int index) {
		if(target == null) {
			target.reset();
		}

		return index >= 0 && index < target.entries.length?target.entries[index]:null;
	}

	/**
	 * Same first-match linear scan as findEntry, on this instance.
	 */
	public CacheEntry findByKey(long key) {
		CacheEntry[] items = this.entries;

		for (int index = 0; index < items.length; ++index) {
			CacheEntry entry = items[index];
			if (null != entry && entry.timestamp * 8496515309956260731L == key) {
				return entry;
			}
		}

		return null;
	}

	public void reset() {
		entries = new CacheEntry[0];
	}

	/**
	 * Same slot decoding as readEntry but without level checks, so it notifies on every removal,
	 * replacement and creation.
	 */
	void readSlot(int index, ByteBuffer3 buf) {
		int id = buf.readSmartOffset( (byte) 0);
		if (-1 == id) {
			if (entries[index] != null) {
				notifyEntry(entries[index].slotCount * 1272508299, index, -1L);
				entries[index] = null;
			}

		} else {
			long key = buf.readLong(-1756604694);
			int changed = 0;
			// A new entry is built when the slot is empty or its id or key differs; otherwise the
			// existing entry's values are refreshed in place.
			if (entries[index] == null || entries[index].slotCount * 1272508299 != id || 8496515309956260731L * entries[index].timestamp != key) {
				if (entries[index] != null) {
					notifyEntry(1272508299 * entries[index].slotCount, index, -1L);
					entries[index] = null;
				}

				entries[index] = new CacheEntry(index, id, key);
				changed = 1;
			}

			Script2 def = Script2.loadById(id);

			int j;
			for (j = 0; j < def.primaryKeys.length; ++j) {
				switch(ArgType.forId(def.primaryKeys[j], 1550230147).width * 123309273) {
					case 1:
						entries[index].names[j] = buf.readLong(-2077802039);
						break;
					case 2:
						entries[index].names[j] = ByteBuffer3.readString3(buf, (byte) 6);
						break;
					case 3:
						entries[index].names[j] = buf.readSmartZigZag( -1042109225);
				}
			}

			for (j = 0; j < def.secondaryKeys.length; ++j) {
				switch(ArgType.forId(def.secondaryKeys[j], 1353462231).width * 123309273) {
					case 1:
						entries[index].types[j] = buf.readLong(-1407047797);
						break;
					case 2:
						entries[index].types[j] = ByteBuffer3.readString3(buf, (byte) 6);
						break;
					case 3:
						entries[index].types[j] = buf.readSmartZigZag( -1042109225);
				}
			}

			if (changed != 0) {
				notifyEntry(id, index, key);
			}

		}
	}

	/**
	 * Hands the actor's slotData to ConfigSlot.resetPartialInto; actor must not be null.
	 */
	public static void flushBuffer(Actor4 actor) {
		if(actor == null) {
			actor.getLocalLocation();
		}

		ConfigSlot.resetPartialInto(actor.slotData, 2028526256);
	}

	/**
	 * Full-record reader like readEntries but without a guard; level 112 lets readEntry notify.
	 */
	public void readArray(ByteBuffer3 buf, int limit) {
		while (769523041 * buf.position < limit) {
			int slot = buf.readUByte( (byte ) -92);
			if (slot >= entries.length) {
				entries = (CacheEntry[]) Arrays.copyOf(entries, slot + 1);
			}

			readEntry(this, slot, buf, (byte) 112);
		}

	}

	/**
	 * Value-patch reader like readValues, except that any guard other than 213471220 throws as
	 * soon as a record is due.
	 */
	public void readFields(ByteBuffer3 buf, int limit, int guard) {
		try {
			while(buf.position * 769523041 < limit) {
				if(guard != 213471220) {
					throw new IllegalStateException();
				}
				
				int slot = buf.readUByte((byte) -97);
				int packed = buf.readInt(-442880162);
				Object value = null;
				switch(TypeTable.lookup(packed, (byte) -3).width * 123309273) {
					case 1:
						value = buf.readLong(-1954875745);
						break;
					case 2:
						value = ByteBuffer3.readString3(buf, (byte) 6);
						break;
					case 3:
						value = buf.readInt(-2044333767);
				}

				// A record for a slot past the end, an empty slot or a mismatched id is consumed
				// and skipped through continue, so the stream stays aligned.
				if (slot < entries.length) {
					if(guard != 213471220) {
						return;
					}
					
					if (null == entries[slot]) {
						if(guard != 213471220) {
							throw new IllegalStateException();
						}
						
						continue;
					}

					if (entries[slot].slotCount * 1272508299 != SceneBuilder.extractAngle(packed, 1723458889)) {
						continue;
					}

					int argIndex = DrainTask.toUnsignedShort(packed, -871038125);
					switch(CacheFiles.getScope(packed, 1820873740).kind * -10880985) {
						case 0:
							entries[slot].types[argIndex] = value;
							break;
						case 1:
							entries[slot].names[argIndex] = value;
					}
				}
			}

		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "wy.ae(" + ')');
		}
	}

	/**
	 * Casts value to SortableEntry and delegates to first.compareOrder, so a value of any other
	 * type throws ClassCastException.
	 */
	public static int compareKeys(SortableEntry first, Object value) {
		if(first == null) {
			first.compareTo(value);
		}

		return first.compareOrder((SortableEntry) value, (byte) 0);
	}
	
	/**
	 * Static form of readArray that works on target and passes level 16.
	 */
	public static void readEntryArray(PixelBuffers target, ByteBuffer3 buf, int limit) {
		if(target == null) {
			target.readFieldValues(buf,limit);
		} else {
			while (769523041 * buf.position < limit) {
				int slot = buf.readUByte((byte) -101);
				if (slot >= target.entries.length) {
					target.entries = (CacheEntry[]) Arrays.copyOf(target.entries, slot + 1);
				}

				readEntry(target, slot, buf, (byte) 16);
			}

		}
	}

	/**
	 * Like readValues, but the encoding switch reads the TypeTable entry's code field instead of
	 * width, so the case numbers refer to that field.
	 */
	public void readFieldValues(ByteBuffer3 buf, int limit) {
		while(buf.position * 769523041 < limit) {
			int slot = buf.readUByte((byte) -114);
			int packed = buf.readInt(-1849278226);
			Object value = null;
			switch(TypeTable.lookup(packed, (byte) -13).code * -1062847134) {
				case 1:
					value = buf.readLong(-1899204680);
					break;
				case 2:
					value = ByteBuffer3.readString3(buf, (byte) 6);
					break;
				case 3:
					value = buf.readInt(-1035856752);
			}

			if (slot < entries.length && (null != entries[slot] && entries[slot].slotCount * 1272508299 == SceneBuilder.extractAngle(packed, 1292709493))) {
				int argIndex = DrainTask.toUnsignedShort(packed, 2098480207);
				switch(CacheFiles.getScope(packed, -438882142).kind * -10880985) {
					case 0:
						entries[slot].types[argIndex] = value;
						break;
					case 1:
						entries[slot].names[argIndex] = value;
				}
			}
		}

	}

	/**
	 * Same logic as readSlot: decodes a slot record and notifies on changes without level checks.
	 */
	void decodeEntry(int index, ByteBuffer3 buf) {
		int id = buf.readSmartOffset((byte) 0);
		if (-1 == id) {
			if (entries[index] != null) {
				notifyEntry(entries[index].slotCount * 1272508299, index, -1L);
				entries[index] = null;
			}

		} else {
			long key = buf.readLong(-1124460617);
			int changed = 0;
			if (entries[index] == null || entries[index].slotCount * 1272508299 != id || 8496515309956260731L * entries[index].timestamp != key) {
				if (entries[index] != null) {
					notifyEntry(1272508299 * entries[index].slotCount, index, -1L);
					entries[index] = null;
				}

				entries[index] = new CacheEntry(index, id, key);
				changed = 1;
			}

			Script2 def = Script2.loadById(id);

			int j;
			for (j = 0; j < def.primaryKeys.length; ++j) {
				switch(ArgType.forId(def.primaryKeys[j], 707411536).width * 123309273) {
					case 1:
						entries[index].names[j] = buf.readLong(-1896111574);
						break;
					case 2:
						entries[index].names[j] = ByteBuffer3.readString3(buf, (byte) 6);
						break;
					case 3:
						entries[index].names[j] = buf.readSmartZigZag( -1042109225);
				}
			}

			for (j = 0; j < def.secondaryKeys.length; ++j) {
				switch(ArgType.forId(def.secondaryKeys[j], 1044616324).width * 123309273) {
					case 1:
						entries[index].types[j] = buf.readLong(-1208730627);
						break;
					case 2:
						entries[index].types[j] = ByteBuffer3.readString3(buf, (byte) 6);
						break;
					case 3:
						entries[index].types[j] = buf.readSmartZigZag( -1042109225);
				}
			}

			if (changed != 0) {
				notifyEntry(id, index, key);
			}

		}
	}
	
	/**
	 * Same logic as readSlot and decodeEntry, repeated here.
	 */
	void decodeSlot(int index, ByteBuffer3 buf) {
		int id = buf.readSmartOffset((byte) 0);
		if (-1 == id) {
			if (entries[index] != null) {
				notifyEntry(entries[index].slotCount * 1272508299, index, -1L);
				entries[index] = null;
			}

		} else {
			long key = buf.readLong(-1285982000);
			int changed = 0;
			if (entries[index] == null || entries[index].slotCount * 1272508299 != id || 8496515309956260731L * entries[index].timestamp != key) {
				if (entries[index] != null) {
					notifyEntry(1272508299 * entries[index].slotCount, index, -1L);
					entries[index] = null;
				}

				entries[index] = new CacheEntry(index, id, key);
				changed = 1;
			}

			Script2 def = Script2.loadById(id);

			int j;
			for (j = 0; j < def.primaryKeys.length; ++j) {
				switch(ArgType.forId(def.primaryKeys[j], 1485960427).width * 123309273) {
					case 1:
						entries[index].names[j] = buf.readLong(-1222352926);
						break;
					case 2:
						entries[index].names[j] = ByteBuffer3.readString3(buf, (byte) 6);
						break;
					case 3:
						entries[index].names[j] = buf.readSmartZigZag( -1042109225);
				}
			}

			for (j = 0; j < def.secondaryKeys.length; ++j) {
				switch(ArgType.forId(def.secondaryKeys[j], 1729125140).width * 123309273) {
					case 1:
						entries[index].types[j] = buf.readLong(-1880255519);
						break;
					case 2:
						entries[index].types[j] = ByteBuffer3.readString3(buf, (byte) 6);
						break;
					case 3:
						entries[index].types[j] = buf.readSmartZigZag( -1042109225);
				}
			}

			if (changed != 0) {
				notifyEntry(id, index, key);
			}

		}
	}

	/**
	 * On a non-null target it grows and decodes records like readArray, with level 120; entries in
	 * slots the stream does not name are kept.
	 */
	public static void resetAndRead(PixelBuffers target, ByteBuffer3 buf, int limit) {
		if(target == null) {
			target.clear();
		} else {
			while (769523041 * buf.position < limit) {
				int slot = buf.readUByte((byte) -43);
				if (slot >= target.entries.length) {
					target.entries = (CacheEntry[]) Arrays.copyOf(target.entries, slot + 1);
				}

				readEntry(target, slot, buf, (byte) 120);
			}

		}
	}

	/**
	 * Bounds-checked read that returns null for any index outside the array.
	 */
	public CacheEntry getEntryAt(int index) {
		return index >= 0 && index < entries.length?entries[index]:null;
	}

	public void clearAll() {
		entries = new CacheEntry[0];
	}

	/**
	 * Same first-match scan by key as findByKey.
	 */
	public CacheEntry lookupByKey(long key) {
		CacheEntry[] items = this.entries;

		for (int index = 0; index < items.length; ++index) {
			CacheEntry entry = items[index];
			if (null != entry && entry.timestamp * 8496515309956260731L == key) {
				return entry;
			}
		}

		return null;
	}

	/**
	 * Orders two world rows by the column that mode selects, returning a negative, zero or
	 * positive int. Mode 1 compares player counts, 2 the west field, 3 the activity text, 4 to 7
	 * boolean column tests, and any other mode the numericId. reverse only changes where sentinel
	 * values sort, not the sign of ordinary comparisons; a guard at or below -856482642 throws.
	 */
	static int compareRecords(WorldEntry first, WorldEntry second, int mode, boolean reverse, int guard) {
		try {
			if (mode == 1) {
				if(guard <= -856482642) {
					throw new IllegalStateException();
				}
				
				int a = first.playerCount * 1049277355;
				int b = second.playerCount * 1049277355;
				if (!reverse) {
					if(guard <= -856482642) {
						throw new IllegalStateException();
					}
					
					// When not reversed, a count of -1 becomes 2001, so those rows sort after any
					// smaller count; when reversed, -1 stays and sorts first. For example, counts
					// -1 and 50 give 2001 - 50 = 1951, which is positive.
					if (a == -1) {
						a = 2001;
					}

					if (-1 == b) {
						if(guard <= -856482642) {
							throw new IllegalStateException();
						}
						
						b = 2001;
					}
				}

				return a - b;
			} else if (mode == 2) {
				if(guard <= -856482642) {
					throw new IllegalStateException();
				}
				
				return first.west * 1063362725 - second.west * 1063362725;
			} else if (3 == mode) {
				// A '-' activity sorts after real text unless reversed, when it sorts before; two
				// '-' values compare equal, and any other pair uses String.compareTo.
				if (first.activity.equals("-")) {
					if(guard <= -856482642) {
						throw new IllegalStateException();
					}
					
					if (second.activity.equals("-")) {
						if(guard <= -856482642) {
							throw new IllegalStateException();
						}
						
						return 0;
					} else {
						int a;
						if (reverse) {
							if(guard <= -856482642) {
								throw new IllegalStateException();
							}
							
							a = -1;
						} else {
							a = 1;
						}

						return a;
					}
				} else if (second.activity.equals("-")) {
					int a;
					if (reverse) {
						if(guard <= -856482642) {
							throw new IllegalStateException();
						}
						
						a = 1;
					} else {
						a = -1;
					}

					return a;
				} else {
					return first.activity.compareTo(second.activity);
				}
			} else if (mode == 4) {
				if(guard <= -856482642) {
					throw new IllegalStateException();
				}
				
				int a;
				// A row that passes the column test sorts after one that fails it: true against
				// false gives 1, false against true gives -1, and equal results give 0. Modes 5 to
				// 7 follow the same pattern.
				if (first.isFourthColumnType(81408530)) {
					if(guard <= -856482642) {
						throw new IllegalStateException();
					}
					
					if (second.isFourthColumnType(-1595006986)) {
						if(guard <= -856482642) {
							throw new IllegalStateException();
						}
						
						a = 0;
					} else {
						a = 1;
					}
				} else if (second.isFourthColumnType( -2078248002)) {
					if(guard <= -856482642) {
						throw new IllegalStateException();
					}
					
					a = -1;
				} else {
					a = 0;
				}

				return a;
			} else if (5 == mode) {
				if(guard <= -856482642) {
					throw new IllegalStateException();
				}
				
				int a;
				if (first.isFifthColumnType((byte) 0)) {
					if(guard <= -856482642) {
						throw new IllegalStateException();
					}
					
					if (second.isFifthColumnType((byte) 0)) {
						if(guard <= -856482642) {
							throw new IllegalStateException();
						}
						
						a = 0;
					} else {
						a = 1;
					}
				} else if (second.isFifthColumnType((byte) 0)) {
					if(guard <= -856482642) {
						throw new IllegalStateException();
					}
					
					a = -1;
				} else {
					a = 0;
				}

				return a;
			} else if (mode == 6) {
				if(guard <= -856482642) {
					throw new IllegalStateException();
				}
				
				int a;
				if (first.isSixthColumnType((byte) -64)) {
					if (second.isSixthColumnType( (byte) -30)) {
						if(guard <= -856482642) {
							throw new IllegalStateException();
						}
						
						a = 0;
					} else {
						a = 1;
					}
				} else {
					a = second.isSixthColumnType((byte) -58) ? -1 : 0;
				}

				return a;
			} else if (mode == 7) {
				if(guard <= -856482642) {
					throw new IllegalStateException();
				}
				
				int a;
				if (first.isSeventhColumnType((byte) 24)) {
					if(guard <= -856482642) {
						throw new IllegalStateException();
					}
					
					if (second.isSeventhColumnType((byte) 88)) {
						if(guard <= -856482642) {
							throw new IllegalStateException();
						}
						
						a = 0;
					} else {
						a = 1;
					}
				} else {
					a = second.isSeventhColumnType((byte) 28) ? -1 : 0;
				}

				return a;
			} else {
				// The fallback orders by numericId ascending, by subtraction.
				return -1624029269 * first.numericId - -1624029269 * second.numericId;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "wy.ax(" + ')');
		}
	}

	/**
	 * Instance form of clearEntriesStatic: it empties the array without notifications.
	 */
	public void clearEntries(byte level) {
		try {
			entries = new CacheEntry[0];
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "wy.ag(" + ')');
		}

	}

	/**
	 * Static form of readValues that writes into target.entries and applies the same slot,
	 * occupancy and id checks.
	 */
	public static void readRecords(PixelBuffers target, ByteBuffer3 buf, int limit) {
		if(target == null) {
			target.readEntries(buf, limit, limit);
		}

		while(buf.position * 769523041 < limit) {
			int slot = buf.readUByte( (byte ) -112);
			int packed = buf.readInt(-402326668);
			Object value = null;
			switch(TypeTable.lookup(packed, (byte) -6).width * 123309273) {
				case 1:
					value = buf.readLong(-1586648831);
					break;
				case 2:
					value = ByteBuffer3.readString3(buf, (byte) 6);
					break;
				case 3:
					value = buf.readInt(-701232256);
			}

			if (slot < target.entries.length && null != target.entries[slot] && target.entries[slot].slotCount * 1272508299 == SceneBuilder.extractAngle(packed, 1554397274)) {
				int argIndex = DrainTask.toUnsignedShort(packed, -818657991);
				switch(CacheFiles.getScope(packed, -1080844855).kind * -10880985) {
					case 0:
						target.entries[slot].types[argIndex] = value;
						break;
					case 1:
						target.entries[slot].names[argIndex] = value;
				}
			}
		}

	}

	/**
	 * First-match scan by key that wraps runtime failures with its own label.
	 */
	public CacheEntry searchByKey(long key) {
		try {
			CacheEntry[] items = this.entries;

			for (int index = 0; index < items.length; ++index) {
				CacheEntry entry = items[index];
				if (null != entry && entry.timestamp * 8496515309956260731L == key) {
					return entry;
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "wy.ax(" + ')');
		}
	}

	/**
	 * Variant of readEntry that reads the id with readSignedShortLeOffset, and for width-3 values
	 * uses readEncodedValue for names and readSmartOrNegative for types. The removal, replacement,
	 * notification and level checks match readEntry.
	 */
	void readEntryAt(int index, ByteBuffer3 buf, byte level) {
		try {
			int shortId = buf.readSignedShortLeOffset( (byte) 0);
			if (-1 == shortId) {
				if (level <= 3) throw new IllegalStateException();
				
				if (entries[index] != null) {
					notifyEntry(entries[index].slotCount * 1272508299, index, -1L);
					entries[index] = null;
				}

				return;
			}

			long key = buf.readLong(-1122798404);
			int changed = 0;
			unchanged: {
				if (entries[index] != null) {
					if (level <= 3) {
						throw new IllegalStateException();
					}

					if (entries[index].slotCount * 1272508299 == shortId) {
						if (level <= 3) {
							throw new IllegalStateException();
						}

						// A matching id and key keep the existing entry, so the values read below
						// overwrite it in place without notifying.
						if (8496515309956260731L * entries[index].timestamp == key) break unchanged;
						
						if (level <= 3) {
							throw new IllegalStateException();
						}
					}
				}

				if (entries[index] != null) {
					notifyEntry(1272508299 * entries[index].slotCount, index, -1L);
					entries[index] = null;
				}

				entries[index] = new CacheEntry(index, shortId, key);
				changed = 1;
			}

			Script2 def = Script2.loadById(shortId);

			int j;
			for (j = 0; j < def.primaryKeys.length; ++j) {
				if (level <= 3) {
					throw new IllegalStateException();
				}

				switch(ArgType.forId(def.primaryKeys[j], 1163789514).width * 123309273) {
					case 1:
						entries[index].names[j] = buf.readLong(-1221470936);
						break;
					case 2:
						entries[index].names[j] = ByteBuffer3.readString3(buf, (byte) 6);
						break;
					case 3:
						entries[index].names[j] = buf.readEncodedValue( -1042109225);
				}
			}

			for (j = 0; j < def.secondaryKeys.length; ++j) {
				if (level <= 3) {
					throw new IllegalStateException();
				}

				switch(ArgType.forId(def.secondaryKeys[j], 1600750085).width * 123309273) {
					case 1:
						entries[index].types[j] = buf.readLong(-1594727416);
						break;
					case 2:
						entries[index].types[j] = ByteBuffer3.readString3(buf, (byte) 6);
						break;
					case 3:
						entries[index].types[j] = buf.readSmartOrNegative( -1042109225);
				}
			}

			if (changed != 0) {
				if(level <= 3) {
					return;
				}
				
				notifyEntry(shortId, index, key);
			}

		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "wy.aa(" + ')');
		}
	}
}
