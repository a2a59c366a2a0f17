/*
 * Builds archive images byte by byte and feeds them into a GroupLoader whose index 9 and master
 * index 255 share one data file in the temporary folder. Index bytes go in through
 * storeGroupBytes, or through processIncomingData on the master source once requestEntry has named
 * a CRC and version. Group bytes go in through processIncomingData on the source, with a 2-byte
 * version appended. The tests read back counts, file ids, name lookups and file contents, and the
 * static archive helpers give other tests archives that are already loaded.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.zip.CRC32;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * An archive as the client opens it: its index decoded into groups, files and names, and a group
 * that arrives from disk checked against the index's CRC and version and split into its files.
 */
class GroupLoaderTest {

	@TempDir
	Path dir;

	private static final byte[] SMALL = {1, 2, 3};
	private static final byte[] LARGE = new byte[200];
	private static final byte[] EMPTY = {};

	private static byte[] container(byte[] payload) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(0);
		out.writeInt(payload.length);
		out.write(payload);
		return bytes.toByteArray();
	}

	/** Group 3 holds files 0, 2 and 3 stored in two chunks; each chunk lists each
	 * file's size as a change from the size of the file before it. */
	private static byte[] group3() throws IOException {
		// LARGE is refilled with 0, 1, 2 and so on, with bytes wrapping past 127, on every call,
		// so each test that builds group 3 compares against the same 200 bytes.
		for (int i = 0; i < LARGE.length; ++i) {
			LARGE[i] = (byte) i;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// File data goes chunk by chunk in file order (ids 0, 2, 3). Chunk 1 holds 1 byte of
		// SMALL, 100 of LARGE and none for file 3; chunk 2 holds the other 2 bytes of SMALL and
		// the other 100 of LARGE.
		out.write(SMALL, 0, 1);
		out.write(LARGE, 0, 100);
		out.write(SMALL, 1, 2);
		out.write(LARGE, 100, 100);
		// Chunk 1's sizes are 1, then 1+99 = 100, then 100-100 = 0; chunk 2's are 2, 100 and 0.
		// Summed over both chunks, files 0, 2 and 3 get 3, 200 and 0 bytes, and the last byte
		// gives the chunk count, 2.
		out.writeInt(1);
		out.writeInt(99);
		out.writeInt(-100);
		out.writeInt(2);
		out.writeInt(98);
		out.writeInt(-100);
		out.writeByte(2);
		return container(bytes.toByteArray());
	}

	private static int crc(byte[] data) {
		CRC32 crc = new CRC32();
		crc.update(data);
		return (int) crc.getValue();
	}

	/** Format 6 index with names: group 0 (file 0, "intro") and group 3 (files 0, 2, 3). */
	private static byte[] index(int group3Crc) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// Format byte 6 is followed by the index version, 55, that requestEntry is checked
		// against. Flag byte 1 comes with the name hashes written below.
		out.writeByte(6);
		out.writeInt(55);
		out.writeByte(1);
		// Two groups, with ids written as deltas: 0, then 0 + 3 = 3.
		out.writeShort(2);
		out.writeShort(0);
		out.writeShort(3);
		// getGroupId finds "TILES" through this hash of "tiles", so the lookup does not depend on
		// case.
		out.writeInt(NamedNode.hashString("intro", 0));
		out.writeInt(NamedNode.hashString("tiles", 0));
		// Group CRCs come first: 11 for group 0, which is never delivered, and group 3's real CRC.
		// The group versions follow, 1 and 7, and a delivered group's trailing version must match
		// its entry.
		out.writeInt(11);
		out.writeInt(group3Crc);
		out.writeInt(1);
		out.writeInt(7);
		// File counts are 1 and 3, then the file id deltas. Group 3's are 0, 0+2 = 2 and 2+1 = 3,
		// so getFileCount(3) is 4 though only three files exist.
		out.writeShort(1);
		out.writeShort(3);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(2);
		out.writeShort(1);
		// Group 0's only file gets -1, then "a", "b" and "c" go to files 0, 2 and 3, so "b"
		// resolves to 2.
		out.writeInt(-1);
		out.writeInt(NamedNode.hashString("a", 0));
		out.writeInt(NamedNode.hashString("b", 0));
		out.writeInt(NamedNode.hashString("c", 0));
		return container(bytes.toByteArray());
	}

	private GroupLoader open(boolean releaseGroups) throws IOException {
		GroupLoader loader = loader(dir, releaseGroups);
		// The index carries group 3's real CRC so that a later delivery of group3() passes the
		// check.
		loader.storeGroupBytes(index(crc(group3())));
		return loader;
	}

	private static GroupLoader loader(Path dir, boolean releaseGroups) throws IOException {
		BufferedFileAccess data = new BufferedFileAccess(new FixedSizeFileStore(new File(dir.toFile(), "dat2"), "rw", 1048576000L), 5200, 0);
		CacheIndex source = new CacheIndex(9, data, new BufferedFileAccess(new FixedSizeFileStore(new File(dir.toFile(), "idx9"), "rw", 1048576L), 6000, 0), 1000000);
		CacheIndex master = new CacheIndex(255, data, new BufferedFileAccess(new FixedSizeFileStore(new File(dir.toFile(), "idx255"), "rw", 1048576L), 6000, 0), 1000000);
		return new GroupLoader(source, master, new Scene2(), 9, releaseGroups, false, false, false, false);
	}

	/**
	 * An archive holding one group with the given files, ids 0 up, delivered from disk: the helper
	 * that the definition tests load their records through.
	 */
	static GroupLoader archive(Path dir, int group, byte[]... files) throws IOException {
		return archive(dir, new int[] {group}, files);
	}

	/** An archive holding the given groups, each with its files (ids 0 up), delivered from disk. */
	static GroupLoader archive(Path dir, int[] groups, byte[][]... files) throws IOException {
		byte[][] groupData = new byte[groups.length][];
		ByteArrayOutputStream index = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(index);
		// Format 5 has no version int, and flag 0 goes with no name hashes.
		out.writeByte(5);
		out.writeByte(0);
		out.writeShort(groups.length);
		for (int g = 0; g < groups.length; ++g) {
			// Group ids go as deltas from the previous id, so {16, 19} is written as 16, 3.
			out.writeShort(groups[g] - (g == 0 ? 0 : groups[g - 1]));
		}
		for (int g = 0; g < groups.length; ++g) {
			ByteArrayOutputStream packed = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream(packed);
			for (byte[] file : files[g]) {
				data.write(file);
			}
			// A one-file group is its payload alone. With more files, each size follows as a delta
			// from the previous file's length, then a chunk count of 1; files of 3, 5 and 2 bytes
			// give 3, 2, -3.
			if (files[g].length > 1) {
				int last = 0;
				for (byte[] file : files[g]) {
					data.writeInt(file.length - last);
					last = file.length;
				}
				data.writeByte(1);
			}
			groupData[g] = container(packed.toByteArray());
			// The CRC covers the container without the version trailer that fromDisk adds.
			out.writeInt(crc(groupData[g]));
		}
		for (int g = 0; g < groups.length; ++g) {
			out.writeInt(0);
		}
		for (byte[][] groupFiles : files) {
			out.writeShort(groupFiles.length);
		}
		for (byte[][] groupFiles : files) {
			for (int i = 0; i < groupFiles.length; ++i) {
				out.writeShort(i == 0 ? 0 : 1);
			}
		}
		GroupLoader loader = loader(dir, false);
		loader.storeGroupBytes(container(index.toByteArray()));
		// The index is stored and resetAll is run before any group arrives, the same order the
		// disk-group tests use.
		loader.resetAll();
		for (int g = 0; g < groups.length; ++g) {
			GroupLoader.processIncomingData(loader, loader.source, groups[g], fromDisk(groupData[g], 0), true, 0);
		}
		return loader;
	}

	/** A group read from disk: the packed data followed by its 2-byte version. */
	private static byte[] fromDisk(byte[] group, int version) {
		// The version is appended big-endian in two bytes, so 7 adds 0 and 7, and only its low 16
		// bits are kept.
		byte[] data = new byte[group.length + 2];
		System.arraycopy(group, 0, data, 0, group.length);
		data[group.length] = (byte) (version >> 8);
		data[group.length + 1] = (byte) version;
		return data;
	}

	@Test
	void indexGivesGroupsFilesAndNames() throws IOException {
		GroupLoader loader = open(false);

		assertEquals(4, loader.getGroupCount(0));
		assertEquals(4, loader.getFileCount(3, 0));
		assertArrayEquals(new int[] {0, 2, 3}, loader.getFileIds(3, 0));
		assertEquals(3, Archive.getGroupId(loader, "TILES", (byte) 0));
		assertEquals(2, Archive.getFileId(loader, 3, "b", 0));
		assertEquals(-1, Archive.getGroupId(loader, "missing", (byte) 0));
	}

	@Test
	void indexFromDiskIsTakenOnlyWithTheExpectedCrcAndVersion() throws IOException {
		byte[] index = index(0);
		GroupLoader loader = loader(dir, false);
		// The index arrives bare, with no version trailer. It is taken because its CRC and
		// internal version 55 match what requestEntry asked for, and an expected 56 is refused.
		loader.requestEntry(crc(index), 55, (byte) 73);
		GroupLoader.processIncomingData(loader, loader.masterSource, 9, index, false, 0);
		assertTrue(loader.isAvailable((byte) 0));
		assertEquals(4, loader.getGroupCount(0));

		GroupLoader stale = loader(dir, false);
		stale.requestEntry(crc(index), 56, (byte) 73);
		GroupLoader.processIncomingData(stale, stale.masterSource, 9, index, false, 0);
		assertFalse(stale.isAvailable((byte) 0));
	}

	@Test
	void groupFromDiskIsCheckedAndSplitIntoFiles() throws IOException {
		GroupLoader loader = open(true);
		loader.resetAll();
		GroupLoader.processIncomingData(loader, loader.source, 3, fromDisk(group3(), 7), true, 0);

		assertTrue(loader.isEntryLoaded(3));
		assertArrayEquals(SMALL, loader.getFile(3, 0, 0));
		assertArrayEquals(LARGE, loader.getFile(3, 2, 0));
		assertArrayEquals(EMPTY, loader.getFile(3, 3, 0));
		assertNull(loader.getFile(3, 1, 0));
		// releaseGroups drops the packed data once the files are out
		assertNull(loader.getEntry(3, 0));
	}

	@Test
	void groupWithWrongVersionIsNotTaken() throws IOException {
		GroupLoader loader = open(false);
		loader.resetAll();
		GroupLoader.processIncomingData(loader, loader.source, 3, fromDisk(group3(), 8), true, 0);

		assertFalse(loader.isEntryLoaded(3));
		assertNull(loader.getEntry(3, 0));
	}

	@Test
	void aLoaderWithNoSourceIsDoneOnceItsIndexIsRead() throws IOException {
		// No sources are given, and index(0)'s wrong CRC for group 3 does not matter because no
		// group is delivered.
		GroupLoader loader = new GroupLoader(null, null, new Scene2(), 9, false, false, false, false, false);
		loader.storeGroupBytes(index(0));
		loader.resetAll();
		assertTrue(IntStack.isSingleton(loader));
		assertTrue(loader.isReady());
		GroupLoader again = new GroupLoader(null, null, new Scene2(), 9, false, false, false, false, false);
		again.storeGroupBytes(index(0));
		again.initLoadStates();
		assertTrue(again.isFinished());
		GroupLoader.initLoadStatesStatic(loader);
		assertTrue(loader.isFinished());
	}

	@Test
	void unknownIndexFormatIsRejected() throws IOException {
		GroupLoader loader = open(false);
		byte[] bad = index(0);
		// Offset 5 is the index's format byte, after the 5-byte container header, and format 8
		// makes storeGroupBytes throw.
		bad[5] = 8;
		assertThrows(RuntimeException.class, () -> loader.storeGroupBytes(bad));
	}
}
