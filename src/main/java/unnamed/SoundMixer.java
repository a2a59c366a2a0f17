/*
 * Mixes a tree of AudioStream nodes into 512-frame blocks and paces that work against the clock,
 * with two shared mixer slots. configure checks and stores the sample rate, stereo flag and
 * channel setting. create then builds an instance through the provider, sizes its device buffer
 * through the resizeBuffer hook, and may start a shared task that runs every 10 ms. pump and
 * pumpAll fill the device buffer block by block through mixStatic, which ranks streams into eight
 * offset buckets and drains them within a budget. Subclasses supply the device through the empty
 * protected hooks; a failure in them starts a two-second retry wait, and close, closeAll and stop
 * release the slot and null the buffer.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class SoundMixer
{
	/**
	 * Frames mixed per pass; pump keeps its target at least one block below 32768, which is where
	 * 32256 comes from (32768 - 512).
	 */
	protected static final int BLOCK_SIZE = 0x200;
	/**
	 * Period of the shared scheduled task started by create; the literal 10L with
	 * TimeUnit.MILLISECONDS is what takes effect.
	 */
	static final int TICK_INTERVAL_MS = 10;
	/**
	 * Number of offset buckets; insertNode maps an offset to a bucket with offset >> 5, so only
	 * offsets 0..255 land in range.
	 */
	static final int BUCKET_COUNT = 8;
	/**
	 * Number of mixer slots; create accepts dispatcher 0 or 1, and close, closeAll and stop scan
	 * exactly two slots.
	 */
	static final int MAX_MIXERS = 2;
	/**
	 * Has the bit pattern 0x11111111, the literal mask the bucket walks use to pick every fourth
	 * bit.
	 */
	static final int LEVEL_MASK = 286331153;
	static final int STEREO_FACTOR = 2;
	static final int RESERVED_87 = 87;
	static final int RESERVED_140 = 140;
	static final int RESERVED_52 = 52;
	/**
	 * Scratch block filled on each mix pass; create sizes it to 512 ints, or 1024 when the stereo
	 * flag is set, because clearing covers twice the frame count in stereo. Null means closed or
	 * never opened, and pump, pumpAll and clearQueue test for that.
	 */
	protected int[] buffer;
	/**
	 * Set from the capacity hint in create and used as the base fill target in pump, before
	 * extraSamples is added.
	 */
	int writePosition;
	/**
	 * Size passed to resizeBuffer; pump grows it when the fill target no longer fits and caps it
	 * at 32768.
	 */
	int bufferLength;
	/**
	 * Zero means the device is usable; otherwise pump and pumpAll return until the stored time
	 * passes, then reopen the device with resizeBuffer.
	 */
	long retryDeadline = 0L;
	/**
	 * Largest shortfall seen during the current two-second window between the previous position
	 * (clock) and the current one.
	 */
	int pendingSamples = 0;
	/**
	 * Countdown in samples until the stream graph is ranked again; each mix pass subtracts its
	 * length, and the count is refilled with a sixteenth of the sample rate when it reaches zero
	 * or below.
	 */
	int delayBalance;
	int latency = 0;
	/**
	 * Set whenever the device is reopened or refreshed, so that the next two-second check only
	 * clears the flag and does not adjust extraSamples from a window that spans the reopen.
	 */
	boolean dirty = true;
	/**
	 * Budget for the bucket walk; once the summed channelCount of the nodes processed reaches it,
	 * the walk stops.
	 */
	int mixLimit = 1070347360;
	/**
	 * Time after which pump and pumpAll run their next latency adjustment; each adjustment moves
	 * it two seconds past the current time.
	 */
	long nextSyncTime = 0L;
	/**
	 * Position reported by getBufferSize at the end of the previous pump, compared with the new
	 * position to measure the drop between calls.
	 */
	int clock = 0;
	/**
	 * Set to the current time at construction and after every mix pass; pump compares it with the
	 * clock to catch up with blocks that were skipped.
	 */
	long lastTickTime = VarStore.currentTimeStamp(177239518) * 2571627240864398375L;
	/**
	 * Added to writePosition to form the fill target; it is derived from the smaller of latency
	 * and pendingSamples, or trimmed so the target fits in the buffer.
	 */
	int extraSamples;
	/**
	 * Root of the stream tree that every mix pass ranks and renders; while it is null, a pass only
	 * clears the target block.
	 */
	AudioStream outputSink = null;
	/**
	 * One singly linked FIFO per bucket, chained through AudioStream.linkedStream. Head and tail must be
	 * set or cleared together. insertNode tests only the tail to decide whether a list is empty.
	 */
	AudioStream[] bucketHeads = new AudioStream[8];
	AudioStream[] bucketTails = new AudioStream[8];
	static String label;

	/**
	 * Hook that opens or reallocates the device buffer at the given size; create, pump and pumpAll
	 * call it, and an exception puts the mixer into the retry wait.
	 */
	protected void resizeBuffer(int newSize, int versionHint) throws Exception
	{
	}

	/**
	 * Swaps the root stream under the instance lock, so a pump already running finishes with the
	 * old root.
	 */
	public final synchronized void setOutputTagged(AudioStream output, byte tag)
	{
		try
		{
			this.outputSink = output;
		}
		catch (RuntimeException e)
		{
			// Runtime failures are passed to FriendsManager.wrapException with a tag naming this
			// method, and the result is rethrown; other methods follow the same pattern.
			throw FriendsManager.wrapException(e, new StringBuilder().append("ay.as(").append(')').toString());
		}
	}

	protected void onStart() throws Exception
	{
	}

	protected void onStop() throws Exception
	{
	}

	public final void markDirty(byte tag)
	{
		try
		{
			this.dirty = true;
		}
		catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, new StringBuilder().append("ay.ap(").append(')').toString());
		}
	}

	/**
	 * Drops samples that were not mixed in time. It takes the count off delayBalance, keeps the
	 * balance from going below zero, and lets the root stream skip the same number of samples so
	 * it stays aligned with the clock.
	 */
	final void advanceDelay(int samples, int flag)
	{
		try
		{
			this.delayBalance -= samples * -2030651933;
			if (-1817298997 * this.delayBalance < 0)
			{
				// One specific flag value makes the method throw here instead of continuing; pump
				// passes other values.
				if (flag == 759178365)
				{
					throw new IllegalStateException();
				}
				this.delayBalance = 0;
			}
			if (null != this.outputSink)
			{
				if (flag == 759178365)
				{
					throw new IllegalStateException();
				}
				this.outputSink.skipSamples(samples);
			}
		}
		catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, new StringBuilder().append("ay.ao(").append(')').toString());
		}
	}

	protected void onReset(int flag)
	{
	}

	/**
	 * Appends a stream to the tail of bucket offset >> 5 and records the offset on it. For
	 * example, offset 100 goes to bucket 3. An offset of 256 or more indexes past the eight
	 * buckets, and the resulting exception is rethrown wrapped.
	 */
	final void insertNode(AudioStream input, int offset, int flags)
	{
		try
		{
			// Nodes are queued into buckets by offset / 32
			int downsampled = offset >> 5;
			// The tail alone decides whether the bucket is empty, so head and tail must always be
			// cleared together.
			if (null == bucketTails[downsampled])
			{
				bucketHeads[downsampled] = input;
			}
			else
			{
				bucketTails[downsampled].linkedStream = input;
			}
			bucketTails[downsampled] = input;
			input.offset = offset;
		}
		catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, new StringBuilder().append("ay.ak(").append(')').toString());
		}
	}

	/**
	 * Marks the mixer dirty and asks the subclass to prepare the device again; if that fails, the
	 * device is reset and pump waits two seconds before reopening it.
	 */
	public final synchronized void refreshTagged(byte alternativeHint)
	{
		try
		{
			this.dirty = true;
			try
			{
				onPrepare(1187453404);
			}
			catch (Exception ex)
			{
				onReset(966714982);
				this.retryDeadline = (VarStore.currentTimeStamp(1838918174) + 2000L) * -5577586570876888041L;
			}
		}
		catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, new StringBuilder().append("ay.al(").append(')').toString());
		}
	}

	/**
	 * Same refresh as refreshTagged, without the wrapping of runtime failures.
	 */
	public final synchronized void reset()
	{
		this.dirty = true;
		try
		{
			onPrepare(1187453404);
		}
		catch (Exception ex)
		{
			onReset(753269692);
			this.retryDeadline = (VarStore.currentTimeStamp(368166127) + 2000L) * -5577586570876888041L;
		}
	}

	/**
	 * The base version reports bufferLength as the current position; a subclass overrides it to
	 * report how much of the device buffer is still filled, and pump compares this with the fill
	 * target.
	 */
	protected int getBufferSize(int versionHint) throws Exception
	{
		try
		{
			return -54160057 * this.bufferLength;
		}
		catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, new StringBuilder().append("ay.az(").append(')').toString());
		}
	}

	protected void onFill() throws Exception
	{
	}

	/**
	 * Renders one block into target the same way mixStatic does, on this instance; only the bit
	 * pattern, mask and budget reading it uses differ.
	 */
	final void mixInto(int[] target, int offset)
	{
		int displacement = offset;
		if (SortHelper.flagged)
		{
			displacement = offset << 1;
		}
		// The target is cleared first, so streams add into silence; in stereo the interleaved
		// block is twice the frame count.
		ArrayUtils2.clearRange(target, 0, displacement);
		this.delayBalance -= -707529257 * offset;
		if (this.outputSink != null && this.delayBalance * -950394039 <= 0)
		{
			this.delayBalance += 982384652 * (EntryOrderComparator.sampleRate * 829857503 >> 4);
			Opcode.resetTree(this.outputSink, 1898951624);
			this.insertNode(this.outputSink, this.outputSink.maxLevel(), 1057799575);
			int consumedTotal = 0;
			int levelBits = 1833910513;
			int levelIndex = 7;
			// Walk the buckets, mixing nodes until the mix limit is reached
			A:
			while (levelBits != 0)
			{
				int baseBit;
				int depth;
				if (levelIndex < 0)
				{
					baseBit = levelIndex & 3;
					depth = -(levelIndex >> 2);
				}
				else
				{
					baseBit = levelIndex;
					depth = 0;
				}
				int branchMask = levelBits >>> baseBit & 0xf9c7abb3;
				B:
				while (true)
				{
					if (0 == branchMask)
					{
						levelIndex--;
						continue A;
					}
					if (0 != (branchMask & 1))
					{
						levelBits &= ~(1 << baseBit);
						AudioStream previous = null;
						AudioStream node = this.bucketHeads[baseBit];
						while (node != null)
						{
							Renderable intermediate = node.owner;
							boolean condition = null == intermediate || intermediate.renderFlags <= depth;
							if (!condition)
							{
								levelBits |= 1 << baseBit;
								previous = node;
								node = node.linkedStream;
							}
							else
							{
								node.running = true;
								int produced = node.channelCount();
								consumedTotal += produced;
								if (intermediate != null)
								{
									intermediate.renderFlags += produced;
								}
								if (consumedTotal >= 746030524 * this.mixLimit)
								{
									break B;
								}
								AudioStream child = node.lastNode();
								if (child != null)
								{
									int baseOffset = node.offset;
									while (null != child)
									{
										this.insertNode(child, baseOffset * child.maxLevel() >> 8, 1057799575);
										child = node.tailNode();
									}
								}
								AudioStream successor = node.linkedStream;
								node.linkedStream = null;
								if (previous == null)
								{
									this.bucketHeads[baseBit] = successor;
								}
								else
								{
									previous.linkedStream = successor;
								}
								if (successor == null)
								{
									this.bucketTails[baseBit] = previous;
								}
								node = successor;
							}
						}
					}
					baseBit += 4;
					depth++;
					branchMask >>>= 4;
				}
				break A;
			}
			for (int idx = 0; idx < 8; idx++)
			{
				AudioStream head = this.bucketHeads[idx];
				this.bucketTails[idx] = null;
				this.bucketHeads[idx] = null;
				while (head != null)
				{
					AudioStream next = head.linkedStream;
					head.linkedStream = null;
					head = next;
				}
			}
		}
		if (this.delayBalance * -1817298997 < 0)
		{
			// Keeps a catch-up larger than the refill from carrying a negative balance into the
			// next pass.
			this.delayBalance = 0;
		}
		if (null != this.outputSink)
		{
			this.outputSink.mixSamples(target, 0, offset);
		}
		this.lastTickTime = VarStore.currentTimeStamp(154810759) * 2571627240864398375L;
	}

	protected void onPrepare(int versionHint) throws Exception
	{
	}

	/**
	 * Sets the factory that create uses to obtain new instances; it must be set before create is
	 * called.
	 */
	public static final void setSourceProvider(Provider renderFlag)
	{
		ConfigDefinition.loader = renderFlag;
	}

	/**
	 * Identical to setSourceProvider.
	 */
	public static final void setSourceProviderAlt(Provider renderFlag)
	{
		ConfigDefinition.loader = renderFlag;
	}

	protected void onRelease() throws Exception
	{
	}

	protected void onSeek(int versionHint) throws Exception
	{
	}

	/**
	 * Same as configureRange: rates outside 8000..48000 throw IllegalArgumentException.
	 */
	public static final void configureUnchecked(int sampleRateInfo, boolean isStereo, int channelHint)
	{
		if (sampleRateInfo >= 8000 && sampleRateInfo <= 48000)
		{
			EntryOrderComparator.sampleRate = sampleRateInfo * 122461471;
			SortHelper.flagged = isStereo;
			Pair.sequence = 645506829 * channelHint;
		}
		else
		{
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Static form of insertNode with the same bucket rule (offset >> 5). Any throwable is rethrown
	 * unchanged through rethrowUnchecked.
	 */
	public static void insertNodeStatic(SoundMixer accumulator, AudioStream descriptor, int lengthInfo)
	{
		try
		{
			if (accumulator == null)
			{
				accumulator.onFlush(lengthInfo);
				return;
			}
			int downsampled = lengthInfo >> 5;
			if (null == accumulator.bucketTails[downsampled])
			{
				accumulator.bucketHeads[downsampled] = descriptor;
			}
			else
			{
				accumulator.bucketTails[downsampled].linkedStream = descriptor;
			}
			accumulator.bucketTails[downsampled] = descriptor;
			descriptor.offset = lengthInfo;
		}
		catch (Throwable throwable)
		{
			throw rethrowUnchecked(throwable);
		}
	}

	/**
	 * Same validation and stores as configure. A positive channel setting later makes create start
	 * the shared scheduled task.
	 */
	public static final void configureRange(int sampleRateInfo, boolean flagged2, int maxChannelOverride)
	{
		if (sampleRateInfo >= 8000 && sampleRateInfo <= 48000)
		{
			EntryOrderComparator.sampleRate = sampleRateInfo * 122461471;
			SortHelper.flagged = flagged2;
			Pair.sequence = 645506829 * maxChannelOverride;
		}
		else
		{
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Builds and registers a mixer. The rate must already be configured, or an
	 * IllegalStateException is thrown, and dispatcher picks one of the two slots. Any failure
	 * after those checks, including a slot that is already taken, goes to client.reportError and
	 * returns a bare SoundMixer whose null buffer makes pump and pumpAll do nothing.
	 */
	public static final SoundMixer create(RequestQueue request, int dispatcher, int capacityHint)
	{
		if (EntryOrderComparator.sampleRate * 829857503 == 0)
		{
			throw new IllegalStateException();
		}
		if (dispatcher >= 0 && dispatcher < 2)
		{
			// The hint is raised to at least one 512-frame block.
			if (capacityHint < 512)
			{
				capacityHint = 512;
			}
			try
			{
				// The instance comes from the provider installed through setSourceProvider, so a
				// subclass chooses the device hooks.
				SoundMixer stream = ConfigDefinition.loader.obtain((byte) 11);
				stream.buffer = new int[(SortHelper.flagged ?2 :1) * 512];
				stream.writePosition = -1856883375 * capacityHint;
				stream.onSetup(1855552909);
				// Rounds the hint down to a multiple of 2048 and adds 2048. A hint of 3000 gives
				// 2048 + 2048 = 4096, and a hint of 512 gives 2048.
				stream.bufferLength = 987333751 * ((capacityHint & ~0x7ff) + 2048);
				// The device buffer never exceeds 32768.
				if (-54160057 * stream.bufferLength > 32768)
				{
					stream.bufferLength = -1036288000;
				}
				stream.resizeBuffer(-54160057 * stream.bufferLength, 535379701);
				// The shared task and its single-thread pool are created only once, by the first
				// create call that runs with a positive channel setting.
				if (Pair.sequence * 332365765 > 0 && null == TypedArray.scratch)
				{
					TypedArray.scratch = new SoundTask();
					FontSpec.scheduler = Executors.newScheduledThreadPool(1);
					FontSpec.scheduler.scheduleAtFixedRate(TypedArray.scratch, 0L, 10L, TimeUnit.MILLISECONDS);
				}
				if (TypedArray.scratch != null)
				{
					// Each slot holds at most one mixer; a second create for the same slot fails
					// and falls into the catch below.
					if (TypedArray.scratch.mixers[dispatcher] != null)
					{
						throw new IllegalArgumentException();
					}
					TypedArray.scratch.mixers[dispatcher] = stream;
				}
				return stream;
			}
			catch (Throwable throwable)
			{
				client.reportError(throwable);
				return new SoundMixer();
			}
		}
		else
		{
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Clears the running mark on a stream, resets its owner's counter, and resets each child in
	 * turn. The children come from lastNode() and then repeated tailNode() calls on the same
	 * parent until it returns null, so the parent's own iteration state drives the loop.
	 */
	static final void clearNode(AudioStream descriptor)
	{
		descriptor.running = false;
		if (null != descriptor.owner)
		{
			descriptor.owner.renderFlags = 0;
		}
		AudioStream current = descriptor.lastNode();
		while (null != current)
		{
			Opcode.resetTree(current, 902755918);
			current = descriptor.tailNode();
		}
	}

	/**
	 * Another synchronized setter for the root stream, identical to setOutput.
	 */
	public final synchronized void setOutputNode(AudioStream descriptor)
	{
		this.outputSink = descriptor;
	}

	/**
	 * The base version returns the current bufferLength.
	 */
	protected int getPosition() throws Exception
	{
		return -54160057 * this.bufferLength;
	}

	/**
	 * Keeps the device buffer filled; the shared task or the caller calls it regularly. In order
	 * it reopens a failed device once its wait is over, measures the drop since the last call,
	 * mixes 512-frame blocks up to the fill target, and every two seconds adjusts extraSamples
	 * from the measured shortfall. Last, it catches up the time base. One specific passLimit value
	 * makes each step return or throw instead.
	 */
	public final synchronized void pump(int passLimit)
	{
		try
		{
			if (this.buffer == null)
			{
				return;
			}
			long now = VarStore.currentTimeStamp(1951453354);
			try
			{
				// A nonzero deadline means an earlier hook failed; the device is reopened only
				// after the two seconds have passed.
				if (this.retryDeadline * 5185856049440234407L != 0L)
				{
					if(passLimit == -1021690478)
					{
						return;
					}
					if (now < 5185856049440234407L * this.retryDeadline)
					{
						if(passLimit == -1021690478)
						{
							throw new IllegalStateException();
						}
						return;
					}
					this.resizeBuffer(-54160057 * this.bufferLength, -1011458627);
					this.retryDeadline = 0L;
					this.dirty = true;
				}
				int pos = this.getBufferSize(838684240);
				int decayed;
				// Records the largest drop from the previous position during the current window; a
				// drop of 600 after an earlier 400 keeps 600.
				if (1434077517 * this.clock - pos > this.pendingSamples * 616967201)
				{
					decayed = (1434077517 * this.clock - pos) * -1705748511;
					this.pendingSamples = decayed;
				}
				// The target is the base fill plus the adjustment; for example 2048 + 300 = 2348
				// frames.
				int target = 1919562673 * this.writePosition + this.extraSamples * -310089541;
				// Holds the target to at most 32256, so that one more block still fits under
				// 32768.
				if(BLOCK_SIZE + target > 32768)
				{
					if(passLimit == -1021690478)
					{
						throw new IllegalStateException();
					}
					target = 32256;
				}
				// When the target no longer fits, the buffer grows (still capped at 32768) and the
				// device is reset and reopened. Mixing then restarts from position 0, and the
				// dirty flag skips the next adjustment.
				if (target + BLOCK_SIZE > -54160057 * this.bufferLength)
				{
					if(passLimit == -1021690478)
					{
						throw new IllegalStateException();
					}
					this.bufferLength += 1712446464;
					if (-54160057 * this.bufferLength > 32768)
					{
						this.bufferLength = -1036288000;
					}
					this.onReset(-20385370);
					this.resizeBuffer(-54160057 * this.bufferLength, -1687017347);
					pos = 0;
					this.dirty = true;
					// When even the largest buffer cannot hold the target, the target becomes one
					// block below the buffer size, and extraSamples is recomputed so that
					// writePosition plus extraSamples equals that target.
					if (target + BLOCK_SIZE > -54160057 * this.bufferLength)
					{
						if(passLimit == -1021690478)
						{
							throw new IllegalStateException();
						}
						target = bufferLength * -54160057 - BLOCK_SIZE;
						decayed = target - writePosition * 1919562673;
						extraSamples = -345400205 * decayed;
					}
				}
				// Mixes one block per pass until the position reaches the target; for example,
				// from position 1000 to a target of 2348 this takes three passes (1000, 1512,
				// 2024), each handed to the device through onFill.
				for (; pos < target; pos += BLOCK_SIZE)
				{
					if(passLimit == -1021690478)
					{
						throw new IllegalStateException();
					}
					SoundMixer.mixStatic(this, this.buffer, BLOCK_SIZE);
					this.onFill();
				}
				if (now > this.nextSyncTime * 1603585666693863197L)
				{
					if(passLimit == -1021690478)
					{
						throw new IllegalStateException();
					}
					// A clean window with no shortfall and no latency means nothing was played, so
					// the device is reset and a retry is scheduled two seconds later.
					if (!this.dirty)
					{
						if(passLimit == -1021690478)
						{
							throw new IllegalStateException();
						}
						if (0 == this.pendingSamples * 616967201 && 0 == 1532170235 * this.latency)
						{
							if(passLimit == -1021690478)
							{
								throw new IllegalStateException();
							}
							this.onReset(970353218);
							this.retryDeadline = -5577586570876888041L * (2000L + now);
							return;
						}
						// The new adjustment is the smaller of the previous latency and the
						// shortfall just measured, so a single spike cannot raise the target by
						// itself; the shortfall then becomes the latency used in the next
						// comparison.
						decayed = Math.min(latency * 1532170235, 616967201 * pendingSamples);
						this.extraSamples = decayed * -345400205;
						this.latency = this.pendingSamples * 1985531283;
					}
					else
					{
						this.dirty = false;
					}
					this.pendingSamples = 0;
					this.nextSyncTime = -4394662604490579147L * (now + 2000L);
				}
				// Saves the position for the drop measurement on the next call.
				this.clock = pos * -982902907;
			}
			catch (Exception ex)
			{
				this.onReset(1745354530);
				this.retryDeadline = (now + 2000L) * -5577586570876888041L;
			}
			try
			{
				// When mixing stalled for more than 500000 time units, no catch-up is done; the
				// base moves up to the current time through the loop condition.
				if (now > this.lastTickTime * 3789706248565879703L + 500000L)
				{
					if(passLimit == -1021690478)
					{
						throw new IllegalStateException();
					}
					now = this.lastTickTime * 3789706248565879703L;
				}
				// For each step of time behind, one block is dropped with advanceDelay, and the
				// base advances by 512000 divided by the rate; at a rate of 22050 each step is
				// 512000 / 22050 = 23 units. Catch-up starts only once the base is more than 5000
				// units behind.
				while (now > this.lastTickTime * 3789706248565879703L + 5000L)
				{
					if(passLimit == -1021690478)
					{
						throw new IllegalStateException();
					}
					this.advanceDelay(BLOCK_SIZE, 67598354);
					// A rate of zero makes this division throw, and the catch below then sets the
					// time base to the current time.
					this.lastTickTime += 2571627240864398375L * (512000 / (EntryOrderComparator.sampleRate * 829857503));
				}
			}
			catch (Exception ex)
			{
				this.lastTickTime = 2571627240864398375L * now;
			}
		}
		catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, new StringBuilder().append("ay.ax(").append(')').toString());
		}
	}

	/**
	 * Same cycle as pump, without the passLimit checks and without wrapping runtime failures.
	 */
	public final synchronized void pumpAll()
	{
		if (this.buffer == null)
		{
			return;
		}
		long now = VarStore.currentTimeStamp(234811547);
		try
		{
			if (this.retryDeadline * 5185856049440234407L != 0L)
			{
				if (now < 5185856049440234407L * this.retryDeadline)
				{
					return;
				}
				this.resizeBuffer(-54160057 * this.bufferLength, -1792628524);
				this.retryDeadline = 0L;
				this.dirty = true;
			}
			int pos = this.getBufferSize(-367825526);
			int decayed;
			if (1434077517 * this.clock - pos > this.pendingSamples * 616967201)
			{
				decayed = (1434077517 * this.clock - pos) * -1705748511;
				this.pendingSamples = decayed;
			}
			int target = 1919562673 * this.writePosition + this.extraSamples * -310089541;
			if (BLOCK_SIZE + target > 32768)
			{
				target = 32256;
			}
			if (target + BLOCK_SIZE > -54160057 * this.bufferLength)
			{
				this.bufferLength += 1712446464;
				if (-54160057 * this.bufferLength > 32768)
				{
					this.bufferLength = -1036288000;
				}
				this.onReset(1779955942);
				this.resizeBuffer(-54160057 * this.bufferLength, 522064780);
				pos = 0;
				this.dirty = true;
				if (target + BLOCK_SIZE > -54160057 * this.bufferLength)
				{
					target = this.bufferLength * -54160057 - BLOCK_SIZE;
					this.extraSamples = -345400205 * (target - this.writePosition * 1919562673);
				}
			}
			for (; pos < target; pos += BLOCK_SIZE)
			{
				SoundMixer.mixStatic(this, this.buffer, BLOCK_SIZE);
				this.onFill();
			}
			if (now > this.nextSyncTime * 1603585666693863197L)
			{
				if (!this.dirty)
				{
					if (0 == this.pendingSamples * 616967201 && 0 == 1532170235 * this.latency)
					{
						this.onReset(528455503);
						this.retryDeadline = -5577586570876888041L * (2000L + now);
						return;
					}
					decayed = Math.min(latency * 1532170235, 616967201 * pendingSamples);
					this.extraSamples = decayed * -345400205;
					this.latency = this.pendingSamples * 1985531283;
				}
				else
				{
					this.dirty = false;
				}
				this.pendingSamples = 0;
				this.nextSyncTime = -4394662604490579147L * (now + 2000L);
			}
			this.clock = pos * -982902907;
		}
		catch (Exception ex)
		{
			this.onReset(1991156292);
			this.retryDeadline = (now + 2000L) * -5577586570876888041L;
		}
		try
		{
			if (now > this.lastTickTime * 3789706248565879703L + 500000L)
			{
				now = this.lastTickTime * 3789706248565879703L;
			}
			while (now > this.lastTickTime * 3789706248565879703L + 5000L)
			{
				this.advanceDelay(BLOCK_SIZE, 75200714);
				this.lastTickTime += 2571627240864398375L * (512000 / (EntryOrderComparator.sampleRate * 829857503));
			}
		}
		catch (Exception ex)
		{
			this.lastTickTime = 2571627240864398375L * now;
		}
	}

	/**
	 * Sets dirty without taking the instance lock.
	 */
	public final void flagDirty()
	{
		this.dirty = true;
	}

	/**
	 * Renders one block into samples, given a non-null accumulator. Every sixteenth of a second of
	 * output (when delayBalance runs out), it re-ranks the stream tree: the root and then its
	 * descendants are queued into buckets by offset and taken from the highest bucket down within
	 * the mixLimit budget. It then leaves the buckets empty, and the root renders the block
	 * through mixSamples.
	 */
	public static void mixStatic(SoundMixer accumulator, int[] samples, int lengthInfo)
	{
		if (accumulator == null)
		{
			accumulator.mixOut(samples, lengthInfo);
		}
		else
		{
			int displacement = lengthInfo;
			if (SortHelper.flagged)
			{
				displacement = lengthInfo << 1;
			}
			ArrayUtils2.clearRange(samples, 0, displacement);
			accumulator.delayBalance -= -2030651933 * lengthInfo;
			if (accumulator.outputSink != null && accumulator.delayBalance * -1817298997 <= 0)
			{
				// Refills the countdown with rate >> 4 samples, a sixteenth of a second; at 22050
				// Hz that is 1378.
				accumulator.delayBalance += -2030651933 * (EntryOrderComparator.sampleRate * 829857503 >> 4);
				Opcode.resetTree(accumulator.outputSink, 1940879557);
				// The root is queued at its own maxLevel, so a level of 200 puts it in bucket 200
				// >> 5 = 6.
				accumulator.insertNode(accumulator.outputSink, accumulator.outputSink.maxLevel(), 1057799575);
				int consumedTotal = 0;
				// Starts with all eight bucket bits set, one bit per bucket that may still hold
				// streams to rank.
				int levelBits = 255;
				int levelIndex = 7;
				A:
				while (levelBits != 0)
				{
					int baseBit;
					int depth;
					// Non-negative indices visit buckets 7 down to 0 with depth 0. Negative
					// indices revisit buckets 3..0 with a higher depth: -1 gives bucket 3 at depth
					// 1, -4 gives bucket 0 at depth 1, -5 gives bucket 3 at depth 2.
					if (levelIndex < 0)
					{
						baseBit = levelIndex & 3;
						depth = -(levelIndex >> 2);
					}
					else
					{
						baseBit = levelIndex;
						depth = 0;
					}
					// The mask keeps every fourth bit starting at baseBit, so one pass visits
					// baseBit, then baseBit + 4 at one more depth. From bucket 3 the pass visits
					// bucket 3 at depth 0 and bucket 7 at depth 1.
					int branchMask = levelBits >>> baseBit & 0x11111111;
					B:
					while (true)
					{
						if (0 == branchMask)
						{
							levelIndex--;
							continue A;
						}
						if (0 != (branchMask & 1))
						{
							levelBits &= ~(1 << baseBit);
							AudioStream previous = null;
							AudioStream node = accumulator.bucketHeads[baseBit];
							while (node != null)
							{
								Renderable intermediate = node.owner;
								// A stream whose owner already counts more than the current depth
								// is skipped. Its bucket bit is set again, so a later, deeper pass
								// comes back for it.
								boolean condition = null == intermediate || intermediate.renderFlags <= depth;
								if (!condition)
								{
									levelBits |= 1 << baseBit;
									previous = node;
									node = node.linkedStream;
								}
								else
								{
									node.running = true;
									// The stream's channel count is charged both to the running
									// total and to its owner, which makes later streams of the
									// same owner wait for a deeper pass.
									int produced = node.channelCount();
									consumedTotal += produced;
									if (intermediate != null)
									{
										intermediate.renderFlags += produced;
									}
									// Once the budget is reached, the inner loop exits and the
									// labeled loop ends right after it; streams still queued are
									// then dropped by the clearing loop below.
									if (consumedTotal >= -1037051381 * accumulator.mixLimit)
									{
										break B;
									}
									AudioStream child = node.lastNode();
									if (child != null)
									{
										int baseOffset = node.offset;
										// Each child is queued at the parent offset scaled by its
										// own level over 256. For example, parent offset 200 with
										// child level 128 gives 200 * 128 >> 8 = 100, which is
										// bucket 3.
										while (null != child)
										{
											accumulator.insertNode(child, baseOffset * child.maxLevel() >> 8, 1057799575);
											child = node.tailNode();
										}
									}
									// Unlinks the processed stream. The tail is pulled back to the
									// previous stream when the last one is removed, keeping head
									// and tail consistent for insertNode.
									AudioStream successor = node.linkedStream;
									node.linkedStream = null;
									if (previous == null)
									{
										accumulator.bucketHeads[baseBit] = successor;
									}
									else
									{
										previous.linkedStream = successor;
									}
									if (successor == null)
									{
										accumulator.bucketTails[baseBit] = previous;
									}
									node = successor;
								}
							}
						}
						baseBit += 4;
						depth++;
						branchMask >>>= 4;
					}
					break A;
				}
				// Empties every bucket and cuts each link, so streams left over from a stopped
				// walk are not chained into the next rebuild.
				for (int idx = 0; idx < 8; idx++)
				{
					AudioStream head = accumulator.bucketHeads[idx];
					accumulator.bucketTails[idx] = null;
					accumulator.bucketHeads[idx] = null;
					while (head != null)
					{
						AudioStream next = head.linkedStream;
						head.linkedStream = null;
						head = next;
					}
				}
			}
			if (accumulator.delayBalance * -1817298997 < 0)
			{
				accumulator.delayBalance = 0;
			}
			if (null != accumulator.outputSink)
			{
				// The root renders the whole block into the cleared buffer, whether or not the
				// tree was ranked on this pass.
				accumulator.outputSink.mixSamples(samples, 0, lengthInfo);
			}
			// Records when this pass ran, for the catch-up loop in pump.
			accumulator.lastTickTime = VarStore.currentTimeStamp(1881990268) * 2571627240864398375L;
		}
	}

	/**
	 * Same as flagDirty.
	 */
	public final void flagDirtyAlt()
	{
		this.dirty = true;
	}

	/**
	 * Static form of insertNode for a given mixer, with the same bucket rule and no wrapping of
	 * failures.
	 */
	public static void insertNodeAt(SoundMixer accumulator, AudioStream descriptor, int lengthInfo)
	{
		int downsampled = lengthInfo >> 5;
		if (null == accumulator.bucketTails[downsampled])
		{
			accumulator.bucketHeads[downsampled] = descriptor;
		}
		else
		{
			accumulator.bucketTails[downsampled].linkedStream = descriptor;
		}
		accumulator.bucketTails[downsampled] = descriptor;
		descriptor.offset = lengthInfo;
	}

	protected void onEnd2()
	{
	}

	/**
	 * Same refresh sequence as reset.
	 */
	public final synchronized void resetSilently()
	{
		this.dirty = true;
		try
		{
			onPrepare(1187453404);
		}
		catch (Exception ex)
		{
			onReset(-276018709);
			this.retryDeadline = (VarStore.currentTimeStamp(319828463) + 2000) * -5577586570876888041L;
		}
	}

	/**
	 * Same refresh sequence as reset.
	 */
	public final synchronized void resetAlt()
	{
		this.dirty = true;
		try
		{
			onPrepare(1187453404);
		}
		catch (Exception ex)
		{
			onReset(349486448);
			this.retryDeadline = (VarStore.currentTimeStamp(113359711) + 2000) * -5577586570876888041L;
		}
	}

	/**
	 * Frees this mixer's slot and, when both slots are empty, stops the shared scheduler and drops
	 * the shared task so the next create starts them again. It then resets the device and nulls
	 * the buffer, which turns later pumps into no-ops.
	 */
	public final synchronized void close()
	{
		if (null != TypedArray.scratch)
		{
			// Stays true only when no slot holds a mixer once this one has been removed.
			boolean flag = true;
			for (int idx = 0; idx < 2; ++idx)
			{
				boolean ownsSlot = TypedArray.scratch.mixers[idx] == this;
				if (ownsSlot)
				{
					TypedArray.scratch.mixers[idx] = null;
				}
				if (TypedArray.scratch.mixers[idx] != null)
				{
					flag = false;
				}
			}
			if (flag)
			{
				FontSpec.scheduler.shutdownNow();
				FontSpec.scheduler = null;
				TypedArray.scratch = null;
			}
		}
		onReset(1983648386);
		this.buffer = null;
	}

	/**
	 * Same block rendering as mixStatic.
	 */
	public static void mixStaticAlt(SoundMixer accumulator, int[] samples, int lengthInfo)
	{
		if (accumulator == null)
		{
			accumulator.mixOutAlt(samples, lengthInfo);
		}
		else
		{
			int displacement = lengthInfo;
			if (SortHelper.flagged)
			{
				displacement = lengthInfo << 1;
			}
			ArrayUtils2.clearRange(samples, 0, displacement);
			accumulator.delayBalance -= -2030651933 * lengthInfo;
			if (accumulator.outputSink != null && accumulator.delayBalance * -1817298997 <= 0)
			{
				accumulator.delayBalance += -2030651933 * (EntryOrderComparator.sampleRate * 829857503 >> 4);
				Opcode.resetTree(accumulator.outputSink, 1298654584);
				accumulator.insertNode(accumulator.outputSink, accumulator.outputSink.maxLevel(), 1057799575);
				int consumedTotal = 0;
				int levelBits = 255;
				int levelIndex = 7;
				A:
				while (levelBits != 0)
				{
					int baseBit;
					int depth;
					if (levelIndex < 0)
					{
						baseBit = levelIndex & 3;
						depth = -(levelIndex >> 2);
					}
					else
					{
						baseBit = levelIndex;
						depth = 0;
					}
					int branchMask = levelBits >>> baseBit & 0x11111111;
					B:
					while (true)
					{
						if (0 == branchMask)
						{
							levelIndex--;
							continue A;
						}
						if (0 != (branchMask & 1))
						{
							levelBits &= ~(1 << baseBit);
							AudioStream previous = null;
							AudioStream node = accumulator.bucketHeads[baseBit];
							while (node != null)
							{
								Renderable intermediate = node.owner;
								boolean condition = null == intermediate || intermediate.renderFlags <= depth;
								if (!condition)
								{
									levelBits |= 1 << baseBit;
									previous = node;
									node = node.linkedStream;
								}
								else
								{
									node.running = true;
									int produced = node.channelCount();
									consumedTotal += produced;
									if (intermediate != null)
									{
										intermediate.renderFlags += produced;
									}
									if (consumedTotal >= -1037051381 * accumulator.mixLimit)
									{
										break B;
									}
									AudioStream child = node.lastNode();
									if (child != null)
									{
										int baseOffset = node.offset;
										while (null != child)
										{
											accumulator.insertNode(child, baseOffset * child.maxLevel() >> 8, 1057799575);
											child = node.tailNode();
										}
									}
									AudioStream successor = node.linkedStream;
									node.linkedStream = null;
									if (previous == null)
									{
										accumulator.bucketHeads[baseBit] = successor;
									}
									else
									{
										previous.linkedStream = successor;
									}
									if (successor == null)
									{
										accumulator.bucketTails[baseBit] = previous;
									}
									node = successor;
								}
							}
						}
						baseBit += 4;
						depth++;
						branchMask >>>= 4;
					}
					break A;
				}
				for (int idx = 0; idx < 8; idx++)
				{
					AudioStream head = accumulator.bucketHeads[idx];
					accumulator.bucketTails[idx] = null;
					accumulator.bucketHeads[idx] = null;
					while (head != null)
					{
						AudioStream next = head.linkedStream;
						head.linkedStream = null;
						head = next;
					}
				}
			}
			if (accumulator.delayBalance * -1817298997 < 0)
			{
				accumulator.delayBalance = 0;
			}
			if (null != accumulator.outputSink)
			{
				accumulator.outputSink.mixSamples(samples, 0, lengthInfo);
			}
			accumulator.lastTickTime = VarStore.currentTimeStamp(1575687945) * 2571627240864398375L;
		}
	}

	/**
	 * Same release as close, but only for passLimit values above 1204045591; smaller values return
	 * early and leave the slot, the device and the buffer as they were.
	 */
	public final synchronized void stop(int passLimit)
	{
		try
		{
			if (null != TypedArray.scratch)
			{
				if(passLimit <= 1204045591)
				{
					return;
				}
				boolean flag = true;
				for (int idx = 0; idx < 2; ++idx)
				{
					if(passLimit <= 1204045591)
					{
						return;
					}
					boolean ownsSlot = TypedArray.scratch.mixers[idx] == this;
					if (ownsSlot)
					{
						TypedArray.scratch.mixers[idx] = null;
					}
					if (TypedArray.scratch.mixers[idx] != null)
					{
						flag = false;
					}
				}
				if (flag)
				{
					if(passLimit <= 1204045591)
					{
						throw new IllegalStateException();
					}
					FontSpec.scheduler.shutdownNow();
					FontSpec.scheduler = null;
					TypedArray.scratch = null;
				}
			}
			this.onReset(498990021);
			this.buffer = null;
		}
		catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, new StringBuilder().append("ay.aq(").append(')').toString());
		}
	}

	/**
	 * Renders one block on this instance with the same bucket walk, mask and budget as mixStatic.
	 */
	final void mixIntoLow(int[] target, int offset)
	{
		int displacement = offset;
		if (SortHelper.flagged)
		{
			displacement = offset << 1;
		}
		ArrayUtils2.clearRange(target, 0, displacement);
		this.delayBalance -= -2030651933 * offset;
		if (this.outputSink != null && this.delayBalance * -1817298997 <= 0)
		{
			this.delayBalance += (829857503 * EntryOrderComparator.sampleRate >> 4) * -2030651933;
			Opcode.resetTree(this.outputSink, 1010908579);
			this.insertNode(this.outputSink, this.outputSink.maxLevel(), 1057799575);
			int consumedTotal = 0;
			int levelBits = 255;
			int levelIndex = 7;
			A:
			while (levelBits != 0)
			{
				int baseBit;
				int depth;
				if (levelIndex < 0)
				{
					baseBit = levelIndex & 3;
					depth = -(levelIndex >> 2);
				}
				else
				{
					baseBit = levelIndex;
					depth = 0;
				}
				int branchMask = levelBits >>> baseBit & 0x11111111;
				B:
				while (true)
				{
					if (0 == branchMask)
					{
						levelIndex--;
						continue A;
					}
					if (0 != (branchMask & 1))
					{
						levelBits &= ~(1 << baseBit);
						AudioStream previous = null;
						AudioStream node = this.bucketHeads[baseBit];
						while (node != null)
						{
							Renderable intermediate = node.owner;
							boolean condition = null == intermediate || intermediate.renderFlags <= depth;
							if (!condition)
							{
								levelBits |= 1 << baseBit;
								previous = node;
								node = node.linkedStream;
							}
							else
							{
								node.running = true;
								int produced = node.channelCount();
								consumedTotal += produced;
								if (intermediate != null)
								{
									intermediate.renderFlags += produced;
								}
								if (consumedTotal >= -1037051381 * this.mixLimit)
								{
									break B;
								}
								AudioStream child = node.lastNode();
								if (child != null)
								{
									int baseOffset = node.offset;
									while (null != child)
									{
										this.insertNode(child, baseOffset * child.maxLevel() >> 8, 1057799575);
										child = node.tailNode();
									}
								}
								AudioStream successor = node.linkedStream;
								node.linkedStream = null;
								if (previous == null)
								{
									this.bucketHeads[baseBit] = successor;
								}
								else
								{
									previous.linkedStream = successor;
								}
								if (successor == null)
								{
									this.bucketTails[baseBit] = previous;
								}
								node = successor;
							}
						}
					}
					baseBit += 4;
					depth++;
					branchMask >>>= 4;
				}
				break A;
			}
			for (int idx = 0; idx < 8; idx++)
			{
				AudioStream head = this.bucketHeads[idx];
				this.bucketTails[idx] = null;
				this.bucketHeads[idx] = null;
				while (head != null)
				{
					AudioStream next = head.linkedStream;
					head.linkedStream = null;
					head = next;
				}
			}
		}
		if (this.delayBalance * -1817298997 < 0)
		{
			this.delayBalance = 0;
		}
		if (null != this.outputSink)
		{
			this.outputSink.mixSamples(target, 0, offset);
		}
		this.lastTickTime = VarStore.currentTimeStamp(2054809559) * 2571627240864398375L;
	}

	/**
	 * Identical to mixIntoLow.
	 */
	final void mixIntoAlt(int[] target, int offset)
	{
		int displacement = offset;
		if (SortHelper.flagged)
		{
			displacement = offset << 1;
		}
		ArrayUtils2.clearRange(target, 0, displacement);
		this.delayBalance -= -2030651933 * offset;
		if (this.outputSink != null && this.delayBalance * -1817298997 <= 0)
		{
			this.delayBalance += (829857503 * EntryOrderComparator.sampleRate >> 4) * -2030651933;
			Opcode.resetTree(this.outputSink, 2091575967);
			this.insertNode(this.outputSink, this.outputSink.maxLevel(), 1057799575);
			int consumedTotal = 0;
			int levelBits = 255;
			int levelIndex = 7;
			A:
			while (levelBits != 0)
			{
				int baseBit;
				int depth;
				if (levelIndex < 0)
				{
					baseBit = levelIndex & 3;
					depth = -(levelIndex >> 2);
				}
				else
				{
					baseBit = levelIndex;
					depth = 0;
				}
				int branchMask = levelBits >>> baseBit & 0x11111111;
				B:
				while (true)
				{
					if (0 == branchMask)
					{
						levelIndex--;
						continue A;
					}
					if (0 != (branchMask & 1))
					{
						levelBits &= ~(1 << baseBit);
						AudioStream previous = null;
						AudioStream node = this.bucketHeads[baseBit];
						while (node != null)
						{
							Renderable intermediate = node.owner;
							boolean condition = null == intermediate || intermediate.renderFlags <= depth;
							if (!condition)
							{
								levelBits |= 1 << baseBit;
								previous = node;
								node = node.linkedStream;
							}
							else
							{
								node.running = true;
								int produced = node.channelCount();
								consumedTotal += produced;
								if (intermediate != null)
								{
									intermediate.renderFlags += produced;
								}
								if (consumedTotal >= -1037051381 * this.mixLimit)
								{
									break B;
								}
								AudioStream child = node.lastNode();
								if (child != null)
								{
									int baseOffset = node.offset;
									while (null != child)
									{
										this.insertNode(child, baseOffset * child.maxLevel() >> 8, 1057799575);
										child = node.tailNode();
									}
								}
								AudioStream successor = node.linkedStream;
								node.linkedStream = null;
								if (previous == null)
								{
									this.bucketHeads[baseBit] = successor;
								}
								else
								{
									previous.linkedStream = successor;
								}
								if (successor == null)
								{
									this.bucketTails[baseBit] = previous;
								}
								node = successor;
							}
						}
					}
					baseBit += 4;
					depth++;
					branchMask >>>= 4;
				}
				break A;
			}
			for (int idx = 0; idx < 8; idx++)
			{
				AudioStream head = this.bucketHeads[idx];
				this.bucketTails[idx] = null;
				this.bucketHeads[idx] = null;
				while (head != null)
				{
					AudioStream next = head.linkedStream;
					head.linkedStream = null;
					head = next;
				}
			}
		}
		if (this.delayBalance * -1817298997 < 0)
		{
			this.delayBalance = 0;
		}
		if (null != this.outputSink)
		{
			this.outputSink.mixSamples(target, 0, offset);
		}
		this.lastTickTime = VarStore.currentTimeStamp(965356549) * 2571627240864398375L;
	}

	/**
	 * Hook with no body in this class.
	 */
	protected void onTick(int versionHint) throws Exception
	{
	}

	/**
	 * Instance form of insertNode, without the wrapping of runtime failures.
	 */
	final void insertNodeLinked(AudioStream descriptor, int lengthInfo)
	{
		int downsampled = lengthInfo >> 5;
		if (null == this.bucketTails[downsampled])
		{
			this.bucketHeads[downsampled] = descriptor;
		}
		else
		{
			this.bucketTails[downsampled].linkedStream = descriptor;
		}
		this.bucketTails[downsampled] = descriptor;
		descriptor.offset = lengthInfo;
	}

	public static void setVolume(ActorState renderContext, int level)
	{
		if (renderContext == null)
		{
			renderContext.applyVolume(level);
		}
		renderContext.volume = level * 111053777;
	}

	/**
	 * Identical to insertNodeLinked.
	 */
	final void insertNodeAlt(AudioStream descriptor, int lengthInfo)
	{
		int downsampled = lengthInfo >> 5;
		if (null == this.bucketTails[downsampled])
		{
			this.bucketHeads[downsampled] = descriptor;
		}
		else
		{
			this.bucketTails[downsampled].linkedStream = descriptor;
		}
		this.bucketTails[downsampled] = descriptor;
		descriptor.offset = lengthInfo;
	}

	protected void onSetup(int versionHint) throws Exception
	{
	}

	/**
	 * Synchronized setter for the root stream; mix passes read it on each block.
	 */
	public final synchronized void setOutput(AudioStream voiceNode)
	{
		this.outputSink = voiceNode;
	}

	protected void onFlush(int renderFlag) throws Exception
	{
	}

	/**
	 * Same as setSourceProvider.
	 */
	public static final void setSourceProviderStatic(Provider loader)
	{
		ConfigDefinition.loader = loader;
	}

	protected void onRefill(int versionHint) throws Exception
	{
	}

	/**
	 * Same release sequence as close.
	 */
	public final synchronized void closeAll()
	{
		if (null != TypedArray.scratch)
		{
			boolean flag = true;
			for (int idx = 0; idx < 2; ++idx)
			{
				boolean ownsSlot = TypedArray.scratch.mixers[idx] == this;
				if (ownsSlot)
				{
					TypedArray.scratch.mixers[idx] = null;
				}
				if (TypedArray.scratch.mixers[idx] != null)
				{
					flag = false;
				}
			}
			if (flag)
			{
				FontSpec.scheduler.shutdownNow();
				FontSpec.scheduler = null;
				TypedArray.scratch = null;
			}
		}
		onReset(1530981842);
		this.buffer = null;
	}

	/**
	 * Protected so that instances come from create through the provider; a bare instance has a
	 * null buffer until create fills it in.
	 */
	protected SoundMixer()
	{
	}

	protected void onInit() throws Exception
	{
	}

	protected void onBegin() throws Exception
	{
	}

	protected void onPause() throws Exception
	{
	}

	protected void onExit() throws Exception
	{
	}

	/**
	 * The base version returns the current bufferLength, like getPosition.
	 */
	protected int getLength() throws Exception
	{
		return -54160057 * this.bufferLength;
	}

	/**
	 * Checks that the rate is within 8000..48000, for example 4000 throws
	 * IllegalArgumentException, and stores it with the stereo flag and the channel setting for
	 * create and the mix passes.
	 */
	public static final void configure(int sampleRateInfo, boolean isStereo, int channelHint)
	{
		if (sampleRateInfo >= 8000 && sampleRateInfo <= 48000)
		{
			EntryOrderComparator.sampleRate = sampleRateInfo * 122461471;
			SortHelper.flagged = isStereo;
			Pair.sequence = 645506829 * channelHint;
		}
		else
		{
			throw new IllegalArgumentException();
		}
	}

	protected void onClear()
	{
	}

	public final synchronized void setOutputChannel(AudioStream outputNode)
	{
		this.outputSink = outputNode;
	}

	protected void onResume() throws Exception
	{
	}

	protected void onEnd() throws Exception
	{
	}

	protected void onDestroy() throws Exception
	{
	}

	/**
	 * Returns base times 8, truncated through float arithmetic; multiplier does not affect the
	 * result. For example, base 3 gives 24.
	 */
	public static int scale(int base, int multiplier)
	{
		try
		{
			return (int) (8f * base);
		}
		catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, new StringBuilder().append("ay.al(").append(')').toString());
		}
	}

	/**
	 * Acts only while this mixer has no buffer; it then empties the client mixer's active stream
	 * list while holding that mixer's lock.
	 */
	public void clearQueue()
	{
		if (buffer == null)
		{
			AudioMixer audioMixer = ClientHost.clientInstance.getAudioMixer();
			synchronized (audioMixer)
			{
				audioMixer.getActiveStreams().clear();
			}
		}
	}

	/**
	 * Renders a block with the same bucket walk as mixStatic, except that streams are queued by
	 * minLevel and children come from prevNode() followed by siblingNode().
	 */
	final void mixOut(int[] target, int offset)
	{
		int displacement = offset;
		if (SortHelper.flagged)
		{
			displacement = offset << 1;
		}
		ArrayUtils2.clearRange(target, 0, displacement);
		this.mixLimit = this.latency - -2030651933 * offset;
		if (this.outputSink != null && this.latency * -1817298997 <= 0)
		{
			this.mixLimit = this.writePosition + (829857503 * EntryOrderComparator.sampleRate >> 4) * -2030651933;
			Opcode.resetTree(this.outputSink, 1940879557);
			this.insertNode(this.outputSink, this.outputSink.minLevel(), 1057799575);
			int consumedTotal = 0;
			int levelBits = 255;
			int levelIndex = 7;
			A:
			while (levelBits != 0)
			{
				int baseBit;
				int depth;
				if (levelIndex < 0)
				{
					baseBit = levelIndex & 3;
					depth = -(levelIndex >> 2);
				}
				else
				{
					baseBit = levelIndex;
					depth = 0;
				}
				int branchMask = levelBits >>> baseBit & 0x11111111;
				B:
				while (true)
				{
					if (0 == branchMask)
					{
						levelIndex--;
						continue A;
					}
					if (0 != (branchMask & 1))
					{
						levelBits &= ~(1 << baseBit);
						AudioStream previous = null;
						AudioStream node = this.bucketHeads[baseBit];
						while (node != null)
						{
							Renderable intermediate = node.owner;
							boolean condition = null == intermediate || intermediate.renderFlags <= depth;
							if (!condition)
							{
								levelBits |= 1 << baseBit;
								previous = node;
								node = node.linkedStream;
							}
							else
							{
								node.running = true;
								int produced = node.channelCount();
								consumedTotal += produced;
								if (intermediate != null)
								{
									intermediate.renderFlags += produced;
								}
								if (consumedTotal >= -1037051381 * this.mixLimit)
								{
									break B;
								}
								AudioStream child = node.prevNode();
								if (child != null)
								{
									int baseOffset = node.offset;
									while (null != child)
									{
										this.insertNode(child, baseOffset * child.minLevel() >> 8, 1057799575);
										child = node.siblingNode();
									}
								}
								AudioStream successor = node.linkedStream;
								node.linkedStream = null;
								if (previous == null)
								{
									this.bucketHeads[baseBit] = successor;
								}
								else
								{
									previous.linkedStream = successor;
								}
								if (successor == null)
								{
									this.bucketTails[baseBit] = previous;
								}
								node = successor;
							}
						}
					}
					baseBit += 4;
					depth++;
					branchMask >>>= 4;
				}
				break A;
			}
			for (int idx = 0; idx < 8; idx++)
			{
				AudioStream head = this.bucketHeads[idx];
				this.bucketHeads[idx] = null;
				this.bucketHeads[idx] = null;
				while (head != null)
				{
					AudioStream next = head.linkedStream;
					head.linkedStream = null;
					head = next;
				}
			}
		}
		if (this.clock * -1817298997 < 0)
		{
			this.pendingSamples = 0;
		}
		if (null != this.outputSink)
		{
			this.outputSink.mixSamples(target, 0, offset);
		}
		this.nextSyncTime = VarStore.currentTimeStamp(1881990268) * 2571627240864398375L;
	}

	/**
	 * Renders a block with a bucket walk like mixStatic. It starts each bucket from bucketTails,
	 * charges sampleRate() instead of channelCount(), and hands the result to writeBlock.
	 */
	final void mixOutAlt(int[] target, int offset)
	{
		int displacement = offset;
		if (SortHelper.flagged)
		{
			displacement = offset << 1;
		}
		ArrayUtils2.clearRange(target, 0, displacement);
		this.writePosition = this.pendingSamples - -2030651933 * offset;
		if (this.outputSink != null && this.latency * -1817298997 <= 0)
		{
			this.latency = this.pendingSamples + (829857503 * EntryOrderComparator.sampleRate >> 4) * -2030651933;
			Opcode.resetTree(this.outputSink, 1298654584);
			this.insertNode(this.outputSink, this.outputSink.minLevel(), 1057799575);
			int consumedTotal = 0;
			int levelBits = 255;
			int levelIndex = 7;
			A:
			while (levelBits != 0)
			{
				int baseBit;
				int depth;
				if (levelIndex < 0)
				{
					baseBit = levelIndex & 3;
					depth = -(levelIndex >> 2);
				}
				else
				{
					baseBit = levelIndex;
					depth = 0;
				}
				int branchMask = levelBits >>> baseBit & 0x11111111;
				B:
				while (true)
				{
					if (0 == branchMask)
					{
						levelIndex--;
						continue A;
					}
					if (0 != (branchMask & 1))
					{
						levelBits &= ~(1 << baseBit);
						AudioStream previous = null;
						AudioStream node = this.bucketTails[baseBit];
						while (node != null)
						{
							Renderable intermediate = node.owner;
							boolean condition = null == intermediate || intermediate.renderFlags <= depth;
							if (!condition)
							{
								levelBits |= 1 << baseBit;
								previous = node;
								node = node.linkedStream;
							}
							else
							{
								node.running = true;
								int produced = node.sampleRate();
								consumedTotal += produced;
								if (intermediate != null)
								{
									intermediate.renderFlags += produced;
								}
								if (consumedTotal >= -1037051381 * this.latency)
								{
									break B;
								}
								AudioStream child = node.tailNode();
								if (child != null)
								{
									int baseOffset = node.offset;
									while (null != child)
									{
										this.insertNode(child, baseOffset * child.minLevel() >> 8, 1057799575);
										child = node.tailNode();
									}
								}
								AudioStream successor = node.linkedStream;
								node.linkedStream = null;
								if (previous == null)
								{
									this.bucketHeads[baseBit] = successor;
								}
								else
								{
									previous.linkedStream = successor;
								}
								if (successor == null)
								{
									this.bucketHeads[baseBit] = previous;
								}
								node = successor;
							}
						}
					}
					baseBit += 4;
					depth++;
					branchMask >>>= 4;
				}
				break A;
			}
			for (int idx = 0; idx < 8; idx++)
			{
				AudioStream head = this.bucketTails[idx];
				this.bucketHeads[idx] = null;
				this.bucketHeads[idx] = null;
				while (head != null)
				{
					AudioStream next = head.linkedStream;
					head.linkedStream = null;
					head = next;
				}
			}
		}
		if (this.bufferLength * -1817298997 < 0)
		{
			this.delayBalance = 0;
		}
		if (null != this.outputSink)
		{
			this.outputSink.writeBlock(target, 0, offset);
		}
		this.retryDeadline = VarStore.currentTimeStamp(1575687945) * 2571627240864398375L;
	}

	/**
	 * Throws any throwable, checked or not, without declaring it: the cast to the type parameter
	 * is erased at run time. The return type lets callers write throw rethrowUnchecked(t) so the
	 * compiler sees the path end.
	 */
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T
	{
		throw (T)throwable;
	}
}
