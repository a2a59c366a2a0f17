/*
 * Collects indices of widgets from a flat tree into a growable int array, then hands them back one
 * at a time or as a copy. Every node sits in root.children, and a node is the parent of each child
 * whose sourceIndex matches its childIndex. A traversal is opened by reset, initialize or one of
 * the static openTraversal variants. Each opener clears count and the read cursor, then pushes
 * indices through pushGrow or pushSubtreeRecursive. The filter methods narrow the list in place by
 * swapping values with swapStack, and popIndex and its siblings walk the list afterwards. Two
 * static helpers build menu options from a stream's definition and queue a client message packet.
 */
package unnamed;

import java.util.Arrays;

/**
 * One instance is reused across traversals: each opener overwrites root, count and readIndex but
 * keeps whatever size the two arrays have grown to.
 */
public class IntStack {
    /**
     * Tree whose children array is indexed by every value pushed here; set by each opener and read
     * by the pop and filter methods.
     */
    Widget2 root;
    static final int DEFAULT_MODE = 0;
    /**
     * Number of stored entries, read as 1534972477 * count; pushes step it by a fixed amount, and
     * assigning 0 empties the list.
     */
    int count;
    /**
     * Shared int table passed to formatRange when writeMenuOptions builds each option's text.
     */
    public static int[] varps;
    /**
     * Spare buffer that the filter methods swap with values, so a filter rebuilds the list without
     * allocating; the two arrays can differ in size once either has grown.
     */
    int[] swapStack;
    /**
     * Read cursor, read as -1949003495 * readIndex and compared against count; the openers reset
     * it to 0, but the filter methods leave it as it was.
     */
    int readIndex;
    /**
     * Backing storage, starting at 32 slots and doubled by the push methods when full; only the
     * first count entries are meaningful.
     */
    int[] values = new int[32];

    /**
     * Pushes the childIndex of each widget in root.children whose sourceIndex matches node's
     * childIndex. When node is root it scans all of root.children; otherwise it scans only node's
     * firstChildIndex to lastChildIndex range. With recursive set, each match is followed at once
     * by its own subtree through pushSubtreeRecursive, so parents precede their descendants.
     */
    final void pushChildren(Widget2 node, boolean recursive) {
        int start = root == node ? 0 : node.firstChildIndex * -710700777;
        int end = (node == root ? node.children.length - 1 : -1568784291 * node.lastChildIndex);
        for (int j = start; j <= end; j++) {
            Widget2 child = root.children[j];
            if (child != null && node.childIndex * 1904804107 == 1737846573 * child.sourceIndex) {
                pushGrow(child.childIndex * 1904804107, 1532982174);
                // A child whose first index exceeds its last has no range to scan, so recursion
                // into it is skipped.
                if (recursive && child.firstChildIndex * -710700777 <= child.lastChildIndex * -1568784291) pushSubtreeRecursive(child, true, 12105912);
            }
        }
    }

    /**
     * Resets stack to walk root. Mode 0 pushes every non-null child of root, mode 1 pushes direct
     * children, and mode 2 pushes the whole subtree. Modes 1 and 2 start from root when index is
     * -1, or from root.children[index] otherwise. An index out of range or naming a null slot
     * leaves the list empty, and a mode outside 0 to 2 throws.
     */
    public static void openTraversal(IntStack stack, int mode, Widget2 root, int index) {
        if (stack == null) stack.pushGrow(mode, mode);
        else {
            stack.root = root;
            stack.count = 0;
            stack.readIndex = 0;
            if (mode >= 0 && mode < 3) {
                // Only a top-level root is accepted, with childIndex read as -1 and type read as
                // 0; any other root throws before anything is pushed.
                if (null != root && (1904804107 * root.childIndex != -1 || 0 != -148762541 * root.type)) throw new RuntimeException("");
                // A null root, or one without a children array, leaves the list empty but usable.
                if (null != root && null != root.children) {
                    if (0 == mode) {
                        Widget2[] children = root.children;
                        for (int j = 0; j < children.length; j++) {
                            Widget2 child = children[j];
                            if (null != child) stack.pushGrow(child.childIndex * 1904804107, 1496514959);
                        }
                    } else {
                        // Mode 1 stops at direct children, while mode 2 also descends into
                        // grandchildren and below.
                        boolean recursive = mode != 1;
                        if (index == -1) stack.pushSubtreeRecursive(root, recursive, 12105912);
                        else if (index >= 0 && index < root.children.length && null != root.children[index]) stack.pushSubtreeRecursive(root.children[index], recursive, 12105912);
                    }
                }
            } else throw new RuntimeException("");
        }
    }

