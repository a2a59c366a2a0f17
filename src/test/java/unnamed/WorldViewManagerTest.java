/*
 * Each test makes a manager, creates its top view with createWorldView and adds secondary views by
 * id through createWorldViewOn. The tests then check lookup by id, counting, removal, which view
 * holds a tile, and entity lookup.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * The world views that the client keeps by id: the top view and the views the server adds,
 * finding and removing them, and the view whose area holds a tile.
 */
class WorldViewManagerTest {

	/**
	 * Adds a secondary view under id and sets its base tile.
	 */
	private static WorldView2 added(WorldViewManager manager, int id, int baseX, int baseY) {
		WorldView2 view = WorldViewManager.createWorldViewOn(manager, id, 8, 8, 1, ViewMode.SECONDARY, (byte) -88);
		view.baseX = baseX * -1603846371;
		view.baseY = baseY * 1029054863;
		return view;
	}

	@Test
	void viewsAreFoundByIdAndCountedUntilRemoved() {
		// The host is closed when the block ends, even if an assertion fails.
		try (EntityHelperHost host = new EntityHelperHost()) {
			WorldViewManager manager = new WorldViewManager();
			WorldView2 top = manager.createWorldView(8, 8, 1, 704994695);
			DayTime.currentEntry = top;
			WorldView2 ship = added(manager, 5, 0, 0);

			// The top view is found under id 0.
			assertSame(top, WorldViewManager.getWorldViewFrom(manager, 0, (byte) -1));
			assertSame(ship, WorldViewManager.getWorldViewFrom(manager, 5, (byte) -1));
			// The count includes the top view.
			assertEquals(2, WorldViewManager.countWorldViews(manager, 878788160));

			manager.removeWorldViewEntry(5, -1742390048);
			assertNull(WorldViewManager.getWorldViewFrom(manager, 5, (byte) -1));
			assertEquals(1, WorldViewManager.countWorldViews(manager, 878788160));
		}
	}

	@Test
	void aTileFindsTheViewWhoseAreaHoldsItElseTheTopView() {
		WorldViewManager manager = new WorldViewManager();
		WorldView2 top = manager.createWorldView(8, 8, 1, 704994695);
		WorldView2 ship = added(manager, 3, 100, 200);

		// The ship's base is (100, 200). (108, 200) and (100, 199) are outside its area, so those
		// lookups fall back to the top view.
		assertSame(ship, manager.findWorldViewAt(100, 200, -1727815739));
		assertSame(top, manager.findWorldViewAt(108, 200, -1727815739));
		assertSame(top, manager.findWorldViewAt(100, 199, -1727815739));
	}

	@Test
	void theSafeEntityLookupReadsTheTopView() {
		WorldViewManager manager = new WorldViewManager();
		WorldView2 top = manager.createWorldView(8, 8, 1, 704994695);
		WorldEntity entity = new WorldEntity(4, added(manager, 4, 0, 0));
		// The entity is stored in the top view's table under key 4, though it holds the ship view,
		// and the lookup below finds it there.
		NodeHashTable2.putNode(top.worldEntities, entity, 4);

		assertSame(entity, manager.getWorldEntityByIndexSafe(4));
	}
}
