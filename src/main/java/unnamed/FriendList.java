/*
 * Keeps a capacity-limited, name-keyed cache of friend entries and applies friend-list records
 * read from a byte buffer to it. Each reader loops over records until the buffer position reaches
 * a given end. For each record it resolves renames by looking up both the current and the previous
 * name, then updates an existing entry or creates one while fewer than maxCapacity entries exist.
 * When an existing entry's world changes, a PendingLoginEntry is queued on pendingLogins, unless
 * the change cancels an opposite change already queued for that name. The factory overrides make
 * the parent cache build FriendEntry objects, which every cast in the readers depends on;
 * extendBorderTiles separately edits a tile height grid.
 */
package unnamed;

import net.runelite.api.Deque;
import net.runelite.api.FriendContainer;

public class FriendList extends NameableCache implements FriendContainer
{
    /**
     * Converter handed to every SafeName built from a record's name strings, so lookups by name
     * and by previous name use the same rules.
     */
    final TextEnum loader;
    /**
     * Counter that is advanced by a fixed step each time an entry's world changes; the new value
     * is the source of that entry's sceneY.
     */
    int revision;
    public static final int initialCapacity = 200;
    /**
     * Passed to the parent cache as its capacity and checked before a record may create a new
     * entry.
     */
    static final int maxCapacity = 400;
    /**
     * Queue of world-change notices for entries that already existed when their record arrived;
     * getPendingLogins hands out this same object.
     */
    public NodeDeque pendingLogins;
    public static final int defaultFlags = 72;

    /**
     * Marks every tile of the inclusive rectangle x0..x0+width by y0..y0+height on level 0 with
     * shading 127, then copies each edge tile's height from its neighbour just outside the
     * rectangle. Tiles outside the grid are skipped, so the rectangle may overlap the map edge.
     * Any RuntimeException is rethrown through FriendsManager.wrapException.
     */
    static final void extendBorderTiles(WorldView2 entry, int x0, int y0, int width, int height, int guard) {
        try {

            int[][][] tiles = entry.tileHeights;
            // Upper limits for copying from the +1 neighbour, derived from the view's stored sizes
            // minus one; the right and bottom edges copy only below these limits.
            int maxX = 675411585 * entry.sizeX - 1;
            int maxY = entry.sizeY * -1391769477 - 1;

            for (int y = y0; y <= height + y0; ++y) {
                // A guard value of 1164945 or more throws before any tile is touched.
                if (guard >= 1164945) {
                    throw new IllegalStateException();
                }
                for (int x = x0; x <= width + x0; ++x) {
                    // The bound of length - 1 keeps x + 1 and y + 1 inside the array for the right
                    // and bottom copies; tiles in the last column or row get no shading either.
                    if (x >= 0 && x < tiles[0].length - 1 && y >= 0 && y < tiles[0][0].length - 1) {
                        Tiles.shading[0][x][y] = 127;
                        // border tiles take the value of their outer neighbour
                        if (x0 == x && x > 0) {
                            tiles[0][x][y] = tiles[0][x - 1][y];
                        }

                        if (x == x0 + width && x < maxX) {
                            tiles[0][x][y] = tiles[0][1 + x][y];
                        }

                        // The y-edge copies run after the x-edge copies, so at a corner the
                        // vertical neighbour's height wins. Example: x0 = 10, y0 = 20, width = 4,
                        // height = 2: tile (10,20) first takes (9,20), then is overwritten by
                        // (10,19).
                        if (y == y0 && y > 0) {
                            tiles[0][x][y] = tiles[0][x][y - 1];
                        }

                        if (y == height + y0 && y < maxY) {
                            tiles[0][x][y] = tiles[0][x][y + 1];
                        }
                    }
                }
            }

        } catch (RuntimeException runtimeexception) {
            throw FriendsManager.wrapException(runtimeexception, "qy.ae(" + ')');
        }
    }

    @Override
    NamedEntity newEntry(int index) {
        try {
            return new FriendEntry();
        } catch (RuntimeException runtimeexception) {
            throw FriendsManager.wrapException(runtimeexception, "qy.ag(" + ')');
        }
    }

