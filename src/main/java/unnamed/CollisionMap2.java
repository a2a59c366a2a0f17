/*
 * Keeps a grid of per-tile bit flags for a rectangular area and exposes it through the
 * CollisionData interface. The constructor stores origin and size through setBounds, allocates
 * flags from the decoded size, and fills it with a border value and an interior value. Later calls
 * OR in bits for walls, rectangular occupiers, floor decorations and blocked tiles, and the
 * matching remove methods clear them. Most public methods take world coordinates and subtract the
 * decoded origin to get array indices, while addFlags, removeFlags and the other index-level
 * helpers take local indices as given. Every change lands in the single flags array that getFlags
 * returns, so holders of that array see updates at once.
 */
package unnamed;

import net.runelite.api.CollisionData;

/**
 * getFlags is the method marked as the CollisionData override, and it returns the grid itself.
 * Origin and size live in four int fields that hold each value multiplied by a constant, and reads
 * multiply by a paired constant. Code that needs the real numbers should use getOriginX,
 * getOriginY, getWidthChecked and getHeight. Their constants are the ones the constructor uses to
 * allocate flags and the ones the world-to-local conversions use.
 */
public class CollisionMap2 implements CollisionData
{

    /**
     * 0x100 is 256, the bit that addBlockAreaRotated and addBlockedRect OR into every tile an
     * occupier covers and that clearBlockArea takes away again.
     */
    public final static int FLAG_VISIBLE = 0x100;

    /**
     * These values equal single wall bits that addWalls writes. 0x2 and 0x20 are the pair a shape
     * 0 wall with rotation 1 or 3 puts on its tile and its neighbour. 0x4, 0x10 and 0x40 are the
     * tile bits of shape 1 and 3 walls with rotations 1, 2 and 3.
     */
    final static int FLAG_NORTH = 0x2;
    final static int FLAG_EAST = 0x4;
    final static int FLAG_WEST = 0x20;
    final static int FLAG_SOUTH = 0x10;
    final static int FLAG_FLOOR = 0x40;
    static final int CORNER_FLAGS = 71;
    static final int BLOCK_SOUTH_EAST_MASK = 1076101432;
    static final int BLOCK_NORTH_MASK = 1076101378;
    static final int BLOCK_EAST_SIDE_MASK = 1076101438;
    public static final int MAX_PLANE = 0x33;
    static final int MIN_PLANE = 1;
    final static int FLAG_DEFAULT_SHIFT = 0x5;
    static Priority3 modelCache;
    static AbstractHandler sceneCache;
    /**
     * Indexed as flags[localX][localY]. Its dimensions are fixed when the constructor allocates
     * it. setBounds and setBoundsStatic change the stored size but never reallocate, so the loops
     * in initFlagsFor and initFlags match the array only while the size stays as it was at
     * construction.
     */
    final int[][] flags;
    // Stored scaled; every read multiplies by the matching inverse constant.
    int sizeX;

    int sizeY;

    /**
     * World x of local column 0, stored scaled like sizeX. World-coordinate methods subtract the
     * decoded value, so localX = worldX - origin; with an origin of -1, world x 0 becomes column
     * 1.
     */
    int regionX;

    /**
     * World y of local row 0, stored the same way and decoded with -1425841345 wherever a world y
     * is turned into a row index.
     */
    int regionY;

    /**
     * Returns the live array reference, not a copy, so writes made through the returned array
     * change this map and later changes here show up in the caller's array.
     */
    @Override
    public int[][] getFlags()
    {
        return flags;
    }

    /**
     * Decodes regionX. getMinX, getRegionX and getOriginXChecked compute the same product, so all
     * four agree; after padded construction the result is -1 and after unpadded construction it is
     * 0.
     */
    int getOriginX()
    {
        return regionX * 107879773;
    }

    /**
     * arg0 is not read. The try only sends a RuntimeException, with a short tag string, to
     * FriendsManager.wrapException and throws whatever that returns.
     */
    int getOriginXChecked(int arg0)
    {
        try
        {

            return regionX * 107879773;

        } catch (RuntimeException exception)
        {
            throw FriendsManager.wrapException(exception, "go.ag(" + ')');
        }
    }

    /**
     * Decodes regionY to the world y of row 0; getMinY, getRegionY and getOriginYChecked return
     * the same product.
     */
    int getOriginY()
    {
        return regionY * -1425841345;
    }

    /**
     * arg0 is not read; the catch follows the same wrapException pattern as getOriginXChecked.
     */
    int getOriginYChecked(int arg0)
    {
        try
        {

            return regionY * -1425841345;

        } catch (RuntimeException exception)
        {
            throw FriendsManager.wrapException(exception, "go.af(" + ')');
        }
    }

    /**
     * Same decoded origin as getOriginX.
     */
    int getMinX()
    {
        return regionX * 107879773;
    }

    /**
     * Same decoded origin as getOriginY.
     */
    int getMinY()
    {
        return regionY * -1425841345;
    }

    public int getDepth()
    {

        return 870414412 * sizeX;

    }

    int getRegionX()
    {
        return regionX * 107879773;
    }

    int getRegionY()
    {
        return regionY * -1425841345;
    }

    /**
     * Decodes sizeY with the constant used by getHeight and getSizeY. All three give the row count
     * passed to setBounds, which is flags[0].length right after construction, for example 110 for
     * a padded height of 104.
     */
    public int getLength()
    {

        return -2090889679 * sizeY;

    }

    public int getSizeY()
    {
        return -2090889679 * sizeY;
    }

    public int getScaledLength()
    {
        return 1704283518 * sizeY;
    }

    public int getWidth()
    {

        return -789395956 * sizeX;

    }

    /**
     * Decodes sizeX to the column count passed to setBounds, which is flags.length right after
     * construction; a padded width of 104 reads back as 110. The byte argument is not read.
     */
    public int getWidthChecked(byte arg0)
    {
        try
        {

            return 690992917 * sizeX;

        } catch (RuntimeException exception)
        {
            throw FriendsManager.wrapException(exception, "go.ae(" + ')');
        }
    }

    /**
     * On a non-null map the result is the same column count that getWidthChecked returns; arg1 is
     * not read on that path.
     */
    public static int getWidthStatic(CollisionMap2 arg0, byte arg1)
    {
        if (arg0 == null)
            arg0.getWidthChecked(arg1);
        try
        {

            return 690992917 * arg0.sizeX;

        } catch (RuntimeException exception)
        {
            throw FriendsManager.wrapException(exception, "go.ae(" + ')');
        }
    }

    /**
     * Row count, decoded the same way as getLength; arg0 is not read.
     */
    public int getHeight(int arg0)
    {
        try
        {

            return -2090889679 * sizeY;

        } catch (RuntimeException exception)
        {
            throw FriendsManager.wrapException(exception, "go.aa(" + ')');
        }
    }

    /**
     * The order here is required: setBounds must run first because the allocation reads the
     * decoded sizes, and initFlagsFor must run after the allocation because it writes every cell
     * of the new array.
     */
    public CollisionMap2(int width, int height, boolean padded)
    {
        // The padded form moves the origin to -1 and adds 6 to each side length. With width 104
        // the grid has 110 columns and the interior band (local 1 to size - 6) is local 1 to 104,
        // which is exactly world 0 to 103. Unpadded, the origin is 0 and the interior is local 1
        // to width - 6, so the outer tiles of the given area fall in the border.
        if (padded)
            setBounds(-1, -1, width + 6, height + 6, 24047321);
        else
            setBounds(0, 0, width, height, 24047321);
        // Both dimensions come from the decoded sizes, so the array matches what getWidthChecked
        // and getHeight report.
        flags = new int[sizeX * 690992917][sizeY * -2090889679];
        // 588515737 is not the one guard value that makes initFlagsFor throw, so the whole grid is
        // filled.
        initFlagsFor(588515737);
    }

    /**
     * Stores each argument multiplied by a fixed constant; readers multiply by the paired constant
     * to recover it. The last argument is not read, and flags is not reallocated, so a later call
     * changes only the reported origin and size.
     */
    final void setBounds(int originX, int originY, int width, int height, final int unused)
    {
        try
        {

            // None of the four stores reads another field, so their order has no effect.
            regionX = originX * 370220789;
            regionY = originY * 1974340799;
            sizeX = width * -1384914883;
            sizeY = 597625553 * height;

        } catch (RuntimeException exception)
        {
            throw FriendsManager.wrapException(exception, "go.as(" + ')');
        }
    }

    /**
     * On a non-null map this writes the four fields exactly as setBounds does, again without
     * reallocating flags.
     */
    public static void setBoundsStatic(CollisionMap2 arg0, int arg1, int arg2, int arg3, int arg4)
    {
        if (arg0 == null)
            arg0.isValidTile(arg1, arg1);
        arg0.regionX = arg1 * 370220789;
        arg0.regionY = arg2 * 1974340799;
        arg0.sizeX = arg3 * -1384914883;
        arg0.sizeY = 597625553 * arg4;
    }

    /**
     * Each cell whose x or y is 0, or that lies in the last five columns or rows, gets 0xFFFFFF;
     * every other cell gets 0x40000000. For a 10 by 10 grid the interior is x and y from 1 to 4,
     * because 5 is not below 10 - 5. A guard of 693773859 throws at the first outer step, before
     * anything is written. Any other guard fills every cell, and a zero-sized grid writes nothing.
     */
    public void initFlagsFor(int guard)
    {
        try
        {

            for (int x = 0; x < sizeX * 690992917; x++)
            {
                if (guard == 693773859)
                    throw new IllegalStateException();

                for (int y = 0; y < -2090889679 * sizeY; y++)
                {
                    if (guard == 693773859)
                        throw new IllegalStateException();

                    // The nested tests together ask the same thing as the single test in
                    // initFlags. Only a cell that passes all four reaches the interior write, and
                    // the continue there skips the border write below.
                    if (x >= 1)
                    {
                        if (guard == 693773859)
                            throw new IllegalStateException();
                        if (y >= 1)
                        {
                            if (guard == 693773859)
                                throw new IllegalStateException();
                            if (x < 690992917 * sizeX - 5)
                            {
                                if (guard == 693773859)
                                    throw new IllegalStateException();
                                if (y < -2090889679 * sizeY - 5)
                                {
                                    flags[x][y] = 0x40000000;
                                    continue;
                                }
                                if (guard == 693773859)
                                    return;
                            }
                        }
                    }
                    // Any cell that fails one of the four range tests falls through to here and
                    // gets the border value.
                    flags[x][y] = 0xFFFFFF;
                }

            }

        } catch (RuntimeException exception)
        {
            throw FriendsManager.wrapException(exception, "go.ax(" + ')');
        }
    }

    /**
     * 264198379 is not the throwing guard, so every cell goes back to the initial border or
     * interior value. This wipes all walls, occupiers, decorations and blocked bits in one pass.
     */
    public void clearAll()
    {
        initFlagsFor(264198379);
    }

    public void markFloorDecoration(int x, int y, byte unused)
    {
        try
        {

            // Both world coordinates are shifted by the decoded origin. No range check is done, so
            // a tile outside the grid raises ArrayIndexOutOfBoundsException, which the catch hands
            // to wrapException.
            int localX = x - regionX * 107879773;
            int localY = y - regionY * -1425841345;
            // The OR keeps every other bit, so marking a tile twice leaves the same value as
            // marking it once. 0xFFFFFF already contains 0x40000, so border tiles do not change.
            flags[localX][localY] |= 0x40000;

        } catch (RuntimeException exception)
        {
            throw FriendsManager.wrapException(exception, "go.ar(" + ')');
        }
    }

