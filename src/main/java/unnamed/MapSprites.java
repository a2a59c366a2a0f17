/*
 * Two static slots that hold minimap sprites once loading has filled them.
 */
package unnamed;

/**
 * The minimap sprites loaded at start: the background behind the map and the tinted set, whose
 * first sprite gets a random colour shift once loading is done.
 */
public class MapSprites {
	static FlagSprite backgroundSprite;
	static FlagSprite[] tintedSprites;
}
