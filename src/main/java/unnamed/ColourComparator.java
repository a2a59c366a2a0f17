/*
 * Sorts ChatPlayerEntry objects by sceneY. Comparator.compare casts both arguments and passes them
 * to compareBySceneY, and the descending flag set in the constructor picks the operand order. The
 * static helpers beside it never read that flag. addMenuEntry writes a row into
 * client.menu.subMenus, refreshMenuState recomputes ErrorContext.fieldFocus, hslToRgb packs a
 * colour, and executeScript runs widget opcodes against the global Stack arrays and the two
 * current-widget slots. Several methods catch RuntimeException and rethrow it through
 * FriendsManager.wrapException with a short tag, so a failure names the method it came from.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders ChatPlayerEntry objects by sceneY, with the descending flag fixing the direction. The file
 * also holds static helpers for menu rows, the menu refresh flag, colour conversion and a group of
 * script opcodes.
 */
public class ColourComparator implements Comparator {

    static int rayStartZ = 0;

    public static final int maxFlagBits = 131072;

    public static final byte noneByte = -1;

    static final int defaultDepth = 5;
    public static final int fieldLimit = 8;
    public static final int defaultStep = 5;

    static final int maxIndex = 62;
    /**
     * Set once in the constructor and never changed. When true, compareBySceneY subtracts the
     * scaled second sceneY from the scaled first; when false, it subtracts the scaled first from
     * the scaled second.
     */
    final boolean descending;

    /**
     * Delegates to Object.equals, which compares references. The result is true only when other is
     * this same instance, whatever the descending flag holds.
     */
    public boolean matchesSuper(Object other) {
        return super.equals(other);
    }

    public static boolean matchesInstanceAlt(ColourComparator instance, Object other) {
        if (instance == null)
            instance.compare(other, other);
        // For a non-null instance the answer comes from invokeSuperEquals, which is the same
        // reference comparison as matchesSuper.
        return instance.invokeSuperEquals(other);
    }

    public static boolean matchesInstance(ColourComparator instance, Object other) {
        if (instance == null)
            return instance.matchesSuper(other);
        else
            return instance.invokeSuperEquals(other);
    }

    public ColourComparator(boolean descending) {
        this.descending = descending;
    }

    /**
     * Fills menu row `row` with the given texts and ids. Nothing is written while the menu is
     * locked, when AccessChecker.canReachTile rejects guard and commandId, or when row is outside [0,
     * rows.length). isDebug must stay below 1361324139, or the guarded branches throw
     * IllegalStateException.
     */
    static final void addMenuEntry(int row, String actionText, String targetText, int commandId, int param1, int param2, int worldId, int flags, int guard, int isDebug) {
        try {
            // The lock is tested first, so a locked menu returns before canReachTile is even
            // called and no row object is created.
            if (client.menuLocked) {
                return;
            }
            // The guard and commandId pair goes to AccessChecker.canReachTile with a fixed third
            // argument. A false answer drops the entry quietly instead of raising an error, unless
            // the isDebug guard fires first.
            if (!AccessChecker.canReachTile(guard, commandId, 756412735)) {
                if (isDebug >= 1361324139) {
                    throw new IllegalStateException();
                }
                return;
            }
            if (row >= 0) {
                if (isDebug >= 1361324139) {
                    throw new IllegalStateException();
                }
                // A negative row, or one at or past subMenus.length, skips this block and leaves
                // the try without writing. An out-of-range row is therefore ignored and never
                // reaches the array as an ArrayIndexOutOfBoundsException.
                if (row < client.menu.subMenus.length) {
                    // Slots start out null and get a HitTester built with false on first use.
                    // Later calls for the same row reuse that object instead of building a new
                    // one.
                    if (client.menu.subMenus[row] == null) {
                        client.menu.subMenus[row] = new HitTester(false);
                    }
                    // Every caller argument except row and isDebug passes straight to setEntry,
                    // guard included. The false flag and the trailing constant are the same for
                    // every row.
                    client.menu.subMenus[row].setEntry(actionText, targetText, commandId, param1, param2, worldId, flags, false, guard, -2089985753);
                    return;
                }
            }
        } catch (RuntimeException e) {
            // Any RuntimeException from canReachTile, the HitTester constructor or setEntry leaves
            // with the tag ex.fs() attached.
            throw FriendsManager.wrapException(e, new StringBuilder().append("ex.fs(").append(')').toString());
        }
    }

