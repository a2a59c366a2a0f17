package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import org.junit.jupiter.api.Test;

/**
 * A world map area read from its definition as the map loads it, and map positions and tiles
 * converted through its sections as scripts and the map view ask. Check values are the callers'.
 */
class WorldMapAreaTest {

	private static WorldMapArea area(int enabled, boolean withSection) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeBytes("Main\0main\0");
		out.writeInt(1 << 28 | 3200 << 14 | 3100);
		out.writeInt(7);
		out.writeInt(9);
		out.writeByte(0);
		out.writeByte(enabled);
		out.writeByte(2);
		out.writeByte(withSection ? 1 : 0);
		if (withSection) {
			// An 8-tile block section on planes 1..2: map x 3224..3231, y 3152..3159 shown at
			// tiles x 640..647, y 1336..1343.
			out.write(new byte[] {3, 1, 2, 0, 50, 3, 0, 49, 2, 0, 10, 0, 0, 20, 7});
		}
		WorldMapArea area = new WorldMapArea();
		area.read(new ByteBuffer3(bytes.toByteArray()), 12, (byte) 1);
		return area;
	}

	@Test
	void readsTheDefinitionAndWidensItsBoundsToItsSections() throws IOException {
		WorldMapArea area = area(1, true);

		assertEquals(12, area.getId(0));
		assertEquals("Main", area.getName(0));
		assertEquals("main", WorldMapArea.getKey(area, 0));
		assertEquals(1, area.getPositionZ());
		assertEquals(1, area.getPlaneScaled((byte) 0));
		assertEquals(3100, area.getY(0));
		assertEquals(7, area.getRevision());
		assertEquals(9, WorldMapArea.getStateValue(area, (byte) 0));
		assertTrue(area.isLoaded(0));
		assertEquals(2, area.getLayer(0));
		assertArrayEquals(new int[] {10, 10, 20, 20}, new int[] {area.getBoundX0((byte) 0), area.getMaxX(),
				area.getBoundY0(), area.getBoundY1(0)});

		assertFalse(area(2, false).isLoaded(0));
	}

	@Test
	void positionsAndTilesMapThroughTheSectionThatHoldsThem() throws IOException {
		WorldMapArea area = area(1, true);

		assertArrayEquals(new int[] {642, 1338}, area.toLocalPosition(2, 3226, 3154, -1021994140));
		assertNull(area.toLocalPosition(0, 3226, 3154, -1021994140));
		PackedCoord world = area.toWorldPosition(642, 1338, -2119547702);
		assertEquals(3226, world.x * 315313321);
		assertEquals(3154, world.y * 1271368847);
		assertNull(area.toWorldPosition(650, 1338, -2119547702));

		assertTrue(area.contains(647, 1343, 48265256));
		// Inside the area's bounds (region 10, 20) but outside its only section.
		assertFalse(area.contains(700, 1300, 48265256));
		assertFalse(area.contains(647 + 64, 1343, 48265256));
		assertFalse(area(1, false).contains(647, 1343, 48265256));
	}
}
