/*
 * Holds four public int fields and two constants, declares three abstract boolean checks against a
 * CollisionMap2 for subclasses, and provides static helpers. The largest helper, executeOpcode,
 * runs string-related script instructions over shared static stacks: objects in Stack.objectStack
 * addressed through NamedNode.stackPointer, ints in Stack.intStack through Stack.intStackPointer,
 * and longs in Stack.longStack through Stack.longStackPointer. Each case moves these pointers by
 * fixed scaled amounts, reads its operands from the slots they select and writes its result back
 * through the pointer. The order in which a script supplies operands therefore decides which value
 * lands in which local.
 */
package unnamed;

import java.util.Date;

public abstract class ScriptEngine {

	public int sampleCount;

	public int loopIndex;

	public int volume;

	public int position;

	static final int MASK = 31;

	public static final int SAMPLE_RATE = 22050;

	/**
	 * With a non-null model, renders its groups against SceneModel.EMPTY using the given nodes and
	 * index.
	 */
	public static void notifyTarget(ModelData model, NodeArray nodes, int index) {
		if (model == null) {
			model.drawModel(nodes, index);
		} else {
			model.renderGroups(SceneModel.EMPTY, nodes, index);
		}
	}

	protected ScriptEngine() {
		/* empty */
	}

	protected abstract boolean tryStep(int x, int y, int z, CollisionMap2 map);

	protected abstract boolean tryStepAlt(int x, int y, int z, CollisionMap2 map);

	protected abstract boolean dispatch(int destX, int destY, int flag, CollisionMap2 map, int accessBlockFlag);

