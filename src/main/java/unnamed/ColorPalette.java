/*
 * Converts a packed 24-bit RGB colour into an HSL-style TileRegion of four integers: a hue term,
 * saturation, lightness and a chroma-based scale. The constructor reads the colour from an opcode
 * stream, converts it and keeps the four results in final fields that getters read back. The same
 * arithmetic is repeated in instance forms, which own the region themselves, and in static forms,
 * which take the owning palette as an argument. The class also keeps shared statics, among them an
 * archive handle, a cache, a widget and a frame counter. It also has a routine that sends a packet
 * and closes selected nodes of FontSpec.cache's secondary cache.
 */
package unnamed;

public class ColorPalette extends LinkedNode {
    /**
     * Set once in the constructor from the region built for the decoded colour, multiplied by a
     * constant, and read back through getWidthUnits; the other three final fields follow the same
     * pattern.
     */
    public final int widthUnits;
    /**
     * Written by both setHandler and setFallbackHandler, so whichever of them is called last
     * decides the archive held here.
     */
    static Archive handler;
    /**
     * The item type set that the definition caches of archives 54 and 47 are built over.
     */
    static ItemType cacheSource;
    /**
     * The world map ground archive, opened with the other archives at start.
     */
    static GroupLoader groundArchive;
    public static LruCache2 cache = new LruCache2(64);
    public final int heightUnits;
    static final int DEFAULT_FLAG = 1;
    public final int depthUnits;
    public final int sizeUnits;
    static Widget2 currentModel;
    public static int frameCounter;

    // Converts a packed RGB colour into hue, saturation, lightness and a chroma-based scale
    TileRegion rgbToHsl(int i) {
        // Each channel is scaled by 1/256, so 255 becomes 0.99609375 and no channel reaches 1.0.
        double d = (double) (i >> 16 & 255) * 0.00390625D;
        double d1 = (double) (i >> 8 & 255) * 0.00390625D;
        double d2 = (double) (i & 255) * 0.00390625D;
        // d3 is narrowed to the smallest channel here and d4 below to the largest; d7, their mean,
        // is the lightness.
        double d3 = d;
        if (d1 < d) {
            d3 = d1;
        }
        if (d2 < d3) {
            d3 = d2;
        }
        double d4 = d;
        if (d1 > d) {
            d4 = d1;
        }
        if (d2 > d4) {
            d4 = d2;
        }
        double d5 = 0.0D;
        double d6 = 0.0D;
        double d7 = (d4 + d3) / 2.0D;
        // When all channels are equal the colour is grey: hue and saturation stay 0, and the
        // divisions by d4 - d3 never run with a zero divisor.
        if (d3 != d4) {
            // Saturation divides the spread by d4 + d3 when lightness is under one half and by 2 -
            // d4 - d3 otherwise, which keeps it within 0 to 1.
            if (d7 < 0.5D) {
                d6 = (d4 - d3) / (d4 + d3);
            }
            if (d7 >= 0.5D) {
                d6 = (d4 - d3) / (2.0D - d4 - d3);
            }
            // Hue is measured in sixths of a turn from the largest channel, with ties going to
            // red, then green, then blue. With red largest the hue is not wrapped, so magenta
            // 0xFF00FF gives (0 - 0.99609375) / 0.99609375 = -1 and a negative hue term.
            if (d4 == d) {
                d5 = (d1 - d2) / (d4 - d3);
            } else if (d4 == d1) {
                d5 = 2.0D + (d2 - d) / (d4 - d3);
            } else if (d4 == d2) {
                d5 = (d - d1) / (d4 - d3) + 4.0D;
            }
        }
        double d8 = d5 / 6.0D;
        // Saturation and lightness are scaled by 256 and clamped to 0..255; full saturation 1.0
        // gives 256, which is stored as 255.
        int i1 = (int) (d6 * 256.0D);
        int i2 = (int) (256.0D * d7);
        if (i1 < 0) {
            i1 = 0;
        } else if (i1 > 255) {
            i1 = 255;
        }
        if (i2 < 0) {
            i2 = 0;
        } else if (i2 > 255) {
            i2 = 255;
        }
        int i3;
        // The scale is 512 times saturation times the smaller of lightness and 1 - lightness,
        // floored at 1. Pure red 0xFF0000 has lightness 0.498046875 and saturation 1.0, which
        // gives (int) 255.0 = 255, while any grey has saturation 0 and gets 1.
        if (d7 > 0.5D) {
            i3 = (int) ((1.0D - d7) * d6 * 512.0D);
        } else {
            i3 = (int) (d7 * d6 * 512.0D);
        }
        if (i3 < 1) {
            i3 = 1;
        }
        // The hue fraction d8 is multiplied by the scale and the cast truncates toward zero; pure
        // red has hue 0, so its region is built from 0, 255, 127 and 255.
        int i4 = (int) (d8 * (double) i3);
        return new TileRegion(this, i4, i1, i2, i3);
    }

