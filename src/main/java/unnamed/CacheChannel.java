/*
 * Mixes a queue of ObjectFactory entries into an audio buffer, alongside an AudioMixer that holds
 * SampleBuffers already handed off. Each mix or advance call runs the mixer first. It then walks
 * the queue, skipping entries that Counted.isFinished reports done, and cuts the request into
 * pieces no longer than the entry's remaining count, asking store.continueFill between pieces
 * whether to stop. For entries whose store flags have bit 0x4 set and whose flagState is negative,
 * the paced helpers replace the entry's SampleBuffer at each phase boundary and hand the outgoing
 * buffer to the mixer once it is exhausted. The node methods walk the same queue and return only
 * entries that have a stream.
 */
package unnamed;

public class CacheChannel extends AudioStream {
	/**
	 * Receives outgoing SampleBuffers once they report isExhausted, and is mixed or advanced ahead
	 * of the queued entries on every call.
	 */
	AudioMixer		mixer;
	/**
	 * Walked with first and then next by the node and mixing methods; the node methods skip
	 * entries whose stream is null.
	 */
	LinkedDeque	queue = new LinkedDeque();
	/**
	 * Supplies the per-index flags, blockSizes and channelModes arrays and the applyState step,
	 * and through isFinished and continueFill decides when an entry stops.
	 */
	Counted	store;
	static final int	capacity = 200;
	static final String MAIN_FILE_CACHE_NAME = "main_file_cache.idx255";
	/** The config archive, kept once the archives are loaded. */
	static GroupLoader configs;
	/**
	 * The listener that plays the sounds of an actor's animation while its movement advances,
	 * queueing them at the volumes that the game options hand to Slot2.handler.
	 */
	static SoundSourceListener current = new SoundSourceListener(new SoundQueue(Slot2.handler));

