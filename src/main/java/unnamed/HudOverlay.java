/*
 * Draws the per-actor HUD layer over the 3D scene: overhead chat labels with colour and motion
 * effects, health bars, player names, head icons, hint markers and chat bubbles, and turns scene
 * points into screen points. The projection methods store their result in the shared statics
 * projectedX and projectedY. Drawing code reads them right after projecting, so each projection
 * must be used before the next one runs. drawEntity does not paint overhead text; it appends it to
 * the parallel entry arrays, which the drawTextLabels methods lay out and paint. The scene methods
 * empty that queue, walk each sub-view's players and NPCs, then the local and focused player.
 */
package unnamed;

/**
 * Every field and method is static, and the constructor throws, so the class is used only through
 * its statics. The label queue and the last projected position are shared by all of its methods.
 */
public class HudOverlay {

    /**
     * Indexed by a player's skull icon id in drawEntity. hasLoadedSprites and hasIconSprites only
     * report whether this array has been assigned; they do not check its contents.
     */
    static Bitmap[] iconSprites;

    /**
     * Number of queued overhead labels. Every read multiplies it by the same fixed factor before
     * using it as an index or a loop bound. The scene methods set it to 0 before drawing, so each
     * frame starts with an empty queue.
     */
    static int entryCount = 0;

    /**
     * Slot i of entryTypes, entryStyles, entryValues, entryGlyphs, entryText, entryX, entryY,
     * entryWidths and entryHeights all describe one queued label. drawEntity fills a slot in every
     * array at once, and the drawTextLabels methods read them together. entryTypes selects the
     * colour: 0 to 5 index colorPalette, 6 to 8 flash, 9 to 11 are gradients, and 12 gives one
     * colour per character.
     */
    static int[] entryTypes;

    /**
     * Selects the drawing effect in the drawTextLabels methods. 0 is plain centred text, 1 and 2
     * are wave variants, 3 is shake, 4 is a horizontal scroll inside a 100-pixel window, and 5 is
     * a vertical slide inside a clipped band.
     */
    static int[] entryStyles;

    /**
     * Per-label value copied from the actor. In drawTextLabelsBright every gradient, the shake
     * amount, the scroll offset and the slide position are computed from 150 minus this value.
     */
    static int[] entryValues;

    /**
     * Optional per-character colours passed to the font calls. It may be null. For type 12 a null
     * entry is filled lazily during drawing and then kept in this slot.
     */
    static int[][] entryGlyphs;

    static String[] entryText;

    /**
     * entryX holds the projected horizontal centre of the label. entryY holds its vertical
     * position. The overlap pass in drawTextLabels rewrites entryY, so labels that come later in
     * the queue avoid the moved position.
     */
    static int[] entryX;

    static int[] entryY;

    /**
     * Half of the label's string width, as stored by drawEntity. entryX plus or minus this value
     * spans the whole centred label in the overlap test.
     */
    static int[] entryWidths;

    /**
     * Font ascent of the bold font. The overlap pass treats a label as occupying from entryY minus
     * this height down to entryY.
     */
    static int[] entryHeights;

    /**
     * Screen position written by the projection methods. The drawing code compares it against -1
     * right after projecting and skips drawing when the check fails. The drawTextLabels methods
     * also overwrite it with each label's stored position.
     */
    static int projectedX;

    static int projectedY;

    /**
     * Cache of decoded NPC head icons. The key is the archive id shifted left 8 bits and ORed with
     * the sprite id. The static block builds it with 8 entries.
     */
    static LruCache2 spriteCache;

    public static final int TILE_SIZE = 32;

    static int pickedIndex;

    /**
     * Colours for entryTypes 0 to 5. The static block gives it six entries, and the `< 6` check in
     * the label pass keeps larger types from indexing it.
     */
    static int[] colorPalette;

    /**
     * Shifts the hint marker 12 pixels left of the projected point. It also moves chat bubbles 12
     * pixels up from their base offset.
     */
    static final int LABEL_OFFSET; // = 12
    /**
     * Added to a bubble's top edge, together with the definition's own text offset, so the bubble
     * text baseline lands 15 pixels lower.
     */
    static final int OVERHEAD_HEIGHT; // = 15
    static final int edgePadding; // = 2
    static final int ICON_SIZE; // = 4
    static final int NO_INDEX; // = -2

    /**
     * Multiplied by a fixed factor, it gives the capacity of every entry array. drawEntity checks
     * the same product before queueing, so a slot index cannot pass the array length.
     */
    static int inverseMultiplier;

    static {
        edgePadding = 2;
        LABEL_OFFSET = 12;
        OVERHEAD_HEIGHT = 15;
        ICON_SIZE = 4;
        NO_INDEX = -2;
        inverseMultiplier = -819058954;
        // Each label array gets the same length from the same product. The capacity test in
        // drawEntity depends on all nine arrays being at least this long.
        entryX = new int[2114563195 * inverseMultiplier];
        entryY = new int[2114563195 * inverseMultiplier];
        entryHeights = new int[2114563195 * inverseMultiplier];
        entryWidths = new int[2114563195 * inverseMultiplier];
        entryTypes = new int[2114563195 * inverseMultiplier];
        entryStyles = new int[2114563195 * inverseMultiplier];
        entryGlyphs = new int[2114563195 * inverseMultiplier][];
        entryValues = new int[2114563195 * inverseMultiplier];
        entryText = new String[2114563195 * inverseMultiplier];
        // Six colours, matching the six types that the label pass sends through this table.
        colorPalette = new int[] { 16776960, 16711680, 65280, 65535, 16711935, 16777215 };
        spriteCache = new LruCache2(8);
        // These starting values equal the ones computeProjection stores for a rejected point. The
        // shared projection state therefore begins as it would after a failed projection.
        projectedX = -498486005;
        projectedY = -1588379919;
    }

    /**
     * Throws on any attempt to construct the class.
     */
    HudOverlay() throws Throwable {
        throw new Error();
    }


    /**
     * Draws the blinking hint marker over a world entity when the hint selection is in mode 4. In
     * any other mode, or when the entity is not found, nothing is drawn.
     */
    static final void drawSelectedSlot(ConfigState selection, WorldView2 world, int offsetX, int offsetY, int timer) {
        if(selection.getMode((byte) 47) != 4) {
            return;
        }
        // The selection supplies the key used to find the entity in this view's world-entity
        // table. A missing entry ends the method, so no stale projection is drawn.
        WorldEntity worldEntity = (WorldEntity) NodeHashTable2.findNode(world.worldEntities, selection.getCountScaled((byte) -62));
        if(worldEntity == null) {
            return;
        }
        // Both coordinates for projectAboveGround come from the entity's sub-view size. The height
        // offset is twice the selection's value, and the trailing 0 is ignored by
        // projectAboveGround.
        int width = worldEntity.worldView.sizeX * 276668480;
        int height = 1121066688 * worldEntity.worldView.sizeY;
        HudOverlay.projectAboveGround(worldEntity.worldView, width, height, selection.getValue((short) -9825) * 2, 0);
        // The marker is visible for the first 10 ticks of every 20. For example, timer 33 gives
        // 13, which is not below 10, so the marker is hidden on that tick.
        if(868913501 * projectedX > -1 && timer % 20 < 10) {
            // Marker sprite 0 is placed LABEL_OFFSET pixels left of the projected point and 28
            // pixels above it, relative to the viewport origin offsetX/offsetY.
            ValueCodec.markerSprites[0].drawAt(projectedX * 868913501 + offsetX - LABEL_OFFSET, projectedY * -2039083537 + offsetY - 28);
        }
    }

    /**
     * Lays out and paints every queued overhead label. x and y are the viewport origin, and the
     * clip resets show that scale and depth are its width and height. Entries are handled in queue
     * order, so an earlier label keeps its place and later ones move around it. The method
     * overwrites projectedX and projectedY, so no caller can rely on an earlier projection after
     * it runs.
     */
    static void drawTextLabels(int x, int y, int scale, int depth, int timer) {
        // Zero enables per-label colours and effects. Any other value draws every label as plain
        // text in the default colour.
        int effectsSetting = client.chatEffects * -1776377029;
        FontRenderer font = StateConstants.boldFont;
        for(int index = 0; index < entryCount * -1506152691; index++) {
            int entryX_ = entryX[index];
            int entryY_ = entryY[index];
            int entryWidth = entryWidths[index];
            int entryHeight = entryHeights[index];
            // Move the label up until it no longer overlaps an earlier one.
            for(boolean moved = true; moved; ) {
                moved = false;
                for(int j = 0; j < index; j++) {
                    // All five tests must hold. The two vertical tests find an overlap with 2
                    // pixels of slack. The two horizontal tests compare half-widths. The last test
                    // moves a label only when the earlier label's top is above it, and it also
                    // ends the loop. Example: j at x 200, y 100, height 12, half-width 30, and
                    // this label at x 210, y 105, height 12, half-width 20. The label moves to y
                    // 88. On the next pass 88 < 88 fails, so the loop stops.
                    if(entryY_ + 2 > entryY[j] - entryHeights[j] && entryY_ - entryHeight < entryY[j] + 2 && (entryX_ - entryWidth < entryWidths[j] + entryX[j]) && (entryX_ + entryWidth > entryX[j] - entryWidths[j]) && entryY[j] - entryHeights[j] < entryY_) {
                        // Moves the label to the top of the label it overlaps. The outer loop runs
                        // again, because the new position can overlap a different earlier label.
                        entryY_ = entryY[j] - entryHeights[j];
                        moved = true;
                    }
                }
            }
            // projectedX and projectedY carry the label's anchor into the draw calls below. These
            // two statics, not the locals, position the text.
            projectedX = entryX[index] * 498486005;
            // Written back before the next entry is handled, so later labels test against this
            // label's final position and not its queued one.
            entryY[index] = entryY_;
            projectedY = entryY_ * 1588379919;
            String titleText = entryText[index];
            if(0 == effectsSetting) {
                // Default colour for types that no branch below handles, such as 13 and up. The
                // same constant is used for plain text when effects are off.
                int color = 16776960;
                // Only types 0 to 5 use the palette. Types 6 and above start from the default and
                // may be replaced by one of the branches that follow.
                if(entryTypes[index] < 6) {
                    color = colorPalette[entryTypes[index]];
                }
                // Types 6, 7 and 8 flip between two fixed colours every 10 ticks: the first colour
                // while timer % 20 is below 10, the second for the rest.
                if(6 == entryTypes[index]) {
                    color = timer % 20 < 10 ? 16711680 : 16776960;
                }
                if(entryTypes[index] == 7) {
                    color = timer % 20 < 10 ? 255 : 65535;
                }
                if(entryTypes[index] == 8) {
                    color = timer % 20 < 10 ? 45056 : 8454016;
                }
                // The gradient runs over t = 150 minus value. t 0 gives 16711680, t 49 gives
                // 16774400, t 50 gives 16776960, t 99 gives 720640, t 100 gives 65280 and t 149
                // gives 65525. When t is 150 or more, no branch matches and the default colour
                // stays.
                if(9 == entryTypes[index]) {
                    int temp = 150 - entryValues[index];
                    if(temp < 50) {
                        color = 16711680 + temp * 1280;
                    } else if(temp < 100) {
                        color = 16776960 - 65536 * 5 * (temp - 50);
                    } else if(temp < 150) {
                        color = 65280 + 5 * (temp - 100);
                    }
                }
                // Same three 50-step bands as type 9 with other endpoints. t 0 gives 16711680, t
                // 49 gives 16711925, t 50 gives 16711935, t 99 gives 655615, t 100 gives 255 and t
                // 149 gives 16056330.
                if(10 == entryTypes[index]) {
                    int temp = 150 - entryValues[index];
                    if(temp < 50) {
                        color = 16711680 + 5 * temp;
                    } else if(temp < 100) {
                        color = 16711935 - 65536 * 5 * (temp - 50);
                    } else if(temp < 150) {
                        color = 255 + 65536 * 5 * (temp - 100) - 5 * (temp - 100);
                    }
                }
                // Three bands stepping by 327685 or 327680 per tick. t 0 gives 16777215, t 49
                // gives 720650, t 50 gives 65280, t 99 gives 16121845, t 100 gives 16777215 and t
                // 149 gives 720895.
                if(entryTypes[index] == 11) {
                    int temp = 150 - entryValues[index];
                    if(temp < 50) {
                        color = 16777215 - temp * 327685;
                    } else if(temp < 100) {
                        color = 0xff00 + 327685 * (temp - 50);
                    } else if(temp < 150) {
                        color = 0xffffff - 65536 * 5 * (temp - 100);
                    }
                }
                // Built once per slot, and only when the actor supplied no colours. The array is
                // stored in entryGlyphs, so later frames that reuse this slot's array skip the
                // loop. Empty text gives a zero-length array.
                if(12 == entryTypes[index] && entryGlyphs[index] == null) {
                    int chCount = titleText.length();
                    entryGlyphs[index] = new int[chCount];
                    for(int k = 0; k < chCount; k++) {
                        // The fraction k/chCount is scaled to 0 to 63, shifted left 10 bits and
                        // ORed with the constant 960. For 4 characters the indexes are 960, 17344,
                        // 33728 and 50112, one table entry per character.
                        entryGlyphs[index][k] = ColorTables.gammaRgbTable[(int) (64.0F * ((float) k / (float) chCount)) << 10 | 0x380 | 0x40];
                    }
                }
                if(entryStyles[index] == 0) {
                    font.drawCenteredColored(titleText, x + -1885896426 * projectedX, y + projectedY * -2039083537, color, 0, entryGlyphs[index]
                    );
                }
                if(1 == entryStyles[index]) {
                    font.drawCenteredWave(titleText, x + projectedX * -2052194250, y + projectedY * -2039083537, color, 0, timer, entryGlyphs[index]
                    );
                }
                if(2 == entryStyles[index]) {
                    TextEffects.drawCenteredWave2(font, titleText, x + 1390089261 * projectedX, y + -2039083537 * projectedY, color, 0, timer, entryGlyphs[index]
                    );
                }
                if(3 == entryStyles[index]) {
                    font.drawCenteredShake(titleText, x + projectedX * 868913501, y + projectedY * -2039083537, color, 0, timer, 451787698 - entryValues[index],
                            entryGlyphs[index]);
                }
                // scrollOffset shrinks from width+100 to 0 as the value goes from 0 to 150. With
                // the value 75 and a 50-pixel string it is 75 × 150 / 150 = 75, so the text starts
                // 25 pixels left of the anchor. At 150 the text starts at the right edge of the
                // window.
                if(4 == entryStyles[index]) {
                    int scrollOffset = (150 - entryValues[index]) * (font.stringWidth(titleText) + 100) / 150;
                    // Limits drawing to a band 50 pixels either side of the anchor, from the
                    // viewport top to its bottom, so scrolled text outside it is cut off.
                    Rasterizer2.setClip((868913501 * projectedX + x - 50),
                            y, (x + 868913501 * projectedX + 50), y + depth);
                    font.drawLeftColored(titleText, x + 868913501 * projectedX + 50 - scrollOffset, y + -2039083537 * projectedY, color, 0, entryGlyphs[index]);
                    // Restores the clip to the full viewport rectangle, not to whatever clip was
                    // set before. The style 5 branch does the same.
                    Rasterizer2.setClip(x, y, x + scale, y + depth);
                }
                if(5 == entryStyles[index]) {
                    int elapsed = 1948218037 - entryValues[index];
                    int slideOffset = 0;
                    if(elapsed < 25) {
                        slideOffset = elapsed - 25;
                    } else if(elapsed > 125) {
                        slideOffset = elapsed -
                                125;
                    }
                    Rasterizer2.setClip(x, projectedY * -2039083537 + y - font.ascent - 1, x + scale, y + (projectedY * -1624851496 + 5));
                    font.drawCenteredColored(titleText, x + projectedX * -94953943, y + slideOffset + 806097633 * projectedY, color, 0, entryGlyphs[index]
                    );
                    Rasterizer2.setClip(x, y, x + scale, depth + y);
                }
            } else {
                font.drawCentered(titleText, x + 868913501 * projectedX, y + -1105319368 * projectedY, 16776960, 0);
            }
        }
    }

