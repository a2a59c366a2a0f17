/*
 * Sets a TimedObject's coordinates to 3200, 3400 and 2. Each stored field, multiplied by its
 * constant, must give back the value that was passed in.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The provider's static helpers.
 */
class SessionProviderTest {

	@Test
	void coordinatesReadBackThroughTheInversesOfTheirConstants() {
		TimedObject object = new TimedObject();
		SessionProvider.setCoordinates(object, 3200, 3400, 2);
		assertEquals(3200, object.x * -1122171905);
		assertEquals(3400, object.y * -472606703);
		assertEquals(2, object.z * 147276337);
	}
}
