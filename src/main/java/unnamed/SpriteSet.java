package unnamed;

import java.util.Iterator;

/**
 * Holds a list of {@link SceneTileBase SceneTileBase} entries decoded from a
 * buffer, together with a key and a revision. The entries are applied in order
 * to a {@link ClanChannelImpl ClanChannelImpl} whose hash and counter match.
 */
public class SpriteSet {

    static final int SIZE_LIMIT = 34;

    /**
     * Type-2 instruction marker.
     */
    static final int TYPE_TWO = 2;

    /**
     * Type-3 instruction marker.
     */
    static final int TYPE_THREE = 3;

    /**
     * Type-1 instruction marker.
     */
    static final int TYPE_ONE = 1;

    /**
     * Type-4 instruction marker.
     */
    static final int TYPE_FOUR = 4;

    /**
     * Type-5 instruction marker.
     */
    static final int TYPE_FIVE = 5;

    /**
     * Value compared against a channel's hash before the entries are applied.
     */
    long key;

    /**
     * The revision is held in the same scaled form that read stores. It is only ever compared
     * after being multiplied by its own constant, so the read constant and the compare constant
     * must change together.
     */
    public long revision = -3916573159836905589L;

    /**
     * The list of {@link SceneTileBase SceneTileBase} instances read from the
     * source buffer.
     */
    IntrusiveList children = new IntrusiveList();

    /**
     * Decodes a {@code SpriteSet} from the current read position of {@code buf},
     * reading the key and the revision followed by zero or more
     * {@link SceneTileBase SceneTileBase} instruction records. Instruction
     * records are read until a zero-valued type byte is encountered.
     *
     * @param buf the packet buffer to decode from
     */
    public SpriteSet(ByteBuffer3 buf) {
        // This argument is below the threshold that read tests, so every record is decoded. A
        // value at or above it would make read throw or stop at the first record.
        this.read(buf, -2108265863);
    }

    /**
     * Decodes the key, the revision and the instruction records of {@code set}
     * from {@code buf}.
     */
    public static void decodeInto(SpriteSet set, ByteBuffer3 buf) {
        if (set == null) {
            set.readUnchecked(buf);
        }
        // The key and the revision are read as two 8-byte longs, in that order, before any record.
        // A set with no entries is those 16 bytes followed by a single zero type byte.
        set.key = buf.readLong(-1690884560) * 2568539519642912859L;
        set.revision = buf.readLong(-1829896844) * 3916573159836905589L;
        // A type byte of 0 ends the list. Any other value is consumed as the type of the next
        // record.
        for (int kind = buf.readUByte((byte) -26); kind != 0; kind = buf.readUByte((byte) -45)) {
            SceneTileBase tile;
            if (kind == TYPE_ONE) {
                tile = new FrameHeightTable(set);
            } else if (TYPE_FOUR == kind) {
                tile = new DateFormatEntry(set);
            } else if (kind == TYPE_THREE) {
                tile = new ScriptCommandHandler(set);
            } else if (TYPE_TWO == kind) {
                tile = new CharacterState(set);
            } else {
                // A type byte outside 1 to 5 throws here. Entries appended earlier stay in
                // children.
                if (TYPE_FIVE != kind) {
                    throw new RuntimeException("");
                }
                tile = new SpawnDefinition(set);
            }
            // Each entry reads its own payload, so the next type byte is read only after applyB
            // has advanced buf past it.
            tile.applyB(buf, -2131996537);
            // Children keep wire order, and that is the order in which applyA later runs them.
            set.children.addLast(tile);
        }
    }

    /**
     * Applies all queued {@link SceneTileBase SceneTileBase} instructions to
     * the given clan channel and advances its counter. Throws if the channel's
     * hash does not match this set's key or its counter does not match the
     * stored revision.
     *
     * @param member the clan channel to apply instructions to
     * @param i      guard value
     */
    public void applyTo(ClanChannelImpl member, int i) {
        try {
            // A hash mismatch skips everything below and ends in the exception at the bottom, so
            // the channel is left unchanged.
            if (member.hash == key * -7080877541254912045L) {
                // Any other guard value returns without running entries or advancing counter.
                if (i != -722565752) {
                    return;
                }
                // Both sides are scaled by their own constants before comparing, so raw key,
                // revision and counter values are never compared directly.
                if (7263261776781631453L * revision == -8949939205812796685L * member.counter) {
                    for (SceneTileBase tile = (SceneTileBase) children.nextNode(); tile != null; tile = (SceneTileBase) children.nextCursor()) {
                        if (i != -722565752) {
                            return;
                        }
                        tile.applyA(member, -1938390810);
                    }
                    // The increment times its compare constant is a product of two odd numbers, so
                    // it is never zero. After a successful apply, the same set therefore fails the
                    // revision check on a second call.
                    member.counter += -7310237317590276549L;
                    return;
                }
                if (i != -722565752) {
                    throw new IllegalStateException();
                }
            }
            throw new RuntimeException("");
        } catch (RuntimeException e) {
            // Mismatch exceptions thrown above are also caught here and rethrown wrapped with this
            // method's tag.
            throw FriendsManager.wrapException(e, new StringBuilder().append("ht.af(").append(')').toString());
        }
    }