	@Override
	protected int channelCount() {
		// Reports zero channels.
		try {
			return 0;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "nh.al(" + ')');
		}
	}
	
	// Reads in blocks, replacing the sample buffer at every block boundary.
	void readPaced(ObjectFactory key, int[] destBuffer, int destOffset, int outLen,
			int key1) {
		// Pacing applies only when bit 0x4 of the entry's flags is set and flagState is negative;
		// otherwise the whole request is mixed straight from the current stream after the if.
		if ((store.flags[-1539012043
				* key.index] & 0x4) != 0
				&& -755468557 * key.flagState < 0) {
			// stepSize is the block size divided by a value derived from
			// EntryOrderComparator.sampleRate; a zero divisor throws ArithmeticException.
			int stepSize = (store.blockSizes[2126658114 * key.index]
					/ (EntryOrderComparator.sampleRate * 829857503));
			do {
				int chunk = ((stepSize + -794578204 - 689203353 * key.phase)
						/ stepSize);
				// When the next boundary lies past this request, only the phase moves on and the
				// remaining samples are mixed after the loop.
				if (chunk > outLen) {
					key.phase += outLen * stepSize * -1333997470;
					break;
				}
				key.stream.mixSamples(destBuffer, destOffset, chunk);
				destOffset += chunk;
				outLen -= chunk;
				key.phase += -74652652 * (stepSize * chunk - 1048576);
				int window = (829857503 * EntryOrderComparator.sampleRate)
						/ 100;
				int maxWindow = -158814177 / stepSize;
				if (maxWindow < window)
					window = maxWindow;
				SampleBuffer stream = key.stream;
				// Mode zero rebuilds the buffer at the old stream's offset; any other mode starts
				// it at offset zero, runs store.applyState, then sets its window against the old
				// offset.
				if (0 == (store.channelModes[(key.index
						* -1539012043)])) {
					key.stream = SampleBuffer.create(key.key,
							stream.size(), stream.offset(),
							stream.limit());
				} else {
					key.stream = SampleBuffer.create(key.key,
							stream.size(), 0, stream.limit());
					store.applyState(key,
							((key.store.masks[216434803 * key.slot])
									< 0),
							(byte) 64);
					key.stream.setWindow(window, stream.offset());
				}
				if (((key.store.masks[(key.slot
						* 1240579700)])
						< 0))
					key.stream.setMarker(-1);
				// The replaced buffer plays on past the boundary up to key1 so both overlap; it is
				// passed to mixer only once it reports exhausted.
				stream.skip(window);
				stream.mixSamples(destBuffer, destOffset, key1 - destOffset);
				if (stream.isExhausted())
					mixer.addStream(stream);
			} while (true);
		}
		key.stream.mixSamples(destBuffer, destOffset, outLen);
	}

	@Override
	protected AudioStream prevNode() {
		// Returns the first entry's stream, or defers to tailNode, which keeps calling next until
		// an entry has a stream; null when the queue is empty.
		ObjectFactory	factory = (ObjectFactory) queue.first();
		if (null == factory) {
			return null;
		} else if (null != factory.stream) {
			return factory.stream;
		} else {
			return tailNode();
		}
	}

	@Override
	protected AudioStream lastNode() {
		try {
			// Same lookup as prevNode, with failures wrapped and rethrown under a tag.
			ObjectFactory	factory = (ObjectFactory) queue.first();
			if (null == factory) {
				return null;
			} else if (null != factory.stream) {
				return factory.stream;
			} else {
				return tailNode();
			}
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "nh.ax(" + ')');
		}
	}

	@Override
	protected void mixSamples(int[] mixBuffer, int offset, int length) {
		try {
			// Mixer output goes in first, so buffers handed off at earlier boundaries are mixed
			// before the queued entries.
			mixer.mixSamples(mixBuffer, offset, length);
			ObjectFactory key =
				(ObjectFactory) queue.first();
			while (key != null) {
				// Entries that isFinished reports done contribute nothing this call but stay in
				// the queue.
				if (!Counted.isFinished(store, key, 1694727929)) {
					int pos = offset;
					int left = length;
					do {
						// Example: length 512 with 200 remaining writes 200 samples, moves pos by
						// 200, leaves left at 312, then asks continueFill; a false result loops
						// again with whatever remaining it has set, and once left fits, remaining
						// is cut by left and the entry is done.
						if (left <= key.remaining * -1023865789) {
							// The fifth argument, left + pos, marks the end of this call's span;
							// writePaced mixes an outgoing buffer's tail up to it.
							writePaced(key, mixBuffer, pos, left,
									left + pos, -89677570);
							key.remaining -= left * -135618453;
							break;
						}
						writePaced(key, mixBuffer, pos,
								key.remaining * -1023865789,
								left + pos, -1890163804);
						pos += key.remaining * -1023865789;
						left -= -1023865789 * key.remaining;
					} while (!(store.continueFill(key, mixBuffer,
							pos, left, 1852257039)));
				}
				key = (ObjectFactory) queue.next();
			}

		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "nh.aq(" + ')');
		}
	}

	@Override
	protected void advance(int l) {
		try {
			// Same splitting as mixSamples but only advances; continueFill receives a null buffer
			// and offset zero because nothing is written.
			mixer.advance(l);
			for (ObjectFactory key = (ObjectFactory) queue.first();
					null != key;
					key = (ObjectFactory) queue.next()) {
				if (!Counted.isFinished(store, key, 1001090135)) {
					int left = l;
					do {
						if (left <= key.remaining * -1023865789) {
							advancePaced(key, left, ((byte) 28));
							key.remaining -= -135618453 * left;
							break;
						}
						advancePaced(key,
								key.remaining * -1023865789,
								(byte) -90);
						left -= -1023865789 * key.remaining;
					} while (!(store.continueFill(key, null, 0, left,
							965621364)));
				}
			}

		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "nh.av(" + ')');
		}
	}

	@Override
	protected AudioStream tailNode() {
		try {
			ObjectFactory key;
			do {
				// Resumes the traversal with next, skipping entries without a stream, and returns
				// null once the queue runs out.
				key = (ObjectFactory) queue.next();
				if (null == key) {
					return null;
				}
			} while (null == key.stream);

			return key.stream;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "nh.ap(" + ')');
		}
	}
	
	void advancePaced(ObjectFactory factory, int numSamples, byte dummy) {
		try {
			// Same pacing condition as writePaced; without it the stream just advances by
			// numSamples.
			if (0 != (store.flags[-1539012043 * factory.index] & 0x4)) {
				if (-1 == dummy) {
					throw new IllegalStateException();
				}
				if (0 > 1723054021 * factory.flagState) {
					int stepSize = ((store.blockSizes[-1539012043 * factory.index])
							/ (829857503 * EntryOrderComparator.sampleRate));
					// chunk is the number of samples until phase passes 1048576: with stepSize
					// 1000 and phase 0 it is (1000 + 1048575) / 1000 = 1049.
					int chunk = (stepSize + 1048575 - 689203353 * factory.phase) / stepSize;
					// Phase moves by stepSize per sample and keeps only its low 20 bits: 1500
					// samples at 1000 from 0 give 1500000, which masks to 451424.
					factory.phase = -827888727 * ((689203353 * factory.phase + stepSize * numSamples) & 0xfffff);
					// The buffer is replaced only when the boundary falls inside this advance.
					if (chunk <= numSamples) {
						if (-1 == dummy) {
							throw new IllegalStateException();
						}
						if ((store.channelModes[-1539012043 * factory.index])
						    == 0) {
							if (-1 == dummy) {
								throw new IllegalStateException();
							}
							factory.stream = SampleBuffer.create(factory.key, factory.stream.size(), factory.stream.offset(), factory.stream.limit());
						} else {
							factory.stream = SampleBuffer.create(factory.key, factory.stream.size(), 0, factory.stream.limit());
							store.applyState(factory, (factory.store.masks[-1034456169 * factory.slot] < 0), (byte) 85);
						}

						if (factory.store.masks[-1034456169 * factory.slot] < 0) {
							if (-1 == dummy) {
								return;
							}
							factory.stream.setMarker(-1);
						}

						// After the swap, the new buffer advances only by the samples past the
						// boundary: 451424 / 1000 = 451, which with the 1049 before the boundary
						// makes up the 1500 requested.
						numSamples = (689203353 * factory.phase / stepSize);
					}
				}
			}

			// Also reached without pacing, or when the boundary lies beyond numSamples, so the
			// stream advances the full count.
			factory.stream.advance(numSamples);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "nh.af(" + ')');
		}
	}
	
	/**
	 * Each channel gets its own mixer; the given store is kept by reference.
	 */
	CacheChannel(Counted varpSystem) {
		this.mixer = new AudioMixer();
		this.store = varpSystem;
	}
	
	@Override
	protected AudioStream firstNode() {
		ObjectFactory	factory = (ObjectFactory) queue.first();
		if (null == factory)
		{
			return null;
		}
		else if (null != factory.stream)
		{
			return factory.stream;
		} else {
			return tailNode();
		}
	}

	@Override
	protected AudioStream headNode() {
		ObjectFactory	factory = (ObjectFactory) queue.first();
		if (null == factory)
		{
			return null;
		} else if (null != factory.stream)
		{
			return factory.stream;
		} else {
			return tailNode();
		}
	}
	
	/**
	 * start is the end index of the span for an outgoing buffer's tail, as passed in by the mixing
	 * loops.
	 */
	void writePaced(ObjectFactory factory, int[] destBuffer, int destOffset, int outLen, int start, int end) {
		try {
			if ((store.flags[-1539012043 * factory.index] & 0x4) != 0) {
				if (end >= 1200425255)
				{
					return;
				}
				if (0 > 1723054021 * factory.flagState) {
					if (end >= 1200425255)
					{
						return;
					}
					// phaseAndSize is the phase step per output sample, computed as in
					// advancePaced.
					int phaseAndSize = ((store.blockSizes[-1539012043 * factory.index])
							/ (EntryOrderComparator.sampleRate * 829857503));
					do {
						// Samples until the phase crosses 1048576, rounded up; with step 1000 and
						// phase 0 that is 1049.
						int bufLen = (phaseAndSize + 1048575 - (689203353 * factory.phase)) / phaseAndSize;
						if (bufLen > outLen) {
							// No boundary in this request: the phase advances by outLen steps and
							// the current stream mixes the rest after the loop.
							factory.phase += outLen * phaseAndSize * -827888727;
							break;
						}
						factory.stream.mixSamples(destBuffer,
								destOffset, bufLen);
						destOffset += bufLen;
						outLen -= bufLen;
						// Crossing subtracts 1048576, keeping the overshoot: 1049 samples of 1000
						// from phase 0 leave 424.
						factory.phase += -827888727 * (bufLen * phaseAndSize - 1048576);
						// The overlap window is the sampleRate-derived value over 100, capped at
						// 262144 / phaseAndSize; a value of 22050 gives 220, under the cap of 262
						// for step 1000.
						int length = (829857503 * EntryOrderComparator.sampleRate) / 100;
						int maxSize = 262144 / phaseAndSize;

						if (maxSize < length) {
							if (end >= 1200425255)
							{
								throw new IllegalStateException();
							}
							length = maxSize;
						}

						SampleBuffer stream = factory.stream;
						// Mode zero keeps the old offset; other modes restart at zero, run
						// applyState and set the window against the old offset.
						if ((store.channelModes[factory.index * -1539012043]) == 0) {
							if (end >= 1200425255)
							{
								throw new IllegalStateException();
							}
							factory.stream = SampleBuffer.create(factory.key, stream.size(), stream.offset(), stream.limit());
						} else {
							factory.stream = SampleBuffer.create(factory.key, stream.size(), 0, stream.limit());
							store.applyState(factory, (factory.store.masks[-1034456169 * factory.slot] < 0), (byte) 70);
							factory.stream.setWindow(length, stream.offset());
						}
						// A negative mask entry for the entry's slot sets the marker to -1 on the
						// new buffer.
						if (factory.store.masks[factory.slot * -1034456169] < 0) {
							if (end >= 1200425255)
							{
								return;
							}
							factory.stream.setMarker(-1);
						}
						// The old stream skips the window and then mixes up to start, so it
						// overlaps the new one. It is handed to mixer once isExhausted reports
						// true.
						stream.skip(length);
						stream.mixSamples(destBuffer, destOffset, start - destOffset);
						if (stream.isExhausted()) {
							if (end >= 1200425255)
							{
								throw new IllegalStateException();
							}
							mixer.addStream(stream);
						}
					} while (true);
				}
			}
			// Mixes whatever is left after the last boundary, or the whole request when pacing is
			// off.
			factory.stream.mixSamples(destBuffer, destOffset, outLen);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "nh.ag(" + ')');
		}
	}
	
	@Override
	protected AudioStream siblingNode() {
		ObjectFactory factory;
		do {
			// Same skipping traversal as tailNode, without exception wrapping.
			factory = (ObjectFactory) queue.next();
			if (null == factory)
			{
				return null;
			}
		} while (null == factory.stream);
		return factory.stream;
	}
	
	@Override
	protected int sampleRate() {
		// Reports zero.
		return 0;
	}
	
	void advanceTo(ObjectFactory key, int i) {
		// Same boundary handling as advancePaced: compute samples to the boundary, wrap the phase,
		// swap the buffer if the boundary is reached, and advance by the overshoot.
		if ((0 != ((store.flags[(-1539012043 * key.index)]) & 0x4))
				&& 0 > 1723054021 * key.flagState) {
			int stepSize = ((store.blockSizes[-1539012043 * key.index])
					/ (829857503 * EntryOrderComparator.sampleRate));
			int chunk = (stepSize + 1048575 - 689203353 * key.phase) / stepSize;
			key.phase = -827888727 * ((689203353 * key.phase + stepSize * i)
					& 0xfffff);
			if (chunk <= i) {
				if ((store.channelModes[(-1539012043 * key.index)])
						== 0) {
					key.stream = SampleBuffer.create(key.key,
							(key.stream.size()),
							(key.stream.offset()),
							(key.stream.limit()));
				} else {
					key.stream = SampleBuffer.create(key.key,
							(key.stream.size()), 0,
							(key.stream.limit()));
					store.applyState(key,
							((key.store.masks[(-1034456169
									* key.slot)])
									< 0),
							(byte) 91);
				}
				if (((key.store.masks[(key.slot
					    * -1034456169)])
						< 0))
					key.stream.setMarker(-1);
				i = 689203353 * key.phase / stepSize;
			}
		}
		key.stream.advance(i);
	}

	@Override
	protected void writeBlock(int[] mixBuffer, int offset, int length) {
		// Same pass as mixSamples, without exception wrapping.
		mixer.mixSamples(mixBuffer, offset, length);
		ObjectFactory key =
			(ObjectFactory) queue.first();
		while (key != null) {
			if (!Counted.isFinished(store, key, 1917650699)) {
				int pos = offset;
				int left = length;
				do {
					if (left <= key.remaining * -1023865789) {
						writePaced(key, mixBuffer, pos, left,
								left + pos, -1779368590);
						key.remaining -= left * -135618453;
						break;
					}
					writePaced(key, mixBuffer, pos,
							key.remaining * -1023865789,
							left + pos, 1155104833);
					pos += key.remaining * -1023865789;
					left -= -1023865789 * key.remaining;
				} while (!(store.continueFill(key, mixBuffer,
						pos, left, 2055820491)));
			}
			key = (ObjectFactory) queue.next();
		}

	}
	
	/**
	 * Puts the given values and flags arrays on slotArrays as they are.
	 */
	public static void assignArrays(SlotArrays slotArrays, int[] values, short[] flags) {
		if (slotArrays == null)
		{
			slotArrays.getValues();
		}
		slotArrays.values = values;
		slotArrays.flags = flags;
	}

	@Override
	protected void writeBlockAlt(int[] mixBuffer, int offset, int length) {
		// Same pass as mixSamples and writeBlock.
		mixer.mixSamples(mixBuffer, offset, length);
		ObjectFactory key =
			(ObjectFactory) queue.first();
		while (key != null) {
			if (!Counted.isFinished(store, key, 1840431095)) {
				int pos = offset;
				int left = length;
				do {
					if (left <= key.remaining * -1023865789) {
						writePaced(key, mixBuffer, pos, left,
								left + pos, -322163033);
						key.remaining -= left * -135618453;
						break;
					}
					writePaced(key, mixBuffer, pos,
							key.remaining * -1023865789,
							left + pos, -1179540599);
					pos += key.remaining * -1023865789;
					left -= -1023865789 * key.remaining;
				} while (!(store.continueFill(key, mixBuffer,
						pos, left, 146590313)));
			}
			key = (ObjectFactory) queue.next();
		}

	}
	
	@Override
	protected AudioStream nextNode() {
		ObjectFactory	key;
		do {
			// Same skipping traversal as tailNode and siblingNode.
			key = (ObjectFactory)queue.next();
			if (null == key) {
				return null;
			}
		} while (key.stream == null);

		return key.stream;
	}

	/**
	 * Advances mixer and every unfinished key by i samples, using the same loop as advance. No
	 * pan value is stored.
	 */
	@Override
	protected void setPan(int i) {
		mixer.advance(i);
		ObjectFactory key =
			(ObjectFactory) queue.first();
		while (null != key) {
			if (!Counted.isFinished(store, key, 212201246)) {
				int left = i;
				do {
					if (left <= key.remaining * -1023865789) {
						advancePaced(key, left, ((byte) -29));
						key.remaining -= -135618453 * left;
						break;
					}
					advancePaced(key,
							key.remaining * -1023865789,
							(byte) -9);
					left -= -1023865789 * key.remaining;
				} while (!(store.continueFill(key, null, 0, left,
						1965989681)));
			}
			key = (ObjectFactory) queue.next();
		}

	}

	@Override
	protected void skipSamples(int l) {
		// Same pass as advance, without exception wrapping.
		mixer.advance(l);
		for (ObjectFactory key = (ObjectFactory) queue.first();
				null != key;
				key = (ObjectFactory) queue.next()) {
			if (!Counted.isFinished(store, key, 125891756)) {
				int left = l;
				do {
					if (left <= key.remaining * -1023865789) {
						advancePaced(key, left, ((byte) 84));
						key.remaining -= -135618453 * left;
						break;
					}
					advancePaced(key,
							key.remaining * -1023865789,
							(byte) -99);
					left -= -1023865789 * key.remaining;
				} while (!(store.continueFill(key, null, 0, left,
						1059833048)));
			}
		}

	}

	/**
	 * Advances mixer and every unfinished key by i samples, using the same loop as advance. No
	 * volume value is stored.
	 */
	@Override
	protected void setVolume(int i) {
		mixer.advance(i);
		ObjectFactory key =
			(ObjectFactory) queue.first();
		while (null != key) {
			if (!Counted.isFinished(store, key, 1974501384)) {
				int left = i;
				do {
					if (left <= key.remaining * -1023865789) {
						advancePaced(key, left, ((byte) -32));
						key.remaining -= -135618453 * left;
						break;
					}
					advancePaced(key,
							key.remaining * -1023865789,
							(byte) -83);
					left -= -1023865789 * key.remaining;
				} while (!(store.continueFill(key, null, 0, left,
						189150248)));
			}
			key = (ObjectFactory) queue.next();
		}

	}

	@Override
	protected int bufferLength() {
		// Reports zero.
		return 0;
	}
	
	void copyPaced(ObjectFactory key, int[] destBuffer, int destOffset, int outLen, int end) {
		// Same loop as pacedCopy on this instance's store and mixer, with end bounding the
		// replaced buffer's tail.
		if (((store.flags[(-1539012043 * key.index)]) & 0x4) != 0
				&& 0 > 908025871 * key.flagState) {
			int stepSize = ((store.blockSizes[-1104129891 * key.index])
					/ (EntryOrderComparator.sampleRate * 265872960));
			do {
				int chunk = ((stepSize + -1618026710 - (-950952529 * key.phase))
						/ stepSize);
				if (chunk > outLen) {
					key.phase += outLen * stepSize * -307928640;
					break;
				}
				key.stream.mixSamples(destBuffer, destOffset, chunk);
				destOffset += chunk;
				outLen -= chunk;
				key.phase += -753659831 * (chunk * stepSize - 144893598);
				int window = ((-1266593922 * EntryOrderComparator.sampleRate)
						/ -851878820);
				int maxWindow = -2040104229 / stepSize;
				if (maxWindow < window)
					window = maxWindow;
				SampleBuffer stream = key.stream;
				if (((0 == (store.channelModes[(key.index
								   * -1539012043)]))))
					key.stream = SampleBuffer.create(key.key,
							stream.size(), stream.offset(),
							stream.limit());
				else {
					key.stream = SampleBuffer.create(key.key,
							stream.size(), 0, stream.limit());
					store.applyState(key,
							(key.store.masks[(-1034456169
									* key.slot)]) < 0,
							(byte) 59);
					key.stream.setWindow(window, stream.offset());
				}
				if ((key.store.masks[(key.slot
						      * -1034456169)]) < 0)
					key.stream.setMarker(-1);
				stream.skip(window);
				stream.mixSamples(destBuffer, destOffset, end - destOffset);
				if (stream.isExhausted())
					mixer.addStream(stream);
			} while (true);
		}
		key.stream.mixSamples(destBuffer, destOffset, outLen);
	}

	/**
	 * Static form of the paced mixing loop on cacheChannel's store and mixer. key2 is the
	 * exclusive end index for the outgoing stream's tail.
	 */
	public static void pacedCopy(CacheChannel cacheChannel, ObjectFactory key, int[] destBuffer, int destOffset, int outLen, int key2) {
		if (((cacheChannel.store.flags[(-1539012043 * key.index)]) & 0x4) != 0
				&& 1723054021 * key.flagState < 0) {
			int stepSize = ((cacheChannel.store.blockSizes[-1539012043 * key.index])
					/ (829857503 * EntryOrderComparator.sampleRate));
			do {
				int chunk = ((stepSize + 1048575 - (689203353 * key.phase)) / stepSize);
				if (chunk > outLen) {
					key.phase += outLen * stepSize * -827888727;
					break;
				}
				key.stream.mixSamples(destBuffer, destOffset, chunk);
				destOffset += chunk;
				outLen -= chunk;
				key.phase += -827888727 * (stepSize * chunk - 1048576);
				int window = (829857503 * EntryOrderComparator.sampleRate)
						/ 100;
				// The window is capped at 262144 / stepSize, so larger steps give shorter
				// overlaps: step 2048 caps it at 128.
				int maxWindow = 262144 / stepSize;
				if (maxWindow < window)
					window = maxWindow;
				SampleBuffer stream = key.stream;
				if (0 == (cacheChannel.store.channelModes[(key.index
						* -1539012043)])) {
					key.stream = SampleBuffer.create(key.key,
							stream.size(), stream.offset(),
							stream.limit());
				} else {
					key.stream = SampleBuffer.create(key.key,
							stream.size(), 0, stream.limit());
					cacheChannel.store.applyState(key,
							((key.store.masks[-1034456169 * key.slot])
									< 0),
							(byte) 62);
					key.stream.setWindow(window, stream.offset());
				}
				if (((key.store.masks[(key.slot
						* -1034456169)])
						< 0))
					key.stream.setMarker(-1);
				stream.skip(window);
				stream.mixSamples(destBuffer, destOffset, key2 - destOffset);
				if (stream.isExhausted())
					cacheChannel.mixer.addStream(stream);
			} while (true);
		}
		key.stream.mixSamples(destBuffer, destOffset, outLen);
	}
	
	void advanceBy(ObjectFactory key, int i) {
		// Same shape as advanceTo: find the boundary, update the phase, swap the buffer if the
		// boundary is reached, then advance.
		if ((0 != ((store.flags[(-1539012043 * key.index)]) & 0x4))
				&& 970587775 * key.flagState < 0) {
			int stepSize = (((store.blockSizes[(-1539012043 * key.index)])
					/ (1778512738 * EntryOrderComparator.sampleRate)));
			int chunk = ((stepSize + 1314722772 - (689203353 * key.phase))
					/ stepSize);
			key.phase = ((1838987249 * key.phase + stepSize * i) & 0x62debce1)
					* -827888727;
			if (chunk <= i) {
				if (((store.channelModes[(-1539012043
							  * key.index)]))
						== 0)
					key.stream = SampleBuffer.create(key.key,
							(key.stream.size()),
							(key.stream.offset()),
							(key.stream.limit()));
				else {
					key.stream = SampleBuffer.create(key.key,
							(key.stream.size()), 0,
							(key.stream.limit()));
					store.applyState(key,
							((key.store.masks[(-1397459168
									* key.slot)])
									< 0),
							(byte) 48);
				}
				if (((key.store.masks[(key.slot
						       * 677293282)])
						< 0))
					key.stream.setMarker(-1);
				i = 906861760 * key.phase / stepSize;
			}
		}
		key.stream.advance(i);
	}

	public static void clearScriptCache(int dummy) {
		try {
			// Empties Script2.cache; dummy is not read.
			Script2.cache.clear();
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "nh.af(" + ')');
		}
	}
	
	public static final Vector3 difference(final Vector3 src, final Vector3 dst, byte dummy) {
		try {
			// Builds the result from MathUtil2.copyOf on src and subtracts dst into it with
			// Vector3.subtractInto.
			final Vector3 ret = MathUtil2.copyOf(src, -1767728827);
			Vector3.subtractInto(ret, dst, ((byte) -42));
			return ret;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "nh.as(" + ')');
		}
	}

	/**
	 * Returns the value of the node stored under key in table, or varpBit when table is null or
	 * holds no such node.
	 */
	static int lookupValue(NodeHashTable2 table, int key, int varpBit, byte dummy) {
		try {
			if (null == table)
			{
				if (dummy == 0)
				{
					throw new IllegalStateException();
				}
				else
				{
					return varpBit;
				}
			}
			else
			{
				// findNode's result is cast to IntegerValueNode, so any other node type under this
				// key throws ClassCastException, which is wrapped below.
				final IntegerValueNode node = ((IntegerValueNode) NodeHashTable2.findNode(table, key));
				if (node == null)
				{
					if (dummy == 0)
					{
						throw new IllegalStateException();
					}
					return varpBit;
				}
				else
				{
					return node.value;
				}
			}
		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "nh.af(" + ')');
		}
	}
	
}
