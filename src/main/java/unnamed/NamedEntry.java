/*
 * Abstract base for entries holding a mutable text label and a fixed MessageData host. Subclasses
 * supply computeValue and getCount, and may override the accessors that here fall back to the
 * label, null or -1.
 */
package unnamed;

public abstract class NamedEntry {
   public static final int KIND_NONE = 0;
   /**
    * Not final: getLabel, getLabelAt, getTitle, getDisplayName and getShortName all read it, so a
    * change shows in every one.
    */
   String label;
   final MessageData host;
   public static final int KIND_DEFAULT = 74;

   NamedEntry(MessageData host, String label) {
      this.host = host;
      this.label = label;
   }

   public String getLabel() {
      return this.label;
   }

   public abstract int computeValue(int index);

   public String getLabelAt(int seed) {
      try {
         return this.label;
      } catch (RuntimeException runtimeexception) {
         throw FriendsManager.wrapException(runtimeexception, "mw.ao(" + ')');
      }
   }

   /**
    * seed is not read. A cached object that is not a Bitmap fails the cast and is rethrown through
    * FriendsManager.wrapException.
    */
   static Bitmap lookupIcon(int plane, int x, int y, byte seed) {
      try {
         // Plane, x and y are packed into one key for the sprite cache, and the result is cast to
         // Bitmap.
         return (Bitmap) MapRegionView.spriteCache.getCached(ElementGroup.packKey(plane, x, y, (byte) 1));
      } catch (RuntimeException runtimeexception) {
         throw FriendsManager.wrapException(runtimeexception, "mw.af(" + ')');
      }
   }

   public abstract int getCount();

   /**
    * Subclasses without their own value inherit -1 here, as they do with getSecondaryIndex and
    * getDefaultStatus.
    */
   public int getDefaultIndex() {
      return -1;
   }

   public int getSecondaryIndex() {
      return -1;
   }

   public String getAltLabel() {
      return null;
   }

   public String getHint() {
      return null;
   }

   public int getDefaultStatus(byte seed) {
      try {
         return -1;
      } catch (RuntimeException runtimeexception) {
         throw FriendsManager.wrapException(runtimeexception, "mw.af(" + ')');
      }
   }

   public String getTitle() {
      return this.label;
   }

   public String getSubtitle() {
      return null;
   }

   public String getDisplayName() {
      return this.label;
   }

   public String getShortName() {
      return this.label;
   }

   public String getDescription(int seed) {
      try {
         return null;
      } catch (RuntimeException runtimeexception) {
         throw FriendsManager.wrapException(runtimeexception, "mw.ax(" + ')');
      }
   }
}
