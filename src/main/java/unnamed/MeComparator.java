package unnamed;

/**
 * Shared state of the scene builder and the session: the terrain shade buffer, the name type used
 * for friend and ignore checks, and the fetcher that images and pages are requested through.
 */
public class MeComparator {

	/** Light of each tile of the scene being built, less the blurred shadow around it. */
	static int[][] sortKeys = new int[104][104];

	/** Name type that names typed by the player are made safe with. */
	static TextEnum sortCache;

	/** Read as sortCounter * -1961472883. */
	static int sortCounter;

	/** Fetcher that the session hands out as its image loader; null until it is started. */
	static HttpFetcher playerCache;
}
