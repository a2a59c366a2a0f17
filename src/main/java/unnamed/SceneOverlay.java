package unnamed;

import java.util.Iterator;

public class SceneOverlay {
   static final int headIconSlot = 3;
   /**
    * Row stride of the minimap pixel image. Adding 512 to a pixel index moves one pixel down, and
    * the tile painters use this to step through the four rows of a tile block.
    */
   static final int tileBlockSize = 512;
   /**
    * Three rows of the pixel image (3 × 512). This is the offset of a tile block's fourth and last
    * row from its first row.
    */
   static final int tileBlockHeight = 1536;
   /**
    * Index of pixel (48, 48) in the 512-wide image: 48 × 512 + 48 = 24624. The tile painters add
    * this origin to every pixel offset, and the icon positions add the matching +48 on each axis.
    */
   static final int minimapBufferOffset = 24624;
   static final int noneFlag = 0;
   /**
    * Number of live entries in the three parallel marker arrays. drawMinimap derives its loop
    * bound from it, so slots past that count are never drawn.
    */
   static int markerCount;
   /**
    * Drawing and click mode, compared after the multiplication applied on each read. drawMinimap
    * blanks the shape for the values 2 and 5. handleMinimapClick acts only for the values 0 and 3.
    */
   static int mode;
   // The plain 11-point font, loaded with the other fonts at start-up.
   static FontCanvas smallFont;
   /**
    * Arrow drawn on the minimap rim by the drawDirectionalSprite methods for targets at middle
    * distance. Those methods call it without a null check, so it has to be loaded before they run.
    */
   static Bitmap arrowSprite;
   /**
    * Tile y of each static marker. It runs parallel to markerTileXs and markerSprites by index,
    * and only entries below markerCount are used.
    */
   static int[] markerTileYs;
   /**
    * Icon sprites indexed by an object definition's map icon or map scene id. Null slots are
    * allowed, and the tile painters skip them.
    */
   static FlagSprite[] mapIcons;
   static int cachedColour;
   /**
    * Local player's rotated minimap y offset, stored scaled by the player-marker passes.
    * drawMinimap reads it back through the matching multiplier to place the centre dot.
    */
   static int hintOffsetY;
   /**
    * Matches the 30-pixel radius at which drawMinimap places its direction pointers around the
    * centre.
    */
   static final int hintRadius = 30;
   /**
    * Sprite for each static marker, drawn at the tile with the same index in markerTileXs and
    * markerTileYs.
    */
   static Bitmap[] markerSprites;
   /**
    * Tile x of each static marker, parallel to markerTileYs.
    */
   static int[] markerTileXs;
   /**
    * Local player's rotated minimap x offset. It is written by the player-marker passes and read
    * when drawing the centre dot.
    */
   static int hintOffsetX;
   /**
    * Tiles per side of the scene. The painters flip y with 103 - tileY and 104 - tileY, so tile
    * row 0 lands at the bottom of the image and north points up.
    */
   public static final int mapSizeTiles = 104;

   static {
      mode = 0;
      cachedColour = 1473080639;
      markerCount = 0;
      // All three marker arrays share one capacity of 1000 slots, so markerCount has to stay
      // within it or the drawing loop indexes past the end.
      markerTileXs = new int[1000];
      markerTileYs = new int[1000];
      markerSprites = new Bitmap[1000];
      hintOffsetX = 0;
      hintOffsetY = 0;
   }

   /**
    * Draws one dot per visible player of the given view and picks its sprite by relationship. For
    * the local player it records a rotated offset instead of drawing anything.
    */
   static void drawPlayerMarkers(WorldView2 entry, int x, int y, AngleTable angles, RangeTable bounds) {
      // The players come from the client's index list, not from the view's own table. Ids that
      // have no player in this view come back null and are skipped.
      int count = -673515097 * client.playerList.count;
      int[] ids = client.playerList.indices;
      // Team markers apply only when this value is nonzero and equals the player's team value.
      int currentPlane = CameraProjection.getCurrentPlane(991267084);

      for(int index = 0; index < count; ++index) {
         PlayerEntity player = (PlayerEntity)entry.players.get(ids[index]);
         if (player != null && player.isInitialized((byte)86) && !player.hidden) {
            // Projects the player's local position through the view's transform. Only x and z are
            // kept because the minimap is top-down, and the vector goes back to its pool right
            // after.
            Vector3 position = ElementGroup.createFor(entry, -1531135713 * player.localX, -1769018723 * player.localY, 1607649090);
            int worldX = (int)position.x;
            int worldY = (int)position.z;
            Vector3.recycleStatic(position, 2134423209);
            // Dividing by 32 gives minimap pixels, and the local player's value is then
            // subtracted. For example, a player at 6656 with the local player at 6400 gives dx =
            // 208 - 200 = 8 pixels.
            int dx = worldX / 32 - 1074683503 * client.localPlayerX / 32;
            int dy = worldY / 32 - client.localPlayerY * 608030585 / 32;
            // The local player gets no marker here. Its offset is rotated by the minimap angle in
            // 16.16 fixed point (>> 16) and stored for the dot that drawMinimap paints at the
            // centre.
            if (-1143132409 * client.localPlayerIndex == 395410053 * player.index) {
               int sin = AngleTable.cosineOf(angles, 1488613858);
               int cos = AngleTable.cosineIntOf(angles, (byte)-102);
               int rotatedX = cos * dx + dy * sin >> 16;
               int rotatedY = dy * cos - dx * sin >> 16;
               hintOffsetX = 123247229 * rotatedX;
               hintOffsetY = rotatedY * 1890142331;
            } else if (PlayerEntity.isFriend(player, 1579356947)) {
               ModelLoader2.drawMarker(x, y, dx, dy, angles, ImageDecoder.decodedImages[3], bounds, -213722411);
            } else if (currentPlane != 0 && (player.teamId * 615596491 != 0 && currentPlane == 615596491 * player.teamId)) {
               ModelLoader2.drawMarker(x, y, dx, dy, angles, ImageDecoder.decodedImages[4], bounds, 2071335928);
            } else if (PlayerEntity.isClanMember(player, 1750505967)) {
               ModelLoader2.drawMarker(x, y, dx, dy, angles, ImageDecoder.decodedImages[5], bounds, -189628442);
            } else if (player.isChannelMember(-1822032756)) {
               ModelLoader2.drawMarker(x, y, dx, dy, angles, ImageDecoder.decodedImages[6], bounds, -998832097);
            } else {
               ModelLoader2.drawMarker(x, y, dx, dy, angles, ImageDecoder.decodedImages[2], bounds, -534906834);
            }
         }
      }

   }

   /**
    * Finds the hint arrow's target by type and draws it with sprite cache[1] through
    * WorldViewManager.drawWorldViewOnMinimap. Types outside 1 to 4 draw nothing.
    */
   static void drawHintTarget(WorldView2 entry, int x, int y, AngleTable angles, RangeTable bounds, int type) {
      if (type == 1) {
         // Type 1 treats the arrow's index as an NPC and looks it up across all world views. If no
         // NPC is found, nothing is drawn.
         ActorState npc = PendingLoginEntry.findInRegistry(client.hintArrow.getCountScaled((byte)-29), client.worldViews, 667161433);
         if (null != npc) {
            WorldViewManager.drawWorldViewOnMinimap(npc.getWorldView(1946256812), -224032720 * npc.localX, 1984955755 * npc.localY, x, y, angles, MoveInterpolator.cache[1], bounds, -1732382932);
         }
      } else if (type == 2) {
         // Type 2 is a fixed coordinate. The view that contains it is found first, then the
         // coordinate is made local by subtracting the view's base, converting with regionToCoord
         // and adding the arrow's own offsets.
         WorldView2 target = client.worldViews.findWorldViewAt(client.hintArrow.getFirst(-1646790714), client.hintArrow.getSecond((byte)0), -1727815739);
         WorldViewManager.drawWorldViewOnMinimap(target, PackedCoord.regionToCoord(client.hintArrow.getFirst(-1890451160) - 396802889 * target.baseX, (byte)1) + client.hintArrow.getOffsetX((short)219), PackedCoord.regionToCoord(client.hintArrow.getSecond((byte)0) - target.baseY * 1073820082, (byte)1) + client.hintArrow.getOffsetY((byte)0), x, y, angles, MoveInterpolator.cache[1], bounds, -1732382932);
      } else {
         if (type == 3) {
            // Type 3 is a player, searched for by index in every world view the manager iterates.
            int playerIndex = client.hintArrow.getCountScaled((byte)-46);
            WorldViewManager views = client.worldViews;
            PlayerEntity fallback = null;
            Iterator iterator = views.iterator();
            PlayerEntity found;

            // prefer the player in a view that is not flat, otherwise the last one seen
            while(true) {
               if (!iterator.hasNext()) {
                  found = fallback;
                  break;
               }

               // The views come from the manager's iterator, so the fallback ends up as the hit
               // from the last top-level view in that order.
               WorldView2 view = (WorldView2)iterator.next();
               PlayerEntity candidate = (PlayerEntity)view.players.get(playerIndex);
               if (null == candidate) {
                  continue;
               }

               if (!view.isTopLevel(-1179529414)) {
                  found = candidate;
                  break;
               }

               fallback = candidate;
            }

            // If no view holds the player, found stays null and nothing is drawn.
            if (found != null) {
               WorldViewManager.drawWorldViewOnMinimap(found.getWorldView(1363278756), 632758790 * found.localX, found.localY * -1769018723, x, y, angles, MoveInterpolator.cache[1], bounds, -1732382932);
            }

            return;
         }

         if (type == 4) {
            // Type 4 is a world entity of the current view, drawn at its own x and y in that view.
            int entityIndex = client.hintArrow.getCountScaled((byte)-38);
            WorldEntity target = (WorldEntity)NodeHashTable2.findNode(DayTime.currentEntry.worldEntities, entityIndex);
            if (null != target) {
               WorldViewManager.drawWorldViewOnMinimap(DayTime.currentEntry, target.getX(-1634884025), target.getY(-1317106791), x, y, angles, MoveInterpolator.cache[1], bounds, -1732382932);
            }
         }
      }

   }

