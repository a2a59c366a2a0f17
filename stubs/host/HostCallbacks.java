// Stand-in of the host program: the callbacks that it hands the client.
package host;

import java.awt.Desktop;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.runelite.api.MainBufferProvider;
import net.runelite.api.events.ClientTick;
import net.runelite.api.hooks.Callbacks;

/**
 * Hands each event that the client posts, and each mouse event that it passes through, to the
 * listeners registered here, in the order they were registered. A deferred event is held until
 * the end of the tick: it is handed on after the next ClientTick.
 */
public final class HostCallbacks implements Callbacks {
	private final List<Consumer<Object>> listeners = new CopyOnWriteArrayList<>();
	private final Queue<Object> deferred = new ConcurrentLinkedQueue<>();

	public void register(Consumer<Object> listener) {
		listeners.add(listener);
	}

	@Override
	public void post(Object event) {
		for (Consumer<Object> listener : listeners) {
			listener.accept(event);
		}
		if (event instanceof ClientTick) {
			for (Object next; (next = deferred.poll()) != null; ) {
				post(next);
			}
		}
	}

	@Override
	public void postDeferred(Object event) {
		deferred.add(event);
	}

	/**
	 * Draws the client's finished frame.
	 */
	@Override
	public void draw(MainBufferProvider mainBufferProvider, Graphics graphics, int x, int y) {
		// RuneLite's draw also paints its overlays onto the frame; this stub draws only the image.
		graphics.drawImage(mainBufferProvider.getImage(), x, y, null);
	}

	@Override
	public MouseEvent mousePressed(MouseEvent event) {
		// RuneLite hands mouse events to its mouse manager, whose listeners may consume them; here
		// every event is posted and returned unchanged.
		post(event);
		return event;
	}

	@Override
	public MouseEvent mouseReleased(MouseEvent event) {
		post(event);
		return event;
	}

	@Override
	public MouseEvent mouseClicked(MouseEvent event) {
		post(event);
		return event;
	}

	@Override
	public MouseEvent mouseEntered(MouseEvent event) {
		post(event);
		return event;
	}

	@Override
	public MouseEvent mouseExited(MouseEvent event) {
		post(event);
		return event;
	}

	@Override
	public MouseEvent mouseMoved(MouseEvent event) {
		post(event);
		return event;
	}

	@Override
	public MouseEvent mouseDragged(MouseEvent event) {
		post(event);
		return event;
	}

	@Override
	public MouseWheelEvent mouseWheelMoved(MouseWheelEvent event) {
		post(event);
		return event;
	}

	/**
	 * Opens the address in the desktop's browser; where there is none, it is printed instead.
	 */
	@Override
	public void openUrl(String url) {
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(url));
				return;
			}
		} catch (IOException | URISyntaxException e) {
			System.err.println("Cannot open " + url + ": " + e);
			return;
		}
		System.out.println("Open " + url);
	}
}
