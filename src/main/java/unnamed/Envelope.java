/*
 * Holds a piecewise-linear curve as parallel arrays of breakpoint times and levels, both unsigned
 * 16-bit values read from a ByteBuffer3, and walks it one sample per call. The read methods
 * replace pointCount, times and levels; readHeader and readEnvelopeHeader first read a mode byte
 * and two ints. nextSample and sampleAt keep their position between calls, so a reset method is
 * needed before each new pass. The static helpers share no state with the curve.
 */
package unnamed;

public class Envelope {
    int increment;
    int endLevel;
    int mode;
    int pointCount = 2;
    int[] levels;
    int startOffset;
    /**
     * Sample index at which the current segment ends and the next breakpoint is loaded.
     */
    int nextBoundary;
    int segmentIndex;
    int sampleIndex;
    int[] times = new int[2];
    /**
     * Level in fixed point, shifted left 15 bits; 65535 << 15 is 2147450880, so the largest level
     * still fits in an int.
     */
    int currentValue;
    /**
     * Keeps the breakpoints; with sampleIndex and nextBoundary both 0, the next sample call
     * reloads segment 0.
     */
    final void resetPlayback() {
        this.nextBoundary = 0;
        this.segmentIndex = 0;
        this.increment = 0;
        this.currentValue = 0;
        this.sampleIndex = 0;
    }
    final void resetSegments() {
        this.nextBoundary = 0;
        this.segmentIndex = 0;
        this.increment = 0;
        this.currentValue = 0;
        this.sampleIndex = 0;
    }
    /**
     * Reads an unsigned byte count, then that many pairs of unsigned shorts (time first, then
     * level), replacing both arrays.
     */
    final void readPoints(ByteBuffer3 read_buffer) {
        this.pointCount = read_buffer.readUByte((byte) -63);
        this.times = new int[this.pointCount];
        this.levels = new int[this.pointCount];

        for(int i = 0; i < this.pointCount; ++i) {
            this.times[i] = read_buffer.readUShort(615491816);
            this.levels[i] = read_buffer.readUShort(769305075);
        }

    }
    final void resetAll() {
        this.nextBoundary = 0;
        this.segmentIndex = 0;
        this.increment = 0;
        this.currentValue = 0;
        this.sampleIndex = 0;
    }
    public static void readPointsFrom(Envelope envelope, ByteBuffer3 buffer) {
        if (envelope == null) {
            envelope.resetPlayback();
        }
        envelope.pointCount = buffer.readUByte((byte) 2);
        envelope.times = new int[envelope.pointCount];
        envelope.levels = new int[envelope.pointCount];

        for(int i = 0; i < envelope.pointCount; ++i) {
            envelope.times[i] = buffer.readUShort(810982635);
            envelope.levels[i] = buffer.readUShort(-371148479);
        }

    }
    /**
     * Returns the level from before this call's step, then advances one sample. On reaching
     * nextBoundary it jumps to the next breakpoint's level and clamps segmentIndex to the last
     * point. It then maps that point's time, as a fraction of 65536, onto period and spreads the
     * level gap evenly over the samples left. Example with the default ramp and period 100: the
     * first call sets currentValue 0, nextBoundary (int)(100 * 65535 / 65536) = 99 and increment
     * 2147450880 / 99 = 21691423, and returns 0.
     */
    final int nextSample(int period) {

        if (this.sampleIndex >= this.nextBoundary) {
            this.currentValue = this.levels[this.segmentIndex++] << 15;
            if (this.segmentIndex >= this.pointCount) {
                this.segmentIndex = this.pointCount - 1;
            }

            this.nextBoundary = (int) ((double) period * ((double) this.times[this.segmentIndex] / 65536.0D));
            if (this.nextBoundary > this.sampleIndex) {
                // The slope is recomputed only when the boundary lies ahead, which also avoids
                // dividing by zero; otherwise the previous increment is kept.
                this.increment = ((this.levels[this.segmentIndex] << 15) - this.currentValue) / (this.nextBoundary - this.sampleIndex);
            }
        }

        this.currentValue += this.increment;
        ++this.sampleIndex;
        return this.currentValue - this.increment >> 15;
    }
    /**
     * Stream order: mode byte, startOffset int, endLevel int, then the breakpoint list.
     */
    final void readHeader(ByteBuffer3 buffer) {
        this.mode = buffer.readUByte((byte) -111);
        this.startOffset = buffer.readInt(-1953245307);
        this.endLevel = buffer.readInt(-1951705909);
        this.readPoints(buffer);
    }
    final void readBreakpoints(ByteBuffer3 buffer) {
        this.pointCount = buffer.readUByte((byte) -8);
        this.times = new int[this.pointCount];
        this.levels = new int[this.pointCount];

        for(int i = 0; i < this.pointCount; ++i) {
            this.times[i] = buffer.readUShort(85018940);
            this.levels[i] = buffer.readUShort(-228101016);
        }

    }
    final void readEnvelopeHeader(ByteBuffer3 buffer) {
        this.mode = buffer.readUByte((byte) -5);
        this.startOffset = buffer.readInt(-907570928);
        this.endLevel = buffer.readInt(-1482585265);
        this.readPoints(buffer);
    }
    /**
     * Default curve ramps from level 0 at time 0 to level 65535 at time 65535.
     */
    Envelope() {
        this.levels = new int[2];
        this.times[0] = 0;
        this.times[1] = 65535;
        this.levels[0] = 0;
        this.levels[1] = 65535;
    }
    /**
     * Picks the cursor index reached by moving limit lines forward (positive) or back (negative),
     * choosing the glyph whose x is nearest the x of the glyph before the cursor. A change in a
     * glyph's scaled offset counts as a new line. Returns 0 when metrics is null, the layout is
     * empty or iterationIndex exceeds the glyph count.
     */
    public static int findNearestIndex(Entity4 layout2, int iterationIndex, int limit) {
        if (layout2.metrics != null && !layout2.isEmpty((byte) 1) && iterationIndex <= layout2.glyphs.size()) {
            int direction;
            if (limit > 0) {
                direction = 1;
            } else {
                direction = -1;
                limit = -limit;
            }
            int baseX = 0;
            int lastOffset = 0;
            if (iterationIndex > 0) {
                CharEntry entry = (CharEntry) layout2.glyphs.get(iterationIndex - 1);
                baseX = -1551432421 * entry.advance + layout2.widthAtIndex(iterationIndex - 1, 1233393683);
                lastOffset = entry.offset * -2113079047;
            } else if (direction == -1 && 0 == iterationIndex) {
                return 0;
            }
            int lineCount = 0;
            int bestIndex = iterationIndex;
            int bestDistance = 16777215;
            // Forward scans run through pos equal to size; backward scans end after pos 1, which
            // reads glyph 0.
            int end = direction == 1 ? layout2.glyphs.size() + 1 : 0;
            // walk line by line, picking the glyph closest to baseX on the target line
            for (int pos = direction + iterationIndex; pos != end; pos += direction) {
                CharEntry entry = (CharEntry) layout2.glyphs.get(pos - 1);
                if (lastOffset != -2113079047 * entry.offset) {
                    ++lineCount;
                    lastOffset = entry.offset * -2113079047;
                    if (lineCount > limit) {
                        return bestIndex;
                    }
                }

                if (lineCount == limit) {
                    int distance = Math.abs(entry.advance * -1551432421 + layout2.widthAtIndex(pos - 1, -911734051) - baseX);
                    // The first glyph on the target line that does not get closer ends the search;
                    // for example, distances 30, 10, 4, 12 return the position with distance 4.
                    if (distance >= bestDistance) {
                        return bestIndex;
                    }

                    bestIndex = pos;
                    bestDistance = distance;
                }
            }

            if (1 == direction) {
                return layout2.glyphs.size();
            }
            if (lastOffset != 0) {
                ++lineCount;
            }
            if (16777215 != bestDistance && (limit != lineCount || baseX >= bestDistance)) {
                return bestIndex;
            }
            return 0;
        } else {
            return 0;
        }
    }
    /**
     * Multiplies y by a fixed constant in wrapping int arithmetic, then shifts right 7 with sign
     * extension.
     */
    public static int getScaledIndex(Location location) {
        return -1432139516 * location.y >> 7;
    }
    final void readCurvePoints(ByteBuffer3 buffer) {
        this.pointCount = buffer.readUByte((byte) -24);
        this.times = new int[this.pointCount];
        this.levels = new int[this.pointCount];

        for(int i = 0; i < this.pointCount; ++i) {
            this.times[i] = buffer.readUShort(-1142892832);
            this.levels[i] = buffer.readUShort(-1447194041);
        }

    }
    final void readLevelPoints(ByteBuffer3 buffer) {
        this.pointCount = buffer.readUByte((byte) -105);
        this.times = new int[this.pointCount];
        this.levels = new int[this.pointCount];

        for(int i = 0; i < this.pointCount; ++i) {
            this.times[i] = buffer.readUShort(-817955175);
            this.levels[i] = buffer.readUShort(-312215505);
        }

    }
    final void resetProgress() {
        this.nextBoundary = 0;
        this.segmentIndex = 0;
        this.increment = 0;
        this.currentValue = 0;
        this.sampleIndex = 0;
    }
    /**
     * Same stepping as nextSample; sample_rate is the sample count that a breakpoint time of 65536
     * maps to.
     */
    final int sampleAt(int sample_rate) {

        if (this.sampleIndex >= this.nextBoundary) {
            this.currentValue = this.levels[this.segmentIndex++] << 15;
            if (this.segmentIndex >= this.pointCount) {
                this.segmentIndex = this.pointCount - 1;
            }

            this.nextBoundary = (int) ((double) sample_rate * ((double) this.times[this.segmentIndex] / 65536.0D));
            if (this.nextBoundary > this.sampleIndex) {
                this.increment = ((this.levels[this.segmentIndex] << 15) - this.currentValue) / (this.nextBoundary - this.sampleIndex);
            }
        }

        this.currentValue += this.increment;
        ++this.sampleIndex;
        return this.currentValue - this.increment >> 15;
    }
}
