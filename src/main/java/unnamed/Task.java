/*
 * Abstract node with a state, an optional label and per-mixer hooks; its constructor always throws
 * an Error.
 */
package unnamed;

public abstract class Task extends Node3 {
	int state;
	boolean labelled;
	String label;
	
	abstract int computeValue(AudioMixer mixer);
	
	abstract void reset();
	
	abstract int computeIndex(AudioMixer mixer);
	
	abstract void update();
	
	abstract void release();
	
	Task() throws Throwable {
		throw new Error();
	}
}
