/*
 * Writes one track's fields byte by byte in the order SoundEffect.readFrom consumes them, then
 * decodes it. A trailing marker byte proves that decoding stopped exactly at the track's end. The
 * track is then rendered with synthesize, and its square-wave samples, an echoed copy and the
 * clamped loud output are compared with numbers worked out from the settings.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import org.junit.jupiter.api.Test;

/**
 * A synthesized sound track decoded and rendered the way the sound decoder does it: oscillator,
 * frequency and volume envelopes, echo, and the 16-bit clamp.
 */
class SoundEffectTest {

	/** A 20 ms track of one oscillator at 1000 Hz with a flat volume, echo as given. */
	private static SoundEffect track(int shape, int oscVolume, int echoDelay, int echoFeedback) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// Frequency envelope: shape, start and end rate in Hz, two points.
		out.writeByte(shape);
		out.writeInt(1000);
		out.writeInt(1000);
		out.writeByte(2);
		out.writeInt(0);
		out.writeShort(65535);
		out.writeShort(0);
		// Volume envelope: held at 32768.
		out.writeByte(0);
		out.writeInt(0);
		out.writeInt(0);
		out.writeByte(2);
		out.writeShort(0);
		out.writeShort(32768);
		out.writeShort(65535);
		out.writeShort(32768);
		// No vibrato, tremolo or gate.
		out.write(new byte[3]);
		// One oscillator (volume, pitch, delay), then the list's end.
		if (oscVolume < 128) {
			out.writeByte(oscVolume);
		} else {
			out.writeShort(32768 + oscVolume);
		}
		out.write(new byte[3]);
		out.writeByte(0);
		out.writeByte(0);
		// Echo delay in milliseconds and feedback in percent, as the echo test uses them.
		out.writeByte(echoDelay);
		out.writeByte(echoFeedback);
		// A duration of 20 ms, which the first test reads back, followed by a zero short.
		out.writeShort(20);
		out.writeShort(0);
		// No filter.
		out.writeByte(0);
		// A marker after the track; reading it back shows the decoder consumed every track byte
		// and no more.
		out.writeByte(0x7E);

		ByteBuffer3 buffer = new ByteBuffer3(bytes.toByteArray());
		SoundEffect effect = new SoundEffect();
		effect.readFrom(buffer);
		assertEquals(0x7E, buffer.readUByte((byte) -1));
		return effect;
	}

	@Test
	void aSquareWaveTrackRendersItsPeriodAtTheEnvelopesLevel() throws IOException {
		SoundEffect effect = track(1, 100, 0, 0);
		assertEquals(20, effect.duration);

		// 441 samples over 20 ms: 22.05 samples a millisecond, so one period is about 22 samples.
		int[] out = effect.synthesize(441, effect.duration, 22050);

		// Samples 0 to 11 form the high half period and samples 12 to 22 the low half, and the
		// next period begins at sample 23.
		for (int i = 0; i <= 11; i++) {
			assertEquals(16384, out[i], "sample " + i);
		}
		for (int i = 12; i <= 22; i++) {
			assertEquals(-16384, out[i], "sample " + i);
		}
		assertEquals(16384, out[23]);
	}

	@Test
	void echoAddsAShareOfTheEarlierSampleAndTheMixIsClamped() throws IOException {
		// 1 ms of echo is 22 samples back; 50 percent of it is added.
		int[] out = track(1, 100, 1, 50).synthesize(441, 20, 22050);
		// Sample 22 is low and sample 0, 22 samples back, was high, so half of 16384 is added;
		// sample 23 gains half of sample 1 in the same way.
		assertEquals(-16384 + 8192, out[22]);
		assertEquals(16384 + 8192, out[23]);

		// The louder oscillator pushes samples past the 16-bit range, so they clamp to 32767 and
		// -32768.
		int[] loud = track(1, 200, 0, 0).synthesize(441, 20, 22050);
		assertEquals(32767, loud[0]);
		assertEquals(-32768, loud[12]);

		// Asking for a length shorter than the track's 20 ms leaves the first sample silent.
		int[] silent = track(1, 100, 0, 0).synthesize(441, 9, 22050);
		assertEquals(0, silent[0]);
	}
}
