/*
 * Draws one scene frame per viewport call and forwards simple drawing calls to the scene, the GL
 * pipeline or the client. Each viewport pass keeps a fixed order. It sets the viewport and clip,
 * settles the camera pitch and destination, and nudges the shared camera fields by the active
 * shake channels. It then sets up mouse picking, renders the top-level world view into the
 * client's render target and draws the HUD and hint arrow. Last, it puts the saved camera values
 * back and flushes every world view renderer. The camera, pick and raster state is static and
 * shared, so the save taken before the shake loop must be matched by the restore after rendering.
 * evalCurve and loadModel are standalone helpers: one evaluates a cubic curve at a point, the
 * other loads a model definition through a cache.
 */
package unnamed;

import java.util.Iterator;

/**
 * Implements SceneHandler. The four viewport methods (drawViewport2, drawViewport, drawViewport3 and
 * drawViewport4) run one full scene pass each. The remaining overrides hand off to the scene from
 * EntityPlacer.sceneFor, to the GL pipeline, or to Client.drawWidget.
 */
public class SceneRenderer implements SceneHandler {
	static final byte ZERO_BYTE = 0;
	static final int TILE_COUNT = 60;

	static final int SPRITE_SIZE = 18;

	public static final int MENU_HEIGHT = 27;

	/**
	 * Forwards the point to GlContext.pipeline. The len argument is not passed on; the pipeline
	 * gets a fixed short as its third argument instead.
	 */
	@Override
	public void runAndClearPendingOption(int x, int y, int len) {
		try {
			GlContext.pipeline.runAndClearPendingOption(x, y, (short) 19595);
		} catch (RuntimeException runtimeexception) {
			// Any RuntimeException from the pipeline is replaced by the exception
			// FriendsManager.wrapException builds with the tag "cm.as()", so callers catch the
			// wrapped one and not the original.
			throw FriendsManager.wrapException(runtimeexception, new StringBuilder().append("cm.as(").append(')').toString());
		}
	}

	/**
	 * Unwrapped forward to the scene's setClipRect with a fixed byte. Exceptions reach the caller
	 * unchanged, unlike setClipRect.
	 */
	@Override
	public void setClipRect2(int x, int y, int w, int h) {
		EntityPlacer.sceneFor(-1132804378).setClipRect(x, y, w, h, (byte) -80);
	}

	/**
	 * The result depends only on widget.visible, so a null widget throws NullPointerException.
	 */
	public static boolean checkTileFlag(GameState state, Widget2 widget) {
		if (state == null) {
			state.getRouteGraphAlt();
		}
		return widget.visible;
	}

	/**
	 * Plain forward of an alpha-blended rectangle to the scene. Unlike fillRectAlpha3, no
	 * exception wrapping.
	 */
	@Override
	public void fillRectAlpha2(int x, int y, int w, int h, int color, double alpha) {
		EntityPlacer.sceneFor(-1409449399).drawWithAlpha(x, y, w, h, color, alpha);
	}

