/*
 * Finds routes on a square grid for a mover whose footprint is one cell, two by two cells, or a
 * larger square. Each computePath-style method first resets a PathGrid. It then runs one of three
 * breadth-first floods outward from the given point, storing an arrival-direction mark and a step
 * count in every cell it reaches. The flood stops as soon as ScriptEngine.dispatch returns true
 * for a dequeued cell. When no cell is accepted and nearest is set, a window around a rectangle
 * read from the script is scanned for the closest reached cell; the chosen cell is then walked
 * back to the start through the marks, and its turning points are written out in order from the
 * start. Wrapper methods allocate the single reusable grid in searchBuffers and forward to
 * computePathNearest, and two static helpers set actor fields and a shared default name.
 */
package unnamed;

/**
 * Breadth-first route search over a PathGrid. Each reached cell stores the
 * direction bits it was entered from, which are walked back to build the path.
 */
public class PathFinder {

	/**
	 * Holds the one PathGrid that every instance wrapper passes to computePathNearest. It stays
	 * null until one of the alloc methods runs, so the wrappers depend on an earlier allocation.
	 * Each computation resets and rewrites this same grid, so two computations on one finder must
	 * not run at the same time.
	 */
	PathGrid[] searchBuffers;
	static final int stepLimit = 5;
	static final int rangeLimit = 35;

	/**
	 * Gives finder a fresh one-slot grid array holding a PathGrid built from MapSize.MEDIUM. Any
	 * earlier grid is dropped, because a new array replaces the field.
	 */
	public static void allocBuffers(PathFinder finder, int index) {
		if (finder == null) {
			finder.allocBuffersSized(index);
			return;
		}

		try {
			finder.searchBuffers = new PathGrid[1];
			MapSize mapSize = MapSize.MEDIUM;
			// The grid's two dimensions are the enum's sides multiplied by fixed constants. The
			// searches later read these dimensions back through getSizeX and getSizeY.
			finder.searchBuffers[0] = new PathGrid(
					-289228379 * mapSize.sideA, 588792287 * mapSize.sideB);
		} catch (RuntimeException ex) {
			// A RuntimeException thrown during allocation is rethrown through
			// FriendsManager.wrapException, with a fixed tag naming this method.
			throw FriendsManager.wrapException(ex, "gf.ag(" + ')');
		}
	}

	/**
	 * Breadth-first flood for a one-cell mover, starting at (startX, startY), which is placed at
	 * the centre of grid. It returns true as soon as script.dispatch accepts a dequeued cell and
	 * leaves that cell in the grid cursor; otherwise it returns false with the cursor on the last
	 * cell expanded. Every cell reached gets its arrival mark in cells and its step count in
	 * costs, and computePathNearest reads both afterwards. Every guard check throws
	 * IllegalStateException unless guard is 944343516, which is the value each caller in this
	 * class passes.
	 */
	public static boolean searchUnitPath(PathFinder finder, int startX,
			int startY, ScriptEngine script, CollisionMap2 collision,
			PathGrid grid, int guard) {

		if (finder == null) {
			return finder.searchUnitPathGuarded(startX, startX, script, collision,
					grid, startX);
		}

		try {

			// Fetches the grid's size, its cost and mark arrays, the two queue arrays and the wrap
			// mask. All of them are written in place, and any nonzero entry in cells is treated as
			// already visited, so the callers reset the grid first.
			int sizeX = PathGrid.getSizeX(grid, 255413641);
			int sizeY = grid.getSizeY(594145272);
			int[][] costs = grid.getCosts(-785825590);
			int[][] cells = grid.getCells((byte) -120);
			int[] queueX = grid.getKeys(-1040251732);
			int[] queueY = PathGrid.getValues(grid, -1723289514);
			int mask = PathGrid.getMask(grid, 415831190);

			int curX = startX;
			int curY = startY;
			// Half sizes place the start at the grid centre, so the flood can reach at most about
			// half a grid in each direction before the bounds checks stop it.
			int halfX = sizeX >> 1;
			int halfY = sizeY >> 1;
			// offX and offY turn world coordinates into grid indices. For example, sizeX 128 and
			// startX 3200 give halfX 64 and offX 3136, so the start lands at index 64.
			int offX = startX - halfX;
			int offY = startY - halfY;
			// The mark 99 is nonzero, so the start is never enqueued again; cost 0 seeds the step
			// counts.
			cells[halfX][halfY] = 99;
			costs[halfX][halfY] = 0;

			// Circular queue: head is the next entry to read and tail is the next free slot. Both
			// wrap with the mask, and because + binds tighter than &, tail + 1 & mask means (tail
			// + 1) & mask.
			int tail = 0;
			int head = 0;
			queueX[tail] = curX;
			queueY[tail++] = curY;

			// Runs until every enqueued cell has been expanded. Each cell enters the queue at most
			// once, because it is marked in cells at the moment it is pushed.
			while (tail != head) {
				if (guard != 944343516) {
					throw new IllegalStateException();
				}

				curX = queueX[head];
				curY = queueY[head];
				head = 1 + head & mask;
				int gridX = curX - offX;
				int gridY = curY - offY;
				// relX and relY are the same cell in the collision map's local coordinates, found
				// by subtracting its origin. hasFlags is always queried with these local values,
				// while cells and costs use gridX and gridY.
				int relX = curX - collision.getOriginXChecked(1362806037);
				int relY = curY - collision.getOriginYChecked(65536);

				// Acceptance is left entirely to the script, called with footprint 1. Because the
				// queue is first-in first-out, the first accepted cell has the fewest steps from
				// the start among accepted cells.
				if (script.dispatch(1, curX, curY, collision, 1883250427)) {

					if (guard != 944343516) {
						throw new IllegalStateException();
					}

					// The accepted cell goes into the cursor so that the path builder can start
					// its backtrack there.
					grid.setCursorChecked(curX, curY, -325238974);
					return true;
				}

				// Every neighbour pushed from this cell gets one step more than it. A diagonal
				// move counts as one step, the same as a straight move.
				int nextCost = 1 + costs[gridX][gridY];
				// West neighbour: it must be inside the grid, unvisited, and its collision cell
				// must not match the mask. It is marked 2, which tells the backtrack to step in
				// +x.
				if (gridX > 0) {

					if (guard != 944343516) {
						throw new IllegalStateException();
					}

					if (0 == cells[gridX - 1][gridY]) {
						if (guard != 944343516) {
							throw new IllegalStateException();
						}

						if (!collision.hasFlags(relX - 1, relY,
								1076101384, -1811573913)) {

							if (guard != 944343516) {
								throw new IllegalStateException();
							}

							queueX[tail] = curX - 1;
							queueY[tail] = curY;
							tail = tail + 1 & mask;
							cells[gridX - 1][gridY] = 2;
							costs[gridX - 1][gridY] = nextCost;
						}
					}
				}

				// East neighbour, marked 8 so that the backtrack steps in -x. The bound sizeX - 1
				// keeps gridX + 1 inside the arrays.
				if (gridX < sizeX - 1) {

					if (guard != 944343516) {
						throw new IllegalStateException();
					}

					if (cells[1 + gridX][gridY] == 0) {

						if (guard != 944343516) {
							throw new IllegalStateException();
						}

						if (!collision.hasFlags(1 + relX, relY,
								1076101504, -1594566706)) {

							if (guard != 944343516) {
								throw new IllegalStateException();
							}

							queueX[tail] = 1 + curX;
							queueY[tail] = curY;
							tail = tail + 1 & mask;
							cells[1 + gridX][gridY] = 8;
							costs[1 + gridX][gridY] = nextCost;
						}
					}
				}

				// North neighbour at y - 1, marked 1 so that the backtrack steps in +y.
				if (gridY > 0) {

					if (guard != 944343516) {
						throw new IllegalStateException();
					}

					if (0 == cells[gridX][gridY - 1]) {

						if (!collision.hasFlags(relX, relY - 1,
								1076101378, -1329647657)) {

							if (guard != 944343516) {
								throw new IllegalStateException();
							}

							queueX[tail] = curX;
							queueY[tail] = curY - 1;
							tail = tail + 1 & mask;
							cells[gridX][gridY - 1] = 1;
							costs[gridX][gridY - 1] = nextCost;
						}
					}
				}

				// South neighbour at y + 1, marked 4 so that the backtrack steps in -y.
				if (gridY < sizeY - 1) {

					if (guard != 944343516) {
						throw new IllegalStateException();
					}

					if (cells[gridX][gridY + 1] == 0) {

						if (guard != 944343516) {
							throw new IllegalStateException();
						}

						if (!collision.hasFlags(relX, 1 + relY,
								1076101408, -1373072210)) {

							if (guard != 944343516) {
								throw new IllegalStateException();
							}

							queueX[tail] = curX;
							queueY[tail] = curY + 1;
							tail = tail + 1 & mask;
							cells[gridX][gridY + 1] = 4;
							costs[gridX][gridY + 1] = nextCost;
						}
					}
				}

				// North-west diagonal. Besides the diagonal cell, the west and north cells it
				// passes between must both be clear, so the route never cuts a blocked corner. Its
				// mark 3 is 2 | 1, so the backtrack steps in +x and +y at once.
				if (gridX > 0) {

					if (guard != 944343516) {
						throw new IllegalStateException();
					}

					if (gridY > 0) {

						if (guard != 944343516) {
							throw new IllegalStateException();
						}

						if (0 == cells[gridX - 1][gridY - 1]) {

							if (!collision.hasFlags(relX - 1, relY - 1,
									1076101390, -1799051246)) {

								if (guard != 944343516) {
									throw new IllegalStateException();
								}

								if (!collision.hasFlags(relX - 1, relY,
										1076101384, -1010441397)) {

									if (guard != 944343516) {
										throw new IllegalStateException();
									}

									if (!collision.hasFlags(
											relX, relY - 1, 1076101378,
											-1136081286)) {

										queueX[tail] = curX - 1;
										queueY[tail] = curY - 1;
										tail = tail + 1 & mask;
										cells[gridX - 1][gridY - 1] = 3;
										costs[gridX - 1][gridY - 1] = nextCost;
									}
								}
							}
						}
					}
				}

				// North-east diagonal, marked 9 = 8 | 1. Its two side cells are tested with the
				// same masks as the straight east and north moves.
				if (gridX < sizeX - 1) {

					if (guard != 944343516) {
						throw new IllegalStateException();
					}

					if (gridY > 0) {

						if (guard != 944343516) {
							throw new IllegalStateException();
						}

						if (cells[gridX + 1][gridY - 1] == 0) {

							if (!collision.hasFlags(1 + relX, relY - 1,
									1076101507, -1334449725)) {

								if (guard != 944343516) {
									throw new IllegalStateException();
								}

								if (!collision.hasFlags(relX + 1, relY,
										1076101504, -1465836265)) {

									if (guard != 944343516) {
										throw new IllegalStateException();
									}

									if (!collision.hasFlags(relX,
											relY - 1, 1076101378,
											-2138609418)) {

										if (guard != 944343516) {
											throw new IllegalStateException();
										}

										queueX[tail] = curX + 1;
										queueY[tail] = curY - 1;
										tail = tail + 1 & mask;
										cells[1 + gridX][gridY - 1] = 9;
										costs[1 + gridX][gridY - 1] = nextCost;
									}
								}
							}
						}
					}
				}

				// South-west diagonal, marked 6 = 2 | 4. The diagonal cell, the west side cell and
				// the south side cell must all be clear.
				if (gridX > 0) {

					if (guard != 944343516) {
						throw new IllegalStateException();
					}

					if (gridY < sizeY - 1) {

						if (guard != 944343516) {
							throw new IllegalStateException();
						}

						if (0 == cells[gridX - 1][1 + gridY]) {

							if (guard != 944343516) {
								throw new IllegalStateException();
							}

							if (!collision.hasFlags(relX - 1,
									1 + relY, 1076101432, -2105613820)) {

								if (guard != 944343516) {
									throw new IllegalStateException();
								}

								if (!collision.hasFlags(relX - 1, relY,
										1076101384, -1162377940)) {

									if (guard != 944343516) {
										throw new IllegalStateException();
									}

									if (!collision.hasFlags(relX, relY + 1,
											1076101408, -1945632002)) {

										if (guard != 944343516) {
											throw new IllegalStateException();
										}

										queueX[tail] = curX - 1;
										queueY[tail] = 1 + curY;
										tail = 1 + tail & mask;
										cells[gridX - 1][1 + gridY] = 6;
										costs[gridX - 1][1 + gridY] = nextCost;
									}
								}
							}
						}
					}
				}

				// South-east diagonal, marked 12 = 8 | 4.
				if (gridX < sizeX - 1) {

					if (guard != 944343516) {
						throw new IllegalStateException();
					}

					if (gridY < sizeY - 1) {

						if (guard != 944343516) {
							throw new IllegalStateException();
						}

						if (0 == cells[gridX + 1][gridY + 1]) {

							if (guard != 944343516) {
								throw new IllegalStateException();
							}

							if (!collision.hasFlags(1 + relX, 1 + relY,
									1076101600, -1627905002)) {

								// If the east side cell is flagged, the loop jumps to the next
								// queued cell. This is the last neighbour, so the jump only
								// cancels this move.
								if (collision.hasFlags(1 + relX,
										relY, 1076101504, -1933694649)) {
									continue;
								}

								if (guard != 944343516) {
									throw new IllegalStateException();
								}

								if (!collision.hasFlags(relX, relY + 1,
										1076101408, -1812653040)) {

									queueX[tail] = 1 + curX;
									queueY[tail] = 1 + curY;
									tail = 1 + tail & mask;
									cells[1 + gridX][1 + gridY] = 12;
									costs[1 + gridX][1 + gridY] = nextCost;
								}
							}
						}
					}
				}

			}

			// The queue is empty and nothing was accepted. The cursor keeps the last cell
			// expanded, and false sends the caller to its nearest-cell fallback.
			grid.setCursorChecked(curX, curY, -1594470631);
			return false;
		} catch (RuntimeException ex) {
			// Any RuntimeException raised inside the flood is rethrown wrapped, with this method's
			// tag.
			throw FriendsManager.wrapException(ex, "gf.aa(" + ')');
		}
	}

