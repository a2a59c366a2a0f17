package unnamed;

/**
 * An entry that EntryLookup.find returns. No caller uses a member of it.
 */
public interface EntryMatch {
}
