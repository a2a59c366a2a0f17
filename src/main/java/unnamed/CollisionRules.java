/*
 * A single range test over the numeric kind; the byte argument is not read, and every kind outside
 * 7 to 13, negatives included, gives false.
 */
package unnamed;

/**
 * Sorts the menu action kinds by what they act on, as AccessChecker asks.
 */
public class CollisionRules {

	/**
	 * True for the kinds that act on an npc: use an item (7), cast a spell (8) and its five
	 * options (9 to 13), as SharedCache.addNpcOptions adds them. Examine (1003) is left out, as
	 * 1002 is for locations.
	 */
	static final boolean isNpcAction(int kind, byte dummy) {
		return kind >= 7 && kind <= 13;
	}
}
