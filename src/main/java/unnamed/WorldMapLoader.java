/*
 * Loads one world map area from an Archive into a grid of MapRegionView squares, then draws that
 * grid, its sprites, its icons and a background with markers at the client's current world map
 * zoom. load or loadSimple must run first: they decode the area with a MapDecoder, record the
 * area's origin and size, fill squares with one view per region between the decoder's minimum and
 * maximum coordinates, and decode an optional background Bitmap. Each draw or icon query turns a
 * caller rectangle into a clamped range of squares with computeClippedBounds. It then places every
 * square on screen by scaling its 64-unit offset from the rectangle's origin. Per-size
 * AccessChecker mask tables and the icon index are built lazily and kept between calls, and the
 * region draws save and restore the shared Rasterizer2 target around rendering.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.runelite.api.worldmap.WorldMapRegion;
import net.runelite.api.worldmap.WorldMapRenderer;

/**
 * Exposes the grid to RuneLite through getMapRegions and isLoaded. One instance holds one area and
 * is filled at most once, because initialized is set only in the constructor and in the load
 * methods, and never cleared.
 */
public final class WorldMapLoader implements WorldMapRenderer {

  /**
   * The same map object is passed to every MapRegionView that load creates, so all squares share
   * it.
   */
  final HashMap spriteCache;
  /**
   * Handed, together with primaryStore, to every square's render call during region draws.
   */
  final Archive secondaryStore;
  /**
   * Decoded from the area's optional background file during load; while it is null, every
   * drawMarkers variant returns before drawing anything.
   */
  Bitmap backgroundImage;
  /**
   * Rewritten by each region draw from the rounded-up zoom; the load methods do not touch it.
   */
  public int zoomLevel = 0;
  /**
   * Maps each icon index from getIconIndex to the icons with that index, in grid order. It is null
   * until first built, set back to null by clearIcons or resetIcons, and refilled from squares by
   * rebuildIconMap.
   */
  HashMap iconsByKey;
  /**
   * Set at the start of a load, before any decoding, so a load that stops part-way is not
   * attempted again by a later call.
   */
  boolean initialized;
  MapDecoder decoder;
  /**
   * Holds one AccessChecker per integer tile size. Each is created the first time a region draw
   * needs that size and is never removed, so the map only grows.
   */
  HashMap zoomCaches;
  /**
   * True only after a load ran through every step; getIconsInArea and the readiness getters report
   * from it.
   */
  boolean loaded = false;
  /**
   * Indexed [column][row], where column is region x minus the decoder's minimum x and row is
   * region y minus the area's minimum y. Null until load; afterwards every cell holds a view,
   * since load fills any gap left by the first pass.
   */
  MapRegionView[][] squares;
  /**
   * Derived in load from the inclusive row span of the area; the marker methods divide by it when
   * mapping icon y onto the background box.
   */
  int height;
  /**
   * Passed unchanged to every square's render call.
   */
  FlagSprite[] overlays;
  /**
   * Set in load from the area's minimum region x and y; getOriginX and getOriginY return these in
   * the form that the drawing code adds to the caller's rectangle.
   */
  int originX;
  int originY;
  /**
   * Derived in load from the inclusive column span of the area; the marker methods divide by it
   * when mapping icon x onto the background box.
   */
  int width;
  /**
   * Handed to every square's render call together with secondaryStore.
   */
  final Archive primaryStore;
  public static final int TILE_SIZE = 24;

  /**
   * Decodes the area in a fixed order. The index and data files are read and passed to decodeInit,
   * then finishLoad, setFlags and decodeIcons run. Only after that are the region bounds read to
   * size the grid. The grid is filled in two passes, the background is decoded, and the archive
   * caches are released. loaded becomes true only as the last step.
   */
  public void load(Archive archive, WorldMapArea area, boolean members, int phase) {
    try {
      // A repeated call does not reload: it returns at once, or throws IllegalStateException when
      // phase is 78028789 or more.
      if (initialized) {
        if (phase >= 78028789) {
          throw new IllegalStateException();
        } else {
          return;
        }
      }
      // loaded is cleared and initialized set before any decoding. Readiness checks therefore
      // report false for the whole load, and a later call returns early even if this one stops
      // part-way.
      loaded = false;
      initialized = true;
      System.nanoTime();
      // A fresh decoder for this load; the grid bounds and every region's contents below come from
      // it.
      decoder = new MapDecoder();
      try {
        // The index file and the data file live in separate groups and are both keyed by the
        // area's id.
        ByteBuffer3 indexBuffer = new ByteBuffer3(Archive.getFile(
            archive, MapConfig.regionFileA.groupId * 489786535,
            area.getId(1036323963), 261080045));
        ByteBuffer3 data = new ByteBuffer3(Archive.getFile(archive,
            489786535 * MapConfig.regionFileB.groupId,
            area.getId(75181216), -16712565));
        System.nanoTime();
        System.nanoTime();
        // If reading or decodeInit throws IllegalStateException, the method returns here with
        // initialized true, loaded false and squares never allocated.
        decoder.decodeInit(indexBuffer, data, area.getId(139190364), members, 107746515);
      } catch (IllegalStateException ex) {
        return;
      }
      // The later bound queries read the decoder only after these three steps have run.
      decoder.finishLoad((byte) -79);
      decoder.setFlags((short) 255);
      decoder.decodeIcons(1130391084);
      // Bounds are inclusive, hence the + 1 in the span: a minimum x of 40 and a maximum of 45
      // give 6 columns.
      originX = decoder.getMinX((byte) -49) * -1252470848;
      originY = WorldMapArea.getMinY(decoder, 1853155268) * 459427136;
      width = (WorldMapArea.getBoundMaxX(decoder, (byte) -34) - decoder.getMinX((byte) -49) + 1) * -1758994752;
      height = (decoder.getMaxY(532565766) - WorldMapArea.getMinY(decoder, 1853155268) + 1) * 1496116928;
      // Plain column and row counts, used only to size the squares array.
      int columns = WorldMapArea.getBoundMaxX(decoder, (byte) -8) - decoder.getMinX((byte) -71) + 1;
      int rows = decoder.getMaxY(-654377229) - WorldMapArea.getMinY(decoder, 1853155268) + 1;
      System.nanoTime();
      System.nanoTime();
      // The MapRegionView sprite cache is static and shared by all views, so it is reset before
      // any new square is built.
      MapRegionView.spriteCache.reset();
      // Every cell starts null; the two passes below fill it.
      squares = new MapRegionView[columns][rows];
      // First pass: each fully decoded region gets a square at its offset from the minimum. A
      // region at x 42 with a minimum x of 40 lands in column 2.
      Iterator iterator = decoder.fullRegions.iterator();
      while (iterator.hasNext()) {
        if (phase >= 78028789) {
          return;
        }
        MapRegion2 region = (MapRegion2) iterator.next();
        int regionX = 1692918019 * region.frameCounter;
        int regionY = region.tickCount * -2001559671;
        int column = regionX - decoder.getMinX((byte) -41);
        int row = regionY - WorldMapArea.getMinY(decoder, 1853155268);
        // The square keeps its absolute region coordinates; the array index holds only the offset.
        squares[column][row] = new MapRegionView(regionX, regionY,
            decoder.getBackground(1382049083),
            spriteCache);
        // Binds the new square to this region's decoded data and to the decoder's icon list.
        MapRegionView.setFileStatic(squares[column][row], region, decoder.mapIcons, (byte) -104);
      }
      // Second pass: any cell that no full region covered gets a square at the matching absolute
      // coordinates. Its contents come from the decoder's region pieces through loadGameObjects.
      for (int column = 0; column < columns; column++) {
        if (phase >= 78028789) {
          throw new IllegalStateException();
        }
        for (int row = 0; row < rows; row++) {
          if (phase >= 78028789) {
            return;
          }
          if (squares[column][row] == null) {
            if (phase >= 78028789) {
              return;
            }
            squares[column][row] = new MapRegionView(
                decoder.getMinX((byte) -76) + column,
                WorldMapArea.getMinY(decoder, 1853155268) + row,
                decoder.getBackground(625248184), spriteCache);
            squares[column][row].loadGameObjects(
                decoder.regionPieces, decoder.mapIcons,
                (byte) -32);
          }
        }
      }
      System.nanoTime();
      System.nanoTime();
      // The background file is optional; when the read returns null, backgroundImage keeps its
      // previous value.
      byte[] backgroundData = Archive.getFile(
          archive, MapConfig.backgroundFile.groupId * 489786535,
          area.getId(1023134463), 992984247);
      if (backgroundData != null) {
        if (phase >= 78028789) {
          throw new IllegalStateException();
        }
        backgroundImage = InputHandler.decodeImage(backgroundData, -158939683);
      }
      System.nanoTime();
      // The archive caches are released only after every file this load needs has been read.
      archive.clearCache(-366908555);
      archive.releaseAll(466554845);
      // Last step, so a true loaded means the grid and background steps both finished.
      loaded = true;
    } catch (RuntimeException runtimeexception) {
      // Any RuntimeException is handed to FriendsManager.wrapException with a label, and the
      // result is thrown.
      throw FriendsManager.wrapException(runtimeexception, "gn.ag(" + ')');
    }
  }

