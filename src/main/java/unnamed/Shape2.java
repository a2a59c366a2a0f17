/*
 * Keeps a reusable list of ResourceIndex records describing changes to item slots, and sends those
 * records out as scripts. The merge methods compare a slot's old and new item and amount. They
 * either turn an earlier opposite record into a typeFree one or append typeNone, typeOpen or
 * typeClose records through appendEntry, which writes into the slot picked from count and grows
 * the list by one when needed. resetEntry and sortPairs then fold crossed close/open pairs, and
 * the send methods walk the same range, passing each live record to sendEntry, which packs it into
 * an ArgList for IntBits.runScript. Several methods take a check or add argument that must hold
 * one expected value, and a wrong value throws IllegalStateException, which the catch rewraps
 * through FriendsManager.wrapException. insertRange and the static helpers at the end work on
 * other types and never touch items or count.
 */
package unnamed;

import java.awt.Graphics;
import java.util.ArrayList;

public final class Shape2 {
    /**
     * Kind tags for records. They are never stored or compared as they are: each use multiplies
     * them by a constant first. typeSpare is 0, so every product of it is 0.
     */
    static int typeNone = 1021580431;
    static int typeFree = 459841;
    static int typeOpen = 1744333859;
    static int typeSpare = 0;
    static int typeClose = 2017273530;
    /**
     * Record store. Nothing here removes from it; the resets keep its objects so later writes can
     * reuse them.
     */
    ArrayList items = new ArrayList(10);
    /**
     * Always used through a multiplication: readers multiply it by a constant before using it as
     * an index or loop bound, and every writer except the resets changes it by a fixed constant.
     */
    int count = 0;

    /**
     * Appends size fresh ResourceIndex objects, but only when add is below -196405845; any larger
     * add returns before the first one. A size of 0 or less returns at once. The constructor
     * passes -2057355071, which is below that bound, so a new Shape2 starts with ten entries while
     * count stays 0.
     */
    public static void fillEntries(Shape2 shape, int size, int add) {
        if (shape == null) {
            shape.sendMarked(size, size);
        }
        try {
            for (int i = 0; i < size; i++) {
                if (add >= -196405845) {
                    return;
                }
                shape.items.add(new ResourceIndex());
            }

        } catch (final RuntimeException e) {
            throw FriendsManager.wrapException(e, "da.ag(" + ')');
        }
    }

    /**
     * Sends every counted entry whose kind product is nonzero. add must be 320282531. Any other
     * value throws at the first entry that would be sent, and a list with no such entry never
     * throws.
     */
    void sendMarked(final int id, final int add) {
        try {
            // The loop bound is -1330015621 * count, the same product the write methods use as
            // their slot index.
            for (int i = 0; i < -1330015621 * this.count; i++) {
                final ResourceIndex entry = (ResourceIndex) this.items.get(i);
                if (0 != 163885565 * entry.kind) {
                    if (add != 320282531) {
                        throw new IllegalStateException();
                    }

                    this.sendEntry(id, entry, (short) 22897);
                }
            }

        } catch (final RuntimeException e) {
            throw FriendsManager.wrapException(e, "da.ax(" + ')');
        }
    }

    /**
     * Adds amount new entries without touching count, so later writes reuse them instead of
     * growing one at a time; zero or a negative amount adds nothing.
     */
    void growEntries(int amount) {
        for (int i = 0; i < amount; i++) {
            this.items.add(new ResourceIndex());
        }

    }

    /**
     * Only zeroes count. The ResourceIndex objects stay in items, and later writes call setHeader
     * on them again. clearEntries, reset and resetAll below have the same effect.
     */
    void resetCount() {
        this.count = 0;
    }

    void clearEntries() {
        this.count = 0;
    }

    void reset() {
        this.count = 0;
    }

    void resetAll(byte add) {
        try {
            this.count = 0;
        } catch (final RuntimeException e) {
            throw FriendsManager.wrapException(e, "da.af(" + ')');
        }
    }

    /**
     * Starts with ten preallocated entries; see the add bound in fillEntries for why all ten are
     * created.
     */
    Shape2() {
        fillEntries(this, 10, -2057355071);
    }

    /**
     * Grows the list by one entry when 2078265723 * count reaches items.size(), calls setHeader on
     * the entry at index -1330015621 * count, and then adds 1264697962 to count.
     */
    public static void addEntry(Shape2 shape, int kind, int sourceId, int targetId, int itemId, int targetItemId, int amount) {
        if (shape.count * 2078265723 >= shape.items.size()) {
            shape.items.add(new ResourceIndex());
        }

        ((ResourceIndex) shape.items.get(-1330015621 * shape.count))
            .setHeader(kind, sourceId, targetId, itemId, targetItemId, amount, 1305685438);
        shape.count += 1264697962;
    }

    /**
     * Same write as appendEntry but without its check or catch. When the slot index reaches
     * items.size(), one entry is added so the get that follows stays in range. Because only one is
     * added, the index must never be more than one past the end. setHeader fills the slot, then
     * count drops by 1183744845.
     */
    void queueEntry(int kind, int sourceId, int targetId, int itemId, int targetItemId, int amount) {
        if (this.count * -1330015621 >= this.items.size()) {
            this.items.add(new ResourceIndex());
        }

        ((ResourceIndex) this.items.get(-1330015621 * this.count))
            .setHeader(kind, sourceId, targetId, itemId, targetItemId, amount, -808524421);
        this.count -= 1183744845;
    }

