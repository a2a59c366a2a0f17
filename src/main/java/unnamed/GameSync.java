/*
 * One shared flag, false until set, with no logic of its own.
 */
package unnamed;

/**
 * Whether the title screen's assets are loaded: TitleScreenLoader.showTitle sets it once every
 * asset has loaded, and LayerType.clearCaches drops those assets and clears it.
 */
public class GameSync {

	static boolean ready;
}
