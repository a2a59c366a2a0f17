package unnamed;

/**
 * Holds the world list download while it runs. Region.loadLocations starts it, polls it, and
 * clears it once the list is parsed or the fetch fails.
 */
public class Downloader {

	/**
	 * Null when no world list fetch is in flight.
	 */
	static UrlResource pendingDownload;
}
