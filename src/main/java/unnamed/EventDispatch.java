package unnamed;

public interface EventDispatch
{

    public static void dispatchEvent(LruCache cache, long key) {
        // Looks up the node stored under key in the cache index, then unlinks it.
        CacheNode node = (CacheNode) NodeList.getNode(cache.index, key);
        cache.unlinkNode(node);
    }

}
