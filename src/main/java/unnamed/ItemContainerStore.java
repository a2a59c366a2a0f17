package unnamed;

import javax.annotation.Nonnull;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.ItemContainer;
import net.runelite.api.MessageNode;
import net.runelite.api.events.ChatMessage;

/**
 * A container of item slots held in two arrays, itemIds and quantities, of equal length. An empty
 * slot is id -1 with quantity 0. The static helpers find containers by id in registry.
 */
public class ItemContainerStore extends Node3 implements ItemContainer
{
    /**
     * quantities[i] is the stack size for the item in itemIds[i].
     */
    int[] quantities;

    @Override
    public int size()
    {
        // Counts every slot, empty ones included, unlike count().
        return itemIds.length;
    }

    /**
     * Handles item actions for opcodes 3, 4, 5, 6 and 1001. Any other opcode does nothing. identifier
     * holds the interface id in its upper 16 bits and the item id in its lower 16. Coordinates are
     * sent as sceneX + baseX and sceneY + baseY.
     */
    static void queueOp(int sceneX, int sceneY, int opcode, int identifier, int clickX, int clickY, int baseX, int baseY, byte sceneStopped)
    {
        try
        {
            if (opcode == 3)
            {
                // For opcodes 3 to 5, sceneStopped must be negative, or the call throws before any
                // queue field changes.
                if (sceneStopped >= 0) throw new IllegalStateException();
                client.clickX = clickX * 1958475801;
                client.clickY = clickY * 1111319811;
                client.clickState = -1729800582;
                client.clickTimer = 0;
                client.destinationX = sceneX * -21292293;
                client.destinationY = sceneY * 1896745179;
                // Example: identifier = (149 << 16) | 3 gives id 3 and interfaceId 149. The shift is
                // signed, so a negative identifier gives a negative interfaceId.
                int id = identifier & 65535;
                int interfaceId = identifier >> 16;
                // The order and encoding of these writes form this packet's layout, and each
                // opcode uses its own layout.
                PoolableBuffer packetInfo = PacketFactory.create(PacketType.ITEM_OP_A, client.packetWriter.cipher, -2111588182);
                packetInfo.buffer.putShortOffset(sceneY + baseY, (byte) 78);
                packetInfo.buffer.putShortLe(sceneX + baseX, 1943711471);
                // Sends 1 when menu flag 82 is set, otherwise 0.
                packetInfo.buffer.putOffsetByte2(client.keyboard.isHeld(82, -2028709417) ? (sceneStopped >= 0 ? 1 : 1) : 0, 1594068242);
                packetInfo.buffer.putOffsetByte2(interfaceId, 2091839032);
                packetInfo.buffer.putShort(id, -251817231);
                client.packetWriter.addPacket(packetInfo, 2034800314);
            }

            if (opcode == 4)
            {
                if (sceneStopped >= 0) throw new IllegalStateException();

                client.clickX = clickX * 1958475801;
                client.clickY = clickY * 1111319811;
                client.clickState = -1729800582;
                client.clickTimer = 0;
                client.destinationX = sceneX * -21292293;
                client.destinationY = sceneY * 1896745179;
                int id = identifier & 65535;
                int interfaceId = identifier >> 16;
                PoolableBuffer packetInfo = PacketFactory.create(PacketType.ITEM_OP_B, client.packetWriter.cipher, -2111588182);
                packetInfo.buffer.putShortLeAdd(sceneY + baseY, -1788308950);
                packetInfo.buffer.putShortLeAdd(id, -4634488);
                packetInfo.buffer.putShort(baseX + sceneX, -1585583608);
                packetInfo.buffer.putNegByte(interfaceId, -2135735100);
                packetInfo.buffer.putByte(client.keyboard.isHeld(82, -1855417521) ? (sceneStopped >= 0 ? 1 : 1) : 0, 1647787661);
                client.packetWriter.addPacket(packetInfo, 2034800314);
            }

            if (5 == opcode)
            {
                if (sceneStopped >= 0) throw new IllegalStateException();

                client.clickX = clickX * 1958475801;
                client.clickY = clickY * 1111319811;
                client.clickState = -1729800582;
                client.clickTimer = 0;
                client.destinationX = sceneX * -21292293;
                client.destinationY = sceneY * 1896745179;
                int id = identifier & 65535;
                int interfaceId = identifier >> 16;
                PoolableBuffer packetInfo = PacketFactory.create(PacketType.ITEM_OP_C, client.packetWriter.cipher, -2111588182);
                packetInfo.buffer.putShortOffset(id, (byte) 78);
                packetInfo.buffer.putOffsetByte(interfaceId, 1730079211);
                packetInfo.buffer.putByte(client.keyboard.isHeld(82, -2027841848) ? (sceneStopped >= 0 ? 1 : 1) : 0, 982475972);
                packetInfo.buffer.putShortLeAdd(sceneY + baseY, -818606320);
                packetInfo.buffer.putShortOffset(sceneX + baseX, (byte) 78);
                client.packetWriter.addPacket(packetInfo, 2034800314);
            }

            if (opcode == 6)
            {
                client.clickX = clickX * 1958475801;
                client.clickY = clickY * 1111319811;
                client.clickState = -1729800582;
                client.clickTimer = 0;
                client.destinationX = sceneX * -21292293;
                client.destinationY = sceneY * 1896745179;
                int id = identifier & 65535;
                int interfaceId = identifier >> 16;
                PoolableBuffer packetInfo = PacketFactory.create(PacketType.ITEM_OP_D, client.packetWriter.cipher, -2111588182);
                int modifierFlag;
                // For opcode 6, sceneStopped is checked only when flag 82 is set.
                if (client.keyboard.isHeld(82, -2140460947))
                {
                    if (sceneStopped >= 0) throw new IllegalStateException();
                    modifierFlag = 1;
                }
                else
                {
                    modifierFlag = 0;
                }
                packetInfo.buffer.putOffsetByte2(modifierFlag, 1926996091);
                packetInfo.buffer.putShortLe(sceneX + baseX, 1097424149);
                packetInfo.buffer.putShortLeAdd(id, -607920427);
                packetInfo.buffer.putNegByte(interfaceId, 528579170);
                packetInfo.buffer.putShort(baseY + sceneY, -1238848502);
                client.packetWriter.addPacket(packetInfo, 2034800314);
            }

            if (opcode == 1001)
            {
                // For 1001, a non-negative sceneStopped returns quietly, before any queue field
                // changes.
                if (sceneStopped >= 0) return;

                client.clickX = 1958475801 * clickX;
                client.clickY = clickY * 1111319811;
                client.clickState = -1729800582;
                client.clickTimer = 0;
                client.destinationX = sceneX * -21292293;
                client.destinationY = sceneY * 1896745179;
                int id = identifier & 65535;
                int interfaceId = identifier >> 16;
                PoolableBuffer packetInfo = PacketFactory.create(PacketType.ITEM_OP_E, client.packetWriter.cipher, -2111588182);
                packetInfo.buffer.putShortLeAdd(baseY + sceneY, -107461624);
                packetInfo.buffer.putShortLe(sceneX + baseX, 1644204189);
                packetInfo.buffer.putOffsetByte2(client.keyboard.isHeld(82, -1959187255) ? (sceneStopped >= 0 ? 1 : 1) : 0, 1664669564);
                packetInfo.buffer.putNegByte(interfaceId, 249670081);
                packetInfo.buffer.putShort(id, -1805380417);
                client.packetWriter.addPacket(packetInfo, 2034800314);
            }
        } catch (RuntimeException ex)
        {
            // Any runtime exception is rethrown wrapped with this method's tag.
            throw FriendsManager.wrapException(ex, "bd.fo(" + ')');
        }
    }

