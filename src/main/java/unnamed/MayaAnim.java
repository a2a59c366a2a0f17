/*
 * Loads a keyframe animation from two archives and samples its curves to build per-joint transform
 * matrices. The static factories confirm that a primary-archive entry exists and that the
 * secondary file named by its bytes 1 and 2 exists. They then create the shared thread pool if it
 * is missing and construct an instance; the constructor reads the model and submits loadData to
 * the pool. loadData packs every track into flat parallel arrays: key times, five floats per key,
 * range bounds, infinity types and tangent slots. It also maps joint channels to 1-based track
 * numbers, which evaluateCurve samples using a cached segment and cached cubic coefficients. A
 * second path, loadTracks and loadInto, reads FloatCurve objects into primaryKeys and auxTracks
 * and spreads follow-up work over CurveLoadWorker tasks kept in pendingTasks. The completion polls
 * clear those futures as they finish.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Keeps per-instance animation arrays that are null until loadData has run on the pool. The static
 * scratch buffers, cache and executor are shared by every instance.
 */
public class MayaAnim extends LinkedNode {
	/**
	 * Future of the loadData task submitted by the constructor; the completion polls set it to
	 * null once it is done.
	 */
	Future loadTask;
	/**
	 * Nine entries per model node, holding 1-based track numbers, with 0 meaning no track. Entries
	 * 0 to 2 feed applyRotation, 3 to 5 feed applyPosition and 6 to 8 feed applyTransform.
	 */
	public int[] transformIndices;
	/**
	 * Five floats per track, rebuilt by evaluateCurve whenever the track's segment changes. Entry
	 * 4 is the segment start time. Entries 0 to 3 hold either the normalised time cubic (tracks
	 * with a tangent slot) or a direct value cubic in the time offset (tracks without one).
	 */
	public float[] curveCoeffs;
	static ThreadPoolExecutor executor;
	/**
	 * Per-group FloatCurve rows for every category except FIRST, indexed by the 24-bit group read
	 * for each curve.
	 */
	public FloatCurve[][] auxTracks;
	static WorldView2 sharedCache;
	/**
	 * Six floats per tangent slot. Entries 0 to 3 are the value cubic in the curve parameter,
	 * entry 4 is the segment end time, and entry 5 is 1 when time maps linearly onto the
	 * parameter.
	 */
	public float[] bezierData;
	/**
	 * Set when loadData meets a track of type 4, or when loadTracks or loadInto meets a curve of
	 * category FOURTH; it is never cleared.
	 */
	boolean looping;
	/**
	 * One slot per entry for tracks whose type is not 1; only sub codes that decode to slot 0 are
	 * stored here.
	 */
	public int[] fallbackIndices;
	/**
	 * Cached key index per track; it is -1 until updateSegment first places the track.
	 */
	public int[] segmentIndex;
	/**
	 * Two ints per track: the first key index (inclusive) and the end index (exclusive) into
	 * keyTimes. Five-float key records use the same indices times 5.
	 */
	public int[] rangeBounds;
	/**
	 * Gap between 1.0f and the next float, used as a margin when evaluateCurve clamps handle
	 * positions.
	 */
	public static final float epsilon = Math.ulp(1.0F);
	/**
	 * Five floats per key. Entry 0 is the value, entries 1 and 2 are the incoming time and value
	 * tangent, and entries 3 and 4 are the outgoing pair.
	 */
	public float[] keyValues;
	public LocationData model;
	/**
	 * Instances that getOrLoad has built, keyed by the packed archive index.
	 */
	public static LruCache2 cache = new LruCache2(128);
	/**
	 * Header byte scaled by a constant on load; every read multiplies it by another constant
	 * before use.
	 */
	int timeStamp;
	/**
	 * Two bytes per track that choose the behaviour before the first key and after the last. 0
	 * holds the end value; extrapolate handles 1 to 4.
	 */
	public byte[] interpTypes;
	/**
	 * Shared buffer for the cubic passed to solveCubicRoots; index n holds the coefficient of t to
	 * the power n.
	 */
	public static final float[] scratchCoeffs = new float[4];
	/**
	 * Start offset of the track's six floats in bezierData (0, 6, 12, …), or -1 when the track
	 * uses the direct cubic.
	 */
	public int[] tangentSlot;
	/**
	 * Scaled on assignment; every use multiplies it by a constant first.
	 */
	static int processorCount;
	int fileId;
	/**
	 * Futures of the CurveLoadWorker tasks; the completion polls remove finished ones and set the
	 * list to null once all are done.
	 */
	List pendingTasks;
	/**
	 * Root output for solveCubicRoots; evaluateCurve zeroes it before each solve.
	 */
	public static final float[] scratchRoots = new float[5];
	/**
	 * Key times of all tracks packed end to end; each track's slice is given by rangeBounds.
	 */
	public short[] keyTimes;
	/**
	 * Per-joint FloatCurve rows for category FIRST. Columns 0 to 2 are sampled as rotation angles,
	 * 3 to 5 as position and 6 to 8 as scale.
	 */
	FloatCurve[][] primaryKeys;

	/**
	 * Reads the animation header synchronously and leaves the curve data to the pool. The arrays
	 * stay null until loadTask has finished.
	 */
	MayaAnim(Archive primary, Archive secondary, int index) {
		fileId = index * 155906937;
		// The group and file are the high and low 16 bits of a value computed from fileId, split
		// the same way isPresent splits its index.
		ByteBuffer3 buf = new ByteBuffer3(primary.getFile(fileId * 125961929 >> 16 & 65535, fileId * 125961929 & 65535, 0));
		// Skips one byte; the following unsigned short names the model file in the secondary
		// archive.
		buf.readUByteDefault();
		int model2 = buf.readUShortAlt();
		byte[] bs = secondary.getFile(model2, 0, 0);
		this.model = new LocationData(model2, bs);
		// Callers must wait for isLoaded, isLoadFinished, isLoadDone or tryFinish to report true
		// before sampling, because loadData allocates every track array.
		this.loadTask = executor.submit(() -> this.loadData(buf));
		// This future is not kept, so none of the completion polls wait for updateNodes.
		executor.submit(() -> this.model.extra.updateNodes());
		// Created empty here; only loadTracks and loadInto add futures to it.
		this.pendingTasks = new ArrayList();
	}

	public boolean isReady() {
		return ConfigReader.isFutureDone(this, -1636914557);
	}

