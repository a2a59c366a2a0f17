/*
 * Holds the result of one HTTP exchange made through an HttpURLConnection: the status code, status
 * message, header map and body text, all captured once in the constructor and then only read back.
 * A second constructor builds an error-only response from a message, with a fixed status value, no
 * headers and an empty body. The class also carries two static routines that share no state with
 * the response fields. rebaseQueue shifts every task of an Engine back by its pending offset.
 * decodeEntityUpdate reads a bitmask-driven packet of actor update blocks and applies each block
 * to the ActorState it names.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Map;

public class HttpResponse {

    /**
     * Returns the stored statusCode multiplied by -1169353457, the same product the other status
     * getters and the constructor's stream choice use, so all of them report one value.
     */
    public int getStatusCode(int dummy) {
        try {
            return -1169353457 * this.statusCode;
        } catch (RuntimeException exception) {
            // The label string passed to wrapException differs in each method, so the wrapped
            // exception identifies which accessor it came from.
            throw FriendsManager.wrapException(exception, new StringBuilder().append("qz.ag(").append(')').toString());
        }
    }

    /**
     * Never holds the raw HTTP code: the connection constructor stores the code multiplied by
     * -1139328529, and every reader multiplies the field by -1169353457 before using it.
     */
    final int statusCode;
    static final int RESERVED_CODE = 9;
    /**
     * Body text as read from the connection, or "" when there was no stream or the error
     * constructor was used; never null.
     */
    final String body;

    static int sequence = 0;
    public static final int DEFAULT_LIMIT = 19;


    public Map getHeaders(int dummy) {
        try {
            return this.headers;
        } catch (RuntimeException exception) {
            throw FriendsManager.wrapException(exception, new StringBuilder().append("qz.ae(").append(')').toString());
        }
    }

    /**
     * Header map straight from the connection, or null for an error-only response, so callers of
     * the header getters must handle null.
     */
    final Map headers;

    public String getStatusMessage(int dummy) {
        try {
            return this.statusMessage;
        } catch (RuntimeException exception) {
            throw FriendsManager.wrapException(exception, new StringBuilder().append("qz.af(").append(')').toString());
        }
    }

    final String statusMessage;

    /**
     * Error-only response for a request that produced no usable connection: the message is kept as
     * statusMessage, the status field gets a fixed constant rather than a code from a server,
     * headers stay null and the body is empty.
     */
    HttpResponse(String errorMessage) {
        this.statusCode = -464878224;
        this.statusMessage = errorMessage;
        // Callers that iterate the headers must check for null here; only the connection
        // constructor supplies a map.
        this.headers = null;
        this.body = "";
    }

    /**
     * Each of the getBody variants returns the same field; none of them does any reading or
     * decoding of its own.
     */
    public String getBody(int dummy) {
        try {
            return this.body;
        } catch (RuntimeException exception) {
            throw FriendsManager.wrapException(exception, new StringBuilder().append("qz.aa(").append(')').toString());
        }
    }

    /**
     * getStatusCode and getResponseCode compute the same product from the one stored field, so
     * they always agree.
     */
    public int getStatusCode() {
        return -1169353457 * statusCode;
    }

    public int getResponseCode() {
        return -1169353457 * statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public Map getHeaders() {
        return headers;
    }

    /**
     * Reads everything eagerly, so the connection's streams are used up once this returns. It
     * propagates any IOException from getResponseCode, getResponseMessage or reading the body.
     */
    HttpResponse(HttpURLConnection conn) throws IOException {
        // getResponseCode sends the request if it has not gone out yet, so this must come before
        // the header and stream reads below.
        this.statusCode = conn.getResponseCode() * -1139328529;
        this.statusMessage = conn.getResponseMessage();
        // getHeaderFields returns the header map; this class stores that reference as it is and
        // never modifies it.
        this.headers = conn.getHeaderFields();
        StringBuilder bodyBuilder = new StringBuilder();
        // Any code of 300 or more, such as 304 or 404, reads the error stream. For error statuses
        // HttpURLConnection.getInputStream throws, while getErrorStream supplies the server's
        // error body instead.
        InputStream is = (this.statusCode * -1169353457) >= 300 ? conn.getErrorStream() : conn.getInputStream();
        // getErrorStream can return null when the server sent no error body, which leaves the body
        // as the empty string.
        if (is != null) {
            // InputStreamReader without a charset argument decodes with the platform default
            // charset, so non-ASCII bodies depend on where the code runs.
            BufferedReader input = new BufferedReader(new InputStreamReader(is));

            // readLine strips line terminators and the loop appends each line with no separator,
            // so a body of "a\nb" is stored as "ab".
            for (String inputLine = null; (inputLine = input.readLine()) != null; bodyBuilder.append(inputLine)) ;

            // The stream is closed only after the last line has been read.
            is.close();
        }

        this.body = bodyBuilder.toString();
    }

    public String getBody3() {
        return body;
    }

    /**
     * Shifts every task's state and the engine's position down by pendingOffset, then zeroes
     * pendingOffset, so relative order is kept while the numbers are rebased toward zero.
     */
    public static void rebaseQueue(Engine queue) {
        if (queue == null) {
            queue.validate();
        }
        // A zero or negative pendingOffset leaves the engine untouched.
        if (queue.pendingOffset > 0) {
            // Walks the task container with its first() and next() cursor until next() yields
            // null.
            for (Task task = (Task) queue.tasks.first(); task != null; task =
                    (Task) queue.tasks.next()) {
                // Example: with pendingOffset 5, a task whose state is 12 becomes 7, and one at 5
                // becomes 0.
                task.state -= queue.pendingOffset;
            }
            // position is shifted by the same amount as the tasks, so the distance between
            // position and each task's state does not change; with position 20 and offset 5 it
            // becomes 15.
            queue.position -= queue.pendingOffset;
            // Zeroing the offset makes a repeated call a no-op instead of subtracting the offset a
            // second time.
            queue.pendingOffset = 0;
        }
    }

    public String getBody() {
        return body;
    }

    public String getBody2() {
        return body;
    }

    public String getBody4() {
        return body;
    }

    public Map getHeaders2() {
        return headers;
    }

    /**
     * Applies one batch of actor update blocks, one per entry of client.updatedIndices. Every field
     * is read in sequence from the packet, so the blocks below must stay in exactly this order.
     * Each block must also consume exactly the bytes the sender wrote, or every later field is
     * misaligned. Any b of 1 or more aborts at the first guard, either by throwing
     * IllegalStateException or by returning, so callers pass a value below 1.
     */
    final static void decodeEntityUpdate(WorldView2 worldView,
                                         ByteBuffer3 packet, byte b) {
        try {
            // The stored count is multiplied back before comparing, and updatedIndices lists the
            // actor ids in the order their blocks appear in the packet.
            for (int i = 0; i < client.updatedCount * 1789475505; i++) {
                if (b >= 1)
                    throw new IllegalStateException();
                int id = client.updatedIndices[i];
                // Every block below writes to this ActorState, looked up by id in worldView.npcs.
                ActorState state = (ActorState) worldView.npcs.get(id);
                // The first mask byte always follows; bits 0x40, 0x800 and 0x200000 each announce
                // one more mask byte. Example: bytes 0x40 then 0x08 give 0x40 + 0x800 = 0x840, and
                // since 0x800 is then set a third byte is read too.
                int mask1 = packet.readUnsignedByte((byte) -16);
                if ((mask1 & 0x40) != 0) {
                    if (b >= 1)
                        throw new IllegalStateException();
                    // The added bytes land in separate bit ranges (8 to 15, 16 to 23, 24 to 31),
                    // so += here gives the same result as a bitwise or.
                    mask1 += packet.readUnsignedByte((byte) -11) << 8;
                }
                if ((mask1 & 0x800) != 0) {
                    if (b >= 1)
                        throw new IllegalStateException();
                    mask1 += packet.readUnsignedByte((byte) -54) << 16;
                }
                if (0 != (mask1 & 0x200000)) {
                    if (b >= 1)
                        throw new IllegalStateException();
                    mask1 += packet.readUnsignedByte((byte) -49) << 24;
                }
                // Appearance override block: a flags byte, then optional parts. Bit 0x1 clears the
                // override and reads nothing more.
                if (0 != (mask1 & 0x800000)) {
                    int overrideFlags = packet.readUnsignedByte((byte) -3);
                    if (1 == (overrideFlags & 0x1))
                        state.clearAppearanceOverride(-1254057385);
                    else {
                        int[] set2Meta = null;
                        // Bit 0x2 reads a length byte followed by that many four-byte ints.
                        if ((overrideFlags & 0x2) == 2) {
                            if (b >= 1)
                                return;
                            int metaSize = packet.readUnsignedByte((byte) -91);
                            set2Meta = new int[metaSize];
                            for (int l = 0; l < metaSize; l++)
                                set2Meta[l] = packet.readInt(-1110239536);
                        }
                        short[] set1Meta = null;
                        // For bit 0x4 the count is taken from the actor's current definition, not
                        // from the packet, so sender and receiver must hold the same definition or
                        // the stream misaligns. A null recolorTargets means zero shorts are read.
                        if ((overrideFlags & 0x4) == 4) {
                            if (b >= 1)
                                throw new IllegalStateException();
                            int size = 0;
                            if (state.definition.recolorTargets != null) {
                                if (b >= 1)
                                    throw new IllegalStateException();
                                size = state.definition.recolorTargets.length;
                            }
                            set1Meta = new short[size];
                            for (int l = 0; l < size; l++) {
                                if (b >= 1)
                                    return;
                                set1Meta[l] = (short) packet.readUnsignedShort(1486108802);
                            }
                        }
                        short[] set3Meta = null;
                        // Bit 0x8 works like bit 0x4, sized by retextureTargets and read with
                        // readUnsignedShortAdd.
                        if ((overrideFlags & 0x8) == 8) {
                            if (b >= 1)
                                throw new IllegalStateException();
                            int size = 0;
                            if (state.definition.retextureTargets != null) {
                                if (b >= 1)
                                    throw new IllegalStateException();
                                size = state.definition.retextureTargets.length;
                            }
                            set3Meta = new short[size];
                            for (int l = 0; l < size; l++) {
                                if (b >= 1)
                                    return;
                                set3Meta[l] = (short) packet.readUnsignedShortAdd((byte) 80);
                            }
                        }
                        // The flag is true only when bit 0x10 is set and the byte that follows
                        // equals 1.
                        boolean bool = false;
                        if ((overrideFlags & 0x10) != 0) {
                            if (b >= 1)
                                throw new IllegalStateException();
                            bool = (packet.readUnsignedByte((byte) -3) == 1);
                        }
                        // The shared ActorState.appearanceOverrideCount is updated first and the
                        // override id is derived from its new value, so each override built here
                        // gets a fresh id.
                        state.
                                setAppearanceOverride(new ModelOverride((ActorState.appearanceOverrideCount += 897796595) * 1487566651 - 1, set2Meta, set1Meta, set3Meta, bool), 420726884);
                    }
                }
                // One four-byte int, stored multiplied by a constant like the other packed fields.
                if ((mask1 & 0x8000) != 0) {
                    if (b >= 1)
                        return;
                    state.targetIndex = (packet.readInt(-1090190889) * -397325039);
                }
                // Model slot block: one mask byte where 0 clears all slots. Otherwise each of the
                // eight bits that is set reads an int and a short, both little-endian.
                if (0 != (mask1 & 0x400000)) {
                    if (b >= 1)
                        throw new IllegalStateException();
                    int slotMask = packet.readUnsignedByteSub((byte) 51);
                    if (slotMask == 0) {
                        if (b >= 1)
                            throw new IllegalStateException();
                        state.clearModelSlots(800098034);
                    } else {
                        int[] types = new int[8];
                        short[] archiveIds = new short[8];
                        for (int l = 0; l < 8; l++) {
                            if (b >= 1)
                                return;
                            // Example: slotMask 0x05 reads slots 0 and 2, 12 bytes in all, and
                            // sets both arrays to -1 at the other six slots.
                            if ((slotMask & 1 << l) != 0) {
                                if (b >= 1)
                                    return;
                                types[l] = packet.readIntLE(-1909161660);
                                archiveIds[l] = (short) packet.readUnsignedShortLE((byte) 0);
                            } else {
                                types[l] = -1;
                                archiveIds[l] = -1;
                            }
                        }
                        state.setModelSlots(types, archiveIds, (byte) 106);
                    }
                }
                // One byte, handed to setHeadIcon.
                if (0 != (mask1 & 0x1000)) {
                    if (b >= 1)
                        throw new IllegalStateException();
                    state.setHeadIcon(packet.readUnsignedByteAdd((byte) 65), 2118549057);
                }
                // Spot animation list: a count byte, then eight bytes per entry as four signed
                // shorts.
                if ((mask1 & 0x80000) != 0) {
                    if (b >= 1)
                        throw new IllegalStateException();
                    int graphicCount = packet.readUnsignedByteNeg((byte) 29);
                    if (graphicCount > 0) {
                        if (b >= 1)
                            return;
                        for (int l = 0; l < graphicCount; l++) {
                            int sourceArchive = packet.readSignedShort(-160125822);
                            int targetArchive = packet.readSignedShort(-160125822);
                            int geometryArchive = packet.readSignedShort(-160125822);
                            int slot = packet.readSignedShort(-160125822);
                            // The slot is read fourth in the packet but passed first, so the read
                            // order above must not be rearranged to match the call.
                            state.setSpotAnimation(slot, sourceArchive, targetArchive,
                                    geometryArchive, 1088999206);
                        }
                    }
                }
                // Forced movement block, which has no guard: four single bytes with differing
                // transforms, then three shorts.
                if ((mask1 & 0x200) != 0) {
                    state.moveStartX = ((packet.readByte(2130953586) * 887688535));
                    state.moveStartY = ((packet.readByteAdd(176581882) * 1993239969));
                    state.moveEndX = ((ByteBuffer3.readByteSub(packet, -1848922262) * 1095909983));
                    state.moveEndY = ((packet.readByteAdd(176581882) * 895217095));
                    // Both cycle values arrive relative to client.cycle and are stored as absolute
                    // cycles by adding the current cycle.
                    state.moveStartCycle = ((((packet.readShortNeg((byte) -80) + client.cycle * -697530639)) * 1512083487));
                    state.moveEndCycle = ((packet.readShortAdd(-520523030) + client.cycle * -697530639) * -1904303933);
                    state.moveDirection = (packet.readShortAdd(921561590) * 508934499);
                    // The actor's queued path is dropped. pathX[0] and pathY[0] are still read
                    // below, since the lengths are reset but the arrays are not cleared.
                    state.pathLength = 0;
                    state.sequencePathLength = 0;
                    // The four byte offsets become absolute coordinates by adding the actor's
                    // first path tile, each with the same multiplier its field was stored with.
                    state.moveStartX += state.pathX[0] * 887688535;
                    state.moveStartY += 1993239969 * state.pathY[0];
                    state.moveEndX += state.pathX[0] * 1095909983;
                    state.moveEndY += state.pathY[0] * 895217095;
                }
                // Bit 0x2000000 is a second appearance override format. Unlike the 0x800000 block,
                // it reads its array lengths from the packet rather than from the definition, and
                // it has an extra colour section.
                if (0 != (mask1 & 33554432)) {
                    if (b >= 1)
                        throw new IllegalStateException();
                    int bitfield = packet.readUnsignedByteAdd((byte) 65);
                    // Bit 0x1 clears the override and reads nothing more.
                    if ((bitfield & 0x1) == 1)
                        state.clearAppearanceOverride(-1254057385);
                    else {
                        int[] set2Meta = null;
                        // Bit 0x2 reads a length byte via readUnsignedByteNeg, then that many ints
                        // via readIntME.
                        if (2 == (bitfield & 0x2)) {
                            if (b >= 1)
                                throw new IllegalStateException();
                            int pow = packet.readUnsignedByteNeg((byte) 110);
                            set2Meta = new int[pow];
                            for (int i3 = 0; i3 < pow; i3++) {
                                if (b >= 1)
                                    throw new IllegalStateException();
                                set2Meta[i3] = packet.readIntME(-604845561);
                            }
                        }
                        short[] metaSet1 = null;
                        // Bits 0x4 and 0x8 each read their own length byte, then that many shorts
                        // with differing transforms.
                        if (4 == (bitfield & 0x4)) {
                            if (b >= 1)
                                throw new IllegalStateException();
                            int powi = packet.readUnsignedByteAdd((byte) 65);
                            metaSet1 = new short[powi];
                            for (int i3 = 0; i3 < powi; i3++) {
                                if (b >= 1)
                                    return;
                                metaSet1[i3] = (short) packet.readUnsignedShortAdd((byte) 117);
                            }
                        }
                        short[] metaSet2 = null;
                        if (8 == (bitfield & 0x8)) {
                            if (b >= 1)
                                throw new IllegalStateException();
                            int len = packet.readUnsignedByteAdd((byte) 65);
                            metaSet2 = new short[len];
                            for (int i4 = 0; i4 < len; i4++) {
                                if (b >= 1)
                                    throw new IllegalStateException();
                                metaSet2[i4] = (short) packet.readShortNeg((byte) 29);
                            }
                        }
                        boolean gender = false;
                        // Here bit 0x10 alone sets the flag; no byte is read for it, unlike the
                        // 0x800000 and 0x20000 blocks.
                        if ((bitfield & 0x10) != 0) {
                            if (b >= 1)
                                return;
                            gender = true;
                        }
                        boolean extendedColors = false;
                        int archive = 0;
                        int[] colors = null;
                        // Bit 0x20 reads an archive byte, a length byte, then that many unsigned
                        // shorts, and selects the longer ModelOverride constructor's extended
                        // fields.
                        if (0 != (bitfield & 0x20)) {
                            if (b >= 1)
                                throw new IllegalStateException();
                            extendedColors = true;
                            archive = packet.readUnsignedByteNeg((byte) 83);
                            int len = packet.readUnsignedByteNeg((byte) 87);
                            colors = new int[len];
                            for (int i4 = 0; i4 < len; i4++) {
                                if (b >= 1)
                                    throw new IllegalStateException();
                                colors[i4] = packet.readUnsignedShort(-735410475);
                            }
                        }
                        // This uses the same shared counter as the 0x800000 block, so ids from
                        // both formats come from one sequence.
                        state.
                                setAppearanceOverride(new ModelOverride((ActorState.appearanceOverrideCount += 897796595) * 1487566651 - 1, set2Meta, metaSet1, metaSet2, gender, extendedColors, archive, colors), -246420756);
                    }
                }
                // Effect list: a count byte, then per entry two shorts x and y, whose later fields
                // depend on y.
                if ((mask1 & 16777216) != 0) {
                    if (b >= 1)
                        throw new IllegalStateException();
                    int effectCount = packet.readUnsignedByteAdd((byte) 65);
                    if (effectCount > 0) {
                        if (b >= 1)
                            throw new IllegalStateException();
                        for (int l = 0; l < effectCount; l++) {
                            if (b >= 1)
                                throw new IllegalStateException();
                            int x = packet.readSignedShort(-160125822);
                            int y = packet.readSignedShort(-160125822);
                            // A y of 32767 means "clear slot x" and ends the entry after 4 bytes.
                            // Otherwise z and pow follow (7 bytes), plus one more byte when y is
                            // positive (8 bytes).
                            if (y != 32767) {
                                if (b >= 1)
                                    throw new IllegalStateException();
                                int z = packet.readSignedShort(-160125822);
                                int pow = packet.readUnsignedByteNeg((byte) 77);
                                int maxHeight;
                                // When y is 0 or negative no extra byte is sent and the value
                                // falls back to pow.
                                if (y > 0) {
                                    if (b >= 1)
                                        return;
                                    maxHeight = packet.readUnsignedByteSub((byte) 76);
                                } else
                                    maxHeight = pow;

                                int speed = maxHeight;
                                // Entries are stamped with the current client cycle.
                                state.addHealthBarUpdate(x, client.cycle * -697530639, y, z, pow, speed, 52633635);
                            } else
                                state.clearSlotEffect(x, (short) -6875);

                        }
                    }
                }
                // Animation block: a short id where 65535 means none (-1), then a delay byte. The
                // labeled break leaves the block early when the current animation is only
                // replayed.
                animationUpdate:
                if ((mask1 & 0x80) != 0) {
                    int animationId = packet.readUnsignedShort(933748031);
                    if (animationId == 65535) {
                        if (b >= 1)
                            throw new IllegalStateException();
                        animationId = -1;
                    }
                    int resetCounter = packet.readUnsignedByteAdd((byte) 65);
                    // The local named sequence shadows the static int field of the same name; it
                    // holds the definition of the animation currently playing and is captured
                    // before any change.
                    DefinitionStore sequence = (state.animation.getSequenceRef((byte) -71));
                    // Same id as now playing: replayMode 1 restarts it with the new delay, 2 only
                    // resets its cycle, and any other mode does nothing. In every case the id is
                    // not re-set.
                    if (animationId == state.getSequenceId(-1085656599)) {
                        if (b >= 1)
                            throw new IllegalStateException();
                        if (-1 != animationId) {
                            if (b >= 1)
                                throw new IllegalStateException();
                            int playMode = sequence.replayMode * -552883991;
                            if (1 == playMode) {
                                if (b >= 1)
                                    throw new IllegalStateException();
                                SequenceState.clearStateStatic(state.animation, -1975682716);
                                state.sequenceDelay = -331821109 * resetCounter;
                            }
                            if (playMode == 2) {
                                if (b >= 1)
                                    throw new IllegalStateException();
                                state.animation.resetCycle(-1995676205);
                            }
                            // Skips the replacement test below, which would otherwise restart a
                            // replayed animation a second time.
                            break animationUpdate;
                        }
                    }
                    // A new animation replaces the current one when it is -1, when nothing is
                    // playing, or when its priority is at least the current one's. An equal id of
                    // -1 also falls through to here.
                    if (animationId == -1
                            || ((!(SequenceState.hasSequence(state.animation, -1399942413)))
                            || (BlendMode.getAnimation(animationId, (byte) -26).priority * 1647931641 >= sequence.priority * 1647931641))) {
                        state.animation.setSequenceId(animationId, -2118377615);
                        SequenceState.clearStateStatic(state.animation, -1651448905);
                        state.sequenceDelay = (-331821109 * resetCounter);
                        // The path length at the moment the animation starts is recorded, tying
                        // the animation to moves queued so far.
                        state.sequencePathLength = state.pathLength * -1032364793;
                    }
                }
                // Overhead text: a string, after which updateOverheadText runs and textCycle is
                // set to a fixed value.
                if (0 != (mask1 & 2)) {
                    if (b >= 1)
                        throw new IllegalStateException();
                    state.overheadText = (ByteBuffer3.readString(packet, (byte) 6));
                    state.updateOverheadText(-1);
                    state.textCycle = 913260540;
                }
                if ((mask1 & 256) != 0) {
                    if (b >= 1)
                        throw new IllegalStateException();
                    // Java evaluates arguments left to right, so the packet fields are read in
                    // exactly the order the arguments are written. Reordering them changes which
                    // bytes each parameter gets.
                    Actor4.tintActor(state,
                            (-697530639
                                    * client.cycle + packet.readShortLE((byte) -71)),
                            (-697530639
                                    * client.cycle + packet.readShortAddLE(506368367)),
                            packet.readByteAdd(176581882),
                            ByteBuffer3.readByteSub(packet, 1535317461),
                            ByteBuffer3.readByteSub(packet, 771667396),
                            ((byte) packet.readUnsignedByteNeg((byte) 80)),
                            373942885);
                }
                // Two shorts taken relative to client.cycle, two signed bytes, then a flag byte
                // that is true when non-zero.
                if (0 != (mask1 & 1024)) {
                    int endX = -697530639
                            * client.cycle
                            + packet.readUnsignedShortAddLE((byte) -47);
                    int endY = -697530639
                            * client.cycle
                            + packet.readShortSub(2036445262);
                    byte wait = ByteBuffer3.readByteSub(packet, 673139416);
                    byte pitch = packet.readByteNeg((byte) 95);
                    boolean smooth = false;
                    if (packet.readUnsignedByteAdd((byte) 65) != 0) {
                        if (b >= 1)
                            return;
                        smooth = true;
                    }
                    // The ramp is created on first use and reused for later updates of the same
                    // actor.
                    if (null == state.ramp) {
                        if (b >= 1)
                            throw new IllegalStateException();
                        state.ramp = new ByteRamp();
                    }
                    state.ramp.
                            setRange(client.cycle * -697530639, endX, endY, wait, pitch, smooth);
                }
                // Movement animation set: one int mask whose bits 0x1 to 0x4000 each replace one
                // of fifteen sequence ids. Ids whose bit is clear fall back to the actor
                // definition's default.
                if ((mask1 & 1048576) != 0) {
                    if (b >= 1)
                        throw new IllegalStateException();
                    // Example: mask 0x5 reads two shorts (idle, then walk-back, 4 bytes) and takes
                    // the other thirteen ids from the definition. The shorts always appear in bit
                    // order.
                    int mask = packet.readInt(-1898663903);
                    int combatPceId;
                    if ((mask & 0x1) != 0) {
                        if (b >= 1)
                            throw new IllegalStateException();
                        combatPceId = packet.readUnsignedShort(-1214393798);
                    } else
                        combatPceId = -1478116997 * state.definition.idleSequence;
                    // Each chosen id is written back with the field's own multiplier, whether it
                    // came from the packet or from the definition.
                    state.idleSequence = (combatPceId * 287129443);
                    int value;
                    if ((mask & 0x2) != 0) {
                        if (b >= 1)
                            throw new IllegalStateException();
                        value = packet.readShortNeg((byte) -13);
                    } else {
                        value = 823899479 * state.definition.walkSequence;
                    }
                    state.walkSequence = (value * -1217518255);
                    int value2;
                    if ((mask & 0x4) != 0) {
                        if (b >= 1)
                            return;
                        value2 = packet.readShortNeg((byte) 3);
                    } else {
                        value2 = -350045941 * state.definition.walkBackSequence;
                    }
                    state.walkBackSequence = (value2 * 1967166009);
                    int value3 = 0;
                    if ((mask & 0x8) != 0) {
                        if (b >= 1)
                            throw new IllegalStateException();
                        value3 = packet.readUnsignedShortAdd((byte) 120);
                    } else {
                        value3 = state.definition.walkLeftSequence * -2102959615;
                    }
                    state.walkLeftSequence = (value3 * -621114817);
                    int value4;
                    if ((mask & 0x10) != 0) {
                        if (b >= 1)
                            return;
                        value4 = packet.readUnsignedShort(1938601656);
                    } else
                        value4 = state.definition.walkRightSequence * 1330314379;
                    state.walkRightSequence = (value4 * 1493680555);
                    int value5;
                    if (0 != (mask & 0x20)) {
                        value5 = packet.readShortNeg((byte) -101);
                    } else
                        value5 = state.definition.runSequence * 896959037;
                    state.runSequence = (value5 * -916131515);
                    int value6;
                    if ((mask & 0x40) != 0) {
                        value6 = packet.readShortNeg((byte) -4);
                    } else
                        value6 = state.definition.runBackSequence * -847018731;
                    state.runBackSequence = (value6 * 1041775135);
                    int value7;
                    if (0 != (mask & 0x80)) {
                        value7 = packet.readShortNeg((byte) -42);
                    } else
                        value7 = 1705525063 * state.definition.runLeftSequence;
                    state.runLeftSequence = (value7 * -1022113311);
                    int value8;
                    if (0 != (mask & 0x100)) {
                        if (b >= 1)
                            throw new IllegalStateException();
                        value8 = packet.readShortAdd(-112321915);
                    } else
                        value8 = state.definition.runRightSequence * -799675927;
                    state.runRightSequence = (value8 * -1533914809);
                    int value9;
                    if ((mask & 0x200) != 0) {
                        if (b >= 1)
                            throw new IllegalStateException();
                        value9 = packet.readShortAdd(1041883290);
                    } else
                        value9 = state.definition.crawlSequence * -233121133;
                    state.crawlSequence = (value9 * 335583931);
                    int value10;
                    if ((mask & 0x400) != 0) {
                        value10 = packet.readUnsignedShort(1211491761);
                    } else
                        value10 = 1207086691 * state.definition.crawlBackSequence;
                    state.crawlBackSequence = (value10 * -1251326671);
                    int value11;
                    if (0 != (mask & 0x800)) {
                        value11 = packet.readUnsignedShortAdd((byte) 116);
                    } else
                        value11 = -1170007301 * state.definition.crawlLeftSequence;
                    state.crawlLeftSequence = (value11 * -159717467);
                    int value12;
                    if ((mask & 0x1000) != 0) {
                        value12 = packet.readShortAdd(-1531858179);
                    } else
                        value12 = 266956913 * state.definition.crawlRightSequence;
                    state.crawlRightSequence = (value12 * -220939281);
                    int value13;
                    if (0 != (mask & 0x2000)) {
                        value13 = packet.readUnsignedShortAdd((byte) 96);
                    } else
                        value13 = state.definition.turnLeftSequence * -1112416715;
                    state.turnLeftSequence = (value13 * -294997737);
                    int value14;
                    if ((mask & 0x4000) != 0) {
                        value14 = packet.readUnsignedShort(-1943390957);
                    } else
                        value14 = state.definition.turnRightSequence * -1776361691;
                    state.turnRightSequence = (value14 * 1557797973);
                }
                // Overlay block: two shorts with 65535 mapped to -1, then a flag byte that is true
                // when non-zero.
                overlayUpdate:
                if (0 != (mask1 & 32)) {
                    if (b >= 1)
                        return;
                    int value = packet.readUnsignedShort(-942712296);
                    if (65535 == value) {
                        if (b >= 1)
                            return;
                        value = -1;
                    }
                    int value2 = packet.readUnsignedShort(305246264);
                    if (65535 == value2)
                        value2 = -1;
                    boolean value3 = false;
                    if (packet.readUnsignedByteAdd((byte) 65) != 0) {
                        if (b >= 1)
                            throw new IllegalStateException();
                        value3 = true;
                    }
                    // setOverlay is used only when both ids are real. If either is -1 the overlay
                    // is cleared, and the flag then also resets its state.
                    if (null != state) {
                        if (b >= 1)
                            return;
                        if (value != -1) {
                            if (b >= 1)
                                throw new IllegalStateException();
                            if (-1 != value2) {
                                state.setOverlay(value, value2, value3, 401142422);
                                // Leaves the block so the clear path below does not undo the
                                // overlay just set.
                                break overlayUpdate;
                            }
                        }
                        state.clearOverlay((byte) 0);
                        if (value3) {
                            if (b >= 1)
                                throw new IllegalStateException();
                            state.resetOverlayState(443543907);
                        }
                    }
                }
                // Three bytes are read and discarded; they still have to be consumed to keep later
                // fields aligned.
                if (0 != (mask1 & 65536)) {
                    if (b >= 1)
                        throw new IllegalStateException();
                    packet.readUnsignedShortAdd((byte) 46);
                    packet.readUnsignedByteNeg((byte) 43);
                }
                // Nine bytes (1 + 1 + 2 + 2 + 2 + 1) are read and discarded only to stay aligned.
                if (0 != (mask1 & 8192)) {
                    packet.readUnsignedByteAdd((byte) 65);
                    packet.readUnsignedByte((byte) -116);
                    packet.readShortNeg((byte) -33);
                    packet.readUnsignedShortAdd((byte) 70);
                    packet.readShortAdd(-353065657);
                    packet.readUnsignedByte((byte) 3);
                }
                // Secondary override block in the first override format: its counts again come
                // from recolorTargets and retextureTargets, and the id comes from
                // ActorState.secondaryOverrideCount, not from the appearance counter.
                if ((mask1 & 131072) != 0) {
                    if (b >= 1)
                        throw new IllegalStateException();
                    int bitfield = packet.readUnsignedByteNeg((byte) 105);
                    // Bit 0x1 clears the secondary override and reads nothing more.
                    if (1 == (bitfield & 0x1)) {
                        if (b >= 1)
                            throw new IllegalStateException();
                        ActorState.clearSecondaryOverride(state, (byte) 18);
                    } else {
                        int[] set2Meta = null;
                        if (2 == (bitfield & 0x2)) {
                            if (b >= 1)
                                throw new IllegalStateException();
                            // Bit 0x2 reads a length byte, then that many ints via readIntIME.
                            int pow = packet.readUnsignedByteSub((byte) 53);
                            set2Meta = new int[pow];
                            for (int i4 = 0; i4 < pow; i4++) {
                                if (b >= 1)
                                    throw new IllegalStateException();
                                set2Meta[i4] = packet.readIntIME(1049277355);
                            }
                        }
                        short[] set1Meta = null;
                        if ((bitfield & 0x4) == 4) {
                            if (b >= 1)
                                return;
                            // The count follows the definition; a null recolorTargets reads zero
                            // shorts.
                            int colorCount = 0;
                            if (null != state.definition.recolorTargets) {
                                if (b >= 1)
                                    throw new IllegalStateException();
                                colorCount = state.definition.recolorTargets.length;
                            }
                            set1Meta = new short[colorCount];
                            for (int i6 = 0; i6 < colorCount; i6++) {
                                if (b >= 1)
                                    throw new IllegalStateException();
                                set1Meta[i6] = (short) packet.readShortAdd(-1208352529);
                            }
                        }
                        short[] set3Meta = null;
                        if (8 == (bitfield & 0x8)) {
                            if (b >= 1)
                                return;
                            int textureCount = 0;
                            if (state.definition.retextureTargets != null) {
                                if (b >= 1)
                                    throw new IllegalStateException();
                                textureCount = state.definition.retextureTargets.length;
                            }
                            set3Meta = new short[textureCount];
                            for (int i8 = 0; i8 < textureCount; i8++)
                                set3Meta[i8] = (short) packet.readShortAdd(-2029691631);
                        }
                        boolean gender = false;
                        // The flag is true only when bit 0x10 is set and the following byte equals
                        // 1.
                        if ((bitfield & 0x10) != 0) {
                            if (b >= 1)
                                return;
                            if (packet.readUnsignedByteAdd((byte) 65) == 1) {
                                if (b >= 1)
                                    return;
                                gender = true;
                            }
                        }
                        // The counter is updated with -= before the id is derived from its new
                        // value.
                        long setId = (ActorState.secondaryOverrideCount -=
                                1292938623) * -687411839 - 1;
                        ActorState.
                                setSecondaryOverride(state, new ModelOverride(setId, set2Meta, set1Meta, set3Meta, gender), (byte) -36);
                    }
                }
                // Spot animations in a second layout: a count byte, then per entry a byte, a short
                // and one int that carries two values.
                if ((mask1 & 262144) != 0) {
                    if (b >= 1)
                        throw new IllegalStateException();
                    int barCount =
                            packet.readUnsignedByteAdd((byte) 65);
                    for (int i9 = 0; i9 < barCount; i9++) {
                        if (b >= 1)
                            throw new IllegalStateException();
                        int id1 = packet.readUnsignedByte((byte) -75);
                        int id2 = packet.readUnsignedShort(151271119);
                        int id3 = packet.readIntIME(1049277355);
                        // The int is split into its high and low 16 bits; 0x00050003 gives 5 and
                        // 3. The shift is arithmetic, so a negative int yields a negative high
                        // half.
                        state.setSpotAnimation(id1, id2, id3 >> 16, id3 & 0xFFFF, 1794239643);
                    }
                }
                // Three bytes read and discarded to stay aligned.
                if ((mask1 & 16) != 0) {
                    if (b >= 1)
                        throw new IllegalStateException();
                    packet.readShortNeg((byte) -62);
                    packet.readUnsignedByteNeg((byte) 12);
                }
                // A string passed to setDisplayText.
                if (0 != (mask1 & 16384)) {
                    if (b >= 1)
                        throw new IllegalStateException();
                    state.setDisplayText((ByteBuffer3.readString(packet, (byte) 6)), 781561820);
                }
                // Definition swap: a short id is loaded through EntityTypeLoader.
                if ((mask1 & 1) != 0) {
                    if (b >= 1)
                        throw new IllegalStateException();
                    ByteStream configArchive = EntityTypeLoader.load(packet.readShortNeg((byte) -107),
                            -2104194430);
                    // replaceDefinition runs while state.definition still holds the old
                    // definition. copyConfig runs after the field is assigned, so it sees the new
                    // one.
                    state.replaceDefinition(configArchive);
                    state.definition = configArchive;
                    UrlResource.copyConfig(state, (byte) -103);
                }
                if (0 != (mask1 & 8)) {
                    if (b >= 1)
                        throw new IllegalStateException();
                    // The count byte is read first as an argument, and readHitMarks then consumes
                    // the entries from the same packet.
                    state.readHitMarks(
                            (packet.readUnsignedByteNeg((byte) 51)),
                            packet,
                            -658873324);
                }
                // Four bytes read and discarded; this is the last block, so its reads end the
                // actor's data.
                if (0 != (mask1 & 4)) {
                    if (b >= 1)
                        throw new IllegalStateException();
                    packet.readUnsignedByteNeg((byte) 115);
                    packet.readUnsignedByteAdd((byte) 65);
                    packet.readUnsignedByteAdd((byte) 65);
                    packet.readUnsignedByteSub((byte) 83);
                }
            }
        } catch (RuntimeException runtimeexception) {
            // Any runtime failure while decoding, including a failed read, is rethrown wrapped
            // with this method's label, which ends the whole batch.
            throw FriendsManager.wrapException(runtimeexception, "qz.eo(" + ')');
        }
    }
}
