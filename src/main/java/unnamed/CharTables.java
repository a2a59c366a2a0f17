/*
 * Only holds the two constant character sets; it has no method of its own.
 */
package unnamed;

/**
 * The characters besides letters and digits that a player's name may hold. The sets are this
 * project's choice: the separators that names are split with, and the two marks of names such as
 * "O'Neil" or "Jr.".
 */
final class CharTables {
   static final char[] allowedSymbols = {' ', '\u00a0', '_', '-'};
   static final char[] allowedPunctuation = {'\'', '.'};
}
