/*
 * Answers script opcodes in the 6500 range by reading operands from the shared Stack int and
 * object arrays and writing results to them or to the long array. It also holds helpers that run a
 * script event, combine four floats, lay out a player manager's viewport and sample
 * garbage-collection load. runScriptOp returns 1 when it handles an opcode and 2 otherwise, and
 * passes any RuntimeException to FriendsManager.wrapException with a short tag. Every stack access
 * first changes a pointer by one constant and then multiplies it by another before indexing, so
 * each pair must stay matched. gcLoadPercent keeps its state between calls in Widget3.gcMonitor
 * and the InputEvent time fields.
 */
package unnamed;

import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.util.Iterator;

public class ScriptRunner {
	static final String servicesName = "services";
	public static final int SMALL_LIMIT = 9;
	public static final int LARGE_LIMIT = 69;
	public static final int PAGE_SIZE = 65536;

	/**
	 * Most branches throw IllegalStateException unless flags is below -2036994967, so a caller
	 * running those opcodes must pass such a value; script and option are never read.
	 */
	static int runScriptOp(int opcode, ClientScript script, boolean option,
			int flags) {
		try {
			if (6500 == opcode) {
				if (flags >= -2036994967)
					throw new IllegalStateException();
				// Writes 1 when Region.loadLocations returns true, else 0.
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
						- 1] = Region.loadLocations(2127105598) ? 1
						: 0;
				return 1;
			} else if (opcode == 6501) {
				// Writes six values for the first world in a fixed order: numeric id, types mask,
				// activity, west, player count, address. Four go to intStack and two to
				// objectStack, and opcodes 6502, 6506 and 6511 use the same order.
				WorldEntry world = WorldEntry.firstWorld();
				if (null != world) {
					if (flags >= -2036994967)
						throw new IllegalStateException();
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = world.numericId * -1624029269;
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = world.typesMask * -518633369;
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505
							- 1] = world.activity;
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = world.west * 1063362725;
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = world.playerCount * 1049277355;
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505
							- 1] = world.address;
				} else {
					// With no world the same six slots get the placeholders -1, 0, "", 0, 0, "",
					// so both outcomes leave the same number of values on each stack.
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = -1;
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = 0;
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505
							- 1] = "";
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = 0;
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = 0;
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505
							- 1] = "";
				}

				return 1;
			} else if (opcode == 6502) {
				if (flags >= -2036994967)
					throw new IllegalStateException();
				// Same layout as 6501, for the next world of the list after the one it gave.
				WorldEntry world = WorldEntry
						.getNextWorld();
				if (world != null) {
					if (flags >= -2036994967)
						throw new IllegalStateException();
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = world.numericId * -1624029269;
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = -518633369 * world.typesMask;
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505
							- 1] = world.activity;
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = world.west * 1063362725;
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = world.playerCount * 1049277355;
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505
							- 1] = world.address;
				} else {
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = -1;
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = 0;
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505
							- 1] = "";
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = 0;
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = 0;
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505
							- 1] = "";
				}

				return 1;
			} else if (opcode == 6506) {
				if (flags >= -2036994967)
					throw new IllegalStateException();
				// Takes one operand, the numeric id to look for.
				int targetId = Stack.intStack[(Stack.intStackPointer -= 818837815)
						* -942895993];
				WorldEntry world = null;

				// Scans the worlds linearly and keeps the first one whose id matches. If none
				// matches, world stays null and the placeholder branch runs.
				for (int index = 0; index < 718755051
						* WorldEntry.worldCount; ++index) {
					if (flags >= -2036994967)
						throw new IllegalStateException();
					if (targetId == WorldEntry.worlds[index].numericId
							* -1624029269) {
						if (flags >= -2036994967)
							throw new IllegalStateException();
						world = WorldEntry.worlds[index];
						break;
					}
				}

				if (null != world) {
					if (flags >= -2036994967)
						throw new IllegalStateException();
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = -1624029269 * world.numericId;
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = world.typesMask * -518633369;
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505
							- 1] = world.activity;
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = world.west * 1063362725;
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = world.playerCount * 1049277355;
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505
							- 1] = world.address;
				} else {
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = -1;
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = 0;
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505
							- 1] = "";
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = 0;
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = 0;
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505
							- 1] = "";
				}

				return 1;
			} else if (6507 == opcode) {
				// Lowers the pointer once and reads four consecutive slots: a value, its flag, a
				// second value and its flag. Each flag is true only when its slot holds exactly 1.
				// The guard on flags applies only when that flag is true.
				Stack.intStackPointer -= -1019616036;
				int firstValue = Stack.intStack[Stack.intStackPointer
						* -942895993];
				boolean firstFlag = 1 == Stack.intStack[1
						+ Stack.intStackPointer * -942895993];
				if (firstFlag && flags >= -2036994967)
					throw new IllegalStateException();
				int secondValue = Stack.intStack[2
						+ Stack.intStackPointer * -942895993];
				boolean secondFlag = Stack.intStack[3
						+ Stack.intStackPointer * -942895993] == 1;
				if (secondFlag && flags >= -2036994967)
					throw new IllegalStateException();
				WorldEntry.sortWorldList(firstValue, firstFlag, secondValue, secondFlag);
				return 1;
			} else if (6511 == opcode) {
				if (flags >= -2036994967)
					throw new IllegalStateException();
				// Any index outside 0 to worldCount minus one, negative numbers included, gets the
				// placeholder values instead of a world.
				int index = Stack.intStack[(Stack.intStackPointer -= 818837815)
						* -942895993];
				if (index >= 0
						&& index < WorldEntry.worldCount * 718755051) {
					if (flags >= -2036994967)
						throw new IllegalStateException();
					WorldEntry world = WorldEntry.worlds[index];
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = world.numericId * -1624029269;
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = -518633369 * world.typesMask;
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505
							- 1] = world.activity;
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = world.west * 1063362725;
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = world.playerCount * 1049277355;
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505
							- 1] = world.address;
				} else {
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = -1;
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = 0;
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505
							- 1] = "";
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = 0;
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = 0;
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505
							- 1] = "";
				}

				return 1;
			} else if (6512 == opcode) {
				// Only an operand of exactly 1 enables the flag, and the flags guard is checked
				// only in that case.
				boolean enabled = Stack.intStack[(Stack.intStackPointer -= 818837815)
						* -942895993] == 1;
				if (enabled && flags >= -2036994967)
					throw new IllegalStateException();
				client.scriptFlag = enabled;
				return 1;
			} else if (6513 == opcode) {
				if (flags >= -2036994967)
					throw new IllegalStateException();
				// Takes two operands, the composition id and then the arg id. The arg's type
				// chooses the result stack: a string type goes to objectStack, a long type to
				// longStack, anything else to intStack. Each lookup is given the type's default
				// value.
				Stack.intStackPointer -= 1637675630;
				int archiveId = Stack.intStack[-942895993
						* Stack.intStackPointer];
				int argId = Stack.intStack[1
						+ -942895993 * Stack.intStackPointer];
				ArgType argType = ObjectFactory.getArgType(argId, (byte) 22);
				if (argType.isString((byte) 29)) {
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505
							- 1] = NodeCache
									.loadStructComposition(archiveId, -422894347)
							.getString(argId, argType.defaultString, (short) -22077);
				} else if (argType.isLong(-1770510051)) {
					if (flags >= -2036994967)
						throw new IllegalStateException();
					Stack.longStack[(Stack.longStackPointer += 1907375409) * 1364196305
							- 1] = NodeCache.loadStructComposition(archiveId,
									-478280509)
							.getLong(argId, argType.defaultLong
									* 5676879355199417305L);
				} else {
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = NodeCache.loadStructComposition(archiveId,
									-1962590337)
							.getInt(argId, -533172727 * argType.defaultInt,
									-2011611231);
				}

				return 1;
			} else if (opcode == 6514) {
				// Follows the same pattern as 6513, but the definition comes from DefinitionLookup
				// and its long value is read through ObjectDefinition2.getLongValue. Here the
				// flags guard covers only the string and long cases.
				Stack.intStackPointer -= 1637675630;
				int definitionId = Stack.intStack[-942895993
						* Stack.intStackPointer];
				int argId = Stack.intStack[1
						+ Stack.intStackPointer * -942895993];
				ArgType argType = ObjectFactory.getArgType(argId, (byte) 80);
				if (argType.isString((byte) -22)) {
					if (flags >= -2036994967)
						throw new IllegalStateException();
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505
							- 1] = DefinitionLookup.getDefinition(definitionId, (byte) 25)
							.getStringArg(argId, argType.defaultString,
									(byte) -85);
				} else if (argType.isLong(-2064655500)) {
					if (flags >= -2036994967)
						throw new IllegalStateException();
					Stack.longStack[(Stack.longStackPointer += 1907375409) * 1364196305
							- 1] = ObjectDefinition2
									.getLongValue(
											DefinitionLookup.getDefinition(definitionId,
													(byte) 77),
											argId,
											argType.defaultLong * 5676879355199417305L);
				} else {
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = DefinitionLookup.getDefinition(definitionId, (byte) 104)
							.getIntArg(argId, -533172727 * argType.defaultInt,
									(byte) -13);
				}

				return 1;
			} else if (opcode == 6515) {
				if (flags >= -2036994967)
					throw new IllegalStateException();
				// Follows the same pattern, with the definition loaded by
				// PriorityComparator.loadDefinition and string values resolved through
				// Component2.resolveString.
				Stack.intStackPointer -= 1637675630;
				int definitionId = Stack.intStack[-942895993
						* Stack.intStackPointer];
				int argId = Stack.intStack[Stack.intStackPointer
						* -942895993 + 1];
				ArgType argType = ObjectFactory.getArgType(argId, (byte) 110);
				if (argType.isString((byte) 55)) {
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505
							- 1] = Component2.resolveString(
									PriorityComparator.loadDefinition(
											definitionId, -1872194011),
									argId, argType.defaultString, 1839274305);
				} else if (argType.isLong(-265062696)) {
					if (flags >= -2036994967)
						throw new IllegalStateException();
					Stack.longStack[(Stack.longStackPointer += 1907375409) * 1364196305
							- 1] = PriorityComparator
									.loadDefinition(definitionId, -1872194011)
							.getLong(argId, argType.defaultLong
									* 5676879355199417305L);
				} else {
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = PriorityComparator
									.loadDefinition(definitionId, -1872194011)
							.getInt(argId, argType.defaultInt * -533172727,
									(byte) -114);
				}

				return 1;
			} else if (6516 == opcode) {
				if (flags >= -2036994967)
					throw new IllegalStateException();
				// Follows the same pattern on a struct composition, with string values resolved
				// through EventResolver.resolveString.
				Stack.intStackPointer -= 1637675630;
				int structId = Stack.intStack[Stack.intStackPointer
						* -942895993];
				int argId = Stack.intStack[1
						+ -942895993 * Stack.intStackPointer];
				ArgType argType = ObjectFactory.getArgType(argId, (byte) 76);
				if (argType.isString((byte) -40)) {
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505
							- 1] = EventResolver.resolveString(
									NodeCache.loadStructComposition(
											structId, 957458040),
									argId, argType.defaultString, -1679813651);
				} else if (argType.isLong(-674848513)) {
					if (flags >= -2036994967)
						throw new IllegalStateException();
					Stack.longStack[(Stack.longStackPointer += 1907375409) * 1364196305
							- 1] = NodeCache
									.loadStructComposition(structId,
											957458040)
							.getLong(argId, 5676879355199417305L
									* argType.defaultLong);
				} else {
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = NodeCache
									.loadStructComposition(structId,
											957458040)
							.getInt(argId, -533172727 * argType.defaultInt,
									(byte) -1);
				}

				return 1;
			} else if (opcode == 6518) {
				if (flags >= -2036994967)
					throw new IllegalStateException();
				// Writes 1 when client.isReady is set, otherwise 0.
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
						- 1] = client.isReady ? 1 : 0;
				return 1;
			} else if (6519 == opcode) {
				if (flags >= -2036994967)
					throw new IllegalStateException();
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
						- 1] = 2031354155 * client.gameState;
				return 1;
			} else if (6520 == opcode) {
				// Opcodes 6520 and 6521 read and write nothing but still count as handled.
				if (flags >= -2036994967)
					throw new IllegalStateException();
				return 1;
			} else if (6521 == opcode) {
				if (flags >= -2036994967)
					throw new IllegalStateException();
				return 1;
			} else if (opcode == 6522) {
				if (flags >= -2036994967)
					throw new IllegalStateException();
				// Moves both pointers opposite to a write, dropping one object operand and one int
				// operand without reading them. Opcode 6523 does the same.
				NamedNode.stackPointer -= -1540699919;
				Stack.intStackPointer -= 818837815;
				return 1;
			} else if (opcode == 6523) {
				if (flags >= -2036994967)
					throw new IllegalStateException();
				NamedNode.stackPointer -= -1540699919;
				Stack.intStackPointer -= 818837815;
				return 1;
			} else if (6524 == opcode) {
				if (flags >= -2036994967)
					throw new IllegalStateException();
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
						- 1] = -1;
				return 1;
			} else if (6525 == opcode) {
				if (flags >= -2036994967)
					throw new IllegalStateException();
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
						- 1] = 1;
				return 1;
			} else if (opcode == 6526) {
				// Same result as 6525, but without the flags guard.
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
						- 1] = 1;
				return 1;
			} else if (opcode == 6527) {
				if (flags >= -2036994967)
					throw new IllegalStateException();
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
						- 1] = client.sessionCounter * -800863361;
				return 1;
			} else if (opcode == 6528) {
				// This lookup has no long case: any type that is not a string goes through
				// MathUtils2.computeInt with the type's default int.
				Stack.intStackPointer -= 1637675630;
				int definitionId = Stack.intStack[Stack.intStackPointer
						* -942895993];
				int argId = Stack.intStack[-942895993
						* Stack.intStackPointer + 1];
				ArgType argType = ObjectFactory.getArgType(argId, (byte) 24);
				if (argType.isString((byte) 31)) {
					if (flags >= -2036994967)
						throw new IllegalStateException();
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505
							- 1] = ModelStyler
									.getStyler(definitionId, -795765054)
							.getString(argId, argType.defaultString, 1447612798);
				} else {
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = MathUtils2.computeInt(
									ModelStyler.getStyler(definitionId, -795765054),
									argId, argType.defaultInt * -533172727, 995392339);
				}

				return 1;
			} else if (opcode == 6531) {
				if (flags >= -2036994967)
					throw new IllegalStateException();
				// Writes two fixed values, 239 first and then 1.
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
						- 1] = 239;
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
						- 1] = 1;
				return 1;
			} else {
				// An unknown opcode leaves both stacks untouched and returns 2.
				return 2;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "fn.bd(" + ')');
		}
	}

	/**
	 * Runs the script of a script event. values[0] of the event names the script by id; a script
	 * passed in is run instead. The op budget is the fixed 500000 with a warning at 475000, raised
	 * to the client's minimums by executeScript. A script that cannot be loaded runs nothing. flag is
	 * not read.
	 */
	static void run(ArgList event, ClientScript script, boolean flag, int unused) {
		// The value in event.values[0] is cast to Integer, so any other type there throws
		// ClassCastException before a script is looked up.
		if (script == null)
			script = ZoneLevel.getScript((Integer) event.values[0], (byte) 0);
		if (script != null)
			NodeArray.executeScript(event, script, 500000, 475000, 0);
	}

	static final float cross(float x, float y, float a, float b, int z) {
		try {
			// Returns x*a minus y*b; for example x=2, y=3, a=4, b=5 gives 8 - 15 = -7. The z
			// argument is not read.
			return x * a - b * y;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "fn.ae(" + ')');
		}
	}

	ScriptRunner() {
	}

	public static void layoutWidget(PlayerManager manager, int baseX,
			int baseY, byte left, byte top, byte right, byte bottom) {
		if (manager == null) {
			manager.setRotation(baseX);
			return;
		}

		// Both base coordinates are stored after multiplying by one constant and read back in the
		// loop multiplied by another.
		manager.baseX = baseX * -421049057;
		manager.baseY = baseY * 1627634964;
		// The base values and the viewport are set before the loop, so every player is tinted with
		// the new layout.
		manager.viewport.setComponents(left, top, right, bottom);

		// Each player in the list is passed to Actor4.tintPlayerAlt with the same base coordinates
		// and viewport.
		for (int i = 0; i < manager.players.size(); ++i) {
			Actor4.tintPlayerAlt(
					manager.players.get(i),
					manager.baseX * -1127638040,
					manager.baseY * -777529255, manager.viewport, 2048335417);
		}

	}

	// Percentage of elapsed time spent in garbage collection since the previous call.
	protected static int gcLoadPercent(int z) {
		try {
			int percent = 0;
			// When a monitor already exists, z must be above 1013429613 or the call throws; the
			// later guards use the same rule.
			if (null != Widget3.gcMonitor) {
				if (z <= 1013429613)
					throw new IllegalStateException();
			}
			// Looks for a bean only when none is held or the held one is no longer valid. The loop
			// has no break, so the last valid bean found is the one kept.
			if (null == Widget3.gcMonitor
					|| !Widget3.gcMonitor.isValid()) {
				try {
					Iterator iterator = ManagementFactory
							.getGarbageCollectorMXBeans()
							.iterator();

					while (iterator.hasNext()) {
						if (z <= 1013429613)
							throw new IllegalStateException();
						GarbageCollectorMXBean bean = (GarbageCollectorMXBean) iterator
								.next();
						if (bean.isValid()) {
							if (z <= 1013429613)
								throw new IllegalStateException();
							Widget3.gcMonitor = bean;
							// Choosing a bean overwrites both stored times, so the earlier samples
							// are not used with the new bean.
							InputEvent.lastSampleTime = 8532737930634352555L;
							InputEvent.lastCollectionTime = -1093161289905124211L;
						}
					}
				} catch (Throwable e) {
					// Any failure while listing beans is ignored; if no bean is ever held, the
					// method returns 0.
					;
				}
			}

			if (Widget3.gcMonitor != null) {
				if (z <= 1013429613)
					throw new IllegalStateException();
				long now = VarStore.currentTimeStamp(1798881531);
				long collectionTime = Widget3.gcMonitor.getCollectionTime();
				// A percentage is computed only when the stored collection time, multiplied by its
				// paired constant, is not -1.
				if (InputEvent.lastCollectionTime
						* 7782382814667909563L != -1L) {
					long collectionDelta = collectionTime - 7782382814667909563L
							* InputEvent.lastCollectionTime;
					long timeDelta = now - -8891971447831522051L
							* InputEvent.lastSampleTime;
					// A zero time delta skips the division, so the result stays 0 instead of
					// throwing ArithmeticException.
					if (0L != timeDelta) {
						if (z <= 1013429613)
							throw new IllegalStateException();
						// For example, 50 ms of collection over 1000 ms elapsed gives 100 * 50 /
						// 1000 = 5. The division is integer, so any fraction is dropped.
						percent = (int) (100L * collectionDelta / timeDelta);
					}
				}

				// Both current readings are stored only after the deltas are taken, so the next
				// call measures from this sample.
				InputEvent.lastCollectionTime = 1093161289905124211L
						* collectionTime;
				InputEvent.lastSampleTime = now
						* -8532737930634352555L;
			}

			return percent;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "fn.ahp(" + ')');
		}
	}
}
