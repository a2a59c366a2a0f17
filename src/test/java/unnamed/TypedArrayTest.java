/*
 * Round-trips saved values through CacheWriter. The writer is looked up from the value's runtime
 * class, and the reader is chosen by kind, the way saving and loading each pick theirs. roundTrip
 * also checks that the reader stops exactly where the writer did. Arrays are read through the
 * general OBJECT kind and must come back as a TypedArray that keeps its element type.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * Saved variables: each value is written by the codec of its class, as VarStore saves them, and
 * read back by the same kind's reader, as VarStore loads them; arrays keep their element kind.
 */
class TypedArrayTest {

	private static Object roundTrip(CacheWriter kind, Object value) {
		ByteBuffer3 buffer = new ByteBuffer3(new byte[256]);
		// The codec is picked from value.getClass(), so a boxed Integer and an int array go to
		// different writers.
		CacheWriter.getCodec(value.getClass(), (byte) -20).writeObjectWithFlags(value, buffer, 1449675891);
		int end = buffer.position * 769523041;
		// A fresh buffer over the same array starts reading at position 0, where the writing
		// began.
		ByteBuffer3 in = new ByteBuffer3(buffer.data);
		Object back = kind.readValue(in, -642118858);
		// Consuming fewer or more bytes than were written would misplace the next saved value, so
		// the positions must match.
		assertEquals(end, in.position * 769523041);
		return back;
	}

	@Test
	void numbersAndArraysReadBackAsWritten() {
		assertEquals(-123456, roundTrip(CacheWriter.INT, -123456));
		assertEquals(1L << 40 | 7, roundTrip(CacheWriter.LONG, 1L << 40 | 7));

		// An int[] wrapped by wrapArray is read back through OBJECT as an INT-typed array, keeping
		// negative values and values above 16 bits.
		TypedArray ints = (TypedArray) roundTrip(CacheWriter.OBJECT, XpTable.wrapArray(new int[] {3, -1, 70000}, 0));
		assertEquals(CacheWriter.INT, ints.type);
		assertArrayEquals(new int[] {3, -1, 70000}, ints.getInts(-610717987));

		String[] names = {"Zezima", "", "Bob"};
		// The empty string among the names must survive the round trip as an empty string, not as
		// null or as a lost entry.
		TypedArray strings = (TypedArray) roundTrip(CacheWriter.OBJECT, MapRegionView.createLabelSet(names, 0));
		assertEquals(CacheWriter.STRING, strings.type);
		assertArrayEquals(names, strings.strings);
	}

	@Test
	void anArrayOfAnUnknownKindIsRejected() {
		// The element kind in these bytes matches no reader, so readValue throws rather than
		// guessing.
		ByteBuffer3 in = new ByteBuffer3(new byte[] {0, 1, 9, 0, 0, 0, 0});
		assertThrows(RuntimeException.class, () -> CacheWriter.OBJECT.readValue(in, -642118858));
	}
}
