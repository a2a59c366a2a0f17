package unnamed;

import net.runelite.api.SceneTileModel;

/**
 * The model of a shaped tile, one that its overlay covers only in part; the scene keeps one for
 * each such tile (ChunkMap.tileModels) and hands it to the host as its SceneTileModel.
 */
public class TileModel implements SceneTileModel {
}
