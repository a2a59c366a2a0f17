/*
 * Holds the top-level world view that WorldViews.get falls back to and the client reads its plane
 * and heights from.
 */
package unnamed;

/**
 * The top level world view: the one that the scene loads into and the frame draws first.
 */
public class WorldState {
	static WorldView2 topLevelWorldView;
}
