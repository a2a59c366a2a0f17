/*
 * Finds the real roots of a float polynomial on a bounded interval, with coefficients indexed by
 * power, so index i multiplies x^i, as the derivative loop and the Horner evaluators show. Each
 * findRealRoots* method first scales the coefficients so their absolute values sum to one and
 * drops near-zero leading terms. It solves the linear case directly. Otherwise it splits the
 * interval at the derivative's roots, found by ItemContainerStore.findPolynomialRoots, and runs
 * Brent's method on pieces whose end values have opposite signs. The four public root finders
 * repeat the same steps and differ only in the constant and byte arguments they pass to helpers.
 * The remaining static methods evaluate polynomials, test a stream flag and look up a world
 * entity.
 */
package unnamed;

/**
 * A Polynomial instance only carries the normalized coefficient array and its degree into the
 * Brent search of the root finders.
 */
public class Polynomial {

    static final int MAX_ORDER = 9;

    /**
     * The array reference passed to the constructor, stored without copying, so later changes to
     * the caller's array show up here.
     */
    float[] coefficients;
    /**
     * Kept in the scaled form written by the constructor; every read in this file multiplies it by
     * a constant before passing it to ByteFlags.evaluatePolynomial.
     */
    int degree;

    /**
     * Writes the roots found in [lowerBound, upperBound] into outputRoots and returns how many
     * were written, or -1 when the coefficients are too small to trust. Each bound's flag says
     * whether a root at that bound counts. The caller's coeffs array is only read.
     */
    public static int findRealRoots(float[] coeffs, int degree, float lowerBound, boolean inclusiveLower, float upperBound, boolean inclusiveUpper, float[] outputRoots) {
        float lead;
        // The sum of absolute coefficients is the scale used both to reject near-zero input and to
        // normalize.
        float coeffSum = 0.0F;
        for (int i = 0; i < degree + 1; i++) {
            coeffSum += Math.abs(coeffs[i]);
        }
        // The tolerance grows with the size of the interval ends and with the degree. For bounds 0
        // and 1 at degree 3 it is (0 + 1) * 4 * ulpOne.
        float threshold = (Math.abs(lowerBound) + Math.abs(upperBound)) * (1.0F + degree) * CurveMath.ulpOne;
        // If every coefficient together is within rounding noise of zero, no root can be trusted,
        // so -1 tells the caller this apart from a count of zero.
        if (coeffSum <= threshold)
            return -1;
        // A fresh array is used so that the caller's coefficients stay unchanged. For {2, -3, 1}
        // the sum is 6, giving {1/3, -1/2, 1/6}.
        float[] normalizedCoeffs = new float[degree + 1];
        for (int i = 0; i < degree + 1; i++)
            normalizedCoeffs[i] = 1.0F / coeffSum * coeffs[i];
        // Lowers the degree while the leading coefficient is below the tolerance, so a tiny x^n
        // term cannot create far-away spurious roots or a near-zero division.
        for (lead = normalizedCoeffs[degree]; Math.abs(lead) < threshold; lead = normalizedCoeffs[degree])
            degree--;
        int rootCount = 0;
        // A nonzero constant has no roots, so the count stays 0.
        if (0 == degree)
            return rootCount;
        if (degree == 1) {
            // Root of c0 + c1*x. For normalized {-1/3, 2/3} it is 0.5.
            outputRoots[0] = -normalizedCoeffs[0] / normalizedCoeffs[1];
            // An inclusive lower bound accepts a root up to threshold below lowerBound. An
            // exclusive bound needs it more than threshold above.
            int a = inclusiveLower ? (lowerBound < threshold + outputRoots[0] ? 1 : 0) : (lowerBound < outputRoots[0] - threshold ? 1 : 0);
            // The upper test mirrors the lower one. For bounds [0, 1] and root 0.5 both tests pass
            // and the result is 1.
            int b = inclusiveUpper ? (upperBound > outputRoots[0] - threshold ? 1 : 0) : (upperBound > threshold + outputRoots[0] ? 1 : 0);
            int result = (a != 0 && b != 0) ? 1 : 0;
            if (result > 0) {
                // A root accepted only through the tolerance is clamped onto the bound, so a root
                // of -threshold/2 with an inclusive lower bound of 0 is reported as 0.
                if (inclusiveLower && outputRoots[0] < lowerBound)
                    outputRoots[0] = lowerBound;
                else if (inclusiveUpper && outputRoots[0] > upperBound)
                    outputRoots[0] = upperBound;
            }
            return result;
        }
        // Bundles the normalized coefficients for the Brent evaluations below. The degree is
        // stored scaled and unscaled again on each read.
        Polynomial poly = new Polynomial(normalizedCoeffs, degree);
        float[] derivativeCoeffs = new float[1 + degree];
        // Derivative coefficients: the term for x^i becomes i*c_i at index i-1, so {1/3, -1/2,
        // 1/6} becomes {-1/2, 1/3}, with a critical point at 1.5.
        for (int i = 1; i <= degree; i++)
            derivativeCoeffs[i - 1] = normalizedCoeffs[i] * i;
        float[] criticalPoints = new float[1 + degree];
        // Searches the open interval, since both flags are false, for roots of the derivative.
        // These split points become the ends of the segments that are searched one by one.
        int extremaCount = ItemContainerStore.findPolynomialRoots(derivativeCoeffs, degree - 1, lowerBound, false, upperBound, false, criticalPoints, 1251936364);
        // Failure of the derivative search is reported as no roots, not as -1.
        if (extremaCount == -1)
            return 0;
        // Set after a near-zero value at a segment's right end is recorded, so the next segment,
        // which starts at that root, is not searched again.
        boolean skip = false;
        float xLeft = 0.0F;
        float yLeft = 0.0F;
        float xRight = 0.0F;
        float yRight;
        // With extremaCount split points there are extremaCount + 1 segments. The last one always
        // ends at upperBound.
        for (int i = 0; i <= extremaCount; i++) {
            // Stops once more roots than the degree have been recorded.
            if (rootCount > degree) return rootCount;
            if (0 == i) {
                xLeft = lowerBound;
                yLeft = ByteFlags.evaluatePolynomial(normalizedCoeffs, degree, xLeft, (byte) 2);
                // A root at the lower bound is recorded only when that bound is inclusive. yLeft
                // is then near zero, so the strict sign test below cannot find it a second time.
                if (Math.abs(yLeft) <= threshold && inclusiveLower)
                    outputRoots[rootCount++] = lowerBound;
            }
            if (extremaCount == i) {
                xRight = upperBound;
                // Clearing skip here makes sure upperBound is always examined, even right after an
                // interior root.
                skip = false;
            } else {
                xRight = criticalPoints[i];
            }
            yRight = ByteFlags.evaluatePolynomial(normalizedCoeffs, degree, xRight, (byte) 36);
            // Skips only the check at this segment's right end. xLeft and yLeft still move forward
            // below.
            if (skip) {
                skip = false;
            } else if (Math.abs(yRight) < threshold) {
                // At the last segment this point is upperBound, which is recorded only when that
                // bound is inclusive.
                if (i != extremaCount || inclusiveUpper) {
                    outputRoots[rootCount++] = xRight;
                    skip = true;
                }
            } else if (yLeft < 0.0F && yRight > 0.0F || yLeft > 0.0F && yRight < 0.0F) {
                // The slot is reserved before the search so the merge check below can compare it
                // with the previous root.
                int slot = rootCount++;
                // Brent's method on the sign-changing interval [xLeft, xRight]
                float xa = xLeft;
                float xb = xRight;
                float ya = ByteFlags.evaluatePolynomial(poly.coefficients, -1517409263 * poly.degree, xa, (byte) 12);
                float root;
                // An end already within ulpOne of zero is taken as the root without iterating.
                if (Math.abs(ya) < CurveMath.ulpOne) {
                    root = xa;
                } else {
                    float yb = ByteFlags.evaluatePolynomial(poly.coefficients, -1517409263 * poly.degree, xb, (byte) 103);
                    if (Math.abs(yb) < CurveMath.ulpOne) {
                        root = xb;
                    } else {
                        float xc = 0.0F;
                        float step = 0.0F;
                        float prevStep = 0.0F;
                        float yc = 0.0F;
                        // Reset makes c a copy of a, so that b and c hold values of opposite sign.
                        // It also starts the step history with the full segment width.
                        boolean resetBracket = true;
                        boolean iterate;
                        do {
                            iterate = false;
                            if (resetBracket) {
                                xc = xa;
                                yc = ya;
                                step = xb - xa;
                                prevStep = step;
                                resetBracket = false;
                            }
                            // Swaps so that b holds the smaller |f|, making b the best estimate
                            // and c the other side of the bracket.
                            if (Math.abs(yc) < Math.abs(yb)) {
                                xa = xb;
                                xb = xc;
                                xc = xa;
                                ya = yb;
                                yb = yc;
                                yc = ya;
                            }
                            // The stopping tolerance scales with |xb|, so large roots are resolved
                            // to relative rather than absolute precision.
                            float tol = CurveMath.doubleUlp * Math.abs(xb) + 0.0F;
                            // Half the distance from b to c, which is the bisection step. The
                            // search ends once this is within tol or f(b) is exactly zero.
                            float mid = (xc - xb) * 0.5F;
                            if (Math.abs(mid) > tol && yb != 0.0F) {
                                // Interpolation is tried only if the step before last was at least
                                // tol and the last move made |f| smaller. Otherwise the search
                                // bisects.
                                if (!(Math.abs(prevStep) < tol) && !(Math.abs(ya) <= Math.abs(yb))) {
                                    float s = yb / ya;
                                    float p;
                                    float q;
                                    // When a equals c only two distinct points exist, so a secant
                                    // step is used. With three points the next branch uses inverse
                                    // quadratic interpolation.
                                    if (xa == xc) {
                                        p = s * (2.0F * mid);
                                        q = 1.0F - s;
                                    } else {
                                        float qa = ya / yc;
                                        float r = yb / yc;
                                        p = ((qa - r) * (qa * (2.0F * mid)) - (xb - xa) * (r - 1.0F)) * s;
                                        q = (qa - 1.0F) * (r - 1.0F) * (s - 1.0F);
                                    }
                                    // Makes p non-negative so the direction of the step is carried
                                    // by the sign of q alone.
                                    if (p > 0.0) {
                                        q = -q;
                                    } else {
                                        p = -p;
                                    }
                                    float oldStep = prevStep;
                                    prevStep = step;
                                    // The interpolated step is accepted only if it stays within
                                    // three quarters of the way from b toward c, less the tol
                                    // slack, and is smaller than half the step before last. This
                                    // keeps the steps shrinking.
                                    if (2.0F * p < 3.0F * mid * q - Math.abs(tol * q)
                                            && p < Math.abs(0.5F * oldStep * q)) {
                                        step = p / q;
                                    } else {
                                        // Falling back to bisection also resets the step history
                                        // to mid, so the next interpolation is judged against this
                                        // step.
                                        step = mid;
                                        prevStep = step;
                                    }
                                } else {
                                    step = mid;
                                    prevStep = step;
                                }
                                // The old b becomes a before b moves. This keeps the previous
                                // point for the next secant or quadratic step.
                                xa = xb;
                                ya = yb;
                                // The step is always at least tol toward c, so b moves even when
                                // the interpolated step is tiny.
                                if (Math.abs(step) > tol) {
                                    xb += step;
                                } else if (mid > 0.0) {
                                    xb += tol;
                                } else {
                                    xb -= tol;
                                }
                                yb = ByteFlags.evaluatePolynomial(poly.coefficients, -1517409263 * poly.degree, xb, (byte) -101);
                                // yc/|yc| is the sign of yc. If the new f(b) has the same sign, c
                                // no longer brackets the root, so c is reset to a (the old b),
                                // which lies on the other side.
                                if (yb * (yc / Math.abs(yc)) > 0.0) {
                                    resetBracket = true;
                                }
                                iterate = true;
                            }
                        } while (iterate);
                        // b is the point with the smaller |f| inside the final bracket.
                        root = xb;
                    }
                }
                outputRoots[slot] = root;
                // A root that lies within threshold of the previous one is merged with it, so a
                // root reached from both sides is counted once. For previous 0.5 and new 0.5+t/2
                // the kept value is 0.5+t/4.
                if (rootCount > 1 && outputRoots[rootCount - 2] >= outputRoots[rootCount - 1] - threshold) {
                    outputRoots[rootCount - 2] = 0.5F * (outputRoots[rootCount - 1] + outputRoots[rootCount - 2]);
                    rootCount--;
                }
            }
            // This segment's right end becomes the next segment's left end, and its value is
            // reused instead of evaluating the polynomial again.
            xLeft = xRight;
            yLeft = yRight;
        }
        // The count covers roots at the bounds, at split points and from Brent searches, after
        // merging.
        return rootCount;
    }

