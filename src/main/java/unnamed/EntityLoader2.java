/*
 * Keeps a set of looping and randomly spawned sound tweens alive for one loaded EntryList
 * definition, registering each tween's sample stream with an AudioMixer while it plays. Each
 * definition has dynamic entries, whose slots are refilled with looping tweens whenever they lose
 * their stream, and spawn entries, whose static slots are refilled only after a random delay.
 * Loading a different definition first empties the old slots: streams are either released at once
 * or their tweens are moved to activeList to fade out. Every tick entry point (update, tickAll,
 * tickAllStatic) first steps the fading tweens and services the slots only once activeList is
 * empty. The static helpers for actor movement, segment tests and string lookup share no state
 * with the loader.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class EntityLoader2 {
	/**
	 * One slot per spawn entry, indexed below definition.getCount; the loops index it directly, so
	 * that count must stay within the array's length of 8.
	 */
	final Entity3[] staticSlots;
	/**
	 * Tweens fading out after their slot was released. Each is stepped until its frame count
	 * reaches 0, and then its stream is released.
	 */
	final ArrayList activeList;
	AudioMixer mixer;
	/**
	 * Per spawn entry, the timestamp before which its static slot may not spawn again. It is only
	 * reallocated when the new definition has spawn entries; with none, the loops that read it
	 * never run.
	 */
	long[] nextSpawnTimes;
	/**
	 * Null while nothing is loaded. In that state the tick methods only process fading tweens.
	 */
	EntryList definition;
	GroupLoader context;
	/**
	 * One slot per dynamic entry, indexed below EntryList.countEntries. As with staticSlots, that
	 * count must not exceed 8.
	 */
	final Entity3[] dynamicSlots = new Entity3[8];
	/**
	 * Passed to toPlayableRaw when a group's sound is built from its single file.
	 */
	boolean cached;
	
	public EntityLoader2() {
		staticSlots = new Entity3[8];
		activeList = new ArrayList();
	}
	
	/**
	 * Both sources must be set before a definition is used: createEntity reads context, and every
	 * stream is added to and released from mixer.
	 */
	public void setSources(GroupLoader context, AudioMixer mixer, int check) {
		try {
			this.context = context;
			this.mixer = mixer;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "rw.ag(" + ')');
		}
	}
	
	/**
	 * Stores entryList as the active definition and seeds its spawn timers. With a definition
	 * already loaded, a check at or below 794895943 returns with nothing changed, and a list with
	 * the same id also returns, so reloading the current definition does not restart its sounds.
	 * With no definition loaded, such a check throws IllegalStateException from the first loop
	 * that has entries. The unload call passes a check above 1618702791, so the old slots are
	 * always fully emptied.
	 */
	public void loadDefinition(EntryList entryList, boolean fadeOut, boolean cached, int check) {
		try {
			if (this.definition != null) {
				if (check <= 794895943) {
					return;
				}
				
				if (entryList.getId(-1692073027) == this.definition.getId(-1692073027)) {
					return;
				}
				
				this.unloadDefinition(fadeOut, 1864130784);
			}
			
			this.definition = entryList;
			this.cached = cached;
			
			// unloadDefinition has already cleared these slots when a definition was loaded
			// before. This loop covers the first load.
			for (int index = 0; index < EntryList.countEntries(entryList, 1445013079); ++index) {
				if (check <= 794895943) {
					throw new IllegalStateException();
				}
				
				this.dynamicSlots[index] = null;
			}
			
			if (entryList.getCount(1510983082) > 0) {
				if (check <= 794895943) {
					throw new IllegalStateException();
				}
				
				// The array is sized to the spawn count, so each spawn entry gets its own timer.
				this.nextSpawnTimes = new long[entryList.getCount(-539943005)];
				long now = VarStore.currentTimeStamp(1009372190);
				
				for (int index = 0; index < entryList.getCount(1247045625); ++index) {
					if (check <= 794895943) {
						throw new IllegalStateException();
					}
					
					// Worked example: with minDelay 1000 and maxDelay 3000, a Math.random of 0.25
					// gives 1000 + (int)(0.25 * 2000) = 1500, so the first spawn is due 1500 after
					// now. When the bounds are equal the delay is exactly minDelay.
					int minDelay = entryList.getSpawnData(index, -1372959674).offsetX * 1914966859;
					int maxDelay = entryList.getSpawnData(index, -313427345).offsetY * 1783128373;
					int delay = minDelay + (int) (Math.random() * (double) (maxDelay - minDelay));
					// The int delay is widened when it is added to the long timestamp.
					this.nextSpawnTimes[index] = delay + now;
				}
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "rw.af(" + ')');
		}
	}
	
	/**
	 * Empties every slot of the current definition. With fadeOut, tweens are handed to activeList
	 * to play out; without it, their streams are released at once. Callers must pass check above
	 * 1618702791.
	 */
	public void unloadDefinition(boolean fadeOut, int check) {
		try {
			if (null == this.definition) {
				if (check <= 1618702791) {
					return;
				}
				return;
			}
			
			// Dynamic slots are emptied first and static slots second. Both loops read their
			// counts from the definition being unloaded, so definition is cleared only after both
			// loops finish.
			for (int index = 0; index < EntryList.countEntries(this.definition, 1358496885); ++index) {
				if (check <= 1618702791) {
					throw new IllegalStateException();
				}
				
				Entity3 slot;
				if (null != this.dynamicSlots[index]) {
					// A faded tween keeps its stream registered until update sees its frame count
					// reach 0.
					if (fadeOut) {
						if (check <= 1618702791) {
							return;
						}
						
						// this is never null here, so attachToList takes its fade path. The tween
						// keeps its stream and is now owned by activeList.
						attachToList(this, this.dynamicSlots[index], 1990111094);
					} else if (this.dynamicSlots[index].getStream(1133319720) != null) {
						if (check <= 1618702791) {
							throw new IllegalStateException();
						}
						
						slot = this.dynamicSlots[index];
						this.mixer.releaseSampleStream(slot.getStream(1133319720));
					}
					
					// The slot is cleared in every branch, so a tween that has no stream is simply
					// dropped.
					this.dynamicSlots[index] = null;
				}
			}
			
			for (int index = 0; index < this.definition.getCount(1955436613); ++index) {
				if (check <= 1618702791) {
					return;
				}
				
				Entity3 slot;
				if (null != this.staticSlots[index]) {
					if (fadeOut) {
						if (check <= 1618702791) {
							return;
						}
						
						attachToList(this, this.staticSlots[index], 1990111094);
					} else if (this.staticSlots[index].getStream(1133319720) != null) {
						slot = this.staticSlots[index];
						this.mixer.releaseSampleStream(slot.getStream(1133319720));
					}
					
					this.staticSlots[index] = null;
				}
			}
			
			// With definition null, the tick methods stop servicing slots, and a later load skips
			// the unload step.
			this.definition = null;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "rw.ae(" + ')');
		}
	}
	
	/**
	 * Advances one tick. check must be 0: any other value throws IllegalStateException or returns
	 * early partway through. While any faded tween is pending, the method returns after stepping
	 * them, so a newly loaded definition's slots start playing only after every fade has ended.
	 */
	public void update(int tick, byte check) {
		try {
			if (!this.activeList.isEmpty()) {
				if (check != 0) {
					throw new IllegalStateException();
				}
				
				Iterator iterator = this.activeList.iterator();
				
				while (iterator.hasNext()) {
					if (check != 0) {
						throw new IllegalStateException();
					}
					
					Entity3 tween = (Entity3) iterator.next();
					// A volume of 0 marks the fade as finished. Tweens still above 0 are stepped
					// further toward their target.
					if (Entity3.getVolume(tween, 575129705) == 0) {
						if (check != 0) {
							return;
						}
						
						if (tween.getStream(1133319720) != null) {
							if (check != 0) {
								throw new IllegalStateException();
							}
							
							this.mixer.releaseSampleStream(tween.getStream(1133319720));
						}
						
						// Removal goes through the iterator so the list can shrink during the walk
						// without a ConcurrentModificationException. The stream is released first
						// so the mixer drops it together with the tween.
						iterator.remove();
					} else {
						tween.step(1994381910);
					}
				}
				
				return;
			}
			
			if (this.definition == null) {
				if (check != 0) {
					throw new IllegalStateException();
				}
				
				return;
			}
			
			for (int index = 0; index < EntryList.countEntries(this.definition, 713399660); ++index) {
				if (check != 0) {
					throw new IllegalStateException();
				}
				
				Entity3 slot = this.dynamicSlots[index];
				// A dynamic slot that is empty or has lost its stream is rebuilt from its entry's
				// group with repeatMode -1. If createEntity returns null, the slot stays null and
				// is tried again on the next tick.
				if (slot == null || slot.getStream(1133319720) == null) {
					this.dynamicSlots[index] = this.createEntity(this.definition.getEntryId(index, (byte) 76), tick, -1, 1314654152);
				} else {
					if (check != 0) {
						throw new IllegalStateException();
					}
					
					// A live dynamic tween is advanced against the definition's track with tick
					// passed for both times, then stepped.
					slot.advance(tick, tick, this.definition.getTrack((byte) 9), 1538626549);
					slot.step(2087065477);
				}
			}
			
			for (int index = 0; index < this.definition.getCount(1613148243); ++index) {
				Entity3 slot = this.staticSlots[index];
				if (null != slot) {
					if (check != 0) {
						return;
					}
					
					if (slot.getStream(1133319720) != null) {
						if (check != 0) {
							return;
						}
						
						slot.advance(tick, tick, this.definition.getTrack((byte) -35), 1538626549);
						slot.step(1840823227);
						continue;
					}
				}
				
				// A static slot that is empty or has lost its stream falls through to spawning.
				// One with a live stream was advanced above and skipped by continue.
				RenderSync spawn = this.definition.getSpawnData(index, -1889813656);
				if (null == spawn) {
					continue;
				}
				
				if (check != 0) {
					throw new IllegalStateException();
				}
				
				if (spawn.data == null) {
					continue;
				}
				
				if (check != 0) {
					throw new IllegalStateException();
				}
				
				// The spawn waits until the current timestamp reaches the time seeded at load or
				// by the previous spawn.
				long now = VarStore.currentTimeStamp(2044573502);
				
				if (now < this.nextSpawnTimes[index]) {
					continue;
				}
				
				if (check != 0) {
					throw new IllegalStateException();
				}
				
				// A non-positive tick never spawns, and in that case the timer is not rescheduled.
				if (tick <= 0) {
					continue;
				}
				
				if (check != 0) {
					throw new IllegalStateException();
				}
				
				// pick one of the spawn's candidate groups at random
				int groupId = spawn.data[(int) (Math.random() * (double) spawn.data.length)];
				// Spawned tweens use repeatMode 0, while dynamic slots use -1.
				this.staticSlots[index] = this.createEntity(groupId, tick, 0, 1314654152);
				if (this.staticSlots[index] != null) {
					if (check != 0) {
						throw new IllegalStateException();
					}
					
					// A new tween gets an easing target from tick, the track's flags and its
					// current state, then takes its first step.
					this.staticSlots[index].setTargetEasing(tick, tick, this.definition.getTrack((byte) -82).getFlags((byte) 2), this.definition.getTrack((byte) 18).getCurrentState(-1668857768), 1274028987);
					this.staticSlots[index].step(2076082419);
				}
				
				// The next spawn is rescheduled whether or not createEntity succeeded, so a failed
				// spawn waits a full new delay before it is tried again.
				int minDelay = 1914966859 * spawn.offsetX;
				int maxDelay = spawn.offsetY * 1783128373;
				int delay = minDelay + (int) (Math.random() * (double) (maxDelay - minDelay));
				this.nextSpawnTimes[index] = delay + now;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "rw.aa(" + ')');
		}
	}
	
	/**
	 * Starts a tween's fade and queues it. The easing target uses 0 as its first argument, the
	 * tween's current volume, and the track's pending ticks and current state. The tween is then
	 * stepped once and added to activeList, where the tick methods release its stream once its
	 * volume reads 0. loader.definition must still be set, so this must run before definition is
	 * cleared.
	 */
	public static void attachToList(EntityLoader2 loader, Entity3 tween, int check) {
		if (loader == null) {
			loader.attachToListInstance(tween, check);
		} else {
			try {
				tween.setTargetEasing(0, Entity3.getVolume(tween, 2084914617), loader.definition.getTrack((byte) -49).getPendingTicks(2034978895), loader.definition.getTrack((byte) -45).getCurrentState(1186973310), 594623482);
				tween.step(2033109527);
				loader.activeList.add(tween);
			} catch (RuntimeException e) {
				throw FriendsManager.wrapException(e, "rw.ax(" + ')');
			}
		}
	}
	
	/**
	 * The cast truncates toward zero, so a posY of -2.7 gives -2.
	 */
	public static int getPosY(Actor2 actor) {
		return (int) actor.posY;
	}
	
	/**
	 * check must be 1314654152, or the build throws. startTick and repeatMode go to the Entity3
	 * constructor; update passes -1 for dynamic slots and 0 for spawned ones.
	 */
	Entity3 createEntity(int groupId, int startTick, int repeatMode, int check) {
		try {
			// The group's file count picks the build: one file gives variant 0, which is built raw
			// using cached, and two files give variant 1, built with toPlayableNoArg. Any other
			// count returns null even when a decoder loads. The same variant is passed to
			// loadSound.
			int variant = this.context.getFileCount(groupId, 1788460146) - 1;
			ModelDecoder decoder = ModelDecoder.loadSound(this.context, groupId, variant);
			if (null != decoder) {
				if (check != 1314654152) {
					throw new IllegalStateException();
				}
				
				Model2 model;
				if (0 == variant) {
					if (check != 1314654152) {
						throw new IllegalStateException();
					}
					
					model = decoder.toPlayableRaw(this.cached);
				} else {
					if (1 != variant) {
						return null;
					}
					
					if (check != 1314654152) {
						throw new IllegalStateException();
					}
					
					model = decoder.toPlayableNoArg();
				}
				
				Entity3 tween = new Entity3(model, startTick, repeatMode);
				// A tween without a stream is dropped unregistered. Dynamic slots retry on the
				// next tick, and static slots retry only after their rescheduled delay.
				if (tween.getStream(1133319720) == null) {
					if (check != 1314654152) {
						throw new IllegalStateException();
					}
					
					return null;
				} 
				// Every tween returned from here has its stream registered with mixer. It must
				// later go through releaseSampleStream, either on an unload without fade or when a faded
				// tween ends in update.
				this.mixer.addSampleStream(tween.getStream(1133319720));
				return tween;
				
			}
			
			return null;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "rw.as(" + ')');
		}
	}
	
	public static String lookupString(MathUtils2 table, int id, String defaultValue) {
		// Reads id from table.table through MathUtil.getStringOrDefault, passing defaultValue
		// through to it.
		return MathUtil.getStringOrDefault(table.table, id, defaultValue, -2079660584);
	}
	
	/**
	 * Same build as createEntity without the check guard, using loader's context, mixer and
	 * cached flag.
	 */
	public static Entity3 createEntityStatic(EntityLoader2 loader, int groupId, int startTick, int repeatMode) {
		// loader's context and mixer must already be set by setSources or assignSourcesQuick. A
		// returned tween's stream is registered with the mixer.
		int variant = loader.context.getFileCount(groupId, -154977165) - 1;
		ModelDecoder decoder = ModelDecoder.loadSound(loader.context, groupId, variant);
		if (null != decoder) {
			Model2 model;
			if (0 == variant) {
				model = decoder.toPlayableRaw(loader.cached);
			} else {
				if (1 != variant) {
					return null;
				}
				
				model = decoder.toPlayableNoArg();
			}
			
			Entity3 tween = new Entity3(model, startTick, repeatMode);
			if (tween.getStream(1133319720) == null) {
				return null;
			} else {
				loader.mixer.addSampleStream(tween.getStream(1133319720));
				return tween;
			}
		} else {
			return null;
		}
	}
	
	/**
	 * Moves an actor along a curved path for the current tick. While waitTicks is still ahead of
	 * tick, the elapsed and remaining bounds are pushed later by cycles. Once tick reaches
	 * waitTicks, waitTicks is cleared and, for a halted actor, remaining is zeroed. After that,
	 * the actor is placed between its previous position and a resolved target.
	 */
	public static void updateCamera(Actor2 actor, WorldViewManager viewManager, int tick, int cycles) {
		if (actor.waitTicks * 1382650407 > 0) {
			if (actor.waitTicks * 1382650407 - tick > 0) {
				// Both ends of the motion window shift by cycles, so the progress computed later
				// keeps its value while the actor waits.
				actor.entityData.elapsed += cycles * 980999655;
				actor.entityData.remaining += cycles * -364419065;
			} else {
				actor.waitTicks = 0;
				if (actor.halted) {
					actor.entityData.remaining = 0;
				}
			}
			
		} else {
			Vector3 target = Actor2.resolveLocation(actor, -1460952055 * actor.entityData.baseX, actor.entityData.baseY * 1562995417, -1344401747 * actor.entityData.baseZ, actor.entityData.baseLevel * 916176293, viewManager, -900998812);
			target.x += (float) (actor.entityData.offsetX * -1549032891);
			target.y -= (float) (968978027 * actor.entityData.offsetY);
			target.z += (float) (actor.entityData.offsetZ * 736520895);
			// Worked example: with elapsed 100, remaining 300 and tick 150, duration is 200 and
			// progress is (150 - 100) / 200 = 0.25.
			int duration = -1634761289 * actor.entityData.remaining - 2119362007 * actor.entityData.elapsed;
			float progress = (float) (tick - 2119362007 * actor.entityData.elapsed) / (float) duration;
			// The clamped progress becomes 16.16 fixed point: a clamped value of 0.25 gives 16384,
			// which the three curve lookups below take as input.
			int eased = Math.round(actor.clampProgress(progress, -1666684022) * 65536.0F);
			float lateral = actor.computeLevelHeight(-219117905 * actor.entityData.heightA, eased, 2022297779);
			float vertical = actor.computeLevelHeight(428556175 * actor.entityData.heightB, eased, 1794453115);
			float forward = actor.computeLevelHeight(actor.entityData.heightC * 1716189949, eased, 2078148479);
			Vector3 origin = GeometryUtil.obtainPoint(actor.prevX, actor.prevY, actor.prevZ, -1521223694);
			// direction runs from the previous position to the target. Its length, taken before
			// normalizing, scales the forward curve term.
			Vector3 direction = CacheChannel.difference(target, origin, (byte) -32);
			float distance = direction.length(769523041);
			direction.normalizeChecked(416686296);
			// build an orthonormal basis around the travel direction
			Vector3 side = Vector3.crossOf(Vector3.UNIT_Y, direction);
			// When direction is almost parallel to the Y axis, the cross product with Y nearly
			// vanishes, so the X axis is used to keep side well defined.
			if (side.length(769523041) < 1.0E-6F) {
				side = Vector3.crossOf(Vector3.UNIT_X, direction);
			}
			
			side.normalizeChecked(416686296);
			// up is perpendicular to both direction and side, so the three vectors form an
			// orthonormal frame.
			Vector3 up = Vector3.crossOf(direction, side);
			up.normalizeChecked(416686296);
			Vector3 offset = GeometryUtil.obtainPoint(0.0F, 0.0F, 0.0F, 1144373689);
			// Lateral and vertical offsets are scaled by a fixed 128, while the forward offset is
			// scaled by the path length. Adding origin afterwards turns the result into a world
			// position.
			Vector3.addScaled(offset, side, lateral * 128.0F, (byte) 106);
			Vector3.addScaled(offset, up, 128.0F * vertical, (byte) 120);
			Vector3.addScaled(offset, direction, distance * forward, (byte) 114);
			offset.addInPlaceChecked(origin, -542047194);
			// previous is taken before posX, posY and posZ are overwritten, so the deltas below
			// give this tick's movement.
			Vector3 previous = GeometryUtil.obtainPoint(actor.posX, actor.posY, actor.posZ, -319129838);
			actor.posX = offset.x;
			actor.posY = offset.y;
			actor.posZ = offset.z;
			float dx = actor.posX - previous.x;
			float dy = actor.posY - previous.y;
			float dz = actor.posZ - previous.z;
			float horizontal = (float) Math.sqrt(dx * dx + dz * dz);
			// With no horizontal movement, the existing angles are kept. This covers both a
			// standstill and a purely vertical move.
			if (horizontal > 0.0) {
				// radians to 2048-unit angles
				actor.pitch = ((int) (Math.atan2(dx, dz) * 325.9493103027344D) + 1024 & 2047) * -1734623751;
				actor.yaw = ((int) (Math.atan2(dy, horizontal) * 325.9493103027344D) & 2047) * 1905084571;
			}
			
			// The shared helper is given a source for the actor's tile before the movement advance
			// and cleared right after it, so the two calls must stay paired around advanceWithin.
			GameState2.sharedHelper.applySource(DayTime.currentEntry, (int) actor.posX, (int) actor.posZ, false, (byte) -51);
			TileWalker.advanceWithin(actor.movement, cycles, GameState2.sharedHelper);
			GameState2.sharedHelper.clearSourceChecked(1596784925);
			actor.beginMove(progress, 138471547);
			// Every pooled vector used in this branch goes back to the pool here, after its last
			// read. None may be used after it is recycled.
			Vector3.recycleStatic(side, 2134423209);
			Vector3.recycleStatic(up, 2134423209);
			Vector3.recycleStatic(offset, 2134423209);
			Vector3.recycleStatic(previous, 2134423209);
			Vector3.recycleStatic(direction, 2134423209);
			Vector3.recycleStatic(origin, 2134423209);
			Vector3.recycleStatic(target, 2134423209);
		}
	}
	
	/**
	 * Sets the same two sources as setSources, without the exception wrapping.
	 */
	public void assignSourcesQuick(GroupLoader context, AudioMixer mixer) {
		this.context = context;
		this.mixer = mixer;
	}
	
	/**
	 * Loads a definition as loadDefinition does, without the check gate. It returns only when the
	 * same id is already loaded, and its unload check is above 1618702791, so the old slots are
	 * always emptied.
	 */
	public void loadDefinitionQuick(EntryList entryList, boolean fadeOut, boolean cached) {
		if (this.definition != null) {
			if (entryList.getId(-1692073027) == this.definition.getId(-1692073027)) {
				return;
			}
			
			this.unloadDefinition(fadeOut, 1879184721);
		}
		
		this.definition = entryList;
		this.cached = cached;
		
		for (int index = 0; index < EntryList.countEntries(entryList, 1138665051); ++index) {
			this.dynamicSlots[index] = null;
		}
		
		if (entryList.getCount(1776408279) > 0) {
			this.nextSpawnTimes = new long[entryList.getCount(1743938270)];
			long now = VarStore.currentTimeStamp(2094104595);
			
			for (int index = 0; index < entryList.getCount(1319535010); ++index) {
				int minDelay = entryList.getSpawnData(index, -1476538688).offsetX * 1914966859;
				int maxDelay = entryList.getSpawnData(index, -770754066).offsetY * 1783128373;
				int delay = minDelay + (int) (Math.random() * (double) (maxDelay - minDelay));
				this.nextSpawnTimes[index] = delay + now;
			}
		}
		
	}
	
	/**
	 * Loads a definition the same way as loadDefinitionQuick, with a different unload check that
	 * still lies above the unload threshold.
	 */
	public void loadDefinitionSlow(EntryList entryList, boolean fadeOut, boolean cached) {
		if (this.definition != null) {
			if (entryList.getId(-1692073027) == this.definition.getId(-1692073027)) {
				return;
			}
			
			this.unloadDefinition(fadeOut, 1667718759);
		}
		
		this.definition = entryList;
		this.cached = cached;
		
		for (int index = 0; index < EntryList.countEntries(entryList, 1604549449); ++index) {
			this.dynamicSlots[index] = null;
		}
		
		if (entryList.getCount(-1428773027) > 0) {
			this.nextSpawnTimes = new long[entryList.getCount(157126233)];
			long now = VarStore.currentTimeStamp(1418209494);
			
			for (int index = 0; index < entryList.getCount(1439640635); ++index) {
				int minDelay = entryList.getSpawnData(index, -385056127).offsetX * 1914966859;
				int maxDelay = entryList.getSpawnData(index, -981579762).offsetY * 1783128373;
				int delay = minDelay + (int) (Math.random() * (double) (maxDelay - minDelay));
				this.nextSpawnTimes[index] = delay + now;
			}
		}
		
	}
	
	/**
	 * Loads a definition the same way as loadDefinitionQuick. Its unload check also lies above
	 * 1618702791.
	 */
	public void loadDefinitionAlt(EntryList entryList, boolean fadeOut, boolean cached) {
		if (this.definition != null) {
			if (entryList.getId(-1692073027) == this.definition.getId(-1692073027)) {
				return;
			}
			
			this.unloadDefinition(fadeOut, 1869427282);
		}
		
		this.definition = entryList;
		this.cached = cached;
		
		for (int index = 0; index < EntryList.countEntries(entryList, 511452919); ++index) {
			this.dynamicSlots[index] = null;
		}
		
		if (entryList.getCount(1120444092) > 0) {
			this.nextSpawnTimes = new long[entryList.getCount(1797706160)];
			long now = VarStore.currentTimeStamp(88963002);
			
			for (int index = 0; index < entryList.getCount(1755168201); ++index) {
				int minDelay = entryList.getSpawnData(index, -1075982173).offsetX * 1914966859;
				int maxDelay = entryList.getSpawnData(index, -1462960256).offsetY * 1783128373;
				int delay = minDelay + (int) (Math.random() * (double) (maxDelay - minDelay));
				this.nextSpawnTimes[index] = delay + now;
			}
		}
		
	}
	
	/**
	 * Builds and registers a tween with the same variant rules as createEntity, without the check
	 * guard. A non-null result owns a stream registered with mixer.
	 */
	Entity3 createTrackedEntity(int groupId, int startTick, int repeatMode) {
		int variant = this.context.getFileCount(groupId, 75597125) - 1;
		ModelDecoder decoder = ModelDecoder.loadSound(this.context, groupId, variant);
		if (null != decoder) {
			Model2 model;
			if (0 == variant) {
				model = decoder.toPlayableRaw(this.cached);
			} else {
				if (1 != variant) {
					return null;
				}
				
				model = decoder.toPlayableNoArg();
			}
			
			Entity3 tween = new Entity3(model, startTick, repeatMode);
			if (tween.getStream(1133319720) == null) {
				return null;
			} else {
				this.mixer.addSampleStream(tween.getStream(1133319720));
				return tween;
			}
		} else {
			return null;
		}
	}
	
	/**
	 * Empties every slot as unloadDefinition does, without the check gate. fadeOut chooses between
	 * queueing each tween for a fade and releasing its stream at once.
	 */
	public void releaseAll(boolean fadeOut) {
		if (null == this.definition) {
			return;
		}
		
		for (int index = 0; index < EntryList.countEntries(this.definition, 557727949); ++index) {
			Entity3 slot;
			if (null != this.dynamicSlots[index]) {
				if (fadeOut) {
					attachToList(this, this.dynamicSlots[index], 1990111094);
				} else if (this.dynamicSlots[index].getStream(1133319720) != null) {
					slot = this.dynamicSlots[index];
					this.mixer.releaseSampleStream(slot.getStream(1133319720));
				}
				
				this.dynamicSlots[index] = null;
			}
		}
		
		for (int index = 0; index < this.definition.getCount(-2111929144); ++index) {
			Entity3 slot;
			if (null != this.staticSlots[index]) {
				if (fadeOut) {
					attachToList(this, this.staticSlots[index], 1990111094);
				} else if (this.staticSlots[index].getStream(1133319720) != null) {
					slot = this.staticSlots[index];
					this.mixer.releaseSampleStream(slot.getStream(1133319720));
				}
				
				this.staticSlots[index] = null;
			}
		}
		
		this.definition = null;
	}
	
	/**
	 * Empties the slots and clears the definition exactly as releaseAll does.
	 */
	public void releaseAllAlt(boolean fadeOut) {
		if (null == this.definition) {
			return;
		}
		
		for (int index = 0; index < EntryList.countEntries(this.definition, 1313990879); ++index) {
			Entity3 slot;
			if (null != this.dynamicSlots[index]) {
				if (fadeOut) {
					attachToList(this, this.dynamicSlots[index], 1990111094);
				} else if (this.dynamicSlots[index].getStream(1133319720) != null) {
					slot = this.dynamicSlots[index];
					this.mixer.releaseSampleStream(slot.getStream(1133319720));
				}
				
				this.dynamicSlots[index] = null;
			}
		}
		
		for (int index = 0; index < this.definition.getCount(1562396652); ++index) {
			Entity3 slot;
			if (null != this.staticSlots[index]) {
				if (fadeOut) {
					attachToList(this, this.staticSlots[index], 1990111094);
				} else if (this.staticSlots[index].getStream(1133319720) != null) {
					slot = this.staticSlots[index];
					this.mixer.releaseSampleStream(slot.getStream(1133319720));
				}
				
				this.staticSlots[index] = null;
			}
		}
		
		this.definition = null;
	}
	
	/**
	 * Loads a definition the same way as loadDefinitionQuick, and likewise skips reloading a list
	 * whose id is already loaded.
	 */
	public void loadDefinitionPlain(EntryList entryList, boolean fadeOut, boolean cached) {
		if (this.definition != null) {
			if (entryList.getId(-1692073027) == this.definition.getId(-1692073027)) {
				return;
			}
			
			this.unloadDefinition(fadeOut, 1989735501);
		}
		
		this.definition = entryList;
		this.cached = cached;
		
		for (int index = 0; index < EntryList.countEntries(entryList, 1053233625); ++index) {
			this.dynamicSlots[index] = null;
		}
		
		if (entryList.getCount(-1671166989) > 0) {
			this.nextSpawnTimes = new long[entryList.getCount(559388300)];
			long now = VarStore.currentTimeStamp(635157642);
			
			for (int index = 0; index < entryList.getCount(-1160554860); ++index) {
				int minDelay = entryList.getSpawnData(index, -385700633).offsetX * 1914966859;
				int maxDelay = entryList.getSpawnData(index, -1644731084).offsetY * 1783128373;
				int delay = minDelay + (int) (Math.random() * (double) (maxDelay - minDelay));
				this.nextSpawnTimes[index] = delay + now;
			}
		}
		
	}
	
	/**
	 * Empties the slots and clears the definition exactly as releaseAll does. Despite the name,
	 * release happens immediately unless fadeOut is set.
	 */
	public void releaseAllDeferred(boolean fadeOut) {
		if (null == this.definition) {
			return;
		}
		
		for (int index = 0; index < EntryList.countEntries(this.definition, 935840410); ++index) {
			Entity3 slot;
			if (null != this.dynamicSlots[index]) {
				if (fadeOut) {
					attachToList(this, this.dynamicSlots[index], 1990111094);
				} else if (this.dynamicSlots[index].getStream(1133319720) != null) {
					slot = this.dynamicSlots[index];
					this.mixer.releaseSampleStream(slot.getStream(1133319720));
				}
				
				this.dynamicSlots[index] = null;
			}
		}
		
		for (int index = 0; index < this.definition.getCount(-1312578178); ++index) {
			Entity3 slot;
			if (null != this.staticSlots[index]) {
				if (fadeOut) {
					attachToList(this, this.staticSlots[index], 1990111094);
				} else if (this.staticSlots[index].getStream(1133319720) != null) {
					slot = this.staticSlots[index];
					this.mixer.releaseSampleStream(slot.getStream(1133319720));
				}
				
				this.staticSlots[index] = null;
			}
		}
		
		this.definition = null;
	}
	
	/**
	 * Builds and registers a tween with the same variant rules as createEntity, without the check
	 * guard.
	 */
	Entity3 createEntityAlt(int groupId, int startTick, int repeatMode) {
		int variant = this.context.getFileCount(groupId, -1314122) - 1;
		ModelDecoder decoder = ModelDecoder.loadSound(this.context, groupId, variant);
		if (null != decoder) {
			Model2 model;
			if (0 == variant) {
				model = decoder.toPlayableRaw(this.cached);
			} else {
				if (1 != variant) {
					return null;
				}
				
				model = decoder.toPlayableNoArg();
			}
			
			Entity3 tween = new Entity3(model, startTick, repeatMode);
			if (tween.getStream(1133319720) == null) {
				return null;
			} else {
				this.mixer.addSampleStream(tween.getStream(1133319720));
				return tween;
			}
		} else {
			return null;
		}
	}
	
	/**
	 * Static form of loadDefinitionQuick acting on loader. Its unload check lies above 1618702791,
	 * so the old slots are always emptied.
	 */
	public static void loadDefinitionStatic(EntityLoader2 loader, EntryList entryList, boolean fadeOut, boolean cached) {
		if (loader.definition != null) {
			if (entryList.getId(-1692073027) == loader.definition.getId(-1692073027)) {
				return;
			}
			
			loader.unloadDefinition(fadeOut, 1961690911);
		}
		
		loader.definition = entryList;
		loader.cached = cached;
		
		for (int index = 0; index < EntryList.countEntries(entryList, 1871376987); ++index) {
			loader.dynamicSlots[index] = null;
		}
		
		if (entryList.getCount(1396602211) > 0) {
			loader.nextSpawnTimes = new long[entryList.getCount(483191716)];
			long now = VarStore.currentTimeStamp(818342733);
			
			for (int index = 0; index < entryList.getCount(-1681357762); ++index) {
				int minDelay = entryList.getSpawnData(index, -1175332101).offsetX * 1914966859;
				int maxDelay = entryList.getSpawnData(index, -1715516090).offsetY * 1783128373;
				int delay = minDelay + (int) (Math.random() * (double) (maxDelay - minDelay));
				loader.nextSpawnTimes[index] = delay + now;
			}
		}
		
	}
	
	/**
	 * Static form of tickAll acting on loader, with the same order: pending fades first, then the
	 * slots only when none remain. Its createEntity calls pass the expected check, so they build
	 * normally.
	 */
	public static void tickAllStatic(EntityLoader2 loader, int tick) {
		if (!loader.activeList.isEmpty()) {
			Iterator iterator = loader.activeList.iterator();
			
			while (iterator.hasNext()) {
				Entity3 tween = (Entity3) iterator.next();
				if (Entity3.getVolume(tween, 1913697029) == 0) {
					if (tween.getStream(1133319720) != null) {
						loader.mixer.releaseSampleStream(tween.getStream(1133319720));
					}
					
					iterator.remove();
				} else {
					tween.step(1774120319);
				}
			}
			
		} else if (loader.definition != null) {
			for (int index = 0; index < EntryList.countEntries(loader.definition, 1653511067); ++index) {
				Entity3 slot = loader.dynamicSlots[index];
				if (slot == null || slot.getStream(1133319720) == null) {
					loader.dynamicSlots[index] = loader.createEntity(loader.definition.getEntryId(index, (byte) 117), tick, -1, 1314654152);
				} else {
					slot.advance(tick, tick, loader.definition.getTrack((byte) 35), 1538626549);
					slot.step(1988342178);
				}
			}
			
			for (int index = 0; index < loader.definition.getCount(798143827); ++index) {
				Entity3 slot = loader.staticSlots[index];
				// Here the spawn path is written as one branch taken for empty or streamless
				// slots, and live slots go to the else branch. The result matches update.
				if (null == slot || slot.getStream(1133319720) == null) {
					RenderSync spawn = loader.definition.getSpawnData(index, -605301566);
					if (null == spawn) {
						continue;
					}
					
					if (spawn.data == null) {
						continue;
					}
					
					long now = VarStore.currentTimeStamp(346359395);
					
					if (now < loader.nextSpawnTimes[index]) {
						continue;
					}
					
					if (tick <= 0) {
						continue;
					}
					
					int groupId = spawn.data[(int) (Math.random() * (double) spawn.data.length)];
					loader.staticSlots[index] = loader.createEntity(groupId, tick, 0, 1314654152);
					if (loader.staticSlots[index] != null) {
						loader.staticSlots[index].setTargetEasing(tick, tick, loader.definition.getTrack((byte) -64).getFlags((byte) 2), loader.definition.getTrack((byte) 25).getCurrentState(-1535750610), 962852436);
						loader.staticSlots[index].step(2071368192);
					}
					
					int minDelay = 1914966859 * spawn.offsetX;
					int maxDelay = spawn.offsetY * 1783128373;
					int delay = minDelay + (int) (Math.random() * (double) (maxDelay - minDelay));
					loader.nextSpawnTimes[index] = delay + now;
				} else {
					slot.advance(tick, tick, loader.definition.getTrack((byte) -66), 1538626549);
					slot.step(2083554737);
				}
			}
			
		}
	}
	
	/**
	 * Same tick as update without the check parameter: fading tweens are stepped or released, and
	 * the slots are serviced only once activeList is empty.
	 */
	public void tickAll(int tick) {
		if (!this.activeList.isEmpty()) {
			Iterator iterator = this.activeList.iterator();
			
			while (iterator.hasNext()) {
				Entity3 tween = (Entity3) iterator.next();
				if (Entity3.getVolume(tween, 470984917) == 0) {
					if (tween.getStream(1133319720) != null) {
						this.mixer.releaseSampleStream(tween.getStream(1133319720));
					}
					
					iterator.remove();
				} else {
					tween.step(1995746814);
				}
			}
			
		} else if (this.definition != null) {
			for (int index = 0; index < EntryList.countEntries(this.definition, 830269856); ++index) {
				Entity3 slot = this.dynamicSlots[index];
				if (slot == null || slot.getStream(1133319720) == null) {
					this.dynamicSlots[index] = this.createEntity(this.definition.getEntryId(index, (byte) 72), tick, -1, 1314654152);
				} else {
					slot.advance(tick, tick, this.definition.getTrack((byte) 49), 1538626549);
					slot.step(1858636467);
				}
			}
			
			for (int index = 0; index < this.definition.getCount(1395730104); ++index) {
				Entity3 slot = this.staticSlots[index];
				if (null == slot || slot.getStream(1133319720) == null) {
					RenderSync spawn = this.definition.getSpawnData(index, -311455983);
					if (null == spawn) {
						continue;
					}
					
					if (spawn.data == null) {
						continue;
					}
					
					long now = VarStore.currentTimeStamp(1569745399);
					
					if (now < this.nextSpawnTimes[index]) {
						continue;
					}
					
					if (tick <= 0) {
						continue;
					}
					
					int groupId = spawn.data[(int) (Math.random() * (double) spawn.data.length)];
					this.staticSlots[index] = this.createEntity(groupId, tick, 0, 1314654152);
					if (this.staticSlots[index] != null) {
						this.staticSlots[index].setTargetEasing(tick, tick, this.definition.getTrack((byte) -41).getFlags((byte) 2), this.definition.getTrack((byte) -44).getCurrentState(-1844468821), -1225198220);
						this.staticSlots[index].step(2085916621);
					}
					
					int minDelay = 1914966859 * spawn.offsetX;
					int maxDelay = spawn.offsetY * 1783128373;
					int delay = minDelay + (int) (Math.random() * (double) (maxDelay - minDelay));
					this.nextSpawnTimes[index] = delay + now;
				} else {
					slot.advance(tick, tick, this.definition.getTrack((byte) 100), 1538626549);
					slot.step(1765344367);
				}
			}
			
		}
	}
	
	/**
	 * Passes when both tests hold: GeometryUtil.isProjectionOnSegment with point, extent and start
	 * as given, and a dot-product test that the point projects within the start-to-end segment,
	 * endpoints included. Wherever the method would return a result, a check at or above 155291415
	 * throws IllegalStateException instead. Example: a segment from (0,0) to (10,0) gives
	 * lengthSquared 100. The point (4,3) gives dot 40 and passes, (12,1) gives 120 and fails, and
	 * (-1,0) gives -10 and fails. A zero-length segment always has dot 0 and so passes.
	 */
	public static boolean isWithinSegment(int pointX, int pointY, int extentX, int extentY, int startX, int startY, int endX, int endY, int check) {
		try {
			if (!GeometryUtil.isProjectionOnSegment(pointX, pointY, extentX, extentY, startX, startY)) {
				if (check >= 155291415) {
					throw new IllegalStateException();
				} else {
					return false;
				}
			} else {
				int dx = endX - startX;
				int dy = endY - startY;
				// the point's projection must fall between the segment's ends
				int dot = dx * (pointX - startX) + (pointY - startY) * dy;
				int lengthSquared = dx * dx + dy * dy;
				boolean result;
				if (0 <= dot) {
					if (check >= 155291415) {
						throw new IllegalStateException();
					}
					
					if (dot <= lengthSquared) {
						if (check >= 155291415) {
							throw new IllegalStateException();
						}
						
						result = true;
						return result;
					}
				}
				
				result = false;
				return result;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "rw.af(" + ')');
		}
	}
	
	/**
	 * Queues a tween for a fade the same way as attachEntity, acting on loader. loader.definition
	 * must still be set.
	 */
	public static void attachEntityStatic(EntityLoader2 loader, Entity3 tween) {
		if (loader == null) {
			loader.attachEntity(tween);
		}
		
		tween.setTargetEasing(0, Entity3.getVolume(tween, 966902908), loader.definition.getTrack((byte) 13).getPendingTicks(2034978895), loader.definition.getTrack((byte) -108).getCurrentState(88406914), 65126681);
		tween.step(2094362189);
		loader.activeList.add(tween);
	}
	
	/**
	 * Same fade start as attachToList, reading the easing through getCurrentState.
	 */
	void attachToListInstance(Entity3 tween, int check) {
		try {
			tween.setTargetEasing(0, Entity3.getVolume(tween, 2084914617), this.definition.getTrack((byte) -49).getPendingTicks(2034978895), this.definition.getTrack((byte) -45).getCurrentState(1186973310), 594623482);
			tween.step(2033109527);
			this.activeList.add(tween);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "rw.ax(" + ')');
		}
	}
	
	/**
	 * Starts a fade from the tween's current volume using the track's pending ticks and current
	 * state, steps the tween once and adds it to activeList. It differs from attachToListInstance
	 * only in the values it passes to getVolume, getCurrentState and setTargetEasing.
	 */
	void attachEntity(Entity3 tween) {
		tween.setTargetEasing(0, Entity3.getVolume(tween, 966902908), this.definition.getTrack((byte) 13).getPendingTicks(2034978895), this.definition.getTrack((byte) -108).getCurrentState(88406914), 65126681);
		tween.step(2094362189);
		this.activeList.add(tween);
	}
}
