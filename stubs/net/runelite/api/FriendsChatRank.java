// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A rank in a friends chat, as the client's rank value. valueOf hands out one instance a value.
 */
public final class FriendsChatRank {
	private static final Map<Integer, FriendsChatRank> RANKS = new ConcurrentHashMap<>();

	private final int value;

	private FriendsChatRank(int value) {
		this.value = value;
	}

	public static FriendsChatRank valueOf(int value) {
		// Any int makes a rank here; RuneLite's is an enum of fixed ranks.
		return RANKS.computeIfAbsent(value, FriendsChatRank::new);
	}

	public int getValue() {
		return value;
	}

}
