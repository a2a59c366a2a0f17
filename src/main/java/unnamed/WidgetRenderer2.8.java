package unnamed;
import net.runelite.api.events.WidgetDrag;
import net.runelite.api.widgets.WidgetUtil;

/**
 * Handles scrollbar input, widget dragging and the dispatch of component listeners for loaded
 * component groups.
 */
public class WidgetRenderer2 {

    final Stateful input;

    final Lookup config;

    final RenderSink renderer;

    final Geometry2 viewport = new Geometry2();

    // Scrollbar handling: up arrow, down arrow, thumb drag, then the mouse wheel.
    void applyScrollbarDrag(Widget2 iterating, int x, int y, int height, int scrollHeight, int mouseX, int mouseY, MoveController state) {
        // While a thumb drag from the last call is in progress, the hit column is widened by
        // dragMargin on both sides so the drag continues when the mouse drifts sideways.
        int dragMargin;
        if (state.dirty) {
            dragMargin = 868047180;
        } else {
            dragMargin = 0;
        }

        // dirty is cleared on every call and set again only by the thumb branch, so the widened
        // margin lasts only while the drag continues without a break.
        state.dirty = false;
        // Arrows and thumb react only when getOriginX reads 1, or reads 4 while input is inactive.
        if (this.viewport.getOriginX(196996561) == 1 || !this.input.isActive(-183181032) && this.viewport.getOriginX(-1734796265) == 4) {
            if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) {
                iterating.scrollY -= 337398925;
            } else if (mouseX >= x && mouseX < x + 16 && mouseY >= y + height - 16 && mouseY < y + height) {
                iterating.scrollY += 1396287225;
            } else if (mouseX >= x - dragMargin && mouseX < x + 16 + dragMargin && mouseY >= y + 16 && mouseY < y + height - 16) {
                // The thumb height scales the track (height minus the two 16-pixel arrows) by the
                // visible fraction, with 8 as the minimum. With height 100 and scrollHeight 400:
                // 68 * 100 / 400 = 17. scrollHeight must not be zero.
                int thumbHeight = (height - 32) * height / scrollHeight;
                if (thumbHeight < 8) {
                    thumbHeight = 8;
                }

                // The thumb is centred on the mouse: with y 0 and mouseY 50, -16 + 50 - 0 - 8 =
                // 26. trackSpace is then 100 - 32 - 17 = 51, and scrollY becomes 26 * 300 / 51 =
                // 152 before the final factor. Multiplying before dividing keeps small offsets
                // from truncating to 0. trackSpace must not be zero, and a mouse above the track
                // centre gives a negative offset that is not clamped here.
                int thumbOffset = -16 + mouseY - y - thumbHeight / 2;
                int trackSpace = height - 32 - thumbHeight;
                iterating.scrollY = thumbOffset * (scrollHeight - height) / trackSpace * 890096633;
                // Marks the drag so the next call uses the widened margin.
                state.dirty = true;
            }
        }

