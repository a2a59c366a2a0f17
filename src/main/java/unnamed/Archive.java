/*
 * storeData has to run first: it sizes every per-group array by the highest group id and sets
 * enabled through validate. Reads then go through getFile. It unpacks a group's packed bytes with
 * unpackGroup on demand and asks the subclass for the group through requestEntryFromMaster when it
 * is not held. The releaseGroups and shallowFiles flags decide whether packed and unpacked data
 * are dropped after use, trading memory for fetching or unpacking again. Lookups by name go
 * through getGroupId and getFileId and then take the same path.
 */
package unnamed;

/**
 * An archive of groups, each group holding one or more files. The index (see storeData) gives the
 * group ids, their CRCs, versions and optional name hashes, and the file ids and name hashes of
 * each group. Group data is held packed in entries until a file is asked for; it is then
 * decompressed and split into entryObjects. Fetching a group is left to the subclass.
 */
public abstract class Archive
{
	/**
	 * Shared by every gzip-compressed group; users lock on it for the whole decompression.
	 */
	static GzipDecompressor instance = new GzipDecompressor();

	/**
	 * Packed group data, a byte array or ByteData, indexed by group id. Null until loaded.
	 */
	Object[] entries;

	/**
	 * Unpacked files of each group, indexed by group id and then file id.
	 */
	Object[][] entryObjects;

	/**
	 * Number of files in each group.
	 */
	int[] entryCounts;

	/**
	 * The CRC of each group, as the index gives it.
	 */
	int[] entryCrcs;

	/**
	 * The version of each group, as the index gives it.
	 */
	int[] entryVersions;

	/**
	 * Name hash of each group, -1 for groups without one. Null when the index has no names.
	 */
	int[] entryHashes;

	/**
	 * The file ids of each group, in index order.
	 */
	int[][] entryBlocks;

	/**
	 * Name hash of each file of each group, indexed by file id.
	 */
	int[][] fileNameHashes;

	/**
	 * The ids of the groups present, in index order.
	 */
	int[] groupIds;

	/**
	 * Finds a group id from its name hash.
	 */
	IntHashMap nameIndex;

	/**
	 * Finds a file id from its name hash, one table for each group.
	 */
	IntHashMap[] groups;

	/**
	 * When set, a group's packed data is dropped once its files are unpacked.
	 */
	boolean releaseGroups;

	/**
	 * When set, a file is dropped once it has been taken.
	 */
	boolean shallowFiles;

	/**
	 * Whether the archive can be read: set by validate, which storeData runs once the index is
	 * decoded.
	 */
	boolean enabled;

	Archive(boolean releaseGroups, boolean shallowFiles) {
		// Only the flags are set; every array stays null until storeData.
		this.releaseGroups = releaseGroups;
		this.shallowFiles = shallowFiles;
	}

	/**
	 * Fetches a group that is not held yet, from disk or from the update server.
	 */
	abstract void requestEntryFromSource(int group, byte check);

	abstract void requestEntryFromMaster(int group);

	abstract void requestEntryFromMasterAlt(int group);

	abstract void requestEntryFromSourceAlt(int group);

	abstract void requestEntryFromSourceOther(int group);

	/**
	 * Percent of the index that has arrived, 100 once it is decoded.
	 */
	abstract int getLoadPercentChecked(byte check);

	/**
	 * Percent of the groups with files that are held or checked on disk.
	 */
	abstract int getAverageProgress(short check);

