/*
 * Two plain flags, false until set, as Java starts booleans false.
 */
package unnamed;

/**
 * What an entity's settings allow where AccessChecker.canReachTile tests a menu action: a kind
 * that AbstractHandler.isCodeValid accepts needs walkable, and one on a location, npc, player or
 * ground item needs flyable.
 */
public class TileFlags {
	boolean walkable;
	boolean flyable;
}
