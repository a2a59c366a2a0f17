/*
 * Decodes compact per-tile map records from a ByteBuffer3 into arrays indexed as [level][x][y],
 * and tracks whether a region is decoded and ready. A subclass supplies readTileData. loadFrom and
 * applyPayload run it and then set decoded and ready, and isComplete or checkLoaded reports that
 * pair, while the clear and reset methods null the five tile arrays again. The tile readers share
 * one record layout: a header whose low bit picks a short overlay/floor form and whose other bits
 * give overlay, object and plane information, followed by floor, overlay and object entries. The
 * class also holds unrelated static helpers: a script opcode handler that pushes widget and
 * text-editor properties, a Windows-1252 encoder and two entity-position updaters.
 */
package unnamed;

import java.util.LinkedList;

public abstract class TileMapData {
   /**
    * Floor ids per [level][x][y]. The tile readers here write only level 0, one unsigned short per
    * tile.
    */
   short[][][] tileFloorIds;
   int baseX;
   int baseY;
   /**
    * Objects on each tile, one array per level. A slot is replaced only when the stream gives a
    * non-zero count for that level, so a zero count leaves the earlier slot value in place.
    */
   ClientUtils[][][][] tileObjects;
   /**
    * Low two bits of each overlay's packed byte, so rotations fall in 0 to 3.
    */
   byte[][][] tileOverlayRotations;
   int localX;
   int localY;
   /**
    * Overlay ids per [level][x][y]. A level is written only when its stream value is non-zero, so
    * a zero keeps the earlier id.
    */
   short[][][] tileOverlayIds;
   int tickCount;
   /**
    * Set together with decoded after readTileData returns normally. Both must be true for
    * isComplete and checkLoaded to report a loaded region.
    */
   boolean ready;
   int frameCounter;
   /**
    * Starts false, so a new instance is not complete until loadFrom or applyPayload has run.
    */
   boolean decoded = false;
   /**
    * The packed byte shifted right by two, which drops the rotation bits.
    */
   byte[][][] tileOverlayShapes;
   public static final int MAX_VALUE_INDEX = 62;

   /**
    * Decodes one tile at (x, y): a floor id for level 0; then, if flag bit 2 is set, a count byte
    * and that many overlay entries; then, if bit 4 is set, one object list per plane. Each field
    * starts where the previous one ended, so the reads must keep this order. Example: flags 0x0E
    * gives planes = ((0x08 >> 3) + 1) = 2, with overlays and objects both present.
    */
   void readTile(int x, int y, ByteBuffer3 buffer, int flags) {
      // Bits 3-4 hold the plane count minus one, bit 1 marks overlays, bit 2 marks objects
      int planes =  ((flags & 0x18) >> 3) + 1;
      boolean hasOverlay = 0 != (flags & 2);
      boolean hasObjects = 0 != (flags & 4);
      // Only level 0 gets a floor id, whatever the plane count.
      this.tileFloorIds[0][x][y] = (short)buffer.readUShort(1425104011);
      int count;
      int level;
      if(hasOverlay) {
         // The overlay count comes from the stream, not from planes, so the overlay arrays need at
         // least that many levels or the write fails with an index error.
         count = buffer.readUByte((byte)-47);

         for(level = 0; level < count; ++level) {
            int value = buffer.readUShort(-1220807341);
            // A zero overlay id has no packed byte after it, so the next read is the following
            // level's id.
            if(0 != value) {
               this.tileOverlayIds[level][x][y] = (short)value;
               // Example: packed 13 (binary 1101) gives shape 3 and rotation 1.
               int packed = buffer.readUByte((byte) -39);
               this.tileOverlayShapes[level][x][y] = (byte)(packed >> 2);
               this.tileOverlayRotations[level][x][y] = (byte)(packed & 3);
            }
         }
      }

      if(hasObjects) {
         // Unlike overlays, object lists are read once per plane from the header, and each list
         // has its own count byte.
         for(level = 0; level < planes; ++level) {
            count = buffer.readUByte((byte)-30);
            if(0 != count) {

               // A new array replaces the tile's list on this level, so objects decoded earlier
               // for it are dropped.
               ClientUtils[] objects = this.tileObjects[level][x][y] = new ClientUtils[count];

               for(int index = 0; index < count; ++index) {
                  // Each object is a type read through the LEGACY registry backend, then a packed
                  // byte split like the overlay one into shape and rotation.
                  int type = buffer.readByType(Registry.LEGACY.backend, 516186386);
                  int packed = buffer.readUByte((byte) -22);
                  objects[index] = new ClientUtils(type, packed >> 2, packed & 3);
               }
            }
         }
      }

   }

