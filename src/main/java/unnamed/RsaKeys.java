/*
 * Holds a fixed RSA public key as static BigIntegers (modulus parsed from hex, exponent 0x10001),
 * a revision constant, and a helper that returns a TextEditor's editable field.
 */
package unnamed;

import java.math.BigInteger;

public class RsaKeys {
	static final BigInteger modulus = new BigInteger("c4cc48b4f69a621564fe6227e5ee0d9a58642f25b2e29800d4529bdb92f693b226f06c62fa3d61ce8b578b77b0bb2a4074c05a4e3ff901917d2db94e76718f712619ce0ec71239558f1753b28a0654a542375f6302df7c1e06d1df07cbc4297d792cba9df43ea09b2059c868eaffff0bad854574d270624794379cb5e8b061f3", 16);
	static final BigInteger publicExponent = new BigInteger("10001", 16);
	
	public static final int REVISION = 67;
	
	public static boolean isActive(TextEditor packet) {
		if(packet == null) {
			packet.isEditable();
		}

		return packet.editable;
	}
	
	/**
	 * Every construction throws an Error.
	 */
	RsaKeys() throws Throwable {
		throw new Error();
	}
}
