/*
 * Tracks one animated object's world position, facing angles and posed model for rendering.
 * EntityData holds its tile, anchor, offsets, curve ids and the time window of the current move,
 * while the float pos fields hold where it is drawn. Move requests are queued into pendingMove,
 * optionally with a wait. On each tick stepMovement or advanceMovement either spends the wait by
 * sliding the time window forward, or places the object on a curved path from the prev point to
 * the target, turns it to face its motion, advances its animation and then promotes any queued
 * request into the next leg. resolveLocation turns an anchor or a tile into world coordinates for
 * both the resting place and the target, and curve values come from scripts that share one
 * argument buffer.
 */
package unnamed;

public class Actor2 extends Renderable {

    /**
     * Wait before the next leg, stored through a multiplier; while the product with 1382650407 is
     * positive, the movement step only shifts the time window.
     */
    int waitTicks;
    /**
     * When the wait ends and this is true, entityData.endTime is set to 0.
     */
    boolean halted;
    /**
     * Progress value at which the current leg began. The constructor sets it to -1, and it is only
     * read while interpolating is true.
     */
    float startRatio;
    /**
     * posX, posY and posZ are the drawn position, written by the movement step and by the reset
     * methods.
     */
    float posY;
    float posZ;
    float posX;
    /**
     * Shared movement record: tile, level, anchor and offsets of the current place and of the
     * target, the start and end times, and the three curve ids.
     */
    final EntityData entityData;
    /**
     * Horizontal heading from the last move, 0 to 2047 before it is multiplied by a constant for
     * storage.
     */
    int pitch;
    /**
     * Vertical angle of the last move, stored through a multiplier; the model methods also pass it
     * to ModelData.rotate.
     */
    int yaw;
    /**
     * prevX, prevY and prevZ are the origin of the current leg, and the curve is laid out from
     * this point.
     */
    float prevX;
    float prevY;
    float prevZ;
    /**
     * Animation state. Its delay decides whether a model is returned, and the movement step
     * advances it by dt.
     */
    final SequenceState movement;
    /**
     * False until beginMove starts a leg. While false, every progress method returns its input
     * unchanged.
     */
    boolean interpolating;
    /**
     * Next leg waiting to start. The queue methods overwrite it, and the beginMove methods consume
     * it and set it to null.
     */
    MoveRequest pendingMove;
    /**
     * Smallest remaining span the progress methods divide by; a smaller one gives a progress of 1.
     */
    static final float EPSILON;
    static final String SESSION_ID_KEY;
    public static final int DEFAULT_SPEED;
    public static final int MAX_SPEED;
    /**
     * Two-slot argument array reused by every script call on this actor; each call fills both
     * slots before it runs the script.
     */
    final Object[] argBuffer;

    /**
     * Returns entityData.startTime through the same multiplier that the movement step uses for the
     * start of the time window.
     */
    int getSequence() {
        return 2119362007 * this.entityData.startTime;
    }

    /**
     * Records a move request and a wait. Either part can be skipped: a request whose scaled tileX
     * is -1 is ignored, and a ticks value of -1 leaves waitTicks and halted as they are.
     */
    void acceptMoveRequest(final MoveRequest request, final int waitTicks, final boolean halted, final int guard) {
        try {
            if (request.tileX * -334166525 != -1) {
                // The guard must be above 1123324170 on both paths, or an IllegalStateException is
                // thrown, which the catch below wraps.
                if (guard <= 1123324170) {
                    throw new IllegalStateException();
                } else {
                    // A later request replaces an earlier pendingMove that has not started yet.
                    this.pendingMove = request;
                }
            }
            if (waitTicks != -1) {
                if (guard <= 1123324170) {
                    throw new IllegalStateException();
                } else {
                    // waitTicks is stored multiplied by 1057799575 and read back through
                    // 1382650407 in the movement step.
                    this.waitTicks = waitTicks * 1057799575;
                    this.halted = halted;
                }
            }
        } catch (final RuntimeException e) {
            throw FriendsManager.wrapException(e, "ca.ag(" + ')');
        }
    }

    // Maps the value onto the span after startRatio, clamped to [0, 1].
    public static float progressOf(final Actor2 actor, final float value) {
        // Outside a leg the input passes through, so the constructor's startRatio of -1 never
        // reaches the division.
        if (!actor.interpolating) {
            return value;
        } else {
            final float remaining = 1.0F - actor.startRatio;
            // A leg that began at a ratio of 1 (or within EPSILON of it) leaves nothing to map, so
            // it counts as finished.
            if (remaining <= EPSILON) {
                return 1.0F;
            } else {
                // For example, startRatio 0.25 and value 0.625 give 0.375 / 0.75 = 0.5, and value
                // 0.1 gives a negative result that is clamped to 0.
                final float progress = (value - actor.startRatio) / remaining;
                if (progress < 0.0F) {
                    return 0.0F;
                } else {
                    return progress > 1.0F ? 1.0F : progress;
                }
            }
        }
    }

    /**
     * Returns the model posed at the current animation frame and rotated by yaw, or null while the
     * animation delay is below 30 or no posed model exists. The guard must be 13 to get the null
     * result on the delay path.
     */
    protected ModelData loadSecondaryModel(final byte guard) {
        try {
            if (this.movement.isDelayBelow(30, 1284634997)) {
                if (guard != 13) {
                    throw new IllegalStateException();
                } else {
                    return null;
                }
            } else {
                // The definition comes from the entity's typeId, and the frame group is taken from
                // the movement state.
                final ModelData model = ObjectDefinition.getPosedModelOf(Position.loadDefinition(2088010013 * this.entityData.typeId, -1226678905),
                        this.movement.getFrameGroupSafe((byte) -63), 1827268465);
                if (model == null) {
                    return null;
                } else {
                    // Rotation is applied to the returned model itself, each time the method is
                    // called.
                    model.rotate(1408064915 * this.yaw);
                    return model;
                }
            }
        } catch (final RuntimeException e) {
            throw FriendsManager.wrapException(e, "ca.ae(" + ')');
        }
    }

    /**
     * Reports whether anything can be drawn: an active sequence whose frame group has a frame, or
     * else a base model from the definition that carries render data. Any guard of 32 or more
     * throws on the paths that reach a check.
     */
    protected boolean hasModel(final byte guard) {
        try {
            if (SequenceState.hasSequence(this.movement, -1399942413)) {
                if (guard >= 32) {
                    throw new IllegalStateException();
                }

                // A sequence that exists but lacks the current frame falls through to the model
                // check below.
                if (this.movement.getSequenceRef((byte) 84).hasFrame(this.movement.getFrameGroupSafe((byte) -68), (byte) 124)) {
                    if (guard >= 32) {
                        throw new IllegalStateException();
                    }
                    return true;
                }
            }

            // The base model is looked up again on every call; a null model or one without
            // renderData gives false.
            final ModelData model = Position.loadDefinition(2088010013 * this.entityData.typeId, -1847351772).getModel(1991994635);
            if (null != model) {
                if (guard >= 32) {
                    throw new IllegalStateException();
                }

                if (model.renderData != null) {
                    if (guard >= 32) {
                        throw new IllegalStateException();
                    }
                    return true;
                }
            }
            return false;
        } catch (final RuntimeException e) {
            throw FriendsManager.wrapException(e, "ca.aa(" + ')');
        }
    }