    /**
     * Returns what PriorityComparator.testFlag22 gives for the stream's flags (the code names no
     * other bit for this test). For a null stream the isReady
     * call throws NullPointerException, so null never reaches the test.
     */
    public static boolean isEnabled(CacheMaintenance stream) {
        if (stream == null)
            stream.isReady((byte) 0);
        return PriorityComparator.testFlag22(stream.flags, (byte) 69);
    }

    /**
     * Horner evaluation from the highest power down. For {1, -3, 2} at x=2: 2, then 2*2-3=1, then
     * 1*2+1=3.
     */
    static float evaluatePolynomial(float[] coeffs, int degree, float x) {
        float result = coeffs[degree];
        for (int j = degree - 1; j >= 0; j--)
            result = result * x + coeffs[j];
        return result;
    }

    /**
     * Performs the same arithmetic as evaluatePolynomial, one multiply and one add per degree.
     */
    static float evaluatePolynomialAlt(float[] coeffs, int degree, float x) {
        float result = coeffs[degree];
        for (int j = degree - 1; j >= 0; j--)
            result = result * x + coeffs[j];
        return result;
    }

    /**
     * Follows the same steps and rules as findRealRoots, including -1 for negligible coefficients.
     * Only the constant passed to the derivative search and the byte arguments to the evaluator
     * differ.
     */
    public static int findRealRootsAlt(float[] coeffs, int degree, float lowerBound, boolean inclusiveLower, float upperBound, boolean inclusiveUpper, float[] outputRoots) {
        float lead;
        float coeffSum = 0.0F;
        for (int i = 0; i < degree + 1; i++) {
            coeffSum += Math.abs(coeffs[i]);
        }
        float threshold = (Math.abs(lowerBound) + Math.abs(upperBound)) * (1.0F + degree) * CurveMath.ulpOne;
        // With bounds -2 and 2 at degree 2 the tolerance is 4 * 3 * ulpOne = 12 * ulpOne, and
        // coefficient sums at or below it give -1.
        if (coeffSum <= threshold)
            return -1;
        float[] normalizedCoeffs = new float[degree + 1];
        for (int i = 0; i < degree + 1; i++)
            normalizedCoeffs[i] = 1.0F / coeffSum * coeffs[i];
        for (lead = normalizedCoeffs[degree]; Math.abs(lead) < threshold; lead = normalizedCoeffs[degree])
            degree--;
        int rootCount = 0;
        if (0 == degree)
            return rootCount;
        if (degree == 1) {
            outputRoots[0] = -normalizedCoeffs[0] / normalizedCoeffs[1];
            int a = inclusiveLower ? (lowerBound < threshold + outputRoots[0] ? 1 : 0) : (lowerBound < outputRoots[0] - threshold ? 1 : 0);
            int b = inclusiveUpper ? (upperBound > outputRoots[0] - threshold ? 1 : 0) : (upperBound > threshold + outputRoots[0] ? 1 : 0);
            int result = (a != 0 && b != 0) ? 1 : 0;
            if (result > 0) {
                if (inclusiveLower && outputRoots[0] < lowerBound)
                    outputRoots[0] = lowerBound;
                else if (inclusiveUpper && outputRoots[0] > upperBound)
                    outputRoots[0] = upperBound;
            }
            return result;
        }
        Polynomial poly = new Polynomial(normalizedCoeffs, degree);
        float[] derivativeCoeffs = new float[1 + degree];
        for (int i = 1; i <= degree; i++)
            derivativeCoeffs[i - 1] = normalizedCoeffs[i] * i;
        float[] criticalPoints = new float[1 + degree];
        // The split points come from the derivative restricted to the open interval. A failure
        // here yields 0 roots.
        int extremaCount = ItemContainerStore.findPolynomialRoots(derivativeCoeffs, degree - 1, lowerBound, false, upperBound, false, criticalPoints, 1142043884);
        if (extremaCount == -1)
            return 0;
        boolean skip = false;
        float xLeft = 0.0F;
        float yLeft = 0.0F;
        float xRight = 0.0F;
        float yRight;
        // Each pass handles the segment that ends at the next split point, or at upperBound on the
        // last pass.
        for (int i = 0; i <= extremaCount; i++) {
            if (rootCount > degree) return rootCount;
            if (0 == i) {
                xLeft = lowerBound;
                yLeft = ByteFlags.evaluatePolynomial(normalizedCoeffs, degree, xLeft, (byte) -55);
                if (Math.abs(yLeft) <= threshold && inclusiveLower)
                    outputRoots[rootCount++] = lowerBound;
            }
            if (extremaCount == i) {
                xRight = upperBound;
                skip = false;
            } else {
                xRight = criticalPoints[i];
            }
            yRight = ByteFlags.evaluatePolynomial(normalizedCoeffs, degree, xRight, (byte) -7);
            if (skip) {
                skip = false;
            } else if (Math.abs(yRight) < threshold) {
                if (i != extremaCount || inclusiveUpper) {
                    outputRoots[rootCount++] = xRight;
                    skip = true;
                }
            } else if (yLeft < 0.0F && yRight > 0.0F || yLeft > 0.0F && yRight < 0.0F) {
                int slot = rootCount++;
                // Brent's method on the sign-changing interval [xLeft, xRight]
                float xa = xLeft;
                float xb = xRight;
                float ya = ByteFlags.evaluatePolynomial(poly.coefficients, -1517409263 * poly.degree, xa, (byte) -25);
                float root;
                if (Math.abs(ya) < CurveMath.ulpOne) {
                    root = xa;
                } else {
                    float yb = ByteFlags.evaluatePolynomial(poly.coefficients, -1517409263 * poly.degree, xb, (byte) 15);
                    if (Math.abs(yb) < CurveMath.ulpOne) {
                        root = xb;
                    } else {
                        float xc = 0.0F;
                        float step = 0.0F;
                        float prevStep = 0.0F;
                        float yc = 0.0F;
                        boolean resetBracket = true;
                        boolean iterate;
                        do {
                            iterate = false;
                            if (resetBracket) {
                                xc = xa;
                                yc = ya;
                                step = xb - xa;
                                prevStep = step;
                                resetBracket = false;
                            }
                            if (Math.abs(yc) < Math.abs(yb)) {
                                xa = xb;
                                xb = xc;
                                xc = xa;
                                ya = yb;
                                yb = yc;
                                yc = ya;
                            }
                            float tol = CurveMath.doubleUlp * Math.abs(xb) + 0.0F;
                            float mid = (xc - xb) * 0.5F;
                            if (Math.abs(mid) > tol && yb != 0.0F) {
                                // The test for choosing interpolation over bisection is the same
                                // one as in findRealRoots.
                                if (!(Math.abs(prevStep) < tol) && !(Math.abs(ya) <= Math.abs(yb))) {
                                    float s = yb / ya;
                                    float p;
                                    float q;
                                    if (xa == xc) {
                                        p = s * (2.0F * mid);
                                        q = 1.0F - s;
                                    } else {
                                        float qa = ya / yc;
                                        float r = yb / yc;
                                        p = ((qa - r) * (qa * (2.0F * mid)) - (xb - xa) * (r - 1.0F)) * s;
                                        q = (qa - 1.0F) * (r - 1.0F) * (s - 1.0F);
                                    }
                                    if (p > 0.0) {
                                        q = -q;
                                    } else {
                                        p = -p;
                                    }
                                    float oldStep = prevStep;
                                    prevStep = step;
                                    // Accepts p/q only if it stays inside three quarters of the
                                    // bracket and shrinks compared with the step before last.
                                    if (2.0F * p < 3.0F * mid * q - Math.abs(tol * q)
                                            && p < Math.abs(0.5F * oldStep * q)) {
                                        step = p / q;
                                    } else {
                                        step = mid;
                                        prevStep = step;
                                    }
                                } else {
                                    step = mid;
                                    prevStep = step;
                                }
                                xa = xb;
                                ya = yb;
                                if (Math.abs(step) > tol) {
                                    xb += step;
                                } else if (mid > 0.0) {
                                    xb += tol;
                                } else {
                                    xb -= tol;
                                }
                                yb = ByteFlags.evaluatePolynomial(poly.coefficients, -1517409263 * poly.degree, xb, (byte) -43);
                                // When the sign of f(b) matches f(c), the bracket is rebuilt at
                                // the start of the next pass.
                                if (yb * (yc / Math.abs(yc)) > 0.0) {
                                    resetBracket = true;
                                }
                                iterate = true;
                            }
                        } while (iterate);
                        root = xb;
                    }
                }
                outputRoots[slot] = root;
                // Near-duplicate neighbours are averaged into one root and the count drops by one.
                if (rootCount > 1 && outputRoots[rootCount - 2] >= outputRoots[rootCount - 1] - threshold) {
                    outputRoots[rootCount - 2] = 0.5F * (outputRoots[rootCount - 1] + outputRoots[rootCount - 2]);
                    rootCount--;
                }
            }
            xLeft = xRight;
            yLeft = yRight;
        }
        return rootCount;
    }

