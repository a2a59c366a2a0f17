/*
 * Holds one slot entry whose layer, mode and flag are unpacked from bits of a header int, plus one
 * group of mode-specific fields. The decode methods split the header, then read from a ByteBuffer3
 * only the group selected by the mode's typeCode, so the number of bytes consumed depends on the
 * mode. The copy methods move the header and then only the group for the copied mode, and the
 * reset methods restore fixed starting values. Integer fields hold their read numbers multiplied
 * by fixed constants, and the copy methods move them in that stored form. sendInteraction turns a
 * node action into a click state and a queued outgoing packet.
 */
package unnamed;

/**
 * One entry whose layer, mode and flag come from a packed header int, plus one mode-specific group
 * of fields read from a ByteBuffer3. Only the group that matches the mode is read or copied, and
 * fields of the other groups keep whatever they held before.
 */
public class ConfigSlot {

    /**
     * Passed to SceneBuilder.findBySlot with the low three header bits to pick the layer.
     */
    static final LayerType[] LAYERS;
    static int id;
    public static final int LIMIT = 1048576;

    /**
     * Passed to findBySlot with header bits 3 to 5 to pick the mode, whose typeCode then chooses
     * which field group is read or copied.
     */
    static final ModeType[] MODES;

    /**
     * Passed to findBySlot with a whole payload byte, read only in the switch-value-0 group.
     */
    static final SourceType[] SOURCES;
    /**
     * countB, baseValue, maskValue and shiftValue form the group handled when the mode's switch
     * value is 1; each holds its read number multiplied by a fixed constant.
     */
    int countB;
    int baseValue;
    int maskValue;
    LayerType layer;
    /**
     * Set from header bit 6.
     */
    boolean flagged;
    ModeType mode;
    /**
     * Only group handled when the switch value is 3.
     */
    int extraValue;
    /**
     * scale, slotIndex and source form the group handled when the switch value is 0.
     */
    int scale;
    int shiftValue;
    int slotIndex;
    SourceType source;

    static {
        // Array order is the order findBySlot receives; MODES lists TYPE_THREE before TYPE_TWO.
        LAYERS = new LayerType[] { LayerType.ZERO, LayerType.ONE };
        MODES = new ModeType[] { ModeType.TYPE_ZERO, ModeType.TYPE_ONE, ModeType.TYPE_THREE, ModeType.TYPE_TWO };
        SOURCES = new SourceType[] { SourceType.NONE, SourceType.LOW, SourceType.MEDIUM, SourceType.HIGH };
    }

    /**
     * Writes the same starting values as clearAll, including the scaled ints; any RuntimeException
     * is rethrown through FriendsManager.wrapException with a tag string.
     */
    void reset(int guard) {
        try {
            this.layer = LayerType.ZERO;
            this.mode = ModeType.TYPE_THREE;
            this.flagged = false;
            this.source = SourceType.NONE;
            this.slotIndex = 1203348843;
            this.scale = 87115217;
            this.baseValue = 1318852771;
            this.countB = -1807540381;
            this.maskValue = 1724457927;
            this.shiftValue = -202607913;
            this.extraValue = -2073032039;
        } catch (RuntimeException runtimeException) {
            throw FriendsManager.wrapException(runtimeException, "bl.ag(" + ')');
        }
    }

