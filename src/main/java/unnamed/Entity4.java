/*
 * Holds editable text as a list of CharEntry glyphs and lays it out in rows, storing each glyph's
 * x in advance and its row y in offset. Edits such as insertText and deleteRange change the list
 * and then call updateRows. updateRows asks rowSpan which glyphs to redo, measures each one with
 * glyphWidth from the FontRenderer in metrics, and breaks rows at newlines or, when isMultiline
 * holds, past wrapWidth. It then shifts rows by alignment and the whole block by justify. Queries
 * such as indexAt, hitTest, maxRowWidth and getRowCount read those stored positions, so they match
 * the text only after a layout has run. Setters store a value and lay out the whole list again
 * only when the value changes.
 */
package unnamed;

import java.util.ArrayList;

public class Entity4 {

    static final int MODE_SINGLE = 1;
    /**
     * updateRows and the delete methods compare wordWrap against this value. When they match, an
     * overflowing row breaks back at the last space or newline instead of at the glyph that
     * overflowed.
     */
    static final int MODE_MULTI = 1;
    static final int MODE_NONE = 0;
    // Read with -75276991 by ArchiveCache.getCount: the code fixes no more than this.
    int bucketCount;

    /**
     * Row width limit in pixels. updateRows reads it only when isMultiline holds: a glyph whose
     * width would take the running row width past it starts a new row. setWrapWidthOf and
     * setMaxLengthChecked write it.
     */
    int wrapWidth = 827602777;
    /**
     * Read as a row limit. isMultiline is true only when it reads above 1, and insertText removes
     * inserted glyphs while getRowCount exceeds it. A value of 0 turns that trimming off.
     */
    int maxLength = -921020607;
    public static final int DEFAULT_CHAR = 0;
    /**
     * Horizontal placement of each row, read by alignedOffset. At 0 a row starts at x 0, at 1 it
     * is shifted left by half its width, and at 2 by its whole width.
     */
    int alignment = 0;
    /**
     * Vertical placement of the whole block, read by alignOffset. After a whole-list layout every
     * y is reduced by 0, half, or all of the total row height for 0, 1 or 2. It also decides how
     * wide a range rowSpan hands to the layout.
     */
    int justify;
    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_CENTER = 0;
    /**
     * Distance in pixels between row tops, used by the layout and by indexAt. While it is still 0,
     * setting metrics copies metrics.verticalSpace into it.
     */
    int lineHeight;
    boolean enabled;
    /**
     * One CharEntry per char, in text order. After layout, y never decreases along the list, and the
     * row searches depend on that.
     */
    ArrayList glyphs;
    /**
     * Source of glyph widths (advances) and of verticalSpace. It must be set before any glyph
     * other than a newline is measured, and before any bottom-of-text query runs on a non-empty
     * list.
     */
    FontRenderer metrics;
    /**
     * Word-break mode compared against MODE_MULTI. Any other value breaks an overflowing row at
     * the glyph that overflows, even in mid-word.
     */
    int wordWrap;
    /**
     * When non-zero and plain is false, glyphWidth measures every glyph except a newline as
     * metrics.advances[42], whatever its char. setIndent, setPasswordMask, setDefaultWidth and
     * setIndentOf all write this field.
     */
    int passwordMask;
    static final int TAB_NONE = 0;
    static final int TAB_WIDTH = 9;



    /**
     * Maps a row width to the shift that alignment applies: 2 gives the whole width, 1 gives half
     * rounded toward zero, and 0 or any other value gives 0. Example: width 31 with alignment 1
     * gives 15.
     */
    public int scaleForMode(int width) {
        switch ((-1042239809 * this.alignment)) {
            case 2:
                return width;
            case 0:
                return 0;
            case 1:
                return (width / 2);
            default:
                return 0;
        }
    }

