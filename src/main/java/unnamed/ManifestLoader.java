/*
 * Fetches JSON from a URL through an ImageLoader into MessageData, tracking progress in the
 * encoded state field. A setSource-style call stores the URL, starts the request and sets state 0.
 * Repeated load or update calls then dispatch on the decoded state, polling the connection through
 * parseResponse in state 0 and waiting for image layers through applyEntries in state 1. The JSON
 * "version" picks between merging into existing data with MessageData.applyMessage (below 2) and
 * building new data through ObjectFactory (exactly 2). parseText and its variants take JSON text
 * directly, and most getters read data without a null check.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class ManifestLoader {
    /**
     * Parsed content; the no-argument constructor leaves it null and a version-2 response replaces
     * it with ObjectFactory's result. Getters below dereference it without a null check, so they
     * throw while it is null.
     */
    MessageData data;

    static final int STATE_NONE = 1;

    public static final int STATE_LOADED = 2;

    public static final int STATE_FAILED = 3;

    /**
     * Holds the JSON "version" multiplied by 1292211927 in 32-bit arithmetic; the code reads it
     * back by multiplying with -781599513, since 1292211927 × -781599513 is 1 modulo 2^32. A JSON
     * version of 2 is stored as 2584423854 wrapped to -1710543442 and decodes to 2.
     */
    int version;
    /**
     * Name handed to ObjectFactory.create by parseResponse and parseStatic; the set methods
     * overwrite it only with a non-empty srcName.
     */
    String sourceName;
    String name;

    /**
     * Stores the decoded state times 359901599, wrapping in 32 bits; reads multiply by 506278495,
     * because the two constants multiply to 1 modulo 2^32. So -359901599 reads as -1, 0 as 0,
     * 359901599 as 1, 719803198 as 2, 1439606396 as 4, 1799507995 as 5, -2135557702 as 6 (6 ×
     * 359901599 = 2159409594, minus 2^32) and -1775656103 as 7.
     */
    int state = -359901599;

    /**
     * Set before the string is parsed as a URL, so a malformed value stays stored after the failed
     * call.
     */
    String url;
    static final int MAX_RETRIES = 7;
    /**
     * Replaced by each request* call; null until one of them runs.
     */
    RegionType request;
    /**
     * Fetch handle returned by ImageLoader.request; parseResponse and its variants poll it, and
     * while it is null their polling does nothing.
     */
    UrlResource connection;
    public static final int NO_VERSION = -1;
    static final int TIMEOUT_MS = 2160;
    static final double ANGLE_SCALE = 2607.5945876176133;
    static final int LIMIT = 28;

    public String getTitle() {
        return MessageData.idOf(this.data, 2121983367);
    }

    /**
     * Copies every field except connection, which stays null, so an in-flight fetch is not carried
     * over and a copy in state 0 makes no progress until a new source is set. data is shared by
     * reference; a null other gives the same result as the no-argument constructor.
     */
    public ManifestLoader(ManifestLoader other) {
        this.version = 0;
        if (null == other) {
            return;
        }
        request = other.request;
        this.data = other.data;
        this.state = other.state * 1;
        this.url = other.url;
        this.name = other.name;
        this.sourceName = other.sourceName;
        connection = null;
        this.version = 1 * other.version;
    }

    /**
     * Same steps as requestFourth, run on loader: the RegionType for a fixed id replaces request,
     * startX becomes name, and configure receives name, startZ, endX and a fixed depth.
     */
    public static void requestWithFallback(ManifestLoader loader,
                                           String startX, String startZ,
                                           String endX, byte flag) {
        if (loader == null) {
            loader.requestFourth(startX, startX, startX, flag);
            return;
        }

        try {
            int id = 1663667802;
            loader.request = Location.regionTypeOf(id);
            loader.name = startX;
            int depth = 1335284289;
            loader.request.configure(loader.name, startZ, endX, depth);
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "mg.ae(" + ')');
        }
    }

    public RegionType getRequestChecked(byte b) {
        try {
            return request;
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "mg.ag(" + ')');
        }
    }

    /**
     * Starts fetching srcUrl and returns true after loader.request returns. A null srcUrl returns
     * false; any non-null one requires b to be 56, else IllegalStateException is thrown and
     * wrapped. An empty URL or a null loader returns false without changing state. A malformed URL
     * clears the connection, stores state 4 and returns false. srcName replaces sourceName only
     * when non-empty; a null srcName throws after the request is already placed.
     */
    public boolean trySetSource(String srcUrl, String srcName, ImageLoader loader, byte b) {
        try {
            if (srcUrl != null) {
                if (b != 56) {
                    throw new IllegalStateException();
                }
                if (!srcUrl.isEmpty()) {
                    if (null == loader) {
                        return false;
                    }
                    int retain = 546225587;
                    // Drops any earlier fetch first, so the old connection is no longer polled
                    // even if the new URL fails to parse.
                    clearConnection(retain);
                    try {
                        this.url = srcUrl;
                        int priority = 456433596;
                        connection = loader.request(new URL(this.url), priority);
                        // State 0 makes load and update poll this connection through
                        // parseResponse.
                        this.state = 0;
                    } catch (MalformedURLException e) {
                        int purge = -24854813;
                        clearConnection(purge);
                        int failState = 1439606396;
                        // Decodes to 4, which the load switch ignores, so nothing further happens
                        // until another source is set.
                        this.state = failState;
                        return false;
                    }
                    if (!srcName.isEmpty()) {
                        if (b != 56) {
                            throw new IllegalStateException();
                        }
                        this.sourceName = srcName;
                    }
                    return true;
                } else if (b != 56) {
                    throw new IllegalStateException();
                }
            }
            return false;
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "mg.af(" + ')');
        }
    }

    public String getDescription() {
        return MessageData.idOf(this.data, 1371301667);
    }

    /**
     * False while data is null; once data is set, level must be below -724857933 or
     * IllegalStateException is thrown and wrapped.
     */
    public boolean hasData(int level) {
        try {
            boolean present;
            if (this.data != null) {
                if (level >= -724857933) {
                    throw new IllegalStateException();
                }
                present = true;
            } else {
                present = false;
            }
            return present;
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "mg.ax(" + ')');
        }
    }

    /**
     * Looks key up in data.stringProps and gives null for a missing key; a stored value that is
     * not a String throws ClassCastException.
     */
    public String getStringValue(String key, byte b) {
        try {
            return (String) (this.data.stringProps.containsKey(key) ?
                    this.data.stringProps.get(key) : null);
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "mg.al(" + ')');
        }
    }

    /**
     * Keeps the low 11 bits of angle, so any int, negative included, wraps to 0..2047 on a
     * 2048-step circle before scaling to radians: 512 gives 0.25 × 2π ≈ 1.5708, 2048 gives 0, and
     * -1 gives 2047/2048 × 2π ≈ 6.2801.
     */
    public static float angleToRadians(int angle, int modulus) {
        try {
            return (float) ((angle & 2047) / 2048.0F *
                    6.283185307179586);
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "mg.ag(" + ')');
        }
    }

    public String getAuthor() {
        return MessageData.idOf(this.data, 1222800888);
    }

    /**
     * Returns data's behaviours list itself, so caller changes show in the loader.
     */
    public ArrayList getItemsA(byte b) {
        try {
            return this.data.behaviours;
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "mg.av(" + ')');
        }
    }

    /**
     * Returns the clickBounds array itself; writes into it change the loader's data.
     */
    public float[] getFloatValues(int level) {
        try {
            return this.data.clickBounds;
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "mg.ab(" + ')');
        }
    }

    public String getSourceName(int level) {
        try {
            return MessageData.idOf(this.data, 1747546414);
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "mg.ac(" + ')');
        }
    }

    /**
     * Gives the Integer stored under key in data.intProps, or -1 when the key is absent, so a
     * stored -1 looks the same as a missing key. When the key is present, code must be 255 or
     * IllegalStateException is thrown and wrapped; a key mapped to null throws
     * NullPointerException on unboxing.
     */
    public static int getIntValue(ManifestLoader loader, String key, short code) {
        if (loader == null) {
            return loader.getIntValueAlt(key, code);
        }
        try {
            int value;
            if (loader.data.intProps.containsKey(key)) {
                if (code != 255) {
                    throw new IllegalStateException();
                }
                value = (Integer) loader.data.intProps.get(key);
            } else {
                value = -1;
            }
            return value;
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "mg.ap(" + ')');
        }
    }

    void clearConnection(int level) {
        try {
            connection = null;
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "mg.az(" + ')');
        }
    }

    public static String getKindName(ManifestLoader loader, int level) {
        if (loader == null) {
            loader.getKind(level);
        }
        try {
            return loader.data.endpoint;
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "mg.ak(" + ')');
        }
    }

    /**
     * Runs while state decodes to 1. The first pass returns with state unchanged as soon as an
     * entry has a widgetLayer whose isOutdated is false, so the check repeats on the next update;
     * entries without a layer are ignored. After every layer reports true, the second pass stores
     * 2 at the first non-empty payload; if no layer has one, including when the list is empty, it
     * drops the connection and stores 5. b must be above 3, or IllegalStateException is thrown as
     * soon as the list has an entry.
     */
    void applyEntries(byte b) {
        try {
            Iterator iterator = data.images.iterator();
            while (iterator.hasNext()) {
                if (b <= 3) {
                    throw new IllegalStateException();
                }

                SceneBuilder entry = (SceneBuilder) iterator.next();
                if (entry.widgetLayer != null) {
                    if (b <= 3) {
                        throw new IllegalStateException();
                    }

                    if (!entry.widgetLayer.isOutdated(1559826835)) {
                        if (b <= 3) {
                            return;
                        }
                        return;
                    }
                }
            }

            iterator = data.images.iterator();
            while (iterator.hasNext()) {
                if (b <= 3) {
                    throw new IllegalStateException();
                }

                SceneBuilder entry = (SceneBuilder) iterator.next();
                if (entry.widgetLayer != null) {
                    byte[] payload = entry.widgetLayer.getData(2116050798);
                    if (null != payload) {
                        if (b <= 3) {
                            throw new IllegalStateException();
                        }
                        if (payload.length > 0) {
                            // 719803198 decodes to 2 (2 × 359901599), after which load does
                            // nothing more.
                            this.state = 719803198;
                            return;
                        }
                    }
                }
            }

            int purge = 383575319;
            clearConnection(purge);
            // 1799507995 is 5 × 359901599 and decodes to 5, another value load ignores.
            int loadedState = 1799507995;
            this.state = loadedState;
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "mg.ar(" + ')');
        }
    }

    /**
     * Advances by one step per call according to the decoded state: 0 polls the fetch through
     * parseResponse, 1 waits on image layers through applyEntries, and any other value returns at
     * once, so it can be called repeatedly.
     */
    public void load(ImageLoader loader) {
        switch (506278495 * this.state) {
            case 0:
                parseResponse(this, loader, 248512243);
                break;
            case 1:
                applyEntries((byte) 115);
                break;
            default:
                return;
        }

    }

    public RegionType getRequest() {
        return this.request;
    }

    public static ArrayList getItemsB(ManifestLoader loader) {
        if (loader == null) {
            loader.getAuthor();
        }
        return loader.data.behaviours;
    }

    /**
     * Leaves data, request and connection null with state at -359901599 (decodes to -1), which
     * load ignores until a source is set.
     */
    public ManifestLoader() {
        this.version = 0;
    }

    /**
     * Returns the images list itself; the check methods cast each element to SceneBuilder, so any
     * other element type makes them throw ClassCastException.
     */
    public ArrayList getEntries(int level) {
        try {
            return data.images;
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "mg.aq(" + ')');
        }
    }

    /**
     * Replaces request with the RegionType for a fixed id and configures it with x1 (also kept as
     * name), z1, x2 and a fixed depth. requestSecond, requestThird and requestFourth differ only
     * in the id; requestFourth uses the same id as requestWithFallback and wraps exceptions.
     */
    public void requestFirst(String x1, String z1, String x2) {
        int id = 2099198705;
        request = Location.regionTypeOf(id);
        name = x1;
        int depth = 1335284289;
        request.configure(name, z1, x2, depth);
    }

    /**
     * Compares ch with copy.marker; a null copy throws NullPointerException.
     */
    public static boolean matchesChar(ArrayCopy copy, char ch) {
        return ch == copy.marker;
    }

    public void requestSecond(String a, String b, String c) {
        int id = 677097997;
        request = Location.regionTypeOf(id);
        name = a;
        int depth = 1335284289;
        request.configure(name, b, c, depth);
    }

    /**
     * Same two passes as applyEntries without the b check: wait while any layer's isOutdated is
     * false, then store 2 on a non-empty payload or 5 with the connection dropped.
     */
    void checkReady() {
        Iterator iterator = data.images.iterator();
        while (iterator.hasNext()) {
            SceneBuilder layer = (SceneBuilder) iterator.next();
            if (layer.widgetLayer != null) {
                if (!layer.widgetLayer.isOutdated(-1818758554)) {
                    return;
                }
            }
        }

        iterator = data.images.iterator();
        while (iterator.hasNext()) {
            SceneBuilder layer = (SceneBuilder) iterator.next();
            if (layer.widgetLayer != null) {
                byte[] payload = layer.widgetLayer.getData(2054567092);
                if (null != payload) {
                    if (payload.length > 0) {
                        state = 719803198;
                        return;
                    }
                }
            }
        }

        int purge = 1243212427;
        clearConnection(purge);
        int loadedState = 1799507995;
        state = loadedState;
    }

    /**
     * Same logic as checkReady: it returns early while a layer's isOutdated is false and otherwise
     * settles state at 2 or 5.
     */
    void checkLoaded() {
        Iterator iterator = data.images.iterator();
        while (iterator.hasNext()) {
            SceneBuilder layer = (SceneBuilder) iterator.next();
            if (layer.widgetLayer != null) {
                if (!layer.widgetLayer.isOutdated(916305028)) {
                    return;
                }
            }
        }

        iterator = data.images.iterator();
        while (iterator.hasNext()) {
            SceneBuilder layer = (SceneBuilder) iterator.next();
            if (layer.widgetLayer != null) {
                byte[] payload = layer.widgetLayer.getData(2050561712);
                if (null != payload) {
                    if (payload.length > 0) {
                        state = 719803198;
                        return;
                    }
                }
            }
        }

        int purge = 1315295624;
        clearConnection(purge);
        int obsoleteState = 1799507995;
        state = obsoleteState;
    }

    /**
     * Returns the decoded state, the stored value times 506278495; getStateValue and
     * getStateStatic compute the same.
     */
    public static int getState(ManifestLoader loader, int level) {
        if (loader == null) {
            loader.getStateValue(level);
        }
        try {
            return 506278495 * loader.state;
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "mg.as(" + ')');
        }
    }

    /**
     * True once data is set; hasDataAvailable, hasDataPresent, hasDataReady and isDataSet test the
     * same without hasData's level rule.
     */
    public boolean hasDataLoaded() {
        return this.data != null;
    }

    public boolean hasDataAvailable() {
        return this.data != null;
    }

    public boolean hasDataPresent() {
        return this.data != null;
    }

    /**
     * Same lookup as getStringValue, without the exception wrapping.
     */
    public String getValue(String key) {
        return (String) (this.data.stringProps.containsKey(key) ?
                this.data.stringProps.get(key) : null);
    }

    public ArrayList getItemsC() {
        return this.data.images;
    }

    public ArrayList getItemsD() {
        return this.data.images;
    }

    public ArrayList getItemsE() {
        return this.data.images;
    }

    public static boolean isDataSet(ManifestLoader loader) {
        return loader.data != null;
    }

    public boolean hasDataReady() {
        return this.data != null;
    }

    public ArrayList getGroups() {
        return this.data.labels;
    }

    /**
     * Polls loader.connection once per call and does nothing while it is null or its isOutdated
     * call returns false. When it returns true the payload is read: a null payload ends in state
     * 4, otherwise it is parsed as JSON whose "version" picks the path, merging into existing data
     * through MessageData.applyMessage below 2 or building new data through ObjectFactory at
     * exactly 2. After that, a non-null data sets state 1 or 2, and the connection is dropped.
     */
    public static void parseResponse(ManifestLoader loader, ImageLoader imageLoader, int b) {
        if (loader == null) {
            loader.parseInternal(imageLoader, b);
        }
        try {
            if (null == loader.connection) {
                // Both callers in this class pass b above -699157928 (248512243 from load,
                // -292288669 from update), so this and the later b-guarded returns do not fire
                // from them; a null connection then simply ends the call.
                if (b <= -699157928) {
                    return;
                }
            } else if (loader.connection.isOutdated(253053591)) {
                // Reached only once isOutdated returns true; until then each call leaves
                // everything unchanged.
                byte[] payload = loader.connection.getData(2115320812);
                if (null == payload) {
                    if (b <= -699157928) {
                        return;
                    }
                    int purge = 407798751;
                    loader.clearConnection(purge);
                    int failState = 1439606396;
                    // A finished fetch without a payload drops the connection and stores 4.
                    loader.state = failState;
                    return;
                }

                try {
                    JsonContent input = new JsonContent(payload);
                    JSONObject root = JsonContent.getJson(input, (byte) 27);
                    // A null root returns with the connection still set, so a later call reads and
                    // parses the same connection again.
                    if (root == null) {
                        if (b <= -699157928) {
                            return;
                        }
                        return;
                    }

                    try {
                        // Stores the version scaled as described at the field. A missing or
                        // non-integer "version" makes getInt throw JSONException, caught here; the
                        // result is state 6 with the connection dropped.
                        loader.version = root.getInt("version") * 1292211927;
                    } catch (Exception ex) {
                        int purge = -64623653;
                        loader.clearConnection(purge);
                        int failState = -2135557702;
                        loader.state = failState;
                        return;
                    }

                    // Decoding the stored version gives the JSON number back; a number above 2
                    // matches neither branch and goes straight to the status step below.
                    if (-781599513 * loader.version < 2) {
                        if (b <= -699157928) {
                            return;
                        }
                        if (!MessageData.applyMessage(loader.data, root, loader.version * -781599513,
                                imageLoader, -1171378658)) {
                            if (b <= -699157928) {
                                return;
                            }
                            loader.state = -2135557702;
                        }
                    } else if (2 == -781599513 * loader.version) {
                        if (b <= -699157928) {
                            return;
                        }
                        // The shared ObjectFactory.instance is filled from root first, then asked
                        // to create data for sourceName; a null result stores 7.
                        ObjectFactory factory = ObjectFactory.instance;
                        factory.build(root, loader.version * -781599513, imageLoader, (byte) -59);
                        loader.data = factory.create(loader.sourceName, (short) 732);
                        if (loader.data != null) {
                            if (b <= -699157928) {
                                throw new IllegalStateException();
                            }
                            loader.applyEntries((byte) 80);
                            loader.state = 359901599;
                        } else {
                            loader.state = -1775656103;
                        }
                    }
                } catch (UnsupportedEncodingException ex) {
                    // An UnsupportedEncodingException while decoding the payload drops the
                    // connection and stores 6.
                    int purge = 1848776005;
                    loader.clearConnection(purge);
                    int failState = -2135557702;
                    loader.state = failState;
                    return;
                }

                // 1 when data.images is non-empty, so the following load or update calls wait on
                // those layers through applyEntries; 2 when there are none.
                if (null != loader.data) {
                    int status;
                    if (!loader.data.images.isEmpty()) {
                        status = 1;
                    } else {
                        status = 2;
                    }
                    loader.state = 359901599 * status;
                }

                // Reached only when the steps above neither returned nor threw; with the
                // connection gone, later polls do nothing until a new source is set.
                loader.connection = null;
            }
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "mg.am(" + ')');
        }
    }

    /**
     * Same steps as trySetSource without the b rule or exception wrapping: false for a null or
     * empty URL or a null loader, state 4 and false for a malformed URL, otherwise state 0 and
     * true.
     */
    public boolean setSource(String srcUrl, String srcName, ImageLoader loader) {
        if (srcUrl == null || srcUrl.isEmpty()) return false;
        if (null == loader) {
            return false;
        }
        int retain = 885225900;
        clearConnection(retain);
        try {
            this.url = srcUrl;
            int priority = -1198501383;
            connection = loader.request(new URL(this.url), priority);
            this.state = 0;
        } catch (MalformedURLException e) {
            int purge = 1936212690;
            clearConnection(purge);
            int failState = 1439606396;
            this.state = failState;
            return false;
        }
        if (!srcName.isEmpty()) {
            this.sourceName = srcName;
        }
        return true;
    }

    public static ArrayList getGroupsStatic(ManifestLoader loader) {
        return loader.data.labels;
    }

    public ArrayList getItemsF() {
        return this.data.behaviours;
    }

    public float[] getFloatValuesA() {
        return this.data.clickBounds;
    }

    public float[] getFloatValuesB() {
        return this.data.clickBounds;
    }

    /**
     * Parses JSON given as text, encoded with the platform default charset, and merges it into the
     * existing data through applyMessage with no fetch involved. A missing version, or a null
     * root, which makes getInt throw NullPointerException, stores 6 and returns false. Otherwise
     * state ends at 1 or 2 from whether data has images, and an UnsupportedEncodingException
     * stores 6 and gives false. b must be -499109713 wherever one of its checks is reached.
     */
    public boolean parseText(String text, ImageLoader loader, int b) {
        try {
            try {
                JsonContent input = new JsonContent(text.getBytes());
                JSONObject root = JsonContent.getJson(input, (byte) -11);
                try {
                    version = root.getInt("version") * 1292211927;
                } catch (Exception ex) {
                    int purge = 38202739;
                    clearConnection(purge);
                    int failState = -2135557702;
                    state = failState;
                    return false;
                }

                if (!MessageData.applyMessage(data, root, version * -781599513,
                        loader, -978928601)) {
                    if (b != -499109713) {
                        throw new IllegalStateException();
                    }
                    state = -2135557702;
                }

                int stateValue;
                if (!data.images.isEmpty()) {
                    if (b != -499109713) {
                        throw new IllegalStateException();
                    }
                    stateValue = 1;
                } else {
                    stateValue = 2;
                }

                state = 359901599 * stateValue;
            } catch (UnsupportedEncodingException ex) {
                state = -2135557702;
            }

            boolean success;
            if (506278495 * state < 3) {
                if (b != -499109713) {
                    throw new IllegalStateException();
                }
                success = true;
            } else {
                success = false;
            }

            return success;
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "mg.ad(" + ')');
        }
    }

    public static String getStringStatic(ManifestLoader loader, String key) {
        return (String) (loader.data.stringProps.containsKey(key) ?
                loader.data.stringProps.get(key) : null);
    }

    public ArrayList getGroupsA(byte b) {
        try {
            return this.data.labels;
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "mg.ao(" + ')');
        }
    }

    public void requestThird(String p1, String p2, String p3) {
        int id = 1160858775;
        request = Location.regionTypeOf(id);
        name = p1;
        int depth = 1335284289;
        request.configure(name, p2, p3, depth);
    }

    /**
     * Same polling and parsing as parseResponse, without the b guards or exception wrapping.
     */
    public static void parseStatic(ManifestLoader loader, ImageLoader imageLoader) {
        if (null == loader.connection) {
            return;
        }
        if (loader.connection.isOutdated(2118453668)) {
            byte[] payload = loader.connection.getData(2080172495);
            if (null == payload) {
                int purge = 397815328;
                loader.clearConnection(purge);
                int failState = 1439606396;
                loader.state = failState;
                return;
            }

            try {
                JsonContent input = new JsonContent(payload);
                JSONObject root = JsonContent.getJson(input, (byte) 51);
                if (root == null) {
                    return;
                }

                try {
                    loader.version = root.getInt("version") * 1292211927;
                } catch (Exception ex) {
                    int purge = 85117464;
                    loader.clearConnection(purge);
                    int failState = -2135557702;
                    loader.state = failState;
                    return;
                }

                if (-781599513 * loader.version < 2) {
                    if (!MessageData.applyMessage(loader.data, root, loader.version * -781599513,
                            imageLoader, -149263953)) {
                        loader.state = -2135557702;
                    }
                } else if (2 == -781599513 * loader.version) {
                    ObjectFactory factory = ObjectFactory.instance;
                    factory.build(root, loader.version * -781599513, imageLoader, (byte) -45);
                    loader.data = factory.create(loader.sourceName, (short) 732);
                    if (loader.data != null) {
                        loader.applyEntries((byte) 101);
                        loader.state = 359901599;
                    } else {
                        loader.state = -1775656103;
                    }
                }
            } catch (UnsupportedEncodingException ex) {
                int purge = 1591397314;
                loader.clearConnection(purge);
                int failState = -2135557702;
                loader.state = failState;
                return;
            }

            if (null != loader.data) {
                int status;
                if (!loader.data.images.isEmpty()) {
                    status = 1;
                } else {
                    status = 2;
                }
                loader.state = 359901599 * status;
            }

            loader.connection = null;
        }
    }

    /**
     * Same effect as setSource.
     */
    public boolean setSourceAlt(String srcUrl, String srcName, ImageLoader loader) {
        if (srcUrl == null || srcUrl.isEmpty()) return false;
        if (null == loader) {
            return false;
        }
        int purge = 1786821420;
        clearConnection(purge);
        try {
            this.url = srcUrl;
            int retrieval = -794131789;
            connection = loader.request(new URL(this.url), retrieval);
            this.state = 0;
        } catch (MalformedURLException e) {
            int discard = 94533401;
            clearConnection(discard);
            int failState = 1439606396;
            this.state = failState;
            return false;
        }
        if (!srcName.isEmpty()) {
            this.sourceName = srcName;
        }
        return true;
    }

    /**
     * Builds a new three-element array on each call, ordered NONE, HIGH, LOW, so changing it does
     * not affect later calls.
     */
    public static Tier3[] getTypes(int level) {
        try {
            return new Tier3[]{Tier3.NONE, Tier3.HIGH, Tier3.LOW};
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "mg.ag(" + ')');
        }
    }

    public static int getStateStatic(ManifestLoader loader) {
        return 506278495 * loader.state;
    }

    public void requestFourth(String startX, String startZ, String endX, byte flag) {
        try {
            final int id = 1663667802;
            request = Location.regionTypeOf(id);
            this.name = startX;
            final int depth = 1335284289;
            request.configure(this.name, startZ, endX, depth);
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "mg.ae(" + ')');
        }
    }

    public int getStateValue(int level) {
        try {
            return 506278495 * this.state;
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "mg.as(" + ')');
        }
    }

    public static ArrayList getGroupsB(ManifestLoader loader) {
        return loader.data.labels;
    }

    /**
     * Instance form of getIntValue, with the same -1 default and code 255 rule.
     */
    public int getIntValueAlt(String key, short code) {
        try {
            int value;
            if (this.data.intProps.containsKey(key)) {
                if (code != 255) {
                    throw new IllegalStateException();
                }
                value = (Integer) this.data.intProps.get(key);
            } else {
                value = -1;
            }
            return value;
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "mg.ap(" + ')');
        }
    }

    public String getKind(int level) {
        try {
            return this.data.endpoint;
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "mg.ak(" + ')');
        }
    }

    /**
     * Instance form of parseResponse with the same steps and b guards, except that
     * ObjectFactory.create receives name rather than sourceName.
     */
    void parseInternal(ImageLoader imageLoader, int b) {
        try {
            if (null == connection) {
                if (b <= -699157928) {
                    return;
                }
            } else if (connection.isOutdated(253053591)) {
                byte[] payload = connection.getData(2115320812);
                if (null == payload) {
                    if (b <= -699157928) {
                        return;
                    }
                    int purge = 407798751;
                    clearConnection(purge);
                    int failState = 1439606396;
                    state = failState;
                    return;
                }

                try {
                    JsonContent input = new JsonContent(payload);
                    JSONObject root = JsonContent.getJson(input, (byte) 27);
                    if (root == null) {
                        if (b <= -699157928) {
                            return;
                        }
                        return;
                    }

                    try {
                        version = root.getInt("version") * 1292211927;
                    } catch (Exception ex) {
                        int purge = -64623653;
                        clearConnection(purge);
                        int failState = -2135557702;
                        state = failState;
                        return;
                    }

                    if (-781599513 * version < 2) {
                        if (b <= -699157928) {
                            return;
                        }
                        if (!MessageData.applyMessage(data, root, version * -781599513,
                                imageLoader, -1171378658)) {
                            if (b <= -699157928) {
                                return;
                            }
                            state = -2135557702;
                        }
                    } else if (2 == -781599513 * version) {
                        if (b <= -699157928) {
                            return;
                        }
                        ObjectFactory factory = ObjectFactory.instance;
                        factory.build(root, version * -781599513, imageLoader, (byte) -59);
                        data = factory.create(name, (short) 732);
                        if (data != null) {
                            if (b <= -699157928) {
                                throw new IllegalStateException();
                            }
                            applyEntries((byte) 80);
                            state = 359901599;
                        } else {
                            state = -1775656103;
                        }
                    }
                } catch (UnsupportedEncodingException ex) {
                    int purge = 1848776005;
                    clearConnection(purge);
                    int failState = -2135557702;
                    state = failState;
                    return;
                }

                if (null != data) {
                    int value;
                    if (!data.images.isEmpty()) {
                        value = 1;
                    } else {
                        value = 2;
                    }
                    state = 359901599 * value;
                }

                connection = null;
            }
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "mg.am(" + ')');
        }
    }

    /**
     * Same steps as parseText without the b checks; runtime exceptions, such as a null data,
     * propagate unwrapped.
     */
    public boolean parseJsonText(String text, ImageLoader loader) {
        try {
            JsonContent input = new JsonContent(text.getBytes());
            JSONObject root = JsonContent.getJson(input, (byte) -31);
            try {
                version = root.getInt("version") * 1292211927;
            } catch (Exception ex) {
                int purge = 1024279988;
                clearConnection(purge);
                int failState = -2135557702;
                state = failState;
                return false;
            }

            if (!MessageData.applyMessage(data, root, version * -781599513, loader, -1330213309)) {
                state = -2135557702;
            }

            int stateValue;
            if (!data.images.isEmpty()) {
                stateValue = 1;
            } else {
                stateValue = 2;
            }

            state = 359901599 * stateValue;
        } catch (UnsupportedEncodingException ex) {
            state = -2135557702;
        }

        boolean success;
        if (506278495 * state < 3) {
            success = true;
        } else {
            success = false;
        }

        return success;
    }

    /**
     * Same as parseJsonText.
     */
    public boolean parseJsonTextAlt(String text, ImageLoader loader) {
        try {
            JsonContent input = new JsonContent(text.getBytes());
            JSONObject root = JsonContent.getJson(input, (byte) -91);
            try {
                version = root.getInt("version") * 1292211927;
            } catch (Exception ex) {
                int purge = 1651260293;
                clearConnection(purge);
                int failState = -2135557702;
                state = failState;
                return false;
            }

            if (!MessageData.applyMessage(data, root, version * -781599513, loader, 1398502176)) {
                state = -2135557702;
            }

            int stateValue;
            if (!data.images.isEmpty()) {
                stateValue = 1;
            } else {
                stateValue = 2;
            }

            state = 359901599 * stateValue;
        } catch (UnsupportedEncodingException ex) {
            state = -2135557702;
        }

        boolean success;
        if (506278495 * state < 3) {
            success = true;
        } else {
            success = false;
        }

        return success;
    }

    /**
     * Same effect as clearConnection and clearRequest.
     */
    void resetConnection() {
        this.connection = null;
    }

    /**
     * data.intProps lookup with -1 for a missing key, like getIntValue but with no code check and
     * no wrapping.
     */
    public int getIndex(String key) {
        return data.intProps.containsKey(key) ? ((Integer) data.intProps.get(key)) : -1;
    }

    /**
     * Same two passes as checkReady, settling state at 2 or 5 once no layer's isOutdated is false.
     */
    void checkEntries() {
        Iterator iterator = data.images.iterator();
        while (iterator.hasNext()) {
            SceneBuilder entry = (SceneBuilder) iterator.next();
            if (entry.widgetLayer != null) {
                if (!entry.widgetLayer.isOutdated(-1193488630)) {
                    return;
                }
            }
        }

        iterator = data.images.iterator();
        while (iterator.hasNext()) {
            SceneBuilder entry = (SceneBuilder) iterator.next();
            if (entry.widgetLayer != null) {
                byte[] payload = entry.widgetLayer.getData(2066721178);
                if (null != payload) {
                    if (payload.length > 0) {
                        this.state = 719803198;
                        return;
                    }
                }
            }
        }

        int purge = 1072138567;
        clearConnection(purge);
        int reloadState = 1799507995;
        this.state = reloadState;
    }

    void clearRequest() {
        connection = null;
    }

    /**
     * Same dispatch as load, with exceptions rethrown through FriendsManager.wrapException.
     */
    public void update(ImageLoader loader, byte b) {
        try {
            switch (506278495 * state) {
                case 0:
                    // -292288669 is above -699157928, so parseResponse's b-guarded returns do not
                    // fire.
                    parseResponse(this, loader, -292288669);
                    break;
                case 1:
                    applyEntries((byte) 107);
                    break;
                default:
                    return;
            }

        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "mg.aa(" + ')');
        }
    }
}
