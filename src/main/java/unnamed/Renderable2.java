/*
 * Ties an effect id to an animation state. getModel looks up the effect's definition and poses its
 * model at the animation's current frame, while hasTag tests the id.
 */
package unnamed;

/**
 * One effect running on an actor: the effect id, the cycle that it starts on and the animation
 * that plays it. An effect whose animation has ended is removed from the actor's table.
 */
public class Renderable2 extends Renderable {
	/**
	 * Stored encoded: every read here multiplies it by -822221653.
	 */
	int effectId = 404818429;
	int startCycle;
	SequenceState animation;

	Renderable2() {
	}

	/**
	 * Whether the effect is a spot animation (its id is not -1), which is drawn under its actor's
	 * tag so that it picks as the actor does.
	 */
	static boolean hasTag(Renderable2 effect, byte dummy) {
		return effect.effectId * -822221653 != -1;
	}

	/**
	 * The effect's model, posed at the frame that its animation has reached; a model that no
	 * longer animates is drawn unposed.
	 */
	@Override
	protected ModelData getModel() {
		// A frame of -1 asks for the model without a pose.
		int frame = SequenceState.hasSequence(this.animation, -1399942413) ? this.animation.getFrameGroupSafe((byte) 0) : -1;
		return ObjectDefinition.getPosedModelOf(Position.loadDefinition(this.effectId * -822221653, -1659983575), frame, 0);
	}
}
