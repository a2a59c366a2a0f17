/*
 * A single mutable id with a setter and a getter; select overwrites any earlier choice, and
 * nothing else here changes it.
 */
package unnamed;

/**
 * One value that client scripts choose and read back: opcode 5504 of CameraProjection.runClientOp
 * selects client.primarySelection and client.secondarySelection together, and 5505 and 5506 push
 * each one's selected id. A new selection holds id 0.
 */
public class Selection {
	/**
	 * The id last given to select.
	 */
	int selectedId;

	/**
	 * Makes id the selected one; dummy is not used.
	 */
	void select(int id, int dummy) {
		// There is no range check: any int, negative ones included, is kept as given.
		this.selectedId = id;
	}

	/**
	 * The id last selected, 0 before any; dummy is not used.
	 */
	int selectedId(byte dummy) {
		return this.selectedId;
	}
}
