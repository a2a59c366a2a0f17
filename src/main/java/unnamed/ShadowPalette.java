/*
 * A static array, null until assigned, indexed by summed shade level.
 */
package unnamed;

/**
 * The colours that ShadowRenderer maps summed shade levels to, entry 0 for the faintest.
 */
public class ShadowPalette {
	static int[] frameMarkers;
}