    /**
     * Places the actor at its resting location without moving it. The anchor or tile is resolved,
     * the offsets are added, and the result is copied into both pos and prev.
     */
    public static void resetPosition(final Actor2 instance, final WorldViewManager worldView, final int n) {
        if (instance == null) {
            instance.snapToTarget(worldView, n);
            return;
        }

        try {
            // The arguments are passed as anchor, tileX, level and tileZ, so resolveLocation's
            // parameter named tileZ receives the level and the one named tileY receives the tile's
            // Z.
            final Vector3 vec = resolveLocation(instance, instance.entityData.anchor * 1976388961,
                    -914040657 * instance.entityData.tileX, instance.entityData.level * -59772047, instance.entityData.tileZ * -2085856127, worldView, 460503747);
            vec.x += (float) (instance.entityData.offsetX * -1533024289);
            // offsetY is subtracted while the X and Z offsets are added, so a positive offsetY
            // lowers the y value.
            vec.y -= (float) (-493092721 * instance.entityData.offsetY);
            vec.z += (float) (204715601 * instance.entityData.offsetZ);
            // Setting prev to the same point means the next leg starts here and no interpolation
            // jump shows from an older origin.
            instance.posX = instance.prevX = vec.x;
            instance.posY = instance.prevY = vec.y;
            instance.posZ = instance.prevZ = vec.z;
        } catch (final RuntimeException e) {
            throw FriendsManager.wrapException(e, "ca.af(" + ')');
        }
    }

    // Takes the position from the anchored actor if there is one, else from the tile; the height comes from the terrain.
    public static Vector3 resolveLocation(final Actor2 instance, final int seed, final int tileX, final int tileZ, final int tileY, final WorldViewManager worldView,
            final int guard) {
        if (instance == null) {
            instance.computeRoute(seed, seed, seed, seed, worldView, seed);
        }

        try {
            WorldView2 entry = null;
            // vec only gets x and z when an anchored actor is found; otherwise its state as taken
            // from the pool is judged by the isZero test below.
            Vector3 vec = MapRegion.takeFromPool((byte) 0);
            if (seed != 0) {
                if (guard >= 1929649260) {
                    throw new IllegalStateException();
                }
                Actor4 actor;
                // The anchor value picks the kind of anchor: positive for an entry in a world
                // view's npcs, negative for a player, 0 for none. For example, 5 selects npcs
                // index 4, and -3 selects player index 2.
                if (seed > 0) {
                    if (guard >= 1929649260) {
                        throw new IllegalStateException();
                    }
                    final int index = seed - 1;
                    // entry is the world view that holds the anchored actor, and it is later used
                    // for the height lookup.
                    entry = LongIntEntry.findNpcWorldView(index, worldView, (byte) 0);
                    actor = (Actor4) entry.npcs.get(index);
                } else {
                    final int index = -seed - 1;
                    entry = WorldViews.get(index, worldView, 1433632794);
                    actor = entry.getPlayer(index, -233092321);
                }
                if (actor != null) {
                    if (guard >= 1929649260) {
                        throw new IllegalStateException();
                    }
                    // The packed x and y read through their multipliers become world x and z, and
                    // y is filled in at the end.
                    final PackedCoord result = actor.getPosition(entry, 1372662124);
                    vec.x = result.x * 315313321;
                    vec.z = 1271368847 * result.y;
                }
            }
            // Fallback to the tile when there is no anchor, the anchored actor is null, or its
            // position comes out as exactly zero; entry is then replaced with the world view that
            // contains the tile.
            if (vec.isZero(-495783027)) {
                if (guard >= 1929649260) {
                    throw new IllegalStateException();
                }
                entry = worldView.findWorldViewAt(tileX, tileY, -1727815739);
                // Tile coordinates are made local to that world view's base before they are turned
                // into a region center.
                final int localX = tileX - entry.baseX * -906921163;
                final int localZ = tileY - -1830691473 * entry.baseY;
                // A world view that is registered as a world entity in the top view has its point
                // transformed by that entity; other views use the local center as it is, with y 0.
                final WorldEntity region = (WorldEntity) NodeHashTable2.findNode(worldView.getTopWorldViewById(-2046911196).worldEntities,
                        entry.id * 1185998487);
                if (null != region) {
                    if (guard >= 1929649260) {
                        throw new IllegalStateException();
                    }
                    vec = WorldEntity.transformPoint(region, PackedCoord.regionCenter(localX, (byte) 107), PackedCoord.regionCenter(localZ, (byte) 103),
                            (short) -11717);
                } else {
                    vec = GeometryUtil.obtainPoint(PackedCoord.regionCenter(localX, (byte) 94), 0.0F, PackedCoord.regionCenter(localZ, (byte) 92), -1556179854);
                }
            }
            // The height is always recomputed from entry at the final x and z with the level
            // argument, so any y from transformPoint or obtainPoint is overwritten.
            vec.y = AngleTable.sumObjectCost(entry, (int) vec.x, (int) vec.z, tileZ, (byte) -99);
            return vec;
        } catch (final RuntimeException e) {
            throw FriendsManager.wrapException(e, "ca.ax(" + ')');
        }
    }

    /**
     * Returns the id of the active sequence read through its multiplier, or 0 when there is none.
     * The guard must be exactly -446135285 when a sequence exists.
     */
    protected int getSequenceId(final int guard) {
        try {
            int id;
            if (SequenceState.hasSequence(this.movement, -1399942413)) {
                if (guard != -446135285) {
                    throw new IllegalStateException();
                }
                id = this.movement.getSequenceRef((byte) -17).id * 1367364317;
            } else {
                id = 0;
            }
            return id;
        } catch (final RuntimeException e) {
            throw FriendsManager.wrapException(e, "ca.as(" + ')');
        }
    }

    /**
     * Returns entityData.level read through its multiplier, the same value resolveLocation
     * receives as its level argument.
     */
    int getTileX() {
        return -59772047 * this.entityData.level;
    }

    /**
     * Starts the queued leg, if any. The current position becomes the origin, ratio becomes
     * startRatio, and the request's place is copied into the entityData target fields. The code
     * value does not change the result: both paths return when nothing is queued.
     */
    void beginMove(final float ratio, final int code) {
        try {
            if (null == this.pendingMove) {
                if (code == -1069440341) {
                    return;
                }
                return;
            }
            // The origin is taken from the drawn position, so the new leg continues from wherever
            // the last curve left the actor.
            this.prevX = this.posX;
            this.prevY = this.posY;
            this.prevZ = this.posZ;
            // From here on the progress methods map inputs relative to this ratio; for example, a
            // ratio of 1 makes them return 1.
            this.startRatio = ratio;
            this.interpolating = true;
            this.entityData.targetTileX = this.pendingMove.tileX * -1560750533;
            this.entityData.targetLevel = -2056768459 * this.pendingMove.level;
            this.entityData.targetTileZ = -1652341013 * this.pendingMove.tileZ;
            this.entityData.targetOffsetX = this.pendingMove.offsetX * 2065598161;
            this.entityData.targetOffsetY = 1442137293 * this.pendingMove.offsetY;
            this.entityData.targetOffsetZ = -1297494259 * this.pendingMove.offsetZ;
            this.entityData.targetAnchor = -1292561147 * this.pendingMove.anchor;
            // Clearing the request makes each request start at most one leg.
            this.pendingMove = null;
        } catch (final RuntimeException e) {
            throw FriendsManager.wrapException(e, "ca.ao(" + ')');
        }
    }

