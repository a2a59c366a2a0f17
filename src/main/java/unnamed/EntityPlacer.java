package unnamed;

/**
 * An entity placer. Its id is read with 111776481 by WorldViewManager.getEntityId: the code fixes
 * no more than this.
 */
public class EntityPlacer {

	// Read with 111776481: the code fixes no more than this.
	int id;
}
