/*
 * Only a static list is kept here; the class has no instances or methods.
 */
package unnamed;

/**
 * Holds the reflection checks that the server asked for and that wait to be answered, oldest
 * first.
 */
public class ReflectiveSnapshotter {

	static IntrusiveList cache;
}
