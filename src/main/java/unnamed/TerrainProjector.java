package unnamed;

/**
 * Holds the user's home folder, where the cache and the preference files are kept (ending in a
 * slash once it is found), and the "play now" text of the title screen.
 */
public class TerrainProjector {
	static String menuText;
	static FlagSprite sharedState;
}
