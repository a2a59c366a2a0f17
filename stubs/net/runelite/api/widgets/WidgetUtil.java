// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api.widgets;

/**
 * Helpers for packed component ids, which hold the interface id in the high 16 bits.
 */
public final class WidgetUtil {
	private WidgetUtil() {
	}

	public static int componentToInterface(int componentId) {
		return componentId >>> 16;
	}
}
