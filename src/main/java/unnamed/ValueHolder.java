/*
 * Always go through the two methods; the raw field holds the value multiplied, not the value
 * itself.
 */
package unnamed;

/**
 * One int setting that the scene reads each frame, such as the camera's zoom. value is written
 * with -2051882431 and read with 1078873537.
 */
public class ValueHolder {

	int value;

	int getValue(int dummy) {
		return this.value * 1078873537;
	}

	void setValue(int value) {
		this.value = value * -2051882431;
	}
}
