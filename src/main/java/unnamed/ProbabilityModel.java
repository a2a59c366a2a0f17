/*
 * Paces a loop by timing: each call to measure or process reads the current time and compares it
 * with the time stored ten calls earlier in the history ring. It derives a level from that span,
 * and then a sleep length bounded by the elapsed and budget arguments, and sleeps. It then counts
 * how many times phase must grow by level to reach 256 and returns that count. The pause, reset,
 * resume and setMode methods zero every history slot, so the next measurement takes its level and
 * bound from the previous call. The static helpers are independent bit and selection utilities.
 */
package unnamed;

public class ProbabilityModel extends AbstractHandler
{

    /**
     * Accumulator that carries its remainder below 256 from one call to the next, so partial
     * progress is not lost between measurements.
     */
    int phase;
    int level = 1505923328;
    int bound = 1642452413;
    static final int WINDOW_SIZE = 2048;
    /**
     * Latest time read in measure, process or the constructor; its read form is what gets written
     * into history.
     */
    long stamp;
    // Ring buffer of the last ten timestamps
    long[] history = new long[10];
    /**
     * Slot of history compared and then overwritten by the next measurement; it wraps from 9 back
     * to 0.
     */
    int cursor;

    public static int extractBits(int value, byte mode)
    {
        try
        {
            // The mask keeps 11 bits, so the result is bits 3 to 13 of value; for example, value
            // 0x4008 gives 0x801.
            int bits = WINDOW_SIZE - 1;
            int shift = 3;
            return (value >> shift) & bits;
        }
        catch (RuntimeException e)
        {
            throw FriendsManager.wrapException(e, new StringBuilder().append("mm.ae(").append(')').toString());
        }
    }

    @Override
    public void pause()
    {
        // Zeroing the ring makes the next measurement take the zero-slot branch and keep the
        // previous level and bound.
        for (int idx = 0; idx < 10; idx++)
            history[idx] = 0L;
    }

    public static int slotOf(IntStack2 c)
    {
        if (c == null)
            c.decVarChangeTopStep();
        return c.abTop * -1965447389;
    }

    @Override
    public int process(int elapsed, int budget, byte context)
    {
        try
        {
            // The level and bound from before this call are saved so that the zero-slot branch can
            // restore them.
            int prevLevel = level * -2094907791;
            int prevBound = -455078507 * bound;

            level = 355467756;
            bound = 1642452413;
            stamp = VarStore.currentTimeStamp(1218414841) * -8844124604814011291L;

            // A zero slot means there is no reference time after a clear, so the previous values
            // are reused.
            if (0L == history[cursor * -951561273])
            {
                // A context of 3 raises IllegalStateException at every such guard, and the catch
                // below rethrows it wrapped with a tag.
                if (context == 3)
                    throw new IllegalStateException();
                level = -1587953007 * prevLevel;
                bound = prevBound * 1642452413;
            }
            else if (1045158787321150829L * stamp > history[cursor * -951561273])
            {
                if (context == 3)
                    throw new IllegalStateException();
                // The else-if guarantees that the divisor is positive. For example, elapsed 20
                // over a span of 200 ten calls back gives 2560*20/200 = 256. If the span equals
                // the stored time, level keeps the value assigned above.
                level = -1587953007 * (int) (2560 * elapsed 
                    / (1045158787321150829L * stamp - history[-951561273 * cursor]));
            }

            if (-2094907791 * level < 25)
            {
                if (context == 3)
                    throw new IllegalStateException();
                level = -1044119511;
            }

            if (-2094907791 * level > 256)
            {
                if (context == 3)
                    throw new IllegalStateException();
                level = 1505923328;
                // Once level exceeds 256 it returns to its constructor value, and bound becomes
                // one tenth of elapsed minus the span.
                bound = 1642452413 * (int) (elapsed - (stamp * 1045158787321150829L - history[cursor 
                    * -951561273]) / 10L);
            }

            // The sleep is capped at elapsed before history is shifted, so the shift never exceeds
            // elapsed.
            if (bound * -455078507 > elapsed)
            {
                if (context == 3)
                    throw new IllegalStateException();
                bound = elapsed * 1642452413;
            }

            history[cursor * -951561273] = stamp * 1045158787321150829L;
            // The cursor advances after the write, so the slot now holding this time is read again
            // ten calls later.
            cursor = 926514679 * ((-951561273 * cursor + 1) % 10);

            // Shift every recorded timestamp forward by the sleep time
            if (-455078507 * bound > 1)
            {
                if (context == 3)
                    throw new IllegalStateException();
                int idx = 0;
                while (idx < 10)
                {
                    if (context == 3)
                        throw new IllegalStateException();
                    if (0L != history[idx])
                    {
                        if (context == 3)
                            throw new IllegalStateException();
                        history[idx] = (bound * -455078507) + history[idx];
                    }
                    idx++;
                }
            }

            // The budget raises the sleep only after history has been shifted, so that extra wait
            // is not added to the stored times.
            if (bound * -455078507 < budget)
            {
                if (context == 3)
                    throw new IllegalStateException();
                bound = 1642452413 * budget;
            }

            MapRegion.sleepMillis(bound * -455078507);

            int frames = 0;
            // Each pass adds a level-based step to phase until phase reaches 256, and the number
            // of passes is the result.
            while (phase * 1325253743 < 256)
            {
                if (context == 3)
                    throw new IllegalStateException();
                frames = frames + 1;
                phase = phase + (-307471585 * level);
            }

            // Only the low byte remains, carrying the remainder into the next call.
            phase = (phase * 1325253743 & 0xFF) * 1752439439;
            return frames;
        }
        catch (RuntimeException e)
        {
            throw FriendsManager.wrapException(e, new StringBuilder().append("mm.af(").append(')').toString());
        }
    }

