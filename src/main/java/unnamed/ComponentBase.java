/*
 * Base class holding one int, stored at construction as a scaled level.
 */
package unnamed;

public abstract class ComponentBase implements Sequence {


	// variables


	protected int value;


	// construction


	protected ComponentBase(ItemType itemType, MathUtil2 mathUtil, int level) {
		this.value = -1525423459 * level;
	}

}
