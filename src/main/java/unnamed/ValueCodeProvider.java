/*
 * Adds to EventDispatch a static helper returning an actor's pitch, scaled back.
 */
package unnamed;

public interface ValueCodeProvider extends EventDispatch {


	static int getPitch(Actor2 actor) {
		return actor.pitch * 2115138633;
	}


}
