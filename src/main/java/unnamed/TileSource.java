/*
 * Supplies an ItemDefinition2 either for a level index or for an x, y position.
 */
package unnamed;

public interface TileSource {

	ItemDefinition2 getLevel(int level);

	ItemDefinition2 getLevelAt(int x, int y);
}
