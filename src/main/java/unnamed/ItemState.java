package unnamed;

public class ItemState extends ActionHandler {

   int memberIndex = -1993623381;
   byte rank;
   final PacketDispatcher dispatcher;
   static final int SIZE = 4;
   static final int TYPE_ID = 3;

   @Override
   void applyStateAlt(PacketWriter writer) {
      PacketWriter.setMemberRank(writer, this.memberIndex * 31292925, this.rank, 1327732918);
   }

   /**
    * Reads an unsigned short member index, then a rank byte. The index holds that short scaled by a
    * constant, not the raw value.
    */
   @Override
   void read(ByteBuffer3 buffer, int guard) {
      try {
         this.memberIndex = buffer.readUShort(327682399) * 1993623381;
         this.rank = buffer.readByte(176581882);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "iy.ag(" + ')');
      }
   }

   @Override
   void apply(PacketWriter writer, short guard) {
      try {
         PacketWriter.setMemberRank(writer, this.memberIndex * 31292925, this.rank, 1327732918);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "iy.af(" + ')');
      }
   }

   public static int length(Request request) {
      return request == null?request.size():request.ids.length;
   }

   ItemState(PacketDispatcher dispatcher) {
      this.dispatcher = dispatcher;
   }

   @Override
   void applyState(PacketWriter writer) {
      PacketWriter.setMemberRank(writer, this.memberIndex * 31292925, this.rank, 1327732918);
   }

   @Override
   void readBody(ByteBuffer3 buffer) {
      // Same wire order as read: unsigned short member index, then the rank byte.
      this.memberIndex = buffer.readUShort(797881675) * 1993623381;
      this.rank = buffer.readByte(176581882);
   }

   /**
    * With no ClientCore.cacheDataFile the loader gets a null CacheIndex. Otherwise archiveId must be a
    * valid index into ObjectSpawn.pool, and guard 2 throws.
    */
   static GroupLoader openArchive(int archiveId, boolean releaseGroups, boolean releaseFiles, boolean priority, boolean verify, byte guard) {
      try {
         CacheIndex cacheIndex = null;
         if(null != ClientCore.cacheDataFile) {
            if(guard == 2) {
               throw new IllegalStateException();
            }

            cacheIndex = new CacheIndex(archiveId, ClientCore.cacheDataFile, ObjectSpawn.pool[archiveId], 1000000);
         }

         return new GroupLoader(cacheIndex, Vector3.sceneState, ClientCore.requester, archiveId, releaseGroups, releaseFiles, priority, verify, false);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "iy.az(" + ')');
      }
   }
}
