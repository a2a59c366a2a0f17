/*
 * Holds one queued cache job: target index, group callback, bytes and an encoded type; forward
 * stages a list on a world.
 */
package unnamed;

public class LoadRequest extends Node3 {
    public GroupLoader callback;
    public byte[] data;
    public CacheIndex source;
    int requestType;
    static final int typeFlag = 46;
    
    LoadRequest() {
    }
    
    public static void forward(final EntityWorld world, final ArgList list) {
        world.stagedEntities.add(list);
    }
}
