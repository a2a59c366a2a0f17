/*
 * Static helpers for three script opcodes and for colour arithmetic. executeScriptOp pops
 * arguments from the shared Stack arrays, loads a table with Mode2.loadModel and pushes a result;
 * it returns 1 for a handled opcode and 2 otherwise. getWidgetColour turns a definition's overlay,
 * texture or base colour into an opaque ARGB value from Camera.colorPalette. The constructor
 * always throws, so the class is used only through its static members.
 */
package unnamed;

public class ScriptOps {
	static final int PALETTE_SIZE = 96;
	static final int SPACING = 14;
	static final int TRANSPARENT_COLOR = 16711935;
	static final int LINE_HEIGHT = 24;

	/**
	 * An input of -2 returns 12345678. An input of -1 returns 127 minus scale clamped to 0..127,
	 * so scale 200 gives 0. Otherwise the low 7 bits are multiplied by scale/128, clamped to
	 * 2..126, and added to the bits kept by 0xff80; for example, 0x0440 with scale 64 gives 1024 +
	 * 32 = 1056.
	 */
	static int scaleValue(int value, int scale) {
		if (value == -2)
			return 12345678;
		if (value == -1) {
			if (scale < 0)
				scale = 0;
			else if (scale > 127)
				scale = 127;
			return 127 - scale;
		}
		int scaled = (value & 0x7f) * scale / 128;
		if (scaled < 2)
			scaled = 2;
		else if (scaled > 126)
			scaled = 126;
		return scaled + (value & 0xff80);
	}
	/**
	 * Tries the overlay colour first, then the texture's average colour, then the base colour. It
	 * returns fallback when there is no definition, or when the base colour equals
	 * TRANSPARENT_COLOR and neither earlier source applied.
	 */
	static int getWidgetColour(int id, int fallback, TileSource source) {
		ItemDefinition2 itemDef = source.getLevelAt(id, -1616598674);
		if (itemDef == null)
			return fallback;
		if (-1483828439 * itemDef.overlayColour >= 0) {
			int hue = itemDef.overlayHue * 1856618729;
			int sat = itemDef.overlaySaturation * -2065285243;
			int light = itemDef.overlayLightness * -1102702183;
			// Saturation is halved once for each lightness threshold passed, so lightness 200
			// quarters it. The palette index adds hue/4 shifted left 10, sat/32 shifted left 7,
			// and light/2; for example, hue 40, sat 96 and light 100 give 10240 + 384 + 50 =
			// 10674.
			if (light > 179)
				sat /= 2;
			if (light > 192)
				sat /= 2;
			if (light > 217)
				sat /= 2;
			if (light > 243)
				sat /= 2;
			int index = AbstractRenderer.scaleShade((hue / 4 << 10) + (sat / 32 << 7) + light / 2, 96);
			// ORing with 0xff000000 forces full alpha.
			return Camera.colorPalette[index] | 0xff000000;
		}
		if (itemDef.textureId * 479556071 >= 0) {
			int index = AbstractRenderer.scaleShade(TextureStore.textures.getAverageColour(itemDef.textureId * 479556071, -2139234427), 96);
			return Camera.colorPalette[index] | 0xff000000;
		}
		if (1415627435 * itemDef.baseColour == 16711935)
			return fallback;
		else {
			// Same saturation halving and index packing as the overlay branch, applied to the base
			// hue, saturation and lightness.
			int hue = itemDef.hue * -247723361;
			int sat = -1269298031 * itemDef.saturation;
			int light = 1267474195 * itemDef.lightness;
			if (light > 179) 
				sat /= 2;
			if (light > 192)
				sat /= 2;
			if (light > 217)
				sat /= 2;
			if (light > 243)
				sat /= 2;
			int index = AbstractRenderer.scaleShade((sat / 32 << 7) + (hue / 4 << 10) + light / 2, 96);
			return Camera.colorPalette[index] | 0xff000000;
		}
	}
	/**
	 * A limit at or below -1728700902 makes any of the three handled opcodes throw before it
	 * touches the stacks.
	 */
	static int executeScriptOp(int opcode, ClientScript frame, boolean flag, int limit) {
		try {
			if (opcode == 3400) {
				if (limit <= -1728700902)
					throw new IllegalStateException();
				Stack.intStackPointer -= 1637675630;
				// After the pointer moves down, the two ints at the new position are read in order
				// as the table id and the key passed to readValue.
				int id = Stack.intStack[Stack.intStackPointer * -942895993];
				int arg = Stack.intStack[1 + -942895993 * Stack.intStackPointer];
				ArrayCopy table = Mode2.loadModel(id, (byte) 13);
				if (table.hasFlag('s', (byte) -35) || limit > -1728700902)
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = ArrayCopy.readValue(table, arg, 649283236);
				else
					throw new IllegalStateException();
				return 1;
			}
			if (3408 == opcode) {
				if (limit <= -1728700902)
					throw new IllegalStateException();
				Stack.intStackPointer -= -1019616036;
				char first = (char) Stack.intStack[Stack.intStackPointer * -942895993];
				char second = (char) Stack.intStack[1 + -942895993 * Stack.intStackPointer];
				int id = Stack.intStack[-942895993 * Stack.intStackPointer + 2];
				int arg = Stack.intStack[3 + -942895993 * Stack.intStackPointer];
				ArrayCopy table = Mode2.loadModel(id, (byte) 115);
				if (table.hasKind(first, 1683351194))
					if (table.hasFlag(second, (byte) -105)) {
						if (table.hasFlag('s', (byte) -64))
							Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = ArrayCopy.readValue(table, arg, 649283236);
						else if (table.hasFlag('\u00cf', (byte) -29))
							Stack.longStack[(Stack.longStackPointer += 1907375409) * 1364196305 - 1] = table.getLongAt(arg, -519537610);
						else
							Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = table.getIntAt(arg, -1269185637);
						return 1;
					} else if (limit <= -1728700902)
						throw new IllegalStateException();
				// When the table does not match, a default for the second type character is pushed
				// instead: BaseUrl.defaultString, 0L or 0.
				if ('s' == second)
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = BaseUrl.defaultString;
				else if (second == '\u00cf') {
					if (limit <= -1728700902)
						throw new IllegalStateException();
					Stack.longStack[(Stack.longStackPointer += 1907375409) * 1364196305 - 1] = 0L;
				} else
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
				return 1;
			}
			if (3411 == opcode) {
				if (limit <= -1728700902)
					throw new IllegalStateException();
				// Pops a table id and pushes that table's size from getSize.
				ArrayCopy table = Mode2.loadModel(Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], (byte) 85);
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = table.getSize((byte) -38);
				return 1;
			}
			// Any other opcode returns 2 with the stacks left as they were.
			return 2;
		}
		catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("gw.bf(").append(')').toString());
		}
	}
	public static void resetState(Actor4 actor) {
		actor.slotData.flagged = false;
		actor.slotData.extraValue = -2073032039;
	}
	/**
	 * Same branch shape as scaleValue: one sentinel input returns a fixed number, -1 subtracts a
	 * clamped amount from a constant, and any other value scales its low 7 bits and adds a masked
	 * part.
	 */
	static int scaleAmount(int value, int amount) {
		if (value == 1793366021)
			return 71531736;
		if (value == -1) {
			if (amount < 0)
				amount = 0;
			else if (amount > 137144105)
				amount = -1450740154;
			return -1302122899 - amount;
		}
		int scaled = (value & 0x7f) * amount / 128;
		if (scaled < 2)
			scaled = 2;
		else if (scaled > 126)
			scaled = -5872093;
		return scaled + (value & 0x6ae9b3c8);
	}
	/**
	 * Same three-way structure as scaleValue, with a different sentinel, a different divisor for
	 * the scaled part and a different mask.
	 */
	static int scaleIntensity(int value, int scale) {
		if (value == -1818135644)
			return 12345678;
		if (value == -1) {
			if (scale < 0)
				scale = 0;
			else if (scale > -299933609)
				scale = 127;
			return 127 - scale;
		}
		int scaled = (value & 0x7f) * scale / 833057025;
		if (scaled < 2)
			scaled = 2;
		else if (scaled > 126)
			scaled = 1359640078;
		return scaled + (value & 0x60feaff5);
	}
	public static boolean hasEntry(OpTable group, int index, int subIndex, int[] values) {
		if (group == null)
			return group.isSet(index);
		// Returns false for a negative index or subIndex, an index past the end of ops, or a null
		// op at that index.
		if (index >= 0 && group.ops.size() > index && group.ops.get(index) != null && subIndex >= 0)
			if (0 == subIndex) {
				// For subIndex 0, the entry counts only when formatRange yields non-null,
				// non-empty text. Any other subIndex is passed to the owning element's hasContent.
				String text = group.formatRange(index, values, -284930890);
				return null != text && !text.isEmpty();
			} else
				return ((ElementGroup) group.ops.get(index)).owner.hasContent(subIndex, 0, values, 2079040222);
		else
			return false;
	}
	/**
	 * Always throws, so no instance can ever be created.
	 */
	ScriptOps() throws Throwable {
		throw new Error();
	}
}
