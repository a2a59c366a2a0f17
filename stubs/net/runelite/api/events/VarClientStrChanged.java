// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api.events;

/**
 * Posted when a client string variable changes.
 */
public final class VarClientStrChanged {
	private final int index;

	public VarClientStrChanged(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}
}
