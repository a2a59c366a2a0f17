/*
 * Stores a right-click menu as parallel arrays indexed by row, implementing the RuneLite Menu
 * interface. submit appends one row after those in use, and clear and setEntry start over. reset
 * and refresh drop the submenu links past the rows in use, so a refilled row never inherits an old
 * submenu. entryCount is kept scaled: each read multiplies it by 1968096801, and submit adds
 * 1926118881 for the row it appends.
 */
package unnamed;

import net.runelite.api.Menu;

/**
 * The right-click menu: parallel arrays with one row per entry, of which the first entryCount are
 * in use. The last row in use is the default action, shown at the top left of the view. A root
 * menu holds a submenu slot per row; a submenu holds none.
 */
public class HitTester implements Menu {

	/**
	 * Rows of each array. The client adds no row once 400 are in use, so this is never reached.
	 */
	static final int CAPACITY = 500;
	int entryCount;
	public final String[] options = new String[CAPACITY];
	public final String[] targets = new String[CAPACITY];
	public final int[] types = new int[CAPACITY];
	public final int[] identifiers = new int[CAPACITY];
	public final int[] param0s = new int[CAPACITY];
	public final int[] param1s = new int[CAPACITY];
	public final int[] itemIds = new int[CAPACITY];
	public final int[] worldViewIds = new int[CAPACITY];
	public final boolean[] forceLeftClicks = new boolean[CAPACITY];
	/**
	 * Non-null only in a menu built as root; in any other menu, reset and refresh do nothing.
	 */
	public final HitTester[] subMenus;

	HitTester(boolean root) {
		this.subMenus = root ? new HitTester[CAPACITY] : null;
	}

	/**
	 * The option of row index followed by its target, or the option alone when the target is
	 * empty.
	 */
	static String getOptionText(HitTester menu, int index, int unused) {
		// A null target throws here; an empty one gives the option alone.
		if (menu.targets[index].length() > 0) {
			return menu.options[index] + " " + menu.targets[index];
		}
		return menu.options[index];
	}

	/**
	 * Drops the submenus of the rows past the last one in use, so that a row filled again starts
	 * without one.
	 */
	void reset(int unused) {
		if (this.subMenus != null) {
			// Starts at the first unused row, so the rows in use keep their submenus.
			for (int row = this.entryCount * 1968096801; row < CAPACITY; row++) {
				this.subMenus[row] = null;
			}
		}
	}

	/**
	 * Resets this menu and each submenu of its rows in use.
	 */
	void refresh() {
		this.reset(-1);
		if (this.subMenus != null) {
			// Recursion stops at any menu that has no subMenus array.
			for (int row = 0; row < this.entryCount * 1968096801; row++) {
				if (this.subMenus[row] != null) {
					this.subMenus[row].refresh();
				}
			}
		}
	}

	/**
	 * Empties the menu.
	 */
	void clear(short unused) {
		// Zeroing the count first makes reset clear every submenu slot.
		this.entryCount = 0;
		this.reset(-1);
	}

	/**
	 * Adds the given entry after the rows in use and returns its row, or -1 when 400 rows are in
	 * use already.
	 */
	int submit(String option, String target, int type, int identifier, int param0, int param1, int itemId, boolean forceLeftClick, int worldViewId, int unused) {
		int row = this.entryCount * 1968096801;
		if (row >= 400) {
			return -1;
		}
		this.options[row] = option;
		this.targets[row] = target;
		this.types[row] = type;
		this.identifiers[row] = identifier;
		this.param0s[row] = param0;
		this.param1s[row] = param1;
		this.itemIds[row] = itemId;
		this.forceLeftClicks[row] = forceLeftClick;
		this.worldViewIds[row] = worldViewId;
		this.entryCount += 1926118881;
		return row;
	}

	/**
	 * Makes the menu hold the one given entry, replacing what it held.
	 */
	void setEntry(String option, String target, int type, int identifier, int param0, int param1, int itemId, boolean forceLeftClick, int worldViewId, int unused) {
		// reset runs after submit, so the single row in use keeps any submenu it had and every
		// other slot is dropped.
		this.entryCount = 0;
		this.submit(option, target, type, identifier, param0, param1, itemId, forceLeftClick, worldViewId, unused);
		this.reset(-1);
	}
}
