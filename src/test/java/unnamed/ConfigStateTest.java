/*
 * Drives ConfigState.executeOp through the shared script int stack: run pushes each value and then
 * executes the op, and get pushes an id, runs a read op and pops the value it left. The home
 * directory and the renderer's settings are swapped for temporary ones and restored in finally.
 * The preferences file therefore lands in the temp dir, and other tests keep their old settings.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The client option script ops: 3212 sets a device option chosen by its id (the id pushed first,
 * the value last), 3214 pushes its value back, 3213 and 3215 do the same for the game options; a
 * boolean option is on only for 1, the voice volume never goes below 0, and an unknown id fails.
 * Each change is saved to the preferences file.
 */
class ConfigStateTest {

	@TempDir
	Path home;

	static void run(int opcode, int... pushed) {
		for (int value : pushed) {
			// Advances the stack pointer one place and writes into the new top slot, so values are
			// pushed in the order given.
			Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = value;
		}
		ConfigState.executeOp(opcode, null, false, 1679534963);
	}

	static int get(int opcode, int id) {
		run(opcode, id);
		// Pops the one value that the read op left on top.
		return Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
	}

	@Test
	void optionsAreSetAndReadBackByTheirIds() throws Exception {
		String previousHome = System.getProperty("user.home");
		SoundSettings previousSettings = Skeleton.renderer;
		System.setProperty("user.home", home.toString());
		try (EntityHelperHost host = new EntityHelperHost()) {
			Skeleton.renderer = new SoundSettings();
			// Starting from an empty stack, the check below that the pointer is back at 0 shows
			// that every read op popped its id and pushed exactly one value.
			Stack.intStackPointer = 0;
			// Id 4 is the mute switch, id 5 the voice volume.
			run(3212, 4, 1);
			assertEquals(1, get(3214, 4));
			// 2 is not 1, so the mute switch reads back as off.
			run(3212, 4, 2);
			assertEquals(0, get(3214, 4));
			run(3212, 5, 60);
			assertEquals(60, get(3214, 5));
			// The -5 is stored as 0.
			run(3212, 5, -5);
			assertEquals(0, get(3214, 5));
			// 3213 and 3215 do the same for the game options: id 1 hides the roofs.
			run(3213, 1, 1);
			assertEquals(1, get(3215, 1));
			// Reading the settings object directly shows that the op changed the renderer's
			// settings, not only the pushed value.
			assertEquals(true, Skeleton.renderer.areRoofsHidden((byte) 1));
			assertEquals(0, Stack.intStackPointer * -942895993);

			assertThrows(RuntimeException.class, () -> get(3214, 99));
			// Submits an empty task to the client host's executor and waits for it, so that work
			// queued there earlier has had its turn before the preferences file is looked for.
			ClientHost.clientInstance.executor.submit(() -> { }).get();
			assertEquals(true, home.resolve(".client_preferences").toFile().isFile());
		} finally {
			System.setProperty("user.home", previousHome);
			Skeleton.renderer = previousSettings;
			Stack.intStackPointer = 0;
		}
	}
}
