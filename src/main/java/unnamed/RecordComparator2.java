/*
 * Orders ChatPlayerEntry values by their world field, ascending or descending by a final flag, and
 * on equal worlds hands the pair to compareItemsChecked from the ComparatorChain parent. The
 * public compare methods all cast their arguments and go through compareWithTieBreak with the
 * guard it accepts. Static helpers sit beside it: moving an actor between its start and end
 * cycles, drawing the hint arrow on the minimap by arrow mode, turning a volume scale into an
 * offset, wiring listeners into a panel's text editor and resetting the client's fullscreen and
 * viewport state.
 */
package unnamed;

import java.util.Iterator;

public class RecordComparator2 extends ComparatorChain {

   static Bounds3 sharedPool = new Bounds3();
   /**
    * Picks the sign of the world difference: with scaled worlds 3 and 7, true gives 3 - 7 = -4 so
    * the first entry sorts earlier, false gives 7 - 3 = 4.
    */
   final boolean ascending;

   /**
    * Same ordering as compareWithTieBreak but with no guard check and no exception wrapping; only
    * the constant passed to the tie-break differs.
    */
   int compareByWorld(ChatPlayerEntry first, ChatPlayerEntry second) {
      return first.world * -558682177 != -558682177 * second.world ? (this.ascending ? first.world * -558682177 - -558682177 * second.world : second.world * -558682177 - -558682177 * first.world) : this.compareItemsChecked(first, second, -903498927);
   }