  /**
   * Runs the same steps in the same order as load, but without the phase argument and its checks,
   * and without exception wrapping. It iterates fullRegions through a cast to HashSet<MapRegion2>,
   * so that collection must be a HashSet holding only MapRegion2 elements.
   */
  public void loadSimple(Archive archive, WorldMapArea area, boolean members) {
    // Second and later calls do nothing, whether or not the first call finished.
    if (initialized) {
      return;
    }
    loaded = false;
    initialized = true;
    System.nanoTime();
    decoder = new MapDecoder();
    try {
      ByteBuffer3 indexBuffer = new ByteBuffer3(Archive.getFile(
          archive, MapConfig.regionFileA.groupId * 489786535,
          area.getId(1225382619), 1933229915));
      ByteBuffer3 data = new ByteBuffer3(Archive.getFile(archive,
          489786535 * MapConfig.regionFileB.groupId,
          area.getId(1577646285), 894161805));
      System.nanoTime();
      System.nanoTime();
      // A decoding failure reported as IllegalStateException ends the method with initialized set
      // and loaded false.
      decoder.decodeInit(indexBuffer, data, area.getId(1278935294), members, 1879091676);
    } catch (IllegalStateException ex) {
      return;
    }
    decoder.finishLoad((byte) -15);
    decoder.setFlags((short) 255);
    decoder.decodeIcons(2130012669);
    originX = decoder.getMinX((byte) -22) * -1252470848;
    originY = WorldMapArea.getMinY(decoder, 1853155268) * 459427136;
    width = (WorldMapArea.getBoundMaxX(decoder, (byte) -49) - decoder.getMinX((byte) -99) + 1) * -1758994752;
    height = (decoder.getMaxY(-282380712) - WorldMapArea.getMinY(decoder, 1853155268) + 1) * 1496116928;
    // Inclusive spans give the array size: minimum y 10 and maximum y 12 give 3 rows.
    int columns = WorldMapArea.getBoundMaxX(decoder, (byte) -123) - decoder.getMinX((byte) -16) + 1;
    int rows = decoder.getMaxY(756884078) - WorldMapArea.getMinY(decoder, 1853155268) + 1;
    System.nanoTime();
    System.nanoTime();
    // Resets the static view sprite cache before the new squares are created, as load does.
    MapRegionView.spriteCache.reset();
    squares = new MapRegionView[columns][rows];
    // Places each full region at its offset from the area minimum.
    for (MapRegion2 region : (HashSet<MapRegion2>) decoder.fullRegions) {
      int regionX = 1692918019 * region.frameCounter;
      int regionY = region.tickCount * -2001559671;
      int column = regionX - decoder.getMinX((byte) 0);
      int row = regionY - WorldMapArea.getMinY(decoder, 1853155268);
      squares[column][row] = new MapRegionView(regionX, regionY,
          decoder.getBackground(2038547675),
          spriteCache);
      MapRegionView.setFileStatic(squares[column][row], region, decoder.mapIcons, (byte) -62);
    }

    // Fills every cell still null from the decoder's region pieces, so no cell stays empty.
    for (int column = 0; column < columns; column++) {
      for (int row = 0; row < rows; row++) {
        if (squares[column][row] == null) {
          squares[column][row] = new MapRegionView(
              decoder.getMinX((byte) 1) + column,
              WorldMapArea.getMinY(decoder, 1853155268) + row,
              decoder.getBackground(2007295837), spriteCache);
          squares[column][row].loadGameObjects(
              decoder.regionPieces, decoder.mapIcons,
              (byte) 63);
        }
      }
    }
    System.nanoTime();
    System.nanoTime();
    // Optional background; a missing file leaves backgroundImage as it was.
    byte[] backgroundData = Archive.getFile(
        archive, MapConfig.backgroundFile.groupId * 489786535,
        area.getId(1301325285), -100801037);
    if (backgroundData != null) {
      backgroundImage = InputHandler.decodeImage(backgroundData, -158939683);
    }
    System.nanoTime();
    // Archive caches are cleared only after the background read, the last file this method needs.
    archive.clearCache(1843230549);
    archive.releaseAll(-976947532);
    loaded = true;
  }

  /**
   * Draws the visible map in two passes. First, every square in the clamped range renders at
   * tileSize with that size's mask table, the overlays and both stores. Then, once the raster
   * target is restored, each square's sprite is drawn at its screen position and scaled size. x1
   * through y2 are the map rectangle; screenX and screenBottom anchor it on screen.
   */
  public final void drawRegion(int x1, int y1, int x2, int y2, int screenX, int screenTop, int screenRight, int screenBottom, short check) {
    try {
      // Save Rasterizer2 state
      int[] pixels = Rasterizer2.pixels;
      // Raster target, size, depth buffer and clip are all captured, so the caller finds them
      // unchanged once both passes are done.
      int viewWidth = Rasterizer2.width;
      int viewHeight = Rasterizer2.height;
      float[] depths = Rasterizer2.depths;
      int[] savedState = new int[4];
      // The clip rectangle is saved into a four-element array for restoreClip below.
      Rasterizer2.saveClip(savedState);

      // Compute range of tiles to draw
      Rotation bounds = computeClippedBounds(x1, y1, x2, y2, 873108931);

      // Determine zoom level and fetch mask table (create one if we haven't yet)
      float zoom = getZoom(screenRight - screenX, x2 - x1, (byte) 6);
      // Rounded up so nearby zooms share one mask table: 2.3 and 2.9 both use tileSize 3.
      int tileSize = (int) Math.ceil(zoom);
      zoomLevel = tileSize * -1245325951;
      // The mask table for this size is built and initialised once, then reused by every later
      // draw at the same size.
      if (!zoomCaches.containsKey(tileSize)) {
        if (check <= 12100) {
          throw new IllegalStateException();
        }
        AccessChecker maskTable = new AccessChecker(tileSize);
        maskTable.initMasks(-1015223885);
        zoomCaches.put(tileSize, maskTable);
      }

      // Render each region to the screen
      int maxRegionX = bounds.pitch * 144753475 + -1918795367 * bounds.roll - 1;
      int maxRegionY = -880214613 * bounds.depth + bounds.yaw * -79578041 - 1;
      for (int regionX = -1918795367 * bounds.roll; regionX <= maxRegionX; regionX++) {
        if (check <= 12100) {
          throw new IllegalStateException();
        }
        for (int regionY = bounds.yaw * -79578041; regionY <= maxRegionY; regionY++) {
          if (check <= 12100) {
            throw new IllegalStateException();
          }

          // Render this region's background at this zoom level
          squares[regionX][regionY].render(
              decoder, tileSize,
              (AccessChecker) zoomCaches.get(tileSize),
              overlays, primaryStore, secondaryStore, 0.725D);
        }
      }

      // Restore the raster target and clip state
      Rasterizer2.replace(pixels, viewWidth, viewHeight, depths);
      // Restored before the sprite pass, so sprites go to the caller's raster target.
      Rasterizer2.restoreClip(savedState);

      // Draw Sprite
      int scaled = (int) (zoom * 64.0F);
      // baseX and baseY are the rectangle corner plus the origin. Square offsets are measured from
      // them, so the square at the corner is drawn at screenX.
      int baseX = x1 + this.originX * 1557925055;
      int baseY = y1 + this.originY * 1507672349;
      for (int regionX = -1918795367 * bounds.roll; regionX < bounds.roll * -1918795367 + bounds.pitch * 144753475; regionX++) {
        if (check <= 12100) {
          return;
        }
        for (int regionY = -79578041 * bounds.yaw; regionY < -880214613 * bounds.depth + -79578041 * bounds.yaw; regionY++) {
          if (check <= 12100) {
            throw new IllegalStateException();
          }
          // Each square spans 64 map units and scaled pixels, so an x offset of 128 at scaled 147
          // lands 128 * 147 / 64 = 294 pixels right of screenX. Screen y counts up from
          // screenBottom, and the + 64 places the square's top edge.
          this.squares[regionX][regionY].drawSpriteAtPos((screenX + ((978469312 * this.squares[regionX][regionY].regionX) - baseX) * scaled / 64),
              (screenBottom - ((1687100096 * this.squares[regionX][regionY].regionY) + 64 - baseY) * scaled / 64), scaled, (byte) -103);
        }
      }
    } catch (RuntimeException runtimeexception) {
      throw FriendsManager.wrapException(runtimeexception, "gn.ae(" + ')');
    }
  }

