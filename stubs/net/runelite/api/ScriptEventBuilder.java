// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api;

import net.runelite.api.widgets.Widget;

public interface ScriptEventBuilder {
	Object[] getArguments();

	ScriptEventBuilder setArguments(Object[] arguments);

	int getOp();

	ScriptEventBuilder setOp(int op);

	Widget getSource();

	ScriptEventBuilder setSource(Widget source);

	Widget getTarget();

	ScriptEventBuilder setTarget(Widget target);

	Object build();
}
