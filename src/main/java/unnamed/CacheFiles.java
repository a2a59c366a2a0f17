/*
 * Resolves named files under a shared cache directory. Each file that passes a read-write probe is
 * remembered in a static Hashtable, so later lookups of the same name skip the disk. Both open
 * methods refuse to run until cacheEnabled is true, and the clear methods empty the table so that
 * names get probed again. Alongside sit small static helpers, among them a bounds formatter, a
 * decoder that picks an Orientation3 from two flag bits, and a formatter that puts a plus sign
 * before non-negative numbers. Helpers that catch RuntimeException pass it to
 * FriendsManager.wrapException and throw the result.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Hashtable;

public class CacheFiles {
   public static final int BUFFER_LIMIT = 6;
   /** The archive of music patches. */
   static GroupLoader patchArchive;
   /** True once the cache directory is found: cache files may then be opened. */
   static boolean enabled;
   /**
    * Formats the region as width x height followed by the offset. Each field is first multiplied
    * by its own fixed constant, so the printed numbers are those products, for example "40x30
    * (offset 5,7)" when the products are 40, 30, 5 and 7.
    */
   public static String describeBounds(Region bounds) {
      return String.format("%dx%d (offset %d,%d)", 
          bounds.width * -593442363, -1525036371 * bounds.height, 
         -1516381381 * bounds.offsetX, 592492405 * bounds.offsetY);
   }

   /**
    * Forgets every cached File, so the next open of any name runs the directory check and probe
    * again; the files on disk are left alone. clearCacheEntries has the same body.
    */
   public static void clearCache() {
      fileCache.clear();
   }

   /**
    * Sets the node's iconsByKey to null, dropping its reference to that table.
    */
   public static void clearIcons(WorldMapLoader node) {
      if(node == null) {
         node.getIconIndex();
      }

      node.iconsByKey = null;
   }

   public static void clearCacheEntries() {
      fileCache.clear();
   }

   /**
    * Reads bits 18 and 19 of flags: 0 gives ONE, 1 gives UNSET, and 2 or 3 throw
    * IllegalArgumentException, which is wrapped. For example, 0x40000 yields 1 and so UNSET, while
    * 0xC0000 yields 3 and throws. All other bits and the second argument are ignored.
    */
   public static Orientation3 getScope(int flags, int unused) {
      try {
         switch(flags >> 18 & 3) {
         case 0:
            return Orientation3.ONE;
         case 1:
            return Orientation3.UNSET;
         default:
            throw new IllegalArgumentException("invalid scope");
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "mo.af(" + ')');
      }
   }

   /**
    * With signed false, or with a negative value, the result is plain Integer.toString. With
    * signed true and a value of zero or more, the method counts the digits and fills a char array
    * from the right with '+' first. For 123 the count grows from 2 to 4 and digits 3, 2, 1 land in
    * slots 3, 2, 1, giving "+123"; zero gives "+0". Whenever signed is true, a token other than
    * 1699146255 throws IllegalStateException, which is then wrapped.
    */
   public static String toSignedString(int value, boolean signed, int token) {
      try {
         if(signed) {
            if(token != 1699146255) {
               throw new IllegalStateException();
            }

            if(value >= 0) {
               int absValue = value;
               if(signed) {
                  if(token != 1699146255) {
                     throw new IllegalStateException();
                  }

                  if(absValue >= 0) {
                     int length = 2;

                     // Starts at 2 for the sign and the lowest digit, then adds one for each digit
                     // still left after dividing by ten.
                     for(int digit = absValue / 10; digit != 0; ++length) {
                        digit /= 10;
                     }

                     char[] chars = new char[length];
                     chars[0] = 43;

                     for(int i = length - 1; i > 0; --i) {
                        if(token != 1699146255) {
                           throw new IllegalStateException();
                        }

                        // Splits off the lowest decimal digit: urem is vs mod 10, and absValue
                        // keeps the rest for the next slot to the left.
                        int vs = absValue;
                        absValue = vs / 10;
                        int urem = vs - absValue * 10;
                        if(urem >= 10) {
                           if(token != 1699146255) {
                              throw new IllegalStateException();
                           }

                           chars[i] = (char)(urem + 87);
                        } else {
                           chars[i] = (char)(urem + 48);
                        }
                     }

                     return new String(chars);
                  }

                  if(token != 1699146255) {
                     throw new IllegalStateException();
                  }
               }

               return Integer.toString(absValue, 10);
            }

            if(token != 1699146255) {
               throw new IllegalStateException();
            }
         }

         return Integer.toString(value);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "mo.aq(" + ')');
      }
   }

   /**
    * Base directory against which every cache file name is resolved.
    */
   static File cacheDir;
   /**
    * Returns the cached File for fileName when there is one. Otherwise it resolves the name under
    * cacheDir, probes it and caches it. Any failure ends in a RuntimeException.
    */
   static File openCacheFile(String fileName) {
      if(!cacheEnabled) {
         throw new RuntimeException("");
      }

      // A hit returns at once, without checking that the file still exists. Only probed files are
      // stored, so a name that failed is probed again on the next call.
      File fileWithinDir = (File)fileCache.get(fileName);
      if(null != fileWithinDir) {
         return fileWithinDir;
      }
      File fileFromBase = new File(cacheDir, fileName);

      RandomAccessFile raf = null;

      try {
         // The parent of the joined path must be an existing directory; missing folders are not
         // created. The RuntimeException thrown here is caught below and replaced.
         File parentDir = new File(fileFromBase.getParent());
         if(!parentDir.exists()) {
            throw new RuntimeException("");
         }

         // Mode "rw" creates the file when it does not exist yet.
         raf = new RandomAccessFile(fileFromBase, "rw");

         // rewrite the first byte to check that the file is readable and writable
         int x = raf.read();
         raf.seek(0L);
         // On an empty file read returns -1, and write keeps only the low eight bits, so an empty
         // file comes out one byte long. A non-empty file keeps its first byte unchanged.
         raf.write(x);
         raf.seek(0L);
         raf.close();
         // The file is cached only after the probe and the close have both succeeded.
         fileCache.put(fileName, fileFromBase);
         return fileFromBase;
      } catch (Exception e) {
         // Close failures are swallowed, so this path always ends with a new RuntimeException that
         // carries no message and no cause.
         try {
            if(null != raf) {
               raf.close();
               raf = null;
            }
         } catch (Exception closeError) {
            ;
         }

         throw new RuntimeException();
      }
   }

   /**
    * Every call throws Error, so no instance can be created; the class is used only through its
    * static members.
    */
   CacheFiles() throws Throwable {
      throw new Error();
   }

   /**
    * Same lookup, probe and caching as openCacheFile, on the same fileCache, so a name opened
    * through either method is returned from the cache by the other.
    */
   static File openCacheFileOrCreate(String fileName) {
      if(!cacheEnabled) {
         throw new RuntimeException("");
      }

      File fileWithinDir = (File)fileCache.get(fileName);
      if(null != fileWithinDir) {
         return fileWithinDir;
      }
      File fileFromBase = new File(cacheDir, fileName);

      RandomAccessFile raf = null;

      try {
         File parentDir = new File(fileFromBase.getParent());
         if(!parentDir.exists()) {
            throw new RuntimeException("");
         }

         raf = new RandomAccessFile(fileFromBase, "rw");

         int x = raf.read();
         raf.seek(0L);
         raf.write(x);
         raf.seek(0L);
         raf.close();
         fileCache.put(fileName, fileFromBase);
         return fileFromBase;
      } catch (Exception e) {
         try {
            if(null != raf) {
               raf.close();
               raf = null;
            }
         } catch (Exception closeError) {
            ;
         }

         throw new RuntimeException();
      }
   }

   /**
    * Maps each file name to the File resolved for it. Hashtable methods are synchronized, and the
    * capacity of 16 only sets the table's starting size.
    */
   static Hashtable fileCache = new Hashtable(16);
   /**
    * Both open methods throw while this is false, and it starts false.
    */
   static boolean cacheEnabled = false;

   static final int MAX_RETRIES = 4;
   static final int MAX_OPEN_FILES = 17;
   static GroupLoader cacheListener;
}
