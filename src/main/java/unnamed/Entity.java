/*
 * Holds an entity's world view, local position, level and model scale, with small setters, and
 * exposes the view through the RuneLite WorldView interface.
 */
package unnamed;

import net.runelite.api.WorldView;

/**
 * An entity that the camera can focus on, standing in a world view: the view whose heights it
 * stands on, its local position and level there, and the scale its model is drawn at. Its option
 * flags are FocusableActor's, written with -1143161269.
 */
public class Entity extends FocusableActor {

	WorldView2 heightMap;
	int localX;
	int localY;
	int level;
	/**
	 * 1.0 draws the model at its normal size.
	 */
	float scale = 1.0F;

	@Override
	public WorldView getWorldView() {
		return this.heightMap;
	}

	/**
	 * Moves the entity to local x, y of its view.
	 */
	void update(int x, int y) {
		// Only the position changes here; the level is set separately, through setLevel.
		this.localX = x;
		this.localY = y;
	}

	/**
	 * Its local y in the view, the part of its key that SlotModelTable adds to the view's.
	 */
	int getKey(int unused) {
		return this.localY;
	}

	void setLevel(int level, int unused) {
		this.level = level;
	}
}
