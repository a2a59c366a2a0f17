/*
 * Holds four integer coordinates, each multiplied by its own constant when stored and by another
 * constant whenever a getter reads it. Several getters return the same field through the same
 * constant. Static helpers cache object definitions, delegate radix parsing and pick a random
 * starting animation frame.
 */
package unnamed;

public class Position {

	/**
	 * The constructor scales each argument before storing it, so code must read the fields through
	 * the getters rather than directly.
	 */
	Position(int x, int y, int plane, int z) {
		this.x = x * 332887445;
		this.y = y * -750975293;
		this.plane = plane * -1194473827;
		this.z = z * -630572531;
	}

	int getYC() {
		return this.y * 1103845867;
	}

	int getX(int check) {
		try {
			return this.x * 175582653;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "dn.ag(" + ')');
		}
	}

	int getPlaneB() {
		return this.plane * -1685131339;
	}

	int getYB() {
		return this.y * 1103845867;
	}

	int getXB() {
		return this.x * 175582653;
	}

	int getZ() {
		return this.z * -1944738619;
	}

	int getZB() {
		return this.z * -1944738619;
	}

	int getZC() {
		return this.z * -1944738619;
	}

	int getZD() {
		return this.z * -1944738619;
	}

	/**
	 * The cache is checked first. On a miss, file id is read from archive 13, parsed into an
	 * ObjectDefinition and inserted under the same id. A cache hit with check at or above
	 * -809908730 throws instead of returning.
	 */
	public static ObjectDefinition loadDefinition(int id, int check) {
		try {
			ObjectDefinition cached = (ObjectDefinition) ObjectDefinition.modelCache.get(id);
			if (null != cached) {
				if (check >= -809908730) {
					throw new IllegalStateException();
				}
				return cached;
			} else {
				byte[] data = Archive.getFile(ObjectDefinition.sharedLoader, 13, id, 1576085313);
				ObjectDefinition definition = new ObjectDefinition(new ByteBuffer3(data), id);
				CacheWriter.insertNode(ObjectDefinition.modelCache, definition, id);
				return definition;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "dn.ag(" + ')');
		}
	}

	/**
	 * Delegates with the flag fixed at true; check is not read.
	 */
	public static int parseRadix(CharSequence sequence, int radix, byte check) {
		try {
			return WorldEntry.parseRadix(sequence, radix, true, (short) 7337);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "dn.ax(" + ')');
		}
	}

	int getZE(int check) {
		try {
			return this.z * -1944738619;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "dn.aa(" + ')');
		}
	}

	int getY(short check) {
		try {
			return this.y * 1103845867;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "dn.af(" + ')');
		}
	}

	int getPlaneAlt(byte check) {
		try {
			return this.plane * -1685131339;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "dn.ae(" + ')');
		}
	}

	int getYAlt() {
		return this.y * 1103845867;
	}

	public static int getYStatic(Position position) {
		if (position == null) {
			position.getYC();
		}
		return position.y * 1103845867;
	}

	/**
	 * When usesFrameCount is false, picks a random frame group below frames.length and then a
	 * random index below that group's frame length; frames.length 4 gives a group from 0 to 3.
	 * When it is true, only the group is randomized, drawing on the definition store's frame
	 * count.
	 */
	public static void randomizeSpawn(SequenceState state) {
		if (state.sequence != null) {
			if (!state.sequence.usesFrameCount((byte) 27)) {
				state.frameGroup = (int) (Math.random() * (double) state.sequence.frames.length) * 223374629;
				state.frameIndex = (int) (Math.random() * (double) state.sequence.frameLengths[state.frameGroup * 1980491437])
						* -1984867755;
			} else {
				state.frameGroup = (int) (Math.random() * (double) DefinitionStore.getFrameCount(state.sequence, -62362201)) * 223374629;
			}

		}
	}

	public static int getPlane(Position position) {
		return position.plane * -1685131339;
	}

	public static int getZStatic(Position position, int check) {
		if (position == null) {
			position.getZE(check);
		}
		try {
			return position.z * -1944738619;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "dn.aa(" + ')');
		}
	}

	public static void releaseCallback(Callback callback, boolean flag) {
		if (callback == null) {
			callback.setEnableSessionCreation(flag);
		}
	}

	static final int SIZE = 39;
	static final int LIMIT = 150;
	static final int MAX_COORD = 65536;
	static final int LEVELS = 3;
	int x;
	int y;
	int plane;
	int z;
}
