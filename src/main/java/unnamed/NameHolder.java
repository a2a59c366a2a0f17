/*
 * A bare mutable holder for one string, with no logic.
 */
package unnamed;

/**
 * Holds one name, as read by NamedKeyEntry.nameOf.
 */
public class NameHolder {
	String name;

	NameHolder() {
	}
}
