/*
 * Two static getters that read the id and the plane straight off an EntityDefinition and ignore
 * their dummy arguments.
 */
package unnamed;

/**
 * The id and the plane of a world entity's definition, as the menus use them.
 */
public class ObjectDefinition2Helper {
	static int getId(EntityDefinition definition, byte dummy) {
		return definition.id;
	}

	/**
	 * The plane of the entity's own view that it stands on.
	 */
	static int getPlane(EntityDefinition definition, int dummy) {
		return definition.plane;
	}
}
