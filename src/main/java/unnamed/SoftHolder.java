/*
 * Wraps a cached value in a SoftReference so the garbage collector may reclaim it when memory runs
 * low. getValue, getRaw and getData all return ref.get(), which is null once the value has been
 * cleared, so callers must handle null. isLinked and isDirect always report true. Static helpers
 * clear MapRegionView.spriteCache and read a scaled count from a ConfigState.
 */
package unnamed;

import java.lang.ref.SoftReference;

public class SoftHolder extends CacheNode {

    SoftReference ref;

    @Override
    boolean isLinked() {
        return true;
    }

    /**
     * Flushes the {@code spriteCache}. The flush call is only
     * reached for a {@code null} item.
     *
     * @param item the stream to check.
     */
    public static void clearSpriteCache(CacheMaintenance item) {
        if (item == null) item.flush(0);
        MapRegionView.spriteCache.clear();
    }

    SoftHolder(Object value, int size) {
        super(size);
        // The holder keeps only the soft reference, so once the value is reclaimed it cannot be
        // recovered from here.
        this.ref = new SoftReference<Object>(value);
    }

    public static int readSize(ConfigState state) {
        return 1523990347 * state.count;
    }

    @Override
    boolean isDirect() {
        return true;
    }

    @Override
    Object getValue() {
        return ref.get();
    }

    @Override
    Object getRaw() {
        return ref.get();
    }

    @Override
    Object getData() {
        return ref.get();
    }
}