    // Runs the script with both arguments and reads its 16.16 fixed-point result.
    float computeHeight(final int n, final int n2) {
        // Both slots must be written before runScript, because the same array serves every script
        // call on this actor.
        this.argBuffer[0] = n;
        this.argBuffer[1] = n2;
        IntBits.runScript(
                PageLoader.createHolder(1347658162, 1056353086).withArguments(this.argBuffer, (byte) -99).buildWithFlag((byte) 80),
                (short) 1024);
        // The script leaves its result in Stack.intStack[0] as 16.16 fixed point, so 98304 reads
        // as 1.5.
        return Stack.intStack[0] / 65536.0F;
    }

    /**
     * Same value as getTileX; the guard is not read.
     */
    int getTileXCopy(final byte guard) {
        try {
            return -59772047 * this.entityData.level;
        } catch (final RuntimeException e) {
            throw FriendsManager.wrapException(e, "ca.at(" + ')');
        }
    }

    /**
     * Runs a script with the two arguments and returns its 16.16 result from the top of the int
     * stack, which must be read before another script runs.
     */
    float computeSlope(final int n, final int n2) {
        this.argBuffer[0] = n;
        this.argBuffer[1] = n2;
        IntBits.runScript(
                PageLoader.createHolder(86, -194650547).withArguments(this.argBuffer, (byte) -30).buildWithFlag((byte) 58),
                (short) 1024);
        return Stack.intStack[0] / 65536.0F;
    }

    /**
     * Same mapping as progressOf, for the given actor.
     */
    public static float progressOfStatic(final Actor2 actor, final float value) {
        if (!actor.interpolating) {
            return value;
        } else {
            final float remaining = 1.0F - actor.startRatio;
            if (remaining <= EPSILON) {
                return 1.0F;
            } else {
                final float progress = (value - actor.startRatio) / remaining;
                if (progress < 0.0F) {
                    return 0.0F;
                } else {
                    return progress > 1.0F ? 1.0F : progress;
                }
            }
        }
    }

    /**
     * Truncates posY toward zero, so -3.7 becomes -3.
     */
    int getPosYInt(final int guard) {
        try {
            return (int) this.posY;
        } catch (final RuntimeException e) {
            throw FriendsManager.wrapException(e, "ca.aj(" + ')');
        }
    }

    /**
     * Evaluates one movement curve at a fixed-point progress: curve is the curve id, and fraction
     * is the progress in 16.16 form, where 32768 is halfway. The movement step calls it three
     * times per tick.
     */
    float computeLevelHeight(final int curve, final int fraction, final int guard) {
        try {
            this.argBuffer[0] = curve;
            this.argBuffer[1] = fraction;
            IntBits.runScript(
                    PageLoader.createHolder(86, 876443466).withArguments(this.argBuffer, (byte) -45).buildWithFlag((byte) 75),
                    (short) 1024);
            // For example, a stack value of 65536 returns 1.0, which on the forward curve puts the
            // actor at the target.
            return Stack.intStack[0] / 65536.0F;
        } catch (final RuntimeException e) {
            throw FriendsManager.wrapException(e, "ca.al(" + ')');
        }
    }

    /**
     * Truncates posX toward zero for integer callers.
     */
    public static int getPosXInt(final Actor2 instance, final int n) {
        if (instance == null) {
            instance.getRatioIntAlt(n);
        }

        try {
            return (int) instance.posX;
        } catch (final RuntimeException e) {
            throw FriendsManager.wrapException(e, "ca.ah(" + ')');
        }
    }

    /**
     * Same mapping as progressOf, applied to this actor.
     */
    float computeProgress(final float value) {
        if (!this.interpolating) {
            return value;
        } else {
            final float remaining = 1.0F - this.startRatio;
            if (remaining <= EPSILON) {
                return 1.0F;
            } else {
                final float progress = (value - this.startRatio) / remaining;
                if (progress < 0.0F) {
                    return 0.0F;
                } else {
                    return progress > 1.0F ? 1.0F : progress;
                }
            }
        }
    }

    /**
     * Same result as getModel: a posed and rotated model, or null while the animation delay is
     * below 30.
     */
    protected ModelData loadPrimaryModel() {
        if (this.movement.isDelayBelow(30, 627592038)) {
            return null;
        } else {
            final ModelData model = ObjectDefinition.getPosedModelOf(Position.loadDefinition(2088010013 * this.entityData.typeId, -2093040145),
                    this.movement.getFrameGroupSafe((byte) -114), 1704645274);
            if (model == null) {
                return null;
            } else {
                model.rotate(1408064915 * this.yaw);
                return model;
            }
        }
    }

    /**
     * Rendering hook from Renderable. It returns null while the animation delay is below 30, and
     * otherwise returns the definition's model posed at the current frame and rotated by yaw.
     */
    @Override
    protected ModelData getModel() {
        if (this.movement.isDelayBelow(30, 715264193)) {
            return null;
        } else {
            final ModelData model = ObjectDefinition.getPosedModelOf(Position.loadDefinition(2088010013 * this.entityData.typeId, -1379392308),
                    this.movement.getFrameGroupSafe((byte) -3), 137439134);
            if (model == null) {
                return null;
            } else {
                model.rotate(1408064915 * this.yaw);
                return model;
            }
        }
    }

    /**
     * Same mapping as progressOf, but every early return needs a guard below -1029908648; the
     * final in-range return needs no guard. The movement step passes -1215531790, which satisfies
     * this.
     */
    float clampProgress(final float value, final int guard) {
        try {
            if (!this.interpolating) {
                if (guard >= -1029908648) {
                    throw new IllegalStateException();
                } else {
                    return value;
                }
            } else {
                final float remaining = 1.0F - this.startRatio;
                if (remaining <= Actor2.EPSILON) {
                    if (guard >= -1029908648) {
                        throw new IllegalStateException();
                    } else {
                        return 1.0F;
                    }
                } else {
                    final float progress = (value - this.startRatio) / remaining;
                    if (progress < 0.0F) {
                        if (guard >= -1029908648) {
                            throw new IllegalStateException();
                        } else {
                            return 0.0F;
                        }
                    } else if (progress > 1.0F) {
                        if (guard >= -1029908648) {
                            throw new IllegalStateException();
                        } else {
                            return 1.0F;
                        }
                    } else {
                        return progress;
                    }
                }
            }
        } catch (final RuntimeException e) {
            throw FriendsManager.wrapException(e, "ca.aq(" + ')');
        }
    }

