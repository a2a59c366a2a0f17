package unnamed;

public class WidgetRenderer2 {
   final GameSettings input;

   final RenderSink renderer;

   final Geometry2 viewport = new Geometry2();

   /**
    * Handles the scroll arrows, thumb dragging and mouse wheel of a scrollable widget.
    */
   void adjustSpriteOffset(Widget2 w, int x, int y, int visH, int contentH, int mouseX, int mouseY, GameState cc, int sentinel) {
      try {
         int dragMargin = 0;
         if (cc.dirty) {
            if (sentinel != -799607652) {
               throw new IllegalStateException();
            }

            // While a drag is in progress, the hit area widens by 32 pixels on each side, so the
            // drag continues if the pointer drifts off the 16-pixel bar.
            dragMargin = 32;
         }

         // The flag is cleared on every call and set again only when the drag branch runs, so a
         // drag ends once the pointer leaves the widened track.
         cc.dirty = false;
         label209:
         {
            // Arrows and thumb respond only when getOriginX is 1, or when it is 4 and input is not
            // blocked. The mouse wheel below is checked in every case.
            if (this.viewport.getOriginX(-900029759) != 1) {
               if (sentinel != -799607652) {
                  throw new IllegalStateException();
               }

               if (this.input.isInputBlocked(774177683)) {
                  break label209;
               }

               if (sentinel != -799607652) {
                  throw new IllegalStateException();
               }

               if (this.viewport.getOriginX(1057727059) != 4) {
                  break label209;
               }

               if (sentinel != -799607652) {
                  throw new IllegalStateException();
               }
            }

            // Up arrow
            if (mouseX >= x) {
               if (sentinel != -799607652) {
                  throw new IllegalStateException();
               }

               // Each arrow is a 16x16 square at the top or bottom of the bar.
               if (mouseX < x + 16) {
                  if (sentinel != -799607652) {
                     return;
                  }

                  if (mouseY >= y) {
                     if (sentinel != -799607652) {
                        throw new IllegalStateException();
                     }

                     if (mouseY < y + 16) {
                        if (sentinel != -799607652) {
                           throw new IllegalStateException();
                        }

                        w.scrollY -= 112424844;
                        // Leaving the block skips the remaining arrow and drag checks but not the
                        // wheel.
                        break label209;
                     }
                  }
               }
            }

            // Down arrow
            if (mouseX >= x) {
               if (sentinel != -799607652) {
                  return;
               }

               if (mouseX < x + 16 && mouseY >= y + visH - 16) {
                  if (sentinel != -799607652) {
                     throw new IllegalStateException();
                  }

                  if (mouseY < y + visH) {
                     if (sentinel != -799607652) {
                        return;
                     }

                     w.scrollY += 112424844;
                     break label209;
                  }
               }
            }

            // Thumb drag along the track
            if (mouseX >= x - dragMargin) {
               if (sentinel != -799607652) {
                  throw new IllegalStateException();
               }

               if (mouseX < x + 16 + dragMargin) {
                  if (sentinel != -799607652) {
                     throw new IllegalStateException();
                  }

                  if (mouseY >= y + 16) {
                     if (sentinel != -799607652) {
                        throw new IllegalStateException();
                     }

                     if (mouseY < y + visH - 16) {
                        // The track excludes both 16-pixel arrows. For example, with visH=100 and
                        // contentH=200 the thumb is 100*68/200=34 pixels, but never less than 8.
                        int thumbH = visH * (visH - 32) / contentH;
                        if (thumbH < 8) {
                           if (sentinel != -799607652) {
                              throw new IllegalStateException();
                           }

                           thumbH = 8;
                        }

                        // The thumb is centred on the cursor. With y=0, mouseY=50 and thumbH=34,
                        // the offset is 50-16-17=17.
                        int thumbOffset = mouseY - y - 16 - thumbH / 2;
                        int trackLength = visH - 32 - thumbH;
                        // The thumb position maps onto the scroll range. In the example,
                        // (200-100)*17/34=50 before the constant factor is applied.
                        w.scrollY = (contentH - visH) * thumbOffset / trackLength * -2119377437;
                        cc.dirty = true;
                     }
                  }
               }
            }
         }

         // Mouse wheel
         if (Geometry2.getFlagsOf(this.viewport, -147121339) != 0) {
            if (sentinel != -799607652) {
               throw new IllegalStateException();
            }

            if (mouseX >= x - 1518404257 * w.width) {
               if (sentinel != -799607652) {
                  throw new IllegalStateException();
               }

               if (mouseY >= y) {
                  if (sentinel != -799607652) {
                     throw new IllegalStateException();
                  }

                  if (mouseX < x + 16 && mouseY <= y + visH) {
                     w.scrollY += Geometry2.getFlagsOf(this.viewport, 735850223) * -882704153;
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ps.al(" + ')');
      }
   }

   public void processPendingEntry(ClientStateHolder sc, GameState cc, int sentinel) {
      try {
         // A decoded seed of -1 means there is no pending entry.
         if (cc.seed * 1026226229 != -1) {
            if (sentinel <= 1215338883) {
               throw new IllegalStateException();
            }

            this.processEntryAt(cc.seed * 1026226229, sc, cc, -2111870595);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ps.aq(" + ')');
      }
   }

   public static void dispatchIndexedEntry(WidgetRenderer2 wr, int index, ClientStateHolder sc, GameState cc) {
      if (null == wr) {
         wr.renderWidgetChildren(index, cc);
      }

      // An index with no entry is ignored.
      if (!cc.hasEntry(index, 1478073588)) {
         return;
      }

      wr.runScripts(cc.widgetGroups[index], sc, cc, -2079353520);
   }

   void processEntryAt(int index, ClientStateHolder sc, GameState cc, int sentinel) {
      try {
         if (!cc.hasEntry(index, 1811090697)) {
            if (sentinel >= -1696132345) {
               throw new IllegalStateException();
            }

            return;
         }

         this.runScripts(cc.widgetGroups[index], sc, cc, -1288384182);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ps.ao(" + ')');
      }
   }
}
