/*
 * Checks that the three end resolvers agree when the index names an npc. One npc is placed in a
 * fresh top view that is made the current entry. The object and scene resolvers, given the same
 * arguments, must then return the npc resolver's x and y.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Where a projectile's ends are resolved: at the actor that an index names, else at a tile's centre.
 */
class ActiveProjectileTest {

	@Test
	void anNpcEndIsTheNpcsPositionInEveryResolver() {
		// The current entry is a shared static, so the finally block puts it back and later tests
		// never see this view.
		WorldView2 previousEntry = DayTime.currentEntry;
		try {
			WorldViewManager manager = new WorldViewManager();
			WorldView2 top = manager.createWorldView(104, 104, 1, 704994695);
			DayTime.currentEntry = top;
			ActorState npc = new ActorState(3);
			npc.localX = (20 * 128 + 64) * 1850180319;
			npc.localY = (30 * 128 + 64) * 1930357685;
			NodeHashTable2.putNode(top.npcs, npc, 3);

			Vector3 expected = ActiveProjectile.resolveNpcTile(4, 0, 0, 0, manager);
			float x = expected.x;
			float y = expected.y;
			for (Vector3 point : new Vector3[] {ActiveProjectile.resolveObjectTile(4, 0, 0, 0, manager),
					ActiveProjectile.resolveSceneTile(4, 0, 0, 0, manager)}) {
				assertEquals(x, point.x);
				assertEquals(y, point.y);
			}
		} finally {
			DayTime.currentEntry = previousEntry;
		}
	}
}
