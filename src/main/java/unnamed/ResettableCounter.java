/*
 * Holds one int field and one method that zeroes it.
 */
package unnamed;

/**
 * A count that is set back to 0 by reset.
 */
public class ResettableCounter {

	int count;

	void reset() {
		this.count = 0;
	}
}
