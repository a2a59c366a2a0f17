package unnamed;

/**
 * Holds the x of the far corner of the bounds that the last pick test set, stored encoded.
 */
public class ChildRenderer {
	static int boundsMaxX;
}
