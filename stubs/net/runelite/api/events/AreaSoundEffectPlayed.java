// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api.events;

import net.runelite.api.Actor;

/**
 * Posted before a sound effect at a scene position plays; a listener may consume it.
 */
public final class AreaSoundEffectPlayed {
	private final Actor source;
	private int soundId;
	private int sceneX;
	private int sceneY;
	private int range;
	private int delay;
	private boolean consumed;

	public AreaSoundEffectPlayed(Actor source) {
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

	public int getSceneX() {
		return sceneX;
	}

	public void setSceneX(int sceneX) {
		this.sceneX = sceneX;
	}

	public int getSceneY() {
		return sceneY;
	}

	public void setSceneY(int sceneY) {
		this.sceneY = sceneY;
	}

	public int getRange() {
		return range;
	}

	public void setRange(int range) {
		this.range = range;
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
