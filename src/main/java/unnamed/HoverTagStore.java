/*
 * A fixed array of 1000 tag slots, shared statically and never resized here.
 */
package unnamed;

/**
 * The tags of the scene entities under the mouse, in the order that they were drawn; HoverTagCounter
 * counts the ones in use.
 */
public class HoverTagStore {

	static long[] tags = new long[1000];
}