   /**
    * Uses the same dispatch over hint types 1 to 4 as drawHintTarget, but multiplies the stored
    * position fields by different constants before drawing.
    */
   static void drawHintTargetSecondary(WorldView2 entry, int x, int y, AngleTable angles, RangeTable bounds, int type) {
      if (type == 1) {
         ActorState npc = PendingLoginEntry.findInRegistry(client.hintArrow.getCountScaled((byte)-9), client.worldViews, -1853432829);
         if (null != npc) {
            WorldViewManager.drawWorldViewOnMinimap(npc.getWorldView(-902548326), -1531135713 * npc.localX, 1513145644 * npc.localY, x, y, angles, MoveInterpolator.cache[1], bounds, -1732382932);
         }
      } else if (type == 2) {
         WorldView2 target = client.worldViews.findWorldViewAt(client.hintArrow.getFirst(-471296496), client.hintArrow.getSecond((byte)0), -1727815739);
         WorldViewManager.drawWorldViewOnMinimap(target, PackedCoord.regionToCoord(client.hintArrow.getFirst(-1757763113) - -906921163 * target.baseX, (byte)1) + client.hintArrow.getOffsetX((short)219), PackedCoord.regionToCoord(client.hintArrow.getSecond((byte)0) - target.baseY * -1830691473, (byte)1) + client.hintArrow.getOffsetY((byte)0), x, y, angles, MoveInterpolator.cache[1], bounds, -1732382932);
      } else {
         if (type == 3) {
            int playerIndex = client.hintArrow.getCountScaled((byte)-30);
            WorldViewManager views = client.worldViews;
            PlayerEntity fallback = null;
            Iterator iterator = views.iterator();
            PlayerEntity found;

            // The search stops as soon as a view that is not top-level holds the player. A hit in
            // a top-level view is only kept as a fallback, and a later top-level hit replaces it.
            while(true) {
               if (!iterator.hasNext()) {
                  found = fallback;
                  break;
               }

               WorldView2 view = (WorldView2)iterator.next();
               PlayerEntity candidate = (PlayerEntity)view.players.get(playerIndex);
               if (null == candidate) {
                  continue;
               }

               if (!view.isTopLevel(-1179529414)) {
                  found = candidate;
                  break;
               }

               fallback = candidate;
            }

            if (found != null) {
               WorldViewManager.drawWorldViewOnMinimap(found.getWorldView(733163787), 125552036 * found.localX, found.localY * -1769018723, x, y, angles, MoveInterpolator.cache[1], bounds, -1732382932);
            }

            return;
         }

         if (type == 4) {
            int entityIndex = client.hintArrow.getCountScaled((byte)-81);
            WorldEntity target = (WorldEntity)NodeHashTable2.findNode(DayTime.currentEntry.worldEntities, entityIndex);
            if (null != target) {
               WorldViewManager.drawWorldViewOnMinimap(DayTime.currentEntry, target.getX(-1926278763), target.getY(1536794542), x, y, angles, MoveInterpolator.cache[1], bounds, -1732382932);
            }
         }
      }

   }

   /**
    * Drops the minimap sprite arrays. The draw methods index MoveInterpolator.cache and
    * ImageDecoder.decodedImages, so both have to be reassigned before the next minimap draw.
    */
   static void resetCaches() {
      arrowSprite = null;
      mapIcons = null;
      MoveInterpolator.cache = null;
      ImageDecoder.decodedImages = null;
   }

   /**
    * Renders the whole minimap of a widget at screen position (x, y). The layer order decides what
    * covers what, and the local-player dot comes last so it sits on top.
    */
   static final void drawMinimap(Widget2 widget, int x, int y) {
      Profiler.noop(-348447178);
      // The bounds come from the widget's shape. Without them the method returns before setting
      // any clip or drawing.
      RangeTable bounds = Widget2.lookupBounds(widget, FontSpec.cache, false, 1995490747);
      if (null == bounds) {
         return;
      }

      // Clips to the widget rectangle. Here bounds.groupId and bounds.flags serve as the width and
      // height, and the same holds for every later centre calculation.
      Rasterizer2.setClip(x, y, x + bounds.groupId * -119948239, -79767073 * bounds.flags + y);
      // In modes 2 and 5 the map is not drawn, and the shape is filled with colour 0 instead.
      if (mode * -307522127 != 2 && 5 != -307522127 * mode) {
         // Finds the point of the map image that lands at the centre: a 48-pixel margin plus 4
         // pixels per tile, with y flipped from 464 = 48 + 104 × 4. A local player at 6656 on both
         // axes gives 48 + 208 = 256 and 464 - 208 = 256, the middle of the 512-pixel image.
         int sourceX = 48 + 1074683503 * client.localPlayerX / 32;
         int sourceY = 464 - 608030585 * client.localPlayerY / 32;
         // Draws the map image rotated by the minimap angle at scale 256 (1:1), masked by the
         // bounds' start and length span lists.
         SceneCamera.worldViewRef.drawScaled(x, y, bounds.groupId * -119948239, bounds.flags * -79767073, sourceX, sourceY, client.minimapAngle.getAngle(-1303847930), 256, x, y, bounds.starts, bounds.lengths);
         AngleTable angles = client.minimapAngle;

         // Each static marker is placed at 4 × tile + 2, the middle of its 4-pixel tile block, and
         // the local player's pixel position is then subtracted.
         for(int index = 0; index < -579254639 * markerCount; ++index) {
            ModelLoader2.drawMarker(x, y, 4 * markerTileXs[index] + 2 - 1074683503 * client.localPlayerX / 32, 4 * markerTileYs[index] + 2 - client.localPlayerY * 608030585 / 32, angles, markerSprites[index], bounds, 467084944);
         }

         // The current view's tiles and entities are drawn before the nested world-entity views,
         // so those views paint over them.
         TileWalker.drawTiles(DayTime.currentEntry, x, y, client.minimapAngle, bounds, 1701454834);
         EntityRenderer.drawEntities(DayTime.currentEntry, x, y, client.minimapAngle, bounds, 1974289385);
         WorldView2 zone = DayTime.currentEntry;
         AngleTable zoneAngles = client.minimapAngle;

         // Each world entity listed in the current view draws its own sprite, then the tiles and
         // entities of the view it carries.
         for(int index = 0; index < zone.worldEntityIds.size((byte)0); ++index) {
            WorldEntity entity = (WorldEntity)NodeHashTable2.findNode(zone.worldEntities, AnimationHelper.valueAt(zone.worldEntityIds, index, 414154728));
            if (null != entity) {
               int dx = entity.getX(-1958537704) / 32 - client.localPlayerX * 1074683503 / 32;
               int dy = entity.getY(-306049455) / 32 - 608030585 * client.localPlayerY / 32;
               Bitmap sprite = Engine.getMapSprite(entity.definition.spriteId, 1214127525);
               int scale = 1;
               // Hidden entities skip both their sprite and their nested view.
               if (!entity.isHidden((byte)0)) {
                  int rotation = Bits.mask(2050016635) - SoundMixer.scale(entity.getAngle(-81), 205147681) + BufferedSink.getBufferSize(-1957131553);
                  // The sprite is drawn only within 110 pixels of the centre (110² = 12100). The
                  // nested view is still drawn when the entity is farther away.
                  if (sprite != null && dx * dx + dy * dy <= 12100) {
                     int sin = AngleTable.cosineOf(zoneAngles, 482520916);
                     int cos = AngleTable.cosineIntOf(zoneAngles, (byte)-92);
                     // Rotates the offset by the minimap angle in 16.16 fixed point. Screen y is
                     // the centre minus rotatedY because map y grows upward while screen y grows
                     // downward.
                     int rotatedX = sin * dy + dx * cos >> 16;
                     int rotatedY = cos * dy - dx * sin >> 16;
                     // The sprite angle is the minimap angle minus the entity's rotation, wrapped
                     // with the Bits mask.
                     int angle = zoneAngles.getAngle(-587244627) - rotation & Bits.mask(2035668219);
                     int drawX = rotatedX + (-119948239 * bounds.groupId / 2 + x);
                     int drawY = -79767073 * bounds.flags / 2 + y - rotatedY;
                     int drawWidth = sprite.width * scale;
                     int drawHeight = scale * sprite.height;
                     // The sprite's top-left corner is offset by half its size so the sprite is
                     // centred on the point and turns about its own middle.
                     sprite.drawScaled(drawX - drawWidth / 2, drawY - drawHeight / 2, drawWidth, drawHeight, sprite.maxWidth / 2, sprite.maxHeight / 2, angle, scale * 256, x, y, bounds.starts, bounds.lengths);
                  }

                  TileWalker.drawTiles(entity.worldView, x, y, zoneAngles, bounds, -617276992);
                  EntityRenderer.drawEntities(entity.worldView, x, y, zoneAngles, bounds, 1721205541);
                  TrigTables.drawEntities(entity.worldView, x, y, zoneAngles, bounds, 535160950);
               }
            }
         }

         // This layer of the current view is drawn after the nested views, so it covers them.
         TrigTables.drawEntities(DayTime.currentEntry, x, y, client.minimapAngle, bounds, 535160950);
         // the hint arrow blinks: visible for half of every 20 cycles
         if (client.hintArrow.hasModeFlag(222609239) && client.cycle * -697530639 % 20 < 10) {
            int hintType = client.hintArrow.getMode((byte)47);
            RecordComparator2.drawHintArrow(DayTime.currentEntry, x, y, client.minimapAngle, bounds, hintType, (byte)6);
         }

         // A nonzero destination draws the flag sprite cache[0] relative to the local player, with
         // the same +2 in-tile offset the static markers use.
         if (client.destinationX * -1862606797 != 0) {
            ModelLoader2.drawMarker(x, y, 1139507404 * client.destinationX + 2 - 1074683503 * client.localPlayerX / 32, 1301990732 * client.destinationY + 2 - 608030585 * client.localPlayerY / 32, client.minimapAngle, MoveInterpolator.cache[0], bounds, 1107772315);
         }

         // The direction pointers need scene type TWO and at least four cached sprites, because
         // indices 2 and 3 are read below.
         if (client.worldViews.getScene(0, (byte)84) == Priority4.TWO && MoveInterpolator.cache.length >= 4) {
            // Centre of the widget in screen pixels. Both pointers are placed on a 30-pixel circle
            // around it.
            int midX = bounds.groupId * -119948239 / 2 + x;
            int midY = y + -79767073 * bounds.flags / 2;
            // The mouse-direction pointer shows only while the pointer, taken relative to (x, y),
            // is inside the minimap shape.
            if (bounds.containsAt(MouseInputHandler.pointerX * 1924109177 - x, 378379891 * MouseInputHandler.pointerY - y, (byte)117)) {
               int direction = HttpMethod.computeRotation(x, y, bounds, -1227515776);
               Bitmap pointer = MoveInterpolator.cache[2];
               // Direction steps are 128 units of a 2048-unit circle, giving 16 directions. For
               // example, direction 4 with yaw 0 gives 512, a quarter turn, and & 0x7ff wraps the
               // sum into 0..2047.
               int angle = 128 * direction + client.minimapAngle.getYaw((byte)10) & 0x7ff;
               int radius = 30;
               int pointerX = midX - (int)(TrigTables2.sin(angle) * radius);
               int pointerY = (int)(TrigTables2.cos(angle) / 65536.0 * radius) + midY;
               // Shifting back by half the larger sprite side centres the rotated sprite on its
               // circle point.
               int half = Math.max(pointer.maxWidth, pointer.maxHeight) / 2;
               pointer.drawRotated(pointerX - half, pointerY - half, pointer.maxWidth, pointer.maxHeight, pointer.maxWidth / 2, pointer.maxHeight / 2, ManifestLoader.angleToRadians(angle, -1355916871), 256);
            }

            // The heading pointer (sprite cache[3]) shows while the heading timer set by a minimap
            // click is still positive.
            if (-1954694827 * client.headingTimer > 0) {
               int heading = client.heading * 1034244999;
               Bitmap pointer = MoveInterpolator.cache[3];
               int angle = heading * 128 + client.minimapAngle.getYaw((byte)10) & 0x7ff;
               int radius = 30;
               int pointerX = midX - (int)(TrigTables2.sin(angle) * radius);
               int pointerY = midY + (int)(TrigTables2.cos(angle) / 65536.0 * radius);
               int half = Math.max(pointer.maxWidth, pointer.maxHeight) / 2;
               pointer.drawRotated(pointerX - half, pointerY - half, pointer.maxWidth, pointer.maxHeight, pointer.maxWidth / 2, pointer.maxHeight / 2, ManifestLoader.angleToRadians(angle, -1355916871), 256);
            }
         }

         // The local player's dot is a 3 × 3 square at the centre plus the stored hint offset. The
         // -1 on each axis centres the square on that pixel.
         PlayerEntity localPlayer = MoveState.findLocalPlayer(-231945183);
         if (null != localPlayer && !localPlayer.hidden) {
            Rasterizer2.fillRect(-119948239 * bounds.groupId / 2 + x + -676778283 * hintOffsetX - 1, y + bounds.flags * -79767073 / 2 - 1510692531 * hintOffsetY - 1, 3, 3, 16777215);
         }
      } else {
         // Fills the shape's spans with colour 0 at (x, y), which blanks the minimap in modes 2
         // and 5.
         Rasterizer2.fillIndexedSpans(x, y, 0, bounds.starts, bounds.lengths);
      }

   }

