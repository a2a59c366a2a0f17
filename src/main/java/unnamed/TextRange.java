/*
 * Represents a half-open run of glyphs inside an Entity4 and derives its text, single glyphs, and
 * end-of-run geometry from it. The start and end fields hold scaled values, and every read
 * multiplies them by a second constant, so all index arithmetic must go through those same
 * factors. Text methods walk the glyphs from start up to end and append each symbol. Position and
 * width methods look at the glyph at end - 1 and size it from the source's metrics advances table
 * and password mask. Several methods take an extra int or byte used only by guard checks that
 * throw IllegalStateException, and they rethrow runtime failures through
 * FriendsManager.wrapException with a short tag.
 */
package unnamed;

/**
 * A span of glyphs in a Entity4, from start inclusive to end exclusive, so the last glyph is at
 * end - 1.
 */
public class TextRange {
   /**
    * The constructor stores the start index times -1441384931, and every read multiplies by
    * -367510475; code in this class never uses the raw field.
    */
   int start;
   /**
    * The constructor stores the exclusive end index times 971629987, and every read multiplies by
    * -1373735413.
    */
   int end;
   /**
    * Supplies glyphAt, the password mask, the enabled flag and the metrics that every method here
    * reads.
    */
   Entity4 source;

   /**
    * Returns true when the source's mask reads 2. When it reads 1, it returns true if the source
    * is disabled or if i is not end - 1; any other mask gives false. With end 4, mask 1 and an
    * enabled source, i = 3 gives false and i = 2 gives true. A guard of 185488985 throws.
    */
   boolean canExtend(int i, int guard) {
      try {
         if (this.source.getPasswordMask((byte) -58) != 2) {
            if (guard == 185488985)
		throw new IllegalStateException();
            if (this.source.getPasswordMask((byte) 59) == 1) {
               if (guard == 185488985)
		throw new IllegalStateException();
               if (!this.source.enabled)
                  return true;
               if (guard == 185488985)
		throw new IllegalStateException();
               if (i != -1373735413 * this.end - 1)
                  return true;
            }
            return false;
         }
         return true;
      } catch (RuntimeException runtimeexception) {
         throw FriendsManager.wrapException(runtimeexception, "" + "zt.af(" + ')');
      }
   }

   /**
    * An empty range returns an empty string only when i is below -1549523065; otherwise the guard
    * throws.
    */
   public String getText(int i) {
      try {
         if (isEmpty(this, 2002557329)) {
            if (i >= -1549523065)
		throw new IllegalStateException();
            return "";
         }
         // The capacity is the exact glyph count, so the builder never needs to grow.
         StringBuilder stringbuilder = new StringBuilder(this.length((byte) 0));
         for (int index = this.start * -367510475; index < -1373735413 * this.end; index++)
            stringbuilder.append(this.source.glyphAt(index, (byte) -63).symbol);
         return stringbuilder.toString();
      } catch (RuntimeException runtimeexception) {
         throw FriendsManager.wrapException(runtimeexception, "" + "zt.ag(" + ')');
      }
   }

   /**
    * Compares the decoded start and end. On an empty range, a guard i at or below 1907375409
    * throws, so every caller passes a larger value such as 2002557329.
    */
   public static boolean isEmpty(TextRange textrange, int i) {
      if (textrange == null) { // deliberately dereferences null to throw
         textrange.isZeroLength(i);
      }
      try {
         boolean bool;
         if (-367510475 * textrange.start == -1373735413 * textrange.end) {
            if (i <= 1907375409)
		throw new IllegalStateException();
            bool = true;
         } else
            bool = false;
         return bool;
      } catch (RuntimeException runtimeexception) {
         throw FriendsManager.wrapException(runtimeexception, "" + "zt.ae(" + ')');
      }
   }

   /**
    * The byte argument is unused. With start 2 and end 7, this returns 5.
    */
   public int length(byte i) {
      try {
         return -1373735413 * this.end - -367510475 * this.start;
      } catch (RuntimeException runtimeexception) {
         throw FriendsManager.wrapException(runtimeexception, "" + "zt.aa(" + ')');
      }
   }

