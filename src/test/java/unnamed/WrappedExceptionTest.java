/*
 * Wraps a plain exception, then wraps the result again and checks that the second call gives back
 * the same wrapper.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * The client's error wrapper: a caught exception is wrapped once, keeping it as the cause, and a
 * wrapped one passes up through further methods as the same exception.
 */
class WrappedExceptionTest {

	@Test
	void wrapsOnceAndKeepsTheCause() {
		IllegalStateException cause = new IllegalStateException();
		WrappedException wrapped = FriendsManager.wrapException(cause, "kt.ag(" + ')');
		assertSame(cause, wrapped.getCause());
		// A different label does not make a new wrapper.
		assertSame(wrapped, FriendsManager.wrapException(wrapped, "yy.ag(" + ')'));
	}
}
