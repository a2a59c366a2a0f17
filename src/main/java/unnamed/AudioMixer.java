/*
 * Mixes a list of child audio streams into a shared int buffer and fires scheduled tasks at exact
 * sample offsets inside each span. activeStreams holds the children, which are all mixed or
 * advanced over the same span. delayQueue holds Tasks in ascending order of state, the offset at
 * which each fires. position counts samples consumed since the last trim, and limit mirrors the
 * first task's offset, or -1 when the queue is empty. Each mixing or advancing call splits its
 * span at limit and processes the part before it. It then rebases every offset so the due task
 * sits at zero, asks that task for its next delay, and either reinserts it or hands it to
 * ArgUtil.refresh.
 */
package unnamed;

public class AudioMixer extends AudioStream {
	
	/**
	 * Samples consumed since the last trim; the loops compare position plus the span length with
	 * limit to find where the next task falls.
	 */
	int position;
	/**
	 * Offset of the first queued task, in the same units as position, or -1 when delayQueue is
	 * empty; -1 makes every mixing loop skip scheduling entirely.
	 */
	int limit;
	/**
	 * Tasks kept sorted by ascending state by the insert walks, so the first node is always the
	 * next one due.
	 */
	LinkedDeque delayQueue;
	/**
	 * Children that are mixed or advanced on every call, in list order.
	 */
	LinkedDeque activeStreams;

	public AudioMixer() {
		delayQueue = new LinkedDeque();
		position = 0;
		activeStreams = new LinkedDeque();
		// -1 means no task is pending until one is inserted.
		limit = -1;
	}
	
	/*
	 * Stream lists
	 */
	
	public final synchronized void finishStream(AudioStream stream) {
		// Unlinking takes the stream out of activeStreams, so later mix passes no longer reach it.
		stream.unlinkAndNotify();
	}
	
	public final synchronized void addStream(AudioStream stream) {
		// All four add methods append at the tail, so streams are mixed in the order they were
		// added.
		activeStreams.addLast(stream);
	}
	
	public final synchronized void addStreamLast(AudioStream stream) {
		activeStreams.addLast(stream);
	}
	
	public final synchronized void addStreamBack(AudioStream stream) {
		activeStreams.addLast(stream);
	}

	public final synchronized void addStreamFront(AudioStream stream) {
		activeStreams.addLast(stream);
	}
	
	public final synchronized void releaseStream(AudioStream stream) {
		stream.unlinkAndNotify();
	}
	
	public void addStreamDirect(AudioStream stream) {
		this.addStream(stream);
	}

	/**
	 * The ambient sound loader's names for adding a sample stream and taking it out again.
	 */
	public final void addSampleStream(SampleBuffer stream) {
		this.addStream(stream);
	}

	public final void releaseSampleStream(SampleBuffer stream) {
		this.releaseStream(stream);
	}
	
	/*
	 * Internal operations
	 */
	
	void rewindDelayed() {
		// Acts only when limit is positive. Every task drops by position, then position drops by
		// limit and limit is zeroed. Example: position 30, limit 50, one task at 50, gives task
		// 20, position -20, limit 0.
		if(this.limit > 0) {
			for(Task t = (Task)this.delayQueue.nextCursorD(); t != null; t = (Task)this.delayQueue.stepCursorNext()) {
				t.state -= this.position;
			}
			this.position -= this.limit;
			this.limit = 0;
		}
	}
	
	void rewindPosition() {
		// Same steps as rewindDelayed.
		if(this.limit > 0) {
			for(Task t = (Task)this.delayQueue.nextCursorD(); t != null; t = (Task)this.delayQueue.stepCursorNext()) {
				t.state -= this.position;
			}
			this.position -= this.limit;
			this.limit = 0;
		}
	}
	
	void trimPosition() {
		// Rebases offsets on the current position so they stay small. Example: position 100, limit
		// 100, tasks at 100 and 160 become 0 and 60, with limit 0 and position 0.
		if(this.position > 0) {
			for(Task t = (Task)this.delayQueue.nextCursorD(); t != null; t = (Task)this.delayQueue.stepCursorNext()) {
				t.state -= this.position;
			}
			this.limit -= this.position;
			this.position = 0;
		}
	}
	
	void removeDelayed(Task task) {
		task.unlinkAndNotify();
		task.reset();
		// The head is a sentinel, and an empty deque links it to itself. After the removal, limit
		// follows the new first task, or becomes -1 when none remain.
		Node3 next = this.delayQueue.head.next;
		if(next == this.delayQueue.head) {
			this.limit = -1;
		} else {
			this.limit = ((Task)next).state;
		}
	}
	