   /**
    * Follows the same steps as drawMinimap in the same order, so the layer order and rules
    * described there hold here too. Editing one copy leaves the other unchanged.
    */
   static final void drawMinimapAlt(Widget2 widget, int x, int y) {
      Profiler.noop(-131648486);
      RangeTable range = Widget2.lookupBounds(widget, FontSpec.cache, false, 2002890525);
      if (null == range) {
         return;
      }

      Rasterizer2.setClip(x, y, x + range.groupId * -119948239, -79767073 * range.flags + y);
      if (mode * -307522127 != 2 && 5 != -307522127 * mode) {
         // Same centring rule as drawMinimap: a 48-pixel margin plus the player's position divided
         // by 32, with y flipped from 464.
         int centerX = 48 + 1074683503 * client.localPlayerX / 32;
         int centerY = 464 - 608030585 * client.localPlayerY / 32;
         SceneCamera.worldViewRef.drawScaled(x, y, range.groupId * -119948239, range.flags * -79767073, centerX, centerY, client.minimapAngle.getAngle(-269742974), 256, x, y, range.starts, range.lengths);
         AngleTable angles = client.minimapAngle;

         // Static markers are drawn first, so every later layer can cover them.
         for(int index = 0; index < -579254639 * markerCount; ++index) {
            ModelLoader2.drawMarker(x, y, 4 * markerTileXs[index] + 2 - 1074683503 * client.localPlayerX / 32, 4 * markerTileYs[index] + 2 - client.localPlayerY * 608030585 / 32, angles, markerSprites[index], range, 439572170);
         }

         TileWalker.drawTiles(DayTime.currentEntry, x, y, client.minimapAngle, range, 1372381894);
         EntityRenderer.drawEntities(DayTime.currentEntry, x, y, client.minimapAngle, range, 1121877674);
         WorldView2 zone = DayTime.currentEntry;
         AngleTable zoneAngles = client.minimapAngle;

         for(int index = 0; index < zone.worldEntityIds.size((byte)0); ++index) {
            WorldEntity entity = (WorldEntity)NodeHashTable2.findNode(zone.worldEntities, AnimationHelper.valueAt(zone.worldEntityIds, index, 1477828961));
            if (null != entity) {
               int localX = entity.getX(-1465404391) / 32 - client.localPlayerX * 1074683503 / 32;
               int localY = entity.getY(-180797629) / 32 - 608030585 * client.localPlayerY / 32;
               Bitmap sprite = Engine.getMapSprite(entity.definition.spriteId, 1278997476);
               int scale = 1;
               if (!entity.isHidden((byte)0)) {
                  int rotation = Bits.mask(1617407832) - SoundMixer.scale(entity.getAngle(-91), 205147681) + BufferedSink.getBufferSize(-1823598756);
                  // The same 110-pixel limit applies to the world-entity sprite, while the nested
                  // view is drawn regardless of distance.
                  if (sprite != null && localX * localX + localY * localY <= 12100) {
                     int sin = AngleTable.cosineOf(zoneAngles, 1555479922);
                     int cos = AngleTable.cosineIntOf(zoneAngles, (byte)-19);
                     int rotatedX = sin * localY + localX * cos >> 16;
                     int rotatedY = cos * localY - localX * sin >> 16;
                     int angle = zoneAngles.getAngle(-593500824) - rotation & Bits.mask(1669668402);
                     int destX = rotatedX + (-119948239 * range.groupId / 2 + x);
                     int destY = -79767073 * range.flags / 2 + y - rotatedY;
                     int drawWidth = sprite.width * scale;
                     int drawHeight = scale * sprite.height;
                     sprite.drawScaled(destX - drawWidth / 2, destY - drawHeight / 2, drawWidth, drawHeight, sprite.maxWidth / 2, sprite.maxHeight / 2, angle, scale * 256, x, y, range.starts, range.lengths);
                  }

                  TileWalker.drawTiles(entity.worldView, x, y, zoneAngles, range, 1060851379);
                  EntityRenderer.drawEntities(entity.worldView, x, y, zoneAngles, range, 2090851665);
                  TrigTables.drawEntities(entity.worldView, x, y, zoneAngles, range, 535160950);
               }
            }
         }

         TrigTables.drawEntities(DayTime.currentEntry, x, y, client.minimapAngle, range, 535160950);
         // The hint arrow shows while the cycle count mod 20 is 0 to 9 and is hidden for 10 to 19.
         if (client.hintArrow.hasModeFlag(222609239) && client.cycle * -697530639 % 20 < 10) {
            int hintType = client.hintArrow.getMode((byte)47);
            RecordComparator2.drawHintArrow(DayTime.currentEntry, x, y, client.minimapAngle, range, hintType, (byte)6);
         }

         if (client.destinationX * -1862606797 != 0) {
            ModelLoader2.drawMarker(x, y, 1139507404 * client.destinationX + 2 - 1074683503 * client.localPlayerX / 32, 1301990732 * client.destinationY + 2 - 608030585 * client.localPlayerY / 32, client.minimapAngle, MoveInterpolator.cache[0], range, 567131605);
         }

         // Pointers are drawn only for scene type TWO and a sprite cache holding indices 2 and 3.
         if (client.worldViews.getScene(0, (byte)39) == Priority4.TWO && MoveInterpolator.cache.length >= 4) {
            int midX = range.groupId * -119948239 / 2 + x;
            int midY = y + -79767073 * range.flags / 2;
            if (range.containsAt(MouseInputHandler.pointerX * 1924109177 - x, 378379891 * MouseInputHandler.pointerY - y, (byte)117)) {
               int direction = HttpMethod.computeRotation(x, y, range, -1431472960);
               Bitmap pointer = MoveInterpolator.cache[2];
               int angle = 128 * direction + client.minimapAngle.getYaw((byte)10) & 0x7ff;
               int radius = 30;
               int pointerX = midX - (int)(TrigTables2.sin(angle) * radius);
               int pointerY = (int)(TrigTables2.cos(angle) / 65536.0 * radius) + midY;
               int half = Math.max(pointer.maxWidth, pointer.maxHeight) / 2;
               pointer.drawRotated(pointerX - half, pointerY - half, pointer.maxWidth, pointer.maxHeight, pointer.maxWidth / 2, pointer.maxHeight / 2, ManifestLoader.angleToRadians(angle, -1355916871), 256);
            }

            if (-1954694827 * client.headingTimer > 0) {
               int heading = client.heading * 1034244999;
               Bitmap pointer = MoveInterpolator.cache[3];
               int angle = heading * 128 + client.minimapAngle.getYaw((byte)10) & 0x7ff;
               int radius = 30;
               int pointerX = midX - (int)(TrigTables2.sin(angle) * radius);
               int pointerY = midY + (int)(TrigTables2.cos(angle) / 65536.0 * radius);
               int half = Math.max(pointer.maxWidth, pointer.maxHeight) / 2;
               pointer.drawRotated(pointerX - half, pointerY - half, pointer.maxWidth, pointer.maxHeight, pointer.maxWidth / 2, pointer.maxHeight / 2, ManifestLoader.angleToRadians(angle, -1355916871), 256);
            }
         }

         // The dot is skipped when there is no local player or that player is hidden.
         PlayerEntity player = MoveState.findLocalPlayer(-1447778372);
         if (null != player && !player.hidden) {
            Rasterizer2.fillRect(-119948239 * range.groupId / 2 + x + -676778283 * hintOffsetX - 1, y + range.flags * -79767073 / 2 - 1510692531 * hintOffsetY - 1, 3, 3, 16777215);
         }
      } else {
         Rasterizer2.fillIndexedSpans(x, y, 0, range.starts, range.lengths);
      }

   }