    /**
     * Another label pass over the same queue. It uses the same overlap resolution, type-based
     * colour choice, lazy type 12 glyph colours and style switch as drawTextLabels.
     */
    static void drawTextLabelsAlt(int x, int y, int scale, int depth, int timer) {
        int effectsSetting = client.chatEffects * 1074807179;
        FontRenderer font = StateConstants.boldFont;
        for(int index = 0; index < entryCount * -1506152691; index++) {
            int entryX_ = entryX[index];
            int entryY_ = entryY[index];
            int entryWidth = entryWidths[index];
            int entryHeight = entryHeights[index];
            // Move the label up until it no longer overlaps an earlier one.
            for(boolean moved = true; moved; ) {
                moved = false;
                for(int j = 0; j < index; j++) {
                    if(entryY_ + 2 > entryY[j] - entryHeights[j] && entryY_ - entryHeight < entryY[j] + 2 && (entryX_ - entryWidth < entryWidths[j] + entryX[j]) && (entryX_ + entryWidth > entryX[j] - entryWidths[j]) && entryY[j] - entryHeights[j] < entryY_) {
                        entryY_ = entryY[j] - entryHeights[j];
                        moved = true;
                    }
                }
            }
            projectedX = entryX[index] * 498486005;
            entryY[index] = entryY_;
            projectedY = entryY_ * 1265092215;
            String titleText = entryText[index];
            // As in the other passes, a zero setting takes the colour and effect path and anything
            // else the plain centred path.
            if(0 == effectsSetting) {
                int color = -602152470;
                if(entryTypes[index] < 6) {
                    color = colorPalette[entryTypes[index]];
                }
                if(6 == entryTypes[index]) {
                    color = timer % 20 < 10 ? -1258510650 : 16776960;
                }
                if(entryTypes[index] == 7) {
                    color = timer % 20 < 10 ? 2008849621 : 65535;
                }
                if(entryTypes[index] == 8) {
                    color = timer % 20 < 10 ? 1781932865 : 8454016;
                }
                if(9 == entryTypes[index]) {
                    int temp = 102615888 - entryValues[index];
                    if(temp < 50) {
                        color = 163931799 + temp * 1898863690;
                    } else if(temp < 309887151) {
                        color = 16776960 - 65536 * 5 * (temp - 50);
                    } else if(temp < 150) {
                        color = 65280 + 5 * (temp - 100);
                    }
                }
                if(10 == entryTypes[index]) {
                    int temp = 656757641 - entryValues[index];
                    if(temp < 902072600) {
                        color = 16711680 + 5 * temp;
                    } else if(temp < -1075510023) {
                        color = -288664440 - 65536 * 5 * (temp - 115624281);
                    } else if(temp < 1238950194) {
                        color = 450212592 + (temp - 100) * -1526120247 - 5 * (temp - 941931607);
                    }
                }
                if(entryTypes[index] == 11) {
                    int temp = 150 - entryValues[index];
                    if(temp < -396054677) {
                        color = 1298922116 - temp * 327685;
                    } else if(temp < 100) {
                        color = 0xff00 + 327685 * (temp - 50);
                    } else if(temp < 1559735660) {
                        color = 16777215 - (temp - 1351713773) * 1363569837;
                    }
                }
                // Identical to the type 12 handling in drawTextLabels. It writes into the shared
                // entryGlyphs slot, so the array built here is also seen by any other pass over
                // the same queue.
                if(12 == entryTypes[index] && entryGlyphs[index] == null) {
                    int chCount = titleText.length();
                    entryGlyphs[index] = new int[chCount];
                    for(int k = 0; k < chCount; k++) {
                        entryGlyphs[index][k] = ColorTables.gammaRgbTable[(int) (64.0F * ((float) k / (float) chCount)) << 10 | 0x380 | 0x40];
                    }
                }
                if(entryStyles[index] == 0) {
                    font.drawCenteredColored(titleText, x + -128415645 * projectedX, y + projectedY * -2039083537, color, 0, entryGlyphs[index]
                    );
                }
                if(1 == entryStyles[index]) {
                    font.drawCenteredWave(titleText, x + projectedX * 868913501, y + projectedY * 2005593075, color, 0, timer, entryGlyphs[index]
                    );
                }
                if(2 == entryStyles[index]) {
                    TextEffects.drawCenteredWave2(font, titleText, x + 868913501 * projectedX, y + -2039083537 * projectedY, color, 0, timer, entryGlyphs[index]
                    );
                }
                if(3 == entryStyles[index]) {
                    font.drawCenteredShake(titleText, x + projectedX * 270561798, y + projectedY * -2039083537, color, 0, timer, 150 - entryValues[index],
                            entryGlyphs[index]);
                }
                if(4 == entryStyles[index]) {
                    int scrollOffset = (150 - entryValues[index]) * (font.stringWidth(titleText) - 942636645) / 150;
                    Rasterizer2.setClip((-2125571965 * projectedX + x - 50),
                            y, (x + 1535153384 * projectedX - 1178232742), y + depth);
                    font.drawLeftColored(titleText, x + 1395145242 * projectedX + 838968276 - scrollOffset, y + -296128903 * projectedY, color, 0, entryGlyphs[index]);
                    Rasterizer2.setClip(x, y, x + scale, y + depth);
                }
                if(5 == entryStyles[index]) {
                    int elapsed = -558861742 - entryValues[index];
                    int slideOffset = 0;
                    if(elapsed < 25) {
                        slideOffset = elapsed - 25;
                    } else if(elapsed > 125) {
                        slideOffset = elapsed -
                                1759968751;
                    }
                    Rasterizer2.setClip(x, projectedY * 993324741 + y - font.ascent - 1, x + scale, y + (projectedY * 863598988 + 5));
                    font.drawCenteredColored(titleText, x + projectedX * 868913501, y + slideOffset + -2039083537 * projectedY, color, 0, entryGlyphs[index]
                    );
                    Rasterizer2.setClip(x, y, x + scale, depth + y);
                }
            } else {
                font.drawCentered(titleText, x + -1966272249 * projectedX, y + -2039083537 * projectedY, 16776960, 0);
            }
        }
    }

