package unnamed;

import net.runelite.api.events.WidgetClosed;

public class WidgetRenderer2 {
	
	final GameSettings input;
	
	final ConfigStore config;
	
	final OverlayDrawer renderer;

	final Entity2 viewport = new Entity2();

	void renderWidgetChildren(int widgetId, GameState state) {
		// -1 means there is no interface. Only children that have a script reference are outlined.
		if (-1 == widgetId) {
			return;
		}

		if (!state.isLoaded(widgetId, 2104109371)) {
			return;
		}

		Widget4[] children = state.widgetTable[widgetId];
		for (int i = 0; i < children.length; i++) {
			Widget4 child = children[i];
			if (child.scriptRef != null) {
				Holder holder = LabelBuilder.loadByKey(child, -1646382257).withSource(child.scriptRef, (byte) -50);
				Packet packet = holder.buildWithFlag((byte) 10);
				renderer.outlineEntity(packet, (byte) 0);
			}
		}
	}

	public void swapWidgets(int fromId, int toId, GameState state, Connection conn) {
		ComponentNode from = (ComponentNode) Buffer4.findNode(state.secondaryCache, fromId);

		ComponentNode to = (ComponentNode) Buffer4.findNode(state.secondaryCache, toId);
		if (to != null) {
			// The drag is reported as changed when there is no source node or when the two nodes
			// hold different widget ids.
			finishDrag(to, from == null || (-130465659 * to.widgetId != -130465659 * from.widgetId), state, -490930056);
		}

		if (null != from) {
			// The source node is unlinked before it is re-inserted under the target key, so the
			// same node is never reachable under both keys.
			from.unlinkAndNotify();
			state.secondaryCache.insertNode(from, toId);
		}

		Widget4 anchor = ComponentLookup.lookupEntry(state, toId, 2012754064);
		if (anchor != null) {
			Widget4[] siblings = state.widgetTable[anchor.parentWidgetId * 1830693845 >>> 16];
			EntityPlacer.placeWidget(siblings, anchor, true, state, conn, (byte) 0);
		}

		processPendingEntry(Clock2.secondaryInstance, state, 1622659134);
	}

	public void updateWidgetList(Widget4[] widgets, Clock2 clock, GameState state) {
		runScripts(widgets, clock, state, -1288384182);
	}

	public void translateWidgets(Widget4[] widgets, int from, int to, int parentId, int parentIndex, int dx, int dy,
			int offsetX, int offsetY, int baseX, int baseY, GameState state, int cycle, Connection conn) {
		// The range is inclusive at both ends. Only widgets whose parent and parent index both
		// match are moved, so one call touches exactly one layer.
		for (int i = from; i <= to; i++) {
			Widget4 widget = widgets[i];

			if (widget != null && widget.parentId * -1345100447 == parentId && widget.parentIndex * 1737846573 == parentIndex && !widget.isSelfHidden()) {
				if (parentId != -1) {
					widget.setParentIndex(parentId);
				}

				// The absolute position is the base plus the widget's relative offset. With a base
				// of 100 and a relative X of 12, the widget is placed at 112.
				int newX = baseX + widget.getRelativeX();
				int newY = baseY + widget.getRelativeY();
				widget.setX(newX);
				widget.setY(newY);

				// A type 0 widget with index -1 hosts another interface. The hosted interface's
				// top-level children are re-parented to this widget so that they follow it.
				if (widget.getType() == 0 && widget.getIndex() == -1) {
					ComponentNode componentNode = (ComponentNode) NodeLookup.findByKey(state.secondaryCache, widget.getId());
					if (componentNode != null) {
						int widgetId = widget.getId();
						int componentId = componentNode.getId();

						// Top-level children of the attached interface take this widget as their parent
						for (Widget4 child : RenderFlags.cache.entries[componentId]) {
							if (child.parentId * -1345100447 == -1) {
								child.setParentIndex(widgetId);
							}
						}
					}
				}
			}
		}
	}

