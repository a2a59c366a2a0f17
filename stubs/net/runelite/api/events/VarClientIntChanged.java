// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api.events;

/**
 * Posted when a client int variable changes.
 */
public final class VarClientIntChanged {
	private final int index;

	public VarClientIntChanged(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}
}
