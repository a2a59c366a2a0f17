/*
 * Holds one clan member update decoded from a buffer and copies it onto a channel member, and
 * separately decodes packed location data into a scene. The buffer readers fill memberIndex, rank,
 * world and name, and the channel appliers then write those fields onto the member at memberIndex.
 * A read must therefore come before an apply for the member to get decoded values. The static
 * helpers share no state with these fields.
 */
package unnamed;

/**
 * One entry with a member index, rank, world and name read from a buffer and copied onto that
 * member of a ClanChannelImpl; it also hosts a scene decoder.
 */
public class SpawnDefinition extends SceneTileBase {
	static final int ENTRY_TYPE = 3;
	byte rank;
	int memberIndex = -2076860317;
	String name;
	int world;
	final SpriteSet spriteSet;
	static final String PLAY_PATH = "public/v1/games/GAME_ID/play";

	// Reads delta-encoded location entries and places each one that lies inside the region.
	static final void decodeScene(WorldView2 entry, byte[] data, int baseX, int baseY, int mode) {
		try {
			ByteBuffer3 reader = new ByteBuffer3(data);
			// Starting at -1 lets a first delta of 1 produce 0; a delta of 0 ends the whole
			// stream.
			int accumY = -1;
			while (true) {
				int deltaY = reader.readBigSmart2(1592848105);
				if (deltaY == 0) {
					// Every branch is gated on mode: at or below 911043640 the method throws
					// IllegalStateException, or returns early at the plane step.
					if (mode <= 911043640)
						throw new IllegalStateException();
					return;
				}
				accumY += deltaY;
				int accumX = 0;
				while (true) {
					int deltaX = reader.readSmartUnsigned(-160125822);
					if (deltaX == 0) {
						if (mode <= 911043640)
							throw new IllegalStateException();
						break;
					}
					// Deltas are stored plus one so zero can end the list; a position of 4161
					// splits into level 1 (bits 12 up), x offset 1 (bits 6 to 11) and y offset 1
					// (bits 0 to 5).
					accumX += deltaX - 1;
					int offsetY = accumX & 0x3f;
					int offsetX = accumX >> 6 & 0x3f;
					int level = accumX >> 12;
					// The next byte holds the type in its upper six bits and the orientation in
					// its low two.
					int packed = reader.readUByte((byte) -13);
					int type = packed >> 2;
					int orientation = packed & 0x3;
					int tileX = baseX + offsetX;
					int tileY = offsetY + baseY;
					// Only tiles with both coordinates at least 1 and below the array size minus 2
					// are placed; others are read and dropped.
					if (tileX > 0) {
						if (mode <= 911043640)
							throw new IllegalStateException();
						if (tileY > 0 && tileX < entry.tileHeights[0].length - 2) {
							if (mode <= 911043640)
								throw new IllegalStateException();
							if (tileY < entry.tileHeights[0][0].length - 2) {
								if (mode <= 911043640)
									throw new IllegalStateException();
								int plane = level;
								// When bit 2 is set in tileFlags level 1 at this tile, the
								// collision map one level lower is used, while level still goes to
								// placeLocation unchanged; below 0, or with no collisionMaps, null
								// is passed.
								if ((entry.tileFlags[1][tileX][tileY] & 2) == 2) {
									if (mode <= 911043640)
										throw new IllegalStateException();
									plane--;
								}
								CollisionMap2 collisionMap = null;
								if (plane >= 0) {
									if (mode <= 911043640)
										return;
									if (null != entry.collisionMaps)
										collisionMap = entry.collisionMaps[plane];
								}
								LocationKey.placeLocation(entry, level, tileX, tileY, accumY, orientation, type, collisionMap, 1202213472);
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "hd.av(" + ')');
		}
	}

	/**
	 * Reads a skipped ubyte, ushort member index, byte rank, ushort world, a skipped long, the name
	 * and a skipped ubyte; every reader here must consume the same order.
	 */
	@Override
	void applyB(ByteBuffer3 buffer, int a) {
		try {
			buffer.readUByte((byte) -73);
			memberIndex = buffer.readUShort(-638385494) * 2076860317;
			rank = buffer.readByte(176581882);
			world = buffer.readUShort(1871962057) * -998139791;
			buffer.readLong(-1364121022);
			name = ByteBuffer3.readString3(buffer, (byte) 6);
			buffer.readUByte((byte) -44);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "hd.ag(" + ')');
		}
	}

	/**
	 * Looks the member up by index and assumes it is a ClanMember2; its name is replaced with a new
	 * SafeName built from name.
	 */
	@Override
	void applyA(ClanChannelImpl channel, int u) {
		try {
			ClanMember2 member = (ClanMember2) channel.members.get(memberIndex * -22143307);
			member.rank = rank;
			member.world = world * 1496774905;
			member.name = new SafeName(name);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "hd.af(" + ')');
		}
	}

	public static boolean isElementShown(CacheMaintenance set, int id) {
		return !set.hiddenElements.contains(id);
	}

	@Override
	void decode(ByteBuffer3 buffer) {
		// Uses the applyB layout by delegating to visitB.
		this.visitB(buffer);
	}

	@Override
	void visitB(ByteBuffer3 buffer) {
		buffer.readUByte((byte) -64);
		memberIndex = buffer.readUShort(556356793) * 2076860317;
		rank = buffer.readByte(176581882);
		world = buffer.readUShort(-1331411104) * -998139791;
		buffer.readLong(-1625410915);
		name = ByteBuffer3.readString3(buffer, (byte) 6);
		buffer.readUByte((byte) -70);
	}

	@Override
	void visitF(ByteBuffer3 buffer) {
		buffer.readUByte((byte) -48);
		memberIndex = buffer.readUShort(-1243763148) * 2076860317;
		rank = buffer.readByte(176581882);
		world = buffer.readUShort(1080922808) * -998139791;
		buffer.readLong(-1401472114);
		name = ByteBuffer3.readString3(buffer, (byte) 6);
		buffer.readUByte((byte) -108);
	}

	@Override
	void visitE(ByteBuffer3 buffer) {
		buffer.readUByte((byte) -88);
		memberIndex = buffer.readUShort(-597217518) * 2076860317;
		rank = buffer.readByte(176581882);
		world = buffer.readUShort(-1340127669) * -998139791;
		buffer.readLong(-1274331528);
		name = ByteBuffer3.readString3(buffer, (byte) 6);
		buffer.readUByte((byte) -46);
	}

	@Override
	void visitD(ClanChannelImpl channel) {
		// The cast throws ClassCastException if the member is another kind, as in applyA.
		ClanMember2 member = (ClanMember2) channel.members.get(memberIndex * -22143307);
		member.rank = rank;
		member.world = world * 1496774905;
		member.name = new SafeName(name);
	}

	SpawnDefinition(SpriteSet spriteSet) {
		super();
		this.spriteSet = spriteSet;
	}

	public static void setFlags(Entity entity, int index) {
		if (entity == null)
			entity.update(index, index);
		entity.flags = -1143161269 * index;
	}

	@Override
	void visitG(ClanChannelImpl channel) {
		ClanMember2 member = (ClanMember2) channel.members.get(memberIndex * -22143307);
		member.rank = rank;
		member.world = world * 1496774905;
		member.name = new SafeName(name);
	}

	@Override
	void visitA(ClanChannelImpl channel) {
		ClanMember2 member = (ClanMember2) channel.members.get(memberIndex * -22143307);
		member.rank = rank;
		member.world = world * 1496774905;
		member.name = new SafeName(name);
	}

	@Override
	void visitC(ByteBuffer3 buffer) {
		buffer.readUByte((byte) -118);
		memberIndex = buffer.readUShort(-2021484849) * 2076860317;
		rank = buffer.readByte(176581882);
		world = buffer.readUShort(-1027716694) * -998139791;
		buffer.readLong(-2108896523);
		name = ByteBuffer3.readString3(buffer, (byte) 6);
		buffer.readUByte((byte) -85);
	}
}
