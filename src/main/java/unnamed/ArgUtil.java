/*
 * Static helpers that cannot be instantiated, since the constructor always throws: a numeric code
 * classifier, a flag reader, and a routine that detaches a task and recomputes an AudioMixer's
 * limit from the front of its delay queue.
 */
package unnamed;

public final class ArgUtil {
	
	public static final String EMPTY = "";
	public static final int CODE_10 = 10;
	public static final int CODE_11 = 11;
	public static final int CODE_4 = 4;
	public static final int CODE_8 = 8;
	public static final int CODE_1 = 1;
	public static final int CODE_3 = 3;
	public static final int CODE_6 = 6;
	static int counter;
	static int indexCount;
	
	/**
	 * Code 10 is accepted before b is checked. Any other code needs b above 6, so code 12 with b 7
	 * gives true, but with b 3 it throws the wrapped exception.
	 */
	public static boolean isSpecialCode(int code, byte b) {
		try {
			if (10 == code) {
				return true;
			}
			if (b <= 6) {
				throw new IllegalStateException();
			}
			if ((CODE_11 == code) || (12 == code) || (13 == code) || (14 == code) || (15 == code) || (16 == code)
					|| (17 == code)) {
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "jd.ag(" + ')');
		}
	}
	
	static boolean isEnabled(int arg) {
		try {
			return client.np;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "jd.fb(" + ')');
		}
	}
	
	public static void refresh(AudioMixer mixer, Task task) {
		if (mixer == null) {
			mixer.removeDelayed(task);
		}
		task.unlinkAndNotify();
		task.reset();
		// The head acts as a sentinel: when its next is itself the queue is empty and limit
		// becomes -1; otherwise limit copies the front Task's state.
		Node3 next = mixer.delayQueue.head.next;
		if (next == mixer.delayQueue.head) {
			mixer.limit = -1;
		} else {
			mixer.limit = ((Task) next).state;
		}
	}

	ArgUtil() throws Throwable {
		throw new Error();
	}
	
	
}
