/*
 * Decodes keyed entries from a packet and answers lookups against entry slots that subclasses
 * supply through the abstract getters. Each read takes an id with readKey, asks getEntrySlot for
 * that id's slot, and picks the reader from the slot's declared Java type: an int, a long, a
 * string, or a Bounds4 subtype that is built with its no-argument constructor and then reads
 * itself. The object getters return a slot's value only when the slot reports it is set. The size
 * getters all scale the value field inherited from ComponentBase.
 */
package unnamed;

public abstract class AbstractEntryStore extends ComponentBase implements EntrySource {


	// construction


	protected AbstractEntryStore(ItemType itemType2, MathUtil2 mathUtil2, int level) {
		super(itemType2, mathUtil2, level);
	}


	// methods


	/** Reads an entry id, then a value of the type that the matching slot declares. */
	public KeyedValue readEntry(final ByteBuffer3 packet) {

		// The id must be read first, since it selects the slot and so the format of the bytes that
		// follow.
		int entryId = packet.readKey(-700231281);
		// getEntrySlot must return a slot for every id the packet can carry: slot is dereferenced
		// below without a null check, so an unknown id ends in a NullPointerException.
		Utf8Decoder slot = this.getEntrySlot(entryId, -1807790090);

		// The value starts as null and is set by exactly one branch; if the Bounds4 type cannot be
		// instantiated or accessed, it stays null.
		KeyedValue result = new KeyedValue(entryId, null);

		Class fieldType = slot.valueType.javaType;

		if (fieldType == Integer.class) {
			result.value = packet.readInt(-844510695);

		} else if (fieldType == Long.class) {
			result.value = packet.readLong(-1712856760);

		} else if (fieldType == String.class) {
			result.value = packet.readString(-1656146518);

		} else {
			// Any type other than Integer, Long, String or a Bounds4 subtype is rejected before
			// anything more is read from the packet.
			if (!Bounds4.class.isAssignableFrom(fieldType)) {
				throw new IllegalStateException();
			}

			try {
				var fieldInstance = (Bounds4) fieldType.newInstance();
				// The new instance consumes its own bytes, so the packet position after this call
				// depends on that type's read.
				fieldInstance.read(packet, (byte) 79);
				result.value = fieldInstance;
			} catch (InstantiationException | IllegalAccessException ex) {
			}
		}

		return result;
	}


	protected abstract Utf8Decoder getEntrySlot(int entryId, int flags);


	@Override
	public Object getEntryValue(int entryId, int flags) {
		try {
			Utf8Decoder slot = this.getEntrySlot(entryId, -1807790090);
			if (slot != null) {
				// Throws IllegalStateException unless flags is below -557171675; the test runs
				// only when a slot exists, so a missing slot returns null whatever flags holds.
				if (flags >= -557171675) {
					throw new IllegalStateException();
				}

				// An unset slot yields null, the same as a missing one.
				if (slot.isSet(-1850009401)) {
					return Utf8Decoder.getValue(slot, 1516805404);
				}

				if (flags >= -557171675) {
					throw new IllegalStateException();
				}
			}

			return null;
		} catch (RuntimeException ex) {
			// Any RuntimeException from the lookup or the checks is passed through
			// FriendsManager.wrapException with this method's tag and rethrown.
			throw FriendsManager.wrapException(ex, "ti.ae(" + ')');
		}
	}


	protected abstract Utf8Decoder getEntrySlotRaw(int rawIndex);


