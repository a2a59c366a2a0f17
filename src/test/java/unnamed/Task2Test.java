/*
 * Drives Task2.tick over the shared step list in SelectionRegistry.actions, where only the head
 * step runs on each tick. When the head reports it is done, it is replaced by its follow-up, or
 * removed if it has none. The tests use delay steps with known lengths so the tick at which each
 * swap happens can be counted.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import org.junit.jupiter.api.Test;

/**
 * The music player's queue of steps: the first step runs once a tick until it is done, then its
 * follow-up takes its place.
 */
class Task2Test {

	@Test
	void runsEachStepUntilDoneThenItsFollowUp() {
		// The list is static and shared, so each test installs a fresh one to avoid seeing steps
		// left by another test.
		SelectionRegistry.actions = new ArrayList();
		DelayFadeTask second = new DelayFadeTask(null, 1);
		DelayFadeTask first = new DelayFadeTask(second, 2);
		SelectionRegistry.actions.add(first);

		// A delay of 2 keeps first at the head through two ticks; the third tick swaps in second,
		// whose delay of 1 lasts two more ticks before the list empties.
		Task2.tick(0);
		Task2.tick(0);
		assertSame(first, SelectionRegistry.actions.get(0));
		Task2.tick(0);
		assertSame(second, SelectionRegistry.actions.get(0));
		Task2.tick(0);
		Task2.tick(0);
		assertTrue(SelectionRegistry.actions.isEmpty());
		// Ticking with an empty list must do nothing rather than fail.
		Task2.tick(0);
	}

	@Test
	void aFadeOfNoJingleIsDoneAtOnce() {
		SelectionRegistry.actions = new ArrayList();
		// A fade of jingle -1 finishes on its first tick, and with a null follow-up it is just
		// removed, leaving only the delay step.
		SelectionRegistry.actions.add(new FadeOutTask(null, -1, false, 10));
		SelectionRegistry.actions.add(new DelayFadeTask(null, 1));
		Task2.tick(0);
		assertEquals(1, SelectionRegistry.actions.size());
	}
}
