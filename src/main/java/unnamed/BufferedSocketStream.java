/*
 * Adapts a java.net.Socket to the SocketStream contract by pairing a StreamBuffer over the
 * socket's input stream with a RingBufferWriter over its output stream. The constructor tunes the
 * socket and builds both buffers. After that, every read, count and availability method delegates
 * to the input buffer, and every write method delegates to the output writer. The close,
 * closeSocket, flushStream and disconnect methods all follow one order: stop the writer, close the
 * socket while ignoring its IOException, then stop the reader. Two static helpers that touch no
 * instance state sit alongside: one despawns a world view's players, and one draws an overlay and
 * tests a ray.
 */
package unnamed;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InaccessibleObjectException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.SocketImpl;

public class BufferedSocketStream extends SocketStream {
    /**
     * The connected socket behind both buffers; closing it is the middle step of each shutdown
     * sequence.
     */
    Socket socket;
    /**
     * Reader over the socket's input stream, used by every read, count and availability method.
     */
    StreamBuffer input;
    /**
     * Writer over the socket's output stream; write, writeBuffered and writeBytes all pass their
     * bytes to RingBufferWriter.writeSegment with it.
     */
    RingBufferWriter output;
    public static final int BUFFER_LIMIT = 15;

    @Override
   public boolean hasPending(int length) throws IOException {
      // hasPending, isReady, canWrite, hasAvailable and canRead all reduce to this same
      // ensureAvailableChecked call on the input buffer, so even canWrite answers from buffered
      // input, not from the output side.
      return this.input.ensureAvailableChecked(length, 1344434305);
   }

