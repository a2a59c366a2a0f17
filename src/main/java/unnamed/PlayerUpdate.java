/*
 * Decodes a bit-packed player update in three passes. First, the players in client.playerList are
 * kept, moved or removed. Next, players join until the end marker arrives or too few bits remain.
 * Then, after byte alignment, each flagged player's update block is read. The list is rebuilt in
 * place while it is read, and the updated array fixes the order in which the blocks follow.
 */
package unnamed;

/**
 * Reads the player update that ConnectionWriter.handlePacket hands on (its layout is given there),
 * in the manner of the npc update. Each player index has its PlayerManager in
 * client.playerManagers: the manager keeps the player's tile in the world and hands each change to
 * the player that it made for the view, the one in the view's player table, whose index is in
 * client.playerList.
 */
public class PlayerUpdate {

	/** The index that ends the list of players who join: the largest that 11 bits hold. */
	static final int END = 2047;

	PlayerUpdate() throws Throwable {
		// The class holds only static methods and can't be made.
		throw new Error();
	}

	/**
	 * Reads one update of the view's players from in, a packet of length bytes: the players that
	 * stay, move or leave, those who join, then their update blocks. The local player's tile
	 * becomes the base that the npc update's positions are relative to.
	 */
	static void read(WorldView2 view, BitPacketBuffer in, int length) {
		in.markBitStart(0);
		client.localPlayerIndex = BitPacketBuffer.readBitsStatic(in, 11, 0) * 736562871;
		RightArrowHolder list = client.playerList;
		int kept = BitPacketBuffer.readBitsStatic(in, 11, 0);
		// Players past the kept count in the previous list are removed before the list is rebuilt.
		for (int slot = kept; slot < list.count * -673515097; ++slot) {
			remove(view, list.indices[slot]);
		}
		int[] updated = new int[list.indices.length];
		int updatedCount = 0;
		// Rebuilding in place works because each kept index is written at or before the slot it
		// was read from.
		list.count = 0;
		for (int slot = 0; slot < kept; ++slot) {
			int index = list.indices[slot];
			// A 0 bit means no change at all (type -1). Otherwise two bits give a type from 0 to
			// 3, and 3 removes the player.
			int type = BitPacketBuffer.readBitsStatic(in, 1, 0) == 0 ? -1 : BitPacketBuffer.readBitsStatic(in, 2, 0);
			if (type == 3) {
				remove(view, index);
				continue;
			}
			list.indices[(list.count += -610394601) * -673515097 - 1] = index;
			// Type 1 walks a step and type 2 runs two; each then says whether a block follows.
			for (int step = 0; step < type; ++step) {
				walk(client.playerManagers[index], BitPacketBuffer.readBitsStatic(in, 3, 0), type == 1 ? LayerType.ONE : LayerType.TWO);
			}
			// Type 0 always has a block and type -1 never does. Types 1 and 2 read a flag bit
			// after their steps.
			if (type == 0 || type > 0 && BitPacketBuffer.readBitsStatic(in, 1, 0) == 1) {
				updated[updatedCount++] = index;
			}
		}
		// 11 index bits, 1 flag bit and two 7-bit offsets make 26 bits, so a partial entry is
		// never started.
		while (BitPacketBuffer.bitsRemainingStatic(in, length, (byte) 0) >= 26) {
			int index = BitPacketBuffer.readBitsStatic(in, 11, 0);
			if (index == END) {
				break;
			}
			if (BitPacketBuffer.readBitsStatic(in, 1, 0) == 1) {
				updated[updatedCount++] = index;
			}
			add(view, index, BitPacketBuffer.readBitsStatic(in, 7, 0), BitPacketBuffer.readBitsStatic(in, 7, 0));
		}
		// The update blocks that follow are byte-aligned reads, so the bit position must be
		// rounded up first.
		in.alignToByte(0);
		PlayerManager local = client.playerManagers[client.localPlayerIndex * -1143132409];
		if (local != null) {
			// These are the local player's tile less the view's base, stored encoded in
			// ChatMessage2.counter and Font.baseY.
			ChatMessage2.counter = (local.position.x * 315313321 - view.baseX * -906921163) * -1305160235;
			Font.baseY = (local.position.y * 1271368847 - view.baseY * -1830691473) * 929545471;
		}
		// Blocks come in the order collected: kept players first, then players who joined.
		for (int i = 0; i < updatedCount; ++i) {
			readBlocks(client.playerManagers[updated[i]], in);
		}
	}

