/*
 * Sends commands through ChatCommands.handleChatCommand with a fresh ConnectionWriter each time
 * and inspects the one packet it queues. The writer and the client settings a command may flip are
 * static, so they are saved when the test instance is built and restored after each test.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * "::" commands typed in chat: local settings they flip, the ones kept for higher privilege, and
 * the command text that always goes on to the server.
 */
class ChatCommandsTest {

	private final ConnectionWriter previousWriter = client.packetWriter;
	private final boolean renderSelf = client.renderSelf;
	private final boolean unlockCam = client.unlockCam;
	private final int privilege = client.privilegeLevel;

	@AfterEach
	void restore() {
		client.packetWriter = previousWriter;
		client.renderSelf = renderSelf;
		client.unlockCam = unlockCam;
		client.privilegeLevel = privilege;
	}

	/** Runs a command as the chat input does and returns the text of the one packet it sends. */
	private static String run(String command) {
		client.packetWriter = new ConnectionWriter();
		ChatCommands.handleChatCommand(command, -849742894);
		// Exactly one packet is expected whether or not the command acted locally, which is how
		// each test shows that the text was forwarded.
		assertEquals(1, client.packetWriter.pendingPackets.size());
		PoolableBuffer packet = (PoolableBuffer) client.packetWriter.pendingPackets.nextNode();
		// Only the bytes up to the packet's write offset belong to it; the rest of the backing
		// array is not part of the packet.
		byte[] data = Arrays.copyOf(packet.buffer.data, packet.offset * -1547427033);
		// Opcode, the text's length counting its terminator, the text, then 0.
		assertEquals(PacketType.CHAT_COMMAND.kindId * 1098470783, data[0]);
		// For "renderself" the packet is 13 bytes: the opcode, a length of 11 (ten characters plus
		// the 0), the text, then the 0.
		assertEquals(data.length - 2, data[1]);
		assertEquals(0, data[data.length - 1]);
		// Skips the opcode and length bytes and drops the final 0; ISO-8859-1 turns each byte into
		// one character.
		return new String(data, 2, data.length - 3, StandardCharsets.ISO_8859_1);
	}

	@Test
	void aLocalCommandFlipsItsSettingAndIsForwarded() {
		client.renderSelf = false;
		String sent = run("renderself");

		assertTrue(client.renderSelf);
		assertEquals("renderself", sent);
	}

	@Test
	void privilegedCommandsActOnlyAtLevelTwo() {
		client.unlockCam = false;
		client.privilegeLevel = 0;
		// At privilege 0 the command is still sent, because run asserts its packet, but unlockCam
		// is left unchanged.
		run("unlockcam true");
		assertFalse(client.unlockCam);

		client.privilegeLevel = 2 * -1018965891;
		run("unlockcam true");
		assertTrue(client.unlockCam);
	}
}
