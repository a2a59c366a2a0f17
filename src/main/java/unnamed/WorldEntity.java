/*
 * Moves a world entity one bounded step per cycle toward the locations queued by updates, or jumps
 * it at once through apply, and reports its position, plane, angle and height in the owner view.
 * transformPoint and positionAt use the same angle and the view's centre to map points between the
 * entity's own view and the owner's. Its menu ops sit in one encoded mask that hasOption tests bit
 * by bit. The constructor links the carried view back to the entity, so the view can find its
 * carrier.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * A world entity: a piece of map that moves through the top-level view as one body, carrying a
 * world view of its own with its tiles, players and npcs. Its id is its view's id, and it is kept
 * under that id in its owner view's worldEntities. It stands at a position and angle of the owner
 * view; points of its own view are turned and moved by them into the owner's coordinates.
 */
public class WorldEntity extends Node3 implements EntityView {

	// Written with -638497521, read with -623640081.
	int entityId;
	// The id of the view that holds it, written with 1402575833.
	int ownerIndex;
	// The view that the entity carries.
	final WorldView2 worldView;
	EntityDefinition definition;
	// Which pass of the scene update draws it.
	LevelKind kind;
	// Where it stands in its owner view, the location a new entity's packet is decoded into, and
	// the locations that updates queued for it to move to in turn.
	final Location location = new Location();
	final Location pendingUpdate = new Location();
	final ArrayDeque<Location> queued = new ArrayDeque<>();
	// The ground height under it, written with -296715731.
	int elevation;
	// The ops shown in its menu, a bit for each; all until an update sends a mask. Written with
	// 2038174911.
	int mask = -2038174911;
	// The animation it plays, and the cycles until it starts, written with -1381249477.
	final SequenceState sequence = new SequenceState();
	int sequenceDelay;

	WorldEntity(int id, WorldView2 worldView) {
		this.entityId = id * -638497521;
		this.worldView = worldView;
		// The back-link is set here, so each view has at most the entity built last for it.
		worldView.linkedWorld = this;
	}

	/**
	 * The entity that carries the view the local player is in, or null in the top-level view.
	 */
	static WorldEntity getActive(int unused) {
		// The active view id is decoded before the lookup; in the top-level view the lookup finds
		// no entity.
		return client.worldViews.getWorldEntity(client.activeWorldViewId * -1394847997, (byte) 1);
	}

	static Location stateOf(WorldEntity entity, int unused) {
		return entity.location;
	}

	/**
	 * Moves the entity to the update's state at once, dropping the moves still queued.
	 */
	static void apply(WorldEntity entity, WorldView2 owner, Location update, int unused) {
		// The queue is cleared first, so update will not walk the entity back toward older
		// targets.
		entity.queued.clear();
		entity.location.copyFrom(update, (byte) 0);
	}

	/**
	 * Queues a copy of the update; the entity moves to it after the moves queued before it.
	 */
	void queue(Location update, int unused) {
		// A copy is queued so that the caller may reuse update for the next packet.
		Location copy = new Location();
		copy.copyFrom(update, (byte) 0);
		this.queued.add(copy);
	}

	static void setType(WorldEntity entity, LevelKind kind, byte unused) {
		entity.kind = kind;
	}

	LevelKind getLevelKind(int unused) {
		return this.kind;
	}

	void setDefinition(EntityDefinition definition, int unused) {
		this.definition = definition;
	}

	/**
	 * Takes the entity out of its owner's table.
	 */
	void destroy() {
		this.unlink();
	}

	static void applyMaskValue(WorldEntity entity, int value, int unused) {
		entity.mask = value * 2038174911;
	}

	static boolean hasOption(WorldEntity entity, int option, byte unused) {
		// The decoded mask is shifted right by option and its low bit tested; e.g. a value of
		// 0b1010 gives true for options 1 and 3.
		return (entity.mask * -207004865 >> option & 1) != 0;
	}

	/**
	 * Hidden while it stands outside the tiles of the top-level view.
	 */
	boolean isHidden(byte unused) {
		return !WorldState.topLevelWorldView.isInBounds(this.getTileX(0), this.getTileY(0), 0);
	}

	int getSequenceId(int unused) {
		return this.sequence.getSequenceIdValue((byte) 0);
	}

	/**
	 * The picking mode: the entity the local player stands in is not picked as a whole.
	 */
	Mode2 getMode(boolean current, byte unused) {
		return current ? Mode2.ONE : Mode2.DEFAULT;
	}

