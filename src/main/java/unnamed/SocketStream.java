/*
 * Declares the abstract connection contract: availability tests, several read and write variants,
 * and four shutdown methods. The wrap factory returns a BufferedSocketStream over a socket. The
 * static helpers stand apart from the stream. One sets a text editor's change listener, one maps a
 * character to a collation index, and one clears the packet writer's connection and then marks
 * RequestLoader active.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public abstract class SocketStream {
    static final int HEADER_SIZE = 21;
    static final int CHUNK_SIZE = 26;
    public static final int BUFFER_SIZE = 71;
    static final int MAGIC_KEY = 3353893;

    /**
     * Both capacities go unchanged to BufferedSocketStream, which tunes the socket and sizes its
     * input buffer and output writer from them.
     */
    public static SocketStream wrap(Socket socket, int inputCapacity, int outputCapacity) throws IOException {
        return new BufferedSocketStream(socket, inputCapacity, outputCapacity);
    }

    public abstract boolean hasAvailable(int length) throws IOException;

    public abstract boolean canRead(int length) throws IOException;

    public abstract int readBytes(byte[] buffer, int off, int len) throws IOException;

    public abstract boolean isReady(int length, int check) throws IOException;

    public abstract void writeBytes(byte[] buffer, int offset, int length, int check) throws IOException;

    public abstract void close(int check);

    public abstract boolean canWrite(int length) throws IOException;

    public abstract int readPartial(byte[] buffer, int offset, int length, byte check) throws IOException;

    SocketStream() {
    }

    public abstract boolean hasPending(int length) throws IOException;

    public abstract int readByte() throws IOException;

    public static void setEditorChangeListener(TextEditor editor, Handler handler) {

        if (editor == null) {
            editor.getCaretIndex();
        }

        // The handler replaces any earlier listener and is stored as given.
        editor.changeListener = handler;
    }

    public abstract void write(byte[] buffer, int offset, int length) throws IOException;

    public abstract void writeBuffered(byte[] buffer, int offset, int length) throws IOException;

    public abstract void closeSocket();

    public abstract void flushStream();

    public abstract void disconnect();

    public abstract int available(int check) throws IOException;

    public abstract int readInt() throws IOException;

    public abstract int read(byte[] buffer, int offset, int length) throws IOException;

    // Upper- and title-case letters sort right after their lower-case form
    static int charIndex(char c, MathUtil2 variant, byte check) {

        // Example: 'a' (97) gives 1552 and 'A' gives 1553. Callers must pass check below -1, or
        // any character that is not upper case throws. Character code 241 maps to the fixed index
        // 1762 only for MathUtil2.spanish.
        try {
            // Shifting left by 4 gives each character 16 slots; this method uses only offsets 0
            // and 1.
            int index = c << 4;
            if (Character.isUpperCase(c)) {
                c = Character.toLowerCase(c);
                index = (c << 4) + 1;
            } else if (check >= -1) {
                throw new IllegalStateException();
            } else if (Character.isTitleCase(c)) {
                if (check >= -1) {
                    throw new IllegalStateException();
                }

                c = Character.toLowerCase(c);
                index = (c << 4) + 1;
            }

            // c has already been lowered, so an upper-case letter whose lower case is code 241
            // also reaches this test and loses its +1 when the Spanish variant sets the fixed
            // index.
            if (241 == c) {
                if (check >= -1) {
                    throw new IllegalStateException();
                }

                if (variant == MathUtil2.spanish) {
                    if (check >= -1) {
                        throw new IllegalStateException();
                    }

                    index = 1762;
                }
            }

            return index;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "uo.aa(" + ')');
        }
    }

    public abstract int readAvailable(byte[] buffer, int offset, int length) throws IOException;

    public abstract int readFully(byte[] buffer, int offset, int length) throws IOException;

    public abstract int remaining(int check) throws IOException;

    static final void setReady(byte check) {

        try {
            // The connection is cleared before the flag is set, so if clearConnection throws,
            // RequestLoader.active keeps its old value.
            client.packetWriter.clearConnection();
            RequestLoader.active = true;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "uo.gn(" + ')');
        }
    }
}
