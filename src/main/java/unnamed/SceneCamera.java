package unnamed;

/**
 * The camera's height in the scene (stored times -144699847, read times -90472439), and the
 * minimap image that the map overlays draw from.
 */
public class SceneCamera {

	static int cameraY;

	static Bitmap worldViewRef;
}
