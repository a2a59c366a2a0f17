/*
 * Runs one fixed sequence of counter increments and stamps on an IntStack2, then compares the
 * counter and three stamps in one array assertion so that a failure shows all four values at once.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/**
 * The client's change cycles: each kind of change is stamped with the current cycle, which the
 * widgets compare with the cycle they last ran their transmit handlers at.
 */
class IntStack2Test {

	@Test
	void changesAreStampedWithTheCycleTheyHappenIn() {
		IntStack2 changes = new IntStack2();
		changes.incCounter();
		changes.incCounter();
		changes.syncAz();
		changes.syncAsFromCounter();
		IntStack2.syncAmStatic(changes);
		changes.incCounter();
		changes.syncAzFromCounter(334104304);
		assertArrayEquals(new int[] {4, 4, 3, 3},
				new int[] {changes.currentCycle((byte) 0), changes.chatUpdateCycle((short) 0), changes.stockUpdateCycle(0),
						changes.settingsUpdateCycle(0)});
	}
}
