/*
 * Declares integer accessors that each concrete subclass must implement, three of them taking one
 * argument, on top of the Profiler base.
 */
package unnamed;

/**
 * Abstract base declaring integer accessors implemented by subclasses.
 */
public abstract class ProgressBase extends Profiler {
    public abstract int getLeft();

    public abstract int getRight();

    public abstract int getCell(int groupState);

    public abstract int getFlags(byte maxPortal);

    public abstract int getTop();

    /**
     * Package-private, so only classes in this package can extend it; both arguments pass
     * unchanged to the Profiler constructor.
     */
    ProgressBase(int magnitude, int placement) {
        super(magnitude, placement);
    }

    public abstract int getBottom();

    public abstract int getHeight();

    public abstract int getIndex();

    public abstract int getX();

    public abstract int getY();

    public abstract int getCount();

    public abstract int getSize();

    public abstract int getWidth();

    public abstract int getOffset(int idTie);

    public abstract int getDepth();
}
