/*
 * Holds a fixed set of PlayerState constants, all created once when the class loads. Instances
 * have no fields, so they can only be told apart by reference. The numeric suffixes do not follow
 * declaration order, and DEFAULT is created first. The class also hosts the static slots
 * targetFlags, rayHalfZ and lookup, which this file never reads or writes.
 */
package unnamed;

public class PlayerState {
	static final PlayerState DEFAULT = new PlayerState();
	static final PlayerState STATE_10 = new PlayerState();
	static final PlayerState STATE_1 = new PlayerState();
	static final PlayerState STATE_2 = new PlayerState();
	static final PlayerState STATE_3 = new PlayerState();
	static final PlayerState STATE_19 = new PlayerState();
	static final PlayerState STATE_5 = new PlayerState();
	static final PlayerState STATE_6 = new PlayerState();
	static final PlayerState STATE_23 = new PlayerState();
	static final PlayerState STATE_8 = new PlayerState();
	static final PlayerState STATE_4 = new PlayerState();
	static final PlayerState STATE_11 = new PlayerState();
	static final PlayerState STATE_12 = new PlayerState();
	static final PlayerState STATE_13 = new PlayerState();
	static final PlayerState STATE_9 = new PlayerState();
	static final PlayerState STATE_15 = new PlayerState();
	static final PlayerState STATE_16 = new PlayerState();
	// The script event run once loading finishes (CameraProjection); the code fixes no more than its type and nothing sets it yet.
	static ArgList loadedEvent;
	static final PlayerState STATE_17 = new PlayerState();
	static final PlayerState STATE_18 = new PlayerState();
	static final PlayerState STATE_7 = new PlayerState();
	static final PlayerState STATE_20 = new PlayerState();
	static final PlayerState STATE_21 = new PlayerState();
	static final PlayerState STATE_22 = new PlayerState();
	static final PlayerState STATE_14 = new PlayerState();
	static final PlayerState STATE_24 = new PlayerState();
	static int targetFlags;
	static int rayHalfZ;
	static PacketWriter lookup;

	/**
	 * Package-private and empty, so the constants above are the only instances this file creates.
	 */
	PlayerState() {
	}

}
