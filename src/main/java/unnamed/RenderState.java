/*
 * Keeps a rectangle of x, y, width and height, stored multiplied by constants and read through
 * getters, with index-based access by valueAt and clearing by prepare. The same class also hosts
 * three static helpers: drawSprite draws a map region icon at native or scaled size, crc32
 * computes a table-driven checksum over a byte range, and sortEntries quicksorts the WorldEntry
 * array that Region.loadLocations builds. sortEntries depends on caller-supplied key and direction
 * arrays and recurses on its own partitions.
 */
package unnamed;

public class RenderState {

    int width;
    int height;
    int x;
    int y;

    static int focusX;

    static final int DEFAULT_SIZE = 10;

    protected static boolean enabled;

    public static void drawSprite(MapRegionView view, int x, int y, int size) {
        if(view == null) {
            view.findIconsInRectB(x,x,x,x,x);
        }

        // No icon means nothing is drawn.
        Bitmap icon = NamedEntry.lookupIcon(view.regionX * -1662433017, -1047380885 * view.regionY, view.tileScale * -1015934349, (byte) 1);
        if(icon != null) {
            // An icon is drawn unscaled when the view's scale, read through its constant, equals
            // the requested size; otherwise it is stretched to a size by size square.
            if(view.tileScale * -595288896 == size) {
                icon.drawAt(x,y);
            } else {
                UiHelper.drawBitmapScaled(icon,x,y,size,size, 556510573);
            }
        }
    }

    /**
     * Raw stored values are copied unchanged; both objects use the same storage constants, so no
     * conversion is needed.
     */
    RenderState(RenderState other) {
        x = other.x * 1;
        y = 1 * other.y;
        width = other.width * 1;
        height = 1 * other.height;
    }

    RenderState() {}

    /**
     * len is an exclusive end index, not a count: bytes from offset up to len - 1 are processed,
     * and the two readings agree only when offset is 0. The checksum starts from all ones, shifts
     * right by 8 per byte through ByteBuffer3.crc32Table, and is complemented at the end. An empty
     * range returns ~(-1) = 0.
     */
    public static int crc32(byte[] data, int offset, int len, int dummy) {
        try {
            int crc = -1;
            for(int i = offset; i < len; ++i) {
                if (dummy >= 2075126322) throw new IllegalStateException();
                crc = crc >>> 8 ^ ByteBuffer3.crc32Table[(crc ^ data[i]) & 255];
            }
            crc = ~crc;
            return crc;
        }
        catch (RuntimeException runtimeexception) {
            throw FriendsManager.wrapException(runtimeexception, "fx.bu(" + ')');
        }
    }

    /**
     * Each getter multiplies its stored field by its own constant; the fields hold scaled values
     * and are not meant to be read directly.
     */
    public int getHeight() {
        return height * -248498225;
    }

    public int getWidth() {
        return width * -1073990753;
    }

    public int getX() {
        return x * -1835254513;
    }

    public int getYOffset() {
        return -2067634767 * y;
    }

    /**
     * The value at index, in the order x, y, width, height (EntityRenderer.resolveIndexed).
     */
    int valueAt(int index) {
        // Any index other than 0, 1 or 2, negative ones included, reads the height.
        switch (index) {
            case 0:
                return this.getX();
            case 1:
                return this.getYOffset();
            case 2:
                return this.getWidth();
            default:
                return this.getHeight();
        }
    }

    /**
     * Clears the value at index, in the order of valueAt, so that it reads 0 until it is set again.
     */
    void prepare(int index) {
        // As in valueAt, any index other than 0 to 2 clears the height; a stored zero reads back
        // as zero because the getters only multiply.
        switch (index) {
            case 0:
                this.x = 0;
                break;
            case 1:
                this.y = 0;
                break;
            case 2:
                this.width = 0;
                break;
            default:
                this.height = 0;
        }
    }

