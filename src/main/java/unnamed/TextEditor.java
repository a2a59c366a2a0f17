package unnamed;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

public class TextEditor {

    // Integer fields are stored multiplied by a constant; reads multiply by its inverse.
    int selectionEnd;
    /**
     * Click window counter: tickBlink and resetBlink step it down while its read value is
     * positive, and fresh and repeat clicks store the same starting value, so a click that lands
     * on the anchor offset while it is still positive counts as a repeat click.
     */
    int pending;
    /**
     * Input mode for decimal digits only; isAllowedChar case 3 accepts just the characters that
     * TextUtils.isAsciiDigit accepts.
     */
    static final int INPUT_DIGITS = 3;
    /**
     * Input mode for digits plus the letters k, K, m, M, b and B, the set accepted by
     * isAllowedChar case 4.
     */
    static final int INPUT_DIGITS_WITH_SUFFIX = 4;

    /**
     * Length of one caret blink cycle in ticks; the caret is drawn while the counter modulo this
     * period is below 30, the first half of each cycle. Example: a counter of 45 gives 45 mod 60 =
     * 45, so the caret is hidden.
     */
    static final int BLINK_PERIOD = 60;
    static final int CLICK_INTERVAL = 25;
    /**
     * Mode accepted by isAllowedChar case 1, which tests each character with
     * TextUtils.isAsciiAlphanumeric.
     */
    static final int INPUT_ALPHANUMERIC = 1;
    /**
     * Any inputMode outside 1 to 4, including this 0, falls to the default branch of isAllowedChar
     * and accepts every character.
     */
    public static final int INPUT_ANY = 0;
    /**
     * Offset where the current mouse selection began; word and line drags measure from the bounds
     * around it, and a click counts as a repeat only when it lands on this same offset.
     */
    int anchor;
    /**
     * Gates focus: setChanged, setFocusedOf, setEditable and setEditableState keep the focus flag
     * false whenever this is false.
     */
    boolean editable;
    /**
     * Main text; edits, hit tests, clipboard work and trimming all use this buffer.
     */
    Entity4 buffer = new Entity4();
    /**
     * Fired by setCursorPosition whenever the selection start or the caret changes; may be null,
     * in which case no event is sent.
     */
    Handler caretListener;
    int tabWidth;
    /**
     * How handleDrag grows a selection: a read value of 0 moves the caret, 1 extends by word
     * bounds and 2 by line bounds; any other value makes drags do nothing.
     */
    int selectionMode;
    /**
     * Character filter read by isAllowedChar; setInputModeOf changes it and re-filters the
     * existing text.
     */
    int inputMode;

    /**
     * Acts as the focus flag: isFocused returns it, handleDrag and the caret blink need it, and
     * each writer keeps it false while editable is false.
     */
    boolean changed;
    /**
     * Fixed end of the selection; equals the caret when nothing is selected, and may be larger or
     * smaller than the caret offset.
     */
    int selectionStart;
    /**
     * Second text buffer that receives the same font metrics and wrap width as buffer; its text is
     * set through the replaceSecondary methods, with no filtering or trimming.
     */
    Entity4 secondaryBuffer = new Entity4();
    /**
     * Caret blink counter; setCursorPosition resets it to 0 when the caret moves, so the caret
     * shows at once after each move.
     */
    int blinkTimer;
    /**
     * Passed as the limit argument to the insertText and insertCharOf calls that place typed or
     * pasted text.
     */
    int wrapLimit;

    /**
     * Character limit; clampBounds deletes every character at or past this offset.
     */
    int maxLength;
    /**
     * Viewport size in pixels, used to clamp scrolling, to count page rows and to compute the text
     * origin with the buffer's alignment.
     */
    int viewWidth;
    int viewHeight;
    /**
     * Pixel scroll offsets added to mouse positions before hit testing; once active,
     * setSelectionRaw keeps them between 0 and the content size minus the view size plus a small
     * margin.
     */
    int scrollX;
    int scrollY;
    /**
     * Fired by notifyChange after the text is edited or trimmed; may be null.
     */
    Handler changeListener;
    /**
     * Set by the setStyle methods once font metrics are assigned; while false, offsets and scroll
     * are stored unclamped, clicks map to offset 0 and clampBounds removes nothing.
     */
    boolean active;
    static final int TEXT_PADDING = 12;

    /**
     * Returns the second buffer; the argument is not read.
     */
    public Entity4 getSecondaryBufferChecked(int unused) {
        try {
            return this.secondaryBuffer;
        } catch (RuntimeException throwable) {
            // Like most methods here, any runtime exception is rethrown through
            // FriendsManager.wrapException with a short tag that names this method.
            throw FriendsManager.wrapException(throwable, "lh.br(" + ')');
        }
    }

