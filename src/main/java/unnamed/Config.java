/*
 * Holds a few int constants and two static lookups: a message taken from a chat buffer found by
 * id, and a media type's mime string.
 */
package unnamed;

public class Config {
   static final int VALUE_10 = 10;
   public static final int VALUE_256 = 256;
   static final int VALUE_2 = 2;
   static final int VALUE_108 = 108;

   static ChatMessage2 lookupEntry(int id, int key, int check) {
      try {
         // If chatMap.get returns null for id, the getMessage call throws NullPointerException,
         // which is wrapped with the "jp.ae()" label.
         ChatBuffer buffer = (ChatBuffer)ChatHistory.chatMap.get(id);
         return buffer.getMessage(key, 1747614829);
      } catch (RuntimeException ex) {
         throw FriendsManager.wrapException(ex, "jp.ae(" + ')');
      }
   }

   public static String getName(MediaType type) {
      return type.mimeType;
   }

   Config() throws Throwable {
      throw new Error();
   }

}