	/**
	 * A player joins the view on its tile x, y: its manager, made on its first join, makes the
	 * player for the view and the host hears of it.
	 */
	static void add(WorldView2 view, int index, int x, int y) {
		PlayerManager manager = client.playerManagers[index];
		if (manager == null) {
			// The manager is made only on the index's first join and is then reused.
			manager = client.playerManagers[index] = new PlayerManager(index);
		}
		// The absolute tile is the view's base plus the 7-bit offsets, on the view's plane.
		manager.position = new PackedCoord(view.plane * 1013429613, view.baseX * -906921163 + x, view.baseY * -1830691473 + y);
		PlayerEntity player = manager.createPlayer(index, view, (byte) 0);
		manager.addPlayer(player, 0);
		view.players.put(player, index);
		RightArrowHolder list = client.playerList;
		list.indices[(list.count += -610394601) * -673515097 - 1] = index;
	}

	/**
	 * A player leaves the view: the host hears of it, and a manager left with no player goes.
	 */
	static void remove(WorldView2 view, int index) {
		PlayerEntity player = (PlayerEntity) view.players.get(index);
		client.playerList.despawnPlayer(player, 0);
		player.remove();
		// The manager is dropped only once its players list is empty. A player still held for
		// another view keeps it.
		if (client.playerManagers[index].players.isEmpty()) {
			client.playerManagers[index] = null;
		}
	}

	/**
	 * Moves the player one tile in the direction that Actor4.addStep numbers, and its players walk
	 * or run there.
	 */
	static void walk(PlayerManager manager, int direction, LayerType speed) {
		// Directions 0, 3 and 5 lower x, and 2, 4 and 7 raise it. Directions 0 to 2 raise y and 5
		// to 7 lower it, so 7 gives x+1, y-1.
		int x = manager.position.x * 315313321 + (direction == 0 || direction == 3 || direction == 5 ? -1 : direction == 2 || direction == 4 || direction == 7 ? 1 : 0);
		int y = manager.position.y * 1271368847 + (direction <= 2 ? 1 : direction >= 5 ? -1 : 0);
		manager.position = new PackedCoord(manager.position.plane * -1664990521, x, y);
		manager.updateRenderType(speed);
	}

	/**
	 * Reads one player's update block and hands each part to the player's manager, which hands it
	 * to each of its players.
	 */
	static void readBlocks(PlayerManager manager, BitPacketBuffer in) {
		// Each mask bit, from 0x1 to 0x20, marks one part, and the parts are read in that fixed
		// order.
		int mask = in.readUnsignedByte(0);
		if ((mask & 0x1) != 0) {
			// The length is one byte, so an appearance block is at most 255 bytes.
			byte[] appearance = new byte[in.readUnsignedByte(0)];
			ByteBuffer3.readBytesStatic(in, appearance, 0, appearance.length, 0);
			manager.updateContext(new ByteBuffer3(appearance), 0);
		}
		if ((mask & 0x2) != 0) {
			manager.setAnimation(in.readUnsignedByte(0), in);
		}
		if ((mask & 0x4) != 0) {
			int look = in.readUnsignedShort(0);
			CompressionType type = (CompressionType) SceneBuilder.findBySlot(RevisionStage.getCategories(0), in.readUnsignedByte(0), -951561273);
			boolean flag = in.readUnsignedByte(0) == 1;
			String text = ByteBuffer3.readString(in, (byte) 6);
			byte[] colours = new byte[in.readUnsignedByte(0)];
			ByteBuffer3.readBytesStatic(in, colours, 0, colours.length, 0);
			manager.handleChatMessage(look, type, flag, text, colours, 1040612511);
		}
		if ((mask & 0x8) != 0) {
			manager.handleOverheadText(ByteBuffer3.readString(in, (byte) 6), 612689875);
		}
		if ((mask & 0x10) != 0) {
			manager.broadcastSpotAnimation(in.readUnsignedByte(0), in.readUnsignedShort(0), in.readUnsignedShort(0), in.readUnsignedShort(0));
		}
		if ((mask & 0x20) != 0) {
			// Each of the manager's players reads the same hit marks.
			int count = in.readUnsignedByte(0);
			// The buffer is rewound to start for every player, so each one reads the same marks.
			// After the loop, the position is wherever the last read left it.
			int start = in.position;
			for (PlayerEntity player : manager.players) {
				in.position = start;
				player.readHitMarks(count, in, 0);
			}
		}
	}
}
