/*
 * Defines four fixed LayerType constants, each wrapping a byte that every Indexed accessor returns
 * unchanged, plus unrelated static helpers: joining character sequences, clearing an item
 * container's slots, checking a TypedArray's type and resizability, dropping shared caches when
 * GameSync.ready is set, and keeping a WorldView2's optionOverrides list keyed by plane, x, y and
 * layer. addOrUpdateEntry and resolveLocation work as a pair: a new override node first has
 * resolveLocation record what the scene holds at its spot, and only then is it linked into the
 * list. Every helper that can fail rethrows through FriendsManager.wrapException with a short tag
 * naming the method.
 */
package unnamed;

public class LayerType implements Indexed {

   /**
    * Returns the wrapped byte as an int, so NONE yields -1; the guard argument is ignored.
    */
   @Override
   public int getValue(int guard) {
      try {
         return this.value;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gl.af(" + ')');
      }
   }

   /**
    * Joins count entries of parts starting at offset, writing "null" for null entries; an entry
    * that is not a CharSequence fails the cast and is rethrown wrapped.
    */
   public static String concat(Object[] parts, int offset, int count, int guard) {
      try {
         // Any guard other than -923727372 throws here and on every later check, so callers must
         // pass exactly that value.
         if(count == 0) {
            if(guard != -923727372) {
               throw new IllegalStateException();
            } else {
               return "";
            }
         } else if(count == 1) {
            // With one part no builder is needed: the single entry's own toString is returned.
            CharSequence single = (CharSequence)parts[offset];
            return single == null?"null":single.toString();
         } else {
            // The first pass sums the exact output length so the builder never grows; for parts
            // {"ab", null, "c"} it gives 2 + 4 + 1 = 7 and the result is "abnullc".
            int totalLength = 0;
            int end = count + offset;

            for(int i = offset; i < end; ++i) {
               if(guard != -923727372) {
                  throw new IllegalStateException();
               }

               CharSequence sequence = (CharSequence)parts[i];
               if(sequence == null) {
                  if(guard != -923727372) {
                     throw new IllegalStateException();
                  }

                  // Four is the length of the "null" text the second pass appends, which keeps the
                  // size sum exact.
                  totalLength += 4;
               } else {
                  totalLength += sequence.length();
               }
            }

            StringBuilder builder = new StringBuilder(totalLength);

            for(int i = offset; i < end; ++i) {
               if(guard != -923727372) {
                  throw new IllegalStateException();
               }

               CharSequence sequence = (CharSequence)parts[i];
               if(sequence == null) {
                  if(guard != -923727372) {
                     throw new IllegalStateException();
                  }

                  builder.append("null");
               } else {
                  builder.append(sequence);
               }
            }

            return builder.toString();
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gl.ag(" + ')');
      }
   }

   /**
    * Empties every slot of the container registered under containerId; an id with no entry is a
    * silent no-op.
    */
   static void clearSlots(int containerId, int guard) {
      try {
         ItemContainerStore container = (ItemContainerStore)NodeHashTable2.findNode(ItemContainerStore.registry, containerId);
         if(null == container) {
            return;
         } else {
            for(int i = 0; i < container.itemIds.length; ++i) {
               // The guard must be below -959111873; otherwise the first slot throws, while a
               // container with no slots never reaches this check.
               if(guard >= -959111873) {
                  throw new IllegalStateException();
               }

               // -1 marks a slot as holding no item and 0 clears its count; quantities must be at
               // least as long as itemIds or the loop fails partway.
               container.itemIds[i] = -1;
               container.quantities[i] = 0;
            }

         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gl.as(" + ')');
      }
   }

   /**
    * Throws unless array is non-null, matches expectedType when one is given, and is resizable
    * when requireResizable is true.
    */
   static void checkAccess(TypedArray array, CacheWriter expectedType, boolean requireResizable, int guard) {
      try {
         if(array == null) {
            if(guard <= -499109713) {
               throw new IllegalStateException();
            } else {
               throw new RuntimeException();
            }
         } else {
            if(null != expectedType) {
               if(guard <= -499109713) {
                  return;
               }

               // Types are compared by reference, so only the same CacheWriter instance passes.
               if(array.type != expectedType) {
                  if(guard <= -499109713) {
                     throw new IllegalStateException();
                  } else {
                     throw new RuntimeException();
                  }
               }
            }

            // This check runs even when expectedType is null, so callers can ask for resizability
            // alone.
            if(requireResizable && !array.resizable) {
               throw new RuntimeException();
            }
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gl.ah(" + ')');
      }
   }

   public static final LayerType NONE = new LayerType((byte)-1);
   final byte value;
   public static final int DEFAULT_LENGTH = 35;

   /**
    * Does nothing unless GameSync.ready is set; otherwise it drops the shared references below,
    * releases the effect buffers, flushes scene lists, shows the panel and sets the client state
    * to -1.
    */
   static void clearCaches(int guard) {
      try {
         if(!GameSync.ready) {
            if(guard >= -1788402997) {
               return;
            }

            return;
         }

         NamedAttribute.defaultSource = null;
         ComparatorChain.sharedCache = null;
         ObjectFactory.cachedInstance = null;
         NodeFactory.cacheStore = null;
         ArrayUtil.sceneCache = null;
         GtComparator.pendingQueue = null;
         ModeKind.muteSprites = null;
         WidgetRenderer.scrollbarSprites = null;
         PacketDispatcher.flagSprite = null;
         ValueCodec.worldBackgrounds = null;
         FormatException.cache = null;
         ChatBuffer.sharedSlots = null;
         StarSprites.sprites = null;
         MenuState.sprite = null;
         ErrorContext.fireEffect.releaseBuffers((byte)26);
         SceneBuilder.flushSceneLists(0, 100, 1447106108);
         ClientCore.panel.setVisible(true);
         // The flag is cleared only after the cleanup, so a second call finds it false and returns
         // at once.
         GameSync.ready = false;
         client.setState(-1);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gl.ax(" + ')');
      }
   }

   @Override
   public int getX() {
      return this.value;
   }

   /**
    * Each call builds a new array in the order ZERO, ONE, NONE, TWO, so a caller may change it
    * without affecting the constants.
    */
   public static LayerType[] values() {
      return new LayerType[]{ZERO, ONE, NONE, TWO};
   }

   @Override
   public int getWidth() {
      return this.value;
   }

   LayerType(byte value) {
      this.value = value;
   }

   @Override
   public int getHeight() {
      return this.value;
   }

   @Override
   public int getY() {
      return this.value;
   }

   public static final LayerType ZERO = new LayerType((byte)0);
   public static final LayerType ONE = new LayerType((byte)1);
   public static final long EMPTY_KEY = -1L;
   static final int BUFFER_SIZE = 1024;
   public static final LayerType TWO = new LayerType((byte)2);

   public static LayerType[] valuesCopy() {
      return new LayerType[]{ZERO, ONE, NONE, TWO};
   }

   /**
    * editor must be non-null; value is stored in tabWidth after being multiplied by a constant.
    */
   public static void setSlot(TextEditor editor, int value) {
      if(editor == null) {
         editor.isAllowedChar(value, value);
      }

      editor.tabWidth = value * -1301830866;
   }

   /**
    * layer picks which ChunkMap key lookup to use, 0 to 3. Any other value leaves key at 0, which
    * counts as not found and gives index -1, kind 0 and orientation 0.
    */
   static final void resolveLocation(WorldView2 entry, FlaggedStringList item, int guard) {
      try {
         // Each tag lookup takes the item's plane, x and y; a tag of 0 from any lookup means
         // nothing is at that spot.
         ChunkMap chunks = entry.scene;
         long key = 0L;
         int index = -1;
         int kind = 0;
         int orientation = 0;
         if(117248555 * item.layer == 0) {
            if(guard <= -1011429606) {
               throw new IllegalStateException();
            }

            key = ConstantsHolder.getWallObjectTag(chunks, -1487304567 * item.plane, -1938598795 * item.x, item.y * 440765807);
         }

         if(item.layer * 117248555 == 1) {
            if(guard <= -1011429606) {
               throw new IllegalStateException();
            }

            key = chunks.getDecorationTag(item.plane * -1487304567, -1938598795 * item.x, item.y * 440765807);
         }

         if(item.layer * 117248555 == 2) {
            key = chunks.getGameObjectTag(item.plane * -1487304567, item.x * -1938598795, item.y * 440765807);
         }

         if(item.layer * 117248555 == 3) {
            if(guard <= -1011429606) {
               throw new IllegalStateException();
            }

            key = chunks.getGroundDecorationTag(-1487304567 * item.plane, item.x * -1938598795, item.y * 440765807);
         }

         // With a tag found, the packed flags are split: for flags 74, kind = 74 & 31 = 10 and
         // orientation = (74 >> 6) & 3 = 1.
         if(key != 0L) {
            if(guard <= -1011429606) {
               throw new IllegalStateException();
            }

            int flags = chunks.getObjectFlags(-1487304567 * item.plane, item.x * -1938598795, item.y * 440765807, key);
            index = DefinitionLookup.idFromTag(key);
            kind = flags & 31;
            orientation = flags >> 6 & 3;
         }

         // The three results are written to the item whether or not a tag was found, so an empty
         // spot always yields -1, 0 and 0.
         item.previousObjectId = 1776080829 * index;
         item.previousShape = -1349955515 * kind;
         item.previousOrientation = orientation * -1780781519;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gl.ef(" + ')');
      }
   }

   /**
    * Finds the node whose plane, x, y and layer all match. If none matches, it creates
    * and appends one. Either way the remaining fields, flags and strings are then overwritten.
    * guard must be nonzero.
    */
   static void addOrUpdateEntry(WorldView2 entry, int plane, int x, int y, int layer, int objectId, int shape, int orientation, int flags, String[] strings, int startDelay, int endDelay, byte guard) {
      try {
         // Walks the list with the deque's own cursor and stops at the first node whose four
         // location fields match, so only that node is updated when duplicates exist.
         LinkedDeque nodes = entry.optionOverrides;
         FlaggedStringList found = null;
         FlaggedStringList node = (FlaggedStringList)nodes.nextCursor();

         while(true) {
            if(node != null) {
               if(guard == 0) {
                  throw new IllegalStateException();
               }

               if(node.plane * -1487304567 != plane || node.x * -1938598795 != x || node.y * 440765807 != y || node.layer * 117248555 != layer) {
                  if(guard == 0) {
                     throw new IllegalStateException();
                  }

                  // A mismatch moves to the next node; reaching the end leaves node null, which
                  // exits the search with found still null.
                  node = (FlaggedStringList)nodes.advanceCursor();
                  continue;
               }

               if(guard == 0) {
                  throw new IllegalStateException();
               }

               found = node;
            }

            if(found == null) {
               if(guard == 0) {
                  throw new IllegalStateException();
               }

               // A new node gets its location fields, then resolveLocation captures the scene
               // object before linkLast appends it; the capture happens only here, so later
               // updates to the same spot keep those values.
               found = new FlaggedStringList();
               found.plane = plane * 693792185;
               found.layer = layer * -787932029;
               found.x = x * 342940637;
               found.y = y * 1875407247;
               found.extra = -969880475;
               // 81131891 is above resolveLocation's guard limit, so it does not throw on this
               // path.
               resolveLocation(entry, found, 81131891);
               nodes.linkLast(found);
            }

            // Fields, flags and strings are then written the same way for new and existing nodes,
            // replacing any earlier values.
            found.objectId = objectId * 520923021;
            found.shape = shape * 1295268321;
            found.orientation = orientation * 668349349;
            found.startDelay = startDelay * 332984441;
            found.endDelay = endDelay * 122948083;
            found.setFlags(flags, -2075192275);
            FlaggedStringList.setStrings(found, strings, -1329268821);
            return;
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gl.dw(" + ')');
      }
   }

   public static LayerType[] valuesAlt() {
      return new LayerType[]{ZERO, ONE, NONE, TWO};
   }
}
