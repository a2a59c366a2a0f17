package unnamed;

/**
 * One effect running on an actor: the effect id, the cycle that it starts on and the animation
 * that plays it. An effect whose animation has ended is removed from the actor's table.
 */
public class Renderable2 extends Node3 {
	int effectId = 404818429;
	int startCycle;
	SequenceState animation;

	Renderable2() {
	}
}