   /**
    * Same layout as readTile, but it writes into the given instance and takes a guard byte. The
    * callers in this class pass 17, 38 and -25, all above -50, so none of the guard checks fire
    * for them.
    */
   public static void decodeTileStatic(TileMapData tiles, int x, int y, ByteBuffer3 buffer, int flags, byte guard) {
      if(tiles == null){
         tiles.decodeTileInstance(x, x, buffer, x, guard);
      }
      try {
         int planes =  ((flags & 0x18) >> 3) + 1;
         boolean hasOverlay = 0 != (flags & 2);
         if(hasOverlay && guard <=-50)throw new IllegalStateException();
         boolean hasObjects = 0 != (flags & 4);
         if(hasObjects && guard <=-50)throw new IllegalStateException();
         // Floor id first; the overlay and object sections follow in the same order as readTile.
         tiles.tileFloorIds[0][x][y] = (short)buffer.readUShort(557026406);
         int count;
         if(hasOverlay) {
            if(guard <=-50)return;
            count = buffer.readUByte((byte)-103);

            for(int level = 0; level < count; ++level) {
               if(guard <=-50)return;
               int value = buffer.readUShort(673999168);
               if(0 != value) {
                  tiles.tileOverlayIds[level][x][y] = (short)value;
                  int packed = buffer.readUByte((byte) -4);
                  tiles.tileOverlayShapes[level][x][y] = (byte)(packed >> 2);
                  tiles.tileOverlayRotations[level][x][y] = (byte)(packed & 3);
               }
            }
         }

         if(hasObjects) {
            for(int level = 0; level < planes; ++level) {
               if(guard <=-50)throw new IllegalStateException();
               count = buffer.readUByte((byte) -80);
               // An empty level leaves tiles.tileObjects unchanged for this tile.
               if(0 == count) {
                  if(guard <=-50)throw new IllegalStateException();
               } else{
                  ClientUtils[] objects = tiles.tileObjects[level][x][y] = new ClientUtils[count];
                  for(int index = 0; index < count; ++index) {
                     if(guard <=-50)return;
                     int type = buffer.readByType(Registry.LEGACY.backend, 46304804);
                     int packed = buffer.readUByte((byte) -92);
                     objects[index] = new ClientUtils(type, packed >> 2, packed & 3);
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         // Any runtime failure, including an index error from an oversized count, is rethrown as
         // what FriendsManager.wrapException returns for it, tagged with a short label; the other
         // methods here follow the same pattern.
         throw FriendsManager.wrapException(e, "hy.an(" + ')');
      }
   }


   /**
    * Returns tickCount multiplied by a fixed constant, so the raw field is not the value callers
    * receive. getTickCountChecked returns the same product.
    */
   int getTickCount() {
      return this.tickCount * -2001559671;
   }

   /**
    * Short tile form: an overlay id for level 0 only when flag bit 2 is set, then the floor id.
    * The overlay comes before the floor here, the reverse of the full form's order.
    */
   void readTileOverlay(int x, int y, ByteBuffer3 buffer, int flags) {
      boolean hasOverlay = 0 != (flags & 2);
      if(hasOverlay) {
         this.tileOverlayIds[0][x][y] = (short) buffer.readUShort(97083222);
      }

      this.tileFloorIds[0][x][y] = (short) buffer.readUShort(-1764530144);
   }

   /**
    * Short form used by the header dispatchers when the header's low bit is set; it reads the same
    * fields as readTileOverlay. When an overlay is present, the guard must be above -1868817268,
    * which holds for every call in this class.
    */
   void readTileUnderlay(int x, int y, ByteBuffer3 buffer, int flags, int guard) {
      try{
         boolean hasOverlay = 0 != (flags & 2);
         if(hasOverlay){
            if(guard <= -1868817268)throw new IllegalStateException();
            this.tileOverlayIds[0][x][y] = (short)buffer.readUShort(-1498760348);
         }
         this.tileFloorIds[0][x][y] = (short)buffer.readUShort(121201342);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "hy.aw(" + ')');
      }
   }

   /**
    * Implemented by subclasses to fill the tile arrays from a whole region buffer. loadFrom and
    * applyPayload call it and mark the data decoded only if it returns normally.
    */
   abstract void readTileData(ByteBuffer3 buffer, int guard);

   /**
    * Drops the decoded tiles once the region has been drawn; it has to be decoded again before it
    * is drawn anew.
    */
   void clearData(int dummy) {
      this.tileFloorIds = null;
      this.tileOverlayIds = null;
      this.tileOverlayShapes = null;
      this.tileOverlayRotations = null;
      this.tileObjects = null;
      // ready is left as it was, yet isComplete still reports false because decoded is now false.
      this.decoded = false;
   }

   /**
    * Returns frameCounter times a fixed constant. getFrameCounter, getFrameTime and getFrameIndex
    * compute the same product without the exception wrapping.
    */
   int getFrameCountSafe(byte b) {
      try{
         return this.frameCounter * 1692918019;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "hy.bo(" + ')');
      }

   }

   /**
    * Another copy of the readTile layout that writes into obj instead of this; field order and
    * array targets are identical.
    */
   public static void readTileInfo(TileMapData obj, int x, int y, ByteBuffer3 buffer, int flags) {
      if(obj == null){
         obj.checkLoaded(x);
      }
      int planes =  ((flags & 0x18) >> 3) + 1;
      boolean hasOverlay = 0 != (flags & 2);
      boolean hasObjects = 0 != (flags & 4);
      obj.tileFloorIds[0][x][y] = (short)buffer.readUShort(-599293969);
      int count;
      int level;
      if(hasOverlay) {
         count = buffer.readUByte((byte)-91);


         for(level = 0; level < count; ++level) {
            int value = buffer.readUShort(-151279324);
            if(0 != value) {
               obj.tileOverlayIds[level][x][y] = (short)value;
               int packed = buffer.readUByte((byte) -36);
               obj.tileOverlayShapes[level][x][y] = (byte)(packed >> 2);
               obj.tileOverlayRotations[level][x][y] = (byte)(packed & 3);
            }
         }
      }

      if(hasObjects) {
         for(level = 0; level < planes; ++level) {
            count = buffer.readUByte((byte)-6);
            if(0 != count) {

               ClientUtils[] objects = obj.tileObjects[level][x][y] = new ClientUtils[count];

               for(int index = 0; index < count; ++index) {
                  int type = buffer.readByType(Registry.LEGACY.backend, 512607943);
                  int packed = buffer.readUByte((byte) -123);
                  objects[index] = new ClientUtils(type, packed >> 2, packed & 3);
               }
            }
         }
      }

   }

   int getTickCountChecked(byte b) {
      try{
         return this.tickCount * -2001559671;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "hy.bh(" + ')');
      }

   }

   /**
    * Static form of applyPayload. With a non-null buffer and flags equal to 854810748, it runs
    * readTileData and then sets decoded and ready. A null buffer does nothing, and any other flags
    * value throws before reading.
    */
   public static void applyData(TileMapData obj, ByteBuffer3 buffer, int flags) {
      if(obj == null){
         obj.applyPayload(buffer, flags);
      }
      try{
         if(buffer != null) {
            if(flags != 854810748)throw new IllegalStateException();
            obj.readTileData(buffer, -1812616310);
            // Both flags are set only after readTileData returns, so a decode that throws leaves
            // them as they were.
            obj.decoded = true;
            obj.ready = true;
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "hy.at(" + ')');
      }
   }

   abstract void readPayload(ByteBuffer3 buffer);

   abstract void readExtra(ByteBuffer3 buffer);

   TileMapData() {
      this.ready = false;
      new LinkedList<>();
   }

   /**
    * Static form of checkLoaded. It returns false unless decoded and ready are both set; when they
    * are, it returns true only if i is below -777092536 and throws otherwise.
    */
   public static boolean isLoaded(TileMapData obj, int i) {
      if(obj == null){
         return obj.checkLoaded(i);
      }
      try{
         boolean loaded = obj.decoded && obj.ready;
         if(loaded){
            if(i >= -777092536)throw new IllegalStateException();
            return true;
         }else return false;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "hy.ay(" + ')');
      }

   }

