package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The start as the host runs it: the client loads its cache from the update server through the
 * loading stages up to the login screen, then logs in to the game server, enters the game and
 * reads the npc that the server places.
 * Both servers are the stand-ins under stubs/, on free ports of this machine.
 */
class ClientStartTest {

	/**
	 * Binds a socket to port 0 so the system picks an unused port, then closes it and returns the
	 * number; the port is only known to be free at that moment.
	 */
	static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/**
	 * Runs a server's main on its own thread so the test can keep driving the client. A checked
	 * exception from main is rethrown unchecked and ends only that thread, so the test sees it
	 * only as a wait that never ends.
	 */
	static void startServer(String[] args, ThrowingMain main) {
		Thread thread = new Thread(() -> {
			try {
				main.run(args);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// Daemon threads don't keep the JVM alive, so the servers, which the test never stops, end
		// with the test run.
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Lets a main method that declares checked exceptions be passed as a method reference.
	 */
	interface ThrowingMain {
		void run(String[] args) throws Exception;
	}

	/**
	 * Advances the client one tick at a time until the condition holds, pausing 5 ms between ticks
	 * so the server threads can answer. It has no limit of its own and relies on the test's 120
	 * second timeout.
	 */
	static void tickUntil(client game, BooleanSupplier done) throws InterruptedException {
		while (!done.getAsBoolean()) {
			game.tick();
			Thread.sleep(5);
		}
	}

	@Test
	@Timeout(120)
	void loadsTheCacheThenLogsInAndEntersTheGame() throws Exception {
		// A fresh temporary home keeps the cache and preferences files of earlier runs away from
		// this client.
		System.setProperty("user.home", Files.createTempDirectory("client-home").toString());
		int updatePort = freePort();
		// The client reads the update port from this property, so it must be set before the client
		// is created.
		System.setProperty("unnamed.updatePort", String.valueOf(updatePort));
		startServer(new String[] {String.valueOf(updatePort)}, server.UpdateServer::main);

		// The game server prints the two settings that hand its public key to the client.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is captured before the game server starts so its first lines are not missed;
		// autoflush sends each printed line straight to the buffer.
		System.setOut(new PrintStream(printed, true));
		int gamePort = freePort();
		startServer(new String[] {String.valueOf(gamePort)}, server.GameServer::main);
		// Group 1 captures the modulus and group 2 the exponent, each a run of word characters.
		Pattern settings = Pattern.compile("rsaModulus=(\\w+) -Dunnamed.rsaExponent=(\\w+)");
		Matcher key = settings.matcher("");
		// Scans everything printed so far every 20 ms until both settings appear; a successful
		// find leaves the groups set for the reads below.
		while (!key.reset(printed.toString()).find()) {
			Thread.sleep(20);
		}
		// Standard output is restored before the client runs, so its own printing goes to the
		// console again.
		System.setOut(out);
		System.setProperty("unnamed.rsaModulus", key.group(1));
		System.setProperty("unnamed.rsaExponent", key.group(2));

		client game = new client();
		game.setCallbacks(new host.HostCallbacks());
		game.init();
		// The game state reads 10 at the login screen; the load stage must then have ended at the
		// login-ready stage.
		tickUntil(game, () -> client.gameState * 424879599 == 10);
		assertEquals(ComponentBase2.loginReady, client.loadStage);

		// A click on the music button (bottom right) turns music on; the login screen then draws
		// the button's second sprite, served by the update server.
		MenuInputTest.press(1, 745, 480);
		// Presses button 1 at (745, 480), lets the input be processed once, then releases with
		// button 0 so the press is seen as a single click.
		FriendsChatMember2.processInput(null, SceneOverlay.smallFont, SpriteHelper.plainFont, (short) 200);
		MenuInputTest.press(0, 0, 0);
		assertTrue(Skeleton.renderer.musicEnabled);
		// A fresh 765 by 503 pixel buffer becomes the draw target, so the login screen can be
		// drawn without a window.
		Rasterizer2.replace(new int[765 * 503], 765, 503, null);
		NameCodec.drawLoginScreen(StateConstants.boldFont, SpriteHelper.plainFont, SceneOverlay.smallFont, (byte) 0);

		// What the login screen does once a name and password are in: the login, on the port of
		// the chosen world.
		WorldMapArea.registryCounter = gamePort * 1750885789;
		ErrorContext.username = "tester";
		ErrorContext.password = "secret";
		// Moving to state 20 starts the login; the ticks then carry it through the game server's
		// handshake until state 30, in game.
		ClientState.updateClientState(20, 216976175);
		tickUntil(game, () -> client.gameState * 424879599 == 30);
		assertEquals(30, client.gameState * 424879599);

		// The game server places one npc on tile 16, 16: the npc update puts it into the view at
		// the tile's centre, and the game ticks carry it on.
		WorldView2 view = WorldState.topLevelWorldView;
		// Waits until the npc index list holds exactly one entry, then looks that npc up by its
		// index.
		tickUntil(game, () -> view.npcIndices.size() == 1);
		Actor4 npc = (Actor4) view.npcs.get(view.npcIndices.get(0));
		// Tile 16 at 128 units per tile, plus half a tile: 16 * 128 + 64 = 2112 on each axis.
		assertEquals(16 * 128 + 64, npc.localX * -1531135713);
		assertEquals(16 * 128 + 64, npc.localY * -1769018723);
	}
}