    /**
     * Clears only bit 0x40000 at the world tile and keeps everything else. Clearing a tile that is
     * not marked changes nothing. On a border tile, 0xFFFFFF has this bit set, so unmarking there
     * leaves 0xFBFFFF.
     */
    public void unmarkFloorDecoration(int x, int y, byte unused)
    {
        try
        {

            int localX = x - 107879773 * regionX;
            int localY = y - regionY * -1425841345;
            flags[localX][localY] &= ~0x40000;

        } catch (RuntimeException exception)
        {
            throw FriendsManager.wrapException(exception, "go.ai(" + ')');
        }
    }

    /**
     * Goes through removeTileFlags, which clears the bits given in arg2 at the world tile.
     * Nothing is set.
     */
    public void removeTileFlagsAt(int arg0, int arg1, int arg2)
    {
        // The short argument matters only on the null path of removeTileFlags; for this map the
        // call goes straight to the conversion and the clear.
        removeTileFlags(this, arg0, arg1, arg2, (short) -631);
    }

    public void markFloorDecorationTile(int x, int y)
    {
        // Sets bit 0x40000 at the world tile. The byte argument is not read by markFloorDecoration.
        markFloorDecoration(x, y, (byte) -80);
    }

    /**
     * World coordinates are shifted to local indices, and then removeFlags clears the bits in
     * flagBits, whose last argument is not read. With origin -1, world (5, 7) and flagBits
     * 0x200000, bit 0x200000 is cleared at flags[6][8] and every other bit there stays.
     */
    public static void removeTileFlags(CollisionMap2 map, int x, int y, int flagBits, short guard)
    {
        if (map == null)
        {
            map.removeFlagsSized(x, x, x, guard);
            return;
        }

        try
        {

            // Converts to local indices with the same origin as every other world-coordinate
            // method, then clears the bits in flagBits.
            map.removeFlags(x - map.regionX * 107879773, y - -1425841345 * map.regionY, flagBits, -2018768840);

        } catch (RuntimeException exception)
        {
            throw FriendsManager.wrapException(exception, "go.ao(" + ')');
        }
    }

    public void removeFlagsSized(int arg0, int arg1, int arg2, short arg3)
    {
        try
        {

            removeFlags(arg0 - sizeX * 107879773, arg1 - -1425841345 * sizeX, arg2, -2018768840);

        } catch (RuntimeException exception)
        {
            throw FriendsManager.wrapException(exception, "go.ao(" + ')');
        }
    }

    /**
     * Takes local indices, not world ones. It ANDs the cell with the complement of flagBits, so a
     * flagBits of 0 changes nothing. Indices outside the array raise
     * ArrayIndexOutOfBoundsException, which goes to wrapException. The last argument is not read.
     */
    void removeFlags(int localX, int localY, int flagBits, int unused)
    {
        try
        {

            flags[localX][localY] &= ~flagBits;

        } catch (RuntimeException exception)
        {
            throw FriendsManager.wrapException(exception, "go.aq(" + ')');
        }
    }

    /**
     * Same local-index clear as removeFlags, with the same wrapping on failure; arg3 is not read.
     */
    void unsetFlags(int arg0, int arg1, int arg2, int arg3)
    {
        try
        {

            flags[arg0][arg1] &= ~arg2;

        } catch (RuntimeException exception)
        {
            throw FriendsManager.wrapException(exception, "go.aq(" + ')');
        }
    }

    /**
     * Same local-index clear as removeFlags, but with no try, so an out-of-range index raises the
     * bare ArrayIndexOutOfBoundsException.
     */
    public static void removeFlagsStatic(CollisionMap2 arg0, int arg1, int arg2, int arg3)
    {
        arg0.flags[arg1][arg2] &= ~arg3;
    }

    /**
     * Returns true when any bit of arg2 is set at local flags[arg0][arg1]. When that happens, arg3
     * must be below -890767755 or an IllegalStateException is thrown and then wrapped; when no bit
     * matches, arg3 is never checked. For example, an interior cell holding 0x40000000 tested
     * against 0x40000 gives false.
     */
    boolean hasFlags(int arg0, int arg1, int arg2, int arg3)
    {
        try
        {

            boolean result;
            if ((flags[arg0][arg1] & arg2) != 0)
            {
                if (arg3 >= -890767755)
                    throw new IllegalStateException();
                result = true;
            } else
                result = false;
            return result;

        } catch (RuntimeException exception)
        {
            throw FriendsManager.wrapException(exception, "go.ap(" + ')');
        }
    }

    /**
     * No try here, so an out-of-grid tile raises the bare ArrayIndexOutOfBoundsException instead
     * of going through wrapException.
     */
    public static void markFloorDecorationStatic(CollisionMap2 arg0, int arg1, int arg2)
    {
        int localX = arg1 - arg0.regionX * 107879773;
        int localY = arg2 - arg0.regionY * -1425841345;
        // Same effect as markFloorDecoration, applied to the given map.
        arg0.flags[localX][localY] |= 0x40000;
    }

    /**
     * Same effect as unmarkFloorDecoration.
     */
    public void clearFloorDecorationAt(int arg0, int arg1)
    {
        // Like clearFloorDecoration and clearFloorDecorationStatic, this has no try, so a tile
        // outside the grid throws ArrayIndexOutOfBoundsException unwrapped.
        int localX = arg0 - 107879773 * regionX;
        int localY = arg1 - regionY * -1425841345;
        flags[localX][localY] &= ~0x40000;
    }

    /**
     * Same effect as unmarkFloorDecoration and clearFloorDecorationAt.
     */
    public void clearFloorDecoration(int arg0, int arg1)
    {
        int localX = arg0 - 107879773 * regionX;
        int localY = arg1 - regionY * -1425841345;
        flags[localX][localY] &= ~0x40000;
    }

    public static void clearFlags(CollisionMap2 arg0, int arg1, int arg2)
    {
        int localX = arg1 - 107879773 * arg0.regionX;
        int localY = arg2 - arg0.regionY * -1425841345;
        arg0.flags[localX][localY] &= 0xe6778fa3;
    }

    public void markSolidA(int arg0, int arg1)
    {
        int localX = arg0 - 107879773 * regionX;
        int localY = arg1 - regionY * 1391810154;
        flags[localX][localY] |= 0xa5580c4a;
    }

    public static void markSolid(CollisionMap2 arg0, int arg1, int arg2)
    {
        int localX = arg1 - 107879773 * arg0.regionX;
        int localY = arg2 - arg0.regionY * -2110910506;
        arg0.flags[localX][localY] |= 0xf205bd2f;
    }

    public void markSolidB(int arg0, int arg1)
    {
        int localX = arg0 - 107879773 * regionX;
        int localY = arg1 - regionY * 741228940;
        flags[localX][localY] |= 0x35463d20;
    }

    /**
     * Passes an argument that markBlocked never reads, so the result is simply bit 0x200000 set at
     * the world tile.
     */
    public void setBlocked(int arg0, int arg1)
    {
        markBlocked(arg0, arg1, -1125691786);
    }

    /**
     * Shifts to local indices and ORs in 0x200000, keeping all other bits. Out-of-grid tiles fail
     * inside the try and are passed to wrapException. 0xFFFFFF already contains 0x200000, so
     * border tiles are unchanged.
     */
    public void markBlocked(int x, int y, int unused)
    {
        try
        {

            int localX = x - 107879773 * regionX;
            int localY = y - regionY * -1425841345;
            flags[localX][localY] |= 0x200000;

        } catch (RuntimeException exception)
        {
            throw FriendsManager.wrapException(exception, "go.am(" + ')');
        }
    }

    /**
     * Same bit and conversion as markBlocked, but with no try, so a failure is not wrapped.
     */
    public void markBlockedAt(int arg0, int arg1)
    {
        int localX = arg0 - 107879773 * regionX;
        int localY = arg1 - regionY * -1425841345;
        flags[localX][localY] |= 0x200000;
    }

    public void removeFlagsRaw(int arg0, int arg1, int arg2)
    {
        removeFlags(arg0 - regionX * -2055990568, arg1 - -598906148 * regionY, arg2, -2083410744);
    }

    public void removeFlagsScaled(int arg0, int arg1, int arg2)
    {
        removeFlags(arg0 - regionX * 1052957312, arg1 - -54881078 * regionY, arg2, -1955140919);
    }

    public void clearBlocked(int arg0, int arg1)
    {
        int localX = arg0 - -1609028930 * regionX;
        int localY = arg1 - regionY * -1425841345;
        flags[localX][localY] &= 0x582dca37;
    }

    /**
     * Writes the same border and interior pattern as initFlagsFor, with one combined test and no
     * guard or try. Calling it after construction erases every bit added since, and it uses the
     * stored size, which must still match the array.
     */
    public void initFlags()
    {
        for (int x = 0; x < sizeX * 690992917; x++)
        {
            for (int y = 0; y < -2090889679 * sizeY; y++)
            {
                if (x < 1 || y < 1 || x >= 690992917 * sizeX - 5 || y >= -2090889679 * sizeY - 5)
                    flags[x][y] = 0xFFFFFF;
                else
                    flags[x][y] = 0x40000000;
            }
        }
    }

    public void resetFlags()
    {
        for (int x = 0; x < sizeX * 1756300801; x++)
        {
            for (int y = 0; y < -829804637 * sizeY; y++)
            {
                if (x < 1 || y < 1 || x >= 690992917 * sizeX - 5 || y >= -132957269 * sizeY - 5)
                    flags[x][y] = 0xFFFFFF;
                else
                    flags[x][y] = -674253461;
            }
        }
    }

    /**
     * For a non-null map this is the same interior test as isValidTile, on local indices, with
     * arg1 as x and arg2 as y.
     */
    public static boolean isInboundsStatic(CollisionMap2 arg0, int arg1, int arg2)
    {
        if (arg0 == null)
            arg0.removeFlagsRaw(arg1, arg1, arg1);
        return arg1 >= 1 && arg1 < 690992917 * arg0.sizeX - 5 && arg2 >= 1 && arg2 < arg0.sizeY * -2090889679 - 5;
    }

    boolean isValidTileRaw(int arg0, int arg1)
    {
        return arg0 >= 1 && arg0 < -1034793560 * sizeX - 5 && arg1 >= 1 && arg1 < sizeY * -1170799134 - 5;
    }

    /**
     * True only inside the interior band: local x and y from 1 up to size - 6. With 110 columns, x
     * 1 to 104 pass, while 0 and 105 to 109 fail even though those indices exist in the array.
     */
    boolean isValidTile(int arg0, int arg1)
    {
        return arg0 >= 1 && arg0 < 690992917 * sizeX - 5 && arg1 >= 1 && arg1 < -2090889679 * sizeY - 5;
    }

    /**
     * Same interior test as isValidTile. A guard of exactly 4 throws as soon as localX passes its
     * first test. The shown callers pass -27, 97, -38, -22 and 43 (through isInboundsPadded), none
     * of which is 4.
     */
    boolean inBounds(int localX, int localY, byte guard)
    {
        try
        {

            if (localX >= 1)
            {
                if (guard == 4)
                    throw new IllegalStateException();
                if (localX < 690992917 * sizeX - 5)
                {
                    if (guard == 4)
                        throw new IllegalStateException();
                    if (localY >= 1)
                    {
                        if (guard == 4)
                            throw new IllegalStateException();
                        if (localY < sizeY * -2090889679 - 5)
                        {
                            if (guard == 4)
                                throw new IllegalStateException();
                            return true;
                        }
                    }
                }
            }
            return false;

        } catch (RuntimeException exception)
        {
            throw FriendsManager.wrapException(exception, "go.ak(" + ')');
        }
    }