   /**
    * Marks every tile on the view's current plane that holds ground items, using image 0.
    */
   static void drawTileMarkers(WorldView2 entry, int x, int y, AngleTable angles, RangeTable bounds) {
      for(int tileX = 0; tileX < entry.sizeX * 675411585; ++tileX) {
         for(int tileY = 0; tileY < entry.sizeY * -1391769477; ++tileY) {
            // groundItems is indexed [plane][x][y], and a null cell means the tile has no items.
            if (entry.groundItems[entry.plane * 1013429613][tileX][tileY] != null) {
               // A top-level view uses the tile grid directly, placing the marker at 4 × tile + 2,
               // the middle of the tile's block. Tile 10 with the local player at pixel 40 gives
               // 42 - 40 = 2 pixels.
               if (entry.isTopLevel(-1179529414)) {
                  int markerX = 4 * tileX + 2 - 1074683503 * client.localPlayerX / 32;
                  int markerY = 4 * tileY + 2 - 608030585 * client.localPlayerY / 32;
                  ModelLoader2.drawMarker(x, y, markerX, markerY, angles, ImageDecoder.decodedImages[0], bounds, -231349923);
               } else {
                  // Any other view first moves the tile's point through its own transform, then
                  // turns the result back into minimap pixels by dividing by 32.
                  Vector3 position = ElementGroup.createFor(entry, PackedCoord.regionToCoord(tileX, (byte)1), PackedCoord.regionToCoord(tileY, (byte)1), 2085952067);
                  int worldX = (int)position.x;
                  int worldY = (int)position.z;
                  Vector3.recycleStatic(position, 2134423209);
                  worldX /= 32;
                  worldY /= 32;
                  ModelLoader2.drawMarker(x, y, worldX - client.localPlayerX * 1074683503 / 32, worldY - 608030585 * client.localPlayerY / 32, angles, ImageDecoder.decodedImages[0], bounds, 952703305);
               }
            }
         }
      }

   }

   /**
    * Body matches drawTileMarkers line for line, apart from the trailing int arguments of its
    * calls.
    */
   static void drawTileMarkersFast(WorldView2 entry, int x, int y, AngleTable angles, RangeTable bounds) {
      for(int tileX = 0; tileX < entry.sizeX * 675411585; ++tileX) {
         for(int tileY = 0; tileY < entry.sizeY * -1391769477; ++tileY) {
            if (entry.groundItems[entry.plane * 1013429613][tileX][tileY] != null) {
               if (entry.isTopLevel(-1179529414)) {
                  int markerX = 4 * tileX + 2 - 1074683503 * client.localPlayerX / 32;
                  int markerY = 4 * tileY + 2 - 608030585 * client.localPlayerY / 32;
                  ModelLoader2.drawMarker(x, y, markerX, markerY, angles, ImageDecoder.decodedImages[0], bounds, -49615903);
               } else {
                  Vector3 position = ElementGroup.createFor(entry, PackedCoord.regionToCoord(tileX, (byte)1), PackedCoord.regionToCoord(tileY, (byte)1), 1595008177);
                  int worldX = (int)position.x;
                  int worldY = (int)position.z;
                  Vector3.recycleStatic(position, 2134423209);
                  worldX /= 32;
                  worldY /= 32;
                  ModelLoader2.drawMarker(x, y, worldX - client.localPlayerX * 1074683503 / 32, worldY - 608030585 * client.localPlayerY / 32, angles, ImageDecoder.decodedImages[0], bounds, 1824268089);
               }
            }
         }
      }

   }

   /**
    * Scans the tiles the same way as drawTileMarkers, but the divisors and multipliers in its
    * position arithmetic differ from the other two copies.
    */
   static void drawTileMarkersScaled(WorldView2 entry, int x, int y, AngleTable angles, RangeTable bounds) {
      for(int tileX = 0; tileX < entry.sizeX * 675411585; ++tileX) {
         for(int tileY = 0; tileY < entry.sizeY * -1391769477; ++tileY) {
            if (entry.groundItems[entry.plane * 1013429613][tileX][tileY] != null) {
               if (entry.isTopLevel(-1179529414)) {
                  int markerX = 4 * tileX + 2 - 1074683503 * client.localPlayerX / 32;
                  int markerY = 4 * tileY + 2 - 608030585 * client.localPlayerY / -58809069;
                  ModelLoader2.drawMarker(x, y, markerX, markerY, angles, ImageDecoder.decodedImages[0], bounds, -72281333);
               } else {
                  Vector3 position = ElementGroup.createFor(entry, PackedCoord.regionToCoord(tileX, (byte)1), PackedCoord.regionToCoord(tileY, (byte)1), 1949573864);
                  int worldX = (int)position.x;
                  int worldY = (int)position.z;
                  Vector3.recycleStatic(position, 2134423209);
                  worldX /= 32;
                  worldY /= 1266875953;
                  ModelLoader2.drawMarker(x, y, worldX - client.localPlayerX * -1763927256 / 32, worldY - -258759125 * client.localPlayerY / 884107677, angles, ImageDecoder.decodedImages[0], bounds, -1232083368);
               }
            }
         }
      }

   }

   /**
    * Copy of drawPlayerMarkers with the same priority order for sprites. For the local player it
    * again only updates hintOffsetX and hintOffsetY.
    */
   static void drawPlayerMarkersSecondary(WorldView2 entry, int x, int y, AngleTable angles, RangeTable bounds) {
      int count = -673515097 * client.playerList.count;
      int[] ids = client.playerList.indices;
      int currentPlane = CameraProjection.getCurrentPlane(-1675904693);

      for(int index = 0; index < count; ++index) {
         PlayerEntity player = (PlayerEntity)entry.players.get(ids[index]);
         // Players that are missing, not yet initialized or hidden are skipped entirely.
         if (player != null && player.isInitialized((byte)86) && !player.hidden) {
            Vector3 position = ElementGroup.createFor(entry, -1531135713 * player.localX, -1769018723 * player.localY, 1552139450);
            int worldX = (int)position.x;
            int worldY = (int)position.z;
            Vector3.recycleStatic(position, 2134423209);
            int dx = worldX / 32 - 1074683503 * client.localPlayerX / 32;
            int dy = worldY / 32 - client.localPlayerY * 608030585 / 32;
            if (-1143132409 * client.localPlayerIndex == 395410053 * player.index) {
               int sin = AngleTable.cosineOf(angles, 157526912);
               int cos = AngleTable.cosineIntOf(angles, (byte)-66);
               int rotatedX = cos * dx + dy * sin >> 16;
               int rotatedY = dy * cos - dx * sin >> 16;
               hintOffsetX = 123247229 * rotatedX;
               hintOffsetY = rotatedY * 1890142331;
            } else if (PlayerEntity.isFriend(player, 410173592)) {
               ModelLoader2.drawMarker(x, y, dx, dy, angles, ImageDecoder.decodedImages[3], bounds, -996141255);
            } else if (currentPlane != 0 && player.teamId * 615596491 != 0 && currentPlane == 615596491 * player.teamId) {
               ModelLoader2.drawMarker(x, y, dx, dy, angles, ImageDecoder.decodedImages[4], bounds, -491793902);
            } else if (PlayerEntity.isClanMember(player, 296911588)) {
               ModelLoader2.drawMarker(x, y, dx, dy, angles, ImageDecoder.decodedImages[5], bounds, 878674513);
            } else if (player.isChannelMember(255381570)) {
               ModelLoader2.drawMarker(x, y, dx, dy, angles, ImageDecoder.decodedImages[6], bounds, 813927804);
            } else {
               ModelLoader2.drawMarker(x, y, dx, dy, angles, ImageDecoder.decodedImages[2], bounds, 169301682);
            }
         }
      }

   }

   /**
    * Draws a target as a marker at its offset, or as an arrow on the rim pointing at it when it is
    * between 65 and 300 pixels away (65² = 4225, 300² = 90000). Targets at 300 or more go to
    * drawMarker as well.
    */
   static void drawDirectionalSprite(int x, int y, int dx, int dy, AngleTable angles, Bitmap sprite, RangeTable bounds) {
      int distanceSq = dx * dx + dy * dy;
      // far targets get an arrow on the minimap edge instead of a marker
      if (distanceSq > 4225 && distanceSq < 90000) {
         int sin = AngleTable.cosineOf(angles, 650684079);
         int cos = AngleTable.cosineIntOf(angles, (byte)-111);
         // atan2 of (x, y) gives the angle from straight up, turning clockwise on screen. A
         // rotated offset straight ahead, (0, 100), gives angle 0.
         double angle = Math.atan2(cos * dx + sin * dy >> 16, dy * cos - sin * dx >> 16);
         // The rim radius is half the widget width less 25 pixels; a 210-pixel widget gives 105 -
         // 25 = 80.
         int radius = -119948239 * bounds.groupId / 2 - 25;
         int offsetX = (int)(Math.sin(angle) * radius);
         int offsetY = (int)(Math.cos(angle) * radius);
         int size = 20;
         // The 20 × 20 arrow sits at the centre plus the offset, with y subtracted so positive
         // points up, 10 pixels higher still, and it turns about (15, 15).
         arrowSprite.drawRotated(x + -119948239 * bounds.groupId / 2 - size / 2 + offsetX, y + bounds.flags * -79767073 / 2 - size / 2 - offsetY - 10, size, size, 15, 15, angle, 256);
      } else {
         ModelLoader2.drawMarker(x, y, dx, dy, angles, sprite, bounds, 956222484);
      }

   }