    public int getDepthUnits() {
        return -215165763 * depthUnits;
    }

    /**
     * Same arithmetic as rgbToHsl, with a check on i1 in most branches. Every input passes at
     * least one checked branch: any non-grey colour enters the d3 != d4 block, and any grey gets
     * its scale floored from 0 to 1. So an i1 at or above -719678085 always ends in a wrapped
     * IllegalStateException.
     */
    TileRegion rgbToHslGuarded(int i, int i1) {
        try {
            double d = (double) (i >> 16 & 255) * 0.00390625D;
            double d1 = (double) (i >> 8 & 255) * 0.00390625D;
            double d2 = (double) (i & 255) * 0.00390625D;
            double d3 = d;
            if (d1 < d) {
                if (i1 >= -719678085) {
                    throw new IllegalStateException();
                }
                d3 = d1;
            }
            if (d2 < d3) {
                if (i1 >= -719678085) {
                    throw new IllegalStateException();
                }
                d3 = d2;
            }
            double d4 = d;
            if (d1 > d) {
                if (i1 >= -719678085) {
                    throw new IllegalStateException();
                }
                d4 = d1;
            }
            if (d2 > d4) {
                if (i1 >= -719678085) {
                    throw new IllegalStateException();
                }
                d4 = d2;
            }
            double d5 = 0.0D;
            double d6 = 0.0D;
            double d7 = (d4 + d3) / 2.0D;
            if (d3 != d4) {
                if (i1 >= -719678085) {
                    throw new IllegalStateException();
                }
                if (d7 < 0.5D) {
                    if (i1 >= -719678085) {
                        throw new IllegalStateException();
                    }
                    d6 = (d4 - d3) / (d4 + d3);
                }
                if (d7 >= 0.5D) {
                    d6 = (d4 - d3) / (2.0D - d4 - d3);
                }
                if (d4 == d) {
                    if (i1 >= -719678085) {
                        throw new IllegalStateException();
                    }
                    d5 = (d1 - d2) / (d4 - d3);
                } else if (d4 == d1) {
                    if (i1 >= -719678085) {
                        throw new IllegalStateException();
                    }
                    d5 = 2.0D + (d2 - d) / (d4 - d3);
                } else if (d4 == d2) {
                    if (i1 >= -719678085) {
                        throw new IllegalStateException();
                    }
                    d5 = (d - d1) / (d4 - d3) + 4.0D;
                }
            }
            double d8 = d5 / 6.0D;
            int i2 = (int) (d6 * 256.0D);
            int i3 = (int) (256.0D * d7);
            if (i2 < 0) {
                if (i1 >= -719678085) {
                    throw new IllegalStateException();
                }
                i2 = 0;
            } else if (i2 > 255) {
                if (i1 >= -719678085) {
                    throw new IllegalStateException();
                }
                i2 = 255;
            }
            if (i3 < 0) {
                i3 = 0;
            } else if (i3 > 255) {
                if (i1 >= -719678085) {
                    throw new IllegalStateException();
                }
                i3 = 255;
            }
            int i4;
            if (d7 > 0.5D) {
                if (i1 >= -719678085) {
                    throw new IllegalStateException();
                }
                i4 = (int) ((1.0D - d7) * d6 * 512.0D);
            } else {
                i4 = (int) (d7 * d6 * 512.0D);
            }
            if (i4 < 1) {
                if (i1 >= -719678085) {
                    throw new IllegalStateException();
                }
                i4 = 1;
            }
            // For magenta 0xFF00FF the hue fraction is -1/6 and the scale 255, so the first value
            // is (int) -42.5 = -42, truncated toward zero.
            int i5 = (int) (d8 * (double) i4);
            return new TileRegion(this, i5, i2, i3, i4);
        } catch (RuntimeException e) {
            // Any failure, including the guard exceptions above, is rethrown wrapped with a short
            // location tag.
            throw FriendsManager.wrapException(e, "pf.ae(" + ')');
        }
    }