	/**
	 * Decodes the archive's index. Formats 5 to 7 are read; 6 and up carry a version, and 7 gives
	 * the group and file counts and ids as large smarts. Bit 1 of the flags marks name hashes.
	 */
	void storeData(byte[] data, int check) {
		// The whole index is decompressed before any field is read.
		ByteBuffer3 buffer = new ByteBuffer3(MayaThreadFactory.decompress(data, check));
		int format = buffer.readUByte((byte) 0);
		// Any other format throws before a field of the archive is set.
		if (format < 5 || format > 7) {
			throw new RuntimeException();
		}

		if (format >= 6) {
			// The version is read only to step past it; it is not kept.
			buffer.readInt(0);
		}

		int flags = buffer.readUByte((byte) 0);
		// Group ids are stored as deltas from the previous id: deltas 0, 3, 2 give ids 0, 3, 5, so
		// max is 5 and every per-group array below has 6 slots.
		int count = readCount(buffer, format);
		this.groupIds = new int[count];
		int last = 0;
		int max = -1;

		for (int i = 0; i < count; ++i) {
			this.groupIds[i] = last += readCount(buffer, format);
			if (this.groupIds[i] > max) {
				max = this.groupIds[i];
			}
		}

		// The arrays are indexed by group id, so ids missing from the index leave null or zero
		// slots.
		this.entries = new Object[max + 1];
		this.entryObjects = new Object[max + 1][];
		this.entryCounts = new int[max + 1];
		this.entryCrcs = new int[max + 1];
		this.entryVersions = new int[max + 1];
		this.entryBlocks = new int[max + 1][];
		this.fileNameHashes = new int[max + 1][];
		this.groups = new IntHashMap[max + 1];

		if ((flags & 1) != 0) {
			this.entryHashes = new int[max + 1];
			for (int i = 0; i <= max; ++i) {
				// Groups without a listed hash keep -1.
				this.entryHashes[i] = -1;
			}

			for (int i = 0; i < count; ++i) {
				this.entryHashes[this.groupIds[i]] = buffer.readInt(0);
			}

			this.nameIndex = new IntHashMap(this.entryHashes);
		}

		// CRCs, versions and file counts follow as separate runs, each in group order, so these
		// loops have to stay apart and in this order.
		for (int i = 0; i < count; ++i) {
			this.entryCrcs[this.groupIds[i]] = buffer.readInt(0);
		}

		for (int i = 0; i < count; ++i) {
			this.entryVersions[this.groupIds[i]] = buffer.readInt(0);
		}

		for (int i = 0; i < count; ++i) {
			this.entryCounts[this.groupIds[i]] = readCount(buffer, format);
		}

		for (int i = 0; i < count; ++i) {
			int group = this.groupIds[i];
			int files = this.entryCounts[group];
			this.entryBlocks[group] = new int[files];
			// The delta sum of file ids restarts at zero for each group.
			last = 0;
			int maxFile = -1;

			for (int j = 0; j < files; ++j) {
				int file = this.entryBlocks[group][j] = last += readCount(buffer, format);
				if (file > maxFile) {
					maxFile = file;
				}
			}

			// Slots run up to the highest file id, so getFileCount can exceed entryCounts when ids
			// have gaps: ids 0 and 4 give 5 slots for 2 files.
			this.entryObjects[group] = new Object[maxFile + 1];
			this.fileNameHashes[group] = new int[maxFile + 1];
			for (int j = 0; j <= maxFile; ++j) {
				this.fileNameHashes[group][j] = -1;
			}
		}

		for (int i = 0; i < count; ++i) {
			int group = this.groupIds[i];
			// File name hashes come last, after every group's id list.
			if ((flags & 1) != 0) {
				for (int j = 0; j < this.entryCounts[group]; ++j) {
					this.fileNameHashes[group][this.entryBlocks[group][j]] = buffer.readInt(0);
				}
			}

			// Every group gets a table, even without name hashes; it is then built from an array
			// of -1 values.
			this.groups[group] = new IntHashMap(this.fileNameHashes[group]);
		}
		this.validate();
	}

	/**
	 * Checks the index that the archive holds: it is decoded, and each group that it lists has its
	 * file ids and its file slots. The result is kept in enabled.
	 */
	void validate() {
		boolean valid = this.groupIds != null;
		// The valid && in the condition stops at the first bad group, and skips the loop
		// altogether when groupIds is null.
		for (int i = 0; valid && i < this.groupIds.length; ++i) {
			int group = this.groupIds[i];
			valid = this.entryBlocks[group] != null && this.entryObjects[group] != null;
		}
		this.enabled = valid;
	}

	/**
	 * An unsigned short, or in format 7 a large smart: with the top bit set, the short is the
	 * high half of a 31-bit value.
	 */
	static int readCount(ByteBuffer3 buffer, int format) {
		int value = buffer.readUShort(0);
		// Example in format 7: a first short of 32769 gives (1 << 16) plus the next short. Formats
		// 5 and 6 never read a second short.
		if (format >= 7 && value >= 32768) {
			value = (value - 32768 << 16) + buffer.readUShort(0);
		}
		return value;
	}

	/**
	 * Number of group slots, the highest group id plus one.
	 */
	public int getGroupCount(int check) {
		// Needs storeData to have run, since entries stays null until then.
		return this.entries.length;
	}

