/*
 * Runs cache jobs on one background daemon thread that drains a shared queue of LoadRequest
 * objects against their CacheIndex. Each job's scaled type picks the work: type 0 writes its bytes
 * to disk and is unlinked, type 1 reads a file and is moved to secondaryQueue. The start methods
 * spawn the worker only while the scaled workerState is zero, then store a fresh state. The worker
 * lowers the state on idle passes and exits, zeroing it and notifying stateLock, once the scaled
 * state is 1 or less. The wait methods lower the state, block until that notify, then empty both
 * queues. The readCached methods serve a file from a still-queued write before falling back to
 * disk.
 */
package unnamed;

public class RequestLoader implements Runnable {
    /**
     * Pending jobs shared by producers and the worker; every access in this class happens while
     * holding this deque's own monitor.
     */
    public static final LinkedDeque queue = new LinkedDeque();
    static final int idleDelayMs = 100;
    /**
     * Finished read jobs carrying their loaded bytes; it is guarded by the queue monitor, not its
     * own, because the worker links to it inside synchronized(queue).
     */
    public static LinkedDeque secondaryQueue;
    static Thread workerThread;
    /**
     * Encoded worker state guarded by stateLock and compared only after scaling by a constant; a
     * scaled value of zero means no worker is running, which is why the static initializer sets it
     * to 0.
     */
    static int workerState;
    /**
     * Monitor for workerState and workerThread; the exiting worker calls notifyAll on it so that
     * blocked wait methods resume.
     */
    static final Object stateLock;
    static boolean active;
    public static final int flushCode = 76;
    
    RequestLoader() {
    }
    
    /**
     * Spawns a daemon worker if none runs, then stores the same state the worker writes after each
     * job; holding the lock means two callers cannot both spawn a thread, and a running worker's
     * idle progress restarts.
     */
    static void ensureStarted() {
        final Object object = RequestLoader.stateLock;
        synchronized (object) {
            if (0 == 1812987687 * RequestLoader.workerState) {
                RequestLoader.workerThread = new Thread(new RequestLoader());
                RequestLoader.workerThread.setDaemon(true);
                RequestLoader.workerThread.start();
                RequestLoader.workerThread.setPriority(5);
            }
            RequestLoader.workerState = -1821023768;
        }
    }
    
    @Override
    public void run() {
        try {
            try {
                while (true) {
                    Label_0088: {
                        LoadRequest request;
                        synchronized (RequestLoader.queue) {
                            // Fetched under the queue lock because producers append from other
                            // threads; the disk work below runs outside that lock, so producers
                            // are not blocked during file I/O.
                            request = (LoadRequest) RequestLoader.queue.nextCursor();
                        }
                        if (null != request) {
                            // Scaled type 0 is a write: the bytes go to disk with the inherited
                            // hash as the file id, then the job is unlinked under the queue lock.
                            if (0 == 1492310525 * request.requestType) {
                                request.source.putFile((int) request.hash, request.data, request.data.length, -261276993);
                                synchronized (RequestLoader.queue) {
                                    request.unlinkAndNotify();
                                }
                            }
                            else if (1 == 1492310525 * request.requestType) {
                                request.data = request.source.readFile((int) request.hash, 181902380);
                                synchronized (RequestLoader.queue) {
                                    RequestLoader.secondaryQueue.linkLast(request);
                                }
                            }
                            final Object object2 = RequestLoader.stateLock;
                            synchronized (object2) {
                                // Checked after every job as well, so a wait method that lowered
                                // the state stops the worker once the current job is done;
                                // otherwise the state is reset to the value the start methods
                                // write.
                                if (RequestLoader.workerState * 1812987687 <= 1) {
                                    final int workerState = 0;
                                    RequestLoader.workerState = workerState;
                                    // Zero state plus notifyAll lets a blocked wait method
                                    // continue and lets the next start call create a new thread.
                                    RequestLoader.stateLock.notifyAll();
                                    return;
                                }
                                RequestLoader.workerState = -1821023768;
                                break Label_0088;
                            }
                        }
                        // Idle path: nothing is queued, so pause before polling again instead of
                        // spinning.
                        MapRegion.sleepMillis(100L);
                        final Object object3 = RequestLoader.stateLock;
                        synchronized (object3) {
                            if (RequestLoader.workerState * 1812987687 <= 1) {
                                final int workerState2 = 0;
                                RequestLoader.workerState = workerState2;
                                RequestLoader.stateLock.notifyAll();
                                break;
                            }
                            // Each idle pass subtracts a fixed step; the value it reaches decides
                            // when the check above ends the worker, and any processed job resets
                            // it.
                            RequestLoader.workerState -= 54231191;
                        }
                    }
                }
            }
            catch (Exception e) {
                // Zeroes the state so waiters are not left blocked and a later start call can
                // spawn a replacement thread, then reports the failure.
                synchronized (RequestLoader.stateLock) {
                    RequestLoader.workerState = 0;
                    RequestLoader.stateLock.notifyAll();
                }
                ErrorReporter.report(null, e, -2016847489);
            }
        }
        catch (RuntimeException ex) {
            // Anything escaping the handler is rethrown, wrapped with the method label.
            throw FriendsManager.wrapException(ex, new StringBuilder().append("uq.run(").append(')').toString());
        }
    }
    
