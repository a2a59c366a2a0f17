/*
 * One static slot for the config archive, and no other state.
 */
package unnamed;

/**
 * Holds the config archive for the definitions that are read through it, set when the loading
 * stage opens the configs.
 */
public final class ConfigRefs {
    static GroupLoader configs;

    ConfigRefs() {
    }
}
