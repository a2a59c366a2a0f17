/*
 * Groups three static helpers with a holder of five int fields. removeAt deletes one element from
 * a TypedArray by shifting the tail left and shrinking the array by one. handleMenuAction maps a
 * widget content type to edits of the client's design appearance, and for one type it sends that
 * appearance as a packet. clearClientCaches resets target state on the listed players in each
 * dirty world view, then flushes listeners and refreshes the friends chat.
 */
package unnamed;

import java.util.Iterator;

public class ObjectBuffer {

    public static final int NULL_KEY = 0;

    static final int MAX_SLOTS = 11;

    public int lowLimit = 1027210503;

    public int highLimit = 0;

    public int count = 0;

    public int slot = 0;

    public int index = 0;

    /**
     * Sets up a new {@link ObjectBuffer} instance.
     *
     * @param i        the index
     * @param low      the low limit
     * @param high     the high limit
     * @param length   the count
     * @param position the slot
     */
    ObjectBuffer(int i, int low, int high, int length, int position) {
        // Each argument is stored multiplied by its own constant, and int overflow wraps silently.
        index = i * -2105322211;
        lowLimit = low * 1027210503;
        highLimit = high * 1052794105;
        count = length * 554029667;
        slot = position * 566038841;
    }

    /**
     * Returns the object by removing it from the array.
     *
     * @return the object
     */
    public static Object removeAt(TypedArray array, int index, int value) {
        try {
            // The array is checked first. Negative indices and indices at or past the logical size
            // are then rejected, so only an existing element can be removed.
            BufferAccess.check(array, 818837815);
            if (index < 0) {
                throw new RuntimeException();
            }
            if (value != 96797249) {
                throw new IllegalStateException();
            }
            if (index >= array.size * 1712210873) {
                throw new RuntimeException();
            }
            Object o = array.getValueChecked(index, 331731820);
            // The shift is skipped for the last element because nothing follows it. For example,
            // with size 5 and index 2, elements 3 and 4 move to 2 and 3 (length 5 - 3 = 2), and
            // the size then becomes 4.
            if (index < 1712210873 * array.size - 1) {
                if (value != 96797249) {
                    throw new IllegalStateException();
                }
                ArrayCopy.copyElements(array, index + 1, array, index, (1712210873 * array.size) - (index + 1), (byte) -15);
            }
            // Shrinks the size by one in every case, so the final slot, which is now a copy, falls
            // outside the logical size.
            TypedArray.resizeAndFill(array, (1712210873 * array.size) - 1, 1909960765);
            return o;
        } catch(RuntimeException e) {
            throw FriendsManager.wrapException(e, "ot.ai(" + ')');
        }
    }

    /**
     * Returns <code>true</code> if the action has been handled.
     *
     * @param widget the widget
     * @return <code>true</code> if the action has been handled,
     * <code>false</code> otherwise
     */
    static final boolean handleMenuAction(Widget2 widget, int value) {
        try {
            // Content types are dispatched by range. Only 205 and 326 return true; types 300 to
            // 325 change the appearance but still fall through to false.
            int i = widget.contentType * -1125111103;
            if (i == 205) {
                if (value != -671673570) {
                    throw new IllegalStateException();
                }
                client.pendingRequests = -578161982;
                return true;
            }
            if (i >= 300 && i <= 313) {
                // Each pair of types addresses one flag: 300/301 is flag 0 and 312/313 is flag 6.
                // Odd types set the flag true and even types set it false.
                int flagIndex = (i - 300) / 2;
                int parity = i & 0x1;
                PlayerEntityComposition bits = client.designAppearance;
                boolean bool;
                if (parity == 1) {
                    if (value != -671673570) {
                        throw new IllegalStateException();
                    }
                    bool = true;
                } else
                    bool = false;
                bits.setFlag(flagIndex, bool, -589278585);
            }
            // For any type from 314 up, the argument check runs before the range test, so it also
            // applies to types above 323.
            if (i >= 314) {
                if (value != -671673570) {
                    throw new IllegalStateException();
                }
                if (i <= 323) {
                    // The same pairing applies to the secondary flags: 314/315 is flag 0 and
                    // 322/323 is flag 4.
                    int flagIndex = (i - 314) / 2;
                    int parity = i & 0x1;
                    PlayerEntityComposition bits = client.designAppearance;
                    boolean bool;
                    if (1 == parity) {
                        if (value != -671673570) {
                            throw new IllegalStateException();
                        }
                        bool = true;
                    } else
                        bool = false;
                    PlayerEntityComposition.setSecondaryFlag(bits, flagIndex, bool, 1886495580);
                }
            }
            if (324 == i) {
                if (value != -671673570) {
                    throw new IllegalStateException();
                }
                client.designAppearance.applyMode(0, -846067707);
            }
            if (i == 325) {
                if (value != -671673570) {
                    throw new IllegalStateException();
                }
                client.designAppearance.applyMode(1, -846067707);
            }
            if (326 == i) {
                if (value != -671673570) {
                    throw new IllegalStateException();
                }
                // Encodes the current appearance into a new packet built with the writer's cipher,
                // then queues it on the packet writer.
                PoolableBuffer packet = PacketFactory.create(CacheKind.flagsUpdate, client.packetWriter.cipher, -2111588182);
                client.designAppearance.writeTo(packet.buffer, 2019616452);
                client.packetWriter.addPacket(packet, 2034800314);
                return true;
            }
            return false;
        } catch(RuntimeException e) {
            throw FriendsManager.wrapException(e, "ot.gu(" + ')');
        }
    }

    /**
     * Returns the index of the area's bounds.
     *
     * @param level the level
     * @return the index
     */
    public static int getSlot(WorldMapArea level) {
        return level.bounds.minX * -1476667251;
    }

    /**
     * Clears the client caches.
     */
    static final void clearClientCaches(int value) {
        try {
            // For each dirty world view, every index in client.playerList is looked up in that
            // view's players. Players that are found have their target state reset, and missing
            // entries are skipped.
            Iterator iterator = client.dirtyEntities.iterator();
            while (iterator.hasNext()) {
                // This argument returns before any player is touched, which also skips the
                // listener flush and the chat refresh.
                if (value == 1134848933) {
                    return;
                }
                WorldView2 data = (WorldView2) iterator.next();
                for (int i = 0; (i < client.playerList.count * -673515097); i++) {
                    if(value == 1134848933) {
                        throw new IllegalStateException();
                    }
                    PlayerEntity player = (PlayerEntity) data.players.get(client.playerList.indices[i]);
                    if (null != player) {
                        if(value == 1134848933) {
                            throw new IllegalStateException();
                        }
                        PlayerEntity.resetTargetStateStatic(player, (byte) -88);
                    }
                }
            }
            // Runs once after the loop, even when there are no dirty entities.
            RangeTable.flushListeners(1437263246);
            // The friends chat may be null, and its members are refreshed only when it exists.
            if (null != ChatMessage2.friendsChat) {
                ChatMessage2.friendsChat.refreshMembers(1669489222);
            }
        } catch(RuntimeException e) {
            throw FriendsManager.wrapException(e, "ot.gy(" + ')');
        }
    }
}