    @Override
    public void setMode(byte context)
    {
        try
        {
            // Any context of 6 or more throws on the first pass, before any slot is cleared.
            for (int idx = 0; idx < 10; idx = idx + 1)
            {
                if (context >= 6)
                    throw new IllegalStateException();
                history[idx] = 0L;
            }
            return;
        }
        catch (RuntimeException e)
        {
            throw FriendsManager.wrapException(e, new StringBuilder().append("mm.ag(").append(')').toString());
        }
    }

    @Override
    public void reset()
    {
        int idx = 0;
        while (idx < 10)
        {
            history[idx] = 0L;
            idx = idx + 1;
        }
    }

    @Override
    public void resume()
    {
        int idx = 0;
        while (idx < 10)
        {
            history[idx] = 0L;
            idx = idx + 1;
        }
    }

    @Override
    public int measure(int elapsed, int budget)
    {
        // The same steps as process, without the context checks.
        int prevLevel = level * -2094907791;
        int prevBound = -455078507 * bound;

        level = 355467756;
        bound = 1642452413;
        stamp = VarStore.currentTimeStamp(559805693) * -8844124604814011291L;

        if (0L == history[cursor * -951561273])
        {
            level = -1587953007 * prevLevel;
            bound = prevBound * 1642452413;
        }
        else if (1045158787321150829L * stamp > history[cursor * -951561273])
        {
            level = -1587953007 * (int) (2560 * elapsed 
                / (1045158787321150829L * stamp - history[-951561273 * cursor]));
        }

        if (-2094907791 * level < 25)
            level = -1044119511;

        if (-2094907791 * level > 256)
        {
            level = 1505923328;
            bound = 1642452413 * (int) (elapsed - (stamp * 1045158787321150829L - history[cursor 
                * -951561273]) / 10L);
        }

        if (bound * -455078507 > elapsed)
            bound = elapsed * 1642452413;

        history[cursor * -951561273] = stamp * 1045158787321150829L;
        cursor = 926514679 * ((-951561273 * cursor + 1) % 10);

        // Shift every recorded timestamp forward by the sleep time
        if (-455078507 * bound > 1)
        {
            int idx = 0;
            while (idx < 10)
            {
                if (0L != history[idx])
                    history[idx] = (bound * -455078507) + history[idx];
                idx++;
            }
        }

        if (bound * -455078507 < budget)
            bound = 1642452413 * budget;

        MapRegion.sleepMillis(bound * -455078507);

        int frames = 0;
        while (phase * 1325253743 < 256)
        {
            frames = frames + 1;
            phase = phase + (-307471585 * level);
        }

        phase = (phase * 1325253743 & 0xFF) * 1752439439;
        return frames;
    }

    static final void dispatch(int tag, int code)
    {
        try
        {
            // The global cache is flushed for every tag. Tag 1 then also clears definitions and
            // tag 2 runs a static initialisation; any other tag does nothing more.
            EntityModelLoader.flushGlobalCache((short) 494);
            switch (tag)
            {
                case 1:
                    DefinitionCache.clear(-1748366903);
                    break;
                case 2:
                    FloorCurve.initStatic((byte) -7);
                    break;
                default:
                    break;
            }
            return;
        }
        catch (RuntimeException e)
        {
            throw FriendsManager.wrapException(e, new StringBuilder().append("mm.at(").append(')').toString());
        }
    }

    public ProbabilityModel()
    {
        level = 1505923328;
        bound = 1642452413;
        phase = 0;
        long baseline = VarStore.currentTimeStamp(23149578) 
            * -8844124604814011291L;
        stamp = baseline;
        // Every slot starts at the construction time rather than zero, so the first measurement
        // computes a level from the real span.
        for (int idx = 0; idx < 10; idx++)
            history[idx] = 1045158787321150829L * stamp;
    }

    public static int selectByMode(int a, int b, int mode, byte context)
    {
        try
        {
            // The low two bits pick the result: 0 gives b, 1 gives 7-a, 2 gives 7-b and 3 gives a.
            // For example, mode 6 has bits 2, so b=3 returns 4. Cases 1 and 2 throw when context
            // is 8 or less.
            int bits = mode & 3;
            if (0 == bits)
                return b;
            if (bits == 1)
            {
                if (context <= 8)
                    throw new IllegalStateException();
                return 7 - a;
            }
            if (bits == 2)
            {
                if (context <= 8)
                    throw new IllegalStateException();
                return 7 - b;
            }
            return a;
        }
        catch (RuntimeException e)
        {
            throw FriendsManager.wrapException(e, new StringBuilder().append("mm.af(").append(')').toString());
        }
    }
}
