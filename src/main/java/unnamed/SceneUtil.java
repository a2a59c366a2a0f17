/*
 * Static helpers for scene objects: one reads a model's radius after refreshing its bounds, the
 * other attaches a model node to a ground item.
 */
package unnamed;

public class SceneUtil {

	static final int	FLAG_TWO				= 2;
	public static final int	FLAG_ONE			= 1;
	static final int	FLAG_FIFTY_SEVEN		= 57;
	public static final int	FLAG_TWO_HUNDRED_THIRTY_NINE	= 239;

	/**
	 * Recomputes the model's bounds and returns its radius.
	 */
	public static int getBoundsRadius(ModelData model) {
		if (model == null)
			return model.getFaceCount();
		// ensureBounds runs first so radius matches the model's current geometry.
		model.ensureBounds();
		return model.radius;
	}

	public static void setItemModel(GroundItem item, Node2 model) {
		if (item == null) {
			item.getSceneY();
		}
		item.model = model;
	}

	SceneUtil() throws Throwable {
		throw new Error();
	}
}
