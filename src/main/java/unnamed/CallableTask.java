/*
 * Lets a stored input be run through an Encoder by an executor: call applies the encoder's
 * transformBlock to the input and returns the result, wrapping runtime failures with a location
 * label. Static helpers also drop cached static references and list revision stages.
 */
package unnamed;

import java.util.concurrent.Callable;

public class CallableTask implements Callable {

    /**
     * Nulls the cached static references and asks WorldMapArea to clear its own caches; the flag
     * argument is not read.
     */
    static void clearCaches(byte flag) {
        try {
            ActiveProjectile.sharedProjectiles = null;
            BitBuffer.cachedLayers = null;
            ClientState.frames = null;
            ClientScript.triggers = null;
            WorldMapArea.clearCaches(1972054988);
            client.cachedData = null;
            ValueCodec.worldBackgrounds = null;
            HudOverlay.iconSprites = null;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "af.ax(" + ')');
        }
    }
    final ByteBuffer3 input;
    final Encoder encoder;
    final ResourceLoader loader;
    static final int BUFFER_SIZE = 32;
    static final int DEFAULT_FLAG = 1;

    CallableTask(ResourceLoader loader, ByteBuffer3 input, Encoder encoder) {
        this.loader = loader;
        this.input = input;
        this.encoder = encoder;
    }

    public Object computeAlt() {
        return this.encoder.transformBlock(this.input);
    }

    public Object computeDefault() {
        return this.encoder.transformBlock(this.input);
    }

    /**
     * Builds a fresh four-element array on every call, in the order WIP, LIVE, RC, BUILDLIVE; flag
     * is ignored.
     */
    public static RevisionStage[] getModes(int flag) {
        try {
            return new RevisionStage[] { RevisionStage.WIP, RevisionStage.LIVE, RevisionStage.RC, RevisionStage.BUILDLIVE };
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "af.ag(" + ')');
        }
    }
    @Override
    public Object call() {
        try {
            return this.encoder.transformBlock(this.input);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "af.call(" + ')');
        }
    }

    public Object compute() {
        return this.encoder.transformBlock(this.input);
    }
}
