/*
 * Holds a rectangle of tile bounds with a colour palette, plus two static helpers: one removes and
 * returns the first node of an intrusive deque, the other queues a load request and starts the
 * update thread.
 */
package unnamed;

public class TileRegion {

	final int minX;
	final int minY;
	final int maxY;
	final int maxX;
	final ColorPalette palette;
	static boolean dirty;
	static final int MAX_SIZE = 512;

	TileRegion(ColorPalette palette, int minX, int minY, int maxY, int maxX) {
		this.palette = palette;
		this.minX = minX * -1304009285;
		this.minY = minY * -228924269;
		this.maxY = maxY * 1269543181;
		this.maxX = maxX * 1752291737;
	}

	public static LinkedNode pollNode(IntrusiveDeque deque) {
		if (deque == null) {
			deque.previousEntry();
		}
		LinkedNode node = deque.sentinel.next2;
		// The sentinel links to itself when the deque is empty, so an empty deque returns null.
		if (node == deque.sentinel) {
			return null;
		} else {
			// Unlinking before returning leaves the deque without the node.
			LinkedNode.unlink(node);
			return node;
		}
	}

	static void postEvent(int eventId, CacheIndex source, GroupLoader callback, int opaque) {
		LoadRequest request;
		try {
			request = new LoadRequest();
			request.requestType = -181744811;
			request.hash = eventId;
			request.source = source;
			request.callback = callback;
			// The add is made under the queue's lock, and the request is queued before the update
			// thread is started.
			synchronized (RequestLoader.queue) {
				RequestLoader.queue.add(request);
			}

			PathGrid.startUpdateThread((byte) 96);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "op.ae(" + ')');
		}

	}
}
