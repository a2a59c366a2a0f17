/*
 * Holds one hit mark's encoded fields and reads them back through its getters. ensureLoaded must
 * run before the height is read, since it is the only code here that sets it.
 */
package unnamed;

/**
 * One hit mark over an actor, kept in the actor's overheadMessages: its type (the Sprite
 * definition that draws it), the amount shown in its text, and the cycle at which it ends. The
 * mark shows from its end cycle less the definition's duration until the end cycle. Every int
 * field is stored encoded: the readers multiply it by the constant named beside it.
 */
public class Slot {
	/** Read as typeId * -1476296571. */
	int typeId;
	/** Read as amount * 1204950477. */
	int amount;
	/** Read as endCycle * 1862402917. */
	int endCycle;
	/** Read as height * -1517880717 (MoveState.readHeight); set by ensureLoaded. */
	int height;

	int getEndCycle(int dummy) {
		return this.endCycle * 1862402917;
	}

	int getCycle(int dummy) {
		return this.endCycle * 1862402917;
	}

	int getTypeId(byte dummy) {
		return this.typeId * -1476296571;
	}

	int getAmount(int dummy) {
		return this.amount * 1204950477;
	}

	/**
	 * The amount as the text that the definition's pattern takes.
	 */
	String getText(int dummy) {
		// Gives the decimal digits; for example, an amount of 12 gives "12".
		return Integer.toString(this.amount * 1204950477);
	}

	/**
	 * Loads the mark's definition and its sprites, and keeps the height of the tallest sprite.
	 */
	void ensureLoaded() {
		Sprite definition = OverheadDefs.get(this.getTypeId((byte) 0), -788848924);
		// Any of the four can be null, when the definition names no sprite or the sprite is not
		// loaded yet; null ones are skipped.
		Bitmap[] sprites = {definition.getLeftSprite(0), definition.getCenterSprite(0), definition.getTileSprite((byte) 0), definition.getRightSprite(0)};
		int tallest = 0;
		for (Bitmap sprite : sprites) {
			if (sprite != null && sprite.height > tallest) {
				tallest = sprite.height;
			}
		}
		// The height is 0 when none of the sprites is available.
		this.height = tallest * 7551675;
	}
}