   // Paints wall and decoration shapes of one tile into the minimap pixels, or draws their map icon.
   static final void drawTileDecorations(int plane, int tileX, int tileY, int colour, int flaggedColour) {
      ChunkMap chunkMap = DayTime.currentEntry.scene;
      // Three layers are checked in turn: the wall tag, then the game-object tag, then the
      // ground-decoration tag. A zero tag means that layer is empty on this tile.
      long primaryTag = ConstantsHolder.getWallObjectTag(chunkMap, plane, tileX, tileY);
      if (0L != primaryTag) {
         int attributes = chunkMap.getObjectFlags(plane, tileX, tileY, primaryTag);
         // Orientation is taken from bits 6 and 7, and shape from the low five bits. Attributes 66
         // (0x42) give orientation 1 and shape 2.
         int orientation = attributes >> 6 & 3;
         int shape = attributes & 0x1f;
         int pixelColour = colour;
         // A flagged tag swaps in the second colour argument for every pixel of this wall.
         if (ErrorReporter.isFlagged(primaryTag)) {
            pixelColour = flaggedColour;
         }

         int[] pixels = SceneCamera.worldViewRef.pixels;
         int offset = 1284758302 * (103 - tileY) + (24624 + tileX * 4);
         ObjectDefinition2 definition = DefinitionLookup.getDefinition(DefinitionLookup.idFromTag(primaryTag), (byte)122);
         // An object with a map icon draws only the icon and skips the pixel strokes.
         if (definition.mapIconId * -413381131 != -1) {
            FlagSprite icon = mapIcons[512498706 * definition.mapIconId];
            // A missing icon is skipped, so nothing at all is drawn for that object.
            if (icon != null) {
               icon.drawAt(2063478556 + tileX * 4 + (definition.sizeX * -1935788164 - icon.width) / 2, (-1033173332 * definition.sizeY - icon.height) / 2 + ((104 - tileY - definition.sizeY * 866403316) * 4 + 48));
            }
         } else {
            // Shapes 0 and 2 share a first stroke picked by orientation. Shape 2 adds a second
            // stroke further down, and shape 3 sets a single pixel.
            if (shape == 0 || 2 == shape) {
               if (orientation == 0) {
                  pixels[offset] = pixelColour;
                  pixels[-2057549242 + offset] = pixelColour;
                  pixels[1024 + offset] = pixelColour;
                  pixels[175160151 + offset] = pixelColour;
               } else if (orientation == 1) {
                  pixels[offset] = pixelColour;
                  pixels[1 + offset] = pixelColour;
                  pixels[2 + offset] = pixelColour;
                  pixels[3 + offset] = pixelColour;
               } else if (orientation == 2) {
                  pixels[offset + 3] = pixelColour;
                  pixels[offset + 3 + 658406592] = pixelColour;
                  pixels[offset + 3 + 1024] = pixelColour;
                  pixels[offset + 3 + 1536] = pixelColour;
               } else if (3 == orientation) {
                  pixels[1536 + offset] = pixelColour;
                  pixels[offset - 1656902627 + 1] = pixelColour;
                  pixels[2 + (offset + 399645209)] = pixelColour;
                  pixels[3 + (898007361 + offset)] = pixelColour;
               }
            }

            if (shape == 3) {
               if (0 == orientation) {
                  pixels[offset] = pixelColour;
               } else if (orientation == 1) {
                  pixels[3 + offset] = pixelColour;
               } else if (2 == orientation) {
                  pixels[-216974175 + (3 + offset)] = pixelColour;
               } else if (3 == orientation) {
                  pixels[1536 + offset] = pixelColour;
               }
            }

            if (shape == 2) {
               if (3 == orientation) {
                  pixels[offset] = pixelColour;
                  pixels[offset + 512] = pixelColour;
                  pixels[426303872 + offset] = pixelColour;
                  pixels[1536 + offset] = pixelColour;
               } else if (orientation == 0) {
                  pixels[offset] = pixelColour;
                  pixels[1 + offset] = pixelColour;
                  pixels[offset + 2] = pixelColour;
                  pixels[offset + 3] = pixelColour;
               } else if (orientation == 1) {
                  pixels[offset + 3] = pixelColour;
                  pixels[512 + (offset + 3)] = pixelColour;
                  pixels[offset + 3 + 1024] = pixelColour;
                  pixels[3 + offset + 1536] = pixelColour;
               } else if (2 == orientation) {
                  pixels[1536 + offset] = pixelColour;
                  pixels[offset - 675739987 + 1] = pixelColour;
                  pixels[1536 + offset + 2] = pixelColour;
                  pixels[-1611425821 + offset + 3] = pixelColour;
               }
            }
         }
      }

      // Game-object layer: an object with an icon draws the icon, otherwise only shape 9 paints
      // pixels.
      long secondaryTag = chunkMap.getGameObjectTag(plane, tileX, tileY);
      if (0L != secondaryTag) {
         int attributes = chunkMap.getObjectFlags(plane, tileX, tileY, secondaryTag);
         int orientation = attributes >> 6 & 3;
         int shape = attributes & 0x1f;
         ObjectDefinition2 definition = DefinitionLookup.getDefinition(DefinitionLookup.idFromTag(secondaryTag), (byte)24);
         if (-1 != -1468379008 * definition.mapIconId) {
            FlagSprite icon = mapIcons[-2067711177 * definition.mapSceneId];
            if (icon != null) {
               int iconOffsetX = (definition.sizeX * -1935788164 - icon.width) / 2;
               int iconOffsetY = (definition.sizeY * -1974533562 - icon.height) / 2;
               icon.drawAt(tileX * 4 + 926421597 + iconOffsetX, 4 * (104 - tileY - -258293333 * definition.sizeY) + 48 + iconOffsetY);
            }
         } else if (9 == shape) {
            int pixelColour = -1813199364;
            if (ErrorReporter.isFlagged(secondaryTag)) {
               pixelColour = 15597568;
            }

            int[] pixels = SceneCamera.worldViewRef.pixels;
            int offset = (103 - tileY) * -1876387977 + (882179494 + tileX * 4);
            if (orientation != 0 && 2 != orientation) {
               pixels[offset] = pixelColour;
               pixels[1 + (881230129 + offset)] = pixelColour;
               pixels[1024 + offset + 2] = pixelColour;
               pixels[3 + (offset - 1912539749)] = pixelColour;
            } else {
               pixels[495016112 + offset] = pixelColour;
               pixels[1 + (-81240820 + offset)] = pixelColour;
               pixels[2 + (offset + 512)] = pixelColour;
               pixels[offset + 3] = pixelColour;
            }
         }
      }

      // A ground decoration can only contribute an icon, never pixel strokes.
      long tertiaryTag = chunkMap.getGroundDecorationTag(plane, tileX, tileY);
      if (tertiaryTag != 0L) {
         ObjectDefinition2 definition = DefinitionLookup.getDefinition(DefinitionLookup.idFromTag(tertiaryTag), (byte)90);
         if (-1 != 19523517 * definition.mapIconId) {
            FlagSprite icon = mapIcons[-2067711177 * definition.mapSceneId];
            if (icon != null) {
               int iconOffsetX = (2028993495 * definition.sizeX - icon.width) / 2;
               int iconOffsetY = (definition.sizeY * -1033173332 - icon.height) / 2;
               icon.drawAt(iconOffsetX + (tileX * 4 + 48), 4 * (-503636439 - tileY - definition.sizeY * -258293333) + 48 + iconOffsetY);
            }
         }
      }

   }

   /**
    * Draws a dot (image 1) for each active NPC of the view whose resolved definition is shown on
    * the minimap and visible.
    */
   static void drawLocMarkers(WorldView2 entry, int x, int y, AngleTable angles, RangeTable bounds) {
      for(int index = 0; index < entry.npcIndices.size((byte)0); ++index) {
         // NPCs are walked through the view's index list, and indices that have no NPC are
         // skipped.
         ActorState npc = (ActorState)entry.npcs.get(AnimationHelper.valueAt(entry.npcIndices, index, -1056981458));
         if (null != npc && npc.isActive((byte)86)) {
            ByteStream definition = npc.definition;
            // A definition with transforms is replaced by the result of transform, which may be
            // null; null hides the NPC.
            if (null != definition && definition.transforms != null) {
               definition = definition.transform((byte)69);
            }

            if (definition != null && (definition.showOnMinimap && definition.isVisible)) {
               // Same projection as the player markers: through the view's transform, then divided
               // by 32 and offset by the local player.
               Vector3 position = ElementGroup.createFor(entry, npc.localX * -1531135713, -1769018723 * npc.localY, 1661264803);
               int worldX = (int)position.x;
               int worldY = (int)position.z;
               Vector3.recycleStatic(position, 2134423209);
               ModelLoader2.drawMarker(x, y, worldX / 32 - 1074683503 * client.localPlayerX / 32, worldY / 32 - client.localPlayerY * 608030585 / 32, angles, ImageDecoder.decodedImages[1], bounds, 112925070);
            }
         }
      }

   }

   /**
    * Turns a click on the minimap into a walk request or a heading change.
    */
   public static final void handleMinimapClick(Widget2 widget, int x, int y) {
      // Clicks are ignored unless the mode is 0 or 3.
      if (mode * -307522127 != 0 && 3 != mode * -307522127) {
         return;
      }

      // Needs a closed menu and button 1; button 4 also counts, but only while
      // DateFormatEntry.initialized is false.
      if (!client.isMenuOpen && (-2020590051 * MouseInputHandler.clickButton == 1 || !DateFormatEntry.initialized && 4 == -2020590051 * MouseInputHandler.clickButton)) {
         // The same lookup as drawing, with the third argument true, supplies the shape the click
         // is tested against.
         RangeTable bounds = Widget2.lookupBounds(widget, FontSpec.cache, true, 2134319601);
         if (bounds == null) {
            return;
         }

         // The click is made relative to the widget's top-left corner before the containsAt test.
         int clickX = 1071058731 * MouseInputHandler.clickX - x;
         int clickY = MouseInputHandler.clickY * 500507943 - y;
         if (bounds.containsAt(clickX, clickY, (byte)117)) {
            // The offset from the widget centre is what gets rotated. A click at the exact centre
            // gives 0, 0 and resolves to the local player's own position.
            int offsetX = clickX - -119948239 * bounds.groupId / 2;
            int offsetY = clickY - -79767073 * bounds.flags / 2;
            int angle = client.minimapAngle.getAngle(-1417093662);
            int sin = AngleTable.SINE[angle];
            int cos = AngleTable.COSINE[angle];
            // Rotates the offset by the minimap angle using the SINE and COSINE tables, then
            // shifts it by 11 into the same units as the player's position.
            int rotatedX = offsetY * sin + cos * offsetX >> 11;
            int rotatedY = cos * offsetY - sin * offsetX >> 11;
            // Adds the result to the local player's position and shifts by 7 to get destination
            // tiles. The y part is subtracted because screen y grows downward while map y grows
            // upward.
            int destX = rotatedX + client.localPlayerX * 1074683503 >> 7;
            int destY = client.localPlayerY * 608030585 - rotatedY >> 7;
            Priority4 priority = client.worldViews.getScene(0, (byte)118);
            // Scene type ONE sends a walk to the computed tile, together with the raw click
            // offset.
            if (Priority4.ONE == priority) {
               WavThreadFactory.sendWalk(destX, destY, offsetX, offsetY, (byte)1);
            } else if (priority == Priority4.TWO) {
               // Scene type TWO sets a heading from the click direction, starts the heading timer
               // that makes drawMinimap show cache[3], and sends the heading.
               client.heading = HttpMethod.computeRotation(x, y, bounds, -448752609) * 797704759;
               client.headingTimer = 1220970406;
               IntStack.sendClientMessage(1034244999 * client.heading, -1297065279);
            }
         }
      }
   }