    /**
     * Another root finder with the same steps, return values and output layout as findRealRoots.
     */
    public static int findRealRootsB(float[] coeffs, int degree, float lowerBound, boolean inclusiveLower, float upperBound, boolean inclusiveUpper, float[] outputRoots) {
        float lead;
        float coeffSum = 0.0F;
        for (int i = 0; i < degree + 1; i++) {
            coeffSum += Math.abs(coeffs[i]);
        }
        float threshold = (Math.abs(lowerBound) + Math.abs(upperBound)) * (1.0F + degree) * CurveMath.ulpOne;
        if (coeffSum <= threshold)
            return -1;
        float[] normalizedCoeffs = new float[degree + 1];
        for (int i = 0; i < degree + 1; i++)
            normalizedCoeffs[i] = 1.0F / coeffSum * coeffs[i];
        for (lead = normalizedCoeffs[degree]; Math.abs(lead) < threshold; lead = normalizedCoeffs[degree])
            degree--;
        int rootCount = 0;
        if (0 == degree)
            return rootCount;
        if (degree == 1) {
            outputRoots[0] = -normalizedCoeffs[0] / normalizedCoeffs[1];
            int a = inclusiveLower ? (lowerBound < threshold + outputRoots[0] ? 1 : 0) : (lowerBound < outputRoots[0] - threshold ? 1 : 0);
            int b = inclusiveUpper ? (upperBound > outputRoots[0] - threshold ? 1 : 0) : (upperBound > threshold + outputRoots[0] ? 1 : 0);
            int result = (a != 0 && b != 0) ? 1 : 0;
            if (result > 0) {
                if (inclusiveLower && outputRoots[0] < lowerBound)
                    outputRoots[0] = lowerBound;
                else if (inclusiveUpper && outputRoots[0] > upperBound)
                    outputRoots[0] = upperBound;
            }
            return result;
        }
        Polynomial poly = new Polynomial(normalizedCoeffs, degree);
        float[] derivativeCoeffs = new float[1 + degree];
        for (int i = 1; i <= degree; i++)
            derivativeCoeffs[i - 1] = normalizedCoeffs[i] * i;
        float[] criticalPoints = new float[1 + degree];
        // The derivative's roots split the search interval. The constant argument is the only
        // change from the other finders at this call.
        int extremaCount = ItemContainerStore.findPolynomialRoots(derivativeCoeffs, degree - 1, lowerBound, false, upperBound, false, criticalPoints, -536908986);
        if (extremaCount == -1)
            return 0;
        boolean skip = false;
        float xLeft = 0.0F;
        float yLeft = 0.0F;
        float xRight = 0.0F;
        float yRight;
        // Stops early once more roots than the degree are stored.
        for (int i = 0; i <= extremaCount; i++) {
            if (rootCount > degree) return rootCount;
            if (0 == i) {
                xLeft = lowerBound;
                yLeft = ByteFlags.evaluatePolynomial(normalizedCoeffs, degree, xLeft, (byte) 37);
                if (Math.abs(yLeft) <= threshold && inclusiveLower)
                    outputRoots[rootCount++] = lowerBound;
            }
            if (extremaCount == i) {
                xRight = upperBound;
                skip = false;
            } else {
                xRight = criticalPoints[i];
            }
            yRight = ByteFlags.evaluatePolynomial(normalizedCoeffs, degree, xRight, (byte) -8);
            if (skip) {
                skip = false;
            } else if (Math.abs(yRight) < threshold) {
                if (i != extremaCount || inclusiveUpper) {
                    outputRoots[rootCount++] = xRight;
                    skip = true;
                }
            } else if (yLeft < 0.0F && yRight > 0.0F || yLeft > 0.0F && yRight < 0.0F) {
                int slot = rootCount++;
                // Brent's method on the sign-changing interval [xLeft, xRight]
                float xa = xLeft;
                float xb = xRight;
                float ya = ByteFlags.evaluatePolynomial(poly.coefficients, -1517409263 * poly.degree, xa, (byte) -15);
                float root;
                if (Math.abs(ya) < CurveMath.ulpOne) {
                    root = xa;
                } else {
                    float yb = ByteFlags.evaluatePolynomial(poly.coefficients, -1517409263 * poly.degree, xb, (byte) 47);
                    if (Math.abs(yb) < CurveMath.ulpOne) {
                        root = xb;
                    } else {
                        float xc = 0.0F;
                        float step = 0.0F;
                        float prevStep = 0.0F;
                        float yc = 0.0F;
                        boolean resetBracket = true;
                        boolean iterate;
                        do {
                            iterate = false;
                            if (resetBracket) {
                                xc = xa;
                                yc = ya;
                                step = xb - xa;
                                prevStep = step;
                                resetBracket = false;
                            }
                            if (Math.abs(yc) < Math.abs(yb)) {
                                xa = xb;
                                xb = xc;
                                xc = xa;
                                ya = yb;
                                yb = yc;
                                yc = ya;
                            }
                            float tol = CurveMath.doubleUlp * Math.abs(xb) + 0.0F;
                            float mid = (xc - xb) * 0.5F;
                            // Iterates until half the bracket is within tol or f(b) is exactly
                            // zero.
                            if (Math.abs(mid) > tol && yb != 0.0F) {
                                if (!(Math.abs(prevStep) < tol) && !(Math.abs(ya) <= Math.abs(yb))) {
                                    float s = yb / ya;
                                    float p;
                                    float q;
                                    if (xa == xc) {
                                        p = s * (2.0F * mid);
                                        q = 1.0F - s;
                                    } else {
                                        float qa = ya / yc;
                                        float r = yb / yc;
                                        p = ((qa - r) * (qa * (2.0F * mid)) - (xb - xa) * (r - 1.0F)) * s;
                                        q = (qa - 1.0F) * (r - 1.0F) * (s - 1.0F);
                                    }
                                    if (p > 0.0) {
                                        q = -q;
                                    } else {
                                        p = -p;
                                    }
                                    float oldStep = prevStep;
                                    prevStep = step;
                                    if (2.0F * p < 3.0F * mid * q - Math.abs(tol * q)
                                            && p < Math.abs(0.5F * oldStep * q)) {
                                        step = p / q;
                                    } else {
                                        step = mid;
                                        prevStep = step;
                                    }
                                } else {
                                    step = mid;
                                    prevStep = step;
                                }
                                xa = xb;
                                ya = yb;
                                if (Math.abs(step) > tol) {
                                    xb += step;
                                } else if (mid > 0.0) {
                                    xb += tol;
                                } else {
                                    xb -= tol;
                                }
                                yb = ByteFlags.evaluatePolynomial(poly.coefficients, -1517409263 * poly.degree, xb, (byte) 32);
                                // A matching sign between f(b) and f(c) makes the next pass reset
                                // c to the previous b.
                                if (yb * (yc / Math.abs(yc)) > 0.0) {
                                    resetBracket = true;
                                }
                                iterate = true;
                            }
                        } while (iterate);
                        root = xb;
                    }
                }
                outputRoots[slot] = root;
                // Merging keeps roots that lie within threshold of each other as one averaged
                // value.
                if (rootCount > 1 && outputRoots[rootCount - 2] >= outputRoots[rootCount - 1] - threshold) {
                    outputRoots[rootCount - 2] = 0.5F * (outputRoots[rootCount - 1] + outputRoots[rootCount - 2]);
                    rootCount--;
                }
            }
            xLeft = xRight;
            yLeft = yRight;
        }
        return rootCount;
    }

