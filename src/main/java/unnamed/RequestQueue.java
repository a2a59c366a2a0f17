/*
 * Runs socket opens, thread starts and URL stream opens off the calling thread, with callers
 * polling a handle for the outcome. Enqueue methods build a SyncCell, link it at the tail of a
 * singly linked list guarded by this object's monitor, and notify. The worker thread started by
 * the constructor runs run(), which takes cells from the head in arrival order and records the
 * result in value and state on the cell. stop and shutdown set closed and wake the worker, then
 * join it. The class also holds unrelated static helpers for buffer pooling, actor slots and a
 * typed value stack.
 */
package unnamed;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Background request queue that opens sockets, starts threads and opens URL streams.
 * Each request returns a SyncCell handle for polling completion.
 */
public class RequestQueue implements Runnable {
	static final int			FLAG_ONE			= 1;
	static final int			FLAG_THIRTEEN		= 13;
	static final int			FLAG_NINETY_THREE	= 93;
	/**
	 * Besides being compared with dispatch keys, FLAG_TWO is the state written into a request
	 * whose action threw.
	 */
	static final int			FLAG_TWO			= 2;
	/** Single background thread that processes all requests. */
	Thread						worker;
	/** Tail of the pending request linked list. */
	SyncCell					tail;
	/** Head of the pending request linked list. */
	SyncCell					head				= null;
	/** Set when the queue is shut down. */
	boolean						closed;

	/**
	 * Stops the worker thread and waits for it to exit.
	 */
	public final void stop(int dummy) {
		try {
			// Setting closed and notifying all waiters under the monitor wakes the worker from
			// wait(), so it sees the flag and returns before join waits on it.
			synchronized (this) {
				closed = true;
				this.notifyAll();
			}
			try {
				// An interrupt while joining is swallowed, so stop may return before the worker
				// has finished.
				this.worker.join();
			} catch (InterruptedException ex) {
			}
		} catch (RuntimeException rte) {
			// Runtime failures are rethrown through FriendsManager.wrapException with a tag naming
			// this method.
			throw FriendsManager.wrapException(rte, "lr.ae(" + ')');
		}
	}

	public static void setSlot(Actor4 actor, int value) {
		actor.slotData.extraValue = 2073032039 * value;
	}

	/**
	 * Worker body: each request is taken under the lock but performed outside it, so enqueueing
	 * never waits on a slow connect or stream open.
	 */
	@Override
	public final void run() {
		try {
			while (true) {
				SyncCell request;
				synchronized (this) {
					while (true) {
						// closed is checked before the list, so requests still queued at shutdown
						// are left unprocessed and their state is never set.
						if (this.closed) {
							return;
						}
						if (null != this.head) {
							request = this.head;
							this.head = this.head.next;
							// Clearing tail when the list empties keeps tail != null meaning a
							// non-empty list for the enqueue methods.
							if (null == this.head) {
								this.tail = null;
							}
							break;
						}
						try {
							// wait() releases the monitor until an enqueue's notify or a
							// shutdown's notifyAll; an interrupt just loops back to recheck closed
							// and head.
							this.wait();
						} catch (InterruptedException ex) {
						}
					}
				}
				try {
					// The key read back from index picks the action; lock carries its argument
					// (host name, Runnable or URL) and count the port or thread priority.
					int dispatchKey = -1728767435 * request.index;
					if (1 == dispatchKey) {
						request.value = new Socket(InetAddress.getByName((String) request.lock), request.count);
					}
					else if (dispatchKey == FLAG_TWO) {
						// The caller's Runnable runs on its own daemon thread, so it does not keep
						// the JVM alive; its priority is set only after start.
						Thread thread = new Thread((Runnable) request.lock);
						thread.setDaemon(true);
						thread.start();
						thread.setPriority(request.count);
						request.value = thread;
					}
					else if (dispatchKey == 4) {
						request.value = new DataInputStream(((URL) request.lock).openStream());
					}
					// State 1 is also set for a key matching no branch, with value left unset.
					request.state = 1;
				} catch (ThreadDeath death) {
					// ThreadDeath is rethrown so a stopped worker dies normally instead of
					// recording a failed request.
					throw death;
				} catch (Throwable ex) {
					// Any other failure, such as an unknown host or refused connection, marks the
					// request with state 2 without setting value.
					request.state = FLAG_TWO;
				}
			}
		} catch (RuntimeException rte) {
			throw FriendsManager.wrapException(rte, "lr.run(" + ')');
		}
	}

