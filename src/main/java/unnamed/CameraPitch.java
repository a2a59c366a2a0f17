/*
 * A single shared static with no behaviour of its own.
 */
package unnamed;

/**
 * The camera's pitch in low detail mode, stored times -750998531 (read times 1304103253).
 */
public class CameraPitch {

	static int value;
}
