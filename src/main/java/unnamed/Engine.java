/*
 * Keeps one engine's queue of tasks, together with statics shared by every engine: an encoded
 * change counter, the single instance, and a sprite cache. shutdown empties the queue and bumps
 * the counter. update recounts the queue into count. validate checks the position against
 * pendingOffset. getMapSprite fills mapSprites the first time each sprite id is asked for.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A running part of the client's engine: a named, counted queue of timed tasks with a play
 * position. The statics count the changes that animators watch, hold the shared instance, and keep
 * the map sprites loaded by id.
 */
public class Engine {
    /** Bumped by every change; animators compare it before and after a move. Kept encoded. */
    static int changeCount;
    /** The engine that RecordList.shutdownEngine shuts down. */
    static Engine instance;
    /** The map function sprites loaded so far, by sprite id. */
    static final Map<Integer, Bitmap> mapSprites = new HashMap<>();

    String name;
    int count;
    int status;
    int sampleCount;
    int loopIndex;
    int volume;
    int position;
    /** How far the tasks' states lag behind; rebaseQueue takes it off every task. */
    int pendingOffset;
    final LinkedDeque tasks = new LinkedDeque();

    /**
     * The sprite of a map function, loaded from the sprite archive the first time it is asked
     * for; null while the archive does not hold it yet.
     */
    static Bitmap getMapSprite(int spriteId, int dummy) {
        // A failed load is not cached, so the archive is asked again on the next call.
        Bitmap sprite = mapSprites.get(spriteId);
        if (sprite == null) {
            Bitmap[] sprites = SpriteDecoder.decodeSpriteSet(RegionType.spriteArchive, spriteId, 0);
            if (sprites != null && sprites.length > 0) {
                // Only the first sprite of the set is kept.
                sprite = sprites[0];
                mapSprites.put(spriteId, sprite);
            }
        }
        return sprite;
    }

    /**
     * Stops the engine: its queued tasks are dropped and the change is counted.
     */
    void shutdown() {
        tasks.clear();
        count = 0;
        // Decodes the counter, adds one and encodes it again, so readers that use 402371399 see
        // the value go up by exactly one.
        changeCount = (changeCount * 402371399 + 1) * 466880119;
    }

    /**
     * Counts the tasks that are queued.
     */
    void update() {
        int queued = 0;
        for (Node3 task = tasks.first(); task != null; task = tasks.next()) {
            queued++;
        }
        // Stored encoded. shutdown can write a plain 0 because 0 stays 0 once encoded.
        count = queued * -1303847333;
    }

    /**
     * The play position can never be behind the offset that is still to be taken off it.
     */
    void validate() {
        if (position < pendingOffset) {
            throw new IllegalStateException();
        }
    }
}
