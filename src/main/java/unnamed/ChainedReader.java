/*
 * Reads values by forwarding an index to a collection's offsetOf, each reader passing its own
 * fixed second argument. Built from an AbstractEntryStore, the collection is a new GameState2 over
 * that store.
 */
package unnamed;

public class ChainedReader implements ValueCodeProvider {

	public int readAlpha(int i) {
		return delegate.offsetOf(i, -2144678993);
	}

	/**
	 * Set once by a constructor; every read goes through it.
	 */
	public final IndexedCollection delegate;

	ChainedReader(GameState2 delegate) {
		this.delegate = delegate;
	}

	public int readBeta(int i) {
		return delegate.offsetOf(i, -2145802686);
	}

	public ChainedReader(AbstractEntryStore store) {
		this(new GameState2(store));
	}

	public int readGamma(int i) {
		return delegate.offsetOf(i, -2144813294);
	}

	public static final int DEFAULT_LEVEL = 3;

	public static int readChecked(ChainedReader d, int index, int unused) {
		if (d == null) {
			d.read(index, index);
		}
		try {
			return d.delegate.offsetOf(index, -2147338520);
		} catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "ts.ag(" + ')');
		}
	}

	/**
	 * Returns offsetOf(drawX) as is and ignores the second parameter; a RuntimeException is
	 * rethrown through FriendsManager.wrapException.
	 */
	public int read(int drawX, int unused) {
		int y = 0;
		try {
			y = delegate.offsetOf(drawX, -2147338520);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "ts.ag(" + ')');
		}
		return y;
	}

}
