/*
 * Defines a fixed set of shared CacheKind instances, each holding an id and a signed size value,
 * and aliases that give some of them sender names. All instances are built during class
 * initialization, and the aliases rely on that order. Both values are kept multiplied by constants
 * rather than raw. The class also carries three static helpers: opening a cache file with a
 * per-name memo and a write probe, counting the set bits of an int, and testing a labelled model
 * box against the current ray. Each helper rethrows runtime failures through
 * FriendsManager.wrapException with a short label string.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * One shared instance per kind, each built from an id and a flags value. Every id from 0 to 119 is
 * used once, and each constant's name carries its own id. Flags run from -2 to 26.
 */
public class CacheKind implements IndexedType {
   /**
    * These constants are declared in no id order, and the order does not matter. Apart from
    * KIND_0, each gets its value in the static block below, which assigns them in id order.
    */
   public static final CacheKind KIND_102;
   public static final CacheKind KIND_45;
   public static final CacheKind KIND_27;
   public static final CacheKind KIND_3;
   public static final CacheKind KIND_4;
   public static final CacheKind KIND_5;
   static final CacheKind KIND_6;
   public static final CacheKind KIND_7;
   public static final CacheKind KIND_8;
   public static final CacheKind KIND_9;
   public static final CacheKind KIND_10;
   static final CacheKind KIND_41;
   public static final CacheKind KIND_12;
   public static final CacheKind KIND_13;
   /**
    * Holds flags multiplied by 1722046599 in wrapping int arithmetic, not the flags value itself,
    * so code reading it must not compare it directly with a raw size.
    */
   final int kindFlags;
   public static final CacheKind KIND_87;
   public static final CacheKind KIND_16;
   static final CacheKind KIND_17;
   public static final CacheKind KIND_35;
   public static final CacheKind KIND_19;
   public static final CacheKind KIND_84;
   static final CacheKind KIND_21;
   public static final CacheKind KIND_22;
   public static final CacheKind KIND_28;
   public static final CacheKind KIND_37;
   static final CacheKind KIND_25;
   public static final CacheKind KIND_26;
   public static final CacheKind KIND_2;
   static final CacheKind KIND_18;
   public static final CacheKind KIND_29;
   static final CacheKind KIND_30;
   public static final CacheKind KIND_31;
   public static final CacheKind KIND_32;
   public static final CacheKind KIND_75;
   public static final CacheKind KIND_52;
   public static final CacheKind KIND_24;
   public static final CacheKind KIND_62;
   public static final CacheKind KIND_70;
   public static final CacheKind KIND_104;
   public static final CacheKind KIND_39;
   public static final CacheKind KIND_40;
   public static final CacheKind KIND_112;
   static final CacheKind KIND_42;
   public static final CacheKind KIND_43;
   public static final CacheKind KIND_48;
   public static final CacheKind KIND_91;
   public static final CacheKind KIND_46;
   public static final CacheKind KIND_47;
   public static final CacheKind KIND_1;
   static final CacheKind KIND_49;
   public static final CacheKind KIND_103;
   public static final CacheKind KIND_51;
   public static final CacheKind KIND_38;
   public static final CacheKind KIND_53;
   public static final CacheKind KIND_54;
   public static final CacheKind KIND_55;
   public static final CacheKind KIND_92;
   public static final CacheKind KIND_57;
   public static final CacheKind KIND_58;
   public static final CacheKind KIND_59;
   public static final CacheKind KIND_15;
   static final CacheKind KIND_61;
   static final CacheKind KIND_109;
   public static final CacheKind KIND_63;
   public static final CacheKind KIND_64;
   public static final CacheKind KIND_65;
   static final CacheKind KIND_66;
   public static final CacheKind KIND_67;
   static final CacheKind KIND_68;
   public static final CacheKind KIND_69;
   public static final CacheKind KIND_56;
   static final CacheKind KIND_71;
   public static final CacheKind KIND_72;
   static final CacheKind KIND_81;
   public static final CacheKind KIND_74;
   public static final CacheKind KIND_14;
   public static final CacheKind KIND_76;
   public static final CacheKind KIND_77;
   public static final CacheKind KIND_50;
   public static final CacheKind KIND_79;
   public static final CacheKind KIND_80;
   public static final CacheKind KIND_85;
   public static final CacheKind KIND_83;
   static final CacheKind KIND_36;
   static final CacheKind KIND_11;
   public static final CacheKind KIND_78;
   public static final CacheKind KIND_86;
   /**
    * KIND_0 is the only kind given its value at its declaration. Java runs field initializers and
    * static blocks in source order, so it exists before the static block runs.
    */
   public static final CacheKind KIND_0 = new CacheKind(0, 2);
   static final CacheKind KIND_88;
   public static final CacheKind KIND_89;
   public static final CacheKind KIND_90;
   public static final CacheKind KIND_73;
   public static final CacheKind KIND_33;
   public static final CacheKind KIND_93;
   static final CacheKind KIND_94;
   public static final CacheKind KIND_95;
   public static final CacheKind KIND_96;
   public static final CacheKind KIND_97;
   public static final CacheKind KIND_20;
   public static final CacheKind KIND_99;
   public static final CacheKind KIND_100;
   public static final CacheKind KIND_101;
   public static final CacheKind KIND_98;
   public static final CacheKind KIND_34;
   public static final CacheKind KIND_115;
   static final CacheKind KIND_105;
   public static final CacheKind KIND_106;
   static final CacheKind KIND_107;
   public static final CacheKind KIND_108;
   public static final CacheKind KIND_82;
   public static final CacheKind KIND_110;
   public static final CacheKind KIND_111;
   public static final CacheKind KIND_60;
   public static final CacheKind KIND_113;
   public static final CacheKind KIND_114;
   public static final CacheKind KIND_23;
   public static final CacheKind KIND_116;
   /**
    * Holds id multiplied by 2090363519 with int wrap-around, in the same way that kindFlags is
    * stored, rather than the plain id.
    */
   final int kindId;
   public static final CacheKind KIND_44;
   static int scratchValue;