	/**
	 * Performs the same allocation as allocBuffers, without the exception wrapping: one
	 * MEDIUM-based grid replaces finder's grid array.
	 */
	public static void allocBuffersDirect(PathFinder finder) {
		if (finder == null) {
			finder.allocBuffersSelf();
			return;
		}

		finder.searchBuffers = new PathGrid[1];
		MapSize mapSize = MapSize.MEDIUM;
		finder.searchBuffers[0] = new PathGrid(
				-289228379 * mapSize.sideA, 588792287 * mapSize.sideB);
	}

	/**
	 * Floods from (targetX, targetY) on the given grid and turns the result into waypoints in outX
	 * and outY. It returns the number of waypoints written. It returns 0 when the chosen cell is
	 * the start itself, with one entry still written. It returns -1 when nothing was accepted and
	 * either nearest is false or no reached cell lies in the fallback window.
	 */
	int computePath(int targetX, int targetY, int size, ScriptEngine script,
			CollisionMap2 collision, boolean nearest, int[] outX, int[] outY, PathGrid grid) {

		// The reset must come first, because every search writes into this grid's cells, costs and
		// queue arrays.
		PathGrid.resetGridChecked(grid, (byte) -10);

		boolean found = false;
		int sizeX = PathGrid.getSizeX(grid, 255413641);
		int sizeY = grid.getSizeY(594145272);
		int[][] costs = grid.getCosts(-951118047);
		int[][] cells = grid.getCells((byte) -18);
		// tmpX and tmpY reuse the grid's queue arrays as scratch space for waypoints. They are
		// filled only after the search has finished with its queue.
		int[] tmpX = grid.getKeys(1072898398);
		int[] tmpY = PathGrid.getValues(grid, -1723289514);

		// size selects the collision footprint. Sizes 1 and 2 have dedicated floods, and every
		// other size goes to the general square flood.
		if (size == 1) {
			found = searchUnitPath(this, targetX, targetY, script, collision,
					grid, 944343516);
		} else if (2 == size) {
			found = searchPairPath(targetX, targetY, script, collision,
					grid, -1699525437);
		} else {

			found = searchSizedPath(targetX, targetY, size, script, collision,
					grid, 771556811);
		}

		// originX and originY repeat the offset the flood used, which holds because the flood
		// started at the same point on a grid of the same size. The backtrack indexes cells
		// through this offset.
		int originX = targetX - (sizeX >> 1);
		int originY = targetY - (sizeY >> 1);

		// After a successful flood the cursor holds the accepted cell, and that cell becomes the
		// far end of the route.
		int bestX = PathGrid.getCursorX(grid, (byte) 3);
		int bestY = PathGrid.getCursorY(grid, 2013670484);

		if (!found) {
			if (!nearest) {
				return -1;
			}

			// Fallback: scans a 21 by 21 square around (centerX, centerY), using radius 10 with
			// both ends inclusive. It looks for a reached cell nearest the rectangle that starts
			// at that corner and spans extentX by extentY cells.
			int bestDist = Integer.MAX_VALUE;
			// The starting tie-break cost only matters when two distances are equal. It is larger
			// than any candidate cost, since candidates must cost less than 100.
			int bestCost = 1528151914;
			int radius = 10;
			// The rectangle's corner and extents come from four script fields, each scaled by a
			// fixed multiplier.
			int centerX = script.sampleCount * -637981837;
			int centerY = script.loopIndex * -464095927;
			int extentX = script.volume * 422603267;
			int extentY = script.position * 1207324383;

			for (int x = centerX - radius; x <= radius + centerX; x++) {
				for (int y = centerY - radius; y <= radius + centerY; y++) {
					int gridX = x - originX;
					int gridY = y - originY;

					// A candidate must lie inside the grid and must have a stored cost below 100.
					if (gridX >= 0 && gridY >= 0
							&& (gridX < sizeX && gridY < sizeY)
							&& costs[gridX][gridY] < 100) {

						// dx and dy measure the gap to the rectangle and are zero inside it. With
						// centerX 40 and extentX 2 the rectangle spans columns 40 to 41, so x = 38
						// gives dx 2 and x = 44 gives dx 44 - 41 = 3.
						int dx = 0;
						if (x < centerX) {
							dx = centerX - x;
						} else if (x > centerX + extentX - 1) {
							dx = x - (centerX + extentX - 1);
						}

						int dy = 0;
						if (y < centerY) {
							dy = centerY - y;
						} else if (y > centerY + extentY - 1) {
							dy = y - (extentY + centerY - 1);
						}

						// Squared distance keeps the arithmetic in integers. The strict
						// comparisons keep the first best cell in x-then-y scan order, unless a
						// later cell at the same distance has a lower cost.
						int distSq = dx * dx + dy * dy;
						if (distSq < bestDist || bestDist == distSq
								&& costs[gridX][gridY] < bestCost) {

							bestDist = distSq;
							bestCost = costs[gridX][gridY];
							bestX = x;
							bestY = y;
						}
					}

				}
			}

			// No reached cell fell inside the window, so there is nothing to route to.
			if (bestDist == Integer.MAX_VALUE) {
				return -1;
			}
		}

		// When the chosen cell is the start, the route is that single point and the count returned
		// is 0.
		if (bestX == targetX && targetY == bestY) {
			outX[0] = bestX;
			outY[0] = bestY;
			return 0;
		}

		// The backtrack runs from the chosen cell to the start. It records the chosen cell plus
		// every cell where the arrival mark changes, so each straight run shrinks to its end
		// points.
		int count = 0;
		int prevDir;
		tmpX[count] = bestX;
		tmpY[count++] = bestY;

		// prevDir starts equal to the first mark, so the chosen cell is not recorded a second
		// time.
		int dir = prevDir = cells[bestX - originX][bestY - originY];

		// Example: start (10,10), an east step to (11,10) marked 8, then a south-east step to
		// (12,11) marked 12. From (12,11) the mark 12 steps back to (11,10). Its mark 8 differs,
		// so (11,10) is recorded, and bit 8 then steps to the start. The output is (11,10),
		// (12,11) and the return value is 2.
		for (;;) {
			if (bestX == targetX && targetY == bestY) {
				int n = 0;
				// The recorded points are copied in reverse, so the list runs from the start
				// outward, and the start itself is never included. If outX is shorter than the
				// list, only the points nearest the start are written and n equals outX.length;
				// outY must be at least as long as outX.
				while (count-- > 0) {

					outX[n] = tmpX[count];
					outY[n++] = tmpY[count];
					if (n >= outX.length) {
						break;
					}

				}

				return n;
			}

			// A change of mark means the current cell is a turning point, so it is stored before
			// the step is taken.
			if (dir != prevDir) {
				prevDir = dir;
				tmpX[count] = bestX;
				tmpY[count++] = bestY;
			}

			// Bits 2 and 8 move back along x and bits 1 and 4 move back along y. A diagonal mark
			// sets one of each, so both coordinates change in one pass.
			if ((dir & 2) != 0) {
				bestX++;
			} else if (0 != (dir & 8)) {
				bestX--;
			}

			if (0 != (dir & 1)) {
				bestY++;
			} else if ((dir & 4) != 0) {
				bestY--;
			}

			// Reads the mark of the cell just reached; that mark decides the next step back.
			dir = cells[bestX - originX][bestY - originY];
		}

	}

	/**
	 * Static entry point that routes on finder's own grid, which must already be allocated. It
	 * returns exactly what computePathNearest returns.
	 */
	public static int computePathFor(PathFinder finder, int targetX, int targetY, int size, ScriptEngine script,
			CollisionMap2 collision, boolean nearest, int[] outX, int[] outY) {

		return computePathNearest(finder, targetX, targetY, size, script, collision, nearest,
				outX, outY, finder.searchBuffers[0], -1856579087);

	}