    /**
     * Same write as queueEntry; only the last constant passed to setHeader differs.
     */
    void writeEntry(int kind, int sourceId, int targetId, int itemId, int targetItemId, int amount) {
        if (this.count * -1330015621 >= this.items.size()) {
            this.items.add(new ResourceIndex());
        }

        ((ResourceIndex) this.items.get(-1330015621 * this.count))
            .setHeader(kind, sourceId, targetId, itemId, targetItemId, amount, 650228520);
        this.count -= 1183744845;
    }

    /**
     * Like queueEntry, except that the growth test multiplies count by 736551226 rather than by
     * the slot-index multiplier.
     */
    void storeEntry(int kind, int sourceId, int targetId, int itemId, int targetItemId, int amount) {
        if (this.count * 736551226 >= this.items.size()) {
            this.items.add(new ResourceIndex());
        }

        ((ResourceIndex) this.items.get(-1330015621 * this.count))
            .setHeader(kind, sourceId, targetId, itemId, targetItemId, amount, 1802506889);
        this.count -= 1183744845;
    }

    /**
     * Every merge method records through this writer. check is examined only when the list must
     * grow: a value of 1507986091 or more throws there, and the catch rewraps it. Every call in
     * the merge methods passes a check below that bound, and an in-range slot ignores check
     * entirely.
     */
    void appendEntry(int kind, int sourceId, int targetId, int itemId, int targetItemId, int amount, int check) {
        try {
            if (this.count * -1330015621 >= this.items.size()) {
                if (check >= 1507986091) {
                    throw new IllegalStateException();
                }

                this.items.add(new ResourceIndex());
            }

            ((ResourceIndex) this.items.get(-1330015621 * this.count))
                .setHeader(kind, sourceId, targetId, itemId, targetItemId, amount, -802718952);
            // count changes by the same constant as in queueEntry, writeEntry and storeEntry, so
            // these four writers agree on which slot comes next.
            this.count -= 1183744845;
        } catch (final RuntimeException e) {
            throw FriendsManager.wrapException(e, "da.ae(" + ')');
        }
    }

    // Cuts the range start..end out of the list, splitting overlapped nodes, then inserts a new node for it.
    public static RangeNode insertRange(RangeNode head, int start, int end, int value, int attribute, int check) {
        // check must equal -559322163, and each guarded step throws otherwise. An empty head
        // reaches no guard and returns the new node as the whole list. Existing nodes are read
        // through multipliers: 117412541 for start, 2003627329 for end, 194803435 for value and
        // -1047297773 for attribute.
        try {
            RangeNode previous = null;
            for (RangeNode node = head; null != node; node = node.next) {
                if (check != -559322163) {
                    throw new IllegalStateException();
                }
                // Overlap test: the node ends at or after start and begins at or before end. Nodes
                // wholly before or after the range stay linked as they are.
                if (2003627329 * node.end >= start) {
                    if (check != -559322163) {
                        throw new IllegalStateException();
                    }
                    if (117412541 * node.start <= end) {
                        // The overlapping node is unlinked first, and its uncovered ends are then
                        // re-added as separate nodes in its place.
                        if (previous != null) {
                            if (check != -559322163) {
                                throw new IllegalStateException();
                            }
                            previous.next = node.next;
                        } else {
                            head = node.next;
                        }
                        // The left fragment keeps the node's value and attribute and runs from the
                        // node's start to start - 1; node 0..9 cut by 3..5 leaves 0..2.
                        if (node.start * 117412541 < start) {
                            if (check != -559322163) {
                                throw new IllegalStateException();
                            }
                            RangeNode before = new RangeNode(node.start * 117412541, start - 1,
                                194803435 * node.value, -1047297773 * node.attribute);
                            if (previous != null) {
                                if (check != -559322163) {
                                    throw new IllegalStateException();
                                }
                                before.next = previous.next;
                            } else {
                                before.next = head;
                            }
                            if (previous != null) {
                                previous.next = before;
                            } else {
                                head = before;
                            }
                            previous = before;
                        }
                        // The right fragment runs from end + 1 to the node's end, 6..9 in the same
                        // example. It lands after the left fragment because previous now points at
                        // that fragment.
                        if (2003627329 * node.end > end) {
                            if (check != -559322163) {
                                throw new IllegalStateException();
                            }
                            RangeNode after = new RangeNode(1 + end, node.end * 2003627329,
                                node.value * 194803435, -1047297773 * node.attribute);
                            if (previous != null) {
                                if (check != -559322163) {
                                    throw new IllegalStateException();
                                }
                                after.next = previous.next;
                            } else {
                                after.next = head;
                            }
                            if (null != previous) {
                                if (check != -559322163) {
                                    throw new IllegalStateException();
                                }
                                previous.next = after;
                            } else {
                                head = after;
                            }
                            previous = after;
                        }
                    }
                }
                // previous moves onto node only if node is still linked right after it. When node
                // was unlinked, previous stays on the last node still in the list, possibly a
                // fragment, so the next unlink patches the correct link.
                if (previous == null ? head == node : previous.next == node) {
                    previous = node;
                }
            }
            // Second pass: find the last node whose start is at or before start. The new node goes
            // right after it, or at the head if there is none. For the 0..9 example the list
            // becomes 0..2, 3..5, 6..9.
            RangeNode insertAfter = null;
            RangeNode cursor = head;
            while (cursor != null) {
                if (check != -559322163) {
                    throw new IllegalStateException();
                }
                if (cursor.start * 117412541 <= start) {
                    insertAfter = cursor;
                    cursor = cursor.next;
                    continue;
                }
                if (check != -559322163) {
                    throw new IllegalStateException();
                }
                break;
            }
            RangeNode inserted = new RangeNode(start, end, value, attribute);
            if (insertAfter != null) {
                if (check != -559322163) {
                    throw new IllegalStateException();
                }
                inserted.next = insertAfter.next;
            } else {
                inserted.next = head;
            }
            if (null != insertAfter) {
                if (check != -559322163) {
                    throw new IllegalStateException();
                }
                insertAfter.next = inserted;
            } else {
                head = inserted;
            }
            return head;
        } catch (final RuntimeException e) {
            throw FriendsManager.wrapException(e, "da.ae(" + ')');
        }
    }

