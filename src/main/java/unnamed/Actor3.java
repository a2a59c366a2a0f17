/*
 * Holds a scene item's definition, its place in stored form, the scene and sync attached to it,
 * and a dirty mark that forces it to be drawn again. moveTo records only real moves in
 * Engine.changeCount, while reload and reset touch just the mark and the attachments. Position
 * queries and refresh, reload and advance are left to the subclass.
 */
package unnamed;

/**
 * Base of Animator: an item drawn from its definition at a place in a scene. The subclass
 * answers getLocalX, getLocalY and their copies with its actor state's local coordinates; this
 * class keeps the place and the dirty mark.
 */
public abstract class Actor3 {
	ByteStream definition;
	// Encoded; written as posX * -1665656620, as PathFinder.applyActorConfig writes it.
	int posX;
	// Encoded; the real value is posY * -2627452931.
	int posY;
	SceneState scene;
	RenderSync sync;
	boolean dirty;

	Actor3(ByteStream definition, int x, int y) {
		// Placing the item here does not count as a change, unlike moveTo.
		this.definition = definition;
		this.posX = -1665656620 * x;
		this.posY = -1467804331 * y;
	}

	/**
	 * Places this at x, y. A move to another place counts as a change in Engine.changeCount, which
	 * Animator reads to mark itself dirty.
	 */
	void moveTo(int x, int y, int unused) {
		int encodedX = -1665656620 * x;
		int encodedY = -1467804331 * y;
		// Comparing the stored forms means a move to the place it already holds leaves
		// Engine.changeCount as it was.
		if (encodedX != this.posX || encodedY != this.posY) {
			this.posX = encodedX;
			this.posY = encodedY;
			// Adds one to the counter, taking it out of its stored form and putting it back.
			Engine.changeCount = (Engine.changeCount * 402371399 + 1) * 466880119;
		}
	}

	/**
	 * Called when there is no actor to follow: the place is kept and this is marked dirty so that
	 * it is drawn again from its definition.
	 */
	void reload(byte unused) {
		this.dirty = true;
	}

	/**
	 * Drops the scene and sync that PathFinder.applyActorConfig set and clears the dirty mark.
	 */
	void reset() {
		this.scene = null;
		this.sync = null;
		this.dirty = false;
	}

	abstract int getLocalX5();

	abstract int getLocalY(int unused);

	abstract int getLocalY3();

	abstract int getLocalY();

	abstract int getLocalY5(int unused);

	abstract void refresh();

	abstract void reload();

	abstract int getLocalX3();

	abstract int getLocalX(byte unused);

	abstract int getLocalX4();

	abstract int getLocalX6();

	abstract int getLocalX2();

	abstract int getLocalX();

	abstract int getLocalY2();

	abstract int getLocalY4();

	abstract void advance(int guard);

	abstract int getLocalX(int unused);

	abstract int getLocalY6();
}
