/*
 * Precomputes, for 16 equally spaced rotation steps, a rotated center, the four corners of a
 * rotated rectangle and three axis-aligned boxes around it. The constructor fills every per-step
 * array once from the scale arguments and the inherited halfWidth and halfHeight. The accessors
 * then only read those arrays: some mask the step into 0..15, and some pass any RuntimeException
 * through FriendsManager.wrapException. The two static helpers, a container refresh by id and a
 * rectangle-versus-circle test, do not touch the tables.
 */
package unnamed;

public class RotationBounds extends Region {
    /**
     * Each per-step array has 16 slots, one per angle step, written only by the constructor; the
     * corner arrays hold four points per step, numbered 0 to 3 around the rectangle.
     */
    final int[]   centerY;
    final int[]   extentX;
    final int[]   centerX;
    final int[][] yCorners;
    final Rect2[]  boundsC;
    final int[][] xCorners;
    final Rect2[]  boundsA;
    final Rect2[]  boundsB;
    final int[]   extentY;

    public static final int DEFAULT_DEPTH = 42;

    /**
     * Region's constructor runs first, so the halfWidth and halfHeight that the loop reads are
     * whatever it left in them.
     */
    RotationBounds(int x, int y, int cosScale, int sinScale, int tint, int offset) {
        super(x, y, cosScale, sinScale, tint, offset);
        xCorners = new int[16][4];
        yCorners = new int[16][4];
        centerX = new int[16];
        centerY = new int[16];
        extentY = new int[16];
        extentX = new int[16];
        boundsA = new Rect2[16];
        boundsB = new Rect2[16];
        boundsC = new Rect2[16];

        // Precompute rotated corners and bounding boxes for 16 angle steps
        for (int step = 0; step < 16; step++) {
            // Multiplying by 128 walks the table index through 0, 128, ..., 1920, so the 16 steps
            // divide the 2048 indices that the 0x7ff mask allows into equal parts; step 5, for
            // example, uses index 640.
            int angle = 128 * step;
            int cos = TrigTables2.cos(angle);
            int sin = TrigTables2.SIN_TABLE[angle & 0x7ff];
            // The center is the point (cosScale, sinScale) rotated by the step angle and scaled
            // back with >> 16, with x negated; since >> binds looser than + and -, the whole sum
            // is shifted before the negation.
            centerX[step] = -(cosScale * cos - sinScale * sin >> 16);
            centerY[step] = sin * cosScale + sinScale * cos >> 16;

            // x1/y1 and x2/y2 are rotated half-diagonals built from the scaled half-width and
            // half-height; adding them to or subtracting them from the center gives the corners,
            // with corner 2 opposite corner 0 and corner 3 opposite corner 1.
            int x1 = -2055860005 * halfWidth * cos - halfHeight * 1955591225 * sin >> 16;
            int y1 = sin * (halfWidth * -2055860005) + 1955591225 * halfHeight * cos >> 16;
            int x2 = halfWidth * -2055860005 * cos + halfHeight * 1955591225 * sin >> 16;
            int y2 = 1955591225 * halfHeight * cos - sin * (halfWidth * -2055860005) >> 16;
            xCorners[step] = new int[4];
            yCorners[step] = new int[4];
            xCorners[step][0] = centerX[step] - x1;
            yCorners[step][0] = centerY[step] + y1;
            xCorners[step][1] = x2 + centerX[step];
            yCorners[step][1] = y2 + centerY[step];
            xCorners[step][2] = x1 + centerX[step];
            yCorners[step][2] = centerY[step] - y1;
            xCorners[step][3] = centerX[step] - x2;
            yCorners[step][3] = centerY[step] - y2;

            // Points a and b are the center minus and plus the rotated half-width vector alone, so
            // they lie near the middles of edges 0–3 and 1–2; each term is shifted on its own, so
            // rounding can move them by a unit.
            int hx = -2055860005 * halfWidth * cos >> 16;
            int hy = sin * (halfWidth * -2055860005) >> 16;
            int xa = centerX[step] - hx;
            int ya = hy + centerY[step];
            int xb = centerX[step] + hx;
            int yb = centerY[step] - hy;

            // Both extents come from the rotated half-height vector and are made absolute before
            // the shift.
            extentY[step] = Math.abs(1955591225 * halfHeight * sin) >> 16;
            extentX[step] = Math.abs(halfHeight * 1955591225 * cos) >> 16;

            int aMinX = Math.min(xCorners[step][0], Math.min(xCorners[step][1], Math.min(xCorners[step][2], xCorners[step][3])));
            int aMaxX = Math.max(xCorners[step][0], Math.max(xCorners[step][1], Math.max(xCorners[step][2], xCorners[step][3])));
            int aMinY = Math.min(yCorners[step][0], Math.min(yCorners[step][1], Math.min(yCorners[step][2], yCorners[step][3])));
            int aMaxY = Math.max(yCorners[step][0], Math.max(yCorners[step][1], Math.max(yCorners[step][2], yCorners[step][3])));
            // boundsA encloses all four corners, the full rotated rectangle.
            boundsA[step] = new Rect2(aMinX, aMinY, aMaxX - aMinX, aMaxY - aMinY);

            int bMinX = Math.min(xCorners[step][2], Math.min(xCorners[step][3], Math.min(xb, xa)));
            int bMaxX = Math.max(xCorners[step][2], Math.max(xCorners[step][3], Math.max(xb, xa)));
            int bMinY = Math.min(yCorners[step][2], Math.min(yCorners[step][3], Math.min(yb, ya)));
            int bMaxY = Math.max(yCorners[step][2], Math.max(yCorners[step][3], Math.max(yb, ya)));
            // boundsB covers only the half on the corner 2/3 side of the line a–b, and boundsC
            // below covers the corner 0/1 half.
            boundsB[step] = new Rect2(bMinX, bMinY, bMaxX - bMinX, bMaxY - bMinY);

            int cMinX = Math.min(xCorners[step][0], Math.min(xCorners[step][1], Math.min(xa, xb)));
            int cMaxX = Math.max(xCorners[step][0], Math.max(xCorners[step][1], Math.max(xa, xb)));
            int cMinY = Math.min(yCorners[step][0], Math.min(yCorners[step][1], Math.min(ya, yb)));
            int cMaxY = Math.max(yCorners[step][0], Math.max(yCorners[step][1], Math.max(ya, yb)));
            boundsC[step] = new Rect2(cMinX, cMinY, cMaxX - cMinX, cMaxY - cMinY);
        }
    }

