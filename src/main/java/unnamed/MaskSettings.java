/*
 * Holds one static mask value in encoded form, which readers decode with their own constant.
 */
package unnamed;

/**
 * The mask of a packed db column id's low four bits, which hold the tuple index plus one. Stored
 * encoded, like the other int settings.
 */
public final class MaskSettings {
    static int mask = 15 * 211951011;

    MaskSettings() {
    }
}
