package unnamed;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Draws the scene of a world view in painter's order, through the models' own draw: the planes
 * from the lowest up to the highest that the camera shows, and on each plane the tiles farthest
 * from the camera first. On a tile the ground comes first, then the wall, the wall decoration,
 * the ground decoration, and the game objects and actors that stand on it. Only the tiles within
 * the scene's draw distance of the centre are drawn, and an object that covers several tiles is
 * drawn once a frame. A tile that its overlay covers only in part is drawn in its underlay.
 */
public class ViewRenderer {
	final WorldView2 view;
	// What the draw distance is measured from: LOW the camera, MEDIUM the focus (::settilerendermode).
	Mode tileRenderMode = Mode.LOW;
	// PRIMARY while the player stands in the top-level view, SECONDARY while aboard another.
	ViewMode mode = ViewMode.PRIMARY;
	// The objects drawn in this frame; flush empties it for the next.
	final Set<Object> drawn = Collections.newSetFromMap(new IdentityHashMap<>());
	// The camera of the frame being drawn: position, and the sines and cosines (scaled by 65536) of
	// its pitch and yaw.
	int cameraX;
	int cameraY;
	int cameraZ;
	int pitchSin;
	int pitchCos;
	int yawSin;
	int yawCos;
	// The actors drawn in this frame.
	final Set<Object> drawnActors = Collections.newSetFromMap(new IdentityHashMap<>());

	ViewRenderer(WorldView2 view) {
		this.view = view;
	}

	void setMode(ViewMode mode) {
		this.mode = mode;
	}

	void setTileRenderMode(Mode mode) {
		this.tileRenderMode = mode;
	}

	/**
	 * Draws the scene seen from the camera at the fine position (cameraX, cameraY) and the height
	 * cameraZ, turned by pitch and yaw, up to maxPlane, around the fine focus (focusX, focusY).
	 */
	void render(int cameraX, int cameraZ, int cameraY, AngleTable pitch, AngleTable yaw, int maxPlane, int focusX, int focusY, boolean overlay) {
		ChunkMap scene = this.view.scene;
		Set<Object> moving = Collections.newSetFromMap(new IdentityHashMap<>());
		moving.addAll(scene.entities);
		int cameraTileX = cameraX >> 7;
		int cameraTileY = cameraY >> 7;
		int centreX = this.tileRenderMode == Mode.LOW ? cameraTileX : focusX >> 7;
		int centreY = this.tileRenderMode == Mode.LOW ? cameraTileY : focusY >> 7;
		int minX = Math.max(0, centreX - scene.drawDistance);
		int minY = Math.max(0, centreY - scene.drawDistance);
		int maxX = Math.min(scene.maxTileX - 1, centreX + scene.drawDistance);
		int maxY = Math.min(scene.maxTileY - 1, centreY + scene.drawDistance);
		scene.setCamera(cameraX, cameraY, cameraZ);
		this.cameraX = cameraX;
		this.cameraY = cameraY;
		this.cameraZ = cameraZ;
		this.pitchSin = pitch.sineIntAtCurrent();
		this.pitchCos = pitch.cosineIntCurrent();
		this.yawSin = yaw.sineIntAtCurrent();
		this.yawCos = yaw.cosineIntCurrent();
		scene.setBounds(minX, minY, maxX, maxY);
		// The share of the view's tiles that this frame draws.
		scene.visibility = minX > maxX || minY > maxY ? 0.0F : (float) ((maxX - minX + 1) * (maxY - minY + 1)) / (float) (scene.maxTileX * scene.maxTileY);
		int planes = Math.min(maxPlane, scene.tileHeights.length - 1);
		for (int level = 0; level <= planes; ++level) {
			// Farthest ring first: the distance from the camera's tile falls step by step.
			int farthest = Math.max(Math.max(Math.abs(minX - cameraTileX), Math.abs(maxX - cameraTileX)), Math.max(Math.abs(minY - cameraTileY), Math.abs(maxY - cameraTileY)));
			for (int distance = farthest; distance >= 0; --distance) {
				for (int x = minX; x <= maxX; ++x) {
					for (int y = minY; y <= maxY; ++y) {
						if (Math.max(Math.abs(x - cameraTileX), Math.abs(y - cameraTileY)) == distance) {
							for (int plane = 0; plane < scene.tileHeights.length; ++plane) {
								int index = scene.indexOf(plane, x + scene.tileOffset, y + scene.tileOffset);
								if (scene.renderLevelOf(index) == level) {
									this.drawTile(scene, index, moving, pitch, yaw, cameraX, cameraZ, cameraY);
								}
							}
						}
					}
				}
			}
		}
	}

