/*
 * One static flag, true from class load until other code clears it.
 */
package unnamed;

/**
 * Set while the start-up load runs, and cleared when its last stage is done.
 */
public class Overlay {
	static boolean loading = true;
}