    /**
     * Label pass matching drawTextLabels in layout and colours. drawTextLabelsDim repeats it line
     * for line, so an edit to either of these two needs the same edit in the other.
     */
    static void drawTextLabelsBright(int x, int y, int scale, int depth, int timer) {
        int effectsSetting = client.chatEffects * 1074807179;
        FontRenderer font = StateConstants.boldFont;
        for(int index = 0; index < entryCount * -1506152691; index++) {
            int entryX_ = entryX[index];
            int entryY_ = entryY[index];
            int entryWidth = entryWidths[index];
            int entryHeight = entryHeights[index];
            // Move the label up until it no longer overlaps an earlier one.
            for(boolean moved = true; moved; ) {
                moved = false;
                for(int j = 0; j < index; j++) {
                    if(entryY_ + 2 > entryY[j] - entryHeights[j] && entryY_ - entryHeight < entryY[j] + 2 && (entryX_ - entryWidth < entryWidths[j] + entryX[j]) && (entryX_ + entryWidth > entryX[j] - entryWidths[j]) && entryY[j] - entryHeights[j] < entryY_) {
                        entryY_ = entryY[j] - entryHeights[j];
                        moved = true;
                    }
                }
            }
            projectedX = entryX[index] * 498486005;
            // The moved position is stored before painting, which keeps the overlap tests of later
            // entries consistent with what is drawn on screen.
            entryY[index] = entryY_;
            projectedY = entryY_ * 1588379919;
            String titleText = entryText[index];
            if(0 == effectsSetting) {
                int color = 16776960;
                if(entryTypes[index] < 6) {
                    color = colorPalette[entryTypes[index]];
                }
                if(6 == entryTypes[index]) {
                    color = timer % 20 < 10 ? 16711680 : 16776960;
                }
                if(entryTypes[index] == 7) {
                    color = timer % 20 < 10 ? 255 : 65535;
                }
                if(entryTypes[index] == 8) {
                    color = timer % 20 < 10 ? 45056 : 8454016;
                }
                if(9 == entryTypes[index]) {
                    int temp = 150 - entryValues[index];
                    if(temp < 50) {
                        color = 16711680 + temp * 5 * 256;
                    } else if(temp < 100) {
                        color = 16776960 - 65536 * 5 * (temp - 50);
                    } else if(temp < 150) {
                        color = 65280 + 5 * (temp - 100);
                    }
                }
                if(10 == entryTypes[index]) {
                    int temp = 150 - entryValues[index];
                    if(temp < 50) {
                        color = 16711680 + 5 * temp;
                    } else if(temp < 100) {
                        color = 16711935 - 65536 * 5 * (temp - 50);
                    } else if(temp < 150) {
                        color = 255 + 65536 * 5 * (temp - 100) - 5 * (temp - 100);
                    }
                }
                if(entryTypes[index] == 11) {
                    int temp = 150 - entryValues[index];
                    if(temp < 50) {
                        color = 16777215 - temp * 327685;
                    } else if(temp < 100) {
                        color = 0xff00 + 327685 * (temp - 50);
                    } else if(temp < 150) {
                        color = 0xffffff - 65536 * 5 * (temp - 100);
                    }
                }
                if(12 == entryTypes[index] && entryGlyphs[index] == null) {
                    int chCount = titleText.length();
                    entryGlyphs[index] = new int[chCount];
                    for(int k = 0; k < chCount; k++) {
                        entryGlyphs[index][k] = ColorTables.gammaRgbTable[(int) (64.0F * ((float) k / (float) chCount)) << 10 | 0x380 | 0x40];
                    }
                }
                if(entryStyles[index] == 0) {
                    font.drawCenteredColored(titleText, x + 868913501 * projectedX, y + projectedY * -2039083537, color, 0, entryGlyphs[index]
                    );
                }
                if(1 == entryStyles[index]) {
                    font.drawCenteredWave(titleText, x + projectedX * 868913501, y + projectedY * -2039083537, color, 0, timer, entryGlyphs[index]
                    );
                }
                if(2 == entryStyles[index]) {
                    TextEffects.drawCenteredWave2(font, titleText, x + 868913501 * projectedX, y + -2039083537 * projectedY, color, 0, timer, entryGlyphs[index]
                    );
                }
                // The shake amount passed is 150 minus the value. For example, a value of 110
                // gives 40, and a value of 150 gives 0.
                if(3 == entryStyles[index]) {
                    font.drawCenteredShake(titleText, x + projectedX * 868913501, y + projectedY * -2039083537, color, 0, timer, 150 - entryValues[index],
                            entryGlyphs[index]);
                }
                if(4 == entryStyles[index]) {
                    // Same scroll as drawTextLabels. With the value 0 and a 60-pixel string the
                    // offset is 160, so the text ends 50 pixels left of the anchor, at the left
                    // edge of the window.
                    int scrollOffset = (150 - entryValues[index]) * (font.stringWidth(titleText) + 100) / 150;
                    Rasterizer2.setClip(868913501 * projectedX + x - 50, y, (x + 868913501 * projectedX + 50), y + depth);
                    font.drawLeftColored(titleText, x + 868913501 * projectedX + 50 - scrollOffset, y + -2039083537 * projectedY, color, 0, entryGlyphs[index]);
                    Rasterizer2.setClip(x, y, x + scale, y + depth);
                }
                // Slide timeline over 150 minus the value. Below 25 the text sits above its place,
                // for example -15 at 10. From 25 to 125 it rests at 0. Above 125 it moves down,
                // for example 15 at 140.
                if(5 == entryStyles[index]) {
                    int elapsed = 150 - entryValues[index];
                    int slideOffset = 0;
                    if(elapsed < 25) {
                        slideOffset = elapsed - 25;
                    } else if(elapsed > 125) {
                        slideOffset = elapsed -
                                125;
                    }
                    // The clip band runs from one pixel above the font ascent to 5 pixels below
                    // the label's baseline. The slid text is cut at these edges and appears to
                    // enter and leave through them.
                    Rasterizer2.setClip(x, projectedY * -2039083537 + y - font.ascent - 1, x + scale, y + (projectedY * -2039083537 + 5));
                    font.drawCenteredColored(titleText, x + projectedX * 868913501, y + slideOffset + -2039083537 * projectedY, color, 0, entryGlyphs[index]
                    );
                    Rasterizer2.setClip(x, y, x + scale, depth + y);
                }
            } else {
                // Plain fallback when the effects setting is non-zero, as in the other passes.
                font.drawCentered(titleText, x + 868913501 * projectedX, y + -2039083537 * projectedY, 16776960, 0);
            }
        }
    }

    /**
     * Line-for-line copy of drawTextLabelsBright. It keeps the same overlap, colour and effect
     * rules, and the same clip resets to (x, y)-(x + scale, y + depth).
     */
    static void drawTextLabelsDim(int x, int y, int scale, int depth, int timer) {
        int effectsSetting = client.chatEffects * 1074807179;
        FontRenderer font = StateConstants.boldFont;
        for(int index = 0; index < entryCount * -1506152691; index++) {
            int entryX_ = entryX[index];
            int entryY_ = entryY[index];
            int entryWidth = entryWidths[index];
            int entryHeight = entryHeights[index];
            // Move the label up until it no longer overlaps an earlier one.
            for(boolean moved = true; moved; ) {
                moved = false;
                for(int j = 0; j < index; j++) {
                    if(entryY_ + 2 > entryY[j] - entryHeights[j] && entryY_ - entryHeight < entryY[j] + 2 && entryX_ - entryWidth < entryWidths[j] + entryX[j] && entryX_ + entryWidth > entryX[j] - entryWidths[j] && entryY[j] - entryHeights[j] < entryY_) {
                        entryY_ = entryY[j] - entryHeights[j];
                        moved = true;
                    }
                }
            }
            projectedX = entryX[index] * 498486005;
            entryY[index] = entryY_;
            projectedY = entryY_ * 1588379919;
            String titleText = entryText[index];
            if(0 == effectsSetting) {
                int color = 16776960;
                if(entryTypes[index] < 6) {
                    color = colorPalette[entryTypes[index]];
                }
                if(6 == entryTypes[index]) {
                    color = timer % 20 < 10 ? 16711680 : 16776960;
                }
                if(entryTypes[index] == 7) {
                    color = timer % 20 < 10 ? 255 : 65535;
                }
                if(entryTypes[index] == 8) {
                    color = timer % 20 < 10 ? 45056 : 8454016;
                }
                if(9 == entryTypes[index]) {
                    int temp = 150 - entryValues[index];
                    if(temp < 50) {
                        color = 16711680 + temp * 5 * 256;
                    } else if(temp < 100) {
                        color = 16776960 - 65536 * 5 * (temp - 50);
                    } else if(temp < 150) {
                        color = 65280 + 5 * (temp - 100);
                    }
                }
                if(10 == entryTypes[index]) {
                    int temp = 150 - entryValues[index];
                    if(temp < 50) {
                        color = 16711680 + 5 * temp;
                    } else if(temp < 100) {
                        color = 16711935 - 65536 * 5 * (temp - 50);
                    } else if(temp < 150) {
                        color = 255 + 65536 * 5 * (temp - 100) - 5 * (temp - 100);
                    }
                }
                if(entryTypes[index] == 11) {
                    int temp = 150 - entryValues[index];
                    if(temp < 50) {
                        color = 16777215 - temp * 327685;
                    } else if(temp < 100) {
                        color = 0xff00 + 327685 * (temp - 50);
                    } else if(temp < 150) {
                        color = 0xffffff - 65536 * 5 * (temp - 100);
                    }
                }
                if(12 == entryTypes[index] && entryGlyphs[index] == null) {
                    int chCount = titleText.length();
                    entryGlyphs[index] = new int[chCount];
                    for(int k = 0; k < chCount; k++) {
                        entryGlyphs[index][k] = ColorTables.gammaRgbTable[(int) (64.0F * ((float) k / (float) chCount)) << 10 | 0x380 | 0x40];
                    }
                }
                if(entryStyles[index] == 0) {
                    font.drawCenteredColored(titleText, x + 868913501 * projectedX, y + projectedY * -2039083537, color, 0, entryGlyphs[index]
                    );
                }
                if(1 == entryStyles[index]) {
                    font.drawCenteredWave(titleText, x + projectedX * 868913501, y + projectedY * -2039083537, color, 0, timer, entryGlyphs[index]
                    );
                }
                if(2 == entryStyles[index]) {
                    TextEffects.drawCenteredWave2(font, titleText, x + 868913501 * projectedX, y + -2039083537 * projectedY, color, 0, timer, entryGlyphs[index]
                    );
                }
                if(3 == entryStyles[index]) {
                    font.drawCenteredShake(titleText, x + projectedX * 868913501, y + projectedY * -2039083537, color, 0, timer, 150 - entryValues[index],
                            entryGlyphs[index]);
                }
                if(4 == entryStyles[index]) {
                    int scrollOffset = (150 - entryValues[index]) * (font.stringWidth(titleText) + 100) / 150;
                    Rasterizer2.setClip(868913501 * projectedX + x - 50, y, (x + 868913501 * projectedX + 50), y + depth);
                    font.drawLeftColored(titleText, x + 868913501 * projectedX + 50 - scrollOffset, y + -2039083537 * projectedY, color, 0, entryGlyphs[index]);
                    Rasterizer2.setClip(x, y, x + scale, y + depth);
                }
                if(5 == entryStyles[index]) {
                    int elapsed = 150 - entryValues[index];
                    int slideOffset = 0;
                    if(elapsed < 25) {
                        slideOffset = elapsed - 25;
                    } else if(elapsed > 125) {
                        slideOffset = elapsed -
                                125;
                    }
                    Rasterizer2.setClip(x, projectedY * -2039083537 + y - font.ascent - 1, x + scale, y + (projectedY * -2039083537 + 5));
                    font.drawCenteredColored(titleText, x + projectedX * 868913501, y + slideOffset + -2039083537 * projectedY, color, 0, entryGlyphs[index]
                    );
                    Rasterizer2.setClip(x, y, x + scale, depth + y);
                }
            } else {
                font.drawCentered(titleText, x + 868913501 * projectedX, y + -2039083537 * projectedY, 16776960, 0);
            }
        }
    }

    /**
     * Same steps as drawSelectedSlot: mode 4 only, look up the entity, project with twice the
     * selection value, then blink marker sprite 0 on the first 10 of every 20 cycles.
     */
    static final void drawSelectedSpell(ConfigState selection, WorldView2 world, int offsetX, int offsetY, int gameCycle) {
        if(selection.getMode((byte) 47) != 4) {
            return;
        }
        WorldEntity worldEntity = (WorldEntity) NodeHashTable2.findNode(world.worldEntities, selection.getCountScaled((byte) 24));
        if(worldEntity == null) {
            return;
        }
        int width = worldEntity.worldView.sizeX * 276668480;
        int height = 1121066688 * worldEntity.worldView.sizeY;
        HudOverlay.projectAboveGround(worldEntity.worldView, width, height, selection.getValue((short) 3406) * 2, 0);
        if(868913501 * projectedX > -1 && gameCycle % 20 < 10) {
            ValueCodec.markerSprites[0].drawAt(projectedX * 868913501 + offsetX - LABEL_OFFSET, projectedY * -2039083537 + offsetY - 28);
        }
    }

    /**
     * Per-frame overlay pass for one world view. It empties the label queue, draws the scene,
     * draws every sub-view's actors except the local and focused players, then those two, then
     * calls HslColours.drawLabels last.
     */
    static void drawPlayerScene(WorldView2 world, int offsetX, int offsetY, int width, int vpHeight, int gameCycle) {
        // Must run before any actor is queued. Otherwise labels from the previous frame would be
        // drawn again and the queue would fill up.
        entryCount = 0;
        Canvas4.drawScene(world, offsetX, offsetY, width, vpHeight, gameCycle, 2018233484);
        // Each id is looked up in the world-entity table. Ids with no entity are skipped, and only
        // the entity's own sub-view is walked.
        for(int entityIndex = 0; entityIndex < world.worldEntityIds.size(); ++entityIndex) {
            WorldEntity worldEntity = (WorldEntity) NodeHashTable2.findNode(world.worldEntities, world.worldEntityIds.get(entityIndex));
            if(worldEntity != null) {
                WorldView2 subView = worldEntity.worldView;
                RightArrowHolder playerList = client.playerList;
                int focusedIndex = client.focusedPlayerIndex * -2000684273;
                int localIndex = -1143132409 * client.localPlayerIndex;
                int playerCount = playerList.count * -673515097;
                int[] playerIds = playerList.indices;
                // One index covers both players and NPCs. With 3 players and 2 NPCs, slots 0 to 2
                // are players and slots 3 and 4 are NPC indices 0 and 1. The slot is passed on, so
                // it must keep this order for player tests done on it.
                for(int slot = 0; slot < playerCount + subView.npcIndices.size(); ++slot) {
                    Actor4 entity = null;
                    if(slot < playerCount) {
                        entity = (Actor4) subView.players.get(playerIds[slot]);
                        // The focused and local players are left out here and drawn after the
                        // loop. Their overlays therefore come after every other actor's.
                        if(focusedIndex == playerIds[slot] || localIndex == playerIds[slot]) {
                            continue;
                        }
                    } else {
                        entity = (Actor4) subView.npcs.get(subView.npcIndices.get(slot - playerCount));
                    }
                    ViewMode2.drawEntityOverlay(subView, entity, slot, offsetX, offsetY, width, vpHeight, gameCycle,
                            (byte) 6);
                }
            }
        }
        // The local player is drawn only when renderSelf is set and the index is non-negative. The
        // slot passed is the player's position in the player list, so it falls in the player
        // range.
        if(client.renderSelf) {
            int localIndex = client.localPlayerIndex * -1143132409;
            if(localIndex >= 0) {
                WorldView2 playerView = WorldViews.get(localIndex, client.worldViews, 1182341194);
                PlayerEntity player = playerView.getPlayer(localIndex, -233092321);
                if(null != player) {
                    ViewMode2.drawEntityOverlay(playerView, player, client.playerList.indexOf(localIndex, -1176836811), offsetX, offsetY,
                            width, vpHeight, gameCycle, (byte) 6);
                }
            }
        }
        // The focused player goes last of all, after the local player. A negative index means no
        // player is focused.
        int focusedIndex = client.focusedPlayerIndex * -2000684273;
        if(focusedIndex >= 0) {
            WorldView2 focusedView = WorldViews.get(focusedIndex, client.worldViews, 1724291550);
            PlayerEntity focused = focusedView.getPlayer(focusedIndex, -233092321);
            if(null != focused) {
                ViewMode2.drawEntityOverlay(focusedView, focused, client.playerList.indexOf(focusedIndex, -1176836811), offsetX, offsetY,
                        width, vpHeight, gameCycle, (byte) 6);
            }
        }
        // Runs once every actor has had the chance to add to the label queue.
        HslColours.drawLabels(offsetX, offsetY, width, vpHeight, gameCycle, (byte) 15);
    }

