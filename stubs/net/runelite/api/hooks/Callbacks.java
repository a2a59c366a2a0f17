// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api.hooks;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import net.runelite.api.MainBufferProvider;

/**
 * What the host hands the client: the client posts its events here and passes its input and
 * finished frames through it. Each input method returns the event to go on with.
 */
public interface Callbacks {
	void post(Object event);

	void postDeferred(Object event);

	void draw(MainBufferProvider mainBufferProvider, Graphics graphics, int x, int y);

	MouseEvent mousePressed(MouseEvent event);

	MouseEvent mouseReleased(MouseEvent event);

	MouseEvent mouseClicked(MouseEvent event);

	MouseEvent mouseEntered(MouseEvent event);

	MouseEvent mouseExited(MouseEvent event);

	MouseEvent mouseMoved(MouseEvent event);

	MouseEvent mouseDragged(MouseEvent event);

	MouseWheelEvent mouseWheelMoved(MouseWheelEvent event);

	void openUrl(String url);
}
