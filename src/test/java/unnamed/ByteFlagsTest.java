/*
 * Checks that ByteFlags.evaluatePolynomial sums coefficients from index 0 up to the given degree
 * and ignores any after it, so {5, 9} at degree 0 gives 5.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The polynomial that the curve segments of item containers are evaluated with. */
class ByteFlagsTest {

	@Test
	void evaluatesThePolynomialFromItsLowestCoefficient() {
		// 1 + 2x + 3x^2 at x = 2
		assertEquals(17f, ByteFlags.evaluatePolynomial(new float[] {1, 2, 3}, 2, 2f, (byte) -17));
		// degree 0 is the constant alone
		assertEquals(5f, ByteFlags.evaluatePolynomial(new float[] {5, 9}, 0, 3f, (byte) -17));
	}
}