	public static void processClickAction(WidgetRenderer2 renderer, InputEvent event, GameState state) {
		if(renderer==null) {
			renderer.handleWidgetDrag(state);
		}
		if (event == null || null == event.target) {
			return;
		}

		// Events whose target has been replaced or detached since the event was queued are
		// dropped.
		if (2014072985 * event.target.index >= 0) {
			Widget4 parent = ComponentLookup.lookupEntry(state, -1345100447 * event.target.parentId, 1994089357);
			if (parent == null || (parent.childWidgets == null || 0 == parent.childWidgets.length
					|| 1904804107 * event.target.index >= parent.childWidgets.length)
					|| parent.childWidgets[1904804107 * event.target.index] != event.target) {
				return;
			}
		}

		if (-148762541 * event.target.type == 11 && 495415313 * event.kind == 0) {
			if (event.target.containsPoint(event.x * 1060105855, -1473200623 * event.y, 0, 0, (byte) 0)) {
				renderer.renderer.drawModel(event.target, (byte) -69);
			}
		} else if (-148762541 * event.target.type == 12) {
			TextEditor editor = Widget4.textEditorFor(event.target, (byte) 117);
			if (editor != null && editor.isEditing(-666373222)) {
				// Kind 0 is a press and kind 1 is a drag. Any other kind is ignored.
				switch (event.kind * 495415313) {
				case 0:
					renderer.renderer.queueModel(event.target, -1790762711);
					editor.handleClick(277587013 * event.x, event.y * -1473200623,
							renderer.config.getFontSet(1970404241).findSlot(-808829555, -1842875107),
							renderer.config.getFontSet(-302841601).findSlot(395048535, -1868361261), -316816922);
					break;
				case 1:
					editor.handleDrag(event.x * -840657381, event.y * -1473200623, -2126050444);
				}
			}
		}
	}

	public void swapWidgetsChecked(int fromId, int toId, GameState state, Connection conn, int guard) {
		try {
			ComponentNode from = (ComponentNode) Buffer4.findNode(state.secondaryCache, fromId);

			ComponentNode to = (ComponentNode) Buffer4.findNode(state.secondaryCache, toId);
			if (to != null) {
				// Every guard check leads to the same outcome except the one before placement,
				// which returns quietly and skips processPendingEntry.
				if (guard >= 1844182539) {
					throw new IllegalStateException();
				}
				boolean changed;
				if (from != null) {
					if (guard >= 1844182539) {
						throw new IllegalStateException();
					}
					if (-130465659 * to.widgetId == -130465659 * from.widgetId) {
						changed = false;
					} else {
						if (guard >= 1844182539) {
							throw new IllegalStateException();
						}
						changed = true;
					}
				} else {
					changed = true;
				}
				finishDrag(to, changed, state, 958809978);
			}

			if (null != from) {
				if (guard >= 1844182539) {
					throw new IllegalStateException();
				}
				from.unlinkAndNotify();
				state.secondaryCache.insertNode(from, toId);
			}

			Widget4 anchor = ComponentLookup.lookupEntry(state, toId, 1842044635);
			if (anchor != null) {
				if (guard >= 1844182539) {
					return;
				}
				Widget4[] siblings = state.widgetTable[anchor.parentWidgetId * 1830693845 >>> 16];
				EntityPlacer.placeWidget(siblings, anchor, true, state, conn, (byte) 0);
			}

			processPendingEntry(Clock2.secondaryInstance, state, 1301509691);
		} catch (RuntimeException e) {
			// Runtime failures are rethrown wrapped with a fixed tag naming this method.
			throw ErrorWrapper.wrapException(e, "ps.aa(" + ')');
		}
	}

	void dispatchWidgetChanges(Widget4[] widgets, Clock2 clock, GameState state) {
		for (int i = 0; i < widgets.length; i++) {
			Widget4 widget = widgets[i];

			if (widget != null) {
				if (0 == widget.type * -148762541) {
					if (widget.childWidgets != null) {
						runScripts(widget.childWidgets, clock, state, -1746735140);
					}

					if (1904804107 * widget.index == -1) {
						ComponentNode componentNode = (ComponentNode) Buffer4.findNode(state.secondaryCache, 1830693845 * widget.parentWidgetId);
						if (null != componentNode) {
							runGroupScripts(-130465659 * componentNode.widgetId, clock, state, -2064289638);
						}
					}
				}

				// Timer scripts run only on the default clock, and click scripts run only on the
				// secondary clock.
				if (Clock2.defaultInstance == clock && null != widget.onTimerScript) {
					Holder holder = LabelBuilder.loadByKey(widget, 639083834).withSource(widget.onTimerScript, (byte) -90);
					Packet packet = holder.buildWithFlag((byte) 35);
					renderer.highlightEntity(packet, (byte) -37);
				}

				if (clock == Clock2.secondaryInstance && null != widget.onClickScript) {
					// A widget with a slot index must still be in that slot of its parent's child
					// array. A stale widget is skipped, and so is its click script.
					if (widget.index * 1904804107 >= 0) {
						Widget4 parent = ComponentLookup.lookupEntry(state, widget.parentWidgetId * 1830693845, 1891488063);
						if (null == parent || null == parent.childWidgets || 1904804107 * widget.index >= parent.childWidgets.length
								|| parent.childWidgets[1904804107 * widget.index] != widget) {
							continue;
						}
					}

					Holder holder = LabelBuilder.loadByKey(widget, -1040525709).withSource(widget.onClickScript, (byte) -75);
					Packet packet = holder.buildWithFlag((byte) 109);
					renderer.highlightEntity(packet, (byte) -46);
				}
			}
		}
	}

