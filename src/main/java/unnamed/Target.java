/*
 * Having one abstract method, a target can be given as a lambda.
 */
package unnamed;

/**
 * What a SequenceState2 holds as its pending and current target, told apart by identity. The code
 * fixes no more than that a target can be updated.
 */
public interface Target {

	void update();
}
