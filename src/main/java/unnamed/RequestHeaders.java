/*
 * Collects HTTP request headers in one name-to-value map and copies them onto an
 * HttpsURLConnection with setRequestProperty. Accept preferences live in a separate
 * MediaType-to-quality map. Every putAcceptType call clamps the quality, stores it, then rebuilds
 * the Accept entry: entries are sorted with EntryValueComparator, joined with commas, and given a
 * ";q=" suffix when below 1. Authorization values are built as the scheme label, a space, then the
 * value. Many public methods are same-behaviour variants of each other.
 */
package unnamed;

import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class RequestHeaders {

    // Header names
    static final String acceptHeader = "Accept";
    public static final String contentTypeHeader = "Content-Type";
    static final String authorizationHeader = "Authorization";

    // Headers storage
    final Map headers = new HashMap();

    // Accept header storage
    final Map acceptTypes = new HashMap();

    // Quality value formatter
    final DecimalFormat qualityFormat = new DecimalFormat("#,##0.###", DecimalFormatSymbols.getInstance(Locale.ROOT));

    /**
     * A null or empty name is ignored. Otherwise a null value is stored as "", and a repeated name
     * replaces the earlier value, since headers is a HashMap.
     */
    public void setHeader(String name, String value, int token) {
        try {
            if (name != null && !name.isEmpty()) {
                // Any token other than this value throws, and wrapException then rethrows it;
                // every caller in this class passes exactly this value.
                if(token != -697530639) throw new IllegalStateException();
                headers.put(name, value != null ? value : "");
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "qm.ae(" + ')');
        }
    }

    /**
     * Ignores null or empty names. A mode of 0 throws before anything is removed.
     */
    public void removeHeader(String name, byte mode) {
        try {
            if (name != null && !name.isEmpty()) {
                if(mode == 0) throw new IllegalStateException();
                headers.remove(name);
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "qm.aa(" + ')');
        }
    }

    public static void handleWindowEvent(InputEvent input, WindowEvent event) {
        if(input == null) {
            input.process(); return;
        }
    }

    /**
     * String.format renders a null value as "null", so scheme label L with a null value gives "L
     * null". The call goes through setHeader with its required token.
     */
    void setAuthorization(AuthScheme scheme, String value, int token) {
        try {
            setHeader(authorizationHeader, String.format("%s %s", scheme.getLabelAt((byte)0), value), -697530639);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "qm.as(" + ')');
        }
    }

    /**
     * The second argument is ignored; the Authorization header becomes the bearer label followed
     * by the token.
     */
    public void setBearerToken(String token, int unused) {
        try {
            setAuthorization(AuthScheme.BEARER, token, -157295685);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "qm.ax(" + ')');
        }
    }
    /**
     * This writes straight into the map, skipping setHeader's name check and token guard; a null
     * type throws NullPointerException and wrapException rethrows it.
     */
    public void setContentType(MediaType type, byte mode) {
        try {
            headers.put(contentTypeHeader, type.getMimeTypeAt(1908883732));
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "qm.al(" + ')');
        }
    }

    public static void setHeaderValue(RequestHeaders headers, String name, String value) {
        if(headers == null) {
            headers.clearContentType(); return;
        }
        if (name != null && !name.isEmpty()) {
            headers.headers.put(name, value != null ? value : "");
        }

    }

    public void removeContentType(byte mode) {
        try {
            headers.remove(contentTypeHeader);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "qm.aq(" + ')');
        }
    }

    /**
     * The quality is always 1.0, so this type gets no ";q=" suffix; the code argument is ignored.
     */
    public void setAcceptType(MediaType type, short code) {
        try {
            putAcceptType(type, 1.0f, 38956676);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "qm.ao(" + ')');
        }
    }

    void putAcceptType(MediaType type, float quality, int token) {
        try {
            // Clamps quality into [0, 1]: 1.5 is stored as 1.0 with no suffix, and -0.2 is stored
            // as 0.0, written ";q=0". Putting the same type again replaces its quality.
            acceptTypes.put(type, Math.max(0.0f, Math.min(1.0f, quality)));
            // The token passed, -1469683631, is below refreshAcceptHeader's cutoff of -1334941768,
            // so the rebuild goes ahead and the Accept header stays in step with acceptTypes.
            refreshAcceptHeader(-1469683631);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "qm.av(" + ')');
        }
    }

    /**
     * Apply all headers to connection.
     */
    public static void applyHeaders(RequestHeaders headers, HttpsURLConnection connection) {
        // HashMap iteration order is unspecified, so headers reach the connection in no fixed
        // order. setRequestProperty replaces any value already set for that name, and
        // HttpURLConnection rejects it once the connection is connected.
        for (Iterator it = headers.headers.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry e = (Map.Entry) it.next();
            connection.setRequestProperty((String) e.getKey(), (String) e.getValue());
        }
    }

    /**
     * Same copy loop as the static version, run on this object's map.
     */
    public void applyHeaders(HttpsURLConnection connection) {
        for (Iterator it = headers.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry e = (Map.Entry) it.next();
            connection.setRequestProperty((String) e.getKey(), (String) e.getValue());
        }
    }

    /**
     * Returns the map itself, so changes made by the caller alter what later gets applied; the
     * next two getters return the same map.
     */
    public Map getHeaders() {
        return headers;
    }

    public Map getHeaderMap() {
        return headers;
    }

    public Map getHeaderEntries() {
        return headers;
    }

    /**
     * Build Accept header value from stored types.
     */
    public static String buildAcceptValue(RequestHeaders headers, byte mode) {
        if (headers == null) {
            headers.buildAcceptHeaderValue(mode);
        }
        try {

            // The entries are copied into a list so that sorting leaves the map alone;
            // EntryValueComparator alone decides the order.
            List list = new ArrayList(headers.acceptTypes.entrySet());
            Collections.sort(list, new EntryValueComparator(headers));
            StringBuilder sb = new StringBuilder();
            for (Iterator it = list.iterator(); it.hasNext(); ) {
                // Mode must be 1 or the first entry throws. An empty acceptTypes map returns ""
                // without ever checking mode.
                if(mode != 1) throw new IllegalStateException();
                Map.Entry e = (Map.Entry) it.next();
                if (sb.length() > 0) {
                    if(mode != 1) throw new IllegalStateException();
                    sb.append(",");
                }
                sb.append(((MediaType) e.getKey()).getMimeTypeAt(2068439135));
                float q = (Float) e.getValue();
                // A quality of 1 adds nothing. Otherwise qualityFormat writes at most two fraction
                // digits: types A at 1.0 and B at 0.5 give "A,B;q=0.5" in comparator order, and
                // 0.333 becomes "0.33".
                if (q < 1.0f) {
                    if(mode != 1) throw new IllegalStateException();
                    String qStr = headers.qualityFormat.format(q);
                    sb.append(";q=").append(qStr);
                }
            }
            return sb.toString();
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "qm.ab(" + ')');
        }
    }

    /**
     * Same as setContentType, without wrapping; a repeat call replaces the earlier Content-Type.
     */
    public void setContentTypeValue(MediaType type) {
        headers.put(contentTypeHeader, type.getMimeTypeAt(1847421863));
    }

    /**
     * Convenience to set a single Accept type with default quality.
     */
    public void setAcceptValue(MediaType type) {
        putAcceptType(type, 1.0f, -18634823);
    }

    /**
     * For a non-null object this sets a bearer Authorization value; the third argument is ignored.
     */
    public static void putBearerAuth(RequestHeaders headers, String token, int unused) {
        if(headers == null) {
            headers.setBearerAuth(token, unused); return;
        }
        try {
            headers.setAuthorization(AuthScheme.BEARER, token, -69469324);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "qm.ap(" + ')');
        }
    }

    //     note: dup
    public void putHeader(String name, String value) {
        // Same name and null-value rules as setHeader, but with no token check.
        if (name != null && !name.isEmpty()) {
            headers.put(name, value != null ? value : "");
        }
    }
    public void addHeader(String name, String value) {
        if (name != null && !name.isEmpty()) {
            headers.put(name, value != null ? value : "");
        }
    }

    public void setBearerValue(String token) {
        setAuthorization(AuthScheme.BEARER, token, -1327243219);
    }

    /**
     * Builds the bearer Authorization value through setAuthorization.
     */
    public static void setBearer(RequestHeaders headers, String token) {
        if(headers == null) {
            headers.getHeaders();
        }
        headers.setAuthorization(AuthScheme.BEARER, token, -1057413322);
    }

    /**
     * Remove a header.
     */
    public void dropHeader(String name) {
        // Null or empty names are ignored, and removing an absent name has no effect.
        if (name != null && !name.isEmpty()) {
            headers.remove(name);
        }
    }   /**
     * Clear a named header (null-safe).
     */
    public void clearHeader(String name) {
        if (name != null && !name.isEmpty()) {
            headers.remove(name);
        }
    }

    /**
     * Builds "label value" from the scheme, with the same null handling as setAuthorization.
     */
    public static void setAuthScheme(RequestHeaders headers, AuthScheme scheme, String value) {
        if(headers == null) {
            headers.clearContentTypeHeader();
        }
        headers.setHeader(authorizationHeader, String.format("%s %s", scheme.getLabelAt((byte)0), value), -697530639);
    }

    void setAuthSchemeValue(AuthScheme scheme, String value) {
        setHeader(authorizationHeader, String.format("%s %s", scheme.getLabelAt((byte)0), value), -697530639);
    }

    /**
     * For a non-null object this returns the live header map, not the accept types.
     */
    public static Map getHeadersOf(RequestHeaders headers, short code) {
        if(headers == null) {
            return headers.getAcceptTypes(code);
        }
        try {
            return headers.headers;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "qm.af(" + ')');
        }
    }

    //     probably a duplicate
    String buildAcceptHeader() {
        List list = new ArrayList(acceptTypes.entrySet());
        Collections.sort(list, new EntryValueComparator(this));
        StringBuilder sb = new StringBuilder();
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            Map.Entry e = (Map.Entry) it.next();
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(((MediaType) e.getKey()).getMimeTypeAt(1781601134));
            float q = (Float) e.getValue();
            if (q < 1.0f) {
                String qStr = qualityFormat.format(q);
                sb.append(";q=").append(qStr);
            }
        }
        return sb.toString();
    }

    /**
     * Sets Authorization with the BASIC scheme label followed by the token as given; nothing here
     * encodes it.
     */
    public void setBasicAuthToken(String token) {
        setAuthorization(AuthScheme.BASIC, token, -674220989);
    }

    public void setBasicCredentials(String token) {
        setAuthorization(AuthScheme.BASIC, token, 1869233010);
    }

    /**
     * Returns false for any non-null callback.
     */
    public static boolean hasSession(Callback callback) {
        if (callback == null) {
            callback.getSession();
        }
        return false;
    }

    public void applyHeadersTo(HttpsURLConnection connection) {
        for (Iterator it = headers.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry e = (Map.Entry) it.next();
            connection.setRequestProperty((String) e.getKey(), (String) e.getValue());
        }
    }

    public void dropHeaderValue(String name) {
        if (name != null && !name.isEmpty()) {
            headers.remove(name);
        }
    }

    public void setBearerHeader(String token) {
        setAuthorization(AuthScheme.BEARER, token, 186430481);
    }

    /**
     * Removes only Content-Type; Accept and Authorization stay.
     */
    public void clearContentTypeHeader() {
        headers.remove(contentTypeHeader);
    }

    /**
     * Caps q values at two fraction digits. The format uses root-locale symbols, so the decimal
     * separator is always a dot.
     */
    public RequestHeaders() {
        // Field initializers run before this body, so qualityFormat already exists. This setting
        // lowers the pattern's three fraction digits to two.
        qualityFormat.setMaximumFractionDigits(2);
    }

    public void clearContentType() {
        headers.remove(contentTypeHeader);
    }

    /**
     * Rebuild the Accept header from stored types.
     */
    void refreshAcceptHeader(int token) {
        try {
            // Removing first means an emptied acceptTypes map leaves no Accept header at all.
            headers.remove(acceptHeader);
            if (!acceptTypes.isEmpty()) {
                // Tokens at or above -1334941768 return here, after the removal, so Accept is
                // cleared but not rebuilt.
                if(token >= -1334941768) return;
                headers.put(acceptHeader, buildAcceptValue(this, (byte)1));
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "qm.ak(" + ')');
        }
    }

    //     note: dup
    public void resetContentType() {
        headers.remove(contentTypeHeader);
    }

    public Map getHeaderTable() {
        return headers;
    }   //     note: dup
    /**
     * Same as refreshAcceptHeader with no token check; it rebuilds through buildAcceptValue with
     * mode 1.
     */
    void updateAcceptHeader() {
        headers.remove(acceptHeader);
        if (!acceptTypes.isEmpty()) {
            headers.put(acceptHeader, buildAcceptValue(this, (byte)1));
        }
    }

    //     note: dup
    void syncAcceptHeader() {
        headers.remove(acceptHeader);
        if (!acceptTypes.isEmpty()) {
            headers.put(acceptHeader, buildAcceptValue(this, (byte)1));
        }
    }

    //     note: dup
    String buildAcceptValueText() {
        // Yet another copy of the Accept builder: sort, comma-join, then add ";q=" for qualities
        // below 1.
        List list = new ArrayList(acceptTypes.entrySet());
        Collections.sort(list, new EntryValueComparator(this));
        StringBuilder sb = new StringBuilder();
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            Map.Entry e = (Map.Entry) it.next();
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(((MediaType) e.getKey()).getMimeTypeAt(1678175568));
            float q = (Float) e.getValue();
            if (q < 1.0f) {
                String qStr = qualityFormat.format(q);
                sb.append(";q=").append(qStr);
            }
        }
        return sb.toString();
    }

    public void setContentTypeFromMime(MediaType type) {
        headers.put(contentTypeHeader, type.getMimeTypeAt(2031633243));
    }

    //     note: dup
    public void applyHeadersWith(HttpsURLConnection connection, byte mode) {
        // Mode must be below 1. Otherwise the first entry throws, and an empty map returns without
        // a check.
        try {
            for (Iterator it = headers.entrySet().iterator(); it.hasNext(); ) {
                if(mode >= 1) throw new IllegalStateException();
                Map.Entry e = (Map.Entry) it.next();
                connection.setRequestProperty((String) e.getKey(), (String) e.getValue());
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "qm.ag(" + ')');
        }
    }

    /**
     * Returns the live accept map; changes made through it do not update the Accept header until a
     * refresh method runs.
     */
    public Map getAcceptTypes(short code) {
        try {
            return acceptTypes;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "qm.af(" + ')');
        }
    }

    /**
     * Same as putBearerAuth on a non-null object; the second argument is ignored.
     */
    public void setBearerAuth(String token, int unused) {
        try {
            setAuthorization(AuthScheme.BEARER, token, -69469324);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "qm.ap(" + ')');
        }
    }

    public static void applyHeadersStatic(RequestHeaders headers, HttpsURLConnection connection, byte mode) {
        if(headers == null) {
            headers.applyHeadersWith(connection, mode);
        }

        try {
            // Same loop and mode rule as applyHeadersWith, run on the given object's map.
            for (Iterator it = headers.headers.entrySet().iterator(); it.hasNext(); ) {
                if(mode >= 1) throw new IllegalStateException();
                Map.Entry e = (Map.Entry) it.next();
                connection.setRequestProperty((String) e.getKey(), (String) e.getValue());
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "qm.ag(" + ')');
        }
    }

    /**
     * Instance form of buildAcceptValue: mode must be 1 once there is at least one entry, and an
     * empty map gives "".
     */
    String buildAcceptHeaderValue(byte mode) {

        try {

            List list = new ArrayList(acceptTypes.entrySet());
            Collections.sort(list, new EntryValueComparator(this));
            StringBuilder sb = new StringBuilder();
            for (Iterator it = list.iterator(); it.hasNext(); ) {
                if(mode != 1) throw new IllegalStateException();
                Map.Entry e = (Map.Entry) it.next();
                if (sb.length() > 0) {
                    if(mode != 1) throw new IllegalStateException();
                    sb.append(",");
                }
                sb.append(((MediaType) e.getKey()).getMimeTypeAt(2068439135));
                float q = (Float) e.getValue();
                if (q < 1.0f) {
                    if(mode != 1) throw new IllegalStateException();
                    String qStr = qualityFormat.format(q);
                    sb.append(";q=").append(qStr);
                }
            }
            return sb.toString();
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "qm.ab(" + ')');
        }
    }
}
