/*
 * Builds a client with a proxy Callbacks that records the argument of every post call in posted
 * and does nothing for other callbacks. Field initialisers run before the constructor body, so the
 * client and view saved here are the ones in place before the new client was built. close puts
 * them back.
 */
package unnamed;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import net.runelite.api.hooks.Callbacks;

/** For tests: a client as the host sets it up, whose callbacks keep every posted event. */
final class EntityHelperHost implements AutoCloseable {

	final List<Object> posted = new ArrayList<>();
	private final client previousHost = ClientHost.clientInstance;
	private final WorldView2 previousView = DayTime.currentEntry;

	EntityHelperHost() {
		new client().setCallbacks((Callbacks) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] {Callbacks.class}, (proxy, method, args) -> {
					if (method.getName().equals("post")) {
						posted.add(args[0]);
					}
					// Every callback, post included, returns null.
					return null;
				}));
	}

	@Override
	public void close() {
		ClientHost.clientInstance = previousHost;
		DayTime.currentEntry = previousView;
	}
}
