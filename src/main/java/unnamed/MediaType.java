/*
 * Holds one MIME type string, with three shared instances for plain text, JSON and URL-encoded
 * forms read back through plain getters; a static helper turns null, empty or '#'-prefixed text
 * into an empty string.
 */
package unnamed;

public class MediaType {
    static final MediaType TEXT_PLAIN;
    public static final MediaType APPLICATION_JSON = new MediaType("application/json");
    static final MediaType FORM_URLENCODED;
    static final int DEFAULT_FLAG = 1;
    String mimeType;
    static final int LIMIT_CHARS = 70;
    static final int DEFAULT_MODE = 1;

    static {
        TEXT_PLAIN = new MediaType("text/plain");
        FORM_URLENCODED = new MediaType("application/x-www-form-urlencoded");
    }

    MediaType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeTypeAt(int index) {
        try { return this.mimeType; }
        catch (RuntimeException e) { throw FriendsManager.wrapException(e, "vy.ag(" + ')'); }
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public String getMimeTypeValue() {
        return this.mimeType;
    }

    /**
     * Returns "" for null, for "" and for text starting with '#', otherwise s itself, so "#x"
     * gives "" and "x" gives "x"; an i of 65280 with non-null s throws IllegalStateException,
     * which the catch wraps.
     */
    public static String blankIfHashPrefixed(String s, int i) {
        try {
            boolean b = s != null;
            if (b) {
                if (i == 65280) throw new IllegalStateException();
                b = !s.isEmpty();
                if (b) {
                    if (i == 65280) throw new IllegalStateException();
                    b = s.charAt(0) != '#';
                }
            }
            if (!b) return "";
            return s;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "vy.ae(" + ')');
        }
    }
}
