/*
 * Decodes a clan channel from a server buffer into a name, a hash key, a scaled update counter,
 * type and rank bytes, and a list of ClanMember2 entries. Member names are sorted into a cached
 * index array, built on first request; every add or remove in this class sets that cache to null
 * so the next getter rebuilds it, and findMember binary-searches it. Removals through removeMember
 * and additions through addMemberChecked post RuneLite ClanMemberLeft and ClanMemberJoined events
 * through the client callbacks, while the other add and remove methods post nothing. A static
 * handler runs script opcodes 3100 to 3189 against the shared int and object stacks in Stack,
 * updating client settings or queueing packets on client.packetWriter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import net.runelite.api.clan.ClanChannel;
import net.runelite.api.clan.ClanChannelMember;
import net.runelite.api.events.ClanMemberJoined;
import net.runelite.api.events.ClanMemberLeft;

/**
 * Represents a clan channel.
 */
public class ClanChannelImpl extends Node3 implements ClanChannel {

    /**
     * The name of this clan channel.
     *
     * @see #getName()
     */
    public String name;

    /**
     * The second byte read from the channel header.
     */
    public byte rank;

    /**
     * The first byte read from the channel header.
     */
    public byte type;

    /**
     * Whether member display names are sent with this channel.
     */
    boolean hasDisplayNames;

    /**
     * The update counter read from the channel header; each update set that SpriteSet applies adds
     * one, and a set applies only when its revision equals it.
     */
    public long counter;

    /**
     * The members of this clan channel chat.
     *
     * @see #getMembers()
     */
    public List members;

    /**
     * An array of indices of all channel members, sorted by name.
     */
    int[] sortedIndices;

    static final int VERSION = 114;

    /**
     * Whether each member entry carries an extra long value.
     */
    boolean hasMemberExtras;

    static final int NONE = 0;

    static {
        new BitSet(0x10000);
    }

    /**
     * Decodes the data from the specified buffer into this clan channel.
     *
     * @param serverBuffer the buffer read from the server.
     * @param dummy        check value; anything other than -281469295 aborts decoding.
     */
    void decode(ByteBuffer3 serverBuffer, int dummy) {
        try {
            // The flag byte selects optional fields. Bit 0x1 means each member carries an extra
            // long, bit 0x2 means member names are present, and bit 0x4 means an explicit version
            // byte follows. For example, flags 0x5 turns on member extras and reads a version
            // byte, while names still depend on hasDisplayNames. The constructor sets that flag to
            // true before calling here, so bit 0x2 can turn it on but never off.
            int flags = serverBuffer.readUByte((byte) -1);
            if ((flags & 0x1) != 0) {
                if (dummy != -281469295)
                    throw new IllegalStateException();
                this.hasMemberExtras = true;
            }
            if (0 != (flags & 0x2)) {
                if (dummy != -281469295)
                    return;
                this.hasDisplayNames = true;
            }
            // Without bit 0x4 the version stays at 2, so members get no trailing boolean. Only a
            // version of 3 or more adds that per-member boolean.
            int version = 2;
            if ((flags & 0x4) != 0) {
                if (dummy != -281469295)
                    throw new IllegalStateException();
                version = serverBuffer.readUByte((byte) -42);
            }
            // The channel's key is the node's hash, which SpriteSet.applyTo compares with an update's.
            this.hash = serverBuffer.readLong(-1658696893);
            // The raw long is stored multiplied by a fixed constant, the same one the three static
            // decoders use. Any code that reads or compares counter must apply the same scaling,
            // or values decoded by different paths will disagree.
            this.counter = serverBuffer.readLong(-1971497657) * -7310237317590276549L;
            this.name = ByteBuffer3.readString3(serverBuffer, (byte) 6);
            // This boolean is read and dropped, but it still has to be consumed so that the type
            // and rank bytes after it line up with the stream.
            serverBuffer.readBoolean(-1006814491);
            this.type = serverBuffer.readByte(176581882);
            this.rank = serverBuffer.readByte(176581882);
            // The count is an unsigned short, so 0 to 65535. A count of zero skips the block,
            // leaving members as it was, which is null on a newly constructed channel.
            int count = serverBuffer.readUShort(-1848464574);
            if (count > 0) {
                // The list is presized to the decoded count, so adding the members one by one
                // never grows it.
                this.members = new ArrayList(count);
                for (int index = 0; index < count; index++) {
                    ClanMember2 member = new ClanMember2();
                    if (this.hasMemberExtras) {
                        if (dummy != -281469295)
                            throw new IllegalStateException();
                        // The extra long is consumed and discarded only to keep the stream aligned
                        // for the fields that follow.
                        serverBuffer.readLong(-1125014698);
                    }
                    if (this.hasDisplayNames) {
                        if (dummy != -281469295)
                            return;
                        // Without this flag each member's name stays unset, and the name
                        // lookups and sorting below dereference it.
                        member.name = new SafeName(ByteBuffer3.readString3(serverBuffer, (byte) 6));
                    }
                    // The rank byte is read after the optional name and before the world, matching
                    // the member layout in the stream.
                    member.rank = serverBuffer.readByte(176581882);
                    // The world arrives as an unsigned short and is stored scaled by a constant,
                    // in the same way as counter.
                    member.world = serverBuffer.readUShort(2116422125) * 512802281;
                    if (version >= 3) {
                        if (dummy != -281469295)
                            throw new IllegalStateException();
                        // With version 3 or higher the per-member boolean is consumed and
                        // discarded, so the next member starts at the right offset.
                        serverBuffer.readBoolean(-2035164795);
                    }
                    // Inserting at index is the same as appending here, because index always
                    // equals the current list size within this loop.
                    this.members.add(index, member);
                }
            }
        } catch (RuntimeException e) {
            // Any RuntimeException from the reads is passed with a tag string to
            // FriendsManager.wrapException, and whatever that returns is thrown.
            throw FriendsManager.wrapException(e, "im.ax(" + ')');
        }
    }