	public static void setModalTarget(WidgetRenderer2 renderer, int widgetId, int x, int y, GameState state, Connection conn) {
		if(renderer==null) {
			renderer.addDragItem(widgetId, widgetId, widgetId, state, conn, widgetId);
		}
		// The field is stored encoded and read back through the matching multiplier, so
		// renderChildren and refreshGroup get the plain id.
		state.rootInterfaceId = widgetId * -1010132451;
		ChildRenderer.renderChildren(state.rootInterfaceId * 1026226229, x, y, false, state, conn, -1353988821);
		renderer.resetScrollState(widgetId, state, (byte) -52);
		renderer.refreshGroup(state.rootInterfaceId * 1026226229, state, (byte) 3);
	}

	public void closeWidget(ComponentNode componentNode, boolean unloadGroups, GameState state) {
		// The close event is posted before any queued script events are dismissed.
		ClientHost.gameClient.getCallbacks().post(new WidgetClosed(componentNode.getId(), componentNode.getModalMode(), unloadGroups));
		if (unloadGroups) {
			int componentId = componentNode.getId();

			// Events for the interface are removed from all three queues so that none of them runs
			// after unloading.
			dismissEventsForInterface(componentId, client.scriptEventQueues.immediateEvents);
			dismissEventsForInterface(componentId, client.scriptEventQueues.pendingEvents);
			dismissEventsForInterface(componentId, client.scriptEventQueues.deferredEvents);
		}
	}

	public static void finishWidgetClose(WidgetRenderer2 renderer, ComponentNode node, boolean unloadGroups, GameState state) {
		if(renderer==null) {
			renderer.postWidgetDragEvent(state);
		}
		// The id is read before unlinkAndNotify so it can still be used for unloading and clearing
		// afterwards.
		int id = -130465659 * node.widgetId;

		node.unlinkAndNotify();

		if (unloadGroups) {
			ComponentLookup.unloadGroupStatic(state, id, (byte) 6);
		}

		GameState.clearByType(state, id, 138954901);

		renderer.processPendingEntry(Clock2.secondaryInstance, state, 1431291585);
	}