  /**
   * Builds and clamps a Rotation range from a rectangle in the same step order as
   * computeClippedBounds, without the check argument or exception wrapping.
   */
  Rotation computeTileBounds(int x1, int y1, int x2, int y2) {
    Rotation bounds = new Rotation(this);
    int startX = x1 + 417405171 * originX;
    int startY = 1708225301 * originY + y1;
    int endX = originX * 1557925055 + x2;
    int endY = 1507672349 * originY + y2;
    int minTileX = startX / 64;
    int minTileY = startY / -139395940;
    int maxTileX = endX / 64;
    int maxTileY = endY / 64;
    bounds.pitch = -406429333 * (maxTileX - minTileX + 1);
    bounds.depth = (maxTileY - minTileY + 1) * -1242471570;
    bounds.roll = (minTileX - decoder.getMinX((byte) -62)) * 1610474333;
    bounds.yaw = (minTileY - WorldMapArea.getMinY(decoder, 1853155268)) * -127980169;
    if (-1918795367 * bounds.roll < 0) {
      bounds.pitch += bounds.roll * -1343085581;
      bounds.roll = 0;
    }
    if (bounds.roll * -1918795367 > squares.length - bounds.pitch * 144753475) {
      bounds.pitch = (squares.length - -1918795367 * bounds.roll) * -406429333;
    }
    if (-79578041 * bounds.yaw < 0) {
      bounds.depth += bounds.yaw * -855308331;
      bounds.yaw = 0;
    }
    if (bounds.yaw * -79578041 > squares[0].length - -1235728766 * bounds.depth) {
      bounds.depth = -198735030 * (squares[0].length - bounds.yaw * -79578041);
    }
    bounds.pitch = Math.min(bounds.pitch * 144753475, squares.length) * 1817563281;
    bounds.depth = Math.min(1759201218 * bounds.depth, squares[0].length) * 1874990339;
    return bounds;
  }

  /**
   * Drops the icon index; the next icon query or marker draw rebuilds it from squares.
   */
  public final void clearIcons() {
    iconsByKey = null;
  }

  // Compute range of tiles to draw
  Rotation computeClippedBounds(int x1, int y1, int x2, int y2, int check) {
    // Maps the rectangle, offset by the origin, to a range of squares. roll and yaw are the first
    // column and row, and pitch and depth are the counts, as every draw loop reads them.
    // Coordinates are split into 64-unit blocks with inclusive ends: x1 of 0 and x2 of 200 cover
    // blocks 0 to 3, a count of 4. The first block then becomes a grid index by subtracting the
    // decoder's minimum x.
    try {
      Rotation bounds = new Rotation(this);
      int startX = x1 + 1557925055 * originX;
      int startY = 1507672349 * originY + y1;
      int endX = originX * 1557925055 + x2;
      int endY = 1507672349 * originY + y2;
      // Integer division truncates toward zero, so coordinates from -63 to -1 fall in block 0, the
      // same block as 0 to 63.
      int minTileX = startX / 64;
      int minTileY = startY / 64;
      int maxTileX = endX / 64;
      int maxTileY = endY / 64;
      bounds.pitch = -406429333 * (maxTileX - minTileX + 1);
      bounds.depth = (maxTileY - minTileY + 1) * 1874990339;
      bounds.roll = (minTileX - decoder.getMinX((byte) -29)) * -810007895;
      bounds.yaw = (minTileY - WorldMapArea.getMinY(decoder, 1853155268)) * -127980169;
      // A start to the left of the grid is moved to column 0, and the count is adjusted using the
      // old start value.
      if (-1918795367 * bounds.roll < 0) {
        if (check >= 1776939680) {
          throw new IllegalStateException();
        }
        bounds.pitch += bounds.roll * -1343085581;
        bounds.roll = 0;
      }
      // A range that would run past the last column is cut back so that it ends at squares.length.
      if (bounds.roll * -1918795367 > squares.length - bounds.pitch * 144753475) {
        bounds.pitch = (squares.length - -1918795367 * bounds.roll) * -406429333;
      }
      // Rows get the same treatment as columns: a negative start is moved to 0 and the count
      // adjusted.
      if (-79578041 * bounds.yaw < 0) {
        if (check >= 1776939680) {
          throw new IllegalStateException();
        }
        bounds.depth += bounds.yaw * -855308331;
        bounds.yaw = 0;
      }
      // Every column was allocated with the same row count, so the first column's length stands
      // for all of them.
      if (bounds.yaw * -79578041 > squares[0].length - -880214613 * bounds.depth) {
        if (check >= 1776939680) {
          throw new IllegalStateException();
        }
        bounds.depth = 1874990339 * (squares[0].length - bounds.yaw * -79578041);
      }
      // A final cap keeps both counts within the grid even when none of the earlier checks
      // applied.
      bounds.pitch = Math.min(bounds.pitch * 144753475, squares.length) * -406429333;
      bounds.depth = Math.min(-880214613 * bounds.depth, squares[0].length) * 1874990339;
      return bounds;
    } catch (RuntimeException runtimeexception) {
      throw FriendsManager.wrapException(runtimeexception, "gn.ap(" + ')');
    }
  }

  /**
   * Reads the value from the current decoder through WorldMapArea.getFlags, so it depends on load
   * having created the decoder.
   */
  public int getPlane(byte b) {
    try {
      return WorldMapArea.getFlags(decoder, (byte) 1);
    } catch (RuntimeException runtimeexception) {
      throw FriendsManager.wrapException(runtimeexception, "gn.aq(" + ')');
    }
  }

  /**
   * Drops the given loader's icon index, so its next icon query rebuilds it.
   */
  public static void clearIconsStatic(WorldMapLoader loader, byte b) {
    if (loader == null) {
      loader.rebuildIconMapOnField(b);
      return;
    }
    try {
      loader.iconsByKey = null;
    } catch (RuntimeException runtimeexception) {
      throw FriendsManager.wrapException(runtimeexception, "gn.af(" + ')');
    }
  }

  /**
   * Rebuilds the index from every square on each call, then returns the live map rather than a
   * copy.
   */
  public HashMap getIconMap(byte b) {
    try {
      rebuildIconMap((byte) 59);
      return iconsByKey;
    } catch (RuntimeException runtimeexception) {
      throw FriendsManager.wrapException(runtimeexception, "gn.ao(" + ')');
    }
  }

  /**
   * Collects icons from each visible square whose findIconsAt returns a non-empty list, in
   * column-then-row order. Squares are placed as in drawRegion, with x3 as the left screen edge
   * and x6 + x4 as the bottom edge. x7 and x8 are passed through to findIconsAt.
   */
  public List getIconsInArea(int x1, int y1, int x2, int y2, int x3, int x4, int x5, int x6, int x7, int x8, int check) {
    try {
      LinkedList list = new LinkedList();
      // Until a load completes, the result is an empty list, and squares is never touched.
      if (!loaded) {
        return list;
      }
      Rotation bounds = computeClippedBounds(x1, y1, x2, y2, 1744906398);
      // One 64-unit square spans scaled pixels: a zoom of 1.5 gives 96.
      int scaled = (int) (64.0F * getZoom(x5, x2 - x1, (byte) 31));
      int baseX = x1 + originX * 1557925055;
      int baseY = 1507672349 * originY + y1;
      for (int regionX = bounds.roll * -1918795367; regionX < 144753475 * bounds.pitch + -1918795367 * bounds.roll; regionX++) {
        for (int regionY = -79578041 * bounds.yaw; regionY < -79578041 * bounds.yaw + bounds.depth * -880214613; regionY++) {
          // The y position counts up from x6 + x4 using the same top-edge + 64 offset as the
          // sprite pass of drawRegion.
          List found = squares[regionX][regionY].findIconsAt((x3 + ((squares[regionX][regionY].regionX * 978469312) - baseX) * scaled / 64),
              (x6 + x4 - (scaled * ((squares[regionX][regionY].regionY * 1687100096) - baseY + 64) / 64)), scaled, x7, x8,
              -1976848685);
          if (!found.isEmpty()) {
            if (check <= -942895993) {
              throw new IllegalStateException();
            }
            list.addAll(found);
          }
        }
      }
      return list;
    } catch (RuntimeException runtimeexception) {
      throw FriendsManager.wrapException(runtimeexception, "gn.ax(" + ')');
    }
  }

