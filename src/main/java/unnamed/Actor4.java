/*
 * Keeps the actor state that tick and draw code share. The centre in local units is derived from
 * tile coordinates plus half the footprint. Waypoints are pushed at index 0 and walked from the
 * end. The orientation fields decide which walk sequence currentMovementSequence picks. Hit marks,
 * health bars and spot animations live in their own containers, changed through the add and set
 * methods. Most int fields are held in a stored form and read through a fixed multiplier, so every
 * read and write must use the matching one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Actor;
import net.runelite.api.coords.LocalPoint;

/**
 * An actor of a world view, a player or an npc: its position in local units (128 a tile, the
 * centre of its footprint), the path it walks along, its orientation and the target it turns to,
 * its animations and the texts and bars drawn above it.
 */
public abstract class Actor4 extends Renderable implements Actor, EntityView {

	/**
	 * Set while the client posts the actor events of a tick deferred, so that they reach the host
	 * after the tick's updates.
	 */
	static boolean deferEvents;
	/**
	 * The actor whose sound effects are being played; the sound events name it as their source.
	 */
	static Actor4 soundSource;
	// Local position, read with -1531135713 and -1769018723.
	int localX;
	int localY;
	// The level of the world view the actor stands on, read with 1523707109.
	int plane;
	// Footprint side in tiles, read with -1427567667.
	int size = 976935173;
	// The world view that holds the actor, read with -808607629.
	int worldViewId;
	// The orientation shown, read with 1099174865, and the one it turns to, read with -363518251.
	int orientation;
	int targetOrientation;
	// Orientation units turned a cycle, read with 1977583969.
	int turnSpeed;
	// The waypoints still to walk, newest first: tile coordinates and how each step is taken.
	final int[] pathX = new int[10];
	final int[] pathY = new int[10];
	/**
	 * Parallel to pathX and pathY: index i of all three arrays describes one waypoint, and stepTo
	 * shifts them together.
	 */
	final LayerType[] pathLayerTypes = new LayerType[10];
	// Waypoints in pathX and pathY, read with 1538626549.
	int pathLength;
	// Steps queued beyond the ones walked, read with -329104349.
	int pendingSteps;
	// The path length when the current animation started, written with -1032364793 times the
	// path length's own multiplier.
	int sequencePathLength;
	// Cycles the walk has waited, written with 1532321543.
	int stalledSteps;
	boolean movementPaused;
	// The index of the actor it interacts with, or -1, written with -397325039.
	int targetIndex = 397325039;
	boolean interactTargetActive;
	// A one-shot orientation to face, or -1, and whether to face it at once.
	int faceAngle = -1;
	boolean faceSnap;
	// The entity it keeps facing: which kind of owner holds it, its id, and a fallback angle.
	ModeKind facingKind;
	int facingId = -1;
	int facingAngle = -1;
	boolean facingPending;
	// Forced movement: start and end positions in tiles, read with 2098867815, 2061022817,
	// 1887607199 and -1940274185; start and end cycles, read with -2081756193 and 719130603;
	// the orientation kept, read with 694784075.
	int moveStartX;
	int moveStartY;
	int moveEndX;
	int moveEndY;
	int moveStartCycle;
	int moveEndCycle;
	int moveDirection;
	int moveFlag;
	// Sequences by walk direction and speed, read with the multipliers of their getters.
	int idleSequence;
	int walkSequence;
	int walkBackSequence;
	int walkLeftSequence;
	int walkRightSequence;
	int runSequence;
	int runBackSequence;
	int runLeftSequence;
	int runRightSequence;
	int crawlSequence;
	int crawlBackSequence;
	int crawlLeftSequence;
	int crawlRightSequence;
	int turnLeftSequence;
	int turnRightSequence;
	// The sequence chosen for the current step, given to setMovementSequence.
	int movementSequence = -1;
	int sequenceDelay;
	// The animation played on the actor, the movement sequence and the pose; the saved copies
	// keep the animation and the pose while an animation override runs.
	final SequenceState animation = new SequenceState();
	final SequenceState movement = new SequenceState();
	final SequenceState pose = new SequenceState();
	SequenceState savedAnimation;
	SequenceState savedPose;
	boolean blocked;
	// Overhead text and its look: colour, effect, cycles left and per-character colours.
	String overheadText;
	boolean overheadTextHidden;
	boolean overheadTextFiltered;
	int overheadTextCycle;
	int textColor;
	int textEffect;
	int textCycle;
	int[] textColors;
	// Chat bubbles shown above the actor.
	final List overheadMessages = new ArrayList();
	/**
	 * Holds at most one bar per type, in order of creation, as addHealthBarUpdate keeps it.
	 */
	final IntrusiveList healthBars = new IntrusiveList();
	// The draw cycle in which the actor was last drawn, read with 1900488369.
	int lastUpdateCycle;
	// The cycle in which the actor was last added to its scene, written with 518779969, and
	// whether the scene draws it as picked.
	int lastCycle;
	boolean renderFlag;
	// Its index among the world view's players or npcs, read with 395410053.
	int index;
	// The spot animations on the actor and their count, read with 1780986569.
	final NodeHashTable2 effects = new NodeHashTable2(4);
	int effectCount;
	// Timed animation overrides; while one is active the animations are kept in the saved copies.
	List pathList;
	// Cleared when present by NamedOption.clearCache: the code fixes no more than this.
	List entries;
	boolean pathActive;
	// A colour laid over the model from tintStartCycle to tintEndCycle: hue, saturation,
	// lightness and how much of it.
	int tintStartCycle;
	int tintEndCycle;
	byte tintHue;
	byte tintSaturation;
	byte tintLightness;
	byte tintAmount;
	// The fading alpha of the model, if any.
	ByteRamp ramp;
	BufferPool2 moveMode = BufferPool2.ZERO;
	// A pair of ids laid over the actor, -1 for none, and whether it restarts when set.
	int overlayPrimary = -1;
	int overlaySecondary = -1;
	boolean overlayRestart;
	// The movement settings the actor walks with.
	final ConfigSlot slotData = new ConfigSlot();