    public boolean isInRegion(int arg0, int arg1, byte arg2)
    {
        try
        {

            if (arg0 >= 1)
            {
                if (arg2 == 4)
                    throw new IllegalStateException();
                if (arg0 < 690992917 * regionY - 5)
                {
                    if (arg2 == 4)
                        throw new IllegalStateException();
                    if (arg1 >= 1)
                    {
                        if (arg2 == 4)
                            throw new IllegalStateException();
                        if (arg1 < sizeY * -2090889679 - 5)
                        {
                            if (arg2 == 4)
                                throw new IllegalStateException();
                            return true;
                        }
                    }
                }
            }
            return false;

        } catch (RuntimeException exception)
        {
            throw FriendsManager.wrapException(exception, "go.ak(" + ')');
        }
    }

    /**
     * Same interior test as isValidTile and inBounds, on local indices.
     */
    boolean isInside(int arg0, int arg1)
    {
        return arg0 >= 1 && arg0 < 690992917 * sizeX - 5 && arg1 >= 1 && arg1 < -2090889679 * sizeY - 5;
    }

    /**
     * Converts world to local and applies the interior test. With origin -1 and 110 columns, world
     * x 0 becomes local 1 and passes, world -1 becomes 0 and fails, and world 104 becomes 105 and
     * fails. The guard argument of this method is read only on the null path; inBounds always
     * receives -27.
     */
    public static boolean isInboundsPadded(CollisionMap2 map, int x, int y, byte guard)
    {
        if (map == null)
            map.isInRegion(x, x, guard);
        try
        {

            return map.inBounds(x - 107879773 * map.regionX, y - -1425841345 * map.regionY, (byte) -27);

        } catch (RuntimeException exception)
        {
            throw FriendsManager.wrapException(exception, "go.av(" + ')');
        }
    }

    /**
     * World-coordinate form of inBounds using the same origin constants as isInboundsPadded, so
     * the two give the same answer.
     */
    public boolean isInsideWorld(int arg0, int arg1)
    {
        return inBounds(arg0 - 107879773 * regionX, arg1 - -1425841345 * regionY, (byte) 97);
    }

    public static boolean isInsideWorldStatic(CollisionMap2 arg0, int arg1, int arg2)
    {
        return arg0.inBounds(arg1 - 107879773 * arg0.regionX, arg2 - -1133760292 * arg0.regionY, (byte) -38);
    }

    public boolean isInsideWorldAt(int arg0, int arg1)
    {
        return inBounds(arg0 - -497608247 * regionX, arg1 - 523681446 * regionY, (byte) -22);
    }

    /**
     * World coordinates, with the same result as isInsideWorld.
     */
    public boolean isTileInBounds(int arg0, int arg1)
    {
        return isInboundsPadded(this, arg0, arg1, (byte) 43);
    }

    /**
     * Case-sensitive match through equals: "centre" gives 1, "bottom" or "right" gives 2, and
     * anything else gives 0. For inputs other than "centre" and "bottom", an arg1 at or below
     * -1563266851 throws IllegalStateException, which is wrapped. A null string fails on the first
     * equals and is also wrapped.
     */
    static int parseAlignment(String arg0, int arg1)
    {
        try
        {

            if (arg0.equals("centre"))
                return 1;

            // A "bottom" input skips this block and its arg1 check, and goes directly to the
            // return of 2.
            if (!arg0.equals("bottom"))
            {
                if (arg1 <= -1563266851)
                    throw new IllegalStateException();
                if (!arg0.equals("right"))
                    return 0;
            }
            return 2;

        } catch (RuntimeException exception)
        {
            throw FriendsManager.wrapException(exception, "go.af(" + ')');
        }
    }

    /**
     * Local-index clear with the same effect as removeFlags but no try; arg2 holds the bits to
     * remove.
     */
    void removeFlagsAt(int arg0, int arg1, int arg2)
    {
        flags[arg0][arg1] &= ~arg2;
    }

    /**
     * Identical to removeFlagsAt.
     */
    void clearFlagsAt(int arg0, int arg1, int arg2)
    {
        flags[arg0][arg1] &= ~arg2;
    }

    /**
     * Marks a rectangular occupier. Each covered tile gets 256, plus 131072 when blocksProjectile is set,
     * giving 131328. Rotations 1 and 3 swap width and length. Tiles that fall outside the grid are
     * skipped, not rejected. With the origin at 0, a 2 by 3 object at world (3, 4) with rotation 1
     * covers x 3 to 5 and y 4 to 5.
     */
    void addBlockAreaRotated(int x, int y, int width, int length, int rotation, boolean blocksProjectile, short guard)
    {
        try
        {

            // 256 marks the tile as occupied; the extra 131072 is added only when blocksProjectile
            // is set, giving 131328.
            int flagBits = 256;
            if (blocksProjectile)
            {
                // Every non-negative guard check needs a guard below 134. The shown callers pass
                // -2826, -3874 and -2251, so no check fires and no early return happens.
                if (guard >= 134)
                    throw new IllegalStateException();
                flagBits += 131072;
            }
            int localX = x - regionX * 107879773;
            int localY = y - regionY * -1425841345;
            // Any rotation other than 1 or 3, including 0, 2 and values outside 0 to 3, keeps
            // width along x and length along y.
            if (rotation == 1 || rotation == 3)
            {
                int swap = width;
                width = length;
                length = swap;
            }
            for (int tileX = localX; tileX < localX + width; tileX++)
            {
                if (guard >= 134)
                    return;
                // Columns left of or beyond the grid are skipped one at a time, so an object that
                // hangs over the edge still marks the columns that fall inside.
                if (tileX < 0)
                    continue;
                if (guard >= 134)
                    throw new IllegalStateException();
                if (tileX >= sizeX * 690992917)
                    continue;
                if (guard >= 134)
                    return;
                // An empty or negative length gives no rows, and likewise an empty or negative
                // width gives no columns; nothing is written in either case.
                for (int tileY = localY; tileY < length + localY; tileY++)
                {
                    if (tileY < 0)
                        continue;
                    if (guard >= 134)
                        throw new IllegalStateException();
                    if (tileY < sizeY * -2090889679)
                    {
                        if (guard >= 134)
                            throw new IllegalStateException();
                        // The bits are ORed into a single shared bit per flag. If two occupiers
                        // overlap, a later clearBlockArea for one of them removes 256 from the
                        // shared tiles as well.
                        addFlags(this, tileX, tileY, flagBits, 196492315);
                    }
                }
            }

        } catch (RuntimeException exception)
        {
            throw FriendsManager.wrapException(exception, "go.ac(" + ')');
        }
    }

    /**
     * Fixes rotation at 0, so arg2 runs along x and arg3 along y with no swap.
     */
    public void addBlockAreaUnrotated(int arg0, int arg1, int arg2, int arg3, boolean arg4)
    {
        addBlockAreaRotated(arg0, arg1, arg2, arg3, 0, arg4, (short) -2826);
    }

    /**
     * Same occupier marking as addBlockAreaRotated, without the guard argument.
     */
    void addBlockedRect(int arg0, int arg1, int arg2, int arg3, int arg4, boolean arg5)
    {
        int flagBits = 256;
        if (arg5)
            flagBits += 131072;

        int localX = arg0 - regionX * 107879773;
        int localY = arg1 - regionY * -1425841345;
        if (arg4 == 1 || arg4 == 3)
        {
            int swap = arg2;
            arg2 = arg3;
            arg3 = swap;
        }
        for (int tileX = localX; tileX < arg2 + localX; tileX++)
        {
            // One combined test per axis replaces the separate checks in addBlockAreaRotated; the
            // tiles written and the bits set are the same.
            if (tileX < 0 || tileX >= 690992917 * sizeX)
                continue;

            for (int tileY = localY; tileY < arg3 + localY; tileY++)
            {
                if (tileY < 0 || tileY >= -2090889679 * sizeY)
                    continue;

                // The last argument to addFlags is not read, so this ORs flagBits into the in-grid
                // tile.
                addFlags(this, tileX, tileY, flagBits, 969457087);
            }
        }
    }

    /**
     * Same effect as addBlockAreaUnrotated.
     */
    public void addBlockArea(int x, int y, int width, int length, boolean blocksProjectile)
    {
        addBlockAreaRotated(x, y, width, length, 0, blocksProjectile, (short) -3874);
    }

    public static boolean isInsideStatic(CollisionMap2 arg0, int arg1, int arg2)
    {
        if (arg0 == null)
            return arg0.isInside(arg1, arg1);
        return arg1 >= 1 && arg1 < 415961987 * arg0.sizeX - 5 && arg2 >= 1 && arg2 < arg0.sizeY * -2090889679 - 5;
    }

