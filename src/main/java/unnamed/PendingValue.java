/*
 * Pairs a request object with its result, which stays null until set.
 */
package unnamed;

/**
 * A value asked for and not necessarily received yet: request is what was asked for, result what
 * came back, null until then.
 */
public class PendingValue {

	Object request;

	Object result;
}
