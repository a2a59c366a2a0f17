package unnamed;

/**
 * The levels are declared out of numeric order. They cover 0 to 25 plus 255, with no 16. Do not
 * rely on declaration order or on a contiguous range.
 */
public class IndexedEnum {
    public static final IndexedEnum LEVEL_21 = new IndexedEnum(21);
    public static final IndexedEnum LEVEL_1 = new IndexedEnum(1);
    static final IndexedEnum MAX = new IndexedEnum(255);
    public static final IndexedEnum LEVEL_2 = new IndexedEnum(2);
    public static final IndexedEnum LEVEL_4 = new IndexedEnum(4);
    static final IndexedEnum LEVEL_25 = new IndexedEnum(25);
    public static final IndexedEnum LEVEL_5 = new IndexedEnum(5);
    public static final IndexedEnum LEVEL_6 = new IndexedEnum(6);
    public static final IndexedEnum LEVEL_7 = new IndexedEnum(7);
    public static final IndexedEnum LEVEL_8 = new IndexedEnum(8);
    public static final IndexedEnum LEVEL_9 = new IndexedEnum(9);
    public static final IndexedEnum LEVEL_10 = new IndexedEnum(10);
    public static final IndexedEnum LEVEL_23 = new IndexedEnum(23);
    public static final IndexedEnum LEVEL_12 = new IndexedEnum(12);
    public static final IndexedEnum LEVEL_13 = new IndexedEnum(13);
    public static final IndexedEnum LEVEL_14 = new IndexedEnum(14);
    public static final IndexedEnum LEVEL_15 = new IndexedEnum(15);
    public static final IndexedEnum LEVEL_20 = new IndexedEnum(20);
    public static final IndexedEnum LEVEL_18 = new IndexedEnum(18);
    public static final IndexedEnum LEVEL_19 = new IndexedEnum(19);
    public static final IndexedEnum LEVEL_3 = new IndexedEnum(3);
    public static final IndexedEnum LEVEL_11 = new IndexedEnum(11);
    public static final IndexedEnum LEVEL_22 = new IndexedEnum(22);
    public static final IndexedEnum LEVEL_17 = new IndexedEnum(17);


    public static final IndexedEnum EMPTY = new IndexedEnum(0);
    static final IndexedEnum LEVEL_24 = new IndexedEnum(24);


    public final int id;

    // The archives of the cache, numbered in the order that the client opens them (level 16 does
    // not exist and LEVEL_25 is requested on its own), but for the animation keyframes: opened
    // read-only, they take 24, as Scene2.dispatch wants such an archive numbered above every other.
    // The cache that this project serves uses the same numbers.
    public static final IndexedEnum SOUND_EFFECTS = EMPTY;
    public static final IndexedEnum MUSIC_TRACKS = LEVEL_1;
    public static final IndexedEnum SPRITES = LEVEL_2;
    public static final IndexedEnum BINARY = LEVEL_3;
    public static final IndexedEnum FONTS = LEVEL_4;
    public static final IndexedEnum MUSIC_SAMPLES = LEVEL_5;
    public static final IndexedEnum MUSIC_PATCHES = LEVEL_6;
    public static final IndexedEnum DEFAULTS = LEVEL_7;
    public static final IndexedEnum ANIMATIONS = LEVEL_8;
    public static final IndexedEnum ANIMATION_KEYFRAMES = LEVEL_24;
    public static final IndexedEnum SKELETONS = LEVEL_10;
    public static final IndexedEnum CONFIGS = LEVEL_11;
    public static final IndexedEnum INTERFACES = LEVEL_12;
    public static final IndexedEnum MAPS = LEVEL_13;
    public static final IndexedEnum MODELS = LEVEL_14;
    public static final IndexedEnum TEXTURES = LEVEL_15;
    public static final IndexedEnum MUSIC_JINGLES = LEVEL_17;
    public static final IndexedEnum SCRIPTS = LEVEL_18;
    public static final IndexedEnum WORLD_MAP_GEOGRAPHY = LEVEL_19;
    public static final IndexedEnum WORLD_MAP = LEVEL_20;
    public static final IndexedEnum WORLD_MAP_GROUND = LEVEL_21;
    public static final IndexedEnum EXTRA_CONFIGS = LEVEL_22;
    public static final IndexedEnum EXTRA_DATA = LEVEL_23;

    public static void enqueue(EntityWorld world, ObjectSpawn spawn)
   {
      world.tasks.add(spawn);
   }

   public static void copyArray(ByteBuffer3 stuff, ByteBuffer3 arr) {
      if(stuff == null) {
         stuff.readSmartSigned();
      }

      ByteBuffer3.putBytesChecked(stuff, arr.data, 0, 769523041 * arr.position, 2012785743);
   }

    IndexedEnum(int level) {
        // The field stores the level times 285610677 with int overflow, not the level itself. For
        // example, LEVEL_1 stores 285610677 and EMPTY stores 0, so comparing id to a raw level
        // will not match.
        this.id = 285610677 * level;
    }
}
