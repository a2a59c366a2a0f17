/*
 * Handles two script opcodes against the shared Stack int stack and the client's worldEntityLimit
 * field: 7900 pops a value into the field, and 7901 pushes the field's value. handleScript returns
 * 1 when it handled the opcode and 2 when it did not. setBounds writes six multiplied fields onto
 * a WorldView2, and both provider methods create a new SourceLineOutput on each call.
 */
package unnamed;

public class OpcodeHandler implements Provider
{

    static int handleScript(int opcode, ClientScript script,
                            boolean syntheticArg2, int syntheticArg3) {
        try {
            if (7900 == opcode) {
                // Lowers the multiplied stack pointer first and then indexes with it, which pops
                // the top value. Math.max then raises negatives to 0, so -5 stores 0 while 12
                // stores 12.
                client.worldEntityLimit
                    = (Math.max(Stack.intStack
                                [((Stack.intStackPointer -= 818837815)
                                  * -942895993)],
                                0)
                       * 2008488829);
                return 1;
            }
            if (7901 == opcode) {
                if (syntheticArg3 >= -1991421537)
                    throw new IllegalStateException();
                // Raises the pointer first and writes one below the new top, so the value lands in
                // the slot just above the old top.
                Stack.intStack
                [((Stack.intStackPointer += 818837815) * -942895993
                  - 1)]
                    = client.worldEntityLimit * -1186040363;
                return 1;
            }
            // Any other opcode leaves the stack and worldEntityLimit untouched.
            return 2;
        }
        catch (RuntimeException runtimeexception) {
            throw FriendsManager.wrapException(runtimeexception,
                                             "th.cz(" + ')');
        }
    }

    public static void setBounds
        (WorldView2 entry, int offset, int height, int width, int alpha,
         int maxCount, int tier) {
        if (entry == null)
            entry.setHeader(offset, offset, offset, offset, offset,
                            offset, offset);
        // Each argument is stored multiplied by its own constant, so readers elsewhere must apply
        // the matching factor.
        entry.offset = -1472089259 * offset;
        entry.height = height * -956568587;
        entry.width = width * -2144238693;
        entry.alpha = alpha * -1127636797;
        entry.maxCount = maxCount * -1847405137;
        entry.tier = tier * 989736813;
    }

    @Override
    public SoundMixer obtainDefault() {
        // Returns a new SourceLineOutput on each call; obtain does the same, adding only exception
        // wrapping.
        return new SourceLineOutput();
    }

    @Override
    public SoundMixer obtain(byte syntheticArg0) {
        try {
            return new SourceLineOutput();
        }
        catch (RuntimeException runtimeexception) {
            throw FriendsManager.wrapException(runtimeexception,
                                             "th.ag(" + ')');
        }
    }

    OpcodeHandler() {}

}
