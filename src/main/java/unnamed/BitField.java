/*
 * Holds the placement of a scene object that spans several tiles, plus two static helpers: a bit
 * range setter, and a script op handler that writes one widget property taken from the script
 * stacks.
 */
package unnamed;

/**
 * An object of the scene that covers the tiles from (startX, startY) to (endX, endY), both ends
 * included; its centre is at (posX, posZ) with height posY, tag identifies it and renderable is
 * what is drawn for it. The int and long fields are stored encoded with the pairs that their
 * readers use: startX * 1433102381, endX * -1751559301, startY * -723022205, endY * -1660401663,
 * posX * 1328216789, posY * -140384679, posZ * -1042109225 and tag * -7504614478518352623L.
 */
public class BitField {

	// The port of the secure connection to the world; encoded, the real port is securePort *
	// 1889166603.
	static int securePort;

	int startX;

	int endX;

	int startY;

	int endY;

	int posX;

	int posY;

	int posZ;

	long tag;

	Renderable renderable;

	/**
	 * value with bits low through high (0..31, low <= high) set to 1.
	 */
	static int setBitRange(int value, int low, int high, int dummy) {
		// For example, low 2 and high 4 give a three-bit mask of 7 shifted to 28, so value 1
		// becomes 29. Low 0 and high 31 cast the 32-bit mask to -1.
		return value | (int) (BitMath.lowBitMask(high - low + 1, (byte) 0) << low);
	}

	/**
	 * Drops random.dat, which the session reset has closed with the cache files, so that the next
	 * initCacheDirectory opens it again.
	 */
	static void reset(int dummy) {
		ClientCore.randomDat = null;
	}

	/**
	 * Script opcodes 1100-1199 set a property of the active widget (flag picks which one), and
	 * 2100-2199 do the same on the widget whose id is popped first. The numbers are this client's
	 * choice: each setter 11NN sets what the getter 16NN (TileMapData.runScriptOp) reads, 1100
	 * scrollX, 1101 scrollY, 1102 the text value (a string), 1103 content width, 1104 scroll
	 * height, 1105 scale, 1106 alpha, 1107 colour, 1108 sprite, 1109 offsetX, 1110 offsetY and
	 * 1111 row height. Returns 1 when the opcode was handled here and 2 when it was not.
	 */
	static int runBitFieldOpcode(int opcode, ClientScript script, boolean flag, short dummy) {
		Widget2 widget;
		// An op in the 2100 range is moved down by 1000 so that one switch serves both ranges. For
		// example, 2105 pops a widget id and then sets that widget's scale.
		if (opcode >= 2000) {
			opcode -= 1000;
			widget = GroupCache.lookupEntry(FontSpec.cache, Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], 1896777851);
		} else {
			widget = flag ? ColorPalette.currentModel : KeyInputBuffer.activeWidget;
		}

		// This is tested before the range check and before the int pop, since 1102 takes a string
		// from the object stack instead.
		if (opcode == 1102) {
			widget.textValue = (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505];
			return 1;
		}
		if (opcode < 1100 || opcode > 1111) {
			return 2;
		}

		// Every other op here pops exactly one int, and each setter stores it in the widget's
		// encoding.
		int value = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
		switch (opcode) {
			case 1100: widget.scrollX = value * -2011029953; break;
			case 1101: widget.scrollY = value * -2119377437; break;
			case 1103: widget.contentWidth = value * 2002868555; break;
			case 1104: widget.scrollHeight = value * 1594976519; break;
			case 1105: widget.scale = value * 1786121279; break;
			case 1106: widget.alpha = value * 752945617; break;
			case 1107: widget.colorId = value * -2073349489; break;
			case 1108: widget.spriteId = value * 835907405; break;
			case 1109: widget.offsetX = value * 715869067; break;
			case 1110: widget.offsetY = value * -10846531; break;
			// Only 1111 can reach here, since 1102 returned earlier and the range has been
			// checked.
			default: widget.rowHeight = value * 1003441769; break;
		}
		return 1;
	}
}
