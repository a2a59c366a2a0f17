/*
 * Keeps one coordinate base for the npc update and places a direction marker near the local player
 * for one frame; the two share only the class.
 */
package unnamed;

/**
 * Holds the y of the base that the npc update adds a new npc's y delta to (its x partner is
 * ChatMessage2.counter).
 */
public class Font {
	// stored encoded: multiply by 34554623 to read, by 929545471 to write
	static int baseY;

	/**
	 * Puts marker into view's scene for this frame, one tile (128 fine units) out from the local
	 * player towards angle (2048ths of a turn), the way that the minimap's pointer for that angle
	 * shows, and turned that way. Nothing is drawn while the local player is not in the view.
	 */
	static void renderMarker(WorldView2 view, int angle, ModelData marker, int dummy) {
		PlayerEntity player = view.getPlayer(-1143132409 * client.localPlayerIndex, dummy);
		if (player == null) {
			return;
		}
		// angle & 2047 wraps any angle into the table's range, so 2048 reads as 0; the same
		// wrapped angle turns the marker.
		int x = player.localX * -1531135713 - (TrigTables2.SIN_TABLE[angle & 2047] * 128 >> 16);
		int y = player.localY * -1769018723 - (TrigTables2.COS_TABLE[angle & 2047] * 128 >> 16);
		int plane = 1013429613 * view.plane;
		// Takes the height at the marker's own point, not the player's, so the marker sits on the
		// ground there.
		int height = HeightLookup.getHeight(view, x, y, plane, (byte) 63);
		view.scene.addEntity(plane, x, y, height, marker, angle & 2047, -1L);
	}
}