	private void drawTile(ChunkMap scene, int index, Set<Object> moving, AngleTable pitch, AngleTable yaw, int cameraX, int cameraZ, int cameraY) {
		if (scene.groundShapes[index] >= 0) {
			this.drawGround(scene, index);
		}
		BoundaryObject wall = scene.wallObjects[index];
		if (wall != null) {
			long tag = wall.tag * -2630043222628188595L;
			this.draw(wall.renderable1, 0, wall.x, wall.z, wall.y, tag, pitch, yaw, cameraX, cameraZ, cameraY);
			this.draw(wall.renderable2, 0, wall.x, wall.z, wall.y, tag, pitch, yaw, cameraX, cameraZ, cameraY);
		}
		IdUnpacker decoration = scene.decorations[index];
		if (decoration != null) {
			long tag = decoration.tag * 7201363808514418023L;
			this.draw(decoration.renderable1, 0, decoration.x + decoration.offsetX, decoration.z, decoration.y + decoration.offsetY, tag, pitch, yaw, cameraX, cameraZ, cameraY);
			this.draw(decoration.renderable2, 0, decoration.x + decoration.offsetX2, decoration.z, decoration.y + decoration.offsetY2, tag, pitch, yaw, cameraX, cameraZ, cameraY);
		}
		SceneObject ground = scene.groundObjects[index];
		if (ground != null) {
			this.draw(ground.getRenderable(), 0, ground.getX(), ground.getZ(), ground.getY(), ground.getHash(), pitch, yaw, cameraX, cameraZ, cameraY);
		}
		for (int slot = index * ChunkMap.OBJECTS_PER_TILE; slot < (index + 1) * ChunkMap.OBJECTS_PER_TILE; ++slot) {
			BitField object = scene.gameObjects[slot];
			if (object != null && this.drawn.add(object)) {
				// An actor's slot keeps its orientation; a game object's model is already turned.
				int orientation = 0;
				if (moving.contains(object)) {
					orientation = scene.gameObjectFlags[slot];
					this.drawnActors.add(object.renderable);
				}
				this.draw(object.renderable, orientation, object.posX * 1328216789, object.posY * -140384679, object.posZ * -1042109225, object.tag * -7504614478518352623L, pitch, yaw, cameraX, cameraZ, cameraY);
			}
		}
	}

	/**
	 * Fills the tile with two triangles shaded from the colours of its corners.
	 */
	private void drawGround(ChunkMap scene, int index) {
		int plane = index >> scene.planeShift;
		int x = (index & scene.xMask) - scene.tileOffset;
		int y = (index >> scene.yShift & scene.yMask) - scene.tileOffset;
		int[][] heights = scene.tileHeights[plane];
		int[] cornersX = {x, x + 1, x + 1, x};
		int[] cornersY = {y, y, y + 1, y + 1};
		float[][] screen = new float[4][];
		for (int corner = 0; corner < 4; ++corner) {
			screen[corner] = this.project(cornersX[corner] << 7, heights[cornersX[corner]][cornersY[corner]], cornersY[corner] << 7);
		}
		int shape = scene.groundShapes[index];
		int colors = index * 8 + (shape == 1 ? 4 : 0);
		int[] c = scene.groundColors;
		int texture = scene.groundTextures[index];
		if (shape == 1 && texture >= 0) {
			Camera.fillTexturedTriangle(screen[0][0], screen[0][1], screen[0][2], screen[1][0], screen[1][1], screen[1][2], screen[2][0], screen[2][1], screen[2][2], c[colors], c[colors + 1], c[colors + 2], 0, 0, 0, 1, 0, 0, 1, 0, 1, texture);
			Camera.fillTexturedTriangle(screen[0][0], screen[0][1], screen[0][2], screen[2][0], screen[2][1], screen[2][2], screen[3][0], screen[3][1], screen[3][2], c[colors], c[colors + 2], c[colors + 3], 0, 0, 0, 1, 0, 1, 0, 0, 1, texture);
		} else {
			Camera.fillShadedTriangle(screen[0][0], screen[0][1], screen[0][2], screen[1][0], screen[1][1], screen[1][2], screen[2][0], screen[2][1], screen[2][2], c[colors], c[colors + 1], c[colors + 2]);
			Camera.fillShadedTriangle(screen[0][0], screen[0][1], screen[0][2], screen[2][0], screen[2][1], screen[2][2], screen[3][0], screen[3][1], screen[3][2], c[colors], c[colors + 2], c[colors + 3]);
		}
	}

	/**
	 * The screen position and depth of the fine point (x, y) at the given height, turned like the
	 * models' vertices: by the yaw, then by the pitch.
	 */
	private float[] project(int x, int height, int y) {
		int dx = x - this.cameraX;
		int dy = height - this.cameraZ;
		int dz = y - this.cameraY;
		int turned = dx * this.yawCos + dz * this.yawSin >> 16;
		dz = dz * this.yawCos - dx * this.yawSin >> 16;
		dx = turned;
		turned = dy * this.pitchCos - dz * this.pitchSin >> 16;
		dz = dy * this.pitchSin + dz * this.pitchCos >> 16;
		dy = turned;
		if (dz <= 0) {
			return new float[] {0.0F, 0.0F, (float) dz};
		}
		return new float[] {(float) (Camera.getCenterX() + dx * Camera.getZoom() / dz), (float) (Camera.getCenterY() + dy * Camera.getZoom() / dz), (float) dz};
	}

	private void draw(Renderable renderable, int orientation, int x, int height, int y, long tag, AngleTable pitch, AngleTable yaw, int cameraX, int cameraZ, int cameraY) {
		if (renderable != null) {
			renderable.render(orientation, pitch, yaw, x, height, y, cameraX, cameraZ, cameraY, tag, 0, 0, false);
		}
	}

	/**
	 * Ends the frame: the next render draws every object again.
	 */
	void flush() {
		this.drawn.clear();
		this.drawnActors.clear();
	}
}
