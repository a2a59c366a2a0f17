/*
 * Checks that an AngleTable value, once set and then stepped, reads back as the sum, and that its
 * table sine and cosine match Math under either name.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * A camera angle as the scene and the minimap read it: turned by steps, and its sine and cosine
 * in 16.16 from the 16384-step tables (cosineOf gives the sine and cosineIntOf the cosine, as
 * every caller names them).
 */
class AngleTableTest {

	@Test
	void anAngleIsTurnedAndReadAsSineAndCosine() {
		AngleTable yaw = new AngleTable(0);
		yaw.set(1000, 0);
		yaw.addValue(24, 0);
		assertEquals(1024, yaw.getValue(0));
		// 1024 of 16384 steps is a sixteenth of a turn; the 1.0 delta lets the 16.16 table values
		// differ from the exact ones by under one unit.
		double radians = 1024 * Math.PI * 2 / 16384;
		assertEquals(65536 * Math.sin(radians), AngleTable.cosineOf(yaw, 0), 1.0);
		assertEquals(65536 * Math.cos(radians), AngleTable.cosineIntOf(yaw, (byte) 0), 1.0);
		assertEquals(AngleTable.cosineOf(yaw, 0), AngleTable.sin(yaw, 0));
		assertEquals(AngleTable.cosineIntOf(yaw, (byte) 0), AngleTable.cos(yaw, (byte) 0));
	}
}
