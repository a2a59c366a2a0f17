/*
 * Reads a curve record of keys from a ByteBuffer3, finds which key segment holds a given x, and
 * can bake the curve into a dense float table over integer x. Each reader takes a count, a
 * speed-mode id, two wrap-mode bytes and a loop byte, then that many BoundingBox keys, each linked
 * to the next. The searches first try the cached cursor key, then reject x outside
 * getFirstX..getLastX, then binary-search, storing a changed index back into cursor and raising
 * dirty. Baking sets firstX and lastX, fills samples, drops keys and evaluates one edge value on
 * each side. The key searches need keys, so they must run before baking; the sample lookups need a
 * baked table.
 */
package unnamed;

public class FloatCurve {
	float scale;
	boolean clamped;
	/**
	 * Wrap mode resolved by ChatMessage2.findWrapMode from the first of the two mode bytes each
	 * reader takes after the speed id; postWrap takes the second.
	 */
	SmallIntKey preWrap;
	/**
	 * Returned by sampleAt, valueAt and sampleOrEdge for any x below the sampled range; baking
	 * sets it from the curve evaluated at firstX - 1.
	 */
	float startValue;
	/**
	 * Keys in read order, each also linked to the following one through next. The searches compare
	 * x with each key's flags times 717099837, and a binary search needs those products to rise
	 * with the index. Set to null by baking.
	 */
	BoundingBox[] keys;
	float tolerance;
	SmallIntKey postWrap;
	/**
	 * Edge value that defaultValueAt returns above the sampled range; defaultStart is its
	 * counterpart below it.
	 */
	float defaultEnd;
	float epsilon;
	/**
	 * Set from the loop byte by each reader; locateKey also sets it when its search result
	 * changes.
	 */
	boolean looping;
	float endSample;
	boolean hasSamples;
	float minSample;
	float defaultStart;
	float rangeScale;
	float offset;
	/**
	 * Starts true and is set true whenever a search moves cursor to a different key; no method
	 * here sets it false.
	 */
	boolean dirty = true;
	/**
	 * Last key index found by a search, kept as a raw product: reads multiply it by 1811278261 and
	 * writes store index times 646741149. Starting at 0 makes the first search try key 0 before
	 * the full search.
	 */
	int cursor = 0;
	/**
	 * Baked values, one per integer x from firstX to lastX inclusive, so x maps to slot x -
	 * firstX.
	 */
	float[] samples;
	/**
	 * Stored form of the first sampled x; getFirstX multiplies it by 495192323 to give the usable
	 * value, and every range check reads it through that getter.
	 */
	int firstX;
	/**
	 * Stored form of the last sampled x; getLastX multiplies it by -1148004251 to give the usable
	 * value.
	 */
	int lastX;
	float sampleBase;
	float endValue;

	/**
	 * Width of the sampled range in whole x steps, one less than the number of samples; e.g. first
	 * 5 and last 8 give 3.
	 */
	int span() {
		return getLastX(this, -607223603) - getFirstX(this, 1587478375);
	}

