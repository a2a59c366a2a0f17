/*
 * Holds an entry list, an owner table and an optional non-empty tag, next to static helpers: a
 * hash of coordinates into 0..255, a bit-packed long key, removal of a cache node found by key,
 * and turning local x, y into a point, through a world entity when the entry is not the current
 * one.
 */
package unnamed;

import java.util.List;

public class ElementGroup {

     List entries;
     OpTable owner;
     String tag = null;

    /**
     * For x=0, y=0 the sum 1376312589 keeps its value after the sign bit is cleared, shifts right
     * 19 to 2625 and masks to 65; every result lies in 0..255.
     */
    static final int hash(int x, int y, int z) {
        try {
            int seed = x + y * 57;
            int mixed = seed << 13 ^ seed;
            return ((mixed * mixed * 15731 + 789221) * mixed + 1376312589 & 2147483647) >> 19 & 255;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "oe.ad(" + ')');
        }
    }

    ElementGroup(String tag) {
        if (tag != null && !tag.isEmpty()) {
            this.tag = tag;
        }

    }

    /**
     * A null or current entry gives a plain point at (x, 0, y); any other entry is looked up in
     * the current entry's entity table and that entity transforms the point, with a plain point
     * again when no entity matches.
     */
    public static Vector3 createFor(WorldView2 entry, int x, int y, int flags) {
        try {
            if (entry != null) {
                if (entry != DayTime.currentEntry) {
                    WorldEntity entity = (WorldEntity)NodeHashTable2.findNode(DayTime.currentEntry.worldEntities, 1185998487 * entry.id);
                    if (entity == null) {
                        if (flags <= 1479603686) {
                            throw new IllegalStateException();
                        }

                        return GeometryUtil.obtainPoint(x, 0.0F, y, -1488201246);
                    }

                    return WorldEntity.transformPoint(entity, x, y, (short)-11954);
                }

                if (flags <= 1479603686) {
                    throw new IllegalStateException();
                }
            }

            return GeometryUtil.obtainPoint(x, 0.0F, y, -562310519);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "oe.bj(" + ')');
        }
    }

    public static void unlinkKey(LruCache cache, long key) {
        cache.unlinkNode((CacheNode) NodeHashTable2.findNode(cache.index, key));
    }

    /**
     * y fills bits 0-7, x starts at bit 8 and z at bit 16, with the shifts done in int; x=1, y=2,
     * z=3 packs to 256 | 2 | 196608 = 196866, and the fields stay apart only while x and y are
     * below 256.
     */
    static long packKey(int x, int y, int z, byte salt) {
        try {
            long packed = (long)(x << 8);
            packed |= (long)y;
            packed |= (long)(z << 16);
            return packed;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "oe.ag(" + ')');
        }
    }



}