	/**
	 * Appends a new request at the tail and wakes one waiter; the cell is returned at once, before
	 * the worker has touched it.
	 */
	final SyncCell enqueueBare(int key, int count, int dummy, Object lock) {
		SyncCell request = new SyncCell();
		request.index = 403438762 * key;
		request.count = count;
		request.lock = lock;
		synchronized (this) {
			if (tail != null) {
				this.tail.next = request;
				this.tail = request;
			}
			else {
				this.head = request;
				this.tail = request;
			}
			this.notify();
		}
		return request;
	}

	/**
	 * Readies the buffer pool at load: on the scheduler's thread, count buffers of each of the
	 * pool's fixed sizes (100, 5000, 10000 and 30000 bytes) are made and handed to the pool, so
	 * the first reads take pooled buffers. With no scheduler yet (no sound started) it is done
	 * here.
	 */
	static void start(ScheduledExecutorService scheduler, BufferPool pool, int count, int dummy) {
		Runnable fill = () -> {
			for (int size : new int[] {100, 5000, 10000, 30000}) {
				for (int i = 0; i < count; i++) {
					BufferPool.release(new byte[size], (byte) 0);
				}
			}
		};
		// On a scheduler start returns at once while the pool may still be filling; inline, the
		// caller makes 4 × count buffers first, e.g. 40 for a count of 10.
		if (scheduler != null) {
			scheduler.execute(fill);
		} else {
			fill.run();
		}
	}

	/**
	 * Create the queue and start the background worker thread.
	 */
	public RequestQueue() {
		this.tail = null;
		this.closed = false;
		// Defaults are set first so that if reading the system properties throws, the vendor and
		// version fields keep these values.
		ByteData.name = "Unknown";
		FlagComparator.label = "1.6";
		try {
			ByteData.name = System.getProperty("java.vendor");
			FlagComparator.label = System.getProperty("java.version");
		} catch (Exception ex) {
		}
		this.closed = false;
		// The worker starts last, after head, tail and closed are set; as a daemon at maximum
		// priority it does not keep the JVM alive.
		this.worker = new Thread(this);
		this.worker.setPriority(10);
		this.worker.setDaemon(true);
		this.worker.start();
	}

	/**
	 * Processes queued requests until the queue is closed.
	 */
	public final void runLoop() {
		// Same take-and-dispatch loop as run(), but on the calling thread; running it beside the
		// worker gives two consumers sharing the list under one monitor.
		while (true) {
			SyncCell request;
			synchronized (this) {
				while (true) {
					if (this.closed) {
						return;
					}
					if (null != this.head) {
						request = this.head;
						this.head = this.head.next;
						if (null == this.head) {
							this.tail = null;
						}
						break;
					}
					try {
						this.wait();
					} catch (InterruptedException ex) {
					}
				}
			}
			try {
				int dispatchKey = -1728767435 * request.index;
				if (1 == dispatchKey) {
					request.value = new Socket(InetAddress.getByName((String) request.lock), request.count);
				}
				else if (dispatchKey == FLAG_TWO) {
					Thread thread = new Thread((Runnable) request.lock);
					thread.setDaemon(true);
					thread.start();
					thread.setPriority(request.count);
					request.value = thread;
				}
				else if (dispatchKey == 4) {
					request.value = new DataInputStream(((URL) request.lock).openStream());
				}
				request.state = 1;
			} catch (ThreadDeath death) {
				throw death;
			} catch (Throwable ex) {
				request.state = FLAG_TWO;
			}
		}
	}

