/*
 * Reads a member record from a ByteBuffer3 as an unsigned short index, an int value and two
 * unsigned bytes for a start and end bit, and forwards all four to PacketWriter.setMemberBits.
 * Until read or readBody runs, the senders pass the initial field values. applyState,
 * applyStateAlt and apply make the identical call, and only apply wraps failures. Two static
 * helpers sit alongside: a segment-versus-box distance test over a Region's bounds, and a text
 * reset on an Entity4.
 */
package unnamed;

/**
 * Handler holding a member index, value and bit range read from a packet and passed on through
 * PacketWriter.setMemberBits.
 */
public class Bounds2 extends ActionHandler {

    int endBit;
    int bitsValue;
    static String label;
    int startBit;
    static final int MAX_COUNT = 10;
    int memberIndex = -1453170817;
    final PacketDispatcher dispatcher;

    // Slab test of the segment from origin to target against the region's box; -1 when it misses.
    static int intersectDistance(int centerX, int centerY, int centerZ, int originX, int originY, int originZ, int targetX, int targetY, int targetZ, Region region, short check) {
        try {
            // Box bounds on each axis are the center coordinate plus offsets the region computes.
            // A Region failure surfaces as a RuntimeException and is wrapped below.
            int minX = centerX + region.diffXS((byte) 51);
            int maxX = centerX + region.computeSumXS(1479346033);
            int minY = centerY + region.computeDiffYX(-1666814964);
            int maxY = centerY + region.computeSumZX((byte) -108);
            int minZ = centerZ + region.computeDiffZP((byte) -99);
            int maxZ = centerZ + Region.sumZChecked(region, 1560727920);
            // The segment is origin + t * (target - origin) with t kept in [0, 1]. tMin and tMax
            // hold the part of that range inside every slab checked so far.
            float dx = (float)(targetX - originX);
            float dy = (float)(targetY - originY);
            float dz = (float)(targetZ - originZ);
            float tMin = 0.0f;
            float tMax = 1.0f;
            float epsilon = 1.0E-9f;
            // A direction below epsilon means the segment runs parallel to this slab, so it can
            // only hit if the origin already lies between minX and maxX; otherwise the result is
            // -1 at once. With check at 214 or above, branches from here on throw
            // IllegalStateException, which the catch rethrows wrapped.
            if (Math.abs(dx) < epsilon) {
                if (originX < minX) {
                    return -1;
                }
                if (check >= 214) {
                    throw new IllegalStateException();
                }
                if (originX > maxX) {
                    if (check >= 214) {
                        throw new IllegalStateException();
                    }
                    return -1;
                }
            } else {
                // t1 and t2 are where the line crosses the two X planes. With target X 10, origin
                // X 0 and a box from 4 to 6, invDx is 0.1, so t1 = 0.4 and t2 = 0.6.
                float invDx = 1.0f / dx;
                float t1 = (float)(minX - originX) * invDx;
                float t2 = (float)(maxX - originX) * invDx;
                // A negative direction gives t1 above t2; swapping keeps t1 as the entry and t2 as
                // the exit.
                if (t1 > t2) {
                    if (check >= 214) {
                        throw new IllegalStateException();
                    }
                    float tmp = t1;
                    t1 = t2;
                    t2 = tmp;
                }
                // This intersects the axis interval with the running one. An empty result means no
                // t lies inside every slab, so the segment misses.
                tMin = Math.max(tMin, t1);
                tMax = Math.min(tMax, t2);
                if (tMin > tMax) {
                    if (check >= 214) {
                        throw new IllegalStateException();
                    }
                    return -1;
                }
            }
            // The Y and Z axes repeat the X steps in turn, narrowing the same tMin and tMax.
            if (Math.abs(dy) < epsilon) {
                if (check >= 214) {
                    throw new IllegalStateException();
                }
                if (originY < minY) {
                    return -1;
                }
                if (check >= 214) {
                    throw new IllegalStateException();
                }
                if (originY > maxY) {
                    if (check >= 214) {
                        throw new IllegalStateException();
                    }
                    return -1;
                }
            } else {
                float invDy = 1.0f / dy;
                float t1 = (float)(minY - originY) * invDy;
                float t2 = (float)(maxY - originY) * invDy;
                if (t1 > t2) {
                    float tmp = t1;
                    t1 = t2;
                    t2 = tmp;
                }
                tMin = Math.max(tMin, t1);
                tMax = Math.min(tMax, t2);
                if (tMin > tMax) {
                    if (check >= 214) {
                        throw new IllegalStateException();
                    }
                    return -1;
                }
            }
            if (Math.abs(dz) < epsilon) {
                if (originZ < minZ) {
                    return -1;
                }
                if (check >= 214) {
                    throw new IllegalStateException();
                }
                if (originZ > maxZ) {
                    if (check >= 214) {
                        throw new IllegalStateException();
                    }
                    return -1;
                }
            } else {
                float invDz = 1.0f / dz;
                float t1 = (float)(minZ - originZ) * invDz;
                float t2 = (float)(maxZ - originZ) * invDz;
                if (t1 > t2) {
                    if (check >= 214) {
                        throw new IllegalStateException();
                    }
                    float tmp = t1;
                    t1 = t2;
                    t2 = tmp;
                }
                tMin = Math.max(tMin, t1);
                // Z is the last axis, so the narrowed tMax is only compared, not stored.
                if (tMin > Math.min(tMax, t2)) {
                    if (check >= 214) {
                        throw new IllegalStateException();
                    }
                    return -1;
                }
            }
            // The hit point is taken at tMin, the first contact. An origin inside the box keeps
            // tMin at 0 and yields the origin itself. In the X example, with Y and Z parallel and
            // inside the box, the point is (4, 0, 0).
            float px = originX + tMin * dx;
            float py = originY + tMin * dy;
            float pz = originZ + tMin * dz;
            // The result is the point's length measured from (0, 0, 0), not from the segment
            // origin, truncated to int; the example gives 4.
            return (int) Math.sqrt((float)(px * px + py * py + pz * pz));
        } catch (RuntimeException e) {
            // Any RuntimeException, including the IllegalStateException guards, leaves through
            // FriendsManager.wrapException tagged with this method's label.
            throw FriendsManager.wrapException(e, "ic.ar(" + ')');
        }
    }

