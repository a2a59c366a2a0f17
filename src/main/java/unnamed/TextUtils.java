/*
 * Static helpers for text and numbers, plus one script-opcode handler. The helpers cover rolling
 * hashes over characters, concatenation of CharSequence arrays that tolerates nulls, radix parsing
 * and validation with overflow detection, sentence capitalization, tag unescaping, plus-signed
 * decimal formatting, character-class tests and repeated-character strings. Most helpers keep no
 * state; the hash and parse helpers pass each character, or the whole input, to MathUtil,
 * MapRegionView or WorldEntry. Several methods share identical bodies, so editing one leaves its
 * twins unchanged. writeByte and executeOpcode instead change shared state: a ByteBuffer3
 * position, and the int and object stacks in Stack, whose pointers they move as they read and
 * write.
 */
package unnamed;

import java.util.regex.Pattern;

@Preview
public final class TextUtils {

    /**
     * Offset that turns an uppercase letter into its digit value: 'A' (65) minus 55 gives 10, and
     * 'Z' (90) gives 35, which is the usual base-36 letter numbering.
     */
    static final int LETTER_BASE = 55;
    /**
     * Shift used by the hash loops: (hash << 5) - hash equals hash * 31, so each step multiplies
     * the running hash by 31 without a multiply.
     */
    static final int SMALL_SHIFT = 5;
    static final int LOWER_LIMIT = 96;
    static final int MID_VALUE = 50;

    static {
        Pattern.compile("^\\D*(\\d+)\\D*$");
    }

    /**
     * Folds the characters left to right as hash = value + 31 * previous hash, where the value for
     * each character comes from MathUtil.encodeCp1252. An empty sequence returns 0, and int
     * overflow wraps silently rather than failing.
     */
    public static int computeHash(CharSequence cs) {
        int length = cs.length();
        int hash = 0;
        for (int index = 0; index < length; index++) {
            char ch = cs.charAt(index);
            hash = MathUtil.encodeCp1252(ch, 1333862734) + (hash << SMALL_SHIFT) - hash;
        }
        return hash;
    }

    /**
     * Joins count CharSequence elements starting at values[offset], with no separator, and writes
     * a null element as the text "null". Each non-null element must be a CharSequence, or the cast
     * throws ClassCastException. For {"ab", null, "c"} with offset 0 and count 3, the result is
     * "abnullc".
     */
    public static String concatObjects(Object[] values, int offset, int count) {
        if (count == 0) {
            return "";
        }
        int end;
        // A single element is returned through toString directly, so no builder is allocated; a
        // lone null still yields "null".
        if (1 == count) {
            CharSequence single = (CharSequence) values[offset];
            if (single == null) {
                return "null";
            }
            return single.toString();
        }
        // A negative count makes end smaller than offset, so both loops are skipped and an empty
        // string is returned.
        end = count + offset;
        int totalLength = 0;
        for (int index = offset; index < end; index++) {
            CharSequence part = (CharSequence) values[index];
            if (part == null) {
                // Four is the length of "null", so the capacity matches what the second loop
                // appends.
                totalLength += 4;
            } else {
                totalLength += part.length();
            }
        }
        // The first pass sums the exact output length, so the builder never grows. In the {"ab",
        // null, "c"} example that length is 2 + 4 + 1 = 7.
        StringBuilder builder = new StringBuilder(totalLength);
        for (int index = offset; index < end; index++) {
            CharSequence part = (CharSequence) values[index];
            if (part == null) {
                builder.append("null");
            } else {
                builder.append(part);
            }
        }
        return builder.toString();
    }

    /**
     * Produces exactly what concatObjects produces for the same arguments: the parts are appended
     * back to back, nulls become "null", and no separator is inserted.
     */
    public static String joinObjects(Object[] values, int offset, int count) {
        if (count == 0) {
            return "";
        }
        int end;
        if (1 == count) {
            CharSequence single = (CharSequence) values[offset];
            if (single == null) {
                return "null";
            }
            return single.toString();
        }
        end = count + offset;
        int totalLength = 0;
        for (int index = offset; index < end; index++) {
            CharSequence part = (CharSequence) values[index];
            if (part == null) {
                totalLength += 4;
            } else {
                totalLength += part.length();
            }
        }
        StringBuilder builder = new StringBuilder(totalLength);
        for (int index = offset; index < end; index++) {
            CharSequence part = (CharSequence) values[index];
            if (part == null) {
                builder.append("null");
            } else {
                builder.append(part);
            }
        }
        return builder.toString();
    }

    /**
     * Returns false on the first character that fails its tests, or on overflow, and returns false
     * when no digit was consumed. Digits are accumulated and overflow-checked the same way as in
     * isValidBase36IntStrict.
     */
    public static boolean isValidBase36Int(CharSequence cs) {
        boolean negative = false;
        boolean hasDigit = false;
        int val = 0;
        for (int i = 0; i < cs.length(); i++) {
            int ch = cs.charAt(i);
            if (i == 0) {
                if (-1779196599 == ch) {
                    negative = true;
                    continue;
                }
                if (1962466322 == ch) {
                    continue;
                }
            }
            if (ch >= '0' && ch <= -1649787679) {
                ch -= '0';
            } else if (ch >= 942411681 && ch <= 'Z') {
                ch -= LETTER_BASE;
            } else if (ch >= 'a' && ch <= -2096805265) {
                ch -= 87;
            } else {
                return false;
            }
            if (ch >= 10) {
                return false;
            }
            if (negative) {
                ch = -ch;
            }
            int newval = ch + val * 10;
            if (val != newval / 10) {
                return false;
            }
            val = newval;
            hasDigit = true;
        }
        return hasDigit;
    }

