/*
 * Wraps a RandomAccessFile over one backing file, tracks a running position beside it, and refuses
 * writes that would pass a length limit fixed at construction. The constructor opens the file,
 * deleting it first if it is already longer than the limit. After that, each read and write moves
 * the position field by the number of bytes moved, and each seek sets it to the target offset. A
 * write that would cross the limit instead seeks to the limit, writes one byte there and throws
 * EOFException. The close variants optionally sync, close the handle and null it, so reads, writes
 * and seeks must not follow a close.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.SyncFailedException;

public final class FixedSizeFileStore {
   /**
    * Limit kept in scaled form; each use multiplies it by the same constant before it is compared
    * with a byte count or used as a seek offset.
    */
   final long maxLength;
   static final int FORMAT_VERSION = 6;
   final File backingFile;
   /**
    * Open handle, or null once a close variant has run; every close checks it, so closing twice
    * does nothing the second time.
    */
   RandomAccessFile raf;
   /**
    * Byte offset kept in scaled form: seeks store offset times one constant and transfers add
    * count times the same constant, so it matches the file pointer only while all I/O goes through
    * this class.
    */
   long position;

   final File getFileChecked(byte guard) {
      try {
         return this.backingFile;
      } catch (RuntimeException e) {
         // RuntimeExceptions go to FriendsManager.wrapException with a short tag, and whatever it
         // returns is thrown; the other tagged methods here follow the same pattern.
         throw FriendsManager.wrapException(e, "zz.ag(" + ')');
      }
   }

   /**
    * If the object is collected while still open, the handle is closed without a sync.
    */
   @Override
   protected void finalize() throws Throwable {
      try {
         if(null != this.raf) {
            this.closeFile(-1787224904);
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "zz.finalize(" + ')');
      }
   }

   /**
    * Moves the file pointer and the tracked position together, which lets the write methods check
    * the limit without asking the file for its pointer.
    */
   final void seekPosition(long offset) throws IOException {
      try {
         this.raf.seek(offset);
         this.position = 7549091252264224165L * offset;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "zz.af(" + ')');
      }
   }

   /**
    * Reports the file's real length from the handle, not the tracked position; the checked
    * IOException is rethrown unchecked.
    */
   public long length() {
      try {
         return this.lengthOf((byte) -23);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   public final void writeBytes(byte[] data, int offset, int count, byte guard) throws IOException {
      try {
         // Bound check on the values as read here: with a limit of 100 and a position of 95, a
         // count of 6 gives 101 > 100 and fails, while 5 gives exactly 100 and is written.
         if(count + -7971814010099492307L * this.position > 3482484943453031877L * this.maxLength) {
            // On overflow nothing from data is written; one byte is written at the limit offset,
            // so the file becomes at least one byte longer than the limit, and the tracked
            // position is not changed.
            this.raf.seek(this.maxLength * 3482484943453031877L);
            this.raf.write(1);
            throw new EOFException();
         }

         this.raf.write(data, offset, count);
         // The position advances by the full count because RandomAccessFile.write either writes
         // every byte or throws.
         this.position += 7549091252264224165L * count;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "zz.ae(" + ')');
      }
   }

   public final void closeFile(int guard) throws IOException {
      try {
         // Guard 81 is above the threshold of 8 that closeInternal checks, so this closes without
         // a sync.
         closeInternal(this, false, (byte)81);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "zz.aa(" + ')');
      }
   }

   /**
    * Clamps value into 0..1 before storing it under type (1.5 becomes 1.0 and -0.2 becomes 0.0),
    * then asks headers to refresh its accept header from the map.
    */
   public static void setAcceptQuality(RequestHeaders headers, MediaType type, float value) {
      headers.acceptTypes.put(type, Math.max(0.0F, Math.min(1.0F, value)));
      headers.refreshAcceptHeader(-2101253168);
   }

   /**
    * Same limit check and overflow handling as writeBytes, with no exception wrapping.
    */
   public final void writeLimited(byte[] data, int offset, int count) throws IOException {
      if(count + -7971814010099492307L * this.position > 3482484943453031877L * this.maxLength) {
         this.raf.seek(this.maxLength * 3482484943453031877L);
         this.raf.write(1);
         throw new EOFException();
      } else {
         this.raf.write(data, offset, count);
         this.position += 7549091252264224165L * count;
      }
   }

   final void seekTo(long offset) throws IOException {
      this.raf.seek(offset);
      this.position = 7549091252264224165L * offset;
   }

   /**
    * Closes without a sync, only if the handle is still open.
    */
   protected void closeOnRelease() throws Throwable {
      if(null != this.raf) {
         this.closeFile(-693646187);
      }

   }

   /**
    * A single read may return fewer bytes than asked, so this loops until count reaches zero; end
    * of file first throws EOFException, rethrown unchecked, and the bytes already read stay in
    * data and are counted in position.
    */
   public void readFully(byte[] data, int offset, int count) {
      try {
         while(count > 0) {
            int read = this.raf.read(data, offset, count);
            if(read == -1) {
               throw new EOFException();
            }

            // Advances the tracked position by read, written as a full recomputation of the field.
            this.position = (7549091252264224165L * (read + -7971814010099492307L * this.position));
            offset += read;
            count -= read;
         }

      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   protected void closeOnDispose() throws Throwable {
      if(null != this.raf) {
         this.closeFile(-1701724440);
      }

   }

   /**
    * Close with an optional sync; a checked IOException from closing is rethrown unchecked.
    */
   public void closeQuiet(boolean sync) {
      try {
         closeInternal(this, sync, (byte)81);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   final File getFile() {
      return this.backingFile;
   }

   public final void closeWithSync(boolean sync) throws IOException {
      if(this.raf != null) {
         if(sync) {
            try {
               // Forces written data to the device; a SyncFailedException is swallowed so that the
               // close below still runs.
               this.raf.getFD().sync();
            } catch (SyncFailedException e) {
               ;
            }
         }

         this.raf.close();
         this.raf = null;
      }
   }

   final File getSourceFile() {
      return this.backingFile;
   }

   final void setPosition(long offset) throws IOException {
      this.raf.seek(offset);
      this.position = offset * 7549091252264224165L;
   }

   /**
    * A limit of -1 means Long.MAX_VALUE, so no practical bound.
    */
   public FixedSizeFileStore(File file, String mode, long limit) throws IOException {
      if(limit == -1L) {
         limit = Long.MAX_VALUE;
      }

      // A file already longer than the limit is deleted, so a writable open starts from an empty
      // file.
      if(file.length() > limit) {
         file.delete();
      }

      this.raf = new RandomAccessFile(file, mode);
      this.backingFile = file;
      this.maxLength = -5183247545185212147L * limit;
      this.position = 0L;
      // The first byte, if there is one, is read and written back unchanged at offset 0 unless the
      // mode is "r"; an empty file is not written.
      int first = this.raf.read();
      if(-1 != first && !mode.equals("r")) {
         this.raf.seek(0L);
         this.raf.write(first);
      }

      // Leaves the file pointer at 0 so it matches the position set above.
      this.raf.seek(0L);
   }

   final File getPath() {
      return this.backingFile;
   }

   public final void closeAll() throws IOException {
      closeInternal(this, false, (byte)34);
   }

   public static void writeStatic(FixedSizeFileStore store, byte[] data, int offset, int count) throws IOException {
      if(count + -7971814010099492307L * store.position > 3482484943453031877L * store.maxLength) {
         store.raf.seek(store.maxLength * 3482484943453031877L);
         store.raf.write(1);
         throw new EOFException();
      } else {
         store.raf.write(data, offset, count);
         store.position += 7549091252264224165L * count;
      }
   }

   public final void closeNoSync() throws IOException {
      closeInternal(this, false, (byte)85);
   }

   public final void closeSafe() throws IOException {
      closeInternal(this, false, (byte)92);
   }

   public final void closeSilently() throws IOException {
      closeInternal(this, false, (byte)124);
   }

   /**
    * For a non-null store: once an open handle is found, a guard of 8 or less throws
    * IllegalStateException; the callers here pass 34, 81, 85, 92 or 124, so they always pass this
    * check.
    */
   public static void closeInternal(FixedSizeFileStore store, boolean sync, byte guard) throws IOException {
      if(store == null) {
         store.closeChecked(sync, guard);
      } else {
         try {
            if(store.raf != null) {
               if(guard <= 8) {
                  throw new IllegalStateException();
               }

               if(sync) {
                  if(guard <= 8) {
                     throw new IllegalStateException();
                  }

                  try {
                     store.raf.getFD().sync();
                  } catch (SyncFailedException e) {
                     ;
                  }
               }

               store.raf.close();
               // Nulling the handle after closing is what turns later closes into no-ops.
               store.raf = null;
            }

         } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "zz.as(" + ')');
         }
      }
   }

   public final void closeWithFlush(boolean sync) throws IOException {
      if(this.raf != null) {
         if(sync) {
            try {
               this.raf.getFD().sync();
            } catch (SyncFailedException e) {
               ;
            }
         }

         this.raf.close();
         this.raf = null;
      }
   }

   public static int readStatic(FixedSizeFileStore store, byte[] data, int offset, int count, byte guard) throws IOException {
      if(store == null) {
         store.readInto(data, offset, offset, guard);
      }

      try {
         int read = store.raf.read(data, offset, count);
         // The read result is returned as is: -1 at end of file, or 0 for a zero count, leaves the
         // position unchanged.
         if(read > 0) {
            store.position += read * 7549091252264224165L;
         }

         return read;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "zz.ap(" + ')');
      }
   }

   /**
    * Limit-checked write whose checked exceptions, EOFException included, are rethrown unchecked.
    */
   public void writeAll(byte[] data, int offset, int count) {
      try {
         this.writeBytes(data, offset, count, (byte) -48);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Store must not be null; closes it without a sync only if it is still open.
    */
   public static void closeIfOpen(FixedSizeFileStore store) throws Throwable {
      if(null != store.raf) {
         store.closeFile(-810182074);
      }

   }

   public final long lengthOf(byte guard) throws IOException {
      try {
         return this.raf.length();
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "zz.ax(" + ')');
      }
   }

   public final void closeAndFlush(boolean sync) throws IOException {
      if(this.raf != null) {
         if(sync) {
            try {
               this.raf.getFD().sync();
            } catch (SyncFailedException e) {
               ;
            }
         }

         this.raf.close();
         this.raf = null;
      }
   }

   public static void closeIfOpenNow(FixedSizeFileStore store) throws Throwable {
      if(null != store.raf) {
         store.closeFile(-451050051);
      }

   }

   public final void closeNow(boolean sync) throws IOException {
      if(this.raf != null) {
         if(sync) {
            try {
               this.raf.getFD().sync();
            } catch (SyncFailedException e) {
               ;
            }
         }

         this.raf.close();
         this.raf = null;
      }
   }

   /**
    * Length from the handle; maxLength limits only the write methods and plays no part here.
    */
   public final long size() throws IOException {
      return this.raf.length();
   }

   public final long getSize() throws IOException {
      return this.raf.length();
   }

   /**
    * One read that may return fewer than count bytes; only a positive result advances position.
    */
   public final int readCounted(byte[] data, int offset, int count) throws IOException {
      int read = this.raf.read(data, offset, count);
      if(read > 0) {
         this.position += read * 7549091252264224165L;
      }

      return read;
   }

   public final int readIntoBuffer(byte[] data, int offset, int count) throws IOException {
      int read = this.raf.read(data, offset, count);
      if(read > 0) {
         this.position += read * 7549091252264224165L;
      }

      return read;
   }

   /**
    * Same close as closeInternal on this store, but IOException is rethrown unchecked.
    */
   public final void closeChecked(boolean sync, byte guard) {
      try {
         try {
            if(this.raf != null) {
               if(guard <= 8) {
                  throw new IllegalStateException();
               }

               if(sync) {
                  if(guard <= 8) {
                     throw new IllegalStateException();
                  }

                  try {
                     this.raf.getFD().sync();
                  } catch (SyncFailedException e) {
                     ;
                  }
               }

               this.raf.close();
               this.raf = null;
            }
         } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "zz.as(" + ')');
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Seek that keeps the position in step, with IOException rethrown unchecked.
    */
   public void seekQuiet(long offset) {
      try {
         this.seekPosition(offset);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * One read like readCounted, with RuntimeExceptions wrapped and checked exceptions rethrown
    * unchecked.
    */
   public final int readInto(byte[] data, int offset, int count, byte guard) {
      try {
         try {
            int read = this.raf.read(data, offset, count);
            if(read > 0) {
               this.position += read * 7549091252264224165L;
            }

            return read;
         } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "zz.ap(" + ')');
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   // rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }

}
