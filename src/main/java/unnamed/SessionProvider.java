/*
 * Implements Lookup by returning shared objects that live in static fields elsewhere: client's
 * keyboard, int stack and pair buffer, MeComparator.playerCache, Skeleton.renderer and
 * Constants3.worldMap. Several of these also come as a guard-taking variant that returns the same
 * field and wraps any RuntimeException through FriendsManager.wrapException. The class also hosts
 * unrelated static helpers: popping an IndexedHeapQueue's head, writing encoded coordinates,
 * reading an encoded stack top, and detaching the mouse handler from an AWT component.
 */
package unnamed;

import java.awt.Component;

public class SessionProvider implements Lookup {
	static SessionConfig sessionConfig;
	static final int RESIZED_SUBMODE = 5;
	static long sessionStart;
	static int sessionState;
	static final int PORT_INDEX = 12;
	static final int SPAWN_MODE = 102;
	static final int SPAWN_SUBMODE = 27;
	static final String TOKENS_PATH = "game-session/v1/tokens";
	static final int TOKEN_SLOT = 45;
	static TokenStore tokenStore;

	@Override
	public ImageLoader getImageLoader() {
		return MeComparator.playerCache;
	}

	@Override
	public IntPairBuffer getPairBuffer() {
		return client.pairBuffer;
	}

	@Override
	public IntPairBuffer intPairs(int guard) {
		// Returns the same object as its plain twin; the guard is not read, and only the error
		// wrapping differs.
		try {
			return client.pairBuffer;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "by.af(" + ')');
		}
	}

	@Override
	public ImageLoader imageLoader(int guard) {
		try {
			return MeComparator.playerCache;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "by.ae(" + ')');
		}
	}

	@Override
	public CacheMaintenance getStream(byte guard) {
		try {
			return Constants3.worldMap;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "by.as(" + ')');
		}
	}

	@Override
	public SoundSettings getSoundSettings(int guard) {
		try {
			return Skeleton.renderer;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "by.ax(" + ')');
		}
	}

	/**
	 * Returns itemChangeTop decoded through 775335825, because the stack holds it encoded.
	 */
	public static int stackSize(IntStack2 stack) {
		if (stack == null) {
			stack.resetAq();
		}

		return stack.itemChangeTop * 775335825;
	}

	@Override
	public KeyInputBuffer getKeyBuffer() {
		return client.keyboard;
	}

	@Override
	public KeyInputBuffer keyBuffer() {
		return client.keyboard;
	}

	@Override
	public IntStack2 intStack(int guard) {
		try {
			return client.intStack;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "by.aa(" + ')');
		}
	}

	@Override
	public IntPairBuffer pairBuffer() {
		return client.pairBuffer;
	}

	@Override
	public IntStack2 getIntStack() {
		return client.intStack;
	}

	public static void setCoordinates(TimedObject object, int x, int y, int z) {
		if (object == null) {
			object.getDisappearsOnGameCycle();
		}

		// Each coordinate is stored encoded with its own multiplier, so code that sets these
		// fields must encode them the same way for the getters to read them back.
		object.x = 450034687 * x;
		object.y = y * -433628943;
		object.z = -698427695 * z;
	}

	@Override
	public ImageLoader imageLoader() {
		return MeComparator.playerCache;
	}

	@Override
	public KeyInputBuffer keyInput(int guard) {
		try {
			return client.keyboard;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "by.ag(" + ')');
		}
	}

	@Override
	public ImageLoader currentImageLoader() {
		return MeComparator.playerCache;
	}

	@Override
	public KeyInputBuffer currentKeyBuffer() {
		return client.keyboard;
	}

	@Override
	public IntStack2 intStack() {
		return client.intStack;
	}

	public static int getValueOf(ValueHolder holder) {
		if (holder == null) {
			return holder.getValue(0);
		}

		return holder.getValue(0);
	}

	@Override
	public CacheMaintenance getStream() {
		return Constants3.worldMap;
	}

	@Override
	public SoundSettings getSoundSettings() {
		return Skeleton.renderer;
	}

	SessionProvider() {
	}

	@Override
	public SoundSettings soundSettings() {
		return Skeleton.renderer;
	}

	@Override
	public SoundSettings currentSoundSettings() {
		return Skeleton.renderer;
	}

	// removes the head of the heap and returns its value
	public static Object poll(IndexedHeapQueue queue) {
		// An empty queue returns null without touching modCount or the heap.
		if (0 == -1497760399 * queue.count) {
			return null;
		}

		// modCount and count are both kept encoded; count is read through -1497760399 each time it
		// is used.
		queue.modCount += 1314238007;
		Object value = queue.heap[0].value;
		// Drops the value from indexMap so the map no longer refers to a heap slot for it.
		queue.indexMap.remove(value);
		queue.count -= -158260335;
		if (-1497760399 * queue.count == 0) {
			queue.heap[-1497760399 * queue.count] = null;
		} else {
			// Moves the last element to the root, clears its old slot and sifts it down to restore
			// heap order. With three elements, heap[2] becomes heap[0] and slot 2 is cleared.
			queue.heap[0] = queue.heap[queue.count * -1497760399];
			queue.heap[0].index = 0;
			queue.heap[-1497760399 * queue.count] = null;
			queue.siftDown(0, 2019716465);
		}

		return value;
	}

	@Override
	public SoundSettings activeSoundSettings() {
		return Skeleton.renderer;
	}

	static void detachInput(Component component, byte guard) {
		try {
			// Removes the shared handler in all three listener roles and then clears
			// pendingAction.
			component.removeMouseListener(MouseInputHandler.instance);
			component.removeMouseMotionListener(MouseInputHandler.instance);
			component.removeFocusListener(MouseInputHandler.instance);
			MouseInputHandler.pendingAction = 0;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "by.ag(" + ')');
		}
	}

}
