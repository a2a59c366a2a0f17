/*
 * Loads one archive in two stages: first the archive's own group data, then each of its entries.
 * Group data comes from masterSource or from the requester. Its CRC, format byte and version must
 * match the expected values before it is stored and initFromArchive posts a read for every entry
 * with a nonzero count. Each entry response is checked against entryCrcs and entryVersions through
 * a 4-byte or 2-byte trailer, and the result is recorded in loaded. Missing or mismatched data is
 * handed back to requester to fetch again. Writes go through the shared RequestLoader.queue, which
 * later reads search before falling back to the cache file.
 */
package unnamed;

import java.util.zip.CRC32;

public class GroupLoader extends Archive
{
	/**
	 * A response whose index is this reference is treated as group data. Any other index is
	 * treated as a single entry.
	 */
	CacheIndex masterSource;
	static final int MAX_PENDING = 200;
	static final int STATE_IDLE = 0;
	static final int STATE_LOADING = 1;
	static final int STATE_COMPLETE = 2;
	boolean preloaded = false;
	/**
	 * The constructor stores this scaled by a constant, and every read multiplies by -1390613075
	 * as getGroupId does. New code must read it through the same factor.
	 */
	int groupId;
	CacheIndex source;
	/**
	 * Set by requestEntry or setRequestVersion, then compared with the CRC of the whole group
	 * response. It is stored scaled, like groupId, and read back through 1944148617.
	 */
	int expectedCrc;
	/**
	 * Compared with the version read from the decompressed group header. Format 5 has no version
	 * field, so it is matched against 0.
	 */
	int expectedVersion;
	/**
	 * When true, a bad entry is asked for again even if the response was not going to be stored.
	 */
	boolean reportErrors;
	/**
	 * Volatile because the response handlers write it while the status queries read it. Both sides
	 * go through the same multiplier.
	 */
	volatile int state = 0;
	/**
	 * When set, the percent methods also return 100 while state reads as 2.
	 */
	boolean readOnly = false;
	/**
	 * Holds one flag per entry and is rebuilt by initFromArchive to match entries.length. It stays
	 * null until then, so per-entry lookups need initFromArchive to have run.
	 */
	volatile boolean[] loaded;
	/**
	 * Holds the last entry that initFromArchive posted a read for. When a non-store response for
	 * that entry arrives, it moves state on.
	 */
	int pendingIndex;
	/**
	 * Shared by every loader. processIncomingData and processGroupData hold its monitor across
	 * reset, update and getValue, so the three steps produce one checksum.
	 */
	static CRC32 crc = new CRC32();
	/**
	 * Receives enqueue, request and cancelPending calls for data that must be fetched again, and
	 * reports progress for pending requests.
	 */
	Scene2 requester;
	static final byte FLAG_CHECK = 4;
	static final int MAX_QUEUE = 200;

	public GroupLoader(CacheIndex source, CacheIndex masterSource, Scene2 requester, int groupId, boolean releaseGroups, boolean shallowFiles, boolean reportErrors, boolean readOnly, boolean preloaded)
	{
		super(releaseGroups, shallowFiles);
		this.reportErrors = false;
		this.pendingIndex = 577984659;
		this.source = source;
		this.masterSource = masterSource;
		this.groupId = groupId * 1124138533;
		this.reportErrors = reportErrors;
		this.readOnly = readOnly;
		this.preloaded = preloaded;
		this.requester = requester;
		// Hands the loader and its group id to the requester before the slot registration below.
		Scene2.dispatch(this.requester, this, this.groupId * -1390613075, 1009981542);
		this.registerSelf(source, masterSource, requester, groupId, releaseGroups, shallowFiles, reportErrors);
	}

	/**
	 * Only slots 0 to 22 are stored in client.groupLoaders. Any other slot is skipped without
	 * error, and the dispatch in the constructor still stands.
	 */
	public void registerSelf(CacheIndex source, CacheIndex masterSource, Scene2 requester, int slot, boolean releaseGroups, boolean shallowFiles, boolean reportErrors) {
		if (slot >= 0 && slot < 23) {
			client.groupLoaders[slot] = this;
		}
	}

	public int getGroupId() {
		return this.groupId * -1390613075;
	}

	/**
	 * True once the archive's index is held, so its groups are known and can be asked for.
	 */
	public boolean isAvailable(byte check) {
		return this.groupIds != null;
	}

	/**
	 * Gives the same answer as isReady and isFinished. state is set by initFromArchive when there
	 * is nothing to fetch, and by the entry handlers when the response for pendingIndex arrives.
	 */
	public boolean isAborted() {
		return this.state * -1285568143 == 1;
	}

	public boolean isReady() {
		return this.state * -1285568143 == 1;
	}

	public boolean isFinished() {
		return this.state * -1285568143 == 1;
	}

	/**
	 * Returns 100 once state reads 1, or when readOnly and state reads 2. If the entries array
	 * already exists, it returns 99 until then. Otherwise it returns the requester's progress for
	 * the group request, capped at 99 so that 100 only ever means done. For example, a reported
	 * 100 still returns 99.
	 */
	public int getLoadPercent() {
		if (1 != -1285568143 * this.state && (!this.readOnly || this.state * -1285568143 != 2)) {
			if (entries != null) {
				return 99;
			}
			int percent = this.requester.getCurrentPercent(1716374429 * IndexedEnum.MAX.id, -1390613075 * this.groupId, (byte) 9);
			if (percent >= 100) {
				percent = 99;
			}
			return percent;
		}
		return 100;
	}

	/**
	 * Computes the same result as getLoadPercent, differing only in the byte passed to
	 * getCurrentPercent.
	 */
	public int getLoadPercentRaw() {
		if (1 != -1285568143 * this.state && (!this.readOnly || this.state * -1285568143 != 2)) {
			if (entries != null) {
				return 99;
			}
			int percent = this.requester.getCurrentPercent(1716374429 * IndexedEnum.MAX.id, -1390613075 * this.groupId, (byte) 21);
			if (percent >= 100) {
				percent = 99;
			}
			return percent;
		}
		return 100;
	}

