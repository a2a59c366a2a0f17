/*
 * A map icon tied to an object definition index and to the MapRegionView that owns it. The
 * constructor stores the index, then the owner, then calls init, which resolves the definition,
 * takes its map icon id as selected, builds the sprite through the owner and sizes the icon from a
 * bitmap. Left, top, right, priority and icon index all return selected; width, depth and padding
 * return offsetX2, while offsetY and span return offsetY2. Static helpers set widget hotkey slots,
 * update the current item pile, compare named entries and return levels or skeleton rows.
 */
package unnamed;

public class Window extends MapIconBase {

	final int index;
	ObjectEntry sprite;
	int selected;
	int offsetX2;
	int offsetY2;
	final MapRegionView owner;
	static final int	MAX_ITEMS	   = 100;
	static final int	DEFAULT_SPACING = 16;

	Window(PackedCoord coords, PackedCoord pairCoords, int index, MapRegionView owner) {
		super(coords, pairCoords);
		this.index = 2034540053 * index;
		this.owner  = owner;
		// init calls owner.buildLabel, so owner must be assigned before this call.
		this.init(-1659427064);
	}

	@Override
	int getPaddingLeft() {
		return offsetX2 * -1423337343;
	}

	@Override
	public int getLeft() {
		return -1186587509 * this.selected;
	}

	@Override
	public int getTop() {
		return -1186587509 * this.selected;
	}

	static final void setSpriteData(Widget2 widget, int slot, byte[] data, byte[] aux, int unused) {
		try {
			// The four hotkey arrays are created together with 11 slots on the first non-null
			// data; null data with no arrays returns without change, and a slot of 11 or more
			// throws and is rewrapped.
			if (widget.hotkeys == null) {
				if (null == data) {
					return;
				}

				if (unused >= 446108092) {
					throw new IllegalStateException();
				}
				widget.hotkeys = new byte[11][];
				widget.hotkeyModifiers = new byte[11][];
				widget.hotkeyDelays = new int[11];
				widget.hotkeyInitialDelays = new int[11];
			}

			widget.hotkeys[slot] = data;
			// Clearing a slot rescans every slot, so acceptsKeys stays true while any other slot
			// still holds data.
			if (data == null) {
				widget.acceptsKeys = false;

				for (int i = 0; i < widget.hotkeys.length; ++i) {
					if (null != widget.hotkeys[i]) {
						widget.acceptsKeys = true;
						break;
					}
				}
			} else {
				if (unused >= 446108092) {
					throw new IllegalStateException();
				}
				widget.acceptsKeys = true;
			}

			widget.hotkeyModifiers[slot] = aux;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gu.am(" + ')');
		}
	}

	@Override
	ObjectEntry getIconDefinition(int unused) {
		try {
			return this.sprite;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gu.ae(" + ')');
		}
	}

	@Override
	int getSpriteWidth(int unused) {
		try {
			return this.offsetX2 * -1423337343;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gu.aa(" + ')');
		}
	}

	@Override
	public int getRight() {
		return -1186587509 * this.selected;
	}

	@Override
	ObjectEntry getDefinition() {
		return this.sprite;
	}

	@Override
	int getOffsetY() {
		return 1969273081 * this.offsetY2;
	}

	void init(int unused) {
		try {
			ObjectDefinition2 def = DefinitionLookup.getDefinition(index * -667467459, (byte) 63);
			ObjectDefinition2 container = def.resolveTransform(264549403);

			int squareId = container.mapIconId * -1378682555;
			this.selected = squareId;

			MapElementDefinition spriteInfo = RestQueryTask.cachedOrNew(this.selected * -1186587509, 1453273071);

			this.sprite = owner.buildLabel(spriteInfo, -2108028483);
			// getIconIndex returns the same value used for spriteInfo above, so both lookups ask
			// for the same id.
			int squareDefinitionIndex = getIconIndex(-419799652);

			MapElementDefinition squareInfo = RestQueryTask.cachedOrNew(squareDefinitionIndex, 970539783);
			Bitmap square = MapElementDefinition.getIconForState(squareInfo, false, (short) 10363);

			if (null != square) {
				// The constructor passes -1659427064, which is below -990955103, so on that path
				// this check never throws.
				if (unused >= -990955103) {
					throw new IllegalStateException();
				}
				offsetX2 = square.width * 110012289;
				offsetY2 = square.height * -513898167;
			} else {
				// Without a bitmap the icon gets zero width and height.
				offsetX2 = 0;
				offsetY2 = 0;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gu.ag(" + ')');
		}
	}

	@Override
	int getSpan(int unused) {
		try {
			return this.offsetY2 * 1969273081;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gu.as(" + ')');
		}
	}

	@Override
	public int getIconIndex(int unused) {
		try {
			return -1186587509 * this.selected;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gu.af(" + ')');
		}
	}

	static final void updateCurrentItemPile(int plane, int x, int y, int unused) {
		try {
			CharRange.updateItemPile(DayTime.currentEntry, plane, x, y, -1061772330);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gu.ee(" + ')');
		}
	}

	@Override
	int getWidth() {
		return offsetX2 * -1423337343;
	}

	@Override
	public int getPriority() {
		return -1186587509 * this.selected;
	}

	public static int compareEntries(PacketFactory a, Object obj, Object b) {
		if (a == null) {
			a.checkEntry(obj);
		}
		// Both objects are cast to NamedEntity, so any other type throws ClassCastException.
		return a.compare((NamedEntity) obj, (NamedEntity) b, (byte) 104);
	}

	@Override
	int getDepth() {
		return offsetX2 * -1423337343;
	}

	@Override
	int getOffsetX() {
		return offsetY2 * 1969273081;
	}

	public static Level[] getModes(int unused) {
		try {
			// Builds a new array on each call, so callers may change it without affecting other
			// callers.
			return new Level[] { Level.LEVEL_0, Level.LEVEL_1, Level.LEVEL_2 };
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gu.ag(" + ')');
		}
	}

	public static float[] getPixelRow(Skeleton skeleton, int rowOffset) {
		// Returns the stored row itself, so writes to it change the skeleton.
		return skeleton.localRows[rowOffset];
	}

}
