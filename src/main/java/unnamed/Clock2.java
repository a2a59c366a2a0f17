/*
 * Two fixed instances act as markers; the class has no fields, so only which instance is held
 * carries meaning.
 */
package unnamed;

/**
 * The clock that a widget list is run on: timer scripts run on the default clock and click
 * scripts on the secondary one. Compared by identity.
 */
public class Clock2 {

	static final Clock2 defaultInstance = new Clock2();

	static final Clock2 secondaryInstance = new Clock2();

	Clock2() {
	}
}
