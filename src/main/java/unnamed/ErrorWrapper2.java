package unnamed;

/**
 * Holds what the title factory creates once the fonts have loaded (CameraProjection stores it).
 */
public class ErrorWrapper2 {

	/** The code fixes no more than this: any value that client.titleFactory.create(int) returns. */
	static Object titleState;
}
