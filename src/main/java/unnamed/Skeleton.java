/*
 * Holds a set of joint matrices read from a buffer and derives per-joint rows and lazily cached
 * world and inverse matrices from them. The constructor reads the joints, then init fills
 * positions, transforms and localRows. World matrices chain through parent: each joint is combined
 * with the parent's matrix for the same index, and the root and local frames combine this
 * skeleton's frame with the parent's resolved frame. The flags dirty and localDirty mark rootFrame
 * and localFrame for rebuild and are raised by the setCurrentJoint family, while worldCache and
 * copyCache fill once per slot and are not cleared by those setters.
 */
package unnamed;

import java.awt.FontMetrics;

public class Skeleton {

	/**
	 * The camera's turning speed in thousandths of the distance left a cycle, stored times
	 * -1207296623 (read times -1962130575).
	 */
	static int instanceCount;

	/**
	 * Joint matrices as read by the constructor; index i here matches index i in worldCache,
	 * copyCache and the three row arrays.
	 */
	final Matrix4[] joints;
	/**
	 * Read from the buffer and multiplied by a constant with int wrap-around; it is separate from
	 * the count that sizes the arrays.
	 */
	public final int jointCount;
	/**
	 * When true, rootFrame is stale; the resolve methods rebuild it and clear this.
	 */
	boolean dirty;
	Matrix4 currentFrame;
	Matrix4 rootFrame;
	/**
	 * When true, localFrame is stale; starting true makes the first local-frame request build it.
	 */
	boolean localDirty = true;
	Matrix4 localFrame;
	/**
	 * Lazy per-joint world matrices; an entry is filled on first request and kept until the array
	 * itself is replaced.
	 */
	Matrix4[] worldCache;
	public Skeleton parent;
	/**
	 * Slot index into SceneModel slot arrays, used by getDefaultFrame, getWorldFor and
	 * getLocalFor.
	 */
	public int index;
	/**
	 * Per-joint translation taken from m12, m13 and m14 of the joint matrix.
	 */
	float[][] positions;
	/**
	 * Per-joint slots shared by several lazy builders; whichever builder runs first for an index
	 * decides what the slot holds.
	 */
	Matrix4[] copyCache;
	/**
	 * Per-joint Euler angles of the inverted joint matrix.
	 */
	float[][] transforms;
	/**
	 * Per-joint Euler angles of the joint matrix itself.
	 */
	float[][] localRows;

	static byte[][] byteBuffers;

	static int sharedCount;

	static SoundSettings renderer;

	static FontMetrics fontMetrics;



	public static void resetState(TaskState state) {
		if (state == null) {
			state.start();
		} else {
			state.active = false;
			state.state = 0;
		}
	}

	/**
	 * Rebuilds rootFrame only when dirty: the default slot frame multiplied by the parent's
	 * resolved frame, which recurses up to the topmost ancestor; later calls return the same
	 * object with no work until a setter raises dirty again.
	 */
	Matrix4 resolveRootFrame() {
		if (this.dirty) {
			Matrix4.setFrom(this.rootFrame, this.getDefaultFrame(-606548940), -1714506461);
			if (this.parent != null)
				this.rootFrame.multiply(this.parent.resolveLocalFrame(-2126037928), -394517680);
			this.dirty = false;
		}
		return this.rootFrame;
	}
	
