/*
 * Pairs an int with an optional easing target; reset stores the new value and clears the target.
 */
package unnamed;

/**
 * A value bound to a target: a client setting's value and the easing target that it drives.
 * FadeOutTask.bind sets both; reset puts the value back with no target.
 */
public class Binding {
    public int value;
    public EasingSpec target;

    public void reset(int value, int dummy) {
        this.value = value;
        this.target = null;
    }
}
