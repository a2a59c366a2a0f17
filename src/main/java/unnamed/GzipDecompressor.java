/*
 * Inflates a gzip member held in a ByteBuffer3, starting at its read position, into a byte array
 * sized by the caller. Each inflate method checks the two gzip signature bytes and skips the fixed
 * 10-byte header and 8-byte trailer. It feeds the rest as raw DEFLATE data to one Inflater that is
 * created on first use and reset after every attempt, so all calls on an instance share it.
 */
package unnamed;

import java.util.Arrays;
import java.util.zip.Inflater;

public class GzipDecompressor {

	public static Object[] copyArray(Widget2 widget2, Object[] input) {
		if (widget2 == null)
			widget2.getScrollWidth();
		return input != null ? Arrays.copyOf(input, input.length) : null;
	}
	Inflater inflater;

	/**
	 * Once the signature matches, flag must be below -863369228 or IllegalStateException is
	 * thrown; inflateGzipWrapper passes -883356667, which is lower. Every RuntimeException,
	 * including a bad signature, is wrapped with a location label.
	 */
	public void inflateGzipChecked(ByteBuffer3 packet, byte[] out, int flag) {
		try {
			if (31 == packet.data[packet.position * 769523041]) {
				if (flag >= -863369228) {
					throw new IllegalStateException();
				}
				if (-117 == packet.data[packet.position * 769523041 + 1]) {
					if (null == this.inflater) {
						if (flag >= -863369228) {
							throw new IllegalStateException();
						}
						this.inflater = new Inflater(true);
					}

					try {
						// skip the 10-byte gzip header and the 8-byte trailer
						this.inflater.setInput(packet.data, packet.position * 769523041 + 10, packet.data.length - (packet.position * 769523041 + 10 + 8));
						// Fills at most out.length bytes and discards the count, so the caller
						// must size out to the expected output.
						this.inflater.inflate(out);
					} catch (Exception ex) {
						// Resetting before rethrowing lets the shared inflater start clean on the
						// next call.
						this.inflater.reset();
						throw new RuntimeException("");
					}

					this.inflater.reset();
					return;
				}
			}
			throw new RuntimeException("");
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "aas.ag(" + ')');
		}
	}

	GzipDecompressor(int first, int second, int third) {
	}
	public void inflateGzip(ByteBuffer3 packet, byte[] out) {
		if (31 == packet.data[packet.position * 769523041] && -117 == packet.data[packet.position * 769523041 + 1]) {
			if (null == this.inflater) {
				this.inflater = new Inflater(true);
			}

			try {
				this.inflater.setInput(packet.data, packet.position * 769523041 + 10, packet.data.length - (packet.position * 769523041 + 10 + 8));
				this.inflater.inflate(out);
			} catch (Exception ex) {
				this.inflater.reset();
				throw new RuntimeException("");
			}

			this.inflater.reset();
		} else {
			throw new RuntimeException("");
		}
	}
	public void inflateGzipWrapper(ByteBuffer3 packet, byte[] out) {
		this.inflateGzipChecked(packet, out, -883356667);
	}
	public void inflateGzipSimple(ByteBuffer3 packet, byte[] out) {
		if (31 == packet.data[packet.position * 769523041] && -117 == packet.data[packet.position * 769523041 + 1]) {
			if (null == this.inflater) {
				this.inflater = new Inflater(true);
			}

			try {
				this.inflater.setInput(packet.data, packet.position * 769523041 + 10, packet.data.length - (packet.position * 769523041 + 10 + 8));
				this.inflater.inflate(out);
			} catch (Exception ex) {
				this.inflater.reset();
				throw new RuntimeException("");
			}

			this.inflater.reset();
		} else {
			throw new RuntimeException("");
		}
	}
	public GzipDecompressor() {
		this(-1, 1000000, 1000000);
	}
}
