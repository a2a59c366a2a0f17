/*
 * Reads a clan member update record from a ByteBuffer3 into fields and then writes it onto one
 * member of a ClanChannelImpl. visitF, applyB, visitC, visitB and visitE all read the same layout,
 * and decode delegates to visitB. applyA, visitD, visitG and visitA all apply the same update. The
 * fields carry data from a read to a later apply, so a read must run first or the apply uses the
 * initial values.
 */
package unnamed;

public class CharacterState extends SceneTileBase {

   byte rank;
   String name;
   /**
    * Holds the wire short multiplied by 292567385, with int overflow wrapping. Appliers multiply
    * it by -747471127 before the list lookup, so any new reader or applier must use this same pair
    * of constants.
    */
   int memberIndex = -292567385;
   /**
    * Stored as the wire short times 2026683743. Appliers multiply by -1014496841 before writing
    * member.world.
    */
   int world;
   final SpriteSet spriteSet;
   static final String characterIdKey = "JX_CHARACTER_ID";

   /**
    * Every reader here takes the same layout: unsigned short member index, rank byte, unsigned
    * short world, a discarded eight-byte long, then the name. The long must still be read so
    * the string lines up.
    */
   @Override
   void visitF(ByteBuffer3 buffer) {
      this.memberIndex = buffer.readUShort(-332132257) * 292567385;
      this.rank = buffer.readByte(176581882);
      this.world = buffer.readUShort(-1572298547) * 2026683743;
      buffer.readLong(-1975774986);
      this.name = ByteBuffer3.readString3(buffer, (byte)6);
   }

   @Override
   void applyB(ByteBuffer3 buffer, int guard) {
      try {
         this.memberIndex = buffer.readUShort(1735641927) * 292567385;
         this.rank = buffer.readByte(176581882);
         this.world = buffer.readUShort(102621838) * 2026683743;
         buffer.readLong(-1704872958);
         this.name = ByteBuffer3.readString3(buffer, (byte)6);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "iz.ag(" + ')');
      }
   }

   /**
    * Overwrites rank, world and name of the member at memberIndex. The entry must be a
    * ClanMember2 or the cast throws. Any failure is rethrown through FriendsManager.wrapException.
    */
   @Override
   void applyA(ClanChannelImpl channel, int guard) {
      try {
         // The lookup and cast come before any field write, so a bad index or a non-ClanMember2
         // entry throws with the member unchanged.
         ClanMember2 member = (ClanMember2)channel.members.get(this.memberIndex * -747471127);
         member.rank = this.rank;
         member.world = -1014496841 * this.world;
         // Each apply puts a new SafeName on the member instead of changing the existing one.
         member.name = new SafeName(this.name);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "iz.af(" + ')');
      }
   }

   @Override
   void decode(ByteBuffer3 buffer) {
      // decode consumes the same layout as visitB and leaves the buffer just past the name.
      this.visitB(buffer);
   }

   CharacterState(SpriteSet spriteSet) {
      this.spriteSet = spriteSet;
   }

   @Override
   void visitC(ByteBuffer3 buffer) {
      this.memberIndex = buffer.readUShort(-1884377814) * 292567385;
      this.rank = buffer.readByte(176581882);
      this.world = buffer.readUShort(451110530) * 2026683743;
      buffer.readLong(-1528478659);
      this.name = ByteBuffer3.readString3(buffer, (byte)6);
   }

   @Override
   void visitB(ByteBuffer3 buffer) {
      this.memberIndex = buffer.readUShort(-722908026) * 292567385;
      this.rank = buffer.readByte(176581882);
      this.world = buffer.readUShort(27583712) * 2026683743;
      buffer.readLong(-2129966253);
      this.name = ByteBuffer3.readString3(buffer, (byte)6);
   }

   @Override
   void visitE(ByteBuffer3 buffer) {
      this.memberIndex = buffer.readUShort(-74035140) * 292567385;
      this.rank = buffer.readByte(176581882);
      this.world = buffer.readUShort(1741703522) * 2026683743;
      buffer.readLong(-1168642214);
      this.name = ByteBuffer3.readString3(buffer, (byte)6);
   }

   @Override
   void visitD(ClanChannelImpl channel) {
      // Unlike applyA, there is no try/catch here, so lookup and cast failures reach the caller
      // unwrapped.
      ClanMember2 member = (ClanMember2)channel.members.get(this.memberIndex * -747471127);
      member.rank = this.rank;
      member.world = -1014496841 * this.world;
      member.name = new SafeName(this.name);
   }

   /**
    * Same member update as visitD.
    */
   @Override
   void visitG(ClanChannelImpl channel) {
      ClanMember2 member = (ClanMember2)channel.members.get(this.memberIndex * -747471127);
      member.rank = this.rank;
      member.world = -1014496841 * this.world;
      member.name = new SafeName(this.name);
   }

   @Override
   void visitA(ClanChannelImpl channel) {
      // Also unwrapped on failure; after the lookup, rank, world and name are written in the same
      // order as visitD.
      ClanMember2 member = (ClanMember2)channel.members.get(this.memberIndex * -747471127);
      member.rank = this.rank;
      member.world = -1014496841 * this.world;
      member.name = new SafeName(this.name);
   }
}
