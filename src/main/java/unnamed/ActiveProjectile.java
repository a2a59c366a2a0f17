/*
 * Models a projectile that flies from a source (an actor or a tile) to a target (an actor or a
 * tile) between a start cycle and an end cycle, and renders it as an animated model. Each advance
 * call re-resolves both endpoints into scene points and, on its first run, places the projectile
 * part way along the source-to-target line. It then moves x and y at a constant velocity so they
 * reach the target at the end cycle, and moves z under a constant acceleration so the height lands
 * there too. The model getters pose the definition's model for the current animation frame and
 * tilt it by the pitch that advance computed. The shift methods move both endpoints and the
 * current position together. A separate static routine applies a chosen world's settings to the
 * client.
 */
package unnamed;

import net.runelite.api.Actor;
import net.runelite.api.Animation;
import net.runelite.api.Projectile;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ProjectileMoved;

/**
 * Exposes decoded field values through the Projectile interface, while x, y, z and zVelocity are
 * plain doubles updated directly by advance.
 */
public final class ActiveProjectile extends Renderable implements Projectile {
   
   // Integer fields are stored multiplied by a constant; reads multiply by its inverse.
   int sourceX;
   /**
    * First game cycle at which advance moves the projectile and posts its move event; earlier
    * cycles leave it where it is.
    */
   int startCycle;
   int targetY;
   int startHeight;
   int id;
   int targetLevel;
   int targetX;
   /**
    * Animation state whose sequence id the constructor takes from the definition; advance steps it
    * forward by the elapsed ticks.
    */
   final SequenceState state;
   int endHeight;
   /**
    * Zero means no target actor; getTargetActor reads a positive value as npc slot value-1 and a
    * negative one as player slot -value-1.
    */
   int targetActorIndex;
   /**
    * Vertical angle derived in advance from zVelocity against horizontal speed, masked into
    * 0..2047 and used to tilt the model.
    */
   int pitch;
   int endCycle;
   /**
    * Launch angle; advance turns it into the initial vertical velocity on the first update only.
    */
   int slope;
   int sourceY;
   /**
    * Current position in scene units; x, y and z start at zero and are first set by advance once
    * started is false.
    */
   double x;
   double z;
   int sourceActorIndex;
   /**
    * Heading derived from the horizontal velocity, offset by 1024 and masked into 0..2047.
    */
   int orientation;
   double y;
   /**
    * False until the first advance at or after startCycle; it gates the start placement and the
    * initial zVelocity so they happen once.
    */
   boolean started = false;
   /**
    * Vertical speed per cycle, seeded from slope and then increased by the acceleration on every
    * advance.
    */
   double zVelocity;
   /**
    * Distance along the source-to-target line at which the projectile first appears.
    */
   int startPos;
   int sourceLevel;
   static Bitmap sharedProjectiles;
   
   // Uses the actor's position when an index is given, otherwise the centre of the tile.
   static Vector3 resolveObjectTile(int targetIndex, int tileX, int tileY, int cost, WorldViewManager manager) {
      // The result comes from a pool or a geometry helper; advance hands it back with
      // Vector3.recycleStatic after reading its x, y and z.
      Vector3 point = null;
      WorldView2 entry = null;
      // A zero index skips the actor lookup and goes straight to the tile fallback below.
      if ((0 != targetIndex ? 1 : 0) != 0) {
         Actor4 actor;
         if (IntPair.toBoolean(targetIndex, -747695370)) {
            // The stored index is one more than the list slot, which keeps zero free to mean no
            // actor.
            int index = targetIndex - 1;
            entry = LongIntEntry.findNpcWorldView(index, manager, (byte) 0);
            actor = (Actor4) entry.npcs.get(index);
         } else {
            // In the other branch the index is converted by RegionLoader.bitwiseNot and the result
            // is used both to find the world view and the player in it.
            int regionId = RegionLoader.bitwiseNot(targetIndex, (byte) -22);
            entry = NamedOption.findFirstMatch(regionId, manager, 1856241304);
            actor = entry.getPlayer(regionId, -233092321);
         }
         // A missing actor leaves point null, so the tile coordinates are used instead.
         if (null != actor) {
            PackedCoord coord = actor.getPosition(entry, 1048088561);
            point = MapRegion.takeFromPool((byte) 0);
            point.x = coord.x * 315313321;
            point.y = coord.y * 1271368847;
         }
      }
      if (null == point) {
         entry = manager.findWorldViewAt(tileX, tileY, -1727815739);
         // The tile is made relative to the view's base so regionCenter can give the centre of
         // that local tile.
         int localX = tileX - -906921163 * entry.baseX;
         int localY = tileY - -1830691473 * entry.baseY;
         WorldEntity entity = (WorldEntity) NodeHashTable2.findNode(manager.getTopWorldViewById(-2046911196).worldEntities, entry.id * 1185998487);
         // When the view belongs to a world entity in the top view, the tile centre is transformed
         // through that entity; otherwise it becomes a flat point with zero height.
         if (entity != null) {
            point = WorldEntity.transformPoint(entity, PackedCoord.regionCenter(localX, (byte) 71), PackedCoord.regionCenter(localY, (byte) 32), (short) 13048);
         } else {
            point = GeometryUtil.obtainPoint(PackedCoord.regionCenter(localX, (byte) 59), 0.0F,
                    PackedCoord.regionCenter(localY, (byte) 31), -2087194635);
         }
      }
      // Height is filled in for both actor and tile points from the view and the level argument,
      // so callers always receive a full x, y, z point.
      point.z = AngleTable.sumObjectCost(entry, (int) point.x, (int) point.y, cost, (byte) -46);
      return point;
   }
   
