/*
 * Writes a column index and a layer into a chunk map's fields; the interface also carries a mode
 * constant.
 */
package unnamed;

public interface Assignable {

    int MODE = 2;

    static void assign(ChunkMap chunkMap, int chunkX, ModelData layer) {
        if (chunkMap == null) {
            chunkMap.setLayer(chunkX, layer);
            return;
        }
        chunkMap.chunkX = chunkX;
        chunkMap.layer = layer;
    }
}
