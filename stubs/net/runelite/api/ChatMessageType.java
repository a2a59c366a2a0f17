// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api;

/**
 * The type of a chat message, by the client's chat type id. The client's code gives no id for
 * these types, so each id is the constant's position; any other id is UNKNOWN.
 */
public enum ChatMessageType {
	UNKNOWN,
	CLAN_CHAT,
	CLAN_GIM_CHAT,
	CLAN_MESSAGE,
	CLAN_GIM_MESSAGE;

	public static ChatMessageType of(int type) {
		ChatMessageType[] types = values();
		// RuneLite matches each type's own chat type id, not positions.
		return type > 0 && type < types.length ? types[type] : UNKNOWN;
	}
}
