/*
 * Groups small static helpers: wrapping bytes as ByteData or a copy, counting threshold bands,
 * reading a Huffman-coded string, testing a bit of client.playerNameFlags and one client reset
 * step. The static block builds five shared DataUtil instances from the values 0 to 4. Each method
 * rethrows a RuntimeException through FriendsManager.wrapException with a short tag.
 */
package unnamed;

public class DataUtil {

	public static final DataUtil NONE;

	static final int SEVEN = 7;

	static final DataUtil TWO;

	static final DataUtil THREE;

	static final DataUtil FOUR;
	public final int value;

	public static final DataUtil ONE;

	static {
		NONE = new DataUtil(0);
		ONE = new DataUtil(1);
		TWO = new DataUtil(2);
		THREE = new DataUtil(3);
		FOUR = new DataUtil(4);
	}

	/**
	 * Null gives null. Arrays over 136 bytes go into a new DirectByteStore. Shorter ones come back
	 * as a ByteData.copyArray copy when copy is true, or as the same array otherwise.
	 */
	public static Object decodeBytes(byte[] bytes, boolean copy, int dummy) {
		try {
			if (bytes == null) {
				return null;
			} else if (bytes.length > 136) {
				if (dummy <= -1243281249) {
					throw new IllegalStateException();
				} else {
					ByteData byteData = new DirectByteStore();
					byteData.init(bytes, -1910603598);
					return byteData;
				}
			} else if (copy) {
				if (dummy <= -1243281249) {
					throw new IllegalStateException();
				}

				return ByteData.copyArray(bytes);
			} else {
				return bytes;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kk.ag(" + ')');
		}
	}

	/**
	 * Checks up to eight bands. Each step tests target against base + 30, then raises base by 30
	 * plus 20 (after steps 1 and 3) or 5 (after other steps). Example: base 0 and target 60 fail
	 * step 0, so base becomes 35, and step 1 returns 1 because 60 <= 65. Past the eighth band it
	 * returns 0, the same as the first band.
	 */
	static int computeStep(int base, int target, int dummy) {
		try {
			for (int step = 0; step < 8; ++step) {
				if (target <= base + 30) {
					if (dummy == -334146286) {
						throw new IllegalStateException();
					}

					return step;
				}

				base += 30;
				int increment;
				if (1 != step) {
					if (step != 3) {
						increment = 5;
					} else {
						if (dummy == -334146286) {
							throw new IllegalStateException();
						}

						increment = 20;
					}
				} else {
					increment = 20;
				}

				base += increment;
			}

			return 0;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kk.az(" + ')');
		}
	}

	public static String readString(ByteBuffer3 buffer, short dummy) {
		try {
			String result;
			try {
				int strLen = buffer.readLength(-160125822);
				// The length is capped at 32767 before the buffer is allocated. The decoder's
				// return value then advances buffer.position. Any exception while reading or
				// decoding gives the fixed fallback text instead of propagating.
				if (strLen > 32767) {
					strLen = 32767;
				}

				byte[] buf = new byte[strLen];
				buffer.position += TextCodec.huffman.decodeWithTree(buffer.data, buffer.position * 769523041, buf, 0, strLen, 348802357) * -1278253407;
				result = Cp1252Codec.decodeBytesA(buf, 0, strLen);
			} catch (Exception e) {
				result = "Cabbage";
			}
			return result;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kk.af(" + ')');
		}
	}

	public static void init(Archive archive, int dummy) {
		try {
			FileCache.archive = archive;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kk.ag(" + ')');
		}
	}

	/**
	 * True when bit 0 of client.playerNameFlags is set.
	 */
	static boolean isFlagEnabled(int dummy) {
		try {
			boolean enabled;
			if ((1240037313 * client.playerNameFlags & 1) != 0) {
				if (dummy == 124226298) {
					throw new IllegalStateException();
				}

				enabled = true;
			} else {
				enabled = false;
			}
			return enabled;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kk.cy(" + ')');
		}
	}

	/**
	 * With pending requests it runs InputEvent.processPending. Otherwise it resets the client
	 * timer and moves to client state 40. It stores peekConnection's result in SessionStore.saved
	 * before resetConnection runs.
	 */
	static final void resetClient(int dummy) {
		try {
			if(client.pendingRequests * -977465187 > 0) {
				if (dummy == 81647652) {
					return;
				}

				InputEvent.processPending((short) 3140);
			} else {
				TimingTracker.resetTimer(client.timer, 660506522);
				ClientState.updateClientState(40, 216976175);
				SessionStore.saved = client.packetWriter.peekConnection((byte) 22);
				client.packetWriter.resetConnection((short) 419);
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kk.bo(" + ')');
		}
	}

	DataUtil(int rawValue) {
		this.value = rawValue * 1243611259;
	}
}
