package unnamed;

/**
 * Class implementing animated (anim-controlled) positions and sizes.
 */
public class InterpolatedBounds extends Dimensions {

   /**
    * Instantiates a new animated offset.
    *
    * @param startA the first start value
    * @param startB the second start value
    * @param startC the third start value
    * @param endA   the first end value
    * @param endB   the second end value
    * @param endC   the third end value
    * @param width  passed to the superclass
    * @param height passed to the superclass
    */
   public InterpolatedBounds(int startA, int startB, int startC, int endA, int endB, int endC, int width, int height) {
      // Each value is stored only in this scaled form; the getters read every field through a
      // further multiplier before interpolating.
      super(width, height);
      this.startA = 86706015 * startA;
      this.startB = startB * -2038552725;
      this.startC = startC * -537897623;
      this.endA = endA * -568801657;
      this.endB = endB * -1242417353;
      this.endC = endC * 1337707293;
   }

   /* (non-Javadoc)
    * @see Dimensions#getOffset(int)
    */
   @Override
   public int getOffset(int arg) {
      try {
         // Linear interpolation, start + (end - start) * fraction, e.g. start 10, end 30, fraction
         // 0.25 gives 15. Math.round rounds halves upward to a long, and the int cast drops high
         // bits for results outside int range.
         double fraction = fraction(-870099031);
         double v2 = 506270879 * startA + (1476730679 * endA - 506270879 * startA) * fraction;
         long lg = Math.round(v2);
         return (int) lg;
      }
      catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "vp.ag(" + ')');
      }
   }

   /* (non-Javadoc)
    * @see Dimensions#getCell(int)
    */
   @Override
   public int getCell(int arg) {
      try {
         double fraction = fraction(1321259808);
         // Same interpolation over the second pair; getTop, getBottom, getRight and getDepth
         // compute the identical value.
         double v2 = -536752829 * startB + (1575956103 * endB - -536752829 * startB) * fraction;
         long lg = Math.round(v2);
         return (int) lg;
      }
      catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "vp.af(" + ')');
      }
   }

   /* (non-Javadoc)
    * @see Dimensions#getFlags(byte)
    */
   @Override
   public int getFlags(byte arg) {
      try {
         double fraction = fraction(-687671945);
         // Interpolation over the third pair; getCount, getIndex and getSize compute the identical
         // value.
         double v2 = -592082215 * startC + (-2006626507 * endC - -592082215 * startC) * fraction;
         long lg = Math.round(v2);
         return (int) lg;
      }
      catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "vp.ae(" + ')');
      }
   }

   /**
    * Returns true when the value is present or nothing was requested.
    */
   public static boolean isSettled(PendingValue pending) {
      // pending must be non-null; a request whose result is still null is the only unsettled case.
      return pending.result != null || null == pending.request;
   }

   /* (non-Javadoc)
    * @see Dimensions#getTop()
    */
   @Override
   public int getTop() {
      double fraction = fraction(-1522582096);
      double v2 = -536752829 * startB + (1575956103 * endB - -536752829 * startB) * fraction;
      long lg = Math.round(v2);
      return (int) lg;
   }

   /* (non-Javadoc)
    * @see Dimensions#getBottom()
    */
   @Override
   public int getBottom() {
      double fraction = fraction(548436578);
      double v2 = -536752829 * startB + (1575956103 * endB - -536752829 * startB) * fraction;
      long lg = Math.round(v2);
      return (int) lg;
   }

   /* (non-Javadoc)
    * @see Dimensions#getLeft()
    */
   @Override
   public int getLeft() {
      double fraction = fraction(-698805013);
      double v2 = 506270879 * startA + (1462324985 * endA - 2069451663 * startA) * fraction;
      long lg = Math.round(v2);
      return (int) lg;
   }

   /* (non-Javadoc)
    * @see Dimensions#getRight()
    */
   @Override
   public int getRight() {
      double fraction = fraction(-815747823);
      double v2 = -536752829 * startB + (1575956103 * endB - -536752829 * startB) * fraction;
      long lg = Math.round(v2);
      return (int) lg;
   }

   /* (non-Javadoc)
    * @see Dimensions#getCount()
    */
   @Override
   public int getCount() {
      double fraction = fraction(-37561960);
      double v2 = -592082215 * startC + (-2006626507 * endC - -592082215 * startC) * fraction;
      long lg = Math.round(v2);
      return (int) lg;
   }

   /* (non-Javadoc)
    * @see Dimensions#getIndex()
    */
   @Override
   public int getIndex() {
      double fraction = fraction(1086973044);
      double v2 = -592082215 * startC + (-2006626507 * endC - -592082215 * startC) * fraction;
      long lg = Math.round(v2);
      return (int) lg;
   }

   /* (non-Javadoc)
    * @see Dimensions#getDepth()
    */
   @Override
   public int getDepth() {
      double fraction = fraction(133366066);
      double v2 = -536752829 * startB + (1575956103 * endB - -536752829 * startB) * fraction;
      long lg = Math.round(v2);
      return (int) lg;
   }

   /* (non-Javadoc)
    * @see Dimensions#getHeight()
    */
   @Override
   public int getHeight() {
      double fraction = fraction(707900951);
      double v2 = -592082215 * startC + (-1948267590 * endC - -592082215 * startC) * fraction;
      long lg = Math.round(v2);
      return (int) lg;
   }

   /* (non-Javadoc)
    * @see Dimensions#getY()
    */
   @Override
   public int getY() {
      double fraction = fraction(-1287480926);
      double v2 = -503260417 * startA + (1476730679 * endA - 506270879 * startA) * fraction;
      long lg = Math.round(v2);
      return (int) lg;
   }

   /* (non-Javadoc)
    * @see Dimensions#getX()
    */
   @Override
   public int getX() {
      double fraction = fraction(-1651311966);
      // getOffset, getX and getWidth share this expression over the first pair.
      double v2 = 506270879 * startA + (1476730679 * endA - 506270879 * startA) * fraction;
      long lg = Math.round(v2);
      return (int) lg;
   }

   /* (non-Javadoc)
    * @see Dimensions#getWidth()
    */
   @Override
   public int getWidth() {
      double fraction = fraction(-1265548495);
      double v2 = 506270879 * startA + (1476730679 * endA - 506270879 * startA) * fraction;
      long lg = Math.round(v2);
      return (int) lg;
   }

   /* (non-Javadoc)
    * @see Dimensions#getSize()
    */
   @Override
   public int getSize() {
      double fraction = fraction(945030654);
      double v2 = -592082215 * startC + (-2006626507 * endC - -592082215 * startC) * fraction;
      long lg = Math.round(v2);
      return (int) lg;
   }

   /**
    * The first start value.
    */
   int startA = 0;

   /**
    * The second start value.
    */
   int startB = 0;

   /**
    * The third start value.
    */
   int startC = 0;

   /**
    * The first end value.
    */
   int endA = 0;

   /**
    * The second end value.
    */
   int endB = 0;

   /**
    * The third end value.
    */
   int endC = 0;

}