    @Override
    void applyState(PacketWriter writer) {
        // applyStateAlt and apply repeat this call with identical arguments, so a change to the
        // sent fields must be made in all three.
        writer.setMemberBits(memberIndex * -1025335423, bitsValue * -1853854675, startBit * 70502671, endBit * -179944095, 1768489065);
    }

    @Override
    void read(ByteBuffer3 buffer, int extra) {
        try {
            // Field order is unsigned short, int, unsigned byte, unsigned byte. readBody repeats
            // it without wrapping, and the two must change together.
            memberIndex = buffer.readUShort(-1415714246) * 1453170817;
            bitsValue = buffer.readInt(-1471958263) * 497337253;
            // Each bit bound is read from a single unsigned byte, so it starts in 0 to 255.
            startBit = buffer.readUByte((byte) -81) * 1067845103;
            endBit = buffer.readUByte((byte) -101) * 1959599777;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ic.ag(" + ')');
        }
    }

    @Override
    void readBody(ByteBuffer3 buffer) {
        memberIndex = buffer.readUShort(1387560446) * 1453170817;
        bitsValue = buffer.readInt(-449329257) * 497337253;
        startBit = buffer.readUByte((byte) -75) * 1067845103;
        endBit = buffer.readUByte((byte) -53) * 1959599777;
    }

    Bounds2(PacketDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public static InsertResult loadSprite(Entity4 layout, String text) {
        if (layout == null) {
            layout.getWordWrapCount();
        }
        // Glyphs are cleared before insertTextOf runs, so the returned InsertResult comes from
        // inserting into a layout that was just cleared.
        Entity4.clearGlyphsOf(layout, -132083734);
        return Entity4.insertTextOf(layout, text, 0, 1359680126);
    }

    @Override
    void applyStateAlt(PacketWriter writer) {
        writer.setMemberBits(memberIndex * -1025335423, bitsValue * -1853854675, startBit * 70502671, endBit * -179944095, 1768489065);
    }

    @Override
    void apply(PacketWriter writer, short extra) {
        try {
            writer.setMemberBits(memberIndex * -1025335423, bitsValue * -1853854675, startBit * 70502671, endBit * -179944095, 1768489065);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ic.af(" + ')');
        }
    }
}
