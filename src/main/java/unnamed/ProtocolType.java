/*
 * Defines a fixed set of ProtocolType constants, each with an id and a flags value, and a table
 * BY_ID that maps ids to constants. The static block runs after all the constants have been built
 * and fills that table once. Both fields are stored multiplied by constants, and readers such as
 * the static block multiply by another constant to get the index.
 */
package unnamed;

public class ProtocolType implements IndexedType {

	public static final ProtocolType STATE_15 = new ProtocolType(15, 20);
	public static final ProtocolType STATE_21 = new ProtocolType(21, 37);
	public static final ProtocolType STATE_16 = new ProtocolType(16, ConstantsUtil.CODE_MINUS_2);
	public static final ProtocolType STATE_18 = new ProtocolType(18, ConstantsUtil.CODE_MINUS_2);
	public static final ProtocolType STATE_19 = new ProtocolType(19, ConstantsUtil.CODE_MINUS_2);
	public static final ProtocolType STATE_32 = new ProtocolType(32, 66);
	public static final ProtocolType STATE_14 = new ProtocolType(14, 0);
	static final ProtocolType STATE_27 = new ProtocolType(27, 0);
	static final ProtocolType[] BY_ID;
	public final int id;
	public final int flags;
	public static final int CONST_69 = 69;
	public static final int CONST_MINUS_1 = -1;

	static {
		// The table has 33 slots, and the ids given to the constructor run from 14 to 32.
		BY_ID = new ProtocolType[1 * 33];
		// All eight constants are listed here, and a constant left out of this array would not be
		// reachable through BY_ID.
		ProtocolType[] protocols = { STATE_18, STATE_15, STATE_19, STATE_14, STATE_27, STATE_32, STATE_21, STATE_16 };
		for (int i = 0; i < protocols.length; i++) {
			BY_ID[-887920601 * protocols[i].id] = protocols[i];
		}
	}

	/**
	 * Each value is stored multiplied by a constant, not as passed in, and int overflow wraps.
	 */
	ProtocolType(int idValue, int flagValue) {
		id = (1 * idValue * 1391953815);
		flags = (flagValue * 1941211723);
	}

}
