/*
 * Maps an id from an update packet to one of three level kinds by searching KINDS through
 * SceneBuilder.findBySlot.
 */
package unnamed;

/**
 * The kinds of world entity that an update packet names by id: each kind is drawn in its own
 * pass of the scene update.
 */
public class EntityTypes {

	static final LevelKind[] KINDS = {LevelKind.NONE, LevelKind.LOW, LevelKind.HIGH};

	/**
	 * The kind with this id, or null for an unknown id.
	 */
	static LevelKind forId(int id, byte unused) {
		return (LevelKind) SceneBuilder.findBySlot(KINDS, id, -951561273);
	}
}