   /**
    * Check with no guard: true only when decoded and ready are both set, which follows a
    * successful loadFrom or applyPayload and ends with any clear or reset.
    */
   public static boolean isComplete(TileMapData tiles) {
      return tiles.decoded && tiles.ready;
   }


   /**
    * Runs the subclass decoder over the whole buffer and marks the data decoded and ready. A null
    * buffer is ignored and leaves both flags unchanged.
    */
   void loadFrom(ByteBuffer3 buffer) {
      if(null != buffer) {
         this.readTileData(buffer, -1867649579);
         this.decoded = true;
         this.ready = true;
      }

   }

   int getFrameCounter() {
      return this.frameCounter * 1692918019;
   }

   /**
    * Dispatches one tile by a header byte. A header of 0 means an empty tile, and nothing more is
    * read. An odd header takes the short form, for example 3, which reads an overlay id and then
    * the floor id. An even header is passed as flags to decodeTileStatic, for example 6, which
    * gives overlays, objects and one plane.
    */
   void readTileRecord(int x, int y, ByteBuffer3 buffer) {
      int count = buffer.readUByte((byte)-105);
      if(0 == count)return;
      if(0 != (count & 1)) {
         this.readTileUnderlay(x, y, buffer, count, -828857584);
      } else{
         decodeTileStatic(this, x, y, buffer, count, (byte) 17);
      }
   }
   
   /**
    * Same fields and order as readTileOverlay: an optional level-0 overlay id, then the floor id.
    */
   void readTileOverlayFlags(int x, int y, ByteBuffer3 buffer, int flags) {
      boolean hasOverlay = 0 != (flags & 2);
      if(hasOverlay) {
         this.tileOverlayIds[0][x][y] = (short) buffer.readUShort(1338684608);
      }

      this.tileFloorIds[0][x][y] = (short) buffer.readUShort(1361090626);
   }


