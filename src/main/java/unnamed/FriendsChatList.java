/*
 * Maintains the friends chat state: a keyed cache of up to 500 members, the chat's display name,
 * the owner name, the kick rank and the local player's own rank. Full-list readers take, in order,
 * an owner string, a base-37 name long, a kick-rank byte, and a member count that is -1 for "no
 * list". They then clear the cache and rebuild one member per record. Delta readers add, update or
 * remove a single member. Cache callbacks turn key changes and removals into deferred RuneLite
 * joined and left events. A separate static helper queues music jingles.
 */
package unnamed;

import java.util.ArrayList;

import net.runelite.api.FriendsChatManager;
import net.runelite.api.FriendsChatMember;
import net.runelite.api.FriendsChatRank;
import net.runelite.api.events.FriendsChatMemberJoined;
import net.runelite.api.events.FriendsChatMemberLeft;

/**
 * Member storage, lookup, capacity and removal callbacks come from NameableCache; every factory
 * override below supplies FriendsChatMember2 objects or arrays, so later casts to
 * FriendsChatMember2 hold.
 */
public class FriendsChatList extends NameableCache implements FriendsChatManager {

   /**
    * Running counter advanced by one fixed step per member update; the value derived from it is
    * handed to setPosition.
    */
   int sequence;
   public String name;
   /**
    * Passed to the NameableCache constructor as the member limit.
    */
   static final int CAPACITY = 500;
   /**
    * Given to every SafeName built from a member name read off the buffer.
    */
   final TextEnum cache;
   /**
    * Raw signed byte from a full update; getKickRank maps it through FriendsChatRank.valueOf.
    */
   public byte kickRank;
   /**
    * Set only by updateRank and updateRankFromMember, from the entry that matches the local
    * player; getMyRankValue scales it before returning it.
    */
   public int rankIndex;
   /**
    * Null until an owner setter runs; those setters store "" rather than null when decoding fails.
    */
   public String owner = null;
   /**
    * Used only in the rank methods, where its getChild result is compared with each member's name
    * object.
    */
   final Shape3 localPlayer;


   public FriendsChatList(TextEnum cache, Shape3 localPlayer) {
      super(CAPACITY);
      this.name = null;
      // Starts at the same value that each member update adds.
      this.sequence = 208781235;
      this.cache = cache;
      this.localPlayer = localPlayer;
   }

   @Override
   NamedEntity createDefault() {
      return new FriendsChatMember2();
   }

   @Override
   NamedEntity[] newChunk(int size) {
      return new FriendsChatMember2[size];
   }

   @Override
   NamedEntity[] newBlock(int size) {
      return new FriendsChatMember2[size];
   }

