/*
 * Builds, caches and draws the world-map image of one 64 by 64 tile region and keeps its map
 * icons. Tile data comes from one file (singleFile) or from 8 by 8 chunks (localObjects). Reading
 * tile data from an archive also scans the tiles for objects with icons and puts them in
 * iconsByKey, while setup copies outside icons that fall in the region into overlayIcons.
 * Rendering paints floors and overlays for all tiles, then walls and object sprites, into a bitmap
 * held in the static spriteCache. Later calls draw that bitmap, place icons, hit-test points and
 * draw blinking markers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.runelite.api.worldmap.WorldMapRegion;

public class MapRegionView implements WorldMapRegion {

    /**
     * Region column index, stored multiplied by 1130747063 in the constructor. Most reads multiply
     * it by -1662433017, then compare the result with a tile x shifted right by 6 or pack it into
     * archive and cache keys.
     */
    int regionX;
    /**
     * Wall colour for objects whose definition has a nonzero interactive value; other walls use
     * lightGreyColor. Both values are ARGB with full alpha.
     */
    static final int warningColor = 0xFFCC0000;
    /**
     * Passed with cellSize to the spriteCache constructor. Separately, putWithSize is given four
     * bytes per pixel for each bitmap stored.
     */
    static final int regionSize = 37748736;
    static final int cellSize = 256;
    /**
     * Chunks (MapRegion) whose two coordinate values match this region; they are used whenever
     * singleFile is null. The loadGameObjects family only appends to this list and never clears
     * it.
     */
    LinkedList localObjects;
    /**
     * Copies of outside icons whose tile lies in this region, each with its own freshly built
     * label. They are placed from their tile position inside the region, not from a map key.
     */
    List overlayIcons;
    /**
     * Icons found by scanning tile objects, keyed by a PackedCoord of plane 0 and the local tile
     * x, y, so the plane is not part of the key. Cleared at the start of every load and every
     * setup call.
     */
    HashMap iconsByKey;
    int regionY;
    /**
     * When non-null, the whole 64 by 64 region comes from this one data object. Loading, drawing
     * and reset then ignore localObjects.
     */
    MapRegion2 singleFile;
    /**
     * Fonts keyed by ScaleLevel. Building a label requires at least a LOW entry, plus an entry for
     * the level that the element selects.
     */
    final HashMap fontMap;
    /**
     * Fill colour for tiles with neither floor nor overlay, and the base passed to tint lookups.
     * It is forced fully opaque in the constructor.
     */
    int defaultColor;
    /**
     * Set at the start of each render. Multiplied by -1015934349 it gives the pixel side of one
     * tile, and every tile-drawing method uses that product.
     */
    int tileScale;
    static final int lightGreyColor = 0xFFCCCCCC;
    /**
     * Shared by every view: rendered region bitmaps keyed by region x, region y and tile pixel
     * size, so one region can hold a bitmap per zoom level.
     */
    public static LruCache spriteCache = new LruCache(regionSize, cellSize);

    /**
     * Copies into overlayIcons each icon that is shown on the map and whose tile, shifted right by
     * 6 (divided by 64), lands in this region; tile (3210, 3420) lands in region (50, 53). A flag
     * of -703108882 returns before any item is handled, and no call in this file passes it.
     */
    void collectIcons(List list, int dummyflag) {
        try {
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                if (dummyflag == -703108882) {
                    return;
                }
                ChatCommands icon = (ChatCommands) iterator.next();

                // An icon whose element definition has showOnMap false is skipped entirely, so it
                // never gets a copy or a label.
                if (RestQueryTask.cachedOrNew(584831681 * icon.width, -465814790).showOnMap) {
                    // Shifting a tile coordinate right by 6 gives the index of its 64-tile region;
                    // x and y are checked separately.
                    if (((icon.tile.x * 315313321) >> 6) == regionX * -1662433017) {
                        if (dummyflag == -703108882) {
                            return;
                        }
                        if (-1047380885 * regionY == (icon.tile.y * 1271368847) >> 6) {
                            if (dummyflag == -703108882) {
                                throw new IllegalStateException();
                            }
                            // The copy uses the original tile for both coordinate arguments and
                            // gets a label built for the current fonts, so the caller's icon
                            // object is never added or changed.
                            ChatCommands copy = new ChatCommands(icon.tile, icon.tile, 584831681 * icon.width, findLabel(this, 584831681 * icon.width, 608614922));

                            overlayIcons.add(copy);
                        }
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            // Any RuntimeException is passed to wrapException with a short tag for this method,
            // and whatever that returns is thrown instead.
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.ao(").append(')').toString());
        }
    }

    /**
     * Picks the ScaleLevel whose step size equals the element's page count value, trying MEDIUM,
     * HIGH, then LOW. It splits the name into lines with that level's font and returns the name,
     * the widest line width, half the total line height and the level. It returns null when the
     * name, fontMap, the LOW font, a matching level or that level's font is missing.
     */
    ObjectEntry findLabelFor(MapElementDefinition element) {
        if (element.name == null || null == fontMap || fontMap.get(ScaleLevel.LOW) == null) {
            return null;
        }

        // A LOW font is required even when the element selects MEDIUM or HIGH.
        int id = element.pageCount * -1620835117;
        ScaleLevel[] levels = {ScaleLevel.MEDIUM, ScaleLevel.HIGH, ScaleLevel.LOW};

        // Find scale level
        ScaleLevel level = null;
        for (int i = 0; i < levels.length; i++) {
            ScaleLevel l = levels[i];
            // The first level in the array order that matches wins; when none matches, the element
            // gets no label at all.
            if (-1193314483 * l.stepSize == id) {
                level = l;
                break;
            }
        }

        if (level == null) {
            return null;
        }

        FontCanvas cache = (FontCanvas) fontMap.get(level);
        if (null == cache) {
            return null;
        }

        // lineCount is asked with a very large width, and its result sizes the array that
        // breakLines then fills, so each slot holds one line of the name.
        String[] parts = new String[cache.lineCount(element.name, 1000000)];
        cache.breakLines(element.name, null, parts);
        // Half of the line count times the line spacing: a two-line name with verticalSpace 12
        // gives 2 * 12 / 2 = 12.
        int lineHeight = parts.length * cache.verticalSpace / 2;

        // Compute the longest of label's parts
        int maxWidth = 0;
        for (String str : parts) {
            int width = cache.stringWidth(str);
            if (width > maxWidth) {
                maxWidth = width;
            }
        }

        // The width stored is that of the longest line, so a name split as "Fishing" and "spot" is
        // as wide as "Fishing".
        return new ObjectEntry (element.name, maxWidth, lineHeight, level);
    }

    /**
     * Quicksorts strings[from..to] in place and applies every swap to values too, so each short
     * stays paired with its string. Both bounds are inclusive. A flag at or below -294867779
     * returns at once; the recursive calls pass larger values, so recursion always proceeds.
     */
    public static void  sortStrings(String[] strings, short[] values, int from, int to, int dummyflag) {
        try {
            if (from < to) {
                if (dummyflag <= -294867779) {
                    return;
                }
                // The middle element is the pivot and is parked at index to while the range is
                // partitioned.
                int pivot = (to + from) / 2;
                int store = from;
                String temp = strings[pivot];
                strings[pivot] = strings[to];
                strings[to] = temp;
                short tmp = values[pivot];
                values[pivot] = values[to];
                values[to] = tmp;

                for (int i = from; i < to; i++) {
                    // A null pivot sends every element left. Null strings never move left of a
                    // non-null pivot, so they end up after it. Comparing against (i & 1) means
                    // equal strings move left only at odd indices, which spreads duplicates over
                    // both sides.
                    if ((temp == null) || ((strings[i] != null) && (strings[i].compareTo(temp) < (i & 1)))) {
                        if (dummyflag <= -294867779) {
                            throw new IllegalStateException();
                        }
                        String s = strings[i];
                        strings[i] = strings[store];
                        strings[store] = s;
                        short v = values[i];
                        values[i] = values[store];
                        values[store++] = v;
                    }
                }

                // Moves the pivot into slot store; everything left of it now compares below it.
                // For ["b", "a", "c"] the pivot "a" ends at 0, giving ["a", "c", "b"], and only
                // range 1..2 recurses further.
                strings[to] = strings[store];
                strings[store] = temp;
                values[to] = values[store];
                values[store] = tmp;
                // The pivot's final slot is excluded from both halves; ranges where from is not
                // below to stop immediately.
                sortStrings(strings, values, from, store - 1, 618932446);
                sortStrings(strings, values, 1 + store, to, 283763793);
            }
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.ag(").append(')').toString());
        }
    }

    /**
     * Draws an icon's label text under the font of the label's scale level. It returns quietly
     * when the icon has no label or the level does not accept the given scale. The colour comes
     * from the element's scale value with the alpha byte forced to 0xFF.
     */
    void drawIconAt(MapIconBase icon, MapElementDefinition element, int x, int y, float scale) {
        ObjectEntry label = icon.getIconDefinition(1350985923);
        if (label == null) {
            return;
        }
        // The level itself decides whether the current zoom scale is high enough for its text.
        if (!label.type.isAboveMin(scale, 888856002)) {
            return;
        }
        FontCanvas cache = (FontCanvas) fontMap.get(label.type);
        cache.drawInBox(label.name, x - -863377403 * label.id / 2, y, -162824085 * label.id, label.sizeCode * -1292495174, 110885965 * element.scale | 0xFF000000, 0, 1, 0, cache.verticalSpace / 2);
    }

    /**
     * Reads this region's data from the archive and feeds it to the tile data. With singleFile it
     * returns whether that file is now loaded, scanning all 64 by 64 tiles for icons when it is.
     * Otherwise it feeds every chunk and returns true only when all of them are loaded, and only
     * then scans each chunk's 8 by 8 tiles. Icons are cleared first, so a false result leaves none
     * until a later call succeeds. The flag must be above 96758181.
     */
    boolean loadRegion(int fileId, Archive archive, int dummyflag) {
        try {
            iconsByKey.clear();
            // The key passed to Archive.getFile packs region x above an 8-bit region y: region
            // (50, 53) gives 50 * 256 + 53 = 12853.
            byte[] data = Archive.getFile(archive, (regionX * -1662433017 << 8) | (-1047380885 * regionY), fileId, 646290048);
            ByteBuffer3 packet = null;
            if (null != data) {
                if (dummyflag <= 96758181) {
                    throw new IllegalStateException();
                }
                // When no data came back, packet stays null and is still handed to applyData,
                // which decides what a null packet means.
                packet = new ByteBuffer3(data);
            }

            if (null != singleFile) {
                if (dummyflag <= 96758181) {
                    throw new IllegalStateException();
                }
                // Data is applied before isLoaded is asked, so a call can complete loading and
                // scan icons in the same pass.
                TileMapData.applyData(singleFile, packet, 854810748);
                if (TileMapData.isLoaded(singleFile, -800778077)) {
                    if (dummyflag <= 96758181) {
                        throw new IllegalStateException();
                    }
                    // The single file covers the whole region, so tiles 0 to 63 are scanned in
                    // both directions.
                    drawRegionCells(this, 0, 0, 64, 64, singleFile, (byte) 0);
                    return true;
                }
                return false;
            }

            boolean result = true;
            Iterator iterator = localObjects.iterator();

            while (iterator.hasNext()) {
                if (dummyflag <= 96758181) {
                    throw new IllegalStateException();
                }
                MapRegion object = (MapRegion) iterator.next();

                TileMapData.applyData(object, packet, 854810748);
                // Using &= instead of stopping early lets every chunk receive the data even after
                // one reports it is not loaded yet.
                result &= TileMapData.isLoaded(object, -1721222484);
            }

            // Icons are scanned only when all chunks loaded, because a partly loaded region would
            // give a partial icon set.
            if (result) {
                if (dummyflag <= 96758181) {
                    throw new IllegalStateException();
                }
                iterator = localObjects.iterator();

                while (iterator.hasNext()) {
                    if (dummyflag <= 96758181) {
                        throw new IllegalStateException();
                    }
                    MapRegion object = (MapRegion) iterator.next();

                    // A chunk's base values count 8-tile blocks, so multiplying by 8 gives its
                    // first tile: base (2, 5) scans x 16 to 23 and y 40 to 47.
                    drawRegionCells(this, object.getBaseXValue(-944866155) * 8, 8 * MapRegion.baseYOf(object, (byte) 2), 8, 8, object, (byte) 0);
                }
            }

            return result;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.ak(").append(')').toString());
        }
    }

    /**
     * Places each scanned icon for a region drawn at (x, y) with side size, stores that screen
     * position in the icon and draws it unless its element index is in hiddenIcons. Icons that
     * fail hasType keep their old offsets and are not drawn.
     */
    public static void layoutIconsOutside(MapRegionView regionView, int x, int y, HashSet hiddenIcons, int size) {
        if (regionView == null) {
            regionView.refreshLinkedIconsD(x);
            return;
        }
        // Pixels per tile on screen: a 256-pixel region gives 4, and centeringOffset is then 2.
        float tileSize = size / 64.0F;
        float centeringOffset = tileSize / 2.0F;

        Set set = regionView.iconsByKey.entrySet();

        Iterator it = set.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            PackedCoord key = (PackedCoord) entry.getKey();
            // The tile's left edge plus the tile width, minus half a tile: key x 10 at x 100 gives
            // 100 + 40 - 2 = 138.
            int offX = (int) (x + (tileSize * (315313321 * key.x)) - centeringOffset);
            // Y is flipped so tile row 0 sits at the bottom: key y 20 with y 50 and size 256 gives
            // 50 + 256 - 80 - 2 = 224.
            int offY = (int) (y + size - (tileSize * (1271368847 * key.y)) - centeringOffset);
            MapIconBase icon = (MapIconBase) entry.getValue();
            if (null != icon && icon.hasType((byte) -53)) {
                icon.offsetX = -2022463191 * offX;
                icon.offsetY = 886575043 * offY;
                // Hidden icons still get their offsets, so hit tests and markers keep working for
                // them; only drawing is skipped.
                if (!hiddenIcons.contains(MapElementDefinition.indexOf(RestQueryTask.cachedOrNew(icon.getIconIndex(-1280529505), 1361764233), (byte) -59))) {
                    regionView.drawIconPosition(icon, offX, offY, tileSize, -1946990722);
                }
            }
        }
    }

    // Packs scale, region x and region y into one key
    static long packKey(int regionX, int regionY, int scale) {
        // Scale sits above bit 16 and x and y take 8 bits each: region (50, 53) at scale 4 gives
        // 262144 + 12800 + 53 = 274997. The fields stay apart only while x and y are below 256,
        // and the shift is done in int before widening to long.
        return scale << 16 | regionX << 8 | regionY;
    }

    /**
     * An unmodifiable view over the live values of iconsByKey, so later loads show through it.
     * Overlay icons are not included.
     */
    @Override
    public Collection getMapIcons() {
        return Collections.unmodifiableCollection(getIconMap().values());
    }

    /**
     * Lays out and draws both icon sets for a region drawn at (x, y) with side size. Scanned icons
     * come first, so overlay labels paint over them. A null hidden set becomes an empty one, so
     * nothing is hidden.
     */
    void layoutAll(int x, int y, int size, HashSet hiddenIcons, int dummyflag) {
        try {
            if (hiddenIcons == null) {
                hiddenIcons = new HashSet ();
            }
            // Both flag values passed here are on the side of the checks that lets the methods run
            // fully.
            layoutIconsStatic(this, x, y, hiddenIcons, size, (short) 7052);
            layoutIconsAtPos(x, y, hiddenIcons, size, -55583074);
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.ac(").append(')').toString());
        }
    }

    /**
     * Calls init on each scanned icon built as a Window, which addIcon creates for definitions
     * that have transforms. Other icons are left alone. A flag at or below -358076089 throws on
     * the first icon.
     */
    public static void refreshLinkedIcons(MapRegionView regionView, int dummyflag) {
        if (regionView == null) {
            regionView.refreshLinkedIconsD(dummyflag);
            return;
        }
        try {
            Iterator iterator = regionView.iconsByKey.values().iterator();
            while (iterator.hasNext()) {
                if (dummyflag <= -358076089) {
                    throw new IllegalStateException();
                }
                MapIconBase icon = (MapIconBase) iterator.next();
                // Only Window icons carry per-definition state that init refreshes; ChatCommands
                // icons are skipped.
                if (icon instanceof Window) {
                    ((Window) icon).init(-2104129776);
                }
            }
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.aq(").append(')').toString());
        }
    }

    /**
     * Paints a chunk-based region in two passes over every chunk's 8 by 8 tiles. The first pass
     * draws floors and overlays and the second draws walls and sprites, so no later chunk's floor
     * covers an earlier chunk's lines. Any flag other than -988951313 makes it return or throw;
     * both render paths pass that value.
     */
    void drawRegion(AccessChecker maskTable, FlagSprite[] sprites, Layouter layouter, TileSource tileSources, int dummyflag) {
        try {
            Iterator iterator = localObjects.iterator();

            MapRegion object;

            while (iterator.hasNext()) {
                if (dummyflag != -988951313) {
                    return;
                }
                object = (MapRegion) iterator.next();

                // The bounds are read from the chunk on every loop test, so each chunk spans
                // exactly eight columns starting at base * 8.
                int startX = 8 * object.getBaseXValue(-944866155);

                while (startX < 8 * object.getBaseXValue(-944866155) + 8) {
                    if (dummyflag != -988951313) {
                        throw new IllegalStateException();
                    }
                    int startY = 8 * MapRegion.baseYOf(object, (byte) 2);

                    while (startY < 8 * MapRegion.baseYOf(object, (byte) 2) + 8) {
                        if (dummyflag != -988951313) {
                            return;
                        }
                        drawTileBase(startX, startY, object, maskTable, layouter, tileSources, (byte) 16);
                        drawTileIcons(startX, startY, object, maskTable, tileSources, 640677467);
                        ++startY;
                    }

                    ++startX;
                }
            }

            // The second pass restarts from the first chunk; merging it into the first loop would
            // let floors from later tiles overwrite sprites that reach past their own tile.
            iterator = localObjects.iterator();

            while (iterator.hasNext()) {
                object = (MapRegion) iterator.next();

                int startX = 8 * object.getBaseXValue(-944866155);

                while (startX < 8 * object.getBaseXValue(-944866155) + 8) {
                    if (dummyflag != -988951313) {
                        throw new IllegalStateException();
                    }
                    int startY = 8 * MapRegion.baseYOf(object, (byte) 2);

                    while (startY < 8 * MapRegion.baseYOf(object, (byte) 2) + 8) {
                        if (dummyflag != -988951313) {
                            throw new IllegalStateException();
                        }
                        drawTileAll(startX, startY, object, maskTable, sprites, 609911660);
                        ++startY;
                    }

                    ++startX;
                }
            }
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.ar(").append(')').toString());
        }
    }

    /**
     * Clears scanned icons, appends every MapRegion from mapRegions whose two coordinate values
     * equal this region's, then copies matching outside icons. A flag of 1 returns before anything
     * is appended.
     */
    void loadGameObjects(ArrayList mapRegions, List mapIcons, byte dummyflag) {
        try {
            iconsByKey.clear();

            Iterator iterator = mapRegions.iterator();

            while (iterator.hasNext()) {
                if (dummyflag == 1) {
                    return;
                }
                MapRegion mapRegion = (MapRegion) iterator.next();

                // Both the x-side and the y-side value must match; a chunk from a neighbouring
                // region is skipped.
                if (mapRegion.getFrameCountSafe((byte) 97) == regionX * -1662433017) {
                    if (dummyflag == 1) {
                        throw new IllegalStateException();
                    }
                    if (mapRegion.getTickCountChecked((byte) -109) == -1047380885 * regionY) {
                        if (dummyflag == 1) {
                            return;
                        }
                        // Appends without checking for an existing entry, and localObjects is
                        // never cleared here.
                        localObjects.add(mapRegion);
                    }
                }
            }

            // Overlay icons are collected after the chunks, but neither step depends on the other.
            collectIcons(mapIcons, 332037877);
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.ax(").append(')').toString());
        }
    }

    /**
     * Wraps the given names array in a string TypedArray. Size and capacity both come from the
     * array length, each stored through its own multiplier.
     */
    public static TypedArray createLabelSet(String[] names, int dummyflag) {
        try {
            TypedArray typedArray = new TypedArray(CacheWriter.STRING, false);
            // The array itself is stored, so later writes to names are seen through the
            // TypedArray.
            typedArray.strings = names;
            typedArray.size = 760271497 * names.length;
            typedArray.capacity = names.length * 286297;
            return typedArray;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.ac(").append(')').toString());
        }
    }

    /**
     * Draws blinking markers for scanned icons whose icon index is in ids, at the offsets saved by
     * the last layout, then does the same for overlay icons. The x and y arguments reach
     * drawMarker as its time and blink period. A flag of 0 throws on the first icon.
     */
    public static void drawSetIcons(MapRegionView regionView, HashSet ids, int x, int y, byte dummyflag) {
        if (regionView == null) {
            regionView.drawSetIconsB(ids, x, x, dummyflag);
            return;
        }

        try {
            Iterator iterator = regionView.iconsByKey.values().iterator();
            while (iterator.hasNext()) {
                if (dummyflag == 0) {
                    throw new IllegalStateException();
                }
                MapIconBase icon = (MapIconBase) iterator.next();

                // hasType is asked on every icon; icons that fail it are not marked even when
                // their index is in ids.
                if (!icon.hasType((byte) -27)) {
                    if (dummyflag == 0) {
                        throw new IllegalStateException();
                    }
                    continue;
                }

                int iconId = icon.getIconIndex(-498181914);

                // Scanned icons are matched by raw icon index, while overlay icons in
                // drawSetIconsStatic are matched by their element's indexOf.
                if (ids.contains(iconId)) {
                    if (dummyflag == 0) {
                        throw new IllegalStateException();
                    }
                    // Markers use the stored offsets, so they appear only where an earlier layout
                    // call placed the icons.
                    regionView.drawMarker(RestQueryTask.cachedOrNew(iconId, 919064390), -1760492775 * icon.offsetX, -580921109 * icon.offsetY, x, y, (byte) 92);
                }
            }

            // The overlay pass always runs after the scanned icons, so overlay markers paint on
            // top.
            drawSetIconsStatic(regionView, ids, x, y, -1062381028);
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.az(").append(')').toString());
        }
    }

    /**
     * Draws the map-scene sprite of each object on one tile, plane by plane. Objects whose kind
     * value is out of the accepted range, other than TYPE_TWENTYTWO, are skipped, as are
     * definitions with no map-scene id.
     */
    void drawTileOverlays(int localX, int localY, TileMapData tileMapData, FlagSprite[] sprites) {
        for (int i = 0; i < -1796200871 * tileMapData.localY; i++) {
            ClientUtils[] objects = tileMapData.tileObjects[i][localX][localY];

            if (null != objects && objects.length != 0) {
                ClientUtils[] tiles = objects;

                for (int j = 0; j < tiles.length; j++) {
                    ClientUtils tile = tiles[j];

                    // An object is drawn when its kind passes Mode2.isInRange or equals the
                    // TYPE_TWENTYTWO code.
                    if (!Mode2.isInRange(1785324239 * tile.regionY, -1852308377) && 1785324239 * tile.regionY != 434012087 * TileKind.TYPE_TWENTYTWO.code) {
                        continue;
                    }

                    ObjectDefinition2 definition = DefinitionLookup.getDefinition(-899114423 * tile.regionX, (byte) 84);

                    // A map-scene id of -1 means the definition has no sprite; any other value
                    // indexes the sprites array directly.
                    if (-1 != definition.mapSceneId * -2067711177) {
                        // A regionPlane value of 1 or 3 uses sizeX as the height, any other uses
                        // sizeY, so the two sizes swap for those values.
                        int height = (1 == 662252941 * tile.regionPlane || 3 == tile.regionPlane * 662252941) ? (1663536607 * definition.sizeX) : (-258293333 * definition.sizeY);
                        // The top is 64 - height - localY tiles down: with 4-pixel tiles, localY
                        // 10 and height 1 gives (64 - 1 - 10) * 4 = 212, the tile's own row, and
                        // taller objects start higher. The sprite is tileScale * -2031868698 on
                        // each side, exactly twice the per-tile product.
                        sprites[definition.mapSceneId * -2067711177].drawScaled(localX * (tileScale * -1015934349), (64 - height - localY) * (tileScale * -1015934349), -2031868698 * tileScale, -2031868698 * tileScale);
                    }
                }
            }
        }
    }

    /**
     * Returns the floor colour of one tile. A tile whose plane-0 floor id is 0 has no floor and
     * gets defaultColor; any other tile asks the layouter for its colour at (localX, localY). The
     * flag must be above 1712210873.
     */
    int getTileHeight(int localX, int localY, TileMapData tileMapData, Layouter layouter, int dummyflag) {
        try {
            // Floor ids start at 1, so 0 marks an empty floor; drawTileBase subtracts 1 and tests
            // for -1, which is the same case.
            if (0 == tileMapData.tileFloorIds[0][localX][localY]) {
                if (dummyflag <= 1712210873) {
                    throw new IllegalStateException();
                }
                return defaultColor * 2133881907;
            }
            return layouter.getColor(localX, localY, 1533963460);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.ay(").append(')').toString());
        }
    }

    /**
     * draw object
     */
    void drawTileSprites(int localX, int localY, TileMapData tileMapData, FlagSprite[] sprites, int dummyflag) {
        // Same sprite pass as drawTileOverlays, with a flag that must be below -1620448088. Both
        // calls in this file pass values below it.
        try {
            for (int i = 0; i < -1796200871 * tileMapData.localY; i++) {
                if (dummyflag >= -1620448088) {
                    return;
                }
                ClientUtils[] objects = tileMapData.tileObjects[i][localX][localY];

                if (null != objects) {
                    if (dummyflag >= -1620448088) {
                        throw new IllegalStateException();
                    }
                    if (objects.length == 0) {
                        continue;
                    }
                    ClientUtils[] tiles = objects;

                    for (int j = 0; j < tiles.length; j++) {
                        if (dummyflag >= -1620448088) {
                            throw new IllegalStateException();
                        }
                        ClientUtils tile = tiles[j];

                        // Kinds outside the accepted range are skipped unless they equal
                        // TYPE_TWENTYTWO.
                        if (!Mode2.isInRange(1785324239 * tile.regionY, -802177960)) {
                            if (dummyflag >= -1620448088) {
                                throw new IllegalStateException();
                            }
                            if (434012087 * TileKind.TYPE_TWENTYTWO.code != tile.regionY * 1785324239) {
                                if (dummyflag >= -1620448088) {
                                    return;
                                }
                                continue;
                            }
                        }
                        ObjectDefinition2 definition = DefinitionLookup.getDefinition(-899114423 * tile.regionX, (byte) 67);

                        if (-1 != -2067711177 * definition.mapSceneId) {
                            if (dummyflag >= -1620448088) {
                                throw new IllegalStateException();
                            }
                            int height = 1 == 662252941 * tile.regionPlane || 3 == tile.regionPlane * 662252941 ? definition.sizeX * 1663536607 : (-258293333 * definition.sizeY);
                            sprites[definition.mapSceneId * -2067711177].drawScaled(localX * (-1015934349 * tileScale), (64 - height - localY) * (tileScale * -1015934349), -2031868698 * tileScale, -2031868698 * tileScale);
                        }
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.at(").append(')').toString());
        }
    }

    /**
     * Draws the wall and corner lines of one tile for objects of kind 0 to 3 or kind 9. The line
     * is red when the object's definition has a nonzero interactive value and grey otherwise. The
     * object's regionPlane value picks the side or corner. The flag must be below 720395094.
     */
    void drawTileLines(int localX, int localY, TileMapData tileMapData, int dummyflag) {
        try {
            for (int i = 0; i < -1796200871 * tileMapData.localY; i++) {
                if (dummyflag >= 720395094) {
                    return;
                }
                ClientUtils[] objects = tileMapData.tileObjects[i][localX][localY];

                if (null != objects) {
                    if (dummyflag >= 720395094) {
                        throw new IllegalStateException();
                    }
                    if (0 == objects.length) {
                        continue;
                    }
                    ClientUtils[] tiles = objects;

                    for (int j = 0; j < tiles.length; j++) {
                        if (dummyflag >= 720395094) {
                            throw new IllegalStateException();
                        }
                        ClientUtils tile = tiles[j];

                        // Only kinds from TYPE_ZERO to TYPE_THREE, plus TYPE_NINE, reach the
                        // drawing code below.
                        boolean doDraw = (tile.regionY * 1785324239 >= 434012087 * TileKind.TYPE_ZERO.code) && (tile.regionY * 1785324239 <= 434012087 * TileKind.TYPE_THREE.code);
                        doDraw = doDraw || (434012087 * TileKind.TYPE_NINE.code == tile.regionY * 1785324239);

                        if (doDraw) {
                            if (dummyflag >= 720395094) {
                                throw new IllegalStateException();
                            }
                            // Each object's definition is looked up for its interactive value
                            // before any line is drawn.
                            int colour = 0 != DefinitionLookup.getDefinition(tile.regionX * -899114423, (byte) 102).interactive * -1463765295 ? warningColor : lightGreyColor;

                            // Kind 0 is a single wall on the side picked by regionPlane modulo 4.
                            if (434012087 * TileKind.TYPE_ZERO.code == tile.regionY * 1785324239) {
                                if (dummyflag >= 720395094) {
                                    throw new IllegalStateException();
                                }
                                drawWallOrEdge(localX, localY, tile.regionPlane * 662252941, colour, (byte) 23);
                            }

                            // Kind 2 draws two adjacent sides: grey on side regionPlane and the
                            // object colour on the next side. Value 3 gives the bottom side in
                            // grey and the left side (4 % 4 = 0) in colour.
                            if (1785324239 * tile.regionY == 434012087 * TileKind.TYPE_TWO.code) {
                                drawWallOrEdge(localX, localY, tile.regionPlane * 662252941, lightGreyColor, (byte) 41);
                                drawWallOrEdge(localX, localY, 662252941 * tile.regionPlane + 1, colour, (byte) 20);
                            }

                            // Kind 3 marks one corner pixel: values 0 to 3 pick top-left,
                            // top-right, bottom-right and bottom-left.
                            if (434012087 * TileKind.TYPE_THREE.code == 1785324239 * tile.regionY) {
                                if (dummyflag >= 720395094) {
                                    throw new IllegalStateException();
                                }
                                if (0 == tile.regionPlane * 662252941) {
                                    if (dummyflag >= 720395094) {
                                        throw new IllegalStateException();
                                    }
                                    // Top-left pixel: x = localX * s and y = (63 - localY) * s,
                                    // with s the tile pixel size.
                                    Rasterizer2.drawHorizontalLine(localX * (-1015934349 * tileScale), (-1015934349 * tileScale) * (63 - localY), 1, colour);
                                }

                                if (1 == 662252941 * tile.regionPlane) {
                                    // Top-right: s - 1 is added to x, the last column of the tile.
                                    Rasterizer2.drawHorizontalLine(localX * (-1015934349 * tileScale) + (-1015934349 * tileScale) - 1, (63 - localY) * (tileScale * -1015934349), 1, colour);
                                }

                                if (662252941 * tile.regionPlane == 2) {
                                    if (dummyflag >= 720395094) {
                                        throw new IllegalStateException();
                                    }
                                    // Bottom-right: s - 1 is added to both x and y.
                                    Rasterizer2.drawHorizontalLine((-1015934349 * tileScale) + (-1015934349 * tileScale) * localX - 1, (63 - localY) * (tileScale * -1015934349) + (-1015934349 * tileScale) - 1, 1, colour);
                                }

                                if (tile.regionPlane * 662252941 == 3) {
                                    // Bottom-left: only y moves to the tile's last row.
                                    Rasterizer2.drawHorizontalLine((-1015934349 * tileScale) * localX, (63 - localY) * (-1015934349 * tileScale) + (-1015934349 * tileScale) - 1, 1, colour);
                                }
                            }

                            // Kind 9 draws a diagonal one pixel per row across the tile.
                            if (tile.regionY * 1785324239 == 434012087 * TileKind.TYPE_NINE.code) {
                                if (dummyflag >= 720395094) {
                                    throw new IllegalStateException();
                                }
                                // An even value runs from the bottom-left pixel up to the
                                // top-right; with s = 4 and tile (0, 63) the pixels are (0, 3),
                                // (1, 2), (2, 1), (3, 0).
                                if (tile.regionPlane * 662252941 % 2 == 0) {
                                    if (dummyflag >= 720395094) {
                                        throw new IllegalStateException();
                                    }
                                    for (int l = 0; l < (-1015934349 * tileScale); l++) {
                                        if (dummyflag >= 720395094) {
                                            throw new IllegalStateException();
                                        }
                                        // The y start s * (64 - localY) - 1 is the tile's bottom
                                        // row, moving up by one per step.
                                        Rasterizer2.drawHorizontalLine(l + (-1015934349 * tileScale) * localX, (-1015934349 * tileScale) * (64 - localY) - 1 - l, 1, colour);
                                    }
                                } else {
                                    for (int l = 0; l < (-1015934349 * tileScale); l++) {
                                        if (dummyflag >= 720395094) {
                                            return;
                                        }
                                        // An odd value runs from the top-left down to the
                                        // bottom-right, one pixel per row.
                                        Rasterizer2.drawHorizontalLine(l + (-1015934349 * tileScale) * localX, l + (-1015934349 * tileScale) * (63 - localY), 1, colour);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.ah(").append(')').toString());
        }
    }

    /**
     * Vertical offset that aligns a bitmap to a point: align index 1 gives 0 (top edge), 2 gives
     * minus half the height, and any other value gives minus the full height. A height of 15 with
     * index 2 gives -7, because int division truncates.
     */
    public static int getAlignOffsetY(MapRegionView regionView, Bitmap bitmap, BlendMode align, int dummyflag) {
        if (regionView == null) {
            regionView.getCenterOffsetC(bitmap, align, dummyflag);
        }

        try {
            // The index is read through its multiplier before the switch.
            switch (1471895381 * align.index) {
                case 1:
                    return 0;
                case 2:
                    return -bitmap.height / 2;
                default:
                    return -bitmap.height;
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.bc(").append(')').toString());
        }
    }

    /**
     * Static form of getTileHeight without the flag: defaultColor for an empty plane-0 floor, the
     * layouter's colour otherwise.
     */
    public static int getTileHeightStatic(MapRegionView regionView, int localX, int localY, TileMapData tileMapData, Layouter layouter) {
        if (regionView == null) {
            regionView.refreshLinkedIconsC();
        }
        if (0 == tileMapData.tileFloorIds[0][localX][localY]) {
            return regionView.defaultColor * 2133881907;
        }
        return layouter.getColor(localX, localY, 1130577359);
    }

    /**
     * Static form of drawTileLines without flag checks; walls go through regionView.drawWallOrEdge
     * and corners and diagonals through Rasterizer2.
     */
    public static void drawTileEdges(MapRegionView regionView, int localX, int localY, TileMapData tileMapData) {
        if (regionView == null) {
            regionView.findLabelB(localX);
        }

        for (int i = 0; i < -1796200871 * tileMapData.localY; i++) {
            ClientUtils[] objects = tileMapData.tileObjects[i][localX][localY];

            if (null != objects && 0 != objects.length) {
                ClientUtils[] tiles = objects;

                for (int j = 0; j < tiles.length; j++) {
                    ClientUtils tile = tiles[j];
                    int kind = tile.regionY * 1785324239;
                    boolean doDraw = (kind >= 434012087 * TileKind.TYPE_ZERO.code) && (kind <= 434012087 * TileKind.TYPE_THREE.code);
                    doDraw = doDraw || (434012087 * TileKind.TYPE_NINE.code == kind);

                    if (doDraw) {
                        int val = 0 != DefinitionLookup.getDefinition(tile.regionX * -899114423, (byte) 24).interactive * -1463765295 ? warningColor : lightGreyColor;

                        if (434012087 * TileKind.TYPE_ZERO.code == tile.regionY * 1785324239) {
                            regionView.drawWallOrEdge(localX, localY, 662252941 * tile.regionPlane, val, (byte) 86);
                        }

                        if (tile.regionY * 1785324239 == 434012087 * TileKind.TYPE_TWO.code) {
                            // -3355444 is 0xFFCCCCCC as a signed int, the same grey as
                            // lightGreyColor.
                            regionView.drawWallOrEdge(localX, localY, 662252941 * tile.regionPlane, -3355444, (byte) 110);
                            regionView.drawWallOrEdge(localX, localY, 662252941 * tile.regionPlane + 1, val, (byte) 24);
                        }

                        if (434012087 * TileKind.TYPE_THREE.code == 1785324239 * tile.regionY) {
                            if (0 == 662252941 * tile.regionPlane) {
                                Rasterizer2.drawHorizontalLine(localX * (-1015934349 * regionView.tileScale), (63 - localY) * (-1015934349 * regionView.tileScale), 1, val);
                            }

                            if (1 == 662252941 * tile.regionPlane) {
                                Rasterizer2.drawHorizontalLine(localX * (-1015934349 * regionView.tileScale) + (-1015934349 * regionView.tileScale) - 1, (63 - localY) * (-1015934349 * regionView.tileScale), 1, val);
                            }

                            if (662252941 * tile.regionPlane == 2) {
                                Rasterizer2.drawHorizontalLine((-1015934349 * regionView.tileScale) + (-1015934349 * regionView.tileScale) * localX - 1, (63 - localY) * (-1015934349 * regionView.tileScale) + (-1015934349 * regionView.tileScale) - 1, 1, val);
                            }

                            if (662252941 * tile.regionPlane == 3) {
                                Rasterizer2.drawHorizontalLine((-1015934349 * regionView.tileScale) * localX, (-1015934349 * regionView.tileScale) * (63 - localY) + (-1015934349 * regionView.tileScale) - 1, 1, val);
                            }
                        }

                        if (tile.regionY * 1785324239 == 434012087 * TileKind.TYPE_NINE.code) {
                            if (662252941 * tile.regionPlane % 2 == 0) {
                                for (int l = 0; l < (-1015934349 * regionView.tileScale); l++) {
                                    Rasterizer2.drawHorizontalLine(l + (-1015934349 * regionView.tileScale) * localX, (-1015934349 * regionView.tileScale) * (64 - localY) - 1 - l, 1, val);
                                }
                            } else {
                                for (int l = 0; l < (-1015934349 * regionView.tileScale); l++) {
                                    Rasterizer2.drawHorizontalLine(l + (-1015934349 * regionView.tileScale) * localX, l + (-1015934349 * regionView.tileScale) * (63 - localY), 1, val);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the cached bitmap for a region and tile size, or null when nothing has been stored
     * under that key. The key is built by ElementGroup.packKey, not by this class's packKey.
     */
    static Bitmap getSprite(int x, int y, int scale) {
        return (Bitmap) spriteCache.getCached(ElementGroup.packKey(x, y, scale, (byte)1));
    }

    /**
     * Static form of loadGameObjects without the flag: clears scanned icons, appends matching
     * chunks, then copies matching outside icons.
     */
    public static void loadIcons(MapRegionView regionView, ArrayList mapRegions, List mapIcons) {
        if (regionView == null) {
            regionView.loadIconsAlt(mapRegions, mapIcons);
        }
        regionView.iconsByKey.clear();

        Iterator iterator = mapRegions.iterator();
        while (iterator.hasNext()) {
            MapRegion mapRegion = (MapRegion) iterator.next();
            if (mapRegion.getFrameCountSafe((byte) 7) == regionView.regionX * -1662433017) {
                if (mapRegion.getTickCountChecked((byte) -2) == -1047380885 * regionView.regionY) {
                    regionView.localObjects.add(mapRegion);
                }
            }
        }

        regionView.collectIcons(mapIcons, 504590187);
    }

    /**
     * Draws the overlays of planes 1 and up on one tile, each over whatever is already there.
     * Shape 0 fills the whole tile square; other shapes go through the mask table with the
     * overlay's rotation.
     */
    public static void drawTileObjects(MapRegionView regionView, int localX, int localY, TileMapData tileMapData, AccessChecker maskTable, TileSource tileSources) {
        if (regionView == null) {
            regionView.getMapIcons();
        }
        // Plane 0 is skipped because drawTileBase handles it together with the floor.
        for (int i = 1; i < -1796200871 * tileMapData.localY; i++) {
            // Overlay ids start at 1, so subtracting 1 turns 0 (no overlay) into -1.
            int tileIndex = tileMapData.tileOverlayIds[i][localX][localY] - 1;

            if (tileIndex > -1) {
                int color = ModelTint.resolveTint(tileIndex, regionView.defaultColor * 2133881907, tileSources, (byte) 127);

                // Shape 0 is a full square, so a plain rectangle fill is enough.
                if (tileMapData.tileOverlayShapes[i][localX][localY] == 0) {
                    Rasterizer2.fillRect(localX * (regionView.tileScale * -1015934349), (63 - localY) * (regionView.tileScale * -1015934349), -1015934349 * regionView.tileScale, -1015934349 * regionView.tileScale, color);
                } else {
                    // 0 is passed where drawTileBase passes the floor colour, since upper planes
                    // are drawn on top of finished lower ones.
                    maskTable.drawMask(localX * (-1015934349 * regionView.tileScale), (-1015934349 * regionView.tileScale) * (63 - localY), 0, color, (-1015934349 * regionView.tileScale), (regionView.tileScale * -1015934349), tileMapData.tileOverlayShapes[i][localX][localY], tileMapData.tileOverlayRotations[i][localX][localY], 1980330810);
                }
            }
        }
    }

    /**
     * Returns the icons under a screen point, scanned icons first and then overlay icons, in a new
     * list. A point outside the square from (startX, startY) with side size gives an empty list.
     * With startX 100 and size 256, x 355 is inside and 356 is not.
     */
    public static List findIconsInRect(MapRegionView regionView, int startX, int startY, int size, int pointX, int pointY) {
        if (regionView == null) {
            regionView.refreshLinkedIconsAlt();
        }
        LinkedList result = new LinkedList ();

        // Each bound is tested separately; the left and top edges are inclusive and the right and
        // bottom edges exclusive.
        if (pointX < startX) {
            return result;
        }

        if (pointY < startY) {
            return result;
        }

        if (pointX >= size + startX) {
            return result;
        }

        if (pointY >= size + startY) {
            return result;
        }

        // Each icon decides containment from its own stored position, so results depend on the
        // last layout.
        for (Iterator it = regionView.iconsByKey.values().iterator(); it.hasNext();) {
            MapIconBase icon = (MapIconBase) it.next();
            if (icon.hasType((byte) -104) && icon.containsMapPoint(pointX, pointY, (byte) 0)) {
                result.add(icon);
            }
        }

        // An icon that appears in both collections would be listed twice, once from each loop.
        for (Iterator it = regionView.overlayIcons.iterator(); it.hasNext();) {
            MapIconBase icon = (MapIconBase) it.next();
            if (icon.hasType((byte) -35) && icon.containsMapPoint(pointX, pointY, (byte) 0)) {
                result.add(icon);
            }
        }
        return result;
    }

    /**
     * Flag-checked form of findLabelFor with the same steps and the same null cases. Once a name
     * and fonts are present, any flag other than -2108028483 throws; every call in this file
     * passes that value.
     */
    ObjectEntry buildLabel(MapElementDefinition element, int dummyflag) {
        try {
            if (element.name != null) {
                // The flag is tested only after the null checks pass, so a nameless element
                // returns null whatever the flag.
                if (dummyflag != -2108028483) {
                    throw new IllegalStateException();
                }
                if (null != fontMap) {
                    if (dummyflag != -2108028483) {
                        throw new IllegalStateException();
                    }
                    if (fontMap.get(ScaleLevel.LOW) != null) {
                        int id = element.pageCount * -1620835117;
                        ScaleLevel[] levels = {ScaleLevel.MEDIUM, ScaleLevel.HIGH, ScaleLevel.LOW};
                        ScaleLevel level = null;
                        for (int i = 0; i < levels.length; i++) {
                            if (dummyflag != -2108028483) {
                                throw new IllegalStateException();
                            }
                            ScaleLevel iterative = levels[i];
                            if (-1193314483 * iterative.stepSize == id) {
                                level = iterative;
                                break;
                            }
                        }
                        if (level == null) {
                            if (dummyflag != -2108028483) {
                                throw new IllegalStateException();
                            }
                            return null;
                        }
                        FontCanvas cache = (FontCanvas) fontMap.get(level);
                        if (null == cache) {
                            if (dummyflag != -2108028483) {
                                throw new IllegalStateException();
                            }
                            return null;
                        }
                        String[] parts = new String[cache.lineCount(element.name, 1000000)];
                        cache.breakLines(element.name, null, parts);
                        int lineHeight = parts.length * cache.verticalSpace / 2;
                        int maxWidth = 0;
                        for (String str : parts) {
                            int width = cache.stringWidth(str);
                            if (width > maxWidth) {
                                if (dummyflag != -2108028483) {
                                    throw new IllegalStateException();
                                }
                                maxWidth = width;
                            }
                        }
                        return new ObjectEntry (element.name, maxWidth, lineHeight, level);
                    }
                }
            }
            return null;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.bm(").append(')').toString());
        }
    }

    /**
     * Draws one icon at screen point (x, y): its element's bitmap first, then the label, so the
     * text paints over the bitmap. The flag is not checked.
     */
    void drawIconPosition(MapIconBase icon, int x, int y, float mapScale, int dummyflag) {
        try {
            MapElementDefinition element = RestQueryTask.cachedOrNew(icon.getIconIndex(-206355356), 818014812);
            // The bitmap is aligned to the point by the element's own horizontal and vertical
            // alignment settings.
            drawLabelPos(element, x, y, 1483826480);
            drawIconLabel(icon, element, x, y, mapScale, -2103592514);
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.bo(").append(')').toString());
        }
    }

    /**
     * Draws the label text of an icon for the element, centred on x. It returns without drawing
     * when there is no label or the label's level rejects mapScale. In those cases a flag at or
     * above 139571363 throws; both calls in this file pass lower values.
     */
    void drawIconLabel(MapIconBase icon, MapElementDefinition element, int x, int y, float mapScale, int dummyflag) {
        try {
            ObjectEntry label = icon.getIconDefinition(1915400920);
            if (label == null) {
                if (dummyflag >= 139571363) {
                    throw new IllegalStateException();
                }
                return;
            }
            // The scale check lets each level show its text only from a certain zoom.
            if (!label.type.isAboveMin(mapScale, 888856002)) {
                if (dummyflag >= 139571363) {
                    throw new IllegalStateException();
                }
                return;
            }
            FontCanvas cache = (FontCanvas) fontMap.get(label.type);
            // The box starts at x minus half the value passed as its width, so a width of 40 at x
            // 200 starts at 180. The colour is the element's scale value with the alpha byte set
            // to 0xFF.
            cache.drawInBox(label.name, x - -162824085 * label.id / 2, y, -162824085 * label.id, label.sizeCode * 1300514833, 110885965 * element.scale | 0xFF000000, 0, 1, 0, cache.verticalSpace / 2);
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.bv(").append(')').toString());
        }
    }

    /**
     * Places and draws overlay icons. Each icon goes at its tile's position inside the region and
     * is skipped when its icon index is in hiddenIcons. A flag at or above 2029823038 throws;
     * every call in this file passes a lower value.
     */
    void layoutIconsAtPos(int startX, int startY, HashSet hiddenIcons, int size, int dummyflag) {
        try {
            // Pixels per tile on screen; a 256-pixel region gives 4.
            float tileSize = size / 64.0F;
            Iterator iterator = overlayIcons.iterator();
            while (iterator.hasNext()) {
                if (dummyflag >= 2029823038) {
                    throw new IllegalStateException();
                }
                MapIconBase icon = (MapIconBase) iterator.next();
                if (!icon.hasType((byte) -11)) {
                    if (dummyflag >= 2029823038) {
                        throw new IllegalStateException();
                    }
                    continue;
                }
                // The tile's column within its region: tile x 3210 gives 3210 % 64 = 10.
                int offX = (icon.tile.x * 315313321 % 64);
                int offY = (icon.tile.y * 1271368847 % 64);
                // No half-tile centring here, unlike the scanned icons: column 10 with 4-pixel
                // tiles lands at startX + 40.
                icon.offsetX = (int) (startX + (tileSize * offX)) * -2022463191;
                // Rows are flipped so row 0 is at the bottom: tile y 3420 gives row 28 and lands
                // at startY + 4 * (63 - 28) = startY + 140.
                icon.offsetY = (int) (startY + (tileSize * (63 - offY))) * 886575043;
                // Offsets are stored before this test, so hidden overlay icons still hit-test and
                // get markers.
                if (hiddenIcons.contains(icon.getIconIndex(-454315629))) {
                    if (dummyflag >= 2029823038) {
                        return;
                    }
                    continue;
                }
                drawIconPosition(icon, -1760492775 * icon.offsetX, icon.offsetY * -580921109, tileSize, 498018654);
            }
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.bp(").append(')').toString());
        }
    }

    /**
     * Same label drawing as drawIconLabel, without the flag checks.
     */
    void drawIconSprite(MapIconBase icon, MapElementDefinition element, int x, int y, float mapScale) {
        ObjectEntry label = icon.getIconDefinition(1250949099);
        if (label == null) {
            return;
        }
        if (!label.type.isAboveMin(mapScale, 888856002)) {
            return;
        }
        FontCanvas cache = (FontCanvas) fontMap.get(label.type);
        cache.drawInBox(label.name, x - -162824085 * label.id / 2, y, -162824085 * label.id, label.sizeCode * 1300514833, 110885965 * element.scale | 0xFF000000, 0, 1, 0, cache.verticalSpace / 2);
    }

    /**
     * Instance form of getAlignOffsetY: 0 for index 1, minus half the height for 2, minus the full
     * height otherwise.
     */
    int getAlignOffset(Bitmap bitmap, BlendMode align) {
        switch (1471895381 * align.index) {
            case 1:
                return 0;
            case 2:
                return -bitmap.height / 2;
            default:
                return -bitmap.height;
        }
    }

    /**
     * Calls clearData on the tile data after a bitmap has been cached: on singleFile when it is
     * set, otherwise on every chunk. A flag of 255 throws before clearing.
     */
    void resetObjects(short dummyflag) {
        try {
            if (null != singleFile) {
                if (dummyflag == 255) {
                    throw new IllegalStateException();
                }
                singleFile.clearData(-920497587);
            } else {
                for (Iterator it = localObjects.iterator(); it.hasNext();) {
                    if (dummyflag == 255) {
                        throw new IllegalStateException();
                    }
                    ((MapRegion) it.next()).clearData(-798930715);
                }
            }
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.av(").append(')').toString());
        }
    }

    /**
     * Flag-checked form of findIconsInRect: empty when the point lies outside the square,
     * otherwise scanned then overlay icons containing it. Once the point passes the first bound,
     * any flag other than -1976848685 throws.
     */
    List findIconsAt(int startX, int startY, int size, int pointX, int pointY, int dummyflag) {
        try {
            LinkedList result = new LinkedList ();

            if (pointX < startX) {
                return result;
            }
            if (dummyflag != -1976848685) {
                throw new IllegalStateException();
            }
            if (pointY < startY) {
                return result;
            }
            if (pointX >= size + startX) {
                return result;
            }
            if (pointY >= size + startY) {
                if (dummyflag != -1976848685) {
                    throw new IllegalStateException();
                }
                return result;
            }
            for (Iterator it = iconsByKey.values().iterator(); it.hasNext();) {
                MapIconBase icon = (MapIconBase) it.next();
                if (icon.hasType((byte) -118)) {
                    if (dummyflag != -1976848685) {
                        throw new IllegalStateException();
                    }
                    if (icon.containsMapPoint(pointX, pointY, (byte) 0)) {
                        if (dummyflag != -1976848685) {
                            throw new IllegalStateException();
                        }
                        result.add(icon);
                    }
                }
            }

            for (Iterator it = overlayIcons.iterator(); it.hasNext();) {
                if (dummyflag != -1976848685) {
                    throw new IllegalStateException();
                }
                MapIconBase icon = (MapIconBase) it.next();
                if (icon.hasType((byte) -45)) {
                    if (dummyflag != -1976848685) {
                        throw new IllegalStateException();
                    }
                    if (icon.containsMapPoint(pointX, pointY, (byte) 0)) {
                        if (dummyflag != -1976848685) {
                            throw new IllegalStateException();
                        }
                        result.add(icon);
                    }
                }
            }
            return result;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.bf(").append(')').toString());
        }
    }

    /**
     * A new list holding overlay icons first, then scanned icons. Adding to it leaves both
     * collections unchanged.
     */
    List allIconsList(byte dummyflag) {
        try {
            List icons = new LinkedList ();
            icons.addAll(overlayIcons);
            icons.addAll(iconsByKey.values());
            return icons;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.bb(").append(')').toString());
        }
    }

    /**
     * Stores both region coordinates through their multipliers, starts with empty icon and chunk
     * collections and no single file, and keeps the given font map itself.
     */
    MapRegionView(int regionX, int regionY, int rgb, HashMap fontMap) {
        this.regionX = regionX * 1130747063;
        this.regionY = regionY * 1304072259;
        localObjects = new LinkedList ();
        overlayIcons = new LinkedList ();
        iconsByKey = new HashMap ();
        // The alpha byte is forced on, so rgb 0x336699 is stored as opaque 0xFF336699 before its
        // multiplier is applied.
        defaultColor = (rgb | 0xFF000000) * -1035491589;
        // tileScale is left at 0 until a render call sets it.
        this.fontMap = fontMap;
    }

    /**
     * Same packing as packKey: scale above bit 16, x and y in 8 bits each.
     */
    static long packTileKey(int x, int y, int scale) {
        return scale << 16 | x << 8 | y;
    }

    /**
     * Static form of render. It draws the region's bitmap for the given tile pixel size, unless
     * there is nothing to draw or that bitmap is already cached. A call that finds data not ready
     * yet returns without drawing, so callers retry on later frames until a bitmap appears.
     */
    public static void renderMap(MapRegionView regionView, WorldMapArea mapArea, int scale, AccessChecker maskTable, FlagSprite[] sprites, Archive mapsArchive, Archive mapArchive, double imageScale) {
        if (regionView == null) {
            regionView.findIconsInRectB(scale, scale, scale, scale, scale);
        }

        // tileScale is set before every early return, so drawSprite uses the latest requested size
        // even when nothing gets rendered.
        regionView.tileScale = scale * 1263657659;

        // With neither a single file nor any chunks there is no tile data to draw.
        if (regionView.singleFile == null && regionView.localObjects.isEmpty()) {
            return;
        }

        // A cached bitmap means this region and size are already done; it leaves the cache only
        // through expiry.
        if (getSprite(-1662433017 * regionView.regionX, -1047380885 * regionView.regionY, scale) != null) {
            return;
        }

        // The Camera scale is written only when it differs from imageScale.
        if (Camera.getScale() != imageScale) {
            Camera.setScale(imageScale);
        }

        // loadRegion runs on every attempt, even when the map image group is not ready, so tile
        // loading keeps making progress.
        boolean dataLoaded = true;
        dataLoaded &= regionView.loadRegion(mapArea.getId(389263966), mapsArchive, 804849342);

        int key = (-1662433017 * regionView.regionX << 8) | (-1047380885 * regionView.regionY);
        // The image group uses the same packed key as the region data; both must be ready before
        // any drawing starts.
        dataLoaded &= mapArchive.isGroupReady(key, -1872432136);

        if (!dataLoaded) {
            return;
        }

        // The image for the area is read from the same group, with the area id as the second
        // argument.
        byte[] imageData = Archive.getFile(mapArchive, key, mapArea.getId(251390289), 1820067216);
        Layouter layouter;

        // Missing or undecodable image data does not stop rendering; the Layouter is then built
        // without pixels.
        if (imageData == null) {
            layouter = new Layouter ();
        } else {
            Bitmap bitmap = InputHandler.decodeImage(imageData, -158939683);

            if (bitmap == null) {
                layouter = new Layouter ();
            } else {
                layouter = new Layouter (bitmap.pixels);
            }
        }

        // A square bitmap whose side is tileScale times the same constant drawSprite compares with
        // its size argument.
        Bitmap bitmap = new Bitmap (-595288896 * regionView.tileScale, -595288896 * regionView.tileScale);
        bitmap.setRaster();

        // Single-file regions draw all 64 by 64 tiles directly; chunk regions draw only the tiles
        // their chunks cover.
        if (regionView.singleFile != null) {
            renderTiles(regionView, maskTable, sprites, layouter, new ResourceProvider (), -612490138);
        } else {
            regionView.drawRegion(maskTable, sprites, layouter, new ResourceProvider (), -988951313);
        }

        int x = -1662433017 * regionView.regionX;
        int y = -1047380885 * regionView.regionY;
        int z = -1015934349 * regionView.tileScale;

        // Cached with four bytes per pixel as its size, so a 256 by 256 bitmap is given 262144.
        spriteCache.putWithSize(bitmap, ElementGroup.packKey(x, y, z, (byte)1), bitmap.pixels.length * 4);
        // Tile data is cleared only after the bitmap is cached; a render for another size must go
        // through loadRegion again.
        regionView.resetObjects((short) 2139);
    }

    /**
     * Looks up the element for id and builds its label with buildLabel; null means the element has
     * no drawable name at the current fonts.
     */
    ObjectEntry findLabelById(int id) {
        return buildLabel(RestQueryTask.cachedOrNew(id, -12292479), -2108028483);
    }

    /**
     * Draws the element's bitmap centred on (x, y), then, during the first half of each blink
     * period, two filled circles: radius 15 with alpha 128, then radius 7 with alpha 256. Nothing
     * at all is drawn when the element has no bitmap. A flag of 102 throws.
     */
    void drawMarker(MapElementDefinition element, int x, int y, int renderTime, int blinkTime, byte dummyflag) {
        try {
            Bitmap iconFrame = MapElementDefinition.getIconForState(element, false, (short) 27402);

            if (null == iconFrame) {
                if (dummyflag == 102) {
                    throw new IllegalStateException();
                }
                return;
            }

            // Half the width and height are subtracted so (x, y) is the bitmap's centre; a 16 by
            // 16 icon at (100, 100) starts at (92, 92).
            iconFrame.drawAt(x - iconFrame.width / 2, y - iconFrame.height / 2);

            // With blinkTime 40, renderTime 0 to 19 shows the circles and 20 to 39 hides them; 45
            // gives 5, so they show. A blinkTime of 0 makes the remainder throw
            // ArithmeticException, which the catch wraps.
            if (renderTime % blinkTime < blinkTime / 2) {
                if (dummyflag == 102) {
                    throw new IllegalStateException();
                }
                Rasterizer2.fillCircle(x, y, 15, 16776960, 128);
                Rasterizer2.fillCircle(x, y, 7, 16777215, 256);
            }
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.an(").append(')').toString());
        }
    }

    /**
     * Ages the cached bitmaps of every region, since the cache is static: a bitmap unused for five
     * passes is kept only softly, and a region whose bitmap is dropped is drawn again on its next
     * render call.
     */
    public static void clearSpriteCache() {
        spriteCache.expireEntries(5);
    }

    /**
     * Paints a single-file region in two passes over all 64 by 64 tiles: floors and overlays
     * first, then walls and sprites on top. A flag of -1475913975 throws; neither call in this
     * file passes it.
     */
    public static void renderTiles(MapRegionView regionView, AccessChecker maskTable, FlagSprite[] sprites, Layouter layouter, TileSource tileSource, int dummyflag) {
        if (regionView == null) {
            regionView.drawAllTilesAlt(maskTable, sprites, layouter, tileSource, dummyflag);
            return;
        }

        try {
            // Every tile's floor and overlays must be finished before the second pass, since
            // sprites may extend past their own tile.
            for (int x = 0; x < 64; x++) {
                if (dummyflag == -1475913975) {
                    throw new IllegalStateException();
                }
                for (int y = 0; y < 64; y++) {
                    if (dummyflag == -1475913975) {
                        throw new IllegalStateException();
                    }
                    regionView.drawTileBase(x, y, regionView.singleFile, maskTable, layouter, tileSource, (byte) 16);
                    regionView.drawTileIcons(x, y, regionView.singleFile, maskTable, tileSource, 640677467);
                }
            }

            // Lines and sprites go last so later floors never cover them.
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    if (dummyflag == -1475913975) {
                        throw new IllegalStateException();
                    }
                    regionView.drawTileAll(x, y, regionView.singleFile, maskTable, sprites, 355350659);
                }
            }
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.am(").append(')').toString());
        }
    }

    /**
     * Flag-checked form of drawTileObjects: upper-plane overlays for one tile, with a full square
     * for shape 0 and a mask otherwise. Any flag other than 640677467 throws; every call in this
     * file passes it.
     */
    void drawTileIcons(int localX, int localY, TileMapData tileMapData, AccessChecker maskTable, TileSource sources, int dummyflag) {
        try {
            for (int i = 1; i < -1796200871 * tileMapData.localY; i++) {
                if (dummyflag != 640677467) {
                    throw new IllegalStateException();
                }
                int tileIndex = tileMapData.tileOverlayIds[i][localX][localY] - 1;

                if (tileIndex > -1) {
                    if (dummyflag != 640677467) {
                        throw new IllegalStateException();
                    }
                    int color = ModelTint.resolveTint(tileIndex, defaultColor * 2133881907, sources, (byte) 99);

                    if (tileMapData.tileOverlayShapes[i][localX][localY] == 0) {
                        if (dummyflag != 640677467) {
                            throw new IllegalStateException();
                        }
                        Rasterizer2.fillRect(localX * (tileScale * -1015934349), (63 - localY) * (tileScale * -1015934349), -1015934349 * tileScale, (-1015934349 * tileScale), color);
                    } else {
                        maskTable.drawMask(localX * (-1015934349 * tileScale), (63 - localY) * (-1015934349 * tileScale), 0, color, (-1015934349 * tileScale), -1015934349 * tileScale, tileMapData.tileOverlayShapes[i][localX][localY], tileMapData.tileOverlayRotations[i][localX][localY], 543540048);
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.ai(").append(')').toString());
        }
    }

    /**
     * Unchecked form of drawTileBase. With s the tile pixel size, tile (localX, localY) covers x
     * from localX * s and y from (63 - localY) * s, so localY 0 is the bottom row: with s = 4,
     * tile (2, 0) fills x 8 to 11 and y 252 to 255.
     */
    void drawTile(int localX, int localY, TileMapData tileMapData, AccessChecker maskTable, Layouter layouter, TileSource tileSource) {
        int floorTexture = tileMapData.tileFloorIds[0][localX][localY] - 1;
        int overlayTexture = tileMapData.tileOverlayIds[0][localX][localY] - 1;

        // An empty tile is filled with defaultColor here and, since getTileHeight then returns
        // defaultColor too, filled again with the same colour below.
        if (-1 == floorTexture && overlayTexture == -1) {
            Rasterizer2.fillRect(localX * (-1015934349 * tileScale), (63 - localY) * (-1015934349 * tileScale), -1015934349 * tileScale, -1015934349 * tileScale, defaultColor * 2133881907);
        }

        // The overlay colour starts at 0xFF00FF, but it is only drawn when an overlay exists and
        // resolveTint has replaced it.
        int overlayColor = 0xFF00FF;

        if (overlayTexture != -1) {
            overlayColor = ModelTint.resolveTint(overlayTexture, 2133881907 * defaultColor, tileSource, (byte) 62);
        }

        // A full-square overlay hides the floor completely, so the floor colour is never fetched.
        if (overlayTexture > -1 && (tileMapData.tileOverlayShapes[0][localX][localY] == 0)) {
            Rasterizer2.fillRect(localX * (-1015934349 * tileScale), (63 - localY) * (-1015934349 * tileScale), -1015934349 * tileScale, (-1015934349 * tileScale), overlayColor);
            return;
        }

        // Get floor color
        int floorColor = getTileHeight(localX, localY, tileMapData, layouter, 1916939764);

        // No overlay: the tile is one floor-coloured square.
        if (overlayTexture == -1) {
            Rasterizer2.fillRect((-1015934349 * tileScale) * localX, (-1015934349 * tileScale) * (63 - localY), (-1015934349 * tileScale), (-1015934349 * tileScale), floorColor);
            return;
        }

        // Shaped overlay over the floor
        maskTable.drawMask(localX * (-1015934349 * tileScale), (-1015934349 * tileScale) * (63 - localY), floorColor, overlayColor, (-1015934349 * tileScale), (-1015934349 * tileScale), tileMapData.tileOverlayShapes[0][localX][localY], tileMapData.tileOverlayRotations[0][localX][localY], -1100721264);
    }

    /**
     * Switches the view to single-file mode, clears scanned icons and appends copies of matching
     * outside icons. overlayIcons is not cleared, so calling it twice adds each copy twice.
     */
    void setSingleFile(MapRegion2 singleFile, List mapIcons) {
        iconsByKey.clear();
        this.singleFile = singleFile;
        collectIcons(mapIcons, 428963735);
    }

    /**
     * Same steps as setSingleFile with another flag value for collectIcons.
     */
    void setFileAndIcons(MapRegion2 singleFile, List mapIcons) {
        iconsByKey.clear();
        this.singleFile = singleFile;
        collectIcons(mapIcons, 1432047335);
    }

    /**
     * Same lookup as getSprite: the cached bitmap for the region and tile size, or null.
     */
    static Bitmap getSpriteAlt(int x, int y, int scale) {
        return (Bitmap) spriteCache.getCached(ElementGroup.packKey(x, y, scale, (byte)1));
    }

    /**
     * Flag-checked form of layoutIconsOutside: each scanned icon is placed centred on its tile,
     * its offsets are stored, and it is drawn unless its element index is hidden. A flag at or
     * below 4032 throws or returns on the first non-null icon; every call in this file passes
     * more.
     */
    public static void layoutIconsStatic(MapRegionView regionView, int x, int y, HashSet hiddenIcons, int size, short dummyflag) {
        if (regionView == null) {
            regionView.layoutIconsE(x, x, hiddenIcons, x, dummyflag);
            return;
        }

        try {
            float tileSize = size / 64.0F;
            float centeringOffset = tileSize / 2.0F;

            Set set = regionView.iconsByKey.entrySet();

            Iterator it = set.iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                PackedCoord key = (PackedCoord) entry.getKey();
                int offX = (int) (x + (tileSize * (315313321 * key.x)) - centeringOffset);
                int offY = (int) (y + size - (tileSize * (1271368847 * key.y)) - centeringOffset);
                MapIconBase icon = (MapIconBase) entry.getValue();
                if (null != icon) {
                    if (dummyflag <= 4032) {
                        throw new IllegalStateException();
                    }
                    if (icon.hasType((byte) -29)) {
                        if (dummyflag <= 4032) {
                            return;
                        }
                        icon.offsetX = -2022463191 * offX;
                        icon.offsetY = 886575043 * offY;
                        if (!hiddenIcons.contains(MapElementDefinition.indexOf(RestQueryTask.cachedOrNew(icon.getIconIndex(765589426), 1018017763), (byte) -56))) {
                            if (dummyflag <= 4032) {
                                return;
                            }
                            regionView.drawIconPosition(icon, offX, offY, tileSize, -594314808);
                        }
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.aj(").append(')').toString());
        }
    }

    /**
     * Scans a block of tiles for objects that carry a map icon and registers one icon per tile
     * through addIconAt. A definition qualifies when its own map icon id is set or, when it has
     * transforms, any transformed definition's id is set.
     */
    void drawRegionObjects(int startX, int startY, int width, int height, TileMapData tileMapData) {
        for (int localX = startX; localX < width + startX; localX++) {
            for (int localY = startY; localY < height + startY; localY++) {
                // Breaking out of this labelled loop ends the tile once an icon is added, so at
                // most one icon comes from each tile: the first qualifying object on the lowest
                // plane.
                planes:
                for (int i = 0; i < tileMapData.localY * -1796200871; i++) {
                    ClientUtils[] objects = tileMapData.tileObjects[i][localX][localY];

                    if (null != objects && 0 != objects.length) {
                        ClientUtils[] tiles = objects;

                        for (int j = 0; j < tiles.length; j++) {
                            ObjectDefinition2 definition = DefinitionLookup.getDefinition(-899114423 * tiles[j].regionX, (byte) 119);
                            boolean hasIcon = false;

                            // A definition with transforms is judged only by its transforms, never
                            // by its own map icon id.
                            if (null != definition.transforms) {
                                for (int k = 0; k < definition.transforms.length; k++) {
                                    if (2058282103 * DefinitionLookup.getDefinition(definition.transforms[k], (byte) 69).mapIconId != -1) {
                                        hasIcon = true;
                                        break;
                                    }
                                }
                            } else if (definition.mapIconId * 2058282103 != -1) {
                                hasIcon = true;
                            }

                            // The plane index i is passed on and ends up in the icon's
                            // coordinates.
                            if (hasIcon) {
                                addIconAt(this, definition, i, localX, localY, tileMapData, 1867545493);
                                break planes;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same scan as drawRegionObjects: one icon per tile, from the first qualifying object on the
     * lowest plane.
     */
    void drawRegionObjectsAlt(int startX, int startY, int width, int height, TileMapData tileMapData) {
        for (int localX = startX; localX < width + startX; localX++) {
            for (int localY = startY; localY < height + startY; localY++) {
                planes:
                for (int i = 0; i < tileMapData.localY * -1796200871; i++) {
                    ClientUtils[] objects = tileMapData.tileObjects[i][localX][localY];

                    if (null != objects && 0 != objects.length) {
                        ClientUtils[] tiles = objects;

                        for (int j = 0; j < tiles.length; j++) {
                            ObjectDefinition2 definition = DefinitionLookup.getDefinition(-899114423 * tiles[j].regionX, (byte) 14);
                            boolean hasIcon = false;

                            if (null != definition.transforms) {
                                for (int k = 0; k < definition.transforms.length; k++) {
                                    if (2058282103 * DefinitionLookup.getDefinition(definition.transforms[k], (byte) 108).mapIconId != -1) {
                                        hasIcon = true;
                                        break;
                                    }
                                }
                            } else if (definition.mapIconId * 2058282103 != -1) {
                                hasIcon = true;
                            }

                            if (hasIcon) {
                                addIconAt(this, definition, i, localX, localY, tileMapData, 1932863512);
                                break planes;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the icon for one qualifying object and stores it when its element is shown on the
     * map. Definitions with transforms become a Window tied to this view; others become a
     * ChatCommands icon with a prebuilt label. The icon gets two coordinates, one from the region
     * indices and one from the tile data's own base values.
     */
    void addIcon(ObjectDefinition2 definition, int plane, int localX, int localY, TileMapData tileMapData) {
        // The region coordinate adds the local tile to each region index times its own multiplier.
        PackedCoord regionCoord = new PackedCoord (plane, (regionX * 978469312) + localX, localY + (1687100096 * regionY));
        PackedCoord worldCoord = null;

        if (null != singleFile) {
            // For a single file, the file's base values offset plane, x and y directly.
            worldCoord = new PackedCoord (plane + (singleFile.localX * -1100547405), localX + (-126414784 * singleFile.baseX), (singleFile.baseY * -2074468160) + localY);
        } else {
            MapRegion mapRegion = (MapRegion) tileMapData;
            // For a chunk, the chunk's block index times 8 is added on top of localX and localY as
            // well; the tile data must then be a MapRegion for this cast.
            worldCoord = new PackedCoord (plane + (-1100547405 * mapRegion.localX), (mapRegion.baseX * -126414784) + localX + (mapRegion.getBaseXValue(64) * 8), localY + (-2074468160 * mapRegion.baseY) + (MapRegion.baseYOf(mapRegion, (byte) 2) * 8));
        }
        MapIconBase icon = null;
        // A Window receives the definition id and this view, while a ChatCommands icon receives
        // the element index and its label.
        if (null != definition.transforms) {
            icon = new Window (worldCoord, regionCoord, definition.id * 1091600219, this);
        } else {
            MapElementDefinition element = RestQueryTask.cachedOrNew(2058282103 * definition.mapIconId, -482735141);
            icon = new ChatCommands (worldCoord, regionCoord, 1783579665 * element.index, buildLabel(element, -2108028483));
        }

        // An icon whose element is hidden from the map is built but dropped, leaving no entry for
        // that tile.
        if (RestQueryTask.cachedOrNew(icon.getIconIndex(-1215416287), 863328926).showOnMap) {
            iconsByKey.put(new PackedCoord (0, localX, localY), icon);
        }
    }

    /**
     * Same as refreshLinkedIcons without the flag: init on each Window among the scanned icons.
     */
    void refreshLinkedIconsAlt() {
        for (Iterator it = iconsByKey.values().iterator(); it.hasNext();) {
            MapIconBase icon = (MapIconBase) it.next();
            if (icon instanceof Window) {
                ((Window) icon).init(-1697288764);
            }
        }
    }

    /**
     * Static form of collectIcons without the flag: copies each outside icon that is shown and
     * lies in this region, with a fresh label.
     */
    public static void collectIconsStatic(MapRegionView regionView, List mapIcons) {
        if (regionView == null) {
            regionView.getMapIcons();
        }

        Iterator iterator = mapIcons.iterator();

        while (iterator.hasNext()) {
            ChatCommands originalGroup = (ChatCommands) iterator.next();

            if (RestQueryTask.cachedOrNew(584831681 * originalGroup.width, 8584977).showOnMap) {
                if ((originalGroup.tile.x * 315313321 >> 6 == -1662433017 * regionView.regionX) && (-1047380885 * regionView.regionY == originalGroup.tile.y * 1271368847 >> 6)) {
                    ChatCommands copy = new ChatCommands(originalGroup.tile, originalGroup.tile, 584831681 * originalGroup.width, findLabel(regionView, originalGroup.width * 584831681, 608614922));

                    regionView.overlayIcons.add(copy);
                }
            }
        }
    }

    /**
     * Same Window refresh as refreshLinkedIconsAlt.
     */
    void refreshLinkedIconsB() {
        for (Iterator it = iconsByKey.values().iterator(); it.hasNext();) {
            MapIconBase icon = (MapIconBase) it.next();
            if (icon instanceof Window) {
                ((Window) icon).init(-1766455833);
            }
        }
    }

    /**
     * Same Window refresh as refreshLinkedIconsAlt.
     */
    void refreshLinkedIconsC() {
        for (Iterator it = iconsByKey.values().iterator(); it.hasNext();) {
            MapIconBase icon = (MapIconBase) it.next();
            if (icon instanceof Window) {
                ((Window) icon).init(-1840167311);
            }
        }
    }

    /**
     * Draws markers for overlay icons whose element's indexOf is in ids, at the stored offsets,
     * with x and y used as time and blink period.
     */
    public static void drawSetMarkers(MapRegionView regionView, HashSet ids, int x, int y) {
        for (Iterator iterator = regionView.overlayIcons.iterator(); iterator.hasNext();) {
            MapIconBase icon = (MapIconBase) iterator.next();
            if (!icon.hasType((byte) -123)) {
                continue;
            }

            MapElementDefinition element = RestQueryTask.cachedOrNew(icon.getIconIndex(-1443097618), 530869218);

            // Icons whose element lookup gives null are skipped rather than marked.
            if (null != element) {
                if (ids.contains(MapElementDefinition.indexOf(element, (byte) -120))) {
                    regionView.drawMarker(element, icon.offsetX * -1760492775, icon.offsetY * -580921109, x, y, (byte) 3);
                }
            }
        }
    }

    /**
     * Same as findLabelById: element lookup followed by buildLabel.
     */
    ObjectEntry findLabelByIndex(int id) {
        return buildLabel(RestQueryTask.cachedOrNew(id, 1398890740), -2108028483);
    }

    /**
     * Same as drawSetIcons without the flag: markers for scanned icons matched by icon index, then
     * the overlay pass.
     */
    void drawSetMarkersB(HashSet ids, int x, int y) {
        for (Iterator iterator = iconsByKey.values().iterator(); iterator.hasNext();) {
            MapIconBase icon = (MapIconBase) iterator.next();
            if (!icon.hasType((byte) -2)) {
                continue;
            }

            int iconId = icon.getIconIndex(960881831);

            if (ids.contains(iconId)) {
                drawMarker(RestQueryTask.cachedOrNew(iconId, 1643752562), -1760492775 * icon.offsetX, icon.offsetY * -580921109, x, y, (byte) 18);
            }
        }

        // The overlay pass gets a flag value below -800661328, so it runs fully.
        drawSetIconsStatic(this, ids, x, y, -983239616);
    }

    /**
     * Appends copies of matching icons to overlayIcons, exactly like
     * collectIcons; nothing is hidden.
     */
    void collectRegionIcons(List mapIcons) {
        for (Iterator it = mapIcons.iterator(); it.hasNext();) {
            ChatCommands icon = (ChatCommands) it.next();
            if (RestQueryTask.cachedOrNew(584831681 * icon.width, -562590033).showOnMap) {
                if ((icon.tile.x * 315313321 >> 6 == -1662433017 * regionX) && (-1047380885 * regionY == icon.tile.y * 1271368847 >> 6)) {
                    ChatCommands copy = new ChatCommands(icon.tile, icon.tile, 584831681 * icon.width, findLabel(this, icon.width * 584831681, 608614922));

                    overlayIcons.add(copy);
                }
            }
        }
    }

    /**
     * Same as drawTileObjects as an instance method: upper-plane overlays for one tile.
     */
    void drawTileItems(int localX, int localY, TileMapData tileMapData, AccessChecker maskTable, TileSource sources) {
        for (int i = 1; i < -1796200871 * tileMapData.localY; i++) {
            int tileIndex = tileMapData.tileOverlayIds[i][localX][localY] - 1;

            if (tileIndex > -1) {
                int color = ModelTint.resolveTint(tileIndex, defaultColor * 2133881907, sources, (byte) 115);

                if (tileMapData.tileOverlayShapes[i][localX][localY] == 0) {
                    Rasterizer2.fillRect(localX * (tileScale * -1015934349), (63 - localY) * (tileScale * -1015934349), -1015934349 * tileScale, (-1015934349 * tileScale), color);
                } else {
                    maskTable.drawMask(localX * (-1015934349 * tileScale), (63 - localY) * (tileScale * -1015934349), 0, color, (-1015934349 * tileScale), (-1015934349 * tileScale), tileMapData.tileOverlayShapes[i][localX][localY], tileMapData.tileOverlayRotations[i][localX][localY], 1138044174);
                }
            }
        }
    }

    /**
     * Static counterpart of findLabelFor: the same null cases, level choice and line measuring, on
     * regionView's fonts.
     */
    public static ObjectEntry findLabelForStatic(MapRegionView regionView, MapElementDefinition element) {
        if (regionView == null) {
            regionView.findLabelFor(element);
        }

        if (element.name == null || null == regionView.fontMap || regionView.fontMap.get(ScaleLevel.LOW) == null) {
            return null;
        }

        int id = element.pageCount * 163785005;
        ScaleLevel[] levels = {ScaleLevel.MEDIUM, ScaleLevel.HIGH, ScaleLevel.LOW};

        // Find scale level
        ScaleLevel level = null;
        for (int i = 0; i < levels.length; i++) {
            ScaleLevel l = levels[i];
            if (-1193314483 * l.stepSize == id) {
                level = l;
                break;
            }
        }

        if (level == null) {
            return null;
        }

        FontCanvas cache = (FontCanvas) regionView.fontMap.get(level);
        if (null == cache) {
            return null;
        }

        String[] parts = new String[cache.lineCount(element.name, 1000000)];
        cache.breakLines(element.name, null, parts);
        int lineHeight = parts.length * cache.verticalSpace / 2;
        int maxWidth = 0;
        String[] tmp = parts;

        for (int i = 0; i < tmp.length; i++) {
            String str = tmp[i];
            int width = cache.stringWidth(str);
            if (width > maxWidth) {
                maxWidth = width;
            }
        }

        return new ObjectEntry (element.name, maxWidth, lineHeight, level);
    }

    /**
     * Looks up the element for id and builds its label through the view, wrapping any
     * RuntimeException with its tag.
     */
    public static ObjectEntry findLabel(MapRegionView regionView, int id, int dummyflag) {
        if (regionView == null) {
            regionView.findLabelByIndexC(id, id);
        }
        try {
            return regionView.buildLabel(RestQueryTask.cachedOrNew(id, 1826319406), -2108028483);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.bs(").append(')').toString());
        }
    }

    /**
     * Same loading steps as loadRegion without flag checks: clears icons, feeds the data, reports
     * whether everything is loaded and scans icons only when it is.
     */
    boolean loadFile(int fileId, Archive archive) {
        // Clear icons
        iconsByKey.clear();

        byte[] data = Archive.getFile(archive, (regionX * -1662433017 << 8) | (-1047380885 * regionY), fileId, -288541606);
        ByteBuffer3 packet = null;

        if (null != data) {
            packet = new ByteBuffer3(data);
        }

        if (null != singleFile) {
            TileMapData.applyData(singleFile, packet, 854810748);
            if (TileMapData.isLoaded(singleFile, -1227447681)) {
                drawRegionCells(this, 0, 0, 64, 64, singleFile, (byte) 0);
                return true;
            }

            return false;
        }

        boolean result = true;

        for (Iterator it = localObjects.iterator(); it.hasNext();) {
            MapRegion mapRegion = (MapRegion) it.next();
            TileMapData.applyData(mapRegion, packet, 854810748);
            result &= TileMapData.isLoaded(mapRegion, -1841222035);
        }

        if (result) {
            for (Iterator it = localObjects.iterator(); it.hasNext();) {
                MapRegion mapRegion = (MapRegion) it.next();
                drawRegionCells(this, 8 * mapRegion.getBaseXValue(-944866155), 8 * MapRegion.baseYOf(mapRegion, (byte) 2), 8, 8, mapRegion, (byte) 0);
            }
        }

        return result;
    }

    /**
     * Static form of drawWallOrEdge: a wall one tile long on the side given by direction modulo 4.
     */
    public static void drawTileWall(MapRegionView regionView, int localX, int localY, int direction, int colour) {
        if (regionView == null) {
            regionView.findLabelByIndexC(localX, localX);
        }
        // A negative direction gives a negative remainder in Java, which matches no branch, so
        // nothing is drawn.
        int cardinal = direction % 4;

        if (0 == cardinal) {
            Rasterizer2.drawVerticalLine(localX * (regionView.tileScale * -1015934349), (63 - localY) * (-1015934349 * regionView.tileScale), -1015934349 * regionView.tileScale, colour);
        }

        if (cardinal == 1) {
            Rasterizer2.drawHorizontalLine(-1015934349 * regionView.tileScale * localX, (63 - localY) * (-1015934349 * regionView.tileScale), regionView.tileScale * -1015934349, colour);
        }

        if (2 == cardinal) {
            Rasterizer2.drawVerticalLine((regionView.tileScale * -1015934349) * localX + (regionView.tileScale * -1015934349) - 1, (-1015934349 * regionView.tileScale) * (63 - localY), -1015934349 * regionView.tileScale, colour);
        }

        if (cardinal == 3) {
            Rasterizer2.drawHorizontalLine(localX * (-1015934349 * regionView.tileScale), (-1015934349 * regionView.tileScale) * (63 - localY) + (regionView.tileScale * -1015934349) - 1, regionView.tileScale * -1015934349, colour);
        }
    }

    /**
     * Another copy of loadFile with identical steps.
     */
    boolean loadFileAlt(int fileId, Archive archive) {
        // Clear icons
        iconsByKey.clear();

        byte[] data = Archive.getFile(archive, (regionX * -1662433017 << 8) | (-1047380885 * regionY), fileId, 277306622);
        ByteBuffer3 packet = null;

        if (null != data) {
            packet = new ByteBuffer3(data);
        }

        if (null != singleFile) {
            TileMapData.applyData(singleFile, packet, 854810748);
            if (TileMapData.isLoaded(singleFile, -1188388516)) {
                drawRegionCells(this, 0, 0, 64, 64, singleFile, (byte) 0);
                return true;
            }

            return false;
        }

        boolean result = true;

        for (Iterator it = localObjects.iterator(); it.hasNext();) {
            MapRegion mapRegion = (MapRegion) it.next();
            TileMapData.applyData(mapRegion, packet, 854810748);
            result &= TileMapData.isLoaded(mapRegion, -2104784774);
        }

        if (result) {
            for (Iterator it = localObjects.iterator(); it.hasNext();) {
                MapRegion mapRegion = (MapRegion) it.next();
                drawRegionCells(this, 8 * mapRegion.getBaseXValue(-944866155), 8 * MapRegion.baseYOf(mapRegion, (byte) 2), 8, 8, mapRegion, (byte) 0);
            }
        }

        return result;
    }

    /**
     * Same lookup as getSprite.
     */
    static Bitmap getSpriteB(int x, int y, int scale) {
        return (Bitmap) spriteCache.getCached(ElementGroup.packKey(x, y, scale, (byte) 1));
    }

    /**
     * Draws the cached bitmap of the view at (offX, offY) as a square of side size. It draws
     * nothing when the bitmap is not cached yet, so a render call must succeed first.
     */
    public static void drawSprite(MapRegionView regionView, int offX, int offY, int size) {
        // Get the sprite
        Bitmap sprite = getSprite(-1662433017 * regionView.regionX, -1047380885 * regionView.regionY, regionView.tileScale * -1015934349);

        // Also reached after the bitmap has been evicted; the next render call then builds it
        // again.
        if (sprite == null) {
            return;
        }

        // Equal sizes draw pixel for pixel; any other size is scaled to size by size.
        if (regionView.tileScale * -595288896 == size) {
            // Scale not changed, so just draw it
            sprite.drawAt(offX, offY);
        } else {
            // Draw scaled
            UiHelper.drawBitmapScaled(sprite, offX, offY, size, size, 556510573);
        }
    }

    /**
     * Same as layoutAll without the flag: a null hidden set becomes empty, then scanned and
     * overlay icons are placed and drawn.
     */
    void layoutIconsB(int startX, int startY, int size, HashSet hiddenIcons) {
        if (hiddenIcons == null) {
            hiddenIcons = new HashSet ();
        }
        layoutIconsStatic(this, startX, startY, hiddenIcons, size, (short) 13362);
        layoutIconsAtPos(startX, startY, hiddenIcons, size, -889101951);
    }

    /**
     * Same as layoutIconsB.
     */
    void layoutIconsC(int startX, int startY, int size, HashSet hiddenIcons) {
        if (hiddenIcons == null) {
            hiddenIcons = new HashSet ();
        }
        layoutIconsStatic(this, startX, startY, hiddenIcons, size, (short) 14563);
        layoutIconsAtPos(startX, startY, hiddenIcons, size, -1943564927);
    }

    /**
     * Same as layoutIconsB.
     */
    void layoutIconsD(int startX, int startY, int size, HashSet hiddenIcons) {
        if (hiddenIcons == null) {
            hiddenIcons = new HashSet ();
        }
        layoutIconsStatic(this, startX, startY, hiddenIcons, size, (short) 26986);
        layoutIconsAtPos(startX, startY, hiddenIcons, size, -2063586239);
    }

    /**
     * Horizontal offset that aligns a bitmap to a point: index 0 gives 0 (left edge), 1 gives
     * minus half the width, and any other value gives minus the full width. Width 15 with index 1
     * gives -7.
     */
    int getLabelOffsetX(Bitmap bitmap, PacketCode align, int dummyflag) {
        try {
            switch (1139711183 * align.index) {
                case 0:
                    return 0;
                case 1:
                    return -bitmap.width / 2;
                default:
                    return -bitmap.width;
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.bi(").append(')').toString());
        }
    }

    /**
     * Same as layoutIconsAtPos without the flag: overlay icons placed at their tile's corner
     * inside the region and drawn unless hidden.
     */
    void layoutIconsList(int startX, int startY, HashSet hiddenIcons, int size) {
        float tileSize = size / 64.0F;
        Iterator iterator = overlayIcons.iterator();
        while (iterator.hasNext()) {
            MapIconBase icon = (MapIconBase) iterator.next();
            if (!icon.hasType((byte) -98)) {
                continue;
            }
            int offX = (icon.tile.x * 315313321 % 64);
            int offY = (icon.tile.y * 1271368847 % 64);
            icon.offsetX = (int) (startX + (tileSize * offX)) * -2022463191;
            icon.offsetY = (int) (startY + (tileSize * (63 - offY))) * 886575043;
            if (hiddenIcons.contains(icon.getIconIndex(-348466145))) {
                continue;
            }
            drawIconPosition(icon, -1760492775 * icon.offsetX, icon.offsetY * -580921109, tileSize, -1995067362);
        }
    }

    /**
     * Same as drawSetMarkersB.
     */
    void drawSetMarkersC(HashSet ids, int x, int y) {
        for (Iterator iterator = iconsByKey.values().iterator(); iterator.hasNext();) {
            MapIconBase icon = (MapIconBase) iterator.next();
            if (!icon.hasType((byte) -103)) {
                continue;
            }

            int iconId = icon.getIconIndex(-1945113741);

            if (ids.contains(iconId)) {
                drawMarker(RestQueryTask.cachedOrNew(iconId, -401384928), -1760492775 * icon.offsetX, icon.offsetY * -580921109, x, y, (byte) -47);
            }
        }

        drawSetIconsStatic(this, ids, x, y, -1776305559);
    }

    /**
     * Static form of drawSetMarkersB: scanned icons matched by icon index, then the overlay pass.
     */
    public static void drawSetMarkersStatic(MapRegionView regionView, HashSet ids, int x, int y) {
        for (Iterator iterator = regionView.iconsByKey.values().iterator(); iterator.hasNext();) {
            MapIconBase icon = (MapIconBase) iterator.next();
            if (!icon.hasType((byte) -28)) {
                continue;
            }

            int iconId = icon.getIconIndex(1179069757);

            if (ids.contains(iconId)) {
                regionView.drawMarker(RestQueryTask.cachedOrNew(iconId, 1606495884), -1760492775 * icon.offsetX, icon.offsetY * -580921109, x, y, (byte) -63);
            }
        }

        drawSetIconsStatic(regionView, ids, x, y, -1891077833);
    }

    /**
     * Same two-pass single-file drawing as renderTiles, without the flag.
     */
    void drawAllTiles(AccessChecker maskTable, FlagSprite[] sprites, Layouter layouter, TileSource tileSources) {
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                drawTileBase(x, y, singleFile, maskTable, layouter, tileSources, (byte) 16);
                drawTileIcons(x, y, singleFile, maskTable, tileSources, 640677467);
            }
        }

        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                drawTileAll(x, y, singleFile, maskTable, sprites, -146849510);
            }
        }
    }

    /**
     * Same two-pass chunk drawing as drawRegion, without the flag.
     */
    void drawGameObjects(AccessChecker maskTable, FlagSprite[] sprites, Layouter layouter, TileSource tileSource) {
        Iterator iterator;
        MapRegion object;

        iterator = localObjects.iterator();

        // Draw all tiles and overlays
        while (iterator.hasNext()) {
            object = (MapRegion) iterator.next();
            for (int x = 8 * object.getBaseXValue(-944866155); x < 8 * object.getBaseXValue(-944866155) + 8; x++) {
                for (int y = 8 * MapRegion.baseYOf(object, (byte) 2); y < 8 * MapRegion.baseYOf(object, (byte) 2) + 8; y++) {
                    drawTileBase(x, y, object, maskTable, layouter, tileSource, (byte) 16);
                    drawTileIcons(x, y, object, maskTable, tileSource, 640677467);
                }
            }
        }

        iterator = localObjects.iterator();

        // Draw tile objects
        while (iterator.hasNext()) {
            object = (MapRegion) iterator.next();
            for (int x = 8 * object.getBaseXValue(-944866155); x < 8 * object.getBaseXValue(-944866155) + 8; x++) {
                for (int y = 8 * MapRegion.baseYOf(object, (byte) 2); y < 8 * MapRegion.baseYOf(object, (byte) 2) + 8; y++) {
                    drawTileAll(x, y, object, maskTable, sprites, -750697064);
                }
            }
        }
    }

    /**
     * Same as drawGameObjects.
     */
    void drawGameObjectsAlt(AccessChecker maskTable, FlagSprite[] sprites, Layouter layouter, TileSource tileSources) {
        Iterator iterator;
        MapRegion object;

        iterator = localObjects.iterator();

        // Draw all tiles and overlays
        while (iterator.hasNext()) {
            object = (MapRegion) iterator.next();
            for (int x = 8 * object.getBaseXValue(-944866155); x < 8 * object.getBaseXValue(-944866155) + 8; x++) {
                for (int y = 8 * MapRegion.baseYOf(object, (byte) 2); y < 8 * MapRegion.baseYOf(object, (byte) 2) + 8; y++) {
                    drawTileBase(x, y, object, maskTable, layouter, tileSources, (byte) 16);
                    drawTileIcons(x, y, object, maskTable, tileSources, 640677467);
                }
            }
        }

        iterator = localObjects.iterator();

        // Draw tile objects
        while (iterator.hasNext()) {
            object = (MapRegion) iterator.next();
            for (int x = 8 * object.getBaseXValue(-944866155); x < 8 * object.getBaseXValue(-944866155) + 8; x++) {
                for (int y = 8 * MapRegion.baseYOf(object, (byte) 2); y < 8 * MapRegion.baseYOf(object, (byte) 2) + 8; y++) {
                    drawTileAll(x, y, object, maskTable, sprites, 1746879176);
                }
            }
        }
    }

    /**
     * Same call as clearSpriteCache, with the same argument of 5.
     */
    public static void clearSpriteCacheAlt() {
        spriteCache.expireEntries(5);
    }

    /**
     * Draws one tile's top layer: wall and corner lines first, then object sprites over them.
     */
    void drawTileAll(int localX, int localY, TileMapData tileMapData, AccessChecker maskTable, FlagSprite[] sprites, int dummyflag) {
        try {
            drawTileLines(localX, localY, tileMapData, 358722326);
            drawTileSprites(localX, localY, tileMapData, sprites, -2127203010);
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.ad(").append(')').toString());
        }
    }

    /**
     * Same as drawTileItems.
     */
    void drawTileItemsAlt(int localX, int localY, TileMapData tileMapData, AccessChecker maskTable, TileSource sources) {
        for (int i = 1; i < -1796200871 * tileMapData.localY; i++) {
            int tileIndex = tileMapData.tileOverlayIds[i][localX][localY] - 1;

            if (tileIndex > -1) {
                int color = ModelTint.resolveTint(tileIndex, defaultColor * 2133881907, sources, (byte) 43);

                if (tileMapData.tileOverlayShapes[i][localX][localY] == 0) {
                    Rasterizer2.fillRect(localX * (tileScale * -1015934349), (63 - localY) * (tileScale * -1015934349), tileScale * -1015934349, (-1015934349 * tileScale), color);
                } else {
                    maskTable.drawMask(localX * (-1015934349 * tileScale), (63 - localY) * (tileScale * -1015934349), 0, color, (-1015934349 * tileScale), tileScale * -1015934349, tileMapData.tileOverlayShapes[i][localX][localY], tileMapData.tileOverlayRotations[i][localX][localY], 1260174431);
                }
            }
        }
    }

    /**
     * Draws markers for overlay icons whose element's indexOf is in ids, at the stored offsets. A
     * flag at or above -800661328 throws on the first icon; every call in this file passes less.
     */
    public static void drawSetIconsStatic(MapRegionView regionView, HashSet ids, int x, int y, int dummyflag) {
        if (regionView == null) {
            regionView.drawSetIconsC(ids, x, x, x);
        }

        try {
            Iterator iterator = regionView.overlayIcons.iterator();
            while (iterator.hasNext()) {
                if (dummyflag >= -800661328) {
                    throw new IllegalStateException();
                }
                MapIconBase icon = (MapIconBase) iterator.next();
                if (!icon.hasType((byte) -43)) {
                    if (dummyflag >= -800661328) {
                        throw new IllegalStateException();
                    }
                    continue;
                }

                MapElementDefinition element = RestQueryTask.cachedOrNew(icon.getIconIndex(-195590657), 4994944);

                if (null != element) {
                    if (dummyflag >= -800661328) {
                        throw new IllegalStateException();
                    }
                    if (ids.contains(MapElementDefinition.indexOf(element, (byte) -17))) {
                        if (dummyflag >= -800661328) {
                            throw new IllegalStateException();
                        }
                        regionView.drawMarker(element, icon.offsetX * -1760492775, icon.offsetY * -580921109, x, y, (byte) -26);
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.aw(").append(')').toString());
        }
    }

    /**
     * Same floor colour rule as getTileHeight, without the flag.
     */
    int getTileHeightB(int localX, int localY, TileMapData tileMapData, Layouter layouter) {
        if (0 == tileMapData.tileFloorIds[0][localX][localY]) {
            return 2133881907 * defaultColor;
        }

        return layouter.getColor(localX, localY, 1179708170);
    }

    /**
     * Static form of setFileWithIcons: clears scanned icons, switches to single-file mode and
     * appends matching outside icons.
     */
    public static void setFileStatic(MapRegionView regionView, MapRegion2 singleFile, List mapIcons, byte dummyflag) {
        if (regionView == null) {
            regionView.setFileWithIcons(singleFile, mapIcons, dummyflag);
            return;
        }
        try {
            regionView.iconsByKey.clear();
            regionView.singleFile = singleFile;
            regionView.collectIcons(mapIcons, -1932488192);
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.as(").append(')').toString());
        }
    }

    /**
     * Same as drawTileWall.
     */
    public static void drawTileWallAlt(MapRegionView regionView, int localX, int localY, int direction, int colour) {
        if (regionView == null) {
            regionView.findLabelB(localX);
        }
        int cardinal = direction % 4;

        if (0 == cardinal) {
            Rasterizer2.drawVerticalLine(localX * (regionView.tileScale * -1015934349), (63 - localY) * (-1015934349 * regionView.tileScale), -1015934349 * regionView.tileScale, colour);
        }

        if (cardinal == 1) {
            Rasterizer2.drawHorizontalLine(-1015934349 * regionView.tileScale * localX, (63 - localY) * (-1015934349 * regionView.tileScale), regionView.tileScale * -1015934349, colour);
        }

        if (2 == cardinal) {
            Rasterizer2.drawVerticalLine((regionView.tileScale * -1015934349) * localX + (regionView.tileScale * -1015934349) - 1, (-1015934349 * regionView.tileScale) * (63 - localY), -1015934349 * regionView.tileScale, colour);
        }

        if (cardinal == 3) {
            Rasterizer2.drawHorizontalLine(localX * (-1015934349 * regionView.tileScale), (-1015934349 * regionView.tileScale) * (63 - localY) + (-1015934349 * regionView.tileScale) - 1, regionView.tileScale * -1015934349, colour);
        }
    }

    /**
     * Same sprite pass as drawTileOverlays.
     */
    void drawTileOverlaysFlat(int localX, int localY, TileMapData tileMapData, FlagSprite[] sprites) {
        for (int i = 0; i < -1796200871 * tileMapData.localY; i++) {
            ClientUtils[] objects = tileMapData.tileObjects[i][localX][localY];

            if (null != objects && objects.length != 0) {
                ClientUtils[] tiles = objects;

                for (int j = 0; j < tiles.length; j++) {
                    ClientUtils tile = tiles[j];

                    if (!Mode2.isInRange(1785324239 * tile.regionY, -1014432492) && 434012087 * TileKind.TYPE_TWENTYTWO.code != tile.regionY * 1785324239) {
                        continue;
                    }

                    ObjectDefinition2 definition = DefinitionLookup.getDefinition(tile.regionX * -899114423, (byte) 29);

                    if (-1 != -2067711177 * definition.mapSceneId) {
                        int height = (1 == 662252941 * tile.regionPlane || 3 == tile.regionPlane * 662252941) ? (1663536607 * definition.sizeX) : (-258293333 * definition.sizeY);
                        sprites[definition.mapSceneId * -2067711177].drawScaled(localX * (-1015934349 * tileScale), (64 - height - localY) * (tileScale * -1015934349), -2031868698 * tileScale, -2031868698 * tileScale);
                    }
                }
            }
        }
    }

    /**
     * Same as layoutIconsOutside as an instance method: scanned icons placed centred on their tile
     * and drawn unless their element index is hidden.
     */
    void layoutIconsMap(int startX, int startY, HashSet hiddenIcons, int size) {
        float tileSize = size / 64.0F;
        float centeringOffset = tileSize / 2.0F;

        Set set = iconsByKey.entrySet();

        Iterator it = set.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            PackedCoord key = (PackedCoord) entry.getKey();
            int offX = (int) (startX + (tileSize * (315313321 * key.x)) - centeringOffset);
            int offY = (int) (startY + size - (tileSize * (1271368847 * key.y)) - centeringOffset);
            MapIconBase icon = (MapIconBase) entry.getValue();
            if (null != icon && icon.hasType((byte) -38)) {
                icon.offsetX = -2022463191 * offX;
                icon.offsetY = 886575043 * offY;
                if (!hiddenIcons.contains(MapElementDefinition.indexOf(RestQueryTask.cachedOrNew(icon.getIconIndex(-264104087), -352794127), (byte) -105))) {
                    drawIconPosition(icon, offX, offY, tileSize, 1575065561);
                }
            }
        }
    }

    /**
     * Same as drawSetMarkers as an instance method: overlay icons matched by element index.
     */
    void drawSetMarkersD(HashSet ids, int x, int y) {
        for (Iterator iterator = overlayIcons.iterator(); iterator.hasNext();) {
            MapIconBase icon = (MapIconBase) iterator.next();
            if (!icon.hasType((byte) -15)) {
                continue;
            }

            MapElementDefinition element = RestQueryTask.cachedOrNew(icon.getIconIndex(1443178412), 1689373411);

            if (null != element) {
                if (ids.contains(MapElementDefinition.indexOf(element, (byte) -27))) {
                    drawMarker(element, icon.offsetX * -1760492775, icon.offsetY * -580921109, x, y, (byte) -21);
                }
            }
        }
    }

    /**
     * Same as drawSetMarkersD.
     */
    void drawSetMarkersE(HashSet ids, int x, int y) {
        for (Iterator iterator = overlayIcons.iterator(); iterator.hasNext();) {
            MapIconBase icon = (MapIconBase) iterator.next();
            if (!icon.hasType((byte) 0)) {
                continue;
            }

            MapElementDefinition element = RestQueryTask.cachedOrNew(icon.getIconIndex(-465187916), 1472778098);

            if (null != element) {
                if (ids.contains(MapElementDefinition.indexOf(element, (byte) -89))) {
                    drawMarker(element, icon.offsetX * -1760492775, icon.offsetY * -580921109, x, y, (byte) 18);
                }
            }
        }
    }

    /**
     * Same as drawSetMarkersD.
     */
    void drawSetMarkersF(HashSet ids, int x, int y) {
        for (Iterator iterator = overlayIcons.iterator(); iterator.hasNext();) {
            MapIconBase icon = (MapIconBase) iterator.next();
            if (!icon.hasType((byte) -73)) {
                continue;
            }

            MapElementDefinition element = RestQueryTask.cachedOrNew(icon.getIconIndex(-2112056207), -622581360);

            if (null != element) {
                if (ids.contains(MapElementDefinition.indexOf(element, (byte) -6))) {
                    drawMarker(element, icon.offsetX * -1760492775, icon.offsetY * -580921109, x, y, (byte) 82);
                }
            }
        }
    }

    /**
     * Same layout as drawMarker: the bitmap centred on (x, y), and circles of radius 15 and 7
     * during the first half of each blink period; nothing when the element has no bitmap.
     */
    void drawMarkerBlink(MapElementDefinition element, int x, int y, int renderTime, int blinkTime) {
        Bitmap iconFrame = MapElementDefinition.getIconForState(element, false, (short) 5781);

        if (null == iconFrame) {
            return;
        }

        iconFrame.drawAt(x - iconFrame.width / 2, y - iconFrame.height / 2);

        if (renderTime % blinkTime < blinkTime / 2) {
            Rasterizer2.fillCircle(x, y, 15, -606915371, 1594840400);
            Rasterizer2.fillCircle(x, y, 7, 16777215, 340617972);
        }
    }

    /**
     * Same as drawIconPosition: the element's bitmap, then the label over it.
     */
    void drawIconMain(MapIconBase icon, int x, int y, float mapScale) {
        MapElementDefinition element = RestQueryTask.cachedOrNew(icon.getIconIndex(-2044353003), 749588104);
        drawLabelPos(element, x, y, 1288178059);
        drawIconLabel(icon, element, x, y, mapScale, -1979979441);
    }

    /**
     * Draws the element's bitmap anchored at (x, y), horizontally by elementType and vertically by
     * iconType. A 16 by 16 bitmap centred across and bottom-aligned at (100, 100) is drawn from
     * (92, 84).
     */
    void drawLabelX(MapElementDefinition element, int x, int y) {
        Bitmap bitmap = MapElementDefinition.getIconForState(element, false, (short) 26137);
        if (bitmap != null) {
            bitmap.drawAt(getLabelOffsetX(bitmap, element.elementType, -20963115) + x, y + getAlignOffsetY(this, bitmap, element.iconType, -879619237));
        }
    }

    /**
     * Same as drawLabelX.
     */
    void drawLabelY(MapElementDefinition element, int x, int y) {
        // Get icon
        Bitmap bitmap = MapElementDefinition.getIconForState(element, false, (short) 18644);

        // Do we have an icon?
        if (bitmap != null) {
            // Draw the icon
            bitmap.drawAt(getLabelOffsetX(bitmap, element.elementType, -1119044125) + x, y + getAlignOffsetY(this, bitmap, element.iconType, -799342300));
        }
    }

    /**
     * Same as loadGameObjects without the flag.
     */
    void loadGameObjectsAlt(ArrayList mapRegions, List mapIcons) {
        // Clear icons
        iconsByKey.clear();
        for (Iterator iterator = mapRegions.iterator(); iterator.hasNext();) {
            MapRegion mapRegion = (MapRegion) iterator.next();
            if (mapRegion.getFrameCountSafe((byte) 59) == regionX * -1662433017) {
                if (mapRegion.getTickCountChecked((byte) -20) == -1047380885 * regionY) {
                    localObjects.add(mapRegion);
                }
            }
        }

        collectIcons(mapIcons, -1456643452);
    }

    /**
     * Flag-checked form of drawLabelX. When the element has a bitmap, a flag at or below
     * 1251544844 throws; both calls in this file pass more.
     */
    void drawLabelPos(MapElementDefinition element, int x, int y, int dummyflag) {
        try {
            Bitmap bitmap = MapElementDefinition.getIconForState(element, false, (short) 23356);
            if (bitmap != null) {
                if (dummyflag <= 1251544844) {
                    throw new IllegalStateException();
                }
                bitmap.drawAt(getLabelOffsetX(bitmap, element.elementType, 630579213) + x, y + getAlignOffsetY(this, bitmap, element.iconType, 784399139));
            }
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.bh(").append(')').toString());
        }
    }

    /**
     * Draws an icon's label like drawIconSprite. It returns without drawing when the icon has no
     * label or the label's level rejects mapScale.
     */
    void drawIconSpriteAlt(MapIconBase icon, MapElementDefinition element, int x, int y, float mapScale) {
        ObjectEntry label = icon.getIconDefinition(1513645031);
        if (label == null) {
            return;
        }
        if (!label.type.isAboveMin(mapScale, 888856002)) {
            return;
        }
        FontCanvas cache = (FontCanvas) fontMap.get(label.type);
        cache.drawInBox(label.name, x - -328373886 * label.id / 2, y, -162824085 * label.id, label.sizeCode * 1300514833, 0x24f34aaf | 2143054306 * element.scale, 0, 1, 0, cache.verticalSpace / 2);
    }

    /**
     * Static form of drawMarkerBlink: the bitmap centred on (x, y), then two circles during the
     * first half of each blink period.
     */
    public static void drawMarkerStatic(MapRegionView regionView, MapElementDefinition element, int x, int y, int renderTime, int blinkTime) {
        if (regionView == null) {
            regionView.findLabelByIndex(x);
        }
        // Get icon
        Bitmap bitmap = MapElementDefinition.getIconForState(element, false, (short) 3472);
        if (null == bitmap) {
            return;
        }
        bitmap.drawAt(x - bitmap.width / 2, y - bitmap.height / 2);
        if (renderTime % blinkTime < blinkTime / 2) {
            Rasterizer2.fillCircle(x, y, 15, 16776960, -198258827);
            Rasterizer2.fillCircle(x, y, 7, -1677452218, 256);
        }
    }

    /**
     * Same as drawSprite as an instance method.
     */
    void drawSpriteAt(int offX, int offY, int size) {
        // Get the sprite
        Bitmap sprite = getSprite(-1662433017 * regionX, -1047380885 * regionY, tileScale * -1015934349);

        if (sprite == null) {
            return;
        }

        if (tileScale * -595288896 == size) {
            // Scale not changed, so just draw it
            sprite.drawAt(offX, offY);
        } else {
            // Draw scaled
            UiHelper.drawBitmapScaled(sprite, offX, offY, size, size, 556510573);
        }
    }

    /**
     * Gives the horizontal offset from the bitmap's width, the same as
     * getLabelOffsetX.
     */
    int getLabelAnchorX(Bitmap bitmap, PacketCode align) {
        switch (1139711183 * align.index) {
            case 0:
                return 0;
            case 1:
                return -bitmap.width / 2;
            default:
                return -bitmap.width;
        }
    }

    /**
     * Static form of loadGameObjects without the flag.
     */
    public static void loadGameObjectsStatic(MapRegionView regionView, ArrayList mapRegions, List mapIcons) {
        regionView.iconsByKey.clear();
        for (Iterator iterator = mapRegions.iterator(); iterator.hasNext();) {
            MapRegion mapRegion = (MapRegion) iterator.next();
            if (mapRegion.getFrameCountSafe((byte) 115) == regionView.regionX * -1662433017) {
                if (mapRegion.getTickCountChecked((byte) -54) == -1047380885 * regionView.regionY) {
                    regionView.localObjects.add(mapRegion);
                }
            }
        }

        regionView.collectIcons(mapIcons, -1071835260);
    }

    /**
     * Same as getLabelOffsetX without the flag.
     */
    int getOffsetA(Bitmap bitmap, PacketCode align) {
        switch (1139711183 * align.index) {
            case 0:
                return 0;
            case 1:
                return -bitmap.width / 2;
            default:
                return -bitmap.width;
        }
    }

    /**
     * Same as getLabelOffsetX without the flag.
     */
    int getOffsetB(Bitmap bitmap, PacketCode align) {
        switch (1139711183 * align.index) {
            case 0:
                return 0;
            case 1:
                return -bitmap.width / 2;
            default:
                return -bitmap.width;
        }
    }

    /**
     * Same as getAlignOffset.
     */
    int getAlignOffsetB(Bitmap bitmap, BlendMode align) {
        switch (1471895381 * align.index) {
            case 1:
                return 0;
            case 2:
                return -bitmap.height / 2;
            default:
                return -bitmap.height;
        }
    }

    /**
     * Draws plane 0 of one tile. An empty tile gets defaultColor and a full-square overlay a
     * single fill. A floor-only tile gets its floor colour, and a shaped overlay goes through the
     * mask table over the floor colour. Any flag other than 16 throws or returns early; every call
     * in this file passes 16.
     */
    void drawTileBase(int localX, int localY, TileMapData tileMapData, AccessChecker maskTable, Layouter layouter, TileSource tileSource, byte dummyflag) {
        try {
            int floorTexture = tileMapData.tileFloorIds[0][localX][localY] - 1;
            int overlayTexture = tileMapData.tileOverlayIds[0][localX][localY] - 1;

            // Floor and overlay ids start at 1, so -1 after subtracting means none.
            if (-1 == floorTexture) {
                if (dummyflag != 16) {
                    throw new IllegalStateException();
                }
                if (overlayTexture == -1) {
                    if (dummyflag != 16) {
                        throw new IllegalStateException();
                    }
                    Rasterizer2.fillRect(localX * (-1015934349 * tileScale), (63 - localY) * (-1015934349 * tileScale), -1015934349 * tileScale, (-1015934349 * tileScale), defaultColor * 2133881907);
                }
            }

            // The overlay colour starts at 0xFF00FF but is only used after resolveTint replaces
            // it.
            int overlayColor = 0xFF00FF;

            if (overlayTexture != -1) {
                if (dummyflag != 16) {
                    throw new IllegalStateException();
                }
                overlayColor = ModelTint.resolveTint(overlayTexture, 2133881907 * defaultColor, tileSource, (byte) 122);
            }

            // A full-square overlay covers the floor, so the method returns before the floor
            // colour is fetched.
            if (overlayTexture > -1) {
                if (dummyflag != 16) {
                    throw new IllegalStateException();
                }
                if ((tileMapData.tileOverlayShapes[0][localX][localY] == 0)) {
                    Rasterizer2.fillRect(localX * (-1015934349 * tileScale), (63 - localY) * (-1015934349 * tileScale), -1015934349 * tileScale, (-1015934349 * tileScale), overlayColor);
                    return;
                }
            }

            // Get floor color
            int floorColor = getTileHeight(localX, localY, tileMapData, layouter, 1933794719);

            // No overlay: fill the tile with the floor colour, which is defaultColor again for an
            // empty tile.
            if (overlayTexture == -1) {
                if (dummyflag != 16) {
                    return;
                }
                Rasterizer2.fillRect((-1015934349 * tileScale) * localX, (-1015934349 * tileScale) * (63 - localY), -1015934349 * tileScale, (-1015934349 * tileScale), floorColor);
                return;
            }

            // Shaped overlay over the floor
            maskTable.drawMask(localX * (-1015934349 * tileScale), (-1015934349 * tileScale) * (63 - localY), floorColor, overlayColor, (-1015934349 * tileScale), -1015934349 * tileScale, tileMapData.tileOverlayShapes[0][localX][localY], tileMapData.tileOverlayRotations[0][localX][localY], 31696043);
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.au(").append(')').toString());
        }
    }

    /**
     * Static form of drawTileOverlays: map-scene sprites for objects on one tile, using
     * regionView's tile size.
     */
    public static void drawTileSpritesStatic(MapRegionView regionView, int localX, int localY, TileMapData tileMapData, FlagSprite[] sprites) {
        if (regionView == null) {
            regionView.findLabelByIndexC(localX, localX);
        }

        for (int i = 0; i < -1796200871 * tileMapData.localY; i++) {
            ClientUtils[] objects = tileMapData.tileObjects[i][localX][localY];

            if (null != objects && objects.length != 0) {
                ClientUtils[] tiles = objects;

                for (int j = 0; j < tiles.length; j++) {
                    ClientUtils tile = tiles[j];

                    if (!Mode2.isInRange(1785324239 * tile.regionY, -762269845) && 434012087 * TileKind.TYPE_TWENTYTWO.code != tile.regionY * 1785324239) {
                        continue;
                    }

                    ObjectDefinition2 definition = DefinitionLookup.getDefinition(tile.regionX * -899114423, (byte) 41);

                    if (-1 != -2067711177 * definition.mapSceneId) {
                        int height = (1 == 662252941 * tile.regionPlane || 3 == tile.regionPlane * 662252941) ? (1663536607 * definition.sizeX) : (-258293333 * definition.sizeY);
                        sprites[definition.mapSceneId * -2067711177].drawScaled(localX * (-1015934349 * regionView.tileScale), (64 - height - localY) * (regionView.tileScale * -1015934349), -2031868698 * regionView.tileScale, -2031868698 * regionView.tileScale);
                    }
                }
            }
        }
    }

    /**
     * Flag-checked static form of addIcon: builds a Window or ChatCommands icon with region and
     * world coordinates, and stores it under (0, localX, localY) when its element is shown on the
     * map. A flag at or below 1578417711 returns without adding in the single-file or transforms
     * case; every call in this file passes more.
     */
    public static void addIconAt(MapRegionView regionView, ObjectDefinition2 definition, int plane, int localX, int localY, TileMapData tileMapData, int dummyflag) {
        if (regionView == null) {
            regionView.addIconAtAlt(definition, plane, plane, plane, tileMapData, plane);
            return;
        }
        try {
            PackedCoord regionCoord = new PackedCoord (plane, (regionView.regionX * 978469312) + localX, localY + (1687100096 * regionView.regionY));
            PackedCoord worldCoord = null;

            // The single-file base values give the world coordinate directly; chunk data adds the
            // chunk's block offset.
            if (null != regionView.singleFile) {
                if (dummyflag <= 1578417711) {
                    return;
                }
                worldCoord = new PackedCoord (plane + (regionView.singleFile.localX * -1100547405), localX + (-126414784 * regionView.singleFile.baseX), (regionView.singleFile.baseY * -2074468160) + localY);
            } else {
                MapRegion mapRegion = (MapRegion) tileMapData;
                worldCoord = new PackedCoord (plane + (-1100547405 * mapRegion.localX), (mapRegion.baseX * -126414784) + localX + (mapRegion.getBaseXValue(74) * 8), localY + (-2074468160 * mapRegion.baseY) + (MapRegion.baseYOf(mapRegion, (byte) 2) * 8));
            }
            MapIconBase icon = null;

            if (null != definition.transforms) {
                if (dummyflag <= 1578417711) {
                    return;
                }
                icon = new Window (worldCoord, regionCoord, definition.id * 1091600219, regionView);
            } else {
                MapElementDefinition element = RestQueryTask.cachedOrNew(2058282103 * definition.mapIconId, 1725781578);
                icon = new ChatCommands (worldCoord, regionCoord, 1783579665 * element.index, regionView.buildLabel(element, -2108028483));
            }

            // Putting the icon under the same tile key replaces the entry already stored for that
            // key.
            if (RestQueryTask.cachedOrNew(icon.getIconIndex(-619756786), 36790448).showOnMap) {
                regionView.iconsByKey.put(new PackedCoord (0, localX, localY), icon);
            }
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.al(").append(')').toString());
        }
    }

    /**
     * Same as findLabelById.
     */
    ObjectEntry findLabelB(int id) {
        return buildLabel(RestQueryTask.cachedOrNew(id, 1865378544), -2108028483);
    }

    // Registers map icons for the objects found in the given cell range
    public static void drawRegionCells(MapRegionView regionView, int startX, int startY, int width, int height, TileMapData tileMapData, byte dummyflag) {
        if (regionView == null) {
            regionView.drawRegionCellsAlt(startX, startX, startX, startX, tileMapData, dummyflag);
        }

        // Any flag other than 0 stops the scan or throws; every call in this file passes (byte) 0.
        try {
            for (int localX = startX; localX < width + startX; localX++) {
                if (dummyflag != 0) {
                    return;
                }
                for (int localY = startY; localY < height + startY; localY++) {
                    if (dummyflag != 0) {
                        return;
                    }
                    // Breaking out of this label ends the tile after its first icon, so at most
                    // one icon comes from the lowest plane that has a qualifying object.
                    planes:
                    for (int i = 0; i < tileMapData.localY * -1796200871; i++) {
                        if (dummyflag != 0) {
                            return;
                        }
                        ClientUtils[] objects = tileMapData.tileObjects[i][localX][localY];

                        if (null == objects) {
                            continue;
                        }

                        if (dummyflag != 0) {
                            throw new IllegalStateException();
                        }

                        if (0 == objects.length) {
                            if (dummyflag != 0) {
                                throw new IllegalStateException();
                            }
                            continue;
                        }
                        ClientUtils[] tiles = objects;

                        for (int j = 0; j < tiles.length; j++) {
                            if (dummyflag != 0) {
                                throw new IllegalStateException();
                            }
                            ClientUtils tile = tiles[j];
                            ObjectDefinition2 definition = DefinitionLookup.getDefinition(tile.regionX * -899114423, (byte) 89);
                            boolean hasIcon = false;

                            if (null != definition.transforms) {
                                if (dummyflag != 0) {
                                    return;
                                }
                                for (int k = 0; k < definition.transforms.length; k++) {
                                    if (DefinitionLookup.getDefinition(definition.transforms[k], (byte) 109).mapIconId * 2058282103 != -1) {
                                        if (dummyflag != 0) {
                                            throw new IllegalStateException();
                                        }
                                        hasIcon = true;
                                        break;
                                    }
                                }
                            } else if (definition.mapIconId * 2058282103 != -1) {
                                if (dummyflag != 0) {
                                    throw new IllegalStateException();
                                }
                                hasIcon = true;
                            }

                            // The plane index i goes into the icon's coordinates, while the map
                            // key stays at plane 0.
                            if (hasIcon) {
                                addIconAt(regionView, definition, i, localX, localY, tileMapData, 2071663546);
                                break planes;
                            }
                            if (dummyflag != 0) {
                                throw new IllegalStateException();
                            }
                        }
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.ap(").append(')').toString());
        }
    }

    /**
     * Same as collectIcons without the flag.
     */
    void addIconsList(List mapIcons) {
        Iterator iterator = mapIcons.iterator();

        while (iterator.hasNext()) {
            ChatCommands originalGroup = (ChatCommands) iterator.next();

            if (RestQueryTask.cachedOrNew(584831681 * originalGroup.width, 1121265444).showOnMap) {
                if ((originalGroup.tile.x * 315313321 >> 6 == -1662433017 * regionX) && (-1047380885 * regionY == originalGroup.tile.y * 1271368847 >> 6)) {
                    ChatCommands copy = new ChatCommands(originalGroup.tile, originalGroup.tile, 584831681 * originalGroup.width, findLabel(this, originalGroup.width * 584831681, 608614922));

                    overlayIcons.add(copy);
                }
            }
        }
    }

    /**
     * Renders this region's bitmap for tile pixel size scale. It returns early when there is no
     * tile data, a bitmap is already cached or the data is not ready. Otherwise it builds the
     * layouter, draws tiles in two passes, caches the bitmap and clears the tile data. A failure
     * partway leaves nothing cached, so the next call starts over.
     */
    void render(WorldMapArea mapArea, int scale, AccessChecker maskTable, FlagSprite[] sprites, Archive mapsArchive, Archive mapArchive, double imageScale) {
        try {
            tileScale = scale * 1263657659;

            if (singleFile == null && localObjects.isEmpty()) {
                return;
            }

            // The lookup uses scale itself, while the bitmap is stored under the size read back
            // from tileScale.
            if (getSprite(-1662433017 * regionX, -1047380885 * regionY, scale) != null) {
                return;
            }

            if (Camera.getScale() != imageScale) {
                Camera.setScale(imageScale);
            }

            boolean dataLoaded = true;
            // Tile data and icons load here; the image group is checked next, and both must be
            // ready.
            dataLoaded &= loadRegion(mapArea.getId(1986651235), mapsArchive, 499933916);

            int key = (-1662433017 * regionX << 8) | (-1047380885 * regionY);
            dataLoaded &= mapArchive.isGroupReady(key, -1872432136);

            if (!dataLoaded) {
                return;
            }

            byte[] imageData = Archive.getFile(mapArchive, key, mapArea.getId(1989992608), 1384341887);
            Layouter layouter;

            if (imageData == null) {
                layouter = new Layouter ();
            } else {
                Bitmap bitmap = InputHandler.decodeImage(imageData, -158939683);

                if (bitmap == null) {
                    layouter = new Layouter ();
                } else {
                    layouter = new Layouter (bitmap.pixels);
                }
            }

            // setRaster is called on the new bitmap before any tile is drawn through Rasterizer2
            // or the mask table.
            Bitmap bitmap = new Bitmap (-595288896 * tileScale, -595288896 * tileScale);
            bitmap.setRaster();

            if (singleFile != null) {
                renderTiles(this, maskTable, sprites, layouter, new ResourceProvider (), -1815516501);
            } else {
                drawRegion(maskTable, sprites, layouter, new ResourceProvider (), -988951313);
            }

            int x = -1662433017 * regionX;
            int y = -1047380885 * regionY;
            int z = -1015934349 * tileScale;

            // Four bytes per pixel are given as the entry's size.
            spriteCache.putWithSize(bitmap, ElementGroup.packKey(x, y, z, (byte)1), bitmap.pixels.length * 4);
            resetObjects((short) 9910);
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.ab(").append(')').toString());
        }
    }

    /**
     * Same steps as findLabelFor, with other multipliers for the page count, the step size and
     * lineCount.
     */
    ObjectEntry findLabelB2(MapElementDefinition element) {
        if (element.name == null || null == fontMap || fontMap.get(ScaleLevel.LOW) == null) {
            return null;
        }

        int id = element.pageCount * 1893715843;
        ScaleLevel[] levels = {ScaleLevel.MEDIUM, ScaleLevel.HIGH, ScaleLevel.LOW};

        // Find scale level
        ScaleLevel level = null;
        for (int i = 0; i < levels.length; i++) {
            ScaleLevel l = levels[i];
            if (-1947783307 * l.stepSize == id) {
                level = l;
                break;
            }
        }

        if (level == null) {
            return null;
        }

        FontCanvas cache = (FontCanvas) fontMap.get(level);
        if (null == cache) {
            return null;
        }

        String[] parts = new String[cache.lineCount(element.name, -1094641996)];
        cache.breakLines(element.name, null, parts);
        int lineHeight = parts.length * cache.verticalSpace / 2;
        int maxWidth = 0;
        String[] tmp = parts;

        for (int i = 0; i < tmp.length; i++) {
            String str = tmp[i];
            int width = cache.stringWidth(str);
            if (width > maxWidth) {
                maxWidth = width;
            }
        }

        return new ObjectEntry (element.name, maxWidth, lineHeight, level);
    }

    /**
     * Same floor colour rule as getTileHeight.
     */
    int getSpanValue(int localX, int localY, TileMapData tileMapData, Layouter layouter) {
        if (0 == tileMapData.tileFloorIds[0][localX][localY]) {
            return defaultColor * 2133881907;
        }

        return layouter.getColor(localX, localY, 1482411481);
    }

    /**
     * Returns the live map itself, not a copy, so a caller's changes alter the scanned icons.
     */
    public HashMap getIconMap() {
        return iconsByKey;
    }

    /**
     * Same as findIconsInRect as an instance method.
     */
    List findIconsInRectB(int startX, int startY, int size, int pointX, int pointY) {
        LinkedList result = new LinkedList ();

        if (pointX < startX) {
            return result;
        }

        if (pointY < startY) {
            return result;
        }

        if (pointX >= size + startX) {
            return result;
        }

        if (pointY >= size + startY) {
            return result;
        }

        for (Iterator iterator = iconsByKey.values().iterator(); iterator.hasNext();) {
            MapIconBase icon = (MapIconBase) iterator.next();
            if (icon.hasType((byte) -71) && icon.containsMapPoint(pointX, pointY, (byte) 0)) {
                result.add(icon);
            }
        }

        for (Iterator iterator = overlayIcons.iterator(); iterator.hasNext();) {
            MapIconBase icon = (MapIconBase) iterator.next();
            if (icon.hasType((byte) -40) && icon.containsMapPoint(pointX, pointY, (byte) 0)) {
                result.add(icon);
            }
        }

        return result;
    }

    /**
     * Same as allIconsList without the flag.
     */
    List allIcons() {
        List icons = new LinkedList ();
        icons.addAll(overlayIcons);
        icons.addAll(iconsByKey.values());

        return icons;
    }

    /**
     * Writes four values into SelectionRegistry's static anchor and spacing fields, each through
     * its own multiplier.
     */
    static void setMapState(int anchorX, int anchorY, int gridX, int gridY, int dummyflag) {
        try {
            SelectionRegistry.anchorX = -452846733 * anchorX;
            SelectionRegistry.anchorY = -2002480315 * anchorY;
            SelectionRegistry.spacingX = -318532695 * gridX;
            SelectionRegistry.spacingY = 571544911 * gridY;
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.av(").append(')').toString());
        }
    }

    /**
     * Evaluates a keyed curve at value, where flag true applies the curve's pre-wrap rule and
     * false its post-wrap rule. A null or keyless curve gives 0, and equal first and last key
     * times give the first key's value. Otherwise value is folded into the key span by the wrap
     * mode before CurveMath.evaluateMonotone. A non-null curve needs a negative flag, or it
     * throws.
     */
    static float evaluateCurve(FloatCurve curve, float value, boolean flag, byte dummyflag) {
        try {
            // Returned only when the curve is null or has no keys.
            float result = 0.0F;

            if (curve != null) {
                if (dummyflag >= 0) {
                    throw new IllegalStateException();
                }

                // keyCount is asked before any key is read, so an empty key array is never
                // indexed.
                if (curve.keyCount(-1618173254) != 0) {
                    float startAt = 717099837 * curve.keys[0].flags;
                    float endAt = curve.keys[curve.keyCount(-976385528) - 1].flags * 717099837;
                    float distance = endAt - startAt;

                    // With a single key time there is no span to divide by, so the first key's
                    // value is returned.
                    if (0.0F == distance) {
                        if (dummyflag >= 0) {
                            throw new IllegalStateException();
                        }
                        return curve.keys[0].bottom;
                    }

                    // get p in normalized form
                    float p;

                    // Values past the end are measured from endAt, all others from startAt. With
                    // keys at 0 and 10, value 23 gives p = 1.3 and value -3 gives p = -0.3.
                    if (value > endAt) {
                        p = (value - endAt) / distance;
                    } else {
                        p = (value - startAt) / distance;
                    }

                    // Truncation moves toward zero, so p = -0.3 has whole 0 and position 10 * 0.3
                    // = 3, the distance into one span.
                    float whole = (int) p;
                    float position = distance * Math.abs(p - whole);

                    // positive iteration counter
                    float c = Math.abs(whole + 1.0F);
                    // c counts spans; half's fraction d is nonzero exactly when c is odd, which
                    // decides the direction for mode FOUR.
                    float half = c / 2.0F;
                    float d = half - (int) half;

                    // The pre-wrap rules apply only when the caller passes true; nothing here
                    // compares value with startAt.
                    if (flag) {
                        if (dummyflag >= 0) {
                            throw new IllegalStateException();
                        }
                        // FOUR alternates direction: with odd c the position is counted forward
                        // from startAt, with even c backward from endAt.
                        if (curve.preWrap == SmallIntKey.FOUR) {
                            if (dummyflag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (0.0F != d) {
                                if (dummyflag >= 0) {
                                    throw new IllegalStateException();
                                }
                                position = startAt + position;
                            } else {
                                position = endAt - position;
                            }
                        } else if (SmallIntKey.TWO != curve.preWrap) {
                            if (SmallIntKey.THREE != curve.preWrap) {
                                if (SmallIntKey.ONE == curve.preWrap) {
                                    if (dummyflag >= 0) {
                                        throw new IllegalStateException();
                                    }
                                    // ONE extends the first key in a straight line: the distance
                                    // before startAt times the key's scale, divided by its left
                                    // value, is subtracted from its value.
                                    float l = startAt - value;
                                    float totalTime = curve.keys[0].left;
                                    float startSpeed = curve.keys[0].scale;
                                    float startValue = curve.keys[0].bottom;

                                    if (totalTime != 0.0F) {
                                        if (dummyflag >= 0) {
                                            throw new IllegalStateException();
                                        }
                                        startValue -= l * startSpeed / totalTime;
                                    }

                                    return startValue;
                                }
                            } else {
                                if (dummyflag >= 0) {
                                    throw new IllegalStateException();
                                }
                                position = endAt - position;
                            }
                        } else {
                            position = endAt - position;
                        }
                    } else if (curve.postWrap == SmallIntKey.FOUR) {
                        if (dummyflag >= 0) {
                            throw new IllegalStateException();
                        }
                        if (d != 0.0F) {
                            if (dummyflag >= 0) {
                                throw new IllegalStateException();
                            }
                            position = endAt - position;
                        } else {
                            position = startAt + position;
                        }
                    } else if (curve.postWrap != SmallIntKey.TWO) {
                        if (dummyflag >= 0) {
                            throw new IllegalStateException();
                        }
                        if (SmallIntKey.THREE != curve.postWrap) {
                            if (curve.postWrap == SmallIntKey.ONE) {
                                if (dummyflag >= 0) {
                                    throw new IllegalStateException();
                                }
                                // ONE extends the last key in a straight line, adding top times
                                // the distance past endAt, divided by right, to its value.
                                float l = value - endAt;
                                float endSpeed = curve.keys[curve.keyCount(-1300690915) - 1].right;
                                float endDeltaTime = curve.keys[curve.keyCount(-1318554263) - 1].top;
                                float endValue = curve.keys[curve.keyCount(-1701764415) - 1].bottom;

                                if (endSpeed != 0.0F) {
                                    if (dummyflag >= 0) {
                                        throw new IllegalStateException();
                                    }
                                    endValue += endDeltaTime * l / endSpeed;
                                }

                                return endValue;
                            }
                        } else {
                            if (dummyflag >= 0) {
                                throw new IllegalStateException();
                            }
                            position += startAt;
                        }
                    } else {
                        position += startAt;
                    }

                    // Modes without a branch of their own reach this point with position left as
                    // the offset inside one span.
                    float evaluated = CurveMath.evaluateMonotone(curve, position);

                    if (flag) {
                        if (dummyflag >= 0) {
                            throw new IllegalStateException();
                        }
                        if (curve.preWrap == SmallIntKey.THREE) {
                            if (dummyflag >= 0) {
                                throw new IllegalStateException();
                            }
                            // Pre THREE also shifts the result down by the value change across the
                            // span times c.
                            return evaluated - (curve.keys[curve.keyCount(-341067193) - 1].bottom - curve.keys[0].bottom) * c;
                        }
                    }

                    if (!flag) {
                        if (dummyflag >= 0) {
                            throw new IllegalStateException();
                        }
                        if (curve.postWrap == SmallIntKey.THREE) {
                            if (dummyflag >= 0) {
                                throw new IllegalStateException();
                            }
                            // Post THREE shifts up the same way: with values 0 and 5 and c = 2,
                            // value 23 gets 10 added.
                            evaluated += (curve.keys[curve.keyCount(-751485259) - 1].bottom - curve.keys[0].bottom) * c;
                        }
                    }

                    return evaluated;
                }

                if (dummyflag >= 0) {
                    throw new IllegalStateException();
                }
            }

            return result;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.ae(").append(')').toString());
        }
    }

    /**
     * Draws a wall one tile long on one side of a tile: direction modulo 4 gives 0 left, 1 top, 2
     * right, 3 bottom. Left and right are vertical lines; top and bottom are horizontal. Sides 0
     * and 2 throw when the flag is 1 or less.
     */
    void drawWallOrEdge(int localX, int localY, int direction, int lineColor, byte dummyflag) {
        try {
            // A direction of 5 gives side 1, the top; a negative direction gives a negative
            // remainder, so nothing is drawn.
            int cardinal = direction % 4;
            if (0 == cardinal) {
                if (dummyflag <= 1) {
                    throw new IllegalStateException();
                }
                Rasterizer2.drawVerticalLine(localX * (tileScale * -1015934349), (-1015934349 * tileScale) * (63 - localY), -1015934349 * tileScale, lineColor);
            }
            if (cardinal == 1) {
                Rasterizer2.drawHorizontalLine((-1015934349 * tileScale) * localX, (63 - localY) * (-1015934349 * tileScale), tileScale * -1015934349, lineColor);
            }
            if (2 == cardinal) {
                if (dummyflag <= 1) {
                    throw new IllegalStateException();
                }
                Rasterizer2.drawVerticalLine((tileScale * -1015934349) * localX + (tileScale * -1015934349) - 1, (-1015934349 * tileScale) * (63 - localY), (-1015934349 * tileScale), lineColor);
            }
            if (cardinal == 3) {
                Rasterizer2.drawHorizontalLine(localX * (-1015934349 * tileScale), (-1015934349 * tileScale) * (63 - localY) + (tileScale * -1015934349) - 1, tileScale * -1015934349, lineColor);
            }
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.be(").append(')').toString());
        }
    }

    /**
     * Tells whether sequence is a whole number in radix that fits in a long, without returning the
     * number. A radix outside 2 to 36 throws IllegalArgumentException, which the catch below
     * wraps. Text with no digits, including "" or "-", gives false. For any non-empty text the
     * flag must equal 749159305, or it throws.
     */
    static boolean parseRadix(CharSequence sequence, int radix, boolean signed, int dummyflag) {
        try {
            // IllegalArgumentException is a RuntimeException, so this error leaves wrapped by the
            // catch at the end.
            if ((radix < 2) || (radix > 36)) {
                throw new IllegalArgumentException(new StringBuilder().append("Invalid radix:").append(radix).toString());
            }

            boolean signBit = false;
            boolean hasDigit = false;
            long value = 0;
            int length = sequence.length();

            for (int i = 0; i < length; i++) {
                if (dummyflag != 749159305) {
                    throw new IllegalStateException();
                }
                int digit = sequence.charAt(i);

                // A sign is accepted only as the first character: '-' always, '+' only when signed
                // is true.
                if (i == 0) {
                    if (dummyflag != 749159305) {
                        throw new IllegalStateException();
                    }
                    if (digit == '-') {
                        if (dummyflag != 749159305) {
                            throw new IllegalStateException();
                        }
                        signBit = true;
                        continue;
                    }
                    // Without signed, a leading '+' falls through to the digit test and fails it,
                    // so the result is false.
                    if ((digit == '+') && (signed)) {
                        if (dummyflag != 749159305) {
                            throw new IllegalStateException();
                        }
                        continue;
                    }
                }

                // '0' to '9', 'A' to 'Z' and 'a' to 'z' map to 0 to 35, so case does not matter;
                // any other character makes the text invalid.
                if ((digit >= 48) && (digit <= 57)) {
                    if (dummyflag != 749159305) {
                        throw new IllegalStateException();
                    }
                    digit -= 48;
                } else if ((digit >= 65) && (digit <= 90)) {
                    if (dummyflag != 749159305) {
                        throw new IllegalStateException();
                    }
                    digit -= 55;
                } else if ((digit >= 97) && (digit <= 122)) {
                    if (dummyflag != 749159305) {
                        throw new IllegalStateException();
                    }
                    digit -= 87;
                } else {
                    return false;
                }

                if (digit >= radix) {
                    if (dummyflag != 749159305) {
                        throw new IllegalStateException();
                    }
                    return false;
                }

                // Digits are accumulated as negatives for a minus sign, so the value can reach the
                // long minimum without overflowing first.
                if (signBit) {
                    digit = -digit;
                }

                // For "-7f" in radix 16 the value runs 0, -7, -7 * 16 - 15 = -127, and the result
                // is true.
                long next = value * radix + digit;

                // When dividing the new value by the radix does not give the old one back, the
                // multiplication overflowed and the text is rejected.
                if (next / radix != value) {
                    if (dummyflag != 749159305) {
                        throw new IllegalStateException();
                    }
                    return false;
                }

                value = next;
                hasDigit = true;
            }

            // hasDigit is set only after a digit is accepted, so a lone sign gives false.
            return hasDigit;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.aa(").append(')').toString());
        }
    }

    /**
     * Flag-checked form of drawSprite: the cached bitmap drawn pixel for pixel or scaled to size.
     * The flag must be negative, or the missing-bitmap and native-size cases throw.
     */
    void drawSpriteAtPos(int offX, int offY, int size, byte dummyflag) {
        try {
            // Get the sprite
            Bitmap sprite = getSprite(-1662433017 * regionX, -1047380885 * regionY, tileScale * -1015934349);

            if (sprite == null) {
                if (dummyflag >= 0) {
                    throw new IllegalStateException();
                }
                return;
            }

            if (tileScale * -595288896 == size) {
                // Scale not changed, so just draw it
                if (dummyflag >= 0) {
                    throw new IllegalStateException();
                }
                sprite.drawAt(offX, offY);
            } else {
                // Draw scaled
                UiHelper.drawBitmapScaled(sprite, offX, offY, size, size, 556510573);
            }
        } catch(RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.aa(").append(')').toString());
        }
    }

    /**
     * Counts down the overhead-text timer of every listed player and every NPC in each world view.
     * When a timer reaches zero its overheadText is cleared and updateOverheadText(-1) is called.
     * The flag must be above 255, or it throws as soon as there is a world view.
     */
    static final void updateSpriteCounters(short dummyflag) {
        try {
            int[] lookupKeys = client.playerList.indices;

            // Every world view is visited, and the same player index list is used for each.
            for (Iterator iter = client.worldViews.iterator(); iter.hasNext();) {
                if (dummyflag <= 255) {
                    throw new IllegalStateException();
                }
                WorldView2 list = (WorldView2) iter.next();

                // Only the first count entries of the player index array are used; a missing
                // player at an index is skipped.
                for (int playerIndex = 0; playerIndex < -673515097 * client.playerList.count; playerIndex++) {
                    PlayerEntity entity = (PlayerEntity) list.players.get(lookupKeys[playerIndex]);

                    if (null != entity) {
                        if (dummyflag <= 255) {
                            throw new IllegalStateException();
                        }
                        // Only positive timers change, so a timer that has reached zero stays at
                        // zero.
                        if (entity.textCycle * -1966559257 > 0) {
                            if (dummyflag <= 255) {
                                throw new IllegalStateException();
                            }
                            // The stored value changes by a fixed amount; the test below reads it
                            // back through the same multiplier as the check above.
                            entity.textCycle -= 1512371159;

                            // The text is cleared once, on the call where the timer reaches zero.
                            if (entity.textCycle * -1966559257 == 0) {
                                if (dummyflag <= 255) {
                                    throw new IllegalStateException();
                                }
                                entity.overheadText = null;
                                entity.updateOverheadText(-1);
                            }
                        }
                    }
                }

                // Count down sprite counters
                for (ActorState animationList : (Iterable<ActorState>) list.npcs) {
                    // Null NPC entries are skipped; NPC timers follow the same countdown rule as
                    // players.
                    if (null != animationList) {
                        if (animationList.textCycle * -1966559257 > 0) {
                            if (dummyflag <= 255) {
                                throw new IllegalStateException();
                            }
                            animationList.textCycle -= 1512371159;

                            if (0 == animationList.textCycle * -1966559257) {
                                if (dummyflag <= 255) {
                                    throw new IllegalStateException();
                                }
                                animationList.overheadText = null;
                                animationList.updateOverheadText(-1);
                            }
                        }
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.bs(").append(')').toString());
        }
    }

    /**
     * Switches the view to single-file mode, clears scanned icons and appends matching outside
     * icons. The flag is not checked.
     */
    void setFileWithIcons(MapRegion2 singleFile, List mapIcons, byte dummyflag) {
        try {
            iconsByKey.clear();
            this.singleFile = singleFile;
            collectIcons(mapIcons, -1932488192);
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.as(").append(')').toString());
        }
    }

    /**
     * Same one-icon-per-tile scan as drawRegionCells without the flag, but the plane count is read
     * through another multiplier.
     */
    public static void drawRegionIcons(MapRegionView regionView, int startX, int startY, int width, int height, TileMapData tileMapData) {
        if (regionView == null) {
            regionView.getMapIcons();
        }

        for (int localX = startX; localX < width + startX; localX++) {
            for (int localY = startY; localY < height + startY; localY++) {
                planes:
                for (int i = 0; i < 1396103341 * tileMapData.localY; i++) {
                    ClientUtils[] objects = tileMapData.tileObjects[i][localX][localY];

                    if (null != objects && 0 != objects.length) {
                        ClientUtils[] tiles = objects;

                        for (int j = 0; j < tiles.length; j++) {
                            ObjectDefinition2 definition = DefinitionLookup.getDefinition(-899114423 * tiles[j].regionX, (byte) 11);
                            boolean hasIcon = false;

                            if (null != definition.transforms) {
                                for (int k = 0; k < definition.transforms.length; k++) {
                                    if (2058282103 * DefinitionLookup.getDefinition(definition.transforms[k], (byte) 10).mapIconId != -1) {
                                        hasIcon = true;
                                        break;
                                    }
                                }
                            } else if (definition.mapIconId * 2058282103 != -1) {
                                hasIcon = true;
                            }

                            if (hasIcon) {
                                addIconAt(regionView, definition, i, localX, localY, tileMapData, 1731032670);
                                break planes;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same as findLabel as an instance method, wrapping any RuntimeException with its tag.
     */
    ObjectEntry findLabelByIndexC(int id, int dummyflag) {
        try {
            return buildLabel(RestQueryTask.cachedOrNew(id, 1826319406), -2108028483);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.bs(").append(')').toString());
        }
    }

    /**
     * Same scan as drawRegionCells as an instance method; any flag other than 0 stops or throws.
     */
    void drawRegionCellsAlt(int startX, int startY, int width, int height, TileMapData tileMapData, byte dummyflag) {
        try {
            for (int localX = startX; localX < width + startX; localX++) {
                if (dummyflag != 0) {
                    return;
                }
                for (int localY = startY; localY < height + startY; localY++) {
                    if (dummyflag != 0) {
                        return;
                    }
                    planes:
                    for (int i = 0; i < tileMapData.localY * -1796200871; i++) {
                        if (dummyflag != 0) {
                            return;
                        }
                        ClientUtils[] objects = tileMapData.tileObjects[i][localX][localY];

                        if (null == objects) {
                            continue;
                        }

                        if (dummyflag != 0) {
                            throw new IllegalStateException();
                        }

                        if (0 == objects.length) {
                            if (dummyflag != 0) {
                                throw new IllegalStateException();
                            }
                            continue;
                        }
                        ClientUtils[] tiles = objects;

                        for (int j = 0; j < tiles.length; j++) {
                            if (dummyflag != 0) {
                                throw new IllegalStateException();
                            }
                            ClientUtils tile = tiles[j];
                            ObjectDefinition2 definition = DefinitionLookup.getDefinition(tile.regionX * -899114423, (byte) 89);
                            boolean hasIcon = false;

                            if (null != definition.transforms) {
                                if (dummyflag != 0) {
                                    return;
                                }
                                for (int k = 0; k < definition.transforms.length; k++) {
                                    if (DefinitionLookup.getDefinition(definition.transforms[k], (byte) 109).mapIconId * 2058282103 != -1) {
                                        if (dummyflag != 0) {
                                            throw new IllegalStateException();
                                        }
                                        hasIcon = true;
                                        break;
                                    }
                                }
                            } else if (definition.mapIconId * 2058282103 != -1) {
                                if (dummyflag != 0) {
                                    throw new IllegalStateException();
                                }
                                hasIcon = true;
                            }

                            if (hasIcon) {
                                addIconAt(this, definition, i, localX, localY, tileMapData, 2071663546);
                                break planes;
                            }
                            if (dummyflag != 0) {
                                throw new IllegalStateException();
                            }
                        }
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.ap(").append(')').toString());
        }
    }

    /**
     * Same as addIconAt as an instance method, with the same flag rule.
     */
    void addIconAtAlt(ObjectDefinition2 definition, int plane, int localX, int localY, TileMapData tileMapData, int dummyflag) {
        try {
            PackedCoord regionCoord = new PackedCoord (plane, (regionX * 978469312) + localX, localY + (1687100096 * regionY));
            PackedCoord worldCoord = null;

            if (null != singleFile) {
                if (dummyflag <= 1578417711) {
                    return;
                }
                worldCoord = new PackedCoord (plane + (singleFile.localX * -1100547405), localX + (-126414784 * singleFile.baseX), (singleFile.baseY * -2074468160) + localY);
            } else {
                MapRegion mapRegion = (MapRegion) tileMapData;
                worldCoord = new PackedCoord (plane + (-1100547405 * mapRegion.localX), (mapRegion.baseX * -126414784) + localX + (mapRegion.getBaseXValue(74) * 8), localY + (-2074468160 * mapRegion.baseY) + (MapRegion.baseYOf(mapRegion, (byte) 2) * 8));
            }
            MapIconBase icon = null;

            if (null != definition.transforms) {
                if (dummyflag <= 1578417711) {
                    return;
                }
                icon = new Window (worldCoord, regionCoord, definition.id * 1091600219, this);
            } else {
                MapElementDefinition element = RestQueryTask.cachedOrNew(2058282103 * definition.mapIconId, 1725781578);
                icon = new ChatCommands (worldCoord, regionCoord, 1783579665 * element.index, buildLabel(element, -2108028483));
            }

            if (RestQueryTask.cachedOrNew(icon.getIconIndex(-619756786), 36790448).showOnMap) {
                iconsByKey.put(new PackedCoord (0, localX, localY), icon);
            }
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.al(").append(')').toString());
        }
    }

    /**
     * Static form of drawTileAll: wall and corner lines, then object sprites, for one tile.
     */
    public static void drawTileDetails(MapRegionView regionView, int localX, int localY, TileMapData tileMapData, AccessChecker maskTable, FlagSprite[] sprites) {
        if (regionView == null) {
            regionView.drawTileSprites(localX, localX, tileMapData, sprites, localX);
        }
        regionView.drawTileLines(localX, localY, tileMapData, 222173843);
        regionView.drawTileSprites(localX, localY, tileMapData, sprites, -1713350727);
    }

    /**
     * Static form of collectIcons without the flag.
     */
    public static void addIconsStatic(MapRegionView regionView, List mapIcons) {
        if (regionView == null) {
            regionView.addIconsList(mapIcons);
            return;
        }

        for (Iterator iter = mapIcons.iterator(); iter.hasNext();) {
            ChatCommands originalGroup = (ChatCommands) iter.next();

            if (RestQueryTask.cachedOrNew(584831681 * originalGroup.width, 1442002988).showOnMap) {
                if ((originalGroup.tile.x * 315313321 >> 6 == -1662433017 * regionView.regionX) && (-1047380885 * regionView.regionY == originalGroup.tile.y * 1271368847 >> 6)) {
                    ChatCommands copy = new ChatCommands(originalGroup.tile, originalGroup.tile, 584831681 * originalGroup.width, findLabel(regionView, originalGroup.width * 584831681, 608614922));

                    regionView.overlayIcons.add(copy);
                }
            }
        }
    }

    /**
     * Same as refreshLinkedIcons as an instance method, with the same flag rule.
     */
    void refreshLinkedIconsD(int dummyflag) {
        try {
            Iterator iterator = iconsByKey.values().iterator();
            while (iterator.hasNext()) {
                if (dummyflag <= -358076089) {
                    throw new IllegalStateException();
                }
                MapIconBase icon = (MapIconBase) iterator.next();
                if (icon instanceof Window) {
                    ((Window) icon).init(-2104129776);
                }
            }
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.aq(").append(')').toString());
        }
    }

    /**
     * Same as drawSetIcons as an instance method; a flag of 0 throws on the first icon.
     */
    void drawSetIconsB(HashSet ids, int x, int y, byte dummyflag) {
        try {
            for (Iterator iter = iconsByKey.values().iterator(); iter.hasNext();) {
                if (dummyflag == 0) {
                    throw new IllegalStateException();
                }
                MapIconBase icon = (MapIconBase) iter.next();

                if (!icon.hasType((byte) -27)) {
                    if (dummyflag == 0) {
                        throw new IllegalStateException();
                    }
                    continue;
                }

                int iconId = icon.getIconIndex(-498181914);

                if (ids.contains(iconId)) {
                    if (dummyflag == 0) {
                        throw new IllegalStateException();
                    }
                    drawMarker(RestQueryTask.cachedOrNew(iconId, 919064390), -1760492775 * icon.offsetX, -580921109 * icon.offsetY, x, y, (byte) 92);
                }
            }

            drawSetIconsStatic(this, ids, x, y,  -1062381028);
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.az(").append(')').toString());
        }
    }

    /**
     * Same as renderTiles as an instance method on singleFile.
     */
    void drawAllTilesAlt(AccessChecker maskTable, FlagSprite[] sprites, Layouter layouter, TileSource tileSource, int dummyflag) {
        try {
            for (int x = 0; x < 64; x++) {
                if (dummyflag == -1475913975) {
                    throw new IllegalStateException();
                }
                for (int y = 0; y < 64; y++) {
                    if (dummyflag == -1475913975) {
                        throw new IllegalStateException();
                    }
                    drawTileBase(x, y, singleFile, maskTable, layouter, tileSource, (byte) 16);
                    drawTileIcons(x, y, singleFile, maskTable, tileSource, 640677467);
                }
            }

            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    if (dummyflag == -1475913975) {
                        throw new IllegalStateException();
                    }
                    drawTileAll(x, y, singleFile, maskTable, sprites, 355350659);
                }
            }
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.am(").append(')').toString());
        }
    }

    /**
     * Static form of drawTile: plane 0 floor and overlay for one tile, using regionView's tile
     * size and default colour.
     */
    public static void drawTileStatic(MapRegionView regionView, int localX, int localY, TileMapData tileMapData, AccessChecker maskTable, Layouter layouter, TileSource tileSource) {
        if (regionView == null) {
            regionView.refreshLinkedIconsC();
            return;
        }

        int floorTexture = tileMapData.tileFloorIds[0][localX][localY] - 1;
        int overlayTexture = tileMapData.tileOverlayIds[0][localX][localY] - 1;

        if (-1 == floorTexture && overlayTexture == -1) {
            Rasterizer2.fillRect(localX * (-1015934349 * regionView.tileScale), (63 - localY) * (-1015934349 * regionView.tileScale), regionView.tileScale * -1015934349, regionView.tileScale * -1015934349, regionView.defaultColor * 2133881907);
        }

        int overlayColor = 0xFF00FF;

        if (overlayTexture != -1) {
            overlayColor = ModelTint.resolveTint(overlayTexture, 2133881907 * regionView.defaultColor, tileSource, (byte) 63);
        }

        if (overlayTexture > -1 && (tileMapData.tileOverlayShapes[0][localX][localY] == 0)) {
            Rasterizer2.fillRect(localX * (-1015934349 * regionView.tileScale), (63 - localY) * (-1015934349 * regionView.tileScale), regionView.tileScale * -1015934349, regionView.tileScale * -1015934349, overlayColor);
            return;
        }

        // Get floor color
        int floorColor = regionView.getTileHeight(localX, localY, tileMapData, layouter, 1806711454);

        if (overlayTexture == -1) {
            Rasterizer2.fillRect((-1015934349 * regionView.tileScale) * localX, (-1015934349 * regionView.tileScale) * (63 - localY), -1015934349 * regionView.tileScale, (-1015934349 * regionView.tileScale), floorColor);
            return;
        }

        // Shaped overlay over the floor
        maskTable.drawMask(localX * (-1015934349 * regionView.tileScale), (-1015934349 * regionView.tileScale) * (63 - localY), floorColor, overlayColor, (-1015934349 * regionView.tileScale), -1015934349 * regionView.tileScale, tileMapData.tileOverlayShapes[0][localX][localY], tileMapData.tileOverlayRotations[0][localX][localY], -404130642);
    }

    /**
     * Like getAlignOffsetY, but measured from maxHeight instead of height: 0, minus half, or minus
     * all of it.
     */
    int getCenterOffsetC(Bitmap bitmap, BlendMode align, int dummyflag) {
        try {
            switch (1471895381 * align.index) {
                case 1:
                    return 0;
                case 2:
                    return -bitmap.maxHeight / 2;
                default:
                    return -bitmap.maxHeight;
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.bc(").append(')').toString());
        }
    }

    /**
     * Same as loadGameObjects without the flag.
     */
    void loadIconsAlt(ArrayList mapRegions, List mapIcons) {
        // Clear icons
        iconsByKey.clear();
        for (Iterator iterator = mapRegions.iterator(); iterator.hasNext();) {
            MapRegion mapRegion = (MapRegion) iterator.next();
            if (mapRegion.getFrameCountSafe((byte) 7) == regionX * -1662433017) {
                if (mapRegion.getTickCountChecked((byte) -2) == -1047380885 * regionY) {
                    localObjects.add(mapRegion);
                }
            }
        }

        collectIcons(mapIcons, 504590187);
    }

    /**
     * Same as drawSetIconsStatic as an instance method, with the same flag rule.
     */
    void drawSetIconsC(HashSet ids, int x, int y, int dummyflag) {
        try {
            Iterator iterator = overlayIcons.iterator();
            while (iterator.hasNext()) {
                if (dummyflag >= -800661328) {
                    throw new IllegalStateException();
                }
                MapIconBase icon = (MapIconBase) iterator.next();
                if (!icon.hasType((byte) -43)) {
                    if (dummyflag >= -800661328) {
                        throw new IllegalStateException();
                    }
                    continue;
                }
                MapElementDefinition element = RestQueryTask.cachedOrNew(icon.getIconIndex(-195590657), 4994944);
                if (null != element) {
                    if (dummyflag >= -800661328) {
                        throw new IllegalStateException();
                    }
                    if (ids.contains(MapElementDefinition.indexOf(element, (byte) -17))) {
                        if (dummyflag >= -800661328) {
                            throw new IllegalStateException();
                        }
                        drawMarker(element, icon.offsetX * -1760492775, icon.offsetY * -580921109, x, y, (byte) -26);
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.aw(").append(')').toString());
        }
    }

    /**
     * Same as layoutIconsStatic as an instance method, with the same flag rule.
     */
    void layoutIconsE(int startX, int startY, HashSet hiddenIcons, int size, short dummyflag) {
        try {
            float tileSize = size / 64.0F;
            float centeringOffset = tileSize / 2.0F;
            Set set = iconsByKey.entrySet();
            Iterator it = set.iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                PackedCoord key = (PackedCoord) entry.getKey();
                int offX = (int) (startX + (tileSize * (315313321 * key.x)) - centeringOffset);
                int offY = (int) (startY + size - (tileSize * (1271368847 * key.y)) - centeringOffset);
                MapIconBase icon = (MapIconBase) entry.getValue();
                if (null != icon) {
                    if (dummyflag <= 4032) {
                        throw new IllegalStateException();
                    }
                    if (icon.hasType((byte) -29)) {
                        if (dummyflag <= 4032) {
                            return;
                        }
                        icon.offsetX = -2022463191 * offX;
                        icon.offsetY = 886575043 * offY;
                        if (!hiddenIcons.contains(MapElementDefinition.indexOf(RestQueryTask.cachedOrNew(icon.getIconIndex(765589426), 1018017763), (byte) -56))) {
                            if (dummyflag <= 4032) {
                                return;
                            }
                            drawIconPosition(icon, offX, offY, tileSize, -594314808);
                        }
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("gv.aj(").append(')').toString());
        }
    }
}
