/*
 * Holds a compiled script: one array of opcodes, with parallel int, string and long operand
 * arrays, a name, six size counts, and switch tables that map case values to jump targets. The
 * three decode methods share one byte layout: a trailer at the end gives the counts and switch
 * tables, then the buffer rewinds to read the name and opcodes from the start. The loader methods
 * put decoded scripts in a shared 128-entry LRU cache keyed by the id shifted left 16 bits, and
 * the clear methods empty it. The find methods try up to three packed ids in turn. executeScriptOp
 * runs opcodes 7500 to 7507 against the shared script stacks, keeping a current list and iterator
 * between calls.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

import net.runelite.api.Script;

public class ClientScript extends Node3 implements Script {
	static int sharedCounter;
	/**
	 * One table per switch in the script, filled by the decode methods; stays null when the
	 * trailer declares no switch tables.
	 */
	NodeHashTable2[] switchTables;
	/**
	 * Parallel to instructions: slot i holds the int operand of opcode i, or 0 when that opcode
	 * carries a string or long operand.
	 */
	int[] intOperands;
	/**
	 * Opcodes in file order; every operand array has this array's length, taken from the header
	 * count and not from the number of opcodes actually read.
	 */
	int[] instructions;
	static FlagSprite[] triggers;
	/**
	 * The sprites loaded at start-up for the shadow marks, handed on to the scene once loaded.
	 */
	static FlagSprite[] shadowSprites;
	/**
	 * The camera origin's y, kept encoded; the code that draws the scene subtracts it.
	 */
	static int pendingCount;
	/**
	 * Set only for opcode 3; every other slot stays null.
	 */
	String[] stringOperands;
	/**
	 * Set only for opcode 61; every other slot stays 0.
	 */
	long[] longOperands;
	int intLocalCount;
	int stringLocalCount;
	int stringStackCount;
	static final int HASH_MASK = 31;
	int localCount;
	int totalOps;
	static int rayExtentZ;
	String name;
	/**
	 * Shared by all the loader methods and emptied by the four clear methods; keys are script ids
	 * shifted left 16 bits.
	 */
	static LruCache cache = new LruCache(128);
	int intStackCount;

	/**
	 * Grows by 3 for each full 8 of level, after a float division truncated toward zero: level 100
	 * gives 100/8 = 12.5, cast to 12, so 600 + 36 = 636; level -10 gives -1.25, cast to -1, so
	 * 597.
	 */
	static int distanceForPitch(int level, byte flag) {
		try {
			return 600 + 3 * (int) (level / 8.0F);
		} catch (RuntimeException runtimeexception) {
			// Any runtime failure is rethrown wrapped with a tag naming this method, the same
			// pattern as the other try blocks here.
			throw FriendsManager.wrapException(runtimeexception, "bk.av(" + ')');
		}
	}

	/**
	 * Decoding needs the whole script in one array; a buffer too short for the trailer fails on
	 * the first read.
	 */
	static ClientScript decodeOld(byte[] bytes) {
		ClientScript def = new ClientScript();
		ByteBuffer3 buff = new ByteBuffer3(bytes);
		// the last two bytes hold the length of the switch-table block
		buff.position = -1063828265 * (buff.data.length - 2);
		int trailerLength = buff.readUShort(1521525887);
		// Marks the end of the name-and-opcode block: it drops the 2-byte length field, the
		// trailer of trailerLength bytes and the 16-byte header read next (one int and six
		// unsigned shorts). For 200 bytes with trailerLength 9, dataLength is 200 - 2 - 9 - 16 =
		// 173.
		int dataLength = buff.data.length - 2 - trailerLength - 16;
		buff.position = dataLength * -1527318569;
		int instructionCount = buff.readInt(-81205021);
		def.intStackCount = buff.readUShort(-414476984) * -1051098773;
		def.stringStackCount = buff.readUShort(-1090945178) * -1737064480;
		def.stringLocalCount = buff.readUShort(-144608628) * 638452509;
		def.localCount = buff.readUShort(-626611649) * 651089434;
		def.intLocalCount = buff.readUShort(-346133004) * -2005236278;
		def.totalOps = buff.readUShort(-690328307) * 552627623;
		// The switch-table count is a single unsigned byte, so a script has at most 255 switch
		// tables.
		int switchTableCount = buff.readUByte((byte) -34);
		if (switchTableCount > 0) {
			def.switchTables = def.newSwitchTables(switchTableCount, 328583422);
			for (int tableIndex = 0; tableIndex < switchTableCount; tableIndex++) {
				int switchCaseCount = buff.readUShort(-193975100);
				// Table capacity comes from LayoutMode.nextPowerOfTwo of the case count; an empty
				// switch still gets a table of size 1.
				NodeHashTable2 switchTable = new NodeHashTable2(switchCaseCount > 0 ? LayoutMode.nextPowerOfTwo(switchCaseCount, 1160857755) : 1);
				def.switchTables[tableIndex] = switchTable;
				// Each case is a pair of ints, the case value used as the hash key and the jump
				// stored as an IntegerValueNode.
				while (switchCaseCount-- > 0) {
					int switchCaseHash = buff.readInt(-1632647897);
					int switchCaseJump = buff.readInt(-164400398);
					NodeHashTable2.putNode(switchTable, new IntegerValueNode(switchCaseJump), switchCaseHash);
				}
			}
		}
		// The opcodes sit before the trailer, so the buffer rewinds to 0 once the trailer has been
		// read.
		buff.position = 0;
		def.name = buff.readNullableString(1889136590);
		def.instructions = new int[instructionCount];
		def.intOperands = new int[instructionCount];
		def.stringOperands = new String[instructionCount];
		def.longOperands = new long[instructionCount];
		int i = 0;
		// Reads until the opcode block ends at dataLength. If the block holds more opcodes than
		// the header count, the array write throws; if it holds fewer, the tail slots stay 0 or
		// null.
		while ((buff.position * 769523041) < dataLength) {
			int instruction = buff.readUShort(-960472273);
			// Operand width depends on the opcode. 3 reads a string; 21, 38, 39, 62 and 63 read
			// one unsigned byte; 61 reads a long; any other opcode up to 99 reads an int; 100 and
			// above read one unsigned byte.
			if (instruction == 3)
				def.stringOperands[i] = ByteBuffer3.readString3(buff, (byte) 6);
			else if (instruction == 38 || instruction == 39 || instruction == 21 || instruction == 63 || instruction == 62)
				def.intOperands[i] = buff.readUByte((byte) -21);
			else if (instruction == 61)
				def.longOperands[i] = buff.readLong(-1507989924);
			else if (instruction <= 99)
				def.intOperands[i] = buff.readInt(-1628913521);
			else
				def.intOperands[i] = buff.readUByte((byte) -73);
			def.instructions[i++] = instruction;
		}
		return def;
	}

	/**
	 * Throws, wrapped, when i is outside the operand arrays; the same holds for the other operand
	 * getters.
	 */
	long getLongOperand(int i, byte b) {
		try {
			return longOperands[i];
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "bk.ax(" + ')');
		}
	}

	public static void applyCodec(ArrayCodec codec, TypedArray buffer, ByteBuffer3 input) {
		if (codec == null)
			codec.readCompressed(input);
		buffer.writeTo(input, (short) -25054);
	}

	/**
	 * Puts high above the low 8 bits: high 3 and low 10 give 768 + 10 = 778. low is added, not
	 * masked, so a low of 256 or more carries into the high part.
	 */
	public static int packId(int high, int low, int unused) {
		try {
			return low + (high << 8);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "bk.ag(" + ')');
		}
	}

	/**
	 * Tries three packed ids, each id plus a high part shifted left 8: first plane, then -3 -
	 * level, then -2 (the id - 512 case). For id 5, plane 2 and level 0, that is 517, then -763,
	 * then -507. Returns the first definition found, or null.
	 */
	static ClientScript findScript(int id, int plane, int level) {
		ClientScript script;
		ClientScript def = Widget3.loadDefinitionById(id + (plane << 8), id, 1513203438);
		if (null != def)
			return def;
		ClientScript retry = Widget3.loadDefinitionById(id + ((-3 - level) << 8), id, -1417138695);
		if (retry != null)
			return retry;
		return null != (script = Widget3.loadDefinitionById(id - 512, id, -301701275)) ? script : null;
	}

	static void clearCache() {
		cache.clear();
	}

	/**
	 * Same three-step lookup as findScript.
	 */
	static ClientScript findScriptAlt(int id, int plane, int level) {
		ClientScript script;
		ClientScript def = Widget3.loadDefinitionById(id + (plane << 8), id, 2095708492);
		if (null != def)
			return def;
		ClientScript retry = Widget3.loadDefinitionById(id + ((-3 - level) << 8), id, -613279253);
		if (retry != null)
			return retry;
		return null != (script = Widget3.loadDefinitionById(id - 512, id, 940990324)) ? script : null;
	}

	/**
	 * A cache miss resolves the group by the decimal string of the id and fetches its flat file.
	 * It returns null when the group is missing, the file is null or the data is 1 byte or less.
	 * Only successful decodes are cached, so a failed id is looked up again on every call.
	 */
	static ClientScript loadScript(int scriptId, int unused) {
		ClientScript cached = (ClientScript) cache.getCached(scriptId << 16);
		if (null != cached)
			return cached;
		String name = String.valueOf(scriptId);
		int fileIndex = Archive.getGroupId(StringFieldEntry.sharedState, name, (byte) 0);
		if (fileIndex == -1)
			return null;
		byte[] data = Archive.getFlatFile(StringFieldEntry.sharedState, fileIndex, -1560828881);
		if (data == null)
			return null;
		if (data.length <= 1)
			return null;
		ClientScript decoded = LoadMode.decodeBlock(data, -1098183601);
		if (null != decoded) {
			cache.put(decoded, scriptId << 16);
			return decoded;
		}
		return null;
	}

	/**
	 * Same three-step lookup as findScript.
	 */
	static ClientScript findScriptLate(int id, int plane, int level) {
		ClientScript script;
		ClientScript def = Widget3.loadDefinitionById(id + (plane << 8), id, 1302029578);
		if (null != def)
			return def;
		ClientScript retry = Widget3.loadDefinitionById(id + ((-3 - level) << 8), id, 1550360226);
		if (retry != null)
			return retry;
		return null != (script = Widget3.loadDefinitionById(id - 512, id, 631260257)) ? script : null;
	}

	/**
	 * Same cache-then-archive path as loadScript.
	 */
	static ClientScript loadScriptFromArchive(int scriptId, int unused) {
		ClientScript cached = (ClientScript) cache.getCached(scriptId << 16);
		if (null != cached)
			return cached;
		String name = String.valueOf(scriptId);
		int fileIndex = Archive.getGroupId(StringFieldEntry.sharedState, name, (byte) 0);
		if (fileIndex == -1)
			return null;
		byte[] data = Archive.getFlatFile(StringFieldEntry.sharedState, fileIndex, 630613099);
		if (data == null)
			return null;
		if (data.length <= 1)
			return null;
		ClientScript decoded = LoadMode.decodeBlock(data, -1098183601);
		if (null != decoded) {
			cache.put(decoded, scriptId << 16);
			return decoded;
		}
		return null;
	}

	/**
	 * A negative count throws, wrapped, instead of returning.
	 */
	NodeHashTable2[] newSwitchTables(int i, int unused) {
		try {
			return new NodeHashTable2[i];
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "bk.al(" + ')');
		}
	}

	/**
	 * Same cache-then-archive path as loadScript.
	 */
	static ClientScript loadScriptCached(int scriptId, int unused) {
		ClientScript cached = (ClientScript) cache.getCached(scriptId << 16);
		if (null != cached)
			return cached;
		String name = String.valueOf(scriptId);
		int fileIndex = Archive.getGroupId(StringFieldEntry.sharedState, name, (byte) 0);
		if (fileIndex == -1)
			return null;
		byte[] data = Archive.getFlatFile(StringFieldEntry.sharedState, fileIndex, 2084631489);
		if (data == null)
			return null;
		if (data.length <= 1)
			return null;
		ClientScript decoded = LoadMode.decodeBlock(data, -1098183601);
		if (null != decoded) {
			cache.put(decoded, scriptId << 16);
			return decoded;
		}
		return null;
	}

	/**
	 * Same layout and reading order as decodeOld.
	 */
	static ClientScript decodeMid(byte[] bytes) {
		ClientScript def = new ClientScript();
		ByteBuffer3 buff = new ByteBuffer3(bytes);
		// the last two bytes hold the length of the switch-table block
		buff.position = -1278253407 * (buff.data.length - 2);
		int trailerLength = buff.readUShort(1164304237);
		int dataLength = buff.data.length - 2 - trailerLength - 16;
		buff.position = dataLength * 971161713;
		int instructionCount = buff.readInt(-744981101);
		def.intStackCount = buff.readUShort(-367686605) * -1051098773;
		def.stringStackCount = buff.readUShort(1019719372) * 780091600;
		def.stringLocalCount = buff.readUShort(420057506) * 105109055;
		def.localCount = buff.readUShort(-608850295) * 1745228577;
		def.intLocalCount = buff.readUShort(1495726548) * -2057662839;
		def.totalOps = buff.readUShort(1013032032) * 552627623;
		int switchTableCount = buff.readUByte((byte) -87);
		if (switchTableCount > 0) {
			def.switchTables = def.newSwitchTables(switchTableCount, -805094283);
			for (int tableIndex = 0; tableIndex < switchTableCount; tableIndex++) {
				int switchCaseCount = buff.readUShort(890187706);
				NodeHashTable2 switchTable = new NodeHashTable2(switchCaseCount > 0 ? LayoutMode.nextPowerOfTwo(switchCaseCount, 930889628) : 1);
				def.switchTables[tableIndex] = switchTable;
				while (switchCaseCount-- > 0) {
					int switchCaseHash = buff.readInt(-1910309288);
					int switchCaseJump = buff.readInt(-577257673);
					NodeHashTable2.putNode(switchTable, new IntegerValueNode(switchCaseJump), switchCaseHash);
				}
			}
		}
		buff.position = 0;
		def.name = buff.readNullableString(1889136590);
		def.instructions = new int[instructionCount];
		def.intOperands = new int[instructionCount];
		def.stringOperands = new String[instructionCount];
		def.longOperands = new long[instructionCount];
		int i = 0;
		while ((buff.position * -745760259) < dataLength) {
			int instruction = buff.readUShort(316404849);
			if (instruction == 3)
				def.stringOperands[i] = ByteBuffer3.readString3(buff, (byte) 6);
			else if (instruction == 38 || instruction == 39 || instruction == 21 || instruction == 63 || instruction == 62)
				def.intOperands[i] = buff.readUByte((byte) -13);
			else if (instruction == 61)
				def.longOperands[i] = buff.readLong(-1185429117);
			else if (instruction <= 99)
				def.intOperands[i] = buff.readInt(-1021354343);
			else
				def.intOperands[i] = buff.readUByte((byte) -47);
			def.instructions[i++] = instruction;
		}
		return def;
	}

	/**
	 * Same layout and reading order as decodeOld.
	 */
	static ClientScript decodeNew(byte[] bytes) {
		ClientScript def = new ClientScript();
		ByteBuffer3 buff = new ByteBuffer3(bytes);
		// the last two bytes hold the length of the switch-table block
		buff.position = -1278253407 * (buff.data.length - 2);
		int trailerLength = buff.readUShort(1875019704);
		int dataLength = buff.data.length - 2 - trailerLength - 16;
		buff.position = dataLength * -1278253407;
		int instructionCount = buff.readInt(-1780242508);
		def.intStackCount = buff.readUShort(337707663) * -1051098773;
		def.stringStackCount = buff.readUShort(-1930802838) * -1342301841;
		def.stringLocalCount = buff.readUShort(-1361487720) * -1943907049;
		def.localCount = buff.readUShort(-1222146436) * 1664291037;
		def.intLocalCount = buff.readUShort(1679024570) * 1803488543;
		def.totalOps = buff.readUShort(-389640587) * 552627623;
		int switchTableCount = buff.readUByte((byte) 2);
		if (switchTableCount > 0) {
			def.switchTables = def.newSwitchTables(switchTableCount, -1320230298);
			for (int tableIndex = 0; tableIndex < switchTableCount; tableIndex++) {
				int switchCaseCount = buff.readUShort(694586056);
				NodeHashTable2 switchTable = new NodeHashTable2(switchCaseCount > 0 ? LayoutMode.nextPowerOfTwo(switchCaseCount, 1344114901) : 1);
				def.switchTables[tableIndex] = switchTable;
				while (switchCaseCount-- > 0) {
					int switchCaseHash = buff.readInt(-600968378);
					int switchCaseJump = buff.readInt(-1939524281);
					NodeHashTable2.putNode(switchTable, new IntegerValueNode(switchCaseJump), switchCaseHash);
				}
			}
		}
		buff.position = 0;
		def.name = buff.readNullableString(1889136590);
		def.instructions = new int[instructionCount];
		def.intOperands = new int[instructionCount];
		def.stringOperands = new String[instructionCount];
		def.longOperands = new long[instructionCount];
		int i = 0;
		while ((buff.position * 769523041) < dataLength) {
			int instruction = buff.readUShort(-815542391);
			if (instruction == 3)
				def.stringOperands[i] = ByteBuffer3.readString3(buff, (byte) 6);
			else if (instruction == 38 || instruction == 39 || instruction == 21 || instruction == 63 || instruction == 62)
				def.intOperands[i] = buff.readUByte((byte) -33);
			else if (instruction == 61)
				def.longOperands[i] = buff.readLong(-1694308803);
			else if (instruction <= 99)
				def.intOperands[i] = buff.readInt(-1427129279);
			else
				def.intOperands[i] = buff.readUByte((byte) -92);
			def.instructions[i++] = instruction;
		}
		return def;
	}

	/**
	 * Returns null for any opcode other than 3, since only those slots are filled.
	 */
	String getStringOperand(int i) {
		return stringOperands[i];
	}

	@Override
	public int[] getIntOperands() {
		return intOperands;
	}

	String getStringOperandAt(int i) {
		return stringOperands[i];
	}

	/**
	 * Same cache-then-archive path as loadScript.
	 */
	static ClientScript loadScriptRaw(int scriptId, int unused) {
		ClientScript cached = (ClientScript) cache.getCached(scriptId << 16);
		if (null != cached)
			return cached;
		String name = String.valueOf(scriptId);
		int fileIndex = Archive.getGroupId(StringFieldEntry.sharedState, name, (byte) 0);
		if (fileIndex == -1)
			return null;
		byte[] data = Archive.getFlatFile(StringFieldEntry.sharedState, fileIndex, -187003299);
		if (data == null)
			return null;
		if (data.length <= 1)
			return null;
		ClientScript decoded = LoadMode.decodeBlock(data, -1098183601);
		if (null != decoded) {
			cache.put(decoded, scriptId << 16);
			return decoded;
		}
		return null;
	}

	public static NodeHashTable2[] createTables(ClientScript script, int i) {
		if (script == null)
			return script.newSwitchTables(i, i);
		else
			return new NodeHashTable2[i];
	}

	/**
	 * Returns 0 for any opcode other than 61.
	 */
	long getLongOperandValue(int i) {
		return longOperands[i];
	}

	long readLongOperand(int i) {
		return longOperands[i];
	}

	String getStringOperandChecked(int i, int unused) {
		try {
			return stringOperands[i];
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "bk.as(" + ')');
		}
	}

	ClientScript() {
	}

	static void resetCache() {
		cache.clear();
	}

	static void flushCache() {
		cache.clear();
	}

	// returns 1 when the opcode was handled here, 2 otherwise
	static int executeScriptOp(int operationCode, ClientScript script, boolean initialCall, byte boolFlag) {
		// Every check on boolFlag throws when it is nonzero, so callers must pass 0 to get any
		// effect.
		try {
			if (7500 == operationCode) {
				// Pops the key first, then the packed id beneath it, so the script must push the
				// id before the key.
				Object lookupKey = CacheLookup.lookupEntry(Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], 1102645977);
				int packedId = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
				Entry2 entry = BitBuffer.loadDefinition(packedId, -1827648067);
				if (entry == null) {
					if (boolFlag != 0)
						throw new IllegalStateException();
					throw new RuntimeException();
				}
				// The list lookup uses the popped key and a part of the packed id picked out by
				// Cp1252Codec.maskMinusOne.
				GameUtils.cachedList = entry.lookupChecked(lookupKey, Cp1252Codec.maskMinusOne(packedId, 788852409), 116200288);
				// A found list becomes the current list, its iterator is reset for opcode 7501,
				// and clientCounter records the unpacked id that 7507 later checks against. A
				// missing list clears the iterator and pushes 0.
				if (null != GameUtils.cachedList) {
					client.clientCounter = IdUnpacker.unpackId(packedId, -1990499862) * -1949582223;
					ButtonSize.pendingIterator = GameUtils.cachedList.iterator();
					if (operationCode == 7500)
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = GameUtils.cachedList.size();
				} else {
					client.clientCounter = 1949582223;
					ButtonSize.pendingIterator = null;
					if (7500 == operationCode) {
						if (boolFlag != 0)
							throw new IllegalStateException();
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
					}
				}
				return 1;
			}
			// Pushes the next list element, or -1 when no iterator exists or it is exhausted; an
			// element that is not an Integer throws.
			if (7501 == operationCode) {
				if (boolFlag != 0)
					throw new IllegalStateException();
				if (ButtonSize.pendingIterator != null && ButtonSize.pendingIterator.hasNext()) {
					if (boolFlag != 0)
						throw new IllegalStateException();
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = (Integer) ButtonSize.pendingIterator.next();
				} else
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1;
				return 1;
			}
			if (7502 == operationCode) {
				if (boolFlag != 0)
					throw new IllegalStateException();
				// Reads three ints at once from the lowered pointer: group id, packed config id
				// and row number.
				Stack.intStackPointer -= -1838453851;
				int groupId = Stack.intStack[Stack.intStackPointer * -942895993];
				int configId = Stack.intStack[Stack.intStackPointer * -942895993 + 1];
				int count = Stack.intStack[Stack.intStackPointer * -942895993 + 2];
				// The packed config id yields the definition group, the column index into its type
				// arrays and an optional single-element index (negative means all elements).
				int group = IdUnpacker.unpackId(configId, 1824650074);
				int configFile = IntBits.extractBits(configId, -746344089);
				int tupleIndex = Cp1252Codec.maskMinusOne(configId, -841578871);
				ConfigDefinition def = MapRegion2.loadDefinition(group, -1513921930);
				int[] types = def.intArrays[configFile];
				int start = 0;
				int end = types.length;
				// A group id of -1 pushes a default for each type: "" for strings, -1L for longs,
				// and WorldEntry.toFlagValue of the type for the rest.
				if (-1 == groupId) {
					if (boolFlag != 0)
						throw new IllegalStateException();
					for (int k = start; k < end; k++) {
						if (boolFlag != 0)
							throw new IllegalStateException();
						CacheWriter type = ArgType.forId(types[k], 1735004096);
						if (type == CacheWriter.STRING) {
							if (boolFlag != 0)
								throw new IllegalStateException();
							Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
						} else if (CacheWriter.LONG == type) {
							if (boolFlag != 0)
								throw new IllegalStateException();
							Stack.longStack[(Stack.longStackPointer += 1907375409) * 1364196305 - 1] = -1L;
						} else
							Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = WorldEntry.toFlagValue(types[k], (byte) 19);
					}
					return 1;
				}
				Sprites2 storage = SoundSlot.getSprites(groupId, 1134528155);
				// A non-negative element index narrows the loop to that one element. With 3 types,
				// index 1 gives start 1 and end 2; index 3 or more throws.
				if (tupleIndex >= 0) {
					if (boolFlag != 0)
						throw new IllegalStateException();
					if (tupleIndex >= end)
						throw new RuntimeException("Tuple index out-of-bounds. Requested: " + tupleIndex + ", Max: " + end);
					start = tupleIndex;
					end = 1 + tupleIndex;
				}
				// Stored values take priority; the definition's own object arrays are the fallback
				// when the storage has none.
				Object[] values = storage.getValues(configFile, 798059848);
				if (values == null) {
					if (boolFlag != 0)
						throw new IllegalStateException();
					if (null != def.objectArrays) {
						values = def.objectArrays[configFile];
					}
				}
				// With no values from either source, the same defaults as the -1 group are pushed
				// for the chosen range.
				if (values == null) {
					if (boolFlag != 0)
						throw new IllegalStateException();
					for (int k = start; k < end; k++) {
						if (boolFlag != 0)
							throw new IllegalStateException();
						int kind = types[k];
						CacheWriter type = ArgType.forId(kind, 1610578769);
						if (type == CacheWriter.STRING) {
							if (boolFlag != 0)
								throw new IllegalStateException();
							Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
						} else if (CacheWriter.LONG == type) {
							if (boolFlag != 0)
								throw new IllegalStateException();
							Stack.longStack[(Stack.longStackPointer += 1907375409) * 1364196305 - 1] = -1L;
						} else
							Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = WorldEntry.toFlagValue(kind, (byte) 109);
					}
					return 1;
				}
				// Values are stored row after row, so their length divided by the type count gives
				// the row count: 12 values over 3 types make 4 rows.
				int stride = values.length / types.length;
				// Only a row from 0 up to the row count is read; any other row number reaches the
				// throw below.
				if (count >= 0) {
					if (count < stride) {
						for (int k = start; k < end; k++) {
							if (boolFlag != 0)
								throw new IllegalStateException();
							// For 3 types, row 2 and element 1, the index is 1 + 2 * 3 = 7.
							int index = k + count * types.length;
							CacheWriter type = ArgType.forId(types[k], 866615596);
							if (CacheWriter.STRING == type) {
								if (boolFlag != 0)
									throw new IllegalStateException();
								Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = values[index];
							} else
								Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = (Integer) values[index];
						}
						return 1;
					}
					if (boolFlag != 0)
						throw new IllegalStateException();
				}
				throw new RuntimeException();
			}
			// Pushes the row count for a group and config: values length divided by type count, or
			// 0 when neither storage nor definition has values.
			if (7503 == operationCode) {
				if (boolFlag != 0)
					throw new IllegalStateException();
				Stack.intStackPointer -= 1637675630;
				int groupId = Stack.intStack[-942895993 * Stack.intStackPointer];
				int configId = Stack.intStack[Stack.intStackPointer * -942895993 + 1];
				int multiplier = 0;
				int group = IdUnpacker.unpackId(configId, 447697172);
				int configFile = IntBits.extractBits(configId, 1249387880);
				Sprites2 storage = SoundSlot.getSprites(groupId, 1571289388);
				ConfigDefinition def = MapRegion2.loadDefinition(group, 879620346);
				int[] types = def.intArrays[configFile];
				Object[] values = storage.getValues(configFile, 798059848);
				if (null == values) {
					if (boolFlag != 0)
						throw new IllegalStateException();
					if (def.objectArrays != null) {
						if (boolFlag != 0)
							throw new IllegalStateException();
						values = def.objectArrays[configFile];
					}
				}
				if (null != values) {
					if (boolFlag != 0)
						throw new IllegalStateException();
					multiplier = values.length / types.length;
				}
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = multiplier;
				return 1;
			}
			// Looks up with a key of 0 and pushes the list size. Unlike 7500, a missing list
			// leaves the iterator and clientCounter as they were and pushes 0.
			if (7504 == operationCode) {
				if (boolFlag != 0)
					throw new IllegalStateException();
				Stack.intStackPointer -= 818837815;
				int packedId = Stack.intStack[Stack.intStackPointer * -942895993];
				Entry2 entry = BitBuffer.loadDefinition(packedId, -1981681488);
				if (entry == null) {
					if (boolFlag != 0)
						throw new IllegalStateException();
					throw new RuntimeException();
				}
				GameUtils.cachedList = entry.lookupChecked(0, 0, 116200288);
				int count = 0;
				if (GameUtils.cachedList != null) {
					if (boolFlag != 0)
						throw new IllegalStateException();
					client.clientCounter = -1949582223 * packedId;
					ButtonSize.pendingIterator = GameUtils.cachedList.iterator();
					count = GameUtils.cachedList.size();
				}
				if (7504 == operationCode) {
					if (boolFlag != 0)
						throw new IllegalStateException();
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = count;
				}
				return 1;
			}
			// Pushes the count field of the storage for the popped group id.
			if (operationCode == 7505) {
				if (boolFlag != 0)
					throw new IllegalStateException();
				int groupId = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
				Sprites2 storage = SoundSlot.getSprites(groupId, 2040220293);
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = storage.count * 857128055;
				return 1;
			}
			// Pops an index and pushes that element of the current list; a missing list or an
			// index outside 0 to size-1 gives -1.
			if (7506 == operationCode) {
				if (boolFlag != 0)
					throw new IllegalStateException();
				int groupId = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
				int configFile = -1;
				if (null != GameUtils.cachedList) {
					if (boolFlag != 0)
						throw new IllegalStateException();
					if (groupId >= 0 && (groupId < GameUtils.cachedList.size())) {
						if (boolFlag != 0)
							throw new IllegalStateException();
						configFile = (Integer) GameUtils.cachedList.get(groupId);
					}
				}
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = configFile;
				return 1;
			}
			// Narrows the current list to the entries also found under a new key. The packed id
			// must unpack to the one recorded by the last 7500 or 7504, or it throws.
			if (7507 == operationCode) {
				if (boolFlag != 0)
					throw new IllegalStateException();
				Object lookupKey = CacheLookup.lookupEntry(Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], 1102645977);
				int packedId = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
				Entry2 entry = BitBuffer.loadDefinition(packedId, -1827648067);
				if (entry == null) {
					if (boolFlag != 0)
						throw new IllegalStateException();
					throw new RuntimeException();
				}
				if (IdUnpacker.unpackId(packedId, -315245696) != client.clientCounter * 57705617) {
					if (boolFlag != 0)
						throw new IllegalStateException();
					throw new RuntimeException();
				}
				if (GameUtils.cachedList == null) {
					if (boolFlag != 0)
						throw new IllegalStateException();
					if (GameUtils.cachedList.isEmpty()) {
						if (boolFlag != 0)
							throw new IllegalStateException();
						throw new RuntimeException();
					}
				}
				List list = entry.lookupChecked(lookupKey, Cp1252Codec.maskMinusOne(packedId, -970932776), 116200288);
				// The copy lets retainAll or clear change a new LinkedList instead of the list
				// object the earlier lookup returned.
				GameUtils.cachedList = new LinkedList(GameUtils.cachedList);
				if (list != null) {
					if (boolFlag != 0)
						throw new IllegalStateException();
					GameUtils.cachedList.retainAll(list);
				} else
					GameUtils.cachedList.clear();
				// The iterator is reset so that 7501 walks the narrowed list from its start.
				ButtonSize.pendingIterator = GameUtils.cachedList.iterator();
				if (operationCode == 7507)
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = GameUtils.cachedList.size();
				return 1;
			}
			return 2;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "bk.cc(" + ')');
		}
	}

	/**
	 * Same lookup as getLongOperand without the wrapping.
	 */
	long fetchLongOperand(int i) {
		return longOperands[i];
	}

	@Override
	public int[] getInstructions() {
		return instructions;
	}

	/**
	 * Same as clearCache, resetCache and flushCache: every cached script is dropped and reloaded
	 * on the next request.
	 */
	static void purgeCache() {
		cache.clear();
	}
}