   /**
    * Same lookup and fallback steps as resolveObjectTile with different helper arguments; advance
    * itself calls only resolveObjectTile.
    */
   static Vector3 resolveNpcTile(int targetIndex, int tileX, int tileY, int cost, WorldViewManager manager) {
      Vector3 point = null;
      WorldView2 entry = null;
      if ((0 != targetIndex ? 1 : 0) != 0) {
         Actor4 actor;
         if (IntPair.toBoolean(targetIndex, -747695370)) {
            int index = targetIndex - 1;
            entry = LongIntEntry.findNpcWorldView(index, manager, (byte) 0);
            actor = (Actor4) entry.npcs.get(index);
         } else {
            int regionId = RegionLoader.bitwiseNot(targetIndex, (byte) 3);
            entry = NamedOption.findFirstMatch(regionId, manager, 1284571542);
            actor = entry.getPlayer(regionId, -233092321);
         }
         if (null != actor) {
            PackedCoord coord = actor.getPosition(entry, -923548773);
            point = MapRegion.takeFromPool((byte) 0);
            point.x = coord.x * 315313321;
            point.y = coord.y * 1271368847;
         }
      }
      if (null == point) {
         entry = manager.findWorldViewAt(tileX, tileY, -1727815739);
         int localX = tileX - -906921163 * entry.baseX;
         int localY = tileY - -1830691473 * entry.baseY;
         WorldEntity entity = (WorldEntity) NodeHashTable2.findNode(manager.getTopWorldViewById(-2046911196).worldEntities, entry.id * 1185998487);
         if (entity != null) {
            point = WorldEntity.transformPoint(entity, PackedCoord.regionCenter(localX, (byte) 76), PackedCoord.regionCenter(localY, (byte) 118), (short) 10521);
         } else {
            point = GeometryUtil.obtainPoint(PackedCoord.regionCenter(localX, (byte) 60), 0.0F,
                    PackedCoord.regionCenter(localY, (byte) 53), 1931559204);
         }
      }
      point.z = AngleTable.sumObjectCost(entry, (int) point.x, (int) point.y, cost, (byte) 74);
      return point;
   }
   
