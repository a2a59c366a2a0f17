/*
 * Holds a small record decoded from a ByteBuffer3 in two steps: a type byte picks a mode and
 * sometimes a fixed pair of offsets, then that mode picks which of count, first, second and value
 * come next. readState, readStateInto, readOptions and readSettings each repeat the same decode.
 * readOptions also records the client plane first and wraps failures through
 * FriendsManager.wrapException, as most getters that take a dummy argument do. Readers store each
 * decoded value times a constant, and each getter multiplies the field by its own constant, so
 * read fields through the getters and write them with the constants the readers already use. The
 * class also carries static helpers: one picks the title logo sprite from world flags, one enters
 * the game scene from a bit packet, and one runs option, sound and layout opcodes of the client
 * script interpreter over the shared Stack.intStack.
 */
package unnamed;

import java.util.ArrayList;

public class ConfigState {
   static final int SEED = 106;
   public static final int LAYER_SCENE = 4;
   /**
    * Client plane, copied in by updatePlane. readOptions calls updatePlane before it decodes
    * anything, and no other shown method writes this field.
    */
   public int plane;
   /** How many buffers each bucket of MayaThreadFactory.tables holds free; set with those tables. */
   static int[] bucketCounts;
   public static final int FLAG_TWO = 2;
   static final int LAYER_MENU = 4;
   /**
    * Set only by type bytes 2 to 6, and only to fixed stored constants. Any other type byte leaves
    * it as it was, just like offsetX.
    */
   int offsetY;
   /**
    * Filled by payload cases 1, 3 and 4 from an unsigned short, and kept unchanged by every other
    * case.
    */
   int count;
   static final int LAYER_ALT = 3;
   /**
    * Filled only by payload case 2, from the second unsigned short, which comes right after the
    * one read into first.
    */
   int second;
   int offsetX;
   /**
    * Filled only by payload case 2, from its first unsigned short.
    */
   int first;
   /**
    * Filled by payload case 2 from one unsigned byte, and by case 4 through readMediumBe.
    */
   int value;
   /**
    * Selector that the first switch of each reader writes and reset clears to 0. The second switch
    * reads it back through the getMode multiplier to choose the payload layout.
    */
   int mode;