   /**
    * Produces the same text as getString, through a static entry point.
    */
   public static String textOf(TextRange textrange) {

      if (textrange == null) { // deliberately dereferences null to throw
         textrange.getLastPosition();
      }

      if (isEmpty(textrange, 2056032710))
         return "";
      StringBuilder stringbuilder = new StringBuilder(textrange.length((byte) 0));
      for (int i = textrange.start * -367510475; i < -1373735413 * textrange.end; i++)
         stringbuilder.append(textrange.source.glyphAt(i, (byte) -5).symbol);
      return stringbuilder.toString();
   }

   /**
    * endIndex is exclusive, so a range from 3 to 3 is empty.
    */
   TextRange(Entity4 textlayout, int startIndex, int endIndex) {
      source = textlayout;
      start = startIndex * -1441384931;
      end = endIndex * 971629987;
   }

   /**
    * The first value is the last glyph's advance plus getEndWidth, and the second is its offset;
    * an empty range gives (0, 0). An advance of 40 and a width of 6 give 46.
    */
   public Pair getEndPosition() {
      if (isEmpty(this, 1954329503))
         return new Pair(0, 0);
      CharEntry glyph = this.source.glyphAt(-1373735413 * this.end - 1, (byte) -5);
      return (new Pair((-1551432421 * glyph.advance
                      + getEndWidth(1962330751)),
                     -2113079047 * glyph.offset));
   }

   /**
    * Uses the same computation as getEndPosition, but a byte of 1 throws on an empty range, and
    * failures are wrapped.
    */
   public Pair getEndPoint(byte i) {
      try {
         if (isEmpty(this, 2071210400)) {
            if (i == 1)
		throw new IllegalStateException();
            return new Pair(0, 0);
         }
         CharEntry glyph = this.source.glyphAt(-1373735413 * this.end - 1, (byte) -13);
         return (new Pair((-1551432421 * glyph.advance
                         + getEndWidth(1947748848)),
                        -2113079047 * glyph.offset));
      } catch (RuntimeException runtimeexception) {
         throw FriendsManager.wrapException(runtimeexception, "" + "zt.ap(" + ')');
      }
   }

   /**
    * Gives the same result as getEndPosition.
    */
   public Pair getLastPosition() {
      if (isEmpty(this, 1935173621))
         return new Pair(0, 0);
      CharEntry glyph = this.source.glyphAt(-1373735413 * this.end - 1, (byte) -10);
      return (new Pair((-1551432421 * glyph.advance
                      + getEndWidth(1926650710)),
                     -2113079047 * glyph.offset));
   }

   public String getString() {
      if (isEmpty(this, 2040487184))
         return "";
      StringBuilder stringbuilder = new StringBuilder(this.length((byte) 0));
      for (int i = this.start * -367510475; i < -1373735413 * this.end; i++)
         stringbuilder.append(this.source.glyphAt(i, (byte) -6).symbol);
      return stringbuilder.toString();
   }

   public static String contentOf(TextRange textrange) {
      if (textrange == null) { // deliberately dereferences null to throw
         textrange.getLastWidth();
      }
      if (isEmpty(textrange, 2060957812))
         return "";
      StringBuilder stringbuilder = new StringBuilder(textrange.length((byte) 0));
      for (int i = textrange.start * -367510475; i < -1373735413 * textrange.end; i++)
         stringbuilder.append(textrange.source.glyphAt(i, (byte) -40).symbol);
      return stringbuilder.toString();
   }

   /**
    * i is relative to start. With start 3 and length 5, i = 2 returns source glyph 5, while i = 5
    * or a negative i returns null.
    */
   public CharEntry getCharAt(int i) {
      if (i >= 0 && i < this.length((byte) 0))
         return this.source.glyphAt(i + -367510475 * this.start, (byte) -105);
      return null;
   }

   /**
    * A mask of 2 always gives true and 0 gives false. Otherwise the result is true unless glyph is
    * the very same object (==) as the source's last glyph.
    */
   boolean isNotCurrent(CharEntry glyph) {
      if (-535308319 * this.source.passwordMask == 2)
         return true;
      if (0 == -535308319 * this.source.passwordMask)
         return false;
      if (this.source.lastGlyphOrNull((byte) -68) != glyph)
         return true;
      return false;
   }