    /**
     * Reads the header, then one payload group from in. Example: packed 75 is binary 1001011, so
     * the layer slot is 3, the mode slot is 75 >> 3 = 9, and 9 & 7 = 1, and bit 6 is 1, so flagged
     * becomes true.
     */
    void decode(final int packed, final ByteBuffer3 in) {
        this.layer = (LayerType) SceneBuilder.findBySlot(ConfigSlot.LAYERS, packed & 0x7, -951561273);
        this.mode = (ModeType) SceneBuilder.findBySlot(ConfigSlot.MODES, packed >> 3 & 0x7, -951561273);
        this.flagged = ((packed >> 6 & 0x1) == 0x1);
        // The switch value is typeCode multiplied by a fixed constant; any value other than 0, 1
        // or 3 reads nothing, so the buffer position is left where the header left it.
        switch (this.mode.typeCode * -873516527) {
            case 1: {
                // Group 1 reads three unsigned bytes in order: base, count, then one byte split
                // into two nibbles.
                this.baseValue = in.readUnsignedByte(-160125822) * -1318852771;
                this.countB = in.readUnsignedByte(-160125822) * 1807540381;
                final int readVal = in.readUnsignedByte(-160125822);
                // Example: a byte of 0xA3 gives a mask of 3 from the low nibble and a shift of 10
                // from the high nibble, each then multiplied by its constant.
                this.maskValue = (readVal & 0xF) * -1724457927;
                this.shiftValue = (readVal >> 4 & 0xF) * 202607913;
                break;
            }
            case 3: {
                this.extraValue = in.readUnsignedByte(-160125822) * 2073032039;
                break;
            }
            case 0: {
                // Group 0 reads a source byte for the lookup, then a short for slotIndex, then a
                // byte for scale; this order must match the writer of the data.
                this.source = (SourceType) SceneBuilder.findBySlot(ConfigSlot.SOURCES, in.readUnsignedByte(-160125822), -951561273);
                this.slotIndex = in.readShort(91698923) * -1203348843;
                this.scale = in.readUnsignedByte(-160125822) * -87115217;
                break;
            }
            default:
                break;
        }
    }

    /**
     * Uses the same byte layout as decode, but if header bit 6 is set and limit is at least
     * 1292195526 it throws IllegalStateException, which the catch wraps. By then layer and mode
     * are already overwritten, while flagged and the field groups keep their old values.
     */
    void decodeChecked(final int packed, final ByteBuffer3 in, final int limit) {
        try {
            this.layer = (LayerType) SceneBuilder.findBySlot(ConfigSlot.LAYERS, packed & 0x7, -951561273);
            this.mode = (ModeType) SceneBuilder.findBySlot(ConfigSlot.MODES, packed >> 3 & 0x7, -951561273);
            final boolean flag;
            if ((packed >> 6 & 0x1) == 0x1) {
                if (limit >= 1292195526) {
                    throw new IllegalStateException();
                }
                flag = true;
            }
            else {
                flag = false;
            }
            this.flagged = flag;
            // Same group selection as decode; fields outside the chosen group are left untouched.
            switch (this.mode.typeCode * -873516527) {
                case 1: {
                    this.baseValue = in.readUnsignedByte(-160125822) * -1318852771;
                    this.countB = in.readUnsignedByte(-160125822) * 1807540381;
                    final int readVal = in.readUnsignedByte(-160125822);
                    this.maskValue = (readVal & 0xF) * -1724457927;
                    this.shiftValue = (readVal >> 4 & 0xF) * 202607913;
                    break;
                }
                case 3: {
                    this.extraValue = in.readUnsignedByte(-160125822) * 2073032039;
                    break;
                }
                case 0: {
                    this.source = (SourceType) SceneBuilder.findBySlot(ConfigSlot.SOURCES, in.readUnsignedByte(-160125822), -951561273);
                    this.slotIndex = in.readShort(-186866786) * -1203348843;
                    this.scale = in.readUnsignedByte(-160125822) * -87115217;
                    break;
                }
                default:
                    break;
            }
        }
        catch (RuntimeException runtimeException) {
            throw FriendsManager.wrapException(runtimeException, "bl.ae(" + ')');
        }
    }

    /**
     * Marks the task as labelled, then stores the label text on it.
     */
    public static void setLabel(final Task executeAfter, final String label) {
        if (executeAfter == null) {
            executeAfter.release();
        }
        executeAfter.labelled = true;
        executeAfter.label = label;
    }

    /**
     * Resets only the group 0 fields; scale gets a different constant from the one clearAll uses.
     */
    void resetRange() {
        this.source = SourceType.NONE;
        this.slotIndex = 1203348843;
        this.scale = -1625404094;
    }

