/*
 * Holds an optional array of label strings with bounds-checked lookups, plus a flag word whose low
 * five bits can be queried one at a time. It also carries plain position, shape, orientation and
 * delay fields. getLabel, getName, getText and getStringChecked all return the label at an index,
 * or null when the array is absent or the index is out of range. setFlags, setFlagsRaw and
 * setFlagsAlt store the same value. flagBits is written multiplied by one constant and read back
 * multiplied by another.
 */
package unnamed;

public final class FlaggedStringList extends Node3 {

	int previousShape;
	int flagBits;
	int layer;
	int x;
	int y;
	static final int FLAG_COUNT = 31;
	String[] labels;
	int plane;
	int objectId;
	int previousObjectId;
	int shape;
	int extra;
	int startDelay;
	int endDelay;
	int orientation;
	int previousOrientation;
	public static final int DEFAULT_LEVEL = 99;
	static final int SLOT_LIMIT = 34;
	static final int SLOT_MAX = 32;

	/**
	 * Only indices 0 to 4 test a bit; any other index returns true. For example, with decoded
	 * flags 0b00101, index 2 gives true, index 1 gives false and index 7 gives true. A guard at or
	 * above 437860765 throws for in-range indices.
	 */
	boolean isFlagSet(int index, int guard) {
		try {
			if (index >= 0 && index <= 4) {
				if (guard >= 437860765) {
					throw new IllegalStateException();
				} else {
					return 0 != (-530576905 * this.flagBits & 1 << index)
							? (guard >= 437860765 ? true : true)
							: false;
				}
			} else {
				return true;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e,
					"ck.ae(" + ')');
		}
	}

	void setFlags(int flags, int guard) {
		try {
			this.flagBits = flags * -1025407033;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e,
					"ck.ag(" + ')');
		}
	}

	/**
	 * Same result as isFlagSet, without the guard check or the exception wrapping.
	 */
	boolean hasFlag(int index) {
		if (index >= 0 && index <= 4) {
			return 0 != (-530576905 * this.flagBits & 1 << index);
		} else {
			return true;
		}
	}

	String getLabel(int index) {
		return index >= 0 && null != this.labels && index < this.labels.length
				? this.labels[index]
				: null;
	}

	/**
	 * True only when the array exists, the index is in range and the slot is non-null. Any guard
	 * other than 4 throws once the array is non-null.
	 */
	boolean hasValueChecked(int index, byte guard) {
		try {
			if (null != this.labels) {
				if (guard != 4) {
					throw new IllegalStateException();
				}

				if (index >= 0) {
					if (guard != 4) {
						throw new IllegalStateException();
					}

					if (index < this.labels.length && null != this.labels[index]) {
						if (guard != 4) {
							throw new IllegalStateException();
						}

						return true;
					}
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e,
					"ck.aa(" + ')');
		}
	}

	void setFlagsRaw(int flags) {
		this.flagBits = flags * -1025407033;
	}

	void setFlagsAlt(int flags) {
		this.flagBits = flags * -1025407033;
	}

	/**
	 * Past the null check, guard must be below -942895993 or an in-range lookup throws.
	 * getStringByIndex passes a value that satisfies this.
	 */
	public static String getStringAt(FlaggedStringList list, int index, int guard) {
		if (list == null) {
			return list.getStringChecked(index, index);
		}

		try {
			if (list.labels != null) {
				if (guard >= -942895993) {
					throw new IllegalStateException();
				}

				if (index >= 0) {
					if (guard >= -942895993) {
						throw new IllegalStateException();
					}

					if (index < list.labels.length) {
						if (guard >= -942895993) {
							throw new IllegalStateException();
						}

						return list.labels[index];
					}
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e,
					"ck.as(" + ')');
		}
	}

	public static void setStrings(FlaggedStringList list, String[] labels, int guard) {
		if (list == null) {
			list.setStringsChecked(labels, guard);
		}

		try {
			// Stores the caller's array reference itself, so later changes to that array show
			// through getLabel and the other lookups.
			list.labels = labels;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e,
					"ck.af(" + ')');
		}
	}

	void setValues(String[] labels) {
		this.labels = labels;
	}

	boolean hasValue(int index) {
		return null != this.labels && index >= 0 && index < this.labels.length
				? null != this.labels[index]
				: false;
	}

	String getName(int index) {
		return index >= 0 && null != this.labels && index < this.labels.length
				? this.labels[index]
				: null;
	}

	/**
	 * endDelay and flagBits start at fixed encoded values rather than zero.
	 */
	FlaggedStringList() {
		this.startDelay = 0;
		this.endDelay = -122948083;
		this.flagBits = -1722846951;
	}

	/**
	 * Returns endDelay decoded by its multiplier.
	 */
	public int getSpan() {
		return this.endDelay * 94877499;
	}

	public void setSpan(int newSpan) {
		// Encodes the argument into startDelay.
		this.startDelay = newSpan * 332984441;
	}

	String getText(int index) {
		return null != this.labels && index >= 0 && index < this.labels.length
				? this.labels[index]
				: null;
	}

	public String getStringByIndex(int index) {
		return getStringAt(this, index, -953085041);
	}

	void setStringsChecked(String[] labels, int guard) {
		try {
			this.labels = labels;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e,
					"ck.af(" + ')');
		}
	}

	/**
	 * Passes a guard below the isFlagSet threshold, so indices 0 to 4 return the bit value instead
	 * of throwing.
	 */
	public boolean isFlagAt(int index) {
		return this.isFlagSet(index, 341787782);
	}

	String getStringChecked(int index, int guard) {
		try {
			if (null != this.labels) {
				if (guard >= -942895993) {
					throw new IllegalStateException();
				}

				if (index >= 0) {
					if (guard >= -942895993) {
						throw new IllegalStateException();
					}

					if (index < this.labels.length) {
						if (guard >= -942895993) {
							throw new IllegalStateException();
						}

						return this.labels[index];
					}
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e,
					"ck.as(" + ')');
		}
	}
}
