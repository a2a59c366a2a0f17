/*
 * Checks that every field set through the ScriptEventBuilderImpl chain comes back unchanged from
 * the built ArgList's getters. The byte and int arguments passed beside each value are the check
 * values each method expects.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * A script event built the way the widget and input handlers build one, read back by the
 * interpreter when it replaces the argument sentinels with the event's data.
 */
class ScriptEventBuilderImplTest {

	@Test
	void eventDataIsReadBackAsItWasSet() {
		Widget2 source = new Widget2();
		Widget2 target = new Widget2();
		// The arguments mix a null with sentinel values. getValues must return the same array
		// contents, sentinels included.
		Object[] args = {null, -2147483647, "event_opbase"};
		ScriptEventBuilderImpl builder = ScriptEventBuilderImpl.ofSource(source).withArgs(args, (byte) -50);
		ScriptEventBuilderImpl.withMouseX(builder, 120, 0).withMouseY(-45, (byte) 4).withKeyCode(13, 0)
				.withKeyChar('q', (byte) 0).setOp(3).setTarget(target);
		// The text set by withTextFinal comes back from getOpBase. markMouseEvent sets the flag
		// that isMouseEvent reads.
		ScriptEventBuilderImpl.markMouseEvent(builder, true, 0).withTextFinal("Open").withCount(2, 0);
		ArgList event = builder.build();

		assertArrayEquals(args, ArgList.getValues(event, (byte) -16));
		assertSame(source, event.getComponent((byte) 102));
		assertSame(target, event.getDragTarget(0));
		assertArrayEquals(new int[] {120, -45, 13, 'q', 3, 2},
				new int[] {event.getMouseX(0), ArgList.getMouseY(event, 0), event.getKeyCode((byte) 18), event.getKeyChar(0),
						ArgList.getOp(event, 0), event.readCount((byte) 39)});
		assertEquals("Open", event.getOpBase(0));
		assertEquals(true, event.isMouseEvent(0));
	}
}