    /**
     * A fourth root finder with the same steps and return values as findRealRoots.
     */
    public static int findRealRootsC(float[] coeffs, int degree, float lowerBound, boolean inclusiveLower, float upperBound, boolean inclusiveUpper, float[] outputRoots) {
        float lead;
        float coeffSum = 0.0F;
        for (int i = 0; i < degree + 1; i++) {
            coeffSum += Math.abs(coeffs[i]);
        }
        float threshold = (Math.abs(lowerBound) + Math.abs(upperBound)) * (1.0F + degree) * CurveMath.ulpOne;
        if (coeffSum <= threshold)
            return -1;
        float[] normalizedCoeffs = new float[degree + 1];
        for (int i = 0; i < degree + 1; i++)
            normalizedCoeffs[i] = 1.0F / coeffSum * coeffs[i];
        for (lead = normalizedCoeffs[degree]; Math.abs(lead) < threshold; lead = normalizedCoeffs[degree])
            degree--;
        int rootCount = 0;
        if (0 == degree)
            return rootCount;
        if (degree == 1) {
            outputRoots[0] = -normalizedCoeffs[0] / normalizedCoeffs[1];
            int a = inclusiveLower ? (lowerBound < threshold + outputRoots[0] ? 1 : 0) : (lowerBound < outputRoots[0] - threshold ? 1 : 0);
            int b = inclusiveUpper ? (upperBound > outputRoots[0] - threshold ? 1 : 0) : (upperBound > threshold + outputRoots[0] ? 1 : 0);
            int result = (a != 0 && b != 0) ? 1 : 0;
            if (result > 0) {
                if (inclusiveLower && outputRoots[0] < lowerBound)
                    outputRoots[0] = lowerBound;
                else if (inclusiveUpper && outputRoots[0] > upperBound)
                    outputRoots[0] = upperBound;
            }
            return result;
        }
        Polynomial poly = new Polynomial(normalizedCoeffs, degree);
        float[] derivativeCoeffs = new float[1 + degree];
        for (int i = 1; i <= degree; i++)
            derivativeCoeffs[i - 1] = normalizedCoeffs[i] * i;
        float[] criticalPoints = new float[1 + degree];
        // Roots of the derivative in the open interval split the search range into segments.
        int extremaCount = ItemContainerStore.findPolynomialRoots(derivativeCoeffs, degree - 1, lowerBound, false, upperBound, false, criticalPoints, 335840977);
        if (extremaCount == -1)
            return 0;
        boolean skip = false;
        float xLeft = 0.0F;
        float yLeft = 0.0F;
        float xRight = 0.0F;
        float yRight;
        // Walks the extremaCount + 1 segments from lowerBound to upperBound.
        for (int i = 0; i <= extremaCount; i++) {
            if (rootCount > degree) return rootCount;
            if (0 == i) {
                xLeft = lowerBound;
                yLeft = ByteFlags.evaluatePolynomial(normalizedCoeffs, degree, xLeft, (byte) -15);
                if (Math.abs(yLeft) <= threshold && inclusiveLower)
                    outputRoots[rootCount++] = lowerBound;
            }
            if (extremaCount == i) {
                xRight = upperBound;
                skip = false;
            } else {
                xRight = criticalPoints[i];
            }
            yRight = ByteFlags.evaluatePolynomial(normalizedCoeffs, degree, xRight, (byte) 19);
            if (skip) {
                skip = false;
            } else if (Math.abs(yRight) < threshold) {
                if (i != extremaCount || inclusiveUpper) {
                    outputRoots[rootCount++] = xRight;
                    skip = true;
                }
            } else if (yLeft < 0.0F && yRight > 0.0F || yLeft > 0.0F && yRight < 0.0F) {
                int slot = rootCount++;
                // Brent's method on the sign-changing interval [xLeft, xRight]
                float xa = xLeft;
                float xb = xRight;
                float ya = ByteFlags.evaluatePolynomial(poly.coefficients, -1517409263 * poly.degree, xa, (byte) 1);
                float root;
                if (Math.abs(ya) < CurveMath.ulpOne) {
                    root = xa;
                } else {
                    float yb = ByteFlags.evaluatePolynomial(poly.coefficients, -1517409263 * poly.degree, xb, (byte) -7);
                    if (Math.abs(yb) < CurveMath.ulpOne) {
                        root = xb;
                    } else {
                        float xc = 0.0F;
                        float step = 0.0F;
                        float prevStep = 0.0F;
                        float yc = 0.0F;
                        boolean resetBracket = true;
                        boolean iterate;
                        do {
                            iterate = false;
                            if (resetBracket) {
                                xc = xa;
                                yc = ya;
                                step = xb - xa;
                                prevStep = step;
                                resetBracket = false;
                            }
                            if (Math.abs(yc) < Math.abs(yb)) {
                                xa = xb;
                                xb = xc;
                                xc = xa;
                                ya = yb;
                                yb = yc;
                                yc = ya;
                            }
                            float tol = CurveMath.doubleUlp * Math.abs(xb) + 0.0F;
                            float mid = (xc - xb) * 0.5F;
                            if (Math.abs(mid) > tol && yb != 0.0F) {
                                // Interpolates only when the step before last was at least tol and
                                // |f| was reduced.
                                if (!(Math.abs(prevStep) < tol) && !(Math.abs(ya) <= Math.abs(yb))) {
                                    float s = yb / ya;
                                    float p;
                                    float q;
                                    if (xa == xc) {
                                        p = s * (2.0F * mid);
                                        q = 1.0F - s;
                                    } else {
                                        float qa = ya / yc;
                                        float r = yb / yc;
                                        p = ((qa - r) * (qa * (2.0F * mid)) - (xb - xa) * (r - 1.0F)) * s;
                                        q = (qa - 1.0F) * (r - 1.0F) * (s - 1.0F);
                                    }
                                    if (p > 0.0) {
                                        q = -q;
                                    } else {
                                        p = -p;
                                    }
                                    float oldStep = prevStep;
                                    prevStep = step;
                                    if (2.0F * p < 3.0F * mid * q - Math.abs(tol * q)
                                            && p < Math.abs(0.5F * oldStep * q)) {
                                        step = p / q;
                                    } else {
                                        step = mid;
                                        prevStep = step;
                                    }
                                } else {
                                    step = mid;
                                    prevStep = step;
                                }
                                xa = xb;
                                ya = yb;
                                if (Math.abs(step) > tol) {
                                    xb += step;
                                } else if (mid > 0.0) {
                                    xb += tol;
                                } else {
                                    xb -= tol;
                                }
                                yb = ByteFlags.evaluatePolynomial(poly.coefficients, -1517409263 * poly.degree, xb, (byte) -15);
                                // A same-sign result means the bracket was lost, so c is reset at
                                // the next pass.
                                if (yb * (yc / Math.abs(yc)) > 0.0) {
                                    resetBracket = true;
                                }
                                iterate = true;
                            }
                        } while (iterate);
                        root = xb;
                    }
                }
                outputRoots[slot] = root;
                // Averages a new root with a previous one lying within threshold and drops the
                // count by one.
                if (rootCount > 1 && outputRoots[rootCount - 2] >= outputRoots[rootCount - 1] - threshold) {
                    outputRoots[rootCount - 2] = 0.5F * (outputRoots[rootCount - 1] + outputRoots[rootCount - 2]);
                    rootCount--;
                }
            }
            xLeft = xRight;
            yLeft = yRight;
        }
        return rootCount;
    }

