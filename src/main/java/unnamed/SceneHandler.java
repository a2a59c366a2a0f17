package unnamed;

/**
 * Drawing callbacks, plus two static helpers for a flag test and for removing a cache entry.
 */
public interface SceneHandler {
    void drawTextStyled(int width, int xPos, int yPos, int row, byte shape);

    static boolean hitTest(LoadMode key, boolean ss1, boolean ss2, boolean ss3) {
        // key.flags is passed after multiplying by its paired constant, as every reader of that
        // field must do.
        return LoadMode.testFlags(key, -1167828215 * key.phaseMask, ss1, ss2, ss3, -1267753059);
    }

    void drawRect(int r, int height, int x, int maxX);

    void moveCursor(int channelIndex, int port);

    void drawText(int panelIndex, int unused, int x, int y);

    static void bindInput(LruCache cache, long token) {
        // The node found for token is cast to CacheNode, so any other node type in the index
        // throws ClassCastException.
        cache.unlinkNode((CacheNode) NodeHashTable2.findNode(cache.index, token));
    }

    void drawFrame(int x, int y, int unused, int bgColor);

    void drawFaded(int row, int startColor, int endColor, int width, int height, double alpha);

    void drawTinted(int row, int startTint, int endTint, int width, int height, double alpha);

    void drawScaled(int color, int startX, int startY, int width, int height, double alpha);

    void drawActor(Widget2 widget, int x, int y);

    void drawActorMarker(Widget2 widget, int x, int y);

    void drawLine(int row, int width, int color);

    void drawBlended(int offset, int startColor, int endColor, int width, int height, double alpha);

    void drawActorBadge(Widget2 widget, int trapType, int x, int y);

    void drawSprite(int limit, int depth, int row, int framePtr);

    void drawShort(int width, int length, int offset, int unused3, short mask);

    void drawOutline(int c, int color, int length, int width);

    void drawActorAt(Widget2 widget, int actorId, int face);

}
