/*
 * Plain state with no checks or reset; callers move state themselves.
 */
package unnamed;

/**
 * Whether a task runs, and the step it has reached.
 */
public class TaskState {

	boolean active;

	int state;

	/** Marks the task as running; the step is left as it is. */
	void start() {
		this.active = true;
	}
}