    /**
     * Sets wall bits on the tile and mirrored bits on the neighbour across each wall, so the wall
     * shows up in both tiles' flags. With projectile blocking, it also sets the same bits
     * multiplied by 512. Shapes outside 0 to 3 and rotations outside 0 to 3 write nothing. There
     * is no range check beyond addFlags, so a wall on the grid's edge reaches index -1 or size,
     * and the failure is wrapped inside addFlags.
     */
    public void addWalls(int x, int y, int shape, int rotation, boolean blocksProjectile)
    {
        // Same world-to-local conversion as every other world-coordinate method, so the origin
        // decides which cell each wall lands on.
        int localX = x - 107879773 * regionX;
        int localY = y - regionY * -1425841345;
        // Shape 0 is a single straight wall. Rotation 0 puts 128 on the tile and 8 at x - 1,
        // rotation 1 puts 2 on it and 32 at y + 1, rotation 2 puts 8 on it and 128 at x + 1, and
        // rotation 3 puts 32 on it and 2 at y - 1.
        if (0 == shape)
        {
            if (0 == rotation)
            {
                addFlags(this, localX, localY, 128, -1467349907);
                // The neighbour is written after the tile. If the neighbour index is off the grid,
                // the 128 on the tile stays set when addFlags throws.
                addFlags(this, localX - 1, localY, 8, 606971229);
            }

            if (1 == rotation)
            {
                addFlags(this, localX, localY, 2, -1252028407);
                addFlags(this, localX, localY + 1, 32, -235871200);
            }

            if (2 == rotation)
            {
                addFlags(this, localX, localY, 8, -1715755018);
                addFlags(this, 1 + localX, localY, 128, 1254305939);
            }

            if (rotation == 3)
            {
                addFlags(this, localX, localY, 32, -316622616);
                addFlags(this, localX, localY - 1, 2, 1400059268);
            }
        }

        // Shapes 1 and 3 share one pattern: a single bit on the tile and its partner on a diagonal
        // neighbour. For example, rotation 0 puts 1 on the tile and 16 at (x - 1, y + 1).
        if (1 == shape || 3 == shape)
        {
            if (0 == rotation)
            {
                addFlags(this, localX, localY, 1, -1312085659);
                addFlags(this, localX - 1, localY + 1, 16, 839408873);
            }

            if (1 == rotation)
            {
                addFlags(this, localX, localY, 4, 1642671854);
                addFlags(this, 1 + localX, localY + 1, 64, -175635313);
            }

            if (2 == rotation)
            {
                addFlags(this, localX, localY, 16, -351426051);
                addFlags(this, localX + 1, localY - 1, 1, 2072356728);
            }

            if (3 == rotation)
            {
                addFlags(this, localX, localY, 64, 976011953);
                addFlags(this, localX - 1, localY - 1, 4, -316268680);
            }
        }

        // Shape 2 combines two straight walls. Each rotation is the union of shape 0 at that
        // rotation and at the next one: 130 = 128 | 2 for rotation 0, 10 = 8 | 2 for 1, 40 = 32 |
        // 8 for 2, and 160 = 128 | 32 for 3. Two neighbours are written instead of one.
        if (2 == shape)
        {
            if (0 == rotation)
            {
                // 130 is shape 0 rotation 0's 128 plus rotation 1's 2. The neighbours at x - 1 and
                // y + 1 get 8 and 32, exactly as those two straight walls would set them.
                addFlags(this, localX, localY, 130, -226778875);
                addFlags(this, localX - 1, localY, 8, -1549272061);
                addFlags(this, localX, 1 + localY, 32, 462886162);
            }

            if (rotation == 1)
            {
                addFlags(this, localX, localY, 10, 2022046747);
                addFlags(this, localX, localY + 1, 32, -678968206);
                addFlags(this, 1 + localX, localY, 128, -1603773989);
            }

            if (2 == rotation)
            {
                addFlags(this, localX, localY, 40, -1353974308);
                addFlags(this, 1 + localX, localY, 128, 1410326949);
                addFlags(this, localX, localY - 1, 2, 767806075);
            }

            if (3 == rotation)
            {
                addFlags(this, localX, localY, 160, 1741153553);
                addFlags(this, localX, localY - 1, 2, 1996655795);
                addFlags(this, localX - 1, localY, 8, 252925116);
            }

        }

        // Each projectile bit here is the matching wall bit times 512: 128 becomes 65536, 8
        // becomes 4096, 2 becomes 1024 and 32 becomes 16384. The same rule holds for the diagonal
        // and corner shapes, for example 130 times 512 is 66560.
        if (blocksProjectile)
        {
            if (shape == 0)
            {
                if (0 == rotation)
                {
                    addFlags(this, localX, localY, 65536, 846112626);
                    addFlags(this, localX - 1, localY, 4096, -1442004962);
                }

                if (1 == rotation)
                {
                    addFlags(this, localX, localY, 1024, 1538170074);
                    addFlags(this, localX, localY + 1, 16384, 462882548);
                }

                if (rotation == 2)
                {
                    addFlags(this, localX, localY, 4096, -469289836);
                    addFlags(this, localX + 1, localY, 65536, 59116823);
                }

                if (rotation == 3)
                {
                    addFlags(this, localX, localY, 16384, -236300908);
                    addFlags(this, localX, localY - 1, 1024, -461951449);
                }
            }

            // Diagonal projectile bits: 1, 4, 16 and 64 times 512 give 512, 2048, 8192 and 32768,
            // placed on the same tiles as the wall bits above.
            if (1 == shape || 3 == shape)
            {
                if (rotation == 0)
                {
                    addFlags(this, localX, localY, 512, 1144659378);
                    addFlags(this, localX - 1, localY + 1, 8192, 2135989855);
                }

                if (rotation == 1)
                {
                    addFlags(this, localX, localY, 2048, 1910749526);
                    addFlags(this, localX + 1, localY + 1, 32768, 2005624988);
                }

                if (rotation == 2)
                {
                    addFlags(this, localX, localY, 8192, -1385504557);
                    addFlags(this, 1 + localX, localY - 1, 512, 184185147);
                }

                if (rotation == 3)
                {
                    addFlags(this, localX, localY, 32768, 2105194161);
                    addFlags(this, localX - 1, localY - 1, 2048, -1750518077);
                }
            }

            // Corner projectile bits: 66560, 5120, 20480 and 81920 are 130, 10, 40 and 160 times
            // 512.
            if (2 == shape)
            {
                if (0 == rotation)
                {
                    addFlags(this, localX, localY, 66560, 1898901417);
                    addFlags(this, localX - 1, localY, 4096, -1069209116);
                    addFlags(this, localX, localY + 1, 16384, -576432485);
                }

                if (rotation == 1)
                {
                    addFlags(this, localX, localY, 5120, 972233247);
                    addFlags(this, localX, 1 + localY, 16384, -344537557);
                    addFlags(this, localX + 1, localY, 65536, 1248274284);
                }

                if (2 == rotation)
                {
                    addFlags(this, localX, localY, 20480, -443768920);
                    addFlags(this, localX + 1, localY, 65536, 783952145);
                    addFlags(this, localX, localY - 1, 1024, 1519131934);
                }

                if (3 == rotation)
                {
                    addFlags(this, localX, localY, 81920, -669107153);
                    addFlags(this, localX, localY - 1, 1024, -1447223803);
                    addFlags(this, localX - 1, localY, 4096, -1050000827);
                }
            }
        }
    }

    /**
     * ORs flagBits into local flags[localX][localY] and changes no other cell. An index outside
     * the array raises ArrayIndexOutOfBoundsException, which is wrapped here, so callers that
     * write several cells keep whatever was written before the failure. The last argument is not
     * read on the non-null path.
     */
    public static void addFlags(CollisionMap2 map, int localX, int localY, int flagBits, int unused)
    {
        if (map == null)
            map.unsetFlags(localX, localX, localX, localX);
        try
        {

            map.flags[localX][localY] |= flagBits;

        } catch (RuntimeException exception)
        {
            throw FriendsManager.wrapException(exception, "go.al(" + ')');
        }
    }

    /**
     * Passes -104, a negative value, so every arg6 >= 0 check in addWallsFullStatic is false and
     * the bits written are the same as addWalls would write.
     */
    public void addBlockWalls(int arg0, int arg1, int arg2, int arg3, boolean arg4)
    {
        addWallsFullStatic(this, arg0, arg1, arg2, arg3, arg4, (byte) -104);
    }

    /**
     * Static form of the wall setter with an extra byte guard, arg6. With a negative arg6 the
     * shape, rotation and projectile branches write exactly the bits addWalls writes. A
     * non-negative arg6 meets checks that throw IllegalStateException, which is wrapped, or return
     * before the remaining bits are set. The shown caller passes -104.
     */
    public static void addWallsFullStatic(CollisionMap2 arg0, int arg1, int arg2, int arg3, int arg4, boolean arg5, byte arg6)
    {
        if (arg0 == null)
        {
            arg0.addBlockWallsAt(arg1, arg1, arg1, arg1, arg5, arg6);
            return;
        }
        try
        {

            int localX = arg1 - 107879773 * arg0.regionX;
            int localY = arg2 - arg0.regionY * -1425841345;
            // Shape 0: a straight wall on one side, mirrored onto the single neighbour across it.
            if (0 == arg3)
            {
                if (arg6 >= 0)
                    throw new IllegalStateException();
                if (0 == arg4)
                {
                    addFlags(arg0, localX, localY, 128, -334401407);
                    addFlags(arg0, localX - 1, localY, 8, 399475505);
                }
                if (1 == arg4)
                {
                    if (arg6 >= 0)
                        throw new IllegalStateException();
                    addFlags(arg0, localX, localY, 2, 1844441744);
                    addFlags(arg0, localX, localY + 1, 32, 2025697034);
                }
                if (2 == arg4)
                {
                    addFlags(arg0, localX, localY, 8, -1577747746);
                    addFlags(arg0, 1 + localX, localY, 128, -262271217);
                }
                if (arg4 == 3)
                {
                    if (arg6 >= 0)
                        throw new IllegalStateException();
                    addFlags(arg0, localX, localY, 32, 347505208);
                    addFlags(arg0, localX, localY - 1, 2, 673124373);
                }
            }
            // The labelled block lets shapes 1 and 3 share one set of rotation cases. Shape 1
            // enters directly; any other shape except 3 breaks out without writing.
            diagonal:
            {
                if (1 != arg3)
                {
                    if (arg6 >= 0)
                        return;
                    if (3 != arg3)
                        break diagonal;
                }
                if (0 == arg4)
                {
                    if (arg6 >= 0)
                        throw new IllegalStateException();
                    addFlags(arg0, localX, localY, 1, 421168191);
                    addFlags(arg0, localX - 1, localY + 1, 16, 1340530255);
                }
                if (1 == arg4)
                {
                    if (arg6 >= 0)
                        return;
                    addFlags(arg0, localX, localY, 4, -1221307097);
                    addFlags(arg0, 1 + localX, localY + 1, 64, 941570917);
                }
                if (2 == arg4)
                {
                    addFlags(arg0, localX, localY, 16, -1199959722);
                    addFlags(arg0, localX + 1, localY - 1, 1, 2132178713);
                }
                if (3 == arg4)
                {
                    if (arg6 >= 0)
                        return;
                    addFlags(arg0, localX, localY, 64, 1708352125);
                    addFlags(arg0, localX - 1, localY - 1, 4, -1433796166);
                }
            }
            // Corner shape 2, with the same unions of straight-wall bits as in addWalls.
            if (2 == arg3)
            {
                if (arg6 >= 0)
                    throw new IllegalStateException();
                if (0 == arg4)
                {
                    addFlags(arg0, localX, localY, 130, -896934168);
                    addFlags(arg0, localX - 1, localY, 8, 1959336522);
                    addFlags(arg0, localX, 1 + localY, 32, 1282877525);
                }
                if (arg4 == 1)
                {
                    if (arg6 >= 0)
                        throw new IllegalStateException();
                    addFlags(arg0, localX, localY, 10, 1549933030);
                    addFlags(arg0, localX, localY + 1, 32, -1068052976);
                    addFlags(arg0, 1 + localX, localY, 128, -1603801858);
                }
                if (2 == arg4)
                {
                    if (arg6 >= 0)
                        throw new IllegalStateException();
                    addFlags(arg0, localX, localY, 40, -1614079137);
                    addFlags(arg0, 1 + localX, localY, 128, 665347657);
                    addFlags(arg0, localX, localY - 1, 2, -1346085662);
                }
                if (3 == arg4)
                {
                    if (arg6 >= 0)
                        throw new IllegalStateException();
                    addFlags(arg0, localX, localY, 160, 837516018);
                    addFlags(arg0, localX, localY - 1, 2, 739950703);
                    addFlags(arg0, localX - 1, localY, 8, -1436125321);
                }
            }
            // Projectile bits, 512 times the wall bits above, are added only when arg5 is true and
            // follow the same shape and rotation layout.
            if (arg5)
            {
                if (arg6 >= 0)
                    throw new IllegalStateException();
                if (arg3 == 0)
                {
                    if (arg6 >= 0)
                        throw new IllegalStateException();
                    if (0 == arg4)
                    {
                        if (arg6 >= 0)
                            return;
                        addFlags(arg0, localX, localY, 65536, 112455410);
                        addFlags(arg0, localX - 1, localY, 4096, -1521174748);
                    }
                    if (1 == arg4)
                    {
                        if (arg6 >= 0)
                            throw new IllegalStateException();
                        addFlags(arg0, localX, localY, 1024, -511160624);
                        addFlags(arg0, localX, localY + 1, 16384, 1989636349);
                    }
                    if (arg4 == 2)
                    {
                        if (arg6 >= 0)
                            throw new IllegalStateException();
                        addFlags(arg0, localX, localY, 4096, 244546745);
                        addFlags(arg0, localX + 1, localY, 65536, -1308291807);
                    }
                    if (arg4 == 3)
                    {
                        if (arg6 >= 0)
                            throw new IllegalStateException();
                        addFlags(arg0, localX, localY, 16384, 1831487780);
                        addFlags(arg0, localX, localY - 1, 1024, 45255475);
                    }
                }
                diagonalBlock:
                {
                    if (1 != arg3)
                    {
                        if (arg6 >= 0)
                            throw new IllegalStateException();
                        if (3 != arg3)
                            break diagonalBlock;
                        if (arg6 >= 0)
                            throw new IllegalStateException();
                    }
                    if (arg4 == 0)
                    {
                        if (arg6 >= 0)
                            throw new IllegalStateException();
                        addFlags(arg0, localX, localY, 512, 1579634543);
                        addFlags(arg0, localX - 1, localY + 1, 8192, 190270223);
                    }
                    if (arg4 == 1)
                    {
                        addFlags(arg0, localX, localY, 2048, 339538832);
                        addFlags(arg0, localX + 1, localY + 1, 32768, 2008925189);
                    }
                    if (arg4 == 2)
                    {
                        if (arg6 >= 0)
                            throw new IllegalStateException();
                        addFlags(arg0, localX, localY, 8192, 1767005593);
                        addFlags(arg0, 1 + localX, localY - 1, 512, -439017017);
                    }
                    if (arg4 == 3)
                    {
                        addFlags(arg0, localX, localY, 32768, 1927187255);
                        addFlags(arg0, localX - 1, localY - 1, 2048, -1207829004);
                    }
                }
                if (2 == arg3)
                {
                    if (0 == arg4)
                    {
                        if (arg6 >= 0)
                            return;
                        addFlags(arg0, localX, localY, 66560, 1620463166);
                        addFlags(arg0, localX - 1, localY, 4096, 1907950931);
                        addFlags(arg0, localX, localY + 1, 16384, 740163094);
                    }
                    if (arg4 == 1)
                    {
                        if (arg6 >= 0)
                            throw new IllegalStateException();
                        addFlags(arg0, localX, localY, 5120, -991154372);
                        addFlags(arg0, localX, 1 + localY, 16384, 1587358519);
                        addFlags(arg0, localX + 1, localY, 65536, 711426884);
                    }
                    if (2 == arg4)
                    {
                        if (arg6 >= 0)
                            return;
                        addFlags(arg0, localX, localY, 20480, -191351234);
                        addFlags(arg0, localX + 1, localY, 65536, 1439326962);
                        addFlags(arg0, localX, localY - 1, 1024, 130008406);
                    }
                    if (arg4 == 3)
                    {
                        if (arg6 >= 0)
                            throw new IllegalStateException();
                        addFlags(arg0, localX, localY, 81920, 506346599);
                        addFlags(arg0, localX, localY - 1, 1024, 1876108385);
                        addFlags(arg0, localX - 1, localY, 4096, 787685127);
                    }
                }
            }

        } catch (RuntimeException exception)
        {
            throw FriendsManager.wrapException(exception, "go.ab(" + ')');
        }
    }

