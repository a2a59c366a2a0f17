/*
 * Keeps one shared 64-entry LruCache2, which three static methods each clear. It also has a
 * decimal integer parser that hands its work to WorldEntry.parseRadix, and a scene reset that
 * blanks the screen and then draws three images along the top. Runtime exceptions from the parser
 * and the reset are rethrown through FriendsManager.wrapException with a short tag string.
 */
package unnamed;

public class ClientUtils2 extends LinkedNode {

    /**
     * The cache.
     */
    static LruCache2 cache = new LruCache2(64);

    static final int NULL_ID = 0;

    public static final int CONST_61 = 61;

    public static final int CONST_10 = 10;

    public static void touch(Archive archive) {}

    /**
     * This constructor always throws, so the class is used only through its static members.
     */
    ClientUtils2() throws Throwable {
        throw new Error();
    }

    public static void notifyListener(GrandExchangeOfferData offer, Integer value) {
        if (offer == null) offer.getFlags();
    }

    public static void clearCache() {
        cache.clear();
    }

    public static void resetCache() {
        cache.clear();
    }

    public static void refreshCache() {
        cache.clear();
    }

    public static int parseInt(CharSequence text, int unused) {
        try {
            return WorldEntry.parseRadix(text, 10, true, (short) 6771);
            }catch(RuntimeException e) {
                throw FriendsManager.wrapException(e,"pa.as("+')');
            }
    }

    static void resetScene(byte value) {
        try {
            // The login state is updated first only when the scaled login index equals 34. On that
            // path, an argument of 84 aborts with IllegalStateException.
            if(ErrorContext.loginIndex * -505223025 == 34) {
                if (value == 84) {
                    throw new IllegalStateException();
                }
                FriendsManager.updateLoginState(false,1598732320);
            }
            ErrorContext.worldSelectOpen = false;
            // Fills the whole raster with colour 0 before drawing, so nothing from the previous
            // frame stays behind the images.
            Rasterizer2.fillRect(0, 0, Rasterizer2.width, Rasterizer2.height, 0);
            NodeFactory.cacheStore.drawAt(1176649901 * ErrorContext.viewportX, 0);
            ArrayUtil.sceneCache.drawAt(382 + 1176649901 * ErrorContext.viewportX, 0);
            // The third image is centred on the second image's x, with its left edge moved back by
            // half its width, and is drawn 18 pixels down. For example, width 100 and a scaled
            // viewport of 0 gives x = -50 + 382 = 332.
            GtComparator.pendingQueue.drawAt((-GtComparator.pendingQueue.width / 2) + 382 + 1176649901 * ErrorContext.viewportX,18);
        }catch(RuntimeException e) {
            throw FriendsManager.wrapException(e,"pa.aj("+')');
        }
    }
}
