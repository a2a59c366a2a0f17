// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api.worldmap;

import java.util.Collection;

public interface WorldMapRegion {
	Collection<WorldMapIcon> getMapIcons();
}