    /**
     * Returns -1 when no container has this id or the slot is out of range.
     */
    static int getItemIdAt(int containerId, int slot)
    {

        ItemContainerStore itemContainer = (ItemContainerStore) NodeHashTable2.findNode(registry, containerId);
        if (itemContainer == null)
        {
            return -1;
        }
        else
        {
            return slot >= 0 && slot < itemContainer.itemIds.length ? itemContainer.itemIds[slot] : -1;
        }
    }

    static int getSlotItemId(int containerId, int slot)
    {
        ItemContainerStore itemContainer = (ItemContainerStore) NodeHashTable2.findNode(registry, containerId);
        if (itemContainer == null)
        {
            return -1;
        }
        else
        {
            return slot >= 0 && slot < itemContainer.itemIds.length ? itemContainer.itemIds[slot] : -1;
        }
    }

    /**
     * A matching slot with a quantity above 1 returns that stack's quantity at once. Otherwise
     * each matching slot adds one. Example: three unstacked slots give 3, and one stack of 50
     * gives 50.
     */
    @Override
    public int count(int id)
    {
        int count = 0;

        for (int idx = 0; idx < this.itemIds.length; ++idx)
        {
            if (this.itemIds[idx] == id)
            {
                int quantity = this.quantities[idx];
                if (quantity > 1)
                {
                    return quantity;
                }
                ++count;
            }
        }

        return count;
    }

    static int getItemIdSlot(int containerId, int slot)
    {
        ItemContainerStore itemContainer = (ItemContainerStore) NodeHashTable2.findNode(registry, containerId);
        if (itemContainer == null)
        {
            return -1;
        }
        else
        {
            return slot >= 0 && slot < itemContainer.itemIds.length ? itemContainer.itemIds[slot] : -1;
        }
    }

    /**
     * Returns 0, not -1, when the container or slot is missing. The quantities.length bound equals
     * itemIds.length.
     */
    static int getItemQuantity(int containerId, int slot)
    {
        ItemContainerStore itemContainer = (ItemContainerStore) NodeHashTable2.findNode(registry, containerId);
        if (null == itemContainer)
        {
            return 0;
        } else
        {
            return slot >= 0 && slot < itemContainer.quantities.length ? itemContainer.quantities[slot] : 0;
        }
    }

    static int getItemQuantityAt(int containerId, int slot)
    {
        ItemContainerStore itemContainer = (ItemContainerStore) NodeHashTable2.findNode(registry, containerId);
        if (null == itemContainer)
        {
            return 0;
        } else
        {
            return slot >= 0 && slot < itemContainer.quantities.length ? itemContainer.quantities[slot] : 0;
        }
    }

    static int getItemQuantitySlot(int containerId, int slot)
    {
        ItemContainerStore itemContainer = (ItemContainerStore) NodeHashTable2.findNode(registry, containerId);
        if (null == itemContainer)
        {
            return 0;
        } else
        {
            return slot >= 0 && slot < itemContainer.quantities.length ? itemContainer.quantities[slot] : 0;
        }
    }

    /**
     * Does nothing when no container is registered under containerId.
     */
    static void removeContainer(int containerId)
    {

        ItemContainerStore itemContainer = (ItemContainerStore) NodeHashTable2.findNode(registry, containerId);
        if (itemContainer == null)
        {
            return;
        }

        itemContainer.unlink();
    }

