/*
 * Keeps the client's friend and ignore lists and turns the player's add and remove requests into
 * outgoing packets. Each request wraps the typed string in a SafeName built with the shared
 * nameContext and checks it with hasCleanName. Adds then check capacity, the local player's own
 * name and the existing entries before queuing a packet, and the local lists are left unchanged.
 * Removals change the local list first, mark client.socialState as changed and refresh views or
 * caches; some also post a RuneLite RemovedFriend event beforehand. The state word is written by
 * applyUpdate, loadEntry and the clearing and idle setters, and read by the readiness checks. The
 * class also holds static helpers for tile flags, angles, the login screen, chat messages and
 * exception wrapping.
 */
package unnamed;

import net.runelite.api.Friend;
import net.runelite.api.Ignore;
import net.runelite.api.events.RemovedFriend;

public class FriendsManager {

   /**
    * Friend entries keyed by SafeName, plus the pendingLogins list walked by the expire methods.
    * Built in the constructor and emptied by clearAll, resetLists, clearLists and reset. Its
    * capacity checks use a cap of 200 entries.
    */
   public final FriendList friendList;
   /**
    * Ignore entries, used through removeByKey, countEntries, containsKeyEither and clearEntries.
    * Its capacity checks use a cap of 100 entries.
    */
   public final PageLoader ignoreList;
   /**
    * Shared by both lists and by every SafeName built in this class, so every lookup compares
    * names under the same context.
    */
   final TextEnum nameContext;
   // Stored scrambled: reads multiply it by a constant before comparing.
   int state;
   static final int STATUS_NONE = 0;
   static final int STATUS_ONLINE = 1;
   static final int STATUS_OFFLINE = 2;
   static final int STATUS_OTHER = 3;
   
   public static final int MAX_FRIENDS_PER_PAGE = 9;
   

   static final int STATE_IDLE = 0;

    /**
     * Returns the result of the task's encoder transforming the task's own input block.
     */
    public static Object resolve(CallableTask task) {
      return task.encoder.transformBlock(task.input);
   }

   public FriendList getFriendList() {
      return this.friendList;
   }

   public PageLoader getIgnoreList() {
      return this.ignoreList;
   }
  
   /**
    * Byte 27 is not 15, so containsName never throws on this path and this is a plain membership
    * test that also counts the local player's own name.
    */
   public boolean isFriendName(SafeName name, boolean includeEmpty) {
      return this.containsName(name, includeEmpty, (byte) 27);
   }
  
   /**
    * The byte -113 is below 16, so isIgnored only reports membership and never throws here; a null
    * name gives false.
    */
   public boolean isIgnoredName(SafeName name) {
      return this.isIgnored(name, (byte) -113);
   }
  
   /**
    * Checks run in a fixed order. A null name is false and the local player's own name is true;
    * only after that is the friend list asked, with includeEmpty passed through to isValidMember.
    */
   public static boolean isNameKnown(FriendsManager manager, SafeName name, boolean includeEmpty) {
      // Dereferences null on purpose, so a null manager throws.
      if(manager == null) {
         manager.setIdleState();
      }
  
      if(null == name) {
         return false;
      } else if(name.equals(ClientHost.clientInstance.getLocalName((byte) 71))) {
         return true;
      } else if(manager.friendList.isValidMember(name, includeEmpty, 493063943)) {
         return true;
      } else {
         return false;
      }
   }
  
   /**
    * True only when state times -1876999341 equals 2. A cleared state of 0 gives a product of 0,
    * so after any clearing method this reads false until the state is written again.
    */
   public static boolean isWorldReady(FriendsManager manager) {
      return 2 == manager.state * -1876999341;
   }
  
   /**
    * Same test as isWorldReady. A null manager throws NullPointerException at the isActive call.
    */
   public static boolean isLoggedInStatic(FriendsManager manager) {
      if(manager == null) {
         manager.isActive();
      }
  
      return 2 == manager.state * -1876999341;
   }
  
   /**
    * Reads manager.ignoreList and returns true when it has no room. That is the case when
    * checkFull reports it full, or when it holds 100 or more entries and the member product is not
    * 1. Example: 100 entries with a product of 0 gives true, while 99 entries gives false unless
    * checkFull holds.
    */
   public static boolean hasFreeFriendSlot(FriendsManager manager) {
      if(!NameableCache.checkFull(manager.ignoreList, 617329389) && (manager.ignoreList.countEntries(-1853531852) < 100 || client.memberFlag * -1928193687 == 1)) {
         return false;
      } else {
         return true;
      }
   }
  
