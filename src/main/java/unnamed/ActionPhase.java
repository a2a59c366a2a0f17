/*
 * A plain data holder: one phase's filter list and its stored step count.
 */
package unnamed;

/**
 * One phase of an input action: the filters it runs through and its count of steps, stored
 * encoded.
 */
public class ActionPhase {
	InputFilter[] filters;
	int stepCount;
}
