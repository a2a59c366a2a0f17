/*
 * Encodes text as UTF-8 into a JsonContent and parses it through JsonContent.getJson. The tests
 * then check how objects are read, how a top-level array is wrapped and how malformed text is
 * reported. The last test checks how MessageData.applyMessage sorts a message's meta values into
 * string and int properties.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/**
 * A downloaded JSON document read the way the manifest loader reads it: bytes in, one object out.
 */
class JsonContentTest {

	static JSONObject read(String text) throws UnsupportedEncodingException {
		// Encoding as UTF-8 lets the non-ASCII é survive getJson's decoding unchanged.
		return JsonContent.getJson(new JsonContent(text.getBytes(StandardCharsets.UTF_8)), (byte) 27);
	}

	@Test
	void objectIsParsedAndATopLevelArrayIsWrapped() throws UnsupportedEncodingException {
		assertEquals("caf\u00e9", read("{\"name\":\"caf\u00e9\",\"n\":3}").getString("name"));
		JSONObject wrapped = read("[1,2]");
		// A top-level array comes back inside an object under the key arrayValues, so callers
		// receive a JSONObject either way.
		assertEquals(2, wrapped.getJSONArray("arrayValues").getInt(1));
	}

	@Test
	void textThatIsNotJsonIsRejectedAsAnEncodingError() {
		// Plain text and a truncated object are both reported as UnsupportedEncodingException, not
		// as the JSON library's own exception.
		assertThrows(UnsupportedEncodingException.class, () -> read("hello"));
		assertThrows(UnsupportedEncodingException.class, () -> read("{\"a\":"));
	}

	@Test
	void aMessagesMetaKeepsTextAsTextAndFlagsAndNumbersAsInts() throws UnsupportedEncodingException {
		MessageData message = new MessageData();
		JSONObject root = read("{\"message\":{\"meta\":{\"title\":\"Bank\",\"open\":true,\"slots\":8}}}");
		assertTrue(MessageData.applyMessage(message, root, 1, null, -1171378658));
		assertEquals("Bank", message.stringProps.get("title"));
		// The boolean true is stored in intProps as the int 1.
		assertEquals(1, message.intProps.get("open"));
		assertEquals(8, message.intProps.get("slots"));
	}
}
