// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api.events;

/**
 * Posted when one of the client's volumes changes.
 */
public final class VolumeChanged {
	public enum Type {
		MUSIC,
		EFFECTS,
		AREA
	}

	private final Type type;

	public VolumeChanged(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}
}