    public void addBlockAreaSimple(int x, int y, int width, int length, boolean blocksProjectile, byte unused)
    {
        try
        {

            addBlockAreaRotated(x, y, width, length, 0, blocksProjectile, (short) -2251);

        } catch (RuntimeException exception)
        {
            throw FriendsManager.wrapException(exception, "go.az(" + ')');
        }
    }

    /**
     * Same effect as addBlockAreaSimple.
     */
    public void addBlockAreaDefault(int arg0, int arg1, int arg2, int arg3, boolean arg4)
    {
        addBlockAreaSimple(arg0, arg1, arg2, arg3, arg4, (byte) 11);
    }

    /**
     * Instance form of addWallsFullStatic, with arg2 as the shape, arg3 as the rotation, arg4 as
     * the projectile flag and arg5 as the byte guard. The bits and guard rules are the same, so
     * callers must pass a negative arg5 to get the full addWalls pattern.
     */
    public void addBlockWallsAt(int arg0, int arg1, int arg2, int arg3, boolean arg4, byte arg5)
    {
        try
        {

            int localX = arg0 - 107879773 * regionX;
            int localY = arg1 - regionY * -1425841345;
            if (0 == arg2)
            {
                if (arg5 >= 0)
                    throw new IllegalStateException();
                if (0 == arg3)
                {
                    addFlags(this, localX, localY, 128, -334401407);
                    addFlags(this, localX - 1, localY, 8, 399475505);
                }
                if (1 == arg3)
                {
                    if (arg5 >= 0)
                        throw new IllegalStateException();
                    addFlags(this, localX, localY, 2, 1844441744);
                    addFlags(this, localX, localY + 1, 32, 2025697034);
                }
                if (2 == arg3)
                {
                    addFlags(this, localX, localY, 8, -1577747746);
                    addFlags(this, 1 + localX, localY, 128, -262271217);
                }
                if (arg3 == 3)
                {
                    if (arg5 >= 0)
                        throw new IllegalStateException();
                    addFlags(this, localX, localY, 32, 347505208);
                    addFlags(this, localX, localY - 1, 2, 673124373);
                }
            }
            // Shapes 1 and 3 share the diagonal cases; any other shape leaves the block through
            // the break.
            diagonal:
            {
                if (1 != arg2)
                {
                    if (arg5 >= 0)
                        return;
                    if (3 != arg2)
                        break diagonal;
                }
                if (0 == arg3)
                {
                    if (arg5 >= 0)
                        throw new IllegalStateException();
                    addFlags(this, localX, localY, 1, 421168191);
                    addFlags(this, localX - 1, localY + 1, 16, 1340530255);
                }
                if (1 == arg3)
                {
                    if (arg5 >= 0)
                        return;
                    addFlags(this, localX, localY, 4, -1221307097);
                    addFlags(this, 1 + localX, localY + 1, 64, 941570917);
                }
                if (2 == arg3)
                {
                    addFlags(this, localX, localY, 16, -1199959722);
                    addFlags(this, localX + 1, localY - 1, 1, 2132178713);
                }
                if (3 == arg3)
                {
                    if (arg5 >= 0)
                        return;
                    addFlags(this, localX, localY, 64, 1708352125);
                    addFlags(this, localX - 1, localY - 1, 4, -1433796166);
                }
            }
            if (2 == arg2)
            {
                if (arg5 >= 0)
                    throw new IllegalStateException();
                if (0 == arg3)
                {
                    addFlags(this, localX, localY, 130, -896934168);
                    addFlags(this, localX - 1, localY, 8, 1959336522);
                    addFlags(this, localX, 1 + localY, 32, 1282877525);
                }
                if (arg3 == 1)
                {
                    if (arg5 >= 0)
                        throw new IllegalStateException();
                    addFlags(this, localX, localY, 10, 1549933030);
                    addFlags(this, localX, localY + 1, 32, -1068052976);
                    addFlags(this, 1 + localX, localY, 128, -1603801858);
                }
                if (2 == arg3)
                {
                    if (arg5 >= 0)
                        throw new IllegalStateException();
                    addFlags(this, localX, localY, 40, -1614079137);
                    addFlags(this, 1 + localX, localY, 128, 665347657);
                    addFlags(this, localX, localY - 1, 2, -1346085662);
                }
                if (3 == arg3)
                {
                    if (arg5 >= 0)
                        throw new IllegalStateException();
                    addFlags(this, localX, localY, 160, 837516018);
                    addFlags(this, localX, localY - 1, 2, 739950703);
                    addFlags(this, localX - 1, localY, 8, -1436125321);
                }
            }
            // Projectile bits follow the wall layout times 512 and are added only when arg4 is
            // true.
            if (arg4)
            {
                if (arg5 >= 0)
                    throw new IllegalStateException();
                if (arg2 == 0)
                {
                    if (arg5 >= 0)
                        throw new IllegalStateException();
                    if (0 == arg3)
                    {
                        if (arg5 >= 0)
                            return;
                        addFlags(this, localX, localY, 65536, 112455410);
                        addFlags(this, localX - 1, localY, 4096, -1521174748);
                    }
                    if (1 == arg3)
                    {
                        if (arg5 >= 0)
                            throw new IllegalStateException();
                        addFlags(this, localX, localY, 1024, -511160624);
                        addFlags(this, localX, localY + 1, 16384, 1989636349);
                    }
                    if (arg3 == 2)
                    {
                        if (arg5 >= 0)
                            throw new IllegalStateException();
                        addFlags(this, localX, localY, 4096, 244546745);
                        addFlags(this, localX + 1, localY, 65536, -1308291807);
                    }
                    if (arg3 == 3)
                    {
                        if (arg5 >= 0)
                            throw new IllegalStateException();
                        addFlags(this, localX, localY, 16384, 1831487780);
                        addFlags(this, localX, localY - 1, 1024, 45255475);
                    }
                }
                diagonalBlock:
                {
                    if (1 != arg2)
                    {
                        if (arg5 >= 0)
                            throw new IllegalStateException();
                        if (3 != arg2)
                            break diagonalBlock;
                        if (arg5 >= 0)
                            throw new IllegalStateException();
                    }
                    if (arg3 == 0)
                    {
                        if (arg5 >= 0)
                            throw new IllegalStateException();
                        addFlags(this, localX, localY, 512, 1579634543);
                        addFlags(this, localX - 1, localY + 1, 8192, 190270223);
                    }
                    if (arg3 == 1)
                    {
                        addFlags(this, localX, localY, 2048, 339538832);
                        addFlags(this, localX + 1, localY + 1, 32768, 2008925189);
                    }
                    if (arg3 == 2)
                    {
                        if (arg5 >= 0)
                            throw new IllegalStateException();
                        addFlags(this, localX, localY, 8192, 1767005593);
                        addFlags(this, 1 + localX, localY - 1, 512, -439017017);
                    }
                    if (arg3 == 3)
                    {
                        addFlags(this, localX, localY, 32768, 1927187255);
                        addFlags(this, localX - 1, localY - 1, 2048, -1207829004);
                    }
                }
                if (2 == arg2)
                {
                    if (0 == arg3)
                    {
                        if (arg5 >= 0)
                            return;
                        addFlags(this, localX, localY, 66560, 1620463166);
                        addFlags(this, localX - 1, localY, 4096, 1907950931);
                        addFlags(this, localX, localY + 1, 16384, 740163094);
                    }
                    if (arg3 == 1)
                    {
                        if (arg5 >= 0)
                            throw new IllegalStateException();
                        addFlags(this, localX, localY, 5120, -991154372);
                        addFlags(this, localX, 1 + localY, 16384, 1587358519);
                        addFlags(this, localX + 1, localY, 65536, 711426884);
                    }
                    if (2 == arg3)
                    {
                        if (arg5 >= 0)
                            return;
                        addFlags(this, localX, localY, 20480, -191351234);
                        addFlags(this, localX + 1, localY, 65536, 1439326962);
                        addFlags(this, localX, localY - 1, 1024, 130008406);
                    }
                    if (arg3 == 3)
                    {
                        if (arg5 >= 0)
                            throw new IllegalStateException();
                        addFlags(this, localX, localY, 81920, 506346599);
                        addFlags(this, localX, localY - 1, 1024, 1876108385);
                        addFlags(this, localX - 1, localY, 4096, 787685127);
                    }
                }
            }

        } catch (RuntimeException exception)
        {
            throw FriendsManager.wrapException(exception, "go.ab(" + ')');
        }
    }

