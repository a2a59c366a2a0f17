/*
 * Describes a slice of the map as a level range plus two rectangles measured in 64-tile blocks,
 * and answers containment and translation queries against them. One of the readBounds methods must
 * fill all ten bound fields, in a fixed order, before any query gives a meaningful answer. Point
 * queries shift x and y right by 6 and compare the resulting block index against the region
 * rectangle (with a level check) or the tile rectangle (without one). The getOffset methods
 * translate a point from the region rectangle's frame into the tile rectangle's frame, and the
 * locateTile methods translate back, tagging the result with minLevel. The clamp methods widen a
 * caller's Bounds to cover the tile rectangle, and the static helpers share the class but never
 * touch its fields.
 */
package unnamed;

public class RegionCollisionMap implements CollisionChecker {
   static AudioMixer mainMixer;
   public static final int FLAG_SOLID = 1;
   public static final int FLAG_BRIDGE = 8;
   /**
    * Lowest level accepted; together with levelCount it forms a half-open range, so a level equal
    * to minLevel plus levelCount is rejected.
    */
   int minLevel;
   int levelCount;
   /**
    * The four region fields bound x >> 6 and y >> 6 inclusively, so they are in 64-tile block
    * units, not single tiles.
    */
   int minRegionX;
   int minRegionY;
   int maxRegionX;
   int maxRegionY;
   /**
    * The tile fields are also compared against x >> 6 and y >> 6, so they are block units too;
    * maxPlaneY is the upper y bound paired with minTileY.
    */
   int minTileX;
   int minTileY;
   int maxTileX;
   int maxPlaneY;

   @Override
   public int[] getOffset(int level, int x, int y) {
      // Adds the same fixed delta to every point that passes isInsideRegion; the delta depends
      // only on minTileX/minRegionX for x and minTileY/minRegionY for y, so the result is a fresh
      // two-element array or null.
      return !isInsideRegion(level, x, y, (byte)-118)?null:new int[]{x + (minTileX * -1785836096 - 499643456 * minRegionX), y + (-1360660800 * minTileY - minRegionY * -83670976)};
   }

   @Override
   public boolean isInsideRegion(int level, int x, int y, byte dummy) {
      try {
         if(level >= -1536913919 * minLevel) {
            if(dummy >= 1) {
               throw new IllegalStateException();
            }

            if(level < -1536913919 * minLevel + -134851443 * levelCount) {
               // Shifting by 6 floors to a 64-tile block, so x = 130 gives block 2 and is accepted
               // when the region spans blocks 2 to 3; negative x floors downward, e.g. -1 gives
               // block -1.
               if(x >> 6 >= -2005458991 * minRegionX) {
                  if(dummy >= 1) {
                     throw new IllegalStateException();
                  }

                  if(x >> 6 <= maxRegionX * -1703371419) {
                     if(dummy >= 1) {
                        throw new IllegalStateException();
                     }

                     if(y >> 6 >= 1139543329 * minRegionY) {
                        if(dummy >= 1) {
                           throw new IllegalStateException();
                        }

                        if(y >> 6 <= maxRegionY * 647701975) {
                           return true;
                        }
                     }
                  }
               }

               // Reached when the level is in range but x or y falls outside the region rectangle.
               return false;
            }

            if(dummy >= 1) {
               throw new IllegalStateException();
            }
         }

         // Reached when the level is below minLevel, or when it is at or above minLevel plus
         // levelCount.
         return false;
      } catch(RuntimeException e) {
         // Any runtime failure inside the check is rethrown through wrapException with a short tag
         // string identifying this method.
         throw FriendsManager.wrapException(e, new StringBuilder().append("gk.af(").append(')').toString());
      }
   }

   @Override
   public boolean isWithinBounds(int x, int y, int level) {
      try {
         if(x >> 6 >= -2108278473 * minTileX) {
            if(level != -826479725) {
               throw new IllegalStateException();
            }

            if(x >> 6 <= maxTileX * 44073785) {
               if(level != -826479725) {
                  throw new IllegalStateException();
               }

               if(y >> 6 >= minTileY * -491022373) {
                  if(level != -826479725) {
                     throw new IllegalStateException();
                  }

                  if(y >> 6 <= -1383555677 * maxPlaneY) {
                     if(level != -826479725) {
                        throw new IllegalStateException();
                     }

                     return true;
                  }
               }
            }
         }

         return false;
      } catch(RuntimeException e) {
         throw FriendsManager.wrapException(e, new StringBuilder().append("gk.ae(").append(')').toString());
      }
   }