	void renderWidgetRange(int widgetId, int left, int top, int width, int height, int scale, int parentIndex,
			GameState state, int cycle, Connection conn, int guard) {
		try {
			if (!state.isLoaded(widgetId, 2084843069)) {
				return;
			}
			Widget4[] children = state.widgetTable[widgetId];
			// The whole child array is rendered as the top layer, with -1 as both parent id and
			// parent index.
			renderLayer(children, 0, children.length - 1, -1, -1, left, top, width, height, scale, parentIndex, state,
					cycle, conn, (byte) 1);
			
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ps.ax(" + ')');
		}
	}

	public static void processWidgetDrag(WidgetRenderer2 renderer, GameState state) {
		if(renderer==null) {
			renderer.postWidgetDragEvent(state);
			return;
		}
		ClientHost dragTracker = GameState.getRouteGraphOf(state, -1946158508);
		if (!dragTracker.hasTargetFlag(2056561866)) {
			return;
		}

		ClientHost.advanceTimer(dragTracker, (short) 659);

		int originX = dragTracker.getStartTime((byte) -7);
		int originY = dragTracker.getEndTime(-904518336);

		if (dragTracker.isReady(-2020722946) && dragTracker.checkActive((byte) -46)) {
			Widget4 source = dragTracker.getTarget(-738464207);
			Widget4 drop = dragTracker.getNext(466882388);

			int axisX = ClientHost.getStartValueOf(dragTracker, -357558230);
			int axisY = ClientHost.endValueOf(dragTracker, -1443669605);
			int dragTolerance = dragTracker.getSpeedRaw((byte) -94);
			int deadzone = ClientHost.getDelayOf(dragTracker, 1340584582);

			int currentMouseX = 1924109177 * CameraPosition.releaseCounter;
			int currentMouseY = 378379891 * CameraPosition.clickCount;
			int localMouseX = currentMouseX - originX;
			int localMouseY = currentMouseY - originY;

			// Keep the dragged widget inside the bounds of the drop area
			if (localMouseX < axisX) {
				localMouseX = axisX;
			}

			// Clamp the drag position so the source stays inside the drop area. With axisX 10, a
			// drop width of 100 and a source width of 20, localMouseX ends up between 10 and 90.
			if (1518404257 * source.width + localMouseX > 1518404257 * drop.width + axisX) {
				localMouseX = axisX + drop.width * 1518404257 - 1518404257 * source.width;
			}

			if (localMouseY < axisY) {
				localMouseY = axisY;
			}

			if (localMouseY + source.height * -499109713 > axisY + drop.height * -499109713) {
				localMouseY = axisY + -499109713 * drop.height - -499109713 * source.height;
			}

			// The offset is relative to the drop area's origin plus its scroll offset, so a source
			// clamped at axisX with a scroll of 30 gives deltaX 30.
			int deltaX = localMouseX - axisX + 1235669439 * drop.offsetX;
			int deltaY = 691097547 * drop.offsetY + (localMouseY - axisY);

			int dragDuration = ClientHost.getTimerOf(dragTracker, -82014621);
			int dragWidth = localMouseX - dragTolerance;
			int dragHeight = localMouseY - deadzone;
			int deadzoneBuffer = 238460951 * source.clipSize;

			// The drag becomes finished only after the hold time has passed and the pointer has
			// left a square of clipSize around the start point on either axis. With clipSize 5, a
			// 5-pixel move stays inside and a 6-pixel move finishes it.
			if (dragDuration > 154363647 * source.holdTime && (dragWidth > deadzoneBuffer || dragWidth < -deadzoneBuffer
					|| dragHeight > deadzoneBuffer || dragHeight < -deadzoneBuffer)) {
				dragTracker.markFinished(-379686509);
			}

			if (source.onVarTransmit != null && ClientHost.isFinished(dragTracker, 2007013252)) {
				Holder scriptHolder = LabelBuilder.loadByKey(source, -1612878377).withSource(source.onVarTransmit,
						(byte) -17);
				Holder dispatchHolder = Holder.withDurationStatic(scriptHolder, deltaX, -487440133);
				dispatchHolder = dispatchHolder.withPriority(deltaY, (byte) 4);

				Packet packet = dispatchHolder.buildWithFlag((byte) 37);
				EventDispatcher.dispatch(packet, (short) 1024);
			}

			// The drag is resolved only when the idle counter is zero, and the tracker is cleared
			// afterwards either way.
			if (0 == -1411557257 * CameraPosition.idleTicks) {
				if (ClientHost.isFinished(dragTracker, 2007013252)) {
					if (source.onStatTransmit != null) {
						Holder statHolder = LabelBuilder.loadByKey(source, -239325147).withSource(source.onStatTransmit,
								(byte) -50);
						Holder dispatchHolder = Holder.withDurationStatic(statHolder, deltaX, 2141977240);
						dispatchHolder = dispatchHolder.withPriority(deltaY, (byte) 4);
						Widget4 target = ClientHost.currentOf(dragTracker, (byte) -10);
						dispatchHolder = dispatchHolder.withTarget(target, 799185297);

						Packet packet = dispatchHolder.buildWithFlag((byte) 29);
						renderer.renderer.highlightEntity(packet, (byte) -87);
					}

					Widget4 position = ClientHost.currentOf(dragTracker, (byte) 23);
					renderer.renderer.mergeModels(source, position, (byte) 87);
				} else {
					int startX = originX + dragTolerance;
					int startY = originY + deadzone;
					renderer.renderer.setCursor(startX, startY, (byte) -6);
				}
				ClientHost.clearAll(dragTracker, -2084755754);
			}
		} else {
			// The tracker is left alone for the first tick so that a drag just started is not
			// cleared at once.
			if (ClientHost.getTimerOf(dragTracker, -82014621) > 1) {
				if (!ClientHost.isFinished(dragTracker, 2007013252) && renderer.input.countPending((byte) 84) > 0) {
					int lineStartX = originX + dragTracker.getSpeedRaw((byte) -80);
					int lineStartY = originY + ClientHost.getDelayOf(dragTracker, 1569938590);
					renderer.renderer.drawLine(lineStartX, lineStartY, 16711680);
				}
				ClientHost.clearAll(dragTracker, -996202886);
			}
		}
	}

}
