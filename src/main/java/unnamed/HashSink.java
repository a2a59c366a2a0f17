/*
 * A plain holder of three fields with no methods; its users read and update them directly.
 */
package unnamed;

/**
 * A running hash and the values that are folded into it: the first count entries of values.
 * count is written with -790971427 and read with -804752267.
 */
public class HashSink {

	int hash;

	int count;

	int[] values;
}
