/*
 * Pairs a number type's code and width, both multiplied on the way in, and also finds the chat
 * line that follows a given one.
 */
package unnamed;

/**
 * The number type that a field is read with: kind is the type code that ByteBuffer3.readByType
 * switches on (0 to 6: signed and unsigned byte, short, 24-bit and int), size its width in bytes.
 * Both are kept encoded.
 */
public class TreeNode {

	/**
	 * A four-byte int, the type that every child of the default layout has.
	 */
	static final TreeNode DEFAULT = new TreeNode(6, 4);

	/** Read as kind * -965064893. */
	final int kind;

	/** Read as size * -519293139. */
	final int size;

	TreeNode(int kind, int size) {
		this.kind = kind * -1296171669;
		this.size = size * 1223176357;
	}

	/**
	 * The id of the chat line added after the line with the given id, or -1 when there is no such
	 * line or it is the newest.
	 */
	static int nextChatLineId(int id, int dummy) {
		ChatMessage2 chat = (ChatMessage2) NodeHashTable2.findNode(ChatHistory.chatList, (long) id);
		// Reaching the index's head sentinel means chat is the newest line, so -1 is returned, as
		// for an unknown id.
		if (chat == null || chat.next2 == ChatHistory.chatIndex.head) {
			return -1;
		}
		// The id is read back through its multiplier.
		return ((ChatMessage2) chat.next2).id * -657608167;
	}
}
