/*
 * Holds three EasingSpec references (current, pending and next) plus a flags value and a tick
 * count for one menu state. Numeric setters store the argument times a fixed multiplier, and
 * getters multiply by another before returning, so callers should read through the getters rather
 * than the raw fields. Many accessors do the same job, some wrapping RuntimeException through
 * FriendsManager.wrapException with a short tag and some not. updateMenuEntry copies the last
 * entry of the client menu into a new ModelTint held in WidgetRenderer.clientRef.
 */
package unnamed;

public class MenuState {

	static final EasingSpec defaultStateA = EasingSpec.LINEAR;

	static final int FRAME_LIMIT_A = 300;

	static final EasingSpec defaultStateB = EasingSpec.LINEAR;

	static final int FRAME_LIMIT_B = 300;

	EasingSpec currentState;

	/**
	 * Set as flags times -488353833 by setCurrentState and setCurrentAndFlags, but as count times
	 * 1359772932 by setCurrentAndCount; getFlags multiplies by 680072167 on read.
	 */
	int stateFlags;

	EasingSpec pendingState;

	/**
	 * Read it through getPendingTicks or getPendingTicksAlt, which apply the read multiplier
	 * 1319552933.
	 */
	int pendingTicks;

	/**
	 * Assigned in the static initializer below, so all three defaults are EasingSpec.LINEAR.
	 */
	static final EasingSpec defaultState;

	EasingSpec nextState;

	static FlagSprite sprite;

	static {
		defaultState = EasingSpec.LINEAR;
	}

	public EasingSpec getPendingState(int dummy) {
		try {
			return pendingState;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("wj.ax(").append(')').toString());
		}
	}

	public void setCurrentState(EasingSpec state, int flags, byte dummy) {
		try {
			currentState = state;
			stateFlags = -488353833 * flags;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("wj.ag(").append(')').toString());
		}
	}

	public void setPendingState(EasingSpec state, int ticks, int dummy) {
		try {
			pendingState = state;
			pendingTicks = -1342257107 * ticks;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("wj.af(").append(')').toString());
		}
	}

	public void setNextState(EasingSpec state, int dummy) {
		try {
			nextState = state;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("wj.ae(").append(')').toString());
		}
	}

	public EasingSpec getCurrentState(int dummy) {
		try {
			return currentState;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("wj.aa(").append(')').toString());
		}
	}

	public void setPendingAndTicks(EasingSpec state, int ticks) {
		pendingState = state;
		pendingTicks = ticks * -1342257107;
	}

	public int getPendingTicks(int dummy) {
		try {
			return pendingTicks * 1319552933;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("wj.ap(").append(')').toString());
		}
	}

	public void setCurrentAndFlags(EasingSpec state, int flags) {
		currentState = state;
		stateFlags = -488353833 * flags;
	}

	public void setCurrentAndCount(EasingSpec state, int count) {
		currentState = state;
		stateFlags = 1359772932 * count;
	}

	public int getFlags(byte dummy) {
		try {
			return 680072167 * stateFlags;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("wj.as(").append(')').toString());
		}
	}

	/**
	 * All three states start at LINEAR. stateFlags and pendingTicks are seeded with fixed stored
	 * values that the read multipliers in getFlags and getPendingTicks then transform.
	 */
	public MenuState() {
		currentState = defaultStateA;
		stateFlags = -477261836;
		pendingState = defaultStateB;
		pendingTicks = 1049793724;
		nextState = defaultState;
	}

	public void setPendingAndTicksAlt(EasingSpec state, int ticks) {
		pendingState = state;
		pendingTicks = -1342257107 * ticks;
	}

	public EasingSpec getNextStateValue() {
		return nextState;
	}

	public void setNextStateValue(EasingSpec state) {
		nextState = state;
	}

	/**
	 * A null menuState throws NullPointerException at the call below, before the try block, so
	 * that exception is not wrapped.
	 */
	public static EasingSpec getNextStateOf(MenuState menuState, int dummy) {
		if (menuState == null) {
			menuState.getNextStateIndexed(dummy); // NullPointerException
		}
		try {
			return menuState.nextState;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("wj.al(").append(')').toString());
		}
	}

	public EasingSpec peekCurrentState() {
		return currentState;
	}

	public void setPendingStateAlt(EasingSpec state, int ticks) {
		pendingState = state;
		pendingTicks = ticks * -1342257107;
	}

	public EasingSpec getPendingStateAlt() {
		return pendingState;
	}

	public int getPendingTicksAlt() {
		return 1319552933 * pendingTicks;
	}

	public EasingSpec getNextStateAlt() {
		return nextState;
	}

	/**
	 * There is no bounds check, so an index outside queue.slots throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static SoundSlot getEntry(SoundQueue queue, int index) {
		return queue.slots[index];
	}

	public EasingSpec getNextStateIndexed(int dummy) {
		try {
			return nextState;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("wj.ax(").append(')').toString());
		}
	}

    static void updateMenuEntry(int i) {
        try {
            // The entry count is multiplied back before subtracting 1 to get the last entry; -1
            // means the menu is empty and nothing is copied.
            int menuEntryIndex = (client.menu.entryCount * 1968096801 - 1);
            if (-1 != menuEntryIndex) {
                // An argument of 2100224821 or less returns early, before any state changes.
                if (i <= 2100224821) {
                    return;
                }
                // A fresh ModelTint replaces clientRef before resetMenuEntry runs. Each column of
                // the chosen entry is then copied in, with numeric columns scaled by their own
                // multipliers.
                WidgetRenderer.clientRef = new ModelTint();
                client.resetMenuEntry(-1);

                WidgetRenderer.clientRef.param0 = client.menu.param0s[menuEntryIndex] * -326081901;
                WidgetRenderer.clientRef.param1 = -2109238693 * client.menu.param1s[menuEntryIndex];
                WidgetRenderer.clientRef.type = client.menu.types[menuEntryIndex] * -754616159;
                WidgetRenderer.clientRef.identifier = 2019562561 * client.menu.identifiers[menuEntryIndex];
                WidgetRenderer.clientRef.itemId = client.menu.itemIds[menuEntryIndex] * 509710153;
                WidgetRenderer.clientRef.option = client.menu.options[menuEntryIndex];
                WidgetRenderer.clientRef.target = client.menu.targets[menuEntryIndex];
                WidgetRenderer.clientRef.worldViewId = client.menu.worldViewIds[menuEntryIndex] * 1313010671;
                WidgetRenderer.clientRef.forceLeftClick = client.menu.forceLeftClicks[menuEntryIndex];
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("wj.fa(").append(')').toString());
        }
    }
}
