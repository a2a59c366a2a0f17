package unnamed;

/**
 * Holds the y of the base that the npc update adds a new npc's y delta to (its x partner is
 * ChatMessage2.counter).
 */
public class Font {
	// stored encoded: multiply by 34554623 to read, by 929545471 to write
	static int baseY;
}
