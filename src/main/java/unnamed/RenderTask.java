package unnamed;

import java.util.concurrent.Callable;

/**
 * Has outer load its tracks from packet for the given version. call wraps failures with a tag
 * naming the method.
 */
class RenderTask implements Callable {

    public static final int FLAG = 1;

    final ByteBuffer3 packet;

    final int version;

    final MayaAnim outer;
    static final int LIMIT = 1020;

    /**
     * Adds the spawn-table entries under var1.effects to the scene at the actor's position, but
     * only those whose start cycle has been reached. Pending entries are left in the table.
     */
    static void queueRenderables(WorldView2 var0, Actor4 var1, int var2, int var3, long var4) {
        try {
            // No entities means the table is not searched at all.
            if (1780986569 * var1.effectCount == 0) {
                return;
            }

            client.spawnTable.setTable(var1.effects);

            for (Renderable2 var7 = (Renderable2) NodeTableIterator.nextElement(client.spawnTable); var7 != null; var7 = (Renderable2) client.spawnTable.next()) {
                if (client.cycle * -697530639 >= 1378865185 * var7.startCycle) {
                    // The long tag is passed only for entries hasTag accepts; the rest get -1.
                    long var6 = Renderable2.hasTag(var7, (byte) 56) ? var4 : -1L;
                    var0.scene.addEntity(var2, var1.localX * -1531135713, var1.localY * -1769018723, var3, var7, var1.orientation * 1099174865, var6);
                }
            }

        } catch (RuntimeException var8) {
            throw FriendsManager.wrapException(var8, "sf.cs(" + ')');
        }
    }

    public static Object invokeTask(RenderTask var0) {
        // Same load as call, without the exception wrapping.
        var0.outer.loadTracks(var0.packet, var0.version, 1589715186);
        return null;
    }

    public Object runThird() {
        outer.loadTracks(packet, version, 1519597637);
        return null;
    }

    public Object runFourth() {
        outer.loadTracks(packet, version, 1940360525);
        return null;
    }

    public Object runSecond() {
        outer.loadTracks(packet, version, 1715766536);
        return null;
    }

    public Object runFirst() {
        outer.loadTracks(packet, version, 1995989146);
        return null;
    }

    /**
     * 0 when the tween has no sprite.
     */
    public static int getLength(Entity3 tween) {
        if (tween.sprite != null) {
            return tween.sprite.getLimit();
        }

        return 0;
    }

    RenderTask(MayaAnim var1, ByteBuffer3 var2, int var3) {
        this.outer = var1;
        this.packet = var2;

        this.version = var3;

    }

    @Override
    public Object call() {
        try {
            outer.loadTracks(packet, version, 1961504925);
            return null;
        } catch (RuntimeException var2) {
            throw FriendsManager.wrapException(var2, "sf.call(" + ')');
        }
    }

    public static void clearCache(int var0) {
        try {
            SelectionRegistry.activeItems.clear();
        } catch (RuntimeException var3) {
            throw FriendsManager.wrapException(var3, "sf.aq(" + ')');
        }
    }

