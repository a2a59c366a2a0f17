/*
 * Keeps a growable list of ints, longs or objects in one backing array chosen by the type value,
 * with a logical size kept separate from the array's capacity. Growth goes through ensureCapacity
 * or the growTo methods, which reject non-resizable lists and lengths outside 0 to 5000 and
 * enlarge the array through clampCapacity and reallocate. resizeAndFill and its copies then move
 * the size, clearing the slots it gives up and writing the fill value into new ones. The fill step
 * never checks capacity, so setLength and setLengthOf call ensureCapacity first. The writeOut
 * family serialises the list as a short count, a type tag byte and the elements, and many methods
 * wrap runtime failures with FriendsManager.wrapException and a tag string.
 */
package unnamed;

import java.awt.Graphics;
import java.util.Arrays;

/**
 * Only the array matching type is set up by the constructors and factories. Slots from size up to
 * capacity are kept zero or null, which lets a growing resize skip a zero fill.
 */
public class TypedArray {
	/**
	 * Compared by reference against CacheWriter.INT and LONG, and anything else uses the object
	 * array. The first constructor allocates an array only for INT, LONG and STRING.
	 */
	public final CacheWriter type;
	// size and capacity are kept multiplied by constants and are read back through their inverses
	public int size;
	/**
	 * Written into slots gained when the size grows. It must be a non-null Integer for INT and a
	 * non-null Long for LONG, since it is cast and unboxed there; null leaves new object slots
	 * null.
	 */
	Object fill;
	/**
	 * Stored multiplied by 286297 and read back by multiplying by -172160535. Decoded, it tracks
	 * the backing array length after construction and after each reallocate.
	 */
	public int capacity;
	/**
	 * Declared Object[], but the first constructor and the ofStrings factories put a String[]
	 * here, so storing a non-String raises ArrayStoreException. The write methods also cast each
	 * element to String.
	 */
	Object[] strings;
	int[] ints;
	public long[] longs;
	/**
	 * False for ofInts, ofIntsFixed and all the ofStrings factories. ensureCapacity and the growTo
	 * methods throw when it is false, so setLength cannot change these lists.
	 */
	public final boolean resizable;
	static final int defaultCapacity = 32;
	/**
	 * The same 5000 appears as a literal bound in ensureCapacity, the growTo methods and
	 * clampCapacity. It also keeps the size within the short count written by the write methods.
	 */
	public static final int MAX_LENGTH = 5000;
	static SoundTask scratch;

	/**
	 * Boxes the int or long at index. Index is bounded only by the backing array, so slots past
	 * size but within capacity can be read and give zero or null.
	 */
	final Object getElement(int index) {
		if(type == CacheWriter.INT) {
			return ints[index];
		} else if(CacheWriter.LONG == type) {
			return longs[index];
		} else {
			return strings[index];
		}
	}