	/**
	 * Reads FloatCurve records into primaryKeys or auxTracks and then splits the per-curve
	 * ArrayStoreTasks into contiguous ranges for CurveLoadWorker jobs. The header layout matches
	 * loadData: two unsigned shorts, a byte and the record count.
	 */
	void loadTracks(ByteBuffer3 buf, int lod, int flags) {
		try {
			buf.readUShort(388133736);
			buf.readUShort(-985377981);
			this.timeStamp = buf.readUByte((byte) -41) * 952504791;
			int count = buf.readUShort(-1172267413);
			// Rows are allocated here, one per group, sized by the category's weight when a group
			// is first used. Each ArrayStoreTask carries the curve with its category, layout and
			// group.
			this.primaryKeys = new FloatCurve[this.model.getExtraData((byte) 124).size(978467083)][];
			this.auxTracks = new FloatCurve[this.model.getCount(-890764354)][];
			ArrayStoreTask[] tasks = new ArrayStoreTask[count];

			for (int i2 = 0; i2 < count; i2++) {
				if (flags <= 1237738458) {
					throw new IllegalStateException();
				}

				Category category = Category.fromCode(buf.readUByte((byte) -18));
				int group = ByteBuffer3.readSignedMediumBe(buf, (byte) 1);
				LayoutMode layout = SceneTileBase.loadDefinition(buf.readUByte((byte) 3), 203738620);
				FloatCurve curve = new FloatCurve();
				curve.readKeys(buf, lod, (byte) 50);
				tasks[i2] = new ArrayStoreTask(this, curve, category, layout, group);
				int weight = category.weightOf(-1808507109);
				FloatCurve[][] target;
				if (Category.FIRST == category) {
					if (flags <= 1237738458) {
						throw new IllegalStateException();
					}

					target = this.primaryKeys;
				} else {
					target = this.auxTracks;
				}

				// A row already created by an earlier record of the same group is kept, so its
				// size comes from the first category seen for that group.
				if (null == target[group]) {
					if (flags <= 1237738458) {
						throw new IllegalStateException();
					}

					target[group] = new FloatCurve[weight];
				}

				if (category == Category.FOURTH) {
					if (flags <= 1237738458) {
						throw new IllegalStateException();
					}

					this.looping = true;
				}
			}

			// Contiguous split with the remainder spread one extra item at a time over the first
			// ranges. With 10 records and 4 workers, perTask is 2 and rest is 2, giving [0,3),
			// [3,6), [6,8) and [8,10).
			int perTask = count / (-696838281 * processorCount);
			int rest = count % (processorCount * -696838281);
			int start = 0;

			for (int k = 0; k < -696838281 * processorCount; k++) {
				int from = start;
				start += perTask;
				if (rest > 0) {
					if (flags <= 1237738458) {
						throw new IllegalStateException();
					}

					start++;
					rest--;
				}

				// Stops once the ranges are empty. With 2 records and 4 workers only [0,1) and
				// [1,2) are submitted, and 0 records submit nothing.
				if (from == start) {
					if (flags <= 1237738458) {
						return;
					}
					break;
				}

				this.pendingTasks.add(executor.submit(new CurveLoadWorker(this, from, start, tasks)));
			}

		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sn.ae(" + ')');
		}
	}

	/**
	 * Starts from the skeleton's default angles and replaces each with its sampled curve where
	 * columns 0 to 2 exist. It then builds one axis rotation per angle and multiplies them in the
	 * order Z, X, Y before folding the result into out. Each pooled JointPool and Matrix4 is
	 * released at the end.
	 */
	void applyRotationXyz(Matrix4 out, int joint, Skeleton skeleton, int time) {
		float[] pos = Skeleton.getTransformRowOf(skeleton, -2084224004 * this.timeStamp, 1290845018);
		float x = pos[0];
		float y = pos[1];
		float z = pos[2];
		if (this.primaryKeys[joint] != null) {
			FloatCurve curveX = this.primaryKeys[joint][0];
			FloatCurve curveY = this.primaryKeys[joint][1];
			FloatCurve curveZ = this.primaryKeys[joint][2];
			if (curveX != null) {
				x = FloatCurve.sampleOrEdge(curveX, time, -257251050);
			}

			if (null != curveY) {
				y = FloatCurve.sampleOrEdge(curveY, time, -257251050);
			}

			if (null != curveZ) {
				z = FloatCurve.sampleOrEdge(curveZ, time, -257251050);
			}
		}

		JointPool matX = JointPool.acquire();
		JointPool.setAxisRotation(matX, 1.0F, 0.0F, 0.0F, x, (short) -6934);
		JointPool matY = JointPool.acquire();
		JointPool.setAxisRotation(matY, 0.0F, 1.0F, 0.0F, y, (short) 12953);
		JointPool matZ = JointPool.acquire();
		JointPool.setAxisRotation(matZ, 0.0F, 0.0F, 1.0F, z, (short) -26095);
		JointPool matR = JointPool.acquire();
		JointPool.multiplyInto(matR, matZ, (byte) -109);
		JointPool.multiplyInto(matR, matX, (byte) -46);
		JointPool.multiplyInto(matR, matY, (byte) -55);
		Matrix4 temp = Matrix4.acquire();
		temp.setRotation(matR, (byte) -112);
		out.multiply(temp, -1022220915);
		JointPool.release(matX, (byte) 126);
		JointPool.release(matY, (byte) 62);
		JointPool.release(matZ, (byte) 29);
		JointPool.release(matR, (byte) 8);
		temp.release(1334220819);
	}

	/**
	 * Maps a channel sub code to a slot within a node's nine entries. 0 gives -1 and 1 to 9 give 0
	 * to 8, so 4 gives 3. 10 to 15 give 0 to 5, so 12 gives 2. 16 gives 0 and anything else gives
	 * -1.
	 */
	public static int decodeSlot(int i) {
		return i >= 0 && i <= 9 ? i - 1 : (i >= 10 && i <= 15 ? i - 10 : (i == 16 ? 0 : -1));
	}

	/**
	 * True only when the primary entry exists and the secondary file it names also exists. For
	 * index 0x00050003 the entry is group 5, file 3, and bytes 1 and 2 of that entry, high byte
	 * first, give the secondary file id.
	 */
	static boolean isPresent(Archive primary, Archive secondary, int index) {
		byte[] bs = primary.getFile(index >> 16 & 65535, index & 65535, (byte) 51);
		if (null == bs) {
			return false;
		} else {
			return null != secondary.getFile((bs[1] & 255) << 8 | bs[2] & 255, 0, (byte) 79);
		}
	}

	public boolean isLooping(byte b) {
		try {
			return this.looping;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sn.ax(" + ')');
		}
	}

	/**
	 * Returns true only when the cached segment for the track changes, which tells evaluateCurve
	 * to rebuild its coefficients. The cached segment is kept while its key time is at or below
	 * time and the next key is later. Otherwise the search runs over [start, end). For keys 0, 10,
	 * 20 and time 15, mid is 1, time is past 10 but below 20, so the segment becomes 1.
	 */
	public boolean updateSegment(int track, int time, int start, int end) {
		int seg = this.segmentIndex[track];
		if (seg < 0 || this.keyTimes[seg] > time || seg + 1 < end && this.keyTimes[seg + 1] <= time) {
			// binary search for the key segment that contains time
			if (end - start > 0) {
				int lo = start;
				int hi = end - 1;

				do {
					// When time equals a key time the search settles on that key. With keys 0, 10,
					// 20 and time 0 it narrows to mid 0 and returns segment 0.
					int mid = hi + lo >> 1;
					if (time < this.keyTimes[mid]) {
						if (time > this.keyTimes[mid - 1]) {
							seg = mid - 1;
							break;
						}

						hi = mid - 1;
					} else {
						if (time <= this.keyTimes[mid]) {
							seg = mid;
							break;
						}

						if (time < this.keyTimes[mid + 1]) {
							seg = mid;
							break;
						}

						lo = mid + 1;
					}
				} while (lo <= hi);
			}

			assert seg != -1;

			if (seg != this.segmentIndex[track]) {
				this.segmentIndex[track] = seg;
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Forwards its first argument as the time and its third as the joint, drawing into
	 * SceneModel.EMPTY.
	 */
	public void renderAll(int track, Skeleton skeleton, int frame, int flag, byte b) {
		this.renderFrame(SceneModel.EMPTY, track, skeleton, frame, flag);
	}

	/**
	 * Samples outside the key range by folding time back into [first, last] and then reusing
	 * evaluateCurve. Types 2 and 3 cycle, type 4 mirrors on alternate cycles, type 3 also adds one
	 * value step per cycle, and type 1 extends the end tangent linearly. For keys at 0 and 10,
	 * time 12 after the range gives ratio 0.2, rem 2 and abs 1, so type 2 samples at 2 and type 4
	 * samples at 10 − 2 = 8.
	 */
	public float extrapolate(int track, float time, boolean before) {
		byte typeA = this.interpTypes[track * 2];
		byte typeB = this.interpTypes[track * 2 + 1];
		int startIdx = this.rangeBounds[track * 2];
		int endIdx = this.rangeBounds[track * 2 + 1];
		float result = 0.0F;
		if (endIdx - startIdx != 0) {
			float firstX = (float) this.keyTimes[startIdx];
			float lastX = (float) this.keyTimes[endIdx - 1];
			float span = lastX - firstX;
			// A track whose keys all share one time has nothing to fold over, so its first value
			// is returned.
			if (0.0F == span) {
				return this.keyValues[startIdx * 5 + 0];
			} else {
				float ratio;
				if (time > lastX) {
					ratio = (time - lastX) / span;
				} else {
					ratio = (time - firstX) / span;
				}

				// whole truncates toward zero, rem is the offset into the current cycle, abs
				// counts cycles and frac is 0.5 for an odd count. Before the range with keys 0 and
				// 10, time −3 gives ratio −0.3, rem 3 and abs 1, so type 2 maps to 10 − 3 = 7.
				float whole = (float) ((int) ratio);
				float rem = Math.abs(ratio - whole) * span;
				float abs = Math.abs(whole + 1.0F);
				float half = abs / 2.0F;
				float frac = half - (float) ((int) half);
				if (before) {
					if (typeA == 4) {
						if (0.0F != frac) {
							rem += firstX;
						} else {
							rem = lastX - rem;
						}
					} else if (typeA != 2 && typeA != 3) {
						if (typeA == 1) {
							// Linear extension uses the first key's incoming tangent as the slope
							// (value part over time part). A zero time part holds the first value.
							float dt = firstX - time;
							float slopeA = this.keyValues[startIdx * 5 + 1];
							float slopeB = this.keyValues[startIdx * 5 + 2];
							float base = this.keyValues[startIdx * 5 + 0];
							if (0.0F != slopeA) {
								base -= slopeB * dt / slopeA;
							}

							return base;
						}
					} else {
						rem = lastX - rem;
					}
				} else if (typeB == 4) {
					if (frac != 0.0F) {
						rem = lastX - rem;
					} else {
						rem += firstX;
					}
				} else if (typeB != 2 && typeB != 3) {
					if (typeB == 1) {
						// Uses the last key's outgoing tangent in the same way, moving forward
						// from the last key.
						float dt = time - lastX;
						float slopeA = this.keyValues[(endIdx - 1) * 5 + 3];
						float slopeB = this.keyValues[(endIdx - 1) * 5 + 4];
						float base = this.keyValues[(endIdx - 1) * 5 + 0];
						if (0.0F != slopeA) {
							base += slopeB * dt / slopeA;
						}

						return base;
					}
				} else {
					rem += firstX;
				}

				// rem now lies inside the key range, so evaluateCurve takes its in-range path and
				// does not call back into extrapolate.
				float value = this.evaluateCurve(track, rem);
				if (before && typeA == 3) {
					// Type 3 shifts the cycled value by abs times the change from first to last
					// key value. For one cycle past the end with values 2 and 5, 3 is added.
					value -= abs * (this.keyValues[(endIdx - 1) * 5 + 0] - this.keyValues[startIdx * 5 + 0]);
				} else if (!before && typeB == 3) {
					value += (this.keyValues[(endIdx - 1) * 5 + 0] - this.keyValues[startIdx * 5 + 0]) * abs;
				}

				return value;
			}
		} else {
			return result;
		}
	}

	/**
	 * Samples the same rotation columns and builds the same Z, X, Y composition as
	 * applyRotationXyz. A flag at or above the constant returns early or throws before sampling,
	 * and the applyAllTracks variants pass values below it.
	 */
	void applyRotationSeq(Matrix4 out, int joint, Skeleton skeleton, int time, int flag) {
		try {
			float[] pos = Skeleton.getTransformRowOf(skeleton, -485854745 * this.timeStamp, 1290845018);
			float x = pos[0];
			float y = pos[1];
			float z = pos[2];
			if (this.primaryKeys[joint] != null) {
				if (flag >= -19636714) {
					return;
				}

				FloatCurve curveX = this.primaryKeys[joint][0];
				FloatCurve curveY = this.primaryKeys[joint][1];
				FloatCurve curveZ = this.primaryKeys[joint][2];
				if (curveX != null) {
					if (flag >= -19636714) {
						throw new IllegalStateException();
					}

					x = FloatCurve.sampleOrEdge(curveX, time, -257251050);
				}

				if (null != curveY) {
					if (flag >= -19636714) {
						throw new IllegalStateException();
					}

					y = FloatCurve.sampleOrEdge(curveY, time, -257251050);
				}

				if (null != curveZ) {
					if (flag >= -19636714) {
						return;
					}

					z = FloatCurve.sampleOrEdge(curveZ, time, -257251050);
				}
			}

			JointPool matX = JointPool.acquire();
			JointPool.setAxisRotation(matX, 1.0F, 0.0F, 0.0F, x, (short) 2930);
			JointPool matY = JointPool.acquire();
			JointPool.setAxisRotation(matY, 0.0F, 1.0F, 0.0F, y, (short) -28193);
			JointPool matZ = JointPool.acquire();
			JointPool.setAxisRotation(matZ, 0.0F, 0.0F, 1.0F, z, (short) 15491);
			JointPool matR = JointPool.acquire();
			JointPool.multiplyInto(matR, matZ, (byte) -111);
			JointPool.multiplyInto(matR, matX, (byte) -17);
			JointPool.multiplyInto(matR, matY, (byte) -14);
			Matrix4 temp = Matrix4.acquire();
			temp.setRotation(matR, (byte) 22);
			out.multiply(temp, -984405045);
			JointPool.release(matX, (byte) 70);
			JointPool.release(matY, (byte) 88);
			JointPool.release(matZ, (byte) 64);
			JointPool.release(matR, (byte) 108);
			temp.release(1334220819);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sn.al(" + ')');
		}
	}

	/**
	 * Returns the cached instance for index or builds one from archives 22 and 1, running the same
	 * presence test as isPresent inline. It is synchronized, so cache lookup and insertion do not
	 * interleave between callers. Unlike create, it lets constructor exceptions propagate.
	 */
	public static synchronized MayaAnim getOrLoad(int index) {
		MayaAnim existing = (MayaAnim) cache.get(index);
		if (existing != null) {
			return existing;
		} else {
			Archive primary = client.archives[22];
			Archive secondary = client.archives[1];
			byte[] bs = primary.getFile(index >> 16 & 65535, index & 65535, 0);
			int present;
			if (bs == null) {
				present = 0;
			} else {
				present = secondary.getFile((bs[1] & 255) << 8 | bs[2] & 255, 0, 0) != null ? 1 : 0;
			}

			if (present == 0) {
				return null;
			} else {
				// With a core size of zero, ThreadPoolExecutor starts a thread when none is
				// running and queues further tasks. It adds threads up to the maximum only once
				// the bounded queue is full, and a full queue at the maximum makes submit throw
				// RejectedExecutionException.
				if (executor == null) {
					processorCount = Runtime.getRuntime().availableProcessors() * -1140395449;
					executor = new ThreadPoolExecutor(0, processorCount * -696838281, 0L, TimeUnit.MILLISECONDS,
							new ArrayBlockingQueue(processorCount * -696838281 * 100 + 100), new MayaThreadFactory());
				}

				MayaAnim anim = new MayaAnim(client.archives[22], client.archives[1], index);
				cache.put(anim, index);
				return anim;
			}
		}
	}

	/**
	 * Takes position defaults from the skeleton and replaces them with sampled columns 3 to 5. The
	 * result is written straight into m12 to m14 rather than multiplied in, so it replaces
	 * whatever those entries held; that is why applyAllTracks calls it last.
	 */
	void applyTranslation(Matrix4 out, int joint, Skeleton skeleton, int time, int flag) {
		try {
			float[] pos = skeleton.getPositionRow(-485854745 * this.timeStamp, 364100693);
			float x = pos[0];
			float y = pos[1];
			float z = pos[2];
			if (null != this.primaryKeys[joint]) {
				FloatCurve curveX = this.primaryKeys[joint][3];
				FloatCurve curveY = this.primaryKeys[joint][4];
				FloatCurve curveZ = this.primaryKeys[joint][5];
				if (null != curveX) {
					// applyAllTracks and applyAllTracksAlt pass flags other than this constant, so
					// sampling proceeds.
					if (flag == -715928654) {
						throw new IllegalStateException();
					}

					x = FloatCurve.sampleOrEdge(curveX, time, -257251050);
				}

				if (null != curveY) {
					if (flag == -715928654) {
						throw new IllegalStateException();
					}

					y = FloatCurve.sampleOrEdge(curveY, time, -257251050);
				}

				if (curveZ != null) {
					if (flag == -715928654) {
						throw new IllegalStateException();
					}

					z = FloatCurve.sampleOrEdge(curveZ, time, -257251050);
				}
			}

			out.m12 = x;
			out.m13 = y;
			out.m14 = z;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sn.aq(" + ')');
		}
	}

	/**
	 * Uses a different multiplier from getTime, getSampleTime and getFrameIndex, which all return
	 * the same product.
	 */
	public int getFrame() {
		return 769670785 * this.timeStamp;
	}

	/**
	 * evaluateCurve accepts the result only when the returned count is exactly 1, and then reads
	 * roots[0].
	 */
	public static int solveCubicRoots(float[] coeffs, int degree, float min, boolean includeMin, float max, boolean includeMax, float[] roots) {
		return ItemContainerStore.findPolynomialRoots(coeffs, degree, min, includeMin, max, includeMax, roots, -1845545115);
	}

	/**
	 * Returns null when the files are missing or when the constructor throws. Each factory sizes
	 * the pool with its own constants, and whichever runs first fixes the shared executor for all
	 * later calls.
	 */
	public static MayaAnim create(Archive primary, Archive secondary, int index) {
		if (!isPresent(primary, secondary, index)) {
			return null;
		} else {
			if (null == executor) {
				processorCount = Runtime.getRuntime().availableProcessors() * -1140395449;
				executor = new ThreadPoolExecutor(0, -696838281 * processorCount, 0L, TimeUnit.MILLISECONDS,
						new ArrayBlockingQueue(-696838281 * processorCount * 100 + 100), new MayaThreadFactory());
			}

			try {
				return new MayaAnim(primary, secondary, index);
			} catch (Exception e) {
				return null;
			}
		}
	}

	/**
	 * Samples track at time. Before the first key or after the last it holds the end value for
	 * type 0 and otherwise calls extrapolate. Inside the range it finds the segment and, only when
	 * the segment changed, rebuilds that track's cubic coefficients. The coefficients are cached
	 * per track, so repeated samples within one segment reuse them.
	 */
	public float evaluateCurve(int track, float time) {
		int start = this.rangeBounds[track * 2];
		int end = this.rangeBounds[track * 2 + 1];
		short first = this.keyTimes[start];
		short last = this.keyTimes[end - 1];
		if (time < (float) first) {
			return this.interpTypes[track * 2] == 0 ? this.keyValues[start * 5 + 0] : this.extrapolate(track, time, true);
		} else if (time > (float) last) {
			return this.interpTypes[track * 2 + 1] == 0 ? this.keyValues[(end - 1) * 5 + 0] : this.extrapolate(track, time, false);
		} else {
			// Must run before reading segmentIndex, because the coefficient rebuild below depends
			// on whether the segment moved.
			boolean updated = this.updateSegment(track, (int) time, start, end);
			int seg = this.segmentIndex[track];
			int tan = this.tangentSlot[track];
			if (end - start <= 0) {
				return 0.0F;
			} else {
				float tanA = this.keyValues[seg * 5 + 3];
				float tanB = this.keyValues[seg * 5 + 4];
				int flatA = 0;
				int flatB = 0;
				// Both outgoing tangent parts zero make a stepped hold of the segment's key value.
				// Both at Float.MAX_VALUE make a step to the next key's value. The last key in the
				// range also holds.
				if (0.0F == tanA && 0.0F == tanB) {
					flatA = 1;
				} else if (Float.MAX_VALUE == tanA && Float.MAX_VALUE == tanB) {
					flatB = 1;
				} else if (seg + 1 < end) {
					if (updated) {
						// Bezier control points in time and value. With keys at 0 and 30 and a
						// time tangent of 30, the first handle time h0 is 10. keyValues[seg*5+6]
						// is the next key's incoming time tangent.
						float p0 = (float) this.keyTimes[seg];
						float v0 = this.keyValues[seg * 5 + 0];
						float h0 = p0 + 0.33333334F * tanA;
						float q0 = tanB * 0.33333334F + v0;
						float p1 = (float) this.keyTimes[seg + 1];
						float v1 = this.keyValues[(seg + 1) * 5 + 0];
						float h1 = p1 - 0.33333334F * this.keyValues[seg * 5 + 6];
						float q1 = v1 - this.keyValues[(seg + 1) * 5 + 2] * 0.33333334F;
						float dh0;
						float dh1;
						float u;
						float w;
						float u0;
						float b1;
						float c1;
						float disc;
						if (tan != -1) {
							float dp = p1 - p0;
							if (dp != 0.0F) {
								dh0 = h0 - p0;
								dh1 = h1 - p0;
								// u and w are the handle times as fractions of the segment. For
								// handles at 10 and 20 on a 0 to 30 segment, u is 1/3 and w is
								// 2/3, which sets the linear flag.
								u = dh0 / dp;
								w = dh1 / dp;
								// marks a linear time mapping, which needs no root solving
								this.bezierData[tan + 5] = u == 0.33333334F && w == 0.6666667F ? 1.0F : 0.0F;
								u0 = u;
								float w0 = w;
								// Clamps u to at least 0 and w to at most 1. When u exceeds 1 or w
								// is below −1, s = 1 − w is limited against u using the bound
								// below.
								if (u < 0.0F) {
									u = 0.0F;
								}

								if (w > 1.0F) {
									w = 1.0F;
								}

								if (u > 1.0F || w < -1.0F) {
									float s = 1.0F - w;
									if (s < 0.0F) {
										s = 0.0F;
									}

									if (u > 1.0F || s > 1.0F) {
										// When the quadratic test passes, s is kept between the
										// two roots of s² + (u − 2)s + (u − 1)² = 0, moved in by
										// epsilon. At u = 4/3 the discriminant is zero with a
										// double root at 1/3, so the else branch pins u and s just
										// under 4/3 and 1/3.
										if (1.0F + u * (u - 2.0F + s) + (s - 2.0F) * s + epsilon > 0.0F) {
											if (epsilon + u < 1.3333334F) {
												b1 = u - 2.0F;
												c1 = u - 1.0F;
												disc = (float) Math.sqrt(b1 * b1 - c1 * 4.0F * c1);
												float r0 = (-b1 + disc) * 0.5F;
												if (s + epsilon > r0) {
													s = r0 - epsilon;
												} else {
													float r1 = 0.5F * (-b1 - disc);
													if (s < r1 + epsilon) {
														s = r1 + epsilon;
													}
												}
											} else {
												u = 1.3333334F - epsilon;
												s = 0.33333334F - epsilon;
											}
										}
									}

									w = 1.0F - s;
								}

								// Scales each value handle by the same ratio its time handle
								// moved, so the handle keeps its original slope. For example, u0 =
								// 1.5 clamped to 1.2 moves q0 to 0.8 of its distance from v0.
								if (u != u0 && u0 != 0.0F) {
									q0 = v0 + (q0 - v0) * u / u0;
								}

								if (w != w0 && w0 != 0.0F) {
									q1 = v1 - (v1 - q1) * (1.0F - w) / (1.0F - w0);
								}

								// Converts the control values 0, u, w, 1 to power form:
								// coefficient 1 is 3 times the first difference, coefficient 2 is
								// 3 times the second difference, and coefficient 3 is a3 − 3a2 +
								// 3a1 − a0. The constant is left at 0 because the sampled fraction
								// is subtracted when solving.
								this.curveCoeffs[track * 5 + 4] = p0;
								this.bezierData[tan + 4] = p1;
								dh0 = u - 0.0F;
								dh1 = w - u;
								u = 1.0F - w;
								w = dh1 - dh0;
								this.curveCoeffs[track * 5 + 3] = u - dh1 - w;
								this.curveCoeffs[track * 5 + 2] = w + w + w;
								this.curveCoeffs[track * 5 + 1] = dh0 + dh0 + dh0;
								this.curveCoeffs[track * 5 + 0] = 0.0F;
								// The same conversion applied to the value control points v0, q0,
								// q1 and v1, giving the value cubic in the curve parameter.
								dh0 = q0 - v0;
								dh1 = q1 - q0;
								u = v1 - q1;
								w = dh1 - dh0;
								this.bezierData[tan + 3] = u - dh1 - w;
								this.bezierData[tan + 2] = w + w + w;
								this.bezierData[tan + 1] = dh0 + dh0 + dh0;
								this.bezierData[tan + 0] = v0;
							}
						} else {
							this.curveCoeffs[track * 5 + 4] = p0;
							dh0 = p1 - p0;
							dh1 = v1 - v0;
							u = h0 - p0;
							w = 0.0F;
							u0 = 0.0F;
							if (u != 0.0F) {
								w = (q0 - v0) / u;
							}

							b1 = p1 - h1;
							if (b1 != 0.0F) {
								u0 = (v1 - q1) / b1;
							}

							c1 = 1.0F / (dh0 * dh0);
							disc = dh0 * w;
							b1 = dh0 * u0;
							this.curveCoeffs[track * 5 + 0] = c1 * (disc + b1 - dh1 - dh1) / dh0;
							this.curveCoeffs[track * 5 + 1] = (dh1 + dh1 + dh1 - disc - disc - b1) * c1;
							this.curveCoeffs[track * 5 + 2] = w;
							this.curveCoeffs[track * 5 + 3] = v0;
						}
					}
				} else {
					flatA = 1;
				}

				if (flatA != 0) {
					return this.keyValues[seg * 5 + 0];
				} else if (flatB == 0) {
					if (tan != -1) {
						float frac;
						// Exact segment ends map to parameter 0 or 1 without solving, avoiding
						// rounding from the root solver.
						if (this.curveCoeffs[track * 5 + 4] == time) {
							frac = 0.0F;
						} else if (time == this.bezierData[tan + 4]) {
							frac = 1.0F;
						} else {
							frac = (time - this.curveCoeffs[track * 5 + 4]) / (this.bezierData[tan + 4] - this.curveCoeffs[track * 5 + 4]);
						}

						float solved;
						if (this.bezierData[tan + 5] != 0.0F) {
							solved = frac;
						} else {
							scratchCoeffs[3] = this.curveCoeffs[track * 5 + 3];
							scratchCoeffs[2] = this.curveCoeffs[track * 5 + 2];
							scratchCoeffs[1] = this.curveCoeffs[track * 5 + 1];
							// Solves c3·t³ + c2·t² + c1·t = frac for t in [0, 1]. Without exactly
							// one root the parameter falls back to 0, which yields v0.
							scratchCoeffs[0] = this.curveCoeffs[track * 5 + 0] - frac;
							Arrays.fill(scratchRoots, 0.0F);
							if (solveCubicRoots(scratchCoeffs, 3, 0.0F, true, 1.0F, true, scratchRoots) == 1) {
								solved = scratchRoots[0];
							} else {
								solved = 0.0F;
							}
						}

						// Horner evaluation of the value cubic: c0 + t(c1 + t(c2 + t·c3)).
						return this.bezierData[tan + 0] + solved * (this.bezierData[tan + 1] + (this.bezierData[tan + 2] + solved * this.bezierData[tan + 3]) * solved);
					} else {
						float offset = time - this.curveCoeffs[track * 5 + 4];
						return this.curveCoeffs[track * 5 + 3] + offset * (this.curveCoeffs[track * 5 + 2] + (this.curveCoeffs[track * 5 + 1] + offset * this.curveCoeffs[track * 5 + 0]) * offset);
					}
				} else {
					// In the stepped-next case the segment's own value is returned only at the
					// exact key time or when no next key exists.
					return this.keyTimes[seg] != time && seg + 1 < end ? this.keyValues[(seg + 1) * 5 + 0] : this.keyValues[seg * 5 + 0];
				}
			}
		}
	}

	/**
	 * Takes the skeleton defaults and replaces each with its track from node entries 6 to 8. It
	 * builds a scaling matrix from them and multiplies it into out.
	 */
	public void applyTransform(Matrix4 out, int joint, Skeleton skeleton, float time) {
		float[] pos = skeleton.getTransformRow(this.timeStamp * -485854745);
		float x = pos[0];
		float y = pos[1];
		float z = pos[2];
		int ix = this.transformIndices[joint * 9 + 6];
		int iy = this.transformIndices[joint * 9 + 7];
		int iz = this.transformIndices[joint * 9 + 8];
		if (ix != 0) {
			x = this.evaluateTrack(ix, time);
		}

		if (iy != 0) {
			y = this.evaluateTrack(iy, time);
		}

		if (iz != 0) {
			z = this.evaluateTrack(iz, time);
		}

		Matrix4 temp = Matrix4.acquire();
		temp.setScaling(x, y, z);
		out.multiplyWith(temp);
		temp.recycle();
	}

	public int getTime(byte b) {
		try {
			return this.timeStamp * -485854745;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sn.as(" + ')');
		}
	}

	public static MayaAnim tryCreate(Archive primary, Archive secondary, int index) {
		if (!isPresent(primary, secondary, index)) {
			return null;
		} else {
			if (null == executor) {
				processorCount = Runtime.getRuntime().availableProcessors() * -1140395449;
				executor = new ThreadPoolExecutor(0, -696838281 * processorCount, 0L, TimeUnit.MILLISECONDS,
						new ArrayBlockingQueue(-964351364 * processorCount + 100), new MayaThreadFactory());
			}

			try {
				return new MayaAnim(primary, secondary, index);
			} catch (Exception e) {
				return null;
			}
		}
	}

	void applyBaseTransform(Matrix4 out, int joint, Skeleton skeleton, int time) {
		float[] pos = Skeleton.getTransformRowOf(skeleton, this.timeStamp * -485854745, 1290845018);
		float x = pos[0];
		float y = pos[1];
		float z = pos[2];
		if (this.primaryKeys[joint] != null) {
			FloatCurve curveX = this.primaryKeys[joint][0];
			FloatCurve curveY = this.primaryKeys[joint][1];
			FloatCurve curveZ = this.primaryKeys[joint][2];
			if (curveX != null) {
				x = FloatCurve.sampleOrEdge(curveX, time, -257251050);
			}

			if (null != curveY) {
				y = FloatCurve.sampleOrEdge(curveY, time, -257251050);
			}

			if (null != curveZ) {
				z = FloatCurve.sampleOrEdge(curveZ, time, -257251050);
			}
		}

		JointPool matX = JointPool.acquire();
		JointPool.setAxisRotation(matX, 1.0F, 0.0F, 0.0F, x, (short) 14314);
		JointPool matY = JointPool.acquire();
		JointPool.setAxisRotation(matY, 0.0F, 1.0F, 0.0F, y, (short) -24196);
		JointPool matZ = JointPool.acquire();
		JointPool.setAxisRotation(matZ, 0.0F, 0.0F, 1.0F, z, (short) -6412);
		JointPool matR = JointPool.acquire();
		JointPool.multiplyInto(matR, matZ, (byte) -95);
		JointPool.multiplyInto(matR, matX, (byte) -36);
		JointPool.multiplyInto(matR, matY, (byte) -76);
		Matrix4 temp = Matrix4.acquire();
		temp.setRotation(matR, (byte) 12);
		out.multiply(temp, 470259457);
		JointPool.release(matX, (byte) 112);
		JointPool.release(matY, (byte) 47);
		JointPool.release(matZ, (byte) 35);
		JointPool.release(matR, (byte) 37);
		temp.release(1334220819);
	}

	/**
	 * Adds FrameClock.offset to time, then applies rotation, scaling and position in that order.
	 * Position is last because it overwrites m12 to m14 directly, so the previous steps cannot
	 * alter it.
	 */
	public void renderFrame(SceneModel scene, int time, Skeleton skeleton, int joint, int flag) {
		float frameTime = (float) time + (float) FrameClock.offset;
		Matrix4 out = Matrix4.acquire();
		this.applyRotation(out, joint, skeleton, frameTime);
		this.applyTransform(out, joint, skeleton, frameTime);
		this.applyPosition(out, joint, skeleton, frameTime);
		scene.setSlotBuffer(out, joint);
		out.recycle();
	}

	/**
	 * Samples columns 6 to 8 over the skeleton's local-row defaults and multiplies a scale matrix
	 * into out. A flag at or above the constant aborts, and the applyAllTracks variants pass
	 * values below it.
	 */
	void applyScale(Matrix4 out, int joint, Skeleton skeleton, int time, int flag) {
		try {
			float[] pos = skeleton.getLocalRow(-485854745 * this.timeStamp, 162341468);
			float x = pos[0];
			float y = pos[1];
			float z = pos[2];
			if (this.primaryKeys[joint] != null) {
				if (flag >= 782274378) {
					throw new IllegalStateException();
				}

				FloatCurve curveX = this.primaryKeys[joint][6];
				FloatCurve curveY = this.primaryKeys[joint][7];
				FloatCurve curveZ = this.primaryKeys[joint][8];
				if (null != curveX) {
					if (flag >= 782274378) {
						return;
					}

					x = FloatCurve.sampleOrEdge(curveX, time, -257251050);
				}

				if (curveY != null) {
					if (flag >= 782274378) {
						throw new IllegalStateException();
					}

					y = FloatCurve.sampleOrEdge(curveY, time, -257251050);
				}

				if (null != curveZ) {
					z = FloatCurve.sampleOrEdge(curveZ, time, -257251050);
				}
			}

			Matrix4 temp = Matrix4.acquire();
			temp.setScale(x, y, z, (byte) 21);
			out.multiply(temp, 1087238973);
			temp.release(1334220819);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sn.ao(" + ')');
		}
	}

	/**
	 * Performs the same two-file presence test as isPresent.
	 */
	static boolean hasFiles(Archive primary, Archive secondary, int index) {
		byte[] bs = primary.getFile(index >> 16 & 65535, index & 65535, (byte) 20);
		if (null == bs) {
			return false;
		} else {
			return null != secondary.getFile((bs[1] & 255) << 8 | bs[2] & 255, 0, (byte) 11);
		}
	}

	/**
	 * Polls completion without blocking. loadTask is checked first, then every finished pending
	 * future is removed from the list. A call that returns false leaves only unfinished futures,
	 * so the next call starts from there.
	 */
	public boolean isLoaded() {
		if (null == this.loadTask && null == this.pendingTasks) {
			return true;
		} else {
			if (null != this.loadTask) {
				if (!this.loadTask.isDone()) {
					return false;
				}

				this.loadTask = null;
			}

			int done = 1;

			for (int i1 = 0; i1 < this.pendingTasks.size(); i1++) {
				if (!((Future) this.pendingTasks.get(i1)).isDone()) {
					done = 0;
				} else {
					// Decrementing i1 after a removal keeps the loop from skipping the element
					// that has just shifted into this index.
					this.pendingTasks.remove(i1);
					i1--;
				}
			}

			if (done == 0) {
				return false;
			} else {
				// Once both fields are null, later calls return true immediately through the first
				// check.
				this.pendingTasks = null;
				return true;
			}
		}
	}

	/**
	 * Static form of applyScale without the flag guard: it samples columns 6 to 8 of the given
	 * animation and multiplies a scale matrix into out.
	 */
	public static void applyScaleOf(MayaAnim anim, Matrix4 out, int joint, Skeleton skeleton, int time) {
		float[] pos = skeleton.getLocalRow(-485854745 * anim.timeStamp, 1357129630);
		float x = pos[0];
		float y = pos[1];
		float z = pos[2];
		if (anim.primaryKeys[joint] != null) {
			FloatCurve curveX = anim.primaryKeys[joint][6];
			FloatCurve curveY = anim.primaryKeys[joint][7];
			FloatCurve curveZ = anim.primaryKeys[joint][8];
			if (null != curveX) {
				x = FloatCurve.sampleOrEdge(curveX, time, -257251050);
			}

			if (curveY != null) {
				y = FloatCurve.sampleOrEdge(curveY, time, -257251050);
			}

			if (null != curveZ) {
				z = FloatCurve.sampleOrEdge(curveZ, time, -257251050);
			}
		}

		Matrix4 temp = Matrix4.acquire();
		temp.setScale(x, y, z, (byte) 26);
		out.multiply(temp, 931595363);
		temp.release(1334220819);
	}

	/**
	 * Replaces the skeleton's position defaults with tracks from node entries 3 to 5 and writes
	 * them into m12 to m14 of out, overwriting those entries.
	 */
	public void applyPosition(Matrix4 out, int joint, Skeleton skeleton, float time) {
		float[] pos = skeleton.getPositionRowFor(this.timeStamp * -485854745);
		float x = pos[0];
		float y = pos[1];
		float z = pos[2];
		int ix = this.transformIndices[joint * 9 + 3];
		int iy = this.transformIndices[joint * 9 + 4];
		int iz = this.transformIndices[joint * 9 + 5];
		if (ix != 0) {
			x = this.evaluateTrack(ix, time);
		}

		if (iy != 0) {
			y = this.evaluateTrack(iy, time);
		}

		if (iz != 0) {
			z = this.evaluateTrack(iz, time);
		}

		out.m12 = x;
		out.m13 = y;
		out.m14 = z;
	}

	public static MayaAnim tryCreateWithPool(Archive primary, Archive secondary, int index) {
		if (!isPresent(primary, secondary, index)) {
			return null;
		} else {
			if (null == executor) {
				processorCount = Runtime.getRuntime().availableProcessors() * -1140395449;
				executor = new ThreadPoolExecutor(0, 1731164935 * processorCount, 0L, TimeUnit.MILLISECONDS,
						new ArrayBlockingQueue(-964351364 * processorCount + 607441091), new MayaThreadFactory());
			}

			try {
				return new MayaAnim(primary, secondary, index);
			} catch (Exception e) {
				return null;
			}
		}
	}

	/**
	 * Static counterpart of loadTracks working on anim, without the flag checks; it splits work
	 * across workers in the same way.
	 */
	public static void loadInto(MayaAnim anim, ByteBuffer3 buf, int lod) {
		if (anim == null) {
			anim.isLoadDone();
		}

		buf.readUShort(1508992899);
		buf.readUShort(728459024);
		anim.timeStamp = buf.readUByte((byte) 4) * -1938423298;
		int count = buf.readUShort(-1139126124);
		anim.primaryKeys = new FloatCurve[anim.model.getExtraData((byte) 124).size(1625069800)][];
		anim.auxTracks = new FloatCurve[anim.model.getCount(-890764354)][];
		ArrayStoreTask[] tasks = new ArrayStoreTask[count];

		for (int i1 = 0; i1 < count; i1++) {
			Category category = Category.fromCode(buf.readUByte((byte) -41));
			int group = ByteBuffer3.readSignedMediumBe(buf, (byte) 1);
			LayoutMode layout = SceneTileBase.loadDefinition(buf.readUByte((byte) -101), 247924795);
			FloatCurve curve = new FloatCurve();
			curve.readKeys(buf, lod, (byte) 93);
			tasks[i1] = new ArrayStoreTask(anim, curve, category, layout, group);
			int weight = category.weightOf(-715757328);

			FloatCurve[][] target;
			if (Category.FIRST == category) {
				target = anim.primaryKeys;
			} else {
				target = anim.auxTracks;
			}

			if (null == target[group]) {
				target[group] = new FloatCurve[weight];
			}

			if (category == Category.FOURTH) {
				anim.looping = true;
			}
		}

		int perTask = count / (-696838281 * processorCount);
		int rest = count % (processorCount * -696838281);
		int start = 0;

		for (int k = 0; k < -696838281 * processorCount; k++) {
			int from = start;
			start += perTask;
			if (rest > 0) {
				start++;
				rest--;
			}

			if (from == start) {
				break;
			}

			anim.pendingTasks.add(executor.submit(new CurveLoadWorker(anim, from, start, tasks)));
		}

	}

	/**
	 * Returns the same product as getTime and getFrameIndex.
	 */
	public int getSampleTime() {
		return this.timeStamp * -485854745;
	}

	public int getFrameIndex() {
		return this.timeStamp * -485854745;
	}

	static boolean checkPresent(Archive primary, Archive secondary, int index) {
		byte[] bs = primary.getFile(index >> 16 & 65535, index & 65535, (byte) 27);
		if (null == bs) {
			return false;
		} else {
			return null != secondary.getFile((bs[1] & 255) << 8 | bs[2] & 255, 0, (byte) 26);
		}
	}

	static boolean checkPresentAlt(Archive primary, Archive secondary, int index) {
		byte[] bs = primary.getFile(index >> 16 & 65535, index & 65535, (byte) 71);
		if (null == bs) {
			return false;
		} else {
			return null != secondary.getFile((bs[1] & 255) << 8 | bs[2] & 255, 0, (byte) 11);
		}
	}

	public boolean isLoopFlagged() {
		return this.looping;
	}

	/**
	 * Same polling logic as isLoaded.
	 */
	public boolean isLoadFinished() {
		if (null == this.loadTask && null == this.pendingTasks) {
			return true;
		} else {
			if (null != this.loadTask) {
				if (!this.loadTask.isDone()) {
					return false;
				}

				this.loadTask = null;
			}

			int done = 1;

			for (int i1 = 0; i1 < this.pendingTasks.size(); i1++) {
				if (!((Future) this.pendingTasks.get(i1)).isDone()) {
					done = 0;
				} else {
					this.pendingTasks.remove(i1);
					i1--;
				}
			}

			if (done == 0) {
				return false;
			} else {
				this.pendingTasks = null;
				return true;
			}
		}
	}

	/**
	 * Same polling logic as isLoaded.
	 */
	public boolean isLoadDone() {
		if (null == this.loadTask && null == this.pendingTasks) {
			return true;
		} else {
			if (null != this.loadTask) {
				if (!this.loadTask.isDone()) {
					return false;
				}

				this.loadTask = null;
			}

			int done = 1;

			for (int i1 = 0; i1 < this.pendingTasks.size(); i1++) {
				if (!((Future) this.pendingTasks.get(i1)).isDone()) {
					done = 0;
				} else {
					this.pendingTasks.remove(i1);
					i1--;
				}
			}

			if (done == 0) {
				return false;
			} else {
				this.pendingTasks = null;
				return true;
			}
		}
	}

	/**
	 * Composes rotation, then scale, then translation into a pooled matrix and hands it to the
	 * skeleton as the current joint. The flag arguments are chosen so that none of the guards in
	 * the called methods trigger.
	 */
	public void applyAllTracks(int frame, Skeleton skeleton, int joint, int flag) {
		Matrix4 out = Matrix4.acquire();
		this.applyRotationSeq(out, joint, skeleton, frame, -1256276814);
		this.applyScale(out, joint, skeleton, frame, -2043631953);
		this.applyTranslation(out, joint, skeleton, frame, 246975923);
		skeleton.setCurrentJoint(out, (byte) 20);
		out.release(1334220819);
	}

	/**
	 * Same sequence as applyAllTracks with different flag values that also pass every guard.
	 */
	public void applyAllTracksAlt(int frame, Skeleton skeleton, int joint, int flag) {
		Matrix4 out = Matrix4.acquire();
		this.applyRotationSeq(out, joint, skeleton, frame, -2055870217);
		this.applyScale(out, joint, skeleton, frame, -1108120353);
		this.applyTranslation(out, joint, skeleton, frame, -1533088561);
		skeleton.setCurrentJoint(out, (byte) 53);
		out.release(1334220819);
	}

	/**
	 * Track numbers in transformIndices are 1-based so that 0 can mean "no track"; this subtracts
	 * 1 before sampling.
	 */
	public float evaluateTrack(int track, float time) {
		return this.evaluateCurve(track - 1, time);
	}

	public boolean isLoopFlag() {
		return this.looping;
	}

	void applyRotationZxy(Matrix4 out, int joint, Skeleton skeleton, int time) {
		float[] pos = Skeleton.getTransformRowOf(skeleton, this.timeStamp * -485854745, 1290845018);
		float x = pos[0];
		float y = pos[1];
		float z = pos[2];
		if (this.primaryKeys[joint] != null) {
			FloatCurve curveX = this.primaryKeys[joint][0];
			FloatCurve curveY = this.primaryKeys[joint][1];
			FloatCurve curveZ = this.primaryKeys[joint][2];
			if (curveX != null) {
				x = FloatCurve.sampleOrEdge(curveX, time, -257251050);
			}

			if (null != curveY) {
				y = FloatCurve.sampleOrEdge(curveY, time, -257251050);
			}

			if (null != curveZ) {
				z = FloatCurve.sampleOrEdge(curveZ, time, -257251050);
			}
		}

		JointPool matX = JointPool.acquire();
		JointPool.setAxisRotation(matX, 1.0F, 0.0F, 0.0F, x, (short) -2154);
		JointPool matY = JointPool.acquire();
		JointPool.setAxisRotation(matY, 0.0F, 1.0F, 0.0F, y, (short) 11891);
		JointPool matZ = JointPool.acquire();
		JointPool.setAxisRotation(matZ, 0.0F, 0.0F, 1.0F, z, (short) -20582);
		JointPool matR = JointPool.acquire();
		JointPool.multiplyInto(matR, matZ, (byte) -22);
		JointPool.multiplyInto(matR, matX, (byte) -122);
		JointPool.multiplyInto(matR, matY, (byte) -94);
		Matrix4 temp = Matrix4.acquire();
		temp.setRotation(matR, (byte) 73);
		out.multiply(temp, 711902435);
		JointPool.release(matX, (byte) 96);
		JointPool.release(matY, (byte) 55);
		JointPool.release(matZ, (byte) 98);
		JointPool.release(matR, (byte) 107);
		temp.release(1334220819);
	}

	public void applyRotation(Matrix4 out, int joint, Skeleton skeleton, float time) {
		// Each angle stays at the skeleton default unless the node's entries 0 to 2 name a track.
		float[] pos = skeleton.getTransformRow(this.timeStamp * -485854745);
		float x = pos[0];
		float y = pos[1];
		float z = pos[2];
		int ix = this.transformIndices[joint * 9 + 0];
		int iy = this.transformIndices[joint * 9 + 1];
		int iz = this.transformIndices[joint * 9 + 2];
		if (ix != 0) {
			x = this.evaluateTrack(ix, time);
		}

		if (iy != 0) {
			y = this.evaluateTrack(iy, time);
		}

		if (iz != 0) {
			z = this.evaluateTrack(iz, time);
		}

		// rotation order: Z, then X, then Y
		JointPool rotation = JointPool.acquire();
		// A single axis object is reset for each angle and multiplied into rotation; both pooled
		// objects are recycled at the end.
		JointPool axis = JointPool.acquire();
		axis.setAxisAngle(0.0F, 0.0F, 1.0F, z);
		rotation.multiply(axis);
		axis.setAxisAngle(1.0F, 0.0F, 0.0F, x);
		rotation.multiply(axis);
		axis.setAxisAngle(0.0F, 1.0F, 0.0F, y);
		rotation.multiply(axis);
		Matrix4 temp = Matrix4.acquire();
		temp.setRotationFrom(rotation);
		out.multiplyWith(temp);
		temp.recycle();
		rotation.recycle();
		axis.recycle();
	}

	/**
	 * Same sampling as applyTranslation, using columns 3 to 5, and writes x, y and z into m12 to
	 * m14 of out.
	 */
	void applyScaleTracks(Matrix4 out, int joint, Skeleton skeleton, int time) {
		float[] pos = skeleton.getPositionRow(-1011903137 * this.timeStamp, -800860672);
		float x = pos[0];
		float y = pos[1];
		float z = pos[2];
		if (null != this.primaryKeys[joint]) {
			FloatCurve curveX = this.primaryKeys[joint][3];
			FloatCurve curveY = this.primaryKeys[joint][4];
			FloatCurve curveZ = this.primaryKeys[joint][5];
			if (null != curveX) {
				x = FloatCurve.sampleOrEdge(curveX, time, -257251050);
			}

			if (null != curveY) {
				y = FloatCurve.sampleOrEdge(curveY, time, -257251050);
			}

			if (curveZ != null) {
				z = FloatCurve.sampleOrEdge(curveZ, time, -257251050);
			}
		}

		out.m12 = x;
		out.m13 = y;
		out.m14 = z;
	}

	/**
	 * Identical behaviour to applyScaleTracks, apart from the constants passed to getPositionRow.
	 */
	void applyOffsetB(Matrix4 out, int joint, Skeleton skeleton, int time) {
		float[] pos = skeleton.getPositionRow(-485854745 * this.timeStamp, -28030430);
		float x = pos[0];
		float y = pos[1];
		float z = pos[2];
		if (null != this.primaryKeys[joint]) {
			FloatCurve curveX = this.primaryKeys[joint][3];
			FloatCurve curveY = this.primaryKeys[joint][4];
			FloatCurve curveZ = this.primaryKeys[joint][5];
			if (null != curveX) {
				x = FloatCurve.sampleOrEdge(curveX, time, -257251050);
			}

			if (null != curveY) {
				y = FloatCurve.sampleOrEdge(curveY, time, -257251050);
			}

			if (curveZ != null) {
				z = FloatCurve.sampleOrEdge(curveZ, time, -257251050);
			}
		}

		out.m12 = x;
		out.m13 = y;
		out.m14 = z;
	}

	/**
	 * Returns the settings' hideUsername flag.
	 */
	public static boolean isEnabled(SoundSettings settings) {
		return settings.hideUsername;
	}

	/**
	 * Identical behaviour to applyOffsetB, apart from the constant passed to getPositionRow.
	 */
	void applyOffsetC(Matrix4 out, int joint, Skeleton skeleton, int time) {
		float[] pos = skeleton.getPositionRow(-485854745 * this.timeStamp, 121420294);
		float x = pos[0];
		float y = pos[1];
		float z = pos[2];
		if (null != this.primaryKeys[joint]) {
			FloatCurve curveX = this.primaryKeys[joint][3];
			FloatCurve curveY = this.primaryKeys[joint][4];
			FloatCurve curveZ = this.primaryKeys[joint][5];
			if (null != curveX) {
				x = FloatCurve.sampleOrEdge(curveX, time, -257251050);
			}

			if (null != curveY) {
				y = FloatCurve.sampleOrEdge(curveY, time, -257251050);
			}

			if (curveZ != null) {
				z = FloatCurve.sampleOrEdge(curveZ, time, -257251050);
			}
		}

		out.m12 = x;
		out.m13 = y;
		out.m14 = z;
	}

	/**
	 * Reads every track header first, recording where each key block starts, and then reads the
	 * keys in a second pass. The second pass is needed because the total key count is only known
	 * after all headers, and it sizes keyTimes and keyValues.
	 */
	public void loadData(ByteBuffer3 buf) {
		try {
			buf.readUShortAlt();
			buf.readUShortAlt();
			this.timeStamp = buf.readUByteDefault() * 952504791;
			this.transformIndices = new int[this.model.extra.getNodeCount() * 9];
			this.fallbackIndices = new int[this.model.count * -199782305 * 1];
			int count = buf.readUShortAlt();
			int[] indices = new int[count];
			this.rangeBounds = new int[count * 2];
			this.segmentIndex = new int[count];
			// -1 makes the first updateSegment call on every track run the search.
			Arrays.fill(this.segmentIndex, -1);
			this.tangentSlot = new int[count];
			this.curveCoeffs = new float[count * 5];
			this.interpTypes = new byte[count * 2];
			int keyPos = 0;
			int slotCount = 0;

			for (int i2 = 0; i2 < count; i2++) {
				int type = buf.readUByteDefault();
				int group = buf.readSmartStatic2();
				int sub = buf.readUByteDefault();
				int len = buf.readUShortAlt();
				buf.readUByteDefault();
				this.interpTypes[i2 * 2] = buf.readByteDefault();
				this.interpTypes[i2 * 2 + 1] = buf.readByteDefault();
				int hasTrack = buf.readUByteDefault() != 0 ? 1 : 0;
				// Tracks with the flag receive consecutive six-float slots. With flags 1, 0, 1 the
				// slots are 0, -1 and 6, and bezierData holds 12 floats.
				this.tangentSlot[i2] = hasTrack != 0 ? 6 * slotCount++ : -1;
				indices[i2] = buf.getPosition();
				// Key ranges follow one another in record order. Lengths 3 and 2 give [0,3) and
				// [3,5).
				this.rangeBounds[i2 * 2] = keyPos;
				this.rangeBounds[i2 * 2 + 1] = keyPos + len;
				keyPos += len;
				// Skips this track's key block, 22 bytes per key, which the second pass returns to
				// through indices.
				buf.setPosition(buf.getPosition() + 22 * len);
				int[] target;
				int stride;
				if (type == 1) {
					target = this.transformIndices;
					stride = 9;
				} else {
					target = this.fallbackIndices;
					stride = 1;
				}

				int slot = decodeSlot(sub);
				// Out-of-range slots are dropped, and a later record for the same slot overwrites
				// an earlier one. For type 1, group 2 and sub 5, slot 4 stores i2 + 1 at entry 22,
				// which applyPosition reads as the y track of node 2.
				if (slot >= 0 && slot < stride) {
					target[group * stride + slot] = i2 + 1;
				}

				if (type == 4) {
					this.looping = true;
				}
			}

			this.bezierData = new float[6 * slotCount];
			this.keyTimes = new short[keyPos];
			this.keyValues = new float[keyPos * 5];

			for (int i2 = 0; i2 < count; i2++) {
				buf.setPosition(indices[i2]);
				int i3 = this.rangeBounds[i2 * 2];

				for (int i4 = this.rangeBounds[i2 * 2 + 1]; i3 < i4; i3++) {
					// Each key is one short time followed by five floats, in the keyValues layout.
					this.keyTimes[i3] = (short) buf.readShort3();

					for (int i5 = 0; i5 < 5; i5++) {
						this.keyValues[i3 * 5 + i5] = buf.readFloatDefault();
					}
				}
			}

		} catch (Exception e) {
			// Logs the file id and rethrows, so loadTask finishes exceptionally. Future.isDone is
			// still true in that case.
			client.logger.error("AnimMaya{}", 125961929 * this.fileId, e);
			throw e;
		}
	}

	/**
	 * Samples columns 6 to 8 over the local-row defaults and multiplies a scale matrix into out.
	 */
	void applyTranslationTo(Matrix4 out, int joint, Skeleton skeleton, int time) {
		float[] pos = skeleton.getLocalRow(79291388 * this.timeStamp, 1632823654);
		float x = pos[0];
		float y = pos[1];
		float z = pos[2];
		if (this.primaryKeys[joint] != null) {
			FloatCurve curveX = this.primaryKeys[joint][6];
			FloatCurve curveY = this.primaryKeys[joint][7];
			FloatCurve curveZ = this.primaryKeys[joint][8];
			if (null != curveX) {
				x = FloatCurve.sampleOrEdge(curveX, time, -257251050);
			}

			if (curveY != null) {
				y = FloatCurve.sampleOrEdge(curveY, time, -257251050);
			}

			if (null != curveZ) {
				z = FloatCurve.sampleOrEdge(curveZ, time, -257251050);
			}
		}

		Matrix4 temp = Matrix4.acquire();
		temp.setScale(x, y, z, (byte) 57);
		out.multiply(temp, -296778626);
		temp.release(1334220819);
	}

	/**
	 * Returns false when picking is inactive; a camera2 value other than the constant throws
	 * instead. Otherwise it draws the overlay for the transform and camera, then returns
	 * CacheKind.isReachable for the clip bounds shifted by global offsets.
	 */
	final static boolean drawIfEnabled(ModelData model, int clipMinX, int clipMinY, int clipMaxX, int clipMaxY, Matrix4 transform, int cameraX, int cameraY, int cameraZ, int camera2) {
		try {
			if (!CameraBasis.pickActive) {
				if (camera2 != 127673860) {
					throw new IllegalStateException();
				} else {
					return false;
				}
			} else {
				DisplayConfig.drawOverlay(transform, cameraX, cameraY, cameraZ, 1562136053);
				return CacheKind.isReachable(model, clipMinX, clipMinY - 1790042811 * BitFlags.scratch, clipMaxX - -768727747 * ClientScript.pendingCount, clipMaxY - -1534995245 * HudOverlay.pickedIndex, 908698836);
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "sn.ab(" + ')');
		}
	}

	/**
	 * Checks only loadTask. Once it is done, both fields are cleared, so the pending worker
	 * futures are dropped without checking them and the other polls return true from then on.
	 */
	public boolean tryFinish(int i) {
		Future task = this.loadTask;
		if (task == null) {
			return true;
		} else if (task.isDone()) {
			this.loadTask = null;
			this.pendingTasks = null;
			return true;
		} else {
			return false;
		}
	}
}
