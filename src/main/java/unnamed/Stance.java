/*
 * Gives each world-list background one fixed instance whose value picks a sprite, so callers
 * compare these constants instead of making new ones. A kind's two forms sit at adjacent indices,
 * the first even and the second odd, as with ATTACK_OFF at 4 and ATTACK_ON at 5.
 */
package unnamed;

/**
 * The background drawn behind a world in the world list: one for each kind of world, each in two
 * forms that one more flag of the world picks, and NORMAL and SIMPLE as the plain backgrounds.
 * value is the background's index among the loaded background sprites.
 */
public class Stance {

	static final Stance NORMAL = new Stance(0);
	static final Stance SIMPLE = new Stance(1);
	static final Stance ITEM_CLOSED = new Stance(2);
	static final Stance ITEM_OPEN = new Stance(3);
	static final Stance ATTACK_OFF = new Stance(4);
	static final Stance ATTACK_ON = new Stance(5);
	static final Stance DEFEND_OFF = new Stance(6);
	static final Stance DEFEND_ON = new Stance(7);
	static final Stance SPECIAL_OFF = new Stance(8);
	static final Stance SPECIAL_ON = new Stance(9);
	static final Stance MAGIC_OFF = new Stance(10);
	static final Stance MAGIC_ON = new Stance(11);
	static final Stance RANGE_OFF = new Stance(12);
	static final Stance RANGE_ON = new Stance(13);
	static final Stance PRAYER_OFF = new Stance(14);
	static final Stance PRAYER_ON = new Stance(15);

	// Read with 1943298281.
	final int value;

	Stance(int value) {
		// value keeps the index times a constant, not the index itself, so a reader must multiply
		// back as the field's comment says before using it.
		this.value = value * -1368492199;
	}
}
