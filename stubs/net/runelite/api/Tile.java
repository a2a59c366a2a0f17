// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api;

import java.util.List;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public interface Tile {
	int getPlane();

	int getRenderLevel();

	Point getSceneLocation();

	LocalPoint getLocalLocation();

	WorldPoint getWorldLocation();

	Tile getBridge();

	Object getItemLayer();

	List<TileItem> getGroundItems();

	GroundObject getGroundObject();

	void setGroundObject(GroundObject groundObject);

	Object getWallObject();

	Object getDecorativeObject();

	Object[] getGameObjects();

	SceneTilePaint getSceneTilePaint();

	void setSceneTilePaint(SceneTilePaint paint);

	SceneTileModel getSceneTileModel();

	void setSceneTileModel(SceneTileModel model);
}
