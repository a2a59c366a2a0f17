/*
 * Callback given a camera state, tile coordinates and details of a changed object.
 */
package unnamed;

public interface ObjectSpawnListener {
	public void onObjectChanged(CameraState cameraState, int tileX, int tileY, int tileZ, int objectID, int 
			animationID, int thickness, int playerAction);
}
