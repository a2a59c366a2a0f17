// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import java.util.ArrayList;
import java.util.List;

import net.runelite.api.coords.LocalPoint;

/**
 * Projects local positions onto the canvas and the minimap with the client's camera. The tables
 * hold sine and cosine over 16384 steps a turn, the int ones scaled by 65536.
 */
public final class Perspective {
	public static final int[] SINE14 = new int[16384];
	public static final int[] COSINE14 = new int[16384];
	public static final float[] SINEF14 = new float[16384];
	public static final float[] COSINEF14 = new float[16384];

	static {
		for (int i = 0; i < 16384; i++) {
			double angle = i * Math.PI * 2 / 16384;
			SINEF14[i] = (float) Math.sin(angle);
			COSINEF14[i] = (float) Math.cos(angle);
			SINE14[i] = (int) (65536 * Math.sin(angle));
			COSINE14[i] = (int) (65536 * Math.cos(angle));
		}
	}

	private Perspective() {
	}

	private static int sin(int angle) {
		return SINE14[angle << 3 & 16383];
	}

	private static int cos(int angle) {
		return COSINE14[angle << 3 & 16383];
	}

	/**
	 * The canvas position of the local point at height z, or null when it lies behind the camera
	 * or too close to it.
	 */
	private static Point project(Client client, int x, int y, int z) {
		int dx = x - client.getCameraX();
		int dy = y - client.getCameraY();
		int dz = z - client.getCameraZ();
		int yaw = client.getCameraYaw();
		int pitch = client.getCameraPitch();
		int rotatedX = cos(yaw) * dx + sin(yaw) * dy >> 16;
		int rotatedY = cos(yaw) * dy - sin(yaw) * dx >> 16;
		int height = cos(pitch) * dz - sin(pitch) * rotatedY >> 16;
		int depth = sin(pitch) * dz + cos(pitch) * rotatedY >> 16;
		if (depth < 50) {
			return null;
		}
		int scale = client.getScale();
		return new Point(client.getViewportXOffset() + client.getViewportWidth() / 2 + rotatedX * scale / depth,
			client.getViewportYOffset() + client.getViewportHeight() / 2 + height * scale / depth);
	}

	/**
	 * The ground height at the local point, between the heights of its tile's four corners.
	 */
	private static int groundHeight(Client client, int x, int y, int plane) {
		int[][] heights = client.getTileHeights()[plane];
		int tileX = Math.max(0, Math.min(x >> 7, heights.length - 2));
		int tileY = Math.max(0, Math.min(y >> 7, heights[0].length - 2));
		int offsetX = x - (tileX << 7);
		int offsetY = y - (tileY << 7);
		int south = heights[tileX][tileY] * (128 - offsetX) + heights[tileX + 1][tileY] * offsetX >> 7;
		int north = heights[tileX][tileY + 1] * (128 - offsetX) + heights[tileX + 1][tileY + 1] * offsetX >> 7;
		return south * (128 - offsetY) + north * offsetY >> 7;
	}

	public static Point localToCanvas(Client client, LocalPoint point, int plane, int zOffset) {
		// RuneLite's localToCanvas returns null for a point outside the scene. This stub never
		// does: groundHeight clamps the tile to the scene's edge, and the point is still
		// projected.
		return project(client, point.getX(), point.getY(), groundHeight(client, point.getX(), point.getY(), plane) - zOffset);
	}

	/**
	 * The outline of the sizeX by sizeY tiles centred on the point, or null when a corner is not
	 * on the canvas.
	 */
	public static Polygon getCanvasTileAreaPoly(Client client, LocalPoint point, int sizeX, int sizeY, int plane, int zOffset) {
		int west = point.getX() - sizeX * 64;
		int south = point.getY() - sizeY * 64;
		int[][] corners = {{west, south}, {west + sizeX * 128, south}, {west + sizeX * 128, south + sizeY * 128}, {west, south + sizeY * 128}};
		Polygon polygon = new Polygon();
		for (int[] corner : corners) {
			Point canvas = project(client, corner[0], corner[1], groundHeight(client, corner[0], corner[1], plane) - zOffset);
			if (canvas == null) {
				return null;
			}
			polygon.addPoint(canvas.getX(), canvas.getY());
		}
		return polygon;
	}

	/**
	 * Where text drawn with graphics starts so that it is centred on the point.
	 */
	public static Point getCanvasTextLocation(Client client, Graphics2D graphics, LocalPoint point, String text, int zOffset) {
		Point canvas = localToCanvas(client, point, client.getPlane(), zOffset);
		if (canvas == null) {
			return null;
		}
		return new Point(canvas.getX() - graphics.getFontMetrics().stringWidth(text) / 2, canvas.getY());
	}

	/**
	 * The point on the minimap, as x and y from the minimap's centre: 4 pixels a tile from the local
	 * player, turned with the camera. Null without a local player.
	 */
	public static Point localToMinimap(Client client, LocalPoint point) {
		Player player = client.getLocalPlayer();
		if (player == null) {
			return null;
		}
		LocalPoint centre = player.getLocalLocation();
		// RuneLite's localToMinimap scales by the client's minimap zoom, returns a canvas position
		// inside the minimap, and returns null beyond its drawing range. This stub uses a fixed 4
		// pixels a tile, returns an offset from the minimap's centre, and applies no distance
		// limit.
		int dx = (point.getX() - centre.getX()) / 32;
		int dy = (point.getY() - centre.getY()) / 32;
		int yaw = client.getCameraYaw();
		int x = dy * sin(yaw) + dx * cos(yaw) >> 16;
		int y = dy * cos(yaw) - dx * sin(yaw) >> 16;
		return new Point(x, -y);
	}

	/**
	 * The convex hull on the canvas of the model turned by orientation and placed at local x, y
	 * and height z, or null without a model or with no vertex on the canvas.
	 */
	public static Shape getClickbox(Client client, WorldView worldView, Model model, int orientation, int x, int y, int z) {
		if (model == null) {
			return null;
		}
		int[] verticesX = model.getVerticesX();
		int[] verticesY = model.getVerticesY();
		int[] verticesZ = model.getVerticesZ();
		List<Point> points = new ArrayList<>();
		for (int i = 0; i < model.getVerticesCount(); i++) {
			int turnedX = verticesZ[i] * sin(orientation) + verticesX[i] * cos(orientation) >> 16;
			int turnedY = verticesZ[i] * cos(orientation) - verticesX[i] * sin(orientation) >> 16;
			Point canvas = project(client, x + turnedX, y + turnedY, z + verticesY[i]);
			if (canvas != null) {
				points.add(canvas);
			}
		}
		return points.isEmpty() ? null : convexHull(points);
	}

	/**
	 * Gift wrapping: from the leftmost point, each next corner is the point that leaves every
	 * other point on one side.
	 */
	private static Polygon convexHull(List<Point> points) {
		Point start = points.get(0);
		for (Point point : points) {
			if (point.getX() < start.getX()) {
				start = point;
			}
		}
		Polygon hull = new Polygon();
		Point current = start;
		do {
			hull.addPoint(current.getX(), current.getY());
			Point next = points.get(0);
			for (Point candidate : points) {
				long cross = (long) (next.getX() - current.getX()) * (candidate.getY() - current.getY())
					- (long) (next.getY() - current.getY()) * (candidate.getX() - current.getX());
				if (next.getX() == current.getX() && next.getY() == current.getY() || cross < 0) {
					next = candidate;
				}
			}
			current = next;
		} while ((current.getX() != start.getX() || current.getY() != start.getY()) && hull.npoints <= points.size());
		return hull;
	}
}
