package unnamed;

/**
 * Fixed shared instances built from the levels 0 to 13. Compare them by identity.
 */
public class ZoneLevel {

    /**
     * The "none" level.
     */
    static final ZoneLevel NONE = new ZoneLevel(0);

    /**
     * The "1st" level.
     */
    static final ZoneLevel FIRST = new ZoneLevel(1);

    /**
     * The "2nd" level.
     */
    static final ZoneLevel SECOND = new ZoneLevel(2);

    /**
     * The "3rd" level.
     */
    public static final ZoneLevel THIRD = new ZoneLevel(3);

    /**
     * The "4th" level.
     */
    static final ZoneLevel LEVEL_4 = new ZoneLevel(4);

    /**
     * The "5th" level.
     */
    public static final ZoneLevel LEVEL_5 = new ZoneLevel(5);

    /**
     * The "6th" level.
     */
    static final ZoneLevel LEVEL_6 = new ZoneLevel(6);

    /**
     * The "7th" level.
     */
    static final ZoneLevel LEVEL_7 = new ZoneLevel(7);

    /**
     * The "8th" level.
     */
    static final ZoneLevel LEVEL_8 = new ZoneLevel(8);

    /**
     * The "9th" level.
     */
    static final ZoneLevel LEVEL_9 = new ZoneLevel(9);

    /**
     * The "10th" level.
     */
    static final ZoneLevel LEVEL_10 = new ZoneLevel(10);

    /**
     * The "11th" level.
     */
    public static final ZoneLevel LEVEL_11 = new ZoneLevel(11);

    /**
     * The "12th" level.
     */
    static final ZoneLevel LEVEL_12 = new ZoneLevel(12);

    /**
     * The "13th" level.
     */
    static final ZoneLevel LEVEL_13 = new ZoneLevel(13);

    public static final int LEVEL_COUNT = 12;

    public static void setSlot(SoundSettings settings, int slot) {
        if (settings == null) {
            settings.toggleMutedMusic();
        } else {
            // Stores the scaled volume, then flushes preferences.
            settings.effectsVolume = slot * -16425979;
            LocationData.flushPreferences(443053103);
        }
    }

    /**
     * The zone level counter.
     */
    static int counter = 0;

    /**
     * The zone level value.
     */
    public final int value;

    /**
     * Sets up a new {@link ZoneLevel} instance.
     *
     * @param value the value
     */
    ZoneLevel(int value) {
        // The parameter is replaced by its scaled form first, so value holds the scaled level and
        // not the raw one.
        value = value * -351144403;
        this.value = value;
    }

    /**
     * Gets the client script for the specified id.
     *
     * @param id the id
     * @return the client script
     */
    static ClientScript getScript(int id, byte value) {
        // Checks the cache first. On a miss, file id is read from the shared archive, decoded and
        // cached under id.
        try {
            ClientScript script = (ClientScript) ClientScript.cache.getCached(id);
            if (script != null) {
                if(value == 1) {
                    throw new IllegalStateException();
                }
                return script;
            }
            byte[] data = Archive.getFile(StringFieldEntry.sharedState, id, 0, 1463625055);
            // A missing file returns null and is not cached, so later calls retry the read.
            if (data == null) {
                if(value == 1) {
                    throw new IllegalStateException();
                }
                return null;
            }
            script = LoadMode.decodeBlock(data, -1098183601);
            ClientScript.cache.put(script, id);
            return script;
        } catch(RuntimeException e) {
            throw FriendsManager.wrapException(e, "ox.ag(" + ')');
        }
    }
}