   /**
    * Applies the same rule as isNotCurrent.
    */
   boolean isNotPrevious(CharEntry glyph) {
      if (-535308319 * this.source.passwordMask == 2)
         return true;
      if (0 == -535308319 * this.source.passwordMask)
         return false;
      if (this.source.lastGlyphOrNull((byte) -90) != glyph)
         return true;
      return false;
   }

   /**
    * Follows the getEndWidth rules, without guards.
    */
   int getLastWidth() {
      if (isEmpty(this, 2061244780))
         return 0;
      CharEntry glyph = this.source.glyphAt(this.end * -1373735413 - 1, (byte) -80);
      if ('\n' == glyph.symbol)
         return 0;
      if (isAtBoundary(glyph, (byte) 87))
         return this.source.metrics.advances[42];
      int i = this.source.metrics.advances[glyph.symbol];
      if (i == 0) {
         if ('\t' == glyph.symbol)
            return 3 * this.source.metrics.advances[32];
         return this.source.metrics.advances[32];
      }
      return i;
   }

   /**
    * When i is not negative, the guard must equal 1492749135 or the call throws even for an
    * in-range index; a negative i returns null with no guard check.
    */
   public static CharEntry charAtIndex(TextRange textrange, int i, int guard) {
      if (textrange == null) { // deliberately dereferences null to throw
         return textrange.charAtChecked(i, i);
      }
      try {
         if (i >= 0) {
            if (guard != 1492749135)
		throw new IllegalStateException();
            if (i < textrange.length((byte) 0))
               return textrange.source.glyphAt(i + -367510475 * textrange.start, (byte) -77);
            if (guard != 1492749135)
		throw new IllegalStateException();
         }
         return null;
      } catch (RuntimeException runtimeexception) {
         throw FriendsManager.wrapException(runtimeexception, "" + "zt.al(" + ')');
      }
   }

   /**
    * Follows the getEndWidth rules, without guards.
    */
   int getTailWidth() {
      if (isEmpty(this, 2062728575))
         return 0;
      CharEntry glyph = this.source.glyphAt(end * -1373735413 - 1, (byte) -22);
      if ('\n' == glyph.symbol)
         return 0;
      if (isAtBoundary(glyph, (byte) 34))
         return this.source.metrics.advances[42];
      int i = this.source.metrics.advances[glyph.symbol];
      if (i == 0) {
         if ('\t' == glyph.symbol)
            return 3 * this.source.metrics.advances[32];
         return this.source.metrics.advances[32];
      }
      return i;
   }

   /**
    * Gives the same result as getEndPosition.
    */
   public Pair getTailPosition() {
      if (isEmpty(this, 2065394931))
         return new Pair(0, 0);
      CharEntry glyph = this.source.glyphAt(-1373735413 * this.end - 1, (byte) -80);
      return (new Pair((-1551432421 * glyph.advance
                      + getEndWidth(1889159216)),
                     -2113079047 * glyph.offset));
   }

   /**
    * Uses the isNotCurrent rule, but a byte of 1 or less throws whenever the result would be true.
    * Every caller passes a larger byte.
    */
   boolean isAtBoundary(CharEntry glyph, byte i) {
      try {
         if (-535308319 * this.source.passwordMask == 2) {
            if (i <= 1)
		throw new IllegalStateException();
            return true;
         }
         if (0 == -535308319 * this.source.passwordMask)
            return false;
         if (this.source.lastGlyphOrNull((byte) -123) != glyph) {
            if (i <= 1)
		throw new IllegalStateException();
            return true;
         }
         return false;
      } catch (RuntimeException runtimeexception) {
         throw FriendsManager.wrapException(runtimeexception, "" + "zt.as(" + ')');
      }
   }

