/*
 * Supplies Bounds3 boxes: a full one, a bottom one and indexed ones.
 */
package unnamed;

public interface ShapeSource {
    Bounds3 getFullBounds();
    Bounds3 getBottomBounds();
    Bounds3 getBoundsAt(int index);
}
