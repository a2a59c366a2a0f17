/*
 * Decodes a set of control points, kept in the parallel arrays xs, ys and used, into a
 * piecewise-linear curve and applies it to a float buffer. Each render method walks the points
 * from index 2 and predicts each point's y on the line through two neighbour points that the
 * owning Floor picks. It then rewrites ys as an offset from that prediction and clears used for
 * points whose raw value is zero. Next it sorts all three arrays together by x with quickSort and
 * passes each span between consecutive used points to Floor.drawSegment. Finally it scales the
 * buffer past the last drawn point by an entry of Floor.amplitudeTable. All render methods share
 * the owner's multiplier, rangeTable row and point count, and all change the arrays in place, so
 * the arrays hold decoded, x-sorted data once a call returns.
 */
package unnamed;

public class FloorCurve {

    /**
     * Point x positions, parallel to ys and used; render methods index them from 0 to
     * owner.points.length - 1, so all three arrays must be at least that long.
     */
    int[] xs;
    /**
     * Holds raw encoded values before a render call and decoded heights after it; the decode step
     * overwrites each entry from index 2 onward.
     */
    int[] ys;
    /**
     * Set only by the constructor in the shown code and returned unchanged by isFlagged, isFlag,
     * isActive and isReady.
     */
    boolean flag;
    Floor owner;
    /**
     * Draw mask per point: entries 0 and 1 are set true at the start of each render, a zero raw
     * value clears a point's own entry, and a non-zero value sets its own entry and both
     * neighbours' entries; a later iteration can overwrite an earlier mark.
     */
    boolean[] used;
    public static final String EMPTY = "";
    static final int SIZE_A = 8;
    static final int SIZE_B = 4;
    static final int LIMIT = 94;

    /**
     * The guard must equal the constant the code checks against; on a mismatch, some steps return
     * and others throw IllegalStateException. Any RuntimeException raised in the body, including
     * those, leaves through FriendsManager.wrapException with a fixed tag.
     */
    void renderCurve(float[] out, int end, int guard) {
    try {
        int count = owner.points.length;
        // top is the upper bound of the y range for the owner's multiplier; multiplier must be at
        // least 1 so that index multiplier - 1 stays inside rangeTable.
        int top = Floor.rangeTable[owner.multiplier - 1];

        // Mark edges as active
        used[0] = used[1] = true;

        // Main loop: calculate scaled y-values
        for (int i = 2; i < count; i++) {
            if (guard != 1202412523) {
                throw new IllegalStateException();
            }
            // Points 0 and 1 are never decoded, only marked. Neighbour y values are read as they
            // stand now, so a neighbour with a lower index already holds its decoded value.
            int prev = owner.previousNeighbor(xs, i);
            int next = owner.nextNeighbor(xs, i);

            // Despite its name, xMid is a predicted y: the value at xs[i] on the line through the
            // two neighbour points.
            int xMid = Floor.interpolate(owner,
                    xs[prev], ys[prev],
                    xs[next], ys[next],
                    xs[i]);

            int yOrig = ys[i];
            // available is the room above the prediction and xMid the room below it. For example,
            // with top 255 and xMid 100, available is 155 and maxAvailable is min(155, 100) * 2 =
            // 200.
            int available = top - xMid;
            if (available < xMid && guard != 1202412523) {
                return;
            }
            int maxAvailable = (available < xMid ? available : xMid) << 1;

            // A zero raw value drops the point from drawing, but it still receives the predicted
            // y, so a later point that names it as a neighbour interpolates through a defined
            // value.
            if (yOrig == 0) {
                used[i] = false;
                ys[i] = xMid;
                continue;
            }

            if (guard != 1202412523) {
                throw new IllegalStateException();
            }
            // Mark neighbors and self as used
            used[prev] = used[next] = used[i] = true;

            // Raw values at or beyond twice the smaller room cannot be split evenly around the
            // prediction, so they map straight into the larger side instead.
            if (yOrig >= maxAvailable) {
                if (guard != 1202412523) {
                    return;
                }
                if (available > xMid && guard != 1202412523) {
                    throw new IllegalStateException();
                }
                // When there is more room above, xMid + (yOrig - xMid) is just yOrig. Otherwise
                // the result is top - 1 - yOrig: with top 255, xMid 200 and yOrig 120, available
                // is 55, the limit is 110, and the result is 200 - 120 + 55 - 1 = 134.
                ys[i] = (available > xMid)
                        ? xMid + (yOrig - xMid)
                        : xMid - yOrig + available - 1;
            } else {
                if ((yOrig & 1) != 0 && guard != 1202412523) {
                    throw new IllegalStateException();
                }
                // Small values zigzag around the prediction: odd values go below it and even
                // values go above it, so raw 1, 2, 3, 4 give offsets -1, +1, -2, +2.
                ys[i] = ((yOrig & 1) != 0)
                        ? xMid - ((1 + yOrig) / 2)
                        : xMid + (yOrig / 2);
            }
        }

        // Sort points by x
        quickSort(0, count - 1, 468546615);

        // Render active segments
        int xPrev = 0;
        // After the sort, index 0 holds the smallest x, yet drawing starts at x 0 from that
        // point's y scaled by the multiplier.
        int yPrev = owner.multiplier * ys[0];

        for (int i = 1; i < count; i++) {
            if (guard != 1202412523) return;
            // Skipping unused points makes each segment run from the last used point straight to
            // the next used one.
            if (!used[i]) continue;
            if (guard != 1202412523) return;

            int xCur = xs[i];
            int yCur = owner.multiplier * ys[i];

            Floor.drawSegment(owner, xPrev, yPrev, xCur, yCur, out, end);

            // Once a point reaches or passes end, the method returns, so the tail fill below runs
            // only if every used point lies before end.
            if (xCur >= end) return;

            xPrev = xCur;
            yPrev = yCur;
        }

        // Fill remaining region
        float fillAlpha = Floor.amplitudeTable[yPrev];
        // yPrev, a scaled height, indexes amplitudeTable, so multiplier times any decoded y must
        // stay within that table. If no point from index 1 on is used, xPrev stays 0 and the whole
        // range from 0 to end is scaled.
        for (int i = xPrev; i < end; i++) {
            if (guard != 1202412523) {
                throw new IllegalStateException();
            }
            out[i] *= fillAlpha;
        }

    } catch (RuntimeException ex) {
        // The tag passed here labels the wrapped exception; the result is thrown rather than
        // returned.
        throw FriendsManager.wrapException(ex, "bc.ag(" + ')');
    }
}

