/*
 * Measures, wraps and draws tagged text for a bitmap font, while subclasses put the glyph images
 * on screen through drawGlyph and drawGlyphAlpha. Every routine scans the text the same way. A '<'
 * opens a tag and the characters up to '>' are skipped. The tag then yields a character through
 * tagChar, changes the drawing state, or is dropped. wrap is the core of the layout methods:
 * lineCount, measureWidth, measureHeight and drawInBox call it once with null to count lines, then
 * again to fill an array of that size. All drawing goes through draw, which moves a pen by the
 * advances table and the shared wordSpacing.
 */
package unnamed;

/**
 * Measures and draws text with a bitmap font. Text may hold tags: <col=rrggbb> and </col> change
 * the colour, <lt> and <gt> stand for '<' and '>', and <br> breaks a line. Any other tag is left
 * out. y is the baseline; ascent pixels of each glyph cell lie above it.
 */
public abstract class FontRenderer extends LinkedNode {
	/**
	 * Extra width of each space in 1/256 pixels, spread over a line's spaces to fill it.
	 */
	static int wordSpacing = 0;
	/**
	 * Pixels that each character moves the pen, indexed by char value 0-255.
	 */
	public int[] advances = new int[256];
	/**
	 * Pixels of a glyph cell above the baseline; draw and drawLayout subtract it from y to get the
	 * cell's top.
	 */
	public int ascent = 0;
	/**
	 * Pixels below the baseline; only layoutText and measureHeight add it in.
	 */
	public int descent = 0;
	/**
	 * Distance between the baselines of two lines.
	 */
	public int verticalSpace = 0;

	FontRenderer() {
	}

	/**
	 * Draws glyph c with its cell's top left at x,y.
	 */
	abstract void drawGlyph(int c, int x, int y, int color);

	/**
	 * Same as drawGlyph, blended with alpha out of 256.
	 */
	abstract void drawGlyphAlpha(int c, int x, int y, int color, int alpha);

