/*
 * Feeds hand-built packet bodies to ConnectionWriter.handlePacket, then runs the tick steps that
 * act on what the packets left behind. It checks both the events collected by the host and the
 * state in the top world view. The setup points the config, spot-animation and npc loaders at one
 * temporary archive, and installs a fresh world view manager, projectile list and sound settings.
 * The teardown puts every saved static back, so no test sees another's state. The body helper lays
 * the fields out big-endian, and handle copies them into a buffer the way readPacket hands one
 * over.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.api.events.PostAnimation;
import net.runelite.api.events.ProjectileMoved;
import net.runelite.api.events.SoundEffectPlayed;
import net.runelite.api.events.WorldEntityDespawned;
import net.runelite.api.events.WorldViewUnloaded;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The audio and effects packets as ConnectionWriter.handlePacket reads them, in a top view of
 * 104 by 104 tiles whose config archive holds only spot animation 0, and the steps of the tick
 * that carry them on: a sound announced, then played and freed; the music's steps; a projectile
 * and a spot animation; an npc's animation that the cache does not hold; a world entity added,
 * then removed.
 */
class AudioAndEffectsTest {

	@TempDir
	Path dir;

	/**
	 * Collects every posted event in host.posted, in order; it is closed last in leave.
	 */
	private EntityHelperHost host;
	/**
	 * These saved values are read when JUnit builds the test instance, which is before
	 * enterTheGame replaces them, so leave restores what other test classes see.
	 */
	private final WorldViewManager previousViews = client.worldViews;
	private final WorldView2 previousTop = WorldState.topLevelWorldView;
	private final Archive previousSpots = ObjectDefinition.sharedLoader;
	private final GroupLoader previousConfigs = client.configArchive;
	private final GroupLoader previousNpcs = Interpolator2.configs;
	private final SoundSettings previousSettings = Skeleton.renderer;
	private final int previousLength = client.packetWriter.packetLength;
	private final LinkedDeque previousProjectiles = client.projectiles;
	private final Actor4 previousSoundSource = Actor4.soundSource;
	private WorldView2 view;

	@BeforeEach
	void enterTheGame() throws IOException {
		host = new EntityHelperHost();
		// One loader serves all three static slots below, so a lookup through any of them finds
		// the same one-byte group 13.
		client.configArchive = GroupLoaderTest.archive(dir, 13, new byte[] {0});
		ObjectDefinition.sharedLoader = client.configArchive;
		Interpolator2.configs = client.configArchive;
		Skeleton.renderer = new SoundSettings();
		client.worldViews = new WorldViewManager();
		client.projectiles = new LinkedDeque();
		view = client.worldViews.createWorldView(104, 104, 4, 704994695);
		WorldState.topLevelWorldView = view;
		DayTime.currentEntry = view;
		// Anything posted while the view was set up is dropped, so each test can index its own
		// events from 0.
		host.posted.clear();
	}

	@AfterEach
	void leave() {
		client.worldViews = previousViews;
		client.projectiles = previousProjectiles;
		Actor4.soundSource = previousSoundSource;
		WorldState.topLevelWorldView = previousTop;
		ObjectDefinition.sharedLoader = previousSpots;
		client.configArchive = previousConfigs;
		Interpolator2.configs = previousNpcs;
		Skeleton.renderer = previousSettings;
		client.packetWriter.packetLength = previousLength;
		host.close();
	}

	/** Hands a body to handlePacket as readPacket does, with its length. */
	private static void handle(int opcode, byte[] body) {
		// The buffer is sized to the body exactly and its cursor starts at the first byte.
		BitPacketBuffer in = new BitPacketBuffer(body.length);
		System.arraycopy(body, 0, in.data, 0, body.length);
		// The writer's length field is set as well as passed in, as it would be when readPacket
		// dispatches.
		client.packetWriter.packetLength = body.length * 1933009199;
		ConnectionWriter.handlePacket(opcode, in, body.length);
	}

