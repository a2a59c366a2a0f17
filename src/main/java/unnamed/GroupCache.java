/*
 * Keeps Widget2 entries decoded from an Archive index, grouped into files addressed by a packed id
 * whose upper 16 bits pick the group and lower 16 bits the file. A group is filled on first
 * lookup. Each file's bytes are decoded into a Widget2 and may be overlaid with data from
 * patchIndex. A second pass then widens each parent's first and last child index. The loaded flags
 * and the entries rows change together: a group counts as present once its flag is set, and the
 * unload methods clear the archive group, drop the row and reset the flag. Several methods repeat
 * the same load, unload or child lookup, some wrapping runtime exceptions through
 * FriendsManager.wrapException and throwing IllegalStateException for particular guard arguments.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class GroupCache {

   /**
    * One flag per group, sized to the group count. It is set only after a group is fully decoded
    * or found to have no files, and it is checked before any reload.
    */
   boolean[] loaded;
   static final int MAX_SLOTS = 93;
   /**
    * objectCache and the other LruCache2 fields are only constructed and cleared in this code.
    */
   LruCache2 objectCache = new LruCache2(200);
   LruCache2 fontCache;
   /**
    * Filled during loads with the name of each widget that received non-empty patch data, mapped
    * to its group. A repeated name keeps the group stored last.
    */
   Map nameToGroup = new HashMap();
   Archive spriteArchive;
   Archive fontArchive;
   TimedLruCache releaseQueue;
   /**
    * Optional second archive read with the same group and file numbers as index. When it is null,
    * no patch pass runs.
    */
   Archive patchIndex;
   TimedLruCache pendingQueue;
   /**
    * Rows stay null until a group with files is loaded. Each row has one slot per file, and a slot
    * stays null when the archive returned no data for that file.
    */
   public Widget2[][] entries;
   Archive index;
   LruCache2 spriteCache;
   LruCache2 modelCache;
   Archive modelArchive;


   /**
    * Delegates to lookupEntry with a guard above its threshold, so a missing entry yields null
    * after one load attempt.
    */
   public Widget2 getEntry(int packedId) {
      return lookupEntry(this, packedId, 1939769579);
   }

   /**
    * Loads every file of a group into entries and returns whether the group is now present. False
    * means the id is out of range or the archive group isn't ready yet; nothing is marked in that
    * case, so a later call retries. Each guard check throws IllegalStateException when guard is at
    * most 1303471887, and the callers here pass larger values. Any RuntimeException is rethrown
    * through FriendsManager.wrapException.
    */
   public boolean loadGroup(int groupId, int guard) {
      try {
         if(groupId >= 0 && groupId < this.entries.length) {
            if(this.loaded[groupId]) {
               if(guard <= 1303471887) {
                  throw new IllegalStateException();
               }

               return true;
            } else if(!this.index.isGroupReady(groupId, -1872432136)) {
               if(guard <= 1303471887) {
                  throw new IllegalStateException();
               }

               return false;
            } else {
               int fileCount = this.index.getFileCount(groupId, 1541675426);
               // A group with no files is marked loaded without allocating a row, so
               // entries[groupId] stays null for it.
               if(fileCount == 0) {
                  if(guard <= 1303471887) {
                     throw new IllegalStateException();
                  }

                  this.loaded[groupId] = true;
                  return true;
               } else {
                  // A row left by an earlier partial fill is reused, and only its null slots are
                  // decoded below.
                  if(null == this.entries[groupId]) {
                     if(guard <= 1303471887) {
                        throw new IllegalStateException();
                     }

                     this.entries[groupId] = new Widget2[fileCount];
                  }

                  int fileIndex;
                  for(fileIndex = 0; fileIndex < fileCount; ++fileIndex) {
                     if(this.entries[groupId][fileIndex] == null) {
                        if(guard <= 1303471887) {
                           throw new IllegalStateException();
                        }

                        // Null data leaves the slot empty, yet the group is still marked loaded at
                        // the end, so that file isn't reread until the group is unloaded.
                        byte[] data = Archive.getFile(this.index, groupId, fileIndex, 1539075824);
                        if(data != null) {
                           Widget2 widget = new Widget2();
                           this.entries[groupId][fileIndex] = widget;
                           // For group 3, file 5, the packed value is (3 << 16) + 5 = 196613,
                           // which is stored multiplied by the constant. Reads multiply the field
                           // by a different constant, as the parentId and child index comparisons
                           // below do.
                           widget.id = -1398033027 * ((groupId << 16) + fileIndex);
                           // A first byte of -1 selects decodeExtended and any other value selects
                           // decode. data[0] is read without a length check, so the array must
                           // hold at least one byte.
                           if(-1 == data[0]) {
                              widget.decodeExtended(new ByteBuffer3(data), -1057103642);
                           } else {
                              widget.decode(new ByteBuffer3(data), 811812146);
                           }

                           if(null != this.patchIndex) {
                              if(guard <= 1303471887) {
                                 throw new IllegalStateException();
                              }

                              // The patch archive is read at the same group and file. A null or
                              // empty result leaves the widget as first decoded.
                              data = Archive.getFile(this.patchIndex, groupId, fileIndex, 1225607887);
                              if(null != data) {
                                 if(guard <= 1303471887) {
                                    throw new IllegalStateException();
                                 }

                                 if(data.length > 0) {
                                    if(guard <= 1303471887) {
                                       throw new IllegalStateException();
                                    }

                                    widget.decodePatch(new ByteBuffer3(data), -2139233825);
                                    // The group id is autoboxed as the map value, and a later
                                    // widget with the same name replaces the earlier mapping.
                                    this.nameToGroup.put(widget.name, groupId);
                                 }
                              }
                           }
                        }
                     }
                  }

                  // Runs only after every file is decoded, so a parent stored after its child
                  // already exists when the link is made.
                  for(fileIndex = 0; fileIndex < fileCount; ++fileIndex) {
                     if(guard <= 1303471887) {
                        throw new IllegalStateException();
                     }

                     Widget2 child = this.entries[groupId][fileIndex];
                     if(null != child) {
                        int parentIndex;
                        Widget2 parent;
                        if(guard <= 1303471887) {
                           throw new IllegalStateException();
                        }

                        // -1 means no parent. Otherwise the low 16 bits of the decoded parentId
                        // give the parent's file index within this same group, and that slot must
                        // have been filled in the first pass.
                        if(-1345100447 * child.parentId != -1) {
                           parentIndex = -1345100447 * child.parentId & '\uffff';
                           parent = this.entries[groupId][parentIndex];
                           // The parent's last child index is raised and its first child index
                           // lowered to cover this file. For example, children at files 4 and 7
                           // leave the range reaching from at most 4 to at least 7.
                           if(fileIndex > parent.lastChildIndex * -1568784291) {
                              if(guard <= 1303471887) {
                                 throw new IllegalStateException();
                              }

                              parent.lastChildIndex = fileIndex * -542927883;
                           }

                           if(fileIndex < -710700777 * parent.firstChildIndex) {
                              parent.firstChildIndex = fileIndex * 734705319;
                           }
                        }
                     }
                  }

                  this.loaded[groupId] = true;
                  return true;
               }
            }
         } else {
            // A negative id with a small guard throws; otherwise an out-of-range id just yields
            // false.
            if(groupId >= 0 && guard <= 1303471887) {
               throw new IllegalStateException();
            }

            return false;
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ll.ae(" + ')');
      }
   }

   /**
    * A childIndex of -1 returns the entry itself. Otherwise it returns the child at that position,
    * or null when the entry, its children array or that position is missing. Only the upper bound
    * is checked, so any other childIndex must be non-negative.
    */
   public Widget2 getChild(int packedId, int childIndex) {
      Widget2 widget = lookupEntry(this, packedId, 2107172635);
      return childIndex == -1?widget:(widget != null && widget.children != null && childIndex < widget.children.length?widget.children[childIndex]:null);
   }

   /**
    * Performs the same load as loadGroup without guard checks or exception wrapping, so a
    * RuntimeException from decoding reaches the caller unchanged.
    */
   public boolean ensureGroup(int groupId) {
      if(groupId >= 0 && groupId < this.entries.length) {
         if(this.loaded[groupId]) {
            return true;
         } else if(!this.index.isGroupReady(groupId, -1872432136)) {
            return false;
         } else {
            int fileCount = this.index.getFileCount(groupId, 1327573123);
            if(fileCount == 0) {
               this.loaded[groupId] = true;
               return true;
            } else {
               if(null == this.entries[groupId]) {
                  this.entries[groupId] = new Widget2[fileCount];
               }

               int fileIndex;
               for(fileIndex = 0; fileIndex < fileCount; ++fileIndex) {
                  if(this.entries[groupId][fileIndex] == null) {
                     byte[] data = Archive.getFile(this.index, groupId, fileIndex, 1932059881);
                     if(data != null) {
                        Widget2 widget = new Widget2();
                        this.entries[groupId][fileIndex] = widget;
                        widget.id = -1398033027 * ((groupId << 16) + fileIndex);
                        if(-1 == data[0]) {
                           widget.decodeExtended(new ByteBuffer3(data), -1959936153);
                        } else {
                           widget.decode(new ByteBuffer3(data), 811812146);
                        }

                        if(null != this.patchIndex) {
                           data = Archive.getFile(this.patchIndex, groupId, fileIndex, -77006593);
                           if(null != data && data.length > 0) {
                              widget.decodePatch(new ByteBuffer3(data), -2131485926);
                              this.nameToGroup.put(widget.name, groupId);
                           }
                        }
                     }
                  }
               }

               for(fileIndex = 0; fileIndex < fileCount; ++fileIndex) {
                  Widget2 child = this.entries[groupId][fileIndex];
                  if(null != child) {
                     int parentIndex;
                     Widget2 parent;
                     if(-1345100447 * child.parentId != -1) {
                        parentIndex = -1345100447 * child.parentId & '\uffff';
                        parent = this.entries[groupId][parentIndex];
                        if(fileIndex > parent.lastChildIndex * -1568784291) {
                           parent.lastChildIndex = fileIndex * -542927883;
                        }

                        if(fileIndex < -710700777 * parent.firstChildIndex) {
                           parent.firstChildIndex = fileIndex * 734705319;
                        }
                     }
                  }
               }

               this.loaded[groupId] = true;
               return true;
            }
         }
      } else {
         return false;
      }
   }

   /**
    * Returns the slot directly when it is filled. Otherwise it loads the group through loadGroup
    * and reads the slot again, which can still be null if the archive had no data for that file.
    * For example, 0x00020001 gives group 2, file 1.
    */
   public Widget2 getFile(int packedId) {
      int groupId = packedId >> 16;
      int fileIndex = packedId & '\uffff';
      return this.entries[groupId] != null && null != this.entries[groupId][fileIndex] || this.loadGroup(groupId, 1498727372)?this.entries[groupId][fileIndex]:null;
   }

   /**
    * With a null index, none of the archives is stored and groupCount stays 0, so entries and
    * loaded are empty and every group id is out of range. The caches of size 50, 20 and 8 and the
    * two TimedLruCache queues are created before that check either way.
    */
   protected GroupCache(Archive index, Archive modelArchive, Archive spriteArchive, Archive fontArchive, Archive patchIndex) {
      this.modelCache = new LruCache2(50);
      this.fontCache = new LruCache2(20);
      this.spriteCache = new LruCache2(8);
      this.pendingQueue = new TimedLruCache(10, IntPair2.FALSE);
      this.releaseQueue = new TimedLruCache(10, IntPair2.FALSE);
      int groupCount = 0;
      if(index != null) {
         this.index = index;
         this.modelArchive = modelArchive;
         this.spriteArchive = spriteArchive;
         this.fontArchive = fontArchive;
         this.patchIndex = patchIndex;
         groupCount = this.index.getGroupCount(-1290517429);
      }

      this.entries = new Widget2[groupCount][];
      this.loaded = new boolean[groupCount];
   }

   /**
    * Performs the same entry and child lookup as getChild.
    */
   public Widget2 getChildUnused(int packedId, int childIndex) {
      Widget2 widget = lookupEntry(this, packedId, 2036364053);
      return childIndex == -1?widget:(widget != null && widget.children != null && childIndex < widget.children.length?widget.children[childIndex]:null);
   }

   /**
    * Static form of the unload with a byte guard: when guard is 121, each reached guard check
    * throws, and the catch wraps the exception. A groupId of -1 returns at once, and a group not
    * marked loaded is left alone. The index group is cleared before the row. If the row is null,
    * as for a zero-file group, the method returns with loaded still set.
    */
   public static void unloadGroupStatic(GroupCache cache, int groupId, byte guard) {
      if(cache == null) {
         cache.unloadGroupChecked(groupId, guard);
      }

      try {
         if(-1 == groupId) {
            if(guard == 121) {
               throw new IllegalStateException();
            }

            return;
         }

         if(!cache.loaded[groupId]) {
            return;
         }

         cache.index.clearGroup(groupId, -160565877);
         if(cache.entries[groupId] == null) {
            if(guard == 121) {
               throw new IllegalStateException();
            }

            return;
         }

         // Slots are nulled one by one before the row itself is dropped. Resetting loaded last
         // lets the next lookup reload the group from the archive.
         for(int fileIndex = 0; fileIndex < cache.entries[groupId].length; ++fileIndex) {
            if(guard == 121) {
               throw new IllegalStateException();
            }

            if(null != cache.entries[groupId][fileIndex]) {
               if(guard == 121) {
                  throw new IllegalStateException();
               }

               cache.entries[groupId][fileIndex] = null;
            }
         }

         cache.entries[groupId] = null;
         cache.loaded[groupId] = false;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ll.aa(" + ')');
      }
   }

   /**
    * Empties the four LruCache2 caches. guard is never read, and a RuntimeException is rethrown
    * wrapped.
    */
   public void clearCachesChecked(int guard) {
      try {
         this.objectCache.clear();
         this.modelCache.clear();
         this.fontCache.clear();
         this.spriteCache.clear();
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ll.as(" + ')');
      }
   }

   /**
    * Follows the same steps as ensureGroup; only the constant arguments passed to the archive and
    * decode calls differ.
    */
   public boolean ensureGroupLoaded(int groupId) {
      if(groupId >= 0 && groupId < this.entries.length) {
         if(this.loaded[groupId]) {
            return true;
         } else if(!this.index.isGroupReady(groupId, -1872432136)) {
            return false;
         } else {
            int fileCount = this.index.getFileCount(groupId, 1539406317);
            if(fileCount == 0) {
               this.loaded[groupId] = true;
               return true;
            } else {
               if(null == this.entries[groupId]) {
                  this.entries[groupId] = new Widget2[fileCount];
               }

               int fileIndex;
               for(fileIndex = 0; fileIndex < fileCount; ++fileIndex) {
                  if(this.entries[groupId][fileIndex] == null) {
                     byte[] data = Archive.getFile(this.index, groupId, fileIndex, 354330891);
                     if(data != null) {
                        Widget2 widget = new Widget2();
                        this.entries[groupId][fileIndex] = widget;
                        widget.id = -1398033027 * ((groupId << 16) + fileIndex);
                        if(-1 == data[0]) {
                           widget.decodeExtended(new ByteBuffer3(data), -1485462723);
                        } else {
                           widget.decode(new ByteBuffer3(data), 811812146);
                        }

                        if(null != this.patchIndex) {
                           data = Archive.getFile(this.patchIndex, groupId, fileIndex, -633175717);
                           if(null != data && data.length > 0) {
                              widget.decodePatch(new ByteBuffer3(data), -2135884461);
                              this.nameToGroup.put(widget.name, groupId);
                           }
                        }
                     }
                  }
               }

               for(fileIndex = 0; fileIndex < fileCount; ++fileIndex) {
                  Widget2 child = this.entries[groupId][fileIndex];
                  if(null != child) {
                     int parentIndex;
                     Widget2 parent;
                     if(-1345100447 * child.parentId != -1) {
                        parentIndex = -1345100447 * child.parentId & '\uffff';
                        parent = this.entries[groupId][parentIndex];
                        if(fileIndex > parent.lastChildIndex * -1568784291) {
                           parent.lastChildIndex = fileIndex * -542927883;
                        }

                        if(fileIndex < -710700777 * parent.firstChildIndex) {
                           parent.firstChildIndex = fileIndex * 734705319;
                        }
                     }
                  }
               }

               this.loaded[groupId] = true;
               return true;
            }
         }
      } else {
         return false;
      }
   }

   /**
    * Returns the stored slot when its row and slot exist; otherwise it asks loadGroup to fill the
    * group and reads the slot afterwards. With guard at most 1726954771, reaching a guard check
    * throws instead of returning a stored value or null.
    */
   public static Widget2 lookupEntry(GroupCache cache, int packedId, int guard) {
      if(cache == null) {
         return cache.peekChild(packedId, packedId);
      }

      try {
         // high 16 bits select the group, low 16 bits the file inside it
         int groupId = packedId >> 16;
         int fileIndex = packedId & '\uffff';
         if(cache.entries[groupId] != null) {
            if(guard <= 1726954771) {
               throw new IllegalStateException();
            }

            if(null != cache.entries[groupId][fileIndex]) {
               return cache.entries[groupId][fileIndex];
            }

            if(guard <= 1726954771) {
               throw new IllegalStateException();
            }
         }

         // A failed load gives null when the guard is large. A successful load reads the slot,
         // which may still be null.
         if(!cache.loadGroup(groupId, 1350950294)) {
            if(guard <= 1726954771) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else {
            return cache.entries[groupId][fileIndex];
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ll.ag(" + ')');
      }
   }

   /**
    * Performs the same steps as unloadGroupStatic without guard checks or wrapping. A groupId of
    * -1 and groups not marked loaded are ignored. Otherwise the index group is cleared, the row's
    * slots and the row are dropped, and loaded is reset.
    */
   public void unloadGroup(int groupId) {
      if(-1 == groupId) {
         return;
      } else if(!this.loaded[groupId]) {
         return;
      } else {
         this.index.clearGroup(groupId, -1455516609);
         if(this.entries[groupId] == null) {
            return;
         } else {
            for(int fileIndex = 0; fileIndex < this.entries[groupId].length; ++fileIndex) {
               if(null != this.entries[groupId][fileIndex]) {
                  this.entries[groupId][fileIndex] = null;
               }
            }

            this.entries[groupId] = null;
            this.loaded[groupId] = false;
         }
      }
   }

   /**
    * Static form of getFile on the given cache, loading through loadGroup with a guard above its
    * threshold.
    */
   public static Widget2 getFileStatic(GroupCache cache, int packedId) {
      if(cache == null) {
         cache.tryLoadGroup(packedId);
      }

      int groupId = packedId >> 16;
      int fileIndex = packedId & '\uffff';
      return cache.entries[groupId] != null && null != cache.entries[groupId][fileIndex] || cache.loadGroup(groupId, 1439306060)?cache.entries[groupId][fileIndex]:null;
   }

   /**
    * Performs the same steps as unloadGroup, clearing the group in index.
    */
   public void releaseGroup(int groupId) {
      if(-1 == groupId) {
         return;
      } else if(!this.loaded[groupId]) {
         return;
      } else {
         this.index.clearGroup(groupId, -947337527);
         if(this.entries[groupId] == null) {
            return;
         } else {
            for(int fileIndex = 0; fileIndex < this.entries[groupId].length; ++fileIndex) {
               if(null != this.entries[groupId][fileIndex]) {
                  this.entries[groupId][fileIndex] = null;
               }
            }

            this.entries[groupId] = null;
            this.loaded[groupId] = false;
         }
      }
   }

   /**
    * Calls loadGroup with a guard above its threshold, so no guard check throws. Out-of-range or
    * unready groups give false.
    */
   public boolean tryLoadGroup(int groupId) {
      return this.loadGroup(groupId, 2084843069);
   }

   /**
    * Performs the same steps as unloadGroup, clearing the group in index.
    */
   public void discardGroup(int groupId) {
      if(-1 == groupId) {
         return;
      } else if(!this.loaded[groupId]) {
         return;
      } else {
         this.index.clearGroup(groupId, 349881569);
         if(this.entries[groupId] == null) {
            return;
         } else {
            for(int fileIndex = 0; fileIndex < this.entries[groupId].length; ++fileIndex) {
               if(null != this.entries[groupId][fileIndex]) {
                  this.entries[groupId][fileIndex] = null;
               }
            }

            this.entries[groupId] = null;
            this.loaded[groupId] = false;
         }
      }
   }

   /**
    * Resolves the entry through lookupEntry and then picks the child the same way getChild does.
    */
   public static Widget2 findChildStatic(GroupCache cache, int packedId, int childIndex) {
      if(cache == null) {
         cache.clearCachesChecked(packedId);
      }

      Widget2 widget = lookupEntry(cache, packedId, 2074476328);
      return childIndex == -1?widget:(widget != null && widget.children != null && childIndex < widget.children.length?widget.children[childIndex]:null);
   }

   /**
    * Performs the same clearing as clearCachesChecked without the exception wrapping. entries and
    * loaded are untouched, so decoded widgets stay in place.
    */
   public void clearCaches() {
      this.objectCache.clear();
      this.modelCache.clear();
      this.fontCache.clear();
      this.spriteCache.clear();
   }

   /**
    * Static form of getChildWithGuard. Results follow getChild, but a guard equal to -921955804
    * throws on every path except a null entry, which still returns null.
    */
   public static Widget2 getChildWithGuardStatic(GroupCache cache, int packedId, int childIndex, int guard) {
      if(cache == null) {
         return cache.getChildWithGuard(packedId, packedId, packedId);
      }

      try {
         Widget2 widget = lookupEntry(cache, packedId, 1791119994);
         if(childIndex == -1) {
            if(guard == -921955804) {
               throw new IllegalStateException();
            } else {
               return widget;
            }
         } else if(widget != null) {
            if(guard == -921955804) {
               throw new IllegalStateException();
            } else if(widget.children != null) {
               if(guard == -921955804) {
                  throw new IllegalStateException();
               } else if(childIndex < widget.children.length) {
                  return widget.children[childIndex];
               } else if(guard == -921955804) {
                  throw new IllegalStateException();
               } else {
                  return null;
               }
            } else {
               return null;
            }
         } else {
            return null;
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ll.af(" + ')');
      }
   }

   /**
    * Performs the same entry and child lookup as getChild.
    */
   public Widget2 peekChild(int packedId, int childIndex) {
      Widget2 widget = lookupEntry(this, packedId, 2107172635);
      return childIndex == -1?widget:(widget != null && widget.children != null && childIndex < widget.children.length?widget.children[childIndex]:null);
   }

   /**
    * Unlike unloadGroup, this clears the group in modelArchive rather than in index. When guard
    * is 121, the reached branches throw.
    */
   public void unloadGroupChecked(int groupId, byte guard) {
      // The row handling and the loaded reset match unloadGroupStatic, and a RuntimeException is
      // rethrown through FriendsManager.wrapException with the same tag text.
      try {
         if(-1 == groupId) {
            if(guard == 121) {
               throw new IllegalStateException();
            }

            return;
         }

         if(!this.loaded[groupId]) {
            return;
         }

         this.modelArchive.clearGroup(groupId, -160565877);
         if(this.entries[groupId] == null) {
            if(guard == 121) {
               throw new IllegalStateException();
            }

            return;
         }

         for(int fileIndex = 0; fileIndex < this.entries[groupId].length; ++fileIndex) {
            if(guard == 121) {
               throw new IllegalStateException();
            }

            if(null != this.entries[groupId][fileIndex]) {
               if(guard == 121) {
                  throw new IllegalStateException();
               }

               this.entries[groupId][fileIndex] = null;
            }
         }

         this.entries[groupId] = null;
         this.loaded[groupId] = false;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ll.aa(" + ')');
      }
   }

   /**
    * Instance form of getChildWithGuardStatic, with the same guard rule and exception wrapping.
    */
   public Widget2 getChildWithGuard(int packedId, int childIndex, int guard) {
      try {
         Widget2 widget = lookupEntry(this, packedId, 1791119994);
         if(childIndex == -1) {
            if(guard == -921955804) {
               throw new IllegalStateException();
            } else {
               return widget;
            }
         } else if(widget != null) {
            if(guard == -921955804) {
               throw new IllegalStateException();
            } else if(widget.children != null) {
               if(guard == -921955804) {
                  throw new IllegalStateException();
               } else if(childIndex < widget.children.length) {
                  return widget.children[childIndex];
               } else if(guard == -921955804) {
                  throw new IllegalStateException();
               } else {
                  return null;
               }
            } else {
               return null;
            }
         } else {
            return null;
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ll.af(" + ')');
      }
   }
}
