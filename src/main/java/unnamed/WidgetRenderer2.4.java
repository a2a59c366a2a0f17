package unnamed;

/**
 * Renders and drives one pass over a tree of widgets. The viewport is created per instance; input,
 * config and renderer are supplied from outside and only read or called here.
 */
public class WidgetRenderer2 {

    final Stateful       input;

    final Lookup      config;

    final RenderSink            renderer;

    final Geometry2            viewport                       = new Geometry2();

    /**
     * Walks a range of widgets, clips each one against the given bounds, handles key options,
     * mouse hooks and change listeners, and recurses into visible child layers.
     */
    public static void renderWidgets(WidgetRenderer2 widgetRendeerer, Widget2[] widgets,
                              int startIndex, int endIndex, int layer,
                              int orientation, int clipX0, int clipY0,
                              int clipX1, int clipY1, int offsetX, int offsetY,
                              MoveController moveController, int varpBase, EntityWorld entityWorld) {
        // Sampled once per call, so every widget in this pass sees the same value. The checks
        // further down call isBusy again and can see a newer state.
        boolean isBusy = widgetRendeerer.input.isBusy((byte) 7);
        KeyInputBuffer keyInput = widgetRendeerer.config.getKeyInput(-1071601898);
        // endIndex is inclusive, so it must be below widgets.length. Null slots are skipped.
        for (int widgetIndexToDrawNext = startIndex; widgetIndexToDrawNext <= endIndex; widgetIndexToDrawNext++) {
            Widget2 widgetToDraw = widgets[widgetIndexToDrawNext];
            if (widgetToDraw != null) {
                // A widget on another layer or orientation, or one the controller reports as not
                // visible, is skipped along with its whole subtree.
                if (layer == widgetToDraw.layer * 1334560109 && 535440315 * widgetToDraw.orientation == orientation && MoveController.isVisible(moveController, widgetToDraw, -1762572562)) {
                    // A hidden scripted widget is always skipped. A non-scripted widget is skipped
                    // only when it is hidden and the hover tracker is not tracking it.
                    if (widgetToDraw.scripted) {
                        if (moveController.isHidden(widgetToDraw, 222055503)) {
                            continue;
                        }
                    } else if (widgetToDraw.type * -1412775556 == 0 && !moveController.getHoverTracker((byte) 51).isTracked(widgetToDraw, -1400317396) && moveController.isHidden(widgetToDraw, 1196384674)) {
                        continue;
                    }
                    if (widgetToDraw.type * -1339612135 == 11) {
                        if (Widget2.isLoaded(widgetToDraw, moveController, widgetRendeerer.config.getRenderContext(1135544116), (byte) 71)) {
                            if (widgetToDraw.isDirty(-1173206226)) {
                                CacheHolder.rebuildChildren(widgetToDraw.children, widgetToDraw, true, moveController, entityWorld, (byte) 0);
                                RegionType.requestLoad(widgetToDraw.getResource((byte) 0).getArchiveId((byte) -25), 3, widgetToDraw.getResource((byte) 0).getFileId(-2145209650), 1095661507);
                            }
                            // This runs on every pass while the widget is loaded, not just after a
                            // rebuild, so the load hook is queued each time.
                            if (widgetToDraw.loadHook != null)
                                entityWorld.enqueue(ConfigReader.createEvent(widgetToDraw, -1732770749).withArgs(widgetToDraw.loadHook, (byte) -116).build((byte) 67), 606673340);
                        }
                    } else if (widgetToDraw.type * 577817682 == 12)
                        widgetToDraw.updateInput(moveController, (byte) -84);
                    // offsetX and offsetY already include the parent's position minus its scroll
                    // (see the recursive calls below), so this is an absolute screen position.
                    int absoluteX = offsetX + 232955487 * widgetToDraw.x;
                    int absoluteY = offsetY + widgetToDraw.y * -386196754;
                    int clipLeft;
                    int clipTop;
                    int clipRight;
                    int clipBottom;
                    // Width and height here are signed offsets to an end point, so the box is
                    // built from two corners rather than from a size.
                    if (9 == 511463452 * widgetToDraw.type) {
                        int x0 = absoluteX;
                        int y0 = absoluteY;
                        int x1 = absoluteX + widgetToDraw.width * 205723831;
                        int y1 = absoluteY + -499109713 * widgetToDraw.height;
                        // the end point may lie before the start point, so order the corners first
                        if (x1 < x0) {
                            int tmp = x0;
                            x0 = x1;
                            x1 = tmp;
                        }
                        if (y1 < y0) {
                            int tmp = y0;
                            y0 = y1;
                            y1 = tmp;
                        }
                        // This makes the inclusive end point exclusive. For example, after
                        // ordering x0 = 6 and x1 = 10, x1 becomes 11, so columns 6 to 10 are
                        // covered. A zero-length line still gets a one-pixel box.
                        x1++;
                        y1++;
                        // The clip rectangle is the intersection of the widget box and the parent
                        // clip, half-open on the right and bottom. It is empty whenever clipLeft
                        // >= clipRight or clipTop >= clipBottom.
                        clipLeft = x0 > clipX0 ? x0 : clipX0;
                        clipTop = y0 > clipY0 ? y0 : clipY0;
                        clipRight = x1 < clipX1 ? x1 : clipX1;
                        clipBottom = y1 < clipY1 ? y1 : clipY1;
                    } else {
                        // For every other type the box is [absoluteX, x2) by [absoluteY, y2),
                        // already exclusive at the far edge.
                        int x2 = absoluteX + 1575420435 * widgetToDraw.width;
                        int y2 = absoluteY + widgetToDraw.height * 1860428470;
                        clipLeft = absoluteX > clipX0 ? absoluteX : clipX0;
                        clipTop = absoluteY > clipY0 ? absoluteY : clipY0;
                        clipRight = x2 < clipX1 ? x2 : clipX1;
                        clipBottom = y2 < clipY1 ? y2 : clipY1;
                    }
                    // Bounds are recorded before the visibility test below, so they are recorded
                    // even for a fully clipped widget.
                    ActorState.recordBounds(MoveController.getActorState(moveController, -1946158508), widgetToDraw, absoluteX, absoluteY, -541703592);
                    boolean rebuildOnVarp = false;
                    // Key options apply in target mode 0, in mode 2 when the target matches the
                    // upper 16 bits of the widget id, and in mode 3 when it matches the whole id.
                    // Any other mode leaves them off.
                    if (widgetToDraw.keyOptionsEnabled) {
                        switch (moveController.targetMode * -263102619) {
                            case 0:
                                rebuildOnVarp = true;
                                break;
                            case 2:
                                if (-1967069561 * moveController.targetId == (-1112679845 * widgetToDraw.id >>> 16)) {
                                    rebuildOnVarp = true;
                                }
                                break;
                            case 3:
                                if (moveController.targetId * -1967069561 == -304278862 * widgetToDraw.id) {
                                    rebuildOnVarp = true;
                                }
                        }
                    }
                    // && binds tighter than ||. A scripted widget whose clip box is empty skips
                    // all input handling and its children, unless its key options are active.
                    if (rebuildOnVarp || !widgetToDraw.scripted || clipLeft < clipRight && clipTop < clipBottom) {
                        if (widgetToDraw.scripted) {
                            // While the mouse is over a modal scripted widget, queued events and
                            // focus are cleared on every pass. Pending renderer work is cancelled
                            // only when not busy.
                            if (widgetToDraw.modal) {
                                if (widgetRendeerer.viewport.getMouseX(-201521992) >= clipLeft && widgetRendeerer.viewport.getMouseY((byte) -77) >= clipTop && widgetRendeerer.viewport.getMouseX(90791883) < clipRight && widgetRendeerer.viewport.getMouseY((byte) -46) < clipBottom) {
                                    EntityWorld.clearQueued(entityWorld, 1527330154);
                                    ActorState.clearFocus(MoveController.getActorState(moveController, -1946158508), 1141060043);
                                    if (!isBusy)
                                        widgetRendeerer.renderer.cancelPending((short) 3279);
                                }
                            } else if (widgetToDraw.capturesMouse && widgetRendeerer.viewport.getMouseX(1695747125) >= clipLeft && widgetRendeerer.viewport.getMouseY((byte) -118) >= clipTop && widgetRendeerer.viewport.getMouseX(38863014) < clipRight && widgetRendeerer.viewport.getMouseY((byte) -71) < clipBottom)
                                entityWorld.markMouseCaptured(1783553202);
                        }
                        // If a click button is set, the click position replaces the live mouse
                        // position, so the click is tested where it happened.
                        int x = widgetRendeerer.viewport.getMouseX(722138024);
                        int y = widgetRendeerer.viewport.getMouseY((byte) -60);
                        if (widgetRendeerer.viewport.getClickButton((short) 19710) != 0) {
                            x = Geometry2.getClickX(widgetRendeerer.viewport, (byte) 12);
                            y = widgetRendeerer.viewport.getClickY(1575354398);
                        }
                        // Half-open test that matches the clip rectangle: the right and bottom
                        // edges are outside.
                        boolean hit = x >= clipLeft && y >= clipTop && x < clipRight && y < clipBottom;
                        // These content types take special paths and get neither the default
                        // widget options nor the key-option handling below.
                        if (widgetToDraw.contentType * -1125111103 == 1337) {
                            if (!widgetRendeerer.input.isInputLocked(1542653135) && !isBusy && hit)
                                widgetRendeerer.renderer.setViewportMouse(x, y, clipLeft, clipTop, 283352190);
                        } else if (1338 == widgetToDraw.contentType * -1479356118)
                            MapIconBase.renderMinimapWidget(widgetToDraw, absoluteX, absoluteY, 720582886);
                        else {
                            if (-1125111103 * widgetToDraw.contentType == 555293687)
                                widgetRendeerer.config.getOverlay((byte) 0).updateHover(x, y, hit, absoluteX, absoluteY, widgetToDraw.width * 1518404257, -499109713 * widgetToDraw.height, (byte) 34);
                            if (!isBusy && hit)
                                if (-177246277 == -463713040 * widgetToDraw.contentType)
                                    widgetRendeerer.config.getOverlay((byte) 0).handleClick(absoluteX, absoluteY, 1518404257 * widgetToDraw.width, widgetToDraw.height * -499109713, x, y, -554780306);
                                else
                                    widgetRendeerer.renderer.addWidgetOptions(widgetToDraw, -727823378);
                            // This loop walks each option and its keys. An option fires when one
                            // of its keys is in this pass's key events or is held, subject to its
                            // cooldown and modifier bits.
                            if (rebuildOnVarp)
                                for (int op = 0; op < widgetToDraw.optionKeys.length; op++) {
                                    boolean mineActive = false;
                                    boolean rebuild = false;
                                    if (!mineActive && widgetToDraw.optionKeys[op] != null)
                                        for (int j = 0; j < widgetToDraw.optionKeys[op].length; j++) {
                                            boolean keyDown = false;
                                            // Held keys count only once optionCooldowns exists,
                                            // which is after some option on this widget has fired.
                                            // Until then only a key event can trigger.
                                            if (widgetToDraw.optionCooldowns != null)
                                                keyDown = keyInput.isKeyDown(widgetToDraw.optionKeys[op][j], -1886113319);
                                            if (widgetRendeerer.config.getKeyEvents(2127611715).contains(widgetToDraw.optionKeys[op][j], 789652076) || keyDown) {
                                                mineActive = true;
                                                // An option on cooldown (value above varpBase) stops
                                                // scanning its keys with rebuild still false.
                                                // mineActive stays true, so the cooldown is not
                                                // cleared below.
                                                if (null != widgetToDraw.optionCooldowns && widgetToDraw.optionCooldowns[op] > varpBase)
                                                    break;
                                                byte mod = widgetToDraw.optionModifiers[op][j];
                                                // Modifier 0 needs nothing. Bit 8 requires none of
                                                // its three listed keys to be held. Bits 2, 1 and 4
                                                // each require their own listed key to be held. All
                                                // the set bits must hold together.
                                                if (0 == mod)
                                                    rebuild = true;
                                                else if ((mod & 8) == 0 || !keyInput.isKeyDown(86, -1932026611) && !keyInput.isKeyDown(82, -2004339179) && !keyInput.isKeyDown(1453265812, -2042945995))
                                                    if ((0 == (mod & 2) || keyInput.isKeyDown(86, -2137650012)) && ((mod & 1) == 0 || keyInput.isKeyDown(-610371302, -2091592080)) && (0 == (mod & 4) || keyInput.isKeyDown(81, -1989179450)))
                                                        rebuild = true;
                                                if (rebuild)
                                                    break;
                                            }
                                        }
                                    if (rebuild) {
                                        // Options 0 to 9 become numbered entries 1 to 10 and
                                        // option 10 becomes the target option. Higher options add
                                        // no entry but still update their cooldowns.
                                        if (op < 10)
                                            widgetRendeerer.renderer.addOption(op + 1, widgetToDraw.id * 1830693845, widgetToDraw.childIndex * 1904804107, widgetToDraw.optionParam * -1659543697, "", 1159400507);
                                        else if (10 == op) {
                                            widgetRendeerer.renderer.resetTarget(1475091493);
                                            String actionName = moveController.getTargetVerb(widgetToDraw, -1923989936);
                                            // If the controller gives no verb, the shared default
                                            // is used.
                                            if (null == actionName)
                                                actionName = Constants2.defaultVerb;
                                            String toolTip = widgetToDraw.targetName + RecordList.colorTag(16777215, -831183279);
                                            int flags = MoveController.getFlags(moveController, widgetToDraw, (byte) -64);
                                            widgetRendeerer.renderer.addTargetOption(435864602 * widgetToDraw.id, 1904804107 * widgetToDraw.childIndex, BitUtil.extractTargetFlags(flags, (byte) 1), 784352398 * widgetToDraw.optionParam, actionName, toolTip, (byte) -35);
                                        }
                                        // optionDelays, and optionInitialDelays once it exists,
                                        // must have an entry for every index of optionKeys.
                                        int tickDelay = widgetToDraw.optionDelays[op];
                                        // Both arrays are sized from optionKeys, so they are
                                        // created on the first firing and reused afterwards.
                                        if (widgetToDraw.optionCooldowns == null)
                                            widgetToDraw.optionCooldowns = new int[widgetToDraw.optionKeys.length];
                                        if (null == widgetToDraw.optionInitialDelays)
                                            widgetToDraw.optionInitialDelays = new int[widgetToDraw.optionKeys.length];
                                        if (tickDelay != 0) {
                                            // The first firing adds the initial delay and repeats
                                            // use only the tick delay. For example, with varpBase
                                            // 100, delay 5 and initial delay 20, the cooldown is
                                            // set to 125 first, then to 105 while the key keeps
                                            // firing.
                                            if (0 == widgetToDraw.optionCooldowns[op])
                                                widgetToDraw.optionCooldowns[op] = widgetToDraw.optionInitialDelays[op] + (varpBase + tickDelay);
                                            else
                                                widgetToDraw.optionCooldowns[op] = tickDelay + varpBase;
                                        } else
                                            widgetToDraw.optionCooldowns[op] = -1271069036;
                                    }
                                    // When no key of an option was active this pass, its cooldown
                                    // goes back to 0, so the next press counts as a first firing
                                    // again and gets the initial delay.
                                    if (!mineActive && null != widgetToDraw.optionCooldowns)
                                        widgetToDraw.optionCooldowns[op] = 0;
                                }
                            if (widgetToDraw.scripted) {
                                // hover uses the live pointer. pickup means button 1 is held, or
                                // button 4 when the secondary button is not blocked, while
                                // hovering. drag means the same buttons were clicked this pass,
                                // inside the box, at the click position.
                                boolean hover = widgetRendeerer.viewport.getMouseX(962703376) >= clipLeft && widgetRendeerer.viewport.getMouseY((byte) -61) >= clipTop && widgetRendeerer.viewport.getMouseX(-106654291) < clipRight && widgetRendeerer.viewport.getMouseY((byte) -16) < clipBottom;
                                boolean pickup = (widgetRendeerer.viewport.getHeldButton(-405555052) == 1 || !widgetRendeerer.input.isSecondaryButtonBlocked(341911886) && widgetRendeerer.viewport.getHeldButton(1568607629) == 4) && hover;
                                boolean drag = (widgetRendeerer.viewport.getClickButton((short) 6440) == 1 || !widgetRendeerer.input.isSecondaryButtonBlocked(-210921567) && widgetRendeerer.viewport.getClickButton((short) 19754) == 4) && Geometry2.getClickX(widgetRendeerer.viewport, (byte) -96) >= clipLeft && widgetRendeerer.viewport.getClickY(1685622506) >= clipTop && Geometry2.getClickX(widgetRendeerer.viewport, (byte) -121) < clipRight && widgetRendeerer.viewport.getClickY(1459561366) < clipBottom;
                                // A drag starts only if the controller accepts it at the click
                                // point relative to the widget origin.
                                if (drag && !widgetRendeerer.input.isBusy((byte) 107) && MoveController.canDrag(moveController, widgetToDraw, Geometry2.getClickX(widgetRendeerer.viewport, (byte) 20) - absoluteX, widgetRendeerer.viewport.getClickY(1544534413) - absoluteY, -508381001))
                                    widgetRendeerer.renderer.beginDrag((short) 2722);
                                if (widgetToDraw.acceptsDragEvents(-1545194325)) {
                                    if (drag)
                                        EntityWorld.addDragEvent(entityWorld, new ObjectSpawn(0, MouseInputHandler.releaseCounter * 1924109177 - absoluteX, 378379891 * MouseInputHandler.clickCount - absoluteY, widgetToDraw), 1856655647);
                                    if (pickup)
                                        EntityWorld.addDragEvent(entityWorld, new ObjectSpawn(1, 1924109177 * MouseInputHandler.releaseCounter - absoluteX, 378379891 * MouseInputHandler.clickCount - absoluteY, widgetToDraw), 997688565);
                                }
                                if (widgetToDraw.contentType * 1338296536 == 1400)
                                    widgetRendeerer.config.getOverlay((byte) 0).updateButtons(x, y, hover & pickup, hover & drag, 65280);
                                // Focus moves to this widget only while another widget is being
                                // dragged over it and its flags allow dropping onto it.
                                if (moveController.isDragging((byte) 14) && MoveController.getDraggedWidget(moveController, (byte) -42) != widgetToDraw && hover && Script2.allowsDragOver(MoveController.getFlags(moveController, widgetToDraw, (byte) -64), -1186701852))
                                    MoveController.getActorState(moveController, -1946158508).setFocus(widgetToDraw, 1613213563);
                                MoveController.getActorState(moveController, -1946158508).recordInteractive(widgetToDraw, absoluteX, absoluteY, (byte) 1);
                                if (widgetToDraw.hasHooks) {
                                    // This runs before the suppression below, so the scroll hook
                                    // still fires while dragging or busy.
                                    if (hover && Geometry2.getScrollDelta(widgetRendeerer.viewport, -158540275) != 0 && null != widgetToDraw.scrollHook)
                                        entityWorld.enqueue(ScriptEventBuilderImpl.setMouseEvent(ConfigReader.createEvent(widgetToDraw, 991587019), true, -1842326331).withArgs(widgetToDraw.scrollHook, (byte) -13).withMouseY(Geometry2.getScrollDelta(widgetRendeerer.viewport, 1999891886), (byte) 4).build((byte) 114), 1259354173);
                                    // Forcing these false does not skip the hooks below. A widget
                                    // that was clicked or hovered still gets its release or leave
                                    // hook.
                                    if (moveController.isDragging((byte) 14) || widgetRendeerer.input.isBusy((byte) 93))
                                        hover = pickup = drag = false;
                                    // clicked latches the press, so the click hook fires once per
                                    // press. In the same pass the repeat hook can also fire if
                                    // pickup is true.
                                    if (!widgetToDraw.clicked && drag) {
                                        widgetToDraw.clicked = true;
                                        if (widgetToDraw.clickHook != null)
                                            entityWorld.enqueue(ScriptEventBuilderImpl.withMouseX(ScriptEventBuilderImpl.setMouseEvent(ConfigReader.createEvent(widgetToDraw, -1744826407), true, -1905746949).withArgs(widgetToDraw.clickHook, (byte) -22), -56936521 * MouseInputHandler.dragCounter - absoluteX, -1334894544).withMouseY(252378667 * MouseInputHandler.buttonMask - absoluteY, (byte) 4).build((byte) 8), 1727664407);
                                    }
                                    if (widgetToDraw.clicked && pickup && null != widgetToDraw.clickRepeatHook)
                                        entityWorld.enqueue(ScriptEventBuilderImpl.withMouseX(ScriptEventBuilderImpl.setMouseEvent(ConfigReader.createEvent(widgetToDraw, -1015165744), true, -1893805551).withArgs(widgetToDraw.clickRepeatHook, (byte) -100), MouseInputHandler.releaseCounter * -1941455004 - absoluteX, 1734036657).withMouseY(MouseInputHandler.clickCount * 387092581 - absoluteY, (byte) 4).build((byte) 78), 684244930);
                                    if (widgetToDraw.clicked && !pickup) {
                                        widgetToDraw.clicked = false;
                                        // Release and leave go through enqueueExit, a different
                                        // queue from the other hooks.
                                        if (widgetToDraw.releaseHook != null)
                                            entityWorld.enqueueExit(ScriptEventBuilderImpl.withMouseX(ScriptEventBuilderImpl.setMouseEvent(ConfigReader.createEvent(widgetToDraw, 182741224), true, -2109369280).withArgs(widgetToDraw.releaseHook, (byte) -114), MouseInputHandler.releaseCounter * -137850891 - absoluteX, 366737845).withMouseY(378379891 * MouseInputHandler.clickCount - absoluteY, (byte) 4).build((byte) 77), -1698021917);
                                    }
                                    if (pickup && null != widgetToDraw.holdHook)
                                        entityWorld.enqueue(ScriptEventBuilderImpl.withMouseX(ScriptEventBuilderImpl.setMouseEvent(ConfigReader.createEvent(widgetToDraw, 164275901), true, -2029906317).withArgs(widgetToDraw.holdHook, (byte) -120), 1924109177 * MouseInputHandler.releaseCounter - absoluteX, -665274754).withMouseY(37066169 * MouseInputHandler.clickCount - absoluteY, (byte) 4).build((byte) 44), 1027717744);
                                    // The hovered latch works like clicked: the enter hook fires
                                    // once, the repeat hook fires on every hovered pass, and the
                                    // leave hook fires once when the pointer goes away.
                                    if (!widgetToDraw.hovered && hover) {
                                        widgetToDraw.hovered = true;
                                        if (null != widgetToDraw.mouseOverHook)
                                            entityWorld.enqueue(ScriptEventBuilderImpl.withMouseX(ScriptEventBuilderImpl.setMouseEvent(ConfigReader.createEvent(widgetToDraw, -2135161236), true, -1844576174).withArgs(widgetToDraw.mouseOverHook, (byte) 4), MouseInputHandler.releaseCounter * -272456527 - absoluteX, -321221419).withMouseY(MouseInputHandler.clickCount * 378379891 - absoluteY, (byte) 4).build((byte) 105), 2079441856);
                                    }
                                    if (widgetToDraw.hovered && hover && null != widgetToDraw.mouseRepeatHook)
                                        entityWorld.enqueue(ScriptEventBuilderImpl.withMouseX(ScriptEventBuilderImpl.setMouseEvent(ConfigReader.createEvent(widgetToDraw, -1257038330), true, -1957449983).withArgs(widgetToDraw.mouseRepeatHook, (byte) -69), MouseInputHandler.releaseCounter * 1500287017 - absoluteX, 724379126).withMouseY(MouseInputHandler.clickCount * 1307050058 - absoluteY, (byte) 4).build((byte) 38), 1015173068);
                                    if (widgetToDraw.hovered && !hover) {
                                        widgetToDraw.hovered = false;
                                        if (null != widgetToDraw.mouseLeaveHook)
                                            entityWorld.enqueueExit(ScriptEventBuilderImpl.withMouseX(ScriptEventBuilderImpl.setMouseEvent(ConfigReader.createEvent(widgetToDraw, 112560649), true, -1984190510).withArgs(widgetToDraw.mouseLeaveHook, (byte) -60), MouseInputHandler.releaseCounter * 1924109177 - absoluteX, -417856788).withMouseY(378379891 * MouseInputHandler.clickCount - absoluteY, (byte) 4).build((byte) 64), 1450472495);
                                    }
                                    // The timer hook is queued on every pass this code is reached.
                                    if (widgetToDraw.timerHook != null)
                                        entityWorld.enqueueTimer(ConfigReader.createEvent(widgetToDraw, 563253613).withArgs(widgetToDraw.timerHook, (byte) -29).build((byte) 116), (byte) 1);
                                    IntStack2 invListenerData = widgetRendeerer.config.getChangeLog(1428094772);
                                    // Only changes after varChangesSeen are considered. If
                                    // triggers exist and at most 32 changes are new, the hook
                                    // fires once, on the first change that matches a trigger. With
                                    // no triggers, or more new changes than that, it fires without
                                    // checking. For example, seen 10 and count 15 scans entries 10
                                    // to 14.
                                    if (widgetToDraw.varTransmitHook != null && invListenerData.getVarChangeCount((byte) 20) > 171155253 * widgetToDraw.varChangesSeen) {
                                        if (widgetToDraw.varTriggers != null && invListenerData.getVarChangeCount((byte) 89) - widgetToDraw.varChangesSeen * 171155253 <= 32)
                                            label:
                                                    for (int n = 171155253 * widgetToDraw.varChangesSeen; n < invListenerData.getVarChangeCount((byte) 27); n++) {
                                                        int val = invListenerData.getVarChange(n, (byte) -57);
                                                        for (int n2 = 0; n2 < widgetToDraw.varTriggers.length; n2++) {
                                                            if (widgetToDraw.varTriggers[n2] == val) {
                                                                entityWorld.enqueue(ConfigReader.createEvent(widgetToDraw, 728013772).withArgs(widgetToDraw.varTransmitHook, (byte) -93).build((byte) 61), 1649625020);
                                                                break label;
                                                            }
                                                        }
                                                    }
                                        else
                                            entityWorld.enqueue(ConfigReader.createEvent(widgetToDraw, -234148827).withArgs(widgetToDraw.varTransmitHook, (byte) -103).build((byte) 97), 1173350055);
                                        // The current count is stored even when nothing matched,
                                        // so those changes are consumed.
                                        widgetToDraw.varChangesSeen = invListenerData.getVarChangeCount((byte) 15) * -1562486280;
                                    }
                                    // Same pattern as the variable listener, applied to inventory
                                    // changes and their own scan limit.
                                    if (widgetToDraw.invTransmitHook != null && invListenerData.getInvChangeCount((short) 255) > widgetToDraw.invChangesSeen * 1038027359) {
                                        if (widgetToDraw.invTriggers != null && invListenerData.getInvChangeCount((short) 255) - widgetToDraw.invChangesSeen * -1285166237 <= 183463388)
                                            label:
                                                    for (int n = -1709638573 * widgetToDraw.invChangesSeen; n < invListenerData.getInvChangeCount((short) 255); n++) {
                                                        int value = invListenerData.getInvChange(n, 1812148460);
                                                        for (int n2 = 0; n2 < widgetToDraw.invTriggers.length; n2++) {
                                                            if (widgetToDraw.invTriggers[n2] == value) {
                                                                entityWorld.enqueue(ConfigReader.createEvent(widgetToDraw, -2012955100).withArgs(widgetToDraw.invTransmitHook, (byte) -63).build((byte) 55), 1733435693);
                                                                break label;
                                                            }
                                                        }
                                                    }
                                        else
                                            entityWorld.enqueue(ConfigReader.createEvent(widgetToDraw, -1954035445).withArgs(widgetToDraw.invTransmitHook, (byte) 4).build((byte) 26), 1780399714);
                                        widgetToDraw.invChangesSeen = invListenerData.getInvChangeCount((short) 255) * -1730442290;
                                    }
                                    // Same pattern again, for stat changes.
                                    if (widgetToDraw.statTransmitHook != null && invListenerData.getStatChangeCount(2118338741) > -1657945963 * widgetToDraw.statChangesSeen) {
                                        if (widgetToDraw.statTriggers != null && invListenerData.getStatChangeCount(2107127098) - 1097981043 * widgetToDraw.statChangesSeen <= 95901191)
                                            label:
                                                    for (int n = widgetToDraw.statChangesSeen * -1039696764; n < invListenerData.getStatChangeCount(2108366096); n++) {
                                                        int val = invListenerData.getStatChange(n, 129287269);
                                                        for (int n2 = 0; n2 < widgetToDraw.statTriggers.length; n2++) {
                                                            if (widgetToDraw.statTriggers[n2] == val) {
                                                                entityWorld.enqueue(ConfigReader.createEvent(widgetToDraw, -308425565).withArgs(widgetToDraw.statTransmitHook, (byte) -44).build((byte) 68), 1964734853);
                                                                break label;
                                                            }
                                                        }
                                                    }
                                        else
                                            entityWorld.enqueue(ConfigReader.createEvent(widgetToDraw, -1749029926).withArgs(widgetToDraw.statTransmitHook, (byte) -11).build((byte) 21), 1950505908);
                                        widgetToDraw.statChangesSeen = invListenerData.getStatChangeCount(2112537813) * -110085381;
                                    }
                                    // Each of these hooks fires when its cycle is newer than
                                    // lastTransmitCycle. All of them compare against the previous
                                    // value because it is updated only after the last check.
                                    if (invListenerData.getFriendsCycle((short) -18977) > 1448873409 * widgetToDraw.lastTransmitCycle && null != widgetToDraw.friendsHook)
                                        entityWorld.enqueue(ConfigReader.createEvent(widgetToDraw, -26824740).withArgs(widgetToDraw.friendsHook, (byte) -97).build((byte) 37), 1245303438);
                                    if (invListenerData.getClanCycle(1046152078) > 1448873409 * widgetToDraw.lastTransmitCycle && widgetToDraw.clanHook != null)
                                        entityWorld.enqueue(ConfigReader.createEvent(widgetToDraw, -40546471).withArgs(widgetToDraw.clanHook, (byte) -42).build((byte) 91), 1942966836);
                                    if (invListenerData.getChatCycle((byte) 48) > 1448873409 * widgetToDraw.lastTransmitCycle && widgetToDraw.chatHook != null)
                                        entityWorld.enqueue(ConfigReader.createEvent(widgetToDraw, -88018597).withArgs(widgetToDraw.chatHook, (byte) -18).build((byte) 41), 670169732);
                                    if (invListenerData.getStockCycle(1779365506) > widgetToDraw.lastTransmitCycle * -959683445 && null != widgetToDraw.stockHook)
                                        entityWorld.enqueue(ConfigReader.createEvent(widgetToDraw, 963557866).withArgs(widgetToDraw.stockHook, (byte) -82).build((byte) 58), 1440816086);
                                    if (invListenerData.getMiscCycle(1105641181) > 1448873409 * widgetToDraw.lastTransmitCycle && widgetToDraw.miscHook != null)
                                        entityWorld.enqueue(ConfigReader.createEvent(widgetToDraw, -1892679430).withArgs(widgetToDraw.miscHook, (byte) -29).build((byte) 106), 1764064623);
                                    if (invListenerData.getTradeCycle(880684828) > -645123136 * widgetToDraw.lastTransmitCycle && widgetToDraw.tradeHook != null)
                                        entityWorld.enqueue(ConfigReader.createEvent(widgetToDraw, -1807465006).withArgs(widgetToDraw.tradeHook, (byte) -68).build((byte) 108), 1584750688);
                                    if (IntStack2.getClanSettingsCycle(invListenerData, (byte) 90) > widgetToDraw.lastTransmitCycle * -282551200 && widgetToDraw.clanSettingsHook != null)
                                        entityWorld.enqueue(ConfigReader.createEvent(widgetToDraw, 146520899).withArgs(widgetToDraw.clanSettingsHook, (byte) -113).build((byte) 66), 2014846698);
                                    if (invListenerData.getClanChannelCycle(1019498176) > 1448873409 * widgetToDraw.lastTransmitCycle && null != widgetToDraw.clanChannelHook)
                                        entityWorld.enqueue(ConfigReader.createEvent(widgetToDraw, 512823317).withArgs(widgetToDraw.clanChannelHook, (byte) -48).build((byte) 74), 2094373983);
                                    widgetToDraw.lastTransmitCycle = invListenerData.getCycle((byte) 5) * 96797249;
                                    // One event is queued for each key event buffered this pass,
                                    // carrying both the key code and the character.
                                    if (widgetToDraw.keyHook != null) {
                                        IntPairBuffer varcListenerData = widgetRendeerer.config.getKeyEvents(464734077);
                                        for (int n = 0; n < varcListenerData.size(996462152); n++)
                                            entityWorld.enqueue(ConfigReader.createEvent(widgetToDraw, 950658316).withArgs(widgetToDraw.keyHook, (byte) -68).withKeyCode(IntPairBuffer.keyAt(varcListenerData, n, (byte) -106), -851985566).withKeyChar(varcListenerData.charAt(n, -477771129), (byte) -74).build((byte) 74), 883888727);
                                    }
                                    // One event is queued per key reported as pressed this pass.
                                    if (widgetToDraw.keyPressHook != null) {
                                        int[] varPressListenerData = keyInput.getPressedKeys(-913361265);
                                        for (int n = 0; n < varPressListenerData.length; n++)
                                            entityWorld.enqueue(ConfigReader.createEvent(widgetToDraw, -1526308639).withArgs(widgetToDraw.keyPressHook, (byte) -101).withKeyCode(varPressListenerData[n], -224945944).build((byte) 80), 1603731281);
                                    }
                                    // One event is queued per key reported as held, so it repeats
                                    // on every pass while the key stays down.
                                    if (widgetToDraw.keyHoldHook != null) {
                                        int[] varKeyPressListenerData = keyInput.getHeldKeys(1658923663);
                                        for (int n = 0; n < varKeyPressListenerData.length; n++)
                                            entityWorld.enqueue(ConfigReader.createEvent(widgetToDraw, 871968682).withArgs(widgetToDraw.keyHoldHook, (byte) -36).withKeyCode(varKeyPressListenerData[n], -1080002710).build((byte) 111), 1461987691);
                                    }
                                }
                            }
                            if (!widgetToDraw.scripted) {
                                // While dragging or busy, a non-scripted widget skips the rest,
                                // including its children and any attached sub-interface.
                                if (moveController.isDragging((byte) 14) || widgetRendeerer.input.isBusy((byte) -19))
                                    continue;
                                // hoverTargetIndex indexes into the same widgets array, so it must
                                // be a valid index there when it is non-negative.
                                if ((widgetToDraw.hoverTargetIndex * 1318119777 >= 0 || -774290325 * widgetToDraw.mouseOverMode != 0) && widgetRendeerer.viewport.getMouseX(968810538) >= clipLeft && widgetRendeerer.viewport.getMouseY((byte) -67) >= clipTop && widgetRendeerer.viewport.getMouseX(2033189184) < clipRight && widgetRendeerer.viewport.getMouseY((byte) -33) < clipBottom)
                                    if (widgetToDraw.hoverTargetIndex * 1318119777 >= 0)
                                        moveController.getHoverTracker((byte) 24).setHovered(widgets[702753584 * widgetToDraw.hoverTargetIndex], (short) 3305);
                                    else
                                        moveController.getHoverTracker((byte) 55).setHovered(widgetToDraw, (short) 3305);
                                if (widgetToDraw.type * -148762541 == 8 && widgetRendeerer.viewport.getMouseX(1254972659) >= clipLeft && widgetRendeerer.viewport.getMouseY((byte) -83) >= clipTop && widgetRendeerer.viewport.getMouseX(1700270823) < clipRight && widgetRendeerer.viewport.getMouseY((byte) -42) < clipBottom)
                                    SequenceState2.setTooltipTarget(moveController.getHoverTracker((byte) 114), widgetToDraw, -130932096);
                                // A scroll area appears only when the content is taller than the
                                // widget. It sits at the widget's right edge.
                                if (-387118010 * widgetToDraw.scrollHeight > -499109713 * widgetToDraw.height)
                                    widgetRendeerer.adjustSpriteOffset(widgetToDraw, widgetToDraw.width * 1518404257 + absoluteX, absoluteY, widgetToDraw.height * -499109713, -1721518921 * widgetToDraw.scrollHeight, widgetRendeerer.viewport.getMouseX(1669013762), widgetRendeerer.viewport.getMouseY((byte) -88), moveController, -799607652);
                            }
                            // For this type, children are drawn inside this widget's clip box.
                            // Their offsets subtract this widget's scroll, so scrolled content
                            // shifts up and left.
                            if (-148762541 * widgetToDraw.type == 0) {
                                widgetRendeerer.renderLayer(widgets, widgetToDraw.firstChild * -499937402, widgetToDraw.lastChild * -1568784291, -1037512483 * widgetToDraw.id, 1904804107 * widgetToDraw.childIndex, clipLeft, clipTop, clipRight, clipBottom, absoluteX - 1997830770 * widgetToDraw.scrollX, absoluteY - 691097547 * widgetToDraw.scrollY, moveController, varpBase, entityWorld, (byte) 1);
                                // Dynamic children are drawn after the ranged ones, with child
                                // index -1.
                                if (null != widgetToDraw.children)
                                    widgetRendeerer.renderLayer(widgetToDraw.children, 0, widgetToDraw.children.length - 1, widgetToDraw.id * 2011070601, -1, clipLeft, clipTop, clipRight, clipBottom, absoluteX - 1235669439 * widgetToDraw.scrollX, absoluteY - widgetToDraw.scrollY * -1942688579, moveController, varpBase, entityWorld, (byte) 1);
                                // Only a widget with child index -1 looks up a sub-interface
                                // attached to its id.
                                if (-1 == widgetToDraw.childIndex * -289865009) {
                                    Widget3 subInterface = (Widget3) NodeHashTable2.lookup(moveController.openInterfaces, widgetToDraw.id * -1471687821);
                                    if (null != subInterface) {
                                        // A mode 0 sub-interface under the recorded pointer clears
                                        // queued events and focus the same way a modal widget
                                        // does, unless input is busy at that moment.
                                        if (0 == -1160486069 * subInterface.mode && MouseInputHandler.releaseCounter * 1414706144 >= clipLeft && MouseInputHandler.clickCount * 1052507097 >= clipTop && MouseInputHandler.releaseCounter * 207473016 < clipRight && 378379891 * MouseInputHandler.clickCount < clipBottom && !widgetRendeerer.input.isBusy((byte) 78)) {
                                            EntityWorld.clearQueued(entityWorld, 1527330154);
                                            ActorState.clearFocus(MoveController.getActorState(moveController, -1946158508), -1546015290);
                                            if (!isBusy)
                                                widgetRendeerer.renderer.cancelPending((short) -1067);
                                        }
                                        // The sub-interface is drawn at this widget's position
                                        // without subtracting its scroll, clipped to the same box.
                                        widgetRendeerer.renderWidgetRange(subInterface.groupId * -130465659, clipLeft, clipTop, clipRight, clipBottom, absoluteX, absoluteY, moveController, varpBase, entityWorld, -1951379611);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
