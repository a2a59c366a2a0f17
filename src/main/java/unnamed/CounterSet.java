/*
 * Groups loose state whose only behaviour is clearing the totals and, through readEvent, decoding
 * one event from buffer.
 */
package unnamed;

import java.util.Arrays;

/**
 * The state that a few shared statics read and write: a counter, the sequence of a pose, the
 * music track reader (the track data and the last status byte of each track), a mark, a source
 * of values with their running totals, a base and stride of offsets, and an input of deltas with
 * the values they are added to.
 */
public class CounterSet {

	IntegerValueNode counter;

	DefinitionStore pose;

	ByteBuffer3 buffer;

	/**
	 * The last status byte read on each track, reused while a track's events run on without one.
	 */
	int[] statusBytes;

	Interval state;

	ScaledValue source;

	int[] totals;

	int base;

	int stride;

	ByteBuffer3 input;

	int[] values;

	/**
	 * Starts every running total again from zero.
	 */
	void prepare() {
		// Throws NullPointerException while totals is unset.
		Arrays.fill(this.totals, 0);
	}

	/**
	 * Reads the data bytes of one event with the given status and returns the event packed as
	 * status | first data byte << 8 | second data byte << 16. A meta event (255) gives its type
	 * as the first data byte; its data is skipped.
	 */
	static int readEvent(CounterSet reader, int track, int status) {
		ByteBuffer3 buffer = reader.buffer;
		if (status == 255) {
			int type = buffer.readUByte((byte) 0);
			int length = buffer.readVarInt(1682641555);
			// position is kept scaled, hence the multiplier; moving it past the length bytes skips
			// the meta data, so only its type is returned.
			buffer.position += length * -1278253407;
			return status | type << 8;
		}
		int dataBytes;
		if (status < 240) {
			int kind = status & 240;
			// Program change (192) and channel pressure (208) take one data byte; every other
			// channel message takes two.
			dataBytes = kind == 192 || kind == 208 ? 1 : 2;
		} else if (status == 242) {
			dataBytes = 2;
		} else if (status == 241 || status == 243) {
			dataBytes = 1;
		} else {
			dataBytes = 0;
		}
		int event = status;
		for (int i = 0; i < dataBytes; ++i) {
			// For example, status 144 followed by 60 and 100 packs as 144 | 60 << 8 | 100 << 16.
			event |= buffer.readUByte((byte) 0) << 8 * (i + 1);
		}
		return event;
	}
}
