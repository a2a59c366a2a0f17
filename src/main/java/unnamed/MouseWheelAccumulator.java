/*
 * Collects mouse-wheel rotation from a Component into one counter and hands it out on demand. Each
 * wheel event first passes through the client's callbacks, and only events left unconsumed add
 * their rotation, multiplied by a constant, to scrollDelta. The reading methods lookup,
 * getCapacity, getSize and getLength all return the stored total multiplied by another constant
 * and reset it to zero, so each read takes whatever has built up since the previous read. Every
 * method that touches scrollDelta is synchronized on the instance, so event delivery and reads do
 * not interleave. The remaining methods add this listener to a Component or remove it.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

public final class MouseWheelAccumulator implements IntSource, MouseWheelListener
{

    /**
     * Holds the sum of wheel rotations since the last read, in multiplied form; only the read
     * methods turn it back and clear it.
     */
    int scrollDelta = 0;

    MouseWheelAccumulator() {}

    @Override
    public synchronized void mouseWheelMoved(MouseWheelEvent e) {
        // The callbacks may return a different event, and that returned event is the one checked
        // and counted.
        e = ClientHost.clientInstance.getCallbacks().mouseWheelMoved(e);
        // An event that a callback consumed adds nothing to the total.
        if (!e.isConsumed()) {
            MouseWheelEvent event = e;
            try {
                scrollDelta
                    += event.getWheelRotation() * -924546499;
            }
            catch (RuntimeException exception) {
                throw FriendsManager.wrapException
                          (exception,
                           "tf.mouseWheelMoved(" + ')');
            }
        }
    }

    @Override
    public synchronized int lookup(int syntheticArg0) {
        try {
            // The read and the reset happen inside one synchronized method, so an event cannot
            // arrive between them and be lost.
            int rotation = -1036853995 * scrollDelta;
            scrollDelta = 0;
            return rotation;
        }
        catch (RuntimeException exception) {
            throw FriendsManager
                      .wrapException(exception,
                                     "tf.ag(" + ')');
        }
    }

    /**
     * Same read-and-reset as lookup, without the exception wrapping.
     */
    @Override
    public synchronized int getCapacity() {
        int rotation = -1036853995 * scrollDelta;
        scrollDelta = 0;
        return rotation;
    }

    @Override
    public synchronized int getSize() {
        int rotation = -1036853995 * scrollDelta;
        scrollDelta = 0;
        return rotation;
    }

    public static void attachStatic(MouseWheelAccumulator listener, Component component) {
        if (listener == null)
            listener.getSize();
        // Registers the listener with the component so wheel events start reaching
        // mouseWheelMoved.
        component.addMouseWheelListener(listener);
    }

    @Override
    public synchronized int getLength() {
        int rotation = -1036853995 * scrollDelta;
        scrollDelta = 0;
        return rotation;
    }

    void attachWheelSimple(Component component) {
        component.addMouseWheelListener(this);
    }

    void detachWheelA(Component component) {
        component.removeMouseWheelListener(this);
    }

    void detachWheelB(Component component) {
        component.removeMouseWheelListener(this);
    }

    /**
     * Same as attachWheelSimple, except that a RuntimeException is wrapped with the "tf.as("
     * label.
     */
    void attachWheel(Component component, byte syntheticArg1) {
        try {
            component.addMouseWheelListener(this);
        }
        catch (RuntimeException exception) {
            throw FriendsManager.wrapException(exception,
                                             "tf.as(" + ')');
        }
    }

    void detachWheel(Component component) {
        component.removeMouseWheelListener(this);
    }

    /**
     * Same as detachWheel, except that a RuntimeException is wrapped with the "tf.ax(" label.
     */
    void detachWheelChecked(Component component, int syntheticArg1) {
        try {
            component.removeMouseWheelListener(this);
        }
        catch (RuntimeException exception) {
            throw FriendsManager.wrapException(exception,
                                             "tf.ax(" + ')');
        }
    }

}