	// Updates that happened while events were deferred, posted later: 2 for an animation change.
	int updateFlags;
	// The actor this one acts on and the one acting on it, if any; dispose drops both.
	Actor4 target;
	Actor4 source;

	Actor4() {
		// Only the animation state is given its owner here; movement and pose get none.
		this.animation.actor = this;
	}

	@Override
	public LocalPoint getLocalLocation() {
		// Builds the point from the stored centre and world view id, so it is the footprint's
		// centre, not its south-west corner.
		return new LocalPoint(this.localX * -1531135713, this.localY * -1769018723, this.worldViewId * -808607629);
	}

	/**
	 * The world view that holds the actor.
	 */
	WorldView2 getWorldView(int unused) {
		return WorldView2.byId(this.worldViewId * -808607629);
	}

	/**
	 * The actor's tile in the given world view, in world coordinates.
	 */
	PackedCoord getPosition(WorldView2 view, int unused) {
		// Adds the view's base to the scene tile: with a base of 3200, 3200, scene tile 10, 20
		// gives world tile 3210, 3220 on the view's plane.
		return new PackedCoord(view.plane * 1013429613, view.baseX * -906921163 + this.getTileX(-1), view.baseY * -1830691473 + getTileY(this, -1));
	}

	/**
	 * The scene tile of the south-west corner of the actor's footprint.
	 */
	int getTileX(int unused) {
		// Subtracts half the footprint, size times 64, from the centre, then shifts by 7 for tiles
		// of 128 units: size 1 centred at 1344 gives (1344 - 64) >> 7 = 10, and size 2 centred at
		// 1408 gives (1408 - 128) >> 7 = 10.
		return this.localX * -1531135713 - this.size * -1427567667 * 64 >> 7;
	}

	static int getTileY(Actor4 actor, int unused) {
		// The same rule as getTileX, on the y axis.
		return actor.localY * -1769018723 - actor.size * -1427567667 * 64 >> 7;
	}

	static int getSizeX(Actor4 actor, int unused) {
		return actor.size * -1427567667;
	}

	int getSizeY(byte unused) {
		return this.size * -1427567667;
	}

