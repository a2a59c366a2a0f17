/*
 * Schedules file requests over a SocketStream and reassembles the responses. Callers file requests
 * under the key (groupId << 16) + fileId. Urgent requests go into readyQueue; other requests go
 * into lowQueue and waitingList. Each pump call writes a 4-byte request for queued entries and
 * moves them into the in-flight tables urgentQueue or idleQueue. It then reads an 8-byte response
 * header and the payload in 512-byte blocks separated by a one-byte marker, XOR-decoding with
 * xorKey when it is nonzero. A finished payload either becomes pendingBuffer for the registered
 * listeners or is checked with CRC32 and handed to its GroupLoader; the reconnect methods must run
 * before pumping can succeed.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.CRC32;

public class Scene2 {

    /* fields */
    SocketStream connection;

    /**
     * Grows by the capped elapsed time on each pump call and is cleared whenever bytes arrive or a
     * connection is installed. Once it passes the limit checked in the pump methods, the
     * connection is dropped as timed out.
     */
    int timeoutCounter = 0;

    /**
     * Timestamp of the previous pump call or reconnect. The next pump subtracts it from the
     * current timestamp to get the elapsed time, then replaces it at once.
     */
    long lastTime;

    /**
     * Changed when a payload fails its CRC32 check and reset to 0 after a payload passes. Within
     * this class it is only written.
     */
    public int errorCount = 0;

    /**
     * Changed on each I/O failure that drops the connection, and reset to 0 after a payload passes
     * its checksum.
     */
    public int retryCount = 0;

    /**
     * Lower bound of the indices registered by read-only listeners that are not preloaded. A
     * writable listener's index must stay below it, as checked in queue and its variants.
     */
    int minPriority;

    /**
     * Upper bound of the indices registered by writable listeners. A read-only listener that is
     * not preloaded must register an index above it.
     */
    int maxPriority;

    /**
     * Urgent requests not yet written to the connection, keyed by the packed hash. The pump
     * methods take entries from here with firstNode, and reconnects refill it from urgentQueue.
     */
    NodeHashTable2 readyQueue;
    /**
     * Count paired with readyQueue, adjusted alongside each insert and removal shown here. The
     * pump uses it both to decide that work remains and as the loop test for sending.
     */
    int readyCount;

    /**
     * Urgent requests already written and awaiting their response. A response header is looked up
     * here first, and the send loop keeps fewer than 200 of them in flight.
     */
    NodeHashTable2 urgentQueue;
    int urgentCount;

    /**
     * Send order for non-urgent entries. linkBack appends new requests, and pushFront moves one to
     * the head so that it is sent next.
     */
    NodeList waitingList;

    /**
     * The same unsent non-urgent nodes as waitingList, indexed by hash. Lookups here are how
     * enqueue finds duplicates to skip or to promote.
     */
    NodeHashTable2 lowQueue;
    int waitingCount;

    /**
     * Non-urgent requests already written and awaiting their response. It is searched only when
     * urgentQueue has no match for an incoming header.
     */
    NodeHashTable2 idleQueue;
    int idleCount;

    /**
     * Collects the 8-byte response header, or the one-byte block marker, across reads that return
     * fewer bytes than needed. Its position tells how many of those bytes have already arrived.
     */
    ByteBuffer3 headerBuffer;

    /**
     * How far the reader is into the current 512-byte block of the payload. A zero value while a
     * response is active means the next byte to read is a block marker.
     */
    int chunkOffset;

    /**
     * First byte of each request sent from readyQueue. Requests from waitingList use 0 instead.
     */
    static final int OPCODE_IDLE = 1;

    /**
     * First byte of the 4-byte header that sendRequestHeader writes when urgent is true;
     * OPCODE_NORMAL below is used when it is false.
     */
    static final int OPCODE_URGENT = 2;

    static final int OPCODE_NORMAL = 3;

    /**
     * The in-flight entry whose payload is being read. It is null between responses, which makes
     * the next bytes an 8-byte header.
     */
    ClientReset currentRequest;

    /**
     * Receives the payload for currentRequest. It is sized when the header arrives, and its
     * position counts the bytes stored so far.
     */
    ByteBuffer3 currentBuffer;

    /**
     * Completed payload of the response whose hash is 16711935L. Once it is set, queue and
     * dispatch serve listeners from it instead of requesting it again.
     */
    ByteBuffer3 pendingBuffer;

    /**
     * Shared by every checksummed payload. It is reset before each update so that sums do not
     * carry over from one file to the next.
     */
    CRC32 crc;

    /**
     * Listeners waiting for the payload that becomes pendingBuffer, one slot per index from 0 to
     * 255. Each filled slot is served when that payload completes.
     */
    GroupLoader[] listeners;

    /**
     * Records which in-flight table matched the current header. Completion uses it to lower the
     * right count, and storeEntry receives it.
     */
    boolean fromUrgentQueue;

    /**
     * Zero means received bytes are used as read; otherwise each byte is XORed with it. A checksum
     * failure picks a new nonzero key, which the next connection announces with opcode 4.
     */
    byte xorKey;

    /* constructor */
    public Scene2() {
        this.readyQueue = new NodeHashTable2(4096);
        this.readyCount = 0;
        this.urgentQueue = new NodeHashTable2(32);
        this.urgentCount = 0;
        this.waitingList = new NodeList();
        this.lowQueue = new NodeHashTable2(4096);
        this.waitingCount = 0;
        this.idleQueue = new NodeHashTable2(4096);
        this.idleCount = 0;
        // Eight bytes hold the largest header: a group byte, a file short, a compression byte and
        // a length int.
        this.headerBuffer = new ByteBuffer3(8);
        this.chunkOffset = 0;
        this.crc = new CRC32();
        // The 256 slots match the listener indices queue can store. An index outside 0..255 throws
        // ArrayIndexOutOfBoundsException when it is stored.
        this.listeners = new GroupLoader[256];
        // Starting bounds for the listener index range checks in queue, dispatch and enqueueAt.
        this.maxPriority = 689105993;
        this.minPriority = -558613829;
        // Starts with no decoding; a key is chosen only after a checksum failure.
        this.xorKey = 0;
    }

    /**
     * Main pump step — sends pending requests and reads available response data.
     * Returns true when nothing is queued or no more data is waiting, false when there
     * is no connection or on an I/O or checksum error.
     */
    public boolean pumpStep() {
        // Elapsed time since the previous call feeds the inactivity timer. lastTime is updated
        // immediately, so the next call measures from now even if this one returns early.
        long currentTime = VarStore.currentTimeStamp(337389915);
        int elapsed = (int)(currentTime - this.lastTime * -1386321472152071219L);
        this.lastTime = currentTime * 3456685345879494917L;
        // Caps the contribution of one call at 200, so that a single long pause between calls
        // cannot by itself push the timer past its limit.
        if (elapsed > 200) {
            elapsed = 200;
        }

        this.timeoutCounter += elapsed * 1751898255;

        // With all four counts at zero there is nothing to send or receive, so the step succeeds
        // even without a connection.
        if (0 == this.idleCount * -523647359 && 0 == this.urgentCount * 1943387691 && this.waitingCount * -1867685471 == 0 && 0 == this.readyCount * -1303059057) {
            return true;
        } else if (null == this.connection) {
            return false;
        } else {
            try {
                // No bytes have arrived for too long. Throwing hands control to the catch below,
                // which closes and drops the connection.
                if (this.timeoutCounter * -1432730001 > 30000) {
                    throw new IOException();
                } else {
                    // Send ready entries as urgent requests while within budget
                    while (this.urgentCount * 1943387691 < 200 && this.readyCount * -1303059057 > 0) {
                        // Takes a ready entry. The count test in the loop condition stands in for
                        // an emptiness test, so readyCount must match the table.
                        ClientReset ready = (ClientReset)this.readyQueue.firstNode();
                        ByteBuffer3 opcodeBuffer = new ByteBuffer3(4);
                        opcodeBuffer.putByte(OPCODE_IDLE, 2058824479);
                        // The 4-byte request is one opcode byte followed by three bytes carrying
                        // the hash, matching the four bytes written next.
                        opcodeBuffer.putMedium((int)ready.hash, (byte)1);
                        this.connection.writeBytes(opcodeBuffer.data, 0, 4, 867728325);
                        // The entry becomes in flight in urgentQueue, where the response header
                        // will later be matched.
                        this.urgentQueue.insertNode(ready, ready.hash);
                        // Both counts change together as the entry moves from ready to in flight,
                        // so the totals in countPending stay consistent.
                        this.readyCount -= -584935057;
                        this.urgentCount -= 944303997;
                    }

                    // Send waiting entries as idle/low requests while within budget
                    while (this.idleCount * -523647359 < 200 && this.waitingCount * -1867685471 > 0) {
                        // Non-urgent requests leave in waitingList order, so an entry moved to the
                        // front by a cancel method is sent first.
                        ClientReset waiting = (ClientReset)NodeList.getFirst(this.waitingList);
                        ByteBuffer3 opcodeBuffer = new ByteBuffer3(4);
                        // Opcode 0 marks a request as coming from the non-urgent path, unlike
                        // OPCODE_IDLE used above.
                        opcodeBuffer.putByte(0, 766088585);
                        opcodeBuffer.putMedium((int)waiting.hash, (byte)1);
                        this.connection.writeBytes(opcodeBuffer.data, 0, 4, 867728325);
                        // Unlinking from waitingList before insertion keeps getFirst from
                        // returning the same node on the next pass.
                        Node3.unlink(waiting);
                        this.idleQueue.insertNode(waiting, waiting.hash);
                        this.waitingCount -= -854408607;
                        this.idleCount -= 1686079103;
                    }

                    // Read incoming data
                    for (int i = 0; i < 100; ++i) {
                        // At most 100 read steps run per call; each step handles part of a header,
                        // a marker or one payload chunk. A negative available result is treated as
                        // a closed stream.
                        int bytesAvailable = this.connection.available(133021196);
                        if (bytesAvailable < 0) {
                            throw new IOException();
                        }

                        // Nothing more to read right now. True keeps the connection open, and the
                        // caller simply calls again later.
                        if (bytesAvailable == 0) {
                            return true;
                        }

                        // Any available data counts as activity, so the inactivity timer starts
                        // over.
                        this.timeoutCounter = 0;
                        // headerLength selects the read mode: 8 for a new response header, 1 for a
                        // marker at a block boundary, and 0 for payload bytes.
                        int headerLength = 0;
                        if (this.currentRequest == null) {
                            headerLength = 8;
                        } else if (this.chunkOffset * -746271865 == 0) {
                            headerLength = 1;
                        }
                        if (headerLength > 0) {
                            // Only the bytes still missing from the header are requested, capped
                            // at what is available, so a header can be assembled over several
                            // calls.
                            int headerBytesNeeded = headerLength - this.headerBuffer.position * 769523041;
                            if (headerBytesNeeded > bytesAvailable) {
                                headerBytesNeeded = bytesAvailable;
                            }
                            this.connection.readPartial(this.headerBuffer.data, this.headerBuffer.position * 769523041, headerBytesNeeded, (byte)0);
                            // Only the newly read bytes are decoded. Indexing starts at the old
                            // position, which is advanced only afterwards; moving the position
                            // update above this loop would decode the wrong bytes.
                            if (this.xorKey != 0) {
                                for (int b = 0; b < headerBytesNeeded; ++b) {
                                    this.headerBuffer.data[b + this.headerBuffer.position * 769523041] ^= this.xorKey;
                                }
                            }
                            this.headerBuffer.position += headerBytesNeeded * -1278253407;
                            // The header is still incomplete. Stop, and resume filling from the
                            // same position on the next call.
                            if (this.headerBuffer.position * 769523041 < headerLength) {
                                return true;
                            }
                            // A full 8-byte header has arrived. Rewinding position to 0 lets the
                            // reads below parse it from the start.
                            if (null == this.currentRequest) {
                                this.headerBuffer.position = 0;
                                // Header layout: 1-byte group, 2-byte file, 1-byte compression
                                // flag, then a 4-byte payload length.
                                int groupId = this.headerBuffer.readUByte((byte)-42);
                                int fileId = this.headerBuffer.readUShort(1853424651);
                                int compressionFlag = this.headerBuffer.readUByte((byte)-59);
                                int dataLength = this.headerBuffer.readInt(-1526475007);
                                // Rebuilds the same packed key used when the request was queued;
                                // for example, group 2 and file 5 give 131077.
                                long fullHash = fileId + (groupId << 16);
                                // Urgent in-flight entries are checked first. fromUrgentQueue
                                // records which table matched, so that the right count is lowered
                                // when the payload completes.
                                ClientReset sceneObj = (ClientReset)NodeHashTable2.findNode(this.urgentQueue, fullHash);
                                this.fromUrgentQueue = true;
                                if (sceneObj == null) {
                                    sceneObj = (ClientReset)NodeHashTable2.findNode(this.idleQueue, fullHash);
                                    this.fromUrgentQueue = false;
                                }

                                // A response for a file that is not in flight has nowhere to go,
                                // so the IOException path drops the connection.
                                if (null == sceneObj) {
                                    throw new IOException();
                                }

                                // Compressed payloads reserve 9 bytes and uncompressed ones 5. The
                                // 5 cover the flag byte and length int written into the buffer
                                // below.
                                int headerExtraLength = 0 == compressionFlag ? 5 : 9;

                                // The sum is formed in long arithmetic, so a length whose buffer
                                // size would overflow an int is rejected; for example, dataLength
                                // Integer.MAX_VALUE with 5 extra bytes fails.
                                if (dataLength < 0 || (long)sceneObj.mode + headerExtraLength + dataLength > Integer.MAX_VALUE) {
                                    throw new IOException();
                                }

                                this.currentRequest = sceneObj;
                                // Buffer size is mode + extra + length. The trailing mode bytes
                                // are never filled by the reader, because totalDataLength excludes
                                // them.
                                this.currentBuffer = new ByteBuffer3(this.currentRequest.mode + (headerExtraLength + dataLength));
                                // The flag and length are stored ahead of the payload, so the
                                // stored bytes begin with the same two fields as the header.
                                this.currentBuffer.putByte(compressionFlag, 1630402738);
                                ByteBuffer3.putIntStatic3(this.currentBuffer, dataLength, 844765667);
                                // Starts the block offset for the new payload. Because it is no
                                // longer zero, the following steps read payload rather than a
                                // marker.
                                this.chunkOffset = 77091256;
                                // Empties the header buffer so that the next header or marker
                                // fills from offset 0.
                                this.headerBuffer.position = 0;
                            } else if (0 == this.chunkOffset * -746271865) {
                                // A marker of -1 after decoding means the payload continues.
                                // chunkOffset is set again and the header buffer is emptied for
                                // the next marker.
                                if (-1 == this.headerBuffer.data[0]) {
                                    this.chunkOffset = -2137847241;
                                    this.headerBuffer.position = 0;
                                } else {
                                    // Any other marker abandons the response. The entry is not
                                    // unlinked, so it stays in its in-flight table, and the next
                                    // bytes are parsed as a new header.
                                    this.currentRequest = null;
                                }
                            }
                        } else {
                            // Payload size without the trailing mode bytes; the response is
                            // complete when the buffer position reaches it.
                            int totalDataLength = this.currentBuffer.data.length - this.currentRequest.mode;
                            // Bytes left in the current 512-byte block, then capped by the bytes
                            // left in the payload and by the bytes available.
                            int chunkSize = 512 - -746271865 * this.chunkOffset;
                            if (chunkSize > totalDataLength - 769523041 * this.currentBuffer.position) {
                                chunkSize = totalDataLength - 769523041 * this.currentBuffer.position;
                            }
                            if (chunkSize > bytesAvailable) {
                                chunkSize = bytesAvailable;
                            }
                            // Reads straight into the payload buffer at its fill position; the
                            // loop below decodes only those new bytes.
                            this.connection.readPartial(this.currentBuffer.data, this.currentBuffer.position * 769523041, chunkSize, (byte)0);
                            if (0 != this.xorKey) {
                                for (int b = 0; b < chunkSize; ++b) {
                                    this.currentBuffer.data[this.currentBuffer.position * 769523041 + b] ^= this.xorKey;
                                }
                            }
                            // Position and block offset advance by the same chunk. A block that
                            // reaches 512 forces a marker read next.
                            this.currentBuffer.position += chunkSize * -1278253407;
                            this.chunkOffset += chunkSize * -2137847241;
                            if (totalDataLength == this.currentBuffer.position * 769523041) {
                                // The response with this fixed hash is neither checksummed nor
                                // given to a single listener. It becomes pendingBuffer, and every
                                // filled listener slot is served from it.
                                if (this.currentRequest.hash == 16711935L) {
                                    this.pendingBuffer = this.currentBuffer;
                                    for (int slot = 0; slot < 256; ++slot) {
                                        GroupLoader gl = this.listeners[slot];
                                        if (gl != null) {
                                            // deliverBuffered reads that slot's 8-byte record from
                                            // the buffer just stored.
                                            deliverBuffered(this, gl, slot, (byte)-25);
                                        }
                                    }
                                } else {
                                    // The checksum covers the buffer up to totalDataLength,
                                    // including the flag and length bytes at its head.
                                    this.crc.reset();
                                    this.crc.update(this.currentBuffer.data, 0, totalDataLength);
                                    int checksum = (int)this.crc.getValue();
                                    // The expected checksum is the value stored in index from
                                    // entryId when the request was queued.
                                    if (checksum != this.currentRequest.index * 859627975) {
                                        try {
                                            // On mismatch the connection is dropped. The entry
                                            // stays in its in-flight table, and a later reconnect
                                            // returns it to the unsent queues for another try.
                                            this.connection.close(-1448358278);
                                        } catch (Exception ignored) {
                                        }
                                        this.errorCount -= 1739350043;
                                        this.connection = null;
                                        // Math.random() * 255 + 1 lies in [1, 256), so the int is
                                        // 1..255 and the key is never zero. Values above 127
                                        // become negative bytes; for example, 200 becomes -56.
                                        this.xorKey = (byte)((int)(Math.random() * 255.0D + 1.0D));
                                        return false;
                                    }

                                    // A payload that passes its checksum clears both failure
                                    // counters.
                                    this.errorCount = 0;
                                    this.retryCount = 0;
                                    GroupLoader gl = this.currentRequest.listener;
                                    // The low 16 bits of the packed hash are the file id given to
                                    // storeEntry.
                                    int fileIdx = (int)(this.currentRequest.hash & 65535L);
                                    byte[] payloadData = this.currentBuffer.data;
                                    // The flag is true only when every bit of the mask 16711680L
                                    // is set in the hash.
                                    boolean isCompressed = (this.currentRequest.hash & 16711680L) == 16711680L;
                                    gl.storeEntry(fileIdx, payloadData, isCompressed, this.fromUrgentQueue, (byte)-29);
                                }

                                // A finished entry leaves its in-flight table through
                                // unlinkAndNotify. fromUrgentQueue then picks which in-flight
                                // count to lower.
                                this.currentRequest.unlinkAndNotify();
                                if (this.fromUrgentQueue) {
                                    this.urgentCount -= -944303997;
                                } else {
                                    this.idleCount -= -1686079103;
                                }

                                // Clearing the response state makes the next bytes a new 8-byte
                                // header.
                                this.chunkOffset = 0;
                                this.currentRequest = null;
                                this.currentBuffer = null;
                            } else {
                                // The payload is unfinished and the block is not full, so the
                                // available bytes ran out; stop until more arrive.
                                if (this.chunkOffset * -746271865 != 512) {
                                    return true;
                                }

                                // At a block boundary the offset resets, so the next step reads
                                // the one-byte marker.
                                this.chunkOffset = 0;
                            }
                        }
                    }

                    // Using up all 100 steps still counts as success; remaining data is handled on
                    // the next call.
                    return true;
                }
            } catch (IOException e) {
                try {
                    // Any IOException ends the connection. Close errors are ignored because the
                    // connection is being discarded either way.
                    this.connection.close(-1448358278);
                } catch (Exception ignored) {
                }

                // The retry counter changes, and the null connection makes later pumps return
                // false until a reconnect method installs a new one.
                this.retryCount -= 694437049;
                this.connection = null;
                return false;
            }
        }
    }

    /**
     * Registers a listener for its index entry: delivers it at once when the master
     * index is loaded, otherwise requests the master index and remembers the listener.
     */
    void queue(GroupLoader listener, int groupStart, int guard) {
        // Range rules: a read-only listener that is not preloaded must use an index above
        // maxPriority and may lower minPriority. A writable listener must use an index below
        // minPriority and may raise maxPriority. Breaking either rule throws RuntimeException, and
        // a guard other than 1009981542 throws IllegalStateException on the checked paths.
        try {
            if (listener.readOnly) {
                if (guard != 1009981542) {
                    throw new IllegalStateException();
                }
                if (!listener.preloaded) {
                    if (groupStart <= this.maxPriority * -782550521) {
                        if (guard != 1009981542) {
                            throw new IllegalStateException();
                        }
                        throw new RuntimeException("");
                    }

                    if (groupStart < this.minPriority * 1079801997) {
                        if (guard != 1009981542) {
                            throw new IllegalStateException();
                        }
                        // The read-only listener has the smallest read-only index so far, so it
                        // becomes the new lower bound.
                        this.minPriority = groupStart * 2002127429;
                    }
                }
            } else {
                if (groupStart >= this.minPriority * 1079801997) {
                    if (guard != 1009981542) {
                        throw new IllegalStateException();
                    }
                    throw new RuntimeException("");
                }

                if (groupStart > this.maxPriority * -782550521) {
                    // The writable listener has the largest writable index so far, so it becomes
                    // the new upper bound.
                    this.maxPriority = groupStart * -689105993;
                }
            }

            // Once the shared payload has arrived, the listener is served at once and is not
            // stored in listeners.
            if (null != this.pendingBuffer) {
                if (guard != 1009981542) {
                    throw new IllegalStateException();
                }
                deliverBuffered(this, listener, groupStart, (byte)-23);
                return;
            }
            // Otherwise an urgent request for file 255 in the group taken from IndexedEnum is
            // queued. enqueue skips it when it is already queued or in flight, so many listeners
            // share one request.
            this.enqueue(null, 1716374429 * IndexedEnum.LEVEL_25.id, 255, 0, (byte)0, true, -1790756332);
            // Stored after the request is queued, so the completion loop in the pump serves it. If
            // enqueue throws, the slot is left unchanged.
            this.listeners[groupStart] = listener;
        } catch (RuntimeException e) {
            // Runtime failures are wrapped with the method tag and rethrown.
            throw FriendsManager.wrapException(e, new StringBuilder().append("uy.aa(").append(')').toString());
        }
    }

    /**
     * Reads the record for fileId from pendingBuffer and asks the listener to load it;
     * pendingBuffer must already be set. For example, fileId 3 reads ints at offsets 29 and 33,
     * which needs a buffer of at least 37 bytes.
     */
    void deliver(GroupLoader listener, int fileId, byte guard) {
        try {
            // Records start after the 5 bytes of flag and length at the head of the buffer; each
            // record is two ints.
            int entryOffset = fileId * 8 + 5;
            int groupId = 0;
            int entryId = 0;
            // A record past the end leaves both values at 0, which leads to the missing-entry path
            // below.
            if (entryOffset <= this.pendingBuffer.data.length - 8) {
                this.pendingBuffer.position = -1278253407 * entryOffset;
                groupId = this.pendingBuffer.readInt(-1054161731);
                entryId = this.pendingBuffer.readInt(-1271108153);
            }

            if (0 == groupId) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }
                if (0 == entryId) {
                    if (guard == 1) {
                        throw new IllegalStateException();
                    }
                    // With both values zero, a read-only listener gets requestEntryFromSourceAlt
                    // and a writable one causes RuntimeException; guard 1 throws
                    // IllegalStateException before either.
                    if (listener.readOnly) {
                        if (guard == 1) {
                            return;
                        }
                        listener.requestEntryFromSourceAlt(-1837558538);
                        return;
                    }
                    throw new RuntimeException("");
                }
            }
            listener.requestEntry(groupId, entryId, (byte)73);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uy.as(").append(')').toString());
        }
    }

    /**
     * Files one request. If it is already ready or in flight as urgent, nothing happens; an unsent
     * non-urgent match is promoted only for urgent calls. Otherwise a new entry is made, unless
     * the call is non-urgent and a non-urgent request is already in flight. Synchronized on this
     * Scene2.
     */
    synchronized void enqueue(GroupLoader listener, int groupId, int fileId, int entryId, byte type, boolean urgent, int unused) {
        try {
            // groupId << 16 is computed in int before widening, so groups of 32768 and above give
            // negative keys; for example, group 32768 with file 0 gives Integer.MIN_VALUE.
            long packedHash = (groupId << 16) + fileId;

            ClientReset existingEntry;
            ClientReset newEntry;
            existingEntry = (ClientReset)NodeHashTable2.findNode(this.readyQueue, packedHash);
            if (null != existingEntry) {
                return;
            }

            existingEntry = (ClientReset)NodeHashTable2.findNode(this.urgentQueue, packedHash);
            if (existingEntry != null) {
                return;
            }

            // A non-urgent duplicate of an unsent non-urgent request changes nothing; only the
            // urgent case below acts on it.
            existingEntry = (ClientReset)NodeHashTable2.findNode(this.lowQueue, packedHash);
            if (existingEntry != null) {
                if (urgent) {
                    // Unlinking from waitingList keeps the pump from also sending the entry as a
                    // non-urgent request.
                    Node3.unlink(existingEntry);
                    this.readyQueue.insertNode(existingEntry, packedHash);
                    this.waitingCount -= -854408607;
                    this.readyCount -= 584935057;
                }

            } else if (urgent || null == (ClientReset)NodeHashTable2.findNode(this.idleQueue, packedHash)) {
                // Reached when nothing matched, or when the call is urgent and a non-urgent copy
                // is already in flight; the second case leaves two entries for the same hash.
                newEntry = new ClientReset();
                newEntry.listener = listener;
                // index holds the expected CRC32 that the pump compares later, and mode sets the
                // extra bytes reserved after the payload.
                newEntry.index = entryId * 1086099447;
                newEntry.mode = type;
                // Urgent entries go straight to readyQueue. Others are appended to waitingList and
                // also indexed in lowQueue, so that both send order and lookup work.
                if (urgent) {
                    this.readyQueue.insertNode(newEntry, packedHash);
                    this.readyCount -= 584935057;
                } else {
                    NodeList.linkBack(this.waitingList, newEntry);
                    this.lowQueue.insertNode(newEntry, packedHash);
                    this.waitingCount -= 854408607;
                }

            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uy.ax(").append(')').toString());
        }
    }

    /**
     * Main pump step — sends pending requests and reads available response data.
     * Returns true when nothing is queued or no more data is waiting, false when there
     * is no connection or on an I/O or checksum error.
     */
    public boolean pump(int guard) {
        // Runs the same send-and-read pipeline as pumpStep, with guard checks added. A guard of
        // 1072096355 or lower throws IllegalStateException on many branches, and the outer catch
        // wraps runtime failures with the method tag.
        try {
            long currentTime = VarStore.currentTimeStamp(523718173);
            int elapsed = (int)(currentTime - this.lastTime * -1386321472152071219L);
            this.lastTime = currentTime * 3456685345879494917L;
            if (elapsed > 200) {
                if (guard <= 1072096355) {
                    throw new IllegalStateException();
                }
                elapsed = 200;
            }

            this.timeoutCounter += elapsed * 1751898255;

            // The nested tests reach return true only when all four counts are zero; otherwise
            // control falls through to the connection check.
            if (0 == this.idleCount * -523647359 && 0 == this.urgentCount * 1943387691) {
                if (guard <= 1072096355) {
                    throw new IllegalStateException();
                }
                if (this.waitingCount * -1867685471 == 0) {
                    if (guard <= 1072096355) {
                        throw new IllegalStateException();
                    }
                    if (0 == this.readyCount * -1303059057) {
                        return true;
                    }
                }
            }
            if (null == this.connection) {
                if (guard <= 1072096355) {
                    throw new IllegalStateException();
                }
                return false;
            }
            try {
                // Inactivity past the limit is turned into an IOException, so it shares the
                // drop-and-retry path at the end.
                if (this.timeoutCounter * -1432730001 > 30000) {
                    throw new IOException();
                }
                // Send ready entries as urgent requests while within budget
                while (this.urgentCount * 1943387691 < 200) {
                    if (guard <= 1072096355) {
                        throw new IllegalStateException();
                    }
                    if (this.readyCount * -1303059057 <= 0) {
                        break;
                    }
                    if (guard <= 1072096355) {
                        throw new IllegalStateException();
                    }
                    // Each pass writes one urgent request and moves the entry to urgentQueue,
                    // until 200 are in flight or none are ready.
                    ClientReset ready = (ClientReset)this.readyQueue.firstNode();
                    ByteBuffer3 opcodeBuffer = new ByteBuffer3(4);
                    opcodeBuffer.putByte(OPCODE_IDLE, 1071293508);
                    opcodeBuffer.putMedium((int)ready.hash, (byte)1);
                    this.connection.writeBytes(opcodeBuffer.data, 0, 4, 867728325);
                    this.urgentQueue.insertNode(ready, ready.hash);
                    this.readyCount -= -584935057;
                    this.urgentCount -= 944303997;
                }

                // Send waiting entries as idle/low requests while within budget
                while (this.idleCount * -523647359 < 200) {
                    if (guard <= 1072096355) {
                        throw new IllegalStateException();
                    }
                    if (this.waitingCount * -1867685471 <= 0) {
                        break;
                    }
                    if (guard <= 1072096355) {
                        throw new IllegalStateException();
                    }
                    ClientReset waiting = (ClientReset)NodeList.getFirst(this.waitingList);
                    ByteBuffer3 opcodeBuffer = new ByteBuffer3(4);
                    opcodeBuffer.putByte(0, 1551821448);
                    opcodeBuffer.putMedium((int)waiting.hash, (byte)1);
                    // The request is written before the entry changes tables. A failed write
                    // throws first, leaving the entry in waitingList and lowQueue.
                    this.connection.writeBytes(opcodeBuffer.data, 0, 4, 867728325);
                    Node3.unlink(waiting);
                    this.idleQueue.insertNode(waiting, waiting.hash);
                    this.waitingCount -= -854408607;
                    this.idleCount -= 1686079103;
                }

                // Read incoming data
                for (int i = 0; i < 100; ++i) {
                    // A negative available result means the stream has ended, which is handled
                    // like any other I/O failure.
                    int bytesAvailable = this.connection.available(-1636205705);
                    if (bytesAvailable < 0) {
                        if (guard <= 1072096355) {
                            throw new IllegalStateException();
                        }
                        throw new IOException();
                    }

                    if (bytesAvailable == 0) {
                        return true;
                    }

                    this.timeoutCounter = 0;
                    int headerLength = 0;
                    if (this.currentRequest == null) {
                        if (guard <= 1072096355) {
                            throw new IllegalStateException();
                        }
                        headerLength = 8;
                    } else if (this.chunkOffset * -746271865 == 0) {
                        headerLength = 1;
                    }
                    if (headerLength > 0) {
                        if (guard <= 1072096355) {
                            throw new IllegalStateException();
                        }
                        // Continues a partly filled header or marker from where the previous read
                        // stopped.
                        int headerBytesNeeded = headerLength - this.headerBuffer.position * 769523041;
                        if (headerBytesNeeded > bytesAvailable) {
                            if (guard <= 1072096355) {
                                throw new IllegalStateException();
                            }
                            headerBytesNeeded = bytesAvailable;
                        }
                        this.connection.readPartial(this.headerBuffer.data, this.headerBuffer.position * 769523041, headerBytesNeeded, (byte)0);
                        if (this.xorKey != 0) {
                            if (guard <= 1072096355) {
                                throw new IllegalStateException();
                            }
                            for (int b = 0; b < headerBytesNeeded; ++b) {
                                if (guard <= 1072096355) {
                                    throw new IllegalStateException();
                                }
                                // Decodes only the bytes just appended, beginning at the position
                                // before it advances.
                                this.headerBuffer.data[b + this.headerBuffer.position * 769523041] ^= this.xorKey;
                            }
                        }
                        this.headerBuffer.position += headerBytesNeeded * -1278253407;
                        if (this.headerBuffer.position * 769523041 < headerLength) {
                            if (guard <= 1072096355) {
                                throw new IllegalStateException();
                            }
                            return true;
                        }
                        if (null == this.currentRequest) {
                            if (guard <= 1072096355) {
                                throw new IllegalStateException();
                            }
                            this.headerBuffer.position = 0;
                            int groupId = this.headerBuffer.readUByte((byte)-94);
                            int fileId = this.headerBuffer.readUShort(-1247008069);
                            int compressionFlag = this.headerBuffer.readUByte((byte)-84);
                            // The length is the last field of the 8-byte header; the earlier reads
                            // leave position at its start.
                            int dataLength = this.headerBuffer.readInt(-1772455506);
                            long fullHash = fileId + (groupId << 16);
                            ClientReset sceneObj = (ClientReset)NodeHashTable2.findNode(this.urgentQueue, fullHash);
                            this.fromUrgentQueue = true;
                            if (sceneObj == null) {
                                // A header with no urgent match falls back to the non-urgent
                                // in-flight table.
                                sceneObj = (ClientReset)NodeHashTable2.findNode(this.idleQueue, fullHash);
                                this.fromUrgentQueue = false;
                            }

                            if (null == sceneObj) {
                                throw new IOException();
                            }

                            int headerExtraLength;
                            if (0 == compressionFlag) {
                                if (guard <= 1072096355) {
                                    throw new IllegalStateException();
                                }
                                headerExtraLength = 5;
                            } else {
                                headerExtraLength = 9;
                            }

                            // Negative or overflowing lengths end the connection before any buffer
                            // is allocated.
                            if (dataLength < 0 || (long)sceneObj.mode + headerExtraLength + dataLength > Integer.MAX_VALUE) {
                                throw new IOException();
                            }

                            this.currentRequest = sceneObj;
                            // Allocates room for the flag and length prefix, the payload and the
                            // mode bytes.
                            this.currentBuffer = new ByteBuffer3(this.currentRequest.mode + (headerExtraLength + dataLength));
                            this.currentBuffer.putByte(compressionFlag, 1866387354);
                            ByteBuffer3.putIntStatic3(this.currentBuffer, dataLength, 844765667);
                            this.chunkOffset = 77091256;
                            this.headerBuffer.position = 0;
                        } else if (0 == this.chunkOffset * -746271865) {
                            if (guard <= 1072096355) {
                                throw new IllegalStateException();
                            }
                            // Only the marker -1 continues the current payload; any other value
                            // drops currentRequest without completing it.
                            if (-1 == this.headerBuffer.data[0]) {
                                if (guard <= 1072096355) {
                                    throw new IllegalStateException();
                                }
                                this.chunkOffset = -2137847241;
                                this.headerBuffer.position = 0;
                            } else {
                                this.currentRequest = null;
                            }
                        }
                    } else {
                        int totalDataLength = this.currentBuffer.data.length - this.currentRequest.mode;
                        // A block holds 512 bytes, so the chunk is whatever remains of the block,
                        // capped by the payload remainder and by the available bytes.
                        int chunkSize = 512 - -746271865 * this.chunkOffset;
                        if (chunkSize > totalDataLength - 769523041 * this.currentBuffer.position) {
                            if (guard <= 1072096355) {
                                throw new IllegalStateException();
                            }
                            chunkSize = totalDataLength - 769523041 * this.currentBuffer.position;
                        }
                        if (chunkSize > bytesAvailable) {
                            if (guard <= 1072096355) {
                                throw new IllegalStateException();
                            }
                            chunkSize = bytesAvailable;
                        }
                        // Payload bytes land directly after those already stored.
                        this.connection.readPartial(this.currentBuffer.data, this.currentBuffer.position * 769523041, chunkSize, (byte)0);
                        if (0 != this.xorKey) {
                            if (guard <= 1072096355) {
                                throw new IllegalStateException();
                            }
                            for (int b = 0; b < chunkSize; ++b) {
                                if (guard <= 1072096355) {
                                    throw new IllegalStateException();
                                }
                                this.currentBuffer.data[this.currentBuffer.position * 769523041 + b] ^= this.xorKey;
                            }
                        }
                        this.currentBuffer.position += chunkSize * -1278253407;
                        this.chunkOffset += chunkSize * -2137847241;
                        if (totalDataLength == this.currentBuffer.position * 769523041) {
                            if (guard <= 1072096355) {
                                throw new IllegalStateException();
                            }
                            // The shared payload is matched by its fixed hash and handed to every
                            // filled listener slot instead of being checksummed.
                            if (this.currentRequest.hash == 16711935L) {
                                if (guard <= 1072096355) {
                                    throw new IllegalStateException();
                                }
                                this.pendingBuffer = this.currentBuffer;
                                for (int slot = 0; slot < 256; ++slot) {
                                    GroupLoader gl = this.listeners[slot];
                                    if (gl != null) {
                                        deliverBuffered(this, gl, slot, (byte)53);
                                    }
                                }
                            } else {
                                this.crc.reset();
                                this.crc.update(this.currentBuffer.data, 0, totalDataLength);
                                int checksum = (int)this.crc.getValue();
                                // The computed CRC32 is compared with the expected value kept in
                                // index.
                                if (checksum != this.currentRequest.index * 859627975) {
                                    if (guard <= 1072096355) {
                                        throw new IllegalStateException();
                                    }
                                    try {
                                        this.connection.close(-1448358278);
                                    } catch (Exception ignored) {
                                    }
                                    this.errorCount -= 1739350043;
                                    this.connection = null;
                                    // A new nonzero key, in 1..255 before the byte cast, is used
                                    // and announced on the next connection.
                                    this.xorKey = (byte)((int)(Math.random() * 255.0D + 1.0D));
                                    return false;
                                }

                                this.errorCount = 0;
                                this.retryCount = 0;
                                GroupLoader gl = this.currentRequest.listener;
                                int fileIdx = (int)(this.currentRequest.hash & 65535L);
                                byte[] payloadData = this.currentBuffer.data;
                                boolean isCompressed;
                                // The compressed flag passed to storeEntry comes from the group
                                // bits of the hash, not from the header flag byte.
                                if ((this.currentRequest.hash & 16711680L) == 16711680L) {
                                    if (guard <= 1072096355) {
                                        throw new IllegalStateException();
                                    }
                                    isCompressed = true;
                                } else {
                                    isCompressed = false;
                                }
                                gl.storeEntry(fileIdx, payloadData, isCompressed, this.fromUrgentQueue, (byte)-76);
                            }

                            // After delivery, the entry leaves its in-flight table and the
                            // matching count is lowered.
                            this.currentRequest.unlinkAndNotify();
                            if (this.fromUrgentQueue) {
                                this.urgentCount -= -944303997;
                            } else {
                                this.idleCount -= -1686079103;
                            }

                            this.chunkOffset = 0;
                            this.currentRequest = null;
                            this.currentBuffer = null;
                        } else {
                            // The block is not complete yet; the remaining bytes have not arrived,
                            // so stop until the next call.
                            if (this.chunkOffset * -746271865 != 512) {
                                return true;
                            }
                            if (guard <= 1072096355) {
                                throw new IllegalStateException();
                            }

                            this.chunkOffset = 0;
                        }
                    }
                }

                return true;
            } catch (IOException e) {
                // On I/O failure the connection is closed and dropped; queued entries stay where
                // they are until a reconnect.
                try {
                    this.connection.close(-1448358278);
                } catch (Exception ignored) {
                }

                this.retryCount -= 694437049;
                this.connection = null;
                return false;
            }
        } catch (RuntimeException e) {
            // Wraps runtime failures, including IllegalStateException from the guard checks, with
            // the method tag.
            throw FriendsManager.wrapException(e, new StringBuilder().append("uy.ag(").append(')').toString());
        }
    }

    /**
     * Reads the same record as deliver, without guards. Any nonzero group or entry goes to
     * requestEntry; an all-zero record clears a read-only listener and throws RuntimeException for
     * a writable one.
     */
    void deliverAt(GroupLoader listener, int fileId) {
        int entryOffset = fileId * 8 + 5;
        int groupId = 0;
        int entryId = 0;
        // For example, fileId 10 gives offset 85, which is read only when the buffer has at least
        // 93 bytes.
        if (entryOffset <= this.pendingBuffer.data.length - 8) {
            this.pendingBuffer.position = -1278253407 * entryOffset;
            groupId = this.pendingBuffer.readInt(-1129564691);
            entryId = this.pendingBuffer.readInt(-576047560);
        }

        if (0 != groupId || 0 != entryId) {
            listener.requestEntry(groupId, entryId, (byte)1);
        } else if (listener.readOnly) {
            listener.clearEntries(-1837558538);
        } else {
            throw new RuntimeException("");
        }
    }

    /**
     * Moves an unsent non-urgent request to the head of waitingList so that the next pump sends it
     * first. Only entries found in lowQueue move, and the counts stay the same.
     */
    void cancelWaiting(int groupId, int fileId) {
        // The key is packed the same way as in enqueue.
        ClientReset sceneObj = (ClientReset)NodeHashTable2.findNode(this.lowQueue, fileId + (groupId << 16));
        if (sceneObj == null) {
            return;
        }

        NodeList.pushFront(this.waitingList, sceneObj);
    }

    /**
     * Applies the same filing rules as enqueue, without synchronization or error wrapping.
     */
    void enqueueLow(GroupLoader listener, int groupId, int fileId, int entryId, byte type, boolean urgent) {
        long packedHash = (groupId << 16) + fileId;

        ClientReset existingEntry;
        ClientReset newEntry;
        existingEntry = (ClientReset)NodeHashTable2.findNode(this.readyQueue, packedHash);
        if (null != existingEntry) {
            return;
        }

        existingEntry = (ClientReset)NodeHashTable2.findNode(this.urgentQueue, packedHash);
        if (existingEntry != null) {
            return;
        }

        existingEntry = (ClientReset)NodeHashTable2.findNode(this.lowQueue, packedHash);
        if (existingEntry != null) {
            if (urgent) {
                Node3.unlink(existingEntry);
                this.readyQueue.insertNode(existingEntry, packedHash);
                this.waitingCount -= -854408607;
                this.readyCount += 318304049;
            }

        } else if (urgent || null == (ClientReset)NodeHashTable2.findNode(this.idleQueue, packedHash)) {
            newEntry = new ClientReset();
            newEntry.listener = listener;
            newEntry.index = entryId * -529077609;
            newEntry.mode = type;
            if (urgent) {
                this.readyQueue.insertNode(newEntry, packedHash);
                this.readyCount -= 584935057;
            } else {
                NodeList.linkBack(this.waitingList, newEntry);
                this.lowQueue.insertNode(newEntry, packedHash);
                this.waitingCount -= 854408607;
            }

        }
    }

    /**
     * Another unsynchronized copy of the enqueue filing rules.
     */
    void enqueueIdle(GroupLoader listener, int groupId, int fileId, int entryId, byte type, boolean urgent) {
        long packedHash = (groupId << 16) + fileId;

        ClientReset existingEntry;
        ClientReset newEntry;
        existingEntry = (ClientReset)NodeHashTable2.findNode(this.readyQueue, packedHash);
        if (null != existingEntry) {
            return;
        }

        existingEntry = (ClientReset)NodeHashTable2.findNode(this.urgentQueue, packedHash);
        if (existingEntry != null) {
            return;
        }

        existingEntry = (ClientReset)NodeHashTable2.findNode(this.lowQueue, packedHash);
        if (existingEntry != null) {
            if (urgent) {
                Node3.unlink(existingEntry);
                this.readyQueue.insertNode(existingEntry, packedHash);
                this.waitingCount -= -563848727;
                this.readyCount -= 584935057;
            }

        } else if (urgent || null == (ClientReset)NodeHashTable2.findNode(this.idleQueue, packedHash)) {
            newEntry = new ClientReset();
            newEntry.listener = listener;
            newEntry.index = entryId * 1086099447;
            newEntry.mode = type;
            if (urgent) {
                this.readyQueue.insertNode(newEntry, packedHash);
                this.readyCount -= 584935057;
            } else {
                NodeList.linkBack(this.waitingList, newEntry);
                this.lowQueue.insertNode(newEntry, packedHash);
                this.waitingCount -= 854408607;
            }

        }
    }

    /**
     * Sums the selected counts: includeReady covers urgent requests in flight plus ready ones, and
     * includePending covers non-urgent requests in flight plus waiting ones. A guard of 14 or less
     * throws when either flag is set.
     */
    public int countQueued(boolean includeReady, boolean includePending, byte guard) {
        try {
            int count = 0;
            if (includeReady) {
                if (guard <= 14) {
                    throw new IllegalStateException();
                }
                count += this.urgentCount * 1943387691 + this.readyCount * -1303059057;
            }

            if (includePending) {
                if (guard <= 14) {
                    throw new IllegalStateException();
                }
                count += this.idleCount * -523647359 + this.waitingCount * -1867685471;
            }

            return count;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uy.aq(").append(')').toString());
        }
    }

    /**
     * Moves the lowQueue match for this key to the head of waitingList; an unknown key does
     * nothing.
     */
    void cancelLow(int groupId, int fileId) {
        ClientReset sceneObj = (ClientReset)NodeHashTable2.findNode(this.lowQueue, fileId + (groupId << 16));
        if (sceneObj == null) {
            return;
        }

        NodeList.pushFront(this.waitingList, sceneObj);
    }

    /**
     * Also looks the key up in lowQueue and moves that match to the head of waitingList.
     */
    void cancelIdle(int groupId, int fileId) {
        ClientReset sceneObj = (ClientReset)NodeHashTable2.findNode(this.lowQueue, fileId + (groupId << 16));
        if (sceneObj == null) {
            return;
        }

        NodeList.pushFront(this.waitingList, sceneObj);
    }

    /**
     * Synchronized form of the move-to-front lookup, with runtime failures wrapped under its own
     * tag.
     */
    synchronized void cancelPending(int groupId, int fileId, int unused) {
        try {
            // The entry is not removed. It is relinked with pushFront on waitingList and stays in
            // lowQueue, so waitingCount is unchanged. An unknown file does nothing.
            ClientReset sceneObj = (ClientReset)NodeHashTable2.findNode(this.lowQueue, fileId + (groupId << 16));
            if (sceneObj != null) {
                NodeList.pushFront(this.waitingList, sceneObj);
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uy.ap(").append(')').toString());
        }
    }

    /**
     * Returns 0 unless the packed key equals the hash of the response being read. Otherwise the
     * value is computed from the bytes received so far, divided by the payload size without the
     * mode bytes.
     */
    int getPercentOf(int groupId, int fileId) {
        if (null != this.currentRequest && (groupId << 16) + fileId == this.currentRequest.hash) {
            return 1 + 37258062 * this.currentBuffer.position / (this.currentBuffer.data.length - this.currentRequest.mode);
        } else {
            return 0;
        }
    }

    /**
     * Returns 0 for any file other than the current response; otherwise the value is based on the
     * buffer position over totalDataLength.
     */
    int getPercent(int groupId, int fileId) {
        if (null != this.currentRequest && (groupId << 16) + fileId == this.currentRequest.hash) {
            return 1 + -1126630269 * this.currentBuffer.position / (this.currentBuffer.data.length - this.currentRequest.mode);
        } else {
            return 0;
        }
    }

    /**
     * Same progress calculation as getPercent; with no response in progress the answer is 0.
     */
    int getPercentDone(int groupId, int fileId) {
        if (null != this.currentRequest && (groupId << 16) + fileId == this.currentRequest.hash) {
            return 1 + -1126630269 * this.currentBuffer.position / (this.currentBuffer.data.length - this.currentRequest.mode);
        } else {
            return 0;
        }
    }

    /**
     * Closes and forgets the connection, ignoring close errors. Queued entries remain, so pumping
     * returns false until a new connection is set.
     */
    public void closeQuietly() {
        if (this.connection != null) {
            try {
                this.connection.close(-1448358278);
            } catch (Exception ignored) {
            }

            this.connection = null;
        }

    }

    /**
     * Adds up counts chosen by the two flags, in the same grouping as countPending.
     */
    public int countPendingFlags(boolean includeReady, boolean includePending) {
        int count = 0;
        if (includeReady) {
            count += this.urgentCount * 1943387691 + this.readyCount * 597327831;
        }

        if (includePending) {
            count += this.idleCount * -523647359 + this.waitingCount * -1550590492;
        }

        return count;
    }

    /**
     * Unguarded form of countQueued: includeReady adds urgent plus ready, and includePending adds
     * in-flight non-urgent plus waiting.
     */
    public int countPending(boolean includeReady, boolean includePending) {
        int count = 0;
        if (includeReady) {
            count += this.urgentCount * 1943387691 + this.readyCount * -1303059057;
        }

        if (includePending) {
            count += this.idleCount * -523647359 + this.waitingCount * -1867685471;
        }

        return count;
    }

    /**
     * Same close-and-forget step as closeQuietly; without a connection it does nothing.
     */
    public void closeConnection() {
        if (this.connection != null) {
            try {
                this.connection.close(-1448358278);
            } catch (Exception ignored) {
            }

            this.connection = null;
        }

    }

    /**
     * Reads the listener's two index values from the pending buffer and passes them on;
     * a missing entry clears a read-only listener and fails otherwise.
     */
    public static void deliverBuffered(Scene2 scene, GroupLoader listener, int fileIndex, byte guard) {
        try {
            // Each listener index selects an 8-byte record after the 5-byte prefix; for example,
            // index 0 reads the ints at offsets 5 and 9.
            int entryOffset = fileIndex * 8 + 5;
            int groupId = 0;
            int fileId = 0;
            // Indices whose record would run past the buffer read nothing and are treated as a
            // zero record.
            if (entryOffset <= scene.pendingBuffer.data.length - 8) {
                scene.pendingBuffer.position = -1278253407 * entryOffset;
                groupId = scene.pendingBuffer.readInt(-1054161731);
                fileId = scene.pendingBuffer.readInt(-1271108153);
            }

            if (0 == groupId) {
                // Guard 1 throws IllegalStateException before any zero-record handling.
                if (guard == 1) {
                    throw new IllegalStateException();
                }
                if (0 == fileId) {
                    if (guard == 1) {
                        throw new IllegalStateException();
                    }
                    if (listener.readOnly) {
                        if (guard == 1) {
                            return;
                        }
                        listener.clearEntries(-1837558538);
                        return;
                    }
                    throw new RuntimeException("");
                }
            }
            // A record with any nonzero value is passed to the listener as group and file.
            listener.requestEntry(groupId, fileId, (byte)73);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uy.as(").append(')').toString());
        }
    }

    /**
     * Adds a file request to the scene's queues, promoting a waiting one when urgent.
     */
    public static void enqueueDefault(Scene2 scene, GroupLoader listener, int groupId, int fileId, int entryId, byte type, boolean urgent) {
        // Packed as in enqueue; for example, group 1 and file 300 give 65836.
        long packedHash = (groupId << 16) + fileId;

        ClientReset node = (ClientReset) NodeHashTable2.findNode(scene.readyQueue, packedHash);
        if (null != node) {
            return;
        }

        node = (ClientReset) NodeHashTable2.findNode(scene.urgentQueue, packedHash);
        if (node != null) {
            return;
        }

        // An unsent non-urgent match returns either way; only an urgent call promotes it to
        // readyQueue.
        node = (ClientReset) NodeHashTable2.findNode(scene.lowQueue, packedHash);
        if (node != null) {
            if (urgent) {
                Node3.unlink(node);
                scene.readyQueue.insertNode(node, packedHash);
                scene.waitingCount -= -854408607;
                scene.readyCount += 1678124730;
            }
            return;
        }

        // A non-urgent request already in flight is not duplicated, but an urgent call still gets
        // a new entry.
        if (!urgent && null != (ClientReset) NodeHashTable2.findNode(scene.idleQueue, packedHash)) {
            return;
        }

        // The new entry keeps the listener for storeEntry, the expected checksum in index, and the
        // reserved extra size in mode.
        ClientReset newEntry = new ClientReset();
        newEntry.listener = listener;
        newEntry.index = entryId * -2107649793;
        newEntry.mode = type;

        if (urgent) {
            scene.readyQueue.insertNode(newEntry, packedHash);
            scene.readyCount += 745208618;
        } else {
            // Appended to waitingList, so non-urgent requests are sent in arrival order unless a
            // cancel method moves one forward.
            NodeList.linkBack(scene.waitingList, newEntry);
            scene.lowQueue.insertNode(newEntry, packedHash);
            scene.waitingCount -= 563905139;
        }
    }

    /**
     * Adds a file request to the scene's queues, prioritizing urgent requests.
     */
    public static void enqueueStatic(Scene2 scene, GroupLoader listener, int groupId, int fileId, int entryId, byte type, boolean urgent) {
        // Compute combined file hash: (groupId << 16) + fileId
        long packedHash = (groupId << 16) + fileId;

        // Check ready queue — already pending, skip duplicate
        ClientReset node = (ClientReset) NodeHashTable2.findNode(scene.readyQueue, packedHash);
        if (null != node) {
            return;
        }

        // Check urgent queue — already pending, skip duplicate
        node = (ClientReset) NodeHashTable2.findNode(scene.urgentQueue, packedHash);
        if (node != null) {
            return;
        }

        // Check low/waiting queue — promote if urgent
        node = (ClientReset) NodeHashTable2.findNode(scene.lowQueue, packedHash);
        if (node != null) {
            if (urgent) {
                // Detaching the node from waitingList stops the pump from also sending it as a
                // non-urgent request.
                Node3.unlink(node);
                scene.readyQueue.insertNode(node, packedHash);
                scene.waitingCount -= 1905490769;
                scene.readyCount += 851135996;
            }
            return;
        }

        // Check idle queue — already pending (non-urgent), skip
        if (!urgent && null != (ClientReset) NodeHashTable2.findNode(scene.idleQueue, packedHash)) {
            return;
        }

        // Create new request entry
        ClientReset newEntry = new ClientReset();
        newEntry.listener = listener;
        // index later serves as the expected CRC32 when the payload completes.
        newEntry.index = entryId * 1342557224;
        newEntry.mode = type;

        // Insert into urgent or low/waiting queue
        if (urgent) {
            scene.readyQueue.insertNode(newEntry, packedHash);
            scene.readyCount -= 2104403188;
        } else {
            NodeList.linkBack(scene.waitingList, newEntry);
            scene.lowQueue.insertNode(newEntry, packedHash);
            scene.waitingCount += 60550179;
        }

    }

    /**
     * Registers a listener for its index entry: delivers it at once when the master
     * index is loaded, otherwise requests the master index and remembers the listener.
     */
    public static void dispatch(Scene2 scene, GroupLoader listener, int fileIndex, int guard) {
        // Static form of queue with the scene passed in. The registered slot is fileIndex, and the
        // shared request uses the id of IndexedEnum.MAX.
        try {
            if (listener.readOnly) {
                if (guard != 1009981542) {
                    throw new IllegalStateException();
                }
                if (!listener.preloaded) {
                    // A read-only listener that is not preloaded must use an index above every
                    // writable index seen so far.
                    if (fileIndex <= -782550521 * scene.maxPriority) {
                        if (guard != 1009981542) {
                            throw new IllegalStateException();
                        }
                        throw new RuntimeException("");
                    }

                    if (fileIndex < scene.minPriority * 1079801997) {
                        if (guard != 1009981542) {
                            throw new IllegalStateException();
                        }
                        scene.minPriority = fileIndex * 2002127429;
                    }
                }
            } else {
                // A writable listener at or above the read-only lower bound is rejected.
                if (fileIndex >= scene.minPriority * 1079801997) {
                    if (guard != 1009981542) {
                        throw new IllegalStateException();
                    }
                    throw new RuntimeException("");
                }

                if (fileIndex > scene.maxPriority * -782550521) {
                    scene.maxPriority = -689105993 * fileIndex;
                }
            }

            // With the shared payload present, the record is delivered at once and no slot is
            // filled.
            if (null != scene.pendingBuffer) {
                if (guard != 1009981542) {
                    throw new IllegalStateException();
                }
                deliverBuffered(scene, listener, fileIndex, (byte)-23);
                return;
            }
            // Otherwise the urgent shared request is queued, and the listener waits in its slot
            // for completion in the pump.
            scene.enqueue(null, 1716374429 * IndexedEnum.MAX.id, 255, 0, (byte)0, true, -1790756332);
            scene.listeners[fileIndex] = listener;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uy.aa(").append(')').toString());
        }
    }

    /**
     * Sends the priority state to the server: opcode 2 when urgent, 3 otherwise.
     */
    public void sendRequestHeader(boolean urgent, int guard) {
        // Without a connection nothing is sent; a guard of 613881056 throws instead.
        try {
            if (this.connection == null) {
                if (guard == 613881056) {
                    throw new IllegalStateException();
                }
                return;
            }
            try {
                // Four bytes: the opcode, then a three-byte zero field.
                ByteBuffer3 requestBuffer = new ByteBuffer3(4);
                int opcode;
                if (urgent) {
                    if (guard == 613881056) {
                        throw new IllegalStateException();
                    }
                    opcode = OPCODE_URGENT;
                } else {
                    opcode = OPCODE_NORMAL;
                }
                requestBuffer.putByte(opcode, 882477103);
                requestBuffer.putMedium(0, (byte) 1);
                this.connection.writeBytes(requestBuffer.data, 0, 4, 867728325);
            } catch (IOException ex) {
                try {
                    // A failed write drops the connection in the same way as a pump I/O error, so
                    // the next pump returns false.
                    this.connection.close(-1448358278);
                } catch (Exception ignored) {
                }
                this.retryCount -= 694437049;
                this.connection = null;
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uy.af(").append(')').toString());
        }
    }

    /**
     * Sets a new network connection and resets all pending state.
     */
    public void setConnection(SocketStream newConnection, boolean urgent, int guard) {
        try {
            // Any old connection is closed first, and its close errors are ignored.
            if (null != this.connection) {
                try {
                    this.connection.close(-1448358278);
                } catch (Exception ignored) {
                }
                this.connection = null;
            }
            this.connection = newConnection;
            // The priority header is the first thing written on the new connection; if that write
            // fails, connection becomes null again.
            this.sendRequestHeader(urgent, -1684167498);
            // Partial header, marker and payload state belonged to the old stream and is
            // discarded; the queued entries themselves are kept.
            this.headerBuffer.position = 0;
            this.currentRequest = null;
            this.currentBuffer = null;
            this.chunkOffset = 0;
            ClientReset node;
            // Urgent requests that were in flight return to readyQueue so that they are sent
            // again, and the counts move from urgent to ready.
            while ((node = (ClientReset) this.urgentQueue.firstNode()) != null) {
                this.readyQueue.insertNode(node, node.hash);
                this.readyCount -= 584935057;
                this.urgentCount -= -944303997;
            }
            // A wrong guard throws here, after the urgent entries have moved but before the
            // non-urgent ones do.
            if (guard != 891381732) {
                throw new IllegalStateException();
            }
            // Non-urgent requests that were in flight are pushed to the front of waitingList and
            // reindexed in lowQueue, so they are resent before waiting requests.
            while ((node = (ClientReset) this.idleQueue.firstNode()) != null) {
                NodeList.pushFront(this.waitingList, node);
                this.lowQueue.insertNode(node, node.hash);
                this.waitingCount -= 854408607;
                this.idleCount -= -1686079103;
            }
            // A nonzero key is announced with opcode 4, the key byte and a zero short, and only
            // while the connection still exists after the header write.
            if (this.xorKey != 0 && this.connection != null) {
                if (guard != 891381732) {
                    // With a wrong guard the method returns here and skips the timer reset below.
                    return;
                }
                try {
                    ByteBuffer3 requestBuffer = new ByteBuffer3(4);
                    requestBuffer.putByte(4, 1146215160);
                    requestBuffer.putByte(this.xorKey, 1563610498);
                    requestBuffer.putShort(0, -382889498);
                    this.connection.writeBytes(requestBuffer.data, 0, 4, 867728325);
                } catch (IOException ex) {
                    try {
                        this.connection.close(-1448358278);
                    } catch (Exception ignored) {
                    }
                    this.retryCount -= 694437049;
                    this.connection = null;
                }
            }
            // Restarting the timer and lastTime keeps the time spent disconnected out of the next
            // timeout check.
            this.timeoutCounter = 0;
            this.lastTime = VarStore.currentTimeStamp(216302751) * 3456685345879494917L;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uy.ae(").append(')').toString());
        }
    }

    /**
     * Sets a new network connection and resets all pending state.
     */
    public void resetConnection(SocketStream newConnection, boolean urgent) {
        // Runs the same reconnect sequence as setConnection, without guard checks or error
        // wrapping.
        if (null != this.connection) {
            try {
                this.connection.close(-1448358278);
            } catch (Exception ignored) {
            }
            this.connection = null;
        }
        this.connection = newConnection;
        this.sendRequestHeader(urgent, 1003602103);
        this.headerBuffer.position = 0;
        this.currentRequest = null;
        this.currentBuffer = null;
        this.chunkOffset = 0;
        ClientReset node;
        // In-flight urgent entries go back to readyQueue for resending.
        while ((node = (ClientReset) this.urgentQueue.firstNode()) != null) {
            this.readyQueue.insertNode(node, node.hash);
            this.readyCount -= 584935057;
            this.urgentCount -= -944303997;
        }
        // In-flight non-urgent entries go to the head of waitingList and back into lowQueue.
        while ((node = (ClientReset) this.idleQueue.firstNode()) != null) {
            NodeList.pushFront(this.waitingList, node);
            this.lowQueue.insertNode(node, node.hash);
            this.waitingCount -= 854408607;
            this.idleCount -= -1686079103;
        }
        // A key chosen after a checksum failure is sent as opcode 4 followed by the key byte and a
        // zero short.
        if (this.xorKey != 0) {
            try {
                ByteBuffer3 requestBuffer = new ByteBuffer3(4);
                requestBuffer.putByte(4, 889627565);
                requestBuffer.putByte(this.xorKey, 1907041133);
                requestBuffer.putShort(0, -2027541702);
                this.connection.writeBytes(requestBuffer.data, 0, 4, 867728325);
            } catch (IOException ex) {
                try {
                    this.connection.close(-1448358278);
                } catch (Exception ignored) {
                }
                this.retryCount -= 694437049;
                this.connection = null;
            }
        }
        // The timer and timestamp restart, so the first pump on the new connection starts with a
        // fresh timeout.
        this.timeoutCounter = 0;
        this.lastTime = VarStore.currentTimeStamp(1111047556) * 3456685345879494917L;
    }

    /**
     * Forwards to the synchronized enqueue with its fixed trailing argument.
     */
    public void request(GroupLoader listener, int groupId, int fileId, int index, byte type, boolean urgent) {
        this.enqueue(listener, groupId, fileId, index, type, urgent, -1847392671);
    }

    /**
     * Unguarded variant of queue. It applies the index range rules, then either serves the
     * listener from pendingBuffer or queues the shared request and stores the listener.
     */
    void enqueueAt(GroupLoader listener, int groupStart) {
        if (listener.readOnly) {
            if (!listener.preloaded) {
                if (groupStart <= this.maxPriority * -1441337042) {
                    throw new RuntimeException("");
                }

                if (groupStart < this.minPriority * -567935399) {
                    this.minPriority = groupStart * 2002127429;
                }
            }
        } else {
            if (groupStart >= this.minPriority * -2124690449) {
                throw new RuntimeException("");
            }

            if (groupStart > this.maxPriority * 1220103948) {
                this.maxPriority = groupStart * -689105993;
            }
        }

        // With the shared payload loaded, the listener's record is read right away.
        if (null != this.pendingBuffer) {
            deliverBuffered(this, listener, groupStart, (byte) -33);
        } else {
            // The shared request is urgent; duplicates are ignored by enqueue, so repeated
            // registrations add only slots.
            this.enqueue((GroupLoader) null, 1716374429 * IndexedEnum.MAX.id, 255, 0, (byte) 0, true, -1742722286);
            this.listeners[groupStart] = listener;
        }

    }

    /**
     * Another forwarder to the synchronized enqueue.
     */
    void queueDefault(GroupLoader listener, int groupId, int fileId, int index, byte type, boolean urgent) {
        this.enqueue(listener, groupId, fileId, index, type, urgent, -1847392671);
    }

    /**
     * Sends queued requests and reads available response data.
     *
     * @return {@code true} when nothing is queued or no more data is waiting,
     * {@code false} when there is no connection or on an I/O or checksum error.
     */
    public boolean pumpAll() {
        // Computes elapsed time from lastTime exactly as the other pump methods do, capping it at
        // 200 before adding it to the timer.
        long currentTime = VarStore.currentTimeStamp(1048174999);
        int elapsed = (int)(currentTime - -1386321472152071219L * this.lastTime);
        this.lastTime = currentTime * 3456685345879494917L;
        if (elapsed > 200) {
            elapsed = 200;
        }

        this.timeoutCounter += elapsed * 1751898255;

        // Returns true at once when the four counts, as read here, are all zero.
        if (0 == 1006950558 * this.idleCount && 0 == -1633766216 * this.urgentCount && this.waitingCount * -1867685471 == 0 && 0 == this.readyCount * -1686622482) {
            return true;
        } else if (null == this.connection) {
            return false;
        } else {
            try {
                // A timer past its limit is turned into an IOException and handled by the catch at
                // the end.
                if (this.timeoutCounter * 1455871868 > -1739175544) {
                    throw new IOException();
                } else {
                    // Send ready entries as urgent requests while within budget
                    while (this.urgentCount * 1943387691 < 1069119742 && this.readyCount * -320129634 > 0) {
                        ClientReset ready = (ClientReset)this.readyQueue.firstNode();
                        ByteBuffer3 opcodeBuffer = new ByteBuffer3(4);
                        opcodeBuffer.putByte(OPCODE_IDLE, 1555075497);
                        opcodeBuffer.putMedium((int)ready.hash, (byte)1);
                        this.connection.writeBytes(opcodeBuffer.data, 0, 4, 867728325);
                        this.urgentQueue.insertNode(ready, ready.hash);
                        this.readyCount -= -584935057;
                        this.urgentCount -= 944303997;
                    }

                    // Send waiting entries as idle/low requests while within budget
                    while (this.idleCount * 1319902280 < 200 && this.waitingCount * 786521509 > 0) {
                        // The head of waitingList is sent with opcode 0 and then moved into
                        // idleQueue.
                        ClientReset waiting = (ClientReset)NodeList.getFirst(this.waitingList);
                        ByteBuffer3 opcodeBuffer = new ByteBuffer3(4);
                        opcodeBuffer.putByte(0, 1793841298);
                        opcodeBuffer.putMedium((int)waiting.hash, (byte)1);
                        this.connection.writeBytes(opcodeBuffer.data, 0, 4, 867728325);
                        Node3.unlink(waiting);
                        this.idleQueue.insertNode(waiting, waiting.hash);
                        this.waitingCount -= -854408607;
                        this.idleCount -= 597379175;
                    }

                    // Read incoming data
                    for (int i = 0; i < 100; ++i) {
                        // Each read step first asks how many bytes can be read without blocking; a
                        // negative answer ends the connection.
                        int bytesAvailable = this.connection.available(81847899);
                        if (bytesAvailable < 0) {
                            throw new IOException();
                        }

                        if (bytesAvailable == 0) {
                            return true;
                        }

                        this.timeoutCounter = 0;
                        int headerLength = 0;
                        if (this.currentRequest == null) {
                            headerLength = 8;
                        } else if (this.chunkOffset * 691928973 == 0) {
                            headerLength = 1;
                        }
                        if (headerLength > 0) {
                            // The header or marker is filled only up to its required length, so
                            // bytes of the payload are never consumed as header.
                            int headerBytesNeeded = headerLength - this.headerBuffer.position * 769523041;
                            if (headerBytesNeeded > bytesAvailable) {
                                headerBytesNeeded = bytesAvailable;
                            }
                            this.connection.readPartial(this.headerBuffer.data, this.headerBuffer.position * 769523041, headerBytesNeeded, (byte)0);
                            if (this.xorKey != 0) {
                                for (int b = 0; b < headerBytesNeeded; ++b) {
                                    this.headerBuffer.data[b + this.headerBuffer.position * 1611242182] ^= this.xorKey;
                                }
                            }
                            this.headerBuffer.position += headerBytesNeeded * -1278253407;
                            if (this.headerBuffer.position * 769523041 < headerLength) {
                                return true;
                            }
                            if (null == this.currentRequest) {
                                this.headerBuffer.position = 0;
                                int groupId = this.headerBuffer.readUByte((byte)-69);
                                int fileId = this.headerBuffer.readUShort(-1944439361);
                                int compressionFlag = this.headerBuffer.readUByte((byte)-47);
                                int dataLength = this.headerBuffer.readInt(-1533043641);
                                // Rebuilds the packed key from the header to find the matching
                                // in-flight entry.
                                long fullHash = fileId + (groupId << 16);
                                ClientReset sceneObj = (ClientReset)NodeHashTable2.findNode(this.urgentQueue, fullHash);
                                this.fromUrgentQueue = true;
                                if (sceneObj == null) {
                                    sceneObj = (ClientReset)NodeHashTable2.findNode(this.idleQueue, fullHash);
                                    this.fromUrgentQueue = false;
                                }

                                if (null == sceneObj) {
                                    throw new IOException();
                                }

                                // The flag byte selects a 5- or 9-byte prefix before the payload.
                                int headerExtraLength = 0 == compressionFlag ? 5 : 9;

                                if (dataLength < 0 || (long)sceneObj.mode + headerExtraLength + dataLength > Integer.MAX_VALUE) {
                                    throw new IOException();
                                }

                                this.currentRequest = sceneObj;
                                // The buffer holds prefix, payload and the mode bytes requested
                                // when the entry was queued.
                                this.currentBuffer = new ByteBuffer3(this.currentRequest.mode + (headerExtraLength + dataLength));
                                this.currentBuffer.putByte(compressionFlag, 1045035426);
                                ByteBuffer3.putIntStatic3(this.currentBuffer, dataLength, 844765667);
                                this.chunkOffset = 1545625018;
                                this.headerBuffer.position = 0;
                            } else if (0 == this.chunkOffset * -746271865) {
                                // Marker -1 continues the payload; any other value abandons it and
                                // leaves the entry in flight.
                                if (-1 == this.headerBuffer.data[0]) {
                                    this.chunkOffset = -2137847241;
                                    this.headerBuffer.position = 0;
                                } else {
                                    this.currentRequest = null;
                                }
                            }
                        } else {
                            int totalDataLength = this.currentBuffer.data.length - this.currentRequest.mode;
                            // The chunk size is then limited by the rest of the payload and by the
                            // bytes available.
                            int chunkSize = 1532932189 - -1297863537 * this.chunkOffset;
                            if (chunkSize > totalDataLength - 769523041 * this.currentBuffer.position) {
                                chunkSize = totalDataLength - 769523041 * this.currentBuffer.position;
                            }
                            if (chunkSize > bytesAvailable) {
                                chunkSize = bytesAvailable;
                            }
                            this.connection.readPartial(this.currentBuffer.data, this.currentBuffer.position * 769523041, chunkSize, (byte)0);
                            if (0 != this.xorKey) {
                                for (int b = 0; b < chunkSize; ++b) {
                                    this.currentBuffer.data[this.currentBuffer.position * 769523041 + b] ^= this.xorKey;
                                }
                            }
                            this.currentBuffer.position += chunkSize * -1278253407;
                            this.chunkOffset += chunkSize * 1791659953;
                            if (totalDataLength == this.currentBuffer.position * 769523041) {
                                // The shared payload is stored and every registered listener is
                                // served from it.
                                if (this.currentRequest.hash == 16711935L) {
                                    this.pendingBuffer = this.currentBuffer;
                                    for (int slot = 0; slot < 256; ++slot) {
                                        GroupLoader gl = this.listeners[slot];
                                        if (gl != null) {
                                            deliverBuffered(this, gl, slot, (byte)-63);
                                        }
                                    }
                                } else {
                                    this.crc.reset();
                                    this.crc.update(this.currentBuffer.data, 0, totalDataLength);
                                    int checksum = (int)this.crc.getValue();
                                    // A checksum mismatch closes the connection, picks a new key
                                    // and returns false.
                                    if (checksum != this.currentRequest.index * 859627975) {
                                        try {
                                            this.connection.close(-1448358278);
                                        } catch (Exception ignored) {
                                        }
                                        this.errorCount -= 1739350043;
                                        this.connection = null;
                                        this.xorKey = (byte)((int)(Math.random() * 255.0D + 1.0D));
                                        return false;
                                    }

                                    this.errorCount = 0;
                                    this.retryCount = 0;
                                    GroupLoader gl = this.currentRequest.listener;
                                    int fileIdx = (int)(this.currentRequest.hash & 65535L);
                                    byte[] payloadData = this.currentBuffer.data;
                                    boolean isCompressed = (this.currentRequest.hash & 16711680L) == 16711680L;
                                    gl.storeEntry(fileIdx, payloadData, isCompressed, this.fromUrgentQueue, (byte)-55);
                                }

                                // The finished entry is unlinked and the count for the table it
                                // came from is lowered.
                                this.currentRequest.unlinkAndNotify();
                                if (this.fromUrgentQueue) {
                                    this.urgentCount -= -944303997;
                                } else {
                                    this.idleCount -= -265608302;
                                }

                                this.chunkOffset = 0;
                                this.currentRequest = null;
                                this.currentBuffer = null;
                            } else {
                                // An unfinished block with no more input ends this call with
                                // success.
                                if (this.chunkOffset * -746271865 != 512) {
                                    return true;
                                }

                                this.chunkOffset = 0;
                            }
                        }
                    }

                    return true;
                }
            } catch (IOException e) {
                // Any IOException closes and drops the connection, and false is returned.
                try {
                    this.connection.close(-1448358278);
                } catch (Exception ignored) {
                }

                this.retryCount -= 694437049;
                this.connection = null;
                return false;
            }
        }
    }

    /**
     * Reconnect sequence in the same order as resetConnection: close the old connection, send the
     * header, drop partial read state, return in-flight entries to the unsent queues, announce the
     * key and restart the timer.
     */
    public void setConnectionAndPrefetch(SocketStream newConnection, boolean urgent) {
        if (null != this.connection) {
            try {
                this.connection.close(-1448358278);
            } catch (Exception ignored) {
            }
            this.connection = null;
        }

        this.connection = newConnection;
        this.sendRequestHeader(urgent, -864400299);
        this.headerBuffer.position = 0;
        this.currentRequest = null;
        this.currentBuffer = null;
        this.chunkOffset = 0;

        ClientReset node;
        // Each urgent in-flight entry is moved back to readyQueue with the counts adjusted.
        while ((node = (ClientReset)this.urgentQueue.firstNode()) != null) {
            this.readyQueue.insertNode(node, node.hash);
            this.readyCount -= 584935057;
            this.urgentCount -= -944303997;
        }

        // Each non-urgent in-flight entry is put at the head of waitingList and back into
        // lowQueue.
        while ((node = (ClientReset)this.idleQueue.firstNode()) != null) {
            NodeList.pushFront(this.waitingList, node);
            this.lowQueue.insertNode(node, node.hash);
            this.waitingCount -= 854408607;
            this.idleCount -= -1686079103;
        }

        // Only a nonzero key is announced, using opcode 4.
        if (this.xorKey != 0) {
            try {
                ByteBuffer3 requestBuffer = new ByteBuffer3(4);
                requestBuffer.putByte(4, 2051601197);
                requestBuffer.putByte(this.xorKey, 642617991);
                requestBuffer.putShort(0, -672672698);
                this.connection.writeBytes(requestBuffer.data, 0, 4, 867728325);
            } catch (IOException e) {
                try {
                    this.connection.close(-1448358278);
                } catch (Exception ignored) {
                }

                this.retryCount -= 694437049;
                this.connection = null;
            }
        }

        // The timeout state restarts from the moment of reconnecting.
        this.timeoutCounter = 0;
        this.lastTime = VarStore.currentTimeStamp(2092530032) * 3456685345879494917L;
    }

    /**
     * Sets a new network connection and resets all pending state.
     */
    public void setConnectionAndClear(SocketStream newConnection, boolean urgent) {
        // Closes any existing connection, ignoring errors, before the new one is installed.
        if (null != this.connection) {
            try {
                this.connection.close(-1448358278);
            } catch (Exception ignored) {
            }
            this.connection = null;
        }
        this.connection = newConnection;
        this.sendRequestHeader(urgent, 784364697);
        this.headerBuffer.position = 0;
        this.currentRequest = null;
        this.currentBuffer = null;
        this.chunkOffset = 0;
        ClientReset node;
        // Urgent entries that were in flight return to readyQueue to be requested again.
        while ((node = (ClientReset) this.urgentQueue.firstNode()) != null) {
            this.readyQueue.insertNode(node, node.hash);
            this.readyCount -= 584935057;
            this.urgentCount -= -296413242;
        }
        // Non-urgent entries that were in flight go to the front of waitingList and back into
        // lowQueue.
        while ((node = (ClientReset) this.idleQueue.firstNode()) != null) {
            NodeList.pushFront(this.waitingList, node);
            this.lowQueue.insertNode(node, node.hash);
            this.waitingCount -= 1655649189;
            this.idleCount -= -1686079103;
        }
        // A nonzero key is written as opcode 4, the key byte and a zero short; a write failure
        // drops the connection.
        if (this.xorKey != 0) {
            try {
                ByteBuffer3 requestBuffer = new ByteBuffer3(4);
                requestBuffer.putByte(4, 1001297451);
                requestBuffer.putByte(this.xorKey, 2125617613);
                requestBuffer.putShort(0, -575267895);
                this.connection.writeBytes(requestBuffer.data, 0, 4, 867728325);
            } catch (IOException ex) {
                try {
                    this.connection.close(-1448358278);
                } catch (Exception ignored) {
                }
                this.retryCount -= 1040642984;
                this.connection = null;
            }
        }
        // Restarts the timer and timestamp, so the time spent reconnecting is not counted.
        this.timeoutCounter = 0;
        this.lastTime = VarStore.currentTimeStamp(857484267) * 3456685345879494917L;
    }

    /**
     * Returns the total number of pending file requests.
     */
    public static int countPendingStatic(Scene2 scene, boolean includeReady, boolean includePending) {
        // Sums the counts selected by the two flags for the given scene.
        int totalPending = 0;
        if (includeReady) {
            totalPending += scene.urgentCount * 1943387691 + scene.readyCount * -1218810220;
        }
        if (includePending) {
            totalPending += scene.idleCount * -61430759 + scene.waitingCount * 1385695577;
        }
        return totalPending;
    }

    /**
     * Closes the scene connection if it exists and sets it to null.
     */
    public void closeSafely() {
        // Nulling the connection after close makes the pump return false while work is still
        // queued.
        if (this.connection != null) {
            try {
                this.connection.close(-1448358278);
            } catch (Exception ignored) {
            }
            this.connection = null;
        }
    }

    /**
     * Closes the scene connection if it exists and sets it to null.
     */
    public void disconnect(int guard) {
        try {
            // A guard of 1376181895 or higher throws IllegalStateException when a connection
            // exists, leaving that connection open.
            if (this.connection != null) {
                if (guard >= 1376181895) {
                    throw new IllegalStateException();
                }
                try {
                    this.connection.close(-1448358278);
                } catch (Exception ignored) {
                }
                this.connection = null;
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uy.ao(").append(')').toString());
        }
    }

    /**
     * Compares two elements using the given layout.
     */
    public static int compareEntries(SceneHelper layout, Object obj1, Object obj2) {
        // Both objects must be EntryRecord; anything else throws ClassCastException before the
        // comparison runs.
        return SceneHelper.compareKeys(layout, (EntryRecord) obj1, (EntryRecord) obj2);
    }

    int getCurrentPercent(int groupId, int fileId, byte guard) {
        try {
            // The key is packed as elsewhere. With no response in progress the result is 0 and the
            // guard is not checked.
            long fullHash = (groupId << 16) + fileId;
            if (null != this.currentRequest) {
                // Guard 0 throws whenever a response is in progress.
                if (guard == 0) {
                    throw new IllegalStateException();
                }
                if (fullHash == this.currentRequest.hash) {
                    // The divisor is the payload size without the mode bytes, which includes at
                    // least the 5-byte prefix and so is never zero.
                    return 1 + -1126630269 * this.currentBuffer.position / (this.currentBuffer.data.length - this.currentRequest.mode);
                }
                if (guard == 0) {
                    throw new IllegalStateException();
                }
            }
            return 0;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uy.al(").append(')').toString());
        }
    }

}