    boolean isFlagged(short code) {
        try {
            // Only returns flag; the code argument is not consulted.
            return flag;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "bc.af(" + ')');
        }
    }

    /**
     * Same decode, sort, draw and fill steps as renderCurve, without the guard checks or exception
     * wrapping, so index errors propagate unchanged.
     */
    void renderLine(float[] mask, int end) {
        int scale = owner.multiplier;
        int top = Floor.rangeTable[scale - 1];
        int count = owner.points.length;

        used[0] = used[1] = true;

        for (int i = 2; i < count; i++) {
            int prev = owner.previousNeighbor(xs, i);
            int next = owner.nextNeighbor(xs, i);
            int xMid = Floor.interpolate(owner,
                    xs[prev], ys[prev],
                    xs[next], ys[next],
                    xs[i]);

            int val = ys[i];
            int available = top - xMid;
            // maxDelta is twice the smaller of the room above and below the prediction; values at
            // or over it take the direct mapping.
            int maxDelta = (available < xMid ? available : xMid) << 1;

            if (val == 0) {
                used[i] = false;
                ys[i] = xMid;
            } else {
                used[prev] = used[next] = used[i] = true;
                if (val >= maxDelta) {
                    ys[i] = available > xMid
                            ? xMid + (val - xMid)
                            : xMid - val + available - 1;
                } else {
                    ys[i] = ((val & 1) != 0)
                            ? xMid - ((1 + val) / 2)
                            : xMid + (val / 2);
                }
            }
        }

        quickSort(0, count - 1, 468546615);

        int xPrev = 0;
        int yPrev = scale * ys[0];
        for (int i = 1; i < count; i++) {
            if (this.used[i]) {
                int xCur = xs[i];
                int yCur = scale * ys[i];

                // Each drawn segment ends at the current used point, which becomes the start of
                // the next one.
                Floor.drawSegment(owner, xPrev, yPrev, xCur, yCur, mask, end);
                if (xCur >= end) return;

                xPrev = xCur;
                yPrev = yCur;
            }
        }

        float alpha = Floor.amplitudeTable[yPrev];
        for (int i = xPrev; i < end; i++) {
            // Scales the samples from the last drawn x up to, but not including, end by one factor
            // taken from the last scaled height.
            mask[i] *= alpha;
        }
    }

