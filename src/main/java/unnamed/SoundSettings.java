/*
 * Keeps the client's sound and login preferences, loads them from a versioned byte record and
 * writes them back in the same layout. The loading constructor reads fields in stream order and
 * checks the stored version before each one. The serialize methods write version 12 every time.
 * Most setters store a value and then call LocationData.flushPreferences. The music, effects and
 * area volume setters also post a VolumeChanged event through ClientHost.clientInstance callbacks.
 * Remembered entries sit in an insertion-ordered map keyed by a case-insensitive string hash and
 * capped at ten by eviction. A static routine writes Skeleton.renderer's record to the preferences
 * file, and another draws overlays for a world view's entries.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.runelite.api.Preferences;
import net.runelite.api.events.VolumeChanged;

/**
 * Holds the sound and login preferences. Each setter calls LocationData.flushPreferences, so every change
 * is persisted at once. Each int volume field is stored multiplied by a factor. The setter and
 * loading constructor multiply by one factor, and the getters and serialize multiply by its
 * partner. A new accessor must reuse the pair already used for that field.
 */
public class SoundSettings implements Preferences {
	/**
	 * Starting capacity of the buffer that serialize and serializeV2 create. serializeV1 passes
	 * the same 419 as a literal, so changing the record size means updating both places.
	 */
	static final int bufferSize = 419;
	static final int ALT_BUFFER_SIZE = 320;
	static GroupLoader objectConfigs;
	int effectsVolume;
	boolean roofsHidden;
	boolean musicEnabled;
	/**
	 * Encoded music volume. The no-argument constructor keeps this initial value, and the loading
	 * constructor replaces it only for records above version 6.
	 */
	int musicVolume = -838656413;
	/**
	 * Saved as a whole percent: 0.8 writes 80, and a loaded byte of 80 gives back 0.8. Parts below
	 * one percent are truncated, so 0.555 writes 55.
	 */
	double volumeScale = 0.8D;
	int dialogVolume;
	int instrumentVolume;
	int speechVolume;
	/**
	 * Cap enforced by putRemembered and putRememberedValue. The loading loop adds however many
	 * entries the count byte gives and does not check this cap.
	 */
	static final int MAX_REMEMBERED = 10;
	/**
	 * Highest version the loader accepts. serialize writes the literal 12 as its first byte, so
	 * raising one means changing the other and adding a matching branch to the loader.
	 */
	static final int FORMAT_VERSION = 12;
	/**
	 * Maps a case-insensitive name hash from hashKey to an int value. LinkedHashMap keeps
	 * insertion order, so the first entry is the oldest and is the one evicted. Replacing the
	 * value of an existing key keeps its position. The writers save entries in this same order, so
	 * a reload keeps it too.
	 */
	final Map rememberedSettings = new LinkedHashMap<>();
	boolean hideUsername = false;
	boolean muted = false;
	/**
	 * May be null. The writers store null as an empty string.
	 */
	String rememberedUsername;
	int voiceVolume;
	int interfaceVolume;
	int areaVolume;
	boolean ambientEnabled;
	public static GameData gameData;

