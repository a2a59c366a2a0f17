/*
 * init must run first: it fills the area map from the archive and shows the first area read, and
 * only after that do lookups, showArea and goToTile find anything. Scripts then set a target
 * through goToTile, moveTo or submit. Each update pass builds the loader once both region files
 * are present, moves the centre half of the remaining distance towards the target, recomputes the
 * offsets and advances the flash timer. draw turns the centre and zoom into a window of tiles and
 * hands it to the loader. Every change of the view sets dirty, which no code shown here clears.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import net.runelite.api.worldmap.WorldMap;
import net.runelite.api.worldmap.WorldMapRenderer;

/**
 * The world map: its areas, the area that is shown and the point that it is centred on, the
 * offsets of that point inside the area, and which elements and categories of elements are hidden
 * or flashing. The areas are the files of the world map archive's group of area data
 * (MapConfig.worldMapData), each read as a WorldMapArea and kept under its id. Scripts read and
 * steer it through the world map opcodes. The area that is shown loads through a WorldMapLoader,
 * whose cells (MapRegionView) draw it; the host reads the zoom and that loader as the world map.
 */
public class CacheMaintenance implements WorldMap {

	/** The areas, by id. */
	HashMap areas = new HashMap();
	/** The ids of the elements that are hidden. */
	HashSet hiddenElements = new HashSet();
	/** The categories of elements that are hidden. */
	HashSet hiddenCategories = new HashSet();
	/** The area that the map opens on: the first one read. */
	WorldMapArea defaultArea;
	/** The area that is shown. */
	WorldMapArea area;
	/** The area that was last found under the player. */
	WorldMapArea currentArea;
	/** True while the coordinates of the point under the mouse are drawn. */
	boolean showCoord;
	/** The point that is shown, inside the area, read as offsetX * -1946455575. */
	int offsetX;
	/** Read as offsetY * 1669284845. */
	int offsetY;
	/** The centre of the map: where it is and where it moves to. -1 while nothing is targeted. */
	int centreX = -1;
	int centreY = -1;
	/**
	 * A targetX of -1 is the only sign that no target is set, because flush and getTarget test
	 * nothing else, so targetPlane and targetY are always cleared in the same statement.
	 */
	int targetPlane = -1;
	int targetX = -1;
	int targetY = -1;
	/** The zoom, in percent. */
	int zoom = 100;
	/** The flashing element and category, -1 for none, how often they flash and for how long. */
	int flashElement = -1;
	int flashCategory = -1;
	/**
	 * flashCount times flashCycles is the number of update passes the flashing lasts; if either is
	 * 0, the first pass ends it unless flashForever is set.
	 */
	int flashCount;
	int flashCycles;
	boolean flashForever;
	/** The passes that the flashing has run. */
	int flashTimer;
	/** The mouse position of the last pass of a drag, -1 while the map is not dragged. */
	int dragX = -1;
	int dragY = -1;
	/** False while every element is hidden. */
	boolean elementsShown = true;
	/** Flags of the map, set by the client. */
	int flags;
	/** A counter of replies, stored encoded. */
	int replyCounter;
	/** True once the areas are read. */
	boolean loaded;
	/** True when the map is to be drawn again, as after a change of brightness. */
	boolean dirty;
	/** The icon under the mouse, and the one that was clicked; null for none. */
	MapIconBase hoveredIcon;
	MapIconBase selectedIcon;
	/**
	 * The archive that holds the area files and the two region groups that loadArea requests.
	 */
	GroupLoader worldMapArchive;
	GroupLoader geographyArchive;
	GroupLoader groundArchive;
	FontCanvas font;
	/**
	 * loadArea casts this to HashMap when it builds the loader, so init must be given a HashMap.
	 */
	Map fonts;
	FlagSprite[] sprites;
	/** The map of the area that is shown, from when the archive holds its two files; else null. */
	WorldMapLoader loader;
	/** The pixels of one tile at a zoom of 100 percent; the code fixes no scale, this one is chosen. */
	static final int TILE_SIZE = 4;

