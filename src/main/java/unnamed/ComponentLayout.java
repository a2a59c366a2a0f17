package unnamed;

/**
 * One slot of an EntryTable. The slots are only held and handed out; no caller reads into one.
 */
final class ComponentLayout {
}
