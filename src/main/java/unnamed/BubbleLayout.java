/*
 * Only a constant table; mark i is drawn at the projected point plus offsets[2i] and offsets[2i +
 * 1].
 */
package unnamed;

/**
 * Where the hit marks over an actor go, relative to the actor's projected point: mark i at
 * (offsets[2i], offsets[2i + 1]). The layout is this project's choice: up to four marks stacked
 * upwards, 20 pixels apart, the first on the point itself.
 */
final class BubbleLayout {
   static final int[] offsets = {0, 0, 0, -20, 0, -40, 0, -60};
}
