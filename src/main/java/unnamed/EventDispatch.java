/*
 * Removes the LruCache entry for a key by finding its CacheNode in the cache's index table and
 * unlinking that node.
 */
package unnamed;

public interface EventDispatch
{

    public static void unlinkKey(LruCache cache, long key) {
        CacheNode node = (CacheNode) NodeHashTable2.findNode(cache.index, key);
        cache.unlinkNode(node);
    }

}