    static void ensureRunning() {
        final Object stateLock = RequestLoader.stateLock;
        synchronized (stateLock) {
            if (0 == 1812987687 * RequestLoader.workerState) {
                RequestLoader.workerThread = new Thread(new RequestLoader());
                RequestLoader.workerThread.setDaemon(true);
                RequestLoader.workerThread.start();
                RequestLoader.workerThread.setPriority(5);
            }
            RequestLoader.workerState = -1821023768;
        }
    }
    
    /**
     * Queues a new job for file n of cacheIndex with the given callback; the job is appended under
     * the queue lock before PathGrid.startUpdateThread is called.
     */
    static void queueFetch(final int n, final CacheIndex cacheIndex, final GroupLoader groupLoader) {
        final LoadRequest loadRequest = new LoadRequest();
        loadRequest.requestType = -181744811;
        loadRequest.hash = n;
        loadRequest.source = cacheIndex;
        loadRequest.callback = groupLoader;
        synchronized (RequestLoader.queue) {
            RequestLoader.queue.linkLast(loadRequest);
        }
        PathGrid.startUpdateThread((byte)76);
    }
    
    /**
     * Serves file n, preferring the bytes of a still-queued write for the same file and index, so
     * the caller sees data not yet on disk. Otherwise it reads the file synchronously, outside the
     * queue lock. Either way the bytes go to GroupLoader.processIncomingData.
     */
    static void readCached(final int n, final CacheIndex dataSource, final GroupLoader groupLoader) {
        byte[] data = null;
        synchronized (RequestLoader.queue) {
            for (LoadRequest next = (LoadRequest)RequestLoader.queue.nextCursor(); next != null; next = (LoadRequest)RequestLoader.queue.advance()) {
                // Hash and index identity must both match, and only scaled type 0 jobs carry bytes
                // to write; the first match in queue order wins.
                if (next.hash == n && next.source == dataSource && 0 == 1492310525 * next.requestType) {
                    data = next.data;
                    break;
                }
            }
        }
        if (null != data) {
            GroupLoader.processIncomingData(groupLoader, dataSource, n, data, true, -1545014757);
        }
        else {
            // No queued write matched, so the caller's thread reads the file directly from the
            // index.
            GroupLoader.processIncomingData(groupLoader, dataSource, n, dataSource.readFile(n, 640697970), true, -134428899);
        }
    }
    
    /**
     * Same as queueFetch apart from the tag byte passed to PathGrid.startUpdateThread.
     */
    static void queuePrefetch(final int n, final CacheIndex cacheIndex, final GroupLoader groupLoader) {
        final LoadRequest loadRequest = new LoadRequest();
        loadRequest.requestType = -181744811;
        loadRequest.hash = n;
        loadRequest.source = cacheIndex;
        loadRequest.callback = groupLoader;
        synchronized (RequestLoader.queue) {
            RequestLoader.queue.linkLast(loadRequest);
        }
        PathGrid.startUpdateThread((byte)107);
    }
    
    /**
     * Same lookup as readCached: a queued write's bytes if present, else a direct read of file n.
     */
    static void readCachedAlt(final int n, final CacheIndex dataSource, final GroupLoader groupLoader) {
        byte[] data = null;
        synchronized (RequestLoader.queue) {
            for (LoadRequest next = (LoadRequest)RequestLoader.queue.nextCursor(); next != null; next = (LoadRequest)RequestLoader.queue.advance()) {
                if (next.hash == n && next.source == dataSource && 0 == 1492310525 * next.requestType) {
                    data = next.data;
                    break;
                }
            }
        }
        if (null != data) {
            GroupLoader.processIncomingData(groupLoader, dataSource, n, data, true, -353423408);
        }
        else {
            GroupLoader.processIncomingData(groupLoader, dataSource, n, dataSource.readFile(n, -1747405315), true, -1522945367);
        }
    }
    
    static {
        // Initial state 0 means no worker exists yet, so the first start call creates the thread.
        RequestLoader.secondaryQueue = new LinkedDeque();
        RequestLoader.workerState = 0;
        stateLock = new Object();
    }

