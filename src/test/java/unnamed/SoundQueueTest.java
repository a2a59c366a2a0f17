/*
 * Installs a proxy Callbacks on a new client that records every posted event. When consume is set,
 * the proxy also consumes SoundEffectPlayed events. The tests then queue sounds through SoundQueue
 * and read its slots back, and ClientHost.clientInstance is restored after each test.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import net.runelite.api.events.AreaSoundEffectPlayed;
import net.runelite.api.events.SoundEffectPlayed;
import net.runelite.api.hooks.Callbacks;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Sound effects queued as the sound script op and the area sound paths queue them: the slot's
 * fields, the event the host sees, the volume and capacity rules, and a host that takes a sound.
 */
class SoundQueueTest {

	private final client previousHost = ClientHost.clientInstance;
	private final java.util.List<Object> posted = new java.util.ArrayList<>();
	/**
	 * Read by the proxy on each post, so a test can turn consuming on for just the calls in
	 * between.
	 */
	private boolean consume;

	/**
	 * JUnit runs this constructor once per test method, so each test gets its own client and event
	 * list.
	 */
	SoundQueueTest() {
		new client().setCallbacks((Callbacks) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] {Callbacks.class}, (proxy, method, args) -> {
					if (method.getName().equals("post")) {
						posted.add(args[0]);
						if (consume && args[0] instanceof SoundEffectPlayed) {
							((SoundEffectPlayed) args[0]).consume();
						}
					}
					// Null is returned for every call, which suits only methods that return void
					// or an object.
					return null;
				}));
	}

	@AfterEach
	void restoreHost() {
		ClientHost.clientInstance = previousHost;
	}

	@Test
	void aScriptSoundIsQueuedWithItsFieldsAndAnnounced() {
		SoundQueue queue = new SoundQueue(new CacheHolder());
		// The check value that the script op passes.
		queue.queueSoundAt(42, 2, 30, -1251915812);

		assertEquals(1, SoundQueue.getSize(queue, 0));
		SoundSlot slot = SoundQueue.getSlot(queue, 0, (byte) 0);
		assertEquals(42, slot.soundId * 867579779);
		assertEquals(2, slot.loops * 1451119673);
		assertEquals(30, slot.delay * 159380941);
		assertEquals(0, slot.location * 889239877);
		SoundEffectPlayed event = assertInstanceOf(SoundEffectPlayed.class, posted.get(0));
		assertEquals(42, event.getSoundId());

		SoundQueue.playAreaSoundStatic(queue, 1, 7, 50, 60, 5, 3, 1, 0);
		SoundSlot area = SoundQueue.getSlot(queue, 1, (byte) 0);
		// The packed location 50 << 16 | 60 << 8 | 5 comes to 3292165.
		assertEquals(50 << 16 | 60 << 8 | 5, area.location * 889239877);
		assertEquals(3, area.variant * -554893731);
		assertEquals(1, area.kind * -1048392989);
		AreaSoundEffectPlayed areaEvent = assertInstanceOf(AreaSoundEffectPlayed.class, posted.get(1));
		assertEquals(5, areaEvent.getRange());
	}

	@Test
	void mutedVolumesAFullQueueAndATakenSoundQueueNothing() {
		CacheHolder volumes = new CacheHolder();
		SoundQueue queue = new SoundQueue(volumes);
		// With all volumes at zero, neither the script sound nor the area sound is queued.
		volumes.setEffectsAndAreaVolumes(0, 0, 0);
		queue.queueSoundAt(1, 1, 0, -1251915812);
		SoundQueue.playAreaSoundStatic(queue, 0, 1, 5, 5, 3, 0, 1, 0);
		assertEquals(0, SoundQueue.getSize(queue, 0));

		volumes.setEffectsAndAreaVolumes(127, 127, 0);
		// A consumed event keeps its sound out of the queue.
		consume = true;
		queue.queueSoundAt(1, 1, 0, -1251915812);
		assertEquals(0, SoundQueue.getSize(queue, 0));
		consume = false;

		// Fifty-one sounds, ids 100 to 150, go into a queue that holds fifty. Slot 49 ends with
		// 149, so the last sound is refused rather than replacing an older one.
		for (int i = 0; i < 51; i++) {
			queue.queueSoundAt(100 + i, 1, 0, -1251915812);
		}
		assertEquals(50, SoundQueue.getSize(queue, 0));
		assertTrue(queue.isAtCapacity(0));
		assertEquals(149, SoundQueue.getSlot(queue, 49, (byte) 0).soundId * 867579779);
	}
}
