/*
 * Presents one tile of a scene as a Tile by keeping only the scene and a packed index. Most
 * getters and setters read or write the scene's parallel per-tile arrays at that index. The index
 * holds x in its low bits, y above yShift and the plane above planeShift, each recovered by
 * shift-and-mask, and scene coordinates then subtract tileOffset. Game objects take five
 * consecutive slots per tile. Ground items and heights come from arrays indexed by plane, x and y.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.GroundObject;
import net.runelite.api.Point;
import net.runelite.api.SceneTileModel;
import net.runelite.api.SceneTilePaint;
import net.runelite.api.Tile;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public class SceneTile implements Tile {
  public final int index;
  public SceneTile bridge;
  public final ChunkMap scene;
  @Override
  public LinkedDeque getItemLayer() {
    return this.scene.worldView.groundItems[this.getPlane()][this.getSceneX()][this.getSceneY()];
  }

  @Override
  public void setGroundObject(GroundObject groundObject) {
    // The cast throws ClassCastException for a GroundObject that is not a SceneObject, and it does
    // so before the flags change.
    this.scene.groundObjects[this.index] = (SceneObject)groundObject;
    if (groundObject == null) {
      // Keeps bit 0x800 of the tile flags matching whether a ground object is stored. Clearing it
      // on null keeps the two from drifting apart.
      this.scene.tileFlags[this.index] &= ~0x800;
    } else {
      this.scene.tileFlags[this.index] |= 0x800;
    }

  }
  @Override
  public SceneObject getGroundObject() {
    return this.scene.groundObjects[this.index];
  }
  @Override
  public BoundaryObject getWallObject() {
    return this.scene.wallObjects[this.index];
  }
  @Override
  public int getRenderLevel() {
    return this.scene.renderLevelOf(this.index);
  }
  @Override
  public LocalPoint getLocalLocation() {
    // The bits under yShift give the tile's y, which is passed second to fromScene after removing
    // tileOffset.
    int plane = this.index >> this.scene.yShift & this.scene.yMask;
    int localX = this.index & this.scene.xMask;
    return LocalPoint.fromScene(localX - this.scene.tileOffset, plane - this.scene.tileOffset, this.scene);
  }
  public int getHeightIndex() {
    return this.scene.tileHeights[this.getPlane()][this.getSceneX()][this.getSceneY()];
  }
  @Override
  public List getGroundItems() {
    LinkedDeque itemLayer = this.getItemLayer();
    if (itemLayer == null) {
      return null;
    } else {
      List items = new ArrayList<>();

      // Collects nodes until the first one that is not a GroundItem, null included. An empty layer
      // gives an empty list, while a missing layer gives null.
      for (Node3 node = itemLayer.first(); node instanceof GroundItem; node = node.getNext()) {
        items.add((GroundItem)node);
      }
      return items;
    }
  }
  @Override
  public void setSceneTilePaint(SceneTilePaint paint) {
    // Casting null succeeds, so passing null clears this tile's paint slot.
    this.scene.tilePaints[this.index] = (LayoutState)paint;
  }
  @Override
  public void setSceneTileModel(SceneTileModel sceneTileModel) {
    this.scene.tileModels[this.index] = (VertexBuffer) sceneTileModel;
  }
  @Override
  public WorldPoint getWorldLocation() {
    // Masking with 3 limits the plane to 0 to 3, whatever bits lie above it.
    int plane = this.index >> this.scene.planeShift & 3;
    int localX = this.index & this.scene.xMask;
    int localY = this.index >> this.scene.yShift & this.scene.yMask;
    int sceneX = localX - this.scene.tileOffset;
    int sceneY = localY - this.scene.tileOffset;
    return WorldPoint.fromScene(this.scene.worldView, sceneX, sceneY, plane);
  }
  public int getRenderIndex() {
    return this.scene.renderIndexOf(this.index);
  }
  public static int getFlags(MapRegion region) {
    return region.flags * 1634867201;
  }
  @Override
  public LayoutState getSceneTilePaint() {
    return this.scene.tilePaints[this.index];
  }
  public int getSceneX() {
    // Example, taking xMask 0xFF and tileOffset 0: index 0x1203 gives scene x 3.
    return (this.index & this.scene.xMask) - this.scene.tileOffset;
  }
  @Override
  public SceneTile getBridge() {
    return this.bridge;
  }
  public int getSceneY() {
    // With yShift 8 and yMask 0xFF, the same index 0x1203 gives y 0x12, which is 18.
    return (this.index >> this.scene.yShift & this.scene.yMask) - this.scene.tileOffset;
  }
  @Override
  public IdUnpacker getDecorativeObject() {
    return this.scene.decorations[this.index];
  }
  @Override
  public VertexBuffer getSceneTileModel() {
    return this.scene.tileModels[this.index];
  }
  @Override
  public BitField[] getGameObjects() {
    // each tile owns five consecutive game object slots
    return new BitField[]{this.scene.gameObjects[this.index * 5 + 0], this.scene.gameObjects[this.index * 5 + 1], this.scene.gameObjects[this.index * 5 + 2], this.scene.gameObjects[this.index * 5 + 3], this.scene.gameObjects[this.index * 5 + 4]};
  }
  @Override
  public int getPlane() {
    return this.index >> this.scene.planeShift & 3;
  }
  @Override
  public Point getSceneLocation() {
    int localZ = this.index >> this.scene.yShift & this.scene.yMask;
    int localX = this.index & this.scene.xMask;
    int z = localZ - this.scene.tileOffset;
    int x = localX - this.scene.tileOffset;
    // The y field is placed in the Point's second coordinate.
    return new Point(x, z);
  }
  public SceneTile(ChunkMap scene, int index) {
    this.scene = scene;
    this.index = index;
  }
}
