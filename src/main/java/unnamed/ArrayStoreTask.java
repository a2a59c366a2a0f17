/*
 * Samples a FloatCurve and stores it in one cell of a track table owned by a MayaAnim, packaged as
 * a Callable so the work can be run as a task. The table is primaryKeys when kind is
 * Category.FIRST and auxTracks otherwise. The row comes from the stored track index and the column
 * from LayoutMode.slotOf on the layout mode. call, runStore and the four store methods repeat the
 * same steps and differ only in the short passed to slotOf; only call wraps runtime failures
 * through FriendsManager.wrapException. Tasks write into arrays shared through outer, so when two
 * tasks target the same cell, whichever runs last wins.
 */
package unnamed;

import java.util.concurrent.Callable;

public class ArrayStoreTask implements Callable {

    public static final int FLAG_ONE = 1;
    static final int SEED = 13;
    public static final int MAX_BUFFER = 16384;
    final LayoutMode owner;
    final Category kind;
    final FloatCurve entry;

    final MayaAnim outer;

    final int index;

    ArrayStoreTask(MayaAnim animation, FloatCurve curve, Category trackKind, LayoutMode layoutMode, int trackIndex) {
        this.outer = animation;
        this.entry = curve;
        this.kind = trackKind;
        this.owner = layoutMode;

        // Kept multiplied by a constant; every store multiplies it by a second constant to get the
        // row, so any new reader of index must do the same.
        this.index = -756973043 * trackIndex;

    }

    @Override
    public Object call() {
        try {
            // Sampling comes first, so the curve is placed in the table only after buildSamplesOf
            // returns.
            FloatCurve.buildSamplesOf(this.entry, (byte) 1);
            FloatCurve[][] tracks;
            if (this.kind == Category.FIRST) {
                tracks = this.outer.primaryKeys;
            } else {
                tracks = this.outer.auxTracks;
            }
            // Replaces any curve already in the cell; a row or slot outside the arrays throws
            // ArrayIndexOutOfBoundsException, which call rethrows wrapped.
            tracks[this.index * -279733051][LayoutMode.slotOf(this.owner, (short) 22317)] = this.entry;
            return null;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "se.call(" + ')');
        }
    }

    /**
     * Static form of call without the wrapping, so failures propagate unchanged.
     */
    public static Object runStore(ArrayStoreTask task) {
        FloatCurve.buildSamplesOf(task.entry, (byte) 1);
        final FloatCurve[][] tracks;
        if (task.kind == Category.FIRST) {
            tracks = task.outer.primaryKeys;
        } else {
            tracks = task.outer.auxTracks;
        }

        tracks[task.index * -279733051][LayoutMode.slotOf(task.owner, (short) 12547)] = task.entry;
        return null;
    }

    public Object storeFirst() {
        FloatCurve.buildSamplesOf(entry, (byte) 1);
        FloatCurve[][] tracks;
        if (kind == Category.FIRST) {
            tracks = outer.primaryKeys;
        } else {
            tracks = outer.auxTracks;
        }

        tracks[index * -279733051][LayoutMode.slotOf(owner, (short) 30043)] = entry;
        return null;
    }

    public Object storeSecond() {
        FloatCurve.buildSamplesOf(entry, (byte) 1);
        FloatCurve[][] tracks;
        if (kind == Category.FIRST) {
            tracks = outer.primaryKeys;
        } else {
            tracks = outer.auxTracks;
        }

        tracks[index * -279733051][LayoutMode.slotOf(owner, (short) 7878)] = entry;
        return null;
    }

    public Object storeThird() {
        FloatCurve.buildSamplesOf(entry, (byte) 1);
        FloatCurve[][] tracks;
        if (kind == Category.FIRST) {
            tracks = outer.primaryKeys;
        } else {
            tracks = outer.auxTracks;
        }

        tracks[index * -279733051][LayoutMode.slotOf(owner, (short) 9729)] = entry;
        return null;
    }

    public Object storeFourth() {
        FloatCurve.buildSamplesOf(entry, (byte) 1);
        FloatCurve[][] tracks;
        if (kind == Category.FIRST) {
            tracks = outer.primaryKeys;
        } else {
            tracks = outer.auxTracks;
        }

        tracks[index * -279733051][LayoutMode.slotOf(owner, (short) 27133)] = entry;
        return null;
    }

}
