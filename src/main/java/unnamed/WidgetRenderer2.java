package unnamed;

import net.runelite.api.events.WidgetClosed;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.api.events.WidgetDrag;
import net.runelite.api.widgets.WidgetUtil;

/**
 * Renders and drives one pass over a tree of widgets. The viewport is created per instance; input,
 * config and renderer are supplied from outside and only read or called here.
 *
 * Drives widget trees: runs load and tick scripts, moves dragged widgets, handles scrollbars and
 * drains the event queues, sending script events through renderer.
 *
 * Handles scrollbar input, widget dragging and the dispatch of component listeners for loaded
 * component groups.
 */
// Handlers that run widget scripts, reset scroll state, fire load events and route
// pointer input to widgets.
public class WidgetRenderer2 {
	
	/**
	 * Read only for menu and input state. isMenuOpen hides overlays and blocks presses, moves and
	 * the handling of widgets whose scripted flag is false. isMembers decides whether button state
	 * 4 counts as well as 1. getMenuEntryCount decides whether an abandoned drag runs the pending
	 * option before its state is cleared.
	 */
	final Stateful input;
	
	/**
	 * Supplies input buffers and helpers read during the walk: keyInput for held, pressed and
	 * released keys, intPairs for the key buffer tested by hotkeys and sent to onKey, intStack for
	 * the change counters behind the transmit listeners, imageLoader for type 11 loading, and
	 * getStream for contentType 1400 widgets.
	 */
	final Lookup config;
	
	/**
	 * Receives every script that runs at once (runScriptEvent, runScriptEventLimited) and every
	 * menu, selection, text focus, component press and drag-drop action raised while widgets are
	 * walked or tasks are handled.
	 */
	final RenderSink renderer;

	/**
	 * Pointer and button snapshot loaded by initFields in updateScroll, updateViewport,
	 * updateScrollBounds and renderWidget just before the root group is walked, so every widget in
	 * one pass tests the same values. renderLayer, adjustSpriteOffset and the scrollbar helpers
	 * read it; task offsets and sub-interface checks read MouseInputHandler directly.
	 */
	final Geometry2 viewport = new Geometry2();

	/**
	 * Runs the scriptRef of each widget in a loaded group through runScriptEventLimited, in array
	 * order. -1, or a group that loadGroup cannot provide, returns before any script runs.
	 */
	void renderWidgetChildren(int widgetId, GameState state) {
		if (-1 == widgetId) {
			return;
		}

		if (!state.loadGroup(widgetId, 2104109371)) {
			return;
		}

		// The loop dereferences every slot, so each entry of a loaded group must hold a widget
		// here.
		Widget2[] children = state.entries[widgetId];
		for (int i = 0; i < children.length; i++) {
			Widget2 child = children[i];
			if (child.scriptRef != null) {
				ScriptEventBuilderImpl holder = ConfigReader.eventFor(child, -1646382257).withSource(child.scriptRef, (byte) -50);
				ArgList packet = holder.buildWithFlag((byte) 10);
				renderer.runScriptEventLimited(packet, (byte) 0);
			}
		}
	}

	/**
	 * Moves the sub-interface node attached at fromId so it hangs from toId. Whatever sat at toId
	 * is closed first, the moved node is re-keyed, the group holding the new anchor is laid out
	 * again and the root group's tick scripts run.
	 */
	public void swapWidgets(int fromId, int toId, GameState state, EntityWorld conn) {
		// Both nodes are read before anything changes, so the unload decision below compares the
		// two groups as they were.
		Widget3 from = (Widget3) NodeHashTable2.findNode(state.secondaryCache, fromId);

		Widget3 to = (Widget3) NodeHashTable2.findNode(state.secondaryCache, toId);
		if (to != null) {
			// The closed group is unloaded unless the node at fromId uses the same group. Moving
			// group 5 onto a slot that already shows group 5 closes the old node but keeps group 5
			// loaded, because the moved node still needs it; with fromId empty the group at toId
			// is always unloaded.
			closeSubInterface(to, from == null || (-130465659 * to.widgetId != -130465659 * from.widgetId), state, -490930056);
		}

		if (null != from) {
			// Unlinked before insertNode so the node is stored under one key only; afterwards a
			// lookup by fromId finds nothing.
			from.unlinkAndNotify();
			state.secondaryCache.insertNode(from, toId);
		}

		// The anchor is the component that now hosts the moved interface; if toId does not resolve
		// to a loaded component no layout is done.
		Widget2 anchor = GroupCache.lookupEntry(state, toId, 2012754064);
		if (anchor != null) {
			// The anchor id shifted right by 16 bits selects its group in entries, and that whole
			// group is laid out again so positions follow the new attachment.
			Widget2[] siblings = state.entries[anchor.id * 1830693845 >>> 16];
			MoveHelper.layoutChildren(siblings, anchor, true, state, conn);
		}

		// Runs the root group's scripts in the secondary phase so widgets affected by the swap
		// react in the same step.
		processPendingEntry(ClientStateHolder.secondaryInstance, state, 1622659134);
	}

	/**
	 * Entry point to runScripts; the clock argument picks load scripts (default instance) or tick
	 * scripts (secondary instance), and the guard value passed meets runScripts' requirement.
	 */
	public void updateWidgetList(Widget2[] widgets, ClientStateHolder clock, GameState state) {
		runScripts(widgets, clock, state, -1288384182);
	}

	/**
	 * Places widgets in the inclusive range from..to that belong to parentId at parentIndex: each
	 * gets baseX and baseY plus its relative offset as its new absolute position, and a container
	 * with an attached interface hands its id to that interface's top-level children.
	 */
	public void translateWidgets(Widget2[] widgets, int from, int to, int parentId, int parentIndex, int dx, int dy,
			int offsetX, int offsetY, int baseX, int baseY, GameState state, int cycle, EntityWorld conn) {
		for (int i = from; i <= to; i++) {
			Widget2 widget = widgets[i];

			// Filter: the widget must be non-null, have this parent and parent index, and not be
			// hidden by its own flag; every other entry in the range is left untouched.
			if (widget != null && widget.parentId * -1345100447 == parentId && widget.sourceIndex * 1737846573 == parentIndex && !widget.isSelfHidden()) {
				// With parentId -1 the widget is top level and its parent index is left as it is.
				if (parentId != -1) {
					widget.setParentIndex(parentId);
				}

				// Absolute position is base plus relative offset; baseX 200 and a relative X of 15
				// give X 215.
				int newX = baseX + widget.getRelativeX();
				int newY = baseY + widget.getRelativeY();
				widget.setX(newX);
				widget.setY(newY);

				// Only a type 0 widget with index -1 can host an attached interface, found in
				// secondaryCache by the widget's own id.
				if (widget.getType() == 0 && widget.getIndex() == -1) {
					Widget3 componentNode = (Widget3) NodeHashTable2.findNode(state.secondaryCache, widget.getId());
					if (componentNode != null) {
						int widgetId = widget.getId();
						int componentId = componentNode.getId();

						// Top-level children of the attached interface take this widget as their parent
						for (Widget2 child : FontSpec.cache.entries[componentId]) {
							if (child.parentId * -1345100447 == -1) {
								child.setParentIndex(widgetId);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Applies one queued ObjectSpawn task. The task's widget must still sit at its index in the
	 * parent's children; then a type 11 widget is pressed when the hit test passes, and a focused
	 * type 12 text editor receives a click or a drag.
	 */
	public static void processClickAction(WidgetRenderer2 renderer, ObjectSpawn event, GameState state) {
		if(renderer==null) {
			renderer.handleWidgetDrag(state);
		}
		// A task with no event or no widget is dropped without effect.
		if (event == null || null == event.model) {
			return;
		}

		// A widget with a negative child index is top level and skips this check. For a dynamic
		// child the task is dropped when the parent is gone, has no children, has fewer slots than
		// the index, or holds a different widget at that slot.
		if (1904804107 * event.model.childIndex >= 0) {
			Widget2 parent = GroupCache.lookupEntry(state, -1345100447 * event.model.parentId, 1994089357);
			if (parent == null || (parent.children == null || 0 == parent.children.length
					|| 1904804107 * event.model.childIndex >= parent.children.length)
					|| parent.children[1904804107 * event.model.childIndex] != event.model) {
				return;
			}
		}

		// Type 11 reacts only to kind 0 tasks, the kind renderLayer creates for a click inside the
		// widget.
		if (-148762541 * event.model.type == 11 && 495415313 * event.positionX == 0) {
			// The hit test receives the two offsets carried by the task; only on a hit does the
			// renderer press the component.
			if (Region.hitTest(event.model, event.positionY * -74905893, -1473200623 * event.positionZ, 0, 0)) {
				renderer.renderer.pressComponent(event.model, (byte) -69);
			}
		} else if (-148762541 * event.model.type == 12) {
			// Type 12 widgets route input to their TextEditor, and only while isFocused reports
			// true; a widget with no editor ignores the task.
			TextEditor editor = Widget2.getTextEditor(event.model, (byte) 117);
			if (editor != null && editor.isFocused(-666373222)) {
				// Kind 0 focuses text input on the widget and passes the offsets to handleClick2
				// with whether keys 82 and 81 are held; kind 1 passes them to handleDrag. Other
				// kinds do nothing.
				switch (event.positionX * 495415313) {
				case 0:
					renderer.renderer.focusTextInput(event.model, -1790762711);
					editor.handleClick2(-74905893 * event.positionY, event.positionZ * -1473200623,
							renderer.config.keyInput(1970404241).isHeld(82, -1842875107),
							renderer.config.keyInput(-302841601).isHeld(81, -1868361261), -316816922);
					break;
				case 1:
					editor.handleDrag(event.positionY * -74905893, event.positionZ * -1473200623, -2126050444);
				}
			}
		}
	}

	/**
	 * Same steps as swapWidgets, with any RuntimeException rethrown through wrapException. guard
	 * must stay below 1844182539: at the first checks a larger value throws, and at the layout
	 * step it returns, leaving layout and the tick scripts undone.
	 */
	public void swapWidgetsChecked(int fromId, int toId, GameState state, EntityWorld conn, int guard) {
		try {
			Widget3 from = (Widget3) NodeHashTable2.findNode(state.secondaryCache, fromId);

			Widget3 to = (Widget3) NodeHashTable2.findNode(state.secondaryCache, toId);
			if (to != null) {
				if (guard >= 1844182539) {
					throw new IllegalStateException();
				}
				boolean changed;
				if (from != null) {
					if (guard >= 1844182539) {
						throw new IllegalStateException();
					}
					// Same groups on both nodes means changed stays false, so the target's group
					// is not unloaded while the moved node still uses it.
					if (-130465659 * to.widgetId == -130465659 * from.widgetId) {
						changed = false;
					} else {
						if (guard >= 1844182539) {
							throw new IllegalStateException();
						}
						changed = true;
					}
				} else {
					// An empty source slot always unloads the target's group, since nothing will
					// use it afterwards.
					changed = true;
				}
				// changed tells closeSubInterface whether to unload the group shown at toId.
				closeSubInterface(to, changed, state, 958809978);
			}

			// The moved node is re-keyed only after the old occupant is closed, so toId never
			// holds two nodes.
			if (null != from) {
				if (guard >= 1844182539) {
					throw new IllegalStateException();
				}
				from.unlinkAndNotify();
				state.secondaryCache.insertNode(from, toId);
			}

			Widget2 anchor = GroupCache.lookupEntry(state, toId, 1842044635);
			if (anchor != null) {
				if (guard >= 1844182539) {
					return;
				}
				// The anchor id shifted right by 16 bits selects the group that is laid out again.
				Widget2[] siblings = state.entries[anchor.id * 1830693845 >>> 16];
				MoveHelper.layoutChildren(siblings, anchor, true, state, conn);
			}

			// Runs the root group's tick-phase scripts after the move.
			processPendingEntry(ClientStateHolder.secondaryInstance, state, 1301509691);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ps.aa(" + ')');
		}
	}

	/**
	 * Walks widgets like runScripts but dispatches onTimerScript in the default clock phase and
	 * onClickScript in the secondary phase. Containers first recurse into their dynamic children
	 * and their attached interface, so those scripts run before the container's own.
	 */
	void dispatchWidgetChanges(Widget2[] widgets, ClientStateHolder clock, GameState state) {
		for (int i = 0; i < widgets.length; i++) {
			Widget2 widget = widgets[i];

			if (widget != null) {
				// Only type 0 widgets are containers; other types skip straight to their own
				// scripts.
				if (0 == widget.type * -148762541) {
					if (widget.children != null) {
						runScripts(widget.children, clock, state, -1746735140);
					}

					// Only a container with child index -1 can have an attached interface, looked
					// up in secondaryCache by its id and run through processEntryAt.
					if (1904804107 * widget.childIndex == -1) {
						Widget3 componentNode = (Widget3) NodeHashTable2.findNode(state.secondaryCache, 1830693845 * widget.id);
						if (null != componentNode) {
							processEntryAt(-130465659 * componentNode.widgetId, clock, state, -2064289638);
						}
					}
				}

				// onTimerScript runs only when clock is the default ClientStateHolder instance,
				// and runs at once through runScriptEvent rather than being queued.
				if (ClientStateHolder.defaultInstance == clock && null != widget.onTimerScript) {
					ScriptEventBuilderImpl holder = ConfigReader.eventFor(widget, 639083834).withSource(widget.onTimerScript, (byte) -90);
					ArgList packet = holder.buildWithFlag((byte) 35);
					renderer.runScriptEvent(packet, (byte) -37);
				}

				if (clock == ClientStateHolder.secondaryInstance && null != widget.onClickScript) {
					// A dynamic child (non-negative child index) runs onClickScript only while its
					// parent still holds it at that slot, so scripts of children removed since are
					// skipped.
					if (widget.childIndex * 1904804107 >= 0) {
						Widget2 parent = GroupCache.lookupEntry(state, widget.id * 1830693845, 1891488063);
						if (null == parent || null == parent.children || 1904804107 * widget.childIndex >= parent.children.length
								|| parent.children[1904804107 * widget.childIndex] != widget) {
							continue;
						}
					}

					ScriptEventBuilderImpl holder = ConfigReader.eventFor(widget, -1040525709).withSource(widget.onClickScript, (byte) -75);
					ArgList packet = holder.buildWithFlag((byte) 109);
					renderer.runScriptEvent(packet, (byte) -46);
				}
			}
		}
	}

	/**
	 * Makes widgetId the root group: stores it in seed, lays it out at x, y, zeroes scroll offsets
	 * across the group, then runs its onLoad scripts and posts WidgetLoaded. layoutWidget performs
	 * the same steps.
	 */
	public static void setModalTarget(WidgetRenderer2 renderer, int widgetId, int x, int y, GameState state, EntityWorld conn) {
		if(renderer==null) {
			renderer.openSubInterface(widgetId, widgetId, widgetId, state, conn, widgetId);
		}
		// The layout and load steps read the root group back from seed, so seed is written first.
		state.seed = widgetId * -1010132451;
		MoveHelper.layoutInterface(state.seed * 1026226229, x, y, false, state, conn);
		// Scroll is reset before loadGroup runs the onLoad scripts, so a scroll position set by
		// one of those scripts is not overwritten.
		renderer.resetScrollState(widgetId, state, (byte) -52);
		renderer.loadGroup(state.seed * 1026226229, state, (byte) 3);
	}

	/**
	 * Posts WidgetClosed for the node with its modal mode and unload flag. When groups are
	 * unloaded, already-queued script events from that interface are also removed from all three
	 * queues.
	 */
	public void closeWidget(Widget3 componentNode, boolean unloadGroups, GameState state) {
		ClientHost.clientInstance.getCallbacks().post(new WidgetClosed(componentNode.getId(), componentNode.getModalMode(), unloadGroups));
		// Without unloadGroups the queued events stay and still run when the queues are drained.
		if (unloadGroups) {
			int componentId = componentNode.getId();

			// The entity, staged and deferred queues are filtered in turn with the same interface
			// id.
			dismissEventsForInterface(componentId, client.scriptEventQueues.entities);
			dismissEventsForInterface(componentId, client.scriptEventQueues.stagedEntities);
			dismissEventsForInterface(componentId, client.scriptEventQueues.deferredEntities);
		}
	}

	/**
	 * Detaches node, optionally unloads its group, clears state tied to that group and reruns the
	 * root group's tick scripts. Unlike closeSubInterface it posts no WidgetClosed event and
	 * leaves queued events in place.
	 */
	public static void finishWidgetClose(WidgetRenderer2 renderer, Widget3 node, boolean unloadGroups, GameState state) {
		if(renderer==null) {
			renderer.postWidgetDragEvent(state);
		}
		// The group id is captured before unlinking; the unload and clearByType steps both key on
		// it.
		int id = -130465659 * node.widgetId;

		node.unlinkAndNotify();

		if (unloadGroups) {
			GroupCache.unloadGroupStatic(state, id, (byte) 6);
		}

		// clearByType runs whether or not the group was unloaded.
		GameState.clearByType(state, id, 138954901);

		// The root group's tick scripts run last, after the node and its state are gone.
		renderer.processPendingEntry(ClientStateHolder.secondaryInstance, state, 1431291585);
	}

	/**
	 * Walks every widget of one loaded group as the top layer (parent -1, layer -1). left, top,
	 * width and height become renderLayer's clip minX, minY, maxX and maxY, and scale and
	 * parentIndex become its origin; a group that cannot load is skipped.
	 */
	void renderWidgetRange(int widgetId, int left, int top, int width, int height, int scale, int parentIndex,
			GameState state, int cycle, EntityWorld conn, int guard) {
		try {
			if (!state.loadGroup(widgetId, 2084843069)) {
				return;
			}
			Widget2[] children = state.entries[widgetId];
			// The end index is inclusive, hence length - 1; an empty group gives -1 and no
			// iterations.
			renderLayer(children, 0, children.length - 1, -1, -1, left, top, width, height, scale, parentIndex, state,
					cycle, conn, (byte) 1);
			
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ps.ax(" + ')');
		}
	}

	/**
	 * Advances the active drag. The dragged widget is clamped into its drop container, the drag is
	 * marked finished once it has lasted past the dead time and moved past the threshold, the drag
	 * script runs with the scrolled position while finished, and on button release the widget is
	 * either dropped or treated as a tap.
	 */
	public static void processWidgetDrag(WidgetRenderer2 renderer, GameState state) {
		if(renderer==null) {
			renderer.postWidgetDragEvent(state);
			return;
		}
		// Nothing happens while the route graph has no target flag.
		ClientHost dragTracker = GameState.getRouteGraphOf(state, -1946158508);
		if (!dragTracker.hasTargetFlag(2056561866)) {
			return;
		}

		// The timer is advanced before it is compared with dragDeadTime below, so the comparison
		// includes this step.
		ClientHost.advanceTimer(dragTracker, (short) 659);

		// originX and originY are subtracted from the pointer to get the dragged widget's
		// top-left, and are added back to the anchor when the drag ends without committing.
		int originX = dragTracker.getStartTime((byte) -7);
		int originY = dragTracker.getEndTime(-904518336);

		// Only a ready and active route graph moves the widget; otherwise the final else decides
		// whether to drop the state.
		if (dragTracker.isReady(-2020722946) && dragTracker.checkActive((byte) -46)) {
			Widget2 source = dragTracker.getTarget(-738464207);
			Widget2 drop = dragTracker.getNext(466882388);

			// axisX and axisY are the container's top-left; dragTolerance and deadzone are the
			// anchor that movement is measured from.
			int axisX = ClientHost.getStartValueOf(dragTracker, -357558230);
			int axisY = ClientHost.getEndValue(dragTracker, -1443669605);
			int dragTolerance = dragTracker.getSpeedRaw((byte) -94);
			int deadzone = ClientHost.delayOf(dragTracker, 1340584582);

			// Raw pointer from MouseInputHandler, not the viewport snapshot.
			int currentMouseX = 1924109177 * MouseInputHandler.pointerX;
			int currentMouseY = 378379891 * MouseInputHandler.pointerY;
			int localMouseX = currentMouseX - originX;
			int localMouseY = currentMouseY - originY;

			// Keep the dragged widget inside the bounds of the drop area
			if (localMouseX < axisX) {
				localMouseX = axisX;
			}

			// Right-edge clamp: with axisX 10, drop width 100 and source width 30, a local X of 95
			// becomes 10 + 100 - 30 = 80, so the widget's right edge meets the container's. A
			// source wider than the drop pushes X below axisX.
			if (1518404257 * source.width + localMouseX > 1518404257 * drop.width + axisX) {
				localMouseX = axisX + drop.width * 1518404257 - 1518404257 * source.width;
			}

			if (localMouseY < axisY) {
				localMouseY = axisY;
			}

			// The bottom clamp mirrors the right one using heights.
			if (localMouseY + source.height * -499109713 > axisY + drop.height * -499109713) {
				localMouseY = axisY + -499109713 * drop.height - -499109713 * source.height;
			}

			// deltaX and deltaY are the widget's position within the container's content, adding
			// the container's scroll offsets; these are the arguments the drag and drop scripts
			// receive.
			int deltaX = localMouseX - axisX + 1235669439 * drop.scrollX;
			int deltaY = 691097547 * drop.scrollY + (localMouseY - axisY);

			int dragDuration = ClientHost.timerOf(dragTracker, -82014621);
			int dragWidth = localMouseX - dragTolerance;
			int dragHeight = localMouseY - deadzone;
			int deadzoneBuffer = 238460951 * source.dragThreshold;

			// The drag commits only after dragDeadTime and once movement from the anchor leaves
			// the square of half-width dragThreshold. Threshold 5 and movement (3, -6) commits
			// because -6 < -5; movement (3, 4) does not.
			if (dragDuration > 154363647 * source.dragDeadTime && (dragWidth > deadzoneBuffer || dragWidth < -deadzoneBuffer
					|| dragHeight > deadzoneBuffer || dragHeight < -deadzoneBuffer)) {
				dragTracker.markFinished(-379686509);
			}

			// While finished, the drag script runs on every step straight through
			// IntBits.runScript instead of being queued.
			if (source.onVarTransmit != null && ClientHost.isFinishedOf(dragTracker, 2007013252)) {
				ScriptEventBuilderImpl scriptHolder = ConfigReader.eventFor(source, -1612878377).withSource(source.onVarTransmit,
						(byte) -17);
				ScriptEventBuilderImpl dispatchHolder = ScriptEventBuilderImpl.withDurationStatic(scriptHolder, deltaX, -487440133);
				dispatchHolder = dispatchHolder.withPriority(deltaY, (byte) 4);

				ArgList packet = dispatchHolder.buildWithFlag((byte) 37);
				IntBits.runScript(packet, (short) 1024);
			}

			// A zero held button ends the drag on this step.
			if (0 == -1411557257 * MouseInputHandler.heldButton) {
				if (ClientHost.isFinishedOf(dragTracker, 2007013252)) {
					if (source.onStatTransmit != null) {
						ScriptEventBuilderImpl statHolder = ConfigReader.eventFor(source, -239325147).withSource(source.onStatTransmit,
								(byte) -50);
						ScriptEventBuilderImpl dispatchHolder = ScriptEventBuilderImpl.withDurationStatic(statHolder, deltaX, 2141977240);
						dispatchHolder = dispatchHolder.withPriority(deltaY, (byte) 4);
						// The drop script's target is the route graph's current widget, which
						// renderLayer sets when the pointer crosses a flagged widget during a
						// drag.
						Widget2 target = ClientHost.currentOf(dragTracker, (byte) -10);
						dispatchHolder = dispatchHolder.withTarget(target, 799185297);

						ArgList packet = dispatchHolder.buildWithFlag((byte) 29);
						renderer.renderer.runScriptEvent(packet, (byte) -87);
					}

					// sendDragDrop receives the dragged widget and the current target even when no
					// drop script is set.
					Widget2 position = ClientHost.currentOf(dragTracker, (byte) 23);
					renderer.renderer.sendDragDrop(source, position, (byte) 87);
				} else {
					// An uncommitted drag runs runPendingOrTap at origin plus anchor.
					int startX = originX + dragTolerance;
					int startY = originY + deadzone;
					renderer.renderer.runPendingOrTap(startX, startY, (byte) -6);
				}
				// Released in both branches so the next step starts with no drag.
				ClientHost.release(dragTracker, -2084755754);
			}
		} else {
			// When not ready or not active, the state is dropped only once the timer exceeds 1.
			if (ClientHost.timerOf(dragTracker, -82014621) > 1) {
				// A drag that never committed, with menu entries present, runs the pending option
				// at origin plus anchor before the state is released.
				if (!ClientHost.isFinishedOf(dragTracker, 2007013252) && renderer.input.getMenuEntryCount((byte) 84) > 0) {
					int lineStartX = originX + dragTracker.getSpeedRaw((byte) -80);
					int lineStartY = originY + ClientHost.delayOf(dragTracker, 1569938590);
					renderer.renderer.runAndClearPendingOption(lineStartX, lineStartY, 16711680);
				}
				ClientHost.release(dragTracker, -996202886);
			}
		}
	}

   /**
    * Walks widgets[startIndex..endIndex] inclusive, handling only those whose parent is
    * layeredPanel and whose layer is layer. Each one is loaded or refreshed, clipped against
    * minX..maxX and minY..maxY, tested against the pointer, then given key options, mouse and
    * transmit listeners, drag queuing and scrollbar input, and containers recurse with the
    * narrowed clip and a scroll-shifted origin. guard must be 1; any other value throws or returns
    * at the next check.
    */
   void renderLayer(Widget2[] widgets, int startIndex, int endIndex, int layeredPanel, int layer, int minX, int minY, int maxX, int maxY, int originX, int originY, GameState state, int timer, EntityWorld connection, byte guard) {
      try {
         // hideOverlays is read once for the whole layer; the menu check that gates moves and
         // presses is read again per widget.
         boolean hideOverlays = this.input.isMenuOpen((byte)53);
         // Key state is fetched once and shared by every widget's hotkey checks in this layer.
         KeyInputBuffer keys = this.config.keyInput(1314623831);

         for (int index = startIndex; index <= endIndex; index++) {
            if (guard != 1) {
               throw new IllegalStateException();
            }

            Widget2 widget = widgets[index];
            if (widget == null) {
               if (guard != 1) {
                  throw new IllegalStateException();
               }
            } else if (layeredPanel == widget.parentId * -1345100447) {
               if (guard != 1) {
                  throw new IllegalStateException();
               }

               // A widget listed in a parent's range but belonging to another layer index is
               // skipped here and handled by the pass for that layer.
               if (widget.sourceIndex * 1737846573 != layer) {
                  if (guard != 1) {
                     throw new IllegalStateException();
                  }
               } else if (!GameState.isReachable(state, widget, 498675697)) {
                  if (guard != 1) {
                     throw new IllegalStateException();
                  }
               } else {
                  // A scripted widget that is hidden is skipped for this pass. A type 0 widget
                  // is skipped only when it is also absent from the queue view; one already queued
                  // is processed even if hidden.
                  if (widget.scripted) {
                     if (guard != 1) {
                        throw new IllegalStateException();
                     }

                     if (state.isFlagged(widget, 1667111746)) {
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }

                        continue;
                     }
                  } else if (widget.type * -148762541 == 0) {
                     if (guard != 1) {
                        throw new IllegalStateException();
                     }

                     if (!state.getMoveQueue((byte) 111).isQueued(widget, -1400317396)) {
                        if (guard != 1) {
                           return;
                        }

                        if (state.isFlagged(widget, 2021873313)) {
                           continue;
                        }
                     }
                  }

                  // Type 11 content is handled only after isLoaded succeeds; then a dirty widget
                  // has its children laid out again and its resource requested.
                  if (widget.type * -148762541 == 11) {
                     if (guard != 1) {
                        throw new IllegalStateException();
                     }

                     boolean foundAny = Widget2.isLoaded(widget, state, this.config.imageLoader(1979119071), (byte)31);
                     if (foundAny) {
                        if (guard != 1) {
                           return;
                        }

                        if (widget.isDirty(2132008167)) {
                           if (guard != 1) {
                              return;
                           }

                           MoveHelper.layoutChildren(widget.children, widget, true, state, connection);
                           // The load request uses the resource's model id and model type with
                           // priority argument 3.
                           RegionType.requestLoad(widget.getResource((byte)0).getModelId((byte)-8), 3, widget.getResource((byte)0).getModelType(-1848845364), 1555173424);
                        }

                        // onDataLoaded is queued on every pass in which isLoaded succeeds, not
                        // only the first.
                        if (widget.onDataLoaded != null) {
                           connection.addEntity(ConfigReader.eventFor(widget, 831252631).withArgs(widget.onDataLoaded, (byte)-15).build((byte)66), 1693326414);
                        }
                     }
                  } else if (widget.type * -148762541 == 12) {
                     if (guard != 1) {
                        throw new IllegalStateException();
                     }

                     // Type 12 widgets refresh their text on every pass before being positioned.
                     widget.refreshText(state, (byte)-98);
                  }

                  // x and y are absolute: the origin already includes every ancestor's position
                  // minus its scroll offset.
                  int x = originX + widget.x * 232955487;
                  int y = originY + widget.y * -1969663517;
                  int clip_minX;
                  int clip_minY;
                  int clip_maxX;
                  int clip_maxY;
                  if (9 == -148762541 * widget.type) {
                     // Lines may run in any direction, so order the corners first
                     int left = x;
                     int top = y;
                     int right = x + widget.width * 1518404257;
                     int bottom = y + widget.height * -499109713;
                     if (right < left) {
                        int tmp = left;
                        left = right;
                        right = tmp;
                     }

                     if (bottom < top) {
                        int tmp = top;
                        top = bottom;
                        bottom = tmp;
                     }

                     // Far edges become exclusive by adding 1, so a zero-length line at X 100
                     // clips to [100, 101). Width -20 at X 100 orders to 80..100 and clips to [80,
                     // 101) before intersecting with the parent's clip.
                     ++right;
                     ++bottom;
                     // The clip is the intersection with the parent's clip: the larger left and
                     // top edges, the smaller right and bottom edges.
                     if (left > minX) {
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }

                        clip_minX = left;
                     } else {
                        clip_minX = minX;
                     }

                     if (top > minY) {
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }

                        clip_minY = top;
                     } else {
                        clip_minY = minY;
                     }

                     if (right < maxX) {
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }

                        clip_maxX = right;
                     } else {
                        clip_maxX = maxX;
                     }

                     clip_maxY = bottom < maxY ? bottom : maxY;
                  } else {
                     // Parent clip (0,0)-(500,400) and a widget at (450,380) sized 100x50 give
                     // clip (450,380)-(500,400); a widget starting at X 600 gives minX 600 >= maxX
                     // 500, an empty clip.
                     int right = widget.width * 1518404257 + x;
                     int bottom = widget.height * -499109713 + y;
                     if (x > minX) {
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }

                        clip_minX = x;
                     } else {
                        clip_minX = minX;
                     }

                     clip_minY = y > minY ? y : minY;
                     if (right < maxX) {
                        if (guard != 1) {
                           return;
                        }

                        clip_maxX = right;
                     } else {
                        clip_maxX = maxX;
                     }

                     if (bottom < maxY) {
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }

                        clip_maxY = bottom;
                     } else {
                        clip_maxY = maxY;
                     }
                  }

                  // Every widget that passes the filters is offered to the route graph through
                  // offerTargetOf with its absolute position, before the empty-clip skip below.
                  ClientHost.offerTargetOf(GameState.getRouteGraphOf(state, -1946158508), widget, x, y, -541703592);
                  boolean activeLayer = false;
                  // activeLayer lets key-bound options fire. Switch value 0 allows every widget, 2
                  // only widgets whose group (id >>> 16) equals stateMask, 3 only the widget whose
                  // full id equals stateMask, and any other value none; widgets without
                  // acceptsKeys never qualify.
                  if (widget.acceptsKeys) {
                     switch(state.pendingCount * -263102619) {
                        case 0:
                           activeLayer = true;
                           break;
                        case 2:
                           if (1830693845 * widget.id >>> 16 == -1967069561 * state.stateMask) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              activeLayer = true;
                           }
                           break;
                        case 3:
                           if (1830693845 * widget.id == state.stateMask * -1967069561) {
                              activeLayer = true;
                           }
                           break;
                        default:
                           break;
                     }
                  }

                  // A scripted widget with an empty clip is skipped entirely unless its key
                  // options are active, so its hotkeys still work when it is clipped out of view.
                  // Non-scripted widgets continue even with an empty clip.
                  if (!activeLayer) {
                     if (guard != 1) {
                        throw new IllegalStateException();
                     }

                     if (widget.scripted) {
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }

                        if (clip_minX >= clip_maxX) {
                           continue;
                        }

                        if (guard != 1) {
                           throw new IllegalStateException();
                        }

                        if (clip_minY >= clip_maxY) {
                           continue;
                        }
                     }
                  }

                  // The pointer-blocking flags apply only to scripted widgets and use the clip
                  // just computed.
                  if (widget.scripted) {
                     if (guard != 1) {
                        return;
                     }

                     // blocksClicks with the pointer inside the clip refreshes entities and
                     // releases the route graph, and resets the menu unless overlays are hidden.
                     if (widget.blocksClicks) {
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }

                        if (this.viewport.getOriginYChecked(1039458532) >= clip_minX) {
                           if (guard != 1) {
                              throw new IllegalStateException();
                           }

                           if (this.viewport.getWidthChecked((byte)-69) >= clip_minY) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (this.viewport.getOriginYChecked(-630346926) < clip_maxX && this.viewport.getWidthChecked((byte)-113) < clip_maxY) {
                                 if (guard != 1) {
                                    return;
                                 }

                                 EntityWorld.refreshEntities(connection, 1527330154);
                                 ClientHost.release(GameState.getRouteGraphOf(state, -1946158508), 40140574);
                                 if (!hideOverlays) {
                                    if (guard != 1) {
                                       throw new IllegalStateException();
                                    }

                                    this.renderer.resetMenu((short)-30677);
                                 }
                              }
                           }
                        }
                     } else if (widget.blocksScroll && this.viewport.getOriginYChecked(-358545901) >= clip_minX) {
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }

                        if (this.viewport.getWidthChecked((byte)-89) >= clip_minY) {
                           if (guard != 1) {
                              throw new IllegalStateException();
                           }

                           if (this.viewport.getOriginYChecked(-334519761) < clip_maxX && this.viewport.getWidthChecked((byte)-87) < clip_maxY) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              connection.destroyByFlag(926697105);
                           }
                        }
                     }
                  }

                  // The pointer defaults to the viewport's first position pair (getOriginYChecked,
                  // getWidthChecked); when getHeightChecked is nonzero the second pair
                  // (getDepthOf, getLengthChecked) is used.
                  int mouseX = this.viewport.getOriginYChecked(1557699102);
                  int mouseY = this.viewport.getWidthChecked((byte)-89);
                  if (this.viewport.getHeightChecked((short)12845) != 0) {
                     if (guard != 1) {
                        return;
                     }

                     mouseX = Geometry2.getDepthOf(this.viewport, (byte)-44);
                     mouseY = this.viewport.getLengthChecked(1799799816);
                  }

                  boolean mouseInClip;
                  // Half-open test: minX <= mouseX < maxX and minY <= mouseY < maxY, so a pointer
                  // on the right or bottom edge is outside.
                  if (mouseX >= clip_minX && mouseY >= clip_minY) {
                     if (guard != 1) {
                        return;
                     }

                     if (mouseX < clip_maxX) {
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }

                        if (mouseY < clip_maxY) {
                           if (guard != 1) {
                              throw new IllegalStateException();
                           }

                           mouseInClip = true;
                        } else {
                           mouseInClip = false;
                        }
                     } else {
                        mouseInClip = false;
                     }
                  } else {
                     mouseInClip = false;
                  }

                  // contentType 1337 adds scene options only when client.isMenuOpen is false,
                  // overlays are shown and the pointer is inside. For 1337 and 1338 nothing
                  // further runs for this widget, including recursion into its children.
                  if (widget.contentType * -1125111103 == 1337) {
                     if (guard != 1) {
                        return;
                     }

                     if (!client.isMenuOpen) {
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }

                        if (!hideOverlays && mouseInClip) {
                           if (guard != 1) {
                              return;
                           }

                           this.renderer.addSceneOptions(mouseX, mouseY, clip_minX, clip_minY, 1140970987);
                        }
                     }
                  } else if (1338 == widget.contentType * -1125111103) {
                     SceneOverlay.handleMinimapClick(widget, x, y);
                     MapIconBase.handleMinimapClick(widget, x, y, 0);
                  } else {
                     // contentType 1400 widgets have their stream updated with pointer, hit flag
                     // and box on every pass, before options are added.
                     if (-1125111103 * widget.contentType == 1400) {
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }

                        this.config.getStream((byte)0).update(mouseX, mouseY, mouseInClip, x, y, widget.width * 1518404257, -499109713 * widget.height, (byte)34);
                     }

