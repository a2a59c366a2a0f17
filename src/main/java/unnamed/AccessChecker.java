/*
 * Builds, holds and draws eight groups of four square byte grids. Each grid is a row-major array
 * of width-by-width cells, set to -1 where a threshold test on row and column passes and left 0
 * elsewhere. initMasks allocates masks once and runs one checked filler per group. Within a group,
 * the four grids use related tests stored under different row and column visit orders, giving
 * flipped or turned forms of one shape. drawMask maps a shape type to a group, turns the requested
 * direction for types 9 to 11, and passes the chosen grid to Canvas4.drawSprite; the other
 * fillers, most of them without checks, each rebuild a single group, while canReachTile and
 * intersectPlane are static helpers that touch no mask state.
 */
package unnamed;

/**
 * Instances start with masks null, and only initMasks allocates it. Until then drawMask draws
 * nothing, and any filler run on the instance throws on its first slot assignment, because every
 * filler writes into masks[g][r] directly.
 */
public class AccessChecker {

    /**
     * Masks per type and direction
     */
    byte[][][] masks;

    /**
     * Size of the masks
     */
    int size;

    static FlagSprite sharedCache;

    /**
     * Fills the four rotations of masks[4].
     */
    void fillMaskGroup4(int token) {
        // Every check in this method compares token with -1976824320. initMasks passes
        // -2039428115, which is lower, so none fires. A token at or above the bound either throws,
        // rewrapped by the catch, or returns early; an early return leaves the later rotations of
        // masks[4] unset.
        try {
            // Mask 0: col >= row >> 1, rows and columns reversed
            byte[] mask = new byte[size * 393083959 * (size * 393083959)];
            int idx = 0;
            // Rows and columns both run from the high end. With width 4, the first stored row is
            // row 3 (threshold 3 >> 1 = 1), visited from column 3 down to 0, so positions 0 to 2
            // get -1 and position 3 stays 0.
            for (int row = size * 393083959 - 1; row >= 0; row--) {
                if (token >= -1976824320) return;
                for (int col = 393083959 * size - 1; col >= 0; col--) {
                    if (token >= -1976824320) return;
                    // For non-negative rows, >> 1 halves and rounds down, so rows 2k and 2k+1
                    // share one threshold and the edge moves one column every two rows.
                    if (col >= row >> 1) {
                        if (token >= -1976824320) throw new IllegalStateException();
                        mask[idx] = -1;
                    }
                    idx++;
                }
            }
            // The slot is assigned only after its loops finish. An early return inside them leaves
            // this rotation null, and drawMask would then hand null to drawSprite.
            masks[4][0] = mask;

            // Mask 1: col <= row << 1, rows reversed
            byte[] mask1 = new byte[size * 393083959 * (393083959 * size)];
            idx = 0;
            for (int row = 393083959 * size - 1; row >= 0; row--) {
                if (token >= -1976824320) throw new IllegalStateException();
                for (int col = 0; col < 393083959 * size; col++) {
                    if (token >= -1976824320) throw new IllegalStateException();
                    // The test is col <= 2 * row, so the edge moves two columns per row, twice as
                    // steep as in mask 0. Row 0 fills only column 0, and row 1 fills columns 0 to
                    // 2.
                    if (col <= row << 1) {
                        if (token >= -1976824320) throw new IllegalStateException();
                        mask1[idx] = -1;
                    }
                    idx++;
                }
            }
            masks[4][1] = mask1;

            // Mask 2: col >= row >> 1
            mask = new byte[393083959 * size * (393083959 * size)];
            idx = 0;
            // This is the forward order, so stored position p of row r is column p. With width 4,
            // row 0 fills all four cells, rows 2 and 3 fill columns 1 to 3, and 14 of 16 cells end
            // up set.
            for (int row = 0; row < 393083959 * size; row++) {
                if (token >= -1976824320) throw new IllegalStateException();
                for (int col = 0; col < size * 393083959; col++) {
                    if (token >= -1976824320) throw new IllegalStateException();
                    if (col >= row >> 1) {
                        if (token >= -1976824320) throw new IllegalStateException();
                        mask[idx] = -1;
                    }
                    idx++;
                }
            }
            masks[4][2] = mask;

            // Mask 3: col <= row << 1, columns reversed
            mask = new byte[size * 393083959 * (393083959 * size)];
            idx = 0;
            for (int row = 0; row < 393083959 * size; row++) {
                if (token >= -1976824320) return;
                // Columns run downward, so stored position p holds column width-1-p. With width 6,
                // row 1 (threshold 2) writes columns 2, 1 and 0 at positions 3, 4 and 5.
                for (int col = size * 393083959 - 1; col >= 0; col--) {
                    if (token >= -1976824320) throw new IllegalStateException();
                    if (col <= row << 1) {
                        if (token >= -1976824320) throw new IllegalStateException();
                        mask[idx] = -1;
                    }
                    idx++;
                }
            }
            masks[4][3] = mask;
        } catch (RuntimeException e) {
            // Every RuntimeException is passed to FriendsManager.wrapException with a fixed tag
            // and the returned exception is thrown. This covers the IllegalStateException from the
            // checks and any null or index fault from masks.
            throw FriendsManager.wrapException(e, "hr.aq(" + ')');
        }
    }

    /**
     * Adjusts a rotation for shape types 9, 10 and 11.
     */
    public static int rotateFacingStaticAlt(AccessChecker checker, int direction, int offset) {
        if (checker == null) {
            checker.rotateFacingAlt(direction, direction);
        }
        // Because + binds tighter than &, this is (direction + 1) & 3. Direction 3 gives 0, and a
        // negative direction such as -1 also lands back in 0 to 3.
        if (9 == offset) {
            direction = direction + 1 & 3;
        }
        // Adding 3 and masking with 3 steps back by one modulo 4. Direction 0 gives 3, and
        // direction 2 gives 1.
        if (10 == offset) {
            direction = direction + 3 & 3;
        }
        // Type 11 turns the same way as type 10. The three tests are separate ifs, but offset can
        // equal only one of the values, so at most one turn applies.
        if (offset == 11) {
            direction = direction + 3 & 3;
        }
        return direction;
    }

