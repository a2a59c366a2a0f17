package unnamed;

/**
 * The heights of the sprites of the sprite file that SpriteDecoder read last, one per sprite, in
 * the file's order; beside them stand the x offsets, the y offsets and the widths, each kept by
 * another class. null once the decoder has built its sprites and let the tables go. The class
 * also holds the lookup of identity kits.
 */
public class FrameHeightTable {

	static int[] heights;

	/**
	 * The identity kit id: the cached one, or file id of group 3 in the config archive decoded and
	 * cached. A missing file gives a kit with every default.
	 */
	static ButtonSize lookup(int id, int dummy) {
		ButtonSize kit = (ButtonSize) ButtonSize.cache.get(id);
		if (kit == null) {
			byte[] data = Archive.getFile(WorldMapArea.configArchive, 3, id, 0);
			kit = new ButtonSize();
			if (data != null) {
				kit.decode(new ByteBuffer3(data));
			}
			ButtonSize.cache.put(kit, id);
		}
		return kit;
	}
}
