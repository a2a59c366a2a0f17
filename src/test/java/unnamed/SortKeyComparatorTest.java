/*
 * Encodes a small exchange history with one offer per quantity and decodes it into a RecordList.
 * It then sorts the list with RecordList.thirdComparator in each direction and reads the
 * quantities back in list order.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * The grand exchange history sorted by offer quantity, with the comparator that the list keeps
 * for that order, both ways.
 */
class SortKeyComparatorTest {

	private static RecordList history(int... quantities) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// The leading short and byte are fixed, and the short after them is the number of offers
		// the loop writes.
		out.writeShort(4151);
		out.writeByte(1);
		out.writeShort(quantities.length);
		for (int quantity : quantities) {
			// Every offer carries the same zero-terminated strings "w" and "n", a short, a long
			// and an int; the quantity is the only field that differs.
			out.write(new byte[] {'w', 0, 'n', 0});
			out.writeShort(1);
			out.writeLong(0L);
			out.writeInt(100);
			out.writeInt(quantity);
		}
		return new RecordList(new ByteBuffer3(bytes.toByteArray()), false);
	}

	private static List<Integer> quantities(RecordList list) {
		List<Integer> out = new ArrayList<>();
		for (Object entry : list.entries) {
			out.add(((EntryRecord) entry).details.totalQuantity * -1194010479);
		}
		return out;
	}

	@Test
	void offersSortByQuantityAscendingOrDescending() throws IOException {
		RecordList list = history(50, 7, 300, 7);
		// true sorts ascending and false descending; the two 7s tie, so only their positions are
		// checked.
		list.sortEntries(RecordList.thirdComparator, true, 1939308931);
		assertEquals(List.of(7, 7, 50, 300), quantities(list));
		list.sortEntries(RecordList.thirdComparator, false, 1939308931);
		assertEquals(List.of(300, 50, 7, 7), quantities(list));
	}
}
