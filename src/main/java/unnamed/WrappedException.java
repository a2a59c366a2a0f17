/*
 * Carries a caught exception onward as its cause, with a message that replaces the cause's text.
 */
package unnamed;

/**
 * The exception that FriendsManager.wrapException throws in place of the one caught. It keeps the
 * caught exception as its cause and gathers, in message, the contexts of the methods that the
 * failure passed through.
 */
public class WrappedException extends RuntimeException {

	String message;

	WrappedException(Throwable cause, String message) {
		super(cause);
		this.message = message;
	}

	@Override
	public String getMessage() {
		// super(cause) would otherwise give the cause's toString as the message; this override
		// returns the gathered contexts instead, which may be null if none were given.
		return this.message;
	}
}