   @Override
   public int[] getOffsetChecked(int level, int x, int y, int dummy) {
      try {
         if(!isInsideRegion(level, x, y, (byte)-109)) {
            if(dummy >= -1939343129) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else {
            return new int[]{x + (minTileX * -1785836096 - 499643456 * minRegionX), y + (-1360660800 * minTileY - minRegionY * -83670976)};
         }
      } catch(RuntimeException e) {
         throw FriendsManager.wrapException(e, new StringBuilder().append("gk.aa(").append(')').toString());
      }
   }

   RegionCollisionMap() {}

   void resetState() {}

   @Override
   public void clampRegionEarly(Bounds bounds) {
      // Each comparison scales both sides by the same factors used when the values are stored, so
      // the two sides are compared on the same footing.
      if(bounds.minX * -1476667251 > -2108278473 * minTileX) {
         bounds.minX = minTileX * 1207890387;
      }

      if(bounds.maxX * 1582470199 < 44073785 * maxTileX) {
         bounds.maxX = -2067608561 * maxTileX;
      }

      if(bounds.minY * -1201750569 > minTileY * -491022373) {
         bounds.minY = minTileY * -154874467;
      }

      // The y maximum is compared against maxPlaneY, the upper partner of minTileY.
      if(bounds.maxY * -1734297525 < maxPlaneY * -1383555677) {
         bounds.maxY = -1031370487 * maxPlaneY;
      }

   }

   @Override
   public int[] getOffsetSafe(int level, int x, int y) {
      return !isInsideRegion(level, x, y, (byte)-113)?null:new int[]{x + (minTileX * -1785836096 - 499643456 * minRegionX), y + (-1360660800 * minTileY - minRegionY * -83670976)};
   }

   @Override
   public void clampRegionMid(Bounds bounds) {
      if(bounds.minX * -1476667251 > -2108278473 * minTileX) {
         bounds.minX = minTileX * 1207890387;
      }

      if(bounds.maxX * 1582470199 < 44073785 * maxTileX) {
         bounds.maxX = -2067608561 * maxTileX;
      }

      if(bounds.minY * -1201750569 > minTileY * -491022373) {
         bounds.minY = minTileY * -154874467;
      }

      if(bounds.maxY * -1734297525 < maxPlaneY * -1383555677) {
         bounds.maxY = -1031370487 * maxPlaneY;
      }

   }

   @Override
   public boolean containsPoint(int level, int x, int y) {
      // Same level and block tests as isInsideRegion, written as one expression, with no dummy
      // guard and no exception wrapping.
      if(level >= -1536913919 * minLevel && level < -1536913919 * minLevel + -134851443 * levelCount) {
         return x >> 6 >= -2005458991 * minRegionX && (x >> 6 <= maxRegionX * -1703371419 && (y >> 6 >= 1139543329 * minRegionY && y >> 6 <= maxRegionY * 647701975));
      } else {
         return false;
      }
   }

   @Override
   public boolean containsTile(int x, int y) {
      // Tile-rectangle test equivalent to isWithinBounds, with no level check and no argument
      // guard.
      return x >> 6 >= -2108278473 * minTileX && x >> 6 <= maxTileX * 44073785 && (y >> 6 >= minTileY * -491022373 && y >> 6 <= -1383555677 * maxPlaneY);
   }

   @Override
   public void clampRegionLate(Bounds bounds) {
      if(bounds.minX * -1476667251 > -2108278473 * minTileX) {
         bounds.minX = minTileX * 1207890387;
      }

      if(bounds.maxX * 1582470199 < 44073785 * maxTileX) {
         bounds.maxX = -2067608561 * maxTileX;
      }

      if(bounds.minY * -1201750569 > minTileY * -491022373) {
         bounds.minY = minTileY * -154874467;
      }

      if(bounds.maxY * -1734297525 < maxPlaneY * -1383555677) {
         bounds.maxY = -1031370487 * maxPlaneY;
      }

   }

   @Override
   public PackedCoord locateTile(int x, int y) {
      if(!isWithinBounds(x, y, -826479725)) {
         return null;
      } else {
         x = 499643456 * minRegionX - minTileX * -1785836096 + x;
         y = y + (minRegionY * -83670976 - -1360660800 * minTileY);
         return new PackedCoord(-1536913919 * minLevel, x, y);
      }
   }

   @Override
   public PackedCoord locateTileSafe(int x, int y) {
      if(!isWithinBounds(x, y, -826479725)) {
         return null;
      } else {
         x = 499643456 * minRegionX - minTileX * -1785836096 + x;
         y = y + (minRegionY * -83670976 - -1360660800 * minTileY);
         return new PackedCoord(-1536913919 * minLevel, x, y);
      }
   }

   /**
    * Builds one argument slot per type id, choosing each default from the width reported by
    * ArgType: width 0 gives null, 1 a long from toFlagValue, 2 a String, 3 the toFlagValue result
    * unconverted; any other width leaves the slot null.
    */
   static Object[] buildArgs(int[] types, int dummy) {
      try {
         Object[] args = new Object[types.length];

         for(int i = 0; i < types.length; ++i) {
            // The guard throws on the first pass through the loop unless dummy is below the
            // threshold, so an empty types array returns an empty array without checking it.
            if(dummy >= -1283575034) {
               throw new IllegalStateException();
            }

            switch(ArgType.forId(types[i], 1629230669).width * 123309273) {
            case 0:
               args[i] = null;
               break;
            case 1:
               // The cast to long boxes the value as a Long, unlike width 3, which stores the
               // toFlagValue result as returned.
               args[i] = (long)WorldEntry.toFlagValue(types[i], (byte)39);
               break;
            case 2:
               args[i] = "";
               break;
            case 3:
               args[i] = WorldEntry.toFlagValue(types[i], (byte)11);
            }
         }

         return args;
      } catch(RuntimeException e) {
         throw FriendsManager.wrapException(e, new StringBuilder().append("gk.ag(").append(')').toString());
      }
   }

   @Override
   public void readBoundsSimple(ByteBuffer3 buffer) {
      minLevel = buffer.readByte((byte)-113) * -497061375;
      levelCount = buffer.readByte((byte)-21) * -104231355;
      minRegionX = buffer.readUShort(-2060498679) * -1627416271;
      minRegionY = buffer.readUShort(-568797681) * 1792259809;
      maxRegionX = buffer.readUShort(545401396) * -1223734163;
      maxRegionY = buffer.readUShort(-466314798) * -1995137561;
      minTileX = buffer.readUShort(2122187407) * -1601123193;
      minTileY = buffer.readUShort(-1646034157) * 889621587;
      maxTileX = buffer.readUShort(-1060369735) * 147290889;
      maxPlaneY = buffer.readUShort(-1245576117) * -1090945525;
      // Runs after all ten fields are assigned, so anything it triggers sees a complete set of
      // bounds.
      notifyChanged(this, -248506250);
   }

   @Override
   public void readBoundsLegacy(ByteBuffer3 buffer) {
      minLevel = buffer.readByte((byte)-38) * -497061375;
      levelCount = buffer.readByte((byte)-70) * -104231355;
      minRegionX = buffer.readUShort(691921912) * -1627416271;
      minRegionY = buffer.readUShort(-587862626) * 1792259809;
      maxRegionX = buffer.readUShort(-897229436) * -1223734163;
      maxRegionY = buffer.readUShort(-1304200531) * -1995137561;
      minTileX = buffer.readUShort(-1872675109) * -1601123193;
      minTileY = buffer.readUShort(-95195800) * 889621587;
      maxTileX = buffer.readUShort(1600808721) * 147290889;
      maxPlaneY = buffer.readUShort(-1408367142) * -1090945525;
      notifyChanged(this, 31318547);
   }

   @Override
   public PackedCoord locateTileChecked(int x, int y, int dummy) {
      try {
         if(!isWithinBounds(x, y, -826479725)) {
            if(dummy <= 1051134043) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else {
            x = 499643456 * minRegionX - minTileX * -1785836096 + x;
            y = y + (minRegionY * -83670976 - -1360660800 * minTileY);
            return new PackedCoord(-1536913919 * minLevel, x, y);
         }
      } catch(RuntimeException e) {
         throw FriendsManager.wrapException(e, new StringBuilder().append("gk.as(").append(')').toString());
      }
   }

   @Override
   public void readBoundsFrom(ByteBuffer3 buffer, int dummy) {
      try {
         minLevel = buffer.readByte((byte)-28) * -497061375;
         levelCount = buffer.readByte((byte)-76) * -104231355;
         minRegionX = buffer.readUShort(1812547806) * -1627416271;
         minRegionY = buffer.readUShort(1278007740) * 1792259809;
         maxRegionX = buffer.readUShort(-719226739) * -1223734163;
         maxRegionY = buffer.readUShort(926644768) * -1995137561;
         minTileX = buffer.readUShort(-106915808) * -1601123193;
         minTileY = buffer.readUShort(-1572384346) * 889621587;
         maxTileX = buffer.readUShort(179011269) * 147290889;
         maxPlaneY = buffer.readUShort(1246908976) * -1090945525;
         notifyChanged(this, -1507967677);
      } catch(RuntimeException e) {
         throw FriendsManager.wrapException(e, new StringBuilder().append("gk.ax(").append(')').toString());
      }
   }

   public static void notifyChanged(RegionCollisionMap region, int dummy) {
      if(region == null) {
         region.finishUpdate(dummy);
      }

      try {
         return;
      } catch(RuntimeException e) {
         throw FriendsManager.wrapException(e, new StringBuilder().append("gk.ap(").append(')').toString());
      }
   }

   static int levelToZoom(int level, byte dummy) {
      // Computes 2 raised to the power 7 + level / 256 and truncates, so level 0 gives 128, level
      // 256 gives 256, and level 128 gives 2^7.5 ≈ 181.02, which becomes 181.
      try {
         return (int)Math.pow(2.0D, (double)(7.0F + (float)level / 256.0F));
      } catch(RuntimeException e) {
         throw FriendsManager.wrapException(e, new StringBuilder().append("gk.bu(").append(')').toString());
      }
   }

   @Override
   public void clampRegion(Bounds bounds, int dummy) {
      try {
         if(bounds.minX * -1476667251 > -2108278473 * minTileX) {
            if(dummy >= -1492153242) {
               throw new IllegalStateException();
            }

            bounds.minX = minTileX * 1207890387;
         }

         if(bounds.maxX * 1582470199 < 44073785 * maxTileX) {
            if(dummy >= -1492153242) {
               throw new IllegalStateException();
            }

            bounds.maxX = -2067608561 * maxTileX;
         }

         if(bounds.minY * -1201750569 > minTileY * -491022373) {
            if(dummy >= -1492153242) {
               throw new IllegalStateException();
            }

            bounds.minY = minTileY * -154874467;
         }

         if(bounds.maxY * -1734297525 < maxPlaneY * -1383555677) {
            bounds.maxY = -1031370487 * maxPlaneY;
         }
      } catch(RuntimeException e) {
         throw FriendsManager.wrapException(e, new StringBuilder().append("gk.ag(").append(')').toString());
      }
   }

   public static void flushCaches(int dummy) {
      // Clears four static caches on ObjectDefinition2 together, so later lookups have to rebuild
      // their entries.
      try {
         ObjectDefinition2.definitionCache.clear();
         ObjectDefinition2.litModelCache.clear();
         ObjectDefinition2.cacheC.clear();
         ObjectDefinition2.cacheD.clear();
      } catch(RuntimeException e) {
         throw FriendsManager.wrapException(e, new StringBuilder().append("gk.ae(").append(')').toString());
      }
   }

   // Handles script opcodes 1200-1215 on a widget; returns 2 when the opcode is not handled here.
   static int runScriptOp(int opcode, ClientScript script, boolean useAlt, int dummy) {
      try {
         Widget2 widget;
         // Opcodes of 2000 and above name their target widget by an id taken from the int stack
         // and are mapped down by 1000 onto the same cases; lower opcodes use
         // ColorPalette.currentModel when useAlt is set, and KeyInputBuffer.activeWidget
         // otherwise.
         if(opcode >= 2000) {
            if(dummy == -1506152691) {
               throw new IllegalStateException();
            }

            opcode -= 1000;
            widget = GroupCache.lookupEntry(FontSpec.cache, Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], 1896777851);
         } else {
            Widget2 source;
            if(useAlt) {
               if(dummy == -1506152691) {
                  throw new IllegalStateException();
               }

               source = ColorPalette.currentModel;
            } else {
               source = KeyInputBuffer.activeWidget;
            }

            widget = source;
         }

         // Opcodes 1200, 1205 and 1212 skip the chain below and share the item-setup block after
         // it; every other opcode is tested case by case.
         if(opcode != 1200) {
            if(dummy == -1506152691) {
               throw new IllegalStateException();
            }

            if(opcode != 1205) {
               if(dummy == -1506152691) {
                  throw new IllegalStateException();
               }

               if(opcode != 1212) {
                  if(1201 == opcode) {
                     if(dummy == -1506152691) {
                        throw new IllegalStateException();
                     }

                     widget.valueType = 1852006814;
                     widget.intValue = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] * 92617231;
                     return 1;
                  }

                  if(opcode == 1202) {
                     if(dummy == -1506152691) {
                        throw new IllegalStateException();
                     }

                     widget.valueType = -1516957075;
                     PlayerEntity player = MoveState.findLocalPlayer(1259404523);
                     // Stores the local player's appearance id, or -1 when no local player is
                     // found.
                     widget.intValue = (null != player?player.playerComposition.getAppearanceId(-1279955725):-1) * 92617231;
                     return 1;
                  }

                  if(opcode == 1207) {
                     boolean flag;
                     // The flag is true only when the value read from the stack is exactly 1; any
                     // other value, including 2, gives false.
                     if(Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1) {
                        if(dummy == -1506152691) {
                           throw new IllegalStateException();
                        }

                        flag = true;
                     } else {
                        flag = false;
                     }

                     boolean flagValue = flag;
                     PlayerEntity player = MoveState.findLocalPlayer(-1508874166);
                     widget.setComposition(null != player?player.playerComposition:null, flagValue, (short)304);
                     return 1;
                  }

                  if(1208 == opcode) {
                     if(dummy == -1506152691) {
                        throw new IllegalStateException();
                     }

                     int slot = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                     // Both slot opcodes require an attached scriptTarget and fail with a
                     // RuntimeException when it is absent.
                     if(null == widget.scriptTarget) {
                        if(dummy == -1506152691) {
                           throw new IllegalStateException();
                        }

                        throw new RuntimeException("");
                     }

                     widget.scriptTarget.applySlot(slot, (byte)54);
                     return 1;
                  }

                  if(1209 == opcode) {
                     if(dummy == -1506152691) {
                        throw new IllegalStateException();
                     }

                     Stack.intStackPointer -= 1637675630;
                     // Reads two consecutive stack entries, slot first and value second, from the
                     // lowered stack pointer.
                     int slot = Stack.intStack[-942895993 * Stack.intStackPointer];
                     int value = Stack.intStack[-942895993 * Stack.intStackPointer + 1];
                     if(widget.scriptTarget == null) {
                        if(dummy == -1506152691) {
                           throw new IllegalStateException();
                        }

                        throw new RuntimeException("");
                     }

                     widget.scriptTarget.applySlotValue(slot, value, 1121877776);
                     return 1;
                  }

                  if(opcode == 1210) {
                     int slot = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                     if(widget.scriptTarget == null) {
                        if(dummy == -1506152691) {
                           throw new IllegalStateException();
                        }

                        throw new RuntimeException("");
                     }

                     PlayerEntity player = MoveState.findLocalPlayer(-929617834);
                     // Falls back to 0 when no local player exists, so the slot is still written.
                     int teamValue = null != player?618270483 * player.playerComposition.teamId:0;
                     PlayerEntityComposition.setValue(widget.scriptTarget, teamValue, slot, 2025779049);
                     return 1;
                  }

                  if(opcode == 1214) {
                     if(dummy == -1506152691) {
                        throw new IllegalStateException();
                     }

                     widget.valueType = -1181907336;
                     widget.intValue = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] * 92617231;
                     return 1;
                  }

                  if(1215 == opcode) {
                     widget.valueType = -255903929;
                     widget.intValue = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] * 92617231;
                     return 1;
                  }

                  return 2;
               }

               if(dummy == -1506152691) {
                  throw new IllegalStateException();
               }
            }
         }