   /**
    * Cycle is the current game cycle and ticks the number of cycles to step; the velocity is
    * recomputed every call from the remaining cycles, so a changed end cycle or a moving target is
    * absorbed on the next call.
    */
   void advance(WorldViewManager manager, int cycle, int ticks, byte flag) {
      try {
         // The move event is posted before the position update and carries the target tile and end
         // height, not the new position.
         if (cycle >= this.startCycle * 256747229) {
            ProjectileMoved moved = new ProjectileMoved();
            moved.setProjectile(this);
            moved.setPosition(this.getTarget());
            moved.setZ(this.endHeight * 165537793);
            ClientHost.clientInstance.getCallbacks().post(moved);
         }
         
         // Before the start cycle nothing moves and started stays false.
         if (cycle < startCycle * 256747229) {
            if (flag >= 1) {
               throw new IllegalStateException();
            }
         } else {
            // The target is resolved again on every call, so a projectile aimed at an actor
            // follows that actor's current position.
            Vector3 targetPoint = ActiveProjectile
                    .resolveObjectTile(targetActorIndex * -759224251, targetX * 1307281605, targetY * 1714289433, 1511766215 * targetLevel, manager);
            int tx = (int) targetPoint.x;
            int ty = (int) targetPoint.y;
            // The end height is subtracted from the resolved ground height to give the height the
            // projectile must reach.
            int tz = (int) targetPoint.z - endHeight * 165537793;
            // The pooled point is returned as soon as its coordinates are copied into locals.
            Vector3.recycleStatic(targetPoint, 2134423209);
            // On the first update, start at the source point moved startPos units towards the target.
            if (!started) {
               Vector3 sourcePoint = ActiveProjectile
                       .resolveObjectTile(sourceActorIndex * -676651061, sourceX * 1556998363, -166620819 * sourceY, sourceLevel * -352657963, manager);
               int sx = (int) sourcePoint.x;
               int sy = (int) sourcePoint.y;
               // The start height is likewise subtracted from the source's resolved height.
               int sz = (int) sourcePoint.z - startHeight * 2011263985;
               Vector3.recycleStatic(sourcePoint, 2134423209);
               // Example: source (0,0), target (300,400) gives dist 500; with startPos 50 the
               // start is x = 0 + 50*300/500 = 30 and y = 40.
               double dx = tx - sx;
               double dy = ty - sy;
               double dist = Math.sqrt(dx * dx + dy * dy);
               // A distance under 0.01 means source and target coincide; the division is skipped
               // and the projectile starts exactly at the source.
               if (Math.abs(dist) < 0.009999999776482582) {
                  if (flag >= 1) {
                     throw new IllegalStateException();
                  }
                  x = sx;
               } else {
                  x = sx + -1712031897 * startPos * dx / dist;
               }
               if (Math.abs(dist) < 0.009999999776482582) {
                  if (flag >= 1) {
                     return;
                  }
                  y = sy;
               } else {
                  y = sy + dy * (-1712031897 * startPos) / dist;
               }
               // Only x and y are moved by startPos; z starts at the source height.
               z = sz;
            }
            
            // Counts the remaining cycles including the current one; with endCycle 110 and cycle
            // 100 it is 11, so 330 units left in x give vx = 30 per cycle.
            double frames = -725061357 * endCycle + 1 - cycle;
            double vx = (tx - x) / frames;
            double vy = (ty - y) / frames;
            double speed = Math.sqrt(vx * vx + vy * vy);
            if (!started) {
               if (flag >= 1) {
                  throw new IllegalStateException();
               }
               // The initial climb rate scales the horizontal speed by the tangent of the slope
               // angle, negated, and is set only on the first update.
               zVelocity = -(speed * Math.tan((1371864067 * slope) * 0.02454369));
            }
            // Constant vertical acceleration so the projectile lands at the target height on the end cycle.
            double accel = 2.0 * (tz - z - zVelocity * frames) / (frames * frames);
            // Set after the zVelocity seed and before the next call, so later calls keep the
            // running position and velocity.
            started = true;
            // Horizontal motion is linear: ticks cycles at the per-cycle velocity.
            x += ticks * vx;
            y += ticks * vy;
            // Height follows z += v*t + a*t*t/2; with zVelocity 0, accel 2 and ticks 3 it rises by
            // 9 and zVelocity becomes 6.
            z += ticks * ((double) 1.0F / 2.0D * accel) * ticks + zVelocity * ticks;
            zVelocity += ticks * accel;
            // Heading is taken from the horizontal velocity, so a projectile with no horizontal
            // motion gets the heading of atan2(0, 0) plus the 1024 offset.
            orientation = ((int) (Math.atan2(vx, vy) * 325.949D) + 1024 & 2047) * -1889885041;
            pitch = ((int) (Math.atan2(zVelocity, speed) * 325.949D) & 2047) * -2054850535;
            // GameState2.sharedHelper is one shared static. It is prepared at this projectile's x
            // and y, used for the animation step, and released before returning, so the three
            // calls must stay together and in this order.
            GameState2.sharedHelper.applySource(DayTime.currentEntry, (int) x, (int) y, false, (byte) 2);
            TileWalker.advanceWithin(this.state, ticks, GameState2.sharedHelper);
            GameState2.sharedHelper.clearSourceChecked(1614902335);
         }
      } catch (RuntimeException e) {
         // Any runtime failure is rethrown through FriendsManager.wrapException tagged with this
         // method's label, as in the other try blocks here.
         throw FriendsManager.wrapException(e, "br.ap(" + ')');
      }
   }
   
   /**
    * Returns null while the animation state reports a delay below 30 or no posed model exists; on
    * those null paths any flag other than 13 throws instead.
    */
   protected final ModelData getRenderModel(byte flag) {
      try {
         if (this.state.isDelayBelow(30, 484092230)) {
            if (flag != 13) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else {
            ModelData model = ObjectDefinition
                    .getPosedModelOf(Position.loadDefinition(1953941779 * this.id, -2045863941), this.state.getFrameGroupSafe((byte) -105), -629778755);
            if (model == null) {
               if (flag != 13) {
                  throw new IllegalStateException();
               } else {
                  return null;
               }
            } else {
               // Tilting by pitch makes the model follow the climb or fall of its flight path.
               model.rotatePitch(-1088003031 * this.pitch);
               return model;
            }
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "br.ae(" + ')');
      }
   }
   
   /**
    * True when the current animation frame passes hasFrame or the definition's base model has
    * per-face alpha; a flag of 32 or more throws on the paths that would return true.
    */
   protected boolean hasAlpha(byte flag) {
      try {
         if (SequenceState.hasSequence(this.state, -1399942413)) {
            if (flag >= 32) {
               throw new IllegalStateException();
            }
            
            if (this.state.getSequence().hasFrame(this.state.getFrameGroupSafe((byte) -120), (byte) 123)) {
               if (flag >= 32) {
                  throw new IllegalStateException();
               }
               
               return true;
            }
         }
         
         // The base model is checked whenever the animation check does not return true, including
         // when no sequence is set.
         ModelData model = Position.loadDefinition(this.id * 1953941779, -1176358495).getModel(2050987582);
         if (null != model) {
            if (flag >= 32) {
               throw new IllegalStateException();
            }
            
            if (model.faceAlpha != null) {
               if (flag >= 32) {
                  throw new IllegalStateException();
               }
               
               return true;
            }
         }
         
         return false;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "br.aa(" + ')');
      }
   }
   