	static boolean hasFaceTarget(Actor4 actor, int unused) {
		return actor.faceAngle != -1;
	}

	boolean isFaceTargetValid(int unused) {
		// Accepts only 0 to 2047, the range of angles masked with 0x7ff; the -1 that marks no
		// target fails.
		return this.faceAngle >= 0 && this.faceAngle < 2048;
	}

	static int faceTargetAngle(Actor4 actor, int unused) {
		return actor.faceAngle;
	}

	boolean shouldSnapOrientation(int unused) {
		return this.faceSnap;
	}

	/**
	 * Turns the actor to orientation at once: the orientation shown and the one it turns to.
	 */
	void setOrientation(int orientation, int unused) {
		// Both fields take the same angle, each in its own stored form, so nothing is left to
		// turn.
		this.orientation = orientation * -823450319;
		this.targetOrientation = orientation * -1584078211;
	}

	void clearFaceTarget(int unused) {
		this.faceAngle = -1;
		this.faceSnap = false;
	}

	boolean hasInteractTarget(byte unused) {
		return this.targetIndex * -1415887887 != -1;
	}

	boolean isInteractTargetValid(int unused) {
		return this.interactTargetActive;
	}

	void setInteractTargetActive(boolean active, int unused) {
		this.interactTargetActive = active;
	}

	boolean hasFacingTarget(int unused) {
		return this.facingKind != null;
	}

	ModeKind getFacingKind(int unused) {
		return this.facingKind;
	}

	int getFacingId(int unused) {
		return this.facingId;
	}

	int getFacingAngle(int unused) {
		return this.facingAngle;
	}

	static void resetFacing(Actor4 actor, byte unused) {
		actor.facingKind = null;
		actor.facingId = -1;
		actor.facingAngle = -1;
	}

	/**
	 * True while the actor is not yet on its next waypoint.
	 */
	boolean isMoving(int unused) {
		// Index pathLength - 1 holds the oldest waypoint, the one walked next, because stepTo
		// pushes new ones at index 0.
		int step = this.pathLength * 1538626549 - 1;
		// With no waypoints the actor counts as standing still.
		if (step < 0) {
			return false;
		}
		int offset = this.size * -1427567667 * 64;
		// Compares the centre with the waypoint's centre: for a size 1 actor, tile 10 lies at 128
		// * 10 + 64 = 1344.
		return this.localX * -1531135713 != offset + 128 * this.pathX[step] || this.localY * -1769018723 != offset + 128 * this.pathY[step];
	}

	/**
	 * The orientation from the actor towards its next waypoint, in the same units as
	 * Orientation.computeAngle, or -1 when it stands on it.
	 */
	int getPathAngle(byte unused) {
		// Reads the same waypoint as isMoving, but with no length check, so a path must be present
		// when this is called.
		int step = this.pathLength * 1538626549 - 1;
		int offset = this.size * -1427567667 * 64;
		int deltaX = this.localX * -1531135713 - (offset + 128 * this.pathX[step]);
		int deltaY = this.localY * -1769018723 - (offset + 128 * this.pathY[step]);
		if (deltaX == 0 && deltaY == 0) {
			return -1;
		}
		// Masking with 0x7ff folds the result into 0 to 2047, so negative atan2 results wrap round
		// to the top of the range.
		return (int) (Math.atan2(deltaX, deltaY) * 325.94932345220167) & 0x7ff;
	}

	/**
	 * True when a playing animation holds the actor in place.
	 */
	boolean isMovementBlocked(int unused) {
		return this.blocked;
	}

	void setMovementSequence(int sequence, int unused) {
		this.movementSequence = sequence;
	}

