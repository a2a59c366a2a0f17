package unnamed;

import java.util.concurrent.Callable;

/**
 * Prepares one curve, then places it in the owning animation's table. The table is primaryKeys for
 * Category.FIRST and auxTracks for any other kind. The row comes from index and the column from
 * LayoutMode.slotOf(owner).
 */
public class ArrayStoreTask implements Callable {

    public static final int FLAG_ONE = 1;
    static final int SEED = 13;
    public static final int MAX_BUFFER = 16384;
    final LayoutMode owner;
    final Category kind;
    final FloatCurve entry;

    final MayaAnim outer;

    final int index;

    ArrayStoreTask(MayaAnim var1, FloatCurve var2, Category var3, LayoutMode var4, int var5) {
        this.outer = var1;
        this.entry = var2;
        this.kind = var3;
        this.owner = var4;

        this.index = -756973043 * var5;

    }

    @Override
    public Object call() {
        try {
            // Samples are built first, so the curve enters the table only after buildSamplesOf
            // returns.
            FloatCurve.buildSamplesOf(this.entry, (byte) 1);
            FloatCurve[][] var1;
            if (this.kind == Category.FIRST) {
                var1 = this.outer.primaryKeys;
            } else {
                var1 = this.outer.auxTracks;
            }
            // Overwrites whatever curve the slot held. Null is returned since only the store
            // matters.
            var1[this.index * -279733051][LayoutMode.slotOf(this.owner, (short) 22317)] = this.entry;
            return null;
        } catch (RuntimeException var2) {
            throw FriendsManager.wrapException(var2, "se.call(" + ')');
        }
    }

    /**
     * Same work as call, without the exception wrapping.
     */
    public static Object runStore(ArrayStoreTask var0) {
        FloatCurve.buildSamplesOf(var0.entry, (byte) 1);
        final FloatCurve[][] var1;
        if (var0.kind == Category.FIRST) {
            var1 = var0.outer.primaryKeys;
        } else {
            var1 = var0.outer.auxTracks;
        }

        var1[var0.index * -279733051][LayoutMode.slotOf(var0.owner, (short) 12547)] = var0.entry;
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
