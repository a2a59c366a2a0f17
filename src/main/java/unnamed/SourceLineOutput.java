/*
 * Plays the mixer's output through a Java Sound SourceDataLine as 22050 Hz, 16-bit signed
 * little-endian audio, stereo when SortHelper.flagged is set and mono otherwise. onInit, onStart
 * and allocateBuffers build the format and the byte buffer, and the format must exist before any
 * open method runs. onTick, onSeek, onFlush, onRefill and resizeBuffer open and start a line with
 * a buffer of the requested number of frames; on failure they retry through resizeBuffer or clear
 * line and rethrow. onBegin, onFill, onEnter, onExit and onRelease each convert one block of the
 * inherited int buffer to bytes and write it, while the flush and close hooks act on line, which
 * is null until a line opens.
 */
package unnamed;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

public class SourceLineOutput extends SoundMixer {

    /**
     * Null until a line opens, and set back to null when it is closed or when a last open attempt
     * fails, so write and flush calls need a line to have been opened.
     */
    SourceDataLine line;

    /**
     * Set on each open from the requested frame count; the position getters read it back through a
     * multiplication.
     */
    int position;
    byte[] buffer2;

    AudioFormat format;

    SourceLineOutput() {
    }

    @Override
    protected int getLength() {
        // available() counts free bytes; shifting by 2 for stereo (4 bytes per frame) or 1 for
        // mono (2 bytes) turns them into frames before subtracting, so 1000 free bytes in mono
        // count as 500 frames.
        return position * -837970331 - (line.available() >> (SortHelper.flagged ? 2 : 1));
    }

    @Override
    protected void onBegin() {
        // One block is 512 values in mono and 1024 when flagged, matching the 1024 or 2048 bytes
        // of buffer2.
        int var2 = 512;
        if (SortHelper.flagged) {
            var2 <<= 1;
        }

        for (int var3 = 0; var3 < var2; ++var3) {
            int var4 = buffer[var3];
            // A sample of 9000000 is out of range and becomes 8388607, written as bytes 0xFF then
            // 0x7F (32767); -9000000 becomes -8388608, written as 0x00 then 0x80.
            if ((8388608 + var4 & ~0xffffff) != 0) {
                var4 = 8388607 ^ var4 >> 31;
            }

            buffer2[var3 * 2] = (byte) (var4 >> 8);
            buffer2[var3 * 2 + 1] = (byte) (var4 >> 16);
        }

        // Writes two bytes per value; SourceDataLine.write blocks until all of them are accepted.
        line.write(buffer2, 0, var2 << 1);
    }

    @Override
    protected void onResume() {
        line.flush();
    }

    @Override
    protected void onInit() {
        // Must run before any open method, since the line is requested with this format.
        format = new AudioFormat(22050.0F, 16, (SortHelper.flagged ? 2 : 1), true, false);

        // 1024 bytes in mono and 2048 in stereo, exactly one converted block.
        buffer2 = new byte[512 << (SortHelper.flagged ? 2 : 1)];
    }

    @Override
    protected void onFill() {
        int var2 = 512;
        if (SortHelper.flagged) {
            var2 <<= 1;
        }

        // clamp each sample to 24 bits and keep its upper 16 bits, little-endian
        for (int var3 = 0; var3 < var2; ++var3) {
            int var4 = buffer[var3];
            if ((8388608 + var4 & ~0xffffff) != 0) {
                var4 = 8388607 ^ var4 >> 31;
            }

            buffer2[var3 * 2] = (byte) (var4 >> 8);
            buffer2[var3 * 2 + 1] = (byte) (var4 >> 16);
        }

        line.write(buffer2, 0, var2 << 1);
    }

    protected void onEnter() {
        int var2 = 512;
        if (SortHelper.flagged) {
            var2 <<= 1;
        }

        for (int var3 = 0; var3 < var2; ++var3) {
            int var4 = buffer[var3];
            if ((8388608 + var4 & ~0xffffff) != 0) {
                var4 = 8388607 ^ var4 >> 31;
            }

            buffer2[var3 * 2] = (byte) (var4 >> 8);
            buffer2[var3 * 2 + 1] = (byte) (var4 >> 16);
        }

        line.write(buffer2, 0, var2 << 1);
    }

