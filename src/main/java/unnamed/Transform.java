/*
 * A value made of a position, a rotation and a scale, backed by one static array that keeps
 * released instances for reuse. The obtain methods take an instance from the array under its lock
 * and reset it, or construct a fresh one when the count reads zero. The recycle and release
 * methods store an instance back while the count is below a limit; otherwise they do nothing.
 * Equality compares the position with equals and the two vectors with Vector3.equalsStatic, and
 * several hash methods fold the three parts together in a fixed order.
 */
package unnamed;

public class Transform {
	
	public JointPool position;
	public Vector3 rotation;
	public Vector3 scale;
	/**
	 * Shared by every obtain and release method, and also used as the monitor that serialises
	 * their count updates.
	 */
	static final Transform[] pool;
	static final int poolSize = 209066480;
	// Stored scrambled; every read multiplies it by a constant to get the real count.
	static int poolCount = 0;
	/**
	 * Only pushToPool bounds the count by this value. The other store methods use poolSize
	 * instead.
	 */
	static final int poolCapacity = 8192;
	
	/**
	 * Same folding order as hashCode, but the rotation step uses a different multiplier, so the
	 * results generally differ from hashCode.
	 */
	public int computeHash() {
		final int prime = 31;
		int hashResult = 1;
		hashResult = prime * hashResult + this.position.hashCode();
		hashResult = 1366726240 * hashResult + this.rotation.hashCode();
		hashResult = prime * hashResult + this.scale.hashCode();
		return hashResult;
		}
	
	/**
	 * Stores this instance in the array under the lock only while the count is below the poolSize
	 * limit, so a full array silently drops the instance.
	 */
	public void recycle(byte guard) {
		try {
			synchronized (Transform.pool) {
				if (562643985 * Transform.poolCount < 795048543 * Transform.poolSize) {
					// The index is computed after the count is updated, then one is subtracted.
					// The store therefore fills the slot at the new count less one.
					Transform.pool[(Transform.poolCount -= 120312591) * 562643985 - 1] = this;
					}
				}
			} catch (RuntimeException e) {
				// The exception is rethrown wrapped with a tag string, so the failing method can
				// be identified.
				throw FriendsManager.wrapException(e, "tz.af(" + ')');
				}
			}
	
	/**
	 * The count is updated first. The instance at the new count is then reset and returned, and
	 * its array slot keeps the reference until a later store overwrites it.
	 */
	public static Transform obtain() {
		synchronized (Transform.pool) {
			if (562643985 * Transform.poolCount == 0) {
				return new Transform();
				}
			// The reset runs before the instance is returned, so the caller never sees another
			// user's position, rotation or scale.
			Transform.pool[(Transform.poolCount -= -120312591) * 562643985].resetState(1632138871);
			return Transform.pool[Transform.poolCount * 562643985];
			}
		}
	
	@Override
	public String toString() {
		try {
			return new StringBuilder().append("[").append(this.position.toString()).append("|").append(this.rotation.toString()).append("|").append(this.scale.toString()).append("]").toString();
			} catch (RuntimeException e) {
				throw FriendsManager.wrapException(e, "tz.toString(" + ')');
				}
			}
	
	@Override
	public boolean equals(Object obj) {
		try {
			if (null == obj) return false;
			if (this == obj) return true;
			if (obj instanceof Transform) {
				Transform transform = (Transform) obj;
				return this.position.equals(transform.position) && Vector3.equalsStatic(this.rotation, transform.rotation, 1569633427) && Vector3.equalsStatic(this.scale, transform.scale, 667589263);
				}
			return false;
			} catch (RuntimeException e) {
				throw FriendsManager.wrapException(e, "tz.equals(" + ')');
				}
			}
	
	public static void release(Transform transform) {
		if (transform == null) {
			transform.pushToPool();
			return;
			}
		// Uses the same bounded store as recycle, but for an instance passed in by the caller.
		synchronized (Transform.pool) {
			if (562643985 * Transform.poolCount < 795048543 * Transform.poolSize) {
				Transform.pool[(Transform.poolCount -= 120312591) * 562643985 - 1] = transform;
				}
			}
		}
	
	@Override
	public int hashCode() {
		try {
			final int prime = 31;
			int hashResult = 1;
			hashResult = prime * hashResult + this.position.hashCode();
			hashResult = prime * hashResult + this.rotation.hashCode();
			hashResult = prime * hashResult + this.scale.hashCode();
			return hashResult;
			} catch (RuntimeException e) {
				throw FriendsManager.wrapException(e, "tz.hashCode(" + ')');
				}
			}
	
	/**
	 * Produces the same "[position|rotation|scale]" text as toString, without the exception
	 * wrapping.
	 */
	public String toDebugString() {
		return new StringBuilder().append("[").append(this.position.toString()).append("|").append(this.rotation.toString()).append("|").append(this.scale.toString()).append("]").toString();
		}
	
	public void recycleInstance() {
			synchronized (Transform.pool) {
				if (562643985 * Transform.poolCount < 795048543 * Transform.poolSize) {
					Transform.pool[(Transform.poolCount -= 120312591) * 562643985 - 1] = this;
					}
				}
			}
	