    /**
     * Maps a shape type to its one-based mask group (9 and 10 to 1, 11 to 8).
     */
    int mapSpriteIndexChecked(int input, int guard) {
        try {
            // guard is only compared with -1860082938. drawMask passes -2117441667, so no
            // exception is thrown on its path.
            if (9 != input) {
                if (guard == -1860082938) throw new IllegalStateException();
                if (10 != input) {
                    // Type 11 maps to 8, so after drawMask subtracts 1 it selects masks[7], the
                    // group built by fillMaskGroup7Checked.
                    if (input == 11) {
                        if (guard == -1860082938) throw new IllegalStateException();
                        return 8;
                    }
                    // Any other type is returned unchanged. After drawMask subtracts 1, type 1
                    // selects masks[0] and type 8 selects masks[7]; types of 12 or more fall
                    // outside the eight groups.
                    return input;
                }
                if (guard == -1860082938) throw new IllegalStateException();
            }
            // This is reached for input 9 and, once its check passes, for 10. Both return 1, which
            // drawMask turns into masks[0].
            return 1;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "hr.ae(" + ')');
        }
    }

    /**
     * Allocates and fills all mask groups unless they already exist.
     */
    void initMasks(int token) {
        try {
            // masks serves as the done marker, so a call after allocation fills nothing. In that
            // case a token of -266653604 or more throws, rewrapped below, while a lower token
            // returns quietly.
            if (null != masks) {
                if (token >= -266653604) throw new IllegalStateException();
                return;
            }
            // Allocates eight groups of four null slots, which the fillers below replace. It must
            // come before them, since each filler stores into masks[g][r] and would throw on a
            // null masks.
            masks = new byte[8][4][];

            // Each filler gets a fixed value that passes its own check. -124 differs from 70,
            // -521430154 and 1576762813 and -724502181 match exactly, 45 is above 1, -117 is below
            // 0, -2039428115 is below -1976824320, and 2135744339 is above 2084961260. With these
            // values all 32 slots are assigned; a zero width yields empty arrays.
            fillMaskGroup0Static(this, (byte) -124);
            fillMaskGroup1(-521430154);
            fillMaskGroup2Checked((byte) 45);
            fillMaskGroup3Checked((byte) -117);
            fillMaskGroup4(-2039428115);
            fillMaskGroup5Checked(1576762813);
            fillMaskGroup6Checked(2135744339);
            fillMaskGroup7Checked(-724502181);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "hr.aa(" + ')');
        }
    }

    /**
     * Fills the four rotations of masks[1].
     */
    void fillMaskGroup1(int token) {
        // Every check here requires token to equal -521430154, the value initMasks passes. Any
        // other value throws, or in masks 1 and 2 returns, leaving the later slots of masks[1]
        // null.
        try {
            // Mask 0: threshold col <= row >> 1
            byte[] mask = new byte[393083959 * size * (393083959 * size)];
            int idx = 0;
            // Rows run downward, so stored row 0 holds row width-1. With width 4 the stored rows
            // get thresholds 1, 1, 0 and 0: columns 0 and 1 in the first two stored rows and
            // column 0 in the last two, which is 6 cells.
            for (int row = size * 393083959 - 1; row >= 0; row--) {
                if (token != -521430154) throw new IllegalStateException();
                for (int col = 0; col < size * 393083959; col++) {
                    if (token != -521430154) throw new IllegalStateException();
                    if (col <= row >> 1) {
                        if (token != -521430154) throw new IllegalStateException();
                        mask[idx] = -1;
                    }
                    idx++;
                }
            }
            masks[1][0] = mask;

            // Mask 1: threshold col >= row << 1 with array bounds guard
            mask = new byte[size * 393083959 * (393083959 * size)];
            idx = 0;
            for (int row = 0; row < 393083959 * size; row++) {
                if (token != -521430154) throw new IllegalStateException();
                for (int col = 0; col < 393083959 * size; col++) {
                    if (token != -521430154) return;
                    // The bounds test only gates the write. idx is advanced on both branches, so
                    // the position still tracks the number of cells visited.
                    if (idx >= 0) {
                        if (token != -521430154) throw new IllegalStateException();
                        if (idx < mask.length) {
                            // With width 4, row 0 sets all four columns (threshold 0) and row 1
                            // sets columns 2 and 3. Rows 2 and 3 set nothing because 2 * row
                            // reaches 4 and 6, so 6 cells are set in all.
                            if (col >= row << 1) {
                                if (token != -521430154) throw new IllegalStateException();
                                mask[idx] = -1;
                            }
                            idx++;
                            continue;
                        }
                        if (token != -521430154) throw new IllegalStateException();
                    }
                    idx++;
                }
            }
            masks[1][1] = mask;

            // Mask 2: threshold col <= row >> 1, reversed column scan
            mask = new byte[size * 393083959 * (393083959 * size)];
            idx = 0;
            for (int row = 0; row < 393083959 * size; row++) {
                // Columns are visited from width-1 down. The cells near column 0 that pass col <=
                // row >> 1 therefore land at the end of each stored row; with width 6, row 4
                // writes columns 2, 1 and 0 at positions 3 to 5.
                for (int col = 393083959 * size - 1; col >= 0; col--) {
                    if (token != -521430154) return;
                    if (col <= row >> 1) {
                        if (token != -521430154) return;
                        mask[idx] = -1;
                    }
                    idx++;
                }
            }
            masks[1][2] = mask;

            // Mask 3: reversed scan with threshold col >= row << 1
            mask = new byte[393083959 * size * (393083959 * size)];
            idx = 0;
            for (int row = 393083959 * size - 1; row >= 0; row--) {
                if (token != -521430154) throw new IllegalStateException();
                for (int col = 393083959 * size - 1; col >= 0; col--) {
                    if (token != -521430154) throw new IllegalStateException();
                    // Both orders are reversed. With width 4 the first stored row is row 3, with
                    // threshold 6, which no column reaches, and the last stored row is row 0,
                    // which is full.
                    if (col >= row << 1) {
                        mask[idx] = -1;
                    }
                    idx++;
                }
            }
            masks[1][3] = mask;
        } catch (RuntimeException e) {
            // The tag passed with the exception identifies this filler.
            throw FriendsManager.wrapException(e, "hr.ax(" + ')');
        }
    }

    /**
     * Fills masks[2] of the given checker without guard checks.
     */
    public static void fillMaskGroup2Static(AccessChecker obj) {
        // Mask 0: col <= row >> 1, rows and columns reversed
        byte[] mask = new byte[-947558591 * obj.size * (393083959 * obj.size)];
        // There are no checks or catch here, so obj and obj.masks must be non-null; otherwise the
        // exception reaches the caller unwrapped.
        int idx = 0;
        for (int row = -608042013 * obj.size - 1; row >= 0; row--) {
            for (int col = obj.size * 393083959 - 1; col >= 0; col--) {
                // This uses the same test and visit order as mask 0 of fillMaskGroup2Checked, the
                // filler initMasks calls: cells where col <= row >> 1 are set, with rows and
                // columns both descending.
                if (col <= row >> 1) {
                    mask[idx] = -1;
                }
                idx++;
            }
        }
        obj.masks[2][0] = mask;

        // Mask 1: col >= row << 1, rows reversed
        byte[] mask1 = new byte[1001808612 * obj.size * (obj.size * -130068058)];
        int idx1 = 0;
        for (int row1 = obj.size * 393083959 - 1; row1 >= 0; row1--) {
            for (int col1 = 0; col1 < obj.size * 1036869203; col1++) {
                // Rows descend and columns ascend here. A cell is set when its column is at least
                // twice its row, so only the last stored rows, which come from the low rows,
                // receive cells.
                if (col1 >= row1 << 1) {
                    mask1[idx1] = -1;
                }
                idx1++;
            }
        }
        obj.masks[2][1] = mask1;

        // Mask 2: col <= row >> 1
        byte[] mask2 = new byte[-1404906700 * obj.size * (obj.size * 393083959)];
        int idx2 = 0;
        for (int row2 = 0; row2 < 102402505 * obj.size; row2++) {
            for (int col2 = 0; col2 < obj.size * 393083959; col2++) {
                // This is the forward order with col <= row >> 1, which gives a narrow wedge along
                // column 0 that widens by one column every two rows.
                if (col2 <= row2 >> 1) {
                    mask2[idx2] = -1;
                }
                idx2++;
            }
        }
        obj.masks[2][2] = mask2;

        // Mask 3: col >= row << 1, columns reversed
        byte[] mask3 = new byte[obj.size * 393083959 * (393083959 * obj.size)];
        int idx3 = 0;
        for (int row3 = 0; row3 < obj.size * 393083959; row3++) {
            for (int col3 = 393083959 * obj.size - 1; col3 >= 0; col3--) {
                // Columns descend, so the cells passing col >= row << 1, which lie at the high
                // columns, land at the start of each stored row.
                if (col3 >= row3 << 1) {
                    mask3[idx3] = -1;
                }
                idx3++;
            }
        }
        obj.masks[2][3] = mask3;
    }

    /**
     * Fills the four rotations of masks[2].
     */
    void fillMaskGroup2Checked(byte guard) {
        // guard must be above 1; initMasks passes 45. At 1 or below, some checks throw and others
        // return, and a return leaves masks[2] partly filled.
        try {
            // Mask 0: reversed scan with col <= row >> 1
            byte[] mask = new byte[393083959 * size * (393083959 * size)];
            int idx = 0;
            // Both orders are reversed. With width 4, stored rows 0 and 1 (rows 3 and 2, threshold
            // 1) set positions 2 and 3, and stored rows 2 and 3 (rows 1 and 0, threshold 0) set
            // position 3 only, which is 6 cells.
            for (int row = 393083959 * size - 1; row >= 0; row--) {
                if (guard <= 1) throw new IllegalStateException();
                for (int col = size * 393083959 - 1; col >= 0; col--) {
                    if (guard <= 1) return;
                    if (col <= row >> 1) {
                        if (guard <= 1) throw new IllegalStateException();
                        mask[idx] = -1;
                    }
                    idx++;
                }
            }
            masks[2][0] = mask;

            // Mask 1: col >= row << 1, rows reversed
            byte[] mask1 = new byte[393083959 * size * (size * 393083959)];
            int idx1 = 0;
            // Rows descend and columns ascend. With width 4, stored rows 0 and 1 (rows 3 and 2)
            // set nothing, stored row 2 (row 1) sets columns 2 and 3, and stored row 3 (row 0) is
            // full.
            for (int row1 = size * 393083959 - 1; row1 >= 0; row1--) {
                if (guard <= 1) return;
                for (int col1 = 0; col1 < size * 393083959; col1++) {
                    if (guard <= 1) throw new IllegalStateException();
                    if (col1 >= row1 << 1) {
                        if (guard <= 1) throw new IllegalStateException();
                        mask1[idx1] = -1;
                    }
                    idx1++;
                }
            }
            masks[2][1] = mask1;

            // Mask 2: diagonal threshold col <= row >> 1
            byte[] mask2 = new byte[393083959 * size * (size * 393083959)];
            int idx2 = 0;
            for (int row2 = 0; row2 < 393083959 * size; row2++) {
                if (guard <= 1) throw new IllegalStateException();
                for (int col2 = 0; col2 < size * 393083959; col2++) {
                    if (guard <= 1) throw new IllegalStateException();
                    // This grid and mask 2 of group 4 apply opposite comparisons to the same
                    // threshold in the same order. Together they cover every cell, and both set
                    // the cells where col equals row >> 1.
                    if (col2 <= row2 >> 1) {
                        if (guard <= 1) throw new IllegalStateException();
                        mask2[idx2] = -1;
                    }
                    idx2++;
                }
            }
            masks[2][2] = mask2;

            // Mask 3: col >= row << 1, columns reversed
            byte[] mask3 = new byte[size * 393083959 * (393083959 * size)];
            int idx3 = 0;
            for (int row3 = 0; row3 < size * 393083959; row3++) {
                if (guard <= 1) return;
                for (int col3 = 393083959 * size - 1; col3 >= 0; col3--) {
                    if (guard <= 1) throw new IllegalStateException();
                    // With width 4, row 0 fills all four positions and row 1 fills columns 3 and 2
                    // at positions 0 and 1. Rows 2 and 3 stay empty.
                    if (col3 >= row3 << 1) {
                        mask3[idx3] = -1;
                    }
                    idx3++;
                }
            }
            masks[2][3] = mask3;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "hr.ap(" + ')');
        }
    }

    /**
     * Fills masks[3] of the given checker without guard checks.
     */
    public static void fillMaskGroup3Static(AccessChecker obj) {
        // Mask 0: col >= row >> 1, rows reversed
        byte[] mask = new byte[obj.size * 1926920084 * (obj.size * 277241874)];
        // This is the unchecked counterpart of fillMaskGroup3Checked and writes obj.masks[3].
        // Group 3 applies the opposite comparisons to group 1 with the same visit orders, so each
        // pair of grids shares its boundary cells.
        int idx = 0;
        for (int row = 393083959 * obj.size - 1; row >= 0; row--) {
            for (int col = 0; col < -1128809808 * obj.size; col++) {
                // With width 4, rows descending, row 3 (threshold 1) sets columns 1 to 3. The
                // complementary group 1 grid sets columns 0 and 1 of that row, so the two share
                // column 1.
                if (col >= row >> 1) {
                    mask[idx] = -1;
                }
                idx++;
            }
        }
        obj.masks[3][0] = mask;

        // Mask 1: col <= row << 1
        byte[] mask1 = new byte[obj.size * 393083959 * (947755542 * obj.size)];
        int idx1 = 0;
        for (int row1 = 0; row1 < obj.size * 393083959; row1++) {
            for (int col1 = 0; col1 < obj.size * 1853243467; col1++) {
                // With width 6, row 2 has threshold 4 and sets columns 0 to 4, five cells; from
                // row 3 on every column passes.
                if (col1 <= row1 << 1) {
                    mask1[idx1] = -1;
                }
                idx1++;
            }
        }
        obj.masks[3][1] = mask1;

        // Mask 2: col >= row >> 1, columns reversed
        byte[] mask2 = new byte[393083959 * obj.size * (-1839254764 * obj.size)];
        int idx2 = 0;
        for (int row2 = 0; row2 < 393083959 * obj.size; row2++) {
            for (int col2 = -597909961 * obj.size - 1; col2 >= 0; col2--) {
                if (col2 >= row2 >> 1) {
                    mask2[idx2] = -1;
                }
                idx2++;
            }
        }
        obj.masks[3][2] = mask2;

        // Mask 3: col <= row << 1, rows and columns reversed
        byte[] mask3 = new byte[393083959 * obj.size * (obj.size * -513293740)];
        int idx3 = 0;
        for (int row3 = obj.size * -177963857 - 1; row3 >= 0; row3--) {
            for (int col3 = obj.size * 393083959 - 1; col3 >= 0; col3--) {
                // Both orders are reversed. Low rows, which pass only a few columns, are stored
                // last, and their few set cells sit at the end of each row because the columns
                // descend.
                if (col3 <= row3 << 1) {
                    mask3[idx3] = -1;
                }
                idx3++;
            }
        }
        obj.masks[3][3] = mask3;
    }

    /**
     * Fills masks[7] with thresholds relative to half the size, without guard checks.
     */
    void fillMaskGroup3Plain() {
        // Allocated but never filled
        byte[] mask = new byte[393083959 * size * (393083959 * size)];
        // Despite its name, this method writes masks[7], using the same tests and orders as
        // fillMaskGroup7Checked but with no checks or catch.
        int idx = 0;

        // Mask 0: col >= row - size / 2
        byte[] mask1 = new byte[393083959 * size * (size * 393083959)];
        int idx1 = 0;
        for (int row = 0; row < size * 393083959; row++) {
            for (int col = 0; col < 393083959 * size; col++) {
                // Division binds before subtraction, so the threshold is row minus half the width,
                // rounded down. With width 4, rows 0 to 2 have thresholds of 0 or below and fill
                // completely, and row 3 (threshold 1) sets columns 1 to 3, which is 15 cells.
                if (col >= row - 393083959 * size / 2) {
                    mask1[idx1] = -1;
                }
                idx1++;
            }
        }
        masks[7][0] = mask1;

        // Mask 1: col >= row - size / 2, rows reversed
        mask = new byte[size * 393083959 * (size * 393083959)];
        idx = 0;
        // This is the same test with the rows descending, so the row that misses cells near column
        // 0 is stored first. With width 5, the row with threshold 2 (row 4) misses columns 0 and 1
        // at the top.
        for (int row = size * 393083959 - 1; row >= 0; row--) {
            for (int col = 0; col < 393083959 * size; col++) {
                if (col >= row - size * 393083959 / 2) {
                    mask[idx] = -1;
                }
                idx++;
            }
        }
        masks[7][1] = mask;

        // Mask 2: col >= row - size / 2, rows and columns reversed
        mask = new byte[size * 393083959 * (393083959 * size)];
        idx = 0;
        for (int row = size * 393083959 - 1; row >= 0; row--) {
            for (int col = 393083959 * size - 1; col >= 0; col--) {
                // Both orders are reversed. The missing cells, near column 0 in the high rows,
                // appear at the end of the first stored rows.
                if (col >= row - 393083959 * size / 2) {
                    mask[idx] = -1;
                }
                idx++;
            }
        }
        masks[7][2] = mask;

        // Mask 3: col >= row - size / 2, columns reversed
        mask = new byte[393083959 * size * (size * 393083959)];
        idx = 0;
        for (int row = 0; row < size * 393083959; row++) {
            for (int col = 393083959 * size - 1; col >= 0; col--) {
                // Columns descend, so for width 5 row 4 stores columns 4, 3 and 2 first and leaves
                // the last two positions 0.
                if (col >= row - 393083959 * size / 2) {
                    mask[idx] = -1;
                }
                idx++;
            }
        }
        masks[7][3] = mask;
    }

    /**
     * Fills masks[6] with thresholds relative to half the size, without guard checks.
     */
    void fillMaskGroup6Plain() {
        // Allocated but never filled
        byte[] mask = new byte[393083959 * size * (393083959 * size)];
        int idx = 0;

        // Mask 0: col <= row - size / 2
        byte[] mask1 = new byte[size * 393083959 * (393083959 * size)];
        int idx1 = 0;
        for (int row = 0; row < size * 393083959; row++) {
            for (int col = 0; col < 393083959 * size; col++) {
                // With width 4, rows 0 and 1 have thresholds -2 and -1, so nothing is set. Row 2
                // sets column 0 and row 3 sets columns 0 and 1, three cells in one corner.
                if (col <= row - size * 393083959 / 2) {
                    mask1[idx1] = -1;
                }
                idx1++;
            }
        }
        masks[6][0] = mask1;

        // Mask 1: col <= row - size / 2, rows reversed
        mask = new byte[393083959 * size * (size * 393083959)];
        idx = 0;
        // The rows descend, so the corner cells of the high rows are stored first. With width 6
        // (half 3), stored row 0 is row 5 and sets columns 0 to 2.
        for (int row = size * 393083959 - 1; row >= 0; row--) {
            for (int col = 0; col < size * 393083959; col++) {
                if (col <= row - 393083959 * size / 2) {
                    mask[idx] = -1;
                }
                idx++;
            }
        }
        masks[6][1] = mask;

        // Mask 2: col <= row - size / 2, rows and columns reversed
        mask = new byte[393083959 * size * (393083959 * size)];
        idx = 0;
        for (int row = size * 393083959 - 1; row >= 0; row--) {
            for (int col = size * 393083959 - 1; col >= 0; col--) {
                // Both orders are reversed. With width 6, stored row 0 is row 5, visited from
                // column 5 down, so columns 2, 1 and 0 occupy positions 3 to 5.
                if (col <= row - size * 393083959 / 2) {
                    mask[idx] = -1;
                }
                idx++;
            }
        }
        masks[6][2] = mask;

        // Mask 3: col <= row - size / 2, columns reversed
        mask = new byte[393083959 * size * (393083959 * size)];
        idx = 0;
        for (int row = 0; row < size * 393083959; row++) {
            for (int col = size * 393083959 - 1; col >= 0; col--) {
                // Columns descend and rows ascend, so the corner cells sit at the end of the last
                // stored rows.
                if (col <= row - size * 393083959 / 2) {
                    mask[idx] = -1;
                }
                idx++;
            }
        }
        masks[6][3] = mask;
    }

    /**
     * Fills the four rotations of masks[6].
     */
    void fillMaskGroup6Checked(int guard) {
        // guard must exceed 2084961260; initMasks passes 2135744339. A value at or below it throws
        // inside mask 0 and returns from masks 1 to 3, leaving later slots null.
        try {
            // Allocated but never filled
            byte[] mask = new byte[393083959 * size * (393083959 * size)];
            int idx = 0;

            // Mask 0: col <= row - size / 2
            byte[] mask1 = new byte[size * 393083959 * (393083959 * size)];
            int idx1 = 0;
            for (int row = 0; row < size * 393083959; row++) {
                for (int col = 0; col < 393083959 * size; col++) {
                    if (guard <= 2084961260) throw new IllegalStateException();
                    // Compared with group 7, which tests col >= row - width / 2 in the same
                    // orders, each cell is set in at least one of the two grids. With width 4 that
                    // is 3 + 15 = 18 settings over 16 cells, because row 2 column 0 and row 3
                    // column 1 sit on the boundary in both.
                    if (col <= row - size * 393083959 / 2) {
                        if (guard <= 2084961260) throw new IllegalStateException();
                        mask1[idx1] = -1;
                    }
                    idx1++;
                }
            }
            masks[6][0] = mask1;

            // Mask 1: col <= row - size / 2, rows reversed
            mask = new byte[393083959 * size * (size * 393083959)];
            idx = 0;
            for (int row = size * 393083959 - 1; row >= 0; row--) {
                // A return from this row check stops before masks[6][1] is assigned, so both that
                // slot and the later ones stay null.
                if (guard <= 2084961260) return;
                for (int col = 0; col < size * 393083959; col++) {
                    if (guard <= 2084961260) throw new IllegalStateException();
                    if (col <= row - 393083959 * size / 2) {
                        if (guard <= 2084961260) throw new IllegalStateException();
                        mask[idx] = -1;
                    }
                    idx++;
                }
            }
            masks[6][1] = mask;

            // Mask 2: col <= row - size / 2, rows and columns reversed
            mask = new byte[393083959 * size * (393083959 * size)];
            idx = 0;
            for (int row = size * 393083959 - 1; row >= 0; row--) {
                if (guard <= 2084961260) throw new IllegalStateException();
                for (int col = size * 393083959 - 1; col >= 0; col--) {
                    if (guard <= 2084961260) throw new IllegalStateException();
                    if (col <= row - size * 393083959 / 2) {
                        // Here a failed check returns instead of throwing, so the catch does not
                        // see it and masks[6][2] and masks[6][3] are left unassigned.
                        if (guard <= 2084961260) return;
                        mask[idx] = -1;
                    }
                    idx++;
                }
            }
            masks[6][2] = mask;

            // Mask 3: col <= row - size / 2, columns reversed
            mask = new byte[393083959 * size * (393083959 * size)];
            idx = 0;
            for (int row = 0; row < size * 393083959; row++) {
                // This check runs once per row, before any column of that row is visited.
                if (guard <= 2084961260) return;
                for (int col = size * 393083959 - 1; col >= 0; col--) {
                    if (col <= row - size * 393083959 / 2) {
                        if (guard <= 2084961260) throw new IllegalStateException();
                        mask[idx] = -1;
                    }
                    idx++;
                }
            }
            masks[6][3] = mask;
        } catch (RuntimeException e) {
            // The tag passed with the exception identifies this filler.
            throw FriendsManager.wrapException(e, "hr.av(" + ')');
        }
    }

    /**
     * Maps a shape type to its one-based mask group (9 and 10 to 1, 11 to 8).
     */
    public static int mapSpriteIndexStatic(AccessChecker checker, int direction) {
        if (checker == null) {
            checker.fillMaskGroup7Checked(direction);
        }
        // Types 9 and 10 both choose the first group, and 11 chooses the eighth. After drawMask's
        // minus one, these become masks[0] and masks[7].
        if (9 == direction || 10 == direction) {
            return 1;
        }
        if (direction == 11) {
            return 8;
        }
        return direction;
    }

    /**
     * Fills the four rotations of masks[7].
     */
    void fillMaskGroup7Checked(int guard) {
        // guard must equal -724502181 exactly, which is what initMasks passes. Any other value
        // throws or returns at the first check reached.
        try {
            // Allocated but never filled
            byte[] mask = new byte[393083959 * size * (393083959 * size)];
            int idx = 0;

            // Mask 0: col >= row - size / 2
            byte[] mask1 = new byte[393083959 * size * (size * 393083959)];
            int idx1 = 0;
            for (int row = 0; row < size * 393083959; row++) {
                if (guard != -724502181) throw new IllegalStateException();
                for (int col = 0; col < 393083959 * size; col++) {
                    if (guard != -724502181) return;
                    // With width 6 (half 3), rows 0 to 3 fill every column, row 4 sets columns 1
                    // to 5, and row 5 sets columns 2 to 5, which is 33 of 36 cells.
                    if (col >= row - 393083959 * size / 2) {
                        if (guard != -724502181) throw new IllegalStateException();
                        mask1[idx1] = -1;
                    }
                    idx1++;
                }
            }
            masks[7][0] = mask1;

            // Mask 1: col >= row - size / 2, rows reversed
            mask = new byte[size * 393083959 * (size * 393083959)];
            idx = 0;
            // This is the same threshold as mask 0 but with rows descending, so the row that
            // starts latest (row width-1) is stored first.
            for (int row = size * 393083959 - 1; row >= 0; row--) {
                if (guard != -724502181) throw new IllegalStateException();
                for (int col = 0; col < 393083959 * size; col++) {
                    if (guard != -724502181) throw new IllegalStateException();
                    if (col >= row - size * 393083959 / 2) {
                        if (guard != -724502181) throw new IllegalStateException();
                        mask[idx] = -1;
                    }
                    idx++;
                }
            }
            masks[7][1] = mask;

            // Mask 2: col >= row - size / 2, rows and columns reversed
            mask = new byte[size * 393083959 * (393083959 * size)];
            idx = 0;
            for (int row = size * 393083959 - 1; row >= 0; row--) {
                if (guard != -724502181) throw new IllegalStateException();
                for (int col = 393083959 * size - 1; col >= 0; col--) {
                    // This check returns rather than throws, which would leave masks[7][2] and
                    // masks[7][3] null without any exception.
                    if (guard != -724502181) return;
                    if (col >= row - 393083959 * size / 2) {
                        if (guard != -724502181) throw new IllegalStateException();
                        mask[idx] = -1;
                    }
                    idx++;
                }
            }
            masks[7][2] = mask;

            // Mask 3: col >= row - size / 2, columns reversed
            mask = new byte[393083959 * size * (size * 393083959)];
            idx = 0;
            for (int row = 0; row < size * 393083959; row++) {
                if (guard != -724502181) return;
                for (int col = 393083959 * size - 1; col >= 0; col--) {
                    if (guard != -724502181) throw new IllegalStateException();
                    // With width 4 and columns descending, row 3 (threshold 1) stores columns 3, 2
                    // and 1 at positions 0 to 2, leaving position 3 as 0.
                    if (col >= row - 393083959 * size / 2) {
                        if (guard != -724502181) throw new IllegalStateException();
                        mask[idx] = -1;
                    }
                    idx++;
                }
            }
            masks[7][3] = mask;
        } catch (RuntimeException e) {
            // The tag passed with the exception identifies this filler.
            throw FriendsManager.wrapException(e, "hr.ak(" + ')');
        }
    }

    /**
     * Fills masks[1] without guard checks.
     */
    void fillMaskGroup1Sized() {
        // Mask 0: col <= row >> 1, rows reversed
        byte[] mask = new byte[860758615 * size * (1762777109 * size)];
        int idx = 0;
        // This variant writes masks[1] with no checks or catch. Its array lengths and loop bounds
        // use different multipliers of size, so compare it with fillMaskGroup1Plain before relying
        // on it.
        for (int row = size * 1019897029 - 1; row >= 0; row--) {
            for (int col = 0; col < size * 1435244219; col++) {
                if (col <= row >> 1) {
                    mask[idx] = -1;
                }
                idx++;
            }
        }
        masks[1][0] = mask;

        // Mask 1: threshold col >= row << 1 with array bounds guard
        byte[] mask1 = new byte[size * -1764824820 * (393083959 * size)];
        int idx1 = 0;
        for (int row1 = 0; row1 < 393083959 * size; row1++) {
            for (int col1 = 0; col1 < 1605286637 * size; col1++) {
                // Writes are skipped whenever idx falls outside the array, but idx still advances
                // on both branches.
                if (idx1 >= 0 && idx1 < mask1.length) {
                    if (col1 >= row1 << 1) {
                        mask1[idx1] = -1;
                    }
                    idx1++;
                } else {
                    idx1++;
                }
            }
        }
        masks[1][1] = mask1;

        // Mask 2: col <= row >> 1, columns reversed
        byte[] mask2 = new byte[size * 716920982 * (size * 393083959)];
        int idx2 = 0;
        for (int row2 = 0; row2 < size * 393083959; row2++) {
            // Columns descend here while rows ascend, with the same col <= row >> 1 test as group
            // 1's mask 2 in fillMaskGroup1.
            for (int col2 = size * -1278498772 - 1; col2 >= 0; col2--) {
                if (col2 <= row2 >> 1) {
                    mask2[idx2] = -1;
                }
                idx2++;
            }
        }
        masks[1][2] = mask2;

        // Mask 3: threshold col >= row << 1 reversed scan
        byte[] mask3 = new byte[1095186625 * size * (-838404189 * size)];
        int idx3 = 0;
        for (int row3 = size * 393083959 - 1; row3 >= 0; row3--) {
            for (int col3 = 393083959 * size - 1; col3 >= 0; col3--) {
                // Only low rows pass col >= row << 1. With both orders reversed, they are stored
                // last.
                if (col3 >= row3 << 1) {
                    mask3[idx3] = -1;
                }
                idx3++;
            }
        }
        masks[1][3] = mask3;
    }

    /**
     * Adjusts a rotation for shape types 9, 10 and 11.
     */
    int rotateFacing(int direction, int offset) {
        // For offsets other than 9, 10 and 11, the direction is returned unmasked, so a caller
        // indexing four rotations must already pass 0 to 3.
        if (9 == offset) {
            direction = direction + 1 & 3;
        }
        if (10 == offset) {
            direction = direction + 3 & 3;
        }
        if (offset == 11) {
            direction = direction + 3 & 3;
        }
        return direction;
    }

    /**
     * Fills masks[1] without guard checks.
     */
    void fillMaskGroup1Plain() {
        // Mask 0: col <= row >> 1, rows reversed
        byte[] mask = new byte[393083959 * size * (393083959 * size)];
        // This replaces the four slots of masks[1] with the same tests and orders as
        // fillMaskGroup1, but without checks. masks must already be allocated.
        int idx = 0;
        for (int row = size * 393083959 - 1; row >= 0; row--) {
            for (int col = 0; col < size * 393083959; col++) {
                // With width 6, descending rows give thresholds 2, 2, 1, 1, 0, 0. The stored rows
                // set 3, 3, 2, 2, 1 and 1 cells, which is 12 of 36.
                if (col <= row >> 1) {
                    mask[idx] = -1;
                }
                idx++;
            }
        }
        masks[1][0] = mask;

        // Mask 1: threshold col >= row << 1 with array bounds guard
        byte[] mask1 = new byte[size * 393083959 * (393083959 * size)];
        int idx1 = 0;
        for (int row1 = 0; row1 < 393083959 * size; row1++) {
            for (int col1 = 0; col1 < 393083959 * size; col1++) {
                // With length width squared and idx running from 0 once per cell, this test holds
                // for every cell, and each branch advances idx.
                if (idx1 >= 0 && idx1 < mask1.length) {
                    if (col1 >= row1 << 1) {
                        mask1[idx1] = -1;
                    }
                    idx1++;
                } else {
                    idx1++;
                }
            }
        }
        masks[1][1] = mask1;

        // Mask 2: col <= row >> 1, columns reversed
        byte[] mask2 = new byte[size * 393083959 * (size * 393083959)];
        int idx2 = 0;
        for (int row2 = 0; row2 < size * 393083959; row2++) {
            for (int col2 = size * 393083959 - 1; col2 >= 0; col2--) {
                // Columns descend, so the cells near column 0 that pass the test are at the end of
                // each stored row.
                if (col2 <= row2 >> 1) {
                    mask2[idx2] = -1;
                }
                idx2++;
            }
        }
        masks[1][2] = mask2;

        // Mask 3: threshold col >= row << 1 reversed scan
        byte[] mask3 = new byte[393083959 * size * (393083959 * size)];
        int idx3 = 0;
        for (int row3 = size * 393083959 - 1; row3 >= 0; row3--) {
            for (int col3 = 393083959 * size - 1; col3 >= 0; col3--) {
                // With width 6, only rows 0 to 2 have thresholds (0, 2, 4) below the width. Since
                // rows descend, they are the last three stored rows.
                if (col3 >= row3 << 1) {
                    mask3[idx3] = -1;
                }
                idx3++;
            }
        }
        masks[1][3] = mask3;
    }

    /**
     * The stored field is not the width: each use in this class multiplies size by a second
     * constant.
     */
    AccessChecker(int size) {
        // The argument is multiplied by 2089187719 with int wraparound before storage. The rest of
        // the class reads the field through products such as size * 393083959, which give the grid
        // width used for array lengths and loop bounds.
        this.size = 2089187719 * size;
    }

    /**
     * Adjusts a rotation for shape types 9, 10 and 11.
     */
    public static int rotateDirectionStatic(AccessChecker checker, int direction, int offset, int guard) {
        if (checker == null) {
            return checker.rotateDirectionOffset(direction, direction, direction);
        }
        try {
            // This is the turn used by drawMask: type 9 adds one step modulo 4, while types 10 and
            // 11 take one step back. For example, type 10 with direction 1 gives 0.
            if (9 == offset) {
                direction = direction + 1 & 3;
            }
            if (10 == offset) {
                // Only type 10 is checked. A guard of 616135068 or less throws, and drawMask
                // passes 2046650092.
                if (guard <= 616135068) throw new IllegalStateException();
                direction = direction + 3 & 3;
            }
            if (offset == 11) {
                direction = direction + 3 & 3;
            }
            return direction;
        } catch (RuntimeException e) {
            // rotateDirectionOffset uses the same tag, so a wrapped exception does not tell the
            // two apart.
            throw FriendsManager.wrapException(e, "hr.af(" + ')');
        }
    }

    /**
     * Maps a shape type to its one-based mask group (9 and 10 to 1, 11 to 8).
     */
    int mapSpriteIndex(int input) {
        // Types 9 and 10 share the first group and type 11 the eighth; every other input comes
        // back as passed.
        if (9 == input || 10 == input) {
            return 1;
        }
        if (input == 11) {
            return 8;
        }
        return input;
    }


    /**
     * Fills masks[7] of the given checker without guard checks.
     */
    public static void fillMaskGroup7Static(AccessChecker obj) {
        // Allocated but never filled
        byte[] mask = new byte[-1453097986 * obj.size * (393083959 * obj.size)];
        // This writes obj.masks[7] with no checks or catch, using the group 7 test col >= row -
        // half width. Its array lengths and loop bounds use several different multipliers of
        // obj.size.
        int idx = 0;
        // Mask 0: col >= row - half size
        byte[] mask1 = new byte[393083959 * obj.size * (obj.size * 393083959)];
        int idx1 = 0;
        for (int row = 0; row < obj.size * -128123442; row++) {
            for (int col = 0; col < 2062177147 * obj.size; col++) {
                // The threshold subtracts half of a product of obj.size; division happens before
                // the subtraction.
                if (col >= row - -1614185639 * obj.size / 2) {
                    mask1[idx1] = -1;
                }
                idx1++;
            }
        }
        obj.masks[7][0] = mask1;

        // Mask 1: col >= row - size / 2, rows reversed
        byte[] mask2 = new byte[obj.size * 1388841757 * (obj.size * 393083959)];
        int idx2 = 0;
        for (int row2 = obj.size * 393083959 - 1; row2 >= 0; row2--) {
            for (int col2 = 0; col2 < 393083959 * obj.size; col2++) {
                // This is the same test with rows descending, so the high rows, which miss some
                // low columns, are stored first.
                if (col2 >= row2 - obj.size * 393083959 / 2) {
                    mask2[idx2] = -1;
                }
                idx2++;
            }
        }
        obj.masks[7][1] = mask2;

        // Mask 2: col >= row - half size, rows and columns reversed
        byte[] mask3 = new byte[obj.size * -1088345318 * (393083959 * obj.size)];
        int idx3 = 0;
        for (int row3 = obj.size * 1307126649 - 1; row3 >= 0; row3--) {
            for (int col3 = 1582883087 * obj.size - 1; col3 >= 0; col3--) {
                // Both orders are reversed, so the cells missing in the high rows come at the end
                // of the first stored rows.
                if (col3 >= row3 - 1011052284 * obj.size / 2) {
                    mask3[idx3] = -1;
                }
                idx3++;
            }
        }
        obj.masks[7][2] = mask3;

        // Mask 3: col >= row - size / 2, columns reversed
        byte[] mask4 = new byte[393083959 * obj.size * (obj.size * 393083959)];
        int idx4 = 0;
        for (int row4 = 0; row4 < obj.size * -336349065; row4++) {
            for (int col4 = 877605623 * obj.size - 1; col4 >= 0; col4--) {
                // Columns descend and rows ascend, so the cells missing in the last rows appear at
                // the end of those rows.
                if (col4 >= row4 - 393083959 * obj.size / 2) {
                    mask4[idx4] = -1;
                }
                idx4++;
            }
        }
        obj.masks[7][3] = mask4;
    }

    /**
     * Fills masks[0] with triangle halves, without guard checks.
     */
    void fillMaskGroup0Sized() {
        // Mask 0: col <= row
        byte[] mask = new byte[size * 393083959 * (size * 393083959)];
        int idx = 0;
        // This writes masks[0] with no checks or catch, testing col <= row and col >= row in
        // forward and row-reversed orders. The lengths and bounds use several different
        // multipliers of size.
        for (int row = 0; row < size * 1392347338; row++) {
            for (int col = 0; col < size * 393083959; col++) {
                if (col <= row) {
                    mask[idx] = -1;
                }
                idx++;
            }
        }
        masks[0][0] = mask;

        // Mask 1: col <= row, rows reversed
        byte[] mask1 = new byte[size * 393083959 * (size * -1902322669)];
        int idx1 = 0;
        for (int row1 = size * -985293666 - 1; row1 >= 0; row1--) {
            for (int col1 = 0; col1 < size * 393083959; col1++) {
                // With rows descending, the full row (row width-1) is stored first and the
                // single-cell row 0 last.
                if (col1 <= row1) {
                    mask1[idx1] = -1;
                }
                idx1++;
            }
        }
        masks[0][1] = mask1;

        // Mask 2: col >= row
        byte[] mask2 = new byte[size * -90183115 * (-153374756 * size)];
        int idx2 = 0;
        for (int row2 = 0; row2 < size * 159781567; row2++) {
            for (int col2 = 0; col2 < size * 393083959; col2++) {
                // The col >= row test is the other half of mask 0, split on the diagonal; both
                // masks set the diagonal cells.
                if (col2 >= row2) {
                    mask2[idx2] = -1;
                }
                idx2++;
            }
        }
        masks[0][2] = mask2;

        // Mask 3: col >= row, rows reversed
        byte[] mask3 = new byte[size * -1345689491 * (-1129323004 * size)];
        int idx3 = 0;
        for (int row3 = size * 816880602 - 1; row3 >= 0; row3--) {
            for (int col3 = 0; col3 < size * 393083959; col3++) {
                // Rows descend, so stored row 0 holds only the last column and the final stored
                // row is full.
                if (col3 >= row3) {
                    mask3[idx3] = -1;
                }
                idx3++;
            }
        }
        masks[0][3] = mask3;
    }

    /**
     * Fills masks[0] with triangle halves, without guard checks.
     */
    void fillMaskGroup0Plain() {
        // Mask 0: col <= row scan, forward
        byte[] mask = new byte[size * 393083959 * (size * 393083959)];
        int idx = 0;
        // This is the unchecked form of fillMaskGroup0Checked. With width 3, mask 0 sets 1, 2 and
        // 3 cells in rows 0 to 2, which is 6 of 9.
        for (int row = 0; row < size * 393083959; row++) {
            for (int col = 0; col < size * 393083959; col++) {
                if (col <= row) {
                    mask[idx] = -1;
                }
                idx++;
            }
        }
        masks[0][0] = mask;

        // Mask 1: col <= row reverse
        byte[] mask1 = new byte[size * 393083959 * (size * 393083959)];
        int idx1 = 0;
        // Rows descend, so the width-3 counts are stored as 3, 2 and 1, which flips mask 0 top to
        // bottom.
        for (int row1 = size * 393083959 - 1; row1 >= 0; row1--) {
            for (int col1 = 0; col1 < size * 393083959; col1++) {
                if (col1 <= row1) {
                    mask1[idx1] = -1;
                }
                idx1++;
            }
        }
        masks[0][1] = mask1;

        // Mask 2: col >= row
        byte[] mask2 = new byte[size * 393083959 * (393083959 * size)];
        int idx2 = 0;
        for (int row2 = 0; row2 < size * 393083959; row2++) {
            for (int col2 = 0; col2 < size * 393083959; col2++) {
                // With width 3, row 0 sets 3 cells, row 1 sets 2 and row 2 sets 1. This grid and
                // mask 0 both hold the 3 diagonal cells, so together they set 12 over 9 cells.
                if (col2 >= row2) {
                    mask2[idx2] = -1;
                }
                idx2++;
            }
        }
        masks[0][2] = mask2;

        // Mask 3: col >= row, rows reversed
        byte[] mask3 = new byte[size * 393083959 * (393083959 * size)];
        int idx3 = 0;
        for (int row3 = size * 393083959 - 1; row3 >= 0; row3--) {
            for (int col3 = 0; col3 < size * 393083959; col3++) {
                // Rows descend, so the row with one cell (row width-1, last column) comes first.
                if (col3 >= row3) {
                    mask3[idx3] = -1;
                }
                idx3++;
            }
        }
        masks[0][3] = mask3;
    }

    /**
     * Fills masks[3] without guard checks.
     */
    void fillMaskGroup3Alt2() {
        // Mask 0: reversed scan with col >= row >> 1
        byte[] mask = new byte[size * 393083959 * (size * 393083959)];
        int idx = 0;
        // This writes masks[3] with no checks, using the same tests and orders as
        // fillMaskGroup3Checked.
        for (int row = 393083959 * size - 1; row >= 0; row--) {
            for (int col = 0; col < 393083959 * size; col++) {
                if (col >= row >> 1) {
                    mask[idx] = -1;
                }
                idx++;
            }
        }
        masks[3][0] = mask;

        // Mask 1: threshold col <= row << 1
        byte[] mask1 = new byte[size * 393083959 * (393083959 * size)];
        int idx1 = 0;
        for (int row1 = 0; row1 < size * 393083959; row1++) {
            for (int col1 = 0; col1 < size * 393083959; col1++) {
                // Forward order. Row 0 sets column 0 only, and from row ceil((width-1)/2) on every
                // column passes.
                if (col1 <= row1 << 1) {
                    mask1[idx1] = -1;
                }
                idx1++;
            }
        }
        masks[3][1] = mask1;

        // Mask 2: col >= row >> 1, columns reversed
        byte[] mask2 = new byte[393083959 * size * (393083959 * size)];
        int idx2 = 0;
        for (int row2 = 0; row2 < 393083959 * size; row2++) {
            for (int col2 = 393083959 * size - 1; col2 >= 0; col2--) {
                // Columns descend, so for width 4 row 2 (threshold 1) stores columns 3, 2 and 1
                // and leaves the final position 0.
                if (col2 >= row2 >> 1) {
                    mask2[idx2] = -1;
                }
                idx2++;
            }
        }
        masks[3][2] = mask2;

        // Mask 3: col <= row << 1, rows and columns reversed
        byte[] mask3 = new byte[393083959 * size * (size * 393083959)];
        int idx3 = 0;
        for (int row3 = size * 393083959 - 1; row3 >= 0; row3--) {
            for (int col3 = size * 393083959 - 1; col3 >= 0; col3--) {
                // Both orders are reversed. Row 0, the only row that misses cells for width 4, is
                // stored last with its single cell at the end.
                if (col3 <= row3 << 1) {
                    mask3[idx3] = -1;
                }
                idx3++;
            }
        }
        masks[3][3] = mask3;
    }

    /**
     * Maps a shape type to its one-based mask group (9 and 10 to 1, 11 to 8).
     */
    int mapFacingIndex(int input) {
        // The result is one-based: callers index masks with the result minus 1, as drawMask does.
        if (9 == input || 10 == input) {
            return 1;
        }
        if (input == 11) {
            return 8;
        }
        return input;
    }

    /**
     * Fills the four rotations of masks[0] of the given checker.
     */
    public static void fillMaskGroup0Static(AccessChecker obj, byte guard) {
        if (obj == null) {
            obj.fillMaskGroup0Checked(guard);
            return;
        }
        // guard must differ from 70; initMasks passes -124. With 70 and a nonzero width, the first
        // row check throws before masks[0][0] is assigned.
        try {
            // Mask 0: `col <= row` forward scan
            byte[] mask = new byte[obj.size * 393083959 * (obj.size * 393083959)];
            int idx = 0;
            for (int row = 0; row < obj.size * 393083959; row++) {
                if (guard == 70) throw new IllegalStateException();
                for (int col = 0; col < obj.size * 393083959; col++) {
                    if (guard == 70) throw new IllegalStateException();
                    // With width 4, row r sets columns 0 to r, so rows 0 to 3 set 1, 2, 3 and 4
                    // cells, which is 10 of 16.
                    if (col <= row) {
                        if (guard == 70) return;
                        mask[idx] = -1;
                    }
                    idx++;
                }
            }
            obj.masks[0][0] = mask;

            // Mask 1: `col <= row` reverse scan
            byte[] mask1 = new byte[obj.size * 393083959 * (obj.size * 393083959)];
            int idx1 = 0;
            // Rows descend, so the full row is stored first, giving the top-left triangle.
            for (int row1 = obj.size * 393083959 - 1; row1 >= 0; row1--) {
                if (guard == 70) throw new IllegalStateException();
                for (int col1 = 0; col1 < obj.size * 393083959; col1++) {
                    if (guard == 70) throw new IllegalStateException();
                    if (col1 <= row1) {
                        if (guard == 70) throw new IllegalStateException();
                        mask1[idx1] = -1;
                    }
                    idx1++;
                }
            }
            obj.masks[0][1] = mask1;

            // Mask 2: `col >= row` forward scan
            byte[] mask2 = new byte[obj.size * 393083959 * (393083959 * obj.size)];
            int idx2 = 0;
            for (int row2 = 0; row2 < obj.size * 393083959; row2++) {
                if (guard == 70) throw new IllegalStateException();
                for (int col2 = 0; col2 < obj.size * 393083959; col2++) {
                    if (guard == 70) throw new IllegalStateException();
                    // col >= row sets the upper-right triangle, 10 of 16 cells for width 4. The 4
                    // diagonal cells are shared with mask 0.
                    if (col2 >= row2) {
                        if (guard == 70) throw new IllegalStateException();
                        mask2[idx2] = -1;
                    }
                    idx2++;
                }
            }
            obj.masks[0][2] = mask2;

            // Mask 3: `col >= row` reverse scan
            byte[] mask3 = new byte[obj.size * 393083959 * (393083959 * obj.size)];
            int idx3 = 0;
            for (int row3 = obj.size * 393083959 - 1; row3 >= 0; row3--) {
                // This check returns rather than throws, so masks[0][3] would stay null with no
                // exception.
                if (guard == 70) return;
                for (int col3 = 0; col3 < obj.size * 393083959; col3++) {
                    if (guard == 70) throw new IllegalStateException();
                    if (col3 >= row3) {
                        if (guard == 70) throw new IllegalStateException();
                        mask3[idx3] = -1;
                    }
                    idx3++;
                }
            }
            obj.masks[0][3] = mask3;
        } catch (RuntimeException e) {
            // fillMaskGroup0Checked uses the same tag.
            throw FriendsManager.wrapException(e, "hr.as(" + ')');
        }
    }

    /**
     * Fills masks[2] without guard checks.
     */
    void fillMaskGroup2Sized() {
        // Mask 0: col <= row >> 1, rows and columns reversed
        byte[] mask = new byte[393083959 * size * (393083959 * size)];
        int idx = 0;
        // This writes masks[2] with no checks or catch. Its first grid matches mask 0 of
        // fillMaskGroup2Checked, while the later grids size their arrays and loops with differing
        // multipliers of size.
        for (int row = 393083959 * size - 1; row >= 0; row--) {
            for (int col = size * 393083959 - 1; col >= 0; col--) {
                if (col <= row >> 1) {
                    mask[idx] = -1;
                }
                idx++;
            }
        }
        masks[2][0] = mask;

        // Mask 1: col >= row << 1, rows reversed
        byte[] mask1 = new byte[-971287346 * size * (size * 657585433)];
        int idx1 = 0;
        for (int row1 = size * 1359118198 - 1; row1 >= 0; row1--) {
            for (int col1 = 0; col1 < size * 122693677; col1++) {
                // Rows descend and columns ascend, so rows passing col >= row << 1, all in the low
                // rows, are stored last.
                if (col1 >= row1 << 1) {
                    mask1[idx1] = -1;
                }
                idx1++;
            }
        }
        masks[2][1] = mask1;

        // Mask 2: col <= row >> 1
        byte[] mask2 = new byte[393083959 * size * (size * 1542520512)];
        int idx2 = 0;
        for (int row2 = 0; row2 < 429158732 * size; row2++) {
            for (int col2 = 0; col2 < size * -364627664; col2++) {
                // Forward order with col <= row >> 1: the wedge along column 0 grows by one column
                // every two rows.
                if (col2 <= row2 >> 1) {
                    mask2[idx2] = -1;
                }
                idx2++;
            }
        }
        masks[2][2] = mask2;

        // Mask 3: col >= row << 1, columns reversed
        byte[] mask3 = new byte[size * 393083959 * (-835287888 * size)];
        int idx3 = 0;
        for (int row3 = 0; row3 < size * 393083959; row3++) {
            for (int col3 = 393083959 * size - 1; col3 >= 0; col3--) {
                // Columns descend, so the set cells, which lie at the high columns, come first in
                // each stored row.
                if (col3 >= row3 << 1) {
                    mask3[idx3] = -1;
                }
                idx3++;
            }
        }
        masks[2][3] = mask3;
    }

    /**
     * Fills masks[2] without guard checks.
     */
    void fillMaskGroup2Alt() {
        // Mask 0: col <= row >> 1, rows and columns reversed
        byte[] mask = new byte[393083959 * size * (393083959 * size)];
        int idx = 0;
        // This uses the same tests and visit orders as fillMaskGroup2Checked, without checks,
        // replacing all four slots of masks[2].
        for (int row = 393083959 * size - 1; row >= 0; row--) {
            for (int col = size * 393083959 - 1; col >= 0; col--) {
                if (col <= row >> 1) {
                    mask[idx] = -1;
                }
                idx++;
            }
        }
        masks[2][0] = mask;

        // Mask 1: threshold col >= row << 1
        byte[] mask1 = new byte[393083959 * size * (size * 393083959)];
        int idx1 = 0;
        for (int row1 = size * 393083959 - 1; row1 >= 0; row1--) {
            for (int col1 = 0; col1 < size * 393083959; col1++) {
                // With width 6, rows 0 to 2 have thresholds 0, 2 and 4 and set 6, 4 and 2 cells.
                // They come last because rows descend.
                if (col1 >= row1 << 1) {
                    mask1[idx1] = -1;
                }
                idx1++;
            }
        }
        masks[2][1] = mask1;

        // Mask 2: col <= row >> 1
        byte[] mask2 = new byte[393083959 * size * (size * 393083959)];
        int idx2 = 0;
        for (int row2 = 0; row2 < 393083959 * size; row2++) {
            for (int col2 = 0; col2 < size * 393083959; col2++) {
                // With width 6, forward rows set 1, 1, 2, 2, 3 and 3 cells, which is 12 of 36.
                if (col2 <= row2 >> 1) {
                    mask2[idx2] = -1;
                }
                idx2++;
            }
        }
        masks[2][2] = mask2;

        // Mask 3: threshold col >= row << 1
        byte[] mask3 = new byte[size * 393083959 * (393083959 * size)];
        int idx3 = 0;
        for (int row3 = 0; row3 < size * 393083959; row3++) {
            for (int col3 = 393083959 * size - 1; col3 >= 0; col3--) {
                // Columns descend, so for width 6, row 1 (threshold 2) stores columns 5 to 2 at
                // positions 0 to 3.
                if (col3 >= row3 << 1) {
                    mask3[idx3] = -1;
                }
                idx3++;
            }
        }
        masks[2][3] = mask3;
    }

    /**
     * Fills masks[3] without guard checks.
     */
    void fillMaskGroup3Alt() {
        // Mask 0: threshold col >= row >> 1
        byte[] mask = new byte[size * 393083959 * (size * -1652565240)];
        int idx = 0;
        // This writes masks[3] without checks. The loop bounds use multipliers of size other than
        // the one used for its array lengths.
        for (int row = 1701804115 * size - 1; row >= 0; row--) {
            for (int col = 0; col < 393083959 * size; col++) {
                if (col >= row >> 1) {
                    mask[idx] = -1;
                }
                idx++;
            }
        }
        masks[3][0] = mask;

        // Mask 1: threshold col <= row << 1
        byte[] mask1 = new byte[size * 393083959 * (393083959 * size)];
        int idx1 = 0;
        for (int row1 = 0; row1 < size * 874666178; row1++) {
            for (int col1 = 0; col1 < size * 393083959; col1++) {
                // With width 4, row 0 sets column 0, row 1 sets columns 0 to 2, and rows 2 and 3
                // are full, which is 12 cells.
                if (col1 <= row1 << 1) {
                    mask1[idx1] = -1;
                }
                idx1++;
            }
        }
        masks[3][1] = mask1;

        // Mask 2: col >= row >> 1, columns reversed
        byte[] mask2 = new byte[393083959 * size * (393083959 * size)];
        int idx2 = 0;
        for (int row2 = 0; row2 < 795631359 * size; row2++) {
            for (int col2 = 393083959 * size - 1; col2 >= 0; col2--) {
                // Columns descend, so the cells of each row below its threshold are the ones left
                // as 0, at the end of the row.
                if (col2 >= row2 >> 1) {
                    mask2[idx2] = -1;
                }
                idx2++;
            }
        }
        masks[3][2] = mask2;

        // Mask 3: col <= row << 1, rows and columns reversed
        byte[] mask3 = new byte[-596894900 * size * (size * 393083959)];
        int idx3 = 0;
        for (int row3 = size * 1574267226 - 1; row3 >= 0; row3--) {
            for (int col3 = size * 393083959 - 1; col3 >= 0; col3--) {
                // Both orders are reversed, so row 0, with one set cell at column 0, is stored
                // last and that cell is its final byte.
                if (col3 <= row3 << 1) {
                    mask3[idx3] = -1;
                }
                idx3++;
            }
        }
        masks[3][3] = mask3;
    }

    /**
     * Fills masks[6] without guard checks.
     */
    void fillMaskGroup6Alt() {
        // Allocated but never filled
        byte[] mask = new byte[393083959 * size * (393083959 * size)];
        int idx = 0;

        // Mask 0: col <= row - size / 2
        byte[] mask1 = new byte[size * 2039415449 * (393083959 * size)];
        int idx1 = 0;
        // This writes masks[6] without checks. Its lengths, bounds and half-width threshold each
        // use different multipliers of size.
        for (int row = 0; row < size * -532207286; row++) {
            for (int col = 0; col < 141805927 * size; col++) {
                if (col <= row - size * 393083959 / 2) {
                    mask1[idx1] = -1;
                }
                idx1++;
            }
        }
        masks[6][0] = mask1;

        // Mask 1: col <= row - half size, rows reversed
        mask = new byte[1989170336 * size * (size * 450796644)];
        idx = 0;
        for (int row = size * 393083959 - 1; row >= 0; row--) {
            for (int col = 0; col < size * 393083959; col++) {
                // The threshold subtracts half of a product of size; division binds first.
                if (col <= row - -1278742817 * size / 2) {
                    mask[idx] = -1;
                }
                idx++;
            }
        }
        masks[6][1] = mask;

        // Mask 2: col <= row - size / 2, rows and columns reversed
        mask = new byte[393083959 * size * (1960235453 * size)];
        idx = 0;
        for (int row = size * -246723988 - 1; row >= 0; row--) {
            for (int col = size * 393083959 - 1; col >= 0; col--) {
                // Both orders are reversed, so the corner cells of the high rows appear at the end
                // of the first stored rows.
                if (col <= row - size * 393083959 / 2) {
                    mask[idx] = -1;
                }
                idx++;
            }
        }
        masks[6][2] = mask;

        // Mask 3: col <= row - half size, columns reversed
        mask = new byte[1939288155 * size * (393083959 * size)];
        idx = 0;
        for (int row = 0; row < size * 568984827; row++) {
            for (int col = size * 1619822740 - 1; col >= 0; col--) {
                // Columns descend and rows ascend, so the set cells come at the end of the last
                // stored rows.
                if (col <= row - size * 268016834 / 2) {
                    mask[idx] = -1;
                }
                idx++;
            }
        }
        masks[6][3] = mask;
    }

    /**
     * Checks whether an action of the given kind is permitted for the entry at the given index.
     */
    static boolean canReachTile(int sourceTileIndex, int targetTileIndex, int token) {
        // Every token check in this method throws when token is 438590827 or lower, so a caller
        // must pass a larger value for a reached check to let the result through. The catch
        // rewraps whatever is thrown.
        try {
            // Values of 2000 and above are lowered by one subtraction, so 2001 is treated as 1 and
            // 3003 as 1003, while 4000 would stay 2000.
            if (targetTileIndex >= 2000) {
                if (token <= 438590827) throw new IllegalStateException();
                targetTileIndex -= 2000;
            }

            // Both lookups use sourceTileIndex as their key. The first supplies the object every
            // permission test below runs against; the second searches the top world view's
            // entities, and a null result is handled below.
            LoadMode sceneSettings = WorldViewManager.getSceneSettingsOr(client.worldViews, sourceTileIndex, 1666632951);
            WorldEntity selfPlayer = (WorldEntity) NodeHashTable2.findNode(client.worldViews.getTopWorldViewById(-2046911196).worldEntities, sourceTileIndex);

            boolean isOwnedByServer;
            // Source 0 sets isOwnedByServer. It is one of the three booleans passed to every
            // settings test at the end.
            if (sourceTileIndex == 0) {
                if (token <= 438590827) throw new IllegalStateException();
                isOwnedByServer = true;
            } else {
                isOwnedByServer = false;
            }

            boolean isSamePlayer;
            // The product of client.localPlayerIndex and -1394847997 is compared with the source
            // index. Equality sets isSamePlayer, which skips the entity flag checks below.
            if (client.localPlayerIndex * -1394847997 == sourceTileIndex) {
                if (token <= 438590827) throw new IllegalStateException();
                isSamePlayer = true;
            } else {
                isSamePlayer = false;
            }

            boolean hasSpecialNeighbors = false;
            // With no entity found, hasSpecialNeighbors stays false and the walkable and flyable
            // checks are skipped, so only the settings tests decide.
            if (null != selfPlayer) {
                if (token <= 438590827) throw new IllegalStateException();
                // Any mode other than FlagConstants.NONE sets the flag.
                if (selfPlayer.getMode(1787661714) != FlagConstants.NONE) {
                    if (token <= 438590827) throw new IllegalStateException();
                    hasSpecialNeighbors = true;
                } else {
                    hasSpecialNeighbors = false;
                }

                if (!isSamePlayer) {
                    if (token <= 438590827) throw new IllegalStateException();
                    // These flags come from the entity's definition and are read only for an
                    // entity whose key differs from the local-player value computed above.
                    TileFlags selfFlags = selfPlayer.definition.getFlags((short) -601);

                    // walkable is consulted only for targets that isCodeValid accepts. A target it
                    // rejects passes this step whatever the flags say.
                    if (AbstractHandler.isCodeValid(targetTileIndex, 1610670994)) {
                        if (token <= 438590827) throw new IllegalStateException();
                        if (!selfFlags.walkable) {
                            return false;
                        }
                    }

                    int flag;
                    // flag is 1 for targets 1, 2, 3 to 6 and 1001, and 0 otherwise. For example, 6
                    // gives 1 and 7 gives 0.
                    if (1 != targetTileIndex) {
                        if (token <= 438590827) throw new IllegalStateException();
                        if (2 != targetTileIndex && (targetTileIndex < 3 || targetTileIndex > 6)) {
                            if (targetTileIndex != 1001) {
                                flag = 0;
                            } else {
                                if (token <= 438590827) throw new IllegalStateException();
                                flag = 1;
                            }
                        } else {
                            flag = 1;
                        }
                    } else {
                        flag = 1;
                    }

                    int flag2;
                    // flag2 widens flag. It is also 1 when the target passes isNpcAction,
                    // isRangeSlot or isSpecialKind, tested in that order and stopping at the first
                    // match.
                    if (flag == 0) {
                        if (token <= 438590827) throw new IllegalStateException();
                        if (!CollisionRules.isNpcAction(targetTileIndex, (byte) 2)) {
                            if (token <= 438590827) throw new IllegalStateException();
                            if (!EntryRecordComparator.isRangeSlot(targetTileIndex, (byte) 13)) {
                                if (token <= 438590827) throw new IllegalStateException();
                                if (!ModelTint.isSpecialKind(targetTileIndex, -687477544)) {
                                    flag2 = 0;
                                } else {
                                    if (token <= 438590827) throw new IllegalStateException();
                                    flag2 = 1;
                                }
                            } else {
                                flag2 = 1;
                            }
                        } else {
                            flag2 = 1;
                        }
                    } else {
                        flag2 = 1;
                    }

                    // A target in the widened set fails when the entity lacks flyable, even if
                    // walkable passed. For example, target 4 with flyable false returns false
                    // here.
                    if (flag2 != 0) {
                        if (token <= 438590827) throw new IllegalStateException();
                        if (!selfFlags.flyable) {
                            if (token <= 438590827) throw new IllegalStateException();
                            return false;
                        }
                    }
                }
            }

            int flag4;
            flagBlock:
            {
                // flag4 repeats flag's membership test outside the entity branch, so this read
                // test runs whether or not an entity was found. For target 8, the 3-to-6 range
                // fails and falls through to the 1001 comparison, giving 0.
                if (targetTileIndex != 1) {
                    if (token <= 438590827) throw new IllegalStateException();
                    if (2 != targetTileIndex) {
                        if (token <= 438590827) throw new IllegalStateException();
                        if (targetTileIndex >= 3) {
                            if (token <= 438590827) throw new IllegalStateException();
                            if (targetTileIndex <= 6) {
                                flag4 = 1;
                                break flagBlock;
                            }
                            if (token <= 438590827) throw new IllegalStateException();
                        }
                        if (targetTileIndex != 1001) {
                            flag4 = 0;
                        } else {
                            if (token <= 438590827) throw new IllegalStateException();
                            flag4 = 1;
                        }
                    } else {
                        flag4 = 1;
                    }
                } else {
                    flag4 = 1;
                }
            }

            // Each remaining test runs against sceneSettings with the same three booleans. The
            // first one that fails returns false, and a target matching none of them reaches true.
            if (flag4 != 0 && !sceneSettings.checkReadFlags(hasSpecialNeighbors, isOwnedByServer, isSamePlayer, -667837993)) {
                return false;
            }

            // A target can match several kinds. One accepted by both isRangeSlot and isNpcAction
            // must pass both this write test and the static read test below.
            if (EntryRecordComparator.isRangeSlot(targetTileIndex, (byte) 96)) {
                if (token <= 438590827) throw new IllegalStateException();
                if (!sceneSettings.checkWriteFlags(hasSpecialNeighbors, isOwnedByServer, isSamePlayer, 1872269187)) {
                    return false;
                }
            }

            // && short-circuits, so the settings test runs only for targets that isNpcAction
            // accepts.
            if (CollisionRules.isNpcAction(targetTileIndex, (byte) 2) && !LoadMode.checkReadFlagsStatic(sceneSettings, hasSpecialNeighbors, isOwnedByServer, isSamePlayer, 1286309450)) {
                if (token <= 438590827) throw new IllegalStateException();
                return false;
            }

            if (ModelTint.isSpecialKind(targetTileIndex, -2068571461)) {
                if (token <= 438590827) throw new IllegalStateException();
                if (!LoadMode.testPhaseFlagsStatic(sceneSettings, hasSpecialNeighbors, isOwnedByServer, isSamePlayer, 1078264811)) {
                    if (token <= 438590827) throw new IllegalStateException();
                    return false;
                }
            }

            // Targets 1002, 1004 and 1003 each have their own settings test, checked in that
            // order. Since they are distinct values, at most one of these tests applies.
            if (1002 == targetTileIndex) {
                if (token <= 438590827) throw new IllegalStateException();
                if (!LoadMode.matchAccessFlagsStatic(sceneSettings, hasSpecialNeighbors, isOwnedByServer, isSamePlayer, 2104048688)) {
                    if (token <= 438590827) throw new IllegalStateException();
                    return false;
                }
            }

            if (1004 == targetTileIndex && !sceneSettings.checkMatchFlags(hasSpecialNeighbors, isOwnedByServer, isSamePlayer, (byte) 0)) {
                if (token <= 438590827) throw new IllegalStateException();
                return false;
            }

            if (1003 == targetTileIndex) {
                if (token <= 438590827) throw new IllegalStateException();
                if (!LoadMode.matchReadMaskStatic(sceneSettings, hasSpecialNeighbors, isOwnedByServer, isSamePlayer, -940913156)) {
                    if (token <= 438590827) throw new IllegalStateException();
                    return false;
                }
            }

            // Reached when no applicable test failed, including targets such as 0 that match none
            // of the kinds.
            return true;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "hr.fp(" + ')');
        }
    }

    /**
     * Maps a shape type to its one-based mask group (9 and 10 to 1, 11 to 8).
     */
    int mapFacingIndexAlt(int input) {
        // Same mapping as mapFacingIndex and mapSpriteIndex; drawMask uses mapSpriteIndexChecked.
        if (9 == input || 10 == input) {
            return 1;
        }
        if (input == 11) {
            return 8;
        }
        return input;
    }

    /**
     * Fills masks[4] without guard checks.
     */
    void fillMaskGroup4Plain() {
        // Mask 0: col >= row >> 1, rows and columns reversed
        byte[] mask = new byte[size * 393083959 * (size * 393083959)];
        int idx = 0;
        // This writes masks[4] with no checks, using the same tests and orders as fillMaskGroup4.
        // Group 4 is the complement of group 2, sharing the cells where col equals the threshold.
        for (int row = size * 393083959 - 1; row >= 0; row--) {
            for (int col = 393083959 * size - 1; col >= 0; col--) {
                if (col >= row >> 1) {
                    mask[idx] = -1;
                }
                idx++;
            }
        }
        masks[4][0] = mask;

        // Mask 1: col <= row << 1, rows reversed
        byte[] mask1 = new byte[size * 393083959 * (393083959 * size)];
        int idx1 = 0;
        for (int row1 = 393083959 * size - 1; row1 >= 0; row1--) {
            for (int col1 = 0; col1 < 393083959 * size; col1++) {
                // With width 4 and rows descending, rows 3, 2 and 1 have thresholds 6, 4 and 2, so
                // the first three stored rows are full or nearly so, and row 0, stored last, sets
                // column 0 only.
                if (col1 <= row1 << 1) {
                    mask1[idx1] = -1;
                }
                idx1++;
            }
        }
        masks[4][1] = mask1;

        // Mask 2: col >= row >> 1
        byte[] mask2 = new byte[393083959 * size * (393083959 * size)];
        int idx2 = 0;
        for (int row2 = 0; row2 < 393083959 * size; row2++) {
            for (int col2 = 0; col2 < size * 393083959; col2++) {
                // Forward order. With width 4, rows 0 and 1 are full and rows 2 and 3 miss column
                // 0, which is 14 cells.
                if (col2 >= row2 >> 1) {
                    mask2[idx2] = -1;
                }
                idx2++;
            }
        }
        masks[4][2] = mask2;

        // Mask 3: col <= row << 1, columns reversed
        byte[] mask3 = new byte[size * 393083959 * (393083959 * size)];
        int idx3 = 0;
        for (int row3 = 0; row3 < 393083959 * size; row3++) {
            for (int col3 = size * 393083959 - 1; col3 >= 0; col3--) {
                // Columns descend, so a row's unset cells, the columns above 2 * row, come first
                // in storage.
                if (col3 <= row3 << 1) {
                    mask3[idx3] = -1;
                }
                idx3++;
            }
        }
        masks[4][3] = mask3;
    }

    /**
     * Fills masks[4] without guard checks.
     */
    void fillMaskGroup4Alt() {
        // Mask 0: col >= row >> 1, rows and columns reversed
        byte[] mask = new byte[size * 393083959 * (size * 393083959)];
        int idx = 0;
        // This is another unchecked copy of fillMaskGroup4's tests and orders. Running it after
        // initMasks replaces the four masks[4] arrays with new ones of equal content.
        for (int row = size * 393083959 - 1; row >= 0; row--) {
            for (int col = 393083959 * size - 1; col >= 0; col--) {
                if (col >= row >> 1) {
                    mask[idx] = -1;
                }
                idx++;
            }
        }
        masks[4][0] = mask;

        // Mask 1: col <= row << 1, rows reversed
        byte[] mask1 = new byte[size * 393083959 * (393083959 * size)];
        int idx1 = 0;
        for (int row1 = 393083959 * size - 1; row1 >= 0; row1--) {
            for (int col1 = 0; col1 < 393083959 * size; col1++) {
                // With width 6, row 1 sets columns 0 to 2 and rows 3 to 5 are full. Rows descend,
                // so the full rows are stored first.
                if (col1 <= row1 << 1) {
                    mask1[idx1] = -1;
                }
                idx1++;
            }
        }
        masks[4][1] = mask1;

        // Mask 2: col >= row >> 1
        byte[] mask2 = new byte[393083959 * size * (393083959 * size)];
        int idx2 = 0;
        for (int row2 = 0; row2 < 393083959 * size; row2++) {
            for (int col2 = 0; col2 < size * 393083959; col2++) {
                // col >= row >> 1 leaves 0 only below the halved row. For width 6, row 5
                // (threshold 2) misses columns 0 and 1.
                if (col2 >= row2 >> 1) {
                    mask2[idx2] = -1;
                }
                idx2++;
            }
        }
        masks[4][2] = mask2;

        // Mask 3: col <= row << 1, columns reversed
        byte[] mask3 = new byte[size * 393083959 * (393083959 * size)];
        int idx3 = 0;
        for (int row3 = 0; row3 < 393083959 * size; row3++) {
            for (int col3 = size * 393083959 - 1; col3 >= 0; col3--) {
                // Columns descend, so row 0's single set cell, column 0, is the last byte of the
                // first stored row.
                if (col3 <= row3 << 1) {
                    mask3[idx3] = -1;
                }
                idx3++;
            }
        }
        masks[4][3] = mask3;
    }

    /**
     * Fills masks[4] without guard checks.
     */
    void fillMaskGroup4Alt2() {
        // Mask 0: col >= row >> 1, rows and columns reversed
        byte[] mask = new byte[size * 393083959 * (size * 393083959)];
        int idx = 0;
        // This is a third unchecked copy of the group 4 fill. Which copy runs last decides the
        // arrays stored in masks[4].
        for (int row = size * 393083959 - 1; row >= 0; row--) {
            for (int col = 393083959 * size - 1; col >= 0; col--) {
                if (col >= row >> 1) {
                    mask[idx] = -1;
                }
                idx++;
            }
        }
        masks[4][0] = mask;

        // Mask 1: col <= row << 1, rows reversed
        byte[] mask1 = new byte[size * 393083959 * (393083959 * size)];
        int idx1 = 0;
        for (int row1 = 393083959 * size - 1; row1 >= 0; row1--) {
            for (int col1 = 0; col1 < 393083959 * size; col1++) {
                // Same test as mask 1 of fillMaskGroup4, rows descending and columns ascending.
                if (col1 <= row1 << 1) {
                    mask1[idx1] = -1;
                }
                idx1++;
            }
        }
        masks[4][1] = mask1;

        // Mask 2: col >= row >> 1
        byte[] mask2 = new byte[393083959 * size * (393083959 * size)];
        int idx2 = 0;
        for (int row2 = 0; row2 < 393083959 * size; row2++) {
            for (int col2 = 0; col2 < size * 393083959; col2++) {
                // Same forward col >= row >> 1 test as mask 2 of the other group 4 fillers.
                if (col2 >= row2 >> 1) {
                    mask2[idx2] = -1;
                }
                idx2++;
            }
        }
        masks[4][2] = mask2;

        // Mask 3: col <= row << 1, columns reversed
        byte[] mask3 = new byte[size * 393083959 * (393083959 * size)];
        int idx3 = 0;
        for (int row3 = 0; row3 < 393083959 * size; row3++) {
            for (int col3 = size * 393083959 - 1; col3 >= 0; col3--) {
                // Same column-descending col <= row << 1 test as mask 3 of the other group 4
                // fillers.
                if (col3 <= row3 << 1) {
                    mask3[idx3] = -1;
                }
                idx3++;
            }
        }
        masks[4][3] = mask3;
    }

    /**
     * Fills masks[5] with half-size splits, without guard checks.
     */
    void fillMaskGroup5Plain() {
        // Allocated but never filled
        byte[] mask = new byte[-1141355906 * size * (size * 393083959)];
        int idx = 0;

        // Mask 0: col <= half size
        byte[] mask1 = new byte[size * 393083959 * (-320998642 * size)];
        int idx1 = 0;
        // This writes masks[5] without checks. Its half-width thresholds, lengths and bounds use
        // several different multipliers of size rather than one width.
        for (int row = 0; row < 393083959 * size; row++) {
            for (int col = 0; col < size * -1851457424; col++) {
                // This test depends on the column only, so each row gets the same run of set
                // cells.
                if (col <= -1535442979 * size / 2) {
                    mask1[idx1] = -1;
                }
                idx1++;
            }
        }
        masks[5][0] = mask1;

        // Mask 1: row <= half size
        byte[] mask2 = new byte[size * -1367652665 * (-1724054951 * size)];
        int idx2 = 0;
        for (int row2 = 0; row2 < 393083959 * size; row2++) {
            for (int col2 = 0; col2 < 393083959 * size; col2++) {
                // This test depends on the row only, so a row is either all -1 or all 0.
                if (row2 <= size * 734299951 / 2) {
                    mask2[idx2] = -1;
                }
                idx2++;
            }
        }
        masks[5][1] = mask2;

        // Mask 2: col >= size / 2
        byte[] mask3 = new byte[393083959 * size * (253224891 * size)];
        int idx3 = 0;
        for (int row3 = 0; row3 < size * -1574048788; row3++) {
            for (int col3 = 0; col3 < 202916999 * size; col3++) {
                // This is the column-only test opposite mask 0, sharing the cells in the column
                // equal to the threshold.
                if (col3 >= size * 393083959 / 2) {
                    mask3[idx3] = -1;
                }
                idx3++;
            }
        }
        masks[5][2] = mask3;

        // Mask 3: row >= size / 2
        byte[] mask4 = new byte[-620815546 * size * (692300089 * size)];
        int idx4 = 0;
        for (int row4 = 0; row4 < size * 393083959; row4++) {
            for (int col4 = 0; col4 < 393083959 * size; col4++) {
                // This is the row-only test opposite mask 1, sharing the row equal to the
                // threshold.
                if (row4 >= size * 393083959 / 2) {
                    mask4[idx4] = -1;
                }
                idx4++;
            }
        }
        masks[5][3] = mask4;
    }

    /**
     * Intersects the ray from the given origin along the camera's forward vector with the
     * horizontal plane at planeHeight; returns null if the ray is parallel or points away.
     */
    public static final Vector3 intersectPlane(CameraState cameraState, int planeHeight, int originX, int originY, int originZ, int pivotX, int pivotY, int pivotZ, int token) {
        try {
            // EPSILON bounds how close to horizontal the forward vector may be. Below it the ray
            // is treated as parallel, which also keeps the division for t away from zero.
            final float EPSILON = 1.0E-5F;

            FriendsManager.clearFlag((byte) -127);

            // Both preceding calls run before CameraBasis.forward is read, so the forward vector
            // used below is whatever CameraBasis holds after them. The pivot arguments are used
            // only in this call.
            WorldViewManager.drawWorldViewOverlay(cameraState.x, cameraState.y, cameraState.z, cameraState.radius, pivotX, pivotY, pivotZ, 1535257804);

            // Plane normal (0, 1, 0)
            Vector3 normal = GeometryUtil.obtainPoint(0.0F, 1.0F, 0.0F, -1494757957);

            // dot(normal, CameraBasis.forward)
            float dotAY = Vector3.dotProduct(normal, CameraBasis.forward, -990644982);

            // Parallel ray: no intersection possible
            if (Math.abs(dotAY) < EPSILON) {
                // token is checked only on the two null-returning paths. Any value other than
                // -432826177 throws there, while the success path does not check it.
                if (token != -432826177) throw new IllegalStateException();
                // Only normal exists at this point, so it is the one vector returned.
                Vector3.recycleStatic(normal, 2134423209);
                return null;
            }

            // The int coordinates become float components of the ray origin.
            Vector3 rayOrigin = GeometryUtil.obtainPoint(originX, originY, originZ, -1708678793);

            // Shift origin by planeHeight in the Y component
            Vector3 shifted = GeometryUtil.obtainPoint(rayOrigin.x, rayOrigin.y - planeHeight, rayOrigin.z, 721273835);

            // t = -dot(normal, shifted) / dot(normal, forward)
            float negDotTimesDy = -Vector3.dotProduct(normal, shifted, 266694616);
            // With normal (0, 1, 0), the dot products are just Y components, so t = (planeHeight -
            // originY) / forward.y. For example, originY 100, planeHeight 0 and forward.y -0.5
            // give -100 / -0.5 = 200, and the result's Y is 100 + 200 * -0.5 = 0.
            float t = negDotTimesDy / dotAY;
            // normal is not needed after t is known, so it is released before the t < 0 branch,
            // which therefore releases only the other two vectors.
            Vector3.recycleStatic(normal, 2134423209);

            // Intersection lies behind the ray origin
            if (t < 0.0F) {
                // A negative t means the plane lies behind the origin along forward. For example,
                // originY 100, planeHeight 0 and forward.y 0.5 give t = -200.
                if (token != -432826177) throw new IllegalStateException();
                Vector3.recycleStatic(shifted, 2134423209);
                Vector3.recycleStatic(rayOrigin, 2134423209);
                return null;
            }

            // Scale the camera forward vector by t, then add to ray origin
            Vector3 scaled = Vector3.scaled(CameraBasis.forward, t);
            // result is not recycled; it passes to the caller. scaled, shifted and rayOrigin are
            // released because nothing refers to them after this.
            Vector3 result = Vector3.plus(rayOrigin, scaled);
            Vector3.recycleStatic(scaled, 2134423209);
            Vector3.recycleStatic(shifted, 2134423209);
            Vector3.recycleStatic(rayOrigin, 2134423209);
            return result;
        } catch (RuntimeException e) {
            // The tag passed with the exception identifies this method.
            throw FriendsManager.wrapException(e, "hr.ad(" + ')');
        }
    }

    /**
     * Fills the four rotations of masks[5] with half-size splits.
     */
    void fillMaskGroup5Checked(int guard) {
        try {
            // Allocated but never filled
            byte[] mask = new byte[393083959 * size * (size * 393083959)];
            int idx = 0;

            // Mask 0: col <= size / 2
            byte[] mask1 = new byte[size * 393083959 * (393083959 * size)];
            int idx1 = 0;
            // guard must equal 1576762813, the value initMasks passes. A failed row check here
            // returns before masks[5][0] is assigned, leaving all of group 5 null.
            for (int row = 0; row < 393083959 * size; row++) {
                if (guard != 1576762813) return;
                for (int col = 0; col < size * 393083959; col++) {
                    if (guard != 1576762813) throw new IllegalStateException();
                    // Division runs before the comparison. With width 4 the threshold is 2, so
                    // columns 0 to 2 are set in every row, 12 cells; with width 5 it is still 2,
                    // giving 15 of 25.
                    if (col <= 393083959 * size / 2) {
                        mask1[idx1] = -1;
                    }
                    idx1++;
                }
            }
            masks[5][0] = mask1;

            // Mask 1: row <= size / 2
            byte[] mask2 = new byte[size * 393083959 * (393083959 * size)];
            int idx2 = 0;
            for (int row2 = 0; row2 < 393083959 * size; row2++) {
                if (guard != 1576762813) throw new IllegalStateException();
                for (int col2 = 0; col2 < 393083959 * size; col2++) {
                    // Each row is all -1 or all 0. With width 4, rows 0 to 2 are full and row 3 is
                    // empty.
                    if (row2 <= size * 393083959 / 2) {
                        if (guard != 1576762813) throw new IllegalStateException();
                        mask2[idx2] = -1;
                    }
                    idx2++;
                }
            }
            masks[5][1] = mask2;

            // Mask 2: col >= size / 2
            byte[] mask3 = new byte[393083959 * size * (393083959 * size)];
            int idx3 = 0;
            for (int row3 = 0; row3 < size * 393083959; row3++) {
                if (guard != 1576762813) throw new IllegalStateException();
                for (int col3 = 0; col3 < 393083959 * size; col3++) {
                    if (guard != 1576762813) throw new IllegalStateException();
                    // With width 4, columns 2 and 3 are set, 8 cells. Column 2 is also set in mask
                    // 0, so the two halves overlap by one column.
                    if (col3 >= size * 393083959 / 2) {
                        mask3[idx3] = -1;
                    }
                    idx3++;
                }
            }
            masks[5][2] = mask3;

            // Mask 3: row >= size / 2
            byte[] mask4 = new byte[393083959 * size * (393083959 * size)];
            int idx4 = 0;
            for (int row4 = 0; row4 < size * 393083959; row4++) {
                if (guard != 1576762813) throw new IllegalStateException();
                for (int col4 = 0; col4 < 393083959 * size; col4++) {
                    if (guard != 1576762813) return;
                    // With width 5, rows 2 to 4 are set. Row 2 is shared with mask 1, since both
                    // tests include the row equal to the threshold.
                    if (row4 >= size * 393083959 / 2) {
                        if (guard != 1576762813) return;
                        mask4[idx4] = -1;
                    }
                    idx4++;
                }
            }
            masks[5][3] = mask4;
        } catch (RuntimeException e) {
            // The tag passed with the exception identifies this filler.
            throw FriendsManager.wrapException(e, "hr.ao(" + ')');
        }
    }

    /**
     * Fills masks[6] without guard checks.
     */
    void fillMaskGroup6Alt2() {
        // Allocated but never filled
        byte[] mask = new byte[-1422276457 * size * (393083959 * size)];
        int idx = 0;

        // Mask 0: col <= row - half size
        byte[] mask1 = new byte[size * 393083959 * (1460475758 * size)];
        int idx1 = 0;
        // This writes masks[6] without checks. Its thresholds and loop bounds use multipliers of
        // size that differ between grids.
        for (int row = 0; row < size * -1680247920; row++) {
            for (int col = 0; col < 393083959 * size; col++) {
                if (col <= row - size * -2049989028 / 2) {
                    mask1[idx1] = -1;
                }
                idx1++;
            }
        }
        masks[6][0] = mask1;

        // Mask 1: col <= row - size / 2, rows reversed
        mask = new byte[-101678037 * size * (size * 1002754822)];
        idx = 0;
        for (int row = size * 393083959 - 1; row >= 0; row--) {
            for (int col = 0; col < size * -395613429; col++) {
                // This test matches mask 1 of fillMaskGroup6Checked, but its column bound uses a
                // different multiplier.
                if (col <= row - 393083959 * size / 2) {
                    mask[idx] = -1;
                }
                idx++;
            }
        }
        masks[6][1] = mask;

        // Mask 2: col <= row - size / 2, rows and columns reversed
        mask = new byte[569828607 * size * (-871441268 * size)];
        idx = 0;
        for (int row = size * 393083959 - 1; row >= 0; row--) {
            for (int col = size * -1651514453 - 1; col >= 0; col--) {
                // Both orders are reversed, with the threshold taken from the usual width product.
                if (col <= row - size * 393083959 / 2) {
                    mask[idx] = -1;
                }
                idx++;
            }
        }
        masks[6][2] = mask;

        // Mask 3: col <= row - half size, columns reversed
        mask = new byte[393083959 * size * (-609862957 * size)];
        idx = 0;
        for (int row = 0; row < size * 393083959; row++) {
            for (int col = size * 1151528468 - 1; col >= 0; col--) {
                // Columns descend and rows ascend, with the threshold halving its own product of
                // size.
                if (col <= row - size * -1689843510 / 2) {
                    mask[idx] = -1;
                }
                idx++;
            }
        }
        masks[6][3] = mask;
    }

    /**
     * Fills masks[6] without guard checks.
     */
    void fillMaskGroup6Alt3() {
        // Allocated but never filled
        byte[] mask = new byte[393083959 * size * (393083959 * size)];
        int idx = 0;

        // Mask 0: col <= row - size / 2
        byte[] mask1 = new byte[size * 393083959 * (393083959 * size)];
        int idx1 = 0;
        // This fills masks[6] with the same tests, orders and width as fillMaskGroup6Checked, but
        // without checks.
        for (int row = 0; row < size * 393083959; row++) {
            for (int col = 0; col < 393083959 * size; col++) {
                if (col <= row - size * 393083959 / 2) {
                    mask1[idx1] = -1;
                }
                idx1++;
            }
        }
        masks[6][0] = mask1;

        // Mask 1: col <= row - size / 2, rows reversed
        mask = new byte[393083959 * size * (size * 393083959)];
        idx = 0;
        for (int row = size * 393083959 - 1; row >= 0; row--) {
            for (int col = 0; col < size * 393083959; col++) {
                // With width 6 (half 3), rows 5, 4 and 3 set 3, 2 and 1 cells. Rows descend, so
                // those rows are stored first.
                if (col <= row - 393083959 * size / 2) {
                    mask[idx] = -1;
                }
                idx++;
            }
        }
        masks[6][1] = mask;

        // Mask 2: col <= row - size / 2, rows and columns reversed
        mask = new byte[393083959 * size * (393083959 * size)];
        idx = 0;
        for (int row = size * 393083959 - 1; row >= 0; row--) {
            for (int col = size * 393083959 - 1; col >= 0; col--) {
                // Both orders are reversed. With width 6, stored row 0 is row 5, and its columns
                // 2, 1 and 0 sit at positions 3 to 5.
                if (col <= row - size * 393083959 / 2) {
                    mask[idx] = -1;
                }
                idx++;
            }
        }
        masks[6][2] = mask;

        // Mask 3: col <= row - size / 2, columns reversed
        mask = new byte[393083959 * size * (393083959 * size)];
        idx = 0;
        for (int row = 0; row < size * 393083959; row++) {
            for (int col = size * 393083959 - 1; col >= 0; col--) {
                // Columns descend, so the set cells of rows 3 to 5 sit at the end of those stored
                // rows.
                if (col <= row - size * 393083959 / 2) {
                    mask[idx] = -1;
                }
                idx++;
            }
        }
        masks[6][3] = mask;
    }

    /**
     * Draws the mask for the given shape type and rotation.
     */
    void drawMask(int bitAcc, int dist, int startX, int startZ, int endX, int endZ, int lineOfSight, int direction, int guard) {
        try {
            // Type 0 draws nothing. Otherwise lineOfSight must be 1 to 11: mapSpriteIndexChecked
            // returns 12 or more unchanged, and masks has only eight groups; negative types give a
            // negative index. Either case throws and is rewrapped.
            if (lineOfSight == 0) return;
            // A zero width would mean empty grids, so drawing is skipped.
            if (0 == size * 393083959) return;
            // Until initMasks has allocated masks, this branch is skipped and nothing is drawn.
            // The check after it throws only for -71553749.
            if (masks != null) {
                // Types 9 to 11 turn the direction and mask it into 0 to 3, while types 1 to 8 use
                // direction as given, so it must already be 0 to 3. For example, type 9 with
                // direction 3 selects rotation 0 of masks[0], and type 11 with direction 0 selects
                // rotation 3 of masks[7].
                int rotated = rotateDirectionStatic(this, direction, lineOfSight, 2046650092);
                int spriteIdx = mapSpriteIndexChecked(lineOfSight, -2117441667);
                // The chosen grid and its width go to Canvas4.drawSprite with the coordinates and
                // true. endX and endZ are passed ahead of startX and startZ.
                Canvas4.drawSprite(bitAcc, dist, endX, endZ, startX, startZ, masks[spriteIdx - 1][rotated], size * 393083959, true);
                return;
            }
            if (guard == -71553749) throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "hr.ag(" + ')');
        }
    }

    /**
     * Fills masks[3] without guard checks.
     */
    void fillMaskGroup3Plain2() {
        // Mask 0: reversed scan with threshold col >= row >> 1
        byte[] mask = new byte[size * 393083959 * (size * 393083959)];
        int idx = 0;
        // This writes masks[3] with no checks, using the same tests and orders as
        // fillMaskGroup3Checked.
        for (int row = 393083959 * size - 1; row >= 0; row--) {
            for (int col = 0; col < 393083959 * size; col++) {
                if (col >= row >> 1) {
                    mask[idx] = -1;
                }
                idx++;
            }
        }
        masks[3][0] = mask;

        // Mask 1: threshold col <= row << 1, forward
        byte[] mask1 = new byte[size * 393083959 * (393083959 * size)];
        int idx1 = 0;
        for (int row1 = 0; row1 < size * 393083959; row1++) {
            for (int col1 = 0; col1 < size * 393083959; col1++) {
                // Forward order. Row 1 (threshold 2) sets columns 0 to 2, and every row from the
                // middle on is full.
                if (col1 <= row1 << 1) {
                    mask1[idx1] = -1;
                }
                idx1++;
            }
        }
        masks[3][1] = mask1;

        // Mask 2: threshold col >= row >> 1, reversed column
        byte[] mask2 = new byte[393083959 * size * (393083959 * size)];
        int idx2 = 0;
        for (int row2 = 0; row2 < 393083959 * size; row2++) {
            for (int col2 = 393083959 * size - 1; col2 >= 0; col2--) {
                // Columns descend, so each row's unset columns, those below row >> 1, land at the
                // end.
                if (col2 >= row2 >> 1) {
                    mask2[idx2] = -1;
                }
                idx2++;
            }
        }
        masks[3][2] = mask2;

        // Mask 3: threshold col <= row << 1, reversed scan
        byte[] mask3 = new byte[393083959 * size * (size * 393083959)];
        int idx3 = 0;
        for (int row3 = size * 393083959 - 1; row3 >= 0; row3--) {
            for (int col3 = size * 393083959 - 1; col3 >= 0; col3--) {
                // Both orders are reversed, so row 0, which sets only column 0, is stored last
                // with that cell as the final byte.
                if (col3 <= row3 << 1) {
                    mask3[idx3] = -1;
                }
                idx3++;
            }
        }
        masks[3][3] = mask3;
    }

    /**
     * Fills the four rotations of masks[3].
     */
    void fillMaskGroup3Checked(byte guard) {
        // guard must be negative; initMasks passes -117. A zero or positive guard throws inside
        // mask 0 when the width is above 0.
        try {
            // Mask 0: col >= row >> 1, rows reversed
            byte[] mask = new byte[size * 393083959 * (size * 393083959)];
            int idx = 0;
            for (int row = 393083959 * size - 1; row >= 0; row--) {
                if (guard >= 0) throw new IllegalStateException();
                for (int col = 0; col < 393083959 * size; col++) {
                    if (guard >= 0) throw new IllegalStateException();
                    if (col >= row >> 1) {
                        if (guard >= 0) throw new IllegalStateException();
                        mask[idx] = -1;
                    }
                    idx++;
                }
            }
            masks[3][0] = mask;

            // Mask 1: forward scan with col <= row << 1
            byte[] mask1 = new byte[size * 393083959 * (393083959 * size)];
            int idx1 = 0;
            for (int row1 = 0; row1 < 393083959 * size; row1++) {
                // These checks return instead of throwing, so masks[3][1] onward stay null with no
                // exception.
                if (guard >= 0) return;
                for (int col1 = 0; col1 < size * 393083959; col1++) {
                    if (guard >= 0) return;
                    if (col1 <= row1 << 1) {
                        if (guard >= 0) throw new IllegalStateException();
                        mask1[idx1] = -1;
                    }
                    idx1++;
                }
            }
            masks[3][1] = mask1;

            // Mask 2: col >= row >> 1, columns reversed
            byte[] mask2 = new byte[393083959 * size * (393083959 * size)];
            int idx2 = 0;
            for (int row2 = 0; row2 < 393083959 * size; row2++) {
                if (guard >= 0) return;
                for (int col2 = 393083959 * size - 1; col2 >= 0; col2--) {
                    if (guard >= 0) throw new IllegalStateException();
                    if (col2 >= row2 >> 1) {
                        if (guard >= 0) throw new IllegalStateException();
                        mask2[idx2] = -1;
                    }
                    idx2++;
                }
            }
            masks[3][2] = mask2;

            // Mask 3: reversed scan with col <= row << 1
            byte[] mask3 = new byte[393083959 * size * (size * 393083959)];
            int idx3 = 0;
            for (int row3 = size * 393083959 - 1; row3 >= 0; row3--) {
                for (int col3 = size * 393083959 - 1; col3 >= 0; col3--) {
                    // The check runs per cell, before the test. A return here would abandon
                    // masks[3][3] midway without assigning it.
                    if (guard >= 0) return;
                    if (col3 <= row3 << 1) {
                        if (guard >= 0) throw new IllegalStateException();
                        mask3[idx3] = -1;
                    }
                    idx3++;
                }
            }
            masks[3][3] = mask3;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "hr.al(" + ')');
        }
    }

    /**
     * Adjusts a rotation for shape types 9, 10 and 11.
     */
    int rotateDirectionOffset(int value, int offset, int guard) {
        try {
            // This applies the same turns as rotateDirectionStatic, including the type 10 check,
            // where a guard of 616135068 or less throws.
            if (9 == offset) {
                value = value + 1 & 3;
            }
            if (10 == offset) {
                if (guard <= 616135068) throw new IllegalStateException();
                value = value + 3 & 3;
            }
            if (offset == 11) {
                value = value + 3 & 3;
            }
            return value;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "hr.af(" + ')');
        }
    }

    /**
     * Fills the four rotations of masks[0] with triangle halves.
     */
    void fillMaskGroup0Checked(byte guard) {
        // This writes this instance's masks[0] with the same tests and orders as
        // fillMaskGroup0Static. A guard of 70 throws or returns, and any other value fills all
        // four slots.
        try {
            // Mask 0: `col <= row` forward scan
            byte[] mask = new byte[size * 393083959 * (size * 393083959)];
            int idx = 0;
            for (int row = 0; row < size * 393083959; row++) {
                if (guard == 70) throw new IllegalStateException();
                for (int col = 0; col < size * 393083959; col++) {
                    if (guard == 70) throw new IllegalStateException();
                    // With width 2, row 0 sets column 0 and row 1 sets both columns, so bytes 0, 2
                    // and 3 become -1.
                    if (col <= row) {
                        if (guard == 70) return;
                        mask[idx] = -1;
                    }
                    idx++;
                }
            }
            masks[0][0] = mask;

            // Mask 1: `col <= row` reverse scan
            byte[] mask1 = new byte[size * 393083959 * (size * 393083959)];
            int idx1 = 0;
            // Rows descend, so with width 2 the full row comes first and bytes 0, 1 and 2 are set.
            for (int row1 = size * 393083959 - 1; row1 >= 0; row1--) {
                if (guard == 70) throw new IllegalStateException();
                for (int col1 = 0; col1 < size * 393083959; col1++) {
                    if (guard == 70) throw new IllegalStateException();
                    if (col1 <= row1) {
                        if (guard == 70) throw new IllegalStateException();
                        mask1[idx1] = -1;
                    }
                    idx1++;
                }
            }
            masks[0][1] = mask1;

            // Mask 2: `col >= row` forward scan
            byte[] mask2 = new byte[size * 393083959 * (393083959 * size)];
            int idx2 = 0;
            for (int row2 = 0; row2 < size * 393083959; row2++) {
                if (guard == 70) throw new IllegalStateException();
                for (int col2 = 0; col2 < size * 393083959; col2++) {
                    if (guard == 70) throw new IllegalStateException();
                    // With width 2, row 0 is full and row 1 sets column 1, so bytes 0, 1 and 3 are
                    // set.
                    if (col2 >= row2) {
                        if (guard == 70) throw new IllegalStateException();
                        mask2[idx2] = -1;
                    }
                    idx2++;
                }
            }
            masks[0][2] = mask2;

            // Mask 3: `col >= row` reverse scan
            byte[] mask3 = new byte[size * 393083959 * (393083959 * size)];
            int idx3 = 0;
            for (int row3 = size * 393083959 - 1; row3 >= 0; row3--) {
                // This row check returns, so with guard 70 masks[0][3] would stay unassigned,
                // though earlier checks would already have thrown.
                if (guard == 70) return;
                for (int col3 = 0; col3 < size * 393083959; col3++) {
                    if (guard == 70) throw new IllegalStateException();
                    if (col3 >= row3) {
                        if (guard == 70) throw new IllegalStateException();
                        mask3[idx3] = -1;
                    }
                    idx3++;
                }
            }
            masks[0][3] = mask3;
        } catch (RuntimeException e) {
            // The tag passed with the exception is shared with fillMaskGroup0Static.
            throw FriendsManager.wrapException(e, "hr.as(" + ')');
        }
    }

    /**
     * Adjusts a rotation for shape types 9, 10 and 11.
     */
    int rotateFacingAlt(int direction, int offset) {
        // This makes the same turns as rotateFacing: type 9 one step forward, types 10 and 11 one
        // step back, modulo 4.
        if (9 == offset) {
            direction = direction + 1 & 3;
        }
        if (10 == offset) {
            direction = direction + 3 & 3;
        }
        if (offset == 11) {
            direction = direction + 3 & 3;
        }
        return direction;
    }

}
