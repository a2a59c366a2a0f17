/*
 * Advances an animation sequence held in a SequenceState, and draws ground-item markers for a
 * WorldView2. The advance methods take the sequence's DefinitionStore and move the frame group
 * forward by a number of steps. When the last frame is passed they wrap back by loopFrames, then
 * write the new position to the state and return bit flags describing the move. advanceCursor and
 * advanceRange walk frames by their lengths. advanceWithin, advanceAll and advanceSteps also
 * maintain the state's delay, and for sequences where usesFrameCount holds they walk one frame per
 * step. Listener callbacks fire on each frame change until bit 2 is set.
 */
package unnamed;

public class TileWalker {

	/**
	 * Same value as the flag bit the advance methods set on wrapping past the last frame.
	 */
	public static final int FLAG_WRAP = 1;

	/**
	 * Same value as the bit added when a sequence's loopFrames decodes to -1.
	 */
	public static final int FLAG_BLOCKED = 8;

	static int[] sharedBuffer;

	// Advances the frame position by the given time and returns bit flags (4 = frame changed, 1 = looped, 2 = finished).
	static int advanceCursor(SequenceState state, int steps, ViewListener listener) {
		int flags = 0;
		DefinitionStore animation = state.getSequenceRef((byte) 18);
		// Steps are reduced modulo period only when loopFrames and period both decode positive.
		// Example: period 10 and steps 23 leave 3.
		if (1408308425 * animation.loopFrames > 0 && -278744185 * animation.period > 0) {
			steps %= animation.period * -278744185;
		}
		int frameGroup = state.getFrameGroupSafe((byte) -52);
		int frameIndex = state.getFrameIndex(637789257);
		int cycle = state.getCycle(-372554883);
		// A stored frame group past the end restarts at frame 0, offset 0.
		if (frameGroup >= animation.frames.length) {
			frameGroup = 0;
			frameIndex = 0;
		}
		// remaining is the offset inside the current frame. Strict greater-than means an offset
		// equal to the frame length stays on that frame. Example: lengths [3,3], offset 1 and 4
		// steps give 5, then 2 in frame 1.
		int remaining = frameIndex + steps;
		while (remaining > animation.frameLengths[frameGroup]) {
			remaining -= animation.frameLengths[frameGroup];
			frameGroup += 1;
			flags |= 4;
			if (0 == (flags & 2) && null != listener) {
				listener.onResize(animation, frameGroup, -142015369);
			}
			if (frameGroup >= animation.frames.length) {
				cycle += 1;
				flags |= 1;
				// Wrapping steps back by loopFrames. With loopFrames 0 the group stays equal to
				// the frame count, so the check below sets bit 2 and restarts at frame 0.
				frameGroup -= animation.loopFrames * 1408308425;
				if (cycle >= animation.maxLoops * 2075367257) {
					flags |= 2;
				}
				if (frameGroup < 0 || frameGroup >= animation.frames.length) {
					flags |= 2;
					frameGroup = 0;
				}
				if (0 == (flags & 2) && null != listener) {
					listener.onResize(animation, frameGroup, 1583396210);
				}
			}
		}
		// Frame group, the offset within it and the cycle count are written back together.
		SequenceState.setFrameStatic(state, frameGroup, remaining, cycle, -822686652);
		return flags;
	}

	/**
	 * Returns the same flag bits as advanceCursor, plus 8 (FLAG_BLOCKED) when loopFrames decodes to
	 * -1. Without a sequence the delay is reset and 0 is returned.
	 */
	public static int advanceWithin(SequenceState state, int steps, ViewListener listener) {
		int flags = 0;
		// Without a sequence nothing moves, and the delay is cleared.
		if (!SequenceState.hasSequence(state, -1399942413)) {
			state.setDelay(0, -604905050);
			return flags;
		}
		DefinitionStore animation = state.getSequenceRef((byte) -12);
		if (1408308425 * animation.loopFrames == -1) {
			flags |= 8;
		}
		// Frame-count sequences keep delay at 0. Others accumulate the steps into it.
		if (animation.usesFrameCount((byte) 0)) {
			state.setDelay(0, -1192092620);
		}
		else {
			state.setDelay(state.getDelay(1231634525) + steps, -1745063726);
		}
		if (!animation.usesFrameCount((byte) 91)) {
			flags |= advanceCursor(state, steps, listener);
		}
		else {
			// Bit 8 is held aside while flags collects the walk's bits, then merged back at the
			// end.
			int savedFlags = flags;
			int remaining = steps;
			flags = 0;
			animation = state.getSequenceRef((byte) -5);
			if (1408308425 * animation.loopFrames > 0 && remaining > 0) {
				// Reduces remaining into 1..loopFrames, keeping its place within the loop. Example:
				// loopFrames 4 and steps 10 give 9 / 4 * 4 = 8, so 2 steps are walked.
				remaining -= (remaining - 1) / (1408308425 * animation.loopFrames) * (1408308425 * animation.loopFrames);
			}
			// Each step below moves exactly one frame. frameCount is re-read on every step rather
			// than cached.
			int frameGroup = state.getFrameGroupSafe((byte) -11);
			int cycle = state.getCycle(454446343);
			while (remaining > 0) {
				remaining -= 1;
				frameGroup += 1;
				flags |= 4;
				if ((flags & 2) == 0 && null != listener) {
					listener.onResize(animation, frameGroup, -424105645);
				}
				int frameCount = DefinitionStore.getFrameCount(animation, 154490019);
				if (frameGroup >= frameCount) {
					cycle += 1;
					flags |= 1;
					frameGroup -= 1408308425 * animation.loopFrames;
					if (cycle >= 2075367257 * animation.maxLoops) {
						flags |= 2;
					}
					if (frameGroup < 0 || frameGroup >= frameCount) {
						flags |= 2;
						frameGroup = 0;
					}
					if ((flags & 2) == 0 && null != listener) {
						listener.onResize(animation, frameGroup, 714595336);
					}
				}
			}
			// Only the frame group and cycle are stored. No offset within a frame exists in this
			// mode.
			state.setFrameGroupAndCycle(frameGroup, cycle, (byte) 80);
			flags = savedFlags | flags;
		}
		return flags;
	}