    /**
     * Runs the same job loop as run on the calling thread; on an exception it only reports it and
     * leaves workerState as it was, unlike run, which zeroes the state and notifies waiters.
     */
    public void processQueue() {
        try {
            while (true) {
                Label_0090: {
                    LoadRequest loadRequest;
                    synchronized (RequestLoader.queue) {
                        loadRequest = (LoadRequest)RequestLoader.queue.nextCursor();
                    }
                    if (null != loadRequest) {
                        if (0 == 1492310525 * loadRequest.requestType) {
                            loadRequest.source.putFile((int)loadRequest.hash, loadRequest.data, loadRequest.data.length, 155056647);
                            synchronized (RequestLoader.queue) {
                                loadRequest.unlinkAndNotify();
                            }
                        }
                        else if (1 == 1492310525 * loadRequest.requestType) {
                            loadRequest.data = loadRequest.source.readFile((int)loadRequest.hash, 709616656);
                            synchronized (RequestLoader.queue) {
                                RequestLoader.secondaryQueue.linkLast(loadRequest);
                            }
                        }
                        final Object o = RequestLoader.stateLock;
                        synchronized (o) {
                            // Exit test after each job; a scaled state of 1 or less ends the loop
                            // with the state at 0 and a notifyAll.
                            if (RequestLoader.workerState * 1812987687 <= 1) {
                                RequestLoader.workerState = 0;
                                RequestLoader.stateLock.notifyAll();
                                break;
                            }
                            RequestLoader.workerState = -1821023768;
                            break Label_0090;
                        }
                    }
                    // Nothing is queued: pause 100 ms, then step the state down as run does.
                    MapRegion.sleepMillis(100L);
                    final Object o2 = RequestLoader.stateLock;
                    synchronized (o2) {
                        if (RequestLoader.workerState * 1812987687 <= 1) {
                            RequestLoader.workerState = 0;
                            RequestLoader.stateLock.notifyAll();
                            break;
                        }
                        RequestLoader.workerState -= 54231191;
                    }
                }
            }
        }
        catch (Exception ex) {
            ErrorReporter.report(null, ex, -2072594778);
        }
    }
    
    /**
     * Start logic like ensureStarted, but the zero test uses another multiplier and a different
     * value is stored afterwards.
     */
    static void ensureThread() {
        final Object stateLock = RequestLoader.stateLock;
        synchronized (stateLock) {
            if (0 == 638500076 * RequestLoader.workerState) {
                RequestLoader.workerThread = new Thread(new RequestLoader());
                RequestLoader.workerThread.setDaemon(true);
                RequestLoader.workerThread.start();
                RequestLoader.workerThread.setPriority(5);
            }
            RequestLoader.workerState = 430822909;
        }
    }
    
    /**
     * Same spawn-if-none-running logic as ensureStarted, under stateLock.
     */
    static void startIfIdle() {
        final Object stateLock = RequestLoader.stateLock;
        synchronized (stateLock) {
            if (0 == 1812987687 * RequestLoader.workerState) {
                RequestLoader.workerThread = new Thread(new RequestLoader());
                RequestLoader.workerThread.setDaemon(true);
                RequestLoader.workerThread.start();
                RequestLoader.workerThread.setPriority(5);
            }
            RequestLoader.workerState = -1821023768;
        }
    }
    
    /**
     * Same spawn-if-none-running logic as ensureStarted, under stateLock.
     */
    static void startOnce() {
        final Object stateLock = RequestLoader.stateLock;
        synchronized (stateLock) {
            if (0 == 1812987687 * RequestLoader.workerState) {
                RequestLoader.workerThread = new Thread(new RequestLoader());
                RequestLoader.workerThread.setDaemon(true);
                RequestLoader.workerThread.start();
                RequestLoader.workerThread.setPriority(5);
            }
            RequestLoader.workerState = -1821023768;
        }
    }
    
