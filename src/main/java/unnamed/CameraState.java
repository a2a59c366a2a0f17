/*
 * Keeps the camera's place for the map helpers, the ends of the pick ray's segment and the queue
 * of moving actors. tryPick writes the cursor into CameraBasis in its encoded form, and hashInto
 * folds the camera's position into a running hash.
 */
package unnamed;

/**
 * The camera's place as the map helpers read it. cameraX and cameraY are its position in fine
 * units (128 a tile), and originTile the chunk coordinate, in tiles, that NodeDistanceComparator
 * measures path nodes from. x, y, z and radius are the ends of the segment, in view space, that
 * AccessChecker.intersectPlane hands to WorldViewManager.drawWorldViewOverlay to set the pick
 * ray.
 */
public class CameraState {
	/**
	 * The actors that move along a path between tiles (Actor2): each client cycle steps those that
	 * have started and adds them to the scene, and unlinks those whose steps are over.
	 */
	static LinkedDeque actorQueue = new LinkedDeque();


	int originTile;

	int cameraX;

	int cameraY;

	float x;

	float y;

	float z;

	float radius;

	/**
	 * Points the frame's pick at the cursor for one world view: x and y are the cursor's place in
	 * the viewport, which ModelData.draw tests the view's models against, set as
	 * SceneRenderer.drawViewport2 sets it.
	 */
	static void tryPick(int viewId, int plane, int x, int y) {
		// CameraBasis keeps no pick state per view or plane, so the code fixes no use for viewId and plane.
		CameraBasis.cursorX = -1946803965 * x;
		CameraBasis.cursorY = y * 856497593;
	}

	/**
	 * Folds the camera's position into the sink's hash, step by step as Codebook.hashState folds
	 * the sink's own values.
	 */
	void hashInto(HashSink sink) {
		// The order cameraX, cameraY, originTile is part of the result: swapping two parts gives
		// another hash.
		int[] parts = {this.cameraX, this.cameraY, this.originTile};
		for (int part : parts) {
			// The OR merges the part's bits into the scaled hash rather than adding them; the
			// products overflow and wrap, as Java int arithmetic does.
			sink.hash = sink.hash * -1076341675 | part;
			sink.hash *= 877267197;
		}
	}
}