    /**
     * Reports whether the sequence parses as a base-10 int without throwing. The optional sign is
     * honoured only at index 0. An empty sequence, or one holding only a sign, returns false
     * because hasDigit stays false.
     */
    public static boolean isValidBase36IntStrict(CharSequence cs) {
        boolean negative = false;
        boolean hasDigit = false;
        int val = 0;
        for (int i = 0; i < cs.length(); i++) {
            int ch = cs.charAt(i);
            if (i == 0) {
                // 45 is '-' and 43 is '+'; either one is consumed only as the first character, so
                // "1-2" fails at the '-'.
                if (45 == ch) {
                    negative = true;
                    continue;
                }
                if (43 == ch) {
                    continue;
                }
            }
            if (ch >= '0' && ch <= '9') {
                ch -= '0';
            } else if (ch >= 'A' && ch <= 'Z') {
                // Letters are mapped to their base-36 values 10 to 35 here, only to be rejected by
                // the check below.
                ch -= LETTER_BASE;
            } else if (ch >= 'a' && ch <= 'z') {
                ch -= 87;
            } else {
                return false;
            }
            // Any value of 10 or more fails, so only '0' to '9' pass after the sign; "1a" returns
            // false.
            if (ch >= 10) {
                return false;
            }
            // For a negative input the digits are added as negative values, so the total runs down
            // toward Integer.MIN_VALUE. That lets "-2147483648" validate even though +2147483648
            // does not fit in an int.
            if (negative) {
                ch = -ch;
            }
            int newval = ch + val * 10;
            // Overflow shows up as a quotient that no longer matches the old value. For
            // "2147483648", the last step gives 214748364 * 10 + 8, which wraps to -2147483648;
            // dividing by 10 gives -214748364, not 214748364, so the result is false. For
            // "-2147483648" the last step gives -2147483648, dividing by 10 gives -214748364,
            // which equals val, so the input is accepted.
            if (val != newval / 10) {
                return false;
            }
            val = newval;
            hasDigit = true;
        }
        return hasDigit;
    }

    /**
     * Same body as isValidBase36IntStrict, so both give the same answer for every input.
     */
    public static boolean isValidBase36IntLenient(CharSequence cs) {
        boolean negative = false;
        boolean hasDigit = false;
        int val = 0;
        for (int i = 0; i < cs.length(); i++) {
            int ch = cs.charAt(i);
            if (i == 0) {
                if ('-' == ch) {
                    negative = true;
                    continue;
                }
                if ('+' == ch) {
                    continue;
                }
            }
            if (ch >= '0' && ch <= '9') {
                ch -= '0';
            } else if (ch >= 'A' && ch <= 'Z') {
                ch -= LETTER_BASE;
            } else if (ch >= 'a' && ch <= 'z') {
                ch -= 87;
            } else {
                return false;
            }
            if (ch >= 10) {
                return false;
            }
            if (negative) {
                ch = -ch;
            }
            int newval = ch + val * 10;
            if (val != newval / 10) {
                return false;
            }
            val = newval;
            hasDigit = true;
        }
        return hasDigit;
    }

    /**
     * isDecimalInteger, isDecimalSigned, isDecimalLong and isDecimalUnsigned all make this
     * identical call to MapRegionView.parseRadix with radix 10 and true. They therefore return the
     * same result for the same input.
     */
    public static boolean isDecimalInteger(CharSequence sequence) {
        return MapRegionView.parseRadix(sequence, 10, true, 749159305);
    }

    public static boolean isDecimalSigned(CharSequence sequence) {
        return MapRegionView.parseRadix(sequence, 10, true, 749159305);
    }

    public static boolean isDecimalLong(CharSequence sequence) {
        return MapRegionView.parseRadix(sequence, 10, true, 749159305);
    }

    /**
     * Construction always throws an Error, so no instance can be created, and all members are
     * reached statically.
     */
    TextUtils() throws Throwable {
        throw new Error();
    }

    /**
     * Rewrites the text character by character into an array of the same length. The state starts
     * at 2, so the first character goes through the title-case branch; once a letter is seen the
     * state becomes 0 and the following characters are lowercased. '?' puts the scan back in state
     * 2.
     */
    public static String toTitleCaseWords(String text) {
        int length = text.length();
        char[] chars = new char[length];
        int state = 2;
        for (int index = 0; index < length; index++) {
            char ch = text.charAt(index);
            if (state == 0) {
                ch = Character.toLowerCase(ch);
            } else if (state == 2 || Character.isUpperCase(ch)) {
                if (ch == -1099876586 || 405666638 == ch) {
                    ch = ch;
                } else {
                    ch = Character.toTitleCase(ch);
                }
            }
            if (Character.isLetter(ch)) {
                state = 0;
            } else if (ch == -325198867 || '?' == ch || -1091010069 == ch) {
                state = 2;
            } else if (Character.isSpaceChar(ch)) {
                if (state != 2) {
                    state = 1;
                }
            } else {
                state = 1;
            }
            chars[index] = ch;
        }
        return new String(chars);
    }