	// Runs the string script opcodes 4100-4127; returns 1 when the opcode was handled, 2 otherwise.
	static int executeOpcode(int opcode, ClientScript frame, boolean flag, int guard) {
		// Any RuntimeException from a case, including the IllegalStateException thrown when guard
		// differs from its expected value, is wrapped by FriendsManager.wrapException with a fixed
		// label.
		try {
			// Appends the decimal form of the int to the string, so "abc" and 5 give "abc5".
			if (4100 == opcode) {
				if (guard != 94268220) {
					throw new IllegalStateException();
				}
				String text = (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505];
				int value = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
				Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = text + value;
				return 1;
			} else if (4101 == opcode) {
				if (guard != 94268220) {
					throw new IllegalStateException();
				}
				// Both strings come from consecutive object slots, and the lower one becomes the
				// prefix, so "ab" below "cd" yields "abcd".
				NamedNode.stackPointer -= 1213567458;
				String first = (String) Stack.objectStack[NamedNode.stackPointer * 2113087505];
				String second = (String) Stack.objectStack[2113087505 * NamedNode.stackPointer + 1];
				Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = first + second;
				return 1;
			} else if (opcode == 4102) {
				if (guard != 94268220) {
					throw new IllegalStateException();
				}
				String text = (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505];
				int value = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
				// Takes the same operands as 4100, but the int is appended through
				// CacheFiles.toSignedString with true as its flag.
				Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = text + CacheFiles.toSignedString(value, true, 1699146255);
				return 1;
			} else if (opcode == 4103) {
				if (guard != 94268220) {
					throw new IllegalStateException();
				}
				String text = (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505];
				// toLowerCase() without a Locale uses the JVM default locale, and 4122 behaves the
				// same way for upper case.
				Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = text.toLowerCase();
				return 1;
			} else if (4104 == opcode) {
				if (guard != 94268220) {
					throw new IllegalStateException();
				}
				// Treats the popped int as a day count: 11745 days are added, and the sum times
				// 86400000 (milliseconds per day) becomes the Date. The 11745L literal keeps the
				// multiplication in long range.
				long millis = (11745L + Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993]) * 86400000L;
				Stack.calendar.setTime(new Date(millis));
				// Calendar fields 5, 2 and 1 are DAY_OF_MONTH, MONTH and YEAR. MONTH is
				// zero-based, so it indexes Stack.monthNames directly and the text reads day,
				// month name and year joined by dashes.
				int day = Stack.calendar.get(5);
				int month = Stack.calendar.get(2);
				int year = Stack.calendar.get(1);
				Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = day + "-" + Stack.monthNames[month] + "-" + year;
				return 1;
			} else if (opcode == 4106) {
				// Pushes the plain decimal text of the int, so -42 gives "-42".
				int value = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
				Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = Integer.toString(value);
				return 1;
			} else if (4107 == opcode) {
				if (guard != 94268220) {
					throw new IllegalStateException();
				}
				NamedNode.stackPointer -= 1213567458;
				// Compares the lower string with the upper one using ChatBuffer.language, passes
				// the result through ConfigTable.signum and pushes that int.
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = ConfigTable.signum(WorldMapArea.compareStrings((String) Stack.objectStack[2113087505 * NamedNode.stackPointer], (String) Stack.objectStack[2113087505 * NamedNode.stackPointer + 1], ChatBuffer.language, -1176200261),
						(byte) -76);
				return 1;
			} else if (opcode == 4108) {
				if (guard != 94268220) {
					throw new IllegalStateException();
				}
				String text = (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505];
				Stack.intStackPointer -= 1637675630;
				// The two ints come from consecutive slots: the line width from the lower one and
				// the font file id from the upper one.
				int lineWidth = Stack.intStack[Stack.intStackPointer * -942895993];
				int fileId = Stack.intStack[Stack.intStackPointer * -942895993 + 1];
				byte[] data = Archive.getFile(RegionObjectLoader.fontArchive, fileId, 0, 781173396);
				// Constructs a new FontCanvas from the archive file on each call.
				FontCanvas cache = new FontCanvas(data);
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = cache.measureWidth(text, lineWidth);
				return 1;
			} else if (4109 == opcode) {
				String text = (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505];
				Stack.intStackPointer -= 1637675630;
				int lineWidth = Stack.intStack[-942895993 * Stack.intStackPointer];
				int fileId = Stack.intStack[Stack.intStackPointer * -942895993 + 1];
				byte[] data = Archive.getFile(RegionObjectLoader.fontArchive, fileId, 0, -561586865);
				FontCanvas cache = new FontCanvas(data);
				// Uses the same operands and font loading as 4108, but pushes measureHeight
				// instead of the width.
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = cache.measureHeight(text, lineWidth);
				return 1;
			} else if (4110 == opcode) {
				if (guard != 94268220) {
					throw new IllegalStateException();
				}
				NamedNode.stackPointer -= 1213567458;
				String whenTrue = (String) Stack.objectStack[2113087505 * NamedNode.stackPointer];
				String whenFalse = (String) Stack.objectStack[NamedNode.stackPointer * 2113087505 + 1];
				// Only an int equal to 1 picks the lower string; 0 or any other value picks the
				// upper one.
				if (Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1) {
					if (guard != 94268220) {
						throw new IllegalStateException();
					}
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = whenTrue;
				} else {
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = whenFalse;
				}
				return 1;
			} else if (4111 == opcode) {
				if (guard != 94268220) {
					throw new IllegalStateException();
				}
				String text = (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505];
				Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = FontRenderer.formatText(text);
				return 1;
			} else if (4112 == opcode) {
				if (guard != 94268220) {
					throw new IllegalStateException();
				}
				String text = (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505];
				int charCode = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
				// The char cast keeps only the low 16 bits, so 65 and 65601 both append 'A'.
				Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = text + (char) charCode;
				return 1;
			} else if (opcode == 4113) {
				if (guard != 94268220) {
					throw new IllegalStateException();
				}
				int charCode = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
				// Cases 4113 to 4116 each test one char with a helper and push 1 for true and 0
				// for false.
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = ImageRenderer.isPrintableChar((char) charCode, (byte) 0) ? 1 : 0;
				return 1;
			} else if (opcode == 4114) {
				if (guard != 94268220) {
					throw new IllegalStateException();
				}
				int charCode = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = LocationKey.isAlphanumeric((char) charCode, (byte) -23) ? 1 : 0;
				return 1;
			} else if (opcode == 4115) {
				if (guard != 94268220) {
					throw new IllegalStateException();
				}
				int charCode = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = IntegerCodec.isAsciiLetter((char) charCode, 753325598) ? 1 : 0;
				return 1;
			} else if (4116 == opcode) {
				if (guard != 94268220) {
					throw new IllegalStateException();
				}
				int charCode = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = TextUtils.isAsciiDigit((char) charCode) ? 1 : 0;
				return 1;
			} else if (4117 == opcode) {
				if (guard != 94268220) {
					throw new IllegalStateException();
				}
				String text = (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505];
				// A null string pushes 0 here instead of reaching length().
				if (text != null) {
					if (guard != 94268220) {
						throw new IllegalStateException();
					}
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = text.length();
				} else {
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
				}
				return 1;
			} else if (4118 == opcode) {
				String text = (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505];
				Stack.intStackPointer -= 1637675630;
				int start = Stack.intStack[-942895993 * Stack.intStackPointer];
				int end = Stack.intStack[1 + -942895993 * Stack.intStackPointer];
				// start is inclusive and end exclusive. A range outside the string throws
				// StringIndexOutOfBoundsException, which the outer catch wraps.
				Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = text.substring(start, end);
				return 1;
			} else if (4119 == opcode) {
				String text = (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505];
				StringBuilder builder = new StringBuilder(text.length());
				boolean insideTag = false;
				// Drops every character from '<' through the next '>' inclusive, so
				// "a<col=ff>b</col>c" becomes "abc". A stray '>' is dropped too, and an unclosed
				// '<' drops the rest of the text.
				for (int index = 0; index < text.length(); index++) {
					if (guard != 94268220) {
						throw new IllegalStateException();
					}
					char ch = text.charAt(index);
					if (ch == '<') {
						if (guard != 94268220) {
							throw new IllegalStateException();
						}
						insideTag = true;
					} else if (ch == '>') {
						if (guard != 94268220) {
							throw new IllegalStateException();
						}
						insideTag = false;
					} else if (insideTag == false) {
						if (guard != 94268220) {
							throw new IllegalStateException();
						}
						builder.append(ch);
					}
				}
				Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = builder.toString();
				return 1;
			} else if (4120 == opcode) {
				String text = (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505];
				int charCode = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
				// String.indexOf(int) searches for that code point and pushes -1 when it is
				// absent.
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = text.indexOf(charCode);
				return 1;
			} else if (opcode == 4121) {
				if (guard != 94268220) {
					throw new IllegalStateException();
				}
				NamedNode.stackPointer -= 1213567458;
				String text = (String) Stack.objectStack[2113087505 * NamedNode.stackPointer];
				String search = (String) Stack.objectStack[1 + NamedNode.stackPointer * 2113087505];
				// The text is the lower object slot and the search string the upper one, while the
				// start index comes from the int stack. String.indexOf treats a negative fromIndex
				// as 0.
				int fromIndex = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = text.indexOf(search, fromIndex);
				return 1;
			} else if (opcode == 4122) {
				String text = (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505];
				Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = text.toUpperCase();
				return 1;
			} else if (4123 == opcode) {
				if (guard != 94268220) {
					throw new IllegalStateException();
				}
				NamedNode.stackPointer -= -327132461;
				String first = (String) Stack.objectStack[NamedNode.stackPointer * 2113087505];
				String second = (String) Stack.objectStack[NamedNode.stackPointer * 2113087505 + 1];
				String other = (String) Stack.objectStack[2 + 2113087505 * NamedNode.stackPointer];
				// Chooses among three strings by the local player's composition index: 0 gives the
				// first, 1 the second and any other value the third. The third is also pushed when
				// there is no local player or no composition.
				PlayerEntity clientPlayer = MoveState.findLocalPlayer(-709951642);
				if (null != clientPlayer) {
					if (guard != 94268220) {
						throw new IllegalStateException();
					}
					if (clientPlayer.playerComposition != null) {
						switch (-815226861 * clientPlayer.playerComposition.index) {
							case 0:
								Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = first;
								break;
							case 1:
								Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = second;
								break;
							default:
								Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = other;
						}
						return 1;
					}
					if (guard != 94268220) {
						throw new IllegalStateException();
					}
				}
				Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = other;
				return 1;
			} else if (opcode == 4124) {
				if (guard != 94268220) {
					throw new IllegalStateException();
				}
				PlayerEntity clientPlayer = MoveState.findLocalPlayer(587061932);
				// Pushes -1 when there is no local player or no composition; otherwise pushes the
				// same index that 4123 switches on.
				if (clientPlayer == null || null == clientPlayer.playerComposition) {
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1;
				} else {
					if (guard != 94268220) {
						throw new IllegalStateException();
					}
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -815226861 * clientPlayer.playerComposition.index;
				}
				return 1;
			} else if (opcode == 4125) {
				if (guard != 94268220) {
					throw new IllegalStateException();
				}
				long value = Stack.longStack[(Stack.longStackPointer -= 1907375409) * 1364196305];
				Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = Long.toString(value);
				return 1;
			} else if (4126 == opcode) {
				if (guard != 94268220) {
					throw new IllegalStateException();
				}
				long value = Stack.longStack[(Stack.longStackPointer -= 1907375409) * 1364196305];
				// The long is popped before the string. Only whether the string is empty matters
				// here, not its contents.
				String format = (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505];
				String result;
				// Zero needs its own branch because the digit loop below runs only while remaining
				// is positive and would emit nothing.
				if (value == 0L) {
					result = "0";
				} else if (!format.isEmpty()) {
					int negativeFlag;
					if (value < 0L) {
						if (guard != 94268220) {
							throw new IllegalStateException();
						}
						negativeFlag = 1;
					} else {
						negativeFlag = 0;
					}
					int negative = negativeFlag;
					long magnitude;
					if (negative != 0) {
						if (guard != 94268220) {
							throw new IllegalStateException();
						}
						magnitude = -value;
					} else {
						magnitude = value;
					}
					long remaining = magnitude;
					StringBuilder builder = new StringBuilder();
					int digitCount = 1;
					// Prepends digits from the least significant end. After the 3rd, 6th and later
					// multiples of three, a comma goes in front if digits remain, so 1234567
					// becomes "1,234,567" while 123 stays "123".
					for (/**/; remaining > 0L; digitCount++) {
						if (guard != 94268220) {
							throw new IllegalStateException();
						}
						builder.insert(0, remaining % 10L);
						remaining /= 10L;
						if (remaining > 0L) {
							if (guard != 94268220) {
								throw new IllegalStateException();
							}
							if (digitCount % 3 == 0) {
								if (guard != 94268220) {
									throw new IllegalStateException();
								}
								builder.insert(0, ",");
							}
						}
					}
					// The sign is prepended after grouping, so -1234 becomes "-1,234".
					if (negative != 0) {
						if (guard != 94268220) {
							throw new IllegalStateException();
						}
						builder.insert(0, '-');
					}
					result = builder.toString();
				} else {
					// An empty format string gives the plain Long.toString form without
					// separators.
					result = Long.toString(value);
				}
				Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = result;
				return 1;
			} else if (opcode == 4127) {
				if (guard != 94268220) {
					throw new IllegalStateException();
				}
				String text = (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505];
				try {
					// Java evaluates the array index, and so advances the int pointer, before
					// parseInt runs. When parsing fails, the catch therefore writes 0 into the
					// slot already claimed and then pushes a second 0. Success pushes the value
					// followed by 1, while null or non-numeric text such as "12a" pushes 0
					// followed by 0.
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = Integer.parseInt(text);
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 1;
				} catch (NumberFormatException e) {
					Stack.intStack[Stack.intStackPointer * -942895993 - 1] = 0;
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
				}
				return 1;
			} else {
				// Unlisted codes inside the range, such as 4105, also fall through here.
				return 2;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gp.bt(" + ')');
		}
	}
}
