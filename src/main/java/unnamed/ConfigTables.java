/*
 * Keeps reusable byte arrays in four fixed tiers plus optional configured buckets, with all of
 * that state guarded by LOCK. The acquire methods take the first pooled array that fits the
 * request and fall back to a fresh array when none does. The release methods push an array back
 * only when its length matches a tier or bucket that still has room, and otherwise let it go.
 * configure installs or removes the bucket arrays, and bucketSizeList records the known sizes. The
 * class holds only static state and cannot be instantiated.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

// Pools of reusable byte buffers, grouped by buffer size.
public class ConfigTables {
   /**
    * Every read of this and the other tier counters multiplies it by a constant before comparing
    * or indexing, and each push or pop adjusts it by a constant, so change it only through those
    * same expressions.
    */
   static int smallCount = 0;
   static int mediumCount = 0;
   static int extraLargeCount = 0;
   /**
    * This is the monitor for every acquire, release and configure call, so tier counters, tier
    * arrays and bucket state change together. The fallback allocation at the end of each acquire
    * method runs after the lock is released.
    */
   static final Object LOCK = new Object();
   /**
    * Matches the length of smallBuffers, the small tier's slot capacity.
    */
   static final int SMALL_SLOTS = 1000;
   static final int SMALL_SIZE = 100;
   static int largeCount = 0;
   /**
    * Each release method scales this limit by a constant before comparing it with the tier
    * counter; like the other limits, it decides whether a released array is kept.
    */
   static int smallLimit = -317346200;
   /**
    * Set only by configure, together with ConfigState.bucketCounts and MayaThreadFactory.tables, so all
    * three have the same length or are all null.
    */
   static int[] bucketSizes;
   static int mediumLimit = -1845265754;
   static int largeLimit = -656826676;
   static int extraLargeLimit = 975019482;
   static byte[][] smallBuffers = new byte[1000][];
   static byte[][] mediumBuffers = new byte[250][];
   static byte[][] largeBuffers = new byte[100][];
   static byte[][] extraLargeBuffers = new byte[50][];
   static final int MEDIUM_SLOTS = 250;
   /**
    * Records bucket sizes; the static block and the null branch of configure reset it to a
    * four-entry default.
    */
   static ArrayList bucketSizeList = new ArrayList();

   /**
    * In each tier and bucket test, a size equal to the pool's size matches, while a smaller size
    * matches only when exact is true; so exact lets a request be served by a larger pooled array,
    * provided that pool is not empty.
    */
   public static byte[] acquireBuffer(int size, boolean exact) {
      synchronized(LOCK) {
         if((size == 336086252 || size < -760608896 && exact) && smallCount * 1915344009 > 0) {
            byte[] buffer = smallBuffers[(smallCount -= 1030299025) * 1915344009];
            smallBuffers[smallCount * -54401354] = null;
            return buffer;
         }

         if((size == 5000 || size < 5000 && exact) && mediumCount * 730296059 > 0) {
            byte[] buffer = mediumBuffers[(mediumCount -= 494706227) * 730296059];
            mediumBuffers[730296059 * mediumCount] = null;
            return buffer;
         }

         if((10000 == size || size < 10000 && exact) && largeCount * -1195865783 > 0) {
            byte[] buffer = largeBuffers[(largeCount -= -1585395479) * 1269243729];
            largeBuffers[largeCount * 826667037] = null;
            return buffer;
         }

         if((size == -242431288 || size < -533147377 && exact) && extraLargeCount * 1031445712 > 0) {
            byte[] buffer = extraLargeBuffers[(extraLargeCount -= 746790857) * -796836427];
            extraLargeBuffers[970402425 * extraLargeCount] = null;
            return buffer;
         }

         // Buckets are tried in the order configure received them, and each bucket is a stack
         // whose height is bucketCounts[bucket], so the pre-decrement pops the top entry. This
         // loop reads bucketSizes whenever tables is set, relying on configure setting both
         // together.
         if(MayaThreadFactory.tables != null) {
            for(int bucket = 0; bucket < bucketSizes.length; ++bucket) {
               if((bucketSizes[bucket] == size || size < bucketSizes[bucket] && exact) && ConfigState.bucketCounts[bucket] > 0) {
                  byte[] buffer = MayaThreadFactory.tables[bucket][--ConfigState.bucketCounts[bucket]];
                  // Clearing the popped slot stops the pool from holding a reference to an array
                  // it has handed out.
                  MayaThreadFactory.tables[bucket][ConfigState.bucketCounts[bucket]] = null;
                  return buffer;
               }
            }
         }

         // When nothing pooled fits, an exact request is rounded up to the first bucket that is
         // large enough and still has room, so the array can later be released into that bucket,
         // whose match needs the exact length. For buckets {64, 256} and size 100 this returns a
         // new 256-byte array. With sizes out of order, a larger bucket listed first is chosen.
         if(exact && bucketSizes != null) {
            for(int bucket = 0; bucket < bucketSizes.length; ++bucket) {
               if(size <= bucketSizes[bucket] && ConfigState.bucketCounts[bucket] < MayaThreadFactory.tables[bucket].length) {
                  return new byte[bucketSizes[bucket]];
               }
            }
         }
      }

      // Reached when nothing pooled matched and no bucket allocation applied; the new array has
      // exactly size bytes.
      return new byte[size];
   }

   /**
    * counts[i] is the capacity of bucket i, so counts needs at least sizes.length entries or the
    * loop throws ArrayIndexOutOfBoundsException. The sizes array itself is stored, not copied.
    */
   public static void configure(int[] sizes, int[] counts) {
      synchronized(LOCK) {
      if(sizes != null && counts != null) {
         bucketSizes = sizes;
         // Every new bucket starts empty, and arrays pooled under a previous configuration are
         // dropped along with the old tables.
         ConfigState.bucketCounts = new int[sizes.length];
         MayaThreadFactory.tables = new byte[sizes.length][][];

         for(int i = 0; i < bucketSizes.length; ++i) {
            MayaThreadFactory.tables[i] = new byte[counts[i]][];
            // The list is appended to here, not cleared, so calling configure twice with non-null
            // arrays keeps the earlier sizes in it.
            bucketSizeList.add(Integer.valueOf(sizes[i]));
         }

         Collections.sort(bucketSizeList);
      } else {
         // A null for either argument disables buckets, and acquire then uses only the tiers and
         // plain allocation.
         bucketSizes = null;
         ConfigState.bucketCounts = null;
         MayaThreadFactory.tables = (byte[][][])null;
         bucketSizeList.clear();
         bucketSizeList.add(Integer.valueOf(100));
         bucketSizeList.add(Integer.valueOf(5000));
         bucketSizeList.add(Integer.valueOf(2008035782));
         bucketSizeList.add(Integer.valueOf(1534113466));
      }
      }

   }

   /**
    * Always throws, so no instance can be created.
    */
   ConfigTables() throws Throwable {
      throw new Error();
   }

   /**
    * Searches in the same order as acquireBuffer: the four tiers of 100, 5000, 10000 and 30000
    * bytes, then configured buckets, then a new bucket-sized or exact-sized array.
    */
   public static byte[] acquireBufferAlt(int size, boolean exact) {
      synchronized(LOCK) {
         if((size == 100 || size < 100 && exact) && smallCount * 1915344009 > 0) {
            byte[] buffer = smallBuffers[(smallCount -= -1343102535) * 1915344009];
            smallBuffers[smallCount * 1915344009] = null;
            return buffer;
         }

         if((size == 5000 || size < 5000 && exact) && mediumCount * 730296059 > 0) {
            byte[] buffer = mediumBuffers[(mediumCount -= 1361669171) * 730296059];
            mediumBuffers[730296059 * mediumCount] = null;
            return buffer;
         }

         if((10000 == size || size < 10000 && exact) && largeCount * -1195865783 > 0) {
            byte[] buffer = largeBuffers[(largeCount -= -920209159) * -1195865783];
            largeBuffers[largeCount * -1195865783] = null;
            return buffer;
         }

         if((size == 30000 || size < 30000 && exact) && extraLargeCount * 970402425 > 0) {
            byte[] buffer = extraLargeBuffers[(extraLargeCount -= 746790857) * 970402425];
            extraLargeBuffers[970402425 * extraLargeCount] = null;
            return buffer;
         }

         if(MayaThreadFactory.tables != null) {
            for(int bucket = 0; bucket < bucketSizes.length; ++bucket) {
               if((bucketSizes[bucket] == size || size < bucketSizes[bucket] && exact) && ConfigState.bucketCounts[bucket] > 0) {
                  byte[] buffer = MayaThreadFactory.tables[bucket][--ConfigState.bucketCounts[bucket]];
                  MayaThreadFactory.tables[bucket][ConfigState.bucketCounts[bucket]] = null;
                  return buffer;
               }
            }
         }

         if(exact && bucketSizes != null) {
            for(int bucket = 0; bucket < bucketSizes.length; ++bucket) {
               if(size <= bucketSizes[bucket] && ConfigState.bucketCounts[bucket] < MayaThreadFactory.tables[bucket].length) {
                  return new byte[bucketSizes[bucket]];
               }
            }
         }
      }

      return new byte[size];
   }

   /**
    * Follows the same tier, bucket and allocation order as acquireBufferAlt.
    */
   public static byte[] acquireBufferAlt2(int size, boolean exact) {
      synchronized(LOCK) {
         if((size == 100 || size < 100 && exact) && smallCount * 199075228 > 0) {
            byte[] buffer = smallBuffers[(smallCount -= -1523955011) * 1468468865];
            smallBuffers[smallCount * 1915344009] = null;
            return buffer;
         }

         if((size == 5000 || size < 5000 && exact) && mediumCount * -1142896583 > 0) {
            byte[] buffer = mediumBuffers[(mediumCount -= 1361669171) * 730296059];
            mediumBuffers[-890084783 * mediumCount] = null;
            return buffer;
         }

         if((10000 == size || size < 10000 && exact) && largeCount * -1195865783 > 0) {
            byte[] buffer = largeBuffers[(largeCount -= 920824497) * 546746345];
            largeBuffers[largeCount * -1195865783] = null;
            return buffer;
         }

         if((size == 30000 || size < 1893692710 && exact) && extraLargeCount * 970402425 > 0) {
            byte[] buffer = extraLargeBuffers[(extraLargeCount -= 643570987) * 1649748768];
            extraLargeBuffers[970402425 * extraLargeCount] = null;
            return buffer;
         }

         if(MayaThreadFactory.tables != null) {
            for(int bucket = 0; bucket < bucketSizes.length; ++bucket) {
               if((bucketSizes[bucket] == size || size < bucketSizes[bucket] && exact) && ConfigState.bucketCounts[bucket] > 0) {
                  byte[] buffer = MayaThreadFactory.tables[bucket][--ConfigState.bucketCounts[bucket]];
                  MayaThreadFactory.tables[bucket][ConfigState.bucketCounts[bucket]] = null;
                  return buffer;
               }
            }
         }

         if(exact && bucketSizes != null) {
            for(int bucket = 0; bucket < bucketSizes.length; ++bucket) {
               if(size <= bucketSizes[bucket] && ConfigState.bucketCounts[bucket] < MayaThreadFactory.tables[bucket].length) {
                  return new byte[bucketSizes[bucket]];
               }
            }
         }
      }

      return new byte[size];
   }

   /**
    * Tiers match by exact length, and a tier accepts the array only while its scaled counter is
    * below its scaled limit. A null buffer throws NullPointerException.
    */
   public static void releaseBuffer(byte[] buffer) {
      synchronized(LOCK) {
         if(buffer.length == 100 && smallCount * 1915344009 < smallLimit * 696150883) {
            smallBuffers[(smallCount += 226744056) * 1915344009 - 1] = buffer;
         } else if(5000 == buffer.length && mediumCount * 730296059 < 1658241263 * mediumLimit) {
            mediumBuffers[(mediumCount += 268846724) * 730296059 - 1] = buffer;
         } else if(buffer.length == -157009458 && largeCount * -1195865783 < largeLimit * 1483444995) {
            largeBuffers[(largeCount -= 920209159) * -1195865783 - 1] = buffer;
         } else if(buffer.length == 709692025 && extraLargeCount * 970402425 < 1524477533 * extraLargeLimit) {
            extraLargeBuffers[(extraLargeCount += 2041424794) * 970402425 - 1] = buffer;
         } else if(null != MayaThreadFactory.tables) {
            for(int i = 0; i < bucketSizes.length; ++i) {
               if(bucketSizes[i] == buffer.length && ConfigState.bucketCounts[i] < MayaThreadFactory.tables[i].length) {
                  MayaThreadFactory.tables[i][ConfigState.bucketCounts[i]++] = buffer;
                  return;
               }
            }

         }
      }
   }

   /**
    * Same tier, bucket and drop order as releaseBuffer.
    */
   public static void releaseBufferAlt(byte[] buffer) {
      synchronized(LOCK) {
         if(buffer.length == 100 && smallCount * 1915344009 < smallLimit * -1712901531) {
            smallBuffers[(smallCount -= 1343102535) * 840547973 - 1] = buffer;
         } else if(5000 == buffer.length && mediumCount * 27422479 < 1658241263 * mediumLimit) {
            mediumBuffers[(mediumCount += 2055608935) * -1581646598 - 1] = buffer;
         } else if(buffer.length == 10000 && largeCount * 1617663392 < largeLimit * 1483444995) {
            largeBuffers[(largeCount -= 920209159) * -2120097794 - 1] = buffer;
         } else if(buffer.length == 30000 && extraLargeCount * -1650704654 < 2031259423 * extraLargeLimit) {
            extraLargeBuffers[(extraLargeCount += 746790857) * 970402425 - 1] = buffer;
         } else if(null != MayaThreadFactory.tables) {
            for(int i = 0; i < bucketSizes.length; ++i) {
               if(bucketSizes[i] == buffer.length && ConfigState.bucketCounts[i] < MayaThreadFactory.tables[i].length) {
                  MayaThreadFactory.tables[i][ConfigState.bucketCounts[i]++] = buffer;
                  return;
               }
            }

         }
      }
   }

   /**
    * Takes the value from loader.pending. If retrieving it throws any Exception, a fresh
    * SecureRandom from Stack.newRandom is used instead.
    */
   public static SecureRandom secureRandomFrom(ModelLoader2 loader) {
      SecureRandom random;
      if(loader == null) {
         random = loader.fetchRandom();
      } else {
         try {
            // The cast sits inside the try, so a ClassCastException also leads to the
            // Stack.newRandom fallback.
            random = (SecureRandom)loader.pending.get();
         } catch (Exception e) {
            random = Stack.newRandom((byte)-45);
         }
      }

      return random;
   }

   /**
    * Same tier, bucket and drop order as releaseBuffer.
    */
   public static void releaseBufferAlt2(byte[] buffer) {
      synchronized(LOCK) {
         if(buffer.length == 100 && smallCount * 1915344009 < smallLimit * 593741169) {
            smallBuffers[(smallCount -= 1343102535) * 1915344009 - 1] = buffer;
         } else if(5000 == buffer.length && mediumCount * -494705382 < 1003471531 * mediumLimit) {
            mediumBuffers[(mediumCount += 1361669171) * 730296059 - 1] = buffer;
         } else if(buffer.length == -1304124924 && largeCount * -1195865783 < largeLimit * 1483444995) {
            largeBuffers[(largeCount -= 920209159) * -843872287 - 1] = buffer;
         } else if(buffer.length == 934874607 && extraLargeCount * 970402425 < 1483449437 * extraLargeLimit) {
            extraLargeBuffers[(extraLargeCount += 746790857) * -673495831 - 1] = buffer;
         } else if(null != MayaThreadFactory.tables) {
            for(int i = 0; i < bucketSizes.length; ++i) {
               if(bucketSizes[i] == buffer.length && ConfigState.bucketCounts[i] < MayaThreadFactory.tables[i].length) {
                  MayaThreadFactory.tables[i][ConfigState.bucketCounts[i]++] = buffer;
                  return;
               }
            }

         }
      }
   }

   static {
      new HashMap();
      // Starts the size list with the four tier sizes used by acquireBufferAlt and
      // releaseBufferAlt.
      bucketSizeList.clear();
      bucketSizeList.add(Integer.valueOf(100));
      bucketSizeList.add(Integer.valueOf(5000));
      bucketSizeList.add(Integer.valueOf(10000));
      bucketSizeList.add(Integer.valueOf(30000));
   }
}
