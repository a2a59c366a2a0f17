/*
 * Checks HashVerifier.verifyBits against SHA-256 digests made here with MessageDigest, and
 * countLeadingZeros on hand-built arrays. The first test searches nonces upward from 0 until one
 * passes at 8 bits. It then shows that this nonce's digest starts with a zero byte and that every
 * smaller nonce's digest does not, so the search stops at the first nonce that qualifies.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import org.junit.jupiter.api.Test;

/**
 * The login's proof of work: SHA-256 of the challenge followed by the nonce in hex must start with
 * at least the asked number of zero bits.
 */
class HashVerifierTest {

	private static byte[] sha256(String text) throws Exception {
		return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void acceptsOnlyANonceWhoseHashStartsWithEnoughZeroBits() throws Exception {
		HashVerifier verifier = new HashVerifier(null);
		long nonce = 0;
		// The search that BlockEncoder runs.
		while (!HashVerifier.verifyBits(verifier, 8, "challenge", nonce)) {
			nonce++;
		}
		assertEquals(0, sha256("challenge" + Long.toHexString(nonce))[0]);
		for (long other = 0; other < nonce; other++) {
			assertTrue(sha256("challenge" + Long.toHexString(other))[0] != 0);
		}
		// 256 bits would ask for every bit of the 32-byte digest to be zero.
		assertFalse(HashVerifier.verifyBits(verifier, 256, "challenge", nonce));
		assertTrue(HashVerifier.verifyBits(verifier, 0, "challenge", 1));
	}

	@Test
	void countsLeadingZeroBitsAcrossBytes() {
		// 0x1f is 00011111: the two zero bytes give 16, and its three high zeros make 19.
		assertEquals(19, HashVerifier.countLeadingZeros(new byte[] {0, 0, 0x1f, 0}));
		assertEquals(0, HashVerifier.countLeadingZeros(new byte[] {(byte) 0x80}));
		assertEquals(7, HashVerifier.countLeadingZeros(new byte[] {1, 0}));
		assertEquals(16, HashVerifier.countLeadingZeros(new byte[2]));
	}
}
