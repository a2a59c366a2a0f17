/*
 * Decodes and serves map element definitions. A loader reads every file of group 35 from an
 * archive into the static elements table, decodes each as an opcode stream ended by 0, and then
 * widens its bounds from its coordinate pairs. Lookups by id return the table entry, or a new
 * default definition when there is none. Icons resolve the default or alternate sprite id through
 * a shared 256-entry cache, loading misses from the sprite archive that the loaders store in
 * ErrorContext.archive, so a loader has to run before icons are requested.
 */
package unnamed;

import net.runelite.api.worldmap.MapElementConfig;

public class MapElementDefinition extends LinkedNode implements MapElementConfig {

    public int pageCount;
    int alternateId;
    /**
     * Shared by all definitions and keyed by sprite id; the icon lookups fill it on a miss.
     */
    public static LruCache2 cache = new LruCache2(256);
    /**
     * Unsigned shorts from opcode 15, as many as the count byte that precedes them.
     */
    int[] extraValues;
    final public int index;
    /**
     * Several int fields here are never used raw: writes multiply by one constant and reads by
     * another, so any new access must reuse the pair the existing code already applies to that
     * field.
     */
    public int defaultId = 902138631;
    int maxY;
    public boolean hidden;
    public int scale;
    /**
     * Indexed by file id and replaced whole by each loader; the get methods read its length, so
     * they need a loader to have run first.
     */
    static MapElementDefinition[] elements;
    public boolean showOnMap;
    final static int ENTRY_SIZE = 4;
    /**
     * Five slots, filled by opcodes 10 to 14 at index opcode - 10; slots with no opcode stay null.
     */
    public String[] optionNames;
    public static int count;

    /**
     * Flat pairs from opcode 15, x at even and y at odd indices; opcode 15 always allocates an
     * even length, so i + 1 stays in range in the bounds loops.
     */
    int[] coords;
    int minX;
    public String name;
    int maxX;
    int minY;
    public PacketCode elementType;
    public BlendMode iconType;
    public String label;

    /**
     * One byte per point of opcode 15.
     */
    byte[] extraBytes;
    public int category;

    final static int DEFAULT_VALUE = 0;

    public Bitmap getIcon(boolean alternate) {
        // Picks the alternate or default sprite id and resolves it through lookupIcon, without the
        // state check that getIconAt makes on the alternate path.
        return lookupIcon(this, alternate ? alternateId * -1812342151 : defaultId * -1249637047, -623946083);
    }

    /**
     * Each non-zero opcode goes to readOpcode, which consumes that opcode's payload, so the next
     * byte read is again an opcode; the loop ends only on a 0 opcode or on an exception, which is
     * rethrown wrapped.
     */
    void decode(ByteBuffer3 buffer, int token) {
        try {
            while (true) {
                int opcode = buffer.readUByte((byte)-31);
                if (0 == opcode) {
                    if (token != 769523041) {
                        return;
                    }
                    return;
                }

                this.readOpcode(buffer, opcode, 876206945);
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "oc.ae(" + ')');
        }
    }

    /**
     * Same opcode loop as decode, without the token argument and without wrapping failures.
     */
    void decodeBody(ByteBuffer3 buffer) {
        while (true) {
            int opcode = buffer.readUByte((byte)-104);
            if (0 == opcode) {
                return;
            }

            this.readOpcode(buffer, opcode, 1956229609);
        }
    }

    public static void loadFromArchive(Archive archive, Archive spriteArchive) {
        // Set before any decoding, so later icon lookups, which read ErrorContext.archive, load
        // sprites from this archive.
        ErrorContext.archive = spriteArchive;
        count = archive.getFileCount(35, 1560498556) * 1793284995;
        elements = new MapElementDefinition[count * -1832187093];

        // The bound is derived from count the same way as the array size just allocated, so every
        // slot is visited.
        for (int id = 0; id < count * -1832187093; ++id) {
            byte[] data = Archive.getFile(archive, 35, id, -573405345);
            elements[id] = new MapElementDefinition(id);
            // Ids with no file still get a definition holding constructor defaults, so no slot is
            // null after a load; only decoded definitions get their bounds widened.
            if (null != data) {
                elements[id].decode(new ByteBuffer3(data), 769523041);
                elements[id].computeBounds(-2092711209);
            }
        }

    }

