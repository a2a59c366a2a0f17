// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api.events;

/**
 * Posted when a struct definition is first loaded.
 */
public final class PostStructComposition {
	/**
	 * Typed Object here, where RuneLite's event holds a StructComposition.
	 */
	private Object structComposition;

	public Object getStructComposition() {
		return structComposition;
	}

	public void setStructComposition(Object structComposition) {
		this.structComposition = structComposition;
	}
}
