/*
 * Paints one text field inside a rectangular clip box: the text split around a selection, a filled
 * background behind each selected glyph, and an optional caret line with a one-pixel shadow. A
 * painter is set up first through init (box, scroll offset, selection indices, caret flag) and
 * through setColors or applyColors. One of the paint methods then reads those fields together with
 * a text layout and a font. Nothing is cached between calls, so whatever was last written is what
 * gets drawn. The int fields are stored multiplied by fixed constants and multiplied again by
 * other constants on each read, so any new access should reuse the constants that paint uses.
 */
package unnamed;

public class ComponentPainter {
	/**
	 * Caret position, and one end of the selection; the other end is endIndex.
	 */
	int startIndex;
	int endIndex;
	/**
	 * Top-left corner of the clip box; sizeX and sizeY give its width and height.
	 */
	int originX;
	int originY;
	int sizeX;
	int sizeY;
	/**
	 * Subtracted from the text position and not from the clip, so it scrolls the text inside a
	 * fixed box.
	 */
	int offsetX;
	int offsetY;
	/**
	 * colorA draws unselected text and the caret, colorB is the shadow colour, colorC draws
	 * selected text and colorD fills the selection background.
	 */
	int colorA;
	int colorB;
	int colorC;
	/**
	 * When true, the paint methods draw the caret after the text.
	 */
	boolean hasOutline;
	int colorD;

	static int cameraTargetX;
	static final int MAX_SLOTS = 94;

	/**
	 * Builds a new array on every call, so callers may change it without affecting later calls;
	 * the guard argument is unused.
	 */
	static ClientState[] getCategories(int guard) {
		try {
			return new ClientState[]{ClientState.LOGGED_IN, ClientState.TITLE_SCREEN, ClientState.NONE, ClientState.LOADING, ClientState.CONNECTING};
		} catch (RuntimeException runtimeexception) {
			// Every RuntimeException in this class's wrapped methods goes through
			// FriendsManager.wrapException with a short method label, and the result is thrown.
			throw FriendsManager.wrapException(runtimeexception, "gj.ag(" + ')');
		}
	}

