/*
 * Besides the type 15 handler, holds static scene helpers: a pooled Transform source, allocation
 * of per-plane tile arrays, a lookup that moves a queued node into a waiting list, a masked cosine
 * lookup, and processQueue. processQueue is the largest part. Each FlaggedStringList in
 * view.optionOverrides carries new and previous object values, two countdowns and a tile position.
 * LocalWriter.processTileObjects receives whichever set is due. The handler and the helpers share
 * no fields; the handler only uses ownerIndex, which read or readBody must set before an apply
 * path runs.
 */
package unnamed;

/**
 * Handler for type 15 in PacketDispatcher. Its whole body is one unsigned short, kept in ownerIndex and
 * handed to PacketWriter.setOwnerIndex by each of the three apply paths.
 */
public class SceneDecoder extends ActionHandler {

   final PacketDispatcher dispatcher;
   /**
    * Holds the read short multiplied by a constant; every apply path multiplies it by 810834719
    * before passing it on.
    */
   int ownerIndex = 377003809;
   static final int SHIFT_AMOUNT = 31;

   /**
    * Returns a pooled Transform when the count is nonzero, otherwise a new one. The test and the
    * take both run under the lock on Transform.pool.
    */
   public static Transform obtainFromPool(int check) {
      try {
         synchronized(Transform.pool) {
            if(562643985 * Transform.poolCount == 0) {
               // check must be above -216154529 for an empty pool to yield a new Transform;
               // otherwise IllegalStateException is thrown and wrapped.
               if(check <= -216154529) {
                  throw new IllegalStateException();
               } else {
                  return new Transform();
               }
            } else {
               // The count is lowered before it indexes the array, so the slot taken is the one at
               // the new count; resetState runs on that slot before the same slot is returned.
               Transform.pool[(Transform.poolCount -= -120312591) * 562643985].resetState(2026703672);
               return Transform.pool[Transform.poolCount * 562643985];
            }
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ih.ag(" + ')');
      }
   }

   /**
    * Each call replaces all these arrays with new zero-filled ones, so earlier contents are
    * dropped. The three-dimensional arrays have four entries in their first index, and the 105
    * arrays are one larger on each side than the 104 ones.
    */
   static void initArrays(byte check) {
      try {
         SceneArrays.stamp = 668044725;
         ValueCodec.underlayIds = new short[4][104][104];
         ItemActionHandler2.tiles = new short[4][104][104];
         AnimationFrames.heightTable = new byte[4][104][104];
         StreamBuffer.sharedBuffers = new byte[4][104][104];
         SpotAnimation.tileHeights = new int[4][105][105];
         Tiles.shading = new byte[4][105][105];
         MeComparator.sortKeys = new int[105][105];
         BitMaskUtil.cachedTable = new int[104];
         SceneArrays.rowOffsets = new int[104];
         MathUtils.sinTable = new int[104];
         CharRange.bitMaskTable = new int[104];
         SceneFlag.cache = new int[104];
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ih.ag(" + ')');
      }
   }

   @Override
   void apply(PacketWriter loader, short check) {
      try {
         PacketWriter.setOwnerIndex(loader, this.ownerIndex * 810834719, 1718108263);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ih.af(" + ')');
      }
   }

   /**
    * Reads the same two bytes as read, so ownerIndex holds an unsigned short, 0 to 65535.
    */
   @Override
   void readBody(ByteBuffer3 buffer) {
      this.ownerIndex = buffer.readUShort(-188534429) * -377003809;
   }

   public static int sizeOf(IntStack2 stack) {
      return 363344932 * stack.varChangeTop;
   }

   SceneDecoder(PacketDispatcher dispatcher) {
      this.dispatcher = dispatcher;
   }

   /**
    * Looks up a node in scene.lowQueue by the key low + (high << 16); for example high 3 and low 5
    * give 196613. A found node is moved to the front of waitingList, and a missing key does
    * nothing.
    */
   public static void removeFromScene(Scene2 scene, int high, int low) {
      if(scene == null) {
         scene.getPercent(high, high);
      }

      ClientReset object = (ClientReset)NodeHashTable2.findNode(scene.lowQueue, low + (high << 16));
      if(object != null) {
         NodeList.pushFront(scene.waitingList, object);
      }

   }

   @Override
   void read(ByteBuffer3 buffer, int check) {
      try {
         // Same decode as readBody, but a failure is wrapped with the tag ih.ag().
         this.ownerIndex = buffer.readUShort(1655079519) * -377003809;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ih.ag(" + ')');
      }
   }

   /**
    * Advances each queued actor once per call. While endDelay runs it delays the actor; when it
    * reaches zero the previous values are applied and the actor is removed. Otherwise startDelay counts
    * down, and at zero the new values are applied, subject to bounds and definition checks.
    */
   static final void processQueue(WorldView2 view, byte check) {
      try {
         // check must be 0; any other value throws IllegalStateException or returns early at the
         // first guarded branch an actor reaches.
         for(FlaggedStringList actor = (FlaggedStringList)view.optionOverrides.first(); actor != null; actor = (FlaggedStringList)view.optionOverrides.next()) {
            if(94877499 * actor.endDelay > 0) {
               if(check != 0) {
                  throw new IllegalStateException();
               }

               // endDelay counts down one step per call; once it is zero, the previous values are
               // applied in this same call.
               actor.endDelay -= 122948083;
            }

            if(0 == actor.endDelay * 94877499) {
               // Only a non-negative previous id needs its definition loaded; a negative one goes
               // straight to processTileObjects.
               if(824417173 * actor.previousObjectId >= 0) {
                  if(check != 0) {
                     throw new IllegalStateException();
                  }

                  // A target whose models are not held yet skips the actor without unlinking it, so it is tried
                  // again on the next call.
                  if(!ObjectDefinition2.isLoaded(DefinitionLookup.getDefinition(actor.previousObjectId * 824417173, (byte) 0), -763398511)) {
                     continue;
                  }

                  if(check != 0) {
                     throw new IllegalStateException();
                  }
               }

               // Writes the previous id, orientation and shape back at the stored plane, layer and
               // tile.
               LocalWriter.processTileObjects(view, -1487304567 * actor.plane, 117248555 * actor.layer, actor.x * -1938598795, 440765807 * actor.y, actor.previousObjectId * 824417173, -1619580207 * actor.previousOrientation, -615955827 * actor.previousShape, -891225453 * actor.extra, -1871469474);
               actor.unlinkAndNotify();
            } else {
               // startDelay is only counted down while endDelay is still nonzero, so the two
               // countdowns never both apply in the same call.
               if(actor.startDelay * -1668122167 > 0) {
                  if(check != 0) {
                     throw new IllegalStateException();
                  }

                  actor.startDelay -= 332984441;
               }

               if(0 == -1668122167 * actor.startDelay) {
                  if(check != 0) {
                     return;
                  }

                  // Only tiles 1 to 102 on both axes are applied. An actor outside, such as x 0 or
                  // 103, gets nothing applied and, with startDelay still at zero, is tested again
                  // on later calls.
                  if(-1938598795 * actor.x >= 1) {
                     if(check != 0) {
                        return;
                     }

                     if(actor.y * 440765807 >= 1) {
                        if(check != 0) {
                           throw new IllegalStateException();
                        }

                        if(-1938598795 * actor.x <= 102) {
                           if(check != 0) {
                              throw new IllegalStateException();
                           }

                           if(440765807 * actor.y <= 102) {
                              if(check != 0) {
                                 return;
                              }

                              // A negative new id skips the definition check and is applied
                              // directly.
                              if(actor.objectId * -1615006907 >= 0) {
                                 if(check != 0) {
                                    throw new IllegalStateException();
                                 }

                                 int id = actor.objectId * -1615006907;
                                 int type = 1673120289 * actor.shape;
                                 ObjectDefinition2 definition = DefinitionLookup.getDefinition(id, (byte)31);
                                 if(11 == type) {
                                    if(check != 0) {
                                       throw new IllegalStateException();
                                    }

                                    type = 10;
                                 }

                                 if(type >= 5) {
                                    if(check != 0) {
                                       throw new IllegalStateException();
                                    }

                                    if(type <= 8) {
                                       if(check != 0) {
                                          throw new IllegalStateException();
                                       }

                                       type = 4;
                                    }
                                 }

                                 // On a mismatch startDelay stays at zero, so the actor is retried
                                 // on every later call until it matches.
                                 if(!ObjectDefinition2.isLoaded(definition, 1351006434)) {
                                    if(check != 0) {
                                       throw new IllegalStateException();
                                    }
                                    continue;
                                 }
                              }

                              LocalWriter.processTileObjects(view, -1487304567 * actor.plane, actor.layer * 117248555, actor.x * -1938598795, 440765807 * actor.y, actor.objectId * -1615006907, actor.orientation * 552696877, actor.shape * 1673120289, -891225453 * actor.extra, -1941457970);
                              // Re-arms the countdown so the new values are not applied again on the
                              // next pass.
                              actor.startDelay = -332984441;
                              if(-1615006907 * actor.objectId == actor.previousObjectId * 824417173) {
                                 if(check != 0) {
                                    return;
                                 }

                                 // When the new and previous ids are both -1 there is nothing left
                                 // to restore, so the actor is removed right after applying.
                                 if(-1 == actor.previousObjectId * 824417173) {
                                    if(check != 0) {
                                       throw new IllegalStateException();
                                    }

                                    actor.unlinkAndNotify();
                                    continue;
                                 }
                              }

                              // If the applied id, offset and type all equal the previous values, the
                              // actor's work is done and it is unlinked; otherwise it stays for
                              // another round.
                              if(actor.objectId * -1615006907 == actor.previousObjectId * 824417173) {
                                 if(check != 0) {
                                    throw new IllegalStateException();
                                 }

                                 if(actor.previousOrientation * -1619580207 == actor.orientation * 552696877) {
                                    if(check != 0) {
                                       return;
                                    }

                                    if(actor.shape * 1673120289 == actor.previousShape * -615955827) {
                                       if(check != 0) {
                                          return;
                                       }

                                       actor.unlinkAndNotify();
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ih.en(" + ')');
      }
   }

   /**
    * Same call as apply, but exceptions are not wrapped.
    */
   @Override
   void applyState(PacketWriter loader) {
      PacketWriter.setOwnerIndex(loader, this.ownerIndex * 810834719, 2037818337);
   }

   /**
    * Masking with 16383 wraps any int, negatives included, into 0 to 16383: 16385 reads entry 1
    * and -1 reads entry 16383.
    */
   public static int cosineAt(int index, byte check) {
      try {
         return TrigTables.COS_TABLE[index & 16383];
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ih.aa(" + ')');
      }
   }

   @Override
   void applyStateAlt(PacketWriter loader) {
      PacketWriter.setOwnerIndex(loader, this.ownerIndex * 810834719, 1849199852);
   }
}
