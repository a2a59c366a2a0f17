package unnamed;

/**
 * Holds the build's value that EntryRecord.getVersionCode reads.
 */
public class ClientGlobals {
	// The code fixes no more than this: a static value read through Indexed.getValue; nothing sets it.
	static Indexed buildInfo;
}
