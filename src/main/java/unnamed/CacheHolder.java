/*
 * Holds three volume levels as plain int fields, each starting at 127. Two setters write them in
 * pairs, and plain getters and the QueueLinkable accessors read them back, each accessor mapping
 * onto one of the three fields. No value is checked or clamped, so whatever a caller passes,
 * negative or above 127, is stored and returned unchanged.
 */
package unnamed;

/**
 * The volumes that the playing side of the sound works from: music, effects and area. The game
 * options store a volume in the sound settings and then hand it on here; the sound queue reads
 * the effects volume for sounds without a position and the area volume for positional ones.
 */
public class CacheHolder implements QueueLinkable {
	/**
	 * The volume each one starts at, the same default that the sound settings start with.
	 */
	static final int DEFAULT_VOLUME = 127;

	int musicVolume = DEFAULT_VOLUME;

	int effectsVolume = DEFAULT_VOLUME;

	int areaVolume = DEFAULT_VOLUME;

	/**
	 * Takes the music and area volumes together, as the music and area options hand them on.
	 */
	static void setMusicAndAreaVolumes(CacheHolder holder, int musicVolume, int areaVolume, int guard) {
		// This setter writes music and area but leaves effects alone, and the instance setter
		// below writes effects and area, so whichever of the two runs last decides the area
		// volume.
		holder.musicVolume = musicVolume;
		holder.areaVolume = areaVolume;
	}

	/**
	 * Takes the effects and area volumes together, as the effects option hands them on.
	 */
	void setEffectsAndAreaVolumes(int effectsVolume, int areaVolume, int guard) {
		this.effectsVolume = effectsVolume;
		this.areaVolume = areaVolume;
	}

	/**
	 * The music volume; 0 means the music stops.
	 */
	int getMusicVolume(byte guard) {
		return this.musicVolume;
	}

	/**
	 * The effects volume, as the effects option reads it back.
	 */
	int getEffectsVolume(int guard) {
		return this.effectsVolume;
	}

	/**
	 * The area volume, as the area option reads it back.
	 */
	int getAreaVolume(int guard) {
		return this.areaVolume;
	}

	/**
	 * The area volume: positional sounds are queued only while it is not 0.
	 */
	@Override
	public int getY(int value) {
		return this.areaVolume;
	}

	/**
	 * The effects volume: sounds without a position are queued only while it is not 0.
	 */
	@Override
	public int getHeight(int value) {
		return this.effectsVolume;
	}

	@Override
	public int getX() {
		return this.areaVolume;
	}

	@Override
	public int getWidth() {
		return this.effectsVolume;
	}

	@Override
	public int getDepth() {
		return this.musicVolume;
	}

	@Override
	public int getOffset() {
		return this.musicVolume;
	}
}