    @Override
    protected void onTick(int var1) throws LineUnavailableException {
        try {
            // The buffer size is given in bytes, so the frame count is shifted by the same 2 or 1
            // as the format's frame size.
            line = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, format, var1 << (SortHelper.flagged ? 2 : 1)));
            line.open();
            line.start();
            position = var1 * 1122249581;
        } catch (LineUnavailableException var3) {
            // If CacheKind.bitCount of the size is not 1, the open is retried through resizeBuffer
            // with LayoutMode.nextPowerOfTwo of the size; otherwise line is cleared and the
            // failure goes to the caller.
            if (CacheKind.bitCount(var1, 422165527) != 1) {
                resizeBuffer(LayoutMode.nextPowerOfTwo(var1, 1044616167), -1619191021);
            } else {
                line = null;
                throw var3;
            }
        }
    }

    @Override
    protected void onSeek(int var1) throws LineUnavailableException {
        try {
            line = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, format, var1 << (SortHelper.flagged ? 2 : 1)));

            line.open();
            line.start();
            position = 1122249581 * var1;
        } catch (LineUnavailableException var3) {
            if (CacheKind.bitCount(var1, -1503276667) != 1) {
                resizeBuffer(LayoutMode.nextPowerOfTwo(var1, 1523581638), -236226726);
            } else {
                line = null;
                throw var3;
            }
        }
    }

    @Override
    protected void onExit() {
        int var2 = 512;
        if (SortHelper.flagged) {
            var2 <<= 1;
        }

        for (int var3 = 0; var3 < var2; ++var3) {
            int var4 = buffer[var3];
            if ((8388608 + var4 & ~0xffffff) != 0) {
                var4 = 8388607 ^ var4 >> 31;
            }

            buffer2[var3 * 2] = (byte) (var4 >> 8);
            buffer2[var3 * 2 + 1] = (byte) (var4 >> 16);
        }

        line.write(buffer2, 0, var2 << 1);
    }

    protected void allocateBuffers(int var1) {
        try {
            int channels;
            if (SortHelper.flagged) {
                if (var1 <= 1013429613) {
                    return;
                }
                channels = 2;
            } else {
                channels = 1;
            }
            // Same format and buffer as onInit, chosen from SortHelper.flagged.
            format = new AudioFormat(22050.0F, 16, channels, true, false);
            int shift;
            if (SortHelper.flagged) {
                if (var1 <= 1013429613) {
                    return;
                }
                shift = 2;
            } else {
                shift = 1;
            }
            buffer2 = new byte[512 << shift];
        } catch (RuntimeException var3) {
            throw FriendsManager.wrapException(var3, "sc.ab(" + ')');
        }
    }

    @Override
    protected void onPause() {
        line.flush();
    }

    @Override
    protected void resizeBuffer(int var1, int var2) throws LineUnavailableException {
        try {
            try {
                int shift;
                if (SortHelper.flagged) {
                    if (var2 >= 807815310) {
                        throw new IllegalStateException();
                    }
                    shift = 2;
                } else {
                    shift = 1;
                }
                // Same open sequence as onTick; a failure recurses with the next size, and when
                // CacheKind.bitCount of the size is 1 line is cleared and the failure is rethrown.
                line = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, format, var1 << shift));
                line.open();
                line.start();
                position = 1122249581 * var1;
            } catch (LineUnavailableException var6) {
                if (CacheKind.bitCount(var1, -698468285) != 1) {
                    if (var2 >= 807815310) {
                        throw new IllegalStateException();
                    }
                    resizeBuffer(LayoutMode.nextPowerOfTwo(var1, 357883669), 704773312);
                } else {
                    line = null;
                    throw var6;
                }
            }
        } catch (RuntimeException var7) {
            // Runtime failures, including those from the recursive retry, are wrapped through
            // FriendsManager.wrapException.
            throw FriendsManager.wrapException(var7, "sc.ac(" + ')');
        }
    }

    protected void closeLine(int var1) {
        try {
            // Closing only when a line exists lets this run more than once; nulling line
            // afterwards keeps later calls from reusing the closed line.
            if (line != null) {
                if (var1 <= -293670103) {
                    throw new IllegalStateException();
                }
                line.close();
                line = null;
            }
        } catch (RuntimeException var3) {
            throw FriendsManager.wrapException(var3, "sc.ar(" + ')');
        }
    }

    protected void flushLine(int var1) {
        try {
            // SourceDataLine.flush discards data queued but not yet played.
            line.flush();
        } catch (RuntimeException var3) {
            throw FriendsManager.wrapException(var3, "sc.ad(" + ')');
        }
    }

    @Override
    protected void onStop() {
        line.flush();
    }

    @Override
    protected int getPosition() {
        return position * -837970331 - (line.available() >> (SortHelper.flagged ? 2 : 1));
    }

    @Override
    protected void onStart() {
        format = new AudioFormat(22050.0F, 16, (SortHelper.flagged ? 2 : 1), true, false);

        buffer2 = new byte[512 << (SortHelper.flagged ? 2 : 1)];
    }

    @Override
    protected void onClear() {
        if (line != null) {
            line.close();
            line = null;
        }
    }

    @Override
    protected int getBufferSize(int var1) {
        try {
            // Same count as getPosition: position minus the free space expressed in frames.
            int var2 = position * -837970331;
            int var3 = line.available();
            int shift;
            if (SortHelper.flagged) {
                if (var1 == 1518404257) {
                    throw new IllegalStateException();
                }
                shift = 2;
            } else {
                shift = 1;
            }

            return var2 - (var3 >> shift);
        } catch (RuntimeException var5) {
            throw FriendsManager.wrapException(var5, "sc.az(" + ')');
        }
    }

    @Override
    protected void onFlush(int var1) throws LineUnavailableException {
        try {
            line = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, format, var1 << (SortHelper.flagged ? 2 : 1)));

            line.open();
            line.start();
            position = 1122249581 * var1;
        } catch (LineUnavailableException var3) {
            if (CacheKind.bitCount(var1, 2099886263) != 1) {
                resizeBuffer(LayoutMode.nextPowerOfTwo(var1, 1226033697), -600896046);
            } else {
                line = null;
                throw var3;
            }
        }
    }

    @Override
    protected void onRefill(int var1) throws LineUnavailableException {
        try {
            line = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, format, var1 << (SortHelper.flagged ? 2 : 1)));

            line.open();
            line.start();
            position = 1122249581 * var1;
        } catch (LineUnavailableException var3) {
            {
                if (CacheKind.bitCount(var1, -848927101) != 1) {
                    resizeBuffer(LayoutMode.nextPowerOfTwo(var1, 387287581), -233126718);
                } else {
                    line = null;

                    throw var3;
                }
            }
        }
    }

    @Override
    protected void onRelease() {
        int var2 = 512;
        if (SortHelper.flagged) {
            var2 <<= 1;
        }

        for (int var3 = 0; var3 < var2; ++var3) {
            int var4 = buffer[var3];
            if ((8388608 + var4 & ~0xffffff) != 0) {
                var4 = 8388607 ^ var4 >> 31;
            }

            buffer2[var3 * 2] = (byte) (var4 >> 8);
            buffer2[var3 * 2 + 1] = (byte) (var4 >> 16);
        }

        line.write(buffer2, 0, var2 << 1);
    }

    @Override
    protected void onDestroy() {
        // Same as onClear: closes the line if one is open and forgets it.
        if (line != null) {
            line.close();
            line = null;
        }
    }

    @Override
    protected void onEnd() {
        line.flush();
    }

}
