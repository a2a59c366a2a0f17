/*
 * Keeps a mesh's values and face edges with counts that may be smaller than their arrays. Every
 * method works only on the counted prefix, and validate checks that the counts fit.
 */
package unnamed;

/**
 * A mesh that CacheEntry.mirror reflects and SortHelper.lookupEntry turns into a model: the first
 * valueCount values are the coordinates along the axis that a mirror negates, and the first
 * pairCount pairs (sources[i], targets[i]) are the edges of its faces, which a mirror turns round
 * so that the faces keep their winding. update keeps the extent of the values.
 */
public class Context2 {
	int valueCount;

	int[] values;

	int pairCount;

	int[] sources;

	int[] targets;

	// The lowest and the highest of the counted values, as update last found them.
	int minValue;

	int maxValue;

	/**
	 * Throws IllegalStateException when a count is negative or passes the length of its arrays.
	 */
	void validate() {
		// values.length is read here, so a null array throws NullPointerException before any count
		// is checked; reportNull gives that case a clearer message.
		if (this.valueCount < 0 || this.valueCount > this.values.length) {
			throw new IllegalStateException("valueCount " + this.valueCount);
		}
		if (this.pairCount < 0 || this.pairCount > this.sources.length || this.pairCount > this.targets.length) {
			throw new IllegalStateException("pairCount " + this.pairCount);
		}
	}

	/**
	 * Throws NullPointerException naming the first of the arrays that is missing.
	 */
	void reportNull() {
		if (this.values == null) {
			throw new NullPointerException("values");
		}
		if (this.sources == null) {
			throw new NullPointerException("sources");
		}
		if (this.targets == null) {
			throw new NullPointerException("targets");
		}
	}

	/**
	 * Finds the extent of the counted values again; with none it is 0 to 0.
	 */
	void update() {
		int min = 0;
		int max = 0;
		// For example, values {4, -2, 7} with valueCount 3 give -2 to 7; with valueCount 2 they
		// give -2 to 4.
		for (int i = 0; i < this.valueCount; ++i) {
			int value = this.values[i];
			// The i == 0 test seeds both bounds from the first value, so the starting zeros never
			// count when values exist.
			if (i == 0 || value < min) {
				min = value;
			}
			if (i == 0 || value > max) {
				max = value;
			}
		}
		this.minValue = min;
		this.maxValue = max;
	}

	/**
	 * A model of the counted pairs: their indices, source then target, are its indices, and the
	 * arguments give its id, texture and priority and, when nonzero, its alpha and hidden flags.
	 */
	Model2 getModel(int modelId, int textureId, int priority, int alpha, int hidden) {
		// Pairs (1, 2) and (3, 4) give indices {1, 2, 3, 4}; values outside the short range wrap
		// on the cast.
		short[] indices = new short[this.pairCount * 2];
		for (int i = 0; i < this.pairCount; ++i) {
			indices[i * 2] = (short) this.sources[i];
			indices[i * 2 + 1] = (short) this.targets[i];
		}
		return new Model2(modelId, indices, textureId, priority, alpha != 0, hidden != 0);
	}
}
