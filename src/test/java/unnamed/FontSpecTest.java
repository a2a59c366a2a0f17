/*
 * Moves a Location part of the way towards another with FontSpec.lerpPosition, then reads back its
 * x, y and rotation.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/** Moving a location part of the way to another, turning the shorter way round. */
class FontSpecTest {

	private static Location at(int x, int y, int rotation) {
		Location location = new Location();
		location.setPosition(x, y, (byte) 71);
		location.setRotation(rotation);
		return location;
	}

	private static int[] read(Location location) {
		return new int[] {location.getXChecked((byte) -40), Location.getYOf(location, (byte) 37), location.getRotation(1755992975)};
	}

	@Test
	void lerpPositionMovesPartWayAndTurnsTheShortWay() {
		Location out = new Location();
		// Halfway from (0, 0) to (100, -50) is (50, -25).
		FontSpec.lerpPosition(at(0, 0, 2000), at(100, -50, 100), 0.5F, out, 538019859);
		// From 2000 to 100 the short way is +148 through 0, so halfway is 2074, that is 26.
		assertArrayEquals(new int[] {50, -25, 26}, read(out));

		// A factor of 2 gives exactly the end position, so here the factor does not carry past the
		// target.
		FontSpec.lerpPosition(at(10, 10, 100), at(30, 30, 500), 2.0F, out, 538019859);
		assertArrayEquals(new int[] {30, 30, 500}, read(out));
	}
}