   static {
      // This block must stay above the alias fields further down, because Java runs static
      // initializers in source order. An alias declared above it would capture null for any kind
      // not yet assigned.
      KIND_1 = new CacheKind(1, 10);
      KIND_2 = new CacheKind(2, 1);
      KIND_3 = new CacheKind(3, 3);
      KIND_4 = new CacheKind(4, 0);
      KIND_5 = new CacheKind(5, 0);
      KIND_6 = new CacheKind(6, -1);
      KIND_7 = new CacheKind(7, 8);
      KIND_8 = new CacheKind(8, 4);
      KIND_9 = new CacheKind(9, -1);
      KIND_10 = new CacheKind(10, 5);
      KIND_11 = new CacheKind(11, 7);
      KIND_12 = new CacheKind(12, -1);
      KIND_13 = new CacheKind(13, 4);
      KIND_14 = new CacheKind(14, 3);
      KIND_15 = new CacheKind(15, 8);
      KIND_16 = new CacheKind(16, 2);
      KIND_17 = new CacheKind(17, -1);
      KIND_18 = new CacheKind(18, 3);
      KIND_19 = new CacheKind(19, 4);
      KIND_20 = new CacheKind(20, -1);
      KIND_21 = new CacheKind(21, 3);
      KIND_22 = new CacheKind(22, 3);
      KIND_23 = new CacheKind(23, 11);
      KIND_24 = new CacheKind(24, 0);
      KIND_25 = new CacheKind(25, 7);
      KIND_26 = new CacheKind(26, -1);
      KIND_27 = new CacheKind(27, 16);
      KIND_28 = new CacheKind(28, -1);
      KIND_29 = new CacheKind(29, 1);
      KIND_30 = new CacheKind(30, 7);
      KIND_31 = new CacheKind(31, 8);
      KIND_32 = new CacheKind(32, 2);
      KIND_33 = new CacheKind(33, 4);
      KIND_34 = new CacheKind(34, -1);
      KIND_35 = new CacheKind(35, 7);
      KIND_36 = new CacheKind(36, 7);
      KIND_37 = new CacheKind(37, 3);
      KIND_38 = new CacheKind(38, -1);
      KIND_39 = new CacheKind(39, 4);
      KIND_40 = new CacheKind(40, 10);
      KIND_41 = new CacheKind(41, 3);
      KIND_42 = new CacheKind(42, 7);
      KIND_43 = new CacheKind(43, 8);
      KIND_44 = new CacheKind(44, 1);
      KIND_45 = new CacheKind(45, 4);
      KIND_46 = new CacheKind(46, 8);
      KIND_47 = new CacheKind(47, 9);
      KIND_48 = new CacheKind(48, 16);
      KIND_49 = new CacheKind(49, 3);
      KIND_50 = new CacheKind(50, 9);
      KIND_51 = new CacheKind(51, 4);
      KIND_52 = new CacheKind(52, 15);
      KIND_53 = new CacheKind(53, 3);
      KIND_54 = new CacheKind(54, -2);
      KIND_55 = new CacheKind(55, -1);
      KIND_56 = new CacheKind(56, -2);
      KIND_57 = new CacheKind(57, 3);
      KIND_58 = new CacheKind(58, 6);
      KIND_59 = new CacheKind(59, 3);
      KIND_60 = new CacheKind(60, -1);
      KIND_61 = new CacheKind(61, 2);
      KIND_62 = new CacheKind(62, 15);
      KIND_63 = new CacheKind(63, 8);
      KIND_64 = new CacheKind(64, -1);
      KIND_65 = new CacheKind(65, -1);
      KIND_66 = new CacheKind(66, 6);
      KIND_67 = new CacheKind(67, -1);
      KIND_68 = new CacheKind(68, 7);
      KIND_69 = new CacheKind(69, -1);
      KIND_70 = new CacheKind(70, 3);
      KIND_71 = new CacheKind(71, 3);
      KIND_72 = new CacheKind(72, 11);
      KIND_73 = new CacheKind(73, 8);
      KIND_74 = new CacheKind(74, 8);
      KIND_75 = new CacheKind(75, 4);
      KIND_76 = new CacheKind(76, 15);
      KIND_77 = new CacheKind(77, 26);
      KIND_78 = new CacheKind(78, 2);
      KIND_79 = new CacheKind(79, 11);
      KIND_80 = new CacheKind(80, 3);
      KIND_81 = new CacheKind(81, 7);
      KIND_82 = new CacheKind(82, -1);
      KIND_83 = new CacheKind(83, 3);
      KIND_84 = new CacheKind(84, -1);
      KIND_85 = new CacheKind(85, 4);
      KIND_86 = new CacheKind(86, 11);
      KIND_87 = new CacheKind(87, 11);
      KIND_88 = new CacheKind(88, 7);
      KIND_89 = new CacheKind(89, 0);
      KIND_90 = new CacheKind(90, 11);
      KIND_91 = new CacheKind(91, 22);
      KIND_92 = new CacheKind(92, 3);
      KIND_93 = new CacheKind(93, 3);
      KIND_94 = new CacheKind(94, 7);
      KIND_95 = new CacheKind(95, 0);
      KIND_96 = new CacheKind(96, -1);
      KIND_97 = new CacheKind(97, -1);
      KIND_98 = new CacheKind(98, 2);
      KIND_99 = new CacheKind(99, 4);
      KIND_100 = new CacheKind(100, 3);
      KIND_101 = new CacheKind(101, -1);
      KIND_102 = new CacheKind(102, 4);
      KIND_103 = new CacheKind(103, 8);
      KIND_104 = new CacheKind(104, 8);
      KIND_105 = new CacheKind(105, 1);
      KIND_106 = new CacheKind(106, 3);
      KIND_107 = new CacheKind(107, 7);
      KIND_108 = new CacheKind(108, -2);
      KIND_109 = new CacheKind(109, 7);
      KIND_110 = new CacheKind(110, -1);
      KIND_111 = new CacheKind(111, -2);
      KIND_112 = new CacheKind(112, 1);
      KIND_113 = new CacheKind(113, 15);
      KIND_114 = new CacheKind(114, -1);
      KIND_115 = new CacheKind(115, 6);
      KIND_116 = new CacheKind(116, 8);
   }

