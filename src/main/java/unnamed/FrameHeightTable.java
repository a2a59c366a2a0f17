/*
 * Decodes one clan channel update record and applies it by adding a member to a ClanChannelImpl.
 * Every decode hook funnels into visitB and every apply hook into applyA, so the record reads and
 * acts the same whichever entry point the caller uses. The class also carries static helpers
 * unrelated to the record: a cache-backed lookup of ButtonSize kits, and a script opcode handler
 * that claims no opcode.
 */
package unnamed;

/**
 * The clan channel update of type 1: one member who joined, with display name, rank and world,
 * appended to the channel (ClanMemberJoined is posted). Of the five update types it is the one
 * that adds; the code fixes no layout for it, so the record is the plainest: the name as a
 * string, the rank as a byte and the world as an unsigned short, as the channel's own member
 * entries carry them.
 *
 * The class also keeps the heights of the sprites of the sprite file that SpriteDecoder read
 * last, one per sprite, in the file's order; beside them stand the x offsets, the y offsets and
 * the widths, each kept by another class. null once the decoder has built its sprites and let
 * the tables go. It also holds the lookup of identity kits and the script opcodes 6900 to 6999.
 */
public class FrameHeightTable extends SceneTileBase {

	static int[] heights;

	final SpriteSet spriteSet;

	String name;

	byte rank;

	/**
	 * Stored in scaled form: writers multiply by -1736244363, readers by -1033800483.
	 */
	int world;

	FrameHeightTable(SpriteSet spriteSet) {
		this.spriteSet = spriteSet;
	}

	/**
	 * The identity kit id: the cached one, or file id of group 3 in the config archive decoded and
	 * cached. A missing file gives a kit with every default.
	 */
	static ButtonSize lookup(int id, int dummy) {
		ButtonSize kit = (ButtonSize) ButtonSize.cache.get(id);
		if (kit == null) {
			byte[] data = Archive.getFile(WorldMapArea.configArchive, 3, id, 0);
			kit = new ButtonSize();
			if (data != null) {
				kit.decode(new ByteBuffer3(data));
			}
			// The default kit is cached too when the file was missing, so later lookups of that id
			// return it without asking the archive again.
			ButtonSize.cache.put(kit, id);
		}
		return kit;
	}

	/**
	 * Opcodes 6900 to 6999: none is defined in this range, so every one is left for another
	 * handler (2), and the stacks stay as they are.
	 */
	static int runFrameOpcode(int opcode, ClientScript frame, boolean flag, int dummy) {
		return 2;
	}

	/**
	 * Reads the name, the rank byte and the world, in that order; every reader here takes the
	 * same layout.
	 */
	@Override
	void applyB(ByteBuffer3 buffer, int dummy) {
		this.visitB(buffer);
	}

	@Override
	void visitB(ByteBuffer3 buffer) {
		this.name = ByteBuffer3.readString3(buffer, (byte) 6);
		this.rank = buffer.readByte(176581882);
		this.world = buffer.readUShort(-1848464574) * -1736244363;
	}

	@Override
	void visitC(ByteBuffer3 buffer) {
		this.visitB(buffer);
	}

	@Override
	void visitE(ByteBuffer3 buffer) {
		this.visitB(buffer);
	}

	@Override
	void visitF(ByteBuffer3 buffer) {
		this.visitB(buffer);
	}

	@Override
	void decode(ByteBuffer3 buffer) {
		this.visitB(buffer);
	}

	/**
	 * Appends a new member with this name, rank and world, clears the channel's sort cache and
	 * posts ClanMemberJoined.
	 */
	@Override
	void applyA(ClanChannelImpl channel, int dummy) {
		// Each apply builds a fresh member, so applying one record twice hands two members to
		// addMemberChecked.
		ClanMember2 member = new ClanMember2();
		member.name = new SafeName(this.name);
		member.rank = this.rank;
		// The stored world is multiplied by -2142599643 before it goes into the member.
		member.world = this.world * -2142599643;
		channel.addMemberChecked(member, -1404066829);
	}

	/**
	 * visitA, visitD and visitG all apply the record the same way, with the same fixed check
	 * argument.
	 */
	@Override
	void visitA(ClanChannelImpl channel) {
		this.applyA(channel, -1938390810);
	}

	@Override
	void visitD(ClanChannelImpl channel) {
		this.applyA(channel, -1938390810);
	}

	@Override
	void visitG(ClanChannelImpl channel) {
		this.applyA(channel, -1938390810);
	}
}
