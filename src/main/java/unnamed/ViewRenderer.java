/*
 * Walks the tile grid itself each frame instead of keeping a draw list: render sets the bounds,
 * the camera and a new projection, then visits tiles in order and hands each model to the
 * projection. The projection is also published in SceneEntity.scene for the length of the frame.
 * drawn and drawnActors last across tiles, so an object is drawn at the first tile that reaches
 * it; render and flush must alternate, since flush is what empties them and clears the published
 * projection.
 */
package unnamed;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Draws the scene of a world view in painter's order through a CameraProjection: the planes
 * from the lowest up to the highest that the camera shows, and on each plane the tiles farthest
 * from the camera first. On a tile the ground comes first, then the wall, the wall decoration,
 * the ground decoration, and the game objects and actors that stand on it. Only the tiles within
 * the scene's draw distance of the centre are drawn, and an object that covers several tiles is
 * drawn once a frame. A tile that its overlay covers only in part is painted in its underlay.
 */
public class ViewRenderer {
	final WorldView2 view;
	// What the draw distance is measured from: LOW the camera, MEDIUM the focus (::settilerendermode).
	Mode tileRenderMode = Mode.LOW;
	// PRIMARY while the player stands in the top-level view, SECONDARY while aboard another.
	ViewMode mode = ViewMode.PRIMARY;
	// The objects drawn in this frame; flush empties it for the next.
	final Set<Object> drawn = Collections.newSetFromMap(new IdentityHashMap<>());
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
		// An identity set of the scene's entities, built each frame, which tells actors apart from
		// game objects in drawTile.
		Set<Object> moving = Collections.newSetFromMap(new IdentityHashMap<>());
		moving.addAll(scene.entities);
		int cameraTileX = cameraX >> 7;
		int cameraTileY = cameraY >> 7;
		int centreX = this.tileRenderMode == Mode.LOW ? cameraTileX : focusX >> 7;
		int centreY = this.tileRenderMode == Mode.LOW ? cameraTileY : focusY >> 7;
		// Bounds are clamped to the view: with draw distance 25 and centre tile 10, x runs from 0
		// to 35.
		int minX = Math.max(0, centreX - scene.drawDistance);
		int minY = Math.max(0, centreY - scene.drawDistance);
		int maxX = Math.min(scene.maxTileX - 1, centreX + scene.drawDistance);
		int maxY = Math.min(scene.maxTileY - 1, centreY + scene.drawDistance);
		scene.setCamera(cameraX, cameraY, cameraZ);
		CameraProjection projection = new CameraProjection(cameraX, cameraZ, cameraY, pitch, yaw, Rasterizer2.width, Rasterizer2.height);
		SceneEntity.scene = projection;
		scene.setBounds(minX, minY, maxX, maxY);
		// The share of the view's tiles that this frame draws.
		scene.visibility = minX > maxX || minY > maxY ? 0.0F : (float) ((maxX - minX + 1) * (maxY - minY + 1)) / (float) (scene.maxTileX * scene.maxTileY);
		// Caps the passes at the highest level that the heights array holds, whatever maxPlane
		// asks for.
		int planes = Math.min(maxPlane, scene.tileHeights.length - 1);
		for (int level = 0; level <= planes; ++level) {
			// Farthest ring first: the distance from the camera's tile falls step by step.
			int farthest = Math.max(Math.max(Math.abs(minX - cameraTileX), Math.abs(maxX - cameraTileX)), Math.max(Math.abs(minY - cameraTileY), Math.abs(maxY - cameraTileY)));
			for (int distance = farthest; distance >= 0; --distance) {
				// Each pass scans the whole rectangle and keeps only the ring at that distance.
				for (int x = minX; x <= maxX; ++x) {
					for (int y = minY; y <= maxY; ++y) {
						if (Math.max(Math.abs(x - cameraTileX), Math.abs(y - cameraTileY)) == distance) {
							// Every plane is checked, and a tile is drawn in the pass of its
							// render level, not of its plane: a plane 1 tile with render level 0
							// is drawn with level 0.
							for (int plane = 0; plane < scene.tileHeights.length; ++plane) {
								int index = scene.indexOf(plane, x + scene.tileOffset, y + scene.tileOffset);
								if (scene.renderLevelOf(index) == level) {
									this.drawTile(scene, projection, index, moving);
								}
							}
						}
					}
				}
			}
		}
	}

	private void drawTile(ChunkMap scene, SceneEntity projection, int index, Set<Object> moving) {
		LayoutState paint = scene.tilePaints[index];
		if (paint != null) {
			// The index is split back into plane, x and y by the scene's shifts and masks, and the
			// offset is taken off again.
			projection.drawTerrainTile(scene, paint, index >> scene.planeShift, (index & scene.xMask) - scene.tileOffset, (index >> scene.yShift & scene.yMask) - scene.tileOffset);
		}
		BoundaryObject wall = scene.wallObjects[index];
		if (wall != null) {
			// Both halves of a wall share one tag, decoded once.
			long tag = wall.tag * -2630043222628188595L;
			draw(projection, wall.renderable1, 0, wall.x, wall.z, wall.y, tag);
			draw(projection, wall.renderable2, 0, wall.x, wall.z, wall.y, tag);
		}
		IdUnpacker decoration = scene.decorations[index];
		if (decoration != null) {
			long tag = decoration.tag * 7201363808514418023L;
			draw(projection, decoration.renderable1, 0, decoration.x + decoration.offsetX, decoration.z, decoration.y + decoration.offsetY, tag);
			draw(projection, decoration.renderable2, 0, decoration.x + decoration.offsetX2, decoration.z, decoration.y + decoration.offsetY2, tag);
		}
		SceneObject ground = scene.groundObjects[index];
		if (ground != null) {
			draw(projection, ground.getRenderable(), 0, ground.getX(), ground.getZ(), ground.getY(), ground.getHash());
		}
		// The ground items that the world view keeps on the tile lie at its centre, tagged as the
		// menu finds a tile's items (kind 3).
		int plane = index >> scene.planeShift;
		int tileX = (index & scene.xMask) - scene.tileOffset;
		int tileY = (index >> scene.yShift & scene.yMask) - scene.tileOffset;
		LinkedDeque items = this.view.groundItems[plane][tileX][tileY];
		if (items != null) {
			// Items stand at the tile's centre in fine units, so tile 3 gives 448.
			int x = tileX * 128 + 64;
			int y = tileY * 128 + 64;
			long tag = Bounds.computeTag(plane, tileX, tileY, 3, false, 0, this.view.id * 1185998487, (byte) 0);
			// The walk stops at the first node that is not a ground item, null included.
			for (Node3 item = items.first(); item instanceof GroundItem; item = items.next()) {
				draw(projection, (GroundItem) item, 0, x, HeightLookup.getHeight(this.view, x, y, plane, (byte) 0), y, tag);
			}
		}
		// Each tile owns OBJECTS_PER_TILE consecutive slots, starting at index times that count.
		for (int slot = index * ChunkMap.OBJECTS_PER_TILE; slot < (index + 1) * ChunkMap.OBJECTS_PER_TILE; ++slot) {
			BitField object = scene.gameObjects[slot];
			// add fails for an object already drawn this frame, so one that covers several tiles
			// is drawn only at the first of them that the order reaches.
			if (object != null && this.drawn.add(object)) {
				// An actor's slot keeps its orientation; a game object's model is already turned.
				int orientation = 0;
				if (moving.contains(object)) {
					orientation = scene.gameObjectFlags[slot];
					this.drawnActors.add(object.renderable);
				}
				draw(projection, object.renderable, orientation, object.posX * 1328216789, object.posY * -140384679, object.posZ * -1042109225, object.tag * -7504614478518352623L);
			}
		}
	}

	private static void draw(SceneEntity projection, Renderable renderable, int orientation, int x, int height, int y, long tag) {
		// A missing model is skipped, so a wall or decoration with one half empty still draws the
		// other.
		if (renderable != null) {
			projection.drawModel(renderable, orientation, x, height, y, tag);
		}
	}

	/**
	 * Ends the frame: the next render draws every object again.
	 */
	void flush() {
		// Without this, every object drawn in the last frame would be skipped in the next one by
		// the add check.
		this.drawn.clear();
		this.drawnActors.clear();
		// Clearing the published projection ends the frame for code that reads SceneEntity.scene.
		SceneEntity.scene = null;
	}
}
