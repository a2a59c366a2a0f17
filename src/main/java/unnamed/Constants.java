/*
 * Static helpers: integer membership tests for fixed value groups and ranges, an accessor for a
 * shared pool, and a handler for widget-related script opcodes. The opcode handler works on the
 * shared stacks in Stack. It pops its arguments from the int stack, resolves widgets through
 * FontSpec.cache, and pushes its results back. It returns 1 when it handled the opcode, and
 * returns 2 when it did not. Each method that catches RuntimeException rethrows it through
 * FriendsManager.wrapException with a fixed tag string.
 */
package unnamed;

public class Constants {
	static final int TYPE_TWO = 2;
	static final int TYPE_THREE = 3;
	static final int TYPE_FOUR = 4;
	static final int FIRST_OP = 36;
	static final int TYPE_ONE = 1;
	static final int TYPE_FIVE = 5;
	static final int TYPE_SIX = 6;
	static final int TYPE_SEVEN = 7;
	static final int TYPE_TEN = 10;
	static final int TYPE_FIFTEEN = 15;
	static final int TYPE_FIFTY = 50;
	static final int TYPE_SIXTY_SIX = 66;
	static final int TYPE_1006 = 1006;

	/**
	 * Returns the pool held in RecordComparator2.sharedPool without reading its argument.
	 */
	static Bounds3 sharedBounds(byte check)
	{
		try {
			return RecordComparator2.sharedPool;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "dh.ae(" + ')');
		}
	}


	/**
	 * True for 14, 15 and 44 through 51 inclusive; for example 45 gives true and 16 gives false.
	 * inGroup14 and matchesGroup14 apply the same test.
	 */
	static final boolean isGroup14(int value)
	{
		return value == 14 || 15 == value || value >= 44 && value <= 51;
	}


	/**
	 * The three tests join into one run, so this is true for 16 through 22 inclusive and false for
	 * 23. inGroup16 and matchesGroup16 are identical.
	 */
	static final boolean isGroup16(int value)
	{
		return 16 == value || 17 == value || value >= 18 && value <= 22;
	}


	/**
	 * True only for the four listed values; 1005 through 1012 give false even though 1013 gives
	 * true.
	 */
	static final boolean isGroup1002(int value)
	{
		return 1002 == value || value == 1003 || 1004 == value || value == 1013;
	}


	static final boolean inGroup14(int value)
	{
		return value == 14 || 15 == value || value >= 44 && value <= 51;
	}


	static final boolean inGroup16(int value)
	{
		return 16 == value || 17 == value || value >= 18 && value <= 22;
	}


	static final boolean matchesGroup16(int value)
	{
		return 16 == value || 17 == value || value >= 18 && value <= 22;
	}


	static final boolean matchesGroup14(int value)
	{
		return value == 14 || 15 == value || value >= 44 && value <= 51;
	}


	/**
	 * Equivalent to 7 through 13 inclusive; inGroup7 and matchesGroup7 apply the same test.
	 */
	static final boolean isGroup7(int value)
	{
		return value == 7 || 8 == value || value >= 9 && value <= 13;
	}


	static ClanChannelImpl activeChannel;
	public static final int PUBLIC_SEVEN = 7;

	static final boolean inGroup7(int value)
	{
		return value == 7 || 8 == value || value >= 9 && value <= 13;
	}


	static final boolean matchesGroup7(int value)
	{
		return value == 7 || 8 == value || value >= 9 && value <= 13;
	}


	/**
	 * Always throws, so the class cannot be instantiated and is reached only through its static
	 * members.
	 */
	Constants() throws Throwable
	{
		throw new Error();
	}


	// The lower bound is above the upper bound, so this never holds.
	static final boolean isInInvertedRange(int value)
	{
		return value >= -969113036 && value <= -2145196762;
	}


	// The lower bound is above the upper bound, so this never holds.
	static final boolean isInReversedRange(int value)
	{
		return value >= 1843337493 && value <= -1553706312;
	}

	/**
	 * Inclusive at both ends: 60 gives false, 61 gives true, and 126946688 is the last accepted
	 * value.
	 */
	static final boolean isInRange61(int value)
	{
		return value >= 61 && value <= 126946688;
	}


	// Handles script opcodes 2700-2709; returns 2 for any other opcode.
	static int executeScriptOp(int opcode, ClientScript script, boolean flag, int check)
	{
		// Whenever check equals 683333488, the branches that test it throw IllegalStateException
		// before touching the stack.
		try {
			Widget2 widget;
			// The pointer is lowered to read the widget id and then raised by the same amount, so
			// the result overwrites the argument slot and the stack depth stays the same.
			if (2700 == opcode) {
				widget = GroupCache.lookupEntry(FontSpec.cache, Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], 1976387454);
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1340245069 * widget.itemId;
				return 1;
			} else if (2701 == opcode) {
				if (check == 683333488) {
					throw new IllegalStateException();
				}

				widget = GroupCache.lookupEntry(FontSpec.cache, Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], 1735860699);
				// An itemId of -1 marks an empty slot; the handler pushes 0 for it instead of the
				// item count.
				if (-1340245069 * widget.itemId != -1) {
					if (check == 683333488) {
						throw new IllegalStateException();
					}

					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 480934199 * widget.itemCount;
				} else {
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
				}

				return 1;
			} else if (opcode == 2702) {
				if (check == 683333488) {
					throw new IllegalStateException();
				}

				int id = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
				// Pushes 1 if the id has a node in the cache's secondary hash table, and 0
				// otherwise.
				Widget3 node = (Widget3) NodeHashTable2.findNode(FontSpec.cache.secondaryCache, id);
				if (node != null) {
					if (check == 683333488) {
						throw new IllegalStateException();
					}

					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 1;
				} else {
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
				}

				return 1;
			} else if (opcode == 2703) {
				if (check == 683333488) {
					throw new IllegalStateException();
				}

				// The pointer drops by a different constant, and three ints are then read at
				// offsets 0, 1 and 2 above the new position. These are the argument id and the
				// pair that selects the child widget.
				Stack.intStackPointer -= -1838453851;
				int id = Stack.intStack[-942895993 * Stack.intStackPointer];
				widget = GroupCache.getChildWithGuardStatic(FontSpec.cache, Stack.intStack[1 + Stack.intStackPointer * -942895993], Stack.intStack[2 + Stack.intStackPointer * -942895993], -1274549716);
				ArgType definition = ObjectFactory.getArgType(id, (byte) 127);
				// The argument type picks the result stack. Strings go to objectStack, longs go to
				// longStack, and everything else goes to the int stack, each lookup passing the
				// type's default value.
				if (definition.isString((byte) -76)) {
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = widget.getProperty(id, definition.defaultString, 1330646777);
				} else if (definition.isLong(-1339425392)) {
					if (check == 683333488) {
						throw new IllegalStateException();
					}

					Stack.longStack[(Stack.longStackPointer += 1907375409) * 1364196305 - 1] = widget.getLongProperty(id, 5676879355199417305L * definition.defaultLong);
				} else {
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = widget.getIntProperty(id, -533172727 * definition.defaultInt, -2083662523);
				}

				return 1;
			} else if (2704 == opcode) {
				// Offsets 0 and 1 select the child widget, and offset 2 is turned into an Object
				// by MathUtil.lookupEntry. Then one more int is popped below them as the property
				// id for setProperty, and nothing is pushed.
				Stack.intStackPointer -= -1838453851;
				widget = GroupCache.getChildWithGuardStatic(FontSpec.cache, Stack.intStack[-942895993 * Stack.intStackPointer], Stack.intStack[1 + Stack.intStackPointer * -942895993], 1594719167);
				Object value = MathUtil.lookupEntry(Stack.intStack[2 + -942895993 * Stack.intStackPointer], 1102645977);
				widget.setProperty(Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], value, 17424862);
				return 1;
			} else if (opcode == 2706) {
				if (check == 683333488) {
					throw new IllegalStateException();
				}

				// Pushes the cache's seed without popping anything, so the stack grows by one.
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 1026226229 * FontSpec.cache.seed;
				return 1;
			} else if (2707 == opcode) {
				if (check == 683333488) {
					throw new IllegalStateException();
				}

				widget = GroupCache.lookupEntry(FontSpec.cache, Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], 1982426985);
				int[] stack = Stack.intStack;
				int index = (Stack.intStackPointer += 818837815) * -942895993 - 1;
				int result;
				// The flag becomes 1 or 0 and is written into the slot the popped widget id
				// occupied.
				if (widget.hasFlag(-1167543786)) {
					if (check == 683333488) {
						throw new IllegalStateException();
					}

					result = 1;
				} else {
					result = 0;
				}
				stack[index] = result;
				return 1;
			} else if (2708 == opcode) {
				if (check == 683333488) {
					throw new IllegalStateException();
				}

				int id = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
				widget = GroupCache.lookupEntry(FontSpec.cache, id, 1934039725);
				// 2708 and 2709 pass the widget to other handlers and return whatever those
				// return.
				return PlayerEntityComposition.getBitFlag(widget, -1374323966);
			} else if (2709 == opcode) {
				if (check == 683333488) {
					throw new IllegalStateException();
				}

				widget = GroupCache.lookupEntry(FontSpec.cache, Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], 2109525399);
				return ValueCodec.executeOp(widget, (byte) -49);
			} else {
				// Opcodes outside the handled set, including 2705, which has no branch, leave the
				// stacks untouched.
				return 2;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "dh.bp(" + ')');
		}
	}

}