    public RotationBounds(int x, int y, int cosScale, int sinScale) {
        this(x, y, cosScale, sinScale, 2359552, 0);
    }

    public static int scaledOffsetX(ConfigState config) {
        // Plain int multiplication, so large products wrap around instead of failing.
        return config.offsetX * -1399198605;
    }

    /**
     * Masking with 0xF wraps any index into the 16 steps, so 17 reads step 1 and -1 reads step 15.
     */
    int centerXAt(int index) {
        return centerX[index & 0xF];
    }

    int centerXChecked(int index, int unused) {
        // Same masked lookup, but any RuntimeException goes to FriendsManager.wrapException with a
        // tag, and the result is thrown.
        try { return centerX[index & 0xF]; }
        catch (RuntimeException e) { throw FriendsManager.wrapException(e, "vw.ae(" + ')'); }
    }

    int centerYAt(int index, short unused) {
        try { return centerY[index & 0xF]; }
        catch (RuntimeException e) { throw FriendsManager.wrapException(e, "vw.aa(" + ')'); }
    }

    /**
     * Unmasked: index must be 0..15 and corner 0..3, otherwise an ArrayIndexOutOfBoundsException
     * escapes unwrapped.
     */
    int yCornerAt(int index, int corner) {
        return yCorners[index][corner];
    }

    static void refreshContainer(int id, int key) {
        try {
            // Looks the id up in the shared registry, so an unknown id returns quietly; a node of
            // another type fails the cast, and that error gets wrapped.
            ItemContainerStore store = (ItemContainerStore) NodeHashTable2.findNode(ItemContainerStore.registry, id);
            if (store == null) return;
            store.refresh();
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "vw.ax(" + ')');
        }
    }

    int extentXAt(int index) {
        return extentX[index & 0xF];
    }

    /**
     * Clamps the circle's origin into the box to find the box's nearest point, then compares the
     * squared distance with the model's getTypeChecked value. For example, box 0..10 by 0..10 with
     * origin (13, 4) gives nearest point (10, 4) and a squared distance of 9, so the result is
     * true when that value is at least 9. An origin inside the box has distance 0.
     */
    static boolean rectIntersectsCircle(Model3 model, int minX, int minY, int maxX, int maxY, byte flag) {
        try {
            int radiusSq = model.getTypeChecked((byte) -125);
            int originX = model.getOriginX(1198559929);
            int originY = Model3.getOriginY(model, (byte) -25);
            int nearestX = Math.max(minX, Math.min(originX, maxX));
            int nearestY = Math.max(minY, Math.min(originY, maxY));
            int dx = originX - nearestX;
            int dy = originY - nearestY;
            boolean inside;
            if (dy * dy + dx * dx <= radiusSq) {
                // A hit with any flag other than 1 throws IllegalStateException, which the catch
                // wraps; a miss returns false whatever the flag.
                if (flag != 1) throw new IllegalStateException();
                inside = true;
            } else {
                inside = false;
            }
            boolean intersects = inside;
            return intersects;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "vw.aa(" + ')');
        }
    }

    public static int xCornerOf(RotationBounds bounds, int index, int corner, short unused) {
        if (bounds == null) bounds.xCornerAt(index, index, unused);
        // Index and corner are unmasked here, so out-of-range values end in a wrapped exception.
        try { return bounds.xCorners[index][corner]; }
        catch (RuntimeException e) { throw FriendsManager.wrapException(e, "vw.ag(" + ')'); }
    }

    /**
     * Like yCornerAt, but a range error passes through the wrapper.
     */
    int yCornerChecked(int index, int corner, byte unused) {
        try { return yCorners[index][corner]; }
        catch (RuntimeException e) { throw FriendsManager.wrapException(e, "vw.af(" + ')'); }
    }

    int xCornerAt(int index, int corner, short unused) {
        try { return xCorners[index][corner]; }
        catch (RuntimeException e) { throw FriendsManager.wrapException(e, "vw.ag(" + ')'); }
    }
}
