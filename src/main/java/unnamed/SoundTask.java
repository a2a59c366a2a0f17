/*
 * run visits every slot up to SoundMixer.MAX_MIXERS and pumps each registered mixer, skipping
 * empty slots.
 */
package unnamed;

/**
 * Runs every 10 ms on the sound scheduler and keeps each registered mixer's output filled. A
 * failure is reported and the next run goes on.
 */
public class SoundTask implements Runnable {
	volatile SoundMixer[] mixers = new SoundMixer[SoundMixer.MAX_MIXERS];

	SoundTask() {
	}

	@Override
	public void run() {
		// One exception ends this run's loop, so the mixers after the failing one wait for the
		// next run.
		try {
			for (int i = 0; i < SoundMixer.MAX_MIXERS; ++i) {
				SoundMixer mixer = this.mixers[i];
				if (mixer != null) {
					mixer.pump(0);
				}
			}
		} catch (Exception e) {
			client.reportError(e);
		}
	}
}
