// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;

public interface Actor {
	LocalPoint getLocalLocation();
}
