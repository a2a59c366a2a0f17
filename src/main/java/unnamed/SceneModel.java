/*
 * Model with a header, raw bytes, three matrices, transform values and a growable ModelSlot array.
 * The no-argument constructor creates its own buffers. The boolean constructor, used for EMPTY,
 * points at ModelData's static buffers, so anything written through EMPTY changes those shared
 * objects. setSlotBuffer creates slots on demand and marks them enabled and dirty.
 */
package unnamed;

import java.util.Arrays;

public class SceneModel
{
  public ModelData header;
  public byte[] data;
  
  public Matrix4 vertexBuffer;
  public Matrix4 colors;
  public Matrix4 normals;
  public float offsetY;
  public int scale;
  public float offsetX;
  public float offsetZ;
  public int vertexCount;
  public int faceCount;
  
  /**
   * Starts with 128 entries, all null until setSlotBuffer fills them.
   */
  public ModelSlot[] slots = new ModelSlot[128];
  
  public static final SceneModel EMPTY = new SceneModel(true);
  
  public SceneModel() {
      header = new ModelData();
      data = new byte[1];
	  vertexBuffer = new Matrix4();
	  colors = new Matrix4();
	  normals = new Matrix4();
  }
  
  //
  // Shares the static buffers of ModelData; the flag is not read.
  //
  public SceneModel(boolean cache) {
	         header = ModelData.cachedModel;
	         data = ModelData.byteScratch;
	         vertexBuffer = ModelData.cacheSlotA;
	         colors = ModelData.cacheSlotB;
	         normals = ModelData.cacheSlotC;
  }
  
  //
  // Grows the slot array if needed and copies the buffer into the slot's primary matrix.
  //
  public void setSlotBuffer(Matrix4 buffer, int slot) {
	  if (slot >= slots.length) {
		  // Grows only to the size needed: slot 200 makes the length 201.
		  slots = Arrays.copyOf(slots, slot + 1);
	  }
	  ModelSlot baseSlot = slots[slot];
	  if (baseSlot == null) {
		  baseSlot = slots[slot] = new ModelSlot();
	  }
	  baseSlot.primary.copyFrom(buffer);
	  // Both flags are set on every write, including for a slot that already existed.
	  baseSlot.enabled = true;
	  baseSlot.dirty = true;
  }
  
  public static int compareEntries(PositionComparator comp, Object a, Object b) {
      if (comp == null) 
    	  comp.equals(a);
      
      // Both objects are cast to SortableEntry, so any other type fails here.
      return PositionComparator.compareNodes(comp, (SortableEntry) a, (SortableEntry) b, (byte)52);
  }
}
