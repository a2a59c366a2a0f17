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

	static Archive movementQueue;

	static GroupLoader mapState;

	final int id;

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