   /**
    * Copy of the readTile layout that writes into obj; field order and array targets match
    * readTile.
    */
   public static void readTileGroup(TileMapData obj, int x, int y, ByteBuffer3 buffer, int flags) {
      if(obj == null){
         obj.getFrameIndex();
      }
      int planes =  ((flags & 0x18) >> 3) + 1;
      boolean hasOverlay = 0 != (flags & 2);
      boolean hasObjects = 0 != (flags & 4);
      obj.tileFloorIds[0][x][y] = (short)buffer.readUShort(837442474);
      int count;
      int level;
      if(hasOverlay) {
         count = buffer.readUByte((byte)6);

         for(level = 0; level < count; ++level) {
            int value = buffer.readUShort(-348623041);
            if(0 != value) {
               obj.tileOverlayIds[level][x][y] = (short)value;
               int packed = buffer.readUByte((byte) -115);
               obj.tileOverlayShapes[level][x][y] = (byte)(packed >> 2);
               obj.tileOverlayRotations[level][x][y] = (byte)(packed & 3);
            }
         }
      }

      if(hasObjects) {
         for(level = 0; level < planes; ++level) {
            count = buffer.readUByte((byte)-113);
            if(0 != count) {

               ClientUtils[] objects = obj.tileObjects[level][x][y] = new ClientUtils[count];

               for(int index = 0; index < count; ++index) {
                  int type = buffer.readByType(Registry.LEGACY.backend, -2012051444);
                  int packed = buffer.readUByte((byte) -65);
                  objects[index] = new ClientUtils(type, packed >> 2, packed & 3);
               }
            }
         }
      }

   }

