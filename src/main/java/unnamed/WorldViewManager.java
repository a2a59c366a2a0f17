/*
 * Keeps the client's world views: a NodeHashTable2 of WorldView2 nodes keyed by id, a running
 * count, one top view, and two id-keyed maps giving each view a Priority4 and a LoadMode, with
 * defaults for ids that have no entry. Views enter through createWorldViewOn or one of its
 * near-identical copies, which insert into the table and add one step to the count. Removal goes
 * through removeWorldView, which posts unload notices first, then drops the id's map entries and
 * detaches and disposes the view. reset and its copies tear down every view, clear the maps, and
 * then reset the top view and put it back under key 0. Position lookups walk the table and fall
 * back to the top view. Static helpers here also choose an on-disk cache directory, recenter the
 * world map, and draw minimap and overlay geometry.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import net.runelite.api.IndexedObjectSet;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.WorldEntityDespawned;
import net.runelite.api.events.WorldViewUnloaded;
import net.runelite.api.hooks.Callbacks;

public class WorldViewManager implements Iterable {

    /**
     * Holds every registered WorldView2 keyed by view id. The top view sits under key 0, because
     * the createWorldView variants pass id 0 and reset re-inserts it with 0L.
     */
    final NodeHashTable2 worldViews;

    /**
     * Priority4 per view id. Ids with no entry, or with a stored null, read back as defaultScene
     * in getScene and its copies.
     */
    final HashMap scenes;

    /**
     * LoadMode per view id, kept in step with scenes: every put and remove in this class writes
     * both maps with the same key.
     */
    final HashMap sceneSettings;

    /**
     * Fallback for the scene lookups. reset sets it to Priority4.ONE, so it is never left unset
     * once the constructor finishes.
     */
    Priority4 defaultScene;

    /**
     * Fallback for the LoadMode lookups. reset sets it to LoadMode.ACTIVE.
     */
    LoadMode defaultSceneSettings;

    /**
     * Primary view. Each createWorldView variant replaces it, reset keeps it and re-registers it,
     * and position lookups return it when no other view contains the point. It stays null until a
     * createWorldView variant runs.
     */
    WorldView2 topWorldView;

    // kept multiplied by an obfuscation key; read back through getWorldViewCount()
    int worldViewCount = 0;

    static final int LEVEL_COUNT = 3;

    /**
     * Builds a PRIMARY view with id 0 through createWorldViewOn, which also files it in worldViews
     * and bumps the count, and makes it the top view. The int argument is ignored. A
     * RuntimeException is rethrown wrapped by FriendsManager.wrapException with a tag string, as
     * in every other wrapped method here.
     */
    WorldView2 createWorldView(int sizeX, int sizeY, int sizeZ, int dummy) {
        try {
            this.topWorldView = WorldViewManager.createWorldViewOn(this, 0, sizeX, sizeY, sizeZ, ViewMode.PRIMARY, (byte) -88);
            return this.topWorldView;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "cc.ag(" + ')');
        }
    }

    /**
     * Projects the segment (ax, ay)-(bx, by) onto a near plane fixed at 50 and a far plane taken
     * from AbstractRenderer.getActiveIndex(), then hands both projected ends to IndexedStringEntry.setViewBounds.
     * When CameraBasis.ready is set, nothing is computed.
     */
    static final void drawWorldViewOverlay(float ax, float ay, float bx, float by, int centerX, int centerY, int scale, int dummy) {
        try {
            // When ready is set, the method returns without projecting on both paths of the dummy
            // check, since the branch holding the projection is never entered.
            if (CameraBasis.ready) {
                if (dummy <= 1444352855) {
                    return;
                }
            } else {
                float x0 = ax;
                float y0 = ay;
                float x1 = bx;
                float y1 = by;
                // Near depth is fixed at 50 and far depth comes from the renderer, so the two ends
                // share one cursor offset and differ only in the depth factor.
                float near = 50.0F;
                float far = (float) AbstractRenderer.getActiveIndex();
                // Each ray coordinate is (cursor term minus centre) times depth over scale. For
                // example, a cursor term 100 right of centerX at scale 512 gives nearX = 50 * 100
                // / 512 ≈ 9.77. With far = 500, farX ≈ 97.7.
                float nearX = near * (float) (1432506795 * CameraBasis.cursorX - centerX) / (float) scale;
                float nearY = near * (float) (-543172471 * CameraBasis.cursorY - centerY) / (float) scale;
                float farX = (float) (CameraBasis.cursorX * 1432506795 - centerX) * far / (float) scale;
                float farY = far * (float) (-543172471 * CameraBasis.cursorY - centerY) / (float) scale;
                // The near and far ends are built the same way: first with the first point (ay,
                // ax), then combined with the second point (by, bx) in the call below.
                float nearInterp = MathUtils.rotateScaleX(nearY, near, y0, x0);
                float nearDet = MiscUtil.determinant(nearY, near, y0, x0, (byte) 79);
                float farInterp = MathUtils.rotateScaleX(farY, far, y0, x0);
                float farDet = MiscUtil.determinant(farY, far, y0, x0, (byte) 35);
                // Arguments go in as near end, then far end, three values each. Every float is
                // cast to int, so fractions are dropped toward zero.
                IndexedStringEntry.setViewBounds((int) ScriptRunner.cross(nearX, nearDet, y1, x1, -1293704151), (int) nearInterp, (int) SpriteSet.sumOfProducts(nearX, nearDet, y1, x1, 1451577261), (int) ScriptRunner.cross(farX, farDet, y1, x1, -557917567), (int) farInterp, (int) SpriteSet.sumOfProducts(farX, farDet, y1, x1, 1589962090), (short) -13214);
                return;
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "cc.aq(" + ')');
        }
    }

    /**
     * Same result as createWorldView, but exceptions come through unwrapped.
     */
    WorldView2 createTopWorldView(int sizeX, int sizeY, int sizeZ) {
        this.topWorldView = WorldViewManager.createWorldViewOn(this, 0, sizeX, sizeY, sizeZ, ViewMode.PRIMARY, (byte) -87);
        return this.topWorldView;
    }

    /**
     * Notices go out before any teardown, so listeners see the view while it is still attached and
     * not yet disposed. A null view is ignored by both the notifier and the guarded block. Map
     * entries are removed under worldView.id scaled by 1185998487. The count drops by the same
     * step the creation methods add.
     */
    void removeWorldView(WorldView2 worldView, int dummy) {
        // This call sits outside the try, so an exception from an event subscriber or the listener
        // propagates unwrapped.
        this.notifyWorldViewUnloaded(worldView);
        try {
            if (null != worldView) {
                this.scenes.remove(Integer.valueOf(worldView.id * 1185998487));
                this.sceneSettings.remove(Integer.valueOf(worldView.id * 1185998487));
                WorldView2.detach(worldView, 1452365728);
                worldView.dispose();
                this.worldViewCount -= 1078643495;
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "cc.aa(" + ')');
        }
    }

    /**
     * Plain table lookup by id. For an id that is not present, the caller gets whatever findNode
     * yields.
     */
    public WorldView2 getWorldViewAt(int id) {
        return (WorldView2) NodeHashTable2.findNode(this.worldViews, id);
    }

    /**
     * The int argument is ignored. The result is null until a createWorldView variant has run,
     * including right after construction.
     */
    public WorldView2 getTopWorldViewById(int dummy) {
        try {
            return this.topWorldView;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "cc.ax(" + ')');
        }
    }

    /**
     * Searches the top view's worldEntities table, so it requires a top view to exist. The byte
     * argument is ignored.
     */
    public WorldEntity getWorldEntity(int id, byte dummy) {
        try {
            return (WorldEntity) NodeHashTable2.findNode(this.getTopWorldViewById(-2046911196).worldEntities, id);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "cc.al(" + ')');
        }
    }

    /**
     * Recenters the world map on the local player's tile. Local coordinates are shifted right by
     * 7, which divides them by 128, and added to the current entry's base: a local X term of 1280
     * with baseX 3200 gives tile 3210. With no world map loaded nothing happens. With a map
     * loaded, a dummy of -1159876619 throws IllegalStateException instead.
     */
    static void renderActiveWorld(int dummy) {
        try {
            if (Constants3.worldMap != null) {
                if (dummy == -1159876619) {
                    throw new IllegalStateException();
                }
                CacheMaintenance.goToTile(Constants3.worldMap,
                    DayTime.currentEntry.plane * 1013429613,
                    (1074683503 * client.localPlayerX >> 7) + -906921163 * DayTime.currentEntry.baseX,
                    DayTime.currentEntry.baseY * -1830691473 + (client.localPlayerY * 608030585 >> 7),
                    false,
                    (byte) 4);
                // Flushed right after goToTile, on the same map instance.
                Constants3.worldMap.flush(-2079890102);
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "cc.bw(" + ')');
        }
    }

    /**
     * Unlike the createWorldView variants, this leaves topWorldView untouched, so it only
     * registers an extra view under the given id.
     */
    public WorldView2 newWorldView(int id, int sizeX, int sizeY, int sizeZ, ViewMode mode) {
        return WorldViewManager.createWorldViewOn(this, id, sizeX, sizeY, sizeZ, mode, (byte) -88);
    }

    /**
     * Writes both maps under the same raw id, so the scene lookup and the LoadMode lookup stay
     * paired. An existing entry for the id is overwritten in both. The int argument is ignored.
     */
    void putScene(int id, Priority4 scene, LoadMode settings, int dummy) {
        try {
            this.scenes.put(id, scene);
            this.sceneSettings.put(id, settings);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "cc.av(" + ')');
        }
    }

    /**
     * Static form of getScene: an id that is absent, or mapped to null, returns defaultScene.
     */
    public static Priority4 getSceneFor(WorldViewManager manager, int id) {
        Priority4 scene = (Priority4) manager.scenes.get(id);
        return scene != null ? scene : manager.defaultScene;
    }

    /**
     * Clears ConfigDefinition.cache and touches no manager state. The byte argument is ignored.
     */
    public static void flushStaticCache(byte dummy) {
        try {
            ConfigDefinition.cache.clear();
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "cc.af(" + ')');
        }
    }

    /**
     * An absent id falls back to defaultScene, for example an id never passed to putScene or one
     * since cleared by reset. The byte argument is ignored.
     */
    Priority4 getScene(int id, byte dummy) {
        try {
            Priority4 scene = (Priority4) this.scenes.get(id);
            return scene != null ? scene : this.defaultScene;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "cc.ab(" + ')');
        }
    }

    @Override
    public Iterator iterator() {
        try {
            // Exposes the table's own iterator. The position lookups and the reset methods walk
            // views through it.
            return this.worldViews.iterator();
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "cc.iterator(" + ')');
        }
    }

    /**
     * The loop throws IllegalStateException for any dummy of -168998093 or above, but only once
     * the table holds a view. The constructor passes -247886185, which is below that limit, and
     * the table is empty then anyway.
     */
    void reset(int dummy) {
        try {
            Iterator iterator = this.worldViews.iterator();
            while (iterator.hasNext()) {
                if (dummy >= -168998093) {
                    throw new IllegalStateException();
                }
                WorldView2 worldView = (WorldView2) iterator.next();
                // The top view is torn down here too, because it is registered under key 0.
                // removeWorldView posts its unload notices and disposes it like any other view.
                this.removeWorldView(worldView, -1458736328);
            }
            // The table nodes are released only after every view has been torn down through
            // removeWorldView.
            StringList.releaseNodes(this.worldViews);
            // The count is zeroed before the top view may be put back, so it ends as exactly one
            // view's step or as zero.
            this.worldViewCount = 0;
            this.scenes.clear();
            this.sceneSettings.clear();
            this.defaultScene = Priority4.ONE;
            this.defaultSceneSettings = LoadMode.ACTIVE;
            // The top view was disposed in the loop above, so it is reset before it goes back in
            // under key 0. Holders of topWorldView therefore keep a view that is registered again.
            if (this.topWorldView != null) {
                this.topWorldView.reset(-1771762746);
                NodeHashTable2.putNode(this.worldViews, this.topWorldView, 0L);
                // Set to the single step that createWorldViewOn adds for one view, matching the
                // one view now in the table.
                this.worldViewCount = 1078643495;
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "cc.az(" + ')');
        }
    }

    /**
     * Same as createTopWorldView except for the byte handed to createWorldViewOn, which that
     * method ignores.
     */
    WorldView2 createWorldViewBounded(int sizeX, int sizeY, int sizeZ) {
        this.topWorldView = WorldViewManager.createWorldViewOn(this, 0, sizeX, sizeY, sizeZ, ViewMode.PRIMARY, (byte) -28);
        return this.topWorldView;
    }

    /**
     * Same as createTopWorldView except for the byte handed to createWorldViewOn, which that
     * method ignores.
     */
    WorldView2 createWorldViewSized(int sizeX, int sizeY, int sizeZ) {
        this.topWorldView = WorldViewManager.createWorldViewOn(this, 0, sizeX, sizeY, sizeZ, ViewMode.PRIMARY, (byte) -80);
        return this.topWorldView;
    }

    /**
     * Registers a new view under its own id without touching topWorldView. It has the same steps
     * as createWorldViewOn, minus the exception wrapping.
     */
    WorldView2 addWorldView(int id, int sizeX, int sizeY, int sizeZ, ViewMode mode) {
        WorldView2 worldView = new WorldView2(id, sizeX, sizeY, sizeZ, mode);
        NodeHashTable2.putNode(this.worldViews, worldView, id);
        this.worldViewCount += 1078643495;
        return worldView;
    }

    /**
     * Delegates the search, with this manager, to LongIntEntry.findNpcWorldView.
     */
    public static WorldView2 findWorldView(int id, WorldViewManager manager) {
        return LongIntEntry.findNpcWorldView(id, manager, (byte) 0);
    }

    /**
     * Duplicate of addWorldView: builds, files under id and adds one count step.
     */
    WorldView2 addWorldViewEntry(int id, int sizeX, int sizeY, int sizeZ, ViewMode mode) {
        WorldView2 worldView = new WorldView2(id, sizeX, sizeY, sizeZ, mode);
        NodeHashTable2.putNode(this.worldViews, worldView, id);
        this.worldViewCount += 1078643495;
        return worldView;
    }

    /**
     * Passes -1727815739, the one dummy value findWorldViewAt accepts without throwing.
     */
    public WorldView2 getWorldViewContaining(int x, int y) {
        return this.findWorldViewAt(x, y, -1727815739);
    }

    /**
     * Looks the view up by id and hands the result to removeWorldView, which also posts that
     * view's unload notices.
     */
    void removeWorldViewAt(int id) {
        this.removeWorldView((WorldView2) NodeHashTable2.findNode(this.worldViews, id), -1284416493);
    }

    /**
     * Duplicate of addWorldView: builds, files under id and adds one count step.
     */
    WorldView2 addWorldViewSlot(int id, int sizeX, int sizeY, int sizeZ, ViewMode mode) {
        WorldView2 worldView = new WorldView2(id, sizeX, sizeY, sizeZ, mode);
        NodeHashTable2.putNode(this.worldViews, worldView, id);
        this.worldViewCount += 1078643495;
        return worldView;
    }

    /**
     * Requires a top view, because the lookup runs in the top view's worldEntities table.
     */
    public WorldEntity getWorldEntityByIndex(int index) {
        return (WorldEntity) NodeHashTable2.findNode(this.getTopWorldViewById(-2046911196).worldEntities, index);
    }

    /**
     * All three tables start with 16 slots. reset then runs on empty structures with topWorldView
     * still null, so it only zeroes the count and sets both defaults.
     */
    WorldViewManager() {
        this.worldViews = new NodeHashTable2(16);
        this.scenes = new HashMap(16);
        this.sceneSettings = new HashMap(16);
        this.reset(-247886185);
    }

    /**
     * Same teardown as removeWorldView, but no unload notices are posted first.
     */
    void unregisterWorldView(WorldView2 worldView) {
        if (null != worldView) {
            this.scenes.remove(Integer.valueOf(worldView.id * 1185998487));
            this.sceneSettings.remove(Integer.valueOf(worldView.id * 1185998487));
            WorldView2.detach(worldView, -1614270089);
            worldView.dispose();
            this.worldViewCount -= 1078643495;
        }
    }

    /**
     * An absent id, or one mapped to null, returns defaultSceneSettings.
     */
    public static LoadMode getSceneSettingsFor(WorldViewManager manager, int id) {
        LoadMode settings = (LoadMode) manager.sceneSettings.get(id);
        return settings != null ? settings : manager.defaultSceneSettings;
    }

    /**
     * Same as putScene without the exception wrapping: both maps are written under the raw id.
     */
    void registerScene(int id, Priority4 sceneData, LoadMode sceneSettings) {
        this.scenes.put(id, sceneData);
        this.sceneSettings.put(id, sceneSettings);
    }

    /**
     * Returns topWorldView, like getActiveWorldView, getMainWorldView and getWorldViewRoot.
     */
    public WorldView2 getCurrentWorldView() {
        return this.topWorldView;
    }

    public WorldView2 getActiveWorldView() {
        return this.topWorldView;
    }

    public WorldView2 getMainWorldView() {
        return this.topWorldView;
    }

    /**
     * Looks the entity up in DayTime.currentEntry, not through this manager; an unknown id posts
     * nothing.
     */
    public void fireWorldEntityDespawned(int id) {
        // The lookup runs in DayTime.currentEntry's worldEntities, keyed by the given id.
        WorldEntity worldEntity = (WorldEntity) DayTime.currentEntry.worldEntities.get(id);
        if (worldEntity != null) {
            // The log shows the entity's own id field after scaling by -623640081, not the lookup
            // id.
            client.logger.debug("WorldEntity despawn: {}", Integer.valueOf(worldEntity.entityId * -623640081));
            // Posted through the host client's callbacks, the same channel that fireNpcDespawns
            // and notifyWorldViewUnloaded use.
            ClientHost.clientInstance.getCallbacks().post(new WorldEntityDespawned(worldEntity));
        }
    }

    /**
     * Returns the first non-top-level view, in table iteration order, whose rectangle contains (x,
     * y), or else topWorldView. Bounds are half-open: with baseX 64 and sizeX 8 after scaling, x
     * from 64 to 71 matches and 72 does not. When views overlap, iteration order decides which one
     * is returned.
     */
    WorldView2 findWorldViewAtPosition(int x, int y) {
        Iterator iterator = this.iterator();
        while (iterator.hasNext()) {
            WorldView2 worldView = (WorldView2) iterator.next();
            // Top-level views are skipped, so a top-level view can come back only as the fallback.
            if (worldView.isTopLevel(-1179529414)) {
                continue;
            }
            // Base and size fields are scaled here before use, which gives bounds in the same
            // coordinate space as x and y.
            int left = -906921163 * worldView.baseX;
            int top = -1830691473 * worldView.baseY;
            int right = 675411585 * worldView.sizeX + left;
            int bottom = top + worldView.sizeY * -1391769477;
            if (x >= left && y >= top && x < right && y < bottom) {
                return worldView;
            }
        }
        return this.topWorldView;
    }

    /**
     * Copy of findWorldViewAtPosition: the first containing non-top-level view, with half-open
     * bounds, falling back to topWorldView.
     */
    WorldView2 findWorldViewContaining(int x, int y) {
        Iterator iterator = this.iterator();
        while (iterator.hasNext()) {
            WorldView2 worldView = (WorldView2) iterator.next();
            if (worldView.isTopLevel(-1179529414)) {
                continue;
            }
            int left = -906921163 * worldView.baseX;
            int top = -1830691473 * worldView.baseY;
            int right = 675411585 * worldView.sizeX + left;
            int bottom = top + worldView.sizeY * -1391769477;
            if (x >= left && y >= top && x < right && y < bottom) {
                return worldView;
            }
        }
        return this.topWorldView;
    }

    /**
     * Requires a top view, because the lookup runs in its worldEntities table.
     */
    public WorldEntity getWorldEntityById(int index) {
        return (WorldEntity) NodeHashTable2.findNode(this.getTopWorldViewById(-2046911196).worldEntities, index);
    }

    public static WorldView2 getWorldViewFrom(WorldViewManager manager, int id, byte dummy) {
        if (manager == null) {
            manager.getWorldViewSlot(id, dummy);
        }
        try {
            // Plain table lookup by id. The byte argument is ignored.
            return (WorldView2) NodeHashTable2.findNode(manager.worldViews, id);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "cc.as(" + ')');
        }
    }

    /**
     * Requires a top view, because the lookup runs in its worldEntities table.
     */
    public WorldEntity getEntityAt(int index) {
        return (WorldEntity) NodeHashTable2.findNode(this.getTopWorldViewById(-2046911196).worldEntities, index);
    }

    /**
     * Same as removeWorldViewAt: look up by id, then full removal with unload notices.
     */
    void removeWorldViewById(int id) {
        this.removeWorldView((WorldView2) NodeHashTable2.findNode(this.worldViews, id), -1388508277);
    }

    /**
     * Copy of unregisterWorldView: teardown without unload notices.
     */
    void unregisterWorldViewData(WorldView2 worldView) {
        if (null != worldView) {
            this.scenes.remove(Integer.valueOf(worldView.id * 1185998487));
            this.sceneSettings.remove(Integer.valueOf(worldView.id * 1185998487));
            WorldView2.detach(worldView, 1737508174);
            worldView.dispose();
            this.worldViewCount -= 1078643495;
        }
    }

    /**
     * Multiplies the stored field by 1079506071 to produce the view count. reset and the creation
     * and removal methods change the field only in steps of 1078643495.
     */
    int getWorldViewCount() {
        return this.worldViewCount * 1079506071;
    }

    /**
     * Core creation path: it builds the view, files it under id and adds one count step, and it
     * never changes topWorldView. The byte argument is ignored. If another view is already filed
     * under the same id, what happens depends on NodeHashTable2.putNode.
     */
    public static WorldView2 createWorldViewOn(WorldViewManager manager, int id, int sizeX, int sizeY, int sizeZ, ViewMode mode, byte dummy) {
        if (manager == null) {
            return manager.createWorldViewInstance(id, id, id, id, mode, dummy);
        }
        try {
            WorldView2 worldView = new WorldView2(id, sizeX, sizeY, sizeZ, mode);
            NodeHashTable2.putNode(manager.worldViews, worldView, id);
            manager.worldViewCount += 1078643495;
            return worldView;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "cc.af(" + ')');
        }
    }

    /**
     * Drops both map entries for the raw id, so later lookups return the defaults. The view itself
     * stays registered. The int argument is ignored.
     */
    void removeSceneEntry(int id, int dummy) {
        try {
            this.scenes.remove(Integer.valueOf(id));
            this.sceneSettings.remove(Integer.valueOf(id));
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "cc.ak(" + ')');
        }
    }

    /**
     * Sets both fallbacks at once. reset and its copies overwrite them with Priority4.ONE and
     * LoadMode.ACTIVE.
     */
    void setDefaults(Priority4 scene, LoadMode settings) {
        this.defaultScene = scene;
        this.defaultSceneSettings = settings;
    }

    /**
     * Same as setDefaults, with exception wrapping. The byte argument is ignored.
     */
    void applyDefaults(Priority4 scene, LoadMode settings, byte dummy) {
        try {
            this.defaultScene = scene;
            this.defaultSceneSettings = settings;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "cc.ao(" + ')');
        }
    }

    /**
     * Same as registerScene: both maps are written under the raw id.
     */
    void putSceneEntry(int id, Priority4 sceneData, LoadMode sceneSettings) {
        this.scenes.put(id, sceneData);
        this.sceneSettings.put(id, sceneSettings);
    }

    /**
     * A stored LoadMode is returned only when dummy is above 292567385; at or below that value,
     * finding one throws IllegalStateException. With no stored entry, the default comes back
     * whatever dummy is.
     */
    public static LoadMode getSceneSettingsOr(WorldViewManager manager, int id, int dummy) {
        if (manager == null) {
            return manager.getSceneSettingsSafe(id, id);
        }
        try {
            LoadMode settings = (LoadMode) manager.sceneSettings.get(id);
            LoadMode result;
            if (settings != null) {
                if (dummy <= 292567385) {
                    throw new IllegalStateException();
                }
                result = settings;
            } else {
                result = manager.defaultSceneSettings;
            }
            return result;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "cc.ac(" + ')');
        }
    }

    /**
     * Drops both map entries for the raw id and leaves the view registered.
     */
    void removeSceneAt(int id) {
        this.scenes.remove(Integer.valueOf(id));
        this.sceneSettings.remove(Integer.valueOf(id));
    }

    /**
     * Same as removeSceneAt.
     */
    void removeSceneById(int id) {
        this.scenes.remove(Integer.valueOf(id));
        this.sceneSettings.remove(Integer.valueOf(id));
    }

    /**
     * An absent id, or one mapped to null, returns defaultScene.
     */
    Priority4 getSceneOrDefault(int id) {
        Priority4 scene = (Priority4) this.scenes.get(id);
        return scene != null ? scene : this.defaultScene;
    }

    /**
     * Same as setDefaults.
     */
    void setDefaultScene(Priority4 sceneData, LoadMode sceneSettings) {
        this.defaultScene = sceneData;
        this.defaultSceneSettings = sceneSettings;
    }

    public WorldView2 getWorldViewRoot() {
        return this.topWorldView;
    }

    /**
     * Static form of getWorldViewCountSafe: the stored field times 1079506071.
     */
    public static int countWorldViews(WorldViewManager manager, int dummy) {
        if (manager == null) {
            manager.getWorldViewCountSafe(dummy);
        }
        try {
            return manager.worldViewCount * 1079506071;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "cc.aq(" + ')');
        }
    }

    /**
     * Same half-open containment search as findWorldViewAtPosition. Every step rechecks dummy and
     * throws IllegalStateException unless it is -1727815739. If the table is empty, no check runs
     * and topWorldView is returned for any dummy.
     */
    WorldView2 findWorldViewAt(int x, int y, int dummy) {
        try {
            Iterator iterator = this.iterator();
            while (iterator.hasNext()) {
                if (dummy != -1727815739) {
                    throw new IllegalStateException();
                }
                WorldView2 worldView = (WorldView2) iterator.next();
                if (worldView.isTopLevel(-1179529414)) {
                    if (dummy != -1727815739) {
                        throw new IllegalStateException();
                    }
                } else {
                    // Bounds are derived the same way as in findWorldViewAtPosition. A point on
                    // the right or bottom edge falls outside the view.
                    int left = -906921163 * worldView.baseX;
                    int top = -1830691473 * worldView.baseY;
                    int right = 675411585 * worldView.sizeX + left;
                    int bottom = top + worldView.sizeY * -1391769477;
                    if (x >= left) {
                        if (dummy != -1727815739) {
                            throw new IllegalStateException();
                        }
                        if (y >= top) {
                            if (dummy != -1727815739) {
                                throw new IllegalStateException();
                            }
                            if (x < right) {
                                if (dummy != -1727815739) {
                                    throw new IllegalStateException();
                                }
                                if (y < bottom) {
                                    if (dummy != -1727815739) {
                                        throw new IllegalStateException();
                                    }
                                    return worldView;
                                }
                            }
                        }
                    }
                }
            }
            return this.topWorldView;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "cc.ap(" + ')');
        }
    }

    /**
     * Same teardown and restore as reset, without the dummy check.
     */
    void clearWorldViews() {
        Iterator iterator = this.worldViews.iterator();
        while (iterator.hasNext()) {
            WorldView2 worldView = (WorldView2) iterator.next();
            this.removeWorldView(worldView, -1525627366);
        }
        StringList.releaseNodes(this.worldViews);
        this.worldViewCount = 0;
        this.scenes.clear();
        this.sceneSettings.clear();
        this.defaultScene = Priority4.ONE;
        this.defaultSceneSettings = LoadMode.ACTIVE;
        if (this.topWorldView != null) {
            this.topWorldView.reset(-837610706);
            NodeHashTable2.putNode(this.worldViews, this.topWorldView, 0L);
            this.worldViewCount = 1078643495;
        }
    }

    /**
     * Same teardown and restore as reset, without the dummy check.
     */
    void resetWorldViews() {
        Iterator iterator = this.worldViews.iterator();
        while (iterator.hasNext()) {
            WorldView2 worldView = (WorldView2) iterator.next();
            this.removeWorldView(worldView, -2010288754);
        }
        StringList.releaseNodes(this.worldViews);
        this.worldViewCount = 0;
        this.scenes.clear();
        this.sceneSettings.clear();
        this.defaultScene = Priority4.ONE;
        this.defaultSceneSettings = LoadMode.ACTIVE;
        if (this.topWorldView != null) {
            this.topWorldView.reset(-771299933);
            NodeHashTable2.putNode(this.worldViews, this.topWorldView, 0L);
            this.worldViewCount = 1078643495;
        }
    }

    /**
     * Same teardown and restore as reset, without the dummy check.
     */
    void releaseWorldViews() {
        Iterator iterator = this.worldViews.iterator();
        while (iterator.hasNext()) {
            WorldView2 worldView = (WorldView2) iterator.next();
            this.removeWorldView(worldView, -1970597012);
        }
        StringList.releaseNodes(this.worldViews);
        this.worldViewCount = 0;
        this.scenes.clear();
        this.sceneSettings.clear();
        this.defaultScene = Priority4.ONE;
        this.defaultSceneSettings = LoadMode.ACTIVE;
        if (this.topWorldView != null) {
            this.topWorldView.reset(-2099317538);
            NodeHashTable2.putNode(this.worldViews, this.topWorldView, 0L);
            this.worldViewCount = 1078643495;
        }
    }

    /**
     * Picks the cache directory in this order: a settings file, then the first writable directory
     * under the known roots, then a fixed default under TerrainProjector.menuText. It may move
     * files from an older directory and prepares the chosen one when needed. Any dummy of 22 or
     * less throws IllegalStateException at the first guarded step, and every path reaches one.
     */
    static File getCacheFile(String cacheName, String modeName, int cacheIndex, byte dummy) {
        try {
            String indexSuffix;
            // Index 0 adds no suffix. For cacheName a and modeName b, index 0 gives
            // acme_cl_a_b.dat and index 2 gives acme_cl_a_b2.dat. The same suffix appears in the
            // default directory name.
            if (cacheIndex == 0) {
                if (dummy <= 22) {
                    throw new IllegalStateException();
                }
                indexSuffix = "";
            } else {
                indexSuffix = "" + cacheIndex;
            }
            String suffix = indexSuffix;
            // The settings path is also left in Ui.cacheFile, whether or not that file exists.
            Ui.cacheFile = new File(TerrainProjector.menuText, "acme_cl_" + cacheName + "_" + modeName + suffix + ".dat");
            String cacheDir = null;
            String oldCacheDir = null;
            boolean prepareDir = false;
            if (Ui.cacheFile.exists()) {
                if (dummy <= 22) {
                    throw new IllegalStateException();
                }
                FixedSizeFileStore store = null;
                // the settings file holds the cache directory and, optionally, an older one to move files from
                try {
                    store = new FixedSizeFileStore(Ui.cacheFile, "rw", 10000L);
                    // The buffer is sized to the whole file and filled by repeated reads. A read
                    // returning -1 means the file ended early and becomes an IOException, which
                    // the catch below handles.
                    ByteBuffer3 buffer = new ByteBuffer3((int) store.lengthOf((byte) 9));
                    while (769523041 * buffer.position < buffer.data.length) {
                        int read = FixedSizeFileStore.readStatic(store, buffer.data, 769523041 * buffer.position, buffer.data.length - 769523041 * buffer.position, (byte) 9);
                        if (read == -1) {
                            if (dummy <= 22) {
                                throw new IllegalStateException();
                            }
                            throw new IOException();
                        }
                        buffer.position += read * -1278253407;
                    }
                    buffer.position = 0;
                    // Layout: a version byte from 1 to 3; versions 2 and 3 add a flag byte;
                    // versions 1 and 2 store C strings and version 3 uses readStringChecked. The
                    // old directory follows only when the flag is 1. Example: version 1 reads one
                    // C string, and hasOldDir stays 0.
                    int version = buffer.readUByte((byte) -12);
                    if (version >= 1) {
                        if (dummy <= 22) {
                            throw new IllegalStateException();
                        }
                    }
                    // An out-of-range version raises IOException, which is only printed below,
                    // leaving cacheDir null.
                    if (version < 1 || version > 3) {
                        throw new IOException("" + version);
                    }
                    int hasOldDir = 0;
                    if (version > 1) {
                        hasOldDir = buffer.readUByte((byte) -4);
                    }
                    if (version <= 2) {
                        if (dummy <= 22) {
                            throw new IllegalStateException();
                        }
                        cacheDir = buffer.readCString(-346246059);
                        if (hasOldDir == 1) {
                            if (dummy <= 22) {
                                throw new IllegalStateException();
                            }
                            oldCacheDir = buffer.readCString(-1365576725);
                        }
                    } else {
                        cacheDir = buffer.readStringChecked(-1329993025);
                        if (1 == hasOldDir) {
                            oldCacheDir = buffer.readStringChecked(-1922095425);
                        }
                    }
                } catch (Exception e) {
                    // Any read failure is printed and treated as a missing setting. Values read
                    // before the failure are kept, so cacheDir can survive when only the
                    // old-directory string fails.
                    e.printStackTrace();
                } finally {
                    // The store is closed whether reading succeeded or not, and an IOException on
                    // close is ignored.
                    try {
                        if (store != null) {
                            if (dummy <= 22) {
                                throw new IllegalStateException();
                            }
                            store.closeFile(-1609998551);
                        }
                    } catch (IOException e) {
                    }
                }
                // A stored directory is dropped if it no longer exists or fails the writable probe
                // with test.dat, which sends the search on to the roots or the default.
                if (cacheDir != null) {
                    if (dummy <= 22) {
                        throw new IllegalStateException();
                    }
                    File dirFile = new File(cacheDir);
                    if (!dirFile.exists()) {
                        cacheDir = null;
                    }
                }
                if (null != cacheDir) {
                    if (dummy <= 22) {
                        throw new IllegalStateException();
                    }
                    File testFile = new File(cacheDir, "test.dat");
                    if (!UiHelper.checkWritableAndDelete(testFile, true, 2076860317)) {
                        cacheDir = null;
                    }
                }
            }
            // Probing the known roots runs only for cache index 0. Other indexes go straight to
            // the default path.
            if (cacheDir == null) {
                if (dummy <= 22) {
                    throw new IllegalStateException();
                }
                if (0 == cacheIndex) {
                    if (dummy <= 22) {
                        throw new IllegalStateException();
                    }
                    search:
                    for (int nameIndex = 0; nameIndex < AuthScheme.names.length; ++nameIndex) {
                        if (dummy <= 22) {
                            throw new IllegalStateException();
                        }
                        // For each name in AuthScheme.names, every root in MathUtil.stringTable is
                        // tried. The first candidate that exists and passes the test.dat probe
                        // wins, and the labelled break leaves both loops.
                        for (int rootIndex = 0; rootIndex < MathUtil.stringTable.length; ++rootIndex) {
                            File candidate = new File(MathUtil.stringTable[rootIndex] + AuthScheme.names[nameIndex] + File.separatorChar + cacheName + File.separatorChar);
                            if (candidate.exists()) {
                                if (dummy <= 22) {
                                    throw new IllegalStateException();
                                }
                                File candidateTest = new File(candidate, "test.dat");
                                if (UiHelper.checkWritableAndDelete(candidateTest, true, 2076860317)) {
                                    if (dummy <= 22) {
                                        throw new IllegalStateException();
                                    }
                                    // prepareDir is set so that ensureFile runs on the found
                                    // directory.
                                    cacheDir = candidate.toString();
                                    prepareDir = true;
                                    break search;
                                }
                            }
                        }
                    }
                }
            }
            if (cacheDir == null) {
                if (dummy <= 22) {
                    throw new IllegalStateException();
                }
                // Last resort: a fixed layout under TerrainProjector.menuText, created below.
                cacheDir = TerrainProjector.menuText + File.separatorChar + "acmecache" + suffix + File.separatorChar + cacheName + File.separatorChar + modeName + File.separatorChar;
                prepareDir = true;
            }
            // Files are renamed from the old directory into the new one. The first failed rename
            // throws IOException, which is only printed, so files after it stay where they were. A
            // missing old directory makes listFiles return null, and the resulting exception is
            // caught and printed the same way.
            if (oldCacheDir != null) {
                if (dummy <= 22) {
                    throw new IllegalStateException();
                }
                File oldDir = new File(oldCacheDir);
                File newDir = new File(cacheDir);
                try {
                    File[] files = oldDir.listFiles();
                    for (int index = 0; index < files.length; ++index) {
                        if (dummy <= 22) {
                            throw new IllegalStateException();
                        }
                        File file = files[index];
                        File target = new File(newDir, file.getName());
                        if (!file.renameTo(target)) {
                            if (dummy <= 22) {
                                throw new IllegalStateException();
                            }
                            throw new IOException();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Set after any move attempt, even a failed one, so the target directory is still
                // prepared.
                prepareDir = true;
            }
            // Only a directory taken from a still-valid settings file with no old directory skips
            // ensureFile.
            if (prepareDir) {
                FileUtil.ensureFile(new File(cacheDir), null, 1088204617);
            }
            return new File(cacheDir);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "cc.af(" + ')');
        }
    }

    /**
     * Delegates to getScene: an absent id yields defaultScene.
     */
    public Priority4 getSceneById(int id) {
        return this.getScene(id, (byte) 119);
    }

    /**
     * Delegates the search, with this manager, to NamedOption.findFirstMatch.
     */
    public static WorldView2 getWorldViewByIndex(int id, WorldViewManager manager) {
        return NamedOption.findFirstMatch(id, manager, 1338999277);
    }

    static final void drawWorldViewOnMinimap(WorldView2 worldView, int localX, int localY, int drawX, int drawY, AngleTable table, Bitmap bitmap, RangeTable ranges, int dummy) {
        try {
            // Converts the view-local tile to a position with ElementGroup.createFor, then draws
            // it relative to the local player.
            Vector3 position = ElementGroup.createFor(worldView, localX, localY, 1904773344);
            int posX = (int) position.x;
            int posZ = (int) position.z;
            // The vector is recycled only after x and z have been copied into locals.
            Vector3.recycleStatic(position, 2134423209);
            // Each term is divided by 32 on its own before subtracting, so integer division
            // truncates each one. Example: posX 4096 and player X 3840 give 128 - 120 = 8.
            SceneOverlay.drawDirectionalSprite(drawX, drawY, posX / 32 - client.localPlayerX * 1074683503 / 32, posZ / 32 - 608030585 * client.localPlayerY / 32, table, bitmap, ranges);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "cc.al(" + ')');
        }
    }

    /**
     * An absent id, or one mapped to null, returns defaultSceneSettings.
     */
    LoadMode getSceneSettings(int id) {
        LoadMode settings = (LoadMode) this.sceneSettings.get(id);
        return settings != null ? settings : this.defaultSceneSettings;
    }

    /**
     * Delegates to getWorldViewFrom, a plain table lookup by id.
     */
    public WorldView2 getWorldViewById(int id) {
        return getWorldViewFrom(this, id, (byte) -1);
    }

    /**
     * Returns placer.id scaled by 111776481.
     */
    public static int getEntityId(EntityPlacer placer) {
        return 111776481 * placer.id;
    }

    /**
     * Order matters here. NPC despawns go out first, while the view is still in the table, because
     * fireNpcDespawns finds it by id. Then the view is removed. The world-entity despawn comes
     * last, and it reads DayTime.currentEntry rather than this table.
     */
    void removeWorldViewEntry(int id, int dummy) {
        // Runs outside the try, so exceptions from NPC despawn subscribers propagate unwrapped.
        this.fireNpcDespawns(id);
        try {
            this.removeWorldView((WorldView2) NodeHashTable2.findNode(this.worldViews, id), -1597343337);
            this.fireWorldEntityDespawned(id);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "cc.ae(" + ')');
        }
    }

    /**
     * The stored field times 1079506071, the same value as getWorldViewCount.
     */
    int getWorldViewTotal() {
        return this.worldViewCount * 1079506071;
    }

    /**
     * Instance form of createWorldViewOn: it builds, files under id and adds one count step
     * without touching topWorldView.
     */
    WorldView2 createWorldViewInstance(int id, int sizeX, int sizeY, int sizeZ, ViewMode mode, byte dummy) {
        try {
            WorldView2 worldView = new WorldView2(id, sizeX, sizeY, sizeZ, mode);
            NodeHashTable2.putNode(this.worldViews, worldView, id);
            this.worldViewCount += 1078643495;
            return worldView;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "cc.af(" + ')');
        }
    }

    /**
     * Static teardown without unload notices: it drops both map entries, detaches, disposes and
     * decrements the count. A null view does nothing.
     */
    public static void removeWorldViewStatic(WorldViewManager manager, WorldView2 worldView) {
        if (manager == null) {
            manager.getWorldViewTotal();
        }
        if (null != worldView) {
            manager.scenes.remove(Integer.valueOf(worldView.id * 1185998487));
            manager.sceneSettings.remove(Integer.valueOf(worldView.id * 1185998487));
            WorldView2.detach(worldView, 1232822105);
            worldView.dispose();
            manager.worldViewCount -= 1078643495;
        }
    }

    /**
     * Two separate notices for a non-null view. The RuneLite WorldViewUnloaded event is posted
     * only when the view has a linkedWorld. client.worldViewListener, when set, gets
     * despawnWorldView regardless of linkedWorld.
     */
    public void notifyWorldViewUnloaded(WorldView2 worldView) {
        if (worldView != null) {
            if (worldView.linkedWorld != null) {
                ClientHost.clientInstance.getCallbacks().post(new WorldViewUnloaded(worldView));
            }
            if (client.worldViewListener != null) {
                client.worldViewListener.despawnWorldView(worldView);
            }
        }
    }

    public WorldView2 getWorldViewSlot(int index, byte dummy) {
        try {
            // Plain table lookup by id. The byte argument is ignored.
            return (WorldView2) NodeHashTable2.findNode(this.worldViews, index);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "cc.as(" + ')');
        }
    }

    int getWorldViewCountSafe(int dummy) {
        try {
            // The stored field times 1079506071. The int argument is ignored.
            return this.worldViewCount * 1079506071;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "cc.aq(" + ')');
        }
    }

    /**
     * Same rule as getSceneSettingsOr: a stored LoadMode is returned only for a dummy above
     * 292567385, while an absent id always yields the default.
     */
    LoadMode getSceneSettingsSafe(int id, int dummy) {
        try {
            LoadMode settings = (LoadMode) this.sceneSettings.get(id);
            LoadMode result;
            if (settings != null) {
                if (dummy <= 292567385) {
                    throw new IllegalStateException();
                }
                result = settings;
            } else {
                result = this.defaultSceneSettings;
            }
            return result;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "cc.ac(" + ')');
        }
    }

    /**
     * Posts one NpcDespawned for each NPC in the view's npcs() set, through the host callbacks. An
     * unknown id posts nothing. It must run while the view is still registered, as
     * removeWorldViewEntry arranges.
     */
    public void fireNpcDespawns(int id) {
        WorldView2 worldView = this.getWorldViewById(id);
        if (worldView != null) {
            Callbacks callbacks = ClientHost.clientInstance.getCallbacks();
            for (ActorState npc : (IndexedObjectSet<ActorState>) worldView.npcs()) {
                callbacks.post(new NpcDespawned(npc));
            }
        }
    }

    /**
     * Requires a top view, because the lookup runs in its worldEntities table.
     */
    public WorldEntity getWorldEntityByIndexSafe(int index) {
        return (WorldEntity) NodeHashTable2.findNode(this.getTopWorldViewById(-2046911196).worldEntities, index);
    }
}
