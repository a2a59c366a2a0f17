/*
 * Resolves per-widget flag values by finding an override Span in a hash table (searched by widget
 * id, then by child index) and falling back to the widget's defaultFlags when no override exists.
 * The name, option-text, selectability and parent-climbing helpers all read through getFlags or
 * getOpFlags. One current-target widget is held alongside a final ClientHost whose activity gates
 * tryMove, tryMoveTo and tryQueue. Type purges unlink every Span whose hash bits 16-31 equal the
 * given type. The reset methods restore seed, clear the target and release the route graph. Many
 * methods take a guard; particular values make them throw IllegalStateException, which the catch
 * blocks rewrap through FriendsManager.wrapException with a short tag.
 */
package unnamed;

/**
 * Keeps the current target, a cache of flag overrides keyed by widget group and child key, a route
 * graph and a move queue. A null currentTarget means nothing is selected; isIdle, isNotSelected,
 * hasNoTarget and isTargetClear all report that same condition.
 */
public class GameState extends GroupCache {
   /**
    * Set to -1797455671 by the constructor.
    */
   public int stateMask;

   public boolean isIdle() {
      return null == this.currentTarget;
   }

   /**
    * Primary override table read by getFlags, getOpFlags and their unguarded twins. It is created
    * with 512 buckets, resetAll swaps it for an 8-bucket table, and the type purges unlink from
    * it.
    */
   public NodeHashTable2 entityCache;

   /**
    * Both the constructor and the reset methods set this to 1010132451.
    */
   public int seed;