	/**
	 * Breadth-first flood for a two by two mover whose top-left cell is the queued position. Each
	 * straight move tests the two collision cells the footprint newly covers, and each diagonal
	 * tests the three new cells. Marks, costs, cursor and return value work as in searchUnitPath.
	 * IllegalStateException is thrown only when guard equals -382712529, which no caller in this
	 * class passes.
	 */
	final boolean searchPairPath(int startX, int startY, ScriptEngine script,
			CollisionMap2 collision, PathGrid grid, int guard) {

		try {
			int sizeX = PathGrid.getSizeX(grid, 255413641);
			int sizeY = grid.getSizeY(594145272);
			int[][] costs = grid.getCosts(-1365705183);
			int[][] cells = grid.getCells((byte) -58);
			int[] queueX = grid.getKeys(1135781102);
			int[] queueY = PathGrid.getValues(grid, -1723289514);
			int mask = PathGrid.getMask(grid, 415831190);

			int curX = startX;
			int curY = startY;
			int halfX = sizeX >> 1;
			int halfY = sizeY >> 1;
			int offX = startX - halfX;
			int offY = startY - halfY;
			// Start marked 99 with cost 0, so it is never pushed again.
			cells[halfX][halfY] = 99;
			costs[halfX][halfY] = 0;

			int tail = 0;
			int head = 0;
			queueX[tail] = curX;
			queueY[tail++] = curY;

			while (head != tail) {

				if (guard == -382712529) {
					throw new IllegalStateException();
				}

				curX = queueX[head];
				curY = queueY[head];
				head = 1 + head & mask;
				int gridX = curX - offX;
				int gridY = curY - offY;
				int relX = curX - collision.getOriginXChecked(-987328425);
				int relY = curY - collision.getOriginYChecked(65536);

				// dispatch is asked with footprint 2, so acceptance can take the larger size into
				// account.
				if (script.dispatch(2, curX, curY, collision, -28982755)) {

					if (guard == -382712529) {
						throw new IllegalStateException();
					}

					grid.setCursorChecked(curX, curY, -621171681);
					return true;
				}

				// Each neighbour pushed from this cell costs one step more than it.
				int nextCost = costs[gridX][gridY] + 1;
				// West move: the footprint's new left column is (relX - 1, relY) and (relX - 1,
				// relY + 1). A flag on either cell cancels the move through the empty branches.
				if (gridX > 0) {

					if (guard == -382712529) {
						throw new IllegalStateException();
					}

					if (cells[gridX - 1][gridY] == 0) {

						if (collision.hasFlags(relX - 1, relY,
								1076101390, -2138818346)) {

							if (guard == -382712529) {
								throw new IllegalStateException();
							}

						} else if (collision.hasFlags(
								relX - 1, 1 + relY, 1076101432,
								-2079934008)) {

						} else {
							queueX[tail] = curX - 1;
							queueY[tail] = curY;
							tail = tail + 1 & mask;
							cells[gridX - 1][gridY] = 2;
							costs[gridX - 1][gridY] = nextCost;
						}

					}
				}

				// East move: the bound sizeX - 2 keeps the shifted footprint, which covers gridX +
				// 1 to gridX + 2, inside the grid. The new right column is at relX + 2.
				if (gridX < sizeX - 2) {

					if (guard == -382712529) {
						throw new IllegalStateException();
					}

					if (cells[1 + gridX][gridY] == 0) {

						if (collision.hasFlags(2 + relX, relY,
								1076101507, -1836010855)) {

							if (guard == -382712529) {
								throw new IllegalStateException();
							}

						} else if (collision.hasFlags(relX + 2,
								relY + 1, 1076101600, -1798952520)) {

							if (guard == -382712529) {
								throw new IllegalStateException();
							}

						} else {
							queueX[tail] = 1 + curX;
							queueY[tail] = curY;
							tail = 1 + tail & mask;
							cells[1 + gridX][gridY] = 8;
							costs[1 + gridX][gridY] = nextCost;
						}
					}
				}

				// North move: the new top row is (relX, relY - 1) and (relX + 1, relY - 1).
				if (gridY > 0) {

					if (guard == -382712529) {
						throw new IllegalStateException();
					}

					if (cells[gridX][gridY - 1] != 0) {

						if (guard == -382712529) {
							throw new IllegalStateException();
						}

					} else if (collision.hasFlags(relX, relY - 1,
							1076101390, -1037418890)) {

						if (guard == -382712529) {
							throw new IllegalStateException();
						}

					} else if (collision.hasFlags(1 + relX, relY - 1,
							1076101507, -1243922888)) {

					} else {
						queueX[tail] = curX;
						queueY[tail] = curY - 1;
						tail = 1 + tail & mask;
						cells[gridX][gridY - 1] = 1;
						costs[gridX][gridY - 1] = nextCost;
					}
				}

				// South move: the new bottom row is at relY + 2, and the bound sizeY - 2 keeps it
				// inside the grid.
				if (gridY < sizeY - 2) {

					if (guard == -382712529) {
						throw new IllegalStateException();
					}

					if (cells[gridX][1 + gridY] != 0) {

						if (guard == -382712529) {
							throw new IllegalStateException();
						}

					} else if (collision.hasFlags(relX, 2 + relY,
							1076101432, -1632597675)) {

						if (guard == -382712529) {
							throw new IllegalStateException();
						}

					} else if (collision.hasFlags(relX + 1,
							2 + relY, 1076101600, -1459283479)) {

					} else {
						queueX[tail] = curX;
						queueY[tail] = curY + 1;
						tail = 1 + tail & mask;
						cells[gridX][1 + gridY] = 4;
						costs[gridX][1 + gridY] = nextCost;
					}
				}

				// North-west: tests the three cells the shifted footprint newly covers, namely
				// (relX - 1, relY), (relX - 1, relY - 1) and (relX, relY - 1).
				if (gridX > 0) {

					if (guard == -382712529) {
						throw new IllegalStateException();
					}

					if (gridY > 0) {

						if (guard == -382712529) {
							throw new IllegalStateException();
						}

						if (cells[gridX - 1][gridY - 1] != 0) {

							if (guard == -382712529) {
								throw new IllegalStateException();
							}

						} else if (collision.hasFlags(
								relX - 1, relY, 1076101438,
								-1520867315)) {

							if (guard == -382712529) {
								throw new IllegalStateException();
							}

						} else if (collision.hasFlags(
								relX - 1, relY - 1, 1076101390,
								-1303982305)) {

							if (guard == -382712529) {
								throw new IllegalStateException();
							}

						} else if (collision.hasFlags(relX,
								relY - 1, 1076101519, -1248977674)) {

							if (guard == -382712529) {
								throw new IllegalStateException();
							}

						} else {
							queueX[tail] = curX - 1;
							queueY[tail] = curY - 1;
							tail = 1 + tail & mask;
							cells[gridX - 1][gridY - 1] = 3;
							costs[gridX - 1][gridY - 1] = nextCost;
						}

					}
				}

				// North-east: the new cells are (relX + 1, relY - 1), (relX + 2, relY - 1) and
				// (relX + 2, relY).
				if (gridX < sizeX - 2) {

					if (guard == -382712529) {
						throw new IllegalStateException();
					}

					if (gridY > 0) {

						if (guard == -382712529) {
							throw new IllegalStateException();
						}

						if (0 == cells[1 + gridX][gridY - 1]) {

							if (collision.hasFlags(1 + relX,
									relY - 1, 1076101519, -930158300)) {

								if (guard == -382712529) {
									throw new IllegalStateException();
								}

							} else if (collision.hasFlags(
									relX + 2, relY - 1, 1076101507,
									-1039446132)) {

								if (guard == -382712529) {
									throw new IllegalStateException();
								}

							} else if (collision.hasFlags(
									2 + relX, relY, 1076101603,
									-1717185271)) {

								if (guard == -382712529) {
									throw new IllegalStateException();
								}

							} else {
								queueX[tail] = curX + 1;
								queueY[tail] = curY - 1;
								tail = tail + 1 & mask;
								cells[1 + gridX][gridY - 1] = 9;
								costs[1 + gridX][gridY - 1] = nextCost;
							}
						}
					}
				}

				// South-west: the new cells are (relX - 1, relY + 1), (relX - 1, relY + 2) and
				// (relX, relY + 2).
				if (gridX > 0) {

					if (guard == -382712529) {
						throw new IllegalStateException();
					}

					if (gridY < sizeY - 2) {

						if (guard == -382712529) {
							throw new IllegalStateException();
						}

						if (0 != cells[gridX - 1][1 + gridY]) {

							if (guard == -382712529) {
								throw new IllegalStateException();
							}

						} else if (collision.hasFlags(
								relX - 1, 1 + relY, 1076101438,
								-1902606747)) {

							if (guard == -382712529) {
								throw new IllegalStateException();
							}

						} else if (collision.hasFlags(
								relX - 1, relY + 2, 1076101432,
								-1463230916)) {

							if (guard == -382712529) {
								throw new IllegalStateException();
							}

						} else if (collision.hasFlags(relX,
								2 + relY, 1076101624, -1202620165)) {

							if (guard == -382712529) {
								throw new IllegalStateException();
							}

						} else {
							queueX[tail] = curX - 1;
							queueY[tail] = 1 + curY;
							tail = tail + 1 & mask;
							cells[gridX - 1][1 + gridY] = 6;
							costs[gridX - 1][1 + gridY] = nextCost;
						}
					}
				}

				// South-east: each continue jumps to the next queued cell, which here only drops
				// this last move. The new cells are (relX + 1, relY + 2), (relX + 2, relY + 2) and
				// (relX + 2, relY + 1).
				if (gridX < sizeX - 2) {

					if (guard == -382712529) {
						throw new IllegalStateException();
					}

					if (gridY < sizeY - 2) {

						if (guard == -382712529) {
							throw new IllegalStateException();
						}

						if (cells[gridX + 1][gridY + 1] != 0) {

							if (guard == -382712529) {
								throw new IllegalStateException();
							}
							continue;
						}
						if (collision.hasFlags(1 + relX, relY + 2,
								1076101624, -1910155325)) {

							if (guard == -382712529) {
								throw new IllegalStateException();
							}
							continue;
						}
						if (collision.hasFlags(2 + relX, relY + 2,
								1076101600, -1032034395)) {

							if (guard == -382712529) {
								throw new IllegalStateException();
							}
							continue;
						}
						if (collision.hasFlags(2 + relX, relY + 1,
								1076101603, -1412063788)) {

							if (guard == -382712529) {
								throw new IllegalStateException();
							}
							continue;
						}

						queueX[tail] = 1 + curX;
						queueY[tail] = 1 + curY;
						tail = 1 + tail & mask;
						cells[1 + gridX][1 + gridY] = 12;
						costs[1 + gridX][gridY + 1] = nextCost;

					}
				}
			}

			// The queue is exhausted; the cursor stays on the last cell expanded and false is
			// returned.
			grid.setCursorChecked(curX, curY, 530743785);
			return false;
		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "gf.as(" + ')');
		}
	}

	/**
	 * Static form of computePath that also checks guard and wraps any RuntimeException with a
	 * context tag. IllegalStateException is thrown when guard is at most -2051646580, and none of
	 * the wrappers here pass such a value. The return rules match computePath: the waypoint count,
	 * 0 for the start itself, or -1 when there is no route.
	 */
	public static int computePathNearest(PathFinder finder, int targetX, int targetY, int size, ScriptEngine script,
			CollisionMap2 collision, boolean nearest, int[] outX, int[] outY, PathGrid grid, int guard) {

		if (finder == null) {
			return finder.computePathChecked2(targetX, targetX, targetX, script, collision, nearest,
					outX, outX, grid, targetX);
		}

		try {

			// The reset comes first, because the flood, the fallback and the backtrack all work on
			// this grid.
			PathGrid.resetGridChecked(grid, (byte) -50);

			boolean found = false;
			int sizeX = PathGrid.getSizeX(grid, 255413641);
			int sizeY = grid.getSizeY(594145272);
			int[][] costs = grid.getCosts(-1443289316);
			int[][] cells = grid.getCells((byte) -61);
			int[] tmpX = grid.getKeys(1342715455);
			int[] tmpY = PathGrid.getValues(grid, -1723289514);

			// Chooses the flood by footprint size, exactly as computePath does.
			if (size == 1) {

				if (guard <= -2051646580) {
					throw new IllegalStateException();
				}

				found = searchUnitPath(finder, targetX, targetY, script, collision,
						grid, 944343516);
			} else if (2 == size) {

				if (guard <= -2051646580) {
					throw new IllegalStateException();
				}

				found = finder.searchPairPath(targetX, targetY, script, collision,
						grid, 1639432266);
			} else {
				found = finder.searchSizedPath(targetX, targetY, size, script, collision,
						grid, -1106988800);
			}

			// Recomputes the offset the flood used, so that cells can be indexed from world
			// coordinates during the backtrack.
			int originX = targetX - (sizeX >> 1);
			int originY = targetY - (sizeY >> 1);

			// On success the cursor is the accepted cell. Otherwise the fallback below replaces
			// it, or the method returns -1.
			int bestX = PathGrid.getCursorX(grid, (byte) 92);
			int bestY = PathGrid.getCursorY(grid, 2076772447);

			// Without an accepted cell, the method either gives up or, when nearest is set, looks
			// for the closest reached cell.
			if (!found) {

				if (guard <= -2051646580) {
					throw new IllegalStateException();
				}

				if (!nearest) {
					return -1;
				}

				// The window, the rectangle distance and the tie rule match computePath. Here
				// bestCost starts at Integer.MAX_VALUE.
				int bestDist = Integer.MAX_VALUE;
				int bestCost = Integer.MAX_VALUE;
				int radius = 10;
				int centerX = script.sampleCount * -637981837;
				int centerY = script.loopIndex * -464095927;
				int extentX = script.volume * 422603267;
				int extentY = script.position * 1207324383;

				// Scans x from centerX - 10 to centerX + 10 and, for each x, y over the same span:
				// 441 positions in all.
				for (int x = centerX - radius; x <= radius + centerX; x++) {
					for (int y = centerY - radius; y <= radius + centerY; y++) {

						if (guard <= -2051646580) {
							throw new IllegalStateException();
						}

						int gridX = x - originX;
						int gridY = y - originY;

						if (gridX >= 0) {

							if (guard <= -2051646580) {
								throw new IllegalStateException();
							}

							if (gridY >= 0 && gridX < sizeX && gridY < sizeY) {

								if (guard <= -2051646580) {
									throw new IllegalStateException();
								}

								if (costs[gridX][gridY] < 100) {

									if (guard <= -2051646580) {
										throw new IllegalStateException();
									}

									int dx = 0;
									if (x < centerX) {
										dx = centerX - x;
									} else if (x > centerX + extentX - 1) {

										if (guard <= -2051646580) {
											throw new IllegalStateException();
										}

										dx = x - (centerX + extentX - 1);
									}

									int dy = 0;
									if (y < centerY) {
										dy = centerY - y;
									} else if (y > centerY + extentY - 1) {

										if (guard <= -2051646580) {
											throw new IllegalStateException();
										}

										dy = y - (extentY + centerY - 1);
									}

									int distSq = dx * dx + dy * dy;
									// Written as early continues: a farther cell is skipped, and
									// an equally distant cell is kept only if its cost is strictly
									// lower.
									if (distSq >= bestDist) {
										if (bestDist != distSq) {
											continue;
										}

										if (guard <= -2051646580) {
											throw new IllegalStateException();
										}

										if (costs[gridX][gridY] >= bestCost) {
											continue;
										}

										if (guard <= -2051646580) {
											throw new IllegalStateException();
										}
									}

									bestDist = distSq;
									bestCost = costs[gridX][gridY];
									bestX = x;
									bestY = y;
								}
							}
						}

					}
				}

				// No candidate was found, so no route exists.
				if (bestDist == Integer.MAX_VALUE) {

					if (guard <= -2051646580) {
						throw new IllegalStateException();
					}

					return -1;
				}
			}

			// The chosen cell is the start: one point is written and 0 is returned.
			if (bestX == targetX) {

				if (guard <= -2051646580) {
					throw new IllegalStateException();
				}

				if (targetY == bestY) {

					if (guard <= -2051646580) {
						throw new IllegalStateException();
					}

					outX[0] = bestX;
					outY[0] = bestY;
					return 0;
				}
			}

			// The backtrack begins by recording the chosen cell; later records are turning points
			// only.
			int count = 0;
			int prevDir;
			tmpX[count] = bestX;
			tmpY[count++] = bestY;

			// The first mark becomes both the current and the previous direction, so no turn is
			// seen at the first step.
			int dir = prevDir = cells[bestX - originX][bestY - originY];

			for (;;) {
				if (bestX == targetX) {

					if (guard <= -2051646580) {
						throw new IllegalStateException();
					}

					if (targetY == bestY) {
						int n = 0;
						// Emits the recorded points in reverse, nearest the start first, and stops
						// early if outX fills up.
						while (count-- > 0) {

							outX[n] = tmpX[count];
							outY[n++] = tmpY[count];
							if (n >= outX.length) {
								break;
							}
						}

						return n;
					}

					if (guard <= -2051646580) {
						throw new IllegalStateException();
					}
				}

				// A change of mark records the current cell as a turning point.
				if (dir != prevDir) {

					if (guard <= -2051646580) {
						throw new IllegalStateException();
					}

					prevDir = dir;
					tmpX[count] = bestX;
					tmpY[count++] = bestY;
				}

				// Steps back toward the start, one grid cell in x and/or y, according to the mark
				// bits.
				if ((dir & 2) != 0) {
					bestX++;
				} else if (0 != (dir & 8)) {
					bestX--;
				}

				if (0 != (dir & 1)) {

					if (guard <= -2051646580) {
						throw new IllegalStateException();
					}

					bestY++;
				} else if ((dir & 4) != 0) {

					if (guard <= -2051646580) {
						throw new IllegalStateException();
					}

					bestY--;
				}

				// Reads the next mark. The loop ends only when the position equals the start.
				dir = cells[bestX - originX][bestY - originY];
			}

		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "gf.ae(" + ')');
		}
	}

	/**
	 * General breadth-first flood for a size by size footprint whose top-left cell is the queued
	 * position. A straight move tests the whole new edge: its two end cells each with their own
	 * mask, and the size - 2 cells between them with a third mask. A diagonal tests the new corner
	 * first, then k = 1 to size - 1 along both the new column and the new row. Marks, costs and
	 * cursor follow searchUnitPath, and IllegalStateException is thrown when guard is at most
	 * -1519891073.
	 */
	final boolean searchSizedPath(int startX, int startY, int size,
			ScriptEngine script, CollisionMap2 collision, PathGrid grid, int guard) {

		try {

			int sizeX = PathGrid.getSizeX(grid, 255413641);
			int sizeY = grid.getSizeY(594145272);
			int[][] costs = grid.getCosts(-790973583);
			int[][] cells = grid.getCells((byte) -79);
			int[] queueX = grid.getKeys(-1819189870);
			int[] queueY = PathGrid.getValues(grid, -1723289514);
			int mask = PathGrid.getMask(grid, 415831190);

			int curX = startX;
			int curY = startY;
			int halfX = sizeX >> 1;
			int halfY = sizeY >> 1;
			int offX = startX - halfX;
			int offY = startY - halfY;
			// The start is marked 99 and given cost 0, as in the other floods.
			cells[halfX][halfY] = 99;
			costs[halfX][halfY] = 0;

			int tail = 0;
			int head = 0;
			queueX[tail] = curX;
			queueY[tail++] = curY;

			outer: while (head != tail) {

				if (guard <= -1519891073) {
					throw new IllegalStateException();
				}

				curX = queueX[head];
				curY = queueY[head];
				head = 1 + head & mask;
				int gridX = curX - offX;
				int gridY = curY - offY;
				int relX = curX - collision.getOriginXChecked(-1497492148);
				int relY = curY - collision.getOriginYChecked(65536);

				// dispatch receives the footprint size, so acceptance can depend on it.
				if (script.dispatch(size, curX, curY, collision, 1784521315)) {
					grid.setCursorChecked(curX, curY, 1788233361);
					return true;
				}

				// One more step than the current cell, for straight and diagonal moves alike.
				int nextCost = 1 + costs[gridX][gridY];

				// The labeled block lets a hit on any edge cell abandon only this direction with
				// break, while the other directions are still tried. Example with size 3: the west
				// move tests (relX - 1, relY) and (relX - 1, relY + 2), and the loop tests (relX -
				// 1, relY + 1).
				blockWest: {
					if (gridX > 0) {

						if (guard <= -1519891073) {
							throw new IllegalStateException();
						}

						if (0 != cells[gridX - 1][gridY]) {
							if (guard <= -1519891073) {
								throw new IllegalStateException();
							}
						} else if (collision.hasFlags(relX - 1, relY,
								1076101390, -1589046443)) {

							if (guard <= -1519891073) {
								throw new IllegalStateException();
							}

						} else if (collision.hasFlags(
								relX - 1, relY + size - 1,
								1076101432, -1943341704)) {

							if (guard <= -1519891073) {
								throw new IllegalStateException();
							}

						} else {
							// Tests the interior of the new column. For size 2 or less the loop
							// runs zero times, and only the two end cells are tested.
							for (int k = 1; k < size - 1; k++) {

								if (guard <= -1519891073) {
									throw new IllegalStateException();
								}

								if (collision.hasFlags(relX - 1, relY + k,
										1076101438, -1381629273)) {

									if (guard <= -1519891073) {
										throw new IllegalStateException();
									}

									break blockWest;
								}
							}

							queueX[tail] = curX - 1;
							queueY[tail] = curY;
							tail = tail + 1 & mask;
							cells[gridX - 1][gridY] = 2;
							costs[gridX - 1][gridY] = nextCost;
						}
					}
				}

				blockEast: {
					// The east bound sizeX - size keeps the shifted footprint, which spans gridX +
					// 1 to gridX + size, inside the grid. The new right column is at relX + size.
					if (gridX < sizeX - size) {

						if (guard <= -1519891073) {
							throw new IllegalStateException();
						}

						if (cells[1 + gridX][gridY] != 0) {

							if (guard <= -1519891073) {
								throw new IllegalStateException();
							}

						} else if (collision.hasFlags(size + relX, relY,
								1076101507, -1499077197)) {

							if (guard <= -1519891073) {
								throw new IllegalStateException();
							}

						} else if (collision.hasFlags(size + relX,
								size + relY - 1, 1076101600, -1869827606)) {

							if (guard <= -1519891073) {
								throw new IllegalStateException();
							}

						} else {
							for (int k = 1; k < size - 1; k++) {

								if (guard <= -1519891073) {
									throw new IllegalStateException();
								}

								if (collision.hasFlags(size + relX, relY + k,
										1076101603, -2068452036)) {

									if (guard <= -1519891073) {
										throw new IllegalStateException();
									}

									break blockEast;
								}
							}

							queueX[tail] = 1 + curX;
							queueY[tail] = curY;
							tail = 1 + tail & mask;
							cells[gridX + 1][gridY] = 8;
							costs[gridX + 1][gridY] = nextCost;
						}
					}
				}

				// North edge: (relX, relY - 1) and (relX + size - 1, relY - 1) as end cells, with
				// the cells between them tested in the loop.
				blockNorth: {
					if (gridY > 0) {
						if (0 != cells[gridX][gridY - 1]) {
							if (guard <= -1519891073) {
								throw new IllegalStateException();
							}
						} else if (collision.hasFlags(relX, relY - 1,
								1076101390, -1012342252)) {

							if (guard <= -1519891073) {
								throw new IllegalStateException();
							}

						} else if (collision.hasFlags(
								size + relX - 1, relY - 1,
								1076101507, -2077429192)) {

							if (guard <= -1519891073) {
								throw new IllegalStateException();
							}

						} else {
							for (int k = 1; k < size - 1; k++) {
								if (collision.hasFlags(relX + k, relY - 1,
										1076101519, -1918024500)) {

									if (guard <= -1519891073) {
										throw new IllegalStateException();
									}

									break blockNorth;
								}
							}

							queueX[tail] = curX;
							queueY[tail] = curY - 1;
							tail = 1 + tail & mask;
							cells[gridX][gridY - 1] = 1;
							costs[gridX][gridY - 1] = nextCost;
						}
					}
				}

				// South edge at relY + size, with the same bound reasoning as the east move.
				blockSouth: {
					if (gridY < sizeY - size) {

						if (guard <= -1519891073) {
							throw new IllegalStateException();
						}

						if (cells[gridX][1 + gridY] != 0) {
							if (guard <= -1519891073) {
								throw new IllegalStateException();
							}
						} else if (collision.hasFlags(relX, relY + size,
								1076101432, -1843106122)) {

						} else if (collision.hasFlags(size + relX - 1,
								relY + size, 1076101600,
								-956756107)) {

							if (guard <= -1519891073) {
								throw new IllegalStateException();
							}

						} else {
							for (int k = 1; k < size - 1; k++) {

								if (collision.hasFlags(relX + k,
										relY + size, 1076101624,
										-1134021215)) {

									if (guard <= -1519891073) {
										throw new IllegalStateException();
									}

									break blockSouth;
								}
							}

							queueX[tail] = curX;
							queueY[tail] = 1 + curY;
							tail = tail + 1 & mask;
							cells[gridX][gridY + 1] = 4;
							costs[gridX][1 + gridY] = nextCost;
						}
					}
				}

				// North-west: the corner (relX - 1, relY - 1) is tested first. For size 3 the loop
				// then tests (relX - 1, relY), (relX, relY - 1), (relX - 1, relY + 1) and (relX +
				// 1, relY - 1), which are the rest of the new column and row.
				blockNorthWest: {
					if (gridX > 0) {

						if (guard <= -1519891073) {
							throw new IllegalStateException();
						}

						if (gridY > 0) {
							if (guard <= -1519891073) {
								throw new IllegalStateException();
							}
							if (cells[gridX - 1][gridY - 1] != 0) {

								if (guard <= -1519891073) {
									throw new IllegalStateException();
								}

							} else if (collision.hasFlags(
									relX - 1, relY - 1, 1076101390,
									-1461017328)) {

								if (guard <= -1519891073) {
									throw new IllegalStateException();
								}

							} else {
								// Each k tests one cell down the new left column and one cell
								// along the new top row.
								for (int k = 1; k < size; k++) {

									if (guard <= -1519891073) {
										throw new IllegalStateException();
									}

									if (collision.hasFlags(relX - 1,
											k + (relY - 1), 1076101438,
											-1208258369)) {

										if (guard <= -1519891073) {
											throw new IllegalStateException();
										}

										break blockNorthWest;
									}

									if (collision.hasFlags(
											relX - 1 + k,
											relY - 1, 1076101519,
											-1891125065)) {

										break blockNorthWest;
									}
								}

								queueX[tail] = curX - 1;
								queueY[tail] = curY - 1;

								tail = 1 + tail & mask;
								cells[gridX - 1][gridY - 1] = 3;
								costs[gridX - 1][gridY - 1] = nextCost;
							}
						}
					}
				}

				// North-east: the corner (relX + size, relY - 1) is tested, then the new right
				// column downward and the new top row rightward.
				blockNorthEast: {
					if (gridX < sizeX - size && gridY > 0) {

						if (guard <= -1519891073) {
							throw new IllegalStateException();
						}

						if (0 != cells[1 + gridX][gridY - 1]) {
							if (guard <= -1519891073) {
								throw new IllegalStateException();
							}
						} else if (collision.hasFlags(size + relX,
								relY - 1, 1076101507, -1538054286)) {

							if (guard <= -1519891073) {
								throw new IllegalStateException();
							}

						} else {
							for (int k = 1; k < size; k++) {

								if (guard <= -1519891073) {
									throw new IllegalStateException();
								}

								if (collision.hasFlags(size + relX,
										k + (relY - 1), 1076101603,
										-1209074420)) {

									break blockNorthEast;
								}
								if (collision.hasFlags(relX + k,
										relY - 1, 1076101519, -2138016923)) {

									if (guard <= -1519891073) {
										throw new IllegalStateException();
									}

									break blockNorthEast;
								}
							}

							queueX[tail] = 1 + curX;
							queueY[tail] = curY - 1;
							tail = 1 + tail & mask;
							cells[gridX + 1][gridY - 1] = 9;
							costs[gridX + 1][gridY - 1] = nextCost;
						}
					}
				}

				// South-west: the corner (relX - 1, relY + size) is tested in the same condition
				// as the visited check, then the new left column and bottom row.
				blockSouthWest: {
					if (gridX > 0) {

						if (guard <= -1519891073) {
							throw new IllegalStateException();
						}

						if (gridY < sizeY - size) {

							if (guard <= -1519891073) {
								throw new IllegalStateException();
							}

							// Both conditions must pass before the loop runs. A visited or flagged
							// corner skips the move.
							if (0 == cells[gridX - 1][1 + gridY]
									&& !collision.hasFlags(relX - 1, relY + size,
											1076101432, -1847694859)) {

								for (int k = 1; k < size; k++) {

									if (guard <= -1519891073) {
										throw new IllegalStateException();
									}

									if (collision.hasFlags(relX - 1, relY + k,
											1076101438, -1984276830)) {

										if (guard <= -1519891073) {
											throw new IllegalStateException();
										}

										break blockSouthWest;
									}
									if (collision.hasFlags(relX - 1 + k,
											size + relY, 1076101624,
											-1290315435)) {

										break blockSouthWest;
									}
								}

								queueX[tail] = curX - 1;
								queueY[tail] = 1 + curY;
								tail = 1 + tail & mask;
								cells[gridX - 1][1 + gridY] = 6;
								costs[gridX - 1][gridY + 1] = nextCost;
							}
						}
					}
				}

				// South-east: continue outer moves straight on to the next queued cell, which only
				// drops this last move.
				if (gridX < sizeX - size) {

					if (guard <= -1519891073) {
						throw new IllegalStateException();
					}

					if (gridY < sizeY - size) {

						if (guard <= -1519891073) {
							throw new IllegalStateException();
						}

						if (cells[gridX + 1][gridY + 1] != 0) {

							if (guard <= -1519891073) {
								throw new IllegalStateException();
							}
							continue;
						}
						if (collision.hasFlags(size + relX,
								size + relY, 1076101600, -1394878113)) {

							continue;
						}
						// Each k tests one cell along the new bottom row and one cell down the new
						// right column.
						for (int k = 1; k < size; k++) {
							if (guard <= -1519891073) {
								throw new IllegalStateException();
							}

							if (collision.hasFlags(k + relX,
									relY + size, 1076101624, -1574687960)) {

								if (guard <= -1519891073) {
									throw new IllegalStateException();
								}

								continue outer;
							}
							if (collision.hasFlags(size + relX,
									relY + k, 1076101603, -1369429873)) {

								if (guard <= -1519891073) {
									throw new IllegalStateException();
								}

								continue outer;
							}
						}
						queueX[tail] = curX + 1;
						queueY[tail] = curY + 1;
						tail = 1 + tail & mask;
						cells[gridX + 1][1 + gridY] = 12;
						costs[gridX + 1][gridY + 1] = nextCost;

					}
				}

			}

			// The queue is exhausted; the cursor stays on the last cell expanded.
			grid.setCursorChecked(curX, curY, -1444272543);
			return false;
		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "gf.ax(" + ')');
		}
	}

	/**
	 * Instance wrapper that routes on this finder's grid, which must already be allocated. A
	 * RuntimeException from the computation is wrapped again, with this method's tag.
	 */
	public int computePathDefault(int targetX, int targetY, int size,
			ScriptEngine script, CollisionMap2 collision, boolean nearest,
			int[] outX, int[] outY, int index) {

		try {

			return computePathNearest(this, targetX, targetY, size, script, collision, nearest,
					outX, outY, searchBuffers[0], 1677049887);

		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "gf.af(" + ')');
		}

	}

	/**
	 * Gives this finder a one-slot grid array holding a MEDIUM-based PathGrid. The instance
	 * wrappers need this, or another alloc method, to run first.
	 */
	public void allocBuffersSelf() {
		searchBuffers = new PathGrid[1];
		MapSize mapSize = MapSize.MEDIUM;
		searchBuffers[0] = new PathGrid(
				-289228379 * mapSize.sideA, 588792287 * mapSize.sideB);
	}

	/**
	 * Square-footprint flood with the same edge and corner tests, bounds, marks and costs as
	 * searchSizedPath, but with no guard and no exception wrapping. It returns true with the
	 * cursor on the accepted cell, or false with the cursor on the last cell expanded.
	 */
	final boolean searchSizedPathUnchecked(int startX, int startY, int size,
			ScriptEngine script, CollisionMap2 collision, PathGrid grid) {

		int sizeX = PathGrid.getSizeX(grid, 255413641);
		int sizeY = grid.getSizeY(594145272);
		int[][] costs = grid.getCosts(-1826940270);
		int[][] cells = grid.getCells((byte) -101);
		int[] queueX = grid.getKeys(-583104834);
		int[] queueY = PathGrid.getValues(grid, -1723289514);
		int mask = PathGrid.getMask(grid, 415831190);

		int curX = startX;
		int curY = startY;
		int halfX = sizeX >> 1;
		int halfY = sizeY >> 1;
		int offX = startX - halfX;
		int offY = startY - halfY;
		cells[halfX][halfY] = 99;
		costs[halfX][halfY] = 0;

		int tail = 0;
		int head = 0;
		queueX[tail] = curX;
		queueY[tail++] = curY;

		// The label lets the south-east loop skip straight to the next queued cell.
		outer: while (head != tail) {

			curX = queueX[head];
			curY = queueY[head];
			head = 1 + head & mask;
			int gridX = curX - offX;
			int gridY = curY - offY;
			int relX = curX - collision.getOriginXChecked(707316038);
			int relY = curY - collision.getOriginYChecked(65536);

			if (script.dispatch(size, curX, curY, collision, -1217044697)) {
				grid.setCursorChecked(curX, curY, 405182800);
				return true;
			}

			int nextCost = 1 + costs[gridX][gridY];

			// West: the bounds and visited test come first, then the two end cells, then the
			// interior cells of the new column.
			blockWest: {
				if ((gridX > 0) && (0 == cells[gridX - 1][gridY])) {
					if (!collision.hasFlags(relX - 1, relY, 1076101390, -1763756238)) {

						if (!collision.hasFlags(
								relX - 1, relY + size - 1, 1076101432,
								-2086158753)) {

							for (int k = 1; k < size - 1; k++) {
								if (collision.hasFlags(relX - 1,
										relY + k, 1076101438, -1563410835)) {

									break blockWest;
								}
							}

							queueX[tail] = curX - 1;
							queueY[tail] = curY;
							tail = tail + 1 & mask;
							cells[gridX - 1][gridY] = 2;
							costs[gridX - 1][gridY] = nextCost;
						}
					}
				}
			}

			// East: the shifted footprint must stay inside the grid, and the new right column at
			// relX + size must be clear.
			blockEast: {
				if (gridX < sizeX - size) {
					if (cells[1 + gridX][gridY] == 0) {
						if (!collision.hasFlags(size + relX, relY,
								1076101507, -2099411520)) {

							if (!collision.hasFlags(size + relX,
									size + relY - 1, 1076101600,
									-1877749235)) {

								for (int k = 1; k < size - 1; k++) {
									if (collision.hasFlags(size + relX,
											relY + k, 1076101603, -1454459602)) {

										break blockEast;
									}
								}

								queueX[tail] = 1 + curX;
								queueY[tail] = curY;
								tail = 1 + tail & mask;
								cells[gridX + 1][gridY] = 8;
								costs[gridX + 1][gridY] = nextCost;
							}
						}
					}
				}
			}

			// North: the new top row at relY - 1, from relX to relX + size - 1.
			blockNorth: {
				if ((gridY > 0) && (0 == cells[gridX][gridY - 1])) {
					if (!collision.hasFlags(relX, relY - 1, 1076101390, -2062364690)) {

						if (!collision.hasFlags(
								size + relX - 1, relY - 1, 1076101507,
								-1568371495)) {

							for (int k = 1; k < size - 1; k++) {
								if (collision.hasFlags(relX + k,
										relY - 1, 1076101519, -1922944817)) {

									break blockNorth;
								}
							}

							queueX[tail] = curX;
							queueY[tail] = curY - 1;
							tail = 1 + tail & mask;
							cells[gridX][gridY - 1] = 1;
							costs[gridX][gridY - 1] = nextCost;
						}
					}
				}
			}

			// South: the new bottom row at relY + size, from relX to relX + size - 1.
			blockSouth: {
				if (gridY < sizeY - size) {
					if (cells[gridX][1 + gridY] == 0) {
						if (!collision.hasFlags(relX, relY + size,
								1076101432, -2085281606)) {

							if (!collision.hasFlags(
									size + relX - 1, relY + size,
									1076101600, -1682303704)) {

								for (int k = 1; k < size - 1; k++) {
									if (collision.hasFlags(relX + k,
											relY + size, 1076101624,
											-1088095106)) {

										break blockSouth;
									}
								}

								queueX[tail] = curX;
								queueY[tail] = 1 + curY;
								tail = tail + 1 & mask;
								cells[gridX][gridY + 1] = 4;
								costs[gridX][gridY + 1] = nextCost;
							}
						}
					}
				}
			}

			// North-west: the corner first, then for each k one cell of the new column and one
			// cell of the new row.
			blockNorthWest: {
				if (gridX > 0) {
					if (gridY > 0) {
						if (cells[gridX - 1][gridY - 1] == 0) {
							if (!collision.hasFlags(relX - 1, relY - 1,
									1076101390, -1164304234)) {

								for (int k = 1; k < size; k++) {
									if (collision.hasFlags(relX - 1,
											k + (relY - 1), 1076101438,
											-1735795416)) {

										break blockNorthWest;
									}
									if (collision.hasFlags(
											relX - 1 + k, relY - 1,
											1076101519, -1751304171)) {

										break blockNorthWest;
									}
								}

								queueX[tail] = curX - 1;
								queueY[tail] = curY - 1;
								tail = 1 + tail & mask;
								cells[gridX - 1][gridY - 1] = 3;
								costs[gridX - 1][gridY - 1] = nextCost;
							}
						}
					}
				}
			}

			// North-east: the corner (relX + size, relY - 1), then the new right column and top
			// row.
			blockNorthEast: {
				if (gridX < sizeX - size) {
					if (gridY > 0) {
						if (0 == cells[1 + gridX][gridY - 1]) {
							if (!collision.hasFlags(size + relX,
									relY - 1, 1076101507, -1098262520)) {

								for (int k = 1; k < size; k++) {
									if (collision.hasFlags(size + relX,
											k + (relY - 1), 1076101603,
											-1373397381)) {

										break blockNorthEast;
									}
									if (collision.hasFlags(relX + k,
											relY - 1, 1076101519,
											-1562233261)) {

										break blockNorthEast;
									}
								}

								queueX[tail] = 1 + curX;
								queueY[tail] = curY - 1;
								tail = 1 + tail & mask;
								cells[gridX + 1][gridY - 1] = 9;
								costs[gridX + 1][gridY - 1] = nextCost;
							}
						}
					}
				}
			}

			// South-west: the corner (relX - 1, relY + size), then the new left column and bottom
			// row.
			blockSouthWest: {
				if (gridX > 0) {
					if (gridY < sizeY - size) {
						if (0 == cells[gridX - 1][gridY + 1]) {
							if (!collision.hasFlags(relX - 1,
									relY + size, 1076101432,
									-1491391334)) {

								for (int k = 1; k < size; k++) {
									if (collision.hasFlags(relX - 1,
											relY + k, 1076101438,
											-1220901999)) {

										break blockSouthWest;
									}
									if (collision.hasFlags(relX - 1 + k,
											size + relY, 1076101624,
											-1638967674)) {

										break blockSouthWest;
									}
								}

								queueX[tail] = curX - 1;
								queueY[tail] = 1 + curY;
								tail = 1 + tail & mask;
								cells[gridX - 1][gridY + 1] = 6;
								costs[gridX - 1][gridY + 1] = nextCost;
							}
						}
					}
				}
			}

			// South-east: a hit on any new cell drops the move by continuing the outer loop.
			if (gridX < sizeX - size) {
				if (gridY < sizeY - size) {
					if (cells[gridX + 1][gridY + 1] == 0) {

						if (!collision.hasFlags(size + relX,
								size + relY, 1076101600, -1485233122)) {

							for (int k = 1; k < size; k++) {
								if (collision.hasFlags(k + relX,
										relY + size, 1076101624,
										-2141955481)) {

									continue outer;
								}
								if (collision.hasFlags(relX + size,
										relY + k, 1076101603,
										-1775697353)) {

									continue outer;
								}
							}

							queueX[tail] = curX + 1;
							queueY[tail] = curY + 1;
							tail = 1 + tail & mask;
							cells[gridX + 1][1 + gridY] = 12;
							costs[gridX + 1][gridY + 1] = nextCost;

						}
					}
				}
			}

		}

		// The queue is exhausted and nothing was accepted.
		grid.setCursorChecked(curX, curY, 160704892);
		return false;
	}

	/**
	 * Routes on this finder's grid without extra wrapping, and returns computePathNearest's result
	 * unchanged.
	 */
	public int computePathCurrent(int targetX, int targetY, int size,
			ScriptEngine script, CollisionMap2 collision, boolean nearest,
			int[] outX, int[] outY) {

		return computePathNearest(this, targetX, targetY, size, script, collision, nearest,
				outX, outY, searchBuffers[0], -1680561622);

	}

	/**
	 * Takes the same steps and gives the same return values as computePath, using
	 * Integer.MAX_VALUE as the first tie-break cost in the fallback.
	 */
	int computePathChecked(int targetX, int targetY, int size,
			ScriptEngine script, CollisionMap2 collision, boolean nearest,
			int[] outX, int[] outY, PathGrid grid) {

		PathGrid.resetGridChecked(grid, (byte) -80);

		boolean found = false;
		int sizeX = PathGrid.getSizeX(grid, 255413641);
		int sizeY = grid.getSizeY(594145272);
		int[][] costs = grid.getCosts(-1822314426);
		int[][] cells = grid.getCells((byte) -68);
		int[] tmpX = grid.getKeys(-63986046);
		int[] tmpY = PathGrid.getValues(grid, -1723289514);

		if (size == 1) {
			found = searchUnitPath(this, targetX, targetY, script, collision,
					grid, 944343516);
		} else if (2 == size) {
			found = searchPairPath(targetX, targetY, script, collision,
					grid, -441632841);
		} else {

			found = searchSizedPath(targetX, targetY, size, script, collision,
					grid, 190632535);
		}

		// Offset matching the flood's, used to index cells during the backtrack.
		int originX = targetX - (sizeX >> 1);
		int originY = targetY - (sizeY >> 1);

		int bestX = PathGrid.getCursorX(grid, (byte) -52);
		int bestY = PathGrid.getCursorY(grid, 2057106003);
		// The fallback runs only when no cell was accepted, and only if nearest is set.
		if (!found) {
			if (!nearest) {
				return -1;
			}

			int bestDist = Integer.MAX_VALUE;
			int bestCost = Integer.MAX_VALUE;
			int radius = 10;
			int centerX = script.sampleCount * -637981837;
			int centerY = script.loopIndex * -464095927;
			int extentX = script.volume * 422603267;
			int extentY = script.position * 1207324383;

			for (int x = centerX - radius; x <= radius + centerX; x++) {
				for (int y = centerY - radius; y <= radius + centerY; y++) {
					int gridX = x - originX;
					int gridY = y - originY;

					if (gridX >= 0 && gridY >= 0
							&& gridX < sizeX && gridY < sizeY
							&& costs[gridX][gridY] < 100) {

						int dx = 0;
						if (x < centerX) {
							dx = centerX - x;
						} else if (x > centerX + extentX - 1) {
							dx = x - (centerX + extentX - 1);
						}

						int dy = 0;
						if (y < centerY) {
							dy = centerY - y;
						} else if (y > centerY + extentY - 1) {
							dy = y - (extentY + centerY - 1);
						}

						int distSq = dx * dx + dy * dy;
						// Keeps the nearer cell; at equal distance it keeps the cheaper one, and
						// otherwise the first one scanned.
						if (distSq < bestDist || bestDist == distSq && costs[gridX][gridY] < bestCost) {
							bestDist = distSq;
							bestCost = costs[gridX][gridY];
							bestX = x;
							bestY = y;
						}
					}

				}
			}

			if (bestDist == Integer.MAX_VALUE) {
				return -1;
			}
		}

		// Route to the start itself: one point is written and 0 is returned.
		if (bestX == targetX && targetY == bestY) {
			outX[0] = bestX;
			outY[0] = bestY;
			return 0;
		}

		int count = 0;
		int prevDir;
		tmpX[count] = bestX;
		tmpY[count++] = bestY;

		int dir = prevDir = cells[bestX - originX][bestY - originY];
		for (;;) {
			if (bestX == targetX && targetY == bestY) {
				int n = 0;
				// Reverses the recorded points into the outputs, truncating at outX.length.
				while (count-- > 0) {
					outX[n] = tmpX[count];
					outY[n++] = tmpY[count];
					if (n >= outX.length) {
						break;
					}

				}

				return n;
			}

			if (dir != prevDir) {
				prevDir = dir;
				tmpX[count] = bestX;
				tmpY[count++] = bestY;
			}

			if ((dir & 2) != 0) {
				bestX++;
			} else if (0 != (dir & 8)) {
				bestX--;
			}

			if (0 != (dir & 1)) {
				bestY++;
			} else if ((dir & 4) != 0) {
				bestY--;
			}

			dir = cells[bestX - originX][bestY - originY];
		}

	}

	/**
	 * One-cell flood with the same neighbour order, masks and marks as searchUnitPath, but without
	 * a guard or exception wrapping. The start cell gets a different nonzero mark; any nonzero
	 * mark keeps it from being enqueued again.
	 */
	final boolean searchUnitPathAlt(int startX, int startY, ScriptEngine script,
			CollisionMap2 collision, PathGrid grid) {
		int sizeX = PathGrid.getSizeX(grid, 255413641);
		int sizeY = grid.getSizeY(594145272);
		int[][] costs = grid.getCosts(-1365026825);
		int[][] cells = grid.getCells((byte) -113);
		int[] queueX = grid.getKeys(1247470144);
		int[] queueY = PathGrid.getValues(grid, -1723289514);
		int mask = PathGrid.getMask(grid, 415831190);

		int curX = startX;
		int curY = startY;
		int halfX = sizeX >> 1;
		int halfY = sizeY >> 1;
		int offX = startX - halfX;
		int offY = startY - halfY;
		cells[halfX][halfY] = -220939068;
		costs[halfX][halfY] = 0;

		int tail = 0;
		int head = 0;
		queueX[tail] = curX;
		queueY[tail++] = curY;

		// Expands cells first-in first-out until the queue wraps back to an empty state.
		while (tail != head) {
			curX = queueX[head];
			curY = queueY[head];
			head = 1 + head & mask;
			int gridX = curX - offX;
			int gridY = curY - offY;
			int relX = curX - collision.getOriginXChecked(-1119334329);
			int relY = curY - collision.getOriginYChecked(65536);

			if (script.dispatch(1, curX, curY, collision, -1154207232)) {
				grid.setCursorChecked(curX, curY, -486479213);
				return true;
			}

			int nextCost = costs[gridX][gridY] + 1;

			// The straight moves test only the destination cell.
			if ((gridX > 0) && (0 == cells[gridX - 1][gridY])) {
				if (!collision.hasFlags(relX - 1, relY, 1076101384, -1603312713)) {
					queueX[tail] = curX - 1;
					queueY[tail] = curY;
					tail = tail + 1 & mask;
					cells[gridX - 1][gridY] = 2;
					costs[gridX - 1][gridY] = nextCost;
				}
			}

			if (gridX < sizeX - 1) {
				if (cells[1 + gridX][gridY] == 0) {
					if (!collision.hasFlags(1 + relX, relY, 1076101504, -1578018055)) {
						queueX[tail] = 1 + curX;
						queueY[tail] = curY;
						tail = 1 + tail & mask;
						cells[1 + gridX][gridY] = 8;
						costs[1 + gridX][gridY] = nextCost;
					}
				}
			}

			if ((gridY > 0) && (0 == cells[gridX][gridY - 1])) {
				if (!collision.hasFlags(relX, relY - 1, 1076101378,
						-1573406884)) {

					queueX[tail] = curX;
					queueY[tail] = curY - 1;
					tail = 1 + tail & mask;
					cells[gridX][gridY - 1] = 1;
					costs[gridX][gridY - 1] = nextCost;
				}
			}

			if (gridY < sizeY - 1) {
				if (cells[gridX][gridY + 1] == 0) {
					if (!collision.hasFlags(relX, 1 + relY, 1076101408, -1210302357)) {
						queueX[tail] = curX;
						queueY[tail] = curY + 1;
						tail = 1 + tail & mask;
						cells[gridX][gridY + 1] = 4;
						costs[gridX][gridY + 1] = nextCost;
					}
				}
			}

			// A diagonal needs the diagonal cell and both cells beside it to be clear, so no
			// blocked corner is cut.
			if (gridX > 0) {
				if (gridY > 0) {
					if (0 == cells[gridX - 1][gridY - 1]) {

						if (!collision.hasFlags(relX - 1, relY - 1,
								1076101390, -945963205)) {

							if (!collision.hasFlags(
									relX - 1, relY, 1076101384,
									-2002377301)) {

								if (!collision.hasFlags(
										relX, relY - 1, 1076101378,
										-1707892110)) {

									queueX[tail] = curX - 1;
									queueY[tail] = curY - 1;
									tail = 1 + tail & mask;
									cells[gridX - 1][gridY - 1] = 3;
									costs[gridX - 1][gridY - 1] = nextCost;
								}
							}
						}
					}
				}
			}

			if (gridX < sizeX - 1) {
				if (gridY > 0) {
					if (0 == cells[1 + gridX][gridY - 1]) {

						if (!collision.hasFlags(1 + relX, relY - 1,
								1076101507, -995035672)) {

							if (!collision.hasFlags(
									relX + 1, relY, 1076101504,
									-1424311597)) {

								if (!collision.hasFlags(
										relX, relY - 1, 1076101378,
										-1767860738)) {

									queueX[tail] = curX + 1;
									queueY[tail] = curY - 1;
									tail = 1 + tail & mask;
									cells[1 + gridX][gridY - 1] = 9;
									costs[1 + gridX][gridY - 1] = nextCost;
								}
							}
						}
					}
				}
			}

			if (gridX > 0) {
				if (gridY < sizeY - 1) {
					if (0 == cells[gridX - 1][1 + gridY]) {

						if (!collision.hasFlags(relX - 1, 1 + relY,
								1076101432, -1365643615)) {

							if (!collision.hasFlags(
									relX - 1, relY, 1076101384,
									-1814085182)) {

								if (!collision.hasFlags(
										relX, relY + 1, 1076101408,
										-1419080396)) {

									queueX[tail] = curX - 1;
									queueY[tail] = 1 + curY;
									tail = 1 + tail & mask;
									cells[gridX - 1][gridY + 1] = 6;
									costs[gridX - 1][gridY + 1] = nextCost;
								}
							}
						}
					}
				}
			}

			if (gridX < sizeX - 1) {
				if (gridY < sizeY - 1) {
					if (0 == cells[gridX + 1][gridY + 1]) {

						if (!collision.hasFlags(1 + relX, 1 + relY,
								1076101600, -2071157502)) {

							if (!collision.hasFlags(
									1 + relX, relY, 1076101504,
									-2000287928)) {

								if (!collision.hasFlags(
										relX, relY + 1, 1076101408,
										-1407765403)) {

									queueX[tail] = curX + 1;
									queueY[tail] = curY + 1;
									tail = 1 + tail & mask;
									cells[1 + gridX][gridY + 1] = 12;
									costs[1 + gridX][gridY + 1] = nextCost;
								}
							}
						}
					}
				}
			}

		}

		// The queue is exhausted; the cursor stays on the last cell expanded.
		grid.setCursorChecked(curX, curY, -557702331);
		return false;
	}

	/**
	 * Unguarded one-cell flood that follows searchUnitPath step for step, including the start mark
	 * 99.
	 */
	final boolean searchUnitPathAltB(int startX, int startY, ScriptEngine script,
			CollisionMap2 collision, PathGrid grid) {
		int sizeX = PathGrid.getSizeX(grid, 255413641);
		int sizeY = grid.getSizeY(594145272);
		int[][] costs = grid.getCosts(-1952986384);
		int[][] cells = grid.getCells((byte) -20);
		int[] queueX = grid.getKeys(-1087420501);
		int[] queueY = PathGrid.getValues(grid, -1723289514);
		int mask = PathGrid.getMask(grid, 415831190);

		int curX = startX;
		int curY = startY;
		int halfX = sizeX >> 1;
		int halfY = sizeY >> 1;
		int offX = startX - halfX;
		int offY = startY - halfY;
		// The start is marked as visited and given cost 0.
		cells[halfX][halfY] = 99;
		costs[halfX][halfY] = 0;

		int tail = 0;
		int head = 0;
		queueX[tail] = curX;
		queueY[tail++] = curY;

		while (tail != head) {
			curX = queueX[head];
			curY = queueY[head];
			head = 1 + head & mask;
			int gridX = curX - offX;
			int gridY = curY - offY;
			int relX = curX - collision.getOriginXChecked(229732160);
			int relY = curY - collision.getOriginYChecked(65536);

			if (script.dispatch(1, curX, curY, collision, 1195447199)) {
				grid.setCursorChecked(curX, curY, -1718752826);
				return true;
			}

			int nextCost = 1 + costs[gridX][gridY];

			if ((gridX > 0) && (0 == cells[gridX - 1][gridY])) {
				if (!collision.hasFlags(relX - 1, relY, 1076101384, -1057884136)) {
					queueX[tail] = curX - 1;
					queueY[tail] = curY;
					tail = tail + 1 & mask;
					cells[gridX - 1][gridY] = 2;
					costs[gridX - 1][gridY] = nextCost;
				}
			}

			if (gridX < sizeX - 1) {
				if (cells[1 + gridX][gridY] == 0) {
					if (!collision.hasFlags(1 + relX, relY, 1076101504, -1777395951)) {
						queueX[tail] = 1 + curX;
						queueY[tail] = curY;
						tail = 1 + tail & mask;
						cells[1 + gridX][gridY] = 8;
						costs[1 + gridX][gridY] = nextCost;
					}
				}
			}

			if ((gridY > 0) && (0 == cells[gridX][gridY - 1])) {
				if (!collision.hasFlags(relX, relY - 1, 1076101378, -1834137374)) {
					queueX[tail] = curX;
					queueY[tail] = curY - 1;
					tail = tail + 1 & mask;
					cells[gridX][gridY - 1] = 1;
					costs[gridX][gridY - 1] = nextCost;
				}
			}

			if (gridY < sizeY - 1) {
				if (cells[gridX][gridY + 1] == 0) {
					if (!collision.hasFlags(relX, 1 + relY, 1076101408, -2051732046)) {
						queueX[tail] = curX;
						queueY[tail] = curY + 1;
						tail = tail + 1 & mask;
						cells[gridX][gridY + 1] = 4;
						costs[gridX][gridY + 1] = nextCost;
					}
				}
			}

			// Diagonals test the corner cell plus the two side cells, with the same masks as the
			// straight moves.
			if (gridX > 0) {
				if (gridY > 0) {
					if (0 == cells[gridX - 1][gridY - 1]) {
						if (!collision.hasFlags(relX - 1, relY - 1,
								1076101390, -1671717900)) {

							if (!collision.hasFlags(
									relX - 1, relY, 1076101384,
									-1803607672)) {

								if (!collision.hasFlags(
										relX, relY - 1, 1076101378,
										-1092555989)) {

									queueX[tail] = curX - 1;
									queueY[tail] = curY - 1;
									tail = 1 + tail & mask;
									cells[gridX - 1][gridY - 1] = 3;
									costs[gridX - 1][gridY - 1] = nextCost;
								}
							}
						}
					}
				}
			}

			if (gridX < sizeX - 1) {
				if (gridY > 0) {
					if (cells[gridX + 1][gridY - 1] == 0) {
						if (!collision.hasFlags(1 + relX, relY - 1, 1076101507,
								-1877168339)) {

							if (!collision.hasFlags(
									relX + 1, relY, 1076101504,
									-2141069392)) {

								if (!collision.hasFlags(
										relX, relY - 1, 1076101378,
										-2108125907)) {

									queueX[tail] = curX + 1;
									queueY[tail] = curY - 1;
									tail = tail + 1 & mask;
									cells[1 + gridX][gridY - 1] = 9;
									costs[1 + gridX][gridY - 1] = nextCost;
								}
							}
						}
					}
				}
			}

			if (gridX > 0) {
				if (gridY < sizeY - 1) {
					if (0 == cells[gridX - 1][1 + gridY]) {

						if (!collision.hasFlags(relX - 1, 1 + relY, 1076101432,
								-1075500453)) {

							if (!collision.hasFlags(
									relX - 1, relY, 1076101384,
									-1363389786)) {

								if (!collision.hasFlags(
										relX, relY + 1, 1076101408,
										-1186813866)) {

									queueX[tail] = curX - 1;
									queueY[tail] = 1 + curY;
									tail = 1 + tail & mask;
									cells[gridX - 1][1 + gridY] = 6;
									costs[gridX - 1][1 + gridY] = nextCost;
								}
							}
						}
					}
				}
			}

			if (gridX < sizeX - 1) {
				if (gridY < sizeY - 1) {
					if (0 == cells[gridX + 1][gridY + 1]) {

						if (!collision.hasFlags(1 + relX, 1 + relY, 1076101600,
								-1877301549)) {

							if (!collision.hasFlags(
									1 + relX, relY, 1076101504,
									-1032554205)) {

								if (!collision.hasFlags(
										relX, relY + 1, 1076101408,
										-1124766789)) {

									queueX[tail] = curX + 1;
									queueY[tail] = curY + 1;
									tail = 1 + tail & mask;
									cells[1 + gridX][1 + gridY] = 12;
									costs[1 + gridX][gridY + 1] = nextCost;
								}
							}
						}
					}
				}
			}

		}

		// The queue is exhausted and nothing was accepted.
		grid.setCursorChecked(curX, curY, -1996593842);
		return false;
	}

	/**
	 * Copies a scene and a sync object onto actor, skipping whichever of them is null. With a
	 * scene, posX and posY are recomputed from the scene's count and state fields through
	 * PackedCoord.regionToCoord, with fixed multipliers applied before and after the conversion.
	 */
	public static void applyActorConfig(Actor3 actor, SceneState scene, RenderSync sync) {
		if (actor == null) {
			actor.reset();
		}

		if (null != scene) {
			actor.scene = scene;

			// Each coordinate scales a scene field, converts it, then scales the result. The two
			// axes use different constants.
			actor.posX = -1665656620 * PackedCoord.regionToCoord(-354491009
					* scene.count, (byte) 1);

			actor.posY = -1467804331 * PackedCoord.regionToCoord(-1914309628
					* scene.state, (byte) 1);

		}

		// A null sync leaves the actor's current sync in place.
		if (sync != null) {
			actor.sync = sync;
		}

	}

	/**
	 * Stores name in the static HttpMethod.defaultName, so every later reader of that field sees
	 * it. A RuntimeException is rethrown wrapped, with this method's tag.
	 */
	static void setLabelName(String name, byte flag) {
		try {
			HttpMethod.defaultName = name;
		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "gf.ho(" + ')');
		}
	}

	/**
	 * Replaces finder's grid array with a one-slot array holding a new MEDIUM-based PathGrid.
	 */
	public static void allocBuffersAlt(PathFinder finder) {
		if (finder == null) {
			finder.allocBuffersSelf();
		}

		finder.searchBuffers = new PathGrid[1];
		MapSize mapSize = MapSize.MEDIUM;
		finder.searchBuffers[0] = new PathGrid(
				-599868204 * mapSize.sideA, 588792287 * mapSize.sideB);
	}

	/**
	 * Static form of computePath on an explicit grid, running finder's floods. The return rules
	 * are the same: the waypoint count, 0 for the start itself, or -1 when there is no route.
	 */
	public static int computePathStatic(PathFinder finder, int targetX, int targetY, int size, ScriptEngine script,
			CollisionMap2 collision, boolean nearest, int[] outX, int[] outY, PathGrid grid) {

		if (finder == null) {
			finder.allocBuffersSized(targetX);
		}

		// The reset comes first, so that marks from earlier runs do not count as visited.
		PathGrid.resetGridChecked(grid, (byte) -2);

		boolean found = false;
		int sizeX = PathGrid.getSizeX(grid, 255413641);
		int sizeY = grid.getSizeY(594145272);
		int[][] costs = grid.getCosts(-1788398516);
		int[][] cells = grid.getCells((byte) -110);
		int[] tmpX = grid.getKeys(-1115529920);
		int[] tmpY = PathGrid.getValues(grid, -1723289514);

		if (size == 1) {
			found = searchUnitPath(finder, targetX, targetY, script, collision,
					grid, 944343516);
		} else if (2 == size) {
			found = finder.searchPairPath(targetX, targetY, script, collision,
					grid, -1763200969);
		} else {

			found = finder.searchSizedPath(targetX, targetY, size, script, collision,
					grid, 1317563558);
		}

		int originX = targetX - (sizeX >> 1);
		int originY = targetY - (sizeY >> 1);

		int bestX = PathGrid.getCursorX(grid, (byte) 62);
		int bestY = PathGrid.getCursorY(grid, 2054170790);

		// Without an accepted cell, the nearest-cell scan runs only when nearest is set.
		if (!found) {
			if (!nearest) {
				return -1;
			}

			int bestDist = Integer.MAX_VALUE;
			int bestCost = Integer.MAX_VALUE;
			int radius = 10;
			int centerX = script.sampleCount * -637981837;
			int centerY = script.loopIndex * -464095927;
			int extentX = script.volume * 422603267;
			int extentY = script.position * 1207324383;

			for (int x = centerX - radius; x <= radius + centerX; x++) {
				for (int y = centerY - radius; y <= radius + centerY; y++) {
					int gridX = x - originX;
					int gridY = y - originY;

					if (gridX >= 0 && gridY >= 0
							&& gridX < sizeX && gridY < sizeY
							&& costs[gridX][gridY] < 100) {

						int dx = 0;
						if (x < centerX) {
							dx = centerX - x;
						} else if (x > centerX + extentX - 1) {
							dx = x - (centerX + extentX - 1);
						}

						int dy = 0;
						if (y < centerY) {
							dy = centerY - y;
						} else if (y > centerY + extentY - 1) {
							dy = y - (extentY + centerY - 1);
						}

						int distSq = dx * dx + dy * dy;
						if (distSq < bestDist || bestDist == distSq && costs[gridX][gridY] < bestCost) {

							bestDist = distSq;
							bestCost = costs[gridX][gridY];
							bestX = x;
							bestY = y;
						}
					}

				}
			}

			if (bestDist == Integer.MAX_VALUE) {
				return -1;
			}
		}

		// The route to the start itself is a single point, and the count returned is 0.
		if (bestX == targetX && targetY == bestY) {
			outX[0] = bestX;
			outY[0] = bestY;
			return 0;
		}

		int count = 0;
		int prevDir;
		tmpX[count] = bestX;
		tmpY[count++] = bestY;

		int dir = prevDir = cells[bestX - originX][bestY - originY];

		for (;;) {
			if (bestX == targetX && targetY == bestY) {
				int n = 0;
				// Emits the points from the start outward, truncating when outX is full.
				while (count-- > 0) {

					outX[n] = tmpX[count];
					outY[n++] = tmpY[count];
					if (n >= outX.length) {
						break;
					}

				}

				return n;
			}

			if (dir != prevDir) {
				prevDir = dir;
				tmpX[count] = bestX;
				tmpY[count++] = bestY;
			}

			if ((dir & 2) != 0) {
				bestX++;
			} else if (0 != (dir & 8)) {
				bestX--;
			}

			if (0 != (dir & 1)) {
				bestY++;
			} else if ((dir & 4) != 0) {
				bestY--;
			}

			dir = cells[bestX - originX][bestY - originY];
		}

	}

	/**
	 * Allocates the one-slot grid array from MapSize.TINY instead of MEDIUM, so the grid takes
	 * that enum's sides. A RuntimeException is rethrown wrapped, with a context tag.
	 */
	public void allocBuffersSized(int index) {
		try {
			searchBuffers = new PathGrid[1];
			MapSize tiny = MapSize.TINY;
			searchBuffers[0] = new PathGrid(
					-289228379 * tiny.sideA, 588792287 * tiny.sideB);
		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "gf.ag(" + ')');
		}
	}

	/**
	 * Static wrapper that routes on finder's own grid. finder's searchBuffers must already be
	 * allocated.
	 */
	public static int computePathWrapped(PathFinder finder, int targetX, int targetY,
			int size, ScriptEngine script, CollisionMap2 collision,
			boolean nearest, int[] outX, int[] outY) {

		if (finder == null) {
			finder.computePathDefault(targetX, targetX, targetX, script, collision, nearest,
					outX, outX, targetX);
		}

		return computePathNearest(finder, targetX, targetY, size, script, collision, nearest,
				outX, outY, finder.searchBuffers[0], -1903852875);

	}

	/**
	 * Instance form of computePathNearest, with the same guard threshold, fallback, backtrack and
	 * exception tag. It returns the waypoint count, 0 for the start itself, or -1.
	 */
	int computePathChecked2(int targetX, int targetY, int size, ScriptEngine script,
			CollisionMap2 collision, boolean nearest, int[] outX, int[] outY,
			PathGrid grid, int guard) {

		try {

			// The grid is reset before any flood runs on it.
			PathGrid.resetGridChecked(grid, (byte) -50);

			boolean found = false;
			int sizeX = PathGrid.getSizeX(grid, 255413641);
			int sizeY = grid.getSizeY(594145272);
			int[][] costs = grid.getCosts(-1443289316);
			int[][] cells = grid.getCells((byte) -61);
			int[] tmpX = grid.getKeys(1342715455);
			int[] tmpY = PathGrid.getValues(grid, -1723289514);

			// Picks the unit, pair or general flood by footprint size.
			if (size == 1) {

				if (guard <= -2051646580) {
					throw new IllegalStateException();
				}

				found = searchUnitPath(this, targetX, targetY, script, collision, grid,
						944343516);

			} else if (2 == size) {

				if (guard <= -2051646580) {
					throw new IllegalStateException();
				}

				found = searchPairPath(targetX, targetY, script, collision, grid,
						1639432266);

			} else {

				found = searchSizedPath(targetX, targetY, size, script, collision, grid,
						-1106988800);

			}

			int originX = targetX - (sizeX >> 1);
			int originY = targetY - (sizeY >> 1);

			int bestX = PathGrid.getCursorX(grid, (byte) 92);
			int bestY = PathGrid.getCursorY(grid, 2076772447);

			// Without an accepted cell, the method returns -1 unless nearest asks for the closest
			// reached cell.
			if (!found) {

				if (guard <= -2051646580) {
					throw new IllegalStateException();
				}

				if (!nearest) {
					return -1;
				} else {
					int bestDist = Integer.MAX_VALUE;
					int bestCost = Integer.MAX_VALUE;

					int radius = 10;
					int centerX = script.sampleCount * -637981837;
					int centerY = script.loopIndex * -464095927;
					int extentX = script.volume * 422603267;
					int extentY = script.position * 1207324383;

					for (int x = centerX - radius; x <= radius + centerX; x++) {

						for (int y = centerY - radius; y <= radius + centerY; y++) {

							if (guard <= -2051646580) {
								throw new IllegalStateException();
							}

							int gridX = x - originX;
							int gridY = y - originY;

							if (gridX >= 0) {

								if (guard <= -2051646580) {
									throw new IllegalStateException();
								}

								if (gridY >= 0) {
									if (gridX < sizeX && gridY < sizeY) {

										if (guard <= -2051646580) {
											throw new IllegalStateException();
										}

										if (costs[gridX][gridY] < 100) {

											if (guard <= -2051646580) {
												throw new IllegalStateException();
											}

											int dx = 0;
											if (x < centerX) {
												dx = centerX - x;
											} else if (x > centerX + extentX - 1) {

												if (guard <= -2051646580) {
													throw new IllegalStateException();
												}

												dx = x - (centerX + extentX - 1);
											}

											int dy = 0;
											if (y < centerY) {
												dy = centerY - y;
											} else if (y > centerY + extentY - 1) {

												if (guard <= -2051646580) {
													throw new IllegalStateException();
												}

												dy = y - (extentY + centerY - 1);
											}

											int distSq = dx * dx + dy * dy;
											// A farther cell is skipped, and an equally distant
											// one is kept only with a strictly lower cost.
											if (distSq >= bestDist) {
												if (bestDist != distSq) {
													continue;
												}

												if (guard <= -2051646580) {
													throw new IllegalStateException();
												}

												if (costs[gridX][gridY] >= bestCost) {
													continue;
												}

												if (guard <= -2051646580) {
													throw new IllegalStateException();
												}
											}

											bestDist = distSq;
											bestCost = costs[gridX][gridY];
											bestX = x;
											bestY = y;
										}
									}
								}

							}
						}

					}

					if (bestDist == Integer.MAX_VALUE) {

						if (guard <= -2051646580) {
							throw new IllegalStateException();
						}

						return -1;
					}

				}
			}

			// When the chosen cell is the start, one point is written and 0 is returned.
			if (bestX == targetX) {

				if (guard <= -2051646580) {
					throw new IllegalStateException();
				}

				if (targetY == bestY) {

					if (guard <= -2051646580) {
						throw new IllegalStateException();
					}

					outX[0] = bestX;
					outY[0] = bestY;
					return 0;
				}
			}

			int count = 0;
			int prevDir;

			tmpX[count] = bestX;
			tmpY[count++] = bestY;

			int dir = prevDir = cells[bestX - originX][bestY - originY];

			for (;;) {
				if (bestX == targetX) {

					if (guard <= -2051646580) {
						throw new IllegalStateException();
					}

					if (targetY == bestY) {
						int n = 0;
						// Copies the recorded points in reverse order, stopping when outX is full.
						while (count-- > 0) {

							outX[n] = tmpX[count];
							outY[n++] = tmpY[count];
							if (n >= outX.length) {
								break;
							}

						}

						return n;
					}

					if (guard <= -2051646580) {
						throw new IllegalStateException();
					}
				}

				if (dir != prevDir) {

					if (guard <= -2051646580) {
						throw new IllegalStateException();
					}

					prevDir = dir;
					tmpX[count] = bestX;
					tmpY[count++] = bestY;
				}

				if ((dir & 2) != 0) {
					bestX++;
				} else if (0 != (dir & 8)) {
					bestX--;
				}

				if (0 != (dir & 1)) {

					if (guard <= -2051646580) {
						throw new IllegalStateException();
					}

					bestY++;
				} else if ((dir & 4) != 0) {

					if (guard <= -2051646580) {
						throw new IllegalStateException();
					}

					bestY--;
				}

				dir = cells[bestX - originX][bestY - originY];
			}

		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "gf.ae(" + ')');
		}

	}

	/**
	 * Expands single-cell neighbours and asks script.dispatch with size 1,
	 * the same way searchUnitPath does.
	 */
	final boolean searchUnitPathGuarded(int startX, int startY, ScriptEngine script,
			CollisionMap2 collision, PathGrid grid, int guard) {
		// Exceptions raised inside the flood are wrapped with a context tag.
		try {
			int sizeX = PathGrid.getSizeX(grid, 255413641);
			int sizeY = grid.getSizeX2(594145272);
			int[][] costs = grid.getCosts(-785825590);
			int[][] cells = grid.getCells((byte) -120);
			int[] queueX = grid.getKeys(-1040251732);
			int[] queueY = PathGrid.getValues(grid, -1723289514);
			int mask = PathGrid.getMask(grid, 415831190);

			int curX = startX;
			int curY = startY;
			int halfX = sizeX >> 1;
			int halfY = sizeY >> 1;
			int offX = startX - halfX;
			int offY = startY - halfY;
			// The start is marked 99 and given cost 0, so it is never pushed again and step counts
			// begin at zero.
			cells[halfX][halfY] = 99;
			costs[halfX][halfY] = 0;

			int tail = 0;
			int head = 0;
			queueX[tail] = curX;
			queueY[tail++] = curY;

			// Each guard check throws IllegalStateException unless guard is exactly 944343516.
			while (tail != head) {

				if (guard != 944343516) {
					throw new IllegalStateException();
				}

				curX = queueX[head];
				curY = queueY[head];
				head = 1 + head & mask;
				int gridX = curX - offX;
				int gridY = curY - offY;
				int relX = curX - collision.getOriginXChecked(1362806037);
				int relY = curY - collision.getOriginYChecked(65536);

				// Acceptance is asked with footprint 1. The first accepted cell ends the flood and
				// becomes the cursor.
				if (script.dispatch(1, curX, curY, collision, 1883250427)) {

					if (guard != 944343516) {
						throw new IllegalStateException();
					}

					grid.setCursorChecked(curX, curY, -325238974);
					return true;
				}

				int nextCost = 1 + costs[gridX][gridY];
				if (gridX > 0) {

					if (guard != 944343516) {
						throw new IllegalStateException();
					}

					if (0 == cells[gridX - 1][gridY]) {

						if (guard != 944343516) {
							throw new IllegalStateException();
						}

						if (!collision.hasFlags(relX - 1, relY,
								1076101384, -1811573913)) {

							if (guard != 944343516) {
								throw new IllegalStateException();
							}

							queueX[tail] = curX - 1;
							queueY[tail] = curY;
							tail = tail + 1 & mask;
							cells[gridX - 1][gridY] = 2;
							costs[gridX - 1][gridY] = nextCost;
						}
					}
				}

				if (gridX < sizeX - 1) {

					if (guard != 944343516) {
						throw new IllegalStateException();
					}

					if (cells[1 + gridX][gridY] == 0) {

						if (guard != 944343516) {
							throw new IllegalStateException();
						}

						if (!collision.hasFlags(1 + relX, relY,
								1076101504, -1594566706)) {

							if (guard != 944343516) {
								throw new IllegalStateException();
							}

							queueX[tail] = 1 + curX;
							queueY[tail] = curY;
							tail = 1 + tail & mask;
							cells[1 + gridX][gridY] = 8;
							costs[1 + gridX][gridY] = nextCost;
						}
					}
				}

				if (gridY > 0) {

					if (guard != 944343516) {
						throw new IllegalStateException();
					}

					if (0 == cells[gridX][gridY - 1]) {

						if (!collision.hasFlags(relX, relY - 1,
								1076101378, -1329647657)) {

							if (guard != 944343516) {
								throw new IllegalStateException();
							}

							queueX[tail] = curX;
							queueY[tail] = curY - 1;
							tail = tail + 1 & mask;
							cells[gridX][gridY - 1] = 1;
							costs[gridX][gridY - 1] = nextCost;
						}
					}
				}

				if (gridY < sizeY - 1) {

					if (guard != 944343516) {
						throw new IllegalStateException();
					}

					if (cells[gridX][gridY + 1] == 0) {

						if (guard != 944343516) {
							throw new IllegalStateException();
						}

						if (!collision.hasFlags(relX, 1 + relY,
								1076101408, -1373072210)) {

							if (guard != 944343516) {
								throw new IllegalStateException();
							}

							queueX[tail] = curX;
							queueY[tail] = curY + 1;
							tail = tail + 1 & mask;
							cells[gridX][gridY + 1] = 4;
							costs[gridX][gridY + 1] = nextCost;
						}
					}
				}

				// Diagonals need the corner cell and both side cells clear, and each is marked
				// with the OR of its two straight marks.
				if (gridX > 0) {

					if (guard != 944343516) {
						throw new IllegalStateException();
					}

					if (gridY > 0) {

						if (guard != 944343516) {
							throw new IllegalStateException();
						}

						if (0 == cells[gridX - 1][gridY - 1]) {

							if (!collision.hasFlags(relX - 1, relY - 1,
									1076101390, -1799051246)) {

								if (guard != 944343516) {
									throw new IllegalStateException();
								}

								if (!collision.hasFlags(relX - 1, relY,
										1076101384, -1010441397)) {

									if (guard != 944343516) {
										throw new IllegalStateException();
									}

									if (!collision.hasFlags(
											relX, relY - 1, 1076101378,
											-1136081286)) {

										queueX[tail] = curX - 1;
										queueY[tail] = curY - 1;
										tail = tail + 1 & mask;
										cells[gridX - 1][gridY - 1] = 3;
										costs[gridX - 1][gridY - 1] = nextCost;
									}
								}
							}
						}
					}
				}

				if (gridX < sizeX - 1) {

					if (guard != 944343516) {
						throw new IllegalStateException();
					}

					if (gridY > 0) {

						if (guard != 944343516) {
							throw new IllegalStateException();
						}

						if (cells[gridX + 1][gridY - 1] == 0) {

							if (!collision.hasFlags(1 + relX, relY - 1,
									1076101507, -1334449725)) {

								if (guard != 944343516) {
									throw new IllegalStateException();
								}

								if (!collision.hasFlags(relX + 1, relY,
										1076101504, -1465836265)) {

									if (guard != 944343516) {
										throw new IllegalStateException();
									}

									if (!collision.hasFlags(relX,
											relY - 1, 1076101378,
											-2138609418)) {

										if (guard != 944343516) {
											throw new IllegalStateException();
										}

										queueX[tail] = curX + 1;
										queueY[tail] = curY - 1;
										tail = tail + 1 & mask;
										cells[1 + gridX][gridY - 1] = 9;
										costs[1 + gridX][gridY - 1] = nextCost;
									}
								}
							}
						}
					}
				}

				if (gridX > 0) {

					if (guard != 944343516) {
						throw new IllegalStateException();
					}

					if (gridY < sizeY - 1) {

						if (guard != 944343516) {
							throw new IllegalStateException();
						}

						if (0 == cells[gridX - 1][1 + gridY]) {

							if (guard != 944343516) {
								throw new IllegalStateException();
							}

							if (!collision.hasFlags(relX - 1,
									1 + relY, 1076101432, -2105613820)) {

								if (guard != 944343516) {
									throw new IllegalStateException();
								}

								if (!collision.hasFlags(relX - 1, relY,
										1076101384, -1162377940)) {

									if (guard != 944343516) {
										throw new IllegalStateException();
									}

									if (!collision.hasFlags(relX, relY + 1,
											1076101408, -1945632002)) {

										if (guard != 944343516) {
											throw new IllegalStateException();
										}

										queueX[tail] = curX - 1;
										queueY[tail] = 1 + curY;
										tail = 1 + tail & mask;
										cells[gridX - 1][1 + gridY] = 6;
										costs[gridX - 1][1 + gridY] = nextCost;
									}
								}
							}
						}
					}
				}

				if (gridX < sizeX - 1) {

					if (guard != 944343516) {
						throw new IllegalStateException();
					}

					if (gridY < sizeY - 1) {

						if (guard != 944343516) {
							throw new IllegalStateException();
						}

						if (0 == cells[gridX + 1][gridY + 1]) {

							if (guard != 944343516) {
								throw new IllegalStateException();
							}

							// The three south-east checks are nested here instead of continuing
							// out of the loop. For this last move the outcome is the same.
							if (!collision.hasFlags(relX + 1, 1 + relY,
									1076101600, -1627905002)) {

								if (!collision.hasFlags(1 + relX, relY,
										1076101504, -1933694649)) {

									if (guard != 944343516) {
										throw new IllegalStateException();
									}

									if (!collision.hasFlags(relX, relY + 1,
											1076101408, -1812653040)) {

										queueX[tail] = curX + 1;
										queueY[tail] = curY + 1;
										tail = 1 + tail & mask;
										cells[1 + gridX][1 + gridY] = 12;
										costs[1 + gridX][gridY + 1] = nextCost;
									}
								}
							}
						}
					}
				}

			}

			// The queue is exhausted; the cursor stays on the last cell expanded and false is
			// returned.
			grid.setCursorChecked(curX, curY, -1594470631);
			return false;
		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "gf.aa(" + ')');
		}
	}

}