                     // Only while overlays are shown: type 1400 widgets draw their hover through
                     // their handler; any other under the mouse adds its menu rows (addComponentOptions).
                     if (!hideOverlays) {
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }

                        if (mouseInClip) {
                           if (guard != 1) {
                              return;
                           }

                           if (1400 == -1125111103 * widget.contentType) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              this.config.getStream((byte)0).drawHover(x, y, 1518404257 * widget.width, widget.height * -499109713, mouseX, mouseY, 1181829269);
                           } else {
                              this.renderer.addComponentOptions(widget, -961254527);
                           }
                        }
                     }

                     // Each hotkey slot holds alternative keys. A key counts when it is in the
                     // pair buffer or, once hotkeyNextTimes exists, when it is held; the first
                     // counted key marks the slot actioned, then cooldown and modifier bits decide
                     // whether it fires.
                     if (activeLayer) {
                        for (int actionIndex = 0; actionIndex < widget.hotkeys.length; actionIndex++) {
                           if (guard != 1) {
                              throw new IllegalStateException();
                           }

                           // actioned records that some key of this slot is down this pass;
                           // hotkeyAction records that one also passed cooldown and modifiers.
                           boolean actioned = false;
                           boolean hotkeyAction = false;
                           if (!actioned) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (widget.hotkeys[actionIndex] != null) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 for (int keyIndex = 0; keyIndex < widget.hotkeys[actionIndex].length; keyIndex++) {
                                    if (guard != 1) {
                                       throw new IllegalStateException();
                                    }

                                    boolean secondaryKey = false;
                                    if (widget.hotkeyNextTimes != null) {
                                       // Held keys count only after the slot arrays exist, and
                                       // those are created on the first firing; before that only
                                       // keys in the pair buffer trigger a slot.
                                       secondaryKey = keys.isHeld(widget.hotkeys[actionIndex][keyIndex], -2145240167);
                                    }

                                    // A key that is neither in the pair buffer nor held moves on
                                    // to the slot's next key.
                                    if (!this.config.intPairs(-1471435980).containsPair(widget.hotkeys[actionIndex][keyIndex], 705487284)) {
                                       if (guard != 1) {
                                          throw new IllegalStateException();
                                       }

                                       if (!secondaryKey) {
                                          continue;
                                       }

                                       if (guard != 1) {
                                          throw new IllegalStateException();
                                       }
                                    }

                                    actioned = true;
                                    if (null != widget.hotkeyNextTimes) {
                                       if (guard != 1) {
                                          throw new IllegalStateException();
                                       }

                                       // While the stored next time is after timer, the slot is
                                       // skipped for this pass but stays actioned, so its next
                                       // time is not reset below.
                                       if (widget.hotkeyNextTimes[actionIndex] > timer) {
                                          break;
                                       }

                                       if (guard != 1) {
                                          throw new IllegalStateException();
                                       }
                                    }

                                    // Modifier bits: 8 rejects the key if any of 86, 82 or 81 is
                                    // held; 2 requires 86, 1 requires 82 and 4 requires 81. A
                                    // failed check tries the slot's next key; requirement 3 needs
                                    // both 86 and 82 held, requirement 0 skips all checks.
                                    byte requirement = widget.hotkeyModifiers[actionIndex][keyIndex];
                                    if (0 != requirement) {
                                       if (guard != 1) {
                                          throw new IllegalStateException();
                                       }

                                       if ((requirement & 8) != 0) {
                                          if (guard != 1) {
                                             throw new IllegalStateException();
                                          }

                                          if (keys.isHeld(86, -2048877791) || keys.isHeld(82, -2009126829)) {
                                             continue;
                                          }

                                          if (guard != 1) {
                                             throw new IllegalStateException();
                                          }

                                          if (keys.isHeld(81, -1990531750)) {
                                             if (guard != 1) {
                                                throw new IllegalStateException();
                                             }

                                             continue;
                                          }
                                       }

                                       if (0 != (requirement & 2)) {
                                          if (guard != 1) {
                                             return;
                                          }

                                          if (!keys.isHeld(86, -1958380123)) {
                                             if (guard != 1) {
                                                throw new IllegalStateException();
                                             }

                                             continue;
                                          }
                                       }

                                       if ((requirement & 1) != 0) {
                                          if (guard != 1) {
                                             throw new IllegalStateException();
                                          }

                                          if (!keys.isHeld(82, -1984205288)) {
                                             if (guard != 1) {
                                                throw new IllegalStateException();
                                             }

                                             continue;
                                          }
                                       }

                                       if (0 != (requirement & 4)) {
                                          if (guard != 1) {
                                             throw new IllegalStateException();
                                          }

                                          if (!keys.isHeld(81, -2118635464)) {
                                             if (guard != 1) {
                                                return;
                                             }

                                             continue;
                                          }
                                       }
                                    }

                                    // The first key that passes every check fires the slot;
                                    // remaining keys are not examined.
                                    hotkeyAction = true;
                                    break;
                                 }
                              }
                           }

                           if (hotkeyAction) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              // Slots 0 to 9 run component option actionIndex + 1; slot 10 ends
                              // any selection and starts a target selection with the widget's
                              // label or the default verb. Higher slots fire nothing but still
                              // update their next time.
                              if (actionIndex < 10) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 this.renderer.runComponentOption(actionIndex + 1, widget.id * 1830693845, widget.childIndex * 1904804107, widget.itemId * -1340245069, "", -803112297);
                              } else if (10 == actionIndex) {
                                 if (guard != 1) {
                                    return;
                                 }

                                 this.renderer.endSelection(2090063334);
                                 String label = state.getLabel(widget, -1842362510);
                                 if (null == label) {
                                    if (guard != 1) {
                                       throw new IllegalStateException();
                                    }

                                    label = Constants2.defaultVerb;
                                 }

                                 // The tooltip is the widget's target name followed by the color
                                 // tag built from 16777215.
                                 String tooltip = widget.targetName + RecordList.colorTag(16777215, -831183279);
                                 int flags = GameState.getFlags(state, widget, (byte)-64);
                                 this.renderer.selectTarget(1830693845 * widget.id, 1904804107 * widget.childIndex, BitFlags.getBits11To16(flags), widget.itemId * -1340245069, label, tooltip, (byte)-118);
                              }

                              // With a nonzero delay the first firing also adds the initial delay,
                              // later ones only the delay: delay 5 and initial 20 at timer 100
                              // give 125, and a repeat at timer 125 gives 130. A zero delay stores
                              // Integer.MAX_VALUE, so the slot fires once per press.
                              int cooldownMillis = widget.hotkeyDelays[actionIndex];
                              if (widget.hotkeyNextTimes == null) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 // Both arrays are sized to the number of slots and created on
                                 // first firing; from then on held keys also count.
                                 widget.hotkeyNextTimes = new int[widget.hotkeys.length];
                              }

                              if (null == widget.hotkeyInitialDelays) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 widget.hotkeyInitialDelays = new int[widget.hotkeys.length];
                              }

                              if (cooldownMillis != 0) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 if (0 == widget.hotkeyNextTimes[actionIndex]) {
                                    if (guard != 1) {
                                       throw new IllegalStateException();
                                    }

                                    widget.hotkeyNextTimes[actionIndex] = widget.hotkeyInitialDelays[actionIndex] + (timer + cooldownMillis);
                                 } else {
                                    widget.hotkeyNextTimes[actionIndex] = cooldownMillis + timer;
                                 }
                              } else {
                                 widget.hotkeyNextTimes[actionIndex] = Integer.MAX_VALUE;
                              }
                           }

                           // When no key of the slot is down, its next time resets to 0, so the
                           // next press fires at once and uses the initial delay again.
                           if (!actioned) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (null != widget.hotkeyNextTimes) {
                                 if (guard != 1) {
                                    return;
                                 }

                                 widget.hotkeyNextTimes[actionIndex] = 0;
                              }
                           }
                        }
                     }

                     // Scripted widgets derive inClip (first pointer pair inside), hover (button
                     // state held inside) and onInput (second pair inside), then fire mouse,
                     // transmit and key listeners.
                     if (widget.scripted) {
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }

                        // inClip gates the wheel script, drag targets and the enter and leave
                        // events.
                        boolean inClip;
                        if (this.viewport.getOriginYChecked(1670381770) >= clip_minX) {
                           if (guard != 1) {
                              return;
                           }

                           if (this.viewport.getWidthChecked((byte)-73) >= clip_minY) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (this.viewport.getOriginYChecked(497656156) < clip_maxX) {
                                 if (guard != 1) {
                                    return;
                                 }

                                 if (this.viewport.getWidthChecked((byte)-70) < clip_maxY) {
                                    if (guard != 1) {
                                       throw new IllegalStateException();
                                    }

                                    inClip = true;
                                 } else {
                                    inClip = false;
                                 }
                              } else {
                                 inClip = false;
                              }
                           } else {
                              inClip = false;
                           }
                        } else {
                           inClip = false;
                        }

                        boolean hover;
                        held:
                        {
                           // hover needs getOriginX 1, or 4 while isMembers is false, and the
                           // pointer inside the clip.
                           if (this.viewport.getOriginX(-1388965488) != 1) {
                              if (guard != 1) {
                                 return;
                              }

                              if (this.input.isMembers(135124980)) {
                                 hover = false;
                                 break held;
                              }

                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (this.viewport.getOriginX(22564021) != 4) {
                                 hover = false;
                                 break held;
                              }
                           }

                           if (inClip) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              hover = true;
                           } else {
                              hover = false;
                           }
                        }

                        boolean onInput;
                        clicked:
                        {
                           // onInput needs getHeightChecked 1, or 4 while isMembers is false, and
                           // tests the second position pair against the clip.
                           if (this.viewport.getHeightChecked((short)28862) != 1) {
                              if (guard != 1) {
                                 return;
                              }

                              if (this.input.isMembers(573550432) || this.viewport.getHeightChecked((short)16921) != 4) {
                                 onInput = false;
                                 break clicked;
                              }
                           }

                           if (Geometry2.getDepthOf(this.viewport, (byte)-108) >= clip_minX && this.viewport.getLengthChecked(1866951142) >= clip_minY) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (Geometry2.getDepthOf(this.viewport, (byte)-126) < clip_maxX) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 if (this.viewport.getLengthChecked(1788754876) < clip_maxY) {
                                    if (guard != 1) {
                                       throw new IllegalStateException();
                                    }

                                    onInput = true;
                                 } else {
                                    onInput = false;
                                 }
                              } else {
                                 onInput = false;
                              }
                           } else {
                              onInput = false;
                           }
                        }

                        if (onInput) {
                           if (guard != 1) {
                              throw new IllegalStateException();
                           }

                           // With no menu open, a click inside tries GameState.tryMove with the
                           // click point relative to the widget; success calls copyTopRow.
                           if (!this.input.isMenuOpen((byte)73)) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              int localX = Geometry2.getDepthOf(this.viewport, (byte)-36) - x;
                              int localY = this.viewport.getLengthChecked(-2057653451) - y;
                              if (GameState.tryMove(state, widget, localX, localY, -508381001)) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 this.renderer.copyTopRow((short)-11355);
                              }
                           }
                        }

                        // Interactive widgets queue ObjectSpawn tasks, kind 0 for onInput and kind
                        // 1 for hover, with the raw pointer relative to the widget;
                        // processEventQueue later passes them to handleInput.
                        if (widget.isInteractive(1295564088)) {
                           if (guard != 1) {
                              throw new IllegalStateException();
                           }

                           if (onInput) {
                              EntityWorld.addTask(
                                 connection, new ObjectSpawn(0, MouseInputHandler.pointerX * 1924109177 - x, MouseInputHandler.pointerY * 378379891 - y, widget), -906271800
                              );
                           }

                           if (hover) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              EntityWorld.addTask(
                                 connection, new ObjectSpawn(1, MouseInputHandler.pointerX * 1924109177 - x, MouseInputHandler.pointerY * 378379891 - y, widget), 118325483
                              );
                           }
                        }

                        // contentType 1400 receives its click flags combined with inClip: held
                        // inside, and clicked inside.
                        if (widget.contentType * -1125111103 == 1400) {
                           if (guard != 1) {
                              return;
                           }

                           this.config.getStream((byte)0).handleClicks(mouseX, mouseY, inClip & hover, inClip & onInput, 65280);
                        }

                        // During a drag, a widget other than the dragged one, under the pointer
                        // and with the flag bit set, becomes the route graph's current widget,
                        // which the drop later receives as its target.
                        if (state.isDragging((byte)14)) {
                           if (guard != 1) {
                              throw new IllegalStateException();
                           }

                           if (GameState.getDraggedWidget(state, (byte)-64) != widget && inClip
                              && Script2.isFlagBitSet(GameState.getFlags(state, widget, (byte)-64), -1143061426)) {
                              GameState.getRouteGraphOf(state, -1946158508).setCurrent(widget, 1966753187);
                           }
                        }

                        // Every scripted widget is also offered to offerNextChecked with its
                        // absolute position, whether or not the pointer is over it.
                        GameState.getRouteGraphOf(state, -1946158508).offerNextChecked(widget, x, y, (byte) 1);
                        // Only widgets with hasListeners run the hook and transmit logic below.
                        if (widget.hasListeners) {
                           if (inClip) {
                              if (guard != 1) {
                                 return;
                              }

                              // The wheel script fires only inside the clip and gets the
                              // viewport's flags value as its int argument.
                              if (Geometry2.getFlagsOf(this.viewport, 1547139006) != 0 && null != widget.onScrollWheel) {
                                 connection.addEntity(
                                    ScriptEventBuilderImpl.markMouseEvent(ConfigReader.eventFor(widget, -1924228529), true, -2010761286)
                                       .withArgs(widget.onScrollWheel, (byte)-85)
                                       .withIntArg(Geometry2.getFlagsOf(this.viewport, 1265265352), (byte)4)
                                       .build((byte)87),
                                    1966819607
                                 );
                              }
                           }

                           // During a drag or with a menu open all three flags are forced false,
                           // so a press in progress and a hover both end this pass, firing
                           // onRelease and onMouseLeave below.
                           if (!state.isDragging((byte)14)) {
                              if (guard != 1) {
                                 return;
                              }

                              if (this.input.isMenuOpen((byte)24)) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 onInput = false;
                                 hover = false;
                                 inClip = false;
                              }
                           } else {
                              onInput = false;
                              hover = false;
                              inClip = false;
                           }

                           // onPress fires once per press: pressed latches until hover is lost,
                           // and the script gets the click position relative to the widget.
                           if (!widget.pressed && onInput) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              widget.pressed = true;
                              if (widget.onPress != null) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 connection.addEntity(
                                    ScriptEventBuilderImpl.withMouseX(
                                          ScriptEventBuilderImpl.markMouseEvent(ConfigReader.eventFor(widget, 892209124), true, -1936667011)
                                             .withArgs(widget.onPress, (byte)-16),
                                          MouseInputHandler.clickX * 1071058731 - x,
                                          1889174267
                                       )
                                       .withIntArg(MouseInputHandler.clickY * 500507943 - y, (byte)4)
                                       .build((byte)109),
                                    1139848908
                                 );
                              }
                           }

                           // onHold fires on every pass while pressed and still held inside, with
                           // the current pointer offset.
                           if (widget.pressed) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (hover) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 if (null != widget.onHold) {
                                    if (guard != 1) {
                                       throw new IllegalStateException();
                                    }

                                    connection.addEntity(
                                       ScriptEventBuilderImpl.withMouseX(
                                             ScriptEventBuilderImpl.markMouseEvent(ConfigReader.eventFor(widget, -1407126429), true, -2095445387)
                                                .withArgs(widget.onHold, (byte)-28),
                                             MouseInputHandler.pointerX * 1924109177 - x,
                                             -1543873146
                                          )
                                          .withIntArg(MouseInputHandler.pointerY * 378379891 - y, (byte)4)
                                          .build((byte)37),
                                       1604431326
                                    );
                                 }
                              }
                           }

                           // Leaving the widget or releasing the button clears pressed; onRelease
                           // goes to the staged queue, drained before ordinary entity events.
                           if (widget.pressed) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (!hover) {
                                 if (guard != 1) {
                                    return;
                                 }

                                 widget.pressed = false;
                                 if (widget.onRelease != null) {
                                    if (guard != 1) {
                                       return;
                                    }

                                    connection.addStaged(
                                       ScriptEventBuilderImpl.withMouseX(
                                             ScriptEventBuilderImpl.markMouseEvent(ConfigReader.eventFor(widget, 256434300), true, -2026195311)
                                                .withArgs(widget.onRelease, (byte)-85),
                                             MouseInputHandler.pointerX * 1924109177 - x,
                                             -1821142528
                                          )
                                          .withIntArg(MouseInputHandler.pointerY * 378379891 - y, (byte)4)
                                          .build((byte)85),
                                       1303364183
                                    );
                                 }
                              }
                           }

                           // onMouseHeld fires for any held button inside, whether or not the
                           // press started on this widget.
                           if (hover) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (null != widget.onMouseHeld) {
                                 connection.addEntity(
                                    ScriptEventBuilderImpl.withMouseX(
                                          ScriptEventBuilderImpl.markMouseEvent(ConfigReader.eventFor(widget, -1993869452), true, -1872337263)
                                             .withArgs(widget.onMouseHeld, (byte)-51),
                                          MouseInputHandler.pointerX * 1924109177 - x,
                                          1865254868
                                       )
                                       .withIntArg(MouseInputHandler.pointerY * 378379891 - y, (byte)4)
                                       .build((byte)84),
                                    1140350657
                                 );
                              }
                           }

                           // hovered latches on entry so onMouseOver fires once per visit;
                           // onMouseRepeat then fires on each pass inside.
                           if (!widget.hovered) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (inClip) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 widget.hovered = true;
                                 if (null != widget.onMouseOver) {
                                    connection.addEntity(
                                       ScriptEventBuilderImpl.withMouseX(
                                             ScriptEventBuilderImpl.markMouseEvent(ConfigReader.eventFor(widget, -558735454), true, -2112329392)
                                                .withArgs(widget.onMouseOver, (byte)-119),
                                             MouseInputHandler.pointerX * 1924109177 - x,
                                             1335128966
                                          )
                                          .withIntArg(MouseInputHandler.pointerY * 378379891 - y, (byte)4)
                                          .build((byte)106),
                                       692800035
                                    );
                                 }
                              }
                           }

                           if (widget.hovered && inClip && null != widget.onMouseRepeat) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              connection.addEntity(
                                 ScriptEventBuilderImpl.withMouseX(
                                       ScriptEventBuilderImpl.markMouseEvent(ConfigReader.eventFor(widget, -1397054523), true, -2038255288)
                                          .withArgs(widget.onMouseRepeat, (byte)-73),
                                       MouseInputHandler.pointerX * 1924109177 - x,
                                       1071510584
                                    )
                                    .withIntArg(MouseInputHandler.pointerY * 378379891 - y, (byte)4)
                                    .build((byte)89),
                                 599405948
                              );
                           }

                           // Exit clears hovered and sends onMouseLeave to the staged queue, like
                           // onRelease.
                           if (widget.hovered) {
                              if (guard != 1) {
                                 return;
                              }

                              if (!inClip) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 widget.hovered = false;
                                 if (null != widget.onMouseLeave) {
                                    if (guard != 1) {
                                       throw new IllegalStateException();
                                    }

                                    connection.addStaged(
                                       ScriptEventBuilderImpl.withMouseX(
                                             ScriptEventBuilderImpl.markMouseEvent(ConfigReader.eventFor(widget, -542338475), true, -2083779051)
                                                .withArgs(widget.onMouseLeave, (byte)-47),
                                             MouseInputHandler.pointerX * 1924109177 - x,
                                             -1304152733
                                          )
                                          .withIntArg(MouseInputHandler.pointerY * 378379891 - y, (byte)4)
                                          .build((byte)106),
                                       -606303265
                                    );
                                 }
                              }
                           }

                           // onTimer is queued on every pass on the deferred queue, which is
                           // drained first.
                           if (widget.onTimer != null) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              connection.addDeferred(ConfigReader.eventFor(widget, 64138541).withArgs(widget.onTimer, (byte)-29).build((byte)28), (byte)1);
                           }

                           // Transmit listeners compare change counters from intStack with the
                           // widget's last seen values, so each change is reported once per
                           // widget.
                           IntStack2 profile = this.config.intStack(1428094772);
                           if (widget.onVarTransmit != null) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              // lastVarCount 10, count 15 and triggers {7}: changes 10 to 14 are
                              // scanned and one event fires at the first 7. With no triggers, or
                              // more than 32 new changes, the event fires once without scanning.
                              if (profile.varChangeCount((byte)21) > 171155253 * widget.lastVarCount) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 if (widget.varTriggers != null) {
                                    if (guard != 1) {
                                       throw new IllegalStateException();
                                    }

                                    if (profile.varChangeCount((byte)45) - widget.lastVarCount * 171155253 <= 32) {
                                       varScan:
                                       for (int vp = 171155253 * widget.lastVarCount; vp < profile.varChangeCount((byte)108); vp++) {
                                          int tag = profile.varChangeAt(vp, (byte)-56);

                                          for (int wp = 0; wp < widget.varTriggers.length; wp++) {
                                             if (guard != 1) {
                                                return;
                                             }

                                             if (widget.varTriggers[wp] == tag) {
                                                if (guard != 1) {
                                                   throw new IllegalStateException();
                                                }

                                                connection.addEntity(ConfigReader.eventFor(widget, -1788056107).withArgs(widget.onVarTransmit, (byte)-33).build((byte)72), 1464393663);
                                                break varScan;
                                             }
                                          }
                                       }
                                    } else {
                                       connection.addEntity(ConfigReader.eventFor(widget, -1644610578).withArgs(widget.onVarTransmit, (byte)-87).build((byte)38), 875535518);
                                    }
                                 } else {
                                    connection.addEntity(ConfigReader.eventFor(widget, -1644610578).withArgs(widget.onVarTransmit, (byte)-87).build((byte)38), 875535518);
                                 }

                                 // The seen count advances even when no trigger matched, so those
                                 // changes are not scanned again.
                                 widget.lastVarCount = profile.varChangeCount((byte)17) * 1788279581;
                              }
                           }

                           if (widget.onInvTransmit != null) {
                              if (guard != 1) {
                                 return;
                              }

                              // Inventory changes use the same scan-or-fire rule with their own
                              // counter.
                              if (profile.itemChangeCount((short)255) > widget.lastInvCount * 1038027359) {
                                 if (guard != 1) {
                                    return;
                                 }

                                 if (widget.invTriggers != null) {
                                    if (guard != 1) {
                                       throw new IllegalStateException();
                                    }

                                    if (profile.itemChangeCount((short)255) - widget.lastInvCount * 1038027359 <= 32) {
                                       invScan:
                                       for (int vp = 1038027359 * widget.lastInvCount; vp < profile.itemChangeCount((short)255); vp++) {
                                          int tag = profile.itemChangeAt(vp, -728839449);

                                          for (int wp = 0; wp < widget.invTriggers.length; wp++) {
                                             if (guard != 1) {
                                                throw new IllegalStateException();
                                             }

                                             if (widget.invTriggers[wp] == tag) {
                                                if (guard != 1) {
                                                   return;
                                                }

                                                connection.addEntity(ConfigReader.eventFor(widget, -1298423240).withArgs(widget.onInvTransmit, (byte)-26).build((byte)125), 1921174953);
                                                break invScan;
                                             }
                                          }
                                       }
                                    } else {
                                       if (guard != 1) {
                                          throw new IllegalStateException();
                                       }

                                       connection.addEntity(ConfigReader.eventFor(widget, -1419672136).withArgs(widget.onInvTransmit, (byte)-72).build((byte)14), 1415814692);
                                    }
                                 } else {
                                    connection.addEntity(ConfigReader.eventFor(widget, -1419672136).withArgs(widget.onInvTransmit, (byte)-72).build((byte)14), 1415814692);
                                 }

                                 widget.lastInvCount = profile.itemChangeCount((short)255) * 916443551;
                              }
                           }

                           if (widget.onStatTransmit != null) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              // Stat changes follow the same rule with their own counter.
                              if (profile.statChangeCount(1999966791) > 1097981043 * widget.lastStatCount) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 if (widget.statTriggers != null) {
                                    if (guard != 1) {
                                       throw new IllegalStateException();
                                    }

                                    if (profile.statChangeCount(2030412287) - 1097981043 * widget.lastStatCount <= 32) {
                                       statScan:
                                       for (int vp = widget.lastStatCount * 1097981043; vp < profile.statChangeCount(2105051100); vp++) {
                                          if (guard != 1) {
                                             return;
                                          }

                                          int item = profile.statChangeAt(vp, 853461969);

                                          for (int wp = 0; wp < widget.statTriggers.length; wp++) {
                                             if (guard != 1) {
                                                return;
                                             }

                                             if (widget.statTriggers[wp] == item) {
                                                if (guard != 1) {
                                                   throw new IllegalStateException();
                                                }

                                                connection.addEntity(ConfigReader.eventFor(widget, -9598202).withArgs(widget.onStatTransmit, (byte)-38).build((byte)121), 867203654);
                                                break statScan;
                                             }
                                          }
                                       }
                                    } else {
                                       if (guard != 1) {
                                          throw new IllegalStateException();
                                       }

                                       connection.addEntity(ConfigReader.eventFor(widget, -1528395650).withArgs(widget.onStatTransmit, (byte)-109).build((byte)62), 1959654324);
                                    }
                                 } else {
                                    connection.addEntity(ConfigReader.eventFor(widget, -1528395650).withArgs(widget.onStatTransmit, (byte)-109).build((byte)62), 1959654324);
                                 }

                                 widget.lastStatCount = profile.statChangeCount(2134379977) * -728356677;
                              }
                           }

                           // The chat, friend, clan, stock, misc, group, channel and settings
                           // listeners each fire when their update cycle is newer than
                           // lastTransmitCycle; all eight share that one field.
                           if (profile.chatUpdateCycle((short)-18637) > 1448873409 * widget.lastTransmitCycle) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (null != widget.onChatTransmit) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 connection.addEntity(ConfigReader.eventFor(widget, 552546573).withArgs(widget.onChatTransmit, (byte)-33).build((byte)28), 2016662977);
                              }
                           }

                           if (profile.friendUpdateCycle(1056877448) > 1448873409 * widget.lastTransmitCycle) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (widget.onFriendTransmit != null) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 connection.addEntity(ConfigReader.eventFor(widget, 285115187).withArgs(widget.onFriendTransmit, (byte)-65).build((byte)74), 1043137211);
                              }
                           }

                           if (profile.clanUpdateCycle((byte)56) > 1448873409 * widget.lastTransmitCycle && widget.onClanTransmit != null) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              connection.addEntity(ConfigReader.eventFor(widget, -1325645684).withArgs(widget.onClanTransmit, (byte)-91).build((byte)16), 1139622064);
                           }

                           if (profile.stockUpdateCycle(1851378574) > widget.lastTransmitCycle * 1448873409 && null != widget.onStockTransmit) {
                              connection.addEntity(ConfigReader.eventFor(widget, -271886179).withArgs(widget.onStockTransmit, (byte)-86).build((byte)80), 1564223624);
                           }

                           if (profile.miscUpdateCycle(777123553) > 1448873409 * widget.lastTransmitCycle) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (widget.onMiscTransmit != null) {
                                 connection.addEntity(ConfigReader.eventFor(widget, -839776046).withArgs(widget.onMiscTransmit, (byte)-100).build((byte)98), 1655483633);
                              }
                           }

                           if (profile.groupUpdateCycle(2096234110) > 1448873409 * widget.lastTransmitCycle) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (widget.onGroupTransmit != null) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 connection.addEntity(ConfigReader.eventFor(widget, 965050331).withArgs(widget.onGroupTransmit, (byte)-44).build((byte)97), 1830664990);
                              }
                           }

                           if (IntStack2.channelUpdateCycle(profile, (byte)61) > widget.lastTransmitCycle * 1448873409) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (widget.onChannelTransmit != null) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 connection.addEntity(ConfigReader.eventFor(widget, 500469132).withArgs(widget.onChannelTransmit, (byte)-21).build((byte)95), 1518409051);
                              }
                           }

                           if (profile.settingsUpdateCycle(-2029142604) > 1448873409 * widget.lastTransmitCycle) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (null != widget.onSettingsTransmit) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 connection.addEntity(ConfigReader.eventFor(widget, -801038606).withArgs(widget.onSettingsTransmit, (byte)-95).build((byte)86), 1389426500);
                              }
                           }

                           // lastTransmitCycle moves forward only after all eight checks, so each
                           // compared against the same earlier cycle.
                           widget.lastTransmitCycle = profile.currentCycle((byte)5) * 96797249;
                           // onKey gets one event per entry in the pair buffer, carrying its key
                           // code and character.
                           if (widget.onKey != null) {
                              if (guard != 1) {
                                 return;
                              }

                              IntPairBuffer typedKeys = this.config.intPairs(1679485555);

                              for (int wp = 0; wp < typedKeys.getCount(1163328233); wp++) {
                                 if (guard != 1) {
                                    return;
                                 }

                                 connection.addEntity(
                                    ConfigReader.eventFor(widget, 997842890)
                                       .withArgs(widget.onKey, (byte)-84)
                                       .withKeyCode(IntPairBuffer.peekBufferKey(typedKeys, wp, (byte)-3), 1676198502)
                                       .withKeyChar(typedKeys.getValue(wp, -477771129), (byte)-44)
                                       .build((byte)39),
                                    638133813
                                 );
                              }
                           }

                           // onKeyPressed gets one event per code from copyPressedKeys;
                           // onKeyReleased below does the same with copyQueue.
                           if (widget.onKeyPressed != null) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              int[] keyCodes = keys.copyPressedKeys();

                              for (int wp = 0; wp < keyCodes.length; wp++) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 connection.addEntity(
                                    ConfigReader.eventFor(widget, -526132212)
                                       .withArgs(widget.onKeyPressed, (byte)-21)
                                       .withKeyCode(keyCodes[wp], 701529601)
                                       .build((byte)43),
                                    1481901213
                                 );
                              }
                           }

                           if (widget.onKeyReleased != null) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              int[] keyCodes = keys.copyQueue();

                              for (int wp = 0; wp < keyCodes.length; wp++) {
                                 connection.addEntity(
                                    ConfigReader.eventFor(widget, -1496541056)
                                       .withArgs(widget.onKeyReleased, (byte)-4)
                                       .withKeyCode(keyCodes[wp], -188485528)
                                       .build((byte)58),
                                    1397862284
                                 );
                              }
                           }
                        }
                     }

                     // A widget whose scripted flag is false is skipped entirely during a drag or
                     // with a menu open, including its children and attached interface.
                     if (!widget.scripted) {
                        if (state.isDragging((byte)14)) {
                           continue;
                        }

                        if (guard != 1) {
                           throw new IllegalStateException();
                        }

                        if (this.input.isMenuOpen((byte)-90)) {
                           continue;
                        }

                        // A widget with a drag parent index, or with a nonzero dragThreshold, is
                        // queued on the move queue when the pointer is inside the clip.
                        dragCheck:
                        {
                           if (widget.dragParentIndex * 1318119777 < 0) {
                              if (guard != 1) {
                                 return;
                              }

                              if (-235766869 * widget.dragThreshold == 0) {
                                 break dragCheck;
                              }

                              if (guard != 1) {
                                 return;
                              }
                           }

                           if (this.viewport.getOriginYChecked(1110892883) >= clip_minX && this.viewport.getWidthChecked((byte)-53) >= clip_minY
                              && this.viewport.getOriginYChecked(1772151086) < clip_maxX) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (this.viewport.getWidthChecked((byte)-109) < clip_maxY) {
                                 if (guard != 1) {
                                    return;
                                 }

                                 // With a drag parent index, the widget at that index in the same
                                 // array is queued instead, so pressing a child starts a move of
                                 // its drag parent.
                                 if (widget.dragParentIndex * 1318119777 >= 0) {
                                    if (guard != 1) {
                                       throw new IllegalStateException();
                                    }

                                    state.getMoveQueue((byte) 16).enqueue(widgets[1318119777 * widget.dragParentIndex], (short)3305);
                                 } else {
                                    state.getMoveQueue((byte) 126).enqueue(widget, (short)3305);
                                 }
                              }
                           }
                        }

                        // A type 8 widget under the pointer queues a tooltip through queueTooltip.
                        if (widget.type * -148762541 == 8) {
                           if (guard != 1) {
                              throw new IllegalStateException();
                           }

                           if (this.viewport.getOriginYChecked(934840197) >= clip_minX) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (this.viewport.getWidthChecked((byte)-72) >= clip_minY) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 if (this.viewport.getOriginYChecked(-224079955) < clip_maxX) {
                                    if (guard != 1) {
                                       throw new IllegalStateException();
                                    }

                                    if (this.viewport.getWidthChecked((byte)-84) < clip_maxY) {
                                       if (guard != 1) {
                                          throw new IllegalStateException();
                                       }

                                       InteractionHandler.queueTooltip(state.getMoveQueue((byte) 94), widget, -130932096);
                                    }
                                 }
                              }
                           }
                        }

                        // A scrollbar is handled only when content height exceeds visible height;
                        // its x is the widget's right edge, where the 16-pixel bar begins.
                        if (widget.scrollHeight * -1721518921 > widget.height * -499109713) {
                           if (guard != 1) {
                              return;
                           }

                           this.adjustSpriteOffset(widget, x + widget.width * 1518404257, y, widget.height * -499109713, widget.scrollHeight * -1721518921, this.viewport.getOriginYChecked(557669878), this.viewport.getWidthChecked((byte)-76), state, -799607652);
                        }
                     }

                     // Containers recurse twice with their own clip as the bounds and an origin
                     // shifted by their scroll: first the static children in
                     // firstChildIndex..lastChildIndex under this widget's child index, then the
                     // dynamic children array with layer -1.
                     if (-148762541 * widget.type == 0) {
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }

                        this.renderLayer(widgets, widget.firstChildIndex * -710700777, widget.lastChildIndex * -1568784291, 1830693845 * widget.id, 1904804107 * widget.childIndex, clip_minX, clip_minY, clip_maxX, clip_maxY, x - 1235669439 * widget.scrollX, y - widget.scrollY * 691097547, state, timer, connection, (byte)1);
                        if (null != widget.children) {
                           this.renderLayer(widget.children, 0, widget.children.length - 1, widget.id * 1830693845, -1, clip_minX, clip_minY, clip_maxX, clip_maxY, x - 1235669439 * widget.scrollX, y - 691097547 * widget.scrollY, state, timer, connection, (byte)1);
                        }

                        // A container with child index -1 may host an attached interface. In modal
                        // mode 0 with the raw pointer inside and no menu open, entities are
                        // refreshed, the route graph released and the menu reset before that
                        // interface is walked.
                        if (-1 == widget.childIndex * 1904804107) {
                           if (guard != 1) {
                              throw new IllegalStateException();
                           }

                           Widget3 component = (Widget3)NodeHashTable2.findNode(state.secondaryCache, widget.id * 1830693845);
                           if (null != component) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (0 == -1160486069 * component.modalMode) {
                                 if (guard != 1) {
                                    return;
                                 }

                                 if (MouseInputHandler.pointerX * 1924109177 >= clip_minX) {
                                    if (guard != 1) {
                                       throw new IllegalStateException();
                                    }

                                    if (MouseInputHandler.pointerY * 378379891 >= clip_minY) {
                                       if (guard != 1) {
                                          throw new IllegalStateException();
                                       }

                                       if (MouseInputHandler.pointerX * 1924109177 < clip_maxX && MouseInputHandler.pointerY * 378379891 < clip_maxY) {
                                          if (guard != 1) {
                                             throw new IllegalStateException();
                                          }

                                          if (!this.input.isMenuOpen((byte)-80)) {
                                             if (guard != 1) {
                                                throw new IllegalStateException();
                                             }

                                             EntityWorld.refreshEntities(connection, 1527330154);
                                             ClientHost.release(GameState.getRouteGraphOf(state, -1946158508), 1787553291);
                                             if (!hideOverlays) {
                                                if (guard != 1) {
                                                   throw new IllegalStateException();
                                                }

                                                this.renderer.resetMenu((short)-14779);
                                             }
                                          }
                                       }
                                    }
                                 }
                              }

                              // The attached interface is drawn at the container's absolute
                              // position, not the scroll-shifted origin used for children, and
                              // clipped to the container.
                              this.renderWidgetRange(component.widgetId * -130465659, clip_minX, clip_minY, clip_maxX, clip_maxY, x, y, state, timer, connection, -1651561888);
                           }
                        }
                     }
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         // Any RuntimeException is rethrown through wrapException with this method's tag.
         throw FriendsManager.wrapException(e, "ps.ap(" + ')');
      }
   }

   /**
    * Handles the scroll arrows, thumb dragging and mouse wheel of a scrollable widget.
    */
   void adjustSpriteOffset(Widget2 w, int x, int y, int visH, int contentH, int mouseX, int mouseY, GameState cc, int sentinel) {
      try {
         int dragMargin = 0;
         // dirty means the thumb was dragged on the previous call; it widens the grab area by 32
         // on each side so the drag continues when the pointer drifts off the 16-pixel bar.
         if (cc.dirty) {
            if (sentinel != -799607652) {
               throw new IllegalStateException();
            }

            dragMargin = 32;
         }

         // Cleared here and set again only by the thumb branch, so dirty stays true only while the
         // thumb drag continues from call to call.
         cc.dirty = false;
         label209:
         {
            // Arrow and thumb input need getOriginX 1, or 4 while client.isMenuOpen is false;
            // otherwise only the wheel check runs.
            if (this.viewport.getOriginX(-900029759) != 1) {
               if (sentinel != -799607652) {
                  throw new IllegalStateException();
               }

               if (client.isMenuOpen) {
                  break label209;
               }

               if (sentinel != -799607652) {
                  throw new IllegalStateException();
               }

               if (this.viewport.getOriginX(1057727059) != 4) {
                  break label209;
               }

               if (sentinel != -799607652) {
                  throw new IllegalStateException();
               }
            }

            // Up arrow
            if (mouseX >= x) {
               if (sentinel != -799607652) {
                  throw new IllegalStateException();
               }

               if (mouseX < x + 16) {
                  if (sentinel != -799607652) {
                     return;
                  }

                  if (mouseY >= y) {
                     if (sentinel != -799607652) {
                        throw new IllegalStateException();
                     }

                     if (mouseY < y + 16) {
                        if (sentinel != -799607652) {
                           throw new IllegalStateException();
                        }

                        // The up arrow is the top 16x16 square of the bar; after adjusting scrollY
                        // by a fixed step its branch skips the down arrow and thumb tests, but the
                        // wheel still runs.
                        w.scrollY -= 112424844;
                        break label209;
                     }
                  }
               }
            }

            // Down arrow
            if (mouseX >= x) {
               if (sentinel != -799607652) {
                  return;
               }

               // The down arrow is the bottom 16 rows of the visible height, from y + visH - 16 up
               // to but not including y + visH.
               if (mouseX < x + 16 && mouseY >= y + visH - 16) {
                  if (sentinel != -799607652) {
                     throw new IllegalStateException();
                  }

                  if (mouseY < y + visH) {
                     if (sentinel != -799607652) {
                        return;
                     }

                     w.scrollY += 112424844;
                     break label209;
                  }
               }
            }

            // Thumb drag along the track
            if (mouseX >= x - dragMargin) {
               if (sentinel != -799607652) {
                  throw new IllegalStateException();
               }

               if (mouseX < x + 16 + dragMargin) {
                  if (sentinel != -799607652) {
                     throw new IllegalStateException();
                  }

                  if (mouseY >= y + 16) {
                     if (sentinel != -799607652) {
                        throw new IllegalStateException();
                     }

                     if (mouseY < y + visH - 16) {
                        // visH 100 and contentH 400 give thumbH 100*68/400 = 17. A pointer 50
                        // below y gives offset 50-16-8 = 26 over a track of 100-32-17 = 51, so the
                        // position is 300*26/51 = 152 in integer math. The thumb is never shorter
                        // than 8.
                        int thumbH = visH * (visH - 32) / contentH;
                        if (thumbH < 8) {
                           if (sentinel != -799607652) {
                              throw new IllegalStateException();
                           }

                           thumbH = 8;
                        }

                        // The pointer is centred on the thumb, hence the half-thumb subtraction;
                        // the offset is measured from the bottom of the up arrow.
                        int thumbOffset = mouseY - y - 16 - thumbH / 2;
                        int trackLength = visH - 32 - thumbH;
                        w.scrollY = (contentH - visH) * thumbOffset / trackLength * -2119377437;
                        // Marks the thumb as grabbed so the next call widens the grab area.
                        cc.dirty = true;
                     }
                  }
               }
            }
         }

         // Mouse wheel
         if (Geometry2.getFlagsOf(this.viewport, -147121339) != 0) {
            if (sentinel != -799607652) {
               throw new IllegalStateException();
            }

            // The wheel applies anywhere from the widget's left edge (x minus its width, since x
            // is the bar's left side at the widget's right edge) to the bar's right edge,
            // inclusive of the row y + visH.
            if (mouseX >= x - 1518404257 * w.width) {
               if (sentinel != -799607652) {
                  throw new IllegalStateException();
               }

               if (mouseY >= y) {
                  if (sentinel != -799607652) {
                     throw new IllegalStateException();
                  }

                  if (mouseX < x + 16 && mouseY <= y + visH) {
                     // The wheel amount from the viewport's flags is added to scrollY without
                     // clamping.
                     w.scrollY += Geometry2.getFlagsOf(this.viewport, 735850223) * -882704153;
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ps.al(" + ')');
      }
   }

   /**
    * Runs the root group's scripts for phase sc when a root is set; sentinel must be above
    * 1215338883, which every call in this class meets.
    */
   public void processPendingEntry(ClientStateHolder sc, GameState cc, int sentinel) {
      try {
         // A seed reading of -1 means no root group is set, and nothing runs.
         if (cc.seed * 1026226229 != -1) {
            if (sentinel <= 1215338883) {
               throw new IllegalStateException();
            }

            this.processEntryAt(cc.seed * 1026226229, sc, cc, -2111870595);
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ps.aq(" + ')');
      }
   }

   /**
    * Loads group index and runs its scripts for phase sc; an unloadable group does nothing.
    */
   public static void dispatchIndexedEntry(WidgetRenderer2 wr, int index, ClientStateHolder sc, GameState cc) {
      if (null == wr) {
         wr.renderWidgetChildren(index, cc);
      }

      if (!cc.loadGroup(index, 1478073588)) {
         return;
      }

      wr.runScripts(cc.entries[index], sc, cc, -2079353520);
   }

   /**
    * Used for interfaces attached under containers: loads the group and runs its scripts for phase
    * sc; a group that cannot load is skipped quietly for the sentinel values passed in this class.
    */
   void processEntryAt(int index, ClientStateHolder sc, GameState cc, int sentinel) {
      try {
         if (!cc.loadGroup(index, 1811090697)) {
            if (sentinel >= -1696132345) {
               throw new IllegalStateException();
            }

            return;
         }

         this.runScripts(cc.entries[index], sc, cc, -1288384182);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ps.ao(" + ')');
      }
   }

    /**
     * Walks a range of widgets, clips each one against the given bounds, handles key options,
     * mouse hooks and change listeners, and recurses into visible child layers.
     */
    public static void renderWidgets(WidgetRenderer2 widgetRendeerer, Widget2[] widgets,
                              int startIndex, int endIndex, int layer,
                              int orientation, int clipX0, int clipY0,
                              int clipX1, int clipY1, int offsetX, int offsetY,
                              GameState moveController, int varpBase, EntityWorld entityWorld) {
        // Static top-level walk: widgetRendeerer supplies input, config, viewport and renderer,
        // and varpBase is the time used for option cooldowns. Child layers go through renderLayer,
        // so this walk covers only the range passed in.
        boolean isBusy = widgetRendeerer.input.isMenuOpen((byte) 7);
        KeyInputBuffer keyInput = widgetRendeerer.config.keyInput(-1071601898);
        for (int widgetIndexToDrawNext = startIndex; widgetIndexToDrawNext <= endIndex; widgetIndexToDrawNext++) {
            Widget2 widgetToDraw = widgets[widgetIndexToDrawNext];
            if (widgetToDraw != null) {
                // Same filter as renderLayer: parent, layer and isReachable must all match.
                if (layer == widgetToDraw.parentId * -1345100447 && 1737846573 * widgetToDraw.sourceIndex == orientation && GameState.isReachable(moveController, widgetToDraw, -1762572562)) {
                    // Hidden scripted widgets are skipped; a hidden type 0 widget is skipped only
                    // when the move queue does not already hold it.
                    if (widgetToDraw.scripted) {
                        if (moveController.isFlagged(widgetToDraw, 222055503)) {
                            continue;
                        }
                    } else if (widgetToDraw.type * -148762541 == 0 && !moveController.getMoveQueue((byte) 51).isQueued(widgetToDraw, -1400317396) && moveController.isFlagged(widgetToDraw, 1196384674)) {
                        continue;
                    }
                    // Type 11 widgets load lazily: only after isLoaded succeeds does a dirty one
                    // get its children laid out and its resource requested, and loadHook is queued
                    // on every such pass.
                    if (widgetToDraw.type * -148762541 == 11) {
                        if (Widget2.isLoaded(widgetToDraw, moveController, widgetRendeerer.config.imageLoader(1135544116), (byte) 71)) {
                            if (widgetToDraw.isDirty(-1173206226)) {
                                MoveHelper.layoutChildren(widgetToDraw.children, widgetToDraw, true, moveController, entityWorld);
                                RegionType.requestLoad(widgetToDraw.getResource((byte) 0).getArchiveId((byte) -25), 3, widgetToDraw.getResource((byte) 0).getFileId(-2145209650), 1095661507);
                            }
                            if (widgetToDraw.loadHook != null)
                                entityWorld.addEntity(ConfigReader.eventFor(widgetToDraw, -1732770749).withArgs(widgetToDraw.loadHook, (byte) -116).build((byte) 67), 606673340);
                        }
                    } else if (widgetToDraw.type * -148762541 == 12)
                        widgetToDraw.refreshText(moveController, (byte) -84);
                    // Absolute position is the scroll-shifted origin plus the widget's offset.
                    int absoluteX = offsetX + 232955487 * widgetToDraw.x;
                    int absoluteY = offsetY + widgetToDraw.y * -1969663517;
                    int clipLeft;
                    int clipTop;
                    int clipRight;
                    int clipBottom;
                    // Type 9 orders its corners and makes the far edges exclusive, as in
                    // renderLayer, before intersecting with the clip.
                    if (9 == -148762541 * widgetToDraw.type) {
                        int x0 = absoluteX;
                        int y0 = absoluteY;
                        int x1 = absoluteX + widgetToDraw.width * 1518404257;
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
                        x1++;
                        y1++;
                        clipLeft = x0 > clipX0 ? x0 : clipX0;
                        clipTop = y0 > clipY0 ? y0 : clipY0;
                        clipRight = x1 < clipX1 ? x1 : clipX1;
                        clipBottom = y1 < clipY1 ? y1 : clipY1;
                    } else {
                        int x2 = absoluteX + 1518404257 * widgetToDraw.width;
                        int y2 = absoluteY + widgetToDraw.height * -499109713;
                        clipLeft = absoluteX > clipX0 ? absoluteX : clipX0;
                        clipTop = absoluteY > clipY0 ? absoluteY : clipY0;
                        clipRight = x2 < clipX1 ? x2 : clipX1;
                        clipBottom = y2 < clipY1 ? y2 : clipY1;
                    }
                    // Offered to the route graph before the empty-clip skip below.
                    ClientHost.offerTargetOf(GameState.getRouteGraphOf(moveController, -1946158508), widgetToDraw, absoluteX, absoluteY, -541703592);
                    boolean rebuildOnVarp = false;
                    // Key options are active under the same pendingCount and stateMask rules as
                    // renderLayer's activeLayer.
                    if (widgetToDraw.keyOptionsEnabled) {
                        switch (moveController.pendingCount * -263102619) {
                            case 0:
                                rebuildOnVarp = true;
                                break;
                            case 2:
                                if (-1967069561 * moveController.stateMask == (1830693845 * widgetToDraw.id >>> 16)) {
                                    rebuildOnVarp = true;
                                }
                                break;
                            case 3:
                                if (moveController.stateMask * -1967069561 == 1830693845 * widgetToDraw.id) {
                                    rebuildOnVarp = true;
                                }
                        }
                    }
                    // A scripted widget with an empty clip is processed only if its key options
                    // are active; other widgets always continue.
                    if (rebuildOnVarp || !widgetToDraw.scripted || clipLeft < clipRight && clipTop < clipBottom) {
                        if (widgetToDraw.scripted) {
                            // modal with the pointer inside refreshes entities, releases the route
                            // graph and resets the menu unless busy; capturesMouse inside calls
                            // destroyByFlag instead.
                            if (widgetToDraw.modal) {
                                if (widgetRendeerer.viewport.getOriginYChecked(-201521992) >= clipLeft && widgetRendeerer.viewport.getWidthChecked((byte) -77) >= clipTop && widgetRendeerer.viewport.getOriginYChecked(90791883) < clipRight && widgetRendeerer.viewport.getWidthChecked((byte) -46) < clipBottom) {
                                    EntityWorld.refreshEntities(entityWorld, 1527330154);
                                    ClientHost.release(GameState.getRouteGraphOf(moveController, -1946158508), 1141060043);
                                    if (!isBusy)
                                        widgetRendeerer.renderer.resetMenu((short) 3279);
                                }
                            } else if (widgetToDraw.capturesMouse && widgetRendeerer.viewport.getOriginYChecked(1695747125) >= clipLeft && widgetRendeerer.viewport.getWidthChecked((byte) -118) >= clipTop && widgetRendeerer.viewport.getOriginYChecked(38863014) < clipRight && widgetRendeerer.viewport.getWidthChecked((byte) -71) < clipBottom)
                                entityWorld.destroyByFlag(1783553202);
                        }
                        // The first viewport pair gives the pointer, replaced by the second pair
                        // when getHeightChecked is nonzero.
                        int x = widgetRendeerer.viewport.getOriginYChecked(722138024);
                        int y = widgetRendeerer.viewport.getWidthChecked((byte) -60);
                        if (widgetRendeerer.viewport.getHeightChecked((short) 19710) != 0) {
                            x = Geometry2.getDepthOf(widgetRendeerer.viewport, (byte) 12);
                            y = widgetRendeerer.viewport.getLengthChecked(1575354398);
                        }
                        boolean hit = x >= clipLeft && y >= clipTop && x < clipRight && y < clipBottom;
                        // The 1337 and 1338 content branches skip all later handling for this
                        // widget, including recursion into its children.
                        if (widgetToDraw.contentType * -1125111103 == 1337) {
                            if (!client.isMenuOpen && !isBusy && hit)
                                widgetRendeerer.renderer.addSceneOptions(x, y, clipLeft, clipTop, 283352190);
                        } else if (1338 == widgetToDraw.contentType * -1125111103)
                            SceneOverlay.drawMinimap(widgetToDraw, absoluteX, absoluteY);
                        else {
                            if (-1125111103 * widgetToDraw.contentType == 555293687)
                                widgetRendeerer.config.getStream((byte) 0).update(x, y, hit, absoluteX, absoluteY, widgetToDraw.width * 1518404257, -499109713 * widgetToDraw.height, (byte) 34);
                            if (!isBusy && hit)
                                if (-177246277 == -1125111103 * widgetToDraw.contentType)
                                    widgetRendeerer.config.getStream((byte) 0).drawHover(absoluteX, absoluteY, 1518404257 * widgetToDraw.width, widgetToDraw.height * -499109713, x, y, -554780306);
                                else
                                    widgetRendeerer.renderer.addComponentOptions(widgetToDraw, -727823378);
                            // Key options follow renderLayer's slot rules using optionKeys,
                            // optionModifiers, optionDelays and optionCooldowns, with varpBase as
                            // the time.
                            if (rebuildOnVarp)
                                for (int op = 0; op < widgetToDraw.optionKeys.length; op++) {
                                    boolean mineActive = false;
                                    boolean rebuild = false;
                                    if (!mineActive && widgetToDraw.optionKeys[op] != null)
                                        for (int j = 0; j < widgetToDraw.optionKeys[op].length; j++) {
                                            boolean keyDown = false;
                                            // Held keys count only once optionCooldowns exists,
                                            // that is after a first firing.
                                            if (widgetToDraw.optionCooldowns != null)
                                                keyDown = keyInput.isHeld(widgetToDraw.optionKeys[op][j], -1886113319);
                                            if (widgetRendeerer.config.intPairs(2127611715).containsPair(widgetToDraw.optionKeys[op][j], 789652076) || keyDown) {
                                                mineActive = true;
                                                if (null != widgetToDraw.optionCooldowns && widgetToDraw.optionCooldowns[op] > varpBase)
                                                    break;
                                                byte mod = widgetToDraw.optionModifiers[op][j];
                                                // A zero modifier fires; otherwise bit 8 needs none
                                                // of 86, 82, 81 held, and bits 2, 1 and 4 need 86,
                                                // 82 and 81 held respectively.
                                                if (0 == mod)
                                                    rebuild = true;
                                                else if ((mod & 8) == 0 || !keyInput.isHeld(86, -1932026611) && !keyInput.isHeld(82, -2004339179) && !keyInput.isHeld(81, -2042945995))
                                                    if ((0 == (mod & 2) || keyInput.isHeld(86, -2137650012)) && ((mod & 1) == 0 || keyInput.isHeld(82, -2091592080)) && (0 == (mod & 4) || keyInput.isHeld(81, -1989179450)))
                                                        rebuild = true;
                                                if (rebuild)
                                                    break;
                                            }
                                        }
                                    // Slots 0 to 9 run option op + 1, slot 10 starts a target
                                    // selection, and every fired slot updates its cooldown.
                                    if (rebuild) {
                                        if (op < 10)
                                            widgetRendeerer.renderer.runComponentOption(op + 1, widgetToDraw.id * 1830693845, widgetToDraw.childIndex * 1904804107, widgetToDraw.itemId * -1340245069, "", 1159400507);
                                        else if (10 == op) {
                                            widgetRendeerer.renderer.endSelection(1475091493);
                                            String actionName = moveController.getLabel(widgetToDraw, -1923989936);
                                            if (null == actionName)
                                                actionName = Constants2.defaultVerb;
                                            String toolTip = widgetToDraw.targetName + RecordList.colorTag(16777215, -831183279);
                                            int flags = GameState.getFlags(moveController, widgetToDraw, (byte) -64);
                                            widgetRendeerer.renderer.selectTarget(1830693845 * widgetToDraw.id, 1904804107 * widgetToDraw.childIndex, BitFlags.getBits11To16(flags), -1340245069 * widgetToDraw.itemId, actionName, toolTip, (byte) -35);
                                        }
                                        // A nonzero delay sets the next time to varpBase plus
                                        // delay, adding the initial delay on the first firing.
                                        int tickDelay = widgetToDraw.optionDelays[op];
                                        if (widgetToDraw.optionCooldowns == null)
                                            widgetToDraw.optionCooldowns = new int[widgetToDraw.optionKeys.length];
                                        if (null == widgetToDraw.optionInitialDelays)
                                            widgetToDraw.optionInitialDelays = new int[widgetToDraw.optionKeys.length];
                                        if (tickDelay != 0) {
                                            if (0 == widgetToDraw.optionCooldowns[op])
                                                widgetToDraw.optionCooldowns[op] = widgetToDraw.optionInitialDelays[op] + (varpBase + tickDelay);
                                            else
                                                widgetToDraw.optionCooldowns[op] = tickDelay + varpBase;
                                        } else
                                            widgetToDraw.optionCooldowns[op] = -1271069036;
                                    }
                                    // A slot with no key down has its cooldown reset to 0, so the
                                    // next press fires at once.
                                    if (!mineActive && null != widgetToDraw.optionCooldowns)
                                        widgetToDraw.optionCooldowns[op] = 0;
                                }
                            if (widgetToDraw.scripted) {
                                // hover is the first pointer pair inside the clip.
                                boolean hover = widgetRendeerer.viewport.getOriginYChecked(962703376) >= clipLeft && widgetRendeerer.viewport.getWidthChecked((byte) -61) >= clipTop && widgetRendeerer.viewport.getOriginYChecked(-106654291) < clipRight && widgetRendeerer.viewport.getWidthChecked((byte) -16) < clipBottom;
                                // pickup is renderLayer's hover flag: button state 1, or 4 when
                                // isMembers is false, with the pointer inside.
                                boolean pickup = (widgetRendeerer.viewport.getOriginX(-405555052) == 1 || !widgetRendeerer.input.isMembers(341911886) && widgetRendeerer.viewport.getOriginX(1568607629) == 4) && hover;
                                // drag is renderLayer's onInput flag: click state 1 or 4 and the
                                // second pointer pair inside.
                                boolean drag = (widgetRendeerer.viewport.getHeightChecked((short) 6440) == 1 || !widgetRendeerer.input.isMembers(-210921567) && widgetRendeerer.viewport.getHeightChecked((short) 19754) == 4) && Geometry2.getDepthOf(widgetRendeerer.viewport, (byte) -96) >= clipLeft && widgetRendeerer.viewport.getLengthChecked(1685622506) >= clipTop && Geometry2.getDepthOf(widgetRendeerer.viewport, (byte) -121) < clipRight && widgetRendeerer.viewport.getLengthChecked(1459561366) < clipBottom;
                                // With no menu open, a click inside tries tryMove at the
                                // widget-relative point and copies the top row on success.
                                if (drag && !widgetRendeerer.input.isMenuOpen((byte) 107) && GameState.tryMove(moveController, widgetToDraw, Geometry2.getDepthOf(widgetRendeerer.viewport, (byte) 20) - absoluteX, widgetRendeerer.viewport.getLengthChecked(1544534413) - absoluteY, -508381001))
                                    widgetRendeerer.renderer.copyTopRow((short) 2722);
                                // Interactive widgets queue kind 0 tasks for a click and kind 1
                                // for a hold, with the raw pointer relative to the widget.
                                if (widgetToDraw.isInteractive(-1545194325)) {
                                    if (drag)
                                        EntityWorld.addTask(entityWorld, new ObjectSpawn(0, MouseInputHandler.pointerX * 1924109177 - absoluteX, 378379891 * MouseInputHandler.pointerY - absoluteY, widgetToDraw), 1856655647);
                                    if (pickup)
                                        EntityWorld.addTask(entityWorld, new ObjectSpawn(1, 1924109177 * MouseInputHandler.pointerX - absoluteX, 378379891 * MouseInputHandler.pointerY - absoluteY, widgetToDraw), 997688565);
                                }
                                if (widgetToDraw.contentType * -1125111103 == 1400)
                                    widgetRendeerer.config.getStream((byte) 0).handleClicks(x, y, hover & pickup, hover & drag, 65280);
                                // During a drag, a flagged widget under the pointer other than the
                                // dragged one becomes the route graph's current widget.
                                if (moveController.isDragging((byte) 14) && GameState.getDraggedWidget(moveController, (byte) -42) != widgetToDraw && hover && Script2.isFlagBitSet(GameState.getFlags(moveController, widgetToDraw, (byte) -64), -1186701852))
                                    GameState.getRouteGraphOf(moveController, -1946158508).setCurrent(widgetToDraw, 1613213563);
                                GameState.getRouteGraphOf(moveController, -1946158508).offerNextChecked(widgetToDraw, absoluteX, absoluteY, (byte) 1);
                                // hasHooks gates the same press, hold, hover and transmit chain as
                                // renderLayer, here under the hook field names.
                                if (widgetToDraw.hasHooks) {
                                    if (hover && Geometry2.getFlagsOf(widgetRendeerer.viewport, -158540275) != 0 && null != widgetToDraw.scrollHook)
                                        entityWorld.addEntity(ScriptEventBuilderImpl.setMouseEvent(ConfigReader.eventFor(widgetToDraw, 991587019), true, -1842326331).withArgs(widgetToDraw.scrollHook, (byte) -13).withMouseY(Geometry2.getFlagsOf(widgetRendeerer.viewport, 1999891886), (byte) 4).build((byte) 114), 1259354173);
                                    // A drag or open menu forces all three flags false, so presses
                                    // and hovers end and release and leave hooks fire.
                                    if (moveController.isDragging((byte) 14) || widgetRendeerer.input.isMenuOpen((byte) 93))
                                        hover = pickup = drag = false;
                                    // clickHook fires once per press with the click point relative
                                    // to the widget.
                                    if (!widgetToDraw.clicked && drag) {
                                        widgetToDraw.clicked = true;
                                        if (widgetToDraw.clickHook != null)
                                            entityWorld.addEntity(ScriptEventBuilderImpl.withMouseX(ScriptEventBuilderImpl.setMouseEvent(ConfigReader.eventFor(widgetToDraw, -1744826407), true, -1905746949).withArgs(widgetToDraw.clickHook, (byte) -22), -56936521 * MouseInputHandler.clickX - absoluteX, -1334894544).withMouseY(252378667 * MouseInputHandler.clickY - absoluteY, (byte) 4).build((byte) 8), 1727664407);
                                    }
                                    if (widgetToDraw.clicked && pickup && null != widgetToDraw.clickRepeatHook)
                                        entityWorld.addEntity(ScriptEventBuilderImpl.withMouseX(ScriptEventBuilderImpl.setMouseEvent(ConfigReader.eventFor(widgetToDraw, -1015165744), true, -1893805551).withArgs(widgetToDraw.clickRepeatHook, (byte) -100), MouseInputHandler.pointerX * 1924109177 - absoluteX, 1734036657).withMouseY(MouseInputHandler.pointerY * 378379891 - absoluteY, (byte) 4).build((byte) 78), 684244930);
                                    // Losing the hold clears clicked and stages releaseHook.
                                    if (widgetToDraw.clicked && !pickup) {
                                        widgetToDraw.clicked = false;
                                        if (widgetToDraw.releaseHook != null)
                                            entityWorld.addStaged(ScriptEventBuilderImpl.withMouseX(ScriptEventBuilderImpl.setMouseEvent(ConfigReader.eventFor(widgetToDraw, 182741224), true, -2109369280).withArgs(widgetToDraw.releaseHook, (byte) -114), MouseInputHandler.pointerX * 1924109177 - absoluteX, 366737845).withMouseY(378379891 * MouseInputHandler.pointerY - absoluteY, (byte) 4).build((byte) 77), -1698021917);
                                    }
                                    if (pickup && null != widgetToDraw.holdHook)
                                        entityWorld.addEntity(ScriptEventBuilderImpl.withMouseX(ScriptEventBuilderImpl.setMouseEvent(ConfigReader.eventFor(widgetToDraw, 164275901), true, -2029906317).withArgs(widgetToDraw.holdHook, (byte) -120), 1924109177 * MouseInputHandler.pointerX - absoluteX, -665274754).withMouseY(378379891 * MouseInputHandler.pointerY - absoluteY, (byte) 4).build((byte) 44), 1027717744);
                                    // hovered latches on entry; mouseOverHook fires once,
                                    // mouseRepeatHook each pass inside, and mouseLeaveHook is
                                    // staged on exit.
                                    if (!widgetToDraw.hovered && hover) {
                                        widgetToDraw.hovered = true;
                                        if (null != widgetToDraw.mouseOverHook)
                                            entityWorld.addEntity(ScriptEventBuilderImpl.withMouseX(ScriptEventBuilderImpl.setMouseEvent(ConfigReader.eventFor(widgetToDraw, -2135161236), true, -1844576174).withArgs(widgetToDraw.mouseOverHook, (byte) 4), MouseInputHandler.pointerX * 1924109177 - absoluteX, -321221419).withMouseY(MouseInputHandler.pointerY * 378379891 - absoluteY, (byte) 4).build((byte) 105), 2079441856);
                                    }
                                    if (widgetToDraw.hovered && hover && null != widgetToDraw.mouseRepeatHook)
                                        entityWorld.addEntity(ScriptEventBuilderImpl.withMouseX(ScriptEventBuilderImpl.setMouseEvent(ConfigReader.eventFor(widgetToDraw, -1257038330), true, -1957449983).withArgs(widgetToDraw.mouseRepeatHook, (byte) -69), MouseInputHandler.pointerX * 1924109177 - absoluteX, 724379126).withMouseY(MouseInputHandler.pointerY * 378379891 - absoluteY, (byte) 4).build((byte) 38), 1015173068);
                                    if (widgetToDraw.hovered && !hover) {
                                        widgetToDraw.hovered = false;
                                        if (null != widgetToDraw.mouseLeaveHook)
                                            entityWorld.addStaged(ScriptEventBuilderImpl.withMouseX(ScriptEventBuilderImpl.setMouseEvent(ConfigReader.eventFor(widgetToDraw, 112560649), true, -1984190510).withArgs(widgetToDraw.mouseLeaveHook, (byte) -60), MouseInputHandler.pointerX * 1924109177 - absoluteX, -417856788).withMouseY(378379891 * MouseInputHandler.pointerY - absoluteY, (byte) 4).build((byte) 64), 1450472495);
                                    }
                                    // timerHook goes to the deferred queue on every pass.
                                    if (widgetToDraw.timerHook != null)
                                        entityWorld.addDeferred(ConfigReader.eventFor(widgetToDraw, 563253613).withArgs(widgetToDraw.timerHook, (byte) -29).build((byte) 116), (byte) 1);
                                    // Var, inventory and stat hooks use the scan-or-fire rule:
                                    // scan new changes for a trigger when there are few, otherwise
                                    // fire once.
                                    IntStack2 invListenerData = widgetRendeerer.config.intStack(1428094772);
                                    if (widgetToDraw.varTransmitHook != null && invListenerData.getVarChangeCount((byte) 20) > 171155253 * widgetToDraw.lastVarCount) {
                                        if (widgetToDraw.varTriggers != null && invListenerData.getVarChangeCount((byte) 89) - widgetToDraw.lastVarCount * 171155253 <= 32)
                                            label:
                                                    for (int n = 171155253 * widgetToDraw.lastVarCount; n < invListenerData.getVarChangeCount((byte) 27); n++) {
                                                        int val = invListenerData.readVarChange(n, (byte) -57);
                                                        for (int n2 = 0; n2 < widgetToDraw.varTriggers.length; n2++) {
                                                            if (widgetToDraw.varTriggers[n2] == val) {
                                                                entityWorld.addEntity(ConfigReader.eventFor(widgetToDraw, 728013772).withArgs(widgetToDraw.varTransmitHook, (byte) -93).build((byte) 61), 1649625020);
                                                                break label;
                                                            }
                                                        }
                                                    }
                                        else
                                            entityWorld.addEntity(ConfigReader.eventFor(widgetToDraw, -234148827).withArgs(widgetToDraw.varTransmitHook, (byte) -103).build((byte) 97), 1173350055);
                                        widgetToDraw.varChangesSeen = invListenerData.getVarChangeCount((byte) 15) * -1562486280;
                                    }
                                    if (widgetToDraw.invTransmitHook != null && invListenerData.getItemChangeCount((short) 255) > widgetToDraw.lastInvCount * 1038027359) {
                                        if (widgetToDraw.invTriggers != null && invListenerData.getItemChangeCount((short) 255) - widgetToDraw.invChangesSeen * -1285166237 <= 183463388)
                                            label:
                                                    for (int n = -1709638573 * widgetToDraw.invChangesSeen; n < invListenerData.getItemChangeCount((short) 255); n++) {
                                                        int value = invListenerData.readItemChange(n, 1812148460);
                                                        for (int n2 = 0; n2 < widgetToDraw.invTriggers.length; n2++) {
                                                            if (widgetToDraw.invTriggers[n2] == value) {
                                                                entityWorld.addEntity(ConfigReader.eventFor(widgetToDraw, -2012955100).withArgs(widgetToDraw.invTransmitHook, (byte) -63).build((byte) 55), 1733435693);
                                                                break label;
                                                            }
                                                        }
                                                    }
                                        else
                                            entityWorld.addEntity(ConfigReader.eventFor(widgetToDraw, -1954035445).withArgs(widgetToDraw.invTransmitHook, (byte) 4).build((byte) 26), 1780399714);
                                        widgetToDraw.invChangesSeen = invListenerData.getItemChangeCount((short) 255) * -1730442290;
                                    }
                                    if (widgetToDraw.statTransmitHook != null && invListenerData.getStatChangeCount(2118338741) > -1657945963 * widgetToDraw.statChangesSeen) {
                                        if (widgetToDraw.statTriggers != null && invListenerData.getStatChangeCount(2107127098) - 1097981043 * widgetToDraw.lastStatCount <= 95901191)
                                            label:
                                                    for (int n = widgetToDraw.statChangesSeen * -1039696764; n < invListenerData.getStatChangeCount(2108366096); n++) {
                                                        int val = invListenerData.readStatChange(n, 129287269);
                                                        for (int n2 = 0; n2 < widgetToDraw.statTriggers.length; n2++) {
                                                            if (widgetToDraw.statTriggers[n2] == val) {
                                                                entityWorld.addEntity(ConfigReader.eventFor(widgetToDraw, -308425565).withArgs(widgetToDraw.statTransmitHook, (byte) -44).build((byte) 68), 1964734853);
                                                                break label;
                                                            }
                                                        }
                                                    }
                                        else
                                            entityWorld.addEntity(ConfigReader.eventFor(widgetToDraw, -1749029926).withArgs(widgetToDraw.statTransmitHook, (byte) -11).build((byte) 21), 1950505908);
                                        widgetToDraw.statChangesSeen = invListenerData.getStatChangeCount(2112537813) * -110085381;
                                    }
                                    // The update-cycle hooks each fire when their counter is newer
                                    // than the widget's last cycle.
                                    if (invListenerData.getAzTop((short) -18977) > 1448873409 * widgetToDraw.lastTransmitCycle && null != widgetToDraw.friendsHook)
                                        entityWorld.addEntity(ConfigReader.eventFor(widgetToDraw, -26824740).withArgs(widgetToDraw.friendsHook, (byte) -97).build((byte) 37), 1245303438);
                                    if (invListenerData.getArTopAt(1046152078) > 1448873409 * widgetToDraw.lastTransmitCycle && widgetToDraw.clanHook != null)
                                        entityWorld.addEntity(ConfigReader.eventFor(widgetToDraw, -40546471).withArgs(widgetToDraw.clanHook, (byte) -42).build((byte) 91), 1942966836);
                                    if (invListenerData.getAuTop((byte) 48) > 1448873409 * widgetToDraw.lastTransmitCycle && widgetToDraw.chatHook != null)
                                        entityWorld.addEntity(ConfigReader.eventFor(widgetToDraw, -88018597).withArgs(widgetToDraw.chatHook, (byte) -18).build((byte) 41), 670169732);
                                    if (invListenerData.getAsTop(1779365506) > widgetToDraw.lastTransmitCycle * -959683445 && null != widgetToDraw.stockHook)
                                        entityWorld.addEntity(ConfigReader.eventFor(widgetToDraw, 963557866).withArgs(widgetToDraw.stockHook, (byte) -82).build((byte) 58), 1440816086);
                                    if (invListenerData.getAvTop(1105641181) > 1448873409 * widgetToDraw.lastTransmitCycle && widgetToDraw.miscHook != null)
                                        entityWorld.addEntity(ConfigReader.eventFor(widgetToDraw, -1892679430).withArgs(widgetToDraw.miscHook, (byte) -29).build((byte) 106), 1764064623);
                                    if (invListenerData.getAbTop(880684828) > -645123136 * widgetToDraw.lastTransmitCycle && widgetToDraw.tradeHook != null)
                                        entityWorld.addEntity(ConfigReader.eventFor(widgetToDraw, -1807465006).withArgs(widgetToDraw.tradeHook, (byte) -68).build((byte) 108), 1584750688);
                                    if (IntStack2.getAqStatic(invListenerData, (byte) 90) > widgetToDraw.lastTransmitCycle * -282551200 && widgetToDraw.clanSettingsHook != null)
                                        entityWorld.addEntity(ConfigReader.eventFor(widgetToDraw, 146520899).withArgs(widgetToDraw.clanSettingsHook, (byte) -113).build((byte) 66), 2014846698);
                                    if (invListenerData.getAmTop(1019498176) > 1448873409 * widgetToDraw.lastTransmitCycle && null != widgetToDraw.clanChannelHook)
                                        entityWorld.addEntity(ConfigReader.eventFor(widgetToDraw, 512823317).withArgs(widgetToDraw.clanChannelHook, (byte) -48).build((byte) 74), 2094373983);
                                    // Written after all update-cycle checks so they share the same
                                    // earlier cycle.
                                    widgetToDraw.lastTransmitCycle = invListenerData.getCounter((byte) 5) * 96797249;
                                    // keyHook gets one event per pair-buffer entry with its key
                                    // code and character.
                                    if (widgetToDraw.keyHook != null) {
                                        IntPairBuffer varcListenerData = widgetRendeerer.config.intPairs(464734077);
                                        for (int n = 0; n < varcListenerData.getCount(996462152); n++)
                                            entityWorld.addEntity(ConfigReader.eventFor(widgetToDraw, 950658316).withArgs(widgetToDraw.keyHook, (byte) -68).withKeyCode(IntPairBuffer.peekBufferKey(varcListenerData, n, (byte) -106), -851985566).withKeyChar(varcListenerData.getValue(n, -477771129), (byte) -74).build((byte) 74), 883888727);
                                    }
                                    // keyPressHook and keyHoldHook get one event per code from
                                    // copyPressedKeys and copyQueue respectively.
                                    if (widgetToDraw.keyPressHook != null) {
                                        int[] varPressListenerData = keyInput.copyPressedKeys();
                                        for (int n = 0; n < varPressListenerData.length; n++)
                                            entityWorld.addEntity(ConfigReader.eventFor(widgetToDraw, -1526308639).withArgs(widgetToDraw.keyPressHook, (byte) -101).withKeyCode(varPressListenerData[n], -224945944).build((byte) 80), 1603731281);
                                    }
                                    if (widgetToDraw.keyHoldHook != null) {
                                        int[] varKeyPressListenerData = keyInput.copyQueue();
                                        for (int n = 0; n < varKeyPressListenerData.length; n++)
                                            entityWorld.addEntity(ConfigReader.eventFor(widgetToDraw, 871968682).withArgs(widgetToDraw.keyHoldHook, (byte) -36).withKeyCode(varKeyPressListenerData[n], -1080002710).build((byte) 111), 1461987691);
                                    }
                                }
                            }
                            // Widgets that are not scripted are skipped entirely during a drag or
                            // with a menu open, including their children.
                            if (!widgetToDraw.scripted) {
                                if (moveController.isDragging((byte) 14) || widgetRendeerer.input.isMenuOpen((byte) -19))
                                    continue;
                                // A widget with a drag parent, or a nonzero hoverMode, queues its
                                // drag parent or itself when the pointer is inside.
                                if ((widgetToDraw.dragParentIndex * 1318119777 >= 0 || 263854007 * widgetToDraw.hoverMode != 0) && widgetRendeerer.viewport.getOriginYChecked(968810538) >= clipLeft && widgetRendeerer.viewport.getWidthChecked((byte) -67) >= clipTop && widgetRendeerer.viewport.getOriginYChecked(2033189184) < clipRight && widgetRendeerer.viewport.getWidthChecked((byte) -33) < clipBottom)
                                    if (widgetToDraw.dragParentIndex * 1318119777 >= 0)
                                        moveController.getMoveQueue((byte) 24).enqueue(widgets[1318119777 * widgetToDraw.dragParentIndex], (short) 3305);
                                    else
                                        moveController.getMoveQueue((byte) 55).enqueue(widgetToDraw, (short) 3305);
                                // A type 8 widget under the pointer queues a tooltip.
                                if (widgetToDraw.type * -148762541 == 8 && widgetRendeerer.viewport.getOriginYChecked(1254972659) >= clipLeft && widgetRendeerer.viewport.getWidthChecked((byte) -83) >= clipTop && widgetRendeerer.viewport.getOriginYChecked(1700270823) < clipRight && widgetRendeerer.viewport.getWidthChecked((byte) -42) < clipBottom)
                                    InteractionHandler.queueTooltip(moveController.getMoveQueue((byte) 114), widgetToDraw, -130932096);
                                // The scrollbar is handled when scrollHeight exceeds height, with
                                // the bar at the widget's right edge.
                                if (-387118010 * widgetToDraw.scrollHeight > -499109713 * widgetToDraw.height)
                                    widgetRendeerer.adjustSpriteOffset(widgetToDraw, widgetToDraw.width * 1518404257 + absoluteX, absoluteY, widgetToDraw.height * -499109713, -1721518921 * widgetToDraw.scrollHeight, widgetRendeerer.viewport.getOriginYChecked(1669013762), widgetRendeerer.viewport.getWidthChecked((byte) -88), moveController, -799607652);
                            }
                            // Containers recurse through renderLayer with their own clip and a
                            // scroll-shifted origin, static children first, then dynamic children
                            // with layer -1.
                            if (-148762541 * widgetToDraw.type == 0) {
                                widgetRendeerer.renderLayer(widgets, widgetToDraw.firstChildIndex * -710700777, widgetToDraw.lastChildIndex * -1568784291, 1830693845 * widgetToDraw.id, 1904804107 * widgetToDraw.childIndex, clipLeft, clipTop, clipRight, clipBottom, absoluteX - 1235669439 * widgetToDraw.scrollX, absoluteY - 691097547 * widgetToDraw.scrollY, moveController, varpBase, entityWorld, (byte) 1);
                                if (null != widgetToDraw.children)
                                    widgetRendeerer.renderLayer(widgetToDraw.children, 0, widgetToDraw.children.length - 1, widgetToDraw.id * 1830693845, -1, clipLeft, clipTop, clipRight, clipBottom, absoluteX - 1235669439 * widgetToDraw.scrollX, absoluteY - widgetToDraw.scrollY * 691097547, moveController, varpBase, entityWorld, (byte) 1);
                                // An attached interface is walked at the container's unscrolled
                                // position, after a pointer-inside check in modal mode 0.
                                if (-1 == widgetToDraw.childIndex * 1904804107) {
                                    Widget3 subInterface = (Widget3) NodeHashTable2.findNode(moveController.secondaryCache, widgetToDraw.id * 1830693845);
                                    if (null != subInterface) {
                                        if (0 == -1160486069 * subInterface.modalMode && MouseInputHandler.pointerX * 1924109177 >= clipLeft && MouseInputHandler.pointerY * 378379891 >= clipTop && MouseInputHandler.pointerX * 1924109177 < clipRight && 378379891 * MouseInputHandler.pointerY < clipBottom && !widgetRendeerer.input.isMenuOpen((byte) 78)) {
                                            EntityWorld.refreshEntities(entityWorld, 1527330154);
                                            ClientHost.release(GameState.getRouteGraphOf(moveController, -1946158508), -1546015290);
                                            if (!isBusy)
                                                widgetRendeerer.renderer.resetMenu((short) -1067);
                                        }
                                        widgetRendeerer.renderWidgetRange(subInterface.widgetId * -130465659, clipLeft, clipTop, clipRight, clipBottom, absoluteX, absoluteY, moveController, varpBase, entityWorld, -1951379611);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

  /**
   * Loads groupId and runs its scripts for the clock phase; an unloadable group does nothing.
   */
  public static void renderStatic(WidgetRenderer2 widgetRenderer, int groupId, ClientStateHolder clock, GameState gameState) {
    if (widgetRenderer == null) {
      widgetRenderer.resetComponentOffsets(groupId, gameState);
    }
    if (!gameState.loadGroup(groupId, 2088203868)) {
      return;
    }
    widgetRenderer.runScripts(gameState.entries[groupId], clock, gameState, -1436784486);
  }

  /**
   * Runs every onLoad script of a group at once through runScriptEventLimited, then calls
   * fireWidgetLoaded. For -1, or a group that cannot load, the scripts are skipped and
   * fireWidgetLoaded posts only if the slot is filled. b must not be 4.
   */
  void loadGroup(int widgetCount, GameState gameState, byte b) {
    try {
      // -1 means no group: only the load event fires
      if (-1 == widgetCount) {
        if (b == 4) {
          throw new IllegalStateException();
        }
        this.fireWidgetLoaded(widgetCount, gameState);
        return;
      }
      if (!gameState.loadGroup(widgetCount, 1719906981)) {
        if (b == 4) {
          throw new IllegalStateException();
        }
        this.fireWidgetLoaded(widgetCount, gameState);
        return;
      }
      // Slots are not null-checked here, so every entry of a loaded group must hold a widget.
      Widget2[] widgets = gameState.entries[widgetCount];
      for (int i = 0; i < widgets.length; i++) {
        if (b == 4) {
          throw new IllegalStateException();
        }
        Widget2 widget = widgets[i];
        // Scripts run in array order, and WidgetLoaded is posted only after all of them.
        if (widget.onLoad != null) {
          if (b == 4) {
            throw new IllegalStateException();
          }
          ArgList packet = ConfigReader.eventFor(widget, 342572063).bind(widget.onLoad, (byte) -73).toPacket((byte) 127);
          this.renderer.runScriptEventLimited(packet, (byte) 0);
        }
      }
      this.fireWidgetLoaded(widgetCount, gameState);
      return;
    } catch (RuntimeException e) {
      throw FriendsManager.wrapException(e, new StringBuilder().append("ps.av(").append(')').toString());
    }
  }

  /**
   * Zeroes scrollX and scrollY for every non-null widget of a loaded group, so an interface opened
   * through the open and layout methods starts unscrolled; an unloadable group does nothing. b
   * must not be 49.
   */
  void resetScrollState(int componentCount, GameState gameState, byte b) {
    try {
      if (!gameState.loadGroup(componentCount, 2117666028)) {
        if (b == 49) {
          throw new IllegalStateException();
        }
        return;
      }
      Widget2[] widgets = gameState.entries[componentCount];
      for (int i = 0; i < widgets.length; i++) {
        if (b == 49) {
          throw new IllegalStateException();
        }
        Widget2 widget = widgets[i];
        if (widget == null) {
          if (b == 49) {
            throw new IllegalStateException();
          }
        } else {
          widget.scrollX = 0;
          widget.scrollY = 0;
        }
      }
      return;
    } catch (RuntimeException e) {
      throw FriendsManager.wrapException(e, new StringBuilder().append("ps.ab(").append(')').toString());
    }
  }

  /**
   * Consumes one ObjectSpawn task from the drain; b must be above 12. A null task or a task with
   * no widget does nothing.
   */
  public static void handleInput(WidgetRenderer2 widgetRenderer, ObjectSpawn modelObject, GameState gameState, byte b) {
    if (widgetRenderer == null) {
      widgetRenderer.executeScriptAction(modelObject, gameState, b);
    }
    try {
      if (modelObject != null) {
        if (b <= 12) {
          throw new IllegalStateException();
        }
        if (null != modelObject.model) {
          // a child widget must still be in its parent's child list
          if (1904804107 * modelObject.model.childIndex >= 0) {
            if (b <= 12) {
              throw new IllegalStateException();
            }
            // The parent comes from the widget's parent id; a missing parent or an empty child
            // list drops the task.
            Widget2 component = GroupCache.lookupEntry(gameState, -1345100447 * modelObject.model.parentId, 1881649644);
            if (component == null || component.children == null || 0 == component.children.length) {
              return;
            }
            if (b <= 12) {
              throw new IllegalStateException();
            }
            if (1904804107 * modelObject.model.childIndex >= component.children.length) {
              return;
            }
            if (component.children[1904804107 * modelObject.model.childIndex] != modelObject.model) {
              if (b <= 12) {
                throw new IllegalStateException();
              }
              return;
            }
          }
          // Kind 0 on a type 11 widget presses it when Region.hitTest passes at the task's
          // offsets.
          if (-148762541 * modelObject.model.type == 11 && 495415313 * modelObject.positionX == 0) {
            if (b <= 12) {
              throw new IllegalStateException();
            }
            if (Region.hitTest(modelObject.model, modelObject.positionY * -74905893, -1473200623 * modelObject.positionZ, 0, 0)) {
              if (b <= 12) {
                throw new IllegalStateException();
              }
              widgetRenderer.renderer.pressComponent(modelObject.model, (byte) 65);
            }
          } else if (-148762541 * modelObject.model.type == 12) {
            if (b <= 12) {
              throw new IllegalStateException();
            }
            // Type 12 input goes to the widget's TextEditor only while isEnabled reports true.
            TextEditor editor = Widget2.getTextEditor(modelObject.model, (byte) 26);
            if (editor != null) {
              if (b <= 12) {
                throw new IllegalStateException();
              }
              if (editor.isEnabled(-485126797)) {
                if (b <= 12) {
                  throw new IllegalStateException();
                }
                // Kind 0 focuses text input and passes the click with key 82 and 81 states; kind 1
                // passes a drag; other kinds do nothing.
                switch (modelObject.positionX * 495415313) {
                  case 0:
                    widgetRenderer.renderer.focusTextInput(modelObject.model, -1719918906);
                    editor.handleClick2(-74905893 * modelObject.positionY, modelObject.positionZ * -1473200623, widgetRenderer.config.keyInput(-972128727).isHeld(82, -2089561124), widgetRenderer.config.keyInput(-1119881233).isHeld(81, -2088885923), -316816922);
                    break;
                  case 1:
                    editor.handleDrag(modelObject.positionY * -74905893, modelObject.positionZ * -1473200623, -2093095464);
                  default:
                }
              }
            }
          }
          return;
        }
        if (b <= 12) {
          throw new IllegalStateException();
        }
      }
      return;
    } catch (RuntimeException e) {
      throw FriendsManager.wrapException(e, new StringBuilder().append("ps.az(").append(')').toString());
    }
  }

    /**
     * Separate from viewport; drawEntities reads every pointer position and button state from this
     * instance.
     */
    final Geometry2 geometry = new Geometry2();

    /**
     * Same per-widget walk as renderLayer without guard checks, reading pointer and buttons from
     * geometry. Children and attached interfaces are still walked by renderLayer and
     * renderWidgetRange.
     */
    void drawEntities(Widget2[] widgets, int startIndex, int endIndex, int layerType, int layerTarget, int clipLeft, int clipTop, int clipRight, int clipBottom, int offsetX, int offsetY, GameState state, int time, EntityWorld world) {
        // modalPresent is read once and suppresses option rows, scene options and menu resets for
        // the whole range.
        boolean modalPresent = input.isMenuOpen((byte) 84);
        KeyInputBuffer keys = config.keyInput(604606926);
        for (int index = startIndex; index <= endIndex; ++index) {
            Widget2 widget;
            if ((widget = widgets[index]) == null)
                continue;
            // Only widgets of this parent and layer are handled; the rest belong to another pass.
            if (layerType != widget.parentId * -1345100447 || widget.sourceIndex * 1737846573 != layerTarget)
                continue;
            if (!GameState.isReachable(state, widget, -1062009115))
                continue;
            if (widget.scripted) {
                if (state.isFlagged(widget, -793449785))
                    continue;
            } else if (widget.type * -148762541 == 0 && !state.getMoveQueue((byte) 54).isQueued(widget, -1400317396) && state.isFlagged(widget, 1252618219))
                continue;
            // Type 11 widgets are laid out and requested only when loaded and dirty; onRefresh is
            // queued on every loaded pass.
            if (11 == widget.type * -148762541) {
                if (Widget2.isLoaded(widget, state, this.config.imageLoader(1155584340), (byte) 81)) {
                    if (widget.isDirty(-1546437661)) {
                        MoveHelper.layoutChildren(widget.children, widget, true, state, world);
                        RegionType.requestLoad(widget.getResource((byte) 0).getGroupId((byte) -109), 3, widget.getResource((byte) 0).getFileId(-1117721786), 1154274578);
                    }
                    if (null != widget.onRefresh) {
                        world.addEntity(ConfigReader.eventFor(widget, -694224589).withArguments(widget.onRefresh, (byte) -46).buildWithFlag((byte) 44), 2056584492);
                    }
                }
            } else if (widget.type * -148762541 == 12)
                widget.refreshText(state, (byte) -84);
            int absLeft = offsetX + 232955487 * widget.x;
            int absTop = offsetY + widget.y * -1969663517;
            int dLeft;
            int dTop;
            int dRight;
            int dBottom;
            // Type 9 corners are ordered and the far edges made exclusive before clipping.
            if (9 == -148762541 * widget.type) {
                int l = absLeft;
                int t = absTop;
                int r = absLeft + widget.width * 1518404257;
                int b = absTop + -499109713 * widget.height;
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
                ++r;
                ++b;
                dLeft = l > clipLeft ? l : clipLeft;
                dTop = t > clipTop ? t : clipTop;
                dRight = r < clipRight ? r : clipRight;
                dBottom = b < clipBottom ? b : clipBottom;
            } else {
                int hr = 1518404257 * widget.width + absLeft;
                int hb = widget.height * -499109713 + absTop;
                dLeft = absLeft > clipLeft ? absLeft : clipLeft;
                dTop = absTop > clipTop ? absTop : clipTop;
                dRight = hr < clipRight ? hr : clipRight;
                dBottom = hb < clipBottom ? hb : clipBottom;
            }
            // Offered to the route graph before any skip.
            ClientHost.offerTargetOf(GameState.getRouteGraphOf(state, -1946158508), widget, absLeft, absTop, -541703592);
            // Whether the widget is a valid target in the current targeting mode
            boolean passesModeTest = false;
            if (widget.targetable) {
                switch (state.pendingCount * -263102619) {
                    case 0:
                        passesModeTest = true;
                        break;
                    case 2:
                        if (1830693845 * widget.id >>> 16 == -1967069561 * state.stateMask)
                            passesModeTest = true;
                        break;
                    case 3:
                        if (1830693845 * widget.id == -1193134445 * state.stateMask)
                            passesModeTest = true;
                }
            }
            // Scripted widgets with an empty clip continue only when passesModeTest holds.
            if (passesModeTest || !widget.scripted || dLeft < dRight && dTop < dBottom) {
                if (widget.scripted) {
                    // clearsOnClick with the pointer inside refreshes entities and checks the
                    // route graph for idleness, resetting the menu unless modal; consumesClick
                    // inside calls destroyByFlag.
                    if (widget.clearsOnClick) {
                        if (geometry.getOriginY() >= dLeft && geometry.getWidth() >= dTop && geometry.getOriginY() < dRight && geometry.getWidth() < dBottom) {
                            EntityWorld.refreshEntities(world, 1527330154);
                            ClientHost.checkIdle(GameState.getRouteGraphOf(state, -1946158508), -128904990);
                            if (!modalPresent)
                                this.renderer.resetMenu((short) -25292);
                        }
                    } else if (widget.consumesClick && geometry.getOriginY() >= dLeft && geometry.getWidth() >= dTop && geometry.getOriginY() < dRight && geometry.getWidth() < dBottom)
                        world.destroyByFlag(103956578);
                }
                // The first geometry pair gives the pointer, replaced by the second pair when
                // getHeightChecked is nonzero.
                int transformedX = geometry.getOriginY();
                int transformedY = geometry.getWidth();
                if (geometry.getHeightChecked((short) 32374) != 0) {
                    transformedX = Geometry2.getDepthOf(geometry, (byte) -5);
                    transformedY = geometry.getLengthChecked(-1433904590);
                }
                boolean pointOnWidget = transformedX >= dLeft && transformedY >= dTop && transformedX < dRight && transformedY < dBottom;
                if (widget.contentType * -1125111103 == 679744526) {
                    if (!client.isMenuOpen && !modalPresent && pointOnWidget)
                        this.renderer.addSceneOptions(transformedX, transformedY, dLeft, dTop, 1214422517);
                } else if (982574701 == widget.contentType * -1125111103)
                    MapIconBase.handleMinimapClick(widget, absLeft, absTop, -1624504164);
                else {
                    if (-1125111103 * widget.contentType == -422719849)
                        this.config.getStream((byte) 0).update(transformedX, transformedY, pointOnWidget, absLeft, absTop, widget.width * 1518404257, -499109713 * widget.height, (byte) 34);
                    // Under the pointer with no modal, option rows are added, or the stream draws
                    // its hover for its content type.
                    if (!modalPresent && pointOnWidget) {
                        if (1796001053 == -1125111103 * widget.contentType)
                            this.config.getStream((byte) 0).drawHover(absLeft, absTop, 1518404257 * widget.width, widget.height * -499109713, transformedX, transformedY, -201014000);
                        else
                            this.renderer.addComponentOptions(widget, -1005458999);
                    }
                    if (passesModeTest) {
                        // Fire key-bound options whose keys and modifier requirements are met
                        for (int optionIdx = 0; optionIdx < widget.optionKeys.length; ++optionIdx) {
                            boolean hasAccess = false;
                            boolean isEnabled = false;
                            if (!hasAccess && null != widget.optionKeys[optionIdx]) {
                                for (int id = 0; id < widget.optionKeys[optionIdx].length; ++id) {
                                    boolean hasScripted = false;
                                    // Held keys count only once optionReadyTimes exists, after a
                                    // first firing.
                                    if (null != widget.optionReadyTimes)
                                        hasScripted = keys.isHeld(widget.optionKeys[optionIdx][id], -2012888171);
                                    if (this.config.intPairs(1888837178).containsPair(widget.optionKeys[optionIdx][id], -1679714151) || hasScripted) {
                                        hasAccess = true;
                                        if (null != widget.optionReadyTimes && widget.optionReadyTimes[optionIdx] > time)
                                            break;
                                        byte flags = widget.optionKeyModifiers[optionIdx][id];
                                        // Modifier rule as in renderLayer: zero passes; bit 8
                                        // needs none of 86, 82, 81; bits 2, 1, 4 need 86, 82, 81
                                        // held.
                                        if (0 == flags || ((flags & 8) == 0 || !keys.isHeld(86, -2117628272) && !keys.isHeld(82, -1883039186) && !keys.isHeld(81, -1990361545)) && (0 == (flags & 2) || keys.isHeld(86, -1830594506)) && ((flags & 1) == 0 || keys.isHeld(82, -2015456727)) && (0 == (flags & 4) || keys.isHeld(81, -2085417128))) {
                                            isEnabled = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            // Slots below 10 run option optionIdx + 1, slot 10 starts a target
                            // selection, and every fired slot sets its next ready time.
                            if (isEnabled) {
                                if (optionIdx < 10)
                                    this.renderer.runComponentOption(optionIdx + 1, widget.id * 1830693845, widget.childIndex * 1904804107, widget.itemId * -1340245069, "", 1956533187);
                                else if (10 == optionIdx) {
                                    this.renderer.endSelection(1873141698);
                                    String selectedItem = state.getLabel(widget, -1950947688);
                                    if (null == selectedItem)
                                        selectedItem = BaseUrl.defaultText;
                                    String colorizedOptionLabel = widget.targetName + RecordList.colorTag(-645947738, -831183279);
                                    int flags = GameState.getFlags(state, widget, (byte) -64);
                                    this.renderer.selectTarget(1830693845 * widget.id, 1904804107 * widget.childIndex, BitFlags.getBits11To16(flags), widget.itemId * -1340245069, selectedItem, colorizedOptionLabel, (byte) -17);
                                }
                                // A nonzero delay sets the ready time to time plus delay, plus the
                                // initial delay on a first firing.
                                int delay = widget.optionDelays[optionIdx];
                                if (null == widget.optionReadyTimes)
                                    widget.optionReadyTimes = new int[widget.optionKeys.length];
                                if (null == widget.optionInitialDelays)
                                    widget.optionInitialDelays = new int[widget.optionKeys.length];
                                if (0 != delay) {
                                    if (0 == widget.optionReadyTimes[optionIdx])
                                        widget.optionReadyTimes[optionIdx] = widget.optionInitialDelays[optionIdx] + (time + delay);
                                    else
                                        widget.optionReadyTimes[optionIdx] = delay + time;
                                } else
                                    widget.optionReadyTimes[optionIdx] = -265170224;
                            }
                            // A slot with no key down has its ready time reset to 0.
                            if (!hasAccess && null != widget.optionReadyTimes)
                                widget.optionReadyTimes[optionIdx] = 0;
                        }
                    }
                    if (widget.scripted) {
                        boolean drag1Active = geometry.getOriginY() >= dLeft && geometry.getWidth() >= dTop && geometry.getOriginY() < dRight && geometry.getWidth() < dBottom;
                        // drag1 is the held-button flag and drag2 below the click flag, matching
                        // renderLayer's hover and onInput.
                        boolean drag1 = (geometry.getOriginX(227810041) == 1 || !input.isMembers(939463554) && geometry.getOriginX(-2043942076) == 4) && drag1Active;
                        boolean drag2Active = geometry.getHeightChecked((short) 2570) == 1 || !input.isMembers(211800674) && geometry.getHeightChecked((short) 28291) == 4;
                        boolean drag2 = drag2Active && Geometry2.getDepthOf(geometry, (byte) 22) >= dLeft && geometry.getLengthChecked(1409713330) >= dTop && Geometry2.getDepthOf(geometry, (byte) -49) < dRight && geometry.getLengthChecked(425644720) < dBottom;
                        // A click inside with no menu open tries tryMove at the widget-relative
                        // point.
                        if (drag2 && !input.isMenuOpen((byte) 29)) {
                            int widgetId = Geometry2.getDepthOf(geometry, (byte) -7);
                            int widgetParam = geometry.getLengthChecked(-2129756540);
                            if (GameState.tryMove(state, widget, widgetId - absLeft, widgetParam - absTop, -508381001))
                                this.renderer.copyTopRow((short) 17782);
                        }
                        // Interactive widgets queue kind 0 tasks for a click and kind 1 for a
                        // hold.
                        if (widget.isInteractive(535270005)) {
                            if (drag2)
                                EntityWorld.addTask(world, new ObjectSpawn(0, 1924109177 * MouseInputHandler.pointerX - absLeft, MouseInputHandler.pointerY * 378379891 - absTop, widget), -74184261);
                            if (drag1)
                                EntityWorld.addTask(world, new ObjectSpawn(1, 1924109177 * MouseInputHandler.pointerX - absLeft, MouseInputHandler.pointerY * 378379891 - absTop, widget), -818021969);
                        }
                        if (widget.contentType * -1125111103 == 1400)
                            this.config.getStream((byte) 0).handleClicks(transformedX, transformedY, drag1Active & drag1, drag1Active & drag2, 65280);
                        if (state.isDragging((byte) 14) && GameState.getDraggedWidget(state, (byte) 94) != widget && drag1Active && Script2.isFlagBitSet(GameState.getFlags(state, widget, (byte) -64), -115646525))
                            GameState.getRouteGraphOf(state, -1946158508).setCurrent(widget, 1867446134);
                        GameState.getRouteGraphOf(state, -1946158508).offerNextChecked(widget, absLeft, absTop, (byte) 1);
                        // hasListeners gates the press, hold, hover and transmit chain.
                        if (widget.hasListeners) {
                            if (drag1Active && Geometry2.getFlagsOf(this.geometry, 126560193) != 0 && null != widget.onScrollWheel)
                                world.addEntity(ScriptEventBuilderImpl.withEnabledStatic(ConfigReader.eventFor(widget, -911807667), true, -1949645511).withArguments(widget.onScrollWheel, (byte) -61).withPriority(Geometry2.getFlagsOf(this.geometry, 107962732), (byte) 4).buildWithFlag((byte) 38), 1099452542);
                            // A drag or open menu forces all three flags false so presses and
                            // hovers end this pass.
                            if (state.isDragging((byte) 14) || input.isMenuOpen((byte) -56))
                                drag2 = drag1 = drag1Active = false;
                            // onPress fires once per press with the click point relative to the
                            // widget.
                            if (!widget.clicked && drag2) {
                                widget.clicked = true;
                                if (null != widget.onPress)
                                    world.addEntity(ScriptEventBuilderImpl.withDurationStatic(ScriptEventBuilderImpl.withEnabledStatic(ConfigReader.eventFor(widget, -1265192541), true, -1961758975).withArguments(widget.onPress, (byte) -116), MouseInputHandler.clickX * -1723881670 - absLeft, 582629247).withPriority(-606229104 * MouseInputHandler.clickY - absTop, (byte) 4).buildWithFlag((byte) 14), 872161116);
                            }
                            if (widget.clicked && drag1 && null != widget.onClickRepeat)
                                world.addEntity(ScriptEventBuilderImpl.withDurationStatic(ScriptEventBuilderImpl.withEnabledStatic(ConfigReader.eventFor(widget, -743467848), true, -1930433391).withArguments(widget.onClickRepeat, (byte) -75), 1924109177 * MouseInputHandler.pointerX - absLeft, -5800996).withPriority(MouseInputHandler.pointerY * 378379891 - absTop, (byte) 4).buildWithFlag((byte) 126), 1675350694);
                            if (widget.clicked && !drag1) {
                                widget.clicked = false;
                                if (null != widget.onRelease)
                                    world.addStaged(ScriptEventBuilderImpl.withDurationStatic(ScriptEventBuilderImpl.withEnabledStatic(ConfigReader.eventFor(widget, -300656097), true, -1924457948).withArguments(widget.onRelease, (byte) -112), 1924109177 * MouseInputHandler.pointerX - absLeft, -1909139956).withPriority(378379891 * MouseInputHandler.pointerY - absTop, (byte) 4).buildWithFlag((byte) 32), 938988966);
                            }
                            if (drag1 && null != widget.onHold)
                                world.addEntity(ScriptEventBuilderImpl.withDurationStatic(ScriptEventBuilderImpl.withEnabledStatic(ConfigReader.eventFor(widget, -663312325), true, -1872586546).withArguments(widget.onHold, (byte) -12), MouseInputHandler.pointerX * 1924109177 - absLeft, 431542622).withPriority(MouseInputHandler.pointerY * 378379891 - absTop, (byte) 4).buildWithFlag((byte) 70), 1082776575);
                            // hovered latches on entry; leave events go to the staged queue.
                            if (!widget.hovered && drag1Active) {
                                widget.hovered = true;
                                if (null != widget.onMouseOver)
                                    world.addEntity(ScriptEventBuilderImpl.withDurationStatic(ScriptEventBuilderImpl.withEnabledStatic(ConfigReader.eventFor(widget, -24184673), true, -2070994687).withArguments(widget.onMouseOver, (byte) -103), MouseInputHandler.pointerX * 1924109177 - absLeft, 62682860).withPriority(MouseInputHandler.pointerY * 378379891 - absTop, (byte) 4).buildWithFlag((byte) 46), 1210117882);
                            }
                            if (widget.hovered && drag1Active && null != widget.onMouseRepeat)
                                world.addEntity(ScriptEventBuilderImpl.withDurationStatic(ScriptEventBuilderImpl.withEnabledStatic(ConfigReader.eventFor(widget, 976361362), true, -2116935314).withArguments(widget.onMouseRepeat, (byte) -62), MouseInputHandler.pointerX * 1924109177 - absLeft, 519454541).withPriority(MouseInputHandler.pointerY * 378379891 - absTop, (byte) 4).buildWithFlag((byte) 88), 1290610061);
                            if (widget.hovered && !drag1Active) {
                                widget.hovered = false;
                                if (null != widget.onMouseLeave)
                                    world.addStaged(ScriptEventBuilderImpl.withDurationStatic(ScriptEventBuilderImpl.withEnabledStatic(ConfigReader.eventFor(widget, -1923238840), true, -2030355454).withArguments(widget.onMouseLeave, (byte) -45), MouseInputHandler.pointerX * 1924109177 - absLeft, 1532510877).withPriority(378379891 * MouseInputHandler.pointerY - absTop, (byte) 4).buildWithFlag((byte) 59), -1863093801);
                            }
                            // onTimer goes to the deferred queue on every pass.
                            if (null != widget.onTimer)
                                world.addDeferred(ConfigReader.eventFor(widget, -849736899).withArguments(widget.onTimer, (byte) -6).buildWithFlag((byte) 13), (byte) 1);
                            IntStack2 varcs = this.config.intStack(1428094772);
                            // Var, inventory and stat listeners use the scan-or-fire rule against
                            // their own cursors.
                            if (null != widget.onVarChange && varcs.getVarChangeCount((byte) 29) > 171155253 * widget.lastVarCount) {
                                if (null != widget.varTriggers && varcs.getVarChangeCount((byte) 65) - 171155253 * widget.lastVarCount <= 32) {
                                    outer_loop:
                                    for (int id = 2020654941 * widget.varCursor; id < varcs.getVarChangeCount((byte) 96); ++id) {
                                        int value = varcs.readVarChange(id, (byte) -33);
                                        for (int idx = 0; idx < widget.varTriggers.length; ++idx) {
                                            if (widget.varTriggers[idx] == value) {
                                                world.addEntity(ConfigReader.eventFor(widget, -2093459151).withArguments(widget.onVarChange, (byte) -55).buildWithFlag((byte) 70), 1576607284);
                                                break outer_loop;
                                            }
                                        }
                                    }
                                } else
                                    world.addEntity(ConfigReader.eventFor(widget, 1006044937).withArguments(widget.onVarChange, (byte) -48).buildWithFlag((byte) 41), 2130381915);
                                widget.varCursor = varcs.getVarChangeCount((byte) 60) * -1587744087;
                            }
                            if (null != widget.onInventoryChange && varcs.getItemChangeCount((short) 255) > 1038027359 * widget.lastInvCount) {
                                if (null != widget.inventoryTriggers && varcs.getItemChangeCount((short) 255) - 1038027359 * widget.lastInvCount <= -99630704) {
                                    outer_loop:
                                    for (int pos = widget.inventoryCursor * -2053135988; pos < varcs.getItemChangeCount((short) 255); ++pos) {
                                        int value = varcs.readItemChange(pos, 435410569);
                                        for (int idx = 0; idx < widget.inventoryTriggers.length; ++idx) {
                                            if (widget.inventoryTriggers[idx] == value) {
                                                world.addEntity(ConfigReader.eventFor(widget, -654011375).withArguments(widget.onInventoryChange, (byte) -115).buildWithFlag((byte) 9), 1843997481);
                                                break outer_loop;
                                            }
                                        }
                                    }
                                } else
                                    world.addEntity(ConfigReader.eventFor(widget, 152370171).withArguments(widget.onInventoryChange, (byte) -101).buildWithFlag((byte) 4), 671489090);
                                widget.inventoryCursor = -1381002536 * varcs.getItemChangeCount((short) 255);
                            }
                            if (null != widget.onStatChange && varcs.getStatChangeCount(2100377805) > 738160985 * widget.statCursor) {
                                if (null != widget.statTriggers && varcs.getStatChangeCount(2095513386) - 1624593903 * widget.statCursor <= 32) {
                                    outer_loop:
                                    for (int pos = widget.statCursor * -1175211239; pos < varcs.getStatChangeCount(2087585690); ++pos) {
                                        int valuex = varcs.readStatChange(pos, -1057735382);
                                        for (int index2 = 0; index2 < widget.statTriggers.length; ++index2) {
                                            if (widget.statTriggers[index2] == valuex) {
                                                world.addEntity(ConfigReader.eventFor(widget, -1967875026).withArguments(widget.onStatChange, (byte) -100).buildWithFlag((byte) 2), 1824637883);
                                                break outer_loop;
                                            }
                                        }
                                    }
                                } else
                                    world.addEntity(ConfigReader.eventFor(widget, 583557987).withArguments(widget.onStatChange, (byte) -109).buildWithFlag((byte) 126), 900066794);
                                widget.statCursor = 797724876 * varcs.getStatChangeCount(2060169597);
                            }
                            if (varcs.getAzTop((short) -30373) > 1448873409 * widget.lastTransmitCycle && null != widget.onChatUpdate)
                                world.addEntity(ConfigReader.eventFor(widget, -1426924781).withArguments(widget.onChatUpdate, (byte) 3).buildWithFlag((byte) 22), 1606428018);
                            if (varcs.getArTopAt(365166305) > 1448873409 * widget.lastTransmitCycle && widget.onFriendsUpdate != null)
                                world.addEntity(ConfigReader.eventFor(widget, -204476308).withArguments(widget.onFriendsUpdate, (byte) -83).buildWithFlag((byte) 60), 1355715705);
                            if (varcs.getAuTop((byte) 101) > -2135754564 * widget.lastUpdateCycle && null != widget.onClanUpdate)
                                world.addEntity(ConfigReader.eventFor(widget, -662885409).withArguments(widget.onClanUpdate, (byte) -40).buildWithFlag((byte) 3), 1202914996);
                            if (varcs.getAsTop(1794863633) > 1448873409 * widget.lastTransmitCycle && null != widget.onMiscUpdate)
                                world.addEntity(ConfigReader.eventFor(widget, 433021119).withArguments(widget.onMiscUpdate, (byte) -54).buildWithFlag((byte) 112), 930538928);
                            if (varcs.getAvTop(-1262332721) > -993093856 * widget.lastUpdateCycle && null != widget.onStockUpdate)
                                world.addEntity(ConfigReader.eventFor(widget, -851640759).withArguments(widget.onStockUpdate, (byte) -65).buildWithFlag((byte) 36), 1516618987);
                            if (varcs.getAbTop(-672563507) > -986999149 * widget.lastUpdateCycle && null != widget.onGroupUpdate)
                                world.addEntity(ConfigReader.eventFor(widget, 416385996).withArguments(widget.onGroupUpdate, (byte) -84).buildWithFlag((byte) 40), 2143875653);
                            if (IntStack2.getAqStatic(varcs, (byte) 34) > 1448873409 * widget.lastTransmitCycle && null != widget.onTradeUpdate)
                                world.addEntity(ConfigReader.eventFor(widget, -471240783).withArguments(widget.onTradeUpdate, (byte) -33).buildWithFlag((byte) 13), 1825139246);
                            if (varcs.getAmTop(-908396142) > 1448873409 * widget.lastTransmitCycle && null != widget.onRosterUpdate)
                                world.addEntity(ConfigReader.eventFor(widget, -561746686).withArguments(widget.onRosterUpdate, (byte) -60).buildWithFlag((byte) 23), 1435774123);
                            // lastUpdateCycle is written after all update-cycle checks.
                            widget.lastUpdateCycle = 907877641 * varcs.getCounter((byte) 5);
                            // onBindingsChange gets one event per pair-buffer entry with its key
                            // and value.
                            if (null != widget.onBindingsChange) {
                                IntPairBuffer varpKeys = this.config.intPairs(-1102241498);
                                for (int i = 0; i < varpKeys.getCount(-472123316); i++)
                                    world.addEntity(ConfigReader.eventFor(widget, -477044122).withArguments(widget.onBindingsChange, (byte) -14).withKey(IntPairBuffer.peekBufferKey(varpKeys, i, (byte) -38), -1092604638).withValue(varpKeys.getValue(i, -477771129), (byte) -121).buildWithFlag((byte) 32), 738089801);
                            }
                            // onKeyPress and onKeyRelease get one event per code from
                            // copyPressedKeys and copyQueue.
                            if (null != widget.onKeyPress) {
                                int[] intKeys = keys.copyPressedKeys();
                                for (int i = 0; i < intKeys.length; i++)
                                    world.addEntity(ConfigReader.eventFor(widget, -325007861).withArguments(widget.onKeyPress, (byte) -83).withKey(intKeys[i], -200830671).buildWithFlag((byte) 49), 693061664);
                            }
                            if (null != widget.onKeyRelease) {
                                int[] intKeys = keys.copyQueue();
                                for (int i = 0; i < intKeys.length; i++)
                                    world.addEntity(ConfigReader.eventFor(widget, -1504988695).withArguments(widget.onKeyRelease, (byte) -43).withKey(intKeys[i], 16906791).buildWithFlag((byte) 58), 1286501514);
                            }
                        }
                    }
                    // Non-scripted widgets are skipped during a drag or open menu, children
                    // included.
                    if (!widget.scripted) {
                        if (state.isDragging((byte) 14) || input.isMenuOpen((byte) 57))
                            continue;
                        // A drag parent or nonzero hoverMode with the pointer inside queues the
                        // drag parent or the widget.
                        if ((widget.dragParentIndex * 1318119777 >= 0 || 263854007 * widget.hoverMode != 0) && geometry.getOriginY() >= dLeft && geometry.getWidth() >= dTop && geometry.getOriginY() < dRight && geometry.getWidth() < dBottom) {
                            if (widget.dragParentIndex * 1318119777 >= 0)
                                state.getMoveQueue((byte) 43).enqueue(widgets[1318119777 * widget.dragParentIndex], (short) 3305);
                            else
                                state.getMoveQueue((byte) 108).enqueue(widget, (short) 3305);
                        }
                        if (widget.type * -148762541 == 8 && geometry.getOriginY() >= dLeft && geometry.getWidth() >= dTop && geometry.getOriginY() < dRight && geometry.getWidth() < dBottom)
                            InteractionHandler.queueTooltip(state.getMoveQueue((byte) 31), widget, -130932096);
                        // The scrollbar is handled when content is taller than the widget.
                        if (1605700705 * widget.scrollHeight > -499109713 * widget.height)
                            adjustSpriteOffset(widget, absLeft + 1518404257 * widget.width, absTop, widget.height * -499109713, -1721518921 * widget.scrollHeight, geometry.getOriginY(), geometry.getWidth(), state, -799607652);
                    }
                    // Containers recurse through renderLayer with their own clip and a
                    // scroll-shifted origin.
                    if (-148762541 * widget.type == 0) {
                        renderLayer(widgets, widget.firstChildIndex * 316780311, widget.lastChildIndex * -12007711, 1830693845 * widget.id, 1904804107 * widget.childIndex, dLeft, dTop, dRight, dBottom, absLeft - 1235669439 * widget.scrollX, absTop - 691097547 * widget.scrollY, state, time, world, (byte) 1);
                        if (null != widget.children)
                            renderLayer(widget.children, 0, widget.children.length - 1, widget.id * 1830693845, -1, dLeft, dTop, dRight, dBottom, absLeft - widget.scrollX * 1235669439, absTop - widget.scrollY * 691097547, state, time, world, (byte) 1);
                        // An attached interface is walked at the container's unscrolled position
                        // after the modal-mode-0 pointer check.
                        if (-1 == widget.childIndex * 1904804107) {
                            Widget3 next = (Widget3) NodeHashTable2.findNode(state.secondaryCache, 1830693845 * widget.id);
                            if (null != next) {
                                if (0 == next.modalMode * -1160486069 && 1924109177 * MouseInputHandler.pointerX >= dLeft && 378379891 * MouseInputHandler.pointerY >= dTop && MouseInputHandler.pointerX * 1924109177 < dRight && 378379891 * MouseInputHandler.pointerY < dBottom && !input.isMenuOpen((byte) -23)) {
                                    EntityWorld.refreshEntities(world, 1527330154);
                                    ClientHost.checkIdle(GameState.getRouteGraphOf(state, -1946158508), -217960603);
                                    if (!modalPresent)
                                        this.renderer.resetMenu((short) -30972);
                                }
                                renderWidgetRange(-130465659 * next.widgetId, dLeft, dTop, dRight, dBottom, absLeft, absTop, state, time, world, -1922095209);
                            }
                        }
                    }
                }
            }
        }
    }


	/**
	 * WidgetLoaded is posted only when the group's slot in widgetTable is filled. groupId must be
	 * -1 or a valid index into that table whenever the table is non-null.
	 */
	public void fireWidgetLoaded(int groupId, GameState moveController) {
		Widget2[][] widgetTable = moveController.entries;
		boolean loaded;
		if (widgetTable != null && groupId >= 0 && widgetTable[groupId] != null) {
			loaded = true;
		} else {
			loaded = false;
		}
		if (loaded) {
			WidgetLoaded event = new WidgetLoaded();
			event.setGroupId(groupId);
			ClientHost.clientInstance.getCallbacks().post(event);
		}
	}

	/**
	 * Static form of runScripts' loop: container children and attached interfaces first, then
	 * onLoadArgs in the default phase and onTickArgs in the secondary phase, both run at once.
	 */
	public static void runAllScripts(WidgetRenderer2 widgetRenderer, Widget2[] widgets, ClientStateHolder state, GameState moveController) {
		if (widgetRenderer == null) {
			widgetRenderer.handleWidgetDrag(moveController);
			return;
		}
		for (int index = 0; index < widgets.length; ++index) {
			Widget2 widget = widgets[index];
			if (widget != null) {
				if (0 == widget.type * -148762541) {
					if (widget.children != null) {
						widgetRenderer.runScripts(widget.children, state, moveController, -1984355563);
					}
					if (1904804107 * widget.childIndex == -1) {
						Widget3 subInterface = (Widget3) NodeHashTable2.findNode(moveController.secondaryCache, 1830693845 * widget.id);
						if (null != subInterface) {
							widgetRenderer.processEntryAt(-130465659 * subInterface.widgetId, state, moveController, -1887671098);
						}
					}
				}
				// onLoadArgs runs only when state is the default ClientStateHolder instance.
				if (ClientStateHolder.defaultInstance == state && null != widget.onLoadArgs) {
					ArgList loadEvent = ConfigReader.eventFor(widget, -141074421).withArguments(widget.onLoadArgs, (byte) -42).buildWithFlag((byte) 23);
					widgetRenderer.renderer.runScriptEvent(loadEvent, (byte) -9);
				}
				if (state == ClientStateHolder.secondaryInstance && null != widget.onTickArgs) {
					// a child only runs its script while its parent still holds it at the same index
					if (widget.childIndex * 1904804107 >= 0) {
						Widget2 parent = GroupCache.lookupEntry(moveController, widget.id * 1830693845, 1784983298);
						if (null == parent || null == parent.children || 1904804107 * widget.childIndex >= parent.children.length ||
								parent.children[1904804107 * widget.childIndex] != widget) {
							continue;
						}
					}
					ArgList tickEvent = ConfigReader.eventFor(widget, -960977672).withArguments(widget.onTickArgs, (byte) -111).buildWithFlag((byte) 14);
					widgetRenderer.renderer.runScriptEvent(tickEvent, (byte) -64);
				}
			}
		}
	}

	/**
	 * Advances the drag by one step. It first calls postWidgetDragEvent, then advances the route
	 * graph timer and applies the same clamp, commit and release rules as processWidgetDrag,
	 * clearing state with clearAll. guard must be 8.
	 */
	public void updateDrag(GameState moveController, byte guard) {
		// Runs before the timer advance and outside the try, so its view of the drag is the one
		// before this step.
		this.postWidgetDragEvent(moveController);

		try {
			ClientHost actorState = GameState.getRouteGraphOf(moveController, -1946158508);
			// With no target flag there is nothing to move.
			if (!actorState.hasTargetFlag(1794161180)) {
				if (guard != 8) {
					throw new IllegalStateException();
				}
				return;
			}

			ClientHost.advanceTimer(actorState, (short) -19198);
			int offsetX = actorState.getStartTime((byte) -10);
			int offsetY = actorState.getEndTime(-1020761852);
			// Ready and active moves the widget; ready but inactive, or not ready, falls to the
			// timer check at the end.
			if (actorState.isReady(-2020722946)) {
				if (guard != 8) {
					return;
				}

				if (actorState.checkActive((byte) -104)) {
					Widget2 dragged = actorState.getTarget(804764436);
					Widget2 container = actorState.getNext(466882388);
					int containerX = ClientHost.getStartValueOf(actorState, -406652761);
					int containerY = ClientHost.getEndValue(actorState, -1728702150);
					int anchorX = actorState.getSpeedRaw((byte) -96);
					int anchorY = ClientHost.delayOf(actorState, -1858418715);
					int mouseX = 1924109177 * MouseInputHandler.pointerX;
					int mouseY = 378379891 * MouseInputHandler.pointerY;
					int x = mouseX - offsetX;
					int y = mouseY - offsetY;
					// keep the dragged widget inside its container
					if (x < containerX) {
						if (guard != 8) {
							throw new IllegalStateException();
						}

						x = containerX;
					}

					// Right-edge clamp: container X 10, width 100 and dragged width 30 turn X 95
					// into 80.
					if (1518404257 * dragged.width + x > 1518404257 * container.width + containerX) {
						if (guard != 8) {
							throw new IllegalStateException();
						}

						x = containerX + container.width * 1518404257 - 1518404257 * dragged.width;
					}

					if (y < containerY) {
						y = containerY;
					}

					if (y + dragged.height * -499109713 > containerY + container.height * -499109713) {
						y = containerY + -499109713 * container.height - -499109713 * dragged.height;
					}

					// Movement is measured from the anchor that anchorX and anchorY read from the
					// route graph.
					int deltaX = x - anchorX;
					int deltaY = y - anchorY;
					int threshold = dragged.dragThreshold * 238460951;
					// The drag commits once its timer exceeds dragDeadTime and the movement leaves
					// the plus-or-minus threshold square on either axis.
					if (ClientHost.timerOf(actorState, -82014621) > 154363647 * dragged.dragDeadTime) {
						if (guard != 8) {
							throw new IllegalStateException();
						}

						// Threshold 4 and movement (2, -5) pass the X tests and reach markFinished
						// through deltaY < -threshold; (2, 3) stays inside and does not commit.
						if (deltaX <= threshold) {
							if (guard != 8) {
								return;
							}

							if (deltaX >= -threshold && deltaY <= threshold) {
								if (guard != 8) {
									return;
								}

								if (deltaY < -threshold) {
									if (guard != 8) {
										throw new IllegalStateException();
									}

									actorState.markFinished(874996503);
								}
							} else {
								actorState.markFinished(874996503);
							}
						} else {
							actorState.markFinished(874996503);
						}
					}

					// The position inside the container's scrolled content, passed to the drag and
					// drop scripts.
					int scrollX = x - containerX + 1235669439 * container.scrollX;
					int scrollY = y - containerY + 691097547 * container.scrollY;
					// While finished, dragArgs runs on every step through IntBits.runScript
					// directly.
					if (dragged.dragArgs != null) {
						if (guard != 8) {
							throw new IllegalStateException();
						}

						if (ClientHost.isFinishedOf(actorState, 2007013252)) {
							IntBits.runScript(ScriptEventBuilderImpl.withDurationStatic(ConfigReader.eventFor(dragged, 66153714).withArguments(dragged.dragArgs, (byte) -113), scrollX, 550018845).withPriority(scrollY, (byte) 4).buildWithFlag((byte) 0), (short) 1024);
						}
					}

					// When heldButton reads zero, the drag ends on this step. A finished drag runs
					// the drop script and merges the dragged widget onto the current target. An
					// unfinished drag returns the cursor to offset plus anchor. The state is
					// cleared either way.
					if (0 == -1411557257 * MouseInputHandler.heldButton) {
						if (guard != 8) {
							throw new IllegalStateException();
						}

						if (ClientHost.isFinishedOf(actorState, 2007013252)) {
							if (guard != 8) {
								throw new IllegalStateException();
							}

							if (dragged.dropArgs != null) {
								if (guard != 8) {
									throw new IllegalStateException();
								}

								ArgList dropEvent = ScriptEventBuilderImpl.withDurationStatic(ConfigReader.eventFor(dragged, -1684631476).withArguments(dragged.dropArgs, (byte) -62), scrollX, 950041575).withPriority(scrollY, (byte) 4).withTarget(ClientHost.currentOf(actorState, (byte) -96), 2013845563).buildWithFlag((byte) 16);
								this.renderer.runScriptEvent(dropEvent, (byte) -35);
							}

							// sendDragDrop receives the route graph's current widget as the
							// target, whether or not dropArgs is set.
							this.renderer.sendDragDrop(dragged, ClientHost.currentOf(actorState, (byte) 19), (byte) 57);
						} else {
							// An uncommitted release runs runPendingOrTap at offset plus anchor.
							this.renderer.runPendingOrTap(offsetX + anchorX, offsetY + anchorY, (byte) 18);
						}

						// clearAll runs after either outcome, so the next step starts with no
						// drag.
						ClientHost.clearAll(actorState, -1687651271);
					}

					// A ready and active drag returns here; the timer check below applies only to
					// the other cases.
					return;
				}

				if (guard != 8) {
					throw new IllegalStateException();
				}
			}

			// A waiting drag is dropped once its timer exceeds 1.
			if (ClientHost.timerOf(actorState, -82014621) > 1) {
				if (guard != 8) {
					throw new IllegalStateException();
				}

				// If it never committed and the menu has entries, the pending option at offset
				// plus anchor runs first.
				if (!ClientHost.isFinishedOf(actorState, 2007013252) && this.input.getMenuEntryCount((byte) 101) > 0) {
					if (guard != 8) {
						throw new IllegalStateException();
					}

					this.renderer.runAndClearPendingOption(offsetX + actorState.getSpeedRaw((byte) -104), offsetY + ClientHost.delayOf(actorState, 1728432552), 16711680);
				}

				ClientHost.clearAll(actorState, -1043647866);
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ps.am(" + ')');
		}
	}

	/**
	 * Makes groupId the root group: stores it in seed, lays it out at x, y, resets scroll and runs
	 * its onLoad scripts. Same steps as setModalTarget.
	 */
	public void layoutWidget(int groupId, int x, int y, GameState moveController, EntityWorld world, byte guard) {
		try {
			// Later steps read the root group back from seed, so it is written first.
			moveController.seed = groupId * -1010132451;
			MoveHelper.layoutInterface(moveController.seed * 1026226229, x, y, false, moveController, world);
			this.resetScrollState(groupId, moveController, (byte) -38);
			this.loadGroup(moveController.seed * 1026226229, moveController, (byte) -5);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ps.ag(" + ')');
		}
	}

	/**
	 * Attaches group groupId under component parentId in the given modal mode, resets its scroll,
	 * lays out the parent's group again, runs its onLoad scripts and WidgetLoaded, then the root's
	 * tick scripts. Returns the new node.
	 */
	public Widget3 createChild(int parentId, int groupId, int modalMode, GameState moveController, EntityWorld world) {
		Widget3 child = new Widget3();
		child.widgetId = groupId * 1330165837;
		child.modalMode = modalMode * 706645603;
		// Stored before layout and loading, keyed by parentId.
		moveController.secondaryCache.put(child, parentId);
		this.resetScrollState(groupId, moveController, (byte) -70);
		Widget2 parent = GroupCache.lookupEntry(moveController, parentId, 2059039667);
		moveController.clearTarget((byte) 22);
		// parentId shifted right by 16 selects the group containing the parent component, and that
		// whole group is laid out again.
		MoveHelper.layoutChildren(moveController.entries[parentId >> 16], parent, false, moveController, world);
		this.loadGroup(groupId, moveController, (byte) -12);
		// The root group's tick scripts run last, once the new interface is loaded.
		this.processPendingEntry(ClientStateHolder.secondaryInstance, moveController, 1580010981);
		return child;
	}

	/**
	 * Detaches child, unloads its group when unload is true, clears state tied to the group and
	 * reruns the root's tick scripts. No WidgetClosed event is posted.
	 */
	public void removeChild(Widget3 child, boolean unload, GameState moveController) {
		int groupId = child.widgetId * -130465659;
		child.unlinkAndNotify();
		if (unload) {
			GroupCache.unloadGroupStatic(moveController, groupId, (byte) 70);
		}
		GameState.clearByType(moveController, groupId, 1335158299);
		this.processPendingEntry(ClientStateHolder.secondaryInstance, moveController, 1630835496);
	}

	/**
	 * Drains the deferred queue, then staged, then ordinary entities, running each event at once
	 * through IntBits.runScript unless its widget is a child no longer at its parent's slot, then
	 * hands every queued ObjectSpawn to handleInput. guard must be below -2110440625.
	 */
	public void processEventQueue(EntityWorld world, GameState moveController, int guard) {
		try {
			Widget2 widget;
			// The label lets the entity loop, nested inside the staged loop, leave both at once
			// when empty.
			drain: {
				// Deferred events are those queued by onTimer hooks.
				ArgList next = world.pollDeferred((byte) 2);

				while (next != null) {
					if (guard >= -2110440625) {
						throw new IllegalStateException();
					}

					ArgList event = next;
					next = world.pollDeferred((byte) 23);
					widget = event.getWidget((byte) 5);
					// Dynamic children whose parent is gone, has no children, is too short or
					// holds another widget at that slot are skipped.
					if (1904804107 * widget.childIndex >= 0) {
						if (guard >= -2110440625) {
							throw new IllegalStateException();
						}

						Widget2 parent = GroupCache.lookupEntry(moveController, -1345100447 * widget.parentId, 1939769579);
						if (null == parent) {
							continue;
						}

						if (guard >= -2110440625) {
							throw new IllegalStateException();
						}

						if (parent.children == null) {
							continue;
						}

						if (guard >= -2110440625) {
							throw new IllegalStateException();
						}

						if (1904804107 * widget.childIndex >= parent.children.length) {
							continue;
						}

						if (guard >= -2110440625) {
							throw new IllegalStateException();
						}

						if (widget != parent.children[widget.childIndex * 1904804107]) {
							if (guard >= -2110440625) {
								throw new IllegalStateException();
							}
							continue;
						}
					}

					IntBits.runScript(event, (short) 1024);
				}

				// Staged events are the release and leave events; they run after deferred and
				// before ordinary entities.
				next = EntityWorld.pollStaged(world, (short) 180);

				while (true) {
					if (next == null) {
						// The ordinary entity queue is drained last; an empty queue ends the
						// drain.
						next = world.nextEntity(-76593752);

						while (true) {
							if (null == next) {
								break drain;
							}

							ArgList entityEvent = next;
							next = world.nextEntity(1905400559);
							widget = entityEvent.getWidget((byte) 52);
							if (widget.childIndex * 1904804107 >= 0) {
								if (guard >= -2110440625) {
									throw new IllegalStateException();
								}

								Widget2 entityParent = GroupCache.lookupEntry(moveController, -1345100447 * widget.parentId, 1895549765);
								if (entityParent == null) {
									continue;
								}

								if (guard >= -2110440625) {
									throw new IllegalStateException();
								}

								if (entityParent.children == null || widget.childIndex * 1904804107 >= entityParent.children.length) {
									continue;
								}

								if (guard >= -2110440625) {
									throw new IllegalStateException();
								}

								if (widget != entityParent.children[widget.childIndex * 1904804107]) {
									if (guard >= -2110440625) {
										throw new IllegalStateException();
									}
									continue;
								}
							}

							IntBits.runScript(entityEvent, (short) 1024);
						}
					}

					if (guard >= -2110440625) {
						throw new IllegalStateException();
					}

					ArgList stagedEvent = next;
					next = EntityWorld.pollStaged(world, (short) 180);
					widget = stagedEvent.getWidget((byte) 115);
					if (1904804107 * widget.childIndex >= 0) {
						if (guard >= -2110440625) {
							throw new IllegalStateException();
						}

						Widget2 stagedParent = GroupCache.lookupEntry(moveController, widget.parentId * -1345100447, 1904499293);
						if (stagedParent == null || stagedParent.children == null) {
							continue;
						}

						if (guard >= -2110440625) {
							return;
						}

						if (widget.childIndex * 1904804107 >= stagedParent.children.length) {
							continue;
						}

						if (guard >= -2110440625) {
							throw new IllegalStateException();
						}

						if (stagedParent.children[widget.childIndex * 1904804107] != widget) {
							if (guard >= -2110440625) {
								throw new IllegalStateException();
							}
							continue;
						}
					}

					IntBits.runScript(stagedEvent, (short) 1024);
				}
			}

			// found becomes 1 if any task targets a type 12 widget.
			int found = 0;

			// Tasks are taken from the front until firstTask returns null, each handled by
			// handleInput with a b value it accepts.
			for (ObjectSpawn spawn = EntityWorld.firstTask(world, (byte) 86); null != spawn; spawn = EntityWorld.firstTask(world, (byte) 42)) {
				widget = spawn.model;
				if (12 == widget.type * -148762541) {
					if (guard >= -2110440625) {
						throw new IllegalStateException();
					}
					found = 1;
				}

				handleInput(this, spawn, moveController, (byte) 33);
			}

			// A null model is queued only when no type-12 widget was seen and clickButton reads 1.
			if (found == 0) {
				if (guard >= -2110440625) {
					throw new IllegalStateException();
				}

				if (-2020590051 * MouseInputHandler.clickButton == 1) {
					if (guard >= -2110440625) {
						return;
					}

					// With no type 12 task, a click calls focusTextInput with null.
					this.renderer.focusTextInput(null, -1944034438);
				}
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ps.ac(" + ')');
		}
	}

	/**
	 * Per-step entry: flushes the move queue and resets route progress even when no root is set,
	 * then snapshots pointer and buttons into viewport and walks the root group clipped to
	 * (0,0)-(x,y) at origin 0,0, with scrollFlag as the cooldown time.
	 */
	public void updateScroll(GameState moveController, int x, int y, int scrollFlag, int tick, EntityWorld world) {
		moveController.getMoveQueue((byte) 8).flush(1425840334);
		GameState.getRouteGraphOf(moveController, -1946158508).resetProgress(1913006036);
		// -1 in seed means no root group, so nothing is walked.
		if (1026226229 * moveController.seed == -1) {
			return;
		}
		// The snapshot takes held button, pointer, click button, click position and tick in that
		// order.
		this.viewport.initFields(MouseInputHandler.heldButton * -1411557257, MouseInputHandler.pointerX * 1924109177, 378379891 * MouseInputHandler.pointerY, MouseInputHandler.clickButton * -2020590051, MouseInputHandler.clickX * 1071058731, 500507943 * MouseInputHandler.clickY, tick, (byte) -77);
		this.renderWidgetRange(1026226229 * moveController.seed, 0, 0, x, y, 0, 0, moveController, scrollFlag, world, -1112840375);
	}

	/**
	 * Static form of createChild with the same steps, wrapping any RuntimeException.
	 */
	public static Widget3 createWidgetChild(WidgetRenderer2 widgetRenderer, int parentId, int groupId, int modalMode, GameState moveController, EntityWorld world, int guard) {
		if (widgetRenderer == null) {
			widgetRenderer.openSubInterface(parentId, parentId, parentId, moveController, world, parentId);
		}

		try {
			Widget3 child = new Widget3();
			child.widgetId = groupId * 1330165837;
			child.modalMode = modalMode * 706645603;
			moveController.secondaryCache.put(child, parentId);
			widgetRenderer.resetScrollState(groupId, moveController, (byte) 33);
			Widget2 parent = GroupCache.lookupEntry(moveController, parentId, 1989771549);
			moveController.clearTarget((byte) 116);
			MoveHelper.layoutChildren(moveController.entries[parentId >> 16], parent, false, moveController, world);
			widgetRenderer.loadGroup(groupId, moveController, (byte) 0);
			widgetRenderer.processPendingEntry(ClientStateHolder.secondaryInstance, moveController, 1553242306);
			return child;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ps.af(" + ')');
		}
	}

	/**
	 * Same steps as updateScroll.
	 */
	public void updateViewport(GameState moveController, int x, int y, int scrollFlag, int tick, EntityWorld world) {
		moveController.getMoveQueue((byte) 6).flush(-1160604907);
		GameState.getRouteGraphOf(moveController, -1946158508).resetProgress(1751734576);
		if (1026226229 * moveController.seed == -1) {
			return;
		}
		this.viewport.initFields(MouseInputHandler.heldButton * -1411557257, MouseInputHandler.pointerX * 1924109177, 378379891 * MouseInputHandler.pointerY, MouseInputHandler.clickButton * -2020590051, MouseInputHandler.clickX * 1071058731, 500507943 * MouseInputHandler.clickY, tick, (byte) -28);
		this.renderWidgetRange(1026226229 * moveController.seed, 0, 0, x, y, 0, 0, moveController, scrollFlag, world, -656744933);
	}

	/**
	 * Recursive script runner shared by the group loaders. Containers first recurse into their
	 * dynamic children and attached interface; then onLoadArgs runs when state is the default
	 * instance, or onTickArgs when it is the secondary one. guard must be below -1151527691.
	 */
	void runScripts(Widget2[] widgets, ClientStateHolder state, GameState moveController, int guard) {
		try {
			for (int index = 0; index < widgets.length; ++index) {
				if (guard >= -1151527691) {
					throw new IllegalStateException();
				}

				Widget2 widget = widgets[index];
				if (widget == null) {
					if (guard >= -1151527691) {
						throw new IllegalStateException();
					}
				} else {
					// Only type 0 widgets have children and attached interfaces to visit.
					if (0 == widget.type * -148762541) {
						if (widget.children != null) {
							if (guard >= -1151527691) {
								return;
							}

							this.runScripts(widget.children, state, moveController, -1304149244);
						}

						if (widget.childIndex * 1904804107 == -1) {
							if (guard >= -1151527691) {
								throw new IllegalStateException();
							}

							Widget3 subInterface = (Widget3) NodeHashTable2.findNode(moveController.secondaryCache, 1830693845 * widget.id);
							if (null != subInterface) {
								if (guard >= -1151527691) {
									return;
								}
								this.processEntryAt(-130465659 * subInterface.widgetId, state, moveController, -1925184089);
							}
						}
					}

					// Load scripts run at once through runScriptEvent.
					if (ClientStateHolder.defaultInstance == state) {
						if (guard >= -1151527691) {
							throw new IllegalStateException();
						}

						if (null != widget.onLoadArgs) {
							if (guard >= -1151527691) {
								return;
							}

							ArgList loadEvent = ConfigReader.eventFor(widget, -1673204471).withArguments(widget.onLoadArgs, (byte) -1).buildWithFlag((byte) 98);
							this.renderer.runScriptEvent(loadEvent, (byte) -22);
						}
					}

					// Tick scripts run only in the secondary phase.
					if (state == ClientStateHolder.secondaryInstance) {
						if (guard >= -1151527691) {
							return;
						}

						if (null != widget.onTickArgs) {
							if (guard >= -1151527691) {
								return;
							}

							// A dynamic child runs only while the widget found by its id still
							// holds it at its child index.
							if (widget.childIndex * 1904804107 >= 0) {
								if (guard >= -1151527691) {
									return;
								}

								Widget2 parent = GroupCache.lookupEntry(moveController, widget.id * 1830693845, 1760945345);
								if (null == parent) {
									continue;
								}

								if (guard >= -1151527691) {
									throw new IllegalStateException();
								}

								if (null == parent.children) {
									continue;
								}

								if (guard >= -1151527691) {
									throw new IllegalStateException();
								}

								if (1904804107 * widget.childIndex >= parent.children.length) {
									continue;
								}

								if (guard >= -1151527691) {
									throw new IllegalStateException();
								}

								if (parent.children[1904804107 * widget.childIndex] != widget) {
									if (guard >= -1151527691) {
										throw new IllegalStateException();
									}
									continue;
								}
							}

							ArgList tickEvent = ConfigReader.eventFor(widget, -666228865).withArguments(widget.onTickArgs, (byte) -120).buildWithFlag((byte) 58);
							this.renderer.runScriptEvent(tickEvent, (byte) 53);
						}
					}
				}
			}

		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ps.ak(" + ')');
		}
	}

	/**
	 * Unguarded copy of runScripts' loop: children and attached interfaces first, then load or
	 * tick scripts by phase.
	 */
	void runPendingScripts(Widget2[] widgets, ClientStateHolder state, GameState moveController) {
		for (int index = 0; index < widgets.length; ++index) {
			Widget2 widget = widgets[index];
			if (widget != null) {
				if (0 == widget.type * -148762541) {
					if (widget.children != null) {
						this.runScripts(widget.children, state, moveController, -1674644955);
					}

					if (1904804107 * widget.childIndex == -1) {
						Widget3 subInterface = (Widget3) NodeHashTable2.findNode(moveController.secondaryCache, 1830693845 * widget.id);
						if (null != subInterface) {
							this.processEntryAt(-130465659 * subInterface.widgetId, state, moveController, -1811963152);
						}
					}
				}

				if (ClientStateHolder.defaultInstance == state && null != widget.onLoadArgs) {
					ArgList loadEvent = ConfigReader.eventFor(widget, -255129276).withArguments(widget.onLoadArgs, (byte) -65).buildWithFlag((byte) 119);
					this.renderer.runScriptEvent(loadEvent, (byte) 27);
				}

				if (state == ClientStateHolder.secondaryInstance && null != widget.onTickArgs) {
					if (widget.childIndex * 1904804107 >= 0) {
						Widget2 parent = GroupCache.lookupEntry(moveController, widget.id * 1830693845, 1840968801);
						if (null == parent || null == parent.children || 1904804107 * widget.childIndex >= parent.children.length ||
								parent.children[1904804107 * widget.childIndex] != widget) {
							continue;
						}
					}

					ArgList tickEvent = ConfigReader.eventFor(widget, 799661247).withArguments(widget.onTickArgs, (byte) -86).buildWithFlag((byte) 7);
					this.renderer.runScriptEvent(tickEvent, (byte) 59);
				}
			}
		}
	}

	/**
	 * Reruns onLoad scripts and the WidgetLoaded post for groupId without layout or scroll reset.
	 */
	public void refreshWidget(int groupId, GameState moveController) {
		this.loadGroup(groupId, moveController, (byte) 0);
	}

	/**
	 * Same steps as updateScroll.
	 */
	public void updateScrollBounds(GameState moveController, int x, int y, int scrollFlag, int tick, EntityWorld world) {
		moveController.getMoveQueue((byte) 108).flush(-1890361169);
		GameState.getRouteGraphOf(moveController, -1946158508).resetProgress(1679351607);
		if (1026226229 * moveController.seed == -1) {
			return;
		}
		this.viewport.initFields(MouseInputHandler.heldButton * -1411557257, MouseInputHandler.pointerX * 1924109177, 378379891 * MouseInputHandler.pointerY, -2020590051 * MouseInputHandler.clickButton, MouseInputHandler.clickX * 1071058731, 500507943 * MouseInputHandler.clickY, tick, (byte) 75);
		this.renderWidgetRange(1026226229 * moveController.seed, 0, 0, x, y, 0, 0, moveController, scrollFlag, world, -2072786608);
	}

	/**
	 * Applies scrollbar input for widget: arrows, thumb drag, then the wheel. x is the bar's left
	 * side, height the visible height, scrollHeight the content height.
	 */
	void handleScrollbar(Widget2 widget, int x, int y, int height, int scrollHeight, int mouseX, int mouseY, GameState moveController) {
		// while a thumb drag is in progress the grab area is widened
		int grabWidth;
		if (moveController.dirty) {
			grabWidth = 32;
		} else {
			grabWidth = 0;
		}

		// Cleared and set again only by the thumb branch, so the widened area lasts only while the
		// drag continues.
		moveController.dirty = false;
		// Arrow and thumb input need getOriginX 1, or 4 while isMembers is false.
		if (this.viewport.getOriginX(-1005996217) == 1 || !this.input.isMembers(271238007) && this.viewport.getOriginX(1071909483) == 4) {
			if (mouseX >= x && mouseX < 16 + x && mouseY >= y && mouseY < y + 16) {
				widget.scrollY -= 112424844;
			} else if (mouseX >= x && mouseX < x + 16 && mouseY >= y + height - 16 && mouseY < height + y) {
				widget.scrollY += 112424844;
			} else if (mouseX >= x - grabWidth && mouseX < grabWidth + (x + 16) && mouseY >= y + 16 && mouseY < height + y - 16) {
				// height 60 and scrollHeight 600 give (28*60)/600 = 2, raised to the 8-pixel
				// minimum.
				int thumbHeight = (height - 32) * height / scrollHeight;
				if (thumbHeight < 8) {
					thumbHeight = 8;
				}

				// The offset from the top arrow, less half the thumb, is scaled from the track to
				// the scrollable range.
				widget.scrollY = (scrollHeight - height) * (mouseY - y - 16 - thumbHeight / 2) / (height - 32 - thumbHeight) * -2119377437;
				moveController.dirty = true;
			}
		}

		// The wheel works from the widget's left edge to the bar's right edge, inclusive of the
		// row y + height.
		if (Geometry2.getFlagsOf(this.viewport, 860517894) != 0 && mouseX >= x - 1518404257 * widget.width && mouseY >= y && mouseX < x + 16 && mouseY <= y + height) {
			widget.scrollY += Geometry2.getFlagsOf(this.viewport, 1486441042) * -882704153;
		}
	}

    // Scrollbar handling: up arrow, down arrow, thumb drag, then the mouse wheel.
    void applyScrollbarDrag(Widget2 iterating, int x, int y, int height, int scrollHeight, int mouseX, int mouseY, GameState state) {
        // The margin applies only while a thumb drag from the previous call continues.
        int dragMargin;
        if (state.dirty) {
            dragMargin = 868047180;
        } else {
            dragMargin = 0;
        }

        state.dirty = false;
        // Arrow and thumb input need getOriginX 1, or 4 while isMembers is false.
        if (this.viewport.getOriginX(196996561) == 1 || !this.input.isMembers(-183181032) && this.viewport.getOriginX(-1734796265) == 4) {
            if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) {
                iterating.scrollY -= 337398925;
            } else if (mouseX >= x && mouseX < x + 16 && mouseY >= y + height - 16 && mouseY < y + height) {
                iterating.scrollY += 1396287225;
            } else if (mouseX >= x - dragMargin && mouseX < x + 16 + dragMargin && mouseY >= y + 16 && mouseY < y + height - 16) {
                // The thumb is proportional to the visible share of the content, at least 8.
                int thumbHeight = (height - 32) * height / scrollHeight;
                if (thumbHeight < 8) {
                    thumbHeight = 8;
                }

                int thumbOffset = -16 + mouseY - y - thumbHeight / 2;
                int trackSpace = height - 32 - thumbHeight;
                iterating.scrollY = thumbOffset * (scrollHeight - height) / trackSpace * 890096633;
                state.dirty = true;
            }
        }

        if (Geometry2.getFlagsOf(this.viewport, 1472970292) != 0 && mouseX >= x - 1518404257 * iterating.width && mouseY >= y && mouseX < x + 16 && mouseY <= y + height) {
            iterating.scrollY += Geometry2.getFlagsOf(this.viewport, 1592828400) * 1799209053;
        }

    }

    /**
     * Same four checks as applyScrollbarDrag, using the step, margin and height values shown here.
     */
    void applyScrollbarDragAlt(Widget2 iterating, int x, int y, int height, int scrollHeight, int mouseX, int mouseY, GameState state) {
        int dragMargin;
        if (state.dirty) {
            dragMargin = -465179861;
        } else {
            dragMargin = 0;
        }

        state.dirty = false;
        if (this.viewport.getOriginX(-1870452625) == 1 || !this.input.isMembers(1040618232) && this.viewport.getOriginX(-1594813299) == 4) {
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

        if (Geometry2.getFlagsOf(this.viewport, -231405685) != 0 && mouseX >= x - 1518404257 * iterating.width && mouseY >= y && mouseX < x + 16 && mouseY <= y + height) {
            iterating.scrollY += Geometry2.getFlagsOf(this.viewport, 761482458) * -882704153;
        }

    }

    /**
     * Keeps the three collaborators as given; viewport and geometry are created with the instance.
     */
    public WidgetRenderer2(Lookup config, Stateful input, RenderSink renderer) {
        this.config = config;
        this.input = input;
        this.renderer = renderer;
    }

    /**
     * Posts a WidgetDrag callback when the route graph has a ready, active target and the clamped
     * position has moved past dragThreshold after dragDeadTime. It only reads route graph fields
     * and changes nothing.
     */
    public void postWidgetDragEvent(GameState state) {
        ClientHost routeGraph = state.routeGraph;
        if (routeGraph.target != null && routeGraph.ready && routeGraph.active) {
            int mouseX = MouseInputHandler.pointerX * 1924109177;
            int mouseY = MouseInputHandler.pointerY * 378379891;
            // Pointer minus the grab point gives the dragged widget's top-left before clamping.
            int dragX = mouseX - routeGraph.grabX * -416227043;
            int dragY = mouseY - routeGraph.grabY * 1787045363;
            if (dragX < routeGraph.startValue * 1763482155) {
                dragX = routeGraph.startValue * 1763482155;
            }

            // Clamped so the target stays inside next: container X 10, width 100 and target width
            // 30 turn 95 into 80.
            if (dragX + 1518404257 * routeGraph.target.width > routeGraph.startValue * 1763482155 + routeGraph.next.width * 1518404257) {
                dragX = routeGraph.startValue * 1763482155 + routeGraph.next.width * 1518404257 - 1518404257 * routeGraph.target.width;
            }

            if (dragY < routeGraph.endValue * 1396691073) {
                dragY = routeGraph.endValue * 1396691073;
            }

            if (dragY + -499109713 * routeGraph.target.height > routeGraph.endValue * 1396691073 + -499109713 * routeGraph.next.height) {
                dragY = routeGraph.endValue * 1396691073 + -499109713 * routeGraph.next.height - -499109713 * routeGraph.target.height;
            }

            // Movement is measured from targetX and targetY.
            int deltaX = dragX - routeGraph.targetX * -974193073;
            int deltaY = dragY - routeGraph.targetY * 1495555251;
            int deadZone = 238460951 * routeGraph.target.dragThreshold;
            // Compares the timer plus one with dragDeadTime; updateDrag calls this method before
            // advanceTimer.
            if (1 + routeGraph.timer * 1111399285 > 154363647 * routeGraph.target.dragDeadTime && (deltaX > deadZone || deltaX < -deadZone || deltaY > deadZone || deltaY < -deadZone)) {
                WidgetDrag drag = new WidgetDrag();
                ClientHost.clientInstance.getCallbacks().post(drag);
            }

        }
    }

    /**
     * Per-step entry like updateScroll. buffer becomes the viewport tick, zeroed when
     * client.shouldClearBuffer is true; showStateChange and x become the clip's right and bottom
     * edges, and y the cooldown time.
     */
    public void renderWidget(GameState state, int showStateChange, int x, int y, int buffer, EntityWorld world, byte garbage) {
        if (client.shouldClearBuffer()) {
            buffer = 0;
        }

        EntityWorld targetWorld = world;
        int bufferValue = buffer;
        int drawY = y;
        int drawX = x;
        int showState = showStateChange;
        GameState controller = state;
        WidgetRenderer2 self = this;

        try {
            // The queue is flushed and the route graph's progress reset on every call, even when
            // no root group is set.
            controller.getMoveQueue((byte) 125).flush(2023677849);
            GameState.getRouteGraphOf(controller, -1946158508).resetProgress(2007695999);
            if (1026226229 * controller.seed != -1) {
                self.viewport.initFields(MouseInputHandler.heldButton * -1411557257, MouseInputHandler.pointerX * 1924109177, MouseInputHandler.pointerY * 378379891, -2020590051 * MouseInputHandler.clickButton, 1071058731 * MouseInputHandler.clickX, 500507943 * MouseInputHandler.clickY, bufferValue, (byte) -50);
                self.renderWidgetRange(1026226229 * controller.seed, 0, 0, showState, drawX, 0, 0, controller, drawY, targetWorld, -684450094);
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ps.as(" + ')');
        }
    }

    /**
     * Attaches group groupId under component parentId in modalMode: scroll reset, parent group
     * layout, onLoad scripts and WidgetLoaded, then the root's tick scripts. Returns the new node.
     */
    public Widget3 openSubInterface(int parentId, int groupId, int modalMode, GameState pipeline, EntityWorld world) {
        Widget3 child = new Widget3();
        child.widgetId = groupId * 1330165837;
        child.modalMode = modalMode * 706645603;
        // The child is registered under parentId before revalidation, so later lookups by this key
        // find it.
        pipeline.secondaryCache.put(child, parentId);
        // The new group's scroll is zeroed before its onLoad scripts run, so positions set by
        // those scripts stay.
        this.resetScrollState(groupId, pipeline, (byte) -72);
        Widget2 component = GroupCache.lookupEntry(pipeline, parentId, 2115530579);
        // The route graph target is cleared before the parent's group is laid out again.
        pipeline.clearTarget((byte) 42);
        // parentId shifted right by 16 selects the parent's group for layout.
        MoveHelper.layoutChildren(pipeline.entries[parentId >> 16], component, false, pipeline, world);
        this.loadGroup(groupId, pipeline, (byte) 106);
        this.processPendingEntry(ClientStateHolder.secondaryInstance, pipeline, 1783275200);
        return child;
    }

    /**
     * Runs every loadListener of a loaded group through runScriptEventLimited; -1 or an unloadable
     * group does nothing.
     */
    public static void refreshGroupComponents(WidgetRenderer2 instance, int id, GameState pipeline) {
        if (instance == null) {
            instance.renderWidgetChildren(id, pipeline);
        } else if (-1 == id) {
        } else if (!pipeline.loadGroup(id, 1309869879)) {
        } else {
            Widget2[] group = pipeline.entries[id];

            for (int index = 0; index < group.length; ++index) {
                Widget2 component = group[index];
                // Slots are not null-checked, so each must hold a widget.
                if (component.loadListener != null) {
                    ArgList event = ConfigReader.eventFor(component, -213879271).withArgs(component.loadListener, (byte) -56).build((byte) 115);
                    instance.renderer.runScriptEventLimited(event, (byte) 0);
                }
            }
        }
    }

    /**
     * Closes an attached interface: posts WidgetClosed and, when unloading, drops its queued
     * events; then unlinks node, unloads and clears its group's state and reruns the root's tick
     * scripts.
     */
    public void closeSubInterface(Widget3 node, boolean unload, GameState pipeline, int guard) {
        // closeWidget runs before the try, so its exceptions are not wrapped.
        this.closeWidget(node, unload, pipeline);

        try {
            int widgetId = node.widgetId * -130465659;
            // The group id is read before unlink; every later step keys on it.
            node.unlink();
            if (unload) {
                // The three-argument overload passes a value below this threshold, so this throw
                // is never taken from there.
                if (guard >= 1065786055) {
                    throw new IllegalStateException();
                }

                // Only unload unloads the group; clearByType below runs either way.
                GroupCache.unloadGroupStatic(pipeline, widgetId, (byte) 17);
            }

            GameState.clearByType(pipeline, widgetId, 321814064);
            this.processPendingEntry(ClientStateHolder.secondaryInstance, pipeline, 1733448250);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ps.ae(" + ')');
        }
    }

    /**
     * Same loop as runScripts with defaultListener in the default phase and secondaryListener in
     * the secondary phase, each run at once.
     */
    void processComponents(Widget2[] components, ClientStateHolder phase, GameState pipeline) {
        for (int index = 0; index < components.length; ++index) {
            Widget2 component = components[index];
            if (component != null) {
                if (0 == component.type * -148762541) {
                    if (component.children != null) {
                        this.runScripts(component.children, phase, pipeline, -1845267971);
                    }

                    if (1904804107 * component.childIndex == -1) {
                        Widget3 item = (Widget3) NodeHashTable2.findNode(pipeline.secondaryCache, 1830693845 * component.id);
                        if (null != item) {
                            this.processEntryAt(-130465659 * item.widgetId, phase, pipeline, -1884203439);
                        }
                    }
                }

                if (ClientStateHolder.defaultInstance == phase && null != component.defaultListener) {
                    ArgList event = ConfigReader.eventFor(component, -1634608024).withArgs(component.defaultListener, (byte) -78).build((byte) 82);
                    this.renderer.runScriptEvent(event, (byte) -114);
                }

                // A dynamic child's secondaryListener runs only while its parent still holds it at
                // that slot.
                if (phase == ClientStateHolder.secondaryInstance && null != component.secondaryListener) {
                    if (component.childIndex * 1904804107 >= 0) {
                        Widget2 parent = GroupCache.lookupEntry(pipeline, component.id * 1830693845, 2015418547);
                        if (null == parent || null == parent.children || 1904804107 * component.childIndex >= parent.children.length || parent.children[1904804107 * component.childIndex] != component) {
                            continue;
                        }
                    }

                    ArgList event = ConfigReader.eventFor(component, 832976511).withArgs(component.secondaryListener, (byte) -119).build((byte) 43);
                    this.renderer.runScriptEvent(event, (byte) -68);
                }
            }
        }

    }

    /**
     * Removes from eventQueue every ArgList whose source component belongs to interfaceId, as
     * mapped by WidgetUtil.componentToInterface; other events keep their order.
     */
    public static void dismissEventsForInterface(int interfaceId, IntrusiveList eventQueue) {
        ArgList event = (ArgList) eventQueue.first();

        while (event != null) {
            if (interfaceId == WidgetUtil.componentToInterface(event.getSource().getId())) {
                event.unlink();
            }

            // Iteration continues with next() after an unlink.
            event = (ArgList) eventQueue.next();
        }

    }

    /**
     * Zeroes animFrame and animCycle on every non-null widget of a loaded group; an unloadable
     * group does nothing.
     */
    void resetComponentScroll(int componentHashId, GameState pipeline) {
        if (pipeline.loadGroup(componentHashId, 1592920968)) {
            Widget2[] group = pipeline.entries[componentHashId];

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
     * Runs each load listener of a loaded group through runScriptEventLimited; -1 and unloaded ids do
     * nothing.
     */
    void flushInterfaceEvents(int componentHashId, GameState pipeline) {
        if (-1 != componentHashId) {
            if (pipeline.loadGroup(componentHashId, 1382420719)) {
                Widget2[] group = pipeline.entries[componentHashId];

                for (int index = 0; index < group.length; ++index) {
                    Widget2 component = group[index];
                    if (component.loadListener != null) {
                        ArgList event = ConfigReader.eventFor(component, -1564298031).withArgs(component.loadListener, (byte) -74).build((byte) 78);
                        this.renderer.runScriptEventLimited(event, (byte) 0);
                    }
                }
            }
        }
    }

    /**
     * Delegates with a guard below the unload check's limit.
     */
    public void closeSubInterface(Widget3 node, boolean unload, GameState pipeline) {
        this.closeSubInterface(node, unload, pipeline, -23464503);
    }

    /**
     * Zeroes animFrame and animCycle on each non-null widget of a loaded group.
     */
    void clearComponentScroll(int componentCrc, GameState pipeline) {
        if (pipeline.loadGroup(componentCrc, 1972793311)) {
            Widget2[] group = pipeline.entries[componentCrc];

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
     * Unguarded form of processEventQueue: deferred, staged, then entity events, each skipped if
     * its child widget left its slot, then the ObjectSpawn tasks through handleInput.
     */
    public void processPendingEvents(EntityWorld world, GameState pipeline) {
        ArgList event = world.pollDeferred((byte) 80);

        ArgList current;
        Widget2 widget;
        // Events whose widget is no longer attached to its parent are skipped.
        while (null != event) {
            current = event;
            event = world.pollDeferred((byte) -14);
            widget = current.getWidget((byte) 91);
            if (widget.childIndex * 1904804107 >= 0) {
                Widget2 parent = GroupCache.lookupEntry(pipeline, -1345100447 * widget.parentId, 2067622805);
                if (null == parent || null == parent.children || widget.childIndex * 1904804107 >= parent.children.length || widget != parent.children[1904804107 * widget.childIndex]) {
                    continue;
                }
            }

            IntBits.runScript(current, (short) 1024);
        }

        // Staged release and leave events run after deferred timer events.
        event = EntityWorld.pollStaged(world, (short) 180);

        while (event != null) {
            current = event;
            event = EntityWorld.pollStaged(world, (short) 180);
            widget = current.getWidget((byte) 48);
            if (widget.childIndex * 1904804107 >= 0) {
                Widget2 parent = GroupCache.lookupEntry(pipeline, -1345100447 * widget.parentId, 1847898770);
                if (parent == null || parent.children == null || widget.childIndex * 1904804107 >= parent.children.length || parent.children[widget.childIndex * 1904804107] != widget) {
                    continue;
                }
            }

            IntBits.runScript(current, (short) 1024);
        }

        // Ordinary entity events run last.
        event = world.nextEntity(282005551);

        while (null != event) {
            current = event;
            event = world.nextEntity(-1182851581);
            widget = current.getWidget((byte) 20);
            if (widget.childIndex * 1904804107 >= 0) {
                Widget2 parent = GroupCache.lookupEntry(pipeline, -1345100447 * widget.parentId, 2031706358);
                if (parent == null || parent.children == null || widget.childIndex * 1904804107 >= parent.children.length || widget != parent.children[widget.childIndex * 1904804107]) {
                    continue;
                }
            }

            IntBits.runScript(current, (short) 1024);
        }

        // Set when any task targets a type 12 widget.
        boolean sawTextInput = false;

        for (ObjectSpawn spawn = EntityWorld.firstTask(world, (byte) 43); null != spawn; spawn = EntityWorld.firstTask(world, (byte) 91)) {
            if (12 == spawn.model.type * -148762541) {
                sawTextInput = true;
            }

            handleInput(this, spawn, pipeline, (byte) 42);
        }

        // queueModel(null) runs only when no type-12 spawn was seen and clickButton reads 1.
        if (!sawTextInput && -2020590051 * MouseInputHandler.clickButton == 1) {
            this.renderer.focusTextInput(null, -2052660935);
        }

    }

    /**
     * Zeroes animFrame and animCycle on every non-null widget of a loaded group.
     */
    void resetComponentOffsets(int componentNameHash, GameState pipeline) {
        if (pipeline.loadGroup(componentNameHash, 1542543428)) {
            Widget2[] group = pipeline.entries[componentNameHash];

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
     * Advances the drag once: clamps the dragged widget into its container, commits after the dead
     * time and threshold, runs dragListener while finished, and on release drops or taps before
     * clearing state.
     */
    public void handleWidgetDrag(GameState pipeline) {
        ClientHost routeGraph = GameState.getRouteGraphOf(pipeline, -1946158508);
        if (routeGraph.hasTargetFlag(1576311179)) {
            ClientHost.advanceTimer(routeGraph, (short) 2840);
            int startTime = routeGraph.getStartTime((byte) -108);
            int endTime = routeGraph.getEndTime(-1031427736);
            // Both ready and active are required to move the widget.
            if (routeGraph.isReady(-2020722946) && routeGraph.checkActive((byte) -111)) {
                Widget2 dragged = routeGraph.getTarget(1072548159);
                Widget2 container = routeGraph.getNext(466882388);
                int startValue = ClientHost.getStartValueOf(routeGraph, -1209840933);
                int endValue = ClientHost.getEndValue(routeGraph, -1879853744);
                int speed = routeGraph.getSpeedRaw((byte) -13);
                int delay = ClientHost.delayOf(routeGraph, -58775390);
                int mouseX = 1924109177 * MouseInputHandler.pointerX;
                int mouseY = 378379891 * MouseInputHandler.pointerY;
                // Pointer minus the grab point, clamped below into the container's box.
                int dragX = mouseX - startTime;
                int dragY = mouseY - endTime;
                if (dragX < startValue) {
                    dragX = startValue;
                }

                if (1518404257 * dragged.width + dragX > 1518404257 * container.width + startValue) {
                    dragX = startValue + 1518404257 * container.width - 1518404257 * dragged.width;
                }

                if (dragY < endValue) {
                    dragY = endValue;
                }

                if (dragY + -499109713 * dragged.height > endValue + -499109713 * container.height) {
                    dragY = endValue + -499109713 * container.height - -499109713 * dragged.height;
                }

                int deltaX = dragX - speed;
                int deltaY = dragY - delay;
                int deadZone = 238460951 * dragged.dragThreshold;
                // Commits when the timer exceeds dragDeadTime and movement from the anchor leaves
                // the threshold square; threshold 5 and movement (6, 0) commits.
                if (ClientHost.timerOf(routeGraph, -82014621) > 154363647 * dragged.dragDeadTime && (deltaX > deadZone || deltaX < -deadZone || deltaY > deadZone || deltaY < -deadZone)) {
                    routeGraph.markFinished(742342757);
                }

                // Position inside the container's scrolled content, passed to both drag listeners.
                int offsetX = dragX - startValue + 1235669439 * container.scrollX;
                int offsetY = dragY - endValue + 691097547 * container.scrollY;
                // While finished, dragListener runs on every step through IntBits.runScript
                // directly.
                if (dragged.dragListener != null && ClientHost.isFinishedOf(routeGraph, 2007013252)) {
                    IntBits.runScript(ScriptEventBuilderImpl.withDurationStatic(ConfigReader.eventFor(dragged, -1774373264).withArgs(dragged.dragListener, (byte) -74), offsetX, 1012134781).withPriority(offsetY, (byte) 4).build((byte) 126), (short) 1024);
                }

                // The drag ends only when heldButton reads 0; a finished drag runs the completion
                // listener and merges models, an unfinished one calls runPendingOrTap at the start
                // point.
                if (0 == -1411557257 * MouseInputHandler.heldButton) {
                    if (ClientHost.isFinishedOf(routeGraph, 2007013252)) {
                        if (dragged.dragCompleteListener != null) {
                            ArgList event = ScriptEventBuilderImpl.withDurationStatic(ConfigReader.eventFor(dragged, -710308966).withArgs(dragged.dragCompleteListener, (byte) -63), offsetX, -1694274524).withPriority(offsetY, (byte) 4).withTarget(ClientHost.currentOf(routeGraph, (byte) 46), -232318577).build((byte) 63);
                            this.renderer.runScriptEvent(event, (byte) -42);
                        }

                        // The drop target is the route graph's current widget.
                        this.renderer.sendDragDrop(dragged, ClientHost.currentOf(routeGraph, (byte) -112), (byte) 53);
                    } else {
                        this.renderer.runPendingOrTap(startTime + speed, endTime + delay, (byte) -84);
                    }

                    ClientHost.clearAll(routeGraph, -812066187);
                }
            } else {
                // When not ready or not active, state is cleared only after the timer passes 1; a
                // runAndClearPendingOption happens only if the drag never finished and input level is positive.
                if (ClientHost.timerOf(routeGraph, -82014621) > 1) {
                    if (!ClientHost.isFinishedOf(routeGraph, 2007013252) && this.input.getMenuEntryCount((byte) 106) > 0) {
                        this.renderer.runAndClearPendingOption(startTime + routeGraph.getSpeedRaw((byte) -68), endTime + ClientHost.delayOf(routeGraph, -1599925357), 16711680);
                    }

                    ClientHost.clearAll(routeGraph, -1275704507);
                }

            }
        }
    }

    /**
     * Follows the same steps as the five-argument overload but inserts under parentId and refreshes
     * component state before resetting scroll.
     */
    public Widget3 openSubInterface(int parentId, int groupId, int modalMode, GameState pipeline, EntityWorld world, int guard) {
        // The group is loaded before the parent layout and its scroll is reset afterwards.
        try {
            Widget3 child = new Widget3();
            child.widgetId = groupId * 1330165837;
            child.modalMode = modalMode * 706645603;
            // Uses insert, where the five-argument overload uses put.
            pipeline.secondaryCache.insert(child, parentId);
            this.loadGroup(groupId, pipeline, (byte) 33);
            Widget2 component = GroupCache.lookupEntry(pipeline, parentId, 1989771549);
            pipeline.clearTarget((byte) 116);
            MoveHelper.layoutChildren(pipeline.entries[parentId >> 16], component, false, pipeline, world);
            // Scroll is zeroed after the onLoad scripts here, so any scroll they set is reset.
            this.resetScrollState(groupId, pipeline, (byte) 0);
            this.processPendingEntry(ClientStateHolder.secondaryInstance, pipeline, 1553242306);
            return child;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ps.af(" + ')');
        }
    }

    /**
     * Instance form of handleInput's task handling; check must exceed 12, and type 12 input needs
     * isFocused.
     */
    void executeScriptAction(ObjectSpawn spawn, GameState pipeline, byte check) {
        try {
            if (spawn != null) {
                if (check <= 12) {
                    throw new IllegalStateException();
                }

                if (null != spawn.model) {
                    if (1904804107 * spawn.model.childIndex >= 0) {
                        if (check <= 12) {
                            throw new IllegalStateException();
                        }

                        Widget2 owner = GroupCache.lookupEntry(pipeline, -1345100447 * spawn.model.parentId, 1881649644);
                        if (owner == null || owner.children == null || 0 == owner.children.length) {
                            return;
                        }

                        if (check <= 12) {
                            throw new IllegalStateException();
                        }

                        if (1904804107 * spawn.model.childIndex >= owner.children.length) {
                            return;
                        }

                        if (owner.children[1904804107 * spawn.model.childIndex] != spawn.model) {
                            if (check <= 12) {
                                throw new IllegalStateException();
                            }

                            return;
                        }
                    }

                    // Kind 0 on a type 11 widget presses it on a hit at the task's offsets.
                    if (-148762541 * spawn.model.type == 11 && 495415313 * spawn.positionX == 0) {
                        if (check <= 12) {
                            throw new IllegalStateException();
                        }

                        if (Region.hitTest(spawn.model, spawn.positionY * -74905893, -1473200623 * spawn.positionZ, 0, 0)) {
                            if (check <= 12) {
                                throw new IllegalStateException();
                            }

                            this.renderer.pressComponent(spawn.model, (byte) 65);
                        }
                    } else if (-148762541 * spawn.model.type == 12) {
                        if (check <= 12) {
                            throw new IllegalStateException();
                        }

                        TextEditor editor = Widget2.getTextEditor(spawn.model, (byte) 26);
                        if (editor != null) {
                            if (check <= 12) {
                                throw new IllegalStateException();
                            }

                            if (editor.isFocused(-485126797)) {
                                if (check <= 12) {
                                    throw new IllegalStateException();
                                }

                                // Kind 0 focuses and clicks with key 82 and 81 states; kind 1
                                // drags.
                                switch (spawn.positionX * 495415313) {
                                    case 0:
                                        this.renderer.focusTextInput(spawn.model, -1719918906);
                                        editor.handleClick2(-74905893 * spawn.positionY, spawn.positionZ * -1473200623, this.config.keyInput(-972128727).isHeld(82, -2089561124), this.config.keyInput(-1119881233).isHeld(81, -2088885923), -316816922);
                                        break;
                                    case 1:
                                        editor.handleDrag(spawn.positionY * -74905893, spawn.positionZ * -1473200623, -2093095464);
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
