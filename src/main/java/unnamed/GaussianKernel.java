/*
 * Samples the standard normal density, exp(-x²/2)/sqrt(2π), into arrays of 2*range+1 weights, and
 * points a node-table iterator back at bucket 0. gaussianKernel and buildKernel compute the same
 * values: slot j holds the density at offset j - range, shifted by mean and scaled by 1/sigma.
 */
package unnamed;

public class GaussianKernel {

	GaussianKernel() throws Throwable {
		throw new Error();
	}

	static double normalDensity(double x) {
		return Math.exp(x * -x / 2.0) / Math.sqrt(6.283185307179586);
	}

	public static double[] gaussianKernel(double mean, double sigma, int range) {
		double[] kernel = new double[1 + 2 * range];
		// Example: range 1, mean 0, sigma 1 gives three slots with the densities at -1, 0 and 1.
		for (int i = -range, j = 0; i <= range; ++i, ++j) {
			kernel[j] = normalDensity((i - mean) / sigma) / sigma;
		}
		return kernel;
	}

	static double standardNormalDensity(double x) {
		return Math.exp(x * -x / 2.0) / Math.sqrt(6.283185307179586);
	}

	public static double[] buildKernel(double mean, double sigma, int range) {
		double[] kernel = new double[1 + 2 * range];
		for (int i = -range, j = 0; i <= range; ++i, ++j) {
			kernel[j] = normalDensity((i - mean) / sigma) / sigma;
		}
		return kernel;
	}

	public static void rewind(NodeTableIterator iterator) {
		iterator.nextNode = iterator.table.buckets[0].next;
		iterator.bucketIndex = 1;
		iterator.lastReturned = null;
	}

	static double gaussianDensity(double x) {
		return Math.exp(x * -x / 2.0) / Math.sqrt(6.283185307179586);
	}
}
