/*
 * Checks HttpResponse.decodeEntityUpdate on a packet built by hand for two npcs. Their indices 7
 * and 9 are put in client.updatedIndices, and their states are registered in the view's npcs table
 * under the same keys. Each block must land on the right ActorState, and the cursor must end
 * exactly at the packet's end.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

/**
 * The npc update blocks of a server packet: for each updated npc a mask of one to four bytes, then
 * the blocks that it names, each read whole so that the next npc's mask follows on.
 */
class HttpResponseTest {

	private static void text(ByteArrayOutputStream out, String text) {
		out.writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
		// Strings are ISO-8859-1 bytes ended by a zero byte.
		out.write(0);
	}

	@Test
	void eachNpcsMaskNamesTheBlocksThatFollowIt() {
		WorldView2 view = new WorldView2(0, 8, 8, 1, ViewMode.PRIMARY);
		ActorState first = new ActorState(7);
		ActorState second = new ActorState(9);
		view.npcs.put(first, 7L);
		view.npcs.put(second, 9L);
		client.updatedIndices[0] = 7;
		client.updatedIndices[1] = 9;
		// The count is stored encoded; its readers decode it with 1789475505.
		client.updatedCount = 2 * -1051013551;

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Overhead text (0x2) and a second mask byte (0x40); it holds the name (0x4000) and a third
		// mask byte (0x800), which is empty.
		out.write(0x42);
		out.write(0x48);
		out.write(0x00);
		text(out, "Hello");
		text(out, "Guard");
		// Overhead text, then three discarded bytes (0x10): blocks come in the reader's order.
		out.write(0x12);
		text(out, "Bye");
		out.write(new byte[] {1, 2, 3}, 0, 3);
		byte[] bytes = out.toByteArray();
		ByteBuffer3 packet = new ByteBuffer3(bytes);

		// As the npc update packet's reader passes it.
		HttpResponse.decodeEntityUpdate(view, packet, (byte) 0);
		assertEquals("Hello", first.overheadText);
		assertEquals("Guard", first.displayName);
		// Setting overhead text also sets textCycle, read through its factor, to 100.
		assertEquals(100, first.textCycle * -1966559257);
		assertEquals("Bye", second.overheadText);
		// Ending at the packet's length shows that the three discarded bytes were skipped too.
		assertEquals(bytes.length, packet.position * 769523041);
	}
}
