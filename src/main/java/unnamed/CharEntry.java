/*
 * Holds one character with its advance and offset, both starting at zero.
 */
package unnamed;

public class CharEntry {
	
	public char symbol;
	
	public int advance = 0;
	
	static final int SPACING = 5;

	
	public int offset = 0;
	
	CharEntry() {
	}
	
}
