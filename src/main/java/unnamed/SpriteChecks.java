/*
 * True once the cross sprites have been assigned to SlotModelTable.crossSprites.
 */
package unnamed;

/**
 * Load checks of the start-up sprites.
 */
public class SpriteChecks {
	static boolean crossSpritesLoaded(int dummy) {
		return SlotModelTable.crossSprites != null;
	}
}
