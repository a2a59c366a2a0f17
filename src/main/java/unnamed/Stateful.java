/*
 * Declares state queries such as world tick, team, menu, login, memory and detail flags. It also
 * has three static helpers that set or clear one field on the object passed in; two of them throw
 * at a guard call when given null.
 */
package unnamed;

import net.runelite.api.ScriptEventBuilder;

public interface Stateful {
   int getWorldTick(int guard);

   int getTeamId();

   int getFrameRate();

   int getMenuEntryCount();

   boolean isLoggedIn(int guard);

   boolean isMembers(int guard);

   boolean isFlagged(int guard);

   int getTeamId(int guard);

   boolean isFlaggedSet2();

   int getPlaneIndex(int guard);

   boolean isMenuOpen();

   boolean isMenuOpen4();

   boolean isMenuOpen2();

   boolean isFlaggedSet3();

   int getMenuEntryCount2();

   int getMenuEntryCount3();

   boolean isCarrying(int guard);

   boolean isLowMemory3();

   int getWorldTick();

   boolean isLowMemory4();

   boolean isLowMemory2();

   boolean isHighDetail();

   int getWorldTick2();

   int getWorldTick3();

   int getWorldTick4();

   int evaluateScript(Widget2 widget, int index, int guard);

   int getMenuEntryCount(byte guard);

   boolean isFlaggedSet();

   int getTeamId2();

   int getTeamId3();

   boolean isMenuOpen(byte guard);

   int getTeamId4();

   boolean isConnected2();

   boolean isConnected3();

   boolean isConnected();

   int evaluateScriptSafe(Widget2 widget, int index);

   int getMaxEnergy();

   boolean isMenuOpen3();

   boolean isLowMemory();

   static void clearTarget(ActorState animator) {
      // A null animator throws NullPointerException at this call, before the field write. For a
      // non-null animator only target changes.
      if(animator == null) {
         animator.getComposition();
      }

      animator.target = null;
   }

   // Orientations 1 and 3 are rotated, so the other dimension is returned
   static int pickValue(ObjectDefinition2 def, int mode) {
      if(def == null) {
         def.getName(mode);
      }

      // Any mode other than 1 and 3, including 0, 2 and out-of-range values, takes the sizeX
      // branch. Both sizes are read through their own multipliers.
      return mode != 1 && mode != 3? def.sizeX * -258293333 : 1663536607 * def.sizeY;
   }

   static ScriptEventBuilderImpl withTarget(ScriptEventBuilderImpl builder, Widget2 target) {
      // A null builder throws NullPointerException here. Otherwise the same builder comes back
      // with target set, so calls can be chained.
      if(builder == null) {
         ((ScriptEventBuilder)builder).getTarget();
      }

      builder.target = target;
      return builder;
   }

}