   /**
    * Returns the masked flags of the override Span when there is one, otherwise
    * ValueCodec.shiftMask of the widget's defaultFlags product. An override plus a guard at or
    * below -235754311 throws. The guards that callers pass here (1916786122, 1121060346 and
    * others) are all positive, so those calls never throw.
    */
   public int getOpFlags(Widget2 widget, int guard) { 
      try {
      // The id lookup yields a Span that findNodeInRange then searches with the child-index key. A
      // widget with no entry for its id falls through to the default branch.
      Span bucket = (Span)NodeHashTable2.findNode(this.entityCache, 1830693845 * widget.id);
      Span span = ValueSource.findNodeInRange(bucket, 1904804107 * widget.childIndex, -1906217529);
      if(null != span) {
         if(guard <= -235754311) {
            throw new IllegalStateException();
         } else {
            return Span.getMaskedFlags(span, 2113087505);
         }
      } else {
         return ValueCodec.shiftMask(100386737 * widget.defaultFlags, 2113087505);
      }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "us.aw(" + ')');
      }
   }

   /**
    * Override table for getSecondaryFlags and clearEvents. It is created with 8 buckets, and
    * resetState replaces it while leaving entityCache alone.
    */
   public NodeHashTable2 secondaryCache;

   public static final int pathBudget = 38;
   /**
    * Several setters assign it (setCurrent, assignTarget, setCurrentTarget, setActive), several
    * methods null it, and the isCurrent-style checks compare it by identity only.
    */
   Widget2 currentTarget;
   /**
    * Final, so the reset methods release and clear refs on this same instance rather than
    * replacing it.
    */
   final ClientHost routeGraph;
   /**
    * Final and never reassigned here. getQueue, getQueueAlt and getMoveQueue all return this one
    * instance.
    */
   final InteractionHandler moveQueue;
   public boolean dirty;

   /**
    * Returns widget.name only when BitFlags.getBits11To16 of the primary flags is nonzero and the
    * name has non-whitespace text. A name of "  " gives null. getTextName, getNameOrNull and
    * getDisplayText compute the same result.
    */
   public static String getNameText(GameState state, Widget2 widget) {
      if(state == null) {
         return state.getNameOrNull(widget);
      } else {
         // A zero result here suppresses the name whatever its text, so a nonzero name check never
         // runs for such widgets.
         if(BitFlags.getBits11To16(getFlags(state, widget, (byte) -64)) == 0) {
            return null;
         } else if(widget.name != null && !widget.name.trim().isEmpty()) {
            return widget.name;
         } else {
            return null;
         }
      }
   }

   public static final int flagBit = 1;
   /**
    * Starts as null in the constructor.
    */
   public Widget2 focusEntity;

   /**
    * Compares by identity. A matching widget with guard 187 or higher throws, and a non-matching
    * widget returns false for any guard.
    */
   public boolean isCurrent(Widget2 widget, short guard) {
      try {
         boolean result;
         if(this.currentTarget == widget) {
            if(guard >= 187) {
               throw new IllegalStateException();
            }

            result = true;
         } else {
            result = false;
         }

         return result;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "us.bf(" + ')');
      }
   }

   /**
    * Returns actions[index] only if it has non-whitespace text. When the option bit is clear and
    * actionName is null, the actions are never consulted. For example, option flags 0b101 sets the bit for
    * index 2 (0b101 >> 2 = 1) but not for index 1. Java uses only the low five bits of a shift
    * count, so index 33 tests the same bit as index 1.
    */
   public String getOptionText(Widget2 widget, int index, int guard) {
      try {
         // the option bit for this index is taken from the widget's option flags
         if((0 != (this.getOpFlags(widget, 1916786122) >> index & 1) ? 1 : 0) == 0) {
            // A guard of exactly 830144977 throws at the first checkpoint reached; any other value
            // leaves the result unchanged.
            if(guard == 830144977) {
               throw new IllegalStateException();
            }

            if(null == widget.actionName) {
               return null;
            }
         }

         // Reached when the option bit is set or actionName is non-null. A missing array, an index
         // at or past its length, a null entry or whitespace-only text all end in null.
         if(null != widget.actions) {
            if(guard == 830144977) {
               throw new IllegalStateException();
            }

            if(widget.actions.length > index) {
               if(guard == 830144977) {
                  throw new IllegalStateException();
               }

               if(null != widget.actions[index]) {
                  if(guard == 830144977) {
                     throw new IllegalStateException();
                  }

                  if(!widget.actions[index].trim().isEmpty()) {
                     return widget.actions[index];
                  }

                  if(guard == 830144977) {
                     throw new IllegalStateException();
                  }
               }
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "us.ay(" + ')');
      }
   }

   public int pendingCount;

   /**
    * Same result as getNameText, but a guard of -1833355349 or higher throws whenever the flag
    * bits are zero or the name is non-null. Only lower guards return normally on those paths.
    */
   public String getLabel(Widget2 widget, int guard) {
      try {
         if(BitFlags.getBits11To16(getFlags(this, widget, (byte) -64)) == 0) {
            if(guard >= -1833355349) {
               throw new IllegalStateException();
            }

            return null;
         } else if(widget.name != null) {
            if(guard >= -1833355349) {
               throw new IllegalStateException();
            }

            if(!widget.name.trim().isEmpty()) {
               return widget.name;
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "us.at(" + ')');
      }
   }

   /**
    * The guard is ignored; this reads the same condition as isIdle.
    */
   public boolean isNotSelected(byte guard) {
      try {
         return null == this.currentTarget;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "us.bc(" + ')');
      }
   }

   /**
    * In the non-null branch the guard is unused, and the final routeGraph is returned as is.
    */
   public static ClientHost getRouteGraphOf(GameState state, int guard) {
      if(state == null) {
         return state.getRouteGraphAt(guard);
      } else {
         try {
            return state.routeGraph;
         } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "us.bh(" + ')');
         }
      }
   }

   /**
    * No validation is done, so passing null clears the selection just as clearSelection does.
    */
   public void setCurrent(Widget2 target) {
      this.currentTarget = target;
   }

   /**
    * Climbs parents as the flags direct. It falls back to widget.defaultLayer when the climb yields
    * null, either because the count is zero or because a parent is missing. The fallback path
    * throws unless the guard is exactly -1217366324, which is the value every shown caller passes.
    */
   Widget2 getNextEntity(Widget2 widget, int guard) {
      try {
         // The guard -1183289594 is below walkSteps' threshold of -925934559, so the climb itself
         // never throws here.
         Widget2 next = walkSteps(this, widget, -1183289594);
         if(null == next) {
            if(guard != -1217366324) {
               throw new IllegalStateException();
            }

            next = widget.defaultLayer;
         }

         return next;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "us.bo(" + ')');
      }
   }

   /**
    * Unguarded form of getNextEntity. Its walkSteps guard, -1493597223, is also below the
    * threshold.
    */
   Widget2 resolveNext(Widget2 widget) { 
      Widget2 next = walkSteps(this, widget, -1493597223);
      if(null == next) {
         next = widget.defaultLayer;
      }

      return next;
   }

   /**
    * The guard is ignored. The result is routeGraph.isActive(), the same test hasRouteEntries and
    * tryMove use.
    */
   public boolean isDragging(byte guard) {
      try {
         return this.routeGraph.isActive();
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "us.bp(" + ')');
      }
   }

   public static final int bitLimit = 68;

   public ClientHost getRoute() {
      return this.routeGraph;
   }

   public InteractionHandler getQueue() {
      return this.moveQueue;
   }

   /**
    * The guard is ignored, and any widget or null is stored without checks.
    */
   public void assignTarget(Widget2 target, byte guard) {
      try {
         this.currentTarget = target;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "us.bs(" + ')');
      }
   }

   /**
    * The guard is ignored. After this, isIdle, isNotSelected, hasNoTarget and isTargetClear all
    * return true.
    */
   public void clearTarget(byte guard) {
      try {
         this.currentTarget = null;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "us.bm(" + ')');
      }
   }

   /**
    * Returns true when the widget is enabled, has nonzero flags, has nonzero option flags, or is the route
    * graph's selected widget. Because of short-circuiting, the two flag lookups run only when
    * the earlier tests fail. isSelectable computes the same thing without guards.
    */
   public static boolean isReachable(GameState state, Widget2 widget, int guard) {
      if(state == null) {
         state.isRelevant(widget, guard);
      }

      try {
         // A guard of 1511823831 or higher throws at each checkpoint reached. A scripted widget
         // returns true before any checkpoint or lookup.
         if(!widget.scripted) {
            if(guard >= 1511823831) {
               throw new IllegalStateException();
            }

            if(getFlags(state, widget, (byte) -64) == 0) {
               if(guard >= 1511823831) {
                  throw new IllegalStateException();
               }

               // The getOpFlags guard 1121060346 is positive, so this lookup does not throw.
               if(state.getOpFlags(widget, 1121060346) == 0) {
                  if(guard >= 1511823831) {
                     throw new IllegalStateException();
                  }

                  // This compares against routeGraph.getCurrent(), while isRelevant compares
                  // against routeGraph.getTarget(466882388).
                  if(widget != state.routeGraph.getCurrent()) {
                     return false;
                  }

                  if(guard >= 1511823831) {
                     throw new IllegalStateException();
                  }
               }
            }
         }

         return true;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "us.au(" + ')');
      }
   }

   /**
    * Returns false when the route graph is active and false for a null widget. Otherwise it
    * returns true only if a next entity resolves, in which case it hands the widget, that entity
    * and x, y to routeGraph.setup. A guard other than -508381001 throws on the active path and on
    * every non-null-widget path.
    */
   public static boolean tryMove(GameState state, Widget2 widget, int x, int y, int guard) {
      if(state == null) {
         return state.tryMoveTo(widget, x, x, x);
      } else {
         try {
            if(state.routeGraph.isActive()) {
               if(guard != -508381001) {
                  throw new IllegalStateException();
               } else {
                  return false;
               }
            } else {
               if(widget != null) {
                  if(guard != -508381001) {
                     throw new IllegalStateException();
                  }

                  // getNextEntity runs twice, once for the test and again for setup's argument.
                  // -1217366324 is the one guard that keeps its fallback branch from throwing.
                  if(state.getNextEntity(widget, -1217366324) != null) {
                     state.routeGraph.setup(widget, state.getNextEntity(widget, -1217366324), x, y, -911633263);
                     return true;
                  }

                  if(guard != -508381001) {
                     throw new IllegalStateException();
                  }
               }

               return false;
            }
         } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "us.bi(" + ')');
         }
      }
   }

   /**
    * The five archives go to GroupCache. The primary table gets 512 buckets while the secondary
    * gets 8, and the target and focus start null.
    */
   public GameState(Archive archive1, Archive archive2, Archive archive3, Archive archive4, Archive archive5) {
      super(archive1, archive2, archive3, archive4, archive5);
      this.seed = 1010132451;
      this.stateMask = -1797455671;
      this.entityCache = new NodeHashTable2(512);
      this.secondaryCache = new NodeHashTable2(8);
      this.focusEntity = null;
      this.pendingCount = 0;
      this.currentTarget = null;
      this.routeGraph = new ClientHost();
      this.moveQueue = new InteractionHandler();
      this.dirty = false;
   }

   /**
    * Binds the config archive that the health bar definitions (config group 33) are read from.
    */
   public static void init(GroupLoader configs, int guard) {
      // Stores the loader in the static SceneGraph.archive field, so it is shared by every
      // GameState; the guard is unused.
      SceneGraph.archive = configs;
   }

   public InteractionHandler getQueueAlt() {
      return this.moveQueue;
   }

   /**
    * Returns the override Span's getFlags value when present, otherwise widget.defaultFlags times
    * a constant, then optionally forces bit 21. The local check is always -64.
    */
   public static int getFlags(GameState state, Widget2 widget, byte guard) {
      if(state == null) {
         return state.getSecondaryFlags(widget, guard);
      } else {
         int check = -64;
         int flags;
         try {
            Span bucket = (Span)NodeHashTable2.findNode(state.entityCache, 1830693845 * widget.id);
            Span span = ValueSource.findNodeInRange(bucket, widget.childIndex * 1904804107, 617844994);
            if(span != null) {
               if(check != -64) {
                  throw new IllegalStateException();
               }

               flags = span.getFlags(1507003970);
            } else {
               flags = widget.defaultFlags * 100386737;
            }
         } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "us.aj(" + ')');
         }

         // The OR comes after the lookup, so it applies to overrides and defaults alike. 0x200000
         // is bit 21, which lies outside bits 11-16 and bits 17-19, so forcing it changes neither
         // the name gate nor the climb count.
         if(client.forceFlagBit) {
            flags |= 0x200000;
         }

         return flags;
      }
   }

   /**
    * Each route getter passes routeGraph.getTarget a different constant: getRouteHead,
    * getRouteLast, getRouteLastAlt and getDraggedWidget.
    */
   public Widget2 getRouteHead() {
      return this.routeGraph.getTarget(757956107);
   }

   /**
    * Unlinks each entityCache Span whose type matches, calling unlinkAndNotify. For example a hash
    * of 0x30007 gives (0x30007 >> 16) & 0xFFFF = 3, so it is removed when type is 3. An empty
    * table does nothing, and a guard of -1540699919 or lower throws once any Span exists.
    */
   public static void clearByType(GameState state, int type, int guard) {
      if(state == null) {
         state.clearEvents(type, type);
      }

      try {
         for(Span span = (Span)state.entityCache.firstNode(); span != null; span = (Span)NodeHashTable2.nextNode(state.entityCache)) {
            if(guard <= -1540699919) {
               throw new IllegalStateException();
            }

            // bits 16-31 of the hash hold the entry's type
            if((span.hash >> 16 & 65535L) == type) {
               if(guard <= -1540699919) {
                  throw new IllegalStateException();
               }

               span.unlinkAndNotify();
            }
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "us.ah(" + ')');
      }
   }

   /**
    * Evaluated left to right with short-circuiting. A scripted widget skips both flag lookups, and
    * nonzero primary flags skip the option-flag lookup.
    */
   public boolean isSelectable(Widget2 widget) {
      return widget.scripted || getFlags(this, widget, (byte) -64) != 0 || this.getOpFlags(widget, 843454190) != 0 || widget == this.routeGraph.getCurrent();
   }

   public String getTextName(Widget2 widget) {
      return BitFlags.getBits11To16(getFlags(this, widget, (byte) -64)) == 0?null:(widget.name != null && !widget.name.trim().isEmpty()?widget.name:null);
   }

   /**
    * Unguarded getOptionText; the getOpFlags guard 1034514800 does not throw.
    */
   public String getOptionLabel(Widget2 widget, int index) {
      return (0 != (this.getOpFlags(widget, 1034514800) >> index & 1) ? 1 : 0) == 0 && null == widget.actionName?null:(widget.actions != null && widget.actions.length > index && null != widget.actions[index] && !widget.actions[index].trim().isEmpty()?widget.actions[index]:null);
   }

   /**
    * Reads bits 17-19 of the starting widget's flags only; parents' flags are never consulted. For
    * example flags 0x60000 give (0x60000 >> 17) & 7 = 3, so it climbs three parentId links through
    * GroupCache.lookupEntry. A count of 0 or a missing parent returns null, and those paths throw
    * when the guard is -925934559 or higher.
    */
   public static Widget2 walkSteps(GameState state, Widget2 widget, int guard) { 
      if(state == null) {
         return state.getNext(widget, guard);
      }

      try {
      // bits 17-19 of the flags give how many parent levels to climb
      int steps = getFlags(state, widget, (byte) -64);
      steps = steps >> 17 & 7;
      if(0 == steps) {
         if(guard >= -925934559) {
            throw new IllegalStateException();
         }

         return null;
      } else {
         for(int step = 0; step < steps; ++step) {
            widget = GroupCache.lookupEntry(state, -1345100447 * widget.parentId, 1913240055);
            if(widget == null) {
               if(guard >= -925934559) {
                  throw new IllegalStateException();
               }

               return null;
            }
         }

         return widget;
      }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "us.an(" + ')');
      }
   }

   /**
    * Unguarded equivalent of clearByType over entityCache; discardByType and purgeByType are
    * identical.
    */
   public void removeByType(int type) {
      Span span = (Span)this.entityCache.firstNode();

      while(span != null) {
         if((span.hash >> 16 & 65535L) == type) {
            span.unlinkAndNotify();
         }

         span = (Span)NodeHashTable2.nextNode(this.entityCache);
      }

   }

   /**
    * Returns the climbed-to widget, or widget.defaultLayer when the climb yields null.
    */
   public static Widget2 getNextOrDefault(GameState state, Widget2 widget) {
      // The guard -2060497692 is below walkSteps' threshold, so the climb does not throw here.
      if(state == null) {
         state.readOpFlags(widget);
      }

      Widget2 next = walkSteps(state, widget, -2060497692);
      if(null == next) {
         next = widget.defaultLayer;
      }

      return next;
   }

   public void discardByType(int type) {
      Span span = (Span)this.entityCache.firstNode();

      while(span != null) {
         if((span.hash >> 16 & 65535L) == type) {
            span.unlinkAndNotify();
         }

         span = (Span)NodeHashTable2.nextNode(this.entityCache);
      }

   }

   public void purgeByType(int type) {
      Span span = (Span)this.entityCache.firstNode();

      while(span != null) {
         if((span.hash >> 16 & 65535L) == type) {
            span.unlinkAndNotify();
         }

         span = (Span)NodeHashTable2.nextNode(this.entityCache);
      }

   }

   /**
    * Like getFlags but without the forced bit 21, so the raw override or default value comes back;
    * readBaseFlags is identical.
    */
   public int getBaseFlags(Widget2 widget) { 
      Span bucket = (Span)NodeHashTable2.findNode(this.entityCache, 1830693845 * widget.id);
      Span span = ValueSource.findNodeInRange(bucket, 1904804107 * widget.childIndex, 711426067);
      return null != span?span.getFlags(1507003970):100386737 * widget.defaultFlags;
   }

   /**
    * Restores seed, replaces secondaryCache with a fresh 8-bucket table and clears the target,
    * then releases the route graph before clearing its refs. entityCache, moveQueue, focusEntity
    * and pendingCount are kept.
    */
   public static void resetState(GameState state, int guard) {
      if(state == null) {
         state.resetAll(guard);
      }

      try {
         state.seed = 1010132451;
         state.secondaryCache = new NodeHashTable2(8);
         state.currentTarget = null;
         ClientHost.release(state.routeGraph, -1471329515);
         state.routeGraph.clearRefs(1897902355);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "us.ar(" + ')');
      }
   }

   public int readBaseFlags(Widget2 widget) {
      Span bucket = (Span)NodeHashTable2.findNode(this.entityCache, 1830693845 * widget.id);
      Span span = ValueSource.findNodeInRange(bucket, 1904804107 * widget.childIndex, 1988112400);
      return null != span?span.getFlags(1507003970):100386737 * widget.defaultFlags;
   }

   /**
    * Same value as getOpFlags, with no guard.
    */
   public int readOpFlags(Widget2 widget) {
      Span bucket = (Span)NodeHashTable2.findNode(this.entityCache, 1830693845 * widget.id);
      Span span = ValueSource.findNodeInRange(bucket, 1904804107 * widget.childIndex, 451772760);
      return null != span?Span.getMaskedFlags(span, 2113087505):ValueCodec.shiftMask(100386737 * widget.defaultFlags, 2113087505);
   }

   /**
    * Unguarded copy of walkSteps' climb, with the same null results for a zero count or a missing
    * parent; getRouteTargetAlt matches it.
    */
   public Widget2 getRouteTarget(Widget2 widget) { 
      int steps = getFlags(this, widget, (byte) -64);
      steps = steps >> 17 & 7;
      if(0 == steps) {
         return null;
      } else {
         for(int step = 0; step < steps; ++step) {
            widget = GroupCache.lookupEntry(this, -1345100447 * widget.parentId, 1922448321);
            if(widget == null) {
               return null;
            }
         }

         return widget;
      }
   }

   public Widget2 getRouteTargetAlt(Widget2 widget) { 
      int steps = getFlags(this, widget, (byte) -64);
      steps = steps >> 17 & 7;
      if(0 == steps) {
         return null;
      } else {
         for(int step = 0; step < steps; ++step) {
            widget = GroupCache.lookupEntry(this, -1345100447 * widget.parentId, 1926750469);
            if(widget == null) {
               return null;
            }
         }

         return widget;
      }
   }

   public InteractionHandler getMoveQueue(byte guard) {
      try {
         return this.moveQueue;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "us.ad(" + ')');
      }
   }

   public static String getDisplayText(GameState state, Widget2 widget) {
      if(state == null) {
         state.getFlagsFor(widget);
      }

      if(BitFlags.getBits11To16(getFlags(state, widget, (byte) -64)) == 0) {
         return null;
      } else if(widget.name != null && !widget.name.trim().isEmpty()) {
         return widget.name;
      } else {
         return null;
      }
   }

   public ClientHost getRouteGraphAlt() {
      return this.routeGraph;
   }

   public Widget2 getRouteLast() {
      return this.routeGraph.getTarget(1055352876);
   }

   /**
    * Reads widget.hidden only and ignores all GameState fields; isFlagged and isHiddenWidget do
    * the same.
    */
   public boolean isWidgetHidden(Widget2 widget) {
      return widget.hidden;
   }

   Widget2 resolveNextAlt(Widget2 widget) { 
      Widget2 next = walkSteps(this, widget, -1892774081);
      if(null == next) {
         next = widget.defaultLayer;
      }

      return next;
   }

   public boolean hasRouteEntries() {
      return this.routeGraph.isActive();
   }

   /**
    * Unguarded form of tryMove. It passes setup a different last constant and returns false when
    * the graph is active, the widget is null or no next entity resolves.
    */
   public boolean tryQueue(Widget2 widget, int x, int y) {
      if(this.routeGraph.isActive()) {
         return false;
      } else if(widget != null && this.getNextEntity(widget, -1217366324) != null) {
         this.routeGraph.setup(widget, this.getNextEntity(widget, -1217366324), x, y, -59794928);
         return true;
      } else {
         return false;
      }
   }

   public static Widget2 getDraggedWidget(GameState state, byte guard) {
      if(state == null) {
         return state.getStepOrHead(guard);
      } else {
         try {
            return state.routeGraph.getTarget(648009763);
         } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "us.bv(" + ')');
         }
      }
   }

   public boolean isFlagged(Widget2 widget, int guard) {
      try {
         return widget.hidden;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "us.ai(" + ')');
      }
   }

   public boolean hasNoTarget() {
      return null == this.currentTarget;
   }

   public boolean isTargetClear() {
      return null == this.currentTarget;
   }

   public void setCurrentTarget(Widget2 target) {
      this.currentTarget = target;
   }

   public void setActive(Widget2 target) {
      this.currentTarget = target;
   }

   public Widget2 getRouteLastAlt() {
      return this.routeGraph.getTarget(501876102);
   }

   public boolean isHiddenWidget(Widget2 widget) {
      return widget.hidden;
   }

   public void clearSelection() {
      this.currentTarget = null;
   }

   public void resetSelection() {
      this.currentTarget = null;
   }

   public boolean isSelected(Widget2 widget) {
      return this.currentTarget == widget;
   }

   public boolean isCurrentTarget(Widget2 widget) {
      return this.currentTarget == widget;
   }

   public int getFlagsFor(Widget2 widget) {
      return getFlags(this, widget, (byte) -64);
   }

   /**
    * Same checks and guard threshold as isReachable, except that the final identity test uses
    * routeGraph.getTarget(466882388).
    */
   public boolean isRelevant(Widget2 widget, int guard) {
      try {
         if(!widget.scripted) {
            if(guard >= 1511823831) {
               throw new IllegalStateException();
            }

            if(getFlags(this, widget, (byte) -64) == 0) {
               if(guard >= 1511823831) {
                  throw new IllegalStateException();
               }

               if(this.getOpFlags(widget, 1121060346) == 0) {
                  if(guard >= 1511823831) {
                     throw new IllegalStateException();
                  }

                  if(widget != this.routeGraph.getTarget(466882388)) {
                     return false;
                  }

                  if(guard >= 1511823831) {
                     throw new IllegalStateException();
                  }
               }
            }
         }

         return true;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "us.au(" + ')');
      }
   }

   /**
    * This is the secondary counterpart of getFlags. It uses secondaryCache, the alt keys and
    * altDefaultFlags, and bit 21 is forced by forceSecondaryFlagBit.
    */
   public int getSecondaryFlags(Widget2 widget, byte guard) {
      int check = -64;
      int flags;
      try {
         // Uses the same id and child-index keys as getFlags, so one widget can carry separate
         // overrides in each table.
         Span bucket = (Span)NodeHashTable2.findNode(this.secondaryCache, 1830693845 * widget.id);
         Span span = ValueSource.findNodeInRange(bucket, widget.childIndex * 1904804107, 617844994);
         if(span != null) {
            if(check != -64) {
               throw new IllegalStateException();
            }

            flags = span.getFlags(1507003970);
         } else {
            flags = widget.defaultFlags * 100386737;
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "us.aj(" + ')');
      }

      if(client.forceSecondaryFlagBit) {
         flags |= 0x200000;
      }

      return flags;
   }

   /**
    * Returns routeGraph.getCurrent(), the widget that isReachable and isSelectable treat as always
    * reachable.
    */
   public Widget2 getStepOrHead(byte guard) {
      try {
         return this.routeGraph.getCurrent();
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "us.bv(" + ')');
      }
   }

   public ClientHost getRouteGraphAt(int guard) {
      try {
         return this.routeGraph;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "us.bh(" + ')');
      }
   }

   public String getNameOrNull(Widget2 widget) {
      return BitFlags.getBits11To16(getFlags(this, widget, (byte) -64)) == 0?null:(widget.name != null && !widget.name.trim().isEmpty()?widget.name:null);
   }

   /**
    * Same flow and guard rule as tryMove, but the busy test is routeGraph.checkReady rather than
    * isActive.
    */
   public boolean tryMoveTo(Widget2 widget, int x, int y, int guard) {
      try {
         if(this.routeGraph.checkReady(1476852011)) {
            if(guard != -508381001) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else {
            if(widget != null) {
               if(guard != -508381001) {
                  throw new IllegalStateException();
               }

               if(this.getNextEntity(widget, -1217366324) != null) {
                  this.routeGraph.setup(widget, this.getNextEntity(widget, -1217366324), x, y, -911633263);
                  return true;
               }

               if(guard != -508381001) {
                  throw new IllegalStateException();
               }
            }

            return false;
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "us.bi(" + ')');
      }
   }

   public Widget2 getNext(Widget2 widget, int guard) {
      try {
         Widget2 next = walkSteps(this, widget, -1183289594);
         if(null == next) {
            if(guard != -1217366324) {
               throw new IllegalStateException();
            }

            next = widget.defaultLayer;
         }

         return next;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "us.bo(" + ')');
      }
   }

   /**
    * Unlike resetState, this replaces entityCache with an 8-bucket table and keeps secondaryCache;
    * the rest of the reset is the same.
    */
   public void resetAll(int guard) {
      try {
         this.seed = 1010132451;
         this.entityCache = new NodeHashTable2(8);
         this.currentTarget = null;
         ClientHost.release(this.routeGraph, -1471329515);
         this.routeGraph.clearRefs(1897902355);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "us.ar(" + ')');
      }
   }

   /**
    * Same type match as clearByType, but on secondaryCache and with span.remove() instead of
    * unlinkAndNotify.
    */
   public void clearEvents(int type, int guard) {
      try {
         for(Span span = (Span)this.secondaryCache.firstNode(); span != null; span = (Span)NodeHashTable2.nextNode(this.secondaryCache)) {
            if(guard <= -1540699919) {
               throw new IllegalStateException();
            }

            if((span.hash >> 16 & 65535L) == type) {
               if(guard <= -1540699919) {
                  throw new IllegalStateException();
               }

               span.remove();
            }
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "us.ah(" + ')');
      }
   }

   /** The values that setVarClient sets, by name and index; they last the session. */
   static final java.util.HashMap<String, Integer> namedValues = new java.util.HashMap<>();

   /**
    * Sets a client value named by a widget's label, at the widget's index (JsonContent sets 1 for
    * the parent of each widget that it handles).
    */
   static void setVarClient(String name, int value, int index, int dummy) {
      // The key joins the name, a slash and the index, so setVarClient("hp", 5, 1, 0) stores 5
      // under "hp/1" and a later call with the same name and index replaces it. The dummy argument
      // is unused.
      namedValues.put(name + "/" + index, value);
   }
}