   /**
    * The guard is checked only when the worlds differ, where any value but 826030602 throws
    * IllegalStateException; equal worlds go straight to the tie-break. Every RuntimeException,
    * including that one, is rethrown through FriendsManager.wrapException with a method tag.
    */
   int compareWithTieBreak(ChatPlayerEntry first, ChatPlayerEntry second, int guard) {
      try {
         if(first.world * -558682177 != -558682177 * second.world) {
            if(guard != 826030602) {
               throw new IllegalStateException();
            }

            return this.ascending ? first.world * -558682177 - -558682177 * second.world : second.world * -558682177 - -558682177 * first.world;
         }

         return this.compareItemsChecked(first, second, -1297059119);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "el.ag(" + ')');
      }
   }

   public RecordComparator2(boolean ascending) {
      this.ascending = ascending;
   }

   /**
    * The cast runs outside any try, so a non-ChatPlayerEntry argument raises an unwrapped
    * ClassCastException.
    */
   public int compareItems(Object first, Object second) {
      return this.compareWithTieBreak((ChatPlayerEntry)first, (ChatPlayerEntry)second, 826030602);
   }

   /**
    * Finished starts true when the current cycle equals the move end cycle or the actor has no
    * path; otherwise the current animation decides. A guard other than 1 throws in some branches
    * and returns in others, so work past that point is skipped.
    */
   static final void updatePosition(Actor4 actor, byte guard) {
      try {
         boolean finished;
         if(actor.moveEndCycle * 719130603 != client.cycle * -697530639) {
            if(guard != 1) {
               throw new IllegalStateException();
            }

            finished = !actor.hasPath(3805939);
         } else {
            finished = true;
         }

         if(!finished) {
            if(guard != 1) {
               throw new IllegalStateException();
            }

            DefinitionStore animation = actor.animation.getSequenceRef((byte) 89);
            if(animation != null) {
               if(guard != 1) {
                  throw new IllegalStateException();
               }

               // Without frame counting, the move counts as finished once the next frame index
               // passes the length stored for the current frame group.
               if(!animation.usesFrameCount((byte) 49)) {
                  finished = actor.animation.getFrameIndex(1143273527) + 1 > animation.frameLengths[actor.animation.getFrameGroupSafe((byte) -111)];
               } else {
                  if(guard != 1) {
                     return;
                  }

                  finished = true;
               }
            } else {
               finished = true;
            }
         }

         if(finished) {
            if(guard != 1) {
               return;
            }

            // Linear interpolation between the start and destination cycles
            int total = actor.moveEndCycle * 719130603 - actor.moveStartCycle * -2081756193;
            int elapsed = client.cycle * -697530639 - actor.moveStartCycle * -2081756193;
            int fromX = actor.moveStartX * -1927859328 + actor.size * -1170017472;
            int fromY = actor.moveStartY * 1817915520 + actor.size * -1170017472;
            int toX = actor.moveEndX * 1095552896 + actor.size * -1170017472;
            int toY = actor.moveEndY * 753007488 + actor.size * -1170017472;
            // Example: total 10, elapsed 4, fromX 0, toX 1280 gives (6 * 0 + 4 * 1280) / 10 = 512.
            // A total of zero makes the integer division throw ArithmeticException, which the
            // catch wraps.
            actor.localX = 1850180319 * (((total - elapsed) * fromX + toX * elapsed) / total);
            actor.localY = 1930357685 * (((total - elapsed) * fromY + elapsed * toY) / total);
         }

         // Cleared on every call, whether or not the position moved.
         actor.moveFlag = 0;
         if(actor.getMoveMode(-1613875302) == BufferPool2.ZERO) {
            if(guard != 1) {
               return;
            }

            // Target orientation is set from the move direction first, and the current orientation
            // is then copied from it, so both match in this mode.
            actor.targetOrientation = 4827807 * actor.moveDirection;
            actor.orientation = actor.targetOrientation * 879769541;
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "el.bg(" + ')');
      }
   }

   public int compareEntries(Object first, Object second) {
      return this.compareWithTieBreak((ChatPlayerEntry)first, (ChatPlayerEntry)second, 826030602);
   }

   public int compareRows(Object first, Object second) {
      return this.compareWithTieBreak((ChatPlayerEntry)first, (ChatPlayerEntry)second, 826030602);
   }

   int compareWorlds(ChatPlayerEntry first, ChatPlayerEntry second) {
      return first.world * -558682177 != -558682177 * second.world?(this.ascending?first.world * -558682177 - -558682177 * second.world:second.world * -558682177 - -558682177 * first.world):this.compareItemsChecked(first, second, -1401254546);
   }

   /**
    * Mode chooses the hint arrow's target: 1 an actor found in the registry, 2 a fixed tile, 3 a
    * player, 4 a world entity; any other mode draws nothing. Every branch draws through
    * WorldViewManager.drawWorldViewOnMinimap with the same cached sprite.
    */
   static void drawHintArrow(WorldView2 entry, int x, int y, AngleTable table, RangeTable ranges, int mode, byte guard) {
      try {
         if(mode == 1) {
            ActorState context = PendingLoginEntry.findInRegistry(client.hintArrow.getCountScaled((byte) -8), client.worldViews, -1191473789);
            if(null != context) {
               if(guard != 6) {
                  throw new IllegalStateException();
               }

               WorldViewManager.drawWorldViewOnMinimap(context.getWorldView(2127715314), context.localX * -1531135713, context.localY * -1769018723, x, y, table, MoveInterpolator.cache[1], ranges, -1732382932);
            }
         } else if(mode == 2) {
            if(guard != 6) {
               return;
            }

            WorldView2 view = client.worldViews.findWorldViewAt(client.hintArrow.getFirst(-1369242693), client.hintArrow.getSecond((byte) 0), -1727815739);
            // The arrow's tile coordinates are made relative to the view's base before conversion,
            // then the arrow's own offsets are added on.
            WorldViewManager.drawWorldViewOnMinimap(view, PackedCoord.regionToCoord(client.hintArrow.getFirst(-1251353931) - -906921163 * view.baseX, (byte)1) + client.hintArrow.getOffsetX((short) 219), PackedCoord.regionToCoord(client.hintArrow.getSecond((byte) 0) - view.baseY * -1830691473, (byte)1) + client.hintArrow.getOffsetY((byte) 0), x, y, table, MoveInterpolator.cache[1], ranges, -1732382932);
         } else if(mode == 3) {
            if(guard != 6) {
               throw new IllegalStateException();
            }

            int playerId = client.hintArrow.getCountScaled((byte) -69);
            PlayerEntity found = null;
            Iterator iterator = client.worldViews.iterator();

            WorldView2 candidate;
            // Prefers a world view that is not secondary, else the last one holding the player
            while(iterator.hasNext()) {
               if(guard != 6) {
                  throw new IllegalStateException();
               }

               candidate = (WorldView2)iterator.next();
               PlayerEntity player = (PlayerEntity)candidate.players.get(playerId);
               if(null != player) {
                  if(guard != 6) {
                     throw new IllegalStateException();
                  }

                  // Any player matched after a top-level one replaces it, so without a
                  // non-top-level match the last view in iteration order wins.
                  if(!candidate.isTopLevel(-1179529414)) {
                     found = player;
                     break;
                  }

                  if(guard != 6) {
                     return;
                  }

                  found = player;
               }
            }

            if(found != null) {
               if(guard != 6) {
                  throw new IllegalStateException();
               }

               WorldViewManager.drawWorldViewOnMinimap(found.getWorldView( - 2069047356), found.localX * -1531135713, found.localY * -1769018723, x, y, table, MoveInterpolator.cache[1], ranges, -1732382932);
            }
         } else if(mode == 4) {
            if(guard != 6) {
               throw new IllegalStateException();
            }

            int entityId = client.hintArrow.getCountScaled((byte) -34);
            // Only the current world view's entity table is searched; an unknown id leaves the
            // minimap untouched.
            WorldEntity entity = (WorldEntity)NodeHashTable2.findNode(DayTime.currentEntry.worldEntities, entityId);
            if(null != entity) {
               if(guard != 6) {
                  throw new IllegalStateException();
               }

               WorldViewManager.drawWorldViewOnMinimap(DayTime.currentEntry, entity.getX(-1607921909), entity.getY(-1527363665), x, y, table, MoveInterpolator.cache[1], ranges, -1732382932);
            }
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "el.ax(" + ')');
      }
   }

   /**
    * Example: a volume scale of 1 gives 100 - round(200 * 0.5) = 0, and a scale of 0 gives 100 +
    * 100 = 200.
    */
   static final int randomOffset(int guard) {
      try {
         return 100 - Math.round(200.0F * ((float)SoundSettings.getVolumeScale(Skeleton.renderer, 310896930) - 0.5F));
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "el.gq(" + ')');
      }
   }

   /**
    * The panel is reset before both listeners are attached; each listener is built around the same
    * panel.
    */
   static void initPanel(Widget2 panel, int guard) {
      try {
         panel.reset(-999934677);
         Widget2.getTextEditor(panel, (byte)92).setCaretListener(new ItemActionHandler2(panel), -1470931512);
         TextEditor.setChangeListenerOf(Widget2.getTextEditor(panel, (byte)40), new ItemActionHandler(panel), (byte) -36);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "el.cv(" + ')');
      }
   }

   /**
    * Unlike compareItems, the cast sits inside the try, so a ClassCastException is wrapped with
    * the compare tag as well.
    */
   @Override
   public int compare(Object first, Object second) {
      try {
         return this.compareWithTieBreak((ChatPlayerEntry)first, (ChatPlayerEntry)second, 826030602);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "el.compare(" + ')');
      }
   }

   /**
    * Static form of the world ordering that reads the direction from the comparator given, with no
    * guard or wrapping.
    */
   public static int compareWithRecord(RecordComparator2 comparator, ChatPlayerEntry first, ChatPlayerEntry second) {
      if(comparator == null) {
         comparator.compareWorlds(first, first);
      }

      return first.world * -558682177 != -558682177 * second.world?(comparator.ascending?first.world * -558682177 - -558682177 * second.world:second.world * -558682177 - -558682177 * first.world):comparator.compareItemsChecked(first, second, -1549918430);
   }

   /**
    * Mode 2 or above turns the fullscreen flag on and lower modes turn it off; either way the
    * layout is reapplied at once. A guard at or below -1911016402 throws before the flag changes.
    */
   static void resetClientState(int mode, int guard) {
      try {
         client.lastFrameTime = 0L;
         if(mode >= 2) {
            if(guard <= -1911016402) {
               throw new IllegalStateException();
            }

            client.fullscreenFlag = true;
            client.applyLayout( - 1);
         } else {
            client.fullscreenFlag = false;
            client.applyLayout( - 1);
         }

         // Select mode 1 gets the 765 by 503 viewport, every other result the 7680 by 2160 one.
         if(EntryValueComparator.selectMode((byte) -14) == 1) {
            if(guard <= -1911016402) {
               throw new IllegalStateException();
            }

            ClientHost.clientInstance.setViewportSize(765, 503, 342049790);
         } else {
            ClientHost.clientInstance.setViewportSize(7680, 2160, 867877558);
         }

         // The refresh is sent only once the scaled game state reaches 25; earlier states just
         // keep the new flags and sizes.
         if(client.gameState * 424879599 >= 25) {
            MapSize.sendRefresh((byte)112);
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "el.cg(" + ')');
      }
   }
}