	/**
	 * The walk sequence that matches the direction of the next step as seen from the actor's
	 * orientation: ahead, behind, to the left or to the right. A missing direction falls back to
	 * the forward walk.
	 */
	static int currentMovementSequence(Actor4 actor, byte unused) {
		// Goes through getPathAngle, so it has the same need for at least one waypoint.
		int angle = actor.getPathAngle((byte) 0);
		int sequence = actor.walkSequence * -757840975;
		if (angle == -1) {
			return sequence;
		}
		// Subtraction binds tighter than &, so the difference itself is masked: angle 100 with
		// orientation 300 gives -200 & 0x7ff = 1848, which no branch takes, so the forward walk
		// stays.
		int turn = angle - actor.orientation * 1099174865 & 0x7ff;
		// Turns of 257 to 767 pick the left walk, 768 to 1280 the back walk and 1281 to 1791 the
		// right walk. Any other turn, such as 100, keeps the forward walk.
		if (turn > 256 && turn < 768) {
			// A side sequence of -1 means the actor has none for that side, so the forward walk is
			// kept.
			sequence = actor.walkLeftSequence * -948410945 != -1 ? actor.walkLeftSequence * -948410945 : sequence;
		} else if (turn >= 768 && turn <= 1280) {
			sequence = actor.walkBackSequence * 2082585609 != -1 ? actor.walkBackSequence * 2082585609 : sequence;
		} else if (turn > 1280 && turn < 1792) {
			sequence = actor.walkRightSequence * -1853542141 != -1 ? actor.walkRightSequence * -1853542141 : sequence;
		}
		return sequence;
	}

	/**
	 * Adds a waypoint one tile from the last one in the given direction, 0 to 7 going from north
	 * west through north, north east, west, east, south west and south to south east.
	 */
	void addStep(int direction, LayerType speed, int unused) {
		// Steps start from the newest waypoint at index 0, not from the actor's centre, so several
		// queued steps chain tile by tile.
		int x = this.pathX[0];
		int y = this.pathY[0];
		// Directions 0, 3 and 5 move west and 2, 4 and 7 move east; 1 and 6 keep x.
		if (direction == 0 || direction == 3 || direction == 5) {
			--x;
		} else if (direction == 2 || direction == 4 || direction == 7) {
			++x;
		}
		// Directions 0 to 2 move north and 5 to 7 move south; 3 and 4 keep y. So direction 2 from
		// tile 5, 5 adds tile 6, 6.
		if (direction <= 2) {
			++y;
		} else if (direction >= 5) {
			--y;
		}
		this.stepTo(x, y, speed);
	}

	/**
	 * Adds tile x, y as the newest waypoint, to be walked at the given speed. Once the path is
	 * full the oldest waypoint not yet reached is dropped.
	 */
	void stepTo(int x, int y, LayerType speed) {
		int length = this.pathLength * 1538626549;
		// The length grows only up to 9, one below the array size. With 9 waypoints, the shift
		// below moves the oldest to index 9, where pathLength no longer reaches it.
		if (length < this.pathX.length - 1) {
			++length;
		}
		// Shifts from the end downwards, so each entry is copied before it is overwritten.
		for (int step = length; step > 0; --step) {
			this.pathX[step] = this.pathX[step - 1];
			this.pathY[step] = this.pathY[step - 1];
			this.pathLayerTypes[step] = this.pathLayerTypes[step - 1];
		}
		this.pathX[0] = x;
		this.pathY[0] = y;
		this.pathLayerTypes[0] = speed;
		// Written back in its stored form, which every read of pathLength expects.
		this.pathLength = length * -430161827;
	}

	/**
	 * Places the actor on tile x, y of its world view, with no path left to walk.
	 */
	void setPositionFull(int x, int y, int unused) {
		// Clearing the path and both counters stops any walk in progress.
		this.pathLength = 0;
		this.pendingSteps = 0;
		this.stalledSteps = 0;
		// Index 0 is set so that the next addStep or stepTo starts from this tile.
		this.pathX[0] = x;
		this.pathY[0] = y;
		int offset = this.size * -1427567667 * 64;
		// The centre is the tile times 128 plus half the footprint: tile 10 with size 1 gives
		// 1344.
		this.localX = (x * 128 + offset) * 1850180319;
		this.localY = (y * 128 + offset) * 1930357685;
	}

	/**
	 * True while waypoints are left to walk.
	 */
	boolean hasPath(int unused) {
		return this.pathLength * 1538626549 > 0;
	}

	/**
	 * The height above the actor's feet at which its overhead text, bars and icons start.
	 */
	int getOverheadHeight(int unused) {
		// Adds a fixed 15 units to the model height, so overhead content starts above the top of
		// the model.
		return this.getModelHeight(unused) + 15;
	}

