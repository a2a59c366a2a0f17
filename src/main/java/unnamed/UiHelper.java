/*
 * Static drawing and formatting helpers that work through shared static state instead of
 * instances. The largest routine loads its sprite holders from RegionType.spriteArchive only while
 * they are null. It then paints a header with sort arrows and a scrollable, column-major grid of
 * WorldEntry cells with a hover tooltip. The item icon routine saves the shared Rasterizer2 target
 * and Camera settings, points them at a new Bitmap, and draws a model plus optional overlays and a
 * formatAmount label into it. It then restores the saved state and caches 36x32 results in
 * Component2.modelCache. Other helpers draw a Bitmap scaled and clipped into the current
 * Rasterizer2 buffer, check whether a file can be rewritten, and clear the shared mouse handler,
 * several of them rethrowing runtime exceptions through FriendsManager.wrapException.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * Holds only static members; the constructor always throws Error, so no instance can be created.
 */
public class UiHelper {
    /**
     * Returns the curve's lastX multiplied by 219534347; the int product wraps on overflow.
     */
    public static int scaledLastX(FloatCurve curve) {
        return curve.lastX * 219534347;
    }

    static final int ROW_OFFSET = 29;
    static final int BLOCK_HEIGHT = 69;
    public static final int VERSION = 1;
    static final int MODE_DEFAULT = 1;

