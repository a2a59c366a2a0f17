/*
 * Paces a game loop. Each call sleeps until a tick deadline and then moves the deadline forward in
 * whole ticks, returning how many ticks are due, capped at 10. process chooses between two pacing
 * paths. limitRate always sleeps at least catchUpRate milliseconds. limitToTarget also tracks a
 * separate frame target and publishes frameFraction for use between ticks. lastTickNanos is the
 * shared deadline, and reset, pause, resume and setMode restart it at the current time so a long
 * stall does not produce a burst of catch-up ticks.
 */
package unnamed;

public class PrecisionFrameThrottle extends AbstractHandler {

    // fraction of the current tick that has elapsed, capped at 1
    public static double frameFraction;

    /**
     * Next frame deadline for limitToTarget, advanced one millisPerTick step at a time.
     * previousTargetNanos holds the step before it, which is the base for frameFraction.
     */
    public long nextTargetNanos;

    public long previousTargetNanos;

    /**
     * Both limit methods set this to true. limitToTarget clears it only when it woke for the frame
     * target while the tick deadline was still ahead.
     */
    public static boolean yielded;

    // kept encoded: written times -7596997319193033267L, read times 7782214531011374853L
    long lastTickNanos;

    {
        lastTickNanos = System.nanoTime() * -7596997319193033267L;
    }

    @Override
    public void reset() {
        lastTickNanos = System.nanoTime() * -7596997319193033267L;
    }