    /**
     * Moves the actor and its target by whole tiles. The tile fields change by dx and dz through
     * their multipliers, and the drawn position changes by the matching world distance from
     * PackedCoord.regionToCoord.
     */
    public static void shiftPosition(final Actor2 instance, final int dx, final int dz) {
        instance.entityData.tileX += -1995080113 * dx;
        instance.entityData.tileZ += dz * 1553982337;
        instance.entityData.targetTileX += 1423865193 * dx;
        instance.entityData.targetTileZ += dz * -433790419;
        // posY is left alone because a tile shift is horizontal.
        instance.posX += (float) PackedCoord.regionToCoord(dx, (byte) 1);
        instance.posZ += (float) PackedCoord.regionToCoord(dz, (byte) 1);
    }

    /**
     * Returns the stored heading through its multiplier.
     */
    public static int getPitch(final Actor2 actor) {
        return actor.pitch * 2115138633;
    }

    /**
     * Same check as hasModel without the guard: true for a sequence frame or a base model with
     * render data.
     */
    protected boolean hasRunAnimation() {
        if (SequenceState.hasSequence(this.movement, -1399942413) && this.movement.getSequenceRef((byte) -39).hasFrame(this.movement.getFrameGroupSafe((byte) -36), (byte) 127)) {
            return true;
        } else {
            final ModelData model = Position.loadDefinition(
                    2088010013 * this.entityData.typeId, -1767379003).getModel(2005295371);
            return null != model && model.renderData != null;
        }
    }

    /**
     * Passes the shift to applyTranslation.
     */
    public void translate(final int offsetX, final int offsetY) {
        this.applyTranslation(offsetX, offsetY, -82380071);
    }

    /**
     * Same check as hasRunAnimation.
     */
    protected boolean hasWalkAnimation() {
        if (SequenceState.hasSequence(this.movement, -1399942413) && this.movement.getSequenceRef((byte) -40).hasFrame(this.movement.getFrameGroupSafe((byte) -110), (byte) 121)) {
            return true;
        } else {
            final ModelData model = Position.loadDefinition(2088010013 * this.entityData.typeId,
                    -1697127695).getModel(2086329814);
            return null != model && model.renderData != null;
        }
    }

    /**
     * Same check as hasRunAnimation.
     */
    protected boolean hasIdleAnimation() {
        if (SequenceState.hasSequence(this.movement, -1399942413) && this.movement.getSequenceRef((byte) 12).hasFrame(this.movement.getFrameGroupSafe((byte) -81), (byte) 125)) {
            return true;
        } else {
            final ModelData model = Position.loadDefinition(2088010013 * this.entityData.typeId, -1565570411).getModel(2008169483);
            return null != model && null != model.renderData;
        }
    }

    /**
     * Same result as getSequenceId, without the guard.
     */
    protected int getAnimationFrame() {
        return SequenceState.hasSequence(this.movement, -1399942413) ? this.movement.getSequenceRef((byte) 118).id * 1367364317 : 0;
    }

    /**
     * Same behaviour as acceptMoveRequest without the guard checks: -1 in the request's scaled
     * tileX or in ticks skips that part.
     */
    void queueMoveRequest(final MoveRequest request, final int ticks, final boolean halted) {
        if (request.tileX * -334166525 != -1) {
            this.pendingMove = request;
        }

        if (ticks != -1) {
            this.waitTicks = 1057799575 * ticks;
            this.halted = halted;
        }
    }

    /**
     * Builds the actor from its entity data. The animation is taken from the definition, then the
     * actor is placed at its resting location.
     */
    Actor2(final EntityData entityData, final WorldViewManager worldView) {
        this.waitTicks = 0;
        this.halted = false;
        this.prevX = 0.0F;
        this.prevY = 0.0F;
        this.prevZ = 0.0F;
        this.posX = 0.0F;
        this.posY = 0.0F;
        this.posZ = 0.0F;
        this.pitch = 0;
        this.yaw = 0;
        this.movement = new SequenceState();
        this.argBuffer = new Object[2];
        // A startRatio of -1 with interpolating false keeps the progress methods as pass-throughs
        // until the first leg starts.
        this.startRatio = -1.0F;
        this.interpolating = false;
        // entityData must be set before the two calls below, because both read its typeId, tile,
        // anchor and offsets.
        this.entityData = entityData;
        // The sequence starts as the definition's animationId read through its multiplier.
        this.movement.setSequenceId(Position.loadDefinition(this.entityData.typeId * 2088010013, -2049082676).animationId * -422045535, -1818754152);
        // Sets pos and prev to the same point, so the first movement step measures from the
        // resting location.
        resetPosition(this, worldView, 268726054);
    }

    /**
     * Same behaviour as queueMoveRequest.
     */
    void replaceMoveRequest(final MoveRequest request, final int ticks, final boolean halted) {
        if (request.tileX * -334166525 != -1) {
            this.pendingMove = request;
        }

        if (ticks != -1) {
            this.waitTicks = 1057799575 * ticks;
            this.halted = halted;
        }
    }

    /**
     * Same steps as beginMove, without the code argument. Nothing happens unless a request is
     * pending.
     */
    void beginMoveTo(final float ratio) {
        if (null == this.pendingMove) {
            return;
        }
        this.prevX = this.posX;
        this.prevY = this.posY;
        this.prevZ = this.posZ;
        this.startRatio = ratio;
        this.interpolating = true;
        this.entityData.targetTileX = this.pendingMove.tileX * -1560750533;
        this.entityData.targetLevel = -1376150411 * this.pendingMove.level;
        this.entityData.targetTileZ = -1652341013 * this.pendingMove.tileZ;
        this.entityData.targetOffsetX = this.pendingMove.offsetX * -1488555095;
        this.entityData.targetOffsetY = 1434107741 * this.pendingMove.offsetY;
        this.entityData.targetOffsetZ = -1297494259 * this.pendingMove.offsetZ;
        this.entityData.targetAnchor = -1361468025 * this.pendingMove.anchor;
        this.pendingMove = null;
    }

    /**
     * Same placement as resetPosition for this actor: the resolved resting location plus the
     * offsets, copied into pos and prev.
     */
    void updatePosition(final WorldViewManager worldView) {
        final Vector3 vec = resolveLocation(this, this.entityData.anchor * 1976388961,
                -914040657 * this.entityData.tileX, this.entityData.level * -59772047,
                this.entityData.tileZ * -2085856127, worldView, 301907571);
        vec.x += (float) (this.entityData.offsetX * -1533024289);
        vec.y -= (float) (-493092721 * this.entityData.offsetY);
        vec.z += (float) (204715601 * this.entityData.offsetZ);
        this.posX = this.prevX = vec.x;
        this.posY = this.prevY = vec.y;
        this.posZ = this.prevZ = vec.z;
    }

    /**
     * Same value as getTileX.
     */
    int getTileXRaw() {
        return -59772047 * this.entityData.level;
    }