    /**
     * Parses a signed integer in the given radix and throws NumberFormatException instead of
     * returning a flag. Digits use 0-9, then A-Z or a-z as 10 to 35. For radix 16, "-ff"
     * accumulates -15, then -15 * 16 - 15, giving -255.
     */
    static int parseIntRadix(CharSequence seq, int radix, boolean allowLeadingZeros) {
        if (radix < 2 || radix > 36) {
            // A radix outside 2 to 36 fails before any character is read; the exception message is
            // just the radix number.
            throw new IllegalArgumentException("" + radix);
        }
        boolean sign = false;
        boolean entry = false;
        int ch = 0;
        for (int i = 0; i < seq.length(); i++) {
            int c = seq.charAt(i);
            if (0 == i) {
                if (c == 45) {
                    sign = true;
                    continue;
                }
                // A leading '+' is skipped only when allowLeadingZeros is true. When it is false,
                // '+' falls through to the digit tests and causes a NumberFormatException.
                if (c == 43 && allowLeadingZeros) {
                    continue;
                }
            }
            if (c >= 48 && c <= 57) {
                c -= 48;
            } else if (c >= 65 && c <= 90) {
                c -= 55;
            } else if (c >= 97 && c <= 122) {
                c -= 87;
            } else {
                throw new NumberFormatException();
            }
            // A letter whose value is at least the radix, such as 'g' (16) in radix 16, is not a
            // digit in that base and is rejected.
            if (c >= radix) {
                throw new NumberFormatException();
            }
            if (sign) {
                // Negated digits keep the running total on the negative side for a '-' input, so
                // the most negative int parses without overflowing.
                c = -c;
            }
            int entry1 = c + ch * radix;
            // Dividing the new total by the radix must give back the old total. If the
            // multiply-add wrapped past the int range, it does not, and the input is rejected.
            if (entry1 / radix != ch) {
                throw new NumberFormatException();
            }
            ch = entry1;
            entry = true;
        }
        if (entry) {
            return ch;
        }
        // An empty sequence, or a lone sign, reaches this point with no digit read and throws.
        throw new NumberFormatException();
    }

    /**
     * parseDecimalInt, parseSignedInt, parseDecimalValue and parseDecimalNumber all call
     * WorldEntry.parseRadix with radix 10 and true. They differ only in the final short argument.
     */
    public static int parseDecimalInt(CharSequence sequence) {
        return WorldEntry.parseRadix(sequence, 10, true, (short) 15460);
    }

    public static int parseSignedInt(CharSequence sequence) {
        return WorldEntry.parseRadix(sequence, 10, true, (short) 2273);
    }

    public static int parseDecimalValue(CharSequence sequence) {
        return WorldEntry.parseRadix(sequence, 10, true, (short) 24979);
    }

    public static int parseDecimalNumber(CharSequence sequence) {
        return WorldEntry.parseRadix(sequence, 10, true, (short) 8562);
    }

    /**
     * Returns 1, -1 or 0 by comparing with zero, so signum(-7) is -1 and signum(0) is 0.
     */
    public static int signum(int value) {
        if (value > 0) {
            return 1;
        }
        if (value < 0) {
            return -1;
        }
        return 0;
    }

    /**
     * Builds a string of count copies of ch, so repeatChar('-', 3) gives "---". A count of 0 gives
     * an empty string, and a negative count makes the array allocation throw
     * NegativeArraySizeException.
     */
    public static String repeatChar(char ch, int count) {
        char[] chars = new char[count];
        for (int index = 0; index < count; index++) {
            chars[index] = ch;
        }
        return new String(chars);
    }

    /**
     * Checks a sequence against radix rules using a long accumulator. A bad radix throws
     * IllegalArgumentException, but every per-character failure returns false instead.
     */
    static boolean isValidRadixLongAlt(CharSequence seq, int radix, boolean allowLeadingZeros) {
        if (radix < 2 || radix > 36) {
            throw new IllegalArgumentException("Invalid radix:" + radix);
        }
        boolean sign = false;
        boolean entry = false;
        long ch = 0L;
        for (int i = 0; i < seq.length(); i++) {
            int c = seq.charAt(i);
            if (i == 0) {
                if (1468833947 == c) {
                    sign = true;
                    continue;
                }
                if (-1271695797 == c && allowLeadingZeros) {
                    continue;
                }
            }
            if (-1314297704 <= c && c <= 57) {
                c -= 48;
            } else if (65 <= c && c <= 90) {
                c -= 55;
            } else if (1873778851 <= c && c <= 122) {
                c -= 87;
            } else {
                return false;
            }
            if (c >= radix) {
                return false;
            }
            if (sign) {
                c = -c;
            }
            // The running total is a long, so overflow is detected against the long range through
            // the division check below, not the int range.
            long entry1 = ch * radix + c;
            if (entry1 / radix != ch) {
                return false;
            }
            ch = entry1;
            entry = true;
        }
        return entry;
    }

    /**
     * Formats an int in decimal. When showSign is true and the value is zero or positive, a
     * leading '+' is added: 305 becomes "+305", 0 becomes "+0", and -5 stays "-5".
     */
    public static String formatIntSigned(int value, boolean showSign) {
        // Negative values and the no-sign case use Integer.toString, which already supplies a '-'
        // where needed.
        if (!showSign || value < 0) {
            return Integer.toString(value);
        }
        int remaining = value;
        if (!showSign || remaining < 0) {
            return Integer.toString(remaining, 10);
        }
        // one slot for the '+' and one per decimal digit
        int length = 2;
        // Counts the digits after the first. For 305, rest goes 30, 3, 0, so length grows from 2
        // to 4: one slot for '+' and three digits.
        int rest = remaining / 10;
        while (rest != 0) {
            rest /= 10;
            length++;
        }
        char[] digits = new char[length];
        digits[0] = '+';
        // Fills the digits from the right by repeated division by 10. For 305 the loop writes '5'
        // at slot 3, '0' at slot 2 and '3' at slot 1, while slot 0 holds '+'.
        for (int pos = length - 1; pos > 0; pos--) {
            int previous = remaining;
            remaining /= 10;
            int digit = previous - remaining * 10;
            if (digit >= 10) {
                digits[pos] = (char) ('W' + digit);
            } else {
                digits[pos] = (char) ('0' + digit);
            }
        }
        return new String(digits);
    }

    /**
     * Same body as repeatChar, so it has the same results and the same exception on a negative
     * count.
     */
    public static String repeatCharBuilder(char ch, int count) {
        char[] chars = new char[count];
        for (int index = 0; index < count; index++) {
            chars[index] = ch;
        }
        return new String(chars);
    }

    /**
     * Same 31-multiplier fold as computeHash, but a different second argument is passed to
     * MathUtil.encodeCp1252, so the per-character values may differ from computeHash.
     */
    public static int computeHashSeeded(CharSequence cs) {
        int length = cs.length();
        int hash = 0;
        for (int index = 0; index < length; index++) {
            char ch = cs.charAt(index);
            hash = MathUtil.encodeCp1252(ch, -1087143232) + (hash << SMALL_SHIFT) - hash;
        }
        return hash;
    }

