package unnamed;

import net.runelite.api.ScriptEventBuilder;

public interface Stateful {
   boolean checkState(int check);

   int stateValue(byte check);

   boolean isActive();

   boolean isEnabled();

   boolean testFlag(int check);

   int valueFor(int check);

   boolean isSet(int check);

   boolean isReady();

   int widgetValue(Widget2 widget, int first, int second);

   int lookupValue(int check);

   int getCount();

   boolean isVisible();

   boolean isOpen();

   int getSize();

   int getIndex();

   int getLevel();

   int getMode();

   boolean isLocked();

   int getType();

   boolean isHidden();

   static void clearTarget(AnimatorContext animator) {
      if(animator == null) {
         // A null animator fails here with a NullPointerException before any field is touched.
         animator.getComposition();
      }

      animator.target = null;
   }

   boolean isPending();

   // Orientations 1 and 3 are rotated, so the other dimension is returned
   static int pickValue(ObjectDefinition2 def, int mode) {
      if(def == null) {
         def.update(mode, mode, mode);
      }

      // Every mode other than 1 and 3, including 0, 2 and out-of-range values, returns sizeX.
      return mode != 1 && mode != 3? def.sizeX * -258293333 : 1663536607 * def.sizeY;
   }

   boolean isBusy();

   int getOffset();

   int getPosition();

   int getWidth();

   int getHeight();

   boolean isValid();

   int widgetIndex(Widget2 widget, int value);

   int getState();

   boolean isAllowed(byte check);

   int indexOf(int value);

   boolean contains(int value);

   /**
    * Returns the same builder it was given, so calls can be chained. A null builder throws.
    */
   static ScriptEventBuilderImpl withTarget(ScriptEventBuilderImpl builder, Widget2 target) {
      if(builder == null) {
         ((ScriptEventBuilder)builder).getTarget();
      }

      builder.target = target;
      return builder;
   }

   boolean isEmpty();

   boolean isFull();

   boolean isSelected();

   boolean isDirty();

   boolean isChanged();

   int getFlags();

   int getValue();

}
