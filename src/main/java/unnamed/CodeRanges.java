/*
 * Static predicates that classify int codes, plus a helper that queues a runnable on a
 * RequestQueue. The three kind checks accept 10 through 17, the marker and break checks accept
 * just 18, and the end and terminal checks just 85.
 */
package unnamed;

public class CodeRanges {

    public static final int LEVEL_TOP = 17;
    public static final int LEVEL_HIGH = 12;
    public static final int LEVEL_MID = 11;
    public static final int LEVEL_LOW = 13;
    public static final int LEVEL_BASE = 10;

    /**
     * True for each value from 10 to 17 inclusive, so 9 and 18 give false; isCellKind and
     * isRowKind accept the same set.
     */
    public static boolean isBlockKind(int i) {
        return i == 10 || 11 == i || (i == 12 || i == 13 || i == 14 || 15 == i)
                || (i == 16 || i == 17);
    }

    public static boolean isCellKind(int i) {
        return i == 10 || 11 == i || i == 12 || (i == 13 || (i == 14 || 15 == i) || i == 16)
                || i == 17;
    }

    /**
     * Construction always throws an Error, and every member of the class is static.
     */
    CodeRanges() throws Throwable {
        throw new Error();
    }

    public static boolean isRowKind(int i) {
        return i == 10 || 11 == i || (i == 12 || (i == 13 || i == 14) || 15 == i)
                || (i == 16 || i == 17);
    }

    public static boolean isMarker(int i) {
        return i == 18;
    }

    /**
     * Passes enqueueTask the fixed values 2 and 0, the caller's level and the byte 15 along with
     * the runnable, and returns its SyncCell.
     */
    public static SyncCell scheduleTask(RequestQueue queue, Runnable runnable, int level) {
        if (queue == null) {
            queue.run();
        }
        return queue.enqueueTask(2, level, 0, runnable, (byte) 15);
    }

    public static boolean isBreak(int i) {
        return i == 18;
    }

    public static boolean isEnd(int i) {
        return i == 85;
    }

    public static boolean isTerminal(int i) {
        return i == 85;
    }
}
