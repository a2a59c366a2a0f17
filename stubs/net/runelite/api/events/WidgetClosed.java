// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api.events;

/**
 * Posted when an interface is closed.
 */
public final class WidgetClosed {
	private final int groupId;
	private final int modalMode;
	private final boolean unload;

	public WidgetClosed(int groupId, int modalMode, boolean unload) {
		this.groupId = groupId;
		this.modalMode = modalMode;
		this.unload = unload;
	}

	public int getGroupId() {
		return groupId;
	}

	public int getModalMode() {
		return modalMode;
	}

	public boolean isUnload() {
		return unload;
	}
}
