/*
 * Puts animation definitions with a chosen priority and replay mode into
 * DefinitionStore.sequenceCache. It then drives MovementMode.applyMovement on fresh players and
 * reads back the running sequence, its delay, its frame index and its cycle count.
 * Actor4.deferEvents is set for the length of each test, so starting a sequence needs no host.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Starting an animation on a player: a running one of higher priority stays, an equal or higher
 * one replaces it, the same one restarts as its replay mode says, and -1 stops it.
 */
class MovementModeTest {

	private static final int WALK = 90001, WAVE = 90002, DANCE = 90003, BOW = 90004;

	/** Puts an animation definition with its priority and replay mode in the shared cache. */
	private static DefinitionStore define(int id, int priority, int replayMode) {
		// Priority, replay mode and id are set through their store multipliers after construction,
		// then the definition is put in the cache under its id.
		DefinitionStore definition = new DefinitionStore(new ByteBuffer3(new byte[1]), id);
		definition.priority = priority * 1876971849;
		definition.replayMode = replayMode * 1539551065;
		definition.id = id * -203025035;
		CacheWriter.insertNode(DefinitionStore.sequenceCache, definition, id);
		return definition;
	}

	/** Events held back, as while the client updates its actors: no host is needed. */
	@BeforeEach
	void holdEvents() {
		Actor4.deferEvents = true;
	}

	@AfterEach
	void releaseEvents() {
		Actor4.deferEvents = false;
	}

	private static PlayerEntity playing(int id, int delay) {
		PlayerEntity player = new PlayerEntity(1);
		MovementMode.applyMovement(player, id, delay, (byte) 58);
		return player;
	}

	@Test
	void aLowerPriorityAnimationDoesNotInterruptTheRunningOne() {
		DefinitionStore wave = define(WAVE, 5, 1);
		define(WALK, 3, 1);
		DefinitionStore dance = define(DANCE, 5, 1);

		PlayerEntity player = playing(WAVE, 4);
		assertSame(wave, player.animation.getSequenceRef((byte) -10));
		assertEquals(4, player.sequenceDelay * -938910237);

		// WALK's priority of 3 is below WAVE's 5, so WAVE keeps running.
		MovementMode.applyMovement(player, WALK, 0, (byte) 58);
		assertEquals(WAVE, player.animation.getSequenceIdValue((byte) 54));

		// DANCE's equal priority of 5 replaces WAVE and brings its own delay of 2.
		MovementMode.applyMovement(player, DANCE, 2, (byte) 58);
		assertSame(dance, player.animation.getSequenceRef((byte) -10));
		assertEquals(2, player.sequenceDelay * -938910237);

		// -1 stops the sequence: the id reads -1 and no definition is held.
		MovementMode.applyMovement(player, -1, 0, (byte) 109);
		assertEquals(-1, player.animation.getSequenceIdValue((byte) 54));
		assertNull(player.animation.getSequenceRef((byte) -10));
	}

	@Test
	void repeatingTheRunningAnimationFollowsItsReplayMode() {
		define(WAVE, 5, 1);
		define(BOW, 5, 2);

		PlayerEntity restarted = playing(WAVE, 0);
		restarted.animation.frameIndex = 7;
		// Replay mode 1 restarts WAVE: the frame goes back to 0 and the new delay of 6 is taken.
		MovementMode.applyMovement(restarted, WAVE, 6, (byte) 58);
		assertEquals(0, restarted.animation.frameIndex);
		assertEquals(6, restarted.sequenceDelay * -938910237);

		PlayerEntity continued = playing(BOW, 0);
		continued.animation.frameIndex = 7;
		continued.animation.cycleCount = 3;
		// Replay mode 2 keeps frame 7 but resets cycleCount and leaves the delay at 0 instead of
		// taking 6.
		MovementMode.applyMovement(continued, BOW, 6, (byte) 58);
		assertEquals(7, continued.animation.frameIndex);
		assertEquals(0, continued.animation.cycleCount);
		assertEquals(0, continued.sequenceDelay * -938910237);
	}
}
