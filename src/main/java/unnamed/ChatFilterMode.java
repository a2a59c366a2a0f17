/*
 * Three fixed instances with ids 0 to 2, and a fallback that can be changed.
 */
package unnamed;

/**
 * The private chat setting that scripts read and set and that the client sends to the server with
 * the other chat modes. Its id is kept encoded like the other int fields.
 */
public class ChatFilterMode {
	static final ChatFilterMode FIRST = new ChatFilterMode(0);
	static final ChatFilterMode SECOND = new ChatFilterMode(1);
	static final ChatFilterMode THIRD = new ChatFilterMode(2);
	/**
	 * Taken when a script names no known mode.
	 */
	static ChatFilterMode fallback = FIRST;
	final int id;

	ChatFilterMode(int id) {
		// The id is stored multiplied, so FIRST to THIRD do not hold the plain values 0, 1 and 2.
		this.id = id * -709319765;
	}
}
