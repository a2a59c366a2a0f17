package unnamed;

import net.runelite.api.events.NpcDespawned;

/**
 * Runs client scripts for events, and the script opcodes 2800 to 2802 that read the ops of a widget
 * named on the stack.
 */
public class Dispatcher {

	Dispatcher() throws Throwable {
		// The class holds only statics, and constructing it always throws.
		throw new Error();
	}

	/**
	 * Runs the script that values[0] of the event names, with the given op limit and the op count
	 * at which a warning is given. A script that cannot be loaded runs nothing.
	 */
	static void runWithLimits(ArgList event, int opLimit, int warnLimit, int dummy) {
		ClientScript script = ZoneLevel.getScript((Integer) event.values[0], (byte) 0);
		if (script != null) {
			NodeArray.executeScript(event, script, opLimit, warnLimit, 0);
		}
	}

	/**
	 * Opcodes 2800 to 2802 do what 1800 to 1802 do for the active widget, for the widget whose id
	 * is popped first: the op mask bits, the text of op n (1-based, "" when unset) and the op base
	 * text. Returns 1 when handled and 2 for any other opcode, with the id popped either way.
	 */
	static int runDispatchOpcode(int opcode, ClientScript script, boolean primary, byte dummy) {
		// Pop: the pointer moves down one encoded step and is decoded to index the slot it just
		// left. This happens before the opcode is checked.
		Widget2 widget = GroupCache.lookupEntry(FontSpec.cache, Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], 1939769579);
		if (opcode == 2800) {
			// Push: the pointer moves up one step, and the value is written to the slot just below
			// it, which is the new top.
			Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = BitFlags.getBits11To16(GameState.getFlags(FontSpec.cache, widget, (byte) -64));
			return 1;
		} else if (opcode == 2801) {
			// Turns the script's 1-based op into an array index, so op 1 reads actions[0].
			int index = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] - 1;
			String text = "";
			// An unset op, or one past the end of the array, leaves the empty string.
			if (widget.actions != null && index < widget.actions.length && widget.actions[index] != null) {
				text = widget.actions[index];
			}
			Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = text;
			return 1;
		} else if (opcode == 2802) {
			Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = widget.label == null ? "" : widget.label;
			return 1;
		} else {
			return 2;
		}
	}

	/**
	 * Tells the host that an npc of the view leaves it, before the view drops its npcs; the view
	 * and the npc's size are the caller's, the event names only the npc.
	 */
	static void dispatchState(WorldView2 view, ActorState npc, int size, byte dummy) {
		ClientHost.clientInstance.getCallbacks().post(new NpcDespawned(npc));
	}
}
