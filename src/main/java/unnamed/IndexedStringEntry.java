/*
 * Holds one int key and string value pair that is read from a ByteBuffer3 and written to a
 * PacketWriter, plus two static helpers. One helper sorts the shared WorldEntry.worlds array, and
 * the other sets view-ray bounds and a direction from two points. key is kept multiplied by one
 * constant after reading and multiplied by another before writing. readBody and read both consume
 * an int and then a string.
 */
package unnamed;

/**
 * Action entry with an int key and a string value. All three write variants send the same pair
 * through putIntString.
 */
public class IndexedStringEntry extends ActionHandler {
	int key;
	String keyedValue;

	static final int BUFFER_SIZE = 2048;

	@Override
	void apply(PacketWriter writer, short var) {
		try {
			PacketWriter.putIntString(writer, this.key * 1366793937, this.keyedValue,
					(byte) 87);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "io.af(" + ')');
		}
	}

	final PacketDispatcher dispatcher;

	IndexedStringEntry(PacketDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

	@Override
	void readBody(ByteBuffer3 buf) {
		// The int must come before the string; read uses the same order.
		this.key = buf.readInt(-336064156) * -1736738255;
		this.keyedValue = ByteBuffer3.readString3(buf, (byte) 6);
	}

	public static final int CHANNEL = 11;

	/**
	 * Does nothing when WorldEntry.worlds is null. Otherwise token must be 0, and the whole array,
	 * from index 0 to length minus 1, goes to EntryRecord.sortRange along with both mode and
	 * direction pairs.
	 */
	static void sortWorlds(int mode, boolean ascending, int secondaryMode,
			boolean secondaryAscending, byte token) {
		try {
			if (null != WorldEntry.worlds) {
				if (token != 0) {
					throw new IllegalStateException();
				}

				EntryRecord.sortRange(0, WorldEntry.worlds.length - 1, mode,
						ascending, secondaryMode, secondaryAscending, (byte) 79);
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "io.aa(" + ')');
		}
	}

	@Override
	void applyState(PacketWriter writer) {
		PacketWriter.putIntString(writer, this.key * 1366793937, this.keyedValue,
				(byte) 87);
	}

	static final int CHUNK = 512;

	@Override
	void read(ByteBuffer3 buf, int len) {
		try {
			this.key = buf.readInt(-91222863) * -1736738255;
			this.keyedValue = ByteBuffer3.readString3(buf, (byte) 6);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "io.ag(" + ')');
		}
	}

	@Override
	void applyStateAlt(PacketWriter writer) {
		PacketWriter.putIntString(writer, this.key * 1366793937, this.keyedValue,
				(byte) 87);
	}

	/**
	 * Passes client.minimumVolume, scaled by a constant, to the renderer; the argument is ignored.
	 */
	static void applyMinimumVolume(int unused) {
		try {
			Skeleton.renderer.setInstrumentVolumeChecked(-470434881 * client.minimumVolume,
					(byte) 119);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "io.hi(" + ')');
		}
	}

	/**
	 * For each axis, stores the start, the end, the integer midpoint, the half span and the
	 * absolute half span, then the normalized end-minus-start vector as the forward direction.
	 * Example on x: x1 10 and x2 0 give center 5, half -5 and extent 5; x1 0 and x2 5 give center
	 * 2 and half 2, because the division truncates.
	 */
	static void setViewBounds(int x1, int y1, int z1, int x2, int y2,
			int z2, short unused) {
		try {
			SceneBuilder.rayStartX = x1 * 2147023999;
			IntegerCodec.rayStartY = y1 * 1556924797;
			ColourComparator.rayStartZ = z1 * 1372415745;
			ChildRenderer.rayEndX = x2 * 1115689495;
			TrigTables2.rayEndY = y2 * -1634267921;
			LayoutState.rayEndZ = z2 * -1495731315;
			MapRegion2.rayCenterX = (x2 + x1) / 2 * -2094213341;
			ValueCodec.rayCenterY = (y1 + y2) / 2 * 702485833;
			ScriptEventBuilderImpl.rayCenterZ = (z1 + z2) / 2 * -152958837;
			LongCodec.rayHalfX = (x2 - x1) / 2 * 389525981;
			ChatBuffer.rayHalfY = (y2 - y1) / 2 * 1631774443;
			PlayerState.rayHalfZ = (z2 - z1) / 2 * 1218344811;
			EntryRecord.rayExtentX = Math.abs(LongCodec.rayHalfX
					* -1920061835) * -1410552869;
			LazyRef.rayExtentY = Math.abs(ChatBuffer.rayHalfY * -1375891005) * 409045573;
			ClientScript.rayExtentZ = Math.abs(PlayerState.rayHalfZ * 1107754307) * -586874351;
			Vector3.set(CameraBasis.forward, x2 - x1, y2 - y1,
					z2 - z1, -568763619);
			CameraBasis.forward.normalizeChecked(416686296);
			// This runs only after normalizeChecked returns, so an exception thrown earlier leaves
			// directionValid as it was.
			CameraBasis.directionValid = true;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "io.av(" + ')');
		}
	}
}
