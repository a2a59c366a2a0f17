/*
 * Paints into the shared pixel buffer of Rasterizer2. drawScene walks a world view's players and
 * then its NPCs under one running slot number and hands each one to ViewMode2.drawEntityOverlay.
 * drawSprite stretches a square byte mask over a rectangle, taking the nearest mask cell for each
 * pixel and skipping pixels outside the chosen bounds.
 */
package unnamed;

/**
 * Draws whole layers onto the Rasterizer2 buffer: the overlays of a world view's actors, and map
 * tiles cut by a shape mask.
 */
public class Canvas4 {
	/**
	 * Draws the overlays of every player and NPC of the world itself, players first. The local
	 * and focused players are left out here; the caller draws them last so they land on top.
	 */
	static void drawScene(WorldView2 world, int offsetX, int offsetY, int width, int height, int gameCycle, int dummy) {
		RightArrowHolder playerList = client.playerList;
		int focusedIndex = client.focusedPlayerIndex * -2000684273;
		int localIndex = -1143132409 * client.localPlayerIndex;
		int playerCount = playerList.count * -673515097;
		int[] playerIds = playerList.indices;
		// One slot number runs over both lists. Below playerCount it indexes the player id list,
		// and from there on slot - playerCount indexes npcIndices. The same slot is passed on to
		// the overlay drawer.
		for (int slot = 0; slot < playerCount + world.npcIndices.size(); ++slot) {
			Actor4 entity;
			if (slot < playerCount) {
				if (focusedIndex == playerIds[slot] || localIndex == playerIds[slot]) {
					continue;
				}

				entity = (Actor4) world.players.get(playerIds[slot]);
			} else {
				entity = (Actor4) world.npcs.get(world.npcIndices.get(slot - playerCount));
			}

			ViewMode2.drawEntityOverlay(world, entity, slot, offsetX, offsetY, width, height, gameCycle, (byte) 6);
		}
	}

	/**
	 * Draws a width by height tile at x,y through a size by size shape mask, stretched to fit:
	 * where the mask is 0 the floor colour is drawn, elsewhere the overlay colour. A colour of 0
	 * leaves its part of the tile as it was. With clipped set, the tile is cut to the clip.
	 */
	static void drawSprite(int x, int y, int width, int height, int floorColor, int overlayColor, byte[] mask, int size, boolean clipped) {
		int left = clipped ? Rasterizer2.clipLeft : 0;
		int top = clipped ? Rasterizer2.clipTop : 0;
		int right = clipped ? Rasterizer2.clipRight : Rasterizer2.width;
		int bottom = clipped ? Rasterizer2.clipBottom : Rasterizer2.height;
		for (int row = 0; row < height; ++row) {
			int py = y + row;
			if (py < top || py >= bottom) {
				continue;
			}

			// Rows are scaled to the nearest cell: with height 4 and size 8, row 3 reads mask row
			// 3 * 8 / 4 = 6, which starts at cell 48.
			int maskRow = row * size / height * size;
			for (int column = 0; column < width; ++column) {
				int px = x + column;
				if (px < left || px >= right) {
					continue;
				}

				// Columns scale the same way, so with width 16 and size 8, column 15 reads cell 15
				// * 8 / 16 = 7 of that mask row.
				int colour = mask[maskRow + column * size / width] == 0 ? floorColor : overlayColor;
				if (colour != 0) {
					Rasterizer2.pixels[px + py * Rasterizer2.width] = colour;
				}
			}
		}
	}
}