    /**
     * Same lookup as resolveLocation without guard checks or the exception wrapper. Arguments are
     * the anchor, tile X, level and tile Z, in that order, for the existing callers.
     */
    Vector3 findRoute(final int seed, final int tileX, final int tileZ, final int tileY, final WorldViewManager worldView) {
        WorldView2 entry = null;
        Vector3 vec = MapRegion.takeFromPool((byte) 0);
        if (seed != 0) {
            Actor4 actor;
            if (seed > 0) {
                final int index = seed - 1;
                entry = LongIntEntry.findNpcWorldView(index, worldView, (byte) 0);
                actor = (Actor4) entry.npcs.get(index);
            } else {
                final int index = -seed - 1;
                entry = WorldViews.get(index, worldView, 1941368391);
                actor = entry.getPlayer(index, -233092321);
            }

            if (actor != null) {
                final PackedCoord position = actor.getPosition(entry, 2052520649);
                vec.x = position.x * 315313321;
                vec.z = 1271368847 * position.y;
            }
        }

        if (vec.isZero(-1446362530)) {
            // Runs when there is no anchor or the anchored point is zero; the tile's world view
            // then supplies both the point and the height source.
            entry = worldView.findWorldViewAt(tileX, tileY, -1727815739);
            final int localX = tileX - entry.baseX * -906921163;
            final int localZ = tileY - -1830691473 * entry.baseY;
            final WorldEntity region = (WorldEntity) NodeHashTable2.findNode(
                    worldView.getTopWorldViewById(-2046911196).worldEntities,
                    entry.id * 1185998487);
            if (null != region) {
                vec = WorldEntity.transformPoint(
                        region,
                        PackedCoord.regionCenter(localX, (byte) 82),
                        PackedCoord.regionCenter(localZ, (byte) 95),
                        (short) 28220);
            } else {
                vec = GeometryUtil.obtainPoint(
                        PackedCoord.regionCenter(localX, (byte) 21),
                        0.0F,
                        PackedCoord.regionCenter(localZ, (byte) 22),
                        -2124290439);
            }
        }

        // y is set from entry in every case, so the returned vector always carries a terrain
        // height.
        vec.y = AngleTable.sumObjectCost(entry, (int) vec.x, (int) vec.z, tileZ, (byte) 71);
        return vec;
    }

    /**
     * Returns entityData.endTime through the multiplier the movement step uses for the end of the
     * time window.
     */
    int getRemainingSteps(final int guard) {
        try {
            return -1634761289 * this.entityData.endTime;
        } catch (final RuntimeException e) {
            throw FriendsManager.wrapException(e, "ca.ay(" + ')');
        }
    }

    /**
     * Runs a script with the two arguments and returns its 16.16 result from the int stack.
     */
    float computeOffset(final int n, final int n2) {
        this.argBuffer[0] = n;
        this.argBuffer[1] = n2;
        IntBits.runScript(
                PageLoader.createHolder(86, 429918385).withArguments(this.argBuffer, (byte) -118).buildWithFlag((byte) 16),
                (short) 1024);
        return Stack.intStack[0] / 65536.0F;
    }

    /**
     * Same placement as updatePosition.
     */
    void refreshPosition(final WorldViewManager worldView) {
        final Vector3 vec = resolveLocation(this, this.entityData.anchor * 1976388961,
                -914040657 * this.entityData.tileX, this.entityData.level * -59772047,
                this.entityData.tileZ * -2085856127, worldView, -1810401403);
        vec.x += (float) (this.entityData.offsetX * -1533024289);
        vec.y -= (float) (-493092721 * this.entityData.offsetY);
        vec.z += (float) (204715601 * this.entityData.offsetZ);
        this.posX = this.prevX = vec.x;
        this.posY = this.prevY = vec.y;
        this.posZ = this.prevZ = vec.z;
    }

    /**
     * Runs a script with the two arguments and returns its 16.16 result from the int stack.
     */
    float computeBlend(final int n, final int n2) {
        this.argBuffer[0] = n;
        this.argBuffer[1] = n2;
        IntBits.runScript(
                PageLoader.createHolder(86, -1646802698).withArguments(this.argBuffer, (byte) 0).buildWithFlag((byte) 109),
                (short) 1024);
        return Stack.intStack[0] / 65536.0F;
    }

    /**
     * Same behaviour as queueMoveRequest.
     */
    void scheduleMoveRequest(final MoveRequest request, final int ticks, final boolean halted) {
        if (request.tileX * -334166525 != -1) {
            this.pendingMove = request;
        }

        if (ticks != -1) {
            this.waitTicks = 1057799575 * ticks;
            this.halted = halted;
        }
    }

    /**
     * Returns the stored heading through its multiplier, as getPitch does.
     */
    int getRatioInt(final int n) {
        try {
            return this.pitch * 2115138633;
        } catch (final RuntimeException e) {
            throw FriendsManager.wrapException(e, "ca.an(" + ')');
        }
    }

    /**
     * Same behaviour as queueMoveRequest.
     */
    void loadMoveRequest(final MoveRequest request, final int ticks, final boolean halted) {
        if (request.tileX * -334166525 != -1) {
            this.pendingMove = request;
        }

        if (ticks != -1) {
            this.waitTicks = 1057799575 * ticks;
            this.halted = halted;
        }
    }

    /**
     * Same mapping as progressOf, applied to this actor.
     */
    float computeFraction(final float value) {
        if (!this.interpolating) {
            return value;
        } else {
            final float remaining = 1.0F - this.startRatio;
            if (remaining <= EPSILON) {
                return 1.0F;
            } else {
                final float progress = (value - this.startRatio) / remaining;
                if (progress < 0.0F) {
                    return 0.0F;
                } else {
                    return progress > 1.0F ? 1.0F : progress;
                }
            }
        }
    }

    /**
     * Same steps as beginMove, without the code argument.
     */
    void beginMoveAt(final float ratio) {
        if (null == this.pendingMove) {
            return;
        }
        this.prevX = this.posX;
        this.prevY = this.posY;
        this.prevZ = this.posZ;
        this.startRatio = ratio;
        this.interpolating = true;
        this.entityData.targetTileX = this.pendingMove.tileX * -1560750533;
        this.entityData.targetLevel = -2056768459 * this.pendingMove.level;
        this.entityData.targetTileZ = -1652341013 * this.pendingMove.tileZ;
        this.entityData.targetOffsetX = this.pendingMove.offsetX * 2065598161;
        this.entityData.targetOffsetY = 1442137293 * this.pendingMove.offsetY;
        this.entityData.targetOffsetZ = -1297494259 * this.pendingMove.offsetZ;
        this.entityData.targetAnchor = -1292561147 * this.pendingMove.anchor;
        this.pendingMove = null;
    }