   // The kinds under the names that their senders use. Each takes a kind whose size is what its
   // sender writes (-1 and -2: a size byte or short that the sender writes first); where several
   // fit, the lowest id that no other sender takes.
   static final CacheKind CHAT_MODES = KIND_3;
   static final CacheKind REPORT = KIND_6;
   static final CacheKind PRIVATE_MESSAGE = KIND_54;
   static final CacheKind MESSAGE = KIND_9;
   static final CacheKind CLIENT_MESSAGE = KIND_29;
   static final CacheKind REFRESH = KIND_47;
   static final CacheKind SET_VALUES = KIND_91;
   static final CacheKind CLAN_PACKET = KIND_2;
   static final CacheKind INT_INPUT = KIND_33;
   static final CacheKind NAME_INPUT = KIND_12;
   static final CacheKind STRING_INPUT = KIND_17;
   static final CacheKind LONG_INPUT = KIND_7;
   static final CacheKind SHORT_INPUT = KIND_0;
   static final CacheKind TEXT_PAIR = KIND_56;
   static final CacheKind MENU_ACTION_18 = KIND_15;
   static final CacheKind MENU_ACTION_19 = KIND_31;
   static final CacheKind MENU_ACTION_20 = KIND_43;
   static final CacheKind MENU_ACTION_21 = KIND_46;
   static final CacheKind MENU_ACTION_22 = KIND_63;
   static final CacheKind PLAYER_OPTION_1 = KIND_14;
   static final CacheKind PLAYER_OPTION_4 = KIND_18;
   static final CacheKind PLAYER_OPTION_6 = KIND_21;
   static final CacheKind PLAYER_OPTION_7 = KIND_22;
   static final CacheKind addFriend = KIND_20;
   static final CacheKind addIgnore = KIND_26;
   static final CacheKind removeFriend = KIND_28;
   static final CacheKind removeFriendConfirm = KIND_34;
   static final CacheKind removeIgnore = KIND_38;
   static final CacheKind friendRank = KIND_55;
   static final CacheKind commandPacket = KIND_60;
   static final CacheKind coloredText = KIND_64;
   static final CacheKind loadRequest = KIND_65;
   static final CacheKind flushKind = KIND_4;
   static final CacheKind outgoingKind = KIND_5;
   // The appearance (a byte, seven body parts and five colours) is 13 bytes, a size that no kind
   // above has; it takes the next id, which this project chose.
   static final CacheKind flagsUpdate = new CacheKind(117, 13);
   // The fifth option of a table node (5 bytes; KIND_10, the only kind of five, is the fourth's)
   // and the position update (12 bytes, a size that no kind above has) take the ids after it.
   static final CacheKind KIND_118 = new CacheKind(118, 5);
   static final CacheKind KIND_119 = new CacheKind(119, 12);

