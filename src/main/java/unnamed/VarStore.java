/*
 * Holds client variables keyed by integer id as Integer, Long or String values in one map, and
 * persists those whose definition sets persist to a preferences file. The constructor builds one
 * watched flag per definition and then loads the file. Setters put values into the map and mark
 * the store dirty for watched ids, and some also post RuneLite VarClient change events. saveIfDue
 * writes the watched entries once the store is dirty and the 60000 ms check against lastSaveTime
 * passes. The file starts with a version byte: version 2 stores a typed value per entry, while
 * older versions hold only int values. Static helpers here also sort and de-duplicate pick arrays,
 * step queued actors each cycle and keep a clock that does not run backwards.
 */
package unnamed;

import java.io.EOFException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.runelite.api.events.VarClientIntChanged;
import net.runelite.api.events.VarClientStrChanged;

public class VarStore {
	/** The defaults decoded from the defaults archive: the sprite and model ids that the client starts with. */
	static ConfigData defaults;

	/**
	 * Posts a VarClientStrChanged that carries only the id, not the value argument, so a listener
	 * has to read the current value back from the store. This is why setStringValue puts into the
	 * map before it calls this.
	 */
	public void postStrChanged(int id, String value) {
		ClientHost.clientInstance.getCallbacks().post(new VarClientStrChanged(id));
	}

	/**
	 * Same as postStrChanged for ints: the event holds only the id, so the map must already hold
	 * the new value when this runs.
	 */
	public void postIntChanged(int id, int value) {
		ClientHost.clientInstance.getCallbacks().post(new VarClientIntChanged(id));
	}

	static int instanceCount;
	/**
	 * One flag per definition id, copied from each definition's persist field by the constructor.
	 * Only flagged ids mark the store dirty on write, get written by save and are accepted by the
	 * loaders; the array length also bounds the ids that the flag-checking setters accept.
	 */
	boolean[] watched;
	static final int STORE_VERSION = 2;
	static final String FILE_NAME = "2";
	/**
	 * Set by setters when a watched id changes. Cleared by save, and by a load that gets past the
	 * version checks or fails while reading, so freshly loaded values are not written straight
	 * back.
	 */
	boolean dirty = false;
	/**
	 * Written by save from currentTimeStamp through a constant multiplier and read through another
	 * in the save-due checks; use it only through those expressions.
	 */
	long lastSaveTime;
	static ConfigData saveQueue;
	/**
	 * Keys are Integer ids; values are Integer, Long or String as put by the setters or decoded by
	 * the load codecs, and save sizes each entry by those three types.
	 */
	Map values;
	static final int VERSION_MARK = 23;
	public static final int FLAG_SAVE = 4;

	/**
	 * Removes stored values for every id below watched.length whose flag is false. Ids at or past
	 * that length stay, and only the string setters can store them, since those never index
	 * watched.
	 */
	void pruneUnwatched() {
		for (int id = 0; id < this.watched.length; ++id) {
			if (!this.watched[id]) {
				this.values.remove(id);
			}
		}

	}

	/**
	 * The value is put before the watched lookup, so an id at or past watched.length is still
	 * stored before the ArrayIndexOutOfBoundsException is wrapped and rethrown.
	 */
	void setLongValue(int id, long value) {
		try {
			this.values.put(id, value);
			if (this.watched[id]) {
				this.dirty = true;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "dl.ae(" + ')');
		}
	}

	VarStore() {
		// count is the file count of archive group 19; ids 0 to count - 1 each get a flag from
		// their definition.
		int count = client.configArchive.getFileCount(19, 616599716);
		this.values = new HashMap();
		this.watched = new boolean[count];
		for (int id = 0; id < count; ++id) {
			CachedDefinition definition = WorldMapArea.getDefinition(id, (byte) 9);
			this.watched[id] = definition.persist;
		}

		// Must come after the flags are filled: the loader drops any id whose flag is false, so
		// loading earlier would keep nothing.
		this.loadValues(-1999186699);
	}

