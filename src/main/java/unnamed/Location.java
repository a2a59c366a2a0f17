/*
 * Holds a position as x, y, plane and rotation in four int fields that are never stored as plain
 * values. Every write multiplies the argument by a fixed constant, and every read multiplies the
 * field by a different constant. The fields should therefore be changed only through these
 * methods, or copied raw between instances. Setters, movers and copiers change the fields, while
 * getters, the shift-by-7 region readers and the text forms read them back. Equality compares all
 * four read-back values. Rotation, and plane when written by setLevelMasked, keep only the low 11
 * bits, giving 0 to 2047.
 */
package unnamed;

public class Location {
   /**
    * Written as the masked value times -2084777029 and read as the field times 1861548403, so raw
    * field values mean nothing on their own.
    */
   int rotation;
   static final int SEED_A = 107;
   public static final int VISIBLE = 1;
   /**
    * Written with -2084675267 and read with 1073643029.
    */
   int x;
   static final int SEED_B = 28;
   /**
    * Written with 1505685839 and read with -1233812049.
    */
   int y;
   static final String MODE_NAME = "oldschool";
   /**
    * Written with -763106445 and read with 1067856315.
    */
   int plane;
   static final int SHIFT_C = 24;
   static final int SHIFT_D = 15;
   public static final int SHIFT_E = 8;

   /**
    * A freshly constructed Location returns 0 here, because the field starts at 0 and 0 times any
    * multiplier is 0.
    */
   public int getX() {
      return this.x * 1073643029;
   }