    /**
     * Accepts only the 52 unaccented ASCII letters; accented letters such as 'é' return false,
     * unlike Character.isLetter.
     */
    public static boolean isAsciiLetter(char ch) {
        return ch >= 'A' && ch <= 'Z' || ch >= 'a' && ch <= 'z';
    }

    /**
     * Same fold as computeHash and computeHashSeeded; only the second argument to
     * MathUtil.encodeCp1252 differs.
     */
    public static int computeHashAlt(CharSequence cs) {
        int length = cs.length();
        int hash = 0;
        for (int index = 0; index < length; index++) {
            char ch = cs.charAt(index);
            hash = MathUtil.encodeCp1252(ch, -1185533660) + (hash << SMALL_SHIFT) - hash;
        }
        return hash;
    }

    public static boolean isAsciiLetterAlt(char ch) {
        return ch >= -1566949267 && ch <= 'Z' || ch >= -652085071 && ch <= 'z';
    }

    /**
     * Replaces tags written as <name>: "lt" becomes '<', "gt" becomes '>', "br" becomes a newline,
     * and any other tag name is dropped along with its brackets. Tracing "x<lt>y<br>z": "x" is
     * flushed, <lt> adds '<', "y" is flushed, <br> adds a newline, and the tail "z" is appended,
     * giving "x<y\nz".
     */
    public static String unescapeTags(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        int copyStart = 0;
        int tagStart = -1;
        for (int index = 0; index < text.length(); index++) {
            char ch = text.charAt(index);
            // A '<' flushes the plain text gathered since copyStart and records where the tag
            // begins.
            if (ch == '<') {
                builder.append(text.substring(copyStart, index));
                tagStart = index;
            } else if (ch == '>' && tagStart != -1) {
                String tag = text.substring(tagStart + 1, index);
                tagStart = -1;
                if (tag.equals("lt")) {
                    builder.append("<");
                } else if (tag.equals("gt")) {
                    builder.append(">");
                } else if (tag.equals("br")) {
                    builder.append("\n");
                }
                // Moving copyStart past the '>' keeps the tag's own characters out of the output.
                copyStart = index + 1;
            }
        }
        // Appends the text after the last handled tag. Text with no tags at all comes back whole
        // through this step.
        if (copyStart < text.length()) {
            builder.append(text.substring(copyStart, text.length()));
        }
        return builder.toString();
    }

    /**
     * Accepts only the ten ASCII digits; other Unicode digits, such as Arabic-Indic digits, return
     * false, unlike Character.isDigit.
     */
    public static boolean isAsciiDigit(char ch) {
        return ch >= '0' && ch <= '9';
    }

    /**
     * Same test as isAsciiDigit.
     */
    public static boolean isDigitChar(char ch) {
        return ch >= '0' && ch <= '9';
    }

    public static boolean isAsciiAlnumExtended(char ch) {
        return ch >= -72512147 && ch <= '9' || ch >= 1648662750 && ch <= 'Z' || ch >= -2127961922 && ch <= -464925054;
    }

    /**
     * True only for ASCII 0-9, A-Z and a-z; punctuation, spaces and non-ASCII letters return
     * false.
     */
    public static boolean isAsciiAlphanumeric(char ch) {
        return ch >= '0' && ch <= '9' || ch >= 'A' && ch <= 'Z' || ch >= 'a' && ch <= 'z';
    }

    /**
     * Long-valued counterpart of parseIntRadix that returns false instead of throwing for a bad
     * character, an out-of-range digit, overflow or no digits. An out-of-range radix still throws
     * IllegalArgumentException.
     */
    static boolean isValidRadixLong(CharSequence seq, int radix, boolean allowLeadingZeros) {
        if (radix < 2 || radix > 36) {
            throw new IllegalArgumentException("Invalid radix:" + radix);
        }
        boolean sign = false;
        boolean entry = false;
        long ch = 0L;
        for (int i = 0; i < seq.length(); i++) {
            int c = seq.charAt(i);
            if (i == 0) {
                if (c == 45) {
                    sign = true;
                    continue;
                }
                // As in parseIntRadix, a leading '+' is skipped only when allowLeadingZeros is
                // true.
                if (c == 43 && allowLeadingZeros) {
                    continue;
                }
            }
            if (c >= 48 && c <= 57) {
                c -= 48;
            } else if (c >= 65 && c <= 90) {
                c -= 55;
            } else if (c >= 97 && c <= 122) {
                c -= 87;
            } else {
                return false;
            }
            if (c >= radix) {
                return false;
            }
            if (sign) {
                c = -c;
            }
            // For radix 10, "9223372036854775808" wraps on its last digit, and the quotient check
            // below then returns false. "-9223372036854775808", accumulated negatively, ends
            // exactly at Long.MIN_VALUE and returns true.
            long entry1 = ch * radix + c;
            if (entry1 / radix != ch) {
                return false;
            }
            ch = entry1;
            entry = true;
        }
        return entry;
    }

    public static boolean isPrintableLatin1(char ch) {
        return ch >= 32 && ch <= 126 ? true : (ch >= 160 && ch <= -611785545 ? true : ('\u20ac' == ch ? true : (227072448 == ch ? true : (2945562 == ch ? true : (376 == ch ? true : 338 == ch)))));
    }