    /**
     * Builds the sorted-index cache lazily. It fills names with each member's cleaned name and
     * sortedIndices with 0..n-1, then lets StringLongEntry.sortPairs reorder the indices alongside
     * the names. For example, cleaned names ["c","a","b"] become indices [1,2,0] if sortPairs
     * sorts in ascending order, and findMember's binary search assumes ascending order. The
     * returned array is the cached field itself, so callers share it until an add or remove clears
     * it.
     */
    public int[] getSortedIndicesFlagged(int dummy) {
        try {
            if (null == this.sortedIndices) {
                // The guard value must stay below 16711680; getSortedIndicesCached passes a
                // negative value, so its calls get past this check.
                if (dummy >= 16711680)
                    throw new IllegalStateException();
                String[] names = new String[this.members.size()];
                this.sortedIndices = new int[this.members.size()];
                for (int index = 0; index < this.members.size(); index++) {
                    if (dummy >= 16711680)
                        throw new IllegalStateException();
                    names[index] = SafeName.cleanNameOf(((ClanMember2) this.members.get(index)).name, (byte) -15);
                    this.sortedIndices[index] = index;
                }
                // names and sortedIndices are parallel arrays, and sorting them as pairs keeps
                // each index tied to its own name.
                StringLongEntry.sortPairs(names, this.sortedIndices, 364772316);
            }
            return this.sortedIndices;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "im.ag(" + ')');
        }
    }

    /**
     * Posts a {@link ClanMemberLeft} event for the member at the specified index.
     *
     * @param memberIndex the index of the member that left the chat.
     */
    public void notifyMemberLeft(int memberIndex) {
        // An out-of-range index throws from the list lookup before any event is posted.
        ClanMember2 member = (ClanMember2) this.getMembers().get(memberIndex);
        ClientHost.clientInstance.getCallbacks().post(new ClanMemberLeft(this, member));
    }

    /**
     * The left event is posted before the removal, because notifyMemberLeft finds the member by
     * this same index. After the removal the index would point at the next member or fall out of
     * range. The notify call sits outside the try, so its exceptions are not wrapped.
     */
    void removeMember(int index, int dummy) {
        this.notifyMemberLeft(index);
        try {
            this.members.remove(index);
            // Removal shifts every later index down by one, so a cached order such as [1,2,0]
            // would point at the wrong members. Clearing the cache forces the next getter to
            // rebuild it.
            this.sortedIndices = null;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "im.ae(" + ')');
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Returns the total amount of members in this clan channel.
     *
     * @return the total amount of members.
     */
    public int getMemberCount(short dummy) {
        try {
            return this.members.size();
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "im.aa(" + ')');
        }
    }

    /**
     * Scans the members in list order and returns the first member whose original name matches
     * displayName ignoring case, or -1 if none does. The check on the second argument runs only
     * inside the loop, so with an empty list the method returns -1 whatever value is passed.
     */
    public int indexOfDisplayName(String displayName, byte dummy) {
        try {
            // Names are only set on members when hasDisplayNames was true during decoding, so the
            // lookup refuses to run without them rather than read unset names.
            if (!this.hasDisplayNames) {
                throw new RuntimeException("Displaynames not available");
            } else {
                int index = 0;
                while (true) {
                    if (index < this.members.size()) {
                        if (dummy != 15)
                            throw new IllegalStateException();
                        // The match uses the original name from getOriginalNameAt, not the cleaned
                        // name used as the sort key, so this search and findMember can treat the
                        // same input differently.
                        if (((ClanMember2) this.members.get(index)).name.getOriginalNameAt(1783012769).equalsIgnoreCase(displayName)) {
                            if (dummy != 15)
                                throw new IllegalStateException();
                            return index;
                        }
                        index++;
                        continue;
                    }
                    return -1;
                }
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "im.as(" + ')');
        }
    }

    /**
     * Delegates to the guarded builder with a value below its threshold, so the guard never fires
     * on this path.
     */
    public int[] getSortedIndicesCached() {
        return this.getSortedIndicesFlagged(-1097023000);
    }

    /**
     * The member is added and the cache cleared before the join event is posted. That way
     * listeners reading getMembers or the sorted indices during the event already see the new
     * member.
     */
    void addMemberChecked(ClanMember2 clanUserImpl, int dummy) {
        try {
            this.members.add(clanUserImpl);
            this.sortedIndices = null;
            this.notifyMemberJoined(clanUserImpl);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "im.af(" + ')');
        }
    }

    /**
     * Same lazy rebuild as getSortedIndicesFlagged, without the guard argument.
     */
    public int[] getSortedIndices() {
        if (null == this.sortedIndices) {
            String[] names = new String[this.members.size()];
            this.sortedIndices = new int[this.members.size()];
            for (int index = 0; index < this.members.size(); index++) {
                names[index] = SafeName.cleanNameOf(((ClanMember2) this.members.get(index)).name, (byte) 48);
                this.sortedIndices[index] = index;
            }
            StringLongEntry.sortPairs(names, this.sortedIndices, -39193737);
        }
        return this.sortedIndices;
    }

    /**
     * Removes the member and clears the cache without posting a ClanMemberLeft event, unlike
     * removeMember.
     */
    void removeMemberSilently(int index) {
        this.members.remove(index);
        this.sortedIndices = null;
    }

    /**
     * Reads the same stream layout as decode, but into a channel passed in and without the check
     * value. Flags are only ever set here, never cleared, so a flag that was true from an earlier
     * decode stays true. Members are replaced only when the count is above zero, and sortedIndices
     * is left untouched.
     */
    public static void decodeInto(ClanChannelImpl channel, ByteBuffer3 buffer) {
        // Decodes directly into an existing channel object.

        if (channel == null) {
            channel.getSortedIndices();
        }

        int flags = buffer.readUByte((byte) -127);
        if ((flags & 0x1) != 0)
            channel.hasMemberExtras = true;
        if (0 != (flags & 0x2))
            channel.hasDisplayNames = true;
        int version = 2;
        if ((flags & 0x4) != 0)
            version = buffer.readUByte((byte) -121);
        channel.hash = buffer.readLong(-2002822787);
        // The counter uses the same multiplier as decode, so channels filled by either path
        // compare consistently.
        channel.counter = buffer.readLong(-1158649712) * -7310237317590276549L;
        channel.name = ByteBuffer3.readString3(buffer, (byte) 6);
        buffer.readBoolean(-1634793560);
        channel.type = buffer.readByte(176581882);
        channel.rank = buffer.readByte(176581882);
        // With a count of zero the channel keeps its previous member list.
        int count = buffer.readUShort(1657087843);
        if (count > 0) {
            channel.members = new ArrayList(count);
            for (int index = 0; index < count; index++) {
                ClanMember2 member = new ClanMember2();
                if (channel.hasMemberExtras) {
                    // Extra longs are skipped only to keep the stream aligned.
                    buffer.readLong(-1472644685);
                }
                if (channel.hasDisplayNames)
                    member.name = new SafeName(ByteBuffer3.readString3(buffer, (byte) 6));
                member.rank = buffer.readByte(176581882);
                // The world is scaled by the same multiplier that decode applies.
                member.world = buffer.readUShort(242458175) * 512802281;
                if (version >= 3) {
                    // The version-3 boolean is consumed and discarded to keep the stream aligned.
                    buffer.readBoolean(-1403226245);
                }
                channel.members.add(index, member);
            }

        }
    }

    public void notifyMemberJoined(ClanMember2 clanMember2) {
        // Posts through the client callbacks with this channel as the source; it does not change
        // the member list itself.
        ClientHost.clientInstance.getCallbacks().post(new ClanMemberJoined(this, clanMember2));
    }

    /**
     * Appends and clears the sort cache without posting a join event, unlike addMemberChecked.
     * appendMemberQuiet and appendMemberUnsorted below do exactly the same.
     */
    void appendMember(ClanMember2 clanUserImpl) {
        this.members.add(clanUserImpl);
        this.sortedIndices = null;
    }

    void appendMemberQuiet(ClanMember2 clanUserImpl) {
        this.members.add(clanUserImpl);
        this.sortedIndices = null;
    }

    void appendMemberUnsorted(ClanMember2 clanUserImpl) {
        this.members.add(clanUserImpl);
        this.sortedIndices = null;
    }

    @Override
    public ClanChannelMember findMember(String name) {
        // The query name is wrapped in a SafeName built with MeComparator.sortCache and then
        // normalized. A name that normalizes to null cannot match anyone, so the method returns
        // null before searching.
        SafeName playerName = new SafeName(name, MeComparator.sortCache);
        String normalized = playerName.getNormalizedName();
        if (normalized == null) {
            return null;
        }

        List members = this.getMembers();
        // This uses the cached sorted indices, rebuilding them first if an add or remove cleared
        // them.
        int[] sorted = this.getSortedIndicesCached();

        int low = 0;
        // With no members, high starts at -1, the loop is skipped and the method returns null.
        int high = sorted.length - 1;

        // binary search over the name-sorted member indices
        while (low <= high) {
            // The unsigned shift halves low + high as if it were unsigned, so the midpoint stays
            // correct even if the sum went past Integer.MAX_VALUE. For example, with 5 members the
            // first probe is at mid 2; if that name sorts below the query, low becomes 3 and the
            // next probe is at mid 3.
            int mid = (low + high) >>> 1;
            ClanMember2 member = (ClanMember2) members.get(sorted[mid]);
            // The search is correct only if the sort key from cleanNameOf orders members the same
            // way that compareTo orders getNormalizedName results. Changing either one alone can
            // make existing members unfindable.
            int comparison = member.getNameHolder().getNormalizedName().compareTo(normalized);

            if (comparison < 0) {
                low = mid + 1;
            } else if (comparison <= 0) {
                return member;
            } else {
                high = mid - 1;
            }
        }

        return null;
    }

    /**
     * Removes the member and clears the cache without posting an event; removeMemberByIndex below
     * behaves the same way.
     */
    void removeMemberAt(int index) {
        members.remove(index);
        sortedIndices = null;
    }

    /**
     * Repeats decodeInto step for step, including its scaled counter and world and its set-only
     * flags.
     */
    public static void decodeIntoAlt(ClanChannelImpl channel, ByteBuffer3 buffer) {
        // Decodes directly into an existing channel object.

        if (channel == null) {
            channel.getSortedIndicesCached();
        }

        int flags = buffer.readUByte((byte) -64);
        if ((flags & 0x1) != 0)
            channel.hasMemberExtras = true;
        if (0 != (flags & 0x2))
            channel.hasDisplayNames = true;
        int version = 2;
        if ((flags & 0x4) != 0)
            version = buffer.readUByte((byte) -49);
        channel.hash = buffer.readLong(-1546649500);
        // The same counter multiplier as the other decoders keeps stored counters comparable.
        channel.counter = buffer.readLong(-2102956191) * -7310237317590276549L;
        channel.name = ByteBuffer3.readString3(buffer, (byte) 6);
        buffer.readBoolean(-1752708442);
        channel.type = buffer.readByte(176581882);
        channel.rank = buffer.readByte(176581882);
        int count = buffer.readUShort(-1957064351);
        if (count > 0) {
            // The member list is replaced only when the count is above zero.
            channel.members = new ArrayList(count);
            for (int index = 0; index < count; index++) {
                ClanMember2 member = new ClanMember2();
                if (channel.hasMemberExtras) {
                    buffer.readLong(-1965995759);
                }
                if (channel.hasDisplayNames)
                    member.name = new SafeName(ByteBuffer3.readString3(buffer, (byte) 6));
                member.rank = buffer.readByte(176581882);
                member.world = buffer.readUShort(-196285877) * 512802281;
                if (version >= 3) {
                    buffer.readBoolean(-1546196992);
                }
                channel.members.add(index, member);
            }

        }
    }

    /**
     * Static form of the case-insensitive linear search on the original names. It returns the
     * first matching index or -1, and throws when hasDisplayNames is false.
     */
    public static int indexOfNameStatic(ClanChannelImpl channel, String name) {
        if (!channel.hasDisplayNames)
            throw new RuntimeException("Displaynames not available");
        for (int index = 0; index < channel.members.size(); index++) {
            if (((ClanMember2) channel.members.get(index)).name.getOriginalNameAt(-73887137).equalsIgnoreCase(name))
                return index;
        }
        return -1;
    }

    /**
     * Initiates the decoding of the data from the specified buffer into this clan channel.
     *
     * @param buffer The buffer read from the server.
     */
    public ClanChannelImpl(ByteBuffer3 buffer) {
        // hasDisplayNames is set to true before decode, so member names are read even if flag bit
        // 0x2 is clear. The constructor also passes the exact check value that decode requires.
        this.name = null;
        this.hasDisplayNames = true;
        this.decode(buffer, -281469295);
    }

    /**
     * Another copy of the decodeInto layout: flags are only set, the counter and world are scaled
     * the same way, and members are replaced only for a positive count.
     */
    public static void decodeIntoLegacy(ClanChannelImpl channel, ByteBuffer3 buffer) {
        // Decodes directly into an existing channel object.

        if (channel == null) {
            channel.getSortedIndices();
        }

        int flags = buffer.readUByte((byte) -16);
        if ((flags & 0x1) != 0)
            channel.hasMemberExtras = true;
        if (0 != (flags & 0x2))
            channel.hasDisplayNames = true;
        int version = 2;
        if ((flags & 0x4) != 0)
            version = buffer.readUByte((byte) -67);
        channel.hash = buffer.readLong(-1308262530);
        // This uses the same multiplier as decode, decodeInto and decodeIntoAlt.
        channel.counter = buffer.readLong(-1460476116) * -7310237317590276549L;
        channel.name = ByteBuffer3.readString3(buffer, (byte) 6);
        buffer.readBoolean(-2111397093);
        channel.type = buffer.readByte(176581882);
        channel.rank = buffer.readByte(176581882);
        int count = buffer.readUShort(166833233);
        if (count > 0) {
            // A fresh list replaces any earlier members only when the count is above zero.
            channel.members = new ArrayList(count);
            for (int index = 0; index < count; index++) {
                ClanMember2 member = new ClanMember2();
                if (channel.hasMemberExtras) {
                    buffer.readLong(-1472880766);
                }
                if (channel.hasDisplayNames)
                    member.name = new SafeName(ByteBuffer3.readString3(buffer, (byte) 6));
                member.rank = buffer.readByte(176581882);
                member.world = buffer.readUShort(32009975) * 512802281;
                if (version >= 3) {
                    buffer.readBoolean(-1543373531);
                }
                channel.members.add(index, member);
            }

        }
    }

    @Override
    public List getMembers() {
        // This returns the list field itself, so changes made through it skip the reset of
        // sortedIndices that the class's add and remove methods perform.
        return this.members;
    }

    /**
     * countMembers, sizeOf, memberTotal and getMemberCount all return members.size(), so each of
     * them throws if members was never assigned.
     */
    public int countMembers() {
        return this.members.size();
    }

    /**
     * Same first-match, case-insensitive search as indexOfNameStatic, written as a while loop: it
     * returns -1 when nothing matches and throws without display names.
     */
    public static int indexOfNameLegacy(ClanChannelImpl channel, String name) {
        if (!channel.hasDisplayNames)
            throw new RuntimeException("Displaynames not available");

        int index = 0;
        while (true) {
            if (index < channel.members.size()) {
                if (((ClanMember2) channel.members.get(index)).name.getOriginalNameAt(-103799254).equalsIgnoreCase(name))
                    return index;
                index++;
                continue;
            }
            return -1;
        }
    }

    public int sizeOf() {
        return this.members.size();
    }

    public int memberTotal() {
        return this.members.size();
    }

    /**
     * A further copy of the lazy sorted-index build; like getSortedIndices, it reuses the cache
     * until an add or remove sets it to null.
     */
    public int[] sortedIndicesRebuilt() {
        if (null == this.sortedIndices) {
            String[] names = new String[this.members.size()];
            this.sortedIndices = new int[this.members.size()];
            for (int index = 0; index < this.members.size(); index++) {
                names[index] = SafeName.cleanNameOf(((ClanMember2) this.members.get(index)).name, (byte) -42);
                this.sortedIndices[index] = index;
            }
            StringLongEntry.sortPairs(names, this.sortedIndices, -578277404);
        }
        return this.sortedIndices;
    }

    /**
     * Static append with no join event; it clears the cache so the sort order is rebuilt to
     * include the new member.
     */
    public static void addMemberStatic(ClanChannelImpl channel, ClanMember2 clanUserImpl) {
        channel.members.add(clanUserImpl);
        channel.sortedIndices = null;
    }

    /**
     * Instance form of the same case-insensitive linear search on original names. It returns the
     * first matching index or -1.
     */
    public int indexOfDisplayNameCi(String name) {
        if (!this.hasDisplayNames)
            throw new RuntimeException("Displaynames not available");

        int index = 0;
        while (true) {
            if (index < this.members.size()) {
                if (((ClanMember2) this.members.get(index)).name.getOriginalNameAt(1042269534).equalsIgnoreCase(name))
                    return index;
                index++;
                continue;
            }
            return -1;
        }
    }

    void removeMemberByIndex(int index) {
        this.members.remove(index);
        this.sortedIndices = null;
    }

    /**
     * Creates a CLAN_PACKET packet with the writer's cipher, writes a single byte 0 into its
     * buffer, then queues it. The packet must be filled before addPacket, because the writer takes
     * it from that point on.
     */
    static final void sendClanPacket(int dummy) {
        try {
            PoolableBuffer packet = PacketFactory.create(CacheKind.CLAN_PACKET, client.packetWriter.cipher, -2111588182);
            packet.buffer.putByte(0, 1700455642);
            client.packetWriter.addPacket(packet, 2034800314);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "im.gx(" + ')');
        }
    }

    /**
     * Dispatches on opcode, taking operands from Stack.intStack and Stack.objectStack and writing
     * results back to them. It returns 1 for each opcode handled here and 2 when none matches.
     * When check equals -1497258301, most branches throw IllegalStateException before touching
     * either stack. primary chooses whether ColorPalette.currentModel or
     * KeyInputBuffer.activeWidget is the widget used.
     */
    static int runClientScript(int opcode, ClientScript script, boolean primary, int check) {
        try {
            Widget2 widget;
            if (3100 == opcode) {
                // 3100 takes a string from the object stack and passes it to CharRange.addMessage,
                // along with 0 and an empty string.
                CharRange.addMessage(0, "", (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505], 2147179709);
                return 1;
            } else if (opcode == 3101) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    // 3101 moves the int pointer back and reads two adjacent slots, passing them
                    // with the local player to MovementMode.applyMovement.
                    Stack.intStackPointer -= 1637675630;
                    MovementMode.applyMovement(MoveState.findLocalPlayer(-1283641244), Stack.intStack[-942895993 * Stack.intStackPointer], Stack.intStack[1 + Stack.intStackPointer * -942895993], (byte) 58);
                    return 1;
                }
            } else if (3103 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    // 3103 sets closeRequested unless closeBlocked is set; in both cases the
                    // opcode counts as handled.
                    if (!Stack.closeBlocked) {
                        if (check == -1497258301) {
                            throw new IllegalStateException();
                        }

                        Stack.closeRequested = true;
                    }

                    return 1;
                }
            } else if (opcode == 3104) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    String friendName = (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505];
                    int worldId = 0;
                    // 3104 sends the string's numeric value only when WorldMapArea.isNumeric
                    // accepts it; otherwise worldId stays 0. For example, "42" sends 42 and "abc"
                    // sends 0.
                    if (WorldMapArea.isNumeric(friendName, (byte) -56)) {
                        if (check == -1497258301) {
                            throw new IllegalStateException();
                        }

                        worldId = ClientUtils2.parseInt(friendName, 755616128);
                    }

                    PoolableBuffer buffer = PacketFactory.create(CacheKind.INT_INPUT, client.packetWriter.cipher, -2111588182);
                    ByteBuffer3.putIntStatic3(buffer.buffer, worldId, 844765667);
                    client.packetWriter.addPacket(buffer, 2034800314);
                    return 1;
                }
            } else if (opcode == 3105) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    String text = (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505];
                    PoolableBuffer packet = PacketFactory.create(CacheKind.NAME_INPUT, client.packetWriter.cipher, -2111588182);
                    // The byte written before the string holds text.length() + 1. 3106 below
                    // writes the same layout under STRING_INPUT instead of NAME_INPUT.
                    packet.buffer.putByte(text.length() + 1, 1997093611);
                    packet.buffer.putCString(text, -1747009066);
                    client.packetWriter.addPacket(packet, 2034800314);
                    return 1;
                }
            } else if (3106 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    String text = (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505];
                    PoolableBuffer packet = PacketFactory.create(CacheKind.STRING_INPUT, client.packetWriter.cipher, -2111588182);
                    packet.buffer.putByte(text.length() + 1, 1605208316);
                    packet.buffer.putCString(text, -1670598369);
                    client.packetWriter.addPacket(packet, 2034800314);
                    return 1;
                }
            } else if (3107 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    Trend.sendPlayerOptionByName(Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505], 923819961);
                    return 1;
                }
            } else if (opcode == 3108) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    // 3108 reads three adjacent int slots, the last being the widget key looked up
                    // in FontSpec.cache. The menu entry is updated only when input is not locked
                    // and GameState.tryMove succeeds.
                    Stack.intStackPointer -= -1838453851;
                    int first = Stack.intStack[Stack.intStackPointer * -942895993];
                    int second = Stack.intStack[-942895993 * Stack.intStackPointer + 1];
                    int widgetKey = Stack.intStack[Stack.intStackPointer * -942895993 + 2];
                    widget = GroupCache.lookupEntry(FontSpec.cache, widgetKey, 2100328697);
                    if (!client.inputLocked) {
                        if (check == -1497258301) {
                            throw new IllegalStateException();
                        }

                        if (GameState.tryMove(FontSpec.cache, widget, first, second, -508381001)) {
                            if (check == -1497258301) {
                                throw new IllegalStateException();
                            }

                            MenuState.updateMenuEntry(2142270143);
                        }
                    }

                    return 1;
                }
            } else if (3109 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    Stack.intStackPointer -= 1637675630;
                    int first = Stack.intStack[-942895993 * Stack.intStackPointer];
                    int second = Stack.intStack[1 + Stack.intStackPointer * -942895993];
                    // 3109 reads two slots like 3108, but takes its widget from primary instead of
                    // a lookup; the locking and update rules are the same.
                    if (primary) {
                        if (check == -1497258301) {
                            throw new IllegalStateException();
                        }

                        widget = ColorPalette.currentModel;
                    } else {
                        widget = KeyInputBuffer.activeWidget;
                    }

                    Widget2 target = widget;
                    if (!client.inputLocked) {
                        if (check == -1497258301) {
                            throw new IllegalStateException();
                        }

                        if (GameState.tryMove(FontSpec.cache, target, first, second, -508381001)) {
                            if (check == -1497258301) {
                                throw new IllegalStateException();
                            }

                            MenuState.updateMenuEntry(2118069779);
                        }
                    }

                    return 1;
                }
            } else if (opcode == 3110) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    boolean enabled;
                    // Only a popped value of exactly 1 enables the setting; any other value, such
                    // as 2 or -1, disables it. 3112, 3118, 3119, 3125, 3126, 3127 and 3141 read
                    // their flags the same way.
                    if (Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1) {
                        if (check == -1497258301) {
                            throw new IllegalStateException();
                        }

                        enabled = true;
                    } else {
                        enabled = false;
                    }

                    DateFormatEntry.initialized = enabled;
                    return 1;
                }
            } else if (3111 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    int[] stack = Stack.intStack;
                    // 3111 pushes a value: the pointer moves forward and the result goes into the
                    // slot just below the new top, 1 if roofs are hidden and 0 if not.
                    int slot = (Stack.intStackPointer += 818837815) * -942895993 - 1;
                    int result;
                    if (Skeleton.renderer.areRoofsHidden((byte) 1)) {
                        if (check == -1497258301) {
                            throw new IllegalStateException();
                        }

                        result = 1;
                    } else {
                        result = 0;
                    }

                    stack[slot] = result;
                    return 1;
                }
            } else if (opcode == 3112) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    SoundSettings settings = Skeleton.renderer;
                    boolean enabled;
                    if (Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1) {
                        if (check == -1497258301) {
                            throw new IllegalStateException();
                        }

                        enabled = true;
                    } else {
                        enabled = false;
                    }

                    settings.setRoofsHidden(enabled, -1761103393);
                    return 1;
                }
            } else if (3113 == opcode) {
                // 3113 takes a URL string and also drops an int operand before passing the URL to
                // MiscUtil.openUrl.
                String url = (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505];
                Stack.intStackPointer -= 818837815;
                MiscUtil.openUrl(url, -881089536);
                return 1;
            } else if (3114 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    String text = (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505];
                    long number = 0L;
                    // 3114 parses the text as a long only when isValidDigits accepts it; otherwise
                    // 0 is sent as a LONG_INPUT packet.
                    if (SingleSpriteLoader.isValidDigits(text, (byte) 8)) {
                        if (check == -1497258301) {
                            throw new IllegalStateException();
                        }

                        number = Region.parseLong(text, 1030063993);
                    }

                    PoolableBuffer packet = PacketFactory.create(CacheKind.LONG_INPUT, client.packetWriter.cipher, -2111588182);
                    packet.buffer.putLongSafe(number);
                    client.packetWriter.addPacket(packet, 2034800314);
                    return 1;
                }
            } else if (opcode == 3115) {
                // 3115 sends the popped int as a short in a SHORT_INPUT packet.
                int value = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                PoolableBuffer packet = PacketFactory.create(CacheKind.SHORT_INPUT, client.packetWriter.cipher, -2111588182);
                packet.buffer.putShort(value, -680118596);
                client.packetWriter.addPacket(packet, 2034800314);
                return 1;
            } else if (opcode == 3116) {
                int value = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                // 3116 takes an int and two strings, and returns 1 without sending anything if
                // either string is longer than 500 characters.
                NamedNode.stackPointer -= 1213567458;
                String firstText = (String) Stack.objectStack[2113087505 * NamedNode.stackPointer];
                String secondText = (String) Stack.objectStack[1 + NamedNode.stackPointer * 2113087505];
                if (firstText.length() > 500) {
                    if (check == -1497258301) {
                        throw new IllegalStateException();
                    } else {
                        return 1;
                    }
                } else if (secondText.length() > 500) {
                    if (check == -1497258301) {
                        throw new IllegalStateException();
                    } else {
                        return 1;
                    }
                } else {
                    PoolableBuffer packet = PacketFactory.create(CacheKind.TEXT_PAIR, client.packetWriter.cipher, -2111588182);
                    // The packet starts with a short equal to 1 plus both string lengths from
                    // GroundItem.stringLength. The second popped string is written first, then the
                    // int as a byte, then the first string, so this write order differs from the
                    // order in which the operands were read.
                    packet.buffer.putShort(1 + GroundItem.stringLength(firstText, 595623397) + GroundItem.stringLength(secondText, 595623397), 225223776);
                    packet.buffer.putCString(secondText, -1780992819);
                    packet.buffer.putByte(value, 422684104);
                    packet.buffer.putCString(firstText, -1105246474);
                    client.packetWriter.addPacket(packet, 2034800314);
                    return 1;
                }
            } else if (3117 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    // 3117 discards an int operand and does nothing else.
                    Stack.intStackPointer -= 818837815;
                    return 1;
                }
            } else if (opcode == 3118) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    boolean enabled;
                    if (Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1) {
                        if (check == -1497258301) {
                            throw new IllegalStateException();
                        }

                        enabled = true;
                    } else {
                        enabled = false;
                    }

                    client.opcode3118Flag = enabled;
                    return 1;
                }
            } else if (3119 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    boolean enabled;
                    if (Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1) {
                        if (check == -1497258301) {
                            throw new IllegalStateException();
                        }

                        enabled = true;
                    } else {
                        enabled = false;
                    }

                    client.opcode3119Flag = enabled;
                    return 1;
                }
            } else if (opcode == 3120) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    if (Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1) {
                        if (check == -1497258301) {
                            throw new IllegalStateException();
                        }

                        // Pops a 0/1 value: 1 sets the flag bit worth 1 in playerNameFlags, any other
                        // value clears it. Opcodes 3121 to 3123 do the same for the bits worth 2,
                        // 4 and 8.
                        client.playerNameFlags = (1240037313 * client.playerNameFlags | 1) * -1809934271;
                    } else {
                        client.playerNameFlags = -1809934271 * (client.playerNameFlags * 1240037313 & -2);
                    }

                    return 1;
                }
            } else if (3121 == opcode) {
                if (Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1) {
                    if (check == -1497258301) {
                        throw new IllegalStateException();
                    }

                    client.playerNameFlags = -1809934271 * (1240037313 * client.playerNameFlags | 2);
                } else {
                    client.playerNameFlags = -1809934271 * (1240037313 * client.playerNameFlags & -3);
                }

                return 1;
            } else if (opcode == 3122) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    if (Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1) {
                        if (check == -1497258301) {
                            throw new IllegalStateException();
                        }

                        client.playerNameFlags = (client.playerNameFlags * 1240037313 | 4) * -1809934271;
                    } else {
                        client.playerNameFlags = -1809934271 * (1240037313 * client.playerNameFlags & -5);
                    }

                    return 1;
                }
            } else if (3123 == opcode) {
                if (Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1) {
                    if (check == -1497258301) {
                        throw new IllegalStateException();
                    }

                    client.playerNameFlags = -1809934271 * (1240037313 * client.playerNameFlags | 8);
                } else {
                    client.playerNameFlags = -1809934271 * (client.playerNameFlags * 1240037313 & -9);
                }

                return 1;
            } else if (opcode == 3124) {
                // 3124 clears every player-name flag at once. Storing 0 directly is consistent
                // with the scaled form used by 3120 to 3123, because 0 times any multiplier is 0.
                client.playerNameFlags = 0;
                return 1;
            } else if (opcode == 3125) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    boolean enabled;
                    if (Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1) {
                        if (check == -1497258301) {
                            throw new IllegalStateException();
                        }

                        enabled = true;
                    } else {
                        enabled = false;
                    }

                    client.opcode3125Flag = enabled;
                    return 1;
                }
            } else if (opcode == 3126) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    boolean enabled;
                    if (Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1) {
                        if (check == -1497258301) {
                            throw new IllegalStateException();
                        }

                        enabled = true;
                    } else {
                        enabled = false;
                    }

                    client.opcode3126Flag = enabled;
                    return 1;
                }
            } else if (opcode == 3127) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    boolean enabled;
                    if (Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1) {
                        if (check == -1497258301) {
                            throw new IllegalStateException();
                        }

                        enabled = true;
                    } else {
                        enabled = false;
                    }

                    BitSetNode.setFlag(enabled, -482545490);
                    return 1;
                }
            } else if (3128 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    int[] stack = Stack.intStack;
                    int slot = (Stack.intStackPointer += 818837815) * -942895993 - 1;
                    int result;
                    // 3128 pushes 1 or 0 depending on ArgUtil.isEnabled.
                    if (ArgUtil.isEnabled(-2146975534)) {
                        if (check == -1497258301) {
                            throw new IllegalStateException();
                        }

                        result = 1;
                    } else {
                        result = 0;
                    }

                    stack[slot] = result;
                    return 1;
                }
            } else if (opcode == 3129) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    Stack.intStackPointer -= 1637675630;
                    // 3129 stores the two read slots in opcode3129First and opcode3129Second, each
                    // scaled by its own constant.
                    client.opcode3129First = -1348546255 * Stack.intStack[-942895993 * Stack.intStackPointer];
                    client.opcode3129Second = Stack.intStack[-942895993 * Stack.intStackPointer + 1] * 1101365945;
                    return 1;
                }
            } else if (opcode == 3130) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    // 3130 drops two int operands, and 3131 below drops one; neither has any other
                    // effect.
                    Stack.intStackPointer -= 1637675630;
                    return 1;
                }
            } else if (3131 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    Stack.intStackPointer -= 818837815;
                    return 1;
                }
            } else if (3132 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    // Width is pushed first and height second, so the height ends up on top of the
                    // int stack.
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = UrlResource.canvasWidth * 926144533;
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = ChunkSet.canvasHeight * -2046872825;
                    return 1;
                }
            } else if (3133 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    Stack.intStackPointer -= 818837815;
                    return 1;
                }
            } else if (3134 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    return 1;
                }
            } else if (opcode == 3135) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    Stack.intStackPointer -= 1637675630;
                    return 1;
                }
            } else if (opcode == 3136) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    // 3136 sets the pending count and takes the state mask from the popped int.
                    // 3137 does the same with a different pending count, while 3138 and 3139 set
                    // only the pending count.
                    FontSpec.cache.pendingCount = 1779380039;
                    FontSpec.cache.stateMask = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] * 1797455671;
                    return 1;
                }
            } else if (opcode == 3137) {
                FontSpec.cache.pendingCount = -245402406;
                FontSpec.cache.stateMask = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] * 1797455671;
                return 1;
            } else if (3138 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    FontSpec.cache.pendingCount = 0;
                    return 1;
                }
            } else if (opcode == 3139) {
                FontSpec.cache.pendingCount = 2024782445;
                return 1;
            } else if (opcode == 3140) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    FontSpec.cache.pendingCount = 1779380039;
                    GameState controller = FontSpec.cache;
                    int widgetId;
                    if (primary) {
                        if (check == -1497258301) {
                            throw new IllegalStateException();
                        }

                        // 3140 takes the state mask from the id of the widget chosen by primary
                        // instead of from the stack.
                        widgetId = ColorPalette.currentModel.id * 1830693845;
                    } else {
                        widgetId = 1830693845 * KeyInputBuffer.activeWidget.id;
                    }

                    controller.stateMask = widgetId * 1797455671;
                    return 1;
                }
            } else if (opcode == 3141) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    boolean enabled;
                    if (Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1) {
                        if (check == -1497258301) {
                            throw new IllegalStateException();
                        }

                        enabled = true;
                    } else {
                        enabled = false;
                    }

                    boolean hide = enabled;
                    Skeleton.renderer.setHideUsername(hide, 1579099556);
                    return 1;
                }
            } else if (3142 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = Skeleton.renderer.isHideUsername((byte) 62) ? 1 : 0;
                    return 1;
                }
            } else if (3143 == opcode) {
                // 3143 records whether to keep the remembered name. Turning it off also clears the
                // stored name in the renderer's settings.
                boolean keep = (Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1);
                client.keepRememberedName = keep;
                if (!keep) {
                    if (check == -1497258301) {
                        throw new IllegalStateException();
                    }
                    Skeleton.renderer.setRememberedName("", -2070409531);
                }
                return 1;
            } else if (opcode == 3144) {
                int[] stack = Stack.intStack;
                int slot = (Stack.intStackPointer += 818837815) * -942895993 - 1;
                int result;
                if (client.keepRememberedName) {
                    if (check == -1497258301) {
                        throw new IllegalStateException();
                    }

                    result = 1;
                } else {
                    result = 0;
                }

                stack[slot] = result;
                return 1;
            } else if (opcode == 3145) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    return 1;
                }
            } else if (3146 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    boolean popped = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1;
                    SoundSettings settings = Skeleton.renderer;
                    boolean enabled;
                    // 3146 is inverted: a popped 1 disables music and any other value enables it.
                    if (popped == false) {
                        if (check == -1497258301) {
                            throw new IllegalStateException();
                        }

                        enabled = true;
                    } else {
                        enabled = false;
                    }

                    settings.setMusicEnabled(enabled, 1754856613);
                    return 1;
                }
            } else if (3147 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    // 3147 mirrors that inversion, pushing 0 while music is enabled and 1 while it
                    // is disabled, so its result can be fed straight back into 3146.
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = SoundSettings.isMusicEnabledStatic(Skeleton.renderer, 1807880346) ? 0 : 1;
                    return 1;
                }
            } else if (3148 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    return 1;
                }
            } else if (3149 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    // 3149 to 3152 each push a constant 0.
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                    return 1;
                }
            } else if (opcode == 3150) {
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                return 1;
            } else if (3151 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                    return 1;
                }
            } else if (3152 == opcode) {
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                return 1;
            } else if (3153 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    // 3153 pushes GlContext.labelCycle after scaling it by a constant.
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = GlContext.labelCycle * -640852623;
                    return 1;
                }
            } else if (opcode == 3154) {
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = SceneEntity.currentValue(1034386032);
                return 1;
            } else if (3155 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    NamedNode.stackPointer -= -1540699919;
                    return 1;
                }
            } else if (3156 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    return 1;
                }
            } else if (opcode == 3157) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    Stack.intStackPointer -= 1637675630;
                    return 1;
                }
            } else if (3158 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                    return 1;
                }
            } else if (3159 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                    return 1;
                }
            } else if (3160 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                    return 1;
                }
            } else if (3161 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    // 3161 moves the pointer back and then forward over the same slot, so the net
                    // effect is to replace the top int with 0. 3162, 3165 and 3173 do the same.
                    Stack.intStackPointer -= 818837815;
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                    return 1;
                }
            } else if (opcode == 3162) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    Stack.intStackPointer -= 818837815;
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                    return 1;
                }
            } else if (3163 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    NamedNode.stackPointer -= -1540699919;
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                    return 1;
                }
            } else if (opcode == 3164) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    Stack.intStackPointer -= 818837815;
                    // 3164 drops an int operand and stores an empty string as its string result.
                    Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
                    return 1;
                }
            } else if (opcode == 3165) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    Stack.intStackPointer -= 818837815;
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                    return 1;
                }
            } else if (3166 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    Stack.intStackPointer -= 1637675630;
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                    return 1;
                }
            } else if (opcode == 3167) {
                Stack.intStackPointer -= 1637675630;
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                return 1;
            } else if (opcode == 3168) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    // 3168 drops int operands and then stores nine empty strings on the object
                    // stack, one after another.
                    Stack.intStackPointer -= 1637675630;
                    Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
                    Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
                    Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
                    Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
                    Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
                    Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
                    Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
                    Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
                    Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
                    return 1;
                }
            } else if (3169 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    return 1;
                }
            } else if (opcode == 3170) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                    return 1;
                }
            } else if (3171 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                    return 1;
                }
            } else if (3172 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    Stack.intStackPointer -= 818837815;
                    return 1;
                }
            } else if (opcode == 3173) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    Stack.intStackPointer -= 818837815;
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                    return 1;
                }
            } else if (opcode == 3174) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    Stack.intStackPointer -= 818837815;
                    return 1;
                }
            } else if (3175 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                    return 1;
                }
            } else if (opcode == 3176) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    return 1;
                }
            } else if (3177 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    return 1;
                }
            } else if (3178 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    NamedNode.stackPointer -= -1540699919;
                    return 1;
                }
            } else if (3179 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    return 1;
                }
            } else if (3180 == opcode) {
                NamedNode.stackPointer -= -1540699919;
                return 1;
            } else if (3181 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    // 3181 passes the popped int to Tier.setBrightness.
                    Tier.setBrightness(Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], (byte) 6);
                    return 1;
                }
            } else if (opcode == 3182) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    // 3182 pushes the value returned by RecordComparator2.randomOffset.
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = RecordComparator2.randomOffset(210296548);
                    return 1;
                }
            } else if (opcode == 3185) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    int volume = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                    // 3185 passes the popped int to setTuneVolume; 3186 below pushes the result of
                    // getDialogVolume.
                    Skeleton.renderer.setTuneVolume(volume, -974245842);
                    return 1;
                }
            } else if (3186 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    int volume = Skeleton.renderer.getDialogVolume(613243450);
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = volume;
                    return 1;
                }
            } else if (3189 == opcode) {
                if (check == -1497258301) {
                    throw new IllegalStateException();
                } else {
                    int copyId = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                    // 3189 passes the popped int to ClientUtils.addToPendingList.
                    ClientUtils.addToPendingList(copyId, -1671857537);
                    return 1;
                }
            } else {
                // Any opcode without a branch, including the gaps at 3102, 3183, 3184, 3187 and
                // 3188, returns 2 and leaves both stacks unchanged.
                return 2;
            }
        } catch (RuntimeException e) {
            // Exceptions from any branch are passed with a tag string to
            // FriendsManager.wrapException, and its result is thrown.
            throw FriendsManager.wrapException(e, "im.bc(" + ')');
        }
    }
}
