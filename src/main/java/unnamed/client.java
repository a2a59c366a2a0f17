package unnamed;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.runelite.api.Player;
import net.runelite.api.hooks.Callbacks;
import net.runelite.api.hooks.DrawCallbacks;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The game engine that the host starts. It is a canvas that the host puts in its window; start
 * runs the loop on its own thread, which runs the logic at 50 ticks a second and draws one frame
 * after each batch of ticks. The key listener below, and MouseInputHandler for the mouse and focus,
 * listen on the canvas.
 *
 * The static fields hold the state that the rest of the client reads as client.name. Like the
 * other classes, int fields are kept encoded: each is written multiplied by one constant and read
 * multiplied by its inverse, the pair that the readers use.
 */
public final class client extends Canvas implements net.runelite.api.Client, Runnable, KeyListener, FocusListener, Shape3 {
    /** Milliseconds that one logic tick takes: 50 ticks a second. */
    static final int TICK_MILLIS = 20;
    /** The fixed size of the frame buffer, which the login screen is laid out for. */
    static final int FRAME_WIDTH = 765;
    static final int FRAME_HEIGHT = 503;

    /**
     * The client's own key codes for the AWT ones. Unlisted keys map to -1 and are ignored. 82 is
     * shift and 81 ctrl (see InputHandler), 85 backspace and 96 to 99 the arrows.
     */
    static final int[] KEY_CODES = new int[256];

    static {
        java.util.Arrays.fill(KEY_CODES, -1);
        KEY_CODES[KeyEvent.VK_ESCAPE] = 13;
        for (int f = 0; f < 12; f++) {
            KEY_CODES[KeyEvent.VK_F1 + f] = 1 + f;
        }
        String row = "QWERTYUIOP";
        for (int i = 0; i < row.length(); i++) {
            KEY_CODES[row.charAt(i)] = 16 + i;
        }
        for (int digit = 0; digit < 10; digit++) {
            KEY_CODES['0' + digit] = 26 + digit;
        }
        row = "SDFGHJKL";
        for (int i = 0; i < row.length(); i++) {
            KEY_CODES[row.charAt(i)] = 49 + i;
        }
        KEY_CODES['A'] = 48;
        KEY_CODES['Z'] = 64;
        KEY_CODES['V'] = 65;
        KEY_CODES['X'] = 66;
        KEY_CODES['C'] = 67;
        KEY_CODES['B'] = 68;
        KEY_CODES['N'] = 69;
        KEY_CODES['M'] = 70;
        KEY_CODES[KeyEvent.VK_TAB] = 80;
        KEY_CODES[KeyEvent.VK_CONTROL] = 81;
        KEY_CODES[KeyEvent.VK_SHIFT] = 82;
        KEY_CODES[KeyEvent.VK_SPACE] = 83;
        KEY_CODES[KeyEvent.VK_ENTER] = 84;
        KEY_CODES[KeyEvent.VK_BACK_SPACE] = 85;
        KEY_CODES[KeyEvent.VK_ALT] = 86;
        KEY_CODES[KeyEvent.VK_LEFT] = 96;
        KEY_CODES[KeyEvent.VK_RIGHT] = 97;
        KEY_CODES[KeyEvent.VK_UP] = 98;
        KEY_CODES[KeyEvent.VK_DOWN] = 99;
        KEY_CODES[KeyEvent.VK_DELETE] = 101;
        KEY_CODES[KeyEvent.VK_HOME] = 102;
        KEY_CODES[KeyEvent.VK_END] = 103;
        KEY_CODES[KeyEvent.VK_PAGE_UP] = 104;
        KEY_CODES[KeyEvent.VK_PAGE_DOWN] = 105;
    }

