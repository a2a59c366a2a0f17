package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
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

/**
 * Scratch.
 */
class AudioAndEffectsTest {

	private EntityHelperHost host;
	private WorldViewManager previousViews;
	private WorldView2 previousTop;
	private WorldView2 view;

	@org.junit.jupiter.api.io.TempDir
	java.nio.file.Path dir;
	private Archive previousSpots;

	@BeforeEach
	void enterAWorld() throws IOException {
		previousSpots = ObjectDefinition.sharedLoader;
		ObjectDefinition.sharedLoader = GroupLoaderTest.archive(dir, 13, new byte[] {0});
		client.configArchive = (GroupLoader) ObjectDefinition.sharedLoader;
		Interpolator2.configs = client.configArchive;
		host = new EntityHelperHost();
		if (Skeleton.renderer == null) Skeleton.renderer = new SoundSettings();
		previousViews = client.worldViews;
		previousTop = WorldState.topLevelWorldView;
		client.worldViews = new WorldViewManager();
		view = client.worldViews.createWorldView(104, 104, 4, 704994695);
		WorldState.topLevelWorldView = view;
		DayTime.currentEntry = view;
	}

	@AfterEach
	void leave() {
		client.worldViews = previousViews;
		WorldState.topLevelWorldView = previousTop;
		host.close();
		ObjectDefinition.sharedLoader = previousSpots;
	}

	static void handle(int opcode, byte[] body) {
		BitPacketBuffer in = new BitPacketBuffer(body.length + 8);
		System.arraycopy(body, 0, in.data, 0, body.length);
		in.position = 0;
		client.packetWriter.packetLength = body.length * 1933009199;
		ConnectionWriter.handlePacket(opcode, in, body.length);
	}

	@Test
	void projectile() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(0);
		out.writeShort(10);
		out.writeShort(10);
		out.writeShort(40);
		out.writeShort(0);
		out.writeByte(0);
		out.writeShort(20);
		out.writeShort(12);
		out.writeShort(30);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(100);
		out.writeByte(16);
		out.writeByte(64);
		handle(136, bytes.toByteArray());
		UrlResource.flushPending((byte) 2);
		System.out.println(host.posted);
	}

	@Test
	void spot() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(0);
		out.writeByte(0);
		out.writeShort(1000);
		out.writeShort(1000);
		out.writeShort(0);
		out.writeShort(0);
		handle(148, bytes.toByteArray());
		System.out.println(host.posted);
	}

	@Test
	void sound() throws IOException {
		handle(135, new byte[] {0, 7, 1, 0});
		System.out.println(host.posted);
	}

	@Test
	void npcAnim() throws IOException {
		handle(8, new byte[] {0, 0, 0, 16, 8, 64, 0});
		System.out.println(host.posted + " " + view.npcIndices.size());
		host.posted.clear();
		byte[] body = {1, (byte) 159, (byte) 255, (byte) 224, (byte) 0x80, 0, 5, (byte) 128};
		handle(8, body);
		System.out.println(host.posted);
		Actor4 npc = (Actor4) view.npcs.get(0);
		for (int i = 0; i < 200; i++) { client.cycle = (client.cycle * -697530639 + 1) * -98588143; client.updateActors(); }
		System.out.println(host.posted + " " + Actor4.soundSource);
	}

	@Test
	void worldEntity() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(0);
		out.writeShort(1);
		out.writeByte(0);
		out.writeByte(0x11);
		out.writeShort(0);
		out.writeByte(0);
		out.writeByte(0);
		handle(15, bytes.toByteArray());
		System.out.println(host.posted);
		handle(15, new byte[] {0});
		System.out.println(host.posted);
	}

	@Test
	void music() throws IOException {
		int rate = EntryOrderComparator.sampleRate;
		EntryOrderComparator.sampleRate = 22050 * 122461471;
		java.util.ArrayList streams = new java.util.ArrayList();
		streams.add(new Counted(null));
		SelectionRegistry.selectedPair = streams;
		GroupLoader tracks = GroupLoaderTest.archive(dir, 0, new byte[] {7, 0, 1, 0, 96});
		MidiJingleRequest request = new MidiJingleRequest(tracks, 0, 0, 255, false);
		java.util.ArrayList list = new java.util.ArrayList();
		list.add(request);
		EntryOrderComparator.populateQueues(list, 0, 0, 0, 100, false, 219014681);
		for (int i = 0; i < 300 && !SelectionRegistry.actions.isEmpty(); i++) {
			Task2.tick(0);
		}
		System.out.println(SelectionRegistry.actions + " " + request.instrument + " " + request.volume + " " + (request.instrument != null && request.instrument.isActive((byte) 0)));
		EntryOrderComparator.sampleRate = rate;
	}
}
