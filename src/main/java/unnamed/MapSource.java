/*
 * Describes a map data source with size, row and cell queries; lookupDefault forwards to lookup
 * with a fixed second argument.
 */
package unnamed;

public interface MapSource {

    int getWidth(int dummy);

    default int lookupDefault(int e) {
        return lookup(e, -1992780746);
    }

    int lookup(int x, int y);

    int getHeight(int dummy);

    boolean isSolid(int y);

    int getColor(int y);

    boolean isLocked(int y);

    int[] getRow(int y);

    boolean isEmpty(int y);

    boolean isPresent(int x, int y);

    int[] getRange(int x, int y);
}