   // Normalises the owner name by running it through its base-37 encoding.
   final void setOwnerEncoded(String text, int mode) {
      try {
         // Builds a base-37 number: A–Z and a–z both map to 1–26, 0–9 map to 27–36, and any other
         // character adds 0. For "ab" this gives (1·37)+2 = 39.
         long encoded = 0L;
         int length = text.length();

         for(int i = 0; i < length; ++i) {
            // A mode equal to this constant throws IllegalStateException, which the catch below
            // wraps; other modes run the encoding.
            if (mode == -1849294623) throw new IllegalStateException();
            encoded *= 37L;
            char c = text.charAt(i);
            if(c >= 'A' && c <= 'Z') {
               encoded += (long)(c + 1 - 65);
            } else if(c >= 'a' && c <= 'z') {
               encoded += (long)(c + 1 - 97);
            } else if(c >= 48 && c <= 57) {
               encoded += (long)(27 + c - 48);
            }

            // Encoding stops at the first character that pushes the value to this bound, so any
            // later characters are ignored.
            if(encoded >= 177917621779460413L) {
                break;
            }
         }

         // Strips trailing zero digits. "a!" encodes to 37 and becomes 1, so decoding yields the
         // same text as "a". The zero check stops the loop on an all-zero value.
         while(encoded % 37L == 0L) {
            if (mode == -1849294623) throw new IllegalStateException();
            encoded /= 37L;
            if(encoded == 0L) {
            	break;
            }
         }

         // Owner ends up as the decoded form of the re-encoded text. Characters outside letters
         // and digits are dropped, and a null decode becomes "".
         String decoded = IndexedHeapQueue.decodeName(encoded);
         if(decoded == null) {
            if (mode == -1849294623) throw new IllegalStateException();
            decoded = "";
         }

         this.owner = decoded;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ro.al(" + ')');
      }
   }

   @Override
   public String getName() {
      return name;
   }

   /**
    * Reads a full chat snapshot. The field order must match the packet exactly, because each read
    * advances the buffer.
    */
   public final void readUpdate(ByteBuffer3 buffer, int mode) {
      try {
         this.setOwnerEncoded(ByteBuffer3.readString3(buffer, (byte) 6), 1281841211);
         // The chat name comes as a base-37 long and is decoded inline below.
         long encodedName = buffer.readLong(-2038290632);
         String displayName = null;
         // Decodes a base-37 encoded name.
         if(encodedName > 0L) {
        	 // A mode at or below this constant returns here, before the name, kick rank or
        	 // members are updated.
        	 if (mode <= -993496284) return;
            if(encodedName < 6582952005840035281L) {
               // A zero low digit would decode to a trailing empty character, so such values give
               // no name.
               if(0L == encodedName % 37L) {
            	   displayName = null;
               } else {
                  int length = 0;

                  // Counts base-37 digits only to size the StringBuilder; for 39 it counts 2.
                  for(long rest = encodedName; 0L != rest; rest /= 37L) {
            	      if (mode <= -993496284) return;
            	      ++length;
                  }

                  StringBuilder builder = new StringBuilder(length);
                  // Peels digits from least to most significant. 39 gives remainder 2, then 1, so
                  // the builder holds ALPHABET[2]ALPHABET[1], and the reverse below puts them in
                  // reading order.
                  while(0L != encodedName) {
            	     if (mode <= -993496284) throw new IllegalStateException();
            	     long previous = encodedName;
                     encodedName /= 37L;
                     builder.append(NameCodec.ALPHABET[(int)(previous - encodedName * 37L)]);
                  }

                  displayName = builder.reverse().toString();
               }
            } else {
               if (mode <= -993496284) return;
               displayName = null;
            }
         } else {
            displayName = null;
         }

         // setName re-encodes and decodes this text before storing it in the name field.
         setName(this, displayName, (byte) 39);
         this.kickRank = buffer.readByte(176581882);
         // A count of -1 leaves the existing member list untouched, and the kick rank has already
         // been updated by then.
         int count = buffer.readSmartOffset((byte) 0);
         if(-1 == count) {
           if (mode <= -993496284)
            return;
           return;
         }

         // The old members are dropped before the snapshot is rebuilt, so members missing from the
         // packet do not survive.
         this.clearEntries(-1243481143);
         for(int i = 0; i < count; ++i) {
        	 if (mode <= -993496284) throw new IllegalStateException();
            SafeName key = new SafeName(ByteBuffer3.readString3(buffer, (byte)6), this.cache);
            FriendsChatMember2 member = (FriendsChatMember2)this.createEntryFor(key, (byte) -103);
            // Each member record starts with an unsigned short passed as the first setPosition
            // argument. The sequence is advanced once per member, so creation order is recorded.
            member.setPosition(buffer.readUShort(-1830521031), (this.sequence += 208781235) * -1124530309 - 1, 373142091);
            // The rank byte is stored scaled; updateRank scales it again when the member is the
            // local player.
            member.sceneX = buffer.readByte(176581882) * 2975757;
            // This string is read only to move the buffer past it; its value is discarded.
            ByteBuffer3.readString3(buffer, (byte)6);
            this.updateRank(member, -1819529999);
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ro.aq(" + ')');
      }
   }

   @Override
   public String getOwner() {
      return owner;
   }

  /**
   * Walks every entry and resets its rank through FriendsChatMember2.resetRankOf. The count is
   * re-read on each pass, and a mode of 49301 returns before the first reset.
   */
  public final void refreshMembers(int mode) {
      try {
         for(int i = 0; i < this.countEntries(1895401802); ++i) {
            if (mode == 49301) return;
            FriendsChatMember2 member = (FriendsChatMember2)this.getAt(i, (short)192);
            FriendsChatMember2.resetRankOf(member, -37522236);
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ro.av(" + ')');
      }
   }

   /**
    * Applies one member delta: a name string, an unsigned short code and a status byte. Its body
    * is identical to readEntry.
    */
   public static void readMemberEntry(FriendsChatList chatList, ByteBuffer3 buffer, int mode) {
	 if (chatList == null) chatList.readEntry(buffer, mode);
      try {
         SafeName key = new SafeName(ByteBuffer3.readString3(buffer, (byte) 6), chatList.cache);
         int code = buffer.readUShort(1885479995);
         byte status = buffer.readByte(176581882);
         // A status of -128 marks a member leaving.
         boolean removed;
         if(-128 == status) {
            if (mode == 65280) throw new IllegalStateException();
            removed = true;
         } else {
            removed = false;
         }

         if(removed) {
            // A removal on an empty cache is ignored.
            if(chatList.countEntries(-1249967142) == 0) {
		       if (mode == 65280) throw new IllegalStateException();
               return;
            }

            FriendsChatMember2 member = (FriendsChatMember2)chatList.getByKey(key, 1157488118);
            if(member != null) {
               if (mode == 65280) return;
               // The member is removed only when its stored world code equals the packet's code,
               // so a stale leave for another world leaves the entry in place. Removal goes
               // through removeWithCallback, which reaches onEntryRemoved.
               if(member.getWorldChecked((byte) 98) == code) {
            	  if (mode == 65280) throw new IllegalStateException();
                  NameableCache.removeWithCallback(chatList, member, (byte) 9);
               }
            }
         } else {
            // Join and update records carry an extra string that is skipped.
            ByteBuffer3.readString3(buffer, (byte) 6);
            FriendsChatMember2 member = (FriendsChatMember2)chatList.getByKey(key, -938150552);
            if(member == null) {
	          if (mode == 65280) throw new IllegalStateException();
               // A new member is not added once the entry count passes the limit derived from
               // capacity; existing members are still updated.
               if(chatList.countEntries(-777061803) > -1238242905 * chatList.capacity) {
                  return;
               }

               member = (FriendsChatMember2)chatList.createEntryFor(key, (byte) -49);
            }

            // New and existing members both get a fresh code, sequence value and scaled rank, then
            // updateRank checks whether the member is the local player.
            member.setPosition(code, (chatList.sequence += 208781235) * -1124530309 - 1, 373142091);
            member.sceneX = 2975757 * status;
            chatList.updateRank(member, -624762292);
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ro.ao(" + ')');
      }
   }

   /**
    * Same reset walk as resetMembers, over every cached member.
    */
   public static void sendMemberUpdates(FriendsChatList chatList) {
      if (chatList == null) chatList.getName();
      for(int i = 0; i < chatList.countEntries(-522606529); ++i) {
         FriendsChatMember2 member = (FriendsChatMember2)chatList.getAt(i, (short)192);
         FriendsChatMember2.resetRankOf(member, -2040843445);
      }

   }

   @Override
   NamedEntity newEntry(int id) {
      try {
         return new FriendsChatMember2();
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ro.ag(" + ')');
      }
   }

   /**
    * Only the local player's entry changes rankIndex. A mode at or above this constant throws when
    * that entry matches, and the catch wraps the exception.
    */
   final void updateRank(FriendsChatMember2 member, int mode) {
      try {
         if(member.getNameObject(-1571534541).equals(this.localPlayer.getChild((byte) 113))) {
        	if (mode >= 393083959) throw new IllegalStateException();
            this.rankIndex = -277827383 * member.sceneX;
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ro.ab(" + ')');
      }
   }

   public static void resetAllRanks(FriendsChatList chatList) {
      if (chatList == null) {
         chatList.resetMembers();
         return;
      }
      for(int i = 0; i < chatList.countEntries(1752901063); ++i) {
         FriendsChatMember2 member = (FriendsChatMember2)chatList.getAt(i, (short)192);
         FriendsChatMember2.resetRankOf(member, -1848424121);
      }
   }

   /**
    * Plays a list of boxed track ids with the given fade timings; only the first id decides the
    * special cases.
    */
   static void playMusicList(ArrayList list, int fadeOutDelay, int fadeOutDuration, int fadeInDelay, int fadeInDuration, byte mode) {
      try {
         if(list.isEmpty()) {
        	if (mode == 1) return;
            return;
         }

         // A first id of -1 means stop: without alternate playback the scene lists are flushed,
         // and with it nothing happens.
         int firstId = (Integer)list.get(0);
         if(firstId == -1 && !client.useAltPlayback) {
        	if (mode == 1) return;
            SceneBuilder.flushSceneLists(0, 0, -1809867428);
        	return;
         }

         if(firstId == -1) {
            return;
         }

         // Here mode 1 throws, which the catch wraps; any other mode continues.
         if (mode == 1) throw new IllegalStateException();
         // Nothing is queued when FireEffect.hasMatchingEntry accepts the first id, or when music
         // volume is 0.
         if(FireEffect.hasMatchingEntry(firstId, (short) 243) || Skeleton.renderer.getMusicVolume(1137071533) == 0) {
            return;
         }

         ArrayList requests = new ArrayList();

         for(int i = 0; i < list.size(); ++i) {
            // Each id becomes a request with the current panel and volume; the 0 and false
            // arguments are the same for every id.
            requests.add(new MidiJingleRequest(MoveHelper.currentPanel, (Integer)list.get(i), 0, Skeleton.renderer.getMusicVolume(60631055), false));
         }

         // The same requests and fade timings go to one of two queue paths depending on
         // client.useAltPlayback.
         if(client.useAltPlayback) {
           SelectionRegistry.setActiveItems(requests, fadeOutDelay, fadeOutDuration, fadeInDelay, fadeInDuration);
         } else {
           EntryOrderComparator.populateQueues(requests, fadeOutDelay, fadeOutDuration, fadeInDelay, fadeInDuration, false, 219014681);
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ro.bv(" + ')');
      }
   }

   @Override
   NamedEntity[] newSlice(int size) {
      return new FriendsChatMember2[size];
   }

  /**
   * Same delta layout and rules as readEntry, but with no mode guards and no exception wrapping.
   */
  public final void readMemberUpdate(ByteBuffer3 buffer) {

         SafeName identKey = new SafeName(ByteBuffer3.readString3(buffer, (byte) 6), this.cache);
         int code = buffer.readUShort(1694938836);
         byte status = buffer.readByte(176581882);
         boolean removed;
         if(-128 == status) {
            removed = true;
         } else {
            removed = false;
         }

         if(removed) {
            if(this.countEntries(1126186393) == 0) {
               return;
            }

            FriendsChatMember2 member = (FriendsChatMember2)this.getByKey(identKey, -1766152656);
            if(member != null && member.getWorldChecked((byte) 56) == code) {
               NameableCache.removeWithCallback(this, member, (byte) 9);
            }
         } else {
            // Skipped string, as in the other delta readers.
            ByteBuffer3.readString3(buffer, (byte) 6);
            FriendsChatMember2 member = (FriendsChatMember2)this.getByKey(identKey, -790940154);
            if(member == null) {
               if(this.countEntries(-1101160113) > -1238242905 * this.capacity) {
                  return;
               }

               member = (FriendsChatMember2)this.createEntryFor(identKey, (byte) -2);
            }

            member.setPosition(code, (this.sequence += 208781235) * -1124530309 - 1, 373142091);
            member.sceneX = 2975757 * status;
            this.updateRank(member, -1614356712);
         }
    }

   /**
    * Resets every member's rank; this loop is repeated in several methods here.
    */
   public final void refreshMemberDisplay() {
      for(int i = 0; i < this.countEntries(417651925); ++i) {
         FriendsChatMember2 member = (FriendsChatMember2)this.getAt(i, (short)192);
         FriendsChatMember2.resetRankOf(member, 1185505033);
      }
   }

	@Override
	public FriendsChatRank getKickRank() {
		// FriendsChatRank.valueOf maps the raw kick-rank byte to the API enum.
		return FriendsChatRank.valueOf(getKickRankValue());
	}

/**
 * Static copy of the full-update reader without mode guards: owner, chat name, kick rank, then the
 * member list, which is skipped when the count is -1.
 */
public static void readNamedMembers(FriendsChatList chatList, ByteBuffer3 inputBuffer) {
		 if (chatList == null) chatList.getName();
	         chatList.setOwnerEncoded(ByteBuffer3.readString3(inputBuffer, (byte)6), 2090880428);
	         long encodedName = inputBuffer.readLong(-1892068022);
	         String displayName = null;
	         // Any value that is zero, negative or at the bound gives a null name, as does one
	         // whose low digit is zero.
	         if (encodedName > 0L && encodedName < 6582952005840035281L) {
	            if (0L == encodedName % 37L) {
	               displayName = null;
	            } else {
	               int length = 0;

	               for(long rest = encodedName; 0L != rest; rest /= 37L) {
	                  ++length;
	               }

	               StringBuilder builder = new StringBuilder(length);

	               while(0L != encodedName) {
	                  long previous = encodedName;
	                  encodedName /= 37L;
	                  builder.append(NameCodec.ALPHABET[(int)(previous - encodedName * 37L)]);
	               }

	               displayName = builder.reverse().toString();
	            }
	         } else {
	            displayName = null;
	         }

	         setName(chatList, displayName, (byte) 9);
	         chatList.kickRank = inputBuffer.readByte(176581882);
	         int count = inputBuffer.readSmartOffset((byte)0);
	         if (-1 == count) return;
	         // The cache is cleared only after a real count is read.
	         chatList.clearEntries(1109239793);

	         for(int i = 0; i < count; ++i) {
	            SafeName key = new SafeName(ByteBuffer3.readString3(inputBuffer, (byte)6), chatList.cache);
	            FriendsChatMember2 member = (FriendsChatMember2)chatList.createEntryFor(key, (byte) -63);
	            member.setPosition(inputBuffer.readUShort(2042031941), (chatList.sequence += 208781235) * -1124530309 - 1, 373142091);
	            member.sceneX = inputBuffer.readByte(176581882) * 2975757;
	            ByteBuffer3.readString3(inputBuffer, (byte)6);
	            chatList.updateRank(member, 358329445);
	         }
}

   @Override
   NamedEntity[] newArray(int size, int unusedFlag) {
      try {
         return new FriendsChatMember2[size];
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ro.af(" + ')');
      }
   }

   /**
    * Same encode, strip and decode steps as setOwnerEncoded, with no mode checks and no exception
    * wrapping.
    */
   final void readOwnerUpdateText(String text) {
      long encoded = 0L;
      int length = text.length();

      for(int i = 0; i < length; ++i) {
         encoded *= 37L;
         char c = text.charAt(i);
         if(c >= 'A' && c <= 'Z') {
            encoded += (long)(c + 1 - 65);
         } else if(c >= 'a' && c <= 'z') {
            encoded += (long)(c + 1 - 97);
         } else if(c >= '0' && c <= '9') {
            encoded += (long)(27 + c - 48);
         }

         if(encoded >= 177917621779460413L) {
            break;
         }
      }

      // Stopping at zero here means an empty or all-symbol string is passed to decodeName as 0.
      while(encoded % 37L == 0L && encoded != 0L) {
         encoded /= 37L;
      }

      String decoded = IndexedHeapQueue.decodeName(encoded);
      if(decoded == null) {
         decoded = "";
      }

      this.owner = decoded;
   }

   /**
    * Full-update reader with the same layout as readUpdate and no mode parameter.
    */
   public final void readOwnerUpdate(ByteBuffer3 buffer) {
         this.setOwnerEncoded(ByteBuffer3.readString3(buffer, (byte) 6), 1508420055);
         long encodedName = buffer.readLong(-1244037247);
         String displayName = null;
         if(encodedName > 0L && encodedName < 6582952005840035281L) {
            if(0L == encodedName % 37L) {
                displayName = null;
            } else {
                int length = 0;

                for(long rest = encodedName; 0L != rest; rest /= 37L) {
                    ++length;
                }

                StringBuilder builder = new StringBuilder(length);

                while(0L != encodedName) {
                    long previous = encodedName;
                    encodedName /= 37L;
                    builder.append(NameCodec.ALPHABET[(int)(previous - encodedName * 37L)]);
                }

                displayName = builder.reverse().toString();
            }
         } else {
            displayName = null;
         }

         setName(this, displayName, (byte) 18);
         this.kickRank = buffer.readByte(176581882);
         int count = buffer.readSmartOffset((byte) 0);
         if(-1 == count) {
            return;
         }

         this.clearEntries(-427070519);

         for(int i = 0; i < count; ++i) {
            SafeName identKey = new SafeName(ByteBuffer3.readString3(buffer, (byte)6), this.cache);
            FriendsChatMember2 member = (FriendsChatMember2)this.createEntryFor(identKey, (byte) -70);
            member.setPosition(buffer.readUShort(982144421), (this.sequence += 208781235) * -1124530309 - 1, 373142091);
            member.sceneX = buffer.readByte(176581882) * 2975757;
            ByteBuffer3.readString3(buffer, (byte)6);
            this.updateRank(member, -1405552512);
         }
  }

   /**
    * Applies resetRankOf to each cached member in index order.
    */
   public final void resetMembers() {
      for(int i = 0; i < this.countEntries(2029586619); ++i) {
         FriendsChatMember2 member = (FriendsChatMember2)this.getAt(i, (short)192);
         FriendsChatMember2.resetRankOf(member, -2052371448);
      }
   }

   /**
    * Third copy of the member delta handler; it behaves like readMemberUpdate.
    */
   public final void readMemberDelta(ByteBuffer3 buffer) {
          SafeName key = new SafeName(ByteBuffer3.readString3(buffer, (byte)6), this.cache);
          int code = buffer.readUShort(-18843862);
          byte status = buffer.readByte(176581882);
          boolean removed;

          if (-128 == status) {
             removed = true;
          } else {
             removed = false;
          }

          if (removed) {
             if (this.countEntries(609789683) == 0) {
                return;
             }

             FriendsChatMember2 member = (FriendsChatMember2)this.getByKey(key, 25871170);
             if (member != null && member.getWorldChecked((byte) 34) == code) {
                NameableCache.removeWithCallback(this, member, (byte) 9);
             }
          } else {
             ByteBuffer3.readString3(buffer, (byte)6);
             FriendsChatMember2 member = (FriendsChatMember2)this.getByKey(key, -1913938098);
             if (member == null) {
                if (this.countEntries(-2128548235) > -1238242905 * this.capacity) {
                   return;
                }

                member = (FriendsChatMember2)this.createEntryFor(key, (byte) -50);
             }

             member.setPosition(code, (this.sequence += 208781235) * -1124530309 - 1, 373142091);
             member.sceneX = 2975757 * status;
             this.updateRank(member, -181831326);
          }

   }

	@Override
	public FriendsChatRank getMyRank() {
		return FriendsChatRank.valueOf(getMyRankValue());
	}

	/**
	 * Static full-update reader with the same field order as readOwnerUpdate.
	 */
	public static void readFullUpdate(FriendsChatList chatList, ByteBuffer3 buffer) {
		if (chatList == null) {
			chatList.readOwnerUpdate(buffer);
			return;
		}
			chatList.setOwnerEncoded(ByteBuffer3.readString3(buffer, (byte) 6), 261732476);
	         long encodedName = buffer.readLong(-1881609265);
	         String displayName = null;
	         if (encodedName > 0L && encodedName < 6582952005840035281L) {
	            if (0L == encodedName % 37L) {
	               displayName = null;
	            } else {
	               int length = 0;

	               for(long rest = encodedName; 0L != rest; rest /= 37L) {
	                  ++length;
	               }

	               StringBuilder builder = new StringBuilder(length);

	               while(0L != encodedName) {
	                  long previous = encodedName;
	                  encodedName /= 37L;
	                  builder.append(NameCodec.ALPHABET[(int)(previous - encodedName * 37L)]);
	               }

	               displayName = builder.reverse().toString();
	            }
	         } else {
	            displayName = null;
	         }

	         setName(chatList, displayName, (byte) 51);
	         chatList.kickRank = buffer.readByte(176581882);
	         int count = buffer.readSmartOffset((byte)0);
	         if (-1 == count) return;

	         chatList.clearEntries(-721696219);
	         for (int i = 0; i < count; ++i) {
	            SafeName key = new SafeName(ByteBuffer3.readString3(buffer, (byte)6), chatList.cache);
	            FriendsChatMember2 member = (FriendsChatMember2)chatList.createEntryFor(key, (byte) -96);
	            member.setPosition(buffer.readUShort(-1960183917), (chatList.sequence += 208781235) * -1124530309 - 1, 373142091);
	            member.sceneX = buffer.readByte(176581882) * 2975757;
	            ByteBuffer3.readString3(buffer, (byte) 6);
	            chatList.updateRank(member, -953535127);
	         }
	}

   /**
    * Another reset walk over all members.
    */
   public final void refreshMemberList() {
      for(int i = 0; i < this.countEntries(344919940); ++i) {
         FriendsChatMember2 member = (FriendsChatMember2)this.getAt(i, (short)192);
         FriendsChatMember2.resetRankOf(member, 1375845158);
      }
   }


   /**
    * A mode of 2 or less throws on the first member, and the catch wraps it; with no members,
    * nothing is checked.
    */
   public final void updateMembers(byte mode) {
      try {
         for(int i = 0; i < this.countEntries(1742530585); ++i) {
        	 if (mode <= 2) throw new IllegalStateException();
            FriendsChatMember2 member = (FriendsChatMember2)this.getAt(i, (short)192);
            FriendsChatMember2.resetRankOf(member, -1828947907);
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ro.ak(" + ')');
      }
   }

   /**
    * Static owner setter with the same encode and strip rules as readOwnerUpdateText.
    */
   public static void setOwnerStatic(FriendsChatList chatList, String text) {
      if (chatList == null) chatList.resetMembers();
         long encoded = 0L;
         int length = text.length();

         for(int i = 0; i < length; ++i) {
            encoded *= 37L;
            char c = text.charAt(i);
            if(c >= 'A' && c <= 'Z') {
               encoded += (long)(c + 1 - 65);
            } else if(c >= 'a' && c <= 'z') {
               encoded += (long)(c + 1 - 97);
            } else if(c >= 48 && c <= 57) {
               encoded += (long)(27 + c - 48);
            }

            if(encoded >= 177917621779460413L) {
               break;
            }
         }

         while(encoded % 37L == 0L && encoded != 0L) {
            encoded /= 37L;
         }

         String decoded = IndexedHeapQueue.decodeName(encoded);
         if(decoded == null) {
            decoded = "";
         }

         chatList.owner = decoded;
      }

	/**
	 * Returns the byte unchanged; getKickRank is the enum view of it.
	 */
	public byte getKickRankValue() {
		return this.kickRank;
	}

	/**
	 * The stored index is multiplied before use, so callers must read rank through this method,
	 * not the field.
	 */
	public int getMyRankValue() {
		return 441720861 * this.rankIndex;
	}

	/**
	 * Returns the ArgList's values array as is.
	 */
	public static Object[] getArray(ArgList args) {
		 return args.values;
	}

	/**
	 * updateRank without the mode check and without exception wrapping.
	 */
	final void updateRankFromMember(FriendsChatMember2 member) {
        if(member.getNameObject(1552765348).equals(localPlayer.getChild((byte) 102))) {
           this.rankIndex = -277827383 * member.sceneX;
        }
	  }

    @Override
    public void onKeysChanged(SafeName key, SafeName previousKey) {
        FriendsChatMember member = (FriendsChatMember)this.getEntryByKey(key);
        if (member == null) {
           return;
        }

        FriendsChatMemberJoined joined = new FriendsChatMemberJoined(member);
       // postDeferred hands the event to RuneLite's callbacks instead of dispatching it inside
       // this cache update.
       ClientHost.clientInstance.getCallbacks().postDeferred(joined);
     }

    @Override
    public void onEntryRemoved(NamedEntity entry) {
        // Looks the removed entry up by its own name; no event is posted when that lookup returns
        // null.
        FriendsChatMember member = (FriendsChatMember)this.getEntryByKey(entry.nameObject());
        if (member == null) {
           return;
        }

        FriendsChatMemberLeft left = new FriendsChatMemberLeft(member);
       ClientHost.clientInstance.getCallbacks().postDeferred(left);
     }

   /**
    * Owner setter with mode checks. A mode of 1 or less throws on any character at or above '0',
    * and returns early from the strip loop without setting the owner.
    */
   final void setOwnerFromText(String text, byte mode) {
        try {
           long encoded = 0L;
           int length = text.length();

           for(int i = 0; i < length; ++i) {
              encoded *= 37L;
              char c = text.charAt(i);
              if (c >= '0' && mode <= 1) throw new IllegalStateException();
              if(c >= 'A' && c <= 'Z') {
                 encoded += (long)(c + 1 - 65);
              } else if(c >= 'a' && c <= 'z') {
                 encoded += (long)(c + 1 - 97);
              } else if(c >= '0' && c <= '9') {
                 encoded += (long)(c + 27 - 48);
              }

              if(encoded >= 177917621779460413L) {
            	 if (mode <= 1) throw new IllegalStateException();
                 break;
              }
           }

           // The zero check sits inside the loop here, so a value of 0 stops on the first pass.
           while(encoded % 37L == 0L) {
        	  if (mode <= 1) return;
              if (encoded == 0L) break;
              encoded /= 37L;
           }

           String decoded = IndexedHeapQueue.decodeName(encoded);
           if(null == decoded) {
        	  if (mode <= 1) throw new IllegalStateException();
              decoded = "";
           }

           this.owner = decoded;
        } catch (RuntimeException e) {
           throw FriendsManager.wrapException(e, "ro.ae(" + ')');
        }
     }

   /**
    * Encodes the text, strips trailing zero digits and decodes it into the name field, with the
    * same mode rules as setOwnerFromText.
    */
   public static void setName(FriendsChatList chatList, String text, byte mode) {
      if(chatList == null) { chatList.setOwnerFromText(text, mode); return; }
         try {
            long encoded = 0L;
            int length = text.length();

            for(int i = 0; i < length; ++i) {
               encoded *= 37L;
               char c = text.charAt(i);
               if (c >= '0' && mode <= 1) throw new IllegalStateException();
               if(c >= 'A' && c <= 'Z') {
                  encoded += (long)(c + 1 - 65);
               } else if(c >= 'a' && c <= 'z') {
                  encoded += (long)(c + 1 - 97);
               } else if(c >= '0' && c <= '9') {
                  encoded += (long)(c + 27 - 48);
               }

               if(encoded >= 177917621779460413L) {
            	   if (mode <= 1) throw new IllegalStateException();
                  break;
               }
            }

            while(encoded % 37L == 0L) {
         	  if (mode <= 1) return;
               if (encoded == 0L) break;
               encoded /= 37L;
            }

            String decoded = IndexedHeapQueue.decodeName(encoded);
            if(null == decoded) {
         	  if (mode <= 1) throw new IllegalStateException();
               decoded = "";
            }

            // Only the name field changes; owner is left as it was.
            chatList.name = decoded;
         } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ro.ae(" + ')');
         }
      }

	/**
	 * Instance form of readMemberEntry. Removal needs a non-empty cache and a matching world code.
	 * An add is refused once the cache exceeds its limit, and any other record updates the
	 * member's code, sequence and rank.
	 */
	public final void readEntry(ByteBuffer3 buffer, int mode) {
	      try {
	         SafeName key = new SafeName(ByteBuffer3.readString3(buffer, (byte)6), this.cache);
	         int code = buffer.readUShort(1885479995);
	         byte status = buffer.readByte(176581882);
	         boolean removed;
	         if (-128 == status) {
	        	if (mode == 65280) throw new IllegalStateException();
	        	removed = true;
	         } else {
	            removed = false;
	         }

	         if (removed) {
	        	 if (this.countEntries(-1249967142) == 0) {
	        		 if (mode == 65280) throw new IllegalStateException();
	        		 return;
	        	 }

	        	 FriendsChatMember2 member = (FriendsChatMember2)this.getByKey(key, 1157488118);
	        	 if (member != null) {
	        		 if (mode == 65280) return;
	        		 if (member.getWorldChecked((byte) 98) == code) {
	        			  if (mode == 65280) throw new IllegalStateException();
	        			  NameableCache.removeWithCallback(this, member, (byte) 9);
	        		 }
	        	 }
	         } else {
	            ByteBuffer3.readString3(buffer, (byte)6);
	            FriendsChatMember2 member = (FriendsChatMember2)this.getByKey(key, -938150552);
	            if (member == null) {
	               if (mode == 65280) throw new IllegalStateException();
	               if (this.countEntries(-777061803) > -1238242905 * this.capacity) {
	                  return;
	               }

	               member = (FriendsChatMember2)this.createEntryFor(key, (byte) -49);
	            }

	            member.setPosition(code, (this.sequence += 208781235) * -1124530309 - 1, 373142091);
	            member.sceneX = 2975757 * status;
	            this.updateRank(member, -624762292);
	         }

	      } catch (RuntimeException e) {
	         throw FriendsManager.wrapException(e, "ro.ao(" + ')');
	      }
			}



	}
