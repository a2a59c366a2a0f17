package unnamed;

/**
 * Base for drawable nodes. A renderable draws through the model that getModel yields, and keeps
 * that model's height, which the draw callbacks use to lift it.
 */
public abstract class Renderable extends LinkedNode {
   int renderFlags;
   public int height = 1000;
   /**
    * The play position of the sound that an audio stream draws from; a stopped stream rewinds it.
    */
   int position;

   Renderable() {
   }

   /**
    * The model to draw. A renderable that neither is nor builds a model yields none, and then
    * render and renderAt draw nothing.
    */
   protected ModelData getModel() {
      return null;
   }

   public int getAnimationHeightOffset() {
      return height;
   }

   /**
    * Draws the model at x, y, z, seen from the camera at cameraX, cameraY, cameraZ.
    */
   void render(int orientation, AngleTable pitch, AngleTable yaw, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long hash, int width, int depth, boolean picked) {
      ModelData model = this.getModel();
      if (model != null) {
         this.height = model.height;
         model.render(orientation, pitch, yaw, x, y, z, cameraX, cameraY, cameraZ, hash, width, depth, picked);
      }
   }

   /**
    * Same as render, through the model's second draw path.
    */
   void renderAt(int orientation, AngleTable pitch, AngleTable yaw, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long hash, int width, int depth, boolean picked) {
      ModelData model = this.getModel();
      if (model != null) {
         this.height = model.height;
         model.renderAt(orientation, pitch, yaw, x, y, z, cameraX, cameraY, cameraZ, hash, width, depth, picked);
      }
   }
}
