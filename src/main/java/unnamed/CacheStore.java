/*
 * Holds an image that is decoded lazily from a URL resource, and sets up the on-disk cache at
 * startup. The two getters decode the resource's bytes into a Bitmap once the resource reports
 * ready through isOutdated, then drop the resource, so decoding is attempted at most once per
 * object. initCacheDirectory resolves a home directory, picks a cache folder whose existing files
 * all pass a check, and opens random.dat, the main data file, the master index and one index file
 * per index. It publishes all of these through static fields of other classes. isClientLoaded
 * reports whether a client instance has been registered.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;

public class CacheStore {

   /**
    * Stays null until the source has been read; once it is set, it is returned without touching
    * the source again.
    */
   Bitmap dataFile;
   /**
    * Pending resource. It is cleared to null after its data is checked, whether or not decoding
    * gave an image, so this object never retries a failed resource.
    */
   UrlResource source;
   public static final int BLOCK_SIZE = 32;
   public static final int INDEX_SIZE = 38;
   public static final int RECORD_SIZE = 13;
   static final int PREFIX_LENGTH = 6;
   static final int MAX_INDEX = 58;


   /**
    * Returns null while the source is not yet ready, so callers poll until it gives an image or
    * the source has been dropped.
    */
   Bitmap getDataFile() {
      if(this.dataFile == null && null != this.source && this.source.isOutdated(646107944)) {
         if(this.source.getData(2105862810) != null) {
            this.dataFile = InputHandler.decodeImage(this.source.getData(2145204129), -158939683);
         }

         this.source = null;
      }

      return this.dataFile;
   }

   CacheStore(UrlResource source) {
      this.source = source;
   }

   public static int getRotation(Location location) {
      return location.rotation * 1861548403;
   }

   /**
    * Does the same lazy decode as getDataFile. While no image is decoded, a check of 1 or less
    * throws IllegalStateException; a larger check behaves like getDataFile. An image that is
    * already decoded is returned for any check.
    */
   Bitmap getDataFileChecked(byte check) {
      try {
         if(this.dataFile == null) {
            if(check <= 1) {
               throw new IllegalStateException();
            }

            if(null != this.source) {
               if(check <= 1) {
                  throw new IllegalStateException();
               }

               if(this.source.isOutdated(-1029516981)) {
                  if(check <= 1) {
                     throw new IllegalStateException();
                  }

                  if(this.source.getData(2044002895) != null) {
                     if(check <= 1) {
                        throw new IllegalStateException();
                     }

                     this.dataFile = InputHandler.decodeImage(this.source.getData(2106498893), -158939683);
                  }

                  this.source = null;
               }
            }
         }

         return this.dataFile;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "km.ag(" + ')');
      }
   }

   /**
    * name becomes name-suffix only when suffix is non-empty. A check of exactly 1 returns early or
    * throws at many points, so a full setup needs another value. IOException from opening the main
    * cache files reaches the caller, and runtime errors are wrapped.
    */
   public static void initCacheDirectory(String name, String suffix, String subdirectory, int storeId, int indexCount, byte check) throws IOException {
      try {
         // The loader keeps the subdirectory for the settings files and for a later reset.
         IntPair2.cacheLoader = new CacheLoader(subdirectory);
         if(null != suffix) {
            if(check == 1) {
               return;
            }

            if(!suffix.isEmpty()) {
               if(check == 1) {
                  throw new IllegalStateException();
               }

               name = name + "-" + suffix;
            }
         }

         // Both counts go into shared static fields; the index pool below is sized from
         // ArgUtil.indexCount rather than from the parameter.
         ArgUtil.indexCount = indexCount * 1039197589;
         ScaleLevel.activeCount = 1560106885 * storeId;

         try {
            // getProperty can throw SecurityException under a restrictive security manager; the
            // fallback keeps the OS name non-null for the lowercase call.
            ScriptOps2.osNameRaw = System.getProperty("os.name");
         } catch (Exception e) {
            ScriptOps2.osNameRaw = "Unknown";
         }

         CharRange.osName = ScriptOps2.osNameRaw.toLowerCase();
         // Reset first, so that a failed property read leaves null and the user.home fallback
         // runs.
         TerrainProjector.menuText = null;

         try {
            TerrainProjector.menuText = System.getProperty("jagex.userhome");
         } catch (Exception e) {
            ;
         }

         // Fallback order: the custom property, then user.home, then USERPROFILE on Windows or
         // HOME elsewhere, then a literal home path; each later source is consulted only while the
         // value is still null.
         if(null == TerrainProjector.menuText) {
            if(check == 1) {
               throw new IllegalStateException();
            }

            try {
               TerrainProjector.menuText = System.getProperty("user.home");
            } catch (Exception e) {
               ;
            }
         }

         if(null != TerrainProjector.menuText) {
            if(check == 1) {
               return;
            }

            TerrainProjector.menuText = TerrainProjector.menuText + "/";
         }

         try {
            if(CharRange.osName.startsWith("win")) {
               if(check == 1) {
                  throw new IllegalStateException();
               }

               if(null == TerrainProjector.menuText) {
                  if(check == 1) {
                     throw new IllegalStateException();
                  }

                  TerrainProjector.menuText = client.getEnv("USERPROFILE");
               }
            } else if(null == TerrainProjector.menuText) {
               if(check == 1) {
                  throw new IllegalStateException();
               }

               TerrainProjector.menuText = client.getEnv("HOME");
            }

            if(null != TerrainProjector.menuText) {
               if(check == 1) {
                  throw new IllegalStateException();
               }

               TerrainProjector.menuText = TerrainProjector.menuText + "/";
            }
         } catch (Exception e) {
            ;
         }

         if(TerrainProjector.menuText == null) {
            if(check == 1) {
               throw new IllegalStateException();
            }

            // java.io.File does not expand the tilde, so this path is resolved relative to the
            // working directory.
            TerrainProjector.menuText = "~/";
         }

         // Parent folders for the random.dat search: fixed roots, the home directory, and an empty
         // entry that makes the path relative to the working directory.
         MathUtil.stringTable = new String[]{"c:/rscache/", "/rscache/", "c:/windows/", "c:/winnt/", "c:/", TerrainProjector.menuText, "/tmp/", ""};
         // Both folder names end with a number derived from storeId.
         AuthScheme.names = new String[]{"." + "jagex_cache" + '_' + ScaleLevel.activeCount * 195365197, "." + "file_store" + '_' + 195365197 * ScaleLevel.activeCount};
         int attempt = 0;

         // Try successive cache locations until one holds only usable files
         attempts:
         while(attempt < 4) {
            if(check == 1) {
               throw new IllegalStateException();
            }

            // attempt picks the location that getCacheFile returns, and at most four are tried; if
            // all are rejected, the last one tried is kept.
            ResourceIndex.cacheFile = WorldViewManager.getCacheFile(name, subdirectory, attempt, (byte)33);
            if(!ResourceIndex.cacheFile.exists()) {
               if(check == 1) {
                  throw new IllegalStateException();
               }

               ResourceIndex.cacheFile.mkdirs();
            }

            File[] files = ResourceIndex.cacheFile.listFiles();
            // listFiles returns null when the path is not a readable directory; the search then
            // stops and the exists check below decides.
            if(files == null) {
               break;
            }

            File[] entries = files;

            for(int i = 0; i < entries.length; ++i) {
               File file = entries[i];
               // A single failing file rejects the whole location and moves on to the next
               // attempt.
               if(!UiHelper.checkWritableAndDelete(file, false, 2076860317)) {
                  if(check == 1) {
                     throw new IllegalStateException();
                  }

                  ++attempt;
                  continue attempts;
               }
            }

            // Reached when every file passed, which includes an empty folder.
            break;
         }

         CacheFiles.cacheDir = ResourceIndex.cacheFile;
         if(!CacheFiles.cacheDir.exists()) {
            if(check == 1) {
               throw new IllegalStateException();
            }

            // With no directory after the search, setup stops here, and the outer handler wraps
            // this exception.
            throw new RuntimeException("");
         }

         CacheFiles.enabled = true;

         try {
            // The home directory is checked first, then every folder-name and parent pair, and the
            // first existing random.dat is used.
            File randomFile = new File(TerrainProjector.menuText, "random.dat");
            if(!randomFile.exists()) {
               search:
               for(int nameIndex = 0; nameIndex < AuthScheme.names.length; ++nameIndex) {
                  if(check == 1) {
                     throw new IllegalStateException();
                  }

                  for(int dirIndex = 0; dirIndex < MathUtil.stringTable.length; ++dirIndex) {
                     File candidate = new File(MathUtil.stringTable[dirIndex] + AuthScheme.names[nameIndex] + File.separatorChar + "random.dat");
                     if(candidate.exists()) {
                        ClientCore.randomDat = new BufferedFileAccess(new FixedSizeFileStore(candidate, "rw", 25L), 24, 0);
                        break search;
                     }
                  }
               }
            } else {
               if(check == 1) {
                  throw new IllegalStateException();
               }

               ClientCore.randomDat = new BufferedFileAccess(new FixedSizeFileStore(randomFile, "rw", 25L), 24, 0);
            }

            // No existing copy was found, so the file is created in the home directory.
            if(null == ClientCore.randomDat) {
               if(check == 1) {
                  throw new IllegalStateException();
               }

               // Touch the file so that it exists before it is opened
               RandomAccessFile access = new RandomAccessFile(randomFile, "rw");
               // read returns -1 on an empty file, and write keeps only the low 8 bits, so a new
               // file gets one 0xFF byte. An existing file's first byte is written back unchanged.
               int firstByte = access.read();
               access.seek(0L);
               access.write(firstByte);
               access.seek(0L);
               access.close();
               ClientCore.randomDat = new BufferedFileAccess(new FixedSizeFileStore(randomFile, "rw", 25L), 24, 0);
            }
         } catch (IOException e) {
            // IO errors are swallowed here, so randomDat can still be null after setup.
            ;
         }

         // Unlike random.dat, a failure to open these files propagates as IOException.
         ClientCore.cacheDataFile = new BufferedFileAccess(new FixedSizeFileStore(CacheKind.openCacheFile("main_file_cache.dat2", (short)-14141), "rw", 1048576000L), 5200, 0);
         ClientCore.masterIndexFile = new BufferedFileAccess(new FixedSizeFileStore(CacheKind.openCacheFile("main_file_cache.idx255", (short)13182), "rw", 1048576L), 6000, 0);
         ObjectSpawn.pool = new BufferedFileAccess[ArgUtil.indexCount * 1680489917];

         // Index files are named by their position: a pool of 3 opens idx0, idx1 and idx2.
         for(int index = 0; index < ArgUtil.indexCount * 1680489917; ++index) {
            if(check == 1) {
               throw new IllegalStateException();
            }

            ObjectSpawn.pool[index] = new BufferedFileAccess(new FixedSizeFileStore(CacheKind.openCacheFile("main_file_cache.idx" + index, (short)18070), "rw", 1048576L), 6000, 0);
         }

         return;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "km.ag(" + ')');
      }
   }

   /**
    * A malformed URL leaves source null, and getDataFile then returns null without error.
    */
   CacheStore(String url, ImageLoader loader) {
      try {
         this.source = loader.request(new URL(url), -2008741647);
      } catch (MalformedURLException e) {
         this.source = null;
      }

   }

   /**
    * For any check value other than the one that throws, this returns true exactly when
    * ClientHost.clientInstance is set.
    */
   static boolean isClientLoaded(int check) {
      try {
         boolean loaded;
         if(ClientHost.clientInstance != null) {
            if(check == -1114521301) {
               throw new IllegalStateException();
            }

            loaded = true;
         } else {
            loaded = false;
         }

         return loaded;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "km.af(" + ')');
      }
   }
}