        // Wheel scrolling covers the area from width units left of x up to the scrollbar's right
        // edge; the bottom edge is inclusive here, unlike the arrow and thumb tests.
        if (Geometry2.getFlagsOf(this.viewport, 1472970292) != 0 && mouseX >= x - 1051254184 * iterating.width && mouseY >= y && mouseX < x + 16 && mouseY <= y + height) {
            iterating.scrollY += Geometry2.getFlagsOf(this.viewport, 1592828400) * 1799209053;
        }

    }

    void applyScrollbarDragAlt(Widget2 iterating, int x, int y, int height, int scrollHeight, int mouseX, int mouseY, MoveController state) {
        int dragMargin;
        if (state.dirty) {
            dragMargin = -465179861;
        } else {
            dragMargin = 0;
        }

        state.dirty = false;
        if (this.viewport.getOriginX(-1870452625) == 1 || !this.input.isActive(1040618232) && this.viewport.getOriginX(-1594813299) == 4) {
            if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) {
                iterating.scrollY -= -395167146;
            } else if (mouseX >= x && mouseX < x + 16 && mouseY >= y + height - 16 && mouseY < y + height) {
                iterating.scrollY += 112424844;
            } else if (mouseX >= x - dragMargin && mouseX < x + 16 + dragMargin && mouseY >= y + 16 && mouseY < y + height - 16) {
                int thumbHeight = (height - 1567099947) * height / scrollHeight;
                if (thumbHeight < 8) {
                    thumbHeight = 8;
                }

                int thumbOffset = -16 + mouseY - y - thumbHeight / 2;
                int trackSpace = height - 32 - thumbHeight;
                iterating.scrollY = thumbOffset * (scrollHeight - height) / trackSpace * -2119377437;
                state.dirty = true;
            }
        }

        if (Geometry2.getFlagsOf(this.viewport, -231405685) != 0 && mouseX >= x - -993294137 * iterating.width && mouseY >= y && mouseX < x + 16 && mouseY <= y + height) {
            iterating.scrollY += Geometry2.getFlagsOf(this.viewport, 761482458) * -882704153;
        }

    }

    public WidgetRenderer2(Lookup config, Stateful input, RenderSink renderer) {
        this.config = config;
        this.input = input;
        this.renderer = renderer;
    }

    public void postWidgetDragEvent(MoveController state) {
        ActorState routeGraph = state.routeGraph;
        if (routeGraph.target != null && routeGraph.ready && routeGraph.active) {
            int mouseX = MouseInputHandler.releaseCounter * 1924109177;
            int mouseY = MouseInputHandler.clickCount * 378379891;
            int dragX = mouseX - routeGraph.startTime * -416227043;
            int dragY = mouseY - routeGraph.endTime * 1787045363;
            // The drag position is clamped so the target stays inside next: its left edge no lower
            // than startValue and its right edge no further than startValue plus next's width.
            if (dragX < routeGraph.startValue * 1763482155) {
                dragX = routeGraph.startValue * 1763482155;
            }

            if (dragX + 1518404257 * routeGraph.target.width > routeGraph.startValue * 1763482155 + routeGraph.next.width * 1518404257) {
                dragX = routeGraph.startValue * 1763482155 + routeGraph.next.width * 1518404257 - 1518404257 * routeGraph.target.width;
            }

            if (dragY < routeGraph.endValue * 1396691073) {
                dragY = routeGraph.endValue * 1396691073;
            }

            if (dragY + -499109713 * routeGraph.target.height > routeGraph.endValue * 1396691073 + -499109713 * routeGraph.next.height) {
                dragY = routeGraph.endValue * 1396691073 + -499109713 * routeGraph.next.height - -499109713 * routeGraph.target.height;
            }

            int deltaX = dragX - routeGraph.speed * -974193073;
            int deltaY = dragY - routeGraph.delay * 1495555251;
            int deadZone = 238460951 * routeGraph.target.dragDeadZone;
            // The event fires only after the dead time has passed and the movement leaves the
            // dead-zone square on either axis. It is posted on every call while this holds and
            // carries no fields.
            if (1 + routeGraph.timer * 1111399285 > 154363647 * routeGraph.target.dragDeadTime && (deltaX > deadZone || deltaX < -deadZone || deltaY > deadZone || deltaY < -deadZone)) {
                WidgetDrag drag = new WidgetDrag();
                ActorState.gameClient.getCallbacks().post(drag);
            }

        }
    }

    public void renderWidget(MoveController state, int showStateChange, int x, int y, int buffer, EntityWorld world, byte garbage) {
        if (client.shouldClearBuffer()) {
            buffer = 0;
        }

        EntityWorld targetWorld = world;
        int bufferValue = buffer;
        int drawY = y;
        int drawX = x;
        int showState = showStateChange;
        MoveController controller = state;
        WidgetRenderer2 self = this;

        try {
            // The queue is flushed and the route graph ticked on every call, even when no root
            // group is set.
            controller.getQueueView((byte) 125).flush(2023677849);
            MoveController.getRouteGraphOf(controller, -1946158508).tick(2007695999);
            // A seed of -1 means no root group; nothing is drawn.
            if (1026226229 * controller.seed != -1) {
                // The viewport takes this frame's mouse counters and buffer before
                // renderWidgetRange reads them.
                self.viewport.initFields(MouseInputHandler.idleTicks * -1411557257, MouseInputHandler.releaseCounter * 1924109177, MouseInputHandler.clickCount * 378379891, -2020590051 * MouseInputHandler.moveCounter, 1071058731 * MouseInputHandler.dragCounter, 500507943 * MouseInputHandler.buttonMask, bufferValue, (byte) -50);
                self.renderWidgetRange(1026226229 * controller.seed, 0, 0, showState, drawX, 0, 0, controller, drawY, targetWorld, -684450094);
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ps.as(" + ')');
        }
    }

    public Widget3 createDragItem(int mode, int destinationDepth, int widgetId, MoveController pipeline, EntityWorld world) {
        Widget3 item = new Widget3();
        item.widgetId = destinationDepth * 1330165837;
        item.modalMode = widgetId * 706645603;
        // The item is registered under mode before revalidation, so later lookups by this key find
        // it.
        pipeline.secondaryCache.put(item, mode);
        this.resetScrollState(destinationDepth, pipeline, (byte) -72);
        Widget2 component = ComponentLookup.getComponent(pipeline, mode, 2115530579);
        pipeline.clearTarget((byte) 42);
        // The upper 16 bits of the packed component id select the group.
        EntityPlacer.revalidate(pipeline.components[mode >> 16], component, false, pipeline, world, (byte) 0);
        this.refreshComponentState(destinationDepth, pipeline, (byte) 106);
        this.processPendingEntry(ClientStateHolder.secondaryInstance, pipeline, 1783275200);
        return item;
    }

    public static void refreshGroupComponents(WidgetRenderer2 instance, int id, MoveController pipeline) {
        if (instance == null) {
            instance.renderWidgetChildren(id, pipeline);
        } else if (-1 == id) {
        } else if (!pipeline.isLoaded(id, 1309869879)) {
        } else {
            Widget2[] group = pipeline.components[id];

            for (int index = 0; index < group.length; ++index) {
                Widget2 component = group[index];
                if (component.loadListener != null) {
                    ArgList event = ConfigReader.loadByKey(component, -213879271).withArgs(component.loadListener, (byte) -56).build((byte) 115);
                    instance.renderer.outlineEntity(event, (byte) 0);
                }
            }
        }
    }

    public void finishDrag(Widget3 drag, boolean cancelled, MoveController pipeline, int skipReset) {
        // closeWidget runs outside the try, so its exceptions reach the caller unwrapped.
        this.closeWidget(drag, cancelled, pipeline);

        try {
            // The id is read before unlink detaches the node.
            int widgetId = drag.widgetId * -130465659;
            drag.unlink();
            if (cancelled) {
                // endDrag passes a value below this threshold, so this throw is never taken from
                // there.
                if (skipReset >= 1065786055) {
                    throw new IllegalStateException();
                }

                // Only a cancelled drag unloads the group; clearByType below runs either way.
                ComponentLookup.unloadGroup(pipeline, widgetId, (byte) 17);
            }

            MoveController.clearByType(pipeline, widgetId, 321814064);
            this.processPendingEntry(ClientStateHolder.secondaryInstance, pipeline, 1733448250);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ps.ae(" + ')');
        }
    }

    /**
     * Runs the listeners for one phase over a component array, descending into the children of
     * type-0 components.
     */
    void processComponents(Widget2[] components, ClientStateHolder phase, MoveController pipeline) {
        for (int index = 0; index < components.length; ++index) {
            Widget2 component = components[index];
            if (component != null) {
                if (0 == component.type * -148762541) {
                    if (component.children != null) {
                        this.runScripts(component.children, phase, pipeline, -1845267971);
                    }

                    // For a component not held in a parent's children array, an item stored under
                    // its parentId in secondaryCache is processed as well.
                    if (1904804107 * component.childIndex == -1) {
                        Widget3 item = (Widget3) NodeHashTable2.findNode(pipeline.secondaryCache, 1830693845 * component.parentId);
                        if (null != item) {
                            this.processEntryAt(-130465659 * item.widgetId, phase, pipeline, -1884203439);
                        }
                    }
                }

                if (ClientStateHolder.defaultInstance == phase && null != component.defaultListener) {
                    ArgList event = ConfigReader.loadByKey(component, -1634608024).withArgs(component.defaultListener, (byte) -78).build((byte) 82);
                    this.renderer.highlightEntity(event, (byte) -114);
                }

                // In the secondary phase a child no longer at its slot in the parent is skipped;
                // continue drops only this component.
                if (phase == ClientStateHolder.secondaryInstance && null != component.secondaryListener) {
                    if (component.childIndex * 1904804107 >= 0) {
                        Widget2 parent = ComponentLookup.getComponent(pipeline, component.parentId * 1830693845, 2015418547);
                        if (null == parent || null == parent.children || 1904804107 * component.childIndex >= parent.children.length || parent.children[1904804107 * component.childIndex] != component) {
                            continue;
                        }
                    }

                    ArgList event = ConfigReader.loadByKey(component, 832976511).withArgs(component.secondaryListener, (byte) -119).build((byte) 43);
                    this.renderer.highlightEntity(event, (byte) -68);
                }
            }
        }

    }

    /**
     * Removes every queued event whose source component belongs to interfaceId.
     */
    public static void dismissEventsForInterface(int interfaceId, IntrusiveList eventQueue) {
        ArgList event = (ArgList) eventQueue.first();

        while (event != null) {
            if (interfaceId == WidgetUtil.componentToInterface(event.getSource().getId())) {
                // The node is unlinked before next() is called; the walk continues from the list's
                // own cursor, not from event.
                event.unlink();
            }

            event = (ArgList) eventQueue.next();
        }

    }

    /**
     * Restarts animation for every non-null component in a loaded group; an unloaded id is
     * ignored.
     */
    void resetComponentScroll(int componentHashId, MoveController pipeline) {
        if (pipeline.isLoaded(componentHashId, 1592920968)) {
            Widget2[] group = pipeline.components[componentHashId];

            for (int index = 0; index < group.length; ++index) {
                Widget2 component = group[index];
                if (component != null) {
                    component.animFrame = 0;
                    component.animCycle = 0;
                }
            }
        }
    }

    /**
     * Runs each load listener of a loaded group through outlineEntity; -1 and unloaded ids do
     * nothing.
     */
    void flushInterfaceEvents(int componentHashId, MoveController pipeline) {
        if (-1 != componentHashId) {
            if (pipeline.isLoaded(componentHashId, 1382420719)) {
                Widget2[] group = pipeline.components[componentHashId];

                for (int index = 0; index < group.length; ++index) {
                    Widget2 component = group[index];
                    if (component.loadListener != null) {
                        ArgList event = ConfigReader.loadByKey(component, -1564298031).withArgs(component.loadListener, (byte) -74).build((byte) 78);
                        this.renderer.outlineEntity(event, (byte) 0);
                    }
                }
            }
        }
    }

    public void endDrag(Widget3 drag, boolean cancelled, MoveController pipeline) {
        this.finishDrag(drag, cancelled, pipeline, -23464503);
    }

    /**
     * Same body as resetComponentScroll.
     */
    void clearComponentScroll(int componentCrc, MoveController pipeline) {
        if (pipeline.isLoaded(componentCrc, 1972793311)) {
            Widget2[] group = pipeline.components[componentCrc];

            for (int index = 0; index < group.length; ++index) {
                Widget2 component = group[index];
                if (component != null) {
                    component.animFrame = 0;
                    component.animCycle = 0;
                }
            }
        }
    }

    /**
     * Drains the deferred, queued and entity event lists in that order, then handles all spawns.
     */
    public void processPendingEvents(EntityWorld world, MoveController pipeline) {
        ArgList event = world.pollDeferred((byte) 80);

        ArgList current;
        Widget2 widget;
        // Events whose widget is no longer attached to its parent are skipped.
        while (null != event) {
            current = event;
            // The next event is fetched before the current one is checked, so the continue below
            // still advances the loop; the same order is kept in the next two loops.
            event = world.pollDeferred((byte) -14);
            widget = current.getWidget((byte) 91);
            // A non-negative childIndex marks a child held in its parent's children array; events
            // for a child no longer at that slot are dropped.
            if (widget.childIndex * 1904804107 >= 0) {
                Widget2 parent = ComponentLookup.getComponent(pipeline, -1345100447 * widget.layerId, 2067622805);
                if (null == parent || null == parent.children || widget.childIndex * 1904804107 >= parent.children.length || widget != parent.children[1904804107 * widget.childIndex]) {
                    continue;
                }
            }

            IntBits.resetView(current, (short) 1024);
        }

        event = EntityWorld.pollQueued(world, (short) 180);

        while (event != null) {
            current = event;
            event = EntityWorld.pollQueued(world, (short) 180);
            widget = current.getWidget((byte) 48);
            if (widget.childIndex * 1904804107 >= 0) {
                Widget2 parent = ComponentLookup.getComponent(pipeline, -1345100447 * widget.layerId, 1847898770);
                if (parent == null || parent.children == null || widget.childIndex * 1904804107 >= parent.children.length || parent.children[widget.childIndex * 1904804107] != widget) {
                    continue;
                }
            }

            IntBits.resetView(current, (short) 1024);
        }

        event = world.nextEntity(282005551);

        while (null != event) {
            current = event;
            event = world.nextEntity(-1182851581);
            widget = current.getWidget((byte) 20);
            if (widget.childIndex * 1904804107 >= 0) {
                Widget2 parent = ComponentLookup.getComponent(pipeline, -1345100447 * widget.layerId, 2031706358);
                if (parent == null || parent.children == null || widget.childIndex * 1904804107 >= parent.children.length || widget != parent.children[widget.childIndex * 1904804107]) {
                    continue;
                }
            }

            IntBits.resetView(current, (short) 1024);
        }

        // Tracks whether any spawn this pass targeted a type-12 widget.
        boolean sawTextInput = false;

        for (ObjectSpawn spawn = EntityWorld.nextSpawn(world, (byte) 43); null != spawn; spawn = EntityWorld.nextSpawn(world, (byte) 91)) {
            if (12 == spawn.widget.type * -148762541) {
                sawTextInput = true;
            }

            handleInput(this, spawn, pipeline, (byte) 42);
        }

        // queueModel(null) runs only when no type-12 spawn was seen and moveCounter reads 1.
        if (!sawTextInput && -2020590051 * MouseInputHandler.moveCounter == 1) {
            this.renderer.queueModel(null, -2052660935);
        }

    }

    /**
     * Same body as resetComponentScroll.
     */
    void resetComponentOffsets(int componentNameHash, MoveController pipeline) {
        if (pipeline.isLoaded(componentNameHash, 1542543428)) {
            Widget2[] group = pipeline.components[componentNameHash];

            for (int index = 0; index < group.length; ++index) {
                Widget2 component = group[index];
                if (component != null) {
                    component.animFrame = 0;
                    component.animCycle = 0;
                }
            }
        }
    }

    public void handleWidgetDrag(MoveController pipeline) {
        ActorState routeGraph = MoveController.getRouteGraphOf(pipeline, -1946158508);
        if (routeGraph.hasTargetFlag(1576311179)) {
            // The timer is advanced before it is compared with dragDeadTime below.
            ActorState.advanceTimer(routeGraph, (short) 2840);
            int startTime = routeGraph.getStartTime((byte) -108);
            int endTime = routeGraph.getEndTime(-1031427736);
            if (routeGraph.isReady(-2020722946) && routeGraph.checkActive((byte) -111)) {
                Widget2 dragged = routeGraph.getTarget(1072548159);
                Widget2 container = routeGraph.getNext(466882388);
                int startValue = ActorState.getStartValueOf(routeGraph, -1209840933);
                int endValue = ActorState.endValueOf(routeGraph, -1879853744);
                int speed = routeGraph.getSpeedRaw((byte) -13);
                int delay = ActorState.getDelayOf(routeGraph, -58775390);
                int mouseX = 1976188278 * MouseInputHandler.releaseCounter;
                int mouseY = 378379891 * MouseInputHandler.clickCount;
                int dragX = mouseX - startTime;
                int dragY = mouseY - endTime;
                // With startValue 10, container width read as 100 and dragged width read as 30,
                // dragX ends in the range 10 to 80.
                if (dragX < startValue) {
                    dragX = startValue;
                }

                if (-1928684841 * dragged.width + dragX > 1518404257 * container.width + startValue) {
                    dragX = startValue + 1518404257 * container.width - 695809987 * dragged.width;
                }

                if (dragY < endValue) {
                    dragY = endValue;
                }

                if (dragY + 1948601192 * dragged.height > endValue + -499109713 * container.height) {
                    dragY = endValue + 112623626 * container.height - -1135438839 * dragged.height;
                }

                int deltaX = dragX - speed;
                int deltaY = dragY - delay;
                int deadZone = 465388278 * dragged.dragDeadZone;
                // Once marked finished, the drag stays finished until clearAll runs.
                if (ActorState.getTimerOf(routeGraph, -82014621) > 154363647 * dragged.dragDeadTime && (deltaX > deadZone || deltaX < -deadZone || deltaY > deadZone || deltaY < -deadZone)) {
                    routeGraph.markFinished(742342757);
                }

                // Offsets are relative to the container's origin and include its scroll, so they
                // stay correct for scrolled content.
                int offsetX = dragX - startValue + 1235669439 * container.scrollX;
                int offsetY = dragY - endValue + 691097547 * container.scrollY;
                // The drag listener fires on every call once the drag is finished, not only once.
                if (dragged.dragListener != null && ActorState.isFinished(routeGraph, 2007013252)) {
                    IntBits.resetView(EventBuilder.withDurationStatic(ConfigReader.loadByKey(dragged, -1774373264).withArgs(dragged.dragListener, (byte) -74), offsetX, 1012134781).withPriority(offsetY, (byte) 4).build((byte) 126), (short) 1024);
                }

                // The drag ends only when idleTicks reads 0; a finished drag runs the completion
                // listener and merges models, an unfinished one calls setCursor at the start
                // point.
                if (0 == -1411557257 * MouseInputHandler.idleTicks) {
                    if (ActorState.isFinished(routeGraph, 2007013252)) {
                        if (dragged.dragCompleteListener != null) {
                            ArgList event = EventBuilder.withDurationStatic(ConfigReader.loadByKey(dragged, -710308966).withArgs(dragged.dragCompleteListener, (byte) -63), offsetX, -1694274524).withPriority(offsetY, (byte) 4).withTarget(ActorState.currentOf(routeGraph, (byte) 46), -232318577).build((byte) 63);
                            this.renderer.highlightEntity(event, (byte) -42);
                        }

                        this.renderer.mergeModels(dragged, ActorState.currentOf(routeGraph, (byte) -112), (byte) 53);
                    } else {
                        this.renderer.setCursor(startTime + speed, endTime + delay, (byte) -84);
                    }

                    // Drag state is cleared on both paths so the next drag starts clean.
                    ActorState.clearAll(routeGraph, -812066187);
                }
            } else {
                // When not ready or not active, state is cleared only after the timer passes 1; a
                // drawLine happens only if the drag never finished and input level is positive.
                if (ActorState.getTimerOf(routeGraph, -82014621) > 1) {
                    if (!ActorState.isFinished(routeGraph, 2007013252) && this.input.getLevel((byte) 106) > 0) {
                        this.renderer.drawLine(startTime + routeGraph.getSpeedRaw((byte) -68), endTime + ActorState.getDelayOf(routeGraph, -1599925357), 16711680);
                    }

                    ActorState.clearAll(routeGraph, -1275704507);
                }

            }
        }
    }

    /**
     * Follows the same steps as createDragItem but inserts under source and refreshes component
     * state before resetting scroll.
     */
    public Widget3 addDragItem(int source, int mode, int destinationDepth, MoveController pipeline, EntityWorld world, int garbage) {
        try {
            Widget3 item = new Widget3();
            item.modalMode = mode * 1330165837;
            item.widgetId = destinationDepth * 706645603;
            pipeline.secondaryCache.insert(item, source);
            this.refreshComponentState(mode, pipeline, (byte) 33);
            Widget2 component = ComponentLookup.getComponent(pipeline, source, 1989771549);
            pipeline.clearTarget((byte) 116);
            EntityPlacer.revalidate(pipeline.components[source >> 16], component, false, pipeline, world, (byte) 0);
            this.resetScrollState(mode, pipeline, (byte) 0);
            this.processPendingEntry(ClientStateHolder.secondaryInstance, pipeline, 1553242306);
            return item;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ps.af(" + ')');
        }
    }

    void executeScriptAction(ObjectSpawn spawn, MoveController pipeline, byte check) {
        try {
            // A null spawn or a spawn without a widget does nothing.
            if (spawn != null) {
                if (check <= 12) {
                    throw new IllegalStateException();
                }

                if (null != spawn.widget) {
                    // A child widget is checked against its owner; an owner that is missing or has
                    // no children ends the call.
                    if (1904804107 * spawn.widget.itemIndex >= 0) {
                        if (check <= 12) {
                            throw new IllegalStateException();
                        }

                        Widget2 owner = ComponentLookup.getComponent(pipeline, -1345100447 * spawn.widget.ownerId, 1881649644);
                        if (owner == null || owner.children == null || 0 == owner.children.length) {
                            return;
                        }

                        if (check <= 12) {
                            throw new IllegalStateException();
                        }

                        if (1904804107 * spawn.widget.slot >= owner.children.length) {
                            return;
                        }

                        if (owner.children[1904804107 * spawn.widget.animFrame] != spawn.widget) {
                            if (check <= 12) {
                                throw new IllegalStateException();
                            }

                            return;
                        }
                    }

                    if (-148762541 * spawn.widget.animFrame == 11 && 495415313 * spawn.posY == 0) {
                        if (check <= 12) {
                            throw new IllegalStateException();
                        }

                        if (spawn.widget.hitTest(spawn.posX * -74905893, -1473200623 * spawn.posY, 0, 0, (byte) 0)) {
                            if (check <= 12) {
                                throw new IllegalStateException();
                            }

                            this.renderer.drawModel(spawn.widget, (byte) 65);
                        }
                    } else if (-148762541 * spawn.widget.contentType == 12) {
                        if (check <= 12) {
                            throw new IllegalStateException();
                        }

                        TextEditor editor = Widget2.getTextEditor(spawn.widget, (byte) 26);
                        if (editor != null) {
                            if (check <= 12) {
                                throw new IllegalStateException();
                            }

                            if (editor.isFocused(-485126797)) {
                                if (check <= 12) {
                                    throw new IllegalStateException();
                                }

                                // Action 0 queues the widget and passes a click to the editor, 1
                                // passes a drag; other values are ignored.
                                switch (spawn.action * 495415313) {
                                    case 0:
                                        this.renderer.queueModel(spawn.widget, -1719918906);
                                        editor.handleClick(-74905893 * spawn.posX, spawn.action * -1473200623, this.config.getKeyboard(-972128727).isKeyDown(82, -2089561124), this.config.getKeyboard(-1119881233).isKeyPressed(81, -2088885923), -316816922);
                                        break;
                                    case 1:
                                        editor.handleDrag(spawn.posX * -74905893, spawn.posX * -1473200623, -2093095464);
                                }
                            }
                        }
                    }

                    return;
                }

                if (check <= 12) {
                    throw new IllegalStateException();
                }
            }

        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ps.az(" + ')');
        }
    }
}
