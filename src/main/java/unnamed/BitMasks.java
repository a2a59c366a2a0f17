/*
 * Holds one static encoded mask value; the class has no other members or behaviour.
 */
package unnamed;

/**
 * The mask of a packed db column id's column field, the eight bits from bit 4 up (the table id
 * lies above them, the tuple index below). Stored encoded, like the other int settings.
 */
public final class BitMasks {
    static int mask = 255 * -2037655371;

    BitMasks() {
    }
}
