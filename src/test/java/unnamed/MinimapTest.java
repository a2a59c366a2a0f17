/*
 * Builds one top-level minimap component with a sprite shape that covers its square and stages a
 * left press at its centre. It then runs a single interfaceRenderer.renderLayer pass over it. That
 * pass must queue exactly the walk packet and set the destination to the local player's tile. The
 * static fields the pass reads or writes are saved when the instance is built and restored after
 * each test, along with the press.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The minimap: a press on its component, in the interfaces' pass that runs each tick, sends the walk
 * packet to the tile under it, here the local player's, at its centre.
 */
class MinimapTest {

	final WorldViewManager previousViews = client.worldViews;
	final WorldView2 previousTop = WorldState.topLevelWorldView;
	final WorldView2 previousEntry = DayTime.currentEntry;
	final ConnectionWriter previousWriter = client.packetWriter;
	final GameState previousInterfaces = FontSpec.cache;
	EntityHelperHost host;
	/**
	 * Position, camera and destination are saved because the pass reads the player's position and
	 * writes the destination.
	 */
	final int[] previousPlayer = {client.localPlayerX, client.localPlayerY, client.cameraX, client.cameraY, client.destinationX, client.destinationY};

	@BeforeEach
	void scene() {
		client.worldViews = new WorldViewManager();
		// A 104 by 104 view holds tile (30, 40) with room to spare.
		WorldView2 top = client.worldViews.createWorldView(104, 104, 1, 704994695);
		WorldState.topLevelWorldView = top;
		DayTime.currentEntry = top;
		client.packetWriter = new ConnectionWriter();
		host = new EntityHelperHost();
	}

	@AfterEach
	void restore() {
		host.close();
		client.worldViews = previousViews;
		WorldState.topLevelWorldView = previousTop;
		DayTime.currentEntry = previousEntry;
		client.packetWriter = previousWriter;
		FontSpec.cache = previousInterfaces;
		client.localPlayerX = previousPlayer[0];
		client.localPlayerY = previousPlayer[1];
		client.cameraX = previousPlayer[2];
		client.cameraY = previousPlayer[3];
		client.destinationX = previousPlayer[4];
		client.destinationY = previousPlayer[5];
		MenuInputTest.press(0, 0, 0);
	}

	/** A top-level component of the content type, at (x, y) of the given size, as decoded. */
	static Widget2 component(int contentType, int x, int y, int width, int height) {
		// Each field is stored through its multiplier; parentId and sourceIndex of -1 with
		// scripted set give the state of a decoded top-level component.
		Widget2 component = new Widget2();
		component.scripted = true;
		component.parentId = -1 * 702021281;
		component.sourceIndex = -1 * 742635685;
		component.contentType = contentType * 854025537;
		component.x = x * 677199263;
		component.y = y * -438535221;
		component.width = width * -1111531167;
		component.height = height * 809051727;
		return component;
	}

	@Test
	void aPressOnTheMinimapInTheTickPassSendsTheWalkPacket() {
		// The minimap component, 200 by 200 at (565, 0), its shape the whole square.
		Widget2 minimap = component(1338, 565, 0, 200, 200);
		// Sprite id 7 is the key that the shape is put under in the sprite cache below, which ties
		// the component to the shape.
		minimap.spriteId = 7 * 835907405;
		int[] lengths = new int[200];
		Arrays.fill(lengths, 199);
		GameState interfaces = new GameState(null, null, null, null, null);
		FontSpec.cache = interfaces;
		interfaces.spriteCache.put(new RangeTable(200, 200, lengths, new int[200], 0), 7);
		// The local player stands on tile (30, 40); the press is at the minimap's centre.
		client.localPlayerX = (30 * 128 + 64) * -1271218033;
		client.localPlayerY = (40 * 128 + 64) * -602903863;
		// The centre is 565 + 200 / 2 = 665 across and 0 + 200 / 2 = 100 down.
		MenuInputTest.press(1, 665, 100);
		// The renderer is run directly, without menuInput, so the walk packet can only come from
		// the minimap press in this pass.
		client.interfaceRenderer.renderLayer(new Widget2[] {minimap}, 0, 0, -1, -1, 0, 0, 765, 503, 0, 0, interfaces, 0, client.scriptEventQueues, (byte) 1);

		// A press at the centre maps to the player's own tile, so exactly one walk packet is
		// queued.
		assertEquals(Arrays.toString(new int[] {CacheKind.loadRequest.kindId * 1098470783}), Arrays.toString(MenuInputTest.sent()));
		assertEquals(30, client.destinationX * -1862606797);
		assertEquals(40, client.destinationY * 1399239507);
	}
}