  /**
   * Always returns the zoom set on the client's world map; its own arguments play no part in the
   * result.
   */
  float getZoom(int x, int y, byte b) {
    return ClientHost.clientInstance.getWorldMap().getWorldMapZoom();
  }

  /**
   * Like getIconMap, rebuilds the index from all squares before returning it.
   */
  public HashMap getIcons() {
    rebuildIconMap((byte) 59);
    return iconsByKey;
  }

  /**
   * Performs the same search as getIconsInArea on the given loader, without the check argument or
   * exception wrapping.
   */
  public static List getIconsInAreaStatic(WorldMapLoader loader, int x1, int y1, int x2, int y2, int x3, int x4, int x5, int x6, int x7, int x8) {
    if (loader == null) {
      loader.computeClippedBounds(x1, x1, x1, x1, x1);
    }
    LinkedList list = new LinkedList();
    // An unloaded loader yields an empty list.
    if (!loader.loaded) {
      return list;
    }
    Rotation bounds = loader.computeClippedBounds(x1, y1, x2, y2, 731866024);
    int scaled = (int) (64.0F * loader.getZoom(x5, x2 - x1, (byte) -40));
    int baseX = x1 + loader.originX * 1557925055;
    int baseY = 1507672349 * loader.originY + y1;
    for (int regionX = bounds.roll * -1918795367; regionX < 144753475 * bounds.pitch + -1918795367 * bounds.roll; regionX++) {
      for (int regionY = -79578041 * bounds.yaw; regionY < -79578041 * bounds.yaw + bounds.depth * -880214613; regionY++) {
        List found = loader.squares[regionX][regionY].findIconsAt((x3 + ((loader.squares[regionX][regionY].regionX * 978469312) - baseX) * scaled / 64),
            (x6 + x4 - (scaled * ((loader.squares[regionX][regionY].regionY * 1687100096) - baseY + 64) / 64)), scaled,
            x7, x8, -1976848685);
        if (!found.isEmpty()) {
          list.addAll(found);
        }
      }
    }
    return list;
  }

  /**
   * Returns the origin y in the same form that the drawing code adds to y1 as baseY and subtracts
   * in the marker positions.
   */
  public int getOriginY() {
    return originY * 1507672349;
  }

  /**
   * Reads the same flag as isLoaded, hasData, hasLoaded, isFinished and isAvailable: true only
   * after a complete load.
   */
  public boolean isReady() {
    return loaded;
  }

  /**
   * Stores the overlays, sprite cache and both stores; no decoding happens here. squares, decoder
   * and backgroundImage stay null until a load runs.
   */
  public WorldMapLoader(FlagSprite[] overlays, HashMap spriteCache, Archive primaryStore, Archive secondaryStore) {
    this.initialized = false;
    // Starts empty; mask tables are added as region draws meet new tile sizes.
    this.zoomCaches = new HashMap();
    this.overlays = overlays;
    this.spriteCache = spriteCache;
    this.primaryStore = primaryStore;
    this.secondaryStore = secondaryStore;
  }

  /**
   * Performs the same two-pass draw as drawRegion on the given loader, without the check argument
   * or exception wrapping.
   */
  public static void drawRegionStatic(WorldMapLoader loader, int x1, int y1, int x2, int y2, int screenX, int screenTop, int screenRight, int screenBottom) {
    if (loader == null) {
      loader.drawRegionMapped(x1, x1, x1, x1, x1, x1, x1, x1);
      return;
    }
    // Saves the caller's raster target and clip before the squares render.
    int[] pixels = Rasterizer2.pixels;
    int viewWidth = Rasterizer2.width;
    int viewHeight = Rasterizer2.height;
    float[] depths = Rasterizer2.depths;
    int[] savedState = new int[4];
    Rasterizer2.saveClip(savedState);
    Rotation bounds = loader.computeClippedBounds(x1, y1, x2, y2, -335719075);
    float zoom = loader.getZoom(screenRight - screenX, x2 - x1, (byte) -11);
    // The ceiling of the zoom picks the mask table, so zoom 1.0 uses tileSize 1 and 1.01 uses 2.
    int tileSize = (int) Math.ceil(zoom);
    loader.zoomLevel = tileSize * -1245325951;
    if (!loader.zoomCaches.containsKey(tileSize)) {
      AccessChecker maskTable = new AccessChecker(tileSize);
      maskTable.initMasks(-1987493970);
      loader.zoomCaches.put(tileSize, maskTable);
    }
    int maxRegionX = bounds.pitch * 144753475 + -1918795367 * bounds.roll - 1;
    int maxRegionY = -880214613 * bounds.depth + bounds.yaw * -79578041 - 1;
    for (int regionX = -1918795367 * bounds.roll; regionX <= maxRegionX; regionX++) {
      for (int regionY = bounds.yaw * -79578041; regionY <= maxRegionY; regionY++) {
        loader.squares[regionX][regionY].render(
            loader.decoder, tileSize,
            (AccessChecker) loader.zoomCaches.get(tileSize),
            loader.overlays, loader.primaryStore, loader.secondaryStore, 0.725D);
      }
    }
    // Puts back the saved target and clip before the sprite pass.
    Rasterizer2.replace(pixels, viewWidth, viewHeight, depths);
    Rasterizer2.restoreClip(savedState);
    // scaled truncates rather than rounds: a zoom of 1.999 gives 127, not 128.
    int scaled = (int) (zoom * 64.0F);
    int baseX = x1 + loader.originX * 1557925055;
    int baseY = y1 + loader.originY * 1507672349;
    for (int regionX = -1918795367 * bounds.roll; regionX < bounds.roll * -1918795367 + bounds.pitch * 144753475; regionX++) {
      for (int regionY = -79578041 * bounds.yaw; regionY < -880214613 * bounds.depth + -79578041 * bounds.yaw; regionY++) {
        // A larger map y gives a smaller screen y. With a y offset of 0 from baseY and scaled 128,
        // the sprite's top is drawn at screenBottom - 128.
        loader.squares[regionX][regionY].drawSpriteAtPos((screenX + ((978469312 * loader.squares[regionX][regionY].regionX) - baseX) * scaled / 64),
            (screenBottom - ((1687100096 * loader.squares[regionX][regionY].regionY) + 64 - baseY) * scaled / 64), scaled, (byte) -111);
      }
    }
  }

  /**
   * Reports the client's world map zoom through getZoom; x and y do not affect the value.
   */
  public float getZoomLevel(int x, int y) {
    return getZoom(x, y, (byte) 31);
  }

  /**
   * Same effect as clearIcons: the next icon use rebuilds the index.
   */
  public final void resetIcons() {
    iconsByKey = null;
  }

  /**
   * Draws the background scaled into the box at x1, y1 of size x2 by y2. During the first half of
   * each x7-long cycle of x6, it then draws a small filled circle for every icon whose index is in
   * set. If no background was decoded, nothing is drawn, markers included.
   */
  public void drawMarkersShifted(int x1, int y1, int x2, int y2, HashSet set, int x6, int x7) {
    if (null == backgroundImage) {
      return;
    }
    UiHelper.drawBitmapScaled(backgroundImage, x1, y1, x2, y2, 556510573);
    // Blink test. With x7 at 20, x6 values 1 to 9 and 20 to 29 draw markers, while 10 to 19 do
    // not. x6 of zero or less never draws them, and x7 of zero with positive x6 throws
    // ArithmeticException from the remainder.
    if (x6 > 0 && x6 % x7 < x7 / 2) {
      // The icon index is built on the first marker draw that needs it and reused afterwards.
      if (null == iconsByKey) {
        rebuildIconMap((byte) 59);
      }
      for (Iterator iterator = set.iterator(); iterator.hasNext();) {
        // set holds Integer icon indexes; a key with no icons in the index is skipped.
        int intKey = (Integer) iterator.next();
        List list = (List) iconsByKey.get(intKey);
        if (list == null) {
          continue;
        }
        for (Iterator iterator1 = list.iterator(); iterator1.hasNext();) {
          MapIconBase icon = (MapIconBase) iterator1.next();
          // Icon x relative to the origin is scaled from the area width onto the box width: width
          // 640, box width 320 and offset 320 put the circle at x1 + 160. Y is flipped, so a
          // larger map y sits higher in the box.
          Rasterizer2.fillCircle((315313321 * icon.tile.x - 1557925055 * originX) * x2 / (width * 26634163) + x1,
              y1 + (y2 - (y2 * ((1271368847 * icon.tile.y) - (1507672349 * originY)) / (height * -1472063117))), 2, 16776960, 256);
        }
      }
    }
  }

