/*
 * Loads animation tracks into a MayaAnim from a packet and version when run as a Callable; call,
 * invokeTask and the four run methods perform the same load. The file also holds static scene and
 * overlay helpers. queueRenderables walks an actor's effect table through the shared
 * client.spawnTable iterator and adds each entry that has started to the scene. drawHitMarks
 * projects the actor's screen position into HudOverlay.projectedX and projectedY, then lays out
 * and draws one timed label per slot, blended while fading and opaque otherwise. getLength and
 * clearActiveItems are small accessors over shared state.
 */
package unnamed;

import java.util.concurrent.Callable;

class RenderTask implements Callable {

    public static final int FLAG = 1;

    final ByteBuffer3 packet;

    final int version;

    final MayaAnim outer;
    static final int LIMIT = 1020;

    /**
     * Adds the spawn-table entries under actor.effects to the scene at the actor's position, but
     * only those whose start cycle has been reached. Pending entries are left in the table.
     */
    static void queueRenderables(WorldView2 view, Actor4 actor, int plane, int height, long tag) {
        try {
            // An actor with no effects adds nothing, and client.spawnTable is then left pointing
            // at whatever table it last held.
            if (1780986569 * actor.effectCount == 0) {
                return;
            }

            // client.spawnTable is a single shared iterator, reset here to this actor's table, so
            // the loop below must finish before anything else reuses it.
            client.spawnTable.setTable(actor.effects);

            for (Renderable2 renderable = (Renderable2) NodeTableIterator.nextElement(client.spawnTable); renderable != null; renderable = (Renderable2) client.spawnTable.next()) {
                // Entries whose start cycle is still ahead are skipped but stay in the table, so a
                // later call adds them once their start cycle is reached.
                if (client.cycle * -697530639 >= 1378865185 * renderable.startCycle) {
                    // Only entries that pass hasTag carry the caller's tag; the rest are added
                    // with -1.
                    long entryTag = Renderable2.hasTag(renderable, (byte) 56) ? tag : -1L;
                    // Every entry is placed at the actor's local position and orientation on the
                    // given plane and height, so all of the actor's effects share one spot.
                    view.scene.addEntity(plane, actor.localX * -1531135713, actor.localY * -1769018723, height, renderable, actor.orientation * 1099174865, entryTag);
                }
            }

        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "sf.cs(" + ')');
        }
    }

    /**
     * Static form of call without the exception wrapping.
     */
    public static Object invokeTask(RenderTask task) {
        task.outer.loadTracks(task.packet, task.version, 1589715186);
        return null;
    }

    /**
     * Same load as call; the run methods differ only in the int passed to loadTracks and let
     * failures propagate unwrapped.
     */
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
     * 0 when the tween has no stream.
     */
    public static int getLength(Entity3 tween) {
        if (tween.stream != null) {
            return tween.stream.getLimit();
        }

        return 0;
    }

    /**
     * The packet is only held here and is read when loadTracks runs.
     */
    RenderTask(MayaAnim outer, ByteBuffer3 packet, int version) {
        this.outer = outer;
        this.packet = packet;

        this.version = version;

    }

    @Override
    public Object call() {
        try {
            outer.loadTracks(packet, version, 1961504925);
            return null;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "sf.call(" + ')');
        }
    }

    /**
     * Empties the shared SelectionRegistry.activeItems; the argument is not used.
     */
    public static void clearActiveItems(int unused) {
        try {
            SelectionRegistry.activeItems.clear();
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "sf.aq(" + ')');
        }
    }

    /**
     * Draws each slot's timed label near the actor. The label is a bitmap strip (first, second,
     * repeated middle, last) with the formatted amount on top, drifting and fading as the slot
     * nears its end. cycle is the current cycle; offsetX and offsetY shift the position.
     */
    static void drawHitMarks(Actor4 actor, WorldView2 view, int cycle, int offsetX, int offsetY, short caller) {
        try {
            if (actor.overheadMessages.isEmpty()) {
                if (caller <= 257) {
                    throw new IllegalStateException();
                }

                return;
            }

            // Projects a point at half the model height; projectActor leaves the screen position
            // in HudOverlay.projectedX and projectedY, which baseX and baseY read below.
            HudOverlay.projectActor(view, actor, actor.getModelHeight(-1154588446) / 2);

            for (int slotIndex = 0; slotIndex < actor.overheadMessages.size(); ++slotIndex) {
                if (caller <= 257) {
                    throw new IllegalStateException();
                }

                Slot slot = (Slot) actor.overheadMessages.get(slotIndex);
                // Slots whose end cycle is at or before cycle have expired and are not drawn.
                if (slot.getEndCycle(-234042489) <= cycle) {
                    if (caller <= 257) {
                        return;
                    }
                } else {
                    // The slot's type selects the sprite; a sprite with transforms is replaced by
                    // its transformed variant, and a slot whose variant is null is skipped.
                    Sprite sprite = OverheadDefs.get(slot.getTypeId((byte) 1), -518696728);
                    if (sprite.transforms != null) {
                        if (caller <= 257) {
                            throw new IllegalStateException();
                        }
                        sprite = sprite.transform(-136813271);
                        if (null == sprite) {
                            if (caller <= 257) {
                                throw new IllegalStateException();
                            }
                            continue;
                        }
                    }

                    // End minus duration still after cycle means the slot has not started, so it is
                    // not drawn.
                    if (slot.getEndCycle(1895740182) - -1024236855 * sprite.duration > cycle) {
                        if (caller <= 257) {
                            return;
                        }
                    } else {
                        int gap = 2;
                        Bitmap left = sprite.getLeftSprite(107879773);
                        Bitmap center = sprite.getCenterSprite(-1767062239);
                        Bitmap tile = sprite.getTileSprite((byte) -96);
                        Bitmap right = sprite.getRightSprite(-1215189655);
                        FontCanvas font = sprite.getFont((byte) 65);
                        if (null == font) {
                            // Falls back to SceneOverlay.smallFont when the sprite gives no
                            // font.
                            font = SceneOverlay.smallFont;
                        }

                        // The width of the formatted amount decides how many tile bitmaps the
                        // strip needs.
                        int textWidth = font.stringWidth(sprite.formatAmount(slot.getAmount(2117276881), (byte) 1));
                        int tileCount = 0;
                        int width;
                        if (tile != null) {
                            if (caller <= 257) {
                                throw new IllegalStateException();
                            }

                            // Without a center bitmap and without a right bitmap, the tile run is
                            // a single tile; otherwise it is sized to cover the text.
                            if (center == null) {
                                if (caller <= 257) {
                                    return;
                                }

                                if (null == right) {
                                    tileCount = 1;
                                } else {
                                    if (caller <= 257) {
                                        throw new IllegalStateException();
                                    }

                                    tileCount = 1 + textWidth / tile.width;
                                }
                            } else {
                                // One more tile than the number of whole tile widths in the text:
                                // 25 px of text with 8 px tiles gives 1 + 3 = 4 tiles, 32 px in
                                // all.
                                tileCount = 1 + textWidth / tile.width;
                            }
                        }

                        // width grows piece by piece (first bitmap, gap, center, tiles or text,
                        // last bitmap), and the start of each piece is saved on the way for
                        // drawing.
                        width = 0;
                        if (null != left) {
                            if (caller <= 257) {
                                return;
                            }

                            width = left.width;
                        }

                        // Fixed 2 px gap after the first bitmap; centerX marks where the second
                        // begins.
                        width += 2;
                        int centerX = width;
                        if (center != null) {
                            if (caller <= 257) {
                                throw new IllegalStateException();
                            }

                            width += center.width;
                        }

                        // Tiles and text both start after the center bitmap; textX then moves
                        // right to centre the text over the tiles.
                        int tileX = width;
                        int textX = width;
                        int segment;
                        if (null != tile) {
                            if (caller <= 257) {
                                return;
                            }

                            segment = tile.width * tileCount;
                            width += segment;
                            // With 32 px of tiles and 25 px of text, the text starts 3 px in,
                            // since 7 / 2 rounds down.
                            textX += (segment - textWidth) / 2;
                        } else {
                            width += textWidth;
                        }

                        // segment is reused to mark where the last bitmap begins, just after the
                        // tiles or text.
                        segment = width;
                        if (null != right) {
                            if (caller <= 257) {
                                return;
                            }

                            width += right.width;
                        }

                        // Each slot owns two consecutive entries, x then y: slot 2 reads
                        // offsets[4] and offsets[5].
                        int slotOffsetX = BubbleLayout.offsets[slotIndex << 1];
                        int slotOffsetY = BubbleLayout.offsets[slotIndex << 1 | 1];
                        int baseX = HudOverlay.projectedX * 868913501 + slotOffsetX;
                        int baseY = slotOffsetY + -2039083537 * HudOverlay.projectedY;
                        int remaining = slot.getEndCycle(-1154376683) - cycle;
                        // remaining is the cycles left. The horizontal offset runs from 0 at the start
                        // (remaining equals duration) to the full drift at the end, and the vertical
                        // one from 0 to minus the drift. With a drift of 20 and half the time
                        // left, both sit at 10 and -10.
                        int shiftX = sprite.driftX * -1713567661 - -1713567661 * sprite.driftX * remaining / (sprite.duration * -1024236855);
                        int shiftY = remaining * (sprite.driftY * 511957019) / (-1024236855 * sprite.duration) + -(sprite.driftY * 511957019);
                        // Centres the strip, width px wide, on the point and puts its top 12 px
                        // above it.
                        int x = shiftX + (baseX + offsetX - (width >> 1));
                        int y = shiftY + (baseY + offsetY - 12);
                        // The text baseline sits 15 px below the strip top plus the sprite's own
                        // text offset.
                        int textY = y + 15 + -463816837 * sprite.textYOffset;
                        // Full opacity unless fadeStart is 0 or more; the fade then scales
                        // remaining cycles by 256 over duration minus fadeStart.
                        int alpha = 255;
                        if (-452280605 * sprite.fadeStart >= 0) {
                            if (caller <= 257) {
                                throw new IllegalStateException();
                            }

                            // With duration 100, fadeStart 50 and 25 cycles left, alpha is 6400 /
                            // 50 = 128; with 50 or more cycles left, alpha reaches 256 and the
                            // opaque path is taken.
                            alpha = (remaining << 8) / (sprite.duration * -1024236855 - sprite.fadeStart * -452280605);
                        }

                        // Only alpha from 0 to 254 takes the blended draws, which end in continue;
                        // any other value falls through to the opaque draws.
                        if (alpha >= 0) {
                            if (caller <= 257) {
                                throw new IllegalStateException();
                            }

                            if (alpha < 255) {
                                if (caller <= 257) {
                                    throw new IllegalStateException();
                                }

                                if (null != left) {
                                    if (caller <= 257) {
                                        throw new IllegalStateException();
                                    }

                                    // Each piece is drawn at its saved start within the strip
                                    // minus the bitmap's own offsetX, all on the same y.
                                    Bitmap.drawAlpha(left, x - left.offsetX, y, alpha);
                                }

                                if (center != null) {
                                    if (caller <= 257) {
                                        throw new IllegalStateException();
                                    }

                                    Bitmap.drawAlpha(center, x + centerX - center.offsetX, y, alpha);
                                }

                                if (tile != null) {
                                    if (caller <= 257) {
                                        return;
                                    }

                                    for (int i = 0; i < tileCount; ++i) {
                                        if (caller <= 257) {
                                            throw new IllegalStateException();
                                        }

                                        Bitmap.drawAlpha(tile, x + tileX - tile.offsetX + i * tile.width, y, alpha);
                                    }
                                }

                                if (right != null) {
                                    if (caller <= 257) {
                                        throw new IllegalStateException();
                                    }

                                    Bitmap.drawAlpha(right, x + segment - right.offsetX, y, alpha);
                                }

                                font.drawLeftAlpha(sprite.formatAmount(slot.getAmount(2137977272), (byte) 1), x + textX, textY, sprite.textColor * 21723459, 0, alpha);
                                // Skips the opaque draws so the label is not drawn twice.
                                continue;
                            }
                        }

                        // Opaque path, using the same positions as the blended one.
                        if (null != left) {
                            if (caller <= 257) {
                                throw new IllegalStateException();
                            }

                            left.drawAt(x - left.offsetX, y);
                        }

                        if (null != center) {
                            if (caller <= 257) {
                                throw new IllegalStateException();
                            }

                            center.drawAt(x + centerX - center.offsetX, y);
                        }

                        if (null != tile) {
                            if (caller <= 257) {
                                throw new IllegalStateException();
                            }

                            for (int i = 0; i < tileCount; ++i) {
                                if (caller <= 257) {
                                    throw new IllegalStateException();
                                }

                                tile.drawAt(x + tileX - tile.offsetX + i * tile.width, y);
                            }
                        }

                        if (right != null) {
                            right.drawAt(x + segment - right.offsetX, y);
                        }

                        // The top byte is set to 0xff here, while the alpha path passes alpha
                        // separately.
                        font.drawLeft(sprite.formatAmount(slot.getAmount(2108777576), (byte) 1), x + textX, textY, 21723459 * sprite.textColor | 0xff000000, 0);
                    }
                }
            }

        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "sf.al(" + ')');
        }
    }

}
