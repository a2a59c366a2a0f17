/*
 * A single shared static for the camera's turning speed, with no behaviour of its own.
 */
package unnamed;

/**
 * The fixed part of the camera's turning speed, in angle units a cycle, stored times -740376693
 * (read times -434278365). Skeleton.instanceCount holds the part proportional to the distance
 * left.
 */
public class CameraRates {

	static int fixedRate;
}
