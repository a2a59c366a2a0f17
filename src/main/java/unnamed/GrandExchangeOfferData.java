/*
 * Models one Grand Exchange offer for RuneLite's GrandExchangeOffer interface, and also holds
 * several static helpers. The buffer constructor reads a flags byte and five numbers in a fixed
 * order. It multiplies each number by a constant before storing it, and the getters multiply by
 * other constants on the way out. getState then combines the flag bits with the quantities to pick
 * an offer state. The other static code reads an optional int block from a ByteBuffer3, and
 * runScriptOp runs friend, ignore and friends-chat script opcodes by popping arguments from and
 * pushing results onto the shared Stack int and object stacks.
 */
package unnamed;

import net.runelite.api.CameraFocusableEntity;
import net.runelite.api.GrandExchangeOffer;
import net.runelite.api.GrandExchangeOfferState;

/**
 * The flags byte is the only field stored without a constant applied. setStatus, setStatusBits,
 * setStatusMasked and assignStatus each rewrite only its low three bits, and setSellFlag rewrites
 * only bit 3, so status and sell direction can change independently of each other.
 */
public class GrandExchangeOfferData implements GrandExchangeOffer {

    // Low three bits hold the offer status, bit 3 marks a sell offer.
    byte flags;

    // The int fields below are stored encoded and decoded by their getters.
    public int itemId;

    /**
     * Set from a 32-bit read times a constant; Java int multiplication wraps, so the stored value
     * can be any int, and getPrice applies the reading constant.
     */
    public int price;

    /**
     * Stored the same way as price and read through getTotalQuantity, which getState compares
     * against the sold count.
     */
    public int totalQuantity;

    /**
     * Stored the same way and read through getQuantitySold; getState uses it to tell a completed
     * offer from a cancelled one.
     */
    public int quantitySold;

    /**
     * Stored the same way and read through getSpent.
     */
    public int spent;

    static final int typeCodeA = 252;

    static final int typeCodeB = 62;

    @Override
    public int getSpent() {
        // Multiplies the stored value by a fixed constant with wrapping int arithmetic; the
        // constructor applies a different constant when storing, so the raw field is not the
        // amount spent.
        return this.spent * 1469391441;
    }

    /**
     * Returns 1 when bit 3 (value 8) of flags is set and 0 otherwise, as an int rather than a
     * boolean; isSellStatus performs the same test.
     */
    public int isSell() {
        return 8 == (8 & this.flags) ? 1 : 0;
    }

    @Override
    public int getQuantitySold() {
        // The result feeds getState, where a finished offer whose sold count is below
        // getTotalQuantity is reported as cancelled.
        return this.quantitySold * -1070028793;
    }

    void setStatus(int status) {
        // -8 is ...11111000 in two's complement, so this clears only bits 0 to 2 and keeps the
        // sell bit and any higher bits.
        this.flags = (byte)(this.flags & -8);
        // status & 7 keeps only the low three bits, so status 9 stores 1 and status 8 stores 0;
        // the byte casts keep flags in its signed byte range.
        this.flags = (byte)(this.flags | status & 7);
    }

    void setSellFlag(int sell, int guard) {
        try {
            // -9 is ...11110111, which clears only bit 3 before it may be set again, so any sell
            // value other than 1 leaves the offer marked as a buy.
            this.flags = (byte)(this.flags & -9);
            if(1 == sell) {
                // When guard equals this fixed value the method returns with bit 3 already
                // cleared, so the offer ends up marked as a buy even when sell is 1.
                if(guard == -1190035930) return;
                this.flags = (byte)(this.flags | 8);
            }
        } catch (RuntimeException e) {
            // Any RuntimeException is rethrown through FriendsManager.wrapException with a fixed
            // label string; the other try blocks in this class follow the same pattern.
            throw FriendsManager.wrapException(e, new StringBuilder().append("mx.ax(").append(')').toString());
        }
    }

    void setCount(Integer value) {
    }

    @Override
    public int getPrice() {
        // Applies the reading constant to the stored price, with the same wrapping int arithmetic
        // as the other getters.
        return this.price * 320649935;
    }