    /**
     * Static form of decode writing into target, with the same header bits and the same per-group
     * byte order.
     */
    public static void decodeInto(final ConfigSlot target, final int packed, final ByteBuffer3 in) {
        if (target == null) {
            target.clearAll();
        }
        target.layer = (LayerType) SceneBuilder.findBySlot(ConfigSlot.LAYERS, packed & 0x7, -951561273);
        target.mode = (ModeType) SceneBuilder.findBySlot(ConfigSlot.MODES, packed >> 3 & 0x7, -951561273);
        target.flagged = ((packed >> 6 & 0x1) == 0x1);
        switch (target.mode.typeCode * -873516527) {
            case 1: {
                target.baseValue = in.readUnsignedByte(-160125822) * -1318852771;
                target.countB = in.readUnsignedByte(-160125822) * 1807540381;
                final int readVal = in.readUnsignedByte(-160125822);
                target.maskValue = (readVal & 0xF) * -1724457927;
                target.shiftValue = (readVal >> 4 & 0xF) * 202607913;
                break;
            }
            case 3: {
                target.extraValue = in.readUnsignedByte(-160125822) * 2073032039;
                break;
            }
            case 0: {
                target.source = (SourceType) SceneBuilder.findBySlot(ConfigSlot.SOURCES, in.readUnsignedByte(-160125822), -951561273);
                target.slotIndex = in.readShort(174150907) * -1203348843;
                target.scale = in.readUnsignedByte(-160125822) * -87115217;
                break;
            }
            default:
                break;
        }
    }

    /**
     * Copies the header first, so the switch on target.mode uses other's mode; only that group is
     * copied, and target's other groups keep what they held. Copying an object onto itself returns
     * at once.
     */
    public static void copyFrom(final ConfigSlot target, final ConfigSlot other) {
        if (target == null) {
            target.resetRange();
            return;
        }
        if (other == target) {
            return;
        }
        target.layer = other.layer;
        target.mode = other.mode;
        target.flagged = other.flagged;
        switch (-873516527 * target.mode.typeCode) {
            case 1: {
                // Multiplying by 1 leaves the stored, already-scaled value unchanged.
                target.baseValue = 1 * other.baseValue;
                target.countB = other.countB * 1;
                target.maskValue = other.maskValue * 1;
                target.shiftValue = other.shiftValue * 1;
                break;
            }
            case 3: {
                target.extraValue = other.extraValue * 1;
                break;
            }
            case 0: {
                target.source = other.source;
                target.slotIndex = other.slotIndex * 1;
                target.scale = other.scale * 1;
                break;
            }
            default:
                break;
        }
    }

    /**
     * Restores every field, with mode TYPE_THREE and source NONE, and the same constants used by
     * reset.
     */
    void clearAll() {
        this.layer = LayerType.ZERO;
        this.mode = ModeType.TYPE_THREE;
        this.flagged = false;
        this.source = SourceType.NONE;
        this.slotIndex = 1203348843;
        this.scale = 87115217;
        this.baseValue = 1318852771;
        this.countB = -1807540381;
        this.maskValue = 1724457927;
        this.shiftValue = -202607913;
        this.extraValue = -2073032039;
    }