	/**
	 * Keeps the archives, the fonts and the sprites that the map is drawn with, and reads the areas.
	 */
	void init(GroupLoader worldMapArchive, GroupLoader geographyArchive, GroupLoader groundArchive, FontCanvas font, Map fonts, FlagSprite[] sprites, byte dummy) {
		this.worldMapArchive = worldMapArchive;
		this.geographyArchive = geographyArchive;
		this.groundArchive = groundArchive;
		this.font = font;
		this.fonts = fonts;
		this.sprites = sprites;
		// groupId is read through the same factor used for the region groups in loadArea; every
		// file id in the resulting group becomes one area.
		int group = 489786535 * MapConfig.worldMapData.groupId;
		for (int fileId : worldMapArchive.getFileIds(group, 0)) {
			byte[] data = Archive.getFile(worldMapArchive, group, fileId, 0);
			// A file that comes back null is skipped, and init does not try it again, so that area
			// stays missing from the map.
			if (data != null) {
				WorldMapArea area = new WorldMapArea();
				area.read(new ByteBuffer3(data), fileId, (byte) 1);
				// Areas are keyed by the id they read, not by the file id. A later area with the
				// same id replaces the earlier one in the map, while defaultArea still holds the
				// first.
				this.areas.put(area.getId(0), area);
				if (this.defaultArea == null) {
					this.defaultArea = area;
				}
			}
		}
		// If no area was read, defaultArea is null and setArea leaves the centre at -1, but it
		// still drops the target and sets dirty.
		this.setArea(this.defaultArea, 0);
		// This is set even when no area was read, so isReady only tells that init has run.
		this.loaded = true;
	}

	boolean isReady(byte dummy) {
		return this.loaded;
	}

	/** The area with the given id, or null. */
	WorldMapArea getArea(int id, int dummy) {
		return (WorldMapArea) this.areas.get(id);
	}

	WorldMapArea resolve(int id, int dummy) {
		return this.getArea(id, dummy);
	}

	/** The area that holds the tile, or null. */
	static WorldMapArea findAreaAt(CacheMaintenance map, int plane, int x, int y, byte dummy) {
		// HashMap iteration order is unspecified, so if areas overlap on a tile, which one is
		// returned is not fixed.
		for (Object area : map.areas.values()) {
			if (WorldMapArea.containsTile((WorldMapArea) area, plane, x, y)) {
				return (WorldMapArea) area;
			}
		}
		return null;
	}

	static WorldMapArea findArea(CacheMaintenance map, int plane, int x, int y, byte dummy) {
		return findAreaAt(map, plane, x, y, dummy);
	}

	static WorldMapArea getShownArea(CacheMaintenance map, int dummy) {
		return map.area;
	}

	/** Shows the area, centred on its origin; the target is dropped. */
	void setArea(WorldMapArea area, int dummy) {
		// Changing area drops the loader so that loadArea builds a new one on the next update.
		// Setting the same area again keeps the loader but still recentres on the origin.
		if (area != this.area) {
			this.loader = null;
		}
		this.area = area;
		if (area != null) {
			this.centreX = area.getPositionX();
			this.centreY = area.getYValue();
		}
		this.targetPlane = this.targetX = this.targetY = -1;
		this.dirty = true;
	}

	/** Shows the area with the given id; an unknown id changes nothing. */
	static void showArea(CacheMaintenance map, int id, byte dummy) {
		WorldMapArea area = map.getArea(id, 0);
		if (area != null) {
			map.setArea(area, 0);
		}
	}

	/** The id of the area that is shown, -1 for none. */
	int getShownAreaId(byte dummy) {
		return this.area == null ? -1 : this.area.getId(0);
	}

	/** Keeps the centre of the view, as the renderer places it. */
	void updatePosition(int plane, int x, int y, int dummy) {
		// Unlike setArea and flush, this leaves targetX, targetY and dirty untouched, so a move
		// still in progress carries on from the new centre on the next update.
		this.centreX = x;
		this.centreY = y;
		this.targetPlane = plane;
	}

	/** Moves towards the tile on the plane of the area that holds it; immediate jumps there. */
	static void goToTile(CacheMaintenance map, int plane, int x, int y, boolean immediate, byte dummy) {
		WorldMapArea area = findAreaAt(map, plane, x, y, dummy);
		// The area is switched only when the tile lies in another area; this avoids recentring the
		// shown area and throwing away its loader. If no area holds the tile, the target is still
		// set, measured in the shown area.
		if (area != null && area != map.area) {
			map.setArea(area, 0);
		}
		// The target is written after setArea because setArea clears it.
		map.targetPlane = plane;
		map.targetX = x;
		map.targetY = y;
		if (immediate) {
			map.flush(0);
		}
	}

	/** Moves towards the tile in the area that is shown. */
	void moveTo(int x, int y, byte dummy) {
		// Only x and y change, and targetPlane keeps its last value, which is -1 after setArea or
		// flush, so getTarget can report plane -1.
		this.targetX = x;
		this.targetY = y;
	}

	/** Jumps to the tile in the area that is shown. */
	void jumpTo(int x, int y, int dummy) {
		this.moveTo(x, y, (byte) 0);
		this.flush(0);
	}

