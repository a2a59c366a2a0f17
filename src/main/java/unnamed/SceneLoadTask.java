/*
 * Drives one region load in two steps: start must be called first, then isDone is polled until it
 * returns true. isDone builds the scene exactly once, on the first poll after start that finds
 * SceneBuilder.filesReady true. The done flag keeps later polls from building again.
 */
package unnamed;

import net.runelite.api.hooks.DrawCallbacks;

/**
 * Loads the map of a world view (its region) from the map squares that client.mapArchive names.
 * start asks the map archive for each square's files; each later isDone takes the files that have
 * come in, and once every square's files are held and their locations' models are ready, builds
 * the region's scene at once (SceneBuilder.buildScene) and reports done from then on. The draw
 * callbacks in force when the load began are kept, so that a change of them during the load can
 * be seen.
 */
public class SceneLoadTask {

	final DrawCallbacks callbacks;

	final int source;

	final WorldView2 region;

	final Object options;

	// The origin, load flags, detail and plane that the load began with, kept by the caller.
	int regionBaseX;

	int regionBaseY;

	int loadFlags;

	int renderDetail;

	int savedPlane;

	boolean started;

	boolean done;

	SceneLoadTask(DrawCallbacks callbacks, int source, WorldView2 region, Object options) {
		this.callbacks = callbacks;
		this.source = source;
		this.region = region;
		this.options = options;
	}

	/**
	 * Gets the region ready for its new map and asks for the map squares' files.
	 */
	void start() {
		SceneBuilder.setupScene(this.region, 0);
		this.started = true;
	}

	/**
	 * True once the scene is built; builds it on the call that finds every file held.
	 */
	boolean isDone() {
		// Before start, started is false, so polling never builds a region that was not set up.
		if (!this.done && this.started && SceneBuilder.filesReady()) {
			SceneBuilder.buildScene(this.region);
			this.done = true;
		}
		return this.done;
	}
}
