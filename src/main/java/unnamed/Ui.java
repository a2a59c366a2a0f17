package unnamed;

import java.io.File;

/**
 * Files that the client keeps between runs.
 */
public class Ui {

	/**
	 * The cache file that WorldViewManager opened last.
	 */
	static File cacheFile;
}
