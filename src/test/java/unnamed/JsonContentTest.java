package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/**
 * A downloaded JSON document read the way the manifest loader reads it: bytes in, one object out.
 */
class JsonContentTest {

	static JSONObject read(String text) throws UnsupportedEncodingException {
		return JsonContent.getJson(new JsonContent(text.getBytes(StandardCharsets.UTF_8)), (byte) 27);
	}

	@Test
	void objectIsParsedAndATopLevelArrayIsWrapped() throws UnsupportedEncodingException {
		assertEquals("caf\u00e9", read("{\"name\":\"caf\u00e9\",\"n\":3}").getString("name"));
		JSONObject wrapped = read("[1,2]");
		assertEquals(2, wrapped.getJSONArray("arrayValues").getInt(1));
	}

	@Test
	void textThatIsNotJsonIsRejectedAsAnEncodingError() {
		assertThrows(UnsupportedEncodingException.class, () -> read("hello"));
		assertThrows(UnsupportedEncodingException.class, () -> read("{\"a\":"));
	}
}
