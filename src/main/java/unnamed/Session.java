package unnamed;

/**
 * Holds parallel key, value, extra and tag arrays plus settings, cache and key state for one
 * session.
 */
public class Session {
    static final int LIMIT = 1003;
    ConfigHelper cache;
    public TextEditor settings = new TextEditor();
    public Object[] keys;
    public Object[] values;
    public Object[] extras;
    public Object[] tags;
    /**
     * The script arguments run on each change of the input field's caret (ItemActionHandler2).
     */
    public Object[] targetId;
    /**
     * The three values that the script opcodes 6697 to 6699 push for ChunkSet.currentSession;
     * capacity is read as capacity * -390429467.
     */
    int capacity;
    TypedArray chunkCount;
    TypedArray source;
    static final String OAUTH_TOKEN_PATH = "shield/oauth/token";
    public static final int DEFAULT_CAPACITY = 4096;
    KeyState store;

    public static int getClientNumber(int ignored) {
        try {
            return 1074683503 * client.clientNumber;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ln.hl(" + ')');
        }
    }

    /**
     * Each session gets its own new cache and key store.
     */
    Session() {
        cache = new ConfigHelper();
        store = new KeyState();
    }
}
