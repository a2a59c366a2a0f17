package unnamed;

import net.runelite.api.Perspective;

public class AngleTable {
	// encoded; the real angle is angle * -307613937
	int angle = 0;

	/**
	 * Cosine per table step, times 65536; after static init it refers to Perspective.COSINE14.
	 */
	public static int[] COSINE;

	public static void setAngleStatic(AngleTable angles, int newAngle) {
		if (angles == null) {
			angles.cosineIntCurrentAlt();
		}

		// The new angle is masked with Bits.angleMask before encoding, so bits outside the mask
		// are dropped, not stored.
		angles.angle = 786489327 * (newAngle & Bits.angleMask(1963137030));
	}

	static final int DEFAULT_FLAG = 1;
	/**
	 * Used both to divide the angle in getUnitsScaledAlt and getAngleFloat and to multiply tile
	 * counts in tilesToLocal and its twins.
	 */
	public static final float TILE_SCALE = 8;
	/**
	 * About 16384 / (2 * pi), turning radians into table steps; scaleByAngle(1.0) gives 2607 after
	 * truncation.
	 */
	static final float RECIP_SCALE = 2607.5945F;
	static final int TABLE_BITS = 14;
	static String label;
	public int getUnitsScaledAlt() {
		// Float division then an int cast truncates toward zero: an angle of 4100 gives 512.5,
		// returned as 512.
		return (int) (angle * -307613937 / TILE_SCALE);
	}

	/**
	 * Adds the height heightAt reports for (x, y, z) in e to, when DayTime.currentEntry holds a
	 * WorldEntity keyed by e.id * 1185998487, the height at that entity's position in
	 * currentEntry; with no such entity the first height is returned alone.
	 */
	static int sumObjectCost(WorldView2 e, int x, int y, int z, byte flag) {
		try {
			int sum = VorbisDecoder.heightAt(e, x, y, z, (byte) 108);
			WorldEntity entity = (WorldEntity) NodeHashTable2.findNode(DayTime.currentEntry.worldEntities, e.id * 1185998487);
			if (null != entity) {
				// A flag of 0 is rejected only once an entity is found; with no entity any flag
				// passes.
				if (flag == 0) {
					throw new IllegalStateException();
				}
				sum += VorbisDecoder.heightAt(DayTime.currentEntry, entity.getX(-1246474184),
						entity.getY(-692740956), entity.getZ(-25815533), (byte) 108);
			}

			return sum;
		} catch (RuntimeException runtimeexception) {
			// Any RuntimeException is wrapped by FriendsManager.wrapException with a tag for this
			// method, and that result is thrown.
			throw FriendsManager.wrapException(runtimeexception, "tt.cd(" + ')');
		}
	}

