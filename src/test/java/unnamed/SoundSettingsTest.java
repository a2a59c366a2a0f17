/*
 * Builds preference records field by field and loads them with the SoundSettings constructor, then
 * checks the getters. It then serializes again and compares the bytes. Version 12 loads in full
 * and writes back unchanged, while version 6 stops partway and leaves later fields at their
 * defaults. None of version 13's fields is applied.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The saved preferences record as the client loads it at start and writes it back: each version's
 * fields, the defaults it leaves, and a record too new to read.
 */
class SoundSettingsTest {

	// Loading announces the volumes to the host.
	private final EntityHelperHost host = new EntityHelperHost();

	@AfterEach
	void closeHost() {
		// Closed after every test, since each test instance opens its own host.
		host.close();
	}

	/** A record of the given version, its fields in the order the loader reads them. */
	private static byte[] record(int version, int ambient) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(version);
		out.writeByte(1);
		out.writeByte(1);
		out.writeByte(3);
		out.writeByte(1);
		// This pair reads back as rememberedSettings entry 0x1234 with value 77.
		out.writeInt(0x1234);
		out.writeInt(77);
		// Zero-terminated; getRememberedUsername returns it without the terminator.
		out.writeBytes("Player1\0");
		out.writeByte(1);
		// 55 reads back as the volume scale 0.55; 100, 80 and 70 come back as the music, area
		// sound and instrument volumes, and the final 1 as muted.
		out.write(new byte[] {55, 100, 90, 80, 70, 1});
		out.writeInt(60);
		out.writeByte(50);
		// The ambient byte is a parameter so that a test can write it set or clear.
		out.writeByte(ambient);
		return bytes.toByteArray();
	}

	@Test
	void aSavedRecordLoadsAndIsWrittenBackTheSame() throws IOException {
		SoundSettings settings = new SoundSettings(new ByteBuffer3(record(12, 0)));

		assertTrue(settings.roofsHidden);
		assertTrue(settings.isMusicEnabled());
		assertEquals(77, settings.rememberedSettings.get(0x1234));
		assertEquals("Player1", settings.getRememberedUsername());
		assertTrue(settings.hideUsername);
		assertEquals(0.55, settings.getVolumeScaleValue(), 1e-9);
		assertEquals(100, settings.getMusicVolumeValue());
		assertEquals(80, settings.getAreaSoundEffectVolume());
		assertEquals(70, settings.getInstrumentVolume());
		assertTrue(settings.isMuted());
		assertEquals(60, settings.getVoiceVolumeValue());

		ByteBuffer3 saved = settings.serializePreferences();
		// The bytes up to the write position must equal the version 12 record.
		assertArrayEquals(record(12, 0), Arrays.copyOf(saved.data, saved.position * 769523041));
		// The ambient flag is read past but always starts off.
		ByteBuffer3 again = new SoundSettings(new ByteBuffer3(record(12, 1))).serializePreferences();
		assertArrayEquals(record(12, 0), Arrays.copyOf(again.data, again.position * 769523041));
	}

	@Test
	void olderRecordsKeepTheDefaultsOfLaterFieldsAndNewerOnesAreDropped() throws IOException {
		SoundSettings defaults = new SoundSettings();
		// Version 6 stops after the hidden-username flag.
		SoundSettings old = new SoundSettings(new ByteBuffer3(record(6, 0)));
		assertEquals("Player1", old.getRememberedUsername());
		assertTrue(old.hideUsername);
		// 0.8 and 127 are the defaults a version 6 record leaves in place.
		assertEquals(0.8, old.getVolumeScaleValue(), 1e-9);
		assertEquals(defaults.getMusicVolumeValue(), old.getMusicVolumeValue());
		assertEquals(127, old.getMusicVolumeValue());
		assertFalse(old.isMuted());

		SoundSettings newer = new SoundSettings(new ByteBuffer3(record(13, 0)));
		// None of a version 13 record's fields is applied, so every one keeps its default.
		assertFalse(newer.roofsHidden);
		assertNull(newer.getRememberedUsername());
		assertEquals(0, newer.rememberedSettings.size());
	}
}
