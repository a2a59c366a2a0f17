/*
 * Builds sine and cosine lookup tables over a turn split into SIZE steps, and offers helpers that
 * turn a vector into an angle index or an index into radians or table values. The same class runs
 * a group of chat script opcodes: each reads its arguments from the shared Stack int and object
 * stacks, pushes results back or sends a packet through client.packetWriter, and keeps the last
 * private chat mode in privateChatMode. writeText encodes the message body for opcode 5009.
 * drawEntities walks the client's player list and places a marker image for each visible player
 * relative to the local player.
 */
package unnamed;

public class TrigTables {

	/**
	 * Number of angle steps in a full turn; every index is wrapped with SIZE - 1, which works as a
	 * mask only because SIZE is a power of two.
	 */
	static final int SIZE = 16384;
	static final int SHIFT = 15;
	/**
	 * Equal to SIZE - 1; the lookup methods use the same value written as 0x3FFF.
	 */
	public static final int ANGLE_MASK = 16383;
	/**
	 * Unscaled float sine and cosine for each index, filled by the static block alongside the int
	 * tables.
	 */
	static final float[] SIN_FLOAT = new float[16384];
	static final float[] COS_FLOAT = new float[16384];
	static final int TABLE_SIZE = 16384;
	/**
	 * Sine values as ints, truncated toward zero by the cast, so they run from -16384 to 16384;
	 * index 4096 (a quarter turn) holds 16384.
	 */
	static final int[] SIN_TABLE = new int[16384];
	static final int[] COS_TABLE = new int[16384];
	public static final int LIMIT = 91;

	/**
	 * The private chat filter mode that the client last set and sends with its chat settings.
	 */
	static ChatFilterMode privateChatMode;

	/**
	 * Writes chat text the way DataUtil.readString reads it: the length as a smart, then the
	 * text's CP-1252 bytes packed with the Huffman codes of TextCodec.huffman.
	 */
	static void writeText(ByteBuffer3 buffer, String text, int guard) {
		// CP-1252 gives one byte per char, so the array is exactly the text length.
		byte[] bytes = new byte[text.length()];
		Cp1252Codec.encodeCharsB(text, 0, text.length(), bytes, 0);
		// The length prefix is the unpacked byte count, not the packed size, so the reader knows
		// how many characters to decode.
		ByteBuffer3.putSmart(buffer, bytes.length);
		// Huffman-packs the bytes starting at the buffer's current write position, then moves the
		// position forward by the amount packCodes reports written.
		buffer.position += TextCodec.huffman.packCodes(bytes, 0, bytes.length, buffer.data, buffer.position * 769523041, -498315039) * -1278253407;
	}

	/**
	 * Maps atan2's range of -pi..pi onto index steps by multiplying by SIZE / (2 * pi) and
	 * masking. For example, (y=1, x=0) gives pi/2, which becomes 4096, and (y=-1, x=0) gives
	 * -4096, which wraps to 12288.
	 */
	public static int atan2Angle(int y, int x) {
		return (int) Math.round(Math.atan2(y, x) * 2607.5945876176133d) & SIZE - 1;
	}

	/**
	 * Same formula as atan2Angle, so the results are identical for every input.
	 */
	public static int atan2AngleAlt(int y, int x) {
		return (int) Math.round(Math.atan2(y, x) * 2607.5945876176133d) & SIZE - 1;
	}

	public static void updateIndex(IntStack2 stackRef) {
		// a null argument is dereferenced on purpose so it fails right here
		if (stackRef == null) {
			stackRef.syncAz();
		}
		// Sets azTop from stackRef.counter; runs only after the null check above has passed.
		stackRef.azTop = (-298095981 * stackRef.counter);
	}

	/**
	 * Masks the index to 0..16383 and then scales by 2 * pi / 16384, so the result lies in [0, 2 *
	 * pi). For example, 4096 gives about 1.5708, and -4096 wraps to 12288, which gives about
	 * 4.712.
	 */
	public static float radiansOf(int sinIndex) {
		return (float) (0.0003834951969714103 * (float) (sinIndex & 0x3FFF));
	}

