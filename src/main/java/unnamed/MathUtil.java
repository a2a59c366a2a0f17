/*
 * Holds static helpers: a sleep that ignores interrupts (sleep, sleepAlt and sleepAlt2 have
 * identical bodies), a Windows-1252 character encoder, a string lookup with fallback in a
 * NodeHashTable2, a slot lookup over CacheWriter values, and a read of a scaled MapRegion field.
 * Most guarded helpers throw IllegalStateException when passed a specific guard value. They route
 * every RuntimeException through FriendsManager.wrapException with a short tag. The constructor
 * throws Error, so the class is used only through its static members.
 */
package unnamed;

public class MathUtil {

   static final int MAX_DIGITS = 15;
   static final int BYTES_PER_INT = 4;
   static String[] stringTable;
   static final int PERCENT = 100;

   // Multiples of 10 ms are slept as (ms - 1) followed by 1 ms.
   public static final void sleep(long ms) {
      // Zero or negative durations return at once without sleeping.
      if(ms > 0L) {
         if(0L == ms % 10L) {
            // The total requested time stays the same: ms = 20 becomes a 19 ms sleep then a 1 ms
            // sleep, while ms = 25 is one 25 ms sleep.
            --ms;

            try {
               Thread.sleep(ms);
            } catch (InterruptedException e) {
               // The interrupt is swallowed. Thread.sleep clears the interrupted flag when it
               // throws, so callers cannot see it, and the 1 ms sleep still runs.
               ;
            }

            try {
               Thread.sleep(1L);
            } catch (InterruptedException e) {
               ;
            }
         } else {
            try {
               Thread.sleep(ms);
            } catch (InterruptedException e) {
               ;
            }
         }

      }
   }

   public static int readBaseX(MapRegion reader) {
      // baseX2 is stored scaled, so this multiplies it by -2027253869 rather than returning it
      // raw.
      return reader.baseX2 * -2027253869;
   }

   /**
    * Same splitting and interrupt handling as sleep.
    */
   public static final void sleepAlt(long ms) {
      if(ms > 0L) {
         if(0L == ms % 10L) {
            --ms;

            try {
               Thread.sleep(ms);
            } catch (InterruptedException e) {
               ;
            }

            try {
               Thread.sleep(1L);
            } catch (InterruptedException e) {
               ;
            }
         } else {
            try {
               Thread.sleep(ms);
            } catch (InterruptedException e) {
               ;
            }
         }

      }
   }

   /**
    * A third copy with the same behaviour as sleep; a change to one copy does not reach the
    * others.
    */
   public static final void sleepAlt2(long ms) {
      if(ms > 0L) {
         if(0L == ms % 10L) {
            --ms;

            try {
               Thread.sleep(ms);
            } catch (InterruptedException e) {
               ;
            }

            try {
               Thread.sleep(1L);
            } catch (InterruptedException e) {
               ;
            }
         } else {
            try {
               Thread.sleep(ms);
            } catch (InterruptedException e) {
               ;
            }
         }

      }
   }

