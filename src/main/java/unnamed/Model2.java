/*
 * Holds one loaded model's id, index array, texture id, priority and alpha flag, with a hidden
 * flag that three accessors return. Two static helpers read a ModelData's radius after its bounds
 * are ensured, and read an HTTP response's header map.
 */
package unnamed;

import java.util.Map;

public class Model2 extends Renderable {
   public int modelId;

   public short[] indices;

   public int textureId;

   int priority;

   public boolean hasAlpha;

   boolean hidden;

   boolean isHidden() {
      return this.hidden;
   }

   public static int getCycle(ModelData model) {
      if(model == null) {
         model.updateBounds();
      }

      model.ensureBounds();
      return model.radius;
   }

   public static Map getMap(HttpResponse res) {
      return res.headers;
   }

   boolean isHiddenFlag() {
      return this.hidden;
   }

   Model2(int modelId, short[] indices, int textureId, int priority, boolean hasAlpha, boolean hidden) {
      this.hidden = false;
      this.modelId = modelId;
      this.indices = indices;
      this.textureId = textureId;
      this.priority = priority;
      this.hasAlpha = hasAlpha;
      this.hidden = hidden;
   }

   boolean isHiddenState() {
      return this.hidden;
   }
}