    /** True when the JVM runs without assertions for this package, as javac's own flag would be. */
    public static boolean $assertionsOff = !client.class.desiredAssertionStatus();
    public static int accountFlag;
    public static MenuState actionQueue;
    public static boolean actionsDisabled;
    public static WrappedCanvas activeCanvas;
    public static boolean activeFlag;
    public static Request activeRequest;
    public static int activeWorldViewId;
    public static java.util.List<Object[]> ambientSounds = new java.util.ArrayList<>();
    public static boolean angleTweening;
    public static Archive[] archives;
    public static IntrusiveList auxiliaryEntries = new IntrusiveList();
    public static SceneLoadTask backgroundLoad;
    /** The appearance that the design buttons (content types 300 to 326, ObjectBuffer.handleMenuAction) change and send. */
    public static PlayerEntityComposition designAppearance = new PlayerEntityComposition();
    public static int buildEnvironment;
    public static byte[] cachedData;
    public static AngleTable cameraFocus = new AngleTable(0);
    public static int cameraMode;
    public static AngleTable cameraPitch = new AngleTable(0);
    public static int cameraPosX;
    public static int cameraPosY;
    public static int cameraPosZ;
    public static int cameraX;
    public static int cameraY;
    public static AngleTable cameraYaw = new AngleTable(0);
    public static int canvasX;
    public static int canvasY;
    public static java.util.ArrayList<Integer> changedVars = new java.util.ArrayList<>();
    public static int chatEffects;
    public static String chatFilter = "";
    public static int chatMode;
    /** The clan channels that the player is in, by the slot that the clan channel packet names. */
    public static ClanChannelImpl[] clanChannels = new ClanChannelImpl[2];
    public static boolean clearAngleTweensWhenDone;
    public static int clickState;
    public static int clickTimer;
    public static int clickX;
    public static int clickY;
    public static int clientCounter;
    public static int clientNumber;
    public static int clientState;
    public static GroupLoader configArchive;
    public static boolean connected;
    public static long counterValue;
    public static int currentOp;
    public static ClientScript currentScript;
    public static Tier currentTier;
    public static int currentWorld;
    public static WorldView2 currentZone;
    public static EntryRecordComparator customSetting = new EntryRecordComparator();
    public static int cycle;
    public static boolean dataReady;
    public static boolean dateEntryDisabled;
    public static PlayerEntityComposition defaultModels;
    public static int destinationX;
    public static int destinationY;
    public static Set<WorldView2> dirtyEntities = new java.util.LinkedHashSet<>();
    public static boolean disconnected;
    public static net.runelite.api.hooks.DrawCallbacks drawCallbacks;
    public static int drawCycle;
    public static int drawFlags;
    public static IntrusiveList dv;
    public static boolean easingAngle;
    public static Object easingCurveAngle;
    public static Object easingCurveX;
    public static Object easingCurveY;
    public static Object easingCurveZ;
    public static boolean easingX;
    public static boolean easingY;
    public static boolean easingZ;
    public static int elapsedCycles;
    /**
     * The grand exchange offers by slot, as the server last sent each; an empty slot's offer has no
     * flags. Eight slots: this project's choice, the code fixes no count.
     */
    public static GrandExchangeOfferData[] grandExchangeOffers = java.util.stream.Stream.generate(GrandExchangeOfferData::new).limit(8).toArray(GrandExchangeOfferData[]::new);
    public static IntrusiveList entries = new IntrusiveList();
    public static Object entryGroup;
    public static int entryIndex;
    public static boolean extendedMode;
    public static String filterText;
    public static boolean flag;
    public static int flags;
    public static int focusedIndex;
    public static int focusedPlayerIndex;
    public static Archive fontIndex;
    public static java.util.Map fonts;
    public static boolean forceFlagBit;
    public static boolean forceSecondaryFlagBit;
    public static int fps;
    public static int frameCount;
    public static boolean frameSyncEnabled;
    public static long frameSyncNanos;
    public static FriendsManager friendsManager = new FriendsManager(MeComparator.sortCache);
    public static boolean fullscreenFlag;
    public static int gameState;
    /** The archives' loaders by archive number, 0 to 22, as each registers itself. */
    public static GroupLoader[] groupLoaders = new GroupLoader[23];
    public static boolean hasLayer;
    public static Bitmap[] headIconSprites;
    public static int heading;
    public static int headingTimer;
    public static boolean hideFlaggedTiles;
    public static int highlightId;
    public static ConfigState hintArrow = new ConfigState();
    public static Bitmap[] hintSprites;
    public static boolean inputLocked;
    public static Rasterizer2 inputState;
    public static IntStack2 intStack = new IntStack2();
    public static boolean isLoading;
    public static boolean isLoggedIn;
    public static boolean isLoggedInFlag;
    /** The right-click menu is open: its box (menuX, menuY, menuWidth, menuHeight) shows the rows. */
    public static boolean isMenuOpen;
    public static boolean isOverlay;
    public static boolean isReady;
    public static int itemSelectionState;
    public static boolean keepRememberedName;
    /** The keys: held, latched and released flags and the queue of typed keys. */
    public static KeyInputBuffer keyboard = new KeyInputBuffer();
    public static byte[] keyBuffer;
    public static long lastFrameTime;
    public static long lastInputTime;
    public static int loadIndex;
    public static boolean loadInProgress;
    public static Object loadOptions;
    public static int loadProgress;
    public static boolean loadRequested;
    /** Handed to each scene load of the top-level view, as a world entity's view loads with 0. */
    public static int loadSource;
    public static int loadStage;
    public static int loadTarget;
    public static int loadTotal;
    /**
     * The local player's index among the players, which the player update names; -1 before it
     * does. Written with 736562871, read with -1143132409.
     */
    public static int localPlayerIndex = -736562871;
    /**
     * The local player's position in the top-level view, in local units (128 a tile), as each tick
     * leaves it. Written with -1271218033 and -602903863, read with 1074683503 and 608030585.
     */
    public static int localPlayerX;
    public static int localPlayerY;
    public static int localY;
    public static org.slf4j.Logger logger = LoggerFactory.getLogger(client.class);
    public static int loginCode;
    /** The login's socket request while it is open, its cipher seeds, and the block that enters the game as it comes in. */
    static SyncCell loginTask;
    /** The update server's socket request while it is open. */
    static SyncCell updateTask;
    static int[] loginSeeds;
    static byte[] enterBytes;
    public static IntEnum loginCursor;
    public static FontCanvas[] loginFonts = new FontCanvas[3];
    public static String loginMessage = "";
    public static Priority loginStatus;
    public static int logoVariant;
    public static ProgressBase lookAtTween;
    public static boolean lookAtTweening;
    public static boolean lowDetail;
    /** The regions of the current instance: the template chunks that the scene packet names, and their region ids. */
    public static Request mapArchive = new Request();
    public static ChunkMap mapArea;
    public static ObjectFactory mapFactory;
    public static int mapRegionX;
    public static int mapRegionY;
    public static int mapRegionZ;
    /**
     * The bounds that Region.setViewport keeps the viewport's shape and zoom within; until a script
     * sets them, none, as script op 6202 takes a bound of 0 or less (1 and 32767).
     */
    public static double maxAspectRatio = 32767;
    public static int maxPitch;
    public static double maxZoom = 32767;
    public static short maxZoomA;
    public static short maxZoomB;
    public static int memberFlag;
    public static boolean membersFlag;
    public static boolean membersWorld;
    public static HitTester menu = new HitTester(true);
    public static int menuDepth;
    /** The eight player options, slot 7 offered first: their names, whether each is on top, and their priorities. */
    public static boolean[] menuEnabled = new boolean[8];
    public static InputHandler menuHandler = new InputHandler();
    /** Runs the open interfaces each tick: their hover, options, drags and script events. */
    public static WidgetRenderer2 interfaceRenderer = new WidgetRenderer2(new SessionProvider(), new ValueSource(), new ClientActionHandler());
    public static boolean menuLocked;
    public static String[] menuNames = new String[8];
    public static int[] menuOffsets = new int[8];
    public static boolean menuOpen;
    public static String menuPrefix;
    public static String menuTargetName;
    /** The open menu's box in the frame, plain pixels; one row is MENU_ROW_HEIGHT high. */
    public static int menuX;
    public static int menuY;
    public static int menuWidth;
    public static int menuHeight;
    static final int MENU_ROW_HEIGHT = 15;
    public static double minAspectRatio = 1;
    public static AngleTable minimapAngle = new AngleTable(0);
    /**
     * The camera's yaw that SceneRenderer places the camera by each frame; it starts at 0, facing
     * as the scene is laid out.
     */
    public static ValueHolder sceneYaw = ConnectionWriter.wrap(0, 0);
    public static int minimumVolume;
    public static double minZoom = 1;
    public static short minZoomA;
    public static short minZoomB;
    public static int mode;
    public static int mouseBits;
    public static boolean mouseOverText;
    public static int mouseX;
    public static String mouseY;
    public static boolean musicQueued;
    public static boolean needsRedraw;
    public static boolean np;
    public static ByteBuffer3 nrState;
    public static boolean ObjectList;
    public static int oculusOrbState;
    public static int offsetSeed;
    public static boolean opcode3118Flag;
    public static boolean opcode3119Flag;
    public static boolean opcode3125Flag;
    public static boolean opcode3126Flag;
    public static int opcode3129First;
    public static int opcode3129Second;
    public static boolean optionEnabled;
    public static int optionLevel;
    public static Tier optionTier;
    /**
     * The orientation that a 3-bit direction faces, in the units of Actor4.getPathAngle: the
     * angle from a tile towards its neighbour one step in that direction, with the directions of
     * Actor4.addStep.
     */
    public static int[] orientations = new int[8];