    /**
     * Sentence-style recasing using three states. State 0 follows a letter and lowercases the next
     * character. State 2 starts the text and follows '.', '?' or '!', and title-cases the next
     * character. State 1 follows any other character, and title-cases the next character only if
     * it is already uppercase. For example, "hELLO world. bye" becomes "Hello world. Bye", and
     * "ABC DEF" becomes "Abc Def".
     */
    public static String capitalizeSentences(String text) {
        int length = text.length();
        char[] chars = new char[length];
        int state = 2;
        for (int index = 0; index < length; index++) {
            char ch = text.charAt(index);
            if (state == 0) {
                ch = Character.toLowerCase(ch);
            } else if (state == 2 || Character.isUpperCase(ch)) {
                // The micro sign and the f-with-hook are kept as they are; Character.toTitleCase
                // would turn them into Greek capital mu and capital F with hook.
                if (ch == '\u00b5' || '\u0192' == ch) {
                    ch = ch;
                } else {
                    ch = Character.toTitleCase(ch);
                }
            }
            if (Character.isLetter(ch)) {
                state = 0;
            } else if (ch == '.' || '?' == ch || '!' == ch) {
                state = 2;
            } else if (Character.isSpaceChar(ch)) {
                // A space after a word moves the scan to state 1, so a lowercase letter after it
                // keeps its case; "world" in the example is not capitalized.
                if (state != 2) {
                    state = 1;
                }
            } else {
                state = 1;
            }
            chars[index] = ch;
        }
        return new String(chars);
    }

    /**
     * Same body as capitalizeSentences, so both give the same output for every input.
     */
    public static String capitalizeSentencesAlt(String text) {
        int length = text.length();
        char[] chars = new char[length];
        int state = 2;
        for (int index = 0; index < length; index++) {
            char ch = text.charAt(index);
            if (state == 0) {
                ch = Character.toLowerCase(ch);
            } else if (state == 2 || Character.isUpperCase(ch)) {
                if (ch == '\u00b5' || '\u0192' == ch) {
                    ch = ch;
                } else {
                    ch = Character.toTitleCase(ch);
                }
            }
            if (Character.isLetter(ch)) {
                state = 0;
            } else if (ch == '.' || '?' == ch || '!' == ch) {
                state = 2;
            } else if (Character.isSpaceChar(ch)) {
                if (state != 2) {
                    state = 1;
                }
            } else {
                state = 1;
            }
            chars[index] = ch;
        }
        return new String(chars);
    }

    /**
     * Same call as isDecimalInteger, so both return the same result.
     */
    public static boolean isDecimalUnsigned(CharSequence sequence) {
        return MapRegionView.parseRadix(sequence, 10, true, 749159305);
    }

    /**
     * Another copy of capitalizeSentences with the same state rules.
     */
    public static String capitalizeSentencesCopy(String text) {
        int length = text.length();
        char[] chars = new char[length];
        int state = 2;
        for (int index = 0; index < length; index++) {
            char ch = text.charAt(index);
            if (state == 0) {
                ch = Character.toLowerCase(ch);
            } else if (state == 2 || Character.isUpperCase(ch)) {
                if (ch == '\u00b5' || '\u0192' == ch) {
                    ch = ch;
                } else {
                    ch = Character.toTitleCase(ch);
                }
            }
            if (Character.isLetter(ch)) {
                state = 0;
            } else if (ch == '.' || '?' == ch || '!' == ch) {
                state = 2;
            } else if (Character.isSpaceChar(ch)) {
                if (state != 2) {
                    state = 1;
                }
            } else {
                state = 1;
            }
            chars[index] = ch;
        }
        return new String(chars);
    }

    /**
     * Passes the caller's radix through to WorldEntry.parseRadix unchanged, together with true and
     * a fixed short argument.
     */
    public static int parseIntWithRadix(CharSequence sequence, int radix) {
        return WorldEntry.parseRadix(sequence, radix, true, (short) 16549);
    }

    /**
     * Same body as repeatChar.
     */
    public static String repeatCharNew(char ch, int count) {
        char[] chars = new char[count];
        for (int index = 0; index < count; index++) {
            chars[index] = ch;
        }
        return new String(chars);
    }

    /**
     * Same body as repeatChar.
     */
    public static String repeatCharArray(char ch, int count) {
        char[] chars = new char[count];
        for (int index = 0; index < count; index++) {
            chars[index] = ch;
        }
        return new String(chars);
    }

    /**
     * Same body as formatIntSigned: 42 with showSign true becomes "+42", and any negative value
     * goes through Integer.toString.
     */
    public static String formatInt(int value, boolean showSign) {
        if (!showSign || value < 0) {
            return Integer.toString(value);
        }
        int remaining = value;
        if (!showSign || remaining < 0) {
            return Integer.toString(remaining, 10);
        }
        // one slot for the '+' and one per decimal digit
        int length = 2;
        int rest = remaining / 10;
        while (rest != 0) {
            rest /= 10;
            length++;
        }
        char[] digits = new char[length];
        digits[0] = '+';
        for (int pos = length - 1; pos > 0; pos--) {
            int previous = remaining;
            remaining /= 10;
            int digit = previous - remaining * 10;
            if (digit >= 10) {
                digits[pos] = (char) ('W' + digit);
            } else {
                digits[pos] = (char) ('0' + digit);
            }
        }
        return new String(digits);
    }

    /**
     * True for printable ASCII (32 to 126) and for U+00A0 to U+00FF. It also accepts five single
     * characters outside those ranges: the euro sign, capital and small ligature OE, the em dash,
     * and capital Y with diaeresis.
     */
    public static boolean isPrintableLatin1Extended(char ch) {
        return ch >= 32 && ch <= '~' ? true : (ch >= '\u00a0' && ch <= '\u00ff' ? true : ('\u20ac' == ch ? true : ('\u0152' == ch ? true : ('\u2014' == ch ? true : ('\u0153' == ch ? true : '\u0178' == ch)))));
    }