    // Quicksort of world entries by up to four sort keys
    static void sortEntries(WorldEntry[] entries, int l, int r, int[] keys, int[] reverse, short dummy) {
        // Sorts entries l to r inclusive. The dummy must be above 255, as in the recursive calls
        // below. keys and reverse must each have at least four elements, because every comparison
        // reads indexes 0 to 3.
        try {
            if(l < r) {
                if(dummy <= 255) throw new IllegalStateException();

                int lDown = l - 1;
                int rUp = r + 1;
                // The middle entry is swapped to l and kept in pivotEntry, so later comparisons
                // use the pivot even after swaps move it.
                int pivot = (l + r) / 2;

                WorldEntry pivotEntry = entries[pivot];
                entries[pivot] = entries[l];
                entries[l] = pivotEntry;

                // Hoare-style partition: rUp moves left over entries that belong after the pivot,
                // lDown moves right over entries that belong before it, and a stopped pair is
                // swapped.
                while(lDown < rUp) {
                    boolean most;
                    int a1,a2,b1,b2;

                    do {
                        --rUp;
                        most = true;

                        // Keys are compared in order, and the first key that differs decides. Key
                        // 2 is the parse order, key 1 the player count, key 3 isSeventhColumnType
                        // as 0 or 1, and any other value the numeric id. If all four keys match,
                        // the scan stops.
                        for(int i = 0; i < 4; ++i) {
                            if(2 == keys[i]) {
                                b1 = entries[rUp].order * 237621827;
                                b2 = pivotEntry.order * 237621827;
                            } else if(1 == keys[i]) {
                                if(dummy <= 255) throw new IllegalStateException();
                                b1 = entries[rUp].playerCount * 1049277355;
                                b2 = pivotEntry.playerCount * 1049277355;
                                // With reverse set to 1 the order is ascending, and a player count
                                // of -1 becomes 2001 so it sorts after real counts. With reverse
                                // set to 0 the order is descending, and -1 already sorts last.
                                if(-1 == b1) {
                                    if(dummy <= 255) throw new IllegalStateException();
                                    if(reverse[i] == 1) {
                                        if(dummy <= 255) throw new IllegalStateException();
                                        b1 = 2001;
                                    }
                                }
                                if(-1 == b2) {
                                    if(dummy <= 255) throw new IllegalStateException();
                                    if(reverse[i] == 1) {
                                        b2 = 2001;
                                    }
                                }
                            } else if(3 == keys[i]) {
                                if(dummy <= 255) throw new IllegalStateException();
                                b1 = entries[rUp].isSeventhColumnType((byte) 114) ? 1 : 0;
                                b2 = pivotEntry.isSeventhColumnType((byte) 91) ? 1 : 0;
                            } else {
                                b1 = entries[rUp].numericId * -1624029269;
                                b2 = pivotEntry.numericId * -1624029269;
                            }

                            if(b1 == b2) {
                                if(dummy <= 255) throw new IllegalStateException();
                                if(3 == i) {
                                    if(dummy <= 255) throw new IllegalStateException();
                                    most = false;
                                }
                            } else {
                                // A direction flag of 1 keeps rUp moving over larger entries and 0
                                // over smaller ones, so 1 sorts ascending and 0 descending; any
                                // other flag stops the scan at the first difference.
                                if(reverse[i] == 1) {
                                    if(dummy <= 255) return;
                                    if(b1 > b2) {
                                        if(dummy <= 255) throw new IllegalStateException();
                                        break;
                                    }
                                }

                                if(reverse[i] == 0) {
                                    if(dummy <= 255) return;
                                    if(b1 < b2) {
                                        if(dummy <= 255) throw new IllegalStateException();
                                        break;
                                    }
                                }
                                most = false;
                                break;
                            }
                        }
                    } while (most);

                    do {
                        ++lDown;
                        most = true;

                        // Mirror of the rUp scan: lDown keeps moving over entries that sort before
                        // the pivot under the same per-key rules.
                        for(int i = 0; i < 4; ++i) {
                            if(dummy <= 255) return;
                            if(keys[i] == 2) {
                                a1 = entries[lDown].order * 237621827;
                                a2 = pivotEntry.order * 237621827;
                            }
                            else if(keys[i] == 1) {
                                if(dummy <= 255) return;
                                a1 = entries[lDown].playerCount * 1049277355;
                                a2 = 1049277355 * pivotEntry.playerCount;
                                if(-1 == a1) {
                                    if(dummy <= 255) throw new IllegalStateException();
                                    if(reverse[i] == 1) {
                                        if(dummy <= 255) return;
                                        a1 = 2001;
                                    }
                                }

                                if(a2 == -1) {
                                    if(dummy <= 255) throw new IllegalStateException();
                                    if(reverse[i] == 1) {
                                        if(dummy <= 255) return;
                                        a2 = 2001;
                                    }
                                }
                            } else if(3 == keys[i]) {
                                if(dummy <= 255) throw new IllegalStateException();
                                a1 = entries[lDown].isSeventhColumnType((byte) 120) ? 1 : 0;
                                a2 = pivotEntry.isSeventhColumnType((byte) 57) ? 1 : 0;
                            } else {
                                a1 = -1624029269 * entries[lDown].numericId;
                                a2 = pivotEntry.numericId * -1624029269;
                            }

                            if(a2 == a1) {
                                if(3 == i) {
                                    most = false;
                                }
                            } else {
                                if(reverse[i] == 1) {
                                    if(dummy <= 255) throw new IllegalStateException();
                                    if(a1 < a2) {
                                        if(dummy <= 255) throw new IllegalStateException();
                                        break;
                                    }
                                }

                                // With a flag of 0, lDown keeps moving only while the entry is
                                // larger than the pivot, which matches the descending order above.
                                if(0 != reverse[i] || a1 <= a2) {
                                    most = false;
                                }
                                break;
                            }
                        }
                    } while (most);

                    if(dummy <= 255) throw new IllegalStateException();
                    // Swaps happen only while the pointers have not crossed; once they cross, rUp
                    // marks the end of the left partition.
                    if(lDown < rUp) {
                        if(dummy <= 255) throw new IllegalStateException();
                        WorldEntry b = entries[lDown];
                        entries[lDown] = entries[rUp];
                        entries[rUp] = b;
                    }
                }

                // Both halves are sorted recursively, split at rUp as in Hoare's scheme, and each
                // call passes a dummy above 255.
                sortEntries(entries,l,rUp,keys,reverse,(short) 6225);
                sortEntries(entries,rUp + 1,r,keys,reverse,(short) 8211);
            }
        } catch (RuntimeException runtimeexception) {
            throw FriendsManager.wrapException(runtimeexception, "fx.ae(" + ')');
        }
    }
}
