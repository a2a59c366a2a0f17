package unnamed;

/**
 * Task implementation that imposes a minimum duration before completion.
 * It counts elapsed ticks and signals readiness / completion
 * only once the configured delay period has passed.
 */
public class DelayFadeTask extends Task2 {
    static final int PRIORITY = 12;

    /** Time units elapsed since the task started waiting. */
    long elapsedTicks;

    /** Time units required before the task is considered complete. */
    int delayTicks;

    /**
     * Constructs a new DelayFadeTask with the given parent and delay duration.
     *
     * @param parent the parent task (see {@link Task2}).
     * @param delay the delay after which this task will finish.
     */
    public DelayFadeTask(Task2 parent, int delay) {
        super(parent);
        // The delay is fixed at construction and is never changed later.
        this.delayTicks = -1276782757 * delay;
        this.name = "DelayFadeTask";
    }

    @Override
    public boolean advance() {
        // There is no clock here: each check that finds the delay not yet reached advances the
        // elapsed count. Readiness therefore depends on how often the task is polled.
        if (5819071558728258663L * elapsedTicks < -1320779565 * delayTicks) {
            elapsedTicks += -8869184133137414313L;
            return false;
        }
        return true;
    }

    @Override
    public boolean tick() {
        if (5819071558728258663L * elapsedTicks < -1320779565 * delayTicks) {
            elapsedTicks += -8869184133137414313L;
            return false;
        }
        return true;
    }

    @Override
    public boolean update(int accelerator) {
        try {
            if (5819071558728258663L * elapsedTicks < -1320779565 * delayTicks) {
                if (accelerator >= -1989681090) {
                    throw new IllegalStateException();
                }
                elapsedTicks += -8869184133137414313L;
                return false;
            }
            return true;
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "va.ag(" + ')');
        }
    }

    /**
     * Reads records until a header byte of 255. The low seven bits pick the slot in parents, and
     * the top bit says whether a names entry follows.
     */
    static Object[][] readTables(ByteBuffer3 buf, int[][] parents, Object[][] names, byte guard) {
        try{
        int header = buf.readUByte((byte) -38);
        while (255 != header) {
            if (guard == -1) {
                throw new IllegalStateException();
            }

            int idx = header & 0x7F;
            boolean named;
            if ((header & 0x80) != 0) {
                if (guard == -1) {
                    throw new IllegalStateException();
                }
                named = true;
            } else {
                named = false;
            }

            // The group length is one unsigned byte, so a group holds at most 255 entries.
            int[] group = new int[buf.readUByte((byte) -118)];
            for (int k = 0; k < group.length; ++k) {
                if (guard == -1) {
                    throw new IllegalStateException();
                }

                group[k] = buf.readSmartUnsigned(-160125822);
            }
            // A repeated index replaces the group stored earlier.
            parents[idx] = group;

            if (named) {
                if (guard == -1) {
                    throw new IllegalStateException();
                }

                if (names == null) {
                    if (guard == -1) {
                        throw new IllegalStateException();
                    }
                    // Allocated only when a named record appears and sized like parents. Otherwise
                    // the passed-in names, possibly null, is returned.
                    names = new Object[parents.length][];
                }
                names[idx] = MayaThreadFactory.readObjects(buf, group, 1338755834);
            }

            header = buf.readUByte((byte) -12);
        }
        return names;

        }catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "va.ae(" + ')' );
        }
    }
}
