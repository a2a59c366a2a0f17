package unnamed;

import net.runelite.api.Rasterizer;

/**
 * The software rasterizer as the host sees it: Rasterizer2's drawing into the client's pixel
 * buffer, handed out through AbstractRenderer.rasterizer.
 */
public final class SoftRasterizer extends Rasterizer2 implements Rasterizer {
}