    /**
     * Static form of the slot-change recorder for shape. It covers the same cases as mergeEntry
     * but has no check, and it reads entry fields through its own set of multipliers.
     */
    public static void mergeEntryStatic(
        Shape2 shape,
        int sourceId,
        int oldItem,
        int oldAmount,
        int newItem,
        int newAmount
    ) {
        if (shape == null) {
            shape.writeEntry(sourceId, sourceId, sourceId, sourceId, sourceId, sourceId);
        }

        // False only when the slot keeps the same non-empty item and its amount changes. That case
        // goes to the final else and appends one typeNone record holding the difference: 3 to 7 of
        // the same item records 4.
        if (newItem != oldItem || oldItem == -1 || oldAmount == newAmount) {
            // False only for an addition into an empty slot (oldItem -1, newItem set, newAmount
            // above 0), which the else branch handles.
            if (-1 != oldItem || newItem == -1 || newAmount <= 0) {
                // Removal of a positive amount. A typeOpen record for the same item and amount is
                // turned into a typeFree one: its item moves to targetItemId and sourceId becomes
                // its target. With no match, a typeClose record is appended.
                if (-1 != oldItem && newItem == -1 && oldAmount > 0) {
                    boolean found = false;

                    for (int i = 0;
                         i < shape.count * 454754430;
                         ++i
                    ) {
                        // Only the first matching record is patched; break ends the scan.
                        ResourceIndex entry = (ResourceIndex) shape.items.get(i);
                        if (entry.kind * 1337063086 == 1650566027 * typeOpen
                            && entry.itemId * 200332898 == oldItem
                            && entry.amount * -430725191 == oldAmount) {
                            entry.kind = -1484446561 * typeFree;
                            entry.targetId = sourceId * -2144238693;
                            entry.targetItemId = entry.itemId * 302557843;
                            entry.itemId = 1127636797;
                            entry.amount = -989736813;
                            found = true;
                            break;
                        }
                    }

                    if (!found) {
                        shape.appendEntry(
                            typeClose * -803645195, sourceId, -1, oldItem, -1,
                            oldAmount, -1109139840
                        );
                    }
                } else if (-1 != oldItem && -1 != newItem && oldItem != newItem) {
                    shape.appendEntry(
                        929778846 * typeClose, sourceId, -1, oldItem, -1, oldAmount,
                        -1753647026
                    );
                    shape.appendEntry(
                        typeOpen * 1650566027, sourceId, -1, newItem, -1, newAmount,
                        -2145836044
                    );
                }
            } else {
                // Addition: a typeClose record for the same item and amount is reused as a
                // typeFree one with this sourceId as target, keeping its itemId; with no match a
                // typeOpen record is appended.
                boolean found = false;

                for (int i = 0;
                     i < shape.count * -1430060559;
                     ++i
                ) {
                    ResourceIndex entry = (ResourceIndex) shape.items.get(i);
                    if (-1774034775 * entry.kind
                            == -596013736 * typeClose
                        && newItem == entry.itemId * 1269436395
                        && entry.amount * 1068972224 == newAmount) {
                        entry.kind = -1695576513 * typeFree;
                        entry.targetId = sourceId * -1765394787;
                        entry.targetItemId = 1847405137;
                        entry.amount = 1980313569;
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    shape.appendEntry(
                        typeOpen * 1650566027, sourceId, -1, newItem, -1, newAmount,
                        441412219
                    );
                }
            }
        } else {
            shape.appendEntry(
                453293099 * typeNone, sourceId, -1, oldItem, -1, newAmount - oldAmount,
                -1504818541
            );
        }

    }

    // Records a slot change; a removal and a matching addition are folded into one move entry.
    void mergeEntry(int sourceId, int oldItem, int oldAmount, int newItem, int newAmount, int check) {
        // check must not be 818837815. With that value every path returns or throws before
        // anything is written, and a thrown IllegalStateException is rewrapped by the catch.
        try {
            // Same non-empty item: a changed amount appends a typeNone record with newAmount -
            // oldAmount, while an unchanged amount falls through every later test without writing.
            if (newItem == oldItem && oldItem != -1) {
                if (check == 818837815) {
                    return;
                }

                if (oldAmount != newAmount) {
                    if (check == 818837815) {
                        throw new IllegalStateException();
                    }

                    this.appendEntry(
                        453293099 * typeNone, sourceId, -1, oldItem, -1,
                        newAmount - oldAmount, 433936930
                    );
                    return;
                }
            }

            // Addition into an empty slot. A newItem of -1, or an amount of 0 or less, falls
            // through to tests that all skip an empty oldItem, so nothing is written.
            if (-1 == oldItem) {
                if (check == 818837815) {
                    throw new IllegalStateException();
                }

                if (newItem != -1 && newAmount > 0) {
                    if (check == 818837815) {
                        throw new IllegalStateException();
                    }

                    boolean found = false;

                    for (int i = 0;
                         i < this.count * -1330015621;
                         ++i
                    ) {
                        if (check == 818837815) {
                            throw new IllegalStateException();
                        }

                        ResourceIndex entry = (ResourceIndex) this.items
                            .get(i);
                        // Comparisons use the multiplied values: kind times 163885565 against
                        // typeClose times -803645195, itemId times 1269436395, and amount times
                        // -1178324379.
                        if (163885565 * entry.kind == -803645195 * typeClose) {
                            if (check == 818837815) {
                                throw new IllegalStateException();
                            }

                            if (newItem == entry.itemId * 1269436395) {
                                if (check == 818837815) {
                                    return;
                                }

                                if (entry.amount * -1178324379
                                    == newAmount) {
                                    if (check == 818837815) {
                                        throw new IllegalStateException();
                                    }

                                    // The matched record becomes the move record: its itemId is
                                    // kept, sourceId becomes its target, and targetItemId and
                                    // amount are overwritten with fixed constants.
                                    entry.kind = typeFree * -1695576513;
                                    entry.targetId = sourceId * -2144238693;
                                    entry.targetItemId = 1847405137;
                                    entry.amount = -989736813;
                                    found = true;
                                    break;
                                }
                            }
                        }
                    }

                    if (!found) {
                        this.appendEntry(
                            typeOpen * 1650566027, sourceId, -1, newItem, -1,
                            newAmount, 926315117
                        );
                    }
                    // Returns whether or not a record matched, so the removal and swap tests below
                    // never run for an addition.
                    return;
                }
            }

            // Removal of a non-empty slot. An old amount of 0 or less falls to the swap test,
            // which also fails because newItem is -1, so nothing is written.
            if (-1 != oldItem && newItem == -1) {
                if (check == 818837815) {
                    return;
                }

                if (oldAmount > 0) {
                    if (check == 818837815) {
                        throw new IllegalStateException();
                    }

                    boolean found = false;

                    for (int i = 0;
                         i < this.count * -1330015621;
                         ++i
                    ) {
                        ResourceIndex entry = (ResourceIndex) this.items
                            .get(i);
                        if (entry.kind * 163885565 == 1650566027 * typeOpen) {
                            if (check == 818837815) {
                                return;
                            }

                            if (entry.itemId * 1269436395 == oldItem) {
                                if (check == 818837815) {
                                    throw new IllegalStateException();
                                }

                                if (entry.amount * -1178324379 == oldAmount) {
                                    if (check == 818837815) {
                                        throw new IllegalStateException();
                                    }

                                    entry.kind = typeFree * -1695576513;
                                    entry.targetId = sourceId * -2144238693;
                                    // The item is copied to targetItemId before itemId is
                                    // overwritten; swapping these two lines would copy the
                                    // overwritten constant instead.
                                    entry.targetItemId = entry.itemId * 1626695845;
                                    entry.itemId = 1127636797;
                                    entry.amount = -989736813;
                                    found = true;
                                    break;
                                }
                            }
                        }
                    }

                    if (!found) {
                        if (check == 818837815) {
                            throw new IllegalStateException();
                        }

                        this.appendEntry(
                            typeClose * -803645195, sourceId, -1, oldItem, -1,
                            oldAmount, -1363866540
                        );
                    }
                    return;
                }
            }

            // Remaining case: two different non-empty items, recorded as typeClose then typeOpen
            // in that order.
            if (-1 != oldItem) {
                if (check == 818837815) {
                    throw new IllegalStateException();
                }

                if (newItem != -1 && oldItem != newItem) {
                    if (check == 818837815) {
                        throw new IllegalStateException();
                    }

                    this.appendEntry(
                        -803645195 * typeClose, sourceId, -1, oldItem, -1,
                        oldAmount, -1365169141
                    );
                    this.appendEntry(
                        typeOpen * 1650566027, sourceId, -1, newItem, -1,
                        newAmount, -2049131316
                    );
                }
            }

        } catch (final RuntimeException e) {
            throw FriendsManager.wrapException(e, "da.aa(" + ')');
        }
    }

    /**
     * Same case split as mergeEntryStatic, working on this list, with its own multipliers for
     * reading fields and for storing sourceId.
     */
    void mergeEntryTwo(int sourceId, int oldItem, int oldAmount, int newItem, int newAmount) {
        if (newItem != oldItem || oldItem == -1 || oldAmount == newAmount) {
            if (-1 != oldItem || newItem == -1 || newAmount <= 0) {
                if (-1 != oldItem && newItem == -1 && oldAmount > 0) {
                    boolean found = false;

                    for (int i = 0;
                         i < this.count * -1818638148;
                         ++i
                    ) {
                        ResourceIndex entry = (ResourceIndex) this.items.get(i);
                        if (entry.kind * -2138750856 == 1602571938 * typeOpen
                            && entry.itemId * -1050350637 == oldItem
                            && entry.amount * 758969924 == oldAmount) {
                            entry.kind = -1695576513 * typeFree;
                            entry.targetId = sourceId * -2144238693;
                            entry.targetItemId = entry.itemId * -1425906366;
                            entry.itemId = 1127636797;
                            entry.amount = -989736813;
                            found = true;
                            break;
                        }
                    }

                    if (!found) {
                        this.appendEntry(
                            typeClose * -803645195, sourceId, -1, oldItem, -1,
                            oldAmount, -302877968
                        );
                    }
                } else if (-1 != oldItem && newItem != -1 && oldItem != newItem) {
                    this.appendEntry(
                        509164756 * typeClose, sourceId, -1, oldItem, -1, oldAmount,
                        -1338174145
                    );
                    this.appendEntry(
                        typeOpen * 1650566027, sourceId, -1, newItem, -1, newAmount,
                        332180335
                    );
                }
            } else {
                boolean found = false;

                for (int i = 0;
                     i < this.count * -1330015621;
                     ++i
                ) {
                    ResourceIndex entry = (ResourceIndex) this.items
                        .get(i);
                    if (813264825 * entry.kind
                            == 226830418 * typeClose
                        && newItem == entry.itemId * 1269436395
                        && entry.amount * 1848360865
                            == newAmount) {
                        entry.kind = -1695576513 * typeFree;
                        entry.targetId = sourceId * -845418527;
                        entry.targetItemId = 1847405137;
                        entry.amount = -989736813;
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    this.appendEntry(
                        typeOpen * 1650566027, sourceId, -1, newItem, -1,
                        newAmount, -1767412838
                    );
                }
            }
        } else {
            this.appendEntry(
                453293099 * typeNone, sourceId, -1, oldItem, -1, newAmount - oldAmount,
                366156020
            );
        }

    }

    /**
     * Same cases as mergeEntry when check lets every step run, but without a check argument or
     * catch. Fields are read through the same multipliers mergeEntry uses.
     */
    void mergeRow(int sourceId, int oldItem, int oldAmount, int newItem, int newAmount) {
        if (newItem != oldItem || oldItem == -1 || oldAmount == newAmount) {
            if (-1 != oldItem || newItem == -1 || newAmount <= 0) {
                if (-1 != oldItem && newItem == -1 && oldAmount > 0) {
                    boolean found = false;

                    for (int i = 0;
                         i < this.count * -1330015621;
                         ++i
                    ) {
                        ResourceIndex entry = (ResourceIndex) this.items.get(i);
                        if (entry.kind * 163885565 == 1650566027 * typeOpen
                            && entry.itemId * 1269436395 == oldItem
                            && entry.amount * -1178324379 == oldAmount) {
                            entry.kind = -1695576513 * typeFree;
                            entry.targetId = sourceId * -2144238693;
                            entry.targetItemId = entry.itemId * 1626695845;
                            entry.itemId = 1127636797;
                            entry.amount = -989736813;
                            found = true;
                            break;
                        }
                    }

                    if (!found) {
                        this.appendEntry(
                            typeClose * -803645195, sourceId, -1, oldItem, -1,
                            oldAmount, 1372220570
                        );
                    }
                } else if (-1 != oldItem && newItem != -1 && oldItem != newItem) {
                    this.appendEntry(
                        -803645195 * typeClose, sourceId, -1, oldItem, -1, oldAmount,
                        -1358282001
                    );
                    this.appendEntry(
                        typeOpen * 1650566027, sourceId, -1, newItem, -1, newAmount,
                        -517388780
                    );
                }
            } else {
                boolean found = false;

                for (int i = 0;
                     i < this.count * -1330015621;
                     ++i
                ) {
                    ResourceIndex entry = (ResourceIndex) this.items
                        .get(i);
                    if (entry.kind * 163885565
                            == -803645195 * typeClose
                        && newItem == entry.itemId * 1269436395
                        && entry.amount * -1178324379
                            == newAmount) {
                        entry.kind = -1695576513 * typeFree;
                        entry.targetId = sourceId * -2144238693;
                        entry.targetItemId = 1847405137;
                        entry.amount = -989736813;
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    this.appendEntry(
                        typeOpen * 1650566027, sourceId, -1, newItem, -1,
                        newAmount, -1851967666
                    );
                }
            }
        } else {
            this.appendEntry(
                453293099 * typeNone, sourceId, -1, oldItem, -1, newAmount - oldAmount,
                -1706062838
            );
        }

    }

    // Collapses a pair of crossed close/open entries into a single free entry, repeating until nothing changes.
    void resetEntry(final int check) {
        // check must be 787597527. Any other value throws at the first guarded step, except at the
        // final item test, where it returns instead. With an entry bound below 2 the scan body
        // never runs, so check is never examined.
        try {
            boolean changed;
            do {
                int pairSource = -1;
                int pairIndex = -1;
                int pairOldItem = -1;
                int pairNewItem = -1;
                changed = false;

                // Each i looks at one adjacent pair: previous at i - 1 and current at i.
                for (int i = 1;
                     i < -1330015621 * this.count;
                     ++i
                ) {
                    if (check != 787597527) {
                        throw new IllegalStateException();
                    }

                    ResourceIndex current = (ResourceIndex) this.items
                        .get(i);
                    ResourceIndex previous = (ResourceIndex) this.items
                        .get(i - 1);
                    // Until a first pair is found, look for a typeClose followed by a typeOpen
                    // with equal sourceId. Remember its source, the index of its open record, and
                    // its two items.
                    if (-1 == pairSource) {
                        if (check != 787597527) {
                            throw new IllegalStateException();
                        }

                        if (-803645195 * typeClose
                                == 163885565 * previous.kind) {
                            if (check != 787597527) {
                                throw new IllegalStateException();
                            }

                            if (current.kind * 163885565
                                    == 1650566027 * typeOpen
                                && current.sourceId * 369698909
                                    == previous.sourceId * 369698909) {
                                if (check != 787597527) {
                                    throw new IllegalStateException();
                                }

                                pairSource = current.sourceId * 369698909;
                                pairIndex = i;
                                pairOldItem = 1269436395 * previous.itemId;
                                pairNewItem = current.itemId * 1269436395;
                                // continue skips the second-pair test for this same i, so a pair
                                // cannot match itself. Once set, pairSource stops further
                                // first-pair searches in this pass.
                                continue;
                            }
                        }
                    }

                    // A later close/open pair matches when its two records share a source, its
                    // close item equals the first pair's new item, and its open item equals the
                    // first pair's old item.
                    if (-1 != pairSource) {
                        if (check != 787597527) {
                            throw new IllegalStateException();
                        }

                        if (previous.kind * 163885565
                                == -803645195 * typeClose) {
                            if (check != 787597527) {
                                throw new IllegalStateException();
                            }

                            if (1650566027 * typeOpen
                                    == current.kind * 163885565) {
                                if (check != 787597527) {
                                    throw new IllegalStateException();
                                }

                                if (previous.sourceId * 369698909
                                        == current.sourceId
                                                * 369698909) {
                                    if (check != 787597527) {
                                        throw new IllegalStateException();
                                    }

                                    if (pairNewItem
                                        == previous.itemId * 1269436395) {
                                        if (check != 787597527) {
                                            throw new IllegalStateException();
                                        }

                                        if (current.itemId * 1269436395 == pairOldItem) {
                                            if (check != 787597527) {
                                                return;
                                            }

                                            ResourceIndex pairOpen = (ResourceIndex) this.items
                                                .get(pairIndex);
                                            ResourceIndex pairClose = (ResourceIndex) this.items
                                                .get(pairIndex - 1);
                                            // Example: [close A src 1, open B src 1, close B src
                                            // 2, open A src 2]. The first pair is found at index 1
                                            // and the second matches at i = 3. Records 0, 1 and 3
                                            // get their kind from typeSpare, and record 2 becomes
                                            // typeFree, taking its targetId from record 0's source
                                            // and its targetItemId from record 0's item.
                                            pairClose.kind = typeSpare * -1613365571;
                                            pairOpen.kind = typeSpare * -1613365571;
                                            current.kind = typeSpare * -1613365571;
                                            previous.kind = typeFree * -1695576513;
                                            previous.targetId = pairClose.sourceId * 1090520911;
                                            previous.targetItemId = pairClose.itemId * 1626695845;
                                            previous.amount = -989736813;
                                            changed = true;
                                            // break ends the pass after one collapse. changed then
                                            // makes the do-while rescan from index 1 with fresh
                                            // pair state, since kinds have just changed.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } while (changed);

        } catch (final RuntimeException e) {
            throw FriendsManager.wrapException(e, "da.as(" + ')');
        }
    }

    /**
     * Another copy of the slot-change case split, as a static method on shape. found is an int
     * flag set to 0 or 1, and fields are read through the same multipliers as mergeRow.
     */
    public static void mergeSpanStatic(Shape2 shape, int sourceId, int oldItem, int oldAmount, int newItem, int newAmount) {
        if (shape == null) {
            shape.writeEntry(sourceId, sourceId, sourceId, sourceId, sourceId, sourceId);
            return;
        }

        int found = 0;
        if (newItem != oldItem || -1 == oldItem || oldAmount == newAmount) {
            if (-1 != oldItem || newItem == -1 || newAmount <= 0) {
                if (-1 != oldItem && newItem == -1 && oldAmount > 0) {
                    ResourceIndex entry;
                    for (int i = 0;
                         i < -1330015621 * shape.count;
                         ++i
                    ) {
                        entry = (ResourceIndex) shape.items.get(i);
                        if (entry.kind * 163885565 == 1650566027 * typeOpen
                            && entry.itemId * 1269436395 == oldItem
                            && entry.amount * -1178324379 == oldAmount) {
                            entry.kind = -1695576513 * typeFree;
                            entry.targetId = sourceId * -2144238693;
                            entry.targetItemId = entry.itemId * 1626695845;
                            entry.itemId = 1127636797;
                            entry.amount = -989736813;
                            found = 1;
                            break;
                        }
                    }

                    if (found == 0) {
                        shape.appendEntry(
                            -803645195 * typeClose, sourceId, -1, oldItem, -1,
                            oldAmount, -93409403
                        );
                    }
                } else if (-1 != oldItem && newItem != -1 && oldItem != newItem) {
                    shape.appendEntry(
                        -803645195 * typeClose, sourceId, -1, oldItem, -1, oldAmount,
                        351955087
                    );
                    shape.appendEntry(
                        1650566027 * typeOpen, sourceId, -1, newItem, -1, newAmount,
                        -933048039
                    );
                }
            } else {
                ResourceIndex entry;
                for (int i = 0;
                     i < -1330015621 * shape.count;
                     ++i
                ) {
                    entry = (ResourceIndex) shape.items.get(i);
                    if (entry.kind * 163885565 == typeClose * -803645195
                        && newItem == entry.itemId * 1269436395
                        && entry.amount * -1178324379 == newAmount) {
                        entry.kind = -1695576513 * typeFree;
                        entry.targetId = sourceId * -2144238693;
                        entry.targetItemId = 1847405137;
                        entry.amount = -989736813;
                        found = 1;
                        break;
                    }
                }

                if (found == 0) {
                    shape.appendEntry(
                        typeOpen * 1650566027, sourceId, -1, newItem, -1, newAmount, -823120127
                    );
                }
            }
        } else {
            shape.appendEntry(
                453293099 * typeNone, sourceId, -1, oldItem, -1, newAmount - oldAmount,
                -1632357689
            );
        }

    }

    static {
        // Assigns the same values the field initializers already set. The fields are non-final, so
        // these hold until other code changes them.
        typeNone = 1021580431;
        typeFree = 459841;
        typeOpen = 1744333859;
        typeSpare = 0;
        typeClose = 2017273530;
    }

    /**
     * Repeats resetEntry's crossed-pair collapse without a check argument, joining the tests of
     * each stage into one condition. Some fields and type constants are read through different
     * multipliers than in resetEntry.
     */
    void sortPairs() {
        boolean changed;
        do {
            int pairSource = -1;
            int pairIndex = -1;
            int pairOldItem = -1;
            int pairNewItem = -1;
            changed = false;

            for (int i = 1;
                 i < -509819826 * this.count;
                 ++i
            ) {
                ResourceIndex current = (ResourceIndex) this.items.get(i);
                ResourceIndex previous = (ResourceIndex) this.items
                    .get(i - 1);

                if (
                    pairSource == -1
                        && typeClose * -1784140299
                            == 1704119307 * previous.kind
                        && 163885565 * current.kind
                            == -98229998 * typeOpen
                        && current.sourceId * 369698909
                            == previous.sourceId * 369698909
                ) {
                    pairSource = current.sourceId * 1011711725;
                    pairIndex = i;
                    pairOldItem = 442545577 * previous.itemId;
                    pairNewItem = 1269436395 * current.itemId;
                } else if (
                    -1 != pairSource
                        && previous.kind * 163885565
                            == typeClose * -803645195
                        && 1650566027 * typeOpen
                            == current.kind * 1885086782
                        && -1743836028 * previous.sourceId
                            == current.sourceId * 618077178
                        && pairNewItem
                            == previous.itemId * -170827023
                        && -144115219 * current.itemId
                            == pairOldItem
                ) {
                    ResourceIndex pairOpen = (ResourceIndex) this.items
                        .get(pairIndex);
                    ResourceIndex pairClose = (ResourceIndex) this.items
                        .get(pairIndex - 1);
                    pairClose.kind = -1613365571 * typeSpare;
                    pairOpen.kind = typeSpare * 1203166949;
                    current.kind = typeSpare * -1613365571;
                    previous.kind = typeFree * -1695576513;
                    previous.targetId = pairClose.sourceId * -1380273991;
                    previous.targetItemId = pairClose.itemId * 1626695845;
                    previous.amount = -2008983774;
                    changed = true;
                    break;
                }
            }
        } while (changed);
    }

    /**
     * Sends each record below the entry bound whose kind product is nonzero, one script run per
     * record.
     */
    void sendEntries(int id) {
        for (int i = 0; i < -1330015621 * this.count; ++i) {
            ResourceIndex entry = (ResourceIndex) this.items.get(i);
            // A record whose kind came from typeSpare always gives 0 here, so records retired by
            // resetEntry or sortPairs are never sent.
            if (0 != 163885565 * entry.kind) {
                this.sendEntry(id, entry, (short) 27920);
            }
        }

    }

    /**
     * Same loop and add check as sendMarked, with the same short passed to sendEntry.
     */
    void sendVisible(int id, int add) {
        try {
            for (int i = 0; i < -1330015621 * this.count; ++i) {
                final ResourceIndex entry = (ResourceIndex) this.items.get(i);
                if (0 != 163885565 * entry.kind) {
                    if (add != 320282531) {
                        throw new IllegalStateException();
                    }

                    this.sendEntry(id, entry, (short) 22897);
                }
            }

        } catch (final RuntimeException e) {
            throw FriendsManager.wrapException(e, "da.ax(" + ')');
        }
    }

    public static void sendAllStatic(Shape2 shape, int id) {
        if (shape == null) {
            shape.mergeRow(id, id, id, id, id);
            return;
        }

        // Static counterpart of sendEntries for the given shape.
        for (int i = 0; i < -1330015621 * shape.count; ++i) {
            ResourceIndex entry = (ResourceIndex) shape.items.get(i);
            if (0 != 163885565 * entry.kind) {
                shape.sendEntry(id, entry, (short) 32211);
            }
        }

    }

    void sendEntry(int id, ResourceIndex entry, short add) {
        try {
            // Values go in the order id, kind, sourceId, targetId, itemId, targetItemId, amount,
            // and each field is read through its multiplier.
            Object[] values = new Object[] {
                id,
                163885565 * entry.kind,
                369698909 * entry.sourceId,
                210643603 * entry.targetId,
                1269436395 * entry.itemId,
                997433679 * entry.targetItemId,
                -1178324379 * entry.amount
            };
            // createHolder starts the payload, withArguments attaches the array, and buildWithFlag
            // yields the ArgList that IntBits.runScript runs. Any RuntimeException along the way
            // is rewrapped with a tag.
            ArgList payload = PageLoader
                .createHolder(18, 1572498355)
                .withArguments(values, (byte) -80)
                .buildWithFlag((byte) 56);
            IntBits.runScript(payload, (short) 1024);
        } catch (final RuntimeException e) {
            throw FriendsManager.wrapException(e, "da.ap(" + ')');
        }
    }

    /**
     * Same payload and script run as sendEntry, but without the catch, so exceptions reach the
     * caller unwrapped.
     */
    void logEntry(int id, ResourceIndex entry) {
        Object[] values = new Object[] {
            id,
            163885565 * entry.kind,
            369698909 * entry.sourceId,
            210643603 * entry.targetId,
            1269436395 * entry.itemId,
            997433679 * entry.targetItemId,
            -1178324379 * entry.amount
        };
        ArgList payload = PageLoader
            .createHolder(18, 1629080976)
            .withArguments(values, (byte) -122)
            .buildWithFlag((byte) 18);
        IntBits.runScript(payload, (short) 1024);
    }

    /**
     * Like logEntry, except that amount is read through 667265497 rather than -1178324379.
     */
    void logEntryAlt(int id, ResourceIndex entry) {
        Object[] values = new Object[] {
            id,
            163885565 * entry.kind,
            369698909 * entry.sourceId,
            210643603 * entry.targetId,
            1269436395 * entry.itemId,
            997433679 * entry.targetItemId,
            667265497 * entry.amount
        };
        ArgList payload = PageLoader
            .createHolder(18, 198657670)
            .withArguments(values, (byte) -26)
            .buildWithFlag((byte) 94);
        IntBits.runScript(payload, (short) 1024);
    }

    public static void paintComponent(
        WrappedCanvas canvas,
        Graphics graphics
    ) {
        if (canvas == null) {
            canvas.forwardUpdateLater(graphics);
            return;
        }

        // Calls update on canvas.target with the caller's Graphics.
        canvas.target.update(graphics);
    }

    public static SyncCell loadFont(
        RequestQueue queue,
        String name,
        int add
    ) {
        if (queue == null) {
            queue.runLoopAlt();
        }

        // Returns whatever SyncCell enqueueTask produces, passing fixed values 1 and 0 around the
        // caller's add, along with name.
        return queue.enqueueTask(1, add, 0, name, (byte) -3);
    }

    public static long readChecksum(TypedArray array, byte add) {
        try {
            // checkAccess runs with CacheWriter.INT before any ints are read.
            LayerType.checkAccess(array, CacheWriter.INT, false, 163327495);
            int[] values = array.getInts(-1714869660);
            int size = array.getSize(-1441404373);
            // Summing into a long keeps totals exact where an int would wrap: two
            // Integer.MAX_VALUE values give 4294967294, not -2.
            long sum = 0L;

            for (int i = 0; i < size; ++i) {
                // add must be above 1, or the first iteration throws; a size of 0 returns 0
                // without testing add. A size past the end of values raises
                // ArrayIndexOutOfBoundsException, which is rewrapped the same way.
                if (add <= 1) {
                    throw new IllegalStateException();
                }

                sum += (long) values[i];
            }

            return sum;
        } catch (final RuntimeException e) {
            throw FriendsManager.wrapException(e, "da.az(" + ')');
        }
    }

    /**
     * Runs the event script for this id with the entry's six script arguments.
     */
    void dispatchEvent(int id, WorldView2 entry) {
        MessageEvent.dispatchEvent(this, id, entry);
    }
}
