/*
 * Keeps up to 100 chat lines in a fixed array, newest at index 0, and exposes them through
 * RuneLite's ChatLineBuffer. Adding a line shifts each stored line down one slot and puts the
 * message at the front, reusing the object from slot 99 once the array is full; removeMessageNode
 * closes the gap instead. The line count is kept encoded in size; getLength and setLength give its
 * plain value, and every bounds check decodes it first.
 */
package unnamed;

import net.runelite.api.ChatLineBuffer;
import net.runelite.api.MessageNode;

public class ChatBuffer implements ChatLineBuffer {
	static final int MAX_LINES = 100;
	/**
	 * Backing store of length MAX_LINES, newest message first; slots from the count upward stay
	 * null until a message fills them, and removeMessageNode nulls the slot it frees.
	 */
	ChatMessage2[] lines;
	static FlagSprite[] icons;
	static int counter;
	// stored encoded: multiply by 38980865 to read, by 550908673 to write
	int size;
	static final int BLOCK_SIZE = 34;
	public static final int SHORT_RANGE = 32768;
	static GroupLoader archiveLoader;
	// the language that text is shown, sorted and looked up in
	static MathUtil2 language;
	// stored encoded: multiply by -1375891005 to read, by 1631774443 to write
	static int rayHalfY;
	static FlagSprite[] sharedSlots;

	/**
	 * Checks the index against the decoded count, so reading past the end gives null: with 3 lines
	 * stored, index 3 returns null. lineAt and getNodeOf apply the same rule.
	 */
	ChatMessage2 messageAt(int index) {
		if (index >= 0 && 38980865 * this.size > index) {
			return this.lines[index];
		} else {
			return null;
		}
	}

	/**
	 * Same bounds rule as messageAt; a guard of 1203706084 with a non-negative index throws, and
	 * any RuntimeException is rethrown wrapped by FriendsManager.wrapException.
	 */
	ChatMessage2 getMessage(int index, int guard) {
		try {
			if (index >= 0) {
				if (guard == 1203706084) {
					throw new IllegalStateException();
				}

				if (38980865 * this.size > index) {
					return this.lines[index];
				}

				if (guard == 1203706084) {
					throw new IllegalStateException();
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "bw.af(" + ')');
		}
	}

	ChatMessage2 addMessage(int type, String name, String name2, String text, int guard) {
		try {
			// The oldest slot is read before shifting because the loop overwrites index 99; when
			// the buffer is full, that message is recycled instead of discarded.
			ChatMessage2 message = this.lines[99];

			for (int i = 38980865 * this.size; i > 0; --i) {
				if (guard >= 1256700087) {
					throw new IllegalStateException();
				}

				// With a full buffer the loop starts at 100, and lines[100] would be past the
				// array end, so that step does nothing and 99 then receives 98's line. With count
				// 2, lines[1] moves to 2 and lines[0] moves to 1.
				if (i == MAX_LINES) {
					if (guard >= 1256700087) {
						throw new IllegalStateException();
					}
				} else {
					this.lines[i] = this.lines[i + -1];
				}
			}

			if (message == null) {
				if (guard >= 1256700087) {
					throw new IllegalStateException();
				}

				message = new ChatMessage2(type, name, text, name2);
			} else {
				// A recycled message is detached and unlinked from its current lists before setup
				// fills it with the new fields.
				message.detach();
				LinkedNode.unlink(message);
				message.setup(type, name, text, name2, 183614984);
			}

			this.lines[0] = message;
			// The count grows by one per call up to MAX_LINES and then stays there, since the
			// oldest line was reused.
			if (MAX_LINES > this.size * 38980865) {
				this.size += 550908673;
			}

			return message;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "bw.ag(" + ')');
		}
	}

	@Override
	public MessageNode[] getLines() {
		// Returns the live backing array, which is always 100 long, so callers must bound their
		// reads with getLength.
		return this.lines;
	}

	@Override
	public int getLength() {
		return 38980865 * this.size;
	}

	public void setLength(int length) {
		// Stores the count encoded; no range check is made here.
		this.size = 550908673 * length;
	}

