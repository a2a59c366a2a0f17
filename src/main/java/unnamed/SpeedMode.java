/*
 * Nine Indexed constants numbered 0 to 8, each holding one value that every position, size and
 * value getter returns. applyVolume pushes a single level in turn to the camera, its output, the
 * world map when set, the shared component and the sound settings.
 */
package unnamed;

public class SpeedMode implements Indexed {

    static final SpeedMode ONE_HALF_SCALE = new SpeedMode(5, 5);
    static final SpeedMode THREE = new SpeedMode(3, 3);
    static final SpeedMode ONE = new SpeedMode(1, 1);
    static final SpeedMode ZERO = new SpeedMode(0, 0);
    static final SpeedMode FOUR = new SpeedMode(4, 4);
    static final SpeedMode TWO = new SpeedMode(2, 2);
    static final SpeedMode EIGHT;
    static final SpeedMode SIX;
    static final SpeedMode ONE_QUARTER_SCALE;

    static {
        // These three are built in the static block, after the six field initializers above, so
        // they are the last constants created.
        SIX = new SpeedMode(6, 6);
        ONE_QUARTER_SCALE = new SpeedMode(7, 7);
        EIGHT = new SpeedMode(8, 8);
    }

    /**
     * Pushes one level to every consumer in turn: the camera, the active output renderer, the
     * active screen, the shared component and the saved settings.
     */
    static final void applyVolume(double var0) {
        try {
            Camera.setBrightness(var0);
            ((TextureLibrary) Camera.instance.output).setLevel(var0);
            // Constants3.worldMap may be unset, and only then is the refresh skipped; the other
            // steps always run.
            if (Constants3.worldMap != null) {
                Constants3.worldMap.refresh(1429558077);
            }

            Component2.shared.update();
            // Settings are updated last, after every display consumer has taken the new level.
            SoundSettings.setVolumeScaleStatic(Skeleton.renderer, var0);
        } catch (RuntimeException var3) {
            throw FriendsManager.wrapException(var3, "sd.ga(" + ')');
        }
    }

    @Override
    public int getY() {
        return -1835886771 * this.value;
    }

    @Override
    public int getX() {
        return -1835886771 * this.value;
    }

    @Override
    public int getWidth() {
        return this.value * -1835886771;
    }

    @Override
    public int getHeight() {
        return -1835886771 * this.value;
    }

    SpeedMode(int var1, int var2) {
        // Both fields are stored multiplied by constants; each getter multiplies value by a second
        // constant to read it back.
        this.index = var1 * -1063593521;
        this.value = -1348175483 * var2;
    }

    final int index;
    final int value;

    @Override
    public int getValue(int var1) {
        try {
            return this.value * -1835886771;
        } catch (RuntimeException var3) {
            throw FriendsManager.wrapException(var3, "sd.af(" + ')');
        }
    }
}