	/**
	 * Escapes '<' and '>' so that the text is drawn as it stands.
	 */
	public static String formatText(String text) {
		// Sized to the input; each '<' or '>' adds three characters, so "a<b" becomes "a<lt>b".
		StringBuilder builder = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); ++i) {
			char c = text.charAt(i);
			if (c == '<') {
				builder.append("<lt>");
			} else if (c == '>') {
				builder.append("<gt>");
			} else {
				builder.append(c);
			}
		}

		return builder.toString();
	}

	/**
	 * A char of 256 or more, or one whose advance is 0, counts as having no glyph; guard is not
	 * read.
	 */
	public boolean hasGlyph(char c, byte guard) {
		return c < 256 && advances[c] > 0;
	}

	/**
	 * Characters past the 256-entry table measure 0 instead of indexing out of range.
	 */
	public int glyphWidth(char c) {
		return c < 256 ? advances[c] : 0;
	}

	/**
	 * The character that a complete tag stands for, or -1 for a tag that only changes the state.
	 */
	static int tagChar(String tag) {
		// Only lt and gt stand for characters; every other tag, col= and br included, gives -1.
		if (tag.equals("lt")) {
			return '<';
		} else {
			return tag.equals("gt") ? '>' : -1;
		}
	}

	/**
	 * Width of the text in pixels, tags left out.
	 */
	public int stringWidth(String text) {
		if (text == null) {
			return 0;
		}

		int width = 0;
		// -1 while outside a tag, otherwise the index of the '<' that opened it; a '<' inside a
		// tag restarts it there, and a tag never closed adds no width for the rest of the text.
		int tagStart = -1;
		for (int i = 0; i < text.length(); ++i) {
			int c = text.charAt(i);
			if (c == '<') {
				tagStart = i;
				continue;
			}

			if (tagStart != -1) {
				if (c != '>') {
					continue;
				}

				// Example: "<lt>x" reaches here at the '>' with tag lt, so c becomes '<' and its
				// advance counts; "<col=ff0000>" gives -1 and adds nothing.
				c = tagChar(text.substring(tagStart + 1, i));
				tagStart = -1;
				if (c == -1) {
					continue;
				}
			}

			// Characters past 255 have no advance and add nothing.
			if (c < 256) {
				width += advances[c];
			}
		}

		return width;
	}

	/**
	 * Splits the text into lines no wider than maxWidth, breaking after a space or at a <br>. A
	 * word wider than maxWidth is broken where it overflows. Each line goes into lines when it is
	 * not null; the count of lines is returned.
	 */
	public int breakLines(String text, int[] widths, String[] lines) {
		// Only the first width is used; null or empty widths mean no limit, so only a <br> breaks
		// a line.
		return wrap(text, widths == null || widths.length == 0 ? Integer.MAX_VALUE : widths[0], lines);
	}

	int wrap(String text, int maxWidth, String[] lines) {
		if (text == null) {
			return 0;
		}

		int count = 0;
		int lineStart = 0;
		int lineWidth = 0;
		// breakAt is the index just after the last space of the current line (-1 when there is
		// none); widthAtBreak is the line's width up to and including that space.
		int breakAt = -1;
		int widthAtBreak = 0;
		int tagStart = -1;
		for (int i = 0; i < text.length(); ++i) {
			int c = text.charAt(i);
			if (c == '<') {
				tagStart = i;
				continue;
			}

			if (tagStart != -1) {
				if (c != '>') {
					continue;
				}

				String tag = text.substring(tagStart + 1, i);
				int start = tagStart;
				tagStart = -1;
				if (tag.equals("br")) {
					count = addLine(lines, count, text.substring(lineStart, start));
					lineStart = i + 1;
					lineWidth = 0;
					breakAt = -1;
					continue;
				}

				c = tagChar(tag);
				if (c == -1) {
					continue;
				}
			}

			int advance = c < 256 ? advances[c] : 0;
			// A line overflows only once it holds at least one character, so a glyph wider than
			// maxWidth still gets a line of its own instead of looping forever.
			if (lineWidth + advance > maxWidth && i > lineStart) {
				// Example: maxWidth 20, advances of 6 and text "ab cd": at 'c' the width 24
				// exceeds 20, breakAt is 3 with widthAtBreak 18, so "ab " is added and the next
				// line starts at 'c' with width 0, then 6.
				if (breakAt > lineStart) {
					count = addLine(lines, count, text.substring(lineStart, breakAt));
					lineStart = breakAt;
					lineWidth -= widthAtBreak;
				} else {
					// No space to break after, so the word is cut just before the character that
					// overflows.
					count = addLine(lines, count, text.substring(lineStart, i));
					lineStart = i;
					lineWidth = 0;
				}

				breakAt = -1;
			}

			lineWidth += advance;
			if (c == ' ') {
				breakAt = i + 1;
				widthAtBreak = lineWidth;
			}
		}

		// Text left after the last break becomes the final line; text that ends right at a <br>
		// adds no empty line.
		if (lineStart < text.length()) {
			count = addLine(lines, count, text.substring(lineStart));
		}

		return count;
	}

	/**
	 * Counts the line even when lines is null or already full, so a first pass with null gives the
	 * size the second pass needs.
	 */
	static int addLine(String[] lines, int count, String line) {
		if (lines != null && count < lines.length) {
			lines[count] = line;
		}

		return count + 1;
	}

	public int lineCount(String text, int maxWidth) {
		return wrap(text, maxWidth, null);
	}

	/**
	 * Width of the widest line when the text is wrapped at maxWidth.
	 */
	public int measureWidth(String text, int maxWidth) {
		// The first pass only counts lines to size the array; the second fills it.
		String[] lines = new String[wrap(text, maxWidth, null)];
		wrap(text, maxWidth, lines);
		int widest = 0;
		for (String line : lines) {
			widest = Math.max(widest, stringWidth(line));
		}

		return widest;
	}

	/**
	 * The box that count characters from start cover when the whole text is drawn centred on x
	 * with its baseline at y; the login screen tests clicks on its links against these boxes.
	 */
	public Rect2 layoutText(int start, int count, String text, int x, int y) {
		// Example: text 100 wide centred on x = 50 starts at 0; if its first start characters are
		// 30 wide, the box begins at 30. start and start + count must lie within the text, or
		// substring throws.
		int left = x - stringWidth(text) / 2 + stringWidth(text.substring(0, start));
		return new Rect2(left, y - ascent, stringWidth(text.substring(start, start + count)), ascent + descent);
	}

	/**
	 * Height of the text wrapped at maxWidth: one ascent plus a vertical space per further line.
	 */
	public int measureHeight(String text, int maxWidth) {
		int count = wrap(text, maxWidth, null);
		// Example: three lines with ascent 10, descent 3 and verticalSpace 12 give 10 + 3 + 24 =
		// 37; no lines give 0.
		return count == 0 ? 0 : ascent + descent + (count - 1) * verticalSpace;
	}

	/**
	 * Draws the text with its pen starting at x on baseline y. A shadow colour of -1 draws no
	 * shadow; otherwise each glyph is first drawn one pixel right and down in that colour. colours,
	 * offsetsX and offsetsY may each be null, or give a colour or offset per drawn character.
	 */
	void draw(String text, int x, int y, int color, int shadow, int alpha, int[] colours, int[] offsetsX, int[] offsetsY) {
		if (text == null) {
			return;
		}

		// The colour from the last col tag; /col puts it back to color.
		int current = color;
		int tagStart = -1;
		// Counts the drawn characters, with tags left out and each lt or gt counting as one, and
		// picks entries from colours and the offset arrays; past the end of a shorter array the
		// defaults apply.
		int index = 0;
		// Carries the part of wordSpacing below one pixel, in 1/256 pixels, from one space to the
		// next.
		int spacing = 0;
		int top = y - ascent;
		for (int i = 0; i < text.length(); ++i) {
			int c = text.charAt(i);
			if (c == '<') {
				tagStart = i;
				continue;
			}

			if (tagStart != -1) {
				if (c != '>') {
					continue;
				}

				String tag = text.substring(tagStart + 1, i);
				tagStart = -1;
				if (tag.startsWith("col=")) {
					// Hex that does not parse falls back to the base color, not to the colour in
					// effect.
					current = parseColour(tag.substring(4), color);
					continue;
				}

				if (tag.equals("/col")) {
					current = color;
					continue;
				}

				c = tagChar(tag);
				if (c == -1) {
					continue;
				}
			}

			// A character with no glyph draws nothing but still uses up an index, so per-character
			// arrays stay lined up with the drawn text.
			if (c >= 256) {
				++index;
				continue;
			}

			int glyphX = x + (offsetsX != null && index < offsetsX.length ? offsetsX[index] : 0);
			int glyphY = top + (offsetsY != null && index < offsetsY.length ? offsetsY[index] : 0);
			int glyphColour = colours != null && index < colours.length ? colours[index] : current;
			if (c != ' ') {
				// 256 or more draws opaque; the shadow goes first so that the glyph covers it.
				if (alpha >= 256) {
					if (shadow != -1) {
						drawGlyph(c, glyphX + 1, glyphY + 1, shadow);
					}

					drawGlyph(c, glyphX, glyphY, glyphColour);
				} else {
					if (shadow != -1) {
						drawGlyphAlpha(c, glyphX + 1, glyphY + 1, shadow, alpha);
					}

					drawGlyphAlpha(c, glyphX, glyphY, glyphColour, alpha);
				}
			} else if (wordSpacing != 0) {
				spacing += wordSpacing;
				x += spacing >> 8;
				spacing &= 255;
			}

			// Spaces also move the pen by their advance, after any added spacing.
			x += advances[c];
			++index;
		}
	}

	/**
	 * Any text that Integer.parseInt rejects in base 16 gives fallback.
	 */
	static int parseColour(String hex, int fallback) {
		try {
			return Integer.parseInt(hex, 16);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/**
	 * Draws each character of a laid out range: a character's advance is its x and its offset
	 * the top of its row, both from x,y. A shadow colour of -1 draws no shadow, and an alpha
	 * outside 0-255 draws opaque.
	 */
	public static void drawLayout(FontRenderer font, TextRange range, int x, int y, int color, int shadow, int alpha) {
		// Each entry carries its own position, so no pen is moved here; range.length and
		// TextRange.charAtIndex take fixed check arguments.
		for (int i = 0; i < range.length((byte) 0); ++i) {
			CharEntry entry = TextRange.charAtIndex(range, i, 1492749135);
			int c = entry.symbol;
			// Spaces, line breaks and characters past 255 draw nothing.
			if (c >= 256 || c == ' ' || c == '\n') {
				continue;
			}

			// The entry's stored advance and offset are multiplied by these constants to place the
			// glyph; ascent is subtracted because drawGlyph takes the top of the cell.
			int glyphX = x + -1551432421 * entry.advance;
			int glyphY = y + entry.offset * -2113079047 - font.ascent;
			// Unlike draw, a negative alpha also draws opaque.
			if (alpha < 0 || alpha >= 256) {
				if (shadow != -1) {
					font.drawGlyph(c, glyphX + 1, glyphY + 1, shadow);
				}

				font.drawGlyph(c, glyphX, glyphY, color);
			} else {
				if (shadow != -1) {
					font.drawGlyphAlpha(c, glyphX + 1, glyphY + 1, shadow, alpha);
				}

				font.drawGlyphAlpha(c, glyphX, glyphY, color, alpha);
			}
		}
	}

	/**
	 * Draws the text wrapped into the width by height box at x,y. alignX places each line left (0),
	 * centred (1) or right (2); alignY places the block at the top (0), middle (1) or bottom (2).
	 * Lines are lineSpacing apart, or verticalSpace apart when lineSpacing is 0.
	 */
	public void drawInBox(String text, int x, int y, int width, int height, int color, int shadow, int alignX, int alignY, int lineSpacing) {
		// 0 picks the font's own spacing, so a caller cannot ask for lines stacked on top of each
		// other.
		if (lineSpacing == 0) {
			lineSpacing = verticalSpace;
		}

		String[] lines = new String[wrap(text, width, null)];
		wrap(text, width, lines);
		// Runs from the first line's top to the last baseline, descent not counted; example: 3
		// lines, ascent 10 and lineSpacing 12 give 34.
		int blockHeight = lines.length == 0 ? 0 : ascent + (lines.length - 1) * lineSpacing;
		int baseline = y + ascent;
		if (alignY == 1) {
			// Example: height 50 and blockHeight 34 move the block down 8 pixels for the middle
			// and 16 for the bottom.
			baseline += (height - blockHeight) / 2;
		} else if (alignY == 2) {
			baseline += height - blockHeight;
		}

		for (String line : lines) {
			int lineX = x;
			if (alignX == 1) {
				// A line wider than the box gets a negative shift and sticks out on both sides.
				lineX += (width - stringWidth(line)) / 2;
			} else if (alignX == 2) {
				lineX += width - stringWidth(line);
			}

			// Each line is drawn opaque by its own draw call, so a col tag does not carry over
			// into the next line.
			drawLeft(line, lineX, baseline, color, shadow);
			baseline += lineSpacing;
		}
	}

	/**
	 * Draws the text starting at x at an alpha between 192 and 255 picked from seed, so the text
	 * flickers as the seed changes.
	 */
	public void drawAnimated(String text, int x, int y, int color, int shadow, int seed) {
		// The same seed always gives the same alpha; nextInt(64) gives 0 to 63, hence 192 to 255,
		// always below 256, so draw blends.
		java.util.Random random = new java.util.Random(seed);
		int alpha = 192 + random.nextInt(64);
		draw(text, x, y, color, shadow, alpha, null, null, null);
	}

	/**
	 * Draws the text starting at x.
	 */
	public void drawLeft(String text, int x, int y, int color, int shadow) {
		draw(text, x, y, color, shadow, 256, null, null, null);
	}

	/**
	 * Draws the text starting at x, blended with alpha out of 256.
	 */
	public void drawLeftAlpha(String text, int x, int y, int color, int shadow, int alpha) {
		draw(text, x, y, color, shadow, alpha, null, null, null);
	}

	/**
	 * Draws the text centred on x.
	 */
	public void drawCentered(String text, int x, int y, int color, int shadow) {
		draw(text, x - stringWidth(text) / 2, y, color, shadow, 256, null, null, null);
	}

	public void drawCenteredColored(String text, int x, int y, int color, int shadow, int[] colours) {
		draw(text, x - stringWidth(text) / 2, y, color, shadow, 256, colours, null, null);
	}

	public void drawLeftColored(String text, int x, int y, int color, int shadow, int[] colours) {
		draw(text, x, y, color, shadow, 256, colours, null, null);
	}

	/**
	 * Centred text whose characters bob up and down along a sine wave that moves with tick.
	 */
	public void drawCenteredWave(String text, int x, int y, int color, int shadow, int tick, int[] colours) {
		int[] offsetsY = new int[text.length()];
		for (int i = 0; i < offsetsY.length; ++i) {
			// Offsets lie between -5 and 5 pixels, truncated toward zero; characters two apart
			// differ by one radian, and every 5 ticks move the wave by one radian.
			offsetsY[i] = (int) (Math.sin(i / 2.0D + tick / 5.0D) * 5.0D);
		}

		draw(text, x - stringWidth(text) / 2, y, color, shadow, 256, colours, null, offsetsY);
	}

	/**
	 * Centred text whose characters shake up and down, by up to amount pixels out of 128ths of the
	 * line, fading out as amount falls.
	 */
	public void drawCenteredShake(String text, int x, int y, int color, int shadow, int tick, int amount, int[] colours) {
		// Example: amount 0 gives a scale of 7 and amount 32 gives 3; 56 or more gives 0, so the
		// text stops shaking.
		double scale = 7.0D - amount / 8.0D;
		if (scale < 0.0D) {
			scale = 0.0D;
		}

		int[] offsetsY = new int[text.length()];
		for (int i = 0; i < offsetsY.length; ++i) {
			// tick is taken in radians directly, so the phase moves a full radian each tick.
			offsetsY[i] = (int) (Math.sin(i / 1.5D + tick) * scale);
		}

		draw(text, x - stringWidth(text) / 2, y, color, shadow, 256, colours, null, offsetsY);
	}
}
