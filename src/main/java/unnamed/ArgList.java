/*
 * Carries a built script event from the builder to the code that runs it. Getters expose the
 * widgets, the op text, the argument array and the decoded ints, and several getters are aliases
 * of one field.
 */
package unnamed;

/**
 * A script event: the script's arguments (values[0] is the script, the rest become its locals) and
 * the event data that the argument sentinels are replaced with when the script starts. It is built
 * by ScriptEventBuilderImpl and keeps the builder's encoded ints as they are, read with the same
 * constants; size is the nesting count, kept with its own pair.
 */
public class ArgList extends Node3 {
	/**
	 * This is the builder's own array, not a copy, so a change made through either shows in both.
	 */
	Object[] values;
	/**
	 * The widget that the event is for.
	 */
	Widget2 component;
	/**
	 * The widget that a drag ends on.
	 */
	Widget2 dragTarget;
	/**
	 * The op's base text, replacing the "event_opbase" argument.
	 */
	String name;
	int size;
	/**
	 * duration, priority, op, index, timeout and depth keep the builder's encoding. getMouseX,
	 * getMouseY, getOp, getKeyCode, getKeyChar and readSmall decode them, in that order.
	 */
	int duration;
	int priority;
	int op;
	int index;
	int timeout;
	int depth;
	/**
	 * Read by ClientUtils.getSlot; nothing in the client writes it.
	 */
	int slot;
	/**
	 * Set for the events that mouse input raises (the builder's markMouseEvent).
	 */
	boolean mouseEvent;

	ArgList(ScriptEventBuilderImpl builder) {
		this.values = builder.arguments;
		this.component = builder.source;
		this.dragTarget = builder.target;
		this.name = builder.text;
		// builder.count goes through two constants into this field's own encoding, and readCount
		// reads it with a third.
		this.size = 786489327 * (-215047955 * builder.count);
		this.duration = builder.duration;
		this.priority = builder.priority;
		this.op = builder.op;
		this.index = builder.index;
		this.timeout = builder.timeout;
		this.depth = builder.depth;
		this.mouseEvent = builder.enabled;
	}

	/**
	 * Whether mouse input raised this event; such events are dropped, and their widget's flag
	 * cleared, when a modal widget takes the mouse.
	 */
	boolean isMouseEvent(int unused) {
		return mouseEvent;
	}

	/**
	 * The widget that the event is for.
	 */
	Widget2 getOwnerState(byte unused) {
		return component;
	}

	/**
	 * The id of the widget that the event is for.
	 */
	static int computeKey(ArgList list, byte unused) {
		// component is read without a check, so an event with no widget throws
		// NullPointerException here.
		return 1830693845 * list.component.id;
	}

	static Object[] getValues(ArgList list, byte unused) {
		return list.values;
	}

	/**
	 * getWidget, getSource and getComponent all return the same field as getOwnerState.
	 */
	Widget2 getWidget(byte unused) {
		return component;
	}

	Widget2 getSource() {
		return component;
	}

	Widget2 getComponent(byte unused) {
		return component;
	}

	Widget2 getDragTarget(int unused) {
		return dragTarget;
	}

	/**
	 * This is another alias of getDragTarget.
	 */
	Widget2 loadFrame() {
		return dragTarget;
	}

	/**
	 * The mouse x of the event.
	 */
	int getMouseX(int unused) {
		return 2052003067 * duration;
	}

	/**
	 * The mouse y of the event.
	 */
	static int getMouseY(ArgList list, int unused) {
		return -414523571 * list.priority;
	}

	/**
	 * The op index of the event.
	 */
	static int getOp(ArgList list, int unused) {
		return -1666910541 * list.op;
	}

	int getKeyCode(byte unused) {
		return -10009607 * index;
	}

	int getKeyChar(int unused) {
		return -631075795 * timeout;
	}

	static int readSmall(ArgList list, int unused) {
		return -578086859 * list.depth;
	}

	String getOpBase(int unused) {
		return name;
	}

	int readCount(byte unused) {
		return -307613937 * size;
	}
}
