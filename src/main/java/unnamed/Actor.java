/*
 * Plain state for an npc's animator, written and read by other classes; only resolveTarget and
 * validate compute anything, and both work from the fields as stored.
 */
package unnamed;

/**
 * What an npc's animator follows and what it waits on: the place it stands, the definition it
 * follows (by id, null for none), its state (ActorState.IDLE while it waits for nothing), the
 * steps it has left and the cycles it still waits, and the frame its animation ends on.
 */
public class Actor {

	/**
	 * The place is held as given, with no multiplier, unlike count and delay.
	 */
	int x;
	int y;
	Integer targetRef;
	/**
	 * A new Actor starts idle, waiting on nothing.
	 */
	int state = ActorState.IDLE;
	// Read with -538400533.
	int count;
	// Read with 847224219.
	int delay;
	int endFrame;

	/**
	 * The definition it follows, loaded by its id.
	 */
	ByteStream resolveTarget(byte unused) {
		return EntityTypeLoader.load(this.targetRef, unused);
	}

	int getState(int unused) {
		return this.state;
	}

	/**
	 * True when neither the steps left nor the cycles to wait have gone below zero.
	 */
	boolean validate() {
		return this.count * -538400533 >= 0 && this.delay * 847224219 >= 0;
	}
}
