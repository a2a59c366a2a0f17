/*
 * Four fixed Mode2 instances, ZERO to THREE, each store an ordinal and a code multiplied by
 * constants. Every Indexed accessor returns the code times a second constant, so all five report
 * the same number. isInRange tests a value against two TileKind codes, and loadModel caches
 * ArrayCopy definitions read from the config archive. handleStringCommand serves script opcodes
 * 1800 to 1802 on a widget through the shared stacks.
 */
package unnamed;

public class Mode2 implements Indexed {

	public static boolean isInRange(int value, int guard) {
		try {
			// Returns true only for a value between the TYPE_TEN and TYPE_ELEVEN codes, both ends
			// included and each scaled by the same multiplier. A guard at or above -483631909
			// throws once the lower bound is met.
			if (value >= 434012087 * TileKind.TYPE_TEN.code) {
				if (guard >= -483631909) {
					throw new IllegalStateException(); 
				}

				if (value <= TileKind.TYPE_ELEVEN.code * 434012087) {
					if (guard >= -483631909) {
						throw new IllegalStateException(); 
					}

					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ky.ae(" + ')');
		}
	}

	Mode2(int ordinal, int code) {
		this.ordinalValue = ordinal * -146599239;
		this.codeValue = code * 330864617;
	}

	public static ArrayCopy loadModel(int id, byte guard) {
		try {
			// A cache hit is returned directly. A miss reads file id from group 8 of
			// client.configArchive, decodes it and stores it under id, so the next call for that
			// id hits the cache.
			ArrayCopy model = (ArrayCopy) ArrayCopy.cache.get(id);
			if (model != null) {
				if (guard <= 2) {
					throw new IllegalStateException(); 
				}

				return model;
			} else {
				byte[] data = Archive.getFile(client.configArchive, 8, id, -672312518);
				model = new ArrayCopy(new ByteBuffer3(data));
				CacheWriter.insertNode(ArrayCopy.cache, model, id);
				return model;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ky.ag(" + ')');
		}
	}

	static int handleStringCommand(int opcode, ClientScript script, boolean primary, int guard) {
		try {
			Widget2 selected;
			// The opcodes below act on whichever widget this choice yields, the current model when
			// primary is set and the active widget otherwise.
			if (primary) {
				if (guard == 665366820) {
					throw new IllegalStateException(); 
				}

				selected = ColorPalette.currentModel;
			} else {
				selected = KeyInputBuffer.activeWidget;
			}

			Widget2 widget = selected;
			if (opcode == 1800) {
				if (guard == 665366820) {
					throw new IllegalStateException(); 
				}

				// Pushes the flag bits picked out by BitFlags.getBits11To16 onto the int stack and
				// reports the opcode as handled.
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = BitFlags.getBits11To16(GameState.getFlags(FontSpec.cache, widget, (byte) -64));
				return 1;
			} else if (1801 == opcode) {
				int index = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
				// The popped index is 1-based, so popping 3 reads actions[2]. A popped 0 gives -1,
				// whose array access throws and is wrapped like any other RuntimeException.
				--index;
				if (widget.actions != null) {
					if (guard == 665366820) {
						throw new IllegalStateException(); 
					}

					if (index < widget.actions.length) {
						if (guard == 665366820) {
							throw new IllegalStateException(); 
						}

						if (null != widget.actions[index]) {
							Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = widget.actions[index];
							return 1;
						}
					}
				}

				// Reached when actions is null, the index is past its end, or the entry is null,
				// so the script still gets a string.
				Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
				return 1;
			} else if (1802 == opcode) {
				if (guard == 665366820) {
					throw new IllegalStateException(); 
				}

				if (widget.label == null) {
					if (guard == 665366820) {
						throw new IllegalStateException(); 
					}

					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
				} else {
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = widget.label;
				}

				return 1;
			} else {
				// Every handled opcode returns 1, and 2 marks any opcode outside 1800 to 1802.
				return 2;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ky.aw(" + ')');
		}
	}

	final int ordinalValue;

	final int codeValue;

	public static final Mode2 ZERO = new Mode2(0, 0);

	public static final Mode2 ONE = new Mode2(1, 1);

	public static final Mode2 TWO = new Mode2(2, 2);

	public static final Mode2 THREE = new Mode2(3, 3);

	static final int SHIFT_AMOUNT = 21;

	public static final Mode2 DEFAULT = TWO;

	static GroupLoader textureArchive;

	@Override
	public int getWidth() {
		return 241938521 * this.codeValue;
	}

	static final int CHUNK_SIZE = 113;

	@Override
	public int getValue(int guard) {
		try {
			return 241938521 * this.codeValue;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ky.af(" + ')');
		}
	}

	static final int BUFFER_SIZE = 104;

	@Override
	public int getHeight() {
		return 241938521 * this.codeValue;
	}

	@Override
	public int getX() {
		return 241938521 * this.codeValue;
	}

	@Override
	public int getY() {
		return this.codeValue * 241938521;
	}
}
