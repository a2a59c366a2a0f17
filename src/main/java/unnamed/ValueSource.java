/*
 * Exposes static client state (connection, menu-open flag, event tick, frame rate, team id, plane,
 * scene mode, menu size) through many overridden Stateful getters, several of which return the
 * same field under different names. Getters that take a guard argument wrap the read in a try
 * block and rethrow any RuntimeException through FriendsManager.wrapException with a short tag;
 * the no-argument ones let failures propagate unchanged. Static helpers cover a range lookup over
 * a linked Span list, a case-insensitive archive name lookup, and decoding a Location offset from
 * a buffer. The two evaluateScript methods interpret a widget's integer script arrays into one
 * number, and addPlayerOptions builds the right-click rows for another player and refreshes the
 * text of an existing type 23 row.
 */
package unnamed;

public class ValueSource implements Stateful {
    
    static final int ROWS_LIMIT = 26;
    static Archive configArchive;
    public static final int MAX_DEPTH = 40;
    static int pendingCount;
    static final int DEFAULT_SPEED = 4;

    /**
     * Returns InputEvent.eventTick times a fixed constant, the same constant that getWorldTick3
     * and getWorldTick4 use. The guard argument is not read. A RuntimeException is rethrown
     * through FriendsManager.wrapException tagged "cp.ax(".
     */
    @Override
    public int getWorldTick(int guard) {
        try {
            return 481587281 * InputEvent.eventTick;
        } catch (RuntimeException cause) {
            throw FriendsManager.wrapException(cause, "cp.ax(" + ')');
        }
    }

    /**
     * Reads the team id from the local player's composition without a try block, so a null
     * PlayerManager.localPlayer surfaces as a plain NullPointerException rather than a wrapped
     * one.
     */
    @Override
    public int getTeamId() {
        return 618270483 * PlayerManager.localPlayer.playerComposition.teamId;
    }

    @Override
    public int getFrameRate() {
        return 1434086337 * client.fps;
    }

    /**
     * The short passed to PageLoader.getMenu differs among the menu-count getters (3846, 9709,
     * 6551, 30116), but each getter scales the returned entryCount by the same constant.
     */
    @Override
    public int getMenuEntryCount() {
        return PageLoader.getMenu((short) 3846).entryCount * 1968096801;
    }

    /**
     * Reports client.connected, the same field that isConnected, isConnected2 and isConnected3
     * return. This variant differs only in wrapping failures with the "cp.aa(" tag.
     */
    @Override
    public boolean isLoggedIn(int guard) {
        try {
            return client.connected;
        } catch (RuntimeException cause) {
            throw FriendsManager.wrapException(cause, "cp.aa(" + ')');
        }
    }

    /**
     * Returns DateFormatEntry.initialized, the same flag isHighDetail returns.
     */
    @Override
    public boolean isMembers(int guard) {
        try {
            return DateFormatEntry.initialized;
        } catch (RuntimeException cause) {
            throw FriendsManager.wrapException(cause, "cp.as(" + ')');
        }
    }

    /**
     * Walks the singly linked list from head and returns the first node whose scaled start and end
     * keys enclose key, both bounds inclusive. When ranges overlap, list order decides which node
     * wins. Returns null for a null head or when no node covers the key.
     */
    public static Span findNodeInRange(Span head, int key, int guard) {
        try {
            for (var node = head; null != node; node = node.next) {
                // This check only runs when the list has at least one node. The
                // IllegalStateException it throws is caught below and rethrown wrapped, like any
                // other RuntimeException.
                if (guard == -768152929) {
                    throw new IllegalStateException();
                }
                if (key >= node.startKey * 117412541) {
                    if (guard == -768152929) {
                        throw new IllegalStateException();
                    }
                    // Worked example: a node whose scaled startKey is 10 and scaled endKey is 20
                    // matches keys 10 through 20. Key 21 passes the first test, fails this one,
                    // and the walk moves on to node.next.
                    if (key <= 2003627329 * node.endKey) {
                        if (guard == -768152929) {
                            throw new IllegalStateException();
                        }
                        return node;
                    }
                }
            }
            // Reached when the list is empty or the walk ran off the end without a match.
            return null;
        } catch (RuntimeException cause) {
            throw FriendsManager.wrapException(cause, "cp.aa(" + ')');
        }
    }

    /**
     * isFlagged, isFlaggedSet, isFlaggedSet2 and isFlaggedSet3 all return client.activeFlag; only
     * this one wraps failures.
     */
    @Override
    public boolean isFlagged(int guard) {
        try {
            return client.activeFlag;
        } catch (RuntimeException cause) {
            throw FriendsManager.wrapException(cause, "cp.ap(" + ')');
        }
    }

