/*
 * Declares abstract operations that an implementer supplies for menu rows, scene and component
 * options, script events, model handling and rectangle drawing. It also has one static helper,
 * findNextLayer, which scans a glyph list for the next rise in offset.
 */
package unnamed;

public interface RenderSink {
    void pollNext();

    void resetMenu(short shortPayload);

    void addSceneOptions(int x, int y, int originX, int originY, int token);

    void copyTopRow(short shortPayload);


    void runAndClearPendingOption(int x,
                                   int y,
                                   int token);

    /**
     * Returns the index just before the glyph where the multiplied offset first climbs above the
     * offset at index, or the list size when none does. With skipFirst set, the first climb only
     * raises the baseline and the search carries on. Multiplied offsets 0, 0, 5, 5, 9 from index 0
     * give 1, or 3 with skipFirst.
     */
    static int findNextLayer(Entity4 layout, int index, boolean skipFirst) {
        // An index at or past the end skips the scan and yields the size.
        if (index < layout.glyphs.size()) {
            int i1 = -2113079047 * ((CharEntry) layout.glyphs.get(index)).offset;
            for (int i2 = index; i2 < layout.glyphs.size() - 1; i2++) {
                if (((CharEntry) layout.glyphs.get(1 + i2)).offset * -2113079047 > i1) {
                    if (!skipFirst) {
                        return i2;
                    }
                    skipFirst = false;
                    i1 = -2113079047 * ((CharEntry) layout.glyphs.get(1 + i2)).offset;
                }
            }
        }

        // Also the result when no climb is found before the last glyph, so callers get one past
        // the last valid index.
        return layout.glyphs.size();
    }

    void selectTarget(int widgetId, int childIndex, int flags, int itemId, String verb, String target, byte token);

    void endSelection(int token);


    void runComponentOption(int option, int widgetId, int childIndex, int itemId, String text, int token);


    void runPendingOption(int x, int y);

    void endFrame();

    void pressComponent(Widget2 widget, byte token);

    void focusTextInput(Widget2 model, int i);

    void drawEntity(ArgList state);

    void selectModel(Widget2 model);


    void resetMenuRows();

    void runScriptEvent(ArgList event, byte token);

    void fillRect(int i, int i1, int i2, int i3);

    void runPendingOrTap(int x, int y, byte token);

    void strokeRect(int i, int i1, int i2, int i3);

    void pushModel(Widget2 model);

    void addComponentOptions(Widget2 widget, int token);

    void queueScriptOption(int option, int widgetId, int childIndex, int itemId, String text);


    void drawHint(int x,
                  int y,
                  int height,
                  int alpha,
                  String text);


    void clipRegion(int i,
                    int i1,
                    int i2,
                    int i3);


    void runScriptEventLimited(ArgList event, byte token);

    void clearScreen();

    void flushBuffer();

    void beginBatch();


    void swapModels(Widget2 model1, Widget2 model2);

    void endBatch();


    void swapModelsAlt(Widget2 model1, Widget2 model0);


    void markDirty(ArgList state);

    void drawShadow(ArgList state);


    void drawOverlay(ArgList state);

    void resetBatch();



    void drawBadge(ArgList state);


    void drawSelection(ArgList state);

    void releaseModel(Widget2 model);


    void sendDragDrop(Widget2 source, Widget2 target, byte token);


    void highlightEntity(Widget2 model);

    void drawDialog(int x, int y, int direction, int nextPage, String maskParam, String earlyPayload);


    void linkModels(Widget2 model, Widget2 paramsBuffer);

    void drawBadgeStub();

    void scrollTo(int i, int i1);
}