	/** Values written big-endian, each as many bytes as its width says. */
	private static byte[] body(int[] widths, int... values) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (int i = 0; i < values.length; ++i) {
			// Any width other than 1 is written as a two-byte short; for example, widths {1, 2}
			// with values 0 and 16 give the bytes 00 00 10.
			if (widths[i] == 1) {
				out.writeByte(values[i]);
			} else {
				out.writeShort(values[i]);
			}
		}
		return bytes.toByteArray();
	}

	@Test
	void aSoundIsAnnouncedThenPlayedAndItsSlotFreed() throws IOException {
		SoundQueue queue = CacheChannel.current.renderer;
		// The count is reset first, so the size check after the packet sees only this packet's
		// sound.
		queue.resetCount((byte) 0);
		// The first two bytes carry sound id 7 and the last byte carries the delay of 2, as the
		// event's getters confirm.
		handle(135, new byte[] {0, 7, 1, 2});
		SoundEffectPlayed played = assertInstanceOf(SoundEffectPlayed.class, host.posted.get(0));
		assertEquals(7, played.getSoundId());
		assertEquals(2, played.getDelay());
		assertEquals(1, SoundQueue.getSize(queue, 0));

		// The game tick's sound step, with sound 7 blank in the sound archive: the slot waits out
		// its delay, plays, and leaves the queue on the step after.
		GroupLoader sounds = GroupLoaderTest.archive(Files.createDirectory(dir.resolve("sounds")), 7, new byte[14]);
		for (int tick = 0; tick < 4; ++tick) {
			// The size is checked before each of the four steps, so the slot survives three steps
			// and is gone only after the fourth.
			assertEquals(1, SoundQueue.getSize(queue, 0));
			NameCodec.processSoundQueue(queue, client.worldViews, new AudioMixer(), sounds, new CacheHolder(), false, 0);
		}
		assertEquals(0, SoundQueue.getSize(queue, 0));
	}

	@Test
	void theMusicStepsStartAQueuedTrackAndFadeItIn() throws IOException {
		int rate = EntryOrderComparator.sampleRate;
		ArrayList streams = SelectionRegistry.selectedPair;
		EntryOrderComparator.sampleRate = 22050 * 122461471;
		SelectionRegistry.selectedPair = new ArrayList();
		// The stream list gets a single entry before the track is queued.
		SelectionRegistry.selectedPair.add(new Counted(null));
		try {
			// The silent track that the update server stand-in serves as the login screen's tune.
			MidiJingleRequest request = new MidiJingleRequest(GroupLoaderTest.archive(Files.createDirectory(dir.resolve("tracks")), 0, new byte[] {7, 0, 1, 0, 96}), 0, 0, 255, false);
			ArrayList requests = new ArrayList();
			requests.add(request);
			EntryOrderComparator.populateQueues(requests, 0, 0, 0, 100, false, 219014681);
			// The loop stops once the action list empties, and the cap of 200 ticks turns a stuck
			// queue into a failed assertion instead of a hang.
			for (int tick = 0; tick < 200 && !SelectionRegistry.actions.isEmpty(); ++tick) {
				Task2.tick(0);
			}

			assertTrue(SelectionRegistry.actions.isEmpty());
			assertSame(request, SelectionRegistry.selectedItems.get(0));
			assertTrue(request.instrument.isActive((byte) 0));
			// The volume ends at the 255 the request was built with, so the fade-in has run to its
			// end.
			assertEquals(255.0F, request.volume);
		} finally {
			SceneBuilder.flushSceneLists(0, 0, 0);
			SelectionRegistry.queue.clear();
			SelectionRegistry.selectedPair = streams;
			EntryOrderComparator.sampleRate = rate;
		}
	}

	@Test
	void aProjectileMovesEachTickAndASpotAnimationIsCreated() throws IOException {
		// There are fifteen fields, 26 bytes in all; the ninth value, 30, comes back as the
		// projectile's z after one step.
		int[] widths = {1, 2, 2, 2, 2, 1, 2, 2, 2, 2, 2, 2, 2, 1, 1};
		handle(136, body(widths, 0, 16, 16, 40, 0, 0, 20, 16, 30, 0, 0, 0, 300, 16, 64));
		// The projectile just added is read from head.previous, the list's last node.
		ActiveProjectile projectile = (ActiveProjectile) client.projectiles.head.previous;
		// One update step moves every projectile and posts ProjectileMoved for it, so this event
		// is first in the list.
		UrlResource.updateProjectiles((byte) 2);
		ProjectileMoved moved = assertInstanceOf(ProjectileMoved.class, host.posted.get(0));
		assertSame(projectile, moved.getProjectile());
		assertEquals(30, moved.getZ());

		// The six fields take 11 bytes; the third value, 2368, becomes the local x, and the last,
		// 5, is added to the current cycle to give the start cycle.
		handle(148, body(new int[] {2, 1, 2, 2, 2, 2}, 0, 0, 2368, 2112, 0, 5));
		SpotAnimation spot = (SpotAnimation) view.spotAnimations.first();
		// The spot animation's event comes second, after the projectile's.
		assertSame(spot, assertInstanceOf(GraphicsObjectCreated.class, host.posted.get(1)).getGraphicsObject());
		assertEquals(2368, spot.localX * 354039321);
		assertEquals(client.cycle * -697530639 + 5, spot.startCycle * 1402500527);
	}

	@Test
	void anAnimationThatTheCacheDoesNotHoldPlaysOutAtOnce() {
		// Npc 0 placed on tile (16, 16), then updated in place with the mask 0x80: animation 25025
		// (not in the archive) with no delay (128).
		handle(8, new byte[] {0, 0, 0, 16, 8, 64, 0});
		handle(8, new byte[] {1, (byte) 0x9f, (byte) 0xff, (byte) 0xe0, (byte) 0x80, 0x61, (byte) 0xc1, (byte) 128});
		ActorState npc = (ActorState) view.npcs.get(0);
		// Sequence slot 0 holds the id from the update even though the archive has no such
		// animation.
		assertEquals(25025, npc.getSequenceId(0));
		// PostAnimation is posted before AnimationChanged for the same change.
		assertInstanceOf(PostAnimation.class, host.posted.get(0));
		assertSame(npc, assertInstanceOf(AnimationChanged.class, host.posted.get(1)).getActor());

		// The next tick steps the npc: its sounds name it as their source, and the sequence, with
		// no frames, ends.
		client.updateActors();
		assertSame(npc, Actor4.soundSource);
		assertEquals(-1, npc.getSequenceId(0));
	}

	@Test
	void aWorldEntityIsAddedThenRemovedWithItsView() throws IOException {
		handle(15, body(new int[] {1, 2, 1, 1, 2, 1, 1}, 0, 1, 0, 0x11, 0, 0, 0));
		// The view is captured before removal, so assertSame can prove that the unloaded view is
		// the one that was added.
		WorldView2 added = client.worldViews.getWorldViewById(1);
		// A body of one zero byte removes the entity that was added.
		handle(15, new byte[1]);
		assertSame(added, assertInstanceOf(WorldViewUnloaded.class, host.posted.get(0)).getWorldView());
		assertInstanceOf(WorldEntityDespawned.class, host.posted.get(1));
		// The manager forgets id 1 once the entity is gone.
		assertNull(client.worldViews.getWorldViewById(1));
	}
}
