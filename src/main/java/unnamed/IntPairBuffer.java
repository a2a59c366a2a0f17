/*
 * Stores up to 128 int key/value pairs in two parallel arrays filled front to back. Two static
 * helpers also sit here: one steps the client camera's pitch and yaw toward targets, and one
 * empties a node hash table. Every append writes key and value at the decoded count and then
 * advances the encoded count, so the two arrays stay paired by index. Lookups either index an
 * array directly or scan keys up to the decoded count. Resetting only zeroes the count, so stale
 * pairs stay in the arrays until overwritten.
 */
package unnamed;

// Fixed-capacity buffer of int key/value pairs held in two parallel arrays.
// The fill count is stored in an encoded form and decoded with a multiplier on every use.
public class IntPairBuffer {

    int[] keys;
    int[] values;
    static final int CAPACITY = 128;
    /**
     * Zero is the same in encoded and decoded form, which is why reset and clear can write 0
     * directly.
     */
    int count = 0;
    static final int DEFAULT_WIDTH = 12;

    public IntPairBuffer() {
        this.values = new int[CAPACITY];
        this.keys = new int[CAPACITY];
    }

    // Appends a (key, value) pair and advances the fill count.
    public void addEntry(int key, int value, byte dummy) {
        try {
            // There is no bound check: once the decoded count reaches CAPACITY, the key write
            // indexes past the array before either array changes, and the exception is rethrown
            // wrapped. The byte argument is not read.
            this.keys[this.count * 1795082447] = key;
            this.values[1795082447 * this.count] = value;
            this.count += 666451503;
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("fb.aa(").append(')').toString());
        }
    }

    // Returns the value stored at schemaIndex.
    public int getValue(int schemaIndex, int dummy) {
        try {
            // Indexes by position, not by key, and does not compare with the count, so after a
            // reset it can still return an old value.
            return this.values[schemaIndex];
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("fb.ax(").append(')').toString());
        }
    }

    /**
     * Same steps as addEntry without the exception wrapping, so an overflow throws
     * ArrayIndexOutOfBoundsException directly. addSlot, addPair, appendPair and addStatic repeat
     * these steps, so a change to the append order must be made in all of them.
     */
    public void writeSlot(int key, int value) {
        this.keys[this.count * 1795082447] = key;
        this.values[1795082447 * this.count] = value;
        this.count += 666451503;
    }

    // Resets the count without zeroing the arrays.
    public static void resetStatic(IntPairBuffer buf) {
        if (buf == null) {
            buf.reset();
            return;
        }
        buf.count = 0;
    }

    // Steps both camera values toward their targets; the second one wraps around.
    static final void interpolateView(int dy, int y, int check) {
        try {
            // The target pitch is dy clamped by RestRequest.clampToRange; the current pitch and
            // yaw come from the client's camera values.
            int tilePackedX = RestRequest.clampToRange(dy, (byte) 56);
            int localX = client.cameraPitch.get(-2062051404);
            int locaY = client.cameraYaw.get(-789785480);

            if (localX < tilePackedX) {
                if (check <= 363607307) {
                    throw new IllegalStateException();
                }
                // The step grows with the gap: a fixed part plus the scaled instance count times
                // the remaining gap divided by 1000. For example, a scale of 100 and a gap of 400
                // add 40 on top of the fixed part. The check below clamps so pitch never passes
                // the target.
                localX += CameraRates.fixedRate * -434278365
                        + -1962130575 * Skeleton.instanceCount * (tilePackedX - localX) / 1000;
                if (localX > tilePackedX) {
                    if (check <= 363607307) {
                        return;
                    }
                    localX = tilePackedX;
                }
            } else if (localX > tilePackedX) {
                if (check <= 363607307) {
                    throw new IllegalStateException();
                }
                // Mirror of the upward step for a pitch above its target, clamped from below.
                localX -= -1962130575 * Skeleton.instanceCount * (localX - tilePackedX) / 1000
                        + -434278365 * CameraRates.fixedRate;
                if (localX < tilePackedX) {
                    if (check <= 363607307) {
                        throw new IllegalStateException();
                    }
                    localX = tilePackedX;
                }
            }

            // The target yaw is y masked into the angle range.
            int tilePackedYMask = y & Bits.angleMask(1981078154);
            // The raw difference can span the whole wrap range. Shifting it by angleTableSize when it
            // leaves [-halfRange, halfRange] picks the shorter direction.
            int verticalDelta = tilePackedYMask - locaY;

            // For example, with a range of 2048 and half 1024, target 100 and yaw 2000 give -1900,
            // which becomes 148. Yaw then turns forward through the wrap instead of back across
            // most of the circle.
            if (verticalDelta > AngleTable.halfTable()) {
                if (check <= 363607307) {
                    return;
                }
                verticalDelta -= WavThreadFactory.angleTableSize(-1599936505);
            } else if (verticalDelta < -AngleTable.halfTable()) {
                if (check <= 363607307) {
                    throw new IllegalStateException();
                }
                verticalDelta += WavThreadFactory.angleTableSize(-844018261);
            }

            // Yaw moves by the same fixed-plus-proportional step as pitch, in the direction of the
            // wrapped delta; a zero delta leaves it unchanged.
            if (verticalDelta > 0) {
                if (check <= 363607307) {
                    return;
                }
                locaY += verticalDelta * (Skeleton.instanceCount * -1962130575) / 1000
                        + -434278365 * CameraRates.fixedRate;
            } else if (verticalDelta < 0) {
                if (check <= 363607307) {
                    return;
                }
                locaY -= Skeleton.instanceCount * -1962130575 * -verticalDelta / 1000
                        + CameraRates.fixedRate * -434278365;
            }

            // The gap is measured again after the step and wrapped the same way. A sign opposite
            // to verticalDelta means the step passed the target.
            int yDelta = tilePackedYMask - locaY;

            if (yDelta > AngleTable.halfTable()) {
                yDelta -= WavThreadFactory.angleTableSize(-1242736803);
            } else if (yDelta < -AngleTable.halfTable()) {
                yDelta += WavThreadFactory.angleTableSize(-1401940476);
            }

            // Snap to the target when the step overshot it.
            if (yDelta < 0) {
                if (check <= 363607307) {
                    throw new IllegalStateException();
                }
                // This path writes both values and returns here; the other cases fall through to
                // the shared writes at the end.
                if (verticalDelta > 0) {
                    locaY = tilePackedYMask;
                    client.cameraPitch.set(localX, 1926298835);
                    client.cameraYaw.set(locaY, 1904777509);
                    return;
                }
                if (check <= 363607307) {
                    throw new IllegalStateException();
                }
            }
            if (yDelta > 0) {
                if (check <= 363607307) {
                    return;
                }
                // A downward step that passed the target is snapped to it.
                if (verticalDelta < 0) {
                    locaY = tilePackedYMask;
                }
            }

            // Pitch and yaw are written back together even when neither moved.
            client.cameraPitch.set(localX, 1926298835);
            client.cameraYaw.set(locaY, 1904777509);
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("fb.bn(").append(')').toString());
        }
    }

    // Linear search for a key; returns true if the key is present.
    public boolean contains(int key) {
        // Scans only the first decoded-count slots, so pairs left after a reset are not found.
        // Duplicate keys are allowed, and the first match ends the scan.
        for (int i = 0; i < 1795082447 * this.count; i++) {
            if (key == this.keys[i]) {
                return true;
            }
        }
        return false;
    }

    // Linear search for a key (same as contains, with a guard argument).
    public boolean containsPair(int key, int dummy) {
        try {
            for (int i = 0; i < 1795082447 * this.count; i++) {
                // The guard sits inside the loop, so an empty buffer returns false without
                // checking dummy.
                if (dummy == 818837815) {
                    throw new IllegalStateException();
                }
                if (key == this.keys[i]) {
                    if (dummy == 818837815) {
                        throw new IllegalStateException();
                    }
                    return true;
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("fb.ap(").append(')').toString());
        }
    }

    /**
     * readKey, peekValue, keyAt, readValue and getKey all index directly without comparing to the
     * count.
     */
    public int readKey(int schemaIndex) {
        return this.keys[schemaIndex];
    }

    public int peekValue(int schemaIndex) {
        return this.values[schemaIndex];
    }

    public int keyAt(int schemaIndex, byte dummy) {
        try {
            return this.keys[schemaIndex];
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("fb.as(").append(')').toString());
        }
    }

    // Static form of keyAt().
    public static int peekBufferKey(IntPairBuffer buf, int idx, byte unused) {
        if (buf == null) {
            return buf.keyAt(idx, unused);
        }
        try {
            // An idx outside the arrays is rethrown wrapped with keyAt's tag.
            return buf.keys[idx];
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("fb.as(").append(')').toString());
        }
    }

    // Unlinks every node of every bucket, then drops both cursor references.
    public static void releaseNodes(NodeHashTable2 ht) {
        if (ht == null) {
            ht.countEntries();
            return;
        }
        // Each bucket is a circular list whose sentinel points to itself when empty. The inner
        // loop always unlinks the sentinel's current next node, so it ends only because
        // unlinkAndNotify removes that node from the list.
        int i = 0;
        while (i < ht.capacity) {
            Node3 sentinel = ht.buckets[i];
            while (true) {
                Node3 next = sentinel.next;
                if (next == sentinel) {
                    i++;
                    break;
                }
                next.unlinkAndNotify();
            }
        }
        // Both references are cleared only after every bucket is empty.
        ht.bucketHead = null;
        ht.cursor = null;
    }

    public int readValue(int idx) {
        return this.values[idx];
    }

    // Clears the count in place without re-allocating the arrays.
    public void reset() {
        // The arrays keep their old contents, and the next append overwrites slot 0.
        this.count = 0;
    }

    // Returns true when the buffer has reached CAPACITY.
    public boolean checkFull(int dummy) {
        try {
            boolean full;
            // Full means the decoded count has reached 128. The dummy check applies only in that
            // case, so a buffer that is not full returns false for any dummy.
            if (this.count * 1795082447 >= 128) {
                if (dummy != 187571890) {
                    throw new IllegalStateException();
                }
                full = true;
            } else {
                full = false;
            }
            return full;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("fb.ae(").append(')').toString());
        }
    }

    public void clear(int dummy) {
        try {
            this.count = 0;
            return;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("fb.ag(").append(')').toString());
        }
    }

    // Returns the decoded number of entries.
    public int getCount(int dummy) {
        try {
            // The decoded count is also the index the next append will write.
            return 1795082447 * this.count;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("fb.af(").append(')').toString());
        }
    }

    public boolean isFull() {
        // Same test as checkFull without the guard; isFullBuffer is the static form.
        return this.count * 1795082447 >= 128;
    }

    public static boolean isFullBuffer(IntPairBuffer buf) {
        return buf.count * 1795082447 >= 128;
    }

    public boolean isNearlyFull() {
        return this.count * 1795082447 >= 122901515;
    }

    public void addSlot(int key, int value) {
        this.keys[this.count * 1795082447] = key;
        this.values[1795082447 * this.count] = value;
        this.count += 666451503;
    }

    public int getKey(int dt) {
        return this.keys[dt];
    }

    public void addPair(int key, int value) {
        this.keys[this.count * 1795082447] = key;
        this.values[1795082447 * this.count] = value;
        this.count += 666451503;
    }

    public void appendPair(int key, int value) {
        this.keys[this.count * 1795082447] = key;
        this.values[1795082447 * this.count] = value;
        this.count += 666451503;
    }

    public static void addStatic(IntPairBuffer buf, int key, int value) {
        buf.keys[buf.count * 1795082447] = key;
        buf.values[1795082447 * buf.count] = value;
        buf.count += 666451503;
    }

}
