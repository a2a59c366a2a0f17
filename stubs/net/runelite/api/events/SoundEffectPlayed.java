// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api.events;

import net.runelite.api.Actor;

/**
 * Posted before a sound effect with no position plays; a listener may consume it.
 */
public final class SoundEffectPlayed {
	private final Actor source;
	private int soundId;
	private int delay;
	private boolean consumed;

	public SoundEffectPlayed(Actor source) {
		this.source = source;
	}

	public Actor getSource() {
		return source;
	}

	public int getSoundId() {
		return soundId;
	}

	public void setSoundId(int soundId) {
		this.soundId = soundId;
	}

	public int getDelay() {
		return delay;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}

	public void consume() {
		consumed = true;
	}

	public boolean isConsumed() {
		return consumed;
	}
}