	@Override
	public void removeMessageNode(MessageNode node) {
		MessageNode[] lines = this.getLines();
		int length = this.getLength();
		int index = -1;

		// Matching is by reference and stops at the first hit; a node that is not in the buffer
		// leaves everything unchanged.
		for (int i = 0; i < length; ++i) {
			if (lines[i] == node) {
				index = i;
				break;
			}
		}

		if (index != -1) {
			assert index <= length - 1;

			// Shifts the later lines up over the removed slot and then clears the old last slot:
			// with length 5 and index 1, three lines move from slots 2..4 to 1..3 and slot 4
			// becomes null.
			System.arraycopy(lines, index + 1, lines, index, length - 1 - index);

			lines[length - 1] = null;
			this.setLength(length - 1);
			// The node is cast to LinkedNode and detached with remove and remove2 only after the
			// array is updated.
			LinkedNode linked = (LinkedNode)node;
			linked.remove();
			linked.remove2();
		}
	}

	ChatBuffer() {
		this.lines = new ChatMessage2[MAX_LINES];
	}

	/**
	 * Runs the same shift-and-recycle steps as addMessage, without the guard checks and with a
	 * different last argument to setup.
	 */
	ChatMessage2 pushMessage(int type, String name, String name2, String text) {
		ChatMessage2 message = this.lines[99];

		for (int i = this.size * 38980865; i > 0; --i) {
			if (i != MAX_LINES) {
				this.lines[i] = this.lines[i - 1];
			}
		}

		if (message == null) {
			message = new ChatMessage2(type, name, text, name2);
		} else {
			message.detach();
			LinkedNode.unlink(message);
			message.setup(type, name, text, name2, 390307226);
		}

		this.lines[0] = message;
		if (this.size * 38980865 < MAX_LINES) {
			this.size += 550908673;
		}

		return message;
	}

	ChatMessage2 lineAt(int index) {
		if (index >= 0 && 38980865 * this.size > index) {
			return this.lines[index];
		} else {
			return null;
		}
	}

	public static int sizeOf(ChatBuffer buffer, int guard) {
		if (buffer == null) {
			buffer.getSize(guard);
		}

		try {
			return 38980865 * buffer.size;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "bw.ae(" + ')');
		}
	}

	public static void resetTimer(TextEditor editor) {
		if (editor == null) {
			editor.scrollUp();
		} else {
			// Lowers editor.scrollY by the value from Entity4.getLineHeightOf, clamps it at 0 and
			// stores it back encoded: a scroll of 30 with a height of 12 becomes 18, and a scroll
			// of 5 becomes 0.
			editor.scrollY = Math.max(0, 1494642251 * editor.scrollY - Entity4.getLineHeightOf(editor.buffer, -2045985398)) * -1344983009;
		}
	}

	int count() {
		return 38980865 * this.size;
	}

	public static boolean isPersistent(SoundSettings settings) {
		return settings.hideUsername;
	}

	/**
	 * Returns the stored line count, as count and lineCount do, not MAX_LINES.
	 */
	int capacity() {
		return 38980865 * this.size;
	}

	int lineCount() {
		return this.size * 38980865;
	}

	public static void clearChildren(EntryTable table) {
		if (table == null) {
			table.clearAll();
		}

		// Assigns a new empty array instead of clearing the old one, so any holder of the old
		// array keeps its contents.
		table.entries = new ComponentLayout[0];
	}

	public static String decodeText(byte[] bytes, int guard) {
		try {
			// Encodes the whole array from offset 0 through CameraProjection.encodeBase64; a
			// failure there is rethrown wrapped.
			return CameraProjection.encodeBase64(bytes, 0, bytes.length, -754181228);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "bw.ag(" + ')');
		}
	}

	public static ChatMessage2 getNodeOf(ChatBuffer buffer, int index) {
		if (buffer == null) {
			buffer.getLines();
		}

		return index >= 0 && index < 38980865 * buffer.size ? buffer.lines[index] : null;
	}

	int getSize(int guard) {
		try {
			return 38980865 * this.size;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "bw.ae(" + ')');
		}
	}

}
