/*
 * Only a static flag. As a boolean it starts false, so object options show until something sets
 * it.
 */
package unnamed;

/**
 * The client-wide switch of the menu for scene objects: with hidden set, neither an item's use on
 * an object nor the object's own options are offered.
 */
public final class ObjectOptionsToggle {
    static boolean hidden;

    ObjectOptionsToggle() {
    }
}