	void moveToTile(int plane, int x, int y, byte dummy) {
		goToTile(this, plane, x, y, false, dummy);
	}

	static void jumpToTile(CacheMaintenance map, int plane, int x, int y, int dummy) {
		goToTile(map, plane, x, y, true, (byte) 0);
	}

	/** Shows the area with the given id and moves to the tile, jumping there when immediate. */
	void submit(WorldMapArea area, PackedCoord from, PackedCoord to, boolean immediate, byte dummy) {
		if (area != null) {
			this.setArea(area, 0);
			// If the tile lies in a different area, goToTile switches again, so the area passed in
			// only stays shown when it holds the tile or when no area does. The packed fields are
			// read through the same factors as in positionInArea.
			goToTile(this, -1664990521 * to.plane, 315313321 * to.x, 1271368847 * to.y, immediate, dummy);
		}
	}

	/** Reaches the target at once. */
	void flush(int dummy) {
		// With no target, nothing changes, not even dirty.
		if (this.targetX != -1) {
			this.centreX = this.targetX;
			this.centreY = this.targetY;
			this.targetPlane = this.targetX = this.targetY = -1;
			this.dirty = true;
		}
	}

	/** The target, or null while there is none. */
	PackedCoord getTarget(byte dummy) {
		return this.targetX == -1 ? null : new PackedCoord(this.targetPlane, this.targetX, this.targetY);
	}

	/** The tile of the area with the given id that lies at the position, or null. */
	PackedCoord positionInArea(int id, PackedCoord position, int dummy) {
		WorldMapArea area = this.getArea(id, 0);
		int plane = -1664990521 * position.plane;
		int x = 315313321 * position.x;
		int y = 1271368847 * position.y;
		// A tile inside the area gives back the same PackedCoord object that was passed in; an
		// unknown id gives null.
		return area != null && WorldMapArea.containsTile(area, plane, x, y) ? position : null;
	}

	int getCentreX(int dummy) {
		return this.centreX;
	}

	int getCentreY(int dummy) {
		return this.centreY;
	}

	int getOffsetX(int dummy) {
		return this.offsetX * -1946455575;
	}

	int getOffsetY(byte dummy) {
		return this.offsetY * 1669284845;
	}

	int getZoom(int dummy) {
		return this.zoom;
	}

	void setZoom(int zoom, int dummy) {
		// zoom must stay above 0, because tileAt and handleClicks divide by TILE_SIZE * zoom,
		// which throws ArithmeticException at 0.
		this.zoom = zoom;
		this.dirty = true;
	}

	/** Flashes the element with the given id. */
	void startElementFlash(int id, byte dummy) {
		this.flashElement = id;
		// Element and category flashing share flashTimer, so starting one also restarts the count
		// for the other.
		this.flashTimer = 0;
	}

	void stopElementFlash(byte dummy) {
		// Only the element stops; while a category still flashes, the timer keeps running.
		this.flashElement = -1;
	}

	/** Flashes the elements of the category. */
	static void startCategoryFlash(CacheMaintenance map, int category, int dummy) {
		map.flashCategory = category;
		map.flashTimer = 0;
	}

	static void stopCategoryFlash(CacheMaintenance map, int dummy) {
		map.flashCategory = -1;
	}

	static void setFlashCount(CacheMaintenance map, int count, byte dummy) {
		map.flashCount = count;
	}

	void setFlashCycles(int cycles, short dummy) {
		this.flashCycles = cycles;
	}

	void setFlashForever(boolean forever, byte dummy) {
		this.flashForever = forever;
	}

	/** Stops all flashing. */
	void stopFlashing(int dummy) {
		this.flashElement = -1;
		this.flashCategory = -1;
		this.flashTimer = 0;
	}

	void setElementsShown(boolean shown, int dummy) {
		this.elementsShown = shown;
	}

	boolean areElementsShown(int dummy) {
		return this.elementsShown;
	}

	/** Shows or hides the element with the given id. */
	void setElementShown(int id, boolean shown, int dummy) {
		if (shown) {
			// The id is boxed to an Integer, so remove and contains match what add stored, and
			// hiding the same id twice leaves one entry.
			this.hiddenElements.remove(id);
		} else {
			this.hiddenElements.add(id);
		}
	}

	/** Shows or hides the elements of the category. */
	void setCategoryShown(int category, boolean shown, int dummy) {
		if (shown) {
			this.hiddenCategories.remove(category);
		} else {
			this.hiddenCategories.add(category);
		}
	}

