/*
 * Loads map square 0 into a 104 by 104 world view through SceneLoadTask and checks the collision
 * flags and minimap bitmap that come out of it. Setup swaps in temporary archives for terrain and
 * locations, object configs and models, and clears the object definition and lit model caches. It
 * also fills client.mapArchive so that each chunk in plane 0's first 8 by 8 chunks points at
 * square 0 and every other chunk is -1. restore puts each swapped static back and clears the
 * caches again, so that definitions built here do not leak into later tests. The corner-wall test
 * instead places one location directly with LocationKey.placeLocation.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The world load of the login's region from its map square, in the layouts that the stand-in update
 * server serves: the scene, the collision map and the minimap's bitmap come from the square's
 * terrain (a blocked tile) and its one location (a wall with a model).
 */
class MapSquareTest {

	@TempDir
	Path dir;

	/**
	 * Captured when the instance is built, before setup replaces these statics.
	 */
	final WorldViewManager previousViews = client.worldViews;
	final WorldView2 previousTop = WorldState.topLevelWorldView;
	final WorldView2 previousEntry = DayTime.currentEntry;
	final Request previousArea = client.mapArchive;
	final GroupLoader[] previousArchives = {ConfigTable.mapArchive, SoundSettings.objectConfigs};
	final Archive previousModels = ObjectDefinition2.models;
	final Bitmap previousMinimap = SceneCamera.worldViewRef;
	WorldView2 view;

	@BeforeEach
	void theSquareServed() throws IOException {
		client.worldViews = new WorldViewManager();
		view = client.worldViews.createWorldView(104, 104, 1, 704994695);
		WorldState.topLevelWorldView = view;
		DayTime.currentEntry = view;
		// Square 0 as the stand-in serves it: every tile bare but the blocked tile (20, 20), and a
		// wall (location 0, its model 100) on the west edge of tile (22, 20).
		ConfigTable.mapArchive = GroupLoaderTest.archive(Files.createDirectories(dir.resolve("maps")), 0, server.UpdateServer.mapTerrain(true), server.UpdateServer.mapLocations());
		SoundSettings.objectConfigs = GroupLoaderTest.archive(Files.createDirectories(dir.resolve("configs")), 41, server.UpdateServer.WALL_DEFINITION);
		ObjectDefinition2.models = GroupLoaderTest.archive(Files.createDirectories(dir.resolve("models")), 100, server.UpdateServer.wallModel());
		// Cleared so that definitions and lit models cached by earlier loads are rebuilt from
		// these archives.
		ObjectDefinition2.definitionCache.clear();
		ObjectDefinition2.litModelCache.clear();
		// The minimap is drawn into this 512 by 512 bitmap, which theMinimapPaintsTheWall
		// inspects.
		SceneCamera.worldViewRef = new Bitmap(512, 512);
		// The login's region names square 0: chunk (x, y) of plane 0 is the chunk that lies there.
		client.mapArchive = new Request();
		client.mapArchive.loaded = true;
		for (int[][] plane : client.mapArchive.tiles) {
			for (int[] column : plane) {
				// -1 marks a chunk that has no source chunk.
				Arrays.fill(column, -1);
			}
		}
		for (int x = 0; x < 8; ++x) {
			for (int y = 0; y < 8; ++y) {
				// Packs the source chunk's x from bit 14 and its y from bit 3, so chunk (x, y)
				// copies itself; for example, (2, 3) gives 32768 | 24.
				client.mapArchive.tiles[0][x][y] = x << 14 | y << 3;
			}
		}
		client.mapArchive.ids = new int[] {0};
		// Each array has one slot, matching the single region id in ids.
		Tier3.cachedBytes = new byte[1][];
		LongIntEntry.tileData = new byte[1][];
	}

	@AfterEach
	void restore() {
		client.worldViews = previousViews;
		WorldState.topLevelWorldView = previousTop;
		DayTime.currentEntry = previousEntry;
		client.mapArchive = previousArea;
		ConfigTable.mapArchive = previousArchives[0];
		SoundSettings.objectConfigs = previousArchives[1];
		ObjectDefinition2.models = previousModels;
		ObjectDefinition2.definitionCache.clear();
		ObjectDefinition2.litModelCache.clear();
		SceneCamera.worldViewRef = previousMinimap;
	}

	void load() {
		SceneLoadTask task = new SceneLoadTask(null, 0, view, null);
		task.start();
		// Gives the task up to 100 spin-wait hints to finish; the assertion after the loop fails
		// the test if it has not.
		for (int tick = 0; tick < 100 && !task.isDone(); ++tick) {
			Thread.onSpinWait();
		}
		assertTrue(task.isDone());
	}

	@Test
	void theCollisionMapComesFromTheSquaresTerrainAndLocation() {
		load();
		assertEquals(0x200000, flag(20, 20) & 0x200000, "the blocked tile");
		assertTrue((flag(22, 20) & 0xff) != 0, "the wall on the west edge of its tile");
		assertTrue((flag(21, 20) & 0xff) != 0, "and the east edge of the tile beside it");
		// A tile far from the wall and the blocked tile carries neither the blocked bit nor any of
		// the low wall bits.
		assertEquals(0, flag(30, 30) & 0x2000ff);
	}

	/** The collision flags of a tile of plane 0, as CollisionMap2.markBlocked finds its entry. */
	int flag(int x, int y) {
		CollisionMap2 collision = view.collisionMaps[0];
		// Subtracts the collision map's region base so that the scene x and y index its flags
		// array.
		return collision.flags[x - 107879773 * collision.regionX][y - collision.regionY * -1425841345];
	}

	@Test
	void theMinimapPaintsTheWall() {
		load();
		int[] pixels = SceneCamera.worldViewRef.pixels;
		// The wall's west column of four pixels, on the bitmap's row of tile y 20 (flipped, 4 pixels a
		// tile, 48 pixels in).
		int offset = (103 - 20) * 2048 + 48 * 512 + 48 + 22 * 4;
		for (int row = 0; row < 4; ++row) {
			assertEquals(0xeeeeee, pixels[offset + row * 512]);
		}
		// Only those four pixels are painted, and the rest of the bitmap stays 0.
		assertEquals(4, Arrays.stream(pixels).filter(pixel -> pixel != 0).count());
	}

	@Test
	void aCornerWallThatChangesKeepsEachPieceOnItsOwnEdge() {
		// A corner (type 2) at rotation 0 whose form a variable picks: its pieces are live objects.
		ObjectDefinition2 corner = new ObjectDefinition2();
		corner.transforms = new int[] {0};
		// Cached under id 5 so that placeLocation finds this definition without reading the
		// archive.
		ObjectDefinition2.definitionCache.put(corner, 5);
		// Places location 5 on plane 0 at (30, 30) with rotation 0 and type 2.
		LocationKey.placeLocation(view, 0, 30, 30, 5, 0, 2, null, 0);
		BoundaryObject wall = view.scene.getBoundary(0, 30, 30);
		assertEquals(1, wall.orientationA);
		assertEquals(4, ((DynamicObject) wall.renderable1).orientation, "the piece at rotation + 4 on the first edge");
		assertEquals(1, ((DynamicObject) wall.renderable2).orientation, "the next rotation's piece on the second");
	}
}
