/*
 * A single static, zero until code assigns it.
 */
package unnamed;

/**
 * The camera's y, stored encoded.
 */
public class ViewOrigin {
	static int cameraY;
}
