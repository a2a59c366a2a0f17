/*
 * Represents one pending login as a list node, holding a SafeName, a world number narrowed to a
 * short, and a scaled timestamp, and exposes them through RuneLite's PendingLogin. It also holds
 * three static helpers that only use their arguments: one restarts iteration over a
 * NodeHashTable2, one sets a FriendsManager's state, and one finds an ActorState by id across
 * world views.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.PendingLogin;

public class PendingLoginEntry extends ListNode implements PendingLogin {
    public static final int FLAG = 9;

    public SafeName name;
    public short world;
    /**
     * The current time in whole seconds, stored multiplied by 827655867.
     */
    public int timestamp = 827655867 * ((int) (VarStore.currentTimeStamp(2061004746) / 1000L));
    static final int LIFETIME = 58;
    static final int MAX_RETRIES = 89;

    @Override
    public short getWorld() {
        return this.world;
    }

    PendingLoginEntry(SafeName name, int world) {
        this.name = name;
        // The cast keeps only the low 16 bits, so a world number above 32767 comes back from
        // getWorld as negative.
        this.world = (short) world;
        this.touch(name, world);
    }

    /**
     * Multiplies the stored value by 246632051, adds 5 and multiplies again by 827655867; its
     * arguments are not read. The constructor calls it once, after the field initialiser has set
     * the time.
     */
    public void touch(SafeName name, int world) {
        this.timestamp = 827655867 * (this.timestamp * 246632051 + 5);
    }

    public SafeName getKey() {
        return this.name;
    }

    public static Node3 firstNodeOf(NodeHashTable2 table) {
        if(null == table) {
            table.countEntries();
        }

        // Resetting bucketCursor to 0 makes nextNode scan from the first bucket, so any walk
        // already in progress on this table starts over.
        table.bucketCursor = 0;
        return NodeHashTable2.nextNode(table);
    }

    @Override
    public String getName() {
        return this.getKey().getRawName();
    }

    public static void setErrorFlag(FriendsManager manager) {
        if(null == manager) {
            manager.isActive();
        }

        // Stores one fixed state value and changes nothing else on the manager.
        manager.state = 1291001053;
    }

    /**
     * Returns the first ActorState mapped to id, in the order the world views iterate, or
     * null if none has it. flags at or below -2045247198 throws as soon as there is a view to
     * check.
     */
    public static ActorState findInRegistry(int id, WorldViewManager worldViews, int flags) {
        try {
            Iterator iterator = worldViews.iterator();

            ActorState animator;
            do {
                if(!iterator.hasNext()) {
                    return null;
                }

                if(flags <= -2045247198) {
                    throw new IllegalStateException();
                }

                WorldView2 entry = (WorldView2)iterator.next();
                // The lookup uses each view's npcs map, and the loop stops at the first non-null
                // result.
                animator = (ActorState)entry.npcs.get(id);
            } while(null == animator);

            return animator;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "rz.ag(" + ')');
        }
    }
}