    /**
     * Advances the blink counter by one modulo BLINK_PERIOD and counts the click window down.
     * While pending is positive, caller must be above 255 or IllegalStateException is thrown
     * before the countdown step.
     */
    void tickBlink(short caller) {
        try {
            // Adding 1 before the modulo keeps the counter in 0 to 59; example: 59 becomes 0,
            // which starts the visible half of the cycle again.
            this.blinkTimer = -446887441 * ((1 + 1561412879 * this.blinkTimer) % BLINK_PERIOD);
            if (2038234025 * this.pending > 0) {
                if (caller <= 255) {
                    throw new IllegalStateException();
                }

                this.pending -= -761276263;
            }

        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.ag(" + ')');
        }
    }

    /**
     * Sets the focus flag to newState only when the editor is editable and returns whether the
     * flag flipped. caller must be above 969880475 on any path that gains focus or flips the flag,
     * otherwise IllegalStateException is thrown.
     */
    public boolean setChanged(boolean newState, int caller) {
        try {
            boolean nowFocused;
            if (newState) {
                if (caller <= 969880475) {
                    throw new IllegalStateException();
                }

                if (this.editable) {
                    if (caller <= 969880475) {
                        throw new IllegalStateException();
                    }

                    nowFocused = true;
                } else {
                    nowFocused = false;
                }
            } else {
                nowFocused = false;
            }

            boolean stateChanged;
            if (nowFocused != this.changed) {
                if (caller <= 969880475) {
                    throw new IllegalStateException();
                }

                stateChanged = true;
            } else {
                stateChanged = false;
            }

            this.changed = nowFocused;
            // On losing focus both ends are set to the caret, so the selection collapses;
            // setCursorPosition reports a change and fires caretListener only if a selection
            // existed.
            if (!this.changed) {
                this.setCursorPosition(this.selectionEnd * -1662143183, -1662143183 * this.selectionEnd, 320471817);
            }

            return stateChanged;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.af(" + ')');
        }
    }

    /**
     * Copies the selected text to the system clipboard with a null owner. An empty range or an
     * empty string leaves the clipboard as it was; start and caret go to rangeOf in stored order,
     * whichever is larger.
     */
    public void copySelection(Clipboard clipboard) {
        TextRange selection = this.buffer.rangeOf(840727099 * this.selectionStart, this.selectionEnd * -1662143183, 80571532);
        if (!TextRange.isEmpty(selection, 1940519082)) {
            String selectedText = selection.getText(-1819148363);
            if (!selectedText.isEmpty()) {
                clipboard.setContents(new StringSelection(selectedText), null);
            }

        }
    }

    /**
     * Replaces the whole text when newText differs from the current text. The comparison uses the
     * unfiltered string, so input holding disallowed characters counts as different even if
     * filtering makes it equal, and the method then still returns true and notifies. caller must
     * equal 646357668 when the text differs.
     */
    public boolean replaceWhole(String newText, int caller) {
        try {
            if (!this.buffer.getTextValue(78565097).equals(newText)) {
                if (caller != 646357668) {
                    throw new IllegalStateException();
                }
                newText = this.stripUnsupportedChars(newText, -76943208);
                this.buffer.replaceAll(newText, -1856874661);
                // Re-applying the old offsets clamps them to the new length, so a caret past the
                // end of shorter text moves to its end; the offsets are not mapped into the new
                // text.
                this.setCursorPosition(this.selectionStart * 840727099, -1662143183 * this.selectionEnd, 1074710333);
                // Re-applying the old scroll clamps it to the new content size; clampBounds then
                // trims to maxLength and the row limit.
                this.setSelectionRaw(-1864471277 * this.scrollX, this.scrollY * 1905150943, 2030948454);
                this.clampBounds((byte) 121);
                this.notifyChange((byte) -69);
                return true;
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.aa(" + ')');
        }
    }

    public int getMaxLength() {
        return this.maxLength * 1501386379;
    }

    /**
     * Returns the TextRange covering the current selection, built from start and caret in stored
     * order.
     */
    public static TextRange getBufferStatic(TextEditor editor) {
        return editor.buffer.rangeOf(editor.selectionStart * 840727099, editor.selectionEnd * -1662143183, 570736136);
    }

    public void moveCaretToRowEnd(boolean extend) {
        if (28550967 * this.selectionEnd > 0) {
            int pageRows = this.getPageLines(-117901312);
            this.moveCaret(this.buffer.hitTest(1805873578 * this.selectionEnd, -pageRows, (byte) 20), extend, -1905899433);
        }

    }

    /**
     * Sets the wrap width of both buffers, turning a negative row into Integer.MAX_VALUE. Returns
     * true when the width differs from buffer.getWrapLimit or when the rewrap made clampBounds
     * trim text, which also notifies. Example: row -1 becomes 2147483647 and is compared with the
     * current limit. caller must be below -811165043 on the changed paths.
     */
    public boolean setCaretRow(int row, int caller) {
        try {
            if (row < 0) {
                row = Integer.MAX_VALUE;
            }

            boolean changed;
            if (row != this.buffer.getWrapLimit(-481123941)) {
                if (caller >= -811165043) {
                    throw new IllegalStateException();
                }

                changed = true;
            } else {
                changed = false;
            }

            // Both buffers take the width; clampBounds then checks only the rewrapped main buffer
            // against the row and length limits.
            Entity4.setWrapWidthOf(this.buffer, row, -1212329827);
            Entity4.setWrapWidthOf(this.secondaryBuffer, row, -1830610208);
            if (this.clampBounds((byte) 6)) {
                if (caller >= -811165043) {
                    throw new IllegalStateException();
                }

                this.notifyChange((byte) -46);
                changed = true;
            }

            return changed;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.al(" + ')');
        }
    }

    /**
     * Sets the character limit maxLength and trims at once through clampBounds; returns true and
     * notifies only when text was removed. caller must be negative when trimming happens.
     */
    public boolean setMaxRowsLimit(int limit, byte caller) {
        try {
            this.maxLength = limit * 1460134179;
            if (this.clampBounds((byte) 63)) {
                if (caller >= 0) {
                    throw new IllegalStateException();
                }

                this.notifyChange((byte) 7);
                return true;
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.ao(" + ')');
        }
    }

    /**
     * Sets the pixel scroll offsets and returns whether either one changed. Before activation the
     * values are stored as given and false is returned. Once active, caller must be above 8396929
     * when the x offset ends up unchanged.
     */
    public boolean setSelectionRaw(int newScrollX, int newScrollY, int caller) {
        try {
            if (!this.isEnabled(-2043154484)) {
                if (caller <= 8396929) {
                    throw new IllegalStateException();
                }

                this.scrollX = newScrollX * 1689675035;
                this.scrollY = newScrollY * -1344983009;
                return false;
            } else {
                int oldX = this.scrollX * -1864471277;
                int oldY = this.scrollY * 1905150943;
                // The limits are maxRowWidth - viewWidth + 2 and totalHeight - viewHeight + 1,
                // floored at 0. Example: rows 300 wide in a 200 wide view give 102, so a request
                // of 150 stores 102 and a request of -5 stores 0; content that fits the view pins
                // scroll at 0.
                int maxScrollX = Math.max(0, this.buffer.maxRowWidth(-1425260516) - -2022006253 * this.viewWidth + 2);
                int maxScrollY = Math.max(0, Entity4.totalHeightOf(this.buffer, 518085379) - this.viewHeight * 502572555 + 1);
                this.scrollX = Math.max(0, Math.min(maxScrollX, newScrollX)) * 1689675035;
                this.scrollY = Math.max(0, Math.min(maxScrollY, newScrollY)) * -1344983009;
                // Both axes are compared with the values read before clamping, so a request that
                // clamps back to the old position reports no change.
                if (-1864471277 * this.scrollX == oldX) {
                    if (caller <= 8396929) {
                        throw new IllegalStateException();
                    }

                    if (1905150943 * this.scrollY == oldY) {
                        return false;
                    }

                    if (caller <= 8396929) {
                        throw new IllegalStateException();
                    }
                }

                return true;
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.av(" + ')');
        }
    }

    /**
     * True for space (32), line feed (10) and tab (9); carriage return and other Unicode spaces
     * return false.
     */
    boolean isWhitespace(int codePoint) {
        return 32 == codePoint || codePoint == 10 || 9 == codePoint;
    }

    /**
     * Sets the line height of the main buffer only; no trim and no scroll clamp follow, so rows
     * past the limit stay until the next clampBounds call.
     */
    public void setBufferLineHeight(int i) {
        buffer.setLineHeight(i, 1332014800);
    }

    /**
     * Handles a mouse press at view coordinates. The point is moved into content space by adding
     * the scroll offsets and subtracting the text origin from getCaretPositionStatic, then
     * buffer.indexAt turns it into a text offset; before activation the offset is 0.
     */
    public void handleClick(int mouseX, int mouseY, boolean shiftHeld, boolean justPressed) {
        int offset;
        if (!this.active) {
            offset = 0;
        } else {
            int scrolledX = mouseX + -1864471277 * this.scrollX;
            int scrolledY = mouseY + this.scrollY * 1905150943;
            Pair caretPos = getCaretPositionStatic(this, (short) 23425);
            offset = this.buffer.indexAt(scrolledX - (Integer) caretPos.key, scrolledY - (Integer) caretPos.value, -76027010);
        }

        // shiftHeld with justPressed spans from the word around the anchor to the word around the
        // click, through setSelectionRange, so both words stay whole whichever side the click is
        // on.
        if (shiftHeld && justPressed) {
            this.selectionMode = -974619861;
            Pair newBounds = this.findWordBounds(offset, -155920577);
            Pair refBounds = this.findWordBounds(-107250648 * this.anchor, 481663004);
            this.setSelectionRange(refBounds, newBounds, -611191927);
        } else if (shiftHeld) {
            this.selectionMode = -480144525;
            Pair bounds = this.findWordBounds(offset, 456478755);
            this.setCursorPosition((Integer) bounds.key, (Integer) bounds.value, 642605881);
            this.anchor = (Integer) bounds.key * 956107293;
        } else if (justPressed) {
            this.setCursorPosition(this.anchor * 1222460961, offset, -1211022772);
        } else if (this.pending * 2038234025 > 0 && -155449291 * this.anchor == offset) {
            if (840727099 * this.selectionStart == -1662143183 * this.selectionEnd) {
                this.selectionMode = -974619861;
                Pair bounds = this.findWordBounds(offset, -86172530);
                this.setCursorPosition((Integer) bounds.key, (Integer) bounds.value, -1890171085);
            } else {
                this.selectionMode = -723811465;
                Pair bounds = this.findLineBoundsRaw(offset, 679069905);
                this.setCursorPosition((Integer) bounds.key, (Integer) bounds.value, 1065406758);
            }

            // Restarting the window lets the next click on the same offset count as a further
            // repeat.
            this.pending = -1852037391;
        } else {
            this.selectionMode = 0;
            this.setCursorPosition(offset, offset, -454810021);
            this.anchor = offset * 956107293;
            this.pending = -1852037391;
        }

    }

    /**
     * Deletes the selected text when the selection is non-empty, notifies, and puts the caret at
     * the offset deleteRange returns; returns whether anything was deleted. Insert and delete
     * paths call it first, so typing or deleting replaces a selection. caller must be 440765807
     * when the selection is empty.
     */
    boolean hasSelectionFlag(int caller) {
        try {
            if (!isSelectionBlocked(this, (byte) -78)) {
                if (caller != 440765807) {
                    throw new IllegalStateException();
                }

                return false;
            } else {
                int caret = this.buffer.deleteRange(this.selectionStart * 840727099, -1662143183 * this.selectionEnd, (byte) 98);
                this.notifyChange((byte) 40);
                this.setCursorPosition(caret, caret, 545545088);
                return true;
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.ay(" + ')');
        }
    }

    /**
     * Selects the whole text, start at 0 and the caret at the end.
     */
    public void setCaretStart(byte unused) {
        try {
            this.setCursorPosition(0, this.buffer.length((byte) -85), 652272434);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.at(" + ')');
        }
    }

    /**
     * Sets the selection start and the caret and returns whether either changed. Before activation
     * both are stored as given and false is returned. Once active, offsets past the buffer length
     * are cut to it, while negative offsets are passed through. Example: length 5 and a call of
     * (7, 3) store start 5 and caret 3. caller must stay below 1318671741 on the active paths.
     */
    public boolean setCursorPosition(int start, int end, int caller) {
        try {
            if (!this.isEnabled(-1907140473)) {
                this.selectionStart = start * -1886499085;
                this.selectionEnd = end * -270040111;
                return false;
            } else {
                if (start > this.buffer.length((byte) -108)) {
                    if (caller >= 1318671741) {
                        throw new IllegalStateException();
                    }

                    start = this.buffer.length((byte) -113);
                }

                if (end > this.buffer.length((byte) -121)) {
                    if (caller >= 1318671741) {
                        throw new IllegalStateException();
                    }

                    end = this.buffer.length((byte) -91);
                }

                boolean changed;
                if (840727099 * this.selectionStart == start) {
                    if (caller >= 1318671741) {
                        throw new IllegalStateException();
                    }

                    if (this.selectionEnd * -1662143183 == end) {
                        changed = false;
                    } else {
                        if (caller >= 1318671741) {
                            throw new IllegalStateException();
                        }

                        changed = true;
                    }
                } else {
                    changed = true;
                }

                this.selectionStart = start * -1886499085;
                // Only a caret move resets the blink and scrolls; the caret is stored before
                // scrollToCaret, which reads selectionEnd to find where to scroll.
                if (-1662143183 * this.selectionEnd != end) {
                    if (caller >= 1318671741) {
                        throw new IllegalStateException();
                    }

                    this.selectionEnd = end * -270040111;
                    this.blinkTimer = 0;
                    this.scrollToCaret(1712885403);
                }

                // caretListener fires after both fields are stored, so a listener reads the new
                // selection.
                if (changed) {
                    if (caller >= 1318671741) {
                        throw new IllegalStateException();
                    }

                    if (this.caretListener != null) {
                        if (caller >= 1318671741) {
                            throw new IllegalStateException();
                        }

                        this.caretListener.onEvent(2082111257);
                    }
                }

                return changed;
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.ah(" + ')');
        }
    }

    /**
     * Moves the caret to the end of its line, the offset of the next '\n' or the buffer length,
     * found by findLineBoundsRaw.
     */
    public void moveCaretUp(boolean extendSelection) {
        this.moveCaret((Integer) this.findLineBoundsRaw(-1662143183 * this.selectionEnd, 1487191694).value, extendSelection, 1779461520);
    }

    /**
     * Moves the caret to its line end through findLineBoundsRaw; extending keeps selectionStart in
     * place.
     */
    public void moveCaretLineEnd(boolean extendSelection, byte caller) {
        try {
            this.moveCaret((Integer) this.findLineBoundsRaw(-1662143183 * this.selectionEnd, 765778678).value, extendSelection, -1139804661);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.aw(" + ')');
        }
    }

    /**
     * Moves the caret to offset 0, or selects back to 0 when extending.
     */
    public void moveCaretToStart(boolean extendSelection) {
        this.moveCaret(0, extendSelection, 1129002838);
    }

    /**
     * Static form of setStyle: assigns the font metrics to both buffers, marks the editor active,
     * then re-applies scroll and selection so they are clamped against the measured text, and
     * trims with clampBounds.
     */
    public static boolean setStyleOf(TextEditor editor, FontRenderer metrics) {
        if (editor == null) {
            editor.deleteGlyphAtCaretAlt();
        }

        boolean changed = !editor.active;
        Entity4.setMetricsOf(editor.buffer, metrics, (short) 5310);
        Entity4.setMetricsOf(editor.secondaryBuffer, metrics, (short) 5310);
        editor.active = true;
        // The non-short-circuit | makes both setSelectionRaw and setCursorPosition run even when
        // the first already reports a change.
        changed |= editor.setSelectionRaw(-1864471277 * editor.scrollX, editor.scrollY * 1905150943, 1793596641) | editor.setCursorPosition(editor.selectionStart * 840727099, editor.selectionEnd * -1662143183, -1640405343);
        if (editor.clampBounds((byte) 33)) {
            editor.notifyChange((byte) 26);
            changed = true;
        }

        return changed;
    }

    public void setTabWidth(int width) {
        this.tabWidth = 228082113 * width;
    }

    /**
     * Same scan as findWordBounds, without its caller check.
     */
    public static Pair findWordBoundsOf(TextEditor editor, int pos) {
        int lineEnd = editor.buffer.length((byte) -109);
        int lineStart = 0;
        int max = lineEnd;

        // Walks left until the character just before i is a space, tab or newline; lineStart stays
        // 0 if none is found.
        for (int i = pos; i > 0; --i) {
            if (editor.isSpaceOrTab(editor.buffer.glyphAt(i - 1, (byte) -37).symbol, (byte) -61)) {
                lineStart = i;
                break;
            }
        }

        // Walks right to the first space, tab or newline; max stays at the length if none is
        // found. If pos itself sits on a blank, the span ends at pos.
        for (int i = pos; i < lineEnd; ++i) {
            if (editor.isSpaceOrTab(editor.buffer.glyphAt(i, (byte) -119).symbol, (byte) -11)) {
                max = i;
                break;
            }
        }

        return new Pair(lineStart, max);
    }

    /**
     * Left-arrow move: with a non-empty selection and no extend, the caret collapses to the lower
     * of start and caret instead of stepping; otherwise the caret steps back one offset unless it
     * is at 0. Example: selection (2, 5) collapses to 2. caller must be below 527698482 on each
     * path that moves.
     */
    public void moveCaretBack(boolean extendSelection, int caller) {
        try {
            if (isSelectionBlocked(this, (byte) -109)) {
                if (caller >= 527698482) {
                    throw new IllegalStateException();
                }

                if (!extendSelection) {
                    if (caller >= 527698482) {
                        throw new IllegalStateException();
                    }

                    this.moveCaret(Math.min(840727099 * this.selectionStart, this.selectionEnd * -1662143183), extendSelection, 2141022154);
                    return;
                }
            }

            if (-1662143183 * this.selectionEnd > 0) {
                if (caller >= 527698482) {
                    throw new IllegalStateException();
                }

                this.moveCaret(this.selectionEnd * -1662143183 - 1, extendSelection, 989709275);
            }

        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.bh(" + ')');
        }
    }

    /**
     * Right-arrow move: a non-empty selection without extend collapses to the higher end;
     * otherwise the caret steps forward one while below the length. caller must equal 1540469731
     * on each path that moves.
     */
    public void moveCaretForward(boolean extendSelection, int caller) {
        try {
            if (isSelectionBlocked(this, (byte) -107)) {
                if (caller != 1540469731) {
                    throw new IllegalStateException();
                }

                if (!extendSelection) {
                    if (caller != 1540469731) {
                        throw new IllegalStateException();
                    }

                    this.moveCaret(Math.max(840727099 * this.selectionStart, -1662143183 * this.selectionEnd), extendSelection, -827349616);
                    return;
                }
            }

            if (-1662143183 * this.selectionEnd < this.buffer.length((byte) -40)) {
                if (caller != 1540469731) {
                    throw new IllegalStateException();
                }

                this.moveCaret(-1662143183 * this.selectionEnd + 1, extendSelection, 1911254236);
            }

        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.bv(" + ')');
        }
    }

    /**
     * Moves the caret to the start of the word containing the character before it. Example in "ab
     * cd": caret 5 uses findWordBounds(4) and goes to 3; caret 3 uses findWordBounds(2), which
     * scans left past "ab", and goes to 0. caller must be below -906921163.
     */
    public void moveCaretPrevWord(boolean extendSelection, int caller) {
        try {
            if (this.selectionEnd * -1662143183 > 0) {
                if (caller >= -906921163) {
                    throw new IllegalStateException();
                }

                this.moveCaret((Integer) this.findWordBounds(-1662143183 * this.selectionEnd - 1, 1134238723).key, extendSelection, -1708814918);
            }

        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.bp(" + ')');
        }
    }

    /**
     * Moves the caret to the end of the word containing the offset after it. Example in "ab cd":
     * caret 0 uses findWordBounds(1) and goes to 2; caret 2 uses findWordBounds(3) and goes to 5.
     * caller must be below -1399288679.
     */
    public void moveCaretNextWord(boolean extendSelection, int caller) {
        try {
            if (this.selectionEnd * -1662143183 < this.buffer.length((byte) -86)) {
                if (caller >= -1399288679) {
                    throw new IllegalStateException();
                }

                this.moveCaret((Integer) this.findWordBounds(1 + -1662143183 * this.selectionEnd, 546757221).value, extendSelection, -1433060008);
            }

        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.bi(" + ')');
        }
    }

    /**
     * Moves the caret up one row with buffer.hitTest and a row delta of -1; does nothing at offset
     * 0. caller must be above 1400343595.
     */
    public void moveCaretRowUp(boolean extendSelection, int caller) {
        try {
            if (this.selectionEnd * -1662143183 > 0) {
                if (caller <= 1400343595) {
                    throw new IllegalStateException();
                }

                this.moveCaret(this.buffer.hitTest(this.selectionEnd * -1662143183, -1, (byte) 52), extendSelection, 1680133689);
            }

        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.bc(" + ')');
        }
    }

    /**
     * Moves the caret down one row with buffer.hitTest and a row delta of 1; does nothing at the
     * end, and a caller at or above 282594256 returns without moving.
     */
    public void moveCaretRowDown(boolean extendSelection, int caller) {
        try {
            if (this.selectionEnd * -1662143183 < this.buffer.length((byte) -41)) {
                if (caller >= 282594256) {
                    return;
                }

                this.moveCaret(this.buffer.hitTest(this.selectionEnd * -1662143183, 1, (byte) 96), extendSelection, -753861374);
            }

        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.bs(" + ')');
        }
    }

    /**
     * Same as hasSelectionFlag without the caller check: deletes a non-empty selection and returns
     * true, otherwise returns false and changes nothing.
     */
    boolean isSelectionEmpty() {
        if (!isSelectionBlocked(this, (byte) -126)) {
            return false;
        } else {
            int deleted = this.buffer.deleteRange(this.selectionStart * 840727099, -1662143183 * this.selectionEnd, (byte) 47);
            this.notifyChange((byte) -9);
            this.setCursorPosition(deleted, deleted, -725997796);
            return true;
        }
    }

    /**
     * Moves the caret to the start of its line, just after the previous '\n' or offset 0.
     */
    public static void moveCaretToLineStartOf(TextEditor editor, boolean extendSelection) {
        if (editor == null) {
            editor.getWrapLimitValue();
        }

        editor.moveCaret((Integer) editor.findLineBoundsRaw(-1662143183 * editor.selectionEnd, 1005676264).key, extendSelection, 1879255180);
    }

    /**
     * Moves the caret down one page: getPageLines rows through buffer.hitTest. Example: viewHeight
     * 120 with line height 15 gives 8 rows. Runs only while the caret is before the end; caller
     * must equal 1074764470 then.
     */
    public void moveCaretPageDown(boolean extendSelection, int caller) {
        try {
            if (-1662143183 * this.selectionEnd < this.buffer.length((byte) -29)) {
                if (caller != 1074764470) {
                    throw new IllegalStateException();
                }

                int pageLines = this.getPageLines(-117901312);
                this.moveCaret(this.buffer.hitTest(this.selectionEnd * -1662143183, pageLines, (byte) 119), extendSelection, -2041610047);
            }

        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.bf(" + ')');
        }
    }

    /**
     * Stores editable and drops focus when editing is disabled; when enabled, focus stays as it
     * was.
     */
    public void setEditable(boolean editable, int caller) {
        try {
            this.editable = editable;
            boolean focused;
            if (editable) {
                if (caller == 1033736189) {
                    return;
                }

                if (this.changed) {
                    if (caller == 1033736189) {
                        return;
                    }

                    focused = true;
                } else {
                    focused = false;
                }
            } else {
                focused = false;
            }

            this.changed = focused;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.ae(" + ')');
        }
    }

    /**
     * Same click handling as handleClick; caller must be -316816922 on the branches that check it.
     */
    public void handleClick2(int x, int y, boolean shiftHeld, boolean justPressed, int caller) {
        try {
            int charIndex;
            if (!this.active) {
                if (caller != -316816922) {
                    throw new IllegalStateException();
                }

                charIndex = 0;
            } else {
                int absX = x + -1864471277 * this.scrollX;
                int absY = y + this.scrollY * 1905150943;
                Pair caretPos = getCaretPositionStatic(this, (short) 12535);
                charIndex = this.buffer.indexAt(absX - (Integer) caretPos.key, absY - (Integer) caretPos.value, -477882723);
            }

            if (shiftHeld && justPressed) {
                this.selectionMode = -974619861;
                Pair line = this.findWordBounds(charIndex, 1238853308);
                Pair word = this.findWordBounds(-155449291 * this.anchor, 2027943088);
                this.setSelectionRange(word, line, 270504662);
            } else if (shiftHeld) {
                if (caller != -316816922) {
                    throw new IllegalStateException();
                }

                this.selectionMode = -974619861;
                Pair line = this.findWordBounds(charIndex, 920982983);
                this.setCursorPosition((Integer) line.key, (Integer) line.value, -1971466150);
                this.anchor = (Integer) line.key * 956107293;
            } else if (justPressed) {
                if (caller != -316816922) {
                    throw new IllegalStateException();
                }

                this.setCursorPosition(this.anchor * -155449291, charIndex, -1185396934);
            } else if (this.pending * 2038234025 > 0 && -155449291 * this.anchor == charIndex) {
                if (caller != -316816922) {
                    throw new IllegalStateException();
                }

                if (840727099 * this.selectionStart == -1662143183 * this.selectionEnd) {
                    if (caller != -316816922) {
                        throw new IllegalStateException();
                    }

                    this.selectionMode = -974619861;
                    Pair line = this.findWordBounds(charIndex, 1024406747);
                    this.setCursorPosition((Integer) line.key, (Integer) line.value, 797093604);
                } else {
                    this.selectionMode = -1949239722;
                    Pair line = this.findLineBoundsRaw(charIndex, 1705214846);
                    this.setCursorPosition((Integer) line.key, (Integer) line.value, 649577641);
                }

                this.pending = -1852037391;
            } else {
                this.selectionMode = 0;
                this.setCursorPosition(charIndex, charIndex, -762540993);
                this.anchor = charIndex * 956107293;
                this.pending = -1852037391;
            }

        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.bq(" + ')');
        }
    }

    /**
     * Extends the selection while the pointer moves, only when active and focused. The pointer
     * maps to an offset as in handleClick; selectionMode 0 keeps selectionStart and moves the
     * caret, while 1 and 2 span the word or line bounds around the anchor and the pointer through
     * setSelectionRange.
     */
    public void handleDrag(int x, int y, int unused) {
        try {
            if (this.active && this.isFocused(650393975)) {
                int absX = x + -1864471277 * this.scrollX;
                int absY = y + this.scrollY * 1905150943;
                Pair caretPos = getCaretPositionStatic(this, (short) 7230);
                int charIndex = this.buffer.indexAt(absX - (Integer) caretPos.key, absY - (Integer) caretPos.value, -702954751);
                switch (this.selectionMode * 1286237059) {
                    case 0:
                        this.setCursorPosition(this.selectionStart * 840727099, charIndex, -228169827);
                        break;
                    case 1:
                        Pair anchor = this.findWordBounds(this.anchor * -155449291, 27604300);
                        Pair end = this.findWordBounds(charIndex, 52695912);
                        this.setSelectionRange(anchor, end, 504059199);
                        break;
                    case 2:
                        Pair anchor2 = this.findLineBoundsRaw(-155449291 * this.anchor, 1293726323);
                        Pair end2 = this.findLineBoundsRaw(charIndex, 693360525);
                        this.setSelectionRange(anchor2, end2, 1336775867);
                        break;
                    default:
                        break;
                }
            }

        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.bn(" + ')');
        }
    }

    /**
     * Moves the caret to offset 0, or selects back to 0 when extending.
     */
    public void moveCaretHome(boolean extendSelection, int unused) {
        try {
            this.moveCaret(0, extendSelection, -879217809);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.an(" + ')');
        }
    }

    /**
     * Cuts: a non-empty selection is copied to the clipboard and then deleted through
     * hasSelectionFlag; the copy must come first because deleting collapses the selection. Nothing
     * happens with an empty selection; caller must be below 742406602 otherwise.
     */
    public void pasteFromClipboardSafe(Clipboard cb, int caller) {
        try {
            if (isSelectionBlocked(this, (byte) -22)) {
                if (caller >= 742406602) {
                    throw new IllegalStateException();
                }

                this.copySelectionChecked(cb, (byte) 85);
                this.hasSelectionFlag(440765807);
            }

        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.bj(" + ')');
        }
    }

    public void moveCaretDown(boolean extendSelection) {
        this.moveCaret((Integer) this.findLineBoundsRaw(1013293320 * this.selectionEnd, 611806794).value, extendSelection, -1055465297);
    }

    /**
     * Scrolls up by one line height, stopping at 0; the caret does not move.
     */
    public void scrollLineUp(short unused) {
        try {
            this.scrollY = Math.max(0, 1905150943 * this.scrollY - Entity4.getLineHeightOf(this.buffer, -770465336)) * -1344983009;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.by(" + ')');
        }
    }

    public void scrollLineDown(int unused) {
        try {
            this.scrollY = Math.min(Math.max(0, Entity4.totalHeightOf(this.buffer, 995810134) - 502572555 * this.viewHeight), this.scrollY * 1905150943 + Entity4.getLineHeightOf(this.buffer, -926392828)) * -1344983009;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.ba(" + ')');
        }
    }

    public void moveCaretRightLine(boolean extendSelection) {
        // Uses the caret's x from rangeOf(0, caret).getEndPoint() and picks the offset at that x
        // on the bottom edge of the view (scrollY + viewHeight).
        Pair range = this.buffer.rangeOf(0, this.selectionEnd * -1662143183, -990283500).getEndPoint((byte) 12);
        this.moveCaret(this.buffer.indexAt((Integer) range.key, this.viewHeight * 502572555 + this.scrollY * 1905150943, 1316141826), extendSelection, 1059921554);
    }

    public Entity4 getBuffer(int unused) {
        try {
            return this.buffer;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.br(" + ')');
        }
    }

    /**
     * Returns the enabled field of the given Archive; no editor state is read.
     */
    public static boolean isArchiveEnabled(Archive archive) {
        if (archive == null) {
            archive.validate();
        }
        return archive.enabled;
    }

    /**
     * Passes count to buffer.setMaxLength, which is separate from the maxLength field, then trims
     * with clampBounds and notifies when text was cut; returns whether it was.
     */
    public static boolean setMaxLinesOf(TextEditor editor, int count) {
        if (editor == null) {
            editor.isWhitespaceAlt(count);
        }

        editor.buffer.setMaxLength(count, 765191843);
        if (editor.clampBounds((byte) 111)) {
            editor.notifyChange((byte) -24);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Switches the character filter and re-filters the current text. Only when characters were
     * removed is the text replaced, the selection and scroll re-clamped, the text trimmed and
     * listeners notified, and true returned. Example: mode 3 turns "a1b2" into "12" and returns
     * true.
     */
    public static boolean setInputModeOf(TextEditor editor, int mode, int caller) {
        if (editor == null) {
            return editor.setSecondaryAlignment(mode, mode);
        } else {
            try {
                editor.inputMode = mode * 836492593;
                String fullText = editor.buffer.getTextValue(-1165390656);
                int originalLen = fullText.length();
                String filtered = editor.stripUnsupportedChars(fullText, 16416065);
                // A length change is the test for removal, since filtering only drops characters;
                // caller must be -136021025 in that case.
                if (filtered.length() != originalLen) {
                    if (caller != -136021025) {
                        throw new IllegalStateException();
                    }

                    editor.buffer.replaceAll(filtered, -1856874661);
                    editor.setCursorPosition(editor.selectionStart * 840727099, -1662143183 * editor.selectionEnd, 1074710333);
                    editor.setSelectionRaw(-1864471277 * editor.scrollX, editor.scrollY * 1905150943, 670051927);
                    editor.clampBounds((byte) 71);
                    editor.notifyChange((byte) 54);
                    return true;
                } else {
                    return false;
                }
            } catch (RuntimeException e) {
                throw FriendsManager.wrapException(e, "lh.ac(" + ')');
            }
        }
    }

    public int getScrollYValue(int unused) {
        try {
            return this.scrollY * 1905150943;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.co(" + ')');
        }
    }

    /**
     * Returns the focus flag that setChanged, setFocusedOf and setEditable maintain.
     */
    public boolean isFocused(int unused) {
        try {
            return this.changed;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.bw(" + ')');
        }
    }

    public void moveCaretEndFlag(boolean extendSelection) {
        if (-1705078726 * this.selectionEnd > 0) {
            int pageRows = this.getPageLines(-117901312);
            this.moveCaret(this.buffer.hitTest(1048240355 * this.selectionEnd, -pageRows, (byte) 6), extendSelection, -1201061241);
        }

    }

    /**
     * True while focused and in the first half of the blink cycle. Example: a counter of 29 shows
     * the caret, 30 hides it. caller must not be 1435396769 on the paths that reach the blink
     * test.
     */
    public boolean isCaretShown(int caller) {
        try {
            if (this.isFocused(650393975)) {
                if (caller == 1435396769) {
                    throw new IllegalStateException();
                }

                if (this.blinkTimer * 1561412879 % BLINK_PERIOD < 30) {
                    if (caller == 1435396769) {
                        throw new IllegalStateException();
                    }

                    return true;
                }
            }

            return false;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.bl(" + ')');
        }
    }

    /**
     * Returns the caret offset, which is the moving end of the selection.
     */
    public int getSelectionEndValue(short unused) {
        try {
            return this.selectionEnd * -1662143183;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.cg(" + ')');
        }
    }

    public int getSelectionStartValue(int unused) {
        try {
            return this.selectionStart * 840727099;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.ci(" + ')');
        }
    }

    public boolean isEnabled(int unused) {
        try {
            return this.active;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.cf(" + ')');
        }
    }

    public int getScrollXValue(int unused) {
        try {
            return -1864471277 * this.scrollX;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.cb(" + ')');
        }
    }

    /**
     * Pastes clipboard text at the caret when the clipboard offers a string flavor. The text is
     * filtered, any selection is deleted first, and buffer.insertText returns an InsertResult
     * whose two values, read in order, become the new start and caret.
     */
    public void pasteFromClipboard(Clipboard clipboard) {
        Transferable contents = clipboard.getContents(null);
        if (contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
            try {
                String pasted = (String) contents.getTransferData(DataFlavor.stringFlavor);
                pasted = this.stripUnsupportedChars(pasted, -44600740);
                this.hasSelectionFlag(440765807);
                InsertResult result = this.buffer.insertText(pasted, -1662143183 * this.selectionEnd, -2136627371 * this.wrapLimit, -1658427224);
                this.setCursorPosition(result.readValue(-1366976603), result.readValue(-905012530), -2002698496);
                this.clampBounds((byte) 79);
                this.notifyChange((byte) -60);
            } catch (Exception e) {
            }

        }
    }

    /**
     * Returns buffer.getWrapLimit, the value setCaretRow compares the new width against.
     */
    public int getLineCountValue(int unused) {
        try {
            return this.buffer.getWrapLimit(-481123941);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.ce(" + ')');
        }
    }

    /**
     * Returns buffer.getCountAlt, which clampBounds uses as the row limit.
     */
    public int getPageLinesValue(int unused) {
        try {
            return this.buffer.getCountAlt();
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.cc(" + ')');
        }
    }

    public int getSelectionEndAlt() {
        return this.selectionEnd * -1662143183;
    }

    public int getRowCountValue(int unused) {
        try {
            return this.buffer.getVisibleRows();
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.cx(" + ')');
        }
    }

    /**
     * Returns the second buffer.
     */
    public static Entity4 getSecondaryBufferOf(TextEditor editor, int caller) {
        if (editor == null) {
            editor.getSecondaryBufferChecked(caller);
        }

        try {
            return editor.secondaryBuffer;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.bu(" + ')');
        }
    }

    /**
     * Passes mask to Entity4.setIndentOf for the main buffer only; no trim or notification
     * follows.
     */
    public void setBufferPasswordMaskChecked(int mask, byte unused) {
        try {
            Entity4.setIndentOf(this.buffer, mask, -527048396);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.ct(" + ')');
        }
    }

    /**
     * Moves the caret to the end of the word after it, as moveCaretNextWord does without a caller
     * check.
     */
    public void moveCaretLastFlag(boolean extendSelection) {
        if (-1662143183 * this.selectionEnd < this.buffer.length((byte) -112)) {
            this.moveCaret((Integer) this.findWordBounds(1 + -1662143183 * this.selectionEnd, 742259728).value, extendSelection, 234742300);
        }

    }

    /**
     * Returns text with each char that isAllowedChar rejects removed, keeping the rest in order;
     * each UTF-16 unit is tested on its own. Example in mode 4: "12km!" gives "12km". caller must
     * be above -1198351757 whenever text is non-empty.
     */
    String stripUnsupportedChars(String text, int caller) {
        try {
            StringBuilder filtered = new StringBuilder(text.length());

            for (int i = 0; i < text.length(); ++i) {
                if (caller <= -1198351757) {
                    throw new IllegalStateException();
                }

                char c = text.charAt(i);
                if (this.isAllowedChar(c, 1568754352)) {
                    if (caller <= -1198351757) {
                        throw new IllegalStateException();
                    }

                    filtered.append(c);
                }
            }

            return filtered.toString();
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.cw(" + ')');
        }
    }

    /**
     * Starts inactive, unfocused and editable, with a collapsed selection at 0, no scroll and a
     * zero view size; wrapLimit and maxLength get fixed non-zero starting values.
     */
    TextEditor() {
        this.changed = false;
        this.editable = true;
        this.blinkTimer = 0;
        this.active = false;
        this.tabWidth = 0;
        this.selectionMode = 0;
        this.inputMode = 0;
        this.selectionEnd = 0;
        this.selectionStart = 0;
        this.anchor = 0;
        this.pending = 0;
        this.wrapLimit = -755047933;
        this.maxLength = 687349469;
        this.viewWidth = 0;
        this.viewHeight = 0;
        this.scrollX = 0;
        this.scrollY = 0;
        // Both buffers start in word wrap mode 1.
        this.buffer.setWordWrap(1, -1696546092);
        this.secondaryBuffer.setWordWrap(1, 1893857738);
    }

    public static void copySelectionOf(TextEditor editor, Clipboard cb) {
        TextRange range = editor.buffer.rangeOf(-447664279 * editor.selectionStart, editor.selectionEnd * -1662143183, 1686308816);
        if (!TextRange.isEmpty(range, 2120266336)) {
            String text = range.getText(-1728703320);
            if (!text.isEmpty()) {
                cb.setContents(new StringSelection(text), null);
            }

        }
    }

    /**
     * Returns the run of non-blank characters around pos as (start, end), end exclusive, where
     * blank means a character isSpaceOrTab accepts. Example in "ab cd": pos 4 or 3 gives (3, 5);
     * pos 2, on the space, gives (0, 2). caller must be above -252934632 once a loop runs.
     */
    Pair findWordBounds(int pos, int caller) {
        try {
            int len = this.buffer.length((byte) -115);
            int start = 0;
            int end = len;

            int i;
            for (i = pos; i > 0; --i) {
                if (caller <= -252934632) {
                    throw new IllegalStateException();
                }

                if (this.isSpaceOrTab(this.buffer.glyphAt(i - 1, (byte) 1).symbol, (byte) -18)) {
                    if (caller <= -252934632) {
                        throw new IllegalStateException();
                    }

                    start = i;
                    break;
                }
            }

            for (i = pos; i < len; ++i) {
                if (caller <= -252934632) {
                    throw new IllegalStateException();
                }

                if (this.isSpaceOrTab(this.buffer.glyphAt(i, (byte) -95).symbol, (byte) 56)) {
                    end = i;
                    break;
                }
            }

            return new Pair(start, end);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.cr(" + ')');
        }
    }

    /**
     * Same scan as findWordBounds, but only '\n' ends a span. This gives the line around pos,
     * with end excluding the newline. Example in "ab\ncd": pos 4 gives (3, 5); pos 2 gives (0, 2).
     * caller must be above 495688395 once a loop runs.
     */
    Pair findLineBoundsRaw(int pos, int caller) {
        try {
            int len = this.buffer.length((byte) -41);
            int start = 0;
            int end = len;

            int i;
            for (i = pos; i > 0; --i) {
                if (caller <= 495688395) {
                    throw new IllegalStateException();
                }

                if (this.buffer.glyphAt(i - 1, (byte) -98).symbol == '\n') {
                    if (caller <= 495688395) {
                        throw new IllegalStateException();
                    }

                    start = i;
                    break;
                }
            }

            for (i = pos; i < len; ++i) {
                if (caller <= 495688395) {
                    throw new IllegalStateException();
                }

                if (this.buffer.glyphAt(i, (byte) -36).symbol == '\n') {
                    if (caller <= 495688395) {
                        throw new IllegalStateException();
                    }

                    end = i;
                    break;
                }
            }

            return new Pair(start, end);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.cy(" + ')');
        }
    }

    /**
     * Enforces the limits and returns whether text was removed. Before activation it returns
     * false, and caller must be above 1. First everything from maxLength to the end is deleted.
     * Example: maxLength 10 with 14 characters removes offsets 10 to 14.
     */
    boolean clampBounds(byte caller) {
        try {
            if (!this.isEnabled(-1472786914)) {
                if (caller <= 1) {
                    throw new IllegalStateException();
                } else {
                    return false;
                }
            } else {
                boolean trimmed = false;
                if (this.buffer.length((byte) -127) > this.maxLength * 1501386379) {
                    if (caller <= 1) {
                        throw new IllegalStateException();
                    }

                    this.buffer.deleteRange(1501386379 * this.maxLength, this.buffer.length((byte) -116), (byte) 5);
                    trimmed = true;
                }

                // If buffer has more rows than the limit from getPageLinesValue, the text is cut
                // from one character before the offset hitTest gives for that many rows down from
                // 0.
                int pageLines = this.getPageLinesValue(861533303);
                if (this.buffer.getRowCount(5765273) > pageLines) {
                    if (caller <= 1) {
                        throw new IllegalStateException();
                    }

                    // Subtracting 1 starts the cut one character earlier, so that character goes
                    // along with every row past the limit.
                    int cut = this.buffer.hitTest(0, pageLines, (byte) 92) - 1;
                    this.buffer.deleteRange(cut, this.buffer.length((byte) -108), (byte) 74);
                    trimmed = true;
                }

                // After trimming, the saved offsets are clamped to the new length and re-applied;
                // setCursorPosition then scrolls and fires caretListener if they moved.
                if (trimmed) {
                    if (caller <= 1) {
                        throw new IllegalStateException();
                    }

                    int end = -1662143183 * this.selectionEnd;
                    int start = this.selectionStart * 840727099;
                    int length = this.buffer.length((byte) -12);
                    if (this.selectionEnd * -1662143183 > length) {
                        if (caller <= 1) {
                            throw new IllegalStateException();
                        }

                        end = length;
                    }

                    if (this.selectionStart * 840727099 > length) {
                        if (caller <= 1) {
                            throw new IllegalStateException();
                        }

                        start = length;
                    }

                    this.setCursorPosition(start, end, -485538151);
                }

                return trimmed;
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.ca(" + ')');
        }
    }

    /**
     * Number of whole lines that fit the view, viewHeight divided by the line height and rounded
     * down. Example: 100 / 15 gives 6. The line height must be non-zero for the division.
     */
    int getPageLines(int unused) {
        try {
            return this.viewHeight * 502572555 / Entity4.getLineHeightOf(this.buffer, -694036093);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.cd(" + ')');
        }
    }

    /**
     * Scrolls just enough to bring a box around the caret into view. The caret pixel comes from
     * the end point of the range 0 to caret. caller must be above 80151511 whenever scrolling is
     * needed.
     */
    void scrollToCaret(int caller) {
        try {
            Pair lineRange = this.buffer.rangeOf(0, this.selectionEnd * -1662143183, -883483476).getEndPoint((byte) -11);
            int lineHeight = Entity4.getLineHeightOf(this.buffer, -1309213254);
            // The box spans 10 pixels either side of the caret x.
            int caretLeft = (Integer) lineRange.key - 10;
            int caretRight = caretLeft + 20;
            // Vertically the box runs from 3 pixels above the caret y to lineHeight + 3 below it,
            // because caretTop is caretBottom + 6 + lineHeight.
            int caretBottom = (Integer) lineRange.value - 3;
            int caretTop = lineHeight + (caretBottom + 6);
            int newScrollX = -1864471277 * this.scrollX;
            int rightEdge = newScrollX + -2022006253 * this.viewWidth;
            int newScrollY = 1905150943 * this.scrollY;
            int bottomEdge = newScrollY + this.viewHeight * 502572555;
            int targetScrollX = -1864471277 * this.scrollX;
            int targetScrollY = this.scrollY * 1905150943;
            // Each axis aligns the near edge when the box is before the view and the far edge when
            // it is past it. Example: caret x 250, scrollX 0 and width 200 give a box of 240 to
            // 260 and a new scrollX of 60.
            if (caretLeft < newScrollX) {
                if (caller <= 80151511) {
                    throw new IllegalStateException();
                }

                targetScrollX = caretLeft;
            } else if (caretRight > rightEdge) {
                if (caller <= 80151511) {
                    throw new IllegalStateException();
                }

                targetScrollX = caretRight - this.viewWidth * -2022006253;
            }

            if (caretBottom < newScrollY) {
                if (caller <= 80151511) {
                    throw new IllegalStateException();
                }

                targetScrollY = caretBottom;
            } else if (caretTop > bottomEdge) {
                if (caller <= 80151511) {
                    throw new IllegalStateException();
                }

                targetScrollY = caretTop - this.viewHeight * 502572555;
            }

            // setSelectionRaw clamps the target to the content size, so a caret near the end does
            // not scroll past the limit.
            this.setSelectionRaw(targetScrollX, targetScrollY, 1238566321);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.cl(" + ')');
        }
    }

    /**
     * True for space, line feed or tab; caller must not be 0 when any other value is tested.
     */
    boolean isSpaceOrTab(int codePoint, byte caller) {
        try {
            if (32 != codePoint) {
                if (caller == 0) {
                    throw new IllegalStateException();
                }

                if (codePoint != 10) {
                    if (9 != codePoint) {
                        return false;
                    }

                    if (caller == 0) {
                        throw new IllegalStateException();
                    }
                }
            }

            return true;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.cn(" + ')');
        }
    }

    /**
     * Fires changeListener if one is set; caller must not be 0 in that case.
     */
    void notifyChange(byte caller) {
        try {
            if (null != this.changeListener) {
                if (caller == 0) {
                    throw new IllegalStateException();
                }

                this.changeListener.onEvent(2077723385);
            }

        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.dk(" + ')');
        }
    }

    /**
     * Checks codePoint against inputMode: 1 ASCII letters or digits, 2 the letter test in
     * IntegerCodec, 3 ASCII digits, 4 digits plus k, K, m, M, b and B; any other mode accepts
     * everything. The value is narrowed to a char first, so code points above 0xFFFF are tested by
     * their low 16 bits.
     */
    boolean isAllowedChar(int codePoint, int caller) {
        try {
            switch (this.inputMode * -371172399) {
                case 1:
                    return TextUtils.isAsciiAlphanumeric((char) codePoint);
                case 2:
                    return IntegerCodec.isAsciiLetter((char) codePoint, 838892973);
                case 3:
                    return TextUtils.isAsciiDigit((char) codePoint);
                // Example: '5', 'k' and 'B' pass, 'x' and '.' fail.
                case 4: {
                    char lower = (char) codePoint;
                    if (TextUtils.isAsciiDigit(lower)) {
                        if (caller <= -49038199) {
                            throw new IllegalStateException();
                        }

                        return true;
                    }

                    if ('k' != lower) {
                        if (caller <= -49038199) {
                            throw new IllegalStateException();
                        }

                        if ('K' != lower) {
                            if (caller <= -49038199) {
                                throw new IllegalStateException();
                            }

                            if (lower != 'm') {
                                if (caller <= -49038199) {
                                    throw new IllegalStateException();
                                }

                                if (lower != 'M' && 'b' != lower) {
                                    if (caller <= -49038199) {
                                        throw new IllegalStateException();
                                    }

                                    if ('B' != lower) {
                                        return false;
                                    }
                                }
                            }
                        }
                    }

                    return true;
                }
                default:
                    return true;
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.df(" + ')');
        }
    }

    /**
     * Same step as tickBlink without the caller check: the counter advances one step modulo
     * BLINK_PERIOD and pending counts down while positive; the counter is not set to 0 here.
     */
    void resetBlink() {
        this.blinkTimer = -446887441 * ((1 + 1561412879 * this.blinkTimer) % BLINK_PERIOD);
        if (2038234025 * this.pending > 0) {
            this.pending -= -761276263;
        }

    }

    /**
     * Same as replaceWhole without the caller check, including the unfiltered comparison.
     */
    public boolean replaceText(String newText) {
        if (!this.buffer.getTextValue(-1077842753).equals(newText)) {
            newText = this.stripUnsupportedChars(newText, 1305086069);
            this.buffer.replaceAll(newText, -1856874661);
            this.setCursorPosition(this.selectionStart * 840727099, -1662143183 * this.selectionEnd, 309507868);
            this.setSelectionRaw(-1864471277 * this.scrollX, this.scrollY * 1905150943, 875425349);
            this.clampBounds((byte) 94);
            this.notifyChange((byte) -18);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same as replaceWhole without the caller check.
     */
    public boolean replaceText2(String newText) {
        if (!this.buffer.getTextValue(-847645079).equals(newText)) {
            newText = this.stripUnsupportedChars(newText, -963965416);
            this.buffer.replaceAll(newText, -1856874661);
            this.setCursorPosition(this.selectionStart * 840727099, -1662143183 * this.selectionEnd, -441131616);
            this.setSelectionRaw(-1864471277 * this.scrollX, this.scrollY * 1905150943, 1855242222);
            this.clampBounds((byte) 98);
            this.notifyChange((byte) -20);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets the second buffer's text as given: no filtering, trimming, caret change or
     * notification, and the result is always true.
     */
    boolean replaceSecondary(String newText) {
        this.secondaryBuffer.replaceAll(newText, -1856874661);
        return true;
    }

    boolean replaceSecondary2(String newText) {
        this.secondaryBuffer.replaceAll(newText, -1856874661);
        return true;
    }

    /**
     * Same trimming as clampBounds without the caller check.
     */
    boolean updateSelection() {
        if (!this.isEnabled(-519547903)) {
            return false;
        } else {
            boolean trimmed = false;
            if (this.buffer.length((byte) -122) > this.maxLength * 1501386379) {
                this.buffer.deleteRange(1501386379 * this.maxLength, this.buffer.length((byte) -72), (byte) 15);
                trimmed = true;
            }

            int pageLines = this.getPageLinesValue(1165609761);
            if (this.buffer.getRowCount(581365345) > pageLines) {
                int cut = this.buffer.hitTest(0, pageLines, (byte) 62) - 1;
                this.buffer.deleteRange(cut, this.buffer.length((byte) -21), (byte) 3);
                trimmed = true;
            }

            if (trimmed) {
                int end = -1662143183 * this.selectionEnd;
                int start = this.selectionStart * 840727099;
                int length = this.buffer.length((byte) -46);
                if (this.selectionEnd * -1662143183 > length) {
                    end = length;
                }

                if (this.selectionStart * 840727099 > length) {
                    start = length;
                }

                this.setCursorPosition(start, end, -454192510);
            }

            return trimmed;
        }
    }

    /**
     * Returns the text origin in the view, the buffer's alignment offsets for viewWidth and
     * viewHeight, which the mouse handlers subtract before hit testing.
     */
    public static Pair getTextOffsetOf(TextEditor editor) {
        if (editor == null) {
            editor.getRowCountFromCaret();
        }

        int scrollX = editor.buffer.alignedOffset(editor.viewWidth * -2022006253, -594834019);
        int scrollY = editor.buffer.alignOffset(editor.viewHeight * 502572555, 1602032550);
        return new Pair(scrollX, scrollY);
    }

    /**
     * Assigns font metrics to both buffers and marks the editor active, then re-applies the stored
     * scroll and selection, which are now clamped, and trims with clampBounds. Returns true on the
     * first activation or when anything moved or was trimmed. caller must be below 60 on the first
     * activation and when trimming.
     */
    public boolean setStyle(FontRenderer fontMetrics, byte caller) {
        try {
            boolean dirty;
            if (!this.active) {
                if (caller >= 60) {
                    throw new IllegalStateException();
                }

                dirty = true;
            } else {
                dirty = false;
            }

            Entity4.setMetricsOf(this.buffer, fontMetrics, (short) 5310);
            Entity4.setMetricsOf(this.secondaryBuffer, fontMetrics, (short) 5310);
            // active is set before the re-apply calls; with it still false they would store the
            // values unclamped again.
            this.active = true;
            dirty |= this.setSelectionRaw(-1864471277 * this.scrollX, this.scrollY * 1905150943, 555118610) | this.setCursorPosition(this.selectionStart * 840727099, this.selectionEnd * -1662143183, -1073977686);
            if (this.clampBounds((byte) 118)) {
                if (caller >= 60) {
                    throw new IllegalStateException();
                }

                this.notifyChange((byte) 16);
                dirty = true;
            }

            return dirty;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.ax(" + ')');
        }
    }

    public void moveCaretLeftSel(boolean extendSelection) {
        if (isSelectionBlocked(this, (byte) -16) && !extendSelection) {
            this.moveCaret(Math.max(1675241257 * this.selectionStart, -1662143183 * this.selectionEnd), extendSelection, -450453716);
        } else if (-967712033 * this.selectionEnd < this.buffer.length((byte) -84)) {
            this.moveCaret(-1662143183 * this.selectionEnd + 1, extendSelection, 1896365642);
        }

    }

    /**
     * Passes count to buffer.setMaxLength, trims with clampBounds and notifies when text was cut.
     */
    public boolean setMaxLines(int count) {
        this.buffer.setMaxLength(count, 765191843);
        if (this.clampBounds((byte) 60)) {
            this.notifyChange((byte) -25);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets maxLength and trims at once; returns true and notifies only if text past the new limit
     * was removed. Example: limit 3 on "hello" leaves "hel".
     */
    public boolean setMaxLengthFlag(int limit) {
        this.maxLength = limit * 1460134179;
        if (this.clampBounds((byte) 79)) {
            this.notifyChange((byte) 15);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same as setMaxLengthFlag.
     */
    public boolean setMaxLengthFlag2(int limit) {
        this.maxLength = limit * 1460134179;
        if (this.clampBounds((byte) 49)) {
            this.notifyChange((byte) 47);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Deletes a non-empty selection, notifies, collapses the caret at the offset deleteRange
     * returns and returns true; an empty selection returns false.
     */
    boolean deleteSelection() {
        if (!isSelectionBlocked(this, (byte) -124)) {
            return false;
        } else {
            int insertAt = this.buffer.deleteRange(this.selectionStart * 840727099, -1662143183 * this.selectionEnd, (byte) 62);
            this.notifyChange((byte) -12);
            this.setCursorPosition(insertAt, insertAt, 229415988);
            return true;
        }
    }

    /**
     * Same as setMaxLengthFlag.
     */
    public boolean setMaxLengthFlag3(int limit) {
        this.maxLength = limit * 1460134179;
        if (this.clampBounds((byte) 127)) {
            this.notifyChange((byte) 63);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same as setMaxLengthFlag.
     */
    public boolean setMaxLengthFlag4(int limit) {
        this.maxLength = limit * 1460134179;
        if (this.clampBounds((byte) 114)) {
            this.notifyChange((byte) 51);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same scroll clamp as setSelectionRaw without the caller check; returns whether either offset
     * moved.
     */
    public boolean setViewportSized(int newScrollX, int newScrollY) {
        if (!this.isEnabled(-1664352935)) {
            this.scrollX = newScrollX * 1689675035;
            this.scrollY = newScrollY * -1344983009;
            return false;
        } else {
            int oldX = this.scrollX * -1864471277;
            int oldY = this.scrollY * 1905150943;
            int maxScrollX = Math.max(0, this.buffer.maxRowWidth(-1306086358) - -2022006253 * this.viewWidth + 2);
            int maxScrollY = Math.max(0, Entity4.totalHeightOf(this.buffer, 1157684377) - this.viewHeight * 502572555 + 1);
            this.scrollX = Math.max(0, Math.min(maxScrollX, newScrollX)) * 1689675035;
            this.scrollY = Math.max(0, Math.min(maxScrollY, newScrollY)) * -1344983009;
            return -1864471277 * this.scrollX != oldX || 1905150943 * this.scrollY != oldY;
        }
    }

    /**
     * True when the row limit from getPageLinesValue is above 1.
     */
    public boolean hasMultipleLines2() {
        return this.getPageLinesValue(463270477) > 1;
    }

    /**
     * Applies a layout pair to the main buffer when both values are in 0 to 2 and returns
     * buffer.setLayout's result; a value outside gives false without calling it. Example: (1, 3)
     * returns false.
     */
    public boolean isValidSelection(int horizontal, int vertical) {
        boolean valid = horizontal >= 0 && horizontal <= 2;
        valid = valid && vertical >= 0 && vertical <= 2;
        if (valid) {
            return this.buffer.setLayout(horizontal, vertical);
        } else {
            return false;
        }
    }

    public void moveCaretRightFlag(boolean extendSelection) {
        if (this.selectionEnd * 703556902 < this.buffer.length((byte) -108)) {
            this.moveCaret(this.buffer.hitTest(this.selectionEnd * -1662143183, 1, (byte) 62), extendSelection, 2075448906);
        }

    }

    public void applyLineHeight(int i) {
        buffer.setLineHeight(i, 1037551445);
    }

    /**
     * Spans two (start, end) pairs. When second starts before first the result runs from first's
     * end back to second's start, with the caret at the earlier side; otherwise from first's start
     * to second's end. Example: first (3, 5), second (0, 2) gives start 5 and caret 0. caller must
     * not be 698568821 in the first case.
     */
    void setSelectionRange(Pair first, Pair second, int caller) {
        try {
            if ((Integer) second.key < (Integer) first.key) {
                if (caller == 698568821) {
                    throw new IllegalStateException();
                }

                this.setCursorPosition((Integer) first.value, (Integer) second.key, 1288401351);
            } else {
                this.setCursorPosition((Integer) first.key, (Integer) second.value, 358281007);
            }

        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.cm(" + ')');
        }
    }

    public boolean hasActiveFlag() {
        return this.active;
    }

    /**
     * Marks the editor inactive; later offsets and scroll are stored unclamped until a setStyle
     * call.
     */
    public void deactivate() {
        this.active = false;
    }

    public void deactivateAlt() {
        this.active = false;
    }

    /**
     * Same text origin as getCaretPositionStatic without its wrapper.
     */
    Pair getCaretPositionPair() {
        int scrollX = this.buffer.alignedOffset(this.viewWidth * -2022006253, 997745078);
        int scrollY = this.buffer.alignOffset(this.viewHeight * 502572555, -1556943402);
        return new Pair(scrollX, scrollY);
    }

    /**
     * Static form of typeChar; caller must be positive when the character is allowed. Returns true
     * even when the character is filtered out.
     */
    public static boolean typeCharOf(TextEditor editor, int codePoint, byte caller) {
        if (editor == null) {
            editor.typeCharChecked(codePoint, caller);
        }

        try {
            if (editor.isAllowedChar(codePoint, 1036722855)) {
                if (caller <= 0) {
                    throw new IllegalStateException();
                }

                editor.hasSelectionFlag(440765807);
                InsertResult result = Entity4.insertCharOf(editor.buffer, (char) codePoint, -1662143183 * editor.selectionEnd, editor.wrapLimit * -2136627371, -238522246);
                editor.setCursorPosition(result.readValue(-1321304363), result.readValue(-643805188), -1993648187);
                editor.clampBounds((byte) 57);
                editor.notifyChange((byte) -37);
            }

            return true;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.am(" + ')');
        }
    }

    /**
     * Same as typeChar: an allowed character replaces any selection and is inserted at the caret;
     * the result is true either way.
     */
    public boolean insertCharChecked(int codePoint) {
        if (this.isAllowedChar(codePoint, 108851459)) {
            this.hasSelectionFlag(440765807);
            InsertResult result = Entity4.insertCharOf(this.buffer, (char) codePoint, -1662143183 * this.selectionEnd, this.wrapLimit * -2136627371, 1082332985);
            this.setCursorPosition(result.readValue(-1575598801), result.readValue(-582999177), 1302457854);
            this.clampBounds((byte) 75);
            this.notifyChange((byte) 8);
        }

        return true;
    }

    /**
     * Backspace: a non-empty selection is deleted instead; otherwise the character before the
     * caret is removed and the caret goes to the offset deleteGlyph returns. At offset 0 without a
     * selection nothing happens.
     */
    public void deleteGlyphAtCaret() {
        if (!this.hasSelectionFlag(440765807) && this.selectionEnd * -1662143183 > 0) {
            int deleted = this.buffer.deleteGlyph(this.selectionEnd * -1662143183 - 1, (byte) 120);
            this.notifyChange((byte) -14);
            this.setCursorPosition(deleted, deleted, -1421907823);
        }

    }

    /**
     * Same click handling as handleClick, without caller checks.
     */
    public void handleClick3(int mouseX, int mouseY, boolean shiftHeld, boolean justPressed) {
        int offset;
        if (!this.active) {
            offset = 0;
        } else {
            int absX = mouseX + -1864471277 * this.scrollX;
            int absY = mouseY + this.scrollY * 1905150943;
            Pair caretPos = getCaretPositionStatic(this, (short) -20593);
            offset = this.buffer.indexAt(absX - (Integer) caretPos.key, absY - (Integer) caretPos.value, 1470769532);
        }

        if (shiftHeld && justPressed) {
            this.selectionMode = -974619861;
            Pair line = this.findWordBounds(offset, 69815349);
            Pair old = this.findWordBounds(-155449291 * this.anchor, 269755281);
            this.setSelectionRange(old, line, -207708719);
        } else if (shiftHeld) {
            this.selectionMode = -1810598538;
            Pair line = this.findWordBounds(offset, 25152877);
            this.setCursorPosition((Integer) line.key, (Integer) line.value, 941399255);
            this.anchor = (Integer) line.key * 956107293;
        } else if (justPressed) {
            this.setCursorPosition(this.anchor * -155449291, offset, -893892057);
        } else if (this.pending * 2038234025 > 0 && -155449291 * this.anchor == offset) {
            if (840727099 * this.selectionStart == -1662143183 * this.selectionEnd) {
                this.selectionMode = -245771358;
                Pair line = this.findWordBounds(offset, 1034609189);
                this.setCursorPosition((Integer) line.key, (Integer) line.value, -1137952987);
            } else {
                this.selectionMode = 1250211280;
                Pair line = this.findLineBoundsRaw(offset, 1592352309);
                this.setCursorPosition((Integer) line.key, (Integer) line.value, -1118598426);
            }

            this.pending = -1852037391;
        } else {
            this.selectionMode = 0;
            this.setCursorPosition(offset, offset, -1088804312);
            this.anchor = offset * 956107293;
            this.pending = -1852037391;
        }

    }

    /**
     * Same backspace behavior as deleteGlyphAtCaret.
     */
    public void deleteGlyphAtCaretAlt() {
        if (!this.hasSelectionFlag(440765807) && this.selectionEnd * -1662143183 > 0) {
            int deleted = this.buffer.deleteGlyph(this.selectionEnd * -1662143183 - 1, (byte) 108);
            this.notifyChange((byte) 19);
            this.setCursorPosition(deleted, deleted, -1359723423);
        }

    }

    /**
     * Same backspace behavior as deleteGlyphAtCaret.
     */
    public void deleteGlyphAtCaretEnd() {
        if (!this.hasSelectionFlag(440765807) && this.selectionEnd * -1662143183 > 0) {
            int deleted = this.buffer.deleteGlyph(this.selectionEnd * -1662143183 - 1, (byte) 36);
            this.notifyChange((byte) -91);
            this.setCursorPosition(deleted, deleted, -1759472915);
        }

    }

    /**
     * Sets the listener that notifyChange fires; null stops the events.
     */
    public static void setChangeListenerOf(TextEditor editor, Handler listener, byte caller) {
        if (editor == null) {
            editor.setCaretListenerChecked(listener, caller);
        }

        try {
            editor.changeListener = listener;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.bg(" + ')');
        }
    }

    /**
     * Moves the caret to the offset under its current x at the bottom edge of the view, scrollY +
     * viewHeight, found by buffer.indexAt.
     */
    public void moveCaretToViewBottom(boolean extendSelection, int unused) {
        try {
            Pair range = this.buffer.rangeOf(0, this.selectionEnd * -1662143183, -368101553).getEndPoint((byte) 27);
            this.moveCaret(this.buffer.indexAt((Integer) range.key, this.viewHeight * 502572555 + this.scrollY * 1905150943, -288182824), extendSelection, 790539448);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.be(" + ')');
        }
    }

    /**
     * Deletes from the start of the word before the caret up to the caret, or the selection if
     * there is one. Example: "ab cd" with the caret at 5 removes offsets 3 to 5, leaving "ab "
     * with the caret at 3; with the caret at 3 it removes 0 to 3.
     */
    public void deleteToLineStart() {
        if (!this.hasSelectionFlag(440765807) && this.selectionEnd * -1662143183 > 0) {
            Pair lineRange = this.findWordBounds(-1662143183 * this.selectionEnd - 1, 1618567135);
            int pos = this.buffer.deleteRange((Integer) lineRange.key, this.selectionEnd * -1662143183, (byte) 26);
            this.notifyChange((byte) -40);
            this.setCursorPosition(pos, pos, -1066964631);
        }

    }

    public void deleteToLineStartAlt() {
        if (!this.hasSelectionFlag(440765807) && this.selectionEnd * 781594247 > 0) {
            Pair lineRange = this.findWordBounds(-1662143183 * this.selectionEnd - 1, 566240715);
            int pos = this.buffer.deleteRange((Integer) lineRange.key, this.selectionEnd * -1662143183, (byte) 47);
            this.notifyChange((byte) 28);
            this.setCursorPosition(pos, pos, -100420522);
        }

    }

    /**
     * Sets the wrap mode of the main buffer only; no trim runs, so rows past the limit stay until
     * the next clampBounds call.
     */
    public void setBufferWordWrap(int mode) {
        buffer.setWordWrap(mode, -136051631);
    }

    /**
     * True when the row limit from getPageLinesValue is above 1.
     */
    public boolean hasMultipleLines(int unused) {
        try {
            return this.getPageLinesValue(893278405) > 1;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.cp(" + ')');
        }
    }

    /**
     * Same range check as isValidSelection; caller must be -408554025 whenever a value is
     * non-negative or the check passes.
     */
    public boolean isValidSelectionChecked(int horizontal, int vertical, int caller) {
        try {
            boolean valid = true;
            if (horizontal >= 0) {
                if (caller != -408554025) {
                    throw new IllegalStateException();
                }

                if (horizontal > 2) {
                    if (caller != -408554025) {
                        throw new IllegalStateException();
                    }

                    valid = false;
                }
            } else {
                valid = false;
            }

            if (vertical >= 0) {
                if (caller != -408554025) {
                    throw new IllegalStateException();
                }

                if (vertical > 2) {
                    if (caller != -408554025) {
                        throw new IllegalStateException();
                    }

                    valid = false;
                }
            } else {
                valid = false;
            }

            if (valid) {
                if (caller != -408554025) {
                    throw new IllegalStateException();
                } else {
                    return this.buffer.setLayout(horizontal, vertical);
                }
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.ak(" + ')');
        }
    }

    /**
     * Selects all text with the caret at the end.
     */
    public void selectAllText() {
        this.setCursorPosition(0, this.buffer.length((byte) -88), -1709812169);
    }

    /**
     * Forwards the bytes to SoundQueue.parseSoundIndex with the fixed arguments shown and returns
     * its result; no editor state is used.
     */
    static boolean parseSound(byte[] soundData, byte unused) {
        try {
            return SoundQueue.parseSoundIndex(soundData, 0, 0, 63, 63, (byte) 1);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.aq(" + ')');
        }
    }

    /**
     * Static form of isCaretShown without the caller check.
     */
    public static boolean isCaretVisibleOf(TextEditor editor) {
        if (editor == null) {
            editor.getScrollXScaled();
        }

        return editor.isFocused(650393975) && 1561412879 * editor.blinkTimer % BLINK_PERIOD < 30;
    }

    /**
     * Same as setCursorPosition without the caller checks: clamps to the length, resets the blink
     * and scrolls on a caret move, and fires caretListener on any change.
     */
    public boolean setCursorPositionChanged(int colStart, int colEnd) {
        if (!this.isEnabled(-1701986095)) {
            this.selectionStart = colStart * -1886499085;
            this.selectionEnd = colEnd * -270040111;
            return false;
        } else {
            if (colStart > this.buffer.length((byte) -112)) {
                colStart = this.buffer.length((byte) -49);
            }

            if (colEnd > this.buffer.length((byte) -101)) {
                colEnd = this.buffer.length((byte) -45);
            }

            boolean changed = 840727099 * this.selectionStart != colStart || this.selectionEnd * -1662143183 != colEnd;
            this.selectionStart = colStart * -1886499085;
            if (-1662143183 * this.selectionEnd != colEnd) {
                this.selectionEnd = colEnd * -270040111;
                this.blinkTimer = 0;
                this.scrollToCaret(1325105646);
            }

            if (changed && this.caretListener != null) {
                this.caretListener.onEvent(2089524471);
            }

            return changed;
        }
    }

    /**
     * Marks the given editor inactive.
     */
    public static void deactivateOf(TextEditor editor) {
        if (editor == null) {
            editor.clampBoundsThird();
        }

        editor.active = false;
    }

    /**
     * Runs process on the shared InputEvent.current; no editor state is used.
     */
    public static void refreshShared(byte unused) {
        try {
            InputEvent.current.process();
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.af(" + ')');
        }
    }

    /**
     * Moves the caret to the start of its line, just after the previous '\n' or offset 0.
     */
    public void moveCaretLineHome(boolean extendSelection) {
        this.moveCaret((Integer) this.findLineBoundsRaw(-1662143183 * this.selectionEnd, 1079449850).key, extendSelection, -456161441);
    }

    /**
     * Moves the caret to the end of its line, the next '\n' or the buffer length.
     */
    public void moveCaretRightWrap(boolean extendSelection) {
        this.moveCaret((Integer) this.findLineBoundsRaw(-1662143183 * this.selectionEnd, 1579508737).value, extendSelection, -183448589);
    }

    /**
     * Sets the viewport size and re-clamps scroll to it; returns true if the size changed or the
     * scroll moved. caller must be above 971814527 when the width is unchanged.
     */
    public boolean setCursorPositionSized(int width, int height, int caller) {
        try {
            boolean changed;
            if (width == -2022006253 * this.viewWidth) {
                if (caller <= 971814527) {
                    throw new IllegalStateException();
                }

                if (502572555 * this.viewHeight == height) {
                    changed = false;
                } else {
                    if (caller <= 971814527) {
                        throw new IllegalStateException();
                    }

                    changed = true;
                }
            } else {
                changed = true;
            }

            this.viewWidth = width * 1619556379;
            this.viewHeight = 1053701539 * height;
            // The | always runs setSelectionRaw, so a larger view, which lowers the scroll
            // maximum, pulls the scroll back within it.
            return changed | this.setSelectionRaw(-1864471277 * this.scrollX, this.scrollY * 1905150943, 143352683);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.ap(" + ')');
        }
    }

    public int getRowCountFromCaret() {
        return this.inputMode * -1951452564;
    }

    /**
     * Moves the caret to offset 0.
     */
    public void moveCaretLineStart(boolean extendSelection) {
        this.moveCaret(0, extendSelection, -2006835408);
    }

    /**
     * Forward delete: a non-empty selection is deleted instead; otherwise the character at the
     * caret is removed while the caret is before the end. caller must be below -1073755934 for
     * that step.
     */
    public void scrollToLineSafe(int caller) {
        try {
            if (!this.hasSelectionFlag(440765807) && this.selectionEnd * -1662143183 < this.buffer.length((byte) -105)) {
                if (caller >= -1073755934) {
                    throw new IllegalStateException();
                }

                int deleted = this.buffer.deleteGlyph(-1662143183 * this.selectionEnd, (byte) 49);
                this.notifyChange((byte) -17);
                this.setCursorPosition(deleted, deleted, -295408375);
            }

        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.ad(" + ')');
        }
    }

    /**
     * Moves the caret to the end of the text.
     */
    public void moveCaretEndNoWrap(boolean extendSelection) {
        this.moveCaret(this.buffer.length((byte) -34), extendSelection, -464243004);
    }

    public void moveCaretStart(boolean extendSelection) {
        this.moveCaret(0, extendSelection, 1971091346);
    }

    /**
     * Same left-arrow behavior as moveCaretBack without the caller check.
     */
    public void moveCaretLeftSel2(boolean extendSelection) {
        if (isSelectionBlocked(this, (byte) -128) && !extendSelection) {
            this.moveCaret(Math.min(840727099 * this.selectionStart, this.selectionEnd * -1662143183), extendSelection, -1942404788);
        } else if (-1662143183 * this.selectionEnd > 0) {
            this.moveCaret(this.selectionEnd * -1662143183 - 1, extendSelection, 1354624452);
        }

    }

    /**
     * Same right-arrow behavior as moveCaretForward without the caller check.
     */
    public void moveCaretRightSel(boolean extendSelection) {
        if (isSelectionBlocked(this, (byte) -123) && !extendSelection) {
            this.moveCaret(Math.max(840727099 * this.selectionStart, -1662143183 * this.selectionEnd), extendSelection, -1756174935);
        } else if (-1662143183 * this.selectionEnd < this.buffer.length((byte) -51)) {
            this.moveCaret(-1662143183 * this.selectionEnd + 1, extendSelection, -1035098282);
        }

    }

    public int getRowCountAlt() {
        return this.buffer.getCountAlt();
    }

    public int getScrollXAlt() {
        return -1864471277 * this.scrollX;
    }

    public static void setLineHeightOf(TextEditor editor, int width, byte caller) {
        if (editor == null) {
            editor.setLineHeightChecked(width, caller);
        } else {
            try {
                editor.buffer.setLineHeight(width, -718783710);
            } catch (RuntimeException e) {
                throw FriendsManager.wrapException(e, "lh.ab(" + ')');
            }
        }
    }

    /**
     * Marks the editor inactive.
     */
    public void clearActive(byte unused) {
        try {
            this.active = false;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.az(" + ')');
        }
    }

    /**
     * Passes the value to Entity4.setIndentOf for the main buffer only.
     */
    public void setBufferPasswordMask(int i) {
        Entity4.setIndentOf(this.buffer, i, -1472274699);
    }

    public void moveCaretDownFlag(boolean extendSelection) {
        if (-1535766784 * this.selectionEnd > 0) {
            int pageRows = this.getPageLines(-117901312);
            this.moveCaret(this.buffer.hitTest(-1854953051 * this.selectionEnd, -pageRows, (byte) 102), extendSelection, -1860811463);
        }

    }

    /**
     * Copies a non-empty selection to the clipboard; caller must not be 1 when text is copied.
     */
    public void copySelectionChecked(Clipboard cb, byte caller) {
        try {
            TextRange range = this.buffer.rangeOf(840727099 * this.selectionStart, this.selectionEnd * -1662143183, 25210196);
            if (!TextRange.isEmpty(range, 2032210113)) {
                String text = range.getText(-1777091744);
                if (!text.isEmpty()) {
                    if (caller == 1) {
                        throw new IllegalStateException();
                    }

                    cb.setContents(new StringSelection(text), null);
                }
            }

        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.bz(" + ')');
        }
    }

    /**
     * Moves the caret down one page of getPageLines rows while it is before the end.
     */
    public void moveCaretRightEnd(boolean extendSelection) {
        if (-1662143183 * this.selectionEnd < this.buffer.length((byte) -70)) {
            int pageRows = this.getPageLines(-117901312);
            this.moveCaret(this.buffer.hitTest(this.selectionEnd * -1662143183, pageRows, (byte) 53), extendSelection, 1083112163);
        }

    }

    /**
     * Moves the caret to the offset under its current x at the top edge of the view, scrollY.
     */
    public void moveCaretRightAll(boolean extendSelection) {
        Pair range = this.buffer.rangeOf(0, this.selectionEnd * -1662143183, -1773704128).getEndPoint((byte) -68);
        this.moveCaret(this.buffer.indexAt((Integer) range.key, 1905150943 * this.scrollY, -579275879), extendSelection, -618751546);
    }

    /**
     * Moves the caret to the offset under its current x at the top edge of the view.
     */
    public void moveCaretLeftAll(boolean extendSelection) {
        Pair range = this.buffer.rangeOf(0, this.selectionEnd * -1662143183, 1638449993).getEndPoint((byte) -70);
        this.moveCaret(this.buffer.indexAt((Integer) range.key, 1905150943 * this.scrollY, -1738225949), extendSelection, -1768682505);
    }

    /**
     * Moves the caret to the offset under its current x at the top edge of the view.
     */
    public void moveCaretWordEnd(boolean extendSelection) {
        Pair range = this.buffer.rangeOf(0, this.selectionEnd * -1662143183, -1196325504).getEndPoint((byte) -69);
        this.moveCaret(this.buffer.indexAt((Integer) range.key, 1905150943 * this.scrollY, -1449044446), extendSelection, -1837230334);
    }

    public void moveCaretWordStart(boolean extendSelection) {
        Pair range = this.buffer.rangeOf(0, this.selectionEnd * -1662143183, -1810860397).getEndPoint((byte) -65);
        this.moveCaret(this.buffer.indexAt((Integer) range.key, -405215992 * this.scrollY, 409691976), extendSelection, -335357648);
    }

    /**
     * Moves the caret to the offset under its current x at the bottom edge of the view.
     */
    public void moveCaretRightEdge(boolean extendSelection) {
        Pair range = this.buffer.rangeOf(0, this.selectionEnd * -1662143183, 468806184).getEndPoint((byte) -65);
        this.moveCaret(this.buffer.indexAt((Integer) range.key, this.viewHeight * 502572555 + this.scrollY * 1905150943, 1458791809), extendSelection, 490305391);
    }

    public static boolean setMaxLengthOf(TextEditor editor, int limit) {
        if (editor == null) {
            editor.resetBlink();
        }

        editor.maxLength = limit * 1460134179;
        if (editor.clampBounds((byte) 24)) {
            editor.notifyChange((byte) 26);
            return true;
        } else {
            return false;
        }
    }

    public void deleteGlyphBeforeCaret() {
        if (!this.hasSelectionFlag(440765807) && -1940709475 * this.selectionEnd > 0) {
            int deleted = this.buffer.deleteGlyph(-1662143183 * this.selectionEnd - 1, (byte) 104);
            this.notifyChange((byte) -16);
            this.setCursorPosition(deleted, deleted, -492564846);
        }

    }

    /**
     * Same click handling as handleClick2, without caller checks.
     */
    public void handleClick4(int mouseX, int mouseY, boolean shiftHeld, boolean justPressed) {
        int offset;
        if (!this.active) {
            offset = 0;
        } else {
            int absX = mouseX + -1864471277 * this.scrollX;
            int absY = mouseY + this.scrollY * 1905150943;
            Pair caretPos = getCaretPositionStatic(this, (short) -14872);
            offset = this.buffer.indexAt(absX - (Integer) caretPos.key, absY - (Integer) caretPos.value, 148879287);
        }

        if (shiftHeld && justPressed) {
            this.selectionMode = -974619861;
            Pair line = this.findWordBounds(offset, 1459640385);
            Pair old = this.findWordBounds(-155449291 * this.anchor, 1530302858);
            this.setSelectionRange(old, line, -437846151);
        } else if (shiftHeld) {
            this.selectionMode = -974619861;
            Pair line = this.findWordBounds(offset, 2146666498);
            this.setCursorPosition((Integer) line.key, (Integer) line.value, -1897550176);
            this.anchor = (Integer) line.key * 956107293;
        } else if (justPressed) {
            this.setCursorPosition(this.anchor * -155449291, offset, -713101907);
        } else if (this.pending * 2038234025 > 0 && -155449291 * this.anchor == offset) {
            if (840727099 * this.selectionStart == -1662143183 * this.selectionEnd) {
                this.selectionMode = -974619861;
                Pair line = this.findWordBounds(offset, -6664606);
                this.setCursorPosition((Integer) line.key, (Integer) line.value, 394134136);
            } else {
                this.selectionMode = -1949239722;
                Pair line = this.findLineBoundsRaw(offset, 981569770);
                this.setCursorPosition((Integer) line.key, (Integer) line.value, 424919517);
            }

            this.pending = -1852037391;
        } else {
            this.selectionMode = 0;
            this.setCursorPosition(offset, offset, -1155258989);
            this.anchor = offset * 956107293;
            this.pending = -1852037391;
        }

    }

    /**
     * Sets the listener that setCursorPosition fires on selection changes.
     */
    public void setCaretListener(Handler listener, int unused) {
        try {
            this.caretListener = listener;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.bx(" + ')');
        }
    }

    /**
     * Backspace like deleteGlyphAtCaret; caller must be negative whenever no selection was
     * deleted.
     */
    public static void deleteBackwardOf(TextEditor editor, byte caller) {
        if (editor == null) {
            editor.deleteBackwardChecked(caller);
        }

        try {
            if (!editor.hasSelectionFlag(440765807)) {
                if (caller >= 0) {
                    throw new IllegalStateException();
                }

                if (editor.selectionEnd * -1662143183 > 0) {
                    if (caller >= 0) {
                        throw new IllegalStateException();
                    }

                    int deleted = editor.buffer.deleteGlyph(editor.selectionEnd * -1662143183 - 1, (byte) 95);
                    editor.notifyChange((byte) 56);
                    editor.setCursorPosition(deleted, deleted, -1851455654);
                }
            }

        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.ar(" + ')');
        }
    }

    /**
     * Same as setChanged without caller checks: focus is granted only while editable, and losing
     * it collapses the selection onto the caret.
     */
    public static boolean setFocusedOf(TextEditor editor, boolean focused) {
        if (editor == null) {
            editor.getScrollYCurrent();
        }

        boolean afterFocus = focused && editor.editable;
        boolean focusChanged = afterFocus != editor.changed;
        editor.changed = afterFocus;
        if (!editor.changed) {
            editor.setCursorPosition(editor.selectionEnd * -1662143183, -1662143183 * editor.selectionEnd, -127825687);
        }

        return focusChanged;
    }

    /**
     * Same drag handling as handleDrag.
     */
    public void handleDrag2(int x, int y) {
        if (this.active && this.isFocused(650393975)) {
            int absX = x + -1864471277 * this.scrollX;
            int absY = y + this.scrollY * 1905150943;
            Pair caretPos = getCaretPositionStatic(this, (short) -12101);
            int charIndex = this.buffer.indexAt(absX - (Integer) caretPos.key, absY - (Integer) caretPos.value, -1308279987);
            switch (this.selectionMode * 1286237059) {
                case 0:
                    this.setCursorPosition(this.selectionStart * 840727099, charIndex, 301176525);
                    break;
                case 1:
                    Pair anchor = this.findWordBounds(this.anchor * -155449291, 1990183265);
                    Pair end = this.findWordBounds(charIndex, 523268974);
                    this.setSelectionRange(anchor, end, -370175899);
                    break;
                case 2:
                    Pair anchor2 = this.findLineBoundsRaw(-155449291 * this.anchor, 616379550);
                    Pair end2 = this.findLineBoundsRaw(charIndex, 1861142978);
                    this.setSelectionRange(anchor2, end2, -976098400);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Moves the caret up one page of getPageLines rows while it is past 0.
     */
    public static void moveCaretPageUpOf(TextEditor editor, boolean extendSelection) {
        if (-1662143183 * editor.selectionEnd > 0) {
            int pageRows = editor.getPageLines(-117901312);
            editor.moveCaret(editor.buffer.hitTest(-1662143183 * editor.selectionEnd, -pageRows, (byte) 40), extendSelection, 883798774);
        }

    }

    /**
     * Same drag handling as handleDrag.
     */
    public void handleDrag3(int x, int y) {
        if (this.active && this.isFocused(650393975)) {
            int absX = x + -1864471277 * this.scrollX;
            int absY = y + this.scrollY * 1905150943;
            Pair caretPos = getCaretPositionStatic(this, (short) 8043);
            int charIndex = this.buffer.indexAt(absX - (Integer) caretPos.key, absY - (Integer) caretPos.value, 132830056);
            switch (this.selectionMode * 1286237059) {
                case 0:
                    this.setCursorPosition(this.selectionStart * 840727099, charIndex, -1140812113);
                    break;
                case 1:
                    Pair anchor = this.findWordBounds(this.anchor * -155449291, 1668842261);
                    Pair end = this.findWordBounds(charIndex, 406837409);
                    this.setSelectionRange(anchor, end, -1775903015);
                    break;
                case 2:
                    Pair anchor2 = this.findLineBoundsRaw(-155449291 * this.anchor, 1472388129);
                    Pair end2 = this.findLineBoundsRaw(charIndex, 1791676975);
                    this.setSelectionRange(anchor2, end2, -1821329867);
                    break;
                default:
                    break;
            }
        }

    }

    public void copySelectionAlt(Clipboard cb) {
        TextRange range = this.buffer.rangeOf(840727099 * this.selectionStart, this.selectionEnd * -2131330447, -344137501);
        if (!TextRange.isEmpty(range, 1927270285)) {
            String text = range.getText(-1867516768);
            if (!text.isEmpty()) {
                cb.setContents(new StringSelection(text), null);
            }

        }
    }

    Pair getCaretPositionTwo() {
        int scrollX = this.buffer.alignedOffset(this.viewWidth * -1738779346, 97381450);
        int scrollY = this.buffer.alignOffset(this.viewHeight * 1779772296, -1923583871);
        return new Pair(scrollX, scrollY);
    }

    /**
     * Same page row count as getPageLines.
     */
    int getPageLinesTwo() {
        return this.viewHeight * 502572555 / Entity4.getLineHeightOf(this.buffer, -774428186);
    }

    /**
     * Same paste as pasteFromClipboard, including dropping any exception.
     */
    public void pasteFromClipboardAlt(Clipboard cb) {
        Transferable contents = cb.getContents(null);
        if (contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
            try {
                String pasted = (String) contents.getTransferData(DataFlavor.stringFlavor);
                pasted = this.stripUnsupportedChars(pasted, 449547133);
                this.hasSelectionFlag(440765807);
                InsertResult result = this.buffer.insertText(pasted, -1662143183 * this.selectionEnd, -2136627371 * this.wrapLimit, -1658427224);
                this.setCursorPosition(result.readValue(-1695717706), result.readValue(-611957601), 1001074738);
                this.clampBounds((byte) 91);
                this.notifyChange((byte) -55);
            } catch (Exception e) {
            }

        }
    }

    /**
     * Same line scan as findLineBoundsRaw without the caller check.
     */
    Pair findLineBoundsBy3(int pos) {
        int len = this.buffer.length((byte) -2);
        int start = 0;
        int end = len;

        int i;
        for (i = pos; i > 0; --i) {
            if (this.buffer.glyphAt(i - 1, (byte) -91).symbol == '\n') {
                start = i;
                break;
            }
        }

        for (i = pos; i < len; ++i) {
            if (this.buffer.glyphAt(i, (byte) -70).symbol == '\n') {
                end = i;
                break;
            }
        }

        return new Pair(start, end);
    }

    /**
     * Scrolls up by one line height, stopping at 0.
     */
    public void scrollUp() {
        this.scrollY = Math.max(0, 1905150943 * this.scrollY - Entity4.getLineHeightOf(this.buffer, -2015007018)) * -1344983009;
    }

    public static boolean applyMaxLinesOf(TextEditor editor, int count) {
        if (editor == null) {
            return editor.setSecondaryLayout(count);
        } else {
            editor.buffer.setMaxLength(count, 765191843);
            if (editor.clampBounds((byte) 18)) {
                editor.notifyChange((byte) -33);
                return true;
            } else {
                return false;
            }
        }
    }

    public void scrollRightTwo() {
        this.scrollY = Math.min(Math.max(0, Entity4.totalHeightOf(this.buffer, 819479565) - 195401966 * this.viewHeight), this.scrollY * 1905150943 + Entity4.getLineHeightOf(this.buffer, -1102846422)) * 592522285;
    }

    /**
     * Scrolls down by one line height, capped at totalHeight - viewHeight.
     */
    public void scrollDown() {
        this.scrollY = Math.min(Math.max(0, Entity4.totalHeightOf(this.buffer, 282804263) - 502572555 * this.viewHeight), this.scrollY * 1905150943 + Entity4.getLineHeightOf(this.buffer, -759635716)) * -1344983009;
    }

    public int getTabWidth(int unused) {
        try {
            return 1726926401 * this.tabWidth;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.cz(" + ')');
        }
    }

    public void scrollRightThree() {
        this.scrollY = Math.min(Math.max(0, Entity4.totalHeightOf(this.buffer, 477203820) - 502572555 * this.viewHeight), this.scrollY * -771322926 + Entity4.getLineHeightOf(this.buffer, -923086519)) * -1344983009;
    }

    public void setChangeListenerAlt(Handler listener) {
        this.changeListener = listener;
    }

    public void setChangeListener(Handler listener) {
        this.changeListener = listener;
    }

    public void setCaretListenerPlain(Handler listener) {
        this.caretListener = listener;
    }

    /**
     * Same paste as pasteFromClipboard; caller must not be -1298763372 when the clipboard has
     * contents.
     */
    public void pasteFromClipboardChecked(Clipboard cb, int caller) {
        try {
            Transferable contents = cb.getContents(null);
            if (contents != null) {
                if (caller == -1298763372) {
                    throw new IllegalStateException();
                }

                if (contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                    if (caller == -1298763372) {
                        throw new IllegalStateException();
                    }

                    try {
                        String pasted = (String) contents.getTransferData(DataFlavor.stringFlavor);
                        pasted = this.stripUnsupportedChars(pasted, 163777066);
                        this.hasSelectionFlag(440765807);
                        InsertResult result = this.buffer.insertText(pasted, -1662143183 * this.selectionEnd, -2136627371 * this.wrapLimit, -1658427224);
                        this.setCursorPosition(result.readValue(-2041124579), result.readValue(-1257772492), -883353565);
                        this.clampBounds((byte) 97);
                        this.notifyChange((byte) 35);
                    } catch (Exception e) {
                    }

                }
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.bt(" + ')');
        }
    }

    public Entity4 getSecondaryBuffer() {
        return this.secondaryBuffer;
    }

    public Entity4 getSecondaryBufferAlt() {
        return this.secondaryBuffer;
    }

    public Entity4 getSecondaryBufferThird() {
        return this.secondaryBuffer;
    }

    /**
     * Static form of stripUnsupportedChars without the caller check.
     */
    public static String stripUnsupportedCharsOf(TextEditor editor, String text) {
        if (editor == null) {
            editor.getWordWrapValue();
        }

        StringBuilder builder = new StringBuilder(text.length());

        for (int i = 0; i < text.length(); ++i) {
            char code = text.charAt(i);
            if (editor.isAllowedChar(code, 1493222993)) {
                builder.append(code);
            }
        }

        return builder.toString();
    }

    public boolean isEditable() {
        return this.editable;
    }

    public boolean isEditableAlt() {
        return this.editable;
    }

    /**
     * Same spanning rule as setSelectionRange.
     */
    public static void setSelectionRangeOf(TextEditor editor, Pair anchor, Pair end) {
        if (editor == null) {
            editor.applyRange(anchor, anchor);
        } else if ((Integer) end.key < (Integer) anchor.key) {
            editor.setCursorPosition((Integer) anchor.value, (Integer) end.key, -845298743);
        } else {
            editor.setCursorPosition((Integer) anchor.key, (Integer) end.value, -1713414647);
        }
    }

    public void scrollRightFour() {
        this.scrollY = Math.min(Math.max(0, Entity4.totalHeightOf(this.buffer, 669970369) - -1016916315 * this.viewHeight), this.scrollY * -1207709917 + Entity4.getLineHeightOf(this.buffer, -1721280421)) * 1369984320;
    }

    /**
     * True while focused and in the first half of the blink cycle.
     */
    public boolean isCaretVisible() {
        return this.isFocused(650393975) && 1561412879 * this.blinkTimer % BLINK_PERIOD < 30;
    }

    /**
     * Returns the TextRange for the current selection.
     */
    public TextRange getRangeByte(byte unused) {
        try {
            return this.buffer.rangeOf(this.selectionStart * 840727099, this.selectionEnd * -1662143183, -690123291);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.bk(" + ')');
        }
    }

    public int getPageLinesAlt() {
        return this.buffer.getCountAlt();
    }

    /**
     * True for space, line feed and tab.
     */
    boolean isWhitespaceAlt(int codePoint) {
        return 32 == codePoint || codePoint == 10 || 9 == codePoint;
    }

    /**
     * Returns the caret offset.
     */
    public int getCaretIndex() {
        return this.selectionEnd * -1662143183;
    }

    public int getCaretOffset() {
        return this.selectionEnd * -1662143183;
    }

    public static int getWordWrapOf(TextEditor editor, byte caller) {
        if (editor == null) {
            editor.getSecondaryWordWrap(caller);
        }

        try {
            return Entity4.wordWrapOf(editor.buffer, (byte) 8);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.cu(" + ')');
        }
    }

    public static void moveCaretRightOf(TextEditor editor, boolean extendSelection) {
        if (editor == null) {
            editor.moveCaretLeftSel2(extendSelection);
        }

        if (isSelectionBlocked(editor, (byte) -61) && !extendSelection) {
            editor.moveCaret(Math.max(840727099 * editor.selectionStart, -1662143183 * editor.selectionEnd), extendSelection, -1698808972);
        } else if (-27868647 * editor.selectionEnd < editor.buffer.length((byte) -120)) {
            editor.moveCaret(-1662143183 * editor.selectionEnd + 1, extendSelection, -370951767);
        }

    }

    /**
     * Returns the text origin in the view, buffer.alignedOffset of viewWidth and
     * buffer.alignOffset of viewHeight; the mouse handlers subtract it so hit tests are relative
     * to where the text is drawn.
     */
    public static Pair getCaretPositionStatic(TextEditor editor, short caller) {
        if (editor == null) {
            return editor.getOffsetPair(caller);
        } else {
            try {
                int scrollX = editor.buffer.alignedOffset(editor.viewWidth * -2022006253, 1997739360);
                int scrollY = editor.buffer.alignOffset(editor.viewHeight * 502572555, -1078344767);
                return new Pair(scrollX, scrollY);
            } catch (RuntimeException e) {
                throw FriendsManager.wrapException(e, "lh.dm(" + ')');
            }
        }
    }

    public static boolean isBlinkOnOf(TextEditor editor) {
        if (editor == null) {
            editor.getScrollXScaled();
        }

        return editor.isFocused(650393975) && 1561412879 * editor.blinkTimer % BLINK_PERIOD < 30;
    }

    /**
     * Moves the caret down one page of getPageLines rows while it is before the end.
     */
    public static void moveCaretPageDownOf(TextEditor editor, boolean extendSelection) {
        if (-1662143183 * editor.selectionEnd < editor.buffer.length((byte) -57)) {
            int pageRows = editor.getPageLines(-117901312);
            editor.moveCaret(editor.buffer.hitTest(editor.selectionEnd * -1662143183, pageRows, (byte) 125), extendSelection, -1761527699);
        }

    }

    /**
     * Same as setCursorPosition without the caller checks.
     */
    public boolean setCursorPositionAlt(int colStart, int colEnd) {
        if (!this.isEnabled(-1880332003)) {
            this.selectionStart = colStart * -1886499085;
            this.selectionEnd = colEnd * -270040111;
            return false;
        } else {
            if (colStart > this.buffer.length((byte) -21)) {
                colStart = this.buffer.length((byte) -11);
            }

            if (colEnd > this.buffer.length((byte) -72)) {
                colEnd = this.buffer.length((byte) -26);
            }

            boolean changed = 840727099 * this.selectionStart != colStart || this.selectionEnd * -1662143183 != colEnd;
            this.selectionStart = colStart * -1886499085;
            if (-1662143183 * this.selectionEnd != colEnd) {
                this.selectionEnd = colEnd * -270040111;
                this.blinkTimer = 0;
                this.scrollToCaret(496009599);
            }

            if (changed && this.caretListener != null) {
                this.caretListener.onEvent(2127921455);
            }

            return changed;
        }
    }

    /**
     * Forward delete: a non-empty selection is deleted instead; otherwise the character at the
     * caret is removed while the caret is before the end.
     */
    public void deleteForward() {
        if (!this.hasSelectionFlag(440765807) && this.selectionEnd * -1662143183 < this.buffer.length((byte) -98)) {
            int deleted = this.buffer.deleteGlyph(-1662143183 * this.selectionEnd, (byte) 103);
            this.notifyChange((byte) 99);
            this.setCursorPosition(deleted, deleted, -1191784706);
        }

    }

    /**
     * Sets the viewport size and re-clamps scroll; returns true if the size changed or the scroll
     * moved.
     */
    public boolean setViewSize(int width, int height) {
        boolean changed = width != -2022006253 * this.viewWidth || 502572555 * this.viewHeight != height;
        this.viewWidth = width * 1619556379;
        this.viewHeight = 1053701539 * height;
        return changed | this.setSelectionRaw(-1864471277 * this.scrollX, this.scrollY * 1905150943, 73290405);
    }

    /**
     * Moves the caret to the end of the text, or selects to it when extending.
     */
    public void moveCaretToEnd(boolean extendSelection) {
        this.moveCaret(this.buffer.length((byte) -54), extendSelection, 2147224034);
    }

    public int getScrollXCurrent() {
        return -1864471277 * this.scrollX;
    }

    /**
     * Same as setViewSize.
     */
    public boolean setViewSizeAlt(int width, int height) {
        boolean changed = width != -2022006253 * this.viewWidth || 502572555 * this.viewHeight != height;
        this.viewWidth = width * 1619556379;
        this.viewHeight = 1053701539 * height;
        return changed | this.setSelectionRaw(-1864471277 * this.scrollX, this.scrollY * 1905150943, 2075415067);
    }

    public int getWrapLimitValue() {
        return this.buffer.getWrapLimit(-481123941);
    }

    /**
     * Deletes from the caret to the end of the word at the caret, or the selection if there is
     * one. Example: "ab cd" with the caret at 3 removes "cd"; with the caret at 2, on the space,
     * the word ends at 2 so the range is empty, though notifyChange still fires. caller 1057799575
     * returns without deleting.
     */
    public void deleteToWordEnd(int caller) {
        try {
            if (!this.hasSelectionFlag(440765807)) {
                if (caller == 1057799575) {
                    return;
                }

                if (this.selectionEnd * -1662143183 < this.buffer.length((byte) -6)) {
                    Pair lineRange = this.findWordBounds(-1662143183 * this.selectionEnd, 861134461);
                    int pos = this.buffer.deleteRange(this.selectionEnd * -1662143183, (Integer) lineRange.value, (byte) 27);
                    this.notifyChange((byte) 32);
                    this.setCursorPosition(pos, pos, 1257067408);
                }
            }

        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.ai(" + ')');
        }
    }

    public static void notifyChangeOf(TextEditor editor) {
        if (editor == null) {
            editor.notifyCaretListener();
        }

        if (null != editor.changeListener) {
            editor.changeListener.onEvent(2091040934);
        }

    }

    public int getPageLinesThird() {
        return this.buffer.getCountAlt();
    }

    /**
     * True when start and caret differ, that is, when the selection is non-empty; caller must be
     * below 1 in that case.
     */
    public static boolean isSelectionBlocked(TextEditor editor, byte caller) {
        if (editor == null) {
            editor.hasModeMismatch(caller);
        }

        try {
            boolean nonEmpty;
            if (-1662143183 * editor.selectionEnd != 840727099 * editor.selectionStart) {
                if (caller >= 1) {
                    throw new IllegalStateException();
                }

                nonEmpty = true;
            } else {
                nonEmpty = false;
            }

            return nonEmpty;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.cv(" + ')');
        }
    }

    /**
     * Extending keeps selectionStart and moves only the caret; otherwise both collapse to pos.
     * caller must not be -124862386 when extending.
     */
    void moveCaret(int pos, boolean anchorOnly, int caller) {
        try {
            if (anchorOnly) {
                if (caller == -124862386) {
                    throw new IllegalStateException();
                }

                this.setCursorPosition(this.selectionStart * 840727099, pos, -208639413);
            } else {
                this.setCursorPosition(pos, pos, -1391110119);
            }

        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.cj(" + ')');
        }
    }

    /**
     * Moves the caret to the offset under its current x at the top edge of the view.
     */
    public static void moveCaretToVisibleRowOf(TextEditor editor, boolean extendSelection, int caller) {
        if (editor == null) {
            editor.moveCaretInSecondary(extendSelection, caller);
        }

        try {
            Pair range = editor.buffer.rangeOf(0, editor.selectionEnd * -1662143183, 1619178670).getEndPoint((byte) -1);
            editor.moveCaret(editor.buffer.indexAt((Integer) range.key, 1905150943 * editor.scrollY, -1766920831), extendSelection, -863801030);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.bb(" + ')');
        }
    }

    /**
     * Types one character: if isAllowedChar accepts it, any selection is deleted, the character is
     * inserted at the caret, the two InsertResult values become start and caret, the text is
     * trimmed and listeners notified. Returns true even when the character is rejected.
     */
    public boolean typeChar(int codePoint) {
        if (this.isAllowedChar(codePoint, 1242009086)) {
            this.hasSelectionFlag(440765807);
            InsertResult result = Entity4.insertCharOf(this.buffer, (char) codePoint, -1662143183 * this.selectionEnd, this.wrapLimit * -2136627371, 325141651);
            this.setCursorPosition(result.readValue(-1127539658), result.readValue(-664678000), 77029542);
            this.clampBounds((byte) 15);
            this.notifyChange((byte) 10);
        }

        return true;
    }

    public int getTabWidthValue() {
        return 1726926401 * this.tabWidth;
    }

    public static int getInputModeOf(TextEditor editor, byte caller) {
        if (editor == null) {
            editor.getScrollYScaled(caller);
        }

        try {
            return editor.inputMode * -371172399;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.cq(" + ')');
        }
    }

    /**
     * Moves the caret up one page of getPageLines rows while it is past 0; caller must be below
     * -1410495325 then.
     */
    public void moveCaretPageUp(boolean extendSelection, int caller) {
        try {
            if (-1662143183 * this.selectionEnd > 0) {
                if (caller >= -1410495325) {
                    throw new IllegalStateException();
                }

                int pageRows = this.getPageLines(-117901312);
                this.moveCaret(this.buffer.hitTest(-1662143183 * this.selectionEnd, -pageRows, (byte) 45), extendSelection, 741300360);
            }

        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.bm(" + ')');
        }
    }

    public void setTabWidthValue(int width) {
        this.tabWidth = 228082113 * width;
    }

    public int getWordWrap() {
        return Entity4.wordWrapOf(this.buffer, (byte) 8);
    }

    /**
     * Passes count to buffer.setMaxLength, trims and notifies when text was cut; caller must not
     * be -416227043 in that case.
     */
    public static boolean setMaxLinesChecked(TextEditor editor, int count, int caller) {
        if (editor == null) {
            return editor.applyBounds(count, count);
        } else {
            try {
                editor.buffer.setMaxLength(count, 765191843);
                if (editor.clampBounds((byte) 112)) {
                    if (caller == -416227043) {
                        throw new IllegalStateException();
                    }

                    editor.notifyChange((byte) -91);
                    return true;
                } else {
                    return false;
                }
            } catch (RuntimeException e) {
                throw FriendsManager.wrapException(e, "lh.aq(" + ')');
            }
        }
    }

    public int getWordWrapAlt() {
        return Entity4.wordWrapOf(this.buffer, (byte) 8);
    }

    public boolean isEditableChecked(int unused) {
        try {
            return this.editable;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.bd(" + ')');
        }
    }

    public int getWordWrapValue() {
        return Entity4.wordWrapOf(this.buffer, (byte) 8);
    }

    public int getScrollYCurrent() {
        return this.scrollY * 1905150943;
    }

    public void setTextLayout(int value) {
        buffer.setWordWrap(value, 1259459782);
    }

    public void setTextLayoutAlt(int value) {
        buffer.setWordWrap(value, 110999926);
    }

    public int getInputModeScaled() {
        return this.inputMode * -1994097631;
    }

    public int getInputMode() {
        return this.inputMode * -371172399;
    }

    /**
     * Sets editable and clears focus when it is false, without the caller check of setEditable.
     */
    public void setEditableState(boolean isEditable) {
        this.editable = isEditable;
        this.changed = isEditable && this.changed;
    }

    public int getVisibleRows() {
        return this.buffer.getVisibleRows();
    }

    public int getVisibleRowsAlt() {
        return this.buffer.getVisibleRows();
    }

    public void setPasswordMaskValue(int value) {
        Entity4.setIndentOf(this.buffer, value, -921735445);
    }

    public boolean isValidSelectionAlt(int horizontal, int vertical) {
        boolean valid = horizontal >= 0 && horizontal <= 2;
        valid = valid && vertical >= 0 && vertical <= 2;
        if (valid) {
            return this.buffer.setLayout(horizontal, vertical);
        } else {
            return false;
        }
    }

    public void applyPasswordMask(int value) {
        Entity4.setIndentOf(this.buffer, value, -469850712);
    }

    /**
     * Moves the caret to the start of its line.
     */
    public void moveCaretToLineStart(boolean extendSelection, int unused) {
        try {
            this.moveCaret((Integer) this.findLineBoundsRaw(-1662143183 * this.selectionEnd, 883378038).key, extendSelection, 1372751600);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.aj(" + ')');
        }
    }

    /**
     * True when the row limit from getPageLinesValue is above 1.
     */
    public boolean hasMultiplePageLines() {
        return this.getPageLinesValue(-356375881) > 1;
    }

    public void setLineHeightValue(int lines) {
        buffer.setLineHeight(lines, -1886264528);
    }

    /**
     * Clears the overhead looks (the hit mark definitions) with the sprites and fonts that they
     * loaded, which no other step of ClientReset.clearAllCaches clears.
     */
    static void clearCache(byte unused) {
        OverheadDefs.cache.clear();
        Sprite.sprites.clear();
        Sprite.fonts.clear();
    }

    /**
     * Sets the static client.ObjectList flag; no editor state is involved.
     */
    static void setObjectList(boolean inList, int unused) {
        try {
            client.ObjectList = inList;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.hr(" + ')');
        }
    }

    public int getScrollXScaled() {
        return 1097370866 * this.scrollX;
    }

    /**
     * Same spanning rule as setSelectionRange.
     */
    void selectRange(Pair anchorCaret, Pair dragCaret) {
        if ((Integer) dragCaret.key < (Integer) anchorCaret.key) {
            this.setCursorPosition((Integer) anchorCaret.value, (Integer) dragCaret.key, 775296423);
        } else {
            this.setCursorPosition((Integer) anchorCaret.key, (Integer) dragCaret.value, 1046446308);
        }

    }

    /**
     * Same spanning rule as setSelectionRange.
     */
    void selectRangeAlt(Pair anchorCaret, Pair dragCaret) {
        if ((Integer) dragCaret.key < (Integer) anchorCaret.key) {
            this.setCursorPosition((Integer) anchorCaret.value, (Integer) dragCaret.key, -1683736855);
        } else {
            this.setCursorPosition((Integer) anchorCaret.key, (Integer) dragCaret.value, -325209515);
        }

    }

    /**
     * Same line scan as findLineBoundsRaw without the caller check.
     */
    Pair findLineBoundsAt(int pos) {
        int len = this.buffer.length((byte) -66);
        int start = 0;
        int end = len;

        int i;
        for (i = pos; i > 0; --i) {
            if (this.buffer.glyphAt(i - 1, (byte) -97).symbol == '\n') {
                start = i;
                break;
            }
        }

        for (i = pos; i < len; ++i) {
            if (this.buffer.glyphAt(i, (byte) -75).symbol == '\n') {
                end = i;
                break;
            }
        }

        return new Pair(start, end);
    }

    /**
     * Same line scan as findLineBoundsRaw without the caller check.
     */
    Pair findLineBoundsFrom(int pos) {
        int len = this.buffer.length((byte) -104);
        int start = 0;
        int end = len;

        int i;
        for (i = pos; i > 0; --i) {
            if (this.buffer.glyphAt(i - 1, (byte) -123).symbol == '\n') {
                start = i;
                break;
            }
        }

        for (i = pos; i < len; ++i) {
            if (this.buffer.glyphAt(i, (byte) -87).symbol == '\n') {
                end = i;
                break;
            }
        }

        return new Pair(start, end);
    }

    public void selectAll() {
        this.setCursorPosition(0, this.buffer.length((byte) -74), -822860642);
    }

    public static int getMaxLengthOf(TextEditor editor, int caller) {
        if (editor == null) {
            editor.getBlinkValue(caller);
        }

        try {
            return editor.maxLength * 1501386379;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.ck(" + ')');
        }
    }

    /**
     * Same line scan as findLineBoundsRaw without the caller check.
     */
    Pair findLineBoundsNear(int pos) {
        int len = this.buffer.length((byte) -32);
        int start = 0;
        int end = len;

        int i;
        for (i = pos; i > 0; --i) {
            if (this.buffer.glyphAt(i - 1, (byte) -25).symbol == '\n') {
                start = i;
                break;
            }
        }

        for (i = pos; i < len; ++i) {
            if (this.buffer.glyphAt(i, (byte) -48).symbol == '\n') {
                end = i;
                break;
            }
        }

        return new Pair(start, end);
    }

    /**
     * Same as setStyle without the caller check.
     */
    boolean setStyleAlt(FontRenderer fontMetrics) {
        boolean dirty = !this.active;
        Entity4.setMetricsOf(this.buffer, fontMetrics, (short) 5310);
        Entity4.setMetricsOf(this.secondaryBuffer, fontMetrics, (short) 5310);
        this.active = true;
        dirty |= this.setSelectionRaw(-1864471277 * this.scrollX, this.scrollY * 1905150943, 1389503833) | this.setCursorPosition(this.selectionStart * 840727099, this.selectionEnd * -1662143183, -382828683);
        if (this.clampBounds((byte) 92)) {
            this.notifyChange((byte) -6);
            dirty = true;
        }

        return dirty;
    }

    /**
     * Copies a non-empty selection to the clipboard, as copySelection does.
     */
    public static void copySelectionStatic(TextEditor editor, Clipboard cb) {
        TextRange range = editor.buffer.rangeOf(840727099 * editor.selectionStart, editor.selectionEnd * -1662143183, 692321371);
        if (!TextRange.isEmpty(range, 2047369630)) {
            String text = range.getText(-1639636889);
            if (!text.isEmpty()) {
                cb.setContents(new StringSelection(text), null);
            }

        }
    }

    /**
     * Same as stripUnsupportedChars without the caller check.
     */
    String stripUnsupportedCharsAlt(String text) {
        StringBuilder builder = new StringBuilder(text.length());

        for (int i = 0; i < text.length(); ++i) {
            char code = text.charAt(i);
            if (this.isAllowedChar(code, 994665650)) {
                builder.append(code);
            }
        }

        return builder.toString();
    }

    public static boolean hasMultipleLinesOf(TextEditor editor) {
        if (editor == null) {
            editor.getInputMode();
        }

        return editor.getPageLinesValue(-260957969) > 1;
    }

    /**
     * Same trimming as clampBounds without the caller check.
     */
    boolean clampBoundsThird() {
        if (!this.isEnabled(-946089746)) {
            return false;
        } else {
            boolean trimmed = false;
            if (this.buffer.length((byte) -28) > this.maxLength * 1501386379) {
                this.buffer.deleteRange(1501386379 * this.maxLength, this.buffer.length((byte) -14), (byte) 11);
                trimmed = true;
            }

            int pageLines = this.getPageLinesValue(-550135658);
            if (this.buffer.getRowCount(-713541594) > pageLines) {
                int cut = this.buffer.hitTest(0, pageLines, (byte) 84) - 1;
                this.buffer.deleteRange(cut, this.buffer.length((byte) -95), (byte) 94);
                trimmed = true;
            }

            if (trimmed) {
                int end = -1662143183 * this.selectionEnd;
                int start = this.selectionStart * 840727099;
                int length = this.buffer.length((byte) -20);
                if (this.selectionEnd * -1662143183 > length) {
                    end = length;
                }

                if (this.selectionStart * 840727099 > length) {
                    start = length;
                }

                this.setCursorPosition(start, end, -334427836);
            }

            return trimmed;
        }
    }

    /**
     * Same as moveCaret without the caller check.
     */
    void moveCaretAlt(int pos, boolean anchorOnly) {
        if (anchorOnly) {
            this.setCursorPosition(this.selectionStart * 840727099, pos, -137773395);
        } else {
            this.setCursorPosition(pos, pos, 692237353);
        }

    }

    /**
     * Same trimming as clampBounds without the caller check.
     */
    boolean clampBoundsAlt() {
        if (!this.isEnabled(-1081078854)) {
            return false;
        } else {
            boolean trimmed = false;
            if (this.buffer.length((byte) -107) > this.maxLength * 1501386379) {
                this.buffer.deleteRange(1501386379 * this.maxLength, this.buffer.length((byte) -94), (byte) 83);
                trimmed = true;
            }

            int pageLines = this.getPageLinesValue(1748134889);
            if (this.buffer.getRowCount(-381963997) > pageLines) {
                int cut = this.buffer.hitTest(0, pageLines, (byte) 54) - 1;
                this.buffer.deleteRange(cut, this.buffer.length((byte) -90), (byte) 64);
                trimmed = true;
            }

            if (trimmed) {
                int end = -1662143183 * this.selectionEnd;
                int start = this.selectionStart * 840727099;
                int length = this.buffer.length((byte) -101);
                if (this.selectionEnd * -1662143183 > length) {
                    end = length;
                }

                if (this.selectionStart * 840727099 > length) {
                    start = length;
                }

                this.setCursorPosition(start, end, -38470602);
            }

            return trimmed;
        }
    }

    /**
     * Same page row count as getPageLines; the line height must be non-zero.
     */
    int computePageLines() {
        return this.viewHeight * 502572555 / Entity4.getLineHeightOf(this.buffer, -808052563);
    }

    void scrollToCaretAlt() {
        Pair lineRange = this.buffer.rangeOf(0, this.selectionEnd * -2082058416, -1566317278).getEndPoint((byte) -95);
        int lineHeight = Entity4.getLineHeightOf(this.buffer, -1475148065);
        int caretLeft = (Integer) lineRange.key - 10;
        int caretRight = caretLeft + 20;
        int caretBottom = (Integer) lineRange.value - 3;
        int caretTop = lineHeight + (caretBottom + 6);
        int leftEdge = -1864471277 * this.scrollX;
        int rightEdge = leftEdge + -119684705 * this.viewWidth;
        int topEdge = -964621928 * this.scrollY;
        int bottomEdge = topEdge + this.viewHeight * 554849638;
        int targetScrollX = -1864471277 * this.scrollX;
        int targetScrollY = this.scrollY * -1076565182;
        if (caretLeft < leftEdge) {
            targetScrollX = caretLeft;
        } else if (caretRight > rightEdge) {
            targetScrollX = caretRight - this.viewWidth * -837450263;
        }

        if (caretBottom < topEdge) {
            targetScrollY = caretBottom;
        } else if (caretTop > bottomEdge) {
            targetScrollY = caretTop - this.viewHeight * 502572555;
        }

        this.setSelectionRaw(targetScrollX, targetScrollY, 744404149);
    }

    void scrollToCaretThird() {
        Pair lineRange = this.buffer.rangeOf(0, this.selectionEnd * 194347675, -603712005).getEndPoint((byte) -67);
        int lineHeight = Entity4.getLineHeightOf(this.buffer, -1721568396);
        int caretLeft = (Integer) lineRange.key - 10;
        int caretRight = caretLeft + 20;
        int caretBottom = (Integer) lineRange.value - 3;
        int caretTop = lineHeight + (caretBottom + 6);
        int leftEdge = -815729627 * this.scrollX;
        int rightEdge = leftEdge + -340301464 * this.viewWidth;
        int topEdge = 1905150943 * this.scrollY;
        int bottomEdge = topEdge + this.viewHeight * 502572555;
        int targetScrollX = -1649310649 * this.scrollX;
        int targetScrollY = this.scrollY * -988471615;
        if (caretLeft < leftEdge) {
            targetScrollX = caretLeft;
        } else if (caretRight > rightEdge) {
            targetScrollX = caretRight - this.viewWidth * 390814985;
        }

        if (caretBottom < topEdge) {
            targetScrollY = caretBottom;
        } else if (caretTop > bottomEdge) {
            targetScrollY = caretTop - this.viewHeight * -19006047;
        }

        this.setSelectionRaw(targetScrollX, targetScrollY, 309243339);
    }

    public void setTextLayoutChecked(int value, int unused) {
        try {
            this.buffer.setWordWrap(value, -779579618);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.ch(" + ')');
        }
    }

    boolean isSeparator(int codePoint) {
        return -1507916015 == codePoint || codePoint == 10 || 9 == codePoint;
    }

    public static void setTabWidthOf(TextEditor editor, int width, byte caller) {
        if (editor == null) {
            editor.setViewWidthScaled(width, caller);
        }

        try {
            editor.tabWidth = 228082113 * width;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.cs(" + ')');
        }
    }

    /**
     * True for space, line feed and tab.
     */
    boolean isBlankChar(int codePoint) {
        return 32 == codePoint || codePoint == 10 || 9 == codePoint;
    }

    public void setLineHeightAlt(int lines) {
        buffer.setLineHeight(lines, -937337693);
    }

    public static void deleteWordBackwardOf(TextEditor editor) {
        if (editor == null) {
            editor.scrollDown();
        } else if (!editor.hasSelectionFlag(440765807) && editor.selectionEnd * -1177280479 > 0) {
            Pair lineRange = editor.findWordBounds(1636838442 * editor.selectionEnd - 1, 2053485340);
            int pos = editor.buffer.deleteRange((Integer) lineRange.key, editor.selectionEnd * -1662143183, (byte) 45);
            editor.notifyChange((byte) 16);
            editor.setCursorPosition(pos, pos, -548763016);
        }

    }

    /**
     * Fires changeListener if one is set.
     */
    void fireChange() {
        if (null != this.changeListener) {
            this.changeListener.onEvent(2092270052);
        }

    }

    void fireChangeAlt() {
        if (null != this.changeListener) {
            this.changeListener.onEvent(2144894945);
        }

    }

    void fireChangeEvent() {
        if (null != this.changeListener) {
            this.changeListener.onEvent(2103848058);
        }

    }

    /**
     * Static form of setViewSize.
     */
    public static boolean setViewSizeOf(TextEditor editor, int width, int height) {
        boolean changed = width != -2022006253 * editor.viewWidth || 502572555 * editor.viewHeight != height;
        editor.viewWidth = width * 1619556379;
        editor.viewHeight = 1053701539 * height;
        return changed | editor.setSelectionRaw(-1864471277 * editor.scrollX, editor.scrollY * 1905150943, 488735125);
    }

    /**
     * Same filter rules as isAllowedChar without the caller check.
     */
    boolean isAllowedCharAlt(int codePoint) {
        switch (this.inputMode * -371172399) {
            case 1:
                return TextUtils.isAsciiAlphanumeric((char) codePoint);
            case 2:
                return IntegerCodec.isAsciiLetter((char) codePoint, 395753141);
            case 3:
                return TextUtils.isAsciiDigit((char) codePoint);
            case 4: {
                char lower = (char) codePoint;
                if (TextUtils.isAsciiDigit(lower)) {
                    return true;
                } else if ('k' != lower && 'K' != lower && lower != 'm' && lower != 'M' && 'b' != lower && 'B' != lower) {
                    return false;
                } else {
                    return true;
                }
            }
            default:
                return true;
        }
    }

    /**
     * Same filter rules as isAllowedChar without the caller check.
     */
    boolean isAllowedCharThird(int codePoint) {
        switch (this.inputMode * -371172399) {
            case 1:
                return TextUtils.isAsciiAlphanumeric((char) codePoint);
            case 2:
                return IntegerCodec.isAsciiLetter((char) codePoint, 1118438899);
            case 3:
                return TextUtils.isAsciiDigit((char) codePoint);
            case 4: {
                char lower = (char) codePoint;
                if (TextUtils.isAsciiDigit(lower)) {
                    return true;
                } else if ('k' != lower && 'K' != lower && lower != 'm' && lower != 'M' && 'b' != lower && 'B' != lower) {
                    return false;
                } else {
                    return true;
                }
            }
            default:
                return true;
        }
    }

    /**
     * Deletes from the start of the word before the caret up to the caret, as deleteToLineStart
     * does; a non-negative caller returns after any selection is deleted.
     */
    public void deleteWordBackward(byte caller) {
        try {
            if (!this.hasSelectionFlag(440765807)) {
                if (caller >= 0) {
                    return;
                }

                if (this.selectionEnd * -1662143183 > 0) {
                    if (caller >= 0) {
                        throw new IllegalStateException();
                    }

                    Pair lineRange = this.findWordBounds(-1662143183 * this.selectionEnd - 1, 1958709051);
                    int pos = this.buffer.deleteRange((Integer) lineRange.key, this.selectionEnd * -1662143183, (byte) 23);
                    this.notifyChange((byte) 20);
                    this.setCursorPosition(pos, pos, 990397800);
                }
            }

        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.au(" + ')');
        }
    }

    /**
     * Moves the caret to the end of the text.
     */
    public void moveCaretToEndAlt(boolean extendSelection) {
        this.moveCaret(this.buffer.length((byte) -75), extendSelection, 1420142697);
    }

    public int getScrollXLeft() {
        return -1864471277 * this.scrollX;
    }

    /**
     * Moves the caret down one row with buffer.hitTest and a row delta of 1 while it is before the
     * end.
     */
    public static void moveCaretLineDownOf(TextEditor editor, boolean extendSelection) {
        if (editor == null) {
            editor.moveCaretSecondaryLine(extendSelection);
        }

        if (editor.selectionEnd * -1662143183 < editor.buffer.length((byte) -117)) {
            editor.moveCaret(editor.buffer.hitTest(editor.selectionEnd * -1662143183, 1, (byte) 40), extendSelection, -1238798198);
        }

    }

    /**
     * Same as setCaretRow without the caller check.
     */
    public static boolean setCaretRowOf(TextEditor editor, int row) {
        if (editor == null) {
            editor.isBlankChar(row);
        }

        if (row < 0) {
            row = Integer.MAX_VALUE;
        }

        boolean changed = row != editor.buffer.getWrapLimit(-481123941);
        Entity4.setWrapWidthOf(editor.buffer, row, -1124580934);
        Entity4.setWrapWidthOf(editor.secondaryBuffer, row, -2141972764);
        if (editor.clampBounds((byte) 22)) {
            editor.notifyChange((byte) -4);
            changed = true;
        }

        return changed;
    }

    public boolean setCursorPositionThird(int colStart, int colEnd) {
        if (!this.isEnabled(-468059503)) {
            this.selectionStart = colStart * -1886499085;
            this.selectionEnd = colEnd * 1994537769;
            return false;
        } else {
            if (colStart > this.buffer.length((byte) -92)) {
                colStart = this.buffer.length((byte) -47);
            }

            if (colEnd > this.buffer.length((byte) -123)) {
                colEnd = this.buffer.length((byte) -50);
            }

            boolean changed = -1052462379 * this.selectionStart != colStart || this.selectionEnd * -1662143183 != colEnd;
            this.selectionStart = colStart * -1886499085;
            if (-650382971 * this.selectionEnd != colEnd) {
                this.selectionEnd = -46647552 * colEnd;
                this.blinkTimer = 0;
                this.scrollToCaret(651690670);
            }

            if (changed && this.caretListener != null) {
                this.caretListener.onEvent(2067133037);
            }

            return changed;
        }
    }

    public static boolean replaceSecondaryOf(TextEditor editor, String text, int caller) {
        if (editor == null) {
            editor.replaceWholeAlt(text, caller);
        }

        try {
            editor.secondaryBuffer.replaceAll(text, -1856874661);
            return true;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.as(" + ')');
        }
    }

    public void moveCaretToEndChecked(boolean extendSelection, byte unused) {
        try {
            this.moveCaret(this.buffer.length((byte) -104), extendSelection, 344229568);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.bo(" + ')');
        }
    }

    public boolean applyBounds(int start, int end) {
        boolean changed = start != -2022006253 * this.anchor || 502572555 * this.blinkTimer != end;
        this.selectionEnd = start * 1619556379;
        this.selectionStart = 1053701539 * end;
        return changed | this.setCursorPositionSized(-1864471277 * this.scrollY, this.selectionEnd * 1905150943, 488735125);
    }

    public void setLineHeightChecked(int width, byte unused) {
        try {
            this.buffer.setLineHeight(width, -718783710);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.ab(" + ')');
        }
    }

    /**
     * Same range check as isValidSelection, applied to the second buffer.
     */
    public boolean setSecondaryAlignment(int horizontal, int vertical) {
        boolean valid = horizontal >= 0 && horizontal <= 2;
        valid = valid && vertical >= 0 && vertical <= 2;
        if (valid) {
            return this.secondaryBuffer.setLayout(horizontal, vertical);
        } else {
            return false;
        }
    }

    public boolean typeCharChecked(int codePoint, byte caller) {
        try {
            if (this.isAllowedChar(codePoint, 1036722855)) {
                if (caller <= 0) {
                    throw new IllegalStateException();
                }

                this.isSeparator(440765807);
                InsertResult result = Entity4.insertCharOf(this.buffer, (char) codePoint, -1662143183 * this.scrollY, this.maxLength * -2136627371, -238522246);
                this.setCursorPositionSized(result.readValue(-1321304363), result.readValue(-643805188), -1993648187);
                this.clampBounds((byte) 57);
                this.notifyChange((byte) -37);
            }

            return true;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.am(" + ')');
        }
    }

    public void setViewWidthScaled(int width, byte unused) {
        try {
            this.viewWidth = 228082113 * width;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.cs(" + ')');
        }
    }

    public void deleteBackwardChecked(byte caller) {
        try {
            if (!this.isBlankChar(440765807)) {
                if (caller >= 0) {
                    throw new IllegalStateException();
                }

                if (this.blinkTimer * -1662143183 > 0) {
                    if (caller >= 0) {
                        throw new IllegalStateException();
                    }

                    int deleted = this.buffer.deleteGlyph(this.selectionMode * -1662143183 - 1, (byte) 95);
                    this.notifyChange((byte) 56);
                    this.setCursorPositionSized(deleted, deleted, -1851455654);
                }
            }

        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.ar(" + ')');
        }
    }

    public void setCaretListenerChecked(Handler listener, byte unused) {
        try {
            this.caretListener = listener;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.bg(" + ')');
        }
    }

    public int getBlinkValue(int unused) {
        try {
            return this.blinkTimer * 1501386379;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.ck(" + ')');
        }
    }

    public int getSecondaryWordWrap(byte unused) {
        try {
            return Entity4.wordWrapOf(this.secondaryBuffer, (byte) 8);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.cu(" + ')');
        }
    }

    public void moveCaretInSecondary(boolean extendSelection, int unused) {
        try {
            Pair range = this.secondaryBuffer.rangeOf(0, this.inputMode * -1662143183, 1619178670).getEndPoint((byte) -1);
            this.moveCaret(this.secondaryBuffer.indexAt((Integer) range.value, 1905150943 * this.viewHeight, -1766920831), extendSelection, -863801030);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.bb(" + ')');
        }
    }

    public int getScrollYScaled(byte unused) {
        try {
            return this.scrollY * -371172399;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.cq(" + ')');
        }
    }

    boolean hasModeMismatch(byte caller) {
        try {
            boolean mismatch;
            if (-1662143183 * this.selectionMode != 840727099 * this.pending) {
                if (caller >= 1) {
                    throw new IllegalStateException();
                }

                mismatch = true;
            } else {
                mismatch = false;
            }

            return mismatch;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.cv(" + ')');
        }
    }

    Pair getOffsetPair(short unused) {
        try {
            int horizontal = this.secondaryBuffer.alignOffset(this.blinkTimer * -2022006253, 1997739360);
            int vertical = this.buffer.alignOffset(this.pending * 502572555, -1078344767);
            return new Pair(horizontal, vertical);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.dm(" + ')');
        }
    }

    /**
     * Sets the wrap mode of the second buffer, then runs clampBounds on the main buffer and
     * notifies if that trimmed text.
     */
    public boolean setSecondaryLayout(int value) {
        this.secondaryBuffer.setWordWrap(value, 765191843);
        if (this.clampBounds((byte) 18)) {
            this.notifyChange((byte) -33);
            return true;
        } else {
            return false;
        }
    }

    public void moveCaretSecondaryLine(boolean extendSelection) {
        if (this.blinkTimer * -1662143183 < this.buffer.getVisibleRows()) {
            this.moveCaret(this.secondaryBuffer.hitTest(this.viewWidth * -1662143183, 1, (byte) 40), extendSelection, -1238798198);
        }
    }

    boolean replaceWholeAlt(String text, int caller) {
        try {
            if (!this.buffer.getTextValue(78565097).equals(text)) {
                if (caller != 646357668) {
                    throw new IllegalStateException();
                }

                String filtered = this.stripUnsupportedChars(text, -76943208);
                this.buffer.replaceAll(filtered, -1856874661);
                this.setCursorPositionSized(this.tabWidth * 840727099, -1662143183 * this.pending, 1074710333);
                this.setSelectionRaw(-1864471277 * this.maxLength, this.pending * 1905150943, 2030948454);
                this.hasModeMismatch((byte) 121);
                this.notifyChange((byte) -69);
                return true;
            }

            return false;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "lh.aa(" + ')');
        }
    }

    /**
     * Passes count to buffer.setMaxLength, trims and notifies when text was cut.
     */
    public static boolean setMaxLinesStatic(TextEditor editor, int count) {
        editor.buffer.setMaxLength(count, 765191843);
        if (editor.clampBounds((byte) 22)) {
            editor.notifyChange((byte) 97);
            return true;
        }

        return false;
    }

    void applyRange(Pair first, Pair second) {
        if ((Integer) second.value < (Integer) first.key) {
            this.setCursorPositionSized((Integer) first.key, (Integer) second.key, -845298743);
        } else {
            this.setSelectionRaw((Integer) first.key, (Integer) second.value, -1713414647);
        }
    }

    /**
     * Fires caretListener if one is set.
     */
    void notifyCaretListener() {
        if (null != this.caretListener) {
            this.caretListener.onEvent(2091040934);
        }
    }
}