   // The camera's y in scene units, written with 760215657.
   static int cameraY;

   /**
    * Package-private, so only code in this package can create kinds. Neither argument is
    * range-checked, and each call makes a new instance, so kinds are told apart by identity as
    * well as by id.
    */
   CacheKind(int id, int flags) {
      // Example: id 3 gives 3 * 2090363519 = 6271090557, which wraps to 1976123261. Likewise flags
      // 2 for KIND_0 gives 3444093198, which wraps to -850874098.
      this.kindId = 2090363519 * id;
      this.kindFlags = 1722046599 * flags;
   }

   /**
    * Returns the File for name under CacheFiles.cacheDir. It serves a File memoized in
    * CacheFiles.fileCache when there is one. Otherwise it checks that the parent directory exists
    * and proves the file can be opened for read and write by rewriting its first byte, and only
    * then memoizes it. It throws when CacheFiles.enabled is false, when the parent directory is
    * missing, or when the probe fails. Every such failure leaves through the outer catch, wrapped
    * with the "jf.ag()" label.
    */
   static File openCacheFile(String name, short check) {
      try {
         if(!CacheFiles.enabled) {
            // check is a short, so only the value 32767 takes the IllegalStateException branches.
            // Every other value follows the normal path.
            if(check >= 32767) {
               throw new IllegalStateException();
            } else {
               throw new RuntimeException("");
            }
         } else {
            // A hit returns the memoized File without touching the disk, so a file removed after
            // its first successful open is not noticed here.
            File file = (File)CacheFiles.fileCache.get(name);
            if(null != file) {
               if(check >= 32767) {
                  throw new IllegalStateException();
               } else {
                  return file;
               }
            } else {
               // A name with directory parts such as "a/b" resolves below cacheDir. Its parent
               // directory must already exist, because nothing here creates directories.
               file = new File(CacheFiles.cacheDir, name);
               RandomAccessFile access = null;

               try {
                  File parentDir = new File(file.getParent());
                  if(!parentDir.exists()) {
                     if(check >= 32767) {
                        throw new IllegalStateException();
                     } else {
                        throw new RuntimeException("");
                     }
                  } else {
                     // Rewrite the first byte to make sure the file is writable
                     access = new RandomAccessFile(file, "rw");
                     // Opening in "rw" mode creates a missing file. read returns -1 on an empty
                     // file, and write keeps only the low eight bits, so an empty file ends up one
                     // byte long holding 0xFF. A non-empty file keeps its content.
                     int firstByte = access.read();
                     access.seek(0L);
                     access.write(firstByte);
                     access.seek(0L);
                     access.close();
                     // Only a File that passed the probe is memoized. A failed name is tried again
                     // in full on the next call.
                     CacheFiles.fileCache.put(name, file);
                     return file;
                  }
               } catch (Exception e) {
                  // Close errors are swallowed so that the bare RuntimeException below is what
                  // leaves this block. That exception carries no message or cause of its own.
                  try {
                     if(null != access) {
                        if(check >= 32767) {
                           throw new IllegalStateException();
                        }

                        access.close();
                        Object closed = null;
                     }
                  } catch (Exception closeError) {
                     ;
                  }

                  throw new RuntimeException();
               }
            }
         }
      } catch (RuntimeException ex) {
         // Every RuntimeException thrown above, including the deliberate ones, reaches callers
         // only in the wrapped form.
         throw FriendsManager.wrapException(ex, "jf.ag(" + ')');
      }
   }

