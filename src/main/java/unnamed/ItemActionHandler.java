/*
 * Connects a widget's lifecycle callbacks to queued script events, and holds static helpers for
 * the script interpreter, menu-action packets, zigzag decoding and an operand-type table. Each
 * Handler callback follows one pattern: if the widget's session holds keys, it builds an event
 * from the widget and those keys and appends it to client.scriptEventQueues. executeOpcode works
 * in place on the shared Stack int, long and object stacks, popping operands and pushing one or
 * two results. sendClientPacket updates click and destination state on client and queues one
 * packet through client.packetWriter. Every static helper except readSmartSigned rethrows any
 * RuntimeException wrapped by FriendsManager.wrapException with a label.
 */
package unnamed;

import java.math.BigInteger;

final class ItemActionHandler implements Handler {

	static final int FLAG_NONE = 0;
	static SyncCell cacheRef;
	public static final int MODE_DEFAULT = 0;
	/**
	 * Widget whose session keys decide whether each callback emits anything; every callback reads
	 * it, and the constructor sets it once.
	 */
	final Widget2 item;
	public static final int DEFAULT_WIDTH = 1280;
	static final int DEFAULT_HEIGHT = 600;

	/**
	 * When the session has no keys, nothing is queued and the call does nothing; otherwise one
	 * event is built and queued.
	 */
	@Override
	public void onClose() {
		if (item.getSession(566698001).keys != null) {
			// The event is built in three steps: it is created for this widget, the session keys
			// are attached, and then it is finished into an ArgList. The result is queued at once
			// and not kept.
			ArgList pkt = ConfigReader.eventFor(item, -1911778102).withKey(item.getSession(566698001).keys, (byte) -38).build((byte) 84);
			client.scriptEventQueues.addEntity(pkt, 615910797);
		}
	}

	/**
	 * Follows the same null-keys rule as onClose and differs only in the arguments passed to
	 * eventFor and the builder.
	 */
	@Override
	public void onUpdate() {
		if (item.getSession(566698001).keys != null) {
			ArgList pkt = ConfigReader.eventFor(item, -1306411235).withKey(item.getSession(566698001).keys, (byte) -21).build((byte) 99);
			client.scriptEventQueues.addEntity(pkt, 1972958592);
		}
	}

	/**
	 * Same pattern as onClose and onUpdate: with no keys the call does nothing; otherwise exactly
	 * one event is queued.
	 */
	@Override
	public void onOpen() {
		if (item.getSession(566698001).keys != null) {
			ArgList pkt = ConfigReader.eventFor(item, 27085147).withKey(item.getSession(566698001).keys, (byte) -39).build((byte) 92);
			client.scriptEventQueues.addEntity(pkt, 1030165883);
		}
	}

	// Runs one arithmetic or bit opcode on the script stacks; returns 1 if handled, 2 otherwise.
	// The stack pointers are kept scaled, the multipliers turn them back into indices.
	static int executeOpcode(int opcode, ClientScript script, boolean flag, byte guard) {
		// Every arm that tests guard throws IllegalStateException when guard is 7 or more, so
		// callers must pass a smaller value. The catch at the end wraps that exception and any
		// arithmetic failure.
		try {
			int value;
			if (opcode == 4000) {
				if (guard >= 7)
					throw new IllegalStateException();
				// Moves the pointer down over both operands. The deeper operand sits at the new
				// pointer and the top one just above it. The write then advances by one slot and
				// stores at index minus one, so two values are popped and one is pushed.
				Stack.intStackPointer -= 1637675630;
				value = Stack.intStack[Stack.intStackPointer * -942895993];
				int other = Stack.intStack[1 + Stack.intStackPointer * -942895993];
				// The subtraction in 4001 and the division in 4003 follow the same rule: the
				// deeper operand comes first. For example, pushing 7 and then 3 gives 4 for 4001.
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = value + other;
				return 1;
			}

			if (4001 == opcode) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.intStackPointer -= 1637675630;
				value = Stack.intStack[Stack.intStackPointer * -942895993];
				int other = Stack.intStack[1 + Stack.intStackPointer * -942895993];
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = value - other;
				return 1;
			}

			if (opcode == 4002) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.intStackPointer -= 1637675630;
				value = Stack.intStack[-942895993 * Stack.intStackPointer];
				int other = Stack.intStack[Stack.intStackPointer * -942895993 + 1];
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = other * value;
				return 1;
			}