	void advanceStreams(int samples) {
		AudioStream current;
		for(current = (AudioStream)this.activeStreams.nextCursorD(); current != null; current = (AudioStream)this.activeStreams.stepCursorNext()) {
			current.advance(samples);
		}
	}
	
	/*
	 * Insertion
	 */
	
	void insertDelayed(Node3 node, Task task) {
		// Walks from node to the sentinel or to the first task with a larger state, and inserts
		// before it. Equal states therefore keep arrival order: inserting 20 into 10,20,20,40
		// places it after both 20s. limit is then reread from the first node, because the new task
		// may now be first.
		Node3 curr = node;
		while(true) {
			if(curr == this.delayQueue.head || ((Task)curr).state > task.state) {
				LinkedDeque.insertBefore(task, curr);
				this.limit = ((Task)this.delayQueue.head.next).state;
				return;
			}
			curr = curr.next;
		}
	}
	
	void insertDelayedAlt(Node3 node, Task task) {
		// Same ordered walk and limit update as insertDelayed.
		Node3 curr = node;
		while(true) {
			if(curr == this.delayQueue.head || ((Task)curr).state > task.state) {
				LinkedDeque.insertBefore(task, curr);
				this.limit = ((Task)this.delayQueue.head.next).state;
				return;
			}
			curr = curr.next;
		}
	}
	
	void insertDelayedLate(Node3 node, Task task) {
		// Same ordered walk and limit update as insertDelayed.
		Node3 curr = node;
		while(true) {
			if(curr == this.delayQueue.head || ((Task)curr).state > task.state) {
				LinkedDeque.insertBefore(task, curr);
				this.limit = ((Task)this.delayQueue.head.next).state;
				return;
			}
			curr = curr.next;
		}
	}
	
	void insertDelayedLast(Node3 node, Task task) {
		// Same ordered walk and limit update as insertDelayed.
		Node3 curr = node;
		while(true) {
			if(curr == this.delayQueue.head || ((Task)curr).state > task.state) {
				LinkedDeque.insertBefore(task, curr);
				this.limit = ((Task)this.delayQueue.head.next).state;
				return;
			}
			curr = curr.next;
		}
	}
	
	void insertSorted(Node3 node, Task task) {
		// Same walk, but it stops at the activeStreams sentinel and takes limit from that list's
		// first node.
		Node3 curr = node;
		while(true) {
			if(curr == this.activeStreams.head || ((Task)curr).state > task.state) {
				LinkedDeque.insertBefore(task, curr);
				this.limit = ((Task)this.activeStreams.head.next).state;
				return;
			}
			curr = curr.next;
		}
	}
	
	/*
	 * Processing
	 */
	
	@Override
	public final synchronized void mixSamples(int[] buffer, int pos, int len) {
		// Example: limit 100, position 80, len 50. 130 is not below 100, so 20 samples are mixed
		// and the task fires. Offsets are rebased, and if the task's next offset is 40, the
		// remaining 30 samples fit and position ends at 30.
		while(true) {
			if(this.limit < 0) {
				this.mixAllStreams(buffer, pos, len);
				return;
			}
			// The comparison is strict, so a span ending exactly at limit takes the else branch:
			// the task fires and len reaches 0.
			if(this.position + len < this.limit) {
				this.position += len;
				this.mixAllStreams(buffer, pos, len);
				return;
			} else {
				// leftover is 0 when position already equals limit; then no samples are mixed
				// before the task fires.
				int leftover = this.limit - this.position;
				this.mixAllStreams(buffer, pos, leftover);
				pos += leftover;
				len -= leftover;
				this.position += leftover;
				// Here position equals limit, so the trim leaves limit and the head task's state
				// at 0.
				this.trimPosition();
				Task task = (Task)this.delayQueue.nextCursorD();
				// Locks the task while it computes its next delay; the lock order is mixer first,
				// then task.
				synchronized(task) {
					int state = task.computeIndex(this);
					// A negative result means no reinsertion here: the state is zeroed and the
					// task goes to ArgUtil.refresh.
					if(state < 0) {
						task.state = 0;
						ArgUtil.refresh(this, task);
					} else {
						task.state = state;
						// Reinserts the task, searching from its successor; insertNode also
						// refreshes limit.
						insertNode(this, task.next, task);
					}
				}
				// Otherwise the loop continues with the rest of the span, which may cross further
				// tasks.
				if(len == 0) {
					return;
				}
			}
		}
	}
	
