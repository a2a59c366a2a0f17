/*
 * Pairs the type 5 handler with static helpers: formatName reads a string through
 * MathUtil.getStringOrDefault, queueEntry forwards to Request.decodeRegion, and flushRequests
 * drains SelectionRegistry.selectedItems. flushRequests has two modes. With all set, it resets
 * every queued request's instrument, tells each listener in SelectionRegistry.listeners the
 * request's archive id and sequence, and empties the list. Without it, a live request is first
 * marked ended and only removed on a later call.
 */
package unnamed;

import java.util.Iterator;

/**
 * Handler for type 5. Its body is one unsigned short row index, which all three apply paths pass to
 * loader.removeBannedAt.
 */
public class ScriptTask extends ActionHandler {

   final PacketDispatcher dispatcher;
   static final int SLOT_A = 25;
   public static final int SLOT_B = 1;
   static final int SLOT_C = 33;
   static final int SLOT_D = 106;
   public static Archive archive;
   /**
    * Holds the read short multiplied by a constant; the apply paths pass 152518395 times it to
    * removeBannedAt.
    */
   int bannedIndex = -1803623475;

   @Override
   void applyStateAlt(PacketWriter loader) {
      loader.removeBannedAt(152518395 * this.bannedIndex, -1094363327);
   }

   @Override
   void applyState(PacketWriter loader) {
      loader.removeBannedAt(152518395 * this.bannedIndex, 92324813);
   }

   @Override
   void apply(PacketWriter loader, short check) {
      try {
         loader.removeBannedAt(152518395 * this.bannedIndex, 300926965);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ii.af(" + ')');
      }
   }

   public static void queueEntry(Request request, BitPacketBuffer buffer, int index, int value) {
      if(request == null) {
         request.isLoaded(index);
      }

      // Passes the fixed value 4 ahead of index and value.
      Request.decodeRegion(request, buffer, 4, index, value, 452983267);
   }

   @Override
   void readBody(ByteBuffer3 buffer) {
      this.bannedIndex = buffer.readUShort(-2013969471) * 1803623475;
   }

   @Override
   void read(ByteBuffer3 buffer, int check) {
      try {
         this.bannedIndex = buffer.readUShort(-1783595759) * 1803623475;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ii.ag(" + ')');
      }
   }

   ScriptTask(PacketDispatcher dispatcher) {
      this.dispatcher = dispatcher;
   }

   public static String formatName(Event event, int id, String fallback) {
      if(event == null) {
         event.record(id, fallback, id);
      }

      return MathUtil.getStringOrDefault(event.source, id, fallback, 1213728477);
   }

   /**
    * check must be below 1190829475; larger values throw IllegalStateException or return at the
    * first guard reached.
    */
   static void flushRequests(boolean all, int check) {
      try {
         if(all) {
            if(check >= 1190829475) {
               throw new IllegalStateException();
            }

            Iterator iterator = SelectionRegistry.selectedItems.iterator();

            // Null entries are skipped here but are still dropped by the clear after the loop.
            while(iterator.hasNext()) {
               if(check >= 1190829475) {
                  return;
               }

               MidiJingleRequest request = (MidiJingleRequest)iterator.next();
               if(null == request) {
                  continue;
               }

               // Each instrument is reset, released, passed to Counted.applyInstance with 0 and
               // set back to position 0 before the listeners are called.
               request.instrument.reset(-47207598);
               request.instrument.release((byte) -47);
               Counted.applyInstance(request.instrument, 0, -1735481937);
               request.instrument.position = 0;
               int archiveId = request.archiveId * 1779416531;
               int sequence = request.sequence * 909942113;
               Iterator listeners = SelectionRegistry.listeners.iterator();

               // Every listener is called for every request, so n requests and m listeners make n
               // times m drawSprite calls.
               while(listeners.hasNext()) {
                  if(check >= 1190829475) {
                     throw new IllegalStateException();
                  }

                  PixelCanvas listener = (PixelCanvas)listeners.next();
                  listener.drawSprite(archiveId, sequence, 1894912170);
               }
            }

            SelectionRegistry.selectedItems.clear();
         } else {
            // After a removal, index is stepped back so the element that moved into the freed slot
            // is not skipped: removing at 2 moves entry 3 to 2, and --index then ++index visits 2
            // again.
            for(int index = 0; index < SelectionRegistry.selectedItems.size(); ++index) {
               if(check >= 1190829475) {
                  throw new IllegalStateException();
               }

               MidiJingleRequest request = (MidiJingleRequest)SelectionRegistry.selectedItems.get(index);
               if(request == null) {
                  if(check >= 1190829475) {
                     throw new IllegalStateException();
                  }

                  SelectionRegistry.selectedItems.remove(index);
                  --index;
               } else if(request.ended) {
                  if(check >= 1190829475) {
                     throw new IllegalStateException();
                  }

                  if(request.instrument.position * -1620941067 > 0) {
                     if(check >= 1190829475) {
                        throw new IllegalStateException();
                     }

                     request.instrument.position -= -1450928803;
                  }

                  request.instrument.reset(-1942540459);
                  request.instrument.release((byte) -31);
                  Counted.applyInstance(request.instrument, 0, -1735481937);
                  SelectionRegistry.selectedItems.remove(index);
                  --index;
               } else {
                  request.ended = true;
               }
            }
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ii.ab(" + ')');
      }
   }
}