	/**
	 * The height of the model last drawn for the actor.
	 */
	int getModelHeight(int unused) {
		// Reads the height field inherited from Renderable.
		return this.height;
	}

	/**
	 * The height at which markers over the actor are projected: the middle of its model.
	 */
	int getZOffset(int unused) {
		// Integer division: a height of 201 gives 100.
		return this.height / 2;
	}

	NodeHashTable2 getEffects(int unused) {
		return this.effects;
	}

	BufferPool2 getMoveMode(int unused) {
		return this.moveMode;
	}

	/**
	 * True when no waypoint is left, so the actor stands.
	 */
	boolean isIdle(int unused) {
		return this.pathLength * 1538626549 == 0;
	}

	/**
	 * Stops the animation and the pose, so that an animation override starting now plays on its
	 * own.
	 */
	void refresh(int unused) {
		SequenceState.clearStateStatic(this.animation, -1651448905);
		SequenceState.clearStateStatic(this.pose, -1209479557);
	}

	/**
	 * Lays a colour over the actor's model from startCycle to endCycle.
	 */
	static void tintActor(Actor4 actor, int startCycle, int endCycle, byte hue, byte saturation, byte lightness, byte amount, int unused) {
		actor.tintStartCycle = startCycle;
		actor.tintEndCycle = endCycle;
		actor.tintHue = hue;
		actor.tintSaturation = saturation;
		actor.tintLightness = lightness;
		actor.tintAmount = amount;
	}

	/**
	 * Lays the colour of a player group over the player, from startCycle to endCycle; the colour's
	 * red, green, blue and alpha hold hue, saturation, lightness and amount.
	 */
	static void tintPlayer(PlayerEntity player, int startCycle, int endCycle, Rgba colour, int unused) {
		// The colour's channels are passed through byte for byte, in the order hue, saturation,
		// lightness, amount.
		tintActor(player, startCycle, endCycle, colour.red, colour.green, colour.blue, colour.alpha, unused);
	}

	static void tintPlayerAlt(PlayerEntity player, int startCycle, int endCycle, Rgba colour, int unused) {
		tintPlayer(player, startCycle, endCycle, colour, unused);
	}

	/**
	 * Adds an update to the health bar of the given type, making the bar first when the actor has
	 * none of that type: from cycle + delay the bar moves from startValue to targetValue over
	 * duration cycles.
	 */
	void addHealthBarUpdate(int type, int cycle, int duration, int delay, int startValue, int targetValue, int unused) {
		// A bar is matched to its type by identity with the object ResourceArchive.loadModel
		// returns, so each type keeps at most one bar.
		SceneGraph barType = ResourceArchive.loadModel(type, 615477113);
		NodeCache bar = null;
		for (NodeCache next = (NodeCache) this.healthBars.first(); next != null; next = (NodeCache) this.healthBars.next()) {
			if (next.scene == barType) {
				bar = next;
				break;
			}
		}
		// A new bar goes to the end of the list, after the bars already there.
		if (bar == null) {
			bar = new NodeCache(barType);
			IntrusiveList.pushLast(this.healthBars, bar);
		}
		// The start is passed as cycle + delay: cycle 1000 with delay 10 starts the change at
		// 1010.
		bar.addOrUpdate(cycle + delay, duration, startValue, targetValue);
	}

	/**
	 * Removes the health bar of the given type.
	 */
	void clearSlotEffect(int type, short unused) {
		SceneGraph barType = ResourceArchive.loadModel(type, 615477113);
		for (NodeCache bar = (NodeCache) this.healthBars.first(); bar != null; bar = (NodeCache) this.healthBars.next()) {
			if (bar.scene == barType) {
				// Only the first bar of the type is removed; addHealthBarUpdate never keeps two.
				bar.unlinkAndNotify();
				return;
			}
		}
	}

