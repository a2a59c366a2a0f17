package unnamed;

/**
 * Holds a long value and a string that are read from a buffer and written to
 * a {@link PacketWriter PacketWriter}. If the buffer has no value for
 * {@code memberHash}, the default {@code 2000396432011050377L} is kept.
 */
public class NamedAttribute extends ActionHandler {

    public static final int TYPE_MARKER = 2;

    /** Default packed hash used when no custom hash is encoded in the wire. */
    long memberHash = 2000396432011050377L;

    static final int MIN_ITEMS = 18;

    /** String read from the buffer. */
    String name = null;

    // Enclosing dispatcher
    final PacketDispatcher owner;

    public static final int MAX_ITEMS = 18;

    static final int FIELD_SIZE_LIMIT = 4;

    static FlagSprite defaultSource;

    @Override
    void applyStateAlt(PacketWriter writer) {
        // memberHash is held scaled and is multiplied back before it is written.
        writer.addEntry(8392202120098264903L * memberHash, name, 0, 1112086375);
    }

    @Override
    void read(ByteBuffer3 buf, int i) {
        try {
            // A value of 255 means no hash follows
            if (buf.readUByte((byte) -41) != 255) {
                // position is stored scaled, so subtracting the scale constant steps back one
                // byte. That byte then becomes the first byte of the 8-byte long.
                buf.position -= -1278253407;
                memberHash = buf.readLong(-1195538185) * -2000396432011050377L;
            }
            name = buf.readNullableString(1889136590);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("hv.ag(").append(')').toString());
        }
    }

    NamedAttribute(PacketDispatcher dispatcher) {
        // Assign enclosing dispatcher
        this.owner = dispatcher;
    }

    @Override
    void readBody(ByteBuffer3 buf) {
        // Same sentinel rule as read: any value other than 255 is re-read as the first byte of the
        // long.
        if (buf.readUByte((byte) -110) != 255) {
            buf.position -= -1278253407;
            this.memberHash = buf.readLong(-2115141505) * -2000396432011050377L;
        }

        this.name = buf.readNullableString(1889136590);
    }

    @Override
    void applyState(PacketWriter writer) {
        writer.addEntry(8392202120098264903L * memberHash, name, 0, -953227242);
    }

    /**
     * Writes the member hash and name to the given writer.
     */
    @Override
    void apply(PacketWriter writer, short item) {
        try {
            writer.addEntry(8392202120098264903L * memberHash, name, 0, -1345105523);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("hv.af(").append(')').toString());
        }
    }

    public static final void setLoader(Provider provider, int flag) {
        try {
            ConfigDefinition.loader = provider;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("hv.ag(").append(')').toString());
        }
    }

    /**
     * Returns the index of the minimum value in the supplied {@link TypedArray}
     * element array, comparing values according to the element type. For
     * {@link CacheWriter#INT INT} arrays the minimum is taken numerically;
     * for {@link CacheWriter#LONG LONG} arrays the minimum is taken
     * numerically; for {@link CacheWriter#STRING STRING} arrays the minimum is taken
     * lexicographically via {@link String#compareTo(String)}, skipping null
     * entries after the first one.
     *
     * @param buffer the element array to scan
     */
    public static int findMinIndex(TypedArray buffer, int guard) {
        try {
            LayerType.checkAccess(buffer, null, false, -156267240);
            // Returns -1 when count is 0 or the type is none of INT, LONG or STRING.
            int start = 0;
            int count = buffer.getSize(234468659);
            int best = -1;

            if (buffer.type == CacheWriter.INT) {
                // A guard at or above -737694501 throws on an INT buffer. The LONG check is made
                // only inside its loop, so an empty LONG buffer passes.
                if (guard >= -737694501) {
                    throw new IllegalStateException();
                }
                int[] ints = buffer.getInts(-683311876);
                for (int i = start; i < count; i++) {
                    if (guard >= -737694501) {
                        throw new IllegalStateException();
                    }
                    if (-1 != best) {
                        // Only a strictly smaller value replaces best, so ties keep the earliest
                        // index.
                        if (ints[i] >= ints[best]) {
                            continue;
                        }
                        if (guard >= -737694501) {
                            throw new IllegalStateException();
                        }
                    }
                    best = i;
                }
            } else if (CacheWriter.LONG == buffer.type) {
                long[] longs = buffer.getLongArray(2033517635);
                for (int i = start; i < count; i++) {
                    if (guard >= -737694501) {
                        throw new IllegalStateException();
                    }
                    if (-1 != best) {
                        if (longs[i] >= longs[best]) {
                            continue;
                        }
                        if (guard >= -737694501) {
                            throw new IllegalStateException();
                        }
                    }
                    best = i;
                }
            } else if (CacheWriter.STRING == buffer.type) {
                String s = null;
                Object[] objects = TypedArray.stringsOf(buffer, -1056146086);
                for (int i = start; i < count; i++) {
                    if (guard >= -737694501) {
                        throw new IllegalStateException();
                    }
                    String s1 = (String) objects[i];
                    if (best != -1) {
                        // Index 0 is taken even if it is null. After that, null entries never
                        // replace best.
                        if (s1 == null) {
                            continue;
                        }
                        if (guard >= -737694501) {
                            throw new IllegalStateException();
                        }
                        if (s != null && s1.compareTo(s) >= 0) {
                            continue;
                        }
                    }
                    best = i;
                    s = s1;
                }
            }

            return best;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("hv.as(").append(')').toString());
        }
    }
}