    /**
     * Same lookup as findRoute.
     */
    Vector3 findRouteFallback(final int seed, final int tileX, final int tileZ, final int tileY, final WorldViewManager worldView) {
        WorldView2 entry = null;
        Vector3 vec = MapRegion.takeFromPool((byte) 0);
        if (seed != 0) {
            Actor4 actor;
            if (seed > 0) {
                final int index = seed - 1;
                entry = LongIntEntry.findNpcWorldView(index, worldView, (byte) 0);
                actor = (Actor4) entry.npcs.get(index);
            } else {
                final int index = -seed - 1;
                entry = WorldViews.get(index, worldView, 1921260181);
                actor = entry.getPlayer(index, -233092321);
            }

            if (actor != null) {
                final PackedCoord position = actor.getPosition(entry, 1963810347);
                vec.x = position.x * 315313321;
                vec.z = 1271368847 * position.y;
            }
        }

        if (vec.isZero(-1489989124)) {
            entry = worldView.findWorldViewAt(tileX, tileY, -1727815739);
            final int localX = tileX - entry.baseX * -906921163;
            final int localZ = tileY - -1830691473 * entry.baseY;
            final WorldEntity region = (WorldEntity) NodeHashTable2.findNode(
                    worldView.getTopWorldViewById(-2046911196).worldEntities,
                    entry.id * 1185998487);
            if (null != region) {
                vec = WorldEntity.transformPoint(
                        region,
                        PackedCoord.regionCenter(localX, (byte) 50),
                        PackedCoord.regionCenter(localZ, (byte) 109),
                        (short) -3814);
            } else {
                vec = GeometryUtil.obtainPoint(
                        PackedCoord.regionCenter(localX, (byte) 113),
                        0.0F,
                        PackedCoord.regionCenter(localZ, (byte) 46),
                        -296107627);
            }
        }

        vec.y = AngleTable.sumObjectCost(entry, (int) vec.x, (int) vec.z, tileZ, (byte) 110);
        return vec;
    }

    /**
     * Truncates posZ toward zero.
     */
    int getPosZInt(final byte guard) {
        try {
            return (int) this.posZ;
        } catch (final RuntimeException e) {
            throw FriendsManager.wrapException(e, "ca.aw(" + ')');
        }
    }

    /**
     * Same check as hasRunAnimation.
     */
    protected boolean hasAttackAnimation() {
        if (SequenceState.hasSequence(this.movement, -1399942413) && this.movement.getSequenceRef((byte) 20).hasFrame(this.movement.getFrameGroupSafe((byte) -26), (byte) 126)) {
            return true;
        } else {
            final ModelData model = Position.loadDefinition(
                    2088010013 * this.entityData.typeId, -1947986642).getModel(2080824563);
            return null != model && model.renderData != null;
        }
    }

    /**
     * Same result as getModel.
     */
    protected ModelData loadQuaternaryModel() {
        if (this.movement.isDelayBelow(30, 98496417)) {
            return null;
        } else {
            final ModelData model = ObjectDefinition.getPosedModelOf(Position.loadDefinition(2088010013 * this.entityData.typeId, -965837494),
                    this.movement.getFrameGroupSafe((byte) -4), 960126083);
            if (model == null) {
                return null;
            } else {
                model.rotate(1408064915 * this.yaw);
                return model;
            }
        }
    }

    /**
     * Instance form of shiftPosition. The guard is not read.
     */
    void applyTranslation(final int dx, final int dz, final int guard) {
        try {
            this.entityData.tileX += -1995080113 * dx;
            this.entityData.tileZ += dz * 1553982337;
            this.entityData.targetTileX += 1423865193 * dx;
            this.entityData.targetTileZ += dz * -433790419;
            this.posX += (float) PackedCoord.regionToCoord(dx, (byte) 1);
            this.posZ += (float) PackedCoord.regionToCoord(dz, (byte) 1);
        } catch (final RuntimeException e) {
            throw FriendsManager.wrapException(e, "ca.av(" + ')');
        }
    }

    /**
     * Same value as getTileX.
     */
    int getTileXValue() {
        return -59772047 * this.entityData.level;
    }

    /**
     * Truncates posX toward zero.
     */
    int getIntX() {
        return (int) this.posX;
    }

    /**
     * Truncates posY toward zero.
     */
    int getIntY() {
        return (int) this.posY;
    }

    /**
     * Same value as getPitch.
     */
    int getPitchScaled() {
        return this.pitch * 2115138633;
    }

    /**
     * Same value as getPitch.
     */
    int getPitchAlt() {
        return this.pitch * 2115138633;
    }

    /**
     * Same placement as resetPosition. The guard is not read.
     */
    void snapToTarget(final WorldViewManager worldView, final int guard) {
        try {
            final Vector3 vec = resolveLocation(this, this.entityData.anchor * 1976388961,
                    -914040657 * this.entityData.tileX, this.entityData.level * -59772047,
                    this.entityData.tileZ * -2085856127, worldView, 460503747);
            vec.x += (float) (this.entityData.offsetX * -1533024289);
            vec.y -= (float) (-493092721 * this.entityData.offsetY);
            vec.z += (float) (204715601 * this.entityData.offsetZ);
            this.posX = this.prevX = vec.x;
            this.posY = this.prevY = vec.y;
            this.posZ = this.prevZ = vec.z;
        } catch (final RuntimeException e) {
            throw FriendsManager.wrapException(e, "ca.af(" + ')');
        }
    }

    /**
     * Returns entityData.startTime through its multiplier, as getSequence does.
     */
    public static int getSequenceStatic(final Actor2 instance, final int n) {
        if (instance == null) {
            return instance.getPosYAlt(n);
        }

        try {
            return 2119362007 * instance.entityData.startTime;
        } catch (final RuntimeException e) {
            throw FriendsManager.wrapException(e, "ca.ai(" + ')');
        }
    }

    /**
     * Same lookup as resolveLocation, as an instance method; each checked step throws when the
     * guard is 1929649260 or more.
     */
    Vector3 computeRoute(final int seed, final int tileX, final int tileZ, final int tileY, final WorldViewManager worldView, final int guard) {
        try {
            WorldView2 entry = null;
            Vector3 vec = MapRegion.takeFromPool((byte) 0);
            if (seed != 0) {
                if (guard >= 1929649260) {
                    throw new IllegalStateException();
                }
                Actor4 actor;
                if (seed > 0) {
                    if (guard >= 1929649260) {
                        throw new IllegalStateException();
                    }
                    final int index = seed - 1;
                    entry = LongIntEntry.findNpcWorldView(index, worldView, (byte) 0);
                    actor = (Actor4) entry.npcs.get(index);
                } else {
                    final int index = -seed - 1;
                    entry = WorldViews.get(index, worldView, 1433632794);
                    actor = entry.getPlayer(index, -233092321);
                }
                if (actor != null) {
                    if (guard >= 1929649260) {
                        throw new IllegalStateException();
                    }
                    final PackedCoord result = actor.getPosition(entry, 1372662124);
                    vec.x = result.x * 315313321;
                    vec.z = 1271368847 * result.y;
                }
            }
            if (vec.isZero(-495783027)) {
                if (guard >= 1929649260) {
                    throw new IllegalStateException();
                }
                entry = worldView.findWorldViewAt(tileX, tileY, -1727815739);
                final int localX = tileX - entry.baseX * -906921163;
                final int localZ = tileY - -1830691473 * entry.baseY;
                final WorldEntity region = (WorldEntity) NodeHashTable2.findNode(worldView.getTopWorldViewById(-2046911196).worldEntities, entry.id * 1185998487);
                if (null != region) {
                    if (guard >= 1929649260) {
                        throw new IllegalStateException();
                    }
                    vec = WorldEntity.transformPoint(region, PackedCoord.regionCenter(localX, (byte) 107), PackedCoord.regionCenter(localZ, (byte) 103), (short) -11717);
                } else {
                    vec = GeometryUtil.obtainPoint(PackedCoord.regionCenter(localX, (byte) 94), 0.0F, PackedCoord.regionCenter(localZ, (byte) 92), -1556179854);
                }
            }
            vec.y = AngleTable.sumObjectCost(entry, (int) vec.x, (int) vec.z, tileZ, (byte) -99);
            return vec;
        } catch (final RuntimeException e) {
            throw FriendsManager.wrapException(e, "ca.ax(" + ')');
        }
    }