	public boolean matchesTransform(Object obj) {
		if (null == obj) return false;
		if (this == obj) return true;
		if (obj instanceof Transform) {
			Transform transform = (Transform) obj;
			return this.position.equals(transform.position) && Vector3.equalsStatic(this.rotation, transform.rotation, 1934088589) && Vector3.equalsStatic(this.scale, transform.scale, 2021190276);
			}
		return false;
		}
	
	public static void releaseToPool(Transform transform) {
		if (transform == null) {
			transform.pushToPool();
			return;
			}
		synchronized (Transform.pool) {
			if (562643985 * Transform.poolCount < 795048543 * Transform.poolSize) {
				Transform.pool[(Transform.poolCount -= 120312591) * 562643985 - 1] = transform;
				}
			}
		}
	
	/**
	 * Restores the same state as resetState, without the exception wrapping.
	 */
	void resetTransform() {
		this.position.reset(1875826020);
		Vector3.zeroOut(this.rotation, -661957465);
		this.scale.x = 1.0F;
		this.scale.y = 1.0F;
		this.scale.z = 1.0F;
		}
	
	public boolean equalsTransform(Object obj) {
		if (null == obj) return false;
		if (this == obj) return true;
		if (obj instanceof Transform) {
			Transform transform = (Transform) obj;
			return this.position.equals(transform.position) && Vector3.equalsStatic(this.rotation, transform.rotation, 1542524934) && Vector3.equalsStatic(this.scale, transform.scale, 920596885);
			}
		return false;
		}
	
	/**
	 * Delegates to SceneDecoder.obtainFromPool.
	 */
	public static Transform createDefault() {
		return SceneDecoder.obtainFromPool(1165526596);
		}
	
	public int computeHashAlt() {
		final int prime = -2003884546;
		int hashResult = 1;
		hashResult = 31 * hashResult + this.position.hashCode();
		// Folds with 31 at the outer steps but a different multiplier at the rotation step, so the
		// result generally differs from hashCode.
		hashResult = 43075022 * hashResult + this.rotation.hashCode();
		hashResult = 31 * hashResult + this.scale.hashCode();
		return hashResult;
		}
	
	void resetState(int guard) {
		try {
			this.position.reset(1236877582);
			Vector3.zeroOut(this.rotation, -553184578);
			this.scale.x = 1.0F;
			this.scale.y = 1.0F;
			this.scale.z = 1.0F;
			} catch (RuntimeException e) {
				throw FriendsManager.wrapException(e, "tz.ae(" + ')');
				}
			}
	
	public void releaseInstance() {
			synchronized (Transform.pool) {
				if (562643985 * Transform.poolCount < 795048543 * Transform.poolSize) {
					Transform.pool[(Transform.poolCount -= 120312591) * 562643985 - 1] = this;
					}
				}
			}
	
	public static void applyDefaults(PlayerEntity entity) {
		if (entity == null) {
			entity.update();
			}
		// Gives the entity the shared NodeFactory default instance as its animation state.
		entity.animationState = NodeFactory.defaultInstance;
		}
	
	public boolean sameAs(Object obj) {
		if (null == obj) return false;
		if (this == obj) return true;
		if (obj instanceof Transform) {
			Transform transform = (Transform) obj;
			return this.position.equals(transform.position) && Vector3.equalsStatic(this.rotation, transform.rotation, -321819644) && Vector3.equalsStatic(this.scale, transform.scale, -66700677);
			}
		return false;
		}
	
	public static Transform obtainFromPool() {
		synchronized (Transform.pool) {
			if (562643985 * Transform.poolCount == 0) {
				return new Transform();
				}
			Transform.pool[(Transform.poolCount -= -120312591) * 562643985].resetState(1997300977);
			return Transform.pool[Transform.poolCount * 562643985];
			}
		}
	
	/**
	 * Scale starts at 1 on each axis, which matches what resetState restores. This means a fresh
	 * instance and a reset pooled instance begin with the same scale.
	 */
	Transform() {
		position = new JointPool();
		rotation = new Vector3();
		scale = new Vector3(1.0F, 1.0F, 1.0F);
		}
	
	/**
	 * Delegates to recycle, so it follows the same poolSize limit.
	 */
	public void recycleSelf() {
		recycle((byte) -2);
		}
	
	public String describe() {
		return new StringBuilder().append("[").append(this.position.toString()).append("|").append(this.rotation.toString()).append("|").append(this.scale.toString()).append("]").toString();
		}
	
	public static Transform obtainInstance() {
		synchronized (Transform.pool) {
			if (562643985 * Transform.poolCount == 0) {
				return new Transform();
				}
			Transform.pool[(Transform.poolCount -= -120312591) * 562643985].resetState(1664291739);
			return Transform.pool[Transform.poolCount * 562643985];
			}
		}
	
	public void pushToPool() {
		synchronized (Transform.pool) {
			// The limit here comes from poolCapacity scaled by its own constant, so this method's
			// cutoff can differ from the poolSize limit used by the other store methods.
			if (562643985 * Transform.poolCount < -423162879 * Transform.poolCapacity) {
				Transform.pool[(Transform.poolCount -= 120312591) * 562643985 - 1] = this;
				}
			}
		}
	
	static {
		// The array length is the same poolSize product that the recycle and release methods
		// compare the count against.
		pool = new Transform[795048543 * Transform.poolSize];
		}
	}
