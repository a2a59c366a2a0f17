/*
 * Only static containers shared by all chat code. chatMap is a raw HashMap, so its key and value
 * types are fixed only by the code that fills it.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat lines of every type: chatMap holds a ChatBuffer per message type, chatList finds a line
 * by its id, and chatIndex keeps all lines in the order they were added.
 */
public class ChatHistory {
	static final Map chatMap = new HashMap();
	static final NodeHashTable2 chatList = new NodeHashTable2(1024);
	static final NodeList chatIndex = new NodeList();
	static FlagSprite chatCache;

	ChatHistory() {
	}
}