  /**
   * Uses the same steps and position formulas as drawMarkersShifted.
   */
  public void drawMarkersScaled(int x1, int y1, int x2, int y2, HashSet set, int x6, int x7) {
    if (null == backgroundImage) {
      return;
    }
    UiHelper.drawBitmapScaled(backgroundImage, x1, y1, x2, y2, 556510573);
    if (x6 > 0 && x6 % x7 < x7 / 2) {
      if (null == iconsByKey) {
        rebuildIconMap((byte) 59);
      }
      for (Iterator iterator = set.iterator(); iterator.hasNext();) {
        int intKey = (Integer) iterator.next();
        List list = (List) iconsByKey.get(intKey);
        if (list == null) {
          continue;
        }
        for (Iterator iterator1 = list.iterator(); iterator1.hasNext();) {
          MapIconBase icon = (MapIconBase) iterator1.next();
          Rasterizer2.fillCircle((315313321 * icon.tile.x - 1557925055 * originX) * x2 / (width * 26634163) + x1,
              y1 + (y2 - (y2 * ((1271368847 * icon.tile.y) - (1507672349 * originY)) / (height * -1472063117))), 2, 16776960, 256);
        }
      }
    }
  }

  /**
   * Performs the same two-pass draw as drawRegionStatic on the given loader.
   */
  public static void drawRegionStaticAlt(WorldMapLoader loader, int x1, int y1, int x2, int y2, int screenX, int screenTop, int screenRight, int screenBottom) {
    if (loader == null) {
      loader.getMapRegions();
    }
    int[] pixels = Rasterizer2.pixels;
    int viewWidth = Rasterizer2.width;
    int viewHeight = Rasterizer2.height;
    float[] depths = Rasterizer2.depths;
    int[] savedState = new int[4];
    Rasterizer2.saveClip(savedState);
    Rotation bounds = loader.computeClippedBounds(x1, y1, x2, y2, -493576956);
    float zoom = loader.getZoom(screenRight - screenX, x2 - x1, (byte) -122);
    // Integer tile size shared by the mask-table lookup and the square renders.
    int tileSize = (int) Math.ceil(zoom);
    loader.zoomLevel = tileSize * -1245325951;
    if (!loader.zoomCaches.containsKey(tileSize)) {
      AccessChecker maskTable = new AccessChecker(tileSize);
      maskTable.initMasks(-1695377719);
      loader.zoomCaches.put(tileSize, maskTable);
    }
    int maxRegionX = bounds.pitch * 144753475 + -1918795367 * bounds.roll - 1;
    int maxRegionY = -880214613 * bounds.depth + bounds.yaw * -79578041 - 1;
    for (int regionX = -1918795367 * bounds.roll; regionX <= maxRegionX; regionX++) {
      for (int regionY = bounds.yaw * -79578041; regionY <= maxRegionY; regionY++) {
        loader.squares[regionX][regionY].render(
            loader.decoder, tileSize,
            (AccessChecker) loader.zoomCaches.get(tileSize),
            loader.overlays, loader.primaryStore, loader.secondaryStore, 0.725D);
      }
    }
    // The caller's target and clip are back in place before the sprites are drawn.
    Rasterizer2.replace(pixels, viewWidth, viewHeight, depths);
    Rasterizer2.restoreClip(savedState);
    int scaled = (int) (zoom * 64.0F);
    int baseX = x1 + loader.originX * 1557925055;
    int baseY = y1 + loader.originY * 1507672349;
    for (int regionX = -1918795367 * bounds.roll; regionX < bounds.roll * -1918795367 + bounds.pitch * 144753475; regionX++) {
      for (int regionY = -79578041 * bounds.yaw; regionY < -880214613 * bounds.depth + -79578041 * bounds.yaw; regionY++) {
        loader.squares[regionX][regionY].drawSpriteAtPos((screenX + ((978469312 * loader.squares[regionX][regionY].regionX) - baseX) * scaled / 64),
            (screenBottom - ((1687100096 * loader.squares[regionX][regionY].regionY) + 64 - baseY) * scaled / 64), scaled,
            (byte) -20);
      }
    }
  }

  @Override
  public boolean isLoaded() {
    // WorldMapRenderer's readiness check; stays false after a load that returned early.
    return loaded;
  }

  /**
   * Lays out every visible square at its screen position and scaled size with set, refreshing the
   * square's linked icons first when highlight is true. Afterwards, only when set1 is non-null and
   * x9 is positive, a separate pass calls drawSetIcons on each visible square with set1, x9 and
   * x10. Unlike the region draws, it neither saves Rasterizer2 state nor uses mask tables.
   */
  public final void drawTiles(int x1, int y1, int x2, int y2, int screenX, int screenTop, int screenRight, int screenBottom, HashSet set, HashSet set1, int x9, int x10, boolean highlight) {
    Rotation bounds = computeClippedBounds(x1, y1, x2, y2, -1908593559);
    // Same scaled size as the region draws, so laid-out squares line up with the rendered ones.
    int scaled = (int) (64.0F * getZoom(screenRight - screenX, x2 - x1, (byte) -103));
    int baseX = x1 + 1557925055 * originX;
    int baseY = 1507672349 * originY + y1;
    for (int regionX = -1918795367 * bounds.roll; regionX < 144753475 * bounds.pitch + -1918795367 * bounds.roll; regionX++) {
      for (int regionY = bounds.yaw * -79578041; regionY < bounds.yaw * -79578041 + bounds.depth * -880214613; regionY++) {
        if (highlight) {
          MapRegionView.refreshLinkedIcons(squares[regionX][regionY], 1989014334);
        }
        // Screen placement matches the sprite pass of drawRegion: offsets from baseX and baseY
        // scaled by scaled / 64, with y counted up from screenBottom.
        squares[regionX][regionY].layoutAll(
            (screenX + (((squares[regionX][regionY].regionX * 978469312) - baseX) * scaled / 64)),
            (screenBottom - ((1687100096 * squares[regionX][regionY].regionY) - baseY + 64) * scaled / 64), scaled,
            set, 741224919);
      }
    }
    // The set1 pass starts only after every visible square has been laid out.
    if (set1 != null && x9 > 0) {
      for (int regionX = bounds.roll * -1918795367; regionX < -1918795367 * bounds.roll + bounds.pitch * 144753475; regionX++) {
        for (int regionY = -79578041 * bounds.yaw; regionY < -79578041 * bounds.yaw + bounds.depth * -880214613; regionY++) {
          MapRegionView.drawSetIcons(squares[regionX][regionY], set1, x9, x10, (byte) 76);
        }
      }
    }
  }

  /**
   * Same loaded flag as isReady.
   */
  public boolean hasData() {
    return loaded;
  }

  /**
   * Returns the same decoder value as getPlane.
   */
  public int getPlaneCount() {
    return WorldMapArea.getFlags(decoder, (byte) -106);
  }

  /**
   * Builds and clamps a Rotation range from a rectangle in the same step order as
   * computeClippedBounds, without its check argument or exception wrapping.
   */
  Rotation computeBoundsAlt(int x1, int y1, int x2, int y2) {
    Rotation bounds = new Rotation(this);
    int startX = x1 + 1876831074 * originX;
    int startY = -1060249612 * originY + y1;
    int endX = originX * 502528283 + x2;
    int endY = 1507672349 * originY + y2;
    int minTileX = startX / 64;
    int minTileY = startY / 64;
    int maxTileX = endX / -2082020039;
    int maxTileY = endY / 64;
    bounds.pitch = 1014083978 * (maxTileX - minTileX + 1);
    bounds.depth = (maxTileY - minTileY + 1) * -464278089;
    bounds.roll = (minTileX - decoder.getMinX((byte) -33)) * -1773776194;
    bounds.yaw = (minTileY - WorldMapArea.getMinY(decoder, 1853155268)) * -127980169;
    if (-237441173 * bounds.roll < 0) {
      bounds.pitch += bounds.roll * 626247306;
      bounds.roll = 0;
    }
    if (bounds.roll * -1466147448 > squares.length - bounds.pitch * 433665402) {
      bounds.pitch = (squares.length - -1918795367 * bounds.roll) * -406429333;
    }
    if (1333948059 * bounds.yaw < 0) {
      bounds.depth += bounds.yaw * -855308331;
      bounds.yaw = 0;
    }
    if (bounds.yaw * 373941884 > squares[0].length - 1455750705 * bounds.depth) {
      bounds.depth = 1874990339 * (squares[0].length - bounds.yaw * -79578041);
    }
    bounds.pitch = Math.min(bounds.pitch * 144753475, squares.length) * -406429333;
    bounds.depth = Math.min(-349179630 * bounds.depth, squares[0].length) * -1934582069;
    return bounds;
  }