    /**
     * Writes one slot and creates the container on first write. Example: a container of length 1
     * written at slot 4 grows to 5 slots. Slot 0 is copied, slots 1 to 3 become empty and slot 4
     * gets the value. slot must be non-negative, or the write throws
     * ArrayIndexOutOfBoundsException.
     */
    static void setSlot(int containerId, int slot, int id, int quantity)
    {
        ItemContainerStore itemContainer = (ItemContainerStore) NodeHashTable2.findNode(registry, containerId);
        if (itemContainer == null)
        {
            itemContainer = new ItemContainerStore();
            registry.insertNode(itemContainer, containerId);
        }

        // The arrays grow only when slot lies past the end. They never shrink.
        if (itemContainer.itemIds.length <= slot)
        {
            int[] newItemIds = new int[slot + 1];
            int[] newQuantities = new int[slot + 1];

            int i;
            for (i = 0; i < itemContainer.itemIds.length; ++i)
            {
                newItemIds[i] = itemContainer.itemIds[i];
                newQuantities[i] = itemContainer.quantities[i];
            }

            // Gap slots are set to -1 because new int arrays start at 0, and item id 0 is not the
            // empty marker.
            for (i = itemContainer.itemIds.length; i < slot; ++i)
            {
                newItemIds[i] = -1;
                newQuantities[i] = 0;
            }

            itemContainer.itemIds = newItemIds;
            itemContainer.quantities = newQuantities;
        }

        // Writing id -1 makes the slot empty. The quantity is stored exactly as given.
        itemContainer.itemIds[slot] = id;
        itemContainer.quantities[slot] = quantity;
    }

    int[] itemIds;

    static NodeHashTable2 registry = new NodeHashTable2(32);
    static final int LARGE_CAPACITY = 22;
    static final int MEDIUM_CAPACITY = 10;
    static final int SMALL_CAPACITY = 8;

    /**
     * A new container starts with one empty slot, so itemIds is never empty.
     */
    ItemContainerStore()
    {
        this.itemIds = new int[]{-1};
        this.quantities = new int[]{0};
    }

    /**
     * Returns the first slot holding id, or -1. Searching for -1 returns the first empty slot.
     */
    @Override
    public int find(int id)
    {
        for (int idx = 0; idx < this.itemIds.length; ++idx)
        {
            if (this.itemIds[idx] == id)
            {
                return idx;
            }
        }

        return -1;
    }

    /**
     * Blanks every slot but keeps the container and its length, so size() is unchanged.
     */
    static void clearAll(int containerId)
    {
        ItemContainerStore itemContainer = (ItemContainerStore) NodeHashTable2.findNode(registry, containerId);
        if (null == itemContainer)
        {
            return;
        } else
        {
            for (int index = 0; index < itemContainer.itemIds.length; ++index)
            {
                itemContainer.itemIds[index] = -1;
                itemContainer.quantities[index] = 0;
            }

        }
    }

    static void resetSlots(int containerId)
    {

        ItemContainerStore itemContainer = (ItemContainerStore) NodeHashTable2.findNode(registry, containerId);
        if (null == itemContainer)
        {
            return;
        }

        for (int index = 0; index < itemContainer.itemIds.length; ++index)
        {
            itemContainer.itemIds[index] = -1;
            itemContainer.quantities[index] = 0;
        }
    }

    static void emptyContainer(int containerId)
    {
        ItemContainerStore itemContainer = (ItemContainerStore) NodeHashTable2.findNode(registry, containerId);
        if (null == itemContainer)
        {
            return;
        } else
        {
            for (int index = 0; index < itemContainer.itemIds.length; ++index)
            {
                itemContainer.itemIds[index] = -1;
                itemContainer.quantities[index] = 0;
            }

        }
    }

    static void clearSlots(int containerId)
    {
        ItemContainerStore itemContainer = (ItemContainerStore) NodeHashTable2.findNode(registry, containerId);
        if (null == itemContainer)
        {
            return;
        }

        for (int index = 0; index < itemContainer.itemIds.length; ++index)
        {
            itemContainer.itemIds[index] = -1;
            itemContainer.quantities[index] = 0;
        }
    }

    /**
     * Stores the message in the chat buffer for chatType, creating the buffer on first use, then
     * posts a ChatMessage event.
     */
    static void sendChatMessage(int chatType, String name, String text, String rawSender, int dummy)
    {

        String senderRaw = rawSender;
        String message = text;
        String sender = name;
        int guard = -726937069;
        int typeId = chatType;
        bufferUpdate:
        {
            try
            {
                ChatBuffer chatBuffer = (ChatBuffer) ChatHistory.chatMap.get(typeId);
                if (chatBuffer == null)
                {
                    if ((long) guard == 209390069L)
                    {
                        break bufferUpdate;
                    }

                    chatBuffer = new ChatBuffer();
                    ChatHistory.chatMap.put(typeId, chatBuffer);
                }

                ChatMessage2 chatMessage = chatBuffer.addMessage(typeId, sender, senderRaw, message, 420530961);
                NodeHashTable2.putNode(ChatHistory.chatList, chatMessage, (long) (-657608167 * chatMessage.id));
                ChatHistory.chatIndex.addLast(chatMessage);
                client.intStack.syncAzFromCounter(334104304);
            } catch (RuntimeException ex)
            {
                throw FriendsManager.wrapException(ex, "bd.af(" + ')');
            }
        }

        MessageNode[] chatbox = ((ChatBuffer) ClientHost.clientInstance.getChatLineMap().get(typeId)).getLines();
        MessageNode messageNode = chatbox[0];
        ChatMessageType chatMessageType = ChatMessageType.of(typeId);
        // A clan message starting with "|" is reported as the group variant with the marker
        // removed, so "|hi" posts as CLAN_GIM_CHAT with "hi". The stored chat line keeps the
        // original text.
        if (chatMessageType == ChatMessageType.CLAN_CHAT && message != null && message.startsWith("|"))
        {
            chatMessageType = ChatMessageType.CLAN_GIM_CHAT;
            message = message.substring(1);
        }

        if (chatMessageType == ChatMessageType.CLAN_MESSAGE && message != null && message.startsWith("|"))
        {
            chatMessageType = ChatMessageType.CLAN_GIM_MESSAGE;
            message = message.substring(1);
        }

        if (client.logger.isDebugEnabled())
        {
            // Unknown types are logged by their numeric id.
            String typeName = chatMessageType == ChatMessageType.UNKNOWN ? String.valueOf(typeId) : chatMessageType.name();
            client.logger.debug("Chat message type {}: {}", typeName, message);
        }

        ChatMessage chatMessageEvent = new ChatMessage(messageNode, chatMessageType, sender, message, senderRaw, messageNode.getTimestamp());
        ClientHost.clientInstance.getCallbacks().post(chatMessageEvent);
    }