    // Moves the actor along its curved path towards the target and updates its facing angles.
    public static void stepMovement(final Actor2 instance, final WorldViewManager scene, final int endTime, final int dt, final int code) {
        if (instance == null) {
            instance.advanceMovement(scene, endTime, endTime, endTime);
        }

        try {
            // A pending wait holds the actor in place. While it lasts, startTime and endTime move
            // forward by dt, so progress measured against that window stays where it was.
            if (instance.waitTicks * 1382650407 > 0) {
                if (code == 888468271) {
                    throw new IllegalStateException();
                } else if (instance.waitTicks * 1382650407 - endTime > 0) {
                    if (code == 888468271) {
                        return;
                    }

                    // Both ends move by the same dt through their multipliers, which keeps the
                    // window's length unchanged.
                    instance.entityData.startTime += dt * 980999655;
                    instance.entityData.endTime += dt * -364419065;
                } else {
                    // When the wait runs out, waitTicks returns to 0 and the next tick takes the
                    // movement branch.
                    instance.waitTicks = 0;
                    if (instance.halted) {
                        if (code == 888468271) {
                            throw new IllegalStateException();
                        }
                        instance.entityData.endTime = 0;
                    }
                }
            } else {
                // The target is resolved the same way as the resting place, from the target
                // anchor, tile, level and offsets.
                final Vector3 vec = resolveLocation(instance, -1460952055 * instance.entityData.targetAnchor,
                        instance.entityData.targetTileX * 1562995417, -1344401747 * instance.entityData.targetLevel,
                        instance.entityData.targetTileZ * 916176293, scene, 1155839653);
                vec.x += (float) (instance.entityData.targetOffsetX * -1549032891);
                vec.y -= (float) (968978027 * instance.entityData.targetOffsetY);
                vec.z += (float) (instance.entityData.targetOffsetZ * 736520895);
                // Window length, end time minus start time, both read through their multipliers.
                final int steps = -1634761289 * instance.entityData.endTime - 2119362007 * instance.entityData.startTime;
                // Raw progress through the window. For example, a start of 100, an end of 200 and
                // a time of 150 give 0.5.
                final float value = (float) (endTime - 2119362007 * instance.entityData.startTime) / steps;
                // Progress after mapping against startRatio, turned into 16.16 fixed point, so 0.5
                // becomes 32768.
                final int fraction = Math.round(instance.clampProgress(value, -1215531790) * 65536.0F);
                // The three curves give a sideways offset, a vertical offset and a fraction of the
                // straight distance, all at the same progress.
                final float height = instance.computeLevelHeight(-219117905 * instance.entityData.lateralCurve, fraction, 1436414910);
                final float nextHeight = instance.computeLevelHeight(428556175 * instance.entityData.verticalCurve, fraction, 1647881350);
                final float slope = instance.computeLevelHeight(instance.entityData.forwardCurve * 1716189949, fraction, 1401067463);
                final Vector3 origin = GeometryUtil.obtainPoint(instance.prevX, instance.prevY, instance.prevZ, 1974125744);
                // delta runs from the leg's origin to the target, and its length is kept before it
                // is normalized.
                final Vector3 delta = Vector3.minus(vec, origin);
                final float deltaLen = delta.length(769523041);
                delta.normalizeChecked(416686296);
                // left is perpendicular to the travel direction. If the travel is straight along Y
                // the cross product with UNIT_Y is near zero, so UNIT_X is used instead.
                Vector3 left = Vector3.crossOf(Vector3.UNIT_Y, delta);
                if (left.length(769523041) < 1.0E-6F) {
                    left = Vector3.crossOf(Vector3.UNIT_X, delta);
                }
                left.normalizeChecked(416686296);
                // up completes a frame with delta and left, so the sideways and vertical curve
                // offsets follow the travel direction and not the world axes.
                final Vector3 up = Vector3.crossOf(delta, left);
                up.normalizeChecked(416686296);
                final Vector3 sample = GeometryUtil.obtainPoint(0.0F, 0.0F, 0.0F, -251502599);
                // Sideways and vertical curve values are scaled by 128 world units each, while the
                // forward value is scaled by the full distance. For example, a forward value of
                // 0.5 over 256 units moves 128 along the line.
                Vector3.addScaled(sample, left, height * 128.0F, (byte) 124);
                Vector3.addScaled(sample, up, 128.0F * nextHeight, (byte) 114);
                Vector3.addScaled(sample, delta, deltaLen * slope, (byte) 110);
                // Adding the origin turns the offset into a world position.
                sample.addInPlaceChecked(origin, -620039140);
                // The old drawn position is kept so the heading can be computed from this tick's
                // movement.
                final Vector3 old = GeometryUtil.obtainPoint(instance.posX, instance.posY, instance.posZ, 494659993);
                instance.posX = sample.x;
                instance.posY = sample.y;
                instance.posZ = sample.z;
                final float dX = instance.posX - old.x;
                final float dY = instance.posY - old.y;
                final float dZ = instance.posZ - old.z;
                final float horiz = (float) Math.sqrt(dX * dX + dZ * dZ);
                // With no horizontal movement the heading and vertical angle keep their earlier
                // values, which avoids taking atan2 of zeros for a standstill or a purely vertical
                // step.
                if (horiz > 0.0) {
                    if (code == 888468271) {
                        throw new IllegalStateException();
                    }

                    // The factor 325.949 is 2048 / 2π, so a full turn spans 2048 units. Adding
                    // 1024 turns the heading by half a turn, and & 2047 wraps it; for example,
                    // motion straight along +Z gives atan2 0 and a heading of 1024.
                    instance.pitch = ((int) (Math.atan2(dX, dZ) * 325.9493103027344) + 1024 & 2047) * -1734623751;
                    // The vertical angle uses the same scale. & 2047 wraps downward angles: -0.1
                    // rad truncates to -32 and masks to 2016.
                    instance.yaw = (int) (Math.atan2(dY, horiz) * 325.9493103027344) & 2047;
                    instance.yaw *= 1905084571;
                }
                // The source set here at the new position lasts only around the animation advance,
                // and it is cleared right after it.
                CacheChannel.current.applySource(DayTime.currentEntry, (int) instance.posX, (int) instance.posZ,
                        false, (byte) 42);
                TileWalker.advanceWithin(instance.movement, dt, CacheChannel.current);
                CacheChannel.current.clearSourceChecked(-1064107202);
                // A queued request is promoted only after this tick's position is set, so the next
                // leg starts from the point just reached, with this tick's raw progress as its
                // startRatio.
                instance.beginMove(value, 2070396934);
                // Every temporary vector, the resolved target included, goes back to the pool
                // after its last use; none of them is kept in a field.
                Vector3.recycleStatic(left, 2134423209);
                Vector3.recycleStatic(up, 2134423209);
                Vector3.recycleStatic(sample, 2134423209);
                Vector3.recycleStatic(old, 2134423209);
                Vector3.recycleStatic(delta, 2134423209);
                Vector3.recycleStatic(origin, 2134423209);
                Vector3.recycleStatic(vec, 2134423209);
            }
        } catch (final RuntimeException e) {
            throw FriendsManager.wrapException(e, "ca.ap(" + ')');
        }
    }

