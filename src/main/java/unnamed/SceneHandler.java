/*
 * Declares drawing callbacks for clipping, viewport drawing, alpha-blended rectangle fills, widget
 * drawing and pending-option handling, several of them in numbered variants. The two static
 * helpers work without any implementation: testFlags passes the key's phase mask, multiplied by a
 * constant, to LoadMode.testFlags, and removeEntry unlinks the node found by token in a cache's
 * index.
 */
package unnamed;

public interface SceneHandler {
    void setClipRect(int x, int y, int w, int h, byte unused);

    static boolean testFlags(LoadMode key, boolean ss1, boolean ss2, boolean ss3) {
        return LoadMode.testFlags(key, -1167828215 * key.phaseMask, ss1, ss2, ss3, -1267753059);
    }

    void setClipRect2(int x, int y, int w, int h);

    void runAndClearPendingOption2(int x, int y);

    void setClipRect3(int x, int y, int w, int h);

    static void removeEntry(LruCache cache, long token) {
        // The found node is cast to CacheNode, so a node of another type makes this throw
        // ClassCastException.
        cache.unlinkNode((CacheNode) NodeHashTable2.findNode(cache.index, token));
    }

    void drawViewport2(int x, int y, int w, int h);

    void fillRectAlpha(int x, int y, int w, int h, int color, double alpha);

    void fillRectAlpha2(int x, int y, int w, int h, int color, double alpha);

    void fillRectAlpha3(int x, int y, int w, int h, int color, double alpha);

    void drawWidgetAt(Widget2 widget, int x, int y);

    void drawWidgetAt2(Widget2 widget, int x, int y);

    void runAndClearPendingOption(int x, int y, int len);

    void fillRectAlpha4(int x, int y, int w, int h, int color, double alpha);

    void drawWidgetAt4(Widget2 widget, int x, int y, int z);

    void drawViewport3(int x, int y, int w, int h);

    void drawViewport4(int x, int y, int w, int h, short guard);

    void drawViewport(int x, int y, int w, int h);

    void drawWidgetAt3(Widget2 widget, int x, int y);

}
