// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api.events;

/**
 * Posted while a widget is dragged past its dead zone.
 */
public final class WidgetDrag {
}