public static void renderWith(FloorCurve curve, float[] mask, int end) {
    // A null curve is dereferenced here and throws
    if (curve == null) {
        curve.renderIndexed(mask, end);
    }

    // For a non-null curve, the same pipeline runs on the curve's own arrays, which are changed in
    // place just as an instance call would change them.
    int count = curve.owner.points.length;
    int top = Floor.rangeTable[curve.owner.multiplier - 1];

    // Mark boundaries as used
    curve.used[0] = curve.used[1] = true;

    // Main loop
    for (int i = 2; i < count; i++) {
        int prev = curve.owner.previousNeighbor(curve.xs, i);
        int next = curve.owner.nextNeighbor(curve.xs, i);

        int mid = Floor.interpolate(curve.owner,
                curve.xs[prev], curve.ys[prev],
                curve.xs[next], curve.ys[next],
                curve.xs[i]);

        int yVal = curve.ys[i];
        int available = top - mid;
        // Despite its name, minAvailable is twice the smaller of the two rooms, the same limit the
        // instance methods use.
        int minAvailable = (available < mid ? available : mid) << 1;

        if (yVal != 0) {
            // Mark used
            curve.used[prev] = curve.used[next] = curve.used[i] = true;

            if (yVal >= minAvailable) {
                curve.ys[i] = available > mid
                    ? mid + (yVal - mid)
                    : mid - yVal + available - 1;
            } else {
                curve.ys[i] = ((yVal & 1) != 0)
                    ? mid - ((1 + yVal) / 2)
                    : mid + (yVal / 2);
            }
        } else {
            curve.used[i] = false;
            curve.ys[i] = mid;
        }
    }

    // Sort curve
    curve.quickSort(0, count - 1, 468546615);

    // Render filtered segments
    int xPrev = 0;
    // Drawing starts at x 0 with the smallest-x point's height once the sort has run.
    int yPrev = curve.owner.multiplier * curve.ys[0];
    for (int i = 1; i < count; i++) {
        if (!curve.used[i]) continue;

        int xCur = curve.xs[i];
        int yCur = curve.owner.multiplier * curve.ys[i];

        Floor.drawSegment(curve.owner, xPrev, yPrev, xCur, yCur, mask, end);
        if (xCur >= end) return;

        xPrev = xCur;
        yPrev = yCur;
    }

    float alpha = Floor.amplitudeTable[yPrev];
    for (int i = xPrev; i < end; i++) {
        mask[i] *= alpha;
    }
}

    /**
     * Sorts xs, ys and used together by x over the inclusive range left to right. It keeps the
     * leftmost entry as the pivot and swaps each smaller x into the growing low block. For
     * example, xs [5,2,8,1] becomes [2,1,5,8] with the pivot at index 2. Equal x values stay right
     * of the pivot. Recursion depth can reach the range length on input that is already sorted. A
     * RuntimeException is rethrown through wrapException.
     */
    void quickSort(int left, int right, int guard) {
        try {
            if (left >= right) {
                if (guard != 468546615) {
                    return;
                }
            } else {
                int pivotX = xs[left];
                int pivotY = ys[left];
                boolean pivotUsed = used[left];

                int pivotIndex = left;
                for(int i = 1 + left; i <= right; ++i) {
                    if (guard != 468546615) {
                        throw new IllegalStateException();
                    }

                    if (xs[i] < pivotX) {
                        if (guard != 468546615) {
                            throw new IllegalStateException();
                        }

                        // Moves the smaller entry into the pivot's current slot, then advances the
                        // slot and moves the entry it displaced to position i, keeping all three
                        // arrays aligned.
                        xs[pivotIndex] = xs[i];
                        ys[pivotIndex] = ys[i];
                        used[pivotIndex] = used[i];

                        ++pivotIndex;
                        xs[i] = xs[pivotIndex];
                        ys[i] = ys[pivotIndex];
                        used[i] = used[pivotIndex];
                    }
                }

                // The saved pivot triple drops into the slot between the smaller and the
                // not-smaller entries.
                xs[pivotIndex] = pivotX;
                ys[pivotIndex] = pivotY;
                used[pivotIndex] = pivotUsed;

                quickSort(left, pivotIndex - 1, 468546615);
                quickSort(pivotIndex + 1, right, 468546615);
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "bc.ae(" + ')');
        }
    }

    boolean isFlag() {
        return flag;
    }

    /**
     * Stores the given array references directly, so render calls change the caller's arrays.
     */
    FloorCurve(Floor owner, boolean flag, int[] xs, int[] ys, boolean[] used) {
        this.owner = owner;
        this.flag = flag;
        this.xs = xs;
        this.ys = ys;
        this.used = used;
    }

    void renderBlock(float[] mask, int end) {
        int scale = this.owner.multiplier;
        int top = Floor.rangeTable[scale - 1];
        int count = this.owner.points.length;

        // The order of these two assignments does not matter; both end up true.
        this.used[1] = this.used[0] = true;

        for (int i = 2; i < count; i++) {
            int prev = this.owner.previousNeighbor(this.xs, i);
            int next = this.owner.nextNeighbor(this.xs, i);
            int xMid = Floor.interpolate(this.owner,
                    this.xs[prev], this.ys[prev],
                    this.xs[next], this.ys[next],
                    this.xs[i]);

            int val = this.ys[i];
            int space = top - xMid;
            // limit is twice the smaller room; for example, with top 255 and xMid 200, space is 55
            // and limit is 110.
            int limit = (space < xMid ? space : xMid) << 1;

            if (val == 0) {
                this.used[i] = false;
                this.ys[i] = xMid;
            } else {
                this.used[prev] = this.used[next] = this.used[i] = true;

                if (val >= limit) {
                    this.ys[i] = space > xMid
                            ? xMid + (val - xMid)
                            : xMid - val + space - 1;
                } else {
                    this.ys[i] = ((val & 1) != 0)
                            ? xMid - ((1 + val) / 2)
                            : xMid + (val / 2);
                }
            }
        }

        this.quickSort(0, count - 1, 468546615);

        int prevX = 0;
        int prevY = scale * this.ys[0];

        for (int i = 1; i < count; i++) {
            if (!this.used[i]) continue;

            int curX = this.xs[i];
            int curY = scale * this.ys[i];

            Floor.drawSegment(this.owner, prevX, prevY, curX, curY, mask, end);

            if (curX >= end) return;

            prevX = curX;
            prevY = curY;
        }

        float finalAlpha = Floor.amplitudeTable[prevY];
        for (int i = prevX; i < end; i++) {
            mask[i] *= finalAlpha;
        }
    }
    /**
     * Same pipeline as renderLine; distBase is just the room below the prediction, equal to xProj.
     */
    void renderSegment(float[] out, int end) {
        int scale = owner.multiplier;
        int yLimit = Floor.rangeTable[scale - 1];
        int count = owner.points.length;

        // Mark first two points as always valid
        used[0] = used[1] = true;

        // Project each segment
        for (int i = 2; i < count; i++) {
            int prev = owner.previousNeighbor(xs, i);
            int next = owner.nextNeighbor(xs, i);

            int xProj = Floor.interpolate(owner,
                                        xs[prev], ys[prev],
                                        xs[next], ys[next],
                                        xs[i]);

            int baseY = ys[i];

            int distTop = yLimit - xProj;
            int distBase = xProj;
            int clamp = (distTop < distBase ? distTop : distBase) << 1;

            if (baseY != 0) {
                used[prev] = used[next] = used[i] = true;

                if (baseY >= clamp) {
                    // When distTop exceeds distBase, xProj + (baseY - distBase) reduces to baseY
                    // itself.
                    ys[i] = distTop > distBase
                            ? xProj + (baseY - distBase)
                            : xProj - baseY + distTop - 1;
                } else {
                    ys[i] = ((baseY & 1) != 0)
                            ? xProj - ((1 + baseY) / 2)
                            : xProj + (baseY / 2);
                }
            } else {
                used[i] = false;
                ys[i] = xProj;
            }
        }

        // Sort projected points by x
        quickSort(0, count - 1, 468546615);

        // Draw segments between active points
        int xPrev = 0;
        int yPrev = scale * ys[0];

        for (int i = 1; i < count; i++) {
            if (!used[i]) continue;

            int xCur = xs[i];
            int yCur = scale * ys[i];

            Floor.drawSegment(owner, xPrev, yPrev, xCur, yCur, out, end);

            if (xCur >= end) return;

            xPrev = xCur;
            yPrev = yCur;
        }

        // Fill to end boundary
        float scaleX = Floor.amplitudeTable[yPrev];
        for (int i = xPrev; i < end; i++) {
            out[i] *= scaleX;
        }
    }


    /**
     * Here baseY holds the range top from rangeTable, not a point's height.
     */
    void renderSpan(float[] buffer, int end) {
        int scale = this.owner.multiplier;
        int baseY = Floor.rangeTable[scale - 1];
        int count = owner.points.length;

        // Mark first two points as always used
        used[0] = used[1] = true;

        // Loop over each sample point
        for (int i = 2; i < count; i++) {
            int prev = owner.previousNeighbor(xs, i);
            int next = owner.nextNeighbor(xs, i);

            int xMid = Floor.interpolate(owner,
                    xs[prev], ys[prev],
                    xs[next], ys[next],
                    xs[i]);

            int height = ys[i];
            int remaining = baseY - xMid;
            // threshold is twice the smaller room, matching the limit in the other render methods.
            int threshold = (remaining < xMid ? remaining : xMid) << 1;

            if (height != 0) {
                // Mark current as used
                used[prev] = used[next] = used[i] = true;

                if (height >= threshold) {
                    ys[i] = remaining > xMid
                            ? xMid + (height - xMid)
                            : xMid - height + remaining - 1;
                } else {
                    ys[i] = ((height & 1) != 0)
                            ? xMid - ((1 + height) / 2)
                            : xMid + (height / 2);
                }
            } else {
                used[i] = false;
                ys[i] = xMid;
            }
        }

        // Sort curve points by x
        quickSort(0, count - 1, 468546615);

        // Render visible segments
        int xPrev = 0;
        int yPrev = scale * ys[0];
        for (int i = 1; i < count; i++) {
            if (!used[i]) continue;

            int xCur = xs[i];
            int yCur = scale * ys[i];

            // The span from the previous used point to this one goes to drawSegment together with
            // the buffer and end.
            Floor.drawSegment(owner, xPrev, yPrev, xCur, yCur, buffer, end);

            if (xCur >= end) return;

            xPrev = xCur;
            yPrev = yCur;
        }

        // Fill remaining space using last active y-value
        float remainingScale = Floor.amplitudeTable[yPrev];
        for (int i = xPrev; i < end; i++) {
            buffer[i] *= remainingScale;
        }
    }


    /**
     * Partitions by x exactly as quickSort does, but without a guard or exception wrapping; both
     * halves are then sorted through quickSort.
     */
    void sortSegment(int left, int right) {
        if (left >= right) {
            return;
        }

        int pivotIndex = left;
        int pivotX = this.xs[pivotIndex];
        int pivotY = this.ys[pivotIndex];
        boolean pivotUsed = this.used[pivotIndex];

        for (int i = 1 + left; i <= right; i++) {
            int x = this.xs[i];
            if (x < pivotX) {
                this.xs[pivotIndex] = x;
                this.ys[pivotIndex] = this.ys[i];
                this.used[pivotIndex] = this.used[i];

                pivotIndex++;

                this.xs[i] = this.xs[pivotIndex];
                this.ys[i] = this.ys[pivotIndex];
                this.used[i] = this.used[pivotIndex];
            }
        }

        this.xs[pivotIndex] = pivotX;
        this.ys[pivotIndex] = pivotY;
        this.used[pivotIndex] = pivotUsed;

        this.quickSort(left, pivotIndex - 1, 468546615);
        this.quickSort(pivotIndex + 1, right, 468546615);
    }

    /**
     * Returns the same flag as isReady, isFlag and isFlagged.
     */
    boolean isActive() {
        return this.flag;
    }

    boolean isReady() {
        return this.flag;
    }

    /**
     * Same four steps as the other render methods: decode, sort, draw the used segments, and scale
     * the tail.
     */
    void renderRange(float[] target, int end) {
        int scale = owner.multiplier;
        int cap = Floor.rangeTable[scale - 1];
        int count = owner.points.length;

        // Mark first two as active
        used[0] = used[1] = true;

        // Step 1: Compute used flags and adjusted y values
        for (int i = 2; i < count; i++) {
            int prev = owner.previousNeighbor(xs, i);
            int next = owner.nextNeighbor(xs, i);
            int midY = Floor.interpolate(owner,
                    xs[prev], ys[prev],
                    xs[next], ys[next],
                    xs[i]);

            int raw = ys[i];
            int range = cap - midY;
            // threshold is twice the smaller of the room above (range) and below (midY) the
            // prediction.
            int threshold = (range < midY ? range : midY) << 1;

            if (raw == 0) {
                used[i] = false;
                ys[i] = midY;
                continue;
            }

            // Mark neighbors as used
            used[prev] = used[next] = used[i] = true;

            if (raw >= threshold) {
                ys[i] = range > midY
                        ? midY + (raw - midY)
                        : midY - raw + range - 1;
            } else {
                ys[i] = ((raw & 1) != 0)
                        ? midY - ((1 + raw) / 2)
                        : midY + (raw / 2);
            }
        }

        // Step 2: Sort all points by x
        quickSort(0, count - 1, 468546615);

        // Step 3: Render active segments
        int xPrev = 0;
        // Drawing starts at x 0 from the smallest-x point's height scaled by the multiplier.
        int yPrev = scale * ys[0];
        for (int i = 1; i < count; i++) {
            if (!used[i]) continue;

            int xCur = xs[i];
            int yCur = scale * ys[i];
            Floor.drawSegment(owner, xPrev, yPrev, xCur, yCur, target, end);

            if (xCur >= end) return;
            xPrev = xCur;
            yPrev = yCur;
        }

        // Step 4: Fill remaining region using final y scale
        float remScale = Floor.amplitudeTable[yPrev];
        for (int i = xPrev; i < end; i++) {
            target[i] *= remScale;
        }
    }

    /**
     * Runs two setup calls in a fixed order, first Geometry2.setLoginScreen and then
     * LocalWriter.setResponseLines with the three Constants2 session values, and rethrows a
     * RuntimeException through wrapException.
     */
    static void initStatic(byte ignored) {
        try {
            Geometry2.setLoginScreen(24, 2007088987);
            LocalWriter.setResponseLines(Constants2.sessionPrimary, Constants2.sessionSecondary, Constants2.sessionTertiary, (byte)1);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "bc.aw(" + ')');
        }
    }

    // Variant that looks up neighbors through xs and rewrites ys in place
    void renderIndexed(float[] mask, int end) {
    // top depends on multiplier - 1, so multiplier must be at least 1.
    int top = Floor.rangeTable[owner.multiplier - 1];
    int count = owner.points.length;

    used[0] = used[1] = true;

    for (int i = 2; i < count; i++) {
        // Here the neighbour lookup takes xs, and decoded values are written to ys, as in the
        // other render methods.
        int prev = owner.previousNeighbor(xs, i);
        int next = owner.nextNeighbor(xs, i);

        int mid = Floor.interpolate(owner,
            xs[prev], ys[prev],
            xs[next], ys[next],
            xs[i]);

        int val = ys[i];
        int available = top - mid;
        // limit is twice the smaller room. For example, with top 255 and mid 100, limit is 200, so
        // raw 220 maps straight to 220.
        int limit = (available < mid ? available : mid) << 1;

        if (val != 0) {
            used[prev] = used[next] = used[i] = true;

            if (val >= limit) {
                // roomAbove picks the direct value; otherwise the value is counted down from top -
                // 1.
                boolean roomAbove = available > mid;
                ys[i] = roomAbove ? mid + (val - mid) : mid - val + available - 1;
            } else {
                // Odd values fall below mid and even values rise above it: raw 5 with mid 100
                // gives 97, and raw 6 gives 103.
                ys[i] = (val & 1) != 0 ? mid - (1 + val) / 2 : mid + val / 2;
            }
        } else {
            used[i] = false;
            ys[i] = mid;
        }
    }

    // The sort must follow decoding: decoding relies on the original index order for its neighbour
    // lookups, while drawing needs x order.
    quickSort(0, count - 1, 468546615);
    int xPrev = 0;
    int yPrev = owner.multiplier * ys[0];

    for (int i = 1; i < count; i++) {
        if (used[i]) {
            int xCur = xs[i];
            int yCur = owner.multiplier * ys[i];
            Floor.drawSegment(owner, xPrev, yPrev, xCur, yCur, mask, end);

            if (xCur >= end) {
                return;
            }

            xPrev = xCur;
            yPrev = yCur;
        }
    }

    // The tail factor comes from the last drawn height; it is reached only when no used point
    // reaches end.
    float alpha = Floor.amplitudeTable[yPrev];
    for (int i = xPrev; i < end; i++) {
        mask[i] *= alpha;
    }
}

}
