package unnamed;

/**
 * Loads the underlay (floor colour) definitions from group 40 of the config archive, each kept in
 * ColorPalette.cache once read.
 */
public class ObjectFactory {

	/**
	 * The underlay definition with this id; a missing file gives a black one.
	 */
	static ColorPalette colorPalette(int id, int dummy) {
		ColorPalette palette = (ColorPalette) ColorPalette.cache.get((long) id);
		if (palette == null) {
			byte[] data = Archive.getFile(client.configArchive, 40, id, 819190611);
			palette = new ColorPalette(data == null ? null : new ByteBuffer3(data));
			CacheWriter.insertNode(ColorPalette.cache, palette, id);
		}
		return palette;
	}
}
