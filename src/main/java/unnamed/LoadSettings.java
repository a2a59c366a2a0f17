/*
 * Holds the flag word for scene loads of the top-level view; it keeps the default int value.
 */
package unnamed;

/**
 * The flags that a scene load of the top-level view runs with, stored encoded like RenderSettings'
 * detail. Nothing sets any flag yet, so a load runs with none.
 */
public final class LoadSettings {
    static int flags;

    LoadSettings() {
    }
}
