/*
 * Sorts ChatPlayerEntry values, with reversed flipping the sceneY order. compare, compareItems,
 * compareForward and compareReverse each cast both arguments and call compareNodes with flag 0, so
 * its flag checks never throw on those paths. The file also holds unrelated static helpers:
 * readOpcode decodes one event for a track of a CounterSet stream and keeps a status byte per
 * track, and sendCommand queues a command string as a packet on client.packetWriter.
 */
package unnamed;

/**
 * Orders ChatPlayerEntry values. When both entries have a nonzero world, they are ordered by
 * sceneY; every other pair goes to compareItemsChecked.
 */
public class OrderComparator extends ComparatorChain {

    public static final int MAX_TYPE_CODE = 86;

    /**
     * When true, compareNodes subtracts b's scaled sceneY from a's rather than a's from b's, which
     * flips the order of pairs where both entries have a world.
     */
    final boolean reversed;

    static final int DEFAULT_DEPTH = 16;

    public int compareItems(Object left, Object right) {
        return compareNodes(this, (ChatPlayerEntry) left, (ChatPlayerEntry) right, (byte) 0);
    }

    public OrderComparator(boolean reversed) {
        this.reversed = reversed;
    }

    /**
     * The sceneY branch needs a nonzero world on both entries; if either is zero,
     * compareItemsChecked decides. Any nonzero flag throws IllegalStateException once a's world
     * test passes. The catch rethrows it through FriendsManager.wrapException.
     */
    public static int compareNodes(OrderComparator comparator, ChatPlayerEntry a, ChatPlayerEntry b, byte flag) {
        if (comparator == null) {
            return comparator.compareByAxis(a, a, flag);
        }

        try {
            if (0 != -558682177 * a.world) {
                if (flag != 0) throw new IllegalStateException();
                if (0 != -558682177 * b.world) {
                    if (flag != 0) throw new IllegalStateException();
                    if (comparator.reversed) {
                        if (flag != 0) throw new IllegalStateException();
                        return -1739770281 * a.sceneY - b.sceneY * -1739770281;
                    }
                    return -1739770281 * b.sceneY - -1739770281 * a.sceneY;
                }
            }
            return comparator.compareItemsChecked(a, b, -2111646511);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("en.ag(").append(')').toString());
        }
    }

    public static int readOpcode(CounterSet reader, int track) {
        // Peeks at the byte at the current position. A negative byte (high bit set) starts a new
        // status, which is remembered for this track. A non-negative byte reuses the track's last
        // status.
        byte peeked = reader.buffer.data[reader.buffer.position * 769523041];
        int status;
        if (peeked < 0) {
            status = peeked & 255;
            reader.statusBytes[track] = status;
            // The status byte was only peeked, so the position is moved here before the event is
            // read.
            reader.buffer.position -= 1278253407;
        } else {
            status = reader.statusBytes[track];
        }

        // Statuses 240 and 247 carry a length-prefixed block, and every other status is parsed by
        // CounterSet.readEvent.
        if (status != 240 && status != 247) {
            return CounterSet.readEvent(reader, track, status);
        } else {
            int length = reader.buffer.readVarInt(1682641555);
            // A 247 block whose first byte is one of the listed codes is not skipped. That byte
            // becomes the track's status and is parsed as an event.
            if (status == 247 && length > 0) {
                int next = reader.buffer.data[reader.buffer.position * 769523041] & 255;
                if (next >= 241 && next <= 243 || next == 246 || next == 248 || next >= 250 && next <= 252 || next == 254) {
                    reader.buffer.position -= 1278253407;
                    reader.statusBytes[track] = next;
                    return CounterSet.readEvent(reader, track, next);
                }
            }

            // In every other case the block is passed over by moving the position in proportion to
            // length, and 0 is returned with no event read.
            reader.buffer.position += length * -1278253407;
            return 0;
        }
    }

    @Override
    public int compare(Object left, Object right) {
        try {
            return compareNodes(this, (ChatPlayerEntry) left, (ChatPlayerEntry) right, (byte) 0);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("en.compare(").append(')').toString());
        }
    }

    public int compareForward(Object left, Object right) {
        return compareNodes(this, (ChatPlayerEntry) left, (ChatPlayerEntry) right, (byte) 0);
    }

    public int compareReverse(Object left, Object right) {
        return compareNodes(this, (ChatPlayerEntry) left, (ChatPlayerEntry) right, (byte) 0);
    }

    /**
     * An empty command sends nothing. On that path guard must be above -1648667213, or
     * IllegalStateException is thrown.
     */
    static final void sendCommand(String command, int guard) {
        try {
            if (command.equals("")) {
                if (guard <= -1648667213) throw new IllegalStateException();
                return;
            }

            PoolableBuffer packet = PacketFactory.create(CacheKind.commandPacket, client.packetWriter.cipher, -2111588182);
            // The packet body is a byte from GroundItem.stringLength followed by the command
            // written with putCString.
            packet.buffer.putByte(GroundItem.stringLength(command, 595623397), 392155377);
            packet.buffer.putCString(command, -1513904489);
            client.packetWriter.addPacket(packet, 2034800314);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("en.gb(").append(')').toString());
        }
    }

    /**
     * Runs the same test as compareNodes without the flag checks or exception wrapping: if either
     * world is zero, compareItemsChecked decides.
     */
    int compareFallback(ChatPlayerEntry a, ChatPlayerEntry b) {
        if (0 == -558682177 * a.world || 0 == -558682177 * b.world) {
            return compareItemsChecked(a, b, -1455535640);
        }

        if (reversed) {
            return -1739770281 * a.sceneY - b.sceneY * -1739770281;
        }
        return -1739770281 * b.sceneY - -1739770281 * a.sceneY;
    }

    public static ValueCodec[] getTypes(int code) {
        try {
            return new ValueCodec[] { ValueCodec.EMPTY };
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("en.ag(").append(')').toString());
        }
    }

    int compareByAxis(ChatPlayerEntry a, ChatPlayerEntry b, byte flag) {
        try {
            if (0 != -558682177 * a.sceneY) {
                if (flag != 0) throw new IllegalStateException();
                if (0 != -558682177 * b.world) {
                    if (flag != 0) throw new IllegalStateException();
                    if (reversed) {
                        if (flag != 0) throw new IllegalStateException();
                        return -1739770281 * a.sceneY - b.world * -1739770281;
                    }
                    return -1739770281 * b.sceneY - -1739770281 * a.sceneY;
                }
            }
            return compareItemsChecked(a, b, -2111646511);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("en.ag(").append(')').toString());
        }
    }
}