	/**
	 * Same steps as advanceWithin: delay update, bit 8 for loopFrames -1, then either the
	 * length-based walk of advanceCursor or a one-frame-per-step walk.
	 */
	public static int advanceAll(SequenceState state, int steps, ViewListener listener) {
		int flags = 0;
		if (!SequenceState.hasSequence(state, -1399942413)) {
			state.setDelay(0, -1829068244);
			return flags;
		}
		DefinitionStore animation = state.getSequenceRef((byte) -29);
		if (1408308425 * animation.loopFrames == -1) {
			flags |= 8;
		}
		if (animation.usesFrameCount((byte) 0)) {
			state.setDelay(0, -1725213972);
		}
		else {
			state.setDelay(state.getDelay(1652027826) + steps, -1667545368);
		}
		if (!animation.usesFrameCount((byte) 94)) {
			flags |= advanceCursor(state, steps, listener);
		}
		else {
			int savedFlags = flags;
			int remaining = steps;
			flags = 0;
			animation = state.getSequenceRef((byte) -24);
			// Keeps remaining in 1..loopFrames while preserving its position within the loop.
			if (1408308425 * animation.loopFrames > 0 && remaining > 0) {
				remaining -= (remaining - 1) / (1408308425 * animation.loopFrames) * (1408308425 * animation.loopFrames);
			}
			int frameGroup = state.getFrameGroupSafe((byte) -38);
			int cycle = state.getCycle(-1076075972);
			while (remaining > 0) {
				remaining -= 1;
				frameGroup += 1;
				flags |= 4;
				if ((flags & 2) == 0 && null != listener) {
					listener.onResize(animation, frameGroup, 691512615);
				}
				int frameCount = DefinitionStore.getFrameCount(animation, -1321180997);
				if (frameGroup >= frameCount) {
					cycle += 1;
					flags |= 1;
					frameGroup -= 1408308425 * animation.loopFrames;
					if (cycle >= 2075367257 * animation.maxLoops) {
						flags |= 2;
					}
					if (frameGroup < 0 || frameGroup >= frameCount) {
						flags |= 2;
						frameGroup = 0;
					}
					if ((flags & 2) == 0 && null != listener) {
						listener.onResize(animation, frameGroup, 1775832953);
					}
				}
			}
			state.setFrameGroupAndCycle(frameGroup, cycle, (byte) -38);
			flags = savedFlags | flags;
		}
		return flags;
	}

	/**
	 * Same logic as advanceWithin and advanceAll. Only the guard arguments passed to the state and
	 * definition calls differ.
	 */
	public static int advanceSteps(SequenceState state, int steps, ViewListener listener) {
		int flags = 0;
		if (!SequenceState.hasSequence(state, -1399942413)) {
			state.setDelay(0, 129374594);
			return flags;
		}
		DefinitionStore animation = state.getSequenceRef((byte) -30);
		if (1408308425 * animation.loopFrames == -1) {
			flags |= 8;
		}
		if (animation.usesFrameCount((byte) 0)) {
			state.setDelay(0, -2046856175);
		}
		else {
			state.setDelay(state.getDelay(1286230899) + steps, 474181540);
		}
		if (!animation.usesFrameCount((byte) 5)) {
			flags |= advanceCursor(state, steps, listener);
		}
		else {
			int savedFlags = flags;
			int remaining = steps;
			flags = 0;
			animation = state.getSequenceRef((byte) 36);
			// Folds remaining into 1..loopFrames, so a long skip walks at most one loop's worth of
			// frames.
			if (1408308425 * animation.loopFrames > 0 && remaining > 0) {
				remaining -= (remaining - 1) / (1408308425 * animation.loopFrames) * (1408308425 * animation.loopFrames);
			}
			int frameGroup = state.getFrameGroupSafe((byte) -84);
			int cycle = state.getCycle(2079234215);
			while (remaining > 0) {
				remaining -= 1;
				frameGroup += 1;
				flags |= 4;
				if ((flags & 2) == 0 && null != listener) {
					listener.onResize(animation, frameGroup, -1651163192);
				}
				int frameCount = DefinitionStore.getFrameCount(animation, -1160928576);
				if (frameGroup >= frameCount) {
					cycle += 1;
					flags |= 1;
					frameGroup -= 1408308425 * animation.loopFrames;
					if (cycle >= 2075367257 * animation.maxLoops) {
						flags |= 2;
					}
					if (frameGroup < 0 || frameGroup >= frameCount) {
						flags |= 2;
						frameGroup = 0;
					}
					if ((flags & 2) == 0 && null != listener) {
						listener.onResize(animation, frameGroup, 1435619699);
					}
				}
			}
			state.setFrameGroupAndCycle(frameGroup, cycle, (byte) -36);
			flags = savedFlags | flags;
		}
		return flags;
	}