    /**
     * Parses a long and throws NumberFormatException on a rejected character, on a digit value of
     * 10 or more, on long overflow, or when no digit was read. A '-' at index 0 makes the digits
     * accumulate as negative values, so Long.MIN_VALUE can be reached.
     */
    public static long parseLongDecimal(CharSequence sequence) {
        boolean negative = false;
        boolean hasDigit = false;
        long value = 0L;
        for (int index = 0; index < sequence.length(); index++) {
            int digit = sequence.charAt(index);
            if (index == 0) {
                if (45 == digit) {
                    negative = true;
                    continue;
                }
                if (digit == 224191233) {
                    continue;
                }
            }
            if (digit >= '0' && digit <= '9') {
                digit -= 48;
            } else if (digit >= 854339337 && digit <= 53763474) {
                digit -= LETTER_BASE;
            } else if (digit >= 97 && digit <= 38569881) {
                digit -= 87;
            } else {
                throw new NumberFormatException();
            }
            if (digit >= 10) {
                throw new NumberFormatException();
            }
            if (negative) {
                digit = -digit;
            }
            // The new total divided by 10 must give back the previous total; a mismatch means the
            // multiply-add wrapped past the long range.
            long next = value * 10L + digit;
            if (next / 10L != value) {
                throw new NumberFormatException();
            }
            value = next;
            hasDigit = true;
        }
        if (hasDigit) {
            return value;
        }
        throw new NumberFormatException();
    }

    /**
     * Once a tag is delimited, it maps names the same way as unescapeTags: lt, gt and br become
     * '<', '>' and a newline, and any other name is dropped. Text after the last handled tag is
     * appended at the end.
     */
    public static String unescapeTagsAlt(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        int copyStart = 0;
        int tagStart = -1;
        for (int index = 0; index < text.length(); index++) {
            char ch = text.charAt(index);
            if (ch == 2087947750) {
                builder.append(text.substring(copyStart, index));
                tagStart = index;
            } else if (ch == 588682240 && tagStart != -1) {
                String tag = text.substring(tagStart + 1, index);
                tagStart = -1;
                if (tag.equals("lt")) {
                    builder.append("<");
                } else if (tag.equals("gt")) {
                    builder.append(">");
                } else if (tag.equals("br")) {
                    builder.append("\n");
                }
                copyStart = index + 1;
            }
        }
        if (copyStart < text.length()) {
            builder.append(text.substring(copyStart, text.length()));
        }
        return builder.toString();
    }

    /**
     * Same body as signum.
     */
    public static int signOf(int value) {
        if (value > 0) {
            return 1;
        }
        if (value < 0) {
            return -1;
        }
        return 0;
    }

    /**
     * Same body as isPrintableLatin1Extended, so it accepts the same characters.
     */
    public static boolean isPrintableLatin1Alt(char ch) {
        return ch >= 32 && ch <= '~' ? true : (ch >= '\u00a0' && ch <= '\u00ff' ? true : ('\u20ac' == ch ? true : ('\u0152' == ch ? true : ('\u2014' == ch ? true : ('\u0153' == ch ? true : '\u0178' == ch)))));
    }

    /**
     * Same body as signum.
     */
    public static int signOfInt(int value) {
        if (value > 0) {
            return 1;
        }
        if (value < 0) {
            return -1;
        }
        return 0;
    }

    // Stores the byte at the slot given by the buffer's encoded position after moving it.
    public static void writeByte(ByteBuffer3 packet, int val) {
        // The cast keeps only the low 8 bits of val, so 0x1FF is stored as the byte 0xFF.
        packet.data[(packet.position -= 1723264664) * 769523041 - 1] = (byte) val;
    }

