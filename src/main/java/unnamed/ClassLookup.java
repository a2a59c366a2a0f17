/*
 * Resolves a type name to a Class: the single-letter names are tested in turn against the
 * primitive and void types before any class loading is attempted.
 */
package unnamed;

/**
 * Finds a class by the name that a reflection check gives: a primitive by its descriptor letter
 * (B, C, D, F, I, J, S, Z, or V for void), any other class by its binary name.
 */
public class ClassLookup {

	static Class loadClass(String name, int dummy) throws ClassNotFoundException {
		if (name.equals("B")) {
			return Byte.TYPE;
		} else if (name.equals("C")) {
			return Character.TYPE;
		} else if (name.equals("D")) {
			return Double.TYPE;
		} else if (name.equals("F")) {
			return Float.TYPE;
		} else if (name.equals("I")) {
			return Integer.TYPE;
		} else if (name.equals("J")) {
			return Long.TYPE;
		} else if (name.equals("S")) {
			return Short.TYPE;
		} else if (name.equals("Z")) {
			return Boolean.TYPE;
		} else if (name.equals("V")) {
			return Void.TYPE;
		}
		// Any other name goes to Class.forName, which loads through this class's own loader and
		// throws ClassNotFoundException when nothing matches; a null name fails with
		// NullPointerException at the first equals.
		return Class.forName(name);
	}
}
