/*
 * Drives ChatBuffer through addMessage, messageAt and removeMessageNode, checking the order of
 * lines, the 100-line limit and reuse of the evicted object. Every line goes through the add
 * helper with the same type and names, so lines differ only in their text.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * A chat type's line buffer as the message sender fills it: newest line first, at most 100 lines,
 * the oldest line's object reused once full, and removal closing the gap.
 */
class ChatBufferTest {

	// The guard that ItemContainerStore.sendChatMessage passes.
	private static ChatMessage2 add(ChatBuffer buffer, String text) {
		// Every line has type 2, display name Bob and sender bob; only the text changes from call
		// to call.
		return buffer.addMessage(2, "Bob", "bob", text, 420530961);
	}

	@Test
	void addPutsTheNewestLineFirstWithItsTypeNameAndText() {
		ChatBuffer buffer = new ChatBuffer();
		ChatMessage2 first = add(buffer, "one");
		ChatMessage2 second = add(buffer, "two");

		assertEquals(2, buffer.getLength());
		assertSame(second, buffer.getLines()[0]);
		assertSame(first, buffer.getLines()[1]);
		assertEquals("two", second.value);
		assertEquals("Bob", second.name);
		assertEquals("bob", second.sender);
		assertEquals(2, second.messageType * -1912704653);
		// Each added line gets its own id, even when all other fields but the text match.
		assertNotEquals(first.id, second.id);
		// Index 2 is past the two lines held, so messageAt returns null instead of throwing.
		assertNull(buffer.messageAt(2));
	}

	@Test
	void aFullBufferKeepsOneHundredLinesAndReusesTheOldest() {
		ChatBuffer buffer = new ChatBuffer();
		ChatMessage2 oldest = add(buffer, "line 0");
		for (int i = 1; i < 100; i++) {
			add(buffer, "line " + i);
		}
		ChatMessage2 second = buffer.messageAt(98);

		ChatMessage2 added = add(buffer, "line 100");

		assertEquals(100, buffer.getLength());
		assertSame(oldest, added);
		assertSame(added, buffer.messageAt(0));
		assertEquals("line 100", added.value);
		assertSame(second, buffer.messageAt(99));
		assertEquals("line 99", buffer.messageAt(1).value);
	}

	@Test
	void removingALineShiftsTheLaterLinesUp() {
		ChatBuffer buffer = new ChatBuffer();
		ChatMessage2 c = add(buffer, "c");
		ChatMessage2 b = add(buffer, "b");
		ChatMessage2 a = add(buffer, "a");

		buffer.removeMessageNode(b);
		// Removing an object that was never added changes nothing, so the length stays 2.
		buffer.removeMessageNode(new ChatMessage2(0, null, "absent", null));

		assertEquals(2, buffer.getLength());
		// The lines were a, b, c. After b is removed, c moves up to index 1 and index 2 is cleared
		// to null rather than keeping a stale c.
		assertArrayEquals(new ChatMessage2[] {a, c, null}, java.util.Arrays.copyOf(buffer.lines, 3));
	}
}
