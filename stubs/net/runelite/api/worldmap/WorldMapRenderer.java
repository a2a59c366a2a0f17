// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api.worldmap;

public interface WorldMapRenderer {
	boolean isLoaded();

	WorldMapRegion[][] getMapRegions();
}