	/**
	 * Each path posts exactly one VarClientIntChanged. For a watched id, a negative check marks
	 * the store dirty before posting, while a check of 0 or above posts without marking it;
	 * unwatched ids never mark it. For example, setIntValue(5, 10, (byte) -1) on watched id 5
	 * stores 10, sets dirty and posts once.
	 */
	void setIntValue(int id, int value, byte check) {
		try {
			this.values.put(id, value);
			if (this.watched[id]) {
				if (check >= 0) {
					this.postIntChanged(id, value);
					return;
				}
				this.dirty = true;
			}

			this.postIntChanged(id, value);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "dl.ag(" + ')');
		}
	}

	/**
	 * Never reads watched or sets dirty, so a string change alone never triggers saveIfDue, though
	 * a later save still writes watched string entries.
	 */
	void setStringValue(int id, String value, int check) {
		try {
			this.values.put(id, value);
			this.postStrChanged(id, value);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "dl.as(" + ')');
		}
	}

	/**
	 * Saves only when the store is dirty and currentTimeStamp minus 60000 lies past the scaled
	 * lastSaveTime, which spaces out time-triggered saves however often setters run.
	 */
	public static void saveIfDueFor(VarStore store) {
		if (store.dirty && store.lastSaveTime * 1431817010084850941L < currentTimeStamp(341939546) - 60000L) {
			store.save((byte) 0);
		}
	}

	/**
	 * Same pruning as pruneUnwatched, with any RuntimeException wrapped under this method's label.
	 */
	public static void pruneUnwatchedStatic(VarStore store, int check) {
		if (store == null) {
			store.load(check);
		}

		try {
			for (int id = 0; id < store.watched.length; ++id) {
				if (check <= 1712452433) {
					throw new IllegalStateException();
				}

				if (!store.watched[id]) {
					if (check <= 1712452433) {
						throw new IllegalStateException();
					}

					store.values.remove(id);
				}
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "dl.ap(" + ')');
		}
	}

	/**
	 * Returns the stored String, or an empty string when the id is absent or holds an Integer or
	 * Long.
	 */
	String getStringValue(int id, byte check) {
		try {
			Object value = this.values.get(id);
			if (value instanceof String) {
				if (check >= 66) {
					throw new IllegalStateException();
				}

				return (String) value;
			}
			return "";
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "dl.ax(" + ')');
		}
	}

	/**
	 * Makes two passes over values. The first totals the buffer size; the second writes a version
	 * byte of 2 and a short count, then for each watched entry a short id, a one-byte type code
	 * from CacheWriter.forClass and the value through that class's codec.
	 */
	void save(byte check) {
		try {
			FixedSizeFileStore file = openFileFor(true, (byte) -121);
			written: {
				try {
					// Three header bytes: one for the version and two for the count.
					int size = 3;
					int count = 0;

					Iterator iterator = this.values.entrySet().iterator();
					while (iterator.hasNext()) {
						if (check != 0) {
							throw new IllegalStateException();
						}

						Map.Entry entry = (Map.Entry) iterator.next();
						int id = (Integer) entry.getKey();
						if (this.watched[id]) {
							if (check != 0) {
								throw new IllegalStateException();
							}

							Object value = entry.getValue();
							// Each entry costs 3 bytes for id and type, plus 4 for an Integer, 8
							// for a Long or the encoded length of a String. For two watched
							// Integers and one Long the total is 3 + 9 + 4 + 4 + 8 = 28.
							size += 3;
							if (value instanceof Integer) {
								if (check != 0) {
									throw new IllegalStateException();
								}

								size += 4;
							}

							if (value instanceof Long) {
								if (check != 0) {
									return;
								}

								size += 8;
							} else if (value instanceof String) {
								if (check != 0) {
									return;
								}

								size += GroundItem.stringLength((String) value, 595623397);
							}
							++count;
						}
					}

					ByteBuffer3 buffer = new ByteBuffer3(size);
					buffer.putByte(2, 1374946053);
					buffer.putShort(count, 48101694);

					for (Map.Entry entry : (Set<Map.Entry>) this.values.entrySet()) {
						int id = (Integer) entry.getKey();
						if (this.watched[id]) {
							if (check != 0) {
								return;
							}

							buffer.putShort(id, 14462687);
							Object value = entry.getValue();
							buffer.putByte(-1348644267 * CacheWriter.forClass(value.getClass(), (byte) 1).code, 797449589);
							CacheWriter.getCodec(value.getClass(), (byte) -20).writeObjectWithFlags(value, buffer, 1449675891);
						}
					}

					// Writes only up to the buffer's current position, not the whole backing
					// array.
					file.writeBytes(buffer.data, 0, 769523041 * buffer.position, (byte) 72);
				} catch (Exception e) {
					try {
						file.closeFile(-2104245617);
						break written;
					} catch (Exception closeError) {
						break written;
					}
				} catch (Throwable e) {
					try {
						file.closeFile(-768326651);
					} catch (Exception closeError) {
					}
					throw e;
				}

				try {
					file.closeFile(-468524969);
				} catch (Exception e) {
				}
			}

			// Clearing dirty and stamping the time here is what holds off the save-due checks
			// until the next change and the next 60000 ms window.
			this.dirty = false;
			this.lastSaveTime = -7502532268832698283L * currentTimeStamp(175027294);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "dl.aq(" + ')');
		}
	}

	/**
	 * Reads the whole preferences file into memory, then decodes it by its leading version byte.
	 * The labelled blocks choose the ending: a file that is too short or has an out-of-range
	 * version is closed and dirty is left unchanged, while a completed decode or any Exception
	 * during it reaches the line that clears dirty.
	 */
	void load(int check) {
		try {
			FixedSizeFileStore file = this.openFileFor(false, (byte) 92);
			tooShort: {
				badVersion: {
					done: {
						try {
							byte[] bytes = new byte[(int) file.lengthOf((byte) 39)];

							int read;
							// Loops because one read may return fewer bytes than asked. A -1
							// before the array is full becomes EOFException, which the Exception
							// handler turns into a finish with nothing loaded.
							for (int offset = 0; offset < bytes.length; offset += read) {
								if (check == 818837815) {
									throw new IllegalStateException();
								}

								read = FixedSizeFileStore.readStatic(file, bytes, offset, bytes.length - offset, (byte) 30);
								if (read == -1) {
									throw new EOFException();
								}
							}

							ByteBuffer3 buffer = new ByteBuffer3(bytes);
							// An empty file has no version byte, so it counts as too short and is
							// left alone.
							if (buffer.data.length - (buffer.position * 769523041) < 1) {
								if (check == 818837815) {
									throw new IllegalStateException();
								}

								break tooShort;
							}

							int version = buffer.readByteNeg((byte) -59);
							if (version < 0) {
								break badVersion;
							}

							if (check == 818837815) {
								return;
							}

							// Versions above 2 are rejected, so such a file neither loads values
							// nor clears dirty.
							if (version > 2) {
								if (check == 818837815) {
									throw new IllegalStateException();
								}

								break badVersion;
							}

							// In version 2, each entry's type byte selects a CacheWriter by slot,
							// and that writer decodes the value, so Integer, Long and String
							// values all come back.
							if (version >= 2) {
								if (check == 818837815) {
									throw new IllegalStateException();
								}

								int count = buffer.readUnsignedSmart(-651957749);

								for (int index = 0; index < count; ++index) {
									if (check == 818837815) {
										return;
									}

									int id = buffer.readSmartOrNegative(-490035670);
									int type = buffer.readByteSub((byte) -1);
									Object value = ((CacheWriter) SceneBuilder.findBySlot(CacheWriter.values((byte) 75), type, -951561273)).readValue(buffer, -642118858);
									// Entries whose id is out of range or unflagged are still
									// decoded, which keeps the buffer aligned for the next entry,
									// but they are dropped.
									if (id >= 0 && id < this.watched.length && this.watched[id]) {
										if (check == 818837815) {
											throw new IllegalStateException();
										}

										this.values.put(id, value);
									}
								}
							} else {
								// Older versions hold only int values: a count of id and int
								// pairs, then a count of id and string pairs that are read and
								// discarded.
								int count = buffer.readShortAdd(383544369);

								for (int index = 0; index < count; ++index) {
									if (check == 818837815) {
										throw new IllegalStateException();
									}

									int id = buffer.readIntLe(1875280896);
									int value = buffer.readIntMixed(-1565315941);
									if (id >= 0) {
										if (check == 818837815) {
											throw new IllegalStateException();
										}

										if (id < this.watched.length) {
											if (check == 818837815) {
												throw new IllegalStateException();
											}

											if (this.watched[id]) {
												if (check == 818837815) {
													throw new IllegalStateException();
												}

												this.values.put(id, value);
											}
										}
									}
								}

								int skipCount = buffer.readShortLeAdd(824242434);

								for (int index = 0; index < skipCount; ++index) {
									buffer.readIntLe(740032274);
									ByteBuffer3.readString3(buffer, (byte) 6);
								}
							}
						} catch (Exception e) {
							try {
								file.closeFile(-1804763605);
								break done;
							} catch (Exception closeError) {
								break done;
							}
						} catch (Throwable e) {
							try {
								file.closeFile(-1311300291);
							} catch (Exception closeError) {
							}
							throw e;
						}

						try {
							file.closeFile(-875766725);
						} catch (Exception e) {
						}
					}

					// Reached after a full decode or a swallowed Exception; the map now reflects
					// the file as far as it could be read, so nothing is pending.
					this.dirty = false;
					return;
				}

				try {
					file.closeFile(-846050997);
				} catch (Exception e) {
				}
				return;
			}

			try {
				file.closeFile(-1353246152);
			} catch (Exception e) {
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "dl.ao(" + ')');
		}
	}

	/**
	 * Opens the preferences file named FILE_NAME in the cache loader's directory, for writing when
	 * write is true; openFileFor, openSaveFileAlt and openSaveFileB make the same call.
	 */
	FixedSizeFileStore openSaveFile(boolean write) {
		return ResourceLoader.openPreferences(FILE_NAME, IntPair2.cacheLoader.directory, write, (byte) -1);
	}

	/**
	 * Bubble sorts the pick arrays by pickIds, largest first, swapping pickKeys alongside so each
	 * key stays with its id. Passes repeat until one makes no swap; ids [1, 3] with keys [a, b]
	 * become [3, 1] and [b, a].
	 */
	public static void sortEntries(int check) {
		try {
			boolean sorted;
			do {
				sorted = true;

				for (int index = 0; index < CameraBasis.pickCount * 962180583; ++index) {
					if (check <= -757852474) {
						throw new IllegalStateException();
					}

					// Each comparison reads index + 1, so both arrays need a slot one past the
					// loop bound.
					if (CameraBasis.pickIds[index] < CameraBasis.pickIds[index + 1]) {
						long id = CameraBasis.pickKeys[index];
						CameraBasis.pickKeys[index] = CameraBasis.pickKeys[index + 1];
						CameraBasis.pickKeys[index + 1] = id;
						int priority = CameraBasis.pickIds[index];
						CameraBasis.pickIds[index] = CameraBasis.pickIds[index + 1];
						CameraBasis.pickIds[index + 1] = priority;
						sorted = false;
					}
				}
			} while (!sorted);

			if (check <= -757852474) {
				throw new IllegalStateException();
			}

			// Then clears duplicate keys. When a later slot, up to and including the bound, holds
			// the same key, the earlier slot is set to -1L, so only the last copy survives; keys
			// [5, 7, 5] become [-1, 7, 5].
			for (int index = 0; index < 962180583 * CameraBasis.pickCount; ++index) {
				if (check <= -757852474) {
					return;
				}

				int other = index + 1;

				while (other <= CameraBasis.pickCount * 962180583) {
					if (CameraBasis.pickKeys[index] != CameraBasis.pickKeys[other]) {
						++other;
						continue;
					}

					if (check <= -757852474) {
						return;
					}

					CameraBasis.pickKeys[index] = -1L;
					break;
				}
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "dl.au(" + ')');
		}
	}

	boolean isDirty(int check) {
		try {
			return this.dirty;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "dl.ak(" + ')');
		}
	}

	/**
	 * Static form of getIntOrDefault that reads the map directly.
	 */
	public static int getIntValueStatic(VarStore store, int id, int check) {
		if (store == null) {
			store.getIntOrDefault(id, id);
		}

		try {
			Object value = store.values.get(id);
			if (value instanceof Integer) {
				if (check <= 857858174) {
					throw new IllegalStateException();
				} else {
					return (Integer) value;
				}
			} else {
				// -1 covers an absent id and any non-Integer value, including a Long.
				return -1;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "dl.af(" + ')');
		}
	}

	/**
	 * Decodes with unsigned readers. Version 2 has an unsigned short count, then per entry an
	 * unsigned short id, a type byte and a codec-decoded value; older versions have short ids with
	 * int values, then a skipped block of short and string pairs. Endings match load: a short file
	 * or an unknown version leaves dirty as it was.
	 */
	public static void loadStatic(VarStore store) {
		if (store == null) {
			store.saveIfDue();
		}

		FixedSizeFileStore file = store.openFileFor(false, (byte) -43);
		tooShort: {
			badVersion: {
				done: {
					try {
						byte[] bytes = new byte[(int) file.lengthOf((byte) -23)];

						int read;
						for (int offset = 0; offset < bytes.length; offset += read) {
							read = FixedSizeFileStore.readStatic(file, bytes, offset, bytes.length - offset, (byte) 27);
							if (read == -1) {
								throw new EOFException();
							}
						}

						ByteBuffer3 buffer = new ByteBuffer3(bytes);
						if (buffer.data.length - (buffer.position * 769523041) < 1) {
							break tooShort;
						}

						int version = buffer.readUByte((byte) -83);
						if (version < 0 || version > 2) {
							break badVersion;
						}

						if (version >= 2) {
							int count = buffer.readUShort(1763713754);

							for (int index = 0; index < count; ++index) {
								int id = buffer.readUShort(634690755);
								int type = buffer.readUByte((byte) -7);
								Object value = ((CacheWriter) SceneBuilder.findBySlot(CacheWriter.values((byte) 50), type, -951561273)).readValue(buffer, -642118858);
								if (id >= 0 && id < store.watched.length && store.watched[id]) {
									store.values.put(id, value);
								}
							}
						} else {
							int count = buffer.readUShort(2087039643);

							for (int index = 0; index < count; ++index) {
								int id = buffer.readUShort(88260873);
								int value = buffer.readInt(-551872959);
								if (id >= 0 && id < store.watched.length && store.watched[id]) {
									store.values.put(id, value);
								}
							}

							int skipCount = buffer.readUShort(-504227074);

							for (int index = 0; index < skipCount; ++index) {
								buffer.readUShort(-2023626190);
								ByteBuffer3.readString3(buffer, (byte) 6);
							}
						}
					} catch (Exception e) {
						try {
							file.closeFile(-2039504071);
							break done;
						} catch (Exception closeError) {
							break done;
						}
					} catch (Throwable e) {
						try {
							file.closeFile(-1679177539);
						} catch (Exception closeError) {
						}
						throw e;
					}

					try {
						file.closeFile(-513080158);
					} catch (Exception e) {
					}
				}

				store.dirty = false;
				return;
			}

			try {
				file.closeFile(-1140674731);
			} catch (Exception e) {
			}
			return;
		}

		try {
			file.closeFile(-1670448451);
		} catch (Exception e) {
		}
	}

	/**
	 * Only Integer values count; a Long stored under the id gives -1, as does an absent id.
	 */
	int getIntValue(int id) {
		Object value = this.values.get(id);
		return value instanceof Integer ? (Integer) value : -1;
	}

	/**
	 * Wraps any RuntimeException from opening under this method's label.
	 */
	FixedSizeFileStore openFileFor(boolean write, byte check) {
		try {
			return ResourceLoader.openPreferences(FILE_NAME, IntPair2.cacheLoader.directory, write, (byte) -1);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "dl.al(" + ')');
		}
	}

	/**
	 * Same store-then-flag rule as setLongValue. putLongAlt, putLongMarked, putLongChecked and
	 * putLongNoFlag do the same, and putLongNoFlag also sets dirty for watched ids.
	 */
	void putLongValue(int id, long value) {
		this.values.put(id, value);
		if (this.watched[id]) {
			this.dirty = true;
		}

	}

	void putLongAlt(int id, long value) {
		this.values.put(id, value);
		if (this.watched[id]) {
			this.dirty = true;
		}

	}

	/**
	 * Integer counterpart of the long setters: marks the store dirty for watched ids but, unlike
	 * setIntValue, posts no change event.
	 */
	public static void putIntStatic(VarStore store, int id, int value) {
		store.values.put(id, value);
		if (store.watched[id]) {
			store.dirty = true;
		}

	}

	void putLongMarked(int id, long value) {
		this.values.put(id, value);
		if (this.watched[id]) {
			this.dirty = true;
		}

	}

	void putLongChecked(int id, long value) {
		this.values.put(id, value);
		if (this.watched[id]) {
			this.dirty = true;
		}

	}

	void putLongNoFlag(int id, long value) {
		this.values.put(id, value);
		if (this.watched[id]) {
			this.dirty = true;
		}

	}

	/**
	 * Widens an Integer to long, returns a Long as is, and gives -1L for a String or an absent id.
	 */
	long getLongValue(int id) {
		Object value = this.values.get(id);
		if (value instanceof Integer) {
			return (long) (Integer) value;
		} else {
			return value instanceof Long ? (Long) value : -1L;
		}
	}

	/**
	 * Stores without reading watched or setting dirty, so any id is accepted and no event is
	 * posted.
	 */
	void putStringNoFlag(int id, String value) {
		this.values.put(id, value);
	}

	/**
	 * Walks the actor queue once per call. An actor whose remaining-steps value is below the
	 * current cycle is unlinked. Otherwise, once the cycle reaches the actor's sequence value, the
	 * actor is stepped by the tick delta and added to the current scene at its tile and position.
	 */
	static final void updateTimers(int check) {
		try {
			Actor2 actor;
			for (actor = (Actor2) CameraState.actorQueue.first(); null != actor; actor = (Actor2) CameraState.actorQueue.next()) {
				if (check == -1587406019) {
					throw new IllegalStateException();
				}

				if (-697530639 * client.cycle > actor.getRemainingSteps(998544783)) {
					if (check == -1587406019) {
						return;
					}

					actor.unlink();
				} else if (client.cycle * -697530639 >= Actor2.getSequenceStatic(actor, 262521420)) {
					Actor2.stepMovement(actor, client.tickDelta, -697530639 * client.cycle, 2074293677 * client.tickCounter, -1462842452);
					DayTime.currentEntry.scene.addEntity(actor.getTileXCopy((byte) -119), Actor2.getPosXInt(actor, 1831616747), actor.getPosZInt((byte) -3), actor.getPosYInt(1814567477), 60, actor, actor.getRatioInt(1535024058), -1L, false);
				}
			}

		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "dl.cw(" + ')');
		}
	}

	FixedSizeFileStore openSaveFileAlt(boolean write) {
		return ResourceLoader.openPreferences(FILE_NAME, IntPair2.cacheLoader.directory, write, (byte) -1);
	}

	// Wall-clock time that never runs backwards: any backward jump is added to the drift.
	public static final synchronized long currentTimeStamp(int check) {
		// Synchronized so that the comparison, the drift update and the lastTime store happen as
		// one step when several threads ask for the time.
		try {
			long now = System.currentTimeMillis();
			if (now < MonotonicClock.lastTime * -69090129546642935L) {
				MonotonicClock.drift += -1077624053965343415L * (MonotonicClock.lastTime * -69090129546642935L - now);
			}

			MonotonicClock.lastTime = -6380259523207580615L * now;
			return now + MonotonicClock.drift * 7713356712504478969L;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "dl.ag(" + ')');
		}
	}

	public static void putIntStaticAlt(VarStore store, int id, int value) {
		store.values.put(id, value);
		if (store.watched[id]) {
			store.dirty = true;
		}

	}

	/**
	 * Returns the live map itself, so changes made through it bypass watched and dirty.
	 */
	public Map getValues() {
		return this.values;
	}

	void putIntMarked(int id, int value) {
		this.values.put(id, value);
		if (this.watched[id]) {
			this.dirty = true;
		}

	}

	FixedSizeFileStore openSaveFileB(boolean write) {
		return ResourceLoader.openPreferences(FILE_NAME, IntPair2.cacheLoader.directory, write, (byte) -1);
	}

	void putStringValue(int id, String value) {
		this.values.put(id, value);
	}

	/**
	 * Same encoding as save without the check guard: version 2, the count, then id, type code and
	 * codec-written value for each watched entry. A swallowed write Exception still clears dirty
	 * and resets lastSaveTime.
	 */
	void saveUnchecked() {
		FixedSizeFileStore file = this.openFileFor(true, (byte) 56);
		written: {
			try {
				int size = 3;
				int count = 0;

				for (Map.Entry entry : (Set<Map.Entry>) this.values.entrySet()) {
					int id = (Integer) entry.getKey();
					if (this.watched[id]) {
						Object value = entry.getValue();
						size += 3;
						if (value instanceof Integer) {
							size += 4;
						}

						if (value instanceof Long) {
							size += 8;
						} else if (value instanceof String) {
							size += GroundItem.stringLength((String) value, 595623397);
						}
						++count;
					}
				}

				ByteBuffer3 buffer = new ByteBuffer3(size);
				buffer.putByte(2, 312872985);
				buffer.putShort(count, -223281912);

				for (Map.Entry entry : (Set<Map.Entry>) this.values.entrySet()) {
					int id = (Integer) entry.getKey();
					if (this.watched[id]) {
						buffer.putShort(id, -1089960366);
						Object value = entry.getValue();
						buffer.putByte(-1348644267 * CacheWriter.forClass(value.getClass(), (byte) 1).code, 881849361);
						CacheWriter.getCodec(value.getClass(), (byte) -28).writeObjectWithFlags(value, buffer, 1782358907);
					}
				}

				file.writeBytes(buffer.data, 0, 769523041 * buffer.position, (byte) 81);
			} catch (Exception e) {
				try {
					file.closeFile(-678274647);
					break written;
				} catch (Exception closeError) {
					break written;
				}
			} catch (Throwable e) {
				try {
					file.closeFile(-1764856211);
				} catch (Exception closeError) {
				}
				throw e;
			}

			try {
				file.closeFile(-326977663);
			} catch (Exception e) {
			}
		}

		this.dirty = false;
		this.lastSaveTime = -7502532268832698283L * currentTimeStamp(1881309943);
	}

	/**
	 * Instance form of saveIfDueFor, with the same dirty and 60000 ms conditions.
	 */
	void saveIfDue() {
		if (this.dirty && this.lastSaveTime * 1431817010084850941L < currentTimeStamp(924638696) - 60000L) {
			this.save((byte) 0);
		}

	}

	int getIntValueAt(int id) {
		Object value = this.values.get(id);
		return value instanceof Integer ? (Integer) value : -1;
	}

	/**
	 * Same pruning as pruneUnwatched.
	 */
	void pruneUnwatchedAgain() {
		for (int id = 0; id < this.watched.length; ++id) {
			if (!this.watched[id]) {
				this.values.remove(id);
			}
		}

	}

	/**
	 * Returns an Integer value, or -1 when the id is absent or holds a Long or String.
	 */
	int getIntOrDefault(int id, int check) {
		try {
			Object value = this.values.get(id);
			if (value instanceof Integer) {
				if (check <= 857858174) {
					throw new IllegalStateException();
				} else {
					return (Integer) value;
				}
			} else {
				return -1;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "dl.af(" + ')');
		}
	}

	/**
	 * The loader the constructor runs. Same structure as load, but it reads the version as an
	 * unsigned byte, counts and ids as unsigned shorts, and old-format values as plain ints.
	 */
	void loadValues(int check) {
		try {
			FixedSizeFileStore file = this.openFileFor(false, (byte) 92);
			tooShort: {
				badVersion: {
					done: {
						try {
							byte[] bytes = new byte[(int) file.lengthOf((byte) 39)];

							int read;
							for (int offset = 0; offset < bytes.length; offset += read) {
								if (check == 818837815) {
									throw new IllegalStateException();
								}

								read = FixedSizeFileStore.readStatic(file, bytes, offset, bytes.length - offset, (byte) 30);
								if (read == -1) {
									throw new EOFException();
								}
							}

							ByteBuffer3 buffer = new ByteBuffer3(bytes);
							if (buffer.data.length - (buffer.position * 769523041) < 1) {
								if (check == 818837815) {
									throw new IllegalStateException();
								}

								break tooShort;
							}

							int version = buffer.readUByte((byte) -59);
							if (version < 0) {
								break badVersion;
							}

							if (check == 818837815) {
								return;
							}

							if (version > 2) {
								if (check == 818837815) {
									throw new IllegalStateException();
								}

								break badVersion;
							}

							if (version >= 2) {
								if (check == 818837815) {
									throw new IllegalStateException();
								}

								int count = buffer.readUShort(-651957749);

								for (int index = 0; index < count; ++index) {
									if (check == 818837815) {
										return;
									}

									int id = buffer.readUShort(-490035670);
									int type = buffer.readUByte((byte) -1);
									Object value = ((CacheWriter) SceneBuilder.findBySlot(CacheWriter.values((byte) 75), type, -951561273)).readValue(buffer, -642118858);
									if (id >= 0 && id < this.watched.length && this.watched[id]) {
										if (check == 818837815) {
											throw new IllegalStateException();
										}

										this.values.put(id, value);
									}
								}
							} else {
								int count = buffer.readUShort(383544369);

								for (int index = 0; index < count; ++index) {
									if (check == 818837815) {
										throw new IllegalStateException();
									}

									int id = buffer.readUShort(1875280896);
									int value = buffer.readInt(-1565315941);
									if (id >= 0) {
										if (check == 818837815) {
											throw new IllegalStateException();
										}

										if (id < this.watched.length) {
											if (check == 818837815) {
												throw new IllegalStateException();
											}

											if (this.watched[id]) {
												if (check == 818837815) {
													throw new IllegalStateException();
												}

												this.values.put(id, value);
											}
										}
									}
								}

								int skipCount = buffer.readUShort(824242434);

								for (int index = 0; index < skipCount; ++index) {
									buffer.readUShort(740032274);
									ByteBuffer3.readString3(buffer, (byte) 6);
								}
							}
						} catch (Exception e) {
							try {
								file.closeFile(-1804763605);
								break done;
							} catch (Exception closeError) {
								break done;
							}
						} catch (Throwable e) {
							try {
								file.closeFile(-1311300291);
							} catch (Exception closeError) {
							}
							throw e;
						}

						try {
							file.closeFile(-875766725);
						} catch (Exception e) {
						}
					}

					this.dirty = false;
					return;
				}

				try {
					file.closeFile(-846050997);
				} catch (Exception e) {
				}
				return;
			}

			try {
				file.closeFile(-1353246152);
			} catch (Exception e) {
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "dl.ao(" + ')');
		}
	}

	/**
	 * Same control flow and endings as loadValues, but with different readers for the version,
	 * counts, ids and old-format values.
	 */
	void loadValuesAlt(int check) {
		try {
			FixedSizeFileStore file = this.openFileFor(false, (byte) 92);
			tooShort: {
				badVersion: {
					done: {
						try {
							byte[] bytes = new byte[(int) file.lengthOf((byte) 39)];

							int read;
							for (int offset = 0; offset < bytes.length; offset += read) {
								if (check == 818837815) {
									throw new IllegalStateException();
								}

								read = FixedSizeFileStore.readStatic(file, bytes, offset, bytes.length - offset, (byte) 30);
								if (read == -1) {
									throw new EOFException();
								}
							}

							ByteBuffer3 buffer = new ByteBuffer3(bytes);
							if (buffer.data.length - (buffer.position * 769523041) < 1) {
								if (check == 818837815) {
									throw new IllegalStateException();
								}

								break tooShort;
							}

							int version = buffer.readMediumLe((byte) -59);
							if (version < 0) {
								break badVersion;
							}

							if (check == 818837815) {
								return;
							}

							if (version > 2) {
								if (check == 818837815) {
									throw new IllegalStateException();
								}

								break badVersion;
							}

							if (version >= 2) {
								if (check == 818837815) {
									throw new IllegalStateException();
								}

								int count = buffer.readIntBe(-651957749);

								for (int index = 0; index < count; ++index) {
									if (check == 818837815) {
										return;
									}

									int id = buffer.readIntLe(-490035670);
									int type = buffer.readMediumLe((byte) -1);
									Object value = ((CacheWriter) SceneBuilder.findBySlot(CacheWriter.values((byte) 75), type, -951561273)).readValue(buffer, -642118858);
									if (id >= 0 && id < this.watched.length && this.watched[id]) {
										if (check == 818837815) {
											throw new IllegalStateException();
										}

										this.values.put(id, value);
									}
								}
							} else {
								int count = buffer.readShortOffset(383544369);

								for (int index = 0; index < count; ++index) {
									if (check == 818837815) {
										throw new IllegalStateException();
									}

									int id = buffer.readIntBe(1875280896);
									int value = buffer.readUnsignedSmart(-1565315941);
									if (id >= 0) {
										if (check == 818837815) {
											throw new IllegalStateException();
										}

										if (id < this.watched.length) {
											if (check == 818837815) {
												throw new IllegalStateException();
											}

											if (this.watched[id]) {
												if (check == 818837815) {
													throw new IllegalStateException();
												}

												this.values.put(id, value);
											}
										}
									}
								}

								int skipCount = buffer.readSmartOrNegative(824242434);

								for (int index = 0; index < skipCount; ++index) {
									buffer.readSmartUnsigned(740032274);
									ByteBuffer3.readString3(buffer, (byte) 6);
								}
							}
						} catch (Exception e) {
							try {
								file.closeFile(-1804763605);
								break done;
							} catch (Exception closeError) {
								break done;
							}
						} catch (Throwable e) {
							try {
								file.closeFile(-1311300291);
							} catch (Exception closeError) {
							}
							throw e;
						}

						try {
							file.closeFile(-875766725);
						} catch (Exception e) {
						}
					}

					this.dirty = false;
					return;
				}

				try {
					file.closeFile(-846050997);
				} catch (Exception e) {
				}
				return;
			}

			try {
				file.closeFile(-1353246152);
			} catch (Exception e) {
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "dl.ao(" + ')');
		}
	}

	/**
	 * Same dirty and 60000 ms due check as saveIfDue, with any RuntimeException wrapped under this
	 * method's label.
	 */
	public static void saveIfDueStatic(VarStore store, int check) {
		if (store == null) {
			store.loadValuesAlt(check);
		}

		try {
			if (store.dirty) {
				if (check <= 956836575) {
					throw new IllegalStateException();
				}

				if (store.lastSaveTime * 1431817010084850941L < currentTimeStamp(233838388) - 60000L) {
					store.save((byte) 0);
				}
			}

		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "dl.av(" + ')');
		}
	}

	/**
	 * Like getLongValue: an Integer is widened, a Long is returned as is, and anything else gives
	 * -1L.
	 */
	long getLongOrInt(int id, int check) {
		try {
			Object value = this.values.get(id);
			if (value instanceof Integer) {
				if (check >= 1492310525) {
					throw new IllegalStateException();
				} else {
					return (long) (Integer) value;
				}
			} else {
				return value instanceof Long ? (Long) value : -1L;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "dl.aa(" + ')');
		}
	}

	/**
	 * Static form of getLongOrInt that reads the map directly.
	 */
	public static long getLongOrIntStatic(VarStore store, int id, int check) {
		if (store == null) {
			return store.getLongOrInt(id, id);
		} else {
			try {
				Object value = store.values.get(id);
				if (value instanceof Integer) {
					if (check >= 1492310525) {
						throw new IllegalStateException();
					} else {
						return (long) (Integer) value;
					}
				} else {
					return value instanceof Long ? (Long) value : -1L;
				}
			} catch (RuntimeException e) {
				throw FriendsManager.wrapException(e, "dl.aa(" + ')');
			}
		}
	}

	/**
	 * Returns the same flag as isDirty, so a caller can see whether watched changes are waiting
	 * for a save.
	 */
	boolean hasDirty() {
		return this.dirty;
	}
}