    @Override
    public void setMode(byte guard) {
        try {
            lastTickNanos = System.nanoTime() * -7596997319193033267L;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "mj.ag(" + ')');
        }
    }

    /**
     * Sleeps until the tick deadline, but never less than catchUpRate ms, then counts due ticks.
     * For example, with millisPerTick 20 and a deadline already 45 ms in the past, the deadline
     * steps to -25, -5 and then +15 ms relative to now, so this returns 3.
     */
    public int limitRate(int millisPerTick, int catchUpRate) {
        long minimumRateNanos = catchUpRate * 1000000L;
        long waitTimeNanos = lastTickNanos * 7782214531011374853L - System.nanoTime();
        if (waitTimeNanos < minimumRateNanos) {
            waitTimeNanos = minimumRateNanos;
        }
        sleepMillis(waitTimeNanos / 1000000L);
        long accumulatedWaitNanos = System.nanoTime();

        int maxRepaints;
        // Always counts at least one tick, and stops after 10 even if the deadline is still
        // behind.
        for (maxRepaints = 0; maxRepaints < 10 && (maxRepaints < 1 || lastTickNanos * 7782214531011374853L < accumulatedWaitNanos); ++maxRepaints) {
            this.lastTickNanos = (this.lastTickNanos * 7782214531011374853L + millisPerTick * 1000000L) * -7596997319193033267L;
        }

        // After 10 ticks the backlog is dropped: the deadline snaps to now instead of forcing more
        // catch-up calls.
        if (this.lastTickNanos * 7782214531011374853L < accumulatedWaitNanos) {
            this.lastTickNanos = accumulatedWaitNanos * -7596997319193033267L;
        }
        yielded = true;

        return maxRepaints;
    }

    @Override
    public int process(int millisPerTick, int catchUpRate, byte guard) {
        // Frame-synced pacing applies only when it is enabled and gameState has reached 25. Every
        // other case uses plain rate limiting.
        if (client.frameSyncEnabled && 424879599 * client.gameState >= 25) {
            return limitToTarget(millisPerTick, catchUpRate);
        }
        return limitRate(millisPerTick, catchUpRate);


    }

    /**
     * Returns how many frame-target steps passed. When frameSyncNanos is 0 or less, no sleep
     * happens and only the target bookkeeping runs.
     */
    public int limitToTarget(int millisPerTick, int catchUpRate) {
        long nanoTime = System.nanoTime();
        yielded = true;

        // sleep until the earlier of the tick deadline and the frame target
        if (client.frameSyncNanos > 0) {

            long desiredSleep = lastTickNanos * 7782214531011374853L - nanoTime;
            long maxSleep = nextTargetNanos - nanoTime;
            sleepMillis(Math.min(desiredSleep, maxSleep) / 1000000L);

            nanoTime = System.nanoTime();
            // If the wake came from the frame target and the tick deadline is still ahead, the
            // tick is not consumed. Otherwise the deadline advances by frameSyncNanos and is not
            // allowed to lag behind now.
            if (nanoTime < lastTickNanos * 7782214531011374853L && desiredSleep > maxSleep) {
                yielded = false;
            } else {
                lastTickNanos = (lastTickNanos * 7782214531011374853L + client.frameSyncNanos) * -7596997319193033267L;
                if (lastTickNanos * 7782214531011374853L < nanoTime) {
                    lastTickNanos = nanoTime * -7596997319193033267L;
                }
            }

        }

        long millisPerTickNanos = 1000000L * millisPerTick;

        int maxRepaints;
        // If yielded was cleared, at least one step is taken. Otherwise steps are taken only while
        // the target is behind now, so the result can be 0.
        for (maxRepaints = 0; maxRepaints < 10 && (maxRepaints < 1 && !yielded || nextTargetNanos < nanoTime); ++maxRepaints) {
            previousTargetNanos = nextTargetNanos;
            nextTargetNanos += millisPerTickNanos;
        }

        // never let the target fall behind the current time
        if (nextTargetNanos < nanoTime) {
            nextTargetNanos = nanoTime;
        }

        // This is the share of the current step already elapsed. For example, with a 20 ms step
        // and 5 ms since previousTargetNanos, the value is 0.25. It is capped at 1 once a full
        // step has passed.
        frameFraction = (double) Math.min(nanoTime - previousTargetNanos, millisPerTickNanos) / millisPerTickNanos;

        return maxRepaints;
    }

    @Override
    public void pause() {
        lastTickNanos = System.nanoTime() * -7596997319193033267L;
    }

    @Override
    public int measure(int millisPerTick, int catchUpRate) {
        long minimumRateNanos = 1000000L * catchUpRate;
        long waitTimeNanos = 7782214531011374853L * lastTickNanos - System.nanoTime();
        if (waitTimeNanos < minimumRateNanos) {
            waitTimeNanos = minimumRateNanos;
        }
        sleepMillis(waitTimeNanos / 1000000L);
        long nowNanos = System.nanoTime();
        int ticks = 0;

        while (ticks < 10 && (ticks < 1 || 7782214531011374853L * lastTickNanos < nowNanos)) {
            ++ticks;
            lastTickNanos += millisPerTick * -920340933786776256L;
        }

        if (7782214531011374853L * lastTickNanos < nowNanos) {
            lastTickNanos = -7596997319193033267L * nowNanos;
        }

        return ticks;
    }

    @Override
    public void resume() {
        lastTickNanos = System.nanoTime() * -7596997319193033267L;
    }

    /**
     * Does nothing for values of 0 or less. Multiples of 10 are slept as two parts, for example 20
     * becomes 19 ms then 1 ms. An interrupt only cuts the current part short and is swallowed.
     */
    static public void sleepMillis(long millisecond) {
        if (millisecond > 0L) {
            if (millisecond % 10L == 0L) {
                try {
                    Thread.sleep(millisecond - 1L);
                } catch (InterruptedException ignored) {
                }

                try {
                    Thread.sleep(1L);
                } catch (InterruptedException ignored) {
                }
            } else {
                try {
                    Thread.sleep(millisecond);
                } catch (InterruptedException ignored) {
                }

            }
        }
    }

    @Override
    public int computeDefault(int millisPerTick, int catchUpRate) {
        // Delegates to process, so it takes the same choice between frame-synced and plain pacing.
        return process(millisPerTick, catchUpRate, (byte) 33);
    }
}
