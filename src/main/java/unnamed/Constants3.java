/*
 * Holds shared integer constants and the static worldMap reference, which SpeedMode.applyVolume
 * refreshes only when it is set; the constructor always throws, so no instance can be made.
 */
package unnamed;

public class Constants3 {

    static CacheMaintenance worldMap;

    public static final int MODE_66 = 66;
    public static final int NONE = 0;
    public static final int MODE_2 = 2;
    public static final int MODE_63 = 63;
    public static final int MODE_36 = 36;
    public static final int MODE_7 = 7;
    public static final int MODE_37 = 37;
    public static final int LIMIT_45 = 45;
    public static final int MODE_1 = 1;
    protected Constants3() throws Throwable {
        throw new Error();
    }

}
