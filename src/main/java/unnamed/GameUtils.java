/*
 * Static helpers over shared client state: one reads the effects volume from Slot2.handler, one
 * refills and returns client.reusableEngine, and one returns an ArgList's component, with runtime
 * errors rethrown through FriendsManager.wrapException under a short tag.
 */
package unnamed;

public class GameUtils {
    public static final int FLAG_A = 8;

    public static final int FLAG_B = 0;

    static final byte FLAG_C = 0;

    static final int LIMIT_A = 10;

    public static final int FLAG_D = 2;

    static final int LIMIT_B = 25;

    static final int LIMIT_C = 77;

    /**
     * The list found by the last param-list lookup (script op 7500), walked by the ops after it.
     */
    static java.util.List cachedList;

    static final int getEffectsVolume(byte b) {
        try {
            return Slot2.handler.getEffectsVolume(538276206);
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "mh.gh(" + ')');
        }
    }

    /**
     * Returns the single shared client.reusableEngine after overwriting it, so a later call
     * changes what earlier callers hold; v0 and v1 are stored multiplied by fixed constants.
     */
    static Engine setPosition(int v0, int v1, byte b) {
        try {
            client.reusableEngine.sampleCount = v0 * 2098393531;
            client.reusableEngine.loopIndex = v1 * -1784378119;
            client.reusableEngine.volume = -134016853;
            client.reusableEngine.position = 181988639;
            return client.reusableEngine;
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "mh.ek(" + ')');
        }
    }

    public static Widget2 getSection(ArgList list) {
        return list.component;
    }

    GameUtils()
            throws Throwable {
        throw new Error();
    }
}
