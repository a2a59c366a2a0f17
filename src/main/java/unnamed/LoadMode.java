/*
 * Holds four fixed LoadMode constants, each carrying a code and five bit masks that are stored
 * multiplied by constants and multiplied again when read. Most methods pick one mask, build a bit
 * pattern from three booleans and report whether the two share any bit. testFlags and
 * testStateFlags use bits 1, 8 or 32, and 128; matchFlags and the has*Flags helpers use bits 2, 16
 * or 64, and 256. Failures in checked methods are rethrown through FriendsManager.wrapException
 * with a short label. The class also decodes a ClientScript from a byte array and reads an HTTP
 * response code from a URLConnection.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLConnection;

public class LoadMode implements Indexed
{

    /**
     * Every reader multiplies this field by 1515669589 before use, so any new reader must do the
     * same to get the value the other accessors return.
     */
    final int             code;
    /**
     * The literals are the raw constructor arguments; the constructor multiplies each before
     * storing it.
     */
    public static final LoadMode ACTIVE = new LoadMode(1, 1, 507, 507, 507, 507);
    static final LoadMode PENDING    = new LoadMode(2, 2, 338, 338, 338, 507);
    static final LoadMode CLOSED     = new LoadMode(3, 3, 499, 499, 499, 507);
    /**
     * Tests the access mask with the testFlags bit layout, passing a last argument below
     * testFlags' guard threshold so its throws are not taken.
     */
    public static boolean checkAllFlags(LoadMode loadMode, boolean bool0,
                    boolean bool1, boolean bool2) {
           return testFlags(loadMode, loadMode.accessMask * -2067119331, bool0,
                          bool1, bool2, -1788776861);
    }

    /**
     * All six arguments are 0, and 0 times any constant is 0, so every stored mask is 0. Every
     * flag test on EMPTY therefore finds no shared bit and returns false.
     */
    static final LoadMode EMPTY      = new LoadMode(0, 0, 0, 0, 0, 0);
    static final int      MAX_FRAME  = 6;
    final int             writeMask;
    final int             readMask;
    final int             phaseMask;
    final int             stateMask;
    public static final int      BLOCK_SIZE = 22;
    final int             accessMask;
    public static final int      MAX_SLOTS  = 103;
    static final int      FLAG_LIMIT = 64;

    /**
     * Returns the multiplied code; syntheticArg0 is ignored, and getWidth, getX, getY and
     * getHeight compute the same value.
     */
    @Override
    public int getValue(int syntheticArg0) {
        try {
            return this.code * 1515669589;
        }
        catch (RuntimeException exception) {
            throw FriendsManager.wrapException(exception,
                                             new StringBuilder().append("sz.af(")
                                             .append(')').toString());
        }
    }

    /**
     * Tests accessMask, not readMask, using the testFlags layout; syntheticArg3 is ignored.
     */
    public boolean checkReadFlags(boolean bool0, boolean bool1, boolean bool2,
                                  int syntheticArg3) {
        try {
            return testFlags(this, this.accessMask * -2067119331, bool0, bool1,
                             bool2, -2131559926);
        }
        catch (RuntimeException exception) {
            throw FriendsManager.wrapException(exception,
                                             new StringBuilder().append("sz.aq(")
                                             .append(')').toString());
        }
    }

    /**
     * Tests writeMask with the testFlags layout (bits 1, 8/32, 128), while matchWriteMask tests
     * the same mask with the matchFlags layout (bits 2, 16/64, 256).
     */
    public boolean checkWriteFlags(boolean rightClick, boolean bool1,
                                   boolean popupTrigger, int syntheticArg3) {
        try {
            return testFlags(this, this.writeMask * 1285746233,
                             rightClick, bool1, popupTrigger, -1104321442);
        }
        catch (RuntimeException exception) {
            throw FriendsManager.wrapException(exception,
                                             new StringBuilder().append("sz.ao(")
                                             .append(')').toString());
        }
    }

    /**
     * Builds the pattern 2 if bool1, 16 if bool0 or else 64, and 256 if bool2, then ANDs it with
     * bitMask. For example, bool0=true, bool1=true, bool2=false gives 2|16 = 18, so any mask with
     * bit 2 or bit 16 returns true. Exactly one of 16 or 64 is always set.
     */
    boolean matchFlags(int bitMask, boolean bool0, boolean bool1,
                       boolean bool2, byte syntheticArg4) {
        try {
            // These throws happen only when syntheticArg4 is 0 or more. Every call in this class
            // passes a negative byte, so none of them reaches these throws.
            if (bool1 && syntheticArg4 >= 0)
                throw new IllegalStateException();
            if (bool0 && syntheticArg4 >= 0)
                throw new IllegalStateException();
            int flags = 0 | (bool1 ? 2 : 0) | (bool0 ? 16 : 64) | (bool2
                                                                   ? 256 : 0);
            // Any single shared bit is enough for a true result; the mask does not have to contain
            // the whole pattern.
            if ((bitMask & flags) != 0) {
                if (syntheticArg4 >= 0)
                    throw new IllegalStateException();
                return true;
            }
            return false;
        }
        catch (RuntimeException exception) {
            throw FriendsManager.wrapException(exception,
                                             new StringBuilder().append("sz.al(")
                                             .append(')').toString());
        }
    }

    /**
     * Ignores its own byte argument and always passes -54 to matchFlags.
     */
    public boolean checkMatchFlags(boolean rightClick, boolean bool1,
                                   boolean popupTrigger, byte syntheticArg3) {
        try {
            return matchFlags(this.writeMask * 1285746233, rightClick,
                              bool1, popupTrigger, (byte) -54);
        }
        catch (RuntimeException exception) {
            throw FriendsManager.wrapException(exception,
                                             new StringBuilder().append("sz.ac(")
                                             .append(')').toString());
        }
    }

    /**
     * Builds a new array on each call, in the order EMPTY, ACTIVE, PENDING, CLOSED, so a caller
     * may change it without affecting other callers; valuesB, valuesC and valuesD do the same.
     */
    public static LoadMode[] valuesA() {
        return new LoadMode[] { EMPTY, ACTIVE, PENDING, CLOSED };
    }

    public boolean matchWriteMask(boolean rightClick, boolean bool1,
                                  boolean popupTrigger) {
        return matchFlags(this.writeMask * 1285746233, rightClick, bool1,
                          popupTrigger, (byte) -59);
    }

    @Override
    public int getWidth() {
        return this.code * 1515669589;
    }

    public static LoadMode[] valuesB() {
        return new LoadMode[] { EMPTY, ACTIVE, PENDING, CLOSED };
    }

    /**
     * Builds the pattern 1 if bool1, 8 if bool0 or else 32, and 128 if bool2, then tests it
     * against bitMask. For example, bool0=false, bool1=true, bool2=false gives 1|32 = 33, so a
     * mask holding bit 1 or bit 32 returns true. The loadMode argument is not used after the null
     * check.
     */
    public static boolean testFlags(LoadMode loadMode, int bitMask,
                                    boolean bool0, boolean bool1, boolean bool2,
                                    int syntheticArg5) {
        if (loadMode == null)
            return loadMode.testStateFlags(bitMask, bool0, bool0, bool0,
                                           bitMask);
        try {
            // The guards throw only for syntheticArg5 at or above -155449291. Each call in this
            // class passes a value below that, such as -710935523, so the calls reach the mask
            // test.
            if (bool0 && syntheticArg5 >= -155449291)
                throw new IllegalStateException();
            if (bool2 && syntheticArg5 >= -155449291)
                throw new IllegalStateException();
            int flags = 0 | (bool1 ? 1 : 0) | (bool0 ? 8 : 32) | (bool2
                                                                  ? 128 : 0);
            if ((flags & bitMask) != 0) {
                if (syntheticArg5 >= -155449291)
                    throw new IllegalStateException();
                return true;
            }
            return false;
        }
        catch (RuntimeException exception) {
            throw FriendsManager.wrapException(exception,
                                             new StringBuilder().append("sz.ae(")
                                             .append(')').toString());
        }
    }

    /**
     * Tests readMask after multiplying it by 1576603333, the same factor every read of readMask in
     * this class uses.
     */
    public static boolean checkReadFlagsStatic(LoadMode loadMode, boolean bool0,
                                               boolean bool1, boolean bool2,
                                               int syntheticArg4) {
        if (loadMode == null)
            loadMode.testAccessMask(bool0, bool0, bool0, syntheticArg4);
        try {
            return testFlags(loadMode, 1576603333 * loadMode.readMask,
                             bool0, bool1, bool2, -710935523);
        }
        catch (RuntimeException exception) {
            throw FriendsManager.wrapException(exception,
                                             new StringBuilder().append("sz.av(")
                                             .append(')').toString());
        }
    }

    @Override
    public int getX() {
        return this.code * 1515669589;
    }

    @Override
    public int getY() {
        return this.code * 1515669589;
    }

    /**
     * checkPhaseFlags, checkPhaseMask and testPhaseFlags differ only in the guard argument they
     * pass, which is below the threshold in each case, so all three give the same result.
     */
    public boolean checkPhaseFlags(boolean bool0, boolean bool1,
                                   boolean bool2) {
        return testFlags(this, this.phaseMask * -1167828215, bool0,
                         bool1, bool2, -488002128);
    }

    public static LoadMode[] valuesC() {
        return new LoadMode[] { EMPTY, ACTIVE, PENDING, CLOSED };
    }

    public static LoadMode[] valuesD() {
        return new LoadMode[] { EMPTY, ACTIVE, PENDING, CLOSED };
    }

    /**
     * Uses the same bit layout as matchFlags but without guards or exception wrapping, and tests
     * the bitMask argument rather than any field. hasReadFlags and hasPhaseFlags have the same
     * body.
     */
    boolean hasWriteFlags(int bitMask, boolean bool0, boolean bool1,
                          boolean bool2) {
        int flags = 0 | (bool1 ? 2 : 0) | (bool0 ? 16 : 64) | (bool2
                                                               ? 256 : 0);
        return (bitMask & flags) != 0;
    }

    boolean hasReadFlags(int bitMask, boolean bool0, boolean bool1,
                         boolean bool2) {
        int flags = 0 | (bool1 ? 2 : 0) | (bool0 ? 16 : 64) | (bool2
                                                                      ? 256 : 0);
        return (bitMask & flags) != 0;
    }

    public boolean checkReadMask(boolean bool0, boolean bool1, boolean bool2) {
        return testFlags(this, 1576603333 * this.readMask, bool0, bool1,
                         bool2, -1526362202);
    }

    /**
     * Uses the same bit layout as testFlags, without guards, against the bitMask argument.
     */
    boolean hasStateFlags(int bitMask, boolean bool0, boolean bool1,
                          boolean bool2) {
        int flags = 0 | (bool1 ? 1 : 0) | (bool0 ? 8 : 32) | (bool2
                                                              ? 128 : 0);
        return (bitMask & flags) != 0;
    }

    /**
     * Returns the status of an HTTP connection, or a default taken from UrlResource.initFlag when
     * there is none.
     */
    public static int getHttpResponseCode(ImageLoader loader, URLConnection conn) {
        if (loader == null)
            loader.readStatusCode(conn);
        // The default is kept when conn is null, when conn is not an HttpURLConnection, or when
        // reading the code fails.
        int responseCode = 1539445651 * UrlResource.initFlag;
        if (null != conn) {
            try {
                // An IOException from getResponseCode is swallowed, so the default is returned and
                // no exception reaches the caller.
                if (conn instanceof HttpURLConnection) {
                    responseCode = ((HttpURLConnection) conn)
                    .getResponseCode();
                }
            }
            catch (IOException ioException) {      /* empty */  }
        }

        return responseCode;
    }

    @Override
    public int getHeight() {
        return this.code * 1515669589;
    }

    public boolean matchAccessMask(boolean bool0, boolean bool1, boolean bool2) {
        return matchFlags(this.accessMask * -2067119331, bool0, bool1,
                          bool2, (byte) -15);
    }

    public boolean checkPhaseMask(boolean bool0, boolean bool1,
                                  boolean bool2) {
        return testFlags(this, this.phaseMask * -1167828215, bool0, bool1,
                         bool2, -1073404754);
    }

    public static boolean testPhaseMaskStatic(LoadMode loadMode, boolean bool0,
                                              boolean bool1, boolean bool2) {
        return testFlags(loadMode, loadMode.phaseMask * -1167828215, bool0,
                         bool1, bool2, -314926124);
    }

    public boolean testPhaseFlags(boolean bool0, boolean bool1, boolean bool2) {
        return testFlags(this, this.phaseMask * -1167828215, bool0, bool1,
                         bool2, -1788781100);
    }

    /**
     * Each argument is multiplied by its own constant before storing, and each getter multiplies
     * by a matching read constant. A new mask field needs a write factor and a read factor that
     * are used consistently.
     */
    LoadMode(int state, int code, int accessMask, int writeMask, int readMask,
             int phaseMask) {
        this.stateMask = -63414393 * state;
        this.code = code * 1645966589;
        this.accessMask = accessMask * 1184012085;
        this.writeMask = -2072862711 * writeMask;
        this.readMask = -963297267 * readMask;
        this.phaseMask = -345398471 * phaseMask;
    }

    /**
     * Tests phaseMask with the testFlags layout; checked failures are rethrown with the "sz.ak("
     * label.
     */
    public static boolean testPhaseFlagsStatic(LoadMode loadMode, boolean bool0,
                                               boolean bool1, boolean bool2,
                                               int syntheticArg4) {
        if (loadMode == null)
            return loadMode.testStateMask(bool0, bool0, bool0, syntheticArg4);

        try {
            return testFlags(loadMode, loadMode.phaseMask * -1167828215, bool0,
                             bool1, bool2, -183668722);
        }
        catch (RuntimeException exception) {
            throw FriendsManager.wrapException(exception,
                                             new StringBuilder().append("sz.ak(")
                                             .append(')').toString());
        }
    }

    /**
     * Tests accessMask with the matchFlags layout, passing -4 so matchFlags' guards are not taken.
     */
    public static boolean matchAccessFlagsStatic(LoadMode loadMode, boolean bool0,
                                                 boolean bool1, boolean bool2,
                                                 int syntheticArg4) {
        if (loadMode == null)
            return loadMode.testCodeMask(bool0, bool0, bool0, syntheticArg4);

        try {
            return loadMode.matchFlags(loadMode.accessMask * -2067119331, bool0,
                                       bool1, bool2, (byte) -4);
        }
        catch (RuntimeException exception) {
            throw FriendsManager.wrapException(exception,
                                             new StringBuilder().append("sz.ab(")
                                             .append(')').toString());
        }
    }

    public boolean matchAccessFlags(boolean bool0, boolean bool1, boolean bool2) {
        return matchFlags(this.accessMask * -2067119331, bool0, bool1,
                          bool2, (byte) -41);
    }

    public boolean testReadFlags(boolean bool0, boolean bool1, boolean bool2) {
        return testFlags(this, 1576603333 * this.readMask, bool0, bool1,
                         bool2, -1201475081);
    }

    public boolean matchAccessBits(boolean rightClick, boolean bool1,
                                   boolean popupTrigger) {
        return matchFlags(this.accessMask * -2067119331, rightClick,
                          bool1, popupTrigger, (byte) -22);
    }

    /**
     * Tests writeMask with the testFlags layout, so bits 1, 8/32 and 128 decide the result.
     */
    public static boolean testWriteMaskStatic(LoadMode loadMode, boolean bool0,
                                              boolean bool1, boolean bool2) {
        if (loadMode == null)
            return loadMode.matchAccessMask(bool0, bool0, bool0);
        return testFlags(loadMode, loadMode.writeMask * 1285746233, bool0,
                         bool1, bool2, -190824106);
    }

    boolean hasPhaseFlags(int bitMask, boolean bool0, boolean bool1,
                          boolean bool2) {
        int flags = 0 | (bool1 ? 2 : 0) | (bool0 ? 16 : 64) | (bool2
                                                               ? 256 : 0);
        return (bitMask & flags) != 0;
    }

    /**
     * Tests readMask with the matchFlags layout; matchReadBits is the instance form with the same
     * byte argument.
     */
    public static boolean matchReadMaskStatic(LoadMode loadMode, boolean bool0,
                                              boolean bool1, boolean bool2,
                                              int syntheticArg4) {
        if (loadMode == null)
            return loadMode.matchReadBits(bool0, bool0, bool0, syntheticArg4);

        try {
            return loadMode.matchFlags(1576603333 * loadMode.readMask, bool0,
                                       bool1, bool2, (byte) -79);
        }
        catch (RuntimeException exception) {
            throw FriendsManager.wrapException(exception,
                                             new StringBuilder().append("sz.az(")
                                             .append(')').toString());
        }
    }

    public boolean matchScaledReadMask(boolean rightClick, boolean bool1,
                                       boolean popupTrigger) {
        return matchFlags(1576603333 * this.readMask, rightClick, bool1,
                          popupTrigger, (byte) -116);
    }

    /**
     * Has no null check of its own, so a null loadMode fails when its writeMask is read.
     */
    public static boolean matchWriteMaskStatic(LoadMode loadMode, boolean rightClick,
                                               boolean bool1, boolean popupTrigger) {
        return loadMode.matchFlags(loadMode.writeMask * 1285746233,
                                   rightClick, bool1, popupTrigger,
                                   (byte) -45);
    }

    public boolean matchReadMask(boolean bool0, boolean bool1, boolean bool2) {
        return matchFlags(1576603333 * this.readMask, bool0, bool1,
                          bool2, (byte) -19);
    }

    public boolean matchReadFlags(boolean bool0, boolean bool1, boolean bool2) {
        return matchFlags(1576603333 * this.readMask, bool0, bool1,
                          bool2, (byte) -50);
    }

    /**
     * Decodes a ClientScript from a byte layout: instruction bytes from the start, then a 16-byte
     * header, then switch-table bytes, then a final unsigned short giving the length of the
     * switch-table section. Any RuntimeException while parsing is wrapped with the "sz.aa(" label.
     */
    static ClientScript decodeBlock(byte[] buffer, int syntheticArg1) {
        try {
            ClientScript clientScript = new ClientScript();
            ByteBuffer3 buf = new ByteBuffer3(buffer);
            // Jumps to the last two bytes to read the switch-section length before anything else,
            // because the header's position depends on it.
            buf.position = -1278253407 * (buf.data.length - 2);
            int switchCount = buf.readUShort(-932141318);
            // For example, a 100-byte array whose final short is 10 gives 100 - 2 - 10 - 16 = 72,
            // so instructions are read from bytes 0 to 71, the header from bytes 72 to 87, switch
            // tables from bytes 88 to 97, and the length from bytes 98 to 99.
            int trailerSize = (buf.data.length - 2 - switchCount - 16);
            buf.position = -1278253407 * trailerSize;
            // The header is one int followed by six unsigned shorts: 4 + 12 = 16 bytes, which
            // matches the 16 subtracted above.
            int instructionCount = buf.readInt(-516828436);
            clientScript.intStackCount
                = buf.readUShort(2103516245) * -1051098773;
            clientScript.stringStackCount
                = buf.readUShort(-727473009) * -1342301841;
            clientScript.stringLocalCount
                = buf.readUShort(-104836931) * -1943907049;
            clientScript.localCount
                = buf.readUShort(-731662051) * 1664291037;
            clientScript.intLocalCount
                = buf.readUShort(1419480428) * 1803488543;
            clientScript.totalOps
                = buf.readUShort(-847189276) * 552627623;
            // The switch-table count byte is read right after the header, so the switch data
            // starts at trailerSize + 16.
            int switchTableCount = buf.readUByte((byte) -25);
            if (switchTableCount > 0) {
                if (syntheticArg1 != -1098183601)
                    throw new IllegalStateException();
                clientScript.switchTables
                    = clientScript.newSwitchTables(switchTableCount, -193803261);
                for (int i = 0; i < switchTableCount; i++) {
                    if (syntheticArg1 != -1098183601)
                        throw new IllegalStateException();
                    int caseCount = buf.readUShort(941740308);
                    // The table is sized by LayoutMode.nextPowerOfTwo of the case count, or 1 when
                    // there are no cases, in which case nextPowerOfTwo is not called.
                    NodeHashTable2 switchTable
                        = new NodeHashTable2(caseCount > 0 ? LayoutMode
                                                       .nextPowerOfTwo(caseCount,
                                                                       168334678)
                                       : 1);
                    clientScript.switchTables[i] = switchTable;
                    // Each case is an int key followed by an int value, stored as an
                    // IntegerValueNode under that key.
                    while (caseCount-- > 0) {
                        int key = buf.readInt(55926238);
                        int value = buf.readInt(-1571080679);
                        NodeHashTable2.putNode(switchTable, new IntegerValueNode(value),
                                         key);
                    }
                }
            }
            // Rewinds to the start, where an optional name string precedes the instruction stream.
            buf.position = 0;
            clientScript.name = buf.readNullableString(1889136590);
            // Every array is sized by the header's instruction count. More opcodes than that throw
            // an ArrayIndexOutOfBoundsException, which the catch wraps.
            clientScript.instructions = new int[instructionCount];
            clientScript.intOperands = new int[instructionCount];
            clientScript.stringOperands = (new String[instructionCount]);
            clientScript.longOperands = new long[instructionCount];
            int position = 0;
            // Stops at trailerSize, so the header and switch bytes are never read as opcodes.
            while (769523041 * buf.position < trailerSize) {
                int opcode = buf.readUShort(-821918796);
                // Opcode 3 takes a string, opcodes 21, 38, 39, 62 and 63 take one unsigned byte,
                // 61 takes a long, any other opcode up to 99 takes an int, and anything above 99
                // takes an unsigned byte. Only the array matching the operand type is written at
                // each index.
                if (opcode == 3)
                    clientScript.stringOperands[position]
                        = ByteBuffer3.readString3(buf, (byte) 6);
                else if (opcode == 21 || opcode == 38 || opcode == 39
                         || opcode == 62 || opcode == 63)
                    clientScript.intOperands[position]
                        = buf.readUByte((byte) -91);
                else if (opcode == 61)
                    clientScript.longOperands[position]
                        = buf.readLong(-1841277737);
                else if (opcode <= 99)
                    clientScript.intOperands[position]
                        = buf.readInt(-2002560643);
                else
                    clientScript.intOperands[position]
                        = buf.readUByte((byte) 0);
                // The opcode goes into the same index as its operand, and the index then moves on,
                // which keeps the four arrays lined up.
                clientScript.instructions[position++] = opcode;
            }
            return clientScript;
        }
        catch (RuntimeException exception) {
            throw FriendsManager.wrapException(exception,
                                             new StringBuilder().append("sz.aa(")
                                             .append(')').toString());
        }
    }

    /**
     * Same bit layout and guards as the static testFlags, as an instance method.
     */
    boolean testStateFlags(int bitMask, boolean rightClick,
                           boolean bool1, boolean popupTrigger,
                           int syntheticArg4) {
        try {
            if (rightClick && syntheticArg4 >= -155449291)
                throw new IllegalStateException();
            if (popupTrigger && syntheticArg4 >= -155449291)
                throw new IllegalStateException();
            int flags = 0 | (bool1 ? 1 : 0) | (rightClick ? 8 : 32)
                        | (popupTrigger ? 128 : 0);
            if ((flags & bitMask) != 0) {
                if (syntheticArg4 >= -155449291)
                    throw new IllegalStateException();
                return true;
            }
            return false;
        }
        catch (RuntimeException exception) {
            throw FriendsManager.wrapException(exception,
                                             new StringBuilder().append("sz.ae(")
                                             .append(')').toString());
        }
    }

    /**
     * Tests accessMask with the testFlags layout. The "sz.av(" label matches checkReadFlagsStatic,
     * so a wrapped failure does not tell which of the two ran.
     */
    public boolean testAccessMask(boolean rightClick, boolean bool1,
                                  boolean popupTrigger, int syntheticArg3) {
        try {
            return testFlags(this, -2067119331 * this.accessMask,
                             rightClick, bool1, popupTrigger, -710935523);
        }
        catch (RuntimeException exception) {
            throw FriendsManager.wrapException(exception,
                                             new StringBuilder().append("sz.av(")
                                             .append(')').toString());
        }
    }

    /**
     * Uses the multiplied code value itself as the bit mask for testFlags.
     */
    public boolean testCodeMask(boolean rightClick, boolean bool1,
                                boolean popupTrigger, int syntheticArg3) {
        try {
            return testFlags(this, 1515669589 * this.code, rightClick,
                             bool1, popupTrigger, -710935523);
        }
        catch (RuntimeException exception) {
            throw FriendsManager.wrapException(exception,
                                             new StringBuilder().append("sz.av(")
                                             .append(')').toString());
        }
    }

    public boolean matchPhaseMask(boolean bool0, boolean bool1,
                                  boolean bool2) {
        return matchFlags(-1167828215 * this.phaseMask, bool0, bool1,
                          bool2, (byte) -50);
    }

    /**
     * Tests stateMask, which no other shown method reads, with the testFlags layout.
     */
    public boolean testStateMask(boolean bool0, boolean bool1, boolean bool2,
                                 int syntheticArg4) {
        try {
            return testFlags(this, -2086980041 * this.stateMask, bool0,
                             bool1, bool2, -710935523);
        }
        catch (RuntimeException exception) {
            throw FriendsManager.wrapException(exception,
                                             new StringBuilder().append("sz.av(")
                                             .append(')').toString());
        }
    }

    /**
     * Tests readMask with the matchFlags layout, passing -79 so the guards are not taken;
     * syntheticArg4 is ignored.
     */
    public boolean matchReadBits(boolean bool0, boolean bool1, boolean bool2,
                                 int syntheticArg4) {
        try {
            return matchFlags(1576603333 * this.readMask, bool0, bool1,
                              bool2, (byte) -79);
        }
        catch (RuntimeException exception) {
            throw FriendsManager.wrapException(exception,
                                             new StringBuilder().append("sz.az(")
                                             .append(')').toString());
        }
    }
}
