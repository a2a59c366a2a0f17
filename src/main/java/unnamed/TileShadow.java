/*
 * Null until the scene decoder allocates and fills it.
 */
package unnamed;

/**
 * Per plane and tile scratch values kept while a scene is decoded.
 */
public class TileShadow {
	static byte[][][] scratch;
}