    public int getWidthUnits() {
        return -1356386095 * widthUnits;
    }

    /**
     * Static form of the conversion that builds the region with instance as its owner. Black
     * 0x000000 has every channel at 0, so lightness, saturation and hue are 0 and the scale is
     * floored to 1, giving 0, 0, 0 and 1.
     */
    public static TileRegion convertRgb(ColorPalette instance, int i) {
        if (instance == null) {
            instance.rgbToHslGuarded(i, i);
        }
        {
            double d = (double) (i >> 16 & 255) * 0.00390625D;
            double d1 = (double) (i >> 8 & 255) * 0.00390625D;
            double d2 = (double) (i & 255) * 0.00390625D;
            double d3 = d;
            if (d1 < d) {
                d3 = d1;
            }
            if (d2 < d3) {
                d3 = d2;
            }
            double d4 = d;
            if (d1 > d) {
                d4 = d1;
            }
            if (d2 > d4) {
                d4 = d2;
            }
            double d5 = 0.0D;
            double d6 = 0.0D;
            double d7 = (d4 + d3) / 2.0D;
            if (d3 != d4) {
                if (d7 < 0.5D) {
                    d6 = (d4 - d3) / (d4 + d3);
                }
                if (d7 >= 0.5D) {
                    d6 = (d4 - d3) / (2.0D - d4 - d3);
                }
                if (d4 == d) {
                    d5 = (d1 - d2) / (d4 - d3);
                } else if (d4 == d1) {
                    d5 = 2.0D + (d2 - d) / (d4 - d3);
                } else if (d4 == d2) {
                    d5 = (d - d1) / (d4 - d3) + 4.0D;
                }
            }
            double d8 = d5 / 6.0D;
            int i1 = (int) (d6 * 256.0D);
            int i2 = (int) (256.0D * d7);
            if (i1 < 0) {
                i1 = 0;
            } else if (i1 > 255) {
                i1 = 255;
            }
            if (i2 < 0) {
                i2 = 0;
            } else if (i2 > 255) {
                i2 = 255;
            }
            int i3;
            if (d7 > 0.5D) {
                i3 = (int) ((1.0D - d7) * d6 * 512.0D);
            } else {
                i3 = (int) (d7 * d6 * 512.0D);
            }
            if (i3 < 1) {
                i3 = 1;
            }
            int i4 = (int) (d8 * (double) i3);
            return new TileRegion(instance, i4, i1, i2, i3);
        }
    }

    /**
     * Delegates to the loader's createSprite with a fixed set of arguments.
     */
    public static TextureSprite createSprite(ContextTextureLoader loader) {
        if (loader == null) {
            loader.prepare();
        }
        return loader.createSprite(128, 43690, 0, -1, 0);
    }

    /**
     * Same conversion as convertRgb. Mid grey 0x808080 has every channel at 0.5, so hue and
     * saturation stay 0, lightness becomes (int) 128.0 = 128 and the scale is floored from 0 to 1,
     * giving 0, 0, 128 and 1.
     */
    public static TileRegion convertRgbClamped(ColorPalette instance, int i) {
        if (instance == null) {
            return instance.rgbToHslGuarded(i, i);
        }
        {
            double d = (double) (i >> 16 & 255) * 0.00390625D;
            double d1 = (double) (i >> 8 & 255) * 0.00390625D;
            double d2 = (double) (i & 255) * 0.00390625D;
            double d3 = d;
            if (d1 < d) {
                d3 = d1;
            }
            if (d2 < d3) {
                d3 = d2;
            }
            double d4 = d;
            if (d1 > d) {
                d4 = d1;
            }
            if (d2 > d4) {
                d4 = d2;
            }
            double d5 = 0.0D;
            double d6 = 0.0D;
            double d7 = (d4 + d3) / 2.0D;
            if (d3 != d4) {
                if (d7 < 0.5D) {
                    d6 = (d4 - d3) / (d4 + d3);
                }
                if (d7 >= 0.5D) {
                    d6 = (d4 - d3) / (2.0D - d4 - d3);
                }
                if (d4 == d) {
                    d5 = (d1 - d2) / (d4 - d3);
                } else if (d4 == d1) {
                    d5 = 2.0D + (d2 - d) / (d4 - d3);
                } else if (d4 == d2) {
                    d5 = (d - d1) / (d4 - d3) + 4.0D;
                }
            }
            double d8 = d5 / 6.0D;
            int i1 = (int) (d6 * 256.0D);
            int i2 = (int) (256.0D * d7);
            if (i1 < 0) {
                i1 = 0;
            } else if (i1 > 255) {
                i1 = 255;
            }
            if (i2 < 0) {
                i2 = 0;
            } else if (i2 > 255) {
                i2 = 255;
            }
            int i3;
            if (d7 > 0.5D) {
                i3 = (int) ((1.0D - d7) * d6 * 512.0D);
            } else {
                i3 = (int) (d7 * d6 * 512.0D);
            }
            if (i3 < 1) {
                i3 = 1;
            }
            int i4 = (int) (d8 * (double) i3);
            return new TileRegion(instance, i4, i1, i2, i3);
        }
    }

