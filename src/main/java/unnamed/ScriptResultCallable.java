package unnamed;

import java.util.concurrent.Callable;

import net.runelite.api.ScriptEventBuilder;

/**
 * Every call makes a new SecureRandom; ModelLoader2 runs one on a background thread so that the
 * seeding does not hold up the client.
 */
public class ScriptResultCallable implements Callable {
	ScriptResultCallable() {
	}

	@Override
	public Object call() {
		try {
			return Stack.newRandom((byte) -23);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "do.call(" + ')');
		}
	}

	public Object getResultA() {
		return Stack.newRandom((byte) -79);
	}

	public Object getResultC() {
		return Stack.newRandom((byte) 60);
	}

	public Object getResultB() {
		return Stack.newRandom((byte) 81);
	}

	public static ScriptEventBuilderImpl setScriptOp(ScriptEventBuilderImpl holder, int op) {
		if (holder == null) {
			((ScriptEventBuilder) holder).setOp(op);
		}
		holder.duration = 605017651 * op;
		return holder;
	}

	public static Object getResultStatic(ScriptResultCallable callable) {
		if (callable == null) {
			callable.getResultB();
		}
		return Stack.newRandom((byte) 55);
	}
}
