// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api;

/**
 * A model's vertices, in local units; y is the height, negative upwards.
 */
public interface Model {
	int getVerticesCount();

	int[] getVerticesX();

	int[] getVerticesY();

	int[] getVerticesZ();
}