   /**
    * Handles script opcodes 1600 to 1634, except 1615 and 1616, by reading a property of one
    * widget and pushing it onto the script stacks. It returns 1 when the opcode is handled and 2
    * for any other opcode. The widget is ColorPalette.currentModel when active is true and
    * KeyInputBuffer.activeWidget otherwise. For the opcodes that check it, file must equal
    * -1769928670 or the call throws.
    */
   static int runScriptOp(int opcode, ClientScript script, boolean active, int file) {
      try {
         Widget2 widget = active ? ColorPalette.currentModel : KeyInputBuffer.activeWidget;
         if(1600 == opcode) {
            if(file != -1769928670)throw new IllegalStateException();
            // Int results advance Stack.intStackPointer, which is kept in a scaled form, and write
            // the slot just below the decoded new pointer. The other int pushes repeat this
            // pattern, except 1633 and 1634.
            Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = widget.scrollX * 1235669439;
            return 1;
         } else if(opcode == 1601) {
            if(file != -1769928670)throw new IllegalStateException();
            Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = widget.scrollY * 691097547;
            return 1;
         } else if(opcode == 1602) {
            if(file != -1769928670)throw new IllegalStateException();
            // Type 12 widgets with a text editor report the editor's live text. Any other widget,
            // or a type 12 widget without an editor, falls through to textValue.
            if(12 == -148762541 * widget.type) {
               TextEditor editor = Widget2.getTextEditor(widget, (byte) 11);
               if(null != editor) {
                  if(file != -1769928670)throw new IllegalStateException();
                  // String results go to Stack.objectStack at an index computed from
                  // NamedNode.stackPointer after its adjustment, in the same scaled form as the
                  // int pointer.
                  Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = editor.getBuffer(1500492085).getTextValue(-445150209);
                  return 1;
               }
            }

            Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = widget.textValue;
            return 1;
         } else if(opcode == 1603) {
            if(file != -1769928670)throw new IllegalStateException();
            Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = widget.contentWidth * 1656514659;
            return 1;
         } else if(opcode == 1604) {
            if(file != -1769928670)throw new IllegalStateException();
            Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = widget.scrollHeight * -1721518921;
            return 1;
         } else if(opcode == 1605) {
            if(file != -1769928670)throw new IllegalStateException();
            Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = widget.scale * -89136193;
            return 1;
         } else if(1606 == opcode) {
            if(file != -1769928670)throw new IllegalStateException();
            Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = widget.alpha * -2108428495;
            return 1;
         } else if(opcode == 1607) {
            Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = widget.colorId * -98325393;
            return 1;
         } else if(1608 == opcode) {
            if(file != -1769928670)throw new IllegalStateException();
            Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = widget.spriteId * 1609818501;
            return 1;
         } else if(opcode == 1609) {
            Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = widget.offsetX * 2130936867;
            return 1;
         } else if(opcode == 1610) {
            if(file != -1769928670)throw new IllegalStateException();
            Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = widget.offsetY * -531174251;
            return 1;
         } else if(opcode == 1611) {
            Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = widget.rowHeight * 594747865;
            return 1;
         } else if(opcode == 1612) {
            if(file != -1769928670)throw new IllegalStateException();
            Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -567087799 * widget.flags;
            return 1;
         } else if(1613 == opcode) {
            // Reads the value through the widget's dataSource rather than from a field on the
            // widget.
            Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = widget.dataSource.getValue(584388533);
            return 1;
         } else if(opcode == 1614) {
            if(file != -1769928670)throw new IllegalStateException();
            Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = widget.hidden?1:0;
            return 1;
         } else if(opcode == 1617) {
            if(file != -1769928670)throw new IllegalStateException();
            ConfigHelper config = widget.getConfig(-1139490201);
            // Config-based opcodes push 0 when the widget has no config.
            Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = null != config?config.heightUnits * -1088347423:0;
            return 1;
         } if(opcode == 1618) {
            ConfigHelper config = widget.getConfig(1275073645);
            Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = config != null?-298509197 * config.levelIndex:0;
            return 1;
         } else if(1619 == opcode) {
            if(file != -1769928670)throw new IllegalStateException();
            TextEditor editor = Widget2.getTextEditor(widget, (byte) 112);
            Object[] stack = Stack.objectStack;
            int index = (NamedNode.stackPointer -= 1540699919) * 2113087505 - 1;
            // Text-editor string opcodes push an empty string when the widget has no editor, so a
            // string is written on every path.
            String text;
            if(null != editor) {
               if(file != -1769928670){
                  throw new IllegalStateException();
               }
               text =editor.getBuffer(0).getTextValue(772622445);
            } else text = "";

            stack[index] = text;
            return 1;
         } else if(opcode == 1620) {
            if(file != -1769928670)throw new IllegalStateException();
            ConfigHelper config = widget.getConfig(-1201396719);
            Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = null != config?(file != -1769928670?null:config).widthUnits * -307549251:0;
            return 1;
         } else if(1621 == opcode) {
            TextEditor editor = Widget2.getTextEditor(widget, (byte) 122);
            int[] stack = Stack.intStack;
            int index = (Stack.intStackPointer += 818837815) * -942895993 - 1;
            // Editor-based int opcodes push 0 when the widget has no editor, so exactly one value
            // is pushed either way.
            int caretLine;
            if(null != editor) {
               if(file != -1769928670)throw new IllegalStateException();
               caretLine = editor.getCaretIndex();
            } else caretLine = 0;

            stack[index] = caretLine;
            return 1;
         } else if(1622 == opcode) {
            if(file != -1769928670)throw new IllegalStateException();
            TextEditor editor = Widget2.getTextEditor(widget, (byte) 42);
            Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = null != editor?(file != -1769928670?null:editor).getLineCountValue(1834588648):0;
            return 1;
         } else if(opcode == 1623) {
            TextEditor editor = Widget2.getTextEditor(widget, (byte) 45);
            Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = null != editor?TextEditor.getMaxLengthOf(editor, 1090841823):0;
            return 1;
         } else if(1624 == opcode) {
            if(file != -1769928670)throw new IllegalStateException();
            TextEditor editor = Widget2.getTextEditor(widget, (byte) 114);
            Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = null != editor && (file != -1769928670?null:editor).isFocused(650393975)?1:0;
            return 1;
         } else if(opcode == 1625) {
            if(file != -1769928670)throw new IllegalStateException();
            TextEditor editor = Widget2.getTextEditor(widget, (byte) 50);
            Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = null != editor && (file != -1769928670?null:editor).isEnabled(1078289501)?1:0;
            return 1;
         } else if(1626 == opcode) {
            if(file != -1769928670)throw new IllegalStateException();
            TextEditor editor = Widget2.getTextEditor(widget, (byte) 104);
            Object[] stack = Stack.objectStack;
            int index = (NamedNode.stackPointer -= 1540699919) * 2113087505 - 1;
            String text;
            if(editor != null) {
               if(file != -1769928670)throw new IllegalStateException();
               text = editor.getRangeByte((byte) 57).getText(-1551473008);
            } else text = "";

            stack[index] = text;
            return 1;
         } else if(opcode == 1627) {
            if(file != -1769928670)throw new IllegalStateException();
            TextEditor editor = Widget2.getTextEditor(widget, (byte) 120);
            // Start and end are read separately and pushed as min then max, so a selection made
            // backwards still gives an ordered range: start 7 and end 3 push 3, then 7.
            int value = null != editor?(file != -1769928670?null:editor).getSelectionStartValue(888882090):0;
            int start = value;
            value = null != editor?(file != -1769928670?null:editor).getSelectionEndValue((short) -1382):0;
            int end = value;
            Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = Math.min(start, end);
            Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = Math.max(start, end);
            return 1;
         } else if(1628 == opcode) {
            if(file != -1769928670)throw new IllegalStateException();
            TextEditor editor = Widget2.getTextEditor(widget, (byte) 70);
            Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = null != editor?editor.getSelectionEndValue((short) -6537):0;
            return 1;
         } else if(1629 == opcode) {
            if(file != -1769928670)throw new IllegalStateException();
            TextEditor editor = Widget2.getTextEditor(widget, (byte) 52);
            Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = editor != null?TextEditor.getWordWrapOf(editor, (byte) 1):0;
            return 1;
         } else if(opcode == 1630) {
            if(file != -1769928670)throw new IllegalStateException();
            TextEditor editor = Widget2.getTextEditor(widget, (byte) 13);
            Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = null != editor?editor.getCaretOffset():0;
            return 1;
         } else if(1631 == opcode) {
            if(file != -1769928670)throw new IllegalStateException();
            TextEditor editor = Widget2.getTextEditor(widget, (byte) 122);
            Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = null != editor?TextEditor.getInputModeOf(editor, (byte) 50):0;
            return 1;
         } else if(opcode == 1632) {
            if(file != -1769928670)throw new IllegalStateException();
            TextEditor editor = Widget2.getTextEditor(widget, (byte) 105);
            Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = null != editor?editor.getRowCountValue(14999263):0;
            return 1;
         } else if(opcode == 1633) {
            if(file != -1769928670)throw new IllegalStateException();
            KeyState keyState = Widget2.getKeyState(widget, -319170599);
            // Unlike the other int opcodes, 1633 and 1634 leave the pointer unchanged. They
            // replace the current top value in place with its translation, or with 0 when the
            // widget has no key state.
            Stack.intStack[-942895993 * Stack.intStackPointer - 1] = null != keyState?keyState.translate(Stack.intStack[-942895993 * Stack.intStackPointer - 1], 1173535152):0;
            return 1;
         } else if(1634 == opcode) {
            if(file != -1769928670)throw new IllegalStateException();
            KeyState keyState = Widget2.getKeyState(widget, -1484053547);
            // The top value is narrowed to a char before the lookup, so only its low 16 bits
            // matter.
            Stack.intStack[-942895993 * Stack.intStackPointer - 1] = keyState != null?keyState.lookup((char)Stack.intStack[-942895993 * Stack.intStackPointer - 1], 2002174227):0;
            return 1;
         } else {
            // Unknown opcodes push nothing onto either stack.
            return 2;
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "hy.ay(" + ')');
      }
   }

