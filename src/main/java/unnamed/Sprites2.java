/*
 * The constructor decodes a whole row from a buffer, and getValues hands back a column's values by
 * index. The column array grows to fit the largest index read.
 */
package unnamed;

/**
 * One row of a database table, as the table scripts read it: for each column that the row fills,
 * its values, row-major with one entry per column type and tuple (a String for a string type, an
 * Integer for any other). Columns that the row leaves out fall back to the table definition's
 * defaults. Rows are kept in cache by row id.
 *
 * A row is this client's own layout: an unsigned byte, the number of columns it fills; for each,
 * an unsigned byte column index, an unsigned byte type count and an unsigned short type id for
 * each type (the ids ArgType.forId reads), an unsigned short tuple count, then each tuple's values
 * in type order, a 0-terminated string for a string type and an int for any other.
 */
public class Sprites2 extends LinkedNode {

	/**
	 * Rows by row id.
	 */
	static LruCache2 cache = new LruCache2(64);

	/**
	 * The number of columns the row fills, written with -1900421817 and read with 857128055.
	 */
	int count;

	/**
	 * The values of each column, null for a column the row leaves out.
	 */
	Object[][] columns;

	Sprites2(ByteBuffer3 buffer) {
		int filled = buffer.readUByte((byte) 0);
		this.count = filled * -1900421817;
		// Starts empty and grows only as far as the highest column index the row names, so a row
		// that fills only column 5 gets six slots, five of them null.
		this.columns = new Object[0][];
		for (int column = 0; column < filled; ++column) {
			int index = buffer.readUByte((byte) 0);
			CacheWriter[] types = new CacheWriter[buffer.readUByte((byte) 0)];
			for (int type = 0; type < types.length; ++type) {
				types[type] = ArgType.forId(buffer.readUShort(0), 0);
			}
			// Values are stored flat: tuple t, type k sits at t * types.length + k, so two types
			// and three tuples give six values. With no types the tuple count is still read, but
			// no values are.
			Object[] values = new Object[buffer.readUShort(0) * types.length];
			for (int value = 0; value < values.length; ++value) {
				// value % types.length picks the type of each value in turn, so strings and ints
				// are read in the order the type list gives.
				if (types[value % types.length] == CacheWriter.STRING) {
					values[value] = buffer.readString(0);
				} else {
					values[value] = buffer.readInt(0);
				}
			}
			if (index >= this.columns.length) {
				Object[][] grown = new Object[index + 1][];
				System.arraycopy(this.columns, 0, grown, 0, this.columns.length);
				this.columns = grown;
			}
			// A column index given twice keeps only the later values.
			this.columns[index] = values;
		}
	}

	/**
	 * The values the row holds for column, or null when it leaves the column out.
	 */
	Object[] getValues(int column, int unused) {
		return column >= 0 && column < this.columns.length ? this.columns[column] : null;
	}
}
