package unnamed;

/**
 * Holds what the message factory gives once the fonts have loaded (CameraProjection stores it).
 */
public class ErrorWrapper2 {

	/** What ObjectFactory.create(int) returns once the fonts have loaded: the messages built so far. */
	static Object titleState;
}