   /**
    * Clears only mode. Zero times any multiplier is zero, so afterwards getMode returns 0 and
    * isModeEnabled returns false, while count, first, second, value and the offsets keep their old
    * contents. A RuntimeException is rethrown as whatever FriendsManager.wrapException returns,
    * tagged with a short label. The other wrapped methods here follow the same pattern with their
    * own labels.
    */
   public void reset(int dummy) {
      try {
         mode = 0;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, new StringBuilder().append("kb.ag(").append(')').toString());
      }
   }

   public boolean hasModeFlag(int dummy) {
      try {
         boolean set;
         // The dummy argument matters only when the mode is non-zero. Then any dummy other than
         // this constant throws IllegalStateException, while a zero mode returns false for any
         // dummy.
         if (1698667559 * mode != 0) {
            if (dummy != 222609239) {
               throw new IllegalStateException();
            }
            set = true;
         } else {
            set = false;
         }

         return set;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, new StringBuilder().append("kb.af(").append(')').toString());
      }
   }

   /**
    * Uses the same multiplier the decode switches use, so this is the value those switches
    * compared against their case labels. It reads 0 after reset.
    */
   public int getMode(byte dummy) {
      try {
         return mode * 1698667559;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, new StringBuilder().append("kb.ae(").append(')').toString());
      }
   }

   /**
    * Same formula as getFirstRaw, getFirstAlt and getFirstOf. This copy only adds the ignored
    * dummy parameter and the wrapException wrapper.
    */
   public int getFirst(int dummy) {
      try {
         return -1924968557 * first;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, new StringBuilder().append("kb.as(").append(')').toString());
      }
   }

   /**
    * Same formula as getSecondRaw, plus the dummy parameter and the wrapper.
    */
   public int getSecond(byte dummy) {
      try {
         return -618995185 * second;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, new StringBuilder().append("kb.ax(").append(')').toString());
      }
   }

   /**
    * Same formula as getOffsetXRaw and getOffsetXAlt, plus the dummy parameter and the wrapper.
    */
   public int getOffsetX(short dummy) {
      try {
         return offsetX * -1399198605;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, new StringBuilder().append("kb.ap(").append(')').toString());
      }
   }

   /**
    * Static, and touches no ConfigState field. It only returns what the request's future answers
    * to isDone.
    */
   public static boolean isFutureDone(RestRequest request) {
      return request.future.isDone();
   }

   /**
    * Same formula as getOffsetYRaw and getOffsetYAlt, plus the dummy parameter and the wrapper.
    */
   public int getOffsetY(byte dummy) {
      try {
         return 1011738587 * offsetY;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, new StringBuilder().append("kb.al(").append(')').toString());
      }
   }

   /**
    * Static form of getFirstRaw for a given instance. A null target throws NullPointerException at
    * the field access.
    */
   public static int getFirstOf(ConfigState target) {
      return -1924968557 * target.first;
   }

   // Reads the mode from a type byte, then the payload that mode carries.
   public void readState(ByteBuffer3 buffer) {
      // Type bytes 1 to 6, 10 and 11 each store a mode. Types 2 to 6 all store the same mode and
      // differ only in their fixed offsetX and offsetY pair, and types 3 and 5 zero one offset
      // each. Any other byte matches no case and leaves mode and both offsets unchanged, so the
      // second switch then reuses whatever mode an earlier decode or reset left behind.
      switch (buffer.readUByte((byte)-93)) {
         case 1:
            this.mode = 880546711;
            break;
         case 2:
            this.offsetX = 1227239104;
            this.offsetY = -823192384;
            this.mode = 1761093422;
            break;
         case 3:
            this.offsetX = 0;
            this.offsetY = -823192384;
            this.mode = 1761093422;
            break;
         case 4:
            this.offsetX = -1840489088;
            this.offsetY = -823192384;
            this.mode = 1761093422;
            break;
         case 5:
            this.offsetX = 1227239104;
            this.offsetY = 0;
            this.mode = 1761093422;
            break;
         case 6:
            this.offsetX = 1227239104;
            this.offsetY = -1646384768;
            this.mode = 1761093422;
            break;
         case 10:
            this.mode = -1653327163;
            break;
         case 11:
            this.mode = -772780452;
      }

      // Each case reads its fields in a fixed sequence. Fields a case does not read keep their
      // previous values: payload case 1 updates count but leaves first, second and value from an
      // earlier decode. Case 0 reads nothing at all.
      switch (1698667559 * this.mode) {
         case 0:
            break;
         case 1:
         case 3:
            this.count = buffer.readUShort(1176566390) * -1485909405;
            break;
         case 2:
            // Two unsigned shorts go into first and then second, followed by one unsigned byte
            // into value.
            this.first = buffer.readUShort(-1415569941) * -1691015525;
            this.second = buffer.readUShort(-411965394) * -988951313;
            this.value = buffer.readUByte((byte)-74) * 1269405785;
            break;
         case 4:
            // An unsigned short goes into count, and then readMediumBe fills value.
            this.count = buffer.readUShort(-150664568) * -1485909405;
            this.value = buffer.readMediumBe((byte)-111) * 1269405785;
            break;
         default:
            // A mode outside 0 to 4 throws RuntimeException with an empty message. It is not
            // wrapped here, unlike in readOptions.
            throw new RuntimeException("");
      }

   }

   public boolean isModeNonZero() {
      return 1083837014 * mode != 0;
   }

   /**
    * Same formula as getValueAlt and getValueRaw, plus the dummy parameter and the wrapper.
    */
   public int getValue(short dummy) {
      try {
         return value * 1200369641;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, new StringBuilder().append("kb.aq(").append(')').toString());
      }
   }

   public boolean isModeSet() {
      return 1658381850 * mode != 0;
   }

   public boolean isModeActive() {
      return 260135024 * mode != 0;
   }

   /**
    * Static twin of readState that writes into target instead of this. It uses the same two-switch
    * decode and the same unwrapped RuntimeException for an unknown mode.
    */
   public static void readStateInto(ConfigState target, ByteBuffer3 buffer) {
      if(target == null) {
         target.isModeActive();
      }

      // Same type-byte table as readState. Bytes outside it leave target's mode and offsets
      // untouched.
      switch (buffer.readUByte((byte)-6)) {
         case 1:
            target.mode = 880546711;
            break;
         case 2:
            target.offsetX = 1227239104;
            target.offsetY = -823192384;
            target.mode = 1761093422;
            break;
         case 3:
            target.offsetX = 0;
            target.offsetY = -823192384;
            target.mode = 1761093422;
            break;
         case 4:
            target.offsetX = -1840489088;
            target.offsetY = -823192384;
            target.mode = 1761093422;
            break;
         case 5:
            target.offsetX = 1227239104;
            target.offsetY = 0;
            target.mode = 1761093422;
            break;
         case 6:
            target.offsetX = 1227239104;
            target.offsetY = -1646384768;
            target.mode = 1761093422;
            break;
         case 10:
            target.mode = -1653327163;
            break;
         case 11:
            target.mode = -772780452;
      }

      // Payload selection is identical to readState, so a change in the layout has to be made in
      // both.
      switch (1698667559 * target.mode) {
         case 0:
            break;
         case 1:
         case 3:
            target.count = buffer.readUShort(-986880591) * -1485909405;
            break;
         case 2:
            target.first = buffer.readUShort(-1281758225) * -1691015525;
            target.second = buffer.readUShort(740601135) * -988951313;
            target.value = buffer.readUByte((byte)-46) * 1269405785;
            break;
         case 4:
            target.count = buffer.readUShort(1206170277) * -1485909405;
            target.value = buffer.readMediumBe((byte)-43) * 1269405785;
            break;
         default:
            throw new RuntimeException("");
      }

   }

   /**
    * Same test as isModePending and the same result hasModeFlag returns, but without hasModeFlag's
    * dummy check.
    */
   public boolean isModeEnabled() {
      return 1698667559 * mode != 0;
   }

   public int getModeScaled() {
      return mode * 607536373;
   }

   /**
    * Identical to getMode, without the dummy parameter or the wrapper.
    */
   public int getModeRaw() {
      return mode * 1698667559;
   }

   public int getValueAlt() {
      return value * 1200369641;
   }

   public void readOptions(ByteBuffer3 buffer, int dummy) {
      // Runs before the try, so the plane is recorded even when the decode then fails. A failure
      // inside updatePlane itself escapes without the wrapException tag.
      this.updatePlane(buffer);

      try {
         // Same type-byte and payload tables as readState. The difference is that any
         // RuntimeException here, including the empty-message one for an unknown mode, is rethrown
         // through FriendsManager.wrapException.
         switch (buffer.readUByte((byte)-127)) {
            case 1:
               this.mode = 880546711;
               break;
            case 2:
               this.offsetX = 1227239104;
               this.offsetY = -823192384;
               this.mode = 1761093422;
               break;
            case 3:
               this.offsetX = 0;
               this.offsetY = -823192384;
               this.mode = 1761093422;
               break;
            case 4:
               this.offsetX = -1840489088;
               this.offsetY = -823192384;
               this.mode = 1761093422;
               break;
            case 5:
               this.offsetX = 1227239104;
               this.offsetY = 0;
               this.mode = 1761093422;
               break;
            case 6:
               this.offsetX = 1227239104;
               this.offsetY = -1646384768;
               this.mode = 1761093422;
               break;
            case 10:
               this.mode = -1653327163;
               break;
            case 11:
               this.mode = -772780452;
         }

         switch (1698667559 * this.mode) {
            case 0:
               break;
            case 1:
            case 3:
               this.count = buffer.readUShort(-1236461754) * -1485909405;
               break;
            case 2:
               this.first = buffer.readUShort(817033741) * -1691015525;
               this.second = buffer.readUShort(-1511489376) * -988951313;
               this.value = buffer.readUByte((byte)-76) * 1269405785;
               break;
            case 4:
               this.count = buffer.readUShort(813481435) * -1485909405;
               this.value = buffer.readMediumBe((byte)-6) * 1269405785;
               break;
            default:
               throw new RuntimeException("");
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, new StringBuilder().append("kb.ao(").append(')').toString());
      }
   }

   public void updatePlane(ByteBuffer3 buffer) {
      // The buffer argument is ignored. ClientHost.clientInstance must be set before readOptions
      // runs, or this field access throws.
      this.plane = ClientHost.clientInstance.getPlane();
   }

   /**
    * Same formula as getCountScaled, getCountRaw and getCountOf.
    */
   public int getCount() {
      return 1523990347 * count;
   }

   public int getFirstRaw() {
      return -1924968557 * first;
   }

   public int getCountScaled(byte dummy) {
      try {
         return 1523990347 * count;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, new StringBuilder().append("kb.aa(").append(')').toString());
      }
   }

   public int getCountRaw() {
      return 1523990347 * count;
   }

   public int getSecondRaw() {
      return -618995185 * second;
   }

   public int getOffsetXRaw() {
      return offsetX * -1399198605;
   }

   public boolean isModePending() {
      return 1698667559 * mode != 0;
   }

   // Picks the title logo sprite matching the world type flags.
   static void loadLogo(Archive archive, int flags, int pass) {
      try {
         // Flags are tested in a fixed order and the first bit found wins: with both the deadman
         // and seasonal bits set, only logo_deadman_mode loads. When no bit matches, the plain
         // logo sprite is used. Every branch replaces GtComparator.pendingQueue with the sprite it
         // loaded.
         if((flags & BitFlag.FLAG_536870912.getValue(1017322374)) != 0) {
            GtComparator.pendingQueue = SingleSpriteLoader.loadSpriteFromArchive(archive, "logo_deadman_mode", "", (byte)1);
         } else if((flags & BitFlag.FLAG_1073741824.getValue(-385246437)) != 0) {
            // When pass is at or below this constant, IllegalStateException is thrown before the
            // sprite loads, here and in the UGC branch alike.
            if(pass <= -808607629) {
               throw new IllegalStateException();
            }

            GtComparator.pendingQueue = SingleSpriteLoader.loadSpriteFromArchive(archive, "logo_seasonal_mode", "", (byte)1);
         } else if((flags & BitFlag.FLAG_256.getValue(2011732051)) != 0) {
            GtComparator.pendingQueue = SingleSpriteLoader.loadSpriteFromArchive(archive, "logo_speedrunning", "", (byte)1);
         } else if((flags & BitFlag.FLAG_2048.getValue(-744391008)) != 0) {
            if(pass <= -808607629) {
               throw new IllegalStateException();
            }

            GtComparator.pendingQueue = SingleSpriteLoader.loadSpriteFromArchive(archive, "logo_ugc_world", "", (byte)1);
         } else {
            GtComparator.pendingQueue = SingleSpriteLoader.loadSpriteFromArchive(archive, "logo", "", (byte)1);
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, new StringBuilder().append("kb.ap(").append(')').toString());
      }
   }

   public int getOffsetYRaw() {
      return 1011738587 * offsetY;
   }

   /**
    * Static read of target's count, using the same formula as getCount.
    */
   public static int getCountOf(ConfigState target) {
      if(target == null) {
         target.getOffsetXValue();
      }

      return 1523990347 * target.count;
   }

   public int getOffsetYAlt() {
      return 1011738587 * offsetY;
   }

   public int getOffsetYScaled() {
      return 1096721144 * offsetY;
   }

   public int getValueRaw() {
      return value * 1200369641;
   }

   /**
    * A third copy of readState's decode, with the same tables and the same unwrapped
    * RuntimeException for an unknown mode. A format change has to be made in all four readers.
    */
   public void readSettings(ByteBuffer3 buffer) {
      switch (buffer.readUByte((byte)-68)) {
         case 1:
            this.mode = 880546711;
            break;
         case 2:
            this.offsetX = 1227239104;
            this.offsetY = -823192384;
            this.mode = 1761093422;
            break;
         case 3:
            this.offsetX = 0;
            this.offsetY = -823192384;
            this.mode = 1761093422;
            break;
         case 4:
            this.offsetX = -1840489088;
            this.offsetY = -823192384;
            this.mode = 1761093422;
            break;
         case 5:
            this.offsetX = 1227239104;
            this.offsetY = 0;
            this.mode = 1761093422;
            break;
         case 6:
            this.offsetX = 1227239104;
            this.offsetY = -1646384768;
            this.mode = 1761093422;
            break;
         case 10:
            this.mode = -1653327163;
            break;
         case 11:
            this.mode = -772780452;
      }

      // Payload cases match readState exactly: 1 and 3 read count, 2 reads first, second and
      // value, and 4 reads count and value.
      switch (1698667559 * this.mode) {
         case 0:
            break;
         case 1:
         case 3:
            this.count = buffer.readUShort(-179836742) * -1485909405;
            break;
         case 2:
            this.first = buffer.readUShort(-1247952385) * -1691015525;
            this.second = buffer.readUShort(-490119212) * -988951313;
            this.value = buffer.readUByte((byte)-93) * 1269405785;
            break;
         case 4:
            this.count = buffer.readUShort(-682390599) * -1485909405;
            this.value = buffer.readMediumBe((byte)-69) * 1269405785;
            break;
         default:
            throw new RuntimeException("");
      }

   }

   public int getFirstAlt() {
      return -1924968557 * first;
   }

   static void enterGame(WorldView2 entry, BitPacketBuffer bits, byte dummy) {
      // Runs before the try, so a failure inside prepareGame propagates without the wrapException
      // tag.
      client.prepareGame(entry, bits);

      try {
         // Every later write goes to DayTime.currentEntry, not to entry. entry itself is only
         // handed to prepareGame and onEnter.
         WorldView2 scene = DayTime.currentEntry;
         // Two unsigned shorts are read in order, base X then base Y, and each is stored times a
         // constant, like the fields of ConfigState.
         scene.baseX = bits.readUShort(-608440766) * -1603846371;
         scene.baseY = bits.readUShort(389098203) * 1029054863;
         // Region counts are the scene sizes, read through their multipliers, then divided by 8
         // with integer division. A size of 104 gives 13, and a size of 100 gives 12 with the
         // remainder dropped.
         int regionX = 675411585 * scene.sizeX / 8;
         int regionY = scene.sizeY * -1391769477 / 8;
         // loadRegionAt receives the same bit buffer after the two base reads, together with the
         // region counts just derived.
         Request.loadRegionAt(client.mapArchive, bits, regionX, regionY, 1746321923);
         // Both caches are replaced by fresh outer arrays with one slot per map archive id. The
         // inner arrays start null, so any earlier contents are dropped here.
         Tier3.cachedBytes = new byte[client.mapArchive.getIdCount(-1949624431)][];
         LongIntEntry.tileData = new byte[client.mapArchive.getIdCount(-1915256256)][];
         // setupScene, the client state change and the sessionReady flag come after region
         // loading, in that order. sharedHelper is then pointed at the same scene object before
         // the loading step advances and onEnter runs.
         client.sceneLoader.setupScene(scene, 498448213);
         ClientState.updateClientState(25, 216976175);
         client.sessionReady = true;
         ConnectionWriter.sharedHelper = scene;
         SingleSpriteLoader.advanceLoadingStep(scene, (byte)62);
         client.onEnter(entry, bits);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, new StringBuilder().append("kb.eu(").append(')').toString());
      }
   }

   public int getOffsetXAlt() {
      return offsetX * -1399198605;
   }

   // Runs a client option script opcode; returns 2 when the opcode is not handled here.
   static int executeOp(int opcode, ClientScript script, boolean flag, int pass) {
      try {
         // Each handled opcode returns 1. Arguments come from Stack.intStack, and the pointer is
         // stored and indexed through fixed multipliers, so copy an existing pop or push
         // expression exactly when adding a case. Opcode 3200 reads three consecutive slots from
         // the lowered pointer and passes them to the current renderer's queueSoundAt.
         if(3200 == opcode) {
            // This branch throws IllegalStateException when pass equals this constant. The same
            // test recurs throughout the method, in some branches after a slot has already been
            // popped.
            if(pass == -826479725) {
               throw new IllegalStateException();
            }

            Stack.intStackPointer -= -1838453851;
            CacheChannel.current.renderer.queueSoundAt(Stack.intStack[-942895993 * Stack.intStackPointer], Stack.intStack[1 + -942895993 * Stack.intStackPointer], Stack.intStack[2 + Stack.intStackPointer * -942895993], -1251915812);
            return 1;
         }

         if(3201 == opcode) {
            if(pass == -826479725) {
               throw new IllegalStateException();
            }

            // This takes five slots: an id at offset 0 and four arguments after it. The id is
            // wrapped in a one-element list for playMusicList.
            Stack.intStackPointer -= -200778221;
            int id = Stack.intStack[-942895993 * Stack.intStackPointer];
            int fadeOutDelay = Stack.intStack[Stack.intStackPointer * -942895993 + 1];
            int fadeOutDuration = Stack.intStack[2 + Stack.intStackPointer * -942895993];
            int fadeInDelay = Stack.intStack[3 + Stack.intStackPointer * -942895993];
            int fadeInDuration = Stack.intStack[Stack.intStackPointer * -942895993 + 4];
            ArrayList ids = new ArrayList();
            ids.add(Integer.valueOf(id));
            FriendsChatList.playMusicList(ids, fadeOutDelay, fadeOutDuration, fadeInDelay, fadeInDuration, (byte)-83);
            return 1;
         }

         if(opcode == 3202) {
            if(pass == -826479725) {
               throw new IllegalStateException();
            }

            // Two slots, at offsets 0 and 1, go to playJingle.
            Stack.intStackPointer -= 1637675630;
            ModelTint.playJingle(Stack.intStack[Stack.intStackPointer * -942895993], Stack.intStack[1 + Stack.intStackPointer * -942895993], 6805759);
            return 1;
         }

         // From here the opcode falls through nested inequality tests. Setters 3181, 3203, 3205,
         // 3207, 3209, 3212 and 3213 drop out of the chain and reach the set block at the end.
         // Getters 3182, 3204, 3206, 3208, 3210, 3214 and 3215 leave early and reach the get
         // block. Range queries 3217 and 3219 reach the range block, and the remaining opcodes are
         // handled inside the chain or return 2.
         if(opcode != 3212 && opcode != 3213) {
            if(pass == -826479725) {
               throw new IllegalStateException();
            }

            if(opcode != 3209) {
               if(pass == -826479725) {
                  throw new IllegalStateException();
               }

               if(opcode != 3181) {
                  if(pass == -826479725) {
                     throw new IllegalStateException();
                  }

                  if(opcode != 3203) {
                     if(pass == -826479725) {
                        throw new IllegalStateException();
                     }

                     if(opcode != 3205) {
                        if(pass == -826479725) {
                           throw new IllegalStateException();
                        }

                        if(opcode != 3207) {
                           if(3214 != opcode) {
                              if(pass == -826479725) {
                                 throw new IllegalStateException();
                              }

                              if(3215 != opcode && opcode != 3210) {
                                 if(pass == -826479725) {
                                    throw new IllegalStateException();
                                 }

                                 if(3182 != opcode) {
                                    if(pass == -826479725) {
                                       throw new IllegalStateException();
                                    }

                                    if(3204 != opcode && 3206 != opcode) {
                                       if(pass == -826479725) {
                                          throw new IllegalStateException();
                                       }

                                       if(3208 != opcode) {
                                          // 3211 pops and pushes nothing; it only reports the
                                          // opcode as handled.
                                          if(3211 == opcode) {
                                             if(pass == -826479725) {
                                                throw new IllegalStateException();
                                             }

                                             return 1;
                                          }

                                          // 3216 pops an option id and pushes 1 when the id names
                                          // a device option other than Trend.NONE, and 0
                                          // otherwise. An unknown id also gives 0 instead of
                                          // throwing.
                                          if(opcode == 3216) {
                                             int optionId = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                                             int known = 0;
                                             Trend deviceOption = (Trend)SceneBuilder.findBySlot(ConnectionWriter.allCodes(1705744316), optionId, -951561273);
                                             if(null != deviceOption) {
                                                if(pass == -826479725) {
                                                   throw new IllegalStateException();
                                                }

                                                if(Trend.NONE != deviceOption) {
                                                   if(pass == -826479725) {
                                                      throw new IllegalStateException();
                                                   }

                                                   known = 1;
                                                } else {
                                                   known = 0;
                                                }
                                             }

                                             Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = known;
                                             return 1;
                                          }

                                          // Game-option counterpart of 3216: it pushes 1 only for
                                          // a found ClientState other than ClientState.NONE, and 0
                                          // for a missing id.
                                          if(opcode == 3218) {
                                             if(pass == -826479725) {
                                                throw new IllegalStateException();
                                             }

                                             int optionId = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                                             int known = 0;
                                             ClientState gameOption = (ClientState)SceneBuilder.findBySlot(ComponentPainter.getCategories(2068130041), optionId, -951561273);
                                             if(null != gameOption) {
                                                if(pass == -826479725) {
                                                   throw new IllegalStateException();
                                                }

                                                if(ClientState.NONE != gameOption) {
                                                   if(pass == -826479725) {
                                                      throw new IllegalStateException();
                                                   }

                                                   known = 1;
                                                } else {
                                                   known = 0;
                                                }
                                             }

                                             Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = known;
                                             return 1;
                                          }

                                          // Opcodes other than 3217 and 3219 finish inside this
                                          // block. 3220, 3221 and 3222 run and return 1, and
                                          // anything else returns 2 with the stack untouched.
                                          if(3217 != opcode) {
                                             if(pass == -826479725) {
                                                throw new IllegalStateException();
                                             }

                                             if(opcode != 3219) {
                                                // 3220 reads two slots and passes them in stack
                                                // order to SceneBuilder.flushSceneLists.
                                                if(opcode == 3220) {
                                                   if(pass == -826479725) {
                                                      throw new IllegalStateException();
                                                   }

                                                   Stack.intStackPointer -= 1637675630;
                                                   SceneBuilder.flushSceneLists(Stack.intStack[Stack.intStackPointer * -942895993], Stack.intStack[1 + -942895993 * Stack.intStackPointer], -1824963308);
                                                   return 1;
                                                }

                                                // 3221 reads six slots: two music ids, then the same
                                                // four fade arguments as 3201. It plays both ids as
                                                // one list in that order.
                                                if(opcode == 3221) {
                                                   if(pass == -826479725) {
                                                      throw new IllegalStateException();
                                                   }

                                                   Stack.intStackPointer -= 618059594;
                                                   int firstId = Stack.intStack[Stack.intStackPointer * -942895993];
                                                   int secondId = Stack.intStack[-942895993 * Stack.intStackPointer + 1];
                                                   int fadeOutDelay = Stack.intStack[-942895993 * Stack.intStackPointer + 2];
                                                   int fadeOutDuration = Stack.intStack[3 + Stack.intStackPointer * -942895993];
                                                   int fadeInDelay = Stack.intStack[4 + Stack.intStackPointer * -942895993];
                                                   int fadeInDuration = Stack.intStack[-942895993 * Stack.intStackPointer + 5];
                                                   ArrayList ids = new ArrayList();
                                                   ids.add(Integer.valueOf(firstId));
                                                   ids.add(Integer.valueOf(secondId));
                                                   FriendsChatList.playMusicList(ids, fadeOutDelay, fadeOutDuration, fadeInDelay, fadeInDuration, (byte)-7);
                                                   return 1;
                                                }

                                                // 3222 reads four slots and passes them in stack
                                                // order to NamedOption.applyLayout.
                                                if(3222 == opcode) {
                                                   if(pass == -826479725) {
                                                      throw new IllegalStateException();
                                                   }

                                                   Stack.intStackPointer -= -1019616036;
                                                   NamedOption.applyLayout(Stack.intStack[Stack.intStackPointer * -942895993], Stack.intStack[-942895993 * Stack.intStackPointer + 1], Stack.intStack[2 + Stack.intStackPointer * -942895993], Stack.intStack[-942895993 * Stack.intStackPointer + 3], 109476356);
                                                   return 1;
                                                }

                                                // Unmatched opcode. Returning 2 tells the caller
                                                // that this handler did not run it.
                                                return 2;
                                             }

                                             if(pass == -826479725) {
                                                throw new IllegalStateException();
                                             }
                                          }

                                          // Pushes the allowed value range of a device or game option.
                                          Trend deviceOption = Trend.NONE;
                                          ClientState gameOption = ClientState.NONE;
                                          // min and max start at -1, but every branch below either
                                          // assigns both or throws, so -1 is never pushed.
                                          int min = -1;
                                          int max = -1;
                                          if(3217 == opcode) {
                                             if(pass == -826479725) {
                                                throw new IllegalStateException();
                                             }

                                             // 3217 pops an option id. Unlike 3216, an id with no
                                             // device option throws a RuntimeException naming the
                                             // id.
                                             int optionId = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                                             deviceOption = (Trend)SceneBuilder.findBySlot(ConnectionWriter.allCodes(1705744316), optionId, -951561273);
                                             if(deviceOption == null) {
                                                if(pass == -826479725) {
                                                   throw new IllegalStateException();
                                                }

                                                throw new RuntimeException(String.format("Unrecognized device option %d", new Object[]{Integer.valueOf(optionId)}));
                                             }
                                          }

                                          if(opcode == 3219) {
                                             if(pass == -826479725) {
                                                throw new IllegalStateException();
                                             }

                                             // 3219 looks the id up among game options only, and a
                                             // missing one throws with the id in the message.
                                             int optionId = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                                             gameOption = (ClientState)SceneBuilder.findBySlot(ComponentPainter.getCategories(2068130041), optionId, -951561273);
                                             if(gameOption == null) {
                                                if(pass == -826479725) {
                                                   throw new IllegalStateException();
                                                }

                                                throw new RuntimeException(String.format("Unrecognized game option %d", new Object[]{Integer.valueOf(optionId)}));
                                             }
                                          }

                                          // On the 3217 path gameOption stays ClientState.NONE, so
                                          // the device table applies. For 3219 it holds the game
                                          // option that was found.
                                          if(gameOption == ClientState.NONE) {
                                             if(pass == -826479725) {
                                                throw new IllegalStateException();
                                             }

                                             // Codes 1 to 3 get the range 0 to 1, code 4 runs from
                                             // 0 up to Integer.MAX_VALUE, 5 is 0 to 100, and 6 is
                                             // 25 to 90. Codes 7 and 8, which the get and set
                                             // blocks accept, fall to the default here and throw.
                                             switch (deviceOption.rawCode * -768983819) {
                                                case 1:
                                                case 2:
                                                case 3:
                                                   min = 0;
                                                   max = 1;
                                                   break;
                                                case 4:
                                                   min = 0;
                                                   max = Integer.MAX_VALUE;
                                                   break;
                                                case 5:
                                                   min = 0;
                                                   max = 100;
                                                   break;
                                                case 6:
                                                   min = 25;
                                                   max = 90;
                                                   break;
                                                default:
                                                   throw new RuntimeException(String.format("Unkown device option: %s.", new Object[]{deviceOption}));
                                             }
                                          } else {
                                             // Game option 1 has the range 0 to 1, and options 2
                                             // to 4 share 0 to 100. Any other id throws.
                                             switch (935990233 * gameOption.id) {
                                                case 1:
                                                   min = 0;
                                                   max = 1;
                                                   break;
                                                case 2:
                                                case 3:
                                                case 4:
                                                   min = 0;
                                                   max = 100;
                                                   break;
                                                default:
                                                   String message = String.format("Unkown game option: %s.", new Object[]{gameOption});
                                                   throw new RuntimeException(message);
                                             }
                                          }

                                          // min is pushed first and max second, so max ends on top
                                          // of the stack.
                                          Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = min;
                                          Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = max;
                                          return 1;
                                       }

                                       if(pass == -826479725) {
                                          throw new IllegalStateException();
                                       }
                                    }
                                 }
                              }
                           }

                           // Pushes the current value of a device or game option.
                           Trend deviceOption = Trend.NONE;
                           ClientState gameOption = ClientState.NONE;
                           // result defaults to 0, but every path below either assigns it or
                           // throws.
                           int result = 0;
                           // 3214 and 3215 pop an id and require a device option or a game option
                           // respectively. An unknown id throws with the id in the message.
                           if(opcode == 3214) {
                              if(pass == -826479725) {
                                 throw new IllegalStateException();
                              }

                              int optionId = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                              deviceOption = (Trend)SceneBuilder.findBySlot(ConnectionWriter.allCodes(1705744316), optionId, -951561273);
                              if(null == deviceOption) {
                                 if(pass == -826479725) {
                                    throw new IllegalStateException();
                                 }

                                 throw new RuntimeException(String.format("Unrecognized device option %d", new Object[]{Integer.valueOf(optionId)}));
                              }
                           }

                           if(3215 == opcode) {
                              if(pass == -826479725) {
                                 throw new IllegalStateException();
                              }

                              int optionId = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                              gameOption = (ClientState)SceneBuilder.findBySlot(ComponentPainter.getCategories(2068130041), optionId, -951561273);
                              if(gameOption == null) {
                                 if(pass == -826479725) {
                                    throw new IllegalStateException();
                                 }

                                 throw new RuntimeException(String.format("Unrecognized game option %d", new Object[]{Integer.valueOf(optionId)}));
                              }
                           }

                           // 3210 accepts either kind. The device table is tried first, and the
                           // game table only when that lookup returns null, so an id present in
                           // both resolves to the device option. The remaining getters pop nothing
                           // and read one fixed option.
                           if(opcode == 3210) {
                              if(pass == -826479725) {
                                 throw new IllegalStateException();
                              }

                              int optionId = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                              deviceOption = (Trend)SceneBuilder.findBySlot(ConnectionWriter.allCodes(1705744316), optionId, -951561273);
                              if(deviceOption == null) {
                                 if(pass == -826479725) {
                                    throw new IllegalStateException();
                                 }

                                 gameOption = (ClientState)SceneBuilder.findBySlot(ComponentPainter.getCategories(2068130041), optionId, -951561273);
                                 if(null == gameOption) {
                                    if(pass == -826479725) {
                                       throw new IllegalStateException();
                                    }

                                    throw new RuntimeException(String.format("Unrecognized client option %d", new Object[]{Integer.valueOf(optionId)}));
                                 }
                              }
                           } else if(opcode == 3182) {
                              if(pass == -826479725) {
                                 throw new IllegalStateException();
                              }

                              deviceOption = Trend.DEFAULT_DEVICE;
                           } else if(3204 == opcode) {
                              gameOption = ClientState.LOGGED_IN;
                           } else if(3206 == opcode) {
                              if(pass == -826479725) {
                                 throw new IllegalStateException();
                              }

                              gameOption = ClientState.CONNECTING;
                           } else if(opcode == 3208) {
                              if(pass == -826479725) {
                                 throw new IllegalStateException();
                              }

                              gameOption = ClientState.TITLE_SCREEN;
                           }

                           // Boolean device settings push 1 or 0, and the others push the int
                           // their getter returns. For code 7 the interface fraction is scaled by
                           // 100 and truncated by the int cast, so 0.755 pushes 75.
                           if(ClientState.NONE == gameOption) {
                              if(pass == -826479725) {
                                 throw new IllegalStateException();
                              }

                              switch (deviceOption.rawCode * -768983819) {
                                 case 1:
                                    if(Skeleton.renderer.isHideUsername((byte)7)) {
                                       if(pass == -826479725) {
                                          throw new IllegalStateException();
                                       }

                                       result = 1;
                                    } else {
                                       result = 0;
                                    }
                                    break;
                                 case 2:
                                    if(SoundSettings.isMusicEnabledStatic(Skeleton.renderer, 1807880346)) {
                                       if(pass == -826479725) {
                                          throw new IllegalStateException();
                                       }

                                       result = 1;
                                    } else {
                                       result = 0;
                                    }
                                    break;
                                 case 3:
                                    if(SoundSettings.isMutedStatic(Skeleton.renderer, 412314239)) {
                                       if(pass == -826479725) {
                                          throw new IllegalStateException();
                                       }

                                       result = 1;
                                    } else {
                                       result = 0;
                                    }
                                    break;
                                 case 4:
                                    result = Skeleton.renderer.getVoiceVolume(-464078808);
                                    break;
                                 case 5:
                                    result = RecordComparator2.randomOffset(105005318);
                                    break;
                                 case 6:
                                    result = Skeleton.renderer.getDialogVolume(1895496490);
                                    break;
                                 case 7:
                                    result = (int)(Skeleton.renderer.getInterfacePercent((byte)67) * 100.0F);
                                    break;
                                 case 8:
                                    if(Skeleton.renderer.isAmbientEnabled((byte)32)) {
                                       if(pass == -826479725) {
                                          throw new IllegalStateException();
                                       }

                                       result = 1;
                                    } else {
                                       result = 0;
                                    }
                                    break;
                                 default:
                                    String message = String.format("Unkown device option: %s.", new Object[]{deviceOption});
                                    throw new RuntimeException(message);
                              }
                           } else {
                              // Game option 1 pushes the roof flag as 1 or 0. Options 2 to 4 push
                              // the music volume, effects volume or cached setting as returned.
                              switch (935990233 * gameOption.id) {
                                 case 1:
                                    result = Skeleton.renderer.areRoofsHidden((byte)1)?1:0;
                                    break;
                                 case 2:
                                    result = Skeleton.renderer.getMusicVolume(1396379320);
                                    break;
                                 case 3:
                                    result = GameUtils.getEffectsVolume((byte)1);
                                    break;
                                 case 4:
                                    result = ScopeCodec.getCachedSetting((byte)-9);
                                    break;
                                 default:
                                    String message = String.format("Unkown game option: %s.", new Object[]{gameOption});
                                    throw new RuntimeException(message);
                              }
                           }

                           // Every getter pushes exactly one result, whichever kind of option it
                           // read.
                           Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = result;
                           return 1;
                        }

                        if(pass == -826479725) {
                           throw new IllegalStateException();
                        }
                     }
                  }
               }
            }
         }

         // Sets a device or game option to the popped value.
         Trend deviceOption = Trend.NONE;
         ClientState gameOption = ClientState.NONE;
         // The new value is popped before the option id, so a script pushes the id first and the
         // value last. For the fixed setters 3181, 3203, 3205 and 3207 this is the only pop.
         int newValue = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
         if(3212 == opcode) {
            if(pass == -826479725) {
               throw new IllegalStateException();
            }

            int optionId = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
            deviceOption = (Trend)SceneBuilder.findBySlot(ConnectionWriter.allCodes(1705744316), optionId, -951561273);
            if(null == deviceOption) {
               if(pass == -826479725) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException(String.format("Unrecognized device option %d", new Object[]{Integer.valueOf(optionId)}));
            }
         }

         if(opcode == 3213) {
            if(pass == -826479725) {
               throw new IllegalStateException();
            }

            int optionId = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
            gameOption = (ClientState)SceneBuilder.findBySlot(ComponentPainter.getCategories(2068130041), optionId, -951561273);
            if(gameOption == null) {
               if(pass == -826479725) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException(String.format("Unrecognized game option %d", new Object[]{Integer.valueOf(optionId)}));
            }
         }

         // 3209 mirrors 3210: the device option is tried first and the game option only when that
         // lookup is null. If both are missing, it throws a RuntimeException naming the id.
         if(opcode == 3209) {
            if(pass == -826479725) {
               throw new IllegalStateException();
            }

            int optionId = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
            deviceOption = (Trend)SceneBuilder.findBySlot(ConnectionWriter.allCodes(1705744316), optionId, -951561273);
            if(deviceOption == null) {
               if(pass == -826479725) {
                  throw new IllegalStateException();
               }

               gameOption = (ClientState)SceneBuilder.findBySlot(ComponentPainter.getCategories(2068130041), optionId, -951561273);
               if(gameOption == null) {
                  if(pass == -826479725) {
                     throw new IllegalStateException();
                  }

                  throw new RuntimeException(String.format("Unrecognized client option %d", new Object[]{Integer.valueOf(optionId)}));
               }
            }
         } else if(opcode == 3181) {
            if(pass == -826479725) {
               throw new IllegalStateException();
            }

            // Fixed setters ignore ids and each target one option. 3181 targets the default device
            // option, and 3203, 3205 and 3207 target the LOGGED_IN, CONNECTING and TITLE_SCREEN
            // game options.
            deviceOption = Trend.DEFAULT_DEVICE;
         } else if(3203 == opcode) {
            if(pass == -826479725) {
               throw new IllegalStateException();
            }

            gameOption = ClientState.LOGGED_IN;
         } else if(3205 == opcode) {
            if(pass == -826479725) {
               throw new IllegalStateException();
            }

            gameOption = ClientState.CONNECTING;
         } else if(opcode == 3207) {
            if(pass == -826479725) {
               throw new IllegalStateException();
            }

            gameOption = ClientState.TITLE_SCREEN;
         }

         if(ClientState.NONE == gameOption) {
            if(pass == -826479725) {
               throw new IllegalStateException();
            }

            // Boolean device options are enabled only by exactly 1. Values such as 0, 2 or -1 all
            // disable them.
            switch (deviceOption.rawCode * -768983819) {
               case 1: {
                  SoundSettings settings = Skeleton.renderer;
                  boolean enabled;
                  if(1 == newValue) {
                     if(pass == -826479725) {
                        throw new IllegalStateException();
                     }

                     enabled = true;
                  } else {
                     enabled = false;
                  }

                  settings.setHideUsername(enabled, 1579099556);
                  break;
               }
               case 2: {
                  SoundSettings settings = Skeleton.renderer;
                  boolean enabled;
                  if(1 == newValue) {
                     if(pass == -826479725) {
                        throw new IllegalStateException();
                     }

                     enabled = true;
                  } else {
                     enabled = false;
                  }

                  settings.setMusicEnabled(enabled, -11140980);
                  break;
               }
               case 3: {
                  SoundSettings settings = Skeleton.renderer;
                  boolean enabled;
                  if(1 == newValue) {
                     if(pass == -826479725) {
                        throw new IllegalStateException();
                     }

                     enabled = true;
                  } else {
                     enabled = false;
                  }

                  settings.setMuted(enabled, (byte)1);
                  break;
               }
               case 4:
                  // Only code 4 clamps: a negative voice volume becomes 0. Codes 5 to 7 pass
                  // newValue on exactly as it was popped, with no bound at either end.
                  if(newValue < 0) {
                     if(pass == -826479725) {
                        throw new IllegalStateException();
                     }

                     newValue = 0;
                  }

                  Skeleton.renderer.setVoiceVolume(newValue, 2008116634);
                  break;
               case 5:
                  // Code 5 hands the raw value to Tier.setBrightness instead of the renderer. Code
                  // 7 stores the interface volume and then calls SceneGraph.refresh.
                  Tier.setBrightness(newValue, (byte)126);
                  break;
               case 6:
                  Skeleton.renderer.setTuneVolume(newValue, -974245842);
                  break;
               case 7:
                  Skeleton.renderer.setInterfaceVolume(newValue, -556104861);
                  SceneGraph.refresh(-1728586116);
                  break;
               case 8: {
                  SoundSettings settings = Skeleton.renderer;
                  boolean enabled;
                  if(1 == newValue) {
                     if(pass == -826479725) {
                        throw new IllegalStateException();
                     }

                     enabled = true;
                  } else {
                     enabled = false;
                  }

                  settings.setAmbientEnabled(enabled, (byte)65);
                  break;
               }
               default:
                  String message = String.format("Unkown device option: %s.", new Object[]{deviceOption});
                  throw new RuntimeException(message);
            }
         } else {
            // Each game option store is paired with a follow-up call: music volume with
            // SceneObject.updateClientState, effects with ArcTween.playClick, and area volume with
            // LazySlot.applyMusicAndAreaVolumes. Roofs are hidden only when newValue is exactly 1.
            switch (935990233 * gameOption.id) {
               case 1:
                  Skeleton.renderer.setRoofsHidden(1 == newValue, -1939473920);
                  break;
               case 2:
                  Skeleton.renderer.setMusicVolume(newValue, 2121353782);
                  SceneObject.updateClientState(-1235127401);
                  break;
               case 3:
                  Skeleton.renderer.setEffectsVolume(newValue, 1191295036);
                  ArcTween.playClick(563092736);
                  break;
               case 4:
                  SoundSettings.setAreaVolume(Skeleton.renderer, newValue, -1217470475);
                  LazySlot.applyMusicAndAreaVolumes(1346568763);
                  break;
               default:
                  throw new RuntimeException(String.format("Unkown game option: %s.", new Object[]{gameOption}));
            }
         }

         // Setters push nothing. The stack ends lower by the popped value and, for the id-based
         // setters, by the id as well.
         return 1;
      } catch (RuntimeException e) {
         // Covers every opcode, so the Unrecognized and Unkown option errors also leave this
         // method through FriendsManager.wrapException with this label.
         throw FriendsManager.wrapException(e, new StringBuilder().append("kb.bs(").append(')').toString());
      }
   }

   public int getOffsetXValue() {
      return 1523990347 * first;
   }
}