   public static void initBuffer(IntStack2 stack) {
      if (stack == null) {
         IntStack2.syncAmStatic(stack);
      }

      stack.amTop = stack.counter * -1481914301;
   }

   /**
    * Construction always fails; every member of the class is static.
    */
   SceneOverlay() throws Throwable {
      throw new Error();
   }

   /**
    * Another copy of the hint-target dispatch. Type 1 here reads the NPC's x and y with the same
    * multipliers as the player and NPC marker passes.
    */
   static void drawHintTargetTertiary(WorldView2 entry, int x, int y, AngleTable angles, RangeTable bounds, int type) {
      if (type == 1) {
         ActorState npc = PendingLoginEntry.findInRegistry(client.hintArrow.getCountScaled((byte)-86), client.worldViews, 1223590391);
         if (null != npc) {
            WorldViewManager.drawWorldViewOnMinimap(npc.getWorldView(643150222), -1531135713 * npc.localX, -1769018723 * npc.localY, x, y, angles, MoveInterpolator.cache[1], bounds, -1732382932);
         }
      } else if (type == 2) {
         WorldView2 target = client.worldViews.findWorldViewAt(client.hintArrow.getFirst(-1073167764), client.hintArrow.getSecond((byte)0), -1727815739);
         WorldViewManager.drawWorldViewOnMinimap(target, PackedCoord.regionToCoord(client.hintArrow.getFirst(-223273440) - -906921163 * target.baseX, (byte)1) + client.hintArrow.getOffsetX((short)219), PackedCoord.regionToCoord(client.hintArrow.getSecond((byte)0) - target.baseY * -1830691473, (byte)1) + client.hintArrow.getOffsetY((byte)0), x, y, angles, MoveInterpolator.cache[1], bounds, -1732382932);
      } else {
         if (type == 3) {
            // Type 3 uses the same search over all world views, preferring a view that is not
            // top-level.
            int playerIndex = client.hintArrow.getCountScaled((byte)-54);
            WorldViewManager views = client.worldViews;
            PlayerEntity fallback = null;
            Iterator iterator = views.iterator();
            PlayerEntity found;

            while(true) {
               if (!iterator.hasNext()) {
                  found = fallback;
                  break;
               }

               WorldView2 view = (WorldView2)iterator.next();
               PlayerEntity candidate = (PlayerEntity)view.players.get(playerIndex);
               if (null == candidate) {
                  continue;
               }

               if (!view.isTopLevel(-1179529414)) {
                  found = candidate;
                  break;
               }

               fallback = candidate;
            }

            if (found != null) {
               WorldViewManager.drawWorldViewOnMinimap(found.getWorldView(-1122998873), -1531135713 * found.localX, found.localY * -1769018723, x, y, angles, MoveInterpolator.cache[1], bounds, -1732382932);
            }

            return;
         }

         if (type == 4) {
            int entityIndex = client.hintArrow.getCountScaled((byte)24);
            WorldEntity target = (WorldEntity)NodeHashTable2.findNode(DayTime.currentEntry.worldEntities, entityIndex);
            if (null != target) {
               WorldViewManager.drawWorldViewOnMinimap(DayTime.currentEntry, target.getX(-1311470156), target.getY(1225884142), x, y, angles, MoveInterpolator.cache[1], bounds, -1732382932);
            }
         }
      }

   }

   /**
    * Draws a marker only within 80 pixels of the centre (80² = 6400), and does nothing for a null
    * sprite or a target farther away.
    */
   static void drawMarkerClipped(int x, int y, int dx, int dy, AngleTable angles, Bitmap sprite, RangeTable bounds) {
      if (null == sprite) {
         return;
      }

      int distanceSq = dx * dx + dy * dy;
      if (distanceSq > 6400) {
         return;
      }

      // Rotates the offset by the minimap angle in 16.16 fixed point, the same as the other marker
      // paths.
      int sin = AngleTable.cosineOf(angles, 257270637);
      int cos = AngleTable.cosineIntOf(angles, (byte)-116);
      int rotatedX = dy * sin + dx * cos >> 16;
      int rotatedY = cos * dy - dx * sin >> 16;
      // Beyond 50 pixels (50² = 2500) the sprite can cross the edge of the round shape, so it is
      // drawn against the span lists. Nearer sprites are drawn unclipped.
      if (distanceSq > 2500) {
         sprite.drawClipped(rotatedX + -119948239 * bounds.groupId / 2 - sprite.width / 2, bounds.flags * -79767073 / 2 - rotatedY - sprite.height / 2, x, y, bounds.groupId * -119948239, bounds.flags * -79767073, bounds.starts, bounds.lengths);
      } else {
         // The sprite is centred on its point by subtracting half its width and height.
         sprite.drawAt(rotatedX + (x + -119948239 * bounds.groupId / 2) - sprite.width / 2, y + bounds.flags * -79767073 / 2 - rotatedY - sprite.height / 2);
      }

   }

   /**
    * Fourth copy of the hint-target dispatch, with its own multipliers on the NPC y and the type 2
    * base y.
    */
   static void drawHintTargetQuaternary(WorldView2 entry, int x, int y, AngleTable angles, RangeTable bounds, int type) {
      if (type == 1) {
         ActorState npc = PendingLoginEntry.findInRegistry(client.hintArrow.getCountScaled((byte)-81), client.worldViews, -1508128989);
         if (null != npc) {
            WorldViewManager.drawWorldViewOnMinimap(npc.getWorldView(-1100565065), -1531135713 * npc.localX, 2109935512 * npc.localY, x, y, angles, MoveInterpolator.cache[1], bounds, -1732382932);
         }
      } else if (type == 2) {
         WorldView2 target = client.worldViews.findWorldViewAt(client.hintArrow.getFirst(-1248111588), client.hintArrow.getSecond((byte)0), -1727815739);
         WorldViewManager.drawWorldViewOnMinimap(target, PackedCoord.regionToCoord(client.hintArrow.getFirst(-1403290845) - -906921163 * target.baseX, (byte)1) + client.hintArrow.getOffsetX((short)219), PackedCoord.regionToCoord(client.hintArrow.getSecond((byte)0) - target.baseY * 1861234368, (byte)1) + client.hintArrow.getOffsetY((byte)0), x, y, angles, MoveInterpolator.cache[1], bounds, -1732382932);
      } else {
         if (type == 3) {
            int playerIndex = client.hintArrow.getCountScaled((byte)-4);
            WorldViewManager views = client.worldViews;
            PlayerEntity fallback = null;
            Iterator iterator = views.iterator();
            PlayerEntity found;

            while(true) {
               if (!iterator.hasNext()) {
                  found = fallback;
                  break;
               }

               WorldView2 view = (WorldView2)iterator.next();
               PlayerEntity candidate = (PlayerEntity)view.players.get(playerIndex);
               if (null == candidate) {
                  continue;
               }

               if (!view.isTopLevel(-1179529414)) {
                  found = candidate;
                  break;
               }

               fallback = candidate;
            }

            if (found != null) {
               WorldViewManager.drawWorldViewOnMinimap(found.getWorldView(-1551642840), -1531135713 * found.localX, found.localY * -1769018723, x, y, angles, MoveInterpolator.cache[1], bounds, -1732382932);
            }

            return;
         }

         if (type == 4) {
            int entityIndex = client.hintArrow.getCountScaled((byte)-106);
            WorldEntity target = (WorldEntity)NodeHashTable2.findNode(DayTime.currentEntry.worldEntities, entityIndex);
            if (null != target) {
               WorldViewManager.drawWorldViewOnMinimap(DayTime.currentEntry, target.getX(-1720568230), target.getY(478019650), x, y, angles, MoveInterpolator.cache[1], bounds, -1732382932);
            }
         }
      }

   }

   /**
    * Projects a local position through the view's transform, turns it into a pixel offset from the
    * local player, and hands it to drawDirectionalSprite to draw as a marker or rim arrow.
    */
   static final void drawProjectedHintSkewed(WorldView2 entry, int localX, int localY, int x, int y, AngleTable angles, Bitmap sprite, RangeTable bounds) {
      Vector3 position = ElementGroup.createFor(entry, localX, localY, 1891048895);
      int worldX = (int)position.x;
      int worldY = (int)position.z;
      Vector3.recycleStatic(position, 2134423209);
      drawDirectionalSprite(x, y, worldX / 32 - client.localPlayerX * 1074683503 / 32, worldY / 32 - 608030585 * client.localPlayerY / 32, angles, sprite, bounds);
   }

   /**
    * Same projection and delegation as drawProjectedHintSkewed.
    */
   static final void drawProjectedHint(WorldView2 entry, int localX, int localY, int x, int y, AngleTable angles, Bitmap sprite, RangeTable bounds) {
      Vector3 position = ElementGroup.createFor(entry, localX, localY, 1916895818);
      int worldX = (int)position.x;
      int worldY = (int)position.z;
      Vector3.recycleStatic(position, 2134423209);
      drawDirectionalSprite(x, y, worldX / 32 - client.localPlayerX * 1074683503 / 32, worldY / 32 - 608030585 * client.localPlayerY / 32, angles, sprite, bounds);
   }

   /**
    * Same steps again: project, return the vector to its pool, divide by 32, subtract the local
    * player, then draw through drawDirectionalSprite.
    */
   static final void drawProjectedHintWarped(WorldView2 entry, int localX, int localY, int x, int y, AngleTable angles, Bitmap sprite, RangeTable bounds) {
      Vector3 position = ElementGroup.createFor(entry, localX, localY, 1915724228);
      int worldX = (int)position.x;
      int worldY = (int)position.z;
      Vector3.recycleStatic(position, 2134423209);
      drawDirectionalSprite(x, y, worldX / 32 - client.localPlayerX * 1074683503 / 32, worldY / 32 - 608030585 * client.localPlayerY / 32, angles, sprite, bounds);
   }

   /**
    * Identical body to drawProjectedHint apart from the trailing argument passed to createFor.
    */
   static final void drawProjectedHintShifted(WorldView2 entry, int localX, int localY, int x, int y, AngleTable angles, Bitmap sprite, RangeTable bounds) {
      Vector3 position = ElementGroup.createFor(entry, localX, localY, 2086041588);
      int worldX = (int)position.x;
      int worldY = (int)position.z;
      Vector3.recycleStatic(position, 2134423209);
      drawDirectionalSprite(x, y, worldX / 32 - client.localPlayerX * 1074683503 / 32, worldY / 32 - 608030585 * client.localPlayerY / 32, angles, sprite, bounds);
   }

