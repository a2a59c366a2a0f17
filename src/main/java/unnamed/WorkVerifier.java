package unnamed;

/**
 * A proof-of-work check: whether a nonce, appended to the challenge, meets the difficulty.
 * HashVerifier does it with SHA-256.
 */
public interface WorkVerifier {
}