	@Override
	public final synchronized void advance(int samples) {
		// Same scheduling loop as mixSamples, but the children only advance, so tasks fire at the
		// same offsets whether audio is rendered or skipped.
		while(true) {
			if(this.limit < 0) {
				this.advanceAll(samples);
				return;
			}
			if(this.position + samples < this.limit) {
				this.position += samples;
				this.advanceAll(samples);
				return;
			} else {
				int leftover = this.limit - this.position;
				this.advanceAll(leftover);
				samples -= leftover;
				this.position += leftover;
				this.trimPosition();
				Task task = (Task)this.delayQueue.nextCursorD();
				synchronized(task) {
					int state = task.computeIndex(this);
					if(state < 0) {
						task.state = 0;
						ArgUtil.refresh(this, task);
					} else {
						task.state = state;
						insertNode(this, task.next, task);
					}
				}
				if(samples == 0) {
					return;
				}
			}
		}
	}
	
	void advanceAll(int samples) {
		for(AudioStream current = (AudioStream)this.activeStreams.nextCursorD(); current != null; current = (AudioStream)this.activeStreams.stepCursorNext()) {
			current.advance(samples);
		}
	}
	
	@Override
	public final synchronized void setVolume(int samples) {
		// Runs the same loop as advance, treating its argument as a sample count.
		while(true) {
			if(this.limit < 0) {
				this.advanceAll(samples);
				return;
			}
			if(this.position + samples < this.limit) {
				this.position += samples;
				this.advanceAll(samples);
				return;
			} else {
				int leftover = this.limit - this.position;
				this.advanceAll(leftover);
				samples -= leftover;
				this.position += leftover;
				this.trimPosition();
				Task task = (Task)this.delayQueue.nextCursorD();
				synchronized(task) {
					int state = task.computeIndex(this);
					if(state < 0) {
						task.state = 0;
						ArgUtil.refresh(this, task);
					} else {
						task.state = state;
						insertNode(this, task.next, task);
					}
				}
				if(samples == 0) {
					return;
				}
			}
		}
	}

	@Override
	public final synchronized void setPan(int samples) {
		// Runs the same loop as advance, treating its argument as a sample count.
		while(true) {
			if(this.limit < 0) {
				this.advanceAll(samples);
				return;
			}
			if(this.position + samples < this.limit) {
				this.position += samples;
				this.advanceAll(samples);
				return;
			} else {
				int leftover = this.limit - this.position;
				this.advanceAll(leftover);
				samples -= leftover;
				this.position += leftover;
				this.trimPosition();
				Task task = (Task)this.delayQueue.nextCursorD();
				synchronized(task) {
					int state = task.computeIndex(this);
					if(state < 0) {
						task.state = 0;
						ArgUtil.refresh(this, task);
					} else {
						task.state = state;
						insertNode(this, task.next, task);
					}
				}
				if(samples == 0) {
					return;
				}
			}
		}
	}
	
	@Override
	public final synchronized void writeBlock(int[] buffer, int pos, int len) {
		// Same loop as mixSamples.
		while(true) {
			if(this.limit < 0) {
				this.mixAllStreams(buffer, pos, len);
				return;
			}
			if(this.position + len < this.limit) {
				this.position += len;
				this.mixAllStreams(buffer, pos, len);
				return;
			} else {
				int leftover = this.limit - this.position;
				this.mixAllStreams(buffer, pos, leftover);
				pos += leftover;
				len -= leftover;
				this.position += leftover;
				this.trimPosition();
				Task task = (Task)this.delayQueue.nextCursorD();
				synchronized(task) {
					int state = task.computeIndex(this);
					if(state < 0) {
						task.state = 0;
						ArgUtil.refresh(this, task);
					} else {
						task.state = state;
						insertNode(this, task.next, task);
					}
				}
				if(len == 0) {
					return;
				}
			}
		}
	}
	
	@Override
	public final synchronized void writeBlockAlt(int[] buffer, int pos, int len) {
		// Same loop as mixSamples.
		while(true) {
			if(this.limit < 0) {
				this.mixAllStreams(buffer, pos, len);
				return;
			}
			if(this.position + len < this.limit) {
				this.position += len;
				this.mixAllStreams(buffer, pos, len);
				return;
			} else {
				int leftover = this.limit - this.position;
				this.mixAllStreams(buffer, pos, leftover);
				pos += leftover;
				len -= leftover;
				this.position += leftover;
				this.trimPosition();
				Task task = (Task)this.delayQueue.nextCursorD();
				synchronized(task) {
					int state = task.computeIndex(this);
					if(state < 0) {
						task.state = 0;
						ArgUtil.refresh(this, task);
					} else {
						task.state = state;
						insertNode(this, task.next, task);
					}
				}
				if(len == 0) {
					return;
				}
			}
		}
	}
	