	public boolean isDownloading(byte check) {
		try {
			boolean downloading;
			if (this.state * -1285568143 == 1) {
				if (check <= 105) {
					throw new IllegalStateException();
				}
				downloading = true;
			} else {
				downloading = false;
			}
			return downloading;
		} catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "ui.ag(" + ')');
		}
	}

	/**
	 * Follows the same rules as getLoadPercent: 100 when finished, 99 once entries exist, and
	 * otherwise the requester's percent capped at 99.
	 */
	public int getLoadPercentChecked(byte check) {
		try {
			if (1 != -1285568143 * this.state) {
				if (check == 3) {
					throw new IllegalStateException();
				}
				if (!this.readOnly || this.state * -1285568143 != 2) {
					if (entries != null) {
						if (check == 3) {
							throw new IllegalStateException();
						}
						return 99;
					}
					int percent = this.requester.getCurrentPercent(1716374429 * IndexedEnum.MAX.id, -1390613075 * this.groupId, (byte) -2);
					if (percent >= 100) {
						if (check == 3) {
							throw new IllegalStateException();
						}
						percent = 99;
					}
					return percent;
				}
			}
			return 100;
		} catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "ui.af(" + ')');
		}
	}

	/**
	 * Computes the same result as getLoadPercent.
	 */
	public int getLoadPercentAlt() {
		if (1 != -1285568143 * this.state && (!this.readOnly || this.state * -1285568143 != 2)) {
			if (entries != null) {
				return 99;
			}
			int percent = this.requester.getCurrentPercent(1716374429 * IndexedEnum.MAX.id, -1390613075 * this.groupId, (byte) -92);
			if (percent >= 100) {
				percent = 99;
			}
			return percent;
		}
		return 100;
	}

	/**
	 * Has no bounds check. An entry outside loaded throws, and a null loaded before
	 * initFromArchive throws too.
	 */
	public boolean isEntryLoaded(int entry) {
		return this.loaded[entry];
	}

	public boolean isEntryEntryValid(int entry) {
		return this.loaded[entry];
	}

	public boolean isEntryValid(int entry) {
		return this.loaded[entry];
	}

	/**
	 * Asks Archive.getEntry for content instead of reading the loaded flag, so a verified but
	 * unstored entry can differ from isEntryLoaded.
	 */
	public boolean isEntryReady(int entry) {
		return this.getEntry(entry, -1471630300) != null;
	}

	/**
	 * processIncomingData calls this only after the CRC, format and version checks pass, and
	 * follows it with resetAll.
	 */
	public void storeGroupBytes(byte[] data) {
		this.storeData(data, -1618960711);
	}

	/**
	 * Each entry with a nonzero count adds 100 to total and its own percent to done. Example:
	 * counts 2, 0, 5 with percents 100 and 40 give total 200 and done 140, so the result is 70.
	 * Integer division rounds down. If no entry has a count, including after clearEntries, it
	 * returns 100 rather than dividing by zero.
	 */
	public int getAverageProgress(short check) {
		try {
			int total = 0;
			int done = 0;
			for (int entry = 0; entry < entries.length; ++entry) {
				if (check <= 1004) {
					throw new IllegalStateException();
				}

				if (entryCounts[entry] > 0) {
					if (check <= 1004) {
						throw new IllegalStateException();
					}

					total += 100;
					done += this.getEntryPercent(entry, -625427557);
				}
			}

			if (total == 0) {
				if (check <= 1004) {
					throw new IllegalStateException();
				}
				return 100;
			}
			return 100 * done / total;
		} catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "ui.ab(" + ')');
		}
	}

	/**
	 * Checks a response for either the group or one entry, depending on whether index is
	 * masterSource.
	 */
	public void verifyGroupData(CacheIndex index, int entry, byte[] data, boolean store) {
		if (this.masterSource == index) {
			if (this.state * -1285568143 == 1) {
				throw new RuntimeException();
			}

			// A null group response means the local read found nothing, so the whole group is
			// asked for again with the expected CRC.
			if (data == null) {
				this.requester.enqueue(this, 1716374429 * IndexedEnum.MAX.id, -1390613075 * this.groupId, 1944148617 * this.expectedCrc, (byte) 0, true, -1798574221);
				return;
			}

			crc.reset();
			crc.update(data, 0, data.length);

			// The CRC covers every byte of the compressed group data.
			if ((int) crc.getValue() != 1944148617 * this.expectedCrc) {
				this.requester.enqueue(this, 1716374429 * IndexedEnum.MAX.id, this.groupId * -1390613075, 1944148617 * this.expectedCrc, (byte) 0, true, -1622886524);
				return;
			}

			ByteBuffer3 buffer = new ByteBuffer3(MayaThreadFactory.decompress(data, -1880377294));
			// The first decompressed byte is the format. Only 5, 6 and 7 are accepted, and any
			// other value throws with the format, group and entry in the message.
			int format = buffer.readUByte((byte) -71);

			if (format < 5 || format > 7) {
				throw new RuntimeException(format + "," + -1390613075 * this.groupId + "," + entry);
			}

			int version = 0;
			if (format >= 6) {
				version = buffer.readInt(-578804463);
			}

			// A version mismatch is treated like a bad CRC: the group is fetched again and nothing
			// is stored.
			if (this.expectedVersion * -1036073911 != version) {
				this.requester.enqueue(this, IndexedEnum.MAX.id * 1716374429, -1390613075 * this.groupId, this.expectedCrc * 1944148617, (byte) 0, true, -1859019249);
				return;
			}

			// initFromArchive sizes loaded from entries and posts the entry reads, so it runs
			// after storeData.
			this.storeData(data, -1711251905);
			this.initFromArchive((short) -10279);
		} else {
			// pendingIndex moves state on even when the data below turns out to be bad.
			if (!store && 1670937189 * this.pendingIndex == entry) {
				this.state = 1294063505;
			}

			// Data of 4 bytes or fewer cannot hold a trailer. The entry is marked not loaded and
			// is asked for again only when reportErrors or store is set.
			if (data == null || data.length <= 4) {
				this.loaded[entry] = false;

				if (this.reportErrors || store) {
					this.requester.enqueue(this, -1390613075 * this.groupId, entry, this.entryCrcs[entry], (byte) 4, store, -1848163503);
				}
				return;
			}

			// The entry ends with a 4-byte trailer; a 2-byte trailer is tried when that does not match
			crc.reset();
			// The checksum covers everything except the 4-byte big-endian trailer. Example:
			// trailer bytes 00 00 01 2C give 300.
			crc.update(data, 0, data.length - 4);
			int checksum = (int) crc.getValue();
			int trailer = ((data[data.length - 2] & 0xff) << 8)
					+ (((data[data.length - 3] & 0xff) << 16) + ((data[data.length - 4] & 0xff) << 24))
					+ (data[data.length - 1] & 0xff);

			// This fallback is tried when the 4-byte form fails. The CRC then covers all but 2
			// bytes, and the trailer is 16 bits; example: ... 01 2C gives 300.
			if (checksum != this.entryCrcs[entry] || this.entryVersions[entry] != trailer) {
				crc.reset();
				crc.update(data, 0, data.length - 2);
				checksum = (int) crc.getValue();
				trailer = (data[data.length - 1] & 0xff) + ((data[data.length - 2] & 0xff) << 8);
			}

			// Whichever form is in use must match both entryCrcs and entryVersions for the entry
			// to count as loaded.
			if (this.entryCrcs[entry] != checksum || this.entryVersions[entry] != trailer) {
				this.loaded[entry] = false;

				if (this.reportErrors || store) {
					this.requester.enqueue(this, -1390613075 * this.groupId, entry, this.entryCrcs[entry], (byte) 4, store, -1613781057);
				}
				return;
			}

			this.loaded[entry] = true;

			// Without store only the flag changes, and the decoded content is not kept.
			if (store) {
				this.entries[entry] = DataUtil.decodeBytes(data, false, -515697922);
			}
		}
	}

	/**
	 * Performs the same checks and outcomes as verifyGroupData, with its own pass-through values
	 * for the helper calls.
	 */
	public void verifyGroupDataAlt(CacheIndex index, int entry, byte[] data, boolean store) {
		if (this.masterSource == index) {
			if (this.state * -1285568143 == 1) {
				throw new RuntimeException();
			}

			if (data == null) {
				this.requester.enqueue(this, 1716374429 * IndexedEnum.MAX.id, -1390613075 * this.groupId, 1944148617 * this.expectedCrc, (byte) 0, true, -1810072550);
				return;
			}

			crc.reset();
			crc.update(data, 0, data.length);

			if ((int) crc.getValue() != 1944148617 * this.expectedCrc) {
				this.requester.enqueue(this, 1716374429 * IndexedEnum.MAX.id, this.groupId * -1390613075, 1944148617 * this.expectedCrc, (byte) 0, true, -1367465255);
				return;
			}

			ByteBuffer3 buffer = new ByteBuffer3(MayaThreadFactory.decompress(data, -1157664193));
			int format = buffer.readUByte((byte) -67);

			if (format < 5 || format > 7) {
				throw new RuntimeException(format + "," + -1390613075 * this.groupId + "," + entry);
			}

			int version = 0;
			if (format >= 6) {
				version = buffer.readInt(-205590802);
			}

			if (this.expectedVersion * -1036073911 != version) {
				this.requester.enqueue(this, IndexedEnum.MAX.id * 1716374429, -1390613075 * this.groupId, this.expectedCrc * 1944148617, (byte) 0, true, -1518644343);
				return;
			}

			this.storeData(data, -1565508587);
			this.initFromArchive((short) 7546);
		} else {
			if (!store && 1670937189 * this.pendingIndex == entry) {
				this.state = 1294063505;
			}

			if (data == null || data.length <= 4) {
				this.loaded[entry] = false;

				if (this.reportErrors || store) {
					this.requester.enqueue(this, -1390613075 * this.groupId, entry, this.entryCrcs[entry], (byte) 4, store, -1402075535);
				}
				return;
			}

			crc.reset();
			crc.update(data, 0, data.length - 4);
			int checksum = (int) crc.getValue();
			int trailer = ((data[data.length - 2] & 0xff) << 8)
					+ (((data[data.length - 3] & 0xff) << 16) + ((data[data.length - 4] & 0xff) << 24))
					+ (data[data.length - 1] & 0xff);

			if (checksum != this.entryCrcs[entry] || this.entryVersions[entry] != trailer) {
				crc.reset();
				crc.update(data, 0, data.length - 2);
				checksum = (int) crc.getValue();
				trailer = (data[data.length - 1] & 0xff) + ((data[data.length - 2] & 0xff) << 8);
			}

			if (this.entryCrcs[entry] != checksum || this.entryVersions[entry] != trailer) {
				this.loaded[entry] = false;

				if (this.reportErrors || store) {
					this.requester.enqueue(this, -1390613075 * this.groupId, entry, this.entryCrcs[entry], (byte) 4, store, -2056579638);
				}
				return;
			}

			this.loaded[entry] = true;

			if (store) {
				this.entries[entry] = DataUtil.decodeBytes(data, false, 505084206);
			}
		}
	}

	/**
	 * Returns 100 when content is held or the entry is flagged loaded. Otherwise it returns the
	 * requester's percent for that group and entry, which is not capped at 99.
	 */
	public static int getEntryPercentStatic(GroupLoader loader, int entry) {
		if (null != loader.entries[entry]) {
			return 100;
		}
		if (loader.loaded[entry]) {
			return 100;
		}
		return loader.requester.getCurrentPercent(loader.groupId * -1390613075, entry, (byte) -56);
	}

	/**
	 * Delegates straight to ByteCopier.copy and returns its result.
	 */
	public static int copyBytes(byte[] source, int sourceOffset, byte[] target, int targetOffset, int length) {
		return ByteCopier.copy(source, sourceOffset, target, targetOffset, length);
	}

	/**
	 * Decompresses group data before its format byte is read by processIncomingData.
	 */
	public static byte[] decompressGroup(byte[] data) {
		return MayaThreadFactory.decompress(data, -2132696312);
	}

	/**
	 * Called by getAverageProgress for each entry with a nonzero count. It uses the same rules as
	 * getEntryPercentStatic, and runtime failures are wrapped with a tag.
	 */
	public int getEntryPercent(int entry, int check) {
		try {
			if (null != this.entries[entry]) {
				if (check == 818837815) {
					throw new IllegalStateException();
				}
				return 100;
			}
			if (this.loaded[entry]) {
				return 100;
			}
			return this.requester.getCurrentPercent(this.groupId * -1390613075, entry, (byte) 27);
		} catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "ui.ao(" + ')');
		}
	}

	/**
	 * Computes the same result as getEntryPercentStatic.
	 */
	public int getEntryPercentRaw(int entry) {
		return (this.entries[entry] != null ? 100 : (this.loaded[entry] ? 100 : this.requester.getCurrentPercent(this.groupId * -1390613075, entry, (byte) 48)));
	}

	/**
	 * Computes the same result as getEntryPercentStatic.
	 */
	public int getEntryProgress(int entry) {
		return (this.entries[entry] != null ? 100 : (this.loaded[entry] ? 100 : this.requester.getCurrentPercent(this.groupId * -1390613075, entry, (byte) -76)));
	}

	/**
	 * Reads the loaded flag and wraps any failure, such as a bad index or a null array, with a
	 * tag.
	 */
	public boolean checkEntryLoaded(int entry, byte check) {
		try {
			return this.loaded[entry];
		} catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "ui.av(" + ')');
		}
	}

	/**
	 * Gives the same answer as isEntryReady, with runtime failures wrapped.
	 */
	public boolean hasLoadedObject(int entry, int check) {
		try {
			boolean present;
			if (this.getEntry(entry, -1520326199) != null) {
				if (check <= -867489245) {
					throw new IllegalStateException();
				}
				present = true;
			} else {
				present = false;
			}
			return present;
		} catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "ui.ak(" + ')');
		}
	}

	/**
	 * Follows the same steps as initFromArchive: it rebuilds loaded, posts reads for entries with
	 * a count, and sets state when nothing was posted.
	 */
	void initLoadStatesPlain() {
		this.loaded = new boolean[this.entries.length];

		for (int entry = 0; entry < this.loaded.length; ++entry) {
			this.loaded[entry] = false;
		}

		if (this.source == null) {
			this.state = 1294063505;
		} else {
			this.pendingIndex = 577984659;

			for (int entry = 0; entry < this.loaded.length; ++entry) {
				if (this.entryCounts[entry] > 0) {
					TileRegion.postEvent(entry, this.source, this, 1411833650);
					this.pendingIndex = entry * -577984659;
				}
			}

			if (-1 == 1670937189 * this.pendingIndex) {
				this.state = 1294063505;
			}
		}
	}

	/**
	 * Follows the same steps as initFromArchive.
	 */
	void initLoadStates() {
		this.loaded = new boolean[this.entries.length];

		for (int entry = 0; entry < this.loaded.length; ++entry) {
			this.loaded[entry] = false;
		}

		if (this.source == null) {
			this.state = 1294063505;
		} else {
			this.pendingIndex = 577984659;

			for (int entry = 0; entry < this.loaded.length; ++entry) {
				if (this.entryCounts[entry] > 0) {
					TileRegion.postEvent(entry, this.source, this, 1221841607);
					this.pendingIndex = entry * -577984659;
				}
			}

			if (-1 == 1670937189 * this.pendingIndex) {
				this.state = 1294063505;
			}
		}
	}

	/**
	 * Follows the same steps as initFromArchive, for a given loader.
	 */
	public static void initLoadStatesStatic(GroupLoader loader) {
		loader.loaded = new boolean[loader.entries.length];

		for (int entry = 0; entry < loader.loaded.length; ++entry) {
			loader.loaded[entry] = false;
		}

		if (loader.source == null) {
			loader.state = 1294063505;
		} else {
			loader.pendingIndex = 577984659;

			for (int entry = 0; entry < loader.loaded.length; ++entry) {
				if (loader.entryCounts[entry] > 0) {
					TileRegion.postEvent(entry, loader.source, loader, 1717223265);
					loader.pendingIndex = entry * -577984659;
				}
			}

			if (-1 == 1670937189 * loader.pendingIndex) {
				loader.state = 1294063505;
			}
		}
	}

	/**
	 * Empties every per-entry array to length 0, so loops over entries then do nothing. state is
	 * set to a value different from the one the other writers use. loaded is left as it was.
	 */
	void clearEntries(int check) {
		try {
			this.state = -1706840286;
			this.entryHashes = new int[0];
			this.entryCrcs = new int[0];
			this.entryVersions = new int[0];
			this.entryCounts = new int[0];
			this.entryBlocks = new int[0][];
			this.entries = new Object[0];
			this.entryObjects = new Object[0][];
		} catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "ui.as(" + ')');
		}
	}

	/**
	 * Runs after storeGroupBytes to rebuild loaded and post entry reads for the new group data.
	 */
	public void resetAll() {
		this.initFromArchive((short) 14745);
	}

	/**
	 * Goes through cancelRequestOf, which ends in requester.cancelPending for this group and
	 * entry. It does not start a load.
	 */
	public void requestFile(int entry) {
		cancelRequestOf(this, entry, (byte) 35);
	}

	/**
	 * Calls requester.cancelPending for this group and entry.
	 */
	public void enqueueEntry(int entry) {
		this.requester.cancelPending(this.groupId * -1390613075, entry, -697530639);
	}

	/**
	 * Does the same as enqueueEntry.
	 */
	public void enqueueEntryAlt(int entry) {
		this.requester.cancelPending(this.groupId * -1390613075, entry, -697530639);
	}

	/**
	 * Must run before the group response arrives, because the checks compare against the values
	 * set here. With a masterSource it posts a local read, whose result reaches the group branch
	 * of the handlers. Without one, the requester fetches the group.
	 */
	void requestEntry(int crcValue, int version, byte check) {
		try {
			this.expectedCrc = crcValue * 235420601;
			this.expectedVersion = -597660167 * version;

			if (this.masterSource != null) {
				TileRegion.postEvent(-1390613075 * this.groupId, this.masterSource, this, -2086986117);
			} else {
				this.requester.enqueue(this, 1716374429 * IndexedEnum.MAX.id, -1390613075 * this.groupId, this.expectedCrc * 1944148617, (byte) 0, true, -1611745461);
			}
		} catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "ui.ax(" + ')');
		}
	}

	public static void cancelRequestOf(GroupLoader loader, int entry, byte check) {
		if (loader == null) {
			loader.cancelRequest(entry, check);
		} else {
			// A non-null loader cancels the pending request for its group and entry. Runtime
			// failures are wrapped with a tag.
			try {
				loader.requester.cancelPending(loader.groupId * -1390613075, entry, -697530639);
			} catch (RuntimeException exception) {
				throw FriendsManager.wrapException(exception, "ui.ae(" + ')');
			}
		}
	}

	/**
	 * Cancels through the requester, like cancelRequestOf does for a non-null loader.
	 */
	public void cancelRequest(int entry, byte check) {
		try {
			this.requester.cancelPending(this.groupId * -1390613075, entry, -697530639);
		} catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "ui.ae(" + ')');
		}
	}

	/**
	 * Does the same as requestEntry without the exception wrapping.
	 */
	void setRequestVersion(int crcValue, int version) {
		this.expectedCrc = crcValue * 235420601;
		this.expectedVersion = -597660167 * version;

		if (this.masterSource != null) {
			TileRegion.postEvent(-1390613075 * this.groupId, this.masterSource, this, -2097318440);
		} else {
			this.requester.enqueue(this, 1716374429 * IndexedEnum.MAX.id, -1390613075 * this.groupId, this.expectedCrc * 1944148617, (byte) 0, true, -2067512041);
		}
	}

	/**
	 * Clears loaded to one false flag per entry. With no source there is nothing to read, so state
	 * is set at once. Otherwise each entry with a nonzero count gets a read posted, and
	 * pendingIndex ends at the highest such entry. Example: counts 3, 0, 1, 0 post entries 0 and 2
	 * and leave pendingIndex at 2. If nothing is posted, the value written before the loop
	 * remains, and the -1 test decides whether state is set.
	 */
	void initFromArchive(short check) {
		try {
			this.loaded = new boolean[this.entries.length];

			for (int entry = 0; entry < this.loaded.length; ++entry) {
				if (check == 3907) {
					throw new IllegalStateException();
				}

				this.loaded[entry] = false;
			}

			if (this.source == null) {
				if (check == 3907) {
					throw new IllegalStateException();
				}

				this.state = 1294063505;
			} else {
				this.pendingIndex = 577984659;

				for (int entry = 0; entry < this.loaded.length; ++entry) {
					if (check == 3907) {
						throw new IllegalStateException();
					}

					if (this.entryCounts[entry] > 0) {
						if (check == 3907) {
							throw new IllegalStateException();
						}

						TileRegion.postEvent(entry, this.source, this, 843384221);
						this.pendingIndex = entry * -577984659;
					}
				}

				if (-1 == 1670937189 * this.pendingIndex) {
					if (check == 3907) {
						return;
					}

					this.state = 1294063505;
				}
			}
		} catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "ui.aq(" + ')');
		}
	}

	/**
	 * Stores freshly fetched data in the local cache. Group data is refused with an exception
	 * while state reads 1. When a masterSource exists, a type-0 LoadRequest keyed by the group id
	 * is queued and the update thread started. The bytes are then stored and initFromArchive
	 * rebuilds the entry reads.
	 */
	public static void storeGroupDataStatic(GroupLoader loader, int entry, byte[] data, boolean isGroup, boolean keep) {
		if (isGroup) {
			if (1 == loader.state * -1285568143) {
				throw new RuntimeException();
			}

			if (null != loader.masterSource) {
				int hash = -1390613075 * loader.groupId;
				CacheIndex index = loader.masterSource;
				LoadRequest request = new LoadRequest();
				request.requestType = 0;
				request.hash = hash;
				request.data = data;
				request.source = index;

				synchronized (RequestLoader.queue) {
					RequestLoader.queue.addLast(request);
				}

				PathGrid.startUpdateThread((byte) 47);
			}

			loader.storeData(data, -2117168062);
			loader.initFromArchive((short) -12149);
		} else {
			// Overwrites the caller's last 4 bytes in place with entryVersions as a big-endian
			// trailer, so those bytes must be reserved. Example: version 300 writes 00 00 01 2C,
			// which later matches the 4-byte check.
			data[data.length - 4] = (byte) (loader.entryVersions[entry] >> 24);
			data[data.length - 3] = (byte) (loader.entryVersions[entry] >> 16);
			data[data.length - 2] = (byte) (loader.entryVersions[entry] >> 8);
			data[data.length - 1] = (byte) loader.entryVersions[entry];

			if (loader.source != null) {
				CacheIndex index = loader.source;
				LoadRequest request = new LoadRequest();
				request.requestType = 0;
				request.hash = entry;
				request.data = data;
				request.source = index;

				synchronized (RequestLoader.queue) {
					RequestLoader.queue.addLast(request);
				}

				PathGrid.startUpdateThread((byte) 39);
				// The flag is set as soon as the write is queued, before it lands. The request
				// methods then find these bytes by searching the queue.
				loader.loaded[entry] = true;
			}

			// With keep the decoded content is held in entries, and without it only the cache
			// write happens.
			if (keep) {
				loader.entries[entry] = DataUtil.decodeBytes(data, false, -730023155);
			}
		}
	}

	/**
	 * Follows the same steps as storeGroupDataStatic on this loader.
	 */
	void storeEntryAlt(int entry, byte[] data, boolean isGroup, boolean keep) {
		if (isGroup) {
			if (1 == this.state * -1517986396) {
				throw new RuntimeException();
			}

			if (null != this.masterSource) {
				int hash = -1390613075 * this.groupId;
				CacheIndex index = this.masterSource;
				LoadRequest request = new LoadRequest();
				request.requestType = 0;
				request.hash = hash;
				request.data = data;
				request.source = index;

				synchronized (RequestLoader.queue) {
					RequestLoader.queue.addLast(request);
				}

				PathGrid.startUpdateThread((byte) 127);
			}

			this.storeData(data, -2118522894);
			this.initFromArchive((short) 18452);
		} else {
			data[data.length - 4] = (byte) (this.entryVersions[entry] >> 24);
			data[data.length - 3] = (byte) (this.entryVersions[entry] >> 16);
			data[data.length - 2] = (byte) (this.entryVersions[entry] >> 8);
			data[data.length - 1] = (byte) this.entryVersions[entry];

			if (this.source != null) {
				CacheIndex index = this.source;
				LoadRequest request = new LoadRequest();
				request.requestType = 0;
				request.hash = entry;
				request.data = data;
				request.source = index;

				synchronized (RequestLoader.queue) {
					RequestLoader.queue.addLast(request);
				}

				PathGrid.startUpdateThread((byte) 94);
				this.loaded[entry] = true;
			}

			if (keep) {
				this.entries[entry] = DataUtil.decodeBytes(data, false, 1033308285);
			}
		}
	}

	/**
	 * Follows the same steps as storeGroupDataStatic, with runtime failures wrapped with a tag.
	 */
	void storeEntry(int entry, byte[] data, boolean isGroup, boolean keep, byte check) {
		try {
			if (isGroup) {
				if (check >= 0) {
					return;
				}

				if (1 == this.state * -1285568143) {
					if (check >= 0) {
						throw new IllegalStateException();
					}

					throw new RuntimeException();
				}

				if (null != this.masterSource) {
					if (check >= 0) {
						throw new IllegalStateException();
					}

					int hash = -1390613075 * this.groupId;
					CacheIndex index = this.masterSource;
					LoadRequest request = new LoadRequest();
					request.requestType = 0;
					request.hash = hash;
					request.data = data;
					request.source = index;

					synchronized (RequestLoader.queue) {
						RequestLoader.queue.addLast(request);
					}

					PathGrid.startUpdateThread((byte) 46);
				}

				this.storeData(data, -1988543226);
				this.initFromArchive((short) 704);
			} else {
				data[data.length - 4] = (byte) (this.entryVersions[entry] >> 24);
				data[data.length - 3] = (byte) (this.entryVersions[entry] >> 16);
				data[data.length - 2] = (byte) (this.entryVersions[entry] >> 8);
				data[data.length - 1] = (byte) this.entryVersions[entry];

				if (this.source != null) {
					if (check >= 0) {
						throw new IllegalStateException();
					}

					CacheIndex index = this.source;
					LoadRequest request = new LoadRequest();
					request.requestType = 0;
					request.hash = entry;
					request.data = data;
					request.source = index;

					synchronized (RequestLoader.queue) {
						RequestLoader.queue.addLast(request);
					}

					PathGrid.startUpdateThread((byte) 35);
					this.loaded[entry] = true;
				}

				if (keep) {
					if (check >= 0) {
						throw new IllegalStateException();
					}

					this.entries[entry] = DataUtil.decodeBytes(data, false, 597986713);
				}
			}
		} catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "ui.ap(" + ')');
		}
	}

	/**
	 * Follows the same steps as storeGroupDataStatic on this loader.
	 */
	void storeEntryOther(int entry, byte[] data, boolean isGroup, boolean keep) {
		if (isGroup) {
			if (1 == this.state * -1285568143) {
				throw new RuntimeException();
			}

			if (null != this.masterSource) {
				int hash = -1390613075 * this.groupId;
				CacheIndex index = this.masterSource;
				LoadRequest request = new LoadRequest();
				request.requestType = 0;
				request.hash = hash;
				request.data = data;
				request.source = index;

				synchronized (RequestLoader.queue) {
					RequestLoader.queue.addLast(request);
				}

				PathGrid.startUpdateThread((byte) 61);
			}

			this.storeData(data, -2140615723);
			this.initFromArchive((short) 10198);
		} else {
			data[data.length - 4] = (byte) (this.entryVersions[entry] >> 24);
			data[data.length - 3] = (byte) (this.entryVersions[entry] >> 16);
			data[data.length - 2] = (byte) (this.entryVersions[entry] >> 8);
			data[data.length - 1] = (byte) this.entryVersions[entry];

			if (this.source != null) {
				CacheIndex index = this.source;
				LoadRequest request = new LoadRequest();
				request.requestType = 0;
				request.hash = entry;
				request.data = data;
				request.source = index;

				synchronized (RequestLoader.queue) {
					RequestLoader.queue.addLast(request);
				}

				PathGrid.startUpdateThread((byte) 112);
				this.loaded[entry] = true;
			}

			if (keep) {
				this.entries[entry] = DataUtil.decodeBytes(data, false, 1277586387);
			}
		}
	}

	/**
	 * Serves a flagged entry locally. It first searches RequestLoader.queue, under its lock, for a
	 * queued type-0 write of this entry to this source, because such a write may not have reached
	 * the file yet. Failing that, it reads the file. Both paths run processIncomingData with store
	 * true. Without a source or the flag, the requester fetches the entry instead.
	 */
	@Override
	void requestEntryFromSourceOther(int entry) {
		if (this.source != null && null != this.loaded && this.loaded[entry]) {
			CacheIndex index = this.source;
			GroupLoader loader = this;
			byte[] data = null;

			synchronized (RequestLoader.queue) {
				for (LoadRequest request = (LoadRequest) RequestLoader.queue.first(); request != null; request = (LoadRequest) RequestLoader.queue.next()) {
					if (request.hash == entry && index == request.source && 1492310525 * request.requestType == 0) {
						data = request.data;
						break;
					}
				}
			}

			if (null != data) {
				processIncomingData(loader, index, entry, data, true, -733464840);
			} else {
				// readFile may return null. processIncomingData then marks the entry not loaded
				// and requests it again, since store is true.
				processIncomingData(loader, index, entry, index.readFile(entry, -1020222411), true, -825864139);
			}
		} else {
			this.requester.enqueue(this, -1390613075 * this.groupId, entry, this.entryCrcs[entry], (byte) 4, true, -1336256743);
		}
	}

	@Override
	void requestEntryFromMasterAlt(int entry) {
		// Follows the same steps as requestEntryFromSourceOther.
		if (this.source != null && null != this.loaded && this.loaded[entry]) {
			CacheIndex index = this.source;
			GroupLoader loader = this;
			byte[] data = null;

			synchronized (RequestLoader.queue) {
				for (LoadRequest request = (LoadRequest) RequestLoader.queue.first(); request != null; request = (LoadRequest) RequestLoader.queue.next()) {
					if (request.hash == entry && index == request.source && -100069320 * request.requestType == 0) {
						data = request.data;
						break;
					}
				}
			}

			if (null != data) {
				processIncomingData(loader, index, entry, data, true, -749367663);
			} else {
				processIncomingData(loader, index, entry, index.readFile(entry, -1542863572), true, -1469462251);
			}
		} else {
			this.requester.enqueue(this, -1390613075 * this.groupId, entry, this.entryCrcs[entry], (byte) 4, true, -1395220684);
		}
	}

	@Override
	void requestEntryFromSourceAlt(int entry) {
		// Follows the same steps as requestEntryFromSourceOther.
		if (this.source != null && null != this.loaded && this.loaded[entry]) {
			CacheIndex index = this.source;
			GroupLoader loader = this;
			byte[] data = null;

			synchronized (RequestLoader.queue) {
				for (LoadRequest request = (LoadRequest) RequestLoader.queue.first(); request != null; request = (LoadRequest) RequestLoader.queue.next()) {
					if (request.hash == entry && index == request.source && -1146202558 * request.requestType == 0) {
						data = request.data;
						break;
					}
				}
			}

			if (null != data) {
				processIncomingData(loader, index, entry, data, true, -1027369666);
			} else {
				processIncomingData(loader, index, entry, index.readFile(entry, -1791153798), true, -990265606);
			}
		} else {
			this.requester.enqueue(this, -1390613075 * this.groupId, entry, this.entryCrcs[entry], (byte) 4, true, -1851925422);
		}
	}

	@Override
	void requestEntryFromSource(int entry, byte check) {
		try {
			if (this.source != null) {
				if (check != 3) {
					throw new IllegalStateException();
				}

				if (null != this.loaded) {
					if (check != 3) {
						return;
					}

					if (this.loaded[entry]) {
						CacheIndex index = this.source;
						GroupLoader loader = this;
						byte[] data = null;

						synchronized (RequestLoader.queue) {
							for (LoadRequest request = (LoadRequest) RequestLoader.queue.first(); request != null; request = (LoadRequest) RequestLoader.queue.next()) {
								if (check != 3) {
									throw new IllegalStateException();
								}

								if (request.hash == entry) {
									if (check != 3) {
										return;
									}

									if (index == request.source) {
										if (check != 3) {
											throw new IllegalStateException();
										}

										if (1492310525 * request.requestType == 0) {
											if (check != 3) {
												throw new IllegalStateException();
											}

											data = request.data;
											break;
										}
									}
								}
							}
						}

						if (null != data) {
							if (check != 3) {
								return;
							}

							processIncomingData(loader, index, entry, data, true, 78880056);
							return;
						}

						processIncomingData(loader, index, entry, index.readFile(entry, 747531078), true, -517703400);
						return;
					}
				}
			}

			this.requester.enqueue(this, -1390613075 * this.groupId, entry, this.entryCrcs[entry], (byte) 4, true, -1347579709);
		} catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "ui.aa(" + ')');
		}
	}

	@Override
	void requestEntryFromMaster(int entry) {
		// Follows the same steps as requestEntryFromSourceOther.
		if (this.source != null && null != this.loaded && this.loaded[entry]) {
			CacheIndex index = this.source;
			GroupLoader loader = this;
			byte[] data = null;

			synchronized (RequestLoader.queue) {
				for (LoadRequest request = (LoadRequest) RequestLoader.queue.first(); request != null; request = (LoadRequest) RequestLoader.queue.next()) {
					if (request.hash == entry && index == request.source && 1492310525 * request.requestType == 0) {
						data = request.data;
						break;
					}
				}
			}

			if (null != data) {
				processIncomingData(loader, index, entry, data, true, -1066379942);
			} else {
				processIncomingData(loader, index, entry, index.readFile(entry, -707838704), true, -1055797432);
			}
		} else {
			this.requester.enqueue(this, -1390613075 * this.groupId, entry, this.entryCrcs[entry], (byte) 4, true, -2011852776);
		}
	}

	public static void processIncomingData(GroupLoader loader, CacheIndex index, int entry, byte[] data, boolean store, int check) {
		if (loader == null) {
			loader.processGroupData(index, entry, data, store, entry);
			return;
		}

		// Runs the same group checks as verifyGroupData, but re-requests through requester.request
		// with 255 as the first argument.
		if (index == loader.masterSource) {
			if (loader.state * -1285568143 == 1) {
				throw new RuntimeException();
			}

			if (data == null) {
				loader.requester.request(loader, 255, loader.groupId * -1390613075, loader.expectedCrc * 1944148617, (byte) 0, true);
			} else {
				int checksum;

				// Holding the crc lock keeps another loader from resetting the shared CRC32
				// between update and getValue.
				synchronized (crc) {
					crc.reset();
					crc.update(data, 0, data.length);
					checksum = (int) crc.getValue();
				}

				if (checksum != loader.expectedCrc * 1944148617) {
					loader.requester.request(loader, 255, loader.groupId * -1390613075, loader.expectedCrc * 1944148617, (byte) 0, true);
				} else {
					ByteBuffer3 buffer = new ByteBuffer3(decompressGroup(data));
					int format = buffer.readUByteDefault();

					if (format < 5 || format > 7) {
						throw new RuntimeException(format + "," + loader.groupId * -1390613075 + "," + entry);
					}

					int version = 0;
					if (format >= 6) {
						version = buffer.readInt(0);
					}

					if (version != loader.expectedVersion * -1036073911) {
						loader.requester.request(loader, 255, loader.groupId * -1390613075, loader.expectedCrc * 1944148617, (byte) 0, true);
					} else {
						loader.storeGroupBytes(data);
						loader.resetAll();
					}
				}
			}
		} else {
			if (!store && entry == loader.pendingIndex * 1670937189) {
				loader.state = 1 * 1294063505;
			}

			if (data != null && data.length > 4) {
				int checksum;

				synchronized (crc) {
					crc.reset();
					crc.update(data, 0, data.length - 4);
					checksum = (int) crc.getValue();
				}

				// Combining the bytes with OR gives the same value as the sum form elsewhere,
				// because each byte fills its own 8 bits.
				int trailer = (data[data.length - 4] & 0xff) << 24 | (data[data.length - 3] & 0xff) << 16
						| (data[data.length - 2] & 0xff) << 8 | data[data.length - 1] & 0xff;

				if (checksum != loader.entryCrcs[entry] || trailer != loader.entryVersions[entry]) {
					synchronized (crc) {
						crc.reset();
						crc.update(data, 0, data.length - 2);
						checksum = (int) crc.getValue();
					}

					trailer = ((data[data.length - 2] & 0xff) << 8) + (data[data.length - 1] & 0xff);
				}

				if (checksum == loader.entryCrcs[entry] && trailer == loader.entryVersions[entry]) {
					loader.loaded[entry] = true;

					if (store) {
						// With assertions enabled, this fails if an entry that already holds
						// content is stored again.
						assert loader.entries[entry] == null;

						// Uses wrapEntryData rather than DataUtil.decodeBytes, so large entries
						// end up in a DirectByteStore.
						loader.entries[entry] = wrapEntryData(data, false);
					}
				} else {
					loader.loaded[entry] = false;

					if (loader.reportErrors || store) {
						loader.requester.request(loader, loader.groupId * -1390613075, entry, loader.entryCrcs[entry], (byte) 4, store);
					}
				}
			} else {
				loader.loaded[entry] = false;

				if (loader.reportErrors || store) {
					loader.requester.request(loader, loader.groupId * -1390613075, entry, loader.entryCrcs[entry], (byte) 4, store);
				}
			}
		}
	}

	/**
	 * Follows the steps of verifyGroupData for a given loader, with its own factors on some of the
	 * reads.
	 */
	public static void verifyGroupDataStatic(GroupLoader loader, CacheIndex index, int entry, byte[] data, boolean store) {
		if (loader.masterSource == index) {
			if (loader.state * -1285568143 == 1) {
				throw new RuntimeException();
			}

			if (data == null) {
				loader.requester.enqueue(loader, 1363927737 * IndexedEnum.MAX.id, -1390613075 * loader.groupId, 1944148617 * loader.expectedCrc, (byte) 0, true, -2046141460);
				return;
			}

			crc.reset();
			crc.update(data, 0, data.length);

			if ((int) crc.getValue() != 1944148617 * loader.expectedCrc) {
				loader.requester.enqueue(loader, -1333508360 * IndexedEnum.MAX.id, loader.groupId * -1390613075, 1950081513 * loader.expectedCrc, (byte) 0, true, -1620401265);
				return;
			}

			ByteBuffer3 buffer = new ByteBuffer3(MayaThreadFactory.decompress(data, -2052457830));
			int format = buffer.readUByte((byte) -36);

			if (format < 5 || format > 7) {
				throw new RuntimeException(format + "," + -1390613075 * loader.groupId + "," + entry);
			}

			int version = 0;
			if (format >= 6) {
				version = buffer.readInt(-1906051296);
			}

			if (loader.expectedVersion * -2063164373 != version) {
				loader.requester.enqueue(loader, IndexedEnum.MAX.id * 276887904, -1390613075 * loader.groupId, loader.expectedCrc * 1662022164, (byte) 0, true, -1570743112);
				return;
			}

			loader.storeData(data, -1762436083);
			loader.initFromArchive((short) -4819);
		} else {
			if (!store && 1670937189 * loader.pendingIndex == entry) {
				loader.state = 1294063505;
			}

			if (data == null || data.length <= 4) {
				loader.loaded[entry] = false;

				if (loader.reportErrors || store) {
					loader.requester.enqueue(loader, 233705793 * loader.groupId, entry, loader.entryCrcs[entry], (byte) 4, store, -1853362061);
				}
				return;
			}

			crc.reset();
			crc.update(data, 0, data.length - 4);
			int checksum = (int) crc.getValue();
			int trailer = ((data[data.length - 2] & 0xff) << 8)
					+ (((data[data.length - 3] & 0xff) << 16) + ((data[data.length - 4] & 0xff) << 24))
					+ (data[data.length - 1] & 0xff);

			if (checksum != loader.entryCrcs[entry] || loader.entryVersions[entry] != trailer) {
				crc.reset();
				crc.update(data, 0, data.length - 2);
				checksum = (int) crc.getValue();
				trailer = (data[data.length - 1] & 0xff) + ((data[data.length - 2] & 0xff) << 8);
			}

			if (loader.entryCrcs[entry] != checksum || loader.entryVersions[entry] != trailer) {
				loader.loaded[entry] = false;

				if (loader.reportErrors || store) {
					loader.requester.enqueue(loader, -1390613075 * loader.groupId, entry, loader.entryCrcs[entry], (byte) 4, store, -1986615429);
				}
				return;
			}

			loader.loaded[entry] = true;

			if (store) {
				loader.entries[entry] = DataUtil.decodeBytes(data, false, 1817979105);
			}
		}
	}

	/**
	 * Takes data from source, not masterSource, through the group branch. For format 6 or 7 the
	 * version is read as one unsigned byte. In the entry branch, both checksum and trailer are
	 * compared with entryHashes for the entry.
	 */
	public void processGroupData(CacheIndex index, int entry, byte[] data, boolean store, int check) {
		if (index == this.source) {
			if (this.state * -1285568143 == 1) {
				throw new RuntimeException();
			}

			if (data == null) {
				this.requester.request(this, 255, this.pendingIndex * -1390613075, this.groupId * 1944148617, (byte) 0, true);
			} else {
				int checksum;
				synchronized (crc) {
					crc.reset();
					crc.update(data, 0, data.length);
					checksum = (int) crc.getValue();
				}

				if (checksum != this.expectedVersion * 1944148617) {
					this.requester.request(this, 255, this.pendingIndex * -1390613075, this.groupId * 1944148617, (byte) 0, true);
				} else {
					ByteBuffer3 buffer = new ByteBuffer3(decompressGroup(data));
					int format = buffer.readUnsignedByte();

					if (format < 5 || format > 7) {
						throw new RuntimeException(format + "," + this.expectedCrc * -1390613075 + "," + entry);
					}

					int version = 0;
					if (format >= 6) {
						version = buffer.readUnsignedByte();
					}

					if (version != this.expectedVersion * -1036073911) {
						this.requester.request(this, 255, this.expectedVersion * -1390613075, this.groupId * 1944148617, (byte) 0, true);
					} else {
						this.storeGroupBytes(data);
						this.resetAll();
					}
				}
			}
		} else {
			if (!store && entry == this.pendingIndex * 1670937189) {
				this.state = 1 * 1294063505;
			}

			if (data != null && data.length > 4) {
				int checksum;
				synchronized (crc) {
					crc.reset();
					crc.update(data, 0, data.length - 4);
					checksum = (int) crc.getValue();
				}

				int trailer = (data[data.length - 4] & 0xff) << 24 | (data[data.length - 3] & 0xff) << 16
						| (data[data.length - 2] & 0xff) << 8 | data[data.length - 1] & 0xff;

				if (checksum != this.entryCrcs[entry] || trailer != this.entryHashes[entry]) {
					synchronized (crc) {
						crc.reset();
						crc.update(data, 0, data.length - 2);
						checksum = (int) crc.getValue();
					}

					trailer = ((data[data.length - 2] & 0xff) << 8) + (data[data.length - 1] & 0xff);
				}

				if (checksum == this.entryHashes[entry] && trailer == this.entryHashes[entry]) {
					this.loaded[entry] = true;

					if (store) {
						assert this.entries[entry] == null;

						this.entries[entry] = wrapEntryData(data, false);
					}
				} else {
					this.loaded[entry] = false;

					if (this.readOnly || store) {
						this.requester.request(this, this.groupId * -1390613075, entry, this.entryCrcs[entry], (byte) 4, store);
					}
				}
			} else {
				this.loaded[entry] = false;

				if (this.reportErrors || store) {
					this.requester.request(this, this.expectedCrc * -1390613075, entry, this.entryCrcs[entry], (byte) 4, store);
				}
			}
		}
	}

	/**
	 * Returns null for null input. More than 136 bytes go into a DirectByteStore filled by
	 * PlayerManager.sendPacket. Example: 137 bytes become a store, while 136 bytes return the same
	 * array, which entries then shares with the caller. The second parameter is not read.
	 */
	public static Object wrapEntryData(byte[] data, boolean unused) {
		if (data == null) {
			return null;
		} else if (data.length > 136) {
			DirectByteStore store = new DirectByteStore();
			PlayerManager.sendPacket(store, data);
			return store;
		} else {
			return data;
		}
	}
}