    /**
     * Clears exactly the bits addWalls sets for the same shape, rotation and projectile flag,
     * through removeFlags. Failures inside removeFlags are wrapped there. arg5 acts as a guard: at
     * or below 1223695431, the first check reached either throws IllegalStateException, which is
     * wrapped here, or returns, leaving later bits in place.
     */
    public void removeWallFlagsChecked(int arg0, int arg1, int arg2, int arg3, boolean arg4, int arg5)
    {
        try
        {

            int localX = arg0 - 107879773 * regionX;
            int localY = arg1 - -1425841345 * regionY;
            if (arg2 == 0)
            {
                if (arg5 <= 1223695431)
                    throw new IllegalStateException();
                if (0 == arg3)
                {
                    removeFlags(localX, localY, 128, -2085862285);
                    removeFlags(localX - 1, localY, 8, -2085989252);
                }
                if (1 == arg3)
                {
                    if (arg5 <= 1223695431)
                        return;
                    removeFlags(localX, localY, 2, -2072915681);
                    removeFlags(localX, localY + 1, 32, -2109093497);
                }
                if (arg3 == 2)
                {
                    if (arg5 <= 1223695431)
                        throw new IllegalStateException();
                    removeFlags(localX, localY, 8, -2074029841);
                    removeFlags(1 + localX, localY, 128, -2063343510);
                }
                if (arg3 == 3)
                {
                    removeFlags(localX, localY, 32, -2087728565);
                    removeFlags(localX, localY - 1, 2, -2006211398);
                }
            }
            // As in the setters, the label lets shapes 1 and 3 share the diagonal clears, and
            // other shapes break out.
            diagonal:
            {
                if (arg2 != 1)
                {
                    if (arg5 <= 1223695431)
                        throw new IllegalStateException();
                    if (arg2 != 3)
                        break diagonal;
                    if (arg5 <= 1223695431)
                        throw new IllegalStateException();
                }
                if (0 == arg3)
                {
                    removeFlags(localX, localY, 1, -1964018355);
                    removeFlags(localX - 1, localY + 1, 16, -1978083325);
                }
                if (1 == arg3)
                {
                    removeFlags(localX, localY, 4, -1942790093);
                    removeFlags(localX + 1, 1 + localY, 64, -2083915611);
                }
                if (arg3 == 2)
                {
                    if (arg5 <= 1223695431)
                        throw new IllegalStateException();
                    removeFlags(localX, localY, 16, -2025709581);
                    removeFlags(1 + localX, localY - 1, 1, -1996077726);
                }
                if (arg3 == 3)
                {
                    if (arg5 <= 1223695431)
                        return;
                    removeFlags(localX, localY, 64, -1998127226);
                    removeFlags(localX - 1, localY - 1, 4, -1923193409);
                }
            }
            if (arg2 == 2)
            {
                if (arg5 <= 1223695431)
                    return;
                if (0 == arg3)
                {
                    removeFlags(localX, localY, 130, -2036345403);
                    removeFlags(localX - 1, localY, 8, -1975501511);
                    removeFlags(localX, localY + 1, 32, -2096598216);
                }
                if (arg3 == 1)
                {
                    if (arg5 <= 1223695431)
                        throw new IllegalStateException();
                    removeFlags(localX, localY, 10, -2000607234);
                    removeFlags(localX, 1 + localY, 32, -2043664529);
                    removeFlags(localX + 1, localY, 128, -2111992288);
                }
                if (2 == arg3)
                {
                    removeFlags(localX, localY, 40, -2047612934);
                    removeFlags(localX + 1, localY, 128, -1963954155);
                    removeFlags(localX, localY - 1, 2, -1919631044);
                }
                if (3 == arg3)
                {
                    if (arg5 <= 1223695431)
                        throw new IllegalStateException();
                    removeFlags(localX, localY, 160, -2030209118);
                    removeFlags(localX, localY - 1, 2, -2055374725);
                    removeFlags(localX - 1, localY, 8, -1899627315);
                }
            }
            // Projectile bits, 512 times the wall bits, are cleared only when arg4 is true.
            if (arg4)
            {
                if (arg5 <= 1223695431)
                    throw new IllegalStateException();
                if (arg2 == 0)
                {
                    if (arg5 <= 1223695431)
                        throw new IllegalStateException();
                    if (arg3 == 0)
                    {
                        removeFlags(localX, localY, 65536, -2025943507);
                        removeFlags(localX - 1, localY, 4096, -2050764694);
                    }
                    if (arg3 == 1)
                    {
                        if (arg5 <= 1223695431)
                            throw new IllegalStateException();
                        removeFlags(localX, localY, 1024, -1986463713);
                        removeFlags(localX, localY + 1, 16384, -1945372916);
                    }
                    if (2 == arg3)
                    {
                        if (arg5 <= 1223695431)
                            throw new IllegalStateException();
                        removeFlags(localX, localY, 4096, -2044934936);
                        removeFlags(localX + 1, localY, 65536, -2100176518);
                    }
                    if (arg3 == 3)
                    {
                        if (arg5 <= 1223695431)
                            return;
                        removeFlags(localX, localY, 16384, -2083263976);
                        removeFlags(localX, localY - 1, 1024, -2002042006);
                    }
                }
                diagonalBlock:
                {
                    if (1 != arg2)
                    {
                        if (arg5 <= 1223695431)
                            return;
                        if (3 != arg2)
                            break diagonalBlock;
                        if (arg5 <= 1223695431)
                            throw new IllegalStateException();
                    }
                    if (arg3 == 0)
                    {
                        if (arg5 <= 1223695431)
                            throw new IllegalStateException();
                        removeFlags(localX, localY, 512, -2070188464);
                        removeFlags(localX - 1, 1 + localY, 8192, -2031991671);
                    }
                    if (1 == arg3)
                    {
                        if (arg5 <= 1223695431)
                            throw new IllegalStateException();
                        removeFlags(localX, localY, 2048, -2037598013);
                        removeFlags(1 + localX, 1 + localY, 32768, -2008134399);
                    }
                    if (2 == arg3)
                    {
                        if (arg5 <= 1223695431)
                            throw new IllegalStateException();
                        removeFlags(localX, localY, 8192, -1974372408);
                        removeFlags(1 + localX, localY - 1, 512, -2024327451);
                    }
                    if (3 == arg3)
                    {
                        removeFlags(localX, localY, 32768, -2082056947);
                        removeFlags(localX - 1, localY - 1, 2048, -2133652319);
                    }
                }
                if (arg2 == 2)
                {
                    if (arg5 <= 1223695431)
                        throw new IllegalStateException();
                    if (arg3 == 0)
                    {
                        if (arg5 <= 1223695431)
                            return;
                        removeFlags(localX, localY, 66560, -2096641308);
                        removeFlags(localX - 1, localY, 4096, -2004507909);
                        removeFlags(localX, 1 + localY, 16384, -2016961786);
                    }
                    if (1 == arg3)
                    {
                        if (arg5 <= 1223695431)
                            throw new IllegalStateException();
                        removeFlags(localX, localY, 5120, -2086851015);
                        removeFlags(localX, localY + 1, 16384, -1976857213);
                        removeFlags(localX + 1, localY, 65536, -1931892638);
                    }
                    if (arg3 == 2)
                    {
                        if (arg5 <= 1223695431)
                            return;
                        removeFlags(localX, localY, 20480, -2087858992);
                        removeFlags(localX + 1, localY, 65536, -2048321943);
                        removeFlags(localX, localY - 1, 1024, -2142571038);
                    }
                    if (arg3 == 3)
                    {
                        if (arg5 <= 1223695431)
                            throw new IllegalStateException();
                        removeFlags(localX, localY, 81920, -2119217563);
                        removeFlags(localX, localY - 1, 1024, -2126971765);
                        removeFlags(localX - 1, localY, 4096, -2108271464);
                    }
                }
            }

        } catch (RuntimeException exception)
        {
            throw FriendsManager.wrapException(exception, "go.ad(" + ')');
        }
    }

    /**
     * Undoes addWalls for the same shape, rotation and projectile flag, with no guard argument.
     * Clearing uses the same shared bits, so removing a shape 2 wall with rotation 0 also clears
     * the 2 that a separate shape 0, rotation 1 wall placed on that tile. Border tiles holding
     * 0xFFFFFF lose these bits too.
     */
    public void removeWallFlagsBlock(int arg0, int arg1, int arg2, int arg3, boolean arg4)
    {
        int localX = arg0 - 107879773 * regionX;
        int localY = arg1 - -1425841345 * regionY;
        if (arg2 == 0)
        {
            if (0 == arg3)
            {
                removeFlags(localX, localY, 128, -2038463173);
                removeFlags(localX - 1, localY, 8, -2041543594);
            }

            if (arg3 == 1)
            {
                removeFlags(localX, localY, 2, -1992953882);
                removeFlags(localX, localY + 1, 32, -2089023128);
            }

            if (arg3 == 2)
            {
                removeFlags(localX, localY, 8, -2019847863);
                removeFlags(1 + localX, localY, 128, -2057679711);
            }

            if (arg3 == 3)
            {
                removeFlags(localX, localY, 32, -1982517472);
                removeFlags(localX, localY - 1, 2, -2077355866);
            }
        }

        // Diagonal shapes 1 and 3 clear one bit on the tile and its partner on the diagonal
        // neighbour, as laid down by addWalls.
        if (arg2 == 1 || arg2 == 3)
        {
            if (0 == arg3)
            {
                removeFlags(localX, localY, 1, -2141381970);
                removeFlags(localX - 1, localY + 1, 16, -1930842298);
            }

            if (arg3 == 1)
            {
                removeFlags(localX, localY, 4, -2008081937);
                removeFlags(localX + 1, 1 + localY, 64, -2074040826);
            }

            if (arg3 == 2)
            {
                removeFlags(localX, localY, 16, -1957162445);
                removeFlags(1 + localX, localY - 1, 1, -2128482534);
            }

            if (arg3 == 3)
            {
                removeFlags(localX, localY, 64, -2125732825);
                removeFlags(localX - 1, localY - 1, 4, -2068549495);
            }
        }

        // Corner shape 2 clears the union value on the tile and the single bits on its two
        // neighbours.
        if (arg2 == 2)
        {
            if (0 == arg3)
            {
                removeFlags(localX, localY, 130, -1995840066);
                removeFlags(localX - 1, localY, 8, -1919547085);
                removeFlags(localX, localY + 1, 32, -1956845530);
            }

            if (arg3 == 1)
            {
                removeFlags(localX, localY, 10, -1970111363);
                removeFlags(localX, 1 + localY, 32, -2033400318);
                removeFlags(localX + 1, localY, 128, -1922505527);
            }

            if (2 == arg3)
            {
                removeFlags(localX, localY, 40, -1971432104);
                removeFlags(localX + 1, localY, 128, -1957901026);
                removeFlags(localX, localY - 1, 2, -2069992165);
            }

            if (arg3 == 3)
            {
                removeFlags(localX, localY, 160, -1979666202);
                removeFlags(localX, localY - 1, 2, -1925801921);
                removeFlags(localX - 1, localY, 8, -2065260087);
            }
        }

        // Projectile bits are cleared only when arg4 is true. Calling with arg4 false leaves any
        // projectile bits an earlier addWalls set with true.
        if (arg4)
        {
            if (arg2 == 0)
            {
                if (0 == arg3)
                {
                    removeFlags(localX, localY, 65536, -1932397810);
                    removeFlags(localX - 1, localY, 4096, -2029872400);
                }

                if (arg3 == 1)
                {
                    removeFlags(localX, localY, 1024, -1957388309);
                    removeFlags(localX, localY + 1, 16384, -1914645079);
                }

                if (arg3 == 2)
                {
                    removeFlags(localX, localY, 4096, -2093456385);
                    removeFlags(localX + 1, localY, 65536, -2043456906);
                }

                if (arg3 == 3)
                {
                    removeFlags(localX, localY, 16384, -2126030985);
                    removeFlags(localX, localY - 1, 1024, -2065324958);
                }
            }

            if (arg2 == 1 || arg2 == 3)
            {
                if (arg3 == 0)
                {
                    removeFlags(localX, localY, 512, -1946967299);
                    removeFlags(localX - 1, 1 + localY, 8192, -2100440166);
                }

                if (arg3 == 1)
                {
                    removeFlags(localX, localY, 2048, -2023506198);
                    removeFlags(1 + localX, 1 + localY, 32768, -2116791460);
                }

                if (arg3 == 2)
                {
                    removeFlags(localX, localY, 8192, -2112618683);
                    removeFlags(1 + localX, localY - 1, 512, -1972643405);
                }

                if (arg3 == 3)
                {
                    removeFlags(localX, localY, 32768, -2120462641);
                    removeFlags(localX - 1, localY - 1, 2048, -1905906160);
                }
            }

            if (arg2 == 2)
            {
                if (arg3 == 0)
                {
                    removeFlags(localX, localY, 66560, -1961856502);
                    removeFlags(localX - 1, localY, 4096, -2032195327);
                    removeFlags(localX, 1 + localY, 16384, -2020323427);
                }

                if (arg3 == 1)
                {
                    removeFlags(localX, localY, 5120, -1991733655);
                    removeFlags(localX, localY + 1, 16384, -2128900822);
                    removeFlags(localX + 1, localY, 65536, -2017525506);
                }

                if (arg3 == 2)
                {
                    removeFlags(localX, localY, 20480, -2121666168);
                    removeFlags(localX + 1, localY, 65536, -1913199699);
                    removeFlags(localX, localY - 1, 1024, -1927614626);
                }

                if (arg3 == 3)
                {
                    removeFlags(localX, localY, 81920, -1966673565);
                    removeFlags(localX, localY - 1, 1024, -1945638314);
                    removeFlags(localX - 1, localY, 4096, -2066823807);
                }
            }
        }
    }