   static Object lookupEntry(int slot, int guard) {
      try {
         // Slot -1 means no entry. It returns null only when guard is 1102645977 and otherwise
         // throws, wrapped by the catch.
         if(slot == -1) {
            if(guard != 1102645977) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else {
            // Any other slot is looked up among CacheWriter.values, and the result is passed to
            // Cursor.defaultFor. A slot with no match depends on how findBySlot and the cast
            // handle it.
            CacheWriter type = (CacheWriter)SceneBuilder.findBySlot(CacheWriter.values((byte)48), slot, -951561273);
            return Cursor.defaultFor(type, (byte)-1);
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ja.ct(" + ')');
      }
   }

   // Maps a character to its Windows-1252 byte, or '?' when it has none.
   public static byte encodeCp1252(char c, int guard) {
      try {
         // Code points 1 to 127 return themselves. The NUL character skips this block, matches
         // nothing in the table below and comes out as 63.
         if(c > 0) {
            if(guard == -968084267) {
               throw new IllegalStateException();
            }

            if(c < 128) {
               return (byte)c;
            }

            if(guard == -968084267) {
               throw new IllegalStateException();
            }
         }

         // Code points 160 to 255 skip this block and are returned as the same byte, e.g. 233
         // becomes (byte)233 = -23. Code points 128 to 159 and above 255 are checked against the
         // table.
         if(c < 160 || c > 255) {
            if(8364 == c) {
               if(guard == -968084267) {
                  throw new IllegalStateException();
               }
               // Table results are signed bytes: -128 is 0x80, and the table covers -128 to -97,
               // i.e. 0x80 to 0x9F. Most branches throw for guard -968084267, but those for 8224,
               // 710, 8220 and 732 do not.
               return -128;
            }
            if(8218 == c) {
               if(guard == -968084267) {
                  throw new IllegalStateException();
               }
               return -126;
            }
            if(402 == c) {
               if(guard == -968084267) {
                  throw new IllegalStateException();
               }
               return -125;
            }
            if(8222 == c) {
               if(guard == -968084267) {
                  throw new IllegalStateException();
               }
               return -124;
            }
            if(8230 == c) {
               if(guard == -968084267) {
                  throw new IllegalStateException();
               }
               return -123;
            }
            if(8224 == c) {
               return -122;
            }
            if(8225 == c) {
               if(guard == -968084267) {
                  throw new IllegalStateException();
               }
               return -121;
            }
            if(710 == c) {
               return -120;
            }
            if(8240 == c) {
               if(guard == -968084267) {
                  throw new IllegalStateException();
               }
               return -119;
            }
            if(352 == c) {
               if(guard == -968084267) {
                  throw new IllegalStateException();
               }
               return -118;
            }
            if(8249 == c) {
               if(guard == -968084267) {
                  throw new IllegalStateException();
               }
               return -117;
            }
            if(338 == c) {
               if(guard == -968084267) {
                  throw new IllegalStateException();
               }
               return -116;
            }
            if(381 == c) {
               if(guard == -968084267) {
                  throw new IllegalStateException();
               }
               return -114;
            }
            if(8216 == c) {
               if(guard == -968084267) {
                  throw new IllegalStateException();
               }
               return -111;
            }
            if(8217 == c) {
               if(guard == -968084267) {
                  throw new IllegalStateException();
               }
               return -110;
            }
            if(8220 == c) {
               return -109;
            }
            if(8221 == c) {
               if(guard == -968084267) {
                  throw new IllegalStateException();
               }
               return -108;
            }
            if(8226 == c) {
               if(guard == -968084267) {
                  throw new IllegalStateException();
               }
               return -107;
            }
            if(8211 == c) {
               if(guard == -968084267) {
                  throw new IllegalStateException();
               }
               return -106;
            }
            if(8212 == c) {
               if(guard == -968084267) {
                  throw new IllegalStateException();
               }
               return -105;
            }
            if(732 == c) {
               return -104;
            }
            if(8482 == c) {
               if(guard == -968084267) {
                  throw new IllegalStateException();
               }
               return -103;
            }
            if(353 == c) {
               if(guard == -968084267) {
                  throw new IllegalStateException();
               }
               return -102;
            }
            if(8250 == c) {
               if(guard == -968084267) {
                  throw new IllegalStateException();
               }
               return -101;
            }
            if(339 == c) {
               if(guard == -968084267) {
                  throw new IllegalStateException();
               }
               return -100;
            }
            if(382 == c) {
               if(guard == -968084267) {
                  throw new IllegalStateException();
               }
               return -98;
            }
            if(376 == c) {
               if(guard == -968084267) {
                  throw new IllegalStateException();
               }
               return -97;
            }
            // Any character not listed, including 128 to 159 themselves, becomes 63, the ASCII
            // question mark.
            return 63;
         }

         if(guard == -968084267) {
            throw new IllegalStateException();
         }
         return (byte)c;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ja.ag(" + ')');
      }
   }

   static String getStringOrDefault(NodeHashTable2 table, int key, String fallback, int guard) {
      try {
         // A null table gives the fallback, or throws when guard is -559419846.
         if(null == table) {
            if(guard == -559419846) {
               throw new IllegalStateException();
            } else {
               return fallback;
            }
         } else {
            // When a holder is found, its value is returned whatever the guard is. A value that is
            // not a String fails the cast, and that error is wrapped like any other.
            ObjectHolder holder = (ObjectHolder)NodeHashTable2.findNode(table, key);
            if(null == holder) {
               if(guard != -559419846) {
                  return fallback;
               } else {
                  throw new IllegalStateException();
               }
            } else {
               return (String)holder.value;
            }
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ja.aa(" + ')');
      }
   }

   MathUtil() throws Throwable {
      // Throwing Error keeps any code, reflection included, from creating an instance.
      throw new Error();
   }
}