	/**
	 * Processes queued requests until the queue is closed.
	 */
	public final void runLoopAlt() {
		// Identical to runLoop.
		while (true) {
			SyncCell request;
			synchronized (this) {
				while (true) {
					if (this.closed) {
						return;
					}
					if (null != this.head) {
						request = this.head;
						this.head = this.head.next;
						if (null == this.head) {
							this.tail = null;
						}
						break;
					}
					try {
						this.wait();
					} catch (InterruptedException ex) {
					}
				}
			}
			try {
				int dispatchKey = -1728767435 * request.index;
				if (1 == dispatchKey) {
					request.value = new Socket(InetAddress.getByName((String) request.lock), request.count);
				}
				else if (dispatchKey == FLAG_TWO) {
					Thread thread = new Thread((Runnable) request.lock);
					thread.setDaemon(true);
					thread.start();
					thread.setPriority(request.count);
					request.value = thread;
				}
				else if (dispatchKey == 4) {
					request.value = new DataInputStream(((URL) request.lock).openStream());
				}
				request.state = 1;
			} catch (ThreadDeath death) {
				throw death;
			} catch (Throwable ex) {
				request.state = FLAG_TWO;
			}
		}
	}

	public static boolean isLarge(IntPairBuffer buffer) {
		// True when the buffer's count, read through its multiplier, reaches 128.
		return buffer.count * 1795082447 >= 128;
	}

	public static SyncCell submitRunnable(RequestQueue submit, Runnable runtimeBody, int count) {
		if (submit == null) {
			submit.run();
		}
		// Queues key 2 with the Runnable as argument and count as the new thread's priority.
		return submit.enqueueTask(2, count, 0, runtimeBody, (byte) -79);
	}

	public static SyncCell submitSocket(RequestQueue submit, String host, int port) {
		if (submit == null) {
			submit.run();
		}
		// Queues key 1 with the host as argument and the port as count.
		return submit.enqueueTask(1, port, 0, host, (byte) -2);
	}

	final SyncCell enqueueLocked(int key, int count, int dummy, Object lock) {
		SyncCell request = new SyncCell();
		// Differs from enqueueBare only in the multiplier used to store key into index.
		request.index = 1242359837 * key;
		request.count = count;
		request.lock = lock;
		synchronized (this) {
			if (tail != null) {
				this.tail.next = request;
				this.tail = request;
			}
			else {
				this.head = request;
				this.tail = request;
			}
			this.notify();
		}
		return request;
	}

	final SyncCell enqueueTask(int key, int count, int dummy, Object lock, byte pad) {
		try {
			SyncCell request = new SyncCell();
			request.index = 1242359837 * key;
			request.count = count;
			request.lock = lock;
			synchronized (this) {
				if (tail != null) {
					// With a request already pending and pad equal to 32, this throws before
					// linking, and the catch below rethrows it tagged; other pad values are
					// ignored.
					if (pad == 32) {
						throw new IllegalStateException();
					}
					this.tail.next = request;
					this.tail = request;
				}
				else {
					this.head = request;
					this.tail = request;
				}
				this.notify();
			}
			return request;
		} catch (RuntimeException rte) {
			throw FriendsManager.wrapException(rte, "lr.aa(" + ')');
		}
	}

	public final SyncCell enqueueSocketWrapped(String host, int port, byte dummy) {
		try {
			// Queues a socket request with the port as count; the dummy byte is not used.
			return enqueueTask(1, port, 0, host, (byte) 3);
		} catch (RuntimeException rte) {
			throw FriendsManager.wrapException(rte, "lr.as(" + ')');
		}
	}

