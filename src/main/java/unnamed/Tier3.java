/*
 * Defines three fixed tiers, NONE, LOW and HIGH. The constructor stores code and rank multiplied
 * by constants, and every Indexed getter returns rank times another constant. The file also holds
 * static helpers that read and write shared client state. updateDestination places the camera by
 * rotating an offset away from a target point, and can queue a position packet. The other helpers
 * test an actor's move end cycle, clear a sound queue's size and return a fixed status.
 */
package unnamed;

public class Tier3 implements Indexed {

	public static final Tier3 NONE = new Tier3(0, 0);
	static final Tier3 LOW = new Tier3(1, 1);
	static final Tier3 HIGH = new Tier3(2, 2);

	static byte[][] cachedBytes;

	public final int code;
	final int rank;

	@Override
	public int getValue(int i) {
		try {
			return rank * -33815647;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(
					runtimeexception, "yb.af(" + ')');
		}
	}

	@Override
	public int getWidth() {
		return rank * -33815647;
	}

	@Override
	public int getHeight() {
		return rank * -33815647;
	}

	@Override
	public int getX() {
		return rank * -33815647;
	}

	@Override
	public int getY() {
		return rank * -33815647;
	}

	/**
	 * Returns true while the actor's scaled moveEndCycle is at or after the scaled client cycle.
	 */
	public static boolean isAboveThreshold(Actor4 actor) {
		return actor.moveEndCycle * 719130603 >= -697530639 * client.cycle;
	}

	Tier3(int code, int rank) {
		this.code = -1235509181 * code;
		this.rank = 2021564513 * rank;
	}

