package unnamed;

/**
 * The code that the player types on the login screen's authenticator step.
 */
public class BooleanEventSix {

	/**
	 * The typed code as a number, 0 while none is entered. Written with 410133455.
	 */
	static int value;
}