	/**
	 * Decodes with the multiplier paired to the one setVoiceVolume and the loader use. The guard
	 * is not read.
	 */
	int getVoiceVolume(int guard) {
		try {
			return this.voiceVolume * -1694150777;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.ab(").append(')').toString());
		}
	}

	/**
	 * Loads from a saved record. A null or empty buffer, or a version above FORMAT_VERSION, leaves
	 * every field at the defaults set above. Callbacks on ClientHost.clientInstance must already
	 * exist, because the constructor posts volume events before reading.
	 */
	SoundSettings(ByteBuffer3 buf) {
		// Each event is posted after its field's default is in place; musicVolume already holds
		// its initializer value. The events are posted again below when the record carries new
		// values.
		this.postMusicChanged(-1);
		this.effectsVolume = -2086099333;
		this.postEffectsChanged(-1);
		this.areaVolume = 1712588681;
		this.postAreaChanged(-1);
		// setInstrumentVolume multiplies by -1978622045, so this default is exactly what it stores
		// for -1.
		this.instrumentVolume = 1978622045;
		this.rememberedUsername = null;
		// setSpeechVolume multiplies by this same constant, so this default is what it stores for
		// a level of 1.
		this.speechVolume = -711159117;
		this.dialogVolume = -524747617;
		this.interfaceVolume = -187663548;
		this.ambientEnabled = false;
		// A record needs at least one byte. Otherwise onLoadFailed is called and every default
		// stays.
		if (null != buf && null != buf.data && buf.data.length != 0) {
			int version = buf.readUByte((byte) -103);
			// The version is checked before any other byte is read, so a rejected record changes
			// no field.
			if (version < 0 || version > FORMAT_VERSION) {
				this.onLoadFailed(true, (byte) -16);
				return;
			}

			// Only ever sets the flag, since it starts false. Any other byte value leaves the roofs
			// shown.
			if (buf.readUByte((byte) 6) == 1) {
				this.roofsHidden = true;
			}

			if (version > 1) {
				this.musicEnabled = buf.readUByte((byte) -76) == 1;
			}

			// Reads follow the byte order the writers use, not version order. The speech byte
			// (version 4 and up) comes before the entry list (version 3 and up), so in a version-3
			// record the count byte directly follows the music flag.
			if (version > 3) {
				this.speechVolume = buf.readUByte((byte) -60) * -711159117;
			}

			if (version > 2) {
				// The count is a single unsigned byte, and each entry that follows is a key int
				// and then a value int.
				int count = buf.readUByte((byte) -31);

				for (int index = 0; index < count; ++index) {
					int key = buf.readInt(-1135615490);
					int value = buf.readInt(-1832581253);
					// If a record holds the same key twice, the later value wins and the key keeps
					// its first position.
					this.rememberedSettings.put(key, value);
				}
			}

			if (version > 4) {
				this.rememberedUsername = buf.readNullableString(1889136590);
			}

			if (version > 5) {
				this.hideUsername = buf.readBoolean(-1027304814);
			}

			if (version > 6) {
				// Turns the percent byte back into a scale: 80 gives 0.8. One unsigned byte limits
				// the loaded scale to 0.0 through 2.55.
				this.volumeScale = buf.readUByte((byte) 5) / 100.0D;
				// Each loaded volume is re-encoded with its setter's multiplier and its event is
				// posted again, so listeners see the loaded value rather than the default.
				this.musicVolume = buf.readUByte((byte) -57) * 1819602973;
				this.postMusicChanged(-1);
				this.effectsVolume = buf.readUByte((byte) -49) * -16425979;
				this.postEffectsChanged(-1);
				this.areaVolume = buf.readUByte((byte) -23) * 216396791;
				this.postAreaChanged(-1);
			}

			if (version > 7) {
				this.instrumentVolume = buf.readUByte((byte) -59) * -1978622045;
			}

			if (version > 8) {
				this.muted = buf.readUByte((byte) -65) == 1;
			}

			if (version > 9) {
				// Unlike the other volumes, the voice volume is a full int, matching the int
				// written by the serialize methods.
				this.voiceVolume = buf.readInt(-1848212696) * 1178289719;
			}

			if (version > 10) {
				this.dialogVolume = buf.readUByte((byte) -42) * 322607479;
			}

			if (version > 11) {
				// the stored byte is consumed but the flag always starts off
				buf.readUByte((byte) -124);
				this.ambientEnabled = false;
			}
		} else {
			this.onLoadFailed(true, (byte) -84);
		}
	}

	/**
	 * Does nothing with either argument, so its calls after a failed load and from the no-argument
	 * constructor leave all state unchanged.
	 */
	void onLoadFailed(boolean failed, byte guard) {
		try {
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.af(").append(')').toString());
		}
	}

	/**
	 * Stores the encoded value, posts an AREA event and flushes. Of the static setters shown, it
	 * is the only one that posts an event.
	 */
	public static void setAreaVolume(SoundSettings settings, int volume, int guard) {
		if (settings == null) {
			settings.setAreaVolumeInt(volume, volume);
		}
		try {
			settings.areaVolume = volume * 216396791;
			settings.postAreaChanged(-1);
			LocationData.flushPreferences(443053103);
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.at(").append(')').toString());
		}
	}

	// Layout: version, flags, remembered entries, username, then the volume settings.
	ByteBuffer3 serialize(byte guard) {
		// With a guard of zero or below, this throws IllegalStateException on reaching a set
		// music, muted or ambient flag, any remembered entry, or a non-null username.
		// serializePreferences passes 78, which is positive.
		try {
			ByteBuffer3 buf = new ByteBuffer3(bufferSize, true);
			// Version byte, which must equal FORMAT_VERSION for the loader to accept the record.
			buf.putByte(12, 1516500717);
			buf.putByte(this.roofsHidden ? 1 : 0, 259590296);

			int musicFlag;
			if (this.musicEnabled) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}

				musicFlag = 1;
			} else {
				musicFlag = 0;
			}

			buf.putByte(musicFlag, 1020967290);
			// Volumes are written decoded, as plain levels, and the loader encodes them again with
			// the setter multipliers.
			buf.putByte(-1181324165 * this.speechVolume, 811561471);
			// Entry count as one byte, followed by each key and value in map order, oldest first.
			buf.putByte(this.rememberedSettings.size(), 1281037476);
			Iterator iterator = this.rememberedSettings.entrySet().iterator();

			while (iterator.hasNext()) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}

				Map.Entry entry = (Map.Entry) iterator.next();
				ByteBuffer3.putIntStatic3(buf, (Integer) entry.getKey(), 844765667);
				ByteBuffer3.putIntStatic3(buf, (Integer) entry.getValue(), 844765667);
			}

			String username;
			if (this.rememberedUsername != null) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}