    // packedId holds the node id in its low 16 bits and a second id in its high 16 bits
    static void sendInteraction(final NodeHashTable2 table, final int selectedX, final int selectedY, final int action, final int packedId, final int clickX, final int clickY, final byte guard) {
        // Handles actions 9 to 13 only; any other action sends nothing. Each handled action looks
        // up the node by the low 16 bits of packedId and does nothing if the table has no such
        // node.
        try {
            if (action == 9) {
                // Example: packedId 0x00030010 gives nodeId 16 here and extraId 3 from the
                // arithmetic shift right by 16 further down.
                final int nodeId = packedId & 0xFFFF;
                final ActorState node = (ActorState)table.findNode(nodeId);
                if (node != null) {
                    // For action 9 the guard is checked only once a node is found; for actions 10
                    // to 13 a guard of 4 or less throws before the lookup.
                    if (guard <= 4) {
                        throw new IllegalStateException();
                    }
                    // Before building the packet, the click position, click state and destination
                    // are stored on client in scaled form, and the click timer restarts at 0.
                    client.clickX = clickX * 1958475801;
                    client.clickY = clickY * 1111319811;
                    client.clickState = -1729800582;
                    client.clickTimer = 0;
                    client.destinationX = -21292293 * selectedX;
                    client.destinationY = selectedY * 1896745179;
                    final int extraId = packedId >> 16;
                    // Action 9 writes the node id as a little-endian short, then extraId, then the
                    // held flag in reversed form.
                    final PoolableBuffer packet = PacketFactory.create(ClientOpcode.NODE_OPTION_FIRST, client.packetWriter.cipher, -2111588182);
                    packet.buffer.writeShortLittle(nodeId, 2093948903);
                    packet.buffer.writeValue(extraId, -1681390216);
                    final int keyHeld;
                    // The held flag is 1 when key code 82 is down on client.keyboard, otherwise 0.
                    if (client.keyboard.isHeld(82, -2073575226)) {
                        if (guard <= 4) {
                            throw new IllegalStateException();
                        }
                        keyHeld = 1;
                    }
                    else {
                        keyHeld = 0;
                    }
                    packet.buffer.writeValueReversed(keyHeld, 2032949453);
                    // Queues the finished packet on the client's packet writer; it is built with
                    // that writer's cipher.
                    client.packetWriter.addPacket(packet, 2034800314);
                }
            }
            if (action == 10) {
                if (guard <= 4) {
                    throw new IllegalStateException();
                }
                final int nodeId = packedId & 0xFFFF;
                final ActorState node = (ActorState)table.findNode(nodeId);
                if (node != null) {
                    if (guard <= 4) {
                        return;
                    }
                    client.clickX = clickX * 1958475801;
                    client.clickY = clickY * 1111319811;
                    client.clickState = -1729800582;
                    client.clickTimer = 0;
                    client.destinationX = -21292293 * selectedX;
                    client.destinationY = selectedY * 1896745179;
                    final int extraId = packedId >> 16;
                    // Action 10 writes the node id with writeShortOffset, then extraId, then the
                    // held flag reversed.
                    final PoolableBuffer packet = PacketFactory.create(ClientOpcode.NODE_OPTION_SECOND, client.packetWriter.cipher, -2111588182);
                    packet.buffer.writeShortOffset(nodeId, -1369933042);
                    packet.buffer.writeValue(extraId, -1390409672);
                    final int keyHeld;
                    if (client.keyboard.isHeld(82, -2029671674)) {
                        if (guard <= 4) {
                            throw new IllegalStateException();
                        }
                        keyHeld = 1;
                    }
                    else {
                        keyHeld = 0;
                    }
                    packet.buffer.writeValueReversed(keyHeld, 2046763978);
                    client.packetWriter.addPacket(packet, 2034800314);
                }
            }
            if (11 == action) {
                if (guard <= 4) {
                    throw new IllegalStateException();
                }
                final int nodeId = packedId & 0xFFFF;
                final ActorState node = (ActorState)table.findNode(nodeId);
                if (node != null) {
                    if (guard <= 4) {
                        return;
                    }
                    client.clickX = clickX * 1958475801;
                    client.clickY = clickY * 1111319811;
                    client.clickState = -1729800582;
                    client.clickTimer = 0;
                    client.destinationX = -21292293 * selectedX;
                    client.destinationY = selectedY * 1896745179;
                    final int extraId = packedId >> 16;
                    // Action 11 writes the held flag first, then extraId reversed, then the node
                    // id as a little-endian offset short.
                    final PoolableBuffer packet = PacketFactory.create(ClientOpcode.NODE_OPTION_THIRD, client.packetWriter.cipher, -2111588182);
                    final int keyHeld;
                    if (client.keyboard.isHeld(82, -1888829879)) {
                        if (guard <= 4) {
                            throw new IllegalStateException();
                        }
                        keyHeld = 1;
                    }
                    else {
                        keyHeld = 0;
                    }
                    packet.buffer.writeValue(keyHeld, 432801355);
                    packet.buffer.writeValueReversed(extraId, 1925971181);
                    packet.buffer.writeShortLittleOffset(nodeId, (byte)78);
                    client.packetWriter.addPacket(packet, 2034800314);
                }
            }
            if (12 == action) {
                if (guard <= 4) {
                    throw new IllegalStateException();
                }
                final int nodeId = packedId & 0xFFFF;
                final ActorState node = (ActorState)table.findNode(nodeId);
                if (node != null) {
                    if (guard <= 4) {
                        return;
                    }
                    client.clickX = clickX * 1958475801;
                    client.clickY = clickY * 1111319811;
                    client.clickState = -1729800582;
                    client.clickTimer = 0;
                    client.destinationX = -21292293 * selectedX;
                    client.destinationY = selectedY * 1896745179;
                    final int extraId = packedId >> 16;
                    // Action 12 writes extraId as an inverted short, then the node id big-endian,
                    // then the held flag.
                    final PoolableBuffer packet = PacketFactory.create(ClientOpcode.NODE_OPTION_FOURTH, client.packetWriter.cipher, -2111588182);
                    packet.buffer.writeShortInverted(extraId, 510356490);
                    packet.buffer.writeShortBig(nodeId, -21769073);
                    final int keyHeld;
                    if (client.keyboard.isHeld(82, -1829941620)) {
                        if (guard <= 4) {
                            throw new IllegalStateException();
                        }
                        keyHeld = 1;
                    }
                    else {
                        keyHeld = 0;
                    }
                    packet.buffer.writeValue(keyHeld, -347942197);
                    client.packetWriter.addPacket(packet, 2034800314);
                }
            }
            if (13 == action) {
                if (guard <= 4) {
                    throw new IllegalStateException();
                }
                final int nodeId = packedId & 0xFFFF;
                final ActorState node = (ActorState)table.findNode(nodeId);
                if (node != null) {
                    if (guard <= 4) {
                        throw new IllegalStateException();
                    }
                    client.clickX = 1958475801 * clickX;
                    client.clickY = clickY * 1111319811;
                    client.clickState = -1729800582;
                    client.clickTimer = 0;
                    client.destinationX = -21292293 * selectedX;
                    client.destinationY = selectedY * 1896745179;
                    final int extraId = packedId >> 16;
                    // Action 13 writes extraId inverted, then the held flag, then the node id as a
                    // little-endian offset short.
                    final PoolableBuffer packet = PacketFactory.create(ClientOpcode.NODE_OPTION_FIFTH, client.packetWriter.cipher, -2111588182);
                    packet.buffer.writeShortInverted(extraId, 1305913009);
                    final int keyHeld;
                    // In this branch a guard of 4 or less returns without queuing the packet,
                    // although the click fields are already set.
                    if (client.keyboard.isHeld(82, -1893080857)) {
                        if (guard <= 4) {
                            return;
                        }
                        keyHeld = 1;
                    }
                    else {
                        keyHeld = 0;
                    }
                    packet.buffer.writeValue(keyHeld, 405501979);
                    packet.buffer.writeShortLittleOffset(nodeId, (byte)78);
                    client.packetWriter.addPacket(packet, 2034800314);
                }
            }
        }
        catch (RuntimeException runtimeException) {
            // Any RuntimeException from the lookup or packet building is rethrown through
            // wrapException with a tag string.
            throw FriendsManager.wrapException(runtimeException, "bl.fc(" + ')');
        }
    }