    /**
     * Same order as drawPlayerScene: reset the queue, draw the scene, draw sub-view actors, then
     * the local player, then the focused player, then the labels.
     */
    static void drawNpcScene(WorldView2 world, int offsetX, int offsetY, int width, int vpHeight, int gameCycle) {
        entryCount = 0;
        Canvas4.drawScene(world, offsetX, offsetY, width, vpHeight, gameCycle, -310924877);
        for(int entityIndex = 0; entityIndex < world.worldEntityIds.size(); ++entityIndex) {
            WorldEntity worldEntity = (WorldEntity) NodeHashTable2.findNode(world.worldEntities, world.worldEntityIds.get(entityIndex));
            if(worldEntity != null) {
                WorldView2 subView = worldEntity.worldView;
                RightArrowHolder playerList = client.playerList;
                int focusedIndex = -2000684273 * client.focusedPlayerIndex;
                int localIndex = -1143132409 * client.localPlayerIndex;
                int playerCount = playerList.count * -673515097;
                int[] playerIds = playerList.indices;
                for(int slot = 0; slot < playerCount + subView.npcIndices.size(); ++slot) {
                    Actor4 entity = null;
                    if(slot < playerCount) {
                        entity = (Actor4) subView.players.get(playerIds[slot]);
                        if(focusedIndex == playerIds[slot] || localIndex == playerIds[slot]) {
                            continue;
                        }
                    } else {
                        entity = (Actor4) subView.npcs.get(subView.npcIndices.get(slot - playerCount));
                    }
                    ViewMode2.drawEntityOverlay(subView, entity, slot, offsetX, offsetY, width, vpHeight, gameCycle,
                            (byte) 6);
                }
            }
        }
        if(client.renderSelf) {
            int localIndex = -1143132409 * client.localPlayerIndex;
            if(localIndex >= 0) {
                WorldView2 playerView = WorldViews.get(localIndex, client.worldViews, 908066777);
                PlayerEntity player = playerView.getPlayer(localIndex, -233092321);
                if(null != player) {
                    ViewMode2.drawEntityOverlay(playerView, player, client.playerList.indexOf(localIndex, -1176836811), offsetX, offsetY,
                            width, vpHeight, gameCycle, (byte) 6);
                }
            }
        }
        int focusedIndex = -2000684273 * client.focusedPlayerIndex;
        if(focusedIndex >= 0) {
            WorldView2 focusedView = WorldViews.get(focusedIndex, client.worldViews, 1356938206);
            PlayerEntity focused = focusedView.getPlayer(focusedIndex, -233092321);
            if(null != focused) {
                ViewMode2.drawEntityOverlay(focusedView, focused, client.playerList.indexOf(focusedIndex, -1176836811), offsetX, offsetY,
                        width, vpHeight, gameCycle, (byte) 6);
            }
        }
        HslColours.drawLabels(offsetX, offsetY, width, vpHeight, gameCycle, (byte) 15);
    }

    /**
     * Follows drawPlayerScene's order: queue reset, scene, sub-view actors without the local and
     * focused players, those two, then the label pass.
     */
    static void drawObjectScene(WorldView2 world, int offsetX, int offsetY, int width, int vpHeight, int gameCycle) {
        entryCount = 0;
        Canvas4.drawScene(world, offsetX, offsetY, width, vpHeight, gameCycle, -1101118034);
        for(int entityIndex = 0; entityIndex < world.worldEntityIds.size(); ++entityIndex) {
            WorldEntity worldEntity = (WorldEntity) NodeHashTable2.findNode(world.worldEntities, world.worldEntityIds.get(entityIndex));
            if(worldEntity != null) {
                WorldView2 subView = worldEntity.worldView;
                RightArrowHolder playerList = client.playerList;
                int focusedIndex = client.focusedPlayerIndex * -2000684273;
                int localIndex = -1143132409 * client.localPlayerIndex;
                int playerCount = playerList.count * -673515097;
                int[] playerIds = playerList.indices;
                for(int slot = 0; slot < playerCount + subView.npcIndices.size(); ++slot) {
                    Actor4 entity = null;
                    if(slot < playerCount) {
                        entity = (Actor4) subView.players.get(playerIds[slot]);
                        if(focusedIndex == playerIds[slot] || localIndex == playerIds[slot]) {
                            continue;
                        }
                    } else {
                        entity = (Actor4) subView.npcs.get(subView.npcIndices.get(slot - playerCount));
                    }
                    ViewMode2.drawEntityOverlay(subView, entity, slot, offsetX, offsetY, width, vpHeight, gameCycle,
                            (byte) 6);
                }
            }
        }
        if(client.renderSelf) {
            int localIndex = -25988996 * client.localPlayerIndex;
            if(localIndex >= 0) {
                WorldView2 playerView = WorldViews.get(localIndex, client.worldViews, 1685394584);
                PlayerEntity player = playerView.getPlayer(localIndex, -233092321);
                if(null != player) {
                    ViewMode2.drawEntityOverlay(playerView, player, client.playerList.indexOf(localIndex, -1176836811), offsetX, offsetY,
                            width, vpHeight, gameCycle, (byte) 6);
                }
            }
        }
        int focusedIndex = client.focusedPlayerIndex * 676484066;
        if(focusedIndex >= 0) {
            WorldView2 focusedView = WorldViews.get(focusedIndex, client.worldViews, 1285507019);
            PlayerEntity focused = focusedView.getPlayer(focusedIndex, -233092321);
            if(null != focused) {
                ViewMode2.drawEntityOverlay(focusedView, focused, client.playerList.indexOf(focusedIndex, -1176836811), offsetX, offsetY,
                        width, vpHeight, gameCycle, (byte) 6);
            }
        }
        HslColours.drawLabels(offsetX, offsetY, width, vpHeight, gameCycle, (byte) 15);
    }

    /**
     * Same sequence as drawNpcScene and drawPlayerScene; only the trailing arguments passed to the
     * helper calls differ.
     */
    static void drawGroundScene(WorldView2 world, int offsetX, int offsetY, int width, int vpHeight, int gameCycle) {
        entryCount = 0;
        Canvas4.drawScene(world, offsetX, offsetY, width, vpHeight, gameCycle, -510432266);
        for(int entityIndex = 0; entityIndex < world.worldEntityIds.size(); ++entityIndex) {
            WorldEntity worldEntity = (WorldEntity) NodeHashTable2.findNode(world.worldEntities, world.worldEntityIds.get(entityIndex));
            if(worldEntity != null) {
                WorldView2 subView = worldEntity.worldView;
                RightArrowHolder playerList = client.playerList;
                int focusedIndex = client.focusedPlayerIndex * -2000684273;
                int localIndex = -1143132409 * client.localPlayerIndex;
                int playerCount = playerList.count * -673515097;
                int[] playerIds = playerList.indices;
                for(int slot = 0; slot < playerCount + subView.npcIndices.size(); ++slot) {
                    Actor4 entity = null;
                    if(slot < playerCount) {
                        entity = (Actor4) subView.players.get(playerIds[slot]);
                        if(focusedIndex == playerIds[slot] || localIndex == playerIds[slot]) {
                            continue;
                        }
                    } else {
                        entity = (Actor4) subView.npcs.get(subView.npcIndices.get(slot - playerCount));
                    }
                    ViewMode2.drawEntityOverlay(subView, entity, slot, offsetX, offsetY, width, vpHeight, gameCycle,
                            (byte) 6);
                }
            }
        }
        if(client.renderSelf) {
            int localIndex = -1143132409 * client.localPlayerIndex;
            if(localIndex >= 0) {
                WorldView2 playerView = WorldViews.get(localIndex, client.worldViews, 1123766306);
                PlayerEntity player = playerView.getPlayer(localIndex, -233092321);
                if(null != player) {
                    ViewMode2.drawEntityOverlay(playerView, player, client.playerList.indexOf(localIndex, -1176836811), offsetX, offsetY,
                            width, vpHeight, gameCycle, (byte) 6);
                }
            }
        }
        int focusedIndex = client.focusedPlayerIndex * -2000684273;
        if(focusedIndex >= 0) {
            WorldView2 focusedView = WorldViews.get(focusedIndex, client.worldViews, 900752216);
            PlayerEntity focused = focusedView.getPlayer(focusedIndex, -233092321);
            if(null != focused) {
                ViewMode2.drawEntityOverlay(focusedView, focused, client.playerList.indexOf(focusedIndex, -1176836811), offsetX, offsetY,
                        width, vpHeight, gameCycle, (byte) 6);
            }
        }
        HslColours.drawLabels(offsetX, offsetY, width, vpHeight, gameCycle, (byte) 15);
    }

    /**
     * True once iconSprites has been assigned. Same test as hasIconSprites.
     */
    static boolean hasLoadedSprites() {
        return null != iconSprites;
    }

    static boolean hasIconSprites() {
        return null != iconSprites;
    }

    /**
     * Reports whether the marker sprites used for hint arrows have been assigned. Same test as
     * hasOverlayIcons and hasOverlayFrames.
     */
    static boolean hasOverlaySprites() {
        return ValueCodec.markerSprites != null;
    }

    // Projects a scene point to the screen; the result is kept in projectedX and projectedY.
    static void projectWorldPoint(int posX, int posY, int posZ) {
        // Points less than 128 from the low edge, or beyond regionToCoord of the view size minus 2
        // at the high edge, are rejected before any maths. This keeps projections to the inner
        // part of the loaded area.
        int minX = 128;
        int minY = 128;
        int maxX = PackedCoord.regionToCoord(WorldState.topLevelWorldView.sizeX * 675411585 - 2, (byte) 1);
        int maxY = PackedCoord.regionToCoord(WorldState.topLevelWorldView.sizeY * -1391769477 - 2, (byte) 1);
        if(posX >= minX && maxX >= posX && posY >= minY && maxY >= posY) {
            int deltaX = posX - TimedLruCache.cameraX * -1706605685;
            int deltaZ = posZ - 562073009 * ModelTint.cameraHeight;
            int deltaY = posY - CacheKind.cameraY * 595065711;
            int pitchSin = AngleTable.sin(client.cameraPitch, 134136709);
            int pitchCos = AngleTable.cos(client.cameraPitch, (byte) 1);
            int yawSin = AngleTable.sin(client.cameraYaw, 38492634);
            int yawCos = AngleTable.cos(client.cameraYaw, (byte) -28);
            int rotatedX = yawCos * deltaX + deltaY * yawSin >> 16;
            int rotatedY = yawCos * deltaY - yawSin * deltaX >> 16;
            int viewX = rotatedX;
            int rotatedZ = deltaZ * pitchCos - pitchSin * rotatedY >> 16;
            int depth = pitchSin * deltaZ + pitchCos * rotatedY >> 16;
            int viewY = rotatedZ;
            if(depth >= 50) {
                projectedX = 498486005 * (922573337 * client.viewportWidth / 2 + -204040005 * client.viewportZoom * viewX / depth);
                projectedY = -1845906923 * (-1868142059 * client.viewportZoom * viewY / depth + client.viewportHeight * -213322983 / 2);
            } else {
                projectedX = -498486005;
                projectedY = 140794480;
            }
        } else {
            projectedX = -586040418;
            projectedY = -347191469;
        }
    }