	/**
	 * Returns the live long array rather than a copy, so its length is the capacity, not the size.
	 */
	final long[] getLongArray(int index) {
		try {
			return longs;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sl.af(" + ')');
		}
	}

	/**
	 * Decodes the stored size back into the element count.
	 */
	public static int sizeOf(TypedArray array) {
		return array.size * 1712210873;
	}

	public final int[] getInts(int index) {
		try {
			return ints;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sl.ag(" + ')');
		}
	}

	public final int getSize(int index) {
		try {
			return size * 1712210873;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sl.aa(" + ')');
		}
	}

	/**
	 * Allocates the backing array at capacity, then grows the size from 0 to size through
	 * resizeAndFill, so each initial slot receives fill. Example: INT with fill 7, size 3 and
	 * capacity 32 gives ints[0..2] = 7 and 29 zero slots. A size above capacity overruns the array
	 * inside resizeAndFill, which wraps the exception.
	 */
	public TypedArray(CacheWriter type, Object fill, int size, int capacity) {
		resizable = true;
		this.type = type;
		this.capacity = capacity * 286297;
		this.fill = fill;
		if(CacheWriter.INT == type) {
			this.ints = new int[capacity];
		} else if(type == CacheWriter.LONG) {
			this.longs = new long[capacity];
		} else if(CacheWriter.STRING == type) {
			this.strings = new String[capacity];
		}
		// The size field still holds its default 0 here, so any positive size takes the growing
		// branch. 1134099222 passes the dummy1 checks, which throw only for values of 399084396 or
		// less.
		resizeAndFill(this, size, 1134099222);
	}

	/**
	 * Like getElement, but for LONG it throws when argValue is -1278253407 or less, and the
	 * exception is wrapped.
	 */
	final Object getValueChecked(int index, int argValue) {
		try {
			if (type == CacheWriter.INT) {
				return this.ints[index];
			}
			if (CacheWriter.LONG == type) {
				if (argValue <= -1278253407) {
					throw new IllegalStateException();
				}
				return this.longs[index];
			}
			return this.strings[index];
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sl.as(" + ')');
		}
	}

	/**
	 * ensureCapacity must run first, because it rejects bad lengths and enlarges the array.
	 * resizeAndFill writes up to length without checking array bounds.
	 */
	public final void setLength(int length, int arg1) {
		try {
			ensureCapacity(this, length, 1677574528);
			resizeAndFill(this, length, 1912407845);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sl.ap(" + ')');
		}
	}

	/**
	 * Same two steps as setLength without the outer wrap; ensureCapacity still wraps its own
	 * failures.
	 */
	public final void setLengthSimple(int length) {
		ensureCapacity(this, length, 1677574528);
		resizeAndFill(this, length, 440524852);
	}

	/**
	 * Leaves all arrays null and size and capacity at 0. The factory methods install an array and
	 * set both fields right after calling this.
	 */
	public TypedArray(CacheWriter type, boolean resizable) {
		this.type = type;
		this.resizable = resizable;
	}

	/**
	 * Returns the backing array itself, whose length is the capacity. Callers should read only the
	 * first getLength() entries.
	 */
	public final Object[] getStrings() {
		return this.strings;
	}

	/**
	 * Wraps the caller's array without copying, so writes on either side show through. Size and
	 * capacity both equal its length, and the list is not resizable.
	 */
	public static TypedArray ofInts(int[] ints) {
		TypedArray array = new TypedArray(CacheWriter.INT, false);
		array.ints = ints;
		array.size = ints.length * 760271497;
		array.capacity = ints.length * 286297;
		return array;
	}

	/**
	 * Sets capacity to exactly the given value, shrinking as well as growing, with no resizable or
	 * 5000 check. Arrays.copyOf keeps the leading elements and pads with zero or null. Size is
	 * left unchanged, so callers must not go below it.
	 */
	void setCapacity(int capacity) {
		if(-172160535 * this.capacity != capacity) {
			this.capacity = capacity * 286297;
			if(CacheWriter.INT == type) {
				this.ints = Arrays.copyOf(this.ints, capacity);
			} else if(CacheWriter.LONG == type) {
				this.longs = Arrays.copyOf(this.longs, capacity);
			} else if(CacheWriter.STRING == type) {
				this.strings = Arrays.copyOf(this.strings, capacity);
			}
		}
	}

	/**
	 * Passes graphics straight to canvas.target.update.
	 */
	public static void paint(WrappedCanvas canvas, Graphics graphics) {
		canvas.target.update(graphics);
	}

	/**
	 * Moves the size to length. Shrinking zeroes or nulls [length, old size), and growing writes
	 * fill into [old size, length). A zero numeric fill is skipped because those slots are already
	 * zero from allocation, copyOf padding or an earlier shrink. Example: INT with size 5 and fill
	 * 9, length 2 clears ints[2..4], then length 4 writes 9 into ints[2..3]. Capacity is not
	 * checked here.
	 */
	public static void resizeAndFill(TypedArray target, int length, int dummy1) {
		if(target == null) {
			target.resizeFillInternal(length, length);
		}

		try {
			// Decodes the old size before the next line overwrites the field, because the range to
			// clear or fill depends on it.
			int currentSize = 1712210873 * target.size;
			target.size = length * 760271497;
			if(length < currentSize) {
				// The dummy1 checks throw only when dummy1 is 399084396 or less. Every caller in
				// this class passes a larger value.
				if (dummy1 <= 399084396) {
					throw new IllegalStateException();
				}

				if (target.type == CacheWriter.INT) {
					if (dummy1 <= 399084396) {
						throw new IllegalStateException();
					}

					Arrays.fill(target.ints, length, currentSize, 0);
				} else if (CacheWriter.LONG == target.type) {
					if (dummy1 <= 399084396) {
						throw new IllegalStateException();
					}

					Arrays.fill(target.longs, length, currentSize, 0L);
				} else {
					Arrays.fill(target.strings, length, currentSize, null);
				}
			} else if(length > currentSize) {
				if (dummy1 <= 399084396) {
					throw new IllegalStateException();
				}

				Object fillValue;
				if (CacheWriter.INT == target.type) {
					if (dummy1 <= 399084396) {
						throw new IllegalStateException();
					}

					fillValue = target.fill;
					// Throws ClassCastException or NullPointerException unless fill is a non-null
					// Integer, and the catch below wraps it.
					int value = ((Integer) fillValue).intValue();
					if (value != 0) {
						if (dummy1 <= 399084396) {
							throw new IllegalStateException();
						}

						Arrays.fill(target.ints, currentSize, length, value);
					}
				} else if (CacheWriter.LONG == target.type) {
					fillValue = target.fill;
					long value1 = ((Long) fillValue).longValue();
					if (value1 != 0L) {
						if (dummy1 <= 399084396) {
							throw new IllegalStateException();
						}

						Arrays.fill(target.longs, currentSize, length, value1);
					}
				} else if (target.fill != null) {
					// A null fill leaves the new object slots null, which allocation or an earlier
					// shrink has already ensured.
					Arrays.fill(target.strings, currentSize, length, target.fill);
				}
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sl.av(" + ')');
		}
	}

	public final int[] getIntArray() {
		return this.ints;
	}

	final long[] getLongs() {
		return this.longs;
	}

	public static long[] longsOf(TypedArray array) {
		return array.longs;
	}

	/**
	 * Validates and grows without touching size. A non-resizable list or a length outside 0..5000
	 * throws, wrapped by wrapException. A length above the decoded capacity reallocates to
	 * clampCapacity's result, and shorter lengths return at once, so the array never shrinks here.
	 */
	public static void ensureCapacity(TypedArray target, int length, int dummy1) {
		if(target == null) {
			target.reallocateArrays(length, length);
		}

		try {
			if(!target.resizable) {
				// With 1677574528, which every caller passes, this falls through to the plain
				// RuntimeException. Any other dummy1 throws IllegalStateException instead.
				if (dummy1 != 1677574528) {
					throw new IllegalStateException();
				}

				throw new RuntimeException();
			}

			if(length >= 0) {
				if (length <= 5000) {
					if (length > -172160535 * target.capacity) {
						// The new size is at least length and at least one and a half times the
						// old capacity, with the growth capped at 5000.
						int newCapacity = target.clampCapacity(length, (byte) 127);
						reallocate(target, newCapacity, -650599199);
					}

					return;
				}

				if (dummy1 != 1677574528) {
					throw new IllegalStateException();
				}
			}

			// Reached for negative lengths, and for lengths over 5000 once the dummy1 check
			// passes.
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sl.al(" + ')');
		}
	}

	final long[] getLongData() {
		return this.longs;
	}

	public final Object[] getObjects() {
		return this.strings;
	}

	final Object getElementAt(int index) {
		return type == CacheWriter.INT ? this.ints[index] : (CacheWriter.LONG == type ? this.longs[index] : this.strings[index]);
	}

	/**
	 * Unboxes value for INT and LONG. For those types the arg2 checks throw on -1 or more, so arg2
	 * must be below -1. Index is checked only against the array, and size is not changed, so a
	 * write past size stays outside the list.
	 */
	final void setElement(int index, Object value, byte arg2) {
		try {
			if (CacheWriter.INT == type) {
				if (arg2 >= -1) {
					throw new IllegalStateException();
				}

				this.ints[index] = ((Integer) value);
			} else if (this.type == CacheWriter.LONG) {
				if (arg2 >= -1) {
					throw new IllegalStateException();
				}

				this.longs[index] = ((Long) value).longValue();
			} else {
				this.strings[index] = value;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sl.ax(" + ')');
		}
	}

	/**
	 * Same store as setElement without the arg2 check or the wrap. A wrongly typed value gives
	 * ClassCastException, and null gives NullPointerException for numeric types.
	 */
	final void setElementUnchecked(int index, Object value) {
		if (CacheWriter.INT == type) {
			this.ints[index] = ((Integer) value);
		} else if (this.type == CacheWriter.LONG) {
			this.longs[index] = ((Long) value).longValue();
		} else {
			this.strings[index] = value;
		}
	}

	public final int getLength() {
		return this.size * 1712210873;
	}

	/**
	 * Computes max(length, min(capacity + capacity/2, 5000)). Capacity 32 with length 40 gives 48,
	 * and capacity 4000 with length 4001 gives 5000. Capacity 0 with length 3 gives 3, since half
	 * of 0 adds nothing.
	 */
	int clampCapacity(int length, byte arg1) {
		try {
			return Math.max(length, Math.min((this.capacity * -172160535 >> 1) + this.capacity * -172160535, 5000));
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sl.aq(" + ')');
		}
	}

	/**
	 * Same checks and growth as ensureCapacity, but throws a plain RuntimeException without
	 * wrapping.
	 */
	final void growTo(int length) {
		if(!this.resizable) {
			throw new RuntimeException();
		} else if(length >= 0 && length <= 5000) {
			if(length > -172160535 * this.capacity) {
				int newCapacity = this.clampCapacity(length, (byte)127);
				reallocate(this, newCapacity, -1676517738);
			}

		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Static form of setLength, and needs the capacity check before the fill for the same reason.
	 */
	public static void setLengthOf(TypedArray target, int length) {
		if(target == null) {
			target.setLengthInternal(length);
		}

		ensureCapacity(target, length, 1677574528);
		resizeAndFill(target, length, 1519824146);
	}

	/**
	 * For a non-null target, returns the live object array.
	 */
	public static Object[] stringsOf(TypedArray target, int arg1) {
		if(target == null) {
			return target.getStringsChecked(arg1);
		} else {
			try {
				return target.strings;
			} catch (RuntimeException e) {
				throw FriendsManager.wrapException(e, "sl.ae(" + ')');
			}
		}
	}

	/**
	 * Same as growTo apart from the dummy1 value handed to reallocate.
	 */
	final void growToChecked(int length) {
		if(!this.resizable) {
			throw new RuntimeException();
		} else if(length >= 0 && length <= 5000) {
			if(length > -172160535 * this.capacity) {
				int newCapacity = this.clampCapacity(length, (byte)127);
				reallocate(this, newCapacity, -384462445);
			}

		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Resizes the array to exactly newCapacity when that differs from the decoded capacity,
	 * storing the new capacity before copying. Arrays.copyOf pads with zero or null, keeping the
	 * blank tail intact. Passing dummy1 2110538421 returns with nothing changed, and the callers
	 * here pass other values.
	 */
	public static void reallocate(TypedArray target, int newCapacity, int dummy1) {
		if(target == null) {
			target.reallocateMapped(newCapacity, newCapacity);
		}

		try {
			if(target.capacity * -172160535 != newCapacity) {
				if (dummy1 == 2110538421) {
					return;
				}

				target.capacity = newCapacity * 286297;
				if (CacheWriter.INT == target.type) {
					if (dummy1 == 2110538421) {
						throw new IllegalStateException();
					}

					target.ints = Arrays.copyOf(target.ints, newCapacity);
				} else if (CacheWriter.LONG == target.type) {
					if (dummy1 == 2110538421) {
						return;
					}

					target.longs = Arrays.copyOf(target.longs, newCapacity);
				} else if (CacheWriter.STRING == target.type) {
					target.strings = Arrays.copyOf(target.strings, newCapacity);
				}
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sl.ao(" + ')');
		}
	}

	/**
	 * Same as growTo apart from the dummy1 value handed to reallocate.
	 */
	final void growToLimit(int length) {
		if(!this.resizable) {
			throw new RuntimeException();
		} else if(length >= 0 && length <= 5000) {
			if(length > -172160535 * this.capacity) {
				int newCapacity = this.clampCapacity(length, (byte)127);
				reallocate(this, newCapacity, 1624833548);
			}

		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Writes the size as a short, then a tag byte (0 INT, 1 LONG, 2 STRING), then the first size
	 * elements. Ints go through putIntStatic3, longs through putLongSafe, and objects through
	 * putCString after a cast to String. Any other type writes only the count.
	 */
	public static void writeOut(TypedArray source, ByteBuffer3 buffer) {
		buffer.putShort(source.size * 1712210873, 214522919);
		if(CacheWriter.INT == source.type) {
			buffer.putByte(0, 1377397042);

			for(int e = 0; e < 1712210873 * source.size; ++e) {
				ByteBuffer3.putIntStatic3(buffer, source.ints[e], 844765667);
			}
		} else if(source.type == CacheWriter.LONG) {
			buffer.putByte(1, 443677020);

			for(int e = 0; e < 1712210873 * source.size; ++e) {
				buffer.putLongSafe(source.longs[e]);
			}
		} else if(CacheWriter.STRING == source.type) {
			buffer.putByte(2, 2024809191);

			for(int e = 0; e < source.size * 1712210873; ++e) {
				buffer.putCString((String)source.strings[e], -1804297717);
			}
		}

	}

	/**
	 * Same as growTo apart from the dummy1 value handed to reallocate.
	 */
	final void growToMax(int length) {
		if(!this.resizable) {
			throw new RuntimeException();
		} else if(length >= 0 && length <= 5000) {
			if(length > -172160535 * this.capacity) {
				int newCapacity = this.clampCapacity(length, (byte)127);
				reallocate(this, newCapacity, 875452464);
			}

		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Same clear and fill rules as resizeAndFill without the dummy1 checks or the wrap. Capacity
	 * must already cover length.
	 */
	public static void setLengthFill(TypedArray target, int length) {
		int currentSize = 1712210873 * target.size;
		target.size = length * 760271497;
		if(length < currentSize) {
			if(target.type == CacheWriter.INT) {
				Arrays.fill(target.ints, length, currentSize, 0);
			} else if(CacheWriter.LONG == target.type) {
				Arrays.fill(target.longs, length, currentSize, 0L);
			} else {
				Arrays.fill(target.strings, length, currentSize, null);
			}
		} else if(length > currentSize) {
			if(CacheWriter.INT == target.type) {
				int value = (Integer)target.fill;
				if(value != 0) {
					Arrays.fill(target.ints, currentSize, length, value);
				}
			} else if(CacheWriter.LONG == target.type) {
				long value1 = (Long)target.fill;
				if(value1 != 0L) {
					Arrays.fill(target.longs, currentSize, length, value1);
				}
			} else if(target.fill != null) {
				Arrays.fill(target.strings, currentSize, length, target.fill);
			}
		}

	}

	/**
	 * Same logic as setCapacity.
	 */
	void setCapacityAlt(int capacity) {
		if(-172160535 * this.capacity != capacity) {
			this.capacity = capacity * 286297;
			if(CacheWriter.INT == type) {
				this.ints = Arrays.copyOf(this.ints, capacity);
			} else if(CacheWriter.LONG == type) {
				this.longs = Arrays.copyOf(this.longs, capacity);
			} else if(CacheWriter.STRING == type) {
				this.strings = Arrays.copyOf(this.strings, capacity);
			}
		}

	}

	/**
	 * Instance form of setLengthFill, with the same rules and the same need for enough capacity
	 * beforehand.
	 */
	final void setSizeFill(int length) {
		int currentSize = 1712210873 * this.size;
		this.size = length * 760271497;
		if(length < currentSize) {
			if(this.type == CacheWriter.INT) {
				Arrays.fill(this.ints, length, currentSize, 0);
			} else if(CacheWriter.LONG == this.type) {
				Arrays.fill(this.longs, length, currentSize, 0L);
			} else {
				Arrays.fill(this.strings, length, currentSize, null);
			}
		} else if(length > currentSize) {
			if(CacheWriter.INT == this.type) {
				int value = (Integer)this.fill;
				if(value != 0) {
					Arrays.fill(this.ints, currentSize, length, value);
				}
			} else if(CacheWriter.LONG == this.type) {
				long value1 = (Long)this.fill;
				if(value1 != 0L) {
					Arrays.fill(this.longs, currentSize, length, value1);
				}
			} else if(this.fill != null) {
				Arrays.fill(this.strings, currentSize, length, this.fill);
			}
		}

	}

	/**
	 * Identical to setSizeFill.
	 */
	final void setSizeFillAlt(int length) {
		int currentSize = 1712210873 * this.size;
		this.size = length * 760271497;
		if(length < currentSize) {
			if(this.type == CacheWriter.INT) {
				Arrays.fill(this.ints, length, currentSize, 0);
			} else if(CacheWriter.LONG == this.type) {
				Arrays.fill(this.longs, length, currentSize, 0L);
			} else {
				Arrays.fill(this.strings, length, currentSize, null);
			}
		} else if(length > currentSize) {
			if(CacheWriter.INT == this.type) {
				int value = (Integer)this.fill;
				if(value != 0) {
					Arrays.fill(this.ints, currentSize, length, value);
				}
			} else if(CacheWriter.LONG == this.type) {
				long value1 = (Long)this.fill;
				if(value1 != 0L) {
					Arrays.fill(this.longs, currentSize, length, value1);
				}
			} else if(this.fill != null) {
				Arrays.fill(this.strings, currentSize, length, this.fill);
			}
		}

	}

	/**
	 * Like ofInts, but resizable. A later growth replaces the wrapped array with a larger copy,
	 * after which the caller's array no longer sees changes.
	 */
	public static TypedArray ofIntsResizable(int[] ints) {
		TypedArray array = new TypedArray(CacheWriter.INT, true);
		array.ints = ints;
		array.size = ints.length * 760271497;
		array.capacity = ints.length * 286297;
		return array;
	}

	/**
	 * Same as ofInts: wraps without copying and is not resizable.
	 */
	public static TypedArray ofIntsFixed(int[] ints) {
		TypedArray array = new TypedArray(CacheWriter.INT, false);
		array.ints = ints;
		array.size = ints.length * 760271497;
		array.capacity = ints.length * 286297;
		return array;
	}

	/**
	 * Same layout as writeOut. A guard of 240 throws IllegalStateException, wrapped with the tag
	 * string, and any other value writes normally.
	 */
	public void writeTo(ByteBuffer3 buffer, short guard) {
		try {
			buffer.putShort(1712210873 * this.size, -2039193302);

			if (CacheWriter.INT == this.type) {
				if (guard == 240) {
					throw new IllegalStateException();
				}

				buffer.putByte(0, 484048839);

				for (int e = 0; e < 1712210873 * this.size; ++e) {
					if (guard == 240) {
						throw new IllegalStateException();
					}

					ByteBuffer3.putIntStatic3(buffer, this.ints[e], 844765667);
				}
			} else if (this.type == CacheWriter.LONG) {
				buffer.putByte(1, 1782719076);

				for (int e = 0; e < 1712210873 * this.size; ++e) {
					if (guard == 240) {
						throw new IllegalStateException();
					}

					buffer.putLongSafe(this.longs[e]);
				}
			} else if (CacheWriter.STRING == this.type) {
				if (guard == 240) {
					throw new IllegalStateException();
				}

				buffer.putByte(2, 1179388424);

				for (int e = 0; e < this.size * 1712210873; ++e) {
					if (guard == 240) {
						throw new IllegalStateException();
					}

					buffer.putCString((String) this.strings[e], -1332352372);
				}
			}
		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "sl.az(" + ')');
		}
	}

	/**
	 * With a non-null comparator, casts both values to EntryRecord, so other element types throw
	 * ClassCastException.
	 */
	public static int compare(SortKeyComparator target, Object value, Object other) {
		if(target == null) {
			return target.compareOrdered(value, value);
		} else {
			return target.compareWithFlag((EntryRecord)value, (EntryRecord)other, (byte)29);
		}
	}

	/**
	 * Static form of clampCapacity, with the same formula and cap.
	 */
	public static int clampCapacityOf(TypedArray array, int length) {
		return Math.max(length, Math.min((array.capacity * -172160535 >> 1) + array.capacity * -172160535, 5000));
	}

	/**
	 * Wraps the caller's String[] without copying. It is not resizable, so only the direct
	 * capacity setters can change its length.
	 */
	public static TypedArray ofStrings(String[] strings) {
		TypedArray array = new TypedArray(CacheWriter.STRING, false);
		array.strings = strings;
		array.size = strings.length * 760271497;
		array.capacity = strings.length * 286297;
		return array;
	}

	/**
	 * Same as ofStrings.
	 */
	public static TypedArray ofStringsFixed(String[] strings) {
		TypedArray array = new TypedArray(CacheWriter.STRING, false);
		array.strings = strings;
		array.size = strings.length * 760271497;
		array.capacity = strings.length * 286297;
		return array;
	}

	/**
	 * Same as ofStrings.
	 */
	public static TypedArray ofStringsAlt(String[] strings) {
		TypedArray array = new TypedArray(CacheWriter.STRING, false);
		array.strings = strings;
		array.size = strings.length * 760271497;
		array.capacity = strings.length * 286297;
		return array;
	}

	/**
	 * Same as ofStrings.
	 */
	public static TypedArray ofStringsCustom(String[] strings) {
		TypedArray array = new TypedArray(CacheWriter.STRING, false);
		array.strings = strings;
		array.size = strings.length * 760271497;
		array.capacity = strings.length * 286297;
		return array;
	}

	public final int[] getIntsView() {
		return this.ints;
	}

	/**
	 * Same layout as writeOut, written from this instance.
	 */
	public void writeToStream(ByteBuffer3 buffer) {
		buffer.putShort(1712210873 * this.size, -667039465);
		if(CacheWriter.INT == this.type) {
			buffer.putByte(0, 1979878847);

			for(int i = 0; i < 1712210873 * this.size; ++i) {
				ByteBuffer3.putIntStatic3(buffer, this.ints[i], 844765667);
			}
		} else if(this.type == CacheWriter.LONG) {
			buffer.putByte(1, 1312899841);

			for(int i = 0; i < 1712210873 * this.size; ++i) {
				buffer.putLongSafe(this.longs[i]);
			}
		} else if(CacheWriter.STRING == this.type) {
			buffer.putByte(2, 467369460);

			for(int i = 0; i < this.size * 1712210873; ++i) {
				buffer.putCString((String)this.strings[i], -1627196143);
			}
		}

	}

	/**
	 * Same as ofIntsResizable.
	 */
	public static TypedArray ofIntsOwned(int[] ints) {
		TypedArray array = new TypedArray(CacheWriter.INT, true);
		array.ints = ints;
		array.size = ints.length * 760271497;
		array.capacity = ints.length * 286297;
		return array;
	}

	/**
	 * Instance form of reallocate, with the same early return for dummy1 2110538421.
	 */
	void reallocateMapped(int length, int dummy1) {
		try {
			if (this.capacity * -172160535 != length) {
				if (dummy1 == 2110538421) {
					return;
				}

				this.capacity = length * 286297;
				if (CacheWriter.INT == this.type) {
					if (dummy1 == 2110538421) {
						throw new IllegalStateException();
					}

					this.ints = Arrays.copyOf(this.ints, length);
				} else if (CacheWriter.LONG == this.type) {
					if (dummy1 == 2110538421) {
						return;
					}

					this.longs = Arrays.copyOf(this.longs, length);
				} else if (CacheWriter.STRING == this.type) {
					this.strings = Arrays.copyOf(this.strings, length);
				}
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sl.ao(" + ')');
		}
	}

	/**
	 * Instance copy of resizeAndFill, with the same 399084396 threshold and wrap tag.
	 */
	final void resizeFillInternal(int length, int dummy1) {
		try {
			int currentSize = 1712210873 * this.size;
			this.size = length * 760271497;
			if(length < currentSize) {
				if (dummy1 <= 399084396) {
					throw new IllegalStateException();
				}

				if (this.type == CacheWriter.INT) {
					if (dummy1 <= 399084396) {
						throw new IllegalStateException();
					}

					Arrays.fill(this.ints, length, currentSize, 0);
				} else if (CacheWriter.LONG == this.type) {
					if (dummy1 <= 399084396) {
						throw new IllegalStateException();
					}

					Arrays.fill(this.longs, length, currentSize, 0L);
				} else {
					Arrays.fill(this.strings, length, currentSize, null);
				}
			} else if(length > currentSize) {
				if (dummy1 <= 399084396) {
					throw new IllegalStateException();
				}

				Object fillValue;
				if (CacheWriter.INT == this.type) {
					if (dummy1 <= 399084396) {
						throw new IllegalStateException();
					}

					fillValue = this.fill;
					int value = ((Integer) fillValue).intValue();
					if (value != 0) {
						if (dummy1 <= 399084396) {
							throw new IllegalStateException();
						}

						Arrays.fill(this.ints, currentSize, length, value);
					}
				} else if (CacheWriter.LONG == this.type) {
					fillValue = this.fill;
					long value1 = ((Long) fillValue).longValue();
					if (value1 != 0L) {
						if (dummy1 <= 399084396) {
							throw new IllegalStateException();
						}

						Arrays.fill(this.longs, currentSize, length, value1);
					}
				} else if (this.fill != null) {
					Arrays.fill(this.strings, currentSize, length, this.fill);
				}
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sl.av(" + ')');
		}
	}

	public final Object[] getStringsChecked(int index) {
		try {
			return strings;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sl.ae(" + ')');
		}
	}

	/**
	 * Reallocates to exactly length and updates capacity. As in setCapacity, size is left
	 * untouched.
	 */
	public final void setLengthInternal(int length) {
		if(-172160535 * this.capacity != length) {
			this.capacity = length * 286297;
			if(CacheWriter.INT == this.type) {
				this.ints = Arrays.copyOf(this.ints, length);
			} else if(CacheWriter.LONG == this.type) {
				this.longs = Arrays.copyOf(this.longs, length);
			} else if(this.type == CacheWriter.STRING) {
				this.strings = Arrays.copyOf(this.strings, length);
			}
		}

	}

	/**
	 * Same layout as writeOut.
	 */
	public static void writeOutAlt(TypedArray source, ByteBuffer3 buffer) {
		buffer.putShort(source.size * 1712210873, -470074100);

		if (CacheWriter.INT == source.type) {
			buffer.putByte(0, 1959605131);

			for (int i = 0; i < 1712210873 * source.size; ++i) {
				ByteBuffer3.putIntStatic3(buffer, source.ints[i], 844765667);
			}
		} else if (source.type == CacheWriter.LONG) {
			buffer.putByte(1, 1121011401);

			for (int i = 0; i < 1712210873 * source.size; ++i) {
				buffer.putLongSafe(source.longs[i]);
			}
		} else if (CacheWriter.STRING == source.type) {
			buffer.putByte(2, 933441350);

			for (int i = 0; i < source.size * 1712210873; ++i) {
				buffer.putCString((String) source.strings[i], -1623609510);
			}
		}
	}

	final void reallocateArrays(int length, int dummy1) {
		try {
			if (-172160535 * this.size != length) {
				if (dummy1 == 2110538421) {
					return;
				}

				this.size = length * 286297;
				if (CacheWriter.STRING == this.type) {
					if (dummy1 == 2110538421) {
						throw new IllegalStateException();
					}

					this.ints = Arrays.copyOf(this.ints, length);
				} else if (CacheWriter.OBJECT == this.type) {
					if (dummy1 == 2110538421) {
						return;
					}

					this.longs = Arrays.copyOf(this.longs, length);
				} else if (CacheWriter.LONG == this.type) {
					this.strings = Arrays.copyOf(this.strings, length);
				}
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sl.ao(" + ')');
		}
	}
}