	/**
	 * Number of file slots of a group, the highest file id plus one.
	 */
	public int getFileCount(int group, int check) {
		return this.entryObjects[group].length;
	}

	public int[] getFileIds(int group, int check) {
		return this.entryBlocks[group];
	}

	/**
	 * True when the group's data is held, asking for it when it is not.
	 */
	public boolean isGroupReady(int group, int check) {
		if (this.entries[group] != null) {
			return true;
		}

		// The slot is checked again after the request, so a request that fills it at once gives
		// true straight away.
		this.requestEntryFromMaster(group);
		return this.entries[group] != null;
	}

	/**
	 * True when every group's data is held. Each missing group is asked for.
	 */
	public boolean isFullyLoaded(int check) {
		boolean loaded = true;
		// There is no early exit, so every missing group is requested in one pass.
		for (int i = 0; i < this.groupIds.length; ++i) {
			if (!this.isGroupReady(this.groupIds[i], check)) {
				loaded = false;
			}
		}
		return loaded;
	}

	/**
	 * True when the file is unpacked or its group is held, asking for the group otherwise.
	 */
	public boolean requestFile(int group, int file, int check) {
		// Ids out of range give false rather than an exception.
		if (group < 0 || group >= this.entryObjects.length || this.entryObjects[group] == null
				|| file < 0 || file >= this.entryObjects[group].length) {
			return false;
		}

		if (this.entryObjects[group][file] != null) {
			return true;
		}

		return this.isGroupReady(group, check);
	}

	/**
	 * Returns a file's bytes, loading and unpacking its group as needed, or null while the group is
	 * not held. With shallowFiles the file is dropped afterwards.
	 */
	public byte[] getFile(int group, int file, int check) {
		if (group < 0 || group >= this.entryObjects.length || this.entryObjects[group] == null
				|| file < 0 || file >= this.entryObjects[group].length) {
			return null;
		}

		if (this.entryObjects[group][file] == null) {
			// Unpacking is tried, then one request to the subclass and one more try; a group still
			// not held gives null.
			if (!this.unpackGroup(group)) {
				this.requestEntryFromMaster(group);
				if (!this.unpackGroup(group)) {
					return null;
				}
			}
		}

		byte[] data = ByteData.toByteArray(this.entryObjects[group][file], false);
		// With shallowFiles, the next read of the same file unpacks its group again, or needs a
		// fetch if releaseGroups dropped the packed data.
		if (this.shallowFiles) {
			this.entryObjects[group][file] = null;
		}
		return data;
	}

	public static byte[] getFile(Archive archive, int group, int file, int check) {
		return archive.getFile(group, file, check);
	}

	/**
	 * The group's packed data while it is held, or null.
	 */
	public Object getEntry(int group, int check) {
		return this.entries[group];
	}

	/**
	 * A file addressed by one number: the group of an archive with a single group, or the only file
	 * of a group.
	 */
	public static byte[] getFlatFile(Archive archive, int id, int check) {
		// With a single group slot, id is taken as a file id.
		if (archive.entries.length == 1) {
			return archive.getFile(0, id, check);
		}

		// Otherwise id is a group id, which needs exactly one file slot; a group whose file ids
		// have gaps does not qualify.
		if (archive.entryObjects[id].length == 1) {
			return archive.getFile(id, 0, check);
		}

		throw new RuntimeException();
	}

