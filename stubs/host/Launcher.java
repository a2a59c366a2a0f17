// Stand-in of the host program: its part of the start.
package host;

import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import unnamed.client;

/**
 * Does what the host does: creates the client, hands it the callbacks, puts it in a window and
 * starts it. Every event that the client posts, other than input and the tick of every cycle, is
 * printed.
 */
public final class Launcher {
	public static void main(String[] args) {
		HostCallbacks callbacks = new HostCallbacks();
		callbacks.register(event -> {
			if (!(event instanceof InputEvent) && !(event instanceof net.runelite.api.events.ClientTick)) {
				System.out.println("posted " + event.getClass().getSimpleName());
			}
		});

		client game = new client();
		game.setCallbacks(callbacks);

		Frame window = new Frame("client");
		window.add(game);
		window.setSize(765, 503);
		window.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		window.setVisible(true);
		game.init();
		game.start();
	}
}
