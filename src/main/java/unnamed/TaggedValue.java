/*
 * Pairs an object with the position it was created for.
 */
package unnamed;

public final class TaggedValue {
    final Object value;
    int index;
    static final int FLAG = 1;

    TaggedValue(Object o, int position) {
        value = o;
        index = position * 2073393183;
    }
}
