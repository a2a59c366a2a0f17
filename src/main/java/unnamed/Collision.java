/*
 * Links world views to their scene. renderPlayer looks up a player, drops it when absent or off
 * the view's tile grid, and hands it to the scene with a tag, a ground height and a draw offset.
 * updateRegion points the top-level view at a new map area and flags a load, and getPosition
 * reports where the local player stands.
 */
package unnamed;

/**
 * Puts players into the scene of a world view for the frame being drawn, the way
 * IntStack2.updateEntities puts the npcs.
 */
public class Collision {

	/**
	 * Adds the player at index to the view's scene. A single-tile player centred on its tile is
	 * drawn at most once a draw cycle on that tile, so players standing on one another draw once;
	 * other is false for the focused player, who is always drawn.
	 */
	static void renderPlayer(WorldView2 view, int index, boolean other, int dummy) {
		PlayerEntity player = (PlayerEntity) view.players.get(index);
		if (player == null) {
			return;
		}
		int plane = 1013429613 * view.plane;
		// Fine positions are reduced to tile indexes, which must fall inside the view before the
		// tile cycle table is indexed.
		int tileX = PackedCoord.regionFromCoord(-1531135713 * player.localX, -84107706);
		int tileY = PackedCoord.regionFromCoord(-1769018723 * player.localY, -84107706);
		if (!view.isInBounds(tileX, tileY, 987090750)) {
			return;
		}
		// Fine position 64 within a 128-unit tile is the tile's centre: a local x of 320 gives 320
		// & 127 = 64, the centre of tile 2.
		if (other && 1 == player.size * -1427567667 && 64 == (-1531135713 * player.localX & 127) && 64 == (-1769018723 * player.localY & 127)) {
			// Stamping the tile with the current draw cycle makes a second centred player there in
			// the same cycle return here undrawn; the focused player neither checks nor stamps.
			if (client.drawCycle * 1063651225 == view.tileCycles[tileX][tileY]) {
				return;
			}
			view.tileCycles[tileX][tileY] = client.drawCycle * 1063651225;
		}
		long hash = Bounds.computeTag(0, 0, 0, 0, false, index, view.id * 1185998487, (byte) -10);
		// Records the game cycle in which the player was last added to the scene.
		player.lastCycle = 518779969 * client.cycle;
		int height = HeightLookup.getHeight(view, player.localX * -1531135713, -1769018723 * player.localY, plane, (byte) 63);
		int drawOffset = player.size * -1170017472 - 64 + 60;
		view.scene.addEntity(plane, -1531135713 * player.localX, -1769018723 * player.localY, height, drawOffset, player, 1099174865 * player.orientation, hash, player.renderFlag);
	}

	/**
	 * The area around chunk (chunkX, chunkY) becomes the map of the top-level view: the view's
	 * origin moves to six chunks south and west of it (the area is 13 chunks a side), the area
	 * becomes the one that the scene loads from, one file slot is kept for each of its squares,
	 * and a load is asked for. chunkTable tells whether the area is a table of copied chunks; the
	 * load reads that from the area itself (Request.loaded).
	 */
	static void updateRegion(Request area, int chunkX, int chunkY, boolean chunkTable, byte dummy) {
		WorldView2 view = WorldState.topLevelWorldView;
		client.mapArchive = area;
		// The origin is in tiles before the field's encoding: chunk 50 gives (50 - 6) * 8 = 352,
		// so the 13-chunk area spans chunks 44 to 56.
		view.baseX = (chunkX - 6) * 8 * -1603846371;
		view.baseY = (chunkY - 6) * 8 * 1029054863;
		// Both slot arrays are sized by the area's square count and start empty; the previous
		// area's arrays are dropped.
		Tier3.cachedBytes = new byte[area.ids.length][];
		LongIntEntry.tileData = new byte[area.ids.length][];
		client.loadRequested = true;
	}

	/**
	 * The local player's position in a vector taken from the pool: x the fine world x, y the
	 * plane, z the fine world y. It stays zero while there is no local player. The caller hands it
	 * back to the pool.
	 */
	static Vector3 getPosition(byte dummy) {
		Vector3 position = MapRegion.takeFromPool((byte) 0);
		PlayerEntity player = MoveState.findLocalPlayer(-1993646938);
		WorldView2 view = DayTime.currentEntry;
		if (player != null && view != null) {
			// Shifting the tile base left by 7 multiplies it by 128 into fine units before adding
			// the player's offset: base 3200 and local 320 give 409920.
			position.x = (view.baseX * -906921163 << 7) + player.localX * -1531135713;
			position.y = view.plane * 1013429613;
			position.z = (view.baseY * -1830691473 << 7) + player.localY * -1769018723;
		}
		return position;
	}
}