  /**
   * Reports the given loader's loaded flag, with RuntimeExceptions wrapped as elsewhere in this
   * class.
   */
  public static boolean isReadyStatic(WorldMapLoader loader, int x) {
    if (loader == null) {
      loader.isInitialized(x);
    }
    try {
      return loader.loaded;
    } catch (RuntimeException runtimeexception) {
      throw FriendsManager.wrapException(runtimeexception, "gn.al(" + ')');
    }
  }

  /**
   * Same loaded flag as isReady.
   */
  public boolean hasLoaded() {
    return loaded;
  }

  /**
   * Same loaded flag as isReady.
   */
  public boolean isFinished() {
    return loaded;
  }

  /**
   * Same loaded flag as isReady.
   */
  public boolean isAvailable() {
    return loaded;
  }

  /**
   * Runs the same two passes as drawTiles: layout of every visible square, then drawSetIcons when
   * set1 is non-null and x9 is positive.
   */
  public final void drawTilesAlt(int x1, int y1, int x2, int y2, int screenX, int screenTop, int screenRight, int screenBottom, HashSet set, HashSet set1, int x9, int x10, boolean highlight) {
    Rotation bounds = computeClippedBounds(x1, y1, x2, y2, -55963825);
    int scaled = (int) (64.0F * getZoom(screenRight - screenX, x2 - x1, (byte) -25));
    int baseX = x1 + 1557925055 * originX;
    int baseY = 1507672349 * originY + y1;
    for (int regionX = -1918795367 * bounds.roll; regionX < 144753475 * bounds.pitch + -1918795367 * bounds.roll; regionX++) {
      for (int regionY = bounds.yaw * -79578041; regionY < bounds.yaw * -79578041 + bounds.depth * -880214613; regionY++) {
        if (highlight) {
          MapRegionView.refreshLinkedIcons(squares[regionX][regionY], 343805988);
        }
        squares[regionX][regionY].layoutAll(
            (screenX + (((978469312 * squares[regionX][regionY].regionX) - baseX) * scaled / 64)),
            (screenBottom - ((1687100096 * squares[regionX][regionY].regionY) - baseY + 64) * scaled / 64), scaled,
            set, 390809041);
      }
    }
    if (set1 != null && x9 > 0) {
      for (int regionX = bounds.roll * -1918795367; regionX < -1918795367 * bounds.roll + bounds.pitch * 144753475; regionX++) {
        for (int regionY = -79578041 * bounds.yaw; regionY < -79578041 * bounds.yaw + bounds.depth * -880214613; regionY++) {
          MapRegionView.drawSetIcons(squares[regionX][regionY], set1, x9, x10, (byte) -103);
        }
      }
    }
  }

  /**
   * Returns x / y clamped to the range 1 to 8, snapped to the nearest whole number when within
   * 0.05 of it. 400 / 130 is about 3.08 and returns 3.0, while 400 / 150 is about 2.67 and is
   * returned unchanged.
   */
  float clampZoomRatio(int x, int y) {
    float f = (float) x / (float) y;
    // The division is done in float. y of zero with positive x gives infinity and returns 8. Zero
    // over zero gives NaN, which fails every test below and is returned as NaN.
    if (f > 8.0f) {
      return 8.0f;
    }
    if (f < 1.0f) {
      return 1.0f;
    }
    // Math.round takes halves upward, so 2.5 rounds to 3, but at 0.5 away it is not snapped and
    // 2.5 is returned.
    int round = Math.round(f);
    if (Math.abs((float) round - f) < 0.05f) {
      return (float) round;
    }
    return f;
  }

  /**
   * Rebuilds the index from every square on each call, then returns the live map.
   */
  public HashMap getIconsByKey() {
    rebuildIconMap((byte) 59);
    return iconsByKey;
  }

  /**
   * Rebuilds and returns the live map, as getIconMap does.
   */
  public HashMap getIconIndex() {
    rebuildIconMap((byte) 59);
    return iconsByKey;
  }

  /**
   * Rebuilds and returns the live map, as getIconMap does.
   */
  public HashMap getIconTable() {
    rebuildIconMap((byte) 59);
    return iconsByKey;
  }

  /**
   * Rebuilds the icon index without the argument check or exception wrapping of rebuildIconMap,
   * using the same grouping rules.
   */
  void rebuildIconMapUnchecked() {
    if (null == iconsByKey) {
      iconsByKey = new HashMap();
    }
    // The existing map is cleared and refilled rather than replaced, so maps handed out earlier
    // see the new contents.
    iconsByKey.clear();
    for (int column = 0; column < squares.length; column++) {
      for (int row = 0; row < squares[column].length; row++) {
        // Every square is visited, not just the visible ones, column by column, so each key's list
        // keeps grid order.
        for (Iterator iterator = squares[column][row].allIconsList((byte) 22).iterator(); iterator.hasNext();) {
          MapIconBase icon = (MapIconBase) iterator.next();
          // Icons for which hasType is false are left out of the index.
          if (!icon.hasType((byte) -73)) {
            continue;
          }
          // The first icon seen for a key creates that key's LinkedList; later icons with the same
          // key are appended to it.
          int iconKey = icon.getIconIndex(110896624);
          if (!iconsByKey.containsKey(iconKey)) {
            LinkedList list = new LinkedList();
            list.add(icon);
            iconsByKey.put(iconKey, list);
            continue;
          }
          ((List) iconsByKey.get(iconKey)).add(icon);
        }
      }
    }
  }

  /**
   * Same clamp to 1..8 and near-integer snap as clampZoomRatio.
   */
  float clampZoomFactor(int x, int y) {
    float f = (float) x / (float) y;
    if (f > 8.0f) {
      return 8.0f;
    }
    if (f < 1.0f) {
      return 1.0f;
    }
    int round = Math.round(f);
    if (Math.abs((float) round - f) < 0.05f) {
      return (float) round;
    }
    return f;
  }

  /**
   * Same clamp to 1..8 and near-integer snap as clampZoomRatio.
   */
  float clampZoomValue(int x, int y) {
    float f = (float) x / (float) y;
    if (f > 8.0f) {
      return 8.0f;
    }
    if (f < 1.0f) {
      return 1.0f;
    }
    int round = Math.round(f);
    if (Math.abs((float) round - f) < 0.05f) {
      return (float) round;
    }
    return f;
  }

  /**
   * Same clamp to 1..8 and near-integer snap as clampZoomRatio.
   */
  float clampZoomScale(int x, int y) {
    float f = (float) x / (float) y;
    if (f > 8.0f) {
      return 8.0f;
    }
    if (f < 1.0f) {
      return 1.0f;
    }
    int round = Math.round(f);
    if (Math.abs((float) round - f) < 0.05f) {
      return (float) round;
    }
    return f;
  }

  /**
   * Returns originX in the form that every draw and query here adds to x1 as baseX.
   */
  public int getOriginX() {
    return originX * 1557925055;
  }

  /**
   * Uses the same grouping and map reuse as rebuildIconMap.
   */
  public final void rebuildIconMapOnField(byte b) {
    try {
      if (null == iconsByKey) {
        iconsByKey = new HashMap();
      }
      iconsByKey.clear();
      for (int column = 0; column < squares.length; column++) {
        if (b != 59) {
          throw new IllegalStateException();
        }
        for (int row = 0; row < squares[column].length; row++) {
          if (b != 59) {
            throw new IllegalStateException();
          }
          for (Iterator iterator = squares[column][row].allIconsList((byte) 32).iterator(); iterator.hasNext();) {
            MapIconBase icon = (MapIconBase) iterator.next();
            if (!icon.hasType((byte) -98)) {
              if (b != 59) {
                throw new IllegalStateException();
              }
              continue;
            }
            int iconKey = icon.getIconIndex(1134819642);
            if (!iconsByKey.containsKey(iconKey)) {
              LinkedList list = new LinkedList();
              list.add(icon);
              iconsByKey.put(iconKey, list);
              continue;
            }
            ((List) iconsByKey.get(iconKey)).add(icon);
          }
        }
      }
    } catch (RuntimeException runtimeexception) {
      throw FriendsManager.wrapException(runtimeexception, "gn.av(" + ')');
    }
  }