    /**
     * Returns the glyph at index; mark is not read. An index outside the list raises
     * IndexOutOfBoundsException. Like any RuntimeException in the methods here, it is rethrown as
     * what FriendsManager.wrapException builds from it and a fixed tag.
     */
    public CharEntry glyphAt(int index, byte mark) {
        try {
            return (CharEntry) this.glyphs.get(index);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.ag(").append(')').toString());
        }
    }

    /**
     * Emptiness test that the layout and measuring methods use to skip work on an empty list; mark
     * is not read.
     */
    public boolean isEmpty(byte mark) {
        try {
            return this.glyphs.isEmpty();
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.ae(").append(')').toString());
        }
    }

    /**
     * Same wrap limit that updateRows compares running row widths against.
     */
    public int getWrapWidth() {
        return (this.wrapWidth * 1080909591);
    }

    public int length(byte mark) {
        try {
            return this.glyphs.size();
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.as(").append(')').toString());
        }
    }

    /**
     * Walks back from index, comparing each earlier glyph's offset with a reference taken from the
     * glyph at index. At the first earlier glyph that compares lower it returns that position. If
     * c is true, it instead clears c, takes that glyph's offset as the new reference and keeps
     * walking. Returns 0 when index is not inside the list or no such glyph is found.
     */
    int findLineStart(int index, boolean c) {
        if (index < this.glyphs.size()) {
            int offset = (((CharEntry) this.glyphs.get(index)).offset * 1601645486);
            for (int glyph = index; glyph > 0; glyph--) {
                if (((CharEntry) this.glyphs.get((glyph - 1))).offset * 987750055 < offset) {
                    if (!c) return glyph;
                    c = false;
                    offset = (((CharEntry) this.glyphs.get((glyph - 1))).offset * -2113079047);
                }
            }
        }
        return 0;
    }

    /**
     * Stores a new row spacing and lays out the whole list again, but only when the value differs,
     * so passing the current value does no work. priority is not read.
     */
    public void setLineHeight(int height, int priority) {
        try {
            if ((((-2054501615 * this.lineHeight)) != height)) {
                this.lineHeight = (-379091471 * height);
                relayout(1691461221);
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.ao(").append(')').toString());
        }
    }

    /**
     * Builds a TextRange with the smaller index first. Equal indices, or an index past the list's
     * end, give an empty (0, 0) range; only upper bounds are checked. n must differ from
     * -1474732232 or IllegalStateException is thrown, except when i alone is past the end.
     * Example: with 10 glyphs, (7, 3) gives (3, 7) and (3, 12) gives (0, 0).
     */
    public TextRange rangeOf(int i, int j, int n) {
        try {
            if (i == j) {
                if (n == -1474732232) {
                    throw new IllegalStateException();
                }
                return new TextRange(this, 0, 0);
            }
            if (i <= this.glyphs.size()) {
                if (n == -1474732232) {
                    throw new IllegalStateException();
                }
                if (j <= this.glyphs.size()) {
                    if (j < i) {
                        if (n == -1474732232) {
                            throw new IllegalStateException();
                        }
                        return new TextRange(this, j, i);
                    }
                    return new TextRange(this, i, j);
                }
                if (n == -1474732232) {
                    throw new IllegalStateException();
                }
            }
            return new TextRange(this, 0, 0);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.av(").append(')').toString());
        }
    }

    /**
     * Width in pixels of one glyph, read from metrics.advances indexed by char value. metrics
     * must be non-null for any glyph other than '\n'. mark must be above 9, and every call here
     * passes more.
     */
    int glyphWidth(CharEntry glyph, boolean plain, byte mark) {
        try {
            // A newline takes no width, so it never pushes a row past wrapWidth and needs no
            // metrics.
            if ((('\n' == glyph.symbol))) {
                if (mark <= 9) {
                    throw new IllegalStateException();
                }
                return 0;
            }
            if (!plain) {
                // Masked text: unless plain is true, every other glyph takes the width at
                // advances[42], whatever its char.
                if (((-535308319 * this.passwordMask) != 0)) {
                    return this.metrics.advances[42];
                }
                if (mark <= 9) {
                    throw new IllegalStateException();
                }
            }
            // advances is indexed by char value, so it must be long enough for every char held in
            // the list or the lookup throws.
            int n = (this.metrics.advances[glyph.symbol]);
            // A zero width falls back to advances[32], and a tab gets three times that. Example:
            // advances[32] of 4 gives a tab 12 pixels.
            if ((n == 0)) {
                if (mark <= 9) {
                    throw new IllegalStateException();
                }
                if ((('\t' == glyph.symbol))) {
                    if (mark <= 9) {
                        throw new IllegalStateException();
                    }
                    return (this.metrics.advances[32] * 3);
                }
                return this.metrics.advances[32];
            }
            return n;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.bq(").append(')').toString());
        }
    }

    /**
     * Empties w's list without a layout pass. setText and replaceAll follow it with an insert, and
     * that insert's updateRows lays out the new text from scratch.
     */
    public static void clearGlyphsOf(Entity4 w, int n) {
        if (w == null) {
            w.rebuildAll(n);
        }
        try {
            w.glyphs.clear();
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.am(").append(')').toString());
        }
    }

    /**
     * Static form of scaleForMode for w: it applies the same none, half or whole shift by
     * alignment.
     */
    public static int scaleForModeOf(Entity4 w, int align) {
        switch ((-1042239809 * w.alignment)) {
            case 2:
                return align;
            case 0:
                return 0;
            case 1:
                return (align / 2);
            default:
                return 0;
        }
    }

    public int getWordWrapFlag() {
        return (this.wordWrap * 1454813673);
    }

    /**
     * Returns the final glyph, or null for an empty list. On an empty list mark must be negative,
     * otherwise IllegalStateException is thrown.
     */
    CharEntry lastGlyphOrNull(byte mark) {
        try {
            if (this.glyphs.isEmpty()) {
                if (mark >= 0) {
                    throw new IllegalStateException();
                }
                return null;
            }
            return (CharEntry) this.glyphs.get(this.glyphs.size() - 1);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.af(").append(')').toString());
        }
    }

    public int getPasswordMask(byte mark) {
        try {
            return (-535308319 * this.passwordMask);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.bc(").append(')').toString());
        }
    }

    /**
     * Removes glyphs from start up to but not including end, in either order, then lays out again
     * and returns the lower bound as the new caret index. mark must exceed 2 when the bounds are
     * swapped or isMultiline holds, else IllegalStateException is thrown. Bounds outside 0 to size
     * make subList throw.
     */
    public int deleteRange(int start, int end, byte mark) {
        try {
            if ((end < start)) {
                if (mark <= 2) {
                    throw new IllegalStateException();
                }
                int t = end;
                end = start;
                start = t;
            }
            // subList(...).clear() removes the whole run with a single shift of the backing
            // ArrayList instead of one shift per glyph.
            this.glyphs.subList(start, end).clear();
            // m is where the layout pass starts. Example: deleting index 4 from "ab cd" leaves "ab
            // c". In word mode m steps from 4 to 3 ('c') and stops at 2, the space, so the word is
            // laid out again from its start.
            int m = start;
            // m moves back only when wrapping and word mode are both on. It stops at the nearest
            // space or tab before start, or at 0 when there is none.
            if ((isMultiline(this, -1758666987))) {
                if (mark <= 2) {
                    throw new IllegalStateException();
                }
                if ((MODE_MULTI == (1454813673 * this.wordWrap))) {
                    if (mark <= 2) {
                        throw new IllegalStateException();
                    }
                    n:
                    while ((m > 0)) {
                        if (mark <= 2) {
                            throw new IllegalStateException();
                        }
                        --m;
                        switch ((((CharEntry) this.glyphs.get(m)).symbol)) {
                            case ' ':
                            case '\t':
                                break n;
                        }
                    }
                }
            }
            // end still holds the bound from before the removal and may now lie past the list.
            // rowSpan and findRowEnd treat such an index as the end of the list.
            updateRows(m, end, (byte) -53);
            return start;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.ad(").append(')').toString());
        }
    }

    /**
     * Width of the last glyph, or 0 for an empty list. glyphWidth gets mark 33, which passes its
     * check.
     */
    int trailingWidth() {
        return ((isEmpty((byte) 1)) ? 0 : glyphWidth(((CharEntry) this.glyphs.get((this.glyphs.size() - 1))), false, (byte) 33));
    }

    /**
     * Moves a caret vertically. From caret index length it goes offset rows down (positive) or up
     * (negative). It returns the caret index on that row whose left glyph's right edge is nearest
     * the start caret's x. It returns 0 when metrics is null, the list is empty or length is past
     * the end, and mark must be positive. Example: rows "abc" at y 0 and "def" at y 12, glyphs 5
     * wide, from index 5 with offset -1. The start x is 10, the upward scan gives distances 5, 0,
     * 5, and the result is 2.
     */
    public int hitTest(int length, int offset, byte mark) {
        try {
            if ((this.metrics != null)) {
                if (mark <= 0) {
                    throw new IllegalStateException();
                }
                if (!(isEmpty((byte) 1))) {
                    if (mark <= 0) {
                        throw new IllegalStateException();
                    }
                    if ((length <= this.glyphs.size())) {
                        // n becomes the step direction, and offset is turned into a positive count
                        // of rows to cross.
                        int n = -1;
                        if ((offset > 0)) {
                            if (mark <= 0) {
                                throw new IllegalStateException();
                            }
                            n = 1;
                        } else {
                            offset = -offset;
                        }
                        int n2 = 0, d1 = 0;
                        if ((length > 0)) {
                            if (mark <= 0) {
                                throw new IllegalStateException();
                            }
                            // n2 is the right edge of the glyph left of the caret, which is the
                            // caret's x. d1 is that glyph's row y, where the row count starts.
                            CharEntry glyph = ((CharEntry) this.glyphs.get((length - 1)));
                            n2 = (-1551432421 * glyph.advance) + widthAtIndex((length - 1), 121742628);
                            d1 = (glyph.offset * -2113079047);
                        } else {
                            // Moving up from index 0 has no row to reach, so 0 is returned at
                            // once.
                            if ((n == -1)) {
                                if (mark <= 0) {
                                    throw new IllegalStateException();
                                }
                                if ((0 == length)) {
                                    if (mark <= 0) {
                                        throw new IllegalStateException();
                                    }
                                    return 0;
                                }
                            }
                        }
                        // d2 holds the best distance so far; 16777215 marks that no candidate has
                        // been found yet.
                        int d2 = 16777215;
                        int d3 = 0, hit = length, n3 = 16777215, n4 = 0;
                        if ((n == 1)) {
                            if (mark <= 0) {
                                throw new IllegalStateException();
                            }
                            // The scan stops at n4, which is size + 1 going down and 0 going up.
                            // Either way i - 1 stays a valid glyph index throughout.
                            n4 = (this.glyphs.size() + 1);
                        }
                        int n5 = n4;
                        for (int i = length + n;
                             ((i != n5)); i += n) {
                            if (mark <= 0) {
                                throw new IllegalStateException();
                            }
                            CharEntry glyph = ((CharEntry) this.glyphs.get((i - 1)));
                            // A change of y means a new row has been entered. Once the count
                            // passes offset, the target row lies behind the scan, so the best
                            // index found is returned.
                            if ((d1 != (glyph.offset * -2113079047))) {
                                if (mark <= 0) {
                                    throw new IllegalStateException();
                                }
                                d1 = (glyph.offset * -2113079047);
                                ++d3;
                                if ((d3 > offset)) {
                                    if (mark <= 0) {
                                        throw new IllegalStateException();
                                    }
                                    return hit;
                                }
                            }
                            if ((d3 == offset)) {
                                if (mark <= 0) {
                                    throw new IllegalStateException();
                                }
                                // x only grows along a laid-out row, so distances on the target
                                // row shrink and then grow. The first distance not below the best
                                // one ends the search.
                                int v = (Math.abs((((-1551432421 * glyph.advance) + widthAtIndex((i - 1), -671835840)) - n2)));
                                if ((v >= d2)) {
                                    return hit;
                                }
                                hit = i;
                                d2 = v;
                            }
                        }
                        // Running off the end while moving down lands on the last caret index,
                        // size.
                        if ((1 == n)) {
                            if (mark <= 0) {
                                throw new IllegalStateException();
                            }
                            return this.glyphs.size();
                        } else {
                            // Going up, reaching index 0 counts as one more row change when the
                            // last row seen is not at y 0.
                            if (((d1 != 0))) {
                                if (mark <= 0) {
                                    throw new IllegalStateException();
                                }
                                ++d3;
                            }
                        }
                        // With no candidate found the result is 0. On the target row, index 0 also
                        // wins when its distance n2 from x 0 is smaller than the best candidate's.
                        return ((16777215 != d2) ? ((offset == d3) && (n2 < d2)) ? 0 : hit : 0);
                    }
                    if (mark <= 0) {
                        throw new IllegalStateException();
                    }
                }
            }
            return 0;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.ai(").append(')').toString());
        }
    }

    /**
     * Width of the widest row. For a single row it is the last glyph's x plus its width. Otherwise
     * the scan runs backwards, and the first glyph met on each row is that row's rightmost, whose
     * right edge is a candidate. mark must be below -1271695797 when the list is non-empty, and an
     * empty list gives 0. Example: rows ending with glyphs at x 10 and 25, width 5, give 30.
     */
    public int maxRowWidth(int mark) {
        try {
            if (!(this.glyphs.isEmpty())) {
                if (mark >= -1271695797) {
                    throw new IllegalStateException();
                }
                if ((getRowCount(588191102) == 1)) {
                    if (mark >= -1271695797) {
                        throw new IllegalStateException();
                    }
                    return ((this.glyphs.isEmpty()) ? 0 : (((-1551432421 * (((CharEntry) this.glyphs.get((this.glyphs.size() - 1))).advance)) + endWidth(1222974767))));
                }
            }
            int i = this.glyphs.size() - 1;
            int d1 = -1, d2 = 0;
            n:
            for (; i >= 0; --i) {
                if (mark >= -1271695797) {
                    throw new IllegalStateException();
                }
                CharEntry glyph = ((CharEntry) this.glyphs.get(i));
                // A new y means a new row, so this glyph is that row's last one; only its right
                // edge is measured.
                if ((d1 != (glyph.offset * -2113079047))) {
                    if (mark >= -1271695797) {
                        throw new IllegalStateException();
                    }
                    d2 = Math.max((((-1551432421 * glyph.advance) + glyphWidth(glyph, false, (byte) 107))), d2);
                    d1 = (glyph.offset * -2113079047);
                }
            }
            return d2;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.ay(").append(')').toString());
        }
    }

    public static int getPasswordMaskOf(Entity4 w) {
        return (-291414063 * w.passwordMask);
    }

    /**
     * Static removal on w. It orders the bounds, removes the run, and steps m back from start
     * until the symbol test below matches or m reaches 0. It then lays out from m to the old end
     * and returns the lower bound.
     */
    public static int deleteRangeOf(Entity4 w, int start, int end) {
        if (w == null) {
            w.rowBounds(start, start);
        }
        if ((end < start)) {
            int t = end;
            end = start;
            start = t;
        }
        w.glyphs.subList(start, end).clear();
        int m = start;
        if (((isMultiline(w, -62217711)) && (MODE_MULTI == (1454813673 * w.wordWrap)))) {
            while ((m > 0)) {
                --m;
                char symbol = ((CharEntry) w.glyphs.get(m)).symbol;
                if (symbol == -114047725 || symbol == '\t') {
                    break;
                }
            }
        }
        w.updateRows(m, end, (byte) -82);
        return start;
    }

    /**
     * Width of the glyph at i, or 0 when i is at or past the end. A negative i reaches get and
     * throws.
     */
    public static int glyphWidthAt(Entity4 w, int i) {
        return ((i < w.glyphs.size()) ? w.glyphWidth(((CharEntry) w.glyphs.get(i)), false, (byte) 62) : 0);
    }

    /**
     * The row count is the bottom of the last row divided by the font height. With the last row at
     * y 24 and height 12, that is 36 / 12 = 3. Rows are spaced by lineHeight, so the count matches
     * the real rows when lineHeight equals metrics.verticalSpace. metrics must be set even when the list
     * is empty.
     */
    public int getRowCount(int n) {
        try {
            return totalHeightOf(this, 8198341) / this.metrics.verticalSpace;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.aj(").append(')').toString());
        }
    }

    /**
     * Width of the last glyph; maxRowWidth and indexAt use it as the right edge of the final
     * glyph. On an empty list n must exceed 321005846, otherwise IllegalStateException is thrown.
     */
    int endWidth(int n) {
        try {
            if (isEmpty((byte) 1)) {
                if (n <= 321005846) {
                    throw new IllegalStateException();
                }
                return 0;
            }
            return glyphWidth(((CharEntry) this.glyphs.get((this.glyphs.size() - 1))), false, (byte) 113);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.aw(").append(')').toString());
        }
    }

    public int getWrapLimit(int n) {
        try {
            return (1080909591 * this.wrapWidth);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.an(").append(')').toString());
        }
    }

    public CharEntry getGlyph(int index) {
        return (CharEntry) this.glyphs.get(index);
    }

    /**
     * Unguarded form of rangeOf. Equal indices, or an index past the end, give (0, 0); otherwise
     * the pair is ordered low to high. Only upper bounds are checked, so negative indices reach
     * TextRange as they are.
     */
    public TextRange rangeBetween(int i, int j) {
        if ((i == j)) {
            return new TextRange(this, 0, 0);
        }
        if (((i <= this.glyphs.size()) && (j <= this.glyphs.size()))) {
            if ((j < i)) {
                return new TextRange(this, j, i);
            }
            return new TextRange(this, i, j);
        }
        return new TextRange(this, 0, 0);
    }

    /**
     * Takes effect only when priority is exactly 765191843 and the value differs; otherwise the
     * call is ignored without error. isMultiline reads this field, so a change can turn wrapping
     * on or off, which is why the whole list is laid out again.
     */
    public void setMaxLength(int maxLength, int priority) {
        try {
            if (((maxLength != (-982399169 * this.maxLength)) && (priority == 765191843))) {
                this.maxLength = (-1226463041 * maxLength);
                relayout(-530555542);
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.bv(").append(')').toString());
        }
    }

    public int getMaxLength() {
        return (-982399169 * this.maxLength);
    }

    /**
     * Rebuilds the text one symbol per glyph, in list order. The builder is sized to the glyph
     * count up front, so it never has to grow.
     */
    public String getText() {
        if ((isEmpty((byte) 1))) {
            return "";
        }
        StringBuilder sb = new StringBuilder(length((byte) -13));
        for (int n = 0; ((n < length((byte) -89))); ++n) {
            sb.append(glyphAt(n, (byte) -94).symbol);
        }
        return sb.toString();
    }

    /**
     * Vertical counterpart of alignedOffset, keyed on justify: 2 returns the whole height, 1
     * returns half of it, and 0 or any other value returns 0. updateRows subtracts the result from
     * every y. Example: three rows at lineHeight 12 with justify 1 give 18, moving the rows to y
     * -18, -6 and 6.
     */
    public int alignOffset(int width, int priority) {
        try {
            switch ((1652530431 * this.justify)) {
                case 2:
                    return width;
                case 0:
                    return 0;
                case 1:
                    return (width / 2);
                default:
                    return 0;

            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.bm(").append(')').toString());
        }
    }

    /**
     * Lays out every glyph again; n is not read. rowSpan returns (0, size) for this range, so
     * updateRows also applies the justify shift.
     */
    void relayout(int n) {
        try {
            updateRows(0, this.glyphs.size(), (byte) -90);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.bf(").append(')').toString());
        }
    }

    /**
     * Lays out the rows rowSpan picks around lines and l. It adds each glyph's width to a running
     * row width and closes a row at a newline, at overflow past wrapWidth when isMultiline holds,
     * or one past the last glyph. Closing a row gives its glyphs x values starting at minus
     * alignedOffset of the row width, plus the row's y, then moves y down by lineHeight. mark must
     * be negative or the call throws or returns early. An empty list or null metrics leaves every
     * position unchanged.
     */
    void updateRows(int lines, int l, byte mark) {
        try {
            if (!(isEmpty((byte) 1))) {
                if (mark >= 0) {
                    throw new IllegalStateException();
                }
                if ((null != this.metrics)) {
                    // ranges.key is the first glyph to place; ranges.value is the last position
                    // visited, which may equal size.
                    Pair ranges = rowSpan(lines, l, -2127421309);
                    boolean n = false;
                    // A range over the whole list starts at y 0 and gets the justify shift at the
                    // end. A partial range keeps the current y of its first glyph, so the rows
                    // before it stay where they are.
                    if ((0 == ((Integer) ranges.key).intValue())) {
                        if (mark >= 0) {
                            return;
                        }
                        if ((((Integer) ranges.value).intValue() == this.glyphs.size())) {
                            if (mark >= 0) {
                                throw new IllegalStateException();
                            }
                            n = true;
                        }
                    }
                    boolean wordWrap = n;
                    int v1 = ((Integer) ranges.key).intValue(), line1 = 0;
                    if (!(wordWrap)) {
                        line1 = (((CharEntry) this.glyphs.get(((Integer) ranges.key).intValue())).offset * -2113079047);
                    }
                    // rows is the width of the row being built; rowCount counts closed rows for
                    // the final justify shift.
                    int rows = 0;
                    int rowCount = 0;
                    for (int glyphX = ((Integer) ranges.key).intValue(); ((glyphX <= ((Integer) ranges.value).intValue())); ++glyphX) {
                        if (mark >= 0) {
                            throw new IllegalStateException();
                        }
                        boolean xjcheck = false;
                        // Position size has no glyph. It reads the last glyph only to have an
                        // object, adds no width, and forces the final row to close.
                        if (glyphX >= this.glyphs.size()) {
                            if (mark >= 0) {
                                throw new IllegalStateException();
                            }
                            xjcheck = true;
                        }
                        boolean checkFlag = xjcheck;
                        int glyphIndex;
                        if (!checkFlag) {
                            if (mark >= 0) {
                                throw new IllegalStateException();
                            }
                            glyphIndex = glyphX;
                        } else {
                            glyphIndex = this.glyphs.size() - 1;
                        }
                        CharEntry glyph = ((CharEntry) this.glyphs.get(glyphIndex));
                        int charWidth = 0;
                        if (!checkFlag) {
                            if (mark >= 0) {
                                throw new IllegalStateException();
                            }
                            charWidth = glyphWidth(glyph, false, (byte) 123);
                        }
                        boolean isLineBreak = false;
                        if (!checkFlag) {
                            if (mark >= 0) {
                                throw new IllegalStateException();
                            }
                            if ('\n' == glyph.symbol) {
                                if (mark >= 0) {
                                    throw new IllegalStateException();
                                }
                                isLineBreak = true;
                            }
                        }
                        boolean glyphX2 = false;
                        if (!checkFlag) {
                            if (mark >= 0) {
                                throw new IllegalStateException();
                            }
                            if (isMultiline(this, -1826472585)) {
                                if (mark >= 0) {
                                    throw new IllegalStateException();
                                }
                                // Example: wrapWidth 20, running width 20 and a glyph 5 wide give
                                // 25 > 20, so the row closes before this glyph.
                                if ((charWidth + rows) > (this.wrapWidth * 1080909591)) {
                                    if (mark >= 0) {
                                        throw new IllegalStateException();
                                    }
                                    glyphX2 = true;
                                }
                            }
                        }
                        // a row ends at a line break, on overflow, or past the last glyph
                        rowBreak:
                        {
                            if (!isLineBreak) {
                                if (mark >= 0) {
                                    throw new IllegalStateException();
                                }
                                if (!glyphX2) {
                                    if (!checkFlag) {
                                        break rowBreak;
                                    }
                                    if (mark >= 0) {
                                        return;
                                    }
                                }
                            }
                            // prevGlyph is the first glyph of the next row. By default that is the
                            // glyph at glyphX itself, so a newline sits at the start of the row it
                            // opens.
                            int prevGlyph = glyphX;
                            int overflowDelta = 0;
                            if (glyphX2) {
                                if (mark >= 0) {
                                    return;
                                }
                                int wordOverflow = 0;
                                // Word mode looks back from the overflowing glyph toward the row
                                // start for a space or newline. That glyph, with every glyph after
                                // it up to the overflowing one, moves to the next row, and their
                                // widths carry over. Example: wrapWidth 20, glyphs 5 wide, "ab
                                // cde". At 'd' the width would be 25, the scan adds 'c' and the
                                // space (10) and stops at the space. "ab" stays, and the next row
                                // starts at width 10 with " c". With no such glyph after the row
                                // start, the row breaks at the overflowing glyph.
                                if ((MODE_MULTI == (1454813673 * this.wordWrap))) {
                                    if (mark >= 0) {
                                        throw new IllegalStateException();
                                    }
                                    int breakPending = prevGlyph;
                                    while ((breakPending > v1)) {
                                        if (mark >= 0) {
                                            throw new IllegalStateException();
                                        }
                                        CharEntry wordGlyph = ((CharEntry) this.glyphs.get(breakPending));
                                        wordOverflow += ((breakPending < prevGlyph) ? glyphWidth(wordGlyph, false, (byte) 17) : 0);
                                        if (' ' != wordGlyph.symbol) {
                                            if (mark >= 0) {
                                                return;
                                            }
                                            if ('\n' != wordGlyph.symbol) {
                                                --breakPending;
                                                continue;
                                            }
                                            if (mark >= 0) {
                                                throw new IllegalStateException();
                                            }
                                        }
                                        prevGlyph = breakPending;
                                        rows -= wordOverflow;
                                        overflowDelta = wordOverflow;
                                        break;
                                    }
                                }
                            }
                            // x starts at minus the alignment shift, so left rows start at x 0,
                            // centred rows straddle x 0 and right-aligned rows end at it. Example:
                            // a 30-pixel row with alignment 1 starts at x -15.
                            int offsetPx = (alignedOffset(rows, -628178242));
                            int x = -offsetPx, gi = v1;
                            while (((gi < prevGlyph))) {
                                CharEntry offsetGlyph = ((CharEntry) this.glyphs.get(gi));
                                int gWidth = glyphWidth(offsetGlyph, false,
                                        (byte) 30);
                                offsetGlyph.advance = (x * -1410544365);
                                offsetGlyph.offset = (line1 * 54413641);
                                x += gWidth;
                                ++gi;
                            }
                            v1 = prevGlyph;
                            // The width carried by a moved word starts the next row's running
                            // width; otherwise it starts from 0.
                            rows = overflowDelta;
                            // Rows are spaced by lineHeight, not by metrics.verticalSpace.
                            line1 += getLineHeightOf(this, -1539965259);
                            rowCount++;
                        }
                        if (!checkFlag) {
                            if (mark >= 0) {
                                throw new IllegalStateException();
                            }
                            rows += charWidth;
                        }
                    }
                    // Only a whole-list layout moves the block by alignOffset of the total height.
                    // A partial layout starts from y values that were already moved, so shifting
                    // again would move those rows twice.
                    if (((0 != (1652530431 * this.justify))
                            && wordWrap)) {
                        int adjust = alignOffset(
                                (rowCount * getLineHeightOf(this, -1516512215)),
                                584939551);
                        for (int gi = 0; ((gi < this.glyphs.size())); ++gi) {
                            if (mark >= 0) {
                                return;
                            }
                            (((CharEntry) this.glyphs.get(gi))).offset -= (adjust * 54413641);
                        }
                    }
                } else {
                    if (mark >= 0) {
                        throw new IllegalStateException();
                    }
                }
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.bb(").append(')').toString());
        }
    }

    /**
     * Bottom of the last row: the last glyph's y plus metrics.verticalSpace, or 0 for an empty
     * list. Example: last row at y 30 with verticalSpace 10 gives 40. metrics must be set whenever
     * the list is non-empty.
     */
    public static int totalHeightOf(Entity4 w, int n) {
        if (w == null) {
            return w.getLineHeightAlt(n);
        }
        try {
            return ((w.isEmpty((byte) 1)) ? 0 : ((w.metrics.verticalSpace)
                    + ((((CharEntry) w.glyphs.get(w.glyphs.size() - 1)).offset)
                    * -2113079047)));
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.at(").append(')').toString());
        }
    }

    /**
     * Width of glyph m, or 0 when m is past the end; hitTest uses it to find a glyph's right edge.
     * n must exceed -1389377711 when m lies inside the list.
     */
    int widthAtIndex(int m, int n) {
        try {
            if (m < this.glyphs.size()) {
                if (n <= -1389377711) {
                    throw new IllegalStateException();
                }
                return glyphWidth(((CharEntry) this.glyphs.get(m)), false, (byte) 51);
            }
            return 0;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.be(").append(')').toString());
        }
    }

    /**
     * True when bit 0 of n is set; n2 is not read. Example: 5 gives true, 4 gives false.
     */
    public static boolean hasFlag(int n, int n2) {
        try {
            if ((n & 1) != 0) return true;
            return false;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.ag(").append(')').toString());
        }
    }

    /**
     * Chooses which glyphs updateRows must redo after a change between lines and length, given in
     * either order. The whole list (0, size) is returned when the change starts at 0 and reaches
     * the end, when justify is 1, and for an unknown justify. Justify 0 runs to the end from the
     * start of the row holding the lower bound, or of the row above it when alignment is not 0.
     * Justify 2 runs from 0 to the end of the row holding the upper bound, or of the next row when
     * alignment is not 2. priority must be -2127421309.
     */
    Pair rowSpan(int lines, int length, int priority) {
        try {
            int n = Math.min(lines, length);
            int length2 = Math.max(lines, length);
            int n2 = this.glyphs.size();
            // A change from 0 to the last position covers everything, so no row search is needed.
            if ((0 == n)) {
                if (priority != -2127421309) {
                    throw new IllegalStateException();
                }
                if ((length2 == n2)) {
                    if (priority != -2127421309) {
                        throw new IllegalStateException();
                    }
                    return new Pair(0, n2);
                }
            }
            int n3 = findRowStartBefore(n, false, 777654286), n4 = findRowEnd(
                    length2, false, -925807128);
            switch ((1652530431 * this.justify)) {
                case 0:
                    if ((0 == (-1042239809 * this.alignment))) {
                        if (priority != -2127421309) {
                            throw new IllegalStateException();
                        }
                        return new Pair(n3, n2);
                    }
                    return new Pair(findRowStartBefore(n, true, 777654286), n2);
                case 1:
                    return new Pair(0, n2);
                case 2:
                    if ((((-1042239809 * this.alignment)
                            == 2))) {
                        if (priority != -2127421309) {
                            throw new IllegalStateException();
                        }
                        return new Pair(0, n4);
                    }
                    n4 = findRowEnd(length2, true, -925807128);
                    return new Pair(0, n4);
                default:
                    return new Pair(0, n2);
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.bn(").append(')').toString());
        }
    }

    /**
     * Stores length into w.passwordMask and lays out again, but only when the value differs and
     * priority is below 333964786.
     */
    public static void setIndentOf(Entity4 w, int length, int priority) {
        if (w == null) {
            w.setDefaultWidth(length, length);
            return;
        }
        try {
            if (((length != (-535308319 * w.passwordMask))
                    && (priority < 333964786))) {
                w.passwordMask = (-333272031 * length);
                w.relayout(87073123);
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.ap(").append(')').toString());
        }
    }

    /**
     * Inserts str at offset and returns the caret index after the inserted text, together with a
     * flag. maxLines caps the total glyph count, 0 meaning no cap, and chars beyond the cap are
     * dropped. After layout, a non-zero maxLength acts as a row limit, enforced by removing
     * inserted glyphs from the end. The flag is true only when the list was full on entry or
     * glyphs were removed for the row limit. Example: cap 5, 3 glyphs, inserting "abcd" at 3 adds
     * "ab" and returns (5, false). priority must be -1658427224.
     */
    public InsertResult insertText(String str, int offset, int maxLines,
                                   int priority) {
        try {
            if (maxLines == 0) {
                if (priority != -1658427224) {
                    throw new IllegalStateException();
                }
                maxLines = Integer.MAX_VALUE;
            }
            int m = offset;
            if ((this.glyphs.size() >= maxLines)) {
                if (priority != -1658427224) {
                    throw new IllegalStateException();
                }
                // Nothing fits, but the rows around offset are still laid out and the caret stays
                // at offset.
                updateRows(offset, m, (byte) -100);
                return new InsertResult(m, true);
            }
            // Reserving room for the whole string first keeps the single-char adds from regrowing
            // the backing array.
            this.glyphs.ensureCapacity(this.glyphs.size() + str.length());
            glyph:
            for (int i = 0; ((i < str.length())); ++i) {
                if (priority != -1658427224) {
                    throw new IllegalStateException();
                }
                // The cap is checked before each char, so insertion stops at exactly maxLines
                // glyphs.
                if ((this.glyphs.size() >= maxLines)) {
                    break;
                }
                CharEntry glyph = new CharEntry();
                glyph.symbol = str.charAt(i);
                // Adding at m and then advancing m keeps the chars in their original order.
                this.glyphs.add(m, glyph);
                ++m;
            }
            // Only offset to m is passed in; rowSpan widens that to whole rows.
            updateRows(offset, m, (byte) -52);
            // A maxLength of 0 turns the row limit off.
            if ((0 != (-982399169 * this.maxLength))) {
                if (priority != -1658427224) {
                    throw new IllegalStateException();
                }
                if ((getRowCount(-523395503)
                        > (-982399169 * this.maxLength))) {
                    if (priority != -1658427224) {
                        throw new IllegalStateException();
                    }
                    // drop inserted glyphs again until the row limit holds
                    while(true) {
                        // m never goes below offset, so only glyphs added by this call are
                        // removed. When all of them are gone the result is (offset, true).
                        if (m == offset) {
                            if (priority != -1658427224) {
                                throw new IllegalStateException();
                            }
                            return new InsertResult(m, true);
                        }
                        --m;
                        // Each deleteGlyph runs a layout pass, so the next getRowCount sees the
                        // row count after the removal.
                        this.deleteGlyph(m, (byte) 71);
                        if ((getRowCount(840222214)
                                > (this.maxLength * -982399169))) {
                            continue;
                        }
                        if (priority != -1658427224) {
                            throw new IllegalStateException();
                        }
                        return new InsertResult(m, true);
                    }
                }
            }
            return new InsertResult(m, false);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.ab(").append(')').toString());
        }
    }

    /**
     * Returns the last index on the row of glyph i: the glyph whose successor has a greater y.
     * With offset true it goes on to the end of the next row. It returns size when i is past the
     * end or no later row exists. n must be -925807128. Example: glyphs 0..2 at y 0 and 3..5 at y
     * 12. i = 1 gives 2; with offset true it gives 6, the size.
     */
    int findRowEnd(int i, boolean offset, int n) {
        try {
            if ((i < this.glyphs.size())) {
                int d = (((CharEntry) this.glyphs.get(i)).offset * -2113079047);
                for (int glyph = i; ((glyph < this.glyphs.size()
                        - 1)); ++glyph) {
                    if (n != -925807128) {
                        throw new IllegalStateException();
                    }
                    if ((((((CharEntry) this.glyphs.get((1 + glyph))).offset)
                            * -2113079047) > d)) {
                        if (n != -925807128) {
                            throw new IllegalStateException();
                        }
                        if (!(offset)) return glyph;
                        offset = false;
                        d = (((CharEntry) this.glyphs.get(
                                (1 + glyph))).offset * -2113079047);
                    }
                }
            }
            return this.glyphs.size();
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.bj(").append(')').toString());
        }
    }

    public CharEntry getGlyphDirect(int i) {
        return (CharEntry) this.glyphs.get(i);
    }

    /**
     * Removes one glyph through deleteRange and returns index; mark is not read. 55 is passed on
     * so deleteRange's check passes.
     */
    public int deleteGlyph(int index, byte mark) {
        try {
            return deleteRange(index, (1 + index), (byte) 55);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.ar(").append(')').toString());
        }
    }

    CharEntry lastGlyph() {
        if ((this.glyphs.isEmpty())) {
            return null;
        }
        return (CharEntry) this.glyphs.get(this.glyphs.size() - 1);
    }

    /**
     * Wrapping is on only when maxLength reads above MODE_MULTI, that is above 1. With it off,
     * updateRows never breaks a row for width. n must be below 666701849 when wrapping is on.
     */
    public static boolean isMultiline(Entity4 w, int n) {
        if (w == null) {
            return w.isMultilineValue(n);
        }
        try {
            if ((-982399169 * w.maxLength) > MODE_MULTI) {
                if (n >= 666701849) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.aa(").append(')').toString());
        }
    }

    public boolean hasNoGlyphs() {
        return this.glyphs.isEmpty();
    }

    /**
     * Maps a point to a caret index. The scan finds the row whose span from y to y + lineHeight
     * holds the point's y, then returns the glyph on it whose span holds x, or the index after the
     * row's last glyph. It returns size when nothing matches. metrics null gives 0, and with
     * wrapping on an x past wrapWidth gives size. priority must not be 5123046. Example: glyphs at
     * x 0, 5, 10 on a row at y 0 with lineHeight 12: point (7, 3) gives 1.
     */
    public int indexAt(int x, int y, int priority) {
        try {
            if ((this.metrics == null)) {
                if (priority == 5123046) {
                    throw new IllegalStateException();
                }
                return 0;
            }
            if (isMultiline(this, -879645550)) {
                if (priority == 5123046) {
                    throw new IllegalStateException();
                }
                if ((x > (1080909591 * this.wrapWidth))) {
                    if (priority == 5123046) {
                        throw new IllegalStateException();
                    }
                    return this.glyphs.size();
                }
            }
            if ((!this.glyphs.isEmpty())) {
                if (priority == 5123046) {
                    throw new IllegalStateException();
                }
                for (int i = 0; ((i < this.glyphs.size())); ++i) {
                    if (priority == 5123046) {
                        throw new IllegalStateException();
                    }
                    CharEntry glyph = ((CharEntry) this.glyphs.get(i));
                    // Rows above the point are skipped, because their bottom lies above y.
                    if ((y <= ((-2113079047 * glyph.offset) + getLineHeightOf(this, -1061763925)))) {
                        if (priority == 5123046) {
                            throw new IllegalStateException();
                        }
                        if ((y < (glyph.offset * -2113079047))) {
                            if (priority == 5123046) {
                                throw new IllegalStateException();
                            }
                            // The point lies above this glyph's row. Since y never decreases along
                            // the list, no later glyph can hold it.
                            break;
                        }
                        // x left of this glyph means it falls on the previous glyph, or on glyph 0
                        // at the list start.
                        if ((x < (glyph.advance * -1551432421))) {
                            if (priority == 5123046) {
                                throw new IllegalStateException();
                            }
                            return ((i > 0)
                                    ? (i - 1)
                                    : 0);
                        }
                        // On a row's last glyph, a point past its right edge but within the row's
                        // height gives the index after that glyph.
                        if ((i + 1 != this.glyphs.size())) {
                            if (priority == 5123046) {
                                throw new IllegalStateException();
                            }
                            if (((((CharEntry) this.glyphs.get((1 + i))).offset
                                    * -2113079047 != (glyph.offset * -2113079047)))) {
                                if (priority == 5123046) {
                                    throw new IllegalStateException();
                                }
                                if ((x < (glyphWidth(
                                        ((CharEntry) this.glyphs.get(i)),
                                        false, (byte) 45)
                                        + (-1551432421 * glyph.advance)))) {
                                    if (priority == 5123046) {
                                        throw new IllegalStateException();
                                    }
                                    return i;
                                }
                                if ((y <= ((-2113079047 * glyph.offset)
                                        + getLineHeightOf(this, -1514333007)))) {
                                    if (priority == 5123046) {
                                        throw new IllegalStateException();
                                    }
                                    return (1 + i);
                                }
                            }
                        }
                    }
                }
                // Fallback for the final glyph, whose row has no following row to detect: a point
                // inside its box gives size - 1.
                CharEntry glyph = ((CharEntry) this.glyphs.get(this.glyphs.size() - 1));
                if ((x >= (-1551432421 * glyph.advance))) {
                    if (priority == 5123046) {
                        throw new IllegalStateException();
                    }
                    if ((x <= ((-1551432421 * glyph.advance)
                            + endWidth(1978582844)))) {
                        if (priority == 5123046) {
                            throw new IllegalStateException();
                        }
                        if ((y >= (-2113079047 * glyph.offset))) {
                            if (priority == 5123046) {
                                throw new IllegalStateException();
                            }
                            if ((y <= (-2113079047 * glyph.offset
                                    + getLineHeightOf(this, -1871092453)))) {
                                if (priority == 5123046) {
                                    throw new IllegalStateException();
                                }
                                return (this.glyphs.size() - 1);
                            }
                        }
                    }
                }
            }
            return this.glyphs.size();
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.au(").append(')').toString());
        }
    }

    /**
     * Returns the first index of the row holding glyph i: the position after the nearest earlier
     * glyph with a smaller y. With offset true it returns the start of the row above instead. It
     * returns 0 when i is at or past the end or no earlier row exists, which makes rowSpan lay out
     * from the start. priority must be 777654286. Example: glyphs 0..2 at y 0 and 3..5 at y 12. i
     * = 4 gives 3; with offset true it gives 0.
     */
    int findRowStartBefore(int i, boolean offset, int priority) {
        try {
            if ((i < this.glyphs.size())) {
                if (priority != 777654286) {
                    throw new IllegalStateException();
                }
                int glyph = (((CharEntry) this.glyphs.get(i)).offset * -2113079047);
                for (int n = i; ((n > 0)); --n) {
                    if ((((((CharEntry) this.glyphs.get((n - 1))).offset)
                            * -2113079047) < glyph)) {
                        if (!(offset)) {
                            if (priority != 777654286) {
                                throw new IllegalStateException();
                            }
                            return n;
                        }
                        // With offset set, the first row change only moves the reference to the
                        // row above; the next change ends the search.
                        offset = false;
                        glyph = (((CharEntry) this.glyphs.get((n - 1))).offset * -2113079047);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.bz(").append(')').toString());
        }
        return 0;
    }

    public int getCount() {
        return this.glyphs.size();
    }

    public int size() {
        return this.glyphs.size();
    }

    public int getWordWrapMode() {
        return (1454813673 * this.wordWrap);
    }

    /**
     * Stores a new word mode and lays out again when it differs. In that case priority must not be
     * -1213867854, or IllegalStateException is thrown.
     */
    public void setWordWrap(int mode, int priority) {
        try {
            if (((1454813673 * this.wordWrap) != mode)) {
                if (priority == -1213867854) {
                    throw new IllegalStateException();
                }
                this.wordWrap = (-752011687 * mode);
                relayout(219427606);
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.bi(").append(')').toString());
        }
    }

    /**
     * Writes passwordMask, which makes glyphWidth measure glyphs as advances[42] when non-zero.
     * The layout pass runs only when the value changes.
     */
    public void setIndent(int indent) {
        if ((indent != (-535308319 * this.passwordMask))) {
            this.passwordMask = (-333272031 * indent);
            relayout(1909608501);
        }
    }

    /**
     * Same ordering and bounds rules as rangeBetween.
     */
    public TextRange orderedRange(int i1, int i2) {
        if ((i1 == i2)) {
            return new TextRange(this, 0, 0);
        }
        if (((i1 <= this.glyphs.size()) && (i2 <= this.glyphs.size()))) {
            if ((i2 < i1)) {
                return new TextRange(this, i2, i1);
            }
            return new TextRange(this, i1, i2);
        }
        return new TextRange(this, 0, 0);
    }

    /**
     * Swaps the font source. A lineHeight still at 0 takes metrics.verticalSpace, so rows are
     * spaced by the font, and a non-empty list is laid out again with the new widths. Passing null
     * only clears the field and leaves the positions computed from the old font.
     */
    public void setMetrics(FontRenderer metrics) {
        if ((this.metrics != metrics)) {
            this.metrics = metrics;
            if ((this.metrics != null)) {
                if (((1953253331 * this.lineHeight) == 0)) {
                    this.lineHeight = (-379091471 * this.metrics.verticalSpace);
                }
                if (!(isEmpty((byte) 1))) {
                    relayout(1502803517);
                }
            }
        }
    }

    /**
     * Stores align into alignment and justify into justify and lays out the whole list; the result
     * is always true.
     */
    public boolean setLayout(int align, int justify) {
        if (((align != (1698894748 * this.alignment))
                || (justify != (1652530431 * this.justify)))) {
            this.alignment = (-825638593 * align);
            this.justify = (-1304993025 * justify);
            relayout(170951194);
        }
        return true;
    }

    /**
     * Same as setLineHeight, without the unused parameter.
     */
    public void setLineSpacing(int spacing) {
        if (((-2054501615 * this.lineHeight) != spacing)) {
            this.lineHeight = -379091471 * spacing;
            relayout(-49681014);
        }
    }

    /**
     * Sets w's wrap width. priority must be below -1110112313, otherwise the call returns without
     * change or throws. With metrics set, a width under twice verticalSpace is replaced by
     * Integer.MAX_VALUE, which no row can exceed. Example: with verticalSpace 12, width 20 turns
     * wrapping off and width 30 is kept. The layout pass runs only on a change.
     */
    public static void setWrapWidthOf(Entity4 w, int wrapWidth, int priority) {
        if (w == null) {
            w.setMaxLengthChecked(wrapWidth, wrapWidth);
            return;
        }
        try {
            if ((null != w.metrics)) {
                if (priority >= -1110112313) {
                    return;
                }
                if ((wrapWidth < (w.metrics.verticalSpace * 2))) {
                    if (priority >= -1110112313) {
                        throw new IllegalStateException();
                    }
                    wrapWidth = Integer.MAX_VALUE;
                }
            }
            if (((1080909591 * w.wrapWidth) != wrapWidth)) {
                if (priority >= -1110112313) {
                    return;
                }
                w.wrapWidth = (1319880871 * wrapWidth);
                w.relayout(842678220);
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.bo(").append(')').toString());
        }
    }

    public void setLeading(int leading) {
        if (((1200430115 * this.lineHeight) != leading)) {
            this.lineHeight = (-379091471 * leading);
            relayout(548142637);
        }
    }

    /**
     * Same bottom-of-text value as totalHeightOf: last row y plus verticalSpace, or 0 when empty.
     */
    public static int endOffsetOf(Entity4 w) {
        if (w == null) {
            return w.getWrapBoundary();
        }
        return ((w.isEmpty((byte) 1)) ? 0
                : ((w.metrics.verticalSpace)
                + ((((CharEntry) w.glyphs.get(w.glyphs.size() - 1)).offset)
                * -2113079047)));
    }

    public TextRange orderedRangeB(int i, int j) {
        if ((i == j)) {
            return new TextRange(this, 0, 0);
        }
        if (((i <= this.glyphs.size()) && (j <= this.glyphs.size()))) {
            if ((j < i)) {
                return new TextRange(this, j, i);
            }
            return new TextRange(this, i, j);
        }
        return new TextRange(this, 0, 0);
    }

    public static void setSpacingOf(FlaggedStringList w, int n) {
        if (w == null) {
            w.setSpan(n);
            return;
        }
        w.flagBits = (-304775130 * n);
    }

    /**
     * Same steps as setMetrics: default lineHeight from verticalSpace, then a layout pass when
     * glyphs exist.
     */
    public void replaceMetrics(FontRenderer metrics) {
        if ((this.metrics != metrics)) {
            this.metrics = metrics;
            if ((this.metrics != null)) {
                if (((this.lineHeight * -2054501615)
                        == 0)) {
                    this.lineHeight = (-379091471 * this.metrics.verticalSpace);
                }
                if (!(isEmpty((byte) 1))) {
                    relayout(797948427);
                }
            }
        }
    }

    /**
     * Static form of findRowStartBefore without the priority check; outerWidth plays the part of
     * offset there.
     */
    public static int findRowStartOf(Entity4 w, int i, boolean outerWidth) {
        if ((i < w.glyphs.size())) {
            int glyph = (((CharEntry) w.glyphs.get(i)).offset * -2113079047);
            for (int n = i; ((n > 0)); --n) {
                if ((((((CharEntry) w.glyphs.get((n - 1))).offset)
                        * -2113079047) < glyph)) {
                    if (!(outerWidth)) return n;
                    outerWidth = false;
                    glyph = (((CharEntry) w.glyphs.get(
                            (n - 1))).offset * -2113079047);
                }
            }
        }
        return 0;
    }

    public int getLengthLimit(int n) {
        try {
            return (-982399169 * this.maxLength);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.bh(").append(')').toString());
        }
    }

    /**
     * Same ordering and bounds rules as rangeBetween.
     */
    public TextRange sortedRange(int i, int j) {
        if ((i == j)) {
            return new TextRange(this, 0, 0);
        }
        if (((i <= this.glyphs.size()) && (j <= this.glyphs.size()))) {
            if ((j < i)) {
                return new TextRange(this, j, i);
            }
            return new TextRange(this, i, j);
        }
        return new TextRange(this, 0, 0);
    }

    /**
     * Appends at the end. maxLength here is the glyph-count cap that insertText takes, with 0
     * meaning no cap.
     */
    public InsertResult appendText(String str, int maxLength) {
        InsertResult result = insertText(str, this.glyphs.size(),
                maxLength, -1658427224);
        return result;
    }

    /**
     * Appends text at the end, with limit as the glyph-count cap.
     */
    InsertResult insertLimited(String text, int limit) {
        InsertResult overflow = insertText(text, glyphs.size(), limit,
                -1658427224);
        return overflow;
    }

    /**
     * Appends text at the end, with limit as the glyph-count cap; nothing is removed first.
     */
    InsertResult replaceLimited(String text, int limit) {
        InsertResult overflow = insertText(text, glyphs.size(), limit,
                -1658427224);
        return overflow;
    }

    /**
     * Replaces the whole text. It clears without a layout pass, then appends with no glyph cap, so
     * the insert's layout covers every new glyph.
     */
    public InsertResult setText(String str) {
        clearGlyphsOf(this, -132083734);
        return insertTextOf(this, str, 0, 1536435251);
    }

    /**
     * Stores x as alignment and y as justify and lays out again, skipping the work when both
     * already match; the result is true. priority must be 1 whenever x matches the stored
     * alignment.
     */
    public boolean setCursorPosition(int x, int y, byte priority) {
        try {
            if ((x == (-1042239809 * this.alignment))) {
                if (priority != 1) {
                    throw new IllegalStateException();
                }
                if ((y == (1652530431 * this.justify))) {
                    return true;
                }
                if (priority != 1) {
                    throw new IllegalStateException();
                }
            }
            this.alignment = (x * -825638593);
            this.justify = (y * -1304993025);
            this.relayout(1958065608);
            return true;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.aq(").append(')').toString());
        }
    }

    /**
     * Same vertical caret move as hitTest, with the same steps and results, but without the mark
     * checks.
     */
    public int findIndexAtX(int length, int offset) {
        if (((this.metrics == null)
                || (isEmpty((byte) 1)))) {
            return 0;
        }
        if ((length <= this.glyphs.size())) {
            int n = -1;
            if ((offset > 0)) n = 1;
            else offset = -offset;
            int n2 = 0, d1 = 0;
            if ((length > 0)) {
                CharEntry glyph = ((CharEntry) this.glyphs.get((length - 1)));
                n2 = ((-1551432421 * glyph.advance) + widthAtIndex((length - 1),
                        1797070798));
                d1 = (glyph.offset * -2113079047);
            } else {
                if (((n == -1)
                        && (0 == length))) {
                    return 0;
                }
            }
            int d2 = 16777215;
            int d3 = 0, hit = length, n3 = 1586926878, n4 = 0;
            if ((n == 1)) {
                n4 = (this.glyphs.size() + 1);
            }
            int n5 = n4;
            for (int i = length + n; ((i != n5)); i += n) {
                CharEntry glyph = ((CharEntry) this.glyphs.get((i - 1)));
                if ((d1 != (glyph.offset * -2113079047))) {
                    d1 = (glyph.offset * -2113079047);
                    ++d3;
                    if ((d3 > offset)) {
                        return hit;
                    }
                }
                if ((d3 == offset)) {
                    int v = (Math.abs(((-1551432421 * glyph.advance)
                            + widthAtIndex((i - 1),
                            -292113303)) - n2));
                    if ((v >= d2)) return hit;
                    else {
                        hit = i;
                        d2 = v;
                    }
                }
            }
            if ((1 == n)) {
                return this.glyphs.size();
            } else {
                if (((d1 != 0))) ++d3;
            }
            return ((16777215 != d2) ? ((offset == d3) && (n2 < d2)) ? 0 : hit : 0);
        }
        return 0;
    }

    public boolean hasNoContent() {
        return this.glyphs.isEmpty();
    }

    public int length2() {
        return this.glyphs.size();
    }

    public int getMaxRowWidth() {
        if (!this.glyphs.isEmpty()) {
            if ((getRowCount(-999009609) == 1)) {
                return ((this.glyphs.isEmpty()) ? 0 : (((-2131914192 * (((CharEntry) this.glyphs.get((this.glyphs.size() - 1))).advance)) + endWidth(1666940879))));
            }
        }
        int i = this.glyphs.size() - 1;
        int d1 = -1, d2 = 0;
        for (; ((i >= 0)); --i) {
            CharEntry glyph = ((CharEntry) this.glyphs.get(i));
            if ((d1 != (glyph.offset * -1538702350))) {
                d2 = Math.max((((661600056 * glyph.advance) + glyphWidth(glyph, false, (byte) 120))), d2);
                d1 = (glyph.offset * -2113079047);
            }
        }
        return d2;
    }

    public int getWidestRow() {
        if (!this.glyphs.isEmpty()) {
            if ((getRowCount(-454264698) == 1)) {
                return ((this.glyphs.isEmpty()) ? 0 : (((-1551432421 * (((CharEntry) this.glyphs.get((this.glyphs.size() - 1))).advance)) + endWidth(1851609776))));
            }
        }
        int i = this.glyphs.size() - 1;
        int d1 = -1, d2 = 0;
        for (; ((i >= 0)); --i) {
            CharEntry glyph = ((CharEntry) this.glyphs.get(i));
            if ((d1 != (glyph.offset * 1378189021))) {
                d2 = Math.max((((-557001416 * glyph.advance) + glyphWidth(glyph, false, (byte) 47))), d2);
                d1 = (glyph.offset * 63594033);
            }
        }
        return d2;
    }

    public int getWordWrapCount() {
        return (1454813673 * this.wordWrap);
    }

    public int getCaretY() {
        return ((isEmpty((byte) 1)) ? 0 : ((this.metrics.verticalSpace)
                + ((((CharEntry) this.glyphs.get(this.glyphs.size() - 1)).offset)
                * 1276370269)));
    }

    /**
     * Bottom of the last row, as in totalHeightOf.
     */
    public int getLastRowBottom() {
        return ((isEmpty((byte) 1)) ? 0 : ((this.metrics.verticalSpace)
                + ((((CharEntry) this.glyphs.get(this.glyphs.size() - 1)).offset)
                * -2113079047)));
    }

    /**
     * Bottom of the last row, as in totalHeightOf.
     */
    public int getBottomY() {
        return ((isEmpty((byte) 1)) ? 0 : ((this.metrics.verticalSpace)
                + ((((CharEntry) this.glyphs.get(this.glyphs.size() - 1)).offset)
                * -2113079047)));
    }

    /**
     * Row spacing as the layout reads it.
     */
    public int getLineHeight() {
        return (-2054501615 * this.lineHeight);
    }

    public int getRowHeight() {
        return (-2054501615 * this.lineHeight);
    }

    public int getSpacing() {
        return (-2054501615 * this.lineHeight);
    }

    /**
     * Stores the mask value and lays out again on a change, since every row width depends on it.
     */
    public void setPasswordMask(int maskHeight) {
        if ((maskHeight != (-535308319 * this.passwordMask))) {
            this.passwordMask = (-333272031 * maskHeight);
            this.relayout(-71394529);
        }
    }

    /**
     * Same count as getRowCount: bottom of the text divided by verticalSpace, so metrics must be
     * set.
     */
    public int getVisibleRows() {
        return totalHeightOf(this, 708195008) / this.metrics.verticalSpace;
    }

    int lastGlyphWidth() {
        return ((isEmpty((byte) 1)) ? 0 : glyphWidth(((CharEntry) this.glyphs.get((this.glyphs.size() - 1))), false, (byte) 60));
    }

    /**
     * Inserts a single char at insertionIndex under insertText's glyph-count cap.
     */
    public InsertResult insertChar(char ch, int insertionIndex, int maxLines) {
        InsertResult progress = insertText(Character.toString(ch),
                insertionIndex, maxLines, -1658427224);
        return progress;
    }

    /**
     * True when w moves in mode BufferPool2.ZERO and is not hidden.
     */
    public static boolean isFlagged(Actor4 w) {
        if (w == null) {
            w.reset();
        }
        return ((w.getMoveMode(-31663159)
                == BufferPool2.ZERO) && !(w.isHidden(787340059)));
    }

    int trailingWidthAlt() {
        return ((isEmpty((byte) 1)) ? 0 : glyphWidth(((CharEntry) this.glyphs.get((this.glyphs.size() - 1))), false, (byte) 57));
    }

    /**
     * Static setMetrics for w. priority must be 5310 whenever anything changes, otherwise
     * IllegalStateException is thrown.
     */
    public static void setMetricsOf(Entity4 w, FontRenderer metrics,
                                    short priority) {
        if (w == null) {
            w.setMetricsChecked(metrics, priority);
            return;
        }
        try {
            if ((w.metrics != metrics)) {
                if (priority != 5310) {
                    throw new IllegalStateException();
                }
                w.metrics = metrics;
                if ((w.metrics != null)) {
                    if (priority != 5310) {
                        throw new IllegalStateException();
                    }
                    if (((-2054501615 * w.lineHeight)
                            == 0)) {
                        if (priority != 5310) {
                            throw new IllegalStateException();
                        }
                        w.lineHeight = (-379091471 * w.metrics.verticalSpace);
                    }
                    if (!(w.isEmpty((byte) 1))) {
                        if (priority != 5310) {
                            throw new IllegalStateException();
                        }
                        w.relayout(30133136);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.al(").append(')').toString());
        }
    }

    /**
     * The form of scaleForMode that updateRows calls to shift each row: 0, half, or the whole
     * width by alignment.
     */
    public int alignedOffset(int width, int priority) {
        try {
            switch ((-1042239809 * this.alignment)) {
                case 2:
                    return width;
                case 0:
                    return 0;
                case 1:
                    return (width / 2);
                default:
                    return 0;

            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.bs(").append(')').toString());
        }
    }

    public int getWrapBoundary() {
        return (1080909591 * this.wrapWidth);
    }

    /**
     * Stores maxLength, which both switches wrapping through isMultiline and sets insertText's row
     * limit, then lays out again.
     */
    public void setMaxWidth(int width) {
        if ((width != (-982399169 * this.maxLength))) {
            this.maxLength = (-1226463041 * width);
            relayout(-269252552);
        }
    }

    public static int wordWrapOf(Entity4 w, byte mark) {
        if (w == null) {
            w.endOffset(mark);
        }
        try {
            return (1454813673 * w.wordWrap);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.bp(").append(')').toString());
        }
    }

    public int getGlyphTotal() {
        return this.glyphs.size();
    }

    /**
     * glyphWidth's rules without the mark checks. A newline gives 0; a masked glyph gives
     * advances[42] when plain is false. Otherwise it gives the char's own advance, or advances[32]
     * (tripled for a tab) when that advance is 0.
     */
    int measureGlyph(CharEntry glyph, boolean plain) {
        if ((('\n' == glyph.symbol))) {
            return 0;
        }
        if ((!plain && ((-535308319 * this.passwordMask) != 0))) {
            return this.metrics.advances[42];
        }
        int n = (this.metrics.advances[glyph.symbol]);
        if ((n == 0)) {
            if ((('\t' == glyph.symbol))) {
                return (this.metrics.advances[32] * 3);
            }
            return this.metrics.advances[32];
        }
        return n;
    }

    public int getWordWrapLevel() {
        return (1454813673 * this.wordWrap);
    }

    Pair rowBoundsFor(int lines, int length) {
        int n = Math.min(lines, length);
        int length2 = Math.max(lines, length);
        int n2 = this.glyphs.size();
        if (((0 == n)
                && (length2 == n2))) {
            return new Pair(0, n2);
        }
        int n3 = findRowStartBefore(n, false, 777654286), n4 = findRowEnd(
                length2, false, -925807128);
        switch ((1652530431 * this.justify)) {
            case 2:
                if ((((-937315797 * this.alignment)
                        == 2))) {
                    return new Pair(0, n4);
                }
                n4 = findRowEnd(length2, true, -925807128);
                return new Pair(0, n4);
            case 0:
                if (!((0 == (-1042239809 * this.alignment)))) {
                    n3 = findRowStartBefore(n, true, 777654286);
                }
                return new Pair(n3, n2);
            case 1:
                return new Pair(0, n2);
            default:
                return new Pair(0, n2);
        }
    }

    /**
     * setWordWrap without the priority check: stores the mode and lays out again on a change.
     */
    public void setWordWrapMode(int wordWrapMode) {
        if (((1454813673 * this.wordWrap) != wordWrapMode)) {
            this.wordWrap = (-752011687 * wordWrapMode);
            relayout(1199880755);
        }
    }

    public int getMaskValue() {
        return (1671204008 * this.passwordMask);
    }

    /**
     * Same justify-based shift as alignOffset, without the exception wrapping.
     */
    public int scaleForAlign(int width) {
        switch ((1652530431 * this.justify)) {
            case 2:
                return width;
            case 0:
                return 0;
            case 1:
                return (width / 2);
            default:
                return 0;
        }
    }

    /**
     * Lays out the whole list, as relayout does.
     */
    void reflowText() {
        updateRows(0, glyphs.size(), (byte) -65);
    }

    /**
     * Lays out the whole list, as relayout does.
     */
    void rebuildRows() {
        updateRows(0, glyphs.size(), (byte) -70);
    }

    /**
     * Starts with no glyphs and with justify, word mode and mask at 0. lineHeight also starts at
     * 0, so the first non-null metrics fills it from verticalSpace. alignment, wrapWidth and
     * maxLength keep their field initialisers, and metrics stays null until set.
     */
    public Entity4() {
        this.justify = TAB_NONE;
        this.lineHeight = TAB_NONE;
        this.enabled = true;
        this.glyphs = new ArrayList();
        this.wordWrap = TAB_NONE;
        this.passwordMask = TAB_NONE;
    }

    /**
     * Same layout pass as updateRows without the mark checks. rowSpan picks the glyphs; rows close
     * at a newline, at overflow past wrapWidth, or past the end; and a whole-list pass ends with
     * the justify shift.
     */
    void reflowRange(int lines, int length) {
        if (!(isEmpty((byte) 1))) {
            if ((null != metrics)) {
                Pair ranges = rowSpan(lines, length, -2127421309);
                boolean n = false;
                // Only a range from 0 to size counts as a whole-list pass, which starts at y 0 and
                // earns the justify shift.
                if ((0 == ((Integer) ranges.key).intValue())) {
                    if ((((Integer) ranges.value).intValue() == this.glyphs.size())) {
                        n = true;
                    }
                }
                boolean wordWrap = n;
                int v1 = ((Integer) ranges.key).intValue(), line1 = 0;
                if (!(wordWrap)) {
                    line1 = (((CharEntry) this.glyphs.get(
                            ((Integer) ranges.key).intValue())).offset * -2113079047);
                }
                int rows = 0;
                int rowCount = 0;
                // The loop reaches position size when the range runs to the end, so the last row
                // always closes.
                for (int glyphX = ((Integer) ranges.key).intValue(); ((glyphX <= ((Integer) ranges.value).intValue())); ++glyphX) {
                    boolean xjcheck = false;
                    xjcheck = (glyphX >= this.glyphs.size());
                    boolean checkFlag = xjcheck;
                    CharEntry glyph = ((CharEntry) this.glyphs.get((checkFlag ? (this.glyphs.size() - 1)
                            : glyphX)));
                    int charWidth = ((checkFlag) ? 0 : glyphWidth(glyph, false, (byte) 92));
                    boolean isLineBreak = (!checkFlag && ('\n' == glyph.symbol));
                    boolean glyphX1 = false;
                    // Overflow counts only when isMultiline holds; otherwise only newlines start
                    // rows.
                    if (((((!checkFlag))
                            && isMultiline(this, 479133791))
                            && ((charWidth + rows) > ((wrapWidth * 1080909591))))) {
                        glyphX1 = true;
                    }
                    if (((isLineBreak) || (glyphX1) || (checkFlag))) {
                        int prevGlyph = glyphX;
                        int overflowDelta = 0;
                        if (glyphX1) {
                            int wordOverflow = 0, breakPending = glyphX;
                            if ((MODE_MULTI == (1454813673 * this.wordWrap))) {
                                n:
                                while ((breakPending > v1)) {
                                    CharEntry wordGlyph = ((CharEntry) this.glyphs.get(breakPending));
                                    wordOverflow += ((breakPending < glyphX) ? glyphWidth(wordGlyph, false, (byte) 19) : 0);
                                    // The space or newline found becomes the first glyph of the
                                    // next row and takes the carried width with it.
                                    if (((' ' == wordGlyph.symbol) || (('\n' == wordGlyph.symbol)))) {
                                        prevGlyph = breakPending;
                                        rows -= wordOverflow;
                                        overflowDelta = wordOverflow;
                                        break n;
                                    }
                                    --breakPending;
                                }
                            }
                        }
                        // Shifts the row by alignment before assigning x values, as in updateRows.
                        int offsetPx = (alignedOffset(rows, 1536652703));
                        int x = -offsetPx, gi = v1;
                        n:
                        while (((gi < prevGlyph))) {
                            CharEntry offsetGlyph = ((CharEntry) this.glyphs.get(gi));
                            int gWidth = glyphWidth(offsetGlyph, false,
                                    (byte) 21);
                            offsetGlyph.advance = (-1410544365 * x);
                            offsetGlyph.offset = (54413641 * line1);
                            x += gWidth;
                            ++gi;
                        }
                        v1 = prevGlyph;
                        rows = overflowDelta;
                        line1 += getLineHeightOf(this, -1358218969);
                        ++rowCount;
                    }
                    rows += ((checkFlag) ? 0 : charWidth);
                }
                if (((0 != (1652530431 * this.justify))
                        && wordWrap)) {
                    int adjust = alignOffset(
                            (rowCount * getLineHeightOf(this, -2025871666)),
                            -36643487);
                    for (int gi = 0; ((gi < this.glyphs.size())); ++gi) {
                        ((CharEntry) this.glyphs.get(gi)).offset -= (adjust
                                * 54413641);
                    }
                }
            }
        }
    }

    /**
     * Walks the range rowSpan picks with reflowRange's rules for closing rows and breaking words.
     * It writes each placed glyph's advance and offset from x and line1.
     */
    void reflowRangeAlt(int lines, int length) {
        if (!(isEmpty((byte) 1))) {
            if ((null != metrics)) {
                Pair ranges = rowSpan(lines, length, -2127421309);
                boolean n = false;
                if ((0 == ((Integer) ranges.key).intValue())) {
                    if ((((Integer) ranges.value).intValue() == this.glyphs.size())) {
                        n = true;
                    }
                }
                boolean wordWrap = n;
                int v1 = ((Integer) ranges.key).intValue(), line1 = 0;
                if (!(wordWrap)) {
                    line1 = (((CharEntry) this.glyphs.get(
                            ((Integer) ranges.key).intValue())).offset * -2113079047);
                }
                int rows = 0;
                int rowCount = 0;
                for (int glyphX = ((Integer) ranges.key).intValue(); ((glyphX <= ((Integer) ranges.value).intValue())); ++glyphX) {
                    boolean xjcheck = false;
                    xjcheck = (glyphX >= this.glyphs.size());
                    boolean checkFlag = xjcheck;
                    CharEntry glyph = ((CharEntry) this.glyphs.get((checkFlag ? (this.glyphs.size() - 1)
                            : glyphX)));
                    int charWidth = ((checkFlag) ? 0 : glyphWidth(glyph, false, (byte) 78));
                    boolean isLineBreak = (!checkFlag && ('\n' == glyph.symbol));
                    boolean glyphX1 = false;
                    if (((((!checkFlag))
                            && isMultiline(this, -1477333374))
                            && ((charWidth + rows) > ((wrapWidth * 1080909591))))) {
                        glyphX1 = true;
                    }
                    // A row closes at a newline, at overflow, or at position size, the same
                    // conditions reflowRange uses.
                    if (((isLineBreak) || (glyphX1) || (checkFlag))) {
                        int prevGlyph = glyphX;
                        int overflowDelta = 0;
                        if (glyphX1) {
                            int wordOverflow = 0, breakPending = glyphX;
                            if ((MODE_MULTI == (1454813673 * this.wordWrap))) {
                                n:
                                while ((breakPending > v1)) {
                                    CharEntry wordGlyph = ((CharEntry) this.glyphs.get(breakPending));
                                    wordOverflow += ((breakPending < glyphX) ? glyphWidth(wordGlyph, false, (byte) 104) : 0);
                                    if (((' ' == wordGlyph.symbol) || (('\n' == wordGlyph.symbol)))) {
                                        prevGlyph = breakPending;
                                        rows -= wordOverflow;
                                        overflowDelta = wordOverflow;
                                        break n;
                                    }
                                    --breakPending;
                                }
                            }
                        }
                        int offsetPx = (alignedOffset(rows, 249034767));
                        int x = -offsetPx, gi = v1;
                        n:
                        while (((gi < prevGlyph))) {
                            CharEntry offsetGlyph = ((CharEntry) this.glyphs.get(gi));
                            int gWidth = glyphWidth(offsetGlyph, false,
                                    (byte) 93);
                            offsetGlyph.advance = (-1958354954 * x);
                            offsetGlyph.offset = (-1876387622 * line1);
                            x += gWidth;
                            ++gi;
                        }
                        v1 = prevGlyph;
                        rows = overflowDelta;
                        line1 += getLineHeightOf(this, -1859037797);
                        ++rowCount;
                    }
                    rows += ((checkFlag) ? 0 : charWidth);
                }
                if (((0 != (-590042612 * this.justify))
                        && wordWrap)) {
                    int adjust = alignOffset(
                            (rowCount * getLineHeightOf(this, -1938624345)),
                            -1847135094);
                    for (int gi = 0; ((gi < this.glyphs.size())); ++gi) {
                        ((CharEntry) this.glyphs.get(gi)).offset -= (adjust
                                * -1550029394);
                    }
                }
            }
        }
    }

    /**
     * Walks the range rowSpan picks with reflowRange's rules for closing rows and breaking words,
     * using its own reads of the stored fields.
     */
    void reflowRangeOther(int lines, int length) {
        if (!(isEmpty((byte) 1))) {
            if ((null != metrics)) {
                Pair ranges = rowSpan(lines, length, -2127421309);
                boolean n = false;
                if ((0 == ((Integer) ranges.key).intValue())) {
                    if ((((Integer) ranges.value).intValue() == this.glyphs.size())) {
                        n = true;
                    }
                }
                boolean wordWrap = n;
                int v1 = ((Integer) ranges.key).intValue(), line1 = 0;
                if (!(wordWrap)) {
                    line1 = (((CharEntry) this.glyphs.get(
                            ((Integer) ranges.key).intValue())).offset * 1454205189);
                }
                int rows = 0;
                int rowCount = 0;
                for (int glyphX = ((Integer) ranges.key).intValue(); ((glyphX <= ((Integer) ranges.value).intValue())); ++glyphX) {
                    boolean xjcheck = false;
                    xjcheck = (glyphX >= this.glyphs.size());
                    boolean checkFlag = xjcheck;
                    CharEntry glyph = ((CharEntry) this.glyphs.get((checkFlag ? (this.glyphs.size() - 1)
                            : glyphX)));
                    int charWidth = ((checkFlag) ? 0 : glyphWidth(glyph, false, (byte) 45));
                    boolean isLineBreak = (!checkFlag && ('\n' == glyph.symbol));
                    boolean glyphX1 = false;
                    if (((((!checkFlag))
                            && isMultiline(this, -66328951))
                            && ((charWidth + rows) > ((wrapWidth * 403145451))))) {
                        glyphX1 = true;
                    }
                    if (((isLineBreak) || (glyphX1) || (checkFlag))) {
                        int prevGlyph = glyphX;
                        int overflowDelta = 0;
                        if (glyphX1) {
                            int wordOverflow = 0, breakPending = glyphX;
                            if ((MODE_MULTI == (1454813673 * this.wordWrap))) {
                                n:
                                while ((breakPending > v1)) {
                                    CharEntry wordGlyph = ((CharEntry) this.glyphs.get(breakPending));
                                    wordOverflow += ((breakPending < glyphX) ? glyphWidth(wordGlyph, false, (byte) 29) : 0);
                                    if (((' ' == wordGlyph.symbol) || (('\n' == wordGlyph.symbol)))) {
                                        prevGlyph = breakPending;
                                        rows -= wordOverflow;
                                        overflowDelta = wordOverflow;
                                        break n;
                                    }
                                    --breakPending;
                                }
                            }
                        }
                        int offsetPx = (alignedOffset(rows, 1044758679));
                        int x = -offsetPx, gi = v1;
                        n:
                        while (((gi < prevGlyph))) {
                            CharEntry offsetGlyph = ((CharEntry) this.glyphs.get(gi));
                            int gWidth = glyphWidth(offsetGlyph, false,
                                    (byte) 86);
                            offsetGlyph.advance = (69768629 * x);
                            offsetGlyph.offset = (377625696 * line1);
                            x += gWidth;
                            ++gi;
                        }
                        v1 = prevGlyph;
                        rows = overflowDelta;
                        line1 += getLineHeightOf(this, -1124124710);
                        ++rowCount;
                    }
                    rows += ((checkFlag) ? 0 : charWidth);
                }
                if (((0 != (1652530431 * this.justify))
                        && wordWrap)) {
                    int adjust = alignOffset(
                            (rowCount * getLineHeightOf(this, -1196613996)),
                            1812808793);
                    for (int gi = 0; ((gi < this.glyphs.size())); ++gi) {
                        ((CharEntry) this.glyphs.get(gi)).offset -= (adjust
                                * 54413641);
                    }
                }
            }
        }
    }

    /**
     * Same branch order as measureGlyph: newline, mask test, the char's own advance, then the
     * advances[32] fallback tripled for a tab.
     */
    int measureGlyphAlt(CharEntry glyph, boolean plain) {
        if ((('\n' == glyph.symbol))) {
            return 0;
        }
        if ((!plain && ((-2142910536 * this.passwordMask) != 0))) {
            return this.metrics.advances[42];
        }
        int n = (this.metrics.advances[glyph.symbol]);
        if ((n == 0)) {
            if ((('\t' == glyph.symbol))) {
                return (this.metrics.advances[32] * 3);
            }
            return this.metrics.advances[32];
        }
        return n;
    }

    /**
     * Same branch order as measureGlyph: newline, mask test, the char's own advance, then the
     * advances[32] fallback tripled for a tab.
     */
    int measureGlyphPlain(CharEntry glyph, boolean plain) {
        if ((('\n' == glyph.symbol))) {
            return 0;
        }
        if ((!plain && ((1736515100 * this.passwordMask) != 0))) {
            return this.metrics.advances[42];
        }
        int n = (this.metrics.advances[glyph.symbol]);
        if ((n == 0)) {
            if ((('\t' == glyph.symbol))) {
                return (this.metrics.advances[32] * 3);
            }
            return this.metrics.advances[32];
        }
        return n;
    }

    /**
     * Width of the glyph at index, or 0 when index is at or past the end.
     */
    int widthAt(int index) {
        return ((index < this.glyphs.size()) ? glyphWidth(
                ((CharEntry) this.glyphs.get(index)), false, (byte) 125)
                : 0);
    }

    /**
     * Same branch order as measureGlyph: newline, mask test, the char's own advance, then the
     * advances[32] fallback tripled for a tab.
     */
    int measureGlyphBase(CharEntry glyph, boolean plain) {
        if ((('\n' == glyph.symbol))) {
            return 0;
        }
        if ((!plain && ((-984668788 * this.passwordMask) != 0))) {
            return this.metrics.advances[42];
        }
        int n = (this.metrics.advances[glyph.symbol]);
        if ((n == 0)) {
            if ((('\t' == glyph.symbol))) {
                return (this.metrics.advances[32] * 3);
            }
            return this.metrics.advances[32];
        }
        return n;
    }

    /**
     * getText with a check: mark must be below 853903335 whenever the list is non-empty, otherwise
     * IllegalStateException is thrown.
     */
    public String getTextValue(int mark) {
        try {
            if ((isEmpty((byte) 1))) {
                if (mark >= 853903335) {
                    throw new IllegalStateException();
                }
                return "";
            }
            StringBuilder sb = new StringBuilder(length((byte) -30));
            for (int n = 0; ((n < length((byte) -50))); ++n) {
                if (mark >= 853903335) {
                    throw new IllegalStateException();
                }
                sb.append(glyphAt(n, (byte) -128).symbol);
            }
            return sb.toString();
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.ax(").append(')').toString());
        }
    }

    /**
     * The row spacing read by updateRows, indexAt and the reflow methods; getLineHeight,
     * getRowHeight and getSpacing return the same value.
     */
    public static int getLineHeightOf(Entity4 w, int n) {
        if (w == null) {
            w.getGlyphsHeight(n);
        }
        try {
            return (-2054501615 * w.lineHeight);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.ah(").append(')').toString());
        }
    }

    /**
     * Static form of removeRange for w: it orders the bounds, steps back to a space or tab in word
     * mode, lays out from there and returns the lower bound.
     */
    public static int removeRangeOf(Entity4 w, int start, int end) {
        if (w == null) {
            w.rangeOf(start, start, start);
        }
        if ((end < start)) {
            int t = end;
            end = start;
            start = t;
        }
        w.glyphs.subList(start, end).clear();
        int m = start;
        if (((isMultiline(w, -581388564))
                && (MODE_MULTI == (1454813673 * w.wordWrap)))) {
            n:
            while ((m > 0)) {
                --m;
                switch ((((CharEntry) w.glyphs.get(m)).symbol)) {
                    case ' ':
                    case '\t':
                        break n;
                }
            }
        }
        w.updateRows(m, end, (byte) -110);
        return start;
    }

    /**
     * Point lookup with indexAt's rules on w: length is the x and offset is the y, and the result
     * is a caret index up to size.
     */
    public static int hitTestOf(Entity4 w, int length, int offset) {
        if (w == null) {
            w.setLeading(length);
        }
        if ((w.metrics == null)) {
            return 0;
        }
        if (isMultiline(w, -2001885679)) {
            if ((length > (w.wrapWidth * 1080909591))) {
                return w.glyphs.size();
            }
        }
        if ((!w.glyphs.isEmpty())) {
            for (int i = 0; ((i < w.glyphs.size())); ++i) {
                CharEntry glyph = ((CharEntry) w.glyphs.get(i));
                if ((offset <= ((-2113079047 * glyph.offset) + getLineHeightOf(w, -472915877)))) {
                    if ((offset < (glyph.offset * -2113079047))) break;
                    if ((length < (glyph.advance * -1551432421)))
                        return ((i > 0)
                                ? (i - 1)
                                : 0);
                    if (((i + 1 != w.glyphs.size()) && (((((CharEntry) w.glyphs.get((1 + i))).offset)
                            * -2113079047 != (glyph.offset * -2113079047))))) {
                        if ((length < (w.glyphWidth(
                                ((CharEntry) w.glyphs.get(i)), false,
                                (byte) 18)
                                + (-1551432421 * glyph.advance)))) {
                            return i;
                        }
                        if ((offset <= ((-2113079047 * glyph.offset)
                                + getLineHeightOf(w, -470451274))))
                            return (1 + i);
                    }
                }
            }
            CharEntry glyph = ((CharEntry) w.glyphs.get(w.glyphs.size() - 1));
            if (((length >= (-1551432421 * glyph.advance))
                    && ((length <= ((-1551432421 * glyph.advance)
                    + w.endWidth(1899426371)))
                    && ((offset >= (-2113079047 * glyph.offset))
                    && (offset <= ((-2113079047 * glyph.offset)
                    + getLineHeightOf(w, -1105957035))))))) {
                return w.glyphs.size() - 1;
            }
        }
        return w.glyphs.size();
    }

    /**
     * rowSpan's choice of range, with the same cases, but without the priority check.
     */
    Pair rowBounds(int lines, int length) {
        int n = Math.min(lines, length);
        int length2 = Math.max(lines, length);
        int n2 = this.glyphs.size();
        if (((0 == n)
                && (length2 == n2))) {
            return new Pair(0, n2);
        }
        int n3 = findRowStartBefore(n, false, 777654286), n4 = findRowEnd(
                length2, false, -925807128);
        switch ((1652530431 * this.justify)) {
            case 2:
                if ((((-1042239809 * this.alignment)
                        == 2))) {
                    return new Pair(0, n4);
                }
                n4 = findRowEnd(length2, true, -925807128);
                return new Pair(0, n4);
            case 0:
                if (!((0 == (-1042239809 * this.alignment)))) {
                    n3 = findRowStartBefore(n, true, 777654286);
                }
                return new Pair(n3, n2);
            case 1:
                return new Pair(0, n2);
            default:
                return new Pair(0, n2);
        }
    }

    /**
     * findRowStartBefore without the priority check.
     */
    int findPrevRowStart(int i, boolean offset) {
        if ((i < this.glyphs.size())) {
            int glyph = (((CharEntry) this.glyphs.get(i)).offset * -2113079047);
            for (int n = i; ((n > 0)); --n) {
                if ((((((CharEntry) this.glyphs.get((n - 1))).offset)
                        * -2113079047) < glyph)) {
                    if (!(offset)) return n;
                    offset = false;
                    glyph = (((CharEntry) this.glyphs.get(
                            (n - 1))).offset * -2113079047);
                }
            }
        }
        return 0;
    }

    /**
     * deleteRange without the mark checks: it orders the bounds, removes the run, steps back to a
     * space or tab in word mode, lays out and returns the lower bound.
     */
    public int removeRange(int start, int end) {
        if ((end < start)) {
            int t = end;
            end = start;
            start = t;
        }
        this.glyphs.subList(start, end).clear();
        int m = start;
        if (((isMultiline(this, -206189451))
                && (MODE_MULTI == (1454813673 * this.wordWrap)))) {
            n:
            while ((m > 0)) {
                --m;
                switch ((((CharEntry) this.glyphs.get(m)).symbol)) {
                    case ' ':
                    case '\t':
                        break n;
                }
            }
        }
        this.updateRows(m, end, (byte) -15);
        return start;
    }

    /**
     * findRowEnd without the check on its last parameter.
     */
    int findNextRow(int i, boolean offset) {
        if ((i < this.glyphs.size())) {
            int glyph = (((CharEntry) this.glyphs.get(i)).offset * -2113079047);
            for (int n = i; ((n < this.glyphs.size()
                    - 1)); ++n) {
                if ((((((CharEntry) this.glyphs.get((1 + n))).offset)
                        * -2113079047) > glyph)) {
                    if (!(offset)) return n;
                    offset = false;
                    glyph = (((CharEntry) this.glyphs.get(
                            (1 + n))).offset * -2113079047);
                }
            }
        }
        return this.glyphs.size();
    }

    /**
     * findRowEnd without the check on its last parameter.
     */
    int findNextRowAlt(int i, boolean offset) {
        if ((i < this.glyphs.size())) {
            int glyph = (((CharEntry) this.glyphs.get(i)).offset * -2113079047);
            for (int n = i; ((n < this.glyphs.size()
                    - 1)); ++n) {
                if ((((((CharEntry) this.glyphs.get((1 + n))).offset)
                        * -2113079047) > glyph)) {
                    if (!(offset)) return n;
                    offset = false;
                    glyph = (((CharEntry) this.glyphs.get(
                            (1 + n))).offset * -2113079047);
                }
            }
        }
        return this.glyphs.size();
    }

    /**
     * Replaces all text as setText does, with no glyph cap; length is not read.
     */
    public InsertResult replaceAll(String str, int length) {
        try {
            clearGlyphsOf(this, -132083734);
            InsertResult insertS = insertTextOf(this, str, 0, 917451202);
            return insertS;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.az(").append(')').toString());
        }
    }

    /**
     * Instance form of setIndentOf: writes passwordMask only when it differs and priority is below
     * 333964786, then lays out again.
     */
    public void setDefaultWidth(int length, int priority) {
        try {
            if (((length != (-535308319 * this.passwordMask))
                    && (priority < 333964786))) {
                this.passwordMask = (-333272031 * length);
                relayout(87073123);
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.ap(").append(')').toString());
        }
    }

    /**
     * setMetrics that requires priority 5310 whenever anything changes.
     */
    public void setMetricsChecked(FontRenderer metrics, short priority) {
        try {
            if ((this.metrics != metrics)) {
                if (priority != 5310) {
                    throw new IllegalStateException();
                }
                this.metrics = metrics;
                if ((this.metrics != null)) {
                    if (priority != 5310) {
                        throw new IllegalStateException();
                    }
                    if (((-2054501615 * this.lineHeight)
                            == 0)) {
                        if (priority != 5310) {
                            throw new IllegalStateException();
                        }
                        this.lineHeight = (-379091471 * this.metrics.verticalSpace);
                    }
                    if (!(isEmpty((byte) 1))) {
                        if (priority != 5310) {
                            throw new IllegalStateException();
                        }
                        relayout(30133136);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.al(").append(')').toString());
        }
    }

    /**
     * Inserts ch at offset with length as the glyph-count cap; maxLines is not read.
     */
    public InsertResult insertCharChecked(char ch, int offset, int length, int maxLines) {
        try {
            InsertResult progress = insertText(Character.toString(ch),
                    offset, length, -1658427224);
            return progress;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.ak(").append(')').toString());
        }
    }

    /**
     * Static form of insertCharChecked: ch goes in at offset with length as the glyph-count cap.
     */
    public static InsertResult insertCharOf(Entity4 w, char ch, int offset, int length, int maxLines) {
        if (w == null) {
            return w.insertCharChecked(ch, offset, offset, offset);
        }
        try {
            InsertResult progress = w.insertText(Character.toString(ch),
                    offset, length, -1658427224);
            return progress;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.ak(").append(')').toString());
        }
    }

    /**
     * Appends str at the end with maxLines as the glyph-count cap; priority is not read.
     */
    InsertResult appendAt(String str, int maxLines, int priority) {
        try {
            InsertResult theN = insertText(str, this.glyphs.size(), maxLines,
                    -1658427224);
            return theN;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.ac(").append(')').toString());
        }
    }

    /**
     * Static reflowRange for w, starting from rowSpan(i, j), with the same steps.
     */
    public static void reflowRangeStatic(Entity4 w, int i, int j) {
        if (w == null) {
            w.reflowRangeLast(i, i);
        }
        if (!(w.isEmpty((byte) 1))) {
            if ((null != w.metrics)) {
                Pair ranges = w.rowSpan(i, j, -2127421309);
                boolean n = false;
                if ((0 == ((Integer) ranges.key).intValue())) {
                    if ((((Integer) ranges.value).intValue() == w.glyphs.size())) {
                        n = true;
                    }
                }
                // As in reflowRange, only a 0-to-size range starts at y 0 and gets the justify
                // shift.
                boolean wordWrap = n;
                int v1 = ((Integer) ranges.key).intValue(), line1 = 0;
                if (!(wordWrap)) {
                    line1 = (((CharEntry) w.glyphs.get(
                            ((Integer) ranges.key).intValue())).offset * -2113079047);
                }
                int rows = 0;
                int rowCount = 0;
                for (int glyphX = ((Integer) ranges.key).intValue(); ((glyphX <= ((Integer) ranges.value).intValue())); ++glyphX) {
                    boolean xjcheck = false;
                    xjcheck = (glyphX >= w.glyphs.size());
                    boolean checkFlag = xjcheck;
                    CharEntry glyph = ((CharEntry) w.glyphs.get((checkFlag ? (w.glyphs.size() - 1)
                            : glyphX)));
                    int charWidth = ((checkFlag) ? 0 : w.glyphWidth(glyph, false, (byte) 92));
                    boolean isLineBreak = (!checkFlag && ('\n' == glyph.symbol));
                    boolean glyphX1 = false;
                    if (((((!checkFlag))
                            && isMultiline(w, 363288630))
                            && ((charWidth + rows) > ((w.wrapWidth * 1080909591))))) {
                        glyphX1 = true;
                    }
                    if (((isLineBreak) || (glyphX1) || (checkFlag))) {
                        int prevGlyph = glyphX;
                        int overflowDelta = 0;
                        if (glyphX1) {
                            int wordOverflow = 0, breakPending = glyphX;
                            if ((MODE_MULTI == (1454813673 * w.wordWrap))) {
                                n:
                                while ((breakPending > v1)) {
                                    CharEntry wordGlyph = ((CharEntry) w.glyphs.get(breakPending));
                                    wordOverflow += ((breakPending < glyphX) ? w.glyphWidth(wordGlyph, false, (byte) 98) : 0);
                                    if (((' ' == wordGlyph.symbol) || (('\n' == wordGlyph.symbol)))) {
                                        prevGlyph = breakPending;
                                        rows -= wordOverflow;
                                        overflowDelta = wordOverflow;
                                        break n;
                                    }
                                    --breakPending;
                                }
                            }
                        }
                        int offsetPx = (w.alignedOffset(rows, 717363729));
                        int x = -offsetPx, gi = v1;
                        n:
                        while (((gi < prevGlyph))) {
                            CharEntry offsetGlyph = ((CharEntry) w.glyphs.get(gi));
                            int gWidth = w.glyphWidth(offsetGlyph, false,
                                    (byte) 118);
                            offsetGlyph.advance = (-1410544365 * x);
                            offsetGlyph.offset = (54413641 * line1);
                            x += gWidth;
                            ++gi;
                        }
                        v1 = prevGlyph;
                        rows = overflowDelta;
                        line1 += getLineHeightOf(w, -2043981769);
                        ++rowCount;
                    }
                    rows += ((checkFlag) ? 0 : charWidth);
                }
                if (((0 != (1652530431 * w.justify))
                        && wordWrap)) {
                    int adjust = w.alignOffset(
                            (rowCount * getLineHeightOf(w, -1242347002)),
                            -406155887);
                    for (int gi = 0; ((gi < w.glyphs.size())); ++gi) {
                        ((CharEntry) w.glyphs.get(gi)).offset -= (adjust
                                * 54413641);
                    }
                }
            }
        }
    }

    /**
     * Bottom of the last row, as in totalHeightOf; metrics must be set when the list is non-empty.
     */
    public int getLineHeightAlt(int priority) {
        try {
            return ((isEmpty((byte) 1)) ? 0 : ((this.metrics.verticalSpace)
                    + ((((CharEntry) this.glyphs.get(this.glyphs.size() - 1)).offset)
                    * -2113079047)));
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.at(").append(')').toString());
        }
    }

    /**
     * Returns the passwordMask value, as getPasswordMask does.
     */
    public int endOffset(byte mark) {
        try {
            return (-535308319 * this.passwordMask);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.bc(").append(')').toString());
        }
    }

    /**
     * Appends str at the end of w, with maxLines as the glyph-count cap and 0 meaning no cap.
     */
    public static InsertResult insertTextOf(Entity4 w, String str, int maxLines, int priority) {
        if (w == null) {
            w.appendAt(str, maxLines, maxLines);
        }
        try {
            InsertResult theN = w.insertText(str, w.glyphs.size(), maxLines,
                    -1658427224);
            return theN;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.ac(").append(')').toString());
        }
    }

    /**
     * Lays out the whole list, as relayout does; n is not read.
     */
    void rebuildAll(int n) {
        try {
            updateRows(0, this.glyphs.size(), (byte) -90);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.bf(").append(')').toString());
        }
    }

    /**
     * Static getText: joins w's symbols in list order, or returns an empty string for no glyphs.
     */
    public static String getTextOf(Entity4 w) {
        if (w == null) {
            w.getWrapBoundary();
        }
        if ((w.isEmpty((byte) 1))) {
            return "";
        }
        StringBuilder sb = new StringBuilder(
                w.length((byte) -7));
        for (int n = 0; ((n < w.length((byte) -128))); ++n) {
            sb.append(w.glyphAt(n, (byte) -105).symbol);
        }
        return sb.toString();
    }

    /**
     * Instance form of setWrapWidthOf: it writes wrapWidth with the same priority rule and the
     * same floor of twice verticalSpace.
     */
    public void setMaxLengthChecked(int width, int priority) {
        try {
            if ((null != this.metrics)) {
                if (priority >= -1110112313) {
                    return;
                }
                if ((width < (this.metrics.verticalSpace * 2))) {
                    if (priority >= -1110112313) {
                        throw new IllegalStateException();
                    }
                    width = Integer.MAX_VALUE;
                }
            }
            if (((1080909591 * this.wrapWidth) != width)) {
                if (priority >= -1110112313) {
                    return;
                }
                this.wrapWidth = (1319880871 * width);
                rebuildAll(842678220);
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.bo(").append(')').toString());
        }
    }

    public int getCountAlt() {
        return this.glyphs.size();
    }

    public int getGlyphsHeight(int priority) {
        try {
            return (-2054501615 * this.lineHeight);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.ah(").append(')').toString());
        }
    }

    /**
     * Runs a single step of the row loop, at position ranges.value only. Its break test compares
     * against maxLength where reflowRange uses wrapWidth.
     */
    void reflowRangeLast(int lines, int length) {
        if (!(isEmpty((byte) 1))) {
            if ((null != metrics)) {
                Pair ranges = rowSpan(lines, length, -2127421309);
                boolean n = false;
                if ((((Integer) ranges.value).intValue() == 0)) {
                    if ((((Integer) ranges.key).intValue() == this.glyphs.size())) {
                        n = true;
                    }
                }
                boolean wordWrap = n;
                int v1 = ((Integer) ranges.key).intValue(), line1 = 0;
                if (!(wordWrap)) {
                    line1 = (((CharEntry) this.glyphs.get(
                            ((Integer) ranges.value).intValue())).offset * 1419906104);
                }
                int rows = 0;
                int rowCount = 0;
                for (int glyphX = ((Integer) ranges.value).intValue(); ((glyphX <= ((Integer) ranges.value).intValue())); ++glyphX) {
                    boolean xjcheck = false;
                    xjcheck = (glyphX >= this.glyphs.size());
                    boolean checkFlag = xjcheck;
                    CharEntry glyph = ((CharEntry) this.glyphs.get((checkFlag ? (this.glyphs.size() - 1)
                            : glyphX)));
                    int charWidth = ((checkFlag) ? 0 : glyphWidth(glyph, false, (byte) 92));
                    boolean isLineBreak = (!checkFlag && ('\n' == glyph.symbol));
                    boolean glyphX1 = false;
                    if (((((!checkFlag))
                            && isMultiline(this, 479133791))
                            && ((charWidth + rows) > ((maxLength * 1080909591))))) {
                        glyphX1 = true;
                    }
                    if (((isLineBreak) || (glyphX1) || (checkFlag))) {
                        int prevGlyph = glyphX;
                        int overflowDelta = 0;
                        if (glyphX1) {
                            int wordOverflow = 0, breakPending = glyphX;
                            if ((MODE_MULTI == (1454813673 * this.wordWrap))) {
                                n:
                                while ((breakPending > v1)) {
                                    CharEntry wordGlyph = ((CharEntry) this.glyphs.get(breakPending));
                                    wordOverflow += ((breakPending < glyphX) ? glyphWidth(wordGlyph, false, (byte) 19) : 0);
                                    if (((' ' == wordGlyph.symbol) || (('\n' == wordGlyph.symbol)))) {
                                        prevGlyph = breakPending;
                                        rows -= wordOverflow;
                                        overflowDelta = wordOverflow;
                                        break n;
                                    }
                                    --breakPending;
                                }
                            }
                        }
                        int offsetPx = (alignedOffset(rows, 1536652703));
                        int x = -offsetPx, gi = v1;
                        n:
                        while (((gi < prevGlyph))) {
                            CharEntry offsetGlyph = ((CharEntry) this.glyphs.get(gi));
                            int gWidth = glyphWidth(offsetGlyph, false,
                                    (byte) 21);
                            offsetGlyph.advance = (-1410544365 * x);
                            offsetGlyph.offset = (54413641 * line1);
                            x += gWidth;
                            ++gi;
                        }
                        v1 = prevGlyph;
                        rows = overflowDelta;
                        line1 += getLineHeightOf(this, -1358218969);
                        ++rowCount;
                    }
                    rows += ((checkFlag) ? 0 : charWidth);
                }
                if (((0 != (1652530431 * this.maxLength))
                        && wordWrap)) {
                    int adjust = alignOffset(
                            (rowCount * getLineHeightOf(this, -2025871666)),
                            -36643487);
                    for (int gi = 0; ((gi < this.glyphs.size())); ++gi) {
                        ((CharEntry) this.glyphs.get(gi)).offset -= (adjust
                                * 54413641);
                    }
                }
            }
        }
    }

    /**
     * Instance form of isMultiline: true when maxLength reads above 1, with the same priority
     * rule.
     */
    public boolean isMultilineValue(int priority) {
        try {
            if ((-982399169 * this.maxLength) > MODE_MULTI) {
                if (priority >= 666701849) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("zi.aa(").append(')').toString());
        }
    }

}