	/** True when the element with the given id is hidden. */
	static boolean isElementHidden(CacheMaintenance map, int id, byte dummy) {
		return map.hiddenElements.contains(id);
	}

	/** True when the category is hidden. */
	boolean isCategoryHidden(int category, int dummy) {
		return this.hiddenCategories.contains(category);
	}

	MapIconBase getHoveredIcon(int dummy) {
		return this.hoveredIcon;
	}

	MapIconBase getSelectedIcon(int dummy) {
		return this.selectedIcon;
	}

	/** The brightness changed: the map is drawn again. */
	void refresh(int dummy) {
		this.dirty = true;
	}

	void refresh(int x, int y) {
		this.updatePosition(this.targetPlane, x, y, 0);
	}

	/**
	 * The tile under the mouse, as {x, y}, on the map drawn in the bounds. One tile is drawn
	 * TILE_SIZE pixels wide at a zoom of 100 percent, and the centre of the map lies at the middle
	 * of the bounds; tile y grows upwards.
	 */
	int[] tileAt(int x, int y, int width, int height, int mouseX, int mouseY) {
		// Integer division truncates towards zero. At zoom 100 with width 400 at x 0, mouseX 240
		// gives (240 - 200) * 100 / 400 = 10, so the tile is centreX + 10. A mouse below the
		// middle gives a smaller tile y.
		int tileX = this.centreX + (mouseX - x - width / 2) * 100 / (TILE_SIZE * this.zoom);
		int tileY = this.centreY - (mouseY - y - height / 2) * 100 / (TILE_SIZE * this.zoom);
		return new int[] {tileX, tileY};
	}

	/**
	 * The mouse update of the map's widget, made on every pass with the widget's full bounds: the
	 * centre moves half the way to the target (and reaches it when the step is under one tile),
	 * the offsets of the shown point inside the area follow it, and the flashing runs until it has
	 * flashed flashCount times of flashCycles passes, or for ever. A drag ends when the mouse leaves.
	 */
	void update(int mouseX, int mouseY, boolean inside, int x, int y, int width, int height, byte dummy) {
		this.loadArea(0);
		if (this.targetX != -1) {
			// The step is truncated, so with the target at 10 and the centre at 0 the centre goes
			// 5, 7, 8, 9. At 9, (10 - 9) / 2 is 0, and flush snaps the centre onto 10, but only
			// when both steps are 0.
			int stepX = (this.targetX - this.centreX) / 2;
			int stepY = (this.targetY - this.centreY) / 2;
			if (stepX == 0 && stepY == 0) {
				this.flush(0);
			} else {
				this.centreX += stepX;
				this.centreY += stepY;
				this.dirty = true;
			}
		}
		if (this.area != null) {
			// The offsets are recomputed on every pass from the centre relative to the area origin
			// and stored through a factor that getOffsetX and getOffsetY reverse.
			this.offsetX = (this.centreX - this.area.getPositionX()) * -705399207;
			this.offsetY = (this.centreY - this.area.getYValue()) * 680235493;
		}
		if (this.flashElement != -1 || this.flashCategory != -1) {
			++this.flashTimer;
			// With flashCount 3 and flashCycles 10, the flashing stops on the 30th pass after it
			// starts.
			if (!this.flashForever && this.flashTimer >= this.flashCount * this.flashCycles) {
				this.stopFlashing(0);
			}
		}
		if (!inside) {
			// Clearing the drag point when the mouse leaves makes the next drag start from where
			// it is pressed, not from a stale point.
			this.dragX = this.dragY = -1;
		}
	}

	/**
	 * Loads the area that is shown through a WorldMapLoader once the world map archive holds its
	 * definition and its regions (the area's file in the groups that MapConfig.regionFileA and
	 * regionFileB name); the loader's cells read their tiles from the geography archive and their
	 * images from the ground archive when they are first drawn.
	 */
	void loadArea(int dummy) {
		// This runs on every update but returns at once when there is no area or the area is
		// already loaded. While either request fails, it tries again on the next pass.
		if (this.area == null || this.loader != null) {
			return;
		}
		int id = this.area.getId(0);
		// Because && short-circuits, the second region group is only requested once the first
		// reports its file present.
		if (this.worldMapArchive.requestFile(489786535 * MapConfig.regionFileA.groupId, id, 0) && this.worldMapArchive.requestFile(489786535 * MapConfig.regionFileB.groupId, id, 0)) {
			this.loader = new WorldMapLoader(this.sprites, (HashMap) this.fonts, this.geographyArchive, this.groundArchive);
			this.loader.load(this.worldMapArchive, this.area, client.membersWorld, 0);
		}
	}