	@Override
	public final synchronized void skipSamples(int samples) {
		// Same loop as advance.
		while(true) {
			if(this.limit < 0) {
				this.advanceAll(samples);
				return;
			}
			if(this.position + samples < this.limit) {
				this.position += samples;
				this.advanceAll(samples);
				return;
			} else {
				int leftover = this.limit - this.position;
				this.advanceAll(leftover);
				samples -= leftover;
				this.position += leftover;
				this.trimPosition();
				Task task = (Task)this.delayQueue.nextCursorD();
				synchronized(task) {
					int state = task.computeIndex(this);
					if(state < 0) {
						task.state = 0;
						ArgUtil.refresh(this, task);
					} else {
						task.state = state;
						insertNode(this, task.next, task);
					}
				}
				if(samples == 0) {
					return;
				}
			}
		}
	}
	
	public static void advanceMixer(AudioMixer mixer, int amount) {
		AudioStream current;
		// Static form of advanceAll for a given mixer, with no scheduling.
		for(current = (AudioStream)mixer.activeStreams.nextCursorD(); current != null; current = (AudioStream)mixer.activeStreams.stepCursorNext()) {
			current.advance(amount);
		}
	}
	
	void mixAll(int[] buf, int pos, int len) {
		AudioStream current;
		for(current = (AudioStream)this.activeStreams.nextCursorD(); current != null; current = (AudioStream)this.activeStreams.stepCursorNext()) {
			// Each child's mix either renders into buf or just advances, depending on that child's
			// running flag.
			current.mix(buf, pos, len);
		}
	}
	
	void mixAllStreams(int[] buffer, int pos, int len) {
		AudioStream current;
		for(current = (AudioStream)this.activeStreams.nextCursorD(); current != null; current = (AudioStream)this.activeStreams.stepCursorNext()) {
			current.mix(buffer, pos, len);
		}
	}
	
	/*
	 * Overrides
	 */
	
	@Override
	protected int channelCount() {
		// The mixer reports 0 here, as it does for sampleRate and bufferLength.
		return 0;
	}
	
	@Override
	protected AudioStream siblingNode() {
		// These accessors share the activeStreams cursor with the loops above; stepCursorNext
		// moves it forward.
		return (AudioStream)this.activeStreams.stepCursorNext();
	}
	
	@Override
	protected AudioStream lastNode() {
		// nextCursorD starts the cursor at the first stream, as the loops do.
		return (AudioStream)this.activeStreams.nextCursorD();
	}
	
	@Override
	protected AudioStream tailNode() {
		return (AudioStream)this.activeStreams.stepCursorNext();
	}
	
	@Override
	protected AudioStream nextNode() {
		return (AudioStream)this.activeStreams.stepCursorNext();
	}
	
	@Override
	protected AudioStream headNode() {
		return (AudioStream)this.activeStreams.nextCursorD();
	}
	
	@Override
	protected AudioStream prevNode() {
		return (AudioStream)this.activeStreams.nextCursorD();
	}
	
	@Override
	protected AudioStream firstNode() {
		return (AudioStream)this.activeStreams.nextCursorD();
	}
	
	@Override
	protected int sampleRate() {
		return 0;
	}
	
	@Override
	protected int bufferLength() {
		return 0;
	}

	public LinkedDeque getActiveStreams() {
		// Returns the live list rather than a copy, so changes made through it affect the next
		// mix.
		return activeStreams;
	}
	
	/*
	 * Static
	 */
	
	public static void insertNode(AudioMixer mixer, Node3 node, Task task) {
		if(mixer == null) {
			mixer.insertSorted(node, task);
		}
		// Same ordered walk as insertDelayed on the given mixer's delayQueue; the loops pass
		// task.next as the start.
		Node3 curr = node;
		while(true) {
			if (curr == mixer.delayQueue.head || ((Task)curr).state > task.state) {
				LinkedDeque.insertBefore(task, curr);
				mixer.limit = ((Task)mixer.delayQueue.head.next).state;
				return;
			}
			curr = curr.next;
		}
	}

}
