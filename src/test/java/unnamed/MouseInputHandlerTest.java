/*
 * Installs a client whose Callbacks proxy passes events through unaltered, then feeds the shared
 * MouseInputHandler AWT events on a bare Canvas. The constructed client replaces
 * ClientHost.clientInstance, which is put back after each test. polled runs poll and reads the
 * click button, click x and y, the held button and the pointer x and y through their multipliers.
 * A press shows as a click on one poll only, while the held button lasts until release or focus
 * loss.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Canvas;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Proxy;
import net.runelite.api.hooks.Callbacks;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The shared mouse listener and the tick's poll: what a press, a move and a release leave in the
 * fields that the login screen and the interfaces read, each through its read pair.
 */
class MouseInputHandlerTest {

	private final client previousHost = ClientHost.clientInstance;
	private final Canvas source = new Canvas();

	@BeforeEach
	void hostPassesEveryEventThrough() {
		// The proxy returns the single argument whenever it fits the method's return type, and
		// null otherwise, so every hook hands its event back.
		new client().setCallbacks((Callbacks) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] {Callbacks.class}, (proxy, method, args) -> args != null && args.length == 1
						&& method.getReturnType().isInstance(args[0]) ? args[0] : null));
	}

	@AfterEach
	void restoreHost() {
		ClientHost.clientInstance = previousHost;
	}

	private MouseEvent event(int id, int x, int y, int modifiers, int button) {
		return new MouseEvent(source, id, 0L, modifiers, x, y, 1, false, button);
	}

	private static int[] polled() {
		MouseInputHandler.poll();
		return new int[] {MouseInputHandler.clickButton * -2020590051, MouseInputHandler.clickX * 1071058731,
				MouseInputHandler.clickY * 500507943, MouseInputHandler.heldButton * -1411557257,
				MouseInputHandler.pointerX * 1924109177, MouseInputHandler.pointerY * 378379891};
	}

	@Test
	void aPressIsTakenOnceAndHeldUntilReleased() {
		MouseInputHandler mouse = MouseInputHandler.instance;
		mouse.mouseMoved(event(MouseEvent.MOUSE_MOVED, 50, 60, 0, MouseEvent.NOBUTTON));
		mouse.mousePressed(event(MouseEvent.MOUSE_PRESSED, 30, 40, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1));
		// The first poll reports the press; the pointer stays at the earlier move to (50, 60), not
		// the press point.
		assertEquals("[1, 30, 40, 1, 50, 60]", java.util.Arrays.toString(polled()));
		// The second poll clears the click button but keeps its coordinates and the held button.
		assertEquals("[0, 30, 40, 1, 50, 60]", java.util.Arrays.toString(polled()));

		mouse.mouseReleased(event(MouseEvent.MOUSE_RELEASED, 30, 40, 0, MouseEvent.BUTTON1));
		assertEquals(0, polled()[3]);
	}

	@Test
	void buttonsMapToLeftRightAndMiddleCodes() {
		MouseInputHandler mouse = MouseInputHandler.instance;
		// A press with META down reports code 2, and one with ALT down reports code 4.
		mouse.mousePressed(event(MouseEvent.MOUSE_PRESSED, 1, 1, InputEvent.META_DOWN_MASK, MouseEvent.BUTTON3));
		assertEquals(2, polled()[0]);
		mouse.mousePressed(event(MouseEvent.MOUSE_PRESSED, 1, 1, InputEvent.ALT_DOWN_MASK, MouseEvent.BUTTON2));
		assertEquals(4, polled()[0]);
		// focusLost is given null here and still clears the held button.
		mouse.focusLost(null);
		assertEquals(0, polled()[3], "a press does not outlive focus loss");
	}

	@Test
	void leavingTheWindowForgetsThePointer() {
		MouseInputHandler mouse = MouseInputHandler.instance;
		mouse.mouseMoved(event(MouseEvent.MOUSE_MOVED, 5, 6, 0, MouseEvent.NOBUTTON));
		mouse.mouseExited(event(MouseEvent.MOUSE_EXITED, 5, 6, 0, MouseEvent.NOBUTTON));
		int[] state = polled();
		assertEquals(-1, state[4]);
		assertEquals(-1, state[5]);
	}
}