  /**
   * Runs the same passes as drawTilesWithSets on the given loader.
   */
  public static void drawTilesStatic(WorldMapLoader loader, int x1, int y1, int x2, int y2, int screenX, int screenTop, int screenRight, int screenBottom, HashSet set, HashSet set1, int x9, int x10, boolean highlight, int check) {
    if (loader == null) {
      loader.drawTilesWithSets(x1, x1, x1, x1, x1, x1, x1, x1, set, set, x1, x1, highlight, x1);
      return;
    }
    try {
      Rotation bounds = loader.computeClippedBounds(x1, y1, x2, y2, -1118564070);
      int scaled = (int) (64.0F * loader.getZoom(screenRight - screenX, x2 - x1, (byte) -23));
      int baseX = x1 + 1557925055 * loader.originX;
      int baseY = 1507672349 * loader.originY + y1;
      for (int regionX = -1918795367 * bounds.roll; regionX < 144753475 * bounds.pitch + -1918795367 * bounds.roll; regionX++) {
        if (check >= 1384699501) {
          throw new IllegalStateException();
        }
        for (int regionY = bounds.yaw * -79578041; regionY < bounds.yaw * -79578041 + bounds.depth * -880214613; regionY++) {
          if (check >= 1384699501) {
            throw new IllegalStateException();
          }
          if (highlight) {
            if (check >= 1384699501) {
              throw new IllegalStateException();
            }
            MapRegionView.refreshLinkedIcons(loader.squares[regionX][regionY], 691877586);
          }
          loader.squares[regionX][regionY].layoutAll(
              (screenX + ((loader.squares[regionX][regionY].regionX * 978469312) - baseX) * scaled / 64),
              (screenBottom - ((1687100096 * loader.squares[regionX][regionY].regionY) - baseY + 64) * scaled / 64), scaled,
              set, -1379780092);
        }
      }
      if (set1 != null) {
        if (check >= 1384699501) {
          throw new IllegalStateException();
        }
        if (x9 > 0) {
          if (check >= 1384699501) {
            return;
          }
          for (int regionX = bounds.roll * -1918795367; regionX < -1918795367 * bounds.roll + bounds.pitch * 144753475; regionX++) {
            if (check >= 1384699501) {
              throw new IllegalStateException();
            }
            for (int regionY = -79578041 * bounds.yaw; regionY < -79578041 * bounds.yaw + bounds.depth * -880214613; regionY++) {
              if (check >= 1384699501) {
                throw new IllegalStateException();
              }
              MapRegionView.drawSetIcons(loader.squares[regionX][regionY], set1, x9, x10, (byte) 14);
            }
          }
        }
      }
    } catch (RuntimeException runtimeexception) {
      throw FriendsManager.wrapException(runtimeexception, "gn.aa(" + ')');
    }
  }

  /**
   * Uses the same steps and position formulas as drawMarkersShifted.
   */
  public void drawMarkers(int x1, int y1, int x2, int y2, HashSet set, int x6, int x7) {
    if (null == backgroundImage) {
      return;
    }
    UiHelper.drawBitmapScaled(backgroundImage, x1, y1, x2, y2, 556510573);
    if (x6 > 0 && x6 % x7 < x7 / 2) {
      if (null == iconsByKey) {
        rebuildIconMap((byte) 59);
      }
      for (Iterator iterator = set.iterator(); iterator.hasNext();) {
        int intKey = (Integer) iterator.next();
        List list = (List) iconsByKey.get(intKey);
        if (list == null) {
          continue;
        }
        for (Iterator iterator1 = list.iterator(); iterator1.hasNext();) {
          MapIconBase icon = (MapIconBase) iterator1.next();
          Rasterizer2.fillCircle((315313321 * icon.tile.x - 1557925055 * originX) * x2 / (width * 26634163) + x1,
              y1 + (y2 - (y2 * ((1271368847 * icon.tile.y) - (1507672349 * originY)) / (height * -1472063117))), 2, 16776960, 256);
        }
      }
    }
  }

  /**
   * Builds the icon index used by the getters and the marker draws. It creates the map if needed,
   * clears it, then walks every square and files each icon that passes hasType under its
   * getIconIndex key. Its cost grows with the total number of icons, and the getters run it on
   * every call.
   */
  void rebuildIconMap(byte b) {
    try {
      if (null == iconsByKey) {
        iconsByKey = new HashMap();
      }
      // Clearing instead of allocating means a map returned by an earlier getter call is emptied
      // and refilled here.
      iconsByKey.clear();
      // Column-major walk: column 0's rows first, so for one key the icons of lower columns come
      // first in the list.
      for (int column = 0; column < squares.length; column++) {
        if (b != 59) {
          throw new IllegalStateException();
        }
        for (int row = 0; row < squares[column].length; row++) {
          if (b != 59) {
            throw new IllegalStateException();
          }
          for (Iterator iterator = squares[column][row].allIconsList((byte) 32).iterator(); iterator.hasNext();) {
            MapIconBase icon = (MapIconBase) iterator.next();
            if (!icon.hasType((byte) -98)) {
              if (b != 59) {
                throw new IllegalStateException();
              }
              continue;
            }
            int iconKey = icon.getIconIndex(1134819642);
            if (!iconsByKey.containsKey(iconKey)) {
              LinkedList list = new LinkedList();
              list.add(icon);
              iconsByKey.put(iconKey, list);
              continue;
            }
            ((List) iconsByKey.get(iconKey)).add(icon);
          }
        }
      }
    } catch (RuntimeException runtimeexception) {
      throw FriendsManager.wrapException(runtimeexception, "gn.av(" + ')');
    }
  }

  /**
   * Variant of drawMarkersShifted. It returns before the blink test when x6 is zero or less, and
   * it places each circle from icon.origin instead of icon.tile.
   */
  public void drawMarkersRaw(int x1, int y1, int x2, int y2, HashSet set, int x6, int x7, int x8) {
    try {
      if (null == backgroundImage) {
        if (x8 <= 739486744) {
          throw new IllegalStateException();
        }
        return;
      }
      UiHelper.drawBitmapScaled(backgroundImage, x1, y1, x2, y2, 556510573);
      // Markers are skipped for non-positive x6, but the background above has already been drawn.
      if (x6 <= 0) {
        return;
      }
      if (x8 <= 739486744) {
        throw new IllegalStateException();
      }
      // First half of each x7-long cycle draws markers; x7 of zero throws ArithmeticException
      // here.
      if (x6 % x7 < x7 / 2) {
        if (null == iconsByKey) {
          if (x8 <= 739486744) {
            throw new IllegalStateException();
          }
          rebuildIconMap((byte) 59);
        }
        for (Iterator iterator = set.iterator(); iterator.hasNext();) {
          if (x8 <= 739486744) {
            throw new IllegalStateException();
          }
          int intKey = (Integer) iterator.next();
          List list = (List) iconsByKey.get(intKey);
          if (list == null) {
            continue;
          }
          for (Iterator iterator1 = list.iterator(); iterator1.hasNext();) {
            if (x8 <= 739486744) {
              throw new IllegalStateException();
            }
            MapIconBase icon = (MapIconBase) iterator1.next();
            // Same width and height scaling as the other marker methods, applied to the origin
            // point.
            Rasterizer2.fillCircle((315313321 * icon.origin.x - 1557925055 * originX) * x2 / (width * 26634163) + x1,
                y1 + (y2 - (y2 * ((1271368847 * icon.origin.y) - (1507672349 * originY)) / (height * -1472063117))), 2, 16776960, 256);
          }
        }
      }
    } catch (RuntimeException runtimeexception) {
      throw FriendsManager.wrapException(runtimeexception, "gn.as(" + ')');
    }
  }

  /**
   * True from the start of the first load call, even when that load stopped before finishing;
   * compare loaded.
   */
  public boolean isInitialized(int x) {
    try {
      return initialized;
    } catch (RuntimeException runtimeexception) {
      throw FriendsManager.wrapException(runtimeexception, "gn.al(" + ')');
    }
  }

  /**
   * Performs the same two-pass draw as drawRegion, without the check argument or exception
   * wrapping.
   */
  public final void drawRegionMapped(int x1, int y1, int x2, int y2, int screenX, int screenTop, int screenRight, int screenBottom) {
    int[] pixels = Rasterizer2.pixels;
    int viewX = Rasterizer2.width;
    int viewY = Rasterizer2.height;
    float[] depths = Rasterizer2.depths;
    int[] savedState = new int[4];
    Rasterizer2.saveClip(savedState);
    Rotation bounds = computeClippedBounds(x1, y1, x2, y2, -335719075);
    float zoom = getZoom(screenRight - screenX, x2 - x1, (byte) -11);
    int tileSize = (int) Math.ceil(zoom);
    zoomLevel = tileSize * -1245325951;
    if (!zoomCaches.containsKey(tileSize)) {
      AccessChecker maskTable = new AccessChecker(tileSize);
      maskTable.initMasks(-1987493970);
      zoomCaches.put(tileSize, maskTable);
    }
    int maxRegionX = bounds.pitch * 144753475 + -1918795367 * bounds.roll - 1;
    int maxRegionY = -880214613 * bounds.depth + bounds.yaw * -79578041 - 1;
    for (int regionX = -1918795367 * bounds.roll; regionX <= maxRegionX; regionX++) {
      for (int regionY = bounds.yaw * -79578041; regionY <= maxRegionY; regionY++) {
        squares[regionX][regionY].render(
            decoder, tileSize,
            (AccessChecker) zoomCaches.get(tileSize),
            overlays, primaryStore, secondaryStore, 0.725D);
      }
    }
    Rasterizer2.replace(pixels, viewX, viewY, depths);
    Rasterizer2.restoreClip(savedState);
    int scaled = (int) (zoom * 64.0F);
    int baseX = x1 + originX * 1557925055;
    int baseY = y1 + originY * 1507672349;
    for (int regionX = -1918795367 * bounds.roll; regionX < bounds.roll * -1918795367 + bounds.pitch * 144753475; regionX++) {
      for (int regionY = -79578041 * bounds.yaw; regionY < -880214613 * bounds.depth + -79578041 * bounds.yaw; regionY++) {
        squares[regionX][regionY].drawSpriteAtPos((screenX + ((978469312 * squares[regionX][regionY].regionX) - baseX) * scaled / 64),
            (screenBottom - ((1687100096 * squares[regionX][regionY].regionY) + 64 - baseY) * scaled / 64), scaled, (byte) -111);
      }
    }
  }