    static void wipeSlots(int containerId)
    {

        ItemContainerStore itemContainer = (ItemContainerStore) NodeHashTable2.findNode(registry, containerId);
        if (null == itemContainer)
        {
            return;
        }

        for (int index = 0; index < itemContainer.itemIds.length; ++index)
        {
            itemContainer.itemIds[index] = -1;
            itemContainer.quantities[index] = 0;
        }
    }

    /**
     * Returns one Item per slot, empty slots included as Item(-1, 0), so it is never null. getItem
     * returns null for those slots instead.
     */
    @Override
    @Nonnull
    public Item[] getItems()
    {
        Item[] items = new Item[this.itemIds.length];

        for (int i = 0; i < this.itemIds.length; ++i)
        {
            items[i] = new Item(this.itemIds[i], this.quantities[i]);
        }

        return items;
    }

    /**
     * Counts occupied slots and ignores quantities. Example: ids [5, -1, 5] give 2.
     */
    @Override
    public int count()
    {
        int count = 0;

        for (int key : this.itemIds)
        {
            if (key != -1)
            {
                ++count;
            }
        }

        return count;
    }

    static void flushContainer(int containerId)
    {

        ItemContainerStore itemContainer = (ItemContainerStore) NodeHashTable2.findNode(registry, containerId);
        if (itemContainer == null)
        {
            return;
        }

        itemContainer.unlink();
    }

    /**
     * Sums the quantities of every slot holding itemId. Example: (7, 100) and (7, 50) give 150.
     * itemId -1 returns 0, so empty slots are never summed. A large total can wrap past
     * Integer.MAX_VALUE.
     */
    static int sumItemQuantityAlt(int containerId, int itemId)
    {
        ItemContainerStore itemContainer = (ItemContainerStore) NodeHashTable2.findNode(registry, containerId);
        if (itemContainer == null)
        {
            return 0;
        }

        if (-1 == itemId)
        {
            return 0;
        } else
        {
            int quantity = 0;

            for (int idx = 0; idx < itemContainer.quantities.length; ++idx)
            {
                if (itemId == itemContainer.itemIds[idx])
                {
                    quantity += itemContainer.quantities[idx];
                }
            }

            return quantity;
        }
    }


    /**
     * Returns null for an out-of-range or empty slot.
     */
    @Override
    public Item getItem(int slot)
    {
        return slot >= 0 && slot < this.itemIds.length && this.itemIds[slot] != -1 ? new Item(this.itemIds[slot], this.quantities[slot]) : null;
    }

    /**
     * contains(-1) is true whenever any slot is empty.
     */
    @Override
    public boolean contains(int id)
    {
        for (int key : this.itemIds)
        {
            if (key == id)
            {
                return true;
            }
        }

        return false;
    }

    static void disposeContainer(int containerId)
    {

        ItemContainerStore itemContainer = (ItemContainerStore) NodeHashTable2.findNode(registry, containerId);
        if (itemContainer == null)
        {
            return;
        }

        itemContainer.unlink();
    }

    static int totalItemQuantity(int containerId, int itemId)
    {
        ItemContainerStore itemContainer = (ItemContainerStore) NodeHashTable2.findNode(registry, containerId);
        if (itemContainer == null)
        {
            return 0;
        }

        if (-1 == itemId)
        {
            return 0;
        } else
        {
            int quantity = 0;

            for (int idx = 0; idx < itemContainer.quantities.length; ++idx)
            {
                if (itemId == itemContainer.itemIds[idx])
                {
                    quantity += itemContainer.quantities[idx];
                }
            }

            return quantity;
        }
    }

