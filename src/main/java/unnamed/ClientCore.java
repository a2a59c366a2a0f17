/*
 * Gathers static handles shared by several loaders, read from anywhere once assigned; each field
 * is null or zero until its owner sets it.
 */
package unnamed;

/**
 * The engine's shared handles: the cache files that CacheStore opens at start, the disk worker that
 * serves them to the archive loaders, and the panel that is hidden while the title screen shows.
 */
public final class ClientCore {
    /** random.dat: the 24 key bytes that identify this machine to the server. */
    public static BufferedFileAccess randomDat;
    /** main_file_cache.dat2: the data of every cache archive. */
    public static BufferedFileAccess cacheDataFile;
    /** main_file_cache.idx255: where each archive's index lies in the data file. */
    public static BufferedFileAccess masterIndexFile;
    /** The disk worker that reads and writes the cache files for the archive loaders. */
    public static Scene2 requester;
    /** The ground height under the point that the camera follows (client.followLocalPlayer), kept encoded. */
    public static int focusHeight;
    /** Shown while the player is in the game; hidden once the title screen has loaded. */
    public static Viewport panel;

    /**
     * Every member is static, so an instance would carry no state.
     */
    ClientCore() {
    }
}
