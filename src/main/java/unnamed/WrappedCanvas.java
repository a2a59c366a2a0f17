/*
 * Provides an AWT Canvas that hands its painting to another component, and a helper that reduces
 * accented characters to base letters. paint and update call the same-named methods on target and
 * pass any RuntimeException through FriendsManager.wrapException; the forward methods make the
 * same calls with no wrapping. foldAccent tests the upper Latin-1 range case by case, mapping each
 * letter range to one base letter, then checks three code points above that range. Any character
 * that no test matches is returned as is.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;

public final class WrappedCanvas extends Canvas {
    /**
     * Receives every paint and update call; set once by the constructor and not checked for null.
     */
    Component target;
    static final int CANVAS_HEIGHT = 52;
    static final int CANVAS_WIDTH = 101;

    // Folds Latin-1 accented letters (and a few others) to plain ASCII letters;
    // the tilde on n is kept for the spanish variant.
    static char foldAccent(char paramChar, MathUtil2 variant, int paramInt) {
        try {
            // Every character from 192 upward, including those above 255, throws
            // IllegalStateException unless paramInt exceeds 8388608; the repeated tests in later
            // branches see the same value.
            if (paramChar >= 192) {
                if (paramInt <= 8388608)
                    throw new IllegalStateException();
                if (paramChar <= 255) {
                    if (paramChar >= 192) {
                        if (paramInt <= 8388608)
                            throw new IllegalStateException();
                        // Range 192–198 includes Æ, which folds to a single A.
                        if (paramChar <= 198)
                            return 'A';
                    }
                    if ('\u00c7' == paramChar) {
                        if (paramInt <= 8388608)
                            throw new IllegalStateException();
                        return 'C';
                    }
                    if (paramChar >= 200) {
                        if (paramInt <= 8388608)
                            throw new IllegalStateException();
                        // Example: É (201) fails the 192–198 test and the Ç test, then lands here
                        // as E.
                        if (paramChar <= 203) {
                            if (paramInt <= 8388608)
                                throw new IllegalStateException();
                            return 'E';
                        }
                    }
                    if (paramChar >= 204) {
                        if (paramInt <= 8388608)
                            throw new IllegalStateException();
                        if (paramChar <= 207) {
                            if (paramInt <= 8388608)
                                throw new IllegalStateException();
                            return 'I';
                        }
                    }
                    if ('\u00d1' == paramChar) {
                        if (paramInt <= 8388608)
                            throw new IllegalStateException();
                        // Under the spanish variant Ñ matches no later test and is returned
                        // unchanged at the end; lowercase ñ takes the same path.
                        if (variant != MathUtil2.spanish) {
                            if (paramInt <= 8388608)
                                throw new IllegalStateException();
                            return 'N';
                        }
                    }
                    // Range 210–214 only: 215 and 216 fall through every test and come back
                    // unchanged, as do 208 and 222.
                    if (paramChar >= 210) {
                        if (paramInt <= 8388608)
                            throw new IllegalStateException();
                        if (paramChar <= 214) {
                            if (paramInt <= 8388608)
                                throw new IllegalStateException();
                            return 'O';
                        }
                    }
                    if (paramChar >= 217) {
                        if (paramInt <= 8388608)
                            throw new IllegalStateException();
                        if (paramChar <= 220) {
                            if (paramInt <= 8388608)
                                throw new IllegalStateException();
                            return 'U';
                        }
                    }
                    if ('\u00dd' == paramChar) {
                        if (paramInt <= 8388608)
                            throw new IllegalStateException();
                        return 'Y';
                    }
                    // ß becomes a single lowercase s, since the result is one char.
                    if ('\u00df' == paramChar)
                        return 's';
                    if (paramChar >= 224) {
                        if (paramInt <= 8388608)
                            throw new IllegalStateException();
                        // Range 224–230 includes æ, folded to a single a.
                        if (paramChar <= 230) {
                            if (paramInt <= 8388608)
                                throw new IllegalStateException();
                            return 'a';
                        }
                    }
                    if ('\u00e7' == paramChar) {
                        if (paramInt <= 8388608)
                            throw new IllegalStateException();
                        return 'c';
                    }
                    if (paramChar >= 232) {
                        if (paramInt <= 8388608)
                            throw new IllegalStateException();
                        if (paramChar <= 235) {
                            if (paramInt <= 8388608)
                                throw new IllegalStateException();
                            return 'e';
                        }
                    }
                    if (paramChar >= 236) {
                        if (paramInt <= 8388608)
                            throw new IllegalStateException();
                        if (paramChar <= 239) {
                            if (paramInt <= 8388608)
                                throw new IllegalStateException();
                            return 'i';
                        }
                    }
                    if ('\u00f1' == paramChar && MathUtil2.spanish != variant) {
                        if (paramInt <= 8388608)
                            throw new IllegalStateException();
                        return 'n';
                    }
                    // 240, 247 and 248 match none of the lowercase ranges and are returned
                    // unchanged.
                    if (paramChar >= 242) {
                        if (paramInt <= 8388608)
                            throw new IllegalStateException();
                        if (paramChar <= 246)
                            return 'o';
                    }
                    if (paramChar >= 249) {
                        if (paramInt <= 8388608)
                            throw new IllegalStateException();
                        if (paramChar <= 252) {
                            if (paramInt <= 8388608)
                                throw new IllegalStateException();
                            return 'u';
                        }
                    }
                    if ('\u00fd' == paramChar)
                        return 'y';
                    if (paramInt <= 8388608)
                        throw new IllegalStateException();
                    // ÿ (255) folds to y like ý; 254 matches nothing and is returned unchanged.
                    if ('\u00ff' == paramChar) {
                        if (paramInt <= 8388608)
                            throw new IllegalStateException();
                        return 'y';
                    }
                }
            }
            // Reached by characters below 192, above 255, or unmatched in between; these three
            // checks map Œ, œ and Ÿ to one letter each.
            if ('\u0152' == paramChar)
                return 'O';
            if ('\u0153' == paramChar)
                return 'o';
            if ('\u0178' == paramChar)
                return 'Y';
            return paramChar;
        } catch (RuntimeException localRuntimeException) {
            throw FriendsManager.wrapException(localRuntimeException,
                    "tw.af(" + ')');
        }
    }

    /**
     * Overriding update skips Canvas's own clear-with-background step; target.update decides
     * whether anything is cleared.
     */
    @Override
    public final void update(Graphics g) {
        try {
            this.target.update(g);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e,
                    "tw.update(" + ')');
        }
    }

    /**
     * Draws through target with this canvas's Graphics, so target's drawing lands on this canvas.
     */
    @Override
    public final void paint(Graphics g) {
        try {
            this.target.paint(g);
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e,
                    "tw.paint(" + ')');
        }
    }

    /**
     * Unwrapped form of update: exceptions from target reach the caller as thrown.
     */
    public final void forwardUpdate(Graphics paramGraphics) {
        this.target.update(paramGraphics);
    }

    /**
     * Unwrapped form of paint: exceptions from target reach the caller as thrown.
     */
    public final void forwardPaint(Graphics paramGraphics) {
        this.target.paint(paramGraphics);
    }

    /**
     * Same call as forwardPaint.
     */
    public final void forwardPaintLater(Graphics paramGraphics) {
        this.target.paint(paramGraphics);
    }

    /**
     * Stores target as given; with a null target every paint or update call fails with
     * NullPointerException.
     */
    WrappedCanvas(Component target) {
        this.target = target;
    }

    /**
     * Same call as forwardUpdate.
     */
    public final void forwardUpdateLater(Graphics paramGraphics) {
        this.target.update(paramGraphics);
    }
}
