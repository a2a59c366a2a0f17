// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api.worldmap;

import net.runelite.api.SpritePixels;

public interface MapElementConfig {
	int getCategory();

	SpritePixels getMapIcon(boolean alternate);
}