    /**
     * With the tokens the loaders pass, none of the guards is taken and the loop walks every x, y
     * pair.
     */
    void computeBounds(int token) {
        try {
            if (null != this.coords) {
                if (token >= -1067629624) {
                    return;
                }

                for (int i = 0; i < this.coords.length; i += 2) {
                    if (token >= -1067629624) {
                        throw new IllegalStateException();
                    }

                    // Because of the else-if, an x that lowers minX is not also tested against
                    // maxX in the same step; y is handled the same way against minY and maxY.
                    if (this.coords[i] < -461243979 * this.minX) {
                        if (token >= -1067629624) {
                            throw new IllegalStateException();
                        }

                        this.minX = 1679551645 * this.coords[i];
                    } else if (this.coords[i] > this.maxX * -1369555383) {
                        if (token >= -1067629624) {
                            return;
                        }

                        this.maxX = this.coords[i] * 1644565497;
                    }

                    if (this.coords[1 + i] < 822007209 * this.minY) {
                        if (token >= -1067629624) {
                            throw new IllegalStateException();
                        }

                        this.minY = -1380671847 * this.coords[i + 1];
                    } else if (this.coords[i + 1] > -1465674181 * this.maxY) {
                        this.maxY = -1363881229 * this.coords[i + 1];
                    }
                }
            }

        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "oc.as(" + ')');
        }
    }

    /**
     * Sets the values a definition keeps when its file is missing or lacks an opcode: shown on the
     * map, not hidden, five empty option slots, element type ONE, icon type SMOOTH. maxX and maxY
     * start at Integer.MIN_VALUE, which an odd read multiplier leaves unchanged, so any larger
     * coordinate can raise them.
     */
    MapElementDefinition(int index) {
        this.alternateId = -2107731913;
        this.pageCount = 0;
        this.showOnMap = true;
        this.hidden = false;
        this.optionNames = new String[5];
        this.minX = 467932003;
        this.minY = -766811801;
        this.maxX = Integer.MIN_VALUE;
        this.maxY = Integer.MIN_VALUE;
        this.elementType = PacketCode.ONE;
        this.iconType = BlendMode.SMOOTH;
        this.category = -1818488219;
        this.index = index * 651046129;
    }

    /**
     * Same steps as loadFromArchive; calling either replaces the table, the count and the sprite
     * archive.
     */
    public static void loadFromArchiveAlt(Archive archive, Archive spriteArchive) {
        ErrorContext.archive = spriteArchive;
        count = archive.getFileCount(35, 123057092) * 1793284995;
        elements = new MapElementDefinition[count * -1832187093];

        for (int id = 0; id < count * -1832187093; ++id) {
            byte[] data = Archive.getFile(archive, 35, id, -244659034);
            elements[id] = new MapElementDefinition(id);
            if (null != data) {
                elements[id].decode(new ByteBuffer3(data), 769523041);
                elements[id].computeBounds(-2129063104);
            }
        }
    }

    /**
     * Consumes exactly one opcode's payload: 1 and 2 read the default and alternate sprite ids, 3
     * the name, 4 the scale, 6 the page count, 7 display flags, 10-14 the option names, 15 a
     * polygon, 17 the label, 19 the category, 29 and 30 the element and icon types. Opcodes 5, 8,
     * 18, 21-25 and 28 are read and dropped so the next opcode lines up; 16 and every unlisted
     * opcode read nothing.
     */
    void readOpcode(ByteBuffer3 buffer, int opcode, int token) {
        try {
            if (opcode == 1) {
                if (token == -1391769477) {
                    return;
                }

                this.defaultId = buffer.readBigSmart(-2001895682) * -902138631;
            } else if (opcode == 2) {
                if (token == -1391769477) {
                    return;
                }

                this.alternateId = buffer.readBigSmart(-31969542) * 2107731913;
            } else if (3 == opcode) {
                if (token == -1391769477) {
                    return;
                }

                this.name = ByteBuffer3.readString(buffer, (byte)6);
            } else if (opcode == 4) {
                if (token == -1391769477) {
                    throw new IllegalStateException();
                }

                this.scale = buffer.readShort((byte)-2) * -1349280635;
            } else if (5 == opcode) {
                buffer.readShort((byte)-80);
            } else if (opcode == 6) {
                if (token == -1391769477) {
                    return;
                }

                this.pageCount = buffer.readUByte((byte)-58) * 1256911707;
            } else if (opcode == 7) {
                if (token == -1391769477) {
                    throw new IllegalStateException();
                }

                // Bit 0 clear sets showOnMap false and bit 1 set makes hidden true; flags 2 does
                // both, while flags 1 changes neither, and no bit can restore a default.
                int flags = buffer.readUByte((byte)-109);
                if ((flags & 1) == 0) {
                    this.showOnMap = false;
                }

                if (2 == (flags & 2)) {
                    this.hidden = true;
                }
            } else if (8 == opcode) {
                if (token == -1391769477) {
                    throw new IllegalStateException();
                }

                buffer.readUByte((byte)-33);
            } else {
                // Opcodes 10 to 14 store a string in slots 0-4; opcodes above 14 fall through to
                // the checks below.
                if (opcode >= 10) {
                    if (token == -1391769477) {
                        throw new IllegalStateException();
                    }

                    if (opcode <= 14) {
                        if (token == -1391769477) {
                            throw new IllegalStateException();
                        }

                        this.optionNames[opcode - 10] = ByteBuffer3.readString(buffer, (byte)6);
                        return;
                    }
                }

                if (opcode == 15) {
                    // Layout: a point count n, 2n ints as x, y pairs, one unsigned short that is
                    // skipped, a count byte m with m unsigned shorts, then n bytes; n=2, m=1 takes
                    // 1 + 16 + 2 + 1 + 2 + 2 = 24 bytes.
                    int pointCount = buffer.readUByte((byte)-69);
                    this.coords = new int[pointCount * 2];

                    for (int i = 0; i < 2 * pointCount; ++i) {
                        if (token == -1391769477) {
                            throw new IllegalStateException();
                        }

                        this.coords[i] = buffer.readInt(342660244);
                    }

                    // Dropped, but it must still be consumed to reach the count byte.
                    buffer.readUShort(-1977957303);
                    this.extraValues = new int[buffer.readUByte((byte)2)];

                    for (int i = 0; i < this.extraValues.length; ++i) {
                        if (token == -1391769477) {
                            throw new IllegalStateException();
                        }

                        this.extraValues[i] = buffer.readUShort(-327564529);
                    }

                    this.extraBytes = new byte[pointCount];

                    for (int i = 0; i < pointCount; ++i) {
                        if (token == -1391769477) {
                            throw new IllegalStateException();
                        }

                        this.extraBytes[i] = buffer.readByte(176581882);
                    }
                } else if (16 == opcode) {
                    if (token == -1391769477) {
                        return;
                    }
                } else if (opcode == 17) {
                    if (token == -1391769477) {
                        throw new IllegalStateException();
                    }

                    this.label = ByteBuffer3.readString(buffer, (byte)6);
                } else if (opcode == 18) {
                    if (token == -1391769477) {
                        throw new IllegalStateException();
                    }

                    buffer.readBigSmart(-421725119);
                } else if (19 == opcode) {
                    if (token == -1391769477) {
                        throw new IllegalStateException();
                    }

                    this.category = buffer.readSmart(-563743074) * 1818488219;
                } else if (opcode == 21) {
                    if (token == -1391769477) {
                        throw new IllegalStateException();
                    }

                    buffer.readUShort(-773168191);
                } else if (opcode == 22) {
                    if (token == -1391769477) {
                        throw new IllegalStateException();
                    }

                    buffer.readUShort(-816974505);
                } else if (23 == opcode) {
                    if (token == -1391769477) {
                        throw new IllegalStateException();
                    }

                    buffer.readUByte((byte)-83);
                    buffer.readUByte((byte)-57);
                    buffer.readUByte((byte)6);
                } else if (24 == opcode) {
                    if (token == -1391769477) {
                        return;
                    }

                    buffer.readInt(755588027);
                    buffer.readInt(1410402325);
                } else if (opcode == 25) {
                    if (token == -1391769477) {
                        throw new IllegalStateException();
                    }

                    buffer.readBigSmart(-523476671);
                } else if (opcode == 28) {
                    if (token == -1391769477) {
                        throw new IllegalStateException();
                    }

                    buffer.readUByte((byte)-126);
                } else if (opcode == 29) {
                    // The unsigned byte is matched by slot against the PacketCode constants;
                    // opcode 30 does the same with BlendMode.
                    this.elementType = (PacketCode)SceneBuilder.findBySlot(PacketCode.values(), buffer.readUByte((byte)-94), -951561273);
                } else if (opcode == 30) {
                    if (token == -1391769477) {
                        return;
                    }

                    this.iconType = (BlendMode)SceneBuilder.findBySlot(BlendMode.values(), buffer.readUByte((byte)-21), -951561273);
                }

            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "oc.aa(" + ')');
        }
    }

    /**
     * Applies opcodes to an existing definition until a 0, so fields absent from this stream keep
     * their earlier values; bounds are not recomputed here.
     */
    public static void decodeInto(MapElementDefinition element, ByteBuffer3 buffer) {
        if (element == null) {
            element.recomputeBounds();
        } else {
            while (true) {
                int opcode = buffer.readUByte((byte)-88);
                if (0 == opcode) {
                    return;
                }

                element.readOpcode(buffer, opcode, 87212631);
            }
        }
    }

    /**
     * Same steps as loadFromArchive.
     */
    public static void loadFromArchiveV2(Archive archive, Archive spriteArchive) {
        ErrorContext.archive = spriteArchive;
        count = archive.getFileCount(35, 373915534) * 1793284995;
        elements = new MapElementDefinition[count * -1832187093];

        for (int id = 0; id < count * -1832187093; ++id) {
            byte[] data = Archive.getFile(archive, 35, id, 226239967);
            elements[id] = new MapElementDefinition(id);
            if (null != data) {
                elements[id].decode(new ByteBuffer3(data), 769523041);
                elements[id].computeBounds(-1484834673);
            }
        }

    }

    @Override
    public int getCategory() {
        // Returns the category through its read multiplier; it stays at the constructor default
        // unless opcode 19 was read.
        return this.category * -2079543149;
    }

    /**
     * A negative id means no icon and gives null. A cache hit is returned directly; a miss loads
     * the sprite from ErrorContext.archive and caches it only when it is non-null, so a missing
     * sprite is loaded again on every call.
     */
    public static Bitmap lookupIcon(MapElementDefinition element, int id, int token) {
        if (element == null) {
            element.getIconFromCache(id, id);
        }

        try {
            if (id < 0) {
                if (token == 1555081692) {
                    throw new IllegalStateException();
                }

                return null;
            } else {
                Bitmap sprite = (Bitmap)cache.get(id);
                if (null != sprite) {
                    if (token == 1555081692) {
                        throw new IllegalStateException();
                    }

                    return sprite;
                } else {
                    sprite = CurveLoadWorker.loadSpritePixels(ErrorContext.archive, id, 0, (byte)-78);
                    if (null != sprite) {
                        CacheWriter.insertNode(cache, sprite, id);
                    }

                    return sprite;
                }
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "oc.ap(" + ')');
        }
    }

    public static MapElementDefinition get(int id) {
        // Ids out of range or without a slot get a new default definition that is not stored, so
        // repeated calls return distinct objects.
        return id >= 0 && id < elements.length && elements[id] != null ? elements[id] : new MapElementDefinition(id);
    }

    public static int indexOf(MapElementDefinition element, byte salt) {
        if (element == null) {
            element.getIdentity(salt);
        }

        try {
            return 1783579665 * element.index;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "oc.al(" + ')');
        }
    }

    /**
     * Same lookup as get.
     */
    public static MapElementDefinition getById(int id) {
        return id >= 0 && id < elements.length && elements[id] != null ? elements[id] : new MapElementDefinition(id);
    }

    /**
     * Same lookup as get.
     */
    public static MapElementDefinition getByIdChecked(int id) {
        return id >= 0 && id < elements.length && elements[id] != null ? elements[id] : new MapElementDefinition(id);
    }



    /**
     * Same opcode loop as decodeBody.
     */
    void decodeTail(ByteBuffer3 buffer) {
        while (true) {
            int opcode = buffer.readUByte((byte)-55);
            if (0 == opcode) {
                return;
            }

            this.readOpcode(buffer, opcode, -2081010091);
        }
    }



    /**
     * Same null, cache-hit and load-and-cache steps as lookupIcon, without wrapping failures.
     */
    public static Bitmap getIconById(MapElementDefinition element, int id) {
        if (element == null) {
            element.updateBounds();
        }

        if (id < 0) {
            return null;
        } else {
            Bitmap sprite = (Bitmap)cache.get(id);
            if (null != sprite) {
                return sprite;
            } else {
                sprite = CurveLoadWorker.loadSpritePixels(ErrorContext.archive, id, 0, (byte)-37);
                if (null != sprite) {
                    CacheWriter.insertNode(cache, sprite, id);
                }

                return sprite;
            }
        }
    }

    /**
     * Decodes the same opcode layout as readOpcode without a token; when an opcode changes, both
     * need the same change.
     */
    void decodeField(ByteBuffer3 buffer, int opcode) {
        if (opcode == 1) {
            this.defaultId = buffer.readBigSmart(888725329) * -902138631;
        } else if (opcode == 2) {
            this.alternateId = buffer.readBigSmart(-848978584) * 2107731913;
        } else if (3 == opcode) {
            this.name = ByteBuffer3.readString(buffer, (byte)6);
        } else if (opcode == 4) {
            this.scale = buffer.readShort((byte)-43) * -1349280635;
        } else if (5 == opcode) {
            buffer.readShort((byte)-103);
        } else if (opcode == 6) {
            this.pageCount = buffer.readUByte((byte)-25) * 1256911707;
        } else if (opcode == 7) {
            int flags = buffer.readUByte((byte)-93);
            if ((flags & 1) == 0) {
                this.showOnMap = false;
            }

            if (2 == (flags & 2)) {
                this.hidden = true;
            }
        } else if (8 == opcode) {
            buffer.readUByte((byte)-10);
        } else if (opcode >= 10 && opcode <= 14) {
            this.optionNames[opcode - 10] = ByteBuffer3.readString(buffer, (byte)6);
        } else if (opcode == 15) {
            int pointCount = buffer.readUByte((byte)-44);
            this.coords = new int[pointCount * 2];

            for (int i = 0; i < 2 * pointCount; ++i) {
                this.coords[i] = buffer.readInt(1640799192);
            }

            buffer.readUShort(-116789523);
            this.extraValues = new int[buffer.readUByte((byte)-49)];

            for (int i = 0; i < this.extraValues.length; ++i) {
                this.extraValues[i] = buffer.readUShort(-1889628866);
            }

            this.extraBytes = new byte[pointCount];

            for (int i = 0; i < pointCount; ++i) {
                this.extraBytes[i] = buffer.readByte(176581882);
            }
        } else if (16 != opcode) {
            if (opcode == 17) {
                this.label = ByteBuffer3.readString(buffer, (byte)6);
            } else if (opcode == 18) {
                buffer.readBigSmart(816321638);
            } else if (19 == opcode) {
                this.category = buffer.readSmart(458021077) * 1818488219;
            } else if (opcode == 21) {
                buffer.readUShort(-393727407);
            } else if (opcode == 22) {
                buffer.readUShort(-1385649806);
            } else if (23 == opcode) {
                buffer.readUByte((byte)-59);
                buffer.readUByte((byte)-23);
                buffer.readUByte((byte)-26);
            } else if (24 == opcode) {
                buffer.readInt(-533174052);
                buffer.readInt(643132879);
            } else if (opcode == 25) {
                buffer.readBigSmart(-2093030724);
            } else if (opcode == 28) {
                buffer.readUByte((byte)-2);
            } else if (opcode == 29) {
                this.elementType = (PacketCode)SceneBuilder.findBySlot(PacketCode.values(), buffer.readUByte((byte)-31), -951561273);
            } else if (opcode == 30) {
                this.iconType = (BlendMode)SceneBuilder.findBySlot(BlendMode.values(), buffer.readUByte((byte)-9), -951561273);
            }

        }
    }

    @Override
    public Bitmap getMapIcon(boolean alternate) {
        // Passes state 3385, which is above the 2709 limit that getIconForState checks on the
        // alternate path.
        return getIconForState(this, alternate, (short)3385);
    }

    /**
     * Same widening as computeBounds, with no token guard; running it again over the same coords
     * leaves the bounds unchanged.
     */
    void updateBounds() {
        if (null != this.coords) {
            for (int i = 0; i < this.coords.length; i += 2) {
                if (this.coords[i] < -461243979 * this.minX) {
                    this.minX = 1679551645 * this.coords[i];
                } else if (this.coords[i] > this.maxX * -1369555383) {
                    this.maxX = this.coords[i] * 1644565497;
                }

                if (this.coords[1 + i] < 822007209 * this.minY) {
                    this.minY = -1380671847 * this.coords[i + 1];
                } else if (this.coords[i + 1] > -1465674181 * this.maxY) {
                    this.maxY = -1363881229 * this.coords[i + 1];
                }
            }
        }

    }

    /**
     * An alternate request with state at most 2709 throws, wrapped; otherwise the chosen sprite id
     * goes to lookupIcon.
     */
    public static Bitmap getIconForState(MapElementDefinition element, boolean alternate, short state) {
        if (element == null) {
            return element.getIconAt(alternate, state);
        } else {
            try {
                int iconId;
                if (alternate) {
                    if (state <= 2709) {
                        throw new IllegalStateException();
                    }

                    iconId = element.alternateId * -1812342151;
                } else {
                    iconId = element.defaultId * -1249637047;
                }

                int resolvedId = iconId;
                return lookupIcon(element, resolvedId, -1622521803);
            } catch (RuntimeException e) {
                throw FriendsManager.wrapException(e, "oc.ax(" + ')');
            }
        }
    }

    /**
     * Same widening as updateBounds.
     */
    void recomputeBounds() {
        if (null != this.coords) {
            for (int i = 0; i < this.coords.length; i += 2) {
                if (this.coords[i] < -461243979 * this.minX) {
                    this.minX = 1679551645 * this.coords[i];
                } else if (this.coords[i] > this.maxX * -1369555383) {
                    this.maxX = this.coords[i] * 1644565497;
                }

                if (this.coords[1 + i] < 822007209 * this.minY) {
                    this.minY = -1380671847 * this.coords[i + 1];
                } else if (this.coords[i + 1] > -1465674181 * this.maxY) {
                    this.maxY = -1363881229 * this.coords[i + 1];
                }
            }
        }

    }

    public int getIndex() {
        // Returns the stored index through its read multiplier; indexOf and getIdentity compute
        // the same value.
        return 1783579665 * this.index;
    }

    /**
     * Instance form of lookupIcon, with the same negative-id, cache-hit and load-and-cache steps.
     */
    Bitmap getIconFromCache(int id, int token) {
        try {
            if (id < 0) {
                if (token == 1555081692) {
                    throw new IllegalStateException();
                }

                return null;
            } else {
                Bitmap sprite = (Bitmap)cache.get(id);
                if (null != sprite) {
                    if (token == 1555081692) {
                        throw new IllegalStateException();
                    }

                    return sprite;
                } else {
                    sprite = CurveLoadWorker.loadSpritePixels(ErrorContext.archive, id, 0, (byte)-78);
                    if (null != sprite) {
                        CacheWriter.insertNode(cache, sprite, id);
                    }

                    return sprite;
                }
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "oc.ap(" + ')');
        }
    }

    public int getIdentity(byte salt) {
        try {
            return 1783579665 * this.index;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "oc.al(" + ')');
        }
    }

    /**
     * Instance form of getIconForState; an alternate request needs a state above 2709.
     */
    public Bitmap getIconAt(boolean alternate, short state) {
        try {
            int iconId;
            if (alternate) {
                if (state <= 2709) {
                    throw new IllegalStateException();
                }

                iconId = this.alternateId * -1812342151;
            } else {
                iconId = this.defaultId * -1249637047;
            }

            int resolvedId = iconId;
            return lookupIcon(this, resolvedId, -1622521803);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "oc.ax(" + ')');
        }
    }
}