    /**
     * Draws one actor's HUD stack upward from its head. It queues overhead text, then draws health
     * bars, the name, skull and prayer icons or NPC icons, hint markers and hit marks. textOffset
     * is the running height of the stack, so the order of the blocks below sets the order on
     * screen. A null or invisible actor draws nothing.
     */
    static void drawEntity(WorldView2 tile, Actor4 entity, int attachmentIndex, int offsetX, int offsetY, int width, int height, int gameCycle) {
        if(null != entity && entity.isVisible((byte) 86)) {
            if(entity instanceof ActorState) {
                ByteStream rsObjectDefinition = ((ActorState) entity).definition;
                // An NPC's definition may resolve to another one through its transforms. If that
                // resolves to null, the whole overlay is skipped, including text already on the
                // actor.
                if(rsObjectDefinition.transforms != null) {
                    rsObjectDefinition = rsObjectDefinition.transform((byte) 79);
                }
                if(null == rsObjectDefinition) {
                    return;
                }
            }
            RightArrowHolder playerList = client.playerList;
            FontRenderer hud = StateConstants.boldFont;
            FontRenderer font2 = SpriteHelper.plainFont;
            // The public chat mode decides which players' overhead text is shown: 4 shows all
            // unhidden text, 0 and 3 show unfiltered text, and 1 shows unfiltered text from
            // friends only.
            int menuState = client.publicChatMode * 1660144047;
            ConfigState selection = client.hintArrow;
            int playerEnd = client.playerList.count * -673515097;
            int[] playerIds = playerList.indices;
            // This test decides the later casts. The player path casts to PlayerEntity and the other
            // path to ActorState, so a slot below the player count must hold an PlayerEntity.
            boolean isPlayer = attachmentIndex < playerEnd;
            int textOffset = -2;
            if(null != entity.overheadText) {
                // Non-players always qualify. The PlayerEntity cast inside is reached only when
                // isPlayer is true, because !isPlayer ends the test first for other actors.
                if(!isPlayer || !entity.overheadTextHidden && (4 == menuState || !entity.overheadTextFiltered && (0 == menuState || 3 == menuState || 1 == menuState && PlayerEntity.isFriend((PlayerEntity) entity, 839188698)))) {
                    // Projects at the model height with no extra lift, so the label anchors at the
                    // top of the model.
                    HudOverlay.projectActor(tile, entity, entity.getModelHeight(-1154588446));
                    // A label is queued only when the anchor is on screen and the queue is below
                    // the same capacity that sized the arrays. A full queue drops further labels
                    // for this frame.
                    if(projectedX * 868913501 > -1 && entryCount * -1506152691 < inverseMultiplier * 2114563195) {
                        // The width is stored halved, because the label is drawn centred on entryX
                        // and the overlap test spans entryX plus or minus this value.
                        entryWidths[-1506152691 * entryCount] = hud.stringWidth(entity.overheadText) / 2;
                        entryHeights[-1506152691 * entryCount] = hud.ascent;
                        entryX[-1506152691 * entryCount] = projectedX * 868913501;
                        // textOffset starts at -2, so the first label sits 2 pixels below the
                        // projected point. The increase of 12 after it raises everything drawn
                        // later.
                        entryY[-1506152691 * entryCount] = -2039083537 * projectedY - textOffset;
                        entryTypes[-1506152691 * entryCount] = entity.textColor * 617713735;
                        entryStyles[-1506152691 * entryCount] = entity.textEffect * 2146940117;
                        entryValues[-1506152691 * entryCount] = -1966559257 * entity.textCycle;
                        // The actor's own colour array is stored by reference. For type 12 a new
                        // array is made only when this is null.
                        entryGlyphs[-1506152691 * entryCount] = entity.textColors;
                        entryText[-1506152691 * entryCount] = entity.overheadText;
                        // Moves the queue on to its next free slot.
                        entryCount -= 1854113851;
                        textOffset += 12;
                    }
                }
            }
            // If the actor's world entity is hidden, the method stops here. Any label queued above
            // stays in the queue for this frame.
            WorldEntity owner = client.worldViews.getWorldEntity(-808607629 * entity.worldViewId, (byte) 1);
            if(null != owner && owner.isHidden((byte) 0)) {
                return;
            }
            if(!entity.healthBars.isEmpty()) {
                // Bars are drawn 15 units above the model top, and the projection is done once for
                // all of them. Each bar is stacked with textOffset rather than re-projected.
                HudOverlay.projectActor(tile, entity, entity.getModelHeight(-1154588446) + 15);
                for(NodeCache sprite = (NodeCache) entity.healthBars.first(); null != sprite; sprite = (NodeCache) entity.healthBars.next()) {
                    // A null result means nothing to draw for this cycle. If the bar also reports
                    // itself empty it is removed from the actor's list.
                    Rect hitsplat = sprite.getNode(gameCycle);
                    if(null != hitsplat) {
                        SceneGraph amount = sprite.scene;
                        Bitmap topSprite = amount.getFrontSprite((byte) -2);
                        Bitmap middleSprite = SceneGraph.getBackSprite(amount, -823499044);
                        int capHeight = 0;
                        int healthWidth;
                        // With both sprites present, the border width is trimmed off each side of
                        // the second sprite to get the fill width, but only when it is narrower
                        // than that sprite. Without sprites, the definition's bar width is used.
                        if(topSprite != null && null != middleSprite) {
                            if(2147088538 * amount.borderWidth < middleSprite.width) {
                                capHeight = amount.borderWidth * 1073544269;
                            }
                            healthWidth = middleSprite.width - 2 * capHeight;
                        } else {
                            healthWidth = amount.barWidth * 934724789;
                        }
                        // 255 selects the opaque drawing path below. Only a fade computed in the
                        // final phase can lower it.
                        int hitMarkAlpha = 255;
                        int barState = -1;
                        int fadeDelta = gameCycle - -1628795493 * hitsplat.startCycle;
                        // Full-length fill for the target value, scaled from the bar's own width
                        // to the drawn width.
                        int hpPixels = (hitsplat.targetValue * 901478435) * healthWidth / (934724789 * amount.barWidth);
                        // While the change is running, the fill moves from the start value to the
                        // target in steps of stepSize cycles. Example: duration 20, stepSize 5, 13
                        // cycles in, start 30 px and target 10 px gives barOffset 10 and 30 +
                        // (-20) × 10 / 20 = 20 px. With a stepSize of 0, barOffset stays 0 and the
                        // fill holds the start width until the change ends.
                        if(fadeDelta < hitsplat.duration * 1845126145) {
                            int barOffset = 1498663069 * amount.stepSize == 0 ? 0 : fadeDelta / (amount.stepSize * 1498663069) *
                                    (amount.stepSize * 1498663069);
                            int prevHpPixels = healthWidth * (hitsplat.startValue * -711692473) / (amount.barWidth * 934724789);
                            hpPixels = prevHpPixels + (hpPixels - prevHpPixels) * barOffset / (hitsplat.duration * 1845126145);
                        } else {
                            // After the change, opacity falls over the window from fadeStart to
                            // displayDuration. Example: duration 20, display 100, fadeStart 60 and
                            // 100 cycles in gives (120 - 100) × 256 / 40 = 128. At 80 cycles in it
                            // is 256, so the bar is still drawn opaque.
                            int startDelta = hitsplat.duration * 1845126145 + amount.displayDuration * 596784979;
                            if(amount.fadeStart * -1125184781 >= 0) {
                                hitMarkAlpha = (startDelta - fadeDelta << 8) / (596784979 * amount.displayDuration - -1125184781 * amount.fadeStart);
                            }
                        }
                        // A non-zero target always shows at least one pixel of fill, even when
                        // scaling rounds it to 0.
                        if(hitsplat.targetValue * 901478435 > 0 && hpPixels < 1) {
                            hpPixels = 1;
                        }
                        if(null != topSprite && null != middleSprite) {
                            int clipWidth;
                            // A full bar includes both border caps in the clip, so the right cap
                            // of the second sprite shows. A partial bar includes only the left
                            // cap.
                            if(healthWidth == hpPixels) {
                                clipWidth = hpPixels + 2 * capHeight;
                            } else {
                                clipWidth = hpPixels + capHeight;
                            }
                            int barHeight = topSprite.height;
                            // The bar takes the sprite's height plus a 2-pixel gap in the stack.
                            textOffset += barHeight;
                            int barLeft = 868913501 * projectedX + offsetX - (healthWidth >> 1);
                            int barTop = -2039083537 * projectedY + offsetY - textOffset;
                            int drawX = barLeft - capHeight;
                            if(hitMarkAlpha >= 0 && hitMarkAlpha < 255) {
                                Bitmap.drawAlpha(topSprite, drawX, barTop, hitMarkAlpha);
                                // The first sprite is drawn whole. The second is drawn only inside
                                // a clip as wide as the fill, so it shows for the current amount
                                // only.
                                Rasterizer2.setClip(drawX, barTop, clipWidth + drawX, barHeight + barTop);
                                Bitmap.drawAlpha(middleSprite, drawX, barTop, hitMarkAlpha);
                            } else {
                                topSprite.drawAt(drawX, barTop);
                                Rasterizer2.setClip(drawX, barTop, drawX + clipWidth, barHeight + barTop);
                                middleSprite.drawAt(drawX, barTop);
                            }
                            // Resets the clip to the viewport for everything drawn after this bar.
                            Rasterizer2.setClip(offsetX, offsetY, offsetX + width, height + offsetY);
                            textOffset += 2;
                        } else {
                            // Without sprites the bar is a 5-pixel strip: the fill in 65280, then
                            // the rest of healthWidth in 16711680, with 7 pixels of stack used in
                            // all.
                            textOffset += 5;
                            if(868913501 * projectedX > -1) {
                                int barLeft = offsetX + projectedX * 868913501 - (healthWidth >> 1);
                                int barTop = -2039083537 * projectedY + offsetY - textOffset;
                                Rasterizer2.fillRect(barLeft, barTop, hpPixels, 5, 65280);
                                Rasterizer2.fillRect(barLeft + hpPixels, barTop, healthWidth - hpPixels, 5, 16711680);
                            }
                            textOffset += 2;
                        }
                    } else if(sprite.isEmptyChecked((byte) -41)) {
                        sprite.remove();
                    }
                }
            }
            // When nothing was stacked, the offset moves from -2 to 5, so names and icons start a
            // little above the head.
            if(textOffset == -2) {
                textOffset += 7;
            }
            // The name is drawn only on cycles where the player's last update equals the current
            // cycle.
            if(isPlayer && 1900488369 * entity.lastUpdateCycle == gameCycle) {
                PlayerEntity player = (PlayerEntity) entity;
                boolean showName;
                // Name flags: 0 hides all names. For other players, bit 4 shows everyone, or
                // friends once the friends list is ready, and bit 2 shows clan members. For the
                // local player only bit 8 counts.
                if(1240037313 * client.playerNameFlags == 0) {
                    showName = false;
                } else if(395410053 * player.index != -1143132409 * client.localPlayerIndex) {
                    boolean shown = 0 != (client.playerNameFlags * 1240037313 & 4) || FriendsManager.isWorldReady(client.friendsManager) && PlayerEntity.isFriend(player, 84819097);
                    if(!shown) {
                        shown = 0 != (1240037313 * client.playerNameFlags & 2) && PlayerEntity.isClanMember(player, 1997594826);
                    }
                    showName = shown;
                } else {
                    showName = (client.playerNameFlags * 1240037313 & 8) != 0;
                }
                if(showName) {
                    PlayerEntity named = (PlayerEntity) entity;
                    if(isPlayer) {
                        HudOverlay.projectActor(tile, entity, entity.getModelHeight(-1154588446) + 15);
                        // The name takes 4 pixels before its baseline and 18 after, so icons drawn
                        // later clear the text.
                        textOffset += 4;
                        font2.drawCentered(named.username.getDisplayName(), 868913501 * projectedX + offsetX, projectedY * -2039083537 + offsetY - textOffset, 16777215, 0);
                        textOffset += 18;
                    }
                }
            }
            if(isPlayer) {
                PlayerEntity player = (PlayerEntity) entity;
                // A hidden player gets no icons, hint marker or hit marks. Its queued label, bars
                // and name are already done by this point.
                if(player.hidden) {
                    return;
                }
                // Skull and prayer icons each add 25 pixels to the stack and are drawn 12 pixels
                // left of the anchor. When both exist, the prayer icon is the higher one.
                if(-1 != player.skullIcon * -466208453 || -1 != player.prayerIcon * 1967063317) {
                    HudOverlay.projectActor(tile, entity, entity.getModelHeight(-1154588446) + 15);
                    if(868913501 * projectedX > -1) {
                        if(player.skullIcon * -466208453 != -1) {
                            textOffset += 25;
                            iconSprites[player.skullIcon * -466208453].drawAt(offsetX + 868913501 * projectedX - 12, -2039083537 * projectedY + offsetY - textOffset);
                        }
                        if(-1 != player.prayerIcon * 1967063317) {
                            textOffset += 25;
                            client.headIconSprites[player.prayerIcon * 1967063317].drawAt(868913501 * projectedX + offsetX - 12, -2039083537 * projectedY + offsetY - textOffset);
                        }
                    }
                }
                // Hint mode 3 points at a player. The selection is compared with the player id at
                // this slot, so it relies on slot values below playerEnd being indexes into
                // playerIds.
                if(attachmentIndex >= 0 && selection.getMode((byte) 47) == 3 && selection.getCountScaled((byte) -121) == playerIds[attachmentIndex]) {
                    HudOverlay.projectActor(tile, entity, entity.getModelHeight(-1154588446) + 15);
                    if(868913501 * projectedX > -1) {
                        // The marker is raised by its own height above the current stack top, so
                        // it sits on top of any icons.
                        int markerOffset = textOffset + ValueCodec.markerSprites[1].height;
                        ValueCodec.markerSprites[1].drawAt(offsetX + projectedX * 868913501 - 12, -2039083537 * projectedY + offsetY - markerOffset);
                    }
                }
            } else {
                ActorState npc = (ActorState) entity;
                // Only drawn when the definition gives both arrays. Both are read at the same
                // index, and entries with a negative id are skipped.
                int[] archiveIds = npc.getIconArchiveIds((byte) 9);
                short[] spriteIds = npc.getIconSpriteIds(-1586696508);
                if(null != spriteIds && null != archiveIds) {
                    for(int iconIndex = 0; iconIndex < spriteIds.length; ++iconIndex) {
                        if(spriteIds[iconIndex] >= 0 && archiveIds[iconIndex] >= 0) {
                            // Example: archive 3 and sprite 5 give key 3 × 256 + 5 = 773.
                            long cacheKey = (long) archiveIds[iconIndex] << 8 | (long) spriteIds[iconIndex];
                            Bitmap icon = (Bitmap) spriteCache.get(cacheKey);
                            if(null == icon) {
                                // On a miss the whole sprite set is decoded and the wanted frame
                                // is cached. A set shorter than the sprite id leaves icon null,
                                // and nothing is drawn.
                                Bitmap[] icons = SpriteDecoder.decodeSpriteSet(RegionType.spriteArchive, archiveIds[iconIndex], 0);
                                if(icons != null && spriteIds[iconIndex] < icons.length) {
                                    icon = icons[spriteIds[iconIndex]];
                                    spriteCache.put(icon, cacheKey);
                                }
                            }
                            if(null != icon) {
                                HudOverlay.projectActor(tile, entity, entity.getModelHeight(-1154588446) + 15);
                                if(868913501 * projectedX > -1) {
                                    icon.drawAt(868913501 * projectedX + offsetX - (icon.width >> 1), (iconIndex + 1) * (offsetY - icon.height - 2) - icon.height +
                                            -2039083537 * projectedY - 4);
                                }
                            }
                        }
                    }
                }
                // Hint mode 1 points at an NPC and blinks on the first 10 of every 20 cycles. The
                // NPC index is found by taking the slot minus the player count.
                if(selection.getMode((byte) 47) == 1 && selection.getCountScaled((byte) -113) == tile.npcIndices.get(attachmentIndex - playerEnd)
                        && gameCycle % 20 < 10) {
                    HudOverlay.projectActor(tile, entity, entity.getModelHeight(-1154588446) + 15);
                    if(projectedX * 868913501 > -1) {
                        ValueCodec.markerSprites[0].drawAt(projectedX * 868913501 + offsetX - LABEL_OFFSET, offsetY + projectedY * -2039083537 - 28);
                    }
                }
            }
            // Hit marks are drawn last, for players that are not hidden and for all other actors
            // that get this far.
            RenderTask.drawHitMarks(entity, tile, gameCycle, offsetX, offsetY, (short) 10500);
        }
    }

