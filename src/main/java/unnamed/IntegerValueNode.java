/*
 * Holds one mutable int for IntegerNode, with getValue and setValue working directly on the public
 * field. The static helpers return a WorldMapLoader's rebuilt icon map and an Engine's count times
 * a constant.
 */
package unnamed;

import java.util.HashMap;

import net.runelite.api.IntegerNode;

public class IntegerValueNode extends Node3 implements IntegerNode {
	@Override
	public void setValue(int ex) {
		value = ex;
	}

	public int value;

	public static HashMap getMapField(WorldMapLoader width)
	{
		if (width == null) {
			width.resetIcons();
		}

		width.rebuildIconMap((byte) 59);
		return width.iconsByKey;
	}

	@Override
	public int getValue() {
		return value;
	}

	public static int getCount( Engine component)
	{
		if (component == null) {
			component.update();
		}

		return -1400561197 * component.count;
	}

	public IntegerValueNode(int ex) {
		value = ex;
	}
}
