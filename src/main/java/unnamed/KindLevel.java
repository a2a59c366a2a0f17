/*
 * Static slot that holds the archive cache for these definitions.
 */
package unnamed;

/**
 * The cache of the definitions kept under archive id 54.
 */
public class KindLevel {
	static ArchiveCache archiveCache;
}