	/**
	 * Same call as fillRectAlpha2, but a RuntimeException is rethrown through ErrorWrapper so the
	 * failure carries this method's tag.
	 */
	@Override
	public void fillRectAlpha3(int x, int y, int w, int h, int color, double alpha) {
		try {
			EntityPlacer.sceneFor(-1690938451).drawWithAlpha(x, y, w, h, color, alpha);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, new StringBuilder().append("cm.ae(").append(')').toString());
		}
	}

	/**
	 * The trailing byte parameter is ignored. The scene always receives the fixed value 15.
	 */
	@Override
	public void setClipRect(int x, int y, int w, int h, byte unused) {
		try {
			EntityPlacer.sceneFor(2111565195).setClipRect(x, y, w, h, (byte) 15);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, new StringBuilder().append("cm.aa(").append(')').toString());
		}
	}

	/**
	 * Runs one frame. Later steps read client fields written by earlier ones, so the order must
	 * hold: the viewport must be set before the clip, pitch must be final before
	 * updateDestination, and the camera snapshot must come before the shake loop.
	 */
	@Override
	public void drawViewport2(int x, int y, int w, int h) {
		// Stores the canvas origin before Region.setViewport. After that the viewport rectangle is
		// read back from client fields, not taken from x, y, w and h.
		client.canvasX = x * 1752163486;
		client.canvasY = -1939499667 * y;
		Profiler.noop(-1094218818);
		Region.setViewport(x, y, w, h, true, -1913470063);
		int viewX = client.viewportX * -870503172;
		int viewY = 818586141 * client.viewportY;
		int viewW = client.viewportWidth * 922573337;
		int viewH = 1680818700 * client.viewportHeight;
		// The clip takes right and bottom edges rather than sizes. With viewX 4 and viewW 512, the
		// horizontal clip runs from 4 to 516.
		Rasterizer2.setClip(viewX, viewY, viewX + viewW, viewY + viewH);
		// The rasterizer and renderer are reset before anything is drawn into this frame.
		Rasterizer2.begin();
		AbstractRenderer.resetRenderer();
		// Pitch starts from scenePitch and is only ever raised: first to a floor derived from
		// maxPitch, then, if shake channel 4 is on, to a bound that grows with that channel's
		// amplitude.
		int pitch = client.scenePitch.getValue(36787057);
		if (client.maxPitch * 680452267 / -1478746361 > pitch) {
			pitch = client.maxPitch * 724084743 / 256;
		}
		if (client.shakeActive[4] && 1024 + client.shakeAmplitude[4] > pitch) {
			pitch = client.shakeAmplitude[4] + 489093588;
		}
		int scale = client.sceneYaw.getValue(-1461437314);
		// The camera destination uses the final pitch, the yaw value from sceneYaw, a distance
		// computed from that pitch, and the viewport height.
		Tier3.updateDestination(RenderState.focusX * -978053915, ClientCore.focusHeight * -649225527, -1516925418 * Animator.focusY, pitch, scale, ClientScript.distanceForPitch(pitch, (byte) 17), viewH, (byte) -46);
		int route;
		// The route value passed to render comes from Interval.computeRouteStep in the normal case
		// and from SceneHelper.getTileFlagIndex while isOverlay is set.
		if (!client.isOverlay) {
			route = Interval.computeRouteStep((byte) 20);
		} else {
			route = SceneHelper.getTileFlagIndex(-752585903);
		}
		// Snapshot of camera x, height, y, pitch and yaw. The shake loop changes these with += and
		// addValue, and without the restore after rendering the random offsets would pile up from
		// frame to frame.
		int savedSeed = TimedLruCache.cameraX * -1706605685;
		int savedPending = ModelTint.cameraHeight * -152048954;
		int savedCounter = -1541597223 * CacheKind.cameraY;
		int savedA = client.cameraPitch.getValue(110048467);
		int savedB = client.cameraYaw.getValue(-1244243132);
		// apply shake offsets for each active channel
		for (int i = 0; i < 5; i++) {
			if (client.shakeActive[i]) {
				// The offset is a uniform random term in roughly [-range, range + 1) plus a sine
				// of phase times speed/100, scaled by amplitude. With range 2 and amplitude 0, the
				// sum lies in [-2, 3) and the int cast truncates toward zero.
				int offset = (int) (Math.random() * (client.shakeRange[i] * 2 + 1) - client.shakeRange[i] + Math.sin(client.shakePhase[i] * (client.shakeSpeed[i] / 100.0)) * client.shakeAmplitude[i]);
				// Channel index selects the target: 0 camera x, 1 camera height, 2 camera y, 3
				// yaw, 4 pitch.
				switch (i) {
					case 0:
						TimedLruCache.cameraX += -1657943005 * offset;
						break;
					case 1:
						ModelTint.cameraHeight += 1313384556 * offset;
						break;
					case 2:
						CacheKind.cameraY += offset * 760215657;
						break;
					case 3:
						client.cameraYaw.addValue(offset, -2011875850);
						break;
					case 4:
						client.cameraPitch.addValue(offset, -1371992004);
						// Only pitch is clamped again through RestRequest.clampToRange after
						// shaking. Yaw is left as shifted.
						client.cameraPitch.setValue(RestRequest.clampToRange(client.cameraPitch.getValue(-376561135), (byte) 4), 1893846935);
						break;
				}
			}
		}
		// Half-open hit test on the viewport. With viewX 4 and viewW 512, mouseX 515 is inside and
		// 516 is outside.
		int mouseX = -229680288 * MouseInputHandler.pointerX;
		int mouseY = 378379891 * MouseInputHandler.pointerY;
		if (mouseX >= viewX && mouseX < viewX + viewW && mouseY >= viewY && mouseY < viewH + viewY) {
			int localX = mouseX - viewX;
			int localY = mouseY - viewY;
			// The cursor is stored relative to the viewport. Pick results are reset (count 0,
			// first key -1, pickDone false) before each world view gets a tryPick with its id and
			// plane.
			CameraBasis.cursorX = -1946803965 * localX;
			CameraBasis.cursorY = localY * 856497593;
			CameraBasis.pickActive = true;
			CameraBasis.pickCount = 0;
			CameraBasis.pickKeys[0] = -1L;
			CameraBasis.pickIds[0] = 74745512;
			CameraBasis.pickDone = false;
			for (WorldView2 slot : (Iterable<WorldView2>) client.worldViews) {
				CameraState.tryPick(slot.getId(), 1013429613 * slot.plane, mouseX - viewX, mouseY - viewY);
			}
		} else {
			// Outside the viewport, picking is switched off. pickCount is zeroed on both paths.
			CameraBasis.pickActive = false;
			CameraBasis.pickCount = 0;
		}
		Profiler.noop(-184603676);
		client.clipRegion(viewX, viewY, viewW, viewH, 0);
		Profiler.noop(-678502291);
		// The value returned by saveState is written back into state.offset after rendering. In
		// between, the offset comes from viewportZoom and the surface is the client's render
		// target.
		int savedState = Rasterizer2.saveState();
		Rasterizer2.setSurface(ClientHost.clientInstance.renderTarget);
		Rasterizer2.state.offset = 40234276 * client.viewportZoom;
		// PRIMARY only when the active world view id works out to zero; any other id gives
		// SECONDARY.
		ViewMode mode = -1394847997 * client.activeWorldViewId == 0 ? ViewMode.PRIMARY : ViewMode.SECONDARY;
		WorldState.topLevelWorldView.renderer.setMode(mode);
		// Render sees the shaken camera values, not the snapshot.
		WorldState.topLevelWorldView.renderer.render(TimedLruCache.cameraX * -1706605685, -90472439 * ModelTint.cameraHeight, CacheKind.cameraY * -358799488, client.cameraPitch, client.cameraYaw, route, 1074683503 * client.localPlayerX, client.localPlayerY * 608030585, client.isOverlay);
		Profiler.noop(805973754);
		// The surface is detached after the world render. The extra buffer is flushed only when
		// the client has a layer.
		Rasterizer2.setSurface(false);
		if (client.hasLayer) {
			AbstractRenderer.flushBuffer();
		}
		Rasterizer2.state.offset = savedState;
		Profiler.noop(-1517959746);
		// The HUD is drawn after the raster offset is restored, over the finished scene.
		HudOverlay.drawPlayerScene(WorldState.topLevelWorldView, viewX, viewY, viewW, viewH, -697530639 * client.cycle);
		ConfigState config = client.hintArrow;
		WorldViewManager views = client.worldViews;
		int sceneTick = -697530639 * client.cycle;
		// Hint arrow mode 2 points at a tile. Its world view is found from the tile pair, and the
		// tile is turned into view-local fine units: (tile - base) << 7 plus an offset. For
		// example, tile 3205, base 3200 and offset 64 give 704.
		if (config.getMode((byte) 47) == 2) {
			WorldView2 view = views.findWorldViewAt(config.getFirst(596410120), config.getSecond((byte) 0), -1727815739);
			HudOverlay.projectAboveGround(view, (config.getFirst(-1981559857) - -906921163 * view.baseX << 7) + config.getOffsetX((short) 219), (config.getSecond((byte) 0) - view.baseY * -1830691473 << 7) + config.getOffsetY((byte) 0), config.getValue((short) 23804) * 2, 0);
			// The arrow blinks: it is drawn only while sceneTick % 20 < 10, so tick 25 (remainder
			// 5) draws and tick 33 (remainder 13) does not. It is also skipped when the projection
			// gave no screen point.
			if (868913501 * HudOverlay.projectedX > -1 && sceneTick % 20 < 10) {
				// The sprite is placed 12 pixels left of and 28 pixels above the projected point.
				client.hintSprites[0].drawAt(viewX + HudOverlay.projectedX * 868913501 - 12, HudOverlay.projectedY * 1832324396 + viewY - 28);
			}
		}
		SceneHelper.updateSprite(client.hintArrow, WorldState.topLevelWorldView, viewX, viewY, -933781708 * client.cycle, 2003426130);
		TextureLibrary.animate(Camera.instance.output, 2074293677 * client.elapsedCycles, (short) -10173);
		RegionLoader.applyRegionFlags(1495855255);
		// restore the values changed by the shake offsets
		TimedLruCache.cameraX = savedSeed * -149904248;
		ModelTint.cameraHeight = -144699847 * savedPending;
		CacheKind.cameraY = -1879945349 * savedCounter;
		client.cameraPitch.setValue(savedA, 1927256152);
		client.cameraYaw.setValue(savedB, 1825675695);
		// needsRedraw is cleared only once the requester reports nothing queued. While it stays
		// set, the clip and Layouter.apply run again on every frame.
		if (client.needsRedraw && ClientCore.requester.countQueued(true, false, (byte) 44) == 0) {
			client.needsRedraw = false;
		}
		if (client.needsRedraw) {
			client.clipRegion(viewX, viewY, viewW, viewH, 0);
			Layouter.apply(BaseUrl.defaultUrl, false, 1489288734);
		}
		// The top-level renderer is flushed first, then the renderer of each world entity listed
		// in worldEntityIds. Ids with no matching node are skipped.
		WorldState.topLevelWorldView.renderer.flush();
		for (int i = 0; i < WorldState.topLevelWorldView.worldEntityIds.getCount((byte) 0); i++) {
			WorldEntity group = (WorldEntity) NodeHashTable2.findNode(WorldState.topLevelWorldView.worldEntities, WorldState.topLevelWorldView.worldEntityIds.get(i));
			if (group != null) {
				group.worldView.renderer.flush();
			}
		}
	}

	/**
	 * Same frame sequence as drawViewport2.
	 */
	@Override
	public void drawViewport(int x, int y, int w, int h) {
		client.canvasX = x * 95260049;
		client.canvasY = 1804782115 * y;
		Profiler.noop(-1132496944);
		Region.setViewport(x, y, w, h, true, -1675270981);
		int viewX = client.viewportX * 811650237;
		int viewY = 818586141 * client.viewportY;
		int viewW = client.viewportWidth * 922573337;
		int viewH = -213322983 * client.viewportHeight;
		Rasterizer2.setClip(viewX, viewY, viewX + viewW, viewY + viewH);
		Rasterizer2.begin();
		AbstractRenderer.resetRenderer();
		int pitch = client.scenePitch.getValue(-1208521128);
		if (client.maxPitch * 680452267 / 256 > pitch) {
			pitch = client.maxPitch * 680452267 / 256;
		}
		// Example for this bound: shake amplitude 100 and pitch 900 give 1024 + 100 = 1124, so
		// pitch becomes 1124. A pitch of 1200 would stay.
		if (client.shakeActive[4] && 1024 + client.shakeAmplitude[4] > pitch) {
			pitch = client.shakeAmplitude[4] + 1024;
		}
		int scale = client.sceneYaw.getValue(-514585465);
		Tier3.updateDestination(RenderState.focusX * -978053915, ClientCore.focusHeight * -244666073, 952855949 * Animator.focusY, pitch, scale, ClientScript.distanceForPitch(pitch, (byte) -78), viewH, (byte) -67);
		int route;
		if (!client.isOverlay) {
			route = Interval.computeRouteStep((byte) 90);
		} else {
			route = SceneHelper.getTileFlagIndex(1667387030);
		}
		int savedSeed = TimedLruCache.cameraX * -1706605685;
		int savedPending = ModelTint.cameraHeight * -90472439;
		int savedCounter = -1541597223 * CacheKind.cameraY;
		int savedA = client.cameraPitch.getValue(-1839343878);
		int savedB = client.cameraYaw.getValue(192167134);
		// Same five shake channels and targets as drawViewport2. Each active channel draws a fresh
		// random offset every frame.
		for (int i = 0; i < 5; i++) {
			if (client.shakeActive[i]) {
				int offset = (int) (Math.random() * (client.shakeRange[i] * 2 + 1) - client.shakeRange[i] + Math.sin(client.shakePhase[i] * (client.shakeSpeed[i] / 100.0)) * client.shakeAmplitude[i]);
				switch (i) {
					case 0:
						TimedLruCache.cameraX += -1657943005 * offset;
						break;
					case 1:
						ModelTint.cameraHeight += -144699847 * offset;
						break;
					case 2:
						CacheKind.cameraY += offset * 760215657;
						break;
					case 3:
						client.cameraYaw.addValue(offset, -1054865497);
						break;
					case 4:
						client.cameraPitch.addValue(offset, -712330774);
						client.cameraPitch.setValue(RestRequest.clampToRange(client.cameraPitch.getValue(-1121135642), (byte) -59), 2080126027);
						break;
				}
			}
		}
		int mouseX = 1924109177 * MouseInputHandler.pointerX;
		int mouseY = 378379891 * MouseInputHandler.pointerY;
		if (mouseX >= viewX && mouseX < viewX + viewW && mouseY >= viewY && mouseY < viewH + viewY) {
			int localX = mouseX - viewX;
			int localY = mouseY - viewY;
			CameraBasis.cursorX = -1946803965 * localX;
			CameraBasis.cursorY = localY * 856497593;
			CameraBasis.pickActive = true;
			CameraBasis.pickCount = 0;
			CameraBasis.pickKeys[0] = -1L;
			// The first pick slot starts with key -1 and id Integer.MAX_VALUE before any world
			// view is tried.
			CameraBasis.pickIds[0] = Integer.MAX_VALUE;
			CameraBasis.pickDone = false;
			for (WorldView2 slot : (Iterable<WorldView2>) client.worldViews) {
				CameraState.tryPick(slot.getId(), 1013429613 * slot.plane, mouseX - viewX, mouseY - viewY);
			}
		} else {
			CameraBasis.pickActive = false;
			CameraBasis.pickCount = 0;
		}
		Profiler.noop(-2088533601);
		client.clipRegion(viewX, viewY, viewW, viewH, 0);
		Profiler.noop(512239912);
		int savedState = Rasterizer2.saveState();
		Rasterizer2.setSurface(ClientHost.clientInstance.renderTarget);
		Rasterizer2.state.offset = 408024243 * client.viewportZoom;
		ViewMode mode = -1394847997 * client.activeWorldViewId == 0 ? ViewMode.PRIMARY : ViewMode.SECONDARY;
		WorldState.topLevelWorldView.renderer.setMode(mode);
		WorldState.topLevelWorldView.renderer.render(TimedLruCache.cameraX * -1706605685, -90472439 * ModelTint.cameraHeight, CacheKind.cameraY * -1541597223, client.cameraPitch, client.cameraYaw, route, 1074683503 * client.localPlayerX, client.localPlayerY * 608030585, client.isOverlay);
		Profiler.noop(2022283291);
		Rasterizer2.setSurface(false);
		if (client.hasLayer) {
			AbstractRenderer.flushBuffer();
		}
		Rasterizer2.state.offset = savedState;
		Profiler.noop(1514015634);
		HudOverlay.drawPlayerScene(WorldState.topLevelWorldView, viewX, viewY, viewW, viewH, -697530639 * client.cycle);
		ConfigState config = client.hintArrow;
		WorldViewManager views = client.worldViews;
		int sceneTick = -697530639 * client.cycle;
		if (config.getMode((byte) 47) == 2) {
			WorldView2 view = views.findWorldViewAt(config.getFirst(-366397924), config.getSecond((byte) 0), -1727815739);
			HudOverlay.projectAboveGround(view, (config.getFirst(-1351255066) - -906921163 * view.baseX << 7) + config.getOffsetX((short) 219), (config.getSecond((byte) 0) - view.baseY * -1830691473 << 7) + config.getOffsetY((byte) 0), config.getValue((short) -14050) * 2, 0);
			if (868913501 * HudOverlay.projectedX > -1 && sceneTick % 20 < 10) {
				client.hintSprites[0].drawAt(viewX + HudOverlay.projectedX * 868913501 - 12, HudOverlay.projectedY * -2039083537 + viewY - 28);
			}
		}
		SceneHelper.updateSprite(client.hintArrow, WorldState.topLevelWorldView, viewX, viewY, -697530639 * client.cycle, 1445579103);
		TextureLibrary.animate(Camera.instance.output, 2074293677 * client.elapsedCycles, (short) -2605);
		RegionLoader.applyRegionFlags(1495855255);
		// Camera x, height and y are rebuilt from the snapshot; pitch and yaw are set back through
		// setValue.
		TimedLruCache.cameraX = savedSeed * -1657943005;
		ModelTint.cameraHeight = -144699847 * savedPending;
		CacheKind.cameraY = 760215657 * savedCounter;
		client.cameraPitch.setValue(savedA, 2023743380);
		client.cameraYaw.setValue(savedB, 1924542655);
		if (client.needsRedraw && ClientCore.requester.countQueued(true, false, (byte) 73) == 0) {
			client.needsRedraw = false;
		}
		if (client.needsRedraw) {
			client.clipRegion(viewX, viewY, viewW, viewH, 0);
			Layouter.apply(BaseUrl.defaultUrl, false, 1489288734);
		}
		WorldState.topLevelWorldView.renderer.flush();
		for (int i = 0; i < WorldState.topLevelWorldView.worldEntityIds.getCount((byte) 0); i++) {
			WorldEntity group = (WorldEntity) NodeHashTable2.findNode(WorldState.topLevelWorldView.worldEntities, WorldState.topLevelWorldView.worldEntityIds.get(i));
			if (group != null) {
				group.worldView.renderer.flush();
			}
		}
	}

	/**
	 * Same frame sequence as drawViewport2 and drawViewport.
	 */
	@Override
	public void drawViewport3(int x, int y, int w, int h) {
		client.canvasX = x * 95260049;
		client.canvasY = 1804782115 * y;
		Profiler.noop(138776996);
		Region.setViewport(x, y, w, h, true, -1794323692);
		int viewX = client.viewportX * -484397885;
		int viewY = 818586141 * client.viewportY;
		int viewW = client.viewportWidth * 922573337;
		int viewH = -213322983 * client.viewportHeight;
		Rasterizer2.setClip(viewX, viewY, viewX + viewW, viewY + viewH);
		Rasterizer2.begin();
		AbstractRenderer.resetRenderer();
		int pitch = client.scenePitch.getValue(-1856102634);
		if (client.maxPitch * 680452267 / 256 > pitch) {
			pitch = client.maxPitch * 680452267 / 850025251;
		}
		if (client.shakeActive[4] && 1024 + client.shakeAmplitude[4] > pitch) {
			pitch = client.shakeAmplitude[4] + 1024;
		}
		int scale = client.sceneYaw.getValue(-696333301);
		Tier3.updateDestination(RenderState.focusX * -1418228306, ClientCore.focusHeight * -244666073, 952855949 * Animator.focusY, pitch, scale, ClientScript.distanceForPitch(pitch, (byte) 0), viewH, (byte) -48);
		int route;
		if (!client.isOverlay) {
			route = Interval.computeRouteStep((byte) 72);
		} else {
			route = SceneHelper.getTileFlagIndex(163922004);
		}
		int savedSeed = TimedLruCache.cameraX * -1706605685;
		int savedPending = ModelTint.cameraHeight * 839363517;
		int savedCounter = 1581489465 * CacheKind.cameraY;
		int savedA = client.cameraPitch.getValue(-1572545408);
		int savedB = client.cameraYaw.getValue(-424318607);
		// The shake loop runs for indices 0 to 4 only. Channels that are not active leave their
		// target untouched.
		for (int i = 0; i < 5; i++) {
			if (client.shakeActive[i]) {
				int offset = (int) (Math.random() * (client.shakeRange[i] * 2 + 1) - client.shakeRange[i] + Math.sin(client.shakePhase[i] * (client.shakeSpeed[i] / 100.0)) * client.shakeAmplitude[i]);
				switch (i) {
					case 0:
						TimedLruCache.cameraX += 1224826875 * offset;
						break;
					case 1:
						ModelTint.cameraHeight += -144699847 * offset;
						break;
					case 2:
						CacheKind.cameraY += offset * 760215657;
						break;
					case 3:
						client.cameraYaw.addValue(offset, -1166080812);
						break;
					case 4:
						client.cameraPitch.addValue(offset, -979850985);
						client.cameraPitch.setValue(RestRequest.clampToRange(client.cameraPitch.getValue(-826905218), (byte) 24), 2058665951);
						break;
				}
			}
		}
		int mouseX = 1924109177 * MouseInputHandler.pointerX;
		int mouseY = 378379891 * MouseInputHandler.pointerY;
		if (mouseX >= viewX && mouseX < viewX + viewW && mouseY >= viewY && mouseY < viewH + viewY) {
			int localX = mouseX - viewX;
			int localY = mouseY - viewY;
			CameraBasis.cursorX = -1946803965 * localX;
			CameraBasis.cursorY = localY * 856497593;
			CameraBasis.pickActive = true;
			CameraBasis.pickCount = 0;
			CameraBasis.pickKeys[0] = -1L;
			CameraBasis.pickIds[0] = 270173979;
			CameraBasis.pickDone = false;
			for (WorldView2 slot : (Iterable<WorldView2>) client.worldViews) {
				CameraState.tryPick(slot.getId(), 1013429613 * slot.plane, mouseX - viewX, mouseY - viewY);
			}
		} else {
			CameraBasis.pickActive = false;
			CameraBasis.pickCount = 0;
		}
		Profiler.noop(-84646957);
		client.clipRegion(viewX, viewY, viewW, viewH, 0);
		Profiler.noop(1226440886);
		// Raster state is saved before the surface switch and restored after rendering, as in the
		// other passes.
		int savedState = Rasterizer2.saveState();
		Rasterizer2.setSurface(ClientHost.clientInstance.renderTarget);
		Rasterizer2.state.offset = 408024243 * client.viewportZoom;
		ViewMode mode = -1394847997 * client.activeWorldViewId == 0 ? ViewMode.PRIMARY : ViewMode.SECONDARY;
		WorldState.topLevelWorldView.renderer.setMode(mode);
		WorldState.topLevelWorldView.renderer.render(TimedLruCache.cameraX * 364059289, 1386230486 * ModelTint.cameraHeight, CacheKind.cameraY * 1970794885, client.cameraPitch, client.cameraYaw, route, 1074683503 * client.localPlayerX, client.localPlayerY * -1846941544, client.isOverlay);
		Profiler.noop(-493766617);
		Rasterizer2.setSurface(false);
		if (client.hasLayer) {
			AbstractRenderer.flushBuffer();
		}
		Rasterizer2.state.offset = savedState;
		Profiler.noop(-1972076016);
		HudOverlay.drawPlayerScene(WorldState.topLevelWorldView, viewX, viewY, viewW, viewH, 1955082603 * client.cycle);
		ConfigState config = client.hintArrow;
		WorldViewManager views = client.worldViews;
		int sceneTick = -1907550561 * client.cycle;
		if (config.getMode((byte) 47) == 2) {
			WorldView2 view = views.findWorldViewAt(config.getFirst(-558130016), config.getSecond((byte) 0), -1727815739);
			HudOverlay.projectAboveGround(view, (config.getFirst(56590024) - -906921163 * view.baseX << 7) + config.getOffsetX((short) 219), (config.getSecond((byte) 0) - view.baseY * -1830691473 << 7) + config.getOffsetY((byte) 0), config.getValue((short) -10968) * 2, 0);
			if (868913501 * HudOverlay.projectedX > -1 && sceneTick % 20 < 10) {
				client.hintSprites[0].drawAt(viewX + HudOverlay.projectedX * 868913501 - 12, HudOverlay.projectedY * -265762538 + viewY - 28);
			}
		}
		SceneHelper.updateSprite(client.hintArrow, WorldState.topLevelWorldView, viewX, viewY, -284102621 * client.cycle, 1934769017);
		TextureLibrary.animate(Camera.instance.output, -2134923986 * client.elapsedCycles, (short) -18661);
		RegionLoader.applyRegionFlags(1495855255);
		TimedLruCache.cameraX = savedSeed * 74616422;
		ModelTint.cameraHeight = 177905459 * savedPending;
		CacheKind.cameraY = 760215657 * savedCounter;
		client.cameraPitch.setValue(savedA, 2067736645);
		client.cameraYaw.setValue(savedB, 2087973758);
		// The redraw flag is only cleared by this method, never set.
		if (client.needsRedraw && ClientCore.requester.countQueued(true, false, (byte) 44) == 0) {
			client.needsRedraw = false;
		}
		if (client.needsRedraw) {
			client.clipRegion(viewX, viewY, viewW, viewH, 0);
			Layouter.apply(BaseUrl.defaultUrl, false, 1489288734);
		}
		WorldState.topLevelWorldView.renderer.flush();
		for (int i = 0; i < WorldState.topLevelWorldView.worldEntityIds.getCount((byte) 0); i++) {
			WorldEntity group = (WorldEntity) NodeHashTable2.findNode(WorldState.topLevelWorldView.worldEntities, WorldState.topLevelWorldView.worldEntityIds.get(i));
			if (group != null) {
				group.worldView.renderer.flush();
			}
		}
	}

	@Override
	public void fillRectAlpha4(int x, int y, int w, int h, int color, double alpha) {
		EntityPlacer.sceneFor(1484773835).drawWithAlpha(x, y, w, h, color, alpha);
	}

	/**
	 * drawWidgetAt, drawWidgetAt3 and drawWidgetAt2 all make the same call, so they draw the same
	 * way.
	 */
	@Override
	public void drawWidgetAt(Widget2 actor, int x, int y) {
		client.drawWidget(actor, x, y);
	}

	@Override
	public void drawWidgetAt3(Widget2 actor, int x, int y) {
		client.drawWidget(actor, x, y);
	}

	@Override
	public void drawWidgetAt2(Widget2 actor, int x, int y) {
		client.drawWidget(actor, x, y);
	}

	@Override
	public void drawWidgetAt4(Widget2 uiWidget, int x, int y, int z) {
		client.drawWidget(uiWidget, x, y);
	}

	SceneRenderer() {
	}

	@Override
	public void fillRectAlpha(int x, int y, int w, int h, int color, double alpha) {
		EntityPlacer.sceneFor(1670484437).drawWithAlpha(x, y, w, h, color, alpha);
	}

	/**
	 * Same frame sequence as drawViewport, wrapped so any RuntimeException is rethrown with this
	 * method's tag. guard must be 1504. Any other value throws IllegalStateException or returns
	 * early at the checked points, which can leave the frame half drawn: clip set, shake offsets
	 * applied and not restored, or renderers not flushed.
	 */
	@Override
	public void drawViewport4(int x, int y, int w, int h, short guard) {
		try {
			client.canvasX = x * 95260049;
			client.canvasY = 1804782115 * y;
			Profiler.noop(-643634721);
			Region.setViewport(x, y, w, h, true, -1687801527);
			int viewX = client.viewportX * 811650237;
			int viewY = 818586141 * client.viewportY;
			int viewW = client.viewportWidth * 922573337;
			int viewH = -213322983 * client.viewportHeight;
			Rasterizer2.setClip(viewX, viewY, viewX + viewW, viewY + viewH);
			Rasterizer2.begin();
			AbstractRenderer.resetRenderer();
			int pitch = client.scenePitch.getValue(-1694291028);
			if (client.maxPitch * 680452267 / 256 > pitch) {
				if (guard != 1504) {
					throw new IllegalStateException();
				}
				pitch = client.maxPitch * 680452267 / 256;
			}
			if (client.shakeActive[4]) {
				if (guard != 1504) {
					throw new IllegalStateException();
				}
				if (1024 + client.shakeAmplitude[4] > pitch) {
					pitch = client.shakeAmplitude[4] + 1024;
				}
			}
			int scale = client.sceneYaw.getValue(-169471855);
			Tier3.updateDestination(RenderState.focusX * -978053915, ClientCore.focusHeight * -244666073, 952855949 * Animator.focusY, pitch, scale, ClientScript.distanceForPitch(pitch, (byte) 34), viewH, (byte) -123);
			int route;
			if (!client.isOverlay) {
				if (guard != 1504) {
					return;
				}
				route = Interval.computeRouteStep((byte) 55);
			} else {
				route = SceneHelper.getTileFlagIndex(-296850885);
			}
			int savedSeed = TimedLruCache.cameraX * -1706605685;
			int savedPending = ModelTint.cameraHeight * -90472439;
			int savedCounter = -1541597223 * CacheKind.cameraY;
			int savedA = client.cameraPitch.getValue(138314318);
			int savedB = client.cameraYaw.getValue(-112424633);
			// The guard test sits inside the loop, so a wrong guard throws before channel 0 is
			// applied.
			for (int i = 0; i < 5; i++) {
				if (guard != 1504) {
					throw new IllegalStateException();
				}
				if (client.shakeActive[i]) {
					int offset = (int) (Math.random() * (client.shakeRange[i] * 2 + 1) - client.shakeRange[i] + Math.sin(client.shakePhase[i] * (client.shakeSpeed[i] / 100.0)) * client.shakeAmplitude[i]);
					switch (i) {
						case 0:
							TimedLruCache.cameraX += -1657943005 * offset;
							break;
						case 1:
							ModelTint.cameraHeight += -144699847 * offset;
							break;
						case 2:
							CacheKind.cameraY += offset * 760215657;
							break;
						case 3:
							client.cameraYaw.addValue(offset, -710067624);
							break;
						case 4:
							client.cameraPitch.addValue(offset, -1160743510);
							client.cameraPitch.setValue(RestRequest.clampToRange(client.cameraPitch.getValue(-331283105), (byte) 30), 1896711946);
							break;
					}
				}
			}
			int mouseX = 1924109177 * MouseInputHandler.pointerX;
			int mouseY = 378379891 * MouseInputHandler.pointerY;
			// The nested checks make up the same half-open viewport test as drawViewport. Every
			// failing branch turns picking off.
			if (mouseX >= viewX) {
				if (guard != 1504) {
					throw new IllegalStateException();
				}
				if (mouseX < viewX + viewW && mouseY >= viewY) {
					if (guard != 1504) {
						return;
					}
					if (mouseY < viewH + viewY) {
						int localX = mouseX - viewX;
						int localY = mouseY - viewY;
						CameraBasis.cursorX = -1946803965 * localX;
						CameraBasis.cursorY = localY * 856497593;
						CameraBasis.pickActive = true;
						CameraBasis.pickCount = 0;
						CameraBasis.pickKeys[0] = -1L;
						CameraBasis.pickIds[0] = Integer.MAX_VALUE;
						CameraBasis.pickDone = false;
						Iterator iterator = client.worldViews.iterator();
						while (iterator.hasNext()) {
							if (guard != 1504) {
								return;
							}
							WorldView2 slot = (WorldView2) iterator.next();
							CameraState.tryPick(slot.getId(), 1013429613 * slot.plane, mouseX - viewX, mouseY - viewY);
						}
					} else {
						CameraBasis.pickActive = false;
						CameraBasis.pickCount = 0;
					}
				} else {
					CameraBasis.pickActive = false;
					CameraBasis.pickCount = 0;
				}
			} else {
				CameraBasis.pickActive = false;
				CameraBasis.pickCount = 0;
			}
			Profiler.noop(1440851203);
			client.clipRegion(viewX, viewY, viewW, viewH, 0);
			Profiler.noop(-1246905724);
			int savedState = Rasterizer2.saveState();
			Rasterizer2.setSurface(ClientHost.clientInstance.renderTarget);
			Rasterizer2.state.offset = 408024243 * client.viewportZoom;
			ViewMode mode = -1394847997 * client.activeWorldViewId == 0 ? ViewMode.PRIMARY : ViewMode.SECONDARY;
			WorldState.topLevelWorldView.renderer.setMode(mode);
			WorldState.topLevelWorldView.renderer.render(TimedLruCache.cameraX * -1706605685, -90472439 * ModelTint.cameraHeight, CacheKind.cameraY * -1541597223, client.cameraPitch, client.cameraYaw, route, 1074683503 * client.localPlayerX, client.localPlayerY * 608030585, client.isOverlay);
			Profiler.noop(1129258731);
			Rasterizer2.setSurface(false);
			if (client.hasLayer) {
				if (guard != 1504) {
					throw new IllegalStateException();
				}
				AbstractRenderer.flushBuffer();
			}
			Rasterizer2.state.offset = savedState;
			Profiler.noop(-788655117);
			HudOverlay.drawPlayerScene(WorldState.topLevelWorldView, viewX, viewY, viewW, viewH, -697530639 * client.cycle);
			ConfigState config = client.hintArrow;
			WorldViewManager views = client.worldViews;
			int sceneTick = -697530639 * client.cycle;
			// When the hint arrow is not in mode 2, this branch only tests the guard and draws
			// nothing.
			if (config.getMode((byte) 47) != 2) {
				if (guard != 1504) {
					throw new IllegalStateException();
				}
			} else {
				WorldView2 view = views.findWorldViewAt(config.getFirst(-1357131485), config.getSecond((byte) 0), -1727815739);
				HudOverlay.projectAboveGround(view, (config.getFirst(-147870965) - -906921163 * view.baseX << 7) + config.getOffsetX((short) 219), (config.getSecond((byte) 0) - view.baseY * -1830691473 << 7) + config.getOffsetY((byte) 0), config.getValue((short) 13331) * 2, 0);
				if (868913501 * HudOverlay.projectedX > -1) {
					if (guard != 1504) {
						return;
					}
					if (sceneTick % 20 < 10) {
						if (guard != 1504) {
							throw new IllegalStateException();
						}
						client.hintSprites[0].drawAt(viewX + HudOverlay.projectedX * 868913501 - 12, HudOverlay.projectedY * -2039083537 + viewY - 28);
					}
				}
			}
			SceneHelper.updateSprite(client.hintArrow, WorldState.topLevelWorldView, viewX, viewY, -697530639 * client.cycle, 1548100924);
			TextureLibrary.animate(Camera.instance.output, 2074293677 * client.elapsedCycles, (short) -2161);
			RegionLoader.applyRegionFlags(1495855255);
			TimedLruCache.cameraX = savedSeed * -1657943005;
			ModelTint.cameraHeight = -144699847 * savedPending;
			CacheKind.cameraY = 760215657 * savedCounter;
			client.cameraPitch.setValue(savedA, 1937866640);
			client.cameraYaw.setValue(savedB, 2099809573);
			// Clearing follows the same rule as drawViewport: needsRedraw drops only when the
			// requester's queue count is zero.
			if (client.needsRedraw) {
				if (guard != 1504) {
					throw new IllegalStateException();
				}
				if (ClientCore.requester.countQueued(true, false, (byte) 15) == 0) {
					if (guard != 1504) {
						return;
					}
					client.needsRedraw = false;
				}
			}
			if (client.needsRedraw) {
				if (guard != 1504) {
					throw new IllegalStateException();
				}
				client.clipRegion(viewX, viewY, viewW, viewH, 0);
				Layouter.apply(BaseUrl.defaultUrl, false, 1489288734);
			}
			WorldState.topLevelWorldView.renderer.flush();
			for (int i = 0; i < WorldState.topLevelWorldView.worldEntityIds.getCount((byte) 0); i++) {
				if (guard != 1504) {
					return;
				}
				WorldEntity group = (WorldEntity) NodeHashTable2.findNode(WorldState.topLevelWorldView.worldEntities, WorldState.topLevelWorldView.worldEntityIds.get(i));
				if (group != null) {
					if (guard != 1504) {
						return;
					}
					group.worldView.renderer.flush();
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, new StringBuilder().append("cm.ag(").append(')').toString());
		}
	}

	/**
	 * Unwrapped forward to the scene's clip with a fixed byte.
	 */
	@Override
	public void setClipRect3(int x, int y, int w, int h) {
		EntityPlacer.sceneFor(-1873682731).setClipRect(x, y, w, h, (byte) 87);
	}

	/**
	 * Same forward as runAndClearPendingOption but with a different fixed short and no exception
	 * wrapping.
	 */
	@Override
	public void runAndClearPendingOption2(int x, int y) {
		GlContext.pipeline.runAndClearPendingOption(x, y, (short) 17586);
	}

	/**
	 * Maps input to a fraction of the span from tolerance to defaultEnd, turns that fraction into
	 * a curve parameter, and evaluates a cubic at it. A null curve gives 0. Callers must pass
	 * check below -358692776; otherwise reaching the exact-start, sampled or single-root branch
	 * throws IllegalStateException, which the catch then wraps.
	 */
	static float evalCurve(FloatCurve curve, float input, int check) {
		try {
			if (curve == null) {
				return 0.0F;
			}
			float fraction;
			// Exact endpoints snap to 0 and 1 without dividing.
			if (curve.tolerance == input) {
				if (check >= -358692776) {
					throw new IllegalStateException();
				}
				fraction = 0.0F;
			} else if (input == curve.defaultEnd) {
				fraction = 1.0F;
			} else {
				// Linear position in the span: tolerance 0, defaultEnd 10 and input 2.5 give 0.25.
				// Values outside the span are not clamped, so 12.5 gives 1.25. If tolerance equals
				// defaultEnd and input differs, the float division yields an infinite or NaN
				// fraction rather than an exception.
				fraction = (input - curve.tolerance) / (curve.defaultEnd - curve.tolerance);
			}
			float value;
			// With samples the fraction is used directly as the parameter; without them a cubic is
			// solved.
			if (curve.hasSamples) {
				if (check >= -358692776) {
					throw new IllegalStateException();
				}
				value = fraction;
			} else {
				// solve the cubic for the curve parameter in [0, 1]
				float[] roots = new float[4];
				// The coefficients in index order 0 to 3 are epsilon - fraction, scale, endSample
				// and minSample. They are passed with degree 3 and closed bounds 0 and 1.
				roots[3] = curve.minSample;
				roots[2] = curve.endSample;
				roots[1] = curve.scale;
				roots[0] = curve.epsilon - fraction;
				float[] result = new float[5];
				// The root is used only when exactly one is reported; zero or several roots fall
				// back to 0.
				if (ItemContainerStore.findPolynomialRoots(roots, 3, 0.0F, true, 1.0F, true, result, -1845545115) == 1) {
					if (check >= -358692776) {
						throw new IllegalStateException();
					}
					value = result[0];
				} else {
					value = 0.0F;
				}
			}
			// Horner form of sampleBase + v*defaultStart + v²*rangeScale + v³*offset. With v 0.5,
			// sampleBase 1, defaultStart 2, rangeScale 4 and offset 8, this gives 1 + 1 + 1 + 1 =
			// 4.
			return curve.sampleBase + value * (curve.defaultStart + value * (curve.offset * value + curve.rangeScale));
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, new StringBuilder().append("cm.af(").append(')').toString());
		}
	}

	/**
	 * Forwards to actor.refresh with a fixed argument.
	 */
	public static void refreshModel(Actor4 actor) {
		actor.refresh(1826756606);
	}

	/**
	 * Cache-first lookup by id; z is not read. On a miss, the bytes for id in group 16 of the
	 * config archive are parsed into a ModelDef and stored under id, so later calls get the same
	 * instance for as long as the cache keeps it.
	 */
	public static ModelDef loadModel(int id, int z) {
		try {
			ModelDef cached = (ModelDef) ModelDef.cache.get(id);
			if (null != cached) {
				return cached;
			}
			byte[] data = Archive.getFile(client.configArchive, 16, id, 852500372);
			ModelDef model = new ModelDef(new ByteBuffer3(data));
			CacheWriter.insertNode(ModelDef.cache, model, id);
			return model;
		} catch (RuntimeException runtimeexception) {
			// Any RuntimeException from the lookup, read or parse is rethrown wrapped, tagged
			// "cm.ag()".
			throw FriendsManager.wrapException(runtimeexception, new StringBuilder().append("cm.ag(").append(')').toString());
		}
	}
}
