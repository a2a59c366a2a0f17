// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api.events;

import net.runelite.api.Animation;

/**
 * Posted when an animation definition is first loaded.
 */
public final class PostAnimation {
	private final Animation animation;

	public PostAnimation(Animation animation) {
		this.animation = animation;
	}

	public Animation getAnimation() {
		return animation;
	}
}
