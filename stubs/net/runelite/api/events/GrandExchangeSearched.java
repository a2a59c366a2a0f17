// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api.events;

/**
 * Posted before a grand exchange item search runs; a listener may consume it to keep the results.
 */
public final class GrandExchangeSearched {
	private boolean consumed;

	public void consume() {
		consumed = true;
	}

	public boolean isConsumed() {
		return consumed;
	}
}