	/**
	 * Starts spot animation id in the given slot, delay cycles from now; an id of 65535 clears the
	 * slot. The effects keep no height of their own, so height is not kept.
	 */
	void setSpotAnimation(int slot, int id, int height, int delay, int unused) {
		Renderable2 effect = (Renderable2) NodeHashTable2.findNode(this.effects, slot);
		// Any effect already in the slot is removed first, so a slot holds one effect and the
		// count rises only for the new one.
		if (effect != null) {
			effect.unlinkAndNotify();
			// The count moves by the stored form of one, both here and when an effect is added.
			this.effectCount -= -300873863;
		}
		if (id == 65535) {
			return;
		}
		effect = new Renderable2();
		effect.effectId = id * -404818429;
		// Starts delay cycles after the current client cycle: cycle 500 with delay 20 gives 520.
		effect.startCycle = (delay + client.cycle * -697530639) * -2095860767;
		effect.animation = new SequenceState();
		// The sequence comes from the spot animation's definition, loaded by id through
		// Position.loadDefinition.
		effect.animation.setSequenceId(Position.loadDefinition(id, -1659983575).animationId * -422045535, -2087000299);
		// Keyed by slot, so the next findNode on the same slot finds this effect.
		this.effects.put(effect, slot);
		this.effectCount += -300873863;
	}

	/**
	 * Reads count hit marks of an update into overheadMessages, dropping the marks that have ended.
	 * Each mark is its type, the amount shown (two unsigned shorts) and the cycles before it shows
	 * (a byte): nothing else in the client fixes this layout, so this project chose the plainest
	 * one, for its server stand-in to follow. A mark ends its type's duration after it shows.
	 */
	void readHitMarks(int count, ByteBuffer3 packet, int unused) {
		// The cycle is read once, so pruning and every new mark use the same time.
		int cycle = client.cycle * -697530639;
		// Pruning before reading keeps ended marks from piling up; a mark that ends on the current
		// cycle is dropped as well.
		this.overheadMessages.removeIf(mark -> ((Slot) mark).getEndCycle(0) <= cycle);
		for (int i = 0; i < count; i++) {
			Slot mark = new Slot();
			int type = packet.readUnsignedShort(0);
			mark.typeId = type * 1316386893;
			mark.amount = packet.readUnsignedShort(0) * 260628229;
			// The reads run in the order type, amount, delay byte; a change to the layout has to
			// change all three.
			int delay = packet.readUByte((byte) 0);
			// Example: cycle 1000, delay 5 and a type duration of 70 end the mark at 1075.
			mark.endCycle = (cycle + delay + OverheadDefs.get(type, 0).duration * -1024236855) * 755267181;
			this.overheadMessages.add(mark);
		}
	}

	void setOverlay(int primary, int secondary, boolean restart, int unused) {
		this.overlayPrimary = primary;
		this.overlaySecondary = secondary;
		this.overlayRestart = restart;
	}

	void clearOverlay(byte unused) {
		// overlayRestart is left as it is; resetOverlayState clears it.
		this.overlayPrimary = -1;
		this.overlaySecondary = -1;
	}

	void resetOverlayState(int unused) {
		this.overlayRestart = false;
	}

	/**
	 * Gives a new overhead text its plain look: the sender's colour and effect, if any, are set
	 * after this.
	 */
	void updateOverheadText(int unused) {
		this.textColor = 0;
		this.textEffect = 0;
		this.textColors = null;
		this.overheadTextFiltered = false;
	}

	/**
	 * Drops what the actor holds of others: its target, its source and its entries.
	 */
	void dispose() {
		this.target = null;
		this.source = null;
		// entries may be null, so it is only emptied when present; the list object itself is kept.
		if (this.entries != null) {
			this.entries.clear();
		}
	}

	/**
	 * True when the actor is kept out of sight: npcs never are, and players say when they are.
	 */
	boolean isHidden(int unused) {
		return false;
	}

	/**
	 * Draws nothing unless the actor is defined; players and npcs say when they are.
	 */
	abstract boolean isRenderable(byte unused);

	boolean isVisible(byte unused) {
		// Here visibility is the same as being renderable.
		return this.isRenderable(unused);
	}

	@Override
	public int getCenterX(int unused) {
		// Returns the footprint's centre in local units, not a tile.
		return this.localX * -1531135713;
	}

	@Override
	public int getCenterY(int unused) {
		return this.localY * -1769018723;
	}
}
