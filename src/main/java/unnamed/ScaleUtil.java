/*
 * Scales a value by a numerator-over-denominator fraction using float arithmetic.
 */
package unnamed;

public class ScaleUtil {
    public static final int MINUS_THREE = -3;

    public static final int MINUS_TWO = -2;

    public static final int EIGHT = 8;

    static final int THIRTY = 30;

    static final int TWENTY_FOUR = 24;

    public static int scaleByRatio(Entity3 tween, int value, int numerator, int denominator) {
        if (tween == null) {
            tween.scaleLinear(value, value, value);
        }

        // Fractions of 1 or more return value unchanged. Smaller ones truncate toward zero, so
        // value 10 with 1/3 gives 3.
        return numerator >= denominator ? value : (int) (value * ((float) numerator / (float) denominator));
    }

    ScaleUtil() throws Throwable {
        throw new Error();
    }
}
