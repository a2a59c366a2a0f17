/*
 * Turns each lifecycle callback of one Widget2 into a script event: ConfigReader.eventFor builds
 * it, it is tagged with the widget session's targetId and added to client.scriptEventQueues. All
 * five callbacks skip the work when the session has no targetId. Two static helpers sit alongside:
 * one checks whether an animation frame has a positive count, and one stores archives, a flag and
 * a font canvas into shared static fields.
 */
package unnamed;

/**
 * For any item with an associated target, that acts as an event handler.
 *
 * Every event from the item is sent as a packet for that target.
 */
final class ItemActionHandler2 implements Handler {
    public static final int NO_VALUE = -1;
    static final int ICON_SIZE = 56;
    public static final int TYPE_PRIMARY = 4;
    public static final int TYPE_SECONDARY = 6;
    static final int WIDGET_SLOT = 32;
    static short[][][] tiles;
    /**
     * The widget whose session target is read on every callback and passed to eventFor.
     */
    final Widget2 item;

    ItemActionHandler2(Widget2 item) {
        this.item = item;
    }

    @Override
    public void onOpen() {
        // getSession is called again inside the build to read targetId, so it must still be set
        // between this check and the packet build.
        if (item.getSession(566698001).targetId != null) {
            final ArgList packet = ConfigReader.eventFor(item, 821291848).withTarget(
                item.getSession(566698001).targetId, (byte) -82
            ).build((byte) 35);
            client.scriptEventQueues.addEntity(packet, 816813072);
        }
    }

    @Override
    public void onUpdate() {
        if (item.getSession(566698001).targetId != null) {
            final ArgList packet = ConfigReader.eventFor(item, -1781452349).withTarget(
                item.getSession(566698001).targetId, (byte) -104
            ).build((byte) 39);
            client.scriptEventQueues.addEntity(packet, 1251932537);
        }
    }

    @Override
    public void onEvent(int value) {
        try {
            if (item.getSession(566698001).targetId != null) {
                // A value at or below 2063145193 is rejected with IllegalStateException, which the
                // catch wraps; the value is not put into the packet.
                if (value <= 2063145193) {
                    throw new IllegalStateException();
                }
                final ArgList packet = ConfigReader.eventFor(item, 653742396).withTarget(
                    item.getSession(566698001).targetId, (byte) -88
                ).build((byte) 107);
                client.scriptEventQueues.addEntity(packet, 1156543811);
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "dd.ag(" + ')');
        }
    }

    @Override
    public void onReset() {
        if (item.getSession(566698001).targetId != null) {
            final ArgList packet = ConfigReader.eventFor(item, -1799266580).withTarget(
                item.getSession(566698001).targetId, (byte) -124
            ).build((byte) 110);
            client.scriptEventQueues.addEntity(packet, 1855126741);
        }
    }

    @Override
    public void onClose() {
        if (item.getSession(566698001).targetId != null) {
            final ArgList packet = ConfigReader.eventFor(item, 676470771).withTarget(
                item.getSession(566698001).targetId, (byte) -93
            ).build((byte) 98);
            client.scriptEventQueues.addEntity(packet, 1736481656);
        }
    }

    public static boolean hasItems(AnimationFrame2 frame) {
        // True only for a positive count; zero and negative counts give false.
        return frame.count > 0;
    }

    public static void setupContext(Archive root, Archive tiles, boolean cache, FontCanvas client, int ignored) {
        try {
            // configArchive must be assigned before the lookup below, which reads through it.
            ValueSource.configArchive = root;
            ArrayUtil.tileCache = tiles;
            ArrayOps.flagSet = cache;
            // itemCount is derived from the file count of group 10 in the config archive, so it
            // reflects the archive passed in this call.
            CacheWriter.itemCount = ValueSource.configArchive.getFileCount(10, 1237149342) * -28905493;
            BlendMode.amountFont = client;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "dd.ag(" + ')');
        }
    }
}
