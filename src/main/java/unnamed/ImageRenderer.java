/*
 * Draws a buffer's image onto a Graphics and falls back to a repaint request when drawing throws.
 * It overrides three coordinate tests that compare x and y with inherited fields scaled by fixed
 * factors, and it tells whether a character belongs to an accepted printable set.
 */
package unnamed;

import java.awt.Graphics;

public class ImageRenderer extends ScriptEngine {
	static final int MODE = 1;
	
	public static void drawImage(MainBuffer buffer, Graphics graphics, int x, int y) {
		try {
			// Any exception from drawing is caught and becomes a repaint request on the buffer's
			// component, so the failure schedules a repaint instead of reaching the caller.
			graphics.drawImage(buffer.image, x, y, buffer.component);
		} catch (Exception exception) {
			buffer.component.repaint();
		}
	}
	
	@Override
	protected boolean tryStepAlt(int i, int x, int y, CollisionMap2 collisionMap) {
		if (x == -637981837 * sampleCount && y == -1951837959 * loopIndex)
			return true;
		return false;
	}
	
	@Override
	protected boolean dispatch(int i, int x, int y, CollisionMap2 collisionMap, int guard) {
		try {
			if (x == sampleCount * -637981837) {
				if (guard == 1074926016)
					throw new IllegalStateException();
				if (y == loopIndex * -464095927)
					return true;
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "bq.ag(" + ')');
		}
	}
	
	@Override
	protected boolean tryStep(int i, int x, int y, CollisionMap2 collisionMap) {
		if (x == -637981837 * sampleCount && y == 478055899 * loopIndex)
			return true;
		return false;
	}
	
	ImageRenderer() {
	}
	
	public static boolean isPrintableChar(char c, byte b) {
		try {
			if (c >= ' ') {
				if (b != 0)
					throw new IllegalStateException();
				if (c <= '~') {
					if (b != 0)
						throw new IllegalStateException();
					return true;
				}
			}
			// Also accepts the upper Latin-1 range from U+00A0 to U+00FF.
			if (c >= '\u00a0' && c <= '\u00ff')
				return true;
			// Outside those ranges only U+20AC, U+0152, U+2014, U+0153 and U+0178 are accepted,
			// and any other character returns false.
			if ('\u20ac' != c && '\u0152' != c && '\u2014' != c && '\u0153' != c) {
				if (b != 0)
					throw new IllegalStateException();
				if ('\u0178' != c)
					return false;
				if (b != 0)
					throw new IllegalStateException();
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "bq.ar(" + ')');
		}
	}
}