	/**
	 * Draws the map of the area that is shown in the bounds, the centre of the map at their middle
	 * and getWorldMapZoom pixels a tile: the cells of its regions, then their icons and labels, but
	 * those of hidden elements. Nothing is drawn until the area is loaded.
	 */
	void draw(int x, int y, int width, int height, int dummy) {
		if (this.loader == null || !this.loader.isLoaded()) {
			return;
		}
		// At zoom 100 a tile is 4 pixels, so a 400-pixel-wide bounds shows 100 tiles: left is
		// centreX - originX - 50 and right is left + 100.
		float tile = this.getWorldMapZoom();
		// Subtracting the loader's origin makes the window relative to the loaded area, which is
		// the frame drawRegionStatic and drawTilesStatic receive.
		int left = this.centreX - this.loader.getOriginX() - (int) (width / tile / 2.0F);
		int bottom = this.centreY - this.loader.getOriginY() - (int) (height / tile / 2.0F);
		int right = left + (int) Math.ceil(width / tile);
		int top = bottom + (int) Math.ceil(height / tile);
		WorldMapLoader.drawRegionStatic(this.loader, left, bottom, right, top, x, y, x + width, y + height);
		if (this.elementsShown) {
			// The set is copied so that ids hidden through their category do not stay in
			// hiddenElements after the category is shown again.
			HashSet hidden = new HashSet(this.hiddenElements);
			// If MapElementDefinition.elements is null, no ids are added for hidden categories and
			// only individually hidden elements are skipped.
			for (int id = 0; MapElementDefinition.elements != null && id < MapElementDefinition.elements.length; ++id) {
				if (this.hiddenCategories.contains(MapElementDefinition.get(id).getCategory())) {
					hidden.add(id);
				}
			}
			WorldMapLoader.drawTilesStatic(this.loader, left, bottom, right, top, x, y, x + width, y + height, hidden, null, 0, 0, false, 0);
		}
	}

	/** The pixels that one tile of the map takes: TILE_SIZE at a zoom of 100 percent. */
	@Override
	public float getWorldMapZoom() {
		return TILE_SIZE * this.zoom / 100.0F;
	}

	@Override
	public WorldMapRenderer getWorldMapRenderer() {
		return this.loader;
	}

	/**
	 * The hover drawing of the map's widget: while the coordinates are shown and the mouse is in the
	 * bounds, the plane and tile under it are written at the bottom left of the bounds.
	 */
	void drawHover(int x, int y, int width, int height, int mouseX, int mouseY, int dummy) {
		if (this.showCoord && this.font != null && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height) {
			int[] tile = this.tileAt(x, y, width, height, mouseX, mouseY);
			// The plane printed is that of the shown area, or 0 when no area is shown.
			int plane = this.area == null ? 0 : this.area.getPositionZ();
			this.font.drawLeft(plane + ", " + tile[0] + ", " + tile[1], x + 3, y + height - 3, 0xffff00, 0);
		}
	}

	/**
	 * The clicks on the map's widget. A click selects the icon under the mouse; while the drag
	 * button is held the map follows the mouse, the centre moving against it by the tiles it moved
	 * over, and the target is dropped.
	 */
	void handleClicks(int mouseX, int mouseY, boolean click, boolean drag, int dummy) {
		if (click) {
			// The click takes whatever is hovered, so clicking where no icon is clears the
			// selection.
			this.selectedIcon = this.hoveredIcon;
		}
		if (drag) {
			if (this.dragX != -1) {
				// At zoom 100, moving 8 pixels is 2 tiles. A move under 4 pixels gives 0 and
				// leaves the drag point where it was, so small moves add up until they reach a
				// tile. A move of 6 pixels shifts one tile and drops the other 2 pixels.
				int tilesX = (mouseX - this.dragX) * 100 / (TILE_SIZE * this.zoom);
				int tilesY = (mouseY - this.dragY) * 100 / (TILE_SIZE * this.zoom);
				if (tilesX != 0 || tilesY != 0) {
					this.centreX -= tilesX;
					// Screen y grows downwards and tile y upwards, so the y change is added while
					// the x change is subtracted.
					this.centreY += tilesY;
					this.targetPlane = this.targetX = this.targetY = -1;
					this.dirty = true;
					this.dragX = mouseX;
					this.dragY = mouseY;
				}
			} else {
				this.dragX = mouseX;
				this.dragY = mouseY;
			}
		} else {
			// Releasing the drag button forgets the drag point, so the next press only records a
			// start and does not jump.
			this.dragX = this.dragY = -1;
		}
	}
}