    /**
     * Draws each slot's timed label near the actor. The label is a bitmap strip (first, second,
     * repeated middle, last) with the formatted amount on top, drifting and fading as the slot
     * nears its end. var2 is the current cycle; var3 and var4 shift the position.
     */
    static void drawItems(Actor4 var0, WorldView2 var1, int var2, int var3, int var4, short var5) {
        try {
            if (var0.overheadMessages.isEmpty()) {
                if (var5 <= 257) {
                    throw new IllegalStateException();
                }

                return;
            }

            // Projects at half the model height.
            HudOverlay.drawWidgetSprite(var1, var0, var0.getModelHeight(-1154588446) / 2);

            for (int var6 = 0; var6 < var0.overheadMessages.size(); ++var6) {
                if (var5 <= 257) {
                    throw new IllegalStateException();
                }

                Slot var7 = (Slot) var0.overheadMessages.get(var6);
                // Slots whose end cycle is at or before var2 have expired and are not drawn.
                if (var7.getEndCycle(-234042489) <= var2) {
                    if (var5 <= 257) {
                        return;
                    }
                } else {
                    Sprite var8 = OverheadDefs.get(var7.getTypeId((byte) 1), -518696728);
                    if (var8.transforms != null) {
                        if (var5 <= 257) {
                            throw new IllegalStateException();
                        }
                        // A sprite with variants is replaced by the one resolveVariant picks; when
                        // none applies, the slot is skipped.
                        var8 = var8.transform(-136813271);
                        if (null == var8) {
                            if (var5 <= 257) {
                                throw new IllegalStateException();
                            }
                            continue;
                        }
                    }

                    // End minus duration still after var2 means the slot has not started, so it is
                    // not drawn.
                    if (var7.getEndCycle(1895740182) - -1024236855 * var8.duration > var2) {
                        if (var5 <= 257) {
                            return;
                        }
                    } else {
                        int var9 = 2;
                        Bitmap var10 = var8.getLeftSprite(107879773);
                        Bitmap var11 = var8.getCenterSprite(-1767062239);
                        Bitmap var12 = var8.getTileSprite((byte) -96);
                        Bitmap var13 = var8.getRightSprite(-1215189655);
                        FontCanvas var14 = var8.getFont((byte) 65);
                        if (null == var14) {
                            // Falls back to SceneOverlay.smallFont when the sprite gives no
                            // font.
                            var14 = SceneOverlay.smallFont;
                        }

                        int var15 = var14.stringWidth(var8.formatAmount(var7.getAmount(2117276881), (byte) 1));
                        int var16 = 0;
                        int var17;
                        // Middle tiles repeat to cover the text. Text 30 px wide with 8 px tiles
                        // gives 1 + 30/8 = 4 tiles, or 32 px. With neither a second nor a last
                        // bitmap, a single tile is used.
                        if (var12 != null) {
                            if (var5 <= 257) {
                                throw new IllegalStateException();
                            }

                            if (var11 == null) {
                                if (var5 <= 257) {
                                    return;
                                }

                                if (null == var13) {
                                    var16 = 1;
                                } else {
                                    if (var5 <= 257) {
                                        throw new IllegalStateException();
                                    }

                                    var16 = 1 + var15 / var12.width;
                                }
                            } else {
                                var16 = 1 + var15 / var12.width;
                            }
                        }

                        var17 = 0;
                        if (null != var10) {
                            if (var5 <= 257) {
                                return;
                            }

                            var17 = var10.width;
                        }

                        // Fixed 2 px gap after the first bitmap; var18 marks where the second
                        // begins.
                        var17 += 2;
                        int var18 = var17;
                        if (var11 != null) {
                            if (var5 <= 257) {
                                throw new IllegalStateException();
                            }

                            var17 += var11.width;
                        }

                        int var19 = var17;
                        int var20 = var17;
                        int var21;
                        if (null != var12) {
                            if (var5 <= 257) {
                                return;
                            }

                            var21 = var12.width * var16;
                            var17 += var21;
                            // Centres the text over the tiles: 32 px of tiles and 30 px of text
                            // put it 1 px in.
                            var20 += (var21 - var15) / 2;
                        } else {
                            var17 += var15;
                        }

                        var21 = var17;
                        if (null != var13) {
                            if (var5 <= 257) {
                                return;
                            }

                            var17 += var13.width;
                        }

                        // Slot i reads its (x, y) offset from entries 2i and 2i+1.
                        int var22 = BubbleLayout.offsets[var6 << 1];
                        int var23 = BubbleLayout.offsets[var6 << 1 | 1];
                        int var24 = HudOverlay.projectedX * 868913501 + var22;
                        int var25 = var23 + -2039083537 * HudOverlay.projectedY;
                        int var26 = var7.getEndCycle(-1154376683) - var2;
                        // var26 is the cycles left. The horizontal offset runs from 0 at the start
                        // (var26 equals duration) to the full drift at the end, and the vertical
                        // one from 0 to minus the drift. With a drift of 20 and half the time
                        // left, both sit at 10 and -10.
                        int var27 = var8.driftX * -1713567661 - -1713567661 * var8.driftX * var26 / (var8.duration * -1024236855);
                        int var28 = var26 * (var8.driftY * 511957019) / (-1024236855 * var8.duration) + -(var8.driftY * 511957019);
                        // Centres the strip, of width var17, on the point and puts its top 12 px
                        // above it.
                        int var29 = var27 + (var24 + var3 - (var17 >> 1));
                        int var30 = var28 + (var25 + var4 - 12);
                        // Text sits 15 px below the strip top plus the sprite's text offset.
                        int var31 = var30 + 15 + -463816837 * var8.textYOffset;
                        int var32 = 255;
                        if (-452280605 * var8.fadeStart >= 0) {
                            if (var5 <= 257) {
                                throw new IllegalStateException();
                            }

                            // Alpha scales with cycles left over the fade span, which is duration
                            // minus fade start. Duration 100, fade start 50 and 25 cycles left
                            // give (25 << 8) / 50 = 128. With 50 or more left the value is 256 or
                            // above, and the label is drawn opaque.
                            var32 = (var26 << 8) / (var8.duration * -1024236855 - var8.fadeStart * -452280605);
                        }

                        if (var32 >= 0) {
                            if (var5 <= 257) {
                                throw new IllegalStateException();
                            }

                            // Only 0 to 254 take the alpha path; 255 and above fall through to
                            // plain drawing.
                            if (var32 < 255) {
                                if (var5 <= 257) {
                                    throw new IllegalStateException();
                                }

                                if (null != var10) {
                                    if (var5 <= 257) {
                                        throw new IllegalStateException();
                                    }

                                    Bitmap.drawAlpha(var10, var29 - var10.offsetX, var30, var32);
                                }

                                if (var11 != null) {
                                    if (var5 <= 257) {
                                        throw new IllegalStateException();
                                    }

                                    Bitmap.drawAlpha(var11, var29 + var18 - var11.offsetX, var30, var32);
                                }

                                if (var12 != null) {
                                    if (var5 <= 257) {
                                        return;
                                    }

                                    for (int var33 = 0; var33 < var16; ++var33) {
                                        if (var5 <= 257) {
                                            throw new IllegalStateException();
                                        }

                                        Bitmap.drawAlpha(var12, var29 + var19 - var12.offsetX + var33 * var12.width, var30, var32);
                                    }
                                }

                                if (var13 != null) {
                                    if (var5 <= 257) {
                                        throw new IllegalStateException();
                                    }

                                    Bitmap.drawAlpha(var13, var29 + var21 - var13.offsetX, var30, var32);
                                }

                                var14.drawLeftAlpha(var8.formatAmount(var7.getAmount(2137977272), (byte) 1), var29 + var20, var31, var8.textColor * 21723459, 0, var32);
                                continue;
                            }
                        }

                        if (null != var10) {
                            if (var5 <= 257) {
                                throw new IllegalStateException();
                            }

                            var10.drawAt(var29 - var10.offsetX, var30);
                        }

                        if (null != var11) {
                            if (var5 <= 257) {
                                throw new IllegalStateException();
                            }

                            var11.drawAt(var29 + var18 - var11.offsetX, var30);
                        }

                        if (null != var12) {
                            if (var5 <= 257) {
                                throw new IllegalStateException();
                            }

                            for (int var34 = 0; var34 < var16; ++var34) {
                                if (var5 <= 257) {
                                    throw new IllegalStateException();
                                }

                                var12.drawAt(var29 + var19 - var12.offsetX + var34 * var12.width, var30);
                            }
                        }

                        if (var13 != null) {
                            var13.drawAt(var29 + var21 - var13.offsetX, var30);
                        }

                        // The top byte is set to 0xff here, while the alpha path passes var32
                        // separately.
                        var14.drawLeft(var8.formatAmount(var7.getAmount(2108777576), (byte) 1), var29 + var20, var31, 21723459 * var8.textColor | 0xff000000, 0);
                    }
                }
            }

        } catch (RuntimeException var35) {
            throw FriendsManager.wrapException(var35, "sf.al(" + ')');
        }
    }

}
