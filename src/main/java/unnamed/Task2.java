/*
 * Keeps a task's outcome in plain fields that the abstract steps fill while update is called again
 * and again; the follow-up is fixed when the task is built. The static tick drives the queue in
 * SelectionRegistry.actions one step a call and only ever touches its head, so later actions wait
 * until those before them are done. Failure is read only after update reports done, and then the
 * whole queue is dropped and the follow-up is never queued.
 */
package unnamed;

/**
 * A step of the music player: it runs over several calls of update until it reports that it is
 * done, either finished or failed, and may name a follow-up task to run after it. The player runs
 * the actions of SelectionRegistry one after another through tick.
 */
public abstract class Task2 {

	/** Long locals of the script being run. */
	static long[] longs;

	/** Task run once this one finishes; null for none. */
	final Task2 next;

	String name;

	/** Set once a name has been given through assignTaskName. */
	boolean nameSet;

	/** Value left by the task; a group takes the result of the subtask that finished last. */
	Object result;

	boolean failed;

	String error;

	Task2(Task2 next) {
		this.next = next;
	}

	/**
	 * Runs one step; true once the task is done, finished or failed.
	 */
	public abstract boolean update(int dummy);

	public abstract boolean advance();

	public abstract boolean tick();

	/**
	 * Marks the task as failed with the given message; a done task that failed starts no
	 * follow-up.
	 */
	void fail(String error, byte dummy) {
		this.failed = true;
		this.error = error;
	}

	boolean hasFailed(int dummy) {
		return this.failed;
	}

	String getError(byte dummy) {
		return this.error;
	}

	Task2 getNext(byte dummy) {
		return this.next;
	}

	/**
	 * Names the task, unless a name was already given.
	 */
	void setFallbackName(String name) {
		if (!this.nameSet) {
			this.name = name;
		}
	}

	/**
	 * Runs one step of the first queued action. A finished action leaves the queue and its
	 * follow-up takes its place; a failed one drops every queued action.
	 */
	static void tick(int dummy) {
		if (SelectionRegistry.actions.isEmpty()) {
			return;
		}
		Task2 task = (Task2) SelectionRegistry.actions.get(0);
		if (task == null) {
			SelectionRegistry.actions.remove(0);
		} else if (task.update(-2068419408)) {
			if (task.hasFailed(2118756867)) {
				SelectionRegistry.actions.clear();
			} else {
				SelectionRegistry.actions.remove(0);
				// Example: with [A, C] and A naming B, a finished A leaves [B, C], so a whole
				// chain runs before C starts.
				if (task.getNext((byte) -127) != null) {
					SelectionRegistry.actions.add(0, task.getNext((byte) -99));
				}
			}
		}
	}
}
