/*
 * Orders EntryRecord values through a three-way compare on the timestamp as read through its
 * multiplier, and holds static scene helpers used elsewhere in the client. These helpers turn an
 * angle into a masked index, place a blinking marker above a selected world entity, run the
 * per-cycle animation, path and effect update for an actor, rotate a TypedArray in place, and
 * choose which plane index to use for the camera. Most methods catch RuntimeException and rethrow
 * it through FriendsManager.wrapException with a short tag, so failures reach callers in wrapped
 * form.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders EntryRecord values by decoded timestamp, ascending.
 */
final class SceneHelper implements Comparator {

	final public static String ERROR_MESSAGE = "Please try again later. If the problem ";

    final static int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 1;
    }

    /**
     * Converts the vector to an angle with atan2, which takes the first argument as the y
     * component. The angle is then scaled, rounded and masked with 0x3fff, so the result always
     * lies in 0..16383 and negative angles wrap into that range. For example, atan2(0, 1) gives 0.
     */
    public static int angleToIndex(int angle, int angleFraction, int arg) {
        try {
            return (int) Math.round(Math.atan2(angle, angleFraction)
                    * 2607.5945876176133D) & 0x3fff;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "mk.af(" + ')');
        }
    }

    /**
     * Casts both objects to EntryRecord and compares them with criteria 1, giving the same order
     * as compare. Other object types raise ClassCastException.
     */
    public static int compareStatic(SceneHelper instance, Object o1,
                                    Object o2) {
        if (instance == null) {
            instance.equalsIdentity(o1);
        }

        return instance.compareByKey((EntryRecord) o1, (EntryRecord) o2,
                (byte) 1);
    }

    /**
     * Returns -1, 0 or 1 on the read timestamps. For example, reads of 3 and 5 give -1. The
     * less-than and equal outcomes require criteria 1, otherwise an IllegalStateException is
     * wrapped and thrown, while the greater-than outcome returns 1 for any criteria.
     */
    int compareByKey(EntryRecord a, EntryRecord b, byte criteria) {
        try {
            int result;
            if (7356148256189066347L * a.timestamp < 7356148256189066347L * b.timestamp) {
                if (criteria != 1) {
                    throw new IllegalStateException();
                }

                result = -1;
            } else if (7356148256189066347L * b.timestamp == 7356148256189066347L * a.timestamp) {
                if (criteria != 1) {
                    throw new IllegalStateException();
                }

                result = 0;
            } else {
                result = 1;
            }

            return result;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "mk.ag(" + ')');
        }
    }

    /**
     * Gives the same ascending three-way order inline when an instance is passed.
     */
    public static int compareKeys(
            SceneHelper instance, EntryRecord a, EntryRecord b) {
        return instance == null ? instance.compareFallback(a, a)
                : 7356148256189066347L
                * a.timestamp < 7356148256189066347L * b.timestamp ? -1
                : 7356148256189066347L
                        * b.timestamp == 7356148256189066347L
                        * a.timestamp ? 0 : 1;
    }

    /**
     * The Comparator entry point. A ClassCastException from a non-EntryRecord argument is also
     * wrapped with the tag.
     */
    @Override
    public int compare(Object o1, Object o2) {
        try {
            return compareByKey((EntryRecord) o1, (EntryRecord) o2, (byte) 1);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "mk.compare(" + ')');
        }
    }

    @Override
    public boolean equals(Object object) {
        try {
            return super.equals(object);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "mk.equals(" + ')');
        }
    }

    /**
     * Acts only when selection reports mode 4. It looks up a WorldEntity in part.worldEntities by
     * the selection's key and projects a point derived from its world view's sizeX and sizeY, at a
     * height of twice the selection's offsetX. If the projection lands on screen (projectedX above
     * -1), it calls runPendingOption on the first viewport at that point relative to baseX and
     * baseY.
     */
    static final void updateSprite(ConfigState selection, WorldView2 part, int baseX, int baseY, int clientCycle,
                                   int cacheSeed) {
        try {
            if (selection.getMode((byte) 47) == 4) {
                WorldEntity sprite = (WorldEntity) NodeHashTable2
                        .findNode(part.worldEntities,
                                selection.getCountScaled((byte) -59));
                if (sprite != null) {
                    int currentX = 276668480 * sprite.worldView.sizeX;
                    int currentY = sprite.worldView.sizeY * 1121066688;
                    int blendSpeed = 2 * selection.getOffsetX((short) 21378);
                    HudOverlay.projectAboveGround(sprite.worldView, currentX, currentY, blendSpeed, 0);
                    if (868913501 * HudOverlay.projectedX > -1) {
                        if (cacheSeed <= 1424382792) {
                            throw new IllegalStateException();
                        }
                        // Blinks the marker: it is placed on cycles 0 to 9 of every 20 and skipped
                        // on cycles 10 to 19.
                        if (clientCycle % 20 < 10) {
                            if (cacheSeed <= 1424382792) {
                                return;
                            }
                            // The -12 and -28 offsets shift the placed position left of and above
                            // the projected point.
                            client.viewports[0].runPendingOption(baseX
                                            + 868913501 * HudOverlay.projectedX - 12,
                                    baseY + -2039083537 * HudOverlay.projectedY - 28);
                        }
                    }
                }
            } else if (cacheSeed <= 1424382792) {
                throw new IllegalStateException();
            }

        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "mk.aa(" + ')');
        }
    }

    /**
     * Like equals, equalsIdentity and equalsDefault, this defers to Object equality, so only the
     * same instance matches.
     */
    public boolean equalsBase(Object o1) {
        return super.equals(o1);
    }

    /**
     * Same ordering as compare, but without wrapping the exception.
     */
    public int compareObjects(Object o1, Object o2) {
        return compareByKey((EntryRecord) o1, (EntryRecord) o2, (byte) 1);
    }

    public boolean equalsIdentity(Object object) {
        return super.equals(object);
    }

    int compareAscending(EntryRecord a, EntryRecord b) {
        return a.timestamp * 7356148256189066347L < b.timestamp * 7356148256189066347L ? -1
                : b.timestamp * 7356148256189066347L == a.timestamp * 7356148256189066347L ? 0
                        : 1;
    }

    int compareTimestamps(EntryRecord a, EntryRecord b) {
        return a.timestamp * 7356148256189066347L < b.timestamp * 7356148256189066347L ? -1
                : b.timestamp * 7356148256189066347L == a.timestamp * 7356148256189066347L ? 0
                        : 1;
    }

    public boolean equalsDefault(Object o1) {
        return super.equals(o1);
    }

    /**
     * Runs one cycle of updates for actor e in the following order. It points the shared sound
     * source at the actor's local tile and marks whether the actor is the local player. It then
     * may start a sequence delay, scans path intervals that snapshot or restore animation and
     * pose, advances idle pose and movement, ages effects, and finally consumes the delay or
     * advances the main animation. Snapshots must be taken before refresh runs, so that the saved
     * copies hold the state from before the interval.
     */
    static final void updateNpc(WorldView2 p, Actor4 e, int v) {
        try {
            int now = -697530639 * client.cycle;
            int delayStarted = 0;
            GameState2.sharedHelper.applySource(p,
                    -1531135713 * e.localX, -1769018723 * e.localY,
                    395410053
                            * e.index == -1143132409
                            * client.localPlayerIndex, ((byte) -25));
            Actor4.soundSource = e;
            if (SequenceState.hasSequence(e.animation, -1399942413)) {
                if (v <= -350485537) {
                    throw new IllegalStateException();
                }
                // The delay can start only when the animation's replay mode is 1, steps are
                // pending, and the movement window started at or before now and has ended.
                if (-938910237 * e.sequenceDelay <= 1) {
                    if (v <= -350485537) {
                        throw new IllegalStateException();
                    }
                    if (1 == e.animation.getSequenceRef((byte) -33).replayMode * 1164560199) {
                        if (v <= -350485537) {
                            throw new IllegalStateException();
                        }
                        if (-329104349 * e.pendingSteps > 0) {
                            if (v <= -350485537) {
                                return;
                            }
                            if (e.moveStartCycle * -2081756193 <= -697530639 * client.cycle) {
                                if (v <= -350485537) {
                                    throw new IllegalStateException();
                                }
                                if (e.moveEndCycle * 719130603 < -697530639 * client.cycle) {
                                    if (v <= -350485537) {
                                        throw new IllegalStateException();
                                    }
                                    // The delay is set to exactly the step that the later
                                    // decrement subtracts, so one decrement brings it back to
                                    // zero.
                                    e.sequenceDelay = -331821109;
                                    delayStarted = 1;
                                }
                            }
                        }
                    }
                }
            }

            int pathStarted = 0;
            boolean anyActive = false;
            if (null != e.pathList) {
                if (v <= -350485537) {
                    return;
                }
                // For the first interval containing now, if the actor was not already path-active,
                // the current pose and, when no delay is running, the animation are copied. Every
                // interval adds to anyActive and has its mark reset at now.
                for (int index = 0; index < e.pathList.size(); ++index) {
                    Interval path = (Interval) e.pathList
                            .get(index);
                    if (path.containsLimit(now, -1630383005)) {
                        if (v <= -350485537) {
                            throw new IllegalStateException();
                        }
                        if (pathStarted == 0) {
                            pathStarted = 1;
                            if (!e.pathActive) {
                                if (v <= -350485537) {
                                    throw new IllegalStateException();
                                }
                                if (e.animation != null
                                        && SequenceState.hasSequence(
                                        e.animation,
                                        -1399942413)) {
                                    if (v <= -350485537) {
                                        throw new IllegalStateException();
                                    }
                                    if (0 == -938910237 * e.sequenceDelay) {
                                        if (v <= -350485537) {
                                            throw new IllegalStateException();
                                        }
                                        e.savedAnimation = new SequenceState();
                                        e.savedAnimation.copyFrom3(e.animation, ((short) 14443));
                                    } else {
                                        e.savedAnimation = null;
                                    }
                                } else {
                                    e.savedAnimation = null;
                                }

                                e.savedPose = new SequenceState();
                                e.savedPose.copyFrom3(e.pose, ((short) 16033));
                            }
                        }

                        if (path.isEnabledAt(-1413587257)) {
                            if (v <= -350485537) {
                                throw new IllegalStateException();
                            }
                            e.refresh(-2064743290);
                        }
                    }

                    anyActive |= path.isWithin(now, -2044733388);
                    path.resetMark(now, ((byte) -121));
                }
            }

            if (!anyActive) {
                if (v <= -350485537) {
                    throw new IllegalStateException();
                }
                // Leaving the path-active state drops both snapshots.
                if (e.pathActive) {
                    if (v <= -350485537) {
                        throw new IllegalStateException();
                    }
                    e.savedAnimation = null;
                    e.savedPose = null;
                }
            }

            e.pathActive = anyActive;
            if (!anyActive) {
                if (v <= -350485537) {
                    throw new IllegalStateException();
                }
                // Bit 2 from advanceWithin ends the pose, which is then cleared. Movement is then
                // set to the idle sequence, and if it is fresh (delay under 30) it copies a
                // running pose with the same sequence id.
                if (0 != (TileWalker
                        .advanceWithin(
                                e.pose,
                                1,
                                GameState2.sharedHelper) & 2)) {
                    if (v <= -350485537) {
                        throw new IllegalStateException();
                    }
                    SequenceState.clearStateStatic(e.pose,
                            -1209479557);
                }

                e.movement.setSequenceId(222706251 * e.idleSequence,
                        -2087000299);
                if (e.pose.getDelay(1849474515) > 0
                        && e.movement
                        .getDelay(1084593393) < 30) {
                    if (v <= -350485537) {
                        throw new IllegalStateException();
                    }
                    if (e.pose.getSequenceIdValue((byte) 124) == e.movement
                            .getSequenceIdValue((byte) 79)) {
                        if (v <= -350485537) {
                            throw new IllegalStateException();
                        }
                        e.movement.copyFrom3(e.pose,
                                ((short) 15821));
                    } else if (0 != (TileWalker
                            .advanceWithin(e.movement, 1, (null)) & 2)) {
                        if (v <= -350485537) {
                            throw new IllegalStateException();
                        }
                        SequenceState.clearStateStatic(
                                e.movement, -1130550522);
                    }
                }
            }

			Renderable2 effect;
			NodeTableIterator iterator;

			// Effects whose start cycle is still in the future are skipped. Effects are removed,
			// and effectCount is reduced by one step each time, when they have no sequence or when
			// advancing them reports bit 1.
			for (iterator = new NodeTableIterator(e.getEffects(-358645058)), effect = (Renderable2)
			        NodeTableIterator.nextElement(iterator); null != effect; effect = (Renderable2) iterator.next()) {
				if (v <= -350485537) {
					throw new IllegalStateException();
				}
				if (effect.effectId * -822221653 != -1) {
					if (v <= -350485537) {
						return;
					}
					if (-697530639 * client.cycle < 1378865185 * effect.startCycle) {
						if (v <= -350485537) {
							throw new IllegalStateException();
						}
						continue;
					}
					SequenceState animation = effect.animation;
					if (!SequenceState.hasSequence(animation, -1399942413)) {
						if (v <= -350485537) {
							throw new IllegalStateException();
						}
						effect.remove();
						e.effectCount -= -300873863;
						continue;
					}

					if (0 != (TileWalker.advanceWithin(animation, 1, (GameState2.sharedHelper)) &
					        1)) {
						if (v <= -350485537) {
							throw new IllegalStateException();
						}
						effect.remove();
						e.effectCount -= -300873863;
					}
				}
			}

            // A positive delay is decremented instead of advancing the animation. Without a delay
            // and with no active path, the animation advances one step. Ending it also clears an
            // idle pose that isIdle accepts.
            if (delayStarted == 0) {
                if (v <= -350485537) {
                    throw new IllegalStateException();
                }
                boolean decremented = false;
                if (-938910237 * e.sequenceDelay > 0) {
                    if (v <= -350485537) {
                        throw new IllegalStateException();
                    }
                    e.sequenceDelay -= -331821109;
                    decremented = true;
                }

                if (!anyActive) {
                    if (v <= -350485537) {
                        throw new IllegalStateException();
                    }
                    if (!decremented) {
                        if (v <= -350485537) {
                            throw new IllegalStateException();
                        }
                        if (0 != (TileWalker
                                .advanceWithin(e.animation, 1,
                                        GameState2.sharedHelper) & 2)) {
                            if (v <= -350485537) {
                                throw new IllegalStateException();
                            }
                            e.animation.reset(806259689);
                            if (e.pose.getSequenceIdValue((byte) 112) == e.idleSequence
                                    * 222706251) {
                                if (v <= -350485537) {
                                    throw new IllegalStateException();
                                }
                                if (e.isIdle(1500894282)) {
                                    if (v <= -350485537) {
                                        throw new IllegalStateException();
                                    }
                                    SequenceState.clearStateStatic(
                                            e.pose, -1851149147);
                                }
                            }
                        }
                    }

                    // The actor counts as blocked only while its animation has a sequence whose
                    // enabled flag is set.
                    boolean blocked = false;
                    if (SequenceState.hasSequence(e.animation,
                            -1399942413)) {
                        if (v <= -350485537) {
                            throw new IllegalStateException();
                        }
                        if (e.animation.getSequenceRef((byte) -61).enabled) {
                            if (v <= -350485537) {
                                throw new IllegalStateException();
                            }
                            blocked = true;
                        }
                    }
                    e.blocked = blocked;
                    GameState2.sharedHelper.clearSourceChecked(782778518);
                }
            }

        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "mk.bk(" + ')');
        }
    }

    /**
     * Rotates the elements toward higher indices by offset, using three reversals. For example,
     * [1,2,3,4,5] with offset 2 becomes [5,4,3,2,1], then [4,5,3,2,1], then [4,5,1,2,3]. Sizes of
     * 0 or 1, and offsets that are multiples of size, return unchanged.
     */
    public static void rotateArray(TypedArray arr, int offset, byte arg) {
		try {
			BufferAccess.check(arr, 818837815);
			int size = arr.getSize(-63951798);
			if(size <= 1) {
                if (arg <= 14) {
                    throw new IllegalStateException();
                }
				return;
			}

            offset %= size;
			if(offset == 0) {
                if (arg <= 14) {
                    throw new IllegalStateException();
                }
				return;
			}

            // Java's remainder keeps the sign, so -1 with size 5 becomes 4, which is a rotation by
            // one toward lower indices.
            if (offset < 0) {
                if (arg <= 14) {
                    return;
                }
                offset += size;
            }

			int start;
			Object tmp;
			int end;
			if(arr.type == CacheWriter.INT) {
				if (arg <= 14) {
                    throw new IllegalStateException();
                }
				int[] ints = arr.getInts(-1612054911);
				Animator.reverseArray(ints, 0, size - 1, 1952035324);
				Animator.reverseArray(ints, 0, offset - 1, 1820180083);
				Animator.reverseArray(ints, offset, size - 1, 1444145111);
			} else if(CacheWriter.LONG == arr.type) {
				if (arg <= 14) {
                    throw new IllegalStateException();
                }
				long[] longs = arr.getLongArray(2033517635);
				EntryValueComparator.reverseRange(longs, 0, size - 1, 142431233);
				EntryValueComparator.reverseRange(longs, 0, offset - 1, 1511053624);
				EntryValueComparator.reverseRange(longs, offset, size - 1, 2057480292);
			} else {
				// Int and long arrays use their own reverse helpers. Every other type is reversed
				// inline through the array from stringsOf.
				Object[] values = TypedArray.stringsOf(arr, -764225175);

				for(start = 0, end = size - 1; start < end; ++start, --end) {
					if (arg <= 14) {
                        throw new IllegalStateException();
                    }
					tmp = values[start];
					values[start] = values[end];
					values[end] = tmp;
				}

				for(start = 0, end = offset - 1; start < end; ++start, --end) {
					tmp = values[start];
					values[start] = values[end];
					values[end] = tmp;
				}

				for(start = offset, end = size - 1; start < end; ++start, --end) {
					if (arg <= 14) {
                        throw new IllegalStateException();
                    }
					tmp = values[start];
					values[start] = values[end];
					values[end] = tmp;
				}
			}

		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "mk.ao(" + ')');
		}
	}

    /**
     * Returns the top-level view's plane when roofs are hidden, when the camera tile is out of
     * bounds, or when the ground under the camera is less than 800 above the camera height and
     * that tile has flag bit 4. In every other case it returns 3.
     */
    static final int getTileFlagIndex(int arg) {
		try {
			// While all roofs are hidden (::toggleroof), the scene plane is returned directly.
			if(Skeleton.renderer.areRoofsHidden((byte)1)) {
                if (arg <= -1015934349) {
                    throw new IllegalStateException();
                }
                return 1013429613 * WorldState.topLevelWorldView.plane;
			} else {
                // convert to tile coordinates
				int tileX = TimedLruCache.cameraX * -1706605685 >> 7;
				int tileY = CacheKind.cameraY * -1541597223 >> 7;


				if (!WorldState.topLevelWorldView.isInBounds(tileX, tileY, 987090750)) {
					return WorldState.topLevelWorldView.plane * 1013429613;
				} else {

					int height = HeightLookup.getHeight(WorldState.topLevelWorldView, TimedLruCache.cameraX * -1706605685, CacheKind.cameraY * -1541597223,
							WorldState.topLevelWorldView.plane * 1013429613, (byte) 80);

					if (height - -90472439 * ModelTint.cameraHeight < 800) {
						if (arg <= -1015934349) {
							throw new IllegalStateException();
						}
						if ((WorldState.topLevelWorldView.tileFlags[WorldState.topLevelWorldView.plane * 1013429613][tileX][tileY] & 4) != 0) {
							if (arg <= -1015934349) {
								throw new IllegalStateException();
							}
							return WorldState.topLevelWorldView.plane
									* 1013429613;
						}
					}
					return 3;
				}
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "mk.cr(" + ')');
		}
	}

    /**
     * Same three-way timestamp order as compareByKey with criteria 1, but with no checks and no
     * wrapping.
     */
    int compareFallback(EntryRecord a, EntryRecord b) {
        return a.timestamp * 7356148256189066347L < b.timestamp * 7356148256189066347L ? -1
                : b.timestamp * 7356148256189066347L == a.timestamp * 7356148256189066347L ? 0
                        : 1;
    }
}