    @Override
    public Deque getPendingLogins() {
        return pendingLogins;
    }

    @Override
    NamedEntity[] newArray(int size, int guard) {
        try {
            return new FriendEntry[size];
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "qy.af(" + ')');
        }
    }

    /**
     * True when an entry exists under this name; when blank is true the entry's world, read back
     * through its scaling constant, must also be non-zero. Example: an entry whose decoded world
     * is 0 gives false with blank = true and true with blank = false.
     */
    public boolean containsNode(SafeName name, boolean blank) {
        FriendEntry friend = (FriendEntry) getOrFind(name, 1645176786);
        if (null == friend) {
            return false;
        } else if (blank && -558682177 * friend.world == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same rule as containsNode: present, and with blank set also on a non-zero world.
     */
    public boolean hasActiveNode(SafeName name, boolean blank) {
        FriendEntry friend = (FriendEntry) getOrFind(name, 656117943);
        if (null == friend) {
            return false;
        } else if (blank && -558682177 * friend.world == 0) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    NamedEntity[] newSlice(int i) {
        return new FriendEntry[i];
    }

    @Override
    NamedEntity createDefault() {
        return new FriendEntry();
    }

    @Override
    NamedEntity[] newBlock(int i) {
        return new FriendEntry[i];
    }

    /**
     * Follows the containsNode rule, except that guard 1338308784 throws IllegalStateException
     * whenever the entry is missing or includeAccountless is true. Exceptions are rethrown
     * wrapped.
     */
    public boolean isValidMember(SafeName name, boolean includeAccountless, int guard) {
        try {
            FriendEntry entry = (FriendEntry) getOrFind(name, -368458815);
            if (null == entry) {
                if (guard == 1338308784) {
                    throw new IllegalStateException();
                } else {
                    return false;
                }
            } else if (includeAccountless && guard == 1338308784) {
                throw new IllegalStateException();
            } else if (includeAccountless && -558682177 * entry.world == 0) {
                return false;
            } else {
                return true;
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "qy.ae(" + ')');
        }
    }

    public FriendList(TextEnum loader) {
        // The parent cache is sized to maxCapacity (400); revision starts at the same step the
        // readers add to it, and the notice queue starts empty.
        super(maxCapacity);
        this.revision = 2012024953;
        this.pendingLogins = new NodeDeque();
        this.loader = loader;
    }

    /**
     * Applies records from the buffer's current position up to the absolute position end, then
     * sorts the entries once. An IllegalStateException from a name check stops the loop with the
     * earlier records already applied and no sort.
     */
    public void readFriendList(ByteBuffer3 buffer, int end) {
        // The buffer position is kept in a scaled form and is multiplied back before comparing
        // with end.
        while (buffer.position * 769523041 < end) {
            int nameChangedFlag = buffer.readUByte((byte) -94);
            // Only a flag byte of exactly 1 marks the record as a rename; any other value is
            // treated as no rename.
            boolean nameChanged = 1 == nameChangedFlag;
            String username = ByteBuffer3.readString3(buffer, (byte) 6);
            SafeName name = new SafeName(username, this.loader);
            String prevname = ByteBuffer3.readString3(buffer, (byte) 6);
            SafeName prevName = new SafeName(prevname, this.loader);
            int world = buffer.readUShort(-1402392491);
            int rank = buffer.readUByte((byte) -85);
            int settings = buffer.readUByte((byte) -25);
            // Bit value 2 of the settings byte goes to member and bit value 1 to hidden; other
            // bits are not read.
            boolean isFriend = 0 != (settings & 2);
            boolean isIgnored = 0 != (settings & 1);
            // A positive world is followed by a string, a byte and an int; reading them keeps the
            // cursor aligned with the start of the next record.
            if (world > 0) {
                String currentWorldString = ByteBuffer3.readString3(buffer, (byte) 6);
                int type0 = buffer.readUByte((byte) -15);
                int type1 = buffer.readInt(-552833731);
            }

            String enteredWorldString = ByteBuffer3.readString3(buffer, (byte) 6);
            if (null == name) {
                throw new IllegalStateException();
            }

            // A name that fails hasCleanName aborts the whole read with an IllegalStateException.
            if (!name.hasCleanName((short) -4449)) {
                throw new IllegalStateException();
            }

            FriendEntry entry = (FriendEntry) this.getByKey(name, 1360036510);
            // On a rename, the entry stored under the previous name is merged. If the new name
            // already has its own entry, the old one is removed through the cache callback;
            // otherwise the old entry is reused and re-keyed below.
            if (nameChanged) {
                FriendEntry previous = (FriendEntry) this.getByKey(prevName, -1069850409);
                if (null != previous && previous != entry) {
                    if (entry != null) {
                        NameableCache.removeWithCallback(this, previous, (byte) 9);
                    } else {
                        entry = previous;
                    }
                }
            }

            if (null != entry) {
                // Re-keys or refreshes the existing entry under the current and previous names
                // before its world is compared.
                this.addEntry(entry, name, prevName, 945038846);
                if (-558682177 * entry.world != world) {
                    boolean isNew = true;

                    // Scans the queue for notices with the same name. A notice going the opposite
                    // way (offline to online, or online to offline) is unlinked instead of adding
                    // a new one. Example: a queued notice with world 0, then a record with world
                    // 301, leaves no notice for that name.
                    for (PendingLoginEntry pending = (PendingLoginEntry) this.pendingLogins.peekFirst(); null != pending; pending = (PendingLoginEntry) this.pendingLogins.next()) {
                        if (pending.name.equals(name)) {
                            if (0 != world && 0 == pending.world) {
                                pending.unlink();
                                isNew = false;
                            } else if (0 == world && 0 != pending.world) {
                                pending.unlink();
                                isNew = false;
                            }
                        }
                    }

                    // A change between two non-zero worlds matches neither branch, so it is queued
                    // beside any earlier notice.
                    if (isNew) {
                        this.pendingLogins.addLastNode(new PendingLoginEntry(name, world));
                    }
                }
            } else {
                // When the cache already holds 400 entries, an unknown name is dropped. Its bytes
                // were already consumed, so the next record still starts in the right place.
                if (this.countEntries(-636367344) >= maxCapacity) {
                    continue;
                }

                // A newly created entry gets no pending notice; only existing entries queue world
                // changes.
                entry = (FriendEntry) this.createEntry(name, prevName, (byte) -93);
            }

            if (entry.world * -558682177 != world) {
                // Every world change advances revision and stamps the entry with a value derived
                // from it.
                entry.sceneY = ((this.revision += 2012024953) * 1816418761 - 1) * 135664999;
                // The stamp is negated only when the stored world was -1 and the new world is 0.
                if (-558682177 * entry.world == -1 && 0 == world) {
                    entry.sceneY = -(entry.sceneY * 1);
                }

                // The world is stored through a scaling constant; every read in this class
                // multiplies by a second constant before comparing.
                entry.world = world * -1209483201;
            }

            // Rank, member and hidden are overwritten on every record, whether or not the world
            // changed.
            entry.sceneX = rank * 2975757;
            entry.member = isFriend;
            entry.hidden = isIgnored;
        }

        // Sorting once after the loop keeps the order stable while records are being applied.
        this.sortEntries(924841054);
    }

    /**
     * Same record layout and update rules as readFriendList.
     */
    public void readFriendListExtended(ByteBuffer3 buffer, int end) {
        // Only the constant arguments to the buffer and cache calls differ from readFriendList;
        // field widths and update order are identical.
        while (buffer.position * 769523041 < end) {
            int nameChangedFlag = buffer.readUByte((byte) -121);
            boolean nameChanged = 1 == nameChangedFlag;
            String username = ByteBuffer3.readString3(buffer, (byte) 6);
            SafeName name = new SafeName(username, this.loader);
            String prevname = ByteBuffer3.readString3(buffer, (byte) 6);
            SafeName prevName = new SafeName(prevname, this.loader);
            int world = buffer.readUShort(975694357);
            int rank = buffer.readUByte((byte) -118);
            int settings = buffer.readUByte((byte) -3);
            boolean isFriend = 0 != (settings & 2);
            boolean isIgnored = 0 != (settings & 1);
            if (world > 0) {
                String currentWorldString = ByteBuffer3.readString3(buffer, (byte) 6);
                int type0 = buffer.readUByte((byte) -88);
                int type1 = buffer.readInt(-1590336643);
            }

            String enteredWorldString = ByteBuffer3.readString3(buffer, (byte) 6);
            if (null == name) {
                throw new IllegalStateException();
            }

            if (!name.hasCleanName((short) -17194)) {
                throw new IllegalStateException();
            }

            FriendEntry entry = (FriendEntry) this.getByKey(name, 482131861);
            if (nameChanged) {
                FriendEntry previous = (FriendEntry) this.getByKey(prevName, 328393743);
                if (null != previous && previous != entry) {
                    if (entry != null) {
                        NameableCache.removeWithCallback(this, previous, (byte) 9);
                    } else {
                        entry = previous;
                    }
                }
            }

            if (null != entry) {
                this.addEntry(entry, name, prevName, 6549539);
                if (-558682177 * entry.world != world) {
                    boolean isNew = true;

                    for (PendingLoginEntry pending = (PendingLoginEntry)this.pendingLogins.peekFirst(); null != pending; pending = (PendingLoginEntry)this.pendingLogins.next()) {
                        if (pending.name.equals(name)) {
                            if (0 != world && 0 == pending.world) {
                                pending.unlink();
                                isNew = false;
                            } else if (0 == world && 0 != pending.world) {
                                pending.unlink();
                                isNew = false;
                            }
                        }
                    }

                    if (isNew) {
                        this.pendingLogins.addLastNode(new PendingLoginEntry(name, world));
                    }
                }
            } else {
                if (this.countEntries(-207596216) >= maxCapacity) {
                    continue;
                }

                entry = (FriendEntry) this.createEntry(name, prevName, (byte) -27);
            }

            if (entry.world * -558682177 != world) {
                entry.sceneY = ((this.revision += 2012024953) * 1816418761 - 1) * 135664999;
                if (-558682177 * entry.world == -1 && 0 == world) {
                    entry.sceneY = -(entry.sceneY * 1);
                }

                entry.world = world * -1209483201;
            }

            entry.sceneX = rank * 2975757;
            entry.member = isFriend;
            entry.hidden = isIgnored;
        }

        this.sortEntries(174834354);
    }

    /**
     * Static form of readFriendList that also takes a guard. Any guard other than -1052322133
     * either throws or returns early; an early return skips the final sort and leaves earlier
     * records applied. Exceptions are rethrown wrapped.
     */
    public static void readFriendListStatic(FriendList list, ByteBuffer3 buffer, int end, int guard) {
        if (list == null) {
            list.readFriendListFull(buffer, end, end);
        }
        try {
            while (buffer.position * 769523041 < end) {
                if (guard != -1052322133) {
                    throw new IllegalStateException();
                }
                int nameChangedFlag = buffer.readUByte((byte) -63);
                boolean nameChanged = 1 == nameChangedFlag;
                String username = ByteBuffer3.readString3(buffer, (byte) 6);
                SafeName name = new SafeName(username, list.loader);
                String prevname = ByteBuffer3.readString3(buffer, (byte) 6);
                SafeName prevName = new SafeName(prevname, list.loader);
                int world = buffer.readUShort(-201100923);
                int rank = buffer.readUByte((byte) -98);
                int settings = buffer.readUByte((byte) -32);
                boolean isFriend = 0 != (settings & 2);
                boolean isIgnored = 0 != (settings & 1);
                if (world > 0) {
                    if (guard != -1052322133) {
                        throw new IllegalStateException();
                    }
                    String currentWorldString = ByteBuffer3.readString3(buffer, (byte) 6);
                    int type0 = buffer.readUByte((byte) -63);
                    int type1 = buffer.readInt(71474491);
                }

                String enteredWorldString = ByteBuffer3.readString3(buffer, (byte) 6);
                if (null == name) {
                    throw new IllegalStateException();
                }

                if (guard != -1052322133) {
                    throw new IllegalStateException();
                }
                if (!name.hasCleanName((short) -12870)) {
                    throw new IllegalStateException();
                }

                FriendEntry entry = (FriendEntry) list.getByKey(name, 632646664);
                if (nameChanged) {
                    FriendEntry previous = (FriendEntry) list.getByKey(prevName, 105960530);
                    if (null != previous && previous != entry) {
                        if (entry != null) {
                            NameableCache.removeWithCallback(list, previous, (byte) 9);
                        } else {
                            entry = previous;
                        }
                    }
                }

                if (null != entry) {
                    if (guard != -1052322133) {
                        // Returning here leaves this record's entry untouched and no sort is done.
                        return;
                    }
                    list.addEntry(entry, name, prevName, 1767815133);
                    if (-558682177 * entry.world != world) {
                        boolean isNew = true;

                        for (PendingLoginEntry pending = (PendingLoginEntry)list.pendingLogins.peekFirst(); null != pending; pending = (PendingLoginEntry)list.pendingLogins.next()) {
                            if (pending.name.equals(name)) {
                                if (guard != -1052322133) {
                                    throw new IllegalStateException();
                                }

                                if (0 != world && 0 == pending.world) {
                                    if (guard != -1052322133) {
                                        throw new IllegalStateException();
                                    }

                                    pending.unlink();
                                    isNew = false;
                                } else if (0 == world && 0 != pending.world) {
                                    if (guard != -1052322133) {
                                        throw new IllegalStateException();
                                    }

                                    pending.unlink();
                                    isNew = false;
                                }
                            }
                        }

                        if (isNew) {
                            if (guard != -1052322133) {
                                throw new IllegalStateException();
                            }
                            list.pendingLogins.addLastNode(new PendingLoginEntry(name, world));
                        }
                    }
                } else {
                    // The capacity check runs before the guard check, so a full cache skips the
                    // record even when the guard is wrong.
                    if (list.countEntries(-2070709518) >= maxCapacity) {
                        continue;
                    }
                    if (guard != -1052322133) {
                        return;
                    }

                    entry = (FriendEntry) list.createEntry(name, prevName, (byte) -29);
                }

                if (entry.world * -558682177 != world) {
                    if (guard != -1052322133) {
                        throw new IllegalStateException();
                    }
                    entry.sceneY = ((list.revision += 2012024953) * 1816418761 - 1) * 135664999;
                    // Same negation rule as the instance readers: previous world -1 and new world
                    // 0.
                    if (-558682177 * entry.world == -1) {
                        if (guard != -1052322133) {
                            throw new IllegalStateException();
                        }
                        if (0 == world) {
                            if (guard != -1052322133) {
                                throw new IllegalStateException();
                            }
                            entry.sceneY = -(entry.sceneY * 1);
                        }
                    }

                    entry.world = world * -1209483201;
                }

                entry.sceneX = rank * 2975757;
                entry.member = isFriend;
                entry.hidden = isIgnored;
            }

            // Reached only when every record was read with the expected guard.
            list.sortEntries(2133870449);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "qy.al(" + ')');
        }
    }

    /**
     * Delegates to LoadMode.testFlags using def's index and the three flags unchanged.
     */
    public static boolean testReadMask(LoadMode def, boolean hq, boolean members, boolean lowdetail) {
        if (def == null) {
            def.matchReadFlags(hq, hq, hq);
        }
        return LoadMode.testFlags(def, 1576603333 * def.readMask, hq, members, lowdetail, -346166393);
    }

    /**
     * Applies records with the same layout and update rules as readFriendList, including the
     * 400-entry limit, notice cancellation and the final sort.
     */
    public void readFriendListUpdate(ByteBuffer3 buffer, int end) {
        while (buffer.position * 769523041 < end) {
            int nameChangedFlag = buffer.readUByte((byte) -12);
            boolean nameChanged = 1 == nameChangedFlag;
            String username = ByteBuffer3.readString3(buffer, (byte) 6);
            SafeName name = new SafeName(username, this.loader);
            String prevname = ByteBuffer3.readString3(buffer, (byte) 6);
            SafeName prevName = new SafeName(prevname, this.loader);
            int world = buffer.readUShort(111846569);
            int rank = buffer.readUByte((byte) -52);
            int settings = buffer.readUByte((byte) -1);
            boolean isFriend = 0 != (settings & 2);
            boolean isIgnored = 0 != (settings & 1);
            if (world > 0) {
                String currentWorldString = ByteBuffer3.readString3(buffer, (byte) 6);
                int type0 = buffer.readUByte((byte) -107);
                int type1 = buffer.readInt(-1148005712);
            }

            String enteredWorldString = ByteBuffer3.readString3(buffer, (byte) 6);
            if (null == name) {
                throw new IllegalStateException();
            }

            if (!name.hasCleanName((short) -20757)) {
                throw new IllegalStateException();
            }

            // Lookup by the current name happens before the rename check, so a record can both
            // find its own entry and remove the one under the previous name.
            FriendEntry entry = (FriendEntry) this.getByKey(name, 1234499521);
            if (nameChanged) {
                FriendEntry previous = (FriendEntry) this.getByKey(prevName, 702511314);
                if (null != previous && previous != entry) {
                    if (entry != null) {
                        NameableCache.removeWithCallback(this, previous, (byte) 9);
                    } else {
                        entry = previous;
                    }
                }
            }

            if (null != entry) {
                this.addEntry(entry, name, prevName, 442890192);
                if (-558682177 * entry.world != world) {
                    // A notice is queued only when the stored world differs from the record's
                    // world; an unchanged world queues nothing.
                    boolean isNew = true;

                    for (PendingLoginEntry pending = (PendingLoginEntry) this.pendingLogins.peekFirst(); null != pending; pending = (PendingLoginEntry) this.pendingLogins.next()) {
                        if (pending.name.equals(name)) {
                            if (0 != world && 0 == pending.world) {
                                pending.unlink();
                                isNew = false;
                            } else if (0 == world && 0 != pending.world) {
                                pending.unlink();
                                isNew = false;
                            }
                        }
                    }

                    if (isNew) {
                        this.pendingLogins.addLastNode(new PendingLoginEntry(name, world));
                    }
                }
            } else {
                if (this.countEntries(-1904098829) >= maxCapacity) {
                    continue;
                }

                // Entries created here get their world set by the change check below, because
                // their stored world is compared like any other.
                entry = (FriendEntry) this.createEntry(name, prevName, (byte) -30);
            }

            if (entry.world * -558682177 != world) {
                entry.sceneY = ((this.revision += 2012024953) * 1816418761 - 1) * 135664999;
                if (-558682177 * entry.world == -1 && 0 == world) {
                    entry.sceneY = -(entry.sceneY * 1);
                }

                entry.world = world * -1209483201;
            }

            entry.sceneX = rank * 2975757;
            entry.member = isFriend;
            entry.hidden = isIgnored;
        }

        this.sortEntries(1316763500);
    }

    @Override
    NamedEntity[] newChunk(int i) {
        return new FriendEntry[i];
    }

    /**
     * Reader with the same update rules as readFriendList but different field encodings; count is
     * the absolute end position, not a record count. A guard other than -1052322133 throws or
     * returns early, and a return skips the sort.
     */
    public void readFriendListFull(ByteBuffer3 buffer, int count, int guard) {
        try {
            int nameChangedFlag;
            while (buffer.position * 769523041 < count) {
                if (guard != -1052322133) {
                    throw new IllegalStateException();
                }
                // The rename flag is read as a signed medium and counts only when it equals 1.
                int entType = buffer.readSignedMedium((byte) -63);
                if (entType == 1) {
                    if (guard != -1052322133) {
                        throw new IllegalStateException();
                    }
                    nameChangedFlag = 1;
                } else {
                    nameChangedFlag = 0;
                }
                boolean nameChanged = nameChangedFlag == 1;
                String username = ByteBuffer3.readString3(buffer, (byte) 6);
                SafeName name = new SafeName(username, loader);
                String prevname = ByteBuffer3.readString3(buffer, (byte) 6);
                SafeName prevName = new SafeName(prevname, loader);
                // World, rank and settings use the checked signed short, little-endian short and
                // signed medium readers instead of the unsigned byte and short reads of the other
                // readers.
                int world = buffer.readSignedShortChecked(-201100923);
                int rank = buffer.readShortLe((byte) -98);
                int settings = buffer.readSignedMedium((byte) -32);
                boolean isFriend;
                if (0 != (settings & 2)) {
                    if (guard != -1052322133) {
                        return;
                    }
                    isFriend = true;
                } else {
                    isFriend = false;
                }
                boolean isIgnored = 0 != (settings & 1);
                if (world > 0) {
                    if (guard != -1052322133) {
                        return;
                    }
                    String currentWorldString = ByteBuffer3.readString3(buffer, (byte) 6);
                    int type0 = buffer.readUByte((byte) -63);
                    // The trailing field after a positive world is read as an offset short here,
                    // not as an int.
                    int type1 = buffer.readShortOffset(71474491);
                }

                String enteredWorldString = ByteBuffer3.readString3(buffer, (byte) 6);
                if (null == name) {
                    throw new IllegalStateException();
                }
                if (guard != -1052322133) {
                    throw new IllegalStateException();
                }
                if (!name.hasCleanName((short) -12870)) {
                    throw new IllegalStateException();
                }

                FriendEntry entry = (FriendEntry) getByKey(name, 632646664);
                if (nameChanged) {
                    FriendEntry previous = (FriendEntry) getByKey(prevName, 105960530);
                    if (null != previous && previous != entry) {
                        if (entry != null) {
                            NameableCache.removeWithCallback(this, previous, (byte) 9);
                        } else {
                            entry = previous;
                        }
                    }
                }

                if (null != entry) {
                    if (guard != -1052322133) {
                        return;
                    }
                    addEntry(entry, name, prevName, 1767815133);
                    if (-558682177 * entry.world != world) {
                        boolean isNew = true;

                        // The queue is walked with head and advance, and names are matched with
                        // isSameName, instead of the peekFirst, next and equals calls of the other
                        // readers.
                        for (PendingLoginEntry pending = (PendingLoginEntry) pendingLogins.head(); null != pending; pending = (PendingLoginEntry) pendingLogins.advance()) {
                            if (pending.name.isSameName(name)) {
                                if (guard != -1052322133) {
                                    throw new IllegalStateException();
                                }
                                if (0 != world && 0 == pending.world) {
                                    if (guard != -1052322133) {
                                        throw new IllegalStateException();
                                    }
                                    pending.unlink();
                                    isNew = false;
                                } else if (0 == world && 0 != pending.world) {
                                    if (guard != -1052322133) {
                                        throw new IllegalStateException();
                                    }
                                    pending.unlink();
                                    isNew = false;
                                }
                            }
                        }

                        if (isNew) {
                            if (guard != -1052322133) {
                                throw new IllegalStateException();
                            }
                            // New notices go in through addNode rather than addLastNode.
                            pendingLogins.addNode(new PendingLoginEntry(name, world));
                        }
                    }
                } else {
                    if (countEntries(-2070709518) >= maxCapacity) {
                        continue;
                    }
                    if (guard != -1052322133) {
                        return;
                    }

                    entry = (FriendEntry) createEntry(name, prevName, (byte) -29);
                }

                if (entry.world * -558682177 != world) {
                    if (guard != -1052322133) {
                        throw new IllegalStateException();
                    }
                    // Stamp and negation follow the same rule as the other readers: revision
                    // advances on each world change, and the stamp is negated when going from
                    // world -1 to 0.
                    entry.sceneY = ((revision += 2012024953) * 1816418761 - 1) * 135664999;
                    if (-558682177 * entry.world == -1) {
                        if (guard != -1052322133) {
                            throw new IllegalStateException();
                        }
                        if (0 == world) {
                            if (guard != -1052322133) {
                                throw new IllegalStateException();
                            }
                            entry.sceneY = -(entry.sceneY * 1);
                        }
                    }

                    entry.world = world * -1209483201;
                }

                entry.sceneX = rank * 2975757;
                entry.member = isFriend;
                entry.hidden = isIgnored;
            }

            // Entries are sorted once, after the position reaches count.
            sortEntries(2133870449);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "qy.al(" + ')');
        }
    }
}
