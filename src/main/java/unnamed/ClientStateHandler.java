/*
 * A single static flag shared by all menu building; it starts false, so option levels show until
 * something sets it.
 */
package unnamed;

/**
 * Client-wide switches that the menu building reads. With hideOptions set, the option levels of
 * a definition are left out of the menu unless client.overrideOptions forces them in.
 */
public final class ClientStateHandler {
    static boolean hideOptions;

    ClientStateHandler() {
    }
}
