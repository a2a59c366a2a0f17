/*
 * Loads and caches decoded models and sound groups in one hash table. Models are decoded from
 * store and sound groups are opened from archive. packKey turns a group and file into a key, and
 * its flag keeps the two kinds apart. Resolver methods map an id to a group and file from the
 * archive's group and file counts. Model loads can draw on a one-slot budget array that each
 * decoded model's index count reduces. Guard arguments only decide whether IllegalStateException
 * is thrown, and RuntimeExceptions in the wrapped methods are rethrown through
 * FriendsManager.wrapException with a label.
 */
package unnamed;

public class ModelLoader {
   /**
    * Source for sound groups opened through AudioDecoder.openStream.
    */
   Archive archive;

   /**
    * Shared by models and sound groups; packKey's flag keeps their keys apart.
    */
   NodeHashTable2 cache;

   static final int seed = 1076101507;

   static final int limit = 1000;

   static final int bufferSize = 30;

   static final int retries = 10;

   /**
    * Source for model data decoded by ModelDecoder.
    */
   Archive store;

   static String worldListUrl;

   /**
    * A null budget puts no limit on decoding.
    */
   public Model2 getModel(int id) {
      int[] budget = null;

      return loadModelInternal(id, budget, (byte)1);
   }

   /**
    * Returns false without drawing while CameraBasis.pickActive is off. Otherwise the overlay is
    * drawn first and the result is the reachability check alone. A guard at or below the constant
    * throws instead.
    */
   static final boolean tryDraw(ModelData model, int frame0, int frame1, int subframe, int frameCount, float interpolation, float distanceFog, float startFog, float pitch, int subCycle, int cycle, int defaultSeqFrameId, int guard) {
      try {
         if (!CameraBasis.pickActive) {
            if(guard <= -1816288302) {
                  throw new IllegalStateException();
               } else {
                  return false;
               }
         } else {
            // The overlay is drawn before the reachability test, so it is drawn even when the test
            // returns false.
            WorldViewManager.drawWorldViewOverlay(interpolation, distanceFog, startFog, pitch, subCycle, cycle, defaultSeqFrameId, 1723897102);
            return CacheKind.isReachable(model, frame0, frame1, subframe, frameCount, 2005754442);
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ah.ak(" + ')');
      }
   }

   /**
    * A cache hit returns the stored model and ignores the budget. On a miss with budget[0] already
    * at or below zero it returns null without decoding. A failed decode is not cached, so the same
    * id is tried again next call.
    */
   Model2 loadModel(int group, int id, int[] budget) {
      long cacheKey = packKey(group, id, false, (byte)-30);
      LazyRef cached = (LazyRef)NodeHashTable2.findNode(this.cache, cacheKey);
      if (cached != null) {
         return cached.getLocked(-1401212968);
      } else if (budget != null && budget[0] <= 0) {
         return null;
      } else {
         ModelDecoder modelDecoder = ModelDecoder.loadSoundFourth(this.store, group, id);
         if (modelDecoder == null) {
            return null;
         } else {
            Model2 model = modelDecoder.toPlayableNoArg();
            this.cache.insertNode(new LazyRef(model), cacheKey);
            if (budget != null) {
               // The budget can go negative. Budget 100 and a model with 300 indices leave -200,
               // and every later uncached load returns null.
               budget[0] -= model.indices.length;
            }

            return model;
         }
      }
   }

   public Model2 getModelSafe(int id, int extra) {
      try {
         return this.loadModelInternal(id, null, (byte)1);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ah.as(" + ')');
      }
   }

   // Mixes group and file id into one key; the flag moves the key into a separate range.
   long packKey(int group, int id, boolean type, byte guard) {
      try {
         // Rotates the group's low 16 bits left by 4. Group 1 gives rotated 16, and with id 5 the
         // key is 1<<16 | (16^5) = 65557.
         int rotated = group << 4 & '\uffff' | group >> 12;
         int key = group << 16 | rotated ^ id;
         if (type) {
            if(guard >= 0) {
               throw new IllegalStateException();
            } else {
               // Flipping bit 32 after sign extension moves the key out of every value a plain int
               // key can take, so model and group entries never collide.
               return (long)key ^ 4294967296L;
            }
         } else {
            return (long)key;
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ah.ax(" + ')');
      }
   }

   /**
    * All entries go into this.cache.
    */
   public ModelLoader(Archive store, Archive archive) {
      new NodeHashTable2(256);
      this.cache = new NodeHashTable2(256);
      this.store = store;
      this.archive = archive;
   }

   Model2 resolveModel(int id, int[] budget) {
      // A single group means id names a file in group 0. Otherwise id names a group, whose file
      // count selects the file: two files read file 1, one file reads file 0, and any other count
      // throws.
      if (this.store.getGroupCount(-1192215337) == 1) {
         return loadModelDirect(this, 0, id, budget, 1921119260);
      } else if (this.store.getFileCount(id, 308881343) - 1 == 1) {
         return loadModelDirect(this, id, 1, budget, 1240891597);
      } else if (this.store.getFileCount(id, 345917288) - 1 == 0) {
         return loadModelDirect(this, id, 0, budget, 1879194696);
      } else {
         throw new RuntimeException();
      }
   }

   LazyRef getCachedGroup(int group, int id) {
      long cacheKey = this.packKey(group, id, true, (byte)-50);
      LazyRef cached = (LazyRef)NodeHashTable2.findNode(this.cache, cacheKey);
      if (cached != null) {
         return cached;
      } else {
         // A failed open returns an empty LazyRef that is not cached, so the open is tried again
         // on the next call.
         AudioDecoder decoder = AudioDecoder.openStream(this.archive, group, id);
         if (decoder == null) {
            return new LazyRef();
         } else {
            LazyRef group2 = new LazyRef(decoder);
            this.cache.insertNode(group2, cacheKey);
            return group2;
         }
      }
   }

   Model2 resolveModelAlt(int id, int[] budget) {
      if (this.store.getGroupCount(-1915677038) == 1) {
         return loadModelDirect(this, 0, id, budget, -1519040822);
      } else if (this.store.getFileCount(id, -80577072) - 1 == 1) {
         return loadModelDirect(this, id, 1, budget, 1542781052);
      } else if (this.store.getFileCount(id, 1932974255) - 1 == 0) {
         return loadModelDirect(this, id, 0, budget, 653303051);
      } else {
         throw new RuntimeException();
      }
   }

   LazyRef getCachedGroupAlt(int group, int id) {
      long cacheKey = this.packKey(group, id, true, (byte)-29);
      LazyRef cached = (LazyRef)NodeHashTable2.findNode(this.cache, cacheKey);
      if (cached != null) {
         return cached;
      } else {
         AudioDecoder decoder = AudioDecoder.openStream(this.archive, group, id);
         if (decoder == null) {
            return new LazyRef();
         } else {
            LazyRef group2 = new LazyRef(decoder);
            this.cache.insertNode(group2, cacheKey);
            return group2;
         }
      }
   }

   Model2 resolveModelFallback(int id, int[] budget) {
      if (this.store.getGroupCount(-1124447339) == 1) {
         return loadModelDirect(this, 0, id, budget, 288624972);
      } else if (this.store.getFileCount(id, 917764082) - 1 == 1) {
         return loadModelDirect(this, id, 1, budget, -1498223515);
      } else if (this.store.getFileCount(id, 1926963096) - 1 == 0) {
         return loadModelDirect(this, id, 0, budget, 1388680520);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Same steps as loadModel, with guard checks that throw IllegalStateException when guard is at
    * or below the bound.
    */
   public static Model2 loadModelDirect(ModelLoader loader, int group, int id, int[] budget, int guard) {
      if(loader == null) {
         return loader.loadModelFromArchive(group, group, budget, group);
      }

      try {
         long cacheKey = loader.packKey(group, id, false, (byte)-92);
         LazyRef cached = (LazyRef)NodeHashTable2.findNode(loader.cache, cacheKey);
         if (cached != null) {
            if(guard <= -1694144372) {
               throw new IllegalStateException();
            } else {
               return cached.getLocked(-1694818603);
            }
         } else if (budget != null && (guard <= -1694144372 || budget[0] <= 0)) {
            if(guard <= -1694144372) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else {
            ModelDecoder modelDecoder = ModelDecoder.loadSoundFourth(loader.store, group, id);
            if (modelDecoder == null) {
               if(guard <= -1694144372) {
                  throw new IllegalStateException();
               } else {
                  return null;
               }
            } else {
               Model2 model = modelDecoder.toPlayableNoArg();
               loader.cache.insertNode(new LazyRef(model), cacheKey);
               if (budget != null) {
                  if(guard <= -1694144372) {
                     throw new IllegalStateException();
                  }

                  budget[0] -= model.indices.length;
               }

               return model;
            }
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ah.ag(" + ')');
      }
   }

   /**
    * Any guard other than the value callers pass throws on a cache hit or a failed open. A newly
    * opened decoder is cached and returned without that check.
    */
   LazyRef getGroup(int group, int id, int guard) {
      try {
         long cacheKey = this.packKey(group, id, true, (byte)-45);
         LazyRef cached = (LazyRef)NodeHashTable2.findNode(this.cache, cacheKey);
         if (cached != null) {
            if(guard != -764122340) {
               throw new IllegalStateException();
            } else {
               return cached;
            }
         } else {
            AudioDecoder decoder = AudioDecoder.openStream(this.archive, group, id);
            if (decoder == null) {
               if(guard != -764122340) {
                  throw new IllegalStateException();
               } else {
                  return new LazyRef();
               }
            } else {
               LazyRef group2 = new LazyRef(decoder);
               this.cache.insertNode(group2, cacheKey);
               return group2;
            }
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ah.af(" + ')');
      }
   }

   /**
    * Unlike model resolution, a multi-group archive here needs exactly one file in the group and
    * always reads file 0.
    */
   public LazyRef getGroupByIndex(int id) {
      if (this.archive.getGroupCount(-1999375863) == 1) {
         return this.getGroup(0, id, -764122340);
      } else if (this.archive.getFileCount(id, 1647469229) == 1) {
         return this.getGroup(id, 0, -764122340);
      } else {
         throw new RuntimeException();
      }
   }

   public LazyRef getGroupForId(int id) {
      if (this.archive.getGroupCount(-2038287521) == 1) {
         return this.getGroup(0, id, -764122340);
      } else if (this.archive.getFileCount(id, 1188781840) == 1) {
         return this.getGroup(id, 0, -764122340);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Resolves id like resolveModel. The guard is checked only on the single-group and one-file
    * branches.
    */
   Model2 loadModelInternal(int id, int[] budget, byte guard) {
      try {
         if (this.store.getGroupCount(-2073913615) == 1) {
            if (guard != 1) {
               throw new IllegalStateException();
            }
            return loadModelDirect(this, 0, id, budget, -820683951);
         } else if (this.store.getFileCount(id, -326447653) - 1 == 1) {
            return loadModelDirect(this, id, 1, budget, -687984127);
         } else if (this.store.getFileCount(id, 2106539412) - 1 == 0) {
            if (guard != 1) {
               throw new IllegalStateException();
            }
            return loadModelDirect(this, id, 0, budget, -1482032517);
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ah.ae(" + ')');
      }
   }

   public static LazyRef getGroupStatic(ModelLoader loader, int group, int guard) {
      if(loader == null) {
         return loader.getGroupCached(group, group);
      }

      try {
         if (loader.archive.getGroupCount(-1558043527) == 1) {
            if (guard <= -498315039) {
               throw new IllegalStateException();
            }
            return loader.getGroup(0, group, -764122340);
         } else if (loader.archive.getFileCount(group, -385472253) == 1) {
            if (guard <= -498315039) {
               throw new IllegalStateException();
            }
            return loader.getGroup(group, 0, -764122340);
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ah.aa(" + ')');
      }
   }

   /**
    * Returns 2 when no animation exists for index, 0 once ConfigReader reports it done, and 1
    * while it is still pending.
    */
   public static int probeState(int index, byte guard) {
      try {
         MayaAnim cached = (MayaAnim)MayaAnim.cache.get(index);
         MayaAnim found;
         if(null != cached) {
            found = cached;
         } else {
            MayaAnim loaded = MayaAnim.create(Tier.keyframeArchive, WorldEntry.worldListCache, index);
            if(null != loaded) {
               if(guard == 1) {
                  throw new IllegalStateException();
               }

               // Only a created animation is cached; a null result is looked up again on the next
               // call.
               CacheWriter.insertNode(MayaAnim.cache, loaded, index);
            }

            found = loaded;
         }

         MayaAnim anim = found;
         if(anim == null) {
            return 2;
         } else {
            int state;
            if(ConfigReader.isFutureDone(anim, -1636914557)) {
               if(guard == 1) {
                  throw new IllegalStateException();
               }

               state = 0;
            } else {
               state = 1;
            }

            return state;
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ah.aa(" + ')');
      }
   }

   /**
    * Weights are 16.16 fixed point. With a 100, b 200, weightA 49152 (0.75) and weightB 16384
    * (0.25), (4915200+3276800)>>16 = 125. Large inputs can overflow the int products before the
    * shift.
    */
   static final int interpolate(int a, int b, int weightA, int weightB, int guard) {
      try {
         return weightA * a + weightB * b >> 16;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ah.ag(" + ')');
      }
   }

   public static Model2 loadModelIndexed(ModelLoader loader, int group, int id, int[] budget) {
      if (loader == null) {
         loader.getGroupForId(group);
      }
      long cacheKey = loader.packKey(group, id, false, (byte)-40);
      LazyRef cached = (LazyRef)NodeHashTable2.findNode(loader.cache, cacheKey);
      if (cached != null) {
         return cached.getLocked(-1260226320);
      } else if (budget != null && budget[0] <= 0) {
         return null;
      } else {
         ModelDecoder modelDecoder = ModelDecoder.loadSoundFourth(loader.store, group, id);
         if (modelDecoder == null) {
            return null;
         } else {
            Model2 model = modelDecoder.toPlayableNoArg();
            loader.cache.insertNode(new LazyRef(model), cacheKey);
            if (budget != null) {
               budget[0] -= model.indices.length;
            }

            return model;
         }
      }
   }

   /**
    * Stores the text and the cycle, multiplied by a fixed factor, in two static GlContext fields.
    */
   static void showProgress(int cycle, String text, byte guard) {
      try {
         GlContext.pivotY = text;
         GlContext.labelCycle = cycle * 1164177;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ah.bh(" + ')');
      }
   }

   /**
    * Decodes with ModelDecoder.loadSoundThird but uses the same cache key as loadModelDirect, so
    * the first method to load a group and file decides which decoded model later hits return.
    */
   Model2 loadModelFromArchive(int group, int id, int[] budget, int guard) {
      try {
         long cacheKey = this.packKey(group, id, false, (byte)-92);
         LazyRef cached = (LazyRef)NodeHashTable2.findNode(this.cache, cacheKey);
         if (cached != null) {
            if(guard <= -1694144372) {
               throw new IllegalStateException();
            } else {
               return cached.getLocked(-1694818603);
            }
         } else if (budget != null && (guard <= -1694144372 || budget[0] <= 0)) {
            if(guard <= -1694144372) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else {
            ModelDecoder modelDecoder = ModelDecoder.loadSoundThird(this.store, group, id);
            if (modelDecoder == null) {
               if(guard <= -1694144372) {
                  throw new IllegalStateException();
               } else {
                  return null;
               }
            } else {
               Model2 model = modelDecoder.toPlayableNoArg();
               this.cache.insertNode(new LazyRef(model), cacheKey);
               if (budget != null) {
                  if(guard <= -1694144372) {
                     throw new IllegalStateException();
                  }

                  budget[0] -= model.indices.length;
               }

               return model;
            }
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ah.ag(" + ')');
      }
   }

   /**
    * Opens from archive under the flagged key; a failed open yields an uncached empty LazyRef.
    */
   public LazyRef getGroupCached(int group, int id) {
      long cacheKey = this.packKey(group, id, true, (byte)-50);
      LazyRef cached = (LazyRef)NodeHashTable2.findNode(this.cache, cacheKey);
      if (cached != null) {
         return cached;
      } else {
         AudioDecoder decoder = AudioDecoder.openStream(this.archive, group, id);
         if (decoder == null) {
            return new LazyRef();
         } else {
            LazyRef group2 = new LazyRef(decoder);
            this.cache.insertNode(group2, cacheKey);
            return group2;
         }
      }
   }
}