	/**
	 * Splits the group's packed data into its files. Several files are stored in chunks: the last
	 * byte counts the chunks, and before it each chunk lists the size change of every file.
	 */
	boolean unpackGroup(int group) {
		if (this.entries[group] == null) {
			return false;
		}

		int count = this.entryCounts[group];
		int[] ids = this.entryBlocks[group];
		Object[] files = this.entryObjects[group];
		boolean unpacked = true;

		for (int i = 0; i < count; ++i) {
			// When every file is already unpacked, the group is not decompressed again.
			if (files[ids[i]] == null) {
				unpacked = false;
				break;
			}
		}

		if (unpacked) {
			return true;
		}

		byte[] data = MayaThreadFactory.decompress(ByteData.toByteArray(this.entries[group], false), 0);
		// With releaseGroups, a later clearGroup leaves nothing to unpack from, so the group has
		// to be fetched again.
		if (this.releaseGroups) {
			this.entries[group] = null;
		}

		// A single file takes all the data, with no size table.
		if (count == 1) {
			files[ids[0]] = DataUtil.decodeBytes(data, false, 0);
			return true;
		}

		// The trailer is the chunk count in the last byte, with chunks * count four-byte sizes
		// before it.
		int chunks = data[data.length - 1] & 255;
		// Example: two files of 3 and 4 bytes in one chunk give 7 data bytes, 8 size bytes and 1
		// count byte, so position is 16 - 1 - 8 = 7.
		int position = data.length - 1 - chunks * count * 4;
		int[] sizes = new int[count];

		for (int chunk = 0; chunk < chunks; ++chunk) {
			// Within a chunk the sizes are deltas summed from zero: 3 then 1 give sizes 3 and 4.
			int size = 0;
			for (int i = 0; i < count; ++i) {
				size += readInt(data, position);
				position += 4;
				sizes[i] += size;
			}
		}

		byte[][] contents = new byte[count][];
		for (int i = 0; i < count; ++i) {
			contents[i] = new byte[sizes[i]];
			// Resetting sizes lets it serve as each file's write offset in the second pass.
			sizes[i] = 0;
		}

		// The second pass rereads the same table and copies the data in order: in the example,
		// bytes 0 to 2 go to the first file and bytes 3 to 6 to the second.
		position = data.length - 1 - chunks * count * 4;
		int offset = 0;

		for (int chunk = 0; chunk < chunks; ++chunk) {
			int size = 0;
			for (int i = 0; i < count; ++i) {
				size += readInt(data, position);
				position += 4;
				System.arraycopy(data, offset, contents[i], sizes[i], size);
				sizes[i] += size;
				offset += size;
			}
		}

		for (int i = 0; i < count; ++i) {
			files[ids[i]] = DataUtil.decodeBytes(contents[i], false, 0);
		}
		return true;
	}

	static int readInt(byte[] data, int position) {
		// Big-endian: bytes 0, 0, 1, 2 read as 258.
		return (data[position] & 255) << 24 | (data[position + 1] & 255) << 16 | (data[position + 2] & 255) << 8
				| data[position + 3] & 255;
	}

	/**
	 * Drops the unpacked files of one group.
	 */
	public void clearGroup(int group, int check) {
		// Only unpacked files are dropped; the packed data stays unless releaseGroups dropped it,
		// so the group can be unpacked again without a fetch.
		for (int file = 0; file < this.entryObjects[group].length; ++file) {
			this.entryObjects[group][file] = null;
		}
	}

	/**
	 * Drops the unpacked files of every group.
	 */
	public void clearCache(int check) {
		for (int group = 0; group < this.entryObjects.length; ++group) {
			// Group ids missing from the index have null file arrays and are skipped.
			if (this.entryObjects[group] != null) {
				this.clearGroup(group, check);
			}
		}
	}

	/**
	 * Drops the packed data of every group.
	 */
	public void releaseAll(int check) {
		for (int group = 0; group < this.entries.length; ++group) {
			// Unpacked files are kept, so files already split stay readable.
			this.entries[group] = null;
		}
	}

	/**
	 * The group's id from its name, ignoring case, or -1.
	 */
	public static int getGroupId(Archive archive, String name, byte check) {
		return ValueSource.lookupConfigIndex(archive, name);
	}

	/**
	 * The file's id in a group from its name, ignoring case, or -1.
	 */
	public static int getFileId(Archive archive, int group, String name, int check) {
		return DrainTask.lookupByLowercase(archive, group, name);
	}

	/**
	 * True when both names resolve and the file is held or asked for.
	 */
	public boolean hasFile(String groupName, String fileName, int check) {
		int group = getGroupId(this, groupName, (byte) 0);
		// An unknown name gives -1, which ends the check before requestFile.
		if (group < 0) {
			return false;
		}

		int file = getFileId(this, group, fileName, check);
		if (file < 0) {
			return false;
		}
		return this.requestFile(group, file, check);
	}

	public static byte[] loadFile(Archive archive, String groupName, String fileName, int check) {
		int group = getGroupId(archive, groupName, (byte) 0);
		// Unlike hasFile, the ids are not checked here; an id of -1 that reaches getFile gives
		// null.
		int file = getFileId(archive, group, fileName, check);
		return archive.getFile(group, file, check);
	}
}