    /**
     * Same value as getTeamId() and getTeamId3, which use the same constant, but wrapped with the
     * "cp.al(" tag. getTeamId2 and getTeamId4 multiply by other constants, so their results differ
     * from this one for the same teamId.
     */
    @Override
    public int getTeamId(int guard) {
        try {
            return 618270483 * PlayerManager.localPlayer.playerComposition.teamId;
        } catch (RuntimeException cause) {
            throw FriendsManager.wrapException(cause, "cp.al(" + ')');
        }
    }

    @Override
    public boolean isFlaggedSet2() {
        return client.activeFlag;
    }

    /**
     * Unlike the neighbouring getters, this reads through the ClientHost.clientInstance object
     * instead of a static field, so it depends on that instance being set.
     */
    @Override
    public int getPlaneIndex(int guard) {
        try {
            return ClientHost.clientInstance.getPlane();
        } catch (RuntimeException cause) {
            throw FriendsManager.wrapException(cause, "cp.ao(" + ')');
        }
    }

    /**
     * isMenuOpen, isMenuOpen2, isMenuOpen3, isMenuOpen4 and isMenuOpen(byte) all return
     * client.isMenuOpen.
     */
    @Override
    public boolean isMenuOpen() {
        return client.isMenuOpen;
    }

    @Override
    public boolean isMenuOpen4() {
        return client.isMenuOpen;
    }

    @Override
    public boolean isMenuOpen2() {
        return client.isMenuOpen;
    }

    /**
     * Maps a file name to the index that archive.nameIndex.lookupChecked returns for its hash. A
     * null name fails at toLowerCase.
     */
    public static int lookupConfigIndex(Archive archive, String name) {
        if (archive == null) {
            archive.hasFile(name, name, 0);
        }
        // Lowercasing before hashing makes the lookup case-insensitive: "Logo" and "logo" produce
        // the same hash and so the same index.
        var lowerName = name.toLowerCase();
        return archive.nameIndex.lookupChecked(NamedNode.hashString(lowerName, 2128401511), -1390894656);
    }

    @Override
    public boolean isFlaggedSet3() {
        return client.activeFlag;
    }

    @Override
    public int getMenuEntryCount2() {
        return PageLoader.getMenu((short) 9709).entryCount * 1968096801;
    }

    @Override
    public int getMenuEntryCount3() {
        return PageLoader.getMenu((short) 6551).entryCount * 1968096801;
    }

    /**
     * Returns true when the scaled SceneOverlay.mode is below 3, the same test isLowMemory through
     * isLowMemory4 perform, but wrapped with the "cp.ae(" tag.
     */
    @Override
    public boolean isCarrying(int guard) {
        try {
            boolean z;
            // Worked example: a scaled mode of 2 yields true and 3 yields false. The guard is only
            // checked on the true branch, and its exception is rethrown wrapped.
            if (SceneOverlay.mode * -307522127 < 3) {
                if (guard == 1343914694) {
                    throw new IllegalStateException();
                }
                z = true;
            } else {
                z = false;
            }
            return z;
        } catch (RuntimeException cause) {
            throw FriendsManager.wrapException(cause, "cp.ae(" + ')');
        }
    }

    /**
     * isLowMemory, isLowMemory2, isLowMemory3 and isLowMemory4 repeat the scene-mode test of
     * isCarrying without a try block.
     */
    @Override
    public boolean isLowMemory3() {
        return SceneOverlay.mode * -307522127 < 3;
    }

    /**
     * Uses a different constant from getWorldTick(int), getWorldTick3 and getWorldTick4, and
     * getWorldTick2 uses yet another. The no-argument getWorldTick and getWorldTick2 therefore
     * return different numbers from the others for the same eventTick.
     */
    @Override
    public int getWorldTick() {
        return -1144393237 * InputEvent.eventTick;
    }

    @Override
    public boolean isLowMemory4() {
        return SceneOverlay.mode * -307522127 < 3;
    }

    @Override
    public boolean isLowMemory2() {
        return SceneOverlay.mode * -307522127 < 3;
    }

    /**
     * Returns the same flag as isMembers, without wrapping.
     */
    @Override
    public boolean isHighDetail() {
        return DateFormatEntry.initialized;
    }

    @Override
    public int getWorldTick2() {
        return -1346335932 * InputEvent.eventTick;
    }

    @Override
    public int getWorldTick3() {
        return 481587281 * InputEvent.eventTick;
    }