    /**
     * Reads the same layout as decodeInto, but into this instance.
     */
    void readUnchecked(ByteBuffer3 buf) {
        this.key = buf.readLong(-2051844221) * 2568539519642912859L;
        this.revision = buf.readLong(-2084146129) * 3916573159836905589L;
        for (int kind = buf.readUByte((byte) -82); kind != 0; kind = buf.readUByte((byte) -105)) {
            SceneTileBase tile;
            if (kind == TYPE_ONE) {
                tile = new FrameHeightTable(this);
            } else if (TYPE_FOUR == kind) {
                tile = new DateFormatEntry(this);
            } else if (kind == TYPE_THREE) {
                tile = new ScriptCommandHandler(this);
            } else if (TYPE_TWO == kind) {
                tile = new CharacterState(this);
            } else {
                if (TYPE_FIVE != kind) {
                    throw new RuntimeException("");
                }
                tile = new SpawnDefinition(this);
            }
            tile.applyB(buf, -2017068440);
            children.addLast(tile);
        }
    }

    /**
     * i must be below -1961472883. Otherwise the first record throws or returns with nothing
     * appended. When the first type byte is 0, the guard is never tested.
     */
    void read(ByteBuffer3 buf, int i) {
        try {
            this.key = buf.readLong(-1216018063) * 2568539519642912859L;
            this.revision = buf.readLong(-1834962807) * 3916573159836905589L;
            for (int kind = buf.readUByte((byte) -98); kind != 0; kind = buf.readUByte((byte) -65)) {
                if (i >= -1961472883) {
                    throw new IllegalStateException();
                }
                SceneTileBase tile;
                if (kind == TYPE_ONE) {
                    if (i >= -1961472883) {
                        throw new IllegalStateException();
                    }
                    tile = new FrameHeightTable(this);
                } else if (TYPE_FOUR == kind) {
                    tile = new DateFormatEntry(this);
                } else if (kind == TYPE_THREE) {
                    if (i >= -1961472883) {
                        return;
                    }
                    tile = new ScriptCommandHandler(this);
                } else if (TYPE_TWO == kind) {
                    if (i >= -1961472883) {
                        throw new IllegalStateException();
                    }
                    tile = new CharacterState(this);
                } else {
                    if (TYPE_FIVE != kind) {
                        throw new RuntimeException("");
                    }
                    if (i >= -1961472883) {
                        return;
                    }
                    tile = new SpawnDefinition(this);
                }
                tile.applyB(buf, -2135318097);
                children.addLast(tile);
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("ht.ag(").append(')').toString());
        }
    }

    /**
     * Applies queued instructions to the given member, passing the member
     * to each child's apply method in sequence.
     */
    public void applyUpdate(ClanChannelImpl member) {
        // Both checks run before any entry, so on a mismatch no entry runs and counter stays as
        // it was.
        if (member.hash != key * -7080877541254912045L) {
            throw new RuntimeException("");
        }
        if (7263261776781631453L * revision != -8949939205812796685L * member.counter) {
            throw new RuntimeException("");
        }
        for (SceneTileBase tile = (SceneTileBase) children.nextNode(); tile != null; tile = (SceneTileBase) children.nextCursor()) {
            tile.applyA(member, -1846833701);
        }
        member.counter += -7310237317590276549L;
    }