    static {
        for (int direction = 0; direction < 8; direction++) {
            int deltaX = direction == 0 || direction == 3 || direction == 5 ? -1 : direction == 2 || direction == 4 || direction == 7 ? 1 : 0;
            int deltaY = direction <= 2 ? 1 : direction >= 5 ? -1 : 0;
            orientations[direction] = (int) (Math.atan2(-deltaX, -deltaY) * 325.94932345220167) & 0x7ff;
        }
    }
    public static boolean overrideOptions;
    public static int packedPosition;
    public static ConnectionWriter packetWriter = new ConnectionWriter();
    /** The keys typed since the last tick, each its key code and character, for the widgets' onKey. */
    public static IntPairBuffer pairBuffer = new IntPairBuffer();
    public static int pathTick;
    public static boolean paused;
    public static int pendingActorCount;
    public static int[] pendingActorIndices;
    public static java.util.ArrayList pendingChunkSets = new java.util.ArrayList();
    public static int pendingChunkTotal;
    public static int pendingFlags;
    public static java.util.Set pendingHighlights;
    public static SceneLoadTask pendingLoad;
    public static int pendingRequestCount;
    public static int pendingRequests;
    public static boolean pendingTracking;
    public static boolean pendingUpdate;
    public static ProgressBase pitchTween;
    public static boolean planeFilterEnabled;
    /** The indices of the players that the player update has placed, in the order it names them. */
    public static RightArrowHolder playerList = new RightArrowHolder();
    /** Each placed player's manager, by player index: its tile and what it hands to its views. */
    public static PlayerManager[] playerManagers = new PlayerManager[2048];
    public static String playerName;
    public static ProgressBase positionTween;
    public static boolean positionTweenAbsolute;
    public static boolean positionTweening;
    public static byte[] presetData;
    public static java.util.Map primaryCache;
    public static Selection primarySelection = new Selection();
    public static Tier primaryTier;
    public static Priority priority;
    public static int privilegeLevel;
    public static LinkedDeque projectiles = new LinkedDeque();
    public static int publicChatMode;
    public static ByteBuffer3 readingPacket;
    public static boolean ready;
    public static int[] realSkillLevels = new int[25];
    public static LruCache2 recordCache = new LruCache2(64);
    public static LruCache2 recordSetCache = new LruCache2(64);
    public static int regionFlag;
    public static int removedCount;
    /** Npcs that one update removes. The update reads 16-bit npc indices, so it can name 65536. */
    public static int[] removedIndices = new int[65536];
    /** Whether the local player is drawn; the command renderself turns it off and on. */
    public static boolean renderSelf = true;
    public static int retryCount;
    public static int retryTimer;
    /** The one engine that GameUtils.setPosition rewrites and hands out on each call. */
    public static Engine reusableEngine = new Engine();
    /**
     * The camera's distance from what it follows, in 256ths of the distance that its pitch gives
     * (RenderUtil.scaleVolume): scaleLow for a viewport up to 334 high, scaleHigh from 434 up;
     * 256 keeps that distance.
     */
    public static int scaleHigh = 256;
    public static int scaleLow = 256;
    public static boolean sceneFocused;
    public static int sceneId;
    public static SceneBuilder sceneLoader;
    public static boolean scriptActive;
    /** The script events that the interfaces raise: run now, staged, and deferred to the next pass. */
    public static EntityWorld scriptEventQueues = new EntityWorld();
    public static boolean scriptFlag;
    public static int playerNameFlags;
    public static int scriptLimit;
    public static int worldEntityLimit;
    public static java.util.Map secondaryCache;
    public static Selection secondarySelection = new Selection();
    public static Tier secondaryTier;
    public static long seed;
    /** The item of the selected component (LazySlot.selectItem, selectSpell), kept as itemId * -962376521. */
    public static int selectedItemId;
    public static String selectedItemText;
    public static String selectedSpellAction;
    public static String selectedSpellText;
    public static boolean sessionActive;
    public static int sessionCounter;
    public static SocketStream sessionHandler;
    public static boolean sessionReady;
    public static boolean sessionResetDone;
    public static ValueSource sessionState;
    public static IntrusiveList settingListeners = new IntrusiveList();
    public static boolean settingsFrozen;
    /** The camera's five shake channels, as SceneRenderer applies them: on, amplitude, phase, range and speed. */
    public static boolean[] shakeActive = new boolean[5];
    public static int[] shakeAmplitude = new int[5];
    public static int[] shakePhase = new int[5];
    public static int[] shakeRange = new int[5];
    public static int[] shakeSpeed = new int[5];
    public static boolean showFireBounds;
    public static boolean showHidden;
    /** Whether the frame draws the status text (ViewMode2.drawStatusText); nothing in the code turns it off. */
    public static boolean showHoverText = true;
    public static boolean showOptionIndices;
    public static int[] skillExperiences = new int[25];
    public static int[] skillLevels = new int[25];
    public static int slot;
    public static int slotIndex;
    public static client socialState;
    /** The mixer of the sound effects; the loading stage hooks it to the main mixer with the sound archive. */
    public static EntityLoader2 soundSystem = new EntityLoader2();
    public static NodeTableIterator spawnTable;
    public static Set<Integer> specialOps = new HashSet<>();
    public static boolean spellSelected;
    public static LruCache spritePixelsCache = new LruCache(64);
    public static boolean stateChanged;
    public static Archive store;
    public static int tickCounter;
    public static WorldViewManager tickDelta;
    /** Times the login: the state entered and when, and the interval of a reconnection. */
    public static TimingTracker timer = new TimingTracker();
    public static int tradeChatMode;
    public static int unloadedObjectCount;
    public static boolean unlockCam;
    public static int updateCount;
    public static int updatedCount;
    /** Npcs that one update gives update blocks, sized like removedIndices. */
    public static int[] updatedIndices = new int[65536];
    public static int[] updateIndices;
    public static boolean useAltPlayback;
    public static boolean useDefaultFor6;
    public static boolean useLegacyMenu;
    public static int[] varbits;
    public static boolean viewMoving;
    public static int viewportHeight;
    public static RenderSink[] viewports;
    public static int viewportWidth;
    public static int viewportX;
    public static int viewportY;
    public static int viewportZoom;
    public static short viewportZoomX;
    public static short viewportZoomY;
    public static boolean viewRotating;
    public static int volume;
    public static int wheelRotation;
    public static int[] widgetActions;
    public static PageLoader world;
    public static int worldFlags;
    public static SceneLoadTask worldLoader;
    public static boolean worldLoading;
    public static boolean worldLoadPending;
    public static int worldTicks;
    public static WorldView2 worldView;
    /** Told by the host when a world view goes, so that it can drop what it keeps of it; the host may hand in none. */
    public static WorldViewListener worldViewListener;
    public static WorldViewManager worldViews = new WorldViewManager();
    public static ProgressBase yawTween;
    public static boolean zBuffer;
    public static double zoom = 4.0D;
    /** The viewport's zoom at its tallest and lowest: 256 until a script sets it, as script op 6200 takes 0. */
    public static double zoomAtMaxHeight = 256;
    public static double zoomAtMinHeight = 256;
    /**
     * The camera's pitch that SceneRenderer places the camera by each frame, in the 16384ths of a
     * turn of AngleTable; SceneRenderer raises it to the lowest pitch that maxPitch gives. It starts
     * at 2048, an eighth of a turn down (this project's choice).
     */
    public static ValueHolder scenePitch = ConnectionWriter.wrap(2048, 0);
    public static boolean zoomEnabled;
    public static short zoomPrimary;
    public static short zoomSecondary;

    /** What the host hands in to hear of world views that are unloaded. */
    public interface WorldViewListener {
        void despawnWorldView(WorldView2 view);
    }