    /**
     * Returns the WorldEntity found under the id of the scene chosen by TileRenderer2.selectScene,
     * or null. When that scene is itself DayTime.currentEntry the result is null, provided
     * handleId matches the expected value.
     */
    static WorldEntity resolveHandle(int handleId) {
        try {
            WorldView2 classInfo = TileRenderer2.selectScene((byte) 6);
            Node3 result;
            if (DayTime.currentEntry == classInfo) {
                // In the current-entry case any other handleId throws IllegalStateException, which
                // the catch below wraps.
                if (handleId != -619696846)
                    throw new IllegalStateException();
                result = null;
            } else {
                // Looks up the scene's scaled id in the entity table of the current entry. The
                // cast below needs the node found there to be a WorldEntity.
                result = NodeHashTable2.findNode(DayTime.currentEntry.worldEntities, classInfo.id * 1185998487);
            }
            if (result == null)
                return null;
            return (WorldEntity) result;
        } catch (RuntimeException e) {
            // Any RuntimeException, including the cast failure or the state check, is rethrown
            // through FriendsManager.wrapException with a fixed tag string.
            throw FriendsManager.wrapException(e, "tc.hy(" + ')');
        }
    }

    /**
     * Keeps the caller's array by reference and stores the degree multiplied by a constant.
     * Readers in this file multiply it by another constant before use.
     */
    Polynomial(float[] coeffs, int degree) {
        coefficients = coeffs;
        this.degree = degree * -1909177103;
    }
}
