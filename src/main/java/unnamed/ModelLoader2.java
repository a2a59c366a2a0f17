/*
 * Starts a single-thread executor at construction that runs a ScriptResultCallable, whose result
 * is read back as a SecureRandom. The isDone-style methods poll the shared pending Future without
 * blocking. The get-style methods block on it and fall back to Stack.newRandom on any failure. The
 * shutdown methods null the executor after calling shutdown, which does not cancel the task
 * already submitted. Static helpers for drawing a rotated marker sprite, blending RGB colours and
 * computing a clamped fixed-point slope sit alongside.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

// Creates a SecureRandom on a background thread so callers can fetch it once ready
public class ModelLoader2 {
	public static final int MAX_ITEMS = 31;
	/**
	 * Set to null by stopExecutor, terminate and dispose, so only one of them may run per
	 * instance.
	 */
	ExecutorService executor;
	// Holds the SecureRandom being created off the main thread
	Future pending;
	final static float maxRange = 200.0F;
	static ModelData cachedModel;
	static String worldAddress;
	static final int DEFAULT_PRIORITY = 7;

	/**
	 * shutdown() lets the already submitted task finish, so pending still completes and can still
	 * be read after this.
	 */
	void stopExecutor() {
		this.executor.shutdown();
		this.executor = null;
	}

	void terminate(byte check) {
		try {
			this.executor.shutdown();
			this.executor = null;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("bu.ag(").append(')').toString());
		}
	}

	public static SafeName getName(NamedEntity entity) {
		return entity.name;
	}

	boolean isTaskDone() {
		return this.pending.isDone();
	}

	void dispose() {
		this.executor.shutdown();
		this.executor = null;
	}

	boolean isCompleted() {
		return this.pending.isDone();
	}

	boolean hasFinished() {
		return this.pending.isDone();
	}

	// Constructor — kicks off SecureRandom preloading immediately
	ModelLoader2() {
		// One worker thread runs the callable off the caller's thread, so the constructor returns
		// at once and pending completes later.
		this.executor = Executors.newSingleThreadExecutor();
		this.pending = this.executor.submit(new ScriptResultCallable());
	}

	/**
	 * Rotates (offsetX, offsetY) by the angle's two table values in 16.16 fixed point (the >> 16),
	 * then centres the sprite on the midpoint of the area. A null sprite draws nothing.
	 */
	static void drawMarker(int x, int y, int offsetX, int offsetY, AngleTable angle, Bitmap sprite, RangeTable area, int check) {
		try {
			int guard = -816555365;
			try {
				if (null != sprite) {
					// Skip markers outside a radius of 80
					if (offsetX * offsetX + offsetY * offsetY > 6400) {
						if (guard <= -1259448618) {
							throw new IllegalStateException();
						}
						return;
					}

					int cosine = AngleTable.cosineOf(angle, 38302280);
					int sine = AngleTable.cosineIntOf(angle, (byte) -65);
					int rotatedX = offsetY * cosine + offsetX * sine >> 16;
					int rotatedY = offsetY * sine - offsetX * cosine >> 16;
					// Past 50 units (2500), drawing is clipped by area.starts and area.lengths;
					// e.g. (40, 40) gives 3200 and goes to drawClipped, while (30, 40) at exactly
					// 2500 uses drawAt.
					if (offsetX * offsetX + offsetY * offsetY > 2500) {
						sprite.drawClipped(rotatedX + -119948239 * area.groupId / 2 - sprite.width / 2, area.flags * -79767073 / 2 - rotatedY - sprite.height / 2, x, y, area.groupId * -119948239, area.flags * -79767073, area.starts, area.lengths);
					} else {
						sprite.drawAt(rotatedX + (x + -119948239 * area.groupId / 2) - sprite.width / 2, y + area.flags * -79767073 / 2 - rotatedY - sprite.height / 2);
					}

				}
			} catch (RuntimeException e) {
				throw FriendsManager.wrapException(e, new StringBuilder().append("bu.ap(").append(')').toString());
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Moves each 8-bit RGB channel of from toward to by weight/64, with 1 added to each channel
	 * difference. Example: weight 32 from 0x000000 to 0xFFFFFF gives 0 + 32*256/64 = 128 per
	 * channel, so 0x808080. Weight 0 returns from's RGB, and the top byte of the result is always
	 * zero.
	 */
	static int blendColor(int from, int to, int weight, int check) {
		try {
			int fromRed = from >> 16 & 255;
			int fromGreen = from >> 8 & 255;
			int fromBlue = from & 255;
			int toRed = to >> 16 & 255;
			int toGreen = to >> 8 & 255;
			int toBlue = to & 255;
			int red = fromRed + weight * (toRed - fromRed + 1) / 64;
			int green = fromGreen + weight * (1 + toGreen - fromGreen) / 64;
			int blueDelta = toBlue - fromBlue + 1;
			int blue = fromBlue + blueDelta * weight / 64;
			return blue & 255 | (red & 255) << 16 | (green & 255) << 8;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("bu.af(").append(')').toString());
		}
	}

	/**
	 * Returns dy/dx in units of 1/32768 (dy shifted left by 15), computed in long and clamped to
	 * plus or minus 2^30. Example: (0,0) to (4,2) gives (2<<15)/4 = 16384, a slope of one half.
	 * Equal x gives -2^30 when y0 > y1, else +2^30. When x differs, check must be positive or
	 * IllegalStateException is thrown.
	 */
	static long computeSlope(int x0, int y0, int x1, int y1, byte check) {
		try {
			if (x1 != x0) {
				if (check <= 0) {
					throw new IllegalStateException();
				}
				return Math.min(1073741824L, Math.max(-1073741824L, ((long) (y1 - y0) << 15) / ((long) (x1 - x0))));
			} else {
				return y0 > y1 ? -1073741824L : 1073741824L;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("bu.aa(").append(')').toString());
		}
	}

	/**
	 * Polls pending without blocking; true once the background task has returned or failed.
	 */
	public static boolean isTaskComplete(ModelLoader2 loader, int check) {
		if (null == loader) {
			return loader.checkDone(check);
		}
		try {
			return loader.pending.isDone();
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("bu.af(").append(')').toString());
		}
	}

	boolean checkDone(int check) {
		try {
			return this.pending.isDone();
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("bu.af(").append(')').toString());
		}
	}

	/**
	 * Blocks until the background task ends. Any exception from get(), whether interruption or a
	 * failure inside the task, yields Stack.newRandom((byte) 6) instead.
	 */
	public static SecureRandom getRandom(ModelLoader2 loader) {
		if (null == loader) {
			loader.isCompleted();
		}

		try {
			return (SecureRandom) loader.pending.get();
		} catch (Exception e) {
			return Stack.newRandom((byte) 6);
		}
	}

	/**
	 * Same blocking read, but the fallback passes 16. Only a RuntimeException from that fallback
	 * reaches the outer catch, where it is wrapped by FriendsManager.wrapException.
	 */
	public static SecureRandom getRandomSafe(ModelLoader2 loader, int check) {
		if (null == loader) {
			return loader.getRandomOrDefault(check);
		} else {
			try {
				try {
					return (SecureRandom) loader.pending.get();
				} catch (Exception e) {
					return Stack.newRandom((byte) 16);
				}
			} catch (RuntimeException e) {
				throw FriendsManager.wrapException(e, new StringBuilder().append("bu.ae(").append(')').toString());
			}
		}
	}

	SecureRandom getRandomOrDefault(int check) {
		try {
			try {
				return (SecureRandom) this.pending.get();
			} catch (Exception e) {
				return Stack.newRandom((byte) 16);
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("bu.ae(").append(')').toString());
		}
	}

	/**
	 * Instance form of getRandom, with the same fallback argument 6.
	 */
	SecureRandom fetchRandom() {
		try {
			return (SecureRandom) this.pending.get();
		} catch (Exception e) {
			return Stack.newRandom((byte) 6);
		}
	}
}
