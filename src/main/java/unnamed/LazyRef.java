/*
 * Wraps a slot holding either a pending audio decoder or an already decoded Model2, decoding the
 * source on first access and then dropping it so the decode runs only once. Blocking getters hold
 * the slot's lock across the check and the decode. The try variants return null rather than wait
 * when the lock is busy, and the unlocked resolve helpers leave exclusion to the caller. The class
 * also carries static client helpers: a per-tick camera update driven by tweens, a date check
 * against a thirteen-year cutoff, a child-widget search, a quarter-turn index selector and a row
 * index packer. Many methods rethrow runtime failures through FriendsManager.wrapException with a
 * tag string.
 */
package unnamed;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class LazyRef extends Node3 {

    static final int THREE = 3;

    static final int EIGHT = 8;

    static int rayExtentY;

    /**
     * Null for an empty ref; otherwise the slot carrying the lock, the pending source and the
     * decoded value, with source cleared once value is decoded.
     */
    LazySlot holder;

    static final int BUFFER_SIZE = 1024;

    /**
     * A null decoder leaves holder null, so the ref reports empty and the locking getters return
     * null.
     */
    LazyRef(final AudioDecoder audioDecoder) {
        if (null == audioDecoder) {
            return;
        }
        // Value starts null, so the first resolve decodes from this source.
        this.holder = new LazySlot(audioDecoder, null);
    }

    /**
     * Takes no lock, so the caller must already hold it or be the only user, and holder must be
     * non-null.
     */
    public static Model2 resolve(LazyRef f) {
        if (f.holder.value == null) {
            f.holder.value = f.holder.source
                    .drainPcm(null);
            // Clearing the source marks the slot as resolved, so later calls find value set and
            // skip decoding.
            f.holder.source = null;
        }
        return f.holder.value;
    }

    // Rotates a coordinate inside an 8x8 area by the given number of quarter turns.
    public static int rotateIndex(int a, int b, int shift, byte i) {
        try {
            // Masking with 3 maps any shift, negative ones too, into 0..3; for example 6 gives 2
            // and -1 gives 3.
            int phase = shift & 3;
            if (0 == phase) {
                // A guard byte of 1 throws in phases 0 and 2, and the catch wraps the exception.
                if (i == 1) {
                    throw new IllegalStateException();
                }
                return a;
            }
            if (1 == phase) {
                return b;
            }
            if (phase == 2) {
                if (i == 1) {
                    throw new IllegalStateException();
                }
                // Phase 2 mirrors a within 0..7, so a = 2 returns 5; phase 3 mirrors b the same
                // way.
                return 7 - a;
            }
            return 7 - b;
        } catch (RuntimeException runtimeexception) {
            throw FriendsManager.wrapException(runtimeexception, new StringBuilder().append("ar.ag(")
                    .append(')').toString());
        }
    }

    public LazyRef() {
        this.holder = null;
    }

    /**
     * Waits for the slot's lock and decodes under it, so two locked callers cannot decode the same
     * source twice. An argument at or above the threshold throws before the lock is taken.
     */
    public Model2 getLocked(int i) {
        try {
            if (null != this.holder) {
                if (i >= -1119226070) {
                    throw new IllegalStateException();
                }
                this.holder.lock.lock();
                try {
                    return this.resolveInstance((byte) 30);
                } finally {
                    // Unlocking in finally releases the lock even when decoding throws.
                    this.holder.lock.unlock();
                }

            }
            return null;
        } catch (RuntimeException runtimeexception) {
            throw FriendsManager.wrapException(runtimeexception, new StringBuilder().append("ar.ae(")
                    .append(')').toString());
        }
    }

    /**
     * Shared core of the locking getters, which pass guard values other than 1. A guard of 1
     * throws only while a decode is still pending.
     */
    Model2 resolveInstance(byte i) {
        try {
            if (this.holder.value == null) {
                if (i == 1) {
                    throw new IllegalStateException();
                }
                this.holder.value = this.holder.source
                        .drainPcm(null);
                this.holder.source = null;
            }
            return this.holder.value;
        } catch (RuntimeException runtimeexception) {
            throw FriendsManager.wrapException(runtimeexception, new StringBuilder().append("ar.aa(")
                    .append(')').toString());
        }
    }

    /**
     * True only when the ref has no slot, as after the no-argument or null-decoder constructor.
     */
    public boolean isEmpty(int dummy) {
        try {
            return null == this.holder;
        } catch (RuntimeException runtimeexception) {
            throw FriendsManager.wrapException(runtimeexception, new StringBuilder().append("ar.ag(")
                    .append(')').toString());
        }
    }

    static final void updateClient(int tick) {
        try {
            // With no position tween, the base point is the region centre of two stored counters,
            // at terrain height less a stored offset, and it is passed to
            // SoundQueue.adjustVolumes.
            if (!client.positionTweening) {
                if (tick >= 1280598049) {
                    throw new IllegalStateException();
                }
                final int baseX = PackedCoord.regionCenter(-1961472883 * MeComparator.sortCounter, (byte) 119);
                final int baseY = PackedCoord.regionCenter(MoveHelper.lastTickCount * 615976671, (byte) 10);
                final int zoneHeight = VorbisDecoder.heightAt(DayTime.currentEntry, baseX, baseY, 1013429613 * DayTime.currentEntry.plane, (byte) 125);
                SoundQueue.adjustVolumes(baseX, zoneHeight - 1639408337 * Vector3.poolBase, baseY, (short) 9452);
            } else if (null != client.positionTween) {
                if (tick >= 1280598049) {
                    throw new IllegalStateException();
                }
                TimedLruCache.cameraX = client.positionTween.getOffset(507752165) * -1657943005;
                CacheKind.cameraY = client.positionTween.getCell(-1571502442) * 760215657;
                // Absolute tweens give the height directly; otherwise the tween value is
                // subtracted from the terrain height at the new X and Y.
                if (client.positionTweenAbsolute) {
                    ModelTint.cameraHeight = client.positionTween.getFlags((byte) 1) * -144699847;
                } else {
                    final int currentHeight = VorbisDecoder.heightAt(DayTime.currentEntry, -1706605685 * TimedLruCache.cameraX, -1541597223 * CacheKind.cameraY,
                            1013429613 * DayTime.currentEntry.plane, (byte) 69);
                    ModelTint.cameraHeight = (currentHeight - client.positionTween.getFlags((byte) 1)) * -144699847;
                }
                Profiler.stepBackStatic(client.positionTween, (byte) 18);
            }

            // Without angle tweens, pitch and yaw aim at a target: the look-at tween's point while
            // one exists, otherwise the region centre of the focus coordinates at terrain height
            // less an offset.
            if (!client.angleTweening) {
                if (tick >= 1280598049) {
                    throw new IllegalStateException();
                }
                final int targetX;
                final int targetY;
                final int targetHeight;
                if (client.lookAtTweening) {
                    if (tick >= 1280598049) {
                        throw new IllegalStateException();
                    }
                    if (client.lookAtTween != null) {
                        if (tick >= 1280598049) {
                            throw new IllegalStateException();
                        }
                        targetX = client.lookAtTween.getOffset(680574713);
                        targetY = client.lookAtTween.getCell(1115579689);
                        targetHeight = VorbisDecoder.heightAt(DayTime.currentEntry, targetX, targetY, 1013429613 * DayTime.currentEntry.plane, (byte) 62)
                                - client.lookAtTween.getFlags((byte) 1);
                        Profiler.stepBackStatic(client.lookAtTween, (byte) 87);
                        ScaleLevel.pendingCount = 1196723499 * (client.cycle * -697530639);
                        // A finished look-at tween is dropped and its flag cleared, so later ticks
                        // fall back to the focus point.
                        if (Profiler.isFinishedStatic(client.lookAtTween, (byte) -24)) {
                            client.lookAtTweening = false;
                            client.lookAtTween = null;
                        }
                    } else {
                        targetX = PackedCoord.regionCenter(SceneGraph.focusX * -224664687, (byte) 82);
                        targetY = PackedCoord.regionCenter(MapLookupUtil.counter * -1752086441, (byte) 127);
                        targetHeight = VorbisDecoder.heightAt(DayTime.currentEntry, targetX, targetY, 1013429613 * DayTime.currentEntry.plane, (byte) 37)
                                - 1040612511 * TimedLruCache.instanceCounter;
                    }
                } else {
                    targetX = PackedCoord.regionCenter(SceneGraph.focusX * -224664687, (byte) 82);
                    targetY = PackedCoord.regionCenter(MapLookupUtil.counter * -1752086441, (byte) 127);
                    targetHeight = VorbisDecoder.heightAt(DayTime.currentEntry, targetX, targetY, 1013429613 * DayTime.currentEntry.plane, (byte) 37)
                            - 1040612511 * TimedLruCache.instanceCounter;
                }
                // dx and dz are the horizontal offsets and dy the height offset from the camera to
                // the target.
                final int dx = targetX - TimedLruCache.cameraX * -1706605685;
                final int dy = targetHeight - -90472439 * ModelTint.cameraHeight;
                final int dz = targetY - CacheKind.cameraY * -1541597223;
                // The horizontal distance is truncated to int before atan2. Example: dy = 0 gives
                // pitch 0, and dx = 0 with dz > 0 gives heading 0 and so yaw 0.
                final double horizDist = Math.atan2(dy, (int) Math.sqrt(dx * dx + dz * dz));
                final int pitch = (int) (horizDist * AngleTable.RECIP_SCALE);
                final double heading = Math.atan2(dx, dz);
                // The yaw scale is negated and the result masked, so negative headings wrap into
                // the angle range.
                final int yaw = (int) (heading * -AngleTable.RECIP_SCALE) & Bits.angleMask(1665230990);
                IntPairBuffer.interpolateView(pitch, yaw, 1552145853);
            } else {

                // With angle tweens, pitch is read from its tween and clamped by
                // RestRequest.clampToRange before the tween is stepped; yaw is read without
                // clamping.
                if (client.pitchTween != null) {
                    client.cameraPitch.set(client.pitchTween.getOffset(1133942006), 1829860048);
                    client.cameraPitch.set(RestRequest.clampToRange(client.cameraPitch.get(142321774), (byte) -59), 1857189945);
                    Profiler.stepBackStatic(client.pitchTween, (byte) 110);
                }

                if (client.yawTween != null) {
                    if (tick >= 1280598049) {
                        throw new IllegalStateException();
                    }
                    client.cameraYaw.set(client.yawTween.getOffset(515457747), 2036649646);
                    Profiler.stepBackStatic(client.yawTween, (byte) 2);
                }

                // The clearing below runs only when each tween that is present reports finished; a
                // running tween returns early, and the check repeats on the next tick.
                if (client.clearAngleTweensWhenDone) {
                    if (tick >= 1280598049) {
                        throw new IllegalStateException();
                    }
                    if (null != client.pitchTween) {
                        if (tick >= 1280598049) {
                            return;
                        }
                        if (!Profiler.isFinishedStatic(client.pitchTween, (byte) -31)) {
                            return;
                        }
                    }

                    if (null != client.yawTween) {
                        if (tick >= 1280598049) {
                            throw new IllegalStateException();
                        }
                        if (!Profiler.isFinishedStatic(client.yawTween, (byte) -104)) {
                            return;
                        }
                        if (tick >= 1280598049) {
                            throw new IllegalStateException();
                        }
                    }

                    client.pitchTween = null;
                    client.yawTween = null;
                    client.angleTweening = false;
                    // Records the same cycle-derived count that the look-at branch stores when its
                    // tween ends.
                    ScaleLevel.pendingCount = 1196723499 * (client.cycle * -697530639);
                    client.clearAngleTweensWhenDone = false;
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw FriendsManager.wrapException(runtimeexception, new StringBuilder().append("ar.bz(")
                    .append(')').toString());
        }
    }

    public static Model2 tryGetStatic(LazyRef f, int i) {
        if (f == null) {
            return f.getLockedValue(i);
        }
        try {
            if (f.holder != null) {
                if (i == -373114855) {
                    throw new IllegalStateException();
                }
                // tryLock keeps this call from blocking: if another thread holds the lock, it
                // returns null instead of waiting.
                if (f.holder.lock.tryLock()) {
                    if (i == -373114855) {
                        throw new IllegalStateException();
                    }
                    try {
                        return f.resolveInstance((byte) 3);
                    } finally {
                        f.holder.lock.unlock();
                    }

                }
            }
            return null;
        } catch (RuntimeException runtimeexception) {
            throw FriendsManager.wrapException(runtimeexception, new StringBuilder().append("ar.af(")
                    .append(')').toString());
        }
    }

    /**
     * Returns null both for an empty ref and for a busy lock, so a null result does not mean
     * empty; isUnset tells the two cases apart.
     */
    public Model2 tryGetValue() {
        if (this.holder != null && this.holder.lock.tryLock()) {
            try {
                return this.resolveInstance((byte) -21);
            } finally {
                this.holder.lock.unlock();
            }

        }
        return null;
    }

    /**
     * Blocking form with no guard argument; it returns null for an empty ref.
     */
    public Model2 getValue() {
        if (null != this.holder) {
            this.holder.lock.lock();
            try {
                return this.resolveInstance((byte) -49);
            } finally {
                this.holder.lock.unlock();
            }

        }
        return null;
    }

    static boolean validateDate(int i) {
        try {
            Date date;
            try {
                // If parsing throws, the format message is shown through
                // CacheWriter.showLoginMessage and the date is rejected.
                date = ObjectFactory.parseDate(664448613);
            } catch (ParseException parseexception) {
                CacheWriter.showLoginMessage("Date not valid.", "Please ensure date follows the format", "DD/MM/YYYY and is after 01/01/1900", (byte) 0);
                return false;
            }

            // A null date is rejected without showing a message.
            if (null == date) {
                if (i <= 720142676) {
                    throw new IllegalStateException();
                }
                return false;
            }
            // Builds the cutoff as now minus 13 years plus one day, at midnight; Calendar fields
            // 1, 5 and 11 to 14 are YEAR, DAY_OF_MONTH, HOUR_OF_DAY, MINUTE, SECOND and
            // MILLISECOND.
            Calendar calendar = Calendar.getInstance();
            calendar.set(1, calendar.get(1) - 13);
            calendar.set(5, 1 + calendar.get(5));
            calendar.set(11, 0);
            calendar.set(12, 0);
            calendar.set(13, 0);
            calendar.set(14, 0);
            // Being before the cutoff means at least 13 full years back: a date exactly 13 years
            // before today passes, and the day after it does not.
            boolean overLimit = date.before(calendar.getTime());
            // Dates not after the base date are rejected with the format message, and this is
            // checked before overLimit is used.
            if (!date.after(MathUtils.getBaseDate(-416763499))) {
                if (i <= 720142676) {
                    throw new IllegalStateException();
                }
                CacheWriter.showLoginMessage("Date not valid.", "Please ensure date follows the format", "DD/MM/YYYY and is after 01/01/1900", (byte) 0);
                return false;
            }
            if (!overLimit) {
                if (i <= 720142676) {
                    throw new IllegalStateException();
                }
                // Dates within the 13 years store a fixed value instead of a day count.
                LayoutState.birthDay = 1918477019;
            } else {
                // Stores whole days since the epoch, less a fixed offset and scaled by a
                // multiplier; the int cast happens before the multiply, which then wraps.
                LayoutState.birthDay = (int) (date.getTime() / 86400000L - 11745L) * 539385125;
            }
            return true;
        } catch (RuntimeException runtimeexception) {
            throw FriendsManager.wrapException(runtimeexception, new StringBuilder().append("ar.av(").append(')').toString());
        }
    }

    /**
     * The same decode-once step as resolve, on this instance, with no lock and no guard.
     */
    Model2 resolveNow() {
        if (this.holder.value == null) {
            this.holder.value = this.holder.source
                    .drainPcm(null);
            this.holder.source = null;
        }
        return this.holder.value;
    }

    /**
     * Returns the match at position index, counting from 0, among the later children whose source
     * index equals start's child index, skipping null slots; it returns null when there are fewer
     * matches.
     */
    static Widget2 findMatchingNode(int index, Widget2 table, Widget2 start, byte guard) {
        try {
            int count = 0;
            Widget2 found = null;
            // Scanning starts one past start's own slot; if that is already past the end, the loop
            // is skipped and null is returned.
            for (int i = 1 + start.childIndex * 1904804107; i < table.children.length; i++) {
                if (guard >= 63) {
                    throw new IllegalStateException();
                }
                Widget2 candidate = table.children[i];
                if (null == candidate) {
                    if (guard >= 63) {
                        throw new IllegalStateException();
                    }
                } else if (start.childIndex * 1904804107 == candidate.sourceIndex * 1737846573) {
                    if (guard >= 63) {
                        throw new IllegalStateException();
                    }
                    // count is incremented before the comparison, so the first match tests 0 ==
                    // index and index 1 returns the second match.
                    if (++count - 1 == index) {
                        if (guard >= 63) {
                            throw new IllegalStateException();
                        }
                        found = candidate;
                        break;
                    }
                }
            }

            return found;
        } catch (RuntimeException runtimeexception) {
            throw FriendsManager.wrapException(runtimeexception, new StringBuilder().append("ar.ao(")
                    .append(')').toString());
        }
    }

    static int packIndex(int index, int y, byte i) {
        try {
            // Equals 128 × (rowBases[index] + y), since y << 7 is y × 128; for example row base 3
            // and y = 2 give 640.
            return 128 * LayoutState.rowBases[index] + (y << 7);
        } catch (RuntimeException runtimeexception) {
            throw FriendsManager.wrapException(runtimeexception, new StringBuilder().append("ar.af(")
                    .append(')').toString());
        }
    }

    /**
     * Same test as isEmpty without the argument.
     */
    public boolean isUnset() {
        return null == this.holder;
    }

    /**
     * Starts already resolved, with value set and no source, so the getters return the value
     * without decoding.
     */
    public LazyRef(final Model2 resource) {
        this.holder = new LazySlot(null, resource);
    }

    /**
     * Static form of tryGetValue: it does not block, and returns null when the ref is empty or the
     * lock is held elsewhere.
     */
    public static Model2 tryGetStatic2(LazyRef f) {
        if (f.holder != null && f.holder.lock.tryLock()) {
            try {
                return f.resolveInstance((byte) 50);
            } finally {
                f.holder.lock.unlock();
            }

        }
        return null;
    }

    public static boolean hasHandle(final Node3 node) {
        if (node == null) {
            node.hasPreviousLink();
        }

        // The result is true exactly when the node has a previous link.
        if (node.previous == null) {
            return false;
        }
        return true;
    }

    /**
     * Behaves like getLocked, including the guard that throws for values at or above the threshold
     * before the lock is taken.
     */
    public Model2 getLockedValue(int dummy) {
        try {
            if (null != this.holder) {
                if (dummy >= -1119226070) {
                    throw new IllegalStateException();
                }
                this.holder.lock.lock();
                try {
                    return this.resolveInstance((byte) 30);
                } finally {
                    this.holder.lock.unlock();
                }

            }
            return null;
        } catch (RuntimeException runtimeexception) {
            throw FriendsManager.wrapException(runtimeexception, new StringBuilder().append("ar.ae(")
                    .append(')').toString());
        }
    }
}