	/**
	 * Fills the three row arrays from joints using one pooled scratch matrix, acquired before the
	 * loop and released after it. For a joint whose m12, m13, m14 are 4, 0, -2, positions[i]
	 * becomes {4, 0, -2}.
	 */
	void buildPositions(int guard) {
		try {
			this.transforms = new float[this.joints.length][3];
			this.positions = new float[this.joints.length][3];
			this.localRows = new float[this.joints.length][3];
			Matrix4 matrix = Matrix4.acquire();
			for (int i = 0; i < this.joints.length; i++) {
				// A guard equal to this constant makes the first iteration throw; init passes a
				// different value.
				if (guard == 1466739917)
					throw new IllegalStateException();
				Matrix4 joint = getJointAt(this, i, (short) -3647);
				Matrix4.setFrom(matrix, joint, -1753448923);
				matrix.invert(902612838);
				// The scratch copy is what gets inverted, so the matrix in joints stays as read
				// while transforms receives the inverse's angles.
				this.transforms[i] = matrix.eulerAnglesChecked(-2135763226);
				this.positions[i][0] = joint.m12;
				this.positions[i][1] = joint.m13;
				this.positions[i][2] = joint.m14;
				this.localRows[i] = joint.eulerAnglesChecked(2018195194);
			}
			matrix.release(1334220819);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "ru.ag(" + ')');
		}
	}

	/**
	 * Without a parent the slot holds joints[index] itself; with one, a new matrix built from it
	 * is multiplied by the parent's world matrix for the same index.
	 */
	Matrix4 getCachedJoint(int index) {
		if (null == this.worldCache[index]) {
			Matrix4 matrix = getJointAt(this, index, (short) -19399);
			if (null != this.parent) {
				matrix = new Matrix4(matrix);
				matrix.multiply(this.parent.getWorldJoint(index, (short) 2354), -565600632);
			}
			this.worldCache[index] = matrix;
		}
		return this.worldCache[index];
	}

	/**
	 * Returns the stored row itself, so writes by the caller change positions; an index outside
	 * the joint range is rethrown wrapped.
	 */
	float[] getPositionRow(int index, int check) {
		try {
			return this.positions[index];
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "ru.ao(" + ')');
		}
	}

	public float[] getTransformRow(int index) {
		return getLocalRow(index, 162341468);
	}

	float[] getLocalRow(int index, int check) {
		try {
			return this.localRows[index];
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "ru.av(" + ')');
		}
	}

	public Matrix4 getCurrentJoint() {
		return this.currentFrame;
	}

	/**
	 * While localDirty, any check other than the constant throws before rebuilding; once the frame
	 * is clean the check is not looked at.
	 */
	public static Matrix4 getLocalJoint(Skeleton skeleton, int index, int check) {
		if (skeleton == null) {
			return skeleton.ensureCopy(index, index);
		}
		try {
			if (skeleton.localDirty) {
				if (check != 1915176687) {
					throw new IllegalStateException();
				}
				Matrix4.setFrom(skeleton.localFrame, getOrCreateJoint(skeleton, index, 270367003), -1886229005);
				skeleton.localFrame.multiply(skeleton.resolveLocalFrame(694480578), 445948784);
				skeleton.localDirty = false;
			}
			return skeleton.localFrame;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "ru.al(" + ')');
		}
	}

	/**
	 * Inverts a new matrix built from the world joint, so invert acts on that new object rather
	 * than on the worldCache entry.
	 */
	Matrix4 getWorldCache(int index) {
		if (this.copyCache[index] == null) {
			this.copyCache[index] = new Matrix4(getWorldJoint(index, (short) -18194));
			this.copyCache[index].invert(902612838);
		}
		return this.copyCache[index];
	}

	/**
	 * Same lookup as getWorldCache, reached through a skeleton argument.
	 */
	public static Matrix4 getWorldCacheOf(Skeleton skeleton, int index) {
		if (skeleton.copyCache[index] == null) {
			skeleton.copyCache[index] = new Matrix4(skeleton.getWorldJoint(index, (short) -7125));
			skeleton.copyCache[index].invert(902612838);
		}
		return skeleton.copyCache[index];
	}

	/**
	 * Same computation as getCachedJoint.
	 */
	Matrix4 getCachedWorld(int index) {
		if (null == this.worldCache[index]) {
			Matrix4 matrix = getJointAt(this, index, (short) -7595);
			if (null != this.parent) {
				matrix = new Matrix4(matrix);
				matrix.multiply(this.parent.getWorldJoint(index, (short) -19940), -593462238);
			}
			this.worldCache[index] = matrix;
		}
		return this.worldCache[index];
	}

	float[] getLocalRowSlot(int index) {
		return this.localRows[index];
	}
	
	/**
	 * Returns the positions row, as getPositionSlot does.
	 */
	float[] getTransformSlot(int index) {
		return this.positions[index];
	}
	
	float[] getPositionSlot(int index) {
		return this.positions[index];
	}

	Matrix4 getWorldCopy(int index) {
		if (this.copyCache[index] == null) {
			this.copyCache[index] = new Matrix4(getWorldJoint(index, (short) -20593));
			this.copyCache[index].invert(902612838);
		}
		return this.copyCache[index];
	}

	/**
	 * Without a parent the slot holds the localFrame object itself, so it follows every later
	 * rebuild of localFrame; with a parent a new matrix is multiplied by the parent's default
	 * frame.
	 */
	Matrix4 getCopyAt(int index, short offset) {
		if (this.copyCache[index] == null) {
			Matrix4 matrix = getWorldFrame(index);
			if (this.parent != null) {
				matrix = new Matrix4(matrix);
				matrix.multiplyWith(this.parent.getDefaultFrame(index));
			}
			this.copyCache[index] = matrix;
		}
		return this.copyCache[index];
	}
	
	/**
	 * Wrapped lookup into transforms; its tag is the same one getLocalRow uses.
	 */
	float[] getTransformRowCached(int index, int check) {
		try {
			return this.transforms[index];
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "ru.av(" + ')');
		}
	}

	/**
	 * localFrame is one matrix for all indices, built from the index given on the first call after
	 * localDirty is raised: asking for index 3, then index 5 with no setter call between, returns
	 * the index-3 result both times.
	 */
	public Matrix4 getLocalFrame(int index) {
		if (this.localDirty) {
			Matrix4.setFrom(this.localFrame, getOrCreateJoint(this, index, 270367003), -1953772746);
			this.localFrame.multiply(this.resolveLocalFrame(-1779114946), -1686660279);
			this.localDirty = false;
		}
		return this.localFrame;
	}

	public void applyJoint(Matrix4 matrix) {
		this.setCurrentJoint(matrix, (byte) 124);
	}
	
	public Matrix4 copyJoint(int index) {
		return getJointAt(this, index, (short) -3647);
	}

	public static Matrix4 getJointAt(Skeleton skeleton, int index, short offset) {
		if (skeleton == null) {
			return skeleton.getCopyAt(index, offset);
		}
		try {
			return skeleton.joints[index];
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "ru.af(" + ')');
		}
	}
	
	public Matrix4 getCurrentFrame() {
		return currentFrame;
	}

	/**
	 * count sizes joints and both caches, so it has to match the number of matrices in the buffer;
	 * each joint is followed by three readFloatDefault calls whose results are not kept. The three
	 * frames come from Matrix4.acquire, and init then builds the rows from the filled joints.
	 */
	public Skeleton(int count, ByteBuffer3 buffer, boolean bool) {
		this.dirty = true;
		this.jointCount = buffer.readShort3() * -2087064991;
		this.joints = new Matrix4[count];
		this.worldCache = new Matrix4[count];
		this.copyCache = new Matrix4[count];
		for (int i = 0; i < count; i++) {
			this.joints[i] = new Matrix4(buffer, bool);
			buffer.readFloatDefault();
			buffer.readFloatDefault();
			buffer.readFloatDefault();
		}
		this.currentFrame = Matrix4.acquire();
		this.rootFrame = Matrix4.acquire();
		this.localFrame = Matrix4.acquire();
		init();
	}

	/**
	 * Same rebuild as resolveRootFrame, but while dirty an argument at or above the constant
	 * throws; every caller shown passes a value below it.
	 */
	Matrix4 resolveLocalFrame(int i) {
		try {
			if (this.dirty) {
				if (i >= 1924219941)
					throw new IllegalStateException();
				Matrix4.setFrom(this.rootFrame, this.getDefaultFrame(-665620920), -1266362818);
				if (this.parent != null) {
					if (i >= 1924219941)
						throw new IllegalStateException();
					this.rootFrame.multiply(this.parent.resolveLocalFrame(-792071631), -1609374566);
				}
				this.dirty = false;
			}
			return this.rootFrame;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "ru.ap(" + ')');
		}
	}

	public void init() {
		buildPositions(309694628);
	}

	Matrix4 resolveRootCopy() {
		if (this.dirty) {
			Matrix4.setFrom(this.rootFrame, this.getDefaultFrame(-946612813), -2039133348);
			if (this.parent != null)
				this.rootFrame.multiply(this.parent.resolveLocalFrame(-1593893450), 1133708161);
			this.dirty = false;
		}
		return this.rootFrame;
	}

	/**
	 * Fills the slot from a new matrix built from the local frame for this index, calling obtain
	 * on it first.
	 */
	Matrix4 ensureLocal(int index, int check) {
		if (copyCache[index] == null) {
			Matrix4 matrix = new Matrix4(getLocalFrameCopy(index));
			matrix.obtain();
			copyCache[index] = matrix;
		}
		return copyCache[index];
	}

	public Matrix4 ensureCopy(int index, int check) {
		if (this.copyCache[index] == null) {
			Matrix4 matrix = new Matrix4(this.copyJoint(index));
			matrix.setIdentity();
			this.copyCache[index] = matrix;
		}
		return this.copyCache[index];
	}

	public Matrix4 getWorldJointAt(int index) {
		return getWorldJoint(index, (short) -23210);
	}

	public float[] getPositionRowFor(int index) {
		return this.getPositionRow(index, 364100693);
	}

	public float[] getPositionsFor(int index) {
		return getTransformRowOf(this, index, 1290845018);
	}

	float[] getPositionRowCopySlot(int index) {
		return this.positions[index];
	}

	public static void setCurrentStatic(Skeleton skeleton, Matrix4 matrix) {
		if (skeleton == null)
			skeleton.setCurrentJointRaw(matrix);
		else {
			Matrix4.setFrom(skeleton.currentFrame, matrix, -1629526819);
			skeleton.dirty = true;
			skeleton.localDirty = true;
		}
	}

	public static float[] getTransformRows(Skeleton skeleton, int index) {
		return skeleton.transforms[index];
	}

	public static Matrix4 resolveStaticRoot(Skeleton skeleton) {
		if (skeleton.dirty) {
			Matrix4.setFrom(skeleton.rootFrame, skeleton.getDefaultFrame(-18624443), -1241712605);
			if (skeleton.parent != null)
				skeleton.rootFrame.multiply(skeleton.parent.resolveLocalFrame(1231701124), -1230743408);
			skeleton.dirty = false;
		}
		return skeleton.rootFrame;
	}

	void setCurrentFrame2(Matrix4 matrix) {
		Matrix4.setFrom(this.currentFrame, matrix, -1300184831);
		this.dirty = true;
		this.localDirty = true;
	}

	void setCurrentFrame(Matrix4 matrix) {
		Matrix4.setFrom(this.currentFrame, matrix, -1128811288);
		this.dirty = true;
		this.localDirty = true;
	}

	public static Matrix4 getOrCreateJoint(Skeleton skeleton, int index, int check) {
		if (skeleton == null) {
			skeleton.ensureLocal(index, index);
		}
		// copyCache is shared with the inverse lookups such as getWorldCache, so whichever fills a
		// slot first, all of them return the inverse of the world joint.
		if (skeleton.copyCache[index] == null) {
			Matrix4 matrix = new Matrix4(skeleton.getWorldJointAt(index));
			matrix.invert(902612838);
			skeleton.copyCache[index] = matrix;
		}
		return skeleton.copyCache[index];
	}
	
	public static float[] getTransformRowOf(Skeleton skeleton, int index, int check) {
		if (skeleton == null) {
			return skeleton.getTransformRowCached(index, index);
		}
		try {
			return skeleton.transforms[index];
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "ru.aq(" + ')');
		}
	}

	/**
	 * Same shared-frame rebuild as getLocalFrame.
	 */
	public Matrix4 getLocalFrameCopy(int index) {
		if (this.localDirty) {
			Matrix4.setFrom(this.localFrame, getOrCreateJoint(this, index, 270367003), -1911948324);
			this.localFrame.multiply(this.resolveLocalFrame(254714585), 1308224286);
			this.localDirty = false;
		}
		return this.localFrame;
	}

	public Matrix4 getJointByIndex(int index) {
		return getOrCreateJoint(this, index, 270367003);
	}

	/**
	 * Same shared-frame rebuild as getLocalFrame, for a skeleton argument.
	 */
	public static Matrix4 getLocalFrameStatic(Skeleton skeleton, int index) {
		if (skeleton.localDirty) {
			Matrix4.setFrom(skeleton.localFrame, getOrCreateJoint(skeleton, index, 270367003), -1551953521);
			skeleton.localFrame.multiply(skeleton.resolveLocalFrame(-566534199), 312810937);
			skeleton.localDirty = false;
		}
		return skeleton.localFrame;
	}

	/**
	 * Same shared-frame rebuild as getLocalFrame.
	 */
	public Matrix4 getWorldFrame(int index) {
		if (this.localDirty) {
			Matrix4.setFrom(this.localFrame, getOrCreateJoint(this, index, 270367003), -1667022860);
			this.localFrame.multiply(this.resolveLocalFrame(-352837311), 767053373);
			this.localDirty = false;
		}
		return this.localFrame;
	}

	/**
	 * Same fill as buildPositions, with no guard check and no wrapping of failures.
	 */
	void rebuildRows() {
		this.transforms = new float[this.joints.length][3];
		this.positions = new float[this.joints.length][3];
		this.localRows = new float[this.joints.length][3];
		Matrix4 matrix = Matrix4.acquire();
		for (int i = 0; i < this.joints.length; i++) {
			Matrix4 joint = getJointAt(this, i, (short) -32632);
			Matrix4.setFrom(matrix, joint, -1157599894);
			matrix.invert(902612838);
			this.transforms[i] = matrix.eulerAnglesChecked(-2094444079);
			this.positions[i][0] = joint.m12;
			this.positions[i][1] = joint.m13;
			this.positions[i][2] = joint.m14;
			this.localRows[i] = joint.eulerAnglesChecked(1923478756);
		}
		matrix.release(1334220819);
	}

	public static Matrix4 getJointRaw(Skeleton skeleton, int index) {
		return skeleton.joints[index];
	}

	/**
	 * Reads the primary matrix of this skeleton's slot in the shared SceneModel.EMPTY, so
	 * skeletons with the same index get the same matrix object.
	 */
	public Matrix4 getDefaultFrame(int i) {
		return SceneModel.EMPTY.slots[this.index].primary;
	}

	public void clearJoint(int index) {
		this.joints[index] = null;
		this.worldCache = null;
	}

	/**
	 * Computes a joint's world matrix once. With a parent, a new matrix built from the joint is
	 * multiplied by the parent's world matrix at the same index, recursing through every ancestor;
	 * without one the slot holds joints[index] itself. For a chain A to B to C, C's entry combines
	 * C's joint with B's, which already includes A's.
	 */
	Matrix4 getWorldJoint(int index, short offset) {
		if (worldCache[index] == null) {
			Matrix4 matrix = copyJoint(index);
			if (parent != null) {
				matrix = new Matrix4(matrix);
				matrix.multiplyWith(parent.getWorldJointAt(index));
			}
			worldCache[index] = matrix;
		}
		return worldCache[index];
	}

	/**
	 * Per model, recomputes slot.secondary from slot.primary and the parent's result for the same
	 * model only while slot.dirty is set, then clears it, so a slot must be marked dirty to get a
	 * fresh result.
	 */
	public Matrix4 getWorldFor(SceneModel model) {
		ModelSlot slot = model.slots[this.index];
		if (slot.dirty) {
			slot.secondary.copyFrom(slot.primary);
			if (this.parent != null) {
				slot.secondary.multiplyWith(this.parent.getWorldFor(model));
			}
			slot.dirty = false;
		}
		return slot.secondary;
	}

	/**
	 * While slot.enabled is set, builds slot.tertiary from the copyCache entry for index combined
	 * with this skeleton's world matrix for the model, then clears enabled so later calls return
	 * the stored result.
	 */
	public Matrix4 getLocalFor(SceneModel model, int index) {
		ModelSlot slot = model.slots[this.index];
		if (slot.enabled) {
			slot.tertiary.copyFrom(this.getJointByIndex(index));
			slot.tertiary.multiplyWith(this.getWorldFor(model));
			slot.enabled = false;
		}
		return slot.tertiary;
	}

	/**
	 * Copies the matrix into currentFrame and raises both flags so rootFrame and localFrame
	 * rebuild on their next request; worldCache and copyCache keep their entries. setCurrentFrame
	 * and setCurrentFrame2 do the same without wrapping failures.
	 */
	void setCurrentJoint(Matrix4 matrix, byte flag) {
		try {
			Matrix4.setFrom(this.currentFrame, matrix, -1548675386);
			this.dirty = true;
			this.localDirty = true;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "ru.ax(" + ')');
		}
	}

	void setCurrentJointRaw(Matrix4 matrix) {
		this.setCurrentJoint(matrix, (byte) 124);
	}
}
