// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api.events;

import net.runelite.api.FriendsChatMember;

/**
 * Posted when a member joins the friends chat.
 */
public final class FriendsChatMemberJoined {
	private final FriendsChatMember member;

	public FriendsChatMemberJoined(FriendsChatMember member) {
		this.member = member;
	}

	public FriendsChatMember getMember() {
		return member;
	}
}
