package unnamed;

public class WidgetRenderer2 {

    final GameSettings settings;
    final ConfigStore config;
    final RenderSink renderer;
    final Geometry2 geometry = new Geometry2();

    /**
     * Processes widgets[startIndex..endIndex] (both ends included) that belong to the given layer.
     * For each one it works out an on-screen rectangle clipped to the clip bounds, routes pointer
     * and key input to it, queues its listener events and recurses into its children. Clip
     * rectangles are half-open: right and bottom are exclusive.
     */
    void drawEntities(Widget2[] widgets, int startIndex, int endIndex, int layerType, int layerTarget, int clipLeft, int clipTop, int clipRight, int clipBottom, int offsetX, int offsetY, GameState state, int time, EntityWorld world) {
        // The modal state is read once here for the menu and drag checks. Later checks call
        // isModalOpen again, so they see any change made while the loop runs.
        boolean modalPresent = settings.isModalOpen((byte) 84);
        KeyState keys = config.getKeyState(604606926);
        for (int index = startIndex; index <= endIndex; ++index) {
            Widget2 widget;
            // Empty slots in the array are allowed and skipped.
            if ((widget = widgets[index]) == null)
                continue;
            // Only widgets whose parent and child index match this layer are handled. The array
            // can hold widgets from other layers.
            if (layerType != widget.parentId * -1345100447 || widget.parentChildIndex * -1545108047 != layerTarget)
                continue;
            if (!GameState.isVisible(state, widget, -1062009115))
                continue;
            // Scripted widgets are skipped whenever the state hides them. Other widgets are
            // skipped for that only when they are type 0 and the interaction is not tracking them.
            if (widget.scripted) {
                if (state.isHidden(widget, -793449785))
                    continue;
            } else if (widget.type * 1404864257 == 0 && !state.getInteraction((byte) 54).isTracked(widget, -1400317396) && state.isHidden(widget, 1252618219))
                continue;
            // Type 11 does nothing until Widget2.isReady passes. After that, entities are placed
            // and the source is requested only when a refresh is due, while onRefresh is queued on
            // every pass.
            if (11 == widget.type * 1813293423) {
                if (Widget2.isReady(widget, state, this.config.getResources(1155584340), (byte) 81)) {
                    if (widget.needsRefresh(-1546437661)) {
                        EntityPlacer.place(widget.children, widget, true, state, world, (byte) 0);
                        ItemSource.request(widget.getSource((byte) 0).getGroupId((byte) -109), 3, widget.getSource((byte) 0).getFileId(-1117721786), 1154274578);
                    }
                    if (null != widget.onRefresh) {
                        world.addEntity(LabelBuilder.loadByKey(widget, -694224589).withArguments(widget.onRefresh, (byte) -46).buildWithFlag((byte) 44), 2056584492);
                    }
                }
            } else if (widget.type * 314502535 == 12)
                widget.update(state, (byte) -84);
            int absLeft = offsetX + 232955487 * widget.relativeX;
            int absTop = offsetY + widget.relativeY * -1557457732;
            int dLeft;
            int dTop;
            int dRight;
            int dBottom;
            // Type 9 can have a far edge that lies before its origin, so each axis is put in order
            // before clipping. With l = 10 and r = 6, the swap gives l = 6 and r = 10.
            if (9 == 808474059 * widget.type) {
                int l = absLeft;
                int t = absTop;
                int r = absLeft + widget.width * 1182231102;
                int b = absTop + -225670510 * widget.height;
                if (r < l) {
                    int temp = l;
                    l = r;
                    r = temp;
                }
                if (b < t) {
                    int temp = t;
                    t = b;
                    b = temp;
                }
                // The far edges are inclusive here. Adding one makes them exclusive to match the
                // half-open tests below, so after the swap above the columns 6 through 10 are
                // covered. A zero-size extent still covers one pixel.
                ++r;
                ++b;
                // Intersect with the clip rectangle. The result may be empty (dLeft >= dRight or
                // dTop >= dBottom) when the widget lies outside the clip.
                dLeft = l > clipLeft ? l : clipLeft;
                dTop = t > clipTop ? t : clipTop;
                dRight = r < clipRight ? r : clipRight;
                dBottom = b < clipBottom ? b : clipBottom;
            } else {
                // Other types are not reordered, so a far edge before the origin gives an empty
                // rectangle after clipping.
                int hr = 1787844663 * widget.width + absLeft;
                int hb = widget.height * -499109713 + absTop;
                dLeft = absLeft > clipLeft ? absLeft : clipLeft;
                dTop = absTop > clipTop ? absTop : clipTop;
                dRight = hr < clipRight ? hr : clipRight;
                dBottom = hb < clipBottom ? hb : clipBottom;
            }
            // This runs before any visibility or hit test, so it sees every widget that passed the
            // filters above, even ones clipped away entirely.
            ClientHost.tryAcceptOf(GameState.getRouteGraphOf(state, -1946158508), widget, absLeft, absTop, -541703592);
            // Whether the widget is a valid target in the current targeting mode
            boolean passesModeTest = false;
            if (widget.targetable) {
                switch (state.targetMode * -263102619) {
                    case 0:
                        passesModeTest = true;
                        break;
                    case 2:
                        if (-554577743 * widget.id >>> 16 == -1967069561 * state.stateMask)
                            passesModeTest = true;
                        break;
                    case 3:
                        if (1830693845 * widget.id == -1193134445 * state.stateMask)
                            passesModeTest = true;
                }
            }
            // Scripted widgets that are fully clipped and not targetable in the current mode stop
            // here. Non-scripted widgets always continue, even when clipped away.
            if (passesModeTest || !widget.scripted || dLeft < dRight && dTop < dBottom) {
                if (widget.scripted) {
                    if (widget.clearsOnClick) {
                        // A press inside a clears-on-click widget refreshes entities, checks idle
                        // state and closes the menu, but only when no modal was open at the start
                        // of the pass.
                        if (geometry.getX(-259534716) >= dLeft && geometry.getY((byte) -87) >= dTop && geometry.getX(1417029357) < dRight && geometry.getY((byte) -57) < dBottom) {
                            EntityWorld.refreshEntities(world, 1527330154);
                            ClientHost.checkIdleOf(GameState.getRouteGraphOf(state, -1946158508), -128904990);
                            if (!modalPresent)
                                this.renderer.closeMenu((short) -25292);
                        }
                    } else if (widget.consumesClick && geometry.getX(133185821) >= dLeft && geometry.getY((byte) -82) >= dTop && geometry.getX(2043374454) < dRight && geometry.getY((byte) -33) < dBottom)
                        world.consumeClick(103956578);
                }
                // Hit tests below use the current pointer position. While a click button is
                // recorded, they use the click position instead.
                int transformedX = geometry.getX(-518748801);
                int transformedY = geometry.getY((byte) -33);
                if (geometry.getClickButton((short) 32374) != 0) {
                    transformedX = Geometry2.getDepthOf(geometry, (byte) -5);
                    transformedY = geometry.getClickY(-1433904590);
                }
                // Same half-open test as the clip rectangle: the left and top edges are inside,
                // the right and bottom edges are outside.
                boolean pointOnWidget = transformedX >= dLeft && transformedY >= dTop && transformedX < dRight && transformedY < dBottom;
                if (widget.contentType * 1279983188 == 679744526) {
                    if (!settings.isMenuOpen(702724498) && !modalPresent && pointOnWidget)
                        this.renderer.startDrag(transformedX, transformedY, dLeft, dTop, 1214422517);
                } else if (982574701 == widget.contentType * -1125111103)
                    ActionQueue.handleMinimapClick(widget, absLeft, absTop, -1624504164);
                else {
                    if (-1125111103 * widget.contentType == -422719849)
                        this.config.getScrollbars((byte) 0).handleScroll(transformedX, transformedY, pointOnWidget, absLeft, absTop, widget.width * 1518404257, 2074707708 * widget.height, (byte) 34);
                    if (!modalPresent && pointOnWidget) {
                        if (1796001053 == -366630119 * widget.contentType)
                            this.config.getScrollbars((byte) 0).handleDrag(absLeft, absTop, -1086006208 * widget.width, widget.height * -499109713, transformedX, transformedY, -201014000);
                        else
                            this.renderer.hover(widget, -1005458999);
                    }
                    // Each option fires when one of its keys is bound or held and the modifier
                    // rules allow it.
                    if (passesModeTest) {
                        // Fire key-bound options whose keys and modifier requirements are met
                        for (int optionIdx = 0; optionIdx < widget.optionKeys.length; ++optionIdx) {
                            boolean hasAccess = false;
                            boolean isEnabled = false;
                            if (!hasAccess && null != widget.optionKeys[optionIdx]) {
                                for (int id = 0; id < widget.optionKeys[optionIdx].length; ++id) {
                                    boolean hasScripted = false;
                                    // A held key counts only once optionReadyTimes exists. That
                                    // array is created the first time any option of this widget
                                    // fires.
                                    if (null != widget.optionReadyTimes)
                                        hasScripted = keys.isDown(widget.optionKeys[optionIdx][id], -2012888171);
                                    if (this.config.getBindings(1888837178).contains(widget.optionKeys[optionIdx][id], -1679714151) || hasScripted) {
                                        hasAccess = true;
                                        // The option is still cooling down. hasAccess stays true,
                                        // so the ready time below is kept rather than reset.
                                        if (null != widget.optionReadyTimes && widget.optionReadyTimes[optionIdx] > time)
                                            break;
                                        byte flags = widget.optionKeyModifiers[optionIdx][id];
                                        // A modifier byte of 0 means no requirement. Bit 8
                                        // requires that none of the three listed keys is down.
                                        // Bits 2, 1 and 4 each require their own key to be down.
                                        // Every set bit must hold.
                                        if (0 == flags || ((flags & 8) == 0 || !keys.isDown(-760135903, -2117628272) && !keys.isDown(82, -1883039186) && !keys.isDown(81, -1990361545)) && (0 == (flags & 2) || keys.isDown(1298908752, -1830594506)) && ((flags & 1) == 0 || keys.isDown(82, -2015456727)) && (0 == (flags & 4) || keys.isDown(81, -2085417128))) {
                                            isEnabled = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (isEnabled) {
                                // Option indices 0 to 9 become menu options 1 to 10, and index 10
                                // is the target option. Higher indices add no menu entry but still
                                // update their timing.
                                if (optionIdx < 10)
                                    this.renderer.addOption(optionIdx + 1, widget.id * 443275576, widget.childIndex * 1904804107, widget.itemId * -1340245069, "", 1956533187);
                                else if (10 == optionIdx) {
                                    this.renderer.resetTarget(1873141698);
                                    String selectedItem = state.getTargetName(widget, -1950947688);
                                    // A null target name falls back to the default text.
                                    if (null == selectedItem)
                                        selectedItem = BaseUrl.defaultText;
                                    String colorizedOptionLabel = widget.targetName + BitUtils.colorTag(-645947738, -831183279);
                                    int flags = GameState.getFlags(state, widget, (byte) -64);
                                    this.renderer.addTargetOption(-1600506293 * widget.id, 1904804107 * widget.childIndex, AnimationSet.forFlags(flags, (byte) 1), widget.itemId * -1340245069, selectedItem, colorizedOptionLabel, (byte) -17);
                                }
                                // optionDelays must be at least as long as optionKeys. The timing
                                // arrays are created lazily, sized to optionKeys.
                                int delay = widget.optionDelays[optionIdx];
                                if (null == widget.optionReadyTimes)
                                    widget.optionReadyTimes = new int[widget.optionKeys.length];
                                if (null == widget.optionInitialDelays)
                                    widget.optionInitialDelays = new int[widget.optionKeys.length];
                                // The first fire (ready time 0) adds the initial delay, and
                                // repeats use the plain delay. With time 100, delay 5 and initial
                                // delay 20, the option is next ready at 125; a repeat fired at
                                // time 130 is next ready at 135. A zero delay stores a fixed value
                                // instead.
                                if (0 != delay) {
                                    if (0 == widget.optionReadyTimes[optionIdx])
                                        widget.optionReadyTimes[optionIdx] = widget.optionInitialDelays[optionIdx] + (time + delay);
                                    else
                                        widget.optionReadyTimes[optionIdx] = delay + time;
                                } else
                                    widget.optionReadyTimes[optionIdx] = -265170224;
                            }
                            // With no bound or held key, the ready time goes back to 0, so the
                            // next press waits the initial delay again.
                            if (!hasAccess && null != widget.optionReadyTimes)
                                widget.optionReadyTimes[optionIdx] = 0;
                        }
                    }
                    if (widget.scripted) {
                        // drag1Active means the pointer is inside. drag1 means button 1, or button
                        // 4 when the alt button is allowed, is held inside. drag2 means a click
                        // with those buttons landed inside.
                        boolean drag1Active = geometry.getX(85778579) >= dLeft && geometry.getY((byte) -40) >= dTop && geometry.getX(-198233253) < dRight && geometry.getY((byte) -57) < dBottom;
                        boolean drag1 = (geometry.getButton(227810041) == 1 || !settings.isAltButtonDisabled(939463554) && geometry.getButton(-2043942076) == 4) && drag1Active;
                        boolean drag2Active = geometry.getClickButton((short) 2570) == 1 || !settings.isAltButtonDisabled(211800674) && geometry.getClickButton((short) 28291) == 4;
                        boolean drag2 = drag2Active && Geometry2.getDepthOf(geometry, (byte) 22) >= dLeft && geometry.getClickY(1409713330) >= dTop && Geometry2.getDepthOf(geometry, (byte) -49) < dRight && geometry.getClickY(425644720) < dBottom;
                        if (drag2 && !settings.isModalOpen((byte) 29)) {
                            int widgetId = Geometry2.getDepthOf(geometry, (byte) -7);
                            int widgetParam = geometry.getClickY(-2129756540);
                            // The move is given the click position relative to the widget's
                            // top-left corner.
                            if (GameState.tryMove(state, widget, widgetId - absLeft, widgetParam - absTop, -508381001))
                                this.renderer.onMoved((short) 17782);
                        }
                        if (widget.isDraggable(535270005)) {
                            if (drag2)
                                EntityWorld.addTask(world, new ObjectSpawn(0, 1924109177 * MouseInputHandler.releaseCounter - absLeft, MouseInputHandler.clickCount * 2031818176 - absTop, widget), -74184261);
                            if (drag1)
                                EntityWorld.addTask(world, new ObjectSpawn(1, 1924109177 * MouseInputHandler.releaseCounter - absLeft, MouseInputHandler.clickCount * 534922015 - absTop, widget), -818021969);
                        }
                        if (widget.contentType * -1125111103 == 1400)
                            this.config.getScrollbars((byte) 0).handleButtons(transformedX, transformedY, drag1Active & drag1, drag1Active & drag2, 65280);
                        if (state.isDragging((byte) 14) && GameState.getDraggedWidget(state, (byte) 94) != widget && drag1Active && Permissions.isFlagBitSet(GameState.getFlags(state, widget, (byte) -64), -115646525))
                            GameState.getRouteGraphOf(state, -1946158508).markTarget(widget, 1867446134);
                        GameState.getRouteGraphOf(state, -1946158508).track(widget, absLeft, absTop, (byte) 1);
                        if (widget.hasListeners) {
                            // The scroll event is queued before the drag and modal reset below, so
                            // it still fires during a drag.
                            if (drag1Active && Geometry2.getFlagsOf(this.geometry, 126560193) != 0 && null != widget.onScroll)
                                world.addEntity(LabelBuilderOps.withEnabledStatic(LabelBuilder.loadByKey(widget, -911807667), true, -1949645511).withArguments(widget.onScroll, (byte) -61).withPriority(Geometry2.getFlagsOf(this.geometry, 107962732), (byte) 4).buildWithFlag((byte) 38), 1099452542);
                            // During a drag or modal, all press and hover flags are cleared.
                            // Click, repeat, hold and hover events then stop, and widgets that
                            // were clicked or hovered get their release and leave events on this
                            // pass.
                            if (state.isDragging((byte) 14) || settings.isModalOpen((byte) -56))
                                drag2 = drag1 = drag1Active = false;
                            // clicked latches on the first click and stays set until the button is
                            // no longer held. Release and mouse-leave go to the staged queue, not
                            // addEntity.
                            if (!widget.clicked && drag2) {
                                widget.clicked = true;
                                if (null != widget.onClick)
                                    world.addEntity(LabelBuilderOps.withDurationStatic(LabelBuilderOps.withEnabledStatic(LabelBuilder.loadByKey(widget, -1265192541), true, -1961758975).withArguments(widget.onClick, (byte) -116), MouseInputHandler.dragCounter * -1723881670 - absLeft, 582629247).withPriority(-606229104 * MouseInputHandler.buttonMask - absTop, (byte) 4).buildWithFlag((byte) 14), 872161116);
                            }
                            if (widget.clicked && drag1 && null != widget.onClickRepeat)
                                world.addEntity(LabelBuilderOps.withDurationStatic(LabelBuilderOps.withEnabledStatic(LabelBuilder.loadByKey(widget, -743467848), true, -1930433391).withArguments(widget.onClickRepeat, (byte) -75), -270767629 * MouseInputHandler.releaseCounter - absLeft, -5800996).withPriority(MouseInputHandler.clickCount * 1051870996 - absTop, (byte) 4).buildWithFlag((byte) 126), 1675350694);
                            if (widget.clicked && !drag1) {
                                widget.clicked = false;
                                if (null != widget.onRelease)
                                    world.addStaged(LabelBuilderOps.withDurationStatic(LabelBuilderOps.withEnabledStatic(LabelBuilder.loadByKey(widget, -300656097), true, -1924457948).withArguments(widget.onRelease, (byte) -112), 1924109177 * MouseInputHandler.releaseCounter - absLeft, -1909139956).withPriority(378379891 * MouseInputHandler.clickCount - absTop, (byte) 4).buildWithFlag((byte) 32), 938988966);
                            }
                            if (drag1 && null != widget.onHold)
                                world.addEntity(LabelBuilderOps.withDurationStatic(LabelBuilderOps.withEnabledStatic(LabelBuilder.loadByKey(widget, -663312325), true, -1872586546).withArguments(widget.onHold, (byte) -12), MouseInputHandler.releaseCounter * 801186265 - absLeft, 431542622).withPriority(MouseInputHandler.clickCount * 378379891 - absTop, (byte) 4).buildWithFlag((byte) 70), 1082776575);
                            if (!widget.hovered && drag1Active) {
                                widget.hovered = true;
                                if (null != widget.onMouseOver)
                                    world.addEntity(LabelBuilderOps.withDurationStatic(LabelBuilderOps.withEnabledStatic(LabelBuilder.loadByKey(widget, -24184673), true, -2070994687).withArguments(widget.onMouseOver, (byte) -103), MouseInputHandler.releaseCounter * -829226321 - absLeft, 62682860).withPriority(MouseInputHandler.clickCount * 378379891 - absTop, (byte) 4).buildWithFlag((byte) 46), 1210117882);
                            }
                            if (widget.hovered && drag1Active && null != widget.onMouseRepeat)
                                world.addEntity(LabelBuilderOps.withDurationStatic(LabelBuilderOps.withEnabledStatic(LabelBuilder.loadByKey(widget, 976361362), true, -2116935314).withArguments(widget.onMouseRepeat, (byte) -62), MouseInputHandler.releaseCounter * 1924109177 - absLeft, 519454541).withPriority(MouseInputHandler.clickCount * 79953495 - absTop, (byte) 4).buildWithFlag((byte) 88), 1290610061);
                            if (widget.hovered && !drag1Active) {
                                widget.hovered = false;
                                if (null != widget.onMouseLeave)
                                    world.addStaged(LabelBuilderOps.withDurationStatic(LabelBuilderOps.withEnabledStatic(LabelBuilder.loadByKey(widget, -1923238840), true, -2030355454).withArguments(widget.onMouseLeave, (byte) -45), MouseInputHandler.releaseCounter * 1924109177 - absLeft, 1532510877).withPriority(456825936 * MouseInputHandler.clickCount - absTop, (byte) 4).buildWithFlag((byte) 59), -1863093801);
                            }
                            // The timer event is queued on every pass while the widget is
                            // processed.
                            if (null != widget.onTimer)
                                world.addDeferred(LabelBuilder.loadByKey(widget, -849736899).withArguments(widget.onTimer, (byte) -6).buildWithFlag((byte) 13), (byte) 1);
                            IntStack2 varcs = this.config.getEventLog(1428094772);
                            // Changes past the widget's cursor are new. If the widget has triggers
                            // and the backlog is at most 32, the backlog is scanned and the event
                            // fires once on the first match. Otherwise it fires once without
                            // scanning. Either way the cursor then moves to the current count, so
                            // each change is considered only once.
                            if (null != widget.onVarChange && varcs.getVarChangeCount((byte) 29) > 171155253 * widget.varCursor) {
                                if (null != widget.varTriggers && varcs.getVarChangeCount((byte) 65) - 171155253 * widget.varCursor <= 32) {
                                    outer_loop:
                                    for (int id = 2020654941 * widget.varCursor; id < varcs.getVarChangeCount((byte) 96); ++id) {
                                        int value = varcs.getVarChange(id, (byte) -33);
                                        for (int idx = 0; idx < widget.varTriggers.length; ++idx) {
                                            if (widget.varTriggers[idx] == value) {
                                                world.addEntity(LabelBuilder.loadByKey(widget, -2093459151).withArguments(widget.onVarChange, (byte) -55).buildWithFlag((byte) 70), 1576607284);
                                                break outer_loop;
                                            }
                                        }
                                    }
                                } else
                                    world.addEntity(LabelBuilder.loadByKey(widget, 1006044937).withArguments(widget.onVarChange, (byte) -48).buildWithFlag((byte) 41), 2130381915);
                                widget.varCursor = varcs.getVarChangeCount((byte) 60) * -1587744087;
                            }
                            // Same cursor scheme as var changes, with its own backlog limit.
                            if (null != widget.onInventoryChange && varcs.getInventoryChangeCount((short) 255) > 1038027359 * widget.inventoryCursor) {
                                if (null != widget.inventoryTriggers && varcs.getInventoryChangeCount((short) 255) - 1038027359 * widget.inventoryCursor <= -99630704) {
                                    outer_loop:
                                    for (int pos = widget.inventoryCursor * -2053135988; pos < varcs.getInventoryChangeCount((short) 255); ++pos) {
                                        int value = varcs.getInventoryChange(pos, 435410569);
                                        for (int idx = 0; idx < widget.inventoryTriggers.length; ++idx) {
                                            if (widget.inventoryTriggers[idx] == value) {
                                                world.addEntity(LabelBuilder.loadByKey(widget, -654011375).withArguments(widget.onInventoryChange, (byte) -115).buildWithFlag((byte) 9), 1843997481);
                                                break outer_loop;
                                            }
                                        }
                                    }
                                } else
                                    world.addEntity(LabelBuilder.loadByKey(widget, 152370171).withArguments(widget.onInventoryChange, (byte) -101).buildWithFlag((byte) 4), 671489090);
                                widget.inventoryCursor = -1381002536 * varcs.getInventoryChangeCount((short) 255);
                            }
                            // Same cursor scheme again, for stat changes, with a limit of 32.
                            if (null != widget.onStatChange && varcs.getStatChangeCount(2100377805) > 738160985 * widget.statCursor) {
                                if (null != widget.statTriggers && varcs.getStatChangeCount(2095513386) - 1624593903 * widget.statCursor <= 32) {
                                    outer_loop:
                                    for (int pos = widget.statCursor * -1175211239; pos < varcs.getStatChangeCount(2087585690); ++pos) {
                                        int valuex = varcs.getStatChange(pos, -1057735382);
                                        for (int index2 = 0; index2 < widget.statTriggers.length; ++index2) {
                                            if (widget.statTriggers[index2] == valuex) {
                                                world.addEntity(LabelBuilder.loadByKey(widget, -1967875026).withArguments(widget.onStatChange, (byte) -100).buildWithFlag((byte) 2), 1824637883);
                                                break outer_loop;
                                            }
                                        }
                                    }
                                } else
                                    world.addEntity(LabelBuilder.loadByKey(widget, 583557987).withArguments(widget.onStatChange, (byte) -109).buildWithFlag((byte) 126), 900066794);
                                widget.statCursor = 797724876 * varcs.getStatChangeCount(2060169597);
                            }
                            // Each update event fires when its cycle has moved past the widget's
                            // last seen cycle. All of these checks must run before lastUpdateCycle
                            // is overwritten below.
                            if (varcs.getChatCycle((short) -30373) > 1448873409 * widget.lastUpdateCycle && null != widget.onChatUpdate)
                                world.addEntity(LabelBuilder.loadByKey(widget, -1426924781).withArguments(widget.onChatUpdate, (byte) 3).buildWithFlag((byte) 22), 1606428018);
                            if (varcs.getFriendsCycle(365166305) > 1448873409 * widget.lastUpdateCycle && widget.onFriendsUpdate != null)
                                world.addEntity(LabelBuilder.loadByKey(widget, -204476308).withArguments(widget.onFriendsUpdate, (byte) -83).buildWithFlag((byte) 60), 1355715705);
                            if (varcs.getClanCycle((byte) 101) > -2135754564 * widget.lastUpdateCycle && null != widget.onClanUpdate)
                                world.addEntity(LabelBuilder.loadByKey(widget, -662885409).withArguments(widget.onClanUpdate, (byte) -40).buildWithFlag((byte) 3), 1202914996);
                            if (varcs.getMiscCycle(1794863633) > 1448873409 * widget.lastUpdateCycle && null != widget.onMiscUpdate)
                                world.addEntity(LabelBuilder.loadByKey(widget, 433021119).withArguments(widget.onMiscUpdate, (byte) -54).buildWithFlag((byte) 112), 930538928);
                            if (varcs.getStockCycle(-1262332721) > -993093856 * widget.lastUpdateCycle && null != widget.onStockUpdate)
                                world.addEntity(LabelBuilder.loadByKey(widget, -851640759).withArguments(widget.onStockUpdate, (byte) -65).buildWithFlag((byte) 36), 1516618987);
                            if (varcs.getGroupCycle(-672563507) > -986999149 * widget.lastUpdateCycle && null != widget.onGroupUpdate)
                                world.addEntity(LabelBuilder.loadByKey(widget, 416385996).withArguments(widget.onGroupUpdate, (byte) -84).buildWithFlag((byte) 40), 2143875653);
                            if (IntStack2.getTradeCycle(varcs, (byte) 34) > 1448873409 * widget.lastUpdateCycle && null != widget.onTradeUpdate)
                                world.addEntity(LabelBuilder.loadByKey(widget, -471240783).withArguments(widget.onTradeUpdate, (byte) -33).buildWithFlag((byte) 13), 1825139246);
                            if (varcs.getRosterCycle(-908396142) > 1448873409 * widget.lastUpdateCycle && null != widget.onRosterUpdate)
                                world.addEntity(LabelBuilder.loadByKey(widget, -561746686).withArguments(widget.onRosterUpdate, (byte) -60).buildWithFlag((byte) 23), 1435774123);
                            widget.lastUpdateCycle = 907877641 * varcs.getCounter((byte) 5);
                            if (null != widget.onBindingsChange) {
                                StringList varpKeys = this.config.getBindings(-1102241498);
                                // One event per binding entry on every pass, carrying that entry's
                                // key and value.
                                for (int i = 0; i < varpKeys.size(-472123316); i++)
                                    world.addEntity(LabelBuilder.loadByKey(widget, -477044122).withArguments(widget.onBindingsChange, (byte) -14).withKey(StringList.keyAtStatic(varpKeys, i, (byte) -38), -1092604638).withValue(varpKeys.getValue(i, -477771129), (byte) -121).buildWithFlag((byte) 32), 738089801);
                            }
                            if (null != widget.onKeyPress) {
                                int[] intKeys = keys.getPressedKeys(-913361265);
                                // One event per pressed key, and one per released key below.
                                for (int i = 0; i < intKeys.length; i++)
                                    world.addEntity(LabelBuilder.loadByKey(widget, -325007861).withArguments(widget.onKeyPress, (byte) -83).withKey(intKeys[i], -200830671).buildWithFlag((byte) 49), 693061664);
                            }
                            if (null != widget.onKeyRelease) {
                                int[] intKeys = keys.getReleasedKeys(-1760530132);
                                for (int i = 0; i < intKeys.length; i++)
                                    world.addEntity(LabelBuilder.loadByKey(widget, -1504988695).withArguments(widget.onKeyRelease, (byte) -43).withKey(intKeys[i], 16906791).buildWithFlag((byte) 58), 1286501514);
                            }
                        }
                    }
                    if (!widget.scripted) {
                        // For non-scripted widgets, a drag or modal skips the rest of this widget,
                        // including its children, for this pass.
                        if (state.isDragging((byte) 14) || settings.isModalOpen((byte) 57))
                            continue;
                        // The hover target is the widget at hoverParentIndex in the same array
                        // when that index is non-negative, otherwise the widget itself.
                        if ((widget.hoverParentIndex * 1318119777 >= 0 || 263854007 * widget.hoverMode != 0) && geometry.getX(626087636) >= dLeft && geometry.getY((byte) -114) >= dTop && geometry.getX(-725030212) < dRight && geometry.getY((byte) -25) < dBottom) {
                            if (widget.hoverParentIndex * 1318119777 >= 0)
                                state.getInteraction((byte) 43).setHoverTarget(widgets[-1504477239 * widget.hoverParentIndex], (short) 3305);
                            else
                                state.getInteraction((byte) 108).setHoverTarget(widget, (short) 3305);
                        }
                        if (widget.type * -148762541 == 8 && geometry.getX(1159890695) >= dLeft && geometry.getY((byte) -1) >= dTop && geometry.getX(-132850123) < dRight && geometry.getY((byte) -53) < dBottom)
                            InteractionHandler.assignTargetChecked(state.getInteraction((byte) 31), widget, -130932096);
                        // A scrollbar appears only when the content is taller than the widget. It
                        // sits at the widget's right edge, spanning its height.
                        if (1605700705 * widget.scrollHeight > -499109713 * widget.height)
                            adjustSpriteOffset(widget, absLeft + 991700895 * widget.width, absTop, widget.height * -1327032445, -1721518921 * widget.scrollHeight, geometry.getX(821832225), geometry.getY((byte) -124), state, -799607652);
                    }
                    if (-148762541 * widget.type == 0) {
                        // Containers recurse twice: first into their static child range of this
                        // array, then into their dynamic children with layer target -1. Both are
                        // clipped to this widget's clipped rectangle and shifted by its scroll
                        // offsets.
                        renderLayer(widgets, widget.firstChildIndex * 316780311, widget.lastChildIndex * -12007711, 2146482685 * widget.id, 1904804107 * widget.childIndex, dLeft, dTop, dRight, dBottom, absLeft - 1235669439 * widget.scrollX, absTop - 98824770 * widget.scrollY, state, time, world, (byte) 1);
                        if (null != widget.children)
                            renderLayer(widget.children, 0, widget.children.length - 1, widget.id * -212718712, -1, dLeft, dTop, dRight, dBottom, absLeft - widget.scrollX * -894723821, absTop - widget.scrollY * -667112452, state, time, world, (byte) 1);
                        // A widget with child index -1 may have a component attached in the
                        // secondary cache, and that component's widget range is rendered inside
                        // the same clip.
                        if (-1 == widget.childIndex * 1904804107) {
                            ComponentNode next = (ComponentNode) Buffer4.findNode(state.secondaryCache, -1365812410 * widget.id);
                            if (null != next) {
                                // For modal mode 0, a pointer inside the rectangle with no modal
                                // open refreshes entities and closes the menu, as a
                                // clears-on-click widget does.
                                if (0 == next.modalMode * -1160486069 && -1866947743 * MouseInputHandler.releaseCounter >= dLeft && 378379891 * MouseInputHandler.clickCount >= dTop && MouseInputHandler.releaseCounter * 1924109177 < dRight && 378379891 * MouseInputHandler.clickCount < dBottom && !settings.isModalOpen((byte) -23)) {
                                    EntityWorld.refreshEntities(world, 1527330154);
                                    ClientHost.checkIdleOf(GameState.getRouteGraphOf(state, -1946158508), -217960603);
                                    if (!modalPresent)
                                        this.renderer.closeMenu((short) -30972);
                                }
                                renderWidgetRange(-130465659 * next.widgetId, dLeft, dTop, dRight, dBottom, absLeft, absTop, state, time, world, -1922095209);
                            }
                        }
                    }
                }
            }
        }
    }
}