			if (4003 == opcode) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.intStackPointer -= 1637675630;
				value = Stack.intStack[Stack.intStackPointer * -942895993];
				int other = Stack.intStack[1 + Stack.intStackPointer * -942895993];
				// Java int division truncates toward zero, so -7 and 2 give -3. A zero top operand
				// throws ArithmeticException, which the catch below wraps.
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = value / other;
				return 1;
			}

			if (4004 == opcode) {
				if (guard >= 7)
					throw new IllegalStateException();
				value = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
				// Pushes a value from 0 up to value minus one. For value 10, Math.random() times
				// 10 is below 10 and truncates to 0 through 9.
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = (int) (Math.random() * value);
				return 1;
			}

			if (opcode == 4005) {
				if (guard >= 7)
					throw new IllegalStateException();
				value = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
				// Adding one makes the upper bound inclusive, so value 10 yields 0 through 10.
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = (int) (Math.random() * (1 + value));
				return 1;
			}

			if (opcode == 4006) {
				if (guard >= 7)
					throw new IllegalStateException();
				// Pops five ints: start value, end value, range start, range end and position. It
				// pushes the value linearly interpolated at position.
				Stack.intStackPointer -= -200778221;
				value = Stack.intStack[Stack.intStackPointer * -942895993];
				int endValue = Stack.intStack[Stack.intStackPointer * -942895993 + 1];
				int rangeStart = Stack.intStack[2 + Stack.intStackPointer * -942895993];
				int rangeEnd = Stack.intStack[3 + -942895993 * Stack.intStackPointer];
				int position = Stack.intStack[4 + Stack.intStackPointer * -942895993];
				// For example, start 0, end 100, range 10 to 20 and position 15 give 0 + 100 * 5 /
				// 10 = 50. The multiplication happens before the division, so the fraction is not
				// lost to truncation. Equal range ends throw ArithmeticException.
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = value + (endValue - value) * (position - rangeStart) / (rangeEnd - rangeStart);
				return 1;
			}

			if (opcode == 4007) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.intStackPointer -= 1637675630;
				value = Stack.intStack[-942895993 * Stack.intStackPointer];
				int percent = Stack.intStack[1 + -942895993 * Stack.intStackPointer];
				// Adds a percentage of value to itself. 200 with 15 gives 200 + 30 = 230, while 7
				// with 10 gives 7 + 0 = 7 because the division truncates.
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = value + value * percent / 100;
				return 1;
			}

			if (4008 == opcode) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.intStackPointer -= 1637675630;
				value = Stack.intStack[Stack.intStackPointer * -942895993];
				int bit = Stack.intStack[1 + -942895993 * Stack.intStackPointer];
				// Only bit indices from 0 to 31 change the value. A negative or larger index falls
				// through and pushes value unchanged.
				if (bit >= 0) {
					if (guard >= 7)
						throw new IllegalStateException();
					if (bit <= 31) {
						// For example, value 5 (binary 101) with bit 1 becomes 7 (binary 111).
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = value | 1 << bit;
						return 1;
					}

					if (guard >= 7)
						throw new IllegalStateException();
				}

				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = value;
				return 1;
			}

			if (4009 == opcode) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.intStackPointer -= 1637675630;
				value = Stack.intStack[-942895993 * Stack.intStackPointer];
				int bit = Stack.intStack[1 + -942895993 * Stack.intStackPointer];
				if (bit >= 0) {
					if (bit <= 31) {
						// -1 - (1 << bit) equals the complement of the mask, so only that bit is
						// cleared. For example, 7 with bit 1 becomes 5.
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = value & -1 - (1 << bit);
						return 1;
					}

					if (guard >= 7)
						throw new IllegalStateException();
				}

				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = value;
				return 1;
			}

			if (opcode == 4010) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.intStackPointer -= 1637675630;
				value = Stack.intStack[Stack.intStackPointer * -942895993];
				int bit = Stack.intStack[-942895993 * Stack.intStackPointer + 1];
				if (bit >= 0) {
					if (guard >= 7)
						throw new IllegalStateException();
					if (bit <= 31) {
						int[] stack = Stack.intStack;
						int index = (Stack.intStackPointer += 818837815) * -942895993 - 1;
						int result;
						// Pushes 1 when the bit is set and 0 when it is not. An index outside 0 to
						// 31 pushes 0 below, so it reads as an unset bit.
						if (0 != (value & 1 << bit)) {
							if (guard >= 7)
								throw new IllegalStateException();
							result = 1;
						} else
							result = 0;
						stack[index] = result;
						return 1;
					}

					if (guard >= 7)
						throw new IllegalStateException();
				}

				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
				return 1;
			}

			if (4011 == opcode) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.intStackPointer -= 1637675630;
				value = Stack.intStack[Stack.intStackPointer * -942895993];
				int other = Stack.intStack[Stack.intStackPointer * -942895993 + 1];
				// Java's remainder takes the sign of the dividend, so -7 and 3 give -1. A zero
				// divisor throws ArithmeticException.
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = value % other;
				return 1;
			}

			if (4012 == opcode) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.intStackPointer -= 1637675630;
				value = Stack.intStack[-942895993 * Stack.intStackPointer];
				int exponent = Stack.intStack[1 + -942895993 * Stack.intStackPointer];
				// A base of 0 pushes 0 directly, so 0 to the power 0 gives 0, not Math.pow's 1.
				if (value == 0)
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
				else
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = (int) Math.pow(value, exponent);

				return 1;
			}

			if (4013 == opcode) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.intStackPointer -= 1637675630;
				value = Stack.intStack[Stack.intStackPointer * -942895993];
				int root = Stack.intStack[Stack.intStackPointer * -942895993 + 1];
				// A zero radicand short-circuits to 0 before the root degree is looked at, so
				// degree 0 never applies to it.
				if (value == 0) {
					if (guard >= 7)
						throw new IllegalStateException();

					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
					return 1;
				}

				// Degree 0 pushes Integer.MAX_VALUE and degree 1 pushes value itself. Degrees 2 to
				// 4 use exact library roots: 81 with degree 4 gives 3. Other degrees use
				// pow(value, 1/root). A negative value under an even root gives NaN, which casts
				// to 0, while cbrt keeps the sign, so -27 gives -3.
				switch (root) {
				case 0:
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = Integer.MAX_VALUE;
					break;
				case 1:
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = value;
					break;
				case 2:
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = (int) Math.sqrt(value);
					break;
				case 3:
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = (int) Math.cbrt(value);
					break;
				case 4:
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = (int) Math.sqrt(Math.sqrt(value));
					break;
				default:
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = (int) Math.pow(value, 1.0D / root);
				}

				return 1;
			}

			if (opcode == 4014) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.intStackPointer -= 1637675630;
				value = Stack.intStack[-942895993 * Stack.intStackPointer];
				int other = Stack.intStack[1 + Stack.intStackPointer * -942895993];
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = value & other;
				return 1;
			}

			if (4015 == opcode) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.intStackPointer -= 1637675630;
				value = Stack.intStack[Stack.intStackPointer * -942895993];
				int other = Stack.intStack[1 + -942895993 * Stack.intStackPointer];
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = value | other;
				return 1;
			}

			if (4016 == opcode) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.intStackPointer -= 1637675630;
				value = Stack.intStack[Stack.intStackPointer * -942895993];
				int other = Stack.intStack[1 + -942895993 * Stack.intStackPointer];
				int[] stack = Stack.intStack;
				int index = (Stack.intStackPointer += 818837815) * -942895993 - 1;
				int result;
				// Pushes the smaller of the two operands, and 4017 below pushes the larger. When
				// they are equal, the top operand is the one kept.
				if (value < other) {
					if (guard >= 7)
						throw new IllegalStateException();
					result = value;
				} else
					result = other;
				stack[index] = result;
				return 1;
			}

			if (opcode == 4017) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.intStackPointer -= 1637675630;
				value = Stack.intStack[-942895993 * Stack.intStackPointer];
				int other = Stack.intStack[1 + -942895993 * Stack.intStackPointer];
				int[] stack = Stack.intStack;
				int index = (Stack.intStackPointer += 818837815) * -942895993 - 1;
				int result;
				if (value > other) {
					if (guard >= 7)
						throw new IllegalStateException();
					result = value;
				} else
					result = other;
				stack[index] = result;
				return 1;
			}

			if (4018 == opcode) {
				if (guard >= 7)
					throw new IllegalStateException();
				// Pops base, divisor and factor and pushes base * factor / divisor. The math is
				// done in 64-bit longs, so 100000 * 100000 / 1000 gives 10000000 where an int
				// product would overflow. The final cast keeps only the low 32 bits.
				Stack.intStackPointer -= -1838453851;
				long base = Stack.intStack[-942895993 * Stack.intStackPointer];
				long divisor = Stack.intStack[-942895993 * Stack.intStackPointer + 1];
				long factor = Stack.intStack[Stack.intStackPointer * -942895993 + 2];
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = (int) (base * factor / divisor);
				return 1;
			}

			if (4025 == opcode) {
				// Pops one int and pushes one int. Unlike most arms, this one never checks guard.
				value = CacheKind.bitCount(Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], 1910734451);
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = value;
				return 1;
			}

			if (4026 == opcode) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.intStackPointer -= 1637675630;
				value = Stack.intStack[-942895993 * Stack.intStackPointer];
				int bit = Stack.intStack[-942895993 * Stack.intStackPointer + 1];
				// Flips one bit. This arm has no 0 to 31 range check, and Java uses only the low
				// five bits of an int shift count, so bit 33 flips bit 1.
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = value ^ 1 << bit;
				return 1;
			}

			if (4027 == opcode) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.intStackPointer -= -1838453851;
				value = Stack.intStack[-942895993 * Stack.intStackPointer];
				int low = Stack.intStack[-942895993 * Stack.intStackPointer + 1];
				int high = Stack.intStack[-942895993 * Stack.intStackPointer + 2];
				// Both range ends must lie in 0 to 31 before BitField.setBitRange is called.
				// Otherwise value is pushed unchanged. Opcode 4028 below uses the same rule with
				// BitBuffer.clearBitRange.
				if (low >= 0) {
					if (guard >= 7)
						throw new IllegalStateException();
					if (low <= 31) {
						if (guard >= 7)
							throw new IllegalStateException();
						if (high >= 0) {
							if (guard >= 7)
								throw new IllegalStateException();
							if (high <= 31) {
								Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = BitField.setBitRange(value, low, high,
										1111810594);
								return 1;
							}

							if (guard >= 7)
								throw new IllegalStateException();
						}
					}
				}

				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = value;
				return 1;
			}

			if (opcode == 4028) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.intStackPointer -= -1838453851;
				value = Stack.intStack[-942895993 * Stack.intStackPointer];
				int low = Stack.intStack[1 + Stack.intStackPointer * -942895993];
				int high = Stack.intStack[Stack.intStackPointer * -942895993 + 2];
				if (low >= 0) {
					if (guard >= 7)
						throw new IllegalStateException();
					if (low <= 31) {
						if (guard >= 7)
							throw new IllegalStateException();
						if (high >= 0) {
							if (guard >= 7)
								throw new IllegalStateException();
							if (high <= 31) {
								Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = BitBuffer.clearBitRange(value, low, high, (byte) 1);
								return 1;
							}

							if (guard >= 7)
								throw new IllegalStateException();
						}
					}
				}

				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = value;
				return 1;
			}

			if (opcode == 4029) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.intStackPointer -= -1838453851;
				value = Stack.intStack[-942895993 * Stack.intStackPointer];
				int low = Stack.intStack[1 + -942895993 * Stack.intStackPointer];
				int high = Stack.intStack[-942895993 * Stack.intStackPointer + 2];
				if (low >= 0) {
					if (guard >= 7)
						throw new IllegalStateException();
					if (low <= 31 && high >= 0) {
						if (guard >= 7)
							throw new IllegalStateException();
						if (high <= 31) {
							// Extracts bits low through high as an unsigned number. The left shift
							// drops everything above high, and the unsigned right shift by shift +
							// low drops everything below low.
							int shift = 31 - high;
							// For example, 54 (binary 110110) with low 1 and high 3: shift is 28,
							// and 54 << 28 >>> 29 gives binary 011, which is 3.
							Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = value << shift >>> shift + low;
							return 1;
						}

						if (guard >= 7)
							throw new IllegalStateException();
					}
				}

				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = value;
				return 1;
			}

			if (4030 == opcode) {
				// Pops four ints: value, the number to insert, low and high. It pushes value with
				// bits low through high replaced.
				Stack.intStackPointer -= -1019616036;
				value = Stack.intStack[-942895993 * Stack.intStackPointer];
				int inserted = Stack.intStack[1 + -942895993 * Stack.intStackPointer];
				int low = Stack.intStack[2 + -942895993 * Stack.intStackPointer];
				int high = Stack.intStack[Stack.intStackPointer * -942895993 + 3];
				if (low >= 0) {
					if (guard >= 7)
						throw new IllegalStateException();
					if (low <= 31) {
						if (guard >= 7)
							throw new IllegalStateException();
						if (high >= 0) {
							if (guard >= 7)
								throw new IllegalStateException();
							if (high <= 31) {
								int cleared = BitBuffer.clearBitRange(value, low, high, (byte) 1);
								// The inserted number is capped at what getLongConstant returns
								// for the field width high - low + 1. For low 4 and high 7, that
								// width is 4. The capped number is then shifted to low and ORed
								// into the cleared value.
								int maxValue = (int) CameraProjection.getLongConstant(1 + (high - low), (byte) -75);
								if (inserted > maxValue) {
									if (guard >= 7)
										throw new IllegalStateException();
									inserted = maxValue;
								}

								Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = cleared | inserted << low;
								return 1;
							}

							if (guard >= 7)
								throw new IllegalStateException();
						}
					}
				}

				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = value;
				return 1;
			}

			if (4032 == opcode) {
				if (guard >= 7)
					throw new IllegalStateException();
				// Rewrites the top slot in place without moving the pointer, so the stack depth
				// stays the same. Opcodes 4033 and 4035 do the same.
				Stack.intStack[Stack.intStackPointer * -942895993 - 1] = NetUtil.sineAt(Stack.intStack[Stack.intStackPointer * -942895993 - 1],
						842943100);
				return 1;
			}

			if (4033 == opcode) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.intStack[Stack.intStackPointer * -942895993 - 1] = SceneDecoder.cosineAt(Stack.intStack[-942895993 * Stack.intStackPointer - 1], (byte) 67);
				return 1;
			}

			if (opcode == 4034) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.intStackPointer -= 1637675630;
				// Pops two ints and passes them in stack order, deeper first, to
				// SceneHelper.angleToIndex, then pushes its result.
				value = SceneHelper.angleToIndex(Stack.intStack[Stack.intStackPointer * -942895993], Stack.intStack[1 + -942895993 * Stack.intStackPointer], -1119692649);
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = value;
				return 1;
			}

			if (opcode == 4035) {
				// Math.abs leaves Integer.MIN_VALUE negative, because its positive counterpart
				// does not fit in an int.
				Stack.intStack[Stack.intStackPointer * -942895993 - 1] = Math.abs(Stack.intStack[Stack.intStackPointer * -942895993 - 1]);
				return 1;
			}

			if (4036 == opcode) {
				// The string comes from the object stack, which has its own pointer in
				// NamedNode.stackPointer, while the parsed result goes onto the int stack.
				String text = (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505];
				// Text that isNumeric rejects pushes -1, so a literal "-1" and unparsable text
				// give the same result.
				value = -1;
				if (WorldMapArea.isNumeric(text, (byte) -114)) {
					if (guard >= 7)
						throw new IllegalStateException();
					value = ClientUtils2.parseInt(text, 2081252099);
				}

				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = value;
				return 1;
			}

			if (4037 == opcode) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.longStackPointer -= -480216478;
				long left = Stack.longStack[Stack.longStackPointer * 1364196305];
				long right = Stack.longStack[Stack.longStackPointer * 1364196305 + 1];
				long sum = left + right;
				int positive;
				// Signed addition overflowed exactly when the sum's direction disagrees with the
				// sign of right. For example, Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE: positive
				// is 1 but increased is 0, so it throws. Adding 0 gives 0 and 0 and passes.
				if (right > 0L) {
					if (guard >= 7)
						throw new IllegalStateException();
					positive = 1;
				} else
					positive = 0;
				int increased;
				if (sum > left) {
					if (guard >= 7)
						throw new IllegalStateException();
					increased = 1;
				} else
					increased = 0;
				// overflow check
				if (positive != increased) {
					if (guard >= 7)
						throw new IllegalStateException();
					throw new RuntimeException("");
				}

				Stack.longStack[(Stack.longStackPointer += 1907375409) * 1364196305 - 1] = sum;
				return 1;
			}

			if (opcode == 4038) {
				Stack.longStackPointer -= -480216478;
				long left = Stack.longStack[1364196305 * Stack.longStackPointer];
				long right = Stack.longStack[Stack.longStackPointer * 1364196305 + 1];
				long difference = left - right;
				// Subtracting a negative must raise the result, and subtracting anything else must
				// not. Long.MIN_VALUE - 1 wraps to Long.MAX_VALUE, which gives increased 1 against
				// negative 0, so it throws.
				int negative = right < 0L ? 1 : 0;
				int increased;
				if (difference > left) {
					if (guard >= 7)
						throw new IllegalStateException();
					increased = 1;
				} else
					increased = 0;
				// overflow check
				if (negative != increased) {
					if (guard >= 7)
						throw new IllegalStateException();
					throw new RuntimeException("");
				}

				Stack.longStack[(Stack.longStackPointer += 1907375409) * 1364196305 - 1] = difference;
				return 1;
			}

			if (opcode == 4039) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.longStackPointer -= -480216478;
				long left = Stack.longStack[1364196305 * Stack.longStackPointer];
				long right = Stack.longStack[Stack.longStackPointer * 1364196305 + 1];
				long product = right * left;
				// Overflow is detected by dividing the product back. For example, 2^62 times 4
				// wraps to 0, and 0 / 4 is not 2^62, so it throws. A zero right operand skips the
				// check because the product is then exactly 0.
				if (right != 0L) {
					if (guard >= 7)
						throw new IllegalStateException();
					if (left != product / right)
						throw new RuntimeException("");
				}

				Stack.longStack[(Stack.longStackPointer += 1907375409) * 1364196305 - 1] = product;
				return 1;
			}

			if (4040 == opcode) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.longStackPointer -= -480216478;
				long left = Stack.longStack[1364196305 * Stack.longStackPointer];
				long right = Stack.longStack[Stack.longStackPointer * 1364196305 + 1];
				// Long division truncates toward zero, and a zero divisor throws
				// ArithmeticException.
				Stack.longStack[(Stack.longStackPointer += 1907375409) * 1364196305 - 1] = left / right;
				return 1;
			}

			if (opcode == 4041) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.longStackPointer -= -480216478;
				long left = Stack.longStack[1364196305 * Stack.longStackPointer];
				long right = Stack.longStack[1 + 1364196305 * Stack.longStackPointer];
				Stack.longStack[(Stack.longStackPointer += 1907375409) * 1364196305 - 1] = left < right ? left : right;
				return 1;
			}

			if (opcode == 4042) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.longStackPointer -= -480216478;
				long left = Stack.longStack[1364196305 * Stack.longStackPointer];
				long right = Stack.longStack[Stack.longStackPointer * 1364196305 + 1];
				long[] stack = Stack.longStack;
				int index = (Stack.longStackPointer += 1907375409) * 1364196305 - 1;
				long result;
				if (left > right) {
					if (guard >= 7)
						throw new IllegalStateException();
					result = left;
				} else
					result = right;
				stack[index] = result;
				return 1;
			}

			if (4043 == opcode) {
				if (guard >= 7)
					throw new IllegalStateException();
				// Pops base, divisor and factor as longs and computes base * factor / divisor with
				// BigInteger, so the intermediate product cannot overflow. For example,
				// Long.MAX_VALUE * 2 / 4 fits in a long even though the product does not.
				Stack.longStackPointer -= 1427158931;
				BigInteger base = BigInteger.valueOf(Stack.longStack[1364196305 * Stack.longStackPointer]);
				BigInteger divisor = BigInteger.valueOf(Stack.longStack[1 + Stack.longStackPointer * 1364196305]);
				BigInteger factor = BigInteger.valueOf(Stack.longStack[1364196305 * Stack.longStackPointer + 2]);
				if (divisor == BigInteger.ZERO) {
					if (guard >= 7)
						throw new IllegalStateException();
					throw new RuntimeException("");
				}

				BigInteger result = base.multiply(factor).divide(divisor);
				// A quotient outside the long range fails both comparisons and reaches the throw
				// below. Nothing is pushed in that case.
				if (result.compareTo(BigInteger.valueOf(Long.MIN_VALUE)) >= 0) {
					if (guard >= 7)
						throw new IllegalStateException();
					if (result.compareTo(BigInteger.valueOf(Long.MAX_VALUE)) <= 0) {
						Stack.longStack[(Stack.longStackPointer += 1907375409) * 1364196305 - 1] = result.longValue();
						return 1;
					}
				}

				throw new RuntimeException("");
			}

			if (4044 == opcode) {
				value = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
				// Moves an int onto the long stack. The int widens with its sign kept, so -1 stays
				// -1.
				Stack.longStack[(Stack.longStackPointer += 1907375409) * 1364196305 - 1] = value;
				return 1;
			}

			if (opcode == 4047) {
				if (guard >= 7)
					throw new IllegalStateException();
				// Pops one long and one int from their separate stacks and pushes one long. Java
				// uses only the low six bits of a long shift count, so index 65 acts as 1. Opcodes
				// 4048, 4049 and 4051 read their operands the same way.
				Stack.longStackPointer -= 1907375409;
				Stack.intStackPointer -= 818837815;
				long bits = Stack.longStack[Stack.longStackPointer * 1364196305];
				value = Stack.intStack[-942895993 * Stack.intStackPointer];
				Stack.longStack[(Stack.longStackPointer += 1907375409) * 1364196305 - 1] = bits | 1L << value;
				return 1;
			}

			if (opcode == 4048) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.longStackPointer -= 1907375409;
				Stack.intStackPointer -= 818837815;
				long bits = Stack.longStack[1364196305 * Stack.longStackPointer];
				value = Stack.intStack[Stack.intStackPointer * -942895993];
				// -1L - (1L << value) is the complement of the mask, so only the chosen bit is
				// cleared.
				Stack.longStack[(Stack.longStackPointer += 1907375409) * 1364196305 - 1] = bits & -1L - (1L << value);
				return 1;
			}

			if (4049 == opcode) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.longStackPointer -= 1907375409;
				Stack.intStackPointer -= 818837815;
				long bits = Stack.longStack[Stack.longStackPointer * 1364196305];
				value = Stack.intStack[Stack.intStackPointer * -942895993];
				// Unlike its neighbours, this test pushes its answer, 1 or 0, onto the int stack
				// rather than the long stack.
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = (bits & 1L << value) != 0L ? 1 : 0;
				return 1;
			}

			if (opcode == 4050) {
				if (guard >= 7)
					throw new IllegalStateException();
				value = ObjectEntry.bitCount(Stack.longStack[(Stack.longStackPointer -= 1907375409) * 1364196305]);
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = value;
				return 1;
			}

			if (opcode == 4051) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.longStackPointer -= 1907375409;
				Stack.intStackPointer -= 818837815;
				long bits = Stack.longStack[Stack.longStackPointer * 1364196305];
				value = Stack.intStack[-942895993 * Stack.intStackPointer];
				Stack.longStack[(Stack.longStackPointer += 1907375409) * 1364196305 - 1] = bits ^ 1L << value;
				return 1;
			}

			if (4052 == opcode) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.longStackPointer -= 1907375409;
				Stack.intStackPointer -= 1637675630;
				long bits = Stack.longStack[1364196305 * Stack.longStackPointer];
				// Both range ends are clamped by MathUtil2.clamp with bounds 0 and 63. An inverted
				// range, with high below low, throws rather than being swapped.
				value = MathUtil2.clamp(0, 63, Stack.intStack[Stack.intStackPointer * -942895993], -1548109237);
				int high = MathUtil2.clamp(0, 63, Stack.intStack[Stack.intStackPointer * -942895993 + 1], -1699096936);
				if (high < value) {
					if (guard >= 7)
						throw new IllegalStateException();
					throw new RuntimeException("");
				}

				Stack.longStack[(Stack.longStackPointer += 1907375409) * 1364196305 - 1] = Script2.packBits(bits, value, high, (byte) 78);
				return 1;
			}

			if (4053 == opcode) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.longStackPointer -= 1907375409;
				Stack.intStackPointer -= 1637675630;
				long bits = Stack.longStack[Stack.longStackPointer * 1364196305];
				value = MathUtil2.clamp(0, 63, Stack.intStack[Stack.intStackPointer * -942895993], -2123064109);
				int high = MathUtil2.clamp(0, 63, Stack.intStack[Stack.intStackPointer * -942895993 + 1], 479538641);
				if (high < value)
					throw new RuntimeException("");

				Stack.longStack[(Stack.longStackPointer += 1907375409) * 1364196305 - 1] = FrameLoader.clearBits(bits, value, high, 1439083715);
				return 1;
			}

			if (opcode == 4054) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.longStackPointer -= 1907375409;
				Stack.intStackPointer -= 1637675630;
				long bits = Stack.longStack[1364196305 * Stack.longStackPointer];
				value = MathUtil2.clamp(0, 63, Stack.intStack[Stack.intStackPointer * -942895993], -983633785);
				int high = MathUtil2.clamp(0, 63, Stack.intStack[-942895993 * Stack.intStackPointer + 1], -1876591634);
				if (high < value) {
					if (guard >= 7)
						throw new IllegalStateException();
					throw new RuntimeException("");
				}

				// Long form of 4029: bits 0xF0 with low 4 and high 7 give shift 56, and 0xF0 << 56
				// >>> 60 gives 15.
				int shift = 63 - high;
				Stack.longStack[(Stack.longStackPointer += 1907375409) * 1364196305 - 1] = bits << shift >>> value + shift;
				return 1;
			}

			if (4055 == opcode) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.longStackPointer -= -480216478;
				long left = Stack.longStack[Stack.longStackPointer * 1364196305];
				long right = Stack.longStack[1364196305 * Stack.longStackPointer + 1];
				Stack.longStack[(Stack.longStackPointer += 1907375409) * 1364196305 - 1] = left % right;
				return 1;
			}

			if (4056 == opcode) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.longStackPointer -= -480216478;
				long left = Stack.longStack[Stack.longStackPointer * 1364196305];
				long right = Stack.longStack[1 + 1364196305 * Stack.longStackPointer];
				Stack.longStack[(Stack.longStackPointer += 1907375409) * 1364196305 - 1] = left & right;
				return 1;
			}

			if (opcode == 4057) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.longStackPointer -= -480216478;
				long left = Stack.longStack[1364196305 * Stack.longStackPointer];
				long right = Stack.longStack[Stack.longStackPointer * 1364196305 + 1];
				Stack.longStack[(Stack.longStackPointer += 1907375409) * 1364196305 - 1] = left | right;
				return 1;
			}

			if (opcode == 4058) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.longStackPointer -= 1907375409;
				long bits = Stack.longStack[Stack.longStackPointer * 1364196305];
				// Pops one long and pushes its bitwise complement.
				Stack.longStack[(Stack.longStackPointer += 1907375409) * 1364196305 - 1] = ~bits;
				return 1;
			}

			if (4059 == opcode) {
				// Pops two ints, low and high, and two longs, the base and the number to insert.
				// Unlike 4052 to 4054, the range ends here are not clamped or checked.
				Stack.intStackPointer -= 1637675630;
				Stack.longStackPointer -= -480216478;
				long bits = Stack.longStack[1364196305 * Stack.longStackPointer];
				long inserted = Stack.longStack[1 + 1364196305 * Stack.longStackPointer];
				int low = Stack.intStack[-942895993 * Stack.intStackPointer];
				int high = Stack.intStack[1 + -942895993 * Stack.intStackPointer];
				long cleared = FrameLoader.clearBits(bits, low, high, 1439083715);
				long maxValue = CameraProjection.getLongConstant(1 + (high - low), (byte) -86);
				if (inserted > maxValue) {
					if (guard >= 7)
						throw new IllegalStateException();
					inserted = maxValue;
				}

				Stack.longStack[(Stack.longStackPointer += 1907375409) * 1364196305 - 1] = cleared | inserted << low;
				return 1;
			}

			if (opcode == 4060) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.intStackPointer -= 1637675630;
				long upper = Stack.intStack[Stack.intStackPointer * -942895993];
				long lower = Stack.intStack[Stack.intStackPointer * -942895993 + 1];
				// Joins two ints into a long, with the deeper int as the high half. Masking lower
				// stops its sign extension from filling the upper half. For example, upper 1 and
				// lower -1 give 0x1FFFFFFFF, while without the mask the result would be -1.
				Stack.longStack[(Stack.longStackPointer += 1907375409) * 1364196305 - 1] = upper << 32 | lower & 0xffffffffL;
				return 1;
			}

			if (4061 == opcode) {
				if (guard >= 7)
					throw new IllegalStateException();
				Stack.longStackPointer -= 1907375409;
				long bits = Stack.longStack[1364196305 * Stack.longStackPointer];
				// Pushes the high half first and then the low half. This mirrors the order 4060
				// reads, so running 4061 and then 4060 restores the original long.
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = (int) (bits >> 32);
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = (int) bits;
				return 1;
			}

			return 2;
		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "cx.bj(" + ')');
		}
	}

	ItemActionHandler(Widget2 item) {
		this.item = item;
	}

	@Override
	public void onReset() {
		if (item.getSession(566698001).keys != null) {
			ArgList pkt = ConfigReader.eventFor(item, 260424253).withKey(item.getSession(566698001).keys, (byte) -20).build((byte) 94);
			client.scriptEventQueues.addEntity(pkt, 587257366);
		}
	}

	static boolean matchRegion(WorldView2 entry, byte[] data, int objId, int shapeId, byte guard) {
		try {
			// The entry's size fields are multiplied back out and reduced by one before being
			// passed to SoundQueue.parseSoundIndex. The method returns that call's result
			// unchanged.
			return SoundQueue.parseSoundIndex(data, objId, shapeId, 675411585 * entry.sizeX - 1, entry.sizeY * -1391769477 - 1, (byte) 1);
		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "cx.al(" + ')');
		}
	}

	static void sendClientPacket(int objX, int objY, int objId, int arg, int objZ, int regZ, int nearbyX, int nearbyY, byte guard) {
		try {
			PoolableBuffer pkt;
			// Each arm from 18 to 22 does the same setup: it records the click position and
			// destination on client, sets the click state and resets the click timer. It then
			// queues one packet of the matching menu-action type. The if blocks are independent,
			// but the objId values are distinct, so at most one of them runs.
			if (18 == objId) {
				if (guard != 7)
					throw new IllegalStateException();
				client.clickX = objZ * 1958475801;
				client.clickY = regZ * 1111319811;
				client.clickState = -1729800582;
				client.clickTimer = 0;
				client.destinationX = objX * -21292293;
				client.destinationY = objY * 1896745179;
				// Splits arg into its low 16 bits and the rest. For example, arg 327683 gives
				// lowWord 3 and highWord 5. The shift is arithmetic, so a negative arg keeps a
				// negative highWord.
				int lowWord = arg & '\uffff';
				int highWord = arg >> 16;
				// The packet is tied to the writer's cipher at creation and must be filled before
				// addPacket queues it.
				pkt = PacketFactory.create(CacheKind.MENU_ACTION_18, client.packetWriter.cipher, -2111588182);
				// The five fields are the low word, the high word, the Y and X coordinates offset
				// by nearbyY and nearbyX, and whether key 82 is held. Each packet type writes them
				// in its own order and byte variant, so reordering a line or swapping a write
				// method changes the bytes sent.
				pkt.buffer.writeShortAlt(lowWord, (byte) 78);
				pkt.buffer.writeByte(highWord, 1975032267);
				pkt.buffer.writeShortAlt(objY + nearbyY, (byte) 78);
				int keyHeld;
				if (client.keyboard.isHeld(82, -1938814382)) {
					if (guard != 7)
						throw new IllegalStateException();
					keyHeld = 1;
				} else
					keyHeld = 0;
				pkt.buffer.writeByte(keyHeld, 1776444857);
				pkt.buffer.writeShort(objX + nearbyX, -839220415);
				client.packetWriter.addPacket(pkt, 2034800314);
			}

			if (19 == objId) {
				client.clickX = 1958475801 * objZ;
				client.clickY = 1111319811 * regZ;
				client.clickState = -1729800582;
				client.clickTimer = 0;
				client.destinationX = objX * -21292293;
				client.destinationY = objY * 1896745179;
				int lowWord = arg & '\uffff';
				int highWord = arg >> 16;
				pkt = PacketFactory.create(CacheKind.MENU_ACTION_19, client.packetWriter.cipher, -2111588182);
				int keyHeld;
				if (client.keyboard.isHeld(82, -2083014423)) {
					if (guard != 7)
						throw new IllegalStateException();
					keyHeld = 1;
				} else
					keyHeld = 0;
				pkt.buffer.writeByteNeg(keyHeld, 975090892);
				pkt.buffer.writeByte(highWord, 2023663785);
				pkt.buffer.writeShort(nearbyY + objY, 427573390);
				pkt.buffer.writeShortMixed(lowWord, -859856065);
				pkt.buffer.writeShortReversed(objX + nearbyX, 376375880);
				client.packetWriter.addPacket(pkt, 2034800314);
			}

			if (objId == 20) {
				// For this packet type, a guard other than 7 returns silently with no state
				// change, while the other arms throw IllegalStateException.
				if (guard != 7)
					return;
				client.clickX = 1958475801 * objZ;
				client.clickY = regZ * 1111319811;
				client.clickState = -1729800582;
				client.clickTimer = 0;
				client.destinationX = objX * -21292293;
				client.destinationY = objY * 1896745179;
				int lowWord = arg & '\uffff';
				int highWord = arg >> 16;
				pkt = PacketFactory.create(CacheKind.MENU_ACTION_20, client.packetWriter.cipher, -2111588182);
				int keyHeld;
				if (client.keyboard.isHeld(82, -1887449979)) {
					if (guard != 7)
						throw new IllegalStateException();
					keyHeld = 1;
				} else
					keyHeld = 0;
				pkt.buffer.writeByteNeg(keyHeld, 598786452);
				pkt.buffer.writeShortMixed(nearbyX + objX, 104688372);
				pkt.buffer.writeShortReversed(lowWord, 378704099);
				pkt.buffer.writeByteNeg(highWord, -297706444);
				pkt.buffer.writeShortAlt(nearbyY + objY, (byte) 78);
				client.packetWriter.addPacket(pkt, 2034800314);
			}

			if (21 == objId) {
				if (guard != 7)
					throw new IllegalStateException();
				client.clickX = objZ * 1958475801;
				client.clickY = regZ * 1111319811;
				client.clickState = -1729800582;
				client.clickTimer = 0;
				client.destinationX = -21292293 * objX;
				client.destinationY = 1896745179 * objY;
				int lowWord = arg & '\uffff';
				int highWord = arg >> 16;
				pkt = PacketFactory.create(CacheKind.MENU_ACTION_21, client.packetWriter.cipher, -2111588182);
				pkt.buffer.writeByte(highWord, 2046489299);
				pkt.buffer.writeShort(lowWord, -361717829);
				pkt.buffer.writeShort(objX + nearbyX, -906649071);
				pkt.buffer.writeShortMixed(objY + nearbyY, -1719685995);
				// This arm writes the key-held flag inline and puts it last.
				pkt.buffer.writeByteAdd(client.keyboard.isHeld(82, -1950122532) ? 1 : 0, -1346422502);
				client.packetWriter.addPacket(pkt, 2034800314);
			}

			if (objId == 22) {
				if (guard != 7)
					throw new IllegalStateException();
				client.clickX = objZ * 1958475801;
				client.clickY = regZ * 1111319811;
				client.clickState = -1729800582;
				client.clickTimer = 0;
				client.destinationX = objX * -21292293;
				client.destinationY = objY * 1896745179;
				int lowWord = arg & '\uffff';
				int highWord = arg >> 16;
				pkt = PacketFactory.create(CacheKind.MENU_ACTION_22, client.packetWriter.cipher, -2111588182);
				pkt.buffer.writeByteAdd(highWord, -1788114695);
				pkt.buffer.writeShortAlt(objX + nearbyX, (byte) 78);
				pkt.buffer.writeShort(lowWord, -1279623204);
				pkt.buffer.writeShortReversed(objY + nearbyY, -2107277171);
				int keyHeld;
				if (client.keyboard.isHeld(82, -2127455399)) {
					if (guard != 7)
						throw new IllegalStateException();
					keyHeld = 1;
				} else
					keyHeld = 0;
				pkt.buffer.writeByteNeg(keyHeld, 79886476);
				client.packetWriter.addPacket(pkt, 2034800314);
			}

		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "cx.fm(" + ')');
		}
	}

	// Zigzag-decodes the next value read from the buffer.
	public static int readSmartSigned(ByteBuffer3 buf) {
		if (buf == null) {
			buf.readIntMixed3();
		}

		// Zigzag maps even raw values to non-negative results and odd ones to negative results.
		// Raw 4 gives 2 ^ 0 = 2, and raw 5 gives 2 ^ -1 = -3.
		int value = buf.readVarIntUnsigned(-1963921011);
		return value >>> 1 ^ -(value & 1);
	}

	@Override
	public void onEvent(int type) {
		try {
			if (this.item.getSession(566698001).keys != null) {
				// Any type of 2063145193 or less is rejected with IllegalStateException, which the
				// catch wraps. The check only runs when the session has keys, so without keys
				// every type is accepted and ignored.
				if (type <= 2063145193) {
					throw new IllegalStateException();
				} else {
					ArgList pkt = ConfigReader.eventFor(this.item, 456865352).withKey(this.item.getSession(566698001).keys, (byte) -44).build((byte) 49);
					client.scriptEventQueues.addEntity(pkt, 787582754);
				}
			}
		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "cx.ag(" + ')');
		}
	}

	static LayoutMode[] getOperandTypes(byte guard) {
		try {
			// Returns a new array on every call, with NONE at index 0 and SIZE_n at index n for n
			// from 1 to 16, 17 entries in all. Callers can index it directly by size.
			return new LayoutMode[] { LayoutMode.NONE, LayoutMode.SIZE_1, LayoutMode.SIZE_2, LayoutMode.SIZE_3, LayoutMode.SIZE_4, LayoutMode.SIZE_5,
					LayoutMode.SIZE_6, LayoutMode.SIZE_7, LayoutMode.SIZE_8, LayoutMode.SIZE_9, LayoutMode.SIZE_10, LayoutMode.SIZE_11, LayoutMode.SIZE_12,
					LayoutMode.SIZE_13, LayoutMode.SIZE_14, LayoutMode.SIZE_15, LayoutMode.SIZE_16 };
		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "cx.ag(" + ')');
		}
	}
}
