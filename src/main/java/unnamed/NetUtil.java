/*
 * Holds small static helpers: a sine lookup that wraps its index, the output stream of a
 * callback's TLS protocol, and a size lookup for a chat buffer by id.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class NetUtil {
	public static final int MINUS_TWO = -2;
	public static final int ZERO = 0;
	public static final int SIXTEEN = 16;
	public static final int MAX_PACKET = 1400;

	public static int sineAt(int index, int dummy) {
		try {
			// Masking with 16383 keeps any int, negatives included, within 0 to 16383. For
			// example, 16385 reads entry 1 and -1 reads entry 16383.
			return TrigTables.SIN_TABLE[index & 16383];
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kg.ae(" + ')');
		}
	}

	public static OutputStream getOutput(Callback callback) throws IOException {
		return callback.val$tlsClientProtocol.getOutputStream();
	}

	static int lookupSize(int id, int dummy) {
		try {
			// A missing buffer gives size 0 when dummy is 952967370; any other dummy throws
			// IllegalStateException.
			ChatBuffer buffer = (ChatBuffer) ChatHistory.chatMap.get(id);
			if (buffer == null) {
				if (dummy != 952967370) {
					throw new IllegalStateException();
				}

				return 0;
			}
			return ChatBuffer.sizeOf(buffer, 1710558374);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kg.as(" + ')');
		}
	}

	NetUtil() throws Throwable {
		throw new Error();
	}
}