  Rotation computeBoundsWide(int x1, int y1, int x2, int y2) {
    Rotation bounds = new Rotation(this);
    int startX = x1 + 1557925055 * originX;
    int startY = 1507672349 * originY + y1;
    int endX = originX * 1557925055 + x2;
    int endY = 1507672349 * originY + y2;
    int minTileX = startX / 64;
    int minTileY = startY / 64;
    int maxTileX = endX / 64;
    int maxTileY = endY / 64;
    bounds.pitch = -406429333 * (maxTileX - minTileX + 1);
    bounds.depth = (maxTileY - minTileY + 1) * 1874990339;
    bounds.roll = (minTileX - decoder.getMinX((byte) -58)) * -810007895;
    bounds.yaw = (minTileY - WorldMapArea.getMinY(decoder, 1853155268)) * -127980169;
    if (-1918795367 * bounds.roll < 0) {
      bounds.pitch += bounds.roll * -1343085581;
      bounds.roll = 0;
    }
    if (bounds.roll * -1918795367 > squares.length - bounds.pitch * 144753475) {
      bounds.pitch = (squares.length - -1918795367 * bounds.roll) * -406429333;
    }
    if (-79578041 * bounds.yaw < 0) {
      bounds.depth += bounds.yaw * -855308331;
      bounds.yaw = 0;
    }
    if (bounds.yaw * -79578041 > squares[0].length - -880214613 * bounds.depth) {
      bounds.depth = 1874990339 * (squares[0].length - bounds.yaw * -79578041);
    }

    bounds.pitch = Math.min(bounds.pitch * 144753475, squares.length) * -406429333;
    bounds.depth = Math.min(-880214613 * bounds.depth, squares[0].length) * 1874990339;
    return bounds;
  }

  @Override
  public WorldMapRegion[][] getMapRegions() {
    // Returns the grid array itself, so changes through it reach this loader; null before load.
    return squares;
  }

  /**
   * Follows drawMarkersRaw's steps on the given loader, but takes positions from icon.tile.
   */
  public static void drawMarkersStatic(WorldMapLoader loader, int x1, int y1, int x2, int y2, HashSet set, int x6, int x7, int x8) {
    if (loader == null) {
      loader.drawMarkersRaw(x1, x1, x1, x1, set, x1, x1, x1);
    }
    try {
      if (null == loader.backgroundImage) {
        if (x8 <= 739486744) {
          throw new IllegalStateException();
        }
        return;
      }
      UiHelper.drawBitmapScaled(loader.backgroundImage, x1, y1, x2, y2, 556510573);
      if (x6 <= 0) {
        return;
      }
      if (x8 <= 739486744) {
        throw new IllegalStateException();
      }
      if (x6 % x7 < x7 / 2) {
        if (null == loader.iconsByKey) {
          if (x8 <= 739486744) {
            throw new IllegalStateException();
          }
          loader.rebuildIconMap((byte) 59);
        }
        for (Iterator iterator = set.iterator(); iterator.hasNext();) {
          if (x8 <= 739486744) {
            throw new IllegalStateException();
          }
          int intKey = (Integer) iterator.next();
          List list = (List) loader.iconsByKey.get(intKey);
          if (list == null) {
            continue;
          }
          for (Iterator iterator1 = list.iterator(); iterator1.hasNext();) {
            if (x8 <= 739486744) {
              throw new IllegalStateException();
            }
            MapIconBase icon = (MapIconBase) iterator1.next();
            Rasterizer2.fillCircle((315313321 * icon.tile.x - 1557925055 * loader.originX) * x2 / (loader.width * 26634163) + x1,
                y1 + (y2 - (y2 * ((1271368847 * icon.tile.y) - (1507672349 * loader.originY)) / (loader.height * -1472063117))), 2, 16776960, 256);
          }
        }
      }
    } catch (RuntimeException runtimeexception) {
      throw FriendsManager.wrapException(runtimeexception, "gn.as(" + ')');
    }
  }

  /**
   * Runs the same two passes as drawTiles, with RuntimeExceptions wrapped under a label.
   */
  public final void drawTilesWithSets(int x1, int y1, int x2, int y2, int screenX, int screenTop, int screenRight, int screenBottom, HashSet set, HashSet set1, int x9, int x10, boolean highlight, int check) {
    try {
      Rotation bounds = computeClippedBounds(x1, y1, x2, y2, -1118564070);
      int scaled = (int) (64.0F * getZoom(screenRight - screenX, x2 - x1, (byte) -23));
      int baseX = x1 + 1557925055 * originX;
      int baseY = 1507672349 * originY + y1;
      for (int regionX = -1918795367 * bounds.roll; regionX < 144753475 * bounds.pitch + -1918795367 * bounds.roll; regionX++) {
        if (check >= 1384699501) {
          throw new IllegalStateException();
        }
        for (int regionY = bounds.yaw * -79578041; regionY < bounds.yaw * -79578041 + bounds.depth * -880214613; regionY++) {
          if (check >= 1384699501) {
            throw new IllegalStateException();
          }
          if (highlight) {
            if (check >= 1384699501) {
              throw new IllegalStateException();
            }
            MapRegionView.refreshLinkedIcons(squares[regionX][regionY], 691877586);
          }
          squares[regionX][regionY].layoutAll(
              (screenX + ((squares[regionX][regionY].regionX * 978469312) - baseX) * scaled / 64),
              (screenBottom - ((1687100096 * squares[regionX][regionY].regionY) - baseY + 64) * scaled / 64), scaled,
              set, -1379780092);
        }
      }
      if (set1 != null) {
        if (check >= 1384699501) {
          throw new IllegalStateException();
        }
        if (x9 > 0) {
          if (check >= 1384699501) {
            return;
          }
          for (int regionX = bounds.roll * -1918795367; regionX < -1918795367 * bounds.roll + bounds.pitch * 144753475; regionX++) {
            if (check >= 1384699501) {
              throw new IllegalStateException();
            }
            for (int regionY = -79578041 * bounds.yaw; regionY < -79578041 * bounds.yaw + bounds.depth * -880214613; regionY++) {
              if (check >= 1384699501) {
                throw new IllegalStateException();
              }
              MapRegionView.drawSetIcons(squares[regionX][regionY], set1, x9, x10, (byte) 14);
            }
          }
        }
      }
    } catch (RuntimeException runtimeexception) {
      throw FriendsManager.wrapException(runtimeexception, "gn.aa(" + ')');
    }
  }

  /**
   * Performs the same rebuild as rebuildIconMapUnchecked on the given loader, which must already
   * be loaded because squares is read directly.
   */
  public static void rebuildIconMapStatic(WorldMapLoader loader) {
    if (null == loader.iconsByKey) {
      loader.iconsByKey = new HashMap();
    }
    loader.iconsByKey.clear();
    for (int column = 0; column < loader.squares.length; column++) {
      for (int row = 0; row < loader.squares[column].length; row++) {
        for (Iterator iterator = loader.squares[column][row].allIconsList((byte) 54).iterator(); iterator.hasNext();) {
          MapIconBase icon = (MapIconBase) iterator.next();
          if (!icon.hasType((byte) -32)) {
            continue;
          }
          int iconKey = icon.getIconIndex(-1941411281);
          if (!loader.iconsByKey.containsKey(iconKey)) {
            LinkedList list = new LinkedList();
            list.add(icon);
            loader.iconsByKey.put(iconKey, list);
            continue;
          }
          ((List) loader.iconsByKey.get(iconKey)).add(icon);
        }
      }
    }
  }
}
