/*
 * Keeps its five instances as constants, each storing its number times one constant and giving it
 * back times another from all five Indexed getters alike. setBrightness only turns a percent into
 * a level and passes it on.
 */
package unnamed;

/**
 * The five choices for how player and npc options are offered, found by their stored number.
 * The static fields hold archives that the loaders and the reset read.
 */
public class Tier implements Indexed {
	public static final Tier ZERO = new Tier(0);

	public static final Tier ONE = new Tier(1);

	public static final Tier TWO = new Tier(2);

	public static final Tier THREE = new Tier(3);

	public static final Tier FOUR = new Tier(4);

	static Archive keyframeArchive;

	static GroupLoader mapState;

	final int id;

	/**
	 * Sets the brightness from the percent that the options show: 100 gives 0.5, the brightest,
	 * and 0 gives 1.0, the reverse of how the options read it back.
	 */
	static void setBrightness(int percent, byte dummy) {
		// Example: 50 percent gives 0.5 + 50 / 200 = 0.75.
		SpeedMode.applyVolume(0.5D + (100 - percent) / 200.0D);
	}

	Tier(int id) {
		this.id = id * -1229117595;
	}

	@Override
	public int getValue(int check) {
		return this.id * -945114515;
	}

	@Override
	public int getWidth() {
		return this.id * -945114515;
	}

	@Override
	public int getHeight() {
		return this.id * -945114515;
	}

	@Override
	public int getX() {
		return this.id * -945114515;
	}

	@Override
	public int getY() {
		return this.id * -945114515;
	}
}
