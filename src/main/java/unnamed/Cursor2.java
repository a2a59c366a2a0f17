/*
 * Holds one encoded int that readers multiply back out when they need the run length.
 */
package unnamed;

/**
 * A cursor over a run of values: the run's length, kept encoded and read as length * -235645673
 * (AnimationHelper.readLength).
 */
final class Cursor2 {
   int length;
}
