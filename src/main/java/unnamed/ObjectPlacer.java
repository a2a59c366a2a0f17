/*
 * Draws an overlay for a matrix and offset, then measures a ray against one labelled part of a
 * model. The point is shifted by values held in static fields of other classes, and the ray ends
 * also come from static fields.
 */
package unnamed;

public class ObjectPlacer implements CoordUtils {

  public static final int DEFAULT_TYPE = 105;

  static Archive archive;

  static final int MAX_DEPTH = 79;

  static final boolean DEBUG_MODE = false;

  static int placeObject(
    final ModelData model,
    final int label,
    final int x,
    final int y,
    final int z,
    final Matrix4 matrix,
    final int offsetX,
    final int offsetY,
    final int offsetZ,
    final int inputDirection
  ) {
    try {
      // Runs before the distance test, and a failure here is rewrapped just like one from
      // intersectDistance.
      DisplayConfig.drawOverlay(matrix, offsetX, offsetY, offsetZ, 1562136053);

      // x, y and z are each reduced by a static value, while the ray start and end points are
      // passed unchanged from static state.
      return Bounds2.intersectDistance(
        x - BitFlags.scratch * 1790042811,
        y - ClientScript.pendingCount * -768727747,
        z - HudOverlay.pickedIndex * -1534995245,
        SceneBuilder.rayStartX * -1445280897,
        1344583637 * IntegerCodec.rayStartY,
        1453562113 * ColourComparator.rayStartZ,
        -1819523673 * ChildRenderer.rayEndX,
        511287823 * TrigTables2.rayEndY,
        36931397 * LayoutState.rayEndZ,
        model.findLabel(label),
        (short) -4504
      );
    } catch (RuntimeException e) {
      throw FriendsManager.wrapException(e, "sj.am(" + ')');
    }
  }
}
