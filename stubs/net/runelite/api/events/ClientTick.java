// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api.events;

/**
 * Posted once each client tick, after the tick's item container events.
 */
public final class ClientTick {
}
