/*
 * Keeps the zoomed map's shadow sprites for all callers to share.
 */
package unnamed;

/**
 * The shadow sprites that the zoomed map draws, taken from the loaded set once loading is done.
 */
public class ZoomData {
	static FlagSprite[] shadowSprites;
}
