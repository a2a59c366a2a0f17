package unnamed;

/**
 * The groups of the world map archive that a map area is read from: the region index and region
 * data (each area is a file in both), the background image and the map data itself.
 */
public class MapConfig {
	static final MapConfig regionFileA = new MapConfig(0);
	static final MapConfig regionFileB = new MapConfig(1);
	static final MapConfig backgroundFile = new MapConfig(2);
	static final MapConfig worldMapData = new MapConfig(3);
	// stored encoded: multiply by 489786535 to read, by -1330947305 to write
	final int groupId;

	MapConfig(int groupId) {
		this.groupId = groupId * -1330947305;
	}
}
