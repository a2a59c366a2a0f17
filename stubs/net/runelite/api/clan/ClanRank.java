// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api.clan;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A rank in a clan, as the client's rank value. valueOf hands out one instance a value.
 */
public final class ClanRank {
	private static final Map<Integer, ClanRank> RANKS = new ConcurrentHashMap<>();

	private final int rank;

	private ClanRank(int rank) {
		this.rank = rank;
	}

	public static ClanRank valueOf(int rank) {
		return RANKS.computeIfAbsent(rank, ClanRank::new);
	}

	public int getRank() {
		return rank;
	}
}
