/*
 * Lookup tables indexed by wall rotation 0 to 3, so placement code reads a rotation's edge bit,
 * diagonal bit and x and y steps with one array access each.
 */
package unnamed;

/**
 * Per-rotation tables for the walls and wall decorations that a region places, worked out from
 * the collision map's sides: rotation 0 is the tile's west side, 1 north, 2 east and 3 south, and
 * a diagonal wall of rotation 0 to 3 runs across the north-west, north-east, south-east and
 * south-west corner.
 */
final class RotationTables {
   /** The edge bit of a straight wall: one bit a side, as the type 4 decorations use 1 << rotation. */
   static final int[] straightOrientations = {1, 2, 4, 8};
   /** The bit of a diagonal wall, the four bits above the straight ones. */
   static final int[] diagonalOrientations = {16, 32, 64, 128};
   /** The unit step from a straight wall's side into its tile, that a decoration is pushed by. */
   static final int[] decorOffsetX = {1, 0, -1, 0};
   /**
    * For rotation 2, the east side, the step is x -1 and y 0, pulling a decoration west into the
    * tile.
    */
   static final int[] decorOffsetY = {0, -1, 0, 1};
   /** The unit step from a diagonal wall's corner into its tile. */
   static final int[] diagonalOffsetX = {1, -1, -1, 1};
   /**
    * For rotation 0, the north-west corner, the step is x +1 and y -1.
    */
   static final int[] diagonalOffsetY = {-1, -1, 1, 1};
}
