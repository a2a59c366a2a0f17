/*
 * Plain holder of two fields with no behaviour of its own; initClient writes both.
 */
package unnamed;

/**
 * What the client notes of its own build at start: a hash of the signers of its class, mixed with
 * the assertion flag, and a random token for the session. DisplayConfig.initClient fills the one
 * shared instance, RecordComparator2.sharedPool.
 */
public class Bounds3 {

	// Stored as initClient computes it, encoded.
	int signerHash;

	String token;
}