   public static String joinText(TextRange textrange) {
      if (textrange == null) { // deliberately dereferences null to throw
         textrange.getString();
      }
      if (isEmpty(textrange, 2023565232))
         return "";
      StringBuilder stringbuilder = new StringBuilder(textrange.length((byte) 0));
      for (int i = textrange.start * -367510475; i < -1373735413 * textrange.end; i++)
         stringbuilder.append(textrange.source.glyphAt(i, (byte) -35).symbol);
      return stringbuilder.toString();
   }

   /**
    * Measures the last glyph. A newline measures 0, and a glyph for which isAtBoundary is true
    * uses advances entry 42. Otherwise it takes the glyph's own advance, and an advance of 0 falls
    * back to entry 32, tripled for a tab. If entry 32 is 4, a tab measures 12. An i at or below
    * 1850180319 throws on every path except the empty range and a nonzero own advance.
    */
   int getEndWidth(int i) {
      try {
         if (isEmpty(this, 2006628953))
            return 0;
         CharEntry glyph = this.source.glyphAt(end * -1373735413 - 1, (byte) -50);
         if ('\n' == glyph.symbol) {
            if (i <= 1850180319)
		throw new IllegalStateException();
            return 0;
         }
         if (isAtBoundary(glyph, (byte) 5)) {
            if (i <= 1850180319)
		throw new IllegalStateException();
            return this.source.metrics.advances[42];
         }
         // The symbol is the array index, so advances must have an entry for every symbol that
         // appears.
         int width = this.source.metrics.advances[glyph.symbol];
         if (width == 0) {
            if (i <= 1850180319)
		throw new IllegalStateException();
            if ('\t' == glyph.symbol) {
               if (i <= 1850180319)
		throw new IllegalStateException();
               return 3 * this.source.metrics.advances[32];
            }
            return this.source.metrics.advances[32];
         }
         return width;
      } catch (RuntimeException runtimeexception) {
         throw FriendsManager.wrapException(runtimeexception, "" + "zt.ax(" + ')');
      }
   }

   /**
    * Behaves the same as getCharAt.
    */
   public CharEntry getCharAtOffset(int i) {
      if (i >= 0 && i < this.length((byte) 0))
         return this.source.glyphAt(i + -367510475 * this.start, (byte) -105);
      return null;
   }

   /**
    * Behaves the same as getCharAt.
    */
   public CharEntry getCharOffset(int i) {
      if (i >= 0 && i < this.length((byte) 0))
         return this.source.glyphAt(i + -367510475 * this.start, (byte) -38);
      return null;
   }

   /**
    * Follows the getEndWidth rules, without guards.
    */
   int getTailWidthAlt() {
      if (isEmpty(this, 1956178389))
         return 0;
      CharEntry glyph = this.source.glyphAt(end * -1373735413 - 1, (byte) -15);
      if ('\n' == glyph.symbol)
         return 0;
      if (isAtBoundary(glyph, (byte) 92))
         return this.source.metrics.advances[42];
      int i = this.source.metrics.advances[glyph.symbol];
      if (i == 0) {
         if ('\t' == glyph.symbol)
            return 3 * this.source.metrics.advances[32];
         return this.source.metrics.advances[32];
      }
      return i;
   }

   /**
    * Instance form of isEmpty, with the same guard threshold and tag.
    */
   public boolean isZeroLength(int i) {
      try {
         boolean bool;
         if (-367510475 * this.start == -1373735413 * this.end) {
            if (i <= 1907375409)
		throw new IllegalStateException();
            bool = true;
         } else
            bool = false;
         return bool;
      } catch (RuntimeException runtimeexception) {
         throw FriendsManager.wrapException(runtimeexception, "" + "zt.ae(" + ')');
      }
   }

   /**
    * Instance form of charAtIndex, with the same guard rule.
    */
   public CharEntry charAtChecked(int i, int guard) {
      try {
         if (i >= 0) {
            if (guard != 1492749135)
		throw new IllegalStateException();
            if (i < this.length((byte) 0))
               return this.source.glyphAt(i + -367510475 * this.start, (byte) -77);
            if (guard != 1492749135)
		throw new IllegalStateException();
         }
         return null;
      } catch (RuntimeException runtimeexception) {
         throw FriendsManager.wrapException(runtimeexception, "" + "zt.al(" + ')');
      }
   }
}
