// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api.worldmap;

/**
 * The world map as the host sees it: the zoom that its areas are drawn at, in pixels a tile, and
 * the renderer of the area that is shown.
 */
public interface WorldMap {
	float getWorldMapZoom();

	WorldMapRenderer getWorldMapRenderer();
}