   @Override
   public int getEndHeight() {
      return this.endHeight * 165537793;
   }
   
   /**
    * Priority of the current sequence, or 0 without one; when a sequence exists any mode other
    * than -446135285 throws.
    */
   protected int getPriority(int mode) {
      try {
         int value;
         if (SequenceState.hasSequence(this.state, -1399942413)) {
            if (mode != -446135285) {
               throw new IllegalStateException();
            }
            
            value = this.state.getSequence().priority * 1367364317;
         } else {
            value = 0;
         }
         
         return value;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "br.as(" + ')');
      }
   }
   
   @Override
   protected final ModelData getModel() {
      // Same posing as getRenderModel without the flag argument: null during a delay below 30 or
      // when no model is found.
      if (this.state.isDelayBelow(30, -259932690)) {
         return null;
      } else {
         ModelData model = ObjectDefinition
                 .getPosedModelOf(Position.loadDefinition(1953941779 * this.id, -2067533944), this.state.getFrameGroupSafe((byte) -103), -234758994);
         if (model == null) {
            return null;
         } else {
            model.rotatePitch(-1088003031 * this.pitch);
            return model;
         }
      }
   }
   
   @Override
   public int getRemainingCycles() {
      int gameCycle = ClientHost.clientInstance.getGameCycle();
      return this.getEndCycle() - gameCycle;
   }
   
   @Override
   public double getZ() {
      return this.z;
   }
   
   /**
    * Same steps as getModel: null while delayed or when the definition gives no model, otherwise
    * the posed model tilted by pitch.
    */
   protected final ModelData createModel() {
      if (this.state.isDelayBelow(30, 1505283076)) {
         return null;
      } else {
         ModelData model = ObjectDefinition
                 .getPosedModelOf(Position.loadDefinition(1953941779 * this.id, -1869555052), this.state.getFrameGroupSafe((byte) -3), -1702410947);
         if (model == null) {
            return null;
         } else {
            model.rotatePitch(-1088003031 * this.pitch);
            return model;
         }
      }
   }
   
   /**
    * Same lookup and fallback steps as resolveObjectTile, differing only in helper arguments.
    */
   static Vector3 resolveGroundTile(int targetIndex, int tileX, int tileY, int cost, WorldViewManager manager) {
      Vector3 point = null;
      WorldView2 entry = null;
      if ((0 != targetIndex ? 1 : 0) != 0) {
         Actor4 actor;
         if (IntPair.toBoolean(targetIndex, -747695370)) {
            int index = targetIndex - 1;
            entry = LongIntEntry.findNpcWorldView(index, manager, (byte) 0);
            actor = (Actor4) entry.npcs.get(index);
         } else {
            int regionId = RegionLoader.bitwiseNot(targetIndex, (byte) -34);
            entry = NamedOption.findFirstMatch(regionId, manager, 889470261);
            actor = entry.getPlayer(regionId, -233092321);
         }
         if (null != actor) {
            PackedCoord coord = actor.getPosition(entry, -498187217);
            point = MapRegion.takeFromPool((byte) 0);
            point.x = coord.x * 315313321;
            point.y = coord.y * 1271368847;
         }
      }
      if (null == point) {
         entry = manager.findWorldViewAt(tileX, tileY, -1727815739);
         int localX = tileX - -906921163 * entry.baseX;
         int localY = tileY - -1830691473 * entry.baseY;
         WorldEntity entity = (WorldEntity) NodeHashTable2.findNode(manager.getTopWorldViewById(-2046911196).worldEntities, entry.id * 1185998487);
         if (entity != null) {
            point = WorldEntity.transformPoint(entity, PackedCoord.regionCenter(localX, (byte) 127), PackedCoord.regionCenter(localY, (byte) 69), (short) 6517);
         } else {
            point = GeometryUtil.obtainPoint(PackedCoord.regionCenter(localX, (byte) 88), 0.0F,
                    PackedCoord.regionCenter(localY, (byte) 12), 851450884);
         }
      }
      point.z = AngleTable.sumObjectCost(entry, (int) point.x, (int) point.y, cost, (byte) -57);
      return point;
   }
   
   /**
    * Same test as hasAlpha without the flag: animation frame first, then per-face alpha on the
    * base model.
    */
   protected boolean isTranslucent() {
      if (SequenceState.hasSequence(this.state, -1399942413) && this.state.getSequence().hasFrame(this.state.getFrameGroupSafe((byte) -77), (byte) 122)) {
         return true;
      }
      ModelData model = Position.loadDefinition(this.id * 1953941779, -1689487614).getModel(2146475796);
      if (null != model && model.faceAlpha != null) {
         return true;
      }
      return false;
   }
   
   @Override
   public int getSlope() {
      return this.slope * 1371864067;
   }
   
   @Override
   public int getOrientation() {
      return this.orientation * 43121263;
   }
   
   @Override
   public int getEndCycle() {
      return this.endCycle * -725061357;
   }
   
   /**
    * Same test as isTranslucent: a matching animation frame or a base model with per-face alpha.
    */
   protected boolean hasTranslucency() {
      if (SequenceState.hasSequence(this.state, -1399942413) && this.state.getSequence().hasFrame(this.state.getFrameGroupSafe((byte) -44), (byte) 127)) {
         return true;
      }
      ModelData model = Position.loadDefinition(this.id * 1953941779, -1369930335).getModel(1992360438);
      if (null != model && model.faceAlpha != null) {
         return true;
      }
      return false;
   }
   
   /**
    * True only for a positive index; zero and negative values both give false.
    */
   static boolean isSourceActorSet(int index) {
      return index > 0;
   }
   
   @Override
   public int getStartHeight() {
      return this.startHeight * 2011263985;
   }
   
   @Override
   public Animation getAnimation() {
      return this.state.sequence;
   }
   
   protected int getRenderPriority() {
      // Same value as getPriority without the mode check: the sequence's priority, or 0 when none
      // is set.
      return SequenceState.hasSequence(this.state, -1399942413) ? this.state.getSequence().priority * 1367364317 : 0;
   }
   
   /**
    * Same lookup and fallback steps as resolveObjectTile, differing only in helper arguments.
    */
   static Vector3 resolveSceneTile(int targetIndex, int tileX, int tileY, int cost, WorldViewManager manager) {
      Vector3 point = null;
      WorldView2 entry = null;
      if ((0 != targetIndex ? 1 : 0) != 0) {
         Actor4 actor;
         if (IntPair.toBoolean(targetIndex, -747695370)) {
            int index = targetIndex - 1;
            entry = LongIntEntry.findNpcWorldView(index, manager, (byte) 0);
            actor = (Actor4) entry.npcs.get(index);
         } else {
            int regionId = RegionLoader.bitwiseNot(targetIndex, (byte) -26);
            entry = NamedOption.findFirstMatch(regionId, manager, 1652349337);
            actor = entry.getPlayer(regionId, -233092321);
         }
         if (null != actor) {
            PackedCoord coord = actor.getPosition(entry, 1170310181);
            point = MapRegion.takeFromPool((byte) 0);
            point.x = coord.x * 315313321;
            point.y = coord.y * 1271368847;
         }
      }
      if (null == point) {
         entry = manager.findWorldViewAt(tileX, tileY, -1727815739);
         int localX = tileX - -906921163 * entry.baseX;
         int localY = tileY - -1830691473 * entry.baseY;
         WorldEntity entity = (WorldEntity) NodeHashTable2.findNode(manager.getTopWorldViewById(-2046911196).worldEntities, entry.id * 1185998487);
         if (entity != null) {
            point = WorldEntity.transformPoint(entity, PackedCoord.regionCenter(localX, (byte) 83), PackedCoord.regionCenter(localY, (byte) 75), (short) 13428);
         } else {
            point = GeometryUtil.obtainPoint(PackedCoord.regionCenter(localX, (byte) 64), 0.0F,
                    PackedCoord.regionCenter(localY, (byte) 69), 1399457010);
         }
      }
      point.z = AngleTable.sumObjectCost(entry, (int) point.x, (int) point.y, cost, (byte) -2);
      return point;
   }
   
   /**
    * True only for a positive index, so a player-style negative index also gives false.
    */
   static boolean isTargetActorSet(int index) {
      return index > 0;
   }
   
   @Override
   public int getTargetLevel() {
      return this.targetLevel * 1511766215;
   }
   
   @Override
   public Actor getTargetActor() {
      // Example: 5 gives npc slot 4, -5 gives player slot 4 and 0 gives null; lookups use
      // DayTime.currentEntry rather than the view advance resolved.
      int index = this.targetActorIndex * -759224251;
      WorldView2 zone = DayTime.currentEntry;
      // Positive indices look up the first actor list, negative ones the second.
      if (index > 0) {
         return (Actor) zone.npcs.find(index - 1);
      } else {
         return index < 0 ? (Actor) zone.players.find(-index - 1) : null;
      }
   }
   
   static boolean isPositiveValue(int value) {
      // True only for values above zero.
      return value > 0;
   }
   
   @Override
   public double getX() {
      return this.x;
   }
   
   @Override
   public int getAnimationFrame() {
      // Frame group currently held by the animation state, decoded.
      return this.state.frameGroup * 1980491437;
   }
   
   @Override
   public int getX1() {
      // The source tile is converted to local coordinates through the current view, ignoring any
      // source actor.
      return LocalPoint.fromWorld(DayTime.currentEntry, this.sourceX * 1556998363, this.sourceY * -166620819).getX();
   }
   
   @Override
   public WorldPoint getSourcePoint() {
      // Built from the stored source tile and level only, so it stays fixed even when the source
      // is an actor.
      return new WorldPoint(this.sourceX * 1556998363, this.sourceY * -166620819, this.sourceLevel * -352657963);
   }
   
   protected final ModelData loadModel() {
      // Same steps as getModel: null while delayed or when no model is found, otherwise the posed
      // model tilted by pitch.
      if (this.state.isDelayBelow(30, -583099672)) {
         return null;
      } else {
         ModelData model = ObjectDefinition
                 .getPosedModelOf(Position.loadDefinition(1953941779 * this.id, -1709515019), this.state.getFrameGroupSafe((byte) -115), -1951757964);
         if (model == null) {
            return null;
         } else {
            model.rotatePitch(-1088003031 * this.pitch);
            return model;
         }
      }
   }
   
   @Override
   public int getSourceLevel() {
      return this.sourceLevel * -352657963;
   }
   
   @Override
   public int getStartPos() {
      // Decoded distance along the path at which advance first places the projectile.
      return this.startPos * -1712031897;
   }
   
   @Override
   public void setEndCycle(int cycle) {
      this.endCycle = cycle * 1481179419;
   }
   
   static int decodeSourceIndex(int packed) {
      // Maps -1 to 0 and -5 to 4; applying it twice gives back the input.
      return -packed - 1;
   }
   
   static int decodeTargetIndex(int packed) {
      // Same mapping as decodeSourceIndex: -packed - 1.
      return -packed - 1;
   }
   
   public static void applyOffsetTo(ActiveProjectile projectile, int dx, int dy) {
      if (projectile == null) {
         projectile.getEndCycle();
      }
      
      // Tile fields take dx and dy as tiles while x and y take them through
      // PackedCoord.regionToCoord, so the path and the current position move by the same distance.
      projectile.sourceX += dx * 323212115;
      projectile.sourceY += dy * 1911824485;
      projectile.targetX += 695645709 * dx;
      projectile.targetY += dy * 1468739881;
      projectile.x += (double) PackedCoord.regionToCoord(dx, (byte) 1);
      projectile.y += (double) PackedCoord.regionToCoord(dy, (byte) 1);
   }
   
   @Override
   public LocalPoint getTarget() {
      // The target tile is converted through the current view; a target actor's position is not
      // used here.
      return LocalPoint.fromWorld(DayTime.currentEntry, this.targetX * 1307281605, this.targetY * 1714289433);
   }
   
   @Override
   public Actor getSourceActor() {
      // Decodes the source index the same way as getTargetActor: positive for npc slot value-1,
      // negative for player slot -value-1, zero for none.
      int index = this.sourceActorIndex * -676651061;
      WorldView2 zone = DayTime.currentEntry;
      if (index > 0) {
         return (Actor) zone.npcs.find(index - 1);
      } else {
         return index < 0 ? (Actor) zone.players.find(-index - 1) : null;
      }
   }
   
   /**
    * Moves both endpoint tiles by whole tiles and the in-flight position by the matching scene
    * distance, keeping the remaining trajectory unchanged.
    */
   void nudge(int dx, int dy) {
      this.sourceX += dx * 323212115;
      this.sourceY += dy * 1911824485;
      this.targetX += 695645709 * dx;
      this.targetY += dy * 1468739881;
      this.x += (double) PackedCoord.regionToCoord(dx, (byte) 1);
      this.y += (double) PackedCoord.regionToCoord(dy, (byte) 1);
   }
   
   public void shift(int dx, int dy) {
      // Delegates to applyOffset with its expected flag value.
      applyOffset(this, dx, dy, -1899879296);
   }
   
   @Override
   public WorldPoint getTargetPoint() {
      // Built from the stored target tile and level only.
      return new WorldPoint(this.targetX * 1307281605, this.targetY * 1714289433, this.targetLevel * 1511766215);
   }
   
   /**
    * Same shift as nudge: endpoint tiles by tiles, current x and y by the converted distance.
    */
   void translate(int dx, int dy) {
      this.sourceX += dx * 323212115;
      this.sourceY += dy * 1911824485;
      this.targetX += 695645709 * dx;
      this.targetY += dy * 1468739881;
      this.x += (double) PackedCoord.regionToCoord(dx, (byte) 1);
      this.y += (double) PackedCoord.regionToCoord(dy, (byte) 1);
   }
   
   /**
    * Each argument is stored encoded; started is false and x, y, z are zero until the first
    * advance at or after startCycle places the projectile.
    */
   ActiveProjectile(int sourceLevel, int sourceX, int sourceY, int startHeight, int sourceActorIndex, int targetLevel, int targetX, int targetY, int endHeight, int targetActorIndex, int id, int startCycle, int endCycle, int slope, int startPos) {
      // The animation state is created before the sequence id is set on it below.
      this.state = new SequenceState();
      this.sourceLevel = sourceLevel * -1729137795;
      this.sourceX = sourceX * 323212115;
      this.sourceY = sourceY * 1911824485;
      this.startHeight = 1865751825 * startHeight;
      this.sourceActorIndex = sourceActorIndex * -1337946653;
      this.targetLevel = 1362200823 * targetLevel;
      this.targetX = 695645709 * targetX;
      this.targetY = targetY * 1468739881;
      this.endHeight = 1482823681 * endHeight;
      this.targetActorIndex = targetActorIndex * 572893837;
      this.id = id * -452957925;
      this.startCycle = -480419467 * startCycle;
      this.endCycle = 1481179419 * endCycle;
      this.slope = slope * -1489596757;
      this.startPos = 1324463191 * startPos;
      // Must run after id is assigned, since it reads this.id to load the definition whose
      // animation id starts the sequence.
      this.state.setSequenceId(Position.loadDefinition(this.id * 1953941779, -1030747529).animationId * -422045535, -1950606458);
   }
   
   /**
    * Applies a selected world entry to client state: membership caches, logo sprite, address, id,
    * flags, activity label and two port numbers, then refreshes the world.
    */
   static void applyServerUpdate(WorldEntry entry, int mode) {
      try {
         // A mode of -1995356041 refreshes and returns immediately when this check differs;
         // otherwise the new value is stored.
         if (entry.isSeventhColumnType((byte) 73) != client.membersWorld) {
            if (mode == -1995356041) {
               client.refreshWorld();
               return;
            }
            
            client.membersWorld = entry.isSeventhColumnType((byte) 110);
            boolean member = entry.isSeventhColumnType((byte) 81);
            // When the second flag changes, three Component2 caches are cleared so they are
            // rebuilt under the new setting.
            if (member != client.membersFlag) {
               if (mode == -1995356041) {
                  throw new IllegalStateException();
               }
               
               Component2.cache.clear();
               Component2.modelCache.clear();
               Component2.spriteCache.clear();
               client.membersFlag = member;
            }
         }
         
         // Pick the logo sprite that matches the world type flags.
         if (-853419867 * client.worldFlags != -518633369 * entry.typesMask) {
            if (mode == -1995356041) {
               throw new IllegalStateException();
            }
            
            GroupLoader archive = RegionType.spriteArchive;
            int flagBits = entry.typesMask * -518633369;
            // Flags are tested in a fixed order and the first set bit wins; a mask with both the
            // FLAG_536870912 and FLAG_256 bits loads logo_deadman_mode.
            if ((flagBits & BitFlag.FLAG_536870912.getValue(1558641448)) != 0) {
               if (mode == -1995356041) {
                  throw new IllegalStateException();
               }
               
               GtComparator.pendingQueue = SingleSpriteLoader.loadSpriteFromArchive(archive, "logo_deadman_mode", "", (byte) 1);
            } else if ((flagBits & BitFlag.FLAG_1073741824.getValue(879335703)) != 0) {
               if (mode == -1995356041) {
                  throw new IllegalStateException();
               }
               
               GtComparator.pendingQueue = SingleSpriteLoader.loadSpriteFromArchive(archive, "logo_seasonal_mode", "", (byte) 1);
            } else if ((flagBits & BitFlag.FLAG_256.getValue(-141381440)) != 0) {
               if (mode == -1995356041) {
                  throw new IllegalStateException();
               }
               
               GtComparator.pendingQueue = SingleSpriteLoader.loadSpriteFromArchive(archive, "logo_speedrunning", "", (byte) 1);
            } else if ((flagBits & BitFlag.FLAG_2048.getValue(892549657)) != 0) {
               if (mode == -1995356041) {
                  throw new IllegalStateException();
               }
               
               GtComparator.pendingQueue = SingleSpriteLoader.loadSpriteFromArchive(archive, "logo_ugc_world", "", (byte) 1);
            } else {
               GtComparator.pendingQueue = SingleSpriteLoader.loadSpriteFromArchive(archive, "logo", "", (byte) 1);
            }
         }
         
         // These assignments come after the logo check because that check compares the old
         // client.worldFlags with the new mask.
         ModelLoader2.worldAddress = entry.address;
         client.currentWorld = entry.numericId * 1061436557;
         client.worldFlags = entry.typesMask * 1904771867;
         Bounds2.label = entry.activity;
         int portA;
         // Build environment 0 uses fixed ports; otherwise the port follows the world id, so world
         // 5 gives 40005 here and 50005 below.
         if (client.buildEnvironment * -1831042971 == 0) {
            if (mode == -1995356041) {
               throw new IllegalStateException();
            }
            
            portA = 43594;
         } else {
            portA = entry.numericId * -1624029269 + 40000;
         }
         
         WorldMapArea.registryCounter = 1750885789 * portA;
         int portB;
         if (0 == -1831042971 * client.buildEnvironment) {
            if (mode == -1995356041) {
               throw new IllegalStateException();
            }
            
            portB = 443;
         } else {
            portB = 50000 + -1624029269 * entry.numericId;
         }
         
         BitField.securePort = 1296776867 * portB;
         // Copies the port just stored in WorldMapArea.registryCounter, so it must follow that
         // assignment.
         ConfigSlot.id = 1023010553 * WorldMapArea.registryCounter;
         // Refresh comes last so it sees every value set above.
         client.refreshWorld();
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "br.at(" + ')');
      }
   }
   
   @Override
   public int getY1() {
      // The Y counterpart of getX1, again from the stored source tile through the current view.
      return LocalPoint.fromWorld(DayTime.currentEntry, this.sourceX * 1556998363, this.sourceY * -166620819).getY();
   }
   
   public static void applyOffset(ActiveProjectile projectile, int dx, int dy, int flags) {
      if (projectile == null) {
         projectile.moveInstant(dx, dx, dx);
      } else {
         try {
            // Same shift as applyOffsetTo, with any runtime failure wrapped and rethrown.
            projectile.sourceX += dx * 323212115;
            projectile.sourceY += dy * 1911824485;
            projectile.targetX += 695645709 * dx;
            projectile.targetY += dy * 1468739881;
            projectile.x += (double) PackedCoord.regionToCoord(dx, (byte) 1);
            projectile.y += (double) PackedCoord.regionToCoord(dy, (byte) 1);
         } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "br.ax(" + ')');
         }
      }
   }
   
   /**
    * Same test as isTranslucent: a matching animation frame or a base model with per-face alpha.
    */
   protected boolean usesAlpha() {
      if (SequenceState.hasSequence(this.state, -1399942413) && this.state.getSequence().hasFrame(this.state.getFrameGroupSafe((byte) -102), (byte) 123)) {
         return true;
      }
      ModelData model = Position.loadDefinition(this.id * 1953941779, -2081073145).getModel(2027006526);
      if (null != model && model.faceAlpha != null) {
         return true;
      }
      return false;
   }
   
   /**
    * Same shift as nudge and translate.
    */
   void displace(int dx, int dy) {
      this.sourceX += dx * 323212115;
      this.sourceY += dy * 1911824485;
      this.targetX += 695645709 * dx;
      this.targetY += dy * 1468739881;
      this.x += (double) PackedCoord.regionToCoord(dx, (byte) 1);
      this.y += (double) PackedCoord.regionToCoord(dy, (byte) 1);
   }
   
   @Override
   public int getStartCycle() {
      // Decoded first cycle of movement that advance compares against.
      return this.startCycle * 256747229;
   }
   
   /**
    * Same lookup and fallback steps as resolveObjectTile, differing only in helper arguments.
    */
   static Vector3 resolveModelTile(int targetIndex, int tileX, int tileY, int cost, WorldViewManager manager) {
      Vector3 point = null;
      WorldView2 entry = null;
      if ((0 != targetIndex ? 1 : 0) != 0) {
         Actor4 actor;
         if (IntPair.toBoolean(targetIndex, -747695370)) {
            int index = targetIndex - 1;
            entry = LongIntEntry.findNpcWorldView(index, manager, (byte) 0);
            actor = (Actor4) entry.npcs.get(index);
         } else {
            int regionId = RegionLoader.bitwiseNot(targetIndex, (byte) -43);
            entry = NamedOption.findFirstMatch(regionId, manager, 1058490986);
            actor = entry.getPlayer(regionId, -233092321);
         }
         if (null != actor) {
            PackedCoord coord = actor.getPosition(entry, 1520716086);
            point = MapRegion.takeFromPool((byte) 0);
            point.x = coord.x * 315313321;
            point.y = coord.y * 1271368847;
         }
      }
      if (null == point) {
         entry = manager.findWorldViewAt(tileX, tileY, -1727815739);
         int localX = tileX - -906921163 * entry.baseX;
         int localY = tileY - -1830691473 * entry.baseY;
         WorldEntity entity = (WorldEntity) NodeHashTable2.findNode(manager.getTopWorldViewById(-2046911196).worldEntities, entry.id * 1185998487);
         if (entity != null) {
            point = WorldEntity.transformPoint(entity, PackedCoord.regionCenter(localX, (byte) 96), PackedCoord.regionCenter(localY, (byte) 100), (short) -16541);
         } else {
            point = GeometryUtil.obtainPoint(PackedCoord.regionCenter(localX, (byte) 36), 0.0F,
                    PackedCoord.regionCenter(localY, (byte) 47), -2121474571);
         }
      }
      point.z = AngleTable.sumObjectCost(entry, (int) point.x, (int) point.y, cost, (byte) 33);
      return point;
   }
   
   static int decodeLevelIndex(int packed) {
      // Same mapping as the other decode helpers: 0 becomes -1 and -1 becomes 0.
      return -packed - 1;
   }
   
   @Override
   public int getFloor() {
      // Reports the source level, not the target level.
      return this.getSourceLevel();
   }
   
   protected boolean isTransparent() {
      if (SequenceState.hasSequence(this.state, -1399942413) && this.state.getSequence().hasFrame(this.state.getFrameGroupSafe((byte) -23), (byte) 123)) {
         return true;
      }
      ModelData model = Position.loadDefinition(this.id * 1953941779, -1353502567).getModel(2110390734);
      if (null != model && model.faceAlpha != null) {
         return true;
      }
      return false;
   }
   
   @Override
   public int getHeight() {
      // Reports the start height, the same value as getStartHeight.
      return this.startHeight * 2011263985;
   }
   
   @Override
   public int getId() {
      return this.id * 1953941779;
   }
   
   @Override
   public double getY() {
      return this.y;
   }
   
   void moveInstant(int dx, int dy, int dz) {
      try {
         this.targetY = this.targetActorIndex + dx * 323212115;
         this.endHeight = this.slope + dy * 1911824485;
         this.startPos = this.targetX + 695645709 * dx;
         this.sourceActorIndex += dy * 1468739881;
         this.y = this.zVelocity + PackedCoord.coordFromChunk(dx, (byte) 1);
         this.y += (double) PackedCoord.regionToCoord(dy, (byte) 1);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "br.ax(" + ')');
      }
   }
}