   int getFrameTime() {
      return this.frameCounter * 1692918019;
   }

   int getFrameIndex() {
      return this.frameCounter * 1692918019;
   }

   /**
    * Unlike clearData, this also clears ready, so both load flags match those of a new instance.
    */
   void clearTileData() {
      this.tileFloorIds = null;
      this.tileOverlayIds = null;
      this.tileOverlayShapes = null;
      this.tileOverlayRotations = null;
      this.tileObjects = null;
      this.decoded = false;
      this.ready = false;
   }


   /**
    * Static header dispatcher like readTileRecord, but here flags acts as a guard: for a zero or
    * odd header the call throws unless flags is below -1937508069. An even non-zero header goes to
    * decodeTileStatic with guard 38, which is above -50.
    */
   public static void readTileSection(TileMapData obj, int x, int y, ByteBuffer3 buffer, int flags) {
      if(obj == null){
         obj.readTileSectionAt(x, x, buffer, x);
      }
      try{
         int count = buffer.readUByte((byte)3);
         if(0 == count){
            if(flags >= -1937508069)throw new IllegalStateException();
            return;
         }
         // Odd headers reach readTileUnderlay with the header as its flags, so header bit 1 still
         // selects the overlay id.
         if(0 != (count & 1)) {
            if(flags >= -1937508069)throw new IllegalStateException();
            obj.readTileUnderlay(x, y, buffer, count, -1218939952);
         } else{
            decodeTileStatic(obj, x, y, buffer, count, (byte) 38);
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "hy.aj(" + ')');
      }

   }



   /**
    * Same effect as clearTileData and clearTileArrays; the int argument is not read.
    */
   void resetTileData(int i) {
      try{
         this.tileFloorIds = null;
         this.tileOverlayIds = null;
         this.tileOverlayShapes = null;
         this.tileOverlayRotations = null;
         this.tileObjects = null;
         this.decoded = false;
         this.ready = false;
      }catch (RuntimeException e){
         throw FriendsManager.wrapException(e, "hy.ah(" + ')');
      }
   }

   /**
    * Same dispatch as readTileRecord, with guard values that never trigger the checks in
    * readTileUnderlay or decodeTileStatic.
    */
   void readTileSlot(int x, int y, ByteBuffer3 buffer) {
      int count = buffer.readUByte((byte)-47);
      if(0 == count)return;
      if(0 != (count & 1)) {
         this.readTileUnderlay(x, y, buffer, count, -987608385);
      } else{
         decodeTileStatic(this, x, y, buffer, count, (byte) -25);
      }

   }


