/*
 * Builds a world map from three on-disk archives and runs one interface pass over a world map
 * component so its loader loads the area. It then draws the frame into a pixel array and checks
 * the zoom and which pixels the map paints.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The world map: the world map component's pass of each tick loads the area that is shown through
 * a WorldMapLoader, the frame draws it through its cells, and the host reads its zoom and renderer.
 */
class WorldMapTest {

	@TempDir
	Path dir;

	/**
	 * Constants3.worldMap is a shared static that the test replaces; it is saved here and put back
	 * after each test, when the host is also closed.
	 */
	final CacheMaintenance previousMap = Constants3.worldMap;
	final EntityHelperHost host = new EntityHelperHost();

	@AfterEach
	void restore() {
		Constants3.worldMap = previousMap;
		host.close();
	}

	/**
	 * Each archive gets its own subdirectory of the temporary directory, built by
	 * GroupLoaderTest.archive from the group ids and one file list per group.
	 */
	GroupLoader archive(String name, int[] groups, byte[][]... files) throws IOException {
		return GroupLoaderTest.archive(Files.createDirectories(dir.resolve(name)), groups, files);
	}

	/** Area 0, "Area", at tile (32, 32) of plane 0, enabled, one plane, no elements. */
	static byte[] area() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.write("Area\0area\0".getBytes("windows-1252"));
		out.writeInt(32 << 14 | 32);
		out.write(new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 0});
		return bytes.toByteArray();
	}

	/** The colour 0x3a6e2a, then region (0, 0), one plane, whose tiles are all empty. */
	static byte[] regions() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(0x3a6e2a);
		out.writeShort(1);
		out.write(new byte[] {0, 0, 1});
		out.write(new byte[12]);
		return bytes.toByteArray();
	}

	@Test
	void theWorldMapComponentLoadsItsAreaAndTheFrameDrawsIt() throws IOException {
		ByteArrayOutputStream image = new ByteArrayOutputStream();
		// A 1 by 1 RGB image encoded as JPEG gives the ground archive a readable image file.
		ImageIO.write(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB), "jpg", image);
		CacheMaintenance map = new CacheMaintenance();
		// Groups 0 and 3 of the map archive hold the same area and group 1 the regions; the
		// geography file is 64 * 64 zero bytes.
		map.init(archive("map", new int[] {0, 1, 3}, new byte[][] {area()}, new byte[][] {regions()}, new byte[][] {area()}),
				archive("geography", new int[] {0}, new byte[][] {new byte[64 * 64]}),
				archive("ground", new int[] {0}, new byte[][] {image.toByteArray()}), null, new HashMap(), null, (byte) 0);
		Constants3.worldMap = map;
		// The world map component, 100 by 60 at (10, 20).
		Widget2[] root = {MinimapTest.component(1400, 10, 20, 100, 60)};
		// The pass covers the whole 765 by 503 screen, and its handling of the component is what
		// loads the area.
		client.interfaceRenderer.renderLayer(root, 0, 0, -1, -1, 0, 0, 765, 503, 0, 0, new GameState(null, null, null, null, null), 0, client.scriptEventQueues, (byte) 1);
		assertTrue(map.loader.isLoaded());
		// The host reaches this same loader object through the client instance.
		assertSame(map.loader, ClientHost.clientInstance.getWorldMap().getWorldMapRenderer());

		int[] pixels = new int[765 * 503];
		// Points drawing at this 765-wide array, so pixel (x, y) is at 765 * y + x.
		Rasterizer2.replace(pixels, 765, 503, null);
		ClientHost.clientInstance.drawInterface(root, 0, 0, -1, -1, 0, 0, 765, 503, 0, 0);
		// At 100 percent a tile takes 4 pixels, and the area's one region covers the component.
		assertEquals(4.0F, ClientHost.clientInstance.getWorldMap().getWorldMapZoom());
		// The component spans x 10..109 and y 20..79, so its top-left and bottom-right pixels take
		// the region colour, the mask dropping the top byte; (110, 80), just outside, stays 0.
		assertEquals(0x3a6e2a, pixels[765 * 20 + 10] & 0xffffff);
		assertEquals(0x3a6e2a, pixels[765 * 79 + 109] & 0xffffff);
		assertEquals(0, pixels[765 * 80 + 110]);
	}
}
