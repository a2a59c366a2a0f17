/*
 * Two shared orientation constants, each keeping a scaled form of its constructor number in kind.
 */
package unnamed;

public class Orientation3 {

	static final Orientation3 ONE = new Orientation3(1);
	static final Orientation3 UNSET = new Orientation3(0);
	public final int kind;
	public static final int TWO = 2;

	Orientation3(int value) {
		this.kind = value * 2014836631;
	}

}