    /**
     * Sets ErrorContext.fieldFocus to a non-zero value only when tracking is pending and
     * ErrorContext.pending holds at least one item. Every other case, including a null pending
     * collection, resets it to 0. isDebug must be above -1275378541.
     */
    static void refreshMenuState(int isDebug) {
        try {
            if (client.pendingTracking) {
                if (isDebug <= -1275378541) {
                    throw new IllegalStateException();
                }
                // The null check keeps isEmpty from running on a missing collection. A null
                // pending falls through to the reset below, exactly as an empty one does.
                if (null != ErrorContext.pending) {
                    if (isDebug <= -1275378541) {
                        throw new IllegalStateException();
                    }
                    if (!ErrorContext.pending.isEmpty()) {
                        ErrorContext.fieldFocus = 1215768175;
                        return;
                    }
                }
            }
            // Each path that does not return early reaches this line: tracking off, pending null,
            // or pending empty. The field is therefore rewritten on each call, not only when it
            // changes.
            ErrorContext.fieldFocus = 0;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("ex.al(").append(')').toString());
        }
    }

    /**
     * Compares by sceneY, with both sides scaled by the same constant. The descending flag swaps
     * the operands, so for any pair the two modes give results of opposite sign. The byte is not
     * read.
     */
    int compareBySceneY(ChatPlayerEntry first, ChatPlayerEntry second, byte unused) {
        try {
            if (this.descending) {
                // Both terms use the same multiplier, so the result is that multiplier times the
                // sceneY difference in int arithmetic. Equal sceneY values give 0 in either mode.
                return first.sceneY * -1739770281 - -1739770281 * second.sceneY;
            } else
                return second.sceneY * -1739770281 - -1739770281 * first.sceneY;
        } catch (RuntimeException e) {
            // This tag string is also used by hslToRgb, so the tag alone does not tell which of
            // the two methods failed.
            throw FriendsManager.wrapException(e, new StringBuilder().append("ex.ag(").append(')').toString());
        }
    }

    /**
     * Gives the same result as compareBySceneY, but without the ErrorReporter wrapping.
     */
    int compareByPosition(ChatPlayerEntry first, ChatPlayerEntry second) {
        // The expressions match compareBySceneY term for term. The only difference is that nothing
        // is caught here, so a null entry surfaces as a bare NullPointerException.
        if (this.descending) {
            return first.sceneY * -1739770281 - -1739770281 * second.sceneY;
        } else
            return second.sceneY * -1739770281 - -1739770281 * first.sceneY;
    }

    int compareByIndex(ChatPlayerEntry first, ChatPlayerEntry second) {
        if (this.descending) {
            return first.sceneY * 954278579 - -99506094 * second.sceneY;
        } else
            return second.sceneY * -744546852 - -1739770281 * first.sceneY;
    }

    /**
     * Both arguments are cast, so anything other than a ChatPlayerEntry throws ClassCastException,
     * and it is not wrapped here.
     */
    public int compareObjects(Object first, Object second) {
        // The byte argument has no effect because compareBySceneY never reads it. Unlike compare,
        // this route also skips the wrapping added there.
        return compareBySceneY((ChatPlayerEntry) first, (ChatPlayerEntry) second, (byte) 109);
    }

    @Override
    public int compare(Object first, Object second) {
        try {
            // The casts sit inside the try, so passing an object of the wrong type reaches the
            // caller wrapped with the ex.compare( tag. As a raw Comparator this instance can be
            // handed to Collections.sort or Arrays.sort over ChatPlayerEntry elements.
            return compareBySceneY((ChatPlayerEntry) first, (ChatPlayerEntry) second, (byte) 122);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("ex.compare(").append(')').toString());
        }
    }

    @Override
    public boolean equals(Object other) {
        try {
            // Keeps Object identity semantics, so two comparators with the same descending flag
            // are still unequal. hashCode is not overridden, which stays consistent with that
            // choice.
            return super.equals(other);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("ex.equals(").append(')').toString());
        }
    }

    // Converts hue, saturation and lightness in [0, 1] to a packed 0xRRGGBB value.
    public static final int hslToRgb(double hue, double saturation, double lightness) {
        try {
            // Starting every channel at lightness yields the grey result directly when saturation
            // is 0, because the block below is skipped. For example, lightness 0.5 gives 128 in
            // each channel, packed as 0x808080.
            double red = lightness;
            double green = lightness;
            double blue = lightness;
            if (saturation != 0.0) {
                double q;
                // q is the upper bound of the channel range. Below mid lightness it is lightness
                // times (1 + saturation); otherwise it moves toward 1 as saturation grows. With
                // lightness 0.25 and saturation 1, q is 0.5.
                if (lightness < 0.5) {
                    q = lightness * (saturation + 1.0);
                } else {
                    q = lightness + saturation - lightness * saturation;
                }
                // p is the lower bound, chosen so that p and q average to lightness. With q 0.5
                // and lightness 0.25, p is 0.
                double p = lightness * 2.0 - q;
                // The red and blue hues sit a third of the circle either side of the input hue,
                // and the single correction keeps each in [0, 1]. Green uses the hue unchanged.
                // For hue 0, red becomes 1/3 and blue becomes -1/3 + 1 = 2/3.
                double redHue = hue + 0.3333333333333333;
                if (redHue > 1.0) {
                    redHue -= 1.0;
                }
                double greenHue = hue;
                double blueHue = hue - 0.3333333333333333;
                if (blueHue < 0.0) {
                    blueHue += 1.0;
                }
                // Each channel is a piecewise function of its shifted hue. It rises from p toward
                // q over the first sixth, stays at q up to one half, falls back toward p up to two
                // thirds, and is p after that. With hue 0 the red hue of 1/3 fails the first test
                // (6/3 = 2) and passes the second (2/3 < 1), so red is q.
                if (redHue * 6.0 < 1.0) {
                    red = p + (q - p) * 6.0 * redHue;
                } else if (2.0 * redHue < 1.0) {
                    red = q;
                } else if (3.0 * redHue < 2.0) {
                    red = 6.0 * ((q - p) * (0.6666666666666666 - redHue)) + p;
                } else {
                    red = p;
                }
                // For hue 0, green takes the rising ramp at its very start: p plus 0 times the
                // slope, which is p.
                if (6.0 * greenHue < 1.0) {
                    green = p + greenHue * (6.0 * (q - p));
                } else if (greenHue * 2.0 < 1.0) {
                    green = q;
                } else if (greenHue * 3.0 < 2.0) {
                    green = (0.6666666666666666 - greenHue) * (q - p) * 6.0 + p;
                } else {
                    green = p;
                }
                // For hue 0 the blue hue is 2/3. That fails the first two tests, and 3 times 2/3
                // equals 2, which is not below 2, so blue drops to p.
                if (6.0 * blueHue < 1.0) {
                    blue = p + blueHue * (6.0 * (q - p));
                } else if (blueHue * 2.0 < 1.0) {
                    blue = q;
                } else if (3.0 * blueHue < 2.0) {
                    blue = (q - p) * (0.6666666666666666 - blueHue) * 6.0 + p;
                } else {
                    blue = p;
                }
            }
            // Each channel is scaled by 256, truncated and shifted into its byte: red to 16, green
            // to 8, blue to 0. For hue 0, saturation 1 and lightness 0.25 the channels are 0.5, 0
            // and 0. That gives (int) 128 << 16, which is 0x800000.
            return ((int) (green * 256.0) << 8) + ((int) (256.0 * red) << 16) + (int) (256.0 * blue);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("ex.ag(").append(')').toString());
        }
    }

    /**
     * A private route to Object.equals for the static matchesInstance helpers. A static method
     * cannot use super itself, so it calls this through an instance.
     */
    private boolean invokeSuperEquals(Object other) {
        return super.equals(other);
    }

    /**
     * Runs one script opcode against the shared int and object stacks. It returns 1 for each
     * opcode tested below and 2 for any other value, leaving the stacks untouched in that case.
     * predicate selects which slot holds the current widget: ColorPalette.currentModel when true,
     * KeyInputBuffer.activeWidget when false. Each call reads and writes only that slot. isDebug
     * must be above 758638791, or the guarded branches throw IllegalStateException.
     */
    static int executeScript(int opcode, ClientScript context, boolean predicate, int isDebug) {
        try {
            // Holds the current widget from whichever slot predicate selects. Only the branches
            // that need the current widget assign it.
            Widget2 widget_1;
            // Creates a fresh scripted child. Four consecutive slots from the lowered pointer hold
            // the parent widget id, the child type, the child index and a flag, which becomes the
            // boolean given to insertChild.
            if (100 == opcode) {
                if (isDebug <= 758638791) {
                    throw new IllegalStateException();
                }
                Stack.intStackPointer -= -1019616036;
                int int_5 = Stack.intStack[Stack.intStackPointer * -942895993];
                int int_6 = Stack.intStack[1 + -942895993 * Stack.intStackPointer];
                int int_7 = Stack.intStack[-942895993 * Stack.intStackPointer + 2];
                boolean bool_2;
                if (0 != Stack.intStack[3 + -942895993 * Stack.intStackPointer]) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    bool_2 = true;
                } else {
                    bool_2 = false;
                }
                // A negative index is rejected before any lookup. Nothing is inserted, and the
                // current-widget slot keeps its old value.
                if (int_7 < 0) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    throw new RuntimeException("");
                }
                Widget2 widget_2 = GroupCache.lookupEntry(FontSpec.cache, int_5, 2093482121);
                // Only a parent whose type field reads as 0 can take children here. Any other type
                // aborts the opcode with a RuntimeException, which the outer catch wraps.
                if (-148762541 * widget_2.type != 0) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    throw new RuntimeException("");
                }
                // insertChild is called with the parent, index and flag before the new widget is
                // built. The store into children[int_7] further down follows it, so the array must
                // be non-null and long enough by then.
                Entity3.insertChild(widget_2, int_7, bool_2, context,
                        -148172731);
                Widget2 widget_3 = new Widget2();
                widget_3.type = int_6 * -1014582309;
                // The new child takes the parent's id, and parentId is derived from it. Later
                // opcodes reach a widget's parent by looking up its parentId.
                widget_3.parentId = (widget_3.id = 1 * widget_2.id) * 2086266613;
                // childIndex records where the widget sits in its parent. Opcodes 206 to 208 and
                // 212 use it to locate siblings and the widgets linked to it.
                widget_3.childIndex = int_7 * -114376029;
                widget_3.scripted = true;
                if (int_6 == 12) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    RecordComparator2.initPanel(widget_3, 629228661);
                }
                widget_2.children[int_7] = widget_3;
                // The new child becomes the current widget in the predicate-chosen slot. Later
                // opcodes that read that slot then act on it.
                if (predicate) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    ColorPalette.currentModel = widget_3;
                } else
                    KeyInputBuffer.activeWidget = widget_3;
                return 1;
            }
            // Detaches the current widget from the entry found under its own id. Unlike 100 and
            // 102, it reads nothing from the int stack.
            if (opcode == 101) {
                if (isDebug <= 758638791) {
                    throw new IllegalStateException();
                }
                if (predicate) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    widget_1 = ColorPalette.currentModel;
                } else
                    widget_1 = KeyInputBuffer.activeWidget;
                PinState.detach(widget_1, GroupCache.lookupEntry(FontSpec.cache, 1830693845 * widget_1.id, 1761986245), -1851203999);
                return 1;
            } else if (opcode == 102) {
                if (isDebug <= 758638791) {
                    throw new IllegalStateException();
                }
                Stack.intStackPointer -= 818837815;
                int int_0 = Stack.intStack[-942895993 * Stack.intStackPointer];
                GroupCache.lookupEntry(FontSpec.cache, int_0, 1741482027).children = null;
                return 1;
            } else if (opcode == 105) {
                if (isDebug <= 758638791) {
                    throw new IllegalStateException();
                }
                Stack.intStackPointer -= -1838453851;
                int int_0 = Stack.intStack[-942895993 * Stack.intStackPointer];
                int int_1 = Stack.intStack[-942895993 * Stack.intStackPointer + 1];
                int int_2 = Stack.intStack[Stack.intStackPointer * -942895993 + 2];

                widget_1 = GroupCache.lookupEntry(FontSpec.cache, int_0, 1776042068);
                Widget2 widget_2 = GroupCache.getChildWithGuardStatic(FontSpec.cache, int_0, int_1, -1510598902);
                // The checks run in order. The parent must exist, the source index must be
                // non-negative, and the source child must exist with a type other than 0. Each
                // failure throws before insertChild runs.
                if (widget_1 == null) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    throw new RuntimeException("");
                } else if (int_1 < 0) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    throw new RuntimeException("");
                } else if (widget_2 == null) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    throw new RuntimeException("");
                } else if (0 == widget_2.type * -148762541) {
                    throw new RuntimeException("");
                } else {
                    Entity3.insertChild(widget_1, int_2, true, context, -2141186115);
                    // When the copied child records a sourceIndex other than -1, the child at that
                    // index is passed to updateBounds with the destination index before the copy
                    // is built.
                    if (-1 != 1737846573 * widget_2.sourceIndex) {
                        if (isDebug <= 758638791) {
                            throw new IllegalStateException();
                        }
                        Widget2 widget_3 = GroupCache.getChildWithGuardStatic(FontSpec.cache, int_0, widget_2.sourceIndex * 1737846573, -1507181548);
                        ScriptOps2.updateBounds(widget_3, int_2, (byte) -77);
                    }
                    // The copy constructor builds the new widget from the source child. Only
                    // childIndex is set afterwards here, so the copy keeps the source's scripted
                    // and type handling without rerunning the setup used in 100.
                    Widget2 widget_3 = new Widget2(widget_2);
                    widget_3.childIndex = int_2 * -114376029;
                    if (12 == widget_2.type * -148762541) {
                        if (isDebug <= 758638791) {
                            throw new IllegalStateException();
                        }
                        RecordComparator2.initPanel(widget_3, 629228661);
                    }
                    widget_1.children[int_2] = widget_3;
                    if (predicate) {
                        ColorPalette.currentModel = widget_3;
                    } else
                        KeyInputBuffer.activeWidget = widget_3;
                    return 1;
                }
            } else if (106 == opcode) {
                Stack.intStackPointer -= 1637675630;
                int int_0 = Stack.intStack[Stack.intStackPointer * -942895993];
                int int_1 = Stack.intStack[1 + -942895993 * Stack.intStackPointer];
                if (predicate) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    widget_1 = ColorPalette.currentModel;
                } else
                    widget_1 = KeyInputBuffer.activeWidget;
                if (widget_1 == null) {
                    throw new RuntimeException("");
                } else {
                    // The parent is reached through the current widget's parentId. This is why
                    // children built by 100, 106 and 107 get parentId derived from their parent's
                    // id.
                    Widget2 widget_2 = GroupCache.lookupEntry(FontSpec.cache, widget_1.parentId * -1345100447, 1982862775);
                    if (widget_1.type * -148762541 != 0) {
                        throw new RuntimeException("");
                    } else if (widget_2.type * -148762541 != 0) {
                        if (isDebug <= 758638791) {
                            throw new IllegalStateException();
                        }
                        throw new RuntimeException();
                    } else {
                        Entity3.insertChild(widget_2, int_1, true, context, -554629892);
                        ScriptOps2.updateBounds(widget_1, int_1, (byte) -126);
                        Widget2 widget_3 = new Widget2();
                        widget_3.type = int_0 * -1014582309;
                        widget_3.parentId = (widget_3.id = widget_2.id * 1) * 2086266613;
                        // The new child's sourceIndex is set from the current widget's childIndex.
                        // This links it back to the widget it was made from, and 204, 208, 220 and
                        // 221 follow or count that link.
                        widget_3.sourceIndex = widget_1.childIndex * -806448105;
                        widget_3.childIndex = -114376029 * int_1;
                        widget_3.scripted = true;
                        if (int_0 == 12) {
                            if (isDebug <= 758638791) {
                                throw new IllegalStateException();
                            }
                            RecordComparator2.initPanel(widget_3, 629228661);
                        }
                        widget_2.children[int_1] = widget_3;
                        if (predicate) {
                            if (isDebug <= 758638791) {
                                throw new IllegalStateException();
                            }
                            ColorPalette.currentModel = widget_3;
                        } else
                            KeyInputBuffer.activeWidget = widget_3;
                        return 1;
                    }
                }
            } else if (107 == opcode) {
                if (isDebug <= 758638791) {
                    throw new IllegalStateException();
                }
                Stack.intStackPointer -= 1637675630;
                int int_0 = Stack.intStack[-942895993 * Stack.intStackPointer];
                int int_1 = Stack.intStack[-942895993 * Stack.intStackPointer + 1];
                if (predicate) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    widget_1 = ColorPalette.currentModel;
                } else
                    widget_1 = KeyInputBuffer.activeWidget;
                if (null == widget_1) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    throw new RuntimeException("");
                } else {
                    Widget2 widget_2 = GroupCache.getChildWithGuardStatic(FontSpec.cache, widget_1.parentId * -1345100447, 1737846573 * widget_1.sourceIndex, 1861610600);
                    Widget2 widget_3 = GroupCache.lookupEntry(FontSpec.cache, -1345100447 * widget_2.parentId, 2091986376);
                    if (0 != -148762541 * widget_2.type) {
                        if (isDebug <= 758638791) {
                            throw new IllegalStateException();
                        }
                        throw new RuntimeException("");
                    } else if (-148762541 * widget_3.type != 0) {
                        throw new RuntimeException();
                    } else {
                        Entity3.insertChild(widget_3, int_1, true, context, 59334020);
                        ScriptOps2.updateBounds(widget_2, int_1, (byte) -93);
                        Widget2 widget_4 = new Widget2();
                        widget_4.type = -1014582309 * int_0;
                        widget_4.parentId = (widget_4.id = 1 * widget_3.id) * 2086266613;
                        widget_4.sourceIndex = widget_2.childIndex * -806448105;
                        widget_4.childIndex = int_1 * -114376029;
                        widget_4.scripted = true;
                        if (int_0 == 12) {
                            if (isDebug <= 758638791) {
                                throw new IllegalStateException();
                            }
                            RecordComparator2.initPanel(widget_4, 629228661);
                        }
                        widget_3.children[int_1] = widget_4;
                        if (predicate) {
                            if (isDebug <= 758638791) {
                                throw new IllegalStateException();
                            }
                            ColorPalette.currentModel = widget_4;
                        } else
                            KeyInputBuffer.activeWidget = widget_4;
                        return 1;
                    }
                }
            } else if (200 == opcode) {
                if (isDebug <= 758638791) {
                    throw new IllegalStateException();
                }
                Stack.intStackPointer -= 1637675630;
                int int_0 = Stack.intStack[-942895993 * Stack.intStackPointer];
                int int_1 = Stack.intStack[1 + -942895993 * Stack.intStackPointer];
                Widget2 widget_2;
                if (-1 != int_1) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    widget_2 = GroupCache.getChildWithGuardStatic(FontSpec.cache, int_0, int_1, -1304825208);
                } else
                    widget_2 = null;
                ChatMessage2.setTarget(widget_2, predicate, -2140656256);
                return 1;
            } else if (opcode == 201) {
                Stack.intStackPointer -= 818837815;
                int int_0 = Stack.intStack[-942895993 * Stack.intStackPointer];
                Widget2 widget_2 = GroupCache.lookupEntry(FontSpec.cache, int_0, 1897385483);
                ChatMessage2.setTarget(widget_2, predicate, -2081238795);
                return 1;
            } else if (opcode == 204) {
                Widget2 widget_2;
                if (predicate) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    widget_1 = ColorPalette.currentModel;
                } else
                    widget_1 = KeyInputBuffer.activeWidget;
                if (null != widget_1) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    widget_2 = GroupCache.getChildWithGuardStatic(FontSpec.cache,
                            widget_1.parentId * -1345100447, widget_1.sourceIndex * 1737846573,
                            -2126627689);
                } else
                    widget_2 = null;
                ChatMessage2.setTarget(widget_2, predicate, -2066306977);
                return 1;
            } else if (205 == opcode) {
                Widget2 widget_2;
                if (predicate) {
                    widget_1 = ColorPalette.currentModel;
                } else
                    widget_1 = KeyInputBuffer.activeWidget;
                if (null != widget_1) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    widget_2 = GroupCache.lookupEntry(FontSpec.cache,
                            widget_1.parentId * -1345100447,
                            2063644640);
                } else
                    widget_2 = null;
                ChatMessage2.setTarget(widget_2, predicate, -2105854976);
                return 1;
            } else if (opcode == 206) {
                if (isDebug <= 758638791) {
                    throw new IllegalStateException();
                }
                if (predicate) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    widget_1 = ColorPalette.currentModel;
                } else
                    widget_1 = KeyInputBuffer.activeWidget;
                if (null == widget_1) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                    return 1;
                } else if (-1 == 1904804107 * widget_1.childIndex) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                    return 1;
                } else {
                    Widget2 widget_2 = GroupCache.lookupEntry(FontSpec.cache,
                            widget_1.parentId * -1345100447,
                            1881294808);
                    Widget2 widget_3 = null;
                    // The scan starts one past the current index. With childIndex 3 it checks
                    // slots 4, 5 and onward, skips null slots, and stops at the first match. If
                    // nothing matches, the target is null.
                    for (int i = 1 + widget_1.childIndex * 1904804107; i < widget_2.children.length; i++) {
                        if (isDebug <= 758638791) {
                            throw new IllegalStateException();
                        }
                        Widget2 widget_4 = widget_2.children[i];
                        if (null == widget_4) {
                            if (isDebug <= 758638791) {
                                throw new IllegalStateException();
                            }
                        } else if (widget_1.sourceIndex * 1737846573 == 1737846573 * widget_4.sourceIndex) {
                            if (isDebug <= 758638791) {
                                throw new IllegalStateException();
                            }
                            widget_3 = widget_4;
                            break;
                        }
                    }
                    ChatMessage2.setTarget(widget_3, predicate, -2065002940);
                    return 1;
                }
            } else if (207 == opcode) {
                if (isDebug <= 758638791) {
                    throw new IllegalStateException();
                }
                if (predicate) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    widget_1 = ColorPalette.currentModel;
                } else
                    widget_1 = KeyInputBuffer.activeWidget;
                if (null == widget_1) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                    return 1;
                } else if (-1 == widget_1.childIndex * 1904804107) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                    return 1;
                } else {
                    Widget2 widget_2 = GroupCache.lookupEntry(FontSpec.cache, -1345100447 * widget_1.parentId, 2124683241);
                    Widget2 widget_3 = null;
                    for (int i = 1904804107 * widget_1.childIndex - 1; i >= 0; i--) {
                        if (isDebug <= 758638791) {
                            throw new IllegalStateException();
                        }
                        Widget2 widget_4 = widget_2.children[i];
                        if (null == widget_4) continue;
                        if (widget_1.sourceIndex * 1737846573 == 1737846573 * widget_4.sourceIndex) {
                            if (isDebug <= 758638791) {
                                throw new IllegalStateException();
                            }
                            widget_3 = widget_4;
                            break;
                        }
                    }
                    ChatMessage2.setTarget(widget_3, predicate, -2132150902);
                    return 1;
                }
            } else if (208 == opcode) {
                if (isDebug <= 758638791) {
                    throw new IllegalStateException();
                }
                if (predicate) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    widget_1 = ColorPalette.currentModel;
                } else
                    widget_1 = KeyInputBuffer.activeWidget;
                if (widget_1 == null) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                    return 1;
                } else if (0 != widget_1.type * -148762541) {
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                    return 1;
                } else {
                    Widget2 widget_2 = GroupCache.lookupEntry(FontSpec.cache, -1345100447 * widget_1.parentId, 2100470131);
                    if (widget_2.children == null) {
                        if (isDebug <= 758638791) {
                            throw new IllegalStateException();
                        }
                        Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                        return 1;
                    } else {
                        int int_0 = 0;
                        for (int int_1 = 0; int_1 < widget_2.children.length; int_1++) {
                            Widget2 widget_3 = widget_2.children[int_1];
                            if (widget_3 == null) {
                                if (isDebug <= 758638791) {
                                    throw new IllegalStateException();
                                }
                            } else if (1737846573 * widget_3.sourceIndex == 1904804107 * widget_1.childIndex) {
                                int_0++;
                            }
                        }
                        Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = int_0;
                        return 1;
                    }
                }
            } else if (opcode == 209) {
                if (isDebug <= 758638791) {
                    throw new IllegalStateException();
                }
                if (predicate) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    widget_1 = ColorPalette.currentModel;
                } else
                    widget_1 = KeyInputBuffer.activeWidget;
                int[] intStack = Stack.intStack;
                int slot = (Stack.intStackPointer += 818837815) * -942895993 - 1;
                int sourceIndex;
                if (null != widget_1) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    sourceIndex = 1737846573 * widget_1.sourceIndex;
                } else
                    sourceIndex = -1;
                intStack[slot] = sourceIndex;
                return 1;
            } else if (opcode == 210) {
                if (isDebug <= 758638791) {
                    throw new IllegalStateException();
                }
                int int_0 = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                int int_1 = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                Object obj_0 = MathUtil.lookupEntry(int_0, 1102645977);
                int int_2 = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                Object obj_1 = MathUtil.lookupEntry(int_1, 1102645977);
                int int_3 = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                // The built objects are passed to getProperty with their property ids. obj_3 is
                // built only when int_2 is non-negative, matching the only filter that uses it.
                Object obj_2 = ObjectFactory.getArgType(int_3, (byte) 108).build(-1676643974);
                Object obj_3 = null;
                if (int_2 >= 0) {
                    obj_3 = ObjectFactory.getArgType(int_2, (byte) 107).build(-1650128814);
                }
                Widget2 widget_2 = GroupCache.lookupEntry(FontSpec.cache, Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], 2106053481);
                Widget2 widget_3 = null;
                if (null != widget_2) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    if (widget_2.children != null) {
                        for (int int_4 = 0; int_4 < widget_2.children.length; int_4++) {
                            if (isDebug <= 758638791) {
                                throw new IllegalStateException();
                            }
                            Widget2 widget_4 = widget_2.children[int_4];
                            if (null == widget_4) {
                                if (isDebug <= 758638791) {
                                    throw new IllegalStateException();
                                }
                                continue;
                            }

                            // A negative property id turns its filter off. With both ids negative,
                            // the first non-null child is taken.
                            if (int_3 >= 0) {
                                if (isDebug <= 758638791) {
                                    throw new IllegalStateException();
                                }
                                if (!widget_4.getProperty(int_3, obj_2, 1780012104).equals(obj_1)) {
                                    if (isDebug <= 758638791) {
                                        throw new IllegalStateException();
                                    }
                                    continue;
                                }
                            }

                            if (int_2 >= 0) {
                                if (isDebug <= 758638791) {
                                    throw new IllegalStateException();
                                }
                                if (!widget_4.getProperty(int_2, obj_3, 1579096794).equals(obj_0)) {
                                    if (isDebug <= 758638791) {
                                        throw new IllegalStateException();
                                    }
                                    continue;
                                }
                            }

                            widget_3 = widget_4;
                            break;
                        }
                    }
                }
                // A missing parent, null children, or no matching child all leave a null target
                // rather than pushing a value.
                ChatMessage2.setTarget(widget_3, predicate, -2060799288);
                return 1;
            } else if (opcode == 211) {
                Stack.intStackPointer -= -1838453851;
                int int_0 = Stack.intStack[-942895993 * Stack.intStackPointer];
                Widget2 widget_2 = GroupCache.lookupEntry(FontSpec.cache, Stack.intStack[1 + -942895993 * Stack.intStackPointer], 2084362718);
                int int_1 = Stack.intStack[Stack.intStackPointer * -942895993 + 2];
                Stack.stackOps.initialize(int_0, widget_2, int_1, -1156143731);
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = Stack.stackOps.getCountChecked((byte) 124);
                return 1;

            } else if (212 == opcode) {
                if (isDebug <= 758638791) {
                    throw new IllegalStateException();
                }
                int int_0 = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                if (predicate) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    widget_1 = ColorPalette.currentModel;
                } else
                    widget_1 = KeyInputBuffer.activeWidget;
                if (widget_1.childIndex * 1904804107 == -1) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    Stack.stackOps.initialize(int_0, widget_1, -1, -1156143731);
                } else {
                    Widget2 widget_2 = GroupCache.lookupEntry(FontSpec.cache, widget_1.parentId * -1345100447, 1834416703);
                    Stack.stackOps.initialize(int_0, widget_2, widget_1.childIndex * 1904804107, -1156143731);
                }
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = Stack.stackOps.getCountChecked((byte) 82);
                return 1;
            } else if (opcode == 213) {
                if (isDebug <= 758638791) {
                    throw new IllegalStateException();
                }
                ChatMessage2.setTarget(Stack.stackOps.getCurrent((short) -2213), predicate, -2073887445);
                return 1;
            } else if (opcode == 214) {
                if (isDebug <= 758638791) {
                    throw new IllegalStateException();
                }
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = Stack.stackOps.popIndex((byte) 13);
                return 1;
            } else if (215 == opcode) {
                Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = PoolableBuffer.createFromArray(Stack.stackOps.toArray(-1802931388), -1500241244);
                return 1;

            } else if (opcode == 216) {
                Object obj_2 = MathUtil.lookupEntry(Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], 1102645977);
                int int_2 = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                Object obj_3 = ObjectFactory.getArgType(int_2, (byte) 105).build(-1954321519);
                Stack.stackOps.dispatchMatches(int_2, obj_2, obj_3, 1562883218);
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = Stack.stackOps.getCountChecked((byte) 77);
                return 1;
            } else if (opcode == 217) {
                int int_0 = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                if (predicate) {
                    widget_1 = ColorPalette.currentModel;
                } else
                    widget_1 = KeyInputBuffer.activeWidget;
                if (null == widget_1) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    throw new RuntimeException("");
                } else if (-148762541 * widget_1.type != 0) {
                    throw new RuntimeException("");
                } else {
                    Widget2 widget_2 = GroupCache.lookupEntry(FontSpec.cache, widget_1.parentId * -1345100447, 1953770473);
                    if (-148762541 * widget_2.type != 0) {
                        if (isDebug <= 758638791) {
                            throw new IllegalStateException();
                        }
                        throw new RuntimeException();
                    } else {
                        Widget2 widget_3 = LazyRef.findMatchingNode(int_0, widget_2, widget_1, (byte) -113);
                        ChatMessage2.setTarget(widget_3, predicate, -2093489917);
                        return 1;
                    }
                }
            } else if (218 == opcode) {
                if (isDebug <= 758638791) {
                    throw new IllegalStateException();
                }
                Widget2 widget_2;
                if (predicate) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    widget_1 = ColorPalette.currentModel;
                } else
                    widget_1 = KeyInputBuffer.activeWidget;
                if (null == widget_1) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                    return 1;
                } else {
                    Widget2 widget_3 = GroupCache.lookupEntry(FontSpec.cache, widget_1.parentId * -1345100447, 1948986713);
                    if (widget_3 != null) {
                        if (widget_3.children != null) {
                            widget_2 = null;
                            for (int int_2 = 0; int_2 < widget_3.children.length; int_2++) {
                                if (isDebug <= 758638791) {
                                    throw new IllegalStateException();
                                }
                                Widget2 widget_4 = widget_3.children[int_2];
                                if (null == widget_4) {
                                    if (isDebug <= 758638791) {
                                        throw new IllegalStateException();
                                    }
                                } else if (widget_4.sourceIndex * 1737846573 == widget_1.sourceIndex * 1737846573) {
                                    if (isDebug <= 758638791) {
                                        throw new IllegalStateException();
                                    }
                                    widget_2 = widget_4;
                                    break;
                                }
                            }
                            ChatMessage2.setTarget(widget_2, predicate, -2146458383);
                            return 1;
                        }
                        if (isDebug <= 758638791) {
                            throw new IllegalStateException();
                        }
                    }
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                    return 1;
                }
            } else if (opcode == 219) {
                if (isDebug <= 758638791) {
                    throw new IllegalStateException();
                }
                Widget2 widget_2;
                if (predicate) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    widget_1 = ColorPalette.currentModel;
                } else
                    widget_1 = KeyInputBuffer.activeWidget;
                if (widget_1 == null) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                    return 1;
                } else {
                    Widget2 widget_3 = GroupCache.lookupEntry(FontSpec.cache, -1345100447 * widget_1.parentId, 2128402460);
                    if (widget_3 != null) {
                        if (null != widget_3.children) {
                            widget_2 = null;
                            for (int int_2 = widget_3.children.length - 1; int_2 >= 0; int_2--) {
                                Widget2 widget_4 = widget_3.children[int_2];
                                if (null == widget_4) {
                                    if (isDebug <= 758638791) {
                                        throw new IllegalStateException();
                                    }
                                } else if (widget_1.sourceIndex * 1737846573 == 1737846573 * widget_4.sourceIndex) {
                                    if (isDebug <= 758638791) {
                                        throw new IllegalStateException();
                                    }
                                    widget_2 = widget_4;
                                    break;
                                }
                            }
                            ChatMessage2.setTarget(widget_2, predicate, -2056125369);
                            return 1;
                        }
                        if (isDebug <= 758638791) {
                            throw new IllegalStateException();
                        }
                    }
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                    return 1;
                }
            } else if (opcode == 220) {
                if (isDebug <= 758638791) {
                    throw new IllegalStateException();
                }
                Widget2 widget_2;
                if (predicate) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    widget_1 = ColorPalette.currentModel;
                } else
                    widget_1 = KeyInputBuffer.activeWidget;
                if (null == widget_1) {
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                    return 1;
                } else if (0 != -148762541 * widget_1.type) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                    return 1;
                } else {
                    Widget2 widget_3 = GroupCache.lookupEntry(FontSpec.cache, widget_1.parentId * -1345100447, 1776389653);
                    if (widget_3 != null) {
                        if (isDebug <= 758638791) {
                            throw new IllegalStateException();
                        }
                        if (null != widget_3.children) {
                            widget_2 = null;
                            for (int int_2 = 0; int_2 < widget_3.children.length; int_2++) {
                                if (isDebug <= 758638791) {
                                    throw new IllegalStateException();
                                }
                                Widget2 widget_4 = widget_3.children[int_2];
                                if (null == widget_4) {
                                    if (isDebug <= 758638791) {
                                        throw new IllegalStateException();
                                    }
                                } else if (widget_4.sourceIndex * 1737846573 == 1904804107 * widget_1.childIndex) {
                                    if (isDebug <= 758638791) {
                                        throw new IllegalStateException();
                                    }
                                    widget_2 = widget_4;
                                    break;
                                }
                            }

                            ChatMessage2.setTarget(widget_2, predicate, -2140038413);
                            return 1;
                        }
                        if (isDebug <= 758638791) {
                            throw new IllegalStateException();
                        }
                    }

                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                    return 1;
                }
            } else if (opcode == 221) {
                if (isDebug <= 758638791) {
                    throw new IllegalStateException();
                }
                Widget2 widget_2;
                if (predicate) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    widget_1 = ColorPalette.currentModel;
                } else
                    widget_1 = KeyInputBuffer.activeWidget;
                if (null == widget_1) {
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                    return 1;
                } else if (-148762541 * widget_1.type != 0) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                    return 1;
                } else {
                    Widget2 widget_3 = GroupCache.lookupEntry(FontSpec.cache, -1345100447 * widget_1.parentId, 2032223580);
                    if (null != widget_3) {
                        if (isDebug <= 758638791) {
                            throw new IllegalStateException();
                        }
                        if (widget_3.children != null) {
                            widget_2 = null;
                            for (int int_2 = widget_3.children.length - 1; int_2 >= 0; int_2--) {
                                if (isDebug <= 758638791) {
                                    throw new IllegalStateException();
                                }
                                Widget2 widget_4 = widget_3.children[int_2];
                                if (null == widget_4) continue;
                                if (1904804107 * widget_1.childIndex == widget_4.sourceIndex * 1737846573) {
                                    if (isDebug <= 758638791) {
                                        throw new IllegalStateException();
                                    }
                                    widget_2 = widget_4;
                                    break;
                                }
                            }
                            ChatMessage2.setTarget(widget_2, predicate, -2067882880);
                            return 1;
                        }
                        if (isDebug <= 758638791) {
                            throw new IllegalStateException();
                        }
                    }
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                    return 1;
                }
            } else if (222 == opcode) {
                if (isDebug <= 758638791) {
                    throw new IllegalStateException();
                }
                Widget2 widget_2;
                if (predicate) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    widget_1 = ColorPalette.currentModel;
                } else
                    widget_1 = KeyInputBuffer.activeWidget;
                widget_2 = widget_1;
                if (null == widget_2) {
                    if (isDebug <= 758638791) {
                        throw new IllegalStateException();
                    }
                    throw new RuntimeException("");
                } else {
                    return 1;
                }
            } else
                return 2;
        } catch (RuntimeException e) {
            // Every failure inside, including the empty-message RuntimeExceptions thrown by the
            // opcode checks, leaves tagged ex.aq(. Callers see one wrapped type whichever opcode
            // failed.
            throw FriendsManager.wrapException(e, new StringBuilder().append("ex.aq(").append(')').toString());
        }
    }

}
