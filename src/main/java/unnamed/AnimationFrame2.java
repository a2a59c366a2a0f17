/*
 * A plain data holder with no methods of its own.
 */
package unnamed;

/**
 * An animation frame as ItemActionHandler2.hasItems reads it: the number of items it holds.
 */
public class AnimationFrame2 {

	int count;
}
