/*
 * Builds an animated location's model whenever it is drawn. The constructor records the tile and
 * view, resolves the sequence, and sets cycleStart just before the current cycle. getModel calls
 * advance to move frame on by the client cycles that have passed, then resolves the location
 * definition and any var transform. It averages the heights of the tiles under the footprint's
 * centre and hands the frame to ObjectDefinition2.createModel. frame and cycleStart are the state
 * that carries over between draws and that a previous renderable can hand on.
 */
package unnamed;

/**
 * A location that plays its animation: each time it is drawn its model is built from the
 * definition at its tile, posed at the frame that the client cycle has reached. A previous
 * renderable of the same tile that plays the same sequence hands on its frame, so the animation
 * runs on when the location is rebuilt; otherwise randomizeFrame starts it at a random frame.
 */
public class DynamicObject extends Renderable {
	final WorldView2 view;
	final int id;
	final int type;
	final int orientation;
	final int plane;
	final int x;
	final int y;
	DefinitionStore sequence;
	int frame;
	// The client cycle at which the current frame started.
	int cycleStart;
	ChunkMap scene;

	DynamicObject(WorldView2 view, int id, int type, int orientation, int plane, int x, int y, int animationId, boolean randomizeFrame, Renderable previous) {
		this.view = view;
		this.id = id;
		this.type = type;
		this.orientation = orientation;
		this.plane = plane;
		this.x = x;
		this.y = y;
		this.scene = view.scene;
		if (animationId != -1) {
			this.sequence = BlendMode.getAnimation(animationId, (byte) 0);
			// Set one cycle before now, so the first advance sees one elapsed cycle even if the
			// cycle has not moved.
			this.cycleStart = client.cycle * -697530639 - 1;
			// Taking both frame and cycleStart keeps the animation's phase when the location is
			// rebuilt.
			if (previous instanceof DynamicObject && ((DynamicObject) previous).sequence == this.sequence) {
				this.frame = ((DynamicObject) previous).frame;
				this.cycleStart = ((DynamicObject) previous).cycleStart;
			} else if (randomizeFrame && this.sequence != null && this.sequence.frames != null) {
				this.frame = (int) (Math.random() * this.sequence.frames.length);
				// Moving cycleStart back by up to one frame length also randomizes how far into
				// that frame the animation starts.
				this.cycleStart -= (int) (Math.random() * this.sequence.frameLengths[this.frame]);
			}
		}
	}

	/**
	 * Moves the frame on by the cycles gone since the last one started. A sequence of frames that
	 * runs out steps back by its loop length, or starts again; a skeletal one wraps at its count.
	 */
	void advance() {
		int now = client.cycle * -697530639;
		int elapsed = now - this.cycleStart;
		if (this.sequence.usesFrameCount((byte) 0)) {
			int count = DefinitionStore.getFrameCount(this.sequence, 0);
			// For example, frame 7 with 5 elapsed cycles and a count of 10 gives frame 2. A count
			// of 0 holds the frame at 0.
			this.frame = count > 0 ? (this.frame + elapsed) % count : 0;
			this.cycleStart = now;
			return;
		}
		if (this.sequence.frames == null) {
			return;
		}
		// The strict greater-than keeps the frame while elapsed equals its length. For example,
		// lengths {3, 4} at frame 0 with 5 elapsed: take off 3, move to frame 1 with 2 left, and
		// stop.
		while (elapsed > this.sequence.frameLengths[this.frame]) {
			elapsed -= this.sequence.frameLengths[this.frame];
			++this.frame;
			if (this.frame >= this.sequence.frames.length) {
				int back = this.sequence.loopFrames * 1408308425;
				// For example, 6 frames with loopFrames 2 go from index 6 back to 4. Without a
				// usable loop length the animation restarts at 0.
				this.frame = back > 0 && back <= this.sequence.frames.length ? this.frame - back : 0;
			}
		}
		// Keeps the leftover cycles, so the next advance continues partway through the current
		// frame.
		this.cycleStart = now - elapsed;
	}

	@Override
	protected ModelData getModel() {
		if (this.sequence != null) {
			this.advance();
		}
		ObjectDefinition2 definition = DefinitionLookup.getDefinition(this.id, (byte) 0);
		// A location that changes with a var shows the definition that the var picks now.
		if (definition != null && definition.transforms != null) {
			definition = definition.resolveTransform(0);
		}
		if (definition == null) {
			return null;
		}
		int sizeX;
		int sizeY;
		// For orientations 1 and 3 the footprint's two sizes swap.
		if (this.orientation != 1 && this.orientation != 3) {
			sizeX = definition.sizeX * 1663536607;
			sizeY = definition.sizeY * -258293333;
		} else {
			sizeX = definition.sizeY * -258293333;
			sizeY = definition.sizeX * 1663536607;
		}
		int lowX = this.x;
		int highX = this.x + 1;
		// The corner tiles are taken around the centre only when the footprint fits in the scene;
		// otherwise the tiles at x and x + 1 are used. For example, sizeX 3 at x 10 gives lowX 11
		// and highX 12.
		if (sizeX + this.x <= this.scene.maxTileX) {
			lowX = (sizeX >> 1) + this.x;
			highX = (sizeX + 1 >> 1) + this.x;
		}
		int lowY = this.y;
		int highY = this.y + 1;
		if (sizeY + this.y <= this.scene.maxTileY) {
			lowY = (sizeY >> 1) + this.y;
			highY = (sizeY + 1 >> 1) + this.y;
		}
		int[][] heights = this.view.tileHeights[this.plane];
		// The mean of the four corner heights: >> 2 divides their sum by 4.
		int height = heights[lowX][highY] + heights[lowX][lowY] + heights[highX][lowY] + heights[highX][highY] >> 2;
		// Tile coordinates times 128, plus half the footprint (size times 64), give the
		// footprint's centre in scene units.
		int worldX = (this.x << 7) + (sizeX << 6);
		int worldY = (this.y << 7) + (sizeY << 6);
		return ObjectDefinition2.createModel(definition, this.type, this.orientation, heights, worldX, height, worldY, this.sequence, this.frame, (byte) 4);
	}
}
