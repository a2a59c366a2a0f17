/*
 * Closes the cache data file, each pooled channel up to the stored index count, then the master
 * index and random data files, in that order. Any exception ends the sequence without reaching the
 * caller.
 */
package unnamed;

public class StateReset {

	static {
		Math.sqrt( 8192.0 );
	}

	static final int SHIFT_BITS = 7;
	static final int RETRY_LIMIT = 35;
	/**
	 * 1 << 7 gives 128.
	 */
	public static final int BUFFER_SIZE = 1 << SHIFT_BITS;

	public static void resetChannels( byte ignored ) {
		try {
			BufferedFileAccess.closeQuietly( ClientCore.cacheDataFile, (byte) 31 );
			// the stored count is encoded and decoded by the multiplication
			for( int i = 0; i < ArgUtil.indexCount * 1680489917; ++i ) {

				if( ignored <= 14 )
					throw new IllegalStateException();

				BufferedFileAccess.closeQuietly( ObjectSpawn.pool[i], (byte) 6 );
			}
			BufferedFileAccess.closeQuietly( ClientCore.masterIndexFile, (byte) 109 );
			BufferedFileAccess.closeQuietly( ClientCore.randomDat, (byte) 108 );
		}
		catch( final Exception e ) {
			// failures while resetting are ignored
		}
	}

	StateReset() throws Throwable {

		throw new Error();
	}

}