    /**
     * Same conversion again. White 0xFFFFFF has every channel at 0.99609375, so lightness gives
     * (int) 255.0 = 255, still in range. Its scale uses 1 - lightness times saturation 0 and is
     * floored to 1, giving 0, 0, 255 and 1.
     */
    public static TileRegion convertRgbScaled(ColorPalette instance, int i) {
        if (instance == null) {
            instance.getDepthUnits();
        }
        {
            double d = (double) (i >> 16 & 255) * 0.00390625D;
            double d1 = (double) (i >> 8 & 255) * 0.00390625D;
            double d2 = (double) (i & 255) * 0.00390625D;
            double d3 = d;
            if (d1 < d) {
                d3 = d1;
            }
            if (d2 < d3) {
                d3 = d2;
            }
            double d4 = d;
            if (d1 > d) {
                d4 = d1;
            }
            if (d2 > d4) {
                d4 = d2;
            }
            double d5 = 0.0D;
            double d6 = 0.0D;
            double d7 = (d4 + d3) / 2.0D;
            if (d3 != d4) {
                if (d7 < 0.5D) {
                    d6 = (d4 - d3) / (d4 + d3);
                }
                if (d7 >= 0.5D) {
                    d6 = (d4 - d3) / (2.0D - d4 - d3);
                }
                if (d4 == d) {
                    d5 = (d1 - d2) / (d4 - d3);
                } else if (d4 == d1) {
                    d5 = 2.0D + (d2 - d) / (d4 - d3);
                } else if (d4 == d2) {
                    d5 = (d - d1) / (d4 - d3) + 4.0D;
                }
            }
            double d8 = d5 / 6.0D;
            int i1 = (int) (d6 * 256.0D);
            int i2 = (int) (256.0D * d7);
            if (i1 < 0) {
                i1 = 0;
            } else if (i1 > 255) {
                i1 = 255;
            }
            if (i2 < 0) {
                i2 = 0;
            } else if (i2 > 255) {
                i2 = 255;
            }
            int i3;
            if (d7 > 0.5D) {
                i3 = (int) ((1.0D - d7) * d6 * 512.0D);
            } else {
                i3 = (int) (d7 * d6 * 512.0D);
            }
            if (i3 < 1) {
                i3 = 1;
            }
            int i4 = (int) (d8 * (double) i3);
            return new TileRegion(instance, i4, i1, i2, i3);
        }
    }

    public int getHeightUnits() {
        return 400729169 * heightUnits;
    }

    public static void setHandler(Archive archive) {
        handler = archive;
    }

    /**
     * Writes the same field as setHandler rather than a separate one, so it replaces whatever
     * archive was set before.
     */
    public static void setFallbackHandler(Archive texture) {
        handler = texture;
    }

