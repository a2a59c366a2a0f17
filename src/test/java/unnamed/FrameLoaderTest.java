/*
 * Checks that peekMemory returns memory[255] of a freshly seeded FrameLoader and consumes nothing,
 * since the next nextInt still equals a fresh loader's first.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The key stream that hides packet opcodes.
 */
class FrameLoaderTest {

	@Test
	void peekingReadsTheMemoryWordAtTheCursorAndLeavesTheStreamAsItWas() {
		int[] seed = {1, 2, 3, 4};
		FrameLoader keys = new FrameLoader(seed);
		assertEquals(keys.memory[255], keys.peekMemory());
		assertEquals(new FrameLoader(seed).nextInt((byte) 0), keys.nextInt((byte) 0));
	}
}