	/**
	 * Visits every tile of the view's current plane and draws a decodedImages[0] marker where
	 * groundItems holds an entry. Passing guard -977989732 throws IllegalStateException before any
	 * drawing.
	 */
	static void drawTiles(WorldView2 view, int offsetX, int offsetY, AngleTable table, RangeTable clipRegion, int guard) {
		try {
			for (int tileX = 0; tileX < view.sizeX * 675411585; tileX++) {
				if (guard == -977989732) {
					throw new IllegalStateException();
				}
				for (int tileY = 0; tileY < view.sizeY * -1391769477; tileY++) {
					if (guard == -977989732) {
						throw new IllegalStateException();
					}
					if (view.groundItems[view.plane * 1013429613][tileX][tileY] != null) {
						if (guard == -977989732) {
							throw new IllegalStateException();
						}
						if (view.isTopLevel(-1179529414)) {
							if (guard == -977989732) {
								throw new IllegalStateException();
							}
							// Top-level views place the marker at 4 map units per tile plus 2 for
							// the tile centre, minus the decoded player position over 32. Example:
							// tileX 10 and player x 1280 give 42 - 40 = 2.
							ModelLoader2.drawMarker(offsetX, offsetY, 4 * tileX + 2 - 1074683503 * client.localPlayerX / 32, 4 * tileY + 2 - 608030585 * client.localPlayerY / 32, table, ImageDecoder.decodedImages[0], clipRegion, -624512778);
						}
						else {
							// Other views convert the tile to a world point through
							// ElementGroup.createFor and use its x and z. The vector is recycled
							// as soon as both are read.
							Vector3 position = ElementGroup.createFor(view, PackedCoord.regionToCoord(tileX, (byte) 1), PackedCoord.regionToCoord(tileY, (byte) 1), 2105915032);
							int screenX = (int) position.x;
							int screenY = (int) position.z;
							Vector3.recycleStatic(position, 2134423209);
							ModelLoader2.drawMarker(offsetX, offsetY, screenX / 32 - 1074683503 * client.localPlayerX / 32, screenY / 32 - 608030585 * client.localPlayerY / 32, table, ImageDecoder.decodedImages[0], clipRegion, 66118801);
						}
					}
				}
			}
		}
		catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "py.ae(" + ')');
		}
	}

	/**
	 * Same walk and flag bits as advanceCursor.
	 */
	static int advanceRange(SequenceState state, int steps, ViewListener listener) {
		int flags = 0;
		DefinitionStore animation = state.getSequenceRef((byte) -5);
		if (1408308425 * animation.loopFrames > 0 && -278744185 * animation.period > 0) {
			steps %= animation.period * -278744185;
		}
		int frameGroup = state.getFrameGroupSafe((byte) -84);
		int frameIndex = state.getFrameIndex(302352664);
		int cycle = state.getCycle(832395141);
		if (frameGroup >= animation.frames.length) {
			frameGroup = 0;
			frameIndex = 0;
		}
		int remaining = frameIndex + steps;
		while (remaining > animation.frameLengths[frameGroup]) {
			remaining -= animation.frameLengths[frameGroup];
			frameGroup += 1;
			flags |= 4;
			if (0 == (flags & 2) && null != listener) {
				listener.onResize(animation, frameGroup, 842422611);
			}
			if (frameGroup >= animation.frames.length) {
				cycle += 1;
				flags |= 1;
				frameGroup -= animation.loopFrames * 1408308425;
				if (cycle >= animation.maxLoops * 2075367257) {
					flags |= 2;
				}
				if (frameGroup < 0 || frameGroup >= animation.frames.length) {
					flags |= 2;
					frameGroup = 0;
				}
				if (0 == (flags & 2) && null != listener) {
					listener.onResize(animation, frameGroup, -1089609921);
				}
			}
		}
		// As in advanceCursor, frame group, offset and cycle are stored in one call after the
		// walk.
		SequenceState.setFrameStatic(state, frameGroup, remaining, cycle, -366616837);
		return flags;
	}

	TileWalker() throws Throwable {
		throw new Error();
	}
}