    /**
     * Same arithmetic as rgbToHsl with this palette as owner. Green 0x00FF00 gives hue fraction
     * 2/6, lightness 127 after scaling, saturation clamped to 255 and scale 255, so the first
     * value is (int)(255 / 3) = 85.
     */
    TileRegion rgbToHslFast(int i) {
        double d = (double) (i >> 16 & 255) * 0.00390625D;
        double d1 = (double) (i >> 8 & 255) * 0.00390625D;
        double d2 = (double) (i & 255) * 0.00390625D;
        double d3 = d;
        if (d1 < d) {
            d3 = d1;
        }
        if (d2 < d3) {
            d3 = d2;
        }
        double d4 = d;
        if (d1 > d) {
            d4 = d1;
        }
        if (d2 > d4) {
            d4 = d2;
        }
        double d5 = 0.0D;
        double d6 = 0.0D;
        double d7 = (d4 + d3) / 2.0D;
        if (d3 != d4) {
            if (d7 < 0.5D) {
                d6 = (d4 - d3) / (d4 + d3);
            }
            if (d7 >= 0.5D) {
                d6 = (d4 - d3) / (2.0D - d4 - d3);
            }
            if (d4 == d) {
                d5 = (d1 - d2) / (d4 - d3);
            } else if (d4 == d1) {
                d5 = 2.0D + (d2 - d) / (d4 - d3);
            } else if (d4 == d2) {
                d5 = (d - d1) / (d4 - d3) + 4.0D;
            }
        }
        double d8 = d5 / 6.0D;
        int i1 = (int) (d6 * 256.0D);
        int i2 = (int) (256.0D * d7);
        if (i1 < 0) {
            i1 = 0;
        } else if (i1 > 255) {
            i1 = 255;
        }
        if (i2 < 0) {
            i2 = 0;
        } else if (i2 > 255) {
            i2 = 255;
        }
        int i3;
        if (d7 > 0.5D) {
            i3 = (int) ((1.0D - d7) * d6 * 512.0D);
        } else {
            i3 = (int) (d7 * d6 * 512.0D);
        }
        if (i3 < 1) {
            i3 = 1;
        }
        int i4 = (int) (d8 * (double) i3);
        return new TileRegion(this, i4, i1, i2, i3);
    }

    /**
     * Reads opcodes until a 0. Opcode 1 is followed by a value from readMediumBe that becomes the
     * colour, and a later 1 overrides an earlier one. Any other opcode is passed over with no
     * payload read. A null buffer or null data skips the loop and leaves the colour at 0.
     */
    ColorPalette(ByteBuffer3 buf) {
        int i = 0;
        if (null != buf && null != buf.data) {
            for (; ; ) {
                int i1 = buf.readUByte((byte) -123);
                switch (i1) {
                    case 0:
                        break;
                    case 1:
                        i = buf.readMediumBe((byte) -106);
                        continue;
                    default:
                        continue;
                }
                break;
            }
        }
        // -854123256 is below the guard threshold of rgbToHslGuarded, so none of its checks throw;
        // an empty or missing stream gives black, built as 0, 0, 0 and 1.
        TileRegion region = rgbToHslGuarded(i, -854123256);
        widthUnits = -1467943677 * region.minX;
        heightUnits = region.minY * -861388757;
        depthUnits = 989804969 * region.maxY;
        sizeUnits = region.maxX * -310582521;
    }

    public int getSizeUnits() {
        return -1559729969 * sizeUnits;
    }

    /**
     * Queues a packet of CacheKind.flushKind built with the packet writer's cipher. It then walks
     * FontSpec.cache's secondary cache, closing chosen nodes through the interface renderer, and
     * finally clears that cache's target.
     */
    static final void flushQueue(int guard) {
        try {
            PoolableBuffer buf = PacketFactory.create(CacheKind.flushKind, client.packetWriter.cipher, -2111588182);
            client.packetWriter.addPacket(buf, 2034800314);
            // Stack.flushing is raised for the walk and lowered only after clearTarget returns.
            Stack.flushing = true;
            for (Widget3 node = (Widget3) FontSpec.cache.secondaryCache.first(); node != null; node = (Widget3) NodeHashTable2.nextNode(FontSpec.cache.secondaryCache)) {
                if (guard != -957794444)
                    return;
                // A node is closed when its modalMode, as read here, is 0 or 3; any other mode,
                // such as 1, is skipped and that node stays open.
                if (0 != -1160486069 * node.modalMode) {
                    if (guard != -957794444) {
                        throw new IllegalStateException();
                    }
                    if (3 != node.modalMode * -1160486069)
                        continue;
                }
                client.interfaceRenderer.closeSubInterface(node, true, FontSpec.cache, 144189907);
            }
            FontSpec.cache.clearTarget((byte) 79);
            Stack.flushing = false;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "pf.gm(" + ')');
        }
    }
}
