// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api;

/**
 * The stats whose changes the client reports. The client's code names none of them.
 */
public enum Skill {
}
