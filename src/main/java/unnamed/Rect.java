/*
 * Holds the four timing and value fields of one bar update, each kept multiplied by a fixed
 * constant. The constructor goes through assignBounds, so both ways of filling an update leave the
 * fields in the same encoded form.
 */
package unnamed;

/**
 * One update of a health bar: from startCycle the bar moves from startValue to targetValue over
 * duration cycles, then stays shown for its type's span before the update expires.
 */
public class Rect extends Node3 {

	// Read with -1628795493, 1845126145, -711692473 and 901478435.
	int startCycle;
	int duration;
	int startValue;
	int targetValue;

	Rect(int startCycle, int duration, int startValue, int targetValue) {
		assignBounds(this, startCycle, duration, startValue, targetValue, -1);
	}

	/**
	 * Overwrites the update with new cycles and values.
	 */
	static void assignBounds(Rect update, int startCycle, int duration, int startValue, int targetValue, int unused) {
		// Each field is written times its own constant and read back times the matching factor
		// listed above startCycle.
		update.startCycle = startCycle * 1448415379;
		update.duration = duration * -921330687;
		update.startValue = startValue * -706966921;
		update.targetValue = targetValue * -482019445;
	}
}
