/*
 * The array stays null until other code assigns it, so a reader must wait for loading.
 */
package unnamed;

/**
 * The star sprites of the world list, loaded when the list first opens.
 */
public class StarSprites {
	static FlagSprite[] sprites;
}