	/** Reads an entry id, then a value of the type that the matching slot declares. */
	public KeyedValue readEntryChecked(ByteBuffer3 packet, int check) {

		try {
			int entryId = packet.readKey(1553172109);
			Utf8Decoder slot = this.getEntrySlot(entryId, -1807790090);

			KeyedValue result = new KeyedValue(entryId, null);

			Class fieldType = slot.valueType.javaType;

			if (fieldType == Integer.class) {
				// Same decoding as readEntry, plus a guard: each branch throws
				// IllegalStateException when check is -291694118 or higher, after the type is
				// chosen but before any value bytes are read.
				if (check >= -291694118) {
					throw new IllegalStateException();
				}

				result.value = packet.readInt(-388093305);

			} else if (fieldType == Long.class) {
				if (check >= -291694118) {
					throw new IllegalStateException();
				}

				result.value = packet.readLong(-1417543633);

			} else if (fieldType == String.class) {
				if (check >= -291694118) {
					throw new IllegalStateException();
				}

				result.value = packet.readString(-1827852044);

			} else {
				// The Bounds4 test runs before the check guard, so an unsupported type fails
				// first; both failures are wrapped by the catch below.
				if (!Bounds4.class.isAssignableFrom(fieldType)) {
					throw new IllegalStateException();
				}

				if (check >= -291694118) {
					throw new IllegalStateException();
				}

				try {
					var fieldInstance = (Bounds4) fieldType.newInstance();
					fieldInstance.read(packet, (byte) -39);
					result.value = fieldInstance;
				} catch (InstantiationException | IllegalAccessException ex) {
				}
			}

			return result;
		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "ti.aa(" + ')');
		}
	}


	protected abstract Utf8Decoder getEntryAt(int index);


	protected abstract Utf8Decoder getEntryByKey(int key);


	public int getValue(byte flags) {

		try {
			// getValue, getCount and getCapacity all return this same product of the inherited
			// value field.
			return this.value * 1415689141;

		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "ti.af(" + ')');
		}
	}


	/** Reads an entry id, then a value of the type that the matching slot declares. */
	public KeyedValue readEntryAlt(ByteBuffer3 packet) {

		int entryId = packet.readKey(917125820);
		Utf8Decoder slot = this.getEntrySlot(entryId, -1807790090);

		KeyedValue result = new KeyedValue(entryId, null);

		Class fieldType = slot.valueType.javaType;

		if (fieldType == Integer.class) {
			result.value = packet.readInt(-848266989);

		} else if (fieldType == Long.class) {
			result.value = packet.readLong(-1665392377);

		} else if (fieldType == String.class) {
			result.value = packet.readString(12072891);

		} else {
			if (!Bounds4.class.isAssignableFrom(fieldType)) {
				throw new IllegalStateException();
			}

			try {
				var fieldInstance = (Bounds4) fieldType.newInstance();
				fieldInstance.read(packet, (byte) 5);
				result.value = fieldInstance;
			} catch (InstantiationException | IllegalAccessException ex) {
			}
		}

		return result;
	}


	public int getCount() {
		return this.value * 1415689141;
	}


	public int getCapacity() {
		return this.value * 1415689141;
	}


	@Override
	public Object getObjectAt(int index) {
		// Looks up through getEntrySlot, as getObjectByKey and getObjectByIndex also do, so all
		// three give the same result for the same int.
		Utf8Decoder slot = this.getEntrySlot(index, -1807790090);
		if (slot != null && slot.isSet(-148469396)) {
			return Utf8Decoder.getValue(slot, 570923451);
		} else {
			return null;
		}
	}


	@Override
	public Object getObjectByKey(int key) {
		Utf8Decoder slot = this.getEntrySlot(key, -1807790090);
		if (slot != null && slot.isSet(1413149446)) {
			return Utf8Decoder.getValue(slot, 831821283);
		} else {
			return null;
		}
	}


	@Override
	public Object getObjectByIndex(int index) {
		Utf8Decoder slot = this.getEntrySlot(index, -1807790090);
		if (slot != null && slot.isSet(-959584567)) {
			return Utf8Decoder.getValue(slot, 887798992);
		} else {
			return null;
		}
	}


	public static boolean isFlagged(Widget2 widget) {
		// widget.state is compared only after scaling; any other product, including the 0 that
		// state 0 gives, yields false.
		return 2 == 1129147229 * widget.state;
	}


	/** Reads an entry id, then a value of the type that the matching slot declares. */
	public KeyedValue readEntryLegacy(ByteBuffer3 packet) {

		int entryId = packet.readKey(743897945);
		Utf8Decoder slot = this.getEntrySlot(entryId, -1807790090);

		KeyedValue result = new KeyedValue(entryId, null);

		Class fieldType = slot.valueType.javaType;

		if (fieldType == Integer.class) {
			result.value = packet.readInt(-470593449);

		} else if (fieldType == Long.class) {
			result.value = packet.readLong(-1929923137);

		} else if (fieldType == String.class) {
			result.value = packet.readString(-1237975717);

		} else {
			if (!Bounds4.class.isAssignableFrom(fieldType)) {
				throw new IllegalStateException();
			}

			try {
				var fieldInstance = (Bounds4) fieldType.newInstance();
				fieldInstance.read(packet, (byte) 46);
				result.value = fieldInstance;
			} catch (InstantiationException | IllegalAccessException ex) {
			}
		}

		return result;
	}


	protected abstract Utf8Decoder getEntryById(int id);

}
