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
	/** Read as height * -1517880717 (MoveState.readHeight); the code fixes no more than this, nothing sets it. */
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
		return Integer.toString(this.amount * 1204950477);
	}
}