   /**
    * Same rim-arrow logic as drawDirectionalSprite, but with a different lower distance bound and
    * a different multiplier on the width used to centre the arrow.
    */
   static void drawDirectionalSpriteSkewed(int x, int y, int dx, int dy, AngleTable angles, Bitmap sprite, RangeTable bounds) {
      int distanceSq = dx * dx + dy * dy;
      if (distanceSq > -1371208056 && distanceSq < 90000) {
         int sin = AngleTable.cosineOf(angles, -755358924);
         int cos = AngleTable.cosineIntOf(angles, (byte)-53);
         double angle = Math.atan2(cos * dx + sin * dy >> 16, dy * cos - sin * dx >> 16);
         int radius = -119948239 * bounds.groupId / 2 - 25;
         int offsetX = (int)(Math.sin(angle) * radius);
         int offsetY = (int)(Math.cos(angle) * radius);
         int size = 20;
         arrowSprite.drawRotated(x + 1046804919 * bounds.groupId / 2 - size / 2 + offsetX, y + bounds.flags * -79767073 / 2 - size / 2 - offsetY - 10, size, size, 15, 15, angle, 256);
      } else {
         ModelLoader2.drawMarker(x, y, dx, dy, angles, sprite, bounds, 1468735682);
      }

   }

   /**
    * Matches drawDirectionalSprite: an arrow between 65 and 300 pixels, a plain marker otherwise.
    */
   static void drawDirectionalSpriteAlt(int x, int y, int dx, int dy, AngleTable angles, Bitmap sprite, RangeTable bounds) {
      int distanceSq = dx * dx + dy * dy;
      if (distanceSq > 4225 && distanceSq < 90000) {
         int sin = AngleTable.cosineOf(angles, -171645674);
         int cos = AngleTable.cosineIntOf(angles, (byte)-79);
         double angle = Math.atan2(cos * dx + sin * dy >> 16, dy * cos - sin * dx >> 16);
         int radius = -119948239 * bounds.groupId / 2 - 25;
         int offsetX = (int)(Math.sin(angle) * radius);
         int offsetY = (int)(Math.cos(angle) * radius);
         int size = 20;
         arrowSprite.drawRotated(x + -119948239 * bounds.groupId / 2 - size / 2 + offsetX, y + bounds.flags * -79767073 / 2 - size / 2 - offsetY - 10, size, size, 15, 15, angle, 256);
      } else {
         ModelLoader2.drawMarker(x, y, dx, dy, angles, sprite, bounds, 1634475517);
      }

   }

   /**
    * Same clearing as resetCaches; after it, the sprite arrays have to be reloaded before the
    * minimap is drawn again.
    */
   static void clearSprites() {
      arrowSprite = null;
      mapIcons = null;
      MoveInterpolator.cache = null;
      ImageDecoder.decodedImages = null;
   }

   /**
    * Another copy of the projection-then-drawDirectionalSprite helper.
    */
   static final void drawProjectedHintOffset(WorldView2 entry, int localX, int localY, int x, int y, AngleTable angles, Bitmap sprite, RangeTable bounds) {
      Vector3 position = ElementGroup.createFor(entry, localX, localY, 1581170708);
      int worldX = (int)position.x;
      int worldY = (int)position.z;
      Vector3.recycleStatic(position, 2134423209);
      drawDirectionalSprite(x, y, worldX / 32 - client.localPlayerX * 1074683503 / 32, worldY / 32 - 608030585 * client.localPlayerY / 32, angles, sprite, bounds);
   }

   /**
    * Checks the same three layers as drawTileObjects, but its pixel offsets, icon positions and
    * shape-9 colours are built from different constants.
    */
   static final void drawTileObjectsAlt(int plane, int tileX, int tileY, int colour, int flaggedColour) {
      ChunkMap chunkMap = DayTime.currentEntry.scene;
      long primaryTag = ConstantsHolder.getWallObjectTag(chunkMap, plane, tileX, tileY);
      if (0L != primaryTag) {
         // Orientation comes from bits 6 and 7 and shape from the low five bits, the same split as
         // the other painters.
         int attributes = chunkMap.getObjectFlags(plane, tileX, tileY, primaryTag);
         int orientation = attributes >> 6 & 3;
         int shape = attributes & 0x1f;
         int pixelColour = colour;
         if (ErrorReporter.isFlagged(primaryTag)) {
            pixelColour = flaggedColour;
         }

         int[] pixels = SceneCamera.worldViewRef.pixels;
         int offset = 2048 * (-193291225 - tileY) + (24624 + tileX * 4);
         ObjectDefinition2 definition = DefinitionLookup.getDefinition(DefinitionLookup.idFromTag(primaryTag), (byte)63);
         // A wall with a map scene id draws only its icon and no strokes.
         if (definition.mapSceneId * -2067711177 != -1) {
            FlagSprite icon = mapIcons[-2067711177 * definition.mapSceneId];
            if (icon != null) {
               icon.drawAt(48 + tileX * 4 + (definition.sizeX * 1870444638 - icon.width) / 2, (-1033173332 * definition.sizeY - icon.height) / 2 + ((104 - tileY - definition.sizeY * -1020250915) * 4 + 48));
            }
         } else {
            if (shape == 0 || 2 == shape) {
               if (orientation == 0) {
                  pixels[offset] = pixelColour;
                  pixels[194729506 + offset] = pixelColour;
                  pixels[-312512165 + offset] = pixelColour;
                  pixels[-1382636477 + offset] = pixelColour;
               } else if (orientation == 1) {
                  pixels[offset] = pixelColour;
                  pixels[1 + offset] = pixelColour;
                  pixels[2 + offset] = pixelColour;
                  pixels[3 + offset] = pixelColour;
               } else if (orientation == 2) {
                  pixels[offset + 3] = pixelColour;
                  pixels[offset + 3 - 909357704] = pixelColour;
                  pixels[offset + 3 + 1024] = pixelColour;
                  pixels[offset + 3 + 1536] = pixelColour;
               } else if (3 == orientation) {
                  pixels[-1622297752 + offset] = pixelColour;
                  pixels[offset + 1732389316 + 1] = pixelColour;
                  pixels[2 + (offset + 1536)] = pixelColour;
                  pixels[3 + (1536 + offset)] = pixelColour;
               }
            }

            if (shape == 3) {
               if (0 == orientation) {
                  pixels[offset] = pixelColour;
               } else if (orientation == 1) {
                  pixels[3 + offset] = pixelColour;
               } else if (2 == orientation) {
                  pixels[-1069233965 + (3 + offset)] = pixelColour;
               } else if (3 == orientation) {
                  pixels[-590952663 + offset] = pixelColour;
               }
            }

            if (shape == 2) {
               if (3 == orientation) {
                  pixels[offset] = pixelColour;
                  pixels[offset + 512] = pixelColour;
                  pixels[-1742921995 + offset] = pixelColour;
                  pixels[1536 + offset] = pixelColour;
               } else if (orientation == 0) {
                  pixels[offset] = pixelColour;
                  pixels[1 + offset] = pixelColour;
                  pixels[offset + 2] = pixelColour;
                  pixels[offset + 3] = pixelColour;
               } else if (orientation == 1) {
                  pixels[offset + 3] = pixelColour;
                  pixels[512 + (offset + 3)] = pixelColour;
                  pixels[offset + 3 + 1024] = pixelColour;
                  pixels[3 + offset + 1536] = pixelColour;
               } else if (2 == orientation) {
                  pixels[-795762353 + offset] = pixelColour;
                  pixels[offset - 959390672 + 1] = pixelColour;
                  pixels[1536 + offset + 2] = pixelColour;
                  pixels[1283578600 + offset + 3] = pixelColour;
               }
            }
         }
      }

      // A game object draws an icon when it has a map scene id, otherwise pixels only for shape 9.
      long secondaryTag = chunkMap.getGameObjectTag(plane, tileX, tileY);
      if (0L != secondaryTag) {
         int attributes = chunkMap.getObjectFlags(plane, tileX, tileY, secondaryTag);
         int orientation = attributes >> 6 & 3;
         int shape = attributes & 0x1f;
         ObjectDefinition2 definition = DefinitionLookup.getDefinition(DefinitionLookup.idFromTag(secondaryTag), (byte)79);
         if (-1 != -2067711177 * definition.mapSceneId) {
            FlagSprite icon = mapIcons[533601753 * definition.mapIconId];
            if (icon != null) {
               int iconOffsetX = (definition.sizeX * -1935788164 - icon.width) / 2;
               int iconOffsetY = (definition.sizeY * -1033173332 - icon.height) / 2;
               icon.drawAt(tileX * 4 + 48 + iconOffsetX, 4 * (2144314104 - tileY - 904754088 * definition.sizeY) + 48 + iconOffsetY);
            }
         } else if (9 == shape) {
            int pixelColour = 15658734;
            if (ErrorReporter.isFlagged(secondaryTag)) {
               pixelColour = -637211158;
            }

            int[] pixels = SceneCamera.worldViewRef.pixels;
            int offset = (-521981596 - tileY) * -1826227500 + (24624 + tileX * 4);
            if (orientation != 0 && 2 != orientation) {
               pixels[offset] = pixelColour;
               pixels[1 + (512 + offset)] = pixelColour;
               pixels[1024 + offset + 2] = pixelColour;
               pixels[3 + (offset + 1072171323)] = pixelColour;
            } else {
               pixels[1536 + offset] = pixelColour;
               pixels[1 + (-32086644 + offset)] = pixelColour;
               pixels[2 + (offset + 512)] = pixelColour;
               pixels[offset + 3] = pixelColour;
            }
         }
      }

      // A ground decoration contributes an icon only.
      long tertiaryTag = chunkMap.getGroundDecorationTag(plane, tileX, tileY);
      if (tertiaryTag != 0L) {
         ObjectDefinition2 definition = DefinitionLookup.getDefinition(DefinitionLookup.idFromTag(tertiaryTag), (byte)82);
         if (-1 != -2067711177 * definition.mapSceneId) {
            FlagSprite icon = mapIcons[-2067711177 * definition.mapSceneId];
            if (icon != null) {
               int iconOffsetX = (2081658153 * definition.sizeX - icon.width) / 2;
               int iconOffsetY = (definition.sizeY * 1719737258 - icon.height) / 2;
               icon.drawAt(iconOffsetX + (tileX * 4 + 48), 4 * (-467863080 - tileY - definition.sizeY * 1514700163) + 48 + iconOffsetY);
            }
         }
      }

   }

