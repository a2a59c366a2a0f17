package unnamed;
import net.runelite.api.events.WidgetLoaded;

/**
 * Drives widget trees: runs load and tick scripts, moves dragged widgets, handles scrollbars and
 * drains the event queues, sending script events through renderer.
 */
public class WidgetRenderer2 {

	final Stateful input;

	final RenderSink renderer;

	final Geometry2 viewport = new Geometry2();

	final Lookup config;


	/**
	 * WidgetLoaded is posted only when the group's slot in widgetTable is filled. groupId must be
	 * a valid index into that table whenever the table is non-null.
	 */
	public void fireWidgetLoaded(int groupId, MoveController moveController) {
		Widget2[][] widgetTable = moveController.widgetTable;
		boolean loaded;
		if (widgetTable != null && widgetTable[groupId] != null) {
			loaded = true;
		} else {
			loaded = false;
		}
		if (loaded) {
			WidgetLoaded event = new WidgetLoaded();
			event.setGroupId(groupId);
			ActorState.gameClient.getCallbacks().post(event);
		}
	}

	/**
	 * Walks a widget array depth-first. A container (type reads 0) recurses into its children and,
	 * when its child index reads -1, into the sub-interface keyed by groupKey in secondaryCache.
	 * Load scripts fire only for defaultInstance and tick scripts only for secondaryInstance.
	 */
	public static void runAllScripts(WidgetRenderer2 widgetRenderer, Widget2[] widgets, ClientStateHolder state, MoveController moveController) {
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
						Widget3 subInterface = (Widget3) NodeHashTable2.findNode(moveController.secondaryCache, 1830693845 * widget.groupKey);
						if (null != subInterface) {
							widgetRenderer.processEntryAt(-130465659 * subInterface.widgetId, state, moveController, -1887671098);
						}
					}
				}
				if (ClientStateHolder.defaultInstance == state && null != widget.onLoadArgs) {
					ArgList loadEvent = ConfigReader.loadByKey(widget, -141074421).withArguments(widget.onLoadArgs, (byte) -42).buildWithFlag((byte) 23);
					widgetRenderer.renderer.highlightEntity(loadEvent, (byte) -9);
				}
				if (state == ClientStateHolder.secondaryInstance && null != widget.onTickArgs) {
					// a child only runs its script while its parent still holds it at the same index
					if (widget.childIndex * 1904804107 >= 0) {
						Widget2 parent = ComponentLookup.lookupEntry(moveController, widget.groupKey * 1830693845, 1784983298);
						if (null == parent || null == parent.children || 1904804107 * widget.childIndex >= parent.children.length ||
								parent.children[1904804107 * widget.childIndex] != widget) {
							continue;
						}
					}
					ArgList tickEvent = ConfigReader.loadByKey(widget, -960977672).withArguments(widget.onTickArgs, (byte) -111).buildWithFlag((byte) 14);
					widgetRenderer.renderer.highlightEntity(tickEvent, (byte) -64);
				}
			}
		}
	}

	/**
	 * Advances a widget drag by one step. Callers must pass guard 8; any other value throws or
	 * returns early. The drag event is posted first, even when there is no target.
	 */
	public void updateDrag(MoveController moveController, byte guard) {
		this.postWidgetDragEvent(moveController);

		try {
			ActorState actorState = MoveController.getRouteGraphOf(moveController, -1946158508);
			if (!actorState.hasTargetFlag(1794161180)) {
				if (guard != 8) {
					throw new IllegalStateException();
				}
				return;
			}

			ActorState.advanceTimer(actorState, (short) -19198);
			int offsetX = actorState.getStartTime((byte) -10);
			int offsetY = actorState.getEndTime(-1020761852);
			if (actorState.isReady(-2020722946)) {
				if (guard != 8) {
					return;
				}

				if (actorState.checkActive((byte) -104)) {
					Widget2 dragged = actorState.getTarget(804764436);
					Widget2 container = actorState.getNext(466882388);
					int containerX = ActorState.getStartValueOf(actorState, -406652761);
					int containerY = ActorState.endValueOf(actorState, -1728702150);
					int anchorX = actorState.getSpeedRaw((byte) -96);
					int anchorY = ActorState.getDelayOf(actorState, -1858418715);
					int mouseX = 1924109177 * MouseInputHandler.releaseCounter;
					int mouseY = 378379891 * MouseInputHandler.clickCount;
					// The widget's position is the mouse position minus the grab offset.
					int x = mouseX - offsetX;
					int y = mouseY - offsetY;
					// keep the dragged widget inside its container
					if (x < containerX) {
						if (guard != 8) {
							throw new IllegalStateException();
						}

						x = containerX;
					}

					// Right-edge clamp. E.g. a container at 10 that is 100 wide, a dragged widget
					// 30 wide and x 95: 125 > 110, so x becomes 80. This runs after the left
					// clamp, so a widget wider than its container ends up left of containerX.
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

					int deltaX = x - anchorX;
					int deltaY = y - anchorY;
					int threshold = dragged.dragThreshold * 238460951;
					// Once the hold time exceeds timerLimit, leaving the square of plus or minus
					// threshold around the anchor on either axis marks the drag finished. Inside
					// the square nothing changes. E.g. threshold 5 and delta (3, -7) finishes the
					// drag.
					if (ActorState.timerOf(actorState, -82014621) > 154363647 * dragged.timerLimit) {
						if (guard != 8) {
							throw new IllegalStateException();
						}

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

					// Converts to container content coordinates by adding the container's scroll
					// offsets.
					int scrollX = x - containerX + 1235669439 * container.scrollXOffset;
					int scrollY = y - containerY + 691097547 * container.scrollY;
					// The drag script runs on each step only after the drag is finished, and it
					// carries scrollX and scrollY.
					if (dragged.dragArgs != null) {
						if (guard != 8) {
							throw new IllegalStateException();
						}

						if (ActorState.isFinished(actorState, 2007013252)) {
							IntBits.resetView(ScriptEventBuilderImpl.withDurationStatic(ConfigReader.loadByKey(dragged, 66153714).withArguments(dragged.dragArgs, (byte) -113), scrollX, 550018845).withPriority(scrollY, (byte) 4).buildWithFlag((byte) 0), (short) 1024);
						}
					}

					// When idleTicks reads zero, the drag ends on this step. A finished drag runs
					// the drop script and merges the dragged widget onto the current target. An
					// unfinished drag returns the cursor to offset plus anchor. The state is
					// cleared either way.
					if (0 == -1411557257 * MouseInputHandler.idleTicks) {
						if (guard != 8) {
							throw new IllegalStateException();
						}

						if (ActorState.isFinished(actorState, 2007013252)) {
							if (guard != 8) {
								throw new IllegalStateException();
							}

							if (dragged.dropArgs != null) {
								if (guard != 8) {
									throw new IllegalStateException();
								}

								ArgList dropEvent = ScriptEventBuilderImpl.withDurationStatic(ConfigReader.loadByKey(dragged, -1684631476).withArguments(dragged.dropArgs, (byte) -62), scrollX, 950041575).withPriority(scrollY, (byte) 4).withTarget(ActorState.currentOf(actorState, (byte) -96), 2013845563).buildWithFlag((byte) 16);
								this.renderer.highlightEntity(dropEvent, (byte) -35);
							}

							this.renderer.mergeModels(dragged, ActorState.currentOf(actorState, (byte) 19), (byte) 57);
						} else {
							this.renderer.setCursor(offsetX + anchorX, offsetY + anchorY, (byte) 18);
						}

						ActorState.clearAll(actorState, -1687651271);
					}

					return;
				}

				if (guard != 8) {
					throw new IllegalStateException();
				}
			}

			// Reached when the state is not ready or not active. After more than one timer step,
			// an unfinished drag with pending input draws a line at the anchor, and the state is
			// cleared regardless.
			if (ActorState.timerOf(actorState, -82014621) > 1) {
				if (guard != 8) {
					throw new IllegalStateException();
				}

				if (!ActorState.isFinished(actorState, 2007013252) && this.input.count((byte) 101) > 0) {
					if (guard != 8) {
						throw new IllegalStateException();
					}

					this.renderer.drawLine(offsetX + actorState.getSpeedRaw((byte) -104), offsetY + ActorState.getDelayOf(actorState, 1728432552), 16711680);
				}

				ActorState.clearAll(actorState, -1043647866);
			}
		} catch (RuntimeException e) {
			// Runtime failures are rethrown wrapped with this method's tag.
			throw FriendsManager.wrapException(e, "ps.am(" + ')');
		}
	}

	/**
	 * Makes groupId the root. It is stored in seed before rendering, then scroll state is reset
	 * and the group's scripts run, in that order.
	 */
	public void layoutWidget(int groupId, int x, int y, MoveController moveController, EntityWorld world, byte guard) {
		try {
			moveController.seed = groupId * -1010132451;
			ChildRenderer.renderChild(moveController.seed * 1026226229, x, y, false, moveController, world, -1933578362);
			this.resetScrollState(groupId, moveController, (byte) -38);
			this.runGroupScripts(moveController.seed * 1026226229, moveController, (byte) -5);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ps.ag(" + ')');
		}
	}

	/**
	 * Opens group groupId as a child of component parentId. parentId >> 16 picks the parent
	 * group's slot in widgetTable, e.g. 0x00A50003 gives 0xA5. The child is stored in
	 * secondaryCache under parentId before the parent is re-attached and the secondaryInstance
	 * tick pass runs.
	 */
	public Widget3 createChild(int parentId, int groupId, int modalMode, MoveController moveController, EntityWorld world) {
		Widget3 child = new Widget3();
		child.widgetId = groupId * 1330165837;
		child.modalMode = modalMode * 706645603;
		moveController.secondaryCache.put(child, parentId);
		this.resetScrollState(groupId, moveController, (byte) -70);
		Widget2 parent = ComponentLookup.lookupEntry(moveController, parentId, 2059039667);
		moveController.clearTarget((byte) 22);
		CacheHolder.attachChild(moveController.widgetTable[parentId >> 16], parent, false, moveController, world, (byte) 0);
		this.runGroupScripts(groupId, moveController, (byte) -12);
		this.processPendingEntry(ClientStateHolder.secondaryInstance, moveController, 1580010981);
		return child;
	}

	/**
	 * The group id is read before unlinkAndNotify. The group is unloaded only when unload is true;
	 * clearByType and the tick pass run either way.
	 */
	public void removeChild(Widget3 child, boolean unload, MoveController moveController) {
		int groupId = child.widgetId * -130465659;
		child.unlinkAndNotify();
		if (unload) {
			ComponentLookup.unloadGroupStatic(moveController, groupId, (byte) 70);
		}
		MoveController.clearByType(moveController, groupId, 1335158299);
		this.processPendingEntry(ClientStateHolder.secondaryInstance, moveController, 1630835496);
	}

	/**
	 * Drains three queues in order: deferred, staged, then entity events. guard must be below
	 * -2110440625; otherwise the method throws or returns early. An event is dropped, not run,
	 * when its widget is a child that its parent no longer holds at its index.
	 */
	public void processEventQueue(EntityWorld world, MoveController moveController, int guard) {
		try {
			Widget2 widget;
			drain: {
				ArgList next = world.pollDeferred((byte) 2);

				while (next != null) {
					if (guard >= -2110440625) {
						throw new IllegalStateException();
					}

					ArgList event = next;
					next = world.pollDeferred((byte) 23);
					widget = event.getWidget((byte) 5);
					if (1904804107 * widget.childIndex >= 0) {
						if (guard >= -2110440625) {
							throw new IllegalStateException();
						}

						Widget2 parent = ComponentLookup.lookupEntry(moveController, -1345100447 * widget.lookupKey, 1939769579);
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

					IntBits.resetView(event, (short) 1024);
				}

				// Staged events are taken only after the deferred queue is empty.
				next = EntityWorld.pollStaged(world, (short) 180);

				while (true) {
					if (next == null) {
						// Entity events come last, and an empty entity queue ends the drain.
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

								Widget2 entityParent = ComponentLookup.lookupEntry(moveController, -1345100447 * widget.lookupKey, 1895549765);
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

							IntBits.resetView(entityEvent, (short) 1024);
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

						Widget2 stagedParent = ComponentLookup.lookupEntry(moveController, widget.lookupKey * -1345100447, 1904499293);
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

					IntBits.resetView(stagedEvent, (short) 1024);
				}
			}

			// found becomes 1 if any task's widget has type 12. Every task is handled regardless.
			int found = 0;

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

			// A null model is queued only when no type-12 widget was seen and moveCounter reads 1.
			if (found == 0) {
				if (guard >= -2110440625) {
					throw new IllegalStateException();
				}

				if (-2020590051 * MouseInputHandler.moveCounter == 1) {
					if (guard >= -2110440625) {
						return;
					}

					this.renderer.queueModel(null, -1944034438);
				}
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ps.ac(" + ')');
		}
	}

	/**
	 * The queue flush and route graph reset happen even when there is no root (seed reads -1).
	 * Mouse state is copied into viewport before the tree is rendered from the root.
	 */
	public void updateScroll(MoveController moveController, int x, int y, int scrollFlag, int tick, EntityWorld world) {
		moveController.getQueueView((byte) 8).flush(1425840334);
		MoveController.getRouteGraphOf(moveController, -1946158508).reset(1913006036);
		if (1026226229 * moveController.seed == -1) {
			return;
		}
		this.viewport.initFields(MouseInputHandler.idleTicks * -1411557257, MouseInputHandler.releaseCounter * 1779726586, 289325585 * MouseInputHandler.clickCount, 652324651 * MouseInputHandler.moveCounter, MouseInputHandler.dragCounter * 1071058731, -1123768674 * MouseInputHandler.buttonMask, tick, (byte) -77);
		this.renderWidgetRange(879707761 * moveController.seed, 0, 0, x, y, 0, 0, moveController, scrollFlag, world, -1112840375);
	}

	public static Widget3 createWidgetChild(WidgetRenderer2 widgetRenderer, int parentId, int groupId, int modalMode, MoveController moveController, EntityWorld world, int guard) {
		if (widgetRenderer == null) {
			widgetRenderer.addDragItem(parentId, parentId, parentId, moveController, world, parentId);
		}

		try {
			Widget3 child = new Widget3();
			child.widgetId = groupId * 1330165837;
			child.modalMode = modalMode * 706645603;
			moveController.secondaryCache.put(child, parentId);
			widgetRenderer.resetScrollState(groupId, moveController, (byte) 33);
			Widget2 parent = ComponentLookup.lookupEntry(moveController, parentId, 1989771549);
			moveController.clearTarget((byte) 116);
			CacheHolder.attachChild(moveController.widgetTable[parentId >> 16], parent, false, moveController, world, (byte) 0);
			widgetRenderer.runGroupScripts(groupId, moveController, (byte) 0);
			widgetRenderer.processPendingEntry(ClientStateHolder.secondaryInstance, moveController, 1553242306);
			return child;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ps.af(" + ')');
		}
	}

	/**
	 * Same order as updateScroll: flush, reset, root check, mouse snapshot, render.
	 */
	public void updateViewport(MoveController moveController, int x, int y, int scrollFlag, int tick, EntityWorld world) {
		moveController.getQueueView((byte) 6).flush(-1160604907);
		MoveController.getRouteGraphOf(moveController, -1946158508).reset(1751734576);
		if (1026226229 * moveController.seed == -1) {
			return;
		}
		this.viewport.initFields(MouseInputHandler.idleTicks * -1411557257, MouseInputHandler.releaseCounter * 1924109177, 378379891 * MouseInputHandler.clickCount, MouseInputHandler.moveCounter * -2020590051, MouseInputHandler.dragCounter * 1071058731, 500507943 * MouseInputHandler.buttonMask, tick, (byte) -28);
		this.renderWidgetRange(1026226229 * moveController.seed, 0, 0, x, y, 0, 0, moveController, scrollFlag, world, -656744933);
	}

	/**
	 * Guarded form of runAllScripts. guard must be below -1151527691; otherwise it throws or
	 * returns. Null entries are skipped.
	 */
	void runScripts(Widget2[] widgets, ClientStateHolder state, MoveController moveController, int guard) {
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

							Widget3 subInterface = (Widget3) NodeHashTable2.findNode(moveController.secondaryCache, 1830693845 * widget.groupKey);
							if (null != subInterface) {
								if (guard >= -1151527691) {
									return;
								}
								this.processEntryAt(-130465659 * subInterface.widgetId, state, moveController, -1925184089);
							}
						}
					}

					if (ClientStateHolder.defaultInstance == state) {
						if (guard >= -1151527691) {
							throw new IllegalStateException();
						}

						if (null != widget.onLoadArgs) {
							if (guard >= -1151527691) {
								return;
							}

							ArgList loadEvent = ConfigReader.loadByKey(widget, -1673204471).withArguments(widget.onLoadArgs, (byte) -1).buildWithFlag((byte) 98);
							this.renderer.highlightEntity(loadEvent, (byte) -22);
						}
					}

					if (state == ClientStateHolder.secondaryInstance) {
						if (guard >= -1151527691) {
							return;
						}

						if (null != widget.onTickArgs) {
							if (guard >= -1151527691) {
								return;
							}

							if (widget.childIndex * 1904804107 >= 0) {
								if (guard >= -1151527691) {
									return;
								}

								Widget2 parent = ComponentLookup.lookupEntry(moveController, widget.groupKey * 1830693845, 1760945345);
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

							ArgList tickEvent = ConfigReader.loadByKey(widget, -666228865).withArguments(widget.onTickArgs, (byte) -120).buildWithFlag((byte) 58);
							this.renderer.highlightEntity(tickEvent, (byte) 53);
						}
					}
				}
			}

		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ps.ak(" + ')');
		}
	}

	/**
	 * Unguarded instance form of the same walk. Nested levels still go through runScripts.
	 */
	void runPendingScripts(Widget2[] widgets, ClientStateHolder state, MoveController moveController) {
		for (int index = 0; index < widgets.length; ++index) {
			Widget2 widget = widgets[index];
			if (widget != null) {
				if (0 == widget.type * -148762541) {
					if (widget.children != null) {
						this.runScripts(widget.children, state, moveController, -1674644955);
					}

					if (1904804107 * widget.childIndex == -1) {
						Widget3 subInterface = (Widget3) NodeHashTable2.findNode(moveController.secondaryCache, 1830693845 * widget.groupKey);
						if (null != subInterface) {
							this.processEntryAt(-130465659 * subInterface.widgetId, state, moveController, -1811963152);
						}
					}
				}

				if (ClientStateHolder.defaultInstance == state && null != widget.onLoadArgs) {
					ArgList loadEvent = ConfigReader.loadByKey(widget, -255129276).withArguments(widget.onLoadArgs, (byte) -65).buildWithFlag((byte) 119);
					this.renderer.highlightEntity(loadEvent, (byte) 27);
				}

				if (state == ClientStateHolder.secondaryInstance && null != widget.onTickArgs) {
					if (widget.childIndex * 1904804107 >= 0) {
						Widget2 parent = ComponentLookup.lookupEntry(moveController, widget.groupKey * 1830693845, 1840968801);
						if (null == parent || null == parent.children || 1904804107 * widget.childIndex >= parent.children.length ||
								parent.children[1904804107 * widget.childIndex] != widget) {
							continue;
						}
					}

					ArgList tickEvent = ConfigReader.loadByKey(widget, 799661247).withArguments(widget.onTickArgs, (byte) -86).buildWithFlag((byte) 7);
					this.renderer.highlightEntity(tickEvent, (byte) 59);
				}
			}
		}
	}

	public void refreshWidget(int groupId, MoveController moveController) {
		this.runGroupScripts(groupId, moveController, (byte) 0);
	}

	public void updateScrollBounds(MoveController moveController, int x, int y, int scrollFlag, int tick, EntityWorld world) {
		moveController.getQueueView((byte) 108).flush(-1890361169);
		MoveController.getRouteGraphOf(moveController, -1946158508).reset(1679351607);
		if (1026226229 * moveController.seed == -1) {
			return;
		}
		this.viewport.initFields(MouseInputHandler.idleTicks * -1411557257, MouseInputHandler.releaseCounter * 1924109177, 378379891 * MouseInputHandler.clickCount, -2020590051 * MouseInputHandler.moveCounter, MouseInputHandler.dragCounter * 1071058731, 500507943 * MouseInputHandler.buttonMask, tick, (byte) 75);
		this.renderWidgetRange(1026226229 * moveController.seed, 0, 0, x, y, 0, 0, moveController, scrollFlag, world, -2072786608);
	}

	/**
	 * Vertical scrollbar at (x, y), height tall, over scrollHeight of content. The top and bottom
	 * 16-unit cells step scrollY, and the track between them positions the thumb.
	 */
	void handleScrollbar(Widget2 widget, int x, int y, int height, int scrollHeight, int mouseX, int mouseY, MoveController moveController) {
		// while a thumb drag is in progress the grab area is widened
		int grabWidth;
		if (moveController.dirty) {
			grabWidth = 32;
		} else {
			grabWidth = 0;
		}

		// dirty is cleared on every call and set again only when the track is hit. The widened
		// area therefore lasts only while successive calls keep hitting the track.
		moveController.dirty = false;
		if (this.viewport.getOriginX(-1005996217) == 1 || !this.input.isHeld(271238007) && this.viewport.getOriginX(1071909483) == 4) {
			if (mouseX >= x && mouseX < 16 + x && mouseY >= y && mouseY < y + 16) {
				widget.scrollY -= 112424844;
			} else if (mouseX >= x && mouseX < x + 16 && mouseY >= y + height - 16 && mouseY < height + y) {
				widget.scrollY += 112424844;
			} else if (mouseX >= x - grabWidth && mouseX < grabWidth + (x + 16) && mouseY >= y + 16 && mouseY < height + y - 16) {
				// Thumb size is the track (height - 32) scaled by height over scrollHeight, never
				// below 8. E.g. height 100 and scrollHeight 400 give 17. scrollHeight must be
				// nonzero.
				int thumbHeight = (height - 32) * height / scrollHeight;
				if (thumbHeight < 8) {
					thumbHeight = 8;
				}

				// Maps the mouse, centred on the thumb, onto 0 to scrollHeight - height. With the
				// numbers above, mouseY - y of 24 gives 0 and 75 gives 300. The mouse is not
				// clamped, so points near the track ends map outside that range, e.g. 16 gives
				// -47.
				widget.scrollY = (scrollHeight - height) * (mouseY - y - 16 - thumbHeight / 2) / (height - 32 - thumbHeight) * -2119377437;
				moveController.dirty = true;
			}
		}

		// The viewport flag adjustment applies over the bar and over the widget's width to its
		// left. The bottom edge is inclusive here, unlike the tests above.
		if (Geometry2.getFlagsOf(this.viewport, 860517894) != 0 && mouseX >= x - 1518404257 * widget.width && mouseY >= y && mouseX < x + 16 && mouseY <= y + height) {
			widget.scrollY += Geometry2.getFlagsOf(this.viewport, 1486441042) * -882704153;
		}
	}

}