         // Reads item id and count as two consecutive stack entries, then copies size, offset and
         // scale fields from the item's definition onto the widget.
         Stack.intStackPointer -= 1637675630;
         int itemId = Stack.intStack[Stack.intStackPointer * -942895993];
         int itemCount = Stack.intStack[Stack.intStackPointer * -942895993 + 1];
         widget.itemId = 276278139 * itemId;
         widget.itemCount = 1051757703 * itemCount;
         Component2 component = PriorityComparator.loadDefinition(itemId, -1872194011);
         widget.width = component.width * -224315981;
         widget.height = component.height * -756267157;
         widget.xPos = -1892797991 * component.alignment;
         widget.flagsA = -1919368339 * component.flagsA;
         widget.offsetX = component.offsetX * -2055318421;
         widget.scale = 26634495 * component.baseSize;
         // Opcode 1205 always sets alignment to 0; otherwise one alignment is used when the opcode
         // is 1212 or the definition's mode is 1, and another when neither holds.
         if(1205 == opcode) {
            widget.alignment = 0;
         } else {
            int flagA;
            if(opcode == 1212) {
               if(dummy == -1506152691) {
                  throw new IllegalStateException();
               }

               flagA = 1;
            } else {
               flagA = 0;
            }

            int flagB;
            if(1 == -977463497 * component.mode) {
               if(dummy == -1506152691) {
                  throw new IllegalStateException();
               }

               flagB = 1;
            } else {
               flagB = 0;
            }

            if((flagA | flagB) != 0) {
               if(dummy == -1506152691) {
                  throw new IllegalStateException();
               }

               widget.alignment = 383381267;
            } else {
               widget.alignment = 766762534;
            }
         }