   /**
    * Same test as hasFreeFriendSlot, hasIgnoreSpace and isIgnoreFull: true means the ignore list
    * is at its limit, and a member product of 1 lifts the 100-entry cap.
    */
   public static boolean hasFreeIgnoreSlot(FriendsManager manager) {
      if(!NameableCache.checkFull(manager.ignoreList, 1016047460) && (manager.ignoreList.countEntries(-1873931476) < 100 || client.memberFlag * -1928193687 == 1)) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Removes a name from the ignore list. notify only decides whether the server is sent a
    * remove-ignore packet. refreshView runs for every clean name, even one not on the list.
    */
   public final void removeIgnoreChecked(String name, boolean notify) {
      if(name == null) {
         return;
      }

      // Null and unclean names return before any list change, so nothing is marked, sent or
      // refreshed for them.
      SafeName safeName = new SafeName(name, nameContext);
      if(!safeName.hasCleanName((short) -6206)) {
         return;
      }

      // removeByKey is true only when an entry was actually removed, and only then is socialState
      // marked changed.
      if(ignoreList.removeByKey(safeName, -1330472571)) {
         client.socialState.markChanged(400154302);
         if(notify) {
            // Body layout shared by every add and remove packet here: one size byte from
            // GroundItem.stringLength, then the name written as a C-string.
            PoolableBuffer packet = PacketFactory.create(CacheKind.removeIgnore, client.packetWriter.cipher, -2111588182);
            packet.buffer.putByte(GroundItem.stringLength(name, 595623397), 976673703);
            packet.buffer.putCString(name, -1370746656);
            client.packetWriter.addPacket(packet, 2034800314);
         }
      }

      NodeArray.refreshView(-115184290);
   }

   /**
    * Looks the name up in the ignore list and, when it is found, posts a RemovedFriend event
    * wrapping that Ignore. It must run before the entry is removed, or findByName no longer finds
    * it and no event is posted.
    */
   public void postRemovedIgnore(String name, boolean notify) {
      Ignore ignore = (Ignore)this.getIgnoreList().findByName(name);
      if (ignore != null)
         ClientHost.clientInstance.getCallbacks().post(new RemovedFriend(ignore));
   }

   /**
    * Guarded form of addIgnore. It runs the same checks in the same order, and guard decides
    * whether each refusal shows its message, returns silently or throws.
    */
   final void processAddIgnore(String name, int guard) {
      try {
         if (null == name) {
            return;
         }

         SafeName safeName = new SafeName(name, this.nameContext);
         if (!safeName.hasCleanName((short) -1139)) {
            if (guard <= 1064760422) {
               return;
            }
            return;
         }

         // A full ignore list shows ignoreListFull only when guard is above 1064760422. At or
         // below that value the call ends with no message.
         if (isIgnoreListFull((byte) 1)) {
            if (guard <= 1064760422) {
               return;
            }

            ActionHandler.showMessage(Constants2.ignoreListFull, (byte) 9);
            return;
         }

         // Self, already ignored and already a friend are checked in that order. With guard at or
         // below 1064760422 each of these cases throws IllegalStateException instead of reacting,
         // and the catch below wraps it.
         SafeName localName = ClientHost.clientInstance.getLocalName((byte) 116);
         if (null != localName && localName.equals(safeName)) {
            if (guard <= 1064760422) {
               throw new IllegalStateException();
            }

            ActionHandler.showMessage(Constants2.cannotIgnoreSelf, (byte) 57);
            return;
         }

         // An already-ignored name goes to IntPair2.openPage and is not sent to the server again.
         if (this.isIgnored(safeName, (byte) -16)) {
            if (guard <= 1064760422) {
               throw new IllegalStateException();
            }

            IntPair2.openPage(name, (byte) 1);
            return;
         }

         // includeEmpty is false. A name already on the friend list is not ignored; it goes to
         // PlayerManager.sendGlobalMessage and no packet is queued.
         if (this.containsName(safeName, false, (byte) -87)) {
            if (guard <= 1064760422) {
               throw new IllegalStateException();
            }

            PlayerManager.sendGlobalMessage(name, -1131204541);
            return;
         }

         // Reached only when every check passes. Only the request is queued here, and the ignore
         // list itself is not touched.
         PoolableBuffer packet = PacketFactory.create(CacheKind.addIgnore, client.packetWriter.cipher, -2111588182);
         packet.buffer.putByte(GroundItem.stringLength(name, 595623397), 1459456661);
         packet.buffer.putCString(name, -1384949038);
         client.packetWriter.addPacket(packet, 2034800314);
      } catch (RuntimeException e) {
         throw wrapException(e, new StringBuilder().append("bz.az(").append(')').toString());
      }
   }

   /**
    * Guarded add-friend. With mode 0 it follows the same path as addFriendChecked. A nonzero mode
    * makes the null and unclean cases throw IllegalStateException, and these are wrapped by the
    * catch.
    */
   final void addFriendSafe(String name, byte mode) {
      try {
         if (name == null) {
            if (mode != 0) {
               throw new IllegalStateException();
            }

            return;
         }

         SafeName nameSafe = new SafeName(name, this.nameContext);
         if (!nameSafe.hasCleanName((short) -6143)) {
            if (mode != 0) {
               throw new IllegalStateException();
            }

            return;
         }

         // Passing a negative mode (-83) keeps isFriendListFull from throwing when it finds 200 or
         // more entries.
         if (isFriendListFull(this, (byte) -83)) {
            ActionHandler.showMessage(Constants2.friendListFull, (byte) 113);
            return;
         }

         SafeName localName = ClientHost.clientInstance.getLocalName((byte) 110);
         // With a known local name and a nonzero mode the call returns here, after the capacity
         // check but before the self, duplicate and ignore checks, so nothing is sent. With a null
         // local name the self check is skipped entirely.
         if (localName != null) {
            if (mode != 0) {
               return;
            }

            if (localName.equals(nameSafe)) {
               if (mode != 0) {
                  throw new IllegalStateException();
               }

               ActionHandler.showMessage(Constants2.cannotFriendSelf, (byte) 50);
               return;
            }
         }

         // The friend list is checked before the ignore list, so a name on both gets the
         // already-friend message.
         if (this.containsName(nameSafe, false, (byte) -1)) {
            if (mode != 0) {
               throw new IllegalStateException();
            }

            ActionHandler.showMessage(new StringBuilder().append(name).append(Constants2.alreadyFriendSuffix).toString(), (byte) 101);
            return;
         }

         if (this.isIgnored(nameSafe, (byte) -18)) {
            if (mode != 0) {
               throw new IllegalStateException();
            }

            // Ignored names are refused through ResourceArchive.showNameMessage and no add request
            // is sent.
            ResourceArchive.showNameMessage(name, 1454450831);
            return;
         }

         // Add-friend request; the local friend list is not changed by this method.
         PoolableBuffer packet = PacketFactory.create(CacheKind.addFriend, client.packetWriter.cipher, -2111588182);
         packet.buffer.putByte(GroundItem.stringLength(name, 595623397), 854535720);
         packet.buffer.putCString(name, -1066310697);
         client.packetWriter.addPacket(packet, 2034800314);
      } catch (RuntimeException e) {
         throw wrapException(e, new StringBuilder().append("bz.ab(").append(')').toString());
      }
   }

   /**
    * Same checks and outcomes as processAddIgnore with its guard above 1064760422: full list,
    * self, already ignored, already a friend, then the add-ignore packet.
    */
   final void addIgnore(String name) {
      if(null == name) {
         return;
      }

      SafeName safeName = new SafeName(name, this.nameContext);
      if(!safeName.hasCleanName((short) -11031)) {
         return;
      }

      if(this.isIgnoreListFull((byte) 1)) {
         ActionHandler.showMessage(Constants2.ignoreListFull, (byte) 80);
      } else {
         SafeName localName = ClientHost.clientInstance.getLocalName((byte) 127);
         if(null != localName && localName.equals(safeName)) {
            ActionHandler.showMessage(Constants2.cannotIgnoreSelf, (byte) 9);
         } else if(this.isIgnored(safeName, (byte) -22)) {
            IntPair2.openPage(name, (byte) 1);
         } else if(this.containsName(safeName, false, (byte) 65)) {
            PlayerManager.sendGlobalMessage(name, -1464399805);
         } else {
            PoolableBuffer packet = PacketFactory.create(CacheKind.addIgnore, client.packetWriter.cipher, -2111588182);
            packet.buffer.putByte(GroundItem.stringLength(name, 595623397), 402566147);
            packet.buffer.putCString(name, -1253841434);
            client.packetWriter.addPacket(packet, 2034800314);
         }
      }
   }

   /**
    * Reports and drops pending login entries that have aged out. For each one it posts a type-5
    * message built from the name plus a logged-in or logged-out suffix, then unlinks it. Entries
    * still inside the window stay for a later pass.
    */
   final void expireEntries(int guard) {
      try {
         PendingLoginEntry entry = (PendingLoginEntry) this.friendList.pendingLogins.first();

         for (; entry != null; entry = (PendingLoginEntry) this.friendList.pendingLogins.next()) {
            // A guard of 33280 or less returns at the first entry, before any entry is reported or
            // removed.
            if (guard <= 33280) {
               return;
            }

            // The stored timestamp is multiplied by 246632051 before comparing, and the clock is
            // divided by 1000. Example: a clock of 100000 gives 100 - 5 = 95, so an entry reading
            // 94 expires while one reading 95 stays, because the test is strict.
            if (entry.timestamp * 246632051 < VarStore.currentTimeStamp(1360261030) / 1000L - 5L) {
               // A world above 0 reports a login and a world of exactly 0 reports a logout. A
               // negative world gets no message, but the entry is still unlinked below.
               if (entry.world > 0) {

                  if (guard <= 33280) {
                     return;
                  }

                  CharRange.addMessage(5, "", new StringBuilder().append(entry.name).append(Constants2.loggedInSuffix).toString(), -460287575);
               }

               if (entry.world == 0) {
                  if (guard <= 33280) {
                     throw new IllegalStateException();
                  }

                  CharRange.addMessage(5, "", new StringBuilder().append(entry.name).append(Constants2.loggedOutSuffix).toString(), 1171454655);
               }

               entry.unlink();
            }
         }
      } catch (RuntimeException e) {
         throw wrapException(e, new StringBuilder().append("bz.aq(").append(')').toString());
      }
   }

   /**
    * Same aging pass as expireEntries but with no guard. Each entry older than the clock/1000
    * minus 5 cut-off is reported by its world value and unlinked.
    */
   final void expireStaleEntries() {
      PendingLoginEntry entry = (PendingLoginEntry) this.friendList.pendingLogins.first();

      for (; entry != null; entry = (PendingLoginEntry) this.friendList.pendingLogins.next()) {
         if (entry.timestamp * 246632051 < VarStore.currentTimeStamp(1072029837) / 1000L - 5L) {
            if (entry.world > 0) {
               CharRange.addMessage(5, "", new StringBuilder().append(entry.name).append(Constants2.loggedInSuffix).toString(), 1052313397);
            }

            if (entry.world == 0) {
               CharRange.addMessage(5, "", new StringBuilder().append(entry.name).append(Constants2.loggedOutSuffix).toString(), 433178663);
            }

            entry.unlink();
         }
      }
   }

   /**
    * Removes a friend and tells the server with a removeFriend packet. A null manager throws
    * NullPointerException at the removeFriendWithAck call.
    */
   public static void removeFriendInternal(FriendsManager manager, String s, int guard) {
      if (manager == null) {
         manager.removeFriendWithAck(s, guard);
         return;
      }
      // Posted before removeByKey so that findByName can still find the entry; it is posted even
      // when the name later fails hasCleanName.
      manager.postRemovedFriend(s);
      try {
         if (null == s) {
            return;
         }

         SafeName safeName = new SafeName(s, manager.nameContext);
         if (!safeName.hasCleanName((short) -8857)) {
            // A guard equal to -1418493243 throws IllegalStateException for an unclean name, and
            // also after a successful removal but before the packet is queued.
            if (guard == -1418493243) {
               throw new IllegalStateException();
            }

            return;
         }

         // Only an actual removal marks socialState and queues the packet; a name not on the list
         // sends nothing.
         if (manager.friendList.removeByKey(safeName, -632457041)) {
            if (guard == -1418493243) {
               throw new IllegalStateException();
            }

            client.socialState.markChanged(400154302);
            PoolableBuffer packet = PacketFactory.create(CacheKind.removeFriend, client.packetWriter.cipher, -2111588182);
            packet.buffer.putByte(GroundItem.stringLength(s, 595623397), 978472394);
            packet.buffer.putCString(s, -969263836);
            client.packetWriter.addPacket(packet, 2034800314);
         }

         // Runs for every clean name, whether or not it was on the list.
         ObjectBuffer.clearClientCaches(-165955998);
      } catch (RuntimeException e) {
         throw wrapException(e, new StringBuilder().append("bz.ar(").append(')').toString());
      }
   }

    /**
     * Posts a RemovedFriend event for the friend entry that matches the name. It does nothing when
     * the name is absent, so callers must run it before removing the entry.
     */
    public void postRemovedFriend(String name) {
        Friend friend = (Friend) getFriendList().findByName(name);
        if (friend != null)
            ClientHost.clientInstance.getCallbacks().post(new RemovedFriend(friend));
    }

    /**
     * Same steps as removeIgnoreChecked. count decides only whether the remove-ignore packet is
     * sent; the removal, the socialState mark and refreshView do not depend on it.
     */
    public final void removeIgnoreName(String s, boolean count) {
      if(s == null) {
         return;
      }

      SafeName safeName = new SafeName(s, this.nameContext);
      if(!safeName.hasCleanName((short) -23893)) {
         return;
      }

      if(this.ignoreList.removeByKey(safeName, -1579105195)) {
         client.socialState.markChanged(400154302);
         if(count) {
            PoolableBuffer packet = PacketFactory.create(CacheKind.removeIgnore, client.packetWriter.cipher, -2111588182);
            packet.buffer.putByte(GroundItem.stringLength(s, 595623397), 2077499329);
            packet.buffer.putCString(s, -2076687318);
            client.packetWriter.addPacket(packet, 2034800314);
         }
      }

      NodeArray.refreshView(1965371419);
   }

   /**
    * Removes a friend without posting any RemovedFriend event. A null manager throws
    * NullPointerException at the removeFriendSafe call.
    */
   public static void removeFriendStatic(FriendsManager manager, String s) {
      if (manager == null) {
         manager.removeFriendSafe(s);
         return;
      }

      if (null == s) {
         return;
      }

      SafeName safeName = new SafeName(s, manager.nameContext);
      if (!safeName.hasCleanName((short) -28648)) {
         return;
      }

      // The change mark and the removeFriend packet follow only a real removal, while
      // clearClientCaches below runs for every clean name.
      if (manager.friendList.removeByKey(safeName, -605609433)) {
         client.socialState.markChanged(400154302);
         PoolableBuffer packet = PacketFactory.create(CacheKind.removeFriend, client.packetWriter.cipher, -2111588182);
         packet.buffer.putByte(GroundItem.stringLength(s, 595623397), 1235339115);
         packet.buffer.putCString(s, -2132737718);
         client.packetWriter.addPacket(packet, 2034800314);
      }

      ObjectBuffer.clearClientCaches(-1695050718);
   }

   /**
    * Sets the static CameraBasis.pickActive flag to false.
    */
   static void clearFlag(byte guard) {
      try {
         CameraBasis.pickActive = false;
      } catch (RuntimeException e) {
         throw wrapException(e, new StringBuilder().append("bz.ap(").append(')').toString());
      }
   }

   /**
    * Writes the same stored value as setIdleState and resetState. A null manager throws
    * NullPointerException at the resetState call.
    */
   public static void setIdleStatic(FriendsManager manager, int guard) {
      if (manager == null) {
         manager.resetState(guard);
         return;
      }

      try {
         manager.state = 598997211;
      } catch (RuntimeException e) {
         throw wrapException(e, new StringBuilder().append("bz.ap(").append(')').toString());
      }
   }

   /**
    * nameContext is assigned before the lists are built because both list constructors are given
    * this.nameContext; built any earlier, they would receive null.
    */
   FriendsManager(TextEnum cacheRef) {
      this.state = 0;
      this.nameContext = cacheRef;
      this.friendList = new FriendList(this.nameContext);
      this.ignoreList = new PageLoader(this.nameContext);
   }

   /**
    * Returns true when the ignore list has no room: either checkFull holds, or it has 100 or more
    * entries and the member product is not 1.
    */
   final boolean hasIgnoreSpace() {
      if (!NameableCache.checkFull(this.ignoreList, -35596475) && (this.ignoreList.countEntries(2074627232) < 100 || client.memberFlag * -1928193687 == 1)) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Same order as isNameKnown: a null name is false, the local player's own name is true, and
    * otherwise friendList.isValidMember decides.
    */
   final boolean containsFriend(SafeName name, boolean includeEmpty) {
      if (null == name) {
         return false;
      } else if (name.equals(ClientHost.clientInstance.getLocalName((byte) 54))) {
         return true;
      } else if (this.friendList.isValidMember(name, includeEmpty, -555975932)) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * True only when the name has a friend entry and that entry passes isWorldValid(0). A name with
    * no entry gives false without further checks.
    */
   final boolean hasOnlineFriend(SafeName name) {
      FriendEntry node = (FriendEntry) this.friendList.getByKey(name, 1531213366);
      return null != node && node.isWorldValid((byte) 0);
   }

   /**
    * Third copy of the unguarded aging pass. Entries older than the clock/1000 minus 5 cut-off get
    * a login or logout message according to world and are unlinked.
    */
   final void expireEntriesTimed() {
      PendingLoginEntry entry = (PendingLoginEntry) this.friendList.pendingLogins.first();

      for (; entry != null; entry = (PendingLoginEntry) this.friendList.pendingLogins.next()) {
         if (entry.timestamp * 246632051 < VarStore.currentTimeStamp(350185630) / 1000L - 5L) {
            if (entry.world > 0) {
               CharRange.addMessage(5, "", new StringBuilder().append(entry.name).append(Constants2.loggedInSuffix).toString(), 48062430);
            }

            if (entry.world == 0) {
               CharRange.addMessage(5, "", new StringBuilder().append(entry.name).append(Constants2.loggedOutSuffix).toString(), -1032675013);
            }

            entry.unlink();
         }
      }
   }

   /**
    * True when the friend list has no room. That is the case when checkFull holds, or when it has
    * 200 or more entries and the member product is not 1. Example: 200 entries with a product of 0
    * gives true, and 199 entries gives false.
    */
   public static boolean isFriendListFull(FriendsManager manager, byte mode) {
      
      // A null manager throws NullPointerException at this call before the try block is reached.
      if(manager == null) {
         manager.isFriendSpaceLeft(mode);
      }

      try {
         if (!NameableCache.checkFull(manager.friendList, 395716957)) {
            if (manager.friendList.countEntries(-692978287) >= 200) {
               // At 200 or more entries a mode of 0 or above throws IllegalStateException, wrapped
               // by the catch. The callers in this class all pass negative modes.
               if (mode >= 0) {
                  throw new IllegalStateException();
               }

               if (-1928193687 * client.memberFlag != 1) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      } catch (RuntimeException e) {
         throw wrapException(e, new StringBuilder().append("bz.ac(").append(')').toString());
      }
   }

   /**
    * Zeroes state, which then reads as not ready, and empties both lists. resetLists, clearLists
    * and reset do the same.
    */
   final void clearAll() {
      this.state = 0;
      this.friendList.clearEntries(1210195487);
      this.ignoreList.clearEntries(-1552381594);
   }


   /**
    * Stores the fixed value 598997211 in state. The readiness checks read it only after
    * multiplying by -1876999341.
    */
   final void setIdleState() {
      this.state = 598997211;
   }

   /**
    * Static form of addIgnore that runs the same check chain on the given manager. A null manager
    * throws NullPointerException at setIdleState.
    */
   public static void tryAddIgnore(FriendsManager manager, String s) {

      if(manager == null) {
         manager.setIdleState();
      }

      if (null == s) {
         return;
      }

      SafeName foo = new SafeName(s, manager.nameContext);
      if (!foo.hasCleanName((short) -21271)) {
         return;
      }

      if (manager.isIgnoreListFull((byte) 1)) {
         ActionHandler.showMessage(Constants2.ignoreListFull, (byte) 92);
      } else {
         SafeName localName = ClientHost.clientInstance.getLocalName((byte) 20);
         if (null != localName && localName.equals(foo)) {
            ActionHandler.showMessage(Constants2.cannotIgnoreSelf, (byte) 90);
         } else if (manager.isIgnored(foo, (byte) -104)) {
            IntPair2.openPage(s, (byte) 1);
         } else if (manager.containsName(foo, false, (byte) -59)) {
            PlayerManager.sendGlobalMessage(s, -1014830614);
         } else {
            PoolableBuffer packet = PacketFactory.create(CacheKind.addIgnore, client.packetWriter.cipher, -2111588182);
            packet.buffer.putByte(GroundItem.stringLength(s, 595623397), 1281498434);
            packet.buffer.putCString(s, -1501988403);
            client.packetWriter.addPacket(packet, 2034800314);
         }
      }
   }

   /**
    * Chooses the login screen. Only when checkAccount, checkSession and checkWorld all fail does
    * it show screen 2 with three response lines; any success leads to screen 10.
    */
   static void updateLoginState(boolean clearInput, int guard) {
      try {
         if (!client.checkAccount(ClientHost.clientInstance, 735409965)) {

            // A guard of -1999159669 or less throws once checkAccount has failed, before the
            // session is checked.
            if (guard <= -1999159669) {
               throw new IllegalStateException();
            }

            if (!ClientHost.clientInstance.checkSession((byte) -80)) {

               if (guard <= -1999159669) {
                  throw new IllegalStateException();
               }

               if (!client.checkWorld(ClientHost.clientInstance, (byte) -22)) {
                  // The three lines are set before setLoginScreen, so screen 2 opens with its text
                  // already in place.
                  ErrorContext.responseLine1 = Constants2.loginLine1;
                  ErrorContext.responseLine2 = Constants2.loginLine2;
                  ErrorContext.responseLine3 = Constants2.loginLine3;

                  Geometry2.setLoginScreen(2, 2025086096);
                  if (clearInput) {
                     if (guard <= -1999159669) {
                        throw new IllegalStateException();
                     }

                     // A true clearInput empties the stored password, and this happens only on the
                     // screen-2 path.
                     ErrorContext.password = "";
                  }

                  MiscUtil.syncScript(1351037414);
                  ColourComparator.refreshMenuState(-823822966);
                  return;
               }
            }
         }

         Geometry2.setLoginScreen(10, 1961838172);
      } catch (RuntimeException e) {
         throw wrapException(e, new StringBuilder().append("bz.am(").append(')').toString());
      }
   }

   /**
    * Guarded form of hasFriend. When an entry exists, a guard of 481898720 or more throws
    * IllegalStateException instead of checking its world.
    */
   final boolean isFriend(SafeName name, int guard) {
      try {
         FriendEntry node = (FriendEntry) this.friendList.getByKey(name, 1247883018);

         if (null != node) {
            if (guard >= 481898720) {
               throw new IllegalStateException();
            }

            if (node.isWorldValid((byte) 0)) {
               return true;
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw wrapException(e, new StringBuilder().append("bz.au(").append(')').toString());
      }
   }

   /**
    * Same capacity test as hasIgnoreSpace: true means the ignore list is full, or at 100 or more
    * entries while the member product is not 1.
    */
   final boolean isIgnoreFull() {
      if (!NameableCache.checkFull(this.ignoreList, -540691470) && (this.ignoreList.countEntries(27583823) < 100 || client.memberFlag * -1928193687 == 1)) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Same reset as clearAll: state back to 0 and both lists emptied.
    */
   final void resetLists() {
      this.state = 0;
      this.friendList.clearEntries(248957592);
      this.ignoreList.clearEntries(-1170096344);
   }

   /**
    * Removes a friend and queues a removeFriend packet only when an entry was removed. Caches are
    * cleared for every clean name, and no RemovedFriend event is posted.
    */
   final void removeFriendSafe(String name) {
      if (null == name) {
         return;
      }

      SafeName safeName = new SafeName(name, this.nameContext);
      if (!safeName.hasCleanName((short) -19948)) {
         return;
      }

      if (this.friendList.removeByKey(safeName, -732290223)) {
         client.socialState.markChanged(400154302);
         PoolableBuffer packet = PacketFactory.create(CacheKind.removeFriend, client.packetWriter.cipher, -2111588182);
         packet.buffer.putByte(GroundItem.stringLength(name, 595623397), 1213733231);
         packet.buffer.putCString(name, -2071833940);
         client.packetWriter.addPacket(packet, 2034800314);
      }

      ObjectBuffer.clearClientCaches(608836011);
   }

   /**
    * Writes the same stored value as setIdleState.
    */
   final void resetState(int guard) {
      try {
         this.state = 598997211;
      } catch (RuntimeException e) {
         throw wrapException(e, new StringBuilder().append("bz.ap(").append(')').toString());
      }
   }

   /**
    * Same removal as removeIgnoreChecked: msg gates only the remove-ignore packet, and refreshView
    * runs for every clean name.
    */
   public final void removeIgnoreNamed(String s, boolean msg) {
      if(s == null) {
         return;
      }

      SafeName foo = new SafeName(s, nameContext);
      if(!foo.hasCleanName((short) -2061)) {
         return;
      }

      if(ignoreList.removeByKey(foo, -2135704889)) {
         client.socialState.markChanged(400154302);
         if(msg) {
            PoolableBuffer packet = PacketFactory.create(CacheKind.removeIgnore, client.packetWriter.cipher, -2111588182);
            packet.buffer.putByte(GroundItem.stringLength(s, 595623397), 1112467362);
            packet.buffer.putCString(s, -2055872498);
            client.packetWriter.addPacket(packet, 2034800314);
         }
      }

      NodeArray.refreshView(-1207792484);
   }

   /**
    * True when containsKeyEither finds the name in the ignore list; a null name gives false.
    */
   final boolean hasIgnore(SafeName foo) {
      if(null == foo) {
         return false;
      } else if(this.ignoreList.containsKeyEither(foo, (byte) 1)) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Static ignore lookup. A null manager throws NullPointerException at the clearLists call.
    */
   public static boolean isOnIgnoreList(FriendsManager manager, SafeName name) {
      if(manager == null) {
         manager.clearLists();
      }

      if(null == name) {
         return false;
      } else if(manager.ignoreList.containsKeyEither(name, (byte) 1)) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Ignore removal that posts a RemovedFriend event first, while findByName can still see the
    * entry. The event is posted even for a null or unclean name, provided a matching entry exists.
    */
   public final void removeIgnoreEntry(String s, boolean msg, int guard) {
   	this.postRemovedIgnore(s, msg);

      try {
         if (s == null) {

            // A guard of -483822266 or less throws for a null name, and also after a removal when
            // msg is true, before the packet is queued.
            if (guard <= -483822266) {
               throw new IllegalStateException();
            }

            return;
         }

         SafeName safeName = new SafeName(s, this.nameContext);
         if (!safeName.hasCleanName((short) -19586)) {
            return;
         }

         if (this.ignoreList.removeByKey(safeName, -1003136281)) {
            client.socialState.markChanged(400154302);
            if (msg) {

               if (guard <= -483822266) {
                  throw new IllegalStateException();
               }

               PoolableBuffer packet = PacketFactory.create(CacheKind.removeIgnore, client.packetWriter.cipher, -2111588182);
               packet.buffer.putByte(GroundItem.stringLength(s, 595623397), 1859217120);
               packet.buffer.putCString(s, -1550277323);
               client.packetWriter.addPacket(packet, 2034800314);
            }
         }

         NodeArray.refreshView(1369253431);
      } catch (RuntimeException e) {
         throw wrapException(e, new StringBuilder().append("bz.ad(").append(')').toString());
      }
   }

   /**
    * Guarded friend lookup with the same order as containsFriend. A fid of exactly 15 throws in
    * the null, own-name and member branches; every other fid only gets the answer.
    */
   final boolean containsName(SafeName name, boolean includeEmpty, byte fid) {
      try {
         if (null == name) {
            if (fid == 15) {
               throw new IllegalStateException();
            }

            return false;
         } else if (name.equals(ClientHost.clientInstance.getLocalName((byte) 27))) {
            if (fid == 15) {
               throw new IllegalStateException();
            }

            return true;
         } else if (this.friendList.isValidMember(name, includeEmpty, -1490712121)) {
            if (fid == 15) {
               throw new IllegalStateException();
            }

            return true;
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         throw wrapException(e, new StringBuilder().append("bz.av(").append(')').toString());
      }
   }

   /**
    * Same product-equals-2 test on state as isActive, isLoggedIn and isWorldReady.
    */
   boolean isConnected() {
      return 2 == this.state * -1876999341;
   }

   /**
    * Fills the friend list from the buffer, then sets state and clears caches. Because state is
    * written after the read, a read that throws leaves the old state in place.
    */
   final void applyUpdate(ByteBuffer3 updateBuf, int version) {
      FriendList.readFriendListStatic(this.friendList, updateBuf, version, -1052322133);
      this.state = 1197994422;
      ObjectBuffer.clearClientCaches(-2028315444);
   }

   boolean isLoggedIn() {
      return 2 == this.state * -1876999341;
   }

   /**
    * Same steps as applyUpdate. size is passed as the version argument of readFriendListStatic,
    * and state is set only after the read succeeds.
    */
   final void loadEntry(ByteBuffer3 loadBuf, int size, int flags) {
      try {
         FriendList.readFriendListStatic(this.friendList, loadBuf, size, -1052322133);
         this.state = 1197994422;
         ObjectBuffer.clearClientCaches(1403592951);
      } catch (RuntimeException e) {
         throw wrapException(e, new StringBuilder().append("bz.al(").append(')').toString());
      }
   }

   /**
    * True when containsKeyEither finds the name in the ignore list. When it is found, a fid of 16
    * or more throws IllegalStateException instead, and the callers here pass negative values.
    */
   final boolean isIgnored(SafeName name, byte fid) {
      try {
         if (null == name) {

            return false;
         }

         if (this.ignoreList.containsKeyEither(name, (byte) 1)) {

            if (fid >= 16) {
               throw new IllegalStateException();
            }

            return true;
         }

         return false;
      } catch (RuntimeException e) {
         throw wrapException(e, new StringBuilder().append("bz.ak(").append(')').toString());
      }
   }

   /**
    * Sets the static SequenceState.animationCache and SettingIndex.archive, which later readers of
    * those fields use.
    */
   public static void setSessionHandlers(Archive animationArchive, Archive archive, int guard) {
      try {
         SequenceState.animationCache = animationArchive;
         SettingIndex.archive = archive;
      } catch (RuntimeException e) {
         throw wrapException(e, new StringBuilder().append("bz.ag(").append(')').toString());
      }
   }

   /**
    * Asks Constants3.worldMap to resolve forceUpdate, then submits that result together with a
    * fresh move state, the coordinate and the flag.
    */
   static void submitWorldRequest(int forceUpdate, PackedCoord coord, boolean flag, int guard) {
      try {
         CacheMaintenance request = Constants3.worldMap;
         request.submit(request.resolve(forceUpdate, 2030293250), MoveHelper.buildMoveState((byte) 38), coord, flag, (byte) 118);
      } catch (RuntimeException e) {
         throw wrapException(e, new StringBuilder().append("bz.cq(").append(')').toString());
      }
   }

   /**
    * Clears an 8x8 block of flags on plane sz starting at (px, py), then copies the block's top
    * and left edges from the neighbouring cells so it joins its surroundings. The block must fit
    * inside the array: px + 7 and py + 7 have to be valid indices, or the index exception is
    * wrapped and rethrown.
    */
   static final void clearTileFlags(int[][][] flagBuf, int sz, int px, int py, int guard) {
      try {
         for (int dx = 0; dx < 8; ++dx) {

            // A guard of -990153608 or less throws at the first cell, before anything is cleared,
            // so none of the later guard checks can change the outcome.
            if (guard <= -990153608) {
               throw new IllegalStateException();
            }

            for (int dy = 0; dy < 8; ++dy) {
               if (guard <= -990153608) {
                  throw new IllegalStateException();
               }

               flagBuf[sz][px + dx][py + dy] = 0;
            }
         }

         // With a left neighbour, rows py+1 to py+7 of column px take the values of column px-1.
         if (px > 0) {

            if (guard <= -990153608) {
               return;
            }

            for (int dy = 1; dy < 8; ++dy) {
               if (guard <= -990153608) {
                  return;
               }

               flagBuf[sz][px][dy + py] = flagBuf[sz][px - 1][dy + py];
            }
         }

         // With a neighbour above, columns px+1 to px+7 of row py take the values of row py-1.
         if (py > 0) {

            if (guard <= -990153608) {
               return;
            }

            for (int dx = 1; dx < 8; ++dx) {

               if (guard <= -990153608) {
                  throw new IllegalStateException();
               }

               flagBuf[sz][px + dx][py] = flagBuf[sz][px + dx][py - 1];
            }
         }

         // The corner cell takes its left neighbour if that is nonzero, else the cell above if
         // nonzero, else the diagonal if nonzero, and otherwise stays 0. Example: px=8, py=0 only
         // consults [7][0].
         if (px > 0) {

            if (guard <= -990153608) {
               return;
            }

            if (flagBuf[sz][px - 1][py] != 0) {

               if (guard <= -990153608) {
                  throw new IllegalStateException();
               }

               flagBuf[sz][px][py] = flagBuf[sz][px - 1][py];
               return;
            }
         }

         if (py > 0) {

            if (guard <= -990153608) {
               throw new IllegalStateException();
            }

            if (flagBuf[sz][px][py - 1] != 0) {

               if (guard <= -990153608) {
                  throw new IllegalStateException();
               }

               flagBuf[sz][px][py] = flagBuf[sz][px][py - 1];
               return;
            }
         }

         if (px > 0) {

            if (guard <= -990153608) {
               throw new IllegalStateException();
            }

            if (py > 0) {

               if (guard <= -990153608) {
                  throw new IllegalStateException();
               }

               if (0 != flagBuf[sz][px - 1][py - 1]) {

                  if (guard <= -990153608) {
                     throw new IllegalStateException();
                  }

                  flagBuf[sz][px][py] = flagBuf[sz][px - 1][py - 1];
               }
            }
         }
      } catch (RuntimeException e) {
         throw wrapException(e, new StringBuilder().append("bz.ax(").append(')').toString());
      }
   }

      /**
       * Masks the angle to 0..16383 and scales it by 2π/16384, giving radians. Example: 4096 gives
       * about 1.5708, and 16384 wraps to 0.
       */
      public static float angleToRadians(int angle, int guard) {

      try {
         return (float) (0.0003834951969714103 * (float) (angle & 0x3fff));
      } catch (RuntimeException e) {
         throw wrapException(e, new StringBuilder().append("bz.ag(").append(')').toString());
      }
   }

   /**
    * True when the ignore list is full: checkFull holds, or it has 100 or more entries and the
    * member product is not 1. Any mode other than 1 throws IllegalStateException on the not-full
    * path; every caller here passes 1.
    */
   final boolean isIgnoreListFull(byte mode) {
      
      try {
         if (!NameableCache.checkFull(ignoreList, 2032591167)) {
            if (mode != 1) {
               throw new IllegalStateException();
            }
            if (ignoreList.countEntries(-1253116863) >= 100) {
               if (mode != 1) {
                  throw new IllegalStateException();
               }

               if (client.memberFlag * -1928193687 != 1) {
                  if (mode != 1) {
                     throw new IllegalStateException();
                  }
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      } catch (RuntimeException e) {
         throw wrapException(e, new StringBuilder().append("bz.am(").append(')').toString());
      }
   }

   boolean isActive() {
      return 2 == this.state * -1876999341;
   }

   /**
    * Guarded readiness test. When state reads 2, a fid of 1 or less throws IllegalStateException
    * instead of returning true.
    */
   boolean isWorldLoaded(byte fid) {
      
      try {
         boolean loaded;
         if (2 == this.state * -1876999341) {

            if (fid <= 1) {
               throw new IllegalStateException();
            }

            loaded = true;
         } else {
            loaded = false;
         }

         return loaded;
      } catch (RuntimeException e) {
         throw wrapException(e, new StringBuilder().append("bz.ax(").append(')').toString());
      }
   }

   /**
    * Same test as isWorldLoaded applied to the given manager. A null manager throws
    * NullPointerException at the isWorldLoaded call.
    */
   public static boolean isWorldLoadedStatic(FriendsManager manager, byte fid) {
      if (manager == null) {
         return manager.isWorldLoaded(fid);
      }

      try {
         boolean loaded;
         if (2 == manager.state * -1876999341) {

            if (fid <= 1) {
               throw new IllegalStateException();
            }

            loaded = true;
         } else {
            loaded = false;
         }

         return loaded;
      } catch (RuntimeException e) {
         throw wrapException(e, new StringBuilder().append("bz.ax(").append(')').toString());
      }
   }

   /**
    * True only when the name has a friend entry that passes isWorldValid(0).
    */
   final boolean hasFriend(SafeName name) {
      FriendEntry fNode = (FriendEntry) this.friendList.getByKey(name, -603400301);
      return null != fNode && fNode.isWorldValid((byte) 0);
   }

   /**
    * Validates and requests an add-friend. The refusals come in order: full list, own name,
    * already a friend, ignored name, each with its own message. Only a name that passes all of
    * them queues the addFriend packet.
    */
   final void addFriendChecked(String name) {
      if (name == null) {
         return;
      }

      SafeName safeName = new SafeName(name, this.nameContext);
      if (!safeName.hasCleanName((short) -4735)) {
         return;
      }

      if (isFriendListFull(this, (byte) -33)) {
         ActionHandler.showMessage(Constants2.friendListFull, (byte) 118);
         return;
      }

      SafeName localName = ClientHost.clientInstance.getLocalName((byte) 99);
      if (localName != null && localName.equals(safeName)) {
         ActionHandler.showMessage(Constants2.cannotFriendSelf, (byte) 18);
         return;
      }

      if (this.containsName(safeName, false, (byte) 8)) {
         ActionHandler.showMessage(new StringBuilder().append(name).append(Constants2.alreadyFriendSuffix).toString(), (byte) 97);
         return;
      }

      if (this.isIgnored(safeName, (byte) -75)) {
         ResourceArchive.showNameMessage(name, -222269052);
         return;
      }

      PoolableBuffer packet = PacketFactory.create(CacheKind.addFriend, client.packetWriter.cipher, -2111588182);
      packet.buffer.putByte(GroundItem.stringLength(name, 595623397), 1897273725);
      packet.buffer.putCString(name, -1097475532);
      client.packetWriter.addPacket(packet, 2034800314);
   }

   /**
    * Same friend-list capacity test as isFriendListFull, but it reads client.accountFlag. True
    * means the list is full, and a mode of 0 or above throws at 200 or more entries.
    */
   final boolean isFriendSpaceLeft(byte mode) {
      
      try {
         if (!NameableCache.checkFull(friendList, 395716957)) {
            if (friendList.countEntries(-692978287) >= 200) {
               if (mode >= 0) {
                  throw new IllegalStateException();
               }

               if (-1928193687 * client.accountFlag != 1) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      } catch (RuntimeException e) {
         throw wrapException(e, new StringBuilder().append("bz.ac(").append(')').toString());
      }
   }

   /**
    * Same checks, messages and packet as addFriendChecked, with a negative mode passed to
    * isFriendListFull.
    */
   final void addFriendUnchecked(String name) {
      if (name == null) {
         return;
      }

      SafeName safeName = new SafeName(name, this.nameContext);
      if (!safeName.hasCleanName((short) -18)) {
         return;
      }

      if (isFriendListFull(this, (byte) -11)) {
         ActionHandler.showMessage(Constants2.friendListFull, (byte) 62);
         return;
      }

      SafeName localName = ClientHost.clientInstance.getLocalName((byte) 108);
      if (localName != null && localName.equals(safeName)) {
         ActionHandler.showMessage(Constants2.cannotFriendSelf, (byte) 68);
         return;
      }

      if (this.containsName(safeName, false, (byte) 34)) {
         ActionHandler.showMessage(new StringBuilder().append(name).append(Constants2.alreadyFriendSuffix).toString(), (byte) 12);
         return;
      }

      if (this.isIgnored(safeName, (byte) -127)) {
         ResourceArchive.showNameMessage(name, 1331999020);
         return;
      }

      PoolableBuffer packet = PacketFactory.create(CacheKind.addFriend, client.packetWriter.cipher, -2111588182);
      packet.buffer.putByte(GroundItem.stringLength(name, 595623397), 612332682);
      packet.buffer.putCString(name, -932138386);
      client.packetWriter.addPacket(packet, 2034800314);
   }

   /**
    * Shows the message wrapped in chatPrefix and chatSuffix; sendWarning builds the same text.
    */
   static final void sendChatMessage(String message) {
      ActionHandler.showMessage(new StringBuilder().append(Constants2.chatPrefix).append(message).append(Constants2.chatSuffix).toString(), (byte) 55);
   }

   /**
    * Same reset as clearAll: state 0, both lists emptied.
    */
   final void clearLists() {
      this.state = 0;
      this.friendList.clearEntries(654685756);
      this.ignoreList.clearEntries(-525349156);
   }

   /**
    * Same reset as clearAll inside a try block, so any runtime failure from clearEntries is
    * wrapped.
    */
   final void reset(byte guard) {
      try {
         this.state = 0;
         this.friendList.clearEntries(1679918061);
         this.ignoreList.clearEntries(970063300);
      } catch (RuntimeException e) {
         throw wrapException(e, new StringBuilder().append("bz.ao(").append(')').toString());
      }
   }

   /**
    * Adds the message as a type-30 entry with an empty sender.
    */
   static final void sendErrorMessage(String message) {
      CharRange.addMessage(30, "", message, -291115360);
   }

   /**
    * Shows the message followed by helpSuffix.
    */
   static final void sendHelpMessage(String message) {
      ActionHandler.showMessage(new StringBuilder().append(message).append(Constants2.helpSuffix).toString(), (byte) 13);
   }

   /**
    * Reuses an existing WrappedException or wraps any other throwable with an empty message, so
    * repeated wrapping never nests.
    */
   public static WrappedException wrapException(Throwable e, String context) {
      WrappedException wrapped;
      if (e instanceof WrappedException) {
         wrapped = (WrappedException) e;
      } else {
         wrapped = new WrappedException(e, "");
      }

      // A context ending in "()" adds nothing. Every context built in this class ends that way, so
      // calls from here only wrap. Any other context is appended, with a space first if text is
      // already present.
      if (!context.endsWith("()")) {
         if (wrapped.message.length() != 0) {
            wrapped.message = wrapped.message + " ";
         }
         wrapped.message = wrapped.message + context;
      }

      return wrapped;
   }

   /**
    * Same flow as removeFriendInternal, including posting the event first, but it queues a
    * removeFriendConfirm packet instead of removeFriend.
    */
   final void removeFriendWithAck(String s, int ver) {
   	postRemovedFriend(s);
      try {
         if (null == s) {
            return;
         }
         SafeName safeName = new SafeName(s, nameContext);

         if (!safeName.hasCleanName((short) -8857)) {
            if (ver == -1418493243) {
               throw new IllegalStateException();
            }
            return;
         }

         if (friendList.removeByKey(safeName, -632457041)) {
            if (ver == -1418493243) {
               throw new IllegalStateException();
            }

            client.socialState.markChanged(400154302);
            PoolableBuffer packet = PacketFactory.create(CacheKind.removeFriendConfirm, client.packetWriter.cipher, -2111588182);
            packet.buffer.putByte(GroundItem.stringLength(s, 595623397), 978472394);
            packet.buffer.putCString(s, -969263836);
            client.packetWriter.addPacket(packet, 2034800314);
         }

         ObjectBuffer.clearClientCaches(-165955998);
      } catch (RuntimeException e) {
         throw wrapException(e, new StringBuilder().append("bz.ar(").append(')').toString());
      }
   }

   /**
    * Static add-friend on the given manager, with the same check order as addFriendChecked. A null
    * manager throws NullPointerException at isActive.
    */
   public static void tryAddFriend(FriendsManager manager, String name) {
      if(manager == null) {
         manager.isActive();
      }

      if (name == null) {
         return;
      }

      SafeName safeName = new SafeName(name, manager.nameContext);
      if (!safeName.hasCleanName((short) -25091)) {
         return;
      }

      if (isFriendListFull(manager, (byte) -67)) {
         ActionHandler.showMessage(Constants2.friendListFull, (byte) 14);
         return;
      }

      SafeName localName = ClientHost.clientInstance.getLocalName((byte) 92);
      if (localName != null && localName.equals(safeName)) {
         ActionHandler.showMessage(Constants2.cannotFriendSelf, (byte) 24);
         return;
      }

      if (manager.containsName(safeName, false, (byte) 6)) {
         ActionHandler.showMessage(new StringBuilder().append(name).append(Constants2.alreadyFriendSuffix).toString(), (byte) 53);
         return;
      }

      if (manager.isIgnored(safeName, (byte) -39)) {
         ResourceArchive.showNameMessage(name, 39863609);
         return;
      }

      PoolableBuffer packet = PacketFactory.create(CacheKind.addFriend, client.packetWriter.cipher, -2111588182);
      packet.buffer.putByte(GroundItem.stringLength(name, 595623397), 1505041423);
      packet.buffer.putCString(name, -1003892667);
      client.packetWriter.addPacket(packet, 2034800314);
   }

   /**
    * Builds the same chatPrefix and chatSuffix text as sendChatMessage.
    */
   static final void sendWarning(String message) {
      ActionHandler.showMessage(new StringBuilder().append(Constants2.chatPrefix).append(message).append(Constants2.chatSuffix).toString(), (byte) 99);
   }

   /**
    * Shows the message between infoPrefix and infoSuffix; sendOverlayMessage builds the same text.
    */
   static final void sendInfoMessage(String message) {
      ActionHandler.showMessage(new StringBuilder().append(Constants2.infoPrefix).append(message).append(Constants2.infoSuffix).toString(), (byte) 88);
   }

   static final void sendOverlayMessage(String message) {
      ActionHandler.showMessage(new StringBuilder().append(Constants2.infoPrefix).append(message).append(Constants2.infoSuffix).toString(), (byte) 16);
   }

   /**
    * Sends a friendRank packet whose size byte is the name length plus 1, covering the value byte
    * written before the name. Example: a length of 5 gives a size of 6.
    */
   static final void sendNameUpdate(String name, int value) {
      PoolableBuffer packet = PacketFactory.create(CacheKind.friendRank, client.packetWriter.cipher, -2111588182);
      packet.buffer.putByte(GroundItem.stringLength(name, 595623397) + 1, 297363283);
      packet.buffer.offsetByte(value, 1830790589);
      packet.buffer.putCString(name, -855438653);
      client.packetWriter.addPacket(packet, 2034800314);
   }

   /**
    * Builds the same friendRank packet as sendNameUpdate: the size byte counts the name plus the
    * value byte, then the value is written, then the name.
    */
   static final void sendFriendPacket(String name, int value) {
      PoolableBuffer packet = PacketFactory.create(CacheKind.friendRank, client.packetWriter.cipher, -2111588182);
      packet.buffer.putByte(GroundItem.stringLength(name, 595623397) + 1, 1990817146);
      packet.buffer.offsetByte(value, 1981245256);
      packet.buffer.putCString(name, -2029362992);
      client.packetWriter.addPacket(packet, 2034800314);
   }

}
