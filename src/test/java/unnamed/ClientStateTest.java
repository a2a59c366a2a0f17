/*
 * Checks two branches of ClientState.updateClientState by writing client's static state fields
 * directly, calling it, and reading them back. Those fields are shared with every other test in
 * the JVM. Each test's starting game state is therefore kept when the instance is created and put
 * back afterwards, with the retry count zeroed.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The game state changes beside the start's own path: a change to the current state does
 * nothing, and leaving the loading state 25 for the lost-connection state 40 starts the load
 * counters and the reconnection's retry counters again.
 */
class ClientStateTest {

	/**
	 * JUnit builds a new instance for each test, so this holds the state as it was just before
	 * that test.
	 */
	final int previousState = client.gameState;

	@AfterEach
	void restore() {
		client.gameState = previousState;
		client.retryCount = 0;
	}

	@Test
	void changingToTheCurrentStateKeepsEverything() {
		client.gameState = 40 * -414537457;
		client.retryCount = 3;

		ClientState.updateClientState(40, 216976175);

		assertEquals(40, client.gameState * 424879599);
		assertEquals(3, client.retryCount);
	}

	@Test
	void leavingTheLoadForALostConnectionStartsItsCountersAgain() {
		// Loads the sound settings only if none exist yet, inside a host that is closed again
		// before the state change runs.
		try (EntityHelperHost host = new EntityHelperHost()) {
			if (Skeleton.renderer == null) {
				Skeleton.renderer = client.loadPreferences();
			}
		}
		client.gameState = 25 * -414537457;
		client.loadStage = 7;
		client.loadProgress = 5;
		client.loadIndex = 2;
		client.retryCount = 3;
		client.retryTimer = 9;
		// Starts false so the last assertion shows that the change itself set the flag.
		client.stateChanged = false;

		ClientState.updateClientState(40, 216976175);

		assertEquals(40, client.gameState * 424879599);
		assertEquals(0, client.loadStage);
		assertEquals(0, client.loadProgress);
		assertEquals(0, client.loadIndex);
		assertEquals(0, client.retryCount);
		assertEquals(0, client.retryTimer);
		assertEquals(true, client.stateChanged);
	}
}
