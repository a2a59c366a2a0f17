/*
 * Queues three click tasks on an EntityWorld, takes two with firstTask, and checks that
 * refreshEntities drops the third.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * The queue of widget click tasks that an interface frame collects and then runs in order, and
 * that a refresh drops.
 */
class EntityWorldTest {

	@Test
	void tasksAreTakenInTheOrderTheyCameUntilARefreshDropsThem() {
		EntityWorld world = new EntityWorld();
		ObjectSpawn first = new ObjectSpawn(0, 5, 6, null);
		ObjectSpawn second = new ObjectSpawn(1, 7, 8, null);
		EntityWorld.addTask(world, first, 1856655647);
		EntityWorld.addTask(world, second, 997688565);
		EntityWorld.addTask(world, new ObjectSpawn(0, 1, 2, null), 1856655647);

		// firstTask removes the head as it returns it, so the next call yields the second task.
		assertSame(first, EntityWorld.firstTask(world, (byte) 86));
		assertSame(second, EntityWorld.firstTask(world, (byte) 42));
		// The third task is still queued at this point, so the null below shows that the refresh
		// dropped it.
		EntityWorld.refreshEntities(world, 1527330154);
		assertNull(EntityWorld.firstTask(world, (byte) 42));
	}
}