	/**
	 * Returns the six ItemType constants in a new array each time, in declaration order from
	 * TYPE_1 to TYPE_6.
	 */
	public static ItemType[] getTypes(int guard) {
		try {
			return new ItemType[]{ItemType.TYPE_1, ItemType.TYPE_2, ItemType.TYPE_3, ItemType.TYPE_4, ItemType.TYPE_5, ItemType.TYPE_6};
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "gj.ag(" + ')');
		}
	}

	ComponentPainter() {
		// A stored zero reads back as zero under any multiplier, so a new painter starts with an
		// empty selection and the caret at index 0.
		this.startIndex = 0;
		this.endIndex = 0;
	}

	/**
	 * Sets geometry, scroll offset, selection and caret flag but no colours; these stay at their
	 * default of 0 until setColors or applyColors runs.
	 */
	void init(int x, int y, int width, int height, int shiftX, int shiftY, int start, int end, boolean outline, byte guard) {
		try {
			// Each parameter is stored as its product with a fixed constant; paint multiplies by a
			// different constant when it reads the field back.
			this.originX = x * -2109247021;
			this.originY = y * 2031482121;
			this.sizeX = width * -1869687155;
			this.sizeY = height * 1249069433;
			this.offsetX = shiftX * -1174105271;
			this.offsetY = shiftY * -420408731;
			this.startIndex = start * -330759179;
			this.endIndex = end * 913959911;
			this.hasOutline = outline;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "gj.ag(" + ')');
		}
	}

	/* Draws the text split into the parts before, inside and after the selection, then the caret line. */
	void paint(Entity4 textlayout, FontCanvas cache, byte guard) {
		try {
			if (null != cache) {
				int lineHeight = cache.ascent;
				// The caret is 90% of the ascent, truncated, but never taller than the box: with
				// an ascent of 12 it is 10 pixels, and in a box 8 pixels high it is 8.
				int caretHeight = Math.min(sizeY * 80859337, (int) ((float) lineHeight * 0.9F));
				// The layout turns the box width and height into horizontal and vertical alignment
				// shifts, which are added to the text start point.
				int alignX = textlayout.scaleForMode(sizeX * 1499192389);
				int alignY = textlayout.alignOffset(80859337 * sizeY, 2095742252);
				// Left edge of the text: box x plus the alignment shift minus the scroll offset,
				// e.g. 100 + 4 - 0 = 104.
				int textX = -2005201317 * originX + alignX - -1027027207 * offsetX;
				// The ascent is added so textY is the baseline, not the top: with box y 50, no
				// offset or alignment and an ascent of 12, the baseline is at 62.
				int textY = lineHeight + (originY * 1550723385 - -904507539 * offsetY + alignY);
				// The box is given as left, top, right and bottom edges, with the right and bottom
				// edges being origin plus size. It is set as the clip before anything else so the
				// text and caret stay inside it.
				Rasterizer2.setClip(-2005201317 * originX, 1550723385 * originY, originX * -2005201317 + 1499192389 * sizeX, 1550723385 * originY + sizeY * 80859337);
				// Reads the selection ends from endIndex and startIndex. When the anchor lies
				// after the caret they are swapped, so a start of 7 and an end of 3 both become
				// the range 3..7.
				int selStart = -483788841 * endIndex;
				int selEnd = 506024029 * startIndex;
				if (selStart > selEnd) {
					if (guard == 47) return;
					int swap = selStart;
					selStart = selEnd;
					selEnd = swap;
				}
				// Cuts the text into three consecutive ranges: 0 up to the selection, the
				// selection, and the selection end up to the layout length.
				TextRange before = textlayout.rangeOf(0, selStart, 1733346066);
				TextRange selected = textlayout.rangeOf(selStart, selEnd, -1926783938);
				TextRange after = textlayout.rangeOf(selEnd, textlayout.length((byte) -75), -1242401281);
				// Runs from 0 to the caret index (startIndex, not the sorted bound), so its end
				// point is where the caret goes.
				TextRange toCaret = textlayout.rangeOf(0, 506024029 * startIndex, 1226647073);
				// Selection backgrounds are filled before any text is drawn, so the selected
				// glyphs are painted over their highlight rather than hidden by it.
				if (!TextRange.isEmpty(selected, 1985127818)) {
					if (guard == 47) throw new IllegalStateException();
					// A full glyph cell is ascent plus descent high; its top is the baseline minus
					// the ascent, plus the character's own vertical offset.
					int glyphHeight = cache.ascent + cache.descent;
					for (int index = 0; index < selected.length((byte) 0); index++) {
						if (guard == 47) throw new IllegalStateException();
						CharEntry charentry = TextRange.charAtIndex(selected, index, 1492749135);
						// Each rectangle starts at the character's advance from the text start and
						// is as wide as that glyph in this font.
						int glyphX = -1551432421 * charentry.advance + textX;
						int glyphWidth = cache.glyphWidth(charentry.symbol);
						Rasterizer2.fillRect(glyphX, textY + charentry.offset * -2113079047 - lineHeight, glyphWidth, glyphHeight, -1227727939 * colorD);
					}
				}
				// Unselected runs use colorA and the selection uses colorC; all three get colorB
				// as the shadow and -1 as the last argument.
				if (!TextRange.isEmpty(before, 2009784154))
					FontRenderer.drawLayout(cache, before, textX, textY, colorA * -1051668519, 991763653 * colorB, -1);
				if (!TextRange.isEmpty(selected, 2064802284)) {
					if (guard == 47) throw new IllegalStateException();
					FontRenderer.drawLayout(cache, selected, textX, textY, colorC * -2113254323, 991763653 * colorB, -1);
				}
				if (!TextRange.isEmpty(after, 1985117884))
					FontRenderer.drawLayout(cache, after, textX, textY, colorA * -1051668519, colorB * 991763653, -1);
				// The end point of the caret range is relative to the text start, so adding textX
				// and textY gives screen coordinates of the caret baseline.
				if (hasOutline) {
					Pair intpair = toCaret.getEndPoint((byte) -23);
					int caretX = textX + (Integer) intpair.key;
					int caretY = textY + (Integer) intpair.value;
					// The line runs upward from the baseline by caretHeight pixels.
					int caretTop = caretY - caretHeight;
					Rasterizer2.drawLine(caretX, caretY, caretX, caretTop, colorA * -1051668519);
					// A shadow value of -1 skips the second line. Because colours default to 0 and
					// 0 is not -1, a painter whose colours were never set still draws the shadow
					// line, in colour 0.
					if (991763653 * colorB != -1) {
						if (guard == 47) return;
						Rasterizer2.drawLine(caretX + 1, caretY + 1, caretX + 1, caretTop + 1, colorB * 991763653);
					}
				}
			} else if (guard == 47) {
				throw new IllegalStateException();
			}
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "gj.ae(" + ')');
		}
	}

	/**
	 * Follows the same steps as paint (clip, highlight, three text runs, caret) but takes no guard
	 * argument and lets runtime exceptions propagate without wrapping.
	 */
	void paintScaled(Entity4 textlayout, FontCanvas cache) {
		if (null != cache) {
			int lineHeight = cache.ascent;
			int caretHeight = Math.min(sizeY * 80859337, (int) ((float) lineHeight * 0.9F));
			int alignX = textlayout.scaleForMode(sizeX * 1499192389);
			int alignY = textlayout.alignOffset(80859337 * sizeY, 938076613);
			int textX = originX * 474912373 - -1027027207 * offsetX + alignX;
			int textY = lineHeight + (604424538 * originY - -904507539 * offsetY + alignY);
			Rasterizer2.setClip(-243144631 * originX, 1550723385 * originY, originX * 1140436298 + 1499192389 * sizeX, -443626815 * originY + sizeY * 80859337);
			int selStart = -483788841 * endIndex;
			int selEnd = -1706448350 * startIndex;
			if (selStart > selEnd) {
				int swap = selStart;
				selStart = selEnd;
				selEnd = swap;
			}
			TextRange before = textlayout.rangeOf(0, selStart, -1648429695);
			TextRange selected = textlayout.rangeOf(selStart, selEnd, -480362426);
			TextRange after = textlayout.rangeOf(selEnd, textlayout.length((byte) -74), 1788808897);
			TextRange toCaret = textlayout.rangeOf(0, 506024029 * startIndex, 1183365159);
			if (!TextRange.isEmpty(selected, 2052685222)) {
				int glyphHeight = cache.ascent + cache.descent;
				for (int index = 0; index < selected.length((byte) 0); index++) {
					CharEntry charentry = TextRange.charAtIndex(selected, index, 1492749135);
					int glyphX = charentry.advance * -1780033869 + textX;
					int glyphWidth = cache.glyphWidth(charentry.symbol);
					Rasterizer2.fillRect(glyphX, textY + charentry.offset * -2113079047 - lineHeight, glyphWidth, glyphHeight, -1227727939 * colorD);
				}
			}
			if (!TextRange.isEmpty(before, 2020490837))
				FontRenderer.drawLayout(cache, before, textX, textY, -1219303393 * colorA, 991763653 * colorB, -1);
			if (!TextRange.isEmpty(selected, 1924610537))
				FontRenderer.drawLayout(cache, selected, textX, textY, -2113254323 * colorC, -282462220 * colorB, -1);
			if (!TextRange.isEmpty(after, 2064503707))
				FontRenderer.drawLayout(cache, after, textX, textY, colorA * -99708033, colorB * -723995361, -1);
			if (hasOutline) {
				Pair intpair = toCaret.getEndPoint((byte) 79);
				int caretX = textX + (Integer) intpair.key;
				int caretY = textY + (Integer) intpair.value;
				int caretTop = caretY - caretHeight;
				Rasterizer2.drawLine(caretX, caretY, caretX, caretTop, colorA * -1051668519);
				if (991763653 * colorB != -1) {
					Rasterizer2.drawLine(caretX + 1, caretY + 1, caretX + 1, caretTop + 1, colorB * 991763653);
				}
			}
		}
	}

	/**
	 * Same drawing sequence as paint, without the guard argument or exception wrapping.
	 */
	void paintShifted(Entity4 textlayout, FontCanvas cache) {
		if (null != cache) {
			int lineHeight = cache.ascent;
			int caretHeight = Math.min(sizeY * 80859337, (int) ((float) lineHeight * 0.9F));
			int alignX = textlayout.scaleForMode(sizeX * 1499192389);
			int alignY = textlayout.alignOffset(80859337 * sizeY, 965129737);
			int textX = -1384783764 * originX + alignX - -1676618117 * offsetX;
			int textY = lineHeight + (-1231109132 * originY - -904507539 * offsetY + alignY);
			Rasterizer2.setClip(-2005201317 * originX, -233128458 * originY, originX * 399197653 + 1499192389 * sizeX, -1515091735 * originY + sizeY * 80859337);
			int selStart = -483788841 * endIndex;
			int selEnd = 506024029 * startIndex;
			if (selStart > selEnd) {
				int swap = selStart;
				selStart = selEnd;
				selEnd = swap;
			}
			TextRange before = textlayout.rangeOf(0, selStart, -375335618);
			TextRange selected = textlayout.rangeOf(selStart, selEnd, -299661795);
			TextRange after = textlayout.rangeOf(selEnd, textlayout.length((byte) -128), -368995554);
			TextRange toCaret = textlayout.rangeOf(0, 506024029 * startIndex, -1793753557);
			if (!TextRange.isEmpty(selected, 2069882925)) {
				int glyphHeight = cache.ascent + cache.descent;
				for (int index = 0; index < selected.length((byte) 0); index++) {
					CharEntry charentry = TextRange.charAtIndex(selected, index, 1492749135);
					int glyphX = -1551432421 * charentry.advance + textX;
					int glyphWidth = cache.glyphWidth(charentry.symbol);
					Rasterizer2.fillRect(glyphX, textY + charentry.offset * 456912749 - lineHeight, glyphWidth, glyphHeight, -1157013965 * colorD);
				}
			}
			if (!TextRange.isEmpty(before, 1940958252))
				FontRenderer.drawLayout(cache, before, textX, textY, colorA * -1051668519, 991763653 * colorB, -1);
			if (!TextRange.isEmpty(selected, 2012051141))
				FontRenderer.drawLayout(cache, selected, textX, textY, 1076093603 * colorC, 991763653 * colorB, -1);
			if (!TextRange.isEmpty(after, 1920514231))
				FontRenderer.drawLayout(cache, after, textX, textY, colorA * 995024531, colorB * 991763653, -1);
			if (hasOutline) {
				Pair intpair = toCaret.getEndPoint((byte) -56);
				int caretX = textX + (Integer) intpair.key;
				int caretY = textY + (Integer) intpair.value;
				int caretTop = caretY - caretHeight;
				Rasterizer2.drawLine(caretX, caretY, caretX, caretTop, colorA * -2033340828);
				if (-1838230362 * colorB != -1) {
					Rasterizer2.drawLine(caretX + 1, caretY + 1, caretX + 1, caretTop + 1, colorB * 991763653);
				}
			}
		}
	}

	/**
	 * Stores the four colours in the fields the paint methods read: text, shadow, selected text
	 * and selection background. It multiplies by the same constants as applyColors.
	 */
	void setColors(int textColor, int shadowColor, int selectionTextColor, int selectionBackground) {
		colorA = -1497841559 * textColor;
		colorB = -1663303155 * shadowColor;
		colorC = 62770309 * selectionTextColor;
		colorD = 1433876373 * selectionBackground;
	}

	/**
	 * Same drawing sequence as paint, with the same field constants, but without the guard
	 * argument or exception wrapping.
	 */
	void paintRaw(Entity4 textlayout, FontCanvas cache) {
		if (null != cache) {
			int lineHeight = cache.ascent;
			int caretHeight = Math.min(sizeY * 80859337, (int) ((float) lineHeight * 0.9F));
			int alignX = textlayout.scaleForMode(sizeX * 1499192389);
			int alignY = textlayout.alignOffset(80859337 * sizeY, -417486386);
			int textX = -2005201317 * originX + alignX - -1027027207 * offsetX;
			int textY = lineHeight + (originY * 1550723385 - -904507539 * offsetY + alignY);
			Rasterizer2.setClip(-2005201317 * originX, 1550723385 * originY, originX * -2005201317 + 1499192389 * sizeX, 1550723385 * originY + sizeY * 80859337);
			int selStart = -483788841 * endIndex;
			int selEnd = 506024029 * startIndex;
			if (selStart > selEnd) {
				int swap = selStart;
				selStart = selEnd;
				selEnd = swap;
			}
			TextRange before = textlayout.rangeOf(0, selStart, -54235528);
			TextRange selected = textlayout.rangeOf(selStart, selEnd, -354140716);
			TextRange after = textlayout.rangeOf(selEnd, textlayout.length((byte) -99), -1362357332);
			TextRange toCaret = textlayout.rangeOf(0, 506024029 * startIndex, -2031999258);
			if (!TextRange.isEmpty(selected, 2088850474)) {
				int glyphHeight = cache.ascent + cache.descent;
				for (int index = 0; index < selected.length((byte) 0); index++) {
					CharEntry charentry = TextRange.charAtIndex(selected, index, 1492749135);
					int glyphX = charentry.advance * -1551432421 + textX;
					int glyphWidth = cache.glyphWidth(charentry.symbol);
					Rasterizer2.fillRect(glyphX, textY + -2113079047 * charentry.offset - lineHeight, glyphWidth, glyphHeight, -1227727939 * colorD);
				}
			}
			if (!TextRange.isEmpty(before, 1945253149))
				FontRenderer.drawLayout(cache, before, textX, textY, colorA * -1051668519, 991763653 * colorB, -1);
			if (!TextRange.isEmpty(selected, 2068220654))
				FontRenderer.drawLayout(cache, selected, textX, textY, colorC * -2113254323, 991763653 * colorB, -1);
			if (!TextRange.isEmpty(after, 1958109479))
				FontRenderer.drawLayout(cache, after, textX, textY, colorA * -1051668519, colorB * 991763653, -1);
			if (hasOutline) {
				Pair intpair = toCaret.getEndPoint((byte) -85);
				int caretX = textX + (Integer) intpair.key;
				int caretY = textY + (Integer) intpair.value;
				int caretTop = caretY - caretHeight;
				Rasterizer2.drawLine(caretX, caretY, caretX, caretTop, colorA * -1051668519);
				if (991763653 * colorB != -1) {
					Rasterizer2.drawLine(caretX + 1, caretY + 1, caretX + 1, caretTop + 1, colorB * 991763653);
				}
			}
		}
	}

	/**
	 * Same assignments as setColors, but any RuntimeException is wrapped before it is rethrown;
	 * the guard is unused.
	 */
	void applyColors(int textColor, int shadowColor, int selectionTextColor, int selectionBackground, int guard) {
		try {
			colorA = textColor * -1497841559;
			colorB = shadowColor * -1663303155;
			colorC = selectionTextColor * 62770309;
			colorD = 1433876373 * selectionBackground;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "gj.af(" + ')');
		}
	}

	/**
	 * Writes colours, the origin x, the selection indices and the caret flag in one call, each
	 * stored through its own constant multiplier.
	 */
	void setConfig(int valueC, int x, int valueD, int firstEnd, int secondEnd, int start, int valueB, int valueA, boolean outline) {
		colorC = -2109247021 * valueC;
		originX = 2031482121 * x;
		colorD = valueD * -1869687155;
		endIndex = firstEnd * 1249069433;
		endIndex = -1174105271 * secondEnd;
		startIndex = -420408731 * start;
		colorB = -330759179 * valueB;
		colorA = valueA * 913959911;
		hasOutline = outline;
	}

	/**
	 * Linear scan of entry.list that returns the first item whose plane, x, y and
	 * layer all equal the arguments, or null when none match or the list is empty. With a
	 * non-empty list, any guard other than 65280 throws.
	 */
	static final FlaggedStringList findEntry(WorldView2 entry, int plane, int x, int y, int layer, int guard) {
		try {
			// Walks entry.optionOverrides with first() and then next() until a null comes back;
			// each stored field is multiplied by its constant before being compared.
			FlaggedStringList flaggedstringlist = (FlaggedStringList) entry.optionOverrides.first();
			for (; null != flaggedstringlist; flaggedstringlist = (FlaggedStringList) entry.optionOverrides.next()) {
				if (guard != 65280) throw new IllegalStateException();
				if (-1487304567 * flaggedstringlist.plane == plane) {
					if (guard != 65280) throw new IllegalStateException();
					if (-1938598795 * flaggedstringlist.x == x) {
						if (guard != 65280) throw new IllegalStateException();
						if (y == flaggedstringlist.y * 440765807) {
							if (guard != 65280) throw new IllegalStateException();
							if (layer == 117248555 * flaggedstringlist.layer) {
								if (guard != 65280) throw new IllegalStateException();
								return flaggedstringlist;
							}
						}
					}
				}
			}
			// Also reached when the list is empty or when no element matches all four values.
			return null;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "gj.di(" + ')');
		}
	}

	/**
	 * Returns client.ready unchanged; the guard argument is never read.
	 */
	static final boolean isClientReady(int guard) {
		try {
			return client.ready;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "gj.ew(" + ')');
		}
	}
}
