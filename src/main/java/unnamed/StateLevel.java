package unnamed;

public class StateLevel {

    /**
     * The "none" level.
     */
    static final StateLevel NONE = new StateLevel(0);

    /**
     * The "first" level.
     */
    static final StateLevel FIRST = new StateLevel(1);

    /**
     * The "second" level.
     */
    static final StateLevel SECOND = new StateLevel(2);

    /**
     * The "third" level.
     */
    static final StateLevel THIRD = new StateLevel(3);

    /**
     * The "fourth" level.
     */
    static final StateLevel FOURTH = new StateLevel(4);

    /**
     * Constant 5.
     */
    public static final int CONST_5 = 5;

    /**
     * Limit 36.
     */
    static final int LIMIT_36 = 36;

    /**
     * Limit 75.
     */
    static final int LIMIT_75 = 75;

    /**
     * Limit 102.
     */
    static final int LIMIT_102 = 102;

    /**
     * Constant 21.
     */
    public static final int CONST_21 = 21;

    /**
     * Constant 1.
     */
    static final int CONST_1 = 1;

    public static void clearFields(ActorState state) {
        if (state == null) state.hasTarget();
        // Both links are cleared together.
        state.target = null;
        state.next = null;
    }

    /**
     * Sets up a new {@link StateLevel} instance.
     *
     * @param level the level
     */
    StateLevel(int level) {

    }

    static int computeLogScale(int value, int unused) {
        try {
            // Math.log is the natural log, and dividing by Stack.logDivisor changes its base. The
            // result is (log - 7) * 256, truncated toward zero. An input of 0 gives negative
            // infinity, which casts to Integer.MIN_VALUE; a negative input gives NaN, which casts
            // to 0.
            return (int) ((Math.log(value) / Stack.logDivisor - 7.0) * 256.0);
        } catch(RuntimeException e) {
            throw FriendsManager.wrapException(e, "oy.bk(" + ')');
        }
    }
}
