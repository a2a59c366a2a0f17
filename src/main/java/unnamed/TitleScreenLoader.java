/*
 * Loads and draws the login title screen, and adds two small text and lookup helpers. showTitle
 * does its loading only while GameSync.ready is false and then sets it, so later calls skip the
 * loading. setWordSpacing spreads a string's leftover width across its spaces, and getItem reads
 * EasingSpec.items. Runtime errors in showTitle and getItem are rethrown through
 * FriendsManager.wrapException with a method tag.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class TitleScreenLoader extends Node3 {
	Field[] fields;

	int fieldCount;

	Method[] methods;

	int methodCount;

	byte[][][] tiles;

	int[] offsets;

	int[] widths;

	int[] heights;

	
	TitleScreenLoader() {
	}
	
	/**
	 * client.beforeTitleLoad runs first, and client.afterTitleLoad runs on each normal exit. Once
	 * loaded, only mode 4 with guard above 221 changes the login screen. Before that, mode 0
	 * resets the session (or returns without loading when guard is 221 or less), and any other
	 * mode sets the login screen to mode before the assets load.
	 */
	static void showTitle(Archive imageArchive, Archive spriteArchive, ConfigData config, boolean resetLogin, int mode, short guard) {
		client.beforeTitleLoad(imageArchive, spriteArchive, config, resetLogin, mode);
		try {
			if (GameSync.ready) {
				if (mode == 4) {
					if (guard > 221) Geometry2.setLoginScreen(4, 2068351790);
					else {
						client.afterTitleLoad(imageArchive, spriteArchive, config, resetLogin, mode);
						return;
					}
				}
				client.afterTitleLoad(imageArchive, spriteArchive, config, resetLogin, mode);
			} else {
				if (mode == 0) {
					if (guard > 221) NodeCache.resetSession(resetLogin, (short) -3343);
					else {
						client.afterTitleLoad(imageArchive, spriteArchive, config, resetLogin, mode);
						return;
					}
				} else Geometry2.setLoginScreen(mode, 2079482647);
				Rasterizer2.clear();
				// The title image is decoded once and copied, and the copy is drawn to the right
				// of the original at the end.
				NodeFactory.cacheStore = InputHandler.decodeImage(Archive.loadFile(imageArchive, "title.jpg", "", -370875106), -158939683);
				ArrayUtil.sceneCache = NodeFactory.cacheStore.copy();
				ConfigState.loadLogo(spriteArchive, client.logoVariant * -853419867, -96920249);
				NamedAttribute.defaultSource = SingleSpriteLoader.loadSpriteFromArchive(spriteArchive, "titlebox", "", (byte) 1);
				ComparatorChain.sharedCache = SingleSpriteLoader.loadSpriteFromArchive(spriteArchive, "titlebutton", "", (byte) 1);
				AccessChecker.sharedCache = SingleSpriteLoader.loadSpriteFromArchive(spriteArchive, "titlebutton_large", "", (byte) 1);
				TerrainProjector.sharedState = SingleSpriteLoader.loadSpriteFromArchive(spriteArchive, "play_now_text", "", (byte) 1);
				SingleSpriteLoader.loadSpriteFromArchive(spriteArchive, "titlebutton_wide42,1", "", (byte) 1);
				ObjectFactory.runes = ItemContainerStore.loadSpritesByName(spriteArchive, "runes", "", -1263510987);
				ModeKind.muteSprites = ItemContainerStore.loadSpritesByName(spriteArchive, "title_mute", "", -1747218900);
				WidgetRenderer.scrollbarSprites = SingleSpriteLoader.loadSpriteFromArchive(spriteArchive, "options_radio_buttons,0", "", (byte) 1);
				CharRange.uncheckedRadioSprite = SingleSpriteLoader.loadSpriteFromArchive(spriteArchive, "options_radio_buttons,4", "", (byte) 1);
				PacketDispatcher.flagSprite = SingleSpriteLoader.loadSpriteFromArchive(spriteArchive, "options_radio_buttons,2", "", (byte) 1);
				ChatHistory.chatCache = SingleSpriteLoader.loadSpriteFromArchive(spriteArchive, "options_radio_buttons,6", "", (byte) 1);
				// Stores the size of the radio-button sprite in shared fields, so that sprite must
				// load before these lines.
				ButtonSize.width = 1768416743 * WidgetRenderer.scrollbarSprites.width;
				StringFieldEntry.counter = -787732005 * WidgetRenderer.scrollbarSprites.height;
				ErrorContext.fireEffect = new FireEffect(ObjectFactory.runes, config.grid);
				// Clears the entered username and password and replaces the code digits with a new
				// array of 8 null entries.
				if (resetLogin) {
					ErrorContext.username = "";
					client.resetLoginState(-1);
					ErrorContext.password = "";
					ErrorContext.codeDigits = new String[8];
					ErrorContext.codeIndex = 0;
				}
				PinState.pinIndex = 0;
				SoundMixer.label = "";
				ErrorContext.titleVisible = true;
				ErrorContext.titleReady = false;
				// When the music check returns true, the scene lists are flushed, or with guard
				// 221 or less the method throws. When it returns false, they are flushed and a
				// single "scape main" jingle request is queued.
				if (SoundSettings.isMusicEnabledStatic(Skeleton.renderer, 1807880346)) {
					if (guard > 221) SceneBuilder.flushSceneLists(0, 0, 1500400610);
					else throw new IllegalStateException();
				} else {
					SceneBuilder.flushSceneLists(0, 0, -1613463470);
					ArrayList list = new ArrayList();
					list.add(new MidiJingleRequest(MoveHelper.currentPanel, "scape main", "", 255, false));
					EntryOrderComparator.populateQueues(list, 0, 0, 0, 100, false, 219014681);
				}
				RenderTask.clearActiveItems(1410109902);
				ClientCore.panel.setVisible(false);
				// Marks the title as loaded, so later calls take the first branch.
				GameSync.ready = true;
				client.onTitleReady(-1);
				// Centres a 765-pixel-wide title area at (canvas width - 765) / 2, so a width of
				// 1015 gives 125. The two background images are drawn at that offset and 382
				// pixels right of it, and GtComparator.pendingQueue is centred on the 382 column
				// at height 18.
				ErrorContext.viewportX = -324459739 * ((UrlResource.canvasWidth * 926144533 - 765) / 2);
				ErrorContext.loginBoxX = -1536212386 + ErrorContext.viewportX * 987718151;
				LayoutState.layoutCenter = -53858037 * ErrorContext.loginBoxX + 486208308;
				NodeFactory.cacheStore.drawAt(1176649901 * ErrorContext.viewportX, 0);
				ArrayUtil.sceneCache.drawAt(ErrorContext.viewportX * 1176649901 + 382, 0);
				GtComparator.pendingQueue.drawAt(382 + 1176649901 * ErrorContext.viewportX - GtComparator.pendingQueue.width / 2, 18);
				client.afterTitleLoad(imageArchive, spriteArchive, config, resetLogin, mode);
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("zf.ae(").append(')').toString());
		}
	}
	
	/**
	 * Counts the spaces outside <...> tags and sets the shared FontRenderer.wordSpacing to the
	 * leftover width, times 256, divided among them. For gap 200, a reported width of 150 and 5
	 * spaces, the result is (50 << 8) / 5 = 2560. With no spaces the value is left unchanged; a
	 * string wider than gap gives a negative spacing.
	 */
	public static void setWordSpacing(FontRenderer renderer, String input, int gap) {
		if (renderer == null) renderer.drawLeft(input, gap, gap, gap, gap);
		int spaces = 0;
		boolean inMarkup = false;
		for (int i = 0; i < input.length(); i++) {
			char ch = input.charAt(i);
			if (ch == '<') {
				inMarkup = true;
			} else if (ch == '>') {
				inMarkup = false;
			} else if (!inMarkup && ch == ' ') spaces++;
		}
		if (spaces > 0) {
			FontRenderer.wordSpacing = (gap - renderer.stringWidth(input) << 8) / spaces;
		}
	}
	
	/**
	 * An index outside EasingSpec.items raises ArrayIndexOutOfBoundsException, which is rethrown
	 * wrapped.
	 */
	public static EasingSpec getItem(int index, short flag) {
		try {
			return EasingSpec.items[index];
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("zf.al(").append(')').toString());
		}
	}
	
}
