/*
 * Declares a fixed set of StateConstants instances that carry no fields and differ only by
 * identity, next to some shared static fields. hasAnimation reports whether a pose has frames, and
 * resetAppearance returns a Transform to reset position, zero rotation and unit scale. nextId
 * advances a shared sequence counter and calls client.updateState before deriving its return
 * value.
 */
package unnamed;

public class StateConstants {
	public static FontCanvas boldFont;
	/** The active canvas that the client starts with: none, until one is set. A reset puts it back. */
	static WrappedCanvas INITIAL_STATE;
	/**
	 * Each constant is a separate instance, so these are told apart only by reference.
	 */
	static final StateConstants STATE_ALPHA = new StateConstants();
	public static final int LEVEL_COUNT = 7;
	static final StateConstants STATE_BETA = new StateConstants();
	static final StateConstants STATE_GAMMA = new StateConstants();
	static final StateConstants STATE_DELTA = new StateConstants();
	static final StateConstants STATE_EPSILON = new StateConstants();
	static final StateConstants STATE_ZETA = new StateConstants();
	static final StateConstants STATE_ETA = new StateConstants();
	static final StateConstants STATE_THETA = new StateConstants();
	static final StateConstants STATE_IOTA = new StateConstants();
	static final StateConstants STATE_KAPPA = new StateConstants();
	static final StateConstants STATE_LAMBDA = new StateConstants();
	static final StateConstants STATE_MU = new StateConstants();
	static final StateConstants STATE_NU = new StateConstants();
	static final StateConstants STATE_XI = new StateConstants();
	static final StateConstants STATE_OMICRON = new StateConstants();
	static final StateConstants STATE_PI = new StateConstants();
	static final StateConstants STATE_RHO = new StateConstants();
	static final StateConstants STATE_SIGMA = new StateConstants();
	static final int MAX_LEVEL = 130;
	static int tickCounter;

	StateConstants() {
	}

	public static boolean hasAnimation(CounterSet counterSet) {
		// Throws NullPointerException if counterSet or its pose is null.
		return counterSet.pose.frames != null;
	}

	public static void resetAppearance(Transform transform) {
		transform.position.reset(1287649651);
		Vector3.zeroOut(transform.rotation, -189284722);
		transform.scale.x = 1.0F;
		transform.scale.y = 1.0F;
		transform.scale.z = 1.0F;
	}

	public static int nextId(int guard) {
		try {
			// The counter advances by a fixed step on every call, before updateState runs. The
			// returned value is the new counter decoded by its multiplier, minus 1.
			int sequence = MouseInputHandler.sequenceCounter += 175345819;
			client.updateState(-1);
			return -1 + 1185535379 * sequence;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "co.ae(" + ')');
		}
	}
}