	/**
	 * The picking mode as the local player sees it now.
	 */
	Mode2 getMode(int unused) {
		// Compared by identity with the active carrier, so only the entity holding the local
		// player gets Mode2.ONE.
		return this.getMode(this == getActive(unused), (byte) 0);
	}

	int getX(int unused) {
		return this.location.getXChecked((byte) 0);
	}

	int getY(int unused) {
		return Location.getYOf(this.location, (byte) 0);
	}

	/**
	 * The plane of the owner view it stands on.
	 */
	int getZ(int unused) {
		return Location.planeOf(this.location, (byte) 0);
	}

	int getAngle(int unused) {
		return this.location.getRotation(0);
	}

	@Override
	public int getCenterX(int unused) {
		return this.getX(unused);
	}

	@Override
	public int getCenterY(int unused) {
		return this.getY(unused);
	}

	int getTileX(int unused) {
		// The shift by 7 turns units into tiles, 128 units each: x 1000 gives tile 7, and a
		// negative x rounds down.
		return this.getX(unused) >> 7;
	}

	int getTileY(int unused) {
		return this.getY(unused) >> 7;
	}

	int currentPlane(int unused) {
		return this.getZ(unused);
	}

	void setElevation(int height, int unused) {
		this.elevation = height * -296715731;
	}

	/**
	 * The height it is drawn at: the ground under it.
	 */
	int getHeight(int unused) {
		return this.elevation * -443292251;
	}

	/**
	 * Runs a cycle of movement: the entity steps toward the first queued location, at most 16
	 * units along each axis and 32 units of angle, and takes the next one when it gets there.
	 */
	void update(boolean deferred, int unused) {
		Location target = this.queued.peek();
		if (target == null) {
			return;
		}
		// The angle difference is wrapped into -1024 to 1023 to take the shorter way: current 2000
		// and target 100 give (100 - 2000 + 3072 & 2047) - 1024 = 148, a turn upward through 0,
		// taken as a step of 32.
		int turn = (target.getRotation(0) - this.getAngle(unused) + 3072 & 2047) - 1024;
		this.location.moveBy(step(target.getXChecked((byte) 0) - this.getX(unused), 16), Location.planeOf(target, (byte) 0) - this.getZ(unused),
				step(Location.getYOf(target, (byte) 0) - this.getY(unused), 16), step(turn, 32), (byte) 0);
		// The target leaves the queue only once the location compares equal to it, so a move
		// longer than one step takes several cycles.
		if (this.location.equals(target)) {
			this.queued.poll();
		}
	}

	private static int step(int delta, int max) {
		return Math.max(-max, Math.min(max, delta));
	}

	/**
	 * Turns a point of the entity's own view (local units) into the owner view's coordinates:
	 * rotated by the entity's angle around its view's centre, then moved to where it stands. The
	 * point comes from the Vector3 pool with the height 0 and the owner's y in z.
	 */
	static Vector3 transformPoint(WorldEntity entity, int x, int y, short unused) {
		// sizeX * 64 and sizeY * 64 give the view's centre, around which the point turns.
		int dx = x - entity.worldView.sizeX * 675411585 * 64;
		int dy = y - entity.worldView.sizeY * -1391769477 * 64;
		int angle = entity.getAngle(0);
		// The angle indexes the tables directly, so it must lie within their length; the >> 16
		// below takes the products out of the tables' fixed-point scale.
		int sin = Camera.sinTable[angle];
		int cos = Camera.cosTable[angle];
		return GeometryUtil.obtainPoint(entity.getX(0) + (dx * cos + dy * sin >> 16), 0.0F,
				entity.getY(0) + (dy * cos - dx * sin >> 16), 0);
	}

	/**
	 * The reverse of transformPoint: a point of the owner view in the entity's own view.
	 */
	static Vector3 positionAt(WorldEntity entity, int x, int y, int unused) {
		int dx = x - entity.getX(0);
		int dy = y - entity.getY(0);
		int angle = entity.getAngle(0);
		int sin = Camera.sinTable[angle];
		int cos = Camera.cosTable[angle];
		// The inverse rotation swaps the signs of the sin terms, and the centre is added back
		// after turning.
		return GeometryUtil.obtainPoint(entity.worldView.sizeX * 675411585 * 64 + (dx * cos - dy * sin >> 16), 0.0F,
				entity.worldView.sizeY * -1391769477 * 64 + (dx * sin + dy * cos >> 16), 0);
	}
}
