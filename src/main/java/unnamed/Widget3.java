/*
 * Represents an opened sub-interface as a node exposing its widget id and modal mode through
 * WidgetNode. clearCache unloads that interface's decoded group. The class also holds static
 * helpers: a joint lookup on a skeleton, and a loader that decodes client scripts named by id and
 * caches them under the key id << 16.
 */
package unnamed;

import java.lang.management.GarbageCollectorMXBean;

import net.runelite.api.WidgetNode;

public class Widget3 extends Node3 implements WidgetNode {
   public int widgetId;
   public int modalMode;
   public boolean hidden = false;
   static GarbageCollectorMXBean gcMonitor;

   Widget3() {
   }

   public static Matrix4 getSubComponent(Skeleton skeleton, int index) {
      // An index outside the joints array throws ArrayIndexOutOfBoundsException.
      return skeleton.joints[index];
   }

   @Override
   public int getId() {
      return this.widgetId * -130465659;
   }

   @Override
   public int getModalMode() {
      return this.modalMode * -1160486069;
   }

   /**
    * Drops the decoded widgets of the interface that this node opens, so that the next use reads
    * them again from the archive.
    */
   void clearCache(int guard) {
      GroupCache.unloadGroupStatic(FontSpec.cache, this.widgetId * -130465659, (byte) 0);
   }

   static ClientScript loadDefinitionById(int id, int ignored, int guard) {
      try {
         // Example: id 5 is cached under key 327680 and looked up in the archive by the name "5".
         ClientScript cached = (ClientScript)ClientScript.cache.getCached(id << 16);
         if (null != cached) {
            // A guard of -1830691473 or less throws IllegalStateException on each path.
            if(guard <= -1830691473) {
               throw new IllegalStateException();
            } else {
               return cached;
            }
         } else {
            String name = String.valueOf(id);
            int fileId = Archive.getGroupId(StringFieldEntry.sharedState, name, (byte) 0);
            // A name unknown to the archive gives null without touching the cache.
            if (fileId == -1) {
               if(guard <= -1830691473) {
                  throw new IllegalStateException();
               } else {
                  return null;
               }
            } else {
               byte[] data = Archive.getFlatFile(StringFieldEntry.sharedState, fileId, -1992179932);
               if (data != null) {
                  if(guard <= -1830691473) {
                     throw new IllegalStateException();
                  }

                  // Data of one byte or less counts as empty and returns null.
                  if (data.length <= 1) {
                     if(guard <= -1830691473) {
                        throw new IllegalStateException();
                     }

                     return null;
                  }

                  ClientScript decoded = LoadMode.decodeBlock(data, -1098183601);
                  // A failed decode is not cached, so the next call for the same id reads and
                  // decodes again.
                  if (decoded != null) {
                     if(guard <= -1830691473) {
                        throw new IllegalStateException();
                     }

                     ClientScript.cache.put(decoded, id << 16);
                     return decoded;
                  }
               }

               return null;
            }
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "pp.ae(" + ')');
      }
   }
}