   /**
    * Paints one tile's objects into the minimap image: walls as edge lines, diagonal game objects
    * as diagonals, and any object with a map scene id as an icon.
    */
   static final void drawTileObjects(int plane, int tileX, int tileY, int colour, int flaggedColour) {
      ChunkMap chunkMap = DayTime.currentEntry.scene;
      // A zero tag means no wall on the tile, and the method moves straight on to the game-object
      // layer.
      long primaryTag = ConstantsHolder.getWallObjectTag(chunkMap, plane, tileX, tileY);
      if (0L != primaryTag) {
         int attributes = chunkMap.getObjectFlags(plane, tileX, tileY, primaryTag);
         int orientation = attributes >> 6 & 3;
         int shape = attributes & 0x1f;
         int pixelColour = colour;
         if (ErrorReporter.isFlagged(primaryTag)) {
            pixelColour = flaggedColour;
         }

         int[] pixels = SceneCamera.worldViewRef.pixels;
         // Gives the tile block's origin. Each tile is 4 rows of 512 (2048), rows count from the
         // top so y is flipped, and 24624 is the (48, 48) origin. tileX 1, tileY 0 gives 2048 ×
         // 103 + 24624 + 4 = 235572, which is pixel (52, 460).
         int offset = 2048 * (103 - tileY) + (24624 + tileX * 4);
         ObjectDefinition2 definition = DefinitionLookup.getDefinition(DefinitionLookup.idFromTag(primaryTag), (byte)67);
         // An icon replaces the line drawing. It is centred on the object's footprint, with y
         // measured from the footprint's top edge (104 - tileY - sizeY).
         if (definition.mapSceneId * -2067711177 != -1) {
            FlagSprite icon = mapIcons[-2067711177 * definition.mapSceneId];
            if (icon != null) {
               icon.drawAt(48 + tileX * 4 + (definition.sizeX * -1935788164 - icon.width) / 2, (-1033173332 * definition.sizeY - icon.height) / 2 + ((104 - tileY - definition.sizeY * -258293333) * 4 + 48));
            }
         } else {
            if (shape == 0 || 2 == shape) {
               // Orientation 0 draws the left column, four rows down at 0, 512, 1024 and 1536.
               if (orientation == 0) {
                  pixels[offset] = pixelColour;
                  pixels[512 + offset] = pixelColour;
                  pixels[1024 + offset] = pixelColour;
                  pixels[1536 + offset] = pixelColour;
               } else if (orientation == 1) {
                  pixels[offset] = pixelColour;
                  pixels[1 + offset] = pixelColour;
                  pixels[2 + offset] = pixelColour;
                  pixels[3 + offset] = pixelColour;
               } else if (orientation == 2) {
                  pixels[offset + 3] = pixelColour;
                  pixels[offset + 3 + 512] = pixelColour;
                  pixels[offset + 3 + 1024] = pixelColour;
                  pixels[offset + 3 + 1536] = pixelColour;
               } else if (3 == orientation) {
                  pixels[1536 + offset] = pixelColour;
                  pixels[offset + 1536 + 1] = pixelColour;
                  pixels[2 + (offset + 1536)] = pixelColour;
                  pixels[3 + (1536 + offset)] = pixelColour;
               }
            }

            // Shape 3 is a single corner pixel: top-left, top-right, bottom-right and bottom-left
            // for orientations 0 to 3.
            if (shape == 3) {
               if (0 == orientation) {
                  pixels[offset] = pixelColour;
               } else if (orientation == 1) {
                  pixels[3 + offset] = pixelColour;
               } else if (2 == orientation) {
                  pixels[1536 + (3 + offset)] = pixelColour;
               } else if (3 == orientation) {
                  pixels[1536 + offset] = pixelColour;
               }
            }

            // Shape 2 also draws the next edge clockwise, giving an L: orientation 0 draws left
            // and top, 1 top and right, 2 right and bottom, and 3 bottom and left.
            if (shape == 2) {
               if (3 == orientation) {
                  pixels[offset] = pixelColour;
                  pixels[offset + 512] = pixelColour;
                  pixels[1024 + offset] = pixelColour;
                  pixels[1536 + offset] = pixelColour;
               } else if (orientation == 0) {
                  pixels[offset] = pixelColour;
                  pixels[1 + offset] = pixelColour;
                  pixels[offset + 2] = pixelColour;
                  pixels[offset + 3] = pixelColour;
               } else if (orientation == 1) {
                  pixels[offset + 3] = pixelColour;
                  pixels[512 + (offset + 3)] = pixelColour;
                  pixels[offset + 3 + 1024] = pixelColour;
                  pixels[3 + offset + 1536] = pixelColour;
               } else if (2 == orientation) {
                  pixels[1536 + offset] = pixelColour;
                  pixels[offset + 1536 + 1] = pixelColour;
                  pixels[1536 + offset + 2] = pixelColour;
                  pixels[1536 + offset + 3] = pixelColour;
               }
            }
         }
      }

      long secondaryTag = chunkMap.getGameObjectTag(plane, tileX, tileY);
      if (0L != secondaryTag) {
         int attributes = chunkMap.getObjectFlags(plane, tileX, tileY, secondaryTag);
         int orientation = attributes >> 6 & 3;
         int shape = attributes & 0x1f;
         ObjectDefinition2 definition = DefinitionLookup.getDefinition(DefinitionLookup.idFromTag(secondaryTag), (byte)38);
         // Game objects with a map scene id draw their icon the same way as walls, centred on
         // their footprint.
         if (-1 != -2067711177 * definition.mapSceneId) {
            FlagSprite icon = mapIcons[-2067711177 * definition.mapSceneId];
            if (icon != null) {
               int iconOffsetX = (definition.sizeX * -1935788164 - icon.width) / 2;
               int iconOffsetY = (definition.sizeY * -1033173332 - icon.height) / 2;
               icon.drawAt(tileX * 4 + 48 + iconOffsetX, 4 * (104 - tileY - -258293333 * definition.sizeY) + 48 + iconOffsetY);
            }
         } else if (9 == shape) {
            // Shape 9 ignores the colour arguments and uses this fixed colour, or the one below
            // for a flagged tag.
            int pixelColour = 15658734;
            if (ErrorReporter.isFlagged(secondaryTag)) {
               pixelColour = 15597568;
            }

            int[] pixels = SceneCamera.worldViewRef.pixels;
            int offset = (103 - tileY) * 2048 + (24624 + tileX * 4);
            if (orientation != 0 && 2 != orientation) {
               pixels[offset] = pixelColour;
               pixels[1 + (512 + offset)] = pixelColour;
               pixels[1024 + offset + 2] = pixelColour;
               pixels[3 + (offset + 1536)] = pixelColour;
            } else {
               pixels[1536 + offset] = pixelColour;
               pixels[1 + (1024 + offset)] = pixelColour;
               pixels[2 + (offset + 512)] = pixelColour;
               pixels[offset + 3] = pixelColour;
            }
         }
      }

      // Ground decorations draw only an icon and never pixels.
      long tertiaryTag = chunkMap.getGroundDecorationTag(plane, tileX, tileY);
      if (tertiaryTag != 0L) {
         ObjectDefinition2 definition = DefinitionLookup.getDefinition(DefinitionLookup.idFromTag(tertiaryTag), (byte)102);
         if (-1 != -2067711177 * definition.mapSceneId) {
            FlagSprite icon = mapIcons[-2067711177 * definition.mapSceneId];
            if (icon != null) {
               int iconOffsetX = (-1935788164 * definition.sizeX - icon.width) / 2;
               int iconOffsetY = (definition.sizeY * -1033173332 - icon.height) / 2;
               icon.drawAt(iconOffsetX + (tileX * 4 + 48), 4 * (104 - tileY - definition.sizeY * -258293333) + 48 + iconOffsetY);
            }
         }
      }

   }

   /**
    * Reads a count-prefixed list of typed key-value entries into a hash table, creating the table
    * when params is null, and returns it. Entries are added to a table that is passed in.
    */
   static final NodeHashTable2 readParams(ByteBuffer3 buffer, NodeHashTable2 params, int guard) {
      try {
         // The count is one unsigned byte, so 0 to 255 entries. A count of 0 returns params
         // unchanged, or a new empty table when params is null.
         int count = buffer.readUnsignedByte((byte)-54);
         if (null == params) {
            // A guard at or below -23846183 throws IllegalStateException. Here that happens after
            // the count byte has already been read.
            if (guard <= -23846183) {
               throw new IllegalStateException();
            }

            // The table capacity comes from LayoutMode.nextPowerOfTwo of the entry count.
            int capacity = LayoutMode.nextPowerOfTwo(count, 1769968688);
            params = new NodeHashTable2(capacity);
         }

         for(int index = 0; index < count; ++index) {
            if (guard <= -23846183) {
               throw new IllegalStateException();
            }

            // Each entry is a type byte, then a key read with readMedium, then a value whose width
            // depends on the type.
            int valueType = buffer.readUnsignedByte((byte)-99);
            int key = buffer.readMedium((byte)-28);
            Node3 value;
            // Type 1 holds a string, type 2 a long, and every other type an int, so an unknown
            // type still reads four bytes.
            if (1 == valueType) {
               if (guard <= -23846183) {
                  throw new IllegalStateException();
               }

               value = new ObjectHolder(ByteBuffer3.readString(buffer, (byte)6));
            } else if (2 == valueType) {
               if (guard <= -23846183) {
                  throw new IllegalStateException();
               }

               value = new MessageEvent(buffer.readLong(-1132248503));
            } else {
               value = new IntegerValueNode(buffer.readInt(-628562557));
            }

            // Each value is stored under its key, so entries from an earlier call on the same
            // table stay in it.
            NodeHashTable2.putNode(params, value, key);
         }

         return params;
      } catch (RuntimeException e) {
         // Runtime failures while reading are rethrown through FriendsManager.wrapException with a
         // label naming this method.
         throw FriendsManager.wrapException(e, new StringBuilder().append("bn.ag(").append(')').toString());
      }
   }

   /**
    * Runs the event through ScriptRunner.run, passing null as the second argument and true as the
    * third.
    */
   static void runScriptEvent(ArgList event, int guard) {
      try {
         ScriptRunner.run(event, null, true, 881320147);
         return;
      } catch (RuntimeException e) {
         // Runtime failures from the script are rethrown through FriendsManager.wrapException with
         // this method's label.
         throw FriendsManager.wrapException(e, new StringBuilder().append("bn.aj(").append(')').toString());
      }
   }
}
