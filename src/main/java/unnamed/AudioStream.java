/*
 * Abstract base for the nodes held in the mixer's stream lists. Subclasses supply the rendering,
 * advancing and cursor hooks, and the shared mix entry points choose between them by the running
 * flag. A stopped stream still advances by the same length, so it stays in step with the others.
 */
package unnamed;

public abstract class AudioStream extends Node3 {
	
	/**
	 * Volatile, so a change made on another thread is seen by the mixing thread on its next pass.
	 */
	volatile boolean running = true;
	
	Renderable owner;
	AudioStream linkedStream;
	int offset;
	
	/*
	 * Abstract methods
	 */
	
	protected abstract int channelCount();
	protected abstract AudioStream prevNode();
	protected abstract AudioStream nextNode();
	protected abstract void advance(int samples);
	protected abstract AudioStream siblingNode();
	protected abstract AudioStream tailNode();
	protected abstract void skipSamples(int samples);
	protected abstract AudioStream headNode();
	protected abstract AudioStream lastNode();
	protected abstract AudioStream firstNode();
	protected abstract void setPan(int amount);
	protected abstract void mixSamples(int[] buffer, int pos, int len);
	protected abstract int bufferLength();
	protected abstract int sampleRate();
	protected abstract void writeBlock(int[] buffer, int pos, int len);
	protected abstract void writeBlockAlt(int[] buffer, int pos, int len);
	protected abstract void setVolume(int amount);
	
	protected AudioStream() {}
	
	/*
	 * Default values
	 */
	
	int maxLevel() {
		return 255;
	}
	
	int minLevel() {
		return 255;
	}
	
	int defaultState() {
		return -1698784488;
	}
	
	/*
	 * Mixer operations
	 */
	
	final void mixAlt(int[] buffer, int pos, int len) {
		if(this.running) {
			this.mixSamples(buffer, pos, len);
		} else {
			this.advance(len);
		}
	}
	
	final void mix(int[] buffer, int pos, int len) {
		// A stopped stream advances instead of mixing, which keeps its position aligned with the
		// buffer.
		if(this.running) {
			this.mixSamples(buffer, pos, len);
		} else {
			this.advance(len);
		}
	}
	
	/*
	 * Static
	 */
	
	public static void writeSamples(AudioStream stream, int[] buffer, int pos, int len) {
		if(stream == null) {
			stream.maxLevel();
		}
		
		// Same dispatch as mix, as a static call.
		if(stream.running) {
			stream.mixSamples(buffer, pos, len);
			return;
		}
		
		stream.advance(len);
	}
	
}
