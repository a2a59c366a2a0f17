/*
 * A plain holder with no methods: other classes fill and read its fields, and the static table is
 * shared across all instances.
 */
package unnamed;

/**
 * One spawn entry of a definition: the ids that one is picked from at random, and the least and
 * most delay before it plays, stored encoded in offsetX and offsetY. The static
 * scratch table holds the widths of the sprites that the sprite decoder has just read, one per
 * sprite.
 */
public class RenderSync {
	static int[] scratch;
	int[] data;
	int offsetX;
	int offsetY;
}