    /**
     * Same loop as processQueue, differing only in the constants passed to the cache calls and the
     * error reporter.
     */
    public void drainQueue() {
        try {
            while (true) {
                Label_0090: {
                    LoadRequest loadRequest;
                    synchronized (RequestLoader.queue) {
                        loadRequest = (LoadRequest)RequestLoader.queue.nextCursor();
                    }
                    if (null != loadRequest) {
                        if (0 == 1492310525 * loadRequest.requestType) {
                            loadRequest.source.putFile((int)loadRequest.hash, loadRequest.data, loadRequest.data.length, -1246493405);
                            synchronized (RequestLoader.queue) {
                                loadRequest.unlinkAndNotify();
                            }
                        }
                        else if (1 == 1492310525 * loadRequest.requestType) {
                            loadRequest.data = loadRequest.source.readFile((int)loadRequest.hash, -954701290);
                            synchronized (RequestLoader.queue) {
                                RequestLoader.secondaryQueue.linkLast(loadRequest);
                            }
                        }
                        final Object o = RequestLoader.stateLock;
                        synchronized (o) {
                            if (RequestLoader.workerState * 1812987687 <= 1) {
                                RequestLoader.workerState = 0;
                                RequestLoader.stateLock.notifyAll();
                                break;
                            }
                            RequestLoader.workerState = -1821023768;
                            break Label_0090;
                        }
                    }
                    MapRegion.sleepMillis(100L);
                    final Object o2 = RequestLoader.stateLock;
                    synchronized (o2) {
                        if (RequestLoader.workerState * 1812987687 <= 1) {
                            RequestLoader.workerState = 0;
                            RequestLoader.stateLock.notifyAll();
                            break;
                        }
                        RequestLoader.workerState -= 54231191;
                    }
                }
            }
        }
        catch (Exception ex) {
            ErrorReporter.report(null, ex, -2100621470);
        }
    }
    
    /**
     * If a worker may be running, stores a new state and blocks on stateLock until the worker's
     * notifyAll; an interrupt ends the wait early. Both queues are then emptied, so any job still
     * pending is dropped.
     */
    public static void awaitIdle() {
        final Object stateLock = RequestLoader.stateLock;
        synchronized (stateLock) {
            // A scaled state of zero means no worker exists, so there is nothing to wait for.
            if (0 != -2141053436 * RequestLoader.workerState) {
                RequestLoader.workerState = 54231191;
                try {
                    // wait releases stateLock, letting the worker take it at its next check and
                    // see the stored state.
                    RequestLoader.stateLock.wait();
                }
                catch (InterruptedException ex) {}
            }
        }
        synchronized (RequestLoader.queue) {
            // Pending jobs and unclaimed finished reads are discarded together under the one lock
            // that guards both deques.
            RequestLoader.queue.unlinkAll();
            RequestLoader.secondaryQueue.unlinkAll();
        }
    }
    
    /**
     * Same stop-and-clear sequence as awaitIdle, using the multiplier the start methods use in its
     * zero test.
     */
    public static void waitForDrain() {
        final Object stateLock = RequestLoader.stateLock;
        synchronized (stateLock) {
            if (0 != 1812987687 * RequestLoader.workerState) {
                RequestLoader.workerState = 54231191;
                try {
                    RequestLoader.stateLock.wait();
                }
                catch (InterruptedException ex) {}
            }
        }
        synchronized (RequestLoader.queue) {
            RequestLoader.queue.unlinkAll();
            RequestLoader.secondaryQueue.unlinkAll();
        }
    }
    
    /**
     * Same stop-and-clear sequence, with its own multiplier in the zero test.
     */
    public static void waitForFinish() {
        final Object stateLock = RequestLoader.stateLock;
        synchronized (stateLock) {
            if (0 != -584304461 * RequestLoader.workerState) {
                RequestLoader.workerState = 54231191;
                try {
                    RequestLoader.stateLock.wait();
                }
                catch (InterruptedException ex) {}
            }
        }
        synchronized (RequestLoader.queue) {
            RequestLoader.queue.unlinkAll();
            RequestLoader.secondaryQueue.unlinkAll();
        }
    }
    
    /**
     * Same queued-write lookup and disk fallback as readCached.
     */
    static void readCachedThird(final int n, final CacheIndex dataSource, final GroupLoader groupLoader) {
        byte[] data = null;
        synchronized (RequestLoader.queue) {
            for (LoadRequest next = (LoadRequest)RequestLoader.queue.nextCursor(); next != null; next = (LoadRequest)RequestLoader.queue.advance()) {
                if (next.hash == n && next.source == dataSource && 0 == 1492310525 * next.requestType) {
                    data = next.data;
                    break;
                }
            }
        }
        if (null != data) {
            GroupLoader.processIncomingData(groupLoader, dataSource, n, data, true, -1948338422);
        }
        else {
            GroupLoader.processIncomingData(groupLoader, dataSource, n, dataSource.readFile(n, -78628416), true, -557951635);
        }
    }

    /**
     * Stop-and-clear like awaitIdle, but it stores a different state before waiting.
     */
    public static void waitForQuiet() {
        final Object stateLock = RequestLoader.stateLock;
        synchronized (stateLock) {
            if (0 != 1235104100 * RequestLoader.workerState) {
                RequestLoader.workerState = -1307163532;
                try {
                    RequestLoader.stateLock.wait();
                }
                catch (InterruptedException ex) {}
            }
        }
        synchronized (RequestLoader.queue) {
            RequestLoader.queue.unlinkAll();
            RequestLoader.secondaryQueue.unlinkAll();
        }
    }
}
