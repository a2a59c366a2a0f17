/*
 * Sets up one listed world and the sprites the world select draws, draws the login screen with the
 * mouse on that world, then presses there and runs input handling. It checks the chosen world and
 * the next login screen. Every static that setup or the test changes is copied into a field first
 * and written back after each test.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Arrays;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The world select: while it is open, the login screen's frame draws its rows and records the world
 * under the mouse, and a press there picks that world; the login then goes to its address and port,
 * and "existing user" to the name and password screen.
 */
class WorldSelectTest {

	final WorldEntry[] previousWorlds = WorldEntry.worlds;
	/**
	 * Saved in this order and written back one by one in restore, so the two lists must stay
	 * aligned.
	 */
	final int[] previousInts = {WorldEntry.worldCount, UrlResource.canvasWidth, client.currentWorld, client.worldFlags, WorldMapArea.registryCounter, ErrorContext.loginIndex, BitField.securePort, ConfigSlot.id};
	final String[] previousTexts = {ModelLoader2.worldAddress, ErrorContext.username, Bounds2.label};
	final boolean previousReady = BulletEntry.ready;
	final ConnectionWriter previousWriter = client.packetWriter;
	final SoundSettings previousSettings = Skeleton.renderer;
	/**
	 * A new host is opened before each test and closed first in restore.
	 */
	EntityHelperHost host;
	final Bitmap[] previousBackgrounds = ValueCodec.worldBackgrounds;
	final FlagSprite[][] previousSprites = {FormatException.cache, ChatBuffer.sharedSlots, StarSprites.sprites};
	final FlagSprite[] previousSprite = {NamedNode.sharedCache, CacheLoader.rightArrow, GtComparator.pendingQueue};
	final Bitmap[] previousTitle = {NodeFactory.cacheStore, ArrayUtil.sceneCache};

	@BeforeEach
	void oneWorldListed() {
		// The one world listed: world 7 at world7.localhost, with an empty activity.
		WorldEntry world = new WorldEntry();
		world.numericId = 7 * 702905091;
		world.address = "world7.localhost";
		world.activity = "";
		world.playerCount = 5 * 1823125251;
		WorldEntry.worlds = new WorldEntry[] {world};
		WorldEntry.worldCount = 1246671811;
		UrlResource.canvasWidth = 765 * 1838495549;
		// The world select's sprites and the title screen's images, as the loading stages leave them.
		ValueCodec.worldBackgrounds = new Bitmap[] {new Bitmap(1, 1), new Bitmap(1, 1)};
		FormatException.cache = new FlagSprite[] {sprite(), sprite()};
		ChatBuffer.sharedSlots = new FlagSprite[] {sprite(), sprite(), sprite(), sprite()};
		StarSprites.sprites = new FlagSprite[] {sprite(), sprite()};
		NamedNode.sharedCache = CacheLoader.rightArrow = GtComparator.pendingQueue = sprite();
		NodeFactory.cacheStore = ArrayUtil.sceneCache = new Bitmap(1, 1);
		// Gives the frame a 765 by 503 target to draw into.
		Rasterizer2.replace(new int[765 * 503], 765, 503, null);
		// No name typed and no session open yet.
		ErrorContext.username = "";
		client.packetWriter = new ConnectionWriter();
		host = new EntityHelperHost();
		Skeleton.renderer = new SoundSettings();
	}

	@AfterEach
	void restore() {
		host.close();
		WorldEntry.worlds = previousWorlds;
		WorldEntry.worldCount = previousInts[0];
		UrlResource.canvasWidth = previousInts[1];
		client.currentWorld = previousInts[2];
		client.worldFlags = previousInts[3];
		WorldMapArea.registryCounter = previousInts[4];
		ErrorContext.loginIndex = previousInts[5];
		BitField.securePort = previousInts[6];
		ConfigSlot.id = previousInts[7];
		Bounds2.label = previousTexts[2];
		BulletEntry.ready = previousReady;
		client.packetWriter = previousWriter;
		ModelLoader2.worldAddress = previousTexts[0];
		ErrorContext.username = previousTexts[1];
		Skeleton.renderer = previousSettings;
		ValueCodec.worldBackgrounds = previousBackgrounds;
		FormatException.cache = previousSprites[0];
		ChatBuffer.sharedSlots = previousSprites[1];
		StarSprites.sprites = previousSprites[2];
		NamedNode.sharedCache = previousSprite[0];
		CacheLoader.rightArrow = previousSprite[1];
		GtComparator.pendingQueue = previousSprite[2];
		NodeFactory.cacheStore = previousTitle[0];
		ArrayUtil.sceneCache = previousTitle[1];
		// Closes the world select, sets the press state back to button 0 at (0, 0) and puts the
		// pointer at the origin, so later tests start with no open select and no press.
		ErrorContext.worldSelectOpen = false;
		MenuInputTest.press(0, 0, 0);
		MouseInputHandler.pointerX = 0;
		MouseInputHandler.pointerY = 0;
	}

	/**
	 * A 1 by 1 sprite with one pixel and one palette entry, its drawn and full sizes all 1.
	 */
	static FlagSprite sprite() {
		FlagSprite sprite = new FlagSprite();
		sprite.pixels = new byte[1];
		sprite.palette = new int[1];
		sprite.width = sprite.height = sprite.maxWidth = sprite.maxHeight = 1;
		return sprite;
	}

	@Test
	void aPressOnTheWorldUnderTheMouseLogsInThereFromTheNameAndPasswordScreen() {
		// The same FontCanvas is passed for every font that drawing and input handling take.
		byte[] metrics = new byte[257];
		Arrays.fill(metrics, (byte) 6);
		metrics[256] = 12;
		FontCanvas font = new FontCanvas(metrics);
		ErrorContext.worldSelectOpen = true;
		// One world makes one cell of 88 by 19, in the middle of the 765 by 480 below the header:
		// at (338, 253). The mouse rests on it while the frame is drawn, then presses there.
		MouseInputHandler.pointerX = 380 * -155490615;
		MouseInputHandler.pointerY = 262 * 186332859;
		// Drawing the frame with the select open is what records the world under the mouse.
		NameCodec.drawLoginScreen(font, font, font, (byte) 0);
		// Hover index 0 is the only world listed.
		assertEquals(0, ErrorContext.hoverIndex * -1240605281);

		MenuInputTest.press(1, 380, 262);
		// Input handling reads the press just made on the hovered cell and picks that world.
		FriendsChatMember2.processInput(null, font, font, (short) 200);
		assertFalse(ErrorContext.worldSelectOpen, "the world select closes");
		// The id 7 and the address read back here come from the entry made in setup.
		assertEquals(7, client.currentWorld * 184087319);
		assertEquals("world7.localhost", ModelLoader2.worldAddress);
		assertEquals(43594, WorldMapArea.registryCounter * -755480395);

		// "Existing user" then asks for the name and password, which log in to the world chosen.
		FriendsManager.updateLoginState(false, -1082765541);
		// updateLoginState moves loginIndex to 2 here.
		assertEquals(2, ErrorContext.loginIndex * -505223025);
	}
}
