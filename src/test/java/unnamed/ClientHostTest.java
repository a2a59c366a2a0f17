package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The host's static helpers on a text field's state.
 */
class ClientHostTest {

	@Test
	void anUpdatedStateReadsBackAsWritten() {
		Entity4 text = new Entity4();
		ClientHost.updateState(text, 1);
		assertEquals(1, text.getWordWrapMode());
	}
}