	/**
	 * Sets the camera position to a target point minus an offset of length minSpeed along the view
	 * direction. The offset is found by rotating (0, 0, minSpeed) by the two masked angles.
	 * Lookups use AngleTable.SINE and a cosine, with products shifted right by 16 as fixed-point
	 * values. If both angles are 0, the offset stays (0, 0, minSpeed), so the camera sits at
	 * (targetScreenX, targetHeight, targetScreenY - minSpeed).
	 */
	static final void updateDestination(int targetScreenX, int targetHeight,
			int targetScreenY, int dxEnc, int dyEnc, int speed, int flags,
			byte i) {
		try {
			int minSpeed = RenderUtil.scaleVolume(speed, flags,
					(byte) -87);
			int originX = WavThreadFactory
					.angleTableSize(-955310122)
					- dxEnc & Bits.mask(1876479898);
			int originY = WavThreadFactory
					.angleTableSize(-1953876545)
					- dyEnc & Bits.mask(1670024730);

			// the offset (0, 0, minSpeed) is turned by both angle deltas
			int rotatedX = 0;
			int rotatedY = 0;
			int rotatedZ = minSpeed;

			// The first turn uses only originX and changes y and z. The second uses originY and
			// changes x and z, so the order of the two blocks decides the result.
			if (originX != 0) {
				if (i >= 2)
					return;
				int sin = AngleTable.SINE[originX];
				int cos = PacketDispatcher.cosineUnmasked(originX, (byte) 97);
				int tmpY = rotatedY * cos - rotatedZ * sin >> 16;
				int tmpZ = rotatedY * sin + rotatedZ * cos >> 16;
				rotatedY = tmpY;
				rotatedZ = tmpZ;
			}

			if (originY != 0) {
				if (i >= 2)
					return;
				int sin = AngleTable.SINE[originY];
				int cos = PacketDispatcher.cosineUnmasked(originY, (byte) 28);
				int tmpX = rotatedX * cos + rotatedZ * sin >> 16;
				int tmpZ = rotatedZ * cos - rotatedX * sin >> 16;
				rotatedX = tmpX;
				rotatedZ = tmpZ;
			}

			// Low-detail mode stores the position and the raw angle arguments in separate static
			// fields. Otherwise the position goes to the camera fields and the angles to
			// client.cameraPitch and client.cameraYaw.
			if (client.lowDetail) {
				if (i >= 2)
					return;
				ComponentPainter.cameraTargetX = -1377386677 * (targetScreenX - rotatedX);
				HttpResponse.sequence = (targetHeight - rotatedY) * 399863379;
				FireEffect.instanceCount = (targetScreenY - rotatedZ) * -587118445;
				CameraPitch.value = -750998531 * dxEnc;
				ValueSource.pendingCount = 2099952709 * dyEnc;
			} else {
				TimedLruCache.cameraX = (targetScreenX - rotatedX)
						* -1657943005;
				ModelTint.cameraHeight = -144699847 * (targetHeight - rotatedY);
				CacheKind.cameraY = (targetScreenY - rotatedZ)
						* 760215657;
				client.cameraPitch.set(dxEnc, 2105756287);
				client.cameraYaw.set(dyEnc, 2034085766);
			}

			if (1 == -1083562779 * client.cameraMode) {
				if (i >= 2)
					return;
				Vector3 v = Collision.getPosition((byte) -73);
				int offX = (int) v.x;
				int offY = (int) v.y;
				// report the position only when it has left the current tile
				checkPosition: {
					// Only runs for privilegeLevel 2 or higher and on cycles divisible by 50.
					// Coordinates are compared in 128-unit tiles: offX 300 and a focus x of 260
					// both give tile 2. So the packet is sent only when the x or y tile differs
					// from the focus tile.
					if (-1342166827 * client.privilegeLevel >= 2
							&& -697530639 * client.cycle % 50 == 0) {
						if (offX >> 7 == -978053915
								* RenderState.focusX >> 7) {
							if (offY >> 7 == 952855949 * Animator.focusY >> 7)
								break checkPosition;
							if (i >= 2)
								throw new IllegalStateException();
						}
						int localX = (int) v.z;
						// World tile coordinates add the current entry's base to the focus tile.
						// The packet carries the scene id, v.z, then y and x in different short
						// encodings.
						int worldX = (-978053915 * RenderState.focusX >> 7)
								+ DayTime.currentEntry.baseX * -906921163;
						int worldY = (952855949 * Animator.focusY >> 7)
								+ DayTime.currentEntry.baseY * -1830691473;
						PoolableBuffer packet = PacketFactory.create(PacketType.POSITION_UPDATE,
								client.packetWriter.cipher, -2111588182);
						ByteBuffer3.putIntStatic3(packet.buffer, -950747539
								* client.sceneId, 844765667);
						packet.buffer.writeIntAlt(localX, 330579655);
						packet.buffer.writeShort(worldY, 19126803);
						packet.buffer.writeShortAlt(worldX, (byte) 78);
						client.packetWriter.addPacket(packet,
								2034800314);
					}
				}
				Vector3.recycleStatic(v, 2134423209);
			}
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(
					runtimeexception, "yb.dk(" + ')');
		}
	}

	/**
	 * The order here is NONE, HIGH, LOW, which differs from the declaration order. Each call
	 * returns a new array; tierValues and tierList return the same order.
	 */
	public static Tier3[] allTiers() {
		return new Tier3[] { NONE, HIGH, LOW };
	}

	public static Tier3[] tierValues() {
		return (new Tier3[] { NONE, HIGH, LOW });
	}

	/**
	 * For a non-null queue, clears it by setting size to 0.
	 */
	public static void resetCounter(SoundQueue queue) {
		if (queue == null) {
			queue.reset();
			return;
		}
		queue.size = 0;
	}

	public static Tier3[] tierList() {
		return (new Tier3[] { NONE, HIGH, LOW });
	}

	/**
	 * Returns 2 for every input.
	 */
	static int computeStatus(int originView, ClientScript script,
			boolean fullCheck, int i) {
		try {
			return 2;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(
					runtimeexception, "yb.bq(" + ')');
		}
	}
}
