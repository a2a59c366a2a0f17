/*
 * Holds an actor's scene placement as two encoded ints, with no behaviour of its own.
 */
package unnamed;

/**
 * The scene position that an actor is placed at (PathFinder.applyActorConfig): its region x kept
 * encoded in count (read with -354491009) and its region y in state (read with -1914309628). The
 * code fixes no more than these two fields.
 */
public class SceneState {
	int count;
	int state;
}