    /**
     * Same clears as removeWallFlagsBlock for every shape, rotation and projectile case.
     */
    public void removeWallFlags(int arg0, int arg1, int arg2, int arg3, boolean arg4)
    {
        int localX = arg0 - 107879773 * regionX;
        int localY = arg1 - -1425841345 * regionY;
        if (arg2 == 0)
        {
            if (0 == arg3)
            {
                removeFlags(localX, localY, 128, -2056921340);
                removeFlags(localX - 1, localY, 8, -2035000585);
            }

            if (arg3 == 1)
            {
                removeFlags(localX, localY, 2, -2113502403);
                removeFlags(localX, localY + 1, 32, -2090522999);
            }

            if (arg3 == 2)
            {
                removeFlags(localX, localY, 8, -1975351927);
                removeFlags(1 + localX, localY, 128, -2122053745);
            }

            if (arg3 == 3)
            {
                removeFlags(localX, localY, 32, -2047950957);
                removeFlags(localX, localY - 1, 2, -2080350880);
            }
        }

        if (arg2 == 1 || arg2 == 3)
        {
            if (0 == arg3)
            {
                removeFlags(localX, localY, 1, -1898393211);
                removeFlags(localX - 1, localY + 1, 16, -1988063844);
            }

            if (arg3 == 1)
            {
                removeFlags(localX, localY, 4, -2104839689);
                removeFlags(localX + 1, 1 + localY, 64, -2021454764);
            }

            if (arg3 == 2)
            {
                removeFlags(localX, localY, 16, -2036493587);
                removeFlags(1 + localX, localY - 1, 1, -1907434349);
            }

            if (arg3 == 3)
            {
                removeFlags(localX, localY, 64, -2010089934);
                removeFlags(localX - 1, localY - 1, 4, -2144901405);
            }
        }

        if (arg2 == 2)
        {
            if (0 == arg3)
            {
                removeFlags(localX, localY, 130, -1964116306);
                removeFlags(localX - 1, localY, 8, -2122780680);
                removeFlags(localX, localY + 1, 32, -1935134433);
            }

            if (arg3 == 1)
            {
                removeFlags(localX, localY, 10, -2055197165);
                removeFlags(localX, 1 + localY, 32, -2037857404);
                removeFlags(localX + 1, localY, 128, -2015343080);
            }

            if (arg3 == 2)
            {
                removeFlags(localX, localY, 40, -1918111272);
                removeFlags(localX + 1, localY, 128, -2010225148);
                removeFlags(localX, localY - 1, 2, -1897165532);
            }

            if (arg3 == 3)
            {
                removeFlags(localX, localY, 160, -1917067831);
                removeFlags(localX, localY - 1, 2, -2035505775);
                removeFlags(localX - 1, localY, 8, -2059254143);
            }
        }

        if (arg4)
        {
            if (arg2 == 0)
            {
                if (arg3 == 0)
                {
                    removeFlags(localX, localY, 65536, -1901298986);
                    removeFlags(localX - 1, localY, 4096, -1952559341);
                }

                if (arg3 == 1)
                {
                    removeFlags(localX, localY, 1024, -2070327578);
                    removeFlags(localX, localY + 1, 16384, -2043299458);
                }

                if (arg3 == 2)
                {
                    removeFlags(localX, localY, 4096, -2011804034);
                    removeFlags(localX + 1, localY, 65536, -1910991179);
                }

                if (arg3 == 3)
                {
                    removeFlags(localX, localY, 16384, -1914476693);
                    removeFlags(localX, localY - 1, 1024, -2087205250);
                }
            }

            if (1 == arg2 || arg2 == 3)
            {
                if (arg3 == 0)
                {
                    removeFlags(localX, localY, 512, -2037339673);
                    removeFlags(localX - 1, 1 + localY, 8192, -1912128799);
                }

                if (1 == arg3)
                {
                    removeFlags(localX, localY, 2048, -1919097038);
                    removeFlags(1 + localX, 1 + localY, 32768, -2115457465);
                }

                if (arg3 == 2)
                {
                    removeFlags(localX, localY, 8192, -2019051057);
                    removeFlags(1 + localX, localY - 1, 512, -2053145593);
                }

                if (arg3 == 3)
                {
                    removeFlags(localX, localY, 32768, -1962068097);
                    removeFlags(localX - 1, localY - 1, 2048, -2135468797);
                }
            }

            if (arg2 == 2)
            {
                if (arg3 == 0)
                {
                    removeFlags(localX, localY, 66560, -1911392359);
                    removeFlags(localX - 1, localY, 4096, -2081506804);
                    removeFlags(localX, 1 + localY, 16384, -1929715741);
                }

                if (1 == arg3)
                {
                    removeFlags(localX, localY, 5120, -2141245320);
                    removeFlags(localX, localY + 1, 16384, -2050119503);
                    removeFlags(localX + 1, localY, 65536, -2069510402);
                }

                if (arg3 == 2)
                {
                    removeFlags(localX, localY, 20480, -1913189739);
                    removeFlags(localX + 1, localY, 65536, -1908605169);
                    removeFlags(localX, localY - 1, 1024, -2069943239);
                }

                if (arg3 == 3)
                {
                    removeFlags(localX, localY, 81920, -2068110100);
                    removeFlags(localX, localY - 1, 1024, -1919557346);
                    removeFlags(localX - 1, localY, 4096, -2109502200);
                }
            }
        }
    }

    /**
     * Clears the occupier bits over a rectangle, undoing addBlockAreaRotated for the same footprint,
     * rotation and arg5. Walls and other bits on those tiles are kept. Off-grid tiles are skipped.
     */
    public void clearBlockArea(int arg0, int arg1, int arg2, int arg3, int arg4, boolean arg5)
    {
        int flagBits = 256;
        if (arg5)
            flagBits += 131072;

        int localX = arg0 - 107879773 * regionX;
        int localY = arg1 - -1425841345 * regionY;
        // Applies the same rotation swap as addBlockAreaRotated, so the footprint cleared matches
        // the one marked for equal arguments.
        if (arg4 == 1 || arg4 == 3)
        {
            int swap = arg2;
            arg2 = arg3;
            arg3 = swap;
        }
        // Columns and rows off the grid are skipped one by one, matching the marking side, so a
        // partly outside object is cleared only where it was marked.
        for (int tileX = localX; tileX < localX + arg2; tileX++)
        {
            if (tileX < 0 || tileX >= 690992917 * sizeX)
                continue;

            for (int tileY = localY; tileY < arg3 + localY; tileY++)
            {
                if (tileY < 0 || tileY >= -2090889679 * sizeY)
                    continue;

                // Clears 256, plus 131072 when arg5 is set. With arg5 false, a 131072 left by
                // marking with blocksProjectile stays on the tile.
                removeFlags(tileX, tileY, flagBits, -1933345699);
            }
        }
    }

    /**
     * Same clearing as clearBlockArea, but guard must be exactly 1. Any other value throws or returns
     * before a single tile is cleared.
     */
    public void removeFlagAreaChecked(int x, int y, int width, int length, int rotation, boolean blocksProjectile, byte guard)
    {
        try
        {

            int flagBits = 256;
            if (blocksProjectile)
            {
                if (guard != 1)
                    throw new IllegalStateException();
                flagBits += 131072;
            }
            int localX = x - 107879773 * regionX;
            int localY = y - -1425841345 * regionY;
            int swap;
            // Rotation 1 swaps in the else branch and rotation 3 swaps inside the first branch;
            // every other rotation keeps width along x and length along y, as in clearBlockArea.
            if (rotation != 1)
            {
                if (guard != 1)
                    return;
                if (rotation == 3)
                {
                    if (guard != 1)
                        throw new IllegalStateException();
                    swap = width;
                    width = length;
                    length = swap;
                }
            } else
            {
                swap = width;
                width = length;
                length = swap;
            }
            // The tile loops mirror clearBlockArea: off-grid columns and rows are skipped and
            // in-grid tiles lose flagBits through removeFlags.
            for (int tileX = localX; tileX < localX + width; tileX++)
            {
                if (guard != 1)
                    throw new IllegalStateException();
                if (tileX >= 0)
                {
                    if (guard != 1)
                        throw new IllegalStateException();
                    if (tileX < 690992917 * sizeX)
                    {
                        if (guard != 1)
                            throw new IllegalStateException();
                        for (int tileY = localY; tileY < length + localY; tileY++)
                        {
                            if (guard != 1)
                                throw new IllegalStateException();
                            if (tileY >= 0)
                            {
                                if (guard != 1)
                                    throw new IllegalStateException();
                                if (tileY < -2090889679 * sizeY)
                                {
                                    if (guard != 1)
                                        throw new IllegalStateException();
                                    removeFlags(tileX, tileY, flagBits, -2036997244);
                                }
                            }
                        }
                    }
                }
            }

        } catch (RuntimeException exception)
        {
            throw FriendsManager.wrapException(exception, "go.au(" + ')');
        }
    }

    public void removeFlagArea(int arg0, int arg1, int arg2, int arg3, int arg4, boolean arg5)
    {
        int flagBits = -1913457213;
        if (arg5)
            flagBits -= 1777396117;

        int localX = arg0 - -149262977 * regionX;
        int localY = arg1 - -1425841345 * regionY;
        if (arg4 == 1 || arg4 == 3)
        {
            int swap = arg2;
            arg2 = arg3;
            arg3 = swap;
        }
        for (int tileX = localX; tileX < localX + arg2; tileX++)
        {
            if (tileX < 0 || tileX >= 1920105644 * sizeX)
                continue;

            for (int tileY = localY; tileY < arg3 + localY; tileY++)
            {
                if (tileY < 0 || tileY >= 315221413 * sizeY)
                    continue;

                removeFlags(tileX, tileY, flagBits, -1937452815);
            }
        }
    }

