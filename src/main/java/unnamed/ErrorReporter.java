/*
 * Groups three unrelated static helpers and one shared array. report only prints to the error
 * stream and returns, so the caller goes on. validateIndex throws for an index out of range, and
 * isFlagged reads a single bit of a scene tag.
 */
package unnamed;

/**
 * Reports errors that the client catches and goes on from, checks script array indices, and keeps
 * the item ids found by the last item search.
 */
public class ErrorReporter {

	/**
	 * Item ids found by the last search, sorted by name. It may be longer than the number of
	 * matches; null when the search found too many.
	 */
	static short[] searchResults;

	/**
	 * Writes the message, when there is one, and the stack trace of the error, when there is one,
	 * to the error stream. Either may be null; a message alone is a warning.
	 */
	static void report(String message, Throwable error, int dummy) {
		if (message != null) {
			System.err.println(message);
		}
		if (error != null) {
			error.printStackTrace();
		}
	}

	/**
	 * Throws a RuntimeException, as the other array ops do, when index lies outside 0..size-1.
	 */
	static void validateIndex(TypedArray array, int index, int dummy) {
		// size is stored encoded and read through its multiplier; an index equal to size throws
		// too.
		if (index < 0 || index >= array.size * 1712210873) {
			throw new RuntimeException();
		}
	}

	/**
	 * Bit 17 of a scene tag holds the flag that computeTag is given for the location, set for one
	 * that can't be interacted with.
	 */
	static boolean isFlagged(long tag) {
		// A tag of 0x20000 gives true, and one of 0x10000 gives false.
		return (tag >>> 17 & 1L) != 0L;
	}
}
