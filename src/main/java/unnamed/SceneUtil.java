package unnamed;

public class SceneUtil {

	static final int	FLAG_TWO				= 2;
	public static final int	FLAG_ONE			= 1;
	static final int	FLAG_FIFTY_SEVEN		= 57;
	public static final int	FLAG_TWO_HUNDRED_THIRTY_NINE	= 239;

	/**
	 * Recomputes the model's bounds and returns its radius.
	 */
	public static int getCachedWidth(ModelData model) {
		if (model == null)
			return model.getFaceCount();
		// Bounds are computed again before the radius is read, so the value returned matches the
		// model as it is now.
		model.ensureBounds();
		return model.radius;
	}

	public static void setOwner(GroundItem tile, Node2 owner) {
		if (tile == null) {
			tile.getSceneY();
		}
		tile.model = owner;
	}

	/**
	 * Always throws; only the static methods are used.
	 */
	SceneUtil() throws Throwable {
		throw new Error();
	}
}
