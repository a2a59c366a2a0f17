/*
 * Declares lookup, size, capacity and length getters plus a static SoundQueue count reader.
 */
package unnamed;

public interface IntSource {

	public abstract int lookup(int guard);

	static int getCountFrom(SoundQueue queue) {
		return -1949746323 * queue.size;
	}	

	public abstract int getSize();

	public abstract int getCapacity();

	public abstract int getLength();
}