    /**
     * Instance form of stepMovement with the same steps: time is the current time and dt is the
     * elapsed ticks. Guard 888468271 throws on the checked paths and returns early on the
     * still-waiting path.
     */
    void advanceMovement(final WorldViewManager worldView, final int time, final int dt, final int guard) {
        try {
            if (this.waitTicks * 1382650407 > 0) {
                if (guard == 888468271) {
                    throw new IllegalStateException();
                } else if (this.waitTicks * 1382650407 - time > 0) {
                    if (guard == 888468271) {
                        return;
                    }
                    // startTime and endTime both move by dt, as in stepMovement, so the time
                    // window shifts while the wait lasts.
                    final EntityData data = this.entityData;
                    data.startTime += dt * 980999655;
                    final EntityData data2 = this.entityData;
                    data2.endTime += dt * -364419065;
                } else {
                    this.waitTicks = 0;
                    if (this.halted) {
                        if (guard == 888468271) {
                            throw new IllegalStateException();
                        }
                        this.entityData.endTime = 0;
                    }
                }
            } else {
                final Vector3 vec = resolveLocation(this, -1460952055 * this.entityData.targetAnchor, this.entityData.targetTileX * 1562995417, -1344401747 * this.entityData.targetLevel, this.entityData.targetTileZ * 916176293, worldView, 1155839653);
                vec.x += (float) (this.entityData.targetOffsetX * -1549032891);
                vec.y -= (float) (968978027 * this.entityData.targetOffsetY);
                vec.z += (float) (this.entityData.targetOffsetZ * 736520895);
                final int steps = -1634761289 * this.entityData.endTime - 2119362007 * this.entityData.startTime;
                // Progress is raw here and is mapped against startRatio only for the curve lookups
                // below; beginMove receives this raw value.
                final float value = (float) (time - 2119362007 * this.entityData.startTime) / steps;
                final int fraction = Math.round(this.clampProgress(value, -1215531790) * 65536.0F);
                final float height = this.computeLevelHeight(-219117905 * this.entityData.lateralCurve, fraction, 1436414910);
                final float nextHeight = this.computeLevelHeight(428556175 * this.entityData.verticalCurve, fraction, 1647881350);
                final float slope = this.computeLevelHeight(this.entityData.forwardCurve * 1716189949, fraction, 1401067463);
                final Vector3 origin = GeometryUtil.obtainPoint(this.prevX, this.prevY, this.prevZ, 1974125744);
                final Vector3 delta = Vector3.minus(vec, origin);
                final float deltaLen = delta.length(769523041);
                delta.normalizeChecked(416686296);
                Vector3 left = Vector3.crossOf(Vector3.UNIT_Y, delta);
                if (left.length(769523041) < 1.0E-6F) {
                    left = Vector3.crossOf(Vector3.UNIT_X, delta);
                }
                left.normalizeChecked(416686296);
                final Vector3 up = Vector3.crossOf(delta, left);
                up.normalizeChecked(416686296);
                final Vector3 sample = GeometryUtil.obtainPoint(0.0F, 0.0F, 0.0F, -251502599);
                Vector3.addScaled(sample, left, height * 128.0F, (byte) 124);
                Vector3.addScaled(sample, up, 128.0F * nextHeight, (byte) 114);
                Vector3.addScaled(sample, delta, deltaLen * slope, (byte) 110);
                sample.addInPlaceChecked(origin, -620039140);
                final Vector3 old = GeometryUtil.obtainPoint(this.posX, this.posY, this.posZ, 494659993);
                this.posX = sample.x;
                this.posY = sample.y;
                this.posZ = sample.z;
                final float dX = this.posX - old.x;
                final float dY = this.posY - old.y;
                final float dZ = this.posZ - old.z;
                final float horiz = (float) Math.sqrt(dX * dX + dZ * dZ);
                if (horiz > 0.0) {
                    if (guard == 888468271) {
                        throw new IllegalStateException();
                    }

                    // Same 2048-unit heading as in stepMovement, turned by half a turn and wrapped
                    // to 0 to 2047.
                    this.pitch = ((int) (Math.atan2(dX, dZ) * 325.9493103027344) + 1024 & 2047) * -1734623751;
                    this.yaw = (int) (Math.atan2(dY, horiz) * 325.9493103027344) & 2047;
                    this.yaw *= 1905084571;
                }
                CacheChannel.current.applySource(DayTime.currentEntry, (int) this.posX, (int) this.posZ,
                        false, (byte) 42);
                TileWalker.advanceWithin(this.movement, dt, CacheChannel.current);
                CacheChannel.current.clearSourceChecked(-1064107202);
                // Runs after the position and angles are updated, so a promoted request starts
                // from the new drawn point.
                this.beginMove(value, 2070396934);
                Vector3.recycleStatic(left, 2134423209);
                Vector3.recycleStatic(up, 2134423209);
                Vector3.recycleStatic(sample, 2134423209);
                Vector3.recycleStatic(old, 2134423209);
                Vector3.recycleStatic(delta, 2134423209);
                Vector3.recycleStatic(origin, 2134423209);
                Vector3.recycleStatic(vec, 2134423209);
            }
        } catch (final RuntimeException e) {
            throw FriendsManager.wrapException(e, "ca.ap(" + ')');
        }
    }

    /**
     * Returns entityData.verticalCurve multiplied by 2119362007.
     */
    int getPosYAlt(final int guard) {
        try {
            return 2119362007 * this.entityData.verticalCurve;
        } catch (final RuntimeException e) {
            throw FriendsManager.wrapException(e, "ca.ai(" + ')');
        }
    }

    /**
     * Truncates startRatio: -1 before any leg, and 0 for a leg that started at a ratio between 0
     * and 1.
     */
    int getRatioIntAlt(final int n) {
        try {
            return (int) this.startRatio;
        } catch (final RuntimeException e) {
            throw FriendsManager.wrapException(e, "ca.ah(" + ')');
        }
    }

    static {
        // EPSILON is the floor on the remaining span that every progress method divides by.
        EPSILON = 1.0E-6F;
        MAX_SPEED = 75;
        DEFAULT_SPEED = 50;
        SESSION_ID_KEY = "JX_SESSION_ID";
    }
}