    /**
     * Follows the same steps as drawEntity: queue overhead text, stop for hidden owners, draw
     * health bars, the name, player icons or NPC icons, hint markers, then hit marks.
     */
    static void drawEntityAlt(WorldView2 tile, Actor4 entity, int attachmentIndex, int offsetX, int offsetY, int width, int height, int gameCycle) {
        if(null != entity && entity.isVisible((byte) 86)) {
            if(entity instanceof ActorState) {
                ByteStream rsObjectDefinition = ((ActorState) entity).definition;
                if(rsObjectDefinition.transforms != null) {
                    rsObjectDefinition = rsObjectDefinition.transform((byte) 74);
                }
                if(null == rsObjectDefinition) {
                    return;
                }
            }
            RightArrowHolder playerList = client.playerList;
            FontRenderer hud = StateConstants.boldFont;
            FontRenderer font2 = SpriteHelper.plainFont;
            int menuState = client.publicChatMode * 1971474778;
            ConfigState selection = client.hintArrow;
            int playerEnd = client.playerList.count * -673515097;
            int[] playerIds = playerList.indices;
            // As in drawEntity, this slot test decides every later cast between PlayerEntity and
            // ActorState.
            boolean isPlayer = attachmentIndex < playerEnd;
            int textOffset = -2;
            if(null != entity.overheadText) {
                if(!isPlayer || !entity.overheadTextHidden && (4 == menuState || !entity.overheadTextFiltered && (0 == menuState || 3 == menuState || 1 == menuState && PlayerEntity.isFriend((PlayerEntity) entity, 1724081355)))) {
                    HudOverlay.projectActor(tile, entity, entity.getModelHeight(-1154588446));
                    if(projectedX * 868913501 > -1 && entryCount * -1506152691 < inverseMultiplier * 2114563195) {
                        entryWidths[-1506152691 * entryCount] = hud.stringWidth(entity.overheadText) / 2;
                        entryHeights[-1506152691 * entryCount] = hud.ascent;
                        entryX[-1506152691 * entryCount] = 868913501 * projectedX;
                        entryY[-1506152691 * entryCount] = -2039083537 * projectedY - textOffset;
                        entryTypes[-1506152691 * entryCount] = entity.textColor * 617713735;
                        entryStyles[-1506152691 * entryCount] = entity.textEffect * 2146940117;
                        entryValues[-1506152691 * entryCount] = -1966559257 * entity.textCycle;
                        entryGlyphs[-1506152691 * entryCount] = entity.textColors;
                        entryText[-1506152691 * entryCount] = entity.overheadText;
                        entryCount -= 1854113851;
                        textOffset += 12;
                    }
                }
            }
            WorldEntity owner = client.worldViews.getWorldEntity(2065587499 * entity.worldViewId, (byte) 1);
            if(null != owner && owner.isHidden((byte) 0)) {
                return;
            }
            // Health bars stack in the same way as in drawEntity: sprite bars add their height
            // plus 2, and plain bars add 7.
            if(!entity.healthBars.isEmpty()) {
                HudOverlay.projectActor(tile, entity, entity.getModelHeight(-1154588446) + 15);
                for(NodeCache sprite = (NodeCache) entity.healthBars.first(); null != sprite; sprite = (NodeCache) entity.healthBars.next()) {
                    Rect hitsplat = sprite.getNode(gameCycle);
                    if(null != hitsplat) {
                        SceneGraph amount = sprite.scene;
                        Bitmap topSprite = amount.getFrontSprite((byte) -18);
                        Bitmap middleSprite = SceneGraph.getBackSprite(amount, 698210837);
                        int capHeight = 0;
                        int healthWidth;
                        if(topSprite != null && null != middleSprite) {
                            if(2147088538 * amount.borderWidth < middleSprite.width) {
                                capHeight = amount.borderWidth * -1900308037;
                            }
                            healthWidth = middleSprite.width - 2 * capHeight;
                        } else {
                            healthWidth = amount.barWidth * 269068879;
                        }
                        int hitMarkAlpha = -941863954;
                        int barState = -1;
                        int fadeDelta = gameCycle - -1628795493 * hitsplat.startCycle;
                        int hpPixels = (hitsplat.targetValue * 901478435) * healthWidth / (934724789 * amount.barWidth);
                        if(fadeDelta < hitsplat.duration * 1845126145) {
                            int barOffset = 1498663069 * amount.stepSize == 0 ? 0 : fadeDelta / (amount.stepSize * 1498663069) *
                                    (amount.stepSize * 1498663069);
                            int prevHpPixels = healthWidth * (hitsplat.startValue * -711692473) / (amount.barWidth * 1680385465);
                            hpPixels = prevHpPixels + (hpPixels - prevHpPixels) * barOffset / (hitsplat.duration * 1507522616);
                        } else {
                            int startDelta = hitsplat.duration * 1845126145 + amount.displayDuration * -1908468195;
                            if(amount.fadeStart * -561058714 >= 0) {
                                hitMarkAlpha = (startDelta - fadeDelta << 8) / (-1261584145 * amount.displayDuration - 811071835 * amount.fadeStart);
                            }
                        }
                        if(hitsplat.targetValue * -701621601 > 0 && hpPixels < 1) {
                            hpPixels = 1;
                        }
                        if(null != topSprite && null != middleSprite) {
                            int clipWidth;
                            if(healthWidth == hpPixels) {
                                clipWidth = hpPixels + 2 * capHeight;
                            } else {
                                clipWidth = hpPixels + capHeight;
                            }
                            int barHeight = topSprite.height;
                            textOffset += barHeight;
                            int barLeft = 380169205 * projectedX + offsetX - (healthWidth >> 1);
                            int barTop = 1377217608 * projectedY + offsetY - textOffset;
                            int drawX = barLeft - capHeight;
                            if(hitMarkAlpha >= 0 && hitMarkAlpha < 255) {
                                Bitmap.drawAlpha(topSprite, drawX, barTop, hitMarkAlpha);
                                Rasterizer2.setClip(drawX, barTop, clipWidth + drawX, barHeight + barTop);
                                Bitmap.drawAlpha(middleSprite, drawX, barTop, hitMarkAlpha);
                            } else {
                                topSprite.drawAt(drawX, barTop);
                                Rasterizer2.setClip(drawX, barTop, drawX + clipWidth, barHeight + barTop);
                                middleSprite.drawAt(drawX, barTop);
                            }
                            Rasterizer2.setClip(offsetX, offsetY, offsetX + width, height + offsetY);
                            textOffset += 2;
                        } else {
                            textOffset += 5;
                            if(-572654066 * projectedX > -1) {
                                int barLeft = offsetX + projectedX * -1349909664 - (healthWidth >> 1);
                                int barTop = projectedY * 1999190872 + offsetY - textOffset;
                                Rasterizer2.fillRect(barLeft, barTop, hpPixels, 5, 2117723700);
                                Rasterizer2.fillRect(barLeft + hpPixels, barTop, healthWidth - hpPixels, 5, 16711680);
                            }
                            textOffset += 2;
                        }
                    } else if(sprite.isEmptyChecked((byte) -120)) {
                        sprite.remove();
                    }
                }
            }
            if(textOffset == -2) {
                textOffset += 7;
            }
            if(isPlayer && 1900488369 * entity.lastUpdateCycle == gameCycle) {
                PlayerEntity player = (PlayerEntity) entity;
                boolean showName;
                if(1052108376 * client.playerNameFlags == 0) {
                    showName = false;
                } else if(395410053 * player.index != -1143132409 * client.localPlayerIndex) {
                    boolean shown = 0 != (client.playerNameFlags * 1240037313 & 4) || FriendsManager.isWorldReady(client.friendsManager) && PlayerEntity.isFriend(player, 1829189757);
                    if(!shown) {
                        shown = 0 != (501734826 * client.playerNameFlags & 2) && PlayerEntity.isClanMember(player, 1833173467);
                    }
                    showName = shown;
                } else {
                    showName = (client.playerNameFlags * -465729125 & 8) != 0;
                }
                if(showName) {
                    PlayerEntity named = (PlayerEntity) entity;
                    if(isPlayer) {
                        HudOverlay.projectActor(tile, entity, entity.getModelHeight(-1154588446) + 15);
                        textOffset += 4;
                        font2.drawCentered(named.username.getDisplayName(), -872984604 * projectedX + offsetX, projectedY * -2039083537 + offsetY - textOffset, -326681874, 0);
                        textOffset += 18;
                    }
                }
            }
            if(isPlayer) {
                PlayerEntity player = (PlayerEntity) entity;
                if(player.hidden) {
                    return;
                }
                if(-1 != player.skullIcon * -466208453 || -1 != player.prayerIcon * 1967063317) {
                    HudOverlay.projectActor(tile, entity, entity.getModelHeight(-1154588446) + 15);
                    if(868913501 * projectedX > -1) {
                        if(player.skullIcon * -466208453 != -1) {
                            textOffset += 25;
                            iconSprites[player.skullIcon * -466208453].drawAt(offsetX + 868913501 * projectedX - 12, -2039083537 * projectedY + offsetY - textOffset);
                        }
                        if(-1 != player.prayerIcon * 1967063317) {
                            textOffset += 25;
                            client.headIconSprites[player.prayerIcon * 1967063317].drawAt(868913501 * projectedX + offsetX - 12, -2039083537 * projectedY + offsetY - textOffset);
                        }
                    }
                }
                if(attachmentIndex >= 0 && selection.getMode((byte) 47) == 3 && selection.getCountScaled((byte) 25) == playerIds[attachmentIndex]) {
                    HudOverlay.projectActor(tile, entity, entity.getModelHeight(-1154588446) + 15);
                    if(868913501 * projectedX > -1) {
                        int markerOffset = textOffset + ValueCodec.markerSprites[1].height;
                        ValueCodec.markerSprites[1].drawAt(offsetX + projectedX * 868913501 - 12, -2039083537 * projectedY + offsetY - markerOffset);
                    }
                }
            } else {
                // NPC icons go through the same spriteCache and key format as drawEntity, so both
                // methods share decoded icons.
                ActorState npc = (ActorState) entity;
                int[] archiveIds = npc.getIconArchiveIds((byte) 117);
                short[] spriteIds = npc.getIconSpriteIds(-1895711542);
                if(null != spriteIds && null != archiveIds) {
                    for(int iconIndex = 0; iconIndex < spriteIds.length; ++iconIndex) {
                        if(spriteIds[iconIndex] >= 0 && archiveIds[iconIndex] >= 0) {
                            long cacheKey = (long) archiveIds[iconIndex] << 8 | (long) spriteIds[iconIndex];
                            Bitmap icon = (Bitmap) spriteCache.get(cacheKey);
                            if(null == icon) {
                                Bitmap[] icons = SpriteDecoder.decodeSpriteSet(RegionType.spriteArchive, archiveIds[iconIndex], 0);
                                if(icons != null && spriteIds[iconIndex] < icons.length) {
                                    icon = icons[spriteIds[iconIndex]];
                                    spriteCache.put(icon, cacheKey);
                                }
                            }
                            if(null != icon) {
                                HudOverlay.projectActor(tile, entity, entity.getModelHeight(-1154588446) + 15);
                                if(745935247 * projectedX > -1) {
                                    icon.drawAt(-321314318 * projectedX + offsetX - (icon.width >> 1), (iconIndex + 1) * (offsetY - icon.height - 2) - icon.height +
                                            -2039083537 * projectedY - 4);
                                }
                            }
                        }
                    }
                }
                if(selection.getMode((byte) 47) == 1 && selection.getCountScaled((byte) -100) == tile.npcIndices.get(attachmentIndex - playerEnd) &&
                        gameCycle % 20 < 10) {
                    HudOverlay.projectActor(tile, entity, entity.getModelHeight(-1154588446) + 15);
                    if(projectedX * -791100333 > -1) {
                        ValueCodec.markerSprites[0].drawAt(projectedX * 868913501 + offsetX - LABEL_OFFSET, offsetY + projectedY * -2039083537 - 28);
                    }
                }
            }
            RenderTask.drawHitMarks(entity, tile, gameCycle, offsetX, offsetY, (short) 10377);
        }
    }

