/*
 * Quaternion arithmetic with a bounded free list, so callers can reuse instances instead of
 * allocating new ones. acquire pops the most recently recycled instance or allocates a new one,
 * and recycle pushes an instance back. Both hold the pool array's monitor, so threads can share
 * the pool. The static overloads only forward to the instance methods. equals compares the four
 * components exactly, so rotations that differ only by rounding are unequal.
 */
package unnamed;

/**
 * A rotation quaternion (x, y, z, w), with a shared pool of spare instances guarded by the pool
 * array's monitor. Products pre-multiply: multiply(a, b) leaves b * a in a, so a run of products
 * applies the first factor first. poolCount is stored scaled: writes multiply by -735922021 and
 * reads by -1497207405.
 */
public class JointPool {

	static int poolCount;

	static final JointPool[] pool = new JointPool[1024];

	public float x;

	public float y;

	public float z;

	public float w;

	/**
	 * The identity rotation.
	 */
	public JointPool() {
		// (0, 0, 0, 1) is the rotation that leaves every vector unchanged.
		this.setIdentity();
	}

	public JointPool(float x, float y, float z, float w) {
		this.setComponents(x, y, z, w, 0);
	}

	/**
	 * Copies the four float components, so the new quaternion changes independently of source.
	 */
	public JointPool(JointPool source) {
		set(this, source, (byte) 0);
	}

	void setIdentity() {
		this.setComponents(0.0F, 0.0F, 0.0F, 1.0F, 0);
	}

	void setComponents(float x, float y, float z, float w, int dummy) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}

	static void set(JointPool target, JointPool source, byte dummy) {
		target.setComponents(source.x, source.y, source.z, source.w, 0);
	}

	/**
	 * Takes a spare quaternion from the pool, or makes one; either way it is the identity.
	 */
	public static JointPool acquire() {
		synchronized (pool) {
			// Decoded count zero means the pool is empty; the fresh instance joins the pool only
			// once it is recycled.
			if (poolCount * -1497207405 == 0) {
				return new JointPool();
			}
			// Decrements first, then indexes: with three pooled, the count becomes 2 and pool[2],
			// the last one recycled, is returned.
			JointPool quaternion = pool[(poolCount -= -735922021) * -1497207405];
			// A recycled instance still holds its last rotation, so it is reset before it is
			// handed out.
			quaternion.setIdentity();
			return quaternion;
		}
	}

	/**
	 * Puts the quaternion back in the pool; a full pool drops it.
	 */
	public void recycle() {
		synchronized (pool) {
			// With 1024 pooled, a further recycle stores nothing.
			if (poolCount * -1497207405 < pool.length) {
				// Increments, then stores at the new count minus one, the slot that acquire reads
				// next; a caller must stop using the instance after this, since acquire can hand
				// it out again.
				pool[(poolCount += -735922021) * -1497207405 - 1] = this;
			}
		}
	}

	static void release(JointPool quaternion, byte dummy) {
		quaternion.recycle();
	}

	void reset(int dummy) {
		this.setIdentity();
	}

	/**
	 * A rotation of angle radians about the unit axis (axisX, axisY, axisZ).
	 */
	public void setAxisAngle(float axisX, float axisY, float axisZ, float angle) {
		// A quaternion holds the sine and cosine of half the angle, so an angle of pi about the z
		// axis gives about (0, 0, 1, 0).
		float sin = (float) Math.sin((double) (angle * 0.5F));
		float cos = (float) Math.cos((double) (angle * 0.5F));
		this.setComponents(axisX * sin, axisY * sin, axisZ * sin, cos, 0);
	}

	void setAxisAngle(Vector3 axis, float angle, int dummy) {
		this.setAxisAngle(axis.x, axis.y, axis.z, angle);
	}

	static void setAxisRotation(JointPool quaternion, float axisX, float axisY, float axisZ, float angle, short dummy) {
		quaternion.setAxisAngle(axisX, axisY, axisZ, angle);
	}

	/**
	 * this = other * this.
	 */
	public void multiply(JointPool other) {
		// The Hamilton product other * this, written out. Each result uses all four old
		// components, so all are computed into locals before any field is written.
		float nx = other.w * this.x + other.x * this.w + other.y * this.z - other.z * this.y;
		float ny = other.w * this.y - other.x * this.z + other.y * this.w + other.z * this.x;
		float nz = other.w * this.z + other.x * this.y - other.y * this.x + other.z * this.w;
		float nw = other.w * this.w - other.x * this.x - other.y * this.y - other.z * this.z;
		this.setComponents(nx, ny, nz, nw, 0);
	}

	static void multiply(JointPool target, JointPool other, byte dummy) {
		target.multiply(other);
	}

	static void multiplyInto(JointPool target, JointPool other, byte dummy) {
		target.multiply(other);
	}

	/**
	 * Turns the quaternion into its conjugate, the inverse of a unit rotation.
	 */
	void prepare(byte dummy) {
		this.x = -this.x;
		this.y = -this.y;
		this.z = -this.z;
	}

	/**
	 * Scales to unit length; a zero quaternion becomes the identity.
	 */
	void normalize(byte dummy) {
		// The length over all four components, w included.
		float length = (float) Math.sqrt((double) (this.x * this.x + this.y * this.y + this.z * this.z + this.w * this.w));
		// Only an exact zero length resets; a tiny length still divides.
		if (length == 0.0F) {
			this.setIdentity();
		} else {
			this.setComponents(this.x / length, this.y / length, this.z / length, this.w / length, 0);
		}
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof JointPool)) {
			return false;
		}
		JointPool quaternion = (JointPool) other;
		return this.x == quaternion.x && this.y == quaternion.y && this.z == quaternion.z && this.w == quaternion.w;
	}

	@Override
	public int hashCode() {
		// 31-multiplier hash over the bit patterns of the components, x first and w last.
		int hash = 1;
		hash = 31 * hash + Float.floatToIntBits(this.x);
		hash = 31 * hash + Float.floatToIntBits(this.y);
		hash = 31 * hash + Float.floatToIntBits(this.z);
		return 31 * hash + Float.floatToIntBits(this.w);
	}

	@Override
	public String toString() {
		// Components in x, y, z, w order with no spaces; the identity prints 0.0,0.0,0.0,1.0.
		return this.x + "," + this.y + "," + this.z + "," + this.w;
	}
}