	/**
	 * The index wraps, so cosAt(0) and cosAt(16384) both return 16384, and cosAt(-1) reads index
	 * 16383.
	 */
	public static int cosAt(int cosIndex) {
		return COS_TABLE[cosIndex & 0x3FFF];
	}

	/**
	 * Same result as atan2Angle; 0x3FFF and SIZE - 1 are the same mask.
	 */
	public static int angleMasked(int y, int x) {
		return (int) Math.round(Math.atan2(y, x) * 2607.5945876176133d) & 0x3FFF;
	}

	/**
	 * Wrapped lookup into the scaled sine table; for example, sinAt(4096) returns 16384 and
	 * sinAt(8192) returns 0 or a value near it.
	 */
	public static int sinAt(int sinIndex) {
		return SIN_TABLE[sinIndex & 0x3FFF];
	}

	/**
	 * Identical to radiansOf.
	 */
	public static float angleToRadians(int sinIndex) {
		return (float) (0.0003834951969714103 * (float) (sinIndex & 0x3FFF));
	}

	/**
	 * Same conversion as atan2Angle.
	 */
	public static int angleFromVector(int y, int x) {
		return (int) Math.round(Math.atan2(y, x) * 2607.5945876176133d) & SIZE - 1;
	}

	/**
	 * Same lookup as sinAt, with the mask written as SIZE - 1.
	 */
	public static int sinLookup(int sinIndex) {
		return SIN_TABLE[sinIndex & SIZE - 1];
	}

	// one full turn is split into 16384 steps; the int tables are scaled by 16384
	static {
		// Equals 2 * pi / 16384, the reciprocal of the factor used in the atan2 helpers, so
		// converting an index to an angle and back returns the same index.
		double angleStep = 0.0003834951969714103;
		for (int i = 0; i < TABLE_SIZE; i++) {
			// The multiply happens before the int cast, so the fraction is dropped after scaling;
			// a sine of 0.99999 becomes 16383, not 16384.
			SIN_TABLE[i] = (int) (16384.0D * Math.sin(angleStep * i));
			COS_TABLE[i] = (int) (16384.0D * Math.cos(angleStep * i));
			SIN_FLOAT[i] = (float) Math.sin(i * angleStep);
			COS_FLOAT[i] = (float) Math.cos(i * angleStep);
		}
	}

	/**
	 * Same wrapped lookup as cosAt.
	 */
	public static int cosLookup(int cosIndex) {
		return COS_TABLE[cosIndex & SIZE - 1];
	}

	/**
	 * Any attempt to construct the class fails with an Error; every member is static.
	 */
	TrigTables() throws Throwable {
		throw new Error();
	}