         // Rescales by divisorA when it is positive; only when divisorA is not positive and xBase
         // is positive does xBase become the divisor, and with neither positive the scale is left
         // as copied.
         if(-572550389 * widget.divisorA > 0) {
            if(dummy == -1506152691) {
               throw new IllegalStateException();
            }

            widget.scale = widget.scale * 1442609120 / (-572550389 * widget.divisorA) * 1786121279;
         } else if(widget.xBase * 1334220819 > 0) {
            if(dummy == -1506152691) {
               throw new IllegalStateException();
            }

            widget.scale = 1786121279 * (1442609120 * widget.scale / (1334220819 * widget.xBase));
         }

         return 1;
      } catch(RuntimeException e) {
         throw FriendsManager.wrapException(e, new StringBuilder().append("gk.ac(").append(')').toString());
      }
   }

   static SlotModelTable loadArchiveBytes(Archive archive, int groupId, int dummy) {
      try {
         byte[] data = Archive.getFlatFile(archive, groupId, 1847890310);
         // A missing flat file returns null only when dummy has its expected value, and throws
         // otherwise; found data is handed to SlotModelTable unchanged.
         if(data == null) {
            if(dummy != -2035064860) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else {
            return new SlotModelTable(data);
         }
      } catch(RuntimeException e) {
         throw FriendsManager.wrapException(e, new StringBuilder().append("gk.ag(").append(')').toString());
      }
   }

   void finishUpdate(int dummy) {
      // The body returns immediately, so calling it has no effect on the object.
      try {
         return;
      } catch(RuntimeException e) {
         throw FriendsManager.wrapException(e, new StringBuilder().append("gk.ap(").append(')').toString());
      }
   }
}