    /**
     * Resets loc to a base position and then optionally shifts it by four values read from buffer.
     * When the kind byte is zero, only that one byte is consumed.
     */
    public static void writeWidgetLayout(ByteBuffer3 buffer, Location loc, int baseX, int baseY, int guard) {
        try {
            // Position, plane 0 and rotation 0 are set before anything is read, so a zero kind
            // leaves loc exactly at the base derived from baseX and baseY through
            // ClientReset.lookupFlags.
            loc.setPosition(ClientReset.lookupFlags(baseX, (byte) 1), ClientReset.lookupFlags(baseY, (byte) 1), (byte) 119);
            loc.setPlane(0, -309095089);
            Location.applyRotation(loc, 0, 2088558636);
            // A non-zero kind is passed to each of the four HttpFetcher.readSizedValue calls,
            // together with offsets 0, 2, 4 and 6. The four results, in that order, are the
            // arguments to loc.moveBy.
            byte kind = buffer.readByte(176581882);
            if (kind == 0) {
                if (guard != 94013) {
                    return;
                }
            } else {
                loc.moveBy(HttpFetcher.readSizedValue(buffer, kind, 0, -1471839102), HttpFetcher.readSizedValue(buffer, kind, 2, -786910797), HttpFetcher.readSizedValue(buffer, kind, 4, -1634455031),
                        HttpFetcher.readSizedValue(buffer, kind, 6, -1237976857), (byte) 48);
            }
            return;
        } catch (RuntimeException cause) {
            throw FriendsManager.wrapException(cause, "cp.ag(" + ')');
        }
    }

    @Override
    public int getWorldTick4() {
        return 481587281 * InputEvent.eventTick;
    }

