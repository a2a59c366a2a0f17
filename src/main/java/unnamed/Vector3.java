/*
 * Vector3 is a mutable three-float vector with in-place arithmetic (add, subtract, scale, cross
 * product, normalize, exact comparison) and static helpers that first copy a vector with
 * MathUtil2.copyOf and then apply one of those in-place operations to the copy. A shared array of
 * recycled instances is guarded by synchronized(pool): the obtain and pooledCopy methods take the
 * top entry and overwrite its components, or allocate a new vector when the pool is empty, and the
 * recycle and returnToPool methods push an instance back while there is room. The transform
 * methods wrap the components in a pooled JointPool, multiply it with the given rotation, copy x,
 * y and z back, and release the temporaries. resetSession tears down and rebuilds client session
 * state and touches the vector code only through the static sceneState field.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;

public class Vector3 {

   /**
    * The reference is final, but x, y and z are public and mutable, so any in-place call made on
    * ZERO changes the value that every other user of ZERO sees.
    */
   public static final Vector3 ZERO = new Vector3(0.0F, 0.0F, 0.0F);
   public static final Vector3 UNIT_X;
   static int poolBase;
   public static final Vector3 NEG_Z;
   public static final Vector3 NEG_Y;
   // recycled instances, handed out again by the obtain methods
   static final Vector3[] pool;
   /**
    * The bound that the recycle and returnToPool methods compare the count against. Once it is
    * reached, a recycled instance is not stored and is simply no longer referenced by the pool.
    */
   static final int poolCapacity;
   /**
    * Read and changed only inside synchronized(pool), always through the same multiplied
    * expressions used in the obtain and recycle methods. Changing one of those expressions without
    * the others would make them disagree about which slot is the top.
    */
   static int poolCount;
   /**
    * The components are public and are written directly by many methods here. Nothing re-checks
    * them for NaN or infinity after a write.
    */
   public float x;
   public float y;
   public float z;
   public static final Vector3 UNIT_Y;
   // the axes that a direction's yaw is measured with: about referenceRight, from referenceUp
   public static final Vector3 referenceUp;
   public static final Vector3 referenceRight;
   /**
    * Set to null and then replaced with a fresh CacheIndex by resetSession.
    */
   static CacheIndex sceneState;

   static {
      new Vector3(1.0F, 1.0F, 1.0F);
      UNIT_X = new Vector3(1.0F, 0.0F, 0.0F);
      UNIT_Y = new Vector3(0.0F, 1.0F, 0.0F);
      referenceUp = new Vector3(0.0F, 0.0F, 1.0F);
      new Vector3(1.0F, 0.0F, 0.0F);
      new Vector3(-1.0F, 0.0F, 0.0F);
      new Vector3(0.0F, 0.0F, 1.0F);
      NEG_Z = new Vector3(0.0F, 0.0F, -1.0F);
      referenceRight = new Vector3(0.0F, 1.0F, 0.0F);
      NEG_Y = new Vector3(0.0F, -1.0F, 0.0F);
      poolCount = 0;
      poolCapacity = -974803440;
      // The length is computed from poolCapacity, so poolCapacity has to be assigned on the line
      // above before this array is created.
      pool = new Vector3[-158308063 * poolCapacity];
   }

   /**
    * Package-private. Outside code gets instances from the no-argument constructor, from create,
    * or from the obtain methods.
    */
   Vector3(float x, float y, float z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   /**
    * Used by the pooledCopy methods when the pool is empty. It reads the three fields of source
    * directly.
    */
   Vector3(Vector3 source) {
      this.x = source.x;
      this.y = source.y;
      this.z = source.z;
   }

   /**
    * Float fields default to 0, so the result is (0, 0, 0), the same state zeroOut produces for a
    * reused instance.
    */
   public Vector3() {
   }

   /**
    * Returns the same sum as dot and dotProduct. For example, (1,2,3) and (4,5,6) give 4 + 10 + 18
    * = 32.
    */
   public static final float dotOfAlt(Vector3 first, Vector3 second) {
      return dotProduct(first, second, -2105294279);
   }

   /**
    * The returned vector is whatever MathUtil2.copyOf returns, scaled in place. For example,
    * (1,2,3) with factor 2 becomes (2,4,6).
    */
   public static final Vector3 scaledCopy(Vector3 source, float factor) {
      Vector3 result = MathUtil2.copyOf(source, -482892988);
      result.scaleBy(factor, (byte)70);
      return result;
   }

   /**
    * Copies first and adds second to the copy. For example, (1,2,3) + (4,5,6) = (5,7,9).
    */
   public static final Vector3 plus(Vector3 first, Vector3 second) {
      Vector3 result = MathUtil2.copyOf(first, 2025731536);
      result.addInPlaceChecked(second, -796828612);
      return result;
   }

   /**
    * Copies first and subtracts second from the copy in place. For example, (5,5,5) minus (1,2,3)
    * = (4,3,2).
    */
   public static final Vector3 minusAlt(Vector3 first, Vector3 second) {
      Vector3 result = MathUtil2.copyOf(first, 492039642);
      subtractInto(result, second, (byte)-104);
      return result;
   }

   /**
    * Copies first and crosses it with second through setCross. For example, UNIT_X × UNIT_Y = (0·0
    * − 0·1, 0·0 − 1·0, 1·1 − 0·0) = (0,0,1).
    */
   public static final Vector3 crossOf(Vector3 first, Vector3 second) {
      Vector3 result = MathUtil2.copyOf(first, -1460032021);
      result.setCross(second, -942895993);
      return result;
   }

   /**
    * The caller owns the returned vector until it recycles it. After recycling, the same object
    * can be handed to another caller and overwritten, so the caller must stop using it.
    */
   public static Vector3 obtainXyz(float newX, float newY, float newZ) {
      synchronized(pool) {
         if(0 == poolCount * -1033452805) {
            return new Vector3(newX, newY, newZ);
         } else {
            set(pool[(poolCount -= -1465059277) * -1033452805], newX, newY, newZ, -1345696797);
            return pool[poolCount * -1033452805];
         }
      }
   }

   /**
    * Uses exact float ==, so a NaN component never matches, while 0.0 and -0.0 do match.
    */
   public boolean equalsVecAlt(Vector3 other) {
      return other.x == this.x && this.y == other.y && other.z == this.z;
   }

   /**
    * A reused instance is zeroed before it is returned, so the caller always gets (0,0,0), whether
    * the vector is new or reused.
    */
   public static Vector3 obtainEmpty() {
      synchronized(pool) {
         if(poolCount * -1033452805 == 0) {
            return new Vector3();
         } else {
            zeroOut(pool[(poolCount -= -1465059277) * -1033452805], -185690523);
            return pool[poolCount * -1033452805];
         }
      }
   }

   /**
    * Same result as minusAlt. For example, (1,1,1) minus (0,1,2) = (1,0,-1).
    */
   public static final Vector3 minus(Vector3 first, Vector3 second) {
      Vector3 result = MathUtil2.copyOf(first, 1551489869);
      subtractInto(result, second, (byte)-6);
      return result;
   }

   /**
    * Delegates to normalizeChecked with the same length call that normalize uses.
    */
   public void normalizeNow() {
      this.normalizeChecked(416686296);
   }

   /**
    * Components are joined by a comma and a space, so (1,2,3) prints as "1.0, 2.0, 3.0".
    */
   public String describe() {
      return this.x + ", " + this.y + ", " + this.z;
   }

   /**
    * ANDs three ModelTint.isNearZero results with the non-short-circuit &, so all three calls run
    * even after one of them returns false.
    */
   public final boolean isFiniteAll() {
      return ModelTint.isNearZero(this.x, -1772381075) & ModelTint.isNearZero(this.y, -1900349532) & ModelTint.isNearZero(this.z, -2124312450);
   }

   /**
    * A plain dot product. For example, (1,0,0)·(0,1,0) = 0, and (2,3,4)·(1,1,1) = 9.
    */
   final float dot(Vector3 other) {
      return other.x * this.x + this.y * other.y + other.z * this.z;
   }

   /**
    * Same steps as scaledCopy. For example, (1,-2,0) with factor -3 becomes (-3,6,0).
    */
   public static final Vector3 scaledChecked(Vector3 source, float factor) {
      Vector3 result = MathUtil2.copyOf(source, -1555972047);
      result.scaleBy(factor, (byte)-95);
      return result;
   }

   @Override
   public String toString() {
      // A RuntimeException is passed to FriendsManager.wrapException together with a short tag,
      // and whatever that call returns is thrown. Most methods with a try block here follow this
      // pattern.
      try {
         return this.x + ", " + this.y + ", " + this.z;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "to.toString(" + ')');
      }
   }

   public final boolean isFinite(int check) {
      try {
         return ModelTint.isNearZero(this.x, -1768846853) & ModelTint.isNearZero(this.y, -1933941680) & ModelTint.isNearZero(this.z, -1994472824);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "to.ac(" + ')');
      }
   }

   public void assign(float newX, float newY, float newZ) {
      this.x = newX;
      this.y = newY;
      this.z = newZ;
   }

   /**
    * The check argument does not take part in the arithmetic. For example, (1,1,1) moved by
    * (0.5,0,-1) becomes (1.5,1,0).
    */
   public final void translate(float dx, float dy, float dz, int check) {
      try {
         this.x += dx;
         this.y += dy;
         this.z += dz;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "to.ar(" + ')');
      }
   }

   public final void addXyz(float dx, float dy, float dz) {
      this.x += dx;
      this.y += dy;
      this.z += dz;
   }

   public static boolean equalsStatic(Vector3 first, Vector3 second, int check) {
      if(first == null) {
         return first.equalsAlt(first, check);
      } else {
         try {
            // The components are compared in x, y, z order. Each time one matches, a check at or
            // below -952583961 throws IllegalStateException, which is then wrapped, so a normal
            // true or false result needs a larger check value. If x differs, the result is false
            // whatever check is.
            if(second.x == first.x) {
               if(check <= -952583961) {
                  throw new IllegalStateException();
               }

               if(first.y == second.y) {
                  if(check <= -952583961) {
                     throw new IllegalStateException();
                  }

                  if(second.z == first.z) {
                     return true;
                  }

                  if(check <= -952583961) {
                     throw new IllegalStateException();
                  }
               }
            }

            return false;
         } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "to.ab(" + ')');
         }
      }
   }

   /**
    * Same comparison as equalsStatic but against this instance. When no component matches, false
    * is returned without check ever being tested.
    */
   public boolean equalsAlt(Vector3 other, int check) {
      try {
         if(other.x == this.x) {
            if(check <= -952583961) {
               throw new IllegalStateException();
            }

            if(this.y == other.y) {
               if(check <= -952583961) {
                  throw new IllegalStateException();
               }

               if(other.z == this.z) {
                  return true;
               }

               if(check <= -952583961) {
                  throw new IllegalStateException();
               }
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "to.ab(" + ')');
      }
   }

   /**
    * Adds factor times other. For example, (1,1,1) plus 2·(1,2,3) = (3,5,7).
    */
   public final void addScaledInPlace(Vector3 other, float factor) {
      this.x += factor * other.x;
      this.y += other.y * factor;
      this.z += factor * other.z;
   }

   /**
    * Subtracts in place. For example, target (4,4,4) minus (1,2,3) leaves target at (3,2,1).
    */
   public static void subtractStatic2(Vector3 target, Vector3 other) {
      if(target == null) {
         target.dotAlt4(target);
      }

      target.x -= other.x;
      target.y -= other.y;
      target.z -= other.z;
   }

   public static void addStatic(Vector3 target, Vector3 other) {
      if(target == null) {
         target.dotAlt(target);
      }

      target.x += other.x;
      target.y += other.y;
      target.z += other.z;
   }

   /**
    * Same three ModelTint.isNearZero tests as isFiniteAll, applied to the vector that is passed
    * in.
    */
   public static boolean isFiniteStatic(Vector3 vector) {
      return ModelTint.isNearZero(vector.x, -1872592384) & ModelTint.isNearZero(vector.y, -1971994389) & ModelTint.isNearZero(vector.z, -1877878238);
   }

   /**
    * Same sum as dot, with the operands reached through static parameters.
    */
   public static float dotStatic(Vector3 first, Vector3 second) {
      if(first == null) {
         first.dotAlt4(first);
      }

      return second.x * first.x + first.y * second.y + second.z * first.z;
   }

   /**
    * The central writer for the obtain methods, setCross, setFrom and the transforms. The fields
    * are written in x, y, z order.
    */
   public static void set(Vector3 target, float newX, float newY, float newZ, int check) {
      if(target == null) {
         target.setReversed(newX, newX, newX, check);
      }

      try {
         target.x = newX;
         target.y = newY;
         target.z = newZ;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "to.ao(" + ')');
      }
   }

   public static void subtractStatic(Vector3 target, Vector3 other) {
      if(target == null) {
         target.normalize();
         return;
      }

      target.x -= other.x;
      target.y -= other.y;
      target.z -= other.z;
   }

   /**
    * Clears z, then y, then x. The order has no effect on the result, which is always (0,0,0).
    */
   public static void zeroOut(Vector3 target, int check) {
      if(target == null) {
         target.recycleIndex(check);
         return;
      }

      try {
         target.z = 0.0F;
         target.y = 0.0F;
         target.x = 0.0F;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "to.ak(" + ')');
      }
   }

   public void setXyz(float newX, float newY, float newZ) {
      set(this, newX, newY, newZ, 1972868563);
   }

   /**
    * A full reset runs only when check is 113. If Trend.cache is non-null and check differs, the
    * method calls client.refresh and returns. Several later guarded branches throw
    * IllegalStateException instead, and that exception is wrapped by the outer catch.
    */
   static void resetSession(byte check) {
      try {
         if(Trend.cache != null) {
            if(check != 113) {
               client.refresh();
               return;
            }

            // The cache is saved only when it reports itself dirty, and this happens before the
            // flushes and resets that follow.
            if(Trend.cache.isDirty(650699263)) {
               if(check != 113) {
                  throw new IllegalStateException();
               }

               Trend.cache.save((byte)0);
            }
         }

         PacketDispatcher.flushCache((byte)0);
         ByteStream.reset((byte)-64);
         // The current task has running set to false before the reference is dropped, so any code
         // still holding it sees the flag cleared.
         if(null != EntityTypeLoader.currentTask) {
            if(check != 113) {
               throw new IllegalStateException();
            }

            EntityTypeLoader.currentTask.running = false;
         }

         EntityTypeLoader.currentTask = null;
         ConnectionWriter.releaseFrom(client.packetWriter, (byte)1);
         if(AnimationFrames.loader != null) {
            if(check != 113) {
               throw new IllegalStateException();
            }

            // Exceptions from stopping the old loader are swallowed, so a failure there does not
            // stop the rest of the reset.
            try {
               AnimationFrames.loader.stop(1524966343);
            } catch (Exception e) {
            }
         }

         AnimationFrames.loader = null;
         ClientReset.clearAllCaches(619451487);
         CallableTask.clearCaches((byte)-16);
         client.entries.clearAll();
         client.auxiliaryEntries.reset();
         IntPairBuffer.releaseNodes(ItemContainerStore.registry);
         Constants3.worldMap = null;
         SceneBuilder.flushSceneLists(0, 0, 727895216);
         RenderTask.clearActiveItems(1410109902);
         client.sessionActive = false;
         // After sessionActive is cleared, every entry the iterator still yields is passed to
         // WorldView2.release.
         Iterator iterator = client.entries.iterator();

         while(iterator.hasNext()) {
            if(check != 113) {
               throw new IllegalStateException();
            }

            WorldView2 entry = (WorldView2)iterator.next();
            WorldView2.release(entry, -1975957032);
         }

         client.inputState.setEnabled(false);
         if(SettingIndex.worldMap != null) {
            if(check != 113) {
               client.refresh();
               return;
            }

            SettingIndex.worldMap.flush(1297677245);
         }

         // Called on the existing requester before the field is overwritten with a new Scene2
         // further down. After that replacement, this object can no longer be reached through
         // ClientCore.requester.
         ClientCore.requester.disconnect(720404992);
         NamedOption.flushQueue((byte)14);
         if(MeComparator.playerCache != null) {
            MeComparator.playerCache.stop((byte)-87);
         }

         StateReset.resetChannels((byte)97);
         ClientCore.cacheDataFile = null;
         ClientCore.masterIndexFile = null;
         ObjectSpawn.pool = null;
         BitField.reset(-2127011241);
         sceneState = null;
         // Both request counters go back to 0 together, before the new requester and cache objects
         // are created.
         client.pendingRequests = 0;
         client.pendingRequestCount = 0;
         // From here on the order matters. The requester and player cache are recreated, the cache
         // directory is initialised, and only then is the CacheIndex built from
         // ClientCore.cacheDataFile and ClientCore.masterIndexFile, which were set to null above. If
         // the index were built before initCacheDirectory, it would see only what the earlier
         // steps left in those fields.
         ClientCore.requester = new Scene2();
         MeComparator.playerCache = new HttpFetcher(ClientHost.clientInstance.fetchContext, 239);

         try {
            // An IOException is rethrown as a RuntimeException, which the outer catch then passes
            // through FriendsManager.wrapException.
            CacheStore.initCacheDirectory("oldschool", Bounds2.label, IntPair2.cacheLoader.directory, 0, 25, (byte)20);
         } catch (IOException e) {
            throw new RuntimeException(e);
         }

         sceneState = new CacheIndex(255, ClientCore.cacheDataFile, ClientCore.masterIndexFile, 750000);
         AnimationFrames.loader = new RequestQueue();
         // Built from archive fields held by other classes. These fields are read here and not
         // reset by this method.
         FontSpec.cache = new GameState(EntityTypeLoader.interfaceArchive, ColorTables.modelArchive, RegionType.spriteArchive, RegionObjectLoader.fontArchive, NameableCache.extraArchive);
         ClientHost.clientInstance.reinitialize((byte)-93);
         // The last steps select the active canvas, update the client state and refresh, once
         // every replacement object above exists.
         PacketDispatcher.setActiveCanvas(StateConstants.INITIAL_STATE, (byte)1);
         ClientState.updateClientState(0, 216976175);
         client.refresh();
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "to.as(" + ')');
      }
   }

   /**
    * Adds the offsets directly. For example, (0,0,0) translated by (1,2,3) becomes (1,2,3).
    */
   public static void translateStatic(Vector3 target, float dx, float dy, float dz) {
      if(target == null) {
         target.returnToPoolAlt();
         return;
      }

      target.x += dx;
      target.y += dy;
      target.z += dz;
   }

   /**
    * The same arithmetic as addScaledInPlace, with the RuntimeException wrapping. For example,
    * factor 0 leaves this unchanged.
    */
   public final void addScaledChecked(Vector3 other, float factor, byte check) {
      try {
         this.x += factor * other.x;
         this.y += other.y * factor;
         this.z += factor * other.z;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "to.ad(" + ')');
      }
   }

   /**
    * Passes 2134423209, the only check value the recycle methods accept when the pool has room.
    */
   public void recycle() {
      recycleStatic(this, 2134423209);
   }

   /**
    * Divides by the length. For example, (3,0,4) has length 5 and becomes (0.6,0,0.8). A zero
    * vector gives 1/0 = Infinity, and 0·Infinity gives NaN, so every component becomes NaN.
    */
   public final void normalize() {
      float inverseLength = 1.0F / this.length(769523041);
      this.x *= inverseLength;
      this.y *= inverseLength;
      this.z *= inverseLength;
   }

   /**
    * Produces the same text as describe and toString for a non-null vector.
    */
   public static String format(Vector3 vector) {
      if(vector == null) {
         vector.zeroAlt();
      }

      return vector.x + ", " + vector.y + ", " + vector.z;
   }

   /**
    * The squares are summed in float before the double sqrt. A component larger than about 1.8e19
    * overflows its square to Infinity, so the length becomes Infinity. For example, (3,4,0) gives
    * 5.
    */
   public final float length(int check) {
      try {
         return (float)Math.sqrt((double)(this.y * this.y + this.x * this.x + this.z * this.z));
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "to.at(" + ')');
      }
   }

   public final void add(Vector3 other) {
      this.x += other.x;
      this.y += other.y;
      this.z += other.z;
   }

   /**
    * Same behaviour as obtainEmpty: a reused vector is zeroed before it is returned.
    */
   public static Vector3 obtainDefault() {
      synchronized(pool) {
         if(poolCount * -1033452805 == 0) {
            return new Vector3();
         } else {
            zeroOut(pool[(poolCount -= -1465059277) * -1033452805], -2097853254);
            return pool[poolCount * -1033452805];
         }
      }
   }

   /**
    * The components become a JointPool with a fourth value of 0. The result of
    * ConditionEvaluator.obtainInstance on a copy of rotation is multiplied by that point and then
    * by rotation. The x, y and z of the product are written back.
    */
   public final void transformBySelf(JointPool rotation) {
      float px = this.x;
      float py = this.y;
      float pz = this.z;
      JointPool pooled;
      // Locks JointPool.pool, not Vector3.pool, because the temporary comes from JointPool's own
      // recycled instances.
      synchronized(JointPool.pool) {
         if(-1497207405 * JointPool.poolCount == 0) {
            pooled = new JointPool(px, py, pz, 0.0F);
         } else {
            JointPool.pool[(JointPool.poolCount -= -735922021) * -1497207405].setComponents(px, py, pz, 0.0F, 15148778);
            pooled = JointPool.pool[JointPool.poolCount * -1497207405];
         }
      }

      JointPool point = pooled;
      JointPool copy = NamedKeyEntry.copyOf(rotation, 1129267389);
      JointPool product = ConditionEvaluator.obtainInstance(copy, -1964390261);
      JointPool.multiply(product, point, (byte)-56);
      JointPool result = product;
      JointPool.multiply(result, rotation, (byte)-65);
      set(this, result.x, result.y, result.z, 1562213626);
      // The three temporaries are released only after set has copied the result's components, so a
      // released instance can be reused without affecting this vector.
      JointPool.release(point, (byte)62);
      JointPool.release(copy, (byte)56);
      JointPool.release(result, (byte)87);
   }

   public static Vector3 obtainZero() {
      synchronized(pool) {
         if(poolCount * -1033452805 == 0) {
            return new Vector3();
         } else {
            zeroOut(pool[(poolCount -= -1465059277) * -1033452805], -1874131762);
            return pool[poolCount * -1033452805];
         }
      }
   }

   /**
    * Pushes this onto the pool only when the count is below capacity. In that case a check other
    * than 2134423209 throws IllegalStateException, which is wrapped. When the pool is full, check
    * is never tested.
    */
   public void recycleSelf(int check) {
      try {
         synchronized(pool) {
            if(poolCount * -1033452805 < poolCapacity * -158308063) {
               if(check != 2134423209) {
                  throw new IllegalStateException();
               }

               // The count is updated first, and the "- 1" index then writes to the slot that was
               // just added. Recycling the same instance twice stores it in two slots, so two
               // later obtain calls would return the same object.
               pool[(poolCount -= 1465059277) * -1033452805 - 1] = this;
            }
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "to.aq(" + ')');
      }
   }

   /**
    * Subtracts in place. For example, (0,0,0) minus (1,1,1) becomes (-1,-1,-1).
    */
   public static void subtractInto(Vector3 target, Vector3 other, byte check) {
      if(target == null) {
         target.assignDiff(target, check);
      }

      try {
         target.x -= other.x;
         target.y -= other.y;
         target.z -= other.z;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "to.au(" + ')');
      }
   }

   /**
    * Writes the difference back into this. The same vector as both operands gives (0,0,0).
    */
   final void assignDiff(Vector3 other, byte check) {
      try {
         this.x = this.x - other.x;
         this.y = this.y - other.y;
         this.z = this.z - other.z;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "to.au(" + ')');
      }
   }

   /**
    * All three new components are computed from the old values before set writes any field.
    * Updating field by field would feed an already changed x or y into the later formulas. other
    * equal to this gives (0,0,0).
    */
   final void setCross(Vector3 other, int check) {
      try {
         set(this, this.y * other.z - this.z * other.y, this.z * other.x - this.x * other.z, other.y * this.x - other.x * this.y, 403357705);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "to.ay(" + ')');
      }
   }

   final void zero() {
      this.x = this.y = this.z = 0.0F;
   }

   final void zeroAlt() {
      this.x = this.y = this.z = 0.0F;
   }

   /**
    * Same result as plus. For example, (1,1,1) plus (-1,0,1) = (0,1,2).
    */
   public static final Vector3 plusAlt(Vector3 first, Vector3 second) {
      Vector3 result = MathUtil2.copyOf(first, -573790513);
      result.addInPlaceChecked(second, -1747715510);
      return result;
   }

   /**
    * Same division by length as normalize, with the RuntimeException wrapping. A zero vector also
    * becomes NaN here.
    */
   public final void normalizeChecked(int check) {
      try {
         float inverseLength = 1.0F / this.length(769523041);
         this.x *= inverseLength;
         this.y *= inverseLength;
         this.z *= inverseLength;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "to.az(" + ')');
      }
   }

   /**
    * Same take-or-allocate path as obtainXyz. The returned instance belongs to the caller until it
    * is recycled.
    */
   public static Vector3 obtainXyzChecked(float newX, float newY, float newZ) {
      synchronized(pool) {
         if(0 == poolCount * -1033452805) {
            return new Vector3(newX, newY, newZ);
         } else {
            set(pool[(poolCount -= -1465059277) * -1033452805], newX, newY, newZ, -651442954);
            return pool[poolCount * -1033452805];
         }
      }
   }

   public static final float dotProductAlt(Vector3 first, Vector3 second) {
      return dotProduct(first, second, -1929883444);
   }

   public static final Vector3 scaledCopyAlt(Vector3 source, float factor) {
      Vector3 result = MathUtil2.copyOf(source, 621348287);
      result.scaleBy(factor, (byte)-45);
      return result;
   }

   public final void offset(float dx, float dy, float dz) {
      this.x += dx;
      this.y += dy;
      this.z += dz;
   }

   final void subtract(Vector3 other) {
      this.x -= other.x;
      this.y -= other.y;
      this.z -= other.z;
   }

   /**
    * Copies source through setFrom into a reused instance, or through the copy constructor when
    * the pool is empty.
    */
   static Vector3 pooledCopyAlt(Vector3 source) {
      synchronized(pool) {
         if(poolCount * -1033452805 == 0) {
            return new Vector3(source);
         } else {
            pool[(poolCount -= -1465059277) * -1033452805].setFrom(source, 139713055);
            return pool[poolCount * -1033452805];
         }
      }
   }

   public final void addInPlace(Vector3 other) {
      this.x += other.x;
      this.y += other.y;
      this.z += other.z;
   }

   public void transformBy(JointPool rotation) {
      transformByMatrix(this, rotation, 2133303823);
   }

   /**
    * Runs the same JointPool sequence as transformBySelf and writes the result into vector. Any
    * RuntimeException is wrapped.
    */
   public static void transformByMatrix(Vector3 vector, JointPool rotation, int check) {
      if(vector == null) {
         vector.transformByAlt(rotation, check);
         return;
      }

      try {
         float px = vector.x;
         float py = vector.y;
         float pz = vector.z;
         JointPool pooled;
         synchronized(JointPool.pool) {
            if(-1497207405 * JointPool.poolCount == 0) {
               pooled = new JointPool(px, py, pz, 0.0F);
            } else {
               JointPool.pool[(JointPool.poolCount -= -735922021) * -1497207405].setComponents(px, py, pz, 0.0F, 229884118);
               pooled = JointPool.pool[JointPool.poolCount * -1497207405];
            }
         }

         JointPool point = pooled;
         JointPool copy = NamedKeyEntry.copyOf(rotation, -1529528208);
         JointPool product = ConditionEvaluator.obtainInstance(copy, 1917750874);
         JointPool.multiply(product, point, (byte)-85);
         JointPool result = product;
         JointPool.multiply(result, rotation, (byte)-90);
         set(vector, result.x, result.y, result.z, 56223041);
         JointPool.release(point, (byte)101);
         JointPool.release(copy, (byte)6);
         JointPool.release(result, (byte)114);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "to.aj(" + ')');
      }
   }

   final float dotAlt(Vector3 other) {
      return other.x * this.x + this.y * other.y + other.z * this.z;
   }

   /**
    * Same as pooledCopyAlt. The result is a vector separate from source, and source is not
    * changed.
    */
   static Vector3 pooledCopy(Vector3 source) {
      synchronized(pool) {
         if(poolCount * -1033452805 == 0) {
            return new Vector3(source);
         } else {
            pool[(poolCount -= -1465059277) * -1033452805].setFrom(source, 404529985);
            return pool[poolCount * -1033452805];
         }
      }
   }

   /**
    * The same capacity and check rules as recycleSelf, applied to this instance.
    */
   final void recycleIndex(int check) {
      try {
         synchronized(pool) {
            if(poolCount * -1033452805 < poolCapacity * -158308063) {
               if(check != 2134423209) {
                  throw new IllegalStateException();
               }

               pool[(poolCount -= 1465059277) * -1033452805 - 1] = this;
            }
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "to.aq(" + ')');
      }
   }

   /**
    * Adds in place. For example, (1,2,3) plus (1,1,1) = (2,3,4).
    */
   public final void addInPlaceChecked(Vector3 other, int check) {
      try {
         this.x += other.x;
         this.y += other.y;
         this.z += other.z;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "to.am(" + ')');
      }
   }

   public void assignAlt(float newX, float newY, float newZ) {
      this.x = newX;
      this.y = newY;
      this.z = newZ;
   }

   /**
    * Routes the copy through set. source equal to this leaves the components unchanged.
    */
   void setFrom(Vector3 source, int check) {
      try {
         set(this, source.x, source.y, source.z, 1490022476);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "to.av(" + ')');
      }
   }

   /**
    * A third copy of the take-or-allocate path, using set on the reused instance.
    */
   public static Vector3 obtainXyzSecond(float newX, float newY, float newZ) {
      synchronized(pool) {
         if(0 == poolCount * -1033452805) {
            return new Vector3(newX, newY, newZ);
         } else {
            set(pool[(poolCount -= -1465059277) * -1033452805], newX, newY, newZ, -1837692674);
            return pool[poolCount * -1033452805];
         }
      }
   }

   /**
    * Stores vector under the same capacity test and the same required check value of 2134423209 as
    * recycleSelf.
    */
   public static void recycleStatic(Vector3 vector, int check) {
      if(vector == null) {
         vector.recycleSelf(check);
         return;
      }

      try {
         synchronized(pool) {
            if(poolCount * -1033452805 < poolCapacity * -158308063) {
               if(check != 2134423209) {
                  throw new IllegalStateException();
               }

               pool[(poolCount -= 1465059277) * -1033452805 - 1] = vector;
            }
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "to.aq(" + ')');
      }
   }

   /**
    * Same cross product as setCross, computing all three values before any field is written, but
    * without wrapping exceptions.
    */
   final void setCrossAlt(Vector3 other) {
      set(this, this.y * other.z - this.z * other.y, this.z * other.x - this.x * other.z, other.y * this.x - other.x * this.y, 338474248);
   }

   public static final float dotOf(Vector3 first, Vector3 second) {
      return dotProduct(first, second, 1446983090);
   }

   /**
    * Same sum as dot. For example, (0,0,2) and (0,0,3) give 6.
    */
   public static float dotProduct(Vector3 first, Vector3 second, int check) {
      if(first == null) {
         return first.dotAlt3(first, check);
      } else {
         try {
            return second.x * first.x + first.y * second.y + second.z * first.z;
         } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "to.ai(" + ')');
         }
      }
   }

   /**
    * Sums the products in z, y, x order. For finite values the sum is the same as dot, although
    * float rounding can differ in the last bit.
    */
   final float dotAlt3(Vector3 other, int check) {
      try {
         return other.z * this.z + this.y * other.y + other.x * this.x;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "to.ai(" + ')');
      }
   }

   final float dotAlt4(Vector3 other) {
      return other.y * this.y + this.x * other.x + other.z * this.z;
   }

   /**
    * Same as minus. For example, (2,2,2) minus (2,2,2) = (0,0,0).
    */
   public static final Vector3 differenceOf(Vector3 first, Vector3 second) {
      Vector3 result = MathUtil2.copyOf(first, 951028499);
      subtractInto(result, second, (byte)-18);
      return result;
   }

   public static final Vector3 crossProduct(Vector3 first, Vector3 second) {
      Vector3 result = MathUtil2.copyOf(first, -133898837);
      result.setCross(second, -942895993);
      return result;
   }

   final void scaleSelf(float factor) {
      this.x *= factor;
      this.y *= factor;
      this.z *= factor;
   }

   final void scaleSelfAlt(float factor) {
      this.x *= factor;
      this.y *= factor;
      this.z *= factor;
   }

   /**
    * The same JointPool sequence as transformByMatrix. The fields are only read in z, y, x order,
    * which does not change the result.
    */
   public final void transformByAlt(JointPool rotation, int check) {
      try {
         float pz = this.z;
         float py = this.y;
         float px = this.x;
         JointPool pooled;
         synchronized(JointPool.pool) {
            if(-1497207405 * JointPool.poolCount == 0) {
               pooled = new JointPool(px, py, pz, 0.0F);
            } else {
               JointPool.pool[(JointPool.poolCount -= -735922021) * -1497207405].setComponents(px, py, pz, 0.0F, 229884118);
               pooled = JointPool.pool[JointPool.poolCount * -1497207405];
            }
         }

         JointPool point = pooled;
         JointPool copy = NamedKeyEntry.copyOf(rotation, -1529528208);
         JointPool product = ConditionEvaluator.obtainInstance(copy, 1917750874);
         JointPool.multiply(product, point, (byte)-85);
         JointPool result = product;
         JointPool.multiply(result, rotation, (byte)-90);
         set(this, result.x, result.y, result.z, 56223041);
         JointPool.release(point, (byte)101);
         JointPool.release(copy, (byte)6);
         JointPool.release(result, (byte)114);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "to.aj(" + ')');
      }
   }

   final void scaleInPlaceAlt(float factor) {
      this.x *= factor;
      this.y *= factor;
      this.z *= factor;
   }

   /**
    * Swaps the first and third arguments while storing. For example, x=1, y=2, z=3 leaves this
    * with fields (3,2,1).
    */
   public void setReversed(float x, float y, float z, int check) {
      try {
         this.z = x;
         this.y = y;
         this.x = z;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "to.ao(" + ')');
      }
   }

   /**
    * The same computation as length, with no exception wrapping.
    */
   public final float length2() {
      return (float)Math.sqrt((double)(this.y * this.y + this.x * this.x + this.z * this.z));
   }

   /**
    * A factor of 0 gives (0,0,0), and a negative factor reverses the direction. For example,
    * (1,2,3)·(-1) = (-1,-2,-3).
    */
   final void scaleBy(float factor, byte check) {
      try {
         this.x *= factor;
         this.y *= factor;
         this.z *= factor;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "to.ah(" + ')');
      }
   }

   /**
    * Adds factor times other into target. For example, (0,0,0) plus 0.5·(2,4,6) = (1,2,3).
    */
   public static void addScaled(Vector3 target, Vector3 other, float factor, byte check) {
      if(target == null) {
         target.addScaledChecked(target, factor, check);
      }

      try {
         target.x += factor * other.x;
         target.y += other.y * factor;
         target.z += factor * other.z;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "to.ad(" + ')');
      }
   }

   /**
    * Pushes this while there is room. Unlike the recycle methods, it takes no check value and
    * never throws IllegalStateException.
    */
   public void returnToPoolAlt() {
      synchronized(pool) {
         if(poolCount * -1033452805 < poolCapacity * -158308063) {
            pool[(poolCount -= 1465059277) * -1033452805 - 1] = this;
         }

      }
   }

   /**
    * The same exact comparison as equalsVecAlt, so NaN never matches and -0.0 equals 0.0.
    */
   public boolean equalsVec(Vector3 other) {
      return other.x == this.x && this.y == other.y && other.z == this.z?true:false;
   }

   /**
    * Returns whatever GeometryUtil.obtainPoint gives for these components.
    */
   public static Vector3 create(float x, float y, float z) {
      return GeometryUtil.obtainPoint(x, y, z, -562310519);
   }

   final void subtractInPlaceAlt(Vector3 other) {
      this.x -= other.x;
      this.y -= other.y;
      this.z -= other.z;
   }

   final float dotAlt2(Vector3 other) {
      return other.x * this.x + this.y * other.y + other.z * this.z;
   }

   /**
    * Same as returnToPoolAlt. Once the pool is full, further instances are not stored.
    */
   public void returnToPool() {
      synchronized(pool) {
         if(poolCount * -1033452805 < poolCapacity * -158308063) {
            pool[(poolCount -= 1465059277) * -1033452805 - 1] = this;
         }

      }
   }

   /**
    * Copy and scale. For example, (2,0,0) with factor 0.5 becomes (1,0,0).
    */
   public static final Vector3 scaled(Vector3 source, float factor) {
      Vector3 result = MathUtil2.copyOf(source, -975040478);
      result.scaleBy(factor, (byte)-50);
      return result;
   }

   /**
    * Copy and subtract. For example, (3,3,3) minus (1,0,1) = (2,3,2).
    */
   public static final Vector3 minusNew(Vector3 first, Vector3 second) {
      Vector3 result = MathUtil2.copyOf(first, -1261353879);
      subtractInto(result, second, (byte)-12);
      return result;
   }

   final void scaleSelfChecked(float factor) {
      this.x *= factor;
      this.y *= factor;
      this.z *= factor;
   }

   /**
    * True when all three components are exactly 0.
    */
   public final boolean isZero(int check) {
      // -0.0F == 0.0F in Java, so (-0,0,0) counts as zero. Any NaN component gives false.
      return this.x == 0.0F && this.y == 0.0F && this.z == 0.0F;
   }
}
