/*
 * An interface of five int getters, with no default methods.
 */
package unnamed;

/**
 * A member of a fixed set of values. Each getter gives the member's stored number; getValue takes
 * the usual trailing check argument.
 */
public interface Indexed {
	int getValue(int check);

	int getWidth();

	int getHeight();

	int getX();

	int getY();
}
