/*
 * Defines four fixed Orientation constants, each keeping a scaled index and a byte code. Every
 * accessor from Indexed returns that same code. Static helpers read scaled fields from other
 * objects. computeAngle picks a destination point by resolving world entities, compares it with
 * the actor's position, and returns a heading in 2048 steps per turn. The destination's kind
 * depends on which of the two view ids are zero.
 */
package unnamed;

public class Orientation implements Indexed {

    final int index;

    static final Orientation NONE = new Orientation(0, (byte) 0);

    static final Orientation EAST = new Orientation(3, (byte) 1);

    static final Orientation SOUTH = new Orientation(2, (byte) 2);

    static final Orientation WEST = new Orientation(1, (byte) 3);


    static final int COUNT = 78;

    final byte code;

    static final int SHIFT = 8;

    Orientation(int index, byte direction) {
        // Only index is scaled. code is stored as given and returned unchanged by getX, getY,
        // getWidth, getHeight and getValue, so all five always agree.
        this.index = index * -874190403;
        this.code = direction;
    }

    @Override
    public int getY() {
        return code;
    }

    @Override
    public int getX() {
        return code;
    }

    public static int readDirection(ConfigState state) {
        return -618995185 * state.second;
    }

    /**
     * Computes the angle from the position resolved for the two
     * entries to the position of the actor. If <code>one</code>
     * and <code>two</code> have the same id, the point
     * (<code>a</code>, <code>b</code>) is used instead.
     *
     * @param actor the actor whose position the angle points to.
     * @param one the first entry.
     * @param two the second entry.
     * @param a the x coordinate of the point.
     * @param b the z coordinate of the point.
     * @param guard a guard to prevent illegal method access.
     *
     * @return the angle in the range of [0, 2048), or -1 if both
     *         positions are equal.
     */
    static int computeAngle(Actor4 actor, WorldView2 one, WorldView2 two, int a, int b, int guard) {
        try {
            Vector3 source = GeometryUtil.obtainPoint(actor.localX * -1531135713, 0F, actor.localY * -1769018723, 560906607);
            Vector3 dest;
            // Equal ids use (a, b) directly. If only the first id is 0, the point is transformed
            // through the second id's entity. If only the second is 0, it is positioned through
            // the first's entity. If both are nonzero, the point is transformed through the
            // second's entity and then positioned through the first's.
            if(one.id * 1185998487 == two.id * 1185998487) {
                dest = GeometryUtil.obtainPoint(a, 0F, b, 172277497);
            } else {
                if(guard != -436339279) throw new IllegalStateException();
                if(one.id * 1185998487 == 0) {
                    if(guard != -436339279) throw new IllegalStateException();
                    WorldEntity entity = (WorldEntity) NodeHashTable2.findNode(DayTime.currentEntry.worldEntities, two.id * 1185998487);
                    dest = WorldEntity.transformPoint(entity, a, b, (short) 2064);
                } else if(two.id * 1185998487 == 0) {
                    if(guard != -436339279) throw new IllegalStateException();
                    WorldEntity entity = (WorldEntity) NodeHashTable2.findNode(DayTime.currentEntry.worldEntities, one.id * 1185998487);
                    dest = WorldEntity.positionAt(entity, a, b, -1395425184);
                } else {
                    WorldEntity entity = (WorldEntity) NodeHashTable2.findNode(DayTime.currentEntry.worldEntities, two.id * 1185998487);
                    WorldEntity other = (WorldEntity) NodeHashTable2.findNode(DayTime.currentEntry.worldEntities, one.id * 1185998487);
                    Vector3 destOne = WorldEntity.transformPoint(entity, a, b, (short) -18435);
                    Vector3 destTwo = WorldEntity.positionAt(other, (int) destOne.x, (int) destOne.z, -1194996944);
                    // The intermediate vector is recycled only after its x and z have been passed
                    // on, because destTwo is computed from them.
                    Vector3.recycleStatic(destOne, 2134423209);
                    dest = destTwo;
                }
            }
            int direction = -1;
            // The deltas are truncated to int before the angle is taken, so differences under one
            // unit count as zero.
            int deltaX = (int) (source.x - dest.x);
            int deltaZ = (int) (source.z - dest.z);
            // Leaving direction at -1 when both deltas are 0 marks coincident points, which the
            // plain atan2 path would report as heading 0.
            if(0 == deltaX) {
                if(guard != -436339279) throw new IllegalStateException();
                if(deltaZ != 0) {
                    // atan2(deltaX, deltaZ) is in radians; multiplying by 2048/(2π) ≈ 325.95
                    // converts it to 2048 steps per turn. Masking with 0x7FF folds negative
                    // results into [0, 2048). For example, deltaX 5 and deltaZ 0 give 512, while
                    // deltaX -5 gives -512 & 0x7FF = 1536.
                    direction = (int) (Math.atan2(deltaX, deltaZ) * 325.94932345220167) & 0x7ff;
                }
            } else {
                direction = (int) (Math.atan2(deltaX, deltaZ) * 325.94932345220167) & 0x7ff;
            }
            // Both vectors go back to the pool before returning, so neither escapes this method.
            Vector3.recycleStatic(source, 2134423209);
            Vector3.recycleStatic(dest, 2134423209);
            return direction;
        } catch(RuntimeException runtimeexception) {
            throw FriendsManager.wrapException(runtimeexception, (new StringBuilder()).append("hz.br(").append(')').toString());
        }
    }

    /**
     * Returns the sum of the two scaled offsets of the provided
     * <code>region</code>.
     *
     * @param region the region to sum.
     * @return the sum of both values.
     */
    public static int sumOffsets(Region region) {
        if (region == null) {
            return region.scaledX();
        }
        return region.centerY * -895783903 + region.extremeY * -445817133;
    }

    @Override
    public int getValue(int guard) {
        try {
            return code;
        } catch(RuntimeException runtimeException) {
            throw FriendsManager.wrapException(runtimeException, (new StringBuilder()).append("hz.af(").append(')').toString());
        }
    }

    @Override
    public int getHeight() {
        return code;
    }

    @Override
    public int getWidth() {
        return code;
    }

}
