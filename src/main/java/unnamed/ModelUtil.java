/*
 * Static holder for an archive reference and shared constants, plus a getter that returns a
 * non-null ArgList's dragTarget; the constructor always throws.
 */
package unnamed;

public class ModelUtil {

	static int state;
	
	final static int CONSTANT_5 = 5;
	
	static final int MASK_A = 0x7fffff;
	public static final int MASK_B = 0x7fffff;
	
	final static int CONSTANT_43 = 43;

	public static Archive archive;
	
	public static Widget2 getFrame(ArgList arg) {
		if (arg == null) {
			return arg.loadFrame();
		}
		return arg.dragTarget;
	}
	
	ModelUtil() throws Throwable  {
		throw new Error();
	}
	
}
