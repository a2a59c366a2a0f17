/*
 * Wraps ModelData as the lit, placeable form: the constructor copies the source geometry, and the
 * turn and mirror methods edit vertices in place and then mark bounds stale. toSharedModel
 * recycles one static instance.
 */
package unnamed;

/**
 * A lit model, as light() makes it from its ModelData: the copy that definitions cache and then
 * share, turn and mirror for each placement.
 */
public class Model extends ModelData {

	/**
	 * The one shared instance that toSharedModel fills.
	 */
	static Model sharedModel = new Model();

	Model() {
	}

	Model(ModelData source) {
		super(source);
	}

	/**
	 * Copies the model into the shared instance and returns it; the next call overwrites it.
	 */
	public Model toSharedModel(boolean dummy) {
		// Because the static instance is reused, a caller must finish with the returned model
		// before anything calls toSharedModel again.
		sharedModel.copyFrom(this);
		return sharedModel;
	}

	/**
	 * A quarter turn about the y axis: x takes z and z takes -x.
	 */
	public void rotate90() {
		for (int i = 0; i < this.vertexCount; ++i) {
			int x = this.verticesX[i];
			this.verticesX[i] = this.verticesZ[i];
			// For example, vertex (1, 5, 2) becomes (2, 5, -1), with y untouched.
			this.verticesZ[i] = -x;
		}
		this.updateBounds();
	}

	public void rotateHalf() {
		// Negating both x and z gives a half turn about the y axis.
		this.mirrorX();
		this.mirrorZ();
	}

	public void mirrorX() {
		for (int i = 0; i < this.vertexCount; ++i) {
			this.verticesX[i] = -this.verticesX[i];
		}
		this.updateBounds();
	}

	public void mirrorZ() {
		for (int i = 0; i < this.vertexCount; ++i) {
			this.verticesZ[i] = -this.verticesZ[i];
		}
		this.updateBounds();
	}

	/**
	 * The largest distance of a vertex from the origin.
	 */
	public int getXYZMag() {
		int magnitude = 0;
		for (int i = 0; i < this.vertexCount; ++i) {
			int x = this.verticesX[i];
			int y = this.verticesY[i];
			int z = this.verticesZ[i];
			// The square root is truncated: a vertex at (2, 3, 6) gives 7, and a model with no
			// vertices gives 0.
			magnitude = Math.max(magnitude, (int) Math.sqrt((double) (x * x + y * y + z * z)));
		}
		return magnitude;
	}
}