    @Override
   public boolean isReady(int length, int check) throws IOException {
      // Only RuntimeException is caught and rethrown through FriendsManager.wrapException with a
      // fixed tag; an IOException from the buffer passes through unwrapped.
      try {
         return this.input.ensureAvailableChecked(length, 1344434305);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "up.ag(" + ')');
      }
   }

    @Override
   public int available(int check) throws IOException {
      try {
         return this.input.remaining(820899628);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "up.af(" + ')');
      }
   }

    @Override
   public int readAvailable(byte[] buffer, int offset, int length) throws IOException {
      // readAvailable, readPartial, read, readFully and readBytes all return the input buffer's
      // readInto result; only the trailing byte argument differs between them.
      return this.input.readInto(buffer, offset, length, (byte) -109);
   }

    @Override
   public int remaining(int check) throws IOException {
      try {
         // Returns one byte read through StreamBuffer.readByteFrom, the same call readByte makes,
         // not a count; the count is what available and readInt return.
         return StreamBuffer.readByteFrom(this.input, (byte) 8);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "up.ae(" + ')');
      }
   }

    @Override
   public void writeBytes(byte[] buffer, int offset, int length, int check) throws IOException {
      try {
         RingBufferWriter.writeSegment(this.output, buffer, offset, length, -662280320);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "up.as(" + ')');
      }
   }

    @Override
   public void close(int check) {
      try {
          // The writer is stopped before the socket closes and the reader after it; an IOException
          // from Socket.close is swallowed so that the input buffer is still shut down.
          this.output.shutdown(1383514063);

         try {
            this.socket.close();
         } catch (IOException e) {
             ;
         }

          this.input.shutdown((byte) 0);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "up.ax(" + ')');
      }
   }

    @Override
   public boolean canWrite(int length) throws IOException {
      return this.input.ensureAvailableChecked(length, 1344434305);
   }

   /**
    * Takes the descriptor straight from a FileInputStream when the input buffer wraps one;
    * otherwise it is read from the socket's impl through reflection. Either route yields null on
    * failure instead of throwing.
    */
   public FileDescriptor getFileDescriptor() {
      if(this.input.input instanceof FileInputStream) {
         FileInputStream fis = (FileInputStream)this.input.input;

         try {
            return fis.getFD();
         } catch (IOException e) {
            return null;
         }
      } else {
         // Reads the descriptor from the socket's private implementation
         try {
            Field impl = Socket.class.getDeclaredField("impl");
            // Under the module system, setAccessible can throw InaccessibleObjectException, which
            // the catch below turns into a null result.
            impl.setAccessible(true);
            SocketImpl socketImpl = (SocketImpl)impl.get(this.socket);
            Method getFileDescriptor = SocketImpl.class.getDeclaredMethod("getFileDescriptor");
            getFileDescriptor.setAccessible(true);
            return (FileDescriptor)getFileDescriptor.invoke(socketImpl);
         } catch (ReflectiveOperationException | InaccessibleObjectException e) {
            return null;
         }
      }
   }

   /**
    * The timeout, error and finish hooks all run the same close path with one fixed argument.
    */
   protected void onTimeout() {
       this.close(-1448358278);
   }

   protected void onError() {
       this.close(-1448358278);
   }

   protected void onFinish() {
       this.close(-1448358278);
   }

    @Override
   public int readPartial(byte[] buffer, int offset, int length, byte check) throws IOException {
      try {
         return this.input.readInto(buffer, offset, length, (byte) -66);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "up.aa(" + ')');
      }
   }

   /**
    * Despawns each player whose id is listed in client.playerList from the view with the given id,
    * then drops that view's entry. An unknown id returns with nothing changed. A check of
    * 2010242167 or more throws IllegalStateException instead if the view is missing or the loop
    * would run at least once.
    */
   static void flushAll(int id, int check) {
      try {
         WorldView2 worldView = WorldViewManager.getWorldViewFrom(client.worldViews, id, (byte) -1);
         if (worldView == null) {
             if (check >= 2010242167) {
                 throw new IllegalStateException();
             }
             return;
         }

         for(int i = 0; i < client.playerList.count * -673515097; ++i) {
            if (check >= 2010242167) {
               throw new IllegalStateException();
            }
            int playerId = client.playerList.indices[i];
            client.playerList.despawnPlayer((PlayerEntity)worldView.players.get(playerId), 1824316604);
         }

         client.worldViews.removeWorldViewEntry(id, 39450882);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "up.ev(" + ')');
      }
   }

    @Override
   public boolean hasAvailable(int length) throws IOException {
      return this.input.ensureAvailableChecked(length, 1344434305);
   }

    @Override
   public boolean canRead(int length) throws IOException {
      return this.input.ensureAvailableChecked(length, 1344434305);
   }

    @Override
   public int readByte() throws IOException {
      return StreamBuffer.readByteFrom(this.input, (byte) 97);
   }

    @Override
   public int readInt() throws IOException {
      return this.input.remaining(820899628);
   }

    @Override
   public void writeBuffered(byte[] buffer, int offset, int length) throws IOException {
      RingBufferWriter.writeSegment(this.output, buffer, offset, length, -1781024996);
   }

    @Override
   public void closeSocket() {
      this.output.shutdown(1357534222);

      try {
         this.socket.close();
      } catch (IOException e) {
          ;
      }

      this.input.shutdown((byte) 0);
   }

    public static void closeStream(BufferedSocketStream stream) {
       if(stream == null) {
           stream.onTimeout();
       }
       stream.close(-1448358278);
   }

    @Override
   public void flushStream() {
      this.output.shutdown(1430564639);

      try {
         this.socket.close();
      } catch (IOException e) {
          ;
      }

      this.input.shutdown((byte) 0);
   }

    @Override
   public void disconnect() {
      this.output.shutdown(1496386238);

      try {
         this.socket.close();
      } catch (IOException e) {
          ;
      }

      this.input.shutdown((byte) 0);
   }

    @Override
   public void write(byte[] buffer, int offset, int length) throws IOException {
      RingBufferWriter.writeSegment(this.output, buffer, offset, length, -901465354);
   }

    @Override
   public int read(byte[] buffer, int offset, int length) throws IOException {
      return this.input.readInto(buffer, offset, length, (byte) -7);
   }

    @Override
   public int readFully(byte[] buffer, int offset, int length) throws IOException {
      return this.input.readInto(buffer, offset, length, (byte) 26);
   }

    @Override
   public int readBytes(byte[] buffer, int offset, int length) throws IOException {
      return this.input.readInto(buffer, offset, length, (byte) -40);
   }

    public BufferedSocketStream(Socket socket, int inputCapacity, int outputCapacity) throws IOException {
      this.socket = socket;
      // Sets a 30-second read timeout, turns off Nagle's algorithm so small writes leave at once,
      // and requests 64 KiB socket buffers, all before the streams are taken.
      this.socket.setSoTimeout(30000);
      this.socket.setTcpNoDelay(true);
      this.socket.setReceiveBufferSize(65536);
      this.socket.setSendBufferSize(65536);
      this.input = new StreamBuffer(this.socket.getInputStream(), inputCapacity);
      this.output = new RingBufferWriter(this.socket.getOutputStream(), outputCapacity);
   }

    @Override
   protected void finalize() {
      try {
         this.close(-1448358278);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "up.finalize(" + ')');
      }
   }

   /**
    * Draws the world-view overlay into the given view and screen rectangle, then returns
    * Bounds2.intersectDistance. That call receives the point (x, y, z), six ray coordinates each
    * read from a static field times its own constant, and the label that model.findLabel returns
    * for labelId.
    */
   static int renderTile(ModelData model, int labelId, int x, int y, int z, float viewX, float viewY, float viewWidth, float viewHeight, int screenX, int screenY, int screenSize, int flags) {
      try {
         WorldViewManager.drawWorldViewOverlay(viewX, viewY, viewWidth, viewHeight, screenX, screenY, screenSize, 1568600189);
         return Bounds2.intersectDistance(x, y, z, -1445280897 * SceneBuilder.rayStartX, 1344583637 * IntegerCodec.rayStartY, ColourComparator.rayStartZ * 1453562113, -1819523673 * ChildRenderer.rayEndX, 511287823 * TrigTables2.rayEndY, 36931397 * LayoutState.rayEndZ, model.findLabel(labelId), (short) -27466);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "up.az(" + ')');
      }
   }
}