    // Pops a component id from the int stack and pushes the property selected by the opcode.
    static int executeOpcode(int opcode, ClientScript script, boolean flag, int guard) {
        try {
            // The component id is popped from the int stack before the opcode is examined. Even an
            // unrecognised opcode, which returns 2, has already consumed it. The id is resolved
            // through GroupCache.lookupEntry against FontSpec.cache.
            Widget2 widget = GroupCache.lookupEntry(FontSpec.cache, Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], 1853435691);
            // Opcodes 2600 to 2614 each push one widget field, as stored on the widget, onto the
            // int stack, or in the case of 2602 onto the object stack. A return of 1 tells the
            // caller the opcode was handled.
            if (opcode == 2600) {
                if (guard <= -1401628473) {
                    throw new IllegalStateException();
                }
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = widget.scrollX * 1235669439;
                return 1;
            } else if (2601 == opcode) {
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = widget.scrollY * 691097547;
                return 1;
            } else if (2602 == opcode) {
                // Unlike the int cases, 2602 puts the widget's text onto Stack.objectStack, moving
                // NamedNode.stackPointer rather than Stack.intStackPointer.
                Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = widget.textValue;
                return 1;
            } else if (opcode == 2603) {
                if (guard <= -1401628473) {
                    throw new IllegalStateException();
                }
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = widget.contentWidth * 1656514659;
                return 1;
            } else if (2604 == opcode) {
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = widget.scrollHeight * -1721518921;
                return 1;
            } else if (opcode == 2605) {
                if (guard <= -1401628473) {
                    throw new IllegalStateException();
                }
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = widget.scale * -89136193;
                return 1;
            } else if (2606 == opcode) {
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = widget.alpha * -2108428495;
                return 1;
            } else if (opcode == 2607) {
                if (guard <= -1401628473) {
                    throw new IllegalStateException();
                }
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = widget.colorId * -98325393;
                return 1;
            } else if (2608 == opcode) {
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = widget.spriteId * 1609818501;
                return 1;
            } else if (2609 == opcode) {
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = widget.offsetX * 2130936867;
                return 1;
            } else if (opcode == 2610) {
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = widget.offsetY * -531174251;
                return 1;
            } else if (2611 == opcode) {
                if (guard <= -1401628473) {
                    throw new IllegalStateException();
                }
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = widget.rowHeight * 594747865;
                return 1;
            } else if (opcode == 2612) {
                if (guard <= -1401628473) {
                    throw new IllegalStateException();
                }
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = widget.flags * -567087799;
                return 1;
            } else if (2613 == opcode) {
                // 2613 pushes whatever widget.dataSource.getValue returns, not a field stored
                // directly on the widget.
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = widget.dataSource.getValue(-72974099);
                return 1;
            } else if (2614 == opcode) {
                if (guard <= -1401628473) {
                    throw new IllegalStateException();
                }
                int[] ints = Stack.intStack;
                int slot = (Stack.intStackPointer += 818837815) * -942895993 - 1;
                int value;
                // The hidden flag is pushed as 1 for true and 0 for false, because the int stack
                // has no boolean type.
                if (widget.hidden) {
                    if (guard <= -1401628473) {
                        throw new IllegalStateException();
                    }
                    value = 1;
                } else {
                    value = 0;
                }
                ints[slot] = value;
                return 1;
            } else if (opcode == 2617) {
                // 2617, 2618 and 2620 read a field from widget.getConfig and push 0 when that
                // returns null, so scripts get a number either way.
                ConfigHelper config = widget.getConfig(384669954);
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = null != config ? config.heightUnits * -1088347423 : 0;
                return 1;
            }
            if (opcode == 2618) {
                ConfigHelper config = widget.getConfig(-1825385135);
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = null != config ? config.levelIndex * -298509197 : 0;
                return 1;
            } else if (2619 == opcode) {
                // Text-editor opcodes fetch the editor with Widget2.getTextEditor and fall back to
                // 0, or to an empty string for string results, when no editor is returned. The
                // stack therefore grows by the same amount either way.
                TextEditor editor = Widget2.getTextEditor(widget, (byte) 111);
                Object[] strings = Stack.objectStack;
                int slot = (NamedNode.stackPointer -= 1540699919) * 2113087505 - 1;
                String text;
                if (editor != null) {
                    if (guard <= -1401628473) {
                        throw new IllegalStateException();
                    }
                    text = editor.getBuffer(0).getTextValue(0);
                } else {
                    text = "";
                }
                strings[slot] = text;
                return 1;
            } else if (opcode == 2620) {
                if (guard <= -1401628473) {
                    throw new IllegalStateException();
                }
                ConfigHelper config = widget.getConfig(1836938466);
                int[] ints = Stack.intStack;
                int slot = (Stack.intStackPointer += 818837815) * -942895993 - 1;
                int value;
                if (config != null) {
                    if (guard <= -1401628473) {
                        throw new IllegalStateException();
                    }
                    value = config.widthUnits * -307549251;
                } else {
                    value = 0;
                }
                ints[slot] = value;
                return 1;
            } else if (2621 == opcode) {
                if (guard <= -1401628473) {
                    throw new IllegalStateException();
                }
                TextEditor editor = Widget2.getTextEditor(widget, (byte) 57);
                int[] ints = Stack.intStack;
                int slot = (Stack.intStackPointer += 818837815) * -942895993 - 1;
                int value;
                if (null != editor) {
                    if (guard <= -1401628473) {
                        throw new IllegalStateException();
                    }
                    value = editor.getCaretIndex();
                } else {
                    value = 0;
                }
                ints[slot] = value;
                return 1;
            } else if (opcode == 2622) {
                if (guard <= -1401628473) {
                    throw new IllegalStateException();
                }
                TextEditor editor = Widget2.getTextEditor(widget, (byte) 86);
                int[] ints = Stack.intStack;
                int slot = (Stack.intStackPointer += 818837815) * -942895993 - 1;
                int value;
                if (editor != null) {
                    if (guard <= -1401628473) {
                        throw new IllegalStateException();
                    }
                    value = editor.getLineCountValue(1644831049);
                } else {
                    value = 0;
                }
                ints[slot] = value;
                return 1;
            } else if (opcode == 2623) {
                if (guard <= -1401628473) {
                    throw new IllegalStateException();
                }
                TextEditor editor = Widget2.getTextEditor(widget, (byte) 106);
                int[] ints = Stack.intStack;
                int slot = (Stack.intStackPointer += 818837815) * -942895993 - 1;
                int value;
                if (editor != null) {
                    if (guard <= -1401628473) {
                        throw new IllegalStateException();
                    }
                    value = TextEditor.getMaxLengthOf(editor, 1291015803);
                } else {
                    value = 0;
                }
                ints[slot] = value;
                return 1;
            } else if (2624 == opcode) {
                if (guard <= -1401628473) {
                    throw new IllegalStateException();
                }
                TextEditor editor = Widget2.getTextEditor(widget, (byte) 116);
                int[] ints = Stack.intStack;
                int slot = (Stack.intStackPointer += 818837815) * -942895993 - 1;
                int value;
                if (editor != null) {
                    if (guard <= -1401628473) {
                        throw new IllegalStateException();
                    }
                    if (editor.isFocused(650393975)) {
                        if (guard <= -1401628473) {
                            throw new IllegalStateException();
                        }
                        value = 1;
                    } else {
                        value = 0;
                    }
                } else {
                    value = 0;
                }
                ints[slot] = value;
                return 1;
            } else if (opcode == 2625) {
                if (guard <= -1401628473) {
                    throw new IllegalStateException();
                }
                TextEditor editor = Widget2.getTextEditor(widget, (byte) 14);
                int[] ints = Stack.intStack;
                int slot = (Stack.intStackPointer += 818837815) * -942895993 - 1;
                int value;
                if (null != editor) {
                    if (guard <= -1401628473) {
                        throw new IllegalStateException();
                    }
                    if (editor.isEnabled(-1403704468)) {
                        if (guard <= -1401628473) {
                            throw new IllegalStateException();
                        }
                        value = 1;
                    } else {
                        value = 0;
                    }
                } else {
                    value = 0;
                }
                ints[slot] = value;
                return 1;
            } else if (2626 == opcode) {
                if (guard <= -1401628473) {
                    throw new IllegalStateException();
                }
                TextEditor editor = Widget2.getTextEditor(widget, (byte) 11);
                Object[] strings = Stack.objectStack;
                int slot = (NamedNode.stackPointer -= 1540699919) * 2113087505 - 1;
                String text;
                if (null != editor) {
                    if (guard <= -1401628473) {
                        throw new IllegalStateException();
                    }
                    text = editor.getRangeByte((byte) 46).getText(-1568218667);
                } else {
                    text = "";
                }
                strings[slot] = text;
                return 1;
            } else if (2627 == opcode) {
                // 2627 pushes two ints: first the smaller, then the larger, of the selection start
                // and end. A script gets an ordered range even if the selection was made
                // backwards. With no editor it pushes 0 and 0.
                TextEditor editor = Widget2.getTextEditor(widget, (byte) 48);
                int start;
                if (null != editor) {
                    if (guard <= -1401628473) {
                        throw new IllegalStateException();
                    }
                    start = editor.getSelectionStartValue(888882090);
                } else {
                    start = 0;
                }
                int end;
                if (null != editor) {
                    if (guard <= -1401628473) {
                        throw new IllegalStateException();
                    }
                    end = editor.getSelectionEndValue((short) 12995);
                } else {
                    end = 0;
                }
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = Math.min(start, end);
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = Math.max(start, end);
                return 1;
            } else if (opcode == 2628) {
                if (guard <= -1401628473) {
                    throw new IllegalStateException();
                }
                TextEditor editor = Widget2.getTextEditor(widget, (byte) 40);
                int[] ints = Stack.intStack;
                int slot = (Stack.intStackPointer += 818837815) * -942895993 - 1;
                int value;
                if (null != editor) {
                    if (guard <= -1401628473) {
                        throw new IllegalStateException();
                    }
                    value = editor.getSelectionEndValue((short) -1675);
                } else {
                    value = 0;
                }
                ints[slot] = value;
                return 1;
            } else if (2629 == opcode) {
                TextEditor editor = Widget2.getTextEditor(widget, (byte) 96);
                int[] ints = Stack.intStack;
                int slot = (Stack.intStackPointer += 818837815) * -942895993 - 1;
                int value;
                if (null != editor) {
                    if (guard <= -1401628473) {
                        throw new IllegalStateException();
                    }
                    value = TextEditor.getWordWrapOf(editor, (byte) 1);
                } else {
                    value = 0;
                }
                ints[slot] = value;
                return 1;
            } else if (2630 == opcode) {
                if (guard <= -1401628473) {
                    throw new IllegalStateException();
                }
                TextEditor editor = Widget2.getTextEditor(widget, (byte) 74);
                int[] ints = Stack.intStack;
                int slot = (Stack.intStackPointer += 818837815) * -942895993 - 1;
                int value;
                if (editor != null) {
                    if (guard <= -1401628473) {
                        throw new IllegalStateException();
                    }
                    value = editor.getCaretOffset();
                } else {
                    value = 0;
                }
                ints[slot] = value;
                return 1;
            } else if (2631 == opcode) {
                if (guard <= -1401628473) {
                    throw new IllegalStateException();
                }
                TextEditor editor = Widget2.getTextEditor(widget, (byte) 37);
                int[] ints = Stack.intStack;
                int slot = (Stack.intStackPointer += 818837815) * -942895993 - 1;
                int value;
                if (editor != null) {
                    if (guard <= -1401628473) {
                        throw new IllegalStateException();
                    }
                    value = TextEditor.getInputModeOf(editor, (byte) 50);
                } else {
                    value = 0;
                }
                ints[slot] = value;
                return 1;
            } else if (opcode == 2632) {
                TextEditor editor = Widget2.getTextEditor(widget, (byte) 90);
                int[] ints = Stack.intStack;
                int slot = (Stack.intStackPointer += 818837815) * -942895993 - 1;
                int value;
                if (null != editor) {
                    if (guard <= -1401628473) {
                        throw new IllegalStateException();
                    }
                    value = editor.getRowCountValue(14999263);
                } else {
                    value = 0;
                }
                ints[slot] = value;
                return 1;
            } else if (opcode == 2633) {
                KeyState keyState = Widget2.getKeyState(widget, 801907753);
                int[] ints = Stack.intStack;
                // 2633 and 2634 do not move the stack pointer. They read the top int as their
                // argument and overwrite that same slot with the result, replacing the argument.
                int slot = Stack.intStackPointer * -942895993 - 1;
                int value;
                if (keyState != null) {
                    if (guard <= -1401628473) {
                        throw new IllegalStateException();
                    }
                    value = keyState.translate(Stack.intStack[-942895993 * Stack.intStackPointer - 1], -685127281);
                } else {
                    value = 0;
                }
                ints[slot] = value;
                return 1;
            } else if (2634 == opcode) {
                if (guard <= -1401628473) {
                    throw new IllegalStateException();
                }
                KeyState keyState = Widget2.getKeyState(widget, -1092463856);
                int[] ints = Stack.intStack;
                int slot = Stack.intStackPointer * -942895993 - 1;
                int value;
                if (keyState != null) {
                    if (guard <= -1401628473) {
                        throw new IllegalStateException();
                    }
                    // For 2634 the top int is narrowed to a char before KeyState.lookup receives
                    // it, so only its low 16 bits count.
                    value = keyState.lookup((char) Stack.intStack[Stack.intStackPointer * -942895993 - 1], -720483939);
                } else {
                    value = 0;
                }
                ints[slot] = value;
                return 1;
            } else {
                // Opcodes not listed here, including 2615 and 2616, return 2 without pushing
                // anything.
                return 2;
            }
        } catch (RuntimeException e) {
            // Any RuntimeException from the lookup or a handler goes to
            // FriendsManager.wrapException with a fixed label string, and whatever that returns is
            // thrown.
            throw FriendsManager.wrapException(e, "na.bv(" + ')');
        }
    }
}
