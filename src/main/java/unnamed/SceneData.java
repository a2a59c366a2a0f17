/*
 * Holds this one static field and no methods.
 */
package unnamed;

/**
 * The lowest plane that has taken a tile or a location while the map was loaded. It is stored
 * encoded (the real plane is -1776982857 * lowestPlane) and starts at 4, above every plane.
 */
public class SceneData {
	static int lowestPlane = 2109400092;
}
