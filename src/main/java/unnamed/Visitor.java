/*
 * Declares five single-argument callbacks: accept, visit, handle, process and apply. Static
 * helpers read SoundSettings.muted, compare two ChatPlayerEntry values through a ColourComparator,
 * and set an IntStack2's arTop from its counter.
 */
package unnamed;

public interface Visitor {

    static boolean isFlagged(SoundSettings settings) {
        return settings.muted;
    }

    static int compareEntries(ColourComparator comparator, Object left, Object right) {
        if (comparator == null) {
            comparator.matchesSuper(left);
        }
        // Both objects are cast to ChatPlayerEntry, so any other type throws ClassCastException.
        return comparator.compareBySceneY((ChatPlayerEntry) left, (ChatPlayerEntry) right, (byte) 112);
    }

    void accept(Object value);

    void visit(Object value);

    static ButtonSize createButtonSize(PlayerEntityComposition bitUtil, int index) {
        if (bitUtil == null) {
            bitUtil.validate();
        }
        // Index 300 looks up entry 44.
        return FrameHeightTable.lookup(index - 256, 127275085);
    }

    void handle(Object value);

    void process(Object value);

    static void initOffset(IntStack2 stack) {
        stack.arTop = stack.counter * 1531981279;
    }

    void apply(Object value);
}
