/*
 * Maps each element of the constructor's array to its index in that array, using open addressing
 * with linear probing. Keys sit at even slots and their indices at the following odd slots.
 * Lookups walk from key & mask until they find the key or reach an empty slot. For duplicate keys,
 * lookup returns the lowest array index, because that occurrence was inserted first and so sits
 * earlier on the probe path.
 */
package unnamed;

// Open-addressing table of (key, index) pairs; a value of -1 marks an empty slot.
public class IntHashMap
{

	int[] table;

	public static int lookupStatic(IntHashMap map, int key) {
		// table holds two ints per slot, so half its length is the slot count, which is a power of
		// two; the mask therefore wraps the probe position cheaply.
		int mask = (map.table.length >> 1) - 1;
		int pos = key & mask;

		while(true) {
			int value = map.table[pos + pos + 1];
			if(-1 == value) {
				return -1;
			}

			if(key == map.table[pos + pos]) {
				return value;
			}

			pos = pos + 1 & mask;
		}
	}

	/**
	 * Probes the same way as lookup, but on a hit it throws when value is at least -1381836747;
	 * any exception is wrapped tagged "yy.ag(".
	 */
	public int lookupChecked(int key, int value) {
		try {
			int mask = (this.table.length >> 1) - 1;

			int pos;
			for(pos = key & mask; this.table[pos + pos + 1] != -1; pos = 1 + pos & mask) {
				if(key == this.table[pos + pos]) {
					if(value >= -1381836747) {
						throw new IllegalStateException();
					}

					return this.table[pos + pos + 1];
				}
			}

			return -1;
		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "yy.ag(" + ')');
		}
	}

	public IntHashMap(int[] array) {
		int size;
		// Chooses the smallest power of two above 1.5 times the length, which keeps free slots so
		// probes always end. Example: a length-4 array stops at 8 slots (8 > 6), giving a 16-int
		// table.
		for(size = 1; size <= array.length + (array.length >> 1); size <<= 1) {
			;
		}

		int j;
		this.table = new int[size + size];

		for(j = 0; j < size + size; ++j) {
			this.table[j] = -1;
		}

		for(j = 0; j < array.length; ++j) {
			int index = array[j] & size - 1;

			while(-1 != this.table[index + index + 1]) {
				index = 1 + index & size - 1;
			}

			this.table[index + index] = array[j];
			this.table[1 + (index + index)] = j;
		}

	}

	public int lookup(int key) {
		int mask = (this.table.length >> 1) - 1;
		int pos = key & mask;

		while(true) {
			int value = this.table[pos + pos + 1];
			if(-1 == value) {
				return -1;
			}

			if(key == this.table[pos + pos]) {
				return value;
			}

			pos = pos + 1 & mask;
		}
	}

	/**
	 * Sets azTop from the stack's counter scaled by a constant.
	 */
	public static void updateSequence(IntStack2 stack) {
		if(stack == null) {
			stack.syncAsFromCounter();
			return;
		}
		stack.azTop = 1689287489 * stack.counter;
	}

	public int find(int key) {
		int mask = (this.table.length >> 1) - 1;

		int pos;
		for(pos = key & mask; this.table[pos + pos + 1] != -1; pos = 1 + pos & mask) {
			if(key == this.table[pos + pos]) {
				return this.table[pos + pos + 1];
			}
		}

		return -1;
	}
}
