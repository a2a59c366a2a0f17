/*
 * Null until the map loading code allocates it for a load.
 */
package unnamed;

/**
 * The shading of the map's tiles while they are loaded: one byte a tile corner for each of the
 * four planes, 105 by 105 so that the corners past the last tile have a value too.
 */
public class Tiles {
	static byte[][][] shading;
}
