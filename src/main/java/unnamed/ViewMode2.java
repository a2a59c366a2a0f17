/*
 * ViewMode2 defines five fixed instances, each holding an int code, and reports that code scaled
 * by constants through the Indexed accessors. It also carries static helpers that read and write
 * shared client state. applyFlagState picks the login warning text from the world flags.
 * drawStatusText draws the hover line for the top menu option. drawEntityOverlay stacks overhead
 * text, health bars, names, icons and hint markers above one actor. updateInteractionTarget
 * chooses the orientation an actor should turn to. Several helpers call HudOverlay.projectActor,
 * which sets HudOverlay.projectedX and projectedY, so each draw that reads those fields must
 * follow a fresh projection at the height it wants.
 */
package unnamed;

public class ViewMode2 implements Indexed {

    /**
     * Stored as the constructor argument times a constant (see the constructor). Every accessor
     * multiplies it again instead of returning it directly.
     */
    final int code;
    static final ViewMode2 ALTERNATE;
    static final ViewMode2 SECONDARY;
    public static final ViewMode2 TERTIARY;
    static final ViewMode2 QUATERNARY;
    static final ViewMode2 DEFAULT;

    static {
        // The static block builds the instances with values 0 to 4 in this order, which is not the
        // order of the field declarations above.
        DEFAULT = new ViewMode2(0);
        ALTERNATE = new ViewMode2(1);
        SECONDARY = new ViewMode2(2);
        TERTIARY = new ViewMode2(3);
        QUATERNARY = new ViewMode2(4);
    }

    /**
     * Returns true only when one of the three flags matched and the warning screen was set. Once a
     * flag matches, any guard at or above -1916127757 throws IllegalStateException. With no match,
     * false is returned whatever the guard is.
     */
    static boolean applyFlagState(int guard) {
        try {
            // World flags are checked in priority order: 33554432, then 4, then 1024. The first
            // match fills ErrorContext, calls Geometry2.setLoginScreen and returns true. When
            // nothing matches, ErrorContext is left as it was.
            if ((client.worldFlags * -853419867 & BitFlag.FLAG_33554432.getValue(1101066476)) != 0) {
                {
                    if (guard >= -1916127757) {
                        throw new IllegalStateException();
                    }
                    // Only this branch clears the header; the other two branches set it to the
                    // shared warning title.
                    ErrorContext.headerText = "";
                    ErrorContext.responseLine1 = Constants2.flag33554432Line1;
                    ErrorContext.responseLine2 = Constants2.flag33554432Line2;
                    ErrorContext.responseLine3 = Constants2.flag33554432Line3;
                    Geometry2.setLoginScreen(1, 2124582159);
                    return true;
                }
            }
            // Reached only when flag 33554432 is clear. Flag 1024 changes the wording under flag
            // 4, but both cases share the title and the screen change below.
            if ((-853419867 * client.worldFlags & BitFlag.FLAG_4.getValue(-223530713)) != 0) {
                {
                    if (guard >= -1916127757) {
                        throw new IllegalStateException();
                    }
                    if ((client.worldFlags * -853419867 & BitFlag.FLAG_1024.getValue(-712650961)) != 0) {
                        {
                            if (guard >= -1916127757) {
                                throw new IllegalStateException();
                            }
                            ErrorContext.responseLine1 = Constants2.flag4And1024Line1;
                            ErrorContext.responseLine2 = Constants2.flag4And1024Line2;
                            ErrorContext.responseLine3 = Constants2.flag4And1024Line3;
                        }
                    } else {
                        ErrorContext.responseLine1 = Constants2.flag4Line1;
                        ErrorContext.responseLine2 = Constants2.flag4Line2;
                        ErrorContext.responseLine3 = Constants2.flag4Line3;
                    }
                    ErrorContext.headerText = Constants2.warningTitle;
                    Geometry2.setLoginScreen(1, 2075953157);
                    return true;
                }
            }
            // Flag 1024 alone is handled here, after the combined 4-and-1024 case above has
            // already had its chance.
            if ((-853419867 * client.worldFlags & BitFlag.FLAG_1024.getValue(-606264692)) != 0) {
                {
                    if (guard >= -1916127757) {
                        throw new IllegalStateException();
                    }
                    ErrorContext.responseLine1 = Constants2.flag1024Line1;
                    ErrorContext.responseLine2 = Constants2.flag1024Line2;
                    ErrorContext.responseLine3 = Constants2.flag1024Line3;
                    ErrorContext.headerText = Constants2.warningTitle;
                    Geometry2.setLoginScreen(1, 2101088791);
                    return true;
                }
            }
            return false;
        } catch (RuntimeException e) {
            // Every RuntimeException, including the guard's IllegalStateException, is rethrown
            // wrapped with a fixed location tag.
            throw FriendsManager.wrapException(e, "kh.ao(" + ')');
        }
    }