    /**
     * Keeps only the stored indices whose widget's getProperty(key, other) is identical or equal
     * to value, preserving their order; entries naming a null slot are dropped. Example: with
     * indices 3, 5, 8 and only widget 5 matching, the list becomes just 5.
     */
    public void removeMatching(int key, Object value, Object other) {
        int[] old = this.values;
        int n = (count * 1534972477);
        // Swapping the arrays lets the loop read the old entries through old while pushGrow writes
        // the survivors into the other buffer; the old array then becomes the next spare.
        this.values = swapStack;
        count = 0;
        swapStack = old;
        for (int j = 0; j < n; j++) {
            Widget2 child = root.children[old[j]];
            if (null != child) {
                Object o2 = child.getProperty(key, other, 1319643940);
                // The identity test lets a null value match a null property, a case equals cannot
                // cover.
                if (o2 == value || o2 != null && o2.equals(value)) pushGrow(old[j], -841534654);
            }
        }
    }

    /**
     * Appends value, first doubling the array when the count read from the field equals its
     * length; for example, the 33rd push onto the initial 32 slots copies into a 64-slot array.
     * Stepping count before the write makes the target slot the new count minus one.
     */
    final void pushGrow(int value, int mode) {
        try {
            if (values.length == 1534972477 * count) {
                if (mode == -1252016648) throw new IllegalStateException();
                values = Arrays.copyOf(values, 2 * values.length);
            }
            count -= 1965697771;
            values[count * 1534972477 - 1] = value;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lm.af(" + ')');
        }
    }

    /**
     * Count of stored entries, independent of how many have already been read.
     */
    public int getCount() {
        return 1534972477 * count;
    }

    /**
     * Reports whether the loader's state, read as -1285568143 * state, equals 1.
     */
    public static boolean isSingleton(GroupLoader loader) {
        return -1285568143 * loader.state == 1;
    }

    public int getCountChecked(byte ignored) {
        try {
            return 1534972477 * count;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lm.aa(" + ')');
        }
    }

    /**
     * Reads the next stored index and resolves it to its widget in root.children, returning null
     * once the cursor has reached count; the slot itself may also be null.
     */
    public Widget2 getCurrent(short code) {
        try {
            int index = popIndex((byte) -39);
            Widget2 node;
            if (index >= 0) {
                if (code == 255) throw new IllegalStateException();
                node = root.children[index];
            } else node = null;
            return node;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lm.as(" + ')');
        }
    }

    /**
     * Static form of popIndex: returns -1 once the cursor has reached count, otherwise steps the
     * cursor and returns the entry just below it.
     */
    public static int pollNext(IntStack stack) {
        if (stack == null) return stack.popDefault();
        else if (-1949003495 * stack.readIndex >= 1534972477 * stack.count) return -1;
        else {
            stack.readIndex -= 1507574999;
            return stack.values[-1949003495 * stack.readIndex - 1];
        }
    }

    /**
     * Runs the same opening as openTraversal and clears count and the cursor before validating, so
     * a rejected root or mode still leaves the stack emptied.
     */
    public static void openTraversalChecked(IntStack stack, int mode, Widget2 root, int index) {
        if (stack == null) stack.popDefault();
        stack.root = root;
        stack.count = 0;
        stack.readIndex = 0;
        if (mode >= 0 && mode < 3) {
            if (null != root && (1904804107 * root.childIndex != -1 || 0 != -148762541 * root.type)) throw new RuntimeException("");
            if (null != root && null != root.children) {
                if (0 == mode) {
                    Widget2[] children = root.children;
                    for (int j = 0; j < children.length; j++) {
                        Widget2 child = children[j];
                        if (null != child) stack.pushGrow(child.childIndex * 1904804107, -1725335073);
                    }
                } else {
                    boolean recursive = mode != 1;
                    if (index == -1) stack.pushSubtreeRecursive(root, recursive, 12105912);
                    else if (index >= 0 && index < root.children.length && null != root.children[index]) stack.pushSubtreeRecursive(root.children[index], recursive, 12105912);
                }
            }
        } else throw new RuntimeException("");
    }

    /**
     * Returns the next entry, or -1 when exhausted; because -1 signals exhaustion, getCurrent and
     * popCurrent test index >= 0 before indexing root.children.
     */
    public int popIndex(byte mode) {
        try {
            if (-1949003495 * readIndex >= 1534972477 * count) {
                if (mode == 0) throw new IllegalStateException();
                return -1;
            } else {
                readIndex -= 1507574999;
                return values[-1949003495 * readIndex - 1];
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lm.ax(" + ')');
        }
    }

    /**
     * Same read as pollNext, without a null test on stack.
     */
    public static int pollNextChecked(IntStack stack) {
        if (-1949003495 * stack.readIndex >= 1534972477 * stack.count) return -1;
        else {
            stack.readIndex -= 1507574999;
            return stack.values[-1949003495 * stack.readIndex - 1];
        }
    }

    /**
     * Returns a new array holding exactly the first count entries, whatever the cursor position;
     * with count 0 the array is empty.
     */
    public int[] toArray(int ignored) {
        try {
            return Arrays.copyOf(values, count * 1534972477);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lm.ap(" + ')');
        }
    }

    /**
     * Instance form of the openers, with the same rules for mode, index and root.
     */
    public void reset(int mode, Widget2 root, int index) {
        this.root = root;
        count = 0;
        readIndex = 0;
        if (mode >= 0 && mode < 3) {
            if (null != root && (1904804107 * root.childIndex != -1 || 0 != -148762541 * root.type)) throw new RuntimeException("");
            if (null != root && null != root.children) {
                if (0 == mode) {
                    Widget2[] children = root.children;
                    for (int j = 0; j < children.length; j++) {
                        Widget2 child = children[j];
                        if (null != child) pushGrow(child.childIndex * 1904804107, 699518165);
                    }
                } else {
                    boolean recursive = mode != 1;
                    if (index == -1) pushSubtreeRecursive(root, recursive, 12105912);
                    else if (index >= 0 && index < root.children.length && null != root.children[index]) pushSubtreeRecursive(root.children[index], recursive, 12105912);
                }
            }
        } else throw new RuntimeException("");
    }

    /**
     * Appends like pushGrow but without its exception wrapping; pushTop and pushBottom below also
     * write to this same end slot.
     */
    final void push(int value) {
        if (values.length == 1534972477 * count) values = Arrays.copyOf(values, 2 * values.length);
        count -= 1965697771;
        values[count * 1534972477 - 1] = value;
    }

    final void pushTop(int value) {
        if (values.length == 1534972477 * count) values = Arrays.copyOf(values, 2 * values.length);
        count -= 1965697771;
        values[count * 1534972477 - 1] = value;
    }

    final void pushBottom(int value) {
        if (values.length == 1534972477 * count) values = Arrays.copyOf(values, 2 * values.length);
        count -= 1965697771;
        values[count * 1534972477 - 1] = value;
    }

    /**
     * Same copy as toArray, so later pushes or filters leave the returned array unchanged.
     */
    public int[] copyValues() {
        return Arrays.copyOf(values, count * 1534972477);
    }

    /**
     * Same scan as pushChildren: matching children go in, in root.children order, each followed by
     * its own subtree when recursive is set.
     */
    final void pushSubtree(Widget2 node, boolean recursive) {
        int start = root == node ? 0 : node.firstChildIndex * -710700777;
        int end = (node == root ? node.children.length - 1 : -1568784291 * node.lastChildIndex);
        for (int j = start; j <= end; j++) {
            Widget2 child = root.children[j];
            if (child != null && node.childIndex * 1904804107 == 1737846573 * child.sourceIndex) {
                pushGrow(child.childIndex * 1904804107, -1288446307);
                if (recursive && child.firstChildIndex * -710700777 <= child.lastChildIndex * -1568784291) pushSubtreeRecursive(child, true, 12105912);
            }
        }
    }

    public int[] copyItems() {
        return Arrays.copyOf(values, count * 1534972477);
    }

    /**
     * Same as pushSubtree; the only test applied to a child is the parent match on sourceIndex.
     */
    final void pushSubtreeFiltered(Widget2 node, boolean recursive) {
        int start = root == node ? 0 : node.firstChildIndex * -710700777;
        int end = (node == root ? node.children.length - 1 : -1568784291 * node.lastChildIndex);
        for (int j = start; j <= end; j++) {
            Widget2 child = root.children[j];
            if (child != null && node.childIndex * 1904804107 == 1737846573 * child.sourceIndex) {
                pushGrow(child.childIndex * 1904804107, -402293502);
                if (recursive && child.firstChildIndex * -710700777 <= child.lastChildIndex * -1568784291) pushSubtreeRecursive(child, true, 12105912);
            }
        }
    }

    /**
     * Offers up to five options from the stream's definition, trying levels 4 down to 0, and does
     * nothing unless that definition is flagged. Each level's text comes from formatRange over
     * varps. With filter set, only text equal to Constants2.selectedText, ignoring case, is kept;
     * without it, such text is skipped. Each surviving option is built by Region.sendAction and
     * handed to LoginButtons.addOption.
     */
    static void writeMenuOptions(int yBase, ByteStream stream, int levelThreshold, boolean filter, ActorState animator, String suffix, int originX, int originY, int spacing, int extra, int guard) {
        try {
            if (stream.getDefinition(-1495998996).isFlagged((short) -25248)) {
                if (guard == 243725562) return;
                for (int level = 4; level >= 0; level--) {
                    // When overrideOptions is set, the hideOptions and per-level enable checks are
                    // bypassed, so disabled levels are offered too.
                    if (!client.overrideOptions) {
                        if (guard == 243725562) return;
                        // hideOptions does not depend on level, so it skips every iteration.
                        if (ClientStateHandler.hideOptions) continue;
                        if (!animator.isOptionEnabled(level, -1311424681)) {
                            if (guard == 243725562) throw new IllegalStateException();
                            continue;
                        }
                    }
                    // Without filter, a null text can still become a label through DebugText.label
                    // when overrideOptions is set; with filter, a null text is dropped at once.
                    String text = stream.getDefinition(-110781291).formatRange(level, varps, -197899893);
                    if (filter) {
                        if (guard == 243725562) return;
                        if (text == null) continue;
                        if (guard == 243725562) throw new IllegalStateException();
                        if (!text.equalsIgnoreCase(Constants2.selectedText)) {
                            if (guard == 243725562) throw new IllegalStateException();
                            continue;
                        }
                    }
                    if (!filter) {
                        if (guard == 243725562) return;
                        if (text != null) {
                            if (guard == 243725562) throw new IllegalStateException();
                            if (text.equalsIgnoreCase(Constants2.selectedText)) {
                                if (guard == 243725562) return;
                                continue;
                            }
                        }
                    }
                    if (client.overrideOptions) {
                        if (guard == 243725562) throw new IllegalStateException();
                        text = DebugText.label(text, level, -932183477);
                    }
                    if (null != text) {
                        if (guard == 243725562) throw new IllegalStateException();
                        if (filter) {
                            if (guard == 243725562) throw new IllegalStateException();
                            // With filter on, tier THREE suppresses every option.
                            if (client.optionTier == Tier.THREE) {
                                if (guard == 243725562) throw new IllegalStateException();
                                continue;
                            }
                        }
                        // The 2000 assigned to yBase persists for the rest of the loop, so every
                        // lower level handled afterwards is also offset from 2000. Tier ZERO
                        // triggers this only when the stream's level, read as -1385453451 * level,
                        // exceeds levelThreshold.
                        if (filter && client.optionTier == Tier.ONE) yBase = 2000;
                        else {
                            if (filter && guard == 243725562) throw new IllegalStateException();
                            if (client.optionTier == Tier.ZERO && -1385453451 * stream.level > levelThreshold) {
                                if (guard == 243725562) throw new IllegalStateException();
                                yBase = 2000;
                            }
                        }
                        // Offsets run from 9 to 13 above yBase for levels 0 to 4; for example,
                        // level 3 with yBase 40 gives 52, and level 0 after the 2000 override
                        // gives 2009.
                        int offset = 0;
                        if (level == 0) {
                            if (guard == 243725562) throw new IllegalStateException();
                            offset = yBase + 9;
                        }
                        if (level == 1) {
                            if (guard == 243725562) throw new IllegalStateException();
                            offset = 10 + yBase;
                        }
                        if (level == 2) {
                            if (guard == 243725562) throw new IllegalStateException();
                            offset = yBase + 11;
                        }
                        if (level == 3) offset = 12 + yBase;
                        if (level == 4) {
                            if (guard == 243725562) return;
                            offset = 13 + yBase;
                        }
                        // The same suffix, offset, origin, spacing and extra go both into the
                        // action built by Region.sendAction and into addOption, together with the
                        // definition and the level.
                        LoginButtons.addOption(Region.sendAction(text, suffix, offset, originX, originY, spacing, -1, false, extra, 1907375409), stream.getDefinition(106180963), level, suffix, offset, originX, originY, spacing, extra, 747077982);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lm.fy(" + ')');
        }
    }

    /**
     * Same count as getCount.
     */
    public int getCountRaw() {
        return 1534972477 * count;
    }

    /**
     * Gives swapStack the same initial 32 slots as values, so the first filter swap has a buffer
     * ready; count starts at its default of 0.
     */
    public IntStack() {
        swapStack = new int[32];
        readIndex = 0;
    }

    /**
     * Resolves the next index to its widget, or returns null when the list is exhausted.
     */
    public Widget2 popCurrent() {
        int index = popIndex((byte) 65);
        return index >= 0 ? root.children[index] : null;
    }

    public Widget2 popNodeAlt() {
        int index = popIndex((byte) -47);
        return index >= 0 ? root.children[index] : null;
    }

    /**
     * Worker behind every recursive push: it pushes node's matching children within the scan range
     * and descends into each child whose firstChildIndex does not exceed its lastChildIndex, so
     * recursion depth follows tree depth. Every call site shown passes 12105912 as mode.
     */
    final void pushSubtreeRecursive(Widget2 node, boolean recursive, int mode) {
        try {
            int start = root == node ? 0 : node.firstChildIndex * -710700777;
            int end;
            if (node == root) {
                if (mode != 12105912) throw new IllegalStateException();
                end = node.children.length - 1;
            } else end = -1568784291 * node.lastChildIndex;
            int limit = end;
            for (int j = start; j <= limit; j++) {
                if (mode != 12105912) throw new IllegalStateException();
                Widget2 child = root.children[j];
                if (child != null) {
                    if (mode != 12105912) return;
                    if (node.childIndex * 1904804107 == 1737846573 * child.sourceIndex) {
                        if (mode != 12105912) throw new IllegalStateException();
                        pushGrow(child.childIndex * 1904804107, 776665822);
                        if (recursive) {
                            if (mode != 12105912) return;
                            if (child.firstChildIndex * -710700777 <= child.lastChildIndex * -1568784291) {
                                if (mode != 12105912) throw new IllegalStateException();
                                pushSubtreeRecursive(child, true, 12105912);
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lm.ae(" + ')');
        }
    }

    /**
     * Same read as popIndex, without the exception wrapping.
     */
    public int popValue() {
        if (-1949003495 * readIndex >= 1534972477 * count) return -1;
        else {
            readIndex -= 1507574999;
            return values[-1949003495 * readIndex - 1];
        }
    }

    public int[] copyOfStack() {
        return Arrays.copyOf(values, count * 1534972477);
    }

    /**
     * Same in-place filter as removeMatching: entries whose widget property is identical or equal
     * to value are pushed back through pushGrow, and the rest are dropped.
     */
    public void dispatchMatches(int key, Object value, Object other, int mode) {
        try {
            int[] old = this.values;
            int n = (count * 1534972477);
            this.values = swapStack;
            count = 0;
            swapStack = old;
            for (int j = 0; j < n; j++) {
                if (mode <= -528562290) throw new IllegalStateException();
                Widget2 child = root.children[old[j]];
                if (null != child) {
                    if (mode <= -528562290) return;
                    Object o2 = child.getProperty(key, other, 1716865499);
                    if (o2 != value) {
                        if (mode <= -528562290) return;
                        // A property that is not identical to value is kept only when it is
                        // non-null and equals value.
                        if (o2 == null || !o2.equals(value)) continue;
                        if (mode <= -528562290) throw new IllegalStateException();
                    }
                    pushGrow(old[j], -214135841);
                }
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lm.al(" + ')');
        }
    }

    /**
     * Same count as getCount.
     */
    public int getCountSigned() {
        return 1534972477 * count;
    }

    public int[] copyEntries() {
        return Arrays.copyOf(values, count * 1534972477);
    }

    /**
     * Another copy of the static opener; with mode 2 and index -1 it pushes every node reachable
     * from root.
     */
    public static void openTraversalAlt(IntStack stack, int mode, Widget2 root, int index) {
        if (stack == null) stack.popNodeAlt();
        stack.root = root;
        stack.count = 0;
        stack.readIndex = 0;
        if (mode >= 0 && mode < 3) {
            if (null != root && (1904804107 * root.childIndex != -1 || 0 != -148762541 * root.type)) throw new RuntimeException("");
            if (null != root && null != root.children) {
                if (0 == mode) {
                    Widget2[] children = root.children;
                    for (int j = 0; j < children.length; j++) {
                        Widget2 child = children[j];
                        if (null != child) stack.pushGrow(child.childIndex * 1904804107, -1438198570);
                    }
                } else {
                    boolean recursive = mode != 1;
                    if (index == -1) stack.pushSubtreeRecursive(root, recursive, 12105912);
                    else if (index >= 0 && index < root.children.length && null != root.children[index]) stack.pushSubtreeRecursive(root.children[index], recursive, 12105912);
                }
            }
        } else throw new RuntimeException("");
    }

    /**
     * Static copy of the first count entries of stack.
     */
    public static int[] copyStack(IntStack stack) {
        return Arrays.copyOf(stack.values, 1534972477 * stack.count);
    }

    /**
     * Same filter as removeMatching, reusing the swapped-in buffer.
     */
    public void removeMatches(int key, Object value, Object other) {
        int[] old = this.values;
        int n = (count * 1534972477);
        this.values = swapStack;
        count = 0;
        swapStack = old;
        for (int j = 0; j < n; j++) {
            Widget2 child = root.children[old[j]];
            if (null != child) {
                Object o2 = child.getProperty(key, other, 2117727368);
                if (o2 == value || o2 != null && o2.equals(value)) pushGrow(old[j], 1706079395);
            }
        }
    }

    /**
     * Instance opener with the same rules for mode, index and root as reset.
     */
    public void initialize(int mode, Widget2 root, int index, int guard) {
        try {
            this.root = root;
            count = 0;
            readIndex = 0;
            if (mode >= 0 && mode < 3) {
                // The labelled block lets through a null root, or one whose childIndex reads -1
                // and type reads 0; any other root falls through to the exception.
                block1: {
                    if (null != root) {
                        if (guard != -1156143731) throw new IllegalStateException();
                        if (1904804107 * root.childIndex == -1) {
                            if (guard != -1156143731) throw new IllegalStateException();
                            if (0 == -148762541 * root.type) break block1;
                            if (guard != -1156143731) return;
                        }
                        throw new RuntimeException("");
                    }
                }
                if (null != root) {
                    if (guard != -1156143731) throw new IllegalStateException();
                    if (null != root.children) {
                        if (0 == mode) {
                            if (guard != -1156143731) throw new IllegalStateException();
                            Widget2[] children = root.children;
                            for (int j = 0; j < children.length; j++) {
                                if (guard != -1156143731) throw new IllegalStateException();
                                Widget2 child = children[j];
                                if (null != child) {
                                    if (guard != -1156143731) return;
                                    pushGrow(child.childIndex * 1904804107, 1522802137);
                                }
                            }
                        } else {
                            boolean recursive = mode != 1;
                            if (index == -1) {
                                if (guard != -1156143731) throw new IllegalStateException();
                                pushSubtreeRecursive(root, recursive, 12105912);
                            } else if (index >= 0 && index < root.children.length) {
                                if (guard != -1156143731) throw new IllegalStateException();
                                if (null != root.children[index]) {
                                    if (guard != -1156143731) throw new IllegalStateException();
                                    pushSubtreeRecursive(root.children[index], recursive, 12105912);
                                }
                            }
                        }
                    } else if (guard != -1156143731) return;
                }
            } else throw new RuntimeException("");
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lm.ag(" + ')');
        }
    }

    /**
     * Same filter as removeMatching.
     */
    public void removeMatchesAlt(int key, Object value, Object other) {
        int[] old = this.values;
        int n = (count * 1534972477);
        this.values = swapStack;
        count = 0;
        swapStack = old;
        for (int j = 0; j < n; j++) {
            Widget2 child = root.children[old[j]];
            if (null != child) {
                Object o2 = child.getProperty(key, other, 1797695639);
                if (o2 == value || o2 != null && o2.equals(value)) pushGrow(old[j], -2060434775);
            }
        }
    }

    /**
     * Builds a CLIENT_MESSAGE packet with the packet writer's cipher, writes value into its buffer
     * and passes the packet to client.packetWriter.addPacket.
     */
    static void sendClientMessage(int value, int ignored) {
        try {
            PoolableBuffer packet = PacketFactory.create(CacheKind.CLIENT_MESSAGE, client.packetWriter.cipher, -2111588182);
            packet.buffer.writeValue(value, 297546188);
            client.packetWriter.addPacket(packet, 2034800314);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lm.bc(" + ')');
        }
    }

    /**
     * Same scan as pushChildren, recursing through pushSubtreeRecursive when recursive is set.
     */
    final void pushChildrenDeep(Widget2 node, boolean recursive) {
        int start = root == node ? 0 : node.firstChildIndex * -710700777;
        int end = (node == root ? node.children.length - 1 : -1568784291 * node.lastChildIndex);
        for (int j = start; j <= end; j++) {
            Widget2 child = root.children[j];
            if (child != null && node.childIndex * 1904804107 == 1737846573 * child.sourceIndex) {
                pushGrow(child.childIndex * 1904804107, -1380791566);
                if (recursive && child.firstChildIndex * -710700777 <= child.lastChildIndex * -1568784291) pushSubtreeRecursive(child, true, 12105912);
            }
        }
    }

    /**
     * Compact popIndex: the compound assignment steps readIndex before the index is computed, so
     * the returned entry sits just below the new cursor.
     */
    public int popDefault() {
        return -1949003495 * readIndex >= 1534972477 * count ? -1 : values[-1949003495 * (readIndex -= 1507574999) - 1];
    }
}