				username = this.rememberedUsername;
			} else {
				username = "";
			}

			// A null username is written as an empty string.
			buf.putCString(username, -917008669);

			ByteBuffer3.putBooleanStatic(buf, this.hideUsername, -483240772);
			// Truncating cast, the reverse of the loader's division by 100.
			buf.putByte((int)(100.0D * this.volumeScale), 1586315256);

			buf.putByte(-829074891 * this.musicVolume, 1672278759);
			buf.putByte(this.effectsVolume * 1580273869, 1688593517);
			buf.putByte(this.areaVolume * -1603355193, 1033972722);
			buf.putByte(this.instrumentVolume * -1915450357, 1995904245);

			int mutedFlag;
			if (this.muted) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}

				mutedFlag = 1;
			} else {
				mutedFlag = 0;
			}

			buf.putByte(mutedFlag, 1974209680);
			// The voice volume goes out as an int, not a byte, to match the loader's readInt.
			ByteBuffer3.putIntStatic3(buf, this.voiceVolume * -1694150777, 844765667);
			buf.putByte(this.dialogVolume * -770174905, 878490375);

			int ambientFlag;
			if (this.ambientEnabled) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}

				ambientFlag = 1;
			} else {
				ambientFlag = 0;
			}

			// The ambient flag ends the record. interfaceVolume is not written, so the loader
			// always leaves it at its default.
			buf.putByte(ambientFlag, 1755796964);
			return buf;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.ae(").append(')').toString());
		}
	}

	/**
	 * Posts an AREA event without touching any field. The guard is ignored, and
	 * ClientHost.clientInstance must already be set.
	 */
	public void postAreaChanged(int guard) {
		ClientHost.clientInstance.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.AREA));
	}

	void setHideUsername(boolean hideUsername, int guard) {
		try {
			this.hideUsername = hideUsername;
			LocationData.flushPreferences(443053103);
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.ap(").append(')').toString());
		}
	}

	void setRoofsHidden(boolean roofsHidden, int guard) {
		try {
			this.roofsHidden = roofsHidden;
			LocationData.flushPreferences(443053103);
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.as(").append(')').toString());
		}
	}

	boolean isHideUsername(byte guard) {
		try {
			return this.hideUsername;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.ax(").append(')').toString());
		}
	}

	public boolean isMutedState() {
		return this.muted;
	}

	/**
	 * Stores the flag and flushes, with no VolumeChanged event, unlike setMusicVolume.
	 */
	void setMusicEnabled(boolean musicEnabled, int guard) {
		try {
			this.musicEnabled = musicEnabled;
			LocationData.flushPreferences(443053103);
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.aq(").append(')').toString());
		}
	}

	/**
	 * The scene transform comes from Skeleton.renderer, not from this object. It reflects the
	 * new value only when this is that shared instance. With a zone loaded, guard must be
	 * -974245842 or this throws.
	 */
	void setTuneVolume(int volume, int guard) {
		try {
			this.dialogVolume = 322607479 * volume;
			if (DayTime.currentEntry != null) {
				if (guard != -974245842) {
					throw new IllegalStateException();
				}

				DayTime.currentEntry.scene.setTransform(Skeleton.renderer.getDialogVolume(-1307997902));
			}

			LocationData.flushPreferences(443053103);
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.bs(").append(')').toString());
		}
	}

	/**
	 * getDialogLevel, getDialogVolumeAlt and the serialize methods decode dialogVolume with this
	 * same multiplier.
	 */
	int getDialogVolume(int guard) {
		try {
			return this.dialogVolume * -770174905;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.bm(").append(')').toString());
		}
	}

	public int getInstrumentVolume() {
		return this.instrumentVolume * -1915450357;
	}

	/**
	 * Every area getter here uses this multiplier, the partner of the 216396791 used by the area
	 * setters and the loader.
	 */
	int getAreaVolume(byte guard) {
		try {
			return this.areaVolume * -1603355193;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.ay(").append(')').toString());
		}
	}

	int getMusicVolume(int guard) {
		try {
			return -829074891 * this.musicVolume;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.ar(").append(')').toString());
		}
	}

	int getAreaVolumeInt() {
		return this.areaVolume * -1603355193;
	}

	int getSpeechVolumeRaw() {
		return this.speechVolume * -1181324165;
	}

	void setEffectsVolume(int volume, int guard) {
		try {
			this.effectsVolume = -16425979 * volume;
			this.postEffectsChanged(-1);
			LocationData.flushPreferences(443053103);
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.ai(").append(')').toString());
		}
	}

	/**
	 * Returns the raw double, since volumeScale is not stored encoded.
	 */
	public static double getVolumeScale(SoundSettings settings, int guard) {
		if (settings == null) {
			settings.getVolumeScaleInt(guard);
		}
		try {
			return settings.volumeScale;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.az(").append(')').toString());
		}
	}

	void setRememberedName(String username, int guard) {
		try {
			this.rememberedUsername = username;
			LocationData.flushPreferences(443053103);
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.aj(").append(')').toString());
		}
	}

	/**
	 * Gives the same case-insensitive hash as hashKey, and the result does not depend on settings.
	 * For "ab": 0*31+97 = 97, then 97*31+98 = 3105, and "AB" gives the same. An empty name gives
	 * 0, a null name throws NullPointerException, and large sums wrap around in int arithmetic.
	 */
	public static int hashStatic(SoundSettings settings, String name) {
		if (settings == null) {
			settings.getVolumeScaleDouble();
		}
		String lower = name.toLowerCase();
		int length = lower.length();
		int hash = 0;
		for (int index = 0; index < length; index++) {
			hash = (hash << 5) - hash + lower.charAt(index);
		}
		return hash;
	}

	/**
	 * Every mute toggle in this class goes through here. The byte guard is not read.
	 */
	void setMuted(boolean muted, byte guard) {
		try {
			this.muted = muted;
			LocationData.flushPreferences(443053103);
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.ak(").append(')').toString());
		}
	}

	/**
	 * Posts an EFFECTS event without touching any field.
	 */
	public void postEffectsChanged(int guard) {
		ClientHost.clientInstance.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.EFFECTS));
	}

	public boolean isMutedAlt() {
		return this.muted;
	}

	int getSpeechVolumeInt(int guard) {
		try {
			return this.speechVolume * -1181324165;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.bo(").append(')').toString());
		}
	}

	/**
	 * Turning mute on requires a guard below -1620941067, or it throws IllegalStateException.
	 * Turning mute off checks no guard.
	 */
	void toggleMuted(int guard) {
		try {
			boolean newMuted;
			if (!this.muted) {
				if (guard >= -1620941067) {
					throw new IllegalStateException();
				}

				newMuted = true;
			} else {
				newMuted = false;
			}

			this.setMuted(newMuted, (byte) 1);
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.ao(").append(')').toString());
		}
	}

	int getEffectsVolume(byte guard) {
		try {
			return 1580273869 * this.effectsVolume;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.au(").append(')').toString());
		}
	}

	/**
	 * Example: with ten entries stored and a new name, the oldest entry is removed and the new one
	 * is added last, so the size stays ten. With a name already present, only its value changes
	 * and nothing is evicted.
	 */
	void putRemembered(String name, int value, int guard) {
		try {
			int key = this.hashKey(name, 1919559534);
			if (this.rememberedSettings.size() >= MAX_REMEMBERED) {
				// Once the map is full, the guard must equal 1736206029 or this throws
				// IllegalStateException.
				if (guard != 1736206029) {
					throw new IllegalStateException();
				}

				if (!this.rememberedSettings.containsKey(key)) {
					if (guard != 1736206029) {
						throw new IllegalStateException();
					}

					// drop the oldest entry to make room
					Iterator iterator = this.rememberedSettings.entrySet().iterator();
					// The first element of a LinkedHashMap's iteration is its oldest insertion.
					iterator.next();
					iterator.remove();
				}
			}

			this.rememberedSettings.put(key, value);
			LocationData.flushPreferences(443053103);
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.bv(").append(')').toString());
		}
	}

	/**
	 * Preferences override that stores the value without flushing or posting an event, unlike
	 * setAreaVolume.
	 */
	@Override
	public void setAreaSoundEffectVolume(int volume) {
		this.areaVolume = volume * 216396791;
	}

	/**
	 * Any two names with equal hashes share one entry, so this also reports true for a different
	 * name whose hash matches.
	 */
	boolean containsEntry(String name, int guard) {
		try {
			int key = this.hashKey(name, 371954821);
			return this.rememberedSettings.containsKey(key);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.bp(").append(')').toString());
		}
	}

	int getDialogLevel() {
		return this.dialogVolume * -770174905;
	}

	// Case-insensitive string hash used as the key of remembered entries.
	int hashKey(String name, int guard) {
		// Computes hash*31 plus each character of the lower-cased name, since (hash << 5) - hash
		// is 31*hash; "ab" gives 3105. A non-empty name needs a guard above -1485217033, while an
		// empty name returns 0 without checking it.
		try {
			String lower = name.toLowerCase();
			int length = lower.length();
			int hash = 0;

			for (int index = 0; index < length; ++index) {
				if (guard <= -1485217033) {
					throw new IllegalStateException();
				}

				hash = (hash << 5) - hash + lower.charAt(index);
			}

			return hash;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.bc(").append(')').toString());
		}
	}

	/**
	 * Same formula as hashKey with no guard, so both give equal keys for any name.
	 */
	int hashName(String name) {
		String lower = name.toLowerCase();
		int length = lower.length();
		int hash = 0;

		for (int index = 0; index < length; ++index) {
			hash = (hash << 5) - hash + lower.charAt(index);
		}

		return hash;
	}

	/**
	 * Decodes with the instrument getter multiplier, the partner of the one its setters use.
	 */
	public static int getInstrumentVolumeStatic(SoundSettings settings, int guard) {
		if (settings == null) {
			return settings.getInstrumentVolumeInt(guard);
		}
		try {
			return -1915450357 * settings.instrumentVolume;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.aw(").append(')').toString());
		}
	}

	public boolean isMusicEnabled() {
		return this.musicEnabled;
	}

	/**
	 * Posts a MUSIC event without touching any field.
	 */
	public void postMusicChanged(int guard) {
		ClientHost.clientInstance.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.MUSIC));
	}

	int getDialogVolumeAlt() {
		return this.dialogVolume * -770174905;
	}

	/**
	 * Decodes the interface volume and divides by 100, so a level of 50 gives 0.5f.
	 */
	float getInterfacePercent(byte guard) {
		try {
			return (float) (1895198409 * this.interfaceVolume) / 100.0F;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.bf(").append(')').toString());
		}
	}

	/**
	 * Stores and flushes without posting an event. The value is not part of any serialized record.
	 */
	void setInterfaceVolume(int volume, int guard) {
		try {
			this.interfaceVolume = -1591014535 * volume;
			LocationData.flushPreferences(443053103);
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.bb(").append(')').toString());
		}
	}

	float getInterfacePercentScaled() {
		return (float) (1895198409 * this.interfaceVolume) / 100.0F;
	}

	/**
	 * Saves rather than loads. It writes the shared Skeleton.renderer settings to the
	 * preferences file, and errors are swallowed.
	 */
	static void loadSettings() {
		// Null until openPreferences succeeds, so the close below runs only when the file was
		// opened.
		FixedSizeFileStore file = null;

		try {
			file = ResourceLoader.openPreferences("", IntPair2.cacheLoader.directory, true, (byte) -1);
			// Serializes the shared Skeleton.renderer instance, not an instance of the caller's
			// choosing, with a positive guard.
			ByteBuffer3 buf = Skeleton.renderer.serialize((byte) 86);
			// Writes the buffer from offset 0 up to its decoded write position.
			file.writeBytes(buf.data, 0, 769523041 * buf.position, (byte) -43);
		} catch (Exception e) {
			;
		}

		// Runs whether or not the write failed, and any error from the close is also discarded.
		try {
			if (null != file) {
				FixedSizeFileStore.closeInternal(file, true, (byte) 18);
			}
		} catch (Exception e) {
			;
		}

	}

	/**
	 * Empty body. Neither this method, ignoreFlag nor ignoreSetting changes any state.
	 */
	void ignoreOption(boolean flag) {}

	int getMusicVolumeValue() {
		return -829074891 * this.musicVolume;
	}

	void ignoreFlag(boolean flag) {}

	/**
	 * Preferences override that stores the value without flushing or posting an event, unlike
	 * setEffectsVolume.
	 */
	@Override
	public void setSoundEffectVolume(int volume) {
		this.effectsVolume = volume * -16425979;
	}

	@Override
	public int getAreaSoundEffectVolume() {
		return this.areaVolume * -1603355193;
	}

	/**
	 * Writes the same layout as serialize, with no guard checks, so for the same state it produces
	 * the same bytes.
	 */
	ByteBuffer3 serializeV1() {
		ByteBuffer3 buf = new ByteBuffer3(419, true);
		buf.putByte(12, 1153493118);
		buf.putByte(this.roofsHidden ? 1 : 0, 887652793);
		buf.putByte(this.musicEnabled ? 1 : 0, 1244909659);
		buf.putByte(-1181324165 * this.speechVolume, 1815127324);
		buf.putByte(this.rememberedSettings.size(), 919954847);
		Iterator iterator = this.rememberedSettings.entrySet().iterator();

		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			ByteBuffer3.putIntStatic3(buf, (Integer) entry.getKey(), 844765667);
			ByteBuffer3.putIntStatic3(buf, (Integer) entry.getValue(), 844765667);
		}

		String username;
		if (this.rememberedUsername != null) {
			username = this.rememberedUsername;
		} else {
			username = "";
		}

		buf.putCString(username, -1042865104);
		ByteBuffer3.putBooleanStatic(buf, this.hideUsername, -483240772);
		buf.putByte((int)(100.0D * this.volumeScale), 227493258);

		buf.putByte(-829074891 * this.musicVolume, 1427542440);
		buf.putByte(this.effectsVolume * 1580273869, 284817168);
		buf.putByte(this.areaVolume * -1603355193, 1829579285);
		buf.putByte(this.instrumentVolume * -1915450357, 896196613);
		buf.putByte(this.muted ? 1 : 0, 1111514095);
		ByteBuffer3.putIntStatic3(buf, this.voiceVolume * -1694150777, 844765667);
		buf.putByte(this.dialogVolume * -770174905, 960528779);
		buf.putByte(this.ambientEnabled ? 1 : 0, 1112503388);

		return buf;
	}

	/**
	 * Same bytes as serializeV1, using the bufferSize constant instead of the literal.
	 */
	ByteBuffer3 serializeV2() {
		ByteBuffer3 buf = new ByteBuffer3(bufferSize, true);
		buf.putByte(12, 1925388610);
		buf.putByte(this.roofsHidden ? 1 : 0, 1569379483);
		buf.putByte(this.musicEnabled ? 1 : 0, 1695741744);
		buf.putByte(-1181324165 * this.speechVolume, 1066766661);
		buf.putByte(this.rememberedSettings.size(), 1526679314);
		Iterator iterator = this.rememberedSettings.entrySet().iterator();

		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			ByteBuffer3.putIntStatic3(buf, (Integer) entry.getKey(), 844765667);
			ByteBuffer3.putIntStatic3(buf, (Integer) entry.getValue(), 844765667);
		}

		String username;
		if (this.rememberedUsername != null) {
			username = this.rememberedUsername;
		} else {
			username = "";
		}

		buf.putCString(username, -1285895739);

		ByteBuffer3.putBooleanStatic(buf, this.hideUsername, -483240772);
		buf.putByte((int)(100.0D * this.volumeScale), 1196589677);

		buf.putByte(-829074891 * this.musicVolume, 771460708);
		buf.putByte(this.effectsVolume * 1580273869, 766079071);
		buf.putByte(this.areaVolume * -1603355193, 245983081);
		buf.putByte(this.instrumentVolume * -1915450357, 1174756368);
		buf.putByte(this.muted ? 1 : 0, 1245741539);
		ByteBuffer3.putIntStatic3(buf, this.voiceVolume * -1694150777, 844765667);
		buf.putByte(this.dialogVolume * -770174905, 1313054641);
		buf.putByte(this.ambientEnabled ? 1 : 0, 1567770533);
		return buf;
	}

	/**
	 * Passes a positive guard, so none of serialize's guard checks throw.
	 */
	public ByteBuffer3 serializePreferences() {
		return this.serialize((byte) 78);
	}

	boolean isRoofsHiddenFlag() {
		return this.roofsHidden;
	}

	boolean isHideUsernameFlag() {
		return this.hideUsername;
	}

	public boolean isMuted() {
		return this.muted;
	}

	/**
	 * Stores the encoded voice volume and flushes, with no event.
	 */
	public static void setVoiceVolumeStatic(SoundSettings settings, int volume) {
		if (settings == null) {
			settings.getVolumeScaleDouble();
		}
		settings.voiceVolume = volume * 1178289719;
		LocationData.flushPreferences(443053103);
	}

	/**
	 * Same hash as hashKey, and the result does not depend on settings.
	 */
	public static int hashStaticName(SoundSettings settings, String name) {
		if (settings == null) {
			settings.isMuted();
		}
		String lower = name.toLowerCase();
		int length = lower.length();
		int hash = 0;
		for (int index = 0; index < length; index++) {
			hash = (hash << 5) - hash + lower.charAt(index);
		}
		return hash;
	}

	/**
	 * The event is posted after the new value is stored, so listeners that read getMusicVolume see
	 * it.
	 */
	void setMusicVolume(int volume, int guard) {
		try {
			this.musicVolume = 1819602973 * volume;
			this.postMusicChanged(-1);
			LocationData.flushPreferences(443053103);
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.ad(").append(')').toString());
		}
	}

	/**
	 * Returns the stored value, which may be null.
	 */
	@Override
	public String getRememberedUsername() {
		return this.rememberedUsername;
	}

	void setHideUsernameRaw(boolean hideUsername) {
		this.hideUsername = hideUsername;
		LocationData.flushPreferences(443053103);
	}

	public boolean hasRoofsHidden() {
		return this.roofsHidden;
	}

	void setVoiceVolume(int volume, int guard) {
		try {
			this.voiceVolume = volume * 1178289719;
			LocationData.flushPreferences(443053103);
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.ac(").append(')').toString());
		}
	}

	void setMusicEnabledFlag(boolean musicEnabled) {
		this.musicEnabled = musicEnabled;
		LocationData.flushPreferences(443053103);
	}

	/**
	 * This method and the three toggles after it all flip the one muted flag and flush through
	 * setMuted.
	 */
	void toggleMutedSound() {
		this.setMuted(!this.muted, (byte) 1);
	}

	void toggleMutedMusic() {
		this.setMuted(!this.muted, (byte) 1);
	}

	void toggleMutedEffects() {
		this.setMuted(!this.muted, (byte) 1);
	}

	void toggleMutedArea() {
		this.setMuted(!this.muted, (byte) 1);
	}

	/**
	 * Returns 0 for an unknown name, so a stored 0 cannot be told apart from a missing entry.
	 */
	int getRememberedValue(String name, byte guard) {
		try {
			int key = this.hashKey(name, 1684622688);
			if (!this.rememberedSettings.containsKey(key)) {
				return 0;
			} else {
				Integer value = (Integer) this.rememberedSettings.get(key);
				return value;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.bi(").append(')').toString());
		}
	}

	boolean isHideUsernameSet() {
		return this.hideUsername;
	}

	public boolean isMutedFlag() {
		return this.muted;
	}

	void setMutedFlag(boolean muted) {
		this.muted = muted;
		LocationData.flushPreferences(443053103);
	}

	public int getVoiceVolumeValue() {
		return this.voiceVolume * -1694150777;
	}

	void setVoiceVolumeRaw(int volume) {
		this.voiceVolume = volume * 1178289719;
		LocationData.flushPreferences(443053103);
	}

	public double getVolumeScaleValue() {
		return this.volumeScale;
	}

	void setVolumeScaleRaw(double volumeScale) {
		this.volumeScale = volumeScale;
		LocationData.flushPreferences(443053103);
	}

	void setVolumeScaleAlt(double volumeScale) {
		this.volumeScale = volumeScale;
		LocationData.flushPreferences(443053103);
	}

	boolean isRoofsHiddenSet() {
		return this.roofsHidden;
	}

	int getEffectsVolumeValue() {
		return 1580273869 * this.effectsVolume;
	}

	int getEffectsVolumeRaw() {
		return 1580273869 * this.effectsVolume;
	}

	int getEffectsVolumeAlt() {
		return 1580273869 * this.effectsVolume;
	}

	int getAreaVolumeValue() {
		return this.areaVolume * -1603355193;
	}

	int getAreaVolumeScaled() {
		return this.areaVolume * -1603355193;
	}

	boolean isMusicEnabledFlag() {
		return this.musicEnabled;
	}

	/**
	 * Stores and flushes with no event. The short guard is not read.
	 */
	void setSpeechVolume(int volume, short guard) {
		try {
			this.speechVolume = -711159117 * volume;
			LocationData.flushPreferences(443053103);
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.bh(").append(')').toString());
		}
	}

	public double getVolumeScaleDouble() {
		return this.volumeScale;
	}

	@Override
	public boolean getHideUsername() {
		return this.hideUsername;
	}

	int getAreaVolumeLevel() {
		return this.areaVolume * -1603355193;
	}

	void setAreaVolumeRaw(int volume) {
		this.areaVolume = volume * 216396791;
		LocationData.flushPreferences(443053103);
	}

	String getRememberedNameRaw() {
		return this.rememberedUsername;
	}

	/**
	 * Returns the music flag directly, since booleans are not encoded.
	 */
	public static boolean isMusicEnabledStatic(SoundSettings settings, int guard) {
		if (settings == null) {
			settings.isMutedInt(guard);
		}
		try {
			return settings.musicEnabled;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.al(").append(')').toString());
		}
	}

	/**
	 * The serialize methods write this flag, but the loader reads past that byte and sets false,
	 * so a reloaded object reports false.
	 */
	void setAmbientEnabled(boolean ambientEnabled, byte guard) {
		try {
			this.ambientEnabled = ambientEnabled;
			LocationData.flushPreferences(443053103);
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.bq(").append(')').toString());
		}
	}

	/**
	 * Sets the same defaults as the loading constructor, posting the same three events, and then
	 * resetSpeech replaces the speech default of 1 with 2.
	 */
	SoundSettings() {
		this.postMusicChanged(-1);
		this.effectsVolume = -2086099333;
		this.postEffectsChanged(-1);
		this.areaVolume = 1712588681;
		this.postAreaChanged(-1);
		this.instrumentVolume = 1978622045;
		this.rememberedUsername = null;
		this.speechVolume = -711159117;
		this.dialogVolume = -524747617;
		this.interfaceVolume = -187663548;
		this.ambientEnabled = false;
		this.onLoadFailed(true, (byte) -18);
		this.resetSpeech();
	}

	void setRememberedNameRaw(String username) {
		this.rememberedUsername = username;
		LocationData.flushPreferences(443053103);
	}

	boolean areRoofsHidden(byte guard) {
		try {
			return this.roofsHidden;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.aa(").append(')').toString());
		}
	}

	/**
	 * Same encoding as setInstrumentVolumeChecked and the loader; no event is posted.
	 */
	void setInstrumentVolume(int volume) {
		this.instrumentVolume = -1978622045 * volume;
		LocationData.flushPreferences(443053103);
	}

	void setEffectsVolumeRaw(int volume) {
		this.effectsVolume = -16425979 * volume;
		LocationData.flushPreferences(443053103);
	}

	int getSpeechVolume() {
		return this.speechVolume * -1181324165;
	}

	void setSpeechVolumeRaw(int volume) {
		this.speechVolume = -711159117 * volume;
		LocationData.flushPreferences(443053103);
	}

	void setInterfaceVolumeRaw(int volume) {
		this.interfaceVolume = -1591014535 * volume;
		LocationData.flushPreferences(443053103);
	}

	void setInstrumentVolumeChecked(int volume, byte guard) {
		try {
			this.instrumentVolume = -1978622045 * volume;
			LocationData.flushPreferences(443053103);
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.an(").append(')').toString());
		}
	}

	/**
	 * Same lookup as containsEntry, without a guard.
	 */
	boolean hasRememberedEntry(String name) {
		int key = this.hashKey(name, 2024733760);
		return this.rememberedSettings.containsKey(key);
	}

	/**
	 * Same lookup as getRememberedValue; an unknown name returns 0.
	 */
	int getRememberedValueAlt(String name) {
		int key = this.hashKey(name, 1005299556);
		if (!this.rememberedSettings.containsKey(key)) {
			return 0;
		} else {
			Integer value = (Integer) this.rememberedSettings.get(key);
			return value;
		}
	}

	int getRememberedValueRaw(String name) {
		int key = this.hashKey(name, -1018401754);
		if (!this.rememberedSettings.containsKey(key)) {
			return 0;
		} else {
			Integer value = (Integer) this.rememberedSettings.get(key);
			return value;
		}
	}

	/**
	 * Same formula as hashKey, so keys match for any name.
	 */
	int hashString(String name) {
		String lower = name.toLowerCase();
		int length = lower.length();
		int hash = 0;

		for (int index = 0; index < length; ++index) {
			hash = (hash << 5) - hash + lower.charAt(index);
		}

		return hash;
	}

	void setHideUsernameValue(boolean hideUsername) {
		this.hideUsername = hideUsername;
		LocationData.flushPreferences(443053103);
	}

	/**
	 * Returns the muted flag directly; settings must be non-null for the lookup.
	 */
	public static boolean isMutedStatic(SoundSettings settings, int guard) {
		if (settings == null) {
			settings.isAmbientEnabledInt(guard);
		}
		try {
			return settings.muted;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.av(").append(')').toString());
		}
	}

	void setSpeechVolumeAlt(int volume) {
		this.speechVolume = -711159117 * volume;
		LocationData.flushPreferences(443053103);
	}

	/**
	 * Same hash as hashKey, and the result does not depend on settings.
	 */
	public static int hashStaticKey(SoundSettings settings, String name) {
		if (settings == null) {
			return settings.hashText(name);
		}
		String lower = name.toLowerCase();
		int length = lower.length();
		int hash = 0;
		for (int index = 0; index < length; index++) {
			hash = (hash << 5) - hash + lower.charAt(index);
		}
		return hash;
	}

	/**
	 * Preferences override that stores without flushing, unlike setRememberedName.
	 */
	@Override
	public void setRememberedUsername(String username) {
		this.rememberedUsername = username;
	}

	void setRememberedNameAlt(String username) {
		this.rememberedUsername = username;
		LocationData.flushPreferences(443053103);
	}

	/**
	 * Works like setTuneVolume without its guard. The scene transform takes Skeleton.renderer's
	 * dialog volume, not this object's.
	 */
	void setDialogVolume(int volume) {
		this.dialogVolume = 322607479 * volume;
		if (DayTime.currentEntry != null) {
			DayTime.currentEntry.scene.setTransform(Skeleton.renderer.getDialogVolume(-493164704));
		}

		LocationData.flushPreferences(443053103);
	}

	String getRememberedNameAlt(int guard) {
		try {
			return this.rememberedUsername;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.ah(").append(')').toString());
		}
	}

	boolean isAmbientEnabled(byte guard) {
		try {
			return this.ambientEnabled;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.be(").append(')').toString());
		}
	}

	public int getSpeechVolumeValue() {
		return this.speechVolume * -1181324165;
	}

	/**
	 * Same eviction as putRemembered without the guard: only a new name reaching a full map drops
	 * the oldest entry before the insert.
	 */
	void putRememberedValue(String name, int value) {
		int key = this.hashKey(name, -881735353);
		if (this.rememberedSettings.size() >= MAX_REMEMBERED && !this.rememberedSettings.containsKey(key)) {
			// drop the oldest entry to make room
			Iterator iterator = this.rememberedSettings.entrySet().iterator();
			iterator.next();
			iterator.remove();
		}

		this.rememberedSettings.put(key, value);
		LocationData.flushPreferences(443053103);
	}

	float getInterfacePercentRaw() {
		return (float) (1895198409 * this.interfaceVolume) / 100.0F;
	}

	/**
	 * Visits the holder's index entries first and then view.npcIndices, and calls
	 * ViewMode2.drawEntityOverlay for each with its combined position. A guard of 1050656865 makes
	 * the loop throw IllegalStateException.
	 */
	static void drawEntries(WorldView2 view, int x, int y, int width, int height, int level, int guard) {
		try {
			RightArrowHolder holder = client.playerList;
			int localIndex = -2000684273 * client.focusedPlayerIndex;
			int selectedIndex = client.localPlayerIndex * -1143132409;
			// Decoded count of entries taken from the holder's index array.
			int count = holder.count * -673515097;
			int[] indices = holder.indices;

			// The bound is evaluated again on each pass: holder entries plus the current
			// npcIndices count.
			for (int index = 0; index < count + view.npcIndices.getCount((byte) 0); ++index) {
				if (guard == 1050656865) {
					throw new IllegalStateException();
				}

				Actor4 actor;
				if (index < count) {
					actor = (Actor4) view.npcs.get(indices[index]);
					// Only entries in the first part are skipped, when they equal the decoded
					// focused or local index; entries from npcIndices are never skipped.
					if (indices[index] == localIndex) {
						continue;
					}

					if (guard == 1050656865) {
						throw new IllegalStateException();
					}

					if (selectedIndex == indices[index]) {
						if (guard == 1050656865) {
							return;
						}
						continue;
					}
				} else {
					// index - count turns the combined position into a zero-based position within
					// npcIndices.
					actor = (Actor4) view.npcs.get(AnimationHelper.valueAt(view.npcIndices, index - count, -1995247884));
				}

				ViewMode2.drawEntityOverlay(view, actor, index, x, y, width, height, level, (byte) 6);
			}

			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.ax(").append(')').toString());
		}
	}

	float getInterfacePercentAlt() {
		return (float) (1895198409 * this.interfaceVolume) / 100.0F;
	}

	/**
	 * Stores what setSpeechVolume would store for a level of 2, without flushing.
	 */
	public void resetSpeech() {
		this.speechVolume = 2 * -711159117;
	}

	void setInterfaceVolumeAlt(int volume) {
		this.interfaceVolume = -1591014535 * volume;
		LocationData.flushPreferences(443053103);
	}

	@Override
	public int getSoundEffectVolume() {
		return this.effectsVolume * 1580273869;
	}

	void setInterfaceVolumeValue(int volume) {
		this.interfaceVolume = -1591014535 * volume;
		LocationData.flushPreferences(443053103);
	}

	boolean isAmbientEnabledFlag() {
		return this.ambientEnabled;
	}

	String getStoredUsername() {
		return this.rememberedUsername;
	}

	boolean isAmbientEnabledSet() {
		return this.ambientEnabled;
	}

	void setAmbientEnabledRaw(boolean ambientEnabled) {
		this.ambientEnabled = ambientEnabled;
		LocationData.flushPreferences(443053103);
	}

	void setAmbientEnabledFlag(boolean ambientEnabled) {
		this.ambientEnabled = ambientEnabled;
		LocationData.flushPreferences(443053103);
	}

	/**
	 * Stores the encoded instrument volume and flushes, with no event.
	 */
	public static void setInstrumentVolumeStatic(SoundSettings settings, int volume) {
		if (settings == null) {
			settings.postEffectsChanged(volume);
			return;
		}
		settings.instrumentVolume = -1978622045 * volume;
		LocationData.flushPreferences(443053103);
	}

	void ignoreSetting(boolean flag) {}

	/**
	 * Stores the raw scale and flushes; volumeScale is not encoded.
	 */
	public static void setVolumeScaleStatic(SoundSettings settings, double volumeScale) {
		if (settings == null) {
			settings.setVolumeScale(volumeScale);
		}
		try {
			settings.volumeScale = volumeScale;
			LocationData.flushPreferences(443053103);
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.am(").append(')').toString());
		}
	}

	boolean isMutedInt(int guard) {
		try {
			return this.muted;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.av(").append(')').toString());
		}
	}

	public boolean isAmbientEnabledInt(int guard) {
		try {
			return this.ambientEnabled;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.av(").append(')').toString());
		}
	}

	public double getVolumeScaleInt(int guard) {
		try {
			return this.volumeScale;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.az(").append(')').toString());
		}
	}

	/**
	 * Stores and flushes but posts no AREA event, unlike setAreaVolume. The guard is not read.
	 */
	void setAreaVolumeInt(int volume, int guard) {
		try {
			this.areaVolume = 216396791 * volume;
			LocationData.flushPreferences(443053103);
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.bb(").append(')').toString());
		}
	}

	int getInstrumentVolumeInt(int guard) {
		try {
			return -1915450357 * this.instrumentVolume;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.aw(").append(')').toString());
		}
	}

	void setInstrumentVolumeAlt(int volume) {
		this.instrumentVolume = -1978622045 * volume;
		LocationData.flushPreferences(443053103);
	}

	/**
	 * Any double is accepted, but a reload keeps only whole percents from 0 to 255, for example
	 * 1.234 comes back as 1.23.
	 */
	void setVolumeScale(double volumeScale) {
		try {
			this.volumeScale = volumeScale;
			LocationData.flushPreferences(443053103);
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("cu.am(").append(')').toString());
		}
	}

	/**
	 * Same formula as hashKey, so keys match for any name.
	 */
	int hashText(String name) {
		String lower = name.toLowerCase();
		int length = lower.length();
		int hash = 0;

		for (int index = 0; index < length; ++index) {
			hash = (hash << 5) - hash + lower.charAt(index);
		}

		return hash;
	}
}
