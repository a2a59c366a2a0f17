/*
 * Decodes a packed table for 128 slots, then resolves the models those slots need. loadFromArchive
 * fetches the bytes, and the constructor fills parallel per-slot arrays and a set of shared
 * ResourceArchive groups, mostly through run-length and delta codes. The collectModels family then
 * walks chosen slots and asks a ModelLoader for each slot's model by its key. Each pass stores
 * found references in models, appends them to pendingModels, and zeroes the key so later passes
 * skip that slot. A few static helpers forward input events and queue chunk sets on the client.
 */
package unnamed;

import java.util.ArrayList;
import java.util.BitSet;

/**
 * Every per-slot array has 128 entries indexed by slot number, so slot indices and BitSet bits
 * passed in must stay below 128.
 */
public class SlotModelTable extends Node3 {
	static final int PENDING_CAPACITY = 8;
	/**
	 * The cross sprites drawn where the player clicks, loaded with the other sprites; null until
	 * then.
	 */
	static Bitmap[] crossSprites;
	int slotCount;
	byte[] slotLevels;
	public static final int CODE_ONE = 67;
	short[] slotOffsets;
	/**
	 * Per-slot model key read in the constructor; zero means no model is wanted or it is already
	 * resolved, since collect passes reset it to zero after storing the model.
	 */
	int[] slotFlags;
	/**
	 * Grows by one reference each time a collect pass resolves a key that differs from the
	 * previous nonzero key it met; the same key met again further apart is added again.
	 */
	ArrayList pendingModels = new ArrayList(8);
	public static final int CODE_TWO = 65;
	/**
	 * Filled slot by slot by the collect passes; a slot stays null until its key resolves to a
	 * nonempty reference.
	 */
	LazyRef[] models = new LazyRef[128];
	byte[] slotGains;
	byte[] slotPans;
	/**
	 * Slots in one group share the same ResourceArchive instance, so changing one slot's archive
	 * affects its whole group.
	 */
	ResourceArchive[] slotGroups;
	public static final int CODE_THREE = 52;