    /**
     * Applies the queued instructions of {@code set} to the given clan channel,
     * passing the channel to each child in sequence. Throws if the channel's
     * hash or counter does not match the set.
     *
     * @param set    the sprite set containing instructions to apply
     * @param member the clan channel to apply instructions to
     */
    public static void applyOf(SpriteSet set, ClanChannelImpl member) {
        // Same checks and order as applyUpdate, applied to an explicit set.
        if (member.hash != set.key * -7080877541254912045L) {
            throw new RuntimeException("");
        }
        if (7263261776781631453L * set.revision != -8949939205812796685L * member.counter) {
            throw new RuntimeException("");
        }
        for (SceneTileBase tile = (SceneTileBase) set.children.nextNode(); tile != null; tile = (SceneTileBase) set.children.nextCursor()) {
            tile.applyA(member, -1972631657);
        }
        member.counter += -7310237317590276549L;
    }

    /**
     * Computes {@code a * d + b * c}.
     */
    static final float sumOfProducts(float a, float b, float c, float d, int flag) {
        try {
            // With a=2, b=3, c=4, d=5 this returns 2*5 + 3*4 = 22.
            return a * d + b * c;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("ht.aa(").append(')').toString());
        }
    }

    /**
     * Applies all queued instructions to the given clan channel, the same way
     * as {@link #applyUpdate(ClanChannelImpl)}.
     *
     * @param member the clan channel to apply instructions to
     */
    public void applyAll(ClanChannelImpl member) {
        if (member.hash != key * -7080877541254912045L) {
            throw new RuntimeException("");
        }
        if (7263261776781631453L * revision != -8949939205812796685L * member.counter) {
            throw new RuntimeException("");
        }
        for (SceneTileBase tile = (SceneTileBase) children.nextNode(); tile != null; tile = (SceneTileBase) children.nextCursor()) {
            tile.applyA(member, -1884860520);
        }
        member.counter += -7310237317590276549L;
    }

    /**
     * Decodes a sprite archive from a packed byte array, populating the static
     * per-sprite tables, frame widths, frame heights, and pixel arrays. The
     * pixel data comes first and the metadata sits at the tail, with the
     * sprite count in the last two bytes.
     */
    public static void loadSprites(byte[] data, int i) {
        try {
            ByteBuffer3 buf = new ByteBuffer3(data);

            // Sprite count is stored in the last two bytes
            buf.position = -1278253407 * (data.length - 2);
            // The count is stored scaled, and every later use multiplies it back by -1251078707.
            SpriteDecoder.spriteCount = buf.readUShort(-2094436580) * -532830459;

            AnimationFrames.frameIndices = new int[SpriteDecoder.spriteCount * -1251078707];
            SpriteDecoder.frameOffsets = new int[SpriteDecoder.spriteCount * -1251078707];
            RenderSync.scratch = new int[-1251078707 * SpriteDecoder.spriteCount]; // Width
            FrameHeightTable.heights = new int[-1251078707 * SpriteDecoder.spriteCount]; // Height

            // Pixel data per sprite
            PixelBuffers.scratch = new byte[SpriteDecoder.spriteCount * -1251078707][];

            // Cursor at the metadata near the tail of the buffer
            buf.position = -1278253407 * (data.length - 7 - SpriteDecoder.spriteCount * -1418695064);

            SpriteDecoder.canvasWidth = buf.readUShort(1499436384) * -1584179629;
            PriorityComparator.sortCount = buf.readUShort(1171627670) * 1056405471;

            // Number of 3-byte entries read below, plus one for entry 0
            int groupCount = (buf.readUByte((byte) -36) & 0xff) + 1;

            for (int i2 = 0; i2 < -1251078707 * SpriteDecoder.spriteCount; i2++) {
                // Any other guard value throws or returns partway, leaving the tables allocated
                // but only partly filled.
                if (i != -1303024533) {
                    throw new IllegalStateException();
                }
                AnimationFrames.frameIndices[i2] = buf.readUShort(554430177);
            }

            for (int i2 = 0; i2 < SpriteDecoder.spriteCount * -1251078707; i2++) {
                if (i != -1303024533) {
                    return;
                }
                SpriteDecoder.frameOffsets[i2] = buf.readUShort(-306203791);
            }

            // Decode sprite widths
            for (int i2 = 0; i2 < -1251078707 * SpriteDecoder.spriteCount; i2++) {
                if (i != -1303024533) {
                    throw new IllegalStateException();
                }
                RenderSync.scratch[i2] = buf.readUShort(1851067040);
            }

            // Decode sprite heights
            for (int i2 = 0; i2 < SpriteDecoder.spriteCount * -1251078707; i2++) {
                if (i != -1303024533) {
                    throw new IllegalStateException();
                }
                FrameHeightTable.heights[i2] = buf.readUShort(2032320078);
            }

            // The groupCount - 1 entries of 3 bytes each sit directly before the metadata. With
            // groupCount 4 they take the 9 bytes ahead of it.
            buf.position = (data.length - 7 - -1418695064 * SpriteDecoder.spriteCount - 3 * (groupCount - 1)) * -1278253407;

            // Read the 3-byte entries; a zero value is stored as 1
            IntPair2.sortKeys = new int[groupCount];
            for (int i2 = 1; i2 < groupCount; i2++) {
                IntPair2.sortKeys[i2] = buf.readMediumBe((byte) -45);
                if (IntPair2.sortKeys[i2] == 0) {
                    if (i != -1303024533) {
                        return;
                    }
                    // From index 1 up, no stored key is 0. A read 0 becomes 1, while index 0 keeps
                    // 0.
                    IntPair2.sortKeys[i2] = 1;
                }
            }

            // Reset read cursor
            buf.position = 0;
            for (int i2 = 0; i2 < -1251078707 * SpriteDecoder.spriteCount; i2++) {
                if (i != -1303024533) {
                    throw new IllegalStateException();
                }
                int width = RenderSync.scratch[i2];
                int height = FrameHeightTable.heights[i2];
                int area = width * height;
                // A sprite with zero width or height gets an empty array and reads no pixel bytes,
                // but its flags byte is still consumed.
                byte[] pixels = new byte[area];

                PixelBuffers.scratch[i2] = pixels;
                int flags = buf.readUByte((byte) -102);
                int colorFlag;
                // Bit 0 selects column-major storage. For width 2 and height 3, successive bytes
                // fill indexes 0, 2, 4, 1, 3, 5.
                if (1 == (flags & 1)) {
                    if (i != -1303024533) {
                        throw new IllegalStateException();
                    }
                    colorFlag = 1;
                } else {
                    colorFlag = 0;
                }
                int colorFlagValue = colorFlag;
                int alphaFlag;
                if (2 == (flags & 2)) {
                    if (i != -1303024533) {
                        throw new IllegalStateException();
                    }
                    alphaFlag = 1;
                } else {
                    alphaFlag = 0;
                }

                int alphaFlagValue = alphaFlag;
                int x;
                if (colorFlagValue == 0) {
                    // Row-major pixel order
                    for (x = 0; x < area; ++x) {
                        pixels[x] = buf.readByte(176581882);
                    }
                } else {
                    // Column-major pixel order
                    for (x = 0; x < width; ++x) {
                        if (i != -1303024533) {
                            throw new IllegalStateException();
                        }
                        for (int y = 0; y < height; ++y) {
                            if (i != -1303024533) {
                                throw new IllegalStateException();
                            }
                            pixels[x + y * width] = buf.readByte(176581882);
                        }
                    }
                }

                // Skip the extra per-pixel block
                if (alphaFlagValue != 0) {
                    if (i != -1303024533) {
                        throw new IllegalStateException();
                    }
                    // Bit 1 means another area-sized block follows. It is skipped so that the next
                    // sprite's flags byte lines up, and pixels keeps only the first block.
                    buf.position += -1278253407 * area;
                }
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("ht.ak(").append(')').toString());
        }
    }

    /**
     * For every {@link WorldView2 WorldView2} in {@code client.worldViews},
     * passes each non-null entry to {@link Dispatcher Dispatcher} and then
     * clears the view's entries.
     */
    static final void clearAllQueues(byte b) {
        try {
            // If b is 50 or less, this throws at the first entry of any view. Views with no
            // entries never test it.
            for (WorldView2 view : (Iterable<WorldView2>) client.worldViews) {
                Iterator iterator = view.npcs.iterator();
                while (iterator.hasNext()) {
                    if (b <= 50) {
                        throw new IllegalStateException();
                    }
                    ActorState state = (ActorState) iterator.next();
                    if (state != null) {
                        if (b <= 50) {
                            throw new IllegalStateException();
                        }
                        Dispatcher.dispatchState(view, state, state.definition.size * 59536399, (byte) -35);
                    }
                }
                // Entries are cleared only after the iterator has finished, so each non-null entry
                // is dispatched exactly once per call.
                view.clearEntries((byte) 1);
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("ht.bt(").append(')').toString());
        }
    }
}
