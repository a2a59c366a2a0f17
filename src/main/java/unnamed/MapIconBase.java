/*
 * Gives a world map icon its screen hit testing and its world coordinate, and adds a few static
 * client helpers. Subclasses supply the icon index, sprite width, vertical span and definitions,
 * and the shared offsetX and offsetY fields hold the icon's anchor. containsMapPoint and isInside
 * first try overlapsRect, a sprite box whose alignment comes from the MapElementDefinition looked
 * up by icon index. If that misses they fall back to isInsideArea, a box built from the
 * ObjectEntry returned by getIconDefinition. handleMinimapClick turns mouse wheel zoom, clicks and
 * drags on a minimap widget into client zoom, camera or heading changes.
 */
package unnamed;

import com.google.common.primitives.Doubles;

import java.awt.datatransfer.Clipboard;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.worldmap.WorldMapIcon;

public abstract class MapIconBase implements WorldMapIcon {
   /**
    * Set once in the constructor next to tile; getCoordinate reads tile, not origin.
    */
   public final PackedCoord origin;
   static final int CONSTANT_92 = 92;
   /**
    * Anchor x for every hit test, compared against the caller's x; it is never assigned in this
    * class, so it stays 0 until a subclass or caller sets it.
    */
   int offsetX;
   int offsetY;
   static final int CONSTANT_61 = 61;
   static final int CONSTANT_43 = 43;
   /**
    * The tile returned by getTile, which getCoordinate converts into a WorldPoint.
    */
   final public PackedCoord tile;

   abstract int getWidth();

   abstract ObjectEntry getDefinition();

   /**
    * Only the two coordinates are stored; offsetX and offsetY keep their default of 0.
    */
   MapIconBase(PackedCoord origin, PackedCoord tile) {
      this.origin = origin;
      this.tile = tile;
   }

   abstract int getPaddingLeft();

   abstract int getOffsetY();

   /**
    * Reads the slot index through actor.slotData, so a null actor or slotData ends in a
    * NullPointerException.
    */
   public static int getActorId(Actor4 actor) {
      return actor.slotData.slotIndex * -483745603;
   }

   abstract int getOffsetX();

   /**
    * A null ObjectEntry counts as a miss. Otherwise the box is centred horizontally on the offsetX
    * anchor with a half-width derived from entry.id, and runs down from the offsetY anchor by a
    * height derived from entry.sizeCode. All four edges are inclusive: with an anchor of 100 and a
    * half-width of 10, x from 90 through 110 hits.
    */
   boolean containsPoint(int x, int y) {
      ObjectEntry entry = this.getIconDefinition(1256086156);
      return entry == null?false:(x >= this.offsetX * -1760492775 - -162824085 * entry.id / 2 && x <= this.offsetX * -1760492775 + -162824085 * entry.id / 2?y >= this.offsetY * -580921109 && y <= this.offsetY * -580921109 + 1300514833 * entry.sizeCode:false);
   }

   /**
    * Vertical extent of the sprite box that overlapsRect and the isInside*Area tests check against
    * offsetY.
    */
   abstract int getSpan(int guard);

   abstract int getDepth();

