/*
 * Implements the RenderSink callbacks. Most of them are thin relays that hand their arguments to
 * static helpers for script runs, menu-entry refreshes, component options, widget presses and
 * ending a selection. The four large builders (fillRect, clipRegion, strokeRect and
 * addSceneOptions) first add walk or face entries per world view. They then decode each hovered
 * pick tag into tile, kind, entity id and view, and add use, spell, action and examine entries
 * through Region.sendAction. Pending-option methods read the shared WidgetRenderer.clientRef, pass
 * it to TerrainProjector.processMenuOption and clear it. The drag methods write a six-field update
 * packet to client.packetWriter, and resizeWidget recomputes a widget's size from its rules and
 * the parent size.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

public class ClientActionHandler implements RenderSink {

    static final String MAIN_FILE_CACHE_NAME = "main_file_cache.idx";

    public static final int ZERO = 0;

    public static final int TEN = 10;

    static final int FOURTEEN = 14;

    @Override
	public void runPendingOption(int x, int y) {
		// A pending option exists only while WidgetRenderer.clientRef is set. Its stored param0,
		// param1, type, identifier, item id, world view id, option text and target text are
		// handed, with the click coordinates x and y, to TerrainProjector.processMenuOption.
		if (WidgetRenderer.clientRef != null) {
			TerrainProjector.processMenuOption(WidgetRenderer.clientRef.param0 * 759696283, WidgetRenderer.clientRef.param1 * -561558061, WidgetRenderer.clientRef.type * -1472042143, WidgetRenderer.clientRef.identifier * 1249246145, WidgetRenderer.clientRef.itemId * -1069247751, WidgetRenderer.clientRef.worldViewId * 2076089103, WidgetRenderer.clientRef.option, WidgetRenderer.clientRef.target, x, y, -1648129195);
		}
		// The reference is cleared whether or not an option ran, so a second call with no new
		// pending option does nothing. Unlike runAndClearPendingOption, this path never calls
		// client.clearPending.
		WidgetRenderer.clientRef = null;
	}

    @Override
	public void resetMenu(short token) {
		// Rebuilds the menu as a single default row. The count is zeroed and the menu reset before
		// slot 0 is rewritten. The count is then set to its stored final value and the menu is
		// reset again, so reset runs once on the emptied menu and once after slot 0 holds the
		// default row.
		try {
			client.menu.entryCount = 0;
			client.menu.reset(-1);
			client.isLoading = false;
			// Slot 0 becomes the default entry: identifier 0, option text BaseUrl.DEFAULT_URL, an
			// empty target, type 1006, no forced left click and no sub-menu. Only slot 0 is
			// written, so higher rows keep whatever they held.
			client.menu.identifiers[0] = 0;
			client.menu.options[0] = BaseUrl.DEFAULT_URL;
			client.menu.targets[0] = "";
			client.menu.types[0] = 1006;
			client.menu.forceLeftClicks[0] = false;
			client.menu.subMenus[0] = null;
			// entryCount is written with the same stored constant that resetMenuRows and endFrame
			// use, so all three leave the count field identical. Readers take it through their own
			// factor, as runPendingOrTap does when it tests for a positive count.
			client.menu.entryCount = 1926118881;
			client.menu.reset(-1);
			return;
		} catch (RuntimeException e) {
			// Any RuntimeException from the steps above is passed, with a fixed label naming this
			// entry point, to FriendsManager.wrapException, and whatever that returns is thrown in
			// place of the original.
			throw FriendsManager.wrapException(e, new StringBuilder().append("dx.ag(").append(')').toString());
		}
	}

    /**
     * runScriptEvent, drawShadow, drawBadge, drawOverlay and drawSelection all dispatch through
     * EventDispatcher with the same argument.
     */
    @Override
	public void runScriptEvent(ArgList scriptMessage, byte token) {
		// Hands the whole message to IntBits.runScript with the fixed second argument 1024. A
		// failure inside the script run is rethrown through FriendsManager.wrapException under the
		// label dx.aq().
		try {
			IntBits.runScript(scriptMessage, (short) 1024);
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("dx.aq(").append(')').toString());
		}
	}

    @Override
	public void markDirty(ArgList packet) {
		// markDirty, runScriptEventLimited and drawEntity run the packet's script with identical arguments.
		Dispatcher.runWithLimits(packet, 5000000, 0, -285267911);
	}

    @Override
	public void runComponentOption(int option, int widgetId, int childIndex, int itemId, String text, int token) {
		// Relays the option number, widget id, child index, item id and text unchanged and in the
		// same order to TerrainProjector.componentOption. Failures are wrapped under dx.aa().
		try {
			TerrainProjector.componentOption(option, widgetId, childIndex, itemId, text);
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("dx.aa(").append(')').toString());
		}
	}

    @Override
	public void selectTarget(int widgetId, int childIndex, int flags, int itemId, String verb, String target, byte token) {
		// Passes the widget id, child index, flags, item id, verb and target straight to
		// LazySlot.selectTarget in the order received. The two strings keep their order: verb
		// first, then target.
		try {
			LazySlot.selectTarget(widgetId, childIndex, flags, itemId, verb, target);
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("dx.as(").append(')').toString());
		}
	}

    @Override
	public void queueScriptOption(int option, int widgetId, int childIndex, int itemId, String text) {
		// queueScriptOption and drawHint send a component option through LoginButtons.enqueueRecord: the
		// option, packed id, child index, item id and text; runComponentOption carries it out as a pick.
		LoginButtons.enqueueRecord(option, widgetId, childIndex, itemId, text, 2062507540);
	}

    /**
     * copyTopRow, beginBatch, endBatch, resetBatch and drawBadgeStub all refresh the UI the same
     * way.
     */
    @Override
	public void copyTopRow(short token) {
		// Runs MenuState.updateMenuEntry. Only the trailing constant differs between this call and
		// the other refresh methods, and only this one wraps failures, under dx.ap().
		try {
			MenuState.updateMenuEntry(2146184806);
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("dx.ap(").append(')').toString());
		}
	}

    @Override
	public void pushModel(Widget2 widget) {
		// Opens the widget through ActorState.open. addComponentOptions makes the same call with a
		// different trailing constant and adds the exception wrapping that this method lacks.
		ActorState.open(widget, -1340053479);
	}

    @Override
	public void addComponentOptions(Widget2 widget, int token) {
		try {
			ActorState.open(widget, -51146778);
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("dx.ae(").append(')').toString());
		}
	}

    @Override
	public void runScriptEventLimited(ArgList packet, byte token) {
		// Runs the packet's script through Dispatcher.runWithLimits with the arguments 5000000 and
		// 0, the same values markDirty and drawEntity pass. The only addition is the wrapping
		// label dx.ao().
		try {
			Dispatcher.runWithLimits(packet, 5000000, 0, -300778050);
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("dx.ao(").append(')').toString());
		}
	}

    @Override
	public void pressComponent(Widget2 widget, byte token) {
		// Presses the widget through JsonContent.pressComponent with byte -11. releaseModel and
		// highlightEntity call the same method with -29 and -40, so any behaviour tied to that
		// byte lives in pressComponent.
		try {
			JsonContent.pressComponent(widget, (byte) -11);
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("dx.av(").append(')').toString());
		}
	}

    @Override
	public void swapModels(Widget2 source, Widget2 target) {
		// A null target means there is nothing to send, so the method returns without building a
		// packet. Source is not null-checked here and goes straight to GameState.walkSteps.
		if (target != null) {
			// The packet is built only when GameState.walkSteps returns a non-null result for the
			// source in FontSpec.cache. A null result drops the request without any error.
			if (GameState.walkSteps(FontSpec.cache, source, -1643034395) != null) {
				// PacketFactory.create gives a pooled buffer of PacketType.TYPE_UPDATE bound to
				// the writer's cipher. It is created from the same client.packetWriter that queues
				// it at the end.
				PoolableBuffer packet = PacketFactory.create(PacketType.TYPE_UPDATE, client.packetWriter.cipher, -2111588182);
				// Fields go out in a fixed order that the reader must match: source id, source
				// item id, source child index, target id, target item id, target child index. Each
				// uses its own put method, so swapping two calls changes the byte layout even when
				// the values are unchanged.
				packet.buffer.putIntLeChecked(source.id * 1830693845, 1832499754);
				packet.buffer.putShortLe(-1340245069 * source.itemId, 1725938713);
				packet.buffer.putShortLeAdd(source.childIndex * 1904804107, -1412516103);
				// The target id is written through the static helper ByteBuffer3.putIntStatic3 on
				// the same buffer. It sits between the source child index and the target item id.
				ByteBuffer3.putIntStatic3(packet.buffer, target.id * 1830693845, 844765667);
				packet.buffer.putShortOffset(target.itemId * -1340245069, (byte) 78);
				packet.buffer.putShortOffset(target.childIndex * 1904804107, (byte) 78);
				// Queuing through addPacket is the last step; before it, the packet exists only in
				// its local buffer. sendDragDrop, swapModelsAlt and linkModels write this
				// identical six-field layout.
				client.packetWriter.addPacket(packet, 2034800314);
			}
		}
	}

    @Override
	public void sendDragDrop(Widget2 source, Widget2 target, byte token) {
		try {
			if (target != null) {
				// With a non-null target, a token of -1 or lower throws IllegalStateException
				// before any packet is built. With a null target the token is never checked and
				// nothing is sent.
				if (token <= -1) {
					throw new IllegalStateException();
				}
				if (GameState.walkSteps(FontSpec.cache, source, -942502828) != null) {
					PoolableBuffer packet = PacketFactory.create(PacketType.TYPE_UPDATE, client.packetWriter.cipher, -2111588182);
					packet.buffer.putIntLeChecked(source.id * 1830693845, 62103655);
					packet.buffer.putShortLe(-1340245069 * source.itemId, 1433238524);
					packet.buffer.putShortLeAdd(source.childIndex * 1904804107, 700066078);
					ByteBuffer3.putIntStatic3(packet.buffer, target.id * 1830693845, 844765667);
					packet.buffer.putShortOffset(target.itemId * -1340245069, (byte) 78);
					packet.buffer.putShortOffset(target.childIndex * 1904804107, (byte) 78);
					client.packetWriter.addPacket(packet, 2034800314);
				}
			}
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("dx.ab(").append(')').toString());
		}
	}

    @Override
	public void runPendingOrTap(int x, int y, byte token) {
		try {
			// Decides between running the pending option and sending a plain tap. With no pending
			// option, control goes straight to sendTap at the bottom.
			if (WidgetRenderer.clientRef != null) {
				// Once an option is pending, a zero token throws IllegalStateException. Each later
				// token check in this branch repeats the same rule, so callers must pass a nonzero
				// token.
				if (token == 0) {
					throw new IllegalStateException();
				}
				// If ClientHost reports the pending option's type and sub-index as busy, control
				// skips to the tap at the bottom and clientRef stays set. Otherwise the tap is
				// never sent.
				if (!ClientHost.clientInstance.isBusy(-1472042143 * WidgetRenderer.clientRef.type, WidgetRenderer.clientRef.subIndex, -259801557)) {
					// The option runs only when the menu count, read through its factor, is
					// positive. With an empty menu the method returns with clientRef still set, so
					// a later call can still run it.
					if (client.menu.entryCount * 1968096801 > 0) {
						if (token == 0) {
							throw new IllegalStateException();
						}
						// clientRef is copied to a local before use, and the null test repeats the
						// outer one. After processMenuOption, both the shared reference and the
						// client's pending state are cleared.
						ModelTint tracked = WidgetRenderer.clientRef;
						if (null != tracked) {
							if (token == 0) {
								throw new IllegalStateException();
							}
							TerrainProjector.processMenuOption(tracked.param0 * 759696283, tracked.param1 * -561558061, tracked.type * -1472042143, tracked.identifier * 1249246145, tracked.itemId * -1069247751, tracked.worldViewId * 2076089103, tracked.option, tracked.target, x, y, -320722260);
						}
						WidgetRenderer.clientRef = null;
						client.clearPending(-1);
					}
					return;
				}
				if (token == 0) {
					throw new IllegalStateException();
				}
			}
			// Reached when no option is pending or the pending one is busy. The click coordinates
			// go to ClientHost.clientInstance.sendTap unchanged.
			ClientHost.clientInstance.sendTap(x, y, 1706902428);
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("dx.ac(").append(')').toString());
		}
	}

    /**
     * This writes the same slot-0 values as resetMenu but never calls reset. It ends on a different
     * final state code.
     */
    @Override
	public void resetMenuRows() {
		// The count is zeroed before slot 0 is rewritten and set to its stored final value last,
		// in the same order resetMenu uses. Only slot 0 is touched, so rows 1 and up keep their
		// old contents.
		client.menu.entryCount = 0;
		client.isLoading = false;
		client.menu.identifiers[0] = 0;
		client.menu.options[0] = BaseUrl.DEFAULT_URL;
		client.menu.targets[0] = "";
		client.menu.types[0] = 1006;
		client.menu.forceLeftClicks[0] = false;
		client.menu.subMenus[0] = null;
		client.menu.entryCount = 1926118881;
	}

    @Override
	public void drawShadow(ArgList packet) {
		// Runs the packet's script through IntBits.runScript with 1024, exactly as runScriptEvent
		// does, but without the exception wrapping.
		IntBits.runScript(packet, (short) 1024);
	}

    /**
     * This builds the right-click menu from the hovered tags. The same body appears in clipRegion,
     * strokeRect and addSceneOptions, so a rule changed here applies only to this entry point.
     */
    @Override
	public void fillRect(int x, int y, int originX, int originY) {
		// Scene entries are added only when neither an item nor a spell is selected. With a
		// selection active, the method goes straight to the hovered tags, where use and spell
		// entries are built instead.
		if (1078264811 * client.itemSelectionState == 0 && !client.spellSelected) {
			// x and y become relative to the given origin. The walk entry below carries these
			// relative values, while the hovered-tag entries use tile coordinates decoded from the
			// tags.
			x -= originX;
			y -= originY;
			// Both arrays are sized by separate calls to countWorldViews, and the loop below fills
			// one slot per iterated view. The iteration must therefore yield exactly that many
			// views, or the index runs out of bounds.
			int[] viewIds = new int[WorldViewManager.countWorldViews(client.worldViews, 878788160)];
			float[] visibilities = new float[WorldViewManager.countWorldViews(client.worldViews, -1888740086)];
			int index = 0;
			for (WorldView2 view : (Iterable<WorldView2>) client.worldViews) {
				viewIds[index] = 1185998487 * view.id;
				visibilities[index] = view.scene.visibility;
				index++;
			}
			// Sorts visibilities and viewIds together over the full range, keyed on visibility, so
			// each id stays paired with its own visibility after the sort.
			Geometry2.sortByKey(visibilities, viewIds, 0, visibilities.length - 1, (byte) 114);
			// first visible view of each scene kind, searched from the back
			HashMap<Priority4, Integer> firstViewByScene = new HashMap<>();
			// A view counts when its visibility is above zero, and view 0 counts even at zero
			// visibility, so the root view can always claim its scene kind. Because the scan runs
			// backwards and keeps the first hit, the view with the highest sorted index wins for
			// each kind.
			for (int i = viewIds.length - 1; i >= 0; i--) {
				if (visibilities[i] > 0.0F || viewIds[i] == 0) {
					Priority4 sceneKind = client.worldViews.getScene(viewIds[i], (byte) 111);
					if (!firstViewByScene.containsKey(sceneKind)) {
						firstViewByScene.put(sceneKind, viewIds[i]);
					}
				}
			}
			// The forward pass adds at most one entry per scene kind, since only the view recorded
			// for that kind passes the equals test. Example: if views 0 and 3 share a kind and
			// view 3 sorted later with visibility above zero, only view 3 gets an entry.
			for (int i = 0; i < viewIds.length; i++) {
				int viewId = viewIds[i];
				Priority4 sceneKind = client.worldViews.getScene(viewId, (byte) 73);
				Integer firstId = firstViewByScene.get(sceneKind);
				if (null != firstId && firstId.equals(viewId)) {
					if (Priority4.ONE == sceneKind) {
						// Kind ONE adds the walk entry with opcode 23, using the relative x and y
						// as its coordinates and 0 as its identifier.
						Region.sendAction(BaseUrl.walkHereText, "", 23, 0, x, y, 0, false, viewId, 1907375409);
					} else if (sceneKind == Priority4.TWO) {
						// Kind TWO derives a heading instead. Half of the stored viewport width
						// and height gives the screen centre, which is unprojected with the stored
						// zoom and camera values into the top-level scene.
						int centerX = 922573337 * client.viewportWidth / 2;
						int centerY = -213322983 * client.viewportHeight / 2;
						int zoom = client.viewportZoom * 408024243;
						// ScreenRay.unproject may return null. In that case no face entry is added
						// for this view and no vectors need recycling.
						Vector3 worldPoint = ScreenRay.unproject(WorldState.topLevelWorldView.scene, client.cameraPosY * 2081277567, TimedLruCache.cameraX * -1706605685, ModelTint.cameraHeight * -90472439, -1541597223 * CacheKind.cameraY, centerX, centerY, zoom, -432826177);
						if (null != worldPoint) {
							Vector3 cameraPosition = GeometryUtil.obtainPoint(1074683503 * client.cameraPosX, 2081277567 * client.cameraPosY, client.cameraPosZ * 608030585, 922866965);
							Vector3 direction = Vector3.minus(worldPoint, cameraPosition);
							Vector3 crossed = Vector3.crossOf(Vector3.referenceUp, direction);
							// atan2 of the two dot products (up crossed with the direction,
							// against the reference right vector; and up against the direction)
							// gives a signed angle in radians, from -pi to pi.
							float angleRadians = (float) Math.atan2(Vector3.dotProduct(crossed, Vector3.referenceRight, 1817845369), Vector3.dotProduct(Vector3.referenceUp, direction, 1736370175));
							// The angle is scaled to 2048 steps per full turn and masked into
							// 0..2047, so negative angles wrap. Example: -pi/4 gives -256, which
							// masks to 1792.
							int angle = (int) (2048.0 * (angleRadians / 6.283185307179586)) & 0x7ff;
							// Adding 64, half of a 128-step sector, rounds to the nearest of 16
							// sectors. Example: 1792 plus 64 is 1856, and 1856 / 128 gives heading
							// 14. Near a full turn, 2047 plus 64 masks back to 63 and gives
							// heading 0.
							angle += 64;
							int heading = (angle & 0x7ff) / 128;
							// The face entry uses opcode 60 and carries the 0..15 heading in the
							// identifier position, with zero coordinates.
							Region.sendAction(BaseUrl.faceText, "", 60, heading, 0, 0, 0, false, viewId, 1907375409);
							// The four vectors from obtainPoint, minus, crossOf and unproject are
							// handed back through recycleStatic once the entry is sent. A new
							// early exit placed before this point would skip their return.
							Vector3.recycleStatic(cameraPosition, 2134423209);
							Vector3.recycleStatic(direction, 2134423209);
							Vector3.recycleStatic(crossed, 2134423209);
							Vector3.recycleStatic(worldPoint, 2134423209);
						}
					}
				}
			}
		}
		// The local player's entry is not added inside the tag loop. Its tag and view id are saved
		// here and handled after the loop, so it is added last; -1 marks that no local player tag
		// was seen.
		long localPlayerTag = -1L;
		int localPlayerViewId = 0;
		// Walks the first HoverTagCounter.count entries of CameraBasis.pickKeys. A value of -1
		// marks an empty slot and is skipped.
		for (int tagIndex = 0; tagIndex < HoverTagCounter.count(643650172); tagIndex++) {
			long tag = CameraBasis.pickKeys[tagIndex];
			if (-1L != tag) {
				// decode the hovered entity tag
				int tileX = TagCoordinates.tagX(tag);
				// tileY comes from bits 7 to 13 of the tag, giving 0..127. tileX, the kind and the
				// entity id come from helper decoders.
				int tileY = (int) (tag >>> 7 & 0x7fL);
				int kind = RenderFlags.tagKind(tag);
				int entityId = DefinitionLookup.idFromTag(tag);
				// The top 12 bits hold the view id, 0..4095, and the all-ones value 4095 becomes
				// -1. Example: a tag whose top 12 bits are all set yields -1, which then goes to
				// the world-entity lookup like any other nonzero id.
				int rawViewId = (int) (tag >>> 52 & 0xfffL);
				if (rawViewId == 4095L) {
					rawViewId = -1;
				}
				int viewId = rawViewId;
				WorldView2 view = null;
				WorldEntity worldEntity = null;
				// View 0 is the top-level view. Any other id is looked up among the top-level
				// view's world entities, and that entity's own world view is used. An id with no
				// entity leaves view null, and the tag adds nothing.
				if (viewId == 0) {
					view = WorldState.topLevelWorldView;
				} else {
					worldEntity = (WorldEntity) NodeHashTable2.findNode(WorldState.topLevelWorldView.worldEntities, viewId);
					if (null != worldEntity) {
						// A hidden world entity drops the tag entirely, so nothing in its view can
						// be picked through this tag.
						if (worldEntity.isHidden((byte) 0)) {
							continue;
						}
						view = worldEntity.worldView;
					}
				}
				if (null != view) {
					int resolvedPlane = -1;
					// A tag in the active view uses that view's plane. With the top-level view
					// active, a tag from an entity view uses the plane from the entity's
					// definition. worldEntity is non-null there, because viewId differs from the
					// active id 0 and view was found.
					if (viewId == client.activeWorldViewId * -1394847997) {
						resolvedPlane = 1013429613 * view.plane;
					} else if (0 == client.activeWorldViewId * -1394847997) {
						resolvedPlane = ObjectDefinition2Helper.getPlane(worldEntity.definition, 1566514830);
					} else {
						// When some other entity view is active, planes resolve only while the
						// active entity's view plane equals its definition plane. Then top-level
						// tags use the active entity's current plane, and other entity tags use
						// their own definition plane; otherwise the plane stays -1.
						WorldEntity activeEntity = WorldEntity.getActive(-1043204147);
						if (activeEntity != null && 1013429613 * activeEntity.worldView.plane == ObjectDefinition2Helper.getPlane(activeEntity.definition, 160322961)) {
							if (viewId == 0) {
								resolvedPlane = activeEntity.currentPlane(-261336870);
							} else {
								resolvedPlane = ObjectDefinition2Helper.getPlane(worldEntity.definition, 625701356);
							}
						}
					}
					int plane = resolvedPlane;
					// A plane of -1 means none of the cases above matched, and the tag adds no
					// entries.
					if (plane != -1) {
						// Objects need the tag to still be present in the scene at the resolved
						// plane and tile. A negative findTag result skips the object part, and the
						// later kind tests cannot match kind 2.
						if (2 == kind && view.scene.findTag(plane, tileX, tileY, tag) >= 0) {
							ObjectDefinition2 objectDef = DefinitionLookup.getDefinition(entityId, (byte) 122);
							// An object with transforms is replaced by its resolved form, which
							// may be null. A null result skips this tag.
							if (objectDef.transforms != null) {
								objectDef = objectDef.resolveTransform(-1136920328);
							}
							if (null == objectDef) {
								continue;
							}
							FlaggedStringList override = null;
							// Searches the view's option overrides for the first one on the same
							// plane, tile and object id. With no match, override stays null and
							// the object's own actions apply.
							for (FlaggedStringList candidate = (FlaggedStringList) view.optionOverrides.first(); candidate != null; candidate = (FlaggedStringList) view.optionOverrides.next()) {
								if (plane == candidate.plane * -1487304567 && candidate.x * -1938598795 == tileX && (tileY == 440765807 * candidate.y && candidate.objectId * -1615006907 == entityId)) {
									override = candidate;
									break;
								}
							}
							// Precedence is item use, then spell, then normal actions. When
							// ObjectOptionsToggle.hidden is set and an item is selected, the use
							// test fails; with no spell selected, control reaches the last branch,
							// whose loop adds nothing, so only Examine is added.
							if (!ObjectOptionsToggle.hidden && 1 == 1078264811 * client.itemSelectionState) {
								Region.sendAction(BaseUrl.useText, new StringBuilder().append(client.selectedItemText).append(" ").append(MenuText.separator).append(" ").append(RecordList.colorTag(65535, -831183279)).append(objectDef.getName(-9290680)).toString(), 1, entityId, tileX, tileY, -1, false, viewId, 1907375409);
							} else if (client.spellSelected) {
								// A spell entry needs bit value 4 in the target flags. For
								// example, flags 5 pass and flags 3 do not.
								if (!ObjectOptionsToggle.hidden && (PlayerState.targetFlags * 113754199 & 4) == 4) {
									Region.sendAction(client.selectedSpellAction, new StringBuilder().append(client.selectedSpellText).append(" ").append(MenuText.separator).append(" ").append(RecordList.colorTag(65535, -831183279)).append(objectDef.getName(-889552748)).toString(), 2, entityId, tileX, tileY, -1, false, viewId, 1907375409);
								}
							} else {
								// Action entries are built only when the action list reports its
								// flag. Examine below is added either way.
								if (objectDef.getActions((byte) -1).isFlagged((short) -9289)) {
									// Options are visited from 4 down to 0, so entries for higher
									// option numbers are added first.
									for (int option = 4; option >= 0; option--) {
										if (!ObjectOptionsToggle.hidden) {
											// An override can suppress options: when one exists,
											// only options whose flag it sets are added.
											if (null == override || override.isFlagSet(option, 167271305)) {
												String actionText = objectDef.getActions((byte) -1).getAction(option, ChatBuffer.language, -799727019);
												// Override text replaces the localized action text
												// only for options where the override holds a value.
												// Otherwise the definition's text in
												// ChatBuffer.language is kept.
												if (override != null && override.hasValueChecked(option, (byte) 4)) {
													actionText = FlaggedStringList.getStringAt(override, option, -1048597825);
												}
												// With option indices shown, DebugText.label
												// rewrites the text using the option number. The
												// null test below runs on its result.
												if (client.showOptionIndices) {
													actionText = DebugText.label(actionText, option, -873908318);
												}
												if (actionText != null) {
													// Option numbers map to object opcodes: 0 to 3, 1 to
													// 4, 2 to 5, 3 to 6 and 4 to 1001. The loop only
													// produces 0..4, so the initial 0 is always
													// replaced.
													int opcode = 0;
													if (0 == option) {
														opcode = 3;
													}
													if (option == 1) {
														opcode = 4;
													}
													if (2 == option) {
														opcode = 5;
													}
													if (3 == option) {
														opcode = 6;
													}
													if (4 == option) {
														opcode = 1001;
													}
													// Region.sendAction adds the entry. Its result goes
													// to LoginButtons.addOption together with the action
													// list, option number, coloured name, opcode, id,
													// tile and view, so both receive the same values.
													LoginButtons.addOption(Region.sendAction(actionText, new StringBuilder().append(RecordList.colorTag(65535, -831183279)).append(objectDef.getName(-1919862146)).toString(), opcode, entityId, tileX, tileY, -1, false, viewId, 1907375409), objectDef.getActions((byte) -1), option, new StringBuilder().append(RecordList.colorTag(65535, -831183279)).append(objectDef.getName(-1370884593)).toString(), opcode, entityId, tileX, tileY, viewId, 1707765613);
												}
											}
										}
									}
								}
								// Examine uses opcode 1002 and the definition's own id. After a
								// transform, that id can differ from the entityId taken from the
								// tag.
								Region.sendAction(BaseUrl.examineText, new StringBuilder().append(RecordList.colorTag(65535, -831183279)).append(objectDef.getName(1254571194)).toString(), 1002, 1091600219 * objectDef.id, tileX, tileY, -1, false, viewId, 1907375409);
							}
						}
						// NPC tags: a missing NPC skips the tag. Entries for NPCs are added
						// through SharedCache.addNpcOptions.
						if (1 == kind) {
							ActorState npc = (ActorState) view.npcs.get(entityId);
							if (null == npc) {
								continue;
							}
							// Stacking applies only to a size-1 NPC whose local x and y both have
							// 64 in their low seven bits. Example: x 6464 gives 6464 & 127 = 64
							// and counts, while 6460 gives 60 and does not.
							if (npc.definition.size * 59536399 == 1 && (64 == (npc.localX * -1531135713 & 0x7f) && (npc.localY * -1769018723 & 0x7f) == 64)) {
								// Every other size-1 NPC in the view at exactly the same local x
								// and y gets its entries before the hovered one. The hovered NPC
								// is excluded by the identity check.
								for (int j = 0; j < view.npcIndices.size((byte) 0); j++) {
									ActorState otherNpc = (ActorState) view.npcs.get(AnimationHelper.valueAt(view.npcIndices, j, 1363703744));
									if (null != otherNpc && npc != otherNpc && otherNpc.definition.size * 59536399 == 1 && -1531135713 * otherNpc.localX == -1531135713 * npc.localX && -1769018723 * otherNpc.localY == -1769018723 * npc.localY) {
										SharedCache.addNpcOptions(otherNpc, otherNpc.index * 395410053, tileX, tileY, viewId, 1836322837);
									}
								}
								// Players at the same local position come from client.playerList
								// in index order, looked up in this view. Indices not present in
								// the view give null and are skipped.
								int playerCount = -673515097 * client.playerList.count;
								int[] playerIndices = client.playerList.indices;
								for (int j = 0; j < playerCount; j++) {
									PlayerEntity player = (PlayerEntity) view.players.get(playerIndices[j]);
									if (null != player && (-1531135713 * npc.localX == player.localX * -1531135713 && player.localY * -1769018723 == npc.localY * -1769018723)) {
										ValueSource.addPlayerOptions(player, playerIndices[j], tileX, tileY, viewId, (byte) 82);
									}
								}
							}
							// The hovered NPC's own entries are added last, whether or not any
							// stacked actors were found.
							SharedCache.addNpcOptions(npc, entityId, tileX, tileY, viewId, 1836322837);
						}
						// Player tags mirror the NPC case: stacked size-1 NPCs and other players
						// at the same local position are added before the hovered player.
						if (kind == 0) {
							PlayerEntity player = (PlayerEntity) view.players.get(entityId);
							if (player == null) {
								continue;
							}
							if (64 == (player.localX * -1531135713 & 0x7f) && (-1769018723 * player.localY & 0x7f) == 64) {
								for (int j = 0; j < view.npcIndices.size((byte) 0); j++) {
									ActorState npc = (ActorState) view.npcs.get(AnimationHelper.valueAt(view.npcIndices, j, -725122327));
									if (null != npc && npc.definition.size * 59536399 == 1 && npc.localX * -1531135713 == -1531135713 * player.localX && -1769018723 * npc.localY == player.localY * -1769018723) {
										SharedCache.addNpcOptions(npc, AnimationHelper.valueAt(view.npcIndices, j, 906593338), tileX, tileY, viewId, 1836322837);
									}
								}
								int playerCount = client.playerList.count * -673515097;
								int[] playerIndices = client.playerList.indices;
								for (int j = 0; j < playerCount; j++) {
									PlayerEntity otherPlayer = (PlayerEntity) view.players.get(playerIndices[j]);
									if (null != otherPlayer && otherPlayer != player && player.localX * -1531135713 == otherPlayer.localX * -1531135713 && player.localY * -1769018723 == -1769018723 * otherPlayer.localY) {
										ValueSource.addPlayerOptions(otherPlayer, playerIndices[j], tileX, tileY, viewId, (byte) 70);
									}
								}
							}
							// The hovered player is added now unless it is the local player, whose
							// tag and view id are kept for the step after the loop. If several
							// tags hold the local player, the last one seen wins.
							if (client.localPlayerIndex * -1143132409 != entityId) {
								ValueSource.addPlayerOptions(player, entityId, tileX, tileY, viewId, (byte) 10);
							} else {
								localPlayerTag = tag;
								localPlayerViewId = viewId;
							}
						}
						// Ground items: the pile for the resolved plane and tile is read from
						// groundItems. A tile with a null pile adds nothing.
						if (3 == kind) {
							LinkedDeque pile = view.groundItems[plane][tileX][tileY];
							if (null != pile) {
								// nextCursorD starts the cursor and stepCursorNext advances it, so
								// each item on the tile gets its own set of entries.
								for (GroundItem item = (GroundItem) pile.nextCursorD(); null != item; item = (GroundItem) pile.stepCursorNext()) {
									Component2 itemDef = PriorityComparator.loadDefinition(1438877923 * item.itemId, -1872194011);
									// Item use (opcode 16) requires that ground-item options are
									// not hidden. The spell entry (opcode 17) also needs bit value
									// 1 in the target flags, so flags 4 fail and flags 5 pass.
									if (!EntityLoader.groundItemOptionsHidden && client.itemSelectionState * 1078264811 == 1) {
										Region.sendAction(BaseUrl.useText, new StringBuilder().append(client.selectedItemText).append(" ").append(MenuText.separator).append(" ").append(RecordList.colorTag(16748608, -831183279)).append(itemDef.getName(1743255265)).toString(), 16, item.itemId * 1438877923, tileX, tileY, -1, false, viewId, 1907375409);
									} else if (client.spellSelected) {
										if (!EntityLoader.groundItemOptionsHidden && (113754199 * PlayerState.targetFlags & 1) == 1) {
											Region.sendAction(client.selectedSpellAction, new StringBuilder().append(client.selectedSpellText).append(" ").append(MenuText.separator).append(" ").append(RecordList.colorTag(16748608, -831183279)).append(itemDef.getName(-320531819)).toString(), 17, item.itemId * 1438877923, tileX, tileY, -1, false, viewId, 1907375409);
										}
									} else {
										// Options 4 down to 0 are offered only where the ground
										// item's own flag for that option is set.
										for (int option = 4; option >= 0; option--) {
											if (!EntityLoader.groundItemOptionsHidden && item.isFlagSet(option, (byte) 32)) {
												String actionText = itemDef.getActions(1457540266).getAction(option, ChatBuffer.language, 147658033);
												// Debug labels number options from 1. Option 2 with
												// some text becomes "3: " followed by that text, and
												// a missing text becomes "3: TEST", so with indices
												// shown a null action still produces an entry.
												if (client.showOptionIndices) {
													String original = actionText;
													if (null == original) {
														actionText = new StringBuilder().append(option + 1).append(": TEST").toString();
													} else {
														actionText = new StringBuilder().append(1 + option).append(": ").append(original).toString();
													}
												}
												if (null != actionText) {
													// Ground-item opcodes run from 18 to 22 for options
													// 0 to 4.
													int opcode = 0;
													if (option == 0) {
														opcode = 18;
													}
													if (option == 1) {
														opcode = 19;
													}
													if (option == 2) {
														opcode = 20;
													}
													if (option == 3) {
														opcode = 21;
													}
													if (option == 4) {
														opcode = 22;
													}
													LoginButtons.addOption(Region.sendAction(actionText, new StringBuilder().append(RecordList.colorTag(16748608, -831183279)).append(itemDef.getName(1523626184)).toString(), opcode, item.itemId * 1438877923, tileX, tileY, -1, false, viewId, 1907375409), itemDef.getActions(1293948617), option, new StringBuilder().append(RecordList.colorTag(16748608, -831183279)).append(itemDef.getName(480801084)).toString(), opcode, item.itemId * 1438877923, tileX, tileY, viewId, 1383247991);
												}
											}
										}
										// Examine for a ground item uses opcode 1004 and the item
										// id, and it is added once per item in the pile.
										Region.sendAction(BaseUrl.examineText, new StringBuilder().append(RecordList.colorTag(16748608, -831183279)).append(itemDef.getName(544610675)).toString(), 1004, item.itemId * 1438877923, tileX, tileY, -1, false, viewId, 1907375409);
									}
								}
							}
						}
						// World-entity tags are looked up in this view's own entity table, not in
						// the top-level table used earlier to find views.
						if (4 == kind) {
							WorldEntity entity = (WorldEntity) NodeHashTable2.findNode(view.worldEntities, entityId);
							if (null != entity) {
								EntityDefinition config = entity.definition;
								// Unlike objects and ground items, the use entry (opcode 61) has
								// no hidden-options test. With a spell selected, nothing at all is
								// added for a world entity.
								if (1 == client.itemSelectionState * 1078264811) {
									Region.sendAction(BaseUrl.useText, new StringBuilder().append(client.selectedItemText).append(" ").append(MenuText.separator).append(" ").append(RecordList.colorTag(15574765, -831183279)).append(config.name).toString(), 61, entityId, tileX, tileY, -1, false, viewId, 1907375409);
								} else if (!client.spellSelected) {
									// A non-null action array is indexed 0..4, so it must hold at
									// least five slots. Null slots and options that hasOption
									// rejects are skipped.
									String[] actions = config.actions;
									if (actions != null) {
										for (int option = 4; option >= 0; option--) {
											if (WorldEntity.hasOption(entity, option, (byte) 36) && null != actions[option]) {
												// Entity opcodes are 63 to 67 for options 0 to 4.
												// Examine below uses 1013 with the id from
												// ObjectDefinition2Helper.getId.
												int opcode = 0;
												if (option == 0) {
													opcode = 63;
												}
												if (option == 1) {
													opcode = 64;
												}
												if (option == 2) {
													opcode = 65;
												}
												if (option == 3) {
													opcode = 66;
												}
												if (4 == option) {
													opcode = 67;
												}
												Region.sendAction(actions[option], new StringBuilder().append(RecordList.colorTag(15574765, -831183279)).append(config.name).toString(), opcode, entityId, tileX, tileY, -1, false, viewId, 1907375409);
											}
										}
									}
									Region.sendAction(BaseUrl.examineText, new StringBuilder().append(RecordList.colorTag(15574765, -831183279)).append(config.name).toString(), 1013, ObjectDefinition2Helper.getId(config, (byte) 1), tileX, tileY, -1, false, viewId, 1907375409);
								}
							}
						}
					}
				}
			}
		}
		// Adds the local player's entries last, using the tile decoded from its saved tag and the
		// saved view id.
		if (localPlayerTag != -1L) {
			int tileX = TagCoordinates.tagX(localPlayerTag);
			int tileY = (int) (localPlayerTag >>> 7 & 0x7fL);
			int playerIndex = client.localPlayerIndex * -1143132409;
			WorldViewManager views = client.worldViews;
			PlayerEntity fallback = null;
			Iterator iterator = views.iterator();
			PlayerEntity found;
			// a non-root view wins; otherwise the last root view that has the player
			while (true) {
				if (!iterator.hasNext()) {
					found = fallback;
					break;
				}
				WorldView2 view = (WorldView2) iterator.next();
				PlayerEntity candidate = (PlayerEntity) view.players.get(playerIndex);
				if (null == candidate) {
					continue;
				}
				if (!view.isTopLevel(-1179529414)) {
					found = candidate;
					break;
				}
				fallback = candidate;
			}
			PlayerEntity localPlayer = found;
			// If no view holds the local player, nothing is added, even though its tag was
			// hovered.
			if (localPlayer != null) {
				ValueSource.addPlayerOptions(localPlayer, -1143132409 * client.localPlayerIndex, tileX, tileY, localPlayerViewId, (byte) 90);
			}
			return;
		}
	}

    @Override
	public void clipRegion(int x, int y, int originX, int originY) {
		// If there are no world views, both arrays have length zero, sortByKey receives the range
		// 0 to -1, and both scene passes add nothing.
		if (1078264811 * client.itemSelectionState == 0 && !client.spellSelected) {
			x -= originX;
			y -= originY;
			int[] viewIds = new int[WorldViewManager.countWorldViews(client.worldViews, 417970254)];
			float[] visibilities = new float[WorldViewManager.countWorldViews(client.worldViews, -1062836163)];
			int index = 0;
			for (WorldView2 view : (Iterable<WorldView2>) client.worldViews) {
				viewIds[index] = 1185998487 * view.id;
				visibilities[index] = view.scene.visibility;
				index++;
			}
			Geometry2.sortByKey(visibilities, viewIds, 0, visibilities.length - 1, (byte) -1);
			HashMap<Priority4, Integer> firstViewByScene = new HashMap<>();
			for (int i = viewIds.length - 1; i >= 0; i--) {
				// View 0 qualifies even at zero visibility. Any other view needs visibility above
				// zero to claim its scene kind.
				if (visibilities[i] > 0.0F || viewIds[i] == 0) {
					Priority4 sceneKind = client.worldViews.getScene(viewIds[i], (byte) 87);
					if (!firstViewByScene.containsKey(sceneKind)) {
						firstViewByScene.put(sceneKind, viewIds[i]);
					}
				}
			}
			for (int i = 0; i < viewIds.length; i++) {
				int viewId = viewIds[i];
				Priority4 sceneKind = client.worldViews.getScene(viewId, (byte) 38);
				Integer firstId = firstViewByScene.get(sceneKind);
				if (null != firstId && firstId.equals(viewId)) {
					if (Priority4.ONE == sceneKind) {
						Region.sendAction(BaseUrl.walkHereText, "", 23, 0, x, y, 0, false, viewId, 1907375409);
					} else if (sceneKind == Priority4.TWO) {
						int centerX = 922573337 * client.viewportWidth / 2;
						int centerY = -213322983 * client.viewportHeight / 2;
						int zoom = client.viewportZoom * 408024243;
						// The point is unprojected in the top-level scene whichever view the entry
						// belongs to; viewId only labels the face entry.
						Vector3 worldPoint = ScreenRay.unproject(WorldState.topLevelWorldView.scene, client.cameraPosY * 2081277567, TimedLruCache.cameraX * -1706605685, ModelTint.cameraHeight * -90472439, -1541597223 * CacheKind.cameraY, centerX, centerY, zoom, -432826177);
						if (null != worldPoint) {
							Vector3 cameraPosition = GeometryUtil.obtainPoint(1074683503 * client.cameraPosX, 2081277567 * client.cameraPosY, client.cameraPosZ * 608030585, 837314589);
							Vector3 direction = Vector3.minus(worldPoint, cameraPosition);
							Vector3 crossed = Vector3.crossOf(Vector3.referenceUp, direction);
							float angleRadians = (float) Math.atan2(Vector3.dotProduct(crossed, Vector3.referenceRight, -1790490745), Vector3.dotProduct(Vector3.referenceUp, direction, 310238459));
							int angle = (int) (2048.0 * (angleRadians / 6.283185307179586)) & 0x7ff;
							angle += 64;
							int heading = (angle & 0x7ff) / 128;
							Region.sendAction(BaseUrl.faceText, "", 60, heading, 0, 0, 0, false, viewId, 1907375409);
							Vector3.recycleStatic(cameraPosition, 2134423209);
							Vector3.recycleStatic(direction, 2134423209);
							Vector3.recycleStatic(crossed, 2134423209);
							Vector3.recycleStatic(worldPoint, 2134423209);
						}
					}
				}
			}
		}
		long localPlayerTag = -1L;
		int localPlayerViewId = 0;
		for (int tagIndex = 0; tagIndex < HoverTagCounter.count(905391546); tagIndex++) {
			long tag = CameraBasis.pickKeys[tagIndex];
			if (-1L != tag) {
				int tileX = TagCoordinates.tagX(tag);
				int tileY = (int) (tag >>> 7 & 0x7fL);
				int kind = RenderFlags.tagKind(tag);
				int entityId = DefinitionLookup.idFromTag(tag);
				int rawViewId = (int) (tag >>> 52 & 0xfffL);
				if (rawViewId == 4095L) {
					rawViewId = -1;
				}
				int viewId = rawViewId;
				WorldView2 view = null;
				WorldEntity worldEntity = null;
				if (viewId == 0) {
					view = WorldState.topLevelWorldView;
				} else {
					worldEntity = (WorldEntity) NodeHashTable2.findNode(WorldState.topLevelWorldView.worldEntities, viewId);
					if (null != worldEntity) {
						if (worldEntity.isHidden((byte) 0)) {
							continue;
						}
						view = worldEntity.worldView;
					}
				}
				if (null != view) {
					int resolvedPlane = -1;
					// Plane resolution uses the same three cases as fillRect: the active view's
					// plane, a definition plane with the root active, or a plane gated on the
					// active entity.
					if (viewId == client.activeWorldViewId * -1394847997) {
						resolvedPlane = 1013429613 * view.plane;
					} else if (0 == client.activeWorldViewId * -1394847997) {
						resolvedPlane = ObjectDefinition2Helper.getPlane(worldEntity.definition, -1565360894);
					} else {
						WorldEntity activeEntity = WorldEntity.getActive(-1043204147);
						if (activeEntity != null && 1013429613 * activeEntity.worldView.plane == ObjectDefinition2Helper.getPlane(activeEntity.definition, -1293286570)) {
							if (viewId == 0) {
								resolvedPlane = activeEntity.currentPlane(-1459051247);
							} else {
								resolvedPlane = ObjectDefinition2Helper.getPlane(worldEntity.definition, 949319771);
							}
						}
					}
					int plane = resolvedPlane;
					if (plane != -1) {
						if (2 == kind && view.scene.findTag(plane, tileX, tileY, tag) >= 0) {
							ObjectDefinition2 objectDef = DefinitionLookup.getDefinition(entityId, (byte) 34);
							if (objectDef.transforms != null) {
								objectDef = objectDef.resolveTransform(714213362);
							}
							if (null == objectDef) {
								continue;
							}
							FlaggedStringList override = null;
							for (FlaggedStringList candidate = (FlaggedStringList) view.optionOverrides.first(); candidate != null; candidate = (FlaggedStringList) view.optionOverrides.next()) {
								if (plane == candidate.plane * -1487304567 && candidate.x * -1938598795 == tileX && (tileY == 440765807 * candidate.y && candidate.objectId * -1615006907 == entityId)) {
									override = candidate;
									break;
								}
							}
							if (!ObjectOptionsToggle.hidden && 1 == 1078264811 * client.itemSelectionState) {
								Region.sendAction(BaseUrl.useText, new StringBuilder().append(client.selectedItemText).append(" ").append(MenuText.separator).append(" ").append(RecordList.colorTag(65535, -831183279)).append(objectDef.getName(940419036)).toString(), 1, entityId, tileX, tileY, -1, false, viewId, 1907375409);
							} else if (client.spellSelected) {
								if (!ObjectOptionsToggle.hidden && (PlayerState.targetFlags * 113754199 & 4) == 4) {
									Region.sendAction(client.selectedSpellAction, new StringBuilder().append(client.selectedSpellText).append(" ").append(MenuText.separator).append(" ").append(RecordList.colorTag(65535, -831183279)).append(objectDef.getName(1254068552)).toString(), 2, entityId, tileX, tileY, -1, false, viewId, 1907375409);
								}
							} else {
								if (objectDef.getActions((byte) -1).isFlagged((short) -500)) {
									for (int option = 4; option >= 0; option--) {
										if (!ObjectOptionsToggle.hidden) {
											if (null == override || override.isFlagSet(option, -1515917700)) {
												String actionText = objectDef.getActions((byte) -1).getAction(option, ChatBuffer.language, -1187645010);
												if (override != null && override.hasValueChecked(option, (byte) 4)) {
													actionText = FlaggedStringList.getStringAt(override, option, -1787319245);
												}
												if (client.showOptionIndices) {
													actionText = DebugText.label(actionText, option, -1410529219);
												}
												if (actionText != null) {
													int opcode = 0;
													if (0 == option) {
														opcode = 3;
													}
													if (option == 1) {
														opcode = 4;
													}
													if (2 == option) {
														opcode = 5;
													}
													if (3 == option) {
														opcode = 6;
													}
													if (4 == option) {
														opcode = 1001;
													}
													LoginButtons.addOption(Region.sendAction(actionText, new StringBuilder().append(RecordList.colorTag(65535, -831183279)).append(objectDef.getName(284015467)).toString(), opcode, entityId, tileX, tileY, -1, false, viewId, 1907375409), objectDef.getActions((byte) -1), option, new StringBuilder().append(RecordList.colorTag(65535, -831183279)).append(objectDef.getName(556659648)).toString(), opcode, entityId, tileX, tileY, viewId, 126267842);
												}
											}
										}
									}
								}
								Region.sendAction(BaseUrl.examineText, new StringBuilder().append(RecordList.colorTag(65535, -831183279)).append(objectDef.getName(145490718)).toString(), 1002, 1091600219 * objectDef.id, tileX, tileY, -1, false, viewId, 1907375409);
							}
						}
						if (1 == kind) {
							ActorState npc = (ActorState) view.npcs.get(entityId);
							if (null == npc) {
								continue;
							}
							if (npc.definition.size * 59536399 == 1 && 64 == (npc.localX * -1531135713 & 0x7f) && (npc.localY * -1769018723 & 0x7f) == 64) {
								for (int j = 0; j < view.npcIndices.size((byte) 0); j++) {
									ActorState otherNpc = (ActorState) view.npcs.get(AnimationHelper.valueAt(view.npcIndices, j, 814572762));
									if (null != otherNpc && npc != otherNpc && otherNpc.definition.size * 59536399 == 1 && (-1531135713 * otherNpc.localX == -1531135713 * npc.localX && -1769018723 * otherNpc.localY == -1769018723 * npc.localY)) {
										SharedCache.addNpcOptions(otherNpc, otherNpc.index * 395410053, tileX, tileY, viewId, 1836322837);
									}
								}
								int playerCount = -673515097 * client.playerList.count;
								int[] playerIndices = client.playerList.indices;
								for (int j = 0; j < playerCount; j++) {
									PlayerEntity player = (PlayerEntity) view.players.get(playerIndices[j]);
									if (null != player && (-1531135713 * npc.localX == player.localX * -1531135713 && player.localY * -1769018723 == npc.localY * -1769018723)) {
										ValueSource.addPlayerOptions(player, playerIndices[j], tileX, tileY, viewId, (byte) 106);
									}
								}
							}
							SharedCache.addNpcOptions(npc, entityId, tileX, tileY, viewId, 1836322837);
						}
						if (kind == 0) {
							PlayerEntity player = (PlayerEntity) view.players.get(entityId);
							if (player == null) {
								continue;
							}
							if (64 == (player.localX * -1531135713 & 0x7f) && (-1769018723 * player.localY & 0x7f) == 64) {
								for (int j = 0; j < view.npcIndices.size((byte) 0); j++) {
									ActorState npc = (ActorState) view.npcs.get(AnimationHelper.valueAt(view.npcIndices, j, 475533670));
									if (null != npc && npc.definition.size * 59536399 == 1 && npc.localX * -1531135713 == -1531135713 * player.localX && -1769018723 * npc.localY == player.localY * -1769018723) {
										SharedCache.addNpcOptions(npc, AnimationHelper.valueAt(view.npcIndices, j, -1488033357), tileX, tileY, viewId, 1836322837);
									}
								}
								int playerCount = client.playerList.count * -673515097;
								int[] playerIndices = client.playerList.indices;
								for (int j = 0; j < playerCount; j++) {
									PlayerEntity otherPlayer = (PlayerEntity) view.players.get(playerIndices[j]);
									if (null != otherPlayer && otherPlayer != player && player.localX * -1531135713 == otherPlayer.localX * -1531135713 && player.localY * -1769018723 == -1769018723 * otherPlayer.localY) {
										ValueSource.addPlayerOptions(otherPlayer, playerIndices[j], tileX, tileY, viewId, (byte) 14);
									}
								}
							}
							if (client.localPlayerIndex * -1143132409 != entityId) {
								ValueSource.addPlayerOptions(player, entityId, tileX, tileY, viewId, (byte) 101);
							} else {
								localPlayerTag = tag;
								localPlayerViewId = viewId;
							}
						}
						if (3 == kind) {
							// groundItems is indexed by plane, then tile x, then tile y, so the
							// resolved plane must be a valid first index for the view's array.
							LinkedDeque pile = view.groundItems[plane][tileX][tileY];
							if (null != pile) {
								for (GroundItem item = (GroundItem) pile.nextCursorD(); null != item; item = (GroundItem) pile.stepCursorNext()) {
									Component2 itemDef = PriorityComparator.loadDefinition(1438877923 * item.itemId, -1872194011);
									if (!EntityLoader.groundItemOptionsHidden && client.itemSelectionState * 1078264811 == 1) {
										Region.sendAction(BaseUrl.useText, new StringBuilder().append(client.selectedItemText).append(" ").append(MenuText.separator).append(" ").append(RecordList.colorTag(16748608, -831183279)).append(itemDef.getName(-812746000)).toString(), 16, item.itemId * 1438877923, tileX, tileY, -1, false, viewId, 1907375409);
									} else if (client.spellSelected) {
										if (!EntityLoader.groundItemOptionsHidden && (113754199 * PlayerState.targetFlags & 1) == 1) {
											Region.sendAction(client.selectedSpellAction, new StringBuilder().append(client.selectedSpellText).append(" ").append(MenuText.separator).append(" ").append(RecordList.colorTag(16748608, -831183279)).append(itemDef.getName(1884061062)).toString(), 17, item.itemId * 1438877923, tileX, tileY, -1, false, viewId, 1907375409);
										}
									} else {
										for (int option = 4; option >= 0; option--) {
											if (!EntityLoader.groundItemOptionsHidden && item.isFlagSet(option, (byte) 32)) {
												String actionText = itemDef.getActions(1739932089).getAction(option, ChatBuffer.language, -1879619939);
												if (client.showOptionIndices) {
													String original = actionText;
													if (null == original) {
														actionText = new StringBuilder().append(option + 1).append(": TEST").toString();
													} else {
														actionText = new StringBuilder().append(1 + option).append(": ").append(original).toString();
													}
												}
												if (null != actionText) {
													int opcode = 0;
													if (option == 0) {
														opcode = 18;
													}
													if (option == 1) {
														opcode = 19;
													}
													if (option == 2) {
														opcode = 20;
													}
													if (option == 3) {
														opcode = 21;
													}
													if (option == 4) {
														opcode = 22;
													}
													LoginButtons.addOption(Region.sendAction(actionText, new StringBuilder().append(RecordList.colorTag(16748608, -831183279)).append(itemDef.getName(-157345992)).toString(), opcode, 1438877923 * item.itemId, tileX, tileY, -1, false, viewId, 1907375409), itemDef.getActions(2009208741), option, new StringBuilder().append(RecordList.colorTag(16748608, -831183279)).append(itemDef.getName(-203217809)).toString(), opcode, 1438877923 * item.itemId, tileX, tileY, viewId, -1426906337);
												}
											}
										}
										Region.sendAction(BaseUrl.examineText, new StringBuilder().append(RecordList.colorTag(16748608, -831183279)).append(itemDef.getName(1025434636)).toString(), 1004, 1438877923 * item.itemId, tileX, tileY, -1, false, viewId, 1907375409);
									}
								}
							}
						}
						if (4 == kind) {
							WorldEntity entity = (WorldEntity) NodeHashTable2.findNode(view.worldEntities, entityId);
							if (null != entity) {
								EntityDefinition config = entity.definition;
								if (1 == client.itemSelectionState * 1078264811) {
									Region.sendAction(BaseUrl.useText, new StringBuilder().append(client.selectedItemText).append(" ").append(MenuText.separator).append(" ").append(RecordList.colorTag(15574765, -831183279)).append(config.name).toString(), 61, entityId, tileX, tileY, -1, false, viewId, 1907375409);
								} else if (!client.spellSelected) {
									String[] actions = config.actions;
									if (actions != null) {
										for (int option = 4; option >= 0; option--) {
											if (WorldEntity.hasOption(entity, option, (byte) 61) && null != actions[option]) {
												int opcode = 0;
												if (option == 0) {
													opcode = 63;
												}
												if (option == 1) {
													opcode = 64;
												}
												if (option == 2) {
													opcode = 65;
												}
												if (option == 3) {
													opcode = 66;
												}
												if (4 == option) {
													opcode = 67;
												}
												Region.sendAction(actions[option], new StringBuilder().append(RecordList.colorTag(15574765, -831183279)).append(config.name).toString(), opcode, entityId, tileX, tileY, -1, false, viewId, 1907375409);
											}
										}
									}
									Region.sendAction(BaseUrl.examineText, new StringBuilder().append(RecordList.colorTag(15574765, -831183279)).append(config.name).toString(), 1013, ObjectDefinition2Helper.getId(config, (byte) 1), tileX, tileY, -1, false, viewId, 1907375409);
								}
							}
						}
					}
				}
			}
		}
		// The local player found here may come from a different view than localPlayerViewId, which
		// is the view the tag was decoded from.
		if (localPlayerTag != -1L) {
			int tileX = TagCoordinates.tagX(localPlayerTag);
			int tileY = (int) (localPlayerTag >>> 7 & 0x7fL);
			int playerIndex = client.localPlayerIndex * -1143132409;
			WorldViewManager views = client.worldViews;
			PlayerEntity fallback = null;
			Iterator iterator = views.iterator();
			PlayerEntity found;
			while (true) {
				if (!iterator.hasNext()) {
					found = fallback;
					break;
				}
				WorldView2 view = (WorldView2) iterator.next();
				PlayerEntity candidate = (PlayerEntity) view.players.get(playerIndex);
				if (null == candidate) {
					continue;
				}
				if (!view.isTopLevel(-1179529414)) {
					found = candidate;
					break;
				}
				fallback = candidate;
			}
			PlayerEntity localPlayer = found;
			if (localPlayer != null) {
				ValueSource.addPlayerOptions(localPlayer, -1143132409 * client.localPlayerIndex, tileX, tileY, localPlayerViewId, (byte) 19);
			}
			return;
		}
	}

    @Override
	public void strokeRect(int x, int y, int originX, int originY) {
		// The scene pass here uses the same selection test, eligibility rule, sort and heading
		// arithmetic as fillRect.
		if (1078264811 * client.itemSelectionState == 0 && !client.spellSelected) {
			x -= originX;
			y -= originY;
			int[] viewIds = new int[WorldViewManager.countWorldViews(client.worldViews, -129439159)];
			float[] visibilities = new float[WorldViewManager.countWorldViews(client.worldViews, 208551850)];
			int index = 0;
			for (WorldView2 view : (Iterable<WorldView2>) client.worldViews) {
				viewIds[index] = 1185998487 * view.id;
				visibilities[index] = view.scene.visibility;
				index++;
			}
			Geometry2.sortByKey(visibilities, viewIds, 0, visibilities.length - 1, (byte) 36);
			HashMap<Priority4, Integer> firstViewByScene = new HashMap<>();
			for (int i = viewIds.length - 1; i >= 0; i--) {
				if (visibilities[i] > 0.0F || viewIds[i] == 0) {
					Priority4 sceneKind = client.worldViews.getScene(viewIds[i], (byte) 26);
					if (!firstViewByScene.containsKey(sceneKind)) {
						firstViewByScene.put(sceneKind, viewIds[i]);
					}
				}
			}
			for (int i = 0; i < viewIds.length; i++) {
				int viewId = viewIds[i];
				Priority4 sceneKind = client.worldViews.getScene(viewId, (byte) 124);
				Integer firstId = firstViewByScene.get(sceneKind);
				if (null != firstId && firstId.equals(viewId)) {
					if (Priority4.ONE == sceneKind) {
						Region.sendAction(BaseUrl.walkHereText, "", 23, 0, x, y, 0, false, viewId, 1907375409);
					} else if (sceneKind == Priority4.TWO) {
						int centerX = 922573337 * client.viewportWidth / 2;
						int centerY = -213322983 * client.viewportHeight / 2;
						int zoom = client.viewportZoom * 408024243;
						Vector3 worldPoint = ScreenRay.unproject(WorldState.topLevelWorldView.scene, client.cameraPosY * 2081277567, TimedLruCache.cameraX * -1706605685, ModelTint.cameraHeight * -90472439, -1541597223 * CacheKind.cameraY, centerX, centerY, zoom, -432826177);
						if (null != worldPoint) {
							Vector3 cameraPosition = GeometryUtil.obtainPoint(1074683503 * client.cameraPosX, 2081277567 * client.cameraPosY, client.cameraPosZ * 608030585, -2107298486);
							Vector3 direction = Vector3.minus(worldPoint, cameraPosition);
							Vector3 crossed = Vector3.crossOf(Vector3.referenceUp, direction);
							float angleRadians = (float) Math.atan2(Vector3.dotProduct(crossed, Vector3.referenceRight, -103604766), Vector3.dotProduct(Vector3.referenceUp, direction, 1743406338));
							int angle = (int) (2048.0 * (angleRadians / 6.283185307179586)) & 0x7ff;
							angle += 64;
							// Further heading examples: angle 0 gives 0 + 64 = 64 and heading 0,
							// and pi gives 1024 + 64 = 1088, which is heading 8.
							int heading = (angle & 0x7ff) / 128;
							Region.sendAction(BaseUrl.faceText, "", 60, heading, 0, 0, 0, false, viewId, 1907375409);
							Vector3.recycleStatic(cameraPosition, 2134423209);
							Vector3.recycleStatic(direction, 2134423209);
							Vector3.recycleStatic(crossed, 2134423209);
							Vector3.recycleStatic(worldPoint, 2134423209);
						}
					}
				}
			}
		}
		long localPlayerTag = -1L;
		int localPlayerViewId = 0;
		// Hover tags are read from the shared static CameraBasis.pickKeys, the same array the
		// other three builders read.
		for (int tagIndex = 0; tagIndex < HoverTagCounter.count(1527855313); tagIndex++) {
			long tag = CameraBasis.pickKeys[tagIndex];
			if (-1L != tag) {
				int tileX = TagCoordinates.tagX(tag);
				int tileY = (int) (tag >>> 7 & 0x7fL);
				int kind = RenderFlags.tagKind(tag);
				int entityId = DefinitionLookup.idFromTag(tag);
				int rawViewId = (int) (tag >>> 52 & 0xfffL);
				if (rawViewId == 4095L) {
					rawViewId = -1;
				}
				int viewId = rawViewId;
				WorldView2 view = null;
				WorldEntity worldEntity = null;
				if (viewId == 0) {
					view = WorldState.topLevelWorldView;
				} else {
					worldEntity = (WorldEntity) NodeHashTable2.findNode(WorldState.topLevelWorldView.worldEntities, viewId);
					if (null != worldEntity) {
						if (worldEntity.isHidden((byte) 0)) {
							continue;
						}
						view = worldEntity.worldView;
					}
				}
				if (null != view) {
					int resolvedPlane = -1;
					if (viewId == client.activeWorldViewId * -1394847997) {
						resolvedPlane = 1013429613 * view.plane;
					} else if (0 == client.activeWorldViewId * -1394847997) {
						resolvedPlane = ObjectDefinition2Helper.getPlane(worldEntity.definition, 173438367);
					} else {
						WorldEntity activeEntity = WorldEntity.getActive(-1043204147);
						if (activeEntity != null && 1013429613 * activeEntity.worldView.plane == ObjectDefinition2Helper.getPlane(activeEntity.definition, 1870083939)) {
							if (viewId == 0) {
								resolvedPlane = activeEntity.currentPlane(-1770218064);
							} else {
								resolvedPlane = ObjectDefinition2Helper.getPlane(worldEntity.definition, -1352280622);
							}
						}
					}
					int plane = resolvedPlane;
					if (plane != -1) {
						if (2 == kind && view.scene.findTag(plane, tileX, tileY, tag) >= 0) {
							ObjectDefinition2 objectDef = DefinitionLookup.getDefinition(entityId, (byte) 116);
							if (objectDef.transforms != null) {
								objectDef = objectDef.resolveTransform(143231791);
							}
							if (null == objectDef) {
								continue;
							}
							FlaggedStringList override = null;
							for (FlaggedStringList candidate = (FlaggedStringList) view.optionOverrides.first(); candidate != null; candidate = (FlaggedStringList) view.optionOverrides.next()) {
								if (plane == candidate.plane * -1487304567 && candidate.x * -1938598795 == tileX && (tileY == 440765807 * candidate.y && candidate.objectId * -1615006907 == entityId)) {
									override = candidate;
									break;
								}
							}
							if (!ObjectOptionsToggle.hidden && 1 == 1078264811 * client.itemSelectionState) {
								Region.sendAction(BaseUrl.useText, new StringBuilder().append(client.selectedItemText).append(" ").append(MenuText.separator).append(" ").append(RecordList.colorTag(65535, -831183279)).append(objectDef.getName(-1167099759)).toString(), 1, entityId, tileX, tileY, -1, false, viewId, 1907375409);
							} else if (client.spellSelected) {
								if (!ObjectOptionsToggle.hidden && (PlayerState.targetFlags * 113754199 & 4) == 4) {
									Region.sendAction(client.selectedSpellAction, new StringBuilder().append(client.selectedSpellText).append(" ").append(MenuText.separator).append(" ").append(RecordList.colorTag(65535, -831183279)).append(objectDef.getName(-816300971)).toString(), 2, entityId, tileX, tileY, -1, false, viewId, 1907375409);
								}
							} else {
								// Example: an object with a flagged action list, text for options
								// 0 and 3 and no override adds option 3 (opcode 6), then option 0
								// (opcode 3), followed by Examine (opcode 1002).
								if (objectDef.getActions((byte) -1).isFlagged((short) -7745)) {
									for (int option = 4; option >= 0; option--) {
										if (!ObjectOptionsToggle.hidden) {
											if (null == override || override.isFlagSet(option, 346648028)) {
												String actionText = objectDef.getActions((byte) -1).getAction(option, ChatBuffer.language, -267591539);
												if (override != null && override.hasValueChecked(option, (byte) 4)) {
													actionText = FlaggedStringList.getStringAt(override, option, -1162502684);
												}
												if (client.showOptionIndices) {
													actionText = DebugText.label(actionText, option, -537783870);
												}
												if (actionText != null) {
													int opcode = 0;
													if (0 == option) {
														opcode = 3;
													}
													if (option == 1) {
														opcode = 4;
													}
													if (2 == option) {
														opcode = 5;
													}
													if (3 == option) {
														opcode = 6;
													}
													if (4 == option) {
														opcode = 1001;
													}
													LoginButtons.addOption(Region.sendAction(actionText, new StringBuilder().append(RecordList.colorTag(65535, -831183279)).append(objectDef.getName(-496721516)).toString(), opcode, entityId, tileX, tileY, -1, false, viewId, 1907375409), objectDef.getActions((byte) -1), option, new StringBuilder().append(RecordList.colorTag(65535, -831183279)).append(objectDef.getName(-1081074043)).toString(), opcode, entityId, tileX, tileY, viewId, 1408692231);
												}
											}
										}
									}
								}
								Region.sendAction(BaseUrl.examineText, new StringBuilder().append(RecordList.colorTag(65535, -831183279)).append(objectDef.getName(-1622266982)).toString(), 1002, 1091600219 * objectDef.id, tileX, tileY, -1, false, viewId, 1907375409);
							}
						}
						if (1 == kind) {
							ActorState npc = (ActorState) view.npcs.get(entityId);
							if (null == npc) {
								continue;
							}
							if (npc.definition.size * 59536399 == 1 && 64 == (npc.localX * -1531135713 & 0x7f) && (npc.localY * -1769018723 & 0x7f) == 64) {
								for (int j = 0; j < view.npcIndices.size((byte) 0); j++) {
									ActorState otherNpc = (ActorState) view.npcs.get(AnimationHelper.valueAt(view.npcIndices, j, -622437827));
									if (null != otherNpc && npc != otherNpc && otherNpc.definition.size * 59536399 == 1 && -1531135713 * otherNpc.localX == -1531135713 * npc.localX && -1769018723 * otherNpc.localY == -1769018723 * npc.localY) {
										SharedCache.addNpcOptions(otherNpc, otherNpc.index * 395410053, tileX, tileY, viewId, 1836322837);
									}
								}
								int playerCount = -673515097 * client.playerList.count;
								int[] playerIndices = client.playerList.indices;
								for (int j = 0; j < playerCount; j++) {
									PlayerEntity player = (PlayerEntity) view.players.get(playerIndices[j]);
									if (null != player && -1531135713 * npc.localX == player.localX * -1531135713 && player.localY * -1769018723 == npc.localY * -1769018723) {
										ValueSource.addPlayerOptions(player, playerIndices[j], tileX, tileY, viewId, (byte) 121);
									}
								}
							}
							SharedCache.addNpcOptions(npc, entityId, tileX, tileY, viewId, 1836322837);
						}
						if (kind == 0) {
							PlayerEntity player = (PlayerEntity) view.players.get(entityId);
							if (player == null) {
								continue;
							}
							if (64 == (player.localX * -1531135713 & 0x7f) && (-1769018723 * player.localY & 0x7f) == 64) {
								for (int j = 0; j < view.npcIndices.size((byte) 0); j++) {
									ActorState npc = (ActorState) view.npcs.get(AnimationHelper.valueAt(view.npcIndices, j, -960990766));
									if (null != npc && npc.definition.size * 59536399 == 1 && npc.localX * -1531135713 == -1531135713 * player.localX && -1769018723 * npc.localY == player.localY * -1769018723) {
										SharedCache.addNpcOptions(npc, AnimationHelper.valueAt(view.npcIndices, j, -109111513), tileX, tileY, viewId, 1836322837);
									}
								}
								int playerCount = client.playerList.count * -673515097;
								int[] playerIndices = client.playerList.indices;
								for (int j = 0; j < playerCount; j++) {
									PlayerEntity otherPlayer = (PlayerEntity) view.players.get(playerIndices[j]);
									if (null != otherPlayer && otherPlayer != player && player.localX * -1531135713 == otherPlayer.localX * -1531135713 && player.localY * -1769018723 == -1769018723 * otherPlayer.localY) {
										ValueSource.addPlayerOptions(otherPlayer, playerIndices[j], tileX, tileY, viewId, (byte) 116);
									}
								}
							}
							if (client.localPlayerIndex * -1143132409 != entityId) {
								ValueSource.addPlayerOptions(player, entityId, tileX, tileY, viewId, (byte) 41);
							} else {
								localPlayerTag = tag;
								localPlayerViewId = viewId;
							}
						}
						if (3 == kind) {
							// An out-of-range plane or tile from a tag would make this array index
							// throw, and nothing in this method catches that.
							LinkedDeque pile = view.groundItems[plane][tileX][tileY];
							if (null != pile) {
								for (GroundItem item = (GroundItem) pile.nextCursorD(); null != item; item = (GroundItem) pile.stepCursorNext()) {
									Component2 itemDef = PriorityComparator.loadDefinition(1438877923 * item.itemId, -1872194011);
									if (!EntityLoader.groundItemOptionsHidden && client.itemSelectionState * 1078264811 == 1) {
										Region.sendAction(BaseUrl.useText, new StringBuilder().append(client.selectedItemText).append(" ").append(MenuText.separator).append(" ").append(RecordList.colorTag(16748608, -831183279)).append(itemDef.getName(-181365768)).toString(), 16, item.itemId * 1438877923, tileX, tileY, -1, false, viewId, 1907375409);
									} else if (client.spellSelected) {
										if (!EntityLoader.groundItemOptionsHidden && (113754199 * PlayerState.targetFlags & 1) == 1) {
											Region.sendAction(client.selectedSpellAction, new StringBuilder().append(client.selectedSpellText).append(" ").append(MenuText.separator).append(" ").append(RecordList.colorTag(16748608, -831183279)).append(itemDef.getName(377129958)).toString(), 17, item.itemId * 1438877923, tileX, tileY, -1, false, viewId, 1907375409);
										}
									} else {
										for (int option = 4; option >= 0; option--) {
											if (!EntityLoader.groundItemOptionsHidden && item.isFlagSet(option, (byte) 32)) {
												String actionText = itemDef.getActions(173627336).getAction(option, ChatBuffer.language, -1791268732);
												if (client.showOptionIndices) {
													String original = actionText;
													if (null == original) {
														actionText = new StringBuilder().append(option + 1).append(": TEST").toString();
													} else {
														actionText = new StringBuilder().append(1 + option).append(": ").append(original).toString();
													}
												}
												if (null != actionText) {
													int opcode = 0;
													if (option == 0) {
														opcode = 18;
													}
													if (option == 1) {
														opcode = 19;
													}
													if (option == 2) {
														opcode = 20;
													}
													if (option == 3) {
														opcode = 21;
													}
													if (option == 4) {
														opcode = 22;
													}
													LoginButtons.addOption(Region.sendAction(actionText, new StringBuilder().append(RecordList.colorTag(16748608, -831183279)).append(itemDef.getName(-881492785)).toString(), opcode, 1438877923 * item.itemId, tileX, tileY, -1, false, viewId, 1907375409), itemDef.getActions(506717251), option, new StringBuilder().append(RecordList.colorTag(16748608, -831183279)).append(itemDef.getName(983002322)).toString(), opcode, 1438877923 * item.itemId, tileX, tileY, viewId, 2039362446);
												}
											}
										}
										Region.sendAction(BaseUrl.examineText, new StringBuilder().append(RecordList.colorTag(16748608, -831183279)).append(itemDef.getName(-455614433)).toString(), 1004, 1438877923 * item.itemId, tileX, tileY, -1, false, viewId, 1907375409);
									}
								}
							}
						}
						if (4 == kind) {
							WorldEntity entity = (WorldEntity) NodeHashTable2.findNode(view.worldEntities, entityId);
							if (null != entity) {
								EntityDefinition config = entity.definition;
								if (1 == client.itemSelectionState * 1078264811) {
									Region.sendAction(BaseUrl.useText, new StringBuilder().append(client.selectedItemText).append(" ").append(MenuText.separator).append(" ").append(RecordList.colorTag(15574765, -831183279)).append(config.name).toString(), 61, entityId, tileX, tileY, -1, false, viewId, 1907375409);
								} else if (!client.spellSelected) {
									String[] actions = config.actions;
									if (actions != null) {
										for (int option = 4; option >= 0; option--) {
											if (WorldEntity.hasOption(entity, option, (byte) 30) && null != actions[option]) {
												int opcode = 0;
												if (option == 0) {
													opcode = 63;
												}
												if (option == 1) {
													opcode = 64;
												}
												if (option == 2) {
													opcode = 65;
												}
												if (option == 3) {
													opcode = 66;
												}
												if (4 == option) {
													opcode = 67;
												}
												Region.sendAction(actions[option], new StringBuilder().append(RecordList.colorTag(15574765, -831183279)).append(config.name).toString(), opcode, entityId, tileX, tileY, -1, false, viewId, 1907375409);
											}
										}
									}
									Region.sendAction(BaseUrl.examineText, new StringBuilder().append(RecordList.colorTag(15574765, -831183279)).append(config.name).toString(), 1013, ObjectDefinition2Helper.getId(config, (byte) 1), tileX, tileY, -1, false, viewId, 1907375409);
								}
							}
						}
					}
				}
			}
		}
		// The saved tag supplies only the tile; the player object itself is searched for again
		// across all views by the local index.
		if (localPlayerTag != -1L) {
			int tileX = TagCoordinates.tagX(localPlayerTag);
			int tileY = (int) (localPlayerTag >>> 7 & 0x7fL);
			int playerIndex = client.localPlayerIndex * -1143132409;
			WorldViewManager views = client.worldViews;
			PlayerEntity fallback = null;
			Iterator iterator = views.iterator();
			PlayerEntity found;
			while (true) {
				if (!iterator.hasNext()) {
					found = fallback;
					break;
				}
				WorldView2 view = (WorldView2) iterator.next();
				PlayerEntity candidate = (PlayerEntity) view.players.get(playerIndex);
				if (null == candidate) {
					continue;
				}
				if (!view.isTopLevel(-1179529414)) {
					found = candidate;
					break;
				}
				fallback = candidate;
			}
			PlayerEntity localPlayer = found;
			if (localPlayer != null) {
				ValueSource.addPlayerOptions(localPlayer, -1143132409 * client.localPlayerIndex, tileX, tileY, localPlayerViewId, (byte) 90);
			}
			return;
		}
	}

    /**
     * pollNext, clearScreen, flushBuffer and endSelection all end in the same LoginHelper.endSelection call.
     */
    @Override
	public void pollNext() {
		LoginHelper.endSelection((byte) 0);
	}

	public static void enqueue(EntityWorld connection, ArgList message) {
		// Forwards the message to the connection's deferred queue. Being static, it needs no
		// handler instance.
		connection.queueDeferred(message);
	}

    @Override
	public void drawHint(int x, int y, int width, int height, String text) {
		// Enqueues a record through LoginButtons.enqueueRecord with x, y, width, height and text
		// in that order. Nothing is drawn here.
		LoginButtons.enqueueRecord(x, y, width, height, text, 1880661096);
	}

    @Override
	public void releaseModel(Widget2 widget) {
		// Presses the widget through JsonContent.pressComponent with byte -29.
		JsonContent.pressComponent(widget, (byte) -29);
	}

    @Override
	public void drawDialog(int x, int y, int width, int height, String title, String text) {
		// Passes the four numbers and both strings in order to LazySlot.selectSpell. No dialog
		// drawing happens in this method.
		LazySlot.selectSpell(x, y, width, height, title, text, -270641595);
	}

    @Override
	public void selectModel(Widget2 widget) {
		// A null widget clears the menu handler's target. A widget whose editor is missing or not
		// editable leaves the current target and focus as they were.
		if (widget == null) {
			client.menuHandler.clearTarget(1103238855);
		} else {
			TextEditor editor = Widget2.getTextEditor(widget, (byte) 124);
			if (editor != null && editor.isEditableChecked(-1542977)) {
				// The handler's target is set before the editor is focused, the same order that
				// focusTextInput uses.
				client.menuHandler.setTarget(widget, 1534972477);
				TextEditor.setFocusedOf(editor, true);
			}
		}
	}

    @Override
	public void clearScreen() {
		LoginHelper.endSelection((byte) 0);
	}

    @Override
	public void focusTextInput(Widget2 widget, int token) {
		try {
			if (widget == null) {
				client.menuHandler.clearTarget(1964288801);
			} else {
				TextEditor editor = Widget2.getTextEditor(widget, (byte) 28);
				if (editor != null) {
					// With a non-null editor, any token of -1463241076 or higher returns before
					// the editable test, so focus changes only for lower tokens. A null widget
					// clears the target whatever the token.
					if (token >= -1463241076) {
						return;
					}
					if (editor.isEditableChecked(-83746208)) {
						if (token >= -1463241076) {
							throw new IllegalStateException();
						}
						client.menuHandler.setTarget(widget, 1534972477);
						TextEditor.setFocusedOf(editor, true);
					}
				}
			}
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("dx.ak(").append(')').toString());
		}
	}

    @Override
	public void drawBadgeStub() {
		// Another MenuState.updateMenuEntry refresh. Only the trailing constant differs from
		// copyTopRow, and there is no wrapping here.
		MenuState.updateMenuEntry(2128106914);
	}

    @Override
	public void beginBatch() {
		MenuState.updateMenuEntry(2140490643);
	}

    /**
     * Package-private, so instances can be created only from within the unnamed package.
     */
    ClientActionHandler() {
	}

    @Override
	public void endBatch() {
		MenuState.updateMenuEntry(2142016477);
	}

    @Override
	public void runAndClearPendingOption(int x, int y, int token) {
		try {
			ModelTint tracked = WidgetRenderer.clientRef;
			if (tracked != null) {
				// When an option is pending, the token must equal 16711680. Otherwise
				// IllegalStateException is thrown and wrapped, and clientRef stays set because the
				// clearing lines are never reached.
				if (token != 16711680) {
					throw new IllegalStateException();
				}
				TerrainProjector.processMenuOption(tracked.param0 * 759696283, tracked.param1 * -561558061, tracked.type * -1472042143, tracked.identifier * 1249246145, tracked.itemId * -1069247751, tracked.worldViewId * 2076089103, tracked.option, tracked.target, x, y, -2039437210);
			}
			// Both the shared reference and the client's pending state are cleared, even when
			// nothing was pending.
			WidgetRenderer.clientRef = null;
			client.clearPending(-1);
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("dx.al(").append(')').toString());
		}
	}

    @Override
	public void drawBadge(ArgList scriptMessage) {
		// Same IntBits.runScript call with 1024 as runScriptEvent, without wrapping.
		IntBits.runScript(scriptMessage, (short) 1024);
	}

    @Override
	public void flushBuffer() {
		LoginHelper.endSelection((byte) 0);
	}

    @Override
	public void drawOverlay(ArgList scriptMessage) {
		IntBits.runScript(scriptMessage, (short) 1024);
	}

    @Override
	public void drawSelection(ArgList packet) {
		IntBits.runScript(packet, (short) 1024);
	}

    @Override
	public void resetBatch() {
		MenuState.updateMenuEntry(2105645053);
	}

    @Override
	public void drawEntity(ArgList packet) {
		Dispatcher.runWithLimits(packet, 5000000, 0, 791014231);
	}

    /**
     * This sets the same slot-0 fields as resetMenu and the same final code, but without the reset
     * calls.
     */
    @Override
	public void endFrame() {
		client.menu.entryCount = 0;
		client.isLoading = false;
		client.menu.identifiers[0] = 0;
		client.menu.options[0] = BaseUrl.DEFAULT_URL;
		client.menu.targets[0] = "";
		client.menu.types[0] = 1006;
		client.menu.forceLeftClicks[0] = false;
		client.menu.subMenus[0] = null;
		client.menu.entryCount = 1926118881;
	}

    @Override
	public void highlightEntity(Widget2 widget) {
		JsonContent.pressComponent(widget, (byte) -40);
	}

    @Override
	public void addSceneOptions(int x, int y, int originX, int originY, int token) {
		// Builds the same menu as fillRect, with a token rule added. Any token of 1790655203 or
		// more ends the call at the first guard reached, either by an IllegalStateException
		// (wrapped by the catch) or by a plain return, possibly after some entries have already
		// been added.
		try {
			if (1078264811 * client.itemSelectionState == 0) {
				if (token >= 1790655203) {
					throw new IllegalStateException();
				}
				if (!client.spellSelected) {
					if (token >= 1790655203) {
						throw new IllegalStateException();
					}
					x -= originX;
					y -= originY;
					int[] viewIds = new int[WorldViewManager.countWorldViews(client.worldViews, -1446643230)];
					float[] visibilities = new float[WorldViewManager.countWorldViews(client.worldViews, -1059810560)];
					int index = 0;
					for (WorldView2 view : (Iterable<WorldView2>) client.worldViews) {
						viewIds[index] = 1185998487 * view.id;
						visibilities[index] = view.scene.visibility;
						index++;
					}
					Geometry2.sortByKey(visibilities, viewIds, 0, visibilities.length - 1, (byte) 8);
					HashMap<Priority4, Integer> firstViewByScene = new HashMap<>();
					for (int i = viewIds.length - 1; i >= 0; i--) {
						if (token >= 1790655203) {
							throw new IllegalStateException();
						}
						// The view-eligibility test is rewritten here: a view with visibility not
						// above zero is skipped unless its id is 0, which matches fillRect's
						// condition.
						if (!(visibilities[i] > 0.0F)) {
							if (token >= 1790655203) {
								return;
							}
							if (viewIds[i] != 0) {
								continue;
							}
							if (token >= 1790655203) {
								throw new IllegalStateException();
							}
						}
						Priority4 sceneKind = client.worldViews.getScene(viewIds[i], (byte) 75);
						if (!firstViewByScene.containsKey(sceneKind)) {
							if (token >= 1790655203) {
								return;
							}
							firstViewByScene.put(sceneKind, viewIds[i]);
						}
					}
					for (int i = 0; i < viewIds.length; i++) {
						if (token >= 1790655203) {
							throw new IllegalStateException();
						}
						int viewId = viewIds[i];
						Priority4 sceneKind = client.worldViews.getScene(viewId, (byte) 100);
						Integer firstId = firstViewByScene.get(sceneKind);
						// A view that is not the one recorded for its scene kind adds nothing;
						// that branch holds only a token guard.
						if (null != firstId) {
							if (token >= 1790655203) {
								return;
							}
							if (!firstId.equals(viewId)) {
								if (token >= 1790655203) {
									return;
								}
							} else if (Priority4.ONE == sceneKind) {
								if (token >= 1790655203) {
									return;
								}
								Region.sendAction(BaseUrl.walkHereText, "", 23, 0, x, y, 0, false, viewId, 1907375409);
							} else if (sceneKind == Priority4.TWO) {
								if (token >= 1790655203) {
									throw new IllegalStateException();
								}
								int centerX = 922573337 * client.viewportWidth / 2;
								int centerY = -213322983 * client.viewportHeight / 2;
								int zoom = client.viewportZoom * 408024243;
								Vector3 worldPoint = ScreenRay.unproject(WorldState.topLevelWorldView.scene, client.cameraPosY * 2081277567, TimedLruCache.cameraX * -1706605685, ModelTint.cameraHeight * -90472439, -1541597223 * CacheKind.cameraY, centerX, centerY, zoom, -432826177);
								if (null != worldPoint) {
									if (token >= 1790655203) {
										throw new IllegalStateException();
									}
									Vector3 cameraPosition = GeometryUtil.obtainPoint(1074683503 * client.cameraPosX, 2081277567 * client.cameraPosY, client.cameraPosZ * 608030585, 573624895);
									Vector3 direction = Vector3.minus(worldPoint, cameraPosition);
									Vector3 crossed = Vector3.crossOf(Vector3.referenceUp, direction);
									float angleRadians = (float) Math.atan2(Vector3.dotProduct(crossed, Vector3.referenceRight, -1309371088), Vector3.dotProduct(Vector3.referenceUp, direction, 1232831340));
									int angle = (int) (2048.0 * (angleRadians / 6.283185307179586)) & 0x7ff;
									angle += 64;
									int heading = (angle & 0x7ff) / 128;
									Region.sendAction(BaseUrl.faceText, "", 60, heading, 0, 0, 0, false, viewId, 1907375409);
									Vector3.recycleStatic(cameraPosition, 2134423209);
									Vector3.recycleStatic(direction, 2134423209);
									Vector3.recycleStatic(crossed, 2134423209);
									Vector3.recycleStatic(worldPoint, 2134423209);
								}
							}
						}
					}
				}
			}
			long localPlayerTag = -1L;
			int localPlayerViewId = 0;
			for (int tagIndex = 0; tagIndex < HoverTagCounter.count(709948690); tagIndex++) {
				if (token >= 1790655203) {
					throw new IllegalStateException();
				}
				long tag = CameraBasis.pickKeys[tagIndex];
				// An empty pick slot (-1) adds nothing; only the token guard runs.
				if (-1L == tag) {
					if (token >= 1790655203) {
						throw new IllegalStateException();
					}
				} else {
					int tileX = TagCoordinates.tagX(tag);
					int tileY = (int) (tag >>> 7 & 0x7fL);
					int kind = RenderFlags.tagKind(tag);
					int entityId = DefinitionLookup.idFromTag(tag);
					int rawViewId = (int) (tag >>> 52 & 0xfffL);
					if (rawViewId == 4095L) {
						if (token >= 1790655203) {
							throw new IllegalStateException();
						}
						rawViewId = -1;
					}
					int viewId = rawViewId;
					WorldView2 view = null;
					WorldEntity worldEntity = null;
					if (viewId == 0) {
						view = WorldState.topLevelWorldView;
					} else {
						worldEntity = (WorldEntity) NodeHashTable2.findNode(WorldState.topLevelWorldView.worldEntities, viewId);
						if (null != worldEntity) {
							if (token >= 1790655203) {
								throw new IllegalStateException();
							}
							if (worldEntity.isHidden((byte) 0)) {
								if (token >= 1790655203) {
									throw new IllegalStateException();
								}
								continue;
							}
							view = worldEntity.worldView;
						}
					}
					if (null == view) {
						if (token >= 1790655203) {
							throw new IllegalStateException();
						}
					} else {
						int resolvedPlane = -1;
						if (viewId == client.activeWorldViewId * -1394847997) {
							if (token >= 1790655203) {
								return;
							}
							resolvedPlane = 1013429613 * view.plane;
						} else if (0 == client.activeWorldViewId * -1394847997) {
							if (token >= 1790655203) {
								return;
							}
							resolvedPlane = ObjectDefinition2Helper.getPlane(worldEntity.definition, -1784099954);
						} else {
							WorldEntity activeEntity = WorldEntity.getActive(-1043204147);
							if (activeEntity != null) {
								if (token >= 1790655203) {
									throw new IllegalStateException();
								}
								if (1013429613 * activeEntity.worldView.plane == ObjectDefinition2Helper.getPlane(activeEntity.definition, -1905305894)) {
									if (token >= 1790655203) {
										throw new IllegalStateException();
									}
									if (viewId == 0) {
										if (token >= 1790655203) {
											return;
										}
										resolvedPlane = activeEntity.currentPlane(-2076156357);
									} else {
										resolvedPlane = ObjectDefinition2Helper.getPlane(worldEntity.definition, 1241313529);
									}
								}
							}
						}
						int plane = resolvedPlane;
						if (plane != -1) {
							if (2 == kind && view.scene.findTag(plane, tileX, tileY, tag) >= 0) {
								if (token >= 1790655203) {
									throw new IllegalStateException();
								}
								ObjectDefinition2 objectDef = DefinitionLookup.getDefinition(entityId, (byte) 54);
								if (objectDef.transforms != null) {
									if (token >= 1790655203) {
										throw new IllegalStateException();
									}
									objectDef = objectDef.resolveTransform(-2002567358);
								}
								if (null == objectDef) {
									continue;
								}
								FlaggedStringList override = null;
								FlaggedStringList candidate = (FlaggedStringList) view.optionOverrides.first();
								// This loop advances candidate past each mismatch on plane, x, y
								// or object id, and stops on a full match or at the end of the
								// list. The option building that follows runs once and always
								// leaves the loop through a break.
								while (true) {
									if (candidate != null) {
										if (token >= 1790655203) {
											throw new IllegalStateException();
										}
										if (plane != candidate.plane * -1487304567 || candidate.x * -1938598795 != tileX) {
											candidate = (FlaggedStringList) view.optionOverrides.next();
											continue;
										}
										if (token >= 1790655203) {
											return;
										}
										if (tileY != 440765807 * candidate.y) {
											candidate = (FlaggedStringList) view.optionOverrides.next();
											continue;
										}
										if (token >= 1790655203) {
											throw new IllegalStateException();
										}
										if (candidate.objectId * -1615006907 != entityId) {
											candidate = (FlaggedStringList) view.optionOverrides.next();
											continue;
										}
										if (token >= 1790655203) {
											throw new IllegalStateException();
										}
										override = candidate;
									}
									// The use entry (opcode 1) is followed by break, so no Examine
									// is added while an item is being used on the object.
									if (!ObjectOptionsToggle.hidden && 1 == 1078264811 * client.itemSelectionState) {
										if (token >= 1790655203) {
											return;
										}
										Region.sendAction(BaseUrl.useText, new StringBuilder().append(client.selectedItemText).append(" ").append(MenuText.separator).append(" ").append(RecordList.colorTag(65535, -831183279)).append(objectDef.getName(1588705918)).toString(), 1, entityId, tileX, tileY, -1, false, viewId, 1907375409);
										break;
									}
									if (client.spellSelected) {
										if (token >= 1790655203) {
											throw new IllegalStateException();
										}
										if (!ObjectOptionsToggle.hidden && (PlayerState.targetFlags * 113754199 & 4) == 4) {
											if (token >= 1790655203) {
												return;
											}
											Region.sendAction(client.selectedSpellAction, new StringBuilder().append(client.selectedSpellText).append(" ").append(MenuText.separator).append(" ").append(RecordList.colorTag(65535, -831183279)).append(objectDef.getName(-1943712060)).toString(), 2, entityId, tileX, tileY, -1, false, viewId, 1907375409);
										}
										// The spell branch breaks whether or not the spell entry
										// passed the flag test, so no Examine is added in spell
										// mode either.
										break;
									}
									if (objectDef.getActions((byte) -1).isFlagged((short) -1050)) {
										if (token >= 1790655203) {
											throw new IllegalStateException();
										}
										for (int option = 4; option >= 0; option--) {
											if (!ObjectOptionsToggle.hidden) {
												if (token >= 1790655203) {
													throw new IllegalStateException();
												}
												if (null != override) {
													if (token >= 1790655203) {
														throw new IllegalStateException();
													}
													// Options whose flag the override does not set are
													// skipped with continue, before their text is read.
													if (!override.isFlagSet(option, 341787782)) {
														if (token >= 1790655203) {
															throw new IllegalStateException();
														}
														continue;
													}
												}
												String actionText = objectDef.getActions((byte) -1).getAction(option, ChatBuffer.language, -1558174380);
												if (override != null) {
													if (token >= 1790655203) {
														throw new IllegalStateException();
													}
													if (override.hasValueChecked(option, (byte) 4)) {
														if (token >= 1790655203) {
															return;
														}
														actionText = FlaggedStringList.getStringAt(override, option, -953085041);
													}
												}
												if (client.showOptionIndices) {
													if (token >= 1790655203) {
														throw new IllegalStateException();
													}
													actionText = DebugText.label(actionText, option, -757588917);
												}
												if (actionText != null) {
													if (token >= 1790655203) {
														return;
													}
													int opcode = 0;
													if (0 == option) {
														if (token >= 1790655203) {
															throw new IllegalStateException();
														}
														opcode = 3;
													}
													if (option == 1) {
														opcode = 4;
													}
													if (2 == option) {
														opcode = 5;
													}
													if (3 == option) {
														if (token >= 1790655203) {
															throw new IllegalStateException();
														}
														opcode = 6;
													}
													if (4 == option) {
														if (token >= 1790655203) {
															throw new IllegalStateException();
														}
														opcode = 1001;
													}
													LoginButtons.addOption(Region.sendAction(actionText, new StringBuilder().append(RecordList.colorTag(65535, -831183279)).append(objectDef.getName(417978410)).toString(), opcode, entityId, tileX, tileY, -1, false, viewId, 1907375409), objectDef.getActions((byte) -1), option, new StringBuilder().append(RecordList.colorTag(65535, -831183279)).append(objectDef.getName(386862724)).toString(), opcode, entityId, tileX, tileY, viewId, -1254106809);
												}
											}
										}
									}
									Region.sendAction(BaseUrl.examineText, new StringBuilder().append(RecordList.colorTag(65535, -831183279)).append(objectDef.getName(-625126947)).toString(), 1002, 1091600219 * objectDef.id, tileX, tileY, -1, false, viewId, 1907375409);
									// Examine is added, and the single pass through the loop ends.
									break;
								}
							}
							if (1 == kind) {
								if (token >= 1790655203) {
									throw new IllegalStateException();
								}
								ActorState npc = (ActorState) view.npcs.get(entityId);
								if (null == npc) {
									if (token >= 1790655203) {
										throw new IllegalStateException();
									}
									continue;
								}
								if (npc.definition.size * 59536399 == 1) {
									if (token >= 1790655203) {
										throw new IllegalStateException();
									}
									if (64 == (npc.localX * -1531135713 & 0x7f)) {
										if (token >= 1790655203) {
											throw new IllegalStateException();
										}
										if ((npc.localY * -1769018723 & 0x7f) == 64) {
											if (token >= 1790655203) {
												throw new IllegalStateException();
											}
											for (int j = 0; j < view.npcIndices.size((byte) 0); j++) {
												if (token >= 1790655203) {
													throw new IllegalStateException();
												}
												ActorState otherNpc = (ActorState) view.npcs.get(AnimationHelper.valueAt(view.npcIndices, j, 2137709728));
												if (null != otherNpc && npc != otherNpc) {
													if (token >= 1790655203) {
														throw new IllegalStateException();
													}
													if (otherNpc.definition.size * 59536399 == 1) {
														if (token >= 1790655203) {
															throw new IllegalStateException();
														}
														if (-1531135713 * otherNpc.localX == -1531135713 * npc.localX) {
															if (token >= 1790655203) {
																return;
															}
															if (-1769018723 * otherNpc.localY == -1769018723 * npc.localY) {
																if (token >= 1790655203) {
																	throw new IllegalStateException();
																}
																SharedCache.addNpcOptions(otherNpc, otherNpc.index * 395410053, tileX, tileY, viewId, 1836322837);
															}
														}
													}
												}
											}
											int playerCount = -673515097 * client.playerList.count;
											int[] playerIndices = client.playerList.indices;
											for (int j = 0; j < playerCount; j++) {
												if (token >= 1790655203) {
													throw new IllegalStateException();
												}
												PlayerEntity player = (PlayerEntity) view.players.get(playerIndices[j]);
												if (null != player && -1531135713 * npc.localX == player.localX * -1531135713) {
													if (token >= 1790655203) {
														throw new IllegalStateException();
													}
													if (player.localY * -1769018723 == npc.localY * -1769018723) {
														if (token >= 1790655203) {
															return;
														}
														ValueSource.addPlayerOptions(player, playerIndices[j], tileX, tileY, viewId, (byte) 79);
													}
												}
											}
										}
									}
								}
								SharedCache.addNpcOptions(npc, entityId, tileX, tileY, viewId, 1836322837);
							}
							if (kind == 0) {
								if (token >= 1790655203) {
									throw new IllegalStateException();
								}
								PlayerEntity player = (PlayerEntity) view.players.get(entityId);
								if (player == null) {
									if (token >= 1790655203) {
										throw new IllegalStateException();
									}
									continue;
								}
								if (64 == (player.localX * -1531135713 & 0x7f)) {
									if (token >= 1790655203) {
										throw new IllegalStateException();
									}
									if ((-1769018723 * player.localY & 0x7f) == 64) {
										for (int j = 0; j < view.npcIndices.size((byte) 0); j++) {
											if (token >= 1790655203) {
												throw new IllegalStateException();
											}
											ActorState npc = (ActorState) view.npcs.get(AnimationHelper.valueAt(view.npcIndices, j, -1315722910));
											if (null != npc) {
												if (token >= 1790655203) {
													throw new IllegalStateException();
												}
												if (npc.definition.size * 59536399 == 1 && npc.localX * -1531135713 == -1531135713 * player.localX) {
													if (token >= 1790655203) {
														return;
													}
													if (-1769018723 * npc.localY == player.localY * -1769018723) {
														if (token >= 1790655203) {
															throw new IllegalStateException();
														}
														SharedCache.addNpcOptions(npc, AnimationHelper.valueAt(view.npcIndices, j, 108563786), tileX, tileY, viewId, 1836322837);
													}
												}
											}
										}
										int playerCount = client.playerList.count * -673515097;
										int[] playerIndices = client.playerList.indices;
										for (int j = 0; j < playerCount; j++) {
											PlayerEntity otherPlayer = (PlayerEntity) view.players.get(playerIndices[j]);
											if (null != otherPlayer) {
												if (token >= 1790655203) {
													throw new IllegalStateException();
												}
												if (otherPlayer != player) {
													if (token >= 1790655203) {
														throw new IllegalStateException();
													}
													if (player.localX * -1531135713 == otherPlayer.localX * -1531135713 && player.localY * -1769018723 == -1769018723 * otherPlayer.localY) {
														if (token >= 1790655203) {
															throw new IllegalStateException();
														}
														ValueSource.addPlayerOptions(otherPlayer, playerIndices[j], tileX, tileY, viewId, (byte) 81);
													}
												}
											}
										}
									}
								}
								if (client.localPlayerIndex * -1143132409 != entityId) {
									if (token >= 1790655203) {
										return;
									}
									ValueSource.addPlayerOptions(player, entityId, tileX, tileY, viewId, (byte) 46);
								} else {
									localPlayerTag = tag;
									localPlayerViewId = viewId;
								}
							}
							if (3 == kind) {
								if (token >= 1790655203) {
									throw new IllegalStateException();
								}
								LinkedDeque pile = view.groundItems[plane][tileX][tileY];
								if (null != pile) {
									if (token >= 1790655203) {
										throw new IllegalStateException();
									}
									for (GroundItem item = (GroundItem) pile.nextCursorD(); null != item; item = (GroundItem) pile.stepCursorNext()) {
										if (token >= 1790655203) {
											throw new IllegalStateException();
										}
										Component2 itemDef = PriorityComparator.loadDefinition(1438877923 * item.itemId, -1872194011);
										// After the use entry, continue moves to the next item in
										// the pile, so no Examine is added for that item.
										if (!EntityLoader.groundItemOptionsHidden) {
											if (token >= 1790655203) {
												throw new IllegalStateException();
											}
											if (client.itemSelectionState * 1078264811 == 1) {
												if (token >= 1790655203) {
													throw new IllegalStateException();
												}
												Region.sendAction(BaseUrl.useText, new StringBuilder().append(client.selectedItemText).append(" ").append(MenuText.separator).append(" ").append(RecordList.colorTag(16748608, -831183279)).append(itemDef.getName(-980669727)).toString(), 16, item.itemId * 1438877923, tileX, tileY, -1, false, viewId, 1907375409);
												continue;
											}
										}
										if (client.spellSelected) {
											if (token >= 1790655203) {
												return;
											}
											if (!EntityLoader.groundItemOptionsHidden) {
												if (token >= 1790655203) {
													throw new IllegalStateException();
												}
												if ((113754199 * PlayerState.targetFlags & 1) == 1) {
													Region.sendAction(client.selectedSpellAction, new StringBuilder().append(client.selectedSpellText).append(" ").append(MenuText.separator).append(" ").append(RecordList.colorTag(16748608, -831183279)).append(itemDef.getName(410766419)).toString(), 17, item.itemId * 1438877923, tileX, tileY, -1, false, viewId, 1907375409);
												}
											}
										} else {
											for (int option = 4; option >= 0; option--) {
												if (token >= 1790655203) {
													return;
												}
												if (!EntityLoader.groundItemOptionsHidden) {
													if (!item.isFlagSet(option, (byte) 32)) {
														if (token >= 1790655203) {
															throw new IllegalStateException();
														}
													} else {
														String actionText = itemDef.getActions(1961575573).getAction(option, ChatBuffer.language, -192628013);
														if (client.showOptionIndices) {
															if (token >= 1790655203) {
																throw new IllegalStateException();
															}
															String original = actionText;
															if (null == original) {
																if (token >= 1790655203) {
																	return;
																}
																actionText = new StringBuilder().append(option + 1).append(": TEST").toString();
															} else {
																actionText = new StringBuilder().append(1 + option).append(": ").append(original).toString();
															}
														}
														if (null != actionText) {
															if (token >= 1790655203) {
																throw new IllegalStateException();
															}
															int opcode = 0;
															if (option == 0) {
																if (token >= 1790655203) {
																	throw new IllegalStateException();
																}
																opcode = 18;
															}
															if (option == 1) {
																if (token >= 1790655203) {
																	throw new IllegalStateException();
																}
																opcode = 19;
															}
															if (option == 2) {
																if (token >= 1790655203) {
																	throw new IllegalStateException();
																}
																opcode = 20;
															}
															if (option == 3) {
																if (token >= 1790655203) {
																	throw new IllegalStateException();
																}
																opcode = 21;
															}
															if (option == 4) {
																if (token >= 1790655203) {
																	throw new IllegalStateException();
																}
																opcode = 22;
															}
															LoginButtons.addOption(Region.sendAction(actionText, new StringBuilder().append(RecordList.colorTag(16748608, -831183279)).append(itemDef.getName(-1408238820)).toString(), opcode, 1438877923 * item.itemId, tileX, tileY, -1, false, viewId, 1907375409), itemDef.getActions(979142010), option, new StringBuilder().append(RecordList.colorTag(16748608, -831183279)).append(itemDef.getName(1686400848)).toString(), opcode, 1438877923 * item.itemId, tileX, tileY, viewId, 1596885132);
														}
													}
												}
											}
											Region.sendAction(BaseUrl.examineText, new StringBuilder().append(RecordList.colorTag(16748608, -831183279)).append(itemDef.getName(-441444143)).toString(), 1004, 1438877923 * item.itemId, tileX, tileY, -1, false, viewId, 1907375409);
										}
									}
								}
							}
							if (4 == kind) {
								if (token >= 1790655203) {
									throw new IllegalStateException();
								}
								WorldEntity entity = (WorldEntity) NodeHashTable2.findNode(view.worldEntities, entityId);
								if (null == entity) {
									if (token >= 1790655203) {
										throw new IllegalStateException();
									}
								} else {
									EntityDefinition config = entity.definition;
									if (1 == client.itemSelectionState * 1078264811) {
										if (token >= 1790655203) {
											throw new IllegalStateException();
										}
										Region.sendAction(BaseUrl.useText, new StringBuilder().append(client.selectedItemText).append(" ").append(MenuText.separator).append(" ").append(RecordList.colorTag(15574765, -831183279)).append(config.name).toString(), 61, entityId, tileX, tileY, -1, false, viewId, 1907375409);
									} else if (client.spellSelected) {
										// With a spell selected, world entities add nothing, as in
										// fillRect.
										if (token >= 1790655203) {
											return;
										}
									} else {
										String[] actions = config.actions;
										if (actions != null) {
											if (token >= 1790655203) {
												throw new IllegalStateException();
											}
											for (int option = 4; option >= 0; option--) {
												if (token >= 1790655203) {
													return;
												}
												if (!WorldEntity.hasOption(entity, option, (byte) -54)) {
													if (token >= 1790655203) {
														throw new IllegalStateException();
													}
												} else if (null != actions[option]) {
													if (token >= 1790655203) {
														return;
													}
													int opcode = 0;
													if (option == 0) {
														if (token >= 1790655203) {
															throw new IllegalStateException();
														}
														opcode = 63;
													}
													if (option == 1) {
														if (token >= 1790655203) {
															throw new IllegalStateException();
														}
														opcode = 64;
													}
													if (option == 2) {
														opcode = 65;
													}
													if (option == 3) {
														if (token >= 1790655203) {
															throw new IllegalStateException();
														}
														opcode = 66;
													}
													if (4 == option) {
														if (token >= 1790655203) {
															return;
														}
														opcode = 67;
													}
													Region.sendAction(actions[option], new StringBuilder().append(RecordList.colorTag(15574765, -831183279)).append(config.name).toString(), opcode, entityId, tileX, tileY, -1, false, viewId, 1907375409);
												}
											}
										}
										Region.sendAction(BaseUrl.examineText, new StringBuilder().append(RecordList.colorTag(15574765, -831183279)).append(config.name).toString(), 1013, ObjectDefinition2Helper.getId(config, (byte) 1), tileX, tileY, -1, false, viewId, 1907375409);
									}
								}
							}
						}
					}
				}
			}
			// The local-player lookup is the same as in fillRect. The token guards inside run only
			// for views that hold the player.
			if (localPlayerTag != -1L) {
				int tileX = TagCoordinates.tagX(localPlayerTag);
				int tileY = (int) (localPlayerTag >>> 7 & 0x7fL);
				int playerIndex = client.localPlayerIndex * -1143132409;
				WorldViewManager views = client.worldViews;
				PlayerEntity fallback = null;
				Iterator iterator = views.iterator();
				PlayerEntity found;
				while (true) {
					if (!iterator.hasNext()) {
						found = fallback;
						break;
					}
					WorldView2 view = (WorldView2) iterator.next();
					PlayerEntity candidate = (PlayerEntity) view.players.get(playerIndex);
					if (null == candidate) {
						continue;
					}
					if (token >= 1790655203) {
						throw new IllegalStateException();
					}
					if (!view.isTopLevel(-1179529414)) {
						found = candidate;
						break;
					}
					if (token >= 1790655203) {
						throw new IllegalStateException();
					}
					fallback = candidate;
				}
				PlayerEntity localPlayer = found;
				if (localPlayer != null) {
					if (token >= 1790655203) {
						throw new IllegalStateException();
					}
					ValueSource.addPlayerOptions(localPlayer, -1143132409 * client.localPlayerIndex, tileX, tileY, localPlayerViewId, (byte) 20);
				}
				return;
			}
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("dx.af(").append(')').toString());
		}
	}

    @Override
	public void swapModelsAlt(Widget2 source, Widget2 target) {
		// Sends the same request as swapModels: nothing goes out for a null target or when
		// walkSteps finds nothing for the source.
		if (target != null) {
			if (GameState.walkSteps(FontSpec.cache, source, -963576000) != null) {
				PoolableBuffer packet = PacketFactory.create(PacketType.TYPE_UPDATE, client.packetWriter.cipher, -2111588182);
				packet.buffer.putIntLeChecked(source.id * 1830693845, 1859854852);
				packet.buffer.putShortLe(-1340245069 * source.itemId, 1993728874);
				packet.buffer.putShortLeAdd(source.childIndex * 1904804107, 1161242316);
				ByteBuffer3.putIntStatic3(packet.buffer, target.id * 1830693845, 844765667);
				packet.buffer.putShortOffset(target.itemId * -1340245069, (byte) 78);
				packet.buffer.putShortOffset(target.childIndex * 1904804107, (byte) 78);
				client.packetWriter.addPacket(packet, 2034800314);
			}
		}
	}

    @Override
	public void linkModels(Widget2 source, Widget2 target) {
		// Writes the same six fields in the same order as swapModels. Only the operand order in
		// the source item multiplication differs, which does not change the product.
		if (target != null) {
			if (GameState.walkSteps(FontSpec.cache, source, -2035013481) != null) {
				PoolableBuffer packet = PacketFactory.create(PacketType.TYPE_UPDATE, client.packetWriter.cipher, -2111588182);
				packet.buffer.putIntLeChecked(source.id * 1830693845, -1627983010);
				packet.buffer.putShortLe(source.itemId * -1340245069, 2038772900);
				packet.buffer.putShortLeAdd(source.childIndex * 1904804107, 1455715436);
				ByteBuffer3.putIntStatic3(packet.buffer, target.id * 1830693845, 844765667);
				packet.buffer.putShortOffset(target.itemId * -1340245069, (byte) 78);
				packet.buffer.putShortOffset(target.childIndex * 1904804107, (byte) 78);
				client.packetWriter.addPacket(packet, 2034800314);
			}
		}
	}

    @Override
	public void endSelection(int token) {
		try {
			// Ends the selection through LoginHelper.endSelection((byte) 0), as pollNext does, and
			// adds the dx.ax() wrapping.
			LoginHelper.endSelection((byte) 0);
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("dx.ax(").append(')').toString());
		}
	}

    /**
     * This follows the same flow as runPendingOrTap without the token guards, and it does not call
     * clearPending.
     */
    @Override
	public void scrollTo(int x, int y) {
		if (WidgetRenderer.clientRef != null) {
			// A busy pending option falls through to the tap below. A non-busy one with an empty
			// menu returns with nothing sent and clientRef kept.
			if (!ClientHost.clientInstance.isBusy(-1472042143 * WidgetRenderer.clientRef.type, WidgetRenderer.clientRef.subIndex, -259801557)) {
				if (client.menu.entryCount * 1968096801 > 0) {
					ModelTint tracked = WidgetRenderer.clientRef;
					if (null != tracked) {
						TerrainProjector.processMenuOption(tracked.param0 * 759696283, tracked.param1 * -561558061, tracked.type * -1472042143, tracked.identifier * 1249246145, tracked.itemId * -1069247751, tracked.worldViewId * 2076089103, tracked.option, tracked.target, x, y, -856110822);
					}
					WidgetRenderer.clientRef = null;
				}
				return;
			}
		}
		// With no pending option, or a busy one, the tap is sent with the given coordinates.
		ClientHost.clientInstance.sendTap(x, y, 2099567287);
	}

	static void resizeWidget(Widget2 widget, int parentWidth, int parentHeight, boolean notify, GameState state, EntityWorld connection, int token) {
		try {
			// The size as read on entry is kept, so the listener step at the end can tell whether
			// anything changed.
			int previousX = widget.width * 1518404257;
			int previousY = -499109713 * widget.height;
			// Width rules: 0 uses the base, 1 subtracts the base from the parent width, and 2
			// multiplies base by parent width and shifts right by 14. Example: base 8192 and
			// parent 500 give 8192 * 500 >> 14 = 250; rule 1 with base 20 and parent 500 gives
			// 480. Other rule values leave width as it was.
			if (widget.xRule * -1069579623 == 0) {
				// A token of -942895993 stops the method at its first guarded step. Some guards
				// return with the widget partly updated; others throw IllegalStateException, which
				// the catch wraps.
				if (token == -942895993) {
					return;
				}
				widget.width = -1630809549 * widget.xBase;
			} else if (1 == -1069579623 * widget.xRule) {
				if (token == -942895993) {
					return;
				}
				widget.width = -1111531167 * (parentWidth - 1334220819 * widget.xBase);
			} else if (2 == -1069579623 * widget.xRule) {
				if (token == -942895993) {
					throw new IllegalStateException();
				}
				// The shift divides by 16384, so the base acts as a fraction of the parent in
				// 1/16384 steps, and the result truncates toward negative infinity.
				widget.width = (widget.xBase * 1334220819 * parentWidth >> 14) * -1111531167;
			}
			if (0 == -1733309157 * widget.yRule) {
				widget.height = -854356023 * widget.yBase;
			} else if (1 == -1733309157 * widget.yRule) {
				if (token == -942895993) {
					throw new IllegalStateException();
				}
				widget.height = (parentHeight - 1066728039 * widget.yBase) * 809051727;
			} else if (-1733309157 * widget.yRule == 2) {
				widget.height = (widget.yBase * 1066728039 * parentHeight >> 14) * 809051727;
			}
			// mode 4 keeps the aspect ratio of the other axis
			if (-1069579623 * widget.xRule == 4) {
				// Width rule 4 runs after all height rules, so it uses the height just computed.
				// Example: aspect values 16 and 9 with height 90 give 16 * 90 / 9 = 160; with
				// height 10 the result truncates to 17. A zero divisor throws ArithmeticException,
				// which the catch wraps.
				widget.width = widget.aspectWidth * 1880016893 * (-499109713 * widget.height) / (widget.aspectHeight * -931937775) * -1111531167;
			}
			if (4 == -1733309157 * widget.yRule) {
				if (token == -942895993) {
					return;
				}
				// Height rule 4 uses the width as it stands at this point, including any width
				// rule 4 result just above. With width 160 and aspect values 16 and 9, it gives 9
				// * 160 / 16 = 90.
				widget.height = -931937775 * widget.aspectHeight * (widget.width * 1518404257) / (widget.aspectWidth * 1880016893) * 809051727;
			}
			// A content type of 1337 makes this widget the state's focusEntity. A later widget
			// with the same type replaces it.
			if (widget.contentType * -1125111103 == 1337) {
				if (token == -942895993) {
					throw new IllegalStateException();
				}
				state.focusEntity = widget;
			}
			// Type 12 widgets pass their new width and height to their text editor through
			// setCursorPositionSized. getTextEditor must return non-null for them, or the
			// resulting NullPointerException is wrapped by the catch.
			if (-148762541 * widget.type == 12) {
				if (token == -942895993) {
					return;
				}
				Widget2.getTextEditor(widget, (byte) 84).setCursorPositionSized(widget.width * 1518404257, widget.height * -499109713, 1145220605);
			}
			// Listener events are sent only when notify is true and a position listener is set.
			if (notify) {
				if (token == -942895993) {
					throw new IllegalStateException();
				}
				if (widget.positionListener != null) {
					if (widget.width * 1518404257 == previousX) {
						if (token == -942895993) {
							return;
						}
						if (previousY == widget.height * -499109713) {
							return;
						}
					}
					// Reached only when width or height differs from the values read on entry.
					// Example: width going from 100 to 120 with an unchanged height queues the
					// event built from the widget and its listener.
					connection.addEntity(ConfigReader.eventFor(widget, -83678075).withArguments(widget.positionListener, (byte) -36).build((byte) 17), 1621432359);
				}
			}
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("dx.as(").append(')').toString());
		}
	}

    public static int getSelectionEnd(TextEditor editor) {
        // Returns the editor's selection end, read through its factor, with no range check.
        return editor.selectionEnd * -1081452623;
    }

    public static int shiftRightByEight(int x, int y) {
        try {
            // Arithmetic shift keeps the sign and depends only on x: 300 gives 1, 65535 gives 255
            // and -300 gives -2.
            return x >> 8;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("dx.af(").append(')').toString());
        }
    }
}
