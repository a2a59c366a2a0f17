/*
 * Defines four fixed Mode instances with levels -1 to 2. Every Indexed getter reads the same field
 * through the same multiplier, so all five getters return the same number.
 */
package unnamed;

public class Mode implements Indexed {

	static final Mode NONE = new Mode(-1);
	static final Mode LOW = new Mode(0);
	static final Mode MEDIUM = new Mode(1);
	static final Mode HIGH = new Mode(2);
	public static final int MAX_SIZE = 131072;
	final int level;

	Mode(int level) {
		// The level is stored scaled. Any new reader must use the getters' multiplier rather than
		// reading the raw field.
		this.level = -1678440103 * level;
	}

	@Override
	public int getValue(int unused) {
		try {
			return this.level * -1163874583;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ks.af(" + ')');
		}
	}

	@Override
	public int getX() {
		return this.level * -1163874583;
	}

	@Override
	public int getHeight() {
		return this.level * -1163874583;
	}

	@Override
	public int getWidth() {
		return this.level * -1163874583;
	}

	@Override
	public int getY() {
		return this.level * -1163874583;
	}

	public static Mode[] getValues() {
		// Both value arrays list NONE last, after the three non-negative levels.
		return new Mode[]{LOW, MEDIUM, HIGH, NONE};
	}

	public static Mode[] getValuesOrdered() {
		return new Mode[]{LOW, MEDIUM, HIGH, NONE};
	}
}