	/**
	 * Handles the chat opcodes 5000 to 5031. Each branch pops its own arguments, pushes its own
	 * results, and returns 1; an opcode matched by no branch returns 2 and leaves the stacks
	 * unchanged.
	 */
	static int runScriptOp(int opcode, ClientScript script, boolean speedMode, int obfKey) {
		try {
			String username;
			if (opcode == 5000) {
				if (obfKey >= 1280373585) {
					throw new IllegalStateException();
				}
				// Opcode 5000 pushes the current public chat mode.
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 1660144047 * client.publicChatMode;
				return 1;
			} else if (opcode == 5001) {
				if (obfKey >= 1280373585) {
					throw new IllegalStateException();
				}
				// Opcode 5001 pops three ints in one step; the deepest slot is the public mode,
				// the next is the private mode code, and the top is the trade mode.
				Stack.intStackPointer -= -1838453851;
				client.publicChatMode = 2046766415 * Stack.intStack[-942895993 * Stack.intStackPointer];
				// An unknown code gives null, so privateChatMode then becomes
				// ChatFilterMode.fallback, which keeps privateChatMode.id readable for the packet
				// below.
				privateChatMode = Entity3.fromCode(Stack.intStack[1 + -942895993 * Stack.intStackPointer],
						54653426);
				if (privateChatMode == null) {
					if (obfKey >= 1280373585) {
						throw new IllegalStateException();
					}
					privateChatMode = ChatFilterMode.fallback;
				}
				client.tradeChatMode = -215261467 * Stack.intStack[-942895993 * Stack.intStackPointer + 2];
				// Sends all three modes as single bytes, in the same order they were popped.
				PoolableBuffer buf = PacketFactory.create(CacheKind.CHAT_MODES, client.packetWriter.cipher,
						-2111588182);
				PoolableBuffer msg = buf;
				msg.buffer.putByte(1660144047 * client.publicChatMode, 1629645523);
				msg.buffer.putByte(1554857731 * privateChatMode.id, 2008563917);
				msg.buffer.putByte(client.tradeChatMode * -706990355, 2043936053);
				client.packetWriter.addPacket(buf, 2034800314);
				return 1;
			} else {
				if (5002 == opcode) {
					// Opcode 5002 pops a string and two ints; the first int is sent reduced by one
					// and the second as it stands.
					String string = (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505];
					Stack.intStackPointer -= 1637675630;
					int i = Stack.intStack[-942895993 * Stack.intStackPointer];
					int i_606_ = Stack.intStack[-942895993 * Stack.intStackPointer + 1];
					PoolableBuffer var_packet = PacketFactory.create(CacheKind.REPORT, client.packetWriter.cipher,
							-2111588182);
					// The leading size byte is the string length plus two, covering the two int
					// bytes written after the string.
					var_packet.buffer.putByte(2 + GroundItem.stringLength(string, 595623397), 521003175);
					var_packet.buffer.putCString(string, -1893010758);
					var_packet.buffer.putByte(i - 1, 1483938929);
					var_packet.buffer.putByte(i_606_, 826024678);
					client.packetWriter.addPacket(var_packet, 2034800314);
					return 1;
				} else if (opcode == 5003) {
					Stack.intStackPointer -= 1637675630;
					// Opcode 5003 looks up a message from two popped ints and pushes six values:
					// id, world, name, sender, text and a flag. Null strings become empty strings.
					ChatMessage2 data = Config.lookupEntry(Stack.intStack[-942895993 * Stack.intStackPointer],
							Stack.intStack[1 + Stack.intStackPointer * -942895993], -83208576);
					if (data != null) {
						if (obfKey >= 1280373585) {
							throw new IllegalStateException();
						}
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -657608167 * data.id;
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1990423255 * data.world;
						Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = null != data.name ? data.name
								: "";
						Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = null != data.sender ? data.sender
								: "";
						Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = null != data.value ? data.value
								: "";
						// The flag is 1 when isFromFriend holds, otherwise 2 when isFromFriendsChat holds,
						// otherwise 0.
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = (data
								.isFromFriend((byte) -50)) ? 1 : data.isFromFriendsChat(-867387593) ? 2 : 0;
					} else {
						// On a failed lookup the same six slots are pushed as -1, 0, three empty
						// strings and 0, so a script always gets the same layout and can test the
						// first value for -1.
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1;
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
						Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
						Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
						Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
					}
					return 1;
				} else if (opcode == 5004) {
					if (obfKey >= 1280373585) {
						throw new IllegalStateException();
					}
					// Opcode 5004 takes a single index and pushes the same layout as 5003, except
					// that messageType replaces id.
					ChatMessage2 data = Sprite.entryForIndex(Stack.intStack[(Stack.intStackPointer -= 818837815)
							* -942895993], 953256336);
					if (data != null) {
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1912704653
								* data.messageType;
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1990423255
								* data.world;
						Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = null != data.name ? data.name
								: "";
						Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = null != data.sender ? data.sender
								: "";
						Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = null != data.value ? data.value
								: "";
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = (data
								.isFromFriend((byte) 31)) ? 1 : data.isFromFriendsChat(-867387593) ? 2 : 0;
					} else {
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1;
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
						Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
						Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
						Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
					}
					return 1;
				} else if (opcode == 5005) {
					if (obfKey >= 1280373585) {
						throw new IllegalStateException();
					}
					// Opcode 5005 pushes -1 until a 5001 call has set privateChatMode.
					if (null == privateChatMode) {
						if (obfKey >= 1280373585) {
							throw new IllegalStateException();
						}
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1;
					} else {
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 1554857731
								* privateChatMode.id;
					}
					return 1;
				} else if (5008 == opcode) {
					if (obfKey >= 1280373585) {
						throw new IllegalStateException();
					}
					// Opcode 5008 pops a string and an int and sends the packet built by
					// createColoredText, passing -1 as the last argument; 5010 below passes a
					// popped value there instead.
					username = (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919)
							* 2113087505];
					PoolableBuffer msg = TextTagParser.createColoredText(
							Stack.intStack[(Stack.intStackPointer -= 818837815)
									* -942895993],
							username, ChatBuffer.language, -1);
					client.packetWriter.addPacket(msg, 2034800314);
					return 1;
				} else if (5009 == opcode) {
					if (obfKey >= 1280373585) {
						throw new IllegalStateException();
					}
					// Opcode 5009 pops two strings together; the deeper one is the recipient name
					// and the top one is the message text.
					NamedNode.stackPointer -= 1213567458;
					username = (String) Stack.objectStack[2113087505 * NamedNode.stackPointer];
					String option = (String) Stack.objectStack[1 + NamedNode.stackPointer
							* 2113087505];
					PoolableBuffer buf = PacketFactory.create(CacheKind.PRIVATE_MESSAGE,
							client.packetWriter.cipher, -2111588182);
					// Writes a zero short as a placeholder, then records where the body starts so
					// its size can be measured after writeText.
					buf.buffer.putShort(0, -1722099105);
					int i_106_ = 769523041 * buf.buffer.position;
					buf.buffer.putCString(username, -882928503);
					writeText(buf.buffer, option, -639649421);
					// back-fills the size written after the placeholder short
					buf.buffer.putShortAt(769523041 * buf.buffer.position - i_106_, (byte) -46);
					client.packetWriter.addPacket(buf, 2034800314);
					return 1;
				} else if (5010 == opcode) {
					if (obfKey >= 1280373585) {
						throw new IllegalStateException();
					}
					username = (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919)
							* 2113087505];
					// Opcode 5010 pops two ints; the deeper is passed first and the top is passed
					// as type.
					Stack.intStackPointer -= 1637675630;
					int i_111_ = Stack.intStack[-942895993 * Stack.intStackPointer];
					int type = Stack.intStack[-942895993 * Stack.intStackPointer + 1];
					PoolableBuffer msg = TextTagParser.createColoredText(i_111_, username,
							ChatBuffer.language, type);
					client.packetWriter.addPacket(msg, 2034800314);
					return 1;
				} else if (5015 == opcode) {
					// Opcode 5015 pushes the local player's name, or an empty string when
					// getLocalName returns null.
					SafeName ref = ClientHost.clientInstance.getLocalName((byte) 17);
					if (ref != null) {
						if (obfKey >= 1280373585) {
							throw new IllegalStateException();
						}
						username = ref.getOriginalNameAt(-24541545);
					} else {
						username = "";
					}
					String string_31_ = username;
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505
							- 1] = string_31_;
					return 1;
				} else if (opcode == 5016) {
					if (obfKey >= 1280373585) {
						throw new IllegalStateException();
					}
					// Opcode 5016 pushes the trade chat mode set by 5001.
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -706990355
							* client.tradeChatMode;
					return 1;
				} else if (5017 == opcode) {
					if (obfKey >= 1280373585) {
						throw new IllegalStateException();
					}
					// Opcodes 5017, 5018 and 5019 each pop one int and push one int computed by a
					// different lookup, so the stack depth does not change.
					int key = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = NetUtil.lookupSize(key, 952967370);
					return 1;
				} else if (opcode == 5018) {
					int key = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = TreeNode.nextChatLineId(key, 2027933766);
					return 1;
				} else if (5019 == opcode) {
					if (obfKey >= 1280373585) {
						throw new IllegalStateException();
					}
					int key = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993
							- 1] = CacheLookup.lookupIndex(key, 1545188508);
					return 1;
				} else if (5020 == opcode) {
					if (obfKey >= 1280373585) {
						throw new IllegalStateException();
					}
					String arg = (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919)
							* 2113087505];
					// Opcode 5020 passes the popped string to ChatCommands.handleChatCommand and
					// pushes nothing.
					ChatCommands.handleChatCommand(arg, -849742894);
					return 1;
				} else if (5021 == opcode) {
					if (obfKey >= 1280373585) {
						throw new IllegalStateException();
					}
					// Opcode 5021 stores the popped string lowercased and trimmed; 5022 pushes it
					// back. A null on the stack would throw here, and the catch below would wrap
					// it.
					client.filterText = ((String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919)
							* 2113087505]).toLowerCase().trim();
					return 1;
				} else if (5022 == opcode) {
					if (obfKey >= 1280373585) {
						throw new IllegalStateException();
					}
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505
							- 1] = client.filterText;
					return 1;
				} else if (opcode == 5023) {
					String arg = (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919)
							* 2113087505];
					// Opcode 5023 prints the popped string to standard output.
					System.out.println(arg);
					return 1;
				} else if (opcode == 5030) {
					if (obfKey >= 1280373585) {
						throw new IllegalStateException();
					}
					Stack.intStackPointer -= 1637675630;
					// Opcode 5030 behaves like 5003 but pushes two more values, an empty string
					// and 0, after the flag, giving eight values in both the found and not-found
					// cases.
					ChatMessage2 data = Config.lookupEntry(Stack.intStack[-942895993 * Stack.intStackPointer],
							Stack.intStack[Stack.intStackPointer * -942895993 + 1], 650634239);
					if (null != data) {
						if (obfKey >= 1280373585) {
							throw new IllegalStateException();
						}
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -657608167
								* data.id;
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1990423255
								* data.world;
						Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = null != data.name ? data.name
								: "";
						Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = null != data.sender ? data.sender
								: "";
						Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = null != data.value ? data.value
								: "";
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = (data
								.isFromFriend((byte) 94)) ? 1 : data.isFromFriendsChat(-867387593) ? 2 : 0;
						Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
					} else {
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1;
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
						Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
						Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
						Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
						Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
					}
					return 1;
				} else if (opcode == 5031) {
					if (obfKey >= 1280373585) {
						throw new IllegalStateException();
					}
					// Opcode 5031 behaves like 5004 with the same two extra values that 5030 adds.
					ChatMessage2 data = Sprite.entryForIndex(Stack.intStack[(Stack.intStackPointer -= 818837815)
							* -942895993], 263603241);
					if (null != data) {
						if (obfKey >= 1280373585) {
							throw new IllegalStateException();
						}
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = data.messageType
								* -1912704653;
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = data.world
								* -1990423255;
						Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = null != data.name ? data.name
								: "";
						Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = null != data.sender ? data.sender
								: "";
						Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = null != data.value ? data.value
								: "";
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = (data
								.isFromFriend((byte) 51)) ? 1 : data.isFromFriendsChat(-867387593) ? 2 : 0;
						Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
					} else {
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1;
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
						Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
						Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
						Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
						Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
					}
					return 1;
				}
			}

			return 2;
		} catch (RuntimeException runtimeexception) {
			// Any RuntimeException from a branch is rethrown through FriendsManager.wrapException
			// with a fixed tag string.
			throw FriendsManager.wrapException(runtimeexception, "ue.ba(" + ')');
		}
	}

	public static int angleToPlane(int y, int x) {
		return (int) Math.round(Math.atan2(y, x) * 2607.5945876176133d) & SIZE - 1;
	}

	/**
	 * Draws one marker per visible player. Each player's scene position is turned into an offset
	 * from the local player in units of 32, and the marker image is picked by relationship, with
	 * the first matching test winning: local player, then friend, then a shared nonzero value of
	 * getCurrentPlane and teamId, then clan member, then channel member, then everyone else.
	 */
	static void drawEntities(WorldView2 entry, int sinVal, int cosVal, AngleTable angleTable, RangeTable rangeTable,
			int angleStep) {
		try {
			// Only the first count entries of indices are valid, so the loop stops there rather
			// than at the array length.
			int renderable = client.playerList.count * -673515097;
			int[] rawPlayerEntries = client.playerList.indices;
			int plane = CameraProjection.getCurrentPlane(35433382);

			for (int i = 0; i < renderable; i++) {
				if (angleStep != 535160950) {
					throw new IllegalStateException();
				}
				// Entries with no player, that are not initialized, or that are hidden are skipped
				// without drawing.
				PlayerEntity player = (PlayerEntity) entry.players.get(rawPlayerEntries[i]);
				if (player == null) {
					continue;
				}
				if (angleStep != 535160950) {
					throw new IllegalStateException();
				}
				if (!player.isInitialized((byte) 86)) {
					continue;
				}
				if (player.hidden) {
					continue;
				}
				if (angleStep != 535160950) {
					break;
				}
				// Converts the player's local coordinates to a position; pos is recycled right
				// after its x and y are copied, so it must not be read later.
				Vector3 pos = ElementGroup.createFor(entry, -1531135713 * player.localX, -1769018723 * player.localY, 2033145213);
				int sX = (int) pos.x;
				int sY = (int) pos.y;
				Vector3.recycleStatic(pos, 2134423209);
				// Each term is divided by 32 on its own, with truncation toward zero, so 95 / 32
				// gives 2 before the subtraction.
				sX = sX / 32 - 1074683503 * client.localPlayerX / 32;
				sY = sY / 32 - 608030585 * client.localPlayerY / 32;
				// The local player gets no marker; its offset is instead rotated and stored for
				// SceneOverlay.
				if (-1143132409 * client.localPlayerIndex == 395410053 * player.index) {
					if (angleStep != 535160950) {
						break;
					}
					int cos = AngleTable.cosineOf(angleTable, 109026902);
					int sin = AngleTable.cosineIntOf(angleTable, (byte) -120);
					// The shift by 16 floors the products; with sX=3, sY=-1, sin=32768 and cos=0,
					// offsetX is 1 and offsetY is -1.
					int offsetX = sX * sin + sY * cos >> 16;
					int offsetY = sY * sin - sX * cos >> 16;
					SceneOverlay.hintOffsetX = 123247229 * offsetX;
					SceneOverlay.hintOffsetY = offsetY * 1890142331;
				} else if (PlayerEntity.isFriend(player, 2115664406)) {
					if (angleStep != 535160950) {
						break;
					}
					ModelLoader2.drawMarker(sinVal, cosVal, sX, sY, angleTable, ImageDecoder.decodedImages[3], rangeTable,
							215416286);
				} else if (plane == 0 || 615596491 * player.teamId == 0 || plane != 615596491 * player.teamId) {
					if (PlayerEntity.isClanMember(player, -384198280)) {
						if (angleStep != 535160950) {
							break;
						}
						ModelLoader2.drawMarker(sinVal, cosVal, sX, sY, angleTable, ImageDecoder.decodedImages[5], rangeTable,
								-324491663);
					} else if (player.isChannelMember(-2117946486)) {
						if (angleStep != 535160950) {
							throw new IllegalStateException();
						}
						ModelLoader2.drawMarker(sinVal, cosVal, sX, sY, angleTable, ImageDecoder.decodedImages[6], rangeTable,
								1208056204);
					} else {
						// Players matching no earlier test get image 2.
						ModelLoader2.drawMarker(sinVal, cosVal, sX, sY, angleTable, ImageDecoder.decodedImages[2], rangeTable,
								494635434);
					}
				} else {
					if (angleStep != 535160950) {
						throw new IllegalStateException();
					}
					ModelLoader2.drawMarker(sinVal, cosVal, sX, sY, angleTable, ImageDecoder.decodedImages[4], rangeTable,
							-184518806);
				}
			}
		} catch (RuntimeException runtimeexception) {
			// Wraps a RuntimeException the same way as runScriptOp, with this method's own tag.
			throw FriendsManager.wrapException(runtimeexception, "ue.as(" + ')');
		}
	}

}