    /** What the host handed in; every event is posted here. */
    Callbacks callbacks;
    /** The thread that runs the loop, null until start. */
    Thread thread;
    /** Cleared by stop; the loop ends at its next pass. */
    volatile boolean running;
    /** Paces the loop: each pass sleeps and returns how many ticks are due. */
    final AbstractHandler throttle = new PrecisionFrameThrottle();
    /** Draws the scene of each frame in the game. */
    final SceneHandler sceneHandler = new SceneRenderer();
    /** The buffer that each frame is drawn into before it is shown. */
    MainBuffer frameBuffer;
    /** The component that the frames are drawn on: this canvas. */
    public Component component = this;
    /** Runs work off the loop's thread, such as writing the preferences. */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread worker = new Thread(r, "client worker");
        worker.setDaemon(true);
        return worker;
    });
    /** When set, the scene is drawn to the rasterizer's surface. */
    public boolean renderTarget = true;
    /** The floor for a script's op budget and for its warning threshold. */
    public int minOpLimit;
    public int minWarnLimit;
    /** Whether the web fetcher uses the JDK's TLS; else BouncyCastle's, which checks certificates too. */
    public boolean fetchContext = true;

    public client() {
        setPreferredSize(new Dimension(FRAME_WIDTH, FRAME_HEIGHT));
        setFocusTraversalKeysEnabled(false);
        ClientHost.clientInstance = this;
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public Callbacks getCallbacks() {
        return callbacks;
    }

    /**
     * Opens the cache, makes the frame buffer and puts the listeners on the canvas. Called once,
     * before start; the game then begins in state 0, the loading stages.
     */
    public void init() {
        // The disk worker, the cache files and their index come first: the loading stages open
        // the archives through them. The setting client.cacheDirectory names the cache's folder.
        // The texts, the sorting and the world list follow the language: the default one.
        ChatBuffer.language = MathUtil2.english;
        Skeleton.renderer = loadPreferences();
        // The sound output: a javax.sound line for each device that the audio stage opens.
        SoundMixer.setSourceProvider(new OpcodeHandler());
        ClientCore.requester = new Scene2();
        ClientCore.panel = new Viewport();
        MeComparator.playerCache = new HttpFetcher(fetchContext, 239);
        try {
            CacheStore.initCacheDirectory(Location.MODE_NAME, Bounds2.label, System.getProperty("client.cacheDirectory", ""), 0, 25, (byte) 20);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        Vector3.sceneState = new CacheIndex(255, ClientCore.cacheDataFile, ClientCore.masterIndexFile, 750000);
        AnimationFrames.loader = new RequestQueue();
        // The world list: the setting unnamed.worldListUrl, else this machine.
        ModelLoader.worldListUrl = System.getProperty("unnamed.worldListUrl", "http://localhost:43596/worlds");
        resizeCanvas(FRAME_WIDTH, FRAME_HEIGHT);
        addKeyListener(this);
        addFocusListener(this);
        addMouseListener(MouseInputHandler.instance);
        addMouseMotionListener(MouseInputHandler.instance);
        // The wheel's turns add up between ticks; each tick takes them (see tick).
        MouseWheelAccumulator wheel = new MouseWheelAccumulator();
        SpotAnimation.sceneCache = wheel;
        addMouseWheelListener(wheel);
        addFocusListener(MouseInputHandler.instance);
        requestFocusInWindow();
    }

    /**
     * Starts the loop on its own thread. A second call while it runs does nothing.
     */
    public synchronized void start() {
        if (thread != null) {
            return;
        }
        running = true;
        thread = new Thread(this, "client");
        thread.start();
    }

    /**
     * Ends the loop after its current pass.
     */
    public synchronized void stop() {
        running = false;
        thread = null;
    }

    /**
     * The loop: the throttle sleeps until the next tick is due and says how many are due, at most
     * 10, so a slow frame is caught up with ticks rather than frames. Then one frame is drawn.
     */
    @Override
    public void run() {
        throttle.reset();
        while (running) {
            try {
                int ticks = throttle.computeDefault(TICK_MILLIS, 1);
                for (int i = 0; i < ticks; i++) {
                    tick();
                }
                // The frame's animations advance by as many cycles as the ticks just run.
                elapsedCycles = ticks * -1547045339;
                draw();
            } catch (RuntimeException e) {
                reportError(e);
            }
        }
    }

    /**
     * One logic tick: input for the current screen, then the step that the game state calls for.
     */
    void tick() {
        cycle = (cycle * -697530639 + 1) * -98588143;
        // The mouse state that the handlers wrote since the last tick becomes this tick's.
        MouseInputHandler.poll();
        wheelRotation = SpotAnimation.sceneCache.lookup(0) * -320019249;
        deliverDiskReads();
        updateServerStep();
        int state = gameState * 424879599;
        if (state == 0) {
            CameraProjection.advanceLoadState((short) 189);
        } else if (state == 5 || state == 10 || state == 11) {
            FriendsChatMember2.processInput(null, SceneOverlay.smallFont, SpriteHelper.plainFont, (short) 200);
            // The music's steps, which play the login screen's tune; in the game the world's tick
            // runs them.
            Task2.tick(0);
        } else if (state == 20) {
            loginStep();
        } else if (state == 25 || state == 30) {
            packetWriter.processPackets();
            updateActors();
            // Where the local player now stands, for the minimap, the camera and the walk packet.
            if (PlayerManager.localPlayer != null) {
                localPlayerX = PlayerManager.localPlayer.localX * -1531135713 * -1271218033;
                localPlayerY = PlayerManager.localPlayer.localY * -1769018723 * -602903863;
            }
            if (state == 30) {
                // The world's own tick: its cycle, the music steps, the markers, and the actors
                // put into the scene for the frame.
                ClientStateHolder.processTick(0);
                // The queued sound effects count down their delays, then play through the sound
                // mixer and leave the queue.
                NameCodec.processSoundQueue(CacheChannel.current.renderer, worldViews, RegionCollisionMap.mainMixer, ClientState.soundArchive, Slot2.handler, false, 0);
                // A script that moved or turned the camera holds it (HttpFetcher.resetClientState
                // lets it go): its position, then its angle, tweened where it moves them. Else the
                // camera follows the local player.
                if (viewMoving || viewRotating) {
                    LazyRef.updateClient(0);
                } else {
                    followLocalPlayer();
                }
                // The friends' login and logout notices, once each has waited its few seconds.
                friendsManager.expireEntries(1396815284);
            }
            if (loadRequested) {
                FadeOutTask.processPendingLoad(0);
            }
            // The world that the login entered loads over several ticks; its end sets state 30.
            if (worldLoadPending && ConnectionWriter.sharedHelper != null) {
                SingleSpriteLoader.advanceLoadingStep(ConnectionWriter.sharedHelper, (byte) 0);
            }
            if (intStack != null) {
                intStack.advanceTick(0);
            }
            if (state == 30 && FontSpec.cache != null) {
                interfacePass();
                // This tick's press, on the menu that the pass built under the mouse.
                menuInput(interfaceRenderer, FontSpec.cache);
            }
        }
        keyboard.reset();
    }

    /**
     * The open interfaces' step of a game tick: the keys typed since the last tick go to pairBuffer
     * (key code and character), which the widgets' onKey reads; the pass over the open root (its
     * hover, triggers, events and drags); the dragged component follows the mouse, and the host
     * hears of the drag; then the script events that the pass raised run. While the menu is
     * closed, the pass starts its rows again from the one Cancel row; they stay for this tick's
     * press and the frame's status text.
     */
    static void interfacePass() {
        if (!isMenuOpen) {
            interfaceRenderer.renderer.resetMenuRows();
        }
        IntPairBuffer.resetStatic(pairBuffer);
        while (keyboard.pollEntry(0)) {
            pairBuffer.addEntry(keyboard.currentCode * -1564694469, keyboard.currentChar, (byte) 0);
        }
        interfaceRenderer.renderWidget(FontSpec.cache, UrlResource.canvasWidth * 926144533, ChunkSet.canvasHeight * -2046872825, cycle * -697530639, wheelRotation * -1466326481, scriptEventQueues, (byte) 0);
        interfaceRenderer.updateDrag(FontSpec.cache, (byte) 8);
        interfaceRenderer.processEventQueue(scriptEventQueues, FontSpec.cache, -2110440626);
    }

    /**
     * Every actor of every world view, once a tick, players first as the frame draws them: it steps
     * along its path, turns to what it faces, and its animations and effects run on.
     */
    static void updateActors() {
        for (WorldView2 view : (Iterable<WorldView2>) worldViews) {
            int playerCount = playerList.count * -673515097;
            for (int slot = 0; slot < playerCount + view.npcIndices.size(); ++slot) {
                Actor4 actor = slot < playerCount ? (Actor4) view.players.get(playerList.indices[slot])
                        : (Actor4) view.npcs.get(view.npcIndices.get(slot - playerCount));
                if (actor != null) {
                    MoveState.stepTowardTarget(actor, 0);
                    ViewMode2.updateInteractionTarget(view, actor, -155318199);
                    SceneHelper.updateNpc(view, actor, 0);
                }
            }
        }
    }

    /**
     * The camera follows the local player: the frame (SceneRenderer.drawViewport) places it around
     * this point, the player's position and the ground's height under it.
     */
    static void followLocalPlayer() {
        WorldView2 view = WorldState.topLevelWorldView;
        int x = localPlayerX * 1074683503;
        int y = localPlayerY * 608030585;
        RenderState.focusX = x * 1820559597;
        Animator.focusY = y * -169042619;
        ClientCore.focusHeight = HeightLookup.getHeight(view, x, y, view.plane * 1013429613, (byte) 0) * -1531990377;
    }

    /**
     * This tick's press, after the interfaces' pass has built the menu's rows under the mouse. While
     * the menu is closed, a left press carries out the top row (the last) as the render sink copies
     * and runs it, unless the press started a component's drag, whose release carries it out; a
     * right press opens the menu there and ends the item or spell selection, whose rows the menu
     * keeps. While it is open, any press closes it, and a press on a row
     * carries that row out.
     */
    static void menuInput(WidgetRenderer2 renderer, GameState interfaces) {
        int button = MouseInputHandler.clickButton * -2020590051;
        int x = MouseInputHandler.clickX * 1071058731;
        int y = MouseInputHandler.clickY * 500507943;
        if (isMenuOpen) {
            if (button != 0) {
                isMenuOpen = false;
                if (x >= menuX && x < menuX + menuWidth && y >= menuY && y < menuY + menuHeight) {
                    int row = menu.entryCount * 1968096801 - 1 - (y - menuY) / MENU_ROW_HEIGHT;
                    TerrainProjector.processMenuOption(menu.param0s[row], menu.param1s[row], menu.types[row], menu.identifiers[row], menu.itemIds[row], menu.worldViewIds[row], menu.options[row], menu.targets[row], x, y, 0);
                }
            }
        } else if (button == 1 && !GameState.getRouteGraphOf(interfaces, -1946158508).hasTargetFlag(2056561866)) {
            renderer.renderer.copyTopRow((short) 0);
            renderer.renderer.runPendingOption(x, y);
        } else if (button == 2) {
            openMenu(x, y);
            LoginHelper.endSelection((byte) 0);
        }
    }

    /**
     * Opens the menu at a point: the box fits its widest row, stands below the point centred on it,
     * and is kept inside the canvas; the top row comes first.
     */
    static void openMenu(int x, int y) {
        int count = menu.entryCount * 1968096801;
        int width = 0;
        for (int row = 0; row < count; row++) {
            width = Math.max(width, StateConstants.boldFont.stringWidth(HitTester.getOptionText(menu, row, 0)));
        }
        menuWidth = width + 8;
        menuHeight = count * MENU_ROW_HEIGHT;
        menuX = Math.max(0, Math.min(x - menuWidth / 2, UrlResource.canvasWidth * 926144533 - menuWidth));
        menuY = Math.max(0, Math.min(y, ChunkSet.canvasHeight * -2046872825 - menuHeight));
        isMenuOpen = count > 0;
    }

    /**
     * Draws the open menu over the frame: its box, then each row's option and target, the top row
     * first.
     */
    static void drawMenu() {
        Rasterizer2.resetClip();
        Rasterizer2.fillRect(menuX, menuY, menuWidth, menuHeight, 0x404040);
        Rasterizer2.drawRect(menuX, menuY, menuWidth, menuHeight, 0xffffff);
        int count = menu.entryCount * 1968096801;
        for (int line = 0; line < count; line++) {
            StateConstants.boldFont.drawLeft(HitTester.getOptionText(menu, count - 1 - line, 0), menuX + 4, menuY + line * MENU_ROW_HEIGHT + 12, 0xffffff, 0);
        }
    }

    /**
     * The groups that the disk worker (RequestLoader) has read are handed to their loaders, on the
     * client's thread; a group that the disk doesn't hold goes on to the update server from there.
     */
    static void deliverDiskReads() {
        while (true) {
            LoadRequest request;
            synchronized (RequestLoader.queue) {
                request = (LoadRequest) RequestLoader.secondaryQueue.pollHead();
            }
            if (request == null) {
                return;
            }
            GroupLoader.processIncomingData(request.callback, request.source, (int) request.hash, request.data, false, 0);
        }
    }

    /**
     * The update server, one step a tick: the requester sends the group requests that wait and
     * reads what has come. While requests wait without a connection, a socket to the setting
     * unnamed.webHost (default localhost), on the port of the setting unnamed.updatePort (default
     * 43595), is opened through the request queue and handed to the requester; a failed one is
     * tried again on the next tick.
     */
    static void updateServerStep() {
        if (ClientCore.requester.pumpStep() || ClientCore.requester.connection != null) {
            return;
        }
        if (updateTask == null) {
            updateTask = RequestQueue.submitSocket(AnimationFrames.loader, System.getProperty("unnamed.webHost", "localhost"), Integer.getInteger("unnamed.updatePort", 43595));
        } else if (updateTask.state == 2) {
            updateTask = null;
        } else if (updateTask.state == 1) {
            try {
                ClientCore.requester.setConnection(SocketStream.wrap((java.net.Socket) updateTask.value, 40000, 5000), gameState * 424879599 == 30, 891381732);
            } catch (java.io.IOException e) {
                client.logger.warn("update server", e);
            }
            updateTask = null;
        }
    }

    /**
     * The login, one step a tick while the game state is 20. The socket to the chosen world (or,
     * when none is chosen, to the setting unnamed.webHost on the port that ActiveProjectile gives
     * environment 0) is opened by the request queue; then the
     * login block goes out, and the server's reply code comes back: 2 lets the player in, any
     * other is shown by the login screen. After 2 the server sends the block that enters the game:
     * a two-byte length and the scene's origin and regions, which ConfigState.enterGame reads.
     * This project chose the layout, and its stand-in server follows it: the revision (int), then
     * the RSA block with its two-byte length. The RSA block is a marker byte 1, the four seeds of
     * the packet cipher, the username and the password. The settings unnamed.rsaModulus and
     * unnamed.rsaExponent (hex) hand in another public key.
     */
    static void loginStep() {
        ConnectionWriter writer = packetWriter;
        try {
            if (writer.connection == null) {
                if (loginTask == null) {
                    int port = WorldMapArea.registryCounter * -755480395;
                    loginTask = RequestQueue.submitSocket(AnimationFrames.loader, ModelLoader2.worldAddress != null ? ModelLoader2.worldAddress : System.getProperty("unnamed.webHost", "localhost"), port > 0 ? port : 43594);
                } else if (loginTask.state == 2) {
                    loginTask = null;
                    FontSpec.handleDialogOption(-3, 0);
                } else if (loginTask.state == 1) {
                    writer.setConnection(SocketStream.wrap((java.net.Socket) loginTask.value, 40000, 5000), 0);
                    // The session's stream, which ClientState closes when the game state leaves 30.
                    sessionHandler = writer.connection;
                    loginTask = null;
                    loginCode = 0;
                    enterBytes = null;
                    writeLoginBlock(writer.connection);
                }
                return;
            }
            SocketStream stream = writer.connection;
            if (loginCode != 2) {
                if (stream.available(0) < 1) {
                    return;
                }
                int code = stream.readByte();
                if (code != 2) {
                    writer.closeAndClear((byte) 1);
                    FontSpec.handleDialogOption(code, 0);
                    return;
                }
                setResponseCode(code);
                // The friend list reads as loading until the server's first list arrives.
                friendsManager.resetState(0);
                writer.cipher = new FrameLoader(loginSeeds);
            }
            if (enterBytes == null) {
                if (stream.available(0) < 2) {
                    return;
                }
                enterBytes = new byte[(stream.readByte() << 8) | stream.readByte()];
            }
            if (stream.available(0) < enterBytes.length) {
                return;
            }
            stream.readBytes(enterBytes, 0, enterBytes.length);
            BitPacketBuffer bits = new BitPacketBuffer(enterBytes.length);
            System.arraycopy(enterBytes, 0, bits.data, 0, enterBytes.length);
            enterBytes = null;
            ConfigState.enterGame(WorldState.topLevelWorldView, bits, (byte) 0);
        } catch (java.io.IOException e) {
            writer.closeAndClear((byte) 1);
            FontSpec.handleDialogOption(-3, 0);
        }
    }

    /**
     * Writes the login block to the new connection; the seeds are kept for the packet cipher.
     */
    static void writeLoginBlock(SocketStream stream) throws java.io.IOException {
        java.security.SecureRandom random = new java.security.SecureRandom();
        loginSeeds = new int[] {random.nextInt(), random.nextInt(), random.nextInt(), random.nextInt()};
        ByteBuffer3 block = new ByteBuffer3(5000);
        block.putByte(1, 0);
        for (int seed : loginSeeds) {
            block.putInt(seed);
        }
        block.putCString(ErrorContext.username, 0);
        block.putCString(ErrorContext.password, 0);
        block.encryptRsa(new java.math.BigInteger(System.getProperty("unnamed.rsaExponent", RsaKeys.publicExponent.toString(16)), 16),
                new java.math.BigInteger(System.getProperty("unnamed.rsaModulus", RsaKeys.modulus.toString(16)), 16));
        ByteBuffer3 login = new ByteBuffer3(5000);
        login.putInt(RsaKeys.REVISION);
        ByteBuffer3.putBytesChecked(login, block.data, 0, block.position * 769523041, 0);
        stream.writeBytes(login.data, 0, login.position * 769523041, 0);
    }

    /**
     * Draws one frame into the frame buffer and shows it through the host's callbacks.
     */
    void draw() {
        if (frameBuffer == null) {
            return;
        }
        frameBuffer.apply();
        int state = gameState * 424879599;
        if (state == 5 || state == 10 || state == 11 || state == 20 || state == 50) {
            NameCodec.drawLoginScreen(StateConstants.boldFont, SpriteHelper.plainFont, SceneOverlay.smallFont, (byte) 0);
        } else if (state == 30 && FontSpec.cache != null && FontSpec.cache.loadGroup(FontSpec.cache.seed * 1026226229, 2104109371)) {
            // The open top-level interface, the scene in its viewport component.
            Rasterizer2.clear();
            Widget2[] root = FontSpec.cache.entries[FontSpec.cache.seed * 1026226229];
            drawInterface(root, 0, root.length - 1, -1, -1, 0, 0, UrlResource.canvasWidth * 926144533, ChunkSet.canvasHeight * -2046872825, 0, 0);
            Rasterizer2.resetClip();
        } else if ((state == 25 || state == 30) && WorldState.topLevelWorldView != null) {
            sceneHandler.drawViewport(0, 0, viewportWidth * 922573337, viewportHeight * -213322983);
        }
        if (isMenuOpen) {
            drawMenu();
        }
        frameBuffer.flush();
    }

    /**
     * Draws one layer of an open interface, as WidgetRenderer2.renderLayer walks it: each of
     * widgets[first..last] whose parent is parentId and whose layer is layer, unless hidden, at the
     * origin plus its place, clipped to the bounds (minX, minY to maxX, maxY). The viewport (content
     * type 1337) draws the scene in its bounds and, while the menu is closed, the status text at its
     * corner (ViewMode2.drawStatusText: the menu's top row); the minimap (1338) draws itself; a
     * layer draws its children, then the sub-interface open in it; the other types (Widget2.decode) draw a
     * rectangle of the colour, the text in the widget's font, the sprite, or the item icons of the
     * inventory's slots, in rows of 36 by 32.
     */
    void drawInterface(Widget2[] widgets, int first, int last, int parentId, int layer, int minX, int minY, int maxX, int maxY, int originX, int originY) {
        GameState state = FontSpec.cache;
        for (int index = first; index <= last; index++) {
            Widget2 widget = widgets[index];
            if (widget == null || widget.parentId * -1345100447 != parentId || widget.sourceIndex * 1737846573 != layer || widget.hidden) {
                continue;
            }
            int x = originX + widget.x * 232955487;
            int y = originY + widget.y * -1969663517;
            int width = widget.width * 1518404257;
            int height = widget.height * -499109713;
            int left = Math.max(minX, x);
            int top = Math.max(minY, y);
            int right = Math.min(maxX, x + width);
            int bottom = Math.min(maxY, y + height);
            if (left >= right || top >= bottom) {
                continue;
            }
            Rasterizer2.setClip(left, top, right, bottom);
            int type = widget.type * -148762541;
            int content = widget.contentType * -1125111103;
            if (content == 1337) {
                sceneHandler.drawViewport(x, y, width, height);
                if (!isMenuOpen) {
                    ViewMode2.drawStatusText(x, y, (byte) 0);
                }
            } else if (content == 1338) {
                drawWidget(widget, x, y);
            } else if (content == 1400 && Constants3.worldMap != null) {
                Constants3.worldMap.draw(x, y, width, height, 0);
            } else if (type == 0) {
                int id = widget.id * 1830693845;
                drawInterface(widgets, widget.firstChildIndex * -710700777, widget.lastChildIndex * -1568784291, id, widget.childIndex * 1904804107, left, top, right, bottom, x - widget.scrollX * 1235669439, y - widget.scrollY * 691097547);
                if (widget.children != null) {
                    drawInterface(widget.children, 0, widget.children.length - 1, id, -1, left, top, right, bottom, x - widget.scrollX * 1235669439, y - widget.scrollY * 691097547);
                }
                Widget3 open = (Widget3) NodeHashTable2.findNode(state.secondaryCache, id);
                if (widget.childIndex * 1904804107 == -1 && open != null && state.loadGroup(open.widgetId * -130465659, 2104109371)) {
                    Widget2[] group = state.entries[open.widgetId * -130465659];
                    drawInterface(group, 0, group.length - 1, -1, -1, left, top, right, bottom, x, y);
                }
            } else if (type == 1) {
                Rasterizer2.fillRect(x, y, width, height, widget.colorId * -98325393);
            } else if (type == 2 && widget.text != null) {
                FontCanvas font = EntityLoader.getFont(widget, state);
                if (font != null) {
                    font.drawInBox(widget.text, x, y, width, height, widget.colorId * -98325393, -1, 0, 0, 0);
                }
            } else if (type == 3) {
                Bitmap sprite = SpriteDecoder.decodeSingleSprite(state.spriteArchive, widget.spriteId * 1609818501, 0);
                if (sprite != null) {
                    sprite.drawAt(x, y);
                }
            } else if (type == 4 && widget.childIds != null) {
                int columns = Math.max(1, width / 36);
                for (int slot = 0; slot < widget.childIds.length; slot++) {
                    Bitmap icon = widget.childIds[slot] > 0 ? UiHelper.renderItemIcon(widget.childIds[slot] - 1, widget.childWeights[slot], 1, 0, 0, false, 36, 32, 1121714216) : null;
                    if (icon != null) {
                        icon.drawAt(x + slot % columns * 36, y + slot / columns * 32);
                    }
                }
            }
        }
    }

    @Override
    public void update(Graphics g) {
        paint(g);
    }

    /**
     * The window asks for a repaint: the last frame is shown again.
     */
    @Override
    public void paint(Graphics g) {
        if (frameBuffer != null && callbacks != null) {
            callbacks.draw(frameBuffer, g, 0, 0);
        }
    }

    @Override
    public void keyPressed(KeyEvent e) {
        int code = translateKey(e);
        if (code >= 0) {
            keyboard.onKeyPressed(code);
            onInputActivity(-1);
        }
        e.consume();
    }

    @Override
    public void keyReleased(KeyEvent e) {
        int code = translateKey(e);
        if (code >= 0) {
            keyboard.onKeyUp(code);
        }
        e.consume();
    }

    @Override
    public void keyTyped(KeyEvent e) {
        char c = e.getKeyChar();
        if (c != KeyEvent.CHAR_UNDEFINED && c >= ' ') {
            keyboard.onCharTyped(c, (byte) 0);
        }
        e.consume();
    }

    static int translateKey(KeyEvent e) {
        int awt = e.getKeyCode();
        return awt >= 0 && awt < KEY_CODES.length ? KEY_CODES[awt] : -1;
    }

    @Override
    public void focusGained(FocusEvent e) {
        sceneFocused = true;
    }

    /**
     * Keys still held when the focus goes would never see their release, so all are let go.
     */
    @Override
    public void focusLost(FocusEvent e) {
        sceneFocused = false;
        keyboard.resetAll((byte) 0);
    }

    /**
     * Keeps an object's ambient sound source, so that the sound system can play the loops of the
     * objects around the player. Each entry is the view, plane, tile, definition and rotation.
     */
    static void addAmbientSound(WorldView2 view, int plane, int x, int y, ObjectDefinition2 definition, int rotation) {
        ambientSounds.add(new Object[] {view, plane, x, y, definition, rotation});
    }

    /**
     * The title screen's assets are about to load: the screen counts as loading until
     * afterTitleLoad.
     */
    static void beforeTitleLoad(Archive imageArchive, Archive spriteArchive, ConfigData config, boolean resetLogin, int mode) {
        isLoading = true;
    }

    static void afterTitleLoad(Archive imageArchive, Archive spriteArchive, ConfigData config, boolean resetLogin, int mode) {
        isLoading = false;
    }

    /**
     * The title screen is ready to show.
     */
    static void onTitleReady(int dummy) {
        ready = true;
    }

    /**
     * Resizes the canvas to the layout that fullscreenFlag asks for: the whole screen, or the fixed
     * frame size.
     */
    static void applyLayout(int dummy) {
        client game = ClientHost.clientInstance;
        if (game == null) {
            return;
        }
        Dimension size = fullscreenFlag ? game.getToolkit().getScreenSize() : new Dimension(FRAME_WIDTH, FRAME_HEIGHT);
        game.setViewportSize(size.width, size.height, 0);
    }

    /**
     * A scene load has finished: the game goes to state 25, where the world view is set up.
     */
    static void applyLoad(SceneLoadTask task) {
        ClientState.updateClientState(25, 216976175);
    }

    /**
     * Ends a scene load: the request that started it is cleared.
     */
    static void finishLoad(SceneLoadTask task) {
        loadRequested = false;
        backgroundLoad = null;
    }

    /**
     * A world load has finished: the player is in the game, state 30.
     */
    static void finishWorldLoad(SceneLoadTask loader) {
        ClientState.updateClientState(30, 216976175);
    }

    /**
     * Runs before a tick's events are handed to the host: the tick is counted.
     */
    static void beforeTick() {
        tickCounter = (tickCounter * -126701367 + 1) * 2030594425;
    }

    /**
     * Runs before the disk worker starts: no request is pending yet.
     */
    static void beforeWorkerStart(int dummy) {
        pendingRequests = 0;
    }

    /**
     * Shows the login screen with the three fonts: they are kept for the frames that follow.
     */
    static void beginLoginScreen(FontCanvas bold, FontCanvas plain, FontCanvas small) {
        loginFonts[0] = bold;
        loginFonts[1] = plain;
        loginFonts[2] = small;
    }

    /**
     * A region update packet starts: the lists of actors that it updates and removes start empty.
     */
    static void beginPacket(ByteBuffer3 packet) {
        updatedCount = 0;
        removedCount = 0;
        pendingActorCount = 0;
        readingPacket = packet;
    }

    /**
     * The update is read: the npcs that it removed and that it did not bring back leave the top
     * view's table, and the host hears of each.
     */
    static void endPacket(ByteBuffer3 packet) {
        readingPacket = null;
        WorldView2 view = WorldState.topLevelWorldView;
        for (int i = 0; i < removedCount * 1246434723; i++) {
            ActorState npc = (ActorState) view.npcs.get(removedIndices[i]);
            if (npc != null && npc.removed) {
                npc.remove();
                ClientHost.clientInstance.getCallbacks().post(new net.runelite.api.events.NpcDespawned(npc));
            }
        }
    }

    /**
     * True while an account is set for the session: a username was entered.
     */
    static boolean checkAccount(client game, int dummy) {
        return ErrorContext.username != null && !ErrorContext.username.isEmpty();
    }

    /**
     * True when the world lets the player in without the name and password screen, which its
     * caller (FriendsManager.updateLoginState) then skips for the welcome screen. No world does:
     * every login sends the name and password that were typed (writeLoginBlock), so a world that
     * the world select picked is logged in to from the name and password screen like any other.
     */
    static boolean checkWorld(client game, byte dummy) {
        return false;
    }

    static net.runelite.api.clan.ClanRank getClanRank(int rank) {
        return net.runelite.api.clan.ClanRank.valueOf(rank);
    }

    /**
     * The login fields lost their typed text: the cursor goes back to the username field.
     */
    static void clearInput(int dummy) {
        loginCursor = IntEnum.TWO;
    }

    static void resetInput(int dummy) {
        loginCursor = IntEnum.TWO;
    }

    static void resetLoginState(int dummy) {
        loginMessage = "";
        loginCursor = IntEnum.TWO;
    }

    /**
     * The pending menu option was consumed, or a press copied the top row: the menu closes.
     */
    static void clearPending(int dummy) {
        isMenuOpen = false;
    }

    static void resetMenuEntry(int dummy) {
        isMenuOpen = false;
    }

    /**
     * A random token for this run of the client.
     */
    static String createToken() {
        return UUID.randomUUID().toString();
    }

    /**
     * Moves the camera's focus to the given tile, with the camera's own encoding.
     */
    static void dragCamera(int tileX, int tileY) {
        cameraX = ((tileX << 7) + 64) * -1271218033;
        cameraY = ((tileY << 7) + 64) * -602903863;
    }

    /**
     * Turns an angle in radians into the client's units, 2048 a turn.
     */
    static int toAngle(float radians) {
        return (int) Math.round(radians * 1024.0 / Math.PI) & 2047;
    }

    /**
     * Sets the camera's heading, in 2048ths of a turn.
     */
    static void turnTo(int direction) {
        heading = (direction & 2047) * 797704759;
    }

    /**
     * An entity update of the view ended early: the view is marked dirty, so that its players'
     * targets are reset with the next cache clear.
     */
    static void finishEntityUpdate(WorldView2 view, ByteBuffer3 packet) {
        dirtyEntities.add(view);
    }

    static String getEnv(String name) {
        return System.getenv(name);
    }

    /**
     * The three checks that the login screen makes before it lets the player log in: the game is
     * showing, its title screen has loaded, or it has the keyboard focus.
     */
    static boolean isEnabled(client game, int dummy) {
        return game != null && game.isShowing();
    }

    public boolean isLoaded(byte dummy) {
        return ready;
    }

    static boolean hasFlag(client game, byte dummy) {
        return game != null && game.hasFocus();
    }

    /**
     * True when the render flag bit is set in the world's flags.
     */
    static boolean hasRenderFlag(int flag) {
        return (worldFlags * -853419867 & flag) != 0;
    }

    /**
     * Ops that the interpreter steps over without running them: those put in specialOps.
     */
    static boolean isSpecialOp(int opcode) {
        return specialOps.contains(opcode);
    }

    /**
     * A player variable changed: its id goes on the change log that the widgets' var triggers read
     * (intStack's varChangeCount and varChangeAt).
     */
    static void markChanged(int varp) {
        intStack.pushVarChange(varp);
    }

    static void markDirty(int index) {
        intStack.pushVarChange(index);
    }

    /**
     * A different script is active: it is recorded for the host.
     */
    static void onActiveScriptChanged(int dummy) {
        scriptActive = false;
    }

    /**
     * Runs before the game is entered: a world load becomes pending, which the loading step then
     * carries out.
     */
    static void prepareGame(WorldView2 view, BitPacketBuffer bits) {
        sessionReady = false;
        worldLoadPending = true;
    }

    /**
     * The game is entered: the player counts as logged in.
     */
    static void onEnter(WorldView2 view, BitPacketBuffer bits) {
        isLoggedIn = true;
    }

    /**
     * The game state changed: the frame buffer is cleared, so that nothing of the last screen
     * stays. Back on the title or login screens the client has left the game: see leaveGame.
     */
    static void onGameStateChanged(int dummy) {
        stateChanged = true;
        if (gameState * 424879599 < 25) {
            leaveGame();
        }
    }

    /**
     * The host hears every player and npc of every view leave, and they leave the views' tables;
     * no player is placed and none is the local one until the next player update.
     */
    static void leaveGame() {
        for (WorldView2 view : (Iterable<WorldView2>) worldViews) {
            for (int slot = 0; slot < playerList.count * -673515097; ++slot) {
                playerList.despawnPlayer((PlayerEntity) view.players.get(playerList.indices[slot]), 0);
            }
            StringList.releaseNodes(view.players);
        }
        SpriteSet.clearAllQueues((byte) 51);
        playerList.count = 0;
        java.util.Arrays.fill(playerManagers, null);
        localPlayerIndex = -736562871;
    }

    /**
     * Input came in: the idle timer starts again.
     */
    static void onInputActivity(int dummy) {
        lastInputTime = System.currentTimeMillis();
    }

    static void refresh() {
        stateChanged = true;
    }

    static void refreshTables(int dummy) {
        changedVars.clear();
    }

    /**
     * The world changed (ActiveProjectile.applyServerUpdate): in the game, the scene loads again
     * with the definitions that differ for members. On the login screen, where the world select
     * picks a world, the login's own world load comes next: a second load there would run beside
     * it and put the game back in state 25 after it ends.
     */
    static void refreshWorld() {
        loadRequested |= gameState * 424879599 == 30;
    }

    /**
     * Reports an error from any part of the client to the log; the client goes on.
     */
    static void reportError(Throwable throwable) {
        logger.error("client error", throwable);
    }

    /**
     * Sizes the viewport, where the scene is drawn: the open interface's viewport component
     * places it (Region.setViewport), else it fills the canvas.
     */
    static void resizeViewport(int width, int height) {
        viewportWidth = width * -129539543;
        viewportHeight = height * -1757103831;
    }

    /**
     * Sizes the canvas: the frame buffer matches it from the next frame on, and the viewport fills
     * it until an interface places the viewport.
     */
    static void resizeCanvas(int width, int height) {
        resizeViewport(width, height);
        // The canvas size, as the login screen, the interface layout and the scripts read it.
        UrlResource.canvasWidth = width * 1838495549;
        ChunkSet.canvasHeight = height * -159790409;
        client game = ClientHost.clientInstance;
        if (game != null) {
            game.frameBuffer = new MainBuffer(width, height, game, false);
        }
    }

    /**
     * Reads the preferences file that savePreferences writes; without one, the defaults.
     */
    static SoundSettings loadPreferences() {
        try {
            return new SoundSettings(new ByteBuffer3(java.nio.file.Files.readAllBytes(new java.io.File(System.getProperty("user.home"), ".client_preferences").toPath())));
        } catch (java.io.IOException e) {
            return new SoundSettings();
        }
    }

    /**
     * Writes the encoded preferences to the preferences file in the user's home.
     */
    static void savePreferences(ByteBuffer3 buffer) {
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(System.getProperty("user.home"), ".client_preferences"))) {
            out.write(buffer.data, 0, buffer.position * 769523041);
        } catch (java.io.IOException e) {
            reportError(e);
        }
    }

    /**
     * The script that the interpreter runs now, kept for the host's script callbacks.
     */
    static void setScript(ClientScript script) {
        currentScript = script;
    }

    static void setState(int dummy) {
        stateChanged = true;
    }

    static void updateState(int dummy) {
        stateChanged = true;
    }

    /**
     * True once per state change: the first draw after it clears the whole buffer.
     */
    static boolean shouldClearBuffer() {
        boolean clear = stateChanged;
        stateChanged = false;
        return clear;
    }

    /**
     * Whether the chat rows use the compact layout: only when the client prefers it.
     */
    static boolean usesCompactRows(client game, int dummy) {
        return game.prefersCompactRows((byte) 0);
    }

    static boolean needsCompactRows(client game, byte dummy) {
        return game.prefersCompactRows((byte) 0) && lowDetail;
    }

    public boolean prefersCompactRows(byte dummy) {
        return viewportHeight * -213322983 < FRAME_HEIGHT;
    }

    /**
     * Called when the loading stage leaves state 0: the loading screen is done.
     */
    public void finishStartup(byte dummy) {
        ready = true;
    }

    public void reinitialize(byte dummy) {
        ClientState.updateClientState(0, 216976175);
    }

    public SafeName getLocalName(byte dummy) {
        return new SafeName(ErrorContext.username, MeComparator.sortCache);
    }

    /**
     * The local player's name, as Shape3 hands it to the friends chat: the login's, as
     * getLocalName gives it, under each of Shape3's names.
     */
    @Override
    public SafeName getChild(byte dummy) {
        return getLocalName(dummy);
    }

    @Override
    public SafeName getDefault() {
        return getLocalName((byte) 0);
    }

    @Override
    public SafeName getFallback() {
        return getLocalName((byte) 0);
    }

    public String getLocalUsername(byte dummy) {
        return ErrorContext.username;
    }

    public void setViewportSize(int width, int height, int dummy) {
        setSize(width, height);
        resizeCanvas(width, height);
    }

    /**
     * A tap at a point of the screen: it is taken as a click there.
     */
    public void sendTap(int x, int y, int dummy) {
        clickX = x * 1958475801;
        clickY = y * 101985707;
    }

    /**
     * Busy while the menu is open.
     */
    public boolean isBusy(int x, int y, int dummy) {
        return isMenuOpen;
    }

    public void setSceneFlag(boolean enabled, int dummy) {
        renderTarget = enabled;
    }

    public int getGameState() {
        return gameState * 424879599;
    }

    public int getGameCycle() {
        return cycle * -697530639;
    }

    public AudioMixer getAudioMixer() {
        return RegionCollisionMap.mainMixer;
    }

    /**
     * True while a connection to the server is open.
     */
    public boolean checkSession(byte dummy) {
        return packetWriter != null && packetWriter.activeConnection() != null;
    }

    public int getOculusOrbState() {
        return oculusOrbState;
    }

    public boolean isMenuOpen() {
        return isMenuOpen;
    }

    public boolean isGpu() {
        return drawCallbacks != null;
    }

    public SoundSettings getPreferences() {
        return Skeleton.renderer;
    }

    @Override
    public int getCameraX() {
        return cameraPosX * 1074683503;
    }

    @Override
    public int getCameraY() {
        return cameraPosY * 2081277567;
    }

    @Override
    public int getCameraZ() {
        return cameraPosZ * 608030585;
    }

    @Override
    public int getCameraPitch() {
        return cameraPitch == null ? 0 : cameraPitch.angle * -307613937;
    }

    @Override
    public int getCameraYaw() {
        return cameraYaw == null ? 0 : cameraYaw.angle * -307613937;
    }

    @Override
    public int getScale() {
        return viewportZoom * 408024243;
    }

    @Override
    public int getViewportXOffset() {
        return viewportX * 811650237;
    }

    @Override
    public int getViewportYOffset() {
        return viewportY * 818586141;
    }

    @Override
    public int getViewportWidth() {
        return viewportWidth * 922573337;
    }

    @Override
    public int getViewportHeight() {
        return viewportHeight * -213322983;
    }

    @Override
    public int getPlane() {
        return WorldState.topLevelWorldView == null ? 0 : WorldState.topLevelWorldView.plane * 1013429613;
    }

    @Override
    public int[][][] getTileHeights() {
        return WorldState.topLevelWorldView == null ? null : WorldState.topLevelWorldView.tileHeights;
    }

    @Override
    public Player getLocalPlayer() {
        return PlayerManager.localPlayer;
    }

    /**
     * Clips drawing to the rectangle at x, y of the given size.
     */
    static void clipRegion(int x, int y, int width, int height, int dummy) {
        Rasterizer2.setClip(x, y, x + width, y + height);
    }

    /**
     * Draws the minimap into the widget's bounds at x, y.
     */
    static void drawWidget(Widget2 widget, int x, int y) {
        SceneOverlay.drawMinimap(widget, x, y);
    }

    /**
     * Keeps the login server's last response code.
     */
    static void setResponseCode(int code) {
        loginCode = code;
    }

    public int[] getSkillExperiences() {
        return skillExperiences;
    }

    /** The levels that the experience reaches, which the stat totals and experience targets read. */
    public int[] getRealSkillLevels() {
        return realSkillLevels;
    }

    /** The current levels, boosts and drains included. */
    public int[] getBoostedSkillLevels() {
        return skillLevels;
    }

    public NodeHashTable2 getItemContainers() {
        return ItemContainerStore.registry;
    }

    public Map getChatLineMap() {
        return ChatHistory.chatMap;
    }

    public WorldEntry[] getWorldList() {
        return WorldEntry.worlds;
    }

    public Widget2 getWidget(int id) {
        return GroupCache.lookupEntry(FontSpec.cache, id, 1736234314);
    }

    /** The item definition of the given id, loaded from the configs once and then kept. */
    public Component2 lookupItemDefinition(int id) {
        return PriorityComparator.loadDefinition(id, -1872194011);
    }

    /**
     * The world map as the host reads it: its live zoom, which WorldMapLoader draws at, and the
     * renderer of its area (see CacheMaintenance); null until the loading stages build it.
     */
    public net.runelite.api.worldmap.WorldMap getWorldMap() {
        return Constants3.worldMap;
    }

    /**
     * The menu's entries, each a view of one row of the menu.
     */
    public net.runelite.api.MenuEntry[] getMenuEntries() {
        int count = menu.entryCount * 1968096801;
        net.runelite.api.MenuEntry[] entries = new net.runelite.api.MenuEntry[count];
        for (int i = 0; i < count; i++) {
            entries[i] = new MenuEntryImpl(menu, i);
        }
        return entries;
    }

    /**
     * Replaces the menu's rows with the given entries, in their order. Every value is read before
     * any row is written, since the entries may be views of the rows being replaced.
     */
    public void setMenuEntries(net.runelite.api.MenuEntry[] entries) {
        int count = entries.length;
        String[] options = new String[count];
        String[] targets = new String[count];
        int[] identifiers = new int[count];
        net.runelite.api.MenuAction[] types = new net.runelite.api.MenuAction[count];
        int[] param0s = new int[count];
        int[] param1s = new int[count];
        int[] itemIds = new int[count];
        boolean[] forceLeftClicks = new boolean[count];
        int[] worldViewIds = new int[count];
        for (int i = 0; i < count; i++) {
            net.runelite.api.MenuEntry entry = entries[i];
            options[i] = entry.getOption();
            targets[i] = entry.getTarget();
            identifiers[i] = entry.getIdentifier();
            types[i] = entry.getType();
            param0s[i] = entry.getParam0();
            param1s[i] = entry.getParam1();
            itemIds[i] = entry.getItemId();
            forceLeftClicks[i] = entry.isForceLeftClick();
            worldViewIds[i] = entry.getWorldViewId();
        }
        menu.entryCount = count * 1926118881;
        for (int i = 0; i < count; i++) {
            new MenuEntryImpl(menu, i).setOption(options[i]).setTarget(targets[i]).setIdentifier(identifiers[i])
                    .setType(types[i]).setParam0(param0s[i]).setParam1(param1s[i]).setItemId(itemIds[i])
                    .setForceLeftClick(forceLeftClicks[i]).setWorldViewId(worldViewIds[i]);
        }
    }

}