    /**
     * Tests one of bits 0 to 4 of the entity's flags, after multiplying them by a fixed constant;
     * for any bit outside that range it returns true without reading the flags.
     */
    public static boolean isFlagSet(FocusableActor entity, int bit) {
        if (entity == null) {
            ((CameraFocusableEntity) entity).getWorldView();
        }
        // Example: with decoded flags 5 (binary 101), bit 2 gives true, bit 1 gives false, and bit
        // 7 gives true because it falls outside 0 to 4.
        return bit >= 0 && bit <= 4 ? 0 != (-933127325 * entity.flags & 1 << bit) : true;
    }

    /**
     * Static form of setStatus that writes into the given offer with the same masking, so status &
     * 7 replaces bits 0 to 2 and bit 3 stays as it was.
     */
    public static void assignStatus(GrandExchangeOfferData offer, int status) {
        if (offer == null) {
            offer.isSellStatus(status);
        }
        offer.flags = (byte)(offer.flags & -8);
        offer.flags = (byte)(offer.flags | status & 7);
    }

    public GrandExchangeOfferData() {
    }

    /**
     * Same masking as setStatus; the second argument plays no part, and exceptions are wrapped
     * with this method's label.
     */
    void setStatusBits(int status, int unused) {
        try {
            this.flags = (byte)(this.flags & -8);
            this.flags = (byte)(this.flags | status & 7);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("mx.aa(").append(')').toString());
        }
    }

    /**
     * For a non-null offer, returns bits 0 to 2 of its flags, a value from 0 to 7, whatever the
     * second argument is.
     */
    public static int getStatusOf(GrandExchangeOfferData offer, int unused) {
        if (offer == null) {
            return offer.getStatus(unused);
        }
        try {
            return offer.flags & 7;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("mx.ae(").append(')').toString());
        }
    }

    /**
     * Returns flags & 7, from 0 to 7, regardless of the sell bit; status 0 with bit 3 and all
     * higher bits clear leaves flags at zero, which getState reports as EMPTY.
     */
    public int getStatus(int unused) {
        try {
            return 7 & this.flags;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("mx.ae(").append(')').toString());
        }
    }

    /**
     * Performs the same test as isSell, mapping bit 3 to 1 or 0; the argument is ignored and
     * exceptions are wrapped.
     */
    public int isSellStatus(int unused) {
        try {
            return 8 == (8 & this.flags) ? 1 : 0;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("mx.as(").append(')').toString());
        }
    }

    /**
     * Another form of the status write: bits 0 to 2 are replaced by status & 7 and no other bit
     * changes.
     */
    void setStatusMasked(int status) {
        this.flags = (byte)(this.flags & -8);
        this.flags = (byte)(this.flags | status & 7);
    }

    /**
     * Reads the same block format with the same results and failures as readOptionalInt; only the
     * constant arguments passed to the buffer reads differ.
     */
    static Integer readOptionalIntUnbounded(ByteBuffer3 buffer) {
        boolean found = false;
        int value = 0;

        while(true) {
            int marker = buffer.readUByte((byte) -56);
            if(255 == marker) {
                if(found) {
                    return Integer.valueOf(value);
                }

                return null;
            }

            if(0 != marker) {
                throw new IllegalStateException("");
            }

            while(buffer.readUByte((byte) -14) != 255) {
                buffer.position -= -1278253407;
                if(buffer.readUShort(1241635657) != 0) {
                    throw new IllegalStateException("");
                }

                if(found) {
                    throw new IllegalStateException("");
                }

                value = buffer.readInt(-573375391);
                found = true;
            }
        }
    }

    /**
     * Same block format as readOptionalInt: null when the block holds no entry, the int when it
     * holds one, and IllegalStateException on a bad marker, a non-zero 16-bit value or a second
     * entry.
     */
    static Integer readNullableInt(ByteBuffer3 buffer) {
        boolean found = false;
        int value = 0;

        while(true) {
            int marker = buffer.readUByte((byte) -103);
            if(255 == marker) {
                if(found) {
                    return Integer.valueOf(value);
                }

                return null;
            }

            if(0 != marker) {
                throw new IllegalStateException("");
            }

            while(buffer.readUByte((byte) -109) != 255) {
                buffer.position -= -1278253407;
                if(buffer.readUShort(160984639) != 0) {
                    throw new IllegalStateException("");
                }

                if(found) {
                    throw new IllegalStateException("");
                }

                value = buffer.readInt(-734149606);
                found = true;
            }
        }
    }

    /**
     * Another copy of the readOptionalInt block reader that differs only in the constants passed
     * to the buffer calls.
     */
    static Integer parseOptionalInt(ByteBuffer3 buffer) {
        boolean found = false;
        int value = 0;

        while(true) {
            int marker = buffer.readUByte((byte) -105);
            if(255 == marker) {
                if(found) {
                    return Integer.valueOf(value);
                }

                return null;
            }

            if(0 != marker) {
                throw new IllegalStateException("");
            }

            while(buffer.readUByte((byte) -48) != 255) {
                buffer.position -= -1278253407;
                if(buffer.readUShort(-142075322) != 0) {
                    throw new IllegalStateException("");
                }

                if(found) {
                    throw new IllegalStateException("");
                }

                value = buffer.readInt(-49747789);
                found = true;
            }
        }
    }

    /**
     * Same reader again; a caller may use any of these copies, since the bytes they consume and
     * the value they return follow the same steps.
     */
    static Integer decodeOptionalInt(ByteBuffer3 buffer) {
        boolean found = false;
        int value = 0;

        while(true) {
            int marker = buffer.readUByte((byte) -59);
            if(255 == marker) {
                if(found) {
                    return Integer.valueOf(value);
                }

                return null;
            }

            if(0 != marker) {
                throw new IllegalStateException("");
            }

            while(buffer.readUByte((byte) -108) != 255) {
                buffer.position -= -1278253407;
                if(buffer.readUShort(-2053317331) != 0) {
                    throw new IllegalStateException("");
                }

                if(found) {
                    throw new IllegalStateException("");
                }

                value = buffer.readInt(-163122725);
                found = true;
            }
        }
    }

    /**
     * Reads the fields in wire order: one signed byte of flags, an unsigned 16-bit item id, then
     * price, total quantity, quantity sold and amount spent as 32-bit ints. Each number is
     * multiplied by a constant before it is stored, so callers must read them through the getters.
     */
    public GrandExchangeOfferData(ByteBuffer3 buffer, boolean readExtra) {
        // The flags byte is stored exactly as read, with bits 0 to 2 as the status and bit 3 as
        // the sell flag.
        this.flags = buffer.readByte(176581882);
        this.itemId = buffer.readUShort(-834844806) * 1912070077;
        this.price = buffer.readInt(-580183785) * 1770523695;
        this.totalQuantity = buffer.readInt(-1743105806) * 901376113;
        this.quantitySold = buffer.readInt(-2114429534) * 1385842103;
        this.spent = buffer.readInt(-1840479634) * 906454705;
        // The optional int block is present only when readExtra is true. Reading it still matters
        // because it moves the buffer past the block, and init receives the value but does not
        // store it on this object.
        if(readExtra) {
            init(this, readOptionalInt(buffer),  (byte)(-19));
        }

    }

    @Override
    public GrandExchangeOfferState getState() {
        // Reads flags once so the zero check and both bit tests all see the same byte.
        byte flagBits = this.getFlags();
        boolean sell = (flagBits & 8) == 8;
        boolean finished = (flagBits & 4) == 4;

        // Only an all-zero flags byte is EMPTY; flags 8 alone (sell bit set, status 0) is non-zero
        // and falls through to SELLING.
        if(flagBits == 0) {
            return GrandExchangeOfferState.EMPTY;
        } else if(finished && this.getQuantitySold() < this.getTotalQuantity()) {
            return sell ? GrandExchangeOfferState.CANCELLED_SELL : GrandExchangeOfferState.CANCELLED_BUY;
        } else if(sell) {
            return finished ? GrandExchangeOfferState.SOLD : GrandExchangeOfferState.SELLING;
        } else {
            // Example: flags 2 has bits 2 and 3 clear, so it gives BUYING; flags 5 has bit 2 set
            // and bit 3 clear, so it gives BOUGHT once the sold count reaches the total.
            return finished ? GrandExchangeOfferState.BOUGHT : GrandExchangeOfferState.BUYING;
        }
    }

    public byte getFlags() {
        // Returns the raw byte with no constant applied, unlike the numeric getters.
        return this.flags;
    }

    static Integer readOptionalInt(ByteBuffer3 buffer) {
        // found records whether an entry has been read. It lets the end marker tell an absent
        // value, returned as null, from a present one, and it makes a second entry throw.
        boolean found = false;
        int value = 0;

        while(true) {
            // Each outer pass reads a marker byte: 255 ends the block, 0 opens a group of entries,
            // and any other value throws IllegalStateException.
            int marker = buffer.readUByte((byte) -102);
            if(255 == marker) {
                // Example: a block of just 255 returns null, and 0, 255, 255 is one empty group
                // followed by the end marker, which also returns null.
                if(found) {
                    return Integer.valueOf(value);
                }

                return null;
            }

            if(0 != marker) {
                throw new IllegalStateException("");
            }

            // Inside a group, reading 255 closes it and returns to the outer marker read. For any
            // other byte the position is shifted by a fixed constant and a 16-bit value is read,
            // which must be 0 or the read fails.
            while(buffer.readUByte((byte) -91) != 255) {
                buffer.position -= -1278253407;
                if(buffer.readUShort(107276559) != 0) {
                    throw new IllegalStateException("");
                }

                // Only one entry is allowed across the whole block, so a second entry throws even
                // when it sits in a later group.
                if(found) {
                    throw new IllegalStateException("");
                }

                // The int read after the zero 16-bit value becomes the result, but it is returned
                // only once the outer 255 marker is reached.
                value = buffer.readInt(-274165436);
                found = true;
            }
        }
    }

    @Override
    public int getItemId() {
        // Applies the reading constant to the stored item id.
        return this.itemId * -423963755;
    }

    @Override
    public int getTotalQuantity() {
        // Applies the reading constant to the stored total; getState compares this against
        // getQuantitySold.
        return this.totalQuantity * -1194010479;
    }

    /**
     * For a non-null offer it returns at once without using value or type; the buffer constructor
     * calls it right after reading the optional block.
     */
    public static void init(GrandExchangeOfferData offer, Integer value, byte type) {
        if(offer == null) {
            offer.getFlags();
        }
        try {
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("mx.af(").append(')').toString());
        }
    }

    /**
     * Handles friend-list, ignore-list and friends-chat script opcodes 3600 to 3657. It returns 1
     * when the opcode was handled and 2 otherwise, including 3610, which has no branch. Arguments
     * are popped from and results pushed onto Stack.intStack and Stack.objectStack, so each
     * branch's pop and push counts must stay as the calling scripts expect.
     */
    static int runScriptOp(int opcode, ClientScript script, boolean unused, int guard) {
        try {
            String text;
            if(opcode == 3600) {
                // Most branches throw IllegalStateException unless guard equals this fixed value.
                // Opcodes 3604, 3608, 3611, 3634, 3639, 3642 and 3643 have no such check, and
                // 3615, 3625, 3637, 3641, 3645 and 3648 check it only on some paths.
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                // The friends manager state, multiplied by a constant, picks the result: 0 pushes
                // -2, 1 pushes -1, and any other state pushes the friend count.
                if (0 == -1876999341 * client.friendsManager.state) {
                    // Push pattern used throughout: the stored pointer is advanced, multiplied by
                    // a constant to get the slot count, and the value is written one below that
                    // count, at the new top.
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -2;
                } else if (1 == -1876999341 * client.friendsManager.state) {
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1;
                } else {
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = client.friendsManager.friendList.countEntries(-494521975);
                }

                return 1;
            } else if(opcode == 3601) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                // Pop pattern: the stored pointer is moved the other way and the value is read at
                // the resulting index itself, with no minus one.
                int index = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                // The index is used only when the world is ready and 0 <= index < friend count;
                // otherwise placeholders are pushed, so the script gets two strings either way.
                if(FriendsManager.isWorldReady(client.friendsManager) && index >= 0 && index < client.friendsManager.friendList.countEntries(1018343993)) {
                    FriendEntry var46 = (FriendEntry)client.friendsManager.friendList.getAt(index, (short)192);
                    // Object-stack pushes subtract one constant from NamedNode.stackPointer and
                    // write at the result minus one. The current name goes first and the previous
                    // name second, so the previous name ends up on top.
                    Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = var46.getNameText(1533476278);
                    Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = var46.getPrevNameText((byte)23);
                } else {
                    // Two empty strings keep the number of pushed values equal to the success
                    // path.
                    Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
                    Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
                }

                return 1;
            } else if(3602 == opcode) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                int index = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                if(FriendsManager.isWorldReady(client.friendsManager) && index >= 0 && index < client.friendsManager.friendList.countEntries(-1223934053)) {
                    // Pushes the entry's world field times a constant, or 0 when the world is not
                    // ready or the index is out of range.
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = ((ChatPlayerEntry)client.friendsManager.friendList.getAt(index, (short)192)).world * -558682177;
                } else {
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                }

                return 1;
            } else if(3603 == opcode) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                int index = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                if(FriendsManager.isWorldReady(client.friendsManager) && index >= 0 && index < client.friendsManager.friendList.countEntries(1753297084)) {
                    // Same bounds rule as 3602, but pushes the entry's sceneX field times a
                    // constant.
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = ((ChatPlayerEntry)client.friendsManager.friendList.getAt(index, (short)192)).sceneX * -1580128571;
                } else {
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                }

                return 1;
            } else if(opcode == 3604) {
                // Java evaluates arguments left to right, so the string is popped from the object
                // stack before the int is popped from the int stack; both go to
                // CacheWriter.sendAction.
                CacheWriter.sendAction((String)Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505], Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], 900345953);
                return 1;
            } else if(opcode == 3605) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                // Object-stack pops subtract the negated constant and read at the resulting index
                // with no minus one; the popped name is then handed to addFriendSafe.
                text = (String)Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505];
                client.friendsManager.addFriendSafe(text, (byte)0);
                return 1;
            } else if(3606 == opcode) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                text = (String)Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505];
                // Pops one name and removes it from the friend list through the static
                // FriendsManager helper, pushing nothing.
                FriendsManager.removeFriendInternal(client.friendsManager, text, -799481729);
                return 1;
            } else if(3607 == opcode) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                text = (String)Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505];
                // Pops one name and passes it to processAddIgnore; 3608 below removes an ignore
                // entry in the same way.
                client.friendsManager.processAddIgnore(text, 1196225253);
                return 1;
            } else if(3608 == opcode) {
                text = (String)Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505];
                client.friendsManager.removeIgnoreEntry(text, true, -385556386);
                return 1;
            } else if(3609 == opcode) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                // Tags in the popped name are unescaped before it is wrapped in a SafeName with
                // MeComparator.sortCache, and the lookup result is pushed as 1 or 0.
                text = TextUtils.unescapeTags((String)Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505]);
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = (client.friendsManager.containsName(new SafeName(text, MeComparator.sortCache), false, (byte)27) ? 1 : 0);
                return 1;
            } else if(3611 == opcode) {
                // Pushes the friends chat name, or an empty string when no friends chat exists.
                if(null != ChatMessage2.friendsChat) {
                    Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = ChatMessage2.friendsChat.name;
                } else {
                    Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
                }

                return 1;
            } else if(opcode == 3612) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                if(null != ChatMessage2.friendsChat) {
                    // Pushes the friends chat member count, or 0 when there is no friends chat.
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = ChatMessage2.friendsChat.countEntries(1011904424);
                } else {
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                }

                return 1;
            } else if(opcode == 3613) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                int index = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                if(ChatMessage2.friendsChat != null && index < ChatMessage2.friendsChat.countEntries(1698774806)) {
                    // Pushes the original name of the member at index, taken from its name object,
                    // or an empty string when there is no friends chat or the index is at or past
                    // the member count.
                    Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = ChatMessage2.friendsChat.getAt(index, (short)192).getNameObject(1753510911).getOriginalNameAt(690762026);
                } else {
                    Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
                }

                return 1;
            } else if(opcode == 3614) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                int index = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                if(null != ChatMessage2.friendsChat && index < ChatMessage2.friendsChat.countEntries(1718346116)) {
                    // Pushes the member's getWorldChecked result, or 0 under the same conditions
                    // as 3613.
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = ((ChatPlayerEntry)ChatMessage2.friendsChat.getAt(index, (short)192)).getWorldChecked((byte)106);
                } else {
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                }

                return 1;
            } else if(opcode == 3615) {
                int index = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                if(ChatMessage2.friendsChat != null && index < ChatMessage2.friendsChat.countEntries(951927012)) {
                    if (guard != -1854278319) {
                        throw new IllegalStateException();
                    }
                    // Pushes the member's sceneX times a constant, read the same way as the
                    // friend-list version in 3603.
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = ((ChatPlayerEntry)ChatMessage2.friendsChat.getAt(index, (short)192)).sceneX * -1580128571;
                } else {
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                }

                return 1;
            } else if(opcode == 3616) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                // kickRank is pushed as stored, with no constant applied, or 0 when there is no
                // friends chat.
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = null != ChatMessage2.friendsChat ? ChatMessage2.friendsChat.kickRank : 0;
                return 1;
            } else if(3617 == opcode) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                CacheWriter.sendMessage((String)Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505], -1847098800);
                return 1;
            } else if(opcode == 3618) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                // rankIndex, unlike kickRank, is multiplied by a constant before it is pushed.
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = null != ChatMessage2.friendsChat ? ChatMessage2.friendsChat.rankIndex * 441720861 : 0;
                return 1;
            } else if(3619 == opcode) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                // Pops a string and hands it to OrderComparator.sendCommand; 3617 above does the
                // same with CacheWriter.sendMessage.
                OrderComparator.sendCommand((String)Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505], 896114135);
                return 1;
            } else if(opcode == 3620) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                // Pops and pushes nothing; it only calls ClanChannelImpl.sendClanPacket.
                ClanChannelImpl.sendClanPacket(158607986);
                return 1;
            } else if(opcode == 3621) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                if(!FriendsManager.isWorldReady(client.friendsManager)) {
                    // Pushes -1 while the world is not ready, a value scripts can tell apart from
                    // the 0 of an empty ignore list.
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1;
                } else {
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = client.friendsManager.ignoreList.countEntries(-827090168);
                }

                return 1;
            } else if(3622 == opcode) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                int index = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                if(FriendsManager.isWorldReady(client.friendsManager) && index >= 0 && index < client.friendsManager.ignoreList.countEntries(-886234159)) {
                    LocationKey var45 = (LocationKey)client.friendsManager.ignoreList.getAt(index, (short)192);
                    // Same order as the friend-list version: current name first, previous name on
                    // top, or two empty strings.
                    Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = var45.getNameText(1533476278);
                    Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = var45.getPrevNameText((byte)38);
                } else {
                    Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
                    Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
                }

                return 1;
            } else if(3623 == opcode) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                text = TextUtils.unescapeTags((String)Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505]);
                // Same unescape and SafeName wrapping as 3609, checked against the ignore list.
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = (client.friendsManager.isIgnored(new SafeName(text, MeComparator.sortCache), (byte)-54)?1:0);
                return 1;
            } else if(opcode == 3624) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                int index = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                // Pushes 1 only when a friends chat exists, the index is below its member count,
                // and that member's name object equals the local username.
                if(null != ChatMessage2.friendsChat && index < ChatMessage2.friendsChat.countEntries(497992549) && ChatMessage2.friendsChat.getAt(index, (short)192).getNameObject(-902464160).equals(ClientHost.clientInstance.getLocalUsername((byte)32))) {
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 1;
                } else {
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                }

                return 1;
            } else if(opcode == 3625) {
                if(ChatMessage2.friendsChat != null) {
                    if (guard != -1854278319) {
                        throw new IllegalStateException();
                    }
                    // Pushes the owner when a friends chat exists and its owner is set; both
                    // missing cases fall through to the empty string below.
                    if(ChatMessage2.friendsChat.owner != null) {
                        Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = ChatMessage2.friendsChat.owner;
                        return 1;
                    }
                }
                Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";

                return 1;
            } else if(3626 == opcode) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                int index = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                // Pushes 1 when the member at the index exists and isRankActive is true, and 0
                // otherwise; 3627 does the same with isStatusActive.
                if(null != ChatMessage2.friendsChat && index < ChatMessage2.friendsChat.countEntries(2038813542) && ((FriendsChatMember2)ChatMessage2.friendsChat.getAt(index, (short)192)).isRankActive(540331785)) {
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 1;
                } else {
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                }

                return 1;
            } else if(opcode == 3627) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                int index = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                if(ChatMessage2.friendsChat != null && index < ChatMessage2.friendsChat.countEntries(-701283473) && ((FriendsChatMember2)ChatMessage2.friendsChat.getAt(index, (short)192)).isStatusActive((byte) -127)) {
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 1;
                } else {
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                }

                return 1;
            } else if(opcode == 3628) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                // Resets the friend list comparator; 3629 to 3638 and 3656 install one, and 3639
                // calls sortEntries.
                client.friendsManager.friendList.resetComparator(606852551);
                return 1;
            } else if(3629 == opcode) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                // Only a popped value of exactly 1 sets reversed; any other value, including 2 or
                // -1, passes false to the comparator.
                boolean reversed = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1;
                client.friendsManager.friendList.setComparatorChecked(new PacketFactory(reversed), 1322747757);
                return 1;
            } else if(opcode == 3630) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                boolean reversed = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1;
                client.friendsManager.friendList.setComparatorChecked(new RankComparator(reversed), 1774669048);
                return 1;
            } else if(3631 == opcode) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                boolean reversed = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1;
                client.friendsManager.friendList.setComparatorChecked(new RecordComparator2(reversed), -510222370);
                return 1;
            } else if(3632 == opcode) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                boolean reversed =  Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1;
                client.friendsManager.friendList.setComparatorChecked(new ColourComparator(reversed), -521025797);
                return 1;
            } else if(3633 == opcode) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                boolean reversed = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1;
                client.friendsManager.friendList.setComparatorChecked(new NullableComparator(reversed), 996293265);
                return 1;
            } else if(3634 == opcode) {
                boolean reversed = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1;
                // Same as the neighbouring comparator opcodes, but with no guard check.
                client.friendsManager.friendList.setComparatorChecked(new PinState(reversed), -1948344947);
                return 1;
            } else if(3635 == opcode) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                boolean reversed = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1;
                client.friendsManager.friendList.setComparatorChecked(new OrderComparator(reversed), 1778695278);
                return 1;
            } else if(3636 == opcode) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                boolean reversed = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1;
                client.friendsManager.friendList.setComparatorChecked(new PriorityComparator(reversed), -53984134);
                return 1;
            } else if(3637 == opcode) {
                boolean reversed = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1;
                // The guard is checked only when reversed is true, so a popped value other than 1
                // always proceeds.
                if (reversed && guard != -1854278319) {
                    throw new IllegalStateException();
                }
                client.friendsManager.friendList.setComparatorChecked(new FlagComparator(reversed), 1521727181);
                return 1;
            } else if(opcode == 3638) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                boolean reversed = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1;
                client.friendsManager.friendList.setComparatorChecked(new ValueComparator(reversed), -1225075731);
                return 1;
            } else if(opcode == 3639) {
                // Sorts the friend list with whatever comparator the preceding opcodes left in
                // place.
                client.friendsManager.friendList.sortEntries(-1804516174);
                return 1;
            } else if(3640 == opcode) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                // Ignore-list counterparts: 3640 resets, 3641 and 3642 install comparators, and
                // 3643 sorts.
                client.friendsManager.ignoreList.resetComparator(253736487);
                return 1;
            } else if(3641 == opcode) {
                boolean reversed = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1;
                if (reversed && guard != -1854278319) {
                    throw new IllegalStateException();
                }
                client.friendsManager.ignoreList.setComparatorChecked(new PacketFactory(reversed), -1062429303);
                return 1;
            } else if(3642 == opcode) {
                boolean reversed = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1;
                client.friendsManager.ignoreList.setComparatorChecked(new RankComparator(reversed), 1782011125);
                return 1;
            } else if(3643 == opcode) {
                client.friendsManager.ignoreList.sortEntries(-1680121773);
                return 1;
            } else if(opcode == 3644) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                if(ChatMessage2.friendsChat != null) {
                    // Friends-chat counterparts of the friend-list sort opcodes; with no friends
                    // chat this reset does nothing.
                    ChatMessage2.friendsChat.resetComparator(-1880646607);
                }

                return 1;
            } else if(opcode == 3645) {
                // The argument is popped before the null check, so the stack stays balanced even
                // when no friends chat exists; 3646 to 3654 do the same.
                boolean reversed = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1;
                if (reversed && guard != -1854278319) {
                    throw new IllegalStateException();
                }
                if(null != ChatMessage2.friendsChat) {
                    if (guard != -1854278319) {
                        throw new IllegalStateException();
                    }
                    ChatMessage2.friendsChat.setComparatorChecked(new PacketFactory(reversed), 1206701581);
                }

                return 1;
            } else if(3646 == opcode) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                boolean reversed = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1;
                if(null != ChatMessage2.friendsChat) {
                    ChatMessage2.friendsChat.setComparatorChecked(new RankComparator(reversed), -696957157);
                }

                return 1;
            } else if(3647 == opcode) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                boolean reversed = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1;
                if(null != ChatMessage2.friendsChat) {
                    ChatMessage2.friendsChat.setComparatorChecked(new RecordComparator2(reversed), -456591516);
                }

                return 1;
            } else if(opcode == 3648) {
                boolean reversed = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1;
                if (reversed && guard != -1854278319) {
                    throw new IllegalStateException();
                }
                if(null != ChatMessage2.friendsChat) {
                    if (guard != -1854278319) {
                        throw new IllegalStateException();
                    }
                    ChatMessage2.friendsChat.setComparatorChecked(new ColourComparator(reversed), -1592987917);
                }

                return 1;
            } else if(3649 == opcode) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                boolean reversed = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1;
                if(null != ChatMessage2.friendsChat) {
                    ChatMessage2.friendsChat.setComparatorChecked(new NullableComparator(reversed), -1621560499);
                }

                return 1;
            } else if(opcode == 3650) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                boolean reversed = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1;
                if(ChatMessage2.friendsChat != null) {
                    ChatMessage2.friendsChat.setComparatorChecked(new PinState(reversed), -1603404376);
                }

                return 1;
            } else if(3651 == opcode) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                boolean reversed = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1;
                if(null != ChatMessage2.friendsChat) {
                    ChatMessage2.friendsChat.setComparatorChecked(new OrderComparator(reversed), -638705595);
                }

                return 1;
            } else if(opcode == 3652) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                boolean reversed = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1;
                if(ChatMessage2.friendsChat != null) {
                    ChatMessage2.friendsChat.setComparatorChecked(new PriorityComparator(reversed), 1747919246);
                }

                return 1;
            } else if(3653 == opcode) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                boolean reversed = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1;
                if(null != ChatMessage2.friendsChat) {
                    ChatMessage2.friendsChat.setComparatorChecked(new FlagComparator(reversed), -719631206);
                }

                return 1;
            } else if(3654 == opcode) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                boolean reversed = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1;
                if(null != ChatMessage2.friendsChat) {
                    ChatMessage2.friendsChat.setComparatorChecked(new ValueComparator(reversed), 628887475);
                }

                return 1;
            } else if(opcode == 3655) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                if(null != ChatMessage2.friendsChat) {
                    // Sorts the friends chat members only when a friends chat exists, popping
                    // nothing.
                    ChatMessage2.friendsChat.sortEntries(1378305510);
                }

                return 1;
            } else if(opcode == 3656) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                boolean reversed = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1;
                // Installs a RecordComparator on the friend list; 3657 installs one on the friends
                // chat when it exists.
                client.friendsManager.friendList.setComparatorChecked(new RecordComparator(reversed), 993411710);
                return 1;
            } else if (3657 == opcode ) {
                if (guard != -1854278319) {
                    throw new IllegalStateException();
                }
                boolean reversed = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1;
                if(ChatMessage2.friendsChat != null) ChatMessage2.friendsChat.setComparatorChecked(new RecordComparator(reversed), -1397713299);
                return 1;
            } else {
                // Unhandled opcodes return 2 without touching either stack.
                return 2;
            }
        } catch (RuntimeException e) {
            // Exceptions from any branch are wrapped with one shared label.
            throw FriendsManager.wrapException(e, new StringBuilder().append("mx.be(").append(')').toString());
        }
    }

    public static float[] getFloatData(ManifestLoader manifestLoader) {
        // Returns the loader's float values for index 0.
        return manifestLoader.getFloatValues(0);
    }

    public static int[] getIntArray(PathGrid pathGrid) {
        // For a non-null grid, returns its keys array.
        return pathGrid == null ? pathGrid.getKeys2() : pathGrid.keys;
    }

    public static int[] getModelData(ActorState animatorContext) {

        // Uses the appearance override's model ids when an override is set, and falls back to the
        // definition's model ids otherwise.
        return animatorContext.appearanceOverride != null? animatorContext.appearanceOverride.modelIds: animatorContext.definition.modelIds;
    }
}
