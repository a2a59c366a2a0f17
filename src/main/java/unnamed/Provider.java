package unnamed;

/**
 * Supplies the sound output devices (SoundMixers), either chosen by a flag or as a default.
 */
public interface Provider {

	  SoundMixer obtain(byte flag);

	  SoundMixer obtainDefault();

	}
