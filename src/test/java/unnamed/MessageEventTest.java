package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import org.junit.jupiter.api.Test;

/**
 * An event dispatched for an entry: the script with the event's id runs with the entry's six
 * script arguments as its int locals.
 */
class MessageEventTest {

	@Test
	void theScriptGetsTheEntrysSixArgumentsInOrder() throws IOException {
		client previous = ClientHost.clientInstance;
		new client();
		// a script of one return, with six int locals that are all arguments
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(0);
		out.writeShort(21);
		out.writeByte(0);
		out.writeInt(1);
		for (int count : new int[] {6, 0, 0, 6, 0, 0})
			out.writeShort(count);
		out.writeByte(0);
		out.writeShort(1);
		ClientScript.cache.put(LoadMode.decodeBlock(bytes.toByteArray(), -1098183601), 9001);
		try {
			WorldView2 entry = new WorldViewManager().createWorldView(8, 8, 1, 704994695);
			// stored as OpcodeHandler.setBounds stores the six values
			entry.scriptArg1 = 11 * -1472089259;
			entry.scriptArg2 = 12 * -956568587;
			entry.scriptArg3 = 13 * -2144238693;
			entry.scriptArg4 = 14 * -1127636797;
			entry.scriptArg5 = 15 * -1847405137;
			entry.scriptArg6 = 16 * 989736813;
			MessageEvent.dispatchEvent(new Shape2(), 9001, entry);
			assertArrayEquals(new int[] {11, 12, 13, 14, 15, 16}, TileRenderer2.intLocals);
		} finally {
			ClientScript.cache.removeKey(9001);
			ClientHost.clientInstance = previous;
		}
	}
}
