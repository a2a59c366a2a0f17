/*
 * Static helpers: openUrl passes a URL to the client's callbacks, smoothValue averages
 * ElementGroup.hash over a 3x3 neighbourhood, syncScript refreshes ErrorContext.activeScript from
 * the renderer, loadSprite reads paired archive entries, and determinant returns a 2D cross
 * product. Every method except openUrl rethrows a RuntimeException through
 * FriendsManager.wrapException.
 */
package unnamed;

public class MiscUtil {

	public static void openUrl(String url, int guard) {
		try {
			// Any Exception here, including one from a missing client instance, is logged with the
			// URL and swallowed, so the caller never sees a failure.
			ClientHost.clientInstance.getCallbacks().openUrl(url);
		} catch (Exception e) {
			client.logger.error("unable to open url {}", url, e);
		}

	}

	MiscUtil() throws Throwable {
		// Always throws, so no instance can be made.
		throw new Error();
	}

	// Weighted 3x3 average: corners 1/16, edges 1/8, centre 1/4.
	static final int smoothValue(int x, int y, int byte2) {
		try {
			int _x = ElementGroup.hash(x - 1, y - 1, -1143725122) + ElementGroup.hash(1 + x, y - 1, 1518968635) + ElementGroup.hash(x - 1, y + 1, -1571339006)
					+ ElementGroup.hash(x + 1, 1 + y, 1042049680);
			int _y = ElementGroup.hash(x - 1, y, 137751609) + ElementGroup.hash(1 + x, y, 369562180) + ElementGroup.hash(x, y - 1, -863826247) + ElementGroup.hash(x, y + 1, 963346033);
			int _z = ElementGroup.hash(x, y, -1234310905);
			// Each group is divided on its own and truncates: nine hashes of 16 give 64/8 + 64/16
			// + 16/4 = 8 + 4 + 4 = 16.
			return _y / 8 + _x / 16 + _z / 4;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kx.ar(" + ')');
		}
	}

	static void syncScript(int guard) {
		try {
			// A non-empty active script is left as it is. A null or empty one is refilled from the
			// remembered name, and if there is no remembered name, scriptActive is cleared.
			if (null != ErrorContext.activeScript && !ErrorContext.activeScript.isEmpty()) {
				if (guard == -278453981) {
					throw new IllegalStateException();
				}
			} else if (Skeleton.renderer.getRememberedNameAlt(1810043700) != null) {
				if (guard == -278453981) {
					return;
				}

				ErrorContext.activeScript = Skeleton.renderer.getRememberedNameAlt(-129027288);
				client.onActiveScriptChanged(-1);
				client.scriptActive = true;
			} else {
				client.scriptActive = false;
			}

		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kx.as(" + ')');
		}
	}

	public static FontCanvas loadSprite(Archive spriteArchive, Archive dataArchive, int group, int file, int guard) {
		try {
			boolean loaded = false;
			byte[] spriteData = Archive.getFile(spriteArchive, group, file, 966855674);
			// A missing sprite file makes the method return null without reading the data archive.
			// Otherwise SpriteSet.loadSprites runs on the sprite bytes before the data file at the
			// same group and file is decoded.
			if (spriteData == null) {
				if (guard <= -1228564135) {
					throw new IllegalStateException();
				}
				loaded = false;
			} else {
				SpriteSet.loadSprites(spriteData, -1303024533);
				loaded = true;
			}

			if (loaded == false) {
				return null;
			} else {
				byte[] data = Archive.getFile(dataArchive, group, file, 471307914);
				return SpriteSheetFactory.decodeArchive(data, (byte) 15);
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kx.ae(" + ')');
		}
	}

	static final float determinant(float x0, float y0, float x1, float y1, byte guard) {
		try {
			// Gives y0*x1 - y1*x0, the negative of x0*y1 - y0*x1, so for (1,0) and (0,1) it
			// returns -1.
			return y0 * x1 - y1 * x0;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kx.ax(" + ')');
		}
	}

	
	static final int ROTATE_STEP = 5;
	static final int MASK_12BIT = 4095;
	static final int HASH_SEED = 39;
	public static Archive archive;
	public static final int PACK_SHIFT = 19;
}