    @Override
    public int getValue(int guard) {
        try {
            // The guard argument is ignored; the result is the stored code times the same constant
            // used by getHeight, getX and getY.
            return this.code * 1983246103;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "kh.af(" + ')');
        }
    }

    public static void setFriendsIdle(FriendsManager manager) {
        if (manager == null) {
            manager.setIdleState();
        }
        // Overwrites the manager's state with one fixed value, whatever state it held before.
        manager.state = 598997211;
    }

    public static void linkEntity(Actor4 actor, ConfigSlot slot) {
        // Reads actor.slotData first, so actor must be non-null; the copy itself is left to
        // ConfigSlot.copyInto.
        ConfigSlot.copyInto(actor.slotData, slot, -953500561);
    }

    @Override
    public int getWidth() {
        // Uses a different multiplier from the other accessors, so width is not equal to height, x
        // or y for the same code.
        return this.code * -1490781119;
    }

    @Override
    public int getHeight() {
        return this.code * 1983246103;
    }

    @Override
    public int getX() {
        return this.code * 1983246103;
    }

    /**
     * Draws the hover caption for the top menu entry at (x + 4, y + 15) in the bold font. Text is
     * white, 0 is the second colour, and the last argument is the client cycle divided by 1000. A
     * guard of 34 throws or returns early at the checkpoints below.
     */
    static final void drawStatusText(int x, int y, byte guard) {
        try {
            String text;
            // With fewer than two menu entries and neither an item nor a spell selected, there is
            // nothing worth captioning, so nothing is drawn.
            if (client.menu.entryCount * 1968096801 < 2) {
                if (guard == 34) {
                    throw new IllegalStateException();
                }
                if (0 == client.itemSelectionState * 1078264811 && !client.spellSelected) {
                    if (guard == 34) {
                        throw new IllegalStateException();
                    }
                    return;
                }
            }

            // Hover text can be switched off entirely; in that case the method returns before
            // building any string.
            if (!client.showHoverText) {
                if (guard == 34) {
                    throw new IllegalStateException();
                }
                return;
            }

            // The top option is the last entry, so with 3 entries this is index 2.
            int lastOption = 1968096801 * client.menu.entryCount - 1;
            if (1 == client.itemSelectionState * 1078264811) {
                if (guard == 34) {
                    throw new IllegalStateException();
                }
                if (1968096801 * client.menu.entryCount < 2) {
                    if (guard == 34) {
                        throw new IllegalStateException();
                    }
                    // With an item selected but fewer than two entries there is no real option
                    // text, so the caption is built from the use-item prefix and the selected
                    // item's name.
                    text = Constants2.useItemPrefix + Constants2.spacer + client.selectedItemText + " " + MenuText.separator;
                } else
                    text = HitTester.getOptionText(client.menu, lastOption, -1138344253);
            } else if (!client.spellSelected) {
                text = HitTester.getOptionText(client.menu, lastOption, -1138344253);
            } else {
                if (guard == 34) {
                    throw new IllegalStateException();
                }
                if (1968096801 * client.menu.entryCount < 2) {
                    if (guard == 34) {
                        return;
                    }
                    // Same idea for a selected spell: the spell's action word and name are used
                    // when the menu has fewer than two entries.
                    text = client.selectedSpellAction + Constants2.spacer + client.selectedSpellText + " " + MenuText.separator;
                } else
                    text = HitTester.getOptionText(client.menu, lastOption, -1138344253);
            }

            // Appends a white count of further options. For example, 5 entries give "/ 3" followed
            // by the suffix, because the count shown is entryCount minus 2.
            if (1968096801 * client.menu.entryCount > 2) {
                if (guard == 34) {
                    return;
                }
                text = text + RecordList.colorTag(16777215, -831183279) + " " + '/' + " " + (1968096801 * client.menu.entryCount - 2) + Constants2.moreOptionsSuffix;
            }

            StateConstants.boldFont.drawAnimated(text, x + 4, y + 15, 16777215, 0, -697530639 * client.cycle / 1000);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "kh.ei(" + ')');
        }
    }

    /**
     * Draws or queues every overhead element for one actor inside the viewport (x, y, width,
     * height). offset starts at -2 and grows with each element. Each element is drawn at
     * projectedY minus offset, so later elements sit higher on the screen. Overhead text is queued
     * into the HudOverlay entry arrays rather than drawn here.
     */
    static void drawEntityOverlay(WorldView2 entry, Actor4 actor, int index, int x, int y, int width, int height, int cycle, byte guard) {
        if (ChunkMap.isInView(actor, true)) {
            try {
                if (null != actor) {
                    if (actor.isRenderable((byte) 86)) {
                        FontCanvas textFont;
                        if (actor instanceof ActorState) {
                            ByteStream definition = ((ActorState) actor).definition;
                            if (definition.transforms != null) {
                                definition = definition.transform((byte) 57);
                            }

                            if (null == definition) {
                                return;
                            }
                        }

                        RightArrowHolder renderList = client.playerList;
                        textFont = StateConstants.boldFont;
                        FontCanvas nameFont = SpriteHelper.plainFont;
                        int textMode = 1660144047 * client.publicChatMode;
                        ConfigState hintTarget = client.hintArrow;
                        int playerCount = client.playerList.count * -673515097;
                        int[] playerIndices = renderList.indices;
                        // Indices below the player count refer to players; higher indices are
                        // npcs, and index minus playerCount gives the npc slot used for the npc
                        // hint check.
                        boolean isPlayer = index < playerCount;
                        // Players' overhead text is subject to its hidden/filtered flags and the text mode
                        boolean drawText = client.hasRenderFlag(1) && null != actor.overheadText && (!isPlayer || !actor.overheadTextHidden && (4 == textMode || !actor.overheadTextFiltered && (0 == textMode || 3 == textMode || 1 == textMode && PlayerEntity.isFriend((PlayerEntity) actor, 603428108))));
                        // Vertical stacking offset in pixels above the projected point, shared by
                        // every element drawn below.
                        int offset = -2;
                        WorldEntity owner;
                        if (drawText) {
                            HudOverlay.projectActor(entry, actor, actor.getOverheadHeight(-1154588446));
                            // The text is recorded only when the projection landed on screen
                            // (projectedX above -1) and the entry arrays still have room.
                            // Otherwise the text is dropped for this frame and offset is not
                            // advanced.
                            if (HudOverlay.projectedX * 868913501 > -1 && HudOverlay.entryCount * -1506152691 < HudOverlay.inverseMultiplier * 2114563195) {
                                HudOverlay.entryWidths[-1506152691 * HudOverlay.entryCount] = textFont.stringWidth(actor.overheadText) / 2;
                                HudOverlay.entryHeights[-1506152691 * HudOverlay.entryCount] = textFont.ascent;
                                HudOverlay.entryX[-1506152691 * HudOverlay.entryCount] = HudOverlay.projectedX * 868913501;
                                HudOverlay.entryY[-1506152691 * HudOverlay.entryCount] = -2039083537 * HudOverlay.projectedY - offset;
                                HudOverlay.entryTypes[-1506152691 * HudOverlay.entryCount] = actor.textColor * 617713735;
                                HudOverlay.entryStyles[-1506152691 * HudOverlay.entryCount] = actor.textEffect * 2146940117;
                                HudOverlay.entryValues[-1506152691 * HudOverlay.entryCount] = actor.textCycle * -1966559257;
                                HudOverlay.entryGlyphs[-1506152691 * HudOverlay.entryCount] = actor.textColors;
                                HudOverlay.entryText[-1506152691 * HudOverlay.entryCount] = actor.overheadText;
                                HudOverlay.entryCount -= 1854113851;
                                // Each recorded text line lifts the elements that follow by 12
                                // pixels.
                                offset += 12;
                            }
                        }

                        // Health bars, names, icons, hint markers and hit marks are all skipped
                        // when the actor belongs to a world entity that reports itself hidden. An
                        // actor with no owning entity is always handled.
                        if (null == (owner = client.worldViews.getWorldEntity(-808607629 * actor.worldViewId, (byte) 1)) || !owner.isHidden((byte) 0)) {
                            if (!IntrusiveList.isEmptyStatic(actor.healthBars)) {
                                HudOverlay.projectActor(entry, actor, actor.getOverheadHeight(-1154588446) + 15);

                                // Each bar yields its update for this cycle. A bar with no update
                                // is removed once it reports empty; otherwise it stays in the
                                // list.
                                for (NodeCache bar = (NodeCache) actor.healthBars.first(); null != bar; bar = (NodeCache) actor.healthBars.next()) {
                                    Rect update = bar.getNode(cycle);
                                    if (null != update) {
                                        SceneGraph barType = bar.scene;
                                        Bitmap front = barType.getFrontSprite((byte) 7);
                                        Bitmap back = SceneGraph.getBackSprite(barType, 907804057);
                                        int padding = 0;
                                        int barWidth;
                                        // Border padding applies only when both sprites exist and
                                        // twice the border is narrower than the back sprite.
                                        if (front != null && null != back && barType.borderWidth * 2147088538 < back.width)
                                            padding = barType.borderWidth * 1073544269;

                                        // Sprite bars use the back sprite's width minus a border
                                        // on each side; plain bars use the width configured on the
                                        // bar type.
                                        barWidth = null != front && null != back ? back.width - padding * 2 : barType.barWidth * 934724789;
                                        int alpha = 255;
                                        int startFill = -1;
                                        int elapsed = cycle - -1628795493 * update.startCycle;
                                        // Final fill scaled from the type's width to the drawn
                                        // width. For example, a target of 15 on a type width of 30
                                        // drawn 60 wide gives 30.
                                        int fill = barWidth * (update.targetValue * 901478435) / (barType.barWidth * 934724789);
                                        // While the update is still running, elapsed is rounded
                                        // down to a multiple of stepSize and the fill is
                                        // interpolated from the start value. Start 30, target 10,
                                        // duration 20, step 5 and elapsed 12 give stepped 10 and
                                        // fill 30 + 10 * (10 - 30) / 20 = 20.
                                        if (update.duration * 1845126145 > elapsed) {
                                            int steppedElapsed = 0 == barType.stepSize * 1498663069 ? 0 : elapsed / (barType.stepSize * 1498663069) * (barType.stepSize * 1498663069);
                                            startFill = barWidth * (update.startValue * -711692473) / (barType.barWidth * 934724789);
                                            fill = startFill + steppedElapsed * (fill - startFill) / (update.duration * 1845126145);
                                        } else {
                                            // After the transition, alpha is the remaining time
                                            // times 256 over the fade window. With displayDuration
                                            // 100, fadeStart 60 and 20 remaining, that is 5120 /
                                            // 40 = 128. Values at or above 255, or below 0, are
                                            // drawn opaque further down.
                                            int remaining = update.duration * 1845126145 + barType.displayDuration * 596784979 - elapsed;
                                            if (-1125184781 * barType.fadeStart >= 0)
                                                alpha = (remaining << 8) / (596784979 * barType.displayDuration - barType.fadeStart * -1125184781);
                                        }

                                        // A bar with any health left never shows as completely
                                        // empty.
                                        if (901478435 * update.targetValue > 0 && fill < 1)
                                            fill = 1;

                                        // Without sprites the bar is two 5-pixel rectangles,
                                        // centred on the projected x: green for the filled part,
                                        // red for the rest.
                                        if (null == front || null == back) {
                                            offset += 5;
                                            if (HudOverlay.projectedX * 868913501 > -1) {
                                                int barX = x + HudOverlay.projectedX * 868913501 - (barWidth >> 1);
                                                int barY = y + HudOverlay.projectedY * -2039083537 - offset;
                                                Rasterizer2.fillRect(barX, barY, fill, 5, '\uff00');
                                                Rasterizer2.fillRect(barX + fill, barY, barWidth - fill, 5, 16711680);
                                            }

                                            offset += 2;
                                        } else {
                                            // A full bar widens the clip by both borders so the
                                            // whole sprite shows. A partial bar adds only the left
                                            // border, because the clip starts at drawX, one border
                                            // left of the bar.
                                            if (barWidth == fill)
                                                fill += padding * 2;
                                            else
                                                fill += padding;

                                            int spriteHeight = front.height;
                                            offset += spriteHeight;
                                            int left = HudOverlay.projectedX * 868913501 + x - (barWidth >> 1);
                                            int top = -2039083537 * HudOverlay.projectedY + y - offset;
                                            int drawX = left - padding;
                                            if (alpha < 0 || alpha >= 255) {
                                                front.drawAt(drawX, top);
                                                // The front sprite is drawn whole, then the back
                                                // sprite only inside the clip, so the back sprite
                                                // marks the filled width.
                                                Rasterizer2.setClip(drawX, top, drawX + fill, spriteHeight + top);
                                                back.drawAt(drawX, top);
                                            } else {
                                                Bitmap.drawAlpha(front, drawX, top, alpha);
                                                Rasterizer2.setClip(drawX, top, drawX + fill, spriteHeight + top);
                                                Bitmap.drawAlpha(back, drawX, top, alpha);
                                            }

                                            // Restores the clip to the viewport; without this,
                                            // everything drawn afterwards would stay clipped to
                                            // the bar.
                                            Rasterizer2.setClip(x, y, x + width, y + height);
                                            offset += 2;
                                        }
                                    } else if (bar.isEmptyChecked((byte) -87))
                                        bar.remove();

                                    // Without this render flag the method returns after the first
                                    // bar, skipping the remaining bars, names, icons and hit
                                    // marks.
                                    if (!client.hasRenderFlag(1073741824))
                                        return;
                                }
                            }

                            // If neither text nor a bar was stacked, the next element starts 5
                            // pixels up instead of -2.
                            if (-2 == offset)
                                offset += 7;

                            // Names are considered only for players whose last update happened on
                            // this cycle.
                            boolean nameCandidate = isPlayer && 1900488369 * actor.lastUpdateCycle == cycle;
                            boolean showName = false;
                            if (nameCandidate) {
                                PlayerEntity player = (PlayerEntity) actor;
                                // playerNameFlags bits decide whose names show. Zero shows none.
                                // For other players, bit 4 shows all; friends show once the
                                // friends list is ready; bit 2 adds clan members. The local
                                // player's own name needs bit 8.
                                if (0 == client.playerNameFlags * 1240037313) {
                                    showName = false;
                                } else if (player.index * 395410053 != -1143132409 * client.localPlayerIndex) {
                                    if (0 != (client.playerNameFlags * 1240037313 & 4)) {
                                        showName = true;
                                    } else if (FriendsManager.isWorldReady(client.friendsManager) && PlayerEntity.isFriend(player, 1835308201)) {
                                        showName = true;
                                    } else {
                                        showName = 0 != (client.playerNameFlags * 1240037313 & 2) && PlayerEntity.isClanMember(player, 1866457209);
                                    }
                                } else if ((client.playerNameFlags * 1240037313 & 8) != 0) {
                                    showName = true;
                                } else {
                                    showName = false;
                                }
                            }

                            if (showName) {
                                PlayerEntity player = (PlayerEntity) actor;
                                if (isPlayer) {
                                    HudOverlay.projectActor(entry, actor, actor.getOverheadHeight(-1154588446) + 15);
                                    offset += 4;
                                    // The name is drawn centred in white, 4 pixels above the
                                    // stack, and then 18 more pixels are reserved above it.
                                    nameFont.drawCentered(player.username.getOriginalNameAt(1606340226), x + HudOverlay.projectedX * 868913501, y + HudOverlay.projectedY * -2039083537 - offset, 16777215, 0);
                                    offset += 18;
                                }
                            }

                            if (isPlayer) {
                                PlayerEntity player = (PlayerEntity) actor;
                                // A hidden player stops here, so no icons, no hint marker and no
                                // drawHitMarks call follow.
                                if (player.hidden)
                                    return;

                                // Skull and prayer icons each take 25 pixels of stack, centred by
                                // drawing 12 pixels left of the projected x.
                                if (-1 != player.skullIcon * -466208453 || -1 != player.prayerIcon * 1967063317) {
                                    HudOverlay.projectActor(entry, actor, actor.getOverheadHeight(-1154588446) + 15);
                                    if (868913501 * HudOverlay.projectedX > -1) {
                                        if (player.skullIcon * -466208453 != -1) {
                                            offset += 25;
                                            HudOverlay.iconSprites[player.skullIcon * -466208453].drawAt(x + 868913501 * HudOverlay.projectedX - 12, y + -2039083537 * HudOverlay.projectedY - offset);
                                        }

                                        if (-1 != player.prayerIcon * 1967063317) {
                                            offset += 25;
                                            ValueCodec.markerSprites[player.prayerIcon * 1967063317].drawAt(x + 868913501 * HudOverlay.projectedX - 12, y + -2039083537 * HudOverlay.projectedY - offset);
                                        }
                                    }
                                }

                                // Hint marker over the targeted player
                                if (index >= 0 && 3 == hintTarget.getMode((byte) 47) && hintTarget.getCountScaled((byte) 21) == playerIndices[index]) {
                                    HudOverlay.projectActor(entry, actor, actor.getOverheadHeight(-1154588446) + 15);
                                    if (868913501 * HudOverlay.projectedX > -1) {
                                        // The player hint sprite sits on top of everything stacked
                                        // so far, lifted by its own height.
                                        int hintY = offset + client.hintSprites[1].height;
                                        client.hintSprites[1].drawAt(x + HudOverlay.projectedX * 868913501 - 12, y + -2039083537 * HudOverlay.projectedY - hintY);
                                    }
                                }
                            } else {
                                ActorState npc = (ActorState) actor;
                                // Npc icons come in pairs of archive id and frame id; a pair is
                                // used only when both values are non-negative.
                                int[] groupIds = npc.getIconArchiveIds((byte) 39);
                                short[] frameIds = npc.getIconSpriteIds(-1813325903);
                                if (null != frameIds && null != groupIds) {
                                    for (int slot = 0; slot < frameIds.length; ++slot) {
                                        if (frameIds[slot] >= 0 && groupIds[slot] >= 0) {
                                            // Cache key packs the archive id above the low 8 bits
                                            // and ORs in the frame id.
                                            long key = (long) groupIds[slot] << 8 | (long) frameIds[slot];
                                            Bitmap icon = (Bitmap) HudOverlay.spriteCache.get(key);
                                            if (null == icon) {
                                                // On a cache miss the whole sprite set is decoded,
                                                // and only an in-range frame is kept and cached. A
                                                // missing or short set leaves icon null, and nothing
                                                // is drawn for that slot.
                                                Bitmap[] sprites = SpriteDecoder.decodeSpriteSet(RegionType.spriteArchive, groupIds[slot], 0);
                                                if (sprites != null && frameIds[slot] < sprites.length) {
                                                    icon = sprites[frameIds[slot]];
                                                    HudOverlay.spriteCache.put(icon, key);
                                                }
                                            }

                                            if (null != icon) {
                                                HudOverlay.projectActor(entry, actor, actor.getOverheadHeight(-1154588446) + 15);
                                                if (868913501 * HudOverlay.projectedX > -1)
                                                    icon.drawAt(868913501 * HudOverlay.projectedX + x - (icon.width >> 1), (1 + slot) * (y - icon.height - 2) - icon.height + -2039083537 * HudOverlay.projectedY - 4);
                                            }
                                        }
                                    }
                                }

                                // Blinking hint marker over the targeted npc
                                if (hintTarget.getMode((byte) 47) == 1 && hintTarget.getCountScaled((byte) -38) == AnimationHelper.valueAt(entry.npcIndices, index - playerCount, -2037925165)) {
                                    // Visible for 10 cycles out of every 20, giving a blink; drawn
                                    // a fixed 28 pixels above the projected point rather than on
                                    // the stack.
                                    if (cycle % 20 < 10) {
                                        HudOverlay.projectActor(entry, actor, actor.getOverheadHeight(-1154588446) + 15);
                                        if (HudOverlay.projectedX * 868913501 > -1) {
                                            client.hintSprites[0].drawAt(x + HudOverlay.projectedX * 868913501 - 12, y + -2039083537 * HudOverlay.projectedY - 28);
                                        }
                                    }
                                }
                            }

                            // Hit marks are drawn last for every actor that got past the
                            // hidden-owner check and the hidden-player return.
                            RenderTask.drawHitMarks(actor, entry, cycle, x, y, (short) 17837);
                        }
                    }
                }
            } catch (RuntimeException e) {
                throw FriendsManager.wrapException(e, "kh.ap(" + ')');
            }
        }
    }

    @Override
    public int getY() {
        return this.code * 1983246103;
    }

    ViewMode2(int value) {
        this.code = -1877198681 * value;
    }

    /**
     * Chooses targetOrientation from the first source that gives an angle. A valid face target
     * comes first and is cleared after use. Next is a valid interaction target, aimed at the
     * centre of its tile footprint. Then a facing target, looked up as npc, player or world
     * entity. Last, when still unset, the current path direction while moving. A guard other than
     * -155318199 throws or returns when one of these branches is reached.
     */
    static final void updateInteractionTarget(WorldView2 entry, Actor4 target, int guard) {
        try {
            int angle = -1;
            boolean snap = false;
            // The labelled block lets a successful face target skip the later sources. A face
            // target that exists but is invalid falls through to them.
            resolve: {
                if (Actor4.hasFaceTarget(target, -1152043600)) {
                    if (guard != -155318199) {
                        throw new IllegalStateException();
                    }
                    if (target.isFaceTargetValid(-248389269)) {
                        angle = Actor4.faceTargetAngle(target, -1109406446);
                        snap = target.shouldSnapOrientation(-1571500663);
                        target.clearFaceTarget(-1223440000);
                        break resolve;
                    }
                }
                if (target.hasInteractTarget((byte) -75) && target.isInteractTargetValid(-894647182)) {
                    if (guard != -155318199) {
                        return;
                    }
                    WorldView2 origin = entry;
                    // The footprint runs from the target's tile to tile + size - 1 on each axis,
                    // relative to the view's base. For example, tile 10 with size 2 spans tiles 10
                    // and 11, and the centre is the mean of their converted values.
                    int minX = PackedCoord.regionCenter(target.getTileX(-1398316493) - -906921163 * origin.baseX, (byte) 123);
                    int minY = PackedCoord.regionCenter(Actor4.getTileY(target, -662986113) - origin.baseY * -1830691473, (byte) 91);
                    int maxX = PackedCoord.regionCenter(target.getTileX(-554463480) + (Actor4.getSizeX(target, 1335118007) - 1) - -906921163 * origin.baseX, (byte) 64);
                    int maxY = PackedCoord.regionCenter(Actor4.getTileY(target, -312695493) + target.getSizeY((byte) 1) + -1 - origin.baseY * -1830691473, (byte) 50);
                    int centerY = (maxY + minY) / 2;
                    int centerX = (maxX + minX) / 2;
                    int computed = Orientation.computeAngle(target, entry, origin, centerX, centerY, -436339279);
                    // A result of -1 from computeAngle means no usable angle, so the current
                    // target orientation is kept.
                    angle = -1 == computed ? target.targetOrientation * -363518251 : computed;
                    snap = target.shouldSnapOrientation(-1480156889);
                    // The interaction target is used once and then marked inactive.
                    target.setInteractTargetActive(false, -420675528);
                } else if (target.hasFacingTarget(683804868)) {
                    if (guard != -155318199) {
                        throw new IllegalStateException();
                    }
                    WorldView2 owner = null;
                    EntityView view = null;
                    // HIGH looks the id up among npcs, MEDIUM among players, and LOW among world
                    // entities of the current view.
                    if (target.getFacingKind(-1555614517) == ModeKind.HIGH) {
                        owner = LongIntEntry.findNpcWorldView(target.getFacingId(-2132892605), client.worldViews, (byte) 0);
                        view = (EntityView) owner.npcs.get(target.getFacingId(1493782691));
                    } else if (target.getFacingKind(-1361950970) == ModeKind.MEDIUM) {
                        int facingId = target.getFacingId(-577179498);
                        owner = NamedOption.findFirstMatch(facingId, client.worldViews, 1652905977);
                        view = (EntityView) owner.players.get(facingId);
                    } else if (target.getFacingKind(-1082512463) == ModeKind.LOW) {
                        int facingId = target.getFacingId(176927677);
                        owner = DayTime.currentEntry;
                        view = (EntityView) NodeHashTable2.findNode(owner.worldEntities, facingId);
                    }

                    if (null != view) {
                        int computed = Orientation.computeAngle(target, entry, owner, view.getCenterX(-1875188449), view.getCenterY(1169191826), -436339279);
                        angle = -1 == computed ? -363518251 * target.targetOrientation : computed;
                    } else if (target.getFacingAngle(-558396433) != -1) {
                        angle = target.getFacingAngle(-749175293);
                    } else if (target.facingPending) {
                        Actor4.resetFacing(target, (byte) 23);
                        target.facingPending = false;
                    }
                }
            }

            if (-1 == angle) {
                if (guard != -155318199) {
                    throw new IllegalStateException();
                }
                // Movement supplies an angle only when the path is non-empty and the actor is
                // moving.
                if (target.pathLength * 1538626549 > 0 && target.isMoving(-902154691))
                    angle = target.getPathAngle((byte) 1);
            }

            if (-1 != angle)
                target.targetOrientation = -1584078211 * angle;
            else
                target.targetOrientation = target.targetOrientation * -363518251 * -1584078211;

            // Snap makes the actor take the new target orientation at once by copying it into
            // orientation.
            if (snap)
                target.orientation = target.targetOrientation * 879769541;
        } catch (RuntimeException e) {
            // Runtime failures, including the guard's IllegalStateException, leave wrapped with
            // this method's location tag.
            throw FriendsManager.wrapException(e, "kh.bu(" + ')');
        }
    }
}
