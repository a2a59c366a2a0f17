/*
 * Moves a location from a start point to an end point over a time range, blending x and y linearly
 * and turning the rotation along the shorter arc of a 2048-unit circle. paintPart, drawBackground
 * and drawOverlay load startPos, endPos, elapsed and duration. Here elapsed and duration act as
 * the start and end of the time range. handleMove, isHovering, hitTest and handleClickAt then map
 * a time to a fraction and write the blended location into a caller's object, returning true once
 * finished. The shift methods move both endpoints together, so the path keeps its shape. Integer
 * fields are multiplied by constants on each write and read.
 */
package unnamed;

public class MoveInterpolator extends Interpolator {
  int elapsed;
  static final int FLAG_BASE = 1076101603;
  final Location endPos;
  final Location startPos = new Location();
  int duration;
  static final int TICKS_PER_STEP = 7;
  static Bitmap[] cache;
  /**
   * Computed once when the class loads, so later changes to client.offsetSeed do not affect it.
   */
  static final int START_OFFSET = 224410367 * client.offsetSeed - 2083388605;

  /**
   * Clamps t to 0..1 and then blends x, y and rotation, working with the multiplied-back field
   * values.
   */
  public static void interpolate(Location from, Location to, double t, Location out) {
    if (t < 0.0) {
      t = 0.0;
    }

    if (t > 1.0) {
      t = 1.0;
    }

    int deltaX = to.x * 1073643029 - from.x * 1073643029;
    int deltaY = to.y * -1233812049 - from.y * -1233812049;
    // The cast truncates toward zero, so 0.5 of a delta of -7 moves by -3.
    int progressX = (int) (t * deltaX);
    int progressY = (int) (t * deltaY);
    out.x = (from.x * 1073643029 + progressX) * -2084675267;
    out.y = (from.y * -1233812049 + progressY) * 1505685839;

    // shortest way round the 2048-unit circle
    int delta = to.rotation * 1861548403 - from.rotation * 1861548403 & 0x7ff;
    if (delta > 1024) {
      // Example: from 100 to 2000, the masked difference is 1900. That is over 1024, so the delta
      // becomes -148 and the turn goes backward.
      delta = -(2048 - delta);
    }

    // Masks again after adding, so 2000 plus half of 148 gives 2074, which wraps to 26.
    out.rotation = (from.rotation * 1861548403 + (int) (delta * t) & 0x7ff) * -2084777029;
  }
  public static MessageData findByName(ObjectFactory factory, String name) {
    return (MessageData) factory.byName.get(name);
  }
  static void interpolateYaw(Location from, Location to, float progress, Location out) {
    // Clamps progress to 0..1 before blending, so callers may pass values outside that range.
    progress = Math.max(0.0F, Math.min(progress, 1.0F));
    int deltaX = to.getXChecked((byte) 5) - from.getXChecked((byte) -33);
    int deltaY = Location.getYOf(to, (byte) 45) - Location.getYOf(from, (byte) 113);
    out.setPosition(from.getXChecked((byte) 10) + (int) (progress * deltaX), Location.getYOf(from, (byte) 83) + (int) (progress * deltaY), (byte) 58);
    int startRot = from.getRotation(1755992975);
    int endRot = to.getRotation(1755992975);
    int adjusted = endRot - startRot & 0x7ff;
    int rotDelta;
    if (adjusted > 1024) {
      rotDelta = -(2048 - adjusted);
    } else {
      rotDelta = adjusted;
    }

    int rotOffset = (int) (rotDelta * progress);
    // Not wrapped here, so finalRot can pass 2047 (for example 2074) before it reaches
    // applyRotation.
    int finalRot = from.getRotation(1755992975) + rotOffset;
    Location.applyRotation(out, finalRot, 1941514571);
  }
  @Override
  void paintPart(Location position, ConfigBlock config, int frame, int count) {
    try {
      startPos.copyFrom(position, (byte) 82);
      endPos.copyFrom(config.counter, (byte) 124);
      // The start time is one below the frame, so frame 1 starts the range at 0.
      elapsed = -360973681 * (frame - 1);
      // The end of the range comes from the config's index plus the class-wide START_OFFSET.
      duration = config.index * -1796662233 + START_OFFSET * -1520374879;
    } catch (RuntimeException e) {
      throw FriendsManager.wrapException(e, "rj.af(" + ')');
    }
  }
  @Override
  boolean handleMove(Location result, int time, int offset, int direction) {
    try {
      int progress = elapsed * -1929780113;
      int total = 1022145697 * duration;
      // A range whose start is at or past its end counts as finished, and the result jumps
      // straight to endPos without dividing by a zero or negative width.
      if (progress >= total) {
        // When the direction equals this constant, an IllegalStateException is thrown instead of a
        // finished result being reported, and the catch passes it through wrapException.
        if (direction != -166857614) {
          result.copyFrom(endPos, (byte) 50);
          return true;
        } else {
          throw new IllegalStateException();
        }
      } else {
        // Maps time into the range, so the fraction is 0 at the start time and 1 at the end time.
        float value = Interpolator.inverseLerp(time, elapsed * -1929780113, 1022145697 * duration);
        FontSpec.lerpPosition(startPos, endPos, value, result, 538019859);
        boolean complete;
        if (value >= 1.0F) {
          if (direction != -166857614) {
            complete = true;
          } else {
            throw new IllegalStateException();
          }
        } else {
          complete = false;
        }

        return complete;
      }
    } catch (RuntimeException e) {
      throw FriendsManager.wrapException(e, "rj.ae(" + ')');
    }
  }
  /**
   * Returns (value - min) / (max - min): value 15 with min 10 and max 30 gives 0.25. The result is
   * not clamped here, and interpolate clamps it later. Equal bounds would divide by zero, but
   * handleClickAt only calls this when min is below max.
   */
  public static double normalize(double value, int min, int max) {
    double diff = value - min;
    double range = max - min;
    return diff / range;
  }
  @Override
  void onWheel(int rotation, int zoom, int flags) {
    try {
      this.startPos.shiftXY(rotation, zoom, (byte) 40);
      this.endPos.shiftXY(rotation, zoom, (byte) 121);
    } catch (RuntimeException e) {
      throw FriendsManager.wrapException(e, "rj.aa(" + ')');
    }
  }
  @Override
  void scrollBy(int dx, int dy) {
    startPos.shiftXY(dx, dy, (byte) 104);
    endPos.shiftXY(dx, dy, (byte) 73);
  }
  public static int maskByte(int value, int unused) {
    try {
      // Keeps the low eight bits, so -1 gives 255 and 300 gives 44.
      return value & 0xFF;
    } catch (RuntimeException e) {
      throw FriendsManager.wrapException(e, "rj.ae(" + ')');
    }
  }
  /**
   * Like interpolateYaw: the rotation difference wraps with 0x7FF before the shorter arc is
   * chosen.
   */
  static void interpolateYawMasked(Location from, Location to, float progress, Location out) {
    progress = Math.max(0.0F, Math.min(progress, 1.0F));
    int deltaX = to.getXChecked((byte) -55) - from.getXChecked((byte) -6);
    int deltaY = Location.getYOf(to, (byte) 35) - Location.getYOf(from, (byte) 1);
    out.setPosition(from.getXChecked((byte) 93) + (int) (progress * (float) deltaX), Location.getYOf(from, (byte) 32) + (int) ((float) deltaY * progress), (byte) 35);
    int startRot = from.getRotation(1755992975);
    int endRot = to.getRotation(1755992975);
    int masked = endRot - startRot & 0x7FF;
    int rotDelta;
    if (masked > 1024) {
      rotDelta = -(2048 - masked);
    } else {
      rotDelta = masked;
    }
    // Truncation toward zero means a delta of -148 at progress 0.3 turns by -44, not -45.
    int rotOffset = (int) (progress * (float) rotDelta);
    int finalRot = from.getRotation(1755992975) + rotOffset;
    Location.applyRotation(out, finalRot, 2118599756);
  }
  @Override
  void drawBackground(Location position, ConfigBlock config, int frame) {
    startPos.copyFrom(position, (byte) 114);
    endPos.copyFrom(config.counter, (byte) 101);
    elapsed = -360973681 * (frame - 1);
    duration = config.index * -1796662233 + START_OFFSET * -1520374879;
  }
  @Override
  boolean isHovering(Location result, int time, int offset) {
    int progress = elapsed * -1929780113;
    int total = 1022145697 * duration;
    if (progress >= total) {
      result.copyFrom(endPos, (byte) 9);
      return true;
    } else {
      float value = Interpolator.inverseLerp(time, elapsed * -1929780113, 1022145697 * duration);
      FontSpec.lerpPosition(startPos, endPos, value, result, 538019859);
      // Finished once the fraction reaches 1. Times past the end also give true.
      return value >= 1.0F;
    }
  }
  @Override
  boolean hitTest(Location result, int time, int offset) {
    int progress = elapsed * -1929780113;
    int total = 1022145697 * duration;
    if (progress >= total) {
      result.copyFrom(endPos, (byte) 1);
      return true;
    } else {
      float value = Interpolator.inverseLerp(time, elapsed * -1929780113, 1022145697 * duration);
      FontSpec.lerpPosition(startPos, endPos, value, result, 538019859);
      return value >= 1.0F;
    }
  }
  @Override
  void moveBy(int x, int y) {
    startPos.shiftXY(x, y, (byte) 90);
    endPos.shiftXY(x, y, (byte) 80);
  }
  public static int getPlane(SoundSettings settings) {
    return -829074891 * settings.musicVolume;
  }
  /**
   * startPos is created at its declaration and endPos here, so both exist before any setup call
   * copies into them.
   */
  MoveInterpolator() {
    this.endPos = new Location();
    this.elapsed = 0;
    this.duration = 0;
  }
  @Override
  void setBounds(int x, int y) {
    startPos.shiftXY(x, y, (byte) 109);
    endPos.shiftXY(x, y, (byte) 36);
  }
  @Override
  void drawOverlay(Location position, ConfigBlock config, int frame) {
    startPos.copyFrom(position, (byte) 84);
    endPos.copyFrom(config.counter, (byte) 126);
    elapsed = -360973681 * (frame - 1);
    duration = config.index * -1796662233 + START_OFFSET * -1520374879;
  }
  @Override
  public boolean handleClickAt(Location output, double progress, int unusedMode) {
    // The same guard as the other queries, and it also keeps normalize from being called with
    // equal bounds.
    if (elapsed * -1929780113 >= duration * 1022145697) {
      output.copyInto(endPos);
      return true;
    } else {
      double normalized = normalize(progress, elapsed * -1929780113, duration * 1022145697);
      interpolate(startPos, endPos, normalized, output);
      return normalized >= 1.0;
    }
  }
}