   /**
    * Writes end - start characters of sequence into bytes from offset, one byte per character, and
    * returns that count. The caller must leave room for the whole span in bytes. If end is not
    * above start, nothing is written, no guard check runs and the zero or negative length is
    * returned. Otherwise the guard must equal -1308031050, or the first character throws.
    */
   public static int encodeWindows1252(CharSequence sequence, int start, int end, byte[] bytes, int offset,int guard) {
      try {
         int length = end - start;
         for(int index = 0; index < length; ++index) {
            if(guard != -1308031050){
               throw new IllegalStateException();
            }
            char charAt = sequence.charAt(start + index);
            // ASCII and Latin-1 characters are copied; others use their Windows-1252 byte or '?'
            if(charAt > 0 && charAt < 128 || charAt >= 160 && charAt <= 255) {
               if(guard != -1308031050)throw new IllegalStateException();
               bytes[index + offset] = (byte)charAt;
            } else if(8364 == charAt){
               if(guard != -1308031050)throw new IllegalStateException();
               bytes[index + offset] = -128;
            } else if(charAt == 8218){
               if(guard != -1308031050)throw new IllegalStateException();
               bytes[index + offset] = -126;
            } else if(charAt == 402) {
               if(guard != -1308031050)throw new IllegalStateException();
               bytes[index + offset] = -125;
            } else if(charAt == 8222) {
               if(guard != -1308031050)throw new IllegalStateException();
               bytes[index + offset] = -124;
            } else if(charAt == 8230) {
               if(guard != -1308031050)throw new IllegalStateException();
               bytes[index + offset] = -123;
            } else if(8224 == charAt) {
               bytes[index + offset] = -122;
            } else if(charAt == 8225) {
               bytes[index + offset] = -121;
            } else if(charAt == 710) {
               if(guard != -1308031050)throw new IllegalStateException();
               bytes[index + offset] = -120;
            } else if(charAt == 8240) {
               if(guard != -1308031050)throw new IllegalStateException();
               bytes[index + offset] = -119;
            } else if(352 == charAt) {
               if(guard != -1308031050)throw new IllegalStateException();
               bytes[index + offset] = -118;
            } else if(charAt == 8249) {
               if(guard != -1308031050)throw new IllegalStateException();
               bytes[index + offset] = -117;
            } else if(338 == charAt) {
               if(guard != -1308031050)throw new IllegalStateException();
               bytes[index + offset] = -116;
            } else if(381 == charAt) {
               if(guard != -1308031050)throw new IllegalStateException();
               bytes[index + offset] = -114;
            } else if(charAt == 8216) {
               if(guard != -1308031050)throw new IllegalStateException();
               bytes[index + offset] = -111;
            } else if(charAt == 8217) {
               if(guard != -1308031050)throw new IllegalStateException();
               bytes[index + offset] = -110;
            } else if(8220 == charAt) {
               if(guard != -1308031050)throw new IllegalStateException();
               bytes[index + offset] = -109;
            } else if(charAt == 8221) {
               if(guard != -1308031050)throw new IllegalStateException();
               bytes[index + offset] = -108;
            } else if(8226 == charAt) {
               if(guard != -1308031050)throw new IllegalStateException();
               bytes[index + offset] = -107;
            } else if(8211 == charAt) {
               bytes[index + offset] = -106;
            } else if(8212 == charAt) {
               if(guard != -1308031050)throw new IllegalStateException();
               bytes[index + offset] = -105;
            } else if(charAt == 732) {
               if(guard != -1308031050)throw new IllegalStateException();
               bytes[index + offset] = -104;
            } else if(charAt == 8482) {
               if(guard != -1308031050)throw new IllegalStateException();
               bytes[index + offset] = -103;
            } else if(charAt == 353) {
               if(guard != -1308031050)throw new IllegalStateException();
               bytes[index + offset] = -102;
            } else if(8250 == charAt) {
               if(guard != -1308031050)throw new IllegalStateException();
               bytes[index + offset] = -101;
            } else if(charAt == 339) {
               if(guard != -1308031050)throw new IllegalStateException();
               bytes[index + offset] = -100;
            } else if(charAt == 382) {
               bytes[index + offset] = -98;
            } else if(charAt == 376) {
               if(guard != -1308031050)throw new IllegalStateException();
               bytes[index + offset] = -97;
            } else {
               // Anything else becomes '?' (63), including char 0, the range 128 to 159 and any
               // character without a Windows-1252 byte.
               bytes[index + offset] = 63;
            }
         }
         // The return value is the span length, not a count of characters that mapped without a
         // '?'.
         return length;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "hy.as(" + ')');
      }
   }



   /**
    * Looks up, in entry.worldEntities, the world entity keyed by the scaled
    * client.activeWorldViewId. If one exists, it passes it with entry to Trend.updateWorld; a
    * missing entity makes the call a no-op.
    */
   static void refreshEntity(WorldView2 entry, int i) {
      try {
         WorldEntity entity = (WorldEntity)NodeHashTable2.findNode(entry.worldEntities, -1394847997 * client.activeWorldViewId);
         if(null == entity) {
            return;
         }

         Trend.updateWorld(entry, entity, false, -949293381);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "hy.ch(" + ')');
      }

   }

   void clearTileArrays() {
      this.tileFloorIds = null;
      this.tileOverlayIds = null;
      this.tileOverlayShapes = null;
      this.tileOverlayRotations = null;
      this.tileObjects = null;
      this.decoded = false;
      this.ready = false;
   }

   /**
    * For each player in manager.players, subtracts the player's world-view base from the manager's
    * position, copies the plane and moves the player there. The layer is forced to NONE, and
    * setPositionFull is used, when the view id is zero, the manager's index equals the client's
    * local player index, CollisionMap2.modelCache is Priority3.NONE and one of four comparisons of
    * the player's scaled localX and pathLength against fixed constants holds. Otherwise the given
    * layer goes to setPositionWithLayer.
    */
   public static void updateEntities(PlayerManager manager, LayerType layer) {
      if(manager == null){
         manager.isIdle();
         return;
      }
      for(int i = 0; i < manager.players.size(); ++i) {
         PlayerEntity player = (PlayerEntity)manager.players.get(i);
         WorldView2 entry = player.getWorldView(840681643);
         int x = manager.position.x * 315313321 - entry.baseX * -906921163;
         int y = manager.position.y * 1271368847 - entry.baseY * -1830691473;
         LayerType targetLayer = layer;
         int unusedKey = -781330567;
         int unusedValue = 11776;
         if(entry.id * 1185998487 == 0 && manager.localIndex * -1340645605 == 157527073 * client.localPlayerIndex && CollisionMap2.modelCache == Priority3.NONE && (player.localX * -1531135713 < 1277834221 || player.pathLength * 58592538 < 1536 || player.localX * 1475154427 >= 295322680 || player.pathLength * -1929698421 >= 2023363660)) {
            targetLayer = LayerType.NONE;
         }

         // The plane is set before either positioning call, so both calls see the new plane.
         player.plane = manager.position.plane * 1329459437;
         if(LayerType.NONE == targetLayer) {
            player.setPositionFull(x, y, 1030067217);
         } else {
            PlayerEntity.setPositionWithLayer(player, entry, x, y, targetLayer, (byte) 105);
         }
      }

   }


   /**
    * Returns false unless decoded and ready are both set. When both are set, it returns true only
    * for i below -777092536; otherwise it throws, and that exception is wrapped like the others.
    */
   boolean checkLoaded(int i) {
      try {
         boolean loaded = this.decoded && this.ready;
         if(loaded){
            if(i >= -777092536)throw new IllegalStateException();
            return true;
         }else return false;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "hy.ay(" + ')');
      }
   }

   /**
    * Same dispatch as readTileSection, but the header is a signed medium from the stream instead
    * of one unsigned byte, so it can be negative. Only its low bit and bits 1 to 4 affect
    * decoding.
    */
   void readTileSectionAt(int x, int y, ByteBuffer3 buffer, int flags) {
      try{
         int section = buffer.readSignedMedium((byte)3);
         if(0 == section){
            if(flags >= -1937508069)throw new IllegalStateException();
            return;
         }
         if(0 != (section & 1)) {
            if(flags >= -1937508069)throw new IllegalStateException();
            this.readTileUnderlay(x, y, buffer, section, -1218939952);
         } else{
            decodeTileStatic(this, x, y, buffer, section, (byte) 38);
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "hy.aj(" + ')');
      }

   }

   /**
    * Reads with different primitives from decodeTileStatic (readInt, readUShortLeOffset,
    * readVarInt, readNegByte, readSignedShortLe, Registry.NORMAL). It must only be used on
    * streams written in that encoding.
    */
   void decodeTileInstance(int x, int y, ByteBuffer3 buffer, int flags, byte guard) {
     
         try{
            int planes =  ((flags & 0x18) >> 3) + 1;
        boolean hasOverlay = 0 != (flags & 2);
        if(hasOverlay && guard <=-50)throw new IllegalStateException();
        boolean hasObjects = 0 != (flags & 4);
        if(hasObjects && guard <=-50)throw new IllegalStateException();
        this.tileOverlayIds[0][x][y] = (short)buffer.readInt(557026406);
        if(hasOverlay) {
           if(guard <=-50)return;
           int count = buffer.readUShortLeOffset((byte)-103);

           for(int level = 0; level < count; ++level) {
              if(guard <=-50)return;
              int value = buffer.readVarInt(673999168);
              if(0 != value) {
                 this.tileFloorIds[level][x][y] = (short)value;
                 int packed = buffer.readNegByte((byte) -4);
                 this.tileOverlayShapes[level][x][y] = (byte)(packed >> 2);
                 this.tileOverlayRotations[level][x][y] = (byte)(packed & 3);
              }
           }
        }

        if(hasObjects) {
           for(int level = 0; level < planes; ++level) {
              if(guard <=-50)throw new IllegalStateException();
              // Object counts are signed here, so a negative count makes the array allocation
              // throw NegativeArraySizeException, which is then wrapped.
              int count = buffer.readSignedShortLe((byte) -80);
              if(0 == count) {
                 if(guard <=-50)throw new IllegalStateException();
              } else{
                 ClientUtils[] objects = this.tileObjects[level][x][y] = new ClientUtils[count];
                 for(int index = 0; index < count; ++index) {
                    if(guard <=-50)return;
                    int type = buffer.readByType(Registry.NORMAL.backend, 46304804);
                    // packed is a signed short. For a negative value, >> 2 keeps the sign while &
                    // 3 still gives 0 to 3: -1 yields shape -1 and rotation 3.
                    int packed = buffer.readSignedShortLe((byte) -92);
                    objects[index] = new ClientUtils(type, packed >> 2, packed & 3);
                 }
              }
           }
        }
     } catch (RuntimeException e) {
        throw FriendsManager.wrapException(e, "hy.an(" + ')');
     }
  }


   /**
    * Instance form of applyData with the same contract: a null buffer is ignored, any flags value
    * other than 854810748 throws, and decoded and ready are set only after readTileData completes.
    */
   void applyPayload(ByteBuffer3 buffer, int flags) {
      try{
         if(buffer != null) {
            if(flags != 854810748)throw new IllegalStateException();
            this.readTileData(buffer, -1812616310);
            this.decoded = true;
            this.ready = true;
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "hy.at(" + ')');
      }
   }
}
