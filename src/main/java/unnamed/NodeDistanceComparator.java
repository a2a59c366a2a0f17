/*
 * Sorts PathNode2 tiles by squared planar distance from the CameraState camera, nearest first. It
 * is a raw Comparator, so anything other than a PathNode2 fails the cast in compare.
 */
package unnamed;

import java.util.Comparator;

class NodeDistanceComparator implements Comparator
{
  public final CameraState cameraModel;
    
  public NodeDistanceComparator(CameraState model) {
    this.cameraModel = model;
  }

  //
  // Compute squared distance from a PathNode to the camera model.
  //
  public int squaredDistance(PathNode2 node) {
    //
    // World coordinates of tile from it's grid coordinates..
    //
    int wx = (node.tileX * 8 + 4 - this.cameraModel.originTile) << 7;
    // The tile's centre is tile*8+4, taken relative to originTile and then shifted left by 7. With
    // tileY 3 and originTile 0, (24+4)<<7 gives 3584.
    int wy = (node.tileY * 8 + 4 - this.cameraModel.originTile) << 7;
    int dx = wx - this.cameraModel.cameraX;
    int dy = wy - this.cameraModel.cameraY;
    // The square root is skipped because squared distances sort in the same order.
    return dx * dx + dy * dy;
  }

  public int compareByDistance(PathNode2 a, PathNode2 b) {
    // Ascending order, so the tile closest to the camera sorts first.
    return Integer.compare(squaredDistance(a), squaredDistance(b));
  }
  
  public int compare(Object o1, Object o2) {
	return compareByDistance((PathNode2) o1, (PathNode2) o2);
  }
  
  public static void advanceTimer(TextEditor editor) {
	      editor.blinkTimer = (1 + editor.blinkTimer * 1561412879) % 60 * -446887441;
	      if(editor.pending * 2038234025 > 0) {
	         editor.pending -= -761276263;
	      }	 
  }
  
  public static boolean hasMultipleSteps(Entity4 layout) {
	      return layout.maxLength * -982399169 > 1;	   
	  }
}