	/**
	 * Reads one curve record and returns its key count; variant is passed to each key read. A junk
	 * value of 0 or less throws once a guarded branch runs (an unknown speed id, a nonzero loop
	 * byte or any key), and every RuntimeException is rethrown through
	 * FriendsManager.wrapException tagged sm.ag.
	 */
	int readKeys(ByteBuffer3 buffer, int variant, byte junk) {
		try {
			int count = buffer.readUShort(-1746580573);
			SpeedMode speedMode;
			int speedId = buffer.readUByte((byte) -105);
			// Maps the speed id to one of the nine modes by slot through SceneBuilder.findBySlot;
			// a null result falls back to EIGHT.
			if (null == (speedMode = (SpeedMode) SceneBuilder.findBySlot(new SpeedMode[] {
					SpeedMode.ZERO, SpeedMode.ONE, SpeedMode.TWO, SpeedMode.THREE, SpeedMode.FOUR,
					SpeedMode.ONE_HALF_SCALE, SpeedMode.SIX, SpeedMode.ONE_QUARTER_SCALE, SpeedMode.EIGHT
			}, speedId, -951561273))) {
				if (junk <= 0)
					throw new IllegalStateException();

				speedMode = SpeedMode.EIGHT;
			}

			preWrap = ChatMessage2.findWrapMode(buffer.readUByte((byte) -41), (byte) -50);
			postWrap = ChatMessage2.findWrapMode(buffer.readUByte((byte) -18), (byte) -113);

			boolean loop;

			// Any nonzero loop byte means looping.
			if (buffer.readUByte((byte) -5) != 0) {
				if (junk <= 0)
					throw new IllegalStateException();

				loop = true;
			} else
				loop = false;

			looping = loop;
			// Sized directly from count, so a count of 0 gives an empty array rather than null;
			// keyCount reports 0 in both cases.
			keys = new BoundingBox[count];
			BoundingBox prev = null;

			for (int k = 0; k < count; k++) {
				if (junk <= 0)
					throw new IllegalStateException();

				// Each key is read into a new BoundingBox and linked from its predecessor, so
				// keys[k].next is keys[k + 1] and the last key's next stays null. The search fast
				// path relies on that null to accept any x at or past the last key.
				BoundingBox node = new BoundingBox();
				BoundingBox.readBounds(node, buffer, variant, 1959093532);
				keys[k] = node;

				if (null != prev) {
					if (junk <= 0)
						throw new IllegalStateException();

					prev.next = node;
				}

				prev = node;
			}

			return count;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sm.ag(" + ')');
		}
	}

	/**
	 * Same value as getLastX, computed without the exception wrapping.
	 */
	int lastXValue() {
		return lastX * -1148004251;
	}

	/**
	 * Returns the key whose segment holds x, or null when findKeyIndex gives -1 or an index past
	 * the array. The junk value passed to findKeyIndex clears its checks; here a nonnegative index
	 * with junk of 1 or more throws before the bounds check.
	 */
	public static BoundingBox keyAt(FloatCurve curve, float x, byte junk) {
		if (curve == null)
			return curve.keyAtChecked(x, junk);

		try {
			int index = findKeyIndex(curve, x, 1673824067);

			if (index >= 0) {
				if (junk >= 1)
					throw new IllegalStateException();

				if (index < curve.keys.length)
					return curve.keys[index];
			}

			return null;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sm.al(" + ')');
		}
	}

	FloatCurve() {
	}

	/**
	 * Returns the index of the key whose x is at or below x while the next key's x is above it, or
	 * -1 when x lies outside the sampled range.
	 */
	int findIndex(float x) {
		// Fast path: if the cached key still brackets x, return it without searching. With keys at
		// 0, 10, 20 and cursor on key 1, any x in [10, 20) returns 1 here.
		if (cursor * 1811278261 >= 0 && 717099837 * keys[cursor * 1811278261].flags <= x
				&& (keys[1811278261 * cursor].next == null || keys[cursor * 1811278261].next.flags * 717099837 > x))
			return cursor * 1811278261;
		// The range check uses the sampled bounds from getFirstX and getLastX, not the first and
		// last keys.
		if (x < getFirstX(this, -1980652831) || x > getLastX(this, 1891468851))
			return -1;
		int keyCount = keyCount(-2091323991);
		// If the loop ends without a break, this old cursor index is returned unchanged.
		int index = 1811278261 * cursor;

		if (keyCount > 0) {
			int lo = 0;
			int hi = keyCount - 1;

			do {
				// Trace with keys at 0, 10, 20, 30: x = 15 gives mid 1; 15 is not below 10, is
				// above 10 and below 20, so index 1. x = 20 gives mid 1 and then lo 2, mid 2; 20
				// is not above 20, so index 2.
				int mid = hi + lo >> 1;

				// x below key mid: if it is also above key mid - 1, that earlier key starts the
				// segment; otherwise search the lower half.
				if (x < 717099837 * keys[mid].flags) {
					if (x > keys[mid - 1].flags * 717099837) {
						index = mid - 1;
						break;
					}

					hi = mid - 1;
				} else {
					// x at or above key mid: an exact match, or x below key mid + 1, selects mid;
					// otherwise search the upper half.
					if (!(x > keys[mid].flags * 717099837)) {
						index = mid;
						break;
					}

					if (x < 717099837 * keys[1 + mid].flags) {
						index = mid;
						break;
					}

					lo = mid + 1;
				}
			} while (lo <= hi);
		}

		// Only a real change rewrites cursor and raises dirty, so repeated hits in one segment
		// leave dirty as it is.
		if (1811278261 * cursor != index) {
			cursor = 646741149 * index;
			dirty = true;
		}

		return 1811278261 * cursor;
	}

	/**
	 * Same record layout and linking as readKeys, without junk checks or exception wrapping.
	 */
	int readKeysRaw(ByteBuffer3 buffer, int variant) {
		int count = buffer.readUShort(856516642);
		SpeedMode speedMode;
		int speedId = buffer.readUByte((byte) -34);

		if (null == (speedMode = (SpeedMode) SceneBuilder.findBySlot(new SpeedMode[] {
				SpeedMode.ZERO, SpeedMode.ONE, SpeedMode.TWO, SpeedMode.THREE, SpeedMode.FOUR,
				SpeedMode.ONE_HALF_SCALE, SpeedMode.SIX, SpeedMode.ONE_QUARTER_SCALE, SpeedMode.EIGHT
		}, speedId, -951561273)))
			speedMode = SpeedMode.EIGHT;

		preWrap = ChatMessage2.findWrapMode(buffer.readUByte((byte) -125), (byte) -1);
		postWrap = ChatMessage2.findWrapMode(buffer.readUByte((byte) -60), (byte) -1);
		looping = buffer.readUByte((byte) -52) != 0;
		keys = new BoundingBox[count];
		BoundingBox prev = null;

		for (int k = 0; k < count; k++) {
			BoundingBox node = new BoundingBox();
			BoundingBox.readBounds(node, buffer, variant, 1959093532);
			keys[k] = node;

			if (null != prev)
				prev.next = node;

			prev = node;
		}

		return count;
	}

	/**
	 * Same steps as findIndex, but several reads and writes of cursor and flags use other
	 * multipliers, so its comparisons and the cursor it stores need not agree with findIndex for
	 * the same input.
	 */
	int locateIndex(float x) {
		if (cursor * 1355580898 >= 0 && 717099837 * keys[cursor * 1021471033].flags <= x
				&& (keys[292833097 * cursor].next == null || keys[cursor * -288391332].next.flags * 717099837 > x))
			return cursor * 1811278261;
		if (x < getFirstX(this, -1459724895) || x > getLastX(this, 2116688710))
			return -1;
		int keyCount = keyCount(-1167663350);
		int index = 1835163182 * cursor;

		if (keyCount > 0) {
			int lo = 0;
			int hi = keyCount - 1;

			do {
				int mid = hi + lo >> 1;

				if (x < 717099837 * keys[mid].flags) {
					if (x > keys[mid - 1].flags * 208808670) {
						index = mid - 1;
						break;
					}

					hi = mid - 1;
				} else {
					if (!(x > keys[mid].flags * 1502875268)) {
						index = mid;
						break;
					}

					if (x < 1053613703 * keys[1 + mid].flags) {
						index = mid;
						break;
					}

					lo = mid + 1;
				}
			} while (lo <= hi);
		}

		if (1452407141 * cursor != index) {
			cursor = -780526491 * index;
			dirty = true;
		}

		return 32669189 * cursor;
	}

	/**
	 * Static form of the record reader that fills the given curve's fields and returns the key
	 * count.
	 */
	public static int readKeysInto(FloatCurve curve, ByteBuffer3 buffer, int variant) {
		if (curve == null)
			return curve.spanLength();

		int count = buffer.readUShort(178671669);
		SpeedMode speedMode;
		int speedId = buffer.readUByte((byte) -8);

		if (null == (speedMode = (SpeedMode) SceneBuilder.findBySlot(new SpeedMode[] {
				SpeedMode.ZERO, SpeedMode.ONE, SpeedMode.TWO, SpeedMode.THREE, SpeedMode.FOUR,
				SpeedMode.ONE_HALF_SCALE, SpeedMode.SIX, SpeedMode.ONE_QUARTER_SCALE, SpeedMode.EIGHT
		}, speedId, -951561273)))
			speedMode = SpeedMode.EIGHT;

		curve.preWrap = ChatMessage2.findWrapMode(buffer.readUByte((byte) -50), (byte) -12);
		curve.postWrap = ChatMessage2.findWrapMode(buffer.readUByte((byte) -64), (byte) -36);
		curve.looping = buffer.readUByte((byte) -100) != 0;
		curve.keys = new BoundingBox[count];
		BoundingBox prev = null;

		for (int k = 0; k < count; k++) {
			BoundingBox node = new BoundingBox();
			BoundingBox.readBounds(node, buffer, variant, 1959093532);
			curve.keys[k] = node;

			if (null != prev)
				prev.next = node;

			prev = node;
		}

		return count;
	}

	/**
	 * Returns the usable last sampled x; selector plays no part in the result.
	 */
	public static int getLastX(FloatCurve curve, int selector) {
		if (curve == null)
			return curve.getKeyCount(selector);

		try {
			return curve.lastX * -1148004251;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sm.as(" + ')');
		}
	}

	/**
	 * Same record reader as readKeysRaw, differing only in the values passed to the buffer and
	 * wrap-mode calls.
	 */
	int readKeysAlt(ByteBuffer3 buffer, int variant) {
		int count = buffer.readUShort(1788138283);
		SpeedMode speedMode;
		int speedId = buffer.readUByte((byte) -3);

		if (null == (speedMode = (SpeedMode) SceneBuilder.findBySlot(new SpeedMode[] {
				SpeedMode.ZERO, SpeedMode.ONE, SpeedMode.TWO, SpeedMode.THREE, SpeedMode.FOUR,
				SpeedMode.ONE_HALF_SCALE, SpeedMode.SIX, SpeedMode.ONE_QUARTER_SCALE, SpeedMode.EIGHT
		}, speedId, -951561273)))
			speedMode = SpeedMode.EIGHT;

		preWrap = ChatMessage2.findWrapMode(buffer.readUByte((byte) -57), (byte) -4);
		postWrap = ChatMessage2.findWrapMode(buffer.readUByte((byte) 5), (byte) -51);
		looping = buffer.readUByte((byte) -31) != 0;
		keys = new BoundingBox[count];
		BoundingBox prev = null;

		for (int k = 0; k < count; k++) {
			BoundingBox node = new BoundingBox();
			BoundingBox.readBounds(node, buffer, variant, 1959093532);
			keys[k] = node;

			if (null != prev)
				prev.next = node;

			prev = node;
		}

		return count;
	}

	/**
	 * Same record reader as readKeysRaw, differing only in the values passed to the buffer and
	 * wrap-mode calls.
	 */
	int readKeysFallback(ByteBuffer3 buffer, int variant) {
		int count = buffer.readUShort(-427250387);
		SpeedMode speedMode;
		int speedId = buffer.readUByte((byte) -116);

		if (null == (speedMode = (SpeedMode) SceneBuilder.findBySlot(new SpeedMode[] {
				SpeedMode.ZERO, SpeedMode.ONE, SpeedMode.TWO, SpeedMode.THREE, SpeedMode.FOUR,
				SpeedMode.ONE_HALF_SCALE, SpeedMode.SIX, SpeedMode.ONE_QUARTER_SCALE, SpeedMode.EIGHT
		}, speedId, -951561273)))
			speedMode = SpeedMode.EIGHT;

		preWrap = ChatMessage2.findWrapMode(buffer.readUByte((byte) -10), (byte) -1);
		postWrap = ChatMessage2.findWrapMode(buffer.readUByte((byte) -21), (byte) -92);
		looping = buffer.readUByte((byte) 3) != 0;
		keys = new BoundingBox[count];
		BoundingBox prev = null;

		for (int k = 0; k < count; k++) {
			BoundingBox node = new BoundingBox();
			BoundingBox.readBounds(node, buffer, variant, 1959093532);
			keys[k] = node;

			if (null != prev)
				prev.next = node;

			prev = node;
		}

		return count;
	}

	/**
	 * Checked form of findIndex. Any junk value of 651107090 or less throws at the first guarded
	 * step reached; the callers here pass 1006144488, 1215867732 and 1673824067, all of which
	 * pass. Errors are rethrown tagged sm.ap.
	 */
	public static int findKeyIndex(FloatCurve curve, float x, int junk) {
		if (curve == null)
			return curve.locateKey(x, junk);

		try {
			if (curve.cursor * 1811278261 >= 0) {
				if (junk <= 651107090)
					throw new IllegalStateException();

				if (717099837 * curve.keys[curve.cursor * 1811278261].flags <= x) {
					if (junk <= 651107090)
						throw new IllegalStateException();

					if (curve.keys[1811278261 * curve.cursor].next == null)
						return curve.cursor * 1811278261;

					if (junk <= 651107090)
						throw new IllegalStateException();

					if (curve.keys[curve.cursor * 1811278261].next.flags * 717099837 > x)
						return curve.cursor * 1811278261;
				}
			}

			// Both out-of-range cases return -1; only the upper one is guarded by a junk check.
			if (x < getFirstX(curve, 832227062))
				return -1;

			if (x > getLastX(curve, 438615080)) {
				if (junk <= 651107090)
					throw new IllegalStateException();

				return -1;
			}

			int keyCount = curve.keyCount(-370311032);
			int index = 1811278261 * curve.cursor;

			if (keyCount > 0) {
				if (junk <= 651107090)
					throw new IllegalStateException();

				int lo = 0;
				int hi = keyCount - 1;

				do {
					int mid = hi + lo >> 1;

					if (x < 717099837 * curve.keys[mid].flags) {
						if (junk <= 651107090)
							throw new IllegalStateException();

						if (x > curve.keys[mid - 1].flags * 717099837) {
							if (junk <= 651107090)
								throw new IllegalStateException();

							index = mid - 1;
							break;
						}

						hi = mid - 1;
					} else {
						if (!(x > curve.keys[mid].flags * 717099837)) {
							index = mid;
							break;
						}

						if (junk <= 651107090)
							throw new IllegalStateException();

						if (x < 717099837 * curve.keys[1 + mid].flags) {
							if (junk <= 651107090)
								throw new IllegalStateException();

							index = mid;
							break;
						}

						lo = mid + 1;
					}
				} while (lo <= hi);

				if (junk <= 651107090)
					throw new IllegalStateException();
			}

			// As in findIndex, cursor and dirty change only when the index moves.
			if (1811278261 * curve.cursor != index) {
				if (junk <= 651107090)
					throw new IllegalStateException();

				curve.cursor = 646741149 * index;
				curve.dirty = true;
			}

			return 1811278261 * curve.cursor;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sm.ap(" + ')');
		}
	}

	/**
	 * Bakes the curve: firstX and lastX come from the first and last keys' flags, then each
	 * integer x in that range is evaluated by CurveMath.evaluateMonotone into samples.
	 */
	void buildSamples() {
		firstX = -1223745857 * keys[0].flags;
		lastX = keys[keyCount(-914626943) - 1].flags * 1130833401;
		// sampleCount is lastX - firstX, so + 1 covers both ends; e.g. first 2 and last 6 give 5
		// slots for x = 2..6.
		samples = new float[sampleCount((byte) -70) + 1];
		for (int x = getFirstX(this, 1604534294); x <= getLastX(this, 1432105996); x++)
			samples[x - getFirstX(this, 1833171347)] = CurveMath.evaluateMonotone(this, x);

		// Keys are dropped here, so key searches have to run before baking; afterwards keyCount
		// reports 0.
		keys = null;
		// Edge values are evaluated one step outside the range, at firstX - 1 and lastX + 1, after
		// keys are already null.
		startValue = CurveMath.evaluateMonotone(this, getFirstX(this, 2098210390) - 1);
		endValue = CurveMath.evaluateMonotone(this, getLastX(this, 1249954671) + 1);
	}

	/**
	 * Static width of the sampled range, last minus first.
	 */
	public static int spanOf(FloatCurve curve) {
		if (curve == null)
			return curve.endX();

		return getLastX(curve, 638699862) - getFirstX(curve, 119164813);
	}

	/**
	 * Bakes the curve with the same steps and order as buildSamples.
	 */
	void rebuildSamples() {
		firstX = -1223745857 * keys[0].flags;
		lastX = keys[keyCount(-74893719) - 1].flags * 1130833401;
		samples = new float[sampleCount((byte) -23) + 1];
		for (int x = getFirstX(this, 947936741); x <= getLastX(this, 414498050); x++)
			samples[x - getFirstX(this, -1411913800)] = CurveMath.evaluateMonotone(this, x);
		keys = null;
		startValue = CurveMath.evaluateMonotone(this, getFirstX(this, 949050390) - 1);
		endValue = CurveMath.evaluateMonotone(this, getLastX(this, -1270701662) + 1);
	}

	/**
	 * Returns the usable first sampled x; selector plays no part in the result.
	 */
	public static int getFirstX(FloatCurve curve, int selector) {
		if (curve == null)
			return curve.getCursor(selector);

		try {
			return 495192323 * curve.firstX;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sm.aa(" + ')');
		}
	}

	/**
	 * Same record reader as readKeysRaw, differing only in the values passed to the buffer and
	 * wrap-mode calls.
	 */
	int readKeysFromStream(ByteBuffer3 buffer, int variant) {
		int count = buffer.readUShort(-1032865346);
		SpeedMode speedMode;
		int speedId = buffer.readUByte((byte) 0);

		if (null == (speedMode = (SpeedMode) SceneBuilder.findBySlot(new SpeedMode[] {
				SpeedMode.ZERO, SpeedMode.ONE, SpeedMode.TWO, SpeedMode.THREE, SpeedMode.FOUR,
				SpeedMode.ONE_HALF_SCALE, SpeedMode.SIX, SpeedMode.ONE_QUARTER_SCALE, SpeedMode.EIGHT
		}, speedId, -951561273)))
			speedMode = SpeedMode.EIGHT;

		preWrap = ChatMessage2.findWrapMode(buffer.readUByte((byte) -97), (byte) -81);
		postWrap = ChatMessage2.findWrapMode(buffer.readUByte((byte) -82), (byte) -23);
		looping = buffer.readUByte((byte) -31) != 0;
		keys = new BoundingBox[count];
		BoundingBox prev = null;

		for (int k = 0; k < count; k++) {
			BoundingBox node = new BoundingBox();
			BoundingBox.readBounds(node, buffer, variant, 1959093532);
			keys[k] = node;

			if (null != prev)
				prev.next = node;

			prev = node;
		}

		return count;
	}

	/**
	 * Table lookup with clamped edges: with first 5 and last 8, x = 7 reads samples[2], x = 4
	 * gives startValue and x = 9 gives endValue.
	 */
	public float sampleAt(int x) {
		if (x < getFirstX(this, 342284407))
			return startValue;
		if (x > getLastX(this, 1436819072))
			return endValue;

		return samples[x - getFirstX(this, -1811980557)];
	}

	/**
	 * Same value as getLastX.
	 */
	int lastXCopy() {
		return lastX * -1148004251;
	}

	/**
	 * Same lookup as sampleAt.
	 */
	public float valueAt(int x) {
		if (x < getFirstX(this, 2082852171))
			return startValue;
		if (x > getLastX(this, 912766046))
			return endValue;

		return samples[x - getFirstX(this, -490177348)];
	}

	/**
	 * Number of samples minus one; errors are rethrown tagged sm.ax.
	 */
	int sampleCount(byte junk) {
		try {
			return getLastX(this, -549121065) - getFirstX(this, -2146975565);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sm.ax(" + ')');
		}
	}

	/**
	 * Same width as span.
	 */
	int spanLength() {
		return getLastX(this, 114002072) - getFirstX(this, 43287380);
	}

	/**
	 * Returns 0 when keys is null, as it is after baking, otherwise the array length; errors are
	 * rethrown tagged sm.aq.
	 */
	int keyCount(int junk) {
		try {
			if (null == keys)
				return 0;

			return keys.length;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sm.aq(" + ')');
		}
	}

	/**
	 * Same value as getLastX.
	 */
	int endX() {
		return lastX * -1148004251;
	}

	/**
	 * Same steps as findIndex, but several comparisons and the cursor write use other multipliers,
	 * so results need not agree with findIndex.
	 */
	int seekIndex(float x) {
		if (cursor * 112304005 >= 0 && 1033820460 * keys[cursor * 1811278261].flags <= x
				&& (keys[1811278261 * cursor].next == null || keys[cursor * 1811278261].next.flags * 1579050479 > x))
			return cursor * 1811278261;
		if (x < getFirstX(this, 787826911) || x > getLastX(this, 69235936))
			return -1;
		int keyCount = keyCount(-740887803);
		int index = 1811278261 * cursor;

		if (keyCount > 0) {
			int lo = 0;
			int hi = keyCount - 1;

			do {
				int mid = hi + lo >> 1;

				if (x < -264352254 * keys[mid].flags) {
					if (x > keys[mid - 1].flags * -33688633) {
						index = mid - 1;
						break;
					}

					hi = mid - 1;
				} else {
					if (!(x > keys[mid].flags * 717099837)) {
						index = mid;
						break;
					}

					if (x < 717099837 * keys[1 + mid].flags) {
						index = mid;
						break;
					}

					lo = mid + 1;
				}
			} while (lo <= hi);
		}

		if (1811278261 * cursor != index) {
			cursor = 1891577305 * index;
			dirty = true;
		}

		return 1811278261 * cursor;
	}

	/**
	 * Static form of buildSamples, with errors rethrown tagged sm.af.
	 */
	public static void buildSamplesOf(FloatCurve curve, byte junk) {
		if (curve == null) {
			curve.buildSamplesInPlace(junk);

			return;
		}

		try {
			curve.firstX = -1223745857 * curve.keys[0].flags;
			curve.lastX = curve.keys[curve.keyCount(-521423810) - 1].flags * 1130833401;
			curve.samples = new float[curve.sampleCount((byte) -109) + 1];

			for (int sample = getFirstX(curve, -706307295); sample <= getLastX(curve, 2107128371); sample++)
				curve.samples[sample - getFirstX(curve, -1258154246)] = CurveMath.evaluateMonotone(curve, sample);

			curve.keys = null;
			curve.startValue = CurveMath.evaluateMonotone(curve, getFirstX(curve, -1889473773) - 1);
			curve.endValue = CurveMath.evaluateMonotone(curve, getLastX(curve, 1080053895) + 1);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sm.af(" + ')');
		}
	}

	/**
	 * Static clamped lookup like sampleAt. Above the range, any junk value other than -257251050
	 * throws instead of returning endValue; below or inside the range, junk is not checked.
	 */
	public static float sampleOrEdge(FloatCurve curve, int x, int junk) {
		if (curve == null)
			curve.defaultValueAt(x, x);

		try {
			if (x < getFirstX(curve, 1981693472))
				return curve.startValue;

			if (x > getLastX(curve, -958755960)) {
				if (junk != -257251050)
					throw new IllegalStateException();

				return curve.endValue;
			}

			return curve.samples[x - getFirstX(curve, -58209976)];
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sm.ae(" + ')');
		}
	}

	/**
	 * Same constants and steps as findIndex.
	 */
	int searchIndex(float x) {
		if (cursor * 1811278261 >= 0 && 717099837 * keys[cursor * 1811278261].flags <= x
				&& (keys[1811278261 * cursor].next == null || keys[cursor * 1811278261].next.flags * 717099837 > x))
			return cursor * 1811278261;
		if (x < getFirstX(this, 118726820) || x > getLastX(this, 14472173))
			return -1;
		int keyCount = keyCount(-716537495);
		int index = 1811278261 * cursor;

		if (keyCount > 0) {
			int lo = 0;
			int hi = keyCount - 1;

			do {
				int mid = hi + lo >> 1;

				if (x < 717099837 * keys[mid].flags) {
					if (x > keys[mid - 1].flags * 717099837) {
						index = mid - 1;
						break;
					}

					hi = mid - 1;
				} else {
					if (!(x > keys[mid].flags * 717099837)) {
						index = mid;
						break;
					}

					if (x < 717099837 * keys[1 + mid].flags) {
						index = mid;
						break;
					}

					lo = mid + 1;
				}
			} while (lo <= hi);
		}

		if (1811278261 * cursor != index) {
			cursor = 646741149 * index;
			dirty = true;
		}

		return 1811278261 * cursor;
	}

	/**
	 * Returns the key whose segment holds x, or null for -1 or an out-of-range index; it reads
	 * keys.length, so keys must not be null yet.
	 */
	BoundingBox keyAtOrNull(float x) {
		int index = findKeyIndex(this, x, 1006144488);

		if (index >= 0 && index < keys.length)
			return keys[index];

		return null;
	}

	/**
	 * Same lookup as keyAtOrNull.
	 */
	BoundingBox keyNear(float x) {
		int index = findKeyIndex(this, x, 1215867732);

		if (index >= 0 && index < keys.length)
			return keys[index];

		return null;
	}

	/**
	 * Same count as keyCount, without the exception wrapping.
	 */
	int keyCountOrZero() {
		if (null == keys)
			return 0;

		return keys.length;
	}

	/**
	 * Sums, on each axis, how far (x, y) lies outside the box [x1, x2] by [y1, y2]; a point inside
	 * adds 0. A junk value of 1388757692 throws on any branch past the first. Errors are rethrown
	 * tagged sm.ay.
	 */
	static int distanceOutside(int x, int y, int x1, int y1, int x2, int y2, int junk) {
		try {
			int dist = 0;

			if (x < x1)
				dist += x1 - x;
			else if (x > x2) {
				if (junk == 1388757692)
					throw new IllegalStateException();

				dist += x - x2;
			}

			if (y < y1) {
				if (junk == 1388757692)
					throw new IllegalStateException();

				dist += y1 - y;
			} else if (y > y2) {
				if (junk == 1388757692)
					throw new IllegalStateException();

				dist += y - y2;
			}

			// The first 64 units count as zero: with the box spanning x 0..50 and y inside, x =
			// 100 gives 50 and returns 0, while x = 200 gives 150 and returns 86.
			return Math.max(dist - 64, 0);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sm.ay(" + ')');
		}
	}

	/**
	 * Clamped lookup like sampleOrEdge, but it returns defaultStart and defaultEnd outside the
	 * range. It has the same junk rule above the range.
	 */
	public float defaultValueAt(int x, int junk) {
		try {
			if (x < getFirstX(this, 1981693472))
				return defaultStart;

			if (x > getLastX(this, -958755960)) {
				if (junk != -257251050)
					throw new IllegalStateException();

				return defaultEnd;
			}

			return samples[x - getFirstX(this, -58209976)];
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sm.ae(" + ')');
		}
	}

	/**
	 * Returns cursor times 495192323, the multiplier getFirstX applies to firstX, not the
	 * 1811278261 the searches use to read cursor.
	 */
	int getCursor(int selector) {
		try {
			return 495192323 * cursor;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sm.aa(" + ')');
		}
	}

	/**
	 * Same count as keyCount.
	 */
	int getKeyCount(int junk) {
		try {
			if (null == keys)
				return 0;

			return keys.length;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sm.aq(" + ')');
		}
	}

	/**
	 * Same shape as findKeyIndex with the same junk rule, but the fast path takes its start index
	 * from firstX, the fallback index comes from lastX, and a changed result is written to firstX
	 * and sets looping instead of cursor and dirty.
	 */
	int locateKey(float x, int junk) {
		try {
			if (firstX * 1811278261 >= 0) {
				if (junk <= 651107090)
					throw new IllegalStateException();

				if (717099837 * keys[firstX * 1811278261].flags <= x) {
					if (junk <= 651107090)
						throw new IllegalStateException();

					if (keys[1811278261 * cursor].next == null)
						return firstX * 1811278261;

					if (junk <= 651107090)
						throw new IllegalStateException();

					if (keys[cursor * 1811278261].next.flags * 717099837 > x)
						return firstX * 1811278261;
				}
			}

			if (x < getFirstX(this, 832227062))
				return -1;

			if (x > getLastX(this, 438615080)) {
				if (junk <= 651107090)
					throw new IllegalStateException();

				return -1;
			}

			int keyCount = keyCount(-370311032);
			int index = 1811278261 * lastX;

			if (keyCount > 0) {
				if (junk <= 651107090)
					throw new IllegalStateException();

				int lo = 0;
				int hi = keyCount - 1;

				do {
					int mid = hi + lo >> 1;

					if (x < 717099837 * keys[mid].flags) {
						if (junk <= 651107090)
							throw new IllegalStateException();

						if (x > keys[mid - 1].flags * 717099837) {
							if (junk <= 651107090)
								throw new IllegalStateException();

							index = mid - 1;
							break;
						}

						hi = mid - 1;
					} else {
						if (!(x > keys[mid].flags * 717099837)) {
							index = mid;
							break;
						}

						if (junk <= 651107090)
							throw new IllegalStateException();

						if (x < 717099837 * keys[1 + mid].flags) {
							if (junk <= 651107090)
								throw new IllegalStateException();

							index = mid;
							break;
						}

						lo = mid + 1;
					}
				} while (lo <= hi);

				if (junk <= 651107090)
					throw new IllegalStateException();
			}

			if (1811278261 * lastX != index) {
				if (junk <= 651107090)
					throw new IllegalStateException();

				firstX = 646741149 * index;
				looping = true;
			}

			return 1811278261 * firstX;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sm.ap(" + ')');
		}
	}

	/**
	 * Bakes like buildSamples, but it writes the first key's product into cursor, leaves firstX as
	 * it is, and stores the low edge value in endSample rather than startValue.
	 */
	void buildSamplesInPlace(byte junk) {
		try {
			cursor = -1223745857 * keys[0].flags;
			lastX = keys[keyCount(-521423810) - 1].flags * 1130833401;
			samples = new float[sampleCount((byte) -109) + 1];

			for (int sample = getFirstX(this, -706307295); sample <= getLastX(this, 2107128371); sample++)
				samples[sample - getFirstX(this, -1258154246)] = CurveMath.evaluateMonotone(this, sample);

			keys = null;

			endSample = CurveMath.evaluateMonotone(this, getFirstX(this, -1889473773) - 1);
			endValue = CurveMath.evaluateMonotone(this, getLastX(this, 1080053895) + 1);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sm.af(" + ')');
		}
	}

	/**
	 * Instance form of keyAt with the same junk rule and null results.
	 */
	BoundingBox keyAtChecked(float x, byte junk) {
		try {
			int index = findKeyIndex(this, x, 1673824067);

			if (index >= 0) {
				if (junk >= 1)
					throw new IllegalStateException();

				if (index < keys.length)
					return keys[index];
			}

			return null;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sm.al(" + ')');
		}
	}

	/**
	 * Same value as getLastX.
	 */
	int lastXRaw() {
		return lastX * -1148004251;
	}
}