   // Counts the set bits of value (parallel bit summing)
   public static int bitCount(int value, int check) {
      try {
         // The masks are 0x55555555, 0x33333333 and 0x0F0F0F0F. Example with value 11 (binary
         // 1011): the first step gives 6, the per-pair counts 1 and 2. The second step sums them
         // into 3. The shifts by 4, 8 and 16 add nothing more, so the result is 3.
         value -= value >>> 1 & 1431655765;
         value = (value & 858993459) + (value >>> 2 & 858993459);
         value = (value >>> 4) + value & 252645135;
         value += value >>> 8;
         value += value >>> 16;
         // The total accumulates in the lowest byte. Masking with 255 drops the partial sums left
         // in the higher bytes, so the result ranges from 0 to 32, and -1 gives 32.
         return value & 255;
      } catch (RuntimeException ex) {
         throw FriendsManager.wrapException(ex, "jf.af(" + ')');
      }
   }

   // Tests the labelled box of the model against the current point and direction on all three axes
   static boolean isReachable(ModelData model, int label, int x, int y, int z, int check) {
      try {
         // If findLabel yields null, the field reads below throw NullPointerException, which the
         // catch wraps with the "jf.ac()" label.
         Region region = model.findLabel(label);
         // The box centre is the given position plus the region's stored centre. The extents come
         // from the region's stored extremes, and all of these are read through their multipliers.
         int centerX = x + 144880711 * region.centerX;
         int centerY = y + -895783903 * region.centerY;
         int centerZ = z + region.centerZ * 1861679013;
         int extentX = 808852019 * region.extremeX;
         int extentY = -445817133 * region.extremeY;
         int extentZ = -938652889 * region.extremeZ;
         // d is the offset from the box centre to the ray's centre, which is held in static fields
         // of other classes together with the ray's extents and half-direction components.
         int dx = MapRegion2.rayCenterX * -1614344053 - centerX;
         int dy = 742255865 * ValueCodec.rayCenterY - centerY;
         int dz = ScriptEventBuilderImpl.rayCenterZ * -1842340061 - centerZ;
         // The first three tests reject when the centres are further apart on one axis than the
         // ray extent plus the box extent on that axis. Example: box centre x 100 with extent 20,
         // and ray centre x 150 with extent 25, gives 50 > 45, so the result is false.
         if(Math.abs(dx) > -857515949 * EntryRecord.rayExtentX + extentX) {
            // When check is at most -1196587148, each rejection throws IllegalStateException
            // (wrapped) instead of returning false.
            if(check <= -1196587148) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else if(Math.abs(dy) > extentY + LazyRef.rayExtentY * -1840973683) {
            if(check <= -1196587148) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else if(Math.abs(dz) > extentZ + 2135568113 * ClientScript.rayExtentZ) {
            if(check <= -1196587148) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else if(Math.abs(-1375891005 * ChatBuffer.rayHalfY * dz - 1107754307 * PlayerState.rayHalfZ * dy) > (extentY * (2135568113 * ClientScript.rayExtentZ) + extentZ * (-1840973683 * LazyRef.rayExtentY))) {
            if(check <= -1196587148) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else if(Math.abs(dx * (PlayerState.rayHalfZ * 1107754307) - LongCodec.rayHalfX * -1920061835 * dz) > extentZ * (EntryRecord.rayExtentX * -857515949) + 2135568113 * ClientScript.rayExtentZ * extentX) {
            if(check <= -1196587148) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else if(Math.abs(dy * (LongCodec.rayHalfX * -1920061835) - dx * (ChatBuffer.rayHalfY * -1375891005)) > EntryRecord.rayExtentX * -857515949 * extentY + -1840973683 * LazyRef.rayExtentY * extentX) {
            if(check <= -1196587148) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else {
            // true is returned only when none of the six tests finds a separating axis.
            return true;
         }
      } catch (RuntimeException ex) {
         throw FriendsManager.wrapException(ex, "jf.ac(" + ')');
      }
   }
}