    // Runs the widget's script at the given index: -2 if there is none, -1 if it fails.
    @Override
    public int evaluateScript(Widget2 widget, int index, int guard) {
        // A guard equal to 16748608 is checked in two places. Inside the loop its
        // IllegalStateException is caught by the inner catch and turned into -1. At the check
        // after the loop it is rethrown wrapped.
        try {
            if (null != widget.scriptOps) {
                if (index < widget.scriptOps.length) {
                    try {
                        // Each script is one int array in which each opcode's operands follow it
                        // inline, and pos advances past them. A negative index passes the length
                        // test and then fails here, which the inner catch turns into -1.
                        var ops = widget.scriptOps[index];
                        var total = 0;
                        var pos = 0;
                        var op = 0;
                        // Each pass either yields a value and folds it into total using the
                        // pending operator op (0 add, 1 subtract, 2 divide, 3 multiply), or sets
                        // op for the next value. Worked example: {1,5, 16, 20,3, 0} with varps[5]
                        // = 10 first adds 10, then opcode 16 sets op to 2, then the literal 3
                        // gives 10/3 = 3, and opcode 0 returns 3.
                        while (true) {
                            var opcode = ops[pos++];
                            var value = 0;
                            var modifier = 0;
                            // Opcode 0 ends the script. A script without a terminating 0 reads
                            // past the array end, and the resulting exception becomes -1.
                            if (0 == opcode) {
                                if (guard == 16748608) {
                                    throw new IllegalStateException();
                                }
                                return total;
                            }
                            if (opcode == 1) {
                                if (guard == 16748608) {
                                    throw new IllegalStateException();
                                }
                                // Opcodes 1 and 5 both read a varp, 2 reads a boosted skill level,
                                // and 3 reads a varbit. Each consumes one operand as the array
                                // index.
                                value = IntStack.varps[ops[pos++]];
                            }
                            if (2 == opcode) {
                                if (guard == 16748608) {
                                    throw new IllegalStateException();
                                }
                                value = client.skillLevels[ops[pos++]];
                            }
                            if (opcode == 3) {
                                if (guard == 16748608) {
                                    throw new IllegalStateException();
                                }
                                value = client.varbits[ops[pos++]];
                            }
                            l2: {
                                if (4 == opcode) {
                                    if (guard == 16748608) {
                                        throw new IllegalStateException();
                                    }
                                    // Opcode 4 takes three operands: a high and a low half of a
                                    // widget id (for example, 149 and 0 give 149 << 16 = 9764864),
                                    // then an item id. An item id of -1 leaves the value at 0.
                                    var widgetId = (ops[pos++] << 16) + ops[pos++];
                                    var source = GroupCache.lookupEntry(FontSpec.cache, widgetId, 1807390210);
                                    var itemId = ops[pos++];
                                    if (itemId != -1) {
                                        Component2 component = (Component2) null;
                                        // A members-only item with client.showHidden off breaks
                                        // out of this block with value 0. Its three operands have
                                        // already been consumed, so pos stays aligned with the
                                        // next opcode.
                                        if (PriorityComparator.loadDefinition(itemId, -1872194011).membersOnly) {
                                            if (guard == 16748608) {
                                                throw new IllegalStateException();
                                            }
                                            if (!client.showHidden) {
                                                break l2;
                                            }
                                            if (guard == 16748608) {
                                                throw new IllegalStateException();
                                            }
                                        }
                                        for (var child = 0; child < source.childIds.length; child++) {
                                            if (guard == 16748608) {
                                                throw new IllegalStateException();
                                            }
                                            // Child ids are compared with itemId + 1. The weights
                                            // of every matching child are summed; for example, two
                                            // matches weighing 5 and 3 give 8.
                                            if (source.childIds[child] == itemId + 1) {
                                                if (guard == 16748608) {
                                                    throw new IllegalStateException();
                                                }
                                                value += source.childWeights[child];
                                            }
                                        }
                                    }
                                }
                            }
                            if (5 == opcode) {
                                value = IntStack.varps[ops[pos++]];
                            }
                            if (6 == opcode) {
                                if (guard == 16748608) {
                                    throw new IllegalStateException();
                                }
                                // Opcode 6 indexes the xp table with the real level minus one, so
                                // a real level of 0 indexes -1, and the exception becomes -1 for
                                // the whole script.
                                value = XpTable.xpTable[client.realSkillLevels[ops[pos++]] - 1];
                            }
                            if (7 == opcode) {
                                if (guard == 16748608) {
                                    throw new IllegalStateException();
                                }
                                // The multiplication happens before the division and the result is
                                // truncated: 46875 gives 100, and 23437 gives 2343700 / 46875 =
                                // 49.
                                value = IntStack.varps[ops[pos++]] * 100 / 46875;
                            }
                            if (8 == opcode) {
                                if (guard == 16748608) {
                                    throw new IllegalStateException();
                                }
                                var localPlayer = MoveState.findLocalPlayer(-1285094247);
                                int level;
                                // With no local player found, opcode 8 yields 0 instead of
                                // failing.
                                if (localPlayer == null) {
                                    if (guard == 16748608) {
                                        throw new IllegalStateException();
                                    }
                                    level = 0;
                                } else {
                                    level = -243944681 * localPlayer.combatLevel;
                                }
                                value = level;
                            }
                            if (opcode == 9) {
                                if (guard == 16748608) {
                                    throw new IllegalStateException();
                                }
                                // Opcode 9 takes no operands. It sums the real levels of the 25
                                // skills whose XpTable.memberFlags entry is set.
                                for (var skill = 0; skill < 25; skill++) {
                                    if (guard == 16748608) {
                                        throw new IllegalStateException();
                                    }
                                    if (XpTable.memberFlags[skill]) {
                                        value += client.realSkillLevels[skill];
                                    }
                                }
                            }
                            l3: {
                                if (opcode == 10) {
                                    // Opcode 10 has the same operands and members gate as opcode
                                    // 4. Instead of summing weights, it yields 999999999 as soon
                                    // as one child id equals itemId + 1.
                                    var widgetId = (ops[pos++] << 16) + ops[pos++];
                                    var source = GroupCache.lookupEntry(FontSpec.cache, widgetId, 1936010147);
                                    var itemId = ops[pos++];
                                    if (itemId != -1) {
                                        if (guard == 16748608) {
                                            throw new IllegalStateException();
                                        }
                                        Component2 component = (Component2) null;
                                        if (PriorityComparator.loadDefinition(itemId, -1872194011).membersOnly) {
                                            if (guard == 16748608) {
                                                throw new IllegalStateException();
                                            }
                                            if (!client.showHidden) {
                                                break l3;
                                            }
                                            if (guard == 16748608) {
                                                throw new IllegalStateException();
                                            }
                                        }
                                        for (var child = 0; child < source.childIds.length; child++) {
                                            if (guard == 16748608) {
                                                throw new IllegalStateException();
                                            }
                                            if (source.childIds[child] == 1 + itemId) {
                                                if (guard == 16748608) {
                                                    throw new IllegalStateException();
                                                }
                                                value = 999999999;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            if (11 == opcode) {
                                if (guard == 16748608) {
                                    throw new IllegalStateException();
                                }
                                value = client.volume * 208606187;
                            }
                            if (opcode == 12) {
                                if (guard == 16748608) {
                                    throw new IllegalStateException();
                                }
                                value = client.pendingFlags * -1386143537;
                            }
                            if (13 == opcode) {
                                if (guard == 16748608) {
                                    throw new IllegalStateException();
                                }
                                // Opcode 13 tests one bit of a varp. With varp 10 (binary 1010),
                                // bit 1 yields 1 and bit 2 yields 0. Java uses only the low five
                                // bits of the shift count.
                                int varValue = IntStack.varps[ops[pos++]];
                                int bit = ops[pos++];
                                int bitSet;
                                if ((varValue & 1 << bit) != 0) {
                                    if (guard == 16748608) {
                                        throw new IllegalStateException();
                                    }
                                    bitSet = 1;
                                } else {
                                    bitSet = 0;
                                }
                                value = bitSet;
                            }
                            if (14 == opcode) {
                                value = ClientReset.lookupFlags(ops[pos++], -1261275959);
                            }
                            if (15 == opcode) {
                                if (guard == 16748608) {
                                    throw new IllegalStateException();
                                }
                                // Opcodes 15, 16 and 17 produce no value. They only choose
                                // subtract, divide or multiply for the next value.
                                modifier = 1;
                            }
                            if (16 == opcode) {
                                if (guard == 16748608) {
                                    throw new IllegalStateException();
                                }
                                modifier = 2;
                            }
                            if (17 == opcode) {
                                modifier = 3;
                            }
                            if (18 == opcode) {
                                if (guard == 16748608) {
                                    throw new IllegalStateException();
                                }
                                var localPlayer = MoveState.findLocalPlayer(-1993646938);
                                // Opcodes 18 and 19 shift the local coordinate right by 7 (divide
                                // by 128, rounding down) and add the region base. For example, a
                                // scaled localX of 6464 gives 50, and with a baseX of 3200 the
                                // value is 3250. A null local player raises an exception here,
                                // which becomes -1.
                                value = (-1531135713 * localPlayer.localX >> 7) + -906921163 * DayTime.currentEntry.baseX;
                            }
                            if (opcode == 19) {
                                if (guard == 16748608) {
                                    throw new IllegalStateException();
                                }
                                var localPlayer = MoveState.findLocalPlayer(-1712199974);
                                value = -1830691473 * DayTime.currentEntry.baseY + (localPlayer.localY * -1769018723 >> 7);
                            }
                            if (opcode == 20) {
                                // Opcode 20 pushes its operand as a literal value.
                                value = ops[pos++];
                            }
                            // A zero modifier means this pass yielded a value, so the pending
                            // operator is applied once and reset to add. If two operator opcodes
                            // run in a row, only the later one takes effect, because op is
                            // overwritten.
                            if (0 == modifier) {
                                if (0 == op) {
                                    if (guard == 16748608) {
                                        throw new IllegalStateException();
                                    }
                                    total += value;
                                }
                                if (1 == op) {
                                    if (guard == 16748608) {
                                        throw new IllegalStateException();
                                    }
                                    total -= value;
                                }
                                if (op == 2) {
                                    if (guard == 16748608) {
                                        throw new IllegalStateException();
                                    }
                                    // A zero divisor leaves total unchanged. Integer division
                                    // truncates toward zero: 7 / 2 gives 3 and -7 / 2 gives -3.
                                    if (0 != value) {
                                        total /= value;
                                    }
                                }
                                if (op == 3) {
                                    total *= value;
                                }
                                op = 0;
                            } else {
                                op = modifier;
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while decoding, including an out-of-range operand index or
                        // the guard's IllegalStateException, ends the script with -1.
                        return -1;
                    }
                }
                if (guard == 16748608) {
                    throw new IllegalStateException();
                }
            }
            // Reached when scriptOps is null or index is at or past its length.
            return -2;
        } catch (RuntimeException cause) {
            throw FriendsManager.wrapException(cause, "cp.aq(" + ')');
        }
    }

    @Override
    public int getMenuEntryCount(byte guard) {
        try {
            return PageLoader.getMenu((short) 30116).entryCount * 1968096801;
        } catch (RuntimeException cause) {
            throw FriendsManager.wrapException(cause, "cp.af(" + ')');
        }
    }

    @Override
    public boolean isFlaggedSet() {
        return client.activeFlag;
    }

    @Override
    public int getTeamId2() {
        return -111933432 * PlayerManager.localPlayer.playerComposition.teamId;
    }

    @Override
    public int getTeamId3() {
        return 618270483 * PlayerManager.localPlayer.playerComposition.teamId;
    }

    @Override
    public boolean isMenuOpen(byte guard) {
        try {
            return client.isMenuOpen;
        } catch (RuntimeException cause) {
            throw FriendsManager.wrapException(cause, "cp.ag(" + ')');
        }
    }

    @Override
    public int getTeamId4() {
        return 1133994395 * PlayerManager.localPlayer.playerComposition.teamId;
    }

    @Override
    public boolean isConnected2() {
        return client.connected;
    }

    @Override
    public boolean isConnected3() {
        return client.connected;
    }

    @Override
    public boolean isConnected() {
        return client.connected;
    }

    // Same evaluation as evaluateScript, without the guard checks.
    @Override
    public int evaluateScriptSafe(Widget2 widget, int index) {
        // The result is set only on the two failure paths. A successful run returns directly from
        // inside the loop when opcode 0 is read.
        int result;
        if (null != widget.scriptOps && index < widget.scriptOps.length) {
            try {
                var ops = widget.scriptOps[index];
                var total = 0;
                var pos = 0;
                var op = 0;
                while (true) {
                    var opcode = ops[pos++];
                    var value = 0;
                    var modifier = 0;
                    if (0 == opcode) {
                        return total;
                    }
                    if (opcode == 1) {
                        value = IntStack.varps[ops[pos++]];
                    }
                    if (2 == opcode) {
                        value = client.skillLevels[ops[pos++]];
                    }
                    if (opcode == 3) {
                        value = client.varbits[ops[pos++]];
                    }
                    if (4 == opcode) {
                        var widgetId = (ops[pos++] << 16) + ops[pos++];
                        var source = GroupCache.lookupEntry(FontSpec.cache, widgetId, 1923632488);
                        var itemId = ops[pos++];
                        if (itemId != -1) {
                            Component2 component = (Component2) null;
                            // This single condition does the same job as the members-only break in
                            // evaluateScript: the weight loop runs for items that are not
                            // members-only, or for all items while client.showHidden is on.
                            if (!PriorityComparator.loadDefinition(itemId, -1872194011).membersOnly || client.showHidden) {
                                for (var child = 0; child < source.childIds.length; child++) {
                                    if (source.childIds[child] == itemId + 1) {
                                        value += source.childWeights[child];
                                    }
                                }
                            }
                        }
                    }
                    if (5 == opcode) {
                        value = IntStack.varps[ops[pos++]];
                    }
                    if (6 == opcode) {
                        value = XpTable.xpTable[client.realSkillLevels[ops[pos++]] - 1];
                    }
                    if (7 == opcode) {
                        value = IntStack.varps[ops[pos++]] * 100 / 46875;
                    }
                    if (8 == opcode) {
                        var localPlayer = MoveState.findLocalPlayer(985643174);
                        value = localPlayer == null ? 0 : -243944681 * localPlayer.combatLevel;
                    }
                    if (opcode == 9) {
                        for (var skill = 0; skill < 25; skill++) {
                            if (XpTable.memberFlags[skill]) {
                                value += client.realSkillLevels[skill];
                            }
                        }
                    }
                    if (opcode == 10) {
                        var widgetId = (ops[pos++] << 16) + ops[pos++];
                        var source = GroupCache.lookupEntry(FontSpec.cache, widgetId, 1783902205);
                        var itemId = ops[pos++];
                        if (itemId != -1) {
                            Component2 component = (Component2) null;
                            if (!PriorityComparator.loadDefinition(itemId, -1872194011).membersOnly || client.showHidden) {
                                for (var child = 0; child < source.childIds.length; child++) {
                                    if (source.childIds[child] == 1 + itemId) {
                                        value = 999999999;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (11 == opcode) {
                        value = client.volume * 208606187;
                    }
                    if (opcode == 12) {
                        value = client.pendingFlags * -1386143537;
                    }
                    if (13 == opcode) {
                        var varValue = IntStack.varps[ops[pos++]];
                        var bit = ops[pos++];
                        value = (varValue & 1 << bit) != 0 ? 1 : 0;
                    }
                    if (14 == opcode) {
                        value = ClientReset.lookupFlags(ops[pos++], -1186021532);
                    }
                    if (15 == opcode) {
                        modifier = 1;
                    }
                    if (16 == opcode) {
                        modifier = 2;
                    }
                    if (17 == opcode) {
                        modifier = 3;
                    }
                    if (18 == opcode) {
                        var localPlayer = MoveState.findLocalPlayer(-118621594);
                        value = (-1531135713 * localPlayer.localX >> 7) + -906921163 * DayTime.currentEntry.baseX;
                    }
                    if (opcode == 19) {
                        var localPlayer = MoveState.findLocalPlayer(-2024751418);
                        value = -1830691473 * DayTime.currentEntry.baseY + (localPlayer.localY * -1769018723 >> 7);
                    }
                    if (opcode == 20) {
                        value = ops[pos++];
                    }
                    if (0 == modifier) {
                        if (0 == op) {
                            total += value;
                        }
                        if (1 == op) {
                            total -= value;
                        }
                        // Division only happens when op is 2 and the value is non-zero. Otherwise
                        // total is kept, and op still resets to add below.
                        if (op == 2 && 0 != value) {
                            total /= value;
                        }
                        if (op == 3) {
                            total *= value;
                        }
                        op = 0;
                    } else {
                        op = modifier;
                    }
                }
            } catch (Exception e) {
                result = -1;
            }
        } else {
            result = -2;
        }
        return result;
    }

    /**
     * The session counter, read as the scripts read it.
     */
    public int getSessionValue(int guard) {
        // The guard is not read, and with no try block a failure here is not wrapped.
        return client.sessionCounter * -800863361;
    }

    /**
     * Goes through the client.sessionState object rather than reading client.sessionCounter
     * directly.
     */
    @Override
    public int getMaxEnergy() {
        return client.sessionState.getSessionValue(-952687762);
    }

    @Override
    public boolean isMenuOpen3() {
        return client.isMenuOpen;
    }

    @Override
    public boolean isLowMemory() {
        return SceneOverlay.mode * -307522127 < 3;
    }

    // Adds the menu entries for the given player and updates the matching chat line.
    static final void addPlayerOptions(PlayerEntity player, int argX, int argY, int argSize, int argTag, byte dummy) {
        // An invisible player gets no rows, and no type 23 row text is touched.
        if (!player.isVisible((byte) 0)) {
            return;
        }
        var tag = argTag;
        var size = argSize;
        var y = argY;
        var x = argX;
        var target = player;
        var guard = 20;
        try {
            // Nothing is added for the local player's own index, or once the menu already holds
            // 400 or more rows.
            if (client.localPlayerIndex * -1143132409 != target.index * 395410053 && 1968096801 * client.menu.entryCount < 400) {
                var localPlayer = MoveState.findLocalPlayer(-17935600);
                int levelValue;
                // The local level falls back to 0 without a local player. Any target with a
                // positive combat level then counts as higher in the Tier.ZERO check below.
                if (null != localPlayer) {
                    if (guard <= 1) {
                        throw new IllegalStateException();
                    }
                    levelValue = localPlayer.combatLevel * -243944681;
                } else {
                    levelValue = 0;
                }
                var levelBase = levelValue;
                var levelRef = levelBase;
                var plane = CameraProjection.getCurrentPlane(-1500824492);
                String text;
                // A clan rank of 0 labels the target with its combat level, coloured by
                // DeltaColors from the target and local levels. Any other rank prints the rank
                // with LEVEL_LABEL instead. Both texts place the name between menuOptions[0] and
                // menuOptions[1] and end with menuOptions[2].
                if (target.clanRank * 1882801625 == 0) {
                    if (guard <= 1) {
                        return;
                    }
                    text = new StringBuilder().append(target.menuOptions[0]).append(target.username).append(target.menuOptions[1])
                            .append(DeltaColors.colorForDelta(-243944681 * target.combatLevel, levelRef, (byte) -96)).append(" ").append(Geometry.TAG_OPEN).append(Constants2.LEVEL_LABEL_SHORT)
                            .append(-243944681 * target.combatLevel).append(Geometry.TAG_CLOSE).append(target.menuOptions[2]).toString();
                } else {
                    text = new StringBuilder().append(target.menuOptions[0]).append(target.username).append(target.menuOptions[1]).append(" ").append(Geometry.TAG_OPEN)
                            .append(Constants2.LEVEL_LABEL).append(target.clanRank * 1882801625).append(Geometry.TAG_CLOSE).append(target.menuOptions[2]).toString();
                }
                l1: {
                    // While an item is selected only its Use row is added, type 14, and the
                    // per-slot options below are skipped.
                    if (client.itemSelectionState * 1078264811 == 1) {
                        if (guard <= 1) {
                            return;
                        }
                        Region.sendAction(BaseUrl.useText,
                                new StringBuilder().append(client.selectedItemText).append(" ").append(MenuText.separator).append(" ")
                                .append(RecordList.colorTag(16777215, -831183279)).append(text).toString(), 14, x, y, size, -1, false,
                                tag, 1907375409);
                    } else {
                        if (!client.spellSelected) {
                            // Slots are visited from 7 down to 0, and slots without a name are
                            // skipped. Each named slot becomes one row whose type is
                            // menuOffsets[slot] plus any extra.
                            for (var slot = 7; slot >= 0; slot--) {
                                if (guard <= 1) {
                                    return;
                                }
                                l2: {
                                    if (client.menuNames[slot] != null) {
                                        if (guard <= 1) {
                                            throw new IllegalStateException();
                                        }
                                        var extra = 0;
                                        l3: {
                                            // For the attack option, the current tier decides
                                            // extra. Tier.THREE drops the row entirely, Tier.ONE
                                            // always adds 2000, and Tier.ZERO adds 2000 only when
                                            // the target outranks the local level.
                                            if (client.menuNames[slot].equalsIgnoreCase(Constants2.ATTACK_OPTION)) {
                                                if (guard <= 1) {
                                                    return;
                                                }
                                                if (Tier.THREE == client.currentTier) {
                                                    if (guard <= 1) {
                                                        throw new IllegalStateException();
                                                    }
                                                    break l2;
                                                }
                                                if (client.currentTier != Tier.ONE) {
                                                    if (guard <= 1) {
                                                        return;
                                                    }
                                                    if (Tier.ZERO == client.currentTier && target.combatLevel * -243944681 > levelRef) {
                                                        if (guard <= 1) {
                                                            throw new IllegalStateException();
                                                        }
                                                        extra = 2000;
                                                    }
                                                } else {
                                                    extra = 2000;
                                                }
                                                // When getCurrentPlane gives a non-zero value and
                                                // the target has a non-zero teamId, the teamId alone
                                                // decides: equal to that value gives 2000, different
                                                // gives 0. The Tier.FOUR clan check is then skipped.
                                                if (plane != 0) {
                                                    if (guard <= 1) {
                                                        throw new IllegalStateException();
                                                    }
                                                    if (0 != 615596491 * target.teamId) {
                                                        if (guard <= 1) {
                                                            return;
                                                        }
                                                        if (plane == target.teamId * 615596491) {
                                                            extra = 2000;
                                                        } else {
                                                            extra = 0;
                                                        }
                                                        break l3;
                                                    }
                                                }
                                                // Under Tier.FOUR, a target that
                                                // PlayerEntity.isClanMember accepts gets 2000. This
                                                // can also raise a row that the tier checks above
                                                // left at 0.
                                                if (client.currentTier == Tier.FOUR && PlayerEntity.isClanMember(target, -785129300)) {
                                                    if (guard <= 1) {
                                                        return;
                                                    }
                                                    extra = 2000;
                                                }
                                            } else if (client.menuEnabled[slot]) {
                                                if (guard <= 1) {
                                                    throw new IllegalStateException();
                                                }
                                                extra = 2000;
                                            }
                                        }
                                        var pad = 0;
                                        // Worked example: under Tier.ZERO, a level 90 target seen
                                        // by a level 70 player gets extra 2000, so the attack
                                        // row's type is 2000 + menuOffsets[slot].
                                        var priority = extra + client.menuOffsets[slot];
                                        Region.sendAction(client.menuNames[slot],
                                                new StringBuilder().append(RecordList.colorTag(16777215, -831183279)).append(text)
                                                .toString(), priority, x, y, size, -1, false, tag, 1907375409);
                                    }
                                }
                            }
                        } else {
                            if (guard <= 1) {
                                throw new IllegalStateException();
                            }
                            // While a spell is selected only its row is added, type 15, and only
                            // while bit 3 of the spell's target flags is set.
                            if (8 == (113754199 * PlayerState.targetFlags & 8)) {
                                Region.sendAction(client.selectedSpellAction,
                                        new StringBuilder().append(client.selectedSpellText).append(" ").append(MenuText.separator).append(" ")
                                        .append(RecordList.colorTag(16777215, -831183279)).append(text).toString(), 15, x, y, size,
                                        -1, false, tag, 1907375409);
                            }
                        }
                    }
                }
                // After the rows are added, the first existing row of type 23 has its target text
                // replaced with the freshly built label, and the method returns. Later type 23
                // rows are left as they were.
                for (var slot = 0; slot < 1968096801 * client.menu.entryCount; slot++) {
                    if (guard <= 1) {
                        throw new IllegalStateException();
                    }
                    if (client.menu.types[slot] == 23) {
                        client.menu.targets[slot] = new StringBuilder().append(RecordList.colorTag(16777215, -831183279)).append(text).toString();
                        return;
                    }
                }
            }
        } catch (RuntimeException cause) {
            throw FriendsManager.wrapException(cause, "cp.fl(" + ')');
        }
    }

    ValueSource() {
    }

}
