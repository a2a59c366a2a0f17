/*
 * Five fixed priority constants from NONE to MAXIMUM, each holding an int level from 0 to 4; only
 * MEDIUM is public.
 */
package unnamed;

public class Priority2 {
	static final Priority2 MAXIMUM = new Priority2(4);
	static final Priority2 LOW = new Priority2(1);
	public static final Priority2 MEDIUM = new Priority2(2);
	static final Priority2 HIGH = new Priority2(3);
	static final Priority2 NONE = new Priority2(0);
	final int level;

	Priority2(int level) {
		this.level = level;
	}
}
