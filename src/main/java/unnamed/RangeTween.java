/*
 * Tweens between two stored ints, offset and size. Each getter returns offset + t * (size -
 * offset), rounded, with t taken from Profiler.getValue. When the two read values are 10 and 30
 * and t is 0.5, the result is 20.
 */
package unnamed;

public class RangeTween extends Profiler {

	static final int MAX_SIZE = 50;
	int offset = 0;
	int size;
	public static final int LIMIT = 100;

	public RangeTween(int offset, int size, int duration, int mode) {
		super(duration, mode);
		this.size = 0;
		this.offset = offset * 107079743;
		this.size = size * -1851000843;
	}
	
	public static void assignLayout(GameState torrentMover, Widget2 targetLayout) {

		if(torrentMover == null) torrentMover.getQueue();

		// Replaces torrentMover's current target with the given layout and changes nothing else on
		// it.
		torrentMover.currentTarget = targetLayout;
	}
	
	public int getScaledX() {
		return (int)Math.round((this.offset * 1508247487 + this.getValue(402238262) * (double)(240368733 * this.size - this.offset * 1508247487)));
	}
	
	public static void resetSession(CounterSet counterSet) {
		// Sets the counter's value to a fixed constant.
		counterSet.counter.value = 1278253407;
	}
	
	public int getScaledY(int dummy) {

		try {
			return (int)Math.round(this.offset * 1508247487 + this.getValue(-1435451893) * (double)(240368733 * this.size - this.offset * 1508247487));
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "vk.ag(" + ')');
		}
	}
	
	public int getRangeEnd() {
		return (int)Math.round(this.offset * 1508247487 + this.getValue(-1714885345) * (double)(240368733 * this.size - this.offset * 1508247487));
	}

}
