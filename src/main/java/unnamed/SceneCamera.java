/*
 * Holds a single static Bitmap reference and no methods.
 */
package unnamed;

/**
 * The minimap image that the map overlays draw from.
 */
public class SceneCamera {

	static Bitmap worldViewRef;
}
