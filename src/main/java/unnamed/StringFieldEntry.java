/*
 * Holds one string that is read from a ByteBuffer3 and copied to a PacketWriter's text field. It
 * also has a script-op handler for three keyboard queries and a helper that lists four LoadMode
 * values.
 */
package unnamed;

public class StringFieldEntry extends ActionHandler {
	String text;

	/**
	 * Handles opcodes 3500 to 3502 and returns 1; any other opcode returns 2 without touching the
	 * stack. Each handled opcode needs token 332341974, pops a key id and pushes 1 or 0 from
	 * isLatched, isHeld or isReleasedChecked.
	 */
	static int runScriptOp(int opcode, ClientScript script, boolean alternate, int token) {
		try {
			if (3500 == opcode) {
				if (token != 332341974)
					throw new IllegalStateException();

				int id = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
				int[] stack = Stack.intStack;
				// The pointer moves down and then back up by the same amount, so the stack depth
				// ends unchanged, and the result is written one slot below the pointer.
				int slot = (Stack.intStackPointer += 818837815) * -942895993 - 1;
				boolean is = client.keyboard.isLatched(id, -1866375437);
				if (is && token != 332341974) {
					throw new IllegalStateException();
				}

				stack[slot] = is ? 1 : 0;
				return 1;
			} else if (3501 == opcode) {
				if (token != 332341974) {
					throw new IllegalStateException();
				}

				int id = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
				int[] stack = Stack.intStack;
				int slot = (Stack.intStackPointer += 818837815) * -942895993 - 1;
				boolean is = client.keyboard.isHeld(id, -1764856034);
				if (is && token != 332341974) {
					throw new IllegalStateException();
				}

				stack[slot] = is ? 1 : 0;
				return 1;
			} else if (3502 == opcode) {
				if (token != 332341974) {
					throw new IllegalStateException();
				}

				int id = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
				int[] stack = Stack.intStack;
				int slot = (Stack.intStackPointer += 818837815) * -942895993 - 1;
				boolean is = client.keyboard.isReleasedChecked(id, 1983284887);
				if (is && token != 332341974) {
					throw new IllegalStateException();
				}

				stack[slot] = is ? 1 : 0;
				return 1;
			} else {
				return 2;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ip.bb(" + ')');
		}
	}

	final PacketDispatcher dispatcher;

	public static final int MAX_BUFFER = 8192;

	StringFieldEntry(PacketDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

	@Override
	void readBody(ByteBuffer3 buf) {
		// The trailing int is read and discarded so the buffer position ends past the whole
		// record; read does the same.
		this.text = ByteBuffer3.readString3(buf, (byte) 6);
		buf.readInt(-522721373);
	}

	@Override
	void applyState(PacketWriter writer) {
		// apply and applyStateAlt make the same assignment.
		writer.text = this.text;
	}

	@Override
	void applyStateAlt(PacketWriter writer) {
		writer.text = this.text;
	}

	public static final int WIDTH = 37;

	@Override
	void apply(PacketWriter writer, short var) {
		try {
			writer.text = this.text;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ip.af(" + ')');
		}
	}

	/**
	 * Builds a new four-element array on each call, in the order EMPTY, ACTIVE, PENDING, CLOSED.
	 * The argument is unused.
	 */
	public static LoadMode[] getValues(byte unused) {
		try {
			return new LoadMode[] { LoadMode.EMPTY, LoadMode.ACTIVE,
					LoadMode.PENDING, LoadMode.CLOSED };
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ip.ag(" + ')');
		}
	}

	@Override
	void read(ByteBuffer3 buf, int len) {
		try {
			this.text = ByteBuffer3.readString3(buf, (byte) 6);
			buf.readInt(-948776870);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ip.ag(" + ')');
		}
	}

	static final int HEIGHT = 19;

	static GroupLoader sharedState;

	public static final int DEPTH = 29;

	static final int VERSION = 1;

	static long sessionId;

	static int counter;

	static final int LIMIT = 149;
}