	public float cosineFloatAt(int flag) {
		try {
			return COSINE_F[-307613937 * angle];
		} catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "tt.am(" + ')');
		}
	}

	public float sineFloatVerified(byte flag) {
		try {
			int index = angle * -307613937;
			boolean assertionsEnabled = false;
			// only set when assertions are enabled
			assert assertionsEnabled = true;
			// With assertions on, flag must be 0 and the index must lie in 0..16383; with them off
			// both checks are skipped and a bad index throws ArrayIndexOutOfBoundsException inside
			// the try, which is then wrapped.
			if (assertionsEnabled) {
				if (flag != 0) {
					throw new IllegalStateException();
				}
				if (index < 0 || index >= 16384) {
					throw new AssertionError();
				}
			}
			return SINE_F[index];
		} catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "tt.az(" + ')');
		}
	}

	public int getAngleFloat(byte flag) {
		try {
			return (int) (angle * -307613937 / TILE_SCALE);
		} catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "tt.ar(" + ')');
		}
	}

	public void clampAngleRange(int min, int max, int flag) {
		try {
			// Math.min caps the decoded angle at the masked max, then Math.max raises it to the
			// masked min; if masking leaves min 100 and max 200, an angle of 50 becomes 100, and
			// if min exceeds max the result is min.
			angle = 786489327 * Math.max(min & Bits.angleMask(1934314484), Math.min(max & Bits.angleMask(1960070973), -307613937 * angle));
		} catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "tt.aq(" + ')');
		}
	}

	public int cosineIntCurrent() {
		return PacketDispatcher.cosineUnmasked(angle * -307613937, (byte) 96);
	}

	public static int scaleByAngleB(double d) {
		// Same as scaleByAngle; the float factor is widened to double before multiplying.
		return (int) (AngleTable.RECIP_SCALE * d);
	}

	public int getAngleRaw(int flag) {
		try {
			return -307613937 * angle;
		} catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "tt.av(" + ')');
		}
	}

	public AngleTable(int value) {
		this.angle = 786489327 * (value & Bits.angleMask(2083937576));
	}

	public float sineFloat() {
		return sineFloatOf(this, (byte) 0);
	}

	public void clampAngleMax(int min, int max) {
		angle = 786489327 * (Math.max(min & Bits.angleMask(1938827272), Math.min(max & Bits.angleMask(1913825591), -307613937 * angle)));
	}

	public void setAngleWrapped(int delta, int flag) {
		try {
			// Adds delta to the decoded angle and masks the sum; with a mask of 16383, 16000 plus
			// 1000 gives 616.
			angle = 786489327 * ((delta + -307613937 * angle) & Bits.angleMask(1715431967));
		} catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "tt.ad(" + ')');
		}
	}

	public void setAngle(int value) {
		// Adds rather than replaces, like setAngleWrapped but without exception wrapping.
		angle = 786489327 * ((value + -307613937 * angle) & Bits.angleMask(2080973088));
	}

	static {
		// All four tables hold 16384 entries, one per step of a full turn.
		SINE = new int[16384];
		COSINE = new int[16384];
		SINE_F = new float[16384];
		COSINE_F = new float[16384];
		int a = 65536;
		// The step is 2 * pi / 16384, so index 4096 is a quarter turn: SINE[4096] is 65536 and
		// COSINE[4096] is 0.
		double d = 0.0003834951969714103D;
		for (int index = 0; index < 16384; index++) {
			AngleTable.SINE[index] = (int) (a * Math.sin(d * index));
			COSINE[index] = (int) (a * Math.cos(d * index));
			AngleTable.SINE_F[index] = (float) Math.sin(d * index);
			AngleTable.COSINE_F[index] = (float) Math.cos(d * index);
		}
		// After the loop the four fields point at Perspective's 14-bit tables from the RuneLite
		// API, so every lookup in this class reads those arrays.
		SINE = Perspective.SINE14;
		COSINE = Perspective.COSINE14;
		SINE_F = Perspective.SINEF14;
		COSINE_F = Perspective.COSINEF14;
	}

	static final int TABLE_SIZE = 16384;
	public int getCosineInt() {
		return cosineOf(this, -101492307);
	}
	static float[] SINE_F;
	public static int[] SINE;

	public void setAngleScaled(int value) {
		// Replaces the angle, like setAngleDirect but without exception wrapping.
		angle = 786489327 * (value & Bits.angleMask(1848897652));
	}

	public static int halfTable() {
		// 8192 steps, half a turn.
		return TABLE_SIZE / 2;
	}

	public float sineScaledCurrent() {
		// Multiplies the decoded angle by LevelKind.getRatio's result, giving a float.
		return angle * -307613937 * LevelKind.getRatio(-1991446052);
	}

	public int sineIntAtCurrent() {
		return SINE[-307613937 * angle];
	}

	public static int scaleByAngle(double d) {
		return (int) (AngleTable.RECIP_SCALE * d);
	}

	public static float cosineFloatOf(AngleTable table) {
		return COSINE_F[-307613937 * table.angle];
	}

	public void setAngleDirect(int value, int flag) {
		try {
			// Replaces rather than adds; setValue and set both route here.
			angle = 786489327 * (value & Bits.angleMask(1999381506));
		} catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "tt.ao(" + ')');
		}
	}

	public static int multiplierC() {
		return -695046248;
	}

	public static int multiplierA() {
		return 1664633191;
	}

	static float unitStepA() {
		return 0.0003834952F;
	}

	public static int multiplierB() {
		return 1601825938;
	}

	public float sineFloatChecked() {
		int angle = this.angle * -307613937;
		// The assert runs only with assertions enabled; otherwise an out-of-range index throws
		// ArrayIndexOutOfBoundsException unwrapped.
		assert angle >= 0 && angle < TABLE_SIZE;
		return SINE_F[angle];
	}

	public float cosineFloatAlt() {
		int index = -307613937 * angle;
		return COSINE_F[index];
	}

	static float unitStepB() {
		return 0.0003834952F;
	}

	public float cosineAtCurrent() {
		return cosineFloatAt(210916828);
	}

	public static int maxIndex() {
		// 16383, the largest valid table index.
		return TABLE_SIZE - 1;
	}

	public int getAngleAlt() {
		return -307613937 * angle;
	}

	public void clampAngleLow(int min, int max) {
		angle = 786489327
				* Math.max(min & Bits.angleMask(2067531315), Math.min(max & Bits.angleMask(1902426380), angle * -307613937));
	}

	public float sineFloatCheckedAlt() {
		int angle = this.angle * -307613937;
		assert angle >= 0 && angle < TABLE_SIZE;
		return SINE_F[angle];
	}

	public int sineIntAt() {
		int index = -307613937 * angle;
		return SINE[index];
	}

	public static int tilesToLocal(int value) {
		// Three tiles give 24; localFromTile, scaleTileUp, shiftTileUp and tileToLocal compute the
		// same.
		return (int) (TILE_SCALE * value);
	}

	static float unitStepC() {
		return 0.0003834952F;
	}

	static float unitStepD() {
		return 0.0003834952F;
	}

	public static float sineFloatOf(AngleTable table, byte flag) {
		if (table == null) {
			table.sineFloatVerified(flag);
		}
		try {
			// Same checks as sineFloatVerified, applied to the given table.
			int index = -307613937 * table.angle;
			boolean assertionsEnabled = false;
			// only set when assertions are enabled
			assert assertionsEnabled = true;
			if (assertionsEnabled) {
				if (flag != 0) {
					throw new IllegalStateException();
				}
				if (index < 0 || index >= 16384) {
					throw new AssertionError();
				}
			}
			return SINE_F[index];
		} catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "tt.az(" + ')');
		}
	}

	public static int tableLength() {
		return TABLE_SIZE;
	}

	public static int cosineIntAt(int index) {
		// The index is not masked and must be 0..16383.
		return COSINE[index];
	}

	public int getAngleInt() {
		return -307613937 * angle;
	}

	public static int cosineIntOf(AngleTable table, byte something) {
		if (table == null) {
			table.cosineIntScaled(something);
		}
		try {
			// Hands the decoded angle to PacketDispatcher.cosineUnmasked; failures are wrapped
			// with this method's tag.
			return PacketDispatcher.cosineUnmasked(-307613937 * table.angle, (byte) 72);
		} catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "tt.ac(" + ')');
		}
	}

	public static int localFromTile(int value) {
		return (int) (TILE_SCALE * value);
	}

	public static int scaleTileUp(int value) {
		return (int) (TILE_SCALE * value);
	}

	public static int cosineIntB(int index) {
		return COSINE[index];
	}

	public float sineScaledAlt() {
		return angle * -307613937 * LevelKind.getRatio(-2119417652);
	}

	public static float rangeScaleC() {
		return RECIP_SCALE;
	}
	static float[] COSINE_F;

	public static int tableCapacity() {
		return TABLE_SIZE;
	}

	public static int cosineIntLookup(int index) {
		return COSINE[index];

	}

	public void clampAngleMin(int min, int max) {
		angle = 786489327
				* Math.max(min & Bits.angleMask(1915352883), Math.min(max & Bits.angleMask(1749730680), angle * -307613937));
	}

	public int cosineIntScaled(byte flag) {
		try {
			// Same lookup as cosineIntOf, on this instance.
			return PacketDispatcher.cosineUnmasked(-307613937 * angle, (byte) 72);
		} catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "tt.ac(" + ')');
		}
	}

	public int cosineIntCurrentAlt() {
		return cosineIntOf(this, (byte) -123);
	}

	public static float rangeScaleB() {
		return RECIP_SCALE;
	}

	public static int cosineOf(AngleTable table, int flag) {
		if (table == null) {
			return table.cosineIntTable(flag);
		}

		try {
			int index = -307613937 * table.angle;
			return SINE[index];
		} catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "tt.ab(" + ')');
		}
	}

	public int cosineIntTable(int flag) {
		try {
			return COSINE[-307613937 * angle];
		} catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "tt.ab(" + ')');
		}
	}

	public static float rangeScale() {
		return RECIP_SCALE;
	}

	public static int shiftTileUp(int value) {
		return (int) (TILE_SCALE * value);
	}

	public static int tileToLocal(int value) {
		return (int) (TILE_SCALE * value);
	}

	public static float sineOfObject(AngleTable table) {
		if (table == null) {
			return table.cosineAtCurrent();
		} else {
			int index = table.angle * -307613937;
			// Checked only when assertions are enabled.
			assert index >= 0 && index < 16384;

			return SINE_F[index];
		}
	}

	public int getAngle() {
		return -307613937 * angle;
	}

	public float sineScaled(int flag) {
		try {
			// Float product of the ratio and the decoded angle, wrapped on failure.
			return LevelKind.getRatio(-1801985402) * (-307613937 * angle);
		} catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "tt.ak(" + ')');
		}
	}

	/**
	 * The angle, 0 to 16383 steps of a full turn. get, getValue, getYaw and getAngle(int) all read
	 * it the same way.
	 */
	public int getValue(int flag) {
		return -307613937 * angle;
	}

	public int get(int flag) {
		return -307613937 * angle;
	}

	public int getYaw(byte flag) {
		return -307613937 * angle;
	}

	public int getAngle(int flag) {
		return -307613937 * angle;
	}

	/**
	 * Sets the angle, masked to one turn; set does the same.
	 */
	public void setValue(int value, int flag) {
		this.setAngleDirect(value, flag);
	}

	public void set(int value, int flag) {
		this.setAngleDirect(value, flag);
	}

	/**
	 * Turns the angle by delta steps, wrapping at a full turn.
	 */
	public void addValue(int delta, int flag) {
		this.setAngleWrapped(delta, flag);
	}

	/**
	 * The sine of the table's angle, scaled by 65536.
	 */
	public static int sin(AngleTable table, int flag) {
		// No null check or wrapping: a null table throws NullPointerException and an out-of-range
		// index throws directly.
		return SINE[-307613937 * table.angle];
	}

	/**
	 * The sine of the table's angle as a float from -1 to 1, as the camera's projection takes it.
	 */
	public static float sine(AngleTable table, byte flag) {
		// Unwrapped lookup like sin, reading the float table.
		return SINE_F[-307613937 * table.angle];
	}

	/**
	 * The cosine of the table's angle, scaled by 65536.
	 */
	public static int cos(AngleTable table, byte flag) {
		return COSINE[-307613937 * table.angle];
	}

	/**
	 * The cosine of the table's angle as a float from -1 to 1, as the camera's projection takes it.
	 */
	public float cosine(int flag) {
		return COSINE_F[-307613937 * angle];
	}
}