    public static void addWallFlags(CollisionMap2 arg0, int arg1, int arg2, int arg3, int arg4, boolean arg5)
    {
        // Uses the same world-to-local conversion as addWalls before writing the tile and its
        // neighbours through addFlags.
        int localX = arg1 - 107879773 * arg0.regionX;
        int localY = arg2 - arg0.regionY * -1425841345;
        if (0 == arg3)
        {
            if (0 == arg4)
            {
                addFlags(arg0, localX, localY, -1760229708, 1437418777);
                addFlags(arg0, localX - 1, localY, 8, -631452910);
            }
            if (1 == arg4)
            {
                addFlags(arg0, localX, localY, 2, 1883303699);
                addFlags(arg0, localX, localY + 1, 32, 504590574);
            }
            if (2 == arg4)
            {
                addFlags(arg0, localX, localY, 8, -807769461);
                addFlags(arg0, 1 + localX, localY, 128, 2026118349);
            }
            if (arg4 == 3)
            {
                addFlags(arg0, localX, localY, 1369352363, 1270477675);
                addFlags(arg0, localX, localY - 1, 2, -706910296);
            }
        }

        if (1 == arg3 || 3 == arg3)
        {
            if (0 == arg4)
            {
                addFlags(arg0, localX, localY, 1, 1196016439);
                addFlags(arg0, localX - 1, localY + 1, 16, 1313202300);
            }

            if (1 == arg4)
            {
                addFlags(arg0, localX, localY, 4, 656291637);
                addFlags(arg0, 1 + localX, localY + 1, -994962469, -12858443);
            }

            if (2 == arg4)
            {
                addFlags(arg0, localX, localY, 16, 345043764);
                addFlags(arg0, localX + 1, localY - 1, 1, 45257342);
            }

            if (arg4 == 3)
            {
                addFlags(arg0, localX, localY, -203819792, -703331544);
                addFlags(arg0, localX - 1, localY - 1, 4, -1087189750);
            }

        }

        if (2 == arg3)
        {
            if (0 == arg4)
            {
                addFlags(arg0, localX, localY, 189384964, 863393358);
                addFlags(arg0, localX - 1, localY, 8, 1150047677);
                addFlags(arg0, localX, 1 + localY, -1631411895, -1833350845);
            }
            if (arg4 == 1)
            {
                addFlags(arg0, localX, localY, 10, 1278028147);
                addFlags(arg0, localX, localY + 1, 32, 2134097981);
                addFlags(arg0, 1 + localX, localY, -1807247654, 810609078);
            }
            if (2 == arg4)
            {
                addFlags(arg0, localX, localY, -1793216809, -1174690628);
                addFlags(arg0, 1 + localX, localY, 128, 1928745359);
                addFlags(arg0, localX, localY - 1, 2, 1741207594);
            }
            if (arg4 == 3)
            {
                addFlags(arg0, localX, localY, 160, 1613017175);
                addFlags(arg0, localX, localY - 1, 2, 1248075676);
                addFlags(arg0, localX - 1, localY, 8, -838817224);
            }
        }

        if (arg5)
        {
            if (0 == arg3)
            {
                if (0 == arg4)
                {
                    addFlags(arg0, localX, localY, 65536, -435512088);
                    addFlags(arg0, localX - 1, localY, 355668704, 2013570143);
                }
                if (arg4 == 1)
                {
                    addFlags(arg0, localX, localY, -1931946158, 2007888569);
                    addFlags(arg0, localX, localY + 1, -1602188438, 1892463612);
                }
                if (arg4 == 2)
                {
                    addFlags(arg0, localX, localY, 4096, -128836589);
                    addFlags(arg0, localX + 1, localY, 65536, 1721761310);
                }
                if (arg4 == 3)
                {
                    addFlags(arg0, localX, localY, 16384, 1849371499);
                    addFlags(arg0, localX, localY - 1, 1015285186, 811754851);
                }
            }
            if (1 == arg3 || arg3 == 3)
            {
                if (arg4 == 0)
                {
                    addFlags(arg0, localX, localY, -768001535, 1569506770);
                    addFlags(arg0, localX - 1, localY + 1, -2067431745, 953701377);
                }
                if (arg4 == 1)
                {
                    addFlags(arg0, localX, localY, 2048, -525451207);
                    addFlags(arg0, localX + 1, localY + 1, 32768, 1618096659);
                }
                if (arg4 == 2)
                {
                    addFlags(arg0, localX, localY, 201376802, -1852779174);
                    addFlags(arg0, 1 + localX, localY - 1, 1156803712, 1024433531);
                }
                if (arg4 == 3)
                {
                    addFlags(arg0, localX, localY, 1300851235, 286176246);
                    addFlags(arg0, localX - 1, localY - 1, 1949793751, -1055914578);
                }
            }
            if (2 == arg3)
            {
                if (0 == arg4)
                {
                    addFlags(arg0, localX, localY, 312512419, -1713308121);
                    addFlags(arg0, localX - 1, localY, 4096, -1628656865);
                    addFlags(arg0, localX, localY + 1, 16384, 847165660);
                }

                if (arg4 == 1)
                {
                    addFlags(arg0, localX, localY, 5120, -667167880);
                    addFlags(arg0, localX, 1 + localY, 1721410971, 1721289099);
                    addFlags(arg0, localX + 1, localY, 65536, -133264673);
                }

                if (2 == arg4)
                {
                    addFlags(arg0, localX, localY, 20480, 2005576726);
                    addFlags(arg0, localX + 1, localY, -18030378, 384713813);
                    addFlags(arg0, localX, localY - 1, 1024, -1335721146);
                }

                if (arg4 == 3)
                {
                    addFlags(arg0, localX, localY, 81920, 2128079733);
                    addFlags(arg0, localX, localY - 1, 1024, -114896665);
                    addFlags(arg0, localX - 1, localY, 4096, 1188029094);
                }
            }
        }
    }

    /**
     * Static form of addWalls: ORs the same bits that addWallsFullStatic sets, on the tile and its
     * paired neighbours. Nothing is cleared.
     */
    public static void addWallsStatic(CollisionMap2 arg0, int arg1, int arg2, int arg3, int arg4, boolean arg5)
    {
        int localX = arg1 - 107879773 * arg0.regionX;
        int localY = arg2 - arg0.regionY * -1425841345;
        // Shape 0 sets one bit on the tile and the mirrored bit on the neighbour across the wall,
        // for example 2 on the tile and 32 at y + 1 for rotation 1.
        if (0 == arg3)
        {
            if (0 == arg4)
            {
                addFlags(arg0, localX, localY, 128, 610767202);
                addFlags(arg0, localX - 1, localY, 8, 2117179876);
            }
            if (1 == arg4)
            {
                addFlags(arg0, localX, localY, 2, 2060228371);
                addFlags(arg0, localX, localY + 1, 32, 805019144);
            }
            if (2 == arg4)
            {
                addFlags(arg0, localX, localY, 8, -1532056769);
                addFlags(arg0, 1 + localX, localY, 128, -1574020331);
            }
            if (arg4 == 3)
            {
                addFlags(arg0, localX, localY, 32, -1545383218);
                addFlags(arg0, localX, localY - 1, 2, 80651019);
            }
        }
        // Shapes 1 and 3 use the diagonal pattern: for rotation 2, 16 on the tile and 1 at (x + 1,
        // y - 1).
        if (1 == arg3 || 3 == arg3)
        {
            if (0 == arg4)
            {
                addFlags(arg0, localX, localY, 1, -890845048);
                addFlags(arg0, localX - 1, localY + 1, 16, 109299190);
            }
            if (1 == arg4)
            {
                addFlags(arg0, localX, localY, 4, 1492596103);
                addFlags(arg0, 1 + localX, localY + 1, 64, 216192091);
            }
            if (2 == arg4)
            {
                addFlags(arg0, localX, localY, 16, 1706229819);
                addFlags(arg0, localX + 1, localY - 1, 1, 1301064097);
            }
            if (arg4 == 3)
            {
                addFlags(arg0, localX, localY, 64, -698290395);
                addFlags(arg0, localX - 1, localY - 1, 4, -376969944);
            }
        }

        // Corner shape 2 writes the union value on the tile, for example 40 = 32 | 8 for rotation
        // 2, plus the two neighbour bits.
        if (2 == arg3)
        {
            if (0 == arg4)
            {
                addFlags(arg0, localX, localY, 130, -1820313258);
                addFlags(arg0, localX - 1, localY, 8, 948823754);
                addFlags(arg0, localX, 1 + localY, 32, 56284245);
            }
            if (arg4 == 1)
            {
                addFlags(arg0, localX, localY, 10, 1984918433);
                addFlags(arg0, localX, localY + 1, 32, 1010778585);
                addFlags(arg0, 1 + localX, localY, 128, 1866110726);
            }
            if (2 == arg4)
            {
                addFlags(arg0, localX, localY, 40, 2099830604);
                addFlags(arg0, 1 + localX, localY, 128, -170166326);
                addFlags(arg0, localX, localY - 1, 2, -380846286);
            }
            if (arg4 == 3)
            {
                addFlags(arg0, localX, localY, 160, 830942128);
                addFlags(arg0, localX, localY - 1, 2, 2030552677);
                addFlags(arg0, localX - 1, localY, 8, -34186379);
            }
        }

        // Projectile bits are 512 times the wall bits; for example shape 2, rotation 3 puts 81920
        // = 160 × 512 on the tile.
        if (arg5)
        {
            if (0 == arg3)
            {
                if (0 == arg4)
                {
                    addFlags(arg0, localX, localY, 65536, -1036878323);
                    addFlags(arg0, localX - 1, localY, 4096, 640338855);
                }

                if (arg4 == 1)
                {
                    addFlags(arg0, localX, localY, 1024, 133312);
                    addFlags(arg0, localX, localY + 1, 16384, 761533337);
                }
                if (arg4 == 2)
                {
                    addFlags(arg0, localX, localY, 4096, -731422696);
                    addFlags(arg0, localX + 1, localY, 65536, -1490953195);
                }

                if (arg4 == 3)
                {
                    addFlags(arg0, localX, localY, 16384, -601202610);
                    addFlags(arg0, localX, localY - 1, 1024, 1875848265);
                }
            }

            if (1 == arg3 || arg3 == 3)
            {
                if (arg4 == 0)
                {
                    addFlags(arg0, localX, localY, 512, -659933845);
                    addFlags(arg0, localX - 1, localY + 1, 8192, -138782954);
                }

                if (arg4 == 1)
                {
                    addFlags(arg0, localX, localY, 2048, 135497612);
                    addFlags(arg0, localX + 1, localY + 1, 32768, -1310988630);
                }

                if (arg4 == 2)
                {
                    addFlags(arg0, localX, localY, 8192, -530472384);
                    addFlags(arg0, 1 + localX, localY - 1, 512, 282154446);
                }

                if (arg4 == 3)
                {
                    addFlags(arg0, localX, localY, 32768, -1113044203);
                    addFlags(arg0, localX - 1, localY - 1, 2048, -1466944177);
                }
            }

            if (2 == arg3)
            {
                if (0 == arg4)
                {
                    addFlags(arg0, localX, localY, 66560, -312491567);
                    addFlags(arg0, localX - 1, localY, 4096, -683400894);
                    addFlags(arg0, localX, localY + 1, 16384, -28795763);
                }

                if (arg4 == 1)
                {
                    addFlags(arg0, localX, localY, 5120, 1728768922);
                    addFlags(arg0, localX, 1 + localY, 16384, -1047408859);
                    addFlags(arg0, localX + 1, localY, 65536, 1767774387);
                }

                if (2 == arg4)
                {
                    addFlags(arg0, localX, localY, 20480, -1102493144);
                    addFlags(arg0, localX + 1, localY, 65536, 1540252979);
                    addFlags(arg0, localX, localY - 1, 1024, 847427438);
                }

                if (arg4 == 3)
                {
                    addFlags(arg0, localX, localY, 81920, 1293435339);
                    addFlags(arg0, localX, localY - 1, 1024, -787330417);
                    addFlags(arg0, localX - 1, localY, 4096, 1330799253);
                }
            }
        }
    }

}