   /**
    * Gives the same result as getX and ignores the guard byte. As in the other wrapped methods,
    * any RuntimeException goes to FriendsManager.wrapException with a short method tag, and the
    * result is rethrown.
    */
   public int getXChecked(byte guard) {
      try {
         return this.x * 1073643029;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gd.ag(" + ')');
      }
   }

   /**
    * The shift by 7 divides by 128, rounding toward negative infinity: x 300 gives 2, x 127 gives
    * 0 and x -1 gives -1.
    */
   public int getRegionX(int guard) {
      try {
         return this.x * 1073643029 >> 7;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gd.aa(" + ')');
      }
   }

   /**
    * Applies the same shift by 7 to y, using y's own read multiplier.
    */
   public int getRegionY(byte guard) {
      try {
         return this.y * -1233812049 >> 7;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gd.as(" + ')');
      }
   }

   public int getRotation(int guard) {
      try {
         return this.rotation * 1861548403;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gd.ax(" + ')');
      }
   }

   /**
    * Copies the raw stored fields. Both objects use the same multipliers, so no conversion is
    * needed.
    */
   public void copyFrom(Location other, byte guard) {
      try {
         this.rotation = 1 * other.rotation;
         this.x = other.x * 1;
         this.plane = 1 * other.plane;
         this.y = 1 * other.y;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gd.al(" + ')');
      }
   }

   /**
    * Only x and y change; plane and rotation keep their values.
    */
   public void setPosition(int newX, int newY, byte guard) {
      try {
         this.x = newX * -2084675267;
         this.y = newY * 1505685839;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gd.aq(" + ')');
      }
   }

   public void setPlane(int newPlane, int guard) {
      try {
         this.plane = newPlane * -763106445;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gd.ao(" + ')');
      }
   }

   /**
    * Static form of getPlane for the given location.
    */
   public static int planeOf(Location location, byte guard) {
      if(location == null) {
         location.getXCopy(guard);
      }

      try {
         return 1067856315 * location.plane;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gd.af(" + ')');
      }
   }

   /**
    * Adding each scaled delta straight to the stored field matches a setter, because int
    * multiplication distributes over addition. Note that plane is the second parameter. Rotation
    * is read back instead, summed with drotation and rewritten through applyRotation, so it wraps.
    * For example, 2000 plus 100 gives 2100, masked to 52, and 10 plus -20 gives -10, masked to
    * 2038.
    */
   public void moveBy(int dx, int dplane, int dy, int drotation, byte guard) {
      try {
         this.x += dx * -2084675267;
         this.plane += -763106445 * dplane;
         this.y += 1505685839 * dy;
         applyRotation(this, drotation + 1861548403 * this.rotation, 1755420987);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gd.ak(" + ')');
      }
   }

   /**
    * Null and non-Location objects give false; otherwise the work is done by compareLocations.
    */
   public boolean equals(Object other) {
      try {
         return other instanceof Location?compareLocations(this, (Location)other, 1919932243):false;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gd.equals(" + ')');
      }
   }

   public void setXY(int newX, int newY) {
      this.x = newX * -2084675267;
      this.y = newY * 1505685839;
   }

   /**
    * Prints the read-back values in the order x, plane, y, rotation, so plane comes second. For
    * example, x 3200, plane 0, y 3200 and rotation 0 print "3200, 0, 3200, 0".
    */
   public String toString() {
      try {
         return "" + this.x * 1073643029 + ", " + 1067856315 * this.plane + ", " + -1233812049 * this.y + ", " + 1861548403 * this.rotation;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gd.toString(" + ')');
      }
   }

   /**
    * Same text as toString, without exception wrapping.
    */
   public String describe() {
      return "" + this.x * 1073643029 + ", " + 1067856315 * this.plane + ", " + -1233812049 * this.y + ", " + 1861548403 * this.rotation;
   }

   /**
    * Static counterpart of setPosition; plane and rotation are untouched.
    */
   public static void setPositionOf(Location location, int newX, int newY) {
      if(location == null) {
         location.getYValue();
      }

      location.x = newX * -2084675267;
      location.y = newY * 1505685839;
   }

   public void setPlaneOnly(int value) {
      this.plane = value * -763106445;
   }

   /**
    * Same test as equals, without exception wrapping.
    */
   public boolean equalsLocation(Object other) {
      return other instanceof Location?compareLocations(this, (Location)other, 362552614):false;
   }

   public boolean matchesLocation(Object other) {
      return other instanceof Location?compareLocations(this, (Location)other, 1852417171):false;
   }

   /**
    * Compares read-back x, then plane, then y together with rotation, and returns false at the
    * first mismatch. A guard of -1989679385 throws IllegalStateException once x matches. Every
    * equality method in this class passes a different guard, so they always reach true or false.
    */
   public static boolean compareLocations(Location first, Location second, int guard) {
      if(first == null) {
         first.matchesSpot(first, guard);
      }

      try {
         if(1073643029 * second.x == first.x * 1073643029) {
            if(guard == -1989679385) {
               throw new IllegalStateException();
            }

            if(1067856315 * first.plane == second.plane * 1067856315) {
               if(guard == -1989679385) {
                  throw new IllegalStateException();
               }

               if(second.y * -1233812049 == -1233812049 * first.y && first.rotation * 1861548403 == second.rotation * 1861548403) {
                  return true;
               }
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gd.ab(" + ')');
      }
   }

   /**
    * Same four-field test as compareLocations on this and other, with no guard checks or wrapping.
    */
   boolean matchesOther(Location other) {
      return 1073643029 * other.x == 1073643029 * this.x && 1067856315 * this.plane == other.plane * 1067856315 && (other.y * -1233812049 == -1233812049 * this.y && this.rotation * 1861548403 == 1861548403 * other.rotation);
   }

   /**
    * Keeps only the low 11 bits before storing, so 2049 becomes 1 and -1 becomes 2047.
    */
   public void setRotation(int value) {
      this.rotation = -2084777029 * (value & '\u07ff');
   }

   public int getPlane() {
      return 1067856315 * this.plane;
   }

   /**
    * Same text as toString.
    */
   public String describeLocation() {
      return "" + this.x * 1073643029 + ", " + 1067856315 * this.plane + ", " + -1233812049 * this.y + ", " + 1861548403 * this.rotation;
   }

   public void setPlaneValue(int value) {
      this.plane = value * -763106445;
   }

   public int getY() {
      return -1233812049 * this.y;
   }

   public int getYCopy() {
      return -1233812049 * this.y;
   }

   /**
    * Same result as getRegionX.
    */
   public int getChunkX() {
      return this.x * 1073643029 >> 7;
   }

   /**
    * Returns RegionType.DEFAULT whatever guard is given.
    */
   public static RegionType regionTypeOf(int guard) {
      try {
         return RegionType.DEFAULT;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gd.ag(" + ')');
      }
   }

   /**
    * With every field at 0, all getters return 0 and the text form is "0, 0, 0, 0".
    */
   public Location() {
      this.plane = 0;
      this.x = 0;
      this.y = 0;
      this.rotation = 0;
   }

   public void copyFromOther(Location other) {
      this.rotation = 1 * other.rotation;
      this.x = other.x * 1;
      this.plane = 1 * other.plane;
      this.y = 1 * other.y;
   }

   public void setRotationValue(int value) {
      this.rotation = -2084777029 * (value & '\u07ff');
   }

   public void copyLocation(Location other) {
      this.rotation = 1 * other.rotation;
      this.x = other.x * 1;
      this.plane = 1 * other.plane;
      this.y = 1 * other.y;
   }

   public int getYValue() {
      return -1233812049 * this.y;
   }

   /**
    * Static form of getY for the given location.
    */
   public static int getYOf(Location location, byte guard) {
      if(location == null) {
         location.getYChecked(guard);
      }

      try {
         return -1233812049 * location.y;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gd.ae(" + ')');
      }
   }

   public boolean equalsLocationCopy(Object other) {
      return other instanceof Location?compareLocations(this, (Location)other, -1119754186):false;
   }

   /**
    * Same arithmetic as moveBy, without wrapping. The last argument to applyRotation is not read
    * when the location is non-null.
    */
   public void moveDelta(int dx, int dplane, int dy, int drotation) {
      this.x += dx * -2084675267;
      this.plane += -763106445 * dplane;
      this.y += 1505685839 * dy;
      applyRotation(this, drotation + 1861548403 * this.rotation, 1803557723);
   }

   /**
    * Moves x and y by the deltas, leaving plane and rotation unchanged.
    */
   public void shiftXY(int dx, int dy, byte guard) {
      try {
         this.x += dx * -2084675267;
         this.y += 1505685839 * dy;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gd.av(" + ')');
      }
   }

   /**
    * Copies other into this object, the same direction as copyFrom.
    */
   public void copyInto(Location other) {
      this.copyFrom(other, (byte)27);
   }

   public static int yOf(Location location) {
      return -1233812049 * location.y;
   }

   public void setPositionValues(int newX, int newY) {
      this.x = newX * -2084675267;
      this.y = newY * 1505685839;
   }

   public int getPlaneValue() {
      return 1067856315 * this.plane;
   }

   /**
    * Same arithmetic as moveBy.
    */
   public void shiftAll(int dx, int dplane, int dy, int drotation) {
      this.x += dx * -2084675267;
      this.plane += -763106445 * dplane;
      this.y += 1505685839 * dy;
      applyRotation(this, drotation + 1861548403 * this.rotation, 2078612776);
   }

   /**
    * Static form of setRotation, with the same 11-bit mask.
    */
   public static void setRotationOf(Location location, int value) {
      if(location == null) {
         location.setPlaneValue(value);
      }

      location.rotation = -2084777029 * (value & '\u07ff');
   }

   /**
    * Same arithmetic as moveBy.
    */
   public void moveAll(int dx, int dplane, int dy, int drotation) {
      this.x += dx * -2084675267;
      this.plane += -763106445 * dplane;
      this.y += 1505685839 * dy;
      applyRotation(this, drotation + 1861548403 * this.rotation, 1982285710);
   }

   public int getChunkY() {
      return -1233812049 * this.y >> 7;
   }

   /**
    * Central rotation write used by all four move methods. The value is the full new rotation, not
    * a delta, and it is masked to 0 to 2047.
    */
   public static void applyRotation(Location location, int value, int guard) {
      if(location == null) {
         location.setLevelMasked(value, value);
      }

      try {
         location.rotation = -2084777029 * (value & '\u07ff');
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gd.ap(" + ')');
      }
   }

   public void setXYValues(int newX, int newY) {
      this.x = newX * -2084675267;
      this.y = newY * 1505685839;
   }

   public int getXCopy(byte guard) {
      try {
         return this.x * 1073643029;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gd.ag(" + ')');
      }
   }

   public int getYChecked(byte guard) {
      try {
         return -1233812049 * this.y;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gd.ae(" + ')');
      }
   }

   /**
    * Unlike setPlane, this masks the plane to 11 bits before storing, so 2050 becomes 2.
    */
   public void setLevelMasked(int value, int guard) {
      try {
         this.plane = -763106445 * (value & '\u07ff');
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gd.ap(" + ')');
      }
   }

   /**
    * Instance form of compareLocations with this as the first location. The same guard value
    * throws on a match of x or plane.
    */
   boolean matchesSpot(Location other, int guard) {
      try {
         if(1073643029 * other.x == 1073643029 * this.x) {
            if(guard == -1989679385) {
               throw new IllegalStateException();
            }

            if(1067856315 * this.plane == other.plane * 1067856315) {
               if(guard == -1989679385) {
                  throw new IllegalStateException();
               }

               if(other.y * -1233812049 == -1233812049 * this.y && this.rotation * 1861548403 == 1861548403 * other.rotation) {
                  return true;
               }
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gd.ab(" + ')');
      }
   }
}
