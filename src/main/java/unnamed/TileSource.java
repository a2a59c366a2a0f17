package unnamed;

/**
 * Looks up a Font by level or by an x, y position.
 */
public interface TileSource {

	Font getLevel(int level);

	Font getLevelAt(int x, int y);
}
