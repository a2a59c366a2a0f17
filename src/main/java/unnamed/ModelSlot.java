/*
 * Holds three matrices with enabled and dirty flags for one slot, filled by
 * SceneModel.setSlotBuffer.
 */
package unnamed;

class ModelSlot {   
	public Matrix4 primary = new Matrix4();
	public Matrix4 secondary = new Matrix4();
	public Matrix4 tertiary = new Matrix4();
	
	public boolean enabled;
	
	public boolean dirty;
	
	public ModelSlot() {
	}
}