	/**
	 * Same effect as clearIndices; a RuntimeException is rewrapped with a tag via FriendsManager.
	 */
	void clearIndicesChecked(int check) {
		try {
			slotFlags = null;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "ml.ae(" + ')');
		}
	}

	/**
	 * Drops the key array; any later collect call with a set bit would then fail with
	 * NullPointerException, so call it only once model collection is done.
	 */
	void clearIndices() {
		slotFlags = null;
	}

	/**
	 * Returns null when the archive has no file for fileId, so callers must check before use;
	 * otherwise the whole byte array is decoded at once.
	 */
	static SlotModelTable loadFromArchive(Archive archive, int fileId) {
		byte[] data = Archive.getFlatFile(archive, fileId, 1807421273);
		if (data == null) {
			return null;
		}
		return new SlotModelTable(data);
	}

	/**
	 * Mixes the entity's height-map sizeY with its own key by a multiply and add in int
	 * arithmetic, which wraps silently on overflow.
	 */
	public static int getItemKey(Entity entity) {
		return 1121066688 * entity.heightMap.sizeY + entity.getKey(1572153502);
	}

	/**
	 * Returns true only when every nonzero key met in the set resolved; false means at least one
	 * slot keeps its key and can be retried by a later call.
	 */
	boolean collectModels(ModelLoader loader, BitSet set) {
		boolean complete = true;
		int lastKey = 0;
		LazyRef ref = new LazyRef();
		int end;
		// Walks the set run by run: nextSetBit finds a run's start and nextClearBit its end, so
		// each inner loop covers only set bits.
		for (int start = set.nextSetBit(0); start != -1; start = set.nextSetBit(end)) {
			end = set.nextClearBit(start);
			for (int i = start; i < end; i++) {
				if (set.get(i)) {
					int key = this.slotFlags[i];
					if (0 != key) {
						// Only a change of key triggers a lookup; slots with equal adjacent keys
						// reuse ref. The first nonzero key always differs from the initial lastKey
						// of zero, so the placeholder ref is never stored.
						if (key != lastKey) {
							lastKey = key;
							// The key is decremented first; its low bit then picks the source and
							// the rest shifted right by two is the id. Example: key 5 becomes 4,
							// low bit 0, so getModelSafe(1); key 6 becomes 5, low bit 1, so
							// getGroupStatic(1).
							if (0 == (--key & 0x1)) {
								ref = new LazyRef(loader.getModelSafe(key >> 2, -22105121));
							} else {
								ref = ModelLoader.getGroupStatic(loader, key >> 2, 59502022);
							}
							if (ref.isEmpty(2027065732)) {
								complete = false;
							} else {
								this.pendingModels.add(this.pendingModels.size(), ref);
							}
						}
						// Zeroing the key marks the slot done; an empty ref leaves the key so the
						// slot is tried again next time.
						if (!ref.isEmpty(1392537900)) {
							this.models[i] = ref;
							this.slotFlags[i] = 0;
						}
					}
				}
			}
		}
		return complete;
	}

	/**
	 * Same pass as collectModels, run on the given table.
	 */
	public static boolean collectModelsStatic(SlotModelTable table, ModelLoader loader, BitSet set) {
		if (table == null) {
			table.clearIndices();
		}
		boolean complete = true;
		int lastKey = 0;
		LazyRef ref = new LazyRef();
		int end;
		for (int start = set.nextSetBit(0); start != -1; start = set.nextSetBit(end)) {
			end = set.nextClearBit(start);
			for (int i = start; i < end; i++) {
				if (set.get(i)) {
					int key = table.slotFlags[i];
					if (0 != key) {
						if (key != lastKey) {
							lastKey = key;
							if (0 == (--key & 0x1)) {
								ref = new LazyRef(loader.getModelSafe(key >> 2, -228884590));
							} else {
								ref = ModelLoader.getGroupStatic(loader, key >> 2, 1034510633);
							}
							if (ref.isEmpty(1581871881)) {
								complete = false;
							} else {
								table.pendingModels.add(table.pendingModels.size(), ref);
							}
						}
						if (!ref.isEmpty(1680596524)) {
							table.models[i] = ref;
							table.slotFlags[i] = 0;
						}
					}
				}
			}
		}
		return complete;
	}

	/**
	 * Same pass as collectModels, with the same return rule and side effects.
	 */
	boolean collectModelsNoCheck(ModelLoader loader, BitSet set) {
		boolean complete = true;
		int lastKey = 0;
		LazyRef ref = new LazyRef();
		int end;
		for (int start = set.nextSetBit(0); start != -1; start = set.nextSetBit(end)) {
			end = set.nextClearBit(start);
			for (int i = start; i < end; i++) {
				if (set.get(i)) {
					int key = this.slotFlags[i];
					if (0 != key) {
						if (key != lastKey) {
							lastKey = key;
							if (0 == (--key & 0x1)) {
								ref = new LazyRef(loader.getModelSafe(key >> 2, 1486600420));
							} else {
								ref = ModelLoader.getGroupStatic(loader, key >> 2, 98382430);
							}
							if (ref.isEmpty(756922797)) {
								complete = false;
							} else {
								this.pendingModels.add(this.pendingModels.size(), ref);
							}
						}
						if (!ref.isEmpty(2115688919)) {
							this.models[i] = ref;
							this.slotFlags[i] = 0;
						}
					}
				}
			}
		}
		return complete;
	}

	/**
	 * Same pass as collectModels, with the same return rule and side effects.
	 */
	boolean collectModelsAlt(ModelLoader loader, BitSet set) {
		boolean complete = true;
		int lastKey = 0;
		LazyRef ref = new LazyRef();
		int end;
		for (int start = set.nextSetBit(0); start != -1; start = set.nextSetBit(end)) {
			end = set.nextClearBit(start);
			for (int i = start; i < end; i++) {
				if (set.get(i)) {
					int key = this.slotFlags[i];
					if (0 != key) {
						if (key != lastKey) {
							lastKey = key;
							if (0 == (--key & 0x1)) {
								ref = new LazyRef(loader.getModelSafe(key >> 2, -124418483));
							} else {
								ref = ModelLoader.getGroupStatic(loader, key >> 2, 235937842);
							}
							if (ref.isEmpty(1985815621)) {
								complete = false;
							} else {
								this.pendingModels.add(this.pendingModels.size(), ref);
							}
						}
						if (!ref.isEmpty(1885188149)) {
							this.models[i] = ref;
							this.slotFlags[i] = 0;
						}
					}
				}
			}
		}
		return complete;
	}

	void resetIndices() {
		this.slotFlags = null;
	}

	// Decodes the run-length encoded per-slot tables and the group envelopes from the serialized data.
	SlotModelTable(byte[] data) {
		// Level, pan and group are read only for slots with a nonzero key, so the other slots
		// start at zero or null from these allocations.
		this.slotOffsets = new short[128];
		this.slotGains = new byte[128];
		this.slotPans = new byte[128];
		this.slotGroups = new ResourceArchive[128];
		this.slotLevels = new byte[128];
		this.slotFlags = new int[128];
		ByteBuffer3 buffer = new ByteBuffer3(data);
		int len1;
		// Counts the nonzero bytes before a zero in buffer.data to size table1, which readByte
		// then fills; table1 holds the run lengths for slot levels.
		for (len1 = 0; 0 != buffer.data[769523041 * buffer.position + len1]; len1++) {
		}
		byte[] table1 = new byte[len1];
		for (int k1 = 0; k1 < len1; k1++) {
			table1[k1] = buffer.readByte(176581882);
		}
		buffer.position -= 1278253407;
		len1++;
		// pos1 marks where the level values lie; they are later taken straight from buffer.data by
		// index rather than through readByte.
		int pos1 = 769523041 * buffer.position;
		buffer.position += len1 * -1278253407;
		int len2;
		// table2 is found the same way and holds the run lengths for slot pans, with pos2 marking
		// their values.
		for (len2 = 0; 0 != buffer.data[buffer.position * 769523041 + len2]; len2++) {
		}
		byte[] table2 = new byte[len2];
		for (int k2 = 0; k2 < len2; k2++) {
			table2[k2] = buffer.readByte(176581882);
		}
		buffer.position -= 1278253407;
		len2++;
		int pos2 = buffer.position * 769523041;
		buffer.position += len2 * -1278253407;
		int len3;
		// table3 holds the run lengths for slot groups.
		for (len3 = 0; buffer.data[buffer.position * 769523041 + len3] != 0; len3++) {
		}
		byte[] table3 = new byte[len3];
		for (int k3 = 0; k3 < len3; k3++) {
			table3[k3] = buffer.readByte(176581882);
		}
		buffer.position -= 1278253407;
		len3++;
		// groupIndex has one more entry than table3, so the final open run, used after table3 runs
		// out, still has a group.
		byte[] groupIndex = new byte[len3];
		int groupCount;
		// Entry 0 stays group 0 and entry 1 is group 1; each further code of 0 opens a new group,
		// and a nonzero code names a group, shifted down by one when at or below the current
		// group. Example: codes 0, 2, 0 give groupIndex 0, 1, 2, 1, 3 and groupCount 4.
		if (len3 > 1) {
			groupIndex[1] = 1;
			int prevGroup = 1;
			groupCount = 2;
			for (int k4 = 2; k4 < len3; k4++) {
				int code = buffer.readUByte((byte) -44);
				if (code == 0) {
					prevGroup = groupCount++;
				} else {
					if (code <= prevGroup) {
						code--;
					}
					prevGroup = code;
				}
				groupIndex[k4] = (byte) prevGroup;
			}
		} else {
			// With no group runs len3 is 1, giving one group that every keyed slot shares.
			groupCount = len3;
		}
		// Each group gets two optional point lists of two bytes per point, sized here and filled
		// later; rawBytes gets one extra pair whose second byte is preset to 64.
		ResourceArchive[] archives = new ResourceArchive[groupCount];
		for (int k5 = 0; k5 < archives.length; k5++) {
			ResourceArchive archive = archives[k5] = new ResourceArchive();
			int countOne = buffer.readUByte((byte) -113);
			if (countOne > 0) {
				archive.dataBuffer = new byte[2 * countOne];
			}
			int countTwo = buffer.readUByte((byte) -78);
			if (countTwo > 0) {
				archive.rawBytes = new byte[2 * countTwo + 2];
				archive.rawBytes[1] = 64;
			}
		}
		// Gain and pan envelopes are optional; a count of zero leaves the table null and skips its
		// pass below.
		int gainCount = buffer.readUByte((byte) -4);
		byte[] gainTable = gainCount > 0 ? new byte[gainCount * 2] : null;
		int panCount = buffer.readUByte((byte) -78);
		byte[] panTable = panCount > 0 ? new byte[panCount * 2] : null;
		int len4;
		for (len4 = 0; 0 != buffer.data[len4 + 769523041 * buffer.position]; len4++) {
		}
		// flagTable holds run lengths shared by the key pass and the gain pass.
		byte[] flagTable = new byte[len4];
		for (int k6 = 0; k6 < len4; k6++) {
			flagTable[k6] = buffer.readByte(176581882);
		}
		buffer.position -= 1278253407;
		len4++;
		int offsetAcc = 0;
		// Offsets are delta coded: each byte adds to a running sum for the low part. Example:
		// bytes 3, 2 give 3, 5. The next pass adds its own running sum shifted left by eight.
		for (int k7 = 0; k7 < 128; k7++) {
			offsetAcc += buffer.readUByte((byte) -95);
			this.slotOffsets[k7] = (short) offsetAcc;
		}
		int levelAcc = 0;
		for (int k8 = 0; k8 < 128; k8++) {
			levelAcc += buffer.readUByte((byte) -90);
			this.slotOffsets[k8] += levelAcc << 8;
		}
		int runLeft = 0;
		int flagPos = 0;
		int flagValue = 0;
		// A new key is read with readVarInt whenever the current run ends. After flagTable runs
		// out the run becomes -1 and only falls further, so the last key covers every remaining
		// slot.
		for (int k9 = 0; k9 < 128; k9++) {
			if (0 == runLeft) {
				if (flagPos < flagTable.length) {
					runLeft = flagTable[flagPos++];
				} else {
					runLeft = -1;
				}
				flagValue = buffer.readVarInt(1184099854);
			}
			// Bit 1 of key minus one moves to bit 15 of the offset; for key 3 this adds 32768,
			// which sets the short's sign bit.
			this.slotOffsets[k9] += (flagValue - 1 & 0x2) << 14;
			this.slotFlags[k9] = flagValue;
			runLeft--;
		}
		int levelRun = 0;
		int levelPos = 0;
		int levelValue = 0;
		// Levels follow table1 runs but count only slots with a nonzero key; each new value is the
		// raw byte minus one.
		for (int k10 = 0; k10 < 128; k10++) {
			if (0 != this.slotFlags[k10]) {
				if (levelRun == 0) {
					if (levelPos < table1.length) {
						levelRun = table1[levelPos++];
					} else {
						levelRun = -1;
					}
					levelValue = buffer.data[pos1++] - 1;
				}
				this.slotLevels[k10] = (byte) levelValue;
				levelRun--;
			}
		}
		int panRun = 0;
		int panPos = 0;
		int panValue = 0;
		for (int k11 = 0; k11 < 128; k11++) {
			if (this.slotFlags[k11] != 0) {
				if (panRun == 0) {
					if (panPos < table2.length) {
						panRun = table2[panPos++];
					} else {
						panRun = -1;
					}
					// Addition binds before the shift, so a byte of 0 gives (0 + 16) << 2 = 64.
					panValue = buffer.data[pos2++] + 16 << 2;
				}
				this.slotPans[k11] = (byte) panValue;
				panRun--;
			}
		}
		int groupRun = 0;
		int groupPos = 0;
		ResourceArchive currentArchive = null;
		for (int k12 = 0; k12 < 128; k12++) {
			if (this.slotFlags[k12] != 0) {
				if (0 == groupRun) {
					// The archive is chosen before groupPos advances, so once table3 is used up
					// groupPos equals its length and the spare last entry of groupIndex applies.
					currentArchive = archives[groupIndex[groupPos]];
					if (groupPos < table3.length) {
						groupRun = table3[groupPos++];
					} else {
						groupRun = -1;
					}
				}
				this.slotGroups[k12] = currentArchive;
				groupRun--;
			}
		}
		int gainRun = 0;
		int gainPos = 0;
		int gainValue = 0;
		// Gains reuse flagTable runs, so they change at the same slots as keys; a new gain, byte
		// plus one, is read only when the run's first slot has a positive key, otherwise the
		// previous gain carries on.
		for (int k13 = 0; k13 < 128; k13++) {
			if (gainRun == 0) {
				if (gainPos < flagTable.length) {
					gainRun = flagTable[gainPos++];
				} else {
					gainRun = -1;
				}
				if (this.slotFlags[k13] > 0) {
					gainValue = buffer.readUByte((byte) -65) + 1;
				}
			}
			this.slotGains[k13] = (byte) gainValue;
			gainRun--;
		}
		this.slotCount = (buffer.readUByte((byte) -110) + 1) * -1421004845;
		// Odd bytes of each point list are read first, group by group; for rawBytes they start at
		// 3 and stop before its last pair, so rawBytes[1] keeps 64 and the last odd byte stays
		// zero.
		for (int k14 = 0; k14 < groupCount; k14++) {
			ResourceArchive archive = archives[k14];
			if (null != archive.dataBuffer) {
				for (int k15 = 1; k15 < archive.dataBuffer.length; k15 += 2) {
					archive.dataBuffer[k15] = buffer.readByte(176581882);
				}
			}
			if (null != archive.rawBytes) {
				for (int k16 = 3; k16 < archive.rawBytes.length - 2; k16 += 2) {
					archive.rawBytes[k16] = buffer.readByte(176581882);
				}
			}
		}
		if (gainTable != null) {
			for (int k17 = 1; k17 < gainTable.length; k17 += 2) {
				gainTable[k17] = buffer.readByte(176581882);
			}
		}
		if (panTable != null) {
			for (int k18 = 1; k18 < panTable.length; k18 += 2) {
				panTable[k18] = buffer.readByte(176581882);
			}
		}
		// Even bytes are positions, each a running sum of byte plus one, so they rise strictly.
		// Example: bytes 0, 4 give 1, 6. rawBytes positions are read before dataBuffer positions,
		// the reverse of the odd-byte order above, and the data must follow that.
		for (int k19 = 0; k19 < groupCount; k19++) {
			ResourceArchive archive = archives[k19];
			if (null != archive.rawBytes) {
				int acc = 0;
				for (int k20 = 2; k20 < archive.rawBytes.length; k20 += 2) {
					acc = 1 + acc + buffer.readUByte((byte) -117);
					archive.rawBytes[k20] = (byte) acc;
				}
			}
		}
		for (int k21 = 0; k21 < groupCount; k21++) {
			ResourceArchive archive = archives[k21];
			if (archive.dataBuffer != null) {
				int acc = 0;
				for (int k22 = 2; k22 < archive.dataBuffer.length; k22 += 2) {
					acc = acc + 1 + buffer.readUByte((byte) -107);
					archive.dataBuffer[k22] = (byte) acc;
				}
			}
		}
		if (gainTable != null) {
			// gainTable pairs are position then factor, the first position being a plain seed.
			// Factors scale gains in 64ths with rounding: gain 64 times factor 32 gives (2048 +
			// 32) >> 6 = 32.
			int gainSeed = buffer.readUByte((byte) 4);
			gainTable[0] = (byte) gainSeed;
			for (int k23 = 2; k23 < gainTable.length; k23 += 2) {
				gainSeed = gainSeed + 1 + buffer.readUByte((byte) -110);
				gainTable[k23] = (byte) gainSeed;
			}
			byte g0 = gainTable[0];
			byte g1 = gainTable[1];
			// Slots before the first point take the first factor unchanged.
			for (int k24 = 0; k24 < g0; k24++) {
				this.slotGains[k24] = (byte) (this.slotGains[k24] * g1 + 32 >> 6);
			}
			for (int k25 = 2; k25 < gainTable.length; k25 += 2) {
				byte g2 = gainTable[k25];
				byte g3 = gainTable[k25 + 1];
				// Between two points the factor is interpolated linearly: acc starts at half the
				// span plus g1 times the span and grows by g3 - g1 per slot, and the sign term
				// makes the division round down for negative acc. Example: from position 0 factor
				// 64 to position 4 factor 0, acc is 258 and the factors are 64, 48, 32, 16.
				int acc = (g2 - g0) / 2 + g1 * (g2 - g0);
				for (int k26 = g0; k26 < g2; k26++) {
					int span = g2 - g0;
					int sign = acc >>> 31;
					int factor = (sign + acc) / span - sign;
					this.slotGains[k26] = (byte) (this.slotGains[k26] * factor + 32 >> 6);
					acc += g3 - g1;
				}
				g0 = g2;
				g1 = g3;
			}
			// Slots from the last point through 127 take the last factor.
			for (int k27 = g0; k27 < 128; k27++) {
				this.slotGains[k27] = (byte) (this.slotGains[k27] * g1 + 32 >> 6);
			}
			Object o = null;
		}
		if (null != panTable) {
			int panSeed = buffer.readUByte((byte) -99);
			panTable[0] = (byte) panSeed;
			for (int k28 = 2; k28 < panTable.length; k28 += 2) {
				panSeed = panSeed + 1 + buffer.readUByte((byte) -60);
				panTable[k28] = (byte) panSeed;
			}
			// The pan envelope works the same way but adds doubled offsets to the unsigned pan
			// instead of scaling, clamping each result to 0 through 128. Example: pan 64 with
			// offset byte 10 becomes 84.
			byte p0 = panTable[0];
			int step = panTable[1] << 1;
			for (int k29 = 0; k29 < p0; k29++) {
				int value = (this.slotPans[k29] & 0xff) + step;
				if (value < 0) {
					value = 0;
				}
				if (value > 128) {
					value = 128;
				}
				this.slotPans[k29] = (byte) value;
			}
			for (int k30 = 2; k30 < panTable.length; k30 += 2) {
				byte p1 = panTable[k30];
				int nextStep = panTable[k30 + 1] << 1;
				int acc = (p1 - p0) / 2 + (p1 - p0) * step;
				for (int k31 = p0; k31 < p1; k31++) {
					int span = p1 - p0;
					int sign = acc >>> 31;
					int factor = (acc + sign) / span - sign + (this.slotPans[k31] & 0xff);
					if (factor < 0) {
						factor = 0;
					}
					if (factor > 128) {
						factor = 128;
					}
					this.slotPans[k31] = (byte) factor;
					acc += nextStep - step;
				}
				p0 = p1;
				step = nextStep;
			}
			for (int k32 = p0; k32 < 128; k32++) {
				int value = step + (this.slotPans[k32] & 0xff);
				if (value < 0) {
					value = 0;
				}
				if (value > 128) {
					value = 128;
				}
				this.slotPans[k32] = (byte) value;
			}
			Object o = null;
		}
		// Per-group scalars follow; optional ones are read only when the matching list or an
		// earlier field shows they exist, so this read order must match the data exactly.
		for (int k33 = 0; k33 < groupCount; k33++) {
			archives[k33].sizeZ = buffer.readUByte((byte) -92) * 498466553;
		}
		for (int k34 = 0; k34 < groupCount; k34++) {
			ResourceArchive archive = archives[k34];
			if (archive.dataBuffer != null) {
				archive.countA = buffer.readUByte((byte) -81) * 1150563309;
			}
			if (null != archive.rawBytes) {
				archive.offsetX = buffer.readUByte((byte) -86) * 918653067;
			}
			if (830497609 * archive.sizeZ > 0) {
				archive.offsetY = buffer.readUByte((byte) -104) * 1893314737;
			}
		}
		for (int k35 = 0; k35 < groupCount; k35++) {
			archives[k35].countB = buffer.readUByte((byte) -118) * 504562127;
		}
		for (int k36 = 0; k36 < groupCount; k36++) {
			ResourceArchive archive = archives[k36];
			if (archive.countB * -2022415057 > 0) {
				archive.stride = buffer.readUByte((byte) -112) * 170437791;
			}
		}
		for (int k37 = 0; k37 < groupCount; k37++) {
			ResourceArchive archive = archives[k37];
			if (-292458657 * archive.stride > 0) {
				archive.sizeX = buffer.readUByte((byte) -89) * 612996831;
			}
		}
	}

	/**
	 * Same pass as collectModels on the given table, except each guard throws
	 * IllegalStateException when check is at or below the threshold, and any RuntimeException is
	 * rewrapped with a tag.
	 */
	public static boolean collectModelsCheckedStatic(SlotModelTable table, ModelLoader loader, BitSet set, int check) {
		if (table == null) {
			table.collectModelsChecked(loader, set, check);
		}
		try {
			boolean complete = true;
			int lastKey = 0;
			LazyRef ref = new LazyRef();
			int end;
			for (int start = set.nextSetBit(0); start != -1; start = set.nextSetBit(end)) {
				if (check <= -267446830) {
					throw new IllegalStateException();
				}
				end = set.nextClearBit(start);
				for (int i = start; i < end; i++) {
					if (set.get(i)) {
						if (check <= -267446830) {
							throw new IllegalStateException();
						}
						int key = table.slotFlags[i];
						if (0 != key) {
							if (check <= -267446830) {
								throw new IllegalStateException();
							}
							if (key != lastKey) {
								if (check <= -267446830) {
									throw new IllegalStateException();
								}
								lastKey = key;
								if (0 == (--key & 0x1)) {
									if (check <= -267446830) {
										throw new IllegalStateException();
									}
									ref = new LazyRef(loader.getModelSafe(key >> 2, 1460396312));
								} else {
									ref = ModelLoader.getGroupStatic(loader, key >> 2, 2038940708);
								}
								if (ref.isEmpty(1499988492)) {
									if (check <= -267446830) {
										throw new IllegalStateException();
									}
									complete = false;
								} else {
									table.pendingModels.add(table.pendingModels.size(), ref);
								}
							}
							if (!ref.isEmpty(2004552729)) {
								if (check <= -267446830) {
									throw new IllegalStateException();
								}
								table.models[i] = ref;
								table.slotFlags[i] = 0;
							}
						}
					}
				}
			}
			return complete;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "ml.af(" + ')');
		}
	}

	/**
	 * Hands code, mode, button, x and y to Canvas4.drawScene along with DayTime.currentEntry;
	 * failures are rewrapped with a tag.
	 */
	static void dispatchEvent(int code, int mode, int button, int x, int y, int timestamp) {
		try {
			Canvas4.drawScene(DayTime.currentEntry, code, mode, button, x, y, (byte) -31);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "ml.dh(" + ')');
		}
	}

	/**
	 * Builds a ChunkSet for the named entry, queues it on client.pendingChunkSets and grows
	 * client.pendingChunkTotal by an amount derived from its chunkCount, so the total tracks each
	 * queued set.
	 */
	static void addPlayerEntry(GroupLoader loader, String name, byte b) {
		try {
			ChunkSet chunkSet = new ChunkSet(loader, name);
			client.pendingChunkSets.add(chunkSet);
			client.pendingChunkTotal += 67923259 * chunkSet.chunkCount;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "ml.al(" + ')');
		}
	}

	/**
	 * Same pass as collectModels, with the threshold guards on check and the same exception
	 * wrapping as collectModelsCheckedStatic.
	 */
	boolean collectModelsChecked(ModelLoader loader, BitSet set, int check) {
		try {
			boolean complete = true;
			int lastKey = 0;
			LazyRef ref = new LazyRef();
			int end;
			for (int start = set.nextSetBit(0); start != -1; start = set.nextSetBit(end)) {
				if (check <= -267446830) {
					throw new IllegalStateException();
				}
				end = set.nextClearBit(start);
				for (int i = start; i < end; i++) {
					if (set.get(i)) {
						if (check <= -267446830) {
							throw new IllegalStateException();
						}
						int key = this.slotFlags[i];
						if (0 != key) {
							if (check <= -267446830) {
								throw new IllegalStateException();
							}
							if (key != lastKey) {
								if (check <= -267446830) {
									throw new IllegalStateException();
								}
								lastKey = key;
								if (0 == (--key & 0x1)) {
									if (check <= -267446830) {
										throw new IllegalStateException();
									}
									ref = new LazyRef(loader.getModelSafe(key >> 2, 1460396312));
								} else {
									ref = ModelLoader.getGroupStatic(loader, key >> 2, 2038940708);
								}
								if (ref.isEmpty(1499988492)) {
									if (check <= -267446830) {
										throw new IllegalStateException();
									}
									complete = false;
								} else {
									this.pendingModels.add(this.pendingModels.size(), ref);
								}
							}
							if (!ref.isEmpty(2004552729)) {
								if (check <= -267446830) {
									throw new IllegalStateException();
								}
								this.models[i] = ref;
								this.slotFlags[i] = 0;
							}
						}
					}
				}
			}
			return complete;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "ml.af(" + ')');
		}
	}
}
