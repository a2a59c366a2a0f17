/*
 * Wraps a single encoded int, with shared instances for 0 and 1, and holds unrelated static
 * helpers that share no state with those instances. The helpers write client bytes into a buffer,
 * expose response headers, reposition a player entry and test a bit. The largest helper places an
 * entity's model in the world and tests whether it overlaps the square an actor covers, releasing
 * the model afterwards.
 */
package unnamed;

import java.util.Map;

public class SceneFlag {

	/**
	 * FLAG_NONE and FLAG_SOLID are compile-time constants, so these instances see 0 and 1 even
	 * though they are declared earlier.
	 */
	static final SceneFlag ZERO = new SceneFlag(SceneFlag.FLAG_NONE);

	static final SceneFlag ONE = new SceneFlag(SceneFlag.FLAG_SOLID);

	static final int FLAG_NONE = 0;

	static final int FLAG_SOLID = 1;

	static final int MAX_INDEX = 507;

	static int[] lookupTable;

	// The blue sums of the underlay colours along each row, used while the map's tiles are blended.
	static int[] cache;

	final int value;

	SceneFlag(int value) {
		// Zero encodes to zero whatever the multiplier, so ZERO stores 0.
		this.value = -1691157413 * value;
	}

	/**
	 *
	 * Writes the client's preset data into the buffer, or the key bytes when no preset data is set.
	 *
	 */
	static void writeClientData(ByteBuffer3 buffer, byte check) {
		try {
			// The whole array is written from offset 0. On the preset path, check must be above 74
			// or IllegalStateException is raised.
			if (null != client.presetData) {
				if (check <= 74)
					throw new IllegalStateException();
				ByteBuffer3.putBytesChecked(buffer, client.presetData, 0,
						client.presetData.length, -701668937);
			} else {
				byte[] encryptionKey = NullableComparator.readKeyBytes(1907838473);
				ByteBuffer3.putBytesChecked(buffer, encryptionKey, 0,
						encryptionKey.length, -907581405);
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gc.he(" + ')');
		}
	}


	public static Map getConfigMap(HttpResponse httpResponse) {
		return httpResponse.headers;
	}


	static public void queueEntry(PlayerManager playerManager, int port, int id) {
		// Hands the current index term to assignPacked, then overwrites index with a fixed encoded
		// value.
		playerManager.position.assignPacked(playerManager.index * -817511285, port, id,
				1160547814);
		playerManager.index = 1493522278;
	}


	static public boolean isFlagSet(int messageset, byte check) {
		try {
			// Tests only bit 23: 0x800000 gives true and 0x7FFFFF gives false. A set bit with a
			// check of 4 or more throws.
			boolean flagSet = (0 != (messageset >> 23 & 0x1));
			if (flagSet && check >= 4)
				throw new IllegalStateException();
			return flagSet;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gc.ap(" + ')');
		}
	}


	static boolean hasOverlap(WorldEntity entity, Actor4 actor, byte check) {
		try {
			if (entity != null) {
				if (check <= 1) {
					throw new IllegalStateException();
				}
				if (actor != null) {
					// The square runs from position minus extent to position plus extent minus 1
					// on each axis, so it is exactly twice extent wide; with extent 64 and localX
					// 100 that is 36 through 163.
					int extent = -1170017472 * actor.size;
					int minX = -1531135713 * actor.localX - extent;
					int minY = actor.localY * -1769018723 - extent;
					int maxX = extent + actor.localX * -1531135713 - 1;
					int maxY = -1769018723 * actor.localY + extent - 1;
					// The shape from Model3.obtain is released straight after the overlap test,
					// before the result is returned.
					Model3 shape = Model3.obtain();
					Model3.loadInto(shape, entity.definition.getModel((byte) 110), entity.getX(-1662837081),
							entity.getY(1917525570), entity.getAngle(-2), -379280707);
					boolean result = CollisionUtil.polygonOverlapsRectA(shape, minX, minY, maxX, maxY);
					shape.release(1291865155);
					return result;
				}
				// A non-null entity with a null actor ends here and returns false.
				if (check <= 1) {
					throw new IllegalStateException();
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gc.cx(" + ')');
		}
	}



}
