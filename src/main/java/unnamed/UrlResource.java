/*
 * Holds a URL together with the bytes fetched for it and a version captured from the shared
 * hashSeed when the object is built. The four change checks compare that captured version with the
 * current hashSeed, after scaling both. Because version and data are volatile, a write from one
 * thread is seen by reads in another. Three unrelated static routines also live here: a per-frame
 * projectile pass, a copy of movement settings from an actor's definition, and a search for the
 * index of the largest element of a TypedArray.
 */
package unnamed;

import java.net.URL;

public class UrlResource {
	/**
	 * Url instance
	 */
	final URL url;
	/**
	 * Static fields are initialized before any instance exists, so this reads the hashSeed value
	 * current at construction.
	 */
	volatile int version = 694920327 * hashSeed;
	static int hashSeed = -310980425;
	/**
	 * getData hands out this same array reference, not a copy.
	 */
	volatile byte[] data;
	public static final int MAX_SLOT = 127;
	static final int KIND_THREE = 3;
	public static int canvasWidth;
	public static final int MASK_LIMIT = 85;
	static int initFlag = -84652726;

	public String urlString(byte b) {
		try {
			return url.toString();
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ef.ae(" + ')');
		}
	}

	/**
	 * Performs the same test as hasVersionChanged, isModified and isDirty; passing -1441774239 as
	 * i throws IllegalStateException when the values differ.
	 */
	public boolean isOutdated(int i) {
		try {
			boolean outdated;
			if (version * -1021440897 != -1259408647 * hashSeed) {
				if (i == -1441774239) {
					throw new IllegalStateException();
				}
				outdated = true;
			} else {
				outdated = false;
			}
			return outdated;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ef.ag(" + ')');
		}
	}

	public byte[] getData(int i) {
		try {
			return data;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ef.af(" + ')');
		}
	}

	UrlResource(URL resource) {
		url = resource;
	}

	public boolean hasVersionChanged() {
		return version * -1021440897 != -1259408647 * hashSeed;
	}

	public static String urlOf(UrlResource urlResource2) {
		return urlResource2.url.toString();
	}

	public boolean isModified() {
		return version * -1021440897 != (-1259408647 * hashSeed);
	}

	/**
	 * Walks client.projectiles once. Projectiles whose end cycle has passed are unlinked; those
	 * whose start cycle has been reached are advanced and placed in the top-level scene at their
	 * level, position and orientation; those not yet started are left alone. Any b other than 2
	 * throws on the first projectile, while an empty list returns without checking b.
	 */
	static final void updateProjectiles(byte b)  {
		try {
			for (ActiveProjectile proj = (ActiveProjectile) client.projectiles
					.first(); null != proj; proj = (ActiveProjectile) client.projectiles
							.next()) {
				if (b != 2)
					throw new IllegalStateException();
					if ((-697530639 * client.cycle > proj.endCycle
							* (-725061357))) {
						if (b != 2) {
							throw new IllegalStateException();
						}
						 proj.unlinkAndNotify();
					} else if ((-697530639 * client.cycle >= 256747229 * (proj.startCycle))) {
						proj.advance( client.worldViews, -697530639 * client.cycle, 2074293677 * client.elapsedCycles,
								(byte) -3);
						WorldState.topLevelWorldView.scene.addEntity(-352657963 * proj.sourceLevel,
								((int) proj.x), ((int) proj.y),
								((int) proj.z), 60, proj,
								(43121263 * proj.orientation), -1L, false);
					}
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ef.cv(" + ')');
		}
	}

	/**
	 * Copies the size and the walk, run, crawl, turn and idle sequence ids from the actor's
	 * definition, and endFrame from its config, rescaling each value on the way.
	 */
	static void copyConfig(ActorState ac, byte b) {
		try {
			ac.size = (-779814069 * ac.definition.size);
			ac.endFrame = (-817954585 * ac.config.endFrame);
			ac.walkSequence = (-1487146105 * ac.definition.walkSequence);
			ac.walkBackSequence = (1912830323 * ac.definition.walkBackSequence);
			ac.walkLeftSequence = (-251680705 * ac.definition.walkLeftSequence);
			ac.walkRightSequence = (-1169654823 * ac.definition.walkRightSequence);
			ac.idleSequence = (-1536491631 * ac.definition.idleSequence);
			ac.turnRightSequence = (-1976949943 * ac.definition.turnRightSequence);
			ac.turnLeftSequence = (1301257155 * ac.definition.turnLeftSequence);
			ac.runSequence = (-1100970127 * ac.definition.runSequence);
			ac.runBackSequence = (1057742731 * ac.definition.runBackSequence);
			ac.runLeftSequence = (970153063 * ac.definition.runLeftSequence);
			ac.runRightSequence = (-1581737825 * ac.definition.runRightSequence);
			ac.crawlSequence = (2098861921 * ac.definition.crawlSequence);
			ac.crawlBackSequence = (1651642355 * ac.definition.crawlBackSequence);
			ac.crawlLeftSequence = (-1472798521 * ac.definition.crawlLeftSequence);
			ac.crawlRightSequence = (1336312959 * ac.definition.crawlRightSequence);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ef.es(" + ')');
		}
	}

	/**
	 * Returns the index of the first largest value, or -1 for an empty array or for a type other
	 * than INT, LONG and STRING. Ties keep the earliest index because only a strictly greater
	 * value replaces the current one; for example, ints [3, 7, 7] give 1. A hint other than
	 * 1027660851 makes the INT and LONG branches throw IllegalStateException before scanning.
	 */
	public static int indexOfMax(TypedArray arr, int hint) {

		try {
			LayerType.checkAccess(arr, null, false, 908574763);
			int i = 0;
			int arrSize = arr.getSize(-1912626917);
			int pos = -1;
			if (arr.type == CacheWriter.INT) {
				if (hint != 1027660851) {
					throw new IllegalStateException();
				}
				int[] data = arr.getInts(-544131960);

				for (int iter = i; iter < arrSize; ++iter) {
					if (hint != 1027660851) {
						throw new IllegalStateException();
					}

					if (pos == -1 || (hint != 1027660851)
							|| data[iter] > data[pos]) {
						pos = iter;
					}
				}

			} else if (arr.type == CacheWriter.LONG) {
				if (hint != 1027660851) {
					throw new IllegalStateException();
				}

				long[] longs = arr.getLongArray(2033517635);
				for (int iter = i; iter < arrSize; ++iter) {
					if (pos == -1
							|| (hint != 1027660851)
							|| longs[iter] > longs[pos]) {
						pos = iter;
					}
				}

			} else if (arr.type == CacheWriter.STRING) {
				String max = null;
				Object[] strings = TypedArray.stringsOf(arr, 168218809);

				// The first string becomes the maximum even if it is null, and later nulls are
				// skipped; for example, ["b", null, "c", "c"] gives 2.
				for (int iter = i; iter < arrSize; ++iter) {
					if (hint != 1027660851) {
						throw new IllegalStateException();
					}

					String value = (String) strings[iter];
					if (pos == -1) {
						max = value;
					} else {
						if (hint != 1027660851) {
							throw new IllegalStateException();
						}

						if (value == null) {
							continue;
						}

						if (hint != 1027660851) {
							throw new IllegalStateException();
						}

						if (value.compareTo(max) > 0) {
							if (hint != 1027660851) {
								throw new IllegalStateException();
							}

							max = value;
						} else {
							continue;
						}
					}

					pos = iter;
				}
			}

			return pos;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ef.ax(" + ')');
		}
	}

	public boolean isDirty() {
		return this.version * -1021440897 != -1259408647 * this.hashSeed;
	}
}
