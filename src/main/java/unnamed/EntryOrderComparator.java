/*
 * Orders EntryRecord objects by rank and also holds static helpers that rebuild the selection
 * queues and set a sample rate. The Comparator entry point compare and the helpers compareSorted
 * and compareRanks all funnel into the static compareEntries and differ only in the order value
 * they pass. Many methods catch RuntimeException and rethrow it through
 * FriendsManager.wrapException with a short label, so callers see the wrapped exception. The
 * sample rate and queue helpers write to static fields in other classes, so their effects outlive
 * the call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

final class EntryOrderComparator implements Comparator {

      static final int LEVEL_THREE = 3;
      /**
       * Holds the accepted rate after multiplying it by a constant, as set by setSampleRate.
       */
      public static int sampleRate;
      static final int PRIORITY_NONE = 0;
      static int pendingCount;

      public static final int DEFAULT_VOLUME = 25;


      static final int MAX_SLOTS = 40;

      /**
       * Three-way comparison on each rank multiplied by the same constant, so the order is that of
       * the 32-bit products; it returns -1, 0 or 1 and has no guard check.
       */
      int compareByKey(EntryRecord first, EntryRecord second) {
            return first.rank * -544002463 < second.rank * -544002463?-1:(-544002463 * second.rank == -544002463 * first.rank?0:1);
      }

      @Override
      public int compare(Object o1, Object o2) {
            try {
                  // Casts both arguments to EntryRecord, so an argument of another type raises
                  // ClassCastException, which is wrapped like any other runtime failure.
                  return compareEntries(this, (EntryRecord)o1, (EntryRecord)o2, 1722887387);
            } catch (RuntimeException e) {
                  throw FriendsManager.wrapException(e, "md.compare(" + ')');
            }
      }

      @Override
      public boolean equals(Object other) {
            try {
                  // Uses Object's identity equality, so only the same comparator instance is
                  // equal; the override adds nothing but exception wrapping.
                  return super.equals(other);
            } catch (RuntimeException e) {
                  throw FriendsManager.wrapException(e, "md.equals(" + ')');
            }
      }

      /**
       * Three-way comparison on scaled rank where order matters only when ranks tie: the value
       * 769523041 then throws instead of returning 0, while any other value, including those
       * passed by compareSorted and compareRanks, gives 0.
       */
      public static int compareEntries(EntryOrderComparator instance, EntryRecord record1, EntryRecord record2, int order) {
            if(instance == null) {
                  instance.compareWithFlag(record1, record1, order);
            }

            try {
                  int result;
                  if(record1.rank * -544002463 < record2.rank * -544002463) { // primary key: ascending integer comparison
                        result = -1;
                  } else if(-544002463 * record2.rank == -544002463 * record1.rank) {
                        if(order == 769523041) {
                              throw new IllegalStateException();
                        }
                        result = 0;
                  } else {
                        result = 1;
                  }
                  return result;
            } catch (RuntimeException e) {
                  throw FriendsManager.wrapException(e, "md.ag(" + ')');
            }
      }

      public int compareSorted(Object o1, Object o2) {
            // compareSorted and compareRanks differ only in the order value, so on equal ranks
            // both return 0 and neither reverses the result.
            return compareEntries(this, (EntryRecord)o1, (EntryRecord)o2, -1827976505);
      }

      public int compareRanks(Object o1, Object o2) {
            return compareEntries(this, (EntryRecord)o1, (EntryRecord)o2, 652186204);
      }

      /**
       * Same computation as compareByKey, with no guard and no wrapping.
       */
      int compareByRank(EntryRecord record1, EntryRecord record2) {
            return record1.rank * -544002463 < record2.rank * -544002463?-1:(-544002463 * record2.rank == -544002463 * record1.rank?0:1);
      }

      public boolean baseEquals(Object other) {
            return super.equals(other);
      }

      /**
       * Forwards the text, the subtext and five of the ints to Region.sendAction with a false flag
       * and a zero; the last parameter is not passed on.
       */
      static final int lookupValue(String text, String subText, int first, int second, int third, int fourth, int fifth, int unused) {
            try {
                  return Region.sendAction(text, subText, first, second, third, fourth, fifth, false, 0, 1907375409);
            } catch (RuntimeException e) {
                  throw FriendsManager.wrapException(e, "md.fw(" + ')');
            }
      }

      /**
       * Rebuilds SelectionRegistry.queue and SelectionRegistry.actions from a list of
       * MidiJingleRequest objects. With retain false, activeItems is also emptied and refilled
       * with the same requests that enter the queue, and with retain true it is left as it is. The
       * guard must equal 219014681 for the method to run to the end.
       */
      public static void populateQueues(ArrayList items, int first, int second, int third, int fourth, boolean retain, int guard) {
            try {
                  // An empty list returns before anything is cleared, so the registry keeps its
                  // previous queue and actions.
                  if(items.isEmpty()) {
                        return;
                  }

                  SelectionRegistry.queue.clear();
                  SelectionRegistry.actions.clear();
                  // Requests are flushed after the two lists are cleared and before activeItems is
                  // touched, with the retain flag passed through.
                  ScriptTask.flushRequests(retain, -1787344223);
                  if(!retain) {
                        // A non-matching guard here returns with queue and actions already emptied
                        // and nothing rebuilt.
                        if(guard != 219014681) {
                              return;
                        }

                        SelectionRegistry.activeItems.clear();
                  }

                  Iterator iterator = items.iterator();

                  MidiJingleRequest request;
                  while(iterator.hasNext()) {
                        if(guard != 219014681) {
                              throw new IllegalStateException();
                        }

                        request = (MidiJingleRequest)iterator.next();
                        // A request is skipped when its scaled archiveId or its scaled sequence
                        // equals -1, and only the remaining ones reach the queue.
                        if(1779416531 * request.archiveId != -1) {
                              if(909942113 * request.sequence == -1) {
                                    if(guard != 219014681) {
                                          throw new IllegalStateException();
                                    }
                                    continue;
                              }

                              if(!retain) {
                                    if(guard != 219014681) {
                                          throw new IllegalStateException();
                                    }

                                    SelectionRegistry.activeItems.add(request);
                              }

                              SelectionRegistry.queue.add(request);
                        }
                  }

                  // If every request was skipped, no actions are added and the map state is left
                  // unchanged.
                  if(SelectionRegistry.queue.isEmpty()) {
                        if(guard != 219014681) {
                              throw new IllegalStateException();
                        }
                        return;
                  }

                  // The action order is fixed: map state first, then a clear, then an init built
                  // from the shared context, cache and pool, then the timed stages.
                  MapRegionView.setMapState(first, second, third, fourth, 1841322062);
                  SelectionRegistry.actions.add(new ClearCommand((Task2)null));
                  SelectionRegistry.actions.add(new InitCommand((Task2)null, SelectionRegistry.context, GtComparator.sharedCache, ScriptCommandHandler.sharedPool));
                  ArrayList wrapped = new ArrayList();
                  wrapped.add(new WrapCommand(new Pathing2((Task2)null, 0, true, SelectionRegistry.spacingY * -1377246801)));
                  // With a selection, one concurrent task runs two delayed stages side by side:
                  // the wrapped pathing step after the scaled spacingX delay, and a fade-out over
                  // the selection after the scaled anchorX delay. Without a selection, the delay
                  // and the wrapped step are queued as separate actions.
                  if(!SelectionRegistry.selectedItems.isEmpty()) {
                        ArrayList stages = new ArrayList();
                        stages.add(new DelayFadeTask(new ConcurrentMidiTask((Task2)null, wrapped), SelectionRegistry.spacingX * 737067161));
                        ArrayList selected = new ArrayList();
                        // Copies selectedItems into a new list, so the fade-out holds the items
                        // present at this moment.
                        Iterator selectedIterator = SelectionRegistry.selectedItems.iterator();

                        while(selectedIterator.hasNext()) {
                              request = (MidiJingleRequest)selectedIterator.next();
                              selected.add(request);
                        }

                        stages.add(new DelayFadeTask(new FadeOutTask(new ListCommand((Task2)null, selected), 0, false, SelectionRegistry.anchorY * 323225485), -1818525253 * SelectionRegistry.anchorX));
                        SelectionRegistry.actions.add(new ConcurrentMidiTask((Task2)null, stages));
                  } else {
                        SelectionRegistry.actions.add(new DelayFadeTask((Task2)null, SelectionRegistry.spacingX * 737067161));
                        SelectionRegistry.actions.add(new ConcurrentMidiTask((Task2)null, wrapped));
                  }

            } catch (RuntimeException e) {
                  throw FriendsManager.wrapException(e, "md.ae(" + ')');
            }
      }

      /**
       * Accepts rates from 8000 to 48000 inclusive, for example 44100, while 7999 or 48001 throw
       * IllegalArgumentException, which leaves wrapped. An accepted call stores the scaled rate,
       * the flag and the scaled sequence into three static fields together.
       */
      public static final void setSampleRate(int rate, boolean flagged, int sequence, int guard) {
            try {
                  if(rate >= 8000) {
                        if(guard != 1118631236) {
                              throw new IllegalStateException();
                        }

                        if(rate <= 48000) {
                              sampleRate = rate * 122461471;
                              SortHelper.flagged = flagged;
                              Pair.sequence = 645506829 * sequence;
                              return;
                        }

                        if(guard != 1118631236) {
                              throw new IllegalStateException();
                        }
                  }

                  throw new IllegalArgumentException();
            } catch (RuntimeException e) {
                  throw FriendsManager.wrapException(e, "md.af(" + ')');
            }
      }

      /**
       * For a non-null comparator, the result is identity equality with other, as in equals but
       * without wrapping; isSameAs below behaves the same way.
       */
      public static boolean isEqualTo(EntryOrderComparator cmp, Object other) {
            if(cmp == null) {
                  cmp.compareSorted(other, other);
            }
            return cmp.baseEquals(other);
      }

      public static boolean isSameAs(EntryOrderComparator cmp, Object other) {
            if(cmp == null) {
                  cmp.equals(other);
            }
            return cmp.baseEquals(other);
      }

      /**
       * For a non-null stack, returns its aqTop field multiplied by a constant.
       */
      public static int getSortKey(IntStack2 stack) {
            return stack == null?stack.getStatChangeTopScaled():stack.aqTop * -738891813;
      }

      /**
       * Same logic and exception label as compareEntries, written as an instance method.
       */
      int compareWithFlag(EntryRecord record1, EntryRecord record2, int order) {
            try {
                  int result;
                  if(record1.rank * -544002463 < record2.rank * -544002463) {
                        result = -1;
                  } else if(-544002463 * record2.rank == -544002463 * record1.rank) {
                        if(order == 769523041) {
                              throw new IllegalStateException();
                        }

                        result = 0;
                  } else {
                        result = 1;
                  }

                  return result;
            } catch (RuntimeException e) {
                  throw FriendsManager.wrapException(e, "md.ag(" + ')');
            }
      }
}