   /**
    * Any RuntimeException from the clipboard read is rethrown through FriendsManager.wrapException
    * with a short tag, which is the same pattern the guarded methods below use.
    */
   public static Clipboard getClipboard(short ignored) {
      try {
         return InputEvent.readClipboard(ClientHost.clientInstance, -1952000096);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "hq.hh(" + ')');
      }
   }

   public PackedCoord getTile() {
      return this.tile;
   }

   /**
    * A non-negative icon index, 0 included, means the icon has a type. The callers in this file
    * pass negative guard bytes, so the throw for guard >= 1 is not reached from here.
    */
   boolean hasType(byte guard) {
      try {
         boolean result;
         if(this.getIconIndex(828837327) >= 0) {
            if(guard >= 1) {
               throw new IllegalStateException();
            }

            result = true;
         } else {
            result = false;
         }

         return result;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "hq.ar(" + ')');
      }
   }

   // Handles wheel zoom and clicks or drags on the minimap widget.
   public static final void handleMinimapClick(Widget2 widget, int x, int y, int ignored) {
      // Input is ignored unless SceneOverlay.mode is 0 or 3 and no menu is open.
      if(SceneOverlay.mode * -307522127 == 0 || SceneOverlay.mode * -307522127 == 3) {
         if(!ClientHost.clientInstance.isMenuOpen()) {
            // A clickButton of 0 means no click is pending, so only the wheel is handled; any
            // other value selects one of the click actions.
            int counter = MouseInputHandler.clickButton * -2020590051;
            if(counter == 0) {
               int rotation = client.wheelRotation * -1466326481;
               if(client.zoomEnabled && rotation != 0) {
                  int inside;
                  // The pointer test is half-open: the left and top edges count, the right and
                  // bottom edges (x + width, y + height) do not.
                  if(MouseInputHandler.pointerX * 1924109177 >= x && MouseInputHandler.pointerY * 378379891 >= y && MouseInputHandler.pointerX * 1924109177 < x + widget.getWidth() && MouseInputHandler.pointerY * 378379891 < y + widget.getHeight()) {
                     inside = 1;
                  } else {
                     inside = 0;
                  }

                  if(inside != 0) {
                     // Each wheel step moves zoom by 0.25 against the rotation sign, clamped to
                     // 2.0..8.0; for example, zoom 2.1 with rotation 1 gives 1.85, which is
                     // clamped to 2.0.
                     client.zoom = Doubles.constrainToRange(client.zoom + -rotation * 0.25D, 2.0D, 8.0D);
                  }
               }
            } else {
               // Without bounds for this widget the click is dropped; a click outside those bounds
               // is dropped as well.
               RangeTable range = Widget2.lookupBounds(widget, FontSpec.cache, true, 0);
               if(range == null) {
                  return;
               }

               // The offsets use the stored click position, not the live pointer, relative to the
               // widget's top-left corner.
               int dx = MouseInputHandler.clickX * 1071058731 - x;
               int dy = MouseInputHandler.clickY * 500507943 - y;
               if(!range.containsValue(dx, dy)) {
                  return;
               }

               // Counter 1 always takes this branch, and counter 4 does too while
               // DateFormatEntry.initialized is false.
               if(counter == 1 || !DateFormatEntry.initialized && counter == 4) {
                  Priority4 priority = client.worldViews.getScene(0, (byte) -1);
                  if(priority == Priority4.ONE) {
                     // Subtracting half of getGroupId and getFlags makes dx and dy relative to the
                     // centre of the bounds.
                     dx -= range.getGroupId() / 2;
                     dy -= range.getFlags() / 2;
                     // The yaw is masked to 0..16383 so it can index the sine and cosine tables,
                     // and the offset is rotated by that angle with each product shifted down 16
                     // bits.
                     int angle = client.cameraYaw.angle * -307613937 & 16383;
                     int sin = AngleTable.SINE[angle];
                     int cos = AngleTable.COSINE[angle];
                     int rotatedX = dx * cos + dy * sin >> 16;
                     int rotatedY = cos * dy - dx * sin >> 16;
                     // Dividing by zoom/128 makes the world movement grow as zoom shrinks. At zoom
                     // 4.0 the scale is 0.03125, so rotatedX 2 adds 64 before the sum is shifted
                     // right by 7.
                     float scale = (float)client.zoom / 128.0F;
                     client.dragCamera(client.cameraX * 1074683503 + (int)(rotatedX / scale) >> 7, client.cameraY * 608030585 - (int)(rotatedY / scale) >> 7);
                  } else if(priority == Priority4.TWO) {
                     // In this mode the centre of the bounds is computed in absolute coordinates
                     // and the live pointer is measured from it, not the click point.
                     dx = x + range.getGroupId() / 2;
                     dy = y + range.getFlags() / 2;
                     dx = MouseInputHandler.pointerX * 1924109177 - dx;
                     dy = MouseInputHandler.pointerY * 378379891 - dy;
                     // The pointer angle is shifted by -512 and by the yaw reduced 8 times, then
                     // offset by 64 and wrapped to 0..2047 before being cut into 16 sectors of
                     // 128. For example, an angle of 512 at yaw 0 gives 64, which is sector 0.
                     int direction = client.toAngle((float)Math.atan2(dy, dx));
                     direction = direction - 512 - (client.cameraYaw.angle * -307613937 >> 3) + 64 & 2047;
                     direction = direction / 128;
                     client.heading = direction * 797704759;
                     // The new heading and a timer are stored before turnTo is called with the
                     // sector.
                     client.headingTimer = 30 * -102466563;
                     client.turnTo(direction);
                  }
               } else if(counter == 2) {
                  // Counter 2 resets zoom to 4.0 and clears clickButton, so the next call takes
                  // the wheel branch instead.
                  client.zoom = 4.0D;
                  MouseInputHandler.clickButton = 0 * -2036960203;
               }

            }
         }
      }
   }

   /**
    * Uses the same inclusive box as containsPoint. The callers here pass large positive guards, so
    * the guard checks never throw for them and a miss returns false.
    */
   boolean isInsideArea(int x, int y, int guard) {
      try {
         ObjectEntry entry = this.getIconDefinition(2005675629);
         if(entry == null) {
            if(guard <= -1709416801) {
               throw new IllegalStateException();
            }

            return false;
         } else if(x >= this.offsetX * -1760492775 - -162824085 * entry.id / 2) {
            if(guard <= -1709416801) {
               throw new IllegalStateException();
            } else if(x <= this.offsetX * -1760492775 + -162824085 * entry.id / 2) {
               if(y >= this.offsetY * -580921109) {
                  if(y <= this.offsetY * -580921109 + 1300514833 * entry.sizeCode) {
                     return true;
                  }

                  if(guard <= -1709416801) {
                     throw new IllegalStateException();
                  }
               }

               return false;
            } else {
               return false;
            }
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "hq.au(" + ')');
      }
   }

   /**
    * This is a miss when hasType is false. Otherwise the sprite width, the span and the icon's
    * MapElementDefinition decide the box. The guard must be 1, as isInside and containsMapPoint
    * pass; other values throw on several paths.
    */
   boolean overlapsRect(int x, int y, byte guard) {
      try {
         if(!this.hasType((byte)-19)) {
            if(guard != 1) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else {
            MapElementDefinition definition = RestQueryTask.cachedOrNew(this.getIconIndex(-247513136), 556310124);
            int width = this.getSpriteWidth(-1288841455);
            int span = this.getSpan(-1856712101);
            // The elementType selects the horizontal alignment. Case 0 ends at the anchor, so x is
            // in (ox - width, ox]. Case 1 is centred, so x is in [ox - width/2, ox + width/2].
            // Case 2 starts at the anchor, so x is in [ox, ox + width). Any other index applies no
            // horizontal limit.
            switch(definition.elementType.index * 1139711183) {
            case 0:
               if(x > this.offsetX * -1760492775 - width) {
                  if(guard != 1) {
                     throw new IllegalStateException();
                  }

                  if(x <= this.offsetX * -1760492775) {
                     break;
                  }
               }

               return false;
            case 1:
               if(x >= this.offsetX * -1760492775 - width / 2) {
                  if(x <= width / 2 + this.offsetX * -1760492775) {
                     break;
                  }

                  if(guard != 1) {
                     throw new IllegalStateException();
                  }

                  return false;
               }

               return false;
            case 2:
               if(x < this.offsetX * -1760492775) {
                  return false;
               }

               if(x >= this.offsetX * -1760492775 + width) {
                  if(guard != 1) {
                     throw new IllegalStateException();
                  }

                  return false;
               }
            }

            // The iconType selects the vertical alignment. Case 0 runs down from the anchor, so y
            // is in [oy, oy + span). Case 1 ends at it, so y is in (oy - span, oy]. Case 2 is
            // centred on it. Any other index applies no vertical limit.
            switch(1471895381 * definition.iconType.index) {
            case 0:
               if(y < -580921109 * this.offsetY) {
                  return false;
               }

               if(y >= this.offsetY * -580921109 + span) {
                  if(guard != 1) {
                     throw new IllegalStateException();
                  }

                  return false;
               }
               break;
            case 1:
               if(y > this.offsetY * -580921109 - span) {
                  if(guard != 1) {
                     throw new IllegalStateException();
                  }

                  if(y <= this.offsetY * -580921109) {
                     break;
                  }
               }

               return false;
            case 2:
               if(y >= this.offsetY * -580921109 - span / 2) {
                  if(guard != 1) {
                     throw new IllegalStateException();
                  }

                  if(y <= span / 2 + this.offsetY * -580921109) {
                     break;
                  }

                  if(guard != 1) {
                     throw new IllegalStateException();
                  }

                  return false;
               }

               return false;
            }

            return true;
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "hq.ad(" + ')');
      }
   }

   @Override
   public WorldPoint getCoordinate() {
      // The x, y and plane are each taken from the tile returned by getTile, so a subclass
      // overriding getTile changes the reported coordinate too.
      PackedCoord coord = this.getTile();
      return new WorldPoint(315313321 * coord.x, coord.y * 1271368847, coord.plane * -1664990521);
   }

   public abstract int getLeft();

   public abstract int getRight();

   public static int getLayer(NameableCache cache) {
      return cache.count * -47002219;
   }

   public abstract int getTop();

   /**
    * A non-empty displayName wins. Otherwise the name is read from the definition, first mapped
    * through transform when that definition has transforms.
    */
   public static String getDisplayName(ActorState context) {
      if(null == context) {
         context.getLocalLocation();
      }

      if(!context.displayName.isEmpty()) {
         return context.displayName;
      } else {
         ByteStream stream = context.definition;
         // When transform returns null, reading falls back to the context's own definition, so
         // getString never runs on null.
         if(null != stream.transforms) {
            stream = stream.transform((byte)78);
            if(null == stream) {
               stream = context.definition;
            }
         }

         return stream.getString((byte)-43);
      }
   }

   /**
    * Tries the sprite box first and then the definition box. A hit from either with a guard other
    * than 0 throws instead of returning true.
    */
   boolean containsMapPoint(int x, int y, byte guard) {
      try {
         if(this.overlapsRect(x, y, (byte)1)) {
            if(guard != 0) {
               throw new IllegalStateException();
            } else {
               return true;
            }
         } else if(this.isInsideArea(x, y, 45772989)) {
            if(guard != 0) {
               throw new IllegalStateException();
            } else {
               return true;
            }
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "hq.am(" + ')');
      }
   }

   /**
    * Gives the same result as containsMapPoint with guard 0, without the guard check.
    */
   boolean isInside(int x, int y) {
      if(this.overlapsRect(x, y, (byte)1)) {
         return true;
      } else if(this.isInsideArea(x, y, 67740857)) {
         return true;
      } else {
         return false;
      }
   }

   public abstract int getPriority();

   abstract int getSpriteWidth(int guard);

   @Override
   public int getType() {
      // Reports the subclass's icon index as the WorldMapIcon type, including negative values that
      // hasIcon treats as no icon.
      return this.getIconIndex(199567259);
   }

   boolean hasIcon() {
      return this.getIconIndex(-1362217695) >= 0;
   }

   /**
    * Applies the same sprite-box rules as overlapsRect, without guard checks, so a box edge that
    * is open or closed there is treated the same way here.
    */
   boolean isWithinBounds(int x, int y) {
      if(!this.hasType((byte)-97)) {
         return false;
      } else {
         MapElementDefinition definition = RestQueryTask.cachedOrNew(this.getIconIndex(-1758083855), 842816371);
         int width = this.getSpriteWidth(980363658);
         int span = this.getSpan(-1916000748);
         switch(definition.elementType.index * 1139711183) {
         case 0:
            if(x <= this.offsetX * -1760492775 - width || x > this.offsetX * -1760492775) {
               return false;
            }
            break;
         case 1:
            if(x < this.offsetX * -1760492775 - width / 2 || x > width / 2 + this.offsetX * -1760492775) {
               return false;
            }
            break;
         case 2:
            if(x < this.offsetX * -1760492775 || x >= this.offsetX * -1760492775 + width) {
               return false;
            }
         }

         switch(1471895381 * definition.iconType.index) {
         case 0:
            if(y >= -580921109 * this.offsetY && y < this.offsetY * -580921109 + span) {
               break;
            }

            return false;
         case 1:
            if(y > this.offsetY * -580921109 - span && y <= this.offsetY * -580921109) {
               break;
            }

            return false;
         case 2:
            if(y >= this.offsetY * -580921109 - span / 2 && y <= this.offsetY * -580921109 + span / 2) {
               break;
            }

            return false;
         }

         return true;
      }
   }

   /**
    * A negative result means no icon; hasType, hasIcon and getType all depend on it, and the
    * sprite tests use it to look up their definition.
    */
   public abstract int getIconIndex(int guard);

   /**
    * Like isWithinBounds, a failed hasType returns false before any definition lookup.
    */
   boolean isInsideLeftArea(int x, int y) {
      if(!this.hasType((byte)-31)) {
         return false;
      } else {
         MapElementDefinition definition = RestQueryTask.cachedOrNew(this.getIconIndex(-117020141), 1269136347);
         int width = this.getSpriteWidth(1368071946);
         int span = this.getSpan(-1846846959);
         switch(definition.elementType.index * 1139711183) {
         case 0:
            if(x <= this.offsetX * -1760492775 - width || x > this.offsetX * 795036326) {
               return false;
            }
            break;
         case 1:
            if(x < this.offsetX * -2131262824 - width / 2 || x > width / 2 + this.offsetX * 200725984) {
               return false;
            }
            break;
         case 2:
            if(x < this.offsetX * 1108513849 || x >= this.offsetX * 1706459540 + width) {
               return false;
            }
         }

         switch(-1917041846 * definition.iconType.index) {
         case 0:
            if(y >= -580921109 * this.offsetY && y < this.offsetY * -580921109 + span) {
               break;
            }

            return false;
         case 1:
            if(y > this.offsetY * -580921109 - span && y <= this.offsetY * -580921109) {
               break;
            }

            return false;
         case 2:
            if(y >= this.offsetY * -580921109 - span / 2 && y <= this.offsetY * 2111578748 + span / 2) {
               break;
            }

            return false;
         }

         return true;
      }
   }

   /**
    * A failed hasType returns false before the definition lookup; otherwise the horizontal case
    * comes from elementType and the vertical case from iconType.
    */
   boolean isInsideRightArea(int x, int y) {
      if(!this.hasType((byte)-60)) {
         return false;
      } else {
         MapElementDefinition definition = RestQueryTask.cachedOrNew(this.getIconIndex(707882403), 519618783);
         int width = this.getSpriteWidth(-96278657);
         int span = this.getSpan(-1925906133);
         switch(definition.elementType.index * 1139711183) {
         case 0:
            if(x <= this.offsetX * -1760492775 - width || x > this.offsetX * 1669171034) {
               return false;
            }
            break;
         case 1:
            if(x < this.offsetX * -1760492775 - width / 2 || x > width / 2 + this.offsetX * -1760492775) {
               return false;
            }
            break;
         case 2:
            if(x < this.offsetX * -1760492775 || x >= this.offsetX * -1760492775 + width) {
               return false;
            }
         }

         switch(1309946678 * definition.iconType.index) {
         case 0:
            if(y >= 1812165587 * this.offsetY && y < this.offsetY * -863523765 + span) {
               break;
            }

            return false;
         case 1:
            if(y > this.offsetY * -580921109 - span && y <= this.offsetY * -580921109) {
               break;
            }

            return false;
         case 2:
            if(y >= this.offsetY * 1174998972 - span / 2 && y <= this.offsetY * -580921109 + span / 2) {
               break;
            }

            return false;
         }

         return true;
      }
   }

   /**
    * The same hasType gate applies, and an element or icon type outside 0..2 leaves that axis
    * unchecked.
    */
   boolean isInsideTopArea(int x, int y) {
      if(!this.hasType((byte)-85)) {
         return false;
      } else {
         MapElementDefinition definition = RestQueryTask.cachedOrNew(this.getIconIndex(1139823027), 454444377);
         int width = this.getSpriteWidth(35840568);
         int span = this.getSpan(-1977395536);
         switch(definition.elementType.index * 749144439) {
         case 0:
            if(x <= this.offsetX * 1349311191 - width || x > this.offsetX * -226822844) {
               return false;
            }
            break;
         case 1:
            if(x < this.offsetX * -1760492775 - width / 2 || x > width / 2 + this.offsetX * 1269813800) {
               return false;
            }
            break;
         case 2:
            if(x < this.offsetX * 1718063208 || x >= this.offsetX * -1454075979 + width) {
               return false;
            }
         }

         switch(1471895381 * definition.iconType.index) {
         case 0:
            if(y >= this.offsetY * 1950313109 && y < this.offsetY * -1744084739 + span) {
               break;
            }

            return false;
         case 1:
            if(y > this.offsetY * -1762127090 - span && y <= this.offsetY * 182801486) {
               break;
            }

            return false;
         case 2:
            if(y >= this.offsetY * -1304976377 - span / 2 && y <= this.offsetY * 740488282 + span / 2) {
               break;
            }

            return false;
         }

         return true;
      }
   }

   /**
    * A null ObjectEntry gives false before any coordinate is compared.
    */
   boolean isInsideBottomArea(int x, int y) {
      ObjectEntry entry = this.getIconDefinition(2010437642);
      return entry == null?false:(x >= -1760492775 * this.offsetX - 1568974299 * entry.id / 2 && x <= this.offsetX * -1760492775 + 1238350338 * entry.id / 2?y >= this.offsetY * -902989278 && y <= this.offsetY * -580921109 + 1300514833 * entry.sizeCode:false);
   }

   /**
    * Repeats the inclusive, horizontally centred box that containsPoint computes.
    */
   boolean isInsideRect(int x, int y) {
      ObjectEntry entry = this.getIconDefinition(1851095236);
      return entry == null?false:(x >= this.offsetX * -1760492775 - -162824085 * entry.id / 2 && x <= this.offsetX * -1760492775 + -162824085 * entry.id / 2?y >= this.offsetY * -580921109 && y <= this.offsetY * -580921109 + 1300514833 * entry.sizeCode:false);
   }

   /**
    * May return null, and every ObjectEntry-based test treats null as a miss.
    */
   abstract ObjectEntry getIconDefinition(int guard);
}