    /**
     * Draws the actor's active chat bubbles. Each bubble is built from up to four sprites from its
     * definition: left cap, centre piece, repeated tile and right cap. The text is laid over the
     * tiles. Bubbles drift and fade over their lifetime, which ends at the cycle the bubble
     * reports.
     */
    static void drawOverheadBubbles(Actor4 entity, WorldView2 tile, int gameCycle, int offsetX, int offsetY) {
        if(entity.overheadMessages.isEmpty()) {
            return;
        }
        // Projected once at half the model height. Every bubble is offset from this single point
        // by its index in BubbleLayout.offsets.
        HudOverlay.projectActor(tile, entity, entity.getModelHeight(-1154588446) / 2);
        for(int i = 0; i < entity.overheadMessages.size(); ++i) {
            Slot bubble = (Slot) entity.overheadMessages.get(i);
            // A bubble whose cycle is at or before the current cycle has ended and is skipped.
            if(bubble.getCycle(-1049807737) <= gameCycle) {
                continue;
            }
            Sprite sprite = OverheadDefs.get(bubble.getTypeId((byte) 1), -788848924);
            // A definition that transforms to null is skipped without drawing.
            if(sprite.transforms != null) {
                sprite = sprite.transform(-136813271);
                if(null == sprite) {
                    continue;
                }
            }
            // A bubble is shown only within the duration cycles before its end cycle. Earlier than
            // that it has not started yet.
            if(bubble.getCycle(-1206555256) - -1024236855 * sprite.duration > gameCycle) {
                continue;
            }
            int padding = 2;
            Bitmap lSprite = sprite.getLeftSprite(107879773);
            Bitmap cSprite = sprite.getCenterSprite(-1767062239);
            Bitmap tSprite = sprite.getTileSprite((byte) -38);
            Bitmap rSprite = sprite.getRightSprite(-1215189655);
            FontRenderer font = sprite.getFont((byte) -31);
            // Falls back to the shared small font when the definition names none.
            if(null == font) {
                font = SceneOverlay.smallFont;
            }
            int textWidth = font.stringWidth(sprite.formatText(bubble.getText(2101710330), (byte) 1));
            int tileCount = 0;
            // The tile repeats enough times to cover the text. For 50 pixels of text and a
            // 16-pixel tile that is 1 + 3 = 4 tiles. With no centre or right piece, a single tile
            // is used.
            if(null != tSprite) {
                if(cSprite == null && null == rSprite) {
                    tileCount = 1;
                } else {
                    tileCount = 1 + textWidth / tSprite.width;
                }
            }
            // The total width is built left to right. Example: left 6, gap 2, centre 10, four
            // 16-pixel tiles and right 6 give centerX 8, tileStart 18, rightX 82 and a total of
            // 88.
            int xCursor = 0;
            if(null != lSprite) {
                xCursor += lSprite.width;
            }
            xCursor += 2;
            int centerX = xCursor;
            if(null != cSprite) {
                xCursor += cSprite.width;
            }
            int tileStart = xCursor;
            int textX = xCursor;
            int rightX;
            if(null != tSprite) {
                rightX = tSprite.width * tileCount;
                xCursor += rightX;
                // The text is centred over the tiled run. With 64 pixels of tiles and 50 pixels of
                // text it starts 7 pixels into the run.
                textX += (rightX - textWidth) / 2;
            } else {
                xCursor += textWidth;
            }
            rightX = xCursor;
            if(null != rSprite) {
                xCursor += rSprite.width;
            }
            // Each bubble index owns one x,y pair, at positions 2i and 2i+1, so the table must
            // hold two values per bubble.
            int baseX = BubbleLayout.offsets[i << 1];
            int baseY = BubbleLayout.offsets[i << 1 | 1];
            baseY += -2039083537 * projectedY;
            baseX += projectedX * 868913501;
            // Cycles left before the bubble ends. It counts down from duration to 0 while the
            // bubble is visible.
            int elapsed = bubble.getCycle(-1173402804) - gameCycle;
            // The drift moves from 0 at the start to driftX at the end, and vertically from 0 to
            // minus driftY. Example: driftX 20, duration 100 and 25 cycles left give 20 - 5 = 15.
            int drawX = sprite.driftX * -1713567661 - -1713567661 * sprite.driftX * elapsed / (sprite.duration * -1024236855);
            int drawY = -(sprite.driftY * 511957019) + elapsed * (sprite.driftY * 511957019) / (-1024236855 * sprite.duration);
            // Subtracting half the total width centres the bubble on its base x. An 88-pixel
            // bubble starts 44 pixels to the left.
            drawX += baseX + offsetX - (xCursor >> 1);
            drawY += baseY + offsetY - LABEL_OFFSET;
            int textY = sprite.textYOffset * -463816837 + drawY + OVERHEAD_HEIGHT;
            int alpha = 109518458;
            if(-452280605 * sprite.fadeStart >= 0) {
                alpha = elapsed * 256 / (sprite.duration * -1024236855 - sprite.fadeStart * -452280605);
            }
            // Only a fraction between 0 and 254 uses the blended calls. Every other value draws
            // opaque.
            if(alpha >= 0 && alpha < 255) {
                if(null != lSprite) {
                    Bitmap.drawAlpha(lSprite, -lSprite.offsetX + drawX, drawY, alpha);
                }
                if(null != cSprite) {
                    Bitmap.drawAlpha(cSprite, centerX - cSprite.offsetX + drawX, drawY, alpha);
                }
                if(null != tSprite) {
                    int tileIndex = 0;
                    while(tileIndex < tileCount) {
                        Bitmap.drawAlpha(tSprite, -tSprite.offsetX + drawX + (tileStart + tSprite.width * tileIndex), drawY, alpha);
                        ++tileIndex;
                    }
                }
                if(null != rSprite) {
                    Bitmap.drawAlpha(rSprite, drawX + rightX - rSprite.offsetX, drawY, alpha);
                }
                // The blended path passes the colour as given, with the opacity as a separate
                // argument.
                font.drawLeftAlpha(sprite.formatText(bubble.getText(2144302659), (byte) 1), drawX + textX, textY, sprite.textColor * 21723459, 0, alpha);
            } else {
                if(null != lSprite) {
                    lSprite.drawAt(drawX - lSprite.offsetX, drawY);
                }
                if(null != cSprite) {
                    cSprite.drawAt(centerX + drawX - cSprite.offsetX, drawY);
                }
                if(null != tSprite) {
                    int tileIndex = 0;
                    while(tileIndex < tileCount) {
                        tSprite.drawAt(drawX + tileStart + tSprite.width * tileIndex - tSprite.offsetX, drawY);
                        ++tileIndex;
                    }
                }
                if(null != rSprite) {
                    rSprite.drawAt(rightX + drawX - rSprite.offsetX, drawY);
                }
                // The opaque path ORs full alpha into the definition's text colour before drawing.
                font.drawLeft(sprite.formatText(bubble.getText(2122568417), (byte) 1), drawX + textX, textY, 0xff000000 | sprite.textColor * 21723459, 0);
            }
        }
    }