    /**
     * Sets only the header defaults, source, baseValue and extraValue; countB, maskValue,
     * shiftValue, slotIndex and scale start at 0 and flagged at false, unlike after clearAll.
     */
    ConfigSlot() {
        this.layer = LayerType.ZERO;
        this.mode = ModeType.TYPE_THREE;
        this.source = SourceType.NONE;
        this.baseValue = 1318852771;
        this.extraValue = -2073032039;
    }

    /**
     * Resets header, source, baseValue and countB as clearAll does, but slotIndex, scale,
     * maskValue, shiftValue and extraValue get different constants.
     */
    public static void resetInto(final ConfigSlot target) {
        if (target == null) {
            target.clearAll();
            return;
        }
        target.layer = LayerType.ZERO;
        target.mode = ModeType.TYPE_THREE;
        target.flagged = false;
        target.source = SourceType.NONE;
        target.slotIndex = 23693972;
        target.scale = 2127603393;
        target.baseValue = 1318852771;
        target.countB = -1807540381;
        target.maskValue = 533082491;
        target.shiftValue = 1566472577;
        target.extraValue = 1145639670;
    }

    /**
     * Static form of assign: the header is copied, then only the group for the copied mode. For a
     * self-copy it returns, throwing only when guard is at least 2134279292.
     */
    public static void copyInto(final ConfigSlot target, final ConfigSlot other, final int guard) {
        if (target == null) {
            target.assign(target, guard);
            return;
        }
        try {
            if (other == target) {
                if (guard >= 2134279292) {
                    throw new IllegalStateException();
                }
                return;
            }
            else {
                target.layer = other.layer;
                target.mode = other.mode;
                target.flagged = other.flagged;
                switch (-873516527 * target.mode.typeCode) {
                    case 1: {
                        target.baseValue = 1 * other.baseValue;
                        target.countB = other.countB * 1;
                        target.maskValue = other.maskValue * 1;
                        target.shiftValue = other.shiftValue * 1;
                        break;
                    }
                    case 3: {
                        target.extraValue = other.extraValue * 1;
                        break;
                    }
                    case 0: {
                        target.source = other.source;
                        target.slotIndex = other.slotIndex * 1;
                        target.scale = other.scale * 1;
                        break;
                    }
                    default:
                        break;
                }
            }
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "bl.af(" + ')');
        }
    }

    /**
     * Sets source to LOW and stores constants into baseValue and maskValue; all other fields are
     * left unchanged.
     */
    void resetPartial(final int guard) {
        try {
            this.source = SourceType.LOW;
            this.baseValue = 1203348843;
            this.maskValue = 87115217;
        }
        catch (RuntimeException runtimeException) {
            throw FriendsManager.wrapException(runtimeException, "bl.aa(" + ')');
        }
    }

    /**
     * Resets target's group 0 fields to the same values that clearAll uses; other fields stay as
     * they were.
     */
    public static void resetPartialInto(final ConfigSlot target, final int guard) {
        if (target == null) {
            target.resetPartial(guard);
        }
        try {
            target.source = SourceType.NONE;
            target.slotIndex = 1203348843;
            target.scale = 87115217;
        }
        catch (RuntimeException runtimeException) {
            throw FriendsManager.wrapException(runtimeException, "bl.aa(" + ')');
        }
    }

    /**
     * Writes two bytes, first value >> 8 and then value + 128 cut to its low 8 bits. Each goes at
     * an index computed from position, and position is updated before each store. Example: 0x1234
     * writes 0x12, then 0xB4.
     */
    public static void writeShort(final ByteBuffer3 out, final int value) {
        out.data[(out.position -= 1278253407) * 769523041 - 1] = (byte)(value >> 8);
        out.data[(out.position -= 1278253407) * 769523041 - 1] = (byte)(value + 128);
    }

    /**
     * Instance form of copyInto: layer, mode and flagged are copied first, so the switch reads
     * other's mode and copies only that group. A self-assign returns early, throwing only when
     * guard is at least 2134279292.
     */
    void assign(final ConfigSlot other, final int guard) {
        try {
            if (other == this) {
                if (guard >= 2134279292) {
                    throw new IllegalStateException();
                }
                return;
            }
            else {
                this.layer = other.layer;
                this.mode = other.mode;
                this.flagged = other.flagged;
                switch (-873516527 * this.mode.typeCode) {
                    case 1: {
                        this.baseValue = 1 * other.baseValue;
                        this.countB = other.countB * 1;
                        this.maskValue = other.maskValue * 1;
                        this.shiftValue = other.shiftValue * 1;
                        break;
                    }
                    case 3: {
                        this.extraValue = other.extraValue * 1;
                        break;
                    }
                    case 0: {
                        this.source = other.source;
                        this.slotIndex = other.slotIndex * 1;
                        this.scale = other.scale * 1;
                        break;
                    }
                    default:
                        break;
                }
            }
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "bl.af(" + ')');
        }
    }
}
