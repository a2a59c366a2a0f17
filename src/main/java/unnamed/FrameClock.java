/*
 * A single shared static int, 0 until set, with no behaviour of its own.
 */
package unnamed;

/**
 * The offset, in client ticks, that skeletal animations add to the frame time they are posed at.
 */
public class FrameClock {

	static int offset;
}
