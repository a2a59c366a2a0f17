package unnamed;

/**
 * The dot sprites loaded at start, one per kind of minimap dot.
 */
public class SpriteGroups {
	static Bitmap[] dotSprites;
}
