// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public interface TileObject {
	long getHash();

	int getId();

	int getX();

	int getY();

	int getZ();

	int getPlane();

	WorldView getWorldView();

	LocalPoint getLocalLocation();

	WorldPoint getWorldLocation();

	Point getCanvasLocation();

	Point getCanvasLocation(int zOffset);

	Polygon getCanvasTilePoly();

	Point getCanvasTextLocation(Graphics2D graphics, String text, int zOffset);

	Point getMinimapLocation();

	Shape getClickbox();

	Shape getConvexHull();

	String getOpOverride(int index);

	boolean isOpShown(int index);
}