    /**
     * Same bubble layout, timing, drift and drawing as drawOverheadBubbles.
     */
    static void drawOverheadBubblesAlt(Actor4 entity, WorldView2 tile, int gameCycle, int offsetX, int offsetY) {
        if(entity.overheadMessages.isEmpty()) {
            return;
        }
        HudOverlay.projectActor(tile, entity, entity.getModelHeight(-1154588446) / 2);
        for(int i = 0; i < entity.overheadMessages.size(); ++i) {
            Slot bubble = (Slot) entity.overheadMessages.get(i);
            if(bubble.getCycle(-806914347) <= gameCycle) {
                continue;
            }
            Sprite sprite = OverheadDefs.get(bubble.getTypeId((byte) 1), -1060069775);
            if(sprite.transforms != null) {
                sprite = sprite.transform(-136813271);
                if(null == sprite) {
                    continue;
                }
            }
            if(bubble.getCycle(78887612) - -1024236855 * sprite.duration > gameCycle) {
                continue;
            }
            int padding = 2;
            Bitmap lSprite = sprite.getLeftSprite(107879773);
            Bitmap cSprite = sprite.getCenterSprite(-1767062239);
            Bitmap tSprite = sprite.getTileSprite((byte) -81);
            Bitmap rSprite = sprite.getRightSprite(-1215189655);
            FontRenderer font = sprite.getFont((byte) 36);
            if(null == font) {
                font = SceneOverlay.smallFont;
            }
            int textWidth = font.stringWidth(sprite.formatText(bubble.getText(2129790420), (byte) 1));
            int tileCount = 0;
            if(null != tSprite) {
                if(cSprite == null && null == rSprite) {
                    tileCount = 1;
                } else {
                    tileCount = 1 + textWidth / tSprite.width;
                }
            }
            int xCursor = 0;
            if(null != lSprite) {
                xCursor += lSprite.width;
            }
            xCursor += 2;
            int centerX = xCursor;
            if(null != cSprite) {
                xCursor += cSprite.width;
            }
            int tileStart = xCursor;
            int textX = xCursor;
            int rightX;
            if(null != tSprite) {
                rightX = tSprite.width * tileCount;
                xCursor += rightX;
                textX += (rightX - textWidth) / 2;
            } else {
                xCursor += textWidth;
            }
            rightX = xCursor;
            if(null != rSprite) {
                xCursor += rSprite.width;
            }
            int baseX = BubbleLayout.offsets[i << 1];
            int baseY = BubbleLayout.offsets[i << 1 | 1];
            baseY += -2039083537 * projectedY;
            baseX += projectedX * 868913501;
            int elapsed = bubble.getCycle(1146036548) - gameCycle;
            int drawX = sprite.driftX * -1713567661 - -1713567661 * sprite.driftX * elapsed / (sprite.duration * -1024236855);
            int drawY = -(sprite.driftY * 511957019) + elapsed * (sprite.driftY * 511957019) / (-1024236855 * sprite.duration);
            drawX += baseX + offsetX - (xCursor >> 1);
            drawY += baseY + offsetY - LABEL_OFFSET;
            int textY = sprite.textYOffset * -463816837 + drawY + OVERHEAD_HEIGHT;
            // Starts opaque. A definition with a fadeStart of 0 or more fades over its final
            // cycles. Example: duration 100, fadeStart 60 and 20 cycles left give 20 × 256 / 40 =
            // 128.
            int alpha = 255;
            if(-452280605 * sprite.fadeStart >= 0) {
                alpha = elapsed * 256 / (sprite.duration * -1024236855 - sprite.fadeStart * -452280605);
            }
            if(alpha >= 0 && alpha < 255) {
                if(null != lSprite) {
                    Bitmap.drawAlpha(lSprite, -lSprite.offsetX + drawX, drawY, alpha);
                }
                if(null != cSprite) {
                    Bitmap.drawAlpha(cSprite, centerX - cSprite.offsetX + drawX, drawY, alpha);
                }
                if(null != tSprite) {
                    int tileIndex = 0;
                    while(tileIndex < tileCount) {
                        Bitmap.drawAlpha(tSprite, -tSprite.offsetX + drawX + (tileStart + tSprite.width * tileIndex), drawY, alpha);
                        ++tileIndex;
                    }
                }
                if(null != rSprite) {
                    Bitmap.drawAlpha(rSprite, drawX + rightX - rSprite.offsetX, drawY, alpha);
                }
                font.drawLeftAlpha(sprite.formatText(bubble.getText(2105835059), (byte) 1), drawX + textX, textY, sprite.textColor * 21723459, 0, alpha);
            } else {
                if(null != lSprite) {
                    lSprite.drawAt(drawX - lSprite.offsetX, drawY);
                }
                if(null != cSprite) {
                    cSprite.drawAt(centerX + drawX - cSprite.offsetX, drawY);
                }
                if(null != tSprite) {
                    int tileIndex = 0;
                    while(tileIndex < tileCount) {
                        tSprite.drawAt(drawX + tileStart + tSprite.width * tileIndex - tSprite.offsetX, drawY);
                        ++tileIndex;
                    }
                }
                if(null != rSprite) {
                    rSprite.drawAt(rightX + drawX - rSprite.offsetX, drawY);
                }
                font.drawLeft(sprite.formatText(bubble.getText(2111910524), (byte) 1), drawX + textX, textY, 21723459 * sprite.textColor | 0xff000000, 0);
            }
        }
    }

    /**
     * Same steps as drawSelectedSlot: mode 4 only, entity lookup, projection at twice the
     * selection value, then the blinking marker.
     */
    static final void drawSelectedItem(ConfigState selection, WorldView2 world, int offsetX, int offsetY, int timer) {
        if(selection.getMode((byte) 47) != 4) {
            return;
        }
        WorldEntity worldEntity = (WorldEntity) NodeHashTable2.findNode(world.worldEntities, selection.getCountScaled((byte) 5));
        if(worldEntity == null) {
            return;
        }
        int width = worldEntity.worldView.sizeX * 276668480;
        int height = 1121066688 * worldEntity.worldView.sizeY;
        HudOverlay.projectAboveGround(worldEntity.worldView, width, height, selection.getValue((short) 5835) * 2, 0);
        if(868913501 * projectedX > -1 && timer % 20 < 10) {
            ValueCodec.markerSprites[0].drawAt(projectedX * 868913501 + offsetX - LABEL_OFFSET, projectedY * -2039083537 + offsetY - 28);
        }
    }

    /**
     * Projects a point of a possibly nested world view onto the screen. The height is the ground
     * height at the point on the view's plane minus posZ, so posZ moves the point relative to the
     * ground. The last parameter is never read.
     */
    static void projectAboveGround(WorldView2 world, int posX, int posY, int posZ, int unused) {
        int px = posX;
        int py = posY;
        int height = HeightLookup.getHeight(world, posX, posY, world.plane * 1013429613, (byte) 63) - posZ;
        // A nested view whose owner exists in the top-level view is mapped into top-level
        // coordinates. The ground height under the owner's tile in the top-level view is added, so
        // the point follows the moving entity.
        if(!world.isTopLevel(-1179529414)) {
            WorldEntity owner = (WorldEntity) NodeHashTable2.findNode(WorldState.topLevelWorldView.worldEntities, world.id * 1185998487);
            if(null != owner) {
                // Views inside a moving world entity are placed relative to the top-level view.
                Vector3 coords = ElementGroup.createFor(world, posX, posY, 2146102279);
                px = (int) coords.x;
                py = (int) coords.y;
                height += HeightLookup.getHeight(WorldState.topLevelWorldView, owner.getTileX(-1962498383), owner.getTileY(1094121963), 1013429613 * WorldState.topLevelWorldView.plane, (byte) 63);
                // The vector is handed back through recycleStatic once its coordinates are copied,
                // so it must not be used after this call.
                Vector3.recycleStatic(coords, 2134423209);
            }
        }
        // Screen output goes through ItemContainerStore.projectToScreen. The drawing code reads
        // the result from projectedX and projectedY.
        ItemContainerStore.projectToScreen(px, py, height, (byte) 61);
    }

    // Projects a scene point to the screen; the result is kept in projectedX and projectedY.
    static void computeProjection(int posX, int posY, int posZ) {
        // Same bounds as projectWorldPoint. Points outside the inner part of the top-level view
        // are rejected before any trig.
        int minX = 128;
        int minY = 128;
        int maxX = PackedCoord.regionToCoord(WorldState.topLevelWorldView.sizeX * 675411585 - 2, (byte) 1);
        int maxY = PackedCoord.regionToCoord(WorldState.topLevelWorldView.sizeY * -1391769477 - 2, (byte) 1);
        if(posX >= minX && maxX >= posX && posY >= minY && maxY >= posY) {
            // Offsets from the camera position, found before rotating.
            int deltaX = posX - TimedLruCache.cameraX * -1706605685;
            int deltaZ = posZ - -90472439 * ModelTint.cameraHeight;
            int deltaY = posY - CacheKind.cameraY * -1541597223;
            // Sine and cosine of the camera pitch and yaw. Each product below is shifted right 16
            // bits to remove the table's scale.
            int pitchSin = AngleTable.sin(client.cameraPitch, 515137650);
            int pitchCos = AngleTable.cos(client.cameraPitch, (byte) -7);
            int yawSin = AngleTable.sin(client.cameraYaw, 941579805);
            int yawCos = AngleTable.cos(client.cameraYaw, (byte) -72);
            // The first rotation turns the offset around the vertical axis by the yaw, giving a
            // horizontal view coordinate and a forward distance.
            int rotatedX = yawCos * deltaX + deltaY * yawSin >> 16;
            int rotatedY = yawCos * deltaY - yawSin * deltaX >> 16;
            int viewX = rotatedX;
            // The second rotation tilts by the pitch. It mixes height and forward distance into
            // the screen-vertical coordinate and the depth along the view direction.
            int rotatedZ = deltaZ * pitchCos - pitchSin * rotatedY >> 16;
            int depth = pitchSin * deltaZ + pitchCos * rotatedY >> 16;
            int viewY = rotatedZ;
            // Points nearer than 50 units in depth are rejected. This also keeps the division
            // below away from zero and from very small divisors.
            if(depth >= 50) {
                // Perspective divide: the offset from the viewport centre is the view coordinate
                // times zoom over depth. Doubling the depth halves the offset.
                projectedX = 498486005 * (922573337 * client.viewportWidth / 2 + client.viewportZoom * 408024243 * viewX / depth);
                projectedY = 1588379919 * (408024243 * client.viewportZoom * viewY / depth + client.viewportHeight * -213322983 / 2);
            } else {
                // A rejected point stores the same pair as the static initialiser.
                projectedX = -498486005;
                projectedY = -1588379919;
            }
        } else {
            projectedX = -498486005;
            projectedY = -1588379919;
        }
    }

    // Projects a scene point to the screen; the result is kept in projectedX and projectedY.
    static void projectWorldPointAlt(int posX, int posY, int posZ) {
        int minX = 128;
        int minY = 128;
        int maxX = PackedCoord.regionToCoord(WorldState.topLevelWorldView.sizeX * 675411585 - 2, (byte) 1);
        int maxY = PackedCoord.regionToCoord(WorldState.topLevelWorldView.sizeY * -1391769477 - 2, (byte) 1);
        if(posX >= minX && maxX >= posX && posY >= minY && maxY >= posY) {
            int deltaX = posX - TimedLruCache.cameraX * -1706605685;
            int deltaZ = posZ - -90472439 * ModelTint.cameraHeight;
            int deltaY = posY - CacheKind.cameraY * -1541597223;
            int pitchSin = AngleTable.sin(client.cameraPitch, 666075082);
            int pitchCos = AngleTable.cos(client.cameraPitch, (byte) -93);
            int yawSin = AngleTable.sin(client.cameraYaw, 494601664);
            int yawCos = AngleTable.cos(client.cameraYaw, (byte) -58);
            int rotatedX = yawCos * deltaX + deltaY * yawSin >> 16;
            int rotatedY = yawCos * deltaY - yawSin * deltaX >> 16;
            int viewX = rotatedX;
            int rotatedZ = deltaZ * pitchCos - pitchSin * rotatedY >> 16;
            int depth = pitchSin * deltaZ + pitchCos * rotatedY >> 16;
            int viewY = rotatedZ;
            if(depth >= 50) {
                projectedX = 498486005 * (-491348688 * client.viewportWidth / 2 + client.viewportZoom * 408024243 * viewX / depth);
                projectedY = 1588379919 * (408024243 * client.viewportZoom * viewY / depth + client.viewportHeight * 1727426217 / 2);
            } else {
                projectedX = -498486005;
                projectedY = 694316138;
            }
        } else {
            projectedX = -498486005;
            projectedY = -661417482;
        }
    }

    /**
     * Draws one view's actors, players first and then NPCs, with the same shared slot numbering as
     * the scene methods. The local and focused players are skipped here and left to the caller.
     */
    static void drawEntityList(WorldView2 tile, int offsetX, int offsetY, int width, int vpHeight, int gameCycle) {
        RightArrowHolder playerList = client.playerList;
        int focusedIndex = client.focusedPlayerIndex * -2000684273;
        int localIndex = client.localPlayerIndex * -1143132409;
        int playerCount = playerList.count * -673515097;
        int[] playerIds = playerList.indices;
        for(int slot = 0; slot < playerCount + tile.npcIndices.size(); ++slot) {
            Actor4 entity = null;
            if(slot < playerCount) {
                entity = (Actor4) tile.players.get(playerIds[slot]);
                if(playerIds[slot] == focusedIndex || localIndex == playerIds[slot]) {
                    continue;
                }
            } else {
                entity = (Actor4) tile.npcs.get(tile.npcIndices.get(slot - playerCount));
            }
            ViewMode2.drawEntityOverlay(tile, entity, slot, offsetX, offsetY, width, vpHeight, gameCycle,
                    (byte) 6);
        }
    }

    /**
     * Projects an actor's position with the given height offset. The z offset from getZOffset is
     * passed as the unused fifth parameter, so projectAboveGround never reads it.
     */
    static void projectActor(WorldView2 tile, Actor4 entity, int height) {
        HudOverlay.projectAboveGround(tile, entity.localX * -1531135713, -1769018723 * entity.localY, height, entity.getZOffset(1682832340)
                );
    }

    /**
     * Same projection as projectActor, with the third argument used as the height offset.
     */
    static void drawWidgetOutline(WorldView2 tile, Actor4 entity, int gameCycle) {
        HudOverlay.projectAboveGround(tile, entity.localX * -1531135713, -1769018723 * entity.localY, gameCycle, entity.getZOffset(1912955627)
                );
    }

    static boolean hasOverlayIcons() {
        return ValueCodec.markerSprites != null;
    }

    static boolean hasOverlayFrames() {
        return ValueCodec.markerSprites != null;
    }

    /**
     * Reports whether the current input event is pending. A RuntimeException is wrapped through
     * FriendsManager.wrapException with a fixed tag string, and the parameter is not read.
     */
    protected static final boolean isReady(int i) {
        try {
            return InputEvent.current.isPending((byte) 1);
        } catch(RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("cl.ahb(").append(')').toString());
        }
    }
}
