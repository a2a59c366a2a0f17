/*
 * Holds two int matrices, cells and costs, indexed [x][y], plus keys and values arrays sized from
 * a quarter of the cell count, a mask derived from that size, and a cursor pair. Both matrices get
 * the same shape in the constructor, which every reset loop relies on when it writes 0 to a cell
 * and 99999999 to the matching cost. Getters return the live arrays rather than copies, so writes
 * through them change the grid. Cursor and mask fields are stored multiplied by a constant and
 * multiplied again when read. The class also holds static helpers that start a daemon worker
 * thread, apply widget-layout script instructions taken from the shared int stack, and report
 * whether icon sprites are loaded.
 */
package unnamed;

public class PathGrid {

	static final int	 MAX_STEPS	  = 103;
	static final int	 DEFAULT_LIMIT = 44;
	final int[][] cells;
	final int[][] costs;
	final         int[]    keys;
	final         int[]    values;
	final int      mask;
	/**
	 * Stored as the setter argument times a constant, so read it through getCursorX or getCursorY
	 * rather than directly.
	 */
	int      cursorY;
	int      cursorX;

	/**
	 * Gives the same result as getSizeX(); the argument is ignored.
	 */
	int getSizeX2(int allowAnyForm) {
		try {
			return this.cells.length;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gr.as(" + ')');
		}
	}

	/**
	 * @param grid       grid instance
	 */
	public static int getSizeX(PathGrid grid, int allowAnyForm) {
		if (grid == null) {
			grid.getSizeX2(allowAnyForm);
		}
		try {
			return grid.cells.length;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gr.as(" + ')');
		}
	}

	int[] getKeys(int allowAnyForm) {
		try {
			return this.keys;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gr.aq(" + ')');
		}
	}

	int[][] getCells(byte allowAnyForm) {
		try {
			return this.cells;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gr.ap(" + ')');
		}
	}

	int[] getKeys2() {
		return this.keys;
	}

	/**
	 * Throws ArrayIndexOutOfBoundsException for a grid built with width 0, since cells then has no
	 * row 0.
	 */
	int getSizeY2() {
		return this.cells[0].length;
	}

	int[] getKeys() {
		return this.keys;
	}

	/**
	 * @param grid       grid instance
	 */
	public static int getCursorX(PathGrid grid, byte guard) {
		if (grid == null) {
			return grid.getCursorY(guard);
		} else {
			try {
				return grid.cursorX * 1587784423;
			} catch (RuntimeException e) {
				throw FriendsManager.wrapException(e, "gr.ae(" + ')');
			}
		}
	}

	int[] getValues2() {
		return this.values;
	}

	int[] getValues() {
		return this.values;
	}

	int getMask(int allowAnyForm) {
		try {
			return 1036349789 * this.mask;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gr.av(" + ')');
		}
	}

	/**
	 * Same result as getSizeY2, but the zero-width failure is rewrapped by
	 * FriendsManager.wrapException.
	 */
	int getSizeY(int graphicsMode) {
		try {
			return this.cells[0].length;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gr.ax(" + ')');
		}
	}

	/**
	 * Clears in place and keeps the same arrays, so a caller holding getCells() or getCosts() sees
	 * the reset.
	 */
	void resetGrid() {
		for (int row = 0; row < this.cells.length; ++row) {
			for (int col = 0; col < this.cells[row].length; ++col) {
				this.cells[row][col] = 0;
				this.costs[row][col] = 99999999;
			}
		}
	}

	/**
	 * setCursorChecked, setCursorPair and setCursorScaled store exactly the same products as this
	 * method.
	 */
	void setCursor(int cursorX, int cursorY) {
		this.cursorX = -1092499241 * cursorX;
		this.cursorY = 1350925601 * cursorY;
	}

	public static void resetGridStatic2(PathGrid grid) {
		if (grid == null) {
			grid.getValues2();
		}
		for (int row = 0; row < grid.cells.length; ++row) {
			for (int col = 0; col < grid.cells[row].length; ++col) {
				grid.cells[row][col] = 0;
				grid.costs[row][col] = 99999999;
			}
		}
	}

	int[][] getCells() {
		return this.cells;
	}

	public static int getMask(PathGrid grid, int graphicsMode) {
		if (grid == null) {
			grid.getMask(graphicsMode);
		}
		try {
			return 1036349789 * grid.mask;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gr.av(" + ')');
		}
	}

	int[][] getCosts() {
		return this.costs;
	}

	void setCursorChecked(int cursorX, int cursorY, int guard) {
		try {
			this.cursorX = -1092499241 * cursorX;
			this.cursorY = 1350925601 * cursorY;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gr.af(" + ')');
		}
	}

	/**
	 * @param path       grid instance
	 */
	public static int[] getValues(PathGrid path, int unused) {
		if (path == null) {
			return path.getValues(unused);
		} else {
			try {
				return path.values;
			} catch (RuntimeException e) {
				throw FriendsManager.wrapException(e, "gr.ao(" + ')');
			}
		}
	}

	void setCursorPair(int cursorX, int cursorY) {
		this.cursorX = -1092499241 * cursorX;
		this.cursorY = 1350925601 * cursorY;
	}

	public static int getCursorY(PathGrid path, int guard) {
		if (path == null) {
			return path.getSizeX(guard);
		} else {
			try {
				return 632702689 * path.cursorY;
			} catch (RuntimeException e) {
				throw FriendsManager.wrapException(e, "gr.aa(" + ')');
			}
		}
	}

	void setCursorScaled(int cursorX, int cursorY) {
		this.cursorX = -1092499241 * cursorX;
		this.cursorY = 1350925601 * cursorY;
	}

	/**
	 * @param grid       grid instance
	 */
	public static void resetGridChecked(PathGrid grid, byte guard) {
		if (grid == null) {
			grid.resetGridChecked(guard);
			return;
		}
		try {
			for (int row = 0; row < grid.cells.length; ++row) {
				// A guard value of 10 or more throws on the first row, before any cell is written.
				// A grid with no rows returns normally whatever the value.
				if (guard >= 10) {
					throw new IllegalStateException();
				}

				for (int col = 0; col < grid.cells[row].length; ++col) {
					if (guard >= 10) {
						throw new IllegalStateException();
					}
					grid.cells[row][col] = 0;
					grid.costs[row][col] = 99999999;
				}
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gr.ag(" +  ')');
		}
	}

	/**
	 * Rows are counted by costs.length here instead of cells.length; the constructor gives both
	 * the same length.
	 */
	void resetGridChecked(byte guard) {
		try {
			for (int row = 0; row < this.costs.length; ++row) {
				if (guard >= 10) {
					throw new IllegalStateException();
				}

				for (int col = 0; col < this.cells[row].length; ++col) {
					if (guard >= 10) {
						throw new IllegalStateException();
					}

					this.cells[row][col] = 0;
					this.costs[row][col] = 99999999;
				}
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gr.ag(" + ')');
		}
	}

	/**
	 * Keys and values get a power-of-two number of slots; the mask is that size minus one.
	 * @param width      one of grid dimensions
	 * @param height     one of grid dimensions
	 */
	PathGrid(int width, int height) {
		this.cells = new int[width][height];
		this.costs = new int[width][height];
		// Integer division: a 10 by 10 grid passes 100 / 4 = 25, and a 3 by 1 grid passes 0.
		int key_len = LayoutMode.nextPowerOfTwo(width * height / 4, 346208545);
		this.keys = new int[key_len];
		this.values = new int[key_len];
		// Kept multiplied by a constant; both getMask methods multiply again on read.
		this.mask = 1910663925 * (key_len - 1);
	}

	/**
	 * First array dimension, which is the constructor's first argument (width).
	 */
	int getSizeX() {
		return this.cells.length;
	}

	int[][] getCosts(int graphicsMode) {
		try {
			return this.costs;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gr.al(" + ')');
		}
	}

	int getMask() {
		return 1036349789 * this.mask;
	}

	/**
	 * @return cells
	 */
	int[][] getCells2() {
		return this.cells;
	}

	/**
	 * Reads the same field, with the same multiplier, as the static getCursorY(PathGrid, int).
	 */
	int getCursorY(byte graphicsMode) {
		try {
			return this.cursorY * 632702689;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gr.ae(" + ')');
		}
	}

    static void startUpdateThread(byte curve) {
		try {
			// The state check and the state write share one lock, so concurrent callers cannot
			// both see state zero and start two workers.
			synchronized (RequestLoader.stateLock) {
				if (RequestLoader.workerState * 1812987687 == 0) {
					RequestLoader.workerThread = new Thread(new RequestLoader());
					// beforeWorkerStart runs after the thread object exists but before it starts,
					// and setDaemon must come before start or Thread throws
					// IllegalThreadStateException.
					client.beforeWorkerStart(-1);
					RequestLoader.workerThread.setDaemon(true);
					RequestLoader.workerThread.start();
					RequestLoader.workerThread.setPriority(5);
				}

				// Written whether or not a thread was started, so a call while a worker exists
				// only rewrites the state.
				RequestLoader.workerState = -1821023768;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gr.as(" + ')');
		}
	}

	int getSizeX(int unused) {
		try {
			return this.cells.length;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gr.as(" + ')');
		}
	}

	int[] getValues(int allowAnyForm) {
		try {
			return this.values;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gr.ao(" + ')');
		}
	}

	/**
	 * @param grid       grid instance
	 */
	public static void resetGridStatic(PathGrid grid) {
		for (int row = 0; row < grid.cells.length; ++row) {
			for (int col = 0; col < grid.cells[row].length; ++col) {
				grid.cells[row][col] = 0;
				grid.costs[row][col] = 99999999;
			}
		}
	}

	/**
	 * @return 1 if the instruction was handled, 2 otherwise
	 */
	static int decodeUpdate(int substate, ClientScript componentId, boolean cs2CallStackDepth, byte unused) {
		// The target widget depends on substate and the boolean; each handled substate returns 1
		// and any other returns 2.
		Widget2 widget;
		try {
			/* Calculate base component instance */
			if (substate >= 2000) {
				// Subtracting 1000 lets the 2000-series reuse the 1000-series handlers with an
				// explicit target: 2003 pops a widget id, becomes 1003 and sets hidden on that
				// widget instead of the current one.
				substate -= 1000;
				int widgetId = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
				widget = GroupCache.lookupEntry(FontSpec.cache, widgetId, 1891329970);
			} else if (cs2CallStackDepth) {
				// Without a popped id, the boolean picks ColorPalette.currentModel and otherwise
				// KeyInputBuffer.activeWidget; on the first path any unused value other than -10
				// throws.
				if (unused != -10) {
					throw new IllegalStateException();
				}
				widget = ColorPalette.currentModel;
			} else {
				widget = KeyInputBuffer.activeWidget;
			}

			if (1000 == substate) {
				if (unused != -10) {
					throw new IllegalStateException();
				}

				/* Pop 4 arguments from stack (x, y, width, height) */
				widget.xOffset = (Stack.intStack[(Stack.intStackPointer -= -1019616036) * -942895993] * 1839304017);
				// The first decrement moves the pointer below all the arguments, and these three
				// reads take the slots just above it, so the values come from one contiguous
				// block.
				widget.yOffset = (Stack.intStack[1 + -942895993 * Stack.intStackPointer] * 214599545);
				widget.xMode = (Stack.intStack[-942895993 * Stack.intStackPointer + 2] * -1796961481);
				widget.yMode = (Stack.intStack[3 + Stack.intStackPointer * -942895993] * -1680442987);

				// Layout is recomputed against the current canvas size straight after the position
				// fields change.
				PositionComponent.applyLayout(widget, UrlResource.canvasWidth * 926144533, ChunkSet.canvasHeight * -2046872825, FontSpec.cache, client.scriptEventQueues, 1127631756);

				if (0 == widget.type * -148762541) {
					if (unused != -10) {
						throw new IllegalStateException();
					}

					Widget2[] children;
					// When childIndex reads -1 the list is the cache group chosen by the widget id
					// shifted right by 16; otherwise it is the children of the widget found by
					// parentId.
					if (widget.childIndex * 1904804107 == -1) {
						if (unused != -10) {
							throw new IllegalStateException();
						}
						children = FontSpec.cache.entries[(1830693845 * widget.id >> 16)];
					} else {
						children = GroupCache.lookupEntry(FontSpec.cache, -1345100447 * widget.parentId, 1902548318).children;
					}

					 Widget2[] childList = children;

					MoveHelper.layoutChildren(childList, widget, false, FontSpec.cache, client.scriptEventQueues);
				}

				return 1;
			} else if (substate == 1001) {
				if (unused != -10) {
					throw new IllegalStateException();
				}

				/* Pop 4 arguments from stack (x, y, width, height) */
				widget.xBase = (-1807420901 * Stack.intStack[-942895993 * (Stack.intStackPointer-=-1019616036)]);
				widget.yBase = (Stack.intStack[1 + Stack.intStackPointer * -942895993] * -1616412329);
				widget.xRule = (643805609 * Stack.intStack[2 + -942895993 * Stack.intStackPointer]);
				widget.yRule = (1580909843 * Stack.intStack[-942895993 * Stack.intStackPointer + 3]);

				PositionComponent.applyLayout(widget, UrlResource.canvasWidth * 926144533, ChunkSet.canvasHeight * -2046872825, FontSpec.cache, client.scriptEventQueues, 1127631756);

				if (0 == widget.type * -148762541) {
					if (unused != -10) {
						throw new IllegalStateException();
					}

					Widget2[] children;
					if (-1 == widget.childIndex * 1904804107) {
						if (unused != -10) {
							throw new IllegalStateException();
						}
						children = FontSpec.cache.entries[(1830693845 * widget.id >> 16)];
					} else {
						/* Return component children */
						children = GroupCache.lookupEntry(FontSpec.cache, -1345100447 * widget.parentId, 2147257965).children;
					}

					Widget2[] childList = children;

					MoveHelper.layoutChildren(childList, widget, false, FontSpec.cache, client.scriptEventQueues);
				}

				return 1;
			} else if (substate == 1003) {
				if (unused != -10) {
					throw new IllegalStateException();
				}

				/* Pop a (boolean) integer from the stack */
				 int isHidden = (Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993]);
				boolean flag;
				// Any popped value other than 1 counts as false, so 0 and 2 both clear hidden.
				if (isHidden == 1) {
					if (unused != -10) {
						throw new IllegalStateException();
					}
					flag = true;
				} else {
					flag = false;
				}
				boolean hidden = flag;
				if (hidden != widget.hidden) {

					widget.hidden = hidden;
				}

				return 1;
			} else if (substate == 1005) {
				if (unused != -10) {
					throw new IllegalStateException();
				}
				/* Pop a (boolean) integer from the stack */
				int isLocked = (Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993]);
				// Same rule as hidden: only a popped 1 sets locked.
				widget.locked = isLocked == 1;
				return 1;
			} else if (substate == 1006) {
				if (unused != -10) {
					throw new IllegalStateException();
				}

				/* Pop a (boolean) integer from the stack */
				Widget2 target = widget;

				 boolean collapsed;
				if (Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1) {
					if (unused != -10) {
						throw new IllegalStateException();
					}
					collapsed = true;
				} else {
					collapsed = false;
				}

				target.collapsed = collapsed;
				return 1;
			} else {
				// Unhandled substates, including 1002 and 1004, return 2 without reading the stack
				// here, although a 2000-series call has already consumed its widget id.
				return 2;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gr.ak(" + ')');
		}
	}

	static boolean hasCache(int guard) {
		try {
			boolean result;
			// Returns true only when icon sprites are loaded and guard is below -2018616282; with
			// sprites loaded, a larger guard throws.
			if (null != HudOverlay.iconSprites) {
				if (guard >= -2018616282) {
					throw new IllegalStateException();
				}

				result = true;
			} else {
				result = false;
			}

			return result;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gr.ag(" + ')');
		}
	}

}
