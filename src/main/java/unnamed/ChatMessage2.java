/*
 * One chat line, which also serves the MessageNode interface. setup fills a line, whether new or
 * reused, and resets its two lookups. isFromFriend and isFromFriendsChat each resolve their flag
 * on the first query and answer from it afterwards, until clearStatus or another setup makes them
 * look again.
 */
package unnamed;

import net.runelite.api.MessageNode;

/**
 * One chat line: its type, the name it came from, the sender and the text, under a running id.
 * status and state are three-state flags like FriendsChatMember2's: NodeFactory.defaultInstance
 * means not yet resolved, first means the name is on the friend list (status) or in the friends
 * chat (state), second means it is not.
 */
public class ChatMessage2 extends LinkedNode implements MessageNode {
	// stored encoded: multiply by -657608167 to read, by 823495209 to write
	static int nextId;
	// stored encoded: multiply by -1887585411 to read, by -1305160235 to write
	static int counter;
	static FriendsChatList friendsChat;
	// stored encoded: multiply by -657608167 to read, by 823495209 to write
	int id;
	// stored encoded: multiply by -1990423255 to read, by -277586151 to write
	int world;
	// stored encoded: multiply by -1912704653 to read, by 1327766459 to write
	int messageType;
	String name;
	SafeName safeName;
	String sender;
	String value;
	NodeFactory status;
	NodeFactory state;
	// seconds since the epoch when the line was set up
	int timestamp;

	ChatMessage2(int type, String name, String text, String sender) {
		this.status = NodeFactory.defaultInstance;
		this.state = NodeFactory.defaultInstance;
		this.setup(type, name, text, sender, 0);
	}

	/**
	 * Takes the next id and the new contents; both flags go back to unresolved.
	 */
	void setup(int type, String name, String text, String sender, int guard) {
		// Adding the write factor raises the decoded value of nextId by one, and the line takes
		// the new value, so ids count up from one.
		this.id = (nextId += 823495209);
		this.messageType = type * 1327766459;
		this.name = name;
		// A null name leaves safeName null as well, and that null is what the friend lookups are
		// given.
		this.safeName = name == null ? null : new SafeName(name);
		this.value = text;
		this.sender = sender;
		// Whole seconds, truncated, then cut to int.
		this.timestamp = (int) (System.currentTimeMillis() / 1000L);
		this.status = NodeFactory.defaultInstance;
		this.state = NodeFactory.defaultInstance;
	}

	@Override
	public int getTimestamp() {
		return this.timestamp;
	}

	void updateStatus(int guard) {
		// Looks the name up on every call and overwrites the flag, so it also refreshes an answer
		// that was cached.
		this.status = client.friendsManager.friendList.containsName(this.safeName) ? NodeFactory.first : NodeFactory.second;
	}

	final boolean isFromFriend(byte guard) {
		if (NodeFactory.defaultInstance == this.status) {
			this.updateStatus(-742155532);
		}

		return NodeFactory.first == this.status;
	}

	final boolean isFromFriendsChat(int guard) {
		if (NodeFactory.defaultInstance == this.state) {
			// When no friends chat is loaded, the answer is cached as "not a member" and stays
			// that way until the flag is cleared.
			this.state = friendsChat != null && friendsChat.containsName(this.safeName) ? NodeFactory.first : NodeFactory.second;
		}

		return NodeFactory.first == this.state;
	}

	/**
	 * Both flags go back to unresolved, so the next query looks the name up again.
	 */
	static void clearStatus(ChatMessage2 message, int guard) {
		message.status = NodeFactory.defaultInstance;
		message.state = NodeFactory.defaultInstance;
	}

	/**
	 * A script's component target: predicate picks the second of the two active components.
	 */
	static void setTarget(Widget2 widget, boolean predicate, int guard) {
		if (predicate) {
			ColorPalette.currentModel = widget;
		} else {
			KeyInputBuffer.activeWidget = widget;
		}
	}

	/**
	 * The wrap mode with the given id, ZERO to FOUR, or null for any other id.
	 */
	static SmallIntKey findWrapMode(int id, byte guard) {
		SmallIntKey[] modes = {SmallIntKey.ZERO, SmallIntKey.ONE, SmallIntKey.TWO, SmallIntKey.THREE, SmallIntKey.FOUR};
		for (SmallIntKey mode : modes) {
			// The stored index is multiplied back to its plain value before the comparison.
			if (mode.index * 1699405741 == id) {
				return mode;
			}
		}

		return null;
	}
}
