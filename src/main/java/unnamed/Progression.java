/*
 * Computes terms of an arithmetic sequence from a start and a step.
 */
package unnamed;

/**
 * An arithmetic progression: the value at index i is start + i * step, worked out in long.
 */
public class Progression {

	int start;

	int step;

	public long computeAt(int index) {
		// The cast to long comes before the multiply, so start 1, step 2^30 and index 4 give
		// 4294967297 with no int overflow.
		return this.start + (long) index * this.step;
	}
}
