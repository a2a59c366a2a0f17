/*
 * A plain data holder with no methods of its own.
 */
package unnamed;

/**
 * Two frame counts of an animation, as Region.animationDelta reads them: the primary and the
 * secondary count.
 */
public class Animation2 {

	int primaryCount;

	int secondaryCount;
}
