/*
 * Holds shared static state for this area (frame indices, a three-level byte height table, a
 * request loader, ready and quick-start flags) and three sentinel instances, plus small status
 * checks. getFrameValue reads one quantity from a container found by key in a shared registry,
 * giving 0 when there is nothing to read.
 */
package unnamed;

public class AnimationFrames {
    static int[] frameIndices;
    public static final AnimationFrames STATE_NONE;
    public static final AnimationFrames STATE_ACTIVE;
    static byte[][][] heightTable;
    public static final int MAX_SIZE = 8;
    protected static RequestQueue loader;
    static boolean ready;
    /**
     * When set, loading skips the game archives and the later stages.
     */
    static boolean quickStart;
    public static final AnimationFrames DEFAULT = new AnimationFrames();

    static {
        STATE_NONE = new AnimationFrames();
        STATE_ACTIVE = new AnimationFrames();
    }

    public static boolean isIdle(Actor4 actor) {
        // True only when the actor's animation has a sequence and its stored sequence delay, once
        // multiplied, comes to zero.
        return SequenceState.hasSequence(actor.animation, -1399942413) && 0 == 1587316124 * actor.sequenceDelay;
    }

    public static boolean isFinished(ChatMessage2 message) {
        // A message still in the default status is refreshed first, so the comparison below sees
        // its updated status rather than the default one.
        if (NodeFactory.defaultInstance == message.status) {
            message.updateStatus(-742155532);
        }
        return NodeFactory.first == message.status;
    }

    AnimationFrames() {}

    /**
     * Finds the container registered under key and returns its quantity at index; a missing
     * container, a negative index or an index past the end all give 0, e.g. with three quantities
     * index 5 returns 0.
     */
    static int getFrameValue(int key, int index, byte flag) {
        try {
            ItemContainerStore container = (ItemContainerStore) NodeHashTable2.findNode(ItemContainerStore.registry, key);
            if (null == container) {
                if (flag == 2) {
                    throw new IllegalStateException();
                }
                return 0;
            }
            if (index >= 0) {
                if (flag == 2) {
                    throw new IllegalStateException();
                }
                if (index < container.quantities.length) {
                    return container.quantities[index];
                }
                if (flag == 2) {
                    throw new IllegalStateException();
                }
            }
            return 0;
        } catch (RuntimeException e) {
            // Any runtime failure in the lookup is rethrown wrapped together with a short location
            // tag.
            throw FriendsManager.wrapException(e, new StringBuilder().append("ol.af(").append(')').toString());
        }
    }
}
