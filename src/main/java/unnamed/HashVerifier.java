/*
 * Checks proof-of-work answers: a challenge string with the nonce appended in lowercase hex is
 * hashed with SHA-256, and the answer passes when the hash starts with at least the required
 * number of zero bits. Every hashing method shares the one digest field and resets it before each
 * update, so calls on one verifier have to run one at a time. The several leading-zero counters
 * repeat one routine, summing per-byte counts up to the first byte that is not all zeros.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.security.cert.X509Certificate;

public class HashVerifier implements WorkVerifier {

    /**
     * Created once in the constructor and reused by every hash call; it would be null only if
     * getInstance failed.
     */
    final MessageDigest digest;

    static final String ALGORITHM = "SHA-256";

    /**
     * Returns null after printing the trace if SHA-256 is missing, which a standard Java platform
     * is required to provide.
     */
    MessageDigest createDigest() {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            noSuchAlgorithmException.printStackTrace();
            return null;
        }
    }

    // Counts the leading zero bits of the whole buffer.
    static int countLeadingZeros(byte[] buffer) {
        int count = 0;

        byte[] bytes = buffer;
        // Stops at the first byte with a set bit, since later bytes can no longer extend the zero
        // prefix. Example: bytes 00 00 1F give 8 + 8 + 3 = 19; an all-zero buffer gives 8 per
        // byte, and an empty one gives 0.
        for (int i = 0; i < bytes.length; ++i) {
            byte b = bytes[i];
            int r = leadingZeroBits(b);
            count += r;
            if (r != 8) {
                break;
            }
        }
        return count;
    }

    /**
     * Counts the zero bits above the highest set bit by shifting left until bit 7 is set. Example:
     * 0x10 takes three shifts to reach 0x80, so it gives 3; any negative byte already has bit 7
     * set and gives 0.
     */
    static int leadingZeroBits(byte b) {
        int count = 0;

        // Zero must return early because shifting it never sets bit 7, so the loop would not end.
        if (b == 0) {
            return 8;
        }

        // Compound assignment narrows back to byte, so bit 7 of b stays the tested bit after each
        // shift.
        b &= 0xFF;

        while ((b & 0x80) == 0) {
            ++count;
            b <<= 1;
        }

        return count;
    }

    HashVerifier(final ResourceKey resourceKey) {
        this.digest = this.newDigest();
    }

    /**
     * Hashes the UTF-8 bytes of dataBase followed by the unpadded hex nonce; for example "abc" and
     * 255 hash "abcff". A negative nonce appears as 16 hex digits of its two's complement.
     */
    byte[] hashWithNonce(String dataBase, long nonce) {
        StringBuilder builder = new StringBuilder();
        builder.append(dataBase).append(Long.toHexString(nonce));

        // Clears any input left in the shared digest so the hash covers only this string.
        digest.reset();

        try {
            digest.update(builder.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }

        // digest() returns the 32-byte hash and resets the digest for the next call.
        return digest.digest();
    }

    MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            noSuchAlgorithmException.printStackTrace();
            return null;
        }
    }

    /**
     * Computes the same count as countLeadingZeros but returns from inside the loop instead of
     * breaking.
     */
    static int countLeadingZeroBits(byte[] bytes) {
        int count = 0;
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            int r = leadingZeroBits(b);
            count += r;
            if (r != 8) {
                return count;
            }
        }
        return count;
    }

    public static X509Certificate[] peerCertificates(final SecureSession session) throws SSLPeerUnverifiedException {
        if (session == null) {
            session.checkPeer();
        }
        return null;
    }

    /**
     * Returns a bit count, the same value as countLeadingZeros.
     */
    static int countLeadingZeroBytes(byte[] bytes) {
        int count = 0;
        int i = 0;
        for (; i < bytes.length; i++) {
            byte b = bytes[i];
            int r = leadingZeroBits(b);
            count += r;
            if (r != 8) {
                break;
            }
        }
        return count;
    }

    public static boolean verifyBits(HashVerifier verifier, int difficulty, String challenge, long nonce) {
        if (verifier == null) {
            return verifier.verifyDifficulty(difficulty, challenge, nonce);
        }

        // Passes when the zero prefix reaches the difficulty; a hash starting 00 00 1F meets
        // difficulty 19 but not 20.
        byte[] hash = verifier.hashWithNonce(challenge, nonce);
        return countLeadingZeros(hash) >= difficulty;
    }

    /**
     * Same routine as countLeadingZeros; verifyDifficulty uses this copy.
     */
    static int countLeadingZeroRun(byte[] bytes) {
        int count = 0;
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            int r = leadingZeroBits(b);
            count += r;
            if (r != 8) {
                break;
            }
        }
        return count;
    }

    /**
     * Same per-byte count as leadingZeroBits, as are the two methods that follow.
     */
    static int byteLeadingZeros(byte b) {
        int count = 0;
        if (b == 0) {
            return 8;
        }
        b &= 0xFF;
        while ((b & 0x80) == 0) {
            ++count;
            b <<= 1;
        }
        return count;
    }

    static int byteLeadingZerosAlt(byte b) {
        int count = 0;
        if (b == 0) {
            return 8;
        }
        b &= 0xFF;
        while ((b & 0x80) == 0) {
            ++count;
            b <<= 1;
        }
        return count;
    }

    static int byteLeadingZerosOther(byte b) {
        int count = 0;
        if (b == 0) {
            return 8;
        }
        b &= 0xFF;
        while ((b & 0x80) == 0) {
            ++count;
            b <<= 1;
        }
        return count;
    }

    /**
     * Clears the slot's flag and stores a fixed value in its extra field.
     */
    public static void resetState(final Actor4 actor) {
        actor.slotData.flagged = false;
        actor.slotData.extraValue = -2073032039;
    }

    /**
     * Builds and hashes the same string as hashWithNonce, so equal arguments give equal bytes.
     */
    byte[] hashWithTime(String dataBase, long nonce) {
        StringBuilder builder = new StringBuilder();
        builder.append(dataBase).append(Long.toHexString(nonce));

        digest.reset();

        try {
            digest.update(builder.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }

        return digest.digest();
    }

    /**
     * Same check as verifyToken; both hash through hashWithNonce.
     */
    boolean verifyTimed(int difficulty, String challenge, long nonce) {
        byte[] hash = hashWithNonce(challenge, nonce);
        return countLeadingZeros(hash) >= difficulty;
    }

    byte[] hashToken(String s, long l) {
        final StringBuilder builder = new StringBuilder();
        builder.append(s).append(Long.toHexString(l));
        this.digest.reset();

        try {
            this.digest.update(builder.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }

        return this.digest.digest();
    }

    boolean verifyToken(int difficulty, String challenge, long nonce) {
        byte[] hash = hashWithNonce(challenge, nonce);
        return countLeadingZeros(hash) >= difficulty;
    }

    /**
     * Reaches the same verdict as verifyToken, because hashToken and countLeadingZeroRun compute
     * the same values as hashWithNonce and countLeadingZeros.
     */
    boolean verifyDifficulty(int difficulty, String challenge, long nonce) {
        byte[] hash = hashToken(challenge, nonce);
        return countLeadingZeroRun(hash) >= difficulty;
    }
}
