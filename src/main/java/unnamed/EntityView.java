/*
 * Gives the point, in local units, that an actor turns to face.
 */
package unnamed;

/**
 * What an actor can face: an npc, a player or a world entity, each standing at a point of its
 * world view (local units, 128 a tile).
 */
public interface EntityView {

	int getCenterX(int unused);

	int getCenterY(int unused);
}