	final SyncCell enqueueSignal(int key, int count, int dummy, Object lock) {
		SyncCell request = new SyncCell();
		// Same append-and-notify as enqueueBare, with another multiplier for index.
		request.index = -1914183505 * key;
		request.count = count;
		request.lock = lock;
		synchronized (this) {
			if (tail != null) {
				this.tail.next = request;
				this.tail = request;
			}
			else {
				this.head = request;
				this.tail = request;
			}
			this.notify();
		}
		return request;
	}

	/**
	 * Queues a socket request to the given host.
	 * @param host  the host name
	 * @param port  the port
	 */
	public final SyncCell enqueueSocket(String host, int port) {
		return enqueueTask(1, port, 0, host, (byte) 28);
	}

	public static SyncCell enqueueStatic(RequestQueue submit, int key, int count, int dummy, Object lock) {
		if (submit == null) {
			submit.stop(key);
		}
		SyncCell request = new SyncCell();
		// Static form of the enqueue, locking and notifying the given queue rather than this.
		request.index = 1173056030 * key;
		request.count = count;
		request.lock = lock;
		synchronized (submit) {
			if (submit.tail != null) {
				submit.tail.next = request;
				submit.tail = request;
			}
			else {
				submit.head = request;
				submit.tail = request;
			}
			submit.notify();
		}
		return request;
	}

	public final void shutdown() {
		// Same close-and-join as stop, without the exception wrapping.
		synchronized (this) {
			this.closed = true;
			this.notifyAll();
		}
		try {
			this.worker.join();
		} catch (InterruptedException ex) {
		}
	}

	/**
	 * Queues a Runnable to be started on a new daemon thread.
	 * @param runtimeBody  the work to execute
	 * @param count        the thread priority
	 */
	public static SyncCell submitWithPriority(RequestQueue submit, Runnable runtimeBody, int count, int dummy) {
		if (submit == null) {
			return submit.submitTask(runtimeBody, count, count);
		}
		try {
			// Delegates to enqueueTask with key 2, so the Runnable starts on its own daemon thread
			// at priority count once the worker reaches it.
			return submit.enqueueTask(2, count, 0, runtimeBody, (byte) -37);
		} catch (RuntimeException rte) {
			throw FriendsManager.wrapException(rte, "lr.ax(" + ')');
		}
	}

	static void pushValueOfType2(CacheWriter baseType, Object value, short dummy) {
		try {
			// A null type always throws; dummy only decides whether the message is included.
			if (null == baseType) {
				if (dummy >= 10000) {
					throw new IllegalStateException();
				}
				throw new IllegalStateException("pushValueOfType() failure - null baseVarType");
			}
			// width picks the stack: 1 long, 2 object, 3 int; value must be a Long or Integer for
			// cases 1 and 3, or the cast throws and is wrapped.
			switch (123309273 * baseType.width) {
				case 1:
					// The pointer is updated before the write, so the value lands one below the
					// new pointer, at the top of the stack.
					Stack.longStack[(Stack.longStackPointer += 1907375409) * 1364196305 - 1] = (Long) value;
					break;
				case 2:
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = value;
					break;
				case 3:
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = (Integer) value;
					break;
				default:
					throw new IllegalStateException("pushValueOfType() failure - unsupported type");
			}
		} catch (RuntimeException rte) {
			throw FriendsManager.wrapException(rte, "lr.cp(" + ')');
		}
	}

	/**
	 * Queues a Runnable to be started on a new daemon thread.
	 * @param runtimeBody  the work to execute
	 * @param count        the thread priority
	 */
	public final SyncCell submitTask(Runnable runtimeBody, int count, int dummy) {
		try {
			// Instance form of submitWithPriority; dummy is not used.
			return enqueueTask(2, count, 0, runtimeBody, (byte) -37);
		} catch (RuntimeException rte) {
			throw FriendsManager.wrapException(rte, "lr.ax(" + ')');
		}
	}
}
