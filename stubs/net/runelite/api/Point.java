// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api;

/**
 * A point in two dimensions, such as a canvas or scene position.
 */
public final class Point {
	private final int x;
	private final int y;

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
