/*
 * Sizes and positions interface widgets against their parent's dimensions, and drives layout of
 * interface groups and of a parent widget's children. It also holds separate static helpers: one
 * builds a zone-relative packed coordinate from a collision position, one tests an actor's
 * movement and animation state, and one resets tile data on map regions. Layout runs from
 * layoutInterface or layoutChildren into MapConfig.layoutWidgets with a range of widgets, a parent
 * id and the available width and height. layoutChildren also lays out the parent's own children
 * array and any sub-interface attached to the parent. resizeWidget sets a widget's size from its
 * rule fields and can post a resize event to the world.
 */
package unnamed;

import java.util.Iterator;

public class MoveHelper {
   static final int MAX_STEP_COUNT = 20;
   static final int MODE_ABSOLUTE = 1;
   static final int MODE_RELATIVE = 2;
   static final int MODE_CENTERED = 2;
   static final int MODE_SCALED = 4;
   public static final int SIDEBAR_TAB_ID = 86;
   static GroupLoader currentPanel;
   public static final int FLAG_HIDDEN = 1792;
   static final int DEFAULT_OFFSET = 0;
   static int lastTickCount;

   /**
    * A guard of -1 or less throws IllegalStateException on whichever branch is taken. Any
    * RuntimeException is rethrown wrapped by FriendsManager.wrapException with a fixed tag.
    */
   static PackedCoord buildMoveState(byte guard) {
      try {
         Vector3 cursor = Collision.getPosition((byte)36);
         PackedCoord coord;
         // When isFinite reports true the result is a default PackedCoord; otherwise it is built
         // from the cursor's y and the regions of its x and z.
         if(cursor.isFinite(983396843)) {
            if(guard <= -1) {
               throw new IllegalStateException();
            }

            coord = new PackedCoord();
         } else {
            int regionX = PackedCoord.regionFromCoord((int)cursor.x, -84107706);
            int regionZ = PackedCoord.regionFromCoord((int)cursor.z, -84107706);
            coord = new PackedCoord((int)cursor.y, regionX, regionZ);
         }

         PackedCoord result = coord;
         // A coordinate whose isSet check fails is returned as built, with no zone shift.
         if(result.isSet((byte)5)) {
            if(guard <= -1) {
               throw new IllegalStateException();
            }

            // Make the coordinate relative to the current zone's origin
            result.x -= DayTime.currentEntry.baseX * -657431123;
            result.y -= DayTime.currentEntry.baseY * 1494798625;
         }

         return result;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "po.ez(" + ')');
      }
   }

   /**
    * Each axis picks one of six formulas from its mode: 0 uses the offset as is, 1 centres and
    * adds the offset, 2 aligns to the far edge minus the offset, 3 treats the offset as a fraction
    * of the parent size over 16384, 4 centres and adds that fraction, and any other mode aligns to
    * the far edge minus the fraction.
    */
   static void positionWidget(Widget2 widget, int parentWidth, int parentHeight) {
      if(0 == 1726028423 * widget.xMode) {
         widget.x = 1446354927 * widget.xOffset;
      } else if(1726028423 * widget.xMode == 1) {
         // Example: parentWidth 512, width 100 and offset 10 give (512 - 100) / 2 + 10 = 216; an
         // odd remainder is dropped by integer division.
         widget.x = (1788468145 * widget.xOffset + (parentWidth - widget.width * 1518404257) / 2) * 677199263;
      } else if(widget.xMode * 1726028423 == 2) {
         widget.x = 677199263 * (parentWidth - 1518404257 * widget.width - widget.xOffset * 1788468145);
      } else if(3 == 1726028423 * widget.xMode) {
         // Example: an offset of 4096 in a 512-wide parent gives 512 * 4096 >> 14 = 128, a quarter
         // of the width.
         widget.x = (parentWidth * (1788468145 * widget.xOffset) >> 14) * 677199263;
      } else if(4 == widget.xMode * 1726028423) {
         widget.x = 677199263 * ((parentWidth - widget.width * 1518404257) / 2 + (parentWidth * (1788468145 * widget.xOffset) >> 14));
      } else {
         widget.x = 677199263 * (parentWidth - 1518404257 * widget.width - (parentWidth * (widget.xOffset * 1788468145) >> 14));
      }

      // The vertical axis uses the same six modes with parentHeight and the widget's height.
      if(0 == widget.yMode * -2108028483) {
         widget.y = 1075632227 * widget.yOffset;
      } else if(widget.yMode * -2108028483 == 1) {
         widget.y = (widget.yOffset * -1422511415 + (parentHeight - -499109713 * widget.height) / 2) * -438535221;
      } else if(widget.yMode * -2108028483 == 2) {
         widget.y = (parentHeight - widget.height * -499109713 - -1422511415 * widget.yOffset) * -438535221;
      } else if(widget.yMode * -2108028483 == 3) {
         widget.y = -438535221 * (-1422511415 * widget.yOffset * parentHeight >> 14);
      } else if(widget.yMode * -2108028483 == 4) {
         widget.y = ((-1422511415 * widget.yOffset * parentHeight >> 14) + (parentHeight - widget.height * -499109713) / 2) * -438535221;
      } else {
         widget.y = -438535221 * (parentHeight - widget.height * -499109713 - (-1422511415 * widget.yOffset * parentHeight >> 14));
      }

   }

   /**
    * Picks one formula for x and then one for y from the widget's mode fields, like
    * positionWidget, and leaves width and height untouched.
    */
   static void positionWidgetScaled(Widget2 widget, int parentWidth, int parentHeight) {
      if(0 == 1726028423 * widget.xMode) {
         widget.x = 191190893 * widget.xOffset;
      } else if(1726028423 * widget.xMode == 1) {
         widget.x = (1788468145 * widget.xOffset + (parentWidth - widget.x * -282803304) / 2) * 2004480572;
      } else if(widget.xMode * 1726028423 == 2) {
         widget.x = 677199263 * (parentWidth - 1518404257 * widget.width - widget.xOffset * -27438406);
      } else if(3 == -599872686 * widget.xMode) {
         widget.x = (parentWidth * (1374189563 * widget.xOffset) >> 14) * -678913175;
      } else if(4 == 1295376504 * widget.xMode) {
         widget.x = -524526126 * ((parentWidth - widget.width * 1518404257) / 2 + (parentWidth * (1708835 * widget.xOffset) >> 14));
      } else {
         widget.x = 677199263 * (parentWidth - 1518404257 * widget.width - (parentWidth * (widget.xOffset * 1999810564) >> 14));
      }

      if(0 == -137529396 * widget.yMode) {
         widget.y = 1075632227 * widget.yOffset;
      } else if(widget.yMode * -2108028483 == 1) {
         widget.y = (widget.yOffset * -1422511415 + (parentHeight - 1009464744 * widget.y) / 2) * -438535221;
      } else if(widget.yMode * -2108028483 == 2) {
         widget.y = (parentHeight - widget.height * -499109713 - -1422511415 * widget.yOffset) * 1401142702;
      } else if(widget.yMode * -2108028483 == 3) {
         widget.y = -318775582 * (-1422511415 * widget.yOffset * parentHeight >> 14);
      } else if(widget.yMode * 1771224920 == 4) {
         widget.y = ((-1212927361 * widget.yOffset * parentHeight >> 14) + (parentHeight - widget.height * -499109713) / 2) * -438535221;
      } else {
         widget.y = -1287160346 * (parentHeight - widget.height * -499109713 - (421104946 * widget.yOffset * parentHeight >> 14));
      }

   }

   /**
    * Returns true only for a moving actor whose sequence has animStart 0 while steps are still
    * pending, or animEnd 0 once none are pending.
    */
   public static boolean isPlayerAtDestination(Actor4 actor) {
      // Dereferencing a null actor throws deliberately
      if(actor == null) {
         actor.getLocalLocation();
      }

      if(actor.isMoving(-1384453961)) {
         DefinitionStore sequence = actor.animation.getSequence();
         if(-329104349 * actor.pendingSteps > 0 && 1164560199 * sequence.animStart == 0) {
            return true;
         }

         if(actor.pendingSteps * -329104349 <= 0 && sequence.animEnd * -1940957043 == 0) {
            return true;
         }
      }

      return false;
   }

   /**
    * Does nothing when the group cannot be loaded; otherwise the group's whole entry array is laid
    * out as top level, with -1 for both parent id and child index.
    */
   public static final void layoutInterface(int groupIndex, int width, int height, boolean fireEvents, GameState controller, EntityWorld world) {
      if(!controller.loadGroup(groupIndex, 1446777737)) {
         return;
      }

      MapConfig.layoutWidgets(controller.entries[groupIndex], 0, controller.entries[groupIndex].length - 1, -1, -1, width, height, fireEvents, controller, world, 2006001366);
   }

   /**
    * The available size is the parent's content width and scroll height when they are non-zero,
    * falling back to its own width and height.
    */
   public static void layoutChildren(Widget2[] widgets, Widget2 parent, boolean fireEvents, GameState controller, EntityWorld world) {
      int width;
      if(0 != parent.contentWidth * 1656514659) {
         width = 1656514659 * parent.contentWidth;
      } else {
         width = parent.width * 1518404257;
      }

      int height;
      if(-1721518921 * parent.scrollHeight != 0) {
         height = -1721518921 * parent.scrollHeight;
      } else {
         height = -499109713 * parent.height;
      }

      // The parent's slice of the shared widget array runs from firstChildIndex to lastChildIndex
      // inclusive.
      MapConfig.layoutWidgets(widgets, -710700777 * parent.firstChildIndex, parent.lastChildIndex * -1568784291, parent.id * 1830693845, parent.childIndex * 1904804107, width, height, fireEvents, controller, world, -839145147);
      // The parent's own children array, when present, is laid out in the same space but with
      // child index -1.
      if(null != parent.children) {
         MapConfig.layoutWidgets(parent.children, 0, parent.children.length - 1, parent.id * 1830693845, -1, width, height, fireEvents, controller, world, -300229748);
      }

      // Only a parent with child index -1 can have a sub-interface, found in secondaryCache by the
      // parent's id; its group is then laid out recursively through layoutInterface.
      if(1904804107 * parent.childIndex == -1) {
         Widget3 node = (Widget3)NodeHashTable2.findNode(controller.secondaryCache, 1830693845 * parent.id);
         if(null != node) {
            MoveHelper.layoutInterface(node.widgetId * -130465659, width, height, fireEvents, controller, world);
         }
      }

   }

   /**
    * Same as layoutInterface, with a different group-activity check argument.
    */
   public static final void layoutInterfaceTwo(int groupIndex, int width, int height, boolean fireEvents, GameState controller, EntityWorld world) {
      if(!controller.loadGroup(groupIndex, 1348196814)) {
         return;
      }

      MapConfig.layoutWidgets(controller.entries[groupIndex], 0, controller.entries[groupIndex].length - 1, -1, -1, width, height, fireEvents, controller, world, 353239826);
   }

   /**
    * Same as layoutInterface, with a different group-activity check argument.
    */
   public static final void layoutInterfaceThree(int groupIndex, int width, int height, boolean fireEvents, GameState controller, EntityWorld world) {
      if(!controller.loadGroup(groupIndex, 1538698435)) {
         return;
      }

      MapConfig.layoutWidgets(controller.entries[groupIndex], 0, controller.entries[groupIndex].length - 1, -1, -1, width, height, fireEvents, controller, world, 606094511);
   }

   /**
    * Both axes are sized first, then the aspect rules, so rule 4 on one axis sees the other axis's
    * new size. Rules 0 to 2 give the base value, parent size minus base, or base as a fraction of
    * the parent over 16384; any other rule leaves that axis unchanged.
    */
   static void resizeWidget(Widget2 widget, int parentWidth, int parentHeight, boolean fireEvents, GameState controller, EntityWorld world) {
      // The size before resizing is kept so the event at the end fires only on a real change.
      int oldX = widget.width * 1518404257;
      int oldY = -499109713 * widget.height;
      if(widget.xRule * -1069579623 == 0) {
         widget.width = -1630809549 * widget.xBase;
      } else if(1 == -1069579623 * widget.xRule) {
         widget.width = -1111531167 * (parentWidth - 1334220819 * widget.xBase);
      } else if(2 == -1069579623 * widget.xRule) {
         // Example: a base value of 8192 in a 512-wide parent gives 8192 * 512 >> 14 = 256.
         widget.width = (widget.xBase * 1334220819 * parentWidth >> 14) * -1111531167;
      }

      if(0 == -1733309157 * widget.yRule) {
         widget.height = -854356023 * widget.yBase;
      } else if(1 == -1733309157 * widget.yRule) {
         widget.height = (parentHeight - 1066728039 * widget.yBase) * 809051727;
      } else if(-1733309157 * widget.yRule == 2) {
         widget.height = (widget.yBase * 1066728039 * parentHeight >> 14) * 809051727;
      }

      // Width follows the aspect ratio from the current height: aspect 16 by 9 with height 90
      // gives 160. An aspectHeight of 0 throws ArithmeticException.
      if(-1069579623 * widget.xRule == 4) {
         widget.width = widget.aspectWidth * 1880016893 * (-499109713 * widget.height) / (-931937775 * widget.aspectHeight) * -1111531167;
      }

      // If both rules are 4, height keeps its old value in the first pass, width is derived from
      // it, and height is then recomputed from that width.
      if(4 == -1733309157 * widget.yRule) {
         widget.height = -931937775 * widget.aspectHeight * (1518404257 * widget.width) / (widget.aspectWidth * 1880016893) * 809051727;
      }

      // A widget with content type 1337 becomes the controller's focus entity on each resize.
      if(-1125111103 * widget.contentType == 1337) {
         controller.focusEntity = widget;
      }

      // A type 12 widget's text editor is given the new width and height.
      if(-148762541 * widget.type == 12) {
         Widget2.getTextEditor(widget, (byte)68).setCursorPositionSized(widget.width * 1518404257, -499109713 * widget.height, 1766921099);
      }

      // Report the move only when the position actually changed
      if(fireEvents && widget.actionTarget != null && (widget.width * 1518404257 != oldX || oldY != widget.height * -499109713)) {
         world.addEntity(ConfigReader.eventFor(widget, -800249495).withTarget(widget.actionTarget, (byte) -27).build((byte)35), 1794878117);
      }

   }

   /**
    * Only the single file is reset when one is set; otherwise every region in localObjects is
    * reset, and an empty collection does nothing.
    */
   public static void notifyAllListeners(MapRegionView view) {
      if(null != view.singleFile) {
         view.singleFile.resetTileData(-1776843389);
      } else {
         Iterator iterator = view.localObjects.iterator();

         while(iterator.hasNext()) {
            MapRegion region = (MapRegion)iterator.next();
            region.resetTileData(-857327095);
         }
      }

   }

   /**
    * Identical rules to resizeWidget. Any change to one must be mirrored in the other.
    */
   static void resizeWidgetAlt(Widget2 widget, int parentWidth, int parentHeight, boolean fireEvents, GameState controller, EntityWorld world) {
      int oldX = widget.width * 1518404257;
      int oldY = -499109713 * widget.height;
      if(widget.xRule * -1069579623 == 0) {
         widget.width = -1630809549 * widget.xBase;
      } else if(1 == -1069579623 * widget.xRule) {
         widget.width = -1111531167 * (parentWidth - 1334220819 * widget.xBase);
      } else if(2 == -1069579623 * widget.xRule) {
         widget.width = (widget.xBase * 1334220819 * parentWidth >> 14) * -1111531167;
      }

      if(0 == -1733309157 * widget.yRule) {
         widget.height = -854356023 * widget.yBase;
      } else if(1 == -1733309157 * widget.yRule) {
         widget.height = (parentHeight - 1066728039 * widget.yBase) * 809051727;
      } else if(-1733309157 * widget.yRule == 2) {
         widget.height = (widget.yBase * 1066728039 * parentHeight >> 14) * 809051727;
      }

      if(-1069579623 * widget.xRule == 4) {
         widget.width = widget.aspectWidth * 1880016893 * (-499109713 * widget.height) / (-931937775 * widget.aspectHeight) * -1111531167;
      }

      if(4 == -1733309157 * widget.yRule) {
         widget.height = -931937775 * widget.aspectHeight * (1518404257 * widget.width) / (widget.aspectWidth * 1880016893) * 809051727;
      }

      if(-1125111103 * widget.contentType == 1337) {
         controller.focusEntity = widget;
      }

      if(-148762541 * widget.type == 12) {
         Widget2.getTextEditor(widget, (byte)61).setCursorPositionSized(widget.width * 1518404257, -499109713 * widget.height, 2146784885);
      }

      // Fires the same resize event as resizeWidget under the same change test.
      if(fireEvents && widget.actionTarget != null && (widget.width * 1518404257 != oldX || oldY != widget.height * -499109713)) {
         world.addEntity(ConfigReader.eventFor(widget, -1133826793).withTarget(widget.actionTarget, (byte) -11).build((byte)47), 1365748759);
      }

   }

   /**
    * Construction always throws Error, so the class is used only through its static members.
    */
   MoveHelper() throws Throwable {
      throw new Error();
   }
}