    /**
     * Projects a world point onto the screen and stores the result in HudOverlay.projectedX and
     * projectedY. originZ is the height axis, compared against ModelTint.cameraHeight. The guard must
     * be above 1 whenever originX is at least 128, or the call throws.
     */
    static void projectToScreen(int originX, int originY, int originZ, byte guard)
    {
        try
        {
            int maxBoundary = 128;
            int lowerBoundY = 128;
            int maxX = PackedCoord.regionToCoord(DayTime.currentEntry.sizeX * 675411585 - 2, (byte) 1);
            int maxY = PackedCoord.regionToCoord(DayTime.currentEntry.sizeY * -1391769477 - 2, (byte) 1);
            if (originX >= maxBoundary && guard <= 1) throw new IllegalStateException();
            // Points outside the bounds derived from the current zone get the same fixed result as
            // points behind the camera.
            if (originX < maxBoundary || maxX < originX || originY < lowerBoundY || maxY < originY)
            {
                HudOverlay.projectedX = -498486005;
                HudOverlay.projectedY = -1588379919;
            } else
            {
                int relativeX = originX - TimedLruCache.cameraX * -1706605685;
                int relativeY = originZ - -90472439 * ModelTint.cameraHeight;
                int relativeZ = originY - CacheKind.cameraY * -1541597223;
                int sinYaw = AngleTable.cosineOf(client.cameraYaw, -797853437);
                int cosYaw = AngleTable.cosineIntOf(client.cameraYaw, (byte) -22);
                int sinPitch = AngleTable.cosineOf(client.cameraPitch, 1702937870);
                int cosPitch = AngleTable.cosineIntOf(client.cameraPitch, (byte) -70);
                // The trig values are fixed point, with 65536 standing for 1.0, so each product is
                // shifted right by 16. Example: cos 65536 and sin 0 leave relativeX unchanged.
                int pitchedX = cosPitch * relativeX + relativeZ * sinPitch >> 16;
                int rotatedZ = cosPitch * relativeZ - sinPitch * relativeX >> 16;
                int yawedX = pitchedX;
                int yawedY = cosYaw * relativeY - sinYaw * rotatedZ >> 16;
                int yawedZ = sinYaw * relativeY + cosYaw * rotatedZ >> 16;
                int cameraSpaceY = yawedY;
                // Depth under 50 counts as behind or too close to the camera. This also keeps the
                // division by yawedZ away from zero.
                if (yawedZ >= 50)
                {
                    // Perspective divide by depth, then offset by half the view size so
                    // camera-space 0 lands at the view centre.
                    HudOverlay.projectedX = (yawedX * (client.viewportZoom * 408024243) / yawedZ + client.viewportWidth * 922573337 / 2) * 498486005;
                    HudOverlay.projectedY = (cameraSpaceY * (client.viewportZoom * 408024243) / yawedZ + -213322983 * client.viewportHeight / 2) * 1588379919;
                } else
                {
                    HudOverlay.projectedX = -498486005;
                    HudOverlay.projectedY = -1588379919;
                }

            }
        } catch (RuntimeException ex)
        {
            throw FriendsManager.wrapException(ex, "bd.av(" + ')');
        }
    }

    static int sumItemQuantity(int containerId, int itemId) {
        ItemContainerStore itemContainer = (ItemContainerStore) NodeHashTable2.findNode(registry, containerId);
        if (itemContainer == null) {
            return 0;
        }

        if (-1 == itemId) {
            return 0;
        }

        int quantity = 0;
        for (int idx = 0; idx < itemContainer.quantities.length; ++idx) {
            if (itemId == itemContainer.itemIds[idx]) {
                quantity += itemContainer.quantities[idx];
            }
        }

        return quantity;
    }

    static int sumItemQuantityB(int containerId, int itemId)
    {
        ItemContainerStore itemContainer = (ItemContainerStore) NodeHashTable2.findNode(registry, containerId);
        if (itemContainer == null)
        {
            return 0;
        }

        if (-1 == itemId)
        {
            return 0;
        } else
        {
            int quantity = 0;

            for (int idx = 0; idx < itemContainer.quantities.length; ++idx)
            {
                if (itemId == itemContainer.itemIds[idx])
                {
                    quantity += itemContainer.quantities[idx];
                }
            }

            return quantity;
        }
    }

    static void setSlotAlt(int containerId, int slot, int id, int quantity)
    {

        ItemContainerStore itemContainer = (ItemContainerStore) NodeHashTable2.findNode(registry, containerId);
        if (itemContainer == null)
        {
            itemContainer = new ItemContainerStore();
            registry.insertNode(itemContainer, containerId);
        }

        if (itemContainer.itemIds.length <= slot)
        {
            int[] newItemIds = new int[slot + 1];
            int[] newQuantities = new int[slot + 1];

            int i;
            for (i = 0; i < itemContainer.itemIds.length; ++i)
            {
                newItemIds[i] = itemContainer.itemIds[i];
                newQuantities[i] = itemContainer.quantities[i];
            }

            for (i = itemContainer.itemIds.length; i < slot; ++i)
            {
                newItemIds[i] = -1;
                newQuantities[i] = 0;
            }

            itemContainer.itemIds = newItemIds;
            itemContainer.quantities = newQuantities;
        }

        itemContainer.itemIds[slot] = id;
        itemContainer.quantities[slot] = quantity;
    }

    static void putSlot(int containerId, int slot, int id, int quantity)
    {
        ItemContainerStore itemContainer = (ItemContainerStore) NodeHashTable2.findNode(registry, containerId);
        if (itemContainer == null)
        {
            itemContainer = new ItemContainerStore();
            registry.insertNode(itemContainer, containerId);
        }

        if (itemContainer.itemIds.length <= slot)
        {
            int[] newItemIds = new int[slot + 1];
            int[] newQuantities = new int[slot + 1];

            int i;
            for (i = 0; i < itemContainer.itemIds.length; ++i)
            {
                newItemIds[i] = itemContainer.itemIds[i];
                newQuantities[i] = itemContainer.quantities[i];
            }

            for (i = itemContainer.itemIds.length; i < slot; ++i)
            {
                newItemIds[i] = -1;
                newQuantities[i] = 0;
            }

            itemContainer.itemIds = newItemIds;
            itemContainer.quantities = newQuantities;
        }

        itemContainer.itemIds[slot] = id;
        itemContainer.quantities[slot] = quantity;
    }

