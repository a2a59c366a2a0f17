/*
 * Carries the state of a staged area load: pathing, target, step and finished. stepOnce hands the
 * whole object to ActionHandler.advanceState, so the order of the stages is kept there, not here.
 */
package unnamed;

/**
 * The loading of one world map area in stages that report how far they got: the area's region
 * index group, then its region data group of the world map archive (pathing), each asked for
 * until the archive holds it. step is the progress in percent, 0 at the start, 33 once the index
 * is held, 66 once the data is held and 100 when finished; with no area it is done at once.
 */
public class PathFollower {
	// The world map archive that the area's groups are read from.
	Archive pathing;

	// The area being loaded; null when there is none to load.
	WorldMapArea target;

	// Stored encoded: multiply by -1300138973 to read, by 217373579 to write.
	int step;

	boolean finished;

	/**
	 * Runs the next stage that the archive allows and returns the progress in percent.
	 */
	int stepOnce() {
		// All of the stage logic is in ActionHandler.advanceState; this object only holds what it
		// reads and writes between calls.
		return ActionHandler.advanceState(this);
	}
}