    // a guard value of 1 or more aborts drawing
    static void drawToolbar(FontCanvas boldFont, FontCanvas plainFont, byte guard) {
        // Draws one frame of the list screen relative to the left edge X0 = ErrorContext.viewportX
        // * 1176649901. It paints a 765x480 area from y 23 in colour 0 and a 23-pixel header
        // holding the title, a star legend, four sort headers and a settings box, then the grid of
        // entries. boldFont draws the title, sort labels and entry ids; plainFont draws the
        // legend, settings label, player counts and tooltip.
        try {
            // Each sprite holder is read from the archive only while it is null, so later frames
            // reuse the static arrays; with guard 1 or more, a missing guarded holder makes the
            // call throw or return before loading it.
            if (ValueCodec.worldBackgrounds == null) {
                if (guard >= 1) {
                    throw new IllegalStateException();
                }
                // sl_back supplies the cell backgrounds indexed by Stance value; the fallback in
                // the icon choice keeps that index within this array's length.
                ValueCodec.worldBackgrounds = Rect2.lookupEntries(RegionType.spriteArchive, "sl_back", "", 1447734388);
            }

            if (FormatException.cache == null) {
                if (guard >= 1) {
                    throw new IllegalStateException();
                }
                FormatException.cache = ItemContainerStore.loadSpritesByName(RegionType.spriteArchive, "sl_flags", "", -584259240);
            }

            if (ChatBuffer.sharedSlots == null) {
                if (guard >= 1) {
                    return;
                }
                // sl_arrows supplies the four sort arrow states, slots 0 to 3, used by the header
                // below.
                ChatBuffer.sharedSlots = ItemContainerStore.loadSpritesByName(RegionType.spriteArchive, "sl_arrows", "", -1429979114);
            }

            if (null == StarSprites.sprites) {
                // The star sprites load with no guard check; the legend below uses entries 0 and
                // 1.
                StarSprites.sprites = ItemContainerStore.loadSpritesByName(RegionType.spriteArchive, "sl_stars", "", -2112150916);
            }

            if (null == NamedNode.sharedCache) {
                if (guard >= 1) {
                    throw new IllegalStateException();
                }
                NamedNode.sharedCache = SingleSpriteLoader.loadSpriteFromArchive(RegionType.spriteArchive, "leftarrow", "", (byte) 1);
            }

            if (CacheLoader.rightArrow == null) {
                CacheLoader.rightArrow = SingleSpriteLoader.loadSpriteFromArchive(RegionType.spriteArchive, "rightarrow", "", (byte) 1);
            }

            // The header is two gradients, 125 and 640 pixels wide, which together span the same
            // 765 pixels as the content area below.
            Rasterizer2.fillRect(ErrorContext.viewportX * 1176649901, 23, 765, 480, 0);
            Rasterizer2.fillRectGradient(ErrorContext.viewportX * 1176649901, 0, 125, 23, 12425273,
                    9135624);
            Rasterizer2.fillRectGradient(ErrorContext.viewportX * 1176649901 + 125, 0, 640, 23,
                    5197647, 2697513);
            // The title is centred at X0 + 62, the middle of the first 125-pixel gradient.
            boldFont.drawCentered(Constants2.menuBack, ErrorContext.viewportX * 1176649901 + 62, 15, 0,
                    -1);
            // Legend: star 1 at y 1 with labelFlagsA at baseline 10, star 0 at y 12 with
            // labelFlagsB at baseline 21, each label 12 pixels right of its star.
            if (null != StarSprites.sprites) {
                if (guard >= 1) {
                    throw new IllegalStateException();
                }
                StarSprites.sprites[1].drawAt(140 + ErrorContext.viewportX * 1176649901, 1);
                plainFont.drawLeft(Constants2.labelFlagsA, ErrorContext.viewportX * 1176649901 + 152, 10, 16777215,
                        -1);
                StarSprites.sprites[0].drawAt(ErrorContext.viewportX * 1176649901 + 140, 12);
                plainFont.drawLeft(Constants2.labelFlagsB, ErrorContext.viewportX * 1176649901 + 152, 21,
                        16777215, -1);
            }

            // All four sort headers, at X0 + 280, 390, 500 and 610 for columns 0 to 3, follow one
            // pattern. The first arrow at arrowX uses slot 2 only when WorldEntry.sortColumns[0]
            // equals the header's column and sortReverseFlags[0] is 0, else slot 0. The second
            // arrow, 15 pixels right, uses slot 3 only when the column matches and the flag is 1,
            // else slot 1. The label sits 32 pixels right of arrowX.
            if (ChatBuffer.sharedSlots != null) {
                if (guard >= 1) {
                    throw new IllegalStateException();
                }
                int arrowX = ErrorContext.viewportX * 1176649901 + 280;
                if (0 == WorldEntry.sortColumns[0]) {
                    if (guard >= 1) {
                        return;
                    }
                    if (0 == WorldEntry.sortReverseFlags[0]) {
                        if (guard >= 1) {
                            throw new IllegalStateException();
                        }
                        ChatBuffer.sharedSlots[2].drawAt(arrowX, 4);
                    } else {
                        ChatBuffer.sharedSlots[0].drawAt(arrowX, 4);
                    }
                } else {
                    ChatBuffer.sharedSlots[0].drawAt(arrowX, 4);
                }

                if (0 == WorldEntry.sortColumns[0]
                        && WorldEntry.sortReverseFlags[0] == 1) {
                    if (guard >= 1) {
                        throw new IllegalStateException();
                    }
                    ChatBuffer.sharedSlots[3].drawAt(arrowX + 15, 4);
                } else {
                    ChatBuffer.sharedSlots[1].drawAt(arrowX + 15, 4);
                }

                boldFont.drawLeft(Constants2.labelArrowsA, arrowX + 32, 17, 16777215, -1);
                // Same arrow pattern for column 1.
                arrowX = ErrorContext.viewportX * 1176649901 + 390;
                if (WorldEntry.sortColumns[0] == 1) {
                    if (guard >= 1) {
                        return;
                    }
                    if (0 == WorldEntry.sortReverseFlags[0]) {
                        if (guard >= 1) {
                            return;
                        }
                        ChatBuffer.sharedSlots[2].drawAt(arrowX, 4);
                    } else {
                        ChatBuffer.sharedSlots[0].drawAt(arrowX, 4);
                    }
                } else {
                    ChatBuffer.sharedSlots[0].drawAt(arrowX, 4);
                }

                if (WorldEntry.sortColumns[0] == 1) {
                    if (guard >= 1) {
                        throw new IllegalStateException();
                    }
                    if (1 == WorldEntry.sortReverseFlags[0]) {
                        if (guard >= 1) {
                            return;
                        }
                        ChatBuffer.sharedSlots[3].drawAt(15 + arrowX, 4);
                    } else {
                        ChatBuffer.sharedSlots[1].drawAt(15 + arrowX, 4);
                    }
                } else {
                    ChatBuffer.sharedSlots[1].drawAt(15 + arrowX, 4);
                }

                boldFont.drawLeft(Constants2.labelArrowsB, arrowX + 32, 17, 16777215, -1);
                // Same arrow pattern for column 2.
                arrowX = ErrorContext.viewportX * 1176649901 + 500;
                if (2 == WorldEntry.sortColumns[0]) {
                    if (guard >= 1) {
                        throw new IllegalStateException();
                    }
                    if (0 == WorldEntry.sortReverseFlags[0]) {
                        if (guard >= 1) {
                            throw new IllegalStateException();
                        }
                        ChatBuffer.sharedSlots[2].drawAt(arrowX, 4);
                    } else {
                        ChatBuffer.sharedSlots[0].drawAt(arrowX, 4);
                    }
                } else {
                    ChatBuffer.sharedSlots[0].drawAt(arrowX, 4);
                }

                if (2 == WorldEntry.sortColumns[0]) {
                    if (guard >= 1) {
                        throw new IllegalStateException();
                    }
                    if (1 == WorldEntry.sortReverseFlags[0]) {
                        if (guard >= 1) {
                            throw new IllegalStateException();
                        }
                        ChatBuffer.sharedSlots[3].drawAt(arrowX + 15, 4);
                    } else {
                        ChatBuffer.sharedSlots[1].drawAt(15 + arrowX, 4);
                    }
                } else {
                    ChatBuffer.sharedSlots[1].drawAt(15 + arrowX, 4);
                }

                boldFont.drawLeft(Constants2.labelArrowsC, arrowX + 32, 17, 16777215, -1);
                // Same arrow pattern for column 3.
                arrowX = ErrorContext.viewportX * 1176649901 + 610;
                if (WorldEntry.sortColumns[0] == 3) {
                    if (guard >= 1) {
                        throw new IllegalStateException();
                    }
                    if (0 == WorldEntry.sortReverseFlags[0]) {
                        if (guard >= 1) {
                            throw new IllegalStateException();
                        }
                        ChatBuffer.sharedSlots[2].drawAt(arrowX, 4);
                    } else {
                        ChatBuffer.sharedSlots[0].drawAt(arrowX, 4);
                    }
                } else {
                    ChatBuffer.sharedSlots[0].drawAt(arrowX, 4);
                }

                if (WorldEntry.sortColumns[0] == 3 && 1 == WorldEntry.sortReverseFlags[0]) {
                    if (guard >= 1) {
                        throw new IllegalStateException();
                    }
                    ChatBuffer.sharedSlots[3].drawAt(15 + arrowX, 4);
                } else {
                    ChatBuffer.sharedSlots[1].drawAt(arrowX + 15, 4);
                }

                boldFont.drawLeft(Constants2.labelArrowsD, arrowX + 32, 17, 16777215, -1);
            }

            // The settings box is 50x16 at X0 + 708, y 4, with its label centred at 708 + 25.
            Rasterizer2.fillRect(ErrorContext.viewportX * 1176649901 + 708, 4, 50, 16, 0);
            plainFont.drawCentered(Constants2.labelSettings, 708 + ErrorContext.viewportX * 1176649901 + 25, 16, 16777215, -1);
            // Reset each frame; only a hovered, selectable cell below overwrites it, and the
            // tooltip reads it only in that case.
            ErrorContext.hoverIndex = 5636513;
            if (null != ValueCodec.worldBackgrounds) {
                // The grid starts at the largest fit: 765 / (88 + 1) - 1 = 7 columns and 480 / (19
                // + 1) = 24 rows, 168 cells.
                int cellWidth = 88;
                int cellHeight = 19;
                int columns = 765 / (cellWidth + 1) - 1;
                int rows = 480 / (cellHeight + 1);

                // shrink the grid until neither rows nor columns can be removed
                while (true) {
                    // Each pass drops at most one column and up to two rows while the smaller grid
                    // still holds N = 718755051 * WorldEntry.worldCount entries. For N = 50 the
                    // passes give (24,7), (22,6), (20,5), (18,4), (17,3). At 17 rows by 3 columns,
                    // 17 * 2 = 34 and 16 * 3 = 48 are both below 50, so the grid settles there.
                    int previousRows = rows;
                    int previousColumns = columns;
                    if (rows * (columns - 1) >= 718755051 * WorldEntry.worldCount) {
                        if (guard >= 1) {
                            throw new IllegalStateException();
                        }
                        --columns;
                    }

                    if ((rows - 1) * columns >= 718755051 * WorldEntry.worldCount) {
                        if (guard >= 1) {
                            throw new IllegalStateException();
                        }
                        --rows;
                    }

                    if ((rows - 1) * columns >= WorldEntry.worldCount * 718755051) {
                        if (guard >= 1) {
                            return;
                        }
                        --rows;
                    }

                    // Layout runs only once a pass changes nothing, and the return at the end of
                    // this block is the loop's normal exit.
                    if (previousRows == rows) {
                        if (guard >= 1) {
                            throw new IllegalStateException();
                        }
                        if (columns == previousColumns) {
                            if (guard >= 1) {
                                throw new IllegalStateException();
                            }
                            // Gaps share the leftover space among columns + 1 slots and are capped
                            // at 5. For 3 columns, (765 - 264) / 4 = 125 becomes 5; for 17 rows,
                            // (480 - 323) / 18 = 8 becomes 5.
                            int gapX = (765 - columns * cellWidth) / (1 + columns);
                            if (gapX > 5) {
                                if (guard >= 1) {
                                    throw new IllegalStateException();
                                }
                                gapX = 5;
                            }

                            int gapY = (480 - rows * cellHeight) / (1 + rows);
                            if (gapY > 5) {
                                if (guard >= 1) {
                                    throw new IllegalStateException();
                                }
                                gapY = 5;
                            }

                            // Margins centre the cell block. With 3 columns and gap 5, marginX =
                            // (765 - 264 - 10) / 2 = 245. With 17 rows, marginY = (480 - 323 - 80)
                            // / 2 = 38, to which the 23-pixel header is added below.
                            int marginX = (765 - cellWidth * columns - gapX * (columns - 1)) / 2;
                            int marginY = (480 - rows * cellHeight - gapY * (rows - 1)) / 2;
                            // Stores, times its constant, how many columns lie beyond the visible
                            // ones: ceil(N / rows) - columns, with the ceiling taken as (N + rows
                            // - 1) / rows. For N = 50 and 17 rows this is 3 - 3 = 0.
                            ErrorContext.scrollLimit = -2008570525
                                    * ((718755051 * WorldEntry.worldCount + rows - 1) / rows - columns);
                            // Both arrows are centred vertically on ChunkSet.canvasHeight (times
                            // its constant) / 2, less half the sprite's height.
                            if (null != NamedNode.sharedCache) {
                                if (guard >= 1) {
                                    throw new IllegalStateException();
                                }
                                // The left arrow shows only when scrolled past the first column.
                                // The right arrow shows only while scrollRow is below the limit,
                                // placed 8 pixels in from UrlResource.canvasWidth.
                                if (ErrorContext.scrollTicks * 1544791303 > 0) {
                                    if (guard >= 1) {
                                        throw new IllegalStateException();
                                    }
                                    NamedNode.sharedCache.drawAt(8, -2046872825 * ChunkSet.canvasHeight / 2 - NamedNode.sharedCache.height / 2);
                                }
                            }

                            if (null != CacheLoader.rightArrow) {
                                if (guard >= 1) {
                                    throw new IllegalStateException();
                                }
                                if (ErrorContext.scrollTicks * 1544791303 < ErrorContext.scrollLimit * 1341064267) {
                                    if (guard >= 1) {
                                        throw new IllegalStateException();
                                    }
                                    CacheLoader.rightArrow.drawAt(UrlResource.canvasWidth * 926144533 - CacheLoader.rightArrow.width - 8,
                                            -2046872825 * ChunkSet.canvasHeight / 2 - CacheLoader.rightArrow.height / 2);
                                }
                            }

                            // Entries are laid out column-major, so column c begins at index rows
                            // * c. Drawing therefore starts at the first cell of the scrolled-to
                            // column, scrollTicks * 1544791303, at the top-left margin.
                            int cellY = marginY + 23;
                            int cellX = ErrorContext.viewportX * 1176649901 + marginX;
                            int rowInColumn = 0;
                            int hovered = 0;
                            int column = 1544791303 * ErrorContext.scrollTicks;
                            int index = rows * column;

                            // The loop ends after the last entry, or once column has moved columns
                            // places past the scroll position, that is, after the last visible
                            // column is full.
                            while (index < 718755051 * WorldEntry.worldCount) {
                                if (guard >= 1) {
                                    throw new IllegalStateException();
                                }
                                if (column - ErrorContext.scrollTicks * 1544791303 >= columns) {
                                    if (guard >= 1) {
                                        throw new IllegalStateException();
                                    }
                                    break;
                                }

                                WorldEntry world = WorldEntry.worlds[index];
                                // A playerCount of -1 shows noneText and one above 1980 shows
                                // overflowText; both make the cell unselectable, so it is never
                                // highlighted and never gets a tooltip.
                                boolean selectable = true;
                                String playerText = Integer.toString(world.playerCount * 1049277355);
                                if (world.playerCount * 1049277355 == -1) {
                                    if (guard >= 1) {
                                        return;
                                    }
                                    playerText = Constants2.noneText;
                                    selectable = false;
                                } else if (1049277355 * world.playerCount > 1980) {
                                    if (guard >= 1) {
                                        throw new IllegalStateException();
                                    }
                                    playerText = Constants2.overflowText;
                                    selectable = false;
                                }

                                // The icon comes from the first matching type test, in a fixed
                                // order: regional, shared, guarded, fourth column, sixth column,
                                // listed, threshold. isSeventhColumnType then picks the on or off
                                // variant, and only the guarded type also sets the id text to
                                // colour 16711680.
                                Stance icon = null;
                                int idColor = 0;
                                if (world.isRegionalType(211847852)) {
                                    if (guard >= 1) {
                                        throw new IllegalStateException();
                                    }
                                    icon = world.isSeventhColumnType((byte) 86) ? Stance.ITEM_OPEN : Stance.ITEM_CLOSED;
                                } else if (world.isSharedType((byte) -108)) {
                                    if (guard >= 1) {
                                        throw new IllegalStateException();
                                    }
                                    if (world.isSeventhColumnType((byte) 23)) {
                                        if (guard >= 1) {
                                            throw new IllegalStateException();
                                        }
                                        icon = Stance.ATTACK_ON;
                                    } else {
                                        icon = Stance.ATTACK_OFF;
                                    }
                                } else if (world.isGuardedType(37438467)) {
                                    idColor = 16711680;
                                    if (world.isSeventhColumnType((byte) 27)) {
                                        if (guard >= 1) {
                                            return;
                                        }
                                        icon = Stance.DEFEND_ON;
                                    } else {
                                        icon = Stance.DEFEND_OFF;
                                    }
                                } else if (world.isFourthColumnType(128680570)) {
                                    if (guard >= 1) {
                                        return;
                                    }
                                    if (world.isSeventhColumnType((byte) 75)) {
                                        if (guard >= 1) {
                                            return;
                                        }
                                        icon = Stance.SPECIAL_ON;
                                    } else {
                                        icon = Stance.SPECIAL_OFF;
                                    }
                                } else if (world.isSixthColumnType((byte) -128)) {
                                    if (guard >= 1) {
                                        throw new IllegalStateException();
                                    }
                                    if (world.isSeventhColumnType((byte) 47)) {
                                        if (guard >= 1) {
                                            throw new IllegalStateException();
                                        }
                                        icon = Stance.MAGIC_ON;
                                    } else {
                                        icon = Stance.MAGIC_OFF;
                                    }
                                } else if (WorldEntry.checkListedType(world, -1053845174)) {
                                    if (guard >= 1) {
                                        throw new IllegalStateException();
                                    }
                                    if (world.isSeventhColumnType((byte) 112)) {
                                        if (guard >= 1) {
                                            throw new IllegalStateException();
                                        }
                                        icon = Stance.RANGE_ON;
                                    } else {
                                        icon = Stance.RANGE_OFF;
                                    }
                                } else if (world.isThresholdType((byte) 85)) {
                                    if (guard >= 1) {
                                        throw new IllegalStateException();
                                    }
                                    if (world.isSeventhColumnType((byte) 60)) {
                                        if (guard >= 1) {
                                            throw new IllegalStateException();
                                        }
                                        icon = Stance.PRAYER_ON;
                                    } else {
                                        icon = Stance.PRAYER_OFF;
                                    }
                                }

                                if (null != icon && guard >= 1) {
                                    throw new IllegalStateException();
                                }

                                // Falls back when no type matched or the chosen Stance value is
                                // past the end of ValueCodec.worldBackgrounds, so every lookup
                                // below stays in range as long as SIMPLE and NORMAL are within it.
                                if (null == icon || icon.value * 1943298281 >= ValueCodec.worldBackgrounds.length) {
                                    if (world.isSeventhColumnType((byte) 116)) {
                                        if (guard >= 1) {
                                            throw new IllegalStateException();
                                        }
                                        icon = Stance.SIMPLE;
                                    } else {
                                        icon = Stance.NORMAL;
                                    }
                                }

                                // Hit test is half-open: [cellX, cellX + cellWidth) by [cellY,
                                // cellY + cellHeight). pointerX is compared against x and
                                // pointerY against y.
                                if (1924109177 * MouseInputHandler.pointerX >= cellX) {
                                    if (guard >= 1) {
                                        throw new IllegalStateException();
                                    }
                                    if (MouseInputHandler.pointerY * 378379891 >= cellY && MouseInputHandler.pointerX * 1924109177 < cellX + cellWidth) {
                                        if (guard >= 1) {
                                            throw new IllegalStateException();
                                        }
                                        if (378379891 * MouseInputHandler.pointerY < cellY + cellHeight) {
                                            if (guard >= 1) {
                                                return;
                                            }
                                            // Only a selectable cell under the pointer stores its
                                            // index in hoverIndex and is drawn through drawAlpha
                                            // with 128 and colour 16777215. Because gaps are never
                                            // negative here, cells do not overlap, so at most one
                                            // cell per frame sets hovered.
                                            if (selectable) {
                                                ErrorContext.hoverIndex = -5636513 * index;
                                                Bitmap.drawAlpha(ValueCodec.worldBackgrounds[icon.value * 1943298281], cellX, cellY, 128,
                                                        16777215);
                                                hovered = 1;
                                            } else {
                                                ValueCodec.worldBackgrounds[icon.value * 1943298281].drawAt(cellX, cellY);
                                            }
                                        } else {
                                            ValueCodec.worldBackgrounds[icon.value * 1943298281].drawAt(cellX, cellY);
                                        }
                                    } else {
                                        ValueCodec.worldBackgrounds[icon.value * 1943298281].drawAt(cellX, cellY);
                                    }
                                } else {
                                    ValueCodec.worldBackgrounds[icon.value * 1943298281].drawAt(cellX, cellY);
                                }

                                // The flag array is split into two halves, and the second half is
                                // used when isSeventhColumnType holds. world.west (times its
                                // constant) selects within the half, and the flag is drawn 29
                                // pixels into the cell.
                                if (FormatException.cache != null) {
                                    if (guard >= 1) {
                                        throw new IllegalStateException();
                                    }
                                    int flagOffset;
                                    if (world.isSeventhColumnType((byte) 11)) {
                                        if (guard >= 1) {
                                            return;
                                        }
                                        flagOffset = FormatException.cache.length / 2;
                                    } else {
                                        flagOffset = 0;
                                    }
                                    FormatException.cache[flagOffset + 1063362725
                                            * world.west].drawAt(cellX + 29, cellY);
                                }

                                // The id is centred 15 pixels in and the player text 60 pixels in,
                                // both with baseline 5 below the cell's middle (cellHeight / 2 =
                                // 9).
                                boldFont.drawCentered(Integer.toString(world.numericId * -1624029269), cellX + 15,
                                        cellHeight / 2 + cellY + 5, idColor, -1);
                                plainFont.drawCentered(playerText, cellX + 60, cellY + cellHeight / 2 + 5, 268435455,
                                        -1);
                                // Moves down the column; after rows cells it returns to the top
                                // margin, shifts right by one cell width plus gap, and advances
                                // column for the visible-columns check.
                                cellY += gapY + cellHeight;
                                ++rowInColumn;
                                if (rowInColumn >= rows) {
                                    if (guard >= 1) {
                                        throw new IllegalStateException();
                                    }
                                    cellY = 23 + marginY;
                                    cellX += gapX + cellWidth;
                                    rowInColumn = 0;
                                    ++column;
                                }

                                ++index;
                            }

                            if (hovered != 0) {
                                if (guard >= 1) {
                                    throw new IllegalStateException();
                                }
                                // The tooltip width is the hovered entry's activity text width
                                // plus 6, its height the font ascent plus 8, and it sits 25 pixels
                                // below the pointer unless its bottom would pass 480. Example:
                                // ascent 12 and pointer y 460 give height 20 and y 485, which
                                // flips to 460 - 25 - 20 = 415.
                                int tooltipWidth = 6 + plainFont.stringWidth(WorldEntry.worlds[ErrorContext.hoverIndex * -1240605281].activity);
                                int tooltipHeight = 8 + plainFont.ascent;
                                int tooltipY = 378379891 * MouseInputHandler.pointerY + 25;
                                if (tooltipY + tooltipHeight > 480) {
                                    if (guard >= 1) {
                                        return;
                                    }
                                    tooltipY = MouseInputHandler.pointerY * 378379891 - 25 - tooltipHeight;
                                }

                                // The box is centred horizontally on the pointer, filled with
                                // colour 16777120 and outlined with colour 0; the text baseline is
                                // ascent + 4 below its top.
                                Rasterizer2.fillRect(MouseInputHandler.pointerX * 1924109177 - tooltipWidth / 2,
                                        tooltipY, tooltipWidth, tooltipHeight, 16777120);
                                Rasterizer2.drawRect(1924109177 * MouseInputHandler.pointerX - tooltipWidth / 2, tooltipY,
                                        tooltipWidth, tooltipHeight, 0);
                                plainFont.drawCentered(WorldEntry.worlds[-1240605281 * ErrorContext.hoverIndex].activity,
                                        MouseInputHandler.pointerX * 1924109177,
                                        tooltipY + plainFont.ascent + 4, 0, -1);
                            }
                            return;
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            // Any runtime exception leaves wrapped by FriendsManager.wrapException with the tag
            // string below.
            throw FriendsManager.wrapException(e, "ko.ay(" + ')');
        }
    }

    /**
     * Reports whether the file can be opened in rw mode and its first byte rewritten in place,
     * returning false on any exception. Opening in rw mode creates a missing file; on an empty
     * file read returns -1 and write stores its low eight bits, so the file grows by one byte.
     * With deleteAfter true, guard must be 2076860317, otherwise the throw is caught, false is
     * returned and nothing is deleted. The outcome of file.delete does not change the result.
     */
    static boolean checkWritableAndDelete(File file, boolean deleteAfter, int guard) {
        try {
            boolean writable = true;

            try {
                RandomAccessFile access = new RandomAccessFile(file, "rw");
                int firstByte = access.read();
                access.seek(0L);
                access.write(firstByte);
                access.seek(0L);
                access.close();
                if (deleteAfter) {
                    if (guard != 2076860317) {
                        throw new IllegalStateException();
                    }

                    file.delete();
                }
            } catch (Exception e) {
                writable = false;
            }

            return writable;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ko.aa(" + ')');
        }
    }

    /**
     * Always throws Error, so this helper is never instantiated.
     */
    UiHelper() throws Throwable {
        throw new Error();
    }

    /**
     * Formats an amount as a col-tagged string in three bands: below 100000 the exact value, below
     * 10000000 whole thousands plus thousandSuffix, otherwise whole millions plus millionSuffix.
     * Division truncates, so 99999 stays 99999, 1999999 becomes 1999 plus thousandSuffix and
     * 12345678 becomes 12 plus millionSuffix. Negative values fall in the first band. The middle
     * band needs guard 100, which renderItemIcon passes.
     */
    static final String formatAmount(int amount, byte guard) {
        try {
            if (amount < 100000) {
                return "<col=ffff00>" + amount + "</col>";
            }
            if (amount < 10000000) {
                if (guard != 100) {
                    throw new IllegalStateException();
                }
                return "<col=ffffff>" + amount / 1000 + Constants2.thousandSuffix + "</col>";
            }
            return "<col=00ff80>" + amount / 1000000 + Constants2.millionSuffix + "</col>";
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ko.ax(" + ')');
        }
    }

    /**
     * Renders an item's model into a new width by height Bitmap and returns it, or null when the
     * model or a needed overlay cannot be loaded. guard must exceed 997320978 on nearly every
     * path, and the three recursive overlay calls pass values above it. Only non-enlarged 36x32
     * icons are looked up in and stored to Component2.modelCache.
     */
    public static final Bitmap renderItemIcon(int itemId, int quantity, int border, int shadowColor, int stackMode,
                                              boolean enlarged, int width, int height, int guard) {
        try {
            // A stack mode survives only for 36x32 icons. There, quantity -1 forces 0, and mode 2
            // becomes 1 unless quantity is exactly 1, so mode 2 reaches the label code only with
            // quantity 1.
            if (width == 36) {
                if (guard <= 997320978) {
                    throw new IllegalStateException();
                }
                if (height == 32) {
                    if (-1 == quantity) {
                        if (guard <= 997320978) {
                            throw new IllegalStateException();
                        }
                        stackMode = 0;
                    } else if (stackMode == 2) {
                        if (guard <= 997320978) {
                            throw new IllegalStateException();
                        }
                        if (quantity != 1) {
                            stackMode = 1;
                        }
                    }
                } else {
                    if (guard <= 997320978) {
                        throw new IllegalStateException();
                    }
                    stackMode = 0;
                }
            } else {
                stackMode = 0;
            }

            // cache key packing item id, quantity, border, stack mode and shadow colour
            long key = itemId + ((long) quantity << 16) + ((long) border << 38) + ((long) stackMode << 40)
                    + ((long) shadowColor << 42);
            // The packed fields stay apart only while itemId is below 65536, quantity fits 22
            // bits, and border and stackMode fit 2 bits each; shadowColor takes the bits from 42
            // up. A cache hit returns before any loading or rasterizer change.
            if (!enlarged) {
                if (guard <= 997320978) {
                    throw new IllegalStateException();
                }
                if (36 == width) {
                    if (guard <= 997320978) {
                        throw new IllegalStateException();
                    }
                    if (32 == height) {
                        if (guard <= 997320978) {
                            throw new IllegalStateException();
                        }
                        Bitmap cached = (Bitmap) Component2.modelCache.get(key);
                        if (null != cached) {
                            if (guard <= 997320978) {
                                throw new IllegalStateException();
                            }
                            return cached;
                        }
                    }
                }
            }

            // When quantity is above 1 and thresholdKeys is present, each of the 10 slots whose
            // nonzero threshold is at most quantity overwrites stackId, so the last such slot in
            // index order wins. For thresholds 2, 5, 10, 0, ... and quantity 7, slots 0 and 1
            // match, and the definition for thresholdKeys[1] replaces the original.
            Component2 definition = PriorityComparator.loadDefinition(itemId, -1872194011);
            if (quantity > 1) {
                if (guard <= 997320978) {
                    throw new IllegalStateException();
                }
                if (null != definition.thresholdKeys) {
                    if (guard <= 997320978) {
                        throw new IllegalStateException();
                    }
                    int stackId = -1;

                    for (int slot = 0; slot < 10; ++slot) {
                        if (guard <= 997320978) {
                            throw new IllegalStateException();
                        }
                        if (quantity >= definition.sizeThresholds[slot]) {
                            if (guard <= 997320978) {
                                throw new IllegalStateException();
                            }
                            if (0 != definition.sizeThresholds[slot]) {
                                if (guard <= 997320978) {
                                    throw new IllegalStateException();
                                }
                                stackId = definition.thresholdKeys[slot];
                            }
                        }
                    }

                    if (-1 != stackId) {
                        definition = PriorityComparator.loadDefinition(stackId, -1872194011);
                    }
                }
            }

            // The model comes from the possibly replaced definition. This return, and the overlay
            // returns below, happen before any rasterizer state is saved, so nothing needs
            // restoring.
            ModelData model = definition.loadModel(1, (byte) 5);
            if (null == model) {
                if (guard <= 997320978) {
                    throw new IllegalStateException();
                }
                return null;
            } else {
                // At most one overlay is built, tested in this order. A note template renders
                // primaryId enlarged with quantity 10 and border 1; otherwise a secondary flag
                // renders secondaryId with this call's quantity, border and shadow; otherwise a
                // placeholder template renders tertiaryId with border and shadow 0. These
                // recursive calls run before the rasterizer is redirected.
                Bitmap overlay = null;
                if (-1 != definition.noteTemplate * 762644867) {
                    overlay = renderItemIcon(definition.primaryId * -1929816877, 10, 1, 0, 0, true, width, height, 1121714216);
                    if (null == overlay) {
                        if (guard <= 997320978) {
                            throw new IllegalStateException();
                        }
                        return null;
                    }
                } else if (-890767755 * definition.secondaryFlag != -1) {
                    if (guard <= 997320978) {
                        throw new IllegalStateException();
                    }
                    overlay = renderItemIcon(-837283959 * definition.secondaryId, quantity, border, shadowColor, 0, false, width, height,
                            1103760830);
                    if (null == overlay) {
                        return null;
                    }
                } else if (176378975 * definition.placeholderTemplate != -1) {
                    overlay = renderItemIcon(-1879887965 * definition.tertiaryId, quantity, 0, 0, 0, false, width, height,
                            1411539305);
                    if (overlay == null) {
                        return null;
                    }
                }

                // Saves the shared Rasterizer2 pixels, size, depth buffer and clip so the icon can
                // be drawn into its own pixels with no depth buffer. Every normal path past this
                // point restores them at the end.
                int[] savedPixels = Rasterizer2.pixels;
                int savedWidth = Rasterizer2.width;
                int savedHeight = Rasterizer2.height;
                float[] savedDepth = Rasterizer2.depths;
                int[] savedClip = new int[4];
                Rasterizer2.saveClip(savedClip);
                Bitmap icon = new Bitmap(width, height);
                Rasterizer2.replace(icon.pixels, width, height, null);
                Rasterizer2.resetClip();
                Camera.resetViewport();
                // The camera centre uses height for both axes, so a 36x32 icon centres at (16,
                // 16).
                int center = height >> 1;
                Camera.setCenter(center, center);
                Camera.instance.clipEnabled = false;
                // The placeholder overlay is drawn before the model, which then appears over it;
                // the secondary overlay follows the model, and the note overlay comes last, after
                // the border and shadow passes.
                if (-1 != 176378975 * definition.placeholderTemplate) {
                    if (guard <= 997320978) {
                        throw new IllegalStateException();
                    }
                    overlay.drawAt(0, 0);
                }

                // Any width other than 36 rescales zoom to 32 * zoom / width: a base of 2000
                // becomes 888 at width 72, while width 36 keeps 2000. Enlarged icons then multiply
                // by 1.5, and otherwise border 2 multiplies by 1.04, both truncated to int.
                int zoom = 1520661313 * definition.baseSize;
                if (width != 36) {
                    if (guard <= 997320978) {
                        throw new IllegalStateException();
                    }
                    zoom = 32 * zoom / width;
                }

                if (enlarged) {
                    if (guard <= 997320978) {
                        throw new IllegalStateException();
                    }
                    zoom = (int) ((double) zoom * 1.5D);
                } else if (border == 2) {
                    if (guard <= 997320978) {
                        throw new IllegalStateException();
                    }
                    zoom = (int) ((double) zoom * 1.04D);
                }

                // The sine and cosine entries for the rotation, times zoom and shifted right 16,
                // become offsets in the last two placement values, alongside half the model scale
                // and shadowOffset.
                int sinOffset = Camera.sinTable[definition.rotation * 1090937923] * zoom >> 16;
                int cosOffset = Camera.cosTable[definition.rotation * 1090937923] * zoom >> 16;
                model.computeBounds();
                model.placeModel(0, definition.offsetX * -1089002089, definition.offsetY * -651138793, 1090937923 * definition.rotation,
                        744635443 * definition.zoom, sinOffset + 1224768515 * model.scale / 2 + 66756497 * definition.shadowOffset,
                        cosOffset + definition.shadowOffset * 66756497);
                if (-890767755 * definition.secondaryFlag != -1) {
                    if (guard <= 997320978) {
                        throw new IllegalStateException();
                    }
                    overlay.drawAt(0, 0);
                }

                // Border 1 applies fill(1), and border 2 or more applies fill(1) and then
                // fill(16777215); a nonzero shadowColor then runs expandBorder on the result.
                if (border >= 1) {
                    if (guard <= 997320978) {
                        throw new IllegalStateException();
                    }
                    icon.fill(1);
                }

                if (border >= 2) {
                    icon.fill(16777215);
                }

                if (shadowColor != 0) {
                    TextureSprite.expandBorder(icon, shadowColor);
                }

                // Points Rasterizer2 at the icon's pixels again before the note overlay and amount
                // label are drawn.
                Rasterizer2.replace(icon.pixels, width, height, null);
                if (-1 != definition.noteTemplate * 762644867) {
                    if (guard <= 997320978) {
                        throw new IllegalStateException();
                    }
                    overlay.drawAt(0, 0);
                }

                // Stack mode 1 always draws formatAmount(quantity) at (0, 9); mode 2 draws it only
                // when definition.mode times its constant equals 1; mode 0 draws nothing.
                if (stackMode != 1) {
                    if (guard <= 997320978) {
                        throw new IllegalStateException();
                    }
                    if (stackMode == 2 && 1 == -977463497 * definition.mode) {
                        if (guard <= 997320978) {
                            throw new IllegalStateException();
                        }
                        BlendMode.amountFont
                                .drawLeft(formatAmount(quantity, (byte) 100), 0, 9, 16776960,
                                        1);
                    }
                } else {
                    BlendMode.amountFont
                            .drawLeft(formatAmount(quantity, (byte) 100), 0, 9, 16776960,
                                    1);
                }

                // The store covers the same non-enlarged 36x32 case that the lookup at the top
                // serves, under the same key.
                if (!enlarged) {
                    if (guard <= 997320978) {
                        throw new IllegalStateException();
                    }
                    if (36 == width && 32 == height) {
                        if (guard <= 997320978) {
                            throw new IllegalStateException();
                        }
                        CacheWriter.insertNode(Component2.modelCache, icon, key);
                    }
                }

                // Restores the caller's pixels, size, depth buffer and clip, and turns camera
                // clipping back on after it was disabled above.
                Rasterizer2.replace(savedPixels, savedWidth, savedHeight, savedDepth);
                Rasterizer2.restoreClip(savedClip);
                Camera.resetViewport();
                Camera.instance.clipEnabled = true;
                return icon;
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ko.as(" + ')');
        }
    }

    /**
     * Draws bitmap scaled to drawWidth by drawHeight at (x, y) in Rasterizer2, clipped to Bitmap's
     * clip bounds. The full logical size, maxWidth by maxHeight, maps onto the target, so the
     * stored pixels, width by height, land after their offsetX and offsetY margins. Nothing is
     * drawn when either size is 0 or less. mode 556510573 uses drawRegion; any other value goes to
     * drawRegionAlpha as its last argument.
     */
    public static void drawBitmapScaled(Bitmap bitmap, int x, int y, int drawWidth, int drawHeight, int mode) {
        if (bitmap == null) {
            bitmap.copy();
        } else if (drawWidth > 0 && drawHeight > 0) {
            int fullWidth = bitmap.width;
            int fullHeight = bitmap.height;
            int sourceX = 0;
            int sourceY = 0;
            int sourceWidth = bitmap.maxWidth;
            int sourceHeight = bitmap.maxHeight;
            // Steps are 16.16 fixed-point source pixels per target pixel: maxWidth 32 drawn 64
            // wide gives (32 << 16) / 64 = 32768, half a source pixel per target pixel.
            int stepX = (sourceWidth << 16) / drawWidth;
            int stepY = (sourceHeight << 16) / drawHeight;
            // A left margin moves x right by ceil(offsetX / step) target pixels, and sourceX keeps
            // the leftover fraction inside the stored pixels. With step 98304 (1.5) and offsetX 2,
            // (131072 + 98303) / 98304 = 2, so x gains 2 and sourceX becomes 2 * 98304 - 131072 =
            // 65536, one stored pixel in.
            if (bitmap.offsetX > 0) {
                int scaledOffset = (bitmap.offsetX << 16) + stepX - 1;
                x += scaledOffset / stepX;
                sourceX += scaledOffset / stepX * stepX - (bitmap.offsetX << 16);
            }

            if (bitmap.offsetY > 0) {
                int scaledOffset = (bitmap.offsetY << 16) + stepY - 1;
                y += scaledOffset / stepY;
                sourceY += scaledOffset / stepY * stepY - (bitmap.offsetY << 16);
            }

            // When the stored pixels are narrower or shorter than the logical size, the drawn size
            // shrinks to the target pixels needed to cover them from the source start, rounded up.
            if (fullWidth < sourceWidth) {
                drawWidth = ((fullWidth << 16) - sourceX + stepX - 1) / stepX;
            }

            if (fullHeight < sourceHeight) {
                drawHeight = ((fullHeight << 16) - sourceY + stepY - 1) / stepY;
            }

            // targetOffset is the row-major index of (x, y) in Rasterizer2.pixels, and targetSkip
            // is how far to jump from the end of one drawn row to the start of the next.
            int targetOffset = x + y * Rasterizer2.width;
            int targetSkip = Rasterizer2.width - drawWidth;
            // Top and left clips also move the target start and the source position forward by one
            // step per clipped pixel; right and left clips add the cut width to targetSkip so rows
            // stay aligned.
            if (y + drawHeight > Bitmap.clipBottom) {
                drawHeight -= y + drawHeight - Bitmap.clipBottom;
            }

            if (y < Bitmap.clipTop) {
                int clipped = Bitmap.clipTop - y;
                drawHeight -= clipped;
                targetOffset += clipped * Rasterizer2.width;
                sourceY += stepY * clipped;
            }

            if (x + drawWidth > Bitmap.clipRight) {
                int clipped = x + drawWidth - Bitmap.clipRight;
                drawWidth -= clipped;
                targetSkip += clipped;
            }

            if (x < Bitmap.clipLeft) {
                int clipped = Bitmap.clipLeft - x;
                drawWidth -= clipped;
                targetOffset += clipped;
                sourceX += stepX * clipped;
                targetSkip += clipped;
            }

            if (mode == 556510573) {
                Bitmap.drawRegion(0, 0, 0, sourceX, bitmap.pixels, Rasterizer2.pixels, 0, 0, -drawHeight, sourceY, targetOffset, targetSkip,
                        drawWidth, stepX, stepY, fullWidth);
            } else {
                Bitmap.drawRegionAlpha(0, 0, 0, sourceX, bitmap.pixels, Rasterizer2.pixels, 0, 0, -drawHeight, sourceY, targetOffset, targetSkip,
                        drawWidth, stepX, stepY, fullWidth, mode);
            }

        }
    }

    public static boolean hasShadow(ObjectDefinition self) {
        return self.hasShadow;
    }

    /**
     * Clears the shared MouseInputHandler.instance; a guard equal to 1858051121 throws instead.
     * Synchronizing on the current instance first waits for any thread that holds that object's
     * monitor before the static field is set to null.
     */
    public static void clearMouseInstance(int guard) {
        try {
            if (MouseInputHandler.instance != null) {
                if (guard == 1858051121) {
                    throw new IllegalStateException();
                }

                synchronized (MouseInputHandler.instance) {
                    MouseInputHandler.instance = null;
                }
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ko.af(" + ')');
        }
    }
}