    /**
     * Finds the real roots of the polynomial sum of coeffs[i] * x^i (coeffs[0] is the constant
     * term) that lie between lo and hi, writes them in ascending order into roots and returns how
     * many there are. loInclusive and hiInclusive decide whether a root within epsilon of an end
     * counts. It returns -1 when every coefficient is near zero, since then every x is a root.
     * roots needs room for degree + 1 entries. The guard argument must never equal -475646906, or
     * any of the checks below throws.
     */
    public static int findPolynomialRoots(float[] coeffs, int degree, float lo, boolean loInclusive, float hi, boolean hiInclusive, float[] roots, int guard)
    {
        try {
            // coeffSum is the sum of absolute coefficients. Dividing by it below makes the epsilon
            // tests independent of scale. Example: coeffs {2, -4} (2 - 4x) gives sum 6, normalized
            // {1/3, -2/3} and the root 0.5.
            float coeffSum = 0.0F;

            for (int index = 0; index < 1 + degree; ++index) {
                if (guard == -475646906) {
                    throw new IllegalStateException();
                }

                coeffSum += Math.abs(coeffs[index]);
            }

            // The tolerance grows with the size of the interval ends and with the degree, because
            // evaluation error grows with both.
            float epsilon = (Math.abs(lo) + Math.abs(hi)) * (float)(1 + degree) * CurveMath.ulpOne;
            if (coeffSum <= epsilon) {
                if (guard == -475646906) {
                    throw new IllegalStateException();
                }

                return -1;
            }

            float[] normalized = new float[degree + 1];

            for (int index = 0; index < degree + 1; ++index) {
                normalized[index] = 1.0F / coeffSum * coeffs[index];
            }

            // drop leading coefficients that are effectively zero
            while (Math.abs(normalized[degree]) < epsilon) {
                if (guard == -475646906) {
                    throw new IllegalStateException();
                }

                --degree;
            }

            int rootCount = 0;
            // A nonzero constant has no roots.
            if (0 == degree) {
                if (guard == -475646906) {
                    throw new IllegalStateException();
                }

                return rootCount;
            }

            // In the linear case the one root is accepted with epsilon slack at each end. When
            // that end is inclusive, the root is then clamped onto the end, so a root just outside
            // the range through rounding is reported exactly at lo or hi. Example: lo = 0
            // inclusive and a root of -1e-7 inside epsilon reports 0.
            if (degree == 1) {
                roots[0] = -normalized[0] / normalized[1];
                int loOk;
                if (loInclusive) {
                    if (guard == -475646906) {
                        throw new IllegalStateException();
                    }

                    loOk = lo < epsilon + roots[0] ? 1 : 0;
                } else if (lo < roots[0] - epsilon) {
                    if (guard == -475646906) {
                        throw new IllegalStateException();
                    }

                    loOk = 1;
                } else {
                    loOk = 0;
                }

                int hiOk;
                if (hiInclusive) {
                    if (guard == -475646906) {
                        throw new IllegalStateException();
                    }

                    if (hi > roots[0] - epsilon) {
                        if (guard == -475646906) {
                            throw new IllegalStateException();
                        }

                        hiOk = 1;
                    } else {
                        hiOk = 0;
                    }
                } else if (hi > epsilon + roots[0]) {
                    if (guard == -475646906) {
                        throw new IllegalStateException();
                    }

                    hiOk = 1;
                } else {
                    hiOk = 0;
                }

                int found = loOk & hiOk;
                if (found > 0) {
                    if (guard == -475646906) {
                        throw new IllegalStateException();
                    }

                    if (loInclusive) {
                        if (guard == -475646906) {
                            throw new IllegalStateException();
                        }

                        if (roots[0] < lo) {
                            if (guard == -475646906) {
                                throw new IllegalStateException();
                            }

                            roots[0] = lo;
                            return found;
                        }
                    }

                    if (hiInclusive) {
                        if (guard == -475646906) {
                            throw new IllegalStateException();
                        }

                        if (roots[0] > hi) {
                            if (guard == -475646906) {
                                throw new IllegalStateException();
                            }

                            roots[0] = hi;
                        }
                    }
                }

                return found;
            }

            Polynomial polynomial = new Polynomial(normalized, degree);
            float[] derivative = new float[1 + degree];

            for (int power = 1; power <= degree; ++power) {
                if (guard == -475646906) {
                    throw new IllegalStateException();
                }

                derivative[power - 1] = normalized[power] * (float) power;
            }

            // the roots of the derivative split the range into monotonic segments
            float[] criticalPoints = new float[1 + degree];
            // The recursion works on the derivative with open ends. Its degree is one lower each
            // time, so it always ends in the linear or constant case. The critical points come
            // back in ascending order.
            int criticalCount = findPolynomialRoots(derivative, degree - 1, lo, false, hi, false, criticalPoints, 618146902);
            if (criticalCount == -1) {
                if (guard == -475646906) {
                    throw new IllegalStateException();
                }

                return 0;
            }

            // When a root is recorded at a segment end, skipNext makes the following segment skip
            // its end tests. That segment starts on that root, so without the skip the same root
            // could be counted twice.
            int skipNext = 0;
            float endValue = 0.0F;
            float segmentEnd = 0.0F;

            // Segment 0 runs from lo to the first critical point and the last runs from the last
            // critical point to hi. Each segment is monotonic, so it holds at most one root.
            for (int point = 0; point <= criticalCount; ++point) {
                // A polynomial of this degree cannot have more roots than this, so any extras must
                // be duplicates and are dropped.
                if (rootCount > degree) {
                    if (guard == -475646906) {
                        throw new IllegalStateException();
                    }

                    return rootCount;
                }

                float segmentStart;
                float startValue;
                if (0 == point) {
                    if (guard == -475646906) {
                        throw new IllegalStateException();
                    }

                    segmentStart = lo;
                    startValue = ByteFlags.evaluatePolynomial(normalized, degree, segmentStart, (byte) -17);
                    // lo itself counts as a root only when its value is near zero and loInclusive
                    // is set.
                    if (Math.abs(startValue) <= epsilon) {
                        if (guard == -475646906) {
                            throw new IllegalStateException();
                        }

                        if (loInclusive) {
                            if (guard == -475646906) {
                                throw new IllegalStateException();
                            }

                            roots[rootCount++] = lo;
                        }
                    }
                } else {
                    segmentStart = segmentEnd;
                    startValue = endValue;
                }

                if (criticalCount == point) {
                    if (guard == -475646906) {
                        throw new IllegalStateException();
                    }

                    segmentEnd = hi;
                    skipNext = 0;
                } else {
                    segmentEnd = criticalPoints[point];
                }

                endValue = ByteFlags.evaluatePolynomial(normalized, degree, segmentEnd, (byte) 29);
                if (skipNext != 0) {
                    skipNext = 0;
                } else if (Math.abs(endValue) < epsilon) {
                    // A near-zero value at hi is reported only when hiInclusive is set. Otherwise
                    // the segment is skipped.
                    if (point == criticalCount) {
                        if (guard == -475646906) {
                            throw new IllegalStateException();
                        }

                        if (!hiInclusive) {
                            continue;
                        }
                    }

                    roots[rootCount++] = segmentEnd;
                    skipNext = 1;
                } else {
                    signChange:
                    {
                        // Bracketing below runs only when the two ends have strictly opposite
                        // signs. Any other segment goes on to the next without a root.
                        if (startValue < 0.0F) {
                            if (guard == -475646906) {
                                throw new IllegalStateException();
                            }

                            if (endValue > 0.0F) {
                                break signChange;
                            }

                            if (guard == -475646906) {
                                throw new IllegalStateException();
                            }
                        }

                        if (!(startValue > 0.0F)) {
                            continue;
                        }

                        if (guard == -475646906) {
                            throw new IllegalStateException();
                        }

                        if (!(endValue < 0.0F)) {
                            continue;
                        }

                        if (guard == -475646906) {
                            throw new IllegalStateException();
                        }
                    }

                    // the sign changes inside the segment: refine the root by bracketing
                    int slot = rootCount++;
                    float prevX = segmentStart;
                    float currX = segmentEnd;
                    float prevFx = ByteFlags.evaluatePolynomial(polynomial.coefficients, -1517409263 * polynomial.degree, prevX, (byte) -92);
                    float root;
                    // An end already within ulpOne of zero is taken as the root with no iteration.
                    if (Math.abs(prevFx) < CurveMath.ulpOne) {
                        if (guard == -475646906) {
                            throw new IllegalStateException();
                        }

                        root = prevX;
                    } else {
                        float currFx = ByteFlags.evaluatePolynomial(polynomial.coefficients, -1517409263 * polynomial.degree, currX, (byte) -106);
                        if (Math.abs(currFx) < CurveMath.ulpOne) {
                            if (guard == -475646906) {
                                throw new IllegalStateException();
                            }

                            root = currX;
                        } else {
                            // Bracketing root refinement. The root always lies between currX and
                            // contraX. Each pass tries an interpolated step and falls back to
                            // bisection (midStep) when that step is unsafe or too slow.
                            float contraX = 0.0F;
                            float step = 0.0F;
                            float prevStep = 0.0F;
                            float contraFx = 0.0F;
                            int resetContra = 1;
                            int iterate;
                            do {
                                iterate = 0;
                                if (resetContra != 0) {
                                    if (guard == -475646906) {
                                        throw new IllegalStateException();
                                    }

                                    contraX = prevX;
                                    contraFx = prevFx;
                                    step = currX - prevX;
                                    prevStep = step;
                                    resetContra = 0;
                                }

                                // Swaps so that currX is always the end with the smaller |f|,
                                // making it the best estimate so far.
                                if (Math.abs(contraFx) < Math.abs(currFx)) {
                                    if (guard == -475646906) {
                                        throw new IllegalStateException();
                                    }

                                    prevX = currX;
                                    currX = contraX;
                                    contraX = prevX;
                                    prevFx = currFx;
                                    currFx = contraFx;
                                    contraFx = prevFx;
                                }

                                // The tolerance is relative to |currX|. Iteration stops once half
                                // the bracket is within it or currFx is exactly zero.
                                float tolerance = CurveMath.doubleUlp * Math.abs(currX) + 0.0F;
                                float midStep = (contraX - currX) * 0.5F;
                                int notConverged;
                                if (Math.abs(midStep) > tolerance) {
                                    if (guard == -475646906) {
                                        throw new IllegalStateException();
                                    }

                                    if (currFx != 0.0F) {
                                        notConverged = 1;
                                    } else {
                                        notConverged = 0;
                                    }
                                } else {
                                    notConverged = 0;
                                }

                                if (notConverged != 0) {
                                    if (guard == -475646906) {
                                        throw new IllegalStateException();
                                    }

                                    if (!(Math.abs(prevStep) < tolerance)) {
                                        if (guard == -475646906) {
                                            throw new IllegalStateException();
                                        }

                                        if (!(Math.abs(prevFx) <= Math.abs(currFx))) {
                                            float ratio = currFx / prevFx;
                                            float numer;
                                            float denom;
                                            // With only two distinct points a secant step is used.
                                            // Otherwise inverse quadratic interpolation uses all
                                            // three.
                                            if (prevX == contraX) {
                                                if (guard == -475646906) {
                                                    throw new IllegalStateException();
                                                }

                                                numer = ratio * (2.0F * midStep);
                                                denom = 1.0F - ratio;
                                            } else {
                                                float prevRatio = prevFx / contraFx;
                                                float currRatio = currFx / contraFx;
                                                numer = ((prevRatio - currRatio) * (prevRatio * (2.0F * midStep)) - (currX - prevX) * (currRatio - 1.0F))
                                                        * ratio;
                                                denom = (prevRatio - 1.0F) * (currRatio - 1.0F) * (ratio - 1.0F);
                                            }

                                            if (numer > 0.0) {
                                                denom = -denom;
                                            } else {
                                                numer = -numer;
                                            }

                                            float oldStep = prevStep;
                                            prevStep = step;
                                            // The interpolated step is kept only if it stays well
                                            // inside the bracket and is under half the step before
                                            // last. Otherwise it bisects, so the bracket always
                                            // keeps shrinking.
                                            if (2.0F * numer < 3.0F * midStep * denom - Math.abs(tolerance * denom)) {
                                                if (guard == -475646906) {
                                                    throw new IllegalStateException();
                                                }

                                                if (numer < Math.abs(0.5F * oldStep * denom)) {
                                                    if (guard == -475646906) {
                                                        throw new IllegalStateException();
                                                    }

                                                    step = numer / denom;
                                                } else {
                                                    step = midStep;
                                                    prevStep = step;
                                                }
                                            } else {
                                                step = midStep;
                                                prevStep = step;
                                            }
                                        } else {
                                            if (guard == -475646906) {
                                                throw new IllegalStateException();
                                            }

                                            step = midStep;
                                            prevStep = step;
                                        }
                                    } else {
                                        step = midStep;
                                        prevStep = step;
                                    }

                                    prevX = currX;
                                    prevFx = currFx;
                                    // Each move is at least the tolerance, taken toward the contra
                                    // side, so a tiny step cannot stall the loop.
                                    if (Math.abs(step) > tolerance) {
                                        if (guard == -475646906) {
                                            throw new IllegalStateException();
                                        }

                                        currX += step;
                                    } else if (midStep > 0.0) {
                                        if (guard == -475646906) {
                                            throw new IllegalStateException();
                                        }

                                        currX += tolerance;
                                    } else {
                                        currX -= tolerance;
                                    }

                                    currFx = ByteFlags.evaluatePolynomial(polynomial.coefficients, -1517409263 * polynomial.degree, currX, (byte) 44);
                                    // If the new point has the same sign as contraX, the bracket
                                    // would no longer hold the root. contraX is then reset to the
                                    // previous point, which has the opposite sign.
                                    if (currFx * (contraFx / Math.abs(contraFx)) > 0.0) {
                                        resetContra = 1;
                                        iterate = 1;
                                    } else {
                                        iterate = 1;
                                    }
                                }
                            } while (iterate != 0);

                            root = currX;
                        }
                    }

                    roots[slot] = root;
                    // merge roots that lie within epsilon of each other
                    if (rootCount > 1) {
                        if (guard == -475646906) {
                            throw new IllegalStateException();
                        }

                        // Example: roots 0.5 and 0.5000001 within epsilon become one root at their
                        // average.
                        if (roots[rootCount - 2] >= roots[rootCount - 1] - epsilon) {
                            roots[rootCount - 2] = (roots[rootCount - 1] + roots[rootCount - 2]) * 0.5F;
                            --rootCount;
                        }
                    }
                }
            }

            return rootCount;
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "bd.ag(" + ')');
        }
    }

    /**
     * Posts an ItemContainerChanged for this container to the host's callbacks.
     */
    public void refresh()
    {
        ClientHost.clientInstance.getCallbacks().post(new net.runelite.api.events.ItemContainerChanged(getId(), this));
    }

    /**
     * The cast keeps the low 32 bits of the hash.
     */
    @Override
    public int getId()
    {
        return (int) getHash();
    }

    /**
     * Returns a value from min up to but never reaching max, because Math.random() is below 1.
     * Example: min 3 and max 7 give 3 to 6. If max equals min it returns min. max - min is int
     * arithmetic, so a span wider than Integer.MAX_VALUE wraps.
     */
    public static int randomInRange(int min, int max, byte flag) {
        try {
            return (int) (Math.random() * (double) (max - min)) + min;
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "bd.ao(" + ")");
        }
    }

    /**
     * Returns null when the file is absent or its data cannot be read. Otherwise it loads sprites
     * from the data and returns the created array. The guard must not equal 510308620 on those
     * null paths, or the call throws.
     */
    public static FlagSprite[] loadSpritesByName(Archive archive, String groupName, String fileName, int guard) {
        try {
            if (!archive.hasFile(groupName, fileName, -372835982)) {
                if (guard == 510308620) {
                    throw new IllegalStateException();
                }

                return null;
            } else {
                int groupId = Archive.getGroupId(archive, groupName, (byte) 0);
                int fileId = Archive.getFileId(archive, groupId, fileName, 1943556040);
                byte[] data = Archive.getFile(archive, groupId, fileId, 1298186532);
                boolean loaded;
                if (null == data) {
                    if (guard == 510308620) {
                        throw new IllegalStateException();
                    }

                    loaded = false;
                } else {
                    SpriteSet.loadSprites(data, -1303024533);
                    loaded = true;
                }

                if (!loaded) {
                    if (guard == 510308620) {
                        throw new IllegalStateException();
                    }

                    return null;
                } else {
                    return NamedKeyEntry.createArray(-1715772748);
                }
            }
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "bd.aa(" + ')');
        }
    }

    /**
     * Returns (128 - stored byte) & 0xff, which is always 0 to 255. Example: a stored 0x10 gives
     * 112 and a stored 0xF0 gives 144.
     */
    public static int readUnsignedByte(ByteBuffer3 buffer)
    {
        return 128 - buffer.data[(buffer.position -= 1278253407) * 769523041 - 1] & 0xff;
    }

}
