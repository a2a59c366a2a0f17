/*
 * Abstract base for a component that paints against a location and config and reacts to pointer
 * input; subclasses supply the primitives, and the public methods forward to them with fixed extra
 * arguments.
 */
package unnamed;

public abstract class Interpolator {


	abstract void paintPart(Location location, ConfigBlock config, int clipX, int clipY);

	abstract void setBounds(int x, int y);

	abstract void drawBackground(Location location, ConfigBlock config, int i);

	abstract void drawOverlay(Location location, ConfigBlock config, int i);

	abstract boolean handleMove(Location location, int x, int y, int i2);

	abstract void moveBy(int dx, int dy);

	abstract void scrollBy(int dx, int dy);

	abstract boolean hitTest(Location location, int x, int y);

	abstract boolean isHovering(Location location, int x, int y);

	abstract void onWheel(int dx, int dy, int i);

	public boolean handleClick(Location location, int x, int y) {
		return handleMove(location, x, y, -821884943);
	}

	/**
	 * The cast truncates toward zero, so 3.7 becomes 3 and -3.7 becomes -3.
	 */
	public boolean handleClickAt(Location location, double x, int y) {
		return handleClick(location, (int) x, y);
	}

	public void paint(Location location, ConfigBlock config, int i) {
		this.paintPart(location, config, i, -347769278);
	}

	public static int getRegionId(MapRegion region) {
		return region.id * -1329162545;
	}

	/**
	 * Fraction of the way from min to max, e.g. 15 in 10..30 gives 5/20 = 0.25; equal bounds give
	 * NaN or infinity.
	 */
	static float inverseLerp(int value, int min, int max) {
		return (float) (value - min) / (float) (max - min);
	}

	static float lerpFactor(int value, int min, int max) {
		return (float) (value - min) / (float) (max - min);
	}

	public static void clearQueue(SoundQueue queue) {
		if (queue == null)
			queue.isFull();
		queue.size = 0;
	}

	Interpolator() {}
}
