/*
 * Defines four fixed Indexed instances, built in the static initializers, each pairing a type code
 * with flag bits. getHeight, getY and getValue use the same multiplier on flagBits, while getWidth
 * and getX use others. It also holds two static helpers. computeOffset computes a linear offset in
 * long arithmetic. applyMovement decides whether a player's animation sequence is restarted,
 * reset, kept or replaced by a target sequence.
 */
package unnamed;

/**
 * All Indexed getters derive from flagBits alone.
 */
public class MovementMode implements Indexed {

	public static final MovementMode TYPE_THREE;
	public static final MovementMode TYPE_ONE;
	public static final MovementMode TYPE_TWO;
	public static final MovementMode TYPE_ZERO = new MovementMode(0, 0);
	public final int typeCode;
	final int flagBits;

	@Override
	public int getHeight() {
		return -1295734959 * flagBits;
	}

	@Override
	public int getY() {
		return -1295734959 * flagBits;
	}

	public static long computeOffset(CounterSet set, int i) {
		// The cast makes the multiplication long, so a large i times stride is not cut to int
		// first. Example: base 100, i 3, stride 8 gives 124.
		return set.base + (long)i * set.stride;
	}

	@Override
	public int getValue(int check) {
		try {
			return -1295734959 * flagBits;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "li.af(" + ')'); //$NON-NLS-1$
		}
	}

	@Override
	public int getWidth() {
		return 160315017 * flagBits;
	}

	@Override
	public int getX() {
		return -1641581879 * flagBits;
	}

	MovementMode(int code, int flags) {
		typeCode = code * -1999241487;
		flagBits = -183434831 * flags;
	}

	/**
	 * A player that is null is ignored. If target is already playing, only its replay mode acts: 1
	 * clears the state and sets the delay, 2 resets the cycle, and any other mode leaves it alone.
	 */
	static void applyMovement(PlayerEntity player, int target, int moveType, byte check) {
		try {
			if (player == null) return;
			DefinitionStore definition = player.animation.getSequenceRef((byte)-10);
			if (target == player.animation.getSequenceIdValue((byte)54)) {
				if (check == 1) throw new IllegalStateException();
				if (target != -1) {
					if (check == 1) throw new IllegalStateException();
					int kind = -552883991 * definition.replayMode;
					if (kind == 1) {
						if (check == 1) return;
						SequenceState.clearStateStatic(player.animation, -1739476193);
						player.sequenceDelay = -331821109 * moveType;
					}
					if (2 == kind) {
						if (check == 1) throw new IllegalStateException();
						player.animation.resetCycle(-1043442110);
					}
					return;
				}
			}
			// A new sequence whose priority is below the current one's is refused while a sequence
			// is active. Target -1 skips this test and always replaces the current sequence.
			if (-1 != target) {
				if (check == 1) throw new IllegalStateException();
				if (SequenceState.hasSequence(player.animation, -1399942413)) {
					if (check == 1) return;
					if (BlendMode.getAnimation(target, (byte)-85).priority * 1647931641 < 1647931641 * definition.priority) return;
					if (check == 1) throw new IllegalStateException();
				}
			}
			player.animation.setSequenceId(target, -1749927294);
			SequenceState.clearStateStatic(player.animation, -1938633733);
			player.sequenceDelay = -331821109 * moveType;
			// Copies the player's path length so the new sequence starts with the path as it is
			// now.
			player.sequencePathLength = player.pathLength * -1032364793;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "li.bd(" + ')'); //$NON-NLS-1$
		}
	}

	static {
		TYPE_ONE = new MovementMode(1, 1);
		TYPE_TWO = new MovementMode(3, 2);
		TYPE_THREE = new MovementMode(2, 3);
	}
}
